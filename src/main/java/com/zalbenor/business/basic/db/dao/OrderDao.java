/*
 * Declares operations on the local order table in slot 4 of the shared database info. It covers
 * inserting an order, finishing it or recording an error against it, reading by id, unique id or
 * shop, generating order numbers, counting per shop and deleting.
 */
package com.zalbenor.business.basic.db.dao;

import com.frame.core.database.MyMobileDbInfo;
import com.zalbenor.business.basic.db.entity.OrderEntity;

import java.util.Date;
import java.util.List;

public interface OrderDao {
    String tableName = MyMobileDbInfo.getInstance().getTableNames()[4];
    String[] fieldNames = MyMobileDbInfo.getInstance().getFieldNames()[4];

    void addOrder(OrderEntity entity);

    /**
     * Every value written when an order is finished is passed in this one call. Many arguments
     * share a type (several Strings, several Integers), so callers must keep the declared order
     * exactly.
     */
    void updateFinishOrder(Integer orderId, Double totalAmount, Double payAmount,
                           Integer payType, Integer status, String payRemark, String discountRemark, Integer deliveryType,
                           String receiverName, String receiverPhone, String receiverAddress,
                           String logisticsNo, String logisticsName, String memo, String finishTime);

    void updateOrderError(Integer orderId, int errorCode, String errorInfo);

    OrderEntity getOrderById(Integer orderId);

    List<OrderEntity> getLocalOrderDetails(Integer orderId, String unId);

    String createOrderSn(Date date);

    void deleteOrderById(Integer orderId);

    void deleteOrderByUnId(String unId);

    List<OrderEntity> getLocalFinishOrders(Integer shopId, boolean isFinish);

    /**
     * Counts a single shop's orders, in contrast to deleteAll below, which takes no shop argument.
     */
    int countOrders(Integer shopId);

    /**
     * 删除全部订单
     */
    void deleteAll();
}

/*
 * Declares sales-order storage. It creates order numbers from a Date, and looks orders up by id or
 * by shop and order number. It reads local finished orders with an option to include errors,
 * writes error status and finish fields, and offers add, deletes and a count.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.OrderEntity;

import java.util.Date;
import java.util.List;

/**
 * 销售单
 */
public interface OrderDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[11];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[11];

    String createOrderSn(Date now);

    OrderEntity getOrderById(Integer orderId);

    void updateOrderError(Integer threadId, int orderStatus, String error);

    /*========================离线数据=======================*/

    void updateFinishOrder(Integer threadId, Integer customerId, Integer invalidTime, Integer invalidTime2, Integer invalidTime3, String totalPrice, String totalAmountPrice, Integer is_finish, String incomePrice, String supperId, String price, String invoiceNo, String remark, String finish_time, String update_time);

    void addOrder(OrderEntity entity);

    List<OrderEntity> getLocalOrderDetails(Integer shopId, String orderSn);

    List<OrderEntity> getLocalFinishOrders(Integer shopId, boolean isNeedError);

    void deleteOrderById(Integer id);

    void deleteOrderByUnId(String sort);

    void deleteAll();

    int countOrders(Integer keyId);

}

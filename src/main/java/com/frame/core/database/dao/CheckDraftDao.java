package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.check.CheckDraftBean;

import java.util.List;

/**
 * 盘点草稿表
 */
public interface CheckDraftDao {
    /**
     * Computed once when the interface is first initialized; index 14 must match in both the pad
     * and mobile table and field arrays.
     */
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[14] : MyMobileDbInfo.getInstance().getTableNames()[14];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[14] : MyMobileDbInfo.getInstance().getFieldNames()[14];

    /**
     * 获得指定草稿
     *
     * @param orderId   草稿id
     * @param shopId    店铺id
     * @param u_id      用户id
     * @param updStatus 上传状态
     */
    CheckDraftBean getOrderById(Integer orderId, Integer shopId, Integer u_id, Integer updStatus);

    /**
     * 查询一个订单草稿
     *
     * @param orderId 订单id
     * @param shopId  店铺id
     * @param u_id    用户id
     */
    List<CheckDraftBean> getOrderDraft(Integer orderId, Integer shopId, Integer u_id);

    /**
     * Same parameter list as getOrderDraft, so it needs its own name rather than an overload.
     */
    List<CheckDraftBean> getOrderDraftByNot(Integer orderId, Integer shopId, Integer u_id);

    /**
     * 智能设置订单草稿
     *
     * @param orderId 订单id
     * @param shopId  店铺id
     * @param list    新列表
     */
    void smartSetOrder(Integer orderId, Integer shopId, List<CheckDraftBean> list);


    void deleteInventoryId(Integer orderId, Integer shopId, Integer user_id);

    /**
     * Narrows only by order id, unlike deleteInventoryId, which also takes shop and user.
     */
    void deleteInventoryChild(Integer orderId);

    void deleteAll();

    int createSort();


    void upOrderStatus(Integer orderId, CheckDraftBean status);


    void addDraft(CheckDraftBean list);

}

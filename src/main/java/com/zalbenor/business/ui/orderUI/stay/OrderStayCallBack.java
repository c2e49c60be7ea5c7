/*
 * A callback contract to a host screen. The detail adapter calls onCalculate after check or
 * quantity changes, and BillPopWindow calls onBillType with the chosen settlement type.
 */
package com.zalbenor.business.ui.orderUI.stay;

import com.frame.core.model.order.OrderCodeBean;

import java.util.List;

public interface OrderStayCallBack {
    void onCalculate(boolean isSell);

    void onTovoidSubmit(boolean isAllVoid, boolean isSell, String remark);

    void onPrintSubmit(List<OrderCodeBean> list, boolean isSell);

    void onReasonSubmit(int type);

    void onShowReasonDialog(long orderId);

    void onBillType(int goodType, String dialogTitle);
}

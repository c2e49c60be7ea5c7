/*
 * Represents one SKU row in a dispatch view: public data fields filled from the server, plus
 * private fields that record how the row is shown and whether its item-number and color checks are
 * set. Static helpers fetch the rows for a dispatch and send the two cancel requests; in both
 * cancel requests the stock id is converted to a String before it is sent.
 */
package com.frame.core.model.outin;

import com.frame.core.params.SendParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

public class SendDetailsBean implements Serializable {

    public String id;
    public int sku_id;
    public double send_num;
    public double un_send_num;
    public double stock;
    public String item_no;
    public String color;
    public String size;
    public String item_no_num;

    /**
     * View state held on the row itself; the server fields above do not include these values.
     */
    private int showType;
    private int nodePosition;

    private boolean checkItemNo;
    private boolean checkColor;


    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getNodePosition() {
        return nodePosition;
    }

    public void setNodePosition(int nodePosition) {
        this.nodePosition = nodePosition;
    }

    public boolean isCheckItemNo() {
        return checkItemNo;
    }

    public void setCheckItemNo(boolean checkItemNo) {
        this.checkItemNo = checkItemNo;
    }

    public boolean isCheckColor() {
        return checkColor;
    }

    public void setCheckColor(boolean checkColor) {
        this.checkColor = checkColor;
    }

    public void setItemNoNum(String item_no_num) {
        this.item_no_num = item_no_num;
    }

    public void setSendNum(double send_num) {
        this.send_num = send_num;
    }


    /**
     * Sends the filter map from SendParams.Get along with the id, and the observer receives the
     * rows as a List of SendDetailsBean.
     */
    public static void getSendPurchaseDetails(SendParams.Get params, int id, ResponseFlowable<List<SendDetailsBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getSendPurchaseDetails(params.getParams(), id), observer);
    }

    /**
     * The stock id is turned into text with String.valueOf, so 42 is sent as "42"; shop id,
     * voucher type and voucher id pass through unchanged to ShopApi.
     */
    public static void cancelSendPurchase(int shopId, int voucherType, String voucherId, int stockId, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .cancelSendPurchase(shopId, voucherType, voucherId, String.valueOf(stockId)), observer);
    }

    /**
     * Uses OrderApi rather than ShopApi and identifies the order by its number, with the stock id
     * sent as a String as in cancelSendPurchase.
     */
    public static void cancelSendStock(int shopId, String orderSn, int stockId, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .cancelSendStock(shopId, orderSn, String.valueOf(stockId)), observer);
    }
}

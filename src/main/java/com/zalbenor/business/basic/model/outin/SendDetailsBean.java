/*
 * Holds one SKU line under a SendHeadBean: stock, sent and unsent counts, color, size and item
 * number, plus list state flags. The data fields are public, while checkItemNo, checkColor,
 * nodePosition and showType are private with accessors. setItemNoNum and setSendNum only assign
 * the public item_no_num and send_num.
 */
package com.zalbenor.business.basic.model.outin;

import java.io.Serializable;

public class SendDetailsBean implements Serializable {

    public int sku_id;
    public String id;
    public int stock;
    public int send_num;

    public int un_send_num;
    public String color;
    public String size;
    public String item_no;
    public String item_no_num;// 标记item_no

    private boolean checkItemNo;// 标记item_no
    private boolean checkColor;// 标记颜色

    /**
     * Both ints default to 0; nothing here computes them, so whoever builds the list must set
     * them.
     */
    private int nodePosition;
    private int showType;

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

    public void setItemNoNum(String num){// 标记item_no
        item_no_num = num;
    }

    public void setSendNum(int send_num){
        this.send_num = send_num;
    }
}

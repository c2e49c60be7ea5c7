/*
 * Plain data holder for one item entry: item number, color, size, quantity, money amount, a
 * sell-type flag, and a list of per-size entries. Every field is public and also has a getter and
 * setter, so direct access and the accessors read and write the same value.
 */
package com.zalbenor.business.bluetooth.connecter;

import java.util.List;

public class ZCBean {

    public boolean isSelltype() {
        return isSelltype;
    }

    public void setSelltype(boolean selltype) {
        isSelltype = selltype;
    }

    public String itemNo;
    public String color;


    /**
     * Read by isSelltype() and written by setSelltype(); the field and the getter share the same
     * name.
     */
    public boolean isSelltype;

    /**
     * Null until set; nothing in this class creates the list.
     */
    public List<ZCBeanGood> zcBeanGoodList;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int num;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int money;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String size;

    public List<ZCBeanGood> getZcBeanGoodList() {
        return zcBeanGoodList;
    }

    public void setZcBeanGoodList(List<ZCBeanGood> zcBeanGoodList) {
        this.zcBeanGoodList = zcBeanGoodList;
    }
    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * One per-size line inside zcBeanGoodList: a size label, its count in size_num and a money
     * amount.
     */
    public static class ZCBeanGood {
        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getSize_num() {
            return size_num;
        }

        public void setSize_num(int size_num) {
            this.size_num = size_num;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int size_num;
        public int money;
        public String size;


    }
}

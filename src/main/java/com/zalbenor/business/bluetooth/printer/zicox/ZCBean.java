/*
 * Plain data holder for one item number and colour, with its quantity, money and a list of
 * per-size entries in the nested ZCBeanGood; all fields are public, so getters and setters are
 * optional paths to the same values.
 */
package com.zalbenor.business.bluetooth.printer.zicox;

import java.util.List;

public class ZCBean {
    public String size;
    /**
     * Per-size breakdown of this item; may be null, as nothing here creates it.
     */
    public List<ZCBeanGood> zcBeanGoodList;
    /**
     * Written through setSelltype, spelled with a lower-case t, but read through isSellType, so
     * name-based bean mapping sees two different properties.
     */
    public boolean isSellType;
    public String itemNo;
    public String color;
    public int num;
    public int money;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<ZCBeanGood> getZcBeanGoodList() {
        return zcBeanGoodList;
    }

    public void setZcBeanGoodList(List<ZCBeanGood> zcBeanGoodList) {
        this.zcBeanGoodList = zcBeanGoodList;
    }

    public boolean isSellType() {
        return isSellType;
    }

    public void setSelltype(boolean isSelltype) {
        this.isSellType = isSelltype;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * One size entry within a ZCBean: the size label, its quantity and its money.
     */
    public static class ZCBeanGood {
        public String size;
        /**
         * Snake-case name, matched by getSize_num and setSize_num.
         */
        public int size_num;
        public int money;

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
    }
}

/*
 * Holds one order entry for a style: its code, name and a note, then for each colour a list of
 * size rows with unit price, member price, quantity and row total. Most text getters turn null
 * into an empty string, but style and colour can return null. Lists start empty and have no
 * setters, so rows are added through the lists returned by getColors and getSizeNumbers. Each
 * toString prints list sizes rather than list contents.
 */
package com.zalbenor.business.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：创建方式成品
 */

public class OrderFormBean {

    private String style;//  款号
    private String title; //款名
    private String salesRefund;//说明
    /**
     * The four-argument constructor stores the passed list itself, so later changes made through
     * getColors also reach the caller's list.
     */
    private List<Colors> colors=new ArrayList<>();

    public OrderFormBean() {
    }

    public OrderFormBean(String style, String title, String salesRefund, List<Colors> colors) {
        this.style = style;
        this.title = title;
        this.salesRefund = salesRefund;
        this.colors = colors;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSalesRefund() {
        return salesRefund == null ? "" : salesRefund;
    }

    public void setSalesRefund(String salesRefund) {
        this.salesRefund = salesRefund;
    }

    /**
     * Returns the list itself, not a copy; adding or removing through it changes this bean.
     */
    public List<Colors> getColors() {
        return colors;
    }

    @Override
    public String toString() {
        // Prints only the number of colours, so the nested size rows do not appear in the output.
        return "OrderFormBean{" +
                "style='" + style + '\'' +
                ", title='" + title + '\'' +
                ", salesRefund='" + salesRefund + '\'' +
                ", colors=" + colors.size() +
                '}';
    }

    //颜色下列表的整体
    public static class Colors {

        private String color;
        /**
         * Returned as is by getSizeNumbers; with no setter, rows are added through that list.
         */
        private List<SizeNumber> sizeNumbers = new ArrayList<>();

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<SizeNumber> getSizeNumbers() {
            return sizeNumbers;
        }

        @Override
        public String toString() {
            return "Colors{" +
                    ", color='" + color + '\'' +
                    ", sizeNumbers=" + sizeNumbers.size() +
                    '}';
        }
    }

    //颜色下列表每一项
    public static class SizeNumber {
        private int price; //单价

        private int vip_price;//会员价
        /**
         * Set only through setTotalPrices; this class does not compute it from price or num.
         */
        private int totalPrices; //当前行总价价
        private int num; //当前颜色尺码对应数量
        private String size; //尺码

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public int getTotalPrices() {
            return totalPrices;
        }

        public void setTotalPrices(int totalPrices) {
            this.totalPrices = totalPrices;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getVip_price() {
            return vip_price;
        }

        public void setVip_price(int vip_price) {
            this.vip_price = vip_price;
        }

        @Override
        public String toString() {
            return "SizeNumber{" +
                    "price=" + price +
                    ", vip_price=" + vip_price +
                    ", totalPrices=" + totalPrices +
                    ", num=" + num +
                    ", size='" + size + '\'' +
                    '}';
        }
    }



}

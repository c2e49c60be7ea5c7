/*
 * Describes one day's stock movements in three levels. Each OutInDetailBean is a movement type
 * with its stock and finish time, and holds StockDetailsBean vouchers. Each voucher holds SkusBean
 * lines per color and size, with num and after_num. getOutInDetail turns the StockParams.Type into
 * its request params via getParams and sends them to ShopApi's getOutInDetail. It delivers a list
 * of these beans to the observer through RxHelper.
 */
package com.frame.core.model.outin;

import com.frame.core.params.StockParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 一天内的出入库, by type, then by voucher
 */
public class OutInDetailBean {
    private String type;
    private double stock;
    private String finished_at;
    private List<StockDetailsBean> stock_details;

    public String getType() {
        return type;
    }

    public double getStock() {
        return stock;
    }

    public String getFinished_at() {
        return finished_at;
    }

    public List<StockDetailsBean> getStock_details() {
        return stock_details;
    }

    /**
     * The observer gets a plain List, one entry per type, rather than a paged wrapper like
     * OutInListBean.
     */
    public static void getOutInDetail(StockParams.Type params, ResponseFlowable<List<OutInDetailBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getOutInDetail(params.getParams()), observer);
    }

    /**
     * order_type 1 with vouchertype 1/8 order, 4 damage, 5 allot ...; voucherid the voucher's sn or id
     */
    public static class StockDetailsBean {
        private String status;
        private double num;
        private String finished_at;
        private String user_name;
        private int warehouse_id;
        /**
         * order_type and vouchertype are raw ints whose meanings are listed in the class comment;
         * nothing here checks their values.
         */
        private int order_type;
        private int vouchertype;
        private String voucherid;
        private List<SkusBean> skus;

        public String getStatus() {
            return status;
        }

        public double getNum() {
            return num;
        }

        public String getFinished_at() {
            return finished_at;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getVouchertype() {
            return vouchertype;
        }

        public String getVoucherid() {
            return voucherid;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * Every quantity at this level is a double, so fractional counts pass through without
         * rounding.
         */
        public static class SkusBean {
            private String color;
            private String size;
            private double num;
            private double after_num;

            public String getColor() {
                return color;
            }

            public String getSize() {
                return size;
            }

            public double getNum() {
                return num;
            }

            public double getAfter_num() {
                return after_num;
            }
        }
    }
}

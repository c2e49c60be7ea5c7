/*
 * Holds the result of updating a pending order: the goods now on the sale side and on the return
 * side, plus a count of unbound goods for each side. updateOrder sends an OrderParams.Update to
 * OrderApi's updateOrder call. It hands the result to the given observer through
 * RxHelper.subscribe. The bean itself has no setters, so its fields are only read back after being
 * filled from the response.
 */
package com.frame.core.model.order;

import com.frame.core.params.OrderParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 修改待发订单的结果: the goods now on the order and how many are not bound to local goods
 */
public class OrderUpdateBean {
    private List<GoodsBean> sale_goods;
    private List<GoodsBean> return_goods;
    private int sale_un_bind_goods;
    private int return_un_bind_goods;

    public List<GoodsBean> getSale_goods() {
        return sale_goods;
    }

    public List<GoodsBean> getReturn_goods() {
        return return_goods;
    }

    public int getSale_un_bind_goods() {
        return sale_un_bind_goods;
    }

    public int getReturn_un_bind_goods() {
        return return_un_bind_goods;
    }

    /**
     * Static and stateless: each call gets a fresh OrderApi from RetroFactory.custom and passes
     * params to it unchanged.
     */
    public static void updateOrder(OrderParams.Update params, ResponseFlowable<OrderUpdateBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).updateOrder(params), observer);
    }

    /**
     * One goods line: sku, color, size and shop goods ids, the color and size names, item number,
     * title and price. num is a double, so quantities need not be whole.
     */
    public static class GoodsBean {
        private long sku_id;
        private int color_id;
        private int size_id;
        private int shop_goods_id;
        private String color;
        private String size;
        private String item_no;
        private String short_title;
        private double price;
        private double num;

        public long getSku_id() {
            return sku_id;
        }

        public int getColor_id() {
            return color_id;
        }

        public int getSize_id() {
            return size_id;
        }

        public int getShop_goods_id() {
            return shop_goods_id;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public String getItem_no() {
            return item_no;
        }

        public String getShort_title() {
            return short_title;
        }

        public double getPrice() {
            return price;
        }

        public double getNum() {
            return num;
        }
    }
}

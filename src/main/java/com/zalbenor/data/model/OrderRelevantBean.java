/*
 * Describes goods linked to an order and wraps the network calls that load and save those links.
 * sale_goods and return_goods are lists of groups of GoodsBean. Each GoodsBean pairs third_*
 * values with the shop's own item number, picture and SKU, colour and size ids, and carries stock
 * entries and selectable colour and size options. The static methods build a request through
 * RetroFactory and subscribe it with RxHelper. They hand back the Disposable, so a caller can
 * cancel a request that is still running.
 */
package com.zalbenor.data.model;

import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.OrderParams;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

/**
 * 订单关联性商品
 */
public class OrderRelevantBean implements Serializable {

    /**
     * Each inner list is one group of goods; either outer list is null until it is set or filled
     * in.
     */
    private List<List<GoodsBean>> sale_goods;
    private List<List<GoodsBean>> return_goods;

    public List<List<GoodsBean>> getSale_goods() {
        return sale_goods;
    }

    public void setSale_goods(List<List<GoodsBean>> sale_goods) {
        this.sale_goods = sale_goods;
    }

    public List<List<GoodsBean>> getReturn_goods() {
        return return_goods;
    }

    public void setReturn_goods(List<List<GoodsBean>> return_goods) {
        this.return_goods = return_goods;
    }


    /**
     * One goods item. The third_* fields sit beside this shop's own item_no, pic_url and sku,
     * colour and size ids. skuStock, colors and sizes hold the choices available for the item.
     */
    public static class GoodsBean implements Serializable {

        private String third_pic_url;
        private int order_detail_id;
        private String third_item_no;
        private String third_color;
        private String third_size;
        private String item_no;
        private String short_title;
        private int sku_id;
        private int color_id;
        private int size_id;
        private String color_name;
        private String size_name;
        private String pic_url;
        /**
         * Per-SKU stock entries, each tied to a shops_goods_id and a warehouse_id.
         */
        private List<SkuStockBean> skuStock;
        private List<AttrBean> colors;
        private List<AttrBean> sizes;
        /**
         * A plain int with no meaning assigned in this class; readers of the value decide how it
         * is shown.
         */
        private int showType;

        public int getOrder_detail_id() {
            return order_detail_id;
        }

        public void setOrder_detail_id(int order_detail_id) {
            this.order_detail_id = order_detail_id;
        }

        public String getThird_item_no() {
            return third_item_no;
        }

        public void setThird_item_no(String third_item_no) {
            this.third_item_no = third_item_no;
        }

        public String getThird_pic_url() {
            return third_pic_url;
        }

        public void setThird_pic_url(String third_pic_url) {
            this.third_pic_url = third_pic_url;
        }

        public String getThird_color() {
            return third_color;
        }

        public void setThird_color(String third_color) {
            this.third_color = third_color;
        }

        public String getThird_size() {
            return third_size;
        }

        public void setThird_size(String third_size) {
            this.third_size = third_size;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public int getColor_id() {
            return color_id;
        }

        public void setColor_id(int color_id) {
            this.color_id = color_id;
        }

        public int getSize_id() {
            return size_id;
        }

        public void setSize_id(int size_id) {
            this.size_id = size_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getSize_name() {
            return size_name;
        }

        public void setSize_name(String size_name) {
            this.size_name = size_name;
        }

        public List<SkuStockBean> getSkuStock() {
            return skuStock;
        }

        public void setSkuStock(List<SkuStockBean> skuStock) {
            this.skuStock = skuStock;
        }

        public List<AttrBean> getColors() {
            return colors;
        }

        public void setColors(List<AttrBean> colors) {
            this.colors = colors;
        }

        public List<AttrBean> getSizes() {
            return sizes;
        }

        public void setSizes(List<AttrBean> sizes) {
            this.sizes = sizes;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        /**
         * Has only getters, so its fields are filled only by code that sets fields directly, such
         * as reflection-based deserialization.
         */
        public static class SkuStockBean implements Serializable {
            private int shops_goods_id;
            private String properties;
            private String properties_name;
            private int warehouse_id;
            private int sku_id;

            public int getSku_id() {
                return sku_id;
            }

            public int getShops_goods_id() {
                return shops_goods_id;
            }

            public String getProperties() {
                return properties;
            }

            public String getProperties_name() {
                return properties_name;
            }

            public int getWarehouse_id() {
                return warehouse_id;
            }
        }

        /**
         * One colour or size option. isCheck holds the selection state for the screen. attr_type,
         * sort and id have no accessors here.
         */
        public static class AttrBean implements Serializable {

            private String name;
            private int shops_goods_id;
            private int goods_attr_id;
            private String attr_type;
            private int sort;
            private int id;
            /**
             * The accessors are named isCheck and setCheck, not isIsCheck or setIsCheck.
             */
            private boolean isCheck;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public int getGoods_attr_id() {
                return goods_attr_id;
            }

            public void setGoods_attr_id(int goods_attr_id) {
                this.goods_attr_id = goods_attr_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Prints only shops_goods_id and isCheck, not name or goods_attr_id.
             */
            @Override
            public String toString() {
                return "AttrBean{" +
                        "shops_goods_id=" + shops_goods_id +
                        ", isCheck=" + isCheck +
                        '}';
            }
        }
    }

    /**
     * The shop id and the warehouse id are read from DataHelper when this is called, so both must
     * already be stored. type and goodsId pass through unchanged.
     */
    public static Disposable getOrderRelevantData(int type, int goodsId, ResponseObserver<OrderRelevantBean> observer) {
        return RxHelper.subscribe(RetroFactory.getInstance()
                .getOrderRelevantData(DataHelper.getShopId(), type, DataHelper.getWarehouseId(), goodsId), observer);
    }

    /**
     * Sends params as given; the observer receives a list of EmptyEntity.
     */
    public static Disposable saveRelevantData(OrderParams.Relevant params, ResponseObserver<List<EmptyEntity>> responseObserver) {
        return RxHelper.subscribe(RetroFactory.getInstance().saveRelevantData(params), responseObserver);
    }

    /**
     * 获取商品详情
     */
    public static Disposable getGoodsDetail(int goodsId, ResponseObserver<GoodsBean> responseObserver) {
        // Uses the same subscribe path as the other calls, and the detail response is read as a
        // single GoodsBean.
        return RxHelper.subscribe(RetroFactory.getInstance().getGoodsDetail(goodsId), responseObserver);
    }
}

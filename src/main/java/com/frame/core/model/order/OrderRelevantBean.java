/*
 * Models the goods on the sale side and the return side of an order link, and wraps the ShopApi
 * calls that load it, confirm it and fetch one goods record. Each static method builds a single
 * ShopApi request and hands it, with the caller's observer, to RxHelper.subscribe.
 * getOrderRelevantData adds the current shop and warehouse ids from AppHelper to the order id and
 * relation it is given. Every type here implements Serializable, so the nested goods, SKU and
 * attribute objects can be passed whole through Java serialization.
 */
package com.frame.core.model.order;

import com.frame.core.AppHelper;
import com.frame.core.params.OrderParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

public class OrderRelevantBean implements Serializable {
    /**
     * Two levels: the outer list holds inner lists of GoodsBean, not goods directly, so callers
     * iterate twice to reach each item. return_goods has the same shape.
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
     * Passes the shop id, the given order id, the warehouse id and relation, in that order. The
     * shop and warehouse ids are read from AppHelper when the call is made, so they follow
     * whatever values AppHelper holds at that moment.
     */
    public static void getOrderRelevantData(int order_id, int relation, ResponseFlowable<OrderRelevantBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getOrderRelevantData(AppHelper.getShopId(), order_id, AppHelper.getWarehouseId(), relation), observer);
    }


    /**
     * One goods entry. It carries its own identity (item_no, color and size ids and names, sku_id)
     * and, separately, third_-prefixed strings for the same attributes. skuStock, colors and sizes
     * hold option lists for the entry. getGoodsDetail returns this same type.
     */
    public static class GoodsBean implements Serializable {
        private String item_no;
        private String short_title;
        private String pic_url;
        private int color_id;
        private int size_id;
        private int sku_id;
        private String color_name;
        private String size_name;
        private List<SkusBean> skuStock;
        private List<AttrBean> colors;
        private List<AttrBean> sizes;
        private int showType;
        private int order_detail_id;
        private String third_item_no;
        private String third_pic_url;
        private String third_color;
        private String third_size;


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

        public List<SkusBean> getSkuStock() {
            return skuStock;
        }

        public void setSkuStock(List<SkusBean> skuStock) {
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
         * Has getters only, so code outside the class cannot change these fields once the object
         * is filled.
         */
        public static class SkusBean implements Serializable {
            private int sku_id;
            private int shops_goods_id;
            private String properties;
            private String properties_name;
            private int warehouse_id;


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
         * Color or size option entry. isCheck is the only field here with both a getter and a
         * setter besides goods_attr_id and name.
         */
        public static class AttrBean implements Serializable {
            private int shops_goods_id;
            private boolean isCheck;
            private int goods_attr_id;
            private String name;

            private int id;
            private String attr_type;
            private int sort;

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

            @Override
            public String toString() {
                // The text includes only shops_goods_id and isCheck. Two options that differ only
                // in name or id print the same.
                return "AttrBean{" +
                        "shops_goods_id=" + shops_goods_id +
                        ", isCheck=" + isCheck +
                        '}';
            }
        }
    }

    /**
     * 确认关联信息
     *
     * @param params   关联参数
     * @param observer 被订阅者
     */
    public static void saveRelevantData(OrderParams.Relevant params, ResponseFlowable<List<EmptyEntity>> observer) {
        // Passes the Relevant parameter object itself to ShopApi rather than a parameter map. The
        // observer receives a list of EmptyEntity.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).saveRelevantData(params), observer);
    }

    /**
     * 获取商品详情
     *
     * @param shopGoodsId 商品id
     * @param observer    被订阅者
     */
    public static void getGoodsDetail(int shopGoodsId, ResponseFlowable<GoodsBean> observer) {
        // Sends only the goods id; unlike getOrderRelevantData, no shop or warehouse id is added
        // from AppHelper.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getGoodsDetail(shopGoodsId), observer);
    }



}

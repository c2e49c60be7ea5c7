/*
 * Holds the order-related goods data for one good and order type, along with the static calls that
 * fetch and save it. getOrderRelevantData asks ShopService for data scoped to the current shop and
 * warehouse. It delivers an OrderRelevantBean whose sale_goods and return_goods are lists of
 * groups of GoodsBean. Each GoodsBean carries its chosen color, size and SKU, plus the available
 * colors, sizes and SKU stock as nested AttrBean and SkusBean lists. saveRelevantData sends an
 * OrderParams.Relevant back, and getGoodsDetail fetches a single GoodsBean; every call goes
 * through RetroFactory.custom and RxHelper.subscribe, so results reach the caller only through the
 * given ResponseObserver.
 */
package com.zalbenor.business.basic.model.order;

import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.OrderParams;
import com.zalbenor.business.util.AppHelper;

import java.io.Serializable;
import java.util.List;

public class OrderRelevantBean implements Serializable {

    /**
     * The shop id and warehouse id are read from AppHelper at the moment of the call, not passed
     * in, so the request reflects whatever AppHelper holds then; only goodId and orderType come
     * from the caller. The method returns at once, and the result or error arrives later through
     * observer.
     */
    public static void getOrderRelevantData(int goodId, int orderType, ResponseObserver<OrderRelevantBean> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(ShopService.class)
                .getOrderRelevantData(AppHelper.getShopId(), goodId, AppHelper.getWarehouseId(), orderType), observer);
    }

    /**
     * One good inside an order group: color_id, size_id and sku_id identify the current selection,
     * while colors, sizes and skuStock list the options it is chosen from. The third_* fields are
     * held and exposed separately from item_no, pic_url, color_name and size_name, and nothing in
     * this class links the two sets.
     */
    public static class GoodsBean implements Serializable {
        private String short_title;
        private String pic_url;
        private String item_no;

        private String third_item_no;
        private String third_pic_url;
        private String third_color;
        private String third_size;

        private int color_id;
        private int size_id;
        private int sku_id;
        private String color_name;
        private String size_name;
        /**
         * These lists are null on a new instance and stay null unless set or filled in, so callers
         * must check before iterating.
         */
        private List<SkusBean> skuStock;
        private List<AttrBean> colors;
        private List<AttrBean> sizes;

        private int showType;

        private int order_detail_id;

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
         * One selectable color or size option. isCheck is selection state kept on the bean; no
         * call in this class sends it, but it is part of the serialized form.
         */
        public static class AttrBean implements Serializable {
            private int id;
            private String name;
            private int goods_attr_id;
            private int sort;
            private String attr_type;
            private int shops_goods_id;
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
             * Prints only shops_goods_id and isCheck, leaving out id, name, goods_attr_id, sort
             * and attr_type, so two different options of the same good can print alike.
             */
            @Override
            public String toString() {
                return "AttrBean{" +
                        "shops_goods_id=" + shops_goods_id +
                        ", isCheck=" + isCheck +
                        '}';
            }
        }

        /**
         * One SKU entry of a good. It has getters only and just the default constructor, so
         * nothing in this code sets its fields; they keep 0 or null unless something writes the
         * fields directly.
         */
        public static class SkusBean implements Serializable {
            private int shops_goods_id;
            private int sku_id;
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
    }

    /**
     * Each outer element is a group of goods, so a single good is reached as
     * sale_goods.get(group).get(index); either list may be null when never set.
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
     * Sends the caller-built params unchanged and, unlike getOrderRelevantData, adds no shop or
     * warehouse id from AppHelper, so params must carry whatever the service needs.
     */
    public static void saveRelevantData(OrderParams.Relevant params, ResponseObserver<List<EmptyEntity>> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(ShopService.class)
                .saveRelevantData(params), observer);
    }

    /**
     * Fetches one GoodsBean by goodId alone, with no shop or warehouse id added here.
     */
    public static void getGoodsDetail(int goodId, ResponseObserver<GoodsBean> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(ShopService.class)
                .getGoodsDetail(goodId), observer);
    }
}

/*
 * Holds one page of supplier goods, the PageBean fields plus SupplierGoodsBean items, and fetches
 * it through DataApi for a given shop. Each SupplierGoodsBean carries its per-sku prices as JSON
 * text in sku_price. getSkuPrices parses that text once into a map from sku id to price and keeps
 * the map until setSku_price replaces the text. Both classes are Parcelable, and each reader must
 * consume fields in the order its writer emits them.
 */
package com.frame.core.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.LongSparseArray;

import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 供货商商品
 */

public class SupplierGoodsListBean extends PageBean {
    /**
     * Rebuilds through the Parcel constructor, which reads the PageBean fields and then the
     * SupplierGoodsBean list.
     */
    public static final Parcelable.Creator<SupplierGoodsListBean> CREATOR = new Parcelable.Creator<SupplierGoodsListBean>() {
        @Override
        public SupplierGoodsListBean createFromParcel(
                Parcel source) {
            return new SupplierGoodsListBean(
                    source);
        }
        
        @Override
        public SupplierGoodsListBean[] newArray(int size) {
            return new SupplierGoodsListBean[size];
        }
    };
    /**
     * 列表
     */
    private List<SupplierGoodsBean> data;
    
    
    public List<SupplierGoodsBean> getData() {
        return data;
    }
    
    public void setData(List<SupplierGoodsBean> data) {
        this.data = data;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the PageBean fields first and then the list, matching the order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }
    
    public SupplierGoodsListBean() {
    }
    
    protected SupplierGoodsListBean(Parcel in) {
        super(in);
        // Relies on SupplierGoodsBean.CREATOR. A list written as null comes back as null.
        this.data = in.createTypedArrayList(SupplierGoodsBean.CREATOR);
    }
    
    @Override
    public int describeContents() {
        // Returning 0 declares that the Parcel holds no file descriptors.
        return 0;
    }
    
    /**
     * 供货商商品列表
     */
    public static void getSupplierGoodss(ShopBean shop, SupplierParams.Goods params,
                                         ResponseFlowable<SupplierGoodsListBean> observable) {
        // The shop id is taken from the ShopBean passed in, not from AppHelper.getShopId(). A null
        // shop throws NullPointerException before any request is made.
        RxHelper.subscribe(RetroFactory.custom(DataApi.class)
                .getSupplierGoodss(shop.getId(), params.getParams()), observable);
    }
    
    /**
     * One supplier goods record. sku_price holds raw JSON text, and skuPrices is the parsed view
     * built from it.
     */
    public static class SupplierGoodsBean implements Parcelable {
        /**
         * Rebuilds a bean through the protected Parcel constructor.
         */
        public static final Creator<SupplierGoodsBean> CREATOR = new Creator<SupplierGoodsBean>() {
            @Override
            public SupplierGoodsBean createFromParcel(Parcel source) {
                return new SupplierGoodsBean(source);
            }
            
            @Override
            public SupplierGoodsBean[] newArray(int size) {
                return new SupplierGoodsBean[size];
            }
        };
        /**
         * id : 16
         * supplier_id : 22
         * merchant_id : 0
         * shop_id : 30
         * shop_goods_id : 285399
         * s_item_no : 13设置供货商 001
         * sku_price : {"53582":10.00,"52276":10.00}
         * created_at : 2020-03-31 13:57:16
         * updated_at : 2020-03-31 13:57:16
         * deleted_at : null
         * supplier_name : 设置供货商
         * warehouse_id : 0
         * item_no : 13
         */
        
        private int id;
        private int supplier_id;
        private int merchant_id;
        private int shop_id;
        private int shop_goods_id;
        private String s_item_no;
        /**
         * JSON object text keyed by sku id, as in the sample above. getSkuPrices reads its keys
         * and values as strings.
         */
        private String sku_price;
        /**
         * Derived cache of sku_price. It is not parcelled, so an unparcelled bean rebuilds it on
         * first use. setSku_price resets it so the next read rebuilds it.
         */
        private LongSparseArray<Double> skuPrices;
        private String created_at;
        private String updated_at;
        private String deleted_at;
        private String supplier_name;
        private int warehouse_id;
        private String item_no;
        private String pic_url;
        private String pic_url_less;
        
        /**
         * 将 sku_price 的 JSON 解析为 skuId -> 价格，结果缓存
         */
        public LongSparseArray<Double> getSkuPrices() {
            // Built once per sku_price value. After the first call the map is reused, even if it is empty or
            // parsing stopped partway.
            if (null == skuPrices) {
                // Assigned before the try block, so the method never returns null, even when
                // parsing fails.
                skuPrices = new LongSparseArray<>();
                try {
                    HashMap<String, String> skus = null;
                    // Null or empty text skips parsing and leaves the map empty.
                    if (!StringUtils.isEmpty(sku_price)) {
                        // Gson reads the text into string keys and values. Text that is not a JSON
                        // object throws, and the catch below handles it.
                        skus = GsonNewFactory.getGson().fromJson(sku_price,
                                new TypeToken<HashMap<String, String>>() {
                                }.getType());
                    }
                    // skus stays null when sku_price is empty, and Gson also returns null for the
                    // text null. Either way the map stays empty.
                    if (null != skus) {
                        Set<String> keys = skus.keySet();
                        // Example: {"53582":"10.00"} gives key 53582L with price 10.0. An entry
                        // with an empty value is skipped, and a key that is not a whole number
                        // throws NumberFormatException. HashMap order is unspecified, so which
                        // entries were stored before a failing entry is also unspecified.
                        for (String key : keys) {
                            String value = skus.get(key);
                            if (!StringUtils.isEmpty(value)) {
                                long skuId = Long.parseLong(key);
                                double price = Double.parseDouble(value);
                                // Keys such as "7" and "07" parse to the same sku id, and
                                // whichever is iterated later overwrites the other.
                                skuPrices.put(skuId, price);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any parsing failure is shown to the user as a long toast with the exception
                    // message and is not rethrown, so the method still returns the map.
                    Toaster.showLong(ex.getMessage());
                }
            }
            // Returns the same map instance on every call until setSku_price clears it, so a
            // caller that changes the map changes the cache.
            return this.skuPrices;
        }
        
        public int getShop_goods_id() {
            return shop_goods_id;
        }
        
        public void setShop_goods_id(int shop_goods_id) {
            this.shop_goods_id = shop_goods_id;
        }
        
        public int getId() {
            return id;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        
        public int getSupplier_id() {
            return supplier_id;
        }
        
        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }
        
        public int getMerchant_id() {
            return merchant_id;
        }
        
        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }
        
        public int getShop_id() {
            return shop_id;
        }
        
        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }
        
        public String getS_item_no() {
            return s_item_no;
        }
        
        public void setS_item_no(String s_item_no) {
            this.s_item_no = s_item_no;
        }
        
        /**
         * Returns the raw JSON text, not the parsed map.
         */
        public String getSku_price() {
            return sku_price;
        }
        
        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
            this.skuPrices = null;
        }
        
        public String getCreated_at() {
            return created_at;
        }
        
        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
        
        public String getUpdated_at() {
            return updated_at;
        }
        
        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
        
        public String getDeleted_at() {
            return deleted_at;
        }
        
        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
        }
        
        public String getSupplier_name() {
            return supplier_name;
        }
        
        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }
        
        public int getWarehouse_id() {
            return warehouse_id;
        }
        
        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
        
        public String getItem_no() {
            return item_no;
        }
        
        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }
        
        public String getPic_url() {
            return pic_url;
        }
        
        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
        
        public String getPic_url_less() {
            return pic_url_less;
        }
        
        public void setPic_url_less(String pic_url_less) {
            this.pic_url_less = pic_url_less;
        }
        
        /**
         * No-arg constructor for code that fills the bean through its setters.
         */
        public SupplierGoodsBean() {
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor field by field. For example,
            // warehouse_id sits between supplier_name and item_no on both sides, and a new field
            // must go to the same position in each.
            dest.writeInt(this.id);
            dest.writeInt(this.supplier_id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.shop_goods_id);
            dest.writeString(this.s_item_no);
            dest.writeString(this.sku_price);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.deleted_at);
            dest.writeString(this.supplier_name);
            dest.writeInt(this.warehouse_id);
            dest.writeString(this.item_no);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
        }
        
        protected SupplierGoodsBean(Parcel in) {
            // String fields written as null read back as null.
            this.id = in.readInt();
            this.supplier_id = in.readInt();
            this.merchant_id = in.readInt();
            this.shop_id = in.readInt();
            this.shop_goods_id = in.readInt();
            this.s_item_no = in.readString();
            this.sku_price = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.deleted_at = in.readString();
            this.supplier_name = in.readString();
            this.warehouse_id = in.readInt();
            this.item_no = in.readString();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
        }
    }
}

/*
 * Holds one page of supplier goods rows fetched from DataService, each a SupplierGoodsBean, and
 * moves them through Parcels on top of PageBean's paging state. getSupplierGoodss takes the shop
 * id and merchant id from the given ShopBean, sends the merchant id as a string, and hands the
 * request to RxHelper.subscribe with the caller's listener. SupplierGoodsBean keeps per-SKU prices
 * as the raw sku_price JSON text and derives a LongSparseArray cache from it on first use.
 * setSku_price clears that cache so the next read parses again. The cache is not parcelled, so an
 * unparcelled bean rebuilds it from the restored sku_price.
 */
package com.zalbenor.business.basic.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.LongSparseArray;

import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.DataService;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SupplierParams;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class SupplierGoodsListBean extends PageBean {
    private List<SupplierGoodsBean> data;

    public List<SupplierGoodsBean> getData() {
        return data;
    }

    public void setData(List<SupplierGoodsBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after PageBean's fields. The Parcel constructor mirrors this order and reads the
        // list with SupplierGoodsBean.CREATOR.
        dest.writeTypedList(this.data);
    }

    /**
     * Empty instance whose data stays null until setData is called.
     */
    public SupplierGoodsListBean() {
    }

    protected SupplierGoodsListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(SupplierGoodsBean.CREATOR);
    }

    /**
     * Rebuilds the list bean through the protected Parcel constructor, so PageBean's fields are
     * read first.
     */
    public static final Creator<SupplierGoodsListBean> CREATOR = new Creator<SupplierGoodsListBean>() {
        @Override
        public SupplierGoodsListBean createFromParcel(Parcel source) {
            return new SupplierGoodsListBean(source);
        }

        @Override
        public SupplierGoodsListBean[] newArray(int size) {
            return new SupplierGoodsListBean[size];
        }
    };

    /**
     * shop must be non-null, because both its id and its merchant id are read before the request
     * is built.
     */
    public static void getSupplierGoodss(ShopBean shop, SupplierParams.Goods get, ResponseObserver<SupplierGoodsListBean> listener) {
        RxHelper.subscribe(RetroFactory.custom(DataService.class).getSupplierGoodss(shop.getId(), get.getParams(), String.valueOf(shop.getMerchant_id())), listener);
    }

    /**
     * One supplier goods row. Every field except skuPrices is written to and read from the Parcel;
     * ids are ints, and prices and timestamps are strings.
     */
    public static class SupplierGoodsBean implements Parcelable {

        private int id;
        private int supplier_id;
        private int merchant_id;
        private int shop_id;
        private int shop_goods_id;
        private String s_item_no;
        /**
         * Raw JSON object text that maps SKU id strings to price strings; getSkuPrices gives the
         * parsed view.
         */
        private String sku_price;
        private String created_at;
        private String updated_at;
        private String deleted_at;
        private String supplier_name;
        private int warehouse_id;
        private String item_no;
        private String pic_url;
        private String pic_url_less;

        /**
         * Lazily parses the sku_price JSON object (sku id -> price) into a sparse array.
         */
        public LongSparseArray<Integer> getSkuPrices() {
            // A non-null cache is returned as it is, even one left partial by an earlier failed
            // parse, until setSku_price resets it to null.
            if (skuPrices == null) {
                skuPrices = new LongSparseArray<>();
                try {
                    // map stays null when sku_price is null or empty, which leaves an empty but
                    // non-null cache.
                    HashMap<String, String> map = null;
                    if (!StringUtils.isEmpty(sku_price)) {
                        Type type = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        map = GsonNewFactory.getGson().fromJson(sku_price, type);
                    }
                    if (map != null) {
                        for (String key : map.keySet()) {
                            String value = map.get(key);
                            // Empty price values are skipped. For example, {"101":"2500","102":""}
                            // yields one entry, 101 -> 2500.
                            if (!StringUtils.isEmpty(value)) {
                                // Keys and values must be whole decimal numbers. A value such as
                                // 12.50 or a non-numeric key throws NumberFormatException, which
                                // the catch below absorbs, so the entries already put stay and
                                // HashMap iteration order decides which those are.
                                long sku = Long.parseLong(key);
                                int price = Integer.parseInt(value);
                                skuPrices.put(sku, price);
                            }
                        }
                    }
                } catch (Exception e) {
                    // The error is only printed; the caller still gets the possibly empty or
                    // partial cache and never null.
                    e.printStackTrace();
                }
            }
            return skuPrices;
        }

        /**
         * Derived cache of sku_price; null means it has not been parsed since the last
         * setSku_price or since unparcelling.
         */
        private LongSparseArray<Integer> skuPrices;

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

        public String getSku_price() {
            return sku_price;
        }

        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
            // Drops the cache so that getSkuPrices parses the new text on its next call.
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


        public SupplierGoodsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match SupplierGoodsBean(Parcel) read for read. skuPrices is
            // left out because it can be rebuilt from sku_price.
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
            // Reads in exactly the order writeToParcel writes. skuPrices stays null, so the first
            // getSkuPrices call parses the restored sku_price.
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

        /**
         * Used by SupplierGoodsListBean's Parcel constructor, through createTypedArrayList, to
         * rebuild each element.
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
    }

}

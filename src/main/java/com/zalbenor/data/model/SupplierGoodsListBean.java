/*
 * Holds one page of supplier goods, fetches that page from the server, and converts each row's
 * sku_price JSON text into an id-to-price array and back. getSupplierGoodss sends the shop id,
 * merchant id and query map through RetroFactory, and RxHelper subscribes the observer, which
 * receives this list bean. Each SupplierGoodsBean keeps its prices in two forms: the sku_price
 * string, which is parcelled, and the skuPrices array, which getSkuPrices builds lazily and
 * setSkuPriceJson writes back. Edits to the array must be followed by setSkuPriceJson before the
 * bean is parcelled, or they are lost.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.LongSparseArray;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Paging fields come from PageBean and only the goods list is added here. data is null until
 * setData or the Parcel constructor fills it.
 */
public class SupplierGoodsListBean extends PageBean {

    private List<SupplierGoodsBean> data;

    public List<SupplierGoodsBean> getData() {
        return data;
    }

    public void setData(List<SupplierGoodsBean> data) {
        this.data = data;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SupplierGoodsListBean() {
    }

    /**
     * super(in) must consume the PageBean part before the list is read. createTypedArrayList
     * returns null when a null list was written, so data can come back null.
     */
    protected SupplierGoodsListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(SupplierGoodsBean.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild the list bean from a Parcel.
     */
    public static final Parcelable.Creator<SupplierGoodsListBean> CREATOR = new Parcelable.Creator<SupplierGoodsListBean>() {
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
     * shopBean supplies both ids, so it must not be null. The merchant id is sent as text, so 7
     * becomes "7". The caller keeps the returned Disposable from RxHelper.subscribe to cancel the
     * request.
     */
    public static Disposable getSupplierGoodss(ShopBean shopBean, SupplierParams.Goods get, ResponseObserver<SupplierGoodsListBean> observer) {
        int shopId = shopBean.getId();
        Map<String, String> map = get.getParams();
        String merchantId = shopBean.getMerchant_id()+"";
        return RxHelper.subscribe(RetroFactory.getInstance()
                .getSupplierGoodss(shopId, map,merchantId), observer);
    }
    /**
     * One goods row of a supplier. sku_price is the stored form of the per-sku prices, and
     * skuPrices is a cache derived from it that is not written to the Parcel.
     */
    public static class SupplierGoodsBean implements Parcelable {

        private int id;
        private int supplier_id;
        private int merchant_id;
        private int shop_id;
        private String s_item_no;
        private String sku_price;
        private int warehouse_id;
        private String deleted_at;
        private String created_at;
        private String updated_at;
        private String supplier_name;
        private int shop_goods_id;
        private String item_no;
        private String pic_url;
        private String pic_url_less;
        /**
         * Null means the cache has not been built yet or was cleared by setSku_price.
         */
        private LongSparseArray<Integer> skuPrices;

        // sku_price is a JSON object mapping sku id to price
        public LongSparseArray<Integer> getSkuPrices() {
            // The array is built only while skuPrices is null; setSku_price resets it, so a new
            // sku_price is parsed again on the next call.
            if (skuPrices == null) {
                skuPrices = new LongSparseArray<>();
                // Any error, such as invalid JSON or a key or price that is not a number, is
                // caught and printed. Entries put before the error stay in the array. Because
                // skuPrices is now non-null, the string is not parsed again until setSku_price is
                // called.
                try {
                    Gson gson = GsonFactory.getGson();
                    HashMap<String, String> map = null;
                    // A null or empty sku_price leaves map null, so the method returns an empty
                    // array.
                    if (!StringUtils.isEmpty(sku_price)) {
                        map = gson.fromJson(sku_price,
                                new TypeToken<HashMap<String, String>>() {
                                }.getType());
                    }
                    if (map != null) {
                        Set<String> keys = map.keySet();
                        for (String key : keys) {
                            String p = map.get(key);
                            // Example: {"101":"250","102":""} gives one entry, 101 -> 250. The sku
                            // with an empty price is skipped rather than stored as 0.
                            if (!StringUtils.isEmpty(p)) {
                                long id = Long.parseLong(key);
                                // Prices must be whole-number text. "12.50" throws
                                // NumberFormatException, which ends the loop in the catch above.
                                int price = Integer.parseInt(p);
                                skuPrices.put(id, price);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return skuPrices;
        }

        /**
         * Does the reverse of getSkuPrices: keys and prices both become strings, so 101 -> 250
         * gives {"101":"250"}. It does nothing while the array has not been built, and it skips
         * null prices. It assigns sku_price directly instead of calling setSku_price, so the
         * cached array stays and matches the new string.
         */
        public void setSkuPriceJson(){
            if (skuPrices != null) {
                HashMap<String, String> map = new HashMap<>();
                int size = skuPrices.size();
                for (int i = 0; i < size; i++) {
                    long goodsSkuId = skuPrices.keyAt(i);
                    Integer price = skuPrices.valueAt(i);
                    if (price != null) {
                        map.put(String.valueOf(goodsSkuId), String.valueOf(price));
                    }
                }
                sku_price = GsonFactory.getGson().toJson(map);
            }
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
        public SupplierGoodsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

        /**
         * Reads must follow writeToParcel call for call. Swapping two reads of the same type would
         * load values into the wrong fields without any error.
         */
        protected SupplierGoodsBean(Parcel in) {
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
         * Used by the outer bean's createTypedArrayList to rebuild each goods row.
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

/*
 * Models one barcode bound to a goods SKU and wraps the two ShopApi calls that create and look up
 * barcodes, both of which answer with a list. It is Serializable so the whole bean can be passed
 * along, and most fields have getter and setter pairs so a code can be edited before it is saved.
 */
package com.frame.core.model.goods;

import com.frame.core.params.GoodsParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

/**
 * 商品条码
 */
public class CodeBean implements Serializable {
    /**
     * id, sku_id and goods_id are long, while shops_goods_id and the shop, warehouse and merchant
     * ids are int; keep these types when copying values between beans.
     */
    private long id;
    private long sku_id;
    private int shops_goods_id;
    private long goods_id;
    private int shop_id;
    private int warehouse_id;
    private int merchant_id;
    private String properties;
    private String properties_name;
    private String code;
    private int type;
    private String deleted_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * shop_id has a setter but no getter in this class.
     */
    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getProperties_name() {
        return properties_name;
    }

    public void setProperties_name(String properties_name) {
        this.properties_name = properties_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * deleted_at has a getter only and is never assigned in this class.
     */
    public String getDeleted_at() {
        return deleted_at;
    }

    public static void createGoodsCodes(GoodsParams.Attr attr, ResponseFlowable<List<CodeBean>> observer) {
        // The Attr object is handed to the API as it is, not turned into a map through getParams.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).createGoodsCodes(attr), observer);
    }

    public static void getGoodsCode(GoodsParams.Code code, ResponseFlowable<List<CodeBean>> observer) {
        // Looks codes up with the Code filter object and returns them as a list.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getGoodsCode(code), observer);
    }
}

/*
 * Holds stock summary figures for a shop, all as strings: goods count, gross, out, in and
 * available stock, cost amount, and the current gross stock and cost. It is parceled as eight
 * strings, written and read in the same order. Static calls fetch the stock summary for the
 * current shop and a chosen warehouse, fetch an inventory summary from a params map, and send an
 * empty-stock request for a warehouse with a password. Each call hands its ShopApi call and the
 * observer to RxHelper.subscribe.
 */
package com.frame.core.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.StockParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

/**
 * 库存汇总
 */
public class StockTotalBean implements Parcelable {
    /**
     * goods_num : 29
     * gross_stock : 4625
     * stock_out : 417
     * stock_in : 0
     * avail_stock : 4208
     * cost_amount : 4625.14
     */

    private String goods_num;
    private String gross_stock;
    private String stock_out;
    private String stock_in;
    private String avail_stock;
    /**
     * These values stay as strings from the response. Convert them before comparing or summing,
     * and note that any field never set is null.
     */
    private String cost_amount;
    //当前实时库存
    private String now_gross_stock;
    private String now_cost_amount;

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGross_stock() {
        return gross_stock;
    }

    public void setGross_stock(String gross_stock) {
        this.gross_stock = gross_stock;
    }

    public String getStock_out() {
        return stock_out;
    }

    public void setStock_out(String stock_out) {
        this.stock_out = stock_out;
    }

    public String getStock_in() {
        return stock_in;
    }

    public void setStock_in(String stock_in) {
        this.stock_in = stock_in;
    }

    public String getAvail_stock() {
        return avail_stock;
    }

    public void setAvail_stock(String avail_stock) {
        this.avail_stock = avail_stock;
    }

    public String getCost_amount() {
        return cost_amount;
    }

    public void setCost_amount(String cost_amount) {
        this.cost_amount = cost_amount;
    }

    public String getNow_gross_stock() {
        return now_gross_stock;
    }

    public void setNow_gross_stock(String now_gross_stock) {
        this.now_gross_stock = now_gross_stock;
    }

    public String getNow_cost_amount() {
        return now_cost_amount;
    }

    public void setNow_cost_amount(String now_cost_amount) {
        this.now_cost_amount = now_cost_amount;
    }

    public StockTotalBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with StockTotalBean(Parcel). A new field must
        // be inserted at the same position in both.
        dest.writeString(this.goods_num);
        dest.writeString(this.gross_stock);
        dest.writeString(this.stock_out);
        dest.writeString(this.stock_in);
        dest.writeString(this.avail_stock);
        dest.writeString(this.cost_amount);
        dest.writeString(this.now_gross_stock);
        dest.writeString(this.now_cost_amount);
    }

    protected StockTotalBean(Parcel in) {
        this.goods_num = in.readString();
        this.gross_stock = in.readString();
        this.stock_out = in.readString();
        this.stock_in = in.readString();
        this.avail_stock = in.readString();
        this.cost_amount = in.readString();
        this.now_gross_stock = in.readString();
        this.now_cost_amount = in.readString();
    }

    public static final Creator<StockTotalBean> CREATOR = new Creator<StockTotalBean>() {
        @Override
        public StockTotalBean createFromParcel(Parcel source) {
            return new StockTotalBean(source);
        }

        @Override
        public StockTotalBean[] newArray(int size) {
            return new StockTotalBean[size];
        }
    };

    /**
     * 库存汇总
     *
     * @param observer
     */
    public static void stockTotal(int warehouse_id, ResponseFlowable<StockTotalBean> observer) {
        // The shop id comes from AppHelper, so this always reports on the current shop; the caller
        // only chooses the warehouse.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).stockTotal(AppHelper.getShopId(), warehouse_id), observer);
    }

    /**
     * 盘点汇总
     *
     * @param params
     * @param observer
     */
    public static void inventoryTotal(StockParams.Total params, ResponseFlowable<StockTotalBean> observer) {
        // Sends only the params map, so any shop or warehouse filter must already be inside
        // params.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).inventoryTotal(params.getParams()), observer);
    }

    /**
     * 清空库存
     *
     * @param observer
     */
    public static void emptyStock(int warehouse_id, String password, ResponseFlowable<EmptyEntity> observer) {
        // The API call takes password before warehouse_id, which is the reverse of this method's
        // parameter order. Keep that order when editing.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).emptyStock(password, warehouse_id), observer);
    }
}

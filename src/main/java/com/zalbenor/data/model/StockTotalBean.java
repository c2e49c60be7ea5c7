/*
 * Holds stock totals: a goods count, gross stock, stock out, stock in, available stock and cost
 * amount, all as strings, and parcels them as a Parcelable. Two static methods fetch these totals
 * through RetroFactory. One asks for a warehouse in the current DataHelper shop; the other sends a
 * parameter set. Both apply the same scheduler, lifecycle and error transformers and deliver the
 * result or the failure to a ResponseObserver.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.StockParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

public class StockTotalBean implements Parcelable {
    private String goods_num;      //订货款号
    private String gross_stock;    //商品总数
    private String stock_out;      //商品出货量
    private String stock_in;     //商品进货量
    private String avail_stock;            //可用库存
    private String cost_amount;          //总进货金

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

    /**
     * Leaves all six strings null until the setters or the Parcel constructor fill them.
     */
    public StockTotalBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six strings in declaration order. The Parcel constructor reads the same six back
        // in the same order, so both methods must change together.
        dest.writeString(this.goods_num);
        dest.writeString(this.gross_stock);
        dest.writeString(this.stock_out);
        dest.writeString(this.stock_in);
        dest.writeString(this.avail_stock);
        dest.writeString(this.cost_amount);
    }

    protected StockTotalBean(Parcel in) {
        this.goods_num = in.readString();
        this.gross_stock = in.readString();
        this.stock_out = in.readString();
        this.stock_in = in.readString();
        this.avail_stock = in.readString();
        this.cost_amount = in.readString();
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


    public static void stockTotal(int warehouseId, ResponseObserver<StockTotalBean> observer) {
        // Takes the shop id from DataHelper, so the caller chooses only the warehouse. Nothing is
        // returned; the observer receives the subscription through doOnSubscribe.
        RetroFactory.getInstance()
                .stockTotal(DataHelper.getShopId(), warehouseId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    public static void inventoryTotal(StockParams.Total params, ResponseObserver<StockTotalBean> observer) {
        // Sends everything through params.getParams(); apart from the endpoint, the chain is
        // identical to stockTotal.
        RetroFactory.getInstance()
                .inventoryTotal(params.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}

/*
 * Holds stock totals as six strings: goods count, gross stock, stock out, stock in, available
 * stock and cost amount. It fetches them from ShopService in one of two ways. stockTotal asks for
 * one warehouse in the current shop, whose id it reads from AppHelper, while inventoryTotal sends
 * only the parameter map from StockParams.Total. Both subscribe the caller's ResponseObserver with
 * its subscribe hook and lifecycle, then apply RxUtils' scheduler transformer and ResponseError's
 * exception transformer. The bean goes through a Parcel as six strings in one fixed order.
 */
package com.zalbenor.business.basic.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.util.AppHelper;

public class StockTotalBean implements Parcelable {
    /**
     * Parcelable requires this exact field name; it rebuilds each instance through the Parcel
     * constructor.
     */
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
    private String goods_num;
    private String gross_stock;
    private String stock_out;
    private String stock_in;
    private String avail_stock;
    private String cost_amount;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six fields are strings, written in declaration order. Because every slot has the
        // same type, reading them in a different order would silently swap two totals instead of
        // failing.
        dest.writeString(this.goods_num);
        dest.writeString(this.gross_stock);
        dest.writeString(this.stock_out);
        dest.writeString(this.stock_in);
        dest.writeString(this.avail_stock);
        dest.writeString(this.cost_amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every total stays null until set.
     */
    public StockTotalBean() {
    }

    protected StockTotalBean(Parcel in) {
        this.goods_num = in.readString();
        this.gross_stock = in.readString();
        this.stock_out = in.readString();
        this.stock_in = in.readString();
        this.avail_stock = in.readString();
        this.cost_amount = in.readString();
    }

    /**
     * 库存合计
     *
     * @param warehouseId 仓库ID
     * @param observable  请求监听
     */
    public static void stockTotal(int warehouseId, ResponseObserver<StockTotalBean> observable) {
        // The shop comes from AppHelper, so only the warehouse varies from call to call. The
        // scheduler transformer runs before the lifecycle binding, and ResponseError's exception
        // transformer comes last.
        RetroFactory.custom(ShopService.class)
                .stockTotal(AppHelper.getShopId(), warehouseId)
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }


    /**
     * 进销存等总数那个请求
     */
    public static void inventoryTotal(StockParams.Total params, ResponseObserver<StockTotalBean> observable) {
        // Sends no shop or warehouse id of its own; the query sent is exactly the map that
        // params.getParams() returns.
        RetroFactory.custom(ShopService.class)
                .inventoryTotal(params.getParams())
                .doOnSubscribe(observable::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observable.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observable::response, observable::errorResponse);
    }


}

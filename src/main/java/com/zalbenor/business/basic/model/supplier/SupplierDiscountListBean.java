/*
 * Carries one page of CustomerDiscountBean records for supplier discounts and offers static calls
 * to fetch, upload and delete those discounts. The list rides on PageBean's Parcel state:
 * writeToParcel writes PageBean's fields first and then the typed list, and the Parcel constructor
 * reads them back in that same order. Every request takes its shop id from AppHelper.getShopId()
 * at call time. The fetch goes through RxHelper.subscribe, while upload and delete assemble their
 * own Rx chain that ends in the listener's response or errorResponse callback.
 */
package com.zalbenor.business.basic.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SupplierParams;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

public class SupplierDiscountListBean extends PageBean {
    private List<CustomerDiscountBean> data;

    public List<CustomerDiscountBean> getData() {
        return data;
    }

    public void setData(List<CustomerDiscountBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel, because the Parcel constructor reads PageBean's
        // fields before it builds the list with CustomerDiscountBean.CREATOR.
        dest.writeTypedList(this.data);
    }

    protected SupplierDiscountListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(CustomerDiscountBean.CREATOR);
    }

    public static final Parcelable.Creator<SupplierDiscountListBean> CREATOR = new Parcelable.Creator<SupplierDiscountListBean>() {
        @Override
        public SupplierDiscountListBean createFromParcel(Parcel source) {
            return new SupplierDiscountListBean(source);
        }

        @Override
        public SupplierDiscountListBean[] newArray(int size) {
            return new SupplierDiscountListBean[size];
        }
    };

    public static void getSupplierDisGoods(SupplierParams.GetDiscount get, ResponseObserver<SupplierDiscountListBean> listener) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getSupplierDiscount(AppHelper.getShopId(), get.getMap()), listener);
    }

    public static void uploadSupplierDiscount(SupplierParams.UploadDiscount uploadDiscount, ResponseObserver<EmptyEntity> listener) {
        // doOnSubscribe hands the subscription to the listener. The scheduler transformer, the
        // lifecycle binding from listener.lifecycle() and ResponseError's exception transformer
        // are then composed in that order before the result or error reaches the listener.
        RetroFactory.custom(ShopService.class).uploadSupplierDiscount(AppHelper.getShopId(), uploadDiscount)
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }

    public static void deleteSupplierDiscount(int supplierId, int itemId, String skuId, ResponseObserver<EmptyEntity> listener) {
        // Uses the same chain as uploadSupplierDiscount except that it composes
        // RxUtils.schedulersNewTransformer in place of schedulersTransformer. supplierId, itemId
        // and skuId are passed straight to the service together with the shop id.
        RetroFactory.custom(ShopService.class).deleteSupplierDiscount(AppHelper.getShopId(), supplierId, itemId, skuId)
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersNewTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

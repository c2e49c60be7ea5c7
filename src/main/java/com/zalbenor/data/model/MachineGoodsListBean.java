/*
 * Holds one page of GoodsSkuBean entries on top of PageBean's paging fields. It parcels the list
 * after the base fields and loads a page through RetroFactory.getMachineGoods.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.List;

public class MachineGoodsListBean extends PageBean {
    private List<GoodsSkuBean> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel must run first, because the Parcel constructor calls super(in)
        // before reading the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public MachineGoodsListBean() {
    }

    protected MachineGoodsListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(GoodsSkuBean.CREATOR);
    }

    public static final Parcelable.Creator<MachineGoodsListBean> CREATOR = new Parcelable.Creator<MachineGoodsListBean>() {
        @Override
        public MachineGoodsListBean createFromParcel(Parcel source) {
            return new MachineGoodsListBean(source);
        }

        @Override
        public MachineGoodsListBean[] newArray(int size) {
            return new MachineGoodsListBean[size];
        }
    };

    /**
     * s, page and limit go to the request unchanged. After the schedulers, lifecycle and error
     * transformers, values reach observer.response and errors reach observer.errorResponse.
     */
    public static void getMachineGoods(String s, int page, int limit, ResponseObserver<MachineGoodsListBean> observer) {
        RetroFactory.getInstance()
                .getMachineGoods(s, page, limit)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}

/*
 * Holds five integer counts for a merchant and carries them across Android Parcels.
 * getMachineCount fetches a filled instance from the network for a given merchant id. The Parcel
 * constructor and writeToParcel share one fixed field order. The static fetch hands its result or
 * error back through the caller's ResponseObserver.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

public class MachineCountBean implements Parcelable {

    private int count;
    private int shop;
    private int goods;
    private int inventory;
    private int customer;

    /**
     * Reads the ints in the same order writeToParcel writes them: count, shop, goods, inventory,
     * customer. Reordering either side shifts every value into the wrong field.
     */
    protected MachineCountBean(Parcel in) {
        count = in.readInt();
        shop = in.readInt();
        goods = in.readInt();
        inventory = in.readInt();
        customer = in.readInt();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(shop);
        dest.writeInt(goods);
        dest.writeInt(inventory);
        dest.writeInt(customer);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates, so every slot
     * starts out null.
     */
    public static final Creator<MachineCountBean> CREATOR = new Creator<MachineCountBean>() {
        @Override
        public MachineCountBean createFromParcel(Parcel in) {
            return new MachineCountBean(in);
        }

        @Override
        public MachineCountBean[] newArray(int size) {
            return new MachineCountBean[size];
        }
    };

    public MachineCountBean() {
    }

    /**
     * The observer's doOnSubscribe hook is attached first, and then the RxUtils and ResponseError
     * transformers are applied in turn. The outcome reaches either observer.response or
     * observer.errorResponse. The observer must be non-null because its lifecycle is read while
     * the chain is built.
     */
    public static void getMachineCount(String merchantId, ResponseObserver<MachineCountBean> observer){
        RetroFactory.getInstance().getMerchantMachineCount(merchantId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}

/*
 * Describes a service package attached to a merchant and moves it through Parcel. It holds start,
 * end, create and update times as strings, plus the nested ServicePackageBean it refers to. Three
 * static calls list, add and delete these packages through RetroFactory, each reporting to the
 * observer it is given. The list call delivers a List of beans, while add and delete take a
 * ResponseNoDataObserver.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.MerchantsPackageParam;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.List;

public class MerchantsPackageBean implements Parcelable {

    private int id;
    private int servicePackageID;
    private String starttime;
    private String endtime;
    private String createtime;
    private String updatetime;
    private ServicePackageBean service;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServicePackageID() {
        return servicePackageID;
    }

    public void setServicePackageID(int servicePackageID) {
        this.servicePackageID = servicePackageID;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public ServicePackageBean getService() {
        return service;
    }

    public void setService(ServicePackageBean service) {
        this.service = service;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.servicePackageID);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.createtime);
        dest.writeString(this.updatetime);
        // writeParcelable stores the class name before the fields so the reader can find the right
        // CREATOR; a null service is written as a null marker and read back as null.
        dest.writeParcelable(this.service, flags);
    }

    public MerchantsPackageBean() {
    }

    protected MerchantsPackageBean(Parcel in) {
        this.id = in.readInt();
        this.servicePackageID = in.readInt();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.createtime = in.readString();
        this.updatetime = in.readString();
        // The class loader of ServicePackageBean resolves the class name that writeParcelable
        // stored.
        this.service = in.readParcelable(ServicePackageBean.class.getClassLoader());
    }

    public static final Creator<MerchantsPackageBean> CREATOR = new Creator<MerchantsPackageBean>() {
        @Override
        public MerchantsPackageBean createFromParcel(Parcel source) {
            return new MerchantsPackageBean(source);
        }

        @Override
        public MerchantsPackageBean[] newArray(int size) {
            return new MerchantsPackageBean[size];
        }
    };

    /**
     * Here the lifecycle binding is composed before the schedulers transformer, the reverse of the
     * order in GoodsDetailBean's loaders; keep that difference in mind when changing either chain.
     */
    public static void getServicePackage(int id,ResponseObserver<List<MerchantsPackageBean>> observer){
        RetroFactory.getInstance().getServicePackage(id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }
    /**
     * id and param go to RetroFactory.addServicePackage as given, and completion or error reaches
     * observer.response or observer.errorResponse.
     */
    public static void addServicePackage(int id, MerchantsPackageParam param, ResponseNoDataObserver observer){
        RetroFactory.getInstance().addServicePackage(id,param)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }
    /**
     * merchant_id and package_id are passed to deleteServicePackage in that order; both are plain
     * ints, so call sites must not swap them.
     */
    public static void deleteServicePackage(int merchant_id, int package_id, ResponseNoDataObserver observer){
        RetroFactory.getInstance().deleteServicePackage(merchant_id,package_id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }
}

package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.List;

/**
 * 权限分组
 */
public class PermissionsBean implements Parcelable {

    /**
     * All fields pass through the Parcel. The write and read order must stay the same.
     */
    private int id;
    private String type;
    private String name;
    private String alias;
    private String remark;
    private String group;
    private String apis;
    private String created_at;
    private String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getApis() {
        return apis;
    }

    public void setApis(String apis) {
        this.apis = apis;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them. An int id comes first, then
        // eight strings.
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.remark);
        dest.writeString(this.group);
        dest.writeString(this.apis);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
    }

    public PermissionsBean() {

    }

    protected PermissionsBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.remark = in.readString();
        this.group = in.readString();
        this.apis = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
    }

    public static final Parcelable.Creator<PermissionsBean> CREATOR = new Parcelable.Creator<PermissionsBean>() {
        @Override
        public PermissionsBean createFromParcel(Parcel source) {
            return new PermissionsBean(source);
        }

        @Override
        public PermissionsBean[] newArray(int size) {
            return new PermissionsBean[size];
        }
    };

    /**
     * 获取普通用户权限列表
     */
    public static void getNormalPermissions(ResponseObserver<List<PermissionsBean>> responseObserver) {
        // Per the method docs, 0 selects the ordinary-user permission list; the methods below pass
        // 1 for merchant and 2 for admin. doOnSubscribe comes first so the observer is told before
        // the request starts. The error transformer is the last step before subscribe, so errors
        // from earlier steps pass through it before errorResponse. Nothing is returned, so the
        // request ends only when it completes or the bound lifecycle ends.
        RetroFactory.getInstance()
                .getPermissions(0).doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(RxUtils.schedulersTransformer()).compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    /**
     * 获取商户用户权限列表
     */
    public static void getMerchantPermissions(ResponseObserver<List<PermissionsBean>> responseObserver) {
        // Same chain as getNormalPermissions; only the type code 1 differs.
        RetroFactory.getInstance()
                .getPermissions(1).doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(RxUtils.schedulersTransformer()).compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    /**
     * 获取管理员用户权限列表
     */
    public static void getAdminPermissions(ResponseObserver<List<PermissionsBean>> responseObserver) {
        // Same chain with type code 2.
        RetroFactory.getInstance()
                .getPermissions(2).doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(RxUtils.schedulersTransformer()).compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }


    /**
     * 获取普通用户组列表
     */
    public static void getNormalGroups(ResponseObserver<List<String>> responseObserver) {
        // Same codes as the permission calls, 0 for ordinary users, but each result item is a
        // plain group name string.
        RetroFactory.getInstance()
                .getGroups(0).doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(RxUtils.schedulersTransformer()).compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    /**
     * 获取商户用户组列表
     */
    public static void getMerchantGroups(ResponseObserver<List<String>> responseObserver) {
        // Type code 1, same chain as getNormalGroups.
        RetroFactory.getInstance()
                .getGroups(1).doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(RxUtils.schedulersTransformer()).compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }

    /**
     * 获取管理员用户组列表
     */
    public static void getAdminGroups(ResponseObserver<List<String>> responseObserver) {
        // Type code 2, same chain as getNormalGroups.
        RetroFactory.getInstance()
                .getGroups(2).doOnSubscribe(responseObserver::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(responseObserver.lifecycle()))
                .compose(RxUtils.schedulersTransformer()).compose(ResponseError.exceptionTransformer())
                .subscribe(responseObserver::response, responseObserver::errorResponse);
    }
}

/*
 * Bundles a service package with a list of permissions in a form that can go through a Parcel or
 * Java serialization. getServices fetches it per group id from UserApi and sends the result
 * straight to the caller's observer.
 */
package com.frame.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

public class ServicesBean implements Parcelable, Serializable {

    private ServicePackageBean servicepackage;
    private List<PermissionsBean> permissions;


    public ServicePackageBean getServicepackage() {
        return servicepackage;
    }

    public void setServicepackage(ServicePackageBean servicepackage) {
        this.servicepackage = servicepackage;
    }

    public List<PermissionsBean> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionsBean> permissions) {
        this.permissions = permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.servicepackage, flags);
        // A typed list writes each element without its class name, so the read side has to supply
        // PermissionsBean.CREATOR. A null list is written as a count of -1 and comes back as null.
        dest.writeTypedList(permissions);
    }

    public ServicesBean() {
    }

    protected ServicesBean(Parcel in) {
        this.servicepackage = in.readParcelable(ServicePackageBean.class.getClassLoader());
        // Reads must follow the write order: the package first, then the permission list.
        this.permissions = in.createTypedArrayList(PermissionsBean.CREATOR);
    }

    public static final Parcelable.Creator<ServicesBean> CREATOR = new Parcelable.Creator<ServicesBean>() {
        @Override
        public ServicesBean createFromParcel(Parcel source) {
            return new ServicesBean(source);
        }

        @Override
        public ServicesBean[] newArray(int size) {
            return new ServicesBean[size];
        }
    };

    public static void getServices(Integer groupId, ResponseFlowable<ServicesBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).getServices(groupId), observer);
    }

}

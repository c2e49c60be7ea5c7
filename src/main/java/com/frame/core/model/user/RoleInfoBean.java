/*
 * Carries a role and its permissions as one Parcelable value. getRoleInfo fetches it from UserApi
 * for a group id and passes the response stream to the caller's observer unchanged.
 */
package com.frame.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.flowable.ResponseFlowable;

public class RoleInfoBean implements Parcelable {

    private RolesBean role;
    private PermissionsBean permissions;

    public RolesBean getRole() {
        return role;
    }

    public void setRole(RolesBean role) {
        this.role = role;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Role is written before permissions, and the Parcel constructor reads them in that same
        // order. Swapping either side would feed each field the other's data.
        dest.writeParcelable(this.role, flags);
        dest.writeParcelable(this.permissions, flags);
    }

    public RoleInfoBean() {
    }

    protected RoleInfoBean(Parcel in) {
        // Each read uses the nested type's own class loader so readParcelable can find that type's
        // CREATOR.
        this.role = in.readParcelable(RolesBean.class.getClassLoader());
        this.permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoleInfoBean> CREATOR = new Parcelable.Creator<RoleInfoBean>() {
        @Override
        public RoleInfoBean createFromParcel(Parcel source) {
            return new RoleInfoBean(source);
        }

        @Override
        public RoleInfoBean[] newArray(int size) {
            return new RoleInfoBean[size];
        }
    };

    public static void getRoleInfo(Integer groupId, ResponseFlowable<RoleInfoBean> observer) {
        // groupId is an Integer and is passed to UserApi without a null check.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).getRoleInfo(groupId), observer);
    }
}

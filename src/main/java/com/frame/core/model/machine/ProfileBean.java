/*
 * Carries the logged-in user's profile and merchant data, and is Parcelable so it can be passed
 * between Android components. It also wraps the UserApi calls that load or change this data.
 * writeToParcel and the Parcel constructor mirror each other field by field, and the nested
 * PackagesBean follows the same pattern. getMerchantPermission is the one call that does more than
 * forward: it writes the response into TokenShared before the observer sees it. The three password
 * methods post to the same updateUserPassword endpoint and differ only in the parameter map they
 * send.
 */
package com.frame.core.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.params.UserParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.shared.TokenShared;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 当前登录用户: profile, its merchant and, from the merchant permission call, the permission keys and
 * the merchant's service package. service_packages_json is empty when the package has expired.
 */
public class ProfileBean implements Parcelable {
    private int id;
    private String username;
    private String realname;
    private String phone;
    private int shop_id;
    /**
     * writeStringList and createStringArrayList keep a null list null across the Parcel.
     */
    private List<String> permissions;
    private MerchantsListBean merchant;
    private PackagesBean service_packages;
    private String service_packages_json;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public int getShop_id() {
        return shop_id;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public MerchantsListBean getMerchant() {
        return merchant;
    }

    public PackagesBean getService_packages() {
        return service_packages;
    }

    public String getService_packages_json() {
        return service_packages_json;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the read order in ProfileBean(Parcel): id, username, realname, phone,
     * shop_id, permissions, merchant, service_packages, service_packages_json. A new field must go
     * in at the same position in both places, or every later field reads the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.username);
        dest.writeString(this.realname);
        dest.writeString(this.phone);
        dest.writeInt(this.shop_id);
        dest.writeStringList(this.permissions);
        // writeParcelable records the class name with the data, so a null merchant or package is
        // written as null and read back as null.
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.service_packages, flags);
        dest.writeString(this.service_packages_json);
    }

    public ProfileBean() {
    }

    protected ProfileBean(Parcel in) {
        this.id = in.readInt();
        this.username = in.readString();
        this.realname = in.readString();
        this.phone = in.readString();
        this.shop_id = in.readInt();
        this.permissions = in.createStringArrayList();
        // The class loader is needed so readParcelable can create MerchantsListBean from the
        // recorded class name.
        this.merchant = in.readParcelable(MerchantsListBean.class.getClassLoader());
        this.service_packages = in.readParcelable(PackagesBean.class.getClassLoader());
        this.service_packages_json = in.readString();
    }

    /**
     * Android finds this field by name, and it must be public static final, to rebuild profiles
     * from a Parcel.
     */
    public static final Creator<ProfileBean> CREATOR = new Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel source) {
            return new ProfileBean(source);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };

    /**
     * The result goes straight to the observer; nothing is stored in TokenShared here.
     */
    public static void getUserData(ResponseFlowable<ProfileBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).getUserData(), observer);
    }

    public static void getMerchantPermission(ResponseFlowable<ProfileBean> observer) {
        // The answer is kept in TokenShared, where the permission and expiry checks read it.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).getMerchantPermission().map(bean -> {
            TokenShared.getInstance().setPermissions(bean);
            // The same object is passed on unchanged, so the observer and TokenShared hold one
            // instance.
            return bean;
        }), observer);
    }

    /**
     * The updated profile goes only to the observer; unlike getMerchantPermission's result, it is
     * not written to TokenShared.
     */
    public static void updateUserData(UserParams.UpdateInfo params, ResponseFlowable<ProfileBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).updateUserData(params.getParams()), observer);
    }

    /**
     * 用原密码修改
     */
    public static void updateUserPassword(UserParams.UpdatePwd params, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).updateUserPassword(params.getParams()), observer);
    }

    /**
     * 用短信验证码修改
     */
    public static void updateUserPasswordByPhone(UserParams.UpdatePwd params, ResponseFlowable<EmptyEntity> observer) {
        // Same endpoint as updateUserPassword, but the body comes from getPhoneMap instead of
        // getParams.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).updateUserPassword(params.getPhoneMap()), observer);
    }

    /**
     * 忘记密码, 用短信验证码重设
     */
    public static void resetUserPassword(UserParams.ForgotPwd params, ResponseFlowable<EmptyEntity> observer) {
        // Also posts to updateUserPassword, this time with the ForgotPwd parameters.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).updateUserPassword(params.getParams()), observer);
    }

    /**
     * 商户套餐: server_surplus_date_new is the time left in seconds
     */
    public static class PackagesBean implements Parcelable {
        /**
         * Filled together with permissions by the merchant permission call and kept in the parent
         * profile's Parcel.
         */
        private int service_package_id;
        private String service_package_name_new;
        private String server_end_time_new;
        private long server_surplus_date_new;

        public int getService_package_id() {
            return service_package_id;
        }

        public String getService_package_name_new() {
            return service_package_name_new;
        }

        public String getServer_end_time_new() {
            return server_end_time_new;
        }

        public long getServer_surplus_date_new() {
            return server_surplus_date_new;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order int, string, string, long must match the reads in PackagesBean(Parcel),
            // including readLong for the last field.
            dest.writeInt(this.service_package_id);
            dest.writeString(this.service_package_name_new);
            dest.writeString(this.server_end_time_new);
            dest.writeLong(this.server_surplus_date_new);
        }

        public PackagesBean() {
        }

        protected PackagesBean(Parcel in) {
            this.service_package_id = in.readInt();
            this.service_package_name_new = in.readString();
            this.server_end_time_new = in.readString();
            this.server_surplus_date_new = in.readLong();
        }

        public static final Creator<PackagesBean> CREATOR = new Creator<PackagesBean>() {
            @Override
            public PackagesBean createFromParcel(Parcel source) {
                return new PackagesBean(source);
            }

            @Override
            public PackagesBean[] newArray(int size) {
                return new PackagesBean[size];
            }
        };
    }
}

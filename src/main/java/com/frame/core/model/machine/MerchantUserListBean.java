/*
 * Models a paged list of merchant users together with the merchant they belong to, and offers
 * static calls that query or add such users through UserApi. MerchantUserListBean extends PageBean
 * and appends its own data list and merchant record after the superclass state in the Parcel, so
 * super.writeToParcel and super(in) must stay first. The nested MerchantUser and MerchantDTO
 * classes each flatten their fields into a Parcel in a fixed order, which the matching constructor
 * and readFromParcel repeat exactly. Both list queries go to the same getMerchantUser endpoint and
 * differ only in the parameter map.
 */
package com.frame.core.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.MachineParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantUserListBean extends PageBean {

    /**
     * Holds the users of the current page. It is null after unmarshalling if it was null when
     * written.
     */
    private List<MerchantUser> data;
    private MerchantDTO merchant;

    public List<MerchantUser> getData() {
        return data;
    }

    public void setData(List<MerchantUser> data) {
        this.data = data;
    }

    public MerchantDTO getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantDTO merchant) {
        this.merchant = merchant;
    }

    /**
     * One user row of a merchant. Three int identifiers followed by ten String fields go into the
     * Parcel, while the isCheck selection flag lives only in memory.
     */
    public static class MerchantUser implements Parcelable {

        public int id;
        public int merchantid;
        public int uid;
        public String name;
        public String shops;
        public String roles;
        public String sync_customer;
        public String shop_customer;
        public String shop_warehouse;
        public String merchant_promisions;
        public String created_at;
        public String updated_at;
        public String deleted_at;
        /**
         * This flag is not part of the Parcel. An instance built through CREATOR starts with
         * false, and readFromParcel leaves the current value untouched.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(int merchantid) {
            this.merchantid = merchantid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.merchantid);
            dest.writeInt(this.uid);
            dest.writeString(this.name);
            dest.writeString(this.shops);
            dest.writeString(this.roles);
            dest.writeString(this.sync_customer);
            dest.writeString(this.shop_customer);
            dest.writeString(this.shop_warehouse);
            dest.writeString(this.merchant_promisions);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.deleted_at);
        }

        /**
         * Refills an existing instance using the same sequence as the Parcel constructor, so both
         * must change together with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.merchantid = source.readInt();
            this.uid = source.readInt();
            this.name = source.readString();
            this.shops = source.readString();
            this.roles = source.readString();
            this.sync_customer = source.readString();
            this.shop_customer = source.readString();
            this.shop_warehouse = source.readString();
            this.merchant_promisions = source.readString();
            this.created_at = source.readString();
            this.updated_at = source.readString();
            this.deleted_at = source.readString();
        }

        public MerchantUser() {
        }

        protected MerchantUser(Parcel in) {
            this.id = in.readInt();
            this.merchantid = in.readInt();
            this.uid = in.readInt();
            this.name = in.readString();
            this.shops = in.readString();
            this.roles = in.readString();
            this.sync_customer = in.readString();
            this.shop_customer = in.readString();
            this.shop_warehouse = in.readString();
            this.merchant_promisions = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.deleted_at = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each element
         * through the protected constructor. newArray only allocates the typed array.
         */
        public static final Creator<MerchantUser> CREATOR = new Creator<MerchantUser>() {
            @Override
            public MerchantUser createFromParcel(Parcel source) {
                return new MerchantUser(source);
            }

            @Override
            public MerchantUser[] newArray(int size) {
                return new MerchantUser[size];
            }
        };
    }

    /**
     * The merchant account attached to the list. Its Parcel order is an int id, four Strings,
     * three ints (idtype, ismanager, status), then six Strings.
     */
    public static class MerchantDTO implements Parcelable {

        public int id;
        public String username;
        public String email;
        public String realname;
        public String phone;
        public int idtype;
        public int ismanager;
        public int status;
        public String roles;
        public String version_no;
        public String machine_sn;
        public String created_at;
        public String updated_at;
        public String deleted_at;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.username);
            dest.writeString(this.email);
            dest.writeString(this.realname);
            dest.writeString(this.phone);
            dest.writeInt(this.idtype);
            dest.writeInt(this.ismanager);
            dest.writeInt(this.status);
            dest.writeString(this.roles);
            dest.writeString(this.version_no);
            dest.writeString(this.machine_sn);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.deleted_at);
        }

        /**
         * Mirrors writeToParcel field for field. Reading idtype with readString instead of
         * readInt, for instance, would misalign every field after phone.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.username = source.readString();
            this.email = source.readString();
            this.realname = source.readString();
            this.phone = source.readString();
            this.idtype = source.readInt();
            this.ismanager = source.readInt();
            this.status = source.readInt();
            this.roles = source.readString();
            this.version_no = source.readString();
            this.machine_sn = source.readString();
            this.created_at = source.readString();
            this.updated_at = source.readString();
            this.deleted_at = source.readString();
        }

        public MerchantDTO() {
        }

        protected MerchantDTO(Parcel in) {
            this.id = in.readInt();
            this.username = in.readString();
            this.email = in.readString();
            this.realname = in.readString();
            this.phone = in.readString();
            this.idtype = in.readInt();
            this.ismanager = in.readInt();
            this.status = in.readInt();
            this.roles = in.readString();
            this.version_no = in.readString();
            this.machine_sn = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.deleted_at = in.readString();
        }

        public static final Creator<MerchantDTO> CREATOR = new Creator<MerchantDTO>() {
            @Override
            public MerchantDTO createFromParcel(Parcel source) {
                return new MerchantDTO(source);
            }

            @Override
            public MerchantDTO[] newArray(int size) {
                return new MerchantDTO[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass paging state goes first because the Parcel constructor calls super(in) before
        // reading data and merchant. Keeping these orders matched is what lets the two sides line
        // up.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
        // writeParcelable also records the class name, which readParcelable resolves below with
        // MerchantDTO's class loader. A null merchant is written and read back as null.
        dest.writeParcelable(this.merchant, flags);
    }

    public MerchantUserListBean() {
    }

    protected MerchantUserListBean(Parcel in) {
        super(in);
        // Rebuilds the list through MerchantUser.CREATOR, which calls the protected Parcel
        // constructor once per element.
        this.data = in.createTypedArrayList(MerchantUser.CREATOR);
        this.merchant = in.readParcelable(MerchantDTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<MerchantUserListBean> CREATOR = new Parcelable.Creator<MerchantUserListBean>() {
        @Override
        public MerchantUserListBean createFromParcel(Parcel source) {
            return new MerchantUserListBean(source);
        }

        @Override
        public MerchantUserListBean[] newArray(int size) {
            return new MerchantUserListBean[size];
        }
    };


    /**
     * Lists the users of the current shop. The map carries a single shop_id entry, taken from
     * AppHelper.getShopId() at call time. The result comes back as a MerchantUserListBean from the
     * same getMerchantUser endpoint that getMerchantUserList uses.
     */
    public static void getShopUserList(ResponseFlowable<MerchantUserListBean>
                                               observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", AppHelper.getShopId());
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).
                getMerchantUser(map), observer);
    }


    /**
     * Uses the same endpoint as getShopUserList, but the query map comes entirely from the
     * caller's MachineParams.User, so any shop filter has to be present in that map.
     */
    public static void getMerchantUserList(MachineParams.User params, ResponseFlowable<MerchantUserListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).
                getMerchantUser(params.getParams()), observer);
    }

    /**
     * Sends the MachineParams.Add map to addMerchantUser. The observer receives an EmptyEntity
     * rather than any user data.
     */
    public static void addMerchantUser(MachineParams.Add addParams, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).
                        addMerchantUser(addParams.getParams()),
                observer);
    }


}

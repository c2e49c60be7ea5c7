/*
 * Models one page of merchant users from the server and sends the requests that fetch or add them.
 * MerchantUserListBean extends PageBean with a list of DataDTO user rows and one MerchantDTO. All
 * three types are Parcelable: each writes its fields to a Parcel in a fixed order, and its Parcel
 * constructor reads them back in that same order, so the two must change together. The static
 * methods build request parameters, call RetroFactory, and pass the result through one shared Rx
 * chain to the caller's observer. Two of them call the same getMerchantUser endpoint with
 * different parameter maps.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.MerchantParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantUserListBean extends PageBean {

    /**
     * User rows of this page. The field is null until it is set or read from a parcel, and
     * writeTypedList paired with createTypedArrayList turns a null list back into null.
     */
    private List<DataDTO> data;
    /**
     * The merchant account the users belong to. writeParcelable records the class name, so
     * readParcelable needs MerchantDTO's class loader to rebuild it.
     */
    private MerchantDTO merchant;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public MerchantDTO getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantDTO merchant) {
        this.merchant = merchant;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The PageBean fields go first, because the Parcel constructor calls super(in) before it
        // reads data and merchant; changing this order would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
        dest.writeParcelable(this.merchant, flags);
    }

    /**
     * Overwrites data and merchant from the parcel's current position, reading the list first and
     * then the merchant. It reads no PageBean fields, so source must already be past them.
     */
    public void readFromParcel(Parcel source) {
        this.data = source.createTypedArrayList(DataDTO.CREATOR);
        this.merchant = source.readParcelable(MerchantDTO.class.getClassLoader());
    }

    public MerchantUserListBean() {
    }

    /**
     * Used by CREATOR. The base fields, the user list and the merchant are read in exactly the
     * order writeToParcel wrote them.
     */
    protected MerchantUserListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(DataDTO.CREATOR);
        this.merchant = in.readParcelable(MerchantDTO.class.getClassLoader());
    }

    /**
     * Parcel and Bundle use this to rebuild single instances and arrays. It delegates to the
     * protected Parcel constructor.
     */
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

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Asks for the users of the current shop. The only parameter is shop_id, taken from
     * DataHelper.getShopId() and turned into a String by concatenating it with an empty string, so
     * 12 is sent as "12".
     */
    public static void getShopUserList(ResponseObserver<MerchantUserListBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", "" + DataHelper.getShopId());
        // doOnSubscribe tells the observer the request has started. The lifecycle, scheduler and
        // error transformers then apply in that order, and each result goes to observer.response
        // or, on error, to observer.errorResponse.
        RetroFactory.getInstance().getMerchantUser(map)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Calls the same endpoint as getShopUserList, but the whole parameter map comes from
     * user.getMapParams(), so user must not be null.
     */
    public static void getMerchantUserList(MerchantParams.User user, ResponseObserver<MerchantUserListBean> observer) {
        RetroFactory.getInstance().getMerchantUser(user.getMapParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }


    /**
     * Sends the map from add.getMapParams() to the add endpoint. The observer is a
     * ResponseNoDataObserver, so the success path carries no user list.
     */
    public static void addMerchantUser(MerchantParams.Add add, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().addMerchantUser(add.getMapParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }


    /**
     * One user row. The public fields mirror the server's keys, and only some of them have
     * accessors.
     */
    public static class DataDTO implements Parcelable {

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
         * A selection flag kept only in memory. writeToParcel does not write it, so a row rebuilt
         * from a parcel starts unchecked.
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

        /**
         * Writes three ints followed by ten Strings. readFromParcel and the Parcel constructor
         * read the same sequence, so adding a field means changing all three places.
         */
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
         * Refills this existing instance in place, using the same order as the Parcel constructor.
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

        public DataDTO() {
        }

        protected DataDTO(Parcel in) {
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

        public static final Parcelable.Creator<DataDTO> CREATOR = new Parcelable.Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel source) {
                return new DataDTO(source);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };
    }


    /**
     * The merchant account that owns the listed users.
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

        /**
         * Writes in this order: id, four Strings, the ints idtype, ismanager and status, then six
         * Strings. The reads below mirror this interleaving exactly.
         */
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
         * Overwrites this instance from the parcel, using the field order written above.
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

        /**
         * Used by CREATOR. Reading an int where a String was written, or the reverse, would
         * misalign every later field.
         */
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

        public static final Parcelable.Creator<MerchantDTO> CREATOR = new Parcelable.Creator<MerchantDTO>() {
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



}

package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.MerchantParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 加盟商管理
 */

public class MerchantsListBean extends PageBean {

    /**
     * The list is parcelled with writeList/readList rather than a typed list. Each element carries
     * its class name.
     */
    private List<MerchantsBean> data;

    public List<MerchantsBean> getData() {
        return data;
    }

    public void setData(List<MerchantsBean> data) {
        this.data = data;
    }

    /**
     * The PageBean fields come first to match the super(in) call in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each element is written with its class name. A null list is written as -1.
        dest.writeList(this.data);
    }

    /**
     * Only this Parcel constructor is declared, so Java supplies no no-arg constructor for
     * MerchantsListBean.
     */
    protected MerchantsListBean(Parcel in) {
        super(in);
        // readList fills an existing list, so one is allocated first. A null list written by
        // writeToParcel therefore comes back as an empty list, not null.
        this.data = new ArrayList<MerchantsBean>();
        in.readList(this.data, MerchantsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MerchantsListBean> CREATOR = new Parcelable.Creator<MerchantsListBean>() {
        @Override
        public MerchantsListBean createFromParcel(Parcel source) {
            return new MerchantsListBean(source);
        }

        @Override
        public MerchantsListBean[] newArray(int size) {
            return new MerchantsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One merchant row. The parcel order is id, name, founderid, six Strings (founder through
     * customer_manager), shopnum, staffnum, created_at, updated_at. idtype and
     * customer_manager_uid are Strings in this class.
     */
    public static class MerchantsBean implements Parcelable {

        private int id;
        private String name;
        private int founderid;
        private String founder;
        private String phone;
        private String idtype;
        private String idcard;
        private String customer_manager_uid;
        private String customer_manager;
        private int shopnum;
        private int staffnum;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFounderid() {
            return founderid;
        }

        public void setFounderid(int founderid) {
            this.founderid = founderid;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdtype() {
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getCustomer_manager_uid() {
            return customer_manager_uid;
        }

        public void setCustomer_manager_uid(String customer_manager_uid) {
            this.customer_manager_uid = customer_manager_uid;
        }

        public String getCustomer_manager() {
            return customer_manager;
        }

        public void setCustomer_manager(String customer_manager) {
            this.customer_manager = customer_manager;
        }

        public int getShopnum() {
            return shopnum;
        }

        public void setShopnum(int shopnum) {
            this.shopnum = shopnum;
        }

        public int getStaffnum() {
            return staffnum;
        }

        public void setStaffnum(int staffnum) {
            this.staffnum = staffnum;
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

        /**
         * Any change here must be mirrored in MerchantsBean(Parcel). Reads are positional, so a
         * swapped int and String corrupts every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.founderid);
            dest.writeString(this.founder);
            dest.writeString(this.phone);
            dest.writeString(this.idtype);
            dest.writeString(this.idcard);
            dest.writeString(this.customer_manager_uid);
            dest.writeString(this.customer_manager);
            dest.writeInt(this.shopnum);
            dest.writeInt(this.staffnum);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
        }

        public MerchantsBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes.
         */
        protected MerchantsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.founderid = in.readInt();
            this.founder = in.readString();
            this.phone = in.readString();
            this.idtype = in.readString();
            this.idcard = in.readString();
            this.customer_manager_uid = in.readString();
            this.customer_manager = in.readString();
            this.shopnum = in.readInt();
            this.staffnum = in.readInt();
            this.created_at = in.readString();
            this.updated_at = in.readString();
        }

        public static final Parcelable.Creator<MerchantsBean> CREATOR = new Parcelable.Creator<MerchantsBean>() {
            @Override
            public MerchantsBean createFromParcel(Parcel source) {
                return new MerchantsBean(source);
            }

            @Override
            public MerchantsBean[] newArray(int size) {
                return new MerchantsBean[size];
            }
        };
    }


    /**
     * The query map comes from lest.getMap(), not getMapParams() as in the other params classes.
     */
    public static void getMerchantsList(MerchantParams.Lest lest, ResponseObserver<MerchantsListBean> observer) {
        RetroFactory.getInstance().getMerchantsList(lest.getMap())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 创建商户
     *
     * @param build
     * @param observer
     */
    public static void buildMerchants(MerchantParams.Build build, ResponseObserver<MerchantsBean> observer) {
        // Passes the Build object itself rather than a map. The created merchant is delivered as a
        // single MerchantsBean.
        RetroFactory.getInstance().buildMerchants(build)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 获取商户信息
     *
     * @param merchant_id
     * @param observer
     */
    public static void getMerchantsInfo(int merchant_id, ResponseObserver<MerchantsBean> observer) {
        // The merchant id goes to the endpoint as a separate argument.
        RetroFactory.getInstance().getMerchantsInfo(merchant_id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 修改商户信息
     *
     * @param merchant_id
     * @param observer
     */
    public static void changeMerchants(int merchant_id, MerchantParams.Update update, ResponseObserver<MerchantsBean> observer) {
        // The target merchant is chosen by merchant_id, and the changed fields come from update.
        RetroFactory.getInstance().changeMerchants(merchant_id, update)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}

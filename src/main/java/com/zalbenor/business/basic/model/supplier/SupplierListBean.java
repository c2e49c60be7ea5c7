/*
 * Holds one page of SupplierBean records and collects the static calls that list, fetch, create
 * and update suppliers and fetch supplier arrears. Every call except getSuppliers2 takes its shop
 * id from AppHelper.getShopId() and uses a PaymentService proxy. Those calls attach the same Rx
 * chain (subscribe hook, scheduler, lifecycle binding from listener.lifecycle(), ResponseError
 * exception mapping) and deliver results to the listener's response or errorResponse.
 * getSuppliers2 instead uses DataService with a ShopBean's id and merchant id and hands off to
 * RxHelper.subscribe. Parcel support on the list covers only the supplier list itself, while
 * SupplierBean's writeToParcel and Parcel constructor share one fixed field order.
 */
package com.zalbenor.business.basic.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.DataService;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SupplierParams;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

public class SupplierListBean extends PageBean implements Parcelable{
    private List<SupplierBean> data;

    public List<SupplierBean> getData() {
        return data;
    }

    public void setData(List<SupplierBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written, with no PageBean fields, so SupplierListBean(Parcel) reads
        // back just the list; the two must change together.
        dest.writeTypedList(this.data);
    }

    /**
     * Returns the argument untouched when it is non-null. For null it returns a fresh SupplierBean
     * whose only set field is the fixed name literal, so id and the other ints are 0 and the other
     * strings are null.
     */
    public static SupplierBean optSupplierModel(SupplierBean supplier) {
        if (supplier == null) {
            supplier = new SupplierBean();
            supplier.setName("默认供应商");
        }
        return supplier;
    }

    /**
     * One supplier record as the server sends it and as it is passed by Parcel. Money amounts such
     * as ini_arrears and arrears stay strings, while ids, flags and region codes are ints.
     */
    public static class SupplierBean implements Parcelable{

        private int id;
        private int merchant_id;
        private int shop_id;
        /**
         * An int flag. getSupplierDefault requests suppliers with the matching query parameter set
         * to 1.
         */
        private int is_default;

        /**
         * Returns the upper-cased first character of pinyin_abbr when it is an ASCII letter A to Z
         * (65 to 90), otherwise "#". For example, "zgs" gives "Z", while "9ab" or an empty or null
         * abbreviation gives "#".
         */
        public String getFirstLetter(){
            if(!StringUtils.isEmpty(pinyin_abbr)){
                char f = pinyin_abbr.toUpperCase().charAt(0);
                if(f>=65&&f<=90){
                    return String.valueOf(f);
                }
            }
            return "#";
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        private String name;
        private String pinyin;
        /**
         * Source of getFirstLetter; only its first character is used.
         */
        private String pinyin_abbr;

        private int last_sale_paytype;
        private int last_return_paytype;

        private int province_sn;
        private int city_sn;
        private int district_sn;
        private String region_name;

        private String address;
        private String contact;
        private String mobile;
        private String remark;
        private int discount;
        private String ini_arrears;
        private String arrears;
        private int sort;
        private String lasttrade_at;
        private String created_at;
        private String updated_at;
        private int status;
        private int un_send_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getPinyin_abbr() {
            return pinyin_abbr;
        }

        public void setPinyin_abbr(String pinyin_abbr) {
            this.pinyin_abbr = pinyin_abbr;
        }

        public int getLast_sale_paytype() {
            return last_sale_paytype;
        }

        public void setLast_sale_paytype(int last_sale_paytype) {
            this.last_sale_paytype = last_sale_paytype;
        }

        public int getLast_return_paytype() {
            return last_return_paytype;
        }

        public void setLast_return_paytype(int last_return_paytype) {
            this.last_return_paytype = last_return_paytype;
        }

        public int getProvince_sn() {
            return province_sn;
        }

        public void setProvince_sn(int province_sn) {
            this.province_sn = province_sn;
        }

        public int getCity_sn() {
            return city_sn;
        }

        public void setCity_sn(int city_sn) {
            this.city_sn = city_sn;
        }

        public int getDistrict_sn() {
            return district_sn;
        }

        public void setDistrict_sn(int district_sn) {
            this.district_sn = district_sn;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }


        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getIni_arrears() {
            return ini_arrears;
        }

        public void setIni_arrears(String ini_arrears) {
            this.ini_arrears = ini_arrears;
        }

        public String getArrears() {
            return arrears;
        }

        public void setArrears(String arrears) {
            this.arrears = arrears;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLasttrade_at() {
            return lasttrade_at;
        }

        public void setLasttrade_at(String lasttrade_at) {
            this.lasttrade_at = lasttrade_at;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUn_send_num() {
            return un_send_num;
        }

        public void setUn_send_num(int un_send_num) {
            this.un_send_num = un_send_num;
        }

        public SupplierBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order must match SupplierBean(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.is_default);
            dest.writeString(this.pinyin);
            dest.writeString(this.pinyin_abbr);
            dest.writeString(this.name);
            dest.writeInt(this.last_sale_paytype);
            dest.writeInt(this.last_return_paytype);
            dest.writeInt(this.province_sn);
            dest.writeInt(this.city_sn);
            dest.writeInt(this.district_sn);
            dest.writeString(this.region_name);
            dest.writeString(this.address);
            dest.writeString(this.contact);
            dest.writeString(this.mobile);
            dest.writeString(this.remark);
            dest.writeInt(this.discount);
            dest.writeString(this.ini_arrears);
            dest.writeString(this.arrears);
            dest.writeInt(this.sort);
            dest.writeString(this.lasttrade_at);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeInt(this.status);
            dest.writeInt(this.un_send_num);
        }

        /**
         * A new field needs its read added here at the same position as its write; a mismatch
         * shifts every later field to the wrong value.
         */
        protected SupplierBean(Parcel in) {
            this.id = in.readInt();
            this.merchant_id = in.readInt();
            this.shop_id = in.readInt();
            this.is_default = in.readInt();
            this.pinyin = in.readString();
            this.pinyin_abbr = in.readString();
            this.name = in.readString();
            this.last_sale_paytype = in.readInt();
            this.last_return_paytype = in.readInt();
            this.province_sn = in.readInt();
            this.city_sn = in.readInt();
            this.district_sn = in.readInt();
            this.region_name = in.readString();
            this.address = in.readString();
            this.contact = in.readString();
            this.mobile = in.readString();
            this.remark = in.readString();
            this.discount = in.readInt();
            this.ini_arrears = in.readString();
            this.arrears = in.readString();
            this.sort = in.readInt();
            this.lasttrade_at = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.status = in.readInt();
            this.un_send_num = in.readInt();
        }

        /**
         * Used by SupplierListBean(Parcel), through createTypedArrayList, to rebuild each
         * supplier.
         */
        public static final Creator<SupplierBean> CREATOR = new Creator<SupplierBean>() {
            @Override
            public SupplierBean createFromParcel(Parcel source) {
                return new SupplierBean(source);
            }

            @Override
            public SupplierBean[] newArray(int size) {
                return new SupplierBean[size];
            }
        };
    }

    /**
     * Implicitly runs PageBean's no-arg constructor, so paging fields keep whatever that
     * constructor sets; only the list is restored from the Parcel.
     */
    protected SupplierListBean(Parcel in) {
        this.data = in.createTypedArrayList(SupplierBean.CREATOR);
    }


    /**
     * Sends the query map from p.getParam(); the shop id path argument comes from AppHelper, not
     * from p.
     */
    public static void getSuppliers(SupplierParams.Lest p, ResponseObserver<SupplierListBean> listener) {
        RetroFactory.custom(PaymentService.class).getSuppliers(AppHelper.getShopId(), p.getParam())
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }
    /**
     * shop must be non-null. Its merchant id is sent as a string alongside get.getParams().
     */
    public static void getSuppliers2(ShopBean shop, SupplierParams.Get get, ResponseObserver<SupplierListBean> listener) {
        RxHelper.subscribe(RetroFactory.custom(DataService.class).getSuppliers(shop.getId(), get.getParams(), String.valueOf(shop.getMerchant_id())), listener);
    }

    /**
     * Only the shop id is sent; the listener receives a SupplierArrears holding the arrears and
     * pre_pay strings.
     */
    public static void getSuppliersArrears(ResponseObserver<SupplierArrears> listener) {
        RetroFactory.custom(PaymentService.class).getSuppliersArrears(AppHelper.getShopId())
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }

    /**
     * Creates a supplier from add.getParams(); the listener receives the returned SupplierBean.
     */
    public static void addSupplier(SupplierParams.Add add, ResponseObserver<SupplierBean> listener) {
        RetroFactory.custom(PaymentService.class).addSupplier(AppHelper.getShopId(), add.getParams())
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }
    /**
     * Takes the same parameter object as addSupplier, plus the supplier id passed as a separate
     * path argument.
     */
    public static void updateSupplier(int id, SupplierParams.Add add, ResponseObserver<SupplierBean> listener) {
        RetroFactory.custom(PaymentService.class).updateSupplier(AppHelper.getShopId(), id, add.getParams())
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }

    /**
     * Loads a single supplier by id for the shop from AppHelper.
     */
    public static void getSupplier(int id, ResponseObserver<SupplierBean> listener) {
        RetroFactory.custom(PaymentService.class).getSupplier(AppHelper.getShopId(), id)
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }

    /**
     * Builds its own query instead of taking one: shop id from AppHelper, is_default 1, page 1 and
     * 10 per page. The shop id set on lest is then read back for the path argument, so the request
     * matches what getSuppliers would send with the same parameters.
     */
    public static void getSupplierDefault(ResponseObserver<SupplierListBean> listener) {
        SupplierParams.Lest lest = new SupplierParams.Lest();
        lest.setShopId(AppHelper.getShopId());
        lest.setIs_default(1);
        lest.setPage(1);
        lest.setPerpage(10);

        RetroFactory.custom(PaymentService.class).getSuppliers(lest.getShopId(), lest.getParam())
                .doOnSubscribe(listener::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(listener.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(listener::response, listener::errorResponse);
    }


    /**
     * Rebuilds through the Parcel constructor, which restores only the data list.
     */
    public static final Creator<SupplierListBean> CREATOR = new Creator<SupplierListBean>() {
        public SupplierListBean createFromParcel(Parcel source) {
            return new SupplierListBean(source);
        }

        public SupplierListBean[] newArray(int size) {
            return new SupplierListBean[size];
        }
    };
}

/*
 * Holds a page of suppliers and issues the supplier requests: lists, the default-supplier list,
 * arrears, add, update and fetch by id. All but one request method take the shop id from
 * DataHelper and run the same Rx chain: notify the observer on subscribe, apply RxUtils's
 * scheduler transformer, bind to the observer's lifecycle, map errors through ResponseError, then
 * call observer.response or observer.errorResponse. The ShopBean overload of getSuppliers takes
 * both ids from its argument, observes on the trampoline scheduler and returns its Disposable.
 * SupplierBean is the parcelable row type.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SupplierListBean extends PageBean implements Parcelable {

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
        dest.writeTypedList(this.data);
    }
    /**
     * Returns bean unchanged when it is non-null. For null it builds a new SupplierBean with only
     * the fixed name set, so id and the other ints are 0 and the other strings are null. The
     * caller always gets a non-null bean.
     */
    public static SupplierBean optSupplierBean(SupplierBean bean) {
        if (bean == null) {
            bean = new SupplierBean();
            bean.setName("默认供应商");
        }
        return bean;
    }

    /**
     * Called only through CREATOR; it reads back the single list that writeToParcel wrote.
     */
    protected SupplierListBean(Parcel in) {
        this.data = in.createTypedArrayList(SupplierBean.CREATOR);
    }

    public static final Parcelable.Creator<SupplierListBean> CREATOR = new Parcelable.Creator<SupplierListBean>() {
        @Override
        public SupplierListBean createFromParcel(Parcel source) {
            return new SupplierListBean(source);
        }

        @Override
        public SupplierListBean[] newArray(int size) {
            return new SupplierListBean[size];
        }
    };

    /**
     * The Disposable from subscribe is not returned, so the caller cannot cancel the request
     * directly. Its end is tied to observer.lifecycle() through bindToLifecycle.
     */
    public static void getSuppliers(SupplierParams.Lest get, ResponseObserver<SupplierListBean> observer) {
        int shopId = DataHelper.getShopId();
        Map<String, String> map = get.getParam();
        RetroFactory.getInstance()
                .getSuppliers(shopId, map)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }
    /**
     * Unlike the other overload, the ids come from shopBean, which must not be null, and the
     * merchant id is sent as a string. observeOn(Schedulers.trampoline()) replaces the scheduler
     * transformer, so results arrive on the thread that emits them instead of being moved to
     * another thread. The query map comes from SupplierParams.Get.getParams(), not
     * Lest.getParam(). The Disposable is returned so the caller can cancel.
     */
    public static Disposable getSuppliers(ShopBean shopBean, SupplierParams.Get get, ResponseObserver<SupplierListBean> observer) {
        int shopId = shopBean.getId();
        int merchantId = shopBean.getMerchant_id();
        Map<String, String> map = get.getParams();
        return RetroFactory.getInstance()
                .getSuppliers(shopId, map,String.valueOf(merchantId))
                .doOnSubscribe(observer::doOnSubscribe)
                .observeOn(Schedulers.trampoline())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer()).subscribe(observer::response,observer::errorResponse);
    }
    /**
     * Same chain as getSuppliers but with no query map: only the shop id is sent, and the observer
     * receives a SupplierArrears.
     */
    public static void getSuppliersArrears(ResponseObserver<SupplierArrears> observer) {
        int shopId = DataHelper.getShopId();
        RetroFactory.getInstance()
                .getSuppliersArrears(shopId).doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }

    /**
     * Sends the fields from add.getParams(); the observer receives the supplier the server
     * returns.
     */
    public static void addSupplier(SupplierParams.Add add, ResponseObserver<SupplierBean> observer) {
        int shopId = DataHelper.getShopId();
        Map<String, String> map = add.getParams();
        RetroFactory.getInstance()
                .addSupplier(shopId,  map)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }

    /**
     * sid picks the supplier to change. The body is built by the same SupplierParams.Add.getParams
     * used by addSupplier.
     */
    public static void updateSupplier(int sid, SupplierParams.Add add, ResponseObserver<SupplierBean> observer) {
        int shopId = DataHelper.getShopId();
        Map<String, String> map = add.getParams();
        RetroFactory.getInstance()
                .updateSupplier(shopId, sid, map)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }

    /**
     * Fetches one supplier by sid within the current shop.
     */
    public static void getSupplier(int sid, ResponseObserver<SupplierBean> observer) {
        int shopId = DataHelper.getShopId();
        RetroFactory.getInstance()
                .getSupplier(shopId, sid)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }
    /**
     * Builds a fixed query instead of taking one: is_default 1, page 1, 10 per page. It then calls
     * the same endpoint as getSuppliers(Lest). The shop id is set on lest and read back, so the
     * path uses the same value lest holds.
     */
    public static void getSupplierDefault(ResponseObserver<SupplierListBean> observer) {
        SupplierParams.Lest lest = new SupplierParams.Lest();
        lest.setShopId(DataHelper.getShopId());
        lest.setIs_default(1);
        lest.setPage(1);
        lest.setPerpage(10);
        int shopId = lest.getShopId();
        Map<String, String> map = lest.getParam();
        RetroFactory.getInstance()
                .getSuppliers(shopId, map)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }
    /**
     * One supplier row. Int fields stay 0 and strings stay null until set.
     */
    public static class SupplierBean implements Parcelable {
        private int id;
        private int merchant_id;
        private int shop_id;
        /**
         * getSupplierDefault asks the server for suppliers with this flag set to 1.
         */
        private int is_default;
        private String name;
        private String pinyin;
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

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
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
        /**
         * Reads only pinyin_abbr, taking its first character in upper case. For example, "zs"
         * gives "Z", while "3d", an empty string or null gives "#".
         */
        public String getFirstLetter() {
            // A--Z
            if (!StringUtils.isEmpty(pinyin_abbr)) {
                char c = pinyin_abbr.toUpperCase().charAt(0);
                // 65 and 90 are the ASCII codes of 'A' and 'Z', so digits, punctuation and
                // non-Latin characters fall through to "#".
                if (c >= 65 && c <= 90) {
                    return String.valueOf(c);
                }
            }
            return "#";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.is_default);
            // pinyin and pinyin_abbr come before name, not in declaration order.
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
        }

        public SupplierBean() {
        }

        /**
         * Ints and strings are read in exactly the order they were written. Moving one read shifts
         * every later field, and swapping two reads of the same type fills the wrong fields
         * without any error.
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
        }

        /**
         * SupplierListBean's createTypedArrayList uses this to rebuild each row of the list.
         */
        public static final Parcelable.Creator<SupplierBean> CREATOR = new Parcelable.Creator<SupplierBean>() {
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

}

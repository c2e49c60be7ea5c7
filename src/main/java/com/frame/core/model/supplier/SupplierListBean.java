/*
 * Holds one page of supplier records returned by the server, along with the static calls that
 * fetch, create and edit them. SupplierListBean adds a list of SupplierBean rows to the paging
 * data of PageBean. Both classes can be flattened into an Android Parcel, and each writeToParcel
 * must emit fields in exactly the order its Parcel constructor reads them back. Each static
 * request method obtains an API interface from RetroFactory and builds the call, mostly keyed by
 * the shop id from AppHelper. It then hands the call with the caller's ResponseFlowable to
 * RxHelper.subscribe, so results reach the caller through that subscriber rather than as return
 * values.
 */
package com.frame.core.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.StringUtils;

import java.util.List;

/**
 * @Description: 供应商列表JavaBean
 */
public class SupplierListBean extends PageBean {

    /**
     * Rows of the current page; null until setData is called or when a null list was parcelled, so
     * callers of getData should allow for that.
     */
    private List<SupplierBean> data;

    public List<SupplierBean> getData() {
        return data;
    }

    public void setData(List<SupplierBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PageBean's fields go first and the list after; the Parcel constructor reads in this same
        // order, so adding a field in one place but not the other shifts every later read.
        super.writeToParcel(dest, flags);
        // writeTypedList records the size, or a null marker, and then each row through
        // SupplierBean.writeToParcel; createTypedArrayList with SupplierBean.CREATOR undoes it.
        dest.writeTypedList(this.data);
    }

    public SupplierListBean() {
    }

    /**
     * A single supplier record; its Parcel layout is fixed by writeToParcel and the Parcel
     * constructor, not by the order in which the fields are declared.
     */
    public static class SupplierBean implements Parcelable {
        //供应商id
        private int id;
        //商户id
        private int merchant_id;
        //店铺id
        private int shop_id;
        //仓库id
        private int warehouse_id;
        //是否是系统默认:0用户增加的,1:系统默认
        private int is_default;
        //供应商名称
        private String name;
        //拼音索引
        private String pinyin;
        //拼音简称
        private String pinyin_abbr;
        //上次销售结算方式   [0,1,2,3,4,5]
        private int last_sale_paytype;
        //上次销售退货结算方式   [0,1,2,3,4,5]
        private int last_return_paytype;
        //省代码
        private String province_sn;
        //市代码
        private String city_sn;
        //地区代码
        private String district_sn;
        //地区全称
        private String region_name;
        //联系地址
        private String address;
        //联系人
        private String contact;
        //手机
        private String mobile;
        //备注
        private String remark;
        //折扣率%
        private int discount;
        //期初欠款
        private String ini_arrears;
        //剩余欠款
        private String arrears;
        //排序，值越大排前面
        private int sort;
        //累计到货
        private double un_send_num;
        //最后交易时间
        private String lasttrade_at;
        //创建时间
        private String created_at;
        //更新时间
        private String updated_at;
        //状态 [-1,1]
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

        /**
         * Only a getter exists; within this class warehouse_id is assigned only when reading from
         * a Parcel.
         */
        public int getWarehouse_id() {
            return warehouse_id;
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

        public String getProvince_sn() {
            return province_sn;
        }

        public void setProvince_sn(String province_sn) {
            this.province_sn = province_sn;
        }

        public String getCity_sn() {
            return city_sn;
        }

        public void setCity_sn(String city_sn) {
            this.city_sn = city_sn;
        }

        public String getDistrict_sn() {
            return district_sn;
        }

        public void setDistrict_sn(String district_sn) {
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public double getUn_send_num() {
            return un_send_num;
        }

        public void setUn_send_num(double un_send_num) {
            this.un_send_num = un_send_num;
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
         * @Description: 由于后台返回的数据可能存在非首字符不是英文字符或者为空的现象，所以会重新做些判断，避免崩溃出现
         */
        public String getFirstLetter() {
            // The abbreviation is used only when StringUtils.isEmpty reports it non-empty, so
            // charAt(0) has a character to read.
            if (!StringUtils.isEmpty(pinyin_abbr)) {
                // Only the first character is upper-cased and tested: for "zgs" it yields 'Z',
                // while "3m" yields '3', which fails the range check.
                char index = pinyin_abbr.toUpperCase().charAt(0);
                // Accepts only the 26 Latin capitals; digits, symbols and non-Latin letters fall
                // through to "#".
                if (index >= 'A' && index <= 'Z') {
                    return String.valueOf(index);
                }
            }
            // Shared bucket for empty abbreviations and any first character outside A to Z, so
            // "3m" gives "#".
            return "#";
        }

        public SupplierBean() {
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is id, merchant_id, shop_id, warehouse_id, is_default, pinyin,
            // pinyin_abbr, un_send_num and only then name; the Parcel constructor reads in exactly
            // this sequence, so an added or moved field must change both methods together.
            dest.writeInt(this.id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.warehouse_id);
            dest.writeInt(this.is_default);
            dest.writeString(this.pinyin);
            dest.writeString(this.pinyin_abbr);
            // un_send_num is written as a double between the pinyin strings and name, out of
            // declaration order; reading it at any other position would misalign every field after
            // it.
            dest.writeDouble(this.un_send_num);
            dest.writeString(this.name);
            dest.writeInt(this.last_sale_paytype);
            dest.writeInt(this.last_return_paytype);
            dest.writeString(this.province_sn);
            dest.writeString(this.city_sn);
            dest.writeString(this.district_sn);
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

        /**
         * Restores a row by reading values in the same order writeToParcel wrote them; reads are
         * positional, so any mismatch assigns values to the wrong fields.
         */
        protected SupplierBean(Parcel in) {
            this.id = in.readInt();
            this.merchant_id = in.readInt();
            this.shop_id = in.readInt();
            this.warehouse_id = in.readInt();
            this.is_default = in.readInt();
            this.pinyin = in.readString();
            this.pinyin_abbr = in.readString();
            this.un_send_num = in.readDouble();
            this.name = in.readString();
            this.last_sale_paytype = in.readInt();
            this.last_return_paytype = in.readInt();
            this.province_sn = in.readString();
            this.city_sn = in.readString();
            this.district_sn = in.readString();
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
         * Used by createTypedArrayList in the outer class's Parcel constructor to rebuild each
         * row.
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

    //确保存在一个默认供应商
    public static SupplierBean optSupplierModel(SupplierBean model) {
        // A null input is replaced by a new row whose numeric fields are all zero, id included,
        // and whose name is the fixed label; a non-null input is returned unchanged, so callers
        // never receive null.
        if (model == null) {
            model = new SupplierBean();
            model.setName("默认供应商");
        }

        return model;
    }

    /**
     * Reads PageBean's part first, matching writeToParcel, then rebuilds the rows; a list written
     * as null comes back as null.
     */
    protected SupplierListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(SupplierBean.CREATOR);
    }

    /**
     * Lets Android rebuild a whole page of suppliers, paging data and rows together, from a
     * Parcel.
     */
    public static final Creator<SupplierListBean> CREATOR = new Creator<SupplierListBean>() {
        @Override
        public SupplierListBean createFromParcel(Parcel source) {
            return new SupplierListBean(source);
        }

        @Override
        public SupplierListBean[] newArray(int size) {
            return new SupplierListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    //获得供应商列表
    public static void getSuppliers(SupplierParams.Get model, ResponseFlowable<SupplierListBean> subscriber) {
        //调用对应服务器的数据API
        PaymentApi api = RetroFactory.custom(PaymentApi.class);
        // The shop comes from AppHelper.getShopId() at call time rather than from a parameter, so
        // the list follows the shop the app currently holds; query values come from
        // model.getParams().
        RxHelper.subscribe(api.getSuppliers(AppHelper.getShopId(), model.getParams()), subscriber);
    }

    //按指定店铺获得供应商列表
    public static void getSuppliers2(ShopBean shop, SupplierParams.Get model, ResponseFlowable<SupplierListBean> subscriber) {
        //调用对应服务器的数据API
        DataApi api = RetroFactory.custom(DataApi.class);
        // Unlike getSuppliers, this goes through DataApi and uses the given shop's id, so it can
        // list suppliers of a shop other than the current one; a null shop fails here with a
        // NullPointerException before any request is built.
        RxHelper.subscribe(api.getSuppliers(shop.getId(), model.getParams()), subscriber);
    }

    //新增供应商
    public static void addSupplier(SupplierParams.Add model, ResponseFlowable<SupplierBean> subscriber) {
        //调用对应服务器的数据API
        PaymentApi api = RetroFactory.custom(PaymentApi.class);
        // Creates the supplier under the current shop; the reply reaches the subscriber as a
        // single SupplierBean.
        RxHelper.subscribe(api.addSupplier(AppHelper.getShopId(), model.getParams()), subscriber);
    }

    //编辑供应商
    public static void updateSupplier(int sid, SupplierParams.Add model, ResponseFlowable<SupplierBean> subscriber) {
        //调用对应服务器的数据API
        PaymentApi api = RetroFactory.custom(PaymentApi.class);
        // On pad builds the request body comes from getUpdateParams(), elsewhere from getParams(),
        // so the two form factors can send different field sets for the same supplier id sid.
        if (BaseApplication.isPad()) {
            RxHelper.subscribe(api.updateSupplier(AppHelper.getShopId(), sid, model.getUpdateParams()), subscriber);
        } else {
            RxHelper.subscribe(api.updateSupplier(AppHelper.getShopId(), sid, model.getParams()), subscriber);
        }
    }

    //获得供应商
    public static void getSupplier(int sid, ResponseFlowable<SupplierBean> subscriber) {
        //调用对应服务器的数据API
        PaymentApi api = RetroFactory.custom(PaymentApi.class);
        // Fetches one supplier by sid within the current shop.
        RxHelper.subscribe(api.getSupplier(AppHelper.getShopId(), sid), subscriber);
    }

    //获得默认供应商
    public static void getSupplierDefault(ResponseFlowable<SupplierBean> subscriber) {
        //调用对应服务器的数据API
        PaymentApi api = RetroFactory.custom(PaymentApi.class);
        // Asks the server for the current shop's default supplier; optSupplierModel covers the
        // local case where no supplier object is at hand.
        RxHelper.subscribe(api.getSupplierDefault(AppHelper.getShopId()), subscriber);
    }
}

/*
 * Carries one shop's data and settings, and hands shop requests to RxHelper. The fields mirror a
 * server payload: ids, contact details, a set of int switches for printing, sync, online payment
 * and hiding prices or order data, plus nested lists of codes, bank entries and warehouses, a
 * profit-type object and the user's role limits. The class can move between Android components as
 * a Parcelable, and writeToParcel and the Parcel constructor must handle the same fields in the
 * same order. The static methods build a Retrofit API proxy through RetroFactory and subscribe the
 * caller's ResponseFlowable to the returned call, so results arrive only through that observer.
 */
package com.frame.core.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.ShopParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;

public class ShopBean implements Parcelable, Serializable {

    /**
     * Boxed Integer rather than int so a missing id can stay null; it is parcelled with
     * writeValue/readValue, which preserve null.
     */
    private Integer id;
    private Integer merchant_id;
    private String name;
    private String region_name;
    private String address;
    private String created_at;
    private String updated_at;
    private String mobile;
    private String qrcode_url;
    private int print;
    private int print_bank;
    private int order_discount_sync;
    private int title_sync;
    private int online_pay;
    private int only_show_online_code;
    private int is_chinese_billing;
    private int is_return_reminder;
    private int refund_check_month_num;
    private int show_tax_tips;
    private int draft_order_sync;
    private int is_hide_price;
    private int is_hide_discount_price;
    private int is_hide_order_sn;
    private int is_hide_sku_info;
    private String label_header;
    private String email;
    private List<ShopCodeBean> code;
    private List<ShopBankBean> bank;
    private List<ShopWarehouseBean> warehouse;
    private ShopProfitTypeNameBean shop_profit_type_name;
    private ShopUserRolesBean user_roles;
    private int is_warn;

    /**
     * Selection flag, with no matching getter in the server field list; it still travels through
     * the parcel as a single byte.
     */
    private boolean checked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(Integer merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getMobile() {
        // Never returns null: whenever StringUtils.isEmpty reports the stored number as empty, the
        // caller gets "" instead, while the raw field is still what gets parcelled.
        return !StringUtils.isEmpty(mobile) ? mobile : "";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public int getPrint() {
        return print;
    }

    public void setPrint(int print) {
        this.print = print;
    }

    public int getPrint_bank() {
        return print_bank;
    }

    public void setPrint_bank(int print_bank) {
        this.print_bank = print_bank;
    }

    public int getOrder_discount_sync() {
        return order_discount_sync;
    }

    public void setOrder_discount_sync(int order_discount_sync) {
        this.order_discount_sync = order_discount_sync;
    }

    public int getTitle_sync() {
        return title_sync;
    }

    public void setTitle_sync(int title_sync) {
        this.title_sync = title_sync;
    }

    public int getOnline_pay() {
        return online_pay;
    }

    public void setOnline_pay(int online_pay) {
        this.online_pay = online_pay;
    }

    public int getOnly_show_online_code() {
        return only_show_online_code;
    }

    public void setOnly_show_online_code(int only_show_online_code) {
        this.only_show_online_code = only_show_online_code;
    }

    public int getIs_chinese_billing() {
        return is_chinese_billing;
    }

    public void setIs_chinese_billing(int is_chinese_billing) {
        this.is_chinese_billing = is_chinese_billing;
    }

    public int getIs_return_reminder() {
        return is_return_reminder;
    }

    public void setIs_return_reminder(int is_return_reminder) {
        this.is_return_reminder = is_return_reminder;
    }

    public int getRefund_check_month_num() {
        return refund_check_month_num;
    }

    public void setRefund_check_month_num(int refund_check_month_num) {
        this.refund_check_month_num = refund_check_month_num;
    }

    public int getShow_tax_tips() {
        return show_tax_tips;
    }

    public void setShow_tax_tips(int show_tax_tips) {
        this.show_tax_tips = show_tax_tips;
    }

    public int getDraft_order_sync() {
        return draft_order_sync;
    }

    public void setDraft_order_sync(int draft_order_sync) {
        this.draft_order_sync = draft_order_sync;
    }

    public int getIs_hide_price() {
        return is_hide_price;
    }

    public void setIs_hide_price(int is_hide_price) {
        this.is_hide_price = is_hide_price;
    }

    public int getIs_hide_discount_price() {
        return is_hide_discount_price;
    }

    public void setIs_hide_discount_price(int is_hide_discount_price) {
        this.is_hide_discount_price = is_hide_discount_price;
    }

    public int getIs_hide_order_sn() {
        return is_hide_order_sn;
    }

    public void setIs_hide_order_sn(int is_hide_order_sn) {
        this.is_hide_order_sn = is_hide_order_sn;
    }

    public int getIs_hide_sku_info() {
        return is_hide_sku_info;
    }

    public void setIs_hide_sku_info(int is_hide_sku_info) {
        this.is_hide_sku_info = is_hide_sku_info;
    }

    public String getLabel_header() {
        return label_header;
    }

    public void setLabel_header(String label_header) {
        this.label_header = label_header;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<ShopCodeBean> getCode() {
        return code;
    }

    public void setCode(List<ShopCodeBean> code) {
        this.code = code;
    }

    public List<ShopBankBean> getBank() {
        return bank;
    }

    public void setBank(List<ShopBankBean> bank) {
        this.bank = bank;
    }

    public List<ShopWarehouseBean> getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(List<ShopWarehouseBean> warehouse) {
        this.warehouse = warehouse;
    }

    public ShopProfitTypeNameBean getShop_profit_type_name() {
        return shop_profit_type_name;
    }

    public void setShop_profit_type_name(ShopProfitTypeNameBean shop_profit_type_name) {
        this.shop_profit_type_name = shop_profit_type_name;
    }

    public ShopUserRolesBean getUser_roles() {
        return user_roles;
    }

    public void setUser_roles(ShopUserRolesBean user_roles) {
        this.user_roles = user_roles;
    }

    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }

    /**
     * Declared explicitly because the protected Parcel constructor below would otherwise leave the
     * class with no no-argument constructor.
     */
    public ShopBean() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional with no field names, so every write here must match the read
        // at the same position in ShopBean(Parcel); adding, removing or reordering a field on one
        // side only shifts all later values into the wrong fields.
        dest.writeValue(this.id);
        dest.writeValue(this.merchant_id);
        dest.writeString(this.name);
        dest.writeString(this.region_name);
        dest.writeString(this.address);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.mobile);
        dest.writeString(this.qrcode_url);
        dest.writeInt(this.print);
        dest.writeInt(this.print_bank);
        dest.writeInt(this.order_discount_sync);
        dest.writeInt(this.title_sync);
        dest.writeInt(this.online_pay);
        dest.writeInt(this.only_show_online_code);
        dest.writeInt(this.is_chinese_billing);
        dest.writeInt(this.is_return_reminder);
        dest.writeInt(this.refund_check_month_num);
        dest.writeInt(this.show_tax_tips);
        dest.writeInt(this.draft_order_sync);
        dest.writeInt(this.is_hide_price);
        dest.writeInt(this.is_hide_discount_price);
        dest.writeInt(this.is_hide_order_sn);
        dest.writeInt(this.is_hide_sku_info);
        dest.writeString(this.label_header);
        dest.writeString(this.email);
        // Each typed list is written as a count followed by the elements' own writeToParcel
        // output, and is rebuilt with the matching element CREATOR in the constructor; a null list
        // is written as count -1 and comes back as null.
        dest.writeTypedList(this.code);
        dest.writeTypedList(this.bank);
        dest.writeTypedList(this.warehouse);
        // writeParcelable stores the concrete class name before the object, which is why the
        // reader passes a class loader able to find that class.
        dest.writeParcelable(this.shop_profit_type_name, flags);
        dest.writeParcelable(this.user_roles, flags);
        dest.writeInt(this.is_warn);
        // The boolean is encoded as byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel step for step; for example, id and merchant_id are read first with
     * readValue and cast back to Integer, then the seven strings in the same order they were
     * written.
     */
    protected ShopBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.merchant_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.region_name = in.readString();
        this.address = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.mobile = in.readString();
        this.qrcode_url = in.readString();
        this.print = in.readInt();
        this.print_bank = in.readInt();
        this.order_discount_sync = in.readInt();
        this.title_sync = in.readInt();
        this.online_pay = in.readInt();
        this.only_show_online_code = in.readInt();
        this.is_chinese_billing = in.readInt();
        this.is_return_reminder = in.readInt();
        this.refund_check_month_num = in.readInt();
        this.show_tax_tips = in.readInt();
        this.draft_order_sync = in.readInt();
        this.is_hide_price = in.readInt();
        this.is_hide_discount_price = in.readInt();
        this.is_hide_order_sn = in.readInt();
        this.is_hide_sku_info = in.readInt();
        this.label_header = in.readString();
        this.email = in.readString();
        this.code = in.createTypedArrayList(ShopCodeBean.CREATOR);
        this.bank = in.createTypedArrayList(ShopBankBean.CREATOR);
        this.warehouse = in.createTypedArrayList(ShopWarehouseBean.CREATOR);
        this.shop_profit_type_name = in.readParcelable(ShopProfitTypeNameBean.class.getClassLoader());
        this.user_roles = in.readParcelable(ShopUserRolesBean.class.getClassLoader());
        this.is_warn = in.readInt();
        this.checked = in.readByte() != 0;
    }

    /**
     * Android looks this static field up by the name CREATOR to rebuild ShopBean objects from a
     * Parcel; newArray only allocates an array of nulls for the framework to fill.
     */
    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel source) {
            return new ShopBean(source);
        }

        @Override
        public ShopBean[] newArray(int size) {
            return new ShopBean[size];
        }
    };

    /**
     * Returns the shop list as a raw ResponseBody, so parsing it into ShopBean objects is left to
     * the observer.
     */
    public static void getShops(ResponseFlowable<ResponseBody> observable) {
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).getShops(), observable);
    }

    /**
     * Fetches the warehouse list for an explicit shop id, unlike getDepotName, which uses the
     * current shop.
     */
    public static void getDepotNameById(int shopId, ResponseFlowable<List<ShopWarehouseBean>> observable) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getDepotNameList(shopId), observable);
    }

    /**
     * 获取当前店铺对应的仓库
     */
    public static void getDepotName(ResponseFlowable<List<ShopWarehouseBean>> observable) {
        // The shop id comes from AppHelper's current shop; when it is zero or negative no request
        // is made and the observer is never subscribed, so none of its callbacks run. For example,
        // with shop id 0 the call returns silently.
        int shopID = AppHelper.getShopId();
        if (shopID > 0) {
            RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getDepotNameList(shopID), observable);
        }
    }

    /**
     * 商店名称抬头的修改
     */
    public static void updateShopInfo(ShopParams.Title params, ResponseFlowable<EmptyEntity> observable) {
        // Overloaded on the parameter type: passing a ShopParams.Title selects this title update,
        // and a ShopParams.Hide selects the hide-settings version below; both go to
        // ShopApi.updateShopInfo and expect an empty body.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).updateShopInfo(params), observable);
    }

    /**
     * 更新店铺的隐藏设置
     */
    public static void updateShopInfo(ShopParams.Hide params, ResponseFlowable<EmptyEntity> observable) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).updateShopInfo(params), observable);
    }

    /**
     * 编辑店铺抬头
     */
    public static void editLabelHeader(int shop_id, String label_header, ResponseFlowable<ShopBean> observable) {
        // Unlike the updateShopInfo calls, the server reply here is parsed as a ShopBean, so the
        // observer receives the shop data as returned after the edit.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).editLabelHeader(shop_id, label_header), observable);
    }

}

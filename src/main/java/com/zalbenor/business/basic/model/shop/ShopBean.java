/*
 * Holds one shop's record, its integer setting flags, code, bank and warehouse lists, profit type
 * and user role, and carries it between Android components as a Parcel or through Java
 * serialization. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must always change together. Three static helpers start shop requests built
 * from RetroFactory services and pass them with an observer to RxHelper.subscribe. They return
 * nothing, so results reach callers only through that observer: getShops yields a raw
 * ResponseBody, and editLabelHeader and updateShopInfo yield typed entities.
 */
package com.zalbenor.business.basic.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.ShopParams;

import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;

public class ShopBean implements Parcelable, Serializable {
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
    private int draft_order_sync;
    private int is_hide_price;
    private int is_hide_discount_price;
    private int is_hide_order_sn;
    private String label_header;
    private String email;
    private List<ShopCodeBean> code;
    private List<ShopBankBean> bank;
    private List<ShopWarehouseBean> warehouse;
    private ShopProfitTypeNameBean shop_profit_type_name;
    private ShopUserRolesBean user_roles;
    private int is_warn;
    /**
     * Stored and parceled like the server fields, as one byte, so the value survives passing the
     * bean between components.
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

    /**
     * Unlike the other getters, this one substitutes an empty string whenever StringUtils.isEmpty
     * reports the stored number as empty, so callers can display or concatenate the result
     * directly. The field itself still keeps whatever setMobile stored.
     */
    public String getMobile() {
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit constructor, so this explicit one
     * is still needed to build an empty bean. All fields start at their defaults: null references,
     * 0 ints and false.
     */
    public ShopBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. Each write must match the read at the same
        // position in ShopBean(Parcel): for example, qrcode_url is the ninth value written and
        // must be the ninth value read. A new field has to be appended in both places.
        dest.writeInt(this.id);
        dest.writeInt(this.merchant_id);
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
        dest.writeInt(this.draft_order_sync);
        dest.writeInt(this.is_hide_price);
        dest.writeInt(this.is_hide_discount_price);
        dest.writeInt(this.is_hide_order_sn);
        dest.writeString(this.label_header);
        dest.writeString(this.email);
        // Each element is written through its own writeToParcel. The read side rebuilds the list
        // with that element type's CREATOR, so the element type on both sides must match.
        dest.writeTypedList(this.code);
        dest.writeTypedList(this.bank);
        dest.writeTypedList(this.warehouse);
        // writeParcelable records the object's class name before its contents, which is why the
        // read side supplies a class loader that can resolve that class.
        dest.writeParcelable(this.shop_profit_type_name, flags);
        dest.writeParcelable(this.user_roles, flags);
        dest.writeInt(this.is_warn);
        // A boolean is encoded as byte 1 for true and 0 for false, and decoded as any nonzero
        // value meaning true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Used only by CREATOR to rebuild a bean from a parcel. Each read consumes the next value, so
     * skipping or reordering one read shifts every later field.
     */
    protected ShopBean(Parcel in) {
        this.id = in.readInt();
        this.merchant_id = in.readInt();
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
        this.draft_order_sync = in.readInt();
        this.is_hide_price = in.readInt();
        this.is_hide_discount_price = in.readInt();
        this.is_hide_order_sn = in.readInt();
        this.label_header = in.readString();
        this.email = in.readString();
        // createTypedArrayList returns a new ArrayList built with each element type's CREATOR,
        // reading the same number of entries that writeTypedList recorded.
        this.code = in.createTypedArrayList(ShopCodeBean.CREATOR);
        this.bank = in.createTypedArrayList(ShopBankBean.CREATOR);
        this.warehouse = in.createTypedArrayList(ShopWarehouseBean.CREATOR);
        // The nested bean's class loader lets the parcel resolve the class name stored by
        // writeParcelable.
        this.shop_profit_type_name = in.readParcelable(ShopProfitTypeNameBean.class.getClassLoader());
        this.user_roles = in.readParcelable(ShopUserRolesBean.class.getClassLoader());
        this.is_warn = in.readInt();
        this.checked = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when unparceling a ShopBean, including elements
     * inside typed lists. newArray only allocates an empty array of the requested size.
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
     * Fetches the shop list through UserService. It hands back the unparsed ResponseBody, so the
     * observer has to decode the shops itself.
     */
    public static void getShops(ResponseObserver<ResponseBody> observer) {
        UserService client = RetroFactory.custom(UserService.class);
        RxHelper.subscribe(client.getShops(), observer);
    }

    /**
     * Sends the new label header for the shop with the given id through ShopService. The observer
     * receives the response as a ShopBean.
     */
    public static void editLabelHeader(int shopId, String labelHeader, ResponseObserver<ShopBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class)
                .editLabelHeader(shopId, labelHeader), observer);
    }

    /**
     * Submits the settings carried by the ShopParams.Hide object through ShopService. The observer
     * receives an EmptyEntity, so only success or failure is reported, with no updated shop data.
     */
    public static void updateShopInfo(ShopParams.Hide hide, ResponseObserver<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).updateShopInfo(hide), observer);
    }

}

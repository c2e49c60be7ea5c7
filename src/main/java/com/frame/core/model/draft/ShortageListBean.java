/*
 * Carries one shortage order's header fields plus its list of detail lines, and can move between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The static
 * methods wrap the order endpoints: each builds an OrderApi proxy with RetroFactory.custom and
 * hands the call and the caller's ResponseFlowable to RxHelper.subscribe, so results arrive only
 * through that observer. The selection flag travels inside the parcel along with the server
 * fields.
 */
package com.frame.core.model.draft;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.ShortageParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 缺货订单实体类
 */
public class ShortageListBean implements Parcelable {

    private int id;
    private String shortage_order_sn;
    private int user_id;
    private String user_name;
    private int buyer_id;
    private String buyer_user;
    private String phone;
    private String remark;
    private String item_no;
    private int shortage_stock;
    private int shortage_num;
    private String created_at;
    private String updated_at;
    private String order_time;
    private String cancel_time;
    //订单分享状态
    private int share_status;
    //订单状态
    private int status;
    //订单详情
    private List<ShortageListDetailsBean> details;
    //是否选中
    private boolean checked;
    private String prefix_title_shop;
    private String prefix_title_item_no;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShortage_order_sn() {
        return shortage_order_sn;
    }

    public void setShortage_order_sn(String shortage_order_sn) {
        this.shortage_order_sn = shortage_order_sn;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_user() {
        return buyer_user;
    }

    public void setBuyer_user(String buyer_user) {
        this.buyer_user = buyer_user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public int getShortage_stock() {
        return shortage_stock;
    }

    public void setShortage_stock(int shortage_stock) {
        this.shortage_stock = shortage_stock;
    }

    public int getShortage_num() {
        return shortage_num;
    }

    public void setShortage_num(int shortage_num) {
        this.shortage_num = shortage_num;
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

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ShortageListDetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<ShortageListDetailsBean> details) {
        this.details = details;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPrefix_title_shop() {
        return prefix_title_shop;
    }

    public void setPrefix_title_shop(String prefix_title_shop) {
        this.prefix_title_shop = prefix_title_shop;
    }

    public String getPrefix_title_item_no() {
        return prefix_title_item_no;
    }

    public void setPrefix_title_item_no(String prefix_title_item_no) {
        this.prefix_title_item_no = prefix_title_item_no;
    }

    public ShortageListBean() {
    }

    /**
     * Rebuilds an instance from a parcel. Each read must match writeToParcel in type and position,
     * because a Parcel carries no field names and one shifted read misaligns every later field.
     */
    protected ShortageListBean(Parcel in) {
        id = in.readInt();
        shortage_order_sn = in.readString();
        user_id = in.readInt();
        user_name = in.readString();
        buyer_id = in.readInt();
        buyer_user = in.readString();
        phone = in.readString();
        remark = in.readString();
        item_no = in.readString();
        shortage_stock = in.readInt();
        shortage_num = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        order_time = in.readString();
        cancel_time = in.readString();
        share_status = in.readInt();
        status = in.readInt();
        // Reads the detail list written by writeTypedList, creating each element through
        // ShortageListDetailsBean.CREATOR, so the two sides must stay paired.
        details = in.createTypedArrayList(ShortageListDetailsBean.CREATOR);
        // The flag is stored as one byte, and any nonzero value reads back as checked, which
        // matches the 1 or 0 written in writeToParcel.
        checked = in.readByte() != 0;
    }

    /**
     * The platform uses this factory to rebuild instances and arrays of this class from a parcel;
     * it delegates to the protected constructor.
     */
    public static final Creator<ShortageListBean> CREATOR = new Creator<ShortageListBean>() {
        @Override
        public ShortageListBean createFromParcel(Parcel in) {
            return new ShortageListBean(in);
        }

        @Override
        public ShortageListBean[] newArray(int size) {
            return new ShortageListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format read back by the Parcel constructor, so a new field
        // must be added at the same position on both sides.
        dest.writeInt(id);
        dest.writeString(shortage_order_sn);
        dest.writeInt(user_id);
        dest.writeString(user_name);
        dest.writeInt(buyer_id);
        dest.writeString(buyer_user);
        dest.writeString(phone);
        dest.writeString(remark);
        dest.writeString(item_no);
        dest.writeInt(shortage_stock);
        dest.writeInt(shortage_num);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(order_time);
        dest.writeString(cancel_time);
        dest.writeInt(share_status);
        dest.writeInt(status);
        // Writes each detail through its own writeToParcel. A null list is recorded as null, and
        // createTypedArrayList reads it back as null.
        dest.writeTypedList(details);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Sends the Edit params object itself as the create request; the outcome reaches the observer,
     * not the caller.
     */
    public static void shortageOrderCreate(ShortageParams.Edit params, ResponseFlowable<Object> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).shortageOrderCreate(params), observer);
    }

    /**
     * Unlike create and edit, this passes params.getParams() rather than the params object, and
     * the observer receives a page of ShortageListBean items.
     */
    public static void shortageOrderList(ShortageParams.Get params, ResponseFlowable<PageEntity<List<ShortageListBean>>> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).shortageOrderList(params.getParams()), observer);
    }

    public static void shortageOrderEdit(ShortageParams.Edit params, ResponseFlowable<Object> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).shortageOrderEdit(params), observer);
    }

    /**
     * Besides the id string, sends the operator id and AppHelper.unifyOperator() read at call
     * time, plus an empty string in the third argument position.
     */
    public static void shortageOrderDelete(String shortageOrderIds, ResponseFlowable<Object> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).shortageOrderDelete(AppHelper.getOperatorId(), AppHelper.unifyOperator(), "", shortageOrderIds), observer);
    }

    /**
     * Sends one order id and the status value exactly as given; no range check is done here.
     */
    public static void shortageOrderStatus(int shortageOrderId, int status, ResponseFlowable<Object> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).shortageOrderStatus(shortageOrderId, status), observer);
    }

    /**
     * The status argument is fixed at 1 for every call, so callers only choose which order ids to
     * update.
     */
    public static void updateShortageShareStatus(String shortageOrderIds, ResponseFlowable<Object> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).updateShortageShareStatus(shortageOrderIds, 1), observer);
    }

}

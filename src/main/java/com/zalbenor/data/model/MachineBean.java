/*
 * Describes a printer or machine bound to a shop and carries it across components as a Parcelable.
 * The PRINTER_* constants give the codes that the type field is compared against. Three static
 * calls reach the backend: one lists a shop's printers, one sends a new alias for a machine
 * serial, and one updates the shop printer from MerchantParams.Edit. Each call reports to a
 * ResponseObserver. writeToParcel and the Parcel constructor exchange sixteen values in one fixed
 * order.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.MerchantParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MachineBean implements Parcelable {


    /**
     * These type codes are neither consecutive nor declared in numeric order; the set is 1, 2, 6
     * through 10, and 12. No simple range or array index maps onto them, so match type against the
     * named constant.
     */
    public static final int PRINTER_XINYE_80 = 1;
    public static final int PRINTER_HANYIN_TABLE = 2;
    public static final int PRINTER_XINYE_TABLE = 7;
    public static final int PRINTER_ZICOX_TABLE = 6;
    public static final int PRINTER_KUAIMAI_TABLE = 12;
    public static final int PRINTER_XINYE_110 = 8;
    public static final int PRINTER_ZICOX_110 = 10;
    public static final int PRINTER_ZICOX_80 = 9;
    /**
     * "id": "1",
     * "machinesn": "39C2E5E469D72EB2",
     * "bluetooth": "fdgfdfgf",
     * "shopid": "1",
     * "merchantid": "2",
     * "alias": "7575675",
     * "lastupload_at": "5345345",
     * "lastdownload_at": "234234",
     * "created_at": "23435",
     * "updated_at": "3242345",
     * "deleted_at": "2345435343"
     * "type": "1", // 打印机类型，取值见 PRINTER_* 常量
     */
    private int id;
    private String machinesn;
    private String bluetooth;
    private int shopid;
    private int merchantid;
    private String alias;
    private String lastupload_at;
    private String lastdownload_at;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private int status;
    private int template;
    /**
     * Carried in the parcel as a single byte, 1 for true and 0 for false. The reader treats any
     * nonzero byte as true.
     */
    private boolean enable;

    /* 选中的 位置 position */
    private int position;

    private int type;
    private int print_range;

    public MachineBean() {
    }

    /** 获取 id */
    public int getId() {
        return id;
    }

    /** 设置 id */
    public void setId(int id) {
        this.id = id;
    }

    /** 获取 机器编号 */
    public String getMachinesn() {
        return machinesn;
    }

    /** 设置 机器编号 */
    public void setMachinesn(String machinesn) {
        this.machinesn = machinesn;
    }

    /** 获取 蓝牙名称 */
    public String getBluetooth() {
        return bluetooth;
    }

    /** 设置 蓝牙名称 */
    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    /** 获取 门店ID */
    public int getShopid() {
        return shopid;
    }

    /** 设置 门店ID */
    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    /** 获取 商户ID */
    public int getMerchantid() {
        return merchantid;
    }

    /** 设置 商户ID */
    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    /** 获取 别名 */
    public String getAlias() {
        return alias;
    }

    /** 设置 别名 */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 获取 最后上传时间 */
    public String getLastupload_at() {
        return lastupload_at;
    }

    /** 设置 最后上传时间 */
    public void setLastupload_at(String lastupload_at) {
        this.lastupload_at = lastupload_at;
    }

    /** 获取 最后下载时间 */
    public String getLastdownload_at() {
        return lastdownload_at;
    }

    /** 设置 最后下载时间 */
    public void setLastdownload_at(String lastdownload_at) {
        this.lastdownload_at = lastdownload_at;
    }

    /** 获取 创建时间 */
    public String getCreated_at() {
        return created_at;
    }

    /** 设置 创建时间 */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /** 获取 修改时间 */
    public String getUpdated_at() {
        return updated_at;
    }

    /** 设置 修改时间 */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /** 获取 删除时间 */
    public String getDeleted_at() {
        return deleted_at;
    }

    /** 设置 删除时间 */
    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getPrint_range() {
        return print_range;
    }

    public void setPrint_range(int print_range) {
        this.print_range = print_range;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order differs from the field declarations. status, template, type and print_range
        // come right after alias and before the timestamps, and the Parcel constructor mirrors
        // exactly that sequence, ending with the enable byte.
        dest.writeInt(this.id);
        dest.writeString(this.machinesn);
        dest.writeString(this.bluetooth);
        dest.writeInt(this.shopid);
        dest.writeInt(this.merchantid);
        dest.writeString(this.alias);
        dest.writeInt(this.status);
        dest.writeInt(this.template);
        dest.writeInt(this.type);
        dest.writeInt(this.print_range);
        dest.writeString(this.lastupload_at);
        dest.writeString(this.lastdownload_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the same sixteen values in the same order as writeToParcel. Moving one read shifts
     * every later field onto the wrong data.
     */
    protected MachineBean(Parcel in) {
        this.id = in.readInt();
        this.machinesn = in.readString();
        this.bluetooth = in.readString();
        this.shopid = in.readInt();
        this.merchantid = in.readInt();
        this.alias = in.readString();
        this.status = in.readInt();
        this.template = in.readInt();
        this.type = in.readInt();
        this.print_range = in.readInt();
        this.lastupload_at = in.readString();
        this.lastdownload_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.enable = in.readByte() != 0;
    }

    public static final Creator<MachineBean> CREATOR = new Creator<MachineBean>() {
        @Override
        public MachineBean createFromParcel(Parcel source) {
            return new MachineBean(source);
        }

        @Override
        public MachineBean[] newArray(int size) {
            return new MachineBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * <p>获取店铺打印机列表 包涵蓝牙所有的列表
     *
     * @param shop
     * @param observer
     */
    public static void getPrinters(ShopBean shop, ResponseObserver<List<MachineBean>> observer) {
        // shop must be non-null, because its id and merchant id are read before the request is
        // built. merchant_id goes out as text, so merchant 3 is sent as "3", while shop_id stays
        // an int.
        int shop_id = shop.getId();
        int merchant_id = shop.getMerchant_id();
        // No schedulers transformer is applied here, unlike updateMachineInfo.
        // observeOn(Schedulers.trampoline()) runs the downstream steps one after another on
        // whichever thread the getShopPrinters source emits on. doOnSubscribe tells the observer
        // the call has started, observer.lifecycle() is passed to RxUtils.bindToLifecycle, and
        // failures reach errorResponse after passing through ResponseError.exceptionTransformer().
        RetroFactory.getInstance().getShopPrinters(shop_id, String.valueOf(merchant_id))
                .observeOn(Schedulers.trampoline())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * <p>修改打印机信息
     *
     * @param machinesn
     * @param alias
     * @param observer
     */
    public static void updateMachineInfo(String machinesn, String alias, ResponseObserver<MachineBean> observer) {
        // The shop id comes from DataHelper.getShopId(), not from the caller. Unlike getPrinters,
        // this chain composes RxUtils.schedulersTransformer() before the lifecycle and error
        // transformers. It calls the observer's response and errorResponse directly rather than
        // going through RxHelper.
        RetroFactory.getInstance().updateMachineInfo(DataHelper.getShopId(), machinesn, alias)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * <p>修改店铺默认打印机
     *
     * @param params
     * @param observer
     */
    public static void updateShopPrinter(MerchantParams.Edit params, ResponseObserver<MachineBean> observer) {
        // Uses the same shop id source as updateMachineInfo. params must be non-null, since
        // getParams() is evaluated before the request is made. RxHelper.subscribe then links the
        // call to the observer.
        RxHelper.subscribe(RetroFactory.getInstance().updateShopPrinter(DataHelper.getShopId(), params.getParams()),
                observer);
    }
}

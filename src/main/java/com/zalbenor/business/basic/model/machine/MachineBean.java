/*
 * Describes one printer machine attached to a shop and lets it cross Android component boundaries
 * as a Parcelable. The int type field holds a printer-model code, and the PRINTER_ constants
 * declare named codes from 1 to 12. Three static helpers send requests through MachineService and
 * pass the caller's observer to RxHelper.subscribe: one sends a shop id and a name, one saves
 * edited printer settings, and one lists a shop's printers. writeToParcel and the Parcel
 * constructor must stay in step, field for field.
 */
package com.zalbenor.business.basic.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.MachineService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.MachineParams;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

/**
 * Parcel layout is id, machinesn, bluetooth, shopid, merchantid, alias, status, template, type,
 * print_range, the three date strings, and then enable as one byte; position is not part of it.
 */
public class MachineBean implements Parcelable {
    /**
     * id
     */
    private int id;
    /**
     * 机器号
     */
    private String machinesn;
    /**
     * 蓝牙名称
     */
    private String bluetooth;
    /**
     * 门店id
     */
    private int shopid;
    /**
     * 商家id
     */
    private int merchantid;
    /**
     * 别名
     */
    private String alias;
    /**
     * 状态 -1删除,1使用中，0没有使用
     */
    private int status;
    /**
     * 机器类型
     * 1表示芯烨XW80 小票机
     * 2表示蓝牙打印机
     * 3表示芯烨80无线打印机
     */
    private int type;
    /**
     * 小票模版
     */
    private int template;
    /**
     * 打印范围 1为单据和小票
     * 2小票
     * 3单据
     */
    private int print_range;

    /**
     * 扩展字段,UI部分用于位置标记
     */
    private int position;

    private boolean enable;

    /**
     * Timestamps are kept as the raw strings received and are never parsed in this class; each may
     * be null and goes through the parcel as a nullable string.
     */
    private String created_at;
    private String updated_at;
    private String deleted_at;

    /**
     * These are plain int codes with no constant for 3; nothing in this class checks that type
     * holds one of them.
     */
    public static final int PRINTER_XINYE_80 = 1;           // 芯烨XW80a热敏小票机
    public static final int PRINTER_HANYIN_TABLE = 2;       // 汉印POS便携式热敏小票打印机
    public static final int PRINTER_YINGMEI = 4;            // 映美快捷打印机
    public static final int PRINTER_YINGMEI_ROLL = 5;       // 映美卷纸打印机
    public static final int PRINTER_ZICOX_TABLE = 6;        // 咨成热敏小票打印机
    public static final int PRINTER_XINYE_TABLE = 7;        // 芯烨热敏小票打印机
    public static final int PRINTER_XINYE_110 = 8;          // 芯烨110纸打印机
    public static final int PRINTER_ZICOX_80 = 9;           // 咨成80纸打印机
    public static final int PRINTER_ZICOX_110 = 10;         // 咨成110纸打印机
    public static final int PRINTER_GALLOP_TYPE = 11;       // 固丰热敏打印机
    public static final int PRINTER_KUAIMAI_TABLE = 12;       // 快麦 KM-TG80A 无线WIFI云
    /**
     * ID
     */
    public int getId() {
        return id;
    }

    /**
     * ID
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 机器号
     */
    public String getMachinesn() {
        return machinesn;
    }

    /**
     * 机器号
     */
    public void setMachinesn(String machinesn) {
        this.machinesn = machinesn;
    }

    /**
     * 蓝牙名称
     */
    public String getBluetooth() {
        return bluetooth;
    }

    /**
     * 蓝牙名称
     */
    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * 店铺ID
     */
    public int getShopid() {
        return shopid;
    }

    /**
     * 店铺ID
     */
    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    /**
     * 商家Id
     */
    public int getMerchantid() {
        return merchantid;
    }

    /**
     * 商家Id
     */
    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    /**
     * 机器别名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 机器别名
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * 状态 -1删除,1使用中，0没有使用
     */
    public int getStatus() {
        return status;
    }

    /**
     * 状态 -1删除,1使用中，0没有使用
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 机器类型
     * 1表示芯烨XW80 小票机
     * 2表示蓝牙打印机
     * 3表示芯烨80无线打印机
     * 4表示映美快捷打印机
     * 6表示咨成票据打印机
     */
    public int getType() {
        return type;
    }

    /**
     * 机器类型
     * 1表示芯烨XW80 小票机
     * 2表示蓝牙打印机
     * 3表示芯烨80无线打印机
     * 4表示映美快捷打印机
     * 6表示咨成票据打印机
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 小票模版
     */
    public int getTemplate() {
        return template;
    }

    /**
     * 小票模版
     */
    public void setTemplate(int template) {
        this.template = template;
    }

    /**
     * 打印范围 1为单据和小票，2小票，3单据
     */
    public int getPrint_range() {
        return print_range;
    }

    /**
     * 打印范围 1为单据和小票，2小票，3单据
     */
    public void setPrint_range(int print_range) {
        this.print_range = print_range;
    }

    /**
     * 列表位置
     */
    public int getPosition() {
        // position is not written to the parcel, so a MachineBean read back from one has position
        // 0 until setPosition is called.
        return position;
    }

    /**
     * 列表位置
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 是否选中
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * 是否选中
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * 创建日期
     */
    public String getCreated_at() {
        return created_at;
    }

    /**
     * 创建日期
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * 更新日期
     */
    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * 更新日期
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * 删除日期
     */
    public String getDeleted_at() {
        return deleted_at;
    }

    /**
     * 删除日期
     */
    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    /**
     * Passes AppHelper.getShopId() first, then the caller's shopId string, then name; the returned
     * MachineBean goes to observer.
     */
    public static void updateMachineInfo(String shopId,String name,ResponseObserver<MachineBean> observer){
        RxHelper.subscribe(RetroFactory.custom(MachineService.class).updateMachineInfo(AppHelper.getShopId(),shopId,name),observer);
    }

    public MachineBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // template is written before type, the reverse of the field order; the constructor reads
        // them in the same swapped order, and any new field must go in at the same position on
        // both sides.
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
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        // enable goes last and is encoded as a byte, 1 for true and 0 for false; on reading, any
        // nonzero byte becomes true.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    /**
     * Must consume values in exactly the order writeToParcel produced them; a mismatch would
     * silently assign, for example, the type code to template.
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
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.enable = in.readByte() != 0;
    }

    public static void updateShopPrinter(MachineParams.Edit model, ResponseObserver<MachineBean> observer) {
        // model.getParams() supplies the edited fields, and the current shop id from AppHelper is
        // sent alongside them.
        RxHelper.subscribe(RetroFactory.custom(MachineService.class).updateShopPrinter(AppHelper.getShopId(), model.getParams()), observer);
    }

    public static void getPrinters(ShopBean model, ResponseObserver<List<MachineBean>> observer) {
        // Uses the shop's own id and its merchant id, the latter turned into a String for the
        // call; the printer list goes to observer.
        RxHelper.subscribe(RetroFactory.custom(MachineService.class).getShopPrinters(model.getId(), String.valueOf(model.getMerchant_id())), observer);
    }

    /**
     * Rebuilds machines from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<MachineBean> CREATOR = new Parcelable.Creator<MachineBean>() {
        @Override
        public MachineBean createFromParcel(Parcel source) {
            return new MachineBean(source);
        }

        @Override
        public MachineBean[] newArray(int size) {
            return new MachineBean[size];
        }
    };
}

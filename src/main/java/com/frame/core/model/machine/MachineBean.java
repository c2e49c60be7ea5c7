/*
 * Describes a printer registered to a shop, with its machinesn, bluetooth, type code, template and
 * print status, and wraps the printer requests to MachineApi. Each request method passes a call
 * built from RetroFactory.custom(MachineApi.class), together with the caller's observer, to
 * RxHelper.subscribe. updateShopPrinter and getYMToken add the current shop id from AppHelper,
 * while getPrinters takes it from the ShopBean argument. checkMachineExist also stores the
 * returned machinesn in ConfigShared before the observer sees the map. The bean can move as a
 * Parcel or by Java serialization, and the two paths carry different sets of fields.
 */
package com.frame.core.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.MachineParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.MachineApi;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MachineBean implements Parcelable, Serializable {
    /**
     * Codes for the type field. They run from 1 to 12 with no constant for 3, so a type read from
     * the server may match none of them.
     */
    public static final int PRINTER_XINYE_80    =0x01; /**<(值为[1])小票 - 新页**/
    public static final int PRINTER_HANYIN_TABLE    =0x02; /**<(值为[2])面单 - 汉印**/
    public static final int PRINTER_YINGMEI    =0x04; /**<(值为[4])小票 - 蓝牙印美**/
    public static final int PRINTER_YINGMEI_ROLL    =0x05; /**<(值为[5])面单 - 蓝牙印美**/
    public static final int PRINTER_ZICOX_TABLE    =0x06; /**<(值为[6])面单 - 智线**/
    public static final int PRINTER_XINYE_TABLE    =0x07; /**<(值为[7])面单 - 新页**/
    public static final int PRINTER_XINYE_110    =0x08; /**<(值为[8])面单 - 110宽新页打印机**/
    public static final int PRINTER_ZICOX_80    =0x09; /**<(值为[9])小票 - 智线**/
    public static final int PRINTER_ZICOX_110    =0x0A; /**<(值为[10])面单 - 110宽智线打印机**/
    public static final int PRINTER_GALLOP_TYPE   =0x0B; /**<(值为[11])面单-Gallop宏坤**/
    public static final int PRINTER_KUAIMAI_TABLE   =0x0C; /**<(值为[12])面单-快麦**/

    private int id;
    private String machinesn;
    private String bluetooth;
    private int shopid;
    private int merchantid;
    private String alias;
    private int status;
    private int template;
    private int type;
    private int print_range;
    private int position;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false, and read back as true for any
     * non-zero byte.
     */
    private boolean enable;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    /**
     * PrintStatusBean is Serializable, which lets Java serialization of MachineBean carry this
     * field; it is not part of the Parcel form.
     */
    private PrintStatusBean print_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMachinesn() {
        return machinesn;
    }

    public void setMachinesn(String machinesn) {
        this.machinesn = machinesn;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public String getAlias() {
        // Goes through AppHelper.null2s instead of returning the field directly as the other
        // getters do.
        return AppHelper.null2s(alias);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /*小票 - 新页 = 1, 面单 - 汉印=2，小票 - 蓝牙印美=4，面单 - 蓝牙印美 =5，面单 - 智线 = 6*/
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /*小票 = 1, 面单 =2*/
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

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public MachineBean() {

    }

    private String token; /**< 芋头打印机token**/

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these fourteen fields are written; position, token and print_status are left out,
        // so after a Parcel round trip they hold their defaults of 0 and null.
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
        // enable is written last although it is declared earlier, and the Parcel constructor reads
        // it last too; the two orders must stay identical.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    protected MachineBean(Parcel in) {
        // Reads in the same sequence that writeToParcel writes, with ints and strings interleaved;
        // any mismatch shifts every following value.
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PrintStatusBean getPrint_status() {
        return print_status;
    }

    public void setPrint_status(PrintStatusBean print_status) {
        this.print_status = print_status;
    }

    /**
     * 更新店铺打印机信息
     */
    public static void updateShopPrinter(MachineParams.Edit params, ResponseFlowable<MachineBean> observer) {
        // The shop id comes from AppHelper at call time, not from params, so an edit targets the
        // shop that is current when the call is made.
        RxHelper.subscribe(RetroFactory.custom(MachineApi.class).updateShopPrinter(AppHelper.getShopId(), params.getParams()), observer);

    }

    /**
     * 获取商家打印机信息
     */
    public static void getPrinters(ShopBean shop, ResponseFlowable<List<MachineBean>> observer) {

        // shop must be non-null, since its id is read before any request is built.
        RxHelper.subscribe(RetroFactory.custom(MachineApi.class).getShopPrinters(shop.getId()), observer);
    }

    /**
     * 获取本机机器码并保存
     */

    public static void checkMachineExist(String phone, String ANDROID_ID, ResponseFlowable<Map<String, String>> observer) {

        // The API call takes ANDROID_ID first and phone second, the reverse of this method's
        // parameter order.
        RxHelper.subscribe(RetroFactory.custom(MachineApi.class).checkMachineExist(ANDROID_ID, phone).map(map -> {
            // Runs on each emitted map before the observer gets it, so the saved machinesn is
            // already in ConfigShared when the observer receives the map; if the map has no
            // machinesn key, null is saved.
            ConfigShared.instance().setThisMachineSn(map.get("machinesn"));

            return map;
        }), observer);

    }


    /**
     * 获取芋头token
     */

    public static void getYMToken(int id,ResponseFlowable<MachineBean> observer) {

        // The token is obtained through the printer-status endpoint, keyed by the printer id plus
        // the current shop id from AppHelper, and comes back as a MachineBean.
        RxHelper.subscribe(RetroFactory.custom(MachineApi.class).getPrinterStatus(id,AppHelper.getShopId()), observer);
    }

    /**
     * Serializable so that a MachineBean holding it can itself be serialized; it is not Parcelable
     * and is never written to a Parcel here.
     */
    public static class PrintStatusBean implements Serializable {

        private String device_id;
        private int status_code;
        private String status_msg;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public int getStatus_code() {
            return status_code;
        }

        public void setStatus_code(int status_code) {
            this.status_code = status_code;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public void setStatus_msg(String status_msg) {
            this.status_msg = status_msg;
        }
    }
}

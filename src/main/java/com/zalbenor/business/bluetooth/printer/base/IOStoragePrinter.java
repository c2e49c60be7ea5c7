/*
 * Base for printers of stock-out slips. It holds shop, customer, slip numbers, creation time,
 * remark and goods lists, which are set by chained setters or from an IOStorageDetailBean.
 * getHead, getCenter and getTail build TSPL command strings (TEXT, BOX, BAR) for the header, the
 * goods table grid and the footer. Their x positions are derived from GBK byte widths at 12 dots
 * per byte, right-aligned to 740 or centred near 350 to 370. getGoodsItem turns goods into
 * SparseArrays keyed by column for filling table rows.
 */
package com.zalbenor.business.bluetooth.printer.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.outin.IOStorageDetailBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class IOStoragePrinter extends BasePrinter {
    // 店铺信息
    protected String shopName, shopAddress, shopPhone;
    // 客户信息
    protected String customerName, customerPhone;
    // 出库单号
    protected String storageId;
    // 关联单号
    protected String relationSn;
    // 创建时间
    protected String createTime;
    // 备注
    protected String remark;
    // 商品信息
    protected List<OpGoodsEntity> sellOpGoods, refundOpGoods;

    /**
     * Fills the same shared BasePrinter fields as the other base printers. The shop text printed
     * in the header comes from shopName and its related fields, not from shop.
     */
    public IOStoragePrinter(MachineBean mMachineBean) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = mMachineBean;
    }

    public IOStoragePrinter setShopName(String shopName) {
        this.shopName = shopName;
        return this;
    }

    public IOStoragePrinter setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
        return this;
    }

    public IOStoragePrinter setShopMobile(String shopMobile) {
        this.shopPhone = shopMobile;
        return this;
    }

    public IOStoragePrinter setStorageId(String storageId) {
        this.storageId = storageId;
        return this;
    }

    public IOStoragePrinter setSn(String sn) {
        return this;
    }

    public IOStoragePrinter setRelationSn(String relationSn) {
        this.relationSn = relationSn;
        return this;
    }

    public IOStoragePrinter setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public IOStoragePrinter setCustomerPhone(String customMobile) {
        this.customerPhone = customMobile;
        return this;
    }

    public IOStoragePrinter setSellOrder(List<OpGoodsEntity> sellOpGoods) {
        this.sellOpGoods = sellOpGoods;
        return this;
    }

    public IOStoragePrinter setRefundOrder(List<OpGoodsEntity> refundOpGoods) {
        this.refundOpGoods = refundOpGoods;
        return this;
    }

    public IOStoragePrinter setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public IOStoragePrinter setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * When order info is missing, the shop and customer fields become "" rather than null. This
     * matters because getHead calls getBytes on them and would throw on null. The id, voucher id,
     * creation time and remark are copied as they are.
     */
    public IOStoragePrinter setMergeDetailsInfo(IOStorageDetailBean entity) {
        setShopName(entity.getOrder_info() != null ? entity.getOrder_info().getShop_name() : "");
        setShopAddress(entity.getOrder_info() != null ? entity.getOrder_info().getShop_address() : "");
        setShopMobile(entity.getOrder_info() != null ? entity.getOrder_info().getShop_phone() : "");

        setCustomerName(entity.getOrder_info() != null ? entity.getOrder_info().getBuyer_user() : "");
        setCustomerPhone(entity.getOrder_info() != null ? entity.getOrder_info().getPhone() : "");

        setStorageId(entity.getId());
        setRelationSn(entity.getVoucherid());
        setCreateTime(entity.getCreated_at());

        setRemark(entity.getRemark());
        return this;
    }

    /**
     * 中间位置
     *
     * @param start 开始位置
     * @param end   结束位置
     * @return 表格指令
     * @throws UnsupportedEncodingException
     */
    protected String getCenter(int start, int end) throws UnsupportedEncodingException {
        // Builds a four-column table between rows start and end. The table has an outer box from x
        // 20 to 740, vertical bars at x 80, 290 and 600, each end - start high, and header labels
        // 13 dots below start.
        String left_x3d = "BOX 20,[0],740,[1],3\r\n";
        left_x3d = left_x3d.replace("[0]", String.valueOf(start));
        left_x3d = left_x3d.replace("[1]", String.valueOf(end));

        String bar211 = "BAR 80,[0],3,[1]\r\n";
        bar211 = bar211.replace("[0]", String.valueOf(start));
        bar211 = bar211.replace("[1]", String.valueOf(end - start));

        String bar267 = "BAR 290,[0],3,[1]\r\n";
        bar267 = bar267.replace("[0]", String.valueOf(start));
        bar267 = bar267.replace("[1]", String.valueOf(end - start));

        String bar_xs3d = "BAR 600,[0],3,[1]\r\n";
        bar_xs3d = bar_xs3d.replace("[0]", String.valueOf(start));
        bar_xs3d = bar_xs3d.replace("[1]", String.valueOf(end - start));

        String next87 = "TEXT 26,[0],\"TSS24.BF2\",0,1,1,\"序号\"\r\n";
        next87 = next87.replace("[0]", String.valueOf(start + 13));
        String next171 = "TEXT 161,[0],\"TSS24.BF2\",0,1,1,\"款号\"\r\n";
        next171 = next171.replace("[0]", String.valueOf(start + 13));
        String next255 = "TEXT 390,[0],\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n";
        next255 = next255.replace("[0]", String.valueOf(start + 13));
        String next339 = "TEXT 646,[0],\"TSS24.BF2\",0,1,1,\"数量\"\r\n";
        next339 = next339.replace("[0]", String.valueOf(start + 13));
        String item = left_x3d + bar211 + bar267 + bar_xs3d
                + "[Horizontal]TEXT 26,40,\"TSS24.BF2\",0,1,1,\"[title]\"\r\nTEXT [time_x],40,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n";
        item += next87 + next171 + next255 + next339;

        StringBuilder center_hybar = new StringBuilder();
        // One horizontal rule every 50 dots from start. Integer division drops any remainder. For
        // example, start 84 and end 1234 give 1150 / 50 = 23 rules, at y 84, 134, …, 1184.
        int bar_number = (end - start) / 50;
        for (int i = 0; i < bar_number; i++) {
            center_hybar.append(String.format("BAR 20,%s,720,3\r\n", i * 50 + start));
        }

        String print_time = String.format("打印：%s", TimeUtils.getNowString());
        int p_width = print_time.getBytes("GBK").length;
        // The customer name and print time at y 40 are filled only when start is 84, and other
        // start values get empty text. customerName must then be non-null, because replace throws
        // on a null replacement. The time is right-aligned to 740; for example, a 25-byte string
        // sits at 740 - 300 = 440.
        return item.replace("[Horizontal]", center_hybar.toString()).replace("[title]", start == 84 ? customerName : "").replace("[time_x]", String.valueOf(740 - p_width * 12))
                .replace("[time]", start == 84 ? print_time : "");
    }


    /**
     * Shop name and customer name are printed at double size, so each of their bytes takes 24
     * dots. shopName, shopPhone, shopAddress and customerName must all be non-null for the
     * getBytes calls.
     */
    protected String getHead() throws UnsupportedEncodingException {
        String head101 = "TEXT [shopName_x],10,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n";
        String item26 = "TEXT [phone_x],32,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n";
        String item58 = "TEXT [address_x],64,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n";
        String item92 = "TEXT 0,100,\"TSS24.BF2\",0,2,2,\"[supplier_name]\"\r\n";
        String item124 = "TEXT [supplier_phone_x],122,\"TSS24.BF2\",0,1,1,\"[supplier_phone]\"\r\n";
        String item151 = "TEXT 24,152,\"TSS24.BF2\",0,1,1,\"出库单号：[create_time]\"\r\n";
        String item240 = "TEXT [sell_number_x],122,\"TSS24.BF2\",0,1,1,\"[sell_number]\"\r\n";
        String item270 = "TEXT [return_number_x],152,\"TSS24.BF2\",0,1,1,\"[return_number]\"\r\n";
        // The [create_time] placeholder under the stock-out number label is filled with storageId.
        // sell_number carries the creation time and return_number carries the relation number. A
        // null relationSn prints as "null" through String.format.
        String sell_number = String.format("创建：%s", AppHelper.stringW3cString(createTime));
        String return_number = String.format("关联单号：%s", relationSn);

        int name = shopName.getBytes("GBK").length;
        int pLength = shopPhone.getBytes("GBK").length;
        int address = shopAddress.getBytes("GBK").length;
        int supplier_name = customerName.getBytes("GBK").length;
        int sell = sell_number.getBytes("GBK").length;
        int return_numb = return_number.getBytes("GBK").length;

        // pos centres the double-size name plus half the phone width around x 350. For example, a
        // name of 8 bytes and a phone of 11 bytes give pos = (5 + 8) * 12 = 156, a name x of 194
        // and a phone x of 370 - 156 + 192 = 406.
        int pos = (pLength / 2 + name) * 12;
        String content = head101 + item26 + item58 + item92 + item124 + item151 + item240 + item270;
        // The address x counts the 6-byte "地址：" prefix as 3 extra half-widths; a 20-byte address
        // gives 370 - 156 = 214. The customer phone starts 30 dots after the double-size customer
        // name. The two right-hand lines end at 740.
        return content.replace("[shopName_x]", String.valueOf(350 - pos))
                .replace("[shop_name]", String.format(" %s", shopName))
                .replace("[phone_x]", String.valueOf(370 - pos + name * 2 * 12))
                .replace("[phone]", String.format("(%s)", shopPhone))
                .replace("[address_x]", String.valueOf(370 - (address / 2 + 3) * 12))
                .replace("[address]", String.format("%s", shopAddress))
                .replace("[supplier_name]", String.format(" %s", customerName))

                .replace("[supplier_phone_x]", String.valueOf(supplier_name * 2 * 12 + 30))
                .replace("[supplier_phone]", String.format("%s", AppHelper.unifyPhone(customerPhone, true)))

                .replace("[create_time]", String.format("%s", storageId))
                .replace("[sell_number_x]", String.valueOf(740 - sell * 12))
                .replace("[sell_number]", String.format("%s", sell_number))

                .replace("[return_number_x]", String.valueOf(740 - return_numb * 12))
                .replace("[return_number]", String.format("%s", return_number));
    }


    /**
     * Only sellOpGoods is counted. A null or empty list gives "0款/0件".
     */
    protected String getTail() throws UnsupportedEncodingException {
        // 款数按款号去重
        Set<String> sell_repertoryStr = new HashSet<>();
        int sell_totalStock = 0;
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            for (OpGoodsEntity entity : sellOpGoods) {
                sell_repertoryStr.add(entity.getItemNo());
                sell_totalStock += entity.getQty();
            }
        }


        // An empty or null remark prints as "-" so the remark line is never blank.
        String remark = TextUtils.isEmpty(this.remark) ? "-" : this.remark;

        String print_time = String.format("打印时间：%s", TimeUtils.getNowString());
        String total_sale = String.format("合计出库：%s款/%s件", sell_repertoryStr.size(), sell_totalStock);

        // The print time is right-aligned to x 740 at 12 dots per GBK byte. The footer lines sit
        // at fixed y positions from 1240 to 1320.
        int length = print_time.getBytes("GBK").length;
        String next123 = "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"[total_sale]\"\r\n"
                + "TEXT 26,1280,\"TSS24.BF2\",0,1,1,\"操作人：[user_name]\"\r\n"
                + "TEXT [time_x],1240,\"TSS24.BF2\",0,1,1,\"[time]\"\r\nTEXT 26,1320,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        return next123.replace("[total_sale]", total_sale)
                .replace("[user_name]", AppHelper.unifyOperator())
                .replace("[time_x]", String.valueOf(740 - length * 12))
                .replace("[time]", print_time)
                .replace("[remark]", remark);
    }

    /**
     * Keys 1 to 7 are item number, color, size, quantity, unit price, line total and show type.
     * data must be non-null. The prices go through MoneyUtils.div100, with negative values clamped
     * to 0 first. The line total is favPrice × qty, so a favPrice of 1250 and a qty of 3 pass
     * 3750.
     */
    public static List<SparseArray<String>> getGoodsItem(List<OpGoodsEntity> data) {
        List<SparseArray<String>> arrays = new ArrayList<>();
        for (OpGoodsEntity entity : data) {
            SparseArray<String> array = new SparseArray<>();
            array.put(1, entity.getItemNo());
            array.put(2, entity.getColor());
            array.put(3, entity.getSize());
            array.put(4, String.valueOf(entity.getQty()));
            array.put(5, MoneyUtils.div100(Math.max(entity.getFavPrice(), 0)));
            array.put(6, MoneyUtils.div100(Math.max(entity.getFavPrice() * entity.getQty(), 0)));
            array.put(7, String.valueOf(entity.getShowType()));
            arrays.add(array);
        }
        return arrays;
    }
}

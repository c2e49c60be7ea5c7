/*
 * Abstract base for printing a restock order made of purchased items and returned items, with
 * supplier, money and arrears figures. The data arrives through chained setters or all at once
 * from a merged-details bean. Printers built on it render label-printer command text (BOX, BAR,
 * TEXT, BOLD) in parts: a header with shop and supplier details, a table frame with column titles,
 * a footer with counts and totals, and row data for each item. Horizontal positions come from GBK
 * byte length times 12 dots, so right-aligned text ends near x=740. isWithPrice picks the priced
 * or unpriced layout. isShowPrice decides whether money prints or shows "-".
 */
package com.zalbenor.business.bluetooth.printer.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeDetailsBean;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.util.OpGoodsUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ReplenishPrinter extends BasePrinter {

    /**
     * Purchased items; getTail skips counting when this is null or empty, and getGoodsItem expects
     * a non-null list.
     */
    protected List<OpGoodsEntity> sellOpGoods;
    /**
     * Returned items; getTail tolerates null here.
     */
    protected List<OpGoodsEntity> refundOpGoods;

    /**
     * Printed doubled in getHead and as the first-page table title in getCenter; getHead calls
     * getBytes on it, so it must be non-null by then.
     */
    protected String supplierName;
    protected String supplierPhone;
    /**
     * Money strings like this one are passed to MoneyUtils.div100 or AppHelper.unifyArrearsBar
     * only when isShowPrice is true.
     */
    protected String sellAmount;
    protected String refundAmount;
    protected String total_arrears;
    protected String pre_arrears;
    protected String new_arrears;
    protected String should_amount;
    protected String real_amount;
    //创建时间
    protected String createTime;
    protected String finishTime;
    //补货单号
    protected int sellId;
    //补货退货单号
    protected int refundId;
    protected String remark;
    protected int sellAmountTotal;
    protected int refundAmountTotal;
    //补货支付类型
    protected int sellPayType;
    //退货支付类型
    protected int returnPayType;
    //是否打印带价格的模板
    protected boolean isWithPrice;
    //商品价格是否显示
    protected boolean isShowPrice;
    protected String orderPageType;

    /**
     * Fills fields inherited from BasePrinter: the default shop from the token store, a version
     * label built from the app version name, and the main-thread handler from PrintHelper.
     */
    public ReplenishPrinter(MachineBean mMachineBean) {
        this.shop = TokenShared.getInstance().getDefaultShop();
        this.version = String.format("网货帮%s", AppUtils.getAppVersionName());
        this.mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = mMachineBean;
    }

    /**
     * Any id of 0 or less prints as "无" in getHead.
     */
    public ReplenishPrinter setSellId(int sellId) {
        this.sellId = sellId;
        return this;
    }

    public ReplenishPrinter setRefundId(int refundId) {
        this.refundId = refundId;
        return this;
    }

    public ReplenishPrinter setSupplierName(String supplierName) {
        this.supplierName = supplierName;
        return this;
    }

    public ReplenishPrinter setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
        return this;
    }

    public ReplenishPrinter setSn(String sn) {
        return this;
    }

    public ReplenishPrinter setSellOrder(List<OpGoodsEntity> xGoods) {
        this.sellOpGoods = xGoods;
        return this;
    }

    public ReplenishPrinter setRefundOrder(List<OpGoodsEntity> thGoods) {
        this.refundOpGoods = thGoods;
        return this;
    }

    public ReplenishPrinter setSellAmount(String sellAmount) {
        this.sellAmount = sellAmount;
        return this;
    }

    public ReplenishPrinter setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
        return this;
    }

    public ReplenishPrinter setSellAmountTotal(int sellAmountTotal) {
        this.sellAmountTotal = sellAmountTotal;
        return this;
    }

    public ReplenishPrinter setRefundAmountTotal(int refundAmountTotal) {
        this.refundAmountTotal = refundAmountTotal;
        return this;
    }

    public ReplenishPrinter setSellPayType(int sellPayType) {
        this.sellPayType = sellPayType;
        return this;
    }

    public ReplenishPrinter setReturnPayType(int returnPayType) {
        this.returnPayType = returnPayType;
        return this;
    }

    public ReplenishPrinter setPre_arrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
        return this;
    }

    public ReplenishPrinter setShould_amount(String should_amount) {
        this.should_amount = should_amount;
        return this;
    }

    public ReplenishPrinter setReal_amount(String real_amount) {
        this.real_amount = real_amount;
        return this;
    }

    public ReplenishPrinter setNew_arrears(String new_arrears) {
        this.new_arrears = new_arrears;
        return this;
    }

    public ReplenishPrinter setTotal_arrears(String total_arrears) {
        this.total_arrears = total_arrears;
        return this;
    }

    public ReplenishPrinter setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public ReplenishPrinter setFinishTime(String finishTime) {
        this.finishTime = finishTime;
        return this;
    }

    public ReplenishPrinter setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Besides storing the page type, this is the only place in this class that sets isShowPrice,
     * from AppHelper.checkPower(4); without this call it keeps the boolean default false and all
     * amounts print as "-".
     */
    public ReplenishPrinter setOrderPageType(String orderPageType) {
        this.orderPageType = orderPageType;
        isShowPrice = AppHelper.checkPower(4);
        return this;
    }

    /**
     * Copies every field from the merged details through the setters, so the chaining and field
     * rules stay in one place.
     */
    public ReplenishPrinter setMergeDetailsInfo(PurchaseMergeDetailsBean result) {
        setSupplierName(result.getSupplier_name());
        setSupplierPhone(result.getSupplier_mobile());
        setSellOrder(OpGoodsUtils.replenishDetailToGoods(result.getPurchase_get()));
        setRefundOrder(OpGoodsUtils.replenishDetailToGoods(result.getPurchase_return()));
        setSellAmount(result.getAmount());
        setRefundAmount(result.getReturn_amount());
        // A missing purchase or return part gives a total of 0 and an id of 0, and getHead then
        // prints "无" for that order number.
        setSellAmountTotal(result.getPurchase_get() != null ? result.getPurchase_get().getOrder().getAmount_total() : 0);
        setRefundAmountTotal(result.getPurchase_return() != null ? result.getPurchase_return().getOrder().getAmount_total() : 0);
        setSellPayType(result.getPurchase_payment_type());
        setReturnPayType(result.getReturn_payment_type());
        setPre_arrears(result.getPre_arrears());
        setNew_arrears(result.getNew_arrears());
        setShould_amount(result.getTotal_amount());
        setReal_amount(result.getActual_amount());
        setTotal_arrears(result.getTotal_arrears());
        setSellId(result.getPurchase_get() != null ? result.getPurchase_get().getOrder().getId() : 0);
        setRefundId(result.getPurchase_return() != null ? result.getPurchase_return().getOrder().getId() : 0);
        setCreateTime(result.getCreated_at());
        setFinishTime(result.getFinish_time());
        setRemark(result.getRemark());
        return this;
    }

    @Override
    public void print(PrintCallback printCallback) {
        // Delegates to the inherited two-argument print with the restock template chosen in
        // ConfigShared.
        print(ConfigShared.instance().getRepPrintTemplate(), printCallback);
    }

    /**
     * Builds the item table frame between y=top and y=bottom. It draws an outer box, vertical
     * column dividers, a horizontal rule every 50 dots and the column titles 13 dots below top.
     * The title and print time appear only when top is 84, the first-page table.
     */
    protected String getCenter(int top, int bottom) throws UnsupportedEncodingException {
        // Used both as the divider length in the BAR commands and to count row rules.
        int height = bottom - top;
        String header = "BOX 20,%s,740,%s,3\r\n" +
                "BAR 80,%s,3,%s\r\n" +
                "BAR 290,%s,3,%s\r\n" +
                "BAR 600,%s,3,%s\r\n" +
                "[Horizontal]TEXT 26,40,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],40,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                "TEXT 26,%s,\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                "TEXT 161,%s,\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 390,%s,\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n" +
                "TEXT 646,%s,\"TSS24.BF2\",0,1,1,\"数量\"\r\n";
        String header2 = "BOX 20,%s,740,%s,3\r\n" +
                "BAR 80,%s,3,%s\r\n" +
                "BAR 240,%s,3,%s\r\n" +
                "BAR 380,%s,3,%s\r\n" +
                "BAR 470,%s,3,%s\r\n" +
                "BAR 600,%s,3,%s\r\n" +
                "[Horizontal]TEXT 26,40,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],40,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                "TEXT 26,%s,\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                "TEXT 136,%s,\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 260,%s,\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n" +
                "TEXT 401,%s,\"TSS24.BF2\",0,1,1,\"件数\"\r\n" +
                "TEXT 500,%s,\"TSS24.BF2\",0,1,1,\"采购价\"\r\n" +
                "TEXT 646,%s,\"TSS24.BF2\",0,1,1,\"小计\"\r\n";
        String template = "";
        // The priced layout has six columns, so it needs 18 format arguments: the box pair, five
        // divider pairs and six title rows. The plain layout has four columns and needs 12
        // arguments.
        if (isWithPrice) {
            template = String.format(header2, top, bottom, top, height, top, height, top, height, top, height, top, height, top + 13, top + 13, top + 13, top + 13, top + 13, top + 13);
        } else {
            template = String.format(header, top, bottom, top, height, top, height, top, height, top + 13, top + 13, top + 13, top + 13);
        }
        StringBuilder lineBuilder = new StringBuilder();
        // Integer division drops a partial last row. For top=84 and bottom=1034, height 950 gives
        // 19 rules at y=84, 134, up to 984; the first one lies on the box's top edge.
        int lineCount = height / 50;
        for (int i = 0; i < lineCount; i++) {
            lineBuilder.append(String.format("BAR 20,%s,720,3\r\n", i * 50 + top));
        }
        // 标题和打印时间只在首页表格（top == 84）显示
        String currTime = String.format("打印：%s", TimeUtils.getNowString());
        // Each GBK byte is taken as 12 dots, half of a 24-dot glyph. A 30-byte string gives time_x
        // = 740 - 360 = 380, so its right end sits at 740.
        int currTimeLen = currTime.getBytes("GBK").length;
        // The row rules replace the [Horizontal] marker, which prefixes the title TEXT line, so
        // they are emitted before the title. On pages after the first, the time text is blank but
        // its x is still filled in.
        template = template.replace("[Horizontal]", lineBuilder.toString())
                .replace("[title]", top == 84 ? supplierName : "")
                .replace("[time_x]", String.valueOf(740 - 12 * currTimeLen))
                .replace("[time]", top == 84 ? currTime : "");
        return template;
    }

    /**
     * 补货单
     */
    protected String getHead() throws UnsupportedEncodingException {
        // The shop name and supplier name use magnification 2, so each GBK byte takes 24 dots.
        // Phone and other lines use magnification 1, at 12 dots per byte.
        String template = "TEXT [shopName_x],10,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],32,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT [address_x],64,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 0,100,\"TSS24.BF2\",0,2,2,\"[supplier_name]\"\r\n" +
                "TEXT [supplier_phone_x],122,\"TSS24.BF2\",0,1,1,\"[supplier_phone]\"\r\n" +
                "TEXT 24,152,\"TSS24.BF2\",0,1,1,\"创建：[create_time]\"\r\n" +
                "TEXT [sell_number_x],122,\"TSS24.BF2\",0,1,1,\"[sell_number]\"\r\n" +
                "TEXT [return_number_x],152,\"TSS24.BF2\",0,1,1,\"[return_number]\"\r\n";

        // getBytes is called on the shop name, phone, address and supplier name below, so each of
        // them must be non-null.
        String shop_name = shop.getName();
        String phone = shop.getMobile();
        String address = shop.getAddress();
        //补货单号
        String sellNumber = String.format("补货单号：%s", sellId > 0 ? sellId : "无");
        //补货退货单号
        String returnNumber = String.format("补货退货单号：%s", refundId > 0 ? refundId : "无");
        int shopNameLen = shop_name.getBytes("GBK").length;
        int phoneLen = phone.getBytes("GBK").length;
        int addressLen = address.getBytes("GBK").length;
        int supplierNameLen = supplierName.getBytes("GBK").length;
        int sellNumberLen = sellNumber.getBytes("GBK").length;
        int returnNumberLen = returnNumber.getBytes("GBK").length;
        // Centres the doubled name plus the half-width phone around x≈350. With a 4-character name
        // (8 bytes) and an 11-digit phone: (11/2 + 8) * 12 = 156. That puts the name at x=194 and
        // the phone at 370 - 156 + 8*24 = 406, right after the name.
        int shopNameWidth = (phoneLen / 2 + shopNameLen) * 12;
        template = template.replace("[shopName_x]", String.valueOf(350 - shopNameWidth))
                .replace("[shop_name]", String.format(" %s", shop_name))
                .replace("[phone_x]", String.valueOf(370 - shopNameWidth + shopNameLen * 24))
                .replace("[phone]", String.format("(%s)", phone))
                .replace("[address_x]", String.valueOf(370 - (addressLen / 2 + 3) * 12))
                .replace("[address]", String.format("%s", address))
                .replace("[supplier_name]", String.format(" %s", supplierName))
                .replace("[supplier_phone_x]", String.valueOf(30 + supplierNameLen * 24))
                .replace("[supplier_phone]", !TextUtils.isEmpty(supplierPhone) ? String.format("(%s)", supplierPhone) : "")
                .replace("[create_time]", !TextUtils.isEmpty(createTime) ? AppHelper.stringW3cString(createTime) : "-")
                .replace("[sell_number_x]", String.valueOf(740 - 12 * sellNumberLen))
                .replace("[sell_number]", sellNumber)
                .replace("[return_number_x]", String.valueOf(740 - 12 * returnNumberLen))
                .replace("[return_number]", returnNumber);
        return template;
    }

    /**
     * Builds the footer from the item lists and the amount fields. One replace chain serves both
     * layouts, because replacing a placeholder that a template lacks changes nothing.
     */
    protected String getTail() throws UnsupportedEncodingException {
        // Distinct item numbers give the style count and summed quantities give the piece count.
        // Items A×2, A×3 and B×1 yield "2款/6件".
        Set tempSell = new HashSet();
        Set tempReturn = new HashSet();
        int totalSell = 0;
        int totalReturn = 0;
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            for (OpGoodsEntity goodsEntity : sellOpGoods) {
                tempSell.add(goodsEntity.getItemNo());
                totalSell += goodsEntity.getQty();
            }
        }
        if (refundOpGoods != null) {
            for (OpGoodsEntity goodsEntity : refundOpGoods) {
                tempReturn.add(goodsEntity.getItemNo());
                totalReturn += goodsEntity.getQty();
            }
        }

        // Unpriced layout: one line with purchase and return totals, the return total
        // right-aligned, then the operator, print time and remark.
        String template = "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"[total_sale]\"\r\n" +
                "TEXT [total_refund_x],1240,\"TSS24.BF2\",0,1,1,\"[total_refund]\"\r\n" +
                "TEXT 26,1280,\"TSS24.BF2\",0,1,1,\"操作人：[user_name]\"\r\n" +
                "TEXT [time_x],1280,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                "TEXT 26,1320,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        // Priced layout: a four-row box from y=1034 to 1234 with rows 50 dots high. A 100-dot
        // divider at x=380 splits only the lower two rows; the upper two rows are split by text
        // position alone. The paid amount and closing arrears are printed in bold.
        String template2 = "BOX 20,1034,740,1234,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +
                "BAR 380,1134,3,100\r\n" +
                "TEXT 26,1050,\"TSS24.BF2\",0,1,1,\"[sell_num]\"\r\n" +
                "TEXT 26,1100,\"TSS24.BF2\",0,1,1,\"[refund_num]\"\r\n" +
                "TEXT 390,1050,\"TSS24.BF2\",0,1,1,\"[sell_amount]\"\r\n" +
                "TEXT 390,1100,\"TSS24.BF2\",0,1,1,\"[refund_amount]\"\r\n" +
                "TEXT 26,1150,\"TSS24.BF2\",0,1,1,\"[pre_arrears]\"\r\n" +
                "TEXT 390,1150,\"TSS24.BF2\",0,1,1,\"[should_amount]\"\r\n" +
                "BOLD 1\r\n" +
                "TEXT 26,1200,\"TSS24.BF2\",0,1,1,\"[real_amount]\"\r\n" +
                "TEXT 390,1200,\"TSS24.BF2\",0,1,1,\"[total_arrears]\"\r\n" +
                "BOLD 0\r\n" +
                "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"操作人：[user_name]\"\r\n" +
                "TEXT [time_x],1240,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                "TEXT 26,1280,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        template = isWithPrice ? template2 : template;
        // An empty or null remark prints as "-".
        String text = !TextUtils.isEmpty(remark) ? remark : "-";
        String currTime = String.format("打印：%s", TimeUtils.getNowString());
        String sellTotalText = String.format("合计补货：%s款/%s件", tempSell.size(), totalSell);
        String returnTotalText = String.format("合计退货：%s款/%s件", tempReturn.size(), totalReturn);
        int currTimeLen = currTime.getBytes("GBK").length;
        int returnTotalTextLen = returnTotalText.getBytes("GBK").length;
        template = template.replace("[sell_num]", String.format("补货：%s款/%s件", tempSell.size(), totalSell))
                .replace("[refund_num]", String.format("退货：%s款/%s件", tempReturn.size(), totalReturn))
                .replace("[sell_amount]", String.format("合计：%s%s", (isShowPrice ? MoneyUtils.div100(sellAmount) : "-"), AppHelper.getPayText3(sellPayType)))
                .replace("[refund_amount]", String.format("合计：%s%s", (isShowPrice ? MoneyUtils.div100(refundAmount) : "-"), AppHelper.getPayText3(returnPayType)))
                .replace("[pre_arrears]", String.format("上期货款：%s", (isShowPrice ? AppHelper.unifyArrearsBar(pre_arrears) : "-")))
                .replace("[should_amount]", String.format("应付金额：%s", (isShowPrice ? MoneyUtils.div100(should_amount) : "-")))
                .replace("[real_amount]", String.format("实付金额：%s", (isShowPrice ? AppHelper.unifyArrearsBar(real_amount) : "-")))
                .replace("[total_arrears]", String.format("期末货款：%s", (isShowPrice ? AppHelper.unifyArrearsBar(total_arrears) : "-")))
                .replace("[total_sale]", sellTotalText)
                .replace("[total_refund]", returnTotalText)
                .replace("[total_refund_x]", String.valueOf(740 - 12 * returnTotalTextLen))
                .replace("[user_name]", AppHelper.unifyOperator())
                .replace("[time_x]", String.valueOf(740 - 12 * currTimeLen))
                .replace("[time]", currTime)
                .replace("[remark]", text);
        return template;
    }

    /**
     * Turns items into table rows keyed by column: 1 style number, 2 colour, 3 size, 4 quantity, 5
     * unit price, 6 line subtotal, 7 show type. The list must not be null, since the for-each loop
     * would throw on it.
     */
    public static List<SparseArray<String>> getGoodsItem(List<OpGoodsEntity> opGoodses) {
        List<SparseArray<String>> list = new ArrayList<>();
        for (OpGoodsEntity item : opGoodses) {
            SparseArray<String> sparseArray = new SparseArray<String>();
            // With the supplier-number switch on, column 1 holds only the supplier's item number.
            if (ConfigShared.instance().isSwitchPrintSupplierNos()) {
                sparseArray.put(1, item.getS_itemNo());
            } else {
                //中间添加 斜线
                String fmtS = StringUtils.isEmpty(item.getS_itemNo()) ? "" : "/";
                sparseArray.put(1, String.format("%s%s%s", item.getItemNo(), fmtS, StringUtils.isEmpty(item.getS_itemNo()) ? "" : item.getS_itemNo()));
            }
            sparseArray.put(2, item.getColor());
            sparseArray.put(3, item.getSize());
            sparseArray.put(4, String.valueOf(item.getQty()));
            // Negative prices are clamped to 0 before conversion. A favPrice of 1250 with quantity
            // 3 passes 1250 to div100 for column 5 and 3750 for column 6.
            sparseArray.put(5, MoneyUtils.div100(Math.max(item.getFavPrice(), 0)));
            sparseArray.put(6, MoneyUtils.div100(Math.max(item.getFavPrice() * item.getQty(), 0)));
            sparseArray.put(7, String.valueOf(item.getShowType()));
            list.add(sparseArray);
        }
        return list;
    }
}

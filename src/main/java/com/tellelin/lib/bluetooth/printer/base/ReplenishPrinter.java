/*
 * Turns a combined purchase and purchase-return record into label-printer command text (BOX, BAR,
 * TEXT, BOLD) for a replenishment slip. Chained setters, or setMergeDetailsInfo in one call, fill
 * the shared protected fields. getHead, getCenter and getTail then read those fields and fill
 * placeholders in fixed-coordinate templates, and getGoodsItem turns goods lines into per-column
 * strings. isShowPrice is computed only in setOrderPageType, so that call must come before getTail
 * or every amount prints as "-". isWithPrice is not assigned here and picks between the priced and
 * unpriced layouts.
 */
package com.tellelin.lib.bluetooth.printer.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.JavaLocalEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.shared.MachineShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MMKVUtils;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Many text positions are right-aligned to x=740 by subtracting 12 dots per GBK byte, which
 * assumes the scale-1 font is 12 dots per byte. For example, a 10-byte string starts at 740 - 120
 * = 620.
 */
public abstract class ReplenishPrinter extends IBasePrinter {

    /**
     * A value of 0 or less prints "无" in the header; setMergeDetailsInfo stores 0 when the
     * matching order is absent.
     */
    protected int sellId, refundId;
    protected String supplierName, supplierPhone;
    protected List<OpGoodsEntity> sellOpGoods, refundOpGoods;
    protected String sellAmount, refundAmount;
    protected double sellAmountTotal, refundAmountTotal;
    protected int sellPayType, returnPayType;
    /**
     * Kept as strings and formatted only in getTail, where they pass through AppHelper or
     * MoneyUtils and are shown only when isShowPrice is true.
     */
    protected String pre_arrears, should_amount, real_amount, new_arrears, total_arrears;
    protected String createTime, finishTime, remark, orderPageType;
    /**
     * isWithPrice picks the column and tail layout; isShowPrice hides every money value behind
     * "-".
     */
    protected boolean isWithPrice, isShowPrice;

    /**
     * Fills the inherited shop, version, handler and machine fields. The shop is read once here,
     * so getHead prints the default shop that was current at construction.
     */
    public ReplenishPrinter(MachineBean machineBean) {
        this.shop = TokenShared.getInstance().getDefaultShop();
        this.version = String.format("示例通%s", AppUtils.getAppVersionName());
        this.mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = machineBean;
    }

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

    public ReplenishPrinter setSellOrder(List<OpGoodsEntity> opGoodsEntities) {
        this.sellOpGoods = opGoodsEntities;
        return this;
    }

    public ReplenishPrinter setRefundOrder(List<OpGoodsEntity> opGoodsEntities) {
        this.refundOpGoods = opGoodsEntities;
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

    public ReplenishPrinter setSellAmountTotal(double sellAmountTotal) {
        this.sellAmountTotal = sellAmountTotal;
        return this;
    }

    public ReplenishPrinter setRefundAmountTotal(double refundAmountTotal) {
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

    public ReplenishPrinter setOrderPageType(String orderPageType) {
        this.orderPageType = orderPageType;
        // The print setting is read from MMKV storage on every call. If nothing is stored,
        // showAmount is false, so prices stay hidden.
        JavaLocalEntity.RepDTO repInfo = MMKVUtils.getObject("key_print_rep_bean", JavaLocalEntity.RepDTO.class);
        boolean showAmount = repInfo != null && !repInfo.checkPrice;
        // Prices show only when both the stored setting allows them (checkPrice false) and
        // checkPower(4) passes.
        isShowPrice = AppHelper.checkPower(4) && showAmount;
        return this;
    }

    /**
     * Discards its argument and only returns this, so it can sit in a setter chain.
     */
    public ReplenishPrinter setSn(String sn) {
        return this;
    }

    public ReplenishPrinter setMergeDetailsInfo(PurchaseMergeDetailsBean bean) {
        setSupplierName(bean.getSupplier_name());
        setSupplierPhone(bean.getSupplier_mobile());
        PurchaseMergeDetailsBean.PurchaseReturnBean sellBean = bean.getPurchase_get();
        PurchaseMergeDetailsBean.PurchaseReturnBean refundBean = bean.getPurchase_return();
        setSellOrder(OpGoodsUtils.replenishDetailToGoods(sellBean, false));
        setRefundOrder(OpGoodsUtils.replenishDetailToGoods(refundBean, false));
        setSellAmount(bean.getAmount());
        setRefundAmount(bean.getReturn_amount());
        // Either side of the merged record may be missing; a null purchase or return bean yields a
        // total of 0 and, below, an id of 0, which the header prints as "无".
        setSellAmountTotal(sellBean == null ? 0 : sellBean.getOrder().getAmount_total());
        setRefundAmountTotal(refundBean == null ? 0 : refundBean.getOrder().getAmount_total());
        setSellPayType(bean.getPurchase_payment_type());
        setReturnPayType(bean.getReturn_payment_type());
        setPre_arrears(bean.getPre_arrears());
        setNew_arrears(bean.getNew_arrears());
        setShould_amount(bean.getTotal_amount());
        setReal_amount(bean.getActual_amount());
        setTotal_arrears(bean.getTotal_arrears());
        setSellId(sellBean == null ? 0 : sellBean.getOrder().getId());
        setRefundId(refundBean == null ? 0 : refundBean.getOrder().getId());
        setCreateTime(bean.getCreated_at());
        setFinishTime(bean.getFinish_time());
        setRemark(bean.getRemark());
        return this;
    }

    @Override
    public void print(IPrinter.PrintCallback printCallback) {
        // Takes the replenishment template stored in MachineShared and hands it to the inherited
        // two-argument print.
        print(MachineShared.getPrintRepTemplate(), printCallback);
    }
//-------------------------------------非公开方法-------------------------------------------------------

    protected String getCenter(int top, int bottom) throws Exception {
        String baseStr;
        // The grid height decides how many 50-dot rows get a dividing line, and lineTop = top + 13
        // places the column titles inside the first row.
        int height = bottom - top;
        int lineTop = top + 13;
        if (isWithPrice) {
            // Priced layout with six columns: index, item number, color/size, count, purchase
            // price and subtotal, split by vertical bars at 80, 240, 380, 470 and 600.
            baseStr = "BOX 20," + top + ",740," + bottom + ",3\r\n" +//外框
                    "BAR 80," + top + ",3," + height + "\r\n" +//分隔1
                    "BAR 240," + top + ",3," + height + "\r\n" +//分隔2
                    "BAR 380," + top + ",3," + height + "\r\n" +//分隔3
                    "BAR 470," + top + ",3," + height + "\r\n" +//分隔4
                    "BAR 600," + top + ",3," + height + "\r\n" +//分隔5
                    "[Horizontal]" +
                    "TEXT 26,40,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                    "TEXT [time_x],40,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                    "TEXT 26," + lineTop + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                    "TEXT 136," + lineTop + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                    "TEXT 260," + lineTop + ",\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n" +
                    "TEXT 401," + lineTop + ",\"TSS24.BF2\",0,1,1,\"件数\"\r\n" +
                    "TEXT 500," + lineTop + ",\"TSS24.BF2\",0,1,1,\"采购价\"\r\n" +
                    "TEXT 646," + lineTop + ",\"TSS24.BF2\",0,1,1,\"小计\"\r\n";
        } else {
            // Unpriced layout with four columns, split at 80, 290 and 600, ending in a quantity
            // column.
            baseStr = "BOX 20," + top + ",740," + bottom + ",3\r\n" +//外框
                    "BAR 80," + top + ",3," + height + "\r\n" +//分隔1
                    "BAR 290," + top + ",3," + height + "\r\n" +//分隔2
                    "BAR 600," + top + ",3," + height + "\r\n" +//分隔3
                    "[Horizontal]" +
                    "TEXT 26,40,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                    "TEXT [time_x],40,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                    "TEXT 26," + lineTop + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                    "TEXT 161," + lineTop + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                    "TEXT 390," + lineTop + ",\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n" +
                    "TEXT 646," + lineTop + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n";
        }
        StringBuilder horiLineBuilder = new StringBuilder();
        // Integer division drops a partial last row. For example, top 84 and bottom 1034 give
        // height 950, so 19 lines at y = 84, 134, … 984; the BOX supplies the outer edges.
        for (int position = 0; position < height / 50; position++) {
            horiLineBuilder.append(String.format("BAR 20,%s,720,3\r\n", position * 50 + top));//左右划线
        }
        String timePrint = String.format("打印：%s", TimeUtils.getNowString());
        // Width is measured in GBK bytes because the right-alignment rule counts 12 dots per byte.
        int time_len = timePrint.getBytes("GBK").length;
        // The supplier title and print time appear only when the grid starts at y = 84; any other
        // top leaves both blank. The time position is still computed from the full string.
        String result = baseStr.replace("[Horizontal]", horiLineBuilder.toString())
                .replace("[title]", top == 84 ? supplierName : "")
                .replace("[time_x]", String.valueOf(740 - time_len * 12))
                .replace("[time]", top == 84 ? timePrint : "");
        return result;
    }

    protected String getHead() throws Exception {
        String shopName = shop.getName();
        String shopPhone = shop.getMobile();
        String shopAddress = shop.getAddress();
        // Order numbers are formatted before measuring so the label text counts toward the
        // right-aligned width.
        String sellNo = String.format("补货单号：%s", sellId > 0 ? sellId : "无");
        String refundNo = String.format("补货退货单号：%s", refundId > 0 ? refundId : "无");
        // supplierName and the shop's name, phone and address must be non-null here, because their
        // GBK bytes are measured.
        int shopName_len = shopName.getBytes("GBK").length;
        int shopName_m_len = shopPhone.getBytes("GBK").length / 2;
        int shopAddress_len = shopAddress.getBytes("GBK").length;
        int supplier_len = supplierName.getBytes("GBK").length;
        int sellNo_len = sellNo.getBytes("GBK").length;
        int refundNo_len = refundNo.getBytes("GBK").length;

        // The shop name prints at double scale (24 dots per byte) and the phone at single scale
        // (12 per byte). Half the phone's bytes plus the name's bytes, times 12, is half their
        // joint width, which centres the pair on 350. For example, a 8-byte name and 11-byte phone
        // (5 by integer division) give x = 350 - 156 = 194.
        int shopName_x = 350 - (shopName_m_len + shopName_len) * 12;
        // Places the phone just after the double-size name. With the same example: 370 - 156 + 192
        // = 406.
        int shopName_m_x = 370 - (shopName_m_len + shopName_len) * 12 + shopName_len * 24;
        // The 3 stands for the three-character "地址：" prefix (6 bytes). Adding it to half the
        // address bytes, times 12, centres the whole line on 370.
        int shopAddress_m_x = 370 - (3 + shopAddress_len / 2) * 12;
        // The supplier phone follows the double-size supplier name at 24 dots per byte, starting
        // from x = 30.
        int supplierName_m_x = 30 + supplier_len * 24;

        String baseStr = "TEXT [shopName_x],10,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],32,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT [address_x],64,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 0,100,\"TSS24.BF2\",0,2,2,\"[supplier_name]\"\r\n" +
                "TEXT [supplier_phone_x],122,\"TSS24.BF2\",0,1,1,\"[supplier_phone]\"\r\n" +
                "TEXT 24,152,\"TSS24.BF2\",0,1,1,\"创建：[create_time]\"\r\n" +
                "TEXT [sell_number_x],122,\"TSS24.BF2\",0,1,1,\"[sell_number]\"\r\n" +
                "TEXT [return_number_x],152,\"TSS24.BF2\",0,1,1,\"[return_number]\"\r\n";
        return baseStr.replace("[shopName_x]", String.valueOf(shopName_x))
                .replace("[shop_name]", String.format(" %s", shopName))
                .replace("[phone_x]", String.valueOf(shopName_m_x))
                .replace("[phone]", String.format("(%s)", shopPhone))
                .replace("[address_x]", String.valueOf(shopAddress_m_x))
                .replace("[address]", String.format("%s", shopAddress))
                .replace("[supplier_name]", String.format(" %s", supplierName))
                .replace("[supplier_phone_x]", String.valueOf(supplierName_m_x))
                .replace("[supplier_phone]", TextUtils.isEmpty(supplierPhone) ? "" : String.format("(%s)", supplierPhone))
                .replace("[create_time]", TextUtils.isEmpty(createTime) ? "-" : AppHelper.stringW3cString(createTime))
                .replace("[sell_number_x]", String.valueOf(740 - sellNo_len * 12))
                .replace("[sell_number]", sellNo)
                .replace("[return_number_x]", String.valueOf(740 - refundNo_len * 12))
                .replace("[return_number]", refundNo);
    }

    protected String getTail() throws Exception {
        // Counts of distinct item numbers and summed quantities for each side. For example, lines
        // A×3, A×2 and B×1 give 2 items and quantity 6 for AppHelper.unifyKQty.
        int sell_match_qty = 0, refund_match_qty = 0;

        Set<String> sellNoSet = new HashSet<>();
        Set<String> refundNoSet = new HashSet<>();

        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            for (OpGoodsEntity opGoodsEntity : sellOpGoods) {
                sellNoSet.add(opGoodsEntity.getItemNo());
                sell_match_qty += opGoodsEntity.getQty();
            }
        }

        // An empty or null refund list leaves zero counts, the same as the size check on the sell
        // list.
        if (refundOpGoods != null) {
            for (OpGoodsEntity opGoodsEntity : refundOpGoods) {
                refundNoSet.add(opGoodsEntity.getItemNo());
                refund_match_qty += opGoodsEntity.getQty();
            }
        }

        String baseStr;
        if (isWithPrice) {
            // The priced tail draws a boxed 4-row summary from y = 1034 to 1234, with a vertical
            // split at 380 under the top two rows. The last two amounts are in bold, and operator,
            // time and remark follow below the box.
            baseStr = "BOX 20,1034,740,1234,3\r\n" +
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
        } else {
            // The unpriced tail prints only the two quantity totals, with the refund total
            // right-aligned, then operator, time and remark 40 dots lower each.
            baseStr = "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"[total_sale]\"\r\n" +
                    "TEXT [total_refund_x],1240,\"TSS24.BF2\",0,1,1,\"[total_refund]\"\r\n" +
                    "TEXT 26,1280,\"TSS24.BF2\",0,1,1,\"操作人：[user_name]\"\r\n" +
                    "TEXT [time_x],1280,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                    "TEXT 26,1320,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        }
        String remarkStr = TextUtils.isEmpty(remark) ? "-" : remark;
        String timePrint = String.format("打印：%s", TimeUtils.getNowString());
        String sell_sum_str = String.format("合计补货：%s", AppHelper.unifyKQty(sellNoSet.size(), sell_match_qty));
        String refund_sum_str = String.format("合计退货：%s", AppHelper.unifyKQty(refundNoSet.size(), refund_match_qty));
        int time_len = timePrint.getBytes("GBK").length;
        int refund_sum_len = refund_sum_str.getBytes("GBK").length;
        // Every placeholder of both layouts is replaced in one chain; a placeholder missing from
        // the chosen template is simply not found. Money fields are masked with "-", and the
        // pay-type text dropped, whenever isShowPrice is false.
        String result = baseStr.replace("[sell_num]", String.format("补货：%s", AppHelper.unifyKQty(sellNoSet.size(), sell_match_qty)))
                .replace("[refund_num]", String.format("退货：%s", AppHelper.unifyKQty(refundNoSet.size(), refund_match_qty)))
                .replace("[sell_amount]", String.format("合计：%s%s", isShowPrice ? MoneyUtils.div100(sellAmount) : "-", isShowPrice ? AppHelper.getPayText3(sellPayType) : ""))
                .replace("[refund_amount]", String.format("合计：%s%s", isShowPrice ? MoneyUtils.div100(refundAmount) : "-", isShowPrice ? AppHelper.getPayText3(returnPayType) : ""))
                .replace("[pre_arrears]", String.format("上期货款：%s", isShowPrice ? AppHelper.unifyArrearsBar(pre_arrears) : "-"))
                .replace("[should_amount]", String.format("应付金额：%s", isShowPrice ? MoneyUtils.div100(should_amount) : "-"))
                .replace("[real_amount]", String.format("实付金额：%s", isShowPrice ? AppHelper.unifyArrearsBar(real_amount) : "-"))
                .replace("[total_arrears]", String.format("期末货款：%s", isShowPrice ? AppHelper.unifyArrearsBar(total_arrears) : "-"))
                .replace("[total_sale]", sell_sum_str).replace("[total_refund]", refund_sum_str)
                .replace("[total_refund_x]", String.valueOf(740 - refund_sum_len * 12))
                .replace("[user_name]", AppHelper.unifyOperator())
                .replace("[time_x]", String.valueOf(740 - time_len * 12))
                .replace("[time]", timePrint)
                .replace("[remark]", remarkStr);
        return result;
    }

//-------------------------------------内部公开方法-------------------------------------------------------

    public static List<SparseArray<String>> getGoodsItem(List<OpGoodsEntity> opGoodsEntities) {
        List<SparseArray<String>> printSet = new ArrayList<>();
        for (OpGoodsEntity opGoodsEntity : opGoodsEntities) {
            SparseArray<String> printItem = new SparseArray<>();
            // With the supplier-number switch on, only the supplier item number is printed.
            // Otherwise it is "itemNo/s_itemNo", e.g. "A1/S9", or just "A1" when the supplier
            // number is empty.
            if (MachineShared.getSwitchPrintSupplierNos()) {
                printItem.put(1, opGoodsEntity.getS_itemNo());
            } else {
                String split1 = TextUtils.isEmpty(opGoodsEntity.getS_itemNo()) ? "" : "/";
                printItem.put(1, String.format("%s%s%s", opGoodsEntity.getItemNo(), split1, TextUtils.isEmpty(opGoodsEntity.getS_itemNo()) ? "" : opGoodsEntity.getS_itemNo()));
            }
            printItem.put(2, opGoodsEntity.getColor());
            printItem.put(3, opGoodsEntity.getSize());
            printItem.put(4, AppHelper.formatQty(opGoodsEntity.getQty()));
            // Negative prices are clamped to 0 before MoneyUtils.div100, so a negative value
            // prints like zero.
            printItem.put(5, MoneyUtils.div100(Math.max(opGoodsEntity.getFavPrice(), 0.0)));
            // The subtotal is favPrice × qty, clamped the same way. For example, a price of 1500
            // and quantity 2 give 3000 before div100.
            printItem.put(6, MoneyUtils.div100(Math.max(opGoodsEntity.getFavPrice() * opGoodsEntity.getQty(), 0.0)));
            printItem.put(7, String.valueOf(opGoodsEntity.getShowType()));
            printSet.add(printItem);
        }
        return printSet;
    }

}

/*
 * Builds the command text for order receipts on label-style printers from an order's sale, refund,
 * payment, debt and shop data. Callers fill the protected fields through chained setters, or all
 * at once with setMergeDetailsInfo from an OrderDetailEntity. Subclasses then pass template
 * strings such as xyHeadCmd and xyTailCmd to getCommonContent, getHead and getTail, which replace
 * the bracketed placeholders with text and computed x positions. Positions come from GBK byte
 * counts at 12 dots per byte at scale 1, right-aligned against 740. setDraftOrderSn changes the
 * shop's QR code list according to sellPayType, so the pay type must be set first, and qrCode must
 * then be refreshed from that list.
 */
package com.zalbenor.business.bluetooth.printer.base;

import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.order.AdditionalBean;
import com.zalbenor.business.basic.model.order.OrderDetailEntity;
import com.zalbenor.business.basic.model.order.OrderPayBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopCodeBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.util.OpGoodsUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.List;

public abstract class OrderPrinter extends BasePrinter {
    /**
     * Customer name and phone as given; getCommonContent and getHead normalize them through
     * AppHelper before printing.
     */
    protected String customerAlias;
    protected String customerMobile;
    /**
     * Debt strings printed through AppHelper.unifyArrears and unifyTotalArrears, not through
     * MoneyUtils.div100 like the int amounts below.
     */
    protected String pre_arrears;
    protected String new_arrears;
    /**
     * Integer money values, shown after MoneyUtils.div100, so 1250 is printed through div100
     * rather than as 1250.
     */
    protected int sellAmount, refundAmount;
    /**
     * Pay type codes turned into labels by AppHelper.getPayText and getPayText3; a sell pay type
     * of 6 also drives insertFirstQrCode.
     */
    protected int sellPayType, refundPayType;
    protected int sellGoodsNum, refundGoodsNum;
    protected int sellNum, refundNum;
    protected String sellOrderNo, refundOrderNo;
    protected List<OpGoodsEntity> sellOpGoods, refundOpGoods;
    protected String operatorName;
    protected String warehouseName;
    protected String sellRemark, refundRemark;
    protected Integer customerSort;
    /**
     * Link of the shop's first code entry, or "" when there is none; it is recomputed by
     * getOldTemplateQrCode whenever the shop or its code list changes.
     */
    protected String qrCode;//当前版本第一个二维码，旧版本兼容
    protected OrderPayBean payOrder;
    protected OrderPayBean rePayOrder;
    /**
     * Stays "0" unless a caller sets it; setMergeDetailsInfo fills it from the entity's actual
     * amount through div100.
     */
    protected String actualAmount = "0";//实收金额

    protected String draftOrderSn;//草稿单ID
    protected String orderTime;//结算时间
    /**
     * "0" selects the unsettled layout in getCommonContent, the print-time label and the title
     * rule in getGoodsTitle; any other value, such as the "1" from setMergeDetailsInfo, selects
     * the settled layout.
     */
    protected String orderPageType;//类型
    protected boolean isShowPrice;//是否显示价格
    protected boolean isShowTitle;//是否显示商品规格

    protected List<AdditionalBean> additions;
    /**
     * Sum of the additions' plan prices; it keeps its last value when setAdditions receives null
     * or an empty list.
     */
    protected String additionTotalAmount = "0";

    /**
     * Header template for getHead. Each [..._x] token becomes an x position computed from byte
     * counts. The shop name line uses scale 2 and the customer line scale 3, which is why getHead
     * multiplies those byte counts by 24 and 36.
     */
    protected String xyHeadCmd = "TEXT [shopName_x],16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
            "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
            "TEXT [type1_x],16,\"TSS24.BF2\",0,1,1,\"[type1]\"\r\n" +
            "TEXT [type2_x],42,\"TSS24.BF2\",0,1,1,\"[type2]\"\r\n" +
            "TEXT [address_x],72,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
            "TEXT 0,98,\"TSS24.BF2\",0,3,3,\"[customer]\"\r\n" +
            "TEXT [customer_phone_x],138,\"TSS24.BF2\",0,1,1,\"[customer_phone]\"\r\n" +
            "TEXT [order_time_x],102,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
            "TEXT [warehouse_x],138,\"TSS24.BF2\",0,1,1,\"[warehouse_name]\"\r\n" +
            "TEXT [operator_x],170,\"TSS24.BF2\",0,1,1,\"[operator]\"\r\n" +
            "TEXT 24,170,\"TSS24.BF2\",0,1,1,\"备注：[remark1]\"\r\n" +
            "TEXT 24,202,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";
    /**
     * Alternative header for getHead with the customer at the top and the shop name on a lower
     * line; it uses the [phone3_x] and [customer_phone3_x] positions.
     */
    protected String xyHead3Cmd = "TEXT 16,102,\"TSS24.BF2\",0,1,1,\"[shop_name]\"\r\n" +
            "TEXT [phone3_x],102,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
            "TEXT [type1_x],16,\"TSS24.BF2\",0,1,1,\"[type1]\"\r\n" +
            "TEXT [type2_x],42,\"TSS24.BF2\",0,1,1,\"[type2]\"\r\n" +
            "TEXT 24,138,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
            "TEXT 0,16,\"TSS24.BF2\",0,3,3,\"[customer]\"\r\n" +
            "TEXT [customer_phone3_x],58,\"TSS24.BF2\",0,1,1,\"[customer_phone]\"\r\n" +
            "TEXT [order_time_x],102,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
            "TEXT [warehouse_x],138,\"TSS24.BF2\",0,1,1,\"[warehouse_name]\"\r\n" +
            "TEXT [operator_x],170,\"TSS24.BF2\",0,1,1,\"[operator]\"\r\n" +
            "TEXT 24,170,\"TSS24.BF2\",0,1,1,\"备注：[remark1]\"\r\n" +
            "TEXT 24,202,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";
    /**
     * Footer template for getTail: a box split by bars into a grid of totals, then up to three QR
     * codes with captions and bank text. getTail removes unused QRCODE lines by matching their
     * exact text, so changing a QRCODE line's coordinates here needs the same change in getTail.
     */
    protected String xyTailCmd = "BOX 20,984,740,1234,3\r\n" +
            "BAR 20,1034,720,3\r\n" +
            "BAR 20,1084,720,3\r\n" +
            "BAR 20,1134,720,3\r\n" +
            "BAR 20,1184,720,3\r\n" +
            "BAR 380,1134,3,100\r\n" +
            "TEXT 26,996,\"TSS24.BF2\",0,1,1,\"[additional_free]\"\r\n" +
            "TEXT 26,1046,\"TSS24.BF2\",0,1,1,\"销售：[sell_num]\"\r\n" +
            "TEXT 26,1096,\"TSS24.BF2\",0,1,1,\"退货：[refund_num]\"\r\n" +
            "TEXT 390,1046,\"TSS24.BF2\",0,1,1,\"销售金额：[sell_total]\"\r\n" +
            "TEXT 390,1096,\"TSS24.BF2\",0,1,1,\"退货金额：[refund_total]\"\r\n" +
            "TEXT 26,1149,\"TSS24.BF2\",0,1,1,\"上期欠款：[before_debt]\"\r\n" +
            "TEXT 26,1199,\"TSS24.BF2\",0,1,1,\"实收金额：[new_debt]\"\r\n" +
            "BOLD 1\r\n" +
            "TEXT 390,1149,\"TSS24.BF2\",0,1,1,\"应收金额：[real_pay]\"\r\n" +
            "BOLD 0\r\n" +
            "TEXT 390,1199,\"TSS24.BF2\",0,1,1,\"期末欠款：[total_debt]\"\r\n" +
            "TEXT 26,1237,\"TSS24.BF2\",0,1,1,\"[code_text1]\"\r\n" +
            "TEXT 166,1237,\"TSS24.BF2\",0,1,1,\"[code_text2]\"\r\n" +
            "TEXT 306,1237,\"TSS24.BF2\",0,1,1,\"[code_text3]\"\r\n" +
            "QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"\r\n" +
            "QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"\r\n" +
            "QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"\r\n" +
            "TEXT 450,1237,\"TSS24.BF2\",0,1,1,\"[customer_pay]\"\r\n" +
            "TEXT 450,1265,\"TSS24.BF2\",0,1,1,\"[bank_name]\"\r\n" +
            "TEXT 450,1293,\"TSS24.BF2\",0,1,1,\"[bank_number]\"\r\n";

    /**
     * Starts from the default shop held by TokenShared and the main-thread handler from
     * PrintHelper, then reads the first QR link, so qrCode is valid even if setShopBean is never
     * called.
     */
    public OrderPrinter(MachineBean mMachineBean) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = mMachineBean;
        getOldTemplateQrCode();
    }

    /**
     * Replacing the shop invalidates qrCode, which is a snapshot of the previous shop's first
     * code, so it is read again.
     */
    public OrderPrinter setShopBean(ShopBean shop) {
        this.shop = shop;
        getOldTemplateQrCode();
        return this;
    }

    public OrderPrinter setCustomerAlias(String customerAlias) {
        this.customerAlias = customerAlias;
        return this;
    }

    public OrderPrinter setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
        return this;
    }

    public OrderPrinter setCustomerSort(Integer customerSort) {
        this.customerSort = customerSort;
        return this;
    }

    public OrderPrinter setOperatorName(String operatorName) {
        this.operatorName = operatorName;
        return this;
    }

    public OrderPrinter setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
        return this;
    }

    public OrderPrinter setSellGoods(List<OpGoodsEntity> sellOpGoods) {
        this.sellOpGoods = sellOpGoods;
        return this;
    }

    public OrderPrinter setRefundGoods(List<OpGoodsEntity> refundOpGoods) {
        this.refundOpGoods = refundOpGoods;
        return this;
    }

    public OrderPrinter setPayOrder(OrderPayBean payOrder) {
        this.payOrder = payOrder;
        return this;
    }

    public OrderPrinter setRePayOrder(OrderPayBean rePayOrder) {
        this.rePayOrder = rePayOrder;
        return this;
    }

    /**
     * Adds each plan price to a running string total starting at "0" with MoneyUtils.addTwo. The
     * field is only overwritten when the list has entries.
     */
    public OrderPrinter setAdditions(List<AdditionalBean> additions) {
        this.additions = additions;
        if (additions != null && additions.size() > 0) {
            String additionTotalAmount = "0";
            for (AdditionalBean bean : additions) {
                additionTotalAmount = MoneyUtils.addTwo(additionTotalAmount, bean.getPlanPrice());
            }
            this.additionTotalAmount = additionTotalAmount;
        }
        return this;
    }

    public OrderPrinter setPreArrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
        return this;
    }

    public OrderPrinter setNewArrears(String new_arrears) {
        this.new_arrears = new_arrears;
        return this;
    }

    public OrderPrinter setSellAmount(int sellAmount) {
        this.sellAmount = sellAmount;
        return this;
    }

    public OrderPrinter setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
        return this;
    }

    public OrderPrinter setSellPayType(int sellPayType) {
        this.sellPayType = sellPayType;
        return this;
    }

    public OrderPrinter setRefundPayType(int refundPayType) {
        this.refundPayType = refundPayType;
        return this;
    }

    public OrderPrinter setSellGoodsNum(int sellGoodsNum) {
        this.sellGoodsNum = sellGoodsNum;
        return this;
    }

    public OrderPrinter setRefundGoodsNum(int refundGoodsNum) {
        this.refundGoodsNum = refundGoodsNum;
        return this;
    }

    public OrderPrinter setSellNum(int sellNum) {
        this.sellNum = sellNum;
        return this;
    }

    public OrderPrinter setRefundNum(int refundNum) {
        this.refundNum = refundNum;
        return this;
    }

    public OrderPrinter setSellOrderNo(String sellOrderNo) {
        this.sellOrderNo = sellOrderNo;
        return this;
    }

    public OrderPrinter setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
        return this;
    }

    public OrderPrinter setSellRemark(String remark) {
        // Newlines are removed because the remark is printed inside a single quoted TEXT command.
        // A null or empty remark leaves any earlier value in place.
        if (!TextUtils.isEmpty(remark)) this.sellRemark = remark.replace("\n", "");
        return this;
    }

    public OrderPrinter setRefundRemark(String remark) {
        // Same rule as setSellRemark, for the refund remark.
        if (!TextUtils.isEmpty(remark)) this.refundRemark = remark.replace("\n", "");
        return this;
    }

    public OrderPrinter setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
        return this;
    }

    /**
     * insertFirstQrCode reads sellPayType and this order number, so setSellPayType must run before
     * this setter. getOldTemplateQrCode must run after it, so that qrCode picks up the code entry
     * that may have just been added or removed.
     */
    public OrderPrinter setDraftOrderSn(String draftOrderSn) {
        this.draftOrderSn = draftOrderSn;
        insertFirstQrCode();
        getOldTemplateQrCode();
        return this;
    }

    public OrderPrinter setOrderTime(String time) {
        // Converts the time through AppHelper.stringW3cString; an empty value leaves the previous
        // time.
        if (!TextUtils.isEmpty(time)) this.orderTime = AppHelper.stringW3cString(time);
        return this;
    }

    public OrderPrinter setOrderType(String orderPageType, boolean isShowPrice, boolean isShowTitle) {
        this.orderPageType = orderPageType;
        this.isShowPrice = isShowPrice;
        this.isShowTitle = isShowTitle;
        return this;
    }

    /**
     * Copies one order's fields into the printer state. A missing sale or return order gives
     * amount 0 and an empty order number and remark. setSellPayType runs before setDraftOrderSn,
     * as that setter requires. The page type is forced to "1" with prices and titles shown.
     */
    public OrderPrinter setMergeDetailsInfo(OrderDetailEntity entity) { //订单打印
        setCustomerAlias(entity.getBuyer_user());
        setCustomerMobile(entity.getPhone());
        setCustomerSort(entity.getOc_id());
        setOperatorName(entity.getUser_name());
        setWarehouseName(entity.getWarehouse_name());
        setSellGoods(OpGoodsUtils.orderDetailToGoods(entity.getSale_order()));
        setRefundGoods(OpGoodsUtils.orderDetailToGoods(entity.getReturn_order()));
        // The refund payment data fills payOrder and the repayment data fills rePayOrder; both
        // feed the customer-pay text.
        setPayOrder(entity.getRefund_pay_data());
        setRePayOrder(entity.getRepayment_data());
        setAdditions(entity.getAdditional_free_list());
        setPreArrears(entity.getPre_arrears());
        setNewArrears(entity.getNew_arrears());
        setSellAmount(entity.getSale_order() != null ? entity.getSale_order().getOrder().getAmount() : 0);
        setRefundAmount(entity.getReturn_order() != null ? entity.getReturn_order().getOrder().getAmount() : 0);
        setSellPayType(entity.getSale_payment_type());
        setRefundPayType(entity.getReturn_payment_type());
        setSellGoodsNum(entity.getSell_goods());
        setRefundGoodsNum(entity.getRefund_goods());
        setSellNum(entity.getSell_num());
        setRefundNum(entity.getRefund_num());
        setSellOrderNo(entity.getSale_order() != null ? entity.getSale_order().getOrder().getOrder_sn() : "");
        setRefundOrderNo(entity.getReturn_order() != null ? entity.getReturn_order().getOrder().getOrder_sn() : "");
        setSellRemark(entity.getSale_order() != null ? entity.getSale_order().getOrder().getRemark() : "");
        setRefundRemark(entity.getReturn_order() != null ? entity.getReturn_order().getOrder().getRemark() : "");
        setActualAmount(MoneyUtils.div100(entity.getActual_amount()));
        setDraftOrderSn(entity.getDraft_order_sn());
        setOrderTime(entity.getOrder_time());
        setOrderType("1", true, true);
        return this;
    }

    /**
     * 普通小票模板
     *
     * @param detailCmd
     * @param goods
     * @param isSell
     * @return
     * @throws UnsupportedEncodingException
     */
    protected String getCommonContent(String detailCmd, List<OpGoodsEntity> goods, boolean isSell) throws UnsupportedEncodingException {
        // Totals every goods line before any placeholder is filled. qtyCount is the summed
        // quantity, priceCount the list-price total and priceFavCount the discounted total, both
        // in two-decimal units.
        int qtyCount = 0;
        BigDecimal priceCount = new BigDecimal(0);
        BigDecimal priceFavCount = new BigDecimal(0);
        for (int i = 0; i < goods.size(); i++) {
            OpGoodsEntity unit = goods.get(i);
            // Each line amount is price times quantity divided by 100, rounded half-down to two
            // places. For example, price 1250 and quantity 3 give 37.50, and favPrice 1199 with
            // quantity 3 gives 35.97.
            BigDecimal favAmount = new BigDecimal(unit.getFavPrice()).multiply(new BigDecimal(unit.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal amount = new BigDecimal(unit.getPrice()).multiply(new BigDecimal(unit.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            priceCount = priceCount.add(amount);
            priceFavCount = priceFavCount.add(favAmount);
            qtyCount += unit.getQty();
        }
        // Refund receipts get a leading minus, so 37.50 prints as "-37.50".
        String showTotal = String.format("%s%s", isSell ? "" : "-", priceCount.toString());
        String customerAlias = AppHelper.unifyKeHu(this.customerAlias);
        String customerMobile = AppHelper.unifyPhone(this.customerMobile, false);
        // Name and phone are joined with a dash pair only when both are non-empty; otherwise the
        // normalized name alone is used.
        customerAlias = !StringUtils.isEmpty(customerAlias) && !StringUtils.isEmpty(customerMobile) ? String.format("%s——%s", customerAlias, customerMobile) : customerAlias;
        String remark = isSell ? sellRemark : refundRemark;
        if (StringUtils.isEmpty(remark)) remark = "无";
        String remark2 = "";
        // The remark is split by characters, not bytes. The first 20 characters go to [remark].
        // Characters 20 to 31 go to [remark2], with "..." added when the remark is longer than 32.
        // A 40-character remark gives characters 20 to 31 plus "...".
        if (remark.length() > 20) {
            remark2 = remark.length() > 32 ? remark.substring(20, 32) + "..." : remark.substring(20);
            remark = remark.substring(0, 20);
        }
        String shopName = shop.getName();
        // Only the first bank entry is used; each part is "" when the shop has no bank list or it
        // is empty.
        String bankPrefix = shop.getBank() != null && shop.getBank().size() > 0 ? String.format("%s : ", shop.getBank().get(0).getBank_name()) : "";
        String usernamePrefix = shop.getBank() != null && shop.getBank().size() > 0 ? String.format("%s : ", shop.getBank().get(0).getUsername()) : "";
        String accountPrefix = shop.getBank() != null && shop.getBank().size() > 0 ? shop.getBank().get(0).getAccount() : "";
        int shopNameBytesCount = shopName.getBytes("GBK").length;
        detailCmd = detailCmd.replace("[type]", isSell ? " 销" : " 退");
        detailCmd = detailCmd.replace("[remark]", remark);
        detailCmd = detailCmd.replace("[remark2]", remark2);
        detailCmd = detailCmd.replace("[shop_name]", String.format(" %s", shopName));
        // Places the phone after the shop name at 24 dots per GBK byte. A four-character Chinese
        // name is 8 bytes, giving 8 * 24 + 30 = 222.
        detailCmd = detailCmd.replace("[phone_x]", String.valueOf(shopNameBytesCount * 24 + 30));
        detailCmd = detailCmd.replace("[phone]", String.format("(%s)", shop.getMobile()));
        detailCmd = detailCmd.replace("[address]", String.format("%s", shop.getAddress()));
        detailCmd = detailCmd.replace("[customer]", customerAlias);
        detailCmd = detailCmd.replace("[order_time]", getPrintOrderTime());
        detailCmd = detailCmd.replace("[total_num]", String.valueOf(qtyCount));
        detailCmd = detailCmd.replace("[qr_code]", String.format("%s", qrCode));
        // When there is no QR link, every QRCODE keyword in the template is blanked; the [qr_code]
        // token has already been replaced on the previous line.
        detailCmd = detailCmd.replace("QRCODE", TextUtils.isEmpty(qrCode) ? "" : "QRCODE");
        detailCmd = detailCmd.replace("[version]", String.format("%s", version));
        // Unsettled layout. The discount is the list total minus the discounted total, and the
        // left text shows the discounted total marked as not yet settled.
        if (TextUtils.equals(orderPageType, "0")) {
            BigDecimal fav = priceCount.subtract(priceFavCount);
            // intValue truncates, so a discount below 1, such as 0.50, prints as "0.00".
            String favText = String.format("已优惠：%s", fav.intValue() > 0 ? fav.toString() : "0.00");
            String leftText = String.format("(未结账)￥%s%s", !isSell ? "-" : "", priceFavCount.toString());
            // With prices hidden, both text tokens are blanked first. The replacements below then
            // find nothing for them, while the x positions are still filled.
            if (!isShowPrice) {
                detailCmd = detailCmd.replace("[fav_amount]", "");
                detailCmd = detailCmd.replace("[amount]", "");
            }
            // Despite its name, this holds the byte count of leftText. "(未结账)￥12.50" is 1 + 6 + 1
            // + 2 + 5 = 15 GBK bytes, so [amount_x] becomes 740 - 15 * 12 = 560.
            int favTextBytesCount = leftText.getBytes("GBK").length;
            detailCmd = detailCmd.replace("[fav_x]", String.valueOf(740 - favText.getBytes("GBK").length * 12));
            detailCmd = detailCmd.replace("[fav_amount]", favText);
            detailCmd = detailCmd.replace("[amount_x]", String.valueOf(740 - favTextBytesCount * 12));
            detailCmd = detailCmd.replace("[amount]", leftText);
            detailCmd = detailCmd.replace("[origin_amount]", !isShowPrice ? "--" : showTotal);//不显示价格处理
        } else {
            String sort = customerSort != null && customerSort > 0 ? String.format("%s", customerSort) : "";
            String amount = String.format("%s：%s", AppHelper.getPayText(isSell ? sellPayType : refundPayType), MoneyUtils.div100(isSell ? sellAmount : refundAmount));
            String totalAmount = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);
            BigDecimal fav = priceCount.subtract(priceFavCount);
            String favText = fav.intValue() > 0 ? fav.toString() : "0.00";
            String customerPay = "";
            // A repayment is used before a refund payment, and either one only when isShow()
            // returns 0. The refund payment is printed with a leading minus.
            if (rePayOrder != null && rePayOrder.isShow() == 0) {
                customerPay = String.format("%s%s", MoneyUtils.div100(rePayOrder.getAmount()), AppHelper.getPayText3(rePayOrder.getPayType()));
            } else if (payOrder != null && payOrder.isShow() == 0) {
                customerPay = String.format("-%s%s", MoneyUtils.div100(payOrder.getAmount()), AppHelper.getPayText3(payOrder.getPayType()));
            }
            int amountBytesCount = amount.getBytes("GBK").length;
            detailCmd = detailCmd.replace("[sort]", sort);
            detailCmd = detailCmd.replace("[fav_amount]", favText);
            // Right-aligns the pay-type amount against 740 using its GBK byte count.
            detailCmd = detailCmd.replace("[amount_x]", String.valueOf(740 - amountBytesCount * 12));
            detailCmd = detailCmd.replace("[amount]", amount);
            detailCmd = detailCmd.replace("[before_debt]", AppHelper.unifyArrears(pre_arrears));
            detailCmd = detailCmd.replace("[new_debt]", AppHelper.unifyArrears(new_arrears));
            detailCmd = detailCmd.replace("[total_debt]", AppHelper.unifyTotalArrears(pre_arrears, new_arrears));
            detailCmd = detailCmd.replace("[real_pay]", String.format("%s", actualAmount));
            detailCmd = detailCmd.replace("[bank]", String.format("%s%s%s", bankPrefix, usernamePrefix, accountPrefix));
            detailCmd = detailCmd.replace("[origin_amount]", showTotal);
            detailCmd = detailCmd.replace("[total_amount]", totalAmount);
            detailCmd = detailCmd.replace("[customer_pay]", customerPay);
        }
        return detailCmd;
    }

    /**
     * 喜印头部
     *
     * @param headCmd
     * @return
     * @throws UnsupportedEncodingException
     */
    protected String getHead(String headCmd) throws UnsupportedEncodingException {
        // Fills the header template. It computes every text first, then its GBK byte count, then
        // each x position, and replaces the position tokens and the text tokens.
        String shopName = shop.getName();
        String shopAddress = shop.getAddress();
        String shopMobile = shop.getMobile();
        String orderTime = getPrintOrderTime();
        String warehouseText = String.format("仓库：%s", warehouseName);
        // The customer name is cut by substringByByte to 8 bytes because it is printed at scale 3,
        // where each byte takes 36 dots.
        String customerAlias = substringByByte(AppHelper.unifyKeHu(this.customerAlias), 8);
        String customerMobile = AppHelper.unifyPhone(this.customerMobile, true);
        String operator = String.format("制单人：%s", AppHelper.unifyOperator());
        // A null customerSort would print as "null" through String.format. The next two lines
        // strip it, leaving "销 " or "退 ". A side with no goods gets "".
        String type1 = sellOpGoods != null && sellOpGoods.size() > 0 ? String.format("销 %s", customerSort) : "";
        String type2 = refundOpGoods != null && refundOpGoods.size() > 0 ? String.format("退 %s", customerSort) : "";
        type1 = type1.replace("null", "");
        type2 = type2.replace("null", "");
        StringBuilder sellRemarkSb = new StringBuilder();
        StringBuilder refundRemarkSb = new StringBuilder();
        // Both remarks present: the sell line holds up to 26 bytes and the refund line up to 52,
        // each followed by "..." when its GBK length exceeds the limit.
        if (!TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            int sellRemarkLength = sellRemark.getBytes("GBK").length;
            int refundRemarkLength = refundRemark.getBytes("GBK").length;
            sellRemarkSb.append(String.format("销：%s%s", substringByByte(sellRemark, 26), sellRemarkLength > 26 ? "..." : ""));
            refundRemarkSb.append(String.format("退：%s%s", substringByByte(refundRemark, 52), refundRemarkLength > 52 ? "..." : ""));
        } else if (!TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {
            String sellRemarkTag = substringByByte(sellRemark, 26);
            String refundRemark = this.sellRemark.replace(sellRemarkTag, "");
            if (StringUtils.isEmpty(refundRemark)) {
                refundRemark = "退：";
            }
            int sellRemarkLength = sellRemark.getBytes("GBK").length;
            sellRemarkSb.append(String.format("销：%s%s", substringByByte(sellRemark, 26), sellRemarkLength > 26 ? "..." : ""));
            refundRemarkSb.append(String.format("%s%s", substringByByte(refundRemark, 52), refundRemark.getBytes("GBK").length > 52 ? "..." : ""));
        } else if (TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            int refundRemarkLength = refundRemark.getBytes("GBK").length;
            sellRemarkSb.append(String.format("销：%s%s", "", ""));
            refundRemarkSb.append(String.format("退：%s%s", substringByByte(refundRemark, 52), refundRemarkLength > 52 ? "..." : ""));
        } else {
            sellRemarkSb.append(String.format("销：%s%s", "", ""));
            refundRemarkSb.append(String.format("退：%s%s", "", ""));
        }
        // For template 11 the address is limited to 36 bytes before its position is computed.
        if (mMachineBean.getTemplate() == 11) shopAddress = substringByByte(shopAddress, 36);
        int shopNameBytesCount = shopName.getBytes("GBK").length;
        int shopAddressCount = shopAddress.getBytes("GBK").length;
        int shopMobileCount = shopMobile.getBytes("GBK").length;
        int warehouseBytesCount = warehouseText.getBytes("GBK").length;
        int orderTimeBytesCount = orderTime.getBytes("GBK").length;
        int customerAliasBytesCount = customerAlias.getBytes("GBK").length;
        int operatorBytesCount = operator.getBytes("GBK").length;
        int type1BytesCount = type1.getBytes("GBK").length;
        int type2BytesCount = type2.getBytes("GBK").length;
        // Centres the name and phone pair around 370. Name 8 bytes and phone 11 bytes give (8 + 11
        // / 2) * 12 = 156, so x = 214. The phone then starts at 390 - 156 + 8 * 24 = 426, after
        // the scale-2 name.
        headCmd = headCmd.replace("[shopName_x]", String.valueOf(370 - (shopNameBytesCount + shopMobileCount / 2) * 12));
        headCmd = headCmd.replace("[shop_name]", String.format(" %s", shopName));
        headCmd = headCmd.replace("[warehouse_x]", String.valueOf(740 - warehouseBytesCount * 12));
        headCmd = headCmd.replace("[warehouse_name]", warehouseText);
        headCmd = headCmd.replace("[phone_x]", String.valueOf(390 - (shopNameBytesCount + shopMobileCount / 2) * 12 + shopNameBytesCount * 24));
        headCmd = headCmd.replace("[phone]", String.format("(%s)", shopMobile));
        // The +3 accounts for the 6-byte address label counted in half-widths. An address of 20
        // bytes gives 370 - (10 + 3) * 12 = 214.
        headCmd = headCmd.replace("[address_x]", String.valueOf(370 - (shopAddressCount / 2 + 3) * 12));
        headCmd = headCmd.replace("[address]", String.format("%s", shopAddress));
        headCmd = headCmd.replace("[customer]", String.format(" %s", customerAlias));
        // The phone follows the scale-3 name at 36 dots per byte. An 8-byte name gives 8 * 36 + 40
        // = 328.
        headCmd = headCmd.replace("[customer_phone_x]", String.valueOf(customerAliasBytesCount * 36 + 40));
        headCmd = headCmd.replace("[customer_phone]", customerMobile);
        headCmd = headCmd.replace("[remark1]", sellRemarkSb.toString());
        headCmd = headCmd.replace("[remark2]", refundRemarkSb.toString());
        // Time, operator and both type labels are right-aligned against 740. A 10-byte text starts
        // at 740 - 120 = 620.
        headCmd = headCmd.replace("[order_time_x]", String.valueOf(740 - orderTimeBytesCount * 12));
        headCmd = headCmd.replace("[order_time]", orderTime);
        headCmd = headCmd.replace("[operator_x]", String.valueOf(740 - operatorBytesCount * 12));
        headCmd = headCmd.replace("[operator]", operator);
        headCmd = headCmd.replace("[type1_x]", String.valueOf(740 - type1BytesCount * 12));
        headCmd = headCmd.replace("[type2_x]", String.valueOf(740 - type2BytesCount * 12));
        headCmd = headCmd.replace("[type1]", type1);
        headCmd = headCmd.replace("[type2]", type2);
        // Positions used only by xyHead3Cmd, where the shop name is printed at scale 1, so 12 dots
        // per byte.
        headCmd = headCmd.replace("[customer_phone3_x]", String.valueOf(customerAliasBytesCount * 36 + 40));
        headCmd = headCmd.replace("[phone3_x]", String.valueOf(shopNameBytesCount * 12 + 40));
        return headCmd;
    }

    /**
     * 喜印尾部
     *
     * @param tailCmd
     * @return
     * @throws UnsupportedEncodingException
     */
    protected String getTail(String tailCmd) throws UnsupportedEncodingException {
        // Lists every addition as name, full-width colon and formula, separated by ideographic
        // spaces.
        StringBuilder addSb = new StringBuilder();
        if (additions != null && additions.size() > 0) {
            for (AdditionalBean bean : additions) {
                addSb.append(bean.getName()).append("：");
                addSb.append(bean.getPlanFormula());
                addSb.append("　");
            }
        }
        String customerPay = "";
        // Same choice as in getCommonContent: a shown repayment wins over a shown refund payment,
        // which carries a minus sign.
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            customerPay = String.format("还    款: %s%s", MoneyUtils.div100(rePayOrder.getAmount()), AppHelper.getPayText3(rePayOrder.getPayType()));
        } else if (payOrder != null && payOrder.isShow() == 0) {
            customerPay = String.format("还    款: -%s%s", MoneyUtils.div100(payOrder.getAmount()), AppHelper.getPayText3(payOrder.getPayType()));
        }
        String shouldAmount = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);
        // Takes the link and title of up to three shop codes in list order; a missing position
        // gives "".
        String code1 = shop.getCode() != null && shop.getCode().size() > 0 ? shop.getCode().get(0).getCode_link() : "";
        String text1 = shop.getCode() != null && shop.getCode().size() > 0 ? shop.getCode().get(0).getTitle() : "";
        String code2 = shop.getCode() != null && shop.getCode().size() > 1 ? shop.getCode().get(1).getCode_link() : "";
        String text2 = shop.getCode() != null && shop.getCode().size() > 1 ? shop.getCode().get(1).getTitle() : "";
        String code3 = shop.getCode() != null && shop.getCode().size() > 2 ? shop.getCode().get(2).getCode_link() : "";
        String text3 = shop.getCode() != null && shop.getCode().size() > 2 ? shop.getCode().get(2).getTitle() : "";
        String bankName = shop.getBank() != null && shop.getBank().size() > 0 ? shop.getBank().get(0).getBank_name() : "";
        String bankUN = shop.getBank() != null && shop.getBank().size() > 0 ? String.format("(%s)", shop.getBank().get(0).getUsername()) : "";
        String bankAC = shop.getBank() != null && shop.getBank().size() > 0 ? shop.getBank().get(0).getAccount() : "";
        // Bank text is printed only when getPrint_bank() returns 1. Template 11 replaces it with
        // fixed text and no account.
        String bankText = shop.getPrint_bank() == 1 ? String.format("%s%s", bankName, bankUN) : "";
        String bankVal = shop.getPrint_bank() == 1 ? bankAC : "";
        if (mMachineBean.getTemplate() == 11) {
            bankText = "以上报价为税前出厂价";
            bankVal = "";
        }
        // Drops a code's caption and its whole QRCODE line when printing of codes is off or that
        // link is empty. The match is on the exact command text from xyTailCmd, so both strings
        // must stay identical.
        if (shop.getPrint() == 0 || TextUtils.isEmpty(code1)) {
            tailCmd = tailCmd.replace("[code_text1]", "");
            tailCmd = tailCmd.replace("QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"", "");
        }
        if (shop.getPrint() == 0 || TextUtils.isEmpty(code2)) {
            tailCmd = tailCmd.replace("[code_text2]", "");
            tailCmd = tailCmd.replace("QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"", "");
        }
        if (shop.getPrint() == 0 || TextUtils.isEmpty(code3)) {
            tailCmd = tailCmd.replace("[code_text3]", "");
            tailCmd = tailCmd.replace("QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"", "");
        }
        tailCmd = tailCmd.replace("[sell_num]", AppHelper.unifyKQty(sellGoodsNum, sellNum));
        tailCmd = tailCmd.replace("[refund_num]", AppHelper.unifyKQty(refundGoodsNum, refundNum));
        // With prices hidden, every money field prints "--". The pay type labels are still
        // appended to the sale and refund totals.
        tailCmd = tailCmd.replace("[sell_total]", String.format("%s%s", isShowPrice ? MoneyUtils.div100(sellAmount) : "--", AppHelper.getPayText3(sellPayType)));
        tailCmd = tailCmd.replace("[refund_total]", String.format("%s%s", isShowPrice ? MoneyUtils.div100(refundAmount) : "--", AppHelper.getPayText3(refundPayType)));
        tailCmd = tailCmd.replace("[before_debt]", isShowPrice ? AppHelper.unifyArrears(pre_arrears) : "--");
        // The [new_debt] slot carries actualAmount, not new_arrears; new_arrears only enters
        // through the closing-debt figure.
        tailCmd = tailCmd.replace("[new_debt]", isShowPrice ? actualAmount : "--");
        tailCmd = tailCmd.replace("[real_pay]", isShowPrice ? shouldAmount : "--");
        tailCmd = tailCmd.replace("[total_debt]", isShowPrice ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "--");
        tailCmd = tailCmd.replace("[qr_code1]", code1);
        tailCmd = tailCmd.replace("[code_text1]", text1);
        tailCmd = tailCmd.replace("[qr_code2]", code2);
        tailCmd = tailCmd.replace("[code_text2]", text2);
        tailCmd = tailCmd.replace("[qr_code3]", code3);
        tailCmd = tailCmd.replace("[code_text3]", text3);
        tailCmd = tailCmd.replace("[bank_name]", bankText);
        tailCmd = tailCmd.replace("[bank_number]", bankVal);
        tailCmd = tailCmd.replace("[additional_free]", addSb.toString());
        tailCmd = tailCmd.replace("[customer_pay]", customerPay);
        return tailCmd;
    }

    protected String getPrintOrderTime() {
        // The "0" page type labels the time as print time; every other type labels it as
        // settlement time.
        return TextUtils.equals(orderPageType, "0") ? String.format("打印时间：%s", orderTime) : String.format("结算时间：%s", orderTime);
    }

    protected String getPrintSubTitle() {
        // Builds a title such as shop-customer-销-退, adding each suffix only when that goods list
        // is non-empty.
        String title = String.format("%s-%s%s%s", shop.getName(), AppHelper.unifyKeHu(customerAlias)
                , sellOpGoods != null && sellOpGoods.size() > 0 ? "-销" : ""
                , refundOpGoods != null && refundOpGoods.size() > 0 ? "-退" : "");
        return title;
    }

    protected String getGoodsTitle(String title) {
        // In the "0" page type the title is blanked when titles are hidden; every other type
        // shortens it through AppHelper.updateShortTitle.
        if (TextUtils.equals(orderPageType, "0")) {
            title = isShowTitle ? title : "";//不显示规格处理
        } else {
            title = AppHelper.updateShortTitle(title, false);
        }
        return title;
    }

    /**
     * 草稿单选择在线支付需要处理默认的二维码
     */
    protected void insertFirstQrCode() {
        // Does nothing without a shop or when AppHelper.checkOnlinePay() is false. An entry with
        // id -1 at index 0 is treated as the generated draft-order code.
        if (shop == null || !AppHelper.checkOnlinePay()) return;
        // With pay type 6, a generated code for draftOrderSn sits at index 0. An existing
        // generated entry is replaced rather than duplicated, so repeated calls keep one. For
        // example, [A] becomes [G, A] and stays [G', A] on the next call.
        if (sellPayType == 6) {
            if (shop.getCode().size() == 0) {
                shop.getCode().add(0, ShopCodeBean.optCodeModel(draftOrderSn));
            } else if (shop.getCode().size() > 0 && shop.getCode().get(0).getId() != -1) {
                shop.getCode().add(0, ShopCodeBean.optCodeModel(draftOrderSn));
            } else {
                shop.getCode().set(0, ShopCodeBean.optCodeModel(draftOrderSn));
            }
        } else {
            // With any other pay type, a generated entry left at index 0 is removed, so [G, A]
            // returns to [A].
            if (shop.getCode().size() > 0 && shop.getCode().get(0).getId() == -1) {
                shop.getCode().remove(0);
            }
        }
    }

    protected void getOldTemplateQrCode() {
        // The link of the first code entry, or "" when the shop or its code list is null or empty.
        qrCode = shop != null && shop.getCode() != null && shop.getCode().size() > 0 ? shop.getCode().get(0).getCode_link() : "";
    }
}

/*
 * Turns the state of one order, with its sales part, refund part, payments, debts and extra fees,
 * into text for a label printer by filling bracketed placeholders in command templates. Callers
 * fill the state through chained setters or all at once through setMergeDetailsInfo, then call
 * print, which picks a template number. Subclasses build the output with getHead, getCommonContent
 * and getTail, which compute each text's x position from its GBK byte length. orderPageType
 * changes the behaviour: "0" uses the draft footer, "0" and "4" use the undiscounted amount layout
 * and the "打印" time label, and only "1" and "3" print the customer sequence number. Setter order
 * matters: setCustomerUid reads shop, and setDraftOrderSn reloads shop and reads sellPayType.
 */
package com.tellelin.lib.bluetooth.printer.base;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderPayBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base that holds the receipt state. Every setter returns this, so calls can be chained,
 * and the placeholder-filling helpers below read these fields when the receipt is rendered.
 */
public abstract class DraftPrinter extends IBasePrinter {

    /**
     * Used together with shop.getId() in setCustomerPrefix to load the customer's custom prefixes
     * from the local customer table.
     */
    protected int customerUid; // 客户 UID
    /**
     * After setCustomerPrefix runs this is either "" or a prefix ending in "-". appendPrefixShop
     * puts it in front of the shop name, so prefix "A" and shop "X" print as "A-X".
     */
    protected String prefixTitleShop; // 客户 商品名称 自定义前缀
    /**
     * Set by setCustomerPrefix to "" or to a prefix ending in "-". appendPrefixItemNo adds it only
     * in front of a non-empty item number.
     */
    protected String prefixTitleItemNo; // 客户 商品编号 自定义前缀
    protected String customerAlias; // 客户 昵称
    protected String customerMobile; // 客户 手机号
    /**
     * A boxed Integer, so it may be null. The ocid helpers print it only when it is non-null and
     * greater than zero.
     */
    protected Integer customerSort; // 客户 序号

    protected String operatorName; // 制单人名称
    protected String warehouseName; // 仓库名称
    /**
     * Holds only the lines kept by getNewOpGoods. It stays null until setSellGoods runs, and null
     * and empty are treated differently: getPrintSubTitle tests for null, while getHead tests for
     * size.
     */
    protected List<OpGoodsEntity> sellOpGoods; // 订单商品列表
    /**
     * Filtered the same way as sellOpGoods and used for the refund half of the receipt.
     */
    protected List<OpGoodsEntity> refundOpGoods; // 退货商品列表
    /**
     * Printed as a negative repayment, and only when rePayOrder is not shown first and isShow()
     * returns 0.
     */
    protected OrderPayBean payOrder; // 修改的结款单
    /**
     * Takes precedence over payOrder when both have isShow() equal to 0.
     */
    protected OrderPayBean rePayOrder; // 新增的结款单
    protected List<AdditionalBean> additions; //附加费用
    protected String pre_arrears; // 上期欠款
    protected String new_arrears; // 期末欠款
    /**
     * Sum of every addition's planPrice, built by setAdditions. It stays "0" when no additions are
     * set and is passed to unifyShouldAmount when the payable total is printed.
     */
    protected String additionTotalAmount = "0"; // 附加费用 总额
    /**
     * Stored as given and passed through MoneyUtils.div100 only at print time. setMergeDetailsInfo
     * puts "0" here when the order has no sale part.
     */
    protected String sellAmount = "0"; // 销售订单总额
    protected String refundAmount = "0"; // 退货订单总额
    protected int sellPayType; // 销售 支付方式
    protected int refundPayType; // 退货 支付方式
    protected double sellGoodsNum; // 销售 商品总数
    protected double refundGoodsNum; // 退货 商品总数
    /**
     * Passed with sellGoodsNum to AppHelper.unifyKQty to fill the [sell_num] slot in the footer.
     */
    protected double sellNum; // 销售 单据张数
    protected double refundNum; // 退货 单据张数
    protected String sellOrderNo; // 销售 单据号
    protected String refundOrderNo; // 退货 单据号
    protected String sellRemark; // 销售 备注
    protected String refundRemark; // 退货 备注
    /**
     * Already passed through div100 by setMergeDetailsInfo, so the tail methods print it
     * unchanged.
     */
    protected String actualAmount = "0"; // 实收金额
    /**
     * Setting it through setDraftOrderSn also builds the online-payment QR entry from this value.
     */
    protected String draftOrderSn; // 临时单号
    protected boolean isShowTitle; // 是否显示 品名
    protected boolean isShowPrice; // 是否显示 金额
    /**
     * Holds the value already converted by AppHelper.stringW3cString. getPrintOrderTime adds the
     * print or settlement label in front of it.
     */
    protected String orderTime; // 单据时间

    protected String extPhone; // 手机号码
    protected String extAddress; // 客户地址

    // 小票头模板指令
    protected String xyHeadCmd = "TEXT [shopName_x],16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
            "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
            "TEXT [type1_x],16,\"TSS24.BF2\",0,1,1,\"[type1]\"\r\n" +
            "TEXT [type2_x],42,\"TSS24.BF2\",0,1,1,\"[type2]\"\r\n" +
            "TEXT [address_x],72,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
            "TEXT 0,120,\"TSS24.BF2\",0,2,2,\"[customer]\"\r\n" +
            "TEXT [customer_phone_x],138,\"TSS24.BF2\",0,1,1,\"[customer_phone]\"\r\n" +
            "TEXT [order_time_x],102,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
            "TEXT [warehouse_x],138,\"TSS24.BF2\",0,1,1,\"[warehouse_name]\"\r\n" +
            "TEXT [operator_x],170,\"TSS24.BF2\",0,1,1,\"[operator]\"\r\n" +
            "TEXT 24,170,\"TSS24.BF2\",0,1,1,\"备注：[remark1]\"\r\n" +
            "TEXT 24,202,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";

    // 小票头模板指令3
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

    // 小票尾模板指令
    protected String xyTailCmd = "BOX 20,984,740,1234,3\r\n" +
            "BAR 20,1034,720,3\r\n" +
            "BAR 20,1084,720,3\r\n" +
            "BAR 20,1134,720,3\r\n" +
            "BAR 20,1184,720,3\r\n" +
            "BAR 380,1134,3,100\r\n" +
            "TEXT 26,996,\"TSS24.BF2\",0,1,1,\"[additional_free]\"\r\n" +
            "TEXT 26,1046,\"TSS24.BF2\",0,1,1,\"销售：[sell_num]\"\r\n" +
            "TEXT 26,1096,\"TSS24.BF2\",0,1,1,\"退货：[refund_num]\"\r\n" +
            "TEXT 390,1046,\"TSS24.BF2\",0,1,1,\"[sell_total]\"\r\n" +
            "TEXT 390,1096,\"TSS24.BF2\",0,1,1,\"[refund_total]\"\r\n" +
            "TEXT 26,1149,\"TSS24.BF2\",0,1,1,\"[before_debt]\"\r\n" +
            "TEXT 26,1199,\"TSS24.BF2\",0,1,1,\"[new_debt]\"\r\n" +
            "BOLD 1\r\n" +
            "TEXT 390,1149,\"TSS24.BF2\",0,1,1,\"[real_pay]\"\r\n" +
            "BOLD 0\r\n" +
            "TEXT 390,1199,\"TSS24.BF2\",0,1,1,\"[total_debt]\"\r\n" +
            "TEXT 26,1237,\"TSS24.BF2\",0,1,1,\"[code_text1]\"\r\n" +
            "TEXT 166,1237,\"TSS24.BF2\",0,1,1,\"[code_text2]\"\r\n" +
            "TEXT 306,1237,\"TSS24.BF2\",0,1,1,\"[code_text3]\"\r\n" +
            "QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"\r\n" +
            "QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"\r\n" +
            "QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"\r\n" +
            "TEXT 450,1237,\"TSS24.BF2\",0,1,1,\"[customer_pay]\"\r\n" +
            "TEXT 450,1265,\"TSS24.BF2\",0,1,1,\"[bank_name]\"\r\n" +
            "TEXT 450,1293,\"TSS24.BF2\",0,1,1,\"[bank_number]\"\r\n";

    // 页面类型 0：草稿单，1：整单，2：现场补录销售，3：现场补录退货
    protected String orderPageType;

    /**
     * Starts from the default shop in TokenShared and a version label made from the app version
     * name. A machine bean is required because print, getHead and the tail methods all read its
     * template number.
     */
    public DraftPrinter(MachineBean machineBean) {
        shop = TokenShared.getInstance().getNewDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        mMachineBean = machineBean;
    }

    /**
     * A shop set here is replaced again if setDraftOrderSn is called afterwards, because
     * insertFirstQrCode reloads the default shop.
     */
    public DraftPrinter setShopBean(ShopBean shop) {
        this.shop = shop;
        return this;
    }

    /**
     * Refreshes both prefixes at once, so any prefix set before this call is overwritten. shop
     * must already be non-null, because the lookup reads shop.getId().
     */
    public DraftPrinter setCustomerUid(int customerUid) {
        this.customerUid = customerUid;
        setCustomerPrefix();
        return this;
    }

    public DraftPrinter setCustomerAlias(String customerAlias) {
        this.customerAlias = customerAlias;
        return this;
    }

    public DraftPrinter setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
        return this;
    }

    public DraftPrinter setCustomerSort(Integer customerSort) {
        this.customerSort = customerSort;
        return this;
    }

    public DraftPrinter setPrefixTitleShop(String prefixTitleShop) {
        this.prefixTitleShop = prefixTitleShop;
        return this;
    }

    public DraftPrinter setPrefixTitleItemNo(String prefixTitleItemNo) {
        this.prefixTitleItemNo = prefixTitleItemNo;
        return this;
    }

    public DraftPrinter setOperatorName(String operatorName) {
        this.operatorName = operatorName;
        return this;
    }

    public DraftPrinter setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
        return this;
    }

    /**
     * Keeps only the lines that have a quantity or a base unit count, so lines with zero of both
     * never reach the receipt.
     */
    public DraftPrinter setSellGoods(List<OpGoodsEntity> opGoodsList) {
        this.sellOpGoods = getNewOpGoods(opGoodsList);
        return this;
    }

    public DraftPrinter setRefundGoods(List<OpGoodsEntity> opGoodsList) {
        this.refundOpGoods = getNewOpGoods(opGoodsList);
        return this;
    }

    public DraftPrinter setPayOrder(OrderPayBean payOrder) {
        this.payOrder = payOrder;
        return this;
    }

    public DraftPrinter setRePayOrder(OrderPayBean payOrder) {
        this.rePayOrder = payOrder;
        return this;
    }

    /**
     * The list is stored as given. The total is recomputed only when the list has items, so a null
     * or empty list keeps the previous total, which starts as "0".
     */
    public DraftPrinter setAdditions(List<AdditionalBean> additions) {
        this.additions = additions;
        if (additions != null && additions.size() > 0) {
            String amount = "0";
            for (AdditionalBean item : additions) {
                // Money strings are added with MoneyUtils.addTwo, starting from "0". For example,
                // planPrices "5" and "2.5" give the total addTwo("0","5") followed by addTwo of
                // that result and "2.5".
                amount = MoneyUtils.addTwo(amount, item.getPlanPrice());
            }
            this.additionTotalAmount = amount;
        }
        return this;
    }

    public DraftPrinter setPreArrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
        return this;
    }

    public DraftPrinter setNewArrears(String new_arrears) {
        this.new_arrears = new_arrears;
        return this;
    }

    public DraftPrinter setSellAmount(String sell_amount) {
        this.sellAmount = sell_amount;
        return this;
    }

    public DraftPrinter setRefundAmount(String refund_amount) {
        this.refundAmount = refund_amount;
        return this;
    }

    public DraftPrinter setSellPayType(int sell_payType) {
        this.sellPayType = sell_payType;
        return this;
    }

    public DraftPrinter setRefundPayType(int refund_payType) {
        this.refundPayType = refund_payType;
        return this;
    }

    public DraftPrinter setSellGoodsNum(double sell_goods) {
        this.sellGoodsNum = sell_goods;
        return this;
    }

    public DraftPrinter setRefundGoodsNum(double refund_goods) {
        this.refundGoodsNum = refund_goods;
        return this;
    }

    public DraftPrinter setSellNum(double sveQty) {
        this.sellNum = sveQty;
        return this;
    }

    public DraftPrinter setRefundNum(double artQty) {
        this.refundNum = artQty;
        return this;
    }

    public DraftPrinter setSellOrderNo(String sell_orderNo) {
        this.sellOrderNo = sell_orderNo;
        return this;
    }

    public DraftPrinter setRefundOrderNo(String refund_orderNo) {
        this.refundOrderNo = refund_orderNo;
        return this;
    }

    public DraftPrinter setSellRemark(String sell_remark) {
        // An empty or null remark leaves the earlier value in place. Newlines are removed so the
        // remark cannot break the line-by-line splitting done in getHead and getCommonContent.
        if (!TextUtils.isEmpty(sell_remark))
            this.sellRemark = sell_remark.replace("\n", "");
        return this;
    }

    public DraftPrinter setRefundRemark(String refund_remark) {
        // Same rule as the sales remark: empty input is ignored and newlines are removed.
        if (!TextUtils.isEmpty(refund_remark))
            this.refundRemark = refund_remark.replace("\n", "");
        return this;
    }

    public DraftPrinter setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
        return this;
    }

    public DraftPrinter setDraftOrderSn(String draftOrderSn) {
        // The order matters here. insertFirstQrCode uses this number and reads sellPayType, so the
        // pay type must be set before this call for the payment code to be added.
        this.draftOrderSn = draftOrderSn;

        insertFirstQrCode();

        return this;
    }

    public DraftPrinter setOrderTime(String order_time) {
        // The raw time is converted once here, and every later use reads the converted value.
        this.orderTime = AppHelper.stringW3cString(order_time);
        return this;
    }

    public DraftPrinter setExtPhone(String phone) {
        this.extPhone = phone;
        return this;
    }

    public DraftPrinter setExtAddress(String address) {
        // Newlines become spaces, which keeps the address on one printed line. Empty input leaves
        // the previous address.
        if (!TextUtils.isEmpty(address)) {
            this.extAddress = address.replace("\n", " ");
        }
        return this;
    }

    // 页面类型 0：草稿单，1：整单，2：现场补录销售，3：现场补录退货
    // 是否显示 品名
    // 是否显示 金额
    public DraftPrinter setOrderType(String orderPageType, boolean showPrice, boolean showTitle) {
        // Sets the page type together with the two visibility flags, which the draft paths use to
        // hide amounts ("--") and goods titles.
        this.orderPageType = orderPageType;
        this.isShowPrice = showPrice;
        this.isShowTitle = showTitle;
        // For type "3" the version label gets two leading spaces in front of it.
        if (TextUtils.equals(orderPageType, "3")) {
            version = String.format("  %s", version);
        }
        return this;
    }

    /**
     * Copies everything from one merged order detail into the printer and fixes the page type to
     * "1" with prices and titles shown. The sale part or the return part may be absent, and each
     * of them then gets "0" or "" as its default value.
     */
    public DraftPrinter setMergeDetailsInfo(OrderDetailEntity bean) {

        // Both start as empty strings, so the setters further down receive "" when neither order
        // part has contact details.
        String phone, address;
        phone = address = "";

        if (bean.getSale_order() != null) {
            if (bean.getSale_order().getOrder_extm() != null) {
                phone = bean.getSale_order().getOrder_extm().getPhone();
                address = bean.getSale_order().getOrder_extm().getAddress();
            }
        }
        // 有退货单时以退货单的联系信息为准
        if (bean.getReturn_order() != null) {
            // When the return part has contact details, they replace the ones taken from the sale
            // part.
            if (bean.getReturn_order().getOrder_extm() != null) {
                phone = bean.getReturn_order().getOrder_extm().getPhone();
                address = bean.getReturn_order().getOrder_extm().getAddress();
            }
        }

        // Stores the source entity as given, before the individual fields are copied out of it.
        this.detailBean = bean;
        // This call also runs the customer prefix lookup against the current shop.
        this.setCustomerUid(bean.getBuyer_id());//客户uid
        this.setCustomerAlias(bean.getBuyer_user());//客户昵称
        this.setCustomerMobile(bean.getPhone());//客户手机号
        this.setCustomerSort(bean.getOc_id());//客户序号
        this.setOperatorName(bean.getUser_name());//制单人
        this.setWarehouseName(bean.getWarehouse_name());//仓库名

        // Each converted list goes through getNewOpGoods, so a null result from the converter
        // would throw a NullPointerException there.
        this.setSellGoods(OpGoodsUtils.orderDetailToGoods(bean.getSale_order()));//销售商品列表
        this.setRefundGoods(OpGoodsUtils.orderDetailToGoods(bean.getReturn_order()));//退货商品列表

        // The refund payment becomes payOrder, which is printed with a minus sign, while the
        // repayment becomes rePayOrder.
        OrderPayBean refundPayData = bean.getRefund_pay_data();
        this.setPayOrder(refundPayData);//修改的结款单

        this.setRePayOrder(bean.getRepayment_data());//新增的结款单

        //附加费用
        this.setAdditions(bean.getAdditional_free_list());

        //上期欠款
        this.setPreArrears(bean.getPre_arrears());
        //结账后欠款
        this.setNewArrears(bean.getNew_arrears());

        //销售订单总额
        this.setSellAmount(bean.getSale_order() == null ? "0" : bean.getSale_order().getOrder().getAmount());
        //退货订单总额
        this.setRefundAmount(bean.getReturn_order() == null ? "0" : bean.getReturn_order().getOrder().getAmount());

        // The pay type has to be set before setDraftOrderSn further down, because that call
        // decides from sellPayType whether to add the online-payment QR code.
        this.setSellPayType(bean.getSale_payment_type());//销售 支付方式
        this.setRefundPayType(bean.getReturn_payment_type());//退货 支付方式

        this.setSellGoodsNum(bean.getSell_goods());//销售 商品总数
        this.setRefundGoodsNum(bean.getRefund_goods());//退货 商品总数
        this.setSellNum(bean.getSell_num());//销售 单据张数
        this.setRefundNum(bean.getRefund_num());//退货 单据张数

        this.setSellOrderNo(bean.getSale_order() == null ? "" : bean.getSale_order().getOrder().getMachine_order_sn());//销售 单据号
        this.setRefundOrderNo(bean.getReturn_order() == null ? "" : bean.getReturn_order().getOrder().getMachine_order_sn());//退货 单据号

        this.setSellRemark(bean.getSale_order() == null ? "" : bean.getSale_order().getOrder().getRemark());//销售 备注
        this.setRefundRemark(bean.getReturn_order() == null ? "" : bean.getReturn_order().getOrder().getRemark());//退货 备注

        String actual_amount = bean.getActual_amount();
        // The actual amount is divided by 100 here, unlike the sales and refund amounts, which
        // stay raw until print time.
        this.setActualAmount(MoneyUtils.div100(actual_amount));//实收金额

        // Set after the pay type so that insertFirstQrCode sees the final sellPayType. It also
        // reloads the shop from TokenShared.
        this.setDraftOrderSn(bean.getDraft_order_sn());//临时单号
        this.setOrderTime(bean.getOrder_time());//单据时间

        this.setExtPhone(phone);
        this.setExtAddress(address);

        // Page type "1" turns on the customer sequence number and the settled-receipt layout.
        this.setOrderType("1", true, true);

        return this;
    }

    protected OrderDetailEntity detailBean;

    @Override
    public void print(IPrinter.PrintCallback callback) {
        // Page type "4" always prints with template 10. Every other page type uses the template
        // configured on the machine.
        if (TextUtils.equals(orderPageType, "4")) {
            print(10, callback);
        } else {
            print(mMachineBean.getTemplate(), callback);
        }
    }

    /**
     * Fills the amount and header placeholders of one section, either sales or refund, in a
     * template supplied by the caller. Type "0" and type "4" get the unsettled discount layout,
     * and every other type gets the settled layout with pay type, debts, bank details and customer
     * payment. It throws if GBK encoding fails.
     */
    protected String getCommonContent(String template, boolean isSale) throws Exception {

        // A missing list is treated as empty, so the totals below come out as 0.
        List<OpGoodsEntity> opGoodsList = isSale ? this.sellOpGoods : this.refundOpGoods;
        if (opGoodsList == null) {
            opGoodsList = new ArrayList<>();
        }

        // Holds the totals of the discounted prices (discount_total) and the list prices
        // (amount_total), converted from the raw values to two decimals.
        BigDecimal discount_total = new BigDecimal(0);
        BigDecimal amount_total = new BigDecimal(0);
        for (OpGoodsEntity item : opGoodsList) {
            // Each line is price times quantity divided by 100, rounded half-up to two places. For
            // example, favPrice 1100 with quantity 3 gives 33.00, and price 1250 with quantity 3
            // gives 37.50.
            BigDecimal discount = new BigDecimal(item.getFavPrice())
                    .multiply(new BigDecimal(item.getQty()))
                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            BigDecimal amount = new BigDecimal(item.getPrice())
                    .multiply(new BigDecimal(item.getQty()))
                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            discount_total = discount_total.add(discount);
            amount_total = amount_total.add(amount);
        }
        // The refund section gets a leading minus sign, so 37.50 prints as "-37.50" on a refund.
        String totalAmountStr = String.format("%s%s", isSale ? "" : "-", amount_total.toString());//销售、退货同一个操作

        String remark = isSale ? sellRemark : refundRemark;
        remark = TextUtils.isEmpty(remark) ? "无" : remark;
        String remark2 = "";
        String remark1 = remark;
        // Remarks longer than 20 characters are split. The first 20 go on line one, and characters
        // 20 to 31 go on line two. For a 40-character remark, line two holds those 12 characters
        // plus "...", while a 25-character remark puts its last 5 on line two.
        if (remark.length() > 20) {
            if (remark.length() > 32) {
                remark2 = remark.substring(20, 32) + "...";
            } else {
                remark2 = remark.substring(20);
            }
            remark1 = remark.substring(0, 20);
        }

        // The shop name carries the customer's shop prefix when one was found.
        String shopName = appendPrefixShop(shop.getName());// 店铺名称
        String customerAlias = AppHelper.unifyKeHu(this.customerAlias);
        String customerMobile = AppHelper.unifyPhone(this.customerMobile, true);

        String qr_code = "";
        // The QR link is used only when the shop's print flag is 1 and it has at least one code,
        // in which case the first code is taken.
        if (shop != null && shop.getPrint() == 1) {
            if (shop.getCode() != null && shop.getCode().size() > 0) {
                qr_code = shop.getCode().get(0).getCode_link();
            }
        }

        // The byte count drives the phone x position below. For an 8-byte name, [phone_x] is
        // 8*24+30 = 222.
        int shopNameBytes = shopName.getBytes("GBK").length;//店铺名 GBK 字节数

        // "[remark]" and "[remark2]" are different tokens, so replacing the first does not touch
        // the second. When there is no QR link, every "QRCODE" keyword in the template is replaced
        // with an empty string.
        String amountInfo = template.replace("[type]", isSale ? " 销" : " 退")//销售或退货
                .replace("[shop_name]", String.format(" %s", shopName))// 店铺名称
                .replace("[phone_x]", String.valueOf(shopNameBytes * 24 + 30))
                .replace("[phone]", String.format("(%s)", shop.getMobile()))// 店铺手机号
                .replace("[address]", String.format("%s", shop.getAddress()))// 店铺地址
                .replace("[customer]", String.format("%s%s", customerAlias, customerMobile))// 客户名称和手机号
                .replace("[order_time]", getPrintOrderTime())// 单据开单时间
                .replace("[total_num]", String.valueOf(isSale ? this.sellNum : this.refundNum))// 单据张数
                .replace("[qr_code]", String.format("%s", qr_code)) // 二维码链接地址
                .replace("QRCODE", TextUtils.isEmpty(qr_code) ? "" : "QRCODE")
                .replace("[remark]", remark1)
                .replace("[remark2]", remark2);

        // Only page types other than "0" and "4" reach the settled layout.
        if (!TextUtils.equals(orderPageType, "0") && !TextUtils.equals(orderPageType, "4")) {
            //销售和退货方式相同
            int payType = isSale ? this.sellPayType : this.refundPayType;
            String amount = isSale ? this.sellAmount : this.refundAmount;//销售或退货总金额

            String payTypeInfo = AppHelper.getPayText(payType);
            // Builds the pay-type label, then a sign, then the amount divided by 100. A refund
            // section therefore reads "label：-amount".
            String amountInfo1 = String.format("%s：%s%s", payTypeInfo, isSale ? "" : "-", MoneyUtils.div100(amount));

            // The payable total always combines sales, refund and additions, whichever section is
            // being rendered.
            String totalAmountStr2 = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);
            BigDecimal subtract = amount_total.subtract(discount_total);
            // Any positive saving prints as is, 0.50 and 5.97 alike; zero or a negative value
            // prints "0.00".
            String fav_amountStr = subtract.signum() > 0 ? subtract.toString() : "0.00";

            // Bank name, holder and account all come from the first bank entry. Each of the first
            // two gets a " : " separator after it.
            String bank_name = "";
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                bank_name = String.format("%s : ", shop.getBank().get(0).getBank_name());
            }
            String user_name = "";
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                user_name = String.format("%s : ", shop.getBank().get(0).getUsername());
            }
            String bank_account = "";
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                bank_account = shop.getBank().get(0).getAccount();
            }
            // The bank line is printed only when the shop's print_bank flag is 1.
            String bank = shop.getPrint_bank() == 1 ? String.format("%s%s%s", bank_name, user_name, bank_account) : "";
            // For customers matched by checkSanKe, all three debt values print as "无" instead of
            // amounts.
            String pre_debts = !AppHelper.checkSanKe(this.customerAlias) ? AppHelper.unifyArrears(this.pre_arrears) : "无";//上期欠款
            String new_debts = !AppHelper.checkSanKe(this.customerAlias) ? AppHelper.unifyArrears(this.new_arrears) : "无";//期末欠款
            String total_debts = !AppHelper.checkSanKe(this.customerAlias) ? AppHelper.unifyTotalArrears(this.pre_arrears, this.new_arrears) : "无";
            String customer_pay_str = "";
            // A repayment that can be shown wins over the refund payment. The refund payment
            // amount is printed with a leading minus.
            if (rePayOrder != null && rePayOrder.isShow() == 0) {
                String payInfo = AppHelper.getPayText3(rePayOrder.getPayType());
                customer_pay_str = String.format("%s%s", MoneyUtils.div100(rePayOrder.getAmount()), payInfo);
            } else if (payOrder != null && payOrder.isShow() == 0) {
                String payInfo = AppHelper.getPayText3(payOrder.getPayType());
                customer_pay_str = String.format("-%s%s", MoneyUtils.div100(payOrder.getAmount()), payInfo);
            }

            int amountInfo1ByteNum = amountInfo1.getBytes("GBK").length;
            // [amount_x] moves left by 12 for each GBK byte of the amount text. A 20-byte text
            // starts at 740-240 = 500.
            return amountInfo.replace("[sort]", ocid())
                    .replace("[fav_amount]", fav_amountStr)
                    .replace("[amount_x]", String.valueOf(740 - amountInfo1ByteNum * 12))
                    .replace("[amount]", amountInfo1)// 订单金额和付款方式
                    .replace("[before_debt]", pre_debts)
                    .replace("[new_debt]", new_debts)
                    .replace("[total_debt]", total_debts)
                    .replace("[real_pay]", String.format("%s", actualAmount)) // 现金收的
                    .replace("[bank]", String.format("%s", bank)) // 开户行 姓名 账号
                    .replace("[origin_amount]", totalAmountStr) // 原价金额
                    .replace("[total_amount]", totalAmountStr2) // 总金额
                    .replace("[customer_pay]", customer_pay_str);
        } else {
            // Unsettled layout: a positive saving is printed, and anything else prints as "0.00".
            // The discounted total is labelled as not yet settled.
            BigDecimal preferential = amount_total.subtract(discount_total);
            String discountInfo1 = String.format("已优惠：%s", preferential.signum() > 0 ? preferential.toString() : "0.00");
            String discountInfo2 = String.format("(未结账)￥%s%s", isSale ? "" : "-", discount_total.toString());

            // When isShowPrice is false, both amount texts become empty and the original amount
            // becomes "--", but their x positions are still computed from the unhidden text.
            int discountInfo2ByteNum = discountInfo2.getBytes("GBK").length;
            return amountInfo.replace("[fav_x]", String.valueOf(740 - discountInfo1.getBytes("GBK").length * 12))
                    .replace("[fav_amount]", isShowPrice ? discountInfo1 : "")
                    .replace("[amount_x]", String.valueOf(740 - discountInfo2ByteNum * 12))
                    .replace("[amount]", isShowPrice ? discountInfo2 : "")// 订单金额和付款方式
                    .replace("[origin_amount]", isShowPrice ? totalAmountStr : "--")
            ;
        }
    }

    /**
     * Fills the header template with shop, customer, operator, warehouse, time, sequence numbers
     * and the two remark lines. It then places each text by subtracting its GBK byte length times
     * 12 from a base x value.
     */
    protected String getHead(String head_template) throws Exception {

        String shop_name = appendPrefixShop(shop.getName());//店铺名
        String address = shop.getAddress();
        String phone = shop.getMobile();
        String order_time = getPrintOrderTime();//打印时间
        String stor_name = warehouseName;//仓库名称
        stor_name = String.format("仓库：%s", stor_name);
        // The customer name is cut through substringByByte with a limit of 16, and the phone
        // line's x position is then taken from the shortened name.
        String customer_name = substringByByte(AppHelper.unifyKeHu(this.customerAlias), 16);//客户名，限制16字节
        String customer_mobile = AppHelper.unifyPhone(this.customerMobile, true);//电话号码
        String user_name = String.format("制单人：%s", operatorName);//制单人(经办人)

        String order_no_sale;// 销售单 流水号
        String order_no_refund;// 退货单 流水号
        // A sales or refund number line appears only when that goods list is non-empty. Its value
        // is "销" or "退" followed by the sequence number, which may be empty.
        order_no_sale = sellOpGoods != null && sellOpGoods.size() > 0 ? String.format("销 %s", ocid()) : "";
        order_no_refund = refundOpGoods != null && refundOpGoods.size() > 0 ? String.format("退 %s", ocid()) : "";
        // Any literal "null" text is removed from the sequence-number lines.
        order_no_sale = order_no_sale.replace("null", "");
        order_no_refund = order_no_refund.replace("null", "");

        // builder1 becomes the first remark line and builder2 the second. The four cases below
        // decide what goes on each.
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        // With both remarks present, line one holds up to 26 bytes of the sales remark, taken
        // through substringByByte, and line two holds up to 52 bytes of the refund remark. Each
        // gets "..." when the full remark's GBK length is over its limit.
        if (!TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            int remarkByte = sellRemark.getBytes("GBK").length;
            String remark = String.format("销：%s%s", substringByByte(sellRemark, 26), remarkByte <= 26 ? "" : "...");
            builder1.append(remark);
            remarkByte = refundRemark.getBytes("GBK").length;
            remark = String.format("退：%s%s", substringByByte(refundRemark, 52), remarkByte <= 52 ? "" : "...");
            builder2.append(remark);
        } else if (!TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {
            // 销售备注超出第一行的部分显示在第二行
            String index = substringByByte(sellRemark, 26);
            // With only a sales remark present, the text left after removing the part printed on
            // line one continues on line two. When nothing is left, line two shows the "退：" label
            // instead.
            String sRemark = sellRemark.replace(index, "");
            sRemark = TextUtils.isEmpty(sRemark) ? "退：" : sRemark;
            int remarkByte = sellRemark.getBytes("GBK").length;
            String remark = String.format("销：%s%s", substringByByte(sellRemark, 26), remarkByte <= 26 ? "" : "...");
            builder1.append(remark);
            // The "..." on line two is decided from the whole sales remark's byte length, compared
            // with 52.
            remark = String.format("%s%s", substringByByte(sRemark, 52), remarkByte <= 52 ? "" : "...");
            builder2.append(remark);
        } else if (TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            // With only a refund remark, line one shows just the "销：" label and line two shows the
            // refund remark.
            int remarkByte = refundRemark.getBytes("GBK").length;
            String remark = String.format("销：%s%s", "", "");
            builder1.append(remark);
            remark = String.format("退：%s%s", substringByByte(refundRemark, 52), remarkByte <= 52 ? "" : "...");
            builder2.append(remark);
        } else {
            builder1.append(String.format("销：%s%s", "", ""));
            builder2.append(String.format("退：%s%s", "", ""));
        }

        // Template 11 shortens the address to 36 bytes and uses the shop name without the customer
        // prefix.
        if (mMachineBean.getTemplate() == 11) {
            address = substringByByte(address, 36);
            shop_name = shop.getName();
        }

        int nameByteNum = shop_name.getBytes("GBK").length;//店铺名 GBK 字节数
        int addressByteNum = address.getBytes("GBK").length;//地址 GBK 字节数
        int mobileByteNum = phone.getBytes("GBK").length;//手机号码 GBK 字节数
        int stor_nameByteNum = stor_name.getBytes("GBK").length;
        int order_timeByteNum = order_time.getBytes("GBK").length;
        int customerNameByteNum = customer_name.getBytes("GBK").length;
        int user_nameByteNum = user_name.getBytes("GBK").length;
        int order_no_saleByteNum = order_no_sale.getBytes("GBK").length;
        int order_no_refundByteNum = order_no_refund.getBytes("GBK").length;

        // The phone's digit bytes count as half, using integer division. For an 8-byte name and an
        // 11-digit phone this gives 8+5 = 13.
        int phoneOffset = nameByteNum + mobileByteNum / 2;//每2个手机号码数字相当于1汉字
        // With phoneOffset 13 and an 8-byte name, [shopName_x] is 370-156 = 214 and [phone_x] is
        // 390-156+192 = 426. A 30-byte address gives [address_x] = 370-(15+3)*12 = 154.
        return head_template.replace("[shopName_x]", String.valueOf(370 - phoneOffset * 12))
                .replace("[shop_name]", String.format(" %s", shop_name)) // 店铺名称
                .replace("[warehouse_x]", String.valueOf(740 - stor_nameByteNum * 12))
                .replace("[warehouse_name]", stor_name) // 仓库
                .replace("[phone_x]", String.valueOf(390 - phoneOffset * 12 + nameByteNum * 24))
                .replace("[phone]", String.format("(%s)", phone))// 店铺手机
                .replace("[address_x]", String.valueOf(370 - (addressByteNum / 2 + 3) * 12))
                .replace("[address]", String.format("%s", address))// 店铺地址
                .replace("[customer]", String.format(" %s", customer_name))// 客户名称
                .replace("[customer_phone_x]", String.valueOf(customerNameByteNum * 24 + 30))
                .replace("[customer_phone]", customer_mobile)// 客户手机号
                .replace("[remark1]", builder1.toString())// 销售 备注
                .replace("[remark2]", builder2.toString())// 退货 备注
                .replace("[order_time_x]", String.valueOf(740 - order_timeByteNum * 12))
                .replace("[order_time]", order_time)// 下单时间
                .replace("[operator_x]", String.valueOf(740 - user_nameByteNum * 12))
                .replace("[operator]", user_name)// 经办人
                .replace("[type1_x]", String.valueOf(740 - order_no_saleByteNum * 12))
                .replace("[type2_x]", String.valueOf(740 - order_no_refundByteNum * 12))
                .replace("[type1]", order_no_sale)// 销售 流水号
                .replace("[type2]", order_no_refund)// 退货 流水号
                //模板3坐标
                .replace("[customer_phone3_x]", String.valueOf(customerNameByteNum * 36 + 40))
                .replace("[phone3_x]", String.valueOf(nameByteNum * 12 + 40));

    }

    /**
     * Builds the footer for draft pages. It computes each list's original and saved totals, reuses
     * the debt and payment slots for the sales and refund amounts, and moves the original-price
     * and saving texts into added lines.
     */
    private String getTailDraft(String tail_template) throws Exception {

        // The sales and refund totals are kept in separate pairs, so the saving of each side can
        // be shown on its own row.
        BigDecimal discount_total = new BigDecimal("0.00");
        BigDecimal amount_total = new BigDecimal("0.00");

        BigDecimal discount_total2 = new BigDecimal("0.00");
        BigDecimal amount_total2 = new BigDecimal("0.00");

        BigDecimal discount;
        BigDecimal amount;

        // Stays "0.00" when there is no sales list or when the saving is not positive.
        String discount_total_str = "0.00";
        if (sellOpGoods != null) {
            for (OpGoodsEntity item : sellOpGoods) {
                // Same per-line rounding as getCommonContent: value times quantity over 100,
                // rounded half-up to 2 places.
                discount = new BigDecimal(item.getFavPrice())
                        .multiply(new BigDecimal(item.getQty()))
                        .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                amount = new BigDecimal(item.getPrice())
                        .multiply(new BigDecimal(item.getQty()))
                        .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                discount_total = discount_total.add(discount);
                amount_total = amount_total.add(amount);
            }

            // Only a positive saving replaces "0.00".
            BigDecimal price = amount_total.subtract(discount_total);
            if (price.signum() > 0) {
                discount_total_str = price.toString();
            }
        }

        String discount_total_str2 = "0.00";
        if (refundOpGoods != null) {
            for (OpGoodsEntity item : refundOpGoods) {
                discount = new BigDecimal(item.getFavPrice())
                        .multiply(new BigDecimal(item.getQty()))
                        .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                amount = new BigDecimal(item.getPrice())
                        .multiply(new BigDecimal(item.getQty()))
                        .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                discount_total2 = discount_total2.add(discount);
                amount_total2 = amount_total2.add(amount);
            }

            // Refund saving: 37.50 original minus 33.00 discounted gives "4.50", while zero or a
            // negative difference leaves "0.00".
            BigDecimal price2 = amount_total2.subtract(discount_total2);
            if (price2.signum() > 0) {
                discount_total_str2 = String.valueOf(price2);
            }
        }

        // When isShowPrice is false, the saving and amount texts show "--" instead of numbers. The
        // payable total is hidden later, where [total_debt] is filled.
        String fav_amountStr = String.format("已优惠：%s", isShowPrice ? discount_total_str : "--");
        String fav_amountStr2 = String.format("已优惠：%s", isShowPrice ? discount_total_str2 : "--");
        String sell_amount = String.format("销售金额：%s", isShowPrice ? MoneyUtils.div100(sellAmount) : "--");
        String refund_amount = String.format("退货金额：%s", isShowPrice ? MoneyUtils.div100(refundAmount) : "--");
        // Sales and refund amounts are divided by 100 for display, while the payable total is
        // formatted by unifyShouldAmount.
        String total_amount = String.format("应结账：%s", AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount));

        // Up to three shop codes fill the three QR slots in list order. A slot stays empty when
        // the list is shorter.
        String code_text1 = "";
        String qr_code1 = "";
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            qr_code1 = shop.getCode().get(0).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            code_text1 = shop.getCode().get(0).getTitle();
        }

        String code_text2 = "";
        String qr_code2 = "";
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            qr_code2 = shop.getCode().get(1).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            code_text2 = shop.getCode().get(1).getTitle();
        }

        String code_text3 = "";
        String qr_code3 = "";
        if (shop.getCode() != null && shop.getCode().size() > 2) {
            qr_code3 = shop.getCode().get(2).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 2) {
            code_text3 = shop.getCode().get(2).getTitle();
        }

        String bank_name = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            bank_name = shop.getBank().get(0).getBank_name();
        }
        String user_name = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            user_name = "(" + shop.getBank().get(0).getUsername() + ")";
        }
        String bank_account = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            bank_account = shop.getBank().get(0).getAccount();
        }
        // When print_bank is 1, this shows the bank name followed by the holder in parentheses.
        // Otherwise it shows the tax-price note when checkTaxTips is on, or nothing.
        String bank_name2 = shop.getPrint_bank() == 1 ? String.format("%s%s", bank_name, user_name)
                : AppHelper.checkTaxTips() ? "以上报价为税前出厂价" : "";
        bank_account = shop.getPrint_bank() == 1 ? bank_account : "";

        // Template 11 always shows the tax-price note and never the account number.
        if (mMachineBean.getTemplate() == 11) {
            bank_name2 = "以上报价为税前出厂价";
            bank_account = "";
        }

        // A slot's caption and QRCODE line are removed while the literal "[qr_codeN]" placeholder
        // is still in the template. This must happen before the placeholders are filled, or the
        // match would fail.
        if (shop.getPrint() == 0 || TextUtils.isEmpty(qr_code1)) {
            tail_template = tail_template.replace("[code_text1]", "");
            tail_template = tail_template.replace("QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"", "");
        }
        if (shop.getPrint() == 0 || TextUtils.isEmpty(qr_code2)) {
            tail_template = tail_template.replace("[code_text2]", "");
            tail_template = tail_template.replace("QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"", "");
        }
        if (shop.getPrint() == 0 || TextUtils.isEmpty(qr_code3)) {
            tail_template = tail_template.replace("[code_text3]", "");
            tail_template = tail_template.replace("QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"", "");
        }

        // The first pass removes the sales and refund total lines written in font "9" and appends
        // original-price and saving lines in that font.
        String F_INVISIBLE = "TEXT 390,1046,\"9\",1,1,1,\"[sell_total]\"\r\n";
        String F_INVISIBLE2 = "TEXT 390,1096,\"9\",1,1,1,\"[refund_total]\"\r\n";
        String T_TEMPLATE = "TEXT 324,1046,\"9\",1,1,1,\"原价：[sell_origin_amount]\"\r\n" +
                "TEXT 324,1096,\"9\",1,1,1,\"原价：[refund_origin_amount]\"\r\n" +
                "TEXT [sell_fav_x],1046,\"9\",1,1,1,\"[sell_fav_amount]\"\r\n" +
                "TEXT [refund_fav_x],1096,\"9\",1,1,1,\"[refund_fav_amount]\"\r\n";

        tail_template = tail_template.replace(F_INVISIBLE, "")
                .replace(F_INVISIBLE2, "") + T_TEMPLATE;

        // The second pass does the same for lines in TSS24.BF2, the font used by xyTailCmd.
        F_INVISIBLE = "TEXT 390,1046,\"TSS24.BF2\",0,1,1,\"[sell_total]\"\r\n";
        F_INVISIBLE2 = "TEXT 390,1096,\"TSS24.BF2\",0,1,1,\"[refund_total]\"\r\n";
        T_TEMPLATE = "TEXT 324,1046,\"TSS24.BF2\",0,1,1,\"原价：[sell_origin_amount]\"\r\n" +
                "TEXT 324,1096,\"TSS24.BF2\",0,1,1,\"原价：[refund_origin_amount]\"\r\n" +
                "TEXT [sell_fav_x],1046,\"TSS24.BF2\",0,1,1,\"[sell_fav_amount]\"\r\n" +
                "TEXT [refund_fav_x],1096,\"TSS24.BF2\",0,1,1,\"[refund_fav_amount]\"\r\n";

        tail_template = tail_template.replace(F_INVISIBLE, "")
                .replace(F_INVISIBLE2, "") + T_TEMPLATE;

        // Each addition prints as name, "：", formula, followed by a full-width space. With no
        // additions the slot becomes empty.
        StringBuilder additional_free = new StringBuilder();
        if (additions != null && additions.size() > 0) {
            for (AdditionalBean item : additions) {
                additional_free.append(item.getName()).append("：");
                additional_free.append(item.getPlanFormula()).append("\u3000");
            }
        }

        // The saving text's x position uses 13 per byte. "已优惠：4.50" is 8+4 = 12 bytes, which gives
        // 740-156 = 584.
        int fav_amountStrByteNum = fav_amountStr.getBytes("GBK").length;
        int fav_amountStr2ByteNum = fav_amountStr2.getBytes("GBK").length;
        // In the draft footer, [before_debt] carries the sales amount, [real_pay] the refund
        // amount and [total_debt] the payable total, while [new_debt] and [customer_pay] are left
        // blank.
        return tail_template.replace("[sell_num]", AppHelper.unifyKQty(this.sellGoodsNum, this.sellNum))
                .replace("[refund_num]", AppHelper.unifyKQty(this.refundGoodsNum, this.refundNum))
                .replace("[before_debt]", sell_amount)
                .replace("[new_debt]", "")
                .replace("[real_pay]", refund_amount)
                .replace("[total_debt]", isShowPrice ? total_amount : "--")
                .replace("[qr_code1]", qr_code1)
                .replace("[code_text1]", code_text1)
                .replace("[qr_code2]", qr_code2)
                .replace("[code_text2]", code_text2)
                .replace("[qr_code3]", qr_code3)
                .replace("[code_text3]", code_text3)
                .replace("[bank_name]", bank_name2)
                .replace("[bank_number]", bank_account)
                .replace("[additional_free]", additional_free.toString())
                .replace("[customer_pay]", "")
                .replace("[sell_origin_amount]", isShowPrice ? String.valueOf(amount_total) : "--")//整批商品总和，销
                .replace("[refund_origin_amount]", isShowPrice ? String.valueOf(amount_total2) : "--")//同上，退
                .replace("[sell_fav_x]", String.valueOf(740 - fav_amountStrByteNum * 13))
                .replace("[sell_fav_amount]", fav_amountStr)// 优惠价格
                .replace("[refund_fav_x]", String.valueOf(740 - fav_amountStr2ByteNum * 13))
                .replace("[refund_fav_amount]", fav_amountStr2)
                ;
    }

    /**
     * Page type "0" is handed to getTailDraft. Every other type fills the settled footer with
     * amounts and pay types, actual receipt, debts, payable total, QR codes, bank line, additions
     * and repayment.
     */
    protected String getTail(String tail_template) throws Exception {

        if (TextUtils.equals(orderPageType, "0")) {
            return getTailDraft(tail_template);
        }

        // Additions are formatted the same way as in the draft footer.
        StringBuilder additional_free = new StringBuilder();
        if (additions != null && additions.size() > 0) {
            for (AdditionalBean item : additions) {
                additional_free.append(item.getName()).append("：");
                additional_free.append(item.getPlanFormula()).append("\u3000");
            }
        }

        // Only one payment line is printed: a showable repayment first, otherwise a showable
        // refund payment with a minus sign.
        String customer_pay_str = "";
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            String payInfo = AppHelper.getPayText3(rePayOrder.getPayType());
            customer_pay_str = String.format("还    款：%s%s", MoneyUtils.div100(rePayOrder.getAmount()), payInfo);
        } else if (payOrder != null && payOrder.isShow() == 0) {
            String payInfo = AppHelper.getPayText3(payOrder.getPayType());
            customer_pay_str = String.format("还    款：-%s%s", MoneyUtils.div100(payOrder.getAmount()), payInfo);
        }

        // For customers matched by checkSanKe both debts print "0.00". Here the end debt is
        // derived from the previous debt and new_arrears by unifyTotalArrears.
        String pre_debt = String.format("上期欠款：%s", !AppHelper.checkSanKe(this.customerAlias) ? AppHelper.unifyArrears(this.pre_arrears) : "0.00");
        String total_debt = String.format("期末欠款：%s", !AppHelper.checkSanKe(this.customerAlias) ? AppHelper.unifyTotalArrears(this.pre_arrears, this.new_arrears) : "0.00");
        // The payable amount includes the additions total, so it can differ from sales minus
        // refunds when fees exist.
        String total_amount = String.format("应收金额：%s", AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount));

        String code_text1 = "";
        String qr_code1 = "";
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            qr_code1 = shop.getCode().get(0).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            code_text1 = shop.getCode().get(0).getTitle();
        }

        String code_text2 = "";
        String qr_code2 = "";
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            qr_code2 = shop.getCode().get(1).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            code_text2 = shop.getCode().get(1).getTitle();
        }

        String code_text3 = "";
        String qr_code3 = "";
        if (shop.getCode() != null && shop.getCode().size() > 2) {
            qr_code3 = shop.getCode().get(2).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 2) {
            code_text3 = shop.getCode().get(2).getTitle();
        }

        String bank_name = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            bank_name = shop.getBank().get(0).getBank_name();
        }
        String user_name = "";
        if (shop.getBank() != null) {
            if (shop.getBank().size() > 0) {
                user_name = "(" + shop.getBank().get(0).getUsername() + ")";
            }
        }
        String bank_account = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            bank_account = shop.getBank().get(0).getAccount();
        }
        // Uses the same bank and tax-note rules as the draft footer, including the override for
        // template 11.
        String bank_name2 = shop.getPrint_bank() == 1 ? String.format("%s%s", bank_name, user_name)
                : AppHelper.checkTaxTips() ? "以上报价为税前出厂价" : "";
        bank_account = shop.getPrint_bank() == 1 ? bank_account : "";

        if (mMachineBean.getTemplate() == 11) {
            bank_name2 = "以上报价为税前出厂价";
            bank_account = "";
        }

        // The unused QR slots are removed before the placeholders are filled, for the same
        // matching reason as in the draft footer.
        if (shop.getPrint() == 0 || TextUtils.isEmpty(qr_code1)) {
            tail_template = tail_template.replace("[code_text1]", "");
            tail_template = tail_template.replace("QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"", "");
        }
        if (shop.getPrint() == 0 || TextUtils.isEmpty(qr_code2)) {
            tail_template = tail_template.replace("[code_text2]", "");
            tail_template = tail_template.replace("QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"", "");
        }
        if (shop.getPrint() == 0 || TextUtils.isEmpty(qr_code3)) {
            tail_template = tail_template.replace("[code_text3]", "");
            tail_template = tail_template.replace("QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"", "");
        }

        // Settled mapping: [new_debt] shows the actual receipt, [before_debt] the previous debt,
        // [total_debt] the end debt and [real_pay] the payable amount. When isShowPrice is false,
        // all four print "--".
        return tail_template.replace("[sell_num]", AppHelper.unifyKQty(this.sellGoodsNum, this.sellNum))
                .replace("[refund_num]", AppHelper.unifyKQty(this.refundGoodsNum, this.refundNum))
                .replace("[sell_total]", String.format("销售金额：%s%s", isShowPrice ? MoneyUtils.div100(sellAmount) : "--", AppHelper.getPayText3(this.sellPayType)))
                .replace("[refund_total]", String.format("退货金额：%s%s", isShowPrice ? MoneyUtils.div100(refundAmount) : "--", AppHelper.getPayText3(this.refundPayType)))
                .replace("[new_debt]", isShowPrice ? String.format("实收金额：%s", actualAmount) : "--")
                .replace("[before_debt]", isShowPrice ? pre_debt : "--")
                .replace("[total_debt]", isShowPrice ? total_debt : "--") //pre_debt + new_debt
                .replace("[real_pay]", isShowPrice ? total_amount : "--")  // 应收金额
                .replace("[qr_code1]", qr_code1)
                .replace("[code_text1]", code_text1)
                .replace("[qr_code2]", qr_code2)
                .replace("[code_text2]", code_text2)
                .replace("[qr_code3]", qr_code3)
                .replace("[code_text3]", code_text3)
                .replace("[bank_name]", bank_name2)
                .replace("[bank_number]", bank_account)
                .replace("[additional_free]", additional_free.toString())
                .replace("[customer_pay]", customer_pay_str);
    }

    /**
     * Returns a new list, so the caller's list is never changed. A null argument throws a
     * NullPointerException in the loop.
     */
    private List<OpGoodsEntity> getNewOpGoods(List<OpGoodsEntity> opGoodsList) {
        List<OpGoodsEntity> newOpGoodsList = new ArrayList<>();
        for (OpGoodsEntity item : opGoodsList) {
            // A line is kept when either its quantity or its base unit count is positive, so a
            // line with quantity 0 and base count 2 stays.
            if ((item.getQty() > 0) || item.getUnit_base_num() > 0) {
                newOpGoodsList.add(item);
            }
        }
        return newOpGoodsList;
    }

    /**
     * Draft and type "4" pages label the time as the print time. Every other type labels it as the
     * settlement time.
     */
    protected String getPrintOrderTime() {
        return TextUtils.equals(orderPageType, "0") || TextUtils.equals(orderPageType, "4")
                ? String.format("打印：%s", orderTime)
                : String.format("结算：%s", orderTime);
    }

    /**
     * Builds a one-line summary of shop, customer, sequence numbers and time, for example
     * "A-X-客户-销 12-退 12  结算：…".
     */
    protected String getPrintSubTitle() {
        String cnt1 = "";
        String cnt2 = "";
        String times = getPrintOrderTime();

        List<OpGoodsEntity> sellOpGoods = this.sellOpGoods;
        List<OpGoodsEntity> refundOpGoods = this.refundOpGoods;

        // When a list is null the format string is empty, so the arguments are ignored and that
        // part is "". An empty but non-null list still adds its part.
        cnt1 = String.format(sellOpGoods == null ? "" : "%s %s", "-销", ocid());
        cnt2 = String.format(refundOpGoods == null ? "" : "%s %s", "-退", ocid());

        // The shop name carries the prefix, and the customer name goes through unifyKeHu.
        return String.format("%s-%s%s%s  %s", appendPrefixShop(shop.getName()), AppHelper.unifyKeHu(customerAlias), cnt1, cnt2, times);
    }

    /**
     * Loads the customer by shop id and uid. Non-empty prefixes get a trailing "-", while a
     * missing customer or an empty prefix resets the field to "".
     */
    protected void setCustomerPrefix() {
        // shop must be non-null here, because its id is read directly.
        CustomerBean bean = CustomerDaoImpl.instance().getCustomerByUid(shop.getId(), customerUid);
        if (bean != null) {
            String prefixShop = bean.getPrefix_title_shop();
            String prefixNo = bean.getPrefix_title_item_no();
            if (!TextUtils.isEmpty(prefixShop)) {
                this.setPrefixTitleShop(prefixShop + "-");
            } else {
                this.setPrefixTitleShop("");
            }
            if (!TextUtils.isEmpty(prefixNo)) {
                this.setPrefixTitleItemNo(prefixNo + "-");
            } else {
                this.setPrefixTitleItemNo("");
            }
        } else {
            this.setPrefixTitleShop("");
            this.setPrefixTitleItemNo("");
        }
    }

    /**
     * null2s guards the prefix, which is null until setCustomerPrefix has run.
     */
    protected String appendPrefixShop(String goodsName) {
        return AppHelper.null2s(prefixTitleShop) + goodsName;
    }

    /**
     * An empty item number returns "" with no prefix, so a prefix never prints alone.
     */
    protected String appendPrefixItemNo(String item_no) {
        if (!TextUtils.isEmpty(item_no))
            return AppHelper.null2s(prefixTitleItemNo) + item_no;
        return "";
    }

    /**
     * Draft pages print the title as is, or print nothing when titles are hidden. Every other type
     * passes the title through updateShortTitle.
     */
    protected String getGoodsTitle(String title) {
        if (TextUtils.equals(orderPageType, "0")) {
            return isShowTitle ? title : "";
        }
        return AppHelper.updateShortTitle(title, false);
    }

    /**
     * Always replaces shop with the default shop from TokenShared, even when no QR code is added.
     */
    private void insertFirstQrCode() {
        this.shop = TokenShared.getInstance().getNewDefaultShop();
        //添加在线支付二维码
        if (AppHelper.checkOnlinePay() && sellPayType == 6) {
            // Runs only when online payment is enabled and the sales pay type is 6. The shop also
            // needs a code list.
            if (shop != null && shop.getCode() != null) {
                // When the online-code switch is on and the template is not 11, the existing codes
                // are cleared, so the payment code becomes the only entry.
                if (AppHelper.checkOnlineCode() && mMachineBean.getTemplate() != 11) {
                    shop.getCode().clear();//开关打开且不是模板11，清空所有二维码列表
                }
                // The payment code built from the draft number goes in at index 0, so it fills the
                // first QR slot in both tail methods.
                shop.getCode().add(0, ShopCodeBean.optCodeModel(draftOrderSn));
            }
        }
    }

    /**
     * Returns the customer sequence number as plain text, only for page types "1" and "3" and only
     * when it is positive. Otherwise it returns "".
     */
    protected String ocid() {
        // 客户序号
        String opType = "";
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            if (customerSort != null && customerSort > 0) {
                opType = String.format("%s", customerSort);
            }
        }
        return opType;
    }

    /**
     * Same rule as ocid, but formats 12 as " - 12".
     */
    protected String ocid2() {
        // 客户序号
        String opType = "";
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            if (customerSort != null && customerSort > 0) {
                opType = String.format(" - %s", customerSort);
            }
        }
        return opType;
    }

    /**
     * Same rule as ocid, but wraps the number in parentheses, so 12 becomes "(12)".
     */
    protected String ocid3() {
        // 客户序号
        String opType = "";
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            if (customerSort != null && customerSort > 0) {
                opType = String.format("(%s)", customerSort);
            }
        }
        return opType;
    }
}

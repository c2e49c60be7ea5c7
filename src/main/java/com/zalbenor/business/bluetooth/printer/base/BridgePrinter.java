/*
 * Holds the shop, customer, goods and payment data for one receipt, and turns text command
 * templates into output for three kinds of printer connection. Callers fill the fields through the
 * chained setters and then call print, which hands the machine's template to an overload. The
 * protected getHead, getCommonContent and getTail replace bracketed placeholders with these
 * values. They also work out x positions from GBK byte widths. printHY, printXY and printKM number
 * the pages, keep the pickup label and version text only on the first page, and send each page to
 * its driver. Results reach the PrintCallback either through the main-thread handler or through
 * the driver's UiExecute.
 */
package com.zalbenor.business.bluetooth.printer.base;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;
import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderPayBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * Every setter returns this so a receipt can be configured in one chain, and none of them checks
 * its input. Nulls therefore reach the placeholder code unchanged, apart from the remark and
 * order-time setters, which ignore empty values.
 */
public abstract class BridgePrinter extends BasePrinter implements IPrinter {
    // 门店
    protected ShopBean shop;
    // 客户
    protected String customerAlias;
    protected String customerMobile;
    /**
     * A null or non-positive sort prints as empty in getCommonContent. In getHead a null becomes
     * "销 " or "退 " once the literal "null" is stripped.
     */
    protected Integer customerSort;
    // 操作人
    protected String operatorName;
    // 销售商品
    protected List<OpGoodsEntity> sellOpGoods;
    // 退货商品
    protected List<OpGoodsEntity> refundOpGoods;
    // 支付
    protected OrderPayBean payOrder;
    // 收款
    protected OrderPayBean rePayOrder;
    // 销售/退货 支付方式、金额
    protected int refundPayType;
    protected int sellPayType;
    /**
     * Integer amounts are passed to divPrice100 before printing. getTail subtracts
     * Math.abs(refundAmount), so a refund stored as 2500 or -2500 gives the same net total.
     */
    protected int sellAmount;
    protected int refundAmount;
    // 销售/退货 款数、件数
    protected int sellGoodsNum;
    protected int refundGoodsNum;
    protected int sellNum;
    /**
     * The goods counts and item counts are printed together as "款/件" pairs in the tail, for
     * example 3款/12件.
     */
    protected int refundNum;
    // 销售/退货单号
    protected String sellOrderNo;
    protected String refundOrderNo;
    // 销售/退货 备注
    protected String sellRemark;
    protected String refundRemark;
    // 订单时间
    protected String orderTime;
    // 是否显示价格、标题
    protected boolean isShowPrice;
    /**
     * When isShowPrice is false, the money placeholders become "--" or are blanked instead of
     * showing amounts.
     */
    protected boolean isShowTitle;
    // 仓库
    protected String warehouseName;
    // 欠款(期初)、欠款(期末)
    protected String pre_arrears;
    /**
     * The arrears are kept as strings and only formatted by unifyArrears and unifyTotalArrears
     * when the page is built.
     */
    protected String new_arrears;
    // 订单类型
    protected String orderPageType;

    // 旧模版二维码
    protected String qrCode;
    // 机器信息
    protected MachineBean mMachineBean;
    // handler
    protected Handler mHandler = PrintHelper.getMainHandler();
    // 版本号
    protected String version = String.format("网货帮%s", AppUtils.getAppVersionName());

    /**
     * The default shop must be set before getOldTemplateQrCode runs, because that method reads
     * shop.getCode() to fill qrCode.
     */
    public BridgePrinter(MachineBean bean) {
        this.shop = TokenShare.getInstance().getDefaultShop();
        this.mMachineBean = bean;
        getOldTemplateQrCode();
    }

    /**
     * The old-template QR link is read again here so that qrCode always follows the shop that is
     * currently set.
     */
    public BridgePrinter setShopBean(ShopBean shopBean) {
        shop = shopBean;
        getOldTemplateQrCode();
        return this;
    }

    public BridgePrinter setCustomer(String customerAlias, String customerMobile, Integer customerSort) {
        this.customerAlias = customerAlias;
        this.customerMobile = customerMobile;
        this.customerSort = customerSort;
        return this;
    }

    public BridgePrinter setOperatorName(String operatorName) {
        this.operatorName = operatorName;
        return this;
    }

    public BridgePrinter setGoods(List<OpGoodsEntity> sell, List<OpGoodsEntity> refund) {
        this.sellOpGoods = sell;
        this.refundOpGoods = refund;
        return this;
    }

    public BridgePrinter setPayOrder(OrderPayBean payOrder) {
        this.payOrder = payOrder;
        return this;
    }

    public BridgePrinter setRePayOrder(OrderPayBean rePayOrder) {
        this.rePayOrder = rePayOrder;
        return this;
    }

    public BridgePrinter setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
        return this;
    }

    public BridgePrinter setArrears(String before, String now) {
        this.pre_arrears = before;
        this.new_arrears = now;
        return this;
    }

    /**
     * The first argument is the sell amount and the second is the refund amount, so swapping them
     * swaps the 应收 and 退款 lines in the tail.
     */
    public BridgePrinter setAmount(int amount1, int amount2) {
        this.sellAmount = amount1;
        this.refundAmount = amount2;
        return this;
    }

    /**
     * The pay types are only passed to getPayText, getPayText3 and unifyActualAmount, which turn
     * them into labels and totals.
     */
    public BridgePrinter setPayType(int type1, int type2) {
        this.sellPayType = type1;
        this.refundPayType = type2;
        return this;
    }

    public BridgePrinter setGoodsNum(int num1, int num2) {
        this.sellGoodsNum = num1;
        this.refundGoodsNum = num2;
        return this;
    }

    public BridgePrinter setNum(int num1, int num2) {
        this.sellNum = num1;
        this.refundNum = num2;
        return this;
    }

    public BridgePrinter setOrderNo(String sellNo, String refundNo) {
        this.sellOrderNo = sellNo;
        this.refundOrderNo = refundNo;
        return this;
    }

    /**
     * Newlines are removed because every template command ends at its line break, so a newline
     * inside a remark would split the TEXT command. An empty argument leaves the earlier remark in
     * place rather than clearing it.
     */
    public BridgePrinter setRemark(String sellRemark, String refundRemark) {
        if (!TextUtils.isEmpty(sellRemark)) {
            this.sellRemark = sellRemark.replace("\n", "");
        }
        if (!TextUtils.isEmpty(refundRemark)) {
            this.refundRemark = refundRemark.replace("\n", "");
        }
        return this;
    }

    public BridgePrinter setOrderTime(String orderTime) {
        if (!TextUtils.isEmpty(orderTime)) {
            // The raw time string is converted once by DataHelper.stringW3cString, and an empty
            // value keeps any earlier time.
            this.orderTime = DataHelper.stringW3cString(orderTime);
        }
        return this;
    }

    /**
     * orderPageType "0" selects the unsettled layout in getCommonContent, the 打印时间 label and the
     * forced "0.00" actual total in getTail. getTail calls equals on this field, so it must be set
     * before the tail is built.
     */
    public BridgePrinter setOrderType(String orderPageType, boolean isShowPrice, boolean isShowTitle) {
        this.orderPageType = orderPageType;
        this.isShowPrice = isShowPrice;
        this.isShowTitle = isShowTitle;
        return this;
    }


    @Override
    public void print(PrintCallback callback) {
        // Delegates to the two-argument print overload, passing the template stored on the machine
        // bean given to the constructor.
        print(mMachineBean.getTemplate(), callback);
    }

    @Override
    public void printHY(List<String> cmdList, PrintCallback callback) {
        try {
            int size = cmdList.size();
            // Pages are numbered in reverse as "size-i/size", so with three commands the pages
            // read 3/3, 2/3 and 1/3. Only i == 0 satisfies (size - i) == size, so only that page
            // keeps the pickup label and the version.
            for (int i = 0; i < size; i++) {
                String pageNumber = String.format("%s/%s", size - i, size);
                // The GBK byte count of the page number centres it on x = 700 by subtracting half
                // the width. For "3/3", 3 bytes / 2 gives 1, so [page_x] becomes 699.
                int width = pageNumber.getBytes("GBK").length;
                String cmd = cmdList.get(i);
                cmd = cmd
                        .replace("提货人：", ((size - i) == size) ? "提货人：" : "")
                        .replace("[version]", ((size - i) == size) ? version : "")
                        .replace("[page_x]", String.valueOf(700 - width / 2))
                        .replace("[page]", pageNumber);
                // Pages are sent one after another with no per-page result. Any exception stops
                // the loop, and the failure callback is posted instead of the success one.
                HPRTPrinterHelper.PrintData(convertHY(cmd));
            }
            if (callback != null) {
                // The success callback is posted to the main handler only after every PrintData
                // call has returned without throwing.
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    @Override
    public void printXY(List<String> cmdList, PrintCallback callback, IMyBinder binder) {
        // The binder calls the supplier to get the page bytes and reports the outcome through
        // UiExecute. The callback is invoked directly there rather than through mHandler.
        binder.writeDataByYouself(
                new UiExecute() {
                    @Override
                    public void onsucess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onfailed() {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                },
                () -> {
                    // The page substitution matches printHY exactly, but each page is converted
                    // with convertXY and collected as bytes rather than sent straight away.
                    List<byte[]> dataSource = new ArrayList<>();
                    try {
                        int size = cmdList.size();
                        for (int i = 0; i < size; i++) {
                            String pageNumber = String.format("%s/%s", size - i, size);
                            int width = pageNumber.getBytes("GBK").length;
                            String cmd = cmdList.get(i);
                            cmd = cmd
                                    .replace("提货人：", ((size - i) == size) ? "提货人：" : "")
                                    .replace("[version]", ((size - i) == size) ? version : "")
                                    .replace("[page_x]", String.valueOf(700 - width / 2))
                                    .replace("[page]", pageNumber);
                            dataSource.add(AppHelper.strTobytes(convertXY(cmd)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If a page throws, the pages built before it are still returned to the
                    // binder, and the exception is only printed.
                    return dataSource;
                });
    }

    @Override
    public void printKM(List<String> cmdList, PrintCallback callback) {
        try {
            int size = cmdList.size();
            for (int i = 0; i < size; i++) {
                String pageNumber = String.format("%s/%s", size - i, size);
                int width = pageNumber.getBytes("GBK").length;
                String cmd = cmdList.get(i);
                cmd = cmd
                        .replace("提货人：", ((size - i) == size) ? "提货人：" : "")
                        .replace("[version]", ((size - i) == size) ? version : "")
                        .replace("[page_x]", String.valueOf(700 - width / 2))
                        .replace("[page]", pageNumber);
                String textCmd = convertXY(cmd);
                // Every page is written through the Kmbluetooth singleton with kmCallback, using
                // the same convertXY text as the XY path.
                Kmbluetooth.getInstance().writeData(AppHelper.strTobytes(textCmd), kmCallback);
            }
            // Success is posted once every writeData call has returned without throwing, whatever
            // kmCallback later reports.
            if (callback != null) {
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    // 获取公共部分内容
    protected String getCommonContent(String cmd, List<OpGoodsEntity> goods, boolean isSell)
            throws UnsupportedEncodingException {
        // 计算金额和数量
        BigDecimal totalAmount = new BigDecimal(0);
        BigDecimal favAmount = new BigDecimal(0);
        int totalNum = 0;
        // Both totals are summed as price × qty / 100 at scale 2. For example, price 1250 with qty
        // 3 gives 37.50, and totalNum counts every unit, not the number of lines.
        for (OpGoodsEntity entity : goods) {
            BigDecimal favPrice = new BigDecimal(entity.getFavPrice()).multiply(new BigDecimal(entity.getQty()))
                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal price = new BigDecimal(entity.getPrice()).multiply(new BigDecimal(entity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            totalNum += entity.getQty();
            favAmount = favAmount.add(favPrice);
            totalAmount = totalAmount.add(price);
        }
        // Refund pages print the original total with a leading minus, for example "-37.50".
        String sellStr;
        if (isSell) {
            sellStr = totalAmount.toString();
        } else {
            sellStr = String.format("-%s", totalAmount.toString());
        }


        // 格式化客户
        String customerAliasStr = AppHelper.unifyKeHu(customerAlias);
        // 格式化客户电话
        String customerMobileStr = AppHelper.unifyPhone(customerMobile, false);
        // 如果都不为空拼接上——，有一个为空就不拼接
        if (!StringUtils.isEmpty(customerAliasStr) && !StringUtils.isEmpty(customerMobileStr)) {
            // The name and phone are joined only when both formatted values are non-empty.
            // Otherwise the single non-empty value, or an empty string, is printed.
            customerAliasStr = String.format("%s——%s", customerAliasStr, customerMobileStr);
        }
        // 格式化备注
        String remark;
        if (isSell) {
            remark = sellRemark;
        } else {
            remark = refundRemark;
        }
        if (StringUtils.isEmpty(remark)) {
            // An empty remark prints as "无" so the remark line is never blank.
            remark = "无";
        }
        // 备注超过20个字？
        String exceedRemark = "";
        // The split counts characters, not bytes. A 40-character remark keeps characters 0–19 in
        // [remark] and puts characters 20–31 plus "..." into [remark2]. A 25-character remark
        // moves characters 20–24 without an ellipsis.
        if (remark.length() > 20) {
            // 总长度超过32？
            if (remark.length() > 32) {
                exceedRemark = remark.substring(20, 32) + "...";
            } else {
                exceedRemark = remark.substring(20);
            }
            // 切割
            remark = remark.substring(0, 20);
        }

        // 门店名称
        String shopName = shop.getName();
        //银行
        String bankName = shop.getBank() == null || shop.getBank().size() <= 0 ? "" :
                String.format("%s : ", shop.getBank().get(0).getBank_name());
        // Only the first bank entry is used, and each part becomes empty when the shop has no bank
        // list.
        String bankUserName = shop.getBank() == null || shop.getBank().size() <= 0 ? "" :
                String.format("%s : ", shop.getBank().get(0).getUsername());
        String bankNumber = shop.getBank() == null || shop.getBank().size() <= 0 ? "" :
                shop.getBank().get(0).getAccount();
        // The shop name is drawn at double size, so each GBK byte takes 24 dots. [phone_x] puts
        // the phone 30 dots after the name's right edge; a 4-character name is 8 bytes, giving 8 ×
        // 24 + 30 = 222.
        int shopNameWidth = shopName.getBytes("GBK").length;

        // Once the link has been substituted, the QRCODE keyword itself is removed when the shop
        // has no link. The version is placed here, so the page-level [version] step no longer
        // finds that placeholder in this text.
        cmd = cmd.replace("[type]", isSell ? " 销" : " 退")
                .replace("[remark]", remark)
                .replace("[remark2]", exceedRemark)
                .replace("[shop_name]", String.format(" %s", shopName))
                .replace("[phone_x]", String.valueOf(shopNameWidth * 24 + 30))
                .replace("[phone]", String.format("(%s)", shop.getMobile()))
                .replace("[address]", String.format("%s", shop.getAddress()))
                .replace("[customer]", customerAliasStr)
                .replace("[order_time]", getPrintOrderTime())
                .replace("[total_num]", String.valueOf(totalNum))
                .replace("[qr_code]", String.format("%s", qrCode))
                .replace("QRCODE", TextUtils.isEmpty(qrCode) ? "" : "QRCODE")
                .replace("[version]", String.format("%s", version));

        // TextUtils.equals accepts a null orderPageType, which falls through to the settled
        // layout.
        if (TextUtils.equals(orderPageType, "0")) {

            BigDecimal fav = totalAmount.subtract(favAmount);
            // Any positive discount, including one below 1.00 (e.g. 0.50), is printed as is.
            String favStr = String.format("已优惠：%s", fav.compareTo(BigDecimal.ZERO) > 0 ? fav.toString() : "0.00");
            // The unsettled amount prints the summed favPrice, with a minus sign on refund pages,
            // for example "(未结账)￥-30.00".
            String printAmountStr = String.format("(未结账)￥%s%s", isSell ? "" : "-", favAmount.toString());

            // With prices hidden, both placeholders are blanked first, so the later replacements
            // find nothing. Their x coordinates are still filled in.
            if (!isShowPrice) {
                cmd = cmd.replace("[fav_amount]", "")
                        .replace("[amount]", "");
            }
            int amountWidth = printAmountStr.getBytes("GBK").length;
            // Single-size text uses 12 dots per GBK byte, so 740 - bytes × 12 right-aligns the
            // text at x = 740. "已优惠：0.50" is 8 + 4 = 12 bytes, giving 596.
            cmd = cmd.replace("[fav_x]", String.valueOf(740 - favStr.getBytes("GBK").length * 12))
                    .replace("[fav_amount]", favStr)
                    .replace("[amount_x]", String.valueOf(740 - amountWidth * 12))
                    .replace("[amount]", printAmountStr)
                    .replace("[origin_amount]", isShowPrice ? sellStr : "--");
        } else {
            String sortStr = (customerSort == null || customerSort <= 0) ? "" : String.format("%s", customerSort);
            // The amount line uses the sell or refund pay type and amount, depending on the page
            // being built.
            String printAmountStr = String.format("%s：%s", AppHelper.getPayText(isSell ? sellPayType : refundPayType), AppHelper.divPrice100(isSell ? sellAmount : refundAmount));

            String favAmountStr = "0.00";
            // The discount is the original total minus the favPrice total, and it prints "0.00"
            // unless it is positive.
            BigDecimal fav = totalAmount.subtract(favAmount);
            if (fav.compareTo(BigDecimal.ZERO) > 0) {
                favAmountStr = fav.toString();
            }
            // The actual amount is the same on sell and refund pages because both pay types and
            // both amounts are always passed in.
            String realAmount = AppHelper.unifyActualAmount(
                    sellPayType, refundPayType,
                    sellAmount, refundAmount, 0, 0);
            String customerPay = "";
            // A repayment order takes precedence over a pay order. Each is printed only when
            // isShow() returns 0, and the pay order's amount gets a leading minus.
            if (rePayOrder != null && rePayOrder.isShow() == 0) {
                customerPay = String.format("%s%s", AppHelper.divPrice100(rePayOrder.getAmount()), AppHelper.getPayText3(rePayOrder.getPayType()));
            } else if (payOrder != null && payOrder.isShow() == 0) {
                customerPay = String.format("-%s%s", AppHelper.divPrice100(payOrder.getAmount()), AppHelper.getPayText3(payOrder.getPayType()));
            }

            // The amount is right-aligned the same way as the discount, at 740 - bytes × 12.
            int amountWidth = printAmountStr.getBytes("GBK").length;
            cmd = cmd
                    .replace("[sort]", sortStr)
                    .replace("[fav_amount]", favAmountStr)
                    .replace("[amount_x]", String.valueOf(740 - amountWidth * 12))
                    .replace("[amount]", printAmountStr)
                    .replace("[before_debt]", AppHelper.unifyArrears(pre_arrears))
                    .replace("[new_debt]", AppHelper.unifyArrears(new_arrears))
                    .replace("[total_debt]", AppHelper.unifyTotalArrears(pre_arrears, new_arrears))
                    .replace("[real_pay]", String.format("%s", realAmount))
                    .replace("[bank]", String.format("%s%s%s", bankName, bankUserName, bankNumber))
                    .replace("[origin_amount]", sellStr)
                    .replace("[total_amount]", sellStr)
                    .replace("[customer_pay]", customerPay);
        }

        // Placeholders that the template does not contain are left out silently, because
        // String.replace does nothing when there is no match.
        return cmd;
    }

    // 星云机模板头部
    protected String xyHeadCmd =
                    "TEXT [shopName_x],16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +  //  标题
                    "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +  //   手机号
                    "TEXT [type1_x],16,\"TSS24.BF2\",0,1,1,\"[type1]\"\r\n" +  //   销
                    "TEXT [type2_x],42,\"TSS24.BF2\",0,1,1,\"[type2]\"\r\n" +  //   退
                    "TEXT [address_x],74,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +   //  地址
                    "TEXT [warehouse_x],106,\"TSS24.BF2\",0,1,1,\"[warehouseName]\"\r\n" +   //   仓库
                    "TEXT 0,116,\"TSS24.BF2\",0,2,2,\"[customer]\"\r\n" + //  客户
                    "TEXT [customerPhone_x],138,\"TSS24.BF2\",0,1,1,\"[customerPhone]\"\r\n" +   //   客户的手机
                    "TEXT [order_time_x],138,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" + //   订单时间
                    "TEXT [operator_x],170,\"TSS24.BF2\",0,1,1,\"[operator]\"\r\n" +    //  制单人
                    "TEXT 24,170,\"TSS24.BF2\",0,1,1,\"备注：[remark1]\"\r\n" +  // 备注1
                    "TEXT 24,202,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";        //   备注2

    // 星云机模板尾部
    protected String xyTailCmd =
                    "BOX 20,1034,740,1234,3\r\n" + // 框
                    "BAR 20,1084,720,3\r\n" + //   横线
                    "BAR 20,1134,720,3\r\n" + //   横线
                    "BAR 20,1184,720,3\r\n" +   // 横线
                    "BAR 380,1134,3,100\r\n" +  //  竖线
                    "TEXT 26,1046,\"TSS24.BF2\",0,1,1,\"销售：[sellNum]\"\r\n" +
                    "TEXT 26,1096,\"TSS24.BF2\",0,1,1,\"退货：[refundNum]\"\r\n" +
                    "TEXT 390,1046,\"TSS24.BF2\",0,1,1,\"应收：[sellTotal]\"\r\n" +
                    "TEXT 390,1096,\"TSS24.BF2\",0,1,1,\"退款：[refundTotal]\"\r\n" +
                    "TEXT 26,1149,\"TSS24.BF2\",0,1,1,\"上期欠款：[before_debt]\"\r\n" +    // 上期欠款数值
                    "TEXT 26,1199,\"TSS24.BF2\",0,1,1,\"实收金额：[new_debt]\"\r\n" +  //   实收数值
                    "TEXT 390,1149,\"TSS24.BF2\",0,1,1,\"应收金额：[real_pay]\"\r\n" + //  应收数值
                    "TEXT 390,1199,\"TSS24.BF2\",0,1,1,\"期末欠款：[total_debt]\"\r\n" +    //期末数值
                    "TEXT 26,1237,\"TSS24.BF2\",0,1,1,\"[code_text1]\"\r\n" +  //  二维码文字1
                    "TEXT 166,1237,\"TSS24.BF2\",0,1,1,\"[code_text2]\"\r\n" + //  二维码文字2
                    "TEXT 306,1237,\"TSS24.BF2\",0,1,1,\"[code_text3]\"\r\n" +   //  二维码文字3
                    "QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"\r\n" +   //   二维码1
                    "QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"\r\n" +  //    二维码2
                    "QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"\r\n" +  //   二维码3
                    "TEXT 450,1237,\"TSS24.BF2\",0,1,1,\"[customer_pay]\"\r\n" + // 还款
                    "TEXT 450,1265,\"TSS24.BF2\",0,1,1,\"[bank_name]\"\r\n" + // 银行
                    "TEXT 450,1293,\"TSS24.BF2\",0,1,1,\"[bank_number]\"\r\n"; // 银行账号
    // 获取头部数据
    protected String getHead(String cmd) throws UnsupportedEncodingException {

        // Requires a non-null shop whose name, address and mobile are all non-null, because each
        // is measured with getBytes.
        String shopName = shop.getName();
        String shopAddress = shop.getAddress();
        String shopPhone = shop.getMobile();
        String warehouse = String.format("仓库：%s", warehouseName);
        String printOrderTime = getPrintOrderTime();
        String customerAliasStr = AppHelper.unifyKeHu(customerAlias);
        // The alias is trimmed with substringByByte to a limit of 8, so the double-size customer
        // line stays short.
        customerAliasStr = substringByByte(customerAliasStr, 8);
        String customerPhoneStr = AppHelper.unifyPhone(customerMobile, true);
        String operatorStr = String.format("制单人：%s", AppHelper.unifyOperator());
        String saleStr = "";
        if (sellOpGoods != null && sellOpGoods.size() > 0){
            // The sort number follows the 销 or 退 marker only when that goods list is non-empty. A
            // null sort formats as "null", which the next lines strip out.
            saleStr = String.format("销 %s", customerSort);
        }
        String returnStr = "";
        if (refundOpGoods != null && refundOpGoods.size() > 0){
            returnStr = String.format("退 %s", customerSort);
        }
        saleStr = saleStr.replace("null", "");
        returnStr = returnStr.replace("null", "");

        StringBuilder sellRemark = new StringBuilder();
        StringBuilder refundRemark = new StringBuilder();

        // 销售和退货备注都不为空
        if (!TextUtils.isEmpty(this.sellRemark) && !TextUtils.isEmpty(this.refundRemark)) {
            // When both remarks exist, the sell line is limited to 26 bytes and the refund line to
            // 52. Each line gets "..." only when its text was longer than its limit.
            int sellLength = this.sellRemark.getBytes("GBK").length;
            int refundLength = this.refundRemark.getBytes("GBK").length;
            sellRemark.append(String.format("销：%s%s", substringByByte(this.sellRemark, 26), sellLength <= 26 ? "" : "..."));
            refundRemark.append(String.format("退：%s%s", substringByByte(this.refundRemark, 52), refundLength > 52 ? "..." : ""));
        } else if (!TextUtils.isEmpty(this.sellRemark) && TextUtils.isEmpty(this.refundRemark)) {

            String s = substringByByte(this.sellRemark, 26);
            // With only a sell remark, whatever remains after the 26-byte prefix is removed
            // continues on the second line. A 30-byte remark prints 26 bytes plus "..." on the
            // first line and the remaining 4 bytes below.
            String replace = this.sellRemark.replace(s, "");
            if (StringUtils.isEmpty(replace)){
                // If the sell remark fits on one line, the second line falls back to the plain
                // "退：" label.
                replace = "退：";
            }

            int sellLength = this.sellRemark.getBytes("GBK").length;
            sellRemark.append(String.format("销：%s%s", substringByByte(this.sellRemark, 26), sellLength <= 26 ? "" : "..."));
            refundRemark.append(String.format("%s%s", substringByByte(replace, 52), replace.getBytes("GBK").length > 52 ? "..." : ""));
        }else if (TextUtils.isEmpty(this.sellRemark) && !TextUtils.isEmpty(this.refundRemark)) {
            int refundLength = this.refundRemark.getBytes("GBK").length;
            // An empty side still prints its label, so both remark lines keep the 销：/退： layout.
            sellRemark.append(String.format("销：%s%s", "", ""));
            refundRemark.append(String.format("退：%s%s", substringByByte(this.refundRemark, 52), refundLength > 52 ? "..." : ""));
        }else {
            sellRemark.append(String.format("销：%s%s", "", ""));
            refundRemark.append(String.format("退：%s%s", "", ""));
        }

        // Every width is a GBK byte count, so a Chinese character counts as 2 and an ASCII
        // character as 1. The position formulas below multiply these counts by 12 or 24 dots.
        int shopNameWidth = shopName.getBytes("GBK").length;
        int shopPhoneWidth = shopPhone.getBytes("GBK").length;
        int warehouseWidth = warehouse.getBytes("GBK").length;
        int shopAddressWidth = shopAddress.getBytes("GBK").length;
        int orderTimeWidth = printOrderTime.getBytes("GBK").length;
        int customerWidth = customerAliasStr.getBytes("GBK").length;
        int operatorWidth = operatorStr.getBytes("GBK").length;
        int saleWidth = saleStr.getBytes("GBK").length;
        int returnWidth = returnStr.getBytes("GBK").length;


        // The name and half of the phone are centred together. An 8-byte name and an 11-digit
        // phone give 11 / 2 = 5, so the name starts at 350 - 13 × 12 = 194 and the phone at 370 -
        // 156 + 192 = 406. The "+3" for the address is half of the 6-byte "地址：" prefix.
        cmd = cmd
                .replace("[shopName_x]", String.valueOf(350 - (shopNameWidth + shopPhoneWidth / 2) * 12))
                .replace("[shop_name]", String.format(" %s", shopName))
                .replace("[warehouse_x]", String.valueOf(740 - warehouseWidth * 12))
                .replace("[warehouseName]", String.format("仓库：%s", warehouseName))
                .replace("[phone_x]", String.valueOf(370 - (shopNameWidth + shopPhoneWidth / 2) * 12 + shopNameWidth * 24))
                .replace("[phone]", String.format("(%s)", shopPhone))
                .replace("[address_x]", String.valueOf(370 - (shopAddressWidth / 2 + 3) * 12))
                .replace("[address]", String.format("%s", shopAddress))
                .replace("[customer]", String.format(" %s", customerAliasStr))
                .replace("[customerPhone_x]", String.valueOf(customerWidth * 24 + 30))
                .replace("[customerPhone]", customerPhoneStr)
                .replace("[remark1]", sellRemark.toString())
                .replace("[remark2]", refundRemark.toString())
                .replace("[order_time_x]", String.valueOf(740 - orderTimeWidth * 12))
                .replace("[order_time]", printOrderTime)
                .replace("[operator_x]", String.valueOf(740 - operatorWidth * 12))
                .replace("[operator]", operatorStr)
                .replace("[type1_x]", String.valueOf(740 - saleWidth * 12))
                .replace("[type2_x]", String.valueOf(740 - returnWidth * 12))
                .replace("[type1]", saleStr)
                .replace("[type2]", returnStr);
        return cmd;
    }

    // 获取底部数据
    protected String getTail(String cmd) throws UnsupportedEncodingException {

        String returnPay = "";
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            // Same precedence as in getCommonContent: the repayment order is checked first, and
            // the pay order prints with a minus.
            returnPay = String.format("还    款: %s%s", AppHelper.divPrice100(rePayOrder.getAmount()), AppHelper.getPayText3(rePayOrder.getPayType()));
        } else if (payOrder != null && payOrder.isShow() == 0) {
            returnPay = String.format("还    款: -%s%s", AppHelper.divPrice100(payOrder.getAmount()), AppHelper.getPayText3(payOrder.getPayType()));
        }
        // 总销售-总退货
        String total = AppHelper.divPrice100(sellAmount - Math.abs(refundAmount));
        // The net total above is sellAmount minus the absolute refund. With 10000 and -2500, 7500
        // is passed to divPrice100.
        String realTotal = AppHelper.unifyActualAmount(sellPayType, refundPayType,
                sellAmount, refundAmount,
                0, 0);
        // orderPageType must not be null here because equals is called on it. The unsettled layout
        // always prints "0.00" as the actual amount.
        if (orderPageType.equals("0")) {
            realTotal = "0.00";
        }
        String codeText1 = "";
        String qrCode1 = "";
        String codeText2 = "";
        String qrCode2 = "";
        String codeText3 = "";
        String qrCode3 = "";
        // Up to three shop codes fill the three QR slots in list order. Slots beyond the list size
        // keep empty titles and links.
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            qrCode1 = shop.getCode().get(0).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            codeText1 = shop.getCode().get(0).getTitle();
        }
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            qrCode2 = shop.getCode().get(1).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            codeText2 = shop.getCode().get(1).getTitle();
        }
        if (shop.getCode() != null && shop.getCode().size() > 2) {
            qrCode3 = shop.getCode().get(2).getCode_link();
        }
        if (shop.getCode() != null && shop.getCode().size() > 2) {
            codeText3 = shop.getCode().get(2).getTitle();
        }

        // The bank name, the account holder in parentheses and the account number all come from
        // the first bank entry only.
        String bankNameStr = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            bankNameStr = shop.getBank().get(0).getBank_name();
        }
        String bankNameStr2 = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            bankNameStr2 = "(" + shop.getBank().get(0).getUsername() + ")";
        }
        String bankNumberStr = "";
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            bankNumberStr = shop.getBank().get(0).getAccount();
        }

        String shopBank = String.format("%s%s", bankNameStr, bankNameStr2);
        // 未开启打印或二维码为空时去掉对应的二维码
        if (shop.getPrint()  == 0 || TextUtils.isEmpty(qrCode1)) {
            // The removal must happen before [qr_code1] is substituted, because afterwards the
            // exact QRCODE text no longer matches. Only the command text is removed, and its line
            // break is left behind.
            cmd = cmd.replace("[code_text1]", "")
                    .replace("QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"", "");
        }
        if (shop.getPrint()  == 0 || TextUtils.isEmpty(qrCode2)) {
            cmd = cmd.replace("[code_text2]", "")
                    .replace("QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"", "");
        }
        if (shop.getPrint()  == 0 || TextUtils.isEmpty(qrCode3)) {
            cmd = cmd.replace("[code_text3]", "")
                    .replace("QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"", "");
        }
        // With prices hidden, every money field prints "--" while the counts still print.
        // [new_debt] receives the actual total and [real_pay] the net total.
        cmd = cmd
                .replace("[sellNum]", String.format("%s款/%s件", sellGoodsNum, sellNum))
                .replace("[refundNum]", String.format("%s款/%s件", refundGoodsNum, refundNum))
                .replace("[sellTotal]", String.format("%s%s", isShowPrice ? AppHelper.divPrice100(sellAmount) : "--", AppHelper.getPayText3(sellPayType)))
                .replace("[refundTotal]", String.format("%s%s", isShowPrice ? AppHelper.divPrice100(refundAmount) : "--", AppHelper.getPayText3(refundPayType)))
                .replace("[before_debt]", isShowPrice ? AppHelper.unifyArrears(pre_arrears) : "--")
                .replace("[new_debt]", isShowPrice ? realTotal : "--")
                .replace("[real_pay]", isShowPrice ? total : "--")
                .replace("[total_debt]", isShowPrice ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "--")
                .replace("[qr_code1]", qrCode1)
                .replace("[code_text1]", codeText1)
                .replace("[qr_code2]", qrCode2)
                .replace("[code_text2]", codeText2)
                .replace("[qr_code3]", qrCode3)
                .replace("[code_text3]", codeText3)
                .replace("[bank_name]", (shop.getPrint_bank() == 1) ? shopBank : "")
                .replace("[bank_number]", (shop.getPrint_bank() == 1) ? bankNumberStr : "")
                .replace("[customer_pay]", returnPay);
        // Bank lines appear only when getPrint_bank() returns 1, and the repayment text is always
        // filled in.
        return cmd;
    }


    // 获取打印时间/结算时间
    protected String getPrintOrderTime() {
        // A null orderPageType produces the 结算时间 label, and a null orderTime is printed as "null".
        return TextUtils.equals(orderPageType, "0") ? String.format("打印时间：%s", orderTime) : String.format("结算时间：%s", orderTime);
    }

    // 获取打印副标题
    protected String getPrintSubTitle() {
        // For example, a receipt with both sell and refund goods gives "shop-customer-销-退", and an
        // empty list drops its suffix.
        return String.format("%s-%s%s%s", shop.getName(),
                AppHelper.unifyKeHu(customerAlias),
                (sellOpGoods != null && sellOpGoods.size() > 0) ? "-销" : "",
                (refundOpGoods != null && refundOpGoods.size() > 0) ? "-退" : "");
    }

    // 获取旧模版二维码
    protected void getOldTemplateQrCode() {
        // The link comes from the first shop code, and the value is empty when the shop or its
        // code list is null or empty. Because getCommonContent only keeps the QRCODE keyword when
        // this value is non-empty, an empty link also removes that command keyword.
        qrCode = shop != null && shop.getCode() != null && shop.getCode().size() > 0 ? shop.getCode().get(0).getCode_link() : "";
    }
}

/*
 * Builds printable content for a sale and/or refund order from order state that callers fill in
 * through chained setters, and sends pages to two kinds of printer. getHead, getTail and
 * getCommonContent each take a template string and swap its bracketed placeholders for shop,
 * customer, remark, goods, amount and arrears text. Most x positions are computed from GBK byte
 * lengths at 12 dots per byte, measured back from 740 or centred near 350–370. printHY and printXY
 * take pages that are already rendered, stamp page numbers and the version label, and write them
 * out. Both report the result through the caller's PrintCallback.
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
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public abstract class DraftPrinter extends BasePrinter implements IPrinter {

    //店铺信息
    protected ShopBean shop;
    protected String warehouseName;
    protected String customerAlias;       //客户信息
    protected String customerMobile;
    /**
     * Printed after the order type in the header. In the settled body it appears only when it is
     * positive. A null value prints as nothing.
     */
    protected Integer customerSort;       //客户排序
    protected List<OpGoodsEntity> sellOpGoods;            //销售商品信息
    protected List<OpGoodsEntity> refundOpGoods;          //退款商品信息
    protected Integer pre_arrears;         //上期欠款
    protected Double new_arrears;         //本期欠款
    protected int sellAmount;       //销售支付金额
    protected int refundAmount;     //退款支付金额
    protected int sellPayType;      //销售支付类型
    protected int refundPayType;    //退款支付类型
    protected int sellGoodsNum;     //销售商品数量
    protected int refundGoodsNum;   //退款商品数量
    protected int sellNum;     //销售件数
    protected int refundNum;   //退款件数
    protected String sellOrderNo;         //销售订单号
    protected String refundOrderNo;       //退款订单号
    protected String sellRemark;
    protected String refundRemark;
    protected String orderTime;
    /**
     * Only "0" selects the unsettled layout in getCommonContent, getTail and getPrintOrderTime.
     * Any other value, including null, selects the settled layout there. The exception is getTail,
     * which calls equals on this field directly and so needs it to be set.
     */
    protected String orderPageType;

    //TSPL 表头模板
    protected String xyHeadCmd = "TEXT [shopName_x],10,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\nTEXT [phone_x],32,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\nTEXT 0,100,\"TSS24.BF2\",0,2,2,\"[customer]\"\r\nTEXT [type1_x],29,\"TSS24.BF2\",0,1,1,\"[type1]\"\r\nTEXT [type2_x],59,\"TSS24.BF2\",0,1,1,\"[type2]\"\r\nTEXT [warehouse_x],90,\"TSS24.BF2\",0,1,1,\"[warehouseName]\"\r\nTEXT [address_x],64,\"TSS24.BF2\",0,1,1,\"\u5730\u5740\uff1a[address]\"\r\nTEXT [customerPhone_x],122,\"TSS24.BF2\",0,1,1,\"[customerPhone]\"\r\nTEXT 24,152,\"TSS24.BF2\",0,1,1,\"\u5907\u6ce8\uff1a[remark]\"\r\nTEXT [order_time_x],122,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\nTEXT [Operator_x],152,\"TSS24.BF2\",0,1,1,\"[Operator]\"\r\n";
    //TSPL 表尾模板
    protected String xyTailCmd = "BOX 20,1034,740,1234,3\r\nBAR 20,1084,720,3\r\nBAR 20,1134,720,3\r\nBAR 20,1184,720,3\r\nBAR 380,1134,3,100\r\nTEXT 26,1046,\"TSS24.BF2\",0,1,1,\"\u9500\u552e\uff1a[sellNum]\u4ef6\"\r\nTEXT 26,1096,\"TSS24.BF2\",0,1,1,\"\u9000\u8d27\uff1a[refundNum]\u4ef6\"\r\nTEXT 390,1046,\"TSS24.BF2\",0,1,1,\"\u5e94\u6536\uff1a[sellTotal]\"\r\nTEXT 390,1096,\"TSS24.BF2\",0,1,1,\"\u9000\u6b3e\uff1a[refundTotal]\"\r\nTEXT 26,1149,\"TSS24.BF2\",0,1,1,\"\u4e0a\u671f\u6b20\u6b3e\uff1a[before_debt]\"\r\nTEXT 26,1199,\"TSS24.BF2\",0,1,1,\"\u5b9e\u6536\u91d1\u989d\uff1a[new_debt]\"\r\nTEXT 390,1149,\"TSS24.BF2\",0,1,1,\"\u5e94\u6536\u91d1\u989d\uff1a[real_pay]\"\r\nTEXT 390,1199,\"TSS24.BF2\",0,1,1,\"\u671f\u672b\u6b20\u6b3e\uff1a[total_debt]\"\r\nTEXT 26,1237,\"TSS24.BF2\",0,1,1,\"[code_text1]\"\r\nTEXT 166,1237,\"TSS24.BF2\",0,1,1,\"[code_text2]\"\r\nTEXT 306,1237,\"TSS24.BF2\",0,1,1,\"[code_text3]\"\r\nQRCODE 26,1265,M,3,A,0,\"[qr_code1]\"\r\nQRCODE 166,1265,M,3,A,0,\"[qr_code2]\"\r\nQRCODE 306,1265,M,3,A,0,\"[qr_code3]\"\r\nTEXT 450,1265,\"TSS24.BF2\",0,1,1,\"[bank_name]\"\r\nTEXT 450,1290,\"TSS24.BF2\",0,1,1,\"[bank_number]\"\r\n";

    protected MachineBean mMachineBean;
    protected Handler mHandler;

    /**
     * The shop defaults to the default shop in TokenShare; setShopBean can replace it. Results in
     * printHY are posted through the handler from PrintHelper.getMainHandler.
     */
    public DraftPrinter(MachineBean machineBean) {
        this.mMachineBean = machineBean;
        this.shop = TokenShare.getInstance().getDefaultShop();//打印报表用的是店铺信息
        this.mHandler = PrintHelper.getMainHandler();
    }

    /**
     * Every setter returns this so calls can be chained. All of them must run before printing,
     * because the render methods read these fields directly.
     */
    public DraftPrinter setShopBean(ShopBean shopBean) {
        this.shop = shopBean;
        return this;
    }

    public DraftPrinter setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
        return this;
    }

    public DraftPrinter setCustomer(String customerAlias, String customerMobile, Integer customerSort) {
        this.customerAlias = customerAlias;
        this.customerMobile = customerMobile;
        this.customerSort = customerSort;
        return this;
    }



    public DraftPrinter setGoods(List<OpGoodsEntity> sellOpGoods, List<OpGoodsEntity> refundOpGoods) {
        this.sellOpGoods = sellOpGoods;
        this.refundOpGoods = refundOpGoods;
        return this;
    }

    public DraftPrinter setArrears(Integer pre_arrears, Double new_arrears) {
        this.pre_arrears = pre_arrears;
        this.new_arrears = new_arrears;
        return this;
    }

    public DraftPrinter setAmount(int sellAmount, int refundAmount) {
        this.sellAmount = sellAmount;
        this.refundAmount = refundAmount;
        return this;
    }

    public DraftPrinter setPayType(int sellPayType, int refundPayType) {
        this.sellPayType = sellPayType;
        this.refundPayType = refundPayType;
        return this;
    }

    public DraftPrinter setGoodsNum(int sellGoodsNum, int refundGoodsNum) {
        this.sellGoodsNum = sellGoodsNum;
        this.refundGoodsNum = refundGoodsNum;
        return this;
    }

    public DraftPrinter setNum(int sellNum, int refundNum) {
        this.sellNum = sellNum;
        this.refundNum = refundNum;
        return this;
    }

    public DraftPrinter setOrderNo(String sellOrderNo, String refundOrderNo) {
        this.sellOrderNo = sellOrderNo;
        this.refundOrderNo = refundOrderNo;
        return this;
    }

    /**
     * Newlines are removed so each remark stays on one printed line. An empty or null argument
     * leaves the previous value in place rather than clearing it.
     */
    public DraftPrinter setRemark(String sellRemark, String refundRemark) {
        if(!TextUtils.isEmpty(sellRemark)) {
            this.sellRemark = sellRemark.replace("\n", "");
        }
        if(!TextUtils.isEmpty(refundRemark)) {
            this.refundRemark = refundRemark.replace("\n", "");
        }
        return this;
    }

    /**
     * The time is reformatted by DataHelper.stringW3cString before it is stored. An empty argument
     * keeps the previous value, which stays null if the setter was never called.
     */
    public DraftPrinter setOrderTime(String orderTime) {
        if(!TextUtils.isEmpty(orderTime)) {
            this.orderTime = DataHelper.stringW3cString(orderTime);
        }
        return this;
    }

    public DraftPrinter setOrderType(String orderPageType) {
        this.orderPageType = orderPageType;
        return this;
    }

    /**
     * Printed only on the page that carries the highest page number in printHY and printXY.
     */
    protected String version = String.format("网货帮%s", AppUtils.getAppVersionName());

    /**
     * Uses the template stored on the machine and passes it to the two-argument print overload.
     */
    @Override
    public void print(PrintCallback callback) {
        String template = mMachineBean.getTemplate();
        print(template, callback);
    }

    @Override
    public void printKM(List<String> datas, PrintCallback callback) {

    }

    @Override
    public void printZC(List<String> datas, PrintCallback callback) {

    }

    /**
     * Each list element is one rendered page, printed synchronously through HPRTPrinterHelper
     * after convertHY. Any exception stops the loop, so pages already sent stay printed and
     * onFailed is posted instead of onSuccess.
     */
    @Override
    public void printHY(List<String> datas, PrintCallback callback) {
        try {
            int totalPag = datas.size();
            for (int i = 0; i < totalPag; i++) {
                // Numbering counts down. With 3 pages, element 0 is labelled 3/3, element 1 is 2/3
                // and element 2 is 1/3.
                int curPag = totalPag - i;
                StringBuffer nextText = new StringBuffer().append(curPag);
                String pageNumber = String.format("%s/%s", nextText.toString(), totalPag);
                int pageBytes = pageNumber.getBytes("GBK").length;
                String contentText = datas.get(i);
                // The pickup-person label and the version survive only where curPag equals
                // totalPag, which is the first element, i.e. the page labelled totalPag/totalPag.
                // They are removed from every other page.
                contentText = contentText.replace("提货人：", curPag == totalPag ? "提货人：" : "");
                String tempVersion = curPag == totalPag ? version : "";
                contentText = contentText.replace("[version]", tempVersion);
                // The label's GBK byte length sets its x coordinate. "3/3" is 3 bytes, 3/2 is 1,
                // so x is 699. "10/12" is 5 bytes, 5/2 is 2, so x is 698.
                contentText = contentText.replace("[page_x]", String.valueOf(700 - pageBytes/2));
                contentText = contentText.replace("[page]", pageNumber);
                HPRTPrinterHelper.PrintData(convertHY(contentText));
            }
            if (callback != null) {
                // Posting through the main-thread handler means the callback runs on that thread,
                // not on the printing thread.
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    /**
     * The binder calls the supplier lambda to get the bytes and then reports through UiExecute.
     * The callbacks are invoked directly from those methods, not posted through mHandler as
     * printHY does.
     */
    @Override
    public void printXY(List<String> datas, PrintCallback callback, IMyBinder iMyBinder) {
        iMyBinder.writeDataByYouself(new UiExecute() {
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
        }, () -> {
            // Page text goes through the same stamping as printHY, then convertXY and
            // AppHelper.strTobytes, giving one byte array per page.
            List<byte[]> list = new ArrayList<>();
            try {
                int totalPag = datas.size();
                for (int i = 0; i < totalPag; i++) {
                    int curPag = totalPag - i;
                    StringBuffer nextText = new StringBuffer().append(curPag);
                    String pageNumber = String.format("%s/%s", nextText.toString(), totalPag);
                    int pageBytes = pageNumber.getBytes("GBK").length;
                    String contentText = datas.get(i);
                    contentText = contentText.replace("提货人：", curPag == totalPag ? "提货人：" : "");
                    String tempVersion = curPag == totalPag ? version : "";
                    contentText = contentText.replace("[version]", tempVersion);
                    contentText = contentText.replace("[page_x]", String.valueOf(700 - pageBytes/2));
                    contentText = contentText.replace("[page]", pageNumber);
                    list.add(AppHelper.strTobytes(convertXY(contentText)));
                }
                // If an exception occurs, the pages converted so far are still returned and
                // written.
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        });

    }

    /**
     * Fills the body template for one direction. isSell picks sale or refund remark, pay type and
     * amount, and a leading minus on totals for refunds. Throws UnsupportedEncodingException if
     * GBK is unavailable.
     */
    protected String getCommonContent(String template, List<OpGoodsEntity> opGoodsEntities, boolean isSell) throws UnsupportedEncodingException {
        String remarkTail;
        int totalNumber = 0;
        BigDecimal allTotalPrice = new BigDecimal(0);
        BigDecimal allTotalFavorPrice = new BigDecimal(0);
        //拼接商品信息
        for (OpGoodsEntity opGoodsEntity : opGoodsEntities) {
            // Each line is unit price times quantity, divided by 100 to two decimals. For example,
            // price 1250 with qty 3 gives 3750/100 = 37.50. The totals and the quantity count then
            // accumulate across all lines. An empty list leaves every total at 0.
            BigDecimal favorPrice = new BigDecimal(opGoodsEntity.getFavPrice()).multiply(
                    new BigDecimal(opGoodsEntity.getQty())
            ).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

            BigDecimal priceTotal = new BigDecimal(opGoodsEntity.getPrice()).multiply(
                    new BigDecimal(opGoodsEntity.getQty())
            ).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

            totalNumber += opGoodsEntity.getQty();
            allTotalFavorPrice = allTotalFavorPrice.add(favorPrice);
            allTotalPrice = allTotalPrice.add(priceTotal);
        }


        String totalPrice = String.format("%s%s", isSell ? "" : "-" ,allTotalPrice.toString());   //商品总金额

        String tempCustomer = AppHelper.unifyAlias(customerAlias);
        String tempPhone = AppHelper.unifyPhone(customerMobile, false);
        // The customer and phone are joined only when both are non-empty. Otherwise the customer
        // text is printed alone.
        if (!StringUtils.isEmpty(tempCustomer) && !StringUtils.isEmpty(tempPhone)) {
            tempCustomer = String.format("%s——%s", tempCustomer, tempPhone);
        }

        String sellRemarkInput = isSell ? this.sellRemark : this.refundRemark;
        if(StringUtils.isEmpty(sellRemarkInput)) {
            sellRemarkInput = "无";
        }

        //备注超过20个字符时，拆成两行
        if(sellRemarkInput.length() > 20) {
            // Remarks over 20 characters are split between [remark] and [remark2], and the tail is
            // capped at 12 characters plus "...". A 25-character remark leaves characters 20–24 in
            // the tail. A 40-character remark leaves characters 20–31 plus "...".
            remarkTail = sellRemarkInput.length() > 32
                    ? sellRemarkInput.substring(20, 32) + "..."
                    : sellRemarkInput.substring(20);
            sellRemarkInput = sellRemarkInput.substring(0, 20);
        } else {
            remarkTail = "";
        }

        String shopName = shop.getName();
        String version = String.format("网货帮%s", AppUtils.getAppVersionName());
        // Only the shop's first code link and first bank entry are used here. A null or empty list
        // gives empty text.
        String code_link = (shop.getCode() != null && shop.getCode().size() > 0) ? shop.getCode().get(0).getCode_link() : "";
        String bank_name = (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : String.format("%s : ", shop.getBank().get(0).getBank_name());
        String bank_user = shop.getBank() == null ? "" : shop.getBank().size() > 0 ? String.format("%s : ", shop.getBank().get(0).getUsername()) : "";
        String bank_account = (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : shop.getBank().get(0).getAccount();
        int nameBytes = shopName.getBytes("GBK").length;    //名字转byte，获取长度
        // [phone_x] places the shop phone after the double-width shop name at 24 dots per byte. A
        // 4-byte name gives 30 + 96 = 126.
        String content = template.replace("[type]", isSell ? " 销" : " 退")
                .replace("[remark]", sellRemarkInput)
                .replace("[remark2]", remarkTail)
                .replace("[shop_name]", String.format(" %s", shopName))
                .replace("[phone_x]", String.valueOf(30 + nameBytes * 24))
                .replace("[phone]", String.format("(%s)", shop.getMobile()))
                .replace("[address]", String.format("%s", shop.getAddress()))
                .replace("[customer]", tempCustomer)
                .replace("[order_time]", getPrintOrderTime())   //获取打印类型+订单创建时间，根据订单类型可能是结算/打印
                .replace("[version]", version)
                .replace("[qr_code]", code_link)
                .replace("[total_num]", String.valueOf(totalNumber))
                .replace("[origin_amount]", totalPrice);

        // When the shop has no code link, every QRCODE keyword in the content is removed.
        content = content.replace("QRCODE", TextUtils.isEmpty(code_link) ? "" : "QRCODE");
        //根据订单状态显示未结/已结订单
        if (TextUtils.equals(orderPageType, "0")) { //未结算订单样式
            // The unsettled amount shows the sum of the discounted line totals, not any paid
            // amount.
            String amount = String.format("(未结账)￥%s%s", isSell ? "" : "-" , allTotalFavorPrice.toString());
            // The discount shown is the list total minus the discounted total. For example, 100.00
            // − 80.00 gives 20.00. A zero or negative difference prints as 0.00.
            BigDecimal subtract = allTotalPrice.subtract(allTotalFavorPrice);//总的优惠价
            String fav_amount = "0.00";
            if (subtract.signum() > 0) fav_amount = subtract.toString();
            fav_amount = String.format("已优惠：%s", fav_amount);
            int amountBytes = amount.getBytes("GBK").length;    //金额转byte，获取长度
            int favBytes = fav_amount.getBytes("GBK").length;    //优惠金额转byte，获取长度
            // Both lines are right-aligned against x 740 at 12 dots per GBK byte.
            content = content.replace("[fav_x]", String.valueOf(740 - favBytes * 12))
                    .replace("[fav_amount]", fav_amount)
                    .replace("[amount_x]", String.valueOf(740 - amountBytes * 12))
                    .replace("[amount]", amount);
        } else { //已结算订单样式
            // Only a positive sort number is printed; null or non-positive gives empty text.
            String sort = (customerSort != null && customerSort > 0) ? String.format("%s", customerSort) : "";
            String amount = String.format("%s：%s",
                    AppHelper.getPayText(isSell ? sellPayType : refundPayType),
                    AppHelper.formPrice(isSell ? sellAmount : refundAmount, false));
            BigDecimal subtract = allTotalPrice.subtract(allTotalFavorPrice);
            String fav_amount = "0.00";
            if (subtract.signum() > 0) fav_amount = subtract.toString();
            // The amount comes from both directions' pay types and amounts through
            // AppHelper.unifyActualAmount, whichever direction this call renders.
            String real_pay = AppHelper.unifyActualAmount(sellPayType, refundPayType, sellAmount, refundAmount);
            int amountBytes = amount.getBytes("GBK").length;    //金额转byte，获取长度
            content = content.replace("[sort]", sort) //客户排序
                    .replace("[fav_amount]", fav_amount)  //优惠金额
                    .replace("[amount_x]", String.valueOf(740 - amountBytes * 12))  //金额对齐横向起始位置
                    .replace("[amount]", amount)
                    .replace("[before_debt]", AppHelper.unifyPreArrears(pre_arrears))
                    .replace("[new_debt]", AppHelper.unifyNewArrears(new_arrears))
                    .replace("[total_debt]", AppHelper.unifyTotalArrears(pre_arrears, new_arrears))
                    .replace("[real_pay]", String.format("%s", real_pay))
                    .replace("[bank]", String.format("%s%s%s", bank_name, bank_user, bank_account));//银行账户
        }

        return content;
    }

    /**
     * Fills the header template with shop, warehouse, customer, remark, operator and order-type
     * text, computing each x coordinate from GBK byte lengths. The shop name, address and mobile
     * are all measured here, so none of them may be null.
     */
    protected String getHead(String template) throws UnsupportedEncodingException {
        //店铺信息
        String shopName = shop.getName();
        String shopAddress = shop.getAddress();
        String shopPhone = shop.getMobile();
        String warehouseName = String.format("仓库：%s", this.warehouseName);
        String order_time = getPrintOrderTime();    //订单时间
        // The customer text is cut to 8 bytes before it is measured, so [customerPhone_x] reaches
        // at most 30 + 8 × 24 = 222.
        String nextCustomer = substringByByte(AppHelper.unifyAlias(customerAlias), 8);//客户信息（截取8个字节）
        String tempPhone = AppHelper.unifyPhone(customerMobile, true);               //客户电话
        String operator = String.format("制单人：%s", AppHelper.unifyOperator());   //查询操作人员名字
        // The sale and refund tags appear only when the matching goods list is non-empty. A null
        // customerSort formats as "null", which the next lines remove, leaving just the tag.
        String type1 = sellOpGoods != null && sellOpGoods.size() > 0 ? String.format("销 %s", customerSort) : ""; //扩展字段1
        String type2 = refundOpGoods != null && refundOpGoods.size() > 0 ? String.format("退 %s", customerSort) : "";//扩展字段2
        type1 = type1.replace("null", "");
        type2 = type2.replace("null", "");

        //备注信息
        StringBuilder remark = new StringBuilder();
        // When both remarks exist, each is cut to 12 bytes so both fit on one line. When only one
        // exists, it may use 30 bytes. "..." is added only when the cut dropped bytes.
        if (!TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            int tempSellRemark = sellRemark.getBytes("GBK").length;
            int tempRefundRemark = refundRemark.getBytes("GBK").length;
            remark.append(String.format("销：%s%s；", substringByByte(sellRemark, 12), tempSellRemark > 12 ? "..." : ""));
            remark.append(String.format("退：%s%s；", substringByByte(refundRemark, 12), tempRefundRemark > 12 ? "..." : ""));
        } else if (!TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {
            int tempSellRemark = sellRemark.getBytes("GBK").length;
            remark.append(String.format("销：%s%s；", substringByByte(sellRemark, 30), tempSellRemark > 30 ? "..." : ""));
        } else if (TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            int tempRefundRemark = refundRemark.getBytes("GBK").length;
            remark.append(String.format("退：%s%s；", substringByByte(refundRemark, 30), tempRefundRemark > 30 ? "..." : ""));
        }

        int shopNameBytes = shopName.getBytes("GBK").length;        //店铺名称转byte，获取长度
        int shopPhoneBytes = shopPhone.getBytes("GBK").length;      //店铺电话转byte，获取长度
        int warehouseNameBytes = warehouseName.getBytes("GBK").length;
        int shopAddressBytes = shopAddress.getBytes("GBK").length;  //店铺地址转byte，获取长度
        int orderTimeBytes = order_time.getBytes("GBK").length;     //订单结账时间转byte，获取长度
        int nextCustomerBytes = nextCustomer.getBytes("GBK").length;                //截取后客户名字转byte，获取长度
        int operatorBytes = operator.getBytes("GBK").length;        //操作员名字转byte，获取长度
        int tempType1Bytes = type1.getBytes("GBK").length;          //扩展字段1转byte，获取长度
        int tempType2Bytes = type2.getBytes("GBK").length;          //扩展字段2转byte，获取长度

        // This offset centres the double-width name and the phone around x 350. A 6-byte name and
        // an 11-byte phone give (5 + 6) × 12 = 132. The name then starts at 218, and the phone at
        // 370 − 132 + 144 = 382.
        int nameSpace = (shopPhoneBytes / 2 + shopNameBytes) * 12;   //店名和电话居中所需的偏移

        // The address is centred near x 370 with three extra characters of room. A 20-byte address
        // gives 370 − (10 + 3) × 12 = 214.
        String content = template
                .replace("[shopName_x]", String.valueOf(350 - nameSpace))   //店名对齐横向起始位置
                .replace("[shop_name]", String.format(" %s", shopName))
                .replace("[warehouse_x]", String.valueOf(740 - warehouseNameBytes * 12))   //仓库对齐横向起始位置
                .replace("[warehouseName]", String.format("仓库：%s", this.warehouseName))
                .replace("[phone_x]", String.valueOf(370 - nameSpace + shopNameBytes * 24))   //店铺电话对齐横向起始位置
                .replace("[phone]", String.format("(%s)", shopPhone))
                .replace("[address_x]", String.valueOf(370 - (shopAddressBytes / 2 + 3) * 12))   //地址对齐横向起始位置
                .replace("[address]", String.format("%s", shopAddress))
                .replace("[customer]", String.format(" %s", nextCustomer))
                .replace("[customerPhone_x]", String.valueOf(30 + nextCustomerBytes * 24))   //客户电话对齐横向起始位置
                .replace("[customerPhone]", tempPhone)
                .replace("[remark]", remark.toString())
                .replace("[order_time_x]", String.valueOf(740 - orderTimeBytes * 12))   //订单结账时间对齐横向起始位置
                .replace("[order_time]", order_time)
                .replace("[Operator_x]", String.valueOf(740 - operatorBytes * 12))   //操作员对齐横向起始位置
                .replace("[Operator]", operator)
                .replace("[type1_x]", String.valueOf(740 - tempType1Bytes * 12))   //扩展字段1对齐横向起始位置
                .replace("[type2_x]", String.valueOf(740 - tempType2Bytes * 12))   //扩展字段2对齐横向起始位置
                .replace("[type1]", type1)
                .replace("[type2]", type2);

        return content;
    }

    /**
     * Fills the summary grid: piece counts, totals with pay labels, arrears, up to three shop QR
     * codes with titles, and the first bank account.
     */
    protected String getTail(String template) throws UnsupportedEncodingException {
        String sellAmountWithLabel = AppHelper.getPayText3(sellPayType);
        String refundAmountWithLabel = AppHelper.getPayText3(refundPayType);
        // The receivable is the sale amount minus the absolute refund amount, so a refund passed
        // as 1200 or −1200 gives the same result. For example, 5000 and 1200 pass 3800 to
        // divPrice100.
        String sellAmountTotal = AppHelper.divPrice100(sellAmount - Math.abs(refundAmount)); //应收金额 = 销售金额 - 退款金额
        String real_pay = AppHelper.unifyActualAmount(sellPayType, refundPayType, sellAmount, refundAmount);//实收金额

        // An unsettled order always shows 0.00 as the actual amount received.
        if (orderPageType.equals("0")) {
            real_pay = "0.00";
        }

        // The QR codes are taken by position: code n is used only when the list has more than n−1
        // entries.
        String qrCode1 = shop.getCode() == null || shop.getCode().size() <= 0 ? "" : shop.getCode().get(0).getCode_link();
        String codeText1 = shop.getCode() == null || shop.getCode().size() <= 0 ? "" : shop.getCode().get(0).getTitle();

        String qrCode2 = shop.getCode() == null || shop.getCode().size() <= 1 ? "" : shop.getCode().get(1).getCode_link();
        String codeText2 = shop.getCode() == null || shop.getCode().size() <= 1 ? "" : shop.getCode().get(1).getTitle();

        String qrCode3 = shop.getCode() == null || shop.getCode().size() <= 2 ? "" : shop.getCode().get(2).getCode_link();
        String codeText3 = shop.getCode() == null || shop.getCode().size() <= 2 ? "" : shop.getCode().get(2).getTitle();

        String bank_name = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getBank_name();
        String bank_user = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getUsername();
        String bank_number = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getAccount();

        // Name and holder are joined as "name: holder". The bank lines print only when
        // getPrint_bank() is 1.
        bank_name = String.format("%s: %s", bank_name, bank_user);

        String content = template;

        // A missing code removes its title placeholder and its whole QRCODE command, so no empty
        // QR code is printed.
        if (TextUtils.isEmpty(qrCode1)) {
            content = content.replace("[code_text1]", "")
                    .replace("QRCODE 26,1265,M,3,A,0,\"[qr_code1]\"", "");
        }

        if (TextUtils.isEmpty(qrCode2)) {
            content = content.replace("[code_text2]", "")
                    .replace("QRCODE 166,1265,M,3,A,0,\"[qr_code2]\"", "");
        }

        if (TextUtils.isEmpty(qrCode3)) {
            content = content.replace("[code_text3]", "")
                    .replace("QRCODE 306,1265,M,3,A,0,\"[qr_code3]\"", "");
        }

        // [new_debt] receives the actual-paid amount and [real_pay] receives the receivable,
        // matching the labels the template prints beside them.
        content = content.replace("[sellNum]", String.valueOf(sellNum))
                .replace("[refundNum]", String.valueOf(refundNum))
                .replace("[sellTotal]", String.format("%s%s", AppHelper.divPrice100(sellAmount), sellAmountWithLabel))  //应收
                .replace("[refundTotal]", String.format("%s%s", AppHelper.divPrice100(refundAmount), refundAmountWithLabel)) //退款
                .replace("[before_debt]", AppHelper.unifyPreArrears(pre_arrears))//上期欠款
                .replace("[new_debt]", real_pay)//实收金额
                .replace("[real_pay]", sellAmountTotal)//应收金额
                .replace("[total_debt]", AppHelper.unifyTotalArrears(pre_arrears, new_arrears))//期末欠款
                .replace("[qr_code1]", qrCode1)
                .replace("[code_text1]", codeText1)
                .replace("[qr_code2]", qrCode2)
                .replace("[code_text2]", codeText2)
                .replace("[qr_code3]", qrCode3)
                .replace("[code_text3]", codeText3)
                .replace("[bank_name]", shop.getPrint_bank() == 1 ? bank_name : "")
                .replace("[bank_number]", shop.getPrint_bank() == 1 ? bank_number : "");

        return content;
    }

    //获取时间，未结算订单显示打印时间，否则显示结算时间
    protected String getPrintOrderTime() {
        // The unsettled type "0" labels the time as print time. Any other value, including null,
        // labels it as settlement time. Both use the same stored orderTime.
        return TextUtils.equals(orderPageType, "0") ? String.format("打印时间：%s", orderTime) : String.format("结算时间：%s", orderTime);
    }
}

/*
 * Builds a sale/refund draft order as printer command pages for an 80mm printer and sends them
 * through a supplied IMyBinder or, without one, through the static HPRTPrinterHelper. print
 * records the template, then printContent builds the pages in order: sell goods pages, refund
 * goods pages, then one tail page with totals, arrears, remarks, shop details, QR codes and bank
 * lines. Each page is the XP80Printer() template with [print_item] replaced by the drawing
 * commands and [spec_height] by the final y, so page height follows content. hasTitle makes the
 * header appear once per print call.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.templateUI.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * XY80(80mm宽度)草稿单
 */
public class XY80DraftPrinter extends DraftPrinter {

    /**
     * When null, print sends pages through HPRTPrinterHelper and reports the result through
     * mHandler itself.
     */
    private IMyBinder binder;
    /**
     * Template from the last print call; getGoodsItem, createGoodsItem and addHeadItem all branch
     * on it, so it must be set before any content is built.
     */
    private int selectTemp;
    /**
     * Set by createGoodsItem when it draws the header and cleared by printContent.
     */
    private boolean hasTitle;//是否已打印头部信息，只在第一页打印

    public XY80DraftPrinter(MachineBean printer){
        this(null, printer);
    }

    public XY80DraftPrinter(IMyBinder binder, MachineBean printer){
        super(printer);
        this.binder = binder;
        this.hasTitle = false;
    }

    @Override
    public void print(int selectTemp, IPrinter.PrintCallback callback) {
        // Stored first because on the binder path the pages are built later, inside the data
        // lambda.
        this.selectTemp = selectTemp;

        List<String> outContentList = new ArrayList<>();
        try {
            if(binder != null){
                // Pages are built inside the data supplier, so printContent runs when the binder
                // asks for the bytes; the binder's UiExecute reports success or failure.
                binder.writeDataByYouself(new UiExecute() {
                    @Override
                    public void onsucess() {
                        if(callback != null){
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onfailed() {
                        if(callback != null){
                            callback.onFailed();
                        }
                    }
                },()->{
                    List<byte[]> list = new ArrayList<>();
                    printContent(outContentList);
                    for(String ss : outContentList){
                        // Each page string becomes one byte array, keeping page boundaries in the
                        // list.
                        list.add(AppHelper.strTobytes(ss));
                    }
                    return list;
                });
            }else {
                // Pages are built and sent in this thread, one PrintData call per page, and
                // success is posted only after the last page.
                printContent(outContentList);
                for(String ss : outContentList){
                    HPRTPrinterHelper.PrintData(ss);
                }
                if (callback != null) {
                    mHandler.post(callback::onSuccess);
                }
            }
        }catch (Exception e) {
            // On the direct path a failure while building or sending is reported through mHandler.
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    private void printContent(List<String> outContentList){
        // Cleared so every print call redraws the header on its first goods page.
        hasTitle = false;//每次打印重新打印头部
        // Sell pages always precede refund pages; a null or empty list adds no pages.
        if (sellOrder != null && sellOrder.size() > 0) {
            getGoodsItem(outContentList, sellOrder, true);
        }
        if (refundOrder != null && refundOrder.size() > 0) {
            getGoodsItem(outContentList, refundOrder, false);
        }
        // The tail becomes one page of its own, whatever its height.
        String[] tailStr = getTailItem();
        String printItem = XP80Printer()
                .replace("[print_item]", tailStr[0])//打印内容
                .replace("[spec_height]", tailStr[1]);//文档所占高度
        outContentList.add(printItem);
    }

    //商品信息
    private void getGoodsItem(List<String> outContentList,List<OpGoodsEntity> lst, boolean isSell) {
        // For SPU templates the list is replaced in place by the merged result of
        // getSpuGoodsItemXP, so sellOrder or refundOrder itself changes; an empty merge leaves the
        // list as it was.
        if (selectTemp == TemplateModel.LABEL_TEMPLATE_SPU || selectTemp == TemplateModel.TEMPLATE_SPU) {
            List<OpGoodsEntity> newList = getSpuGoodsItemXP(lst);
            if (newList.size() > 0) {
                lst.clear();
                lst.addAll(newList);
            }
        } else {
            // Other templates only set each item's show type, which createGoodsItem uses to blank
            // or clip fields.
            updateType(lst);
        }
        int page;
        // Pages hold up to 54 items, taken by AppHelper.startPage; the loop index is 1-based and
        // passed on as the current page.
        page = AppHelper.getPageSize(lst, 54);

        for (int i = 1; i <= page; i++) {
            StringBuilder sb = new StringBuilder();
            String[] sss = createGoodsItem(AppHelper.startPage(lst, i, 54), sb, page, i, isSell);

            String printItem = XP80Printer()
                    .replace("[print_item]", sss[0])//打印内容
                    .replace("[spec_height]", sss[1]);//文档所占高度
            outContentList.add(printItem);
        }
    }

    /**
     * Draws one page of goods and returns its commands and height. page is the total page count
     * and pages the 1-based current page. y starts at 0, or at 180 below the header, and each row
     * step is 35 dots; the title goes on the first page and the summary on the last.
     */
    private String[] createGoodsItem(List<OpGoodsEntity> list, StringBuilder sb, int page, int pages, boolean isSell) {
        // Refund quantities and amounts get a leading minus.
        String maths = isSell ? "" : "-";
        String title = isSell ? "销" : "退";
        int lineSpace = 35;//行间距
        // waringY stays 0 when no header is drawn, so a later section's title sits at the top of
        // its first page.
        int waringY = 0, y = 0;
        // hasTitle is reset by printContent and set here, so the header appears only on the first
        // page of the first section printed. When both sections exist, the refund section's first
        // page starts at y 0 with no header.
        if(pages == 1 && !this.hasTitle){
            addHeadItem(sb);
            this.hasTitle = true;
            y = waringY = 180;
        }
        //商品信息
        int all = list.size();
        for (int i = 0; i < all; i++) {
            OpGoodsEntity goods = list.get(i);
            String short_tag = goods.getShort_title();
            String itemNo = goods.getItemNo();
            String color = goods.getColor();
            String size = goods.getSize();
            // Show type 0 shows every field clipped with substringByByte, the item number only for
            // SPU templates; 1 keeps only color and size; 2 keeps only size; any other value
            // leaves fields unclipped.
            switch (goods.getShowType()) {
                case 0:
                    short_tag = substringByByte(goods.getShort_title(), 16);
                    if (selectTemp == TemplateModel.LABEL_TEMPLATE_SPU ||
                            selectTemp == TemplateModel.TEMPLATE_SPU) {
                        itemNo = substringByByte(goods.getItemNo(), 10);
                    }
                    color = substringByByte(goods.getColor(), 8);
                    size = substringByByte(goods.getSize(), 6);
                    break;
                case 1:
                    color = substringByByte(goods.getColor(), 8);
                    size = substringByByte(goods.getSize(), 6);
                    itemNo = "";
                    short_tag = "";
                    break;
                case 2:
                    size = substringByByte(goods.getSize(), 6);
                    itemNo = "";
                    color = "";
                    short_tag = "";
                    break;
            }
            // Prices are ints handed to AppHelper.dividePrice100; the subtotal is derived from
            // price and quantity together.
            int price = goods.getFavPrice();
            String strPrice = AppHelper.dividePrice100(price);
            String total = AppHelper.dividePrice100(price, goods.getQty()); //总金额

            sb.append(addBold(0));
            sb.append(addAlign("LEFT"));//排列方式

            // An item with an item number takes two rows, number then details; the first item's
            // number row uses the starting y. E.g. below the header, two numbered items put rows
            // at 180, 215, 250 and 285.
            if (selectTemp == TemplateModel.LABEL_TEMPLATE_SKU || selectTemp == TemplateModel.TEMPLATE_SKU) {
                if (!TextUtils.isEmpty(itemNo)) {
                    if (i > 0) {
                        y += lineSpace;
                    }
                    String shownName = "";
                    if (!StringUtils.isEmpty(short_tag)) {
                        shownName = String.format("(%s)", short_tag);
                    }
                    sb.append(addText_Font_Large(60, y, String.format("货号：%s%s", itemNo, shownName)));
                }
                // The detail row steps down unless it is the first item and has no item-number
                // row, in which case it uses the starting y.
                if (i > 0 || !TextUtils.isEmpty(itemNo)) {
                    y += lineSpace;
                }

                sb.append(addText_Font_Large(60, y, color));
                sb.append(addText_Font_Large(210, y, size));
                sb.append(addText_Font_Large(300, y, String.format("%s%s", maths, goods.getQty())));
                sb.append(addText_Font_Large(390, y, strPrice));

                sb.append(addAlign("RIGHT"));//排列方式
                sb.append(addText_Font_Large(0, y, String.format("%s%s", maths, total)));
            } else if (selectTemp == TemplateModel.HALF_TEMPLATE_SKU) {
                if (!TextUtils.isEmpty(itemNo)) {
                    if (i > 0) {
                        y += lineSpace;
                    }
                    String shownName = "";
                    if (!StringUtils.isEmpty(short_tag)) {
                        shownName = String.format("(%s)", short_tag);
                    }
                    sb.append(addText_Font_Large(60, y, String.format("货号：%s%s", itemNo, shownName)));
                }
                if (i > 0 || !TextUtils.isEmpty(itemNo)) {
                    y += lineSpace;
                }

                sb.append(addText_Font_Large(60, y, color));
                sb.append(addText_Font_Large(300, y, String.format("%s%s", maths, goods.getQty())));
                sb.append(addText_Font_Large(390, y, strPrice));
                sb.append(addAlign("RIGHT"));//排列方式
                sb.append(addText_Font_Large(0, y, String.format("%s%s", maths, total)));
            } else {
                // Other templates draw one row per item: item number, quantity, price and
                // right-aligned subtotal.
                if (i > 0) {
                    y += lineSpace;
                }
                sb.append(addText_Font_Large(80, y, itemNo));
                sb.append(addText_Font_Large(210, y, String.format("%s%s", maths, goods.getQty())));
                sb.append(addText_Font_Large(340, y, strPrice));

                sb.append(addAlign("RIGHT"));//排列方式
                sb.append(addText_Font_Large(0, y, String.format("%s%s", maths, total)));
            }
        }

        // A section that fits on one page gets both title and summary. Continuing the two-item
        // example, the summary goes at 325, the dotted line at 350, and the returned height is
        // 385.
        if (pages == 1 && pages == page) {
            sb.append(addBold(1));//0不加粗，1加粗
            sb.append(addAlign("LEFT"));//排列方式
            // The title sits at the first row's y, at x 0, left of the item columns starting at 60
            // or 80.
            sb.append(addText_Font_LargeXL(0, waringY, title));

            y += 40;
            // Totals come from the inherited section counters, not this page's items, so they
            // cover the whole section.
            int num = isSell ? sellGoodsNum : refundGoodsNum;
            int all_num = isSell ? sellNum : refundNum;
            String all_money = isSell ? AppHelper.dividePrice100(sellAmount) : AppHelper.dividePrice100(refundAmount);
            String strType = AppHelper.getPayText3(isSell ? sellPayType : refundPayType);

            sb.append(addBold(1));//0不加粗，1加粗
            sb.append(addAlign("LEFT"));//排列方式
            sb.append(addText_Font_Large(0, y, String.format("总款式：%s", num)));
            sb.append(addText_Font_Large(190, y, String.format("总件数：%s", all_num)));

            sb.append(addAlign("RIGHT"));//排列方式
            sb.append(addText_Font_Large(0, y, String.format("%s￥%s%s", strType, maths, all_money)));//价格

            sb.append(addAlign("LEFT"));//排列方式
            //打印点线
            sb.append(add80DottedLine(0,y + 25));

            y += 60;
        } else if (pages == 1) {
            sb.append(addBold(1));//0不加粗，1加粗
            sb.append(addAlign("LEFT"));//排列方式
            sb.append(addText_Font_LargeXL(0, waringY, title));
            y += all == 1 ? lineSpace + 15 : lineSpace;

        } else if (pages == page) {

            y += 40;

            int num = isSell ? sellGoodsNum : refundGoodsNum;
            int all_num = isSell ? sellNum : refundNum;
            String all_money = isSell ? AppHelper.dividePrice100(sellAmount) : AppHelper.dividePrice100(refundAmount);
            String strType = AppHelper.getPayText3(isSell ? sellPayType : refundPayType);

            sb.append(addBold(1));//0不加粗，1加粗
            sb.append(addAlign("LEFT"));//排列方式
            sb.append(addText_Font_Large(0, y, String.format("总款式：%s", num)));
            sb.append(addText_Font_Large(190, y, String.format("总件数：%s", all_num)));

            sb.append(addAlign("RIGHT"));//排列方式
            sb.append(addText_Font_Large(0, y, String.format("%s￥%s%s", strType, maths, all_money)));//价格

            sb.append(addAlign("LEFT"));//排列方式
            //打印点线
            sb.append(add80DottedLine(0,y + 25));

            y += 60;
        } else {
            // Middle pages only add one row of bottom space.
            y += lineSpace;
        }
        // Height is returned as text to fill [spec_height].
        return new String[]{sb.toString(),String.valueOf(y)};
    }

    //头部信息
    private void addHeadItem(StringBuilder sb) {
        // Without a customer the header shows the default label 客户 and no phone.
        String alias = "客户", strPhone = "", nick = "";
        if (customer != null) {
            // For order types 1 and 3 the shop title gets the customer's oc_id as a suffix, with 0
            // shown as 1.
            if(orderPageType.equals("1") || orderPageType.equals("3")){
                if(customer.getOc_id() != null){
                    nick = String.format(" - %s", customer.getOc_id());
                }
                if(!TextUtils.isEmpty(nick) && TextUtils.equals(" - 0", nick)){
                    nick = " - 1";
                }
            }

            // A walk-in alias (散客) keeps the 客户 default; other aliases are trimmed.
            alias = TextUtils.equals(customer.getAlias(), "散客") ? alias : customer.getAlias().trim();
            // An empty or all-zero phone is hidden.
            strPhone = TextUtils.isEmpty(customer.getPhone())||"00000000000".equals(customer.getPhone()) ? "" : String.format("(%s)", customer.getPhone());
        }
        //计算客户名所占宽度，电话紧随其后
        int allWidth = 0;
        try {
            // E.g. a two-character Chinese alias is 4 GBK bytes, so the phone starts at x 96; if
            // GBK is unsupported the phone starts at x 0.
            allWidth = alias.getBytes("GBK").length * 24;//按GBK字节数估算，每字节24点
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.append(addBold(1));//0不加粗，1加粗
        sb.append(addAlign("CENTER"));//文本打印 居中
        // Header rows: shop title at 0, customer at 65, column labels at 125, dotted line at 150;
        // createGoodsItem starts goods rows at 180.
        sb.append(addText_Font_LargeXL(0, 0, String.format("%s%s", shop.getName(),nick)));//小标题
        sb.append(addAlign("LEFT"));//排列方式
        sb.append(addText_Font_LargeXL(0, 65, alias));//客户姓名
        sb.append(addText_Font_Large(allWidth, 90, strPhone));//phone
        sb.append(addBold(0));
        // Column x positions must match the item rows createGoodsItem draws for the same template.
        if (selectTemp == TemplateModel.LABEL_TEMPLATE_SKU || selectTemp == TemplateModel.TEMPLATE_SKU) {
            sb.append(addText_Font_Large(60, 125, "货号/颜色"));
            sb.append(addText_Font_Large(210, 125, "尺码"));
            sb.append(addText_Font_Large(300, 125, "数量"));
            sb.append(addText_Font_Large(390, 125, "单价"));
            sb.append(addAlign("RIGHT"));//排列方式
            sb.append(addText_Font_Large(0, 125, "小计"));
        } else if (selectTemp == TemplateModel.HALF_TEMPLATE_SKU) {
            sb.append(addText_Font_Large(60, 125, "货号/颜色"));
            sb.append(addText_Font_Large(300, 125, "数量"));
            sb.append(addText_Font_Large(390, 125, "单价"));
            sb.append(addAlign("RIGHT"));//排列方式
            sb.append(addText_Font_Large(0, 125, "小计"));
        }else{
            sb.append(addText_Font_Large(80, 125, "货号"));
            sb.append(addText_Font_Large(210, 125, "数量"));
            sb.append(addText_Font_Large(340, 125, "单价"));
            sb.append(addAlign("RIGHT"));//排列方式
            sb.append(addText_Font_Large(0, 125, "小计"));
        }
        sb.append(addAlign("LEFT"));//排列方式
        //打印点线
        sb.append(add80DottedLine(0,150));
    }

    //页脚信息
    private String[] getTailItem() {
        // The remark fields are overwritten with their labelled form, which the checks and
        // wrapping below read.
        sellRemark = !TextUtils.isEmpty(sellRemark) ? String.format("销备注:%s", sellRemark) : "";
        refundRemark = !TextUtils.isEmpty(refundRemark) ? String.format("退备注:%s", refundRemark) : "";

        // Refunds always reduce the amount due whatever their sign: sellAmount 10000 with
        // refundAmount -2500 or 2500 both give 7500 before dividePrice100.
        String sell_receivable = AppHelper.dividePrice100(sellAmount - (Math.abs(refundAmount)));//应收的余额（销-退）
        String Actual_amount = AppHelper.unifyActualAmount(sellPayType, refundPayType, sellAmount, refundAmount);

        StringBuilder sb = new StringBuilder();
        int y = 0;//开始点

        sb.append(addBold(0));//0不加粗，1加粗
        sb.append(addAlign("LEFT"));//文本打印 居左
        sb.append(addText_Font_LargeXL(0, y, "应收金额"));
        sb.append(addAlign("RIGHT"));//居右打印
        sb.append(addText_Font_LargeXL(0, y, String.format("￥%s", sell_receivable)));

        // Actual amount, arrears and settlement time only appear for order types 1 and 3.
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            y += 50;

            //实收金额
            sb.append(addBold(1));//0不加粗，1加粗
            sb.append(addAlign("LEFT"));//文本打印 居左
            sb.append(addText_Font_LargeXL(0, y, "实收金额"));
            sb.append(addAlign("RIGHT"));//居右打印
            sb.append(addText_Font_LargeXL(0, y, String.format("￥%s", Actual_amount)));

        }

        if ((orderPageType.equals("1") || orderPageType.equals("3"))) {
            // Arrears are skipped for walk-in customers as judged by AppHelper.checkSanKe.
            if (!AppHelper.checkSanKe(customer.getAlias())) {
                String after_arrearss = AppHelper.unifyNewArrears(new_arrears);
                String pre_arrearsTemp = AppHelper.unifyPreArrears(pre_arrears);
                String total_arrearsTemp = AppHelper.unifyTotalArrears(pre_arrears, new_arrears);

                y += 85;
                //上期欠款、新增欠款

                sb.append(addBold(0));//0不加粗，1加粗
                sb.append(addAlign("LEFT"));//文本打印 居左
                //打印点线
                sb.append(add80DottedLine(0,y - 30));

                sb.append(addText_Font_Large(0, y, String.format("上期欠款：￥%s", pre_arrearsTemp)));
                sb.append(addAlign("RIGHT"));//居右打印
                sb.append(addText_Font_Large(0, y, String.format("新增欠款：￥%s", after_arrearss)));
                //期末欠款
                y += 35;
                sb.append(addBold(1));//0不加粗，1加粗
                sb.append(addAlign("LEFT"));//文本打印 居左
                sb.append(addText_Font_LargeXL(0, y, "期末欠款"));
                sb.append(addAlign("RIGHT"));//居右打印
                sb.append(addText_Font_LargeXL(0, y, String.format("￥%s", total_arrearsTemp)));

            }
        }

        y += 45;
        sb.append(addBold(0));//0不加粗，1加粗
        sb.append(addAlign("LEFT"));
        //打印点线
        sb.append(add80DottedLine(0, y));

        // Without any remark a fixed greeting line is printed.
        if (TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {//无备注
            y += 35;
            sb.append(addText_Font_Large(0, y, "备注:欢迎光临！"));
        } else {
            if (!TextUtils.isEmpty(sellRemark)) {
                // The line count comes from AppHelper.getPageSize; each line then takes 23
                // characters and the last one the remainder.
                int temptRect = AppHelper.getPageSize(sellRemark, 500, 12);//每行23个字
                for (int j = 0; j < temptRect; j++) {
                    y += 35;
                    if (j == temptRect - 1) {
                        sb.append(addText_Font_Large(0, y, sellRemark.substring(j * 23)));
                    } else {
                        sb.append(addText_Font_Large(0, y, sellRemark.substring(j * 23, (j + 1) * 23)));
                    }
                }
            }
            if (!TextUtils.isEmpty(refundRemark)) {
                int refundtRect = AppHelper.getPageSize(refundRemark, 500, 12);//每行23个字
                for (int j = 0; j < refundtRect; j++) {
                    y +=  35;
                    if (j == refundtRect - 1) {
                        sb.append(addText_Font_Large(0, y, refundRemark.substring(j * 23)));
                    } else {
                        sb.append(addText_Font_Large(0, y, refundRemark.substring(j * 23, (j + 1) * 23)));
                    }
                }
            }
        }

        if (!StringUtils.isEmpty(orderTime) && (orderPageType.equals("1") || orderPageType.equals("3"))) {
            y += 45;
            sb.append(addAlign("LEFT"));//文本打印 居左
            sb.append(addText_Font_Large(0, y, String.format("结算:%s", orderTime)));
        }

        y += 35;
        sb.append(addAlign("LEFT"));//文本打印 居左
        sb.append(addText_Font_Large(0, y, String.format("打印:%s", TimeUtils.getNowString())));
        sb.append(addAlign("RIGHT"));//居右打印
        sb.append(addText_Font_Large(0, y, String.format("制单人:%s", AppHelper.unifyOperator())));

        y += 35;
        sb.append(addAlign("LEFT"));//文本打印 居左
        sb.append(addText_Font_Large(0, y, String.format("档口电话:%s", shop.getMobile())));
        sb.append(addAlign("RIGHT"));//居右打印
        sb.append(addText_Font_Large(0, y, String.format("系统:网货帮V%s", AppUtils.getAppVersionName())));

        sb.append(addAlign("LEFT"));//文本打印 居左
        String strWord = String.format("档口地址:%s", shop.getAddress());
        // The address wraps the same way as the remarks.
        int pages = AppHelper.getPageSize(strWord, 500, 12);//每行23个字

        for (int j = 0; j < pages; j++) {
            y += 35;
            if (j == pages - 1) {
                sb.append(addText_Font_Large(0, y, strWord.substring(j * 23)));
            } else {
                sb.append(addText_Font_Large(0, y, strWord.substring(j * 23, (j + 1) * 23)));
            }
        }

        //二维码
        if (shop.getPrint() == 1) {
            // Up to three codes sit side by side, each title 35 dots above its code; the switch
            // skips any code past the third.
            if (shop.getCode() != null && shop.getCode().size() > 0) {
                y += 45;

                sb.append(addBold(1));//0不加粗，1加粗
                sb.append(addAlign("LEFT"));//排列方式

                for (int i = 0; i < shop.getCode().size(); i++) {
                    ShopBean.CodeBean codeBean = shop.getCode().get(i);
                    String qr_type = AppHelper.unifyQRLevel(codeBean.getCode_link());
                    String qrStr = codeBean.getCode_link();

                    switch (i) {
                        case 0:
                            sb.append(addText_Font_Large(60, y, codeBean.getTitle()));
                            sb.append(addQRCode(20, y + 35, 5, qr_type, qrStr));//参数分别为:(起始x,y轴位置,打印精度,纠错级别,内容)
                            break;
                        case 1:
                            sb.append(addText_Font_Large(230, y, codeBean.getTitle()));
                            sb.append(addQRCode(205, y + 35, 5, qr_type, qrStr));//参数分别为:(起始x,y轴位置,打印精度,纠错级别,内容)
                            break;
                        case 2:
                            sb.append(addText_Font_Large(420, y, codeBean.getTitle()));
                            sb.append(addQRCode(390, y + 35, 5, qr_type, qrStr));//参数分别为:(起始x,y轴位置,打印精度,纠错级别,内容)
                            break;
                    }
                }
                // Reserves the height of the QR row.
                y += 200;
            }
        }

        //银行信息
        if (shop.getPrint_bank() == 1) {
            // One line per bank account, each 35 dots below the last.
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                sb.append(addBold(0));//0不加粗，1加粗
                sb.append(addAlign("LEFT"));//文本打印
                for (ShopBean.BankBean bank : shop.getBank()) {
                    y += 35;
                    sb.append(addText_Font_Large(0, y, String.format("%s：%s %s", bank.getBank_name(), bank.getUsername(), bank.getAccount())));
                }
            }
        }
        // Bottom margin; the final y becomes the tail page height.
        y += 60;
        return new String[]{sb.toString(),String.valueOf(y)};
    }
}

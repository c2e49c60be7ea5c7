/*
 * Builds printer command text for a draft order of sales and returns and sends it through
 * HPRTPrinterHelper.PrintData, one page per send. print groups the inherited sale and refund rows
 * into one column per item number and color, splits the columns into pages, and calls
 * printOrderTemple for each page, last page first. printOrderTemple joins the page start, title,
 * goods grid, optional footer and PRINT command. The goods grid moves the shared field x right
 * column by column, the footer places itself from that moved x, and x goes back to 135 after each
 * send. Success or failure is reported by posting the callback through mHandler.
 */
package com.zalbenor.business.bluetooth.printer.zicox;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Page layout: column 0 holds the row labels and each later column one item/color group 40 units
 * wide. Rows run from high y to low y, from the item number near 1895 down to price, quantity and
 * amount near 0.
 */
public class ZCDraftPrinter extends DraftPrinter {

    /**
     * Shared state: getOrderOpGoodsTemple adds 40 per column, getOrderTempleFooter places
     * everything relative to the result, and printOrderTemple puts it back. Example: a 13-column
     * footer page leaves x at 135 + 12 × 40 = 615, so the footer QR codes sit at 675.
     */
    private int x = 135;//当前列的横向位置，每页打印后复位

    /**
     * Column count of the footer page, label column included. Other pages use this plus 3, and
     * print slices the groups into pages of this plus 2.
     */
    private final int MAX_GOODS_LINE = 13;//每页的竖向打印的商品数

    private boolean isNeedPrintEmptyTemple = false;

    /**
     * Handler from PrintHelper.getMainHandler; print posts the success or failure callback through
     * it instead of calling the callback directly.
     */
    private Handler mHandler;

    ZCDraftPrinter(MachineBean mBean) {
        super(mBean);
        mHandler = PrintHelper.getMainHandler();
    }

    @Override
    public void print(int mPrintCount, IPrinter.PrintCallback callback) {
        try {
            List<ZCBean> pageList = new ArrayList<>();//每页List
            List<ZCBean> zcAllList = new ArrayList<>();//存储商品List
            Map<String, String> saleItme = new HashMap<>();
            Map<String, String> refundItme = new HashMap<>();
            // Identity maps compare keys by reference, so they can hold several entries whose item
            // numbers are equal strings in distinct objects, one per color. containsPair supplies
            // the content comparison these maps lack.
            Map<String, String> saleCheck = new IdentityHashMap<>();
            Map<String, String> refundCheck = new IdentityHashMap<>();
            // First pass: saleItme records the first color met for each item number, and saleCheck
            // collects each other color of that item once. Example: rows A/red, A/blue, A/red,
            // A/blue give saleItme {A: red} and one saleCheck entry A/blue, because containsPair
            // finds the second blue.
            for (int i = 0; i < sellOrder.size(); i++) {
                if (!saleItme.containsKey(sellOrder.get(i).getItemNo())) {
                    saleItme.put(sellOrder.get(i).getItemNo(), sellOrder.get(i).getColor());
                }
                if (saleItme.containsKey(sellOrder.get(i).getItemNo())
                        && !saleItme.get(sellOrder.get(i).getItemNo()).toString().equals(sellOrder.get(i).getColor())
                        && !containsPair(saleCheck, sellOrder.get(i).getItemNo(), sellOrder.get(i).getColor())) {
                    saleCheck.put(sellOrder.get(i).getItemNo(), sellOrder.get(i).getColor());
                }
            }
            // Adds the first color of each item, so saleCheck holds one entry per item/color pair.
            // In the example it gains A/red, which yields two groups.
            for (String itemNo : saleItme.keySet()) {
                saleCheck.put(itemNo, saleItme.get(itemNo).toString());
            }

            // The refund rows are grouped the same way but kept apart, so a sale and a refund of
            // the same item and color become different groups.
            for (int i = 0; i < refundOrder.size(); i++) {
                if (!refundItme.containsKey(refundOrder.get(i).getItemNo())) {
                    refundItme.put(refundOrder.get(i).getItemNo(), refundOrder.get(i).getColor());
                }
                if (refundItme.containsKey(refundOrder.get(i).getItemNo())
                        && !refundItme.get(refundOrder.get(i).getItemNo()).toString().equals(refundOrder.get(i).getColor())
                        && !containsPair(refundCheck, refundOrder.get(i).getItemNo(), refundOrder.get(i).getColor())) {
                    refundCheck.put(refundOrder.get(i).getItemNo(), refundOrder.get(i).getColor());
                }
            }
            for (String itemNo : refundItme.keySet()) {
                refundCheck.put(itemNo, refundItme.get(itemNo).toString());
            }

            // One sale group per saleCheck entry. Looking up an entry with its own key object
            // returns that entry's color, and each sell row with equal item number and color
            // becomes one size line of the group. Groups follow the map's iteration order, not the
            // row order.
            for (String itemNo : saleCheck.keySet()) {
                ZCBean zcBean = new ZCBean();
                zcBean.setSelltype(true);
                List<ZCBean.ZCBeanGood> zcGood = new ArrayList<>();
                for (int i = 0; i < sellOrder.size(); i++) {
                    if (itemNo.equals(sellOrder.get(i).getItemNo())
                            && saleCheck.get(itemNo).toString().equals(sellOrder.get(i).getColor())) {
                        ZCBean.ZCBeanGood zcBeanGood = new ZCBean.ZCBeanGood();
                        // Money keeps the undivided price and is formatted when printed. The
                        // group keeps the price of its last matching row.
                        zcBeanGood.setMoney(sellOrder.get(i).getPrice());
                        zcBeanGood.setSize(sellOrder.get(i).getSize());
                        zcBeanGood.setSize_num(sellOrder.get(i).getQty());
                        zcGood.add(zcBeanGood);
                        zcBean.setColor(sellOrder.get(i).getColor());
                        zcBean.setItemNo(sellOrder.get(i).getItemNo());
                        zcBean.setMoney(sellOrder.get(i).getPrice());
                    }
                }
                zcBean.setZcBeanGoodList(zcGood);
                zcAllList.add(zcBean);
            }
            // Refund groups are appended after all sale groups and flagged false, which makes the
            // grid print their quantities and amounts as negatives.
            for (String itemNo : refundCheck.keySet()) {
                ZCBean zcBean = new ZCBean();
                zcBean.setSelltype(false);
                List<ZCBean.ZCBeanGood> zcGood = new ArrayList<>();
                for (int i = 0; i < refundOrder.size(); i++) {
                    if (itemNo.equals(refundOrder.get(i).getItemNo())
                            && refundCheck.get(itemNo).toString().equals(refundOrder.get(i).getColor())) {
                        ZCBean.ZCBeanGood zcBeanGood = new ZCBean.ZCBeanGood();
                        zcBeanGood.setMoney(refundOrder.get(i).getPrice());
                        zcBeanGood.setSize(refundOrder.get(i).getSize());
                        zcBeanGood.setSize_num(refundOrder.get(i).getQty());
                        zcGood.add(zcBeanGood);
                        zcBean.setColor(refundOrder.get(i).getColor());
                        zcBean.setItemNo(refundOrder.get(i).getItemNo());
                        zcBean.setMoney(refundOrder.get(i).getPrice());
                    }
                }
                zcBean.setZcBeanGoodList(zcGood);
                zcAllList.add(zcBean);
            }

            // Pages take up to 15 groups but the footer page only 12, so the count adds those 3
            // before dividing by 15. Example: 27 groups give 2 pages. Page 2 takes groups 15 to 26
            // and page 1 takes groups 0 to 14.
            if (zcAllList.size() >= MAX_GOODS_LINE) {//判断是否能超过一页
                // Example: 13 groups give max(2, ceil(16 / 15)) = 2 pages. Page 2 gets no groups
                // and carries only the footer, while page 1 takes all 13.
                int pageNum = Math.max(2, (int) Math.ceil((zcAllList.size() + 3) / 15.0));
                int begin = pageNum - 1;
                int end = begin;
                // Walks from the last page down to page 1, so the page with the footer is sent
                // first and page 1 last.
                for (int i = begin; i >= 0 && i < pageNum; i--) {
                    Log.i("test========== 页数", pageNum + " ");
                    // Because the page count adds 3, the slice for the footer page never holds
                    // more than the 12 groups that page draws. Earlier pages draw all 15 of
                    // theirs.
                    for (int j = i * (MAX_GOODS_LINE + 2); j < zcAllList.size(); j++) { //每页最多取15个商品
                        if (pageList.size() < MAX_GOODS_LINE + 2) {
                            pageList.add(zcAllList.get(j));
                        }
                    }

                    // pageList is cleared after each send because the same list is refilled for
                    // the next, lower page.
                    if (i == end) {//最后一页打印，带表尾
                        printOrderTemple(true, pageList, i + 1 + "", pageNum + "");
                        pageList.clear();
                    } else {//其余页不打印表尾
                        printOrderTemple(false, pageList, i + 1 + "", pageNum + "");
                        pageList.clear();
                    }
                }
            } else {//一页打印
                // Up to 12 groups fit on one page with the footer. The empty page strings keep the
                // page mark from being printed.
                printOrderTemple(true, zcAllList, "", "");
            }

            // Exceptions from PrintData are passed on by printOrderTemple and reach this catch.
            // onfailed also covers errors while grouping items or building the templates.
            if (callback != null)
                mHandler.post(callback::onsucess);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                mHandler.post(callback::onfailed);
        }
    }

    /**
     * Linear scan that compares keys and values by content with TextUtils.equals, which also
     * treats two nulls as equal. The identity map's own lookups cannot find an equal item number
     * held in a different String object.
     */
    private static boolean containsPair(Map<String, String> map, String key, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals(entry.getKey(), key) && TextUtils.equals(entry.getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The goods grid must be built before the footer, because building it moves x to where the
     * footer starts. A send failure is rethrown as a RuntimeException, so print reports onfailed.
     */
    public void printOrderTemple(boolean isLastPage, List<ZCBean> zcAllList, String pageid, String pageNum) {
        //拼成一个字符串
        StringBuilder sb_temple = new StringBuilder();
        sb_temple.append(initOrderTemple());                                        //页面前设置
        sb_temple.append(getOrderTitleTemple());                                    //表头模板
        // The flag is inverted here because the parameter of getOrderOpGoodsTemple selects the
        // wider 16-column layout, which is used for pages without a footer.
        sb_temple.append(getOrderOpGoodsTemple(!isLastPage, zcAllList, pageid, pageNum));    //商品模板
        if (isLastPage)sb_temple.append(getOrderTempleFooter());                    //表尾模板
        sb_temple.append(getOrderTemple());                                         //页面设置

        String data = sb_temple.toString();
        try {
            //调用PrintData接口发送数据
            HPRTPrinterHelper.PrintData(data);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Runs after every send, so the next page starts its columns from 135 again.
            x = 135;
        }
    }

    /**
     * 页面起始指令
     */
    public String initOrderTemple() {
        // Page start command that goes before any drawing commands; getOrderTemple supplies the
        // PRINT command that ends the page.
        return "! 0 200 200 2000 1 " + "\n";
    }

    /**
     * 打印一张
     */
    public String getOrderTemple() {
        return "PRINT " + "\n";
    }

    /**
     * 标题设置
     */
    public String getOrderTitleTemple() {
        //标题
        StringBuilder sb_temple = new StringBuilder();
        // The shop name is drawn enlarged and bold, then both settings are reset so the remaining
        // header lines print at normal size.
        sb_temple.append("SETMAG 3 3 \n");                                                          //设置放大倍率
        sb_temple.append("SETBOLD 2 \n");                                                           //设置加粗
        sb_temple.append("TEXT90 16 10 10 1900 [shop_name] \n");                                  //店铺名称
        sb_temple.append("SETBOLD 0 \n");                                                           //取消加粗
        sb_temple.append("SETMAG 1 1 \n");                                                          //取消倍率
        sb_temple.append("TEXT90 16 1 100 1900 （[shop_phone]） \n");                //店铺电话号

        sb_temple.append("TEXT90 16 1 25 1000 仓库：[warehouse_name] \n");                 //仓库名称
        sb_temple.append("TEXT90 16 1 55 1000 制单人：[operator] \n");                       //制单人

        sb_temple.append("TEXT90 16 1 85 1000 打印日期：[print_date] \n");               //打印日期
        sb_temple.append("TEXT90 16 1 25 600 客户名称：[customer_name] \n");                        //客户名称
        sb_temple.append("TEXT90 16 1 55 600 客户单号：[customer_id] \n");                           //客户单号
        sb_temple.append("TEXT90 16 1 85 600 单据日期：[order_date] \n");                              //单据日期

        // The placeholders are filled after the template is built. A missing profile leaves the
        // operator blank, a missing customer prints the default name 客户 with an empty customer
        // number, and a missing creation time leaves the order date blank.
        String strShop = shop.getName();
        String strShopTwo = shop.getMobile();
        String strOperatorNo = profileBean != null ? profileBean.getUsername() : "";
        // The print date is the current device time, while the order date comes from
        // shop.getCreated_at().
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String strPrintDate = TimeUtils.date2String(new Date(), sdf);
        String strCustomerName = customer == null ? "客户" : customer.getAlias();
        return sb_temple.toString()
                .replace("[shop_name]", strShop)
                .replace("[shop_phone]", strShopTwo)
                .replace("[warehouse_name]", warehouseName)
                .replace("[operator]", strOperatorNo)
                .replace("[print_date]", strPrintDate)
                .replace("[customer_name]", strCustomerName)
                .replace("[customer_id]", customer == null || customer.getOc_id() == null ? "" : (customer.getOc_id() + ""))
                .replace("[order_date]", shop.getCreated_at() != null ? shop.getCreated_at() : "")
                ;
    }

    /**
     * Column j = 0 holds the labels and column j holds group j - 1, so max columns show max - 1
     * groups: 15 when isLastPage is true and 12 when it is false, which leaves room for the
     * footer. Each column except the first moves x right by 40 before drawing, and the first
     * starts at the x value printOrderTemple reset.
     */
    public String getOrderOpGoodsTemple(boolean isLastPage, List<ZCBean> zcAllList, String pageid, String pageNum) {
        //商品模板
        StringBuilder sb_temple = new StringBuilder();
        int y;                                      //文字居中，从右往左
        List<String> sizeAll = new ArrayList<>();//存储尺码所有数据,每页商品的尺码有的相同就不管
        int max = 0;                                //列数

        if (isLastPage) {
            max = MAX_GOODS_LINE + 3;
        } else {
            max = MAX_GOODS_LINE;                           //留出表尾的位置
        }

        // Collects the distinct sizes of all groups on this page in first-seen order. Each size
        // becomes one row shared by every column, and sizes past the 14th get no row.
        for (int i1 = 0; i1 < zcAllList.size(); i1++) {
            for (int j1 = 0; j1 < zcAllList.get(i1).getZcBeanGoodList().size(); j1++) {
                if (!sizeAll.contains(zcAllList.get(i1).getZcBeanGoodList().get(j1).getSize())) {
                    sizeAll.add(zcAllList.get(i1).getZcBeanGoodList().get(j1).getSize());
                }
            }
        }

        String currentOrder = "";

        for (int j = 0; j < max; j++) {
            int lineHeight = 15;                    //行距,高度
            int lineWidth = 40;                     //列宽

            if (j != 0) {
                x = x + lineWidth;
            }

            // An item number is written only when it differs from the previous column's, so
            // consecutive color groups of one item show it once. currentOrder starts empty on each
            // page.
            if (j == 0) {
                sb_temple.append("TEXT90 16 1 " + (x + 10) + " 1885 " + "货号" + " \n");
            } else if (j - 1 < zcAllList.size() && (!currentOrder.equals(zcAllList.get(j - 1).getItemNo()))) {
                sb_temple.append("TEXT90 16 1 " + (x + 10) + " 1885 " + zcAllList.get(j - 1).getItemNo() + " \n");
                currentOrder = zcAllList.get(j - 1).getItemNo();
            }

            // Vertical layout from y 1895 downward: a 170-high item-number cell, a 120-high color
            // cell, then 14 size cells of 90. That leaves y at 1725 - 120 - 1260 = 345 for the
            // price, quantity and amount cells below.
            y = 1895;
            sb_temple.append("BOX " + x + " " + y + " " + (x + lineWidth) + " " + (y - 170) + " 1 \n");

            y = y - 170;
            for (int k = 0; k < MAX_GOODS_LINE + 2; k++) {
                if (k == 0) {
                    if (j == 0) {
                        sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + (y - 20) + " " + "颜色" + " \n");
                    } else if (j - 1 < zcAllList.size()) {
                        //颜色名称只取头4位，避免溢出
                        String color = zcAllList.get(j - 1).getColor();
                        if (color.length() > 4) {
                            color = color.substring(0, 4);
                        }
                        sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + (y - 10) + " " + color + " \n");
                    }

                    sb_temple.append("BOX " + x + " " + y + " " + (x + lineWidth) + " " + (y - (lineHeight * 8)) + " 1 \n");
                    y = y - (lineHeight * 8);
                } else {
                    if (j == 0) {
                        if (k - 1 < sizeAll.size()) {                                                                                                                                   //尺码
                            sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + (y - 10) + " " + sizeAll.get(k - 1) + " \n");
                        }
                    } else if (j - 1 < zcAllList.size() && k - 1 < sizeAll.size()) {
                        // Each row of the group whose size matches this row's size writes its
                        // quantity in this cell; refund groups get a leading minus sign.
                        for (int l = 0; l < zcAllList.get(j - 1).getZcBeanGoodList().size(); l++) {//根据索引值，写入相应的商品规格个数
                            if (sizeAll.get(k - 1).equals(zcAllList.get(j - 1).getZcBeanGoodList().get(l).getSize())) {
                                //如果是退货列表，输出值为负值
                                if (zcAllList.get(j - 1).isSellType()) {
                                    sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + (y - 10) + " " + zcAllList.get(j - 1).getZcBeanGoodList().get(l).getSize_num() + " \n");
                                } else {
                                    sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + (y - 10) + " " + "-" + zcAllList.get(j - 1).getZcBeanGoodList().get(l).getSize_num() + " \n");
                                }
                            }
                        }
                    }

                    sb_temple.append("BOX " + x + " " + y + " " + (x + lineWidth) + " " + (y - (lineHeight * 6)) + " 1 \n");
                    y = y - (lineHeight * 6);
                }
            }

            // The checks j <= size and j - 1 < size are the same bound. Columns past the last
            // group get their boxes but no text.
            if (j == 0) {//                                                                                                                比较特殊，需要另加
                sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + 300 + " " + "单价" + " \n");
            } else if (j <= zcAllList.size()) {                                                                                                   //价格
                sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + 300 + " " + AppHelper.formPrice(zcAllList.get(j - 1).getMoney()) + " \n");
            }

            if (j == 0) {                                                                                                            //比较特殊，需要另加
                sb_temple.append("TEXT90 16 1" + " " + (x + 10) + " " + 200 + " " + "数量" + " \n");
            } else if (j - 1 < zcAllList.size()) {                                                                                                   //数量
                // Signed total of the group's quantities. Example: a refund group with 2 of one
                // size and 3 of another prints -5.
                int count = 0;
                for (ZCBean.ZCBeanGood bean : zcAllList.get(j - 1).getZcBeanGoodList()) {
                    if (zcAllList.get(j - 1).isSellType()) {
                        count = count + bean.getSize_num();//销售
                    } else {
                        count = count - bean.getSize_num();//退货
                    }
                }
                sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + 200 + " " + count + " \n");
            }

            // Three cells fill the rest of the column: 345 to 225 holds the price at 300, 225 to
            // 105 the quantity at 200, and 105 down to 0 the amount at 100.
            sb_temple.append("BOX " + x + " " + y + " " + (x + lineWidth) + " " + (y - 120) + " 1 \n");
            sb_temple.append("BOX " + x + " " + (y - 120) + " " + (x + lineWidth) + " " + (y - 240) + " 1 \n");
            sb_temple.append("BOX " + x + " " + "0" + " " + (x + lineWidth) + " " + (y - 240) + " 1 \n");       //价格和备注框,数量

            if (j == 0) {
                sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + 100 + " " + "金额 \n");
            } else if (j - 1 < zcAllList.size()) {
                // Int sum of price × quantity per size line, negated for refunds. Example: a sale
                // group with 2 at 500 and 1 at 700 gives 1700 before formatting.
                int money = 0;
                for (ZCBean.ZCBeanGood bean : zcAllList.get(j - 1).getZcBeanGoodList()) {
                    if (zcAllList.get(j - 1).isSellType()) {
                        // Uses the per-size money, which is the undivided price. The total is
                        // formatted when printed.
                        money = money + bean.getMoney() * bean.getSize_num();//销售
                    } else {
                        money = money - bean.getMoney() * bean.getSize_num();//退货
                    }
                }
                sb_temple.append("TEXT90 16 1 " + (x + 10) + " " + 100 + " " + AppHelper.formPrice(money) + " \n");
            }
        }

        // The page mark, such as 1/2, is placed at a fixed spot and only on multi-page prints,
        // where pageid is non-empty.
        if (!TextUtils.isEmpty(pageid))
            sb_temple.append("TEXT90 16 1 " + 780 + " " + 80 + " " + pageid + "/" + pageNum + " \n");

        return sb_temple.toString();
    }

    /**
     * 底部信息打印
     */
    public String getOrderTempleFooter() {
        //底部
        StringBuilder sb_temple = new StringBuilder();

        //从公司设置里提取银行账号
        String bank = "";
        String bank_account = "";

        // Only the last bank entry is kept. With no entries bank stays empty, and the footer
        // prints the version line where the bank line would go.
        if (shop.getBank().size() > 0) {
            for (ShopBean.BankBean obj : shop.getBank()) {
                bank = String.format("%s：%s", obj.getBank_name(), obj.getUsername());
                bank_account = obj.getAccount();
            }
        }

        // All footer positions are offsets from x, which the grid left at its last column. The
        // three QR blocks are emitted even when the shop has fewer codes, in which case their
        // links are empty.
        sb_temple.append("B QR " + (x + 60) + " 1780 M 2 U 3 \n" + "MA,[qr_code1] \n" + "ENDQR \n");    //二维码1
        sb_temple.append("TEXT90 16 1 " + (x + 180) + " 1895 " + "支付宝付款" + " \n");
        sb_temple.append("B QR " + (x + 60) + " 1620 M 2 U 3 \n" + "MA,[qr_code2] \n" + "ENDQR \n");    //二维码2
        sb_temple.append("TEXT90 16 1 " + (x + 180) + " 1720 " + "微信" + " \n");
        sb_temple.append("B QR " + (x + 60) + " 1460 M 2 U 3 \n" + "MA,[qr_code3] \n" + "ENDQR \n");    //二维码3
        sb_temple.append("TEXT90 16 1 " + (x + 180) + " 1560 " + "我的" + " \n");

        sb_temple.append("TEXT90 16 1 " + (x + 80) + " 1410 备注：[remark] \n");

        //bank为空值，则不显示银行相关信息；[bank]  [bank_account],
        if (bank.equals("")) {
            sb_temple.append("TEXT90 16 1 " + (x + 30 + 80) + " 1410 [version] \n");
        } else {
            sb_temple.append("TEXT90 16 1 " + (x + 30 + 80) + " 1410 [bank]  [bank_account] \n");
            sb_temple.append("TEXT90 16 1 " + (x + 30 + 80 + 30) + " 1410 [version] \n");
        }

        //数量，应收，退款
        sb_temple.append("TEXT90 16 1 " + (x + 70) + " 810 " + "销售：" + "[sell_slow]" + "款   " + "[sell_num]" + "件 \n");  //销售总款，总件数
        sb_temple.append("TEXT90 16 1 " + (x + 30 + 70) + " 810 " + "退货：" + "[refund_slow]" + "款   " + "[refund_num]" + "件 \n");  //退货总款，总件数
        sb_temple.append("TEXT90 16 1 " + (x + 30 + 70 + 30) + " 810 " + "上期欠款：" + "[before_debt]" + "\n");//上期欠款
        sb_temple.append("TEXT90 16 1 " + (x + 30 + 70 + 30 + 30) + " 810 " + "新增欠款：" + "[new_debt]" + " \n");//新增欠款
        sb_temple.append("TEXT90 16 1 " + (x + 70) + " 410 " + "应收：" + "[sell_payment]" + " \n");//应收
        sb_temple.append("TEXT90 16 1 " + (x + 30 + 70) + " 410 " + "退款：" + "[refund_payment]" + " \n");
        sb_temple.append("TEXT90 16 1 " + (x + 30 + 70 + 30) + " 410 " + "期末欠款：" + "[total_debt]" + " \n");//期末欠款
        // Bold is turned on for the final total and not turned off here; the next page's title
        // turns bold on and off again.
        sb_temple.append("SETBOLD 2 \n");//设置加粗
        sb_temple.append("TEXT90 16 1 " + (x + 30 + 70 + 30 + 30) + " 410 " + "本次应收：" + "[real_pay]" + " \n");//本次应收

        //二维码: 设置
        String qr_code1 = shop.getCode() == null || shop.getCode().size() <= 0 ? "" : shop.getCode().get(0).getCode_link();
        String qr_code2 = shop.getCode() == null || shop.getCode().size() <= 1 ? "" : shop.getCode().get(1).getCode_link();
        String qr_code3 = shop.getCode() == null || shop.getCode().size() <= 2 ? "" : shop.getCode().get(2).getCode_link();
        String version = String.format("网货帮%s", AppUtils.getAppVersionName());


        // These totals are summed from the raw order rows, so refunds appear here as positive
        // numbers, unlike the negative refund columns in the grid. Example: refund rows of 2 at
        // 300 and 1 at 500 give refund_num 3 and refund_payment 1100.
        int sell_num = 0;
        int refund_num = 0;
        int sell_payment = 0;
        int refund_payment = 0;

        if (sellOrder != null)
            for (OpGoodsEntity x : sellOrder) {
                sell_num = sell_num + x.getQty();
                // Footer totals use the undivided price, like the per-column money, and pass it
                // through AppHelper.formPrice.
                sell_payment += x.getQty() * x.getPrice();
            }

        if (refundOrder != null)
            for (OpGoodsEntity x : refundOrder) {
                refund_num = refund_num + x.getQty();
                refund_payment += x.getQty() * x.getPrice();
            }

        // Both amounts are formatted with AppHelper.formPrice and prefixed with the currency sign.
        String sell_payment_str = String.format("￥%s", AppHelper.formPrice(sell_payment));
        String refund_payment_str = String.format("￥%s", AppHelper.formPrice(refund_payment));

        // The style counts come from the inherited sell_goods and refund_goods fields. The debts
        // and the amount due are inherited strings, printed as given and left blank when null.
        return sb_temple.toString()
                .replace("[qr_code1]", qr_code1)
                .replace("[qr_code2]", qr_code2)
                .replace("[qr_code3]", qr_code3)
                .replace("[remark]", remark == null ? "" : remark)
                .replace("[bank]", bank)
                .replace("[bank_account]", bank_account)
                .replace("[version]", version)
                .replace("[sell_slow]", sell_goods + "")        //销售款数
                .replace("[sell_num]", sell_num + "")           //销售数量
                .replace("[refund_slow]", refund_goods + "")    //退货款数
                .replace("[refund_num]", refund_num + "")       //退货数量
                .replace("[before_debt]", pre_arrears == null ? "" : pre_arrears)        //上期欠款
                .replace("[new_debt]", new_arrears == null ? "" : new_arrears)           //新增欠款
                .replace("[sell_payment]", sell_payment_str)   //应收：商品数量*单价
                .replace("[refund_payment]", refund_payment_str)   //退款：商品数量*单价
                .replace("[total_debt]", originalPrice == null ? "" : originalPrice)      //期末欠款
                .replace("[real_pay]", actual_amount == null ? "" : actual_amount)        //本次应收
                ;
    }

}

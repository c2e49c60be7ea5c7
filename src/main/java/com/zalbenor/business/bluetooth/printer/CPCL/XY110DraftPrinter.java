/*
 * Builds CPCL-style draft receipts for a 110 thermal printer from the order data held by
 * DraftPrinter, and sends them through either a posprinter binder or the HPRT SDK. print stores
 * the chosen template, then printContent fills a list of page strings: pages of sell goods, then
 * pages of refund goods, then one tail page. Each page is a copy of the XP110Printer() template
 * with its [print_item] and [spec_height] placeholders filled. createGoodsItem and getTailItem
 * each return a pair of drawing commands and the height they use. The shared hasTitle flag makes
 * the shop and customer header appear on only one page per print.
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
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * 110热敏打印机草单的打印
 */
public class XY110DraftPrinter extends DraftPrinter {

    //是否打印过头部数据
    private boolean hasTitle;
    /**
     * Optional posprinter connection; when it is null, print sends the pages through
     * HPRTPrinterHelper instead.
     */
    private IMyBinder binder;
    /**
     * Template chosen in the latest print call; the goods and header methods read it to pick their
     * columns and truncation widths.
     */
    private int selectTemp;

    public XY110DraftPrinter(MachineBean machine) {
        // Passes a null binder, so a printer built this way always takes the HPRT path.
        this(null, machine);
    }

    public XY110DraftPrinter(IMyBinder binder, MachineBean machine) {
        super(machine);
        this.binder = binder;
        hasTitle = false;//默认无头部数据，需要打印
    }

    @Override
    public void print(int selectTemp, IPrinter.PrintCallback callback) {
        // Stored before any content is built, because getGoodsItem, createGoodsItem and
        // addHeadItem read this field rather than taking the template as a parameter.
        this.selectTemp = selectTemp;
        List<String> list = new ArrayList<>();
        try {
            if (binder != null) {
                // In the binder branch the page list is built inside the supplier, so content is
                // generated only when the binder asks for data. Each page string becomes one byte
                // array, and success or failure arrives through the UiExecute callbacks.
                binder.writeDataByYouself(new UiExecute() {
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
                    List<byte[]> listByte = new ArrayList<>();
                    printContent(list);
                    for (String data : list) {
                        listByte.add(AppHelper.strTobytes(data));
                    }
                    return listByte;
                });
            } else {
                // Without a binder the pages are built and sent synchronously, one string at a
                // time. Success is posted to mHandler only after every PrintData call has returned
                // without throwing.
                printContent(list);
                for (String data : list) {
                    HPRTPrinterHelper.PrintData(data);
                }
                if (callback != null) {
                    mHandler.post(callback::onSuccess);
                }
            }
        } catch (Exception e) {
            // An exception thrown directly in this method, including one from an HPRT send, lands
            // here and reports failure on mHandler.
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    private void printContent(List<String> list) {
        // Reset here so the header is drawn on the first page of whichever list prints first: the
        // sell list if it has goods, otherwise the refund list.
        hasTitle = false;//每次打印重新打印头部
        if (sellOrder != null && sellOrder.size() > 0) {
            getGoodsItem(list, sellOrder, true);
        }
        if (refundOrder != null && refundOrder.size() > 0) {
            getGoodsItem(list, refundOrder, false);
        }
        // The tail always becomes the last page, even when both goods lists are empty.
        String[] tail = getTailItem();
        String printData = XP110Printer()
                .replace("[print_item]", tail[0])
                .replace("[spec_height]", tail[1]);
        list.add(printData);
    }

    //处理每一项
    private void getGoodsItem(List<String> list, List<OpGoodsEntity> goodsList, boolean sell) {
        // For the SPU template the merged goods replace the contents of the list passed in, which
        // is the sellOrder or refundOrder field itself. An empty merge result leaves the list as
        // it was.
        if (selectTemp == TemplateModel.TEMPLATE_SPU) {
            List<OpGoodsEntity> temp = getSpuGoodsItemXP(goodsList);
            if (temp.size() > 0) {
                goodsList.clear();
                goodsList.addAll(temp);
            }
        } else {
            updateType(goodsList);
        }
        // Pages are numbered from 1 with a page size of 54; createGoodsItem needs both the page
        // number and the page count to decide where the header and the totals go.
        int size = AppHelper.getPageSize(goodsList, 54);
        for (int i = 1; i <= size; i++) {
            StringBuilder item = new StringBuilder();
            String[] result = createGoodsItem(AppHelper.startPage(goodsList, i, 54), item, size, i, sell);
            // Each goods page is a separate template copy whose height placeholder gets the height
            // measured by createGoodsItem.
            String printData = XP110Printer()
                    .replace("[print_item]", result[0])
                    .replace("[spec_height]", result[1]);
            list.add(printData);
        }
    }

    /**
     * 创建 草单打印，每一项货品的信息
     */
    private String[] createGoodsItem(List<OpGoodsEntity> goodsList, StringBuilder item, int pages, int index, boolean sell) {
        // Running y position of the current row; its final value is the page height returned in
        // result[1].
        int goodsHeight = 0;
        // Refund rows and totals get a leading minus sign and the 退 label; sell rows get no sign
        // and the 销 label.
        String TYPE = sell ? "" : "-";
        String ORDER = sell ? "销" : "退";
        int headHeight;
        // Only the first page of the first list printed gets the 240-dot header, and its rows
        // start below it. The refund list's first page starts at 0 when the sell list has already
        // drawn the header.
        if (index == 1 && !hasTitle) {
            addHeadItem(item);//添加头部
            hasTitle = true;
            headHeight = 240;
            goodsHeight = headHeight;
        } else {
            headHeight = 0;
        }

        int size = goodsList.size();//每页货品数量
        // Byte width kept for the colour column: 8 normally, or 16 in the half SKU template, which
        // has no size column.
        int count = 8;
        if (selectTemp == TemplateModel.HALF_TEMPLATE_SKU) {
            count = 16;
        }
        for (int i = 0; i < size; i++) {
            OpGoodsEntity goods = goodsList.get(i);

            String title = goods.getShort_title();
            String itemNo = goods.getItemNo();
            String color = goods.getColor();
            String size1 = goods.getSize();

            //是否超过 给定字符的长度
            switch (goods.getShowType()) {
                case 0:
                    title = substringByByte(goods.getShort_title(), 10);
                    itemNo = substringByByte(goods.getItemNo(), 8);
                    color = substringByByte(goods.getColor(), count);
                    size1 = substringByByte(goods.getSize(), 6);
                    break;
                case 1:
                    title = "";
                    itemNo = "";
                    color = substringByByte(goods.getColor(), count);
                    size1 = substringByByte(goods.getSize(), 6);
                    break;
                case 2:
                    title = "";
                    itemNo = "";
                    color = "";
                    size1 = substringByByte(goods.getSize(), 6);
                    break;
            }

            // Rows are 40 dots apart, so row i sits at headHeight + 40*i; for example, on the
            // header page the third row is at 320.
            if (i > 0) {
                goodsHeight = goodsHeight + 40;
            }
            int price = goods.getFavPrice();//优惠单价
            String favPrice = AppHelper.dividePrice100(price);
            String favAmount = AppHelper.dividePrice100(price, goods.getQty());
            item.append(addBold(0));//设置不加粗
            item.append(addAlign("LEFT"));//对齐方式
            // The x positions here match the header captions in addHeadItem for the same template;
            // the subtotal is right-aligned with x 0.
            if (selectTemp == TemplateModel.TEMPLATE_SKU) {
                item.append(addText_Font_MiddleXL(100, goodsHeight, itemNo));
                item.append(addText_Font_MiddleXL(250, goodsHeight, color));
                item.append(addText_Font_MiddleXL(400, goodsHeight, size1));
                item.append(addText_Font_MiddleXL(500, goodsHeight, String.format("%s%s", TYPE, goods.getQty())));
                item.append(addText_Font_MiddleXL(600, goodsHeight, favPrice));

                item.append(addAlign("RIGHT"));//对齐方式
                item.append(addText_Font_MiddleXL(0, goodsHeight, String.format("%s%s", TYPE, favAmount)));
            } else if (selectTemp == TemplateModel.HALF_TEMPLATE_SKU) {
                item.append(addText_Font_MiddleXL(100, goodsHeight, itemNo));
                item.append(addText_Font_MiddleXL(250, goodsHeight, color));
                item.append(addText_Font_MiddleXL(500, goodsHeight, String.format("%s%s", TYPE, goods.getQty())));
                item.append(addText_Font_MiddleXL(600, goodsHeight, favPrice));
                item.append(addAlign("RIGHT"));//对齐方式
                item.append(addText_Font_MiddleXL(0, goodsHeight, String.format("%s%s", TYPE, favAmount)));
            } else {
                item.append(addText_Font_MiddleXL(110, goodsHeight, title));
                item.append(addText_Font_MiddleXL(290, goodsHeight, itemNo));
                item.append(addText_Font_MiddleXL(450, goodsHeight, String.format("%s%s", TYPE, goods.getQty())));
                item.append(addText_Font_MiddleXL(580, goodsHeight, favPrice));
                item.append(addAlign("RIGHT"));//对齐方式
                item.append(addText_Font_MiddleXL(0, goodsHeight, String.format("%s%s", TYPE, favAmount)));
            }
        }
        //1.只有一页，只有一个销售(退货)
        if (index == 1 && index == pages) {
            item.append(addBold(1));//设置加粗
            item.append(addAlign("LEFT"));//对齐方式
            // The label is drawn at the first row's y on the left edge, to the left of the
            // columns, which start at x 100 or more.
            item.append(addText_Font_LargeXXL(0, headHeight, ORDER));

            goodsHeight = goodsHeight + 40;

            int _num = sell ? sellNum : refundNum;
            int amount = sell ? sellAmount : refundAmount;
            String favAmount = AppHelper.dividePrice100(amount);
            String payType = AppHelper.getPayText3(sell ? sellPayType : refundPayType);
            // The totals read like 退-3件, followed by the minus-signed amount and the payment text.
            String pageInfo = String.format("%s%s%s件 %s%s%s", ORDER, TYPE, _num, TYPE, favAmount, payType);

            item.append(addBold(1));//设置加粗
            item.append(addAlign("RIGHT"));//对齐方式
            item.append(addText_Font_LargeXL(0, goodsHeight, pageInfo));
            item.append(addAlign("LEFT"));

            //虚线
            item.append(add110DottedLine(0, goodsHeight + 45));
            goodsHeight = goodsHeight + 70;

        } else if (index == 1) {//多页显示标题
            item.append(addBold(1));//设置加粗
            item.append(addAlign("LEFT"));//对齐方式
            item.append(addText_Font_LargeXXL(0, headHeight, ORDER));
            // When the first of several pages holds a single row, that row gets 70 dots below it
            // instead of 40.
            goodsHeight = goodsHeight + ((size == 1) ? 70 : 40);
        } else if (index == pages) {
            // The last page of a multi-page list carries the totals, placed the same way as in the
            // single-page case.
            goodsHeight = goodsHeight + 40;

            int _num = sell ? sellNum : refundNum;
            int amount = sell ? sellAmount : refundAmount;
            String favAmount = AppHelper.dividePrice100(amount);
            String payType = AppHelper.getPayText3(sell ? sellPayType : refundPayType);
            String pageInfo = String.format("%s%s%s件 %s%s%s", ORDER, TYPE, _num, TYPE, favAmount, payType);

            item.append(addBold(1));//设置加粗
            item.append(addAlign("RIGHT"));//对齐方式
            item.append(addText_Font_LargeXL(0, goodsHeight, pageInfo));
            item.append(addAlign("LEFT"));

            //虚线
            item.append(add110DottedLine(0, goodsHeight + 45));
            goodsHeight = goodsHeight + 70;
        } else {
            // Middle pages get only a 40-dot bottom margin.
            goodsHeight = goodsHeight + 40;
        }
        // Index 0 holds the drawing commands and index 1 the height that replaces [spec_height].
        String[] result = new String[2];
        result[0] = item.toString();
        result[1] = String.valueOf(goodsHeight);
        return result;
    }

    /**
     * 添加 头部数据
     */
    private void addHeadItem(StringBuilder item) {
        // Without a customer, the name falls back to 客户 and the number and phone stay empty.
        String mName = "客户", mID = "", mPhone = "";
        if (customer != null) {
            // Only page types 1 and 3 show the customer number, in brackets; a number of 0 is
            // printed as (1).
            if (orderPageType.equals("1") || orderPageType.equals("3")) {
                mID = customer.getOc_id() != null ? String.format("(%s)", customer.getOc_id()) : "";
                if (!TextUtils.isEmpty(mID) && TextUtils.equals("(0)", mID)) {
                    mID = "(1)";
                }
            }
            // The alias 散客 is shown as the generic 客户; any other alias is trimmed.
            mName = TextUtils.equals(customer.getAlias(), "散客") ? "客户" : customer.getAlias().trim();
            // A phone made entirely of zeros is treated as no phone.
            mPhone = (!TextUtils.isEmpty(customer.getPhone()) && !"00000000000".equals(customer.getPhone())) ? String.format("客户电话：%s", customer.getPhone()) : "";
        }
        int x = 0;
        try {
            // x places the bracketed number just after the name at 36 dots per GBK byte, so a
            // two-character Chinese name (4 bytes) puts it at 144. If GBK is unavailable, x stays
            // 0.
            x = mName.getBytes("GBK").length * 36;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // These are the header rows: shop name, customer line, phone, column captions, and the
        // rule at 220. That layout is why createGoodsItem reserves 240 dots for the header.
        int y1 = 0, y2 = 95, y3 = 140, y4 = 180, y5 = 220;//Y轴高度
        //添加结算时间
        String orderTimeStr = "";
        // The settlement time is shown only when it is set, and only for page types 1 and 3.
        if (!StringUtils.isEmpty(orderTime)) {
            if (orderPageType.equals("1") || orderPageType.equals("3")) {
                orderTimeStr = String.format("结算时间：%s", orderTime);
            }
        }
        //设置加粗
        item.append(addBold(1));
        //居中对齐
        item.append(addAlign("CENTER"));
        //字体大小
        item.append(addText_Font_LargeXXL(0, y1, shop.getName()));
        //左对齐
        item.append(addAlign("LEFT"));
        //字体大小
        item.append(addText_Font_LargeXXL(0, y2, mName));
        //客户名后的括号编号
        item.append(addText_Font_MiddleXL(x, y2 + 35, mID));
        //取消加粗
        item.append(addBold(0));
        //右对齐
        item.append(addAlign("RIGHT"));
        // The settlement time and the phone share the customer's rows but sit on the right edge.
        item.append(addText_Font_Large(0, y2 + 10, orderTimeStr));
        item.append(addText_Font_Large(0, y3, mPhone));
        //左对齐
        item.append(addAlign("LEFT"));
        // The captions use the same x positions as the rows in createGoodsItem, so a column change
        // must be made in both places.
        if (selectTemp == TemplateModel.TEMPLATE_SKU) {
            item.append(addText_Font_MiddleXL(100, y4, "货号"));
            item.append(addText_Font_MiddleXL(250, y4, "颜色"));
            item.append(addText_Font_MiddleXL(400, y4, "尺码"));
            item.append(addText_Font_MiddleXL(500, y4, "数量"));
            item.append(addText_Font_MiddleXL(600, y4, "单价"));
            //右对齐
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_MiddleXL(0, y4, "小计"));
        } else if (selectTemp == TemplateModel.HALF_TEMPLATE_SKU) {
            item.append(addText_Font_MiddleXL(100, y4, "货号"));
            item.append(addText_Font_MiddleXL(250, y4, "颜色"));
            item.append(addText_Font_MiddleXL(500, y4, "数量"));
            item.append(addText_Font_MiddleXL(600, y4, "单价"));
            //右对齐
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_MiddleXL(0, y4, "小计"));
        } else {
            item.append(addText_Font_MiddleXL(110, y4, "标题"));
            item.append(addText_Font_MiddleXL(290, y4, "货号"));
            item.append(addText_Font_MiddleXL(450, y4, "数量"));
            item.append(addText_Font_MiddleXL(580, y4, "单价"));
            //右对齐
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_MiddleXL(0, y4, "小计"));
        }
        //左对齐
        item.append(addAlign("LEFT"));
        item.append(addLine(0, y5));/*线条*/
    }

    /**
     * 获取打印尾部数据
     */
    private String[] getTailItem() {
        // These locals hold the remarks with their labelled text, so the later emptiness checks
        // see the prefixed strings.
        String sellRemark = !TextUtils.isEmpty(this.sellRemark) ? String.format("销备注：%s", this.sellRemark) : "";
        String refundRemark = !TextUtils.isEmpty(this.refundRemark) ? String.format("退备注：%s", this.refundRemark) : "";

        // Refunds are subtracted by absolute value, so the result is the same whether refundAmount
        // is stored positive or negative; for example, 5000 and -1200 give 3800 before formatting.
        String totalAmount = AppHelper.dividePrice100(sellAmount - Math.abs(refundAmount));
        String factAmount = AppHelper.unifyActualAmount(sellPayType, refundPayType, sellAmount, refundAmount);

        boolean isSanKeUser = false;
        String preCollect = "", lastCollect = "", newCollect = "";

        StringBuilder tail = new StringBuilder();
        // totalHeight tracks the lowest row used so far; the receivable line sits at 0.
        int totalHeight = 0, x1 = 0, y1 = totalHeight;//Y轴高度
        tail.append(addBold(1));
        tail.append(addAlign("RIGHT"));
        tail.append(addText_Font_LargeXL(x1, y1, String.format("应收：%s", totalAmount)));

        //显示实收和欠款
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            // Page types 1 and 3 add the actual amount at 55 and, for customers who are not
            // walk-ins, the arrears block, which leaves totalHeight at 130.
            totalHeight = 55;
            tail.append(addBold(1));
            tail.append(addAlign("RIGHT"));
            tail.append(addText_Font_LargeXL(x1, totalHeight, String.format("实收：%s", factAmount)));

            //散客不显示欠款
            isSanKeUser = customer == null || AppHelper.checkSanKe(customer.getAlias());
            if (!isSanKeUser) {
                newCollect = AppHelper.unifyNewArrears(new_arrears);
                preCollect = AppHelper.unifyPreArrears(pre_arrears);
                lastCollect = AppHelper.unifyTotalArrears(pre_arrears, new_arrears);
                tail.append(addBold(0));
                tail.append(addAlign("LEFT"));
                // Current arrears go on the left at 75, below the actual amount on the right.
                tail.append(addText_Font_Large(x1, totalHeight + 20, String.format("本期欠款：%s", newCollect)));

                // A rule at 120 separates the arrears rows; the previous arrears at 145 on the
                // left share a row with the closing arrears at 130 on the right.
                totalHeight = 130;
                tail.append(addBold(0));
                tail.append(addAlign("LEFT"));
                tail.append(addLine(x1, totalHeight - 10));/*线条*/

                tail.append(addText_Font_Large(x1, totalHeight + 15, String.format("上期欠款：%s", preCollect)));

                tail.append(addAlign("RIGHT"));
                tail.append(addText_Font_LargeXL(x1, totalHeight, String.format("期末欠款：%s", lastCollect)));
            }
        }

        // The rule below the amounts goes 55 dots under the last amount row; for example, 130
        // becomes 175 and the rule sits at 185.
        totalHeight = totalHeight + 45;
        tail.append(addBold(0));
        tail.append(addAlign("LEFT"));
        tail.append(addLine(x1, totalHeight + 10));/*线条*/

        boolean isEmpty = TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark);

        // With no remarks, a fixed greeting is printed instead.
        if (isEmpty) {
            totalHeight = totalHeight + 35;
            tail.append(addText_Font_MiddleXL(x1, totalHeight, "备注：欢迎光临！"));
        } else {

            if (!TextUtils.isEmpty(sellRemark)) {
                //每行显示 25个汉字（800）
                int line = AppHelper.getPageSize(sellRemark, 800, 16);
                // Each remark line is a 25-character slice from j*25 to (j+1)*25, with the last
                // line taking the rest. The count from getPageSize must not exceed what these
                // slices cover, because substring past the end throws.
                for (int j = 0; j < line; j++) {
                    totalHeight = totalHeight + 35;
                    if (j == line - 1) {
                        tail.append(addText_Font_MiddleXL(x1, totalHeight, sellRemark.substring(j * 25)));
                    } else {
                        tail.append(addText_Font_MiddleXL(x1, totalHeight, sellRemark.substring(j * 25, (j + 1) * 25)));
                    }
                }
            }

            // The refund remark continues below the sell remark, 35 dots per line.
            if (!TextUtils.isEmpty(refundRemark)) {
                //每行显示 25个汉字（800）
                int line = AppHelper.getPageSize(refundRemark, 800, 16);
                for (int j = 0; j < line; j++) {
                    totalHeight = totalHeight + 35;
                    if (j == line - 1) {
                        tail.append(addText_Font_MiddleXL(x1, totalHeight, refundRemark.substring(j * 25)));
                    } else {
                        tail.append(addText_Font_MiddleXL(x1, totalHeight, refundRemark.substring(j * 25, (j + 1) * 25)));
                    }
                }
            }
        }
        String operator = String.format("开单人：%s", AppHelper.unifyOperator());
        String printTime = String.format("打印时间：%s", TimeUtils.getNowString());

        // The operator and the print time share one row, left and right.
        totalHeight = totalHeight + 45;
        tail.append(addAlign("LEFT"));
        tail.append(addText_Font_Large(x1, totalHeight, operator));
        tail.append(addAlign("RIGHT"));
        tail.append(addText_Font_Large(x1, totalHeight, printTime));

        // Numbers of 11 or more characters get spaces after the third and seventh characters, so
        // 12345678901 becomes 123 4567 8901. The second index is 8 because the first space has
        // already shifted the text.
        StringBuilder mobile = new StringBuilder(shop.getMobile());
        if (mobile.length() >= 11) {
            mobile.insert(3, " ").insert(8, " ");
        }
        String phone = String.format("档口电话：%s", mobile);
        totalHeight = totalHeight + 35;
        tail.append(addAlign("LEFT"));
        tail.append(addText_Font_Large(x1, totalHeight, phone));
        tail.append(addAlign("RIGHT"));
        //系统版本
        tail.append(addText_Font_Large(x1, totalHeight, String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
        tail.append(addAlign("LEFT"));
        String addr = String.format("档口地址：%s", shop.getAddress());
        // The address wraps like the remarks, 25 characters per line and 35 dots apart.
        int lines = AppHelper.getPageSize(addr, 800, 16);
        for (int m = 0; m < lines; m++) {
            totalHeight = totalHeight + 35;
            if (m == lines - 1) {
                tail.append(addText_Font_Large(x1, totalHeight, addr.substring(m * 25)));
            } else {
                tail.append(addText_Font_Large(x1, totalHeight, addr.substring(m * 25, (m + 1) * 25)));
            }
        }

        // The QR block starts 45 dots below the last address line.
        int start;
        //二维码
        if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0) {
            //底部二维码显示
            start = totalHeight + 45;
            tail.append(addBold(1));
            tail.append(addAlign("LEFT"));
            // Up to three codes sit side by side with QR images at x 40, 305 and 575, each 35 dots
            // below its title; codes past the third are not drawn.
            for (int index = 0; index < shop.getCode().size(); index++) {
                ShopBean.CodeBean bean = shop.getCode().get(index);
                String level = AppHelper.unifyQRLevel(bean.getCode_link());
                switch (index) {
                    case 0:
                        tail.append(addText_Font_MiddleXL(70, start, bean.getTitle()));
                        tail.append(addQRCode(40, start + 35, 6, level, bean.getCode_link()));
                        break;
                    case 1:
                        tail.append(addText_Font_MiddleXL(330, start, bean.getTitle()));
                        tail.append(addQRCode(305, start + 35, 6, level, bean.getCode_link()));
                        break;
                    case 2:
                        tail.append(addText_Font_MiddleXL(600, start, bean.getTitle()));
                        tail.append(addQRCode(575, start + 35, 6, level, bean.getCode_link()));
                        break;
                }
            }
            // The QR block reserves 220 dots below the titles' row.
            totalHeight = start + 220;
        }
        //银行卡信息
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            tail.append(addBold(0));
            tail.append(addAlign("LEFT"));
            // Each bank account takes one 35-dot row below the QR codes or the address.
            for (ShopBean.BankBean bankBean : shop.getBank()) {
                totalHeight = totalHeight + 35;
                tail.append(addText_Font_Large(x1, totalHeight, String.format("%s：%s %s", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount())));
            }
        }
        // An 80-dot bottom margin is added to the height that replaces [spec_height].
        totalHeight = totalHeight + 80;
        String[] result = new String[2];
        result[0] = tail.toString();
        result[1] = String.valueOf(totalHeight);
        return result;
    }
}

/*
 * Turns a sale order, a return order or both into pages of TSPL printer commands (TEXT, BAR, BOX,
 * QRCODE) and sends each page through HPRTPrinterHelper.PrintData. print packs its arguments into
 * a PrintClosure and hands it to AsyncAspect, whose run calls printAroundBody. printAroundBody
 * picks a template by the temp code, fills the order-level placeholders, and passes the result to
 * one of four hand* builders that split goods rows into pages. The SPU builders group goods by
 * item number and price, while the SKU builders lay out each item as a colour-by-size grid through
 * getSkuGoodsItem and getItemColors. The new-template builders draw their own head, goods box and
 * tail with getHead, getSpuCenter or getSkuCenter, and getTail. All of them read the shop,
 * orderBean and transactionBean fields inherited from OrderPrinter, and the outcome goes back to
 * the callback through mHandler.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.aop.AsyncAspect;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HYOrderPrinter extends OrderPrinter {

    /**
     * Static join point for print(int, PrintCallback), set once by the static initializer; print
     * uses it to build a join point for each call.
     */
    private static JoinPoint.StaticPart printStaticPart;

    /**
     * Goods rows per page in the older SPU layout of handOrderSpu. Rows start at y 247 and step 50
     * dots, so the 17th row sits at 247 + 16 × 50 = 1047.
     */
    private final int MAX_GOODS_LINE = 17;
    /**
     * Size columns in one grid block of a SKU row. Keys 2 to 7 of a row hold one block, so an item
     * with 7 to 12 sizes is printed as two blocks, each with its own header.
     */
    private final int MAX_SIZE_NUM = 6;

    /**
     * Handler returned by PrintHelper.getMainHandler. The toast and both callback results are
     * posted to it rather than called directly from printAroundBody.
     */
    private Handler mHandler;

    static {
        // Runs when the class loads, so printStaticPart is already set the first time print builds
        // a join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HYOrderPrinter.java", HYOrderPrinter.class);
        printStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print", "com.zalbenor.business.bluetooth.printer.hanyin.HYOrderPrinter",
                        "int:com.zalbenor.business.bluetooth.printer.base.IPrinter$PrintCallback", "temp:callback", "", "void"), 63);
    }

    /**
     * The constructor is package-private, so only code in this package creates instances. The
     * handler is fetched once and shared by every print call on the instance.
     */
    HYOrderPrinter(MachineBean machineBean) {
        super(machineBean);
        mHandler = PrintHelper.getMainHandler();
    }

    /**
     * Body of print. Any exception is caught and reported through onfailed on the handler,
     * including a null shop field, a missing order or an encoding failure. An empty template shows
     * a toast and reports onfailed. Pages already sent stay printed when a
     * later page fails.
     */
    static final void printAroundBody(HYOrderPrinter printer, int temp, IPrinter.PrintCallback callback, JoinPoint point) {
        try {
            String template;
            // Only TEMPLATE_SKU loads the SKU order template, and both new codes share the new
            // template. Every other code, TEMPLATE_SPU included, falls back to the SPU order
            // template.
            if (temp == TemplateModel.TEMPLATE_SKU) {
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_ORDER_SKU);
            } else if (temp == TemplateModel.NEW_TEMPLATE_SPU || temp == TemplateModel.NEW_TEMPLATE_SKU) {
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_NEW);
            } else {
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_ORDER_SPU);
            }
            // Returns before any page is built or sent. The toast and the failure callback are
            // posted to the handler, not run in this method.
            if (StringUtils.isEmpty(template)) {
                printer.mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
                if (callback != null) {
                    printer.mHandler.post(callback::onfailed);
                }
                return;
            }
            String shopName = printer.shop.getName();
            String vString = String.format("示例助手%s", AppUtils.getAppVersionName());
            String phone = printer.shop.getMobile() != null ? printer.shop.getMobile() : "";

            // isSale holds only for order_type 0, since 0 + 1 == 1. It reads printer.orderDetail
            // and chooses the sale or return marker for [type]. Further down, order_type 1 (1 + 1
            // == 2) is the case that puts a minus on the totals.
            boolean isSale = printer.orderDetail.getOrder().getOrder_type() + 1 == 1;
            boolean hasCustomer;
            // The sale order is used when present, otherwise the return order. If neither is set,
            // order is null, the next line throws, and the catch reports onfailed.
            OrderDetailBean order = printer.orderBean.getSale_order() == null ?
                    printer.orderBean.getReturn_order() : printer.orderBean.getSale_order();
            hasCustomer = order.getOrder().getBuyer_id() > 0;
            // Previous and total arrears have three outcomes. No buyer (buyer_id 0 or less) prints
            // the no-value text. A buyer with no transactionBean prints the fetch-failed text.
            // Otherwise the formatted amount is printed. New arrears instead falls back to a
            // formatted 0 in both fallback cases.
            String preArrears = hasCustomer ? (printer.transactionBean == null ? "获取失败"
                    : String.format("%s", AppHelper.formPrice(printer.transactionBean.getPre_arrears(), false))) : "无";
            String newArrears = AppHelper.formPrice(hasCustomer && printer.transactionBean != null ?
                    printer.transactionBean.getNew_arrears() : 0, false);
            String totalArrears = hasCustomer ? (printer.transactionBean == null ? "获取失败" :
                    String.format("%s", AppHelper.formPrice(printer.transactionBean.getTotal_arrears(), false))) : "无";
            // machine_order_sn is preferred, and order_sn is used only when machine_order_sn is
            // null or empty.
            String orderSn = order.getOrder().getMachine_order_sn();
            orderSn = StringUtils.isEmpty(orderSn) ? order.getOrder().getOrder_sn() : orderSn;
            String orderTime = AppHelper.formTime4(order.getOrder().getOrder_time());
            // No buyer name prints the no-value text. A buyer name equal to the order phone prints
            // once. Otherwise the name and the phone are joined by a double dash.
            String customer = StringUtils.isEmpty(order.getOrder().getBuyer_user()) ? "无" :
                    order.getOrder().getBuyer_user().equals(order.getOrder().getPhone()) ?
                            order.getOrder().getBuyer_user() :
                            String.format("%s——%s", order.getOrder().getBuyer_user(),
                                    order.getOrder().getPhone());
            int amount = order.getOrder().getAmount();
            // Payment type 4 prints a real-pay of 0, while [total_amount] still shows the full
            // order amount.
            int realAmount = order.getOrder().getPayment_type() == 4 ? 0 : order.getOrder().getAmount();
            String remark = StringUtils.isEmpty(order.getOrder().getRemark()) ? "无" : order.getOrder().getRemark();
            // Remarks longer than 20 characters spill onto a second line capped at 16 more
            // characters. A 40-character remark gives characters 0–19 on the first line, and 20–35
            // followed by three dots on the second. A 30-character remark gives 0–19 and 20–29
            // with no dots.
            String remark1, remark2;
            if (remark.length() > 20) {
                if (remark.length() > 36) {
                    remark2 = remark.substring(20, 36) + "...";
                } else {
                    remark2 = remark.substring(20);
                }
                remark1 = remark.substring(0, 20);
            } else {
                remark2 = "";
                remark1 = remark;
            }
            // Only the first entry of the shop's code list and of its bank list is used here. A
            // null or empty list yields empty text, and an empty QR link also triggers the QRCODE
            // stripping below.
            String qrCodeStr = printer.shop.getCode() == null || printer.shop.getCode().size() <= 0 ?
                    "" : printer.shop.getCode().get(0).getCode_link();
            String bankName = printer.shop.getBank() != null && printer.shop.getBank().size() > 0 ?
                    String.format("%s : ", printer.shop.getBank().get(0).getBank_name()) : "";
            String username = printer.shop.getBank() != null && printer.shop.getBank().size() > 0 ?
                    String.format("%s : ", printer.shop.getBank().get(0).getUsername()) : "";
            String account = printer.shop.getBank() != null && printer.shop.getBank().size() > 0 ?
                    printer.shop.getBank().get(0).getAccount() : "";
            // Bank name, holder and account are concatenated, with the first two each followed by
            // " : ". With no bank entry all three are empty and [bank] is blank.
            String bankAccount = String.format("%s%s%s", bankName, username, account);

            // Widths are counted in GBK bytes: a Chinese character takes two bytes and an ASCII
            // character one. The positions below assume 24 dots per byte for double-size text and
            // 12 for normal text.
            int shopNameLen = shopName.getBytes("GBK").length;
            int versionLen = vString.getBytes("GBK").length;

            // [phone_x] puts the phone just after the double-size shop name, so an 8-byte name
            // gives 30 + 8 × 24 = 222. [ver_x] makes the version end near x 690, so a 20-byte
            // version string starts at 690 − 240 = 450. [total_amount] and [real_pay] get a minus
            // only for order_type 1 with a positive value.
            String content = template.replace("[shop_name]", " " + shopName)
                    .replace("[phone_x]", String.valueOf(30 + shopNameLen * 24))
                    .replace("[phone]", " " + String.format("(%s)", phone))
                    .replace("[address]", printer.shop.getAddress())
                    .replace("[type]", isSale ? " 销" : " 退")
                    .replace("[order_sn]", orderSn)
                    .replace("[order_time]", orderTime)
                    .replace("[customer]", customer)
                    .replace("[remark]", remark1)
                    .replace("[remark2]", remark2)
                    .replace("[before_debt]", preArrears)
                    .replace("[new_debt]", String.format("%s", newArrears))
                    .replace("[total_debt]", totalArrears)
                    .replace("[total_amount]", String.format("%s%s", amount > 0 && order.getOrder().getOrder_type() + 1 == 2 ? "-" : "", AppHelper.formPrice(amount, false)))
                    .replace("[customer_pay]", printer.transactionBean == null ? "无" :
                            String.format("%s", AppHelper.formPrice(printer.transactionBean.getRepayment())))
                    .replace("[shop_pay]", "无")
                    .replace("[real_pay]", String.format("%s%s", realAmount <= 0 || order.getOrder().getOrder_type() + 1 != 2 ? "" : "-", AppHelper.formPrice(realAmount, false)))
                    .replace("[qr_code]", qrCodeStr)
                    .replace("[bank]", bankAccount)
                    .replace("[ver_x]", String.valueOf(690 - versionLen * 12))
                    .replace("[version]", vString);
            // With no QR link only the QRCODE keyword is removed. The rest of that command line
            // stays in the content.
            if (TextUtils.isEmpty(qrCodeStr)) {
                content = content.replace("QRCODE", "");
            }
            // For the two older templates, sale pages go into the list before return pages. Each
            // order gets its own totals through getCommonContent, and its isSale flag is again
            // order_type 0.
            List<String> list = new ArrayList<>();
            if (printer.orderBean.getSale_order() != null) {
                if (temp == TemplateModel.TEMPLATE_SKU) {
                    printer.handOrderSku(list, content,
                            printer.orderBean.getSale_order().getOrder().getOrder_type() + 1 == 1,
                            printer.orderBean.getSale_order());
                } else if (temp == TemplateModel.TEMPLATE_SPU) {
                    printer.handOrderSpu(list, content,
                            printer.orderBean.getSale_order().getOrder().getOrder_type() + 1 == 1,
                            printer.orderBean.getSale_order());
                }
            }
            if (printer.orderBean.getReturn_order() != null) {
                if (temp == TemplateModel.TEMPLATE_SKU) {
                    printer.handOrderSku(list, content, printer.orderBean.getReturn_order().getOrder().getOrder_type() + 1 == 1,
                            printer.orderBean.getReturn_order());
                } else if (temp == TemplateModel.TEMPLATE_SPU) {
                    printer.handOrderSpu(list, content, printer.orderBean.getReturn_order().getOrder().getOrder_type() + 1 == 1,
                            printer.orderBean.getReturn_order());
                }
            }
            // The new builders receive the raw template, not content, so the placeholders filled
            // above never reach their pages; they fill head, goods box and tail themselves.
            // Reversing the list puts the last-built page at the front.
            if (temp == TemplateModel.NEW_TEMPLATE_SKU) {
                printer.handOrderNewSku(list, template, printer.orderBean.getSale_order(), printer.orderBean.getReturn_order());
                Collections.reverse(list);
            }
            if (temp == TemplateModel.NEW_TEMPLATE_SPU) {
                printer.handOrderNewSpu(list, template, printer.orderBean.getSale_order(), printer.orderBean.getReturn_order());
                Collections.reverse(list);
            }

            // If no builder matched temp, or the only order had no goods, the list is empty. Then
            // nothing is sent and onsucess is still posted.
            int length = list.size();
            for (int i = 0; i < length; i++) {
                String page = String.format("%s/%s", i + 1, length);
                // SPU and SKU numbering counts down so each page keeps its build position: three
                // pages go out labelled 3/3, 2/3, 1/3.
                if (temp == TemplateModel.NEW_TEMPLATE_SPU || temp == TemplateModel.NEW_TEMPLATE_SKU) {
                    page = String.format("%s/%s", length - i, length);
                }
                // "1/3" is 3 bytes at 12 dots, so [page_x] is 450 - 18 = 432.
                int pageLen = page.getBytes("GBK").length;
                // Version and page placeholders are filled per page because pages from the new
                // builders still carry them. On the older pages the version was already replaced
                // at the content stage.
                String data = list.get(i)
                        .replace("[ver_x]", String.valueOf(690 - versionLen * 12))
                        .replace("[version]", vString)
                        .replace("[page_x]", String.valueOf(450 - pageLen * 6))
                        .replace("[page]", page);
                HPRTPrinterHelper.PrintData(data);
            }
            // Success is posted only after every page has gone through PrintData without an
            // exception.
            if (callback != null) printer.mHandler.post(callback::onsucess);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) printer.mHandler.post(callback::onfailed);
        }
    }

    // The body runs asynchronously through AsyncAspect.
    @Override
    public void print(int temp, IPrinter.PrintCallback callback) {
        try {
            // The join point records this as both the executing object and the target. The int
            // argument is boxed because AspectJ passes arguments as Objects.
            JoinPoint point = Factory.makeJP(printStaticPart, this, this, Conversions.intObject(temp), callback);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The order printer, boxed temp, callback, join point is exactly what PrintClosure.run
            // reads back by index, so both places must change together.
            Object[] args = {this, Conversions.intObject(temp), callback, point};
            // The linked closure is what AsyncAspect.doAsyncMethod runs in place of calling
            // printAroundBody directly.
            aspect.doAsyncMethod(new PrintClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, propagates unchanged and
            // unwrapped, because rethrow passes it around the checked-exception rules.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds new-template SPU pages with sale and return rows on the same pages. Sale rows come
     * first, and items1 holds them, so any index at or past items1.size() is a return row. Page
     * splitting depends on the total row count: up to 16 rows, 17 to 40 rows, or 41 and more.
     */
    private void handOrderNewSpu(List<String> list, String template, OrderDetailBean order,
                                 OrderDetailBean oder2) throws UnsupportedEncodingException {
        // Head and box titles come from the sale order when there is one, otherwise from the
        // return order.
        OrderDetailBean newOrder = order == null ? oder2 : order;
        List<SparseArray<String>> items1 = null;
        List<SparseArray<String>> items = new ArrayList<>();
        if (order != null) {
            items1 = getSpuGoodsItem(order.getDetail());
            items.addAll(items1);
        }
        if (oder2 != null) items.addAll(getSpuGoodsItem(oder2.getDetail()));
        int length = items.size();
        StringBuilder goods = new StringBuilder();
        // Up to 16 rows fit one page that holds the head, a goods box from 184 to 1034 and the
        // tail. Rows start at 247 and step 50, so row 16 sits at 997.
        if (length <= 16) {
            String content = template;
            for (int i = 0; i < length; i++) {
                // Head and box are filled only when the first row is reached. With no items at
                // all, goods stays empty and no page is added.
                if (i == 0) {
                    content = content.replace("[head]", getHead(newOrder))
                            .replace("[content]", getSpuCenter(184, 1034, newOrder));
                }
                SparseArray<String> item = items.get(i);
                String no = item.get(1);
                String itemCount = item.get(2);
                String price = item.get(3);
                String amount = item.get(4);
                // items1 is null when there is no sale order, so every row then gets a minus on
                // its amount.
                amount = String.format("%s%s", items1 == null || i >= items1.size() ? "-" : "", amount);

                // Each cell is centred between the box's vertical bars by subtracting 6 dots per
                // GBK byte from the column centre. The centres are 185 for 80–290, 335 for
                // 290–380, 455 for 380–530 and 635 for 530–740. A 4-byte item number starts at 185
                // − 24 = 161.
                int noLen = no.getBytes("GBK").length;
                int countLen = itemCount.getBytes("GBK").length;
                int priceLen = price.getBytes("GBK").length;
                int amountLen = amount.getBytes("GBK").length;

                int y = 247 + i % 16 * 50;
                // Row numbers from 10 upward (i > 8) start at 38 instead of 44, shifting the
                // two-digit number left to keep it centred in the first column.
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, y, i + 1));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 185 - noLen * 6, y, no));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 335 - countLen * 6, y, itemCount));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 455 - priceLen * 6, y, price));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 635 - amountLen * 6, y, amount));
            }
            if (goods.length() > 0) {
                content = content.replace("[tail]", getTail(order, oder2)).replace("[goods]", goods.toString());
                list.add(content);
            }
        } else if (length < 41) {
            String content = template;
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    content = content.replace("[head]", getHead(newOrder))
                            .replace("[content]", getSpuCenter(184, 1334, newOrder));
                }
                // At row 22 the first 22 rows are flushed as the head page. Because y depends on
                // list.size(), only rows on that first page keep the 247 offset.
                if (i % 22 == 0) {
                    if (goods.length() > 0) {
                        String tem = content.replace("[goods]", goods.toString());
                        list.add(tem);
                        goods = new StringBuilder();
                    }
                }
                SparseArray<String> item = items.get(i);
                String no = item.get(1);
                String itemCount = item.get(2);
                String price = item.get(3);
                String amount = item.get(4);
                amount = String.format("%s%s", items1 == null || i >= items1.size() ? "-" : "", amount);

                int noLen = no.getBytes("GBK").length;
                int countLen = itemCount.getBytes("GBK").length;
                int priceLen = price.getBytes("GBK").length;
                int amountLen = amount.getBytes("GBK").length;

                int y = list.size() == 0 ? 247 + i % 22 * 50 : 147 + i % 22 * 50;
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, y, i + 1));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 185 - noLen * 6, y, no));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 335 - countLen * 6, y, itemCount));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 455 - priceLen * 6, y, price));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 635 - amountLen * 6, y, amount));
            }
            // With 17 to 22 rows everything fits on the head page, so the tail gets a page of its
            // own with an empty box from 84 to 1034. With 23 to 40 rows, the leftover rows share
            // the tail page.
            if (length < 23) {
                String tem = content.replace("[goods]", goods.toString());
                list.add(tem);
                tem = template.replace("[content]", getSpuCenter(84, 1034, newOrder))
                        .replace("[tail]", getTail(order, oder2));
                list.add(tem);
            } else {
                if (goods.length() > 0) {
                    String tem = template.replace("[content]", getSpuCenter(84, 1034, newOrder))
                            .replace("[tail]", getTail(order, oder2))
                            .replace("[goods]", goods.toString());
                    list.add(tem);
                }
            }
        } else {
            // For 41 rows or more, the head page takes 22 rows and each later page 24. sn is the
            // slot on the current page: i % 22 up to row 26, then (i − 22) % 24. Both formulas
            // agree for rows 22–26 (slots 0–4), so row 46 opens the third page. count tracks the
            // rows on the last open page.
            int count = 0;
            String content = template;
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    content = content.replace("[head]", getHead(newOrder))
                            .replace("[content]", getSpuCenter(184, 1334, newOrder));
                }
                int sn = 0;
                if (i > 26) {
                    sn = (i - 22) % 24;
                } else {
                    sn = i % 22;
                }
                // A page is flushed when the slot returns to 0. The first flush keeps the head
                // content, and later flushes use the raw template with a full-height box from 84
                // to 1334.
                if (sn == 0 && goods.length() > 0 && list.size() == 0) {
                    String cs = content.replace("[goods]", goods.toString());
                    list.add(cs);
                    goods = new StringBuilder();
                } else if (sn == 0 && goods.length() > 0 && list.size() > 0) {
                    String cs = template.replace("[goods]", goods.toString())
                            .replace("[content]", getSpuCenter(84, 1334, newOrder));
                    goods = new StringBuilder();
                    list.add(cs);
                }
                if (sn == 0) count = 0;
                SparseArray<String> item = items.get(i);
                String no = item.get(1);
                String itemCount = item.get(2);
                String price = item.get(3);
                String amount = item.get(4);
                amount = String.format("%s%s", items1 == null || i >= items1.size() ? "-" : "", amount);

                int noLen = no.getBytes("GBK").length;
                int countLen = itemCount.getBytes("GBK").length;
                int priceLen = price.getBytes("GBK").length;
                int amountLen = amount.getBytes("GBK").length;

                int y = list.size() == 0 ? 247 + sn * 50 : 147 + sn * 50;
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, y, i + 1));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 185 - noLen * 6, y, no));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 335 - countLen * 6, y, itemCount));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 455 - priceLen * 6, y, price));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 635 - amountLen * 6, y, amount));

                count++;
            }
            // The box ending at 1034 holds 18 rows above the tail: 147 + 17 × 50 = 997. More
            // leftover rows get their own full page, and the tail follows on a separate page. For
            // example, 50 rows leave rows 46–49, count 4, which share the tail page.
            if (count > 18) {
                String tem = template.replace("[goods]", goods.toString())
                        .replace("[content]", getSpuCenter(84, 1334, newOrder));
                list.add(tem);

                tem = template.replace("[content]", getSpuCenter(84, 1034, newOrder))
                        .replace("[tail]", getTail(order, oder2));
                list.add(tem);
            } else {
                if (goods.length() > 0) {
                    String tem = template.replace("[content]", getSpuCenter(84, 1034, newOrder))
                            .replace("[tail]", getTail(order, oder2))
                            .replace("[goods]", goods.toString());
                    list.add(tem);
                }
            }
        }
    }

    /**
     * Older SPU layout for a single order. Every page repeats the same content with that order's
     * totals, and rows are split every MAX_GOODS_LINE. Return amounts get a minus, and no row
     * numbers are printed.
     */
    private void handOrderSpu(List<String> list, String template,
                              final boolean isSale, OrderDetailBean order) throws UnsupportedEncodingException {
        String content = getCommonContent(template, order, isSale);
        List<SparseArray<String>> items = getSpuGoodsItem(order.getDetail());
        int length = items.size();
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Slot 0 on any row after the first flushes the full page before it, so 35 rows give
            // pages of 17, 17 and 1.
            int sn = i % MAX_GOODS_LINE;
            if (sn == 0 && goods.length() > 0) {
                String tem = content.replace("[goods]", goods.toString());
                list.add(tem);
                goods = new StringBuilder();
            }
            SparseArray<String> item = items.get(i);
            String no = item.get(1);
            String itemCount = item.get(2);
            String price = item.get(3);
            String amount = item.get(4);
            amount = String.format("%s%s", isSale ? "" : "-", amount);

            int noLen = no.getBytes("GBK").length;
            int countLen = itemCount.getBytes("GBK").length;
            int priceLen = price.getBytes("GBK").length;
            int amountLen = amount.getBytes("GBK").length;

            int y = 247 + sn * 50;
            goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 185 - noLen * 6, y, no));
            goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 335 - countLen * 6, y, itemCount));
            goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 455 - priceLen * 6, y, price));
            goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 635 - amountLen * 6, y, amount));
        }
        // The last partial page is added here. An order without goods adds no page at all.
        if (goods.length() > 0) {
            String tem = content.replace("[goods]", goods.toString());
            list.add(tem);
        }
    }

    /**
     * Builds new-template SKU pages with sale and return rows mixed. Rows from getSkuGoodsItem are
     * either one-cell title rows or ten-cell grid rows, and the index compared with items1 tells
     * which order a row belongs to. The page limits are up to 17 rows, 18 to 41 rows, or 42 and
     * more.
     */
    private void handOrderNewSku(List<String> list, String template, OrderDetailBean order,
                                 OrderDetailBean oder2) throws UnsupportedEncodingException {
        String content = template;
        OrderDetailBean newOrder = order == null ? oder2 : order;
        List<SparseArray<String>> items1 = null;
        List<SparseArray<String>> items = new ArrayList<>();
        if (order != null) {
            items1 = getSkuGoodsItem(order.getDetail());
            items.addAll(items1);
        }
        if (oder2 != null) items.addAll(getSkuGoodsItem(oder2.getDetail()));
        int length = items.size();
        StringBuilder goods = new StringBuilder();
        if (length <= 17) {
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    content = content.replace("[head]", getHead(newOrder))
                            .replace("[content]", getSkuCenter(184, 1034, newOrder));
                }
                int sn = i % 17;
                SparseArray<String> item = items.get(i);
                // Rows sit 13 dots below a bar. The SKU box has no label row, so the first row is
                // at 184 + 13 = 197, one row higher than the SPU layout's 247.
                int y = 197 + sn * 50;
                // Title rows get the sale or return marker appended. Grid rows place colour, six
                // size cells, quantity, price and amount at fixed x positions. Rows of any other
                // size print nothing but still take a slot.
                if (item.size() == 1) {
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", 38, y, item.get(0),
                            items1 == null || i >= items1.size() ? "退" : "销"));
                } else if (item.size() == 10) {
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 30, y, item.get(1)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 130, y, item.get(2)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 180, y, item.get(3)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 250, y, item.get(4)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 310, y, item.get(5)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 370, y, item.get(6)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 430, y, item.get(7)));
                    // Only return grid rows get a minus on the quantity. Header rows, whose
                    // quantity cell holds the quantity label, stay unsigned.
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", 490, y,
                            item.get(8).equals("数量") || items1 != null && i < items1.size() ? "" : "-", item.get(8)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 550, y, item.get(9)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 640, y, item.get(10)));
                }
            }
            if (goods.length() > 0) {
                content = content.replace("[tail]", getTail(order, oder2))
                        .replace("[goods]", goods.toString());
                list.add(content);
            }
        } else if (length < 42) {
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    content = content.replace("[head]", getHead(newOrder))
                            .replace("[content]", getSkuCenter(184, 1334, newOrder));
                }
                int sn = i % 23;
                if (sn == 0 && goods.length() > 0) {
                    String tem = content.replace("[goods]", goods.toString());
                    list.add(tem);
                    goods = new StringBuilder();
                }
                SparseArray<String> item = items.get(i);
                int y = list.size() == 0 ? 197 + sn * 50 : 97 + sn * 50;
                if (item.size() == 1) {
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", 38, y, item.get(0),
                            items1 == null || i >= items1.size() ? "退" : "销"));
                } else if (item.size() == 10) {
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 30, y, item.get(1)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 130, y, item.get(2)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 180, y, item.get(3)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 250, y, item.get(4)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 310, y, item.get(5)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 370, y, item.get(6)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 430, y, item.get(7)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", 490, y,
                            item.get(8).equals("数量") || items1 != null && i < items1.size() ? "" : "-", item.get(8)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 550, y, item.get(9)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 640, y, item.get(10)));
                }
            }
            // With 18 to 23 rows everything sits on the head page, and the tail gets a page of its
            // own with an empty box from 84 to 1034.
            if (length < 24) {
                String tem = content.replace("[goods]", goods.toString());
                list.add(tem);
                tem = template.replace("[content]", getSkuCenter(84, 1034, newOrder))
                        .replace("[tail]", getTail(order, oder2));
                list.add(tem);
            } else {
                if (goods.length() > 0) {
                    String tem = template.replace("[content]", getSkuCenter(84, 1034, newOrder))
                            .replace("[tail]", getTail(order, oder2))
                            .replace("[goods]", goods.toString());
                    list.add(tem);
                }
            }
        } else {
            // For 42 rows or more, the head page takes 23 rows and each later page 25. i % 23 and
            // (i − 23) % 25 agree for rows 23–26 (slots 0–3), so row 48 opens the third page.
            int count = 0;
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    content = content.replace("[head]", getHead(newOrder))
                            .replace("[content]", getSkuCenter(184, 1334, newOrder));
                }
                int sn = 0;
                if (i > 26) {
                    sn = (i - 23) % 25;
                } else {
                    sn = i % 23;
                }
                if (sn == 0 && goods.length() > 0 && list.size() == 0) {
                    String cs = content.replace("[goods]", goods.toString());
                    list.add(cs);
                    goods = new StringBuilder();
                } else if (sn == 0 && goods.length() > 0 && list.size() > 0) {
                    String cs = template.replace("[goods]", goods.toString())
                            .replace("[content]", getSkuCenter(84, 1334, newOrder));
                    goods = new StringBuilder();
                    list.add(cs);
                }
                if (sn == 0) count = 0;
                SparseArray<String> item = items.get(i);

                int y = list.size() == 0 ? 197 + sn * 50 : 97 + sn * 50;
                if (item.size() == 1) {
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", 38, y, item.get(0),
                            items1 == null || i >= items1.size() ? "退" : "销"));
                } else if (item.size() == 10) {
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 30, y, item.get(1)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 130, y, item.get(2)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 180, y, item.get(3)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 250, y, item.get(4)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 310, y, item.get(5)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 370, y, item.get(6)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 430, y, item.get(7)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", 490, y,
                            item.get(8).equals("数量") || items1 != null && i < items1.size() ? "" : "-", item.get(8)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 550, y, item.get(9)));
                    goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 640, y, item.get(10)));
                }
                count++;
            }

            // The box ending at 1034 holds 19 rows starting at 97, the last at 997. More leftover
            // rows get their own page, and the tail is printed alone after it.
            if (count > 19) {
                String tem = template.replace("[goods]", goods.toString())
                        .replace("[content]", getSkuCenter(84, 1334, newOrder));
                list.add(tem);

                tem = template.replace("[content]", getSkuCenter(84, 1034, newOrder))
                        .replace("[tail]", getTail(order, oder2));
                list.add(tem);
            } else {
                if (goods.length() > 0) {
                    String tem = template.replace("[content]", getSkuCenter(84, 1034, newOrder))
                            .replace("[tail]", getTail(order, oder2))
                            .replace("[goods]", goods.toString());
                    list.add(tem);
                }
            }
        }
    }

    /**
     * Older SKU layout for a single order. Pages hold 18 rows, and each page repeats that order's
     * totals from getCommonContent. Title rows print without a marker, quantities are unsigned,
     * and grid cells sit at fixed x positions from 80 to 630.
     */
    private void handOrderSku(List<String> list, String template,
                              final boolean isSale, OrderDetailBean order) throws UnsupportedEncodingException {
        String content = getCommonContent(template, order, isSale);
        List<SparseArray<String>> items = getSkuGoodsItem(order.getDetail());
        int length = items.size();
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // A 40-row order gives pages of 18, 18 and 4.
            int sn = i % 18;
            if (sn == 0 && goods.length() > 0) {
                String tem = content.replace("[goods]", goods.toString());
                list.add(tem);
                goods = new StringBuilder();
            }
            SparseArray<String> item = items.get(i);
            int y = 197 + sn * 50;
            if (item.size() == 1) {
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 38, y, item.get(0)));
            } else if (item.size() == 10) {
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 80, y, item.get(1)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 180, y, item.get(2)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 240, y, item.get(3)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 300, y, item.get(4)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 360, y, item.get(5)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 420, y, item.get(6)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 480, y, item.get(7)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 540, y, item.get(8)));
                goods.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 630, y, item.get(9)));
            }
        }
        if (goods.length() > 0) {
            String tem = content.replace("[goods]", goods.toString());
            list.add(tem);
        }
    }

    /**
     * Fills the per-order totals: summed quantity, original total, discount, the payment line and
     * the order's oc_id_str. The payment line and the sort code are placed so their text ends at x
     * 740.
     */
    private String getCommonContent(String template, OrderDetailBean order, boolean isSale) throws UnsupportedEncodingException {
        List<OrderGoodsBean> items = order.getDetail();
        int totalNum = 0;
        BigDecimal totalPrice = new BigDecimal(0);
        BigDecimal originalPrice = new BigDecimal(0);
        for (int i = 0, l = items.size(); i < l; i++) {
            OrderGoodsBean item = items.get(i);
            totalNum += item.getNum();
            // Each line is price × quantity / 100, rounded half-down to two decimals before it is
            // added. Price 1999 with quantity 3 gives 59.97.
            BigDecimal itemPrice = new BigDecimal(item.getPrice())
                    .multiply(new BigDecimal(item.getNum()))
                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal itemOriginalPrice = new BigDecimal(item.getOriginal_price())
                    .multiply(new BigDecimal(item.getNum()))
                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            totalPrice = totalPrice.add(itemPrice);
            originalPrice = originalPrice.add(itemOriginalPrice);
        }
        // Payment types 2, 1, 3 and 5 pick their own labels. Any other type, 4 included, prints
        // the arrears label. A return order puts a minus before the amount.
        String amount = String.format("%s：%s%s",
                order.getOrder().getPayment_type() == 2 ? "支付宝" :
                        order.getOrder().getPayment_type() == 1 ? "微信" :
                                order.getOrder().getPayment_type() == 3 ? "金额" :
                                        order.getOrder().getPayment_type() == 5 ?
                                                "银行卡" : "欠款", isSale ? "" : "-",
                AppHelper.formPrice(order.getOrder().getAmount(), false));
        BigDecimal favPrice = originalPrice.subtract(totalPrice);
        // A zero or negative difference prints "0.00".
        String favStr = favPrice.signum() > 0 ? favPrice.toString() : "0.00";
        int amountLen = amount.getBytes("GBK").length;
        // The original total carries the same sign as the amount, but the discount never does.
        // When the original total is not above the charged total, the discount is the fixed
        // "0.00".
        String preOrder = String.format("%s%s", isSale ? "" : "-", originalPrice.toString());
        // The sort code prints only for an order with a buyer and a non-empty oc_id_str. At 18
        // dots per byte, a 6-byte code starts at 740 − 108 = 632.
        String oc_id_str = order.getOrder().getBuyer_id() > 0 && !StringUtils.isEmpty(order.getOrder().getOc_id_str())
                ? order.getOrder().getOc_id_str() : null;
        int oc_id_str_len = oc_id_str == null ? 0 : oc_id_str.getBytes("GBK").length;
        return template.replace("[sort_x]", String.valueOf(740 - oc_id_str_len * 18))
                .replace("[sort]", oc_id_str == null ? "" : oc_id_str)
                .replace("[total_num]", String.valueOf(totalNum))
                .replace("[origin_amount]", preOrder)
                .replace("[fav_amount]", favStr)
                .replace("[amount_x]", String.valueOf(740 - amountLen * 12))
                .replace("[amount]", amount);
    }

    // Sums quantities per price for each run of goods with the same item number.
    private List<SparseArray<String>> getSpuGoodsItem(List<OrderGoodsBean> goodsBeens) {
        // Only consecutive goods with the same item_no form a group. The price map is cleared
        // whenever item_no changes, so an item that appears again later starts a fresh group with
        // its own rows.
        SparseIntArray priceSparseIntArray = new SparseIntArray();
        List<SparseArray<String>> lists = new ArrayList<>();
        int length = goodsBeens.size();
        OrderGoodsBean item;
        String itemNo = "";
        for (int i = 0; i < length; i++) {
            item = goodsBeens.get(i);
            if (!item.getItem_no().equals(itemNo)) {
                itemNo = item.getItem_no();
                priceSparseIntArray.clear();
            }
            int price = priceSparseIntArray.get(item.getPrice());
            priceSparseIntArray.put(item.getPrice(), price + item.getNum());
            // A group ends when the next good's item_no differs or the list ends. One row is then
            // added per distinct price, in ascending price order, because SparseIntArray keeps its
            // keys sorted. For example, 1000 × 2, 1000 × 1 and 1200 × 1 give quantity 3 at 1000
            // and quantity 1 at 1200, each row with its price × quantity at key 4.
            String tempNo = i + 1 < goodsBeens.size() ? goodsBeens.get(i + 1).getItem_no() : "";
            if (!item.getItem_no().equals(tempNo)) {
                for (int j = 0, l = priceSparseIntArray.size(); j < l; j++) {
                    int key = priceSparseIntArray.keyAt(j);
                    String value = priceSparseIntArray.valueAt(j) + "";
                    SparseArray<String> skuSparseArray = new SparseArray<>();
                    skuSparseArray.put(1, item.getItem_no());
                    skuSparseArray.put(2, value);
                    skuSparseArray.put(3, AppHelper.formPrice(key, false));
                    skuSparseArray.put(4, AppHelper.formPrice(key * Integer.parseInt(value), false));
                    lists.add(skuSparseArray);
                }
            }
        }
        return lists;
    }

    // One title row per item number, followed by its size header and color rows.
    private List<SparseArray<String>> getSkuGoodsItem(List<OrderGoodsBean> items) {
        // A title row is added whenever item_no differs from the previous good's. The item number
        // and the fixed no-title text are each padded or cut to 10 characters. getItemColors then
        // searches the whole list for that item number.
        int length = items.size();
        OrderGoodsBean item;
        String itemNo = "";
        List<SparseArray<String>> lists = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            item = items.get(i);
            if (!itemNo.equals(item.getItem_no())) {
                itemNo = item.getItem_no();
                SparseArray<String> skuSparseArray = new SparseArray<>();
                skuSparseArray.put(0, String.format("款号：%s  标题：%s",
                        getStringByLength(item.getItem_no(), 10), getStringByLength("无标题", 10)));
                lists.add(skuSparseArray);
                lists.addAll(getItemColors(item.getItem_no(), items));
            }
        }
        return lists;
    }

    /**
     * Builds one item's colour-by-size grid: a header row of size names, one row per colour, and a
     * second header and colour block when there are 7 to 12 sizes.
     */
    private List<SparseArray<String>> getItemColors(String itemNo, List<OrderGoodsBean> goodsBeens) {
        LongSparseArray<String> colorLongSparseArray = new LongSparseArray<>();
        LongSparseArray<String> sizeLongSparseArray = new LongSparseArray<>();
        LongSparseArray<Integer> priceLongSparseArray = new LongSparseArray<>();

        Map<String, Integer> priceMap = new HashMap<>();
        Map<String, Integer> numMap = new HashMap<>();
        int i = 0;
        // Only the first consecutive run of itemNo is read. The loop breaks at the first
        // non-matching good after a match.
        for (OrderGoodsBean goodsBean : goodsBeens) {
            if (itemNo.equals(goodsBean.getItem_no())) {
                // properties_name needs at least two colon-separated parts, each joined as text
                // with shops_goods_id and parsed as a long. Parts 12 and 34 with goods id 5 give
                // keys 125 and 345. A non-numeric part throws, and printAroundBody's catch reports
                // the failure.
                String[] str = goodsBean.getProperties_name().split(":");
                colorLongSparseArray.put(Long.parseLong(str[0] + goodsBean.getShops_goods_id()),
                        goodsBean.getColor());
                sizeLongSparseArray.put(Long.parseLong(str[1] + goodsBean.getShops_goods_id()),
                        goodsBean.getSize());
                priceLongSparseArray.put(Long.parseLong(str[0] + goodsBean.getShops_goods_id()),
                        goodsBean.getPrice());
                // A repeated key overwrites the earlier entry, keeping the last price and
                // quantity. The "colourKey_sizeKey" text is rebuilt the same way by the lookups
                // below.
                priceMap.put(String.format("%s_%s", Long.parseLong(str[0] + goodsBean.getShops_goods_id()),
                        Long.parseLong(str[1] + goodsBean.getShops_goods_id())),
                        goodsBean.getPrice());
                numMap.put(String.format("%s_%s", Long.parseLong(str[0] + goodsBean.getShops_goods_id()),
                        Long.parseLong(str[1] + goodsBean.getShops_goods_id())),
                        goodsBean.getNum());
                i++;
            }
            if (!itemNo.equals(goodsBean.getItem_no()) && i > 0) {
                break;
            }
        }
        List<SparseArray<String>> lists = new ArrayList<>();
        int sizeLength = sizeLongSparseArray.size();
        SparseArray<String> skuSparseArray;
        // The size header is always added. If no good matched, it has six blank size cells and no
        // colour rows follow.
        skuSparseArray = getItemSize(sizeLongSparseArray);
        lists.add(skuSparseArray);


        for (int j = 0, len2 = colorLongSparseArray.size(); j < len2; j++) {
            long key = colorLongSparseArray.keyAt(j);
            String value = colorLongSparseArray.valueAt(j);
            // Colours and sizes come out in ascending key order, since LongSparseArray sorts its
            // keys. A colour's unit price is the last price stored for its key, while its amount
            // sums each cell's own price × quantity.
            int price = priceLongSparseArray.get(key);
            skuSparseArray = new SparseArray<>();
            skuSparseArray.put(1, value);

            int count = 0;
            int amount = 0;
            // Cells 2 to 7 show a quantity, "0" when the colour has no entry for that size, or
            // blank past the last size. With sizes S and M and a colour holding S 2 and M 1 at
            // 1000, the cells read 2, 1 and four blanks, the quantity is 3 and the amount is
            // formatted from 3000.
            for (int k = 0; k < MAX_SIZE_NUM; k++) {
                if (k < sizeLength) {
                    long sizeKey = sizeLongSparseArray.keyAt(k);
                    String mapKey = String.format("%s_%s", key, sizeKey);
                    if (numMap.containsKey(mapKey)) {
                        Integer num = numMap.get(mapKey);
                        Integer itemP = priceMap.get(mapKey);
                        count += num;
                        amount += itemP * num;
                        skuSparseArray.put(k + 2, String.valueOf(num));
                    } else {
                        skuSparseArray.put(k + 2, "0");
                    }
                } else {
                    skuSparseArray.put(k + 2, "");
                }
            }
            skuSparseArray.put(8, String.valueOf(count));
            skuSparseArray.put(9, AppHelper.formPrice(price, false));
            skuSparseArray.put(10, AppHelper.formPrice(amount, false));
            lists.add(skuSparseArray);
        }

        // A second header and colour block is added only for 7 to 12 sizes; with 13 or more, only
        // the first six sizes appear. Colour rows with nothing in the second block are left out.
        if (MAX_SIZE_NUM < sizeLength && sizeLength <= MAX_SIZE_NUM * 2) {
            skuSparseArray = getItemSize2(sizeLongSparseArray);
            lists.add(skuSparseArray);
            for (int j = 0, len2 = colorLongSparseArray.size(); j < len2; j++) {
                long key = colorLongSparseArray.keyAt(j);
                String value = colorLongSparseArray.valueAt(j);
                int price = priceLongSparseArray.get(key);
                skuSparseArray = new SparseArray<>();
                skuSparseArray.put(1, value);

                int count = 0;
                int amount = 0;
                // The second block covers size indexes 6 to 11 and shifts them back to keys 2–7.
                // Its count and amount cover only these sizes.
                for (int k = MAX_SIZE_NUM; k < MAX_SIZE_NUM * 2; k++) {
                    if (k < sizeLength) {
                        long sizeKey = sizeLongSparseArray.keyAt(k);
                        String mapKey = String.format("%s_%s", key, sizeKey);
                        if (numMap.containsKey(mapKey)) {
                            Integer num = numMap.get(mapKey);
                            Integer itemP = priceMap.get(mapKey);
                            count += num;
                            amount += itemP * num;
                            skuSparseArray.put(k + 2 - MAX_SIZE_NUM, String.valueOf(num));
                        } else {
                            skuSparseArray.put(k + 2 - MAX_SIZE_NUM, "0");
                        }
                    } else {
                        skuSparseArray.put(k + 2 - MAX_SIZE_NUM, "");
                    }
                }
                skuSparseArray.put(8, String.valueOf(count));
                skuSparseArray.put(9, AppHelper.formPrice(price, false));
                skuSparseArray.put(10, AppHelper.formPrice(amount, false));
                if (count != 0)
                    lists.add(skuSparseArray);
            }
        }

        return lists;
    }

    /**
     * Header row with the same ten-key layout as a colour row: the label at 1, up to six size
     * names at 2–7 in key order, blanks after them, and fixed column labels at 8–10.
     */
    private SparseArray<String> getItemSize(LongSparseArray<String> array) {
        SparseArray<String> skuSparseArray = new SparseArray<>();
        skuSparseArray.put(1, "颜色");
        int length = array.size();
        for (int i = 0; i < MAX_SIZE_NUM; i++) {
            if (i < length)
                skuSparseArray.put(i + 2, array.valueAt(i));
            else skuSparseArray.put(i + 2, "");
        }
        skuSparseArray.put(8, "数量");
        skuSparseArray.put(9, "单价");
        skuSparseArray.put(10, "金额");
        return skuSparseArray;
    }

    /**
     * Same as getItemSize, but for size indexes 6 to 11, shifted back to keys 2–7.
     */
    private SparseArray<String> getItemSize2(LongSparseArray<String> array) {
        SparseArray<String> skuSparseArray = new SparseArray<>();
        skuSparseArray.put(1, "颜色");
        int length = array.size();
        for (int i = MAX_SIZE_NUM; i < MAX_SIZE_NUM * 2; i++) {
            if (i < length)
                skuSparseArray.put(i + 2 - MAX_SIZE_NUM, array.valueAt(i));
            else skuSparseArray.put(i + 2 - MAX_SIZE_NUM, "");
        }
        skuSparseArray.put(8, "数量");
        skuSparseArray.put(9, "单价");
        skuSparseArray.put(10, "金额");
        return skuSparseArray;
    }

    /**
     * Pads with spaces or cuts to exactly len characters, counting chars rather than GBK bytes.
     * Null or empty input becomes all spaces, and a len of 0 or less returns str untouched, null
     * included. "AB12" with len 10 becomes "AB12" followed by six spaces.
     */
    private String getStringByLength(String str, int len) {
        if (len > 0) {
            String s = StringUtils.isEmpty(str) ? "" : str;
            int length = s.length();
            if (length > len) {
                s = s.substring(0, len);
            } else {
                int temp = len - length;
                for (int i = 0; i < temp; i++) {
                    s += " ";
                }
            }
            return s;
        }
        return str;
    }


    /***************票据数据格式设置     start     *******************************/

    private String getHead(OrderDetailBean order) throws UnsupportedEncodingException {
        // Builds the head commands for the first new-template page from the given order, while the
        // two type lines look at both orders in orderBean.
        String shopName = shop.getName();
        String phone = shop.getMobile() != null ? shop.getMobile() : "";
        // An empty buyer name, or the literal 散客, prints the generic customer label.
        String customer = StringUtils.isEmpty(order.getOrder().getBuyer_user())
                ? "客户" : order.getOrder().getBuyer_user().equals("散客") ?
                "客户" : String.format("%s", order.getOrder().getBuyer_user());
        String mobile = StringUtils.isEmpty(order.getOrder().getPhone()) ? ""
                : String.format("(%s)", order.getOrder().getPhone());
        String remark = StringUtils.isEmpty(order.getOrder().getRemark()) ? "无" : order.getOrder().getRemark();
        String orderDate = AppHelper.formTime4(order.getOrder().getOrder_time());

        // Each type line shows the order's oc_id_str only when that order exists, has a buyer and
        // a non-null oc_id_str. Otherwise only the marker is printed.
        String saleTypeStr = orderBean.getSale_order() == null || orderBean.getSale_order().getOrder().getBuyer_id() <= 0
                || orderBean.getSale_order().getOrder().getOc_id_str() == null ?
                null : orderBean.getSale_order().getOrder().getOc_id_str();
        String returnTypeStr = orderBean.getReturn_order() == null || orderBean.getReturn_order().getOrder().getBuyer_id() <= 0
                || orderBean.getReturn_order().getOrder().getOc_id_str() == null ?
                null : orderBean.getReturn_order().getOrder().getOc_id_str();

        int shopNameLen = shopName.getBytes("GBK").length;
        int phoneLen = phone.getBytes("GBK").length;
        int addressLen = shop.getAddress().getBytes("GBK").length;
        int customerLen = customer.getBytes("GBK").length;
        // The measured lengths include the label text, so the time, operator and type lines all
        // end at x 740.
        int dateLen = String.format("下单时间：%s", orderDate).getBytes("GBK").length;
        int operatorLen = String.format("制单人：%s", order.getOrder().getUser_name()).getBytes("GBK").length;

        int totalSaleLen = String.format("销 %s", saleTypeStr == null ? "" : saleTypeStr).getBytes("GBK").length;
        int totalReturnLen = String.format("退 %s", returnTypeStr == null ? "" : returnTypeStr).getBytes("GBK").length;


        // Centres the double-size shop name together with the phone around x 370. The half width
        // is (phoneLen / 2 + shopNameLen) × 12, so an 8-byte name and an 11-byte phone give 370 −
        // (5 + 8) × 12 = 214.
        int shopX = 370 - (phoneLen / 2 + shopNameLen) * 12;
        String head_temp = "TEXT [shopName_x],16,\"9\",1,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"9\",1,1,1,\"[phone]\"\r\n" +
                "TEXT 24,100,\"9\",1,2,2,\"[customer]\"\r\n" +
                "TEXT [type1_x],49,\"9\",1,1,1,\"[type1]\"\r\n" +
                "TEXT [type2_x],79,\"9\",1,1,1,\"[type2]\"\r\n" +
                "BOLD 0\r\n" +
                "TEXT [address_x],68,\"9\",1,1,1,\"地址：[address]\"\r\n" +
                "TEXT [customerPhone_x],122,\"9\",1,1,1,\"[customerPhone]\"\r\n" +
                "TEXT 24,152,\"9\",1,1,1,\"备注：[remark]\"\r\n" +
                "TEXT [order_time_x],122,\"9\",1,1,1,\"[order_time]\"\r\n" +
                "TEXT [Operator_x],152,\"9\",1,1,1,\"[Operator]\"\r\n";
        // The phone starts right after the name, at 214 + 8 × 24 = 406 in that example. The
        // address is centred at 370, with the 6-byte label counted as 3 extra halves. The customer
        // phone follows the double-size customer name from x 30, and the type lines are blank for
        // an absent order.
        head_temp = head_temp.replace("[shopName_x]", String.valueOf(shopX))
                .replace("[shop_name]", " " + shopName)
                .replace("[phone_x]", String.valueOf(shopX + shopNameLen * 24))
                .replace("[phone]", "  " + String.format("(%s)", phone))
                .replace("[address_x]", String.valueOf(370 - (addressLen / 2 + 3) * 12))
                .replace("[address]", shop.getAddress())
                .replace("[customer]", " " + customer)
                .replace("[customerPhone_x]", String.valueOf(customerLen * 24 + 30))
                .replace("[customerPhone]", " " + mobile)
                .replace("[remark]", remark)
                .replace("[order_time_x]", String.valueOf(740 - dateLen * 12))
                .replace("[order_time]", String.format("下单时间：%s", orderDate))
                .replace("[Operator_x]", String.valueOf(740 - operatorLen * 12))
                .replace("[Operator]", String.format("制单人：%s", order.getOrder().getUser_name()))
                .replace("[type1_x]", String.valueOf(740 - totalSaleLen * 12))
                .replace("[type2_x]", String.valueOf(740 - totalReturnLen * 12))
                .replace("[type1]", orderBean.getSale_order() != null ?
                        String.format("销 %s", saleTypeStr == null ? "" : saleTypeStr) : "")
                .replace("[type2]", orderBean.getReturn_order() != null ?
                        String.format("退 %s", returnTypeStr == null ? "" : returnTypeStr) : "");
        return head_temp;
    }

    /**
     * Builds the tail commands for new-template pages. It has separate total rows for sale and
     * return, then arrears and payment, up to three QR codes with their labels, and the first bank
     * account.
     */
    private String getTail(OrderDetailBean order1, OrderDetailBean order2) throws UnsupportedEncodingException {
        BigDecimal sale_original = new BigDecimal(0);
        BigDecimal sale_usable = new BigDecimal(0);
        BigDecimal refund_original = new BigDecimal(0);
        BigDecimal refund_usable = new BigDecimal(0);

        int sale_total_num = 0;
        String sale_usable_str = "";
        String sale_amount = "";
        int sale_amount_len = 0;

        int refund_total_num = 0;
        String refund_usable_str = "";
        String refund_amount = "";
        int refund_amount_len = 0;

        int related_buyer_id = -1;

        // Totals are worked out as in getCommonContent. An absent order leaves its row with 0
        // items, an original total of 0, and blank discount and payment text, whose payment
        // position falls to 740.
        if (order1 != null) {
            for (int i = 0; i < order1.getDetail().size(); i++) {
                OrderGoodsBean item = order1.getDetail().get(i);
                sale_total_num += item.getNum();
                BigDecimal itemPrice = new BigDecimal(item.getPrice())
                        .multiply(new BigDecimal(item.getNum()))
                        .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                BigDecimal itemOriginalPrice = new BigDecimal(item.getOriginal_price())
                        .multiply(new BigDecimal(item.getNum()))
                        .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                sale_usable = sale_usable.add(itemPrice);
                sale_original = sale_original.add(itemOriginalPrice);
            }
            sale_amount = String.format("%s：%s",
                    order1.getOrder().getPayment_type() == 2 ? "支付宝" :
                            order1.getOrder().getPayment_type() == 1 ? "微信" :
                                    order1.getOrder().getPayment_type() == 3 ? "金额" :
                                            order1.getOrder().getPayment_type() == 5 ?
                                                    "银行卡" : "欠款",
                    AppHelper.formPrice(order1.getOrder().getAmount(), false));
            BigDecimal sale_fav_amount = sale_original.subtract(sale_usable);
            sale_usable_str = sale_fav_amount.signum() > 0 ? sale_fav_amount.toString() : "0.00";
            sale_amount_len = sale_amount.getBytes("GBK").length;

            related_buyer_id = order1.getOrder().getBuyer_id();
        }
        if (order2 != null) {
            for (int i = 0; i < order2.getDetail().size(); i++) {
                OrderGoodsBean item = order2.getDetail().get(i);
                refund_total_num += item.getNum();
                BigDecimal itemPrice = new BigDecimal(item.getPrice())
                        .multiply(new BigDecimal(item.getNum()))
                        .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                BigDecimal itemOriginalPrice = new BigDecimal(item.getOriginal_price())
                        .multiply(new BigDecimal(item.getNum()))
                        .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                refund_usable = refund_usable.add(itemPrice);
                refund_original = refund_original.add(itemOriginalPrice);
            }
            refund_amount = String.format("%s：%s",
                    order2.getOrder().getPayment_type() == 2 ? "支付宝" :
                            order2.getOrder().getPayment_type() == 1 ? "微信" :
                                    order2.getOrder().getPayment_type() == 3 ? "金额" :
                                            order2.getOrder().getPayment_type() == 5 ?
                                                    "银行卡" : "欠款",
                    AppHelper.formPrice(order2.getOrder().getAmount(), false));
            BigDecimal refund_fav_amount = refund_original.subtract(refund_usable);
            refund_usable_str = refund_fav_amount.signum() > 0 ? refund_fav_amount.toString() : "0.00";
            refund_amount_len = refund_amount.getBytes("GBK").length;

            // When both orders exist, the return order's buyer_id decides the arrears text.
            related_buyer_id = order2.getOrder().getBuyer_id();
        }
        if (order2 != null) {
            related_buyer_id = order2.getOrder().getBuyer_id();
        }
        // The three arrears values follow the same no-buyer, fetch-failed or formatted-amount
        // rules as in printAroundBody.
        String pre_arrears = related_buyer_id > 0 ?
                transactionBean == null ? "获取失败" : String.format("%s",
                        AppHelper.formPrice(transactionBean.getPre_arrears(), false)) : "无";
        String new_arrears = AppHelper.formPrice(related_buyer_id > 0 ? transactionBean == null ? 0 :
                transactionBean.getNew_arrears() : 0, false);
        String total_arrears = related_buyer_id > 0 ? transactionBean == null ? "获取失败" : String.format("%s",
                AppHelper.formPrice(transactionBean.getTotal_arrears(), false)) : "无";
        // Up to three shop codes are used, by their position in the list. Each one present fills
        // one label and one QRCODE slot.
        String qr1_path = "";
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            qr1_path = shop.getCode().get(0).getCode_link();
        }
        String qr2_path = "";
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            qr2_path = shop.getCode().get(1).getCode_link();
        }
        String qr3_path = "";
        if (shop.getCode() != null) {
            if (shop.getCode().size() > 2) {
                qr3_path = shop.getCode().get(2).getCode_link();
            }
        }
        String bankName = shop.getBank() != null && shop.getBank().size() > 0 ?
                String.format("%s : ", shop.getBank().get(0).getBank_name()) : "";
        String bankAccount = shop.getBank() != null && shop.getBank().size() > 0 ?
                shop.getBank().get(0).getAccount() : "";
        String username = shop.getBank() != null && shop.getBank().size() > 0 ? shop.getBank().get(0).getUsername() : "";

        // The box spans y 1034–1234, split into four 50-dot rows. The vertical bar at 380 divides
        // only the lower two rows, with arrears on the left and payment on the right. Code labels,
        // QR codes and bank text print below the box from 1235.
        String tail_temp = "BOX 20,1034,740,1234,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +

                "BAR 380,1134,3,100\r\n" +

                "TEXT 20,1046,\"9\",1,1,1,\"总数：[sell_total_num]件\"\r\n" +
                "TEXT 186,1046,\"9\",1,1,1,\"原价：[sell_origin_amount]\"\r\n" +
                "TEXT 376,1046,\"9\",1,1,1,\"优惠：[sell_fav_amount]\"\r\n" +
                "TEXT [sell_amount_x],1046,\"9\",1,1,1,\"[sell_amount]\"\r\n" +

                "TEXT 20,1096,\"9\",1,1,1,\"总数：[refund_total_num]件\"\r\n" +
                "TEXT 186,1096,\"9\",1,1,1,\"原价：[refund_origin_amount]\"\r\n" +
                "TEXT 376,1096,\"9\",1,1,1,\"优惠：[refund_fav_amount]\"\r\n" +
                "TEXT [refund_amount_x],1096,\"9\",1,1,1,\"[refund_amount]\"\r\n" +

                "BOLD 0\r\n" +
                "TEXT 26,1149,\"9\",1,1,1,\"上期欠款：[before_debt]\"\r\n" +
                "TEXT 26,1192,\"9\",1,1,1,\"新增欠款：[new_debt]\"\r\n" +

                "BOLD 1\r\n" +
                "TEXT 390,1149,\"9\",1,1,1,\"实际付款：[real_pay]\"\r\n" +
                "TEXT 390,1192,\"9\",1,1,1,\"期末欠款：[total_debt]\"\r\n" +

                "TEXT 26,1235,\"9\",1,1,1,\"[code_text1]\"\r\n" +
                "TEXT 156,1235,\"9\",1,1,1,\"[code_text2]\"\r\n" +
                "TEXT 286,1235,\"9\",1,1,1,\"[code_text3]\"\r\n" +
                "QRCODE 26,1260,M,3,A,0,\"[qr_code1]\"\r\n" +
                "QRCODE 156,1260,M,3,A,0,\"[qr_code2]\"\r\n" +
                "QRCODE 286,1260,M,3,A,0,\"[qr_code3]\"\r\n" +
                "TEXT 450,1240,\"9\",1,1,1,\"[customer_pay]\"\r\n" +
                "TEXT 450,1276,\"9\",1,1,1,\"[bank_name]\"\r\n" +
                "TEXT 450,1312,\"9\",1,1,1,\"[bank_number]\"\r\n";

        // Each missing code has its label and QRCODE command removed, leaving only their line
        // breaks. The remaining codes keep their fixed x positions.
        if (TextUtils.isEmpty(qr1_path)) {
            tail_temp = "BOX 20,1034,740,1234,3\r\n" +
                    "BAR 20,1084,720,3\r\n" +
                    "BAR 20,1134,720,3\r\n" +
                    "BAR 20,1184,720,3\r\n" +

                    "BAR 380,1134,3,100\r\n" +

                    "TEXT 20,1046,\"9\",1,1,1,\"总数：[sell_total_num]件\"\r\n" +
                    "TEXT 186,1046,\"9\",1,1,1,\"原价：[sell_origin_amount]\"\r\n" +
                    "TEXT 376,1046,\"9\",1,1,1,\"优惠：[sell_fav_amount]\"\r\n" +
                    "TEXT [sell_amount_x],1046,\"9\",1,1,1,\"[sell_amount]\"\r\n" +

                    "TEXT 20,1096,\"9\",1,1,1,\"总数：[refund_total_num]件\"\r\n" +
                    "TEXT 186,1096,\"9\",1,1,1,\"原价：[refund_origin_amount]\"\r\n" +
                    "TEXT 376,1096,\"9\",1,1,1,\"优惠：[refund_fav_amount]\"\r\n" +
                    "TEXT [refund_amount_x],1096,\"9\",1,1,1,\"[refund_amount]\"\r\n" +

                    "BOLD 0\r\n" +
                    "TEXT 26,1149,\"9\",1,1,1,\"上期欠款：[before_debt]\"\r\n" +
                    "TEXT 26,1192,\"9\",1,1,1,\"新增欠款：[new_debt]\"\r\n" +

                    "BOLD 1\r\n" +
                    "TEXT 390,1149,\"9\",1,1,1,\"实际付款：[real_pay]\"\r\n" +
                    "TEXT 390,1192,\"9\",1,1,1,\"期末欠款：[total_debt]\"\r\n" +

                    "TEXT 26,1235,\"9\",1,1,1,\"[code_text1]\"\r\n" +
                    "TEXT 156,1235,\"9\",1,1,1,\"[code_text2]\"\r\n" +
                    "TEXT 286,1235,\"9\",1,1,1,\"[code_text3]\"\r\n" +
                    "QRCODE 26,1260,M,3,A,0,\"[qr_code1]\"\r\n" +
                    "QRCODE 156,1260,M,3,A,0,\"[qr_code2]\"\r\n" +
                    "QRCODE 286,1260,M,3,A,0,\"[qr_code3]\"\r\n" +
                    "TEXT 450,1240,\"9\",1,1,1,\"[customer_pay]\"\r\n" +
                    "TEXT 450,1276,\"9\",1,1,1,\"[bank_name]\"\r\n" +
                    "TEXT 450,1312,\"9\",1,1,1,\"[bank_number]\"\r\n";
            tail_temp = tail_temp.replace("TEXT 26,1235,\"9\",1,1,1,\"[code_text1]\"", "")
                    .replace("QRCODE 26,1260,M,3,A,0,\"[qr_code1]\"", "");
        }
        if (TextUtils.isEmpty(qr2_path)) {
            tail_temp = tail_temp.replace("TEXT 156,1235,\"9\",1,1,1,\"[code_text2]\"", "")
                    .replace("QRCODE 156,1260,M,3,A,0,\"[qr_code2]\"", "");
        }
        if (TextUtils.isEmpty(qr3_path)) {
            tail_temp = tail_temp.replace("TEXT 286,1235,\"9\",1,1,1,\"[code_text3]\"", "")
                    .replace("QRCODE 286,1260,M,3,A,0,\"[qr_code3]\"", "");
        }
        // [real_pay] uses orderBean's own amount rather than either order's, and gets a minus
        // whenever that amount is positive.
        tail_temp = tail_temp.replace("[sell_total_num]", String.valueOf(sale_total_num))
                .replace("[sell_origin_amount]", sale_original.toString())
                .replace("[sell_fav_amount]", sale_usable_str)
                .replace("[sell_amount_x]", String.valueOf(740 - sale_amount_len * 12))
                .replace("[sell_amount]", sale_amount)
                .replace("[refund_total_num]", String.valueOf(refund_total_num))
                .replace("[refund_origin_amount]", refund_original.toString())
                .replace("[refund_fav_amount]", refund_usable_str)
                .replace("[refund_amount_x]", String.valueOf(740 - refund_amount_len * 12))
                .replace("[refund_amount]", refund_amount)
                .replace("[before_debt]", pre_arrears)
                .replace("[new_debt]", String.format("%s", new_arrears))
                .replace("[real_pay]", String.format("%s%s", orderBean.getAmount() > 0 ? "-" : "", AppHelper.formPrice(orderBean.getAmount(), false)))
                .replace("[total_debt]", total_arrears)
                .replace("[qr_code1]", qr1_path)
                .replace("[code_text1]", shop.getCode() == null || shop.getCode().size() <= 0 ? "" :
                        shop.getCode().get(0).getTitle()
                )
                .replace("[qr_code2]", qr2_path)
                .replace("[code_text2]", shop.getCode() == null || shop.getCode().size() <= 1 ? "" :
                        shop.getCode().get(1).getTitle()
                )
                .replace("[qr_code3]", qr3_path)
                .replace("[code_text3]", shop.getCode() == null || shop.getCode().size() <= 2 ?
                        "" : shop.getCode().get(2).getTitle()
                )
                .replace("[bank_name]", String.format("%s %s", bankName, username))
                .replace("[bank_number]", bankAccount)
                .replace("[customer_pay]", transactionBean == null ? "无" :
                        String.format("%s", AppHelper.formPrice(transactionBean.getRepayment())));
        return tail_temp;
    }

    /**
     * Draws the goods box between y pos and pos1, with column bars and column labels. Callers pass
     * 184 under a head or 84 on pages without one, and 1034 above a tail or 1334 on a full page.
     */
    private String getSpuCenter(int pos, int pos1, OrderDetailBean order) throws UnsupportedEncodingException {
        String center_temp = "";
        int boxLineLenght = pos1 - pos;
        String shopName = shop.getName();
        String customerName = StringUtils.isEmpty(order.getOrder().getBuyer_user())
                ? "客户" : order.getOrder().getBuyer_user().equals("散客") ?
                "客户" : String.format("%s", order.getOrder().getBuyer_user());
        String sale_related = orderBean.getSale_order() == null || orderBean.getSale_order().getOrder().getBuyer_id() <= 0
                || orderBean.getSale_order().getOrder().getOc_id_str() == null ?
                null : orderBean.getSale_order().getOrder().getOc_id_str();
        // An empty format string ignores its arguments, so the "-销 code" part appears only when
        // the sale order exists; the return part works the same way.
        sale_related = String.format(orderBean.getSale_order() != null ? "%s %s" : "",
                "-销", sale_related == null ? "" : sale_related);
        String return_related = orderBean.getReturn_order() == null || orderBean.getReturn_order().getOrder().getBuyer_id() <= 0
                || orderBean.getReturn_order().getOrder().getOc_id_str() == null ?
                null : orderBean.getReturn_order().getOrder().getOc_id_str();
        return_related = String.format(orderBean.getReturn_order() != null ? "%s %s" : "",
                "-退", return_related == null ? "" : return_related);
        String title = String.format("%s-%s%s%s", shopName, customerName,
                sale_related, return_related);

        String orderDate = AppHelper.formTime4(order.getOrder().getOrder_time());

        int dateLen = String.format("下单：%s", orderDate).getBytes("GBK").length;

        center_temp = "BOX 20," + pos + ",740," + pos1 + ",3\r\n" +
                "BAR 80," + pos + ",3," + boxLineLenght + "\r\n" +
                "BAR 290," + pos + ",3," + boxLineLenght + "\r\n" +
                "BAR 380," + pos + ",3," + boxLineLenght + "\r\n" +
                "BAR 530," + pos + ",3," + boxLineLenght + "\r\n" +
                "[Horizontal]" +
                "TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n" +
                "TEXT 26," + (pos + 13) + ",\"9\",1,1,1,\"序号\"\r\n" +
                "TEXT 161," + (pos + 13) + ",\"9\",1,1,1,\"款号\"\r\n" +
                "TEXT 311," + (pos + 13) + ",\"9\",1,1,1,\"数量\"\r\n" +
                "TEXT 431," + (pos + 13) + ",\"9\",1,1,1,\"单价\"\r\n" +
                "TEXT 611," + (pos + 13) + ",\"9\",1,1,1,\"金额\"\r\n";

        StringBuilder horizontalStr = new StringBuilder();
        // One horizontal bar every 50 dots from pos. A box from 184 to 1034 gets 17 bars at 184,
        // 234 … 984, and the last row is closed by the box edge.
        for (int i = 0; i < boxLineLenght / 50; i++) {
            horizontalStr.append(String.format("BAR 20,%s,720,3\r\n", i * 50 + pos));
        }

        // The title and order time print only when pos is 84, so they are blank on the head page.
        // Their x is worked out either way.
        return center_temp.replace("[Horizontal]", horizontalStr.toString())
                .replace("[title]", pos == 84 ? title : "")
                .replace("[time_x]", String.valueOf(740 - dateLen * 12))
                .replace("[time]", pos == 84 ? String.format("下单：%s", orderDate) : "");
    }

    /**
     * Same box, title and bars as getSpuCenter, but with no column bars or column labels.
     */
    private String getSkuCenter(int pos, int pos1, OrderDetailBean order) throws UnsupportedEncodingException {
        String center_temp = "";
        int boxLineLenght = pos1 - pos;
        String shopName = shop.getName();
        // Any non-empty buyer name prints unchanged, whether or not it equals the phone. An empty
        // name prints the no-value text.
        String customerName = StringUtils.isEmpty(order.getOrder().getBuyer_user()) ? "无" :
                order.getOrder().getBuyer_user().equals(order.getOrder().getPhone()) ?
                        order.getOrder().getBuyer_user() : String.format("%s", order.getOrder().getBuyer_user());
        String sale_related = orderBean.getSale_order() == null || orderBean.getSale_order().getOrder().getBuyer_id() <= 0
                || orderBean.getSale_order().getOrder().getOc_id_str() == null ?
                null : orderBean.getSale_order().getOrder().getOc_id_str();
        sale_related = String.format(orderBean.getSale_order() != null ? "%s %s" : "",
                "-销", sale_related == null ? "" : sale_related);
        String return_related = orderBean.getReturn_order() == null || orderBean.getReturn_order().getOrder().getBuyer_id() <= 0
                || orderBean.getReturn_order().getOrder().getOc_id_str() == null ?
                null : orderBean.getReturn_order().getOrder().getOc_id_str();
        return_related = String.format(orderBean.getReturn_order() != null ? "%s %s" : "",
                "-退", return_related == null ? "" : return_related);
        String title = String.format("%s-%s%s%s", shopName, customerName,
                sale_related, return_related);

        String orderDate = AppHelper.formTime4(order.getOrder().getOrder_time());

        int dateLen = String.format("下单：%s", orderDate).getBytes("GBK").length;

        center_temp = "BOX 20," + pos + ",740," + pos1 + ",3\r\n" +
                "TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n" +
                "[Horizontal]";

        StringBuilder horizontalStr = new StringBuilder();
        for (int i = 0; i < boxLineLenght / 50; i++) {
            horizontalStr.append(String.format("BAR 20,%s,720,3\r\n", i * 50 + pos));
        }

        return center_temp.replace("[Horizontal]", horizontalStr.toString())
                .replace("[title]", pos == 84 ? title : "")
                .replace("[time_x]", String.valueOf(740 - dateLen * 12))
                .replace("[time]", pos == 84 ? String.format("下单：%s", orderDate) : "");
    }
    /***************票据数据格式设置     end     *******************************/

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

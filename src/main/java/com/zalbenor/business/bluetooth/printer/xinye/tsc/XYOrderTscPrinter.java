/*
 * Turns the current sale and/or return order into pages of label-printer commands (TEXT, BOX, BAR,
 * QRCODE) and sends them through the IMyBinder connection. print chooses a template by type and
 * fills its placeholders from the inherited shop, order and transaction fields. It then gives
 * binder.writeDataByYouself a producer that builds every page and converts each one to bytes.
 * Inside that producer one of four layout routines splits the goods rows across pages, using
 * shared row builders (getSpuGoodsItem, getSkuGoodsItem with getItemColors) and block builders
 * (getCommonContent, getHead, getSpuCenter, getSkuCenter, getTail). Text is placed by GBK byte
 * count times a fixed dot width, so it is centred on, or right-aligned against, fixed x positions
 * such as 370 and 740.
 */
package com.zalbenor.business.bluetooth.printer.xinye.tsc;

import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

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
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * Reads shop, orderBean, orderDetail and transactionBean inherited from OrderPrinter; they must be
 * set before print runs, and of these only transactionBean is tested for null before use.
 */
public class XYOrderTscPrinter extends OrderPrinter {

    /**
     * Connection that receives the page bytes; print hands it both the result callback and the
     * page producer.
     */
    private IMyBinder binder;
    /**
     * Handler from PrintHelper.getMainHandler, used when the template is missing to post the toast
     * and the failure callback.
     */
    private Handler mHandler;
    /**
     * Rows per page for handOrderSpu, which places rows from y=247 in steps of 50, so the
     * seventeenth row sits at 247+16*50 = 1047. handOrderSku paginates with its own literal 18
     * instead.
     */
    private final int MAX_GOODS_LINE = 17;
    /**
     * Number of size columns per colour row; sizes seven to twelve of a style get a second block
     * whose title row comes from getItemSize2.
     */
    private final int MAX_SIZE_NUM = 6;

    public XYOrderTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
        mHandler = PrintHelper.getMainHandler();
    }

    /**
     * Picks the template by type: TEMPLATE_SKU uses the order SKU template, both NEW_ types use
     * the new table template, and any other value uses the order SPU template. Pages are built
     * only for TEMPLATE_SKU, TEMPLATE_SPU, NEW_TEMPLATE_SKU and NEW_TEMPLATE_SPU, so any other
     * type hands the binder an empty list. With an empty template the failure callback is posted
     * to mHandler and nothing reaches the binder.
     */
    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
        final String template;
        if (type == TemplateModel.TEMPLATE_SKU) {
            template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_ORDER_SKU);
        } else if (type == TemplateModel.NEW_TEMPLATE_SPU || type == TemplateModel.NEW_TEMPLATE_SKU) {
            template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_NEW);
        } else {
            template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_ORDER_SPU);
        }

        // Without a template nothing is sent and the callback gets failure. The toast is posted
        // through mHandler.
        if (StringUtils.isEmpty(template)) {
            mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
            if (callback != null) mHandler.post(callback::onfailed);
            return;
        }

        final String shopName = shop.getName();
        // The version text is measured inside the producer and right-aligned so that it ends at
        // x=690.
        final String version = String.format("网货帮%s", AppUtils.getAppVersionName());
        // An absent mobile leaves the template's phone field printed as ().
        final String shopPhone = shop.getMobile() != null ? shop.getMobile() : "";
        // True only when order_type is 0. It is read from orderDetail, while the values below come
        // from detail, which is the sale order when present and otherwise the return order.
        final boolean isSale = orderDetail.getOrder().getOrder_type() + 1 == 1;
        final OrderDetailBean detail = orderBean.getSale_order() == null ? orderBean.getReturn_order() : orderBean.getSale_order();
        // A buyer_id of 0 or less gives 无 for previous and total debt; with a buyer but no
        // transactionBean both read 获取失败, and newDebt below falls back to a formatted 0.
        final String debt = (detail.getOrder().getBuyer_id() > 0 ? (transactionBean == null ? "获取失败" : String.format("%s", AppHelper.formPrice(transactionBean.getPre_arrears(), false))) : "无");
        final String newDebt = AppHelper.formPrice(detail.getOrder().getBuyer_id() > 0 ? (transactionBean == null ? 0 : transactionBean.getNew_arrears()) : 0, false);
        final String totalDebt = (detail.getOrder().getBuyer_id() > 0 ? (transactionBean == null ? "获取失败" : String.format("%s", AppHelper.formPrice(transactionBean.getTotal_arrears(), false))) : "无");
        // machine_order_sn is preferred, and order_sn is used when it is empty.
        final String sn = StringUtils.isEmpty(detail.getOrder().getMachine_order_sn()) ? detail.getOrder().getOrder_sn() : detail.getOrder().getMachine_order_sn();
        final String orderTime = AppHelper.formTime4(detail.getOrder().getOrder_time());
        // An empty buyer gives 无, a buyer equal to the phone is shown once, and otherwise both are
        // joined, e.g. buyer A with phone 123 gives A——123.
        final String user = StringUtils.isEmpty(detail.getOrder().getBuyer_user()) ? "无" : (detail.getOrder().getBuyer_user().equals(detail.getOrder().getPhone())) ? detail.getOrder().getBuyer_user() : String.format("%s——%s", detail.getOrder().getBuyer_user(), detail.getOrder().getPhone());
        // 订单金额
        final int amount = detail.getOrder().getAmount();
        // 实际付款：欠款支付时为0
        final int shopAmount = detail.getOrder().getPayment_type() == 4 ? 0 : detail.getOrder().getAmount();
        // 订单备注：前20个字符一行，其余最多16个字符放第二行
        String remarkText = StringUtils.isEmpty(detail.getOrder().getRemark()) ? "无" : detail.getOrder().getRemark();
        // Example: a 40-character remark prints characters 0-19 here and characters 20-35 plus ...
        // in remark2; a 25-character remark leaves characters 20-24 for remark2 with no ellipsis.
        // Lengths count chars, not GBK bytes.
        final String remark = remarkText.length() > 20 ? remarkText.substring(0, 20) : remarkText;
        final String remark2 = remarkText.length() > 20 ? (remarkText.length() > 36 ? remarkText.substring(20, 36) + "..." : remarkText.substring(20)) : "";
        // 处理二维码
        final String code1 = (shop.getCode() == null || shop.getCode().size() <= 0) ? "" : shop.getCode().get(0).getCode_link();
        // With a bank entry this reads bank_name : username : account; with no entry each of the
        // three parts is empty, so the whole string is empty.
        final String bankName = String.format("%s%s%s", (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : String.format("%s : ", shop.getBank().get(0).getBank_name()), (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : String.format("%s : ", shop.getBank().get(0).getUsername()), (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : shop.getBank().get(0).getAccount());

        // A one-element array, so that the producer lambda, which cannot assign a local variable,
        // can flag a caught exception.
        boolean[] failed = new boolean[1];
        // The first argument receives the binder's result and the second builds the pages to send;
        // onsucess reports onfailed instead when the producer flagged failure and returned an
        // empty list.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    if (failed[0]) callback.onfailed();
                    else callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) {
                    callback.onfailed();
                }
            }
        }, () -> {
            // One byte array per printed page, in the order the pages were added to contents.
            List<byte[]> list = new ArrayList<>();
            try {
                // The shop name is measured at 24 dots per GBK byte, and the phone is placed 30
                // dots past its end; a 4-byte name gives phone_x = 30+96 = 126.
                int snLenX = shopName.getBytes("GBK").length * 24;
                // Measured at 12 dots per GBK byte; a 14-byte version string gives ver_x = 690-168
                // = 522, so the text ends at 690.
                int versionLen = version.getBytes("GBK").length * 12;
                // Fills the old-template placeholders. The total gets a minus sign when amount is
                // positive and order_type is 1, and real_pay follows the same rule on shopAmount.
                // shop_pay is always 无, and customer_pay shows the repayment, or 无 when there is
                // no transactionBean. Placeholders that the template lacks are simply not found.
                String header = (template.replace("[shop_name]", shopName)
                        .replace("[phone_x]", String.valueOf(30 + snLenX))
                        .replace("[phone]", String.format("(%s)", shopPhone))
                        .replace("[address]", shop.getAddress())
                        .replace("[type]", isSale ? " 销" : " 退")
                        .replace("[order_sn]", sn)
                        .replace("[order_time]", orderTime)
                        .replace("[customer]", user)
                        .replace("[remark]", remark)
                        .replace("[remark2]", remark2)
                        .replace("[before_debt]", debt)
                        .replace("[new_debt]", String.format("%s", newDebt))
                        .replace("[total_debt]", totalDebt)
                        .replace("[total_amount]", String.format("%s%s", (amount > 0 && detail.getOrder().getOrder_type() + 1 == 2) ? "-" : "", AppHelper.formPrice(amount, false)))
                        .replace("[customer_pay]", transactionBean == null ? "无" : String.format("%s", AppHelper.formPrice(transactionBean.getRepayment(), false)))
                        .replace("[shop_pay]", "无")
                        .replace("[real_pay]", String.format("%s%s", (shopAmount <= 0 || detail.getOrder().getOrder_type() + 1 != 2) ? "" : "-", AppHelper.formPrice(shopAmount, false)))
                        .replace("[qr_code]", code1)
                        .replace("[bank]", bankName)
                ).replace("[ver_x]", String.valueOf(690 - versionLen))
                        .replace("[version]", version);

                // Without a code link only the word QRCODE is deleted from the filled header; the
                // rest of that command line stays in the text.
                if (TextUtils.isEmpty(code1)) {
                    header = header.replace("QRCODE", "");
                }

                // Each entry is one page of command text; the page label and version are filled in
                // after all pages exist, because the total page count is needed.
                List<String> contents = new ArrayList<>();
                // For the old templates the sale order's pages come first, then the return
                // order's, both built from the same filled header; isSale is worked out per order
                // from its own order_type.
                if (orderBean.getSale_order() != null) {
                    if (type == TemplateModel.TEMPLATE_SKU) {
                        handOrderSku(contents, header, orderBean.getSale_order().getOrder().getOrder_type() + 1 == 1, orderBean.getSale_order());
                    } else if (type == TemplateModel.TEMPLATE_SPU) {
                        handOrderSpu(contents, header, orderBean.getSale_order().getOrder().getOrder_type() + 1 == 1, orderBean.getSale_order());
                    }
                }
                if (orderBean.getReturn_order() != null) {
                    if (type == TemplateModel.TEMPLATE_SKU) {
                        handOrderSku(contents, header, orderBean.getReturn_order().getOrder().getOrder_type() + 1 == 1, orderBean.getReturn_order());
                    } else if (type == TemplateModel.TEMPLATE_SPU) {
                        handOrderSpu(contents, header, orderBean.getReturn_order().getOrder().getOrder_type() + 1 == 1, orderBean.getReturn_order());
                    }
                }
                // The new-template routines get the raw template rather than header, so the
                // placeholders filled above are not applied to these pages; they insert their own
                // [head], [content], [goods] and [tail] blocks and receive both orders at once.
                if (type == TemplateModel.NEW_TEMPLATE_SKU) {
                    handOrderNewSku(contents, template, orderBean.getSale_order(), orderBean.getReturn_order());
                }
                if (type == TemplateModel.NEW_TEMPLATE_SPU) {
                    handOrderNewSpu(contents, template, orderBean.getSale_order(), orderBean.getReturn_order());
                }

                // 给每页内容添加版本号和页码
                int contentsSize = contents.size();
                // Labels read i+1/total, except for NEW_TEMPLATE_SPU, which counts down: with
                // three pages the first page built is labelled 3/3 and the last 1/3.
                for (int i = 0; i < contentsSize; i++) {
                    String page = String.format("%s/%s", (type == TemplateModel.NEW_TEMPLATE_SPU ? contentsSize - i : i + 1), contentsSize);
                    // page_x moves left by 6 dots per GBK byte, half of a 12-dot character, so the
                    // label is centred on x=450; 1/3 is 3 bytes and gives 450-18 = 432.
                    int pageLen = page.getBytes("GBK").length;
                    String centent = contents.get(i);
                    centent = centent.replace("[ver_x]", String.valueOf(690 - versionLen))
                            .replace("[version]", version)
                            .replace("[page_x]", String.valueOf(450 - (pageLen * 6)))
                            .replace("[page]", page);
                    // Conversion to bytes is done by AppHelper.strTobytes; an exception it throws
                    // is caught below like any other.
                    list.add(AppHelper.strTobytes(centent));
                }
            } catch (Exception e) {
                // Nothing is sent and the callback gets failure.
                e.printStackTrace();
                failed[0] = true;
                list.clear();
            }

            // Empty after a caught exception, and also when no layout routine produced a page.
            return list;
        });
    }

    /**
     * 新式销售单、退款单打印格式 SPU
     */
    private void handOrderNewSpu(List<String> contents, String header, OrderDetailBean saleOrder, OrderDetailBean returnOrder) throws UnsupportedEncodingException {
        // 首页能存放的最大商品个数
        final int maxGoodsPage1 = 16;
        // 非首页能存放的商品个数
        final int maxGoodsOtherPage = 22;
        // 无尾部时表格的结束位置
        final int amount2 = 1334;

        // 有尾部时表格的结束位置
        int goodsAmount1 = 1034;
        // 首页表格的起始位置
        int goodsAmount2 = 184;
        // content2 becomes the first page: [head] and [content] are filled into it once, at the
        // first row, while later pages start from the untouched header. With a tail the grid ends
        // at 1034, where getTail's box begins; without a tail it ends at 1334. The first page's
        // grid starts at 184, below the getHead block, and later pages' grids start at 84.
        String content2 = header;
        // The head, title and grid text come from the sale order when present, otherwise from the
        // return order.
        OrderDetailBean order = saleOrder == null ? returnOrder : saleOrder;

        // Sale rows precede return rows, and sOrders keeps the sale count, so a row index at or
        // past it gets a minus sign on its subtotal; with no sale order every subtotal is
        // negative.
        List<SparseArray<String>> orders = new ArrayList<>();
        // 获取销售单明细
        List<SparseArray<String>> sOrders = null;
        if (saleOrder != null) {
            sOrders = getSpuGoodsItem(saleOrder.getDetail());
            orders.addAll(sOrders);
        }
        // 获取退货单明细
        if (returnOrder != null) {
            List<SparseArray<String>> rOrders = getSpuGoodsItem(returnOrder.getDetail());
            orders.addAll(rOrders);
        }
        // Three layouts follow, chosen by row count: up to 16 rows fit on one page with the tail;
        // 17 to 40 rows use two pages; 41 or more put 22 rows on the first page and 24 on each
        // later one.
        int size = orders.size();
        StringBuilder buffer = new StringBuilder();

        // 小于一页数据
        if (size <= maxGoodsPage1) {
            // Single page: rows start at y=247, 50 dots apart, so the sixteenth sits at 247+15*50
            // = 997, above the tail at 1034. With no rows the buffer stays empty and no page is
            // added.
            for (int i = 0; i < size; i++) {
                // 第一页内容已同订单ID一起开始绘制
                if (i == 0) {
                    content2 = content2.replace("[head]", getHead(order));
                    content2 = content2.replace("[content]", getSpuCenter(goodsAmount2, goodsAmount1, order));
                }
                int line = i % maxGoodsPage1;
                SparseArray<String> good = orders.get(i);
                String no = good.get(1);
                String num = good.get(2);
                String price = good.get(3);
                String total = good.get(4);
                // A return row, whose index is not below the sale count, gets a leading minus on
                // its subtotal.
                total = String.format("%s%s", (sOrders != null && i < sOrders.size()) ? "" : "-", total);
                // Each offset is half the text width at 12 dots per GBK byte, so the value is
                // centred on its column title in getSpuCenter: 款号 starts at 161 and is 4 bytes (48
                // dots) wide, so it is centred on 161+24 = 185.
                int noX = no.getBytes("GBK").length * 6;
                int numX = num.getBytes("GBK").length * 6;
                int priceX = price.getBytes("GBK").length * 6;
                int totalX = total.getBytes("GBK").length * 6;
                String height = String.valueOf(247 + line * 50);
                // From row 10 on (i > 8) the sequence number starts 6 dots further left, keeping
                // its now two digits centred.
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, height, (i + 1)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 185 - noX, height, no));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 335 - numX, height, num));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 455 - priceX, height, price));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 635 - totalX, height, total));
            }

            // Only on this single page is getTail inserted; the grid was drawn to 1034 to leave
            // room for it.
            if (buffer.length() > 0) {
                contents.add(content2.replace("[tail]", getTail(saleOrder, returnOrder)).replace("[goods]", buffer.toString()));
            }
        }
        // 多余一页小于两页
        else if (size < maxGoodsPage1 + maxGoodsOtherPage + 3) {
            // Two pages: the first page's grid runs to 1334 without a tail and takes rows 0-21
            // through line = i % 22; row 22 flushes it, and the remaining rows continue on the
            // next page.
            for (int i = 0; i < size; i++) {
                // 第一页内容已同订单ID一起开始绘制
                if (i == 0) {
                    content2 = content2.replace("[head]", getHead(order));
                    content2 = content2.replace("[content]", getSpuCenter(goodsAmount2, amount2, order));
                }
                int line = i % maxGoodsOtherPage;
                // 超出一页重置高度，创建新页
                if (line == 0 && buffer.length() > 0) {
                    // Reached only at i = 22, when the first page holds its 22 rows.
                    contents.add(content2.replace("[goods]", buffer.toString()));
                    buffer = new StringBuilder();
                }
                SparseArray<String> good = orders.get(i);
                String no = good.get(1);
                String num = good.get(2);
                String price = good.get(3);
                String total = good.get(4);
                total = String.format("%s%s", (sOrders != null && i < sOrders.size()) ? "" : "-", total);
                int noX = no.getBytes("GBK").length * 6;
                int numX = num.getBytes("GBK").length * 6;
                int priceX = price.getBytes("GBK").length * 6;
                int totalX = total.getBytes("GBK").length * 6;
                // Pages after the first have no getHead block, so their rows start 100 dots
                // higher, at 147.
                String height = String.valueOf((contents.size() == 0 ? 247 : 147) + line * 50);

                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, height, (i + 1)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 185 - noX, height, no));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 335 - numX, height, num));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 455 - priceX, height, price));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 635 - totalX, height, total));
            }

            // 最后一页
            if (size < maxGoodsOtherPage + 1) {
                // With 17 to 22 rows all of them fit on the first page, so the totals go on a
                // second page that holds only a grid from 84 to 1034 and the tail.
                contents.add(content2.replace("[goods]", buffer.toString()));
                contents.add(header.replace("[content]", getSpuCenter(84, goodsAmount1, order))
                        .replace("[tail]", getTail(saleOrder, returnOrder)));
            } else {
                // With 23 to 40 rows the last 1 to 18 rows share the second page with the tail; at
                // 18 rows the last one sits at 147+17*50 = 997, above 1034.
                if (buffer.length() > 0) {
                    contents.add(header.replace("[content]", getSpuCenter(84, goodsAmount1, order))
                            .replace("[tail]", getTail(saleOrder, returnOrder))
                            .replace("[goods]", buffer.toString()));
                }
            }
        }
        // 超出两页
        else {
            // Three or more pages; rows holds the count on the current page for the decision about
            // the last page.
            int rows = 0;
            for (int i = 0; i < size; i++) {
                // 第一页内容已同订单ID一起开始绘制
                if (i == 0) {
                    content2 = content2.replace("[head]", getHead(order));
                    content2 = content2.replace("[content]", getSpuCenter(goodsAmount2, amount2, order));
                }
                // Lines run 0-21 on the first page, then (i-22) % 24 gives 24 rows per later page:
                // i = 22 to 45 fill page two and i = 46 starts page three. For i from 22 to 26
                // both formulas give the same value.
                int line = i > 26 ? ((i - maxGoodsOtherPage) % (maxGoodsOtherPage + 2)) : i % maxGoodsOtherPage;
                // 超出一页重置高度，创建新页
                if (line == 0 && buffer.length() > 0) {
                    // The first flush emits content2 with its head; later flushes start from
                    // header and get a full-height grid from 84 to 1334 without a tail.
                    if (contents.size() == 0) {
                        contents.add(content2.replace("[goods]", buffer.toString()));
                        buffer = new StringBuilder();
                    } else {
                        contents.add(header
                                .replace("[goods]", buffer.toString())
                                .replace("[content]", getSpuCenter(84, amount2, order)));
                        buffer = new StringBuilder();
                    }
                }
                // Reset at each page start, so rows counts only the page now being filled.
                if (line == 0) {
                    rows = 0;
                }
                SparseArray<String> good = orders.get(i);
                String no = good.get(1);
                String num = good.get(2);
                String price = good.get(3);
                String total = good.get(4);
                total = String.format("%s%s", (sOrders != null && i < sOrders.size()) ? "" : "-", total);
                int noX = no.getBytes("GBK").length * 6;
                int numX = num.getBytes("GBK").length * 6;
                int priceX = price.getBytes("GBK").length * 6;
                int totalX = total.getBytes("GBK").length * 6;
                String height = String.valueOf((contents.size() == 0 ? 247 : 147) + line * 50);

                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, height, (i + 1)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 185 - noX, height, no));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 335 - numX, height, num));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 455 - priceX, height, price));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 635 - totalX, height, total));
                rows += 1;
            }

            // 最后一页
            if (rows > maxGoodsOtherPage - 4) {
                // More than 18 rows on the last page would reach y = 147+18*50 = 1047, past the
                // tail's top at 1034, so that page is printed without a tail and the tail gets a
                // page of its own. For example, 41 rows leave 19 on page two and make three pages.
                contents.add(header.replace("[goods]", buffer.toString()).replace("[content]", getSpuCenter(84, amount2, order)));
                contents.add(header.replace("[content]", getSpuCenter(84, goodsAmount1, order))
                        .replace("[tail]", getTail(saleOrder, returnOrder)));
            } else {
                // With 18 rows or fewer left, e.g. 50 rows leaving 4 on page three, the rows and
                // the tail share the last page.
                if (buffer.length() > 0) {
                    contents.add(header.replace("[content]", getSpuCenter(84, goodsAmount1, order))
                            .replace("[tail]", getTail(saleOrder, returnOrder))
                            .replace("[goods]", buffer.toString()));
                }
            }
        }
    }

    /**
     * 销售单、退款单打印格式 SPU
     */
    private void handOrderSpu(List<String> contents, String header, boolean isSale, OrderDetailBean detail) throws UnsupportedEncodingException {
        // Every page shares this one string, with the order totals already filled in; only [goods]
        // differs from page to page.
        final String content = getCommonContent(header, detail, isSale);
        // The rows are the per-style, per-price groups from getSpuGoodsItem, 17 to a page.
        List<SparseArray<String>> result = getSpuGoodsItem(detail.getDetail());

        int size = result.size();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Page breaks come before rows 17, 34 and so on; the page in progress is added first,
            // so no empty page is emitted.
            int line = i % MAX_GOODS_LINE;
            if (line == 0) {
                if (buffer.length() > 0) {
                    contents.add(content.replace("[goods]", buffer.toString()));
                    buffer = new StringBuilder();
                }
            }
            SparseArray<String> good = result.get(i);
            String no = good.get(1);
            String num = good.get(2);
            String price = good.get(3);
            String total = good.get(4);
            // Every subtotal of a non-sale order is shown negative.
            total = String.format("%s%s", isSale ? "" : "-", total);
            int noX = no.getBytes("GBK").length * 6;
            int numX = num.getBytes("GBK").length * 6;
            int priceX = price.getBytes("GBK").length * 6;
            int totalX = total.getBytes("GBK").length * 6;
            // Same centring as the new SPU layout, but without a sequence column.
            String height = String.valueOf(247 + line * 50);
            buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 185 - noX, height, no));
            buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 335 - numX, height, num));
            buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 455 - priceX, height, price));
            buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 635 - totalX, height, total));
        }
        // Adds the last, possibly partial, page; an order with no goods adds no page.
        if (buffer.length() > 0) {
            contents.add(content.replace("[goods]", buffer.toString()));
        }
    }

    /**
     * 新式销售单、退款单打印格式 SKU
     */
    private void handOrderNewSku(List<String> contents, String header, OrderDetailBean saleOrder, OrderDetailBean returnOrder) throws UnsupportedEncodingException {
        // 单条商品标签长度 + 间距长度
        final int goodHeight = 50;
        // 首页能存放的最大商品个数
        final int maxGoodsPage1 = 17;
        // 非首页能存放的商品个数
        final int maxGoodsOtherPage = 23;
        // 无尾部时表格的结束位置
        final int amount2 = 1334;

        // 有尾部时表格的结束位置
        int goodsAmount1 = 1034;
        // 首页表格的起始位置
        int goodsAmount2 = 184;
        // Same paging scheme as handOrderNewSpu, with SKU rows: the first page holds 17 rows with
        // the tail or 23 without, later full pages hold 25, and rows start at 197 on the first
        // page and at 97 on later ones.
        String content2 = header;
        OrderDetailBean order = saleOrder == null ? returnOrder : saleOrder;

        // Sale rows come first; indexes below sOrders.size() are sale rows, whose style headings
        // get 销 and whose quantities stay positive.
        List<SparseArray<String>> orders = new ArrayList<>();
        // 获取销售单明细
        List<SparseArray<String>> sOrders = null;
        if (saleOrder != null) {
            sOrders = getSkuGoodsItem(saleOrder.getDetail());
            orders.addAll(sOrders);
        }
        // 获取退货单明细
        if (returnOrder != null) {
            List<SparseArray<String>> rOrders = getSkuGoodsItem(returnOrder.getDetail());
            orders.addAll(rOrders);
        }
        // The row count includes style headings and size title rows, not just goods.
        int size = orders.size();
        StringBuilder buffer = new StringBuilder();
        // 小于一页数据
        if (size <= maxGoodsPage1) {
            // Single page: 17 rows from y=197, the last at 197+16*50 = 997, above the tail at
            // 1034.
            for (int i = 0; i < size; i++) {
                // 第一页内容已同订单ID一起开始绘制
                if (i == 0) {
                    content2 = content2.replace("[head]", getHead(order));
                    content2 = content2.replace("[content]", getSkuCenter(goodsAmount2, goodsAmount1, order));
                }
                int line = i % maxGoodsPage1;
                SparseArray<String> good = orders.get(i);
                String height = String.valueOf(197 + line * goodHeight);
                // 头信息
                if (good.size() == 1) {
                    // A style heading has one entry (key 0) and gets 销 or 退 according to its
                    // position in the combined list.
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "38", height, good.get(0), (sOrders != null && i < sOrders.size()) ? "销" : "退"));
                }
                // 商品内容
                else if (good.size() == 10) {
                    // Colour rows and size title rows have ten entries, keys 1 to 10, drawn at
                    // fixed left x positions from 30 to 640.
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 30, height, good.get(1)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 130, height, good.get(2)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 180, height, good.get(3)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 250, height, good.get(4)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 310, height, good.get(5)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 370, height, good.get(6)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 430, height, good.get(7)));
                    // The quantity total gets a minus on return rows, except in a title row, where
                    // the value is the label 数量.
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", 490, height, (good.get(8).equals("数量") || (sOrders != null && i < sOrders.size())) ? "" : "-", good.get(8)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 550, height, good.get(9)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 640, height, good.get(10)));
                }
            }

            if (buffer.length() > 0) {
                contents.add(content2.replace("[tail]", getTail(saleOrder, returnOrder)).replace("[goods]", buffer.toString()));
            }
        }
        // 多余一页小于两页
        else if (size < maxGoodsPage1 + maxGoodsOtherPage + 2) {
            // Two pages: rows 0-22 fill the first page, whose grid runs to 1334, and up to 41 rows
            // leave at most 18 rows for the second page.
            for (int i = 0; i < size; i++) {
                // 第一页内容已同订单ID一起开始绘制
                if (i == 0) {
                    content2 = content2.replace("[head]", getHead(order));
                    content2 = content2.replace("[content]", getSkuCenter(goodsAmount2, amount2, order));
                }
                int line = i % maxGoodsOtherPage;
                // 超出一页重置高度，创建新页
                if (line == 0 && buffer.length() > 0) {
                    contents.add(content2.replace("[goods]", buffer.toString()));
                    buffer = new StringBuilder();
                }
                SparseArray<String> good = orders.get(i);
                // Each row's text starts 13 dots under a grid bar: 197 against the first page's
                // bar at 184, and 97 against 84 on later pages.
                String height = String.valueOf((contents.size() == 0 ? 197 : 97) + line * goodHeight);
                // 头信息
                if (good.size() == 1) {
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "38", height, good.get(0), (sOrders != null && i < sOrders.size()) ? "销" : "退"));
                }
                // 商品内容
                else if (good.size() == 10) {
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 30, height, good.get(1)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 130, height, good.get(2)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 180, height, good.get(3)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 250, height, good.get(4)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 310, height, good.get(5)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 370, height, good.get(6)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 430, height, good.get(7)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", 490, height, (good.get(8).equals("数量") || (sOrders != null && i < sOrders.size())) ? "" : "-", good.get(8)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 550, height, good.get(9)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 640, height, good.get(10)));
                }
            }

            // 最后一页
            if (size < maxGoodsOtherPage + 1) {
                // With 18 to 23 rows all of them are on the first page, so a second page carries
                // only the grid and the tail.
                contents.add(content2.replace("[goods]", buffer.toString()));
                contents.add(header.replace("[content]", getSkuCenter(84, goodsAmount1, order))
                        .replace("[tail]", getTail(saleOrder, returnOrder)));
            } else {
                // With 24 to 41 rows the remaining 1 to 18 rows share the second page with the
                // tail.
                if (buffer.length() > 0) {
                    contents.add(header.replace("[content]", getSkuCenter(84, goodsAmount1, order))
                            .replace("[tail]", getTail(saleOrder, returnOrder))
                            .replace("[goods]", buffer.toString()));
                }
            }
        }
        // 超出两页
        else {
            // Three or more pages, used from 42 rows on.
            int rows = 0;
            for (int i = 0; i < size; i++) {
                // 第一页内容已同订单ID一起开始绘制
                if (i == 0) {
                    content2 = content2.replace("[head]", getHead(order));
                    content2 = content2.replace("[content]", getSkuCenter(goodsAmount2, amount2, order));
                }
                // Lines run 0-22 on the first page, then (i-23) % 25 gives 25 rows per later page:
                // i = 23 to 47 fill page two and i = 48 starts page three. For i from 23 to 26
                // both formulas agree.
                int line = i > 26 ? ((i - maxGoodsOtherPage) % (maxGoodsOtherPage + 2)) : i % maxGoodsOtherPage;
                // 超出一页重置高度，创建新页
                if (line == 0 && buffer.length() > 0) {
                    if (contents.size() == 0) {
                        contents.add(content2.replace("[goods]", buffer.toString()));
                        buffer = new StringBuilder();
                    } else {
                        contents.add(header.replace("[goods]", buffer.toString())
                                .replace("[content]", getSkuCenter(84, amount2, order)));
                        buffer = new StringBuilder();
                    }
                }
                if (line == 0) {
                    rows = 0;
                }
                SparseArray<String> good = orders.get(i);
                String height = String.valueOf((contents.size() == 0 ? 197 : 97) + line * goodHeight);
                // 头信息
                if (good.size() == 1) {
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "38", height, good.get(0), (sOrders != null && i < sOrders.size()) ? "销" : "退"));
                }
                // 商品内容
                else if (good.size() == 10) {
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 30, height, good.get(1)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 130, height, good.get(2)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 180, height, good.get(3)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 250, height, good.get(4)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 310, height, good.get(5)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 370, height, good.get(6)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 430, height, good.get(7)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", 490, height, (good.get(8).equals("数量") || (sOrders != null && i < sOrders.size())) ? "" : "-", good.get(8)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 550, height, good.get(9)));
                    buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 640, height, good.get(10)));
                }
                // Counts every row on the current page, headings included.
                rows += 1;
            }

            // 最后一页
            if (rows > maxGoodsOtherPage - 4) {
                // More than 19 rows on the last page: that page keeps the full grid and the tail
                // goes on an extra page. For example, 43 rows leave 20 on page two and make three
                // pages.
                contents.add(header.replace("[goods]", buffer.toString()).replace("[content]", getSkuCenter(84, amount2, order)));
                contents.add(header.replace("[content]", getSkuCenter(84, goodsAmount1, order))
                        .replace("[tail]", getTail(saleOrder, returnOrder)));
            } else {
                // With 19 rows or fewer left, e.g. 42 rows leaving 19 on page two, the rows and
                // the tail share the last page.
                if (buffer.length() > 0) {
                    contents.add(header.replace("[content]", getSkuCenter(84, goodsAmount1, order))
                            .replace("[tail]", getTail(saleOrder, returnOrder))
                            .replace("[goods]", buffer.toString()));
                }
            }
        }
    }

    /**
     * 销售单、退款单打印格式 SKU
     */
    private void handOrderSku(List<String> contents, String header, boolean isSale, OrderDetailBean detail) throws UnsupportedEncodingException {
        // The totals are filled once by getCommonContent; rows from getSkuGoodsItem are paged 18
        // at a time from y=197, so the last row on a page sits at 197+17*50 = 1047.
        final String content = getCommonContent(header, detail, isSale);
        List<SparseArray<String>> result = getSkuGoodsItem(detail.getDetail());

        int size = result.size();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < size; i++) {
            int line = i % 18;
            if (line == 0) {
                if (buffer.length() > 0) {
                    contents.add(content.replace("[goods]", buffer.toString()));
                    buffer = new StringBuilder();
                }
            }
            SparseArray<String> good = result.get(i);
            String height = String.valueOf(197 + line * 50);
            // 头信息
            if (good.size() == 1) {
                // A style heading, printed without the 销/退 suffix that the new layout adds.
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "38", height, good.get(0)));
            }
            // 商品内容
            else if (good.size() == 10) {
                // Colour at x=80, the six size columns from 180 to 480, the quantity total at 540
                // and the unit price at 630.
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 80, height, good.get(1)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 180, height, good.get(2)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 240, height, good.get(3)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 300, height, good.get(4)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 360, height, good.get(5)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 420, height, good.get(6)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 480, height, good.get(7)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 540, height, good.get(8)));
                buffer.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 630, height, good.get(9)));
            }
        }

        if (buffer.length() > 0) {
            contents.add(content.replace("[goods]", buffer.toString()));
        }
    }

    /**
     * Fills the order-level placeholders of an old template: total quantity, original-price total,
     * discount, payment line and, at the top right, the customer's oc_id_str.
     */
    private String getCommonContent(String content, OrderDetailBean detail, boolean isSale) throws UnsupportedEncodingException {
        final List<OrderGoodsBean> goods = detail.getDetail();
        int num = 0;
        BigDecimal amount = new BigDecimal(0);
        BigDecimal price = new BigDecimal(0);
        int size = goods.size();
        // Sums the quantities and two money totals, each line's price times quantity divided by
        // 100 to two decimal places; amount uses price and price uses original_price.
        for (int i = 0; i < size; i++) {
            OrderGoodsBean good = goods.get(i);
            num += good.getNum();

            BigDecimal good_price2 = new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
            BigDecimal good_price = new BigDecimal(good.getOriginal_price()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
            amount = amount.add(good_price2);
            price = price.add(good_price);
        }
        String type = "";
        // payment_type values 2, 1, 3 and 5 have their own labels; every other value, including 4,
        // which print treats as nothing paid now, is shown as 欠款.
        if (detail.getOrder().getPayment_type() == 2) {
            type = "支付宝";
        } else if (detail.getOrder().getPayment_type() == 1) {
            type = "微信";
        } else if (detail.getOrder().getPayment_type() == 3) {
            type = "金额";
        } else if (detail.getOrder().getPayment_type() == 5) {
            type = "银行卡";
        } else {
            type = "欠款";
        }
        // Uses the order's stored amount, not the summed line prices; a return gets a minus sign.
        String payPrice = String.format("%s：%s%s", type, isSale ? "" : "-", AppHelper.formPrice(detail.getOrder().getAmount(), false));
        // The discount is the original total minus the actual total, shown as 0.00 when that
        // difference is zero or negative.
        String price2 = price.subtract(amount).compareTo(BigDecimal.ZERO) > 0 ? price.subtract(amount).toString() : "0.00";
        // 金额长度
        int payPriceLen = payPrice.getBytes("GBK").length * 12;

        // [origin_amount] shows the original-price total, negated for returns.
        String total_amount = String.format("%s%s", isSale ? "" : "-", price.toString());

        // The oc_id_str is shown only for a buyer with buyer_id > 0, and only when it is not
        // empty.
        String str = (detail.getOrder().getBuyer_id() > 0 && !StringUtils.isEmpty(detail.getOrder().getOc_id_str())) ? detail.getOrder().getOc_id_str() : null;
        // Right-aligned at 740 at 18 dots per GBK byte, so a 3-byte value gives sort_x = 740-54 =
        // 686. payPrice is measured at 12 dots per byte, so an 11-byte payment line gives amount_x
        // = 740-132 = 608.
        int sortLen = (str != null ? str.getBytes("GBK").length : 0) * 18;

        return content.replace("[sort_x]", String.valueOf(740 - sortLen))
                .replace("[sort]", ((str != null ? str : "")))
                .replace("[total_num]", String.valueOf(num))
                .replace("[origin_amount]", total_amount)
                .replace("[fav_amount]", price2)
                .replace("[amount_x]", String.valueOf(740 - payPriceLen))
                .replace("[amount]", payPrice);
    }

    // 按款号归类商品：同一个款下的商品按价格分组，类似：款号，数量，单价，小计
    private List<SparseArray<String>> getSpuGoodsItem(List<OrderGoodsBean> detail) {
        // 每款下的商品按价格进行分组
        SparseIntArray sparseIntArray = new SparseIntArray();

        // Each row holds the style number under key 1, the quantity under 2, the unit price under
        // 3 and the subtotal under 4, all as text.
        List<SparseArray<String>> list = new ArrayList<>();
        int size = detail.size();
        // Goods are grouped into runs of equal item_no in list order, so a style that appears in
        // two separate places yields two groups.
        String tempGoodNo = "";
        for (int i = 0; i < size; i++) {
            OrderGoodsBean good = detail.get(i);
            // A new run clears the previous run's price tally, which was already emitted at that
            // run's last item.
            if (!good.getItem_no().equals(tempGoodNo)) {
                tempGoodNo = good.getItem_no();
                sparseIntArray.clear();
            }
            // SparseIntArray returns 0 for a price not yet seen, so the quantities of equal prices
            // within a run add up.
            int num = sparseIntArray.get(good.getPrice());
            num += good.getNum();
            sparseIntArray.put(good.getPrice(), num);
            String item_no = "";
            // item_no holds the next item's style number and is left empty for the last item; a
            // difference closes the current run.
            if ((i + 1) < detail.size()) {
                item_no = detail.get(i + 1).getItem_no();
            }
            // 当前款号的最后一个商品：按价格输出汇总
            if (!good.getItem_no().equals(item_no)) {
                // Emits one row per distinct price, in ascending price order because
                // SparseIntArray keeps its keys sorted. Example: A at 1000 ×2, A at 1000 ×1, A at
                // 1200 ×1, then B, gives A rows (3, 1000, 3000) and (1, 1200, 1200), with price
                // and subtotal then formatted by AppHelper.formPrice.
                int keySize = sparseIntArray.size();
                for (int j = 0; j < keySize; j++) {
                    int key = sparseIntArray.keyAt(j);
                    int keyValue = sparseIntArray.valueAt(j);
                    SparseArray<String> item = new SparseArray<>();
                    item.put(1, good.getItem_no());
                    item.put(2, String.valueOf(keyValue));
                    item.put(3, AppHelper.formPrice(key, false));
                    item.put(4, AppHelper.formPrice(key * keyValue, false));
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * @param list 所有商品
     */
    private List<SparseArray<String>> getSkuGoodsItem(List<OrderGoodsBean> list) {
        // For each run of equal item_no, builds a heading row (key 0 only) followed by the title
        // and colour rows from getItemColors.
        int size = list.size();
        List<SparseArray<String>> goods = new ArrayList<>();

        String tempGoodNo = "";
        for (int i = 0; i < size; i++) {
            OrderGoodsBean good = list.get(i);
            // 设置标题：款号等
            if (!tempGoodNo.equals(good.getItem_no())) {
                tempGoodNo = good.getItem_no();
                SparseArray<String> item = new SparseArray<>();
                // The style number and the fixed 无标题 are each padded or cut to 10 characters by
                // getStringByLength.
                item.put(0, String.format("款号：%s  标题：%s", getStringByLength(good.getItem_no(), 10), getStringByLength("无标题", 10)));
                goods.add(item);
                // 该款下所有SKU
                goods.addAll(getItemColors(good.getItem_no(), list));
            }
        }
        return goods;
    }

    /**
     * @param item_no 款号
     * @param list    所有商品
     */
    private List<SparseArray<String>> getItemColors(String item_no, List<OrderGoodsBean> list) {
        // colors and size map a numeric key to a colour or size name; LongSparseArray keeps its
        // keys ascending, so rows and columns follow key order, not list order. price keeps one
        // unit price per colour key, while prices and nums hold per colour-size values under the
        // key colourKey_sizeKey.
        LongSparseArray<String> colors = new LongSparseArray<>();
        LongSparseArray<String> size = new LongSparseArray<>();
        LongSparseArray<Integer> price = new LongSparseArray<>();
        Map<String, Integer> prices = new HashMap<>();
        Map<String, Integer> nums = new HashMap<>();
        int iSize = 0;
        // Scans from the start of list and stops after the first contiguous run of item_no, so
        // only that run is read.
        for (OrderGoodsBean bean : list) {
            if (item_no.equals(bean.getItem_no())) {
                // properties_name must have two parts separated by ':', and each part joined with
                // shops_goods_id must parse as a long; otherwise an exception propagates and print
                // treats the job as failed.
                String[] sizes = bean.getProperties_name().split(":");
                // Keys are the decimal strings concatenated: parts 12 and 34 with shops_goods_id 7
                // give colour key 127, size key 347 and pair key 127_347.
                colors.put(Long.parseLong(sizes[0] + bean.getShops_goods_id()), bean.getColor());
                size.put(Long.parseLong(sizes[1] + bean.getShops_goods_id()), bean.getSize());
                price.put(Long.parseLong(sizes[0] + bean.getShops_goods_id()), bean.getPrice());
                // A repeated colour-size pair overwrites the earlier entry, so only its last price
                // and quantity count.
                prices.put(String.format("%s_%s", Long.parseLong(sizes[0] + bean.getShops_goods_id()), Long.parseLong(sizes[1] + bean.getShops_goods_id())), bean.getPrice());
                nums.put(String.format("%s_%s", Long.parseLong(sizes[0] + bean.getShops_goods_id()), Long.parseLong(sizes[1] + bean.getShops_goods_id())), bean.getNum());
                iSize++;
            }
            if (!item_no.equals(bean.getItem_no()) && iSize > 0) {
                break;
            }
        }

        List<SparseArray<String>> items = new ArrayList<>();
        // 包含颜色、尺码的标题
        int sizeSize = size.size();
        items.add(getItemSize(size));
        int colorSize = colors.size();
        for (int i = 0; i < colorSize; i++) {
            long key = colors.keyAt(i);
            String color = colors.valueAt(i);
            // price shares its keys with colors, so every colour finds an entry; the unit price
            // shown is the last one seen for that colour.
            int iPrice = price.get(key);
            SparseArray<String> item = new SparseArray<>();
            item.put(1, color);
            int num = 0;
            int iAmount = 0;
            // 每行包含6个尺码
            for (int j = 0; j < MAX_SIZE_NUM; j++) {
                // Only the first six sizes are read here; sizes 7 to 12 go to the block below, and
                // any past the twelfth appear in neither block. A missing pair prints 0 and an
                // unused column prints blank.
                if (j < sizeSize) {
                    long key2 = size.keyAt(j);
                    String key3 = String.format("%s_%s", key, key2);
                    if (nums.containsKey(key3)) {
                        Integer iNum = nums.get(key3);
                        Integer iPrice2 = prices.get(key3);
                        num += iNum;
                        // The amount adds each pair's own price times quantity, so it can differ
                        // from the displayed unit price times the total when a colour's sizes
                        // carry different prices.
                        iAmount += iPrice2 * iNum;
                        item.put(j + 2, String.valueOf(iNum));
                    } else {
                        item.put(j + 2, "0");
                    }
                } else {
                    item.put(j + 2, "");
                }
            }
            // Keys 8-10 hold the quantity total, the unit price and the amount, matching the
            // labels in getItemSize.
            item.put(8, String.valueOf(num));
            item.put(9, AppHelper.formPrice(iPrice, false));
            item.put(10, AppHelper.formPrice(iAmount, false));
            items.add(item);
        }

        // A second block with its own title row covers sizes seven onward when there are 7 to 12
        // sizes. Colour rows with no quantity in that range are left out there, while the first
        // block keeps them.
        if (MAX_SIZE_NUM < sizeSize && sizeSize <= 12) {
            items.add(getItemSize2(size));
            for (int i = 0; i < colorSize; i++) {
                long key = colors.keyAt(i);
                String color = colors.valueAt(i);
                int iPrice = price.get(key);
                SparseArray<String> item = new SparseArray<>();
                item.put(1, color);
                int num = 0;
                int iAmount = 0;
                // 第7到第12个尺码
                for (int j = MAX_SIZE_NUM; j < 12; j++) {
                    if (j < sizeSize) {
                        long key2 = size.keyAt(j);
                        String key3 = String.format("%s_%s", key, key2);
                        if (nums.containsKey(key3)) {
                            Integer iNum = nums.get(key3);
                            Integer iPrice2 = prices.get(key3);
                            num += iNum;
                            iAmount += iPrice2 * iNum;
                            // Sizes seven to twelve are shifted down by six into keys 2 to 7.
                            item.put(j + 2 - 6, String.valueOf(iNum));
                        } else {
                            item.put(j + 2 - 6, "0");
                        }
                    } else {
                        item.put(j + 2 - 6, "");
                    }
                }
                item.put(8, String.valueOf(num));
                item.put(9, AppHelper.formPrice(iPrice, false));
                item.put(10, AppHelper.formPrice(iAmount, false));
                if (num != 0) {
                    items.add(item);
                }
            }
        }

        return items;
    }

    /**
     * Title row of a colour block: key 1 is 颜色, keys 2-7 hold the first six size names in key
     * order (blank when there are fewer), and keys 8-10 hold the column labels.
     */
    private SparseArray<String> getItemSize(LongSparseArray<String> list) {
        SparseArray<String> item = new SparseArray<>();
        item.put(1, "颜色");
        int size = list.size();
        for (int i = 0; i < MAX_SIZE_NUM; i++) {
            if (i < size) {
                item.put(i + 2, list.valueAt(i));
            } else {
                item.put(i + 2, "");
            }
        }

        item.put(8, "数量");
        item.put(9, "单价");
        item.put(10, "金额");

        return item;
    }

    /**
     * The same title row for sizes seven to twelve, placed in keys 2-7.
     */
    private SparseArray<String> getItemSize2(LongSparseArray<String> list) {
        SparseArray<String> item = new SparseArray<>();
        item.put(1, "颜色");
        int size = list.size();
        for (int i = 6; i < 12; i++) {
            if (i < size) {
                item.put(i + 2 - 6, list.valueAt(i));
            } else {
                item.put(i + 2 - 6, "");
            }
        }

        item.put(8, "数量");
        item.put(9, "单价");
        item.put(10, "金额");

        return item;
    }

    /**
     * 截断或用空格补齐到指定长度
     *
     * @param maxLen 最大长度
     */
    private String getStringByLength(String str, int maxLen) {
        // Counts chars, not GBK bytes: AB12 with maxLen 10 gains six spaces, and a 12-character
        // string is cut to 10. A null or empty input becomes maxLen spaces, while a maxLen of 0 or
        // less returns the input unchanged.
        if (maxLen > 0) {
            str = StringUtils.isEmpty(str) ? "" : str;
            int strLen = str.length();
            if (strLen > maxLen) {
                str = str.substring(0, maxLen);
            } else {
                int left = maxLen - strLen;
                for (int i = 0; i < left; i++) {
                    str += " ";
                }
            }
        }

        return str;
    }

    /**
     * 获取打印头部信息
     */
    private String getHead(OrderDetailBean detail) throws UnsupportedEncodingException {
        // Builds the ten TEXT commands that replace [head] on the first page of the new layouts.
        String shopName = shop.getName();
        String shopPhone = shop.getMobile() != null ? shop.getMobile() : "";
        // An empty buyer, or 散客, is printed as 客户.
        String user = StringUtils.isEmpty(detail.getOrder().getBuyer_user()) ? "客户" : detail.getOrder().getBuyer_user().equals("散客") ? "客户" : String.format("%s", detail.getOrder().getBuyer_user());
        // The customer phone goes after the name in parentheses, or is left out when empty.
        String contact = StringUtils.isEmpty(detail.getOrder().getPhone()) ? "" :  String.format("(%s)", detail.getOrder().getPhone());
        String remark = StringUtils.isEmpty(detail.getOrder().getRemark()) ? "无" : detail.getOrder().getRemark();
        String orderTime = AppHelper.formTime4(detail.getOrder().getOrder_time());
        String sortValue1 = null; // 销售单编号
        String sortValue2 = null; // 退货单号编号
        // Each order's oc_id_str is shown only when that order exists, has buyer_id > 0 and has a
        // non-null value; these labels come from orderBean, not from detail.
        if (orderBean.getSale_order() != null && orderBean.getSale_order().getOrder().getBuyer_id() > 0 && orderBean.getSale_order().getOrder().getOc_id_str() != null) {
            sortValue1 = orderBean.getSale_order().getOrder().getOc_id_str();
        }
        if (orderBean.getReturn_order() != null && orderBean.getReturn_order().getOrder().getBuyer_id() > 0 && orderBean.getReturn_order().getOrder().getOc_id_str() != null) {
            sortValue2 = orderBean.getReturn_order().getOrder().getOc_id_str();
        }

        // Widths are GBK byte counts, in which a CJK character counts 2 and an ASCII character 1.
        int shopNameLen = shopName.getBytes("GBK").length;
        int phoneLen = shopPhone.getBytes("GBK").length;
        int addressLen = shop.getAddress().getBytes("GBK").length;
        int userLen = user.getBytes("GBK").length;
        // Right-aligned items are measured at 12 dots per byte and placed at 740 minus that width.
        int orderTimeLen = String.format("下单时间：%s", orderTime).getBytes("GBK").length * 12;
        int orderOperateLen = String.format("制单人：%s", detail.getOrder().getUser_name()).getBytes("GBK").length * 12;
        int typeLen1 = String.format("销 %s", sortValue1 == null ? "" : sortValue1).getBytes("GBK").length * 12;
        int typeLen2 = String.format("退 %s", sortValue2 == null ? "" : sortValue2).getBytes("GBK").length * 12;

        // The double-size name (24 dots per byte) and the phone after it (12 per byte) are centred
        // together on x=370: a 4-byte name and an 11-byte phone give 370-(5+4)*12 = 262, and the
        // phone then starts at 262+96 = 358. phoneLen/2 is integer division and leaves out the
        // added parentheses.
        int offsetShopName = 370 - (phoneLen / 2 + shopNameLen) * 12;
        // The y positions 16 to 152 lie above the first page's grid, which starts at 184.
        String header = "TEXT [shopName_x],16,\"TSS24.BF2\",0,2,2,1,\"[shop_name]\"\r\n"
                + "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,1,\"[phone]\"\r\n"
                + "TEXT 24,100,\"TSS24.BF2\",0,2,2,1,\"[customer]\"\r\n"
                + "TEXT [type1_x],49,\"TSS24.BF2\",0,1,1,1,\"[type1]\"\r\n"
                + "TEXT [type2_x],79,\"TSS24.BF2\",0,1,1,1,\"[type2]\"\r\n"
                + "TEXT [address_x],68,\"TSS24.BF2\",0,1,1,1,\"地址：[address]\"\r\n"
                + "TEXT [customerPhone_x],122,\"TSS24.BF2\",0,1,1,1,\"[customerPhone]\"\r\n"
                + "TEXT 24,152,\"TSS24.BF2\",0,1,1,1,\"备注：[remark]\"\r\n"
                + "TEXT [order_time_x],122,\"TSS24.BF2\",0,1,1,1,\"[order_time]\"\r\n"
                + "TEXT [Operator_x],152,\"TSS24.BF2\",0,1,1,1,\"[Operator]\"\r\n";

        // The address line is centred on 370 including its 6-byte 地址： prefix, hence the +3; the
        // customer phone starts 30 dots past the start of the double-size customer name at x=24
        // plus its width. The 销 and 退 labels appear only for orders that exist.
        return header.replace("[shopName_x]", String.valueOf(offsetShopName))
                .replace("[shop_name]", shopName)
                .replace("[phone_x]", String.valueOf(offsetShopName + shopNameLen * 24))
                .replace("[phone]", String.format("(%s)", shopPhone))
                .replace("[address_x]", String.valueOf(370 - (addressLen / 2 + 3) * 12))
                .replace("[address]", shop.getAddress())
                .replace("[customer]", user)
                .replace("[customerPhone_x]", String.valueOf(30 + userLen * 24))
                .replace("[customerPhone]", contact)
                .replace("[remark]", remark)
                .replace("[order_time_x]", String.valueOf(740 - orderTimeLen))
                .replace("[order_time]", String.format("下单时间：%s", orderTime))
                .replace("[Operator_x]", String.valueOf(740 - orderOperateLen))
                .replace("[Operator]", String.format("制单人：%s", detail.getOrder().getUser_name()))
                .replace("[type1_x]", String.valueOf(740 - typeLen1))
                .replace("[type2_x]", String.valueOf(740 - typeLen2))
                .replace("[type1]", orderBean.getSale_order() != null ? String.format("销 %s", sortValue1 == null ? "" : sortValue1) : "")
                .replace("[type2]", orderBean.getReturn_order() != null ? String.format("退 %s", sortValue2 == null ? "" : sortValue2) : "");
    }

    /**
     * SPU 商品表格
     *
     * @param type    表格起始Y坐标，为84时打印标题和下单时间
     * @param offsetY 表格结束Y坐标
     * @param detail  订单
     */
    private String getSpuCenter(int type, int offsetY, OrderDetailBean detail) throws UnsupportedEncodingException {
        // The grid is a box from type to offsetY, with four full-height column bars at x 80, 290,
        // 380 and 530; [start_x] receives the start y of those bars.
        String tHeader = "BOX 20,[start_y],740,[end_y],3\r\n"
                + "BAR 80,[start_x],3,[line_height]\r\n"
                + "BAR 290,[start_x],3,[line_height1]\r\n"
                + "BAR 380,[start_x],3,[line_height2]\r\n"
                + "BAR 530,[start_x],3,[line_height3]\r\n"
                + "[Horizontal]"
                + "TEXT 26,34,\"TSS24.BF2\",0,1,1,1,\"[title]\"\r\n"
                + "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,1,\"[time]\"\r\n"
                + "TEXT 26,[seq_title_height],\"TSS24.BF2\",0,1,1,1,\"序号\"\r\n"
                + "TEXT 161,[seq_title_height],\"TSS24.BF2\",0,1,1,1,\"款号\"\r\n"
                + "TEXT 311,[seq_title_height],\"TSS24.BF2\",0,1,1,1,\"数量\"\r\n"
                + "TEXT 431,[seq_title_height],\"TSS24.BF2\",0,1,1,1,\"单价\"\r\n"
                + "TEXT 611,[seq_title_height],\"TSS24.BF2\",0,1,1,1,\"金额\"\r\n";
        // 表格高度
        int hHeight = offsetY - type;
        // 横线数量
        int num = hHeight / 50;

        // 标题：店铺名-客户-销 单号-退 单号
        String sort1 = null;
        String sort2 = null;
        // Same rule as getHead: an order's oc_id_str is used only when the order exists and has
        // buyer_id > 0.
        if (orderBean.getSale_order() != null && orderBean.getSale_order().getOrder().getBuyer_id() > 0 && orderBean.getSale_order().getOrder().getOc_id_str() != null) {
            sort1 = orderBean.getSale_order().getOrder().getOc_id_str();
        }
        if (orderBean.getReturn_order() != null && orderBean.getReturn_order().getOrder().getBuyer_id() > 0 && orderBean.getReturn_order().getOrder().getOc_id_str() != null) {
            sort2 = orderBean.getReturn_order().getOrder().getOc_id_str();
        }
        String name = shop.getName();
        // Same 客户 substitution as getHead for an empty buyer or 散客.
        String user = StringUtils.isEmpty(detail.getOrder().getBuyer_user()) ? "客户" : detail.getOrder().getBuyer_user().equals("散客") ? "客户" : String.format("%s", detail.getOrder().getBuyer_user());
        // For a missing order the format string is empty and yields nothing; otherwise it yields,
        // e.g., -销 12. Shop S, buyer C, sale number 12 and no return give S-C-销 12.
        String title = String.format("%s-%s%s%s", name, user,
                String.format((orderBean.getSale_order() == null) ? "" : "%s %s", "-销", (sort1 == null ? "" : sort1)),
                String.format((orderBean.getReturn_order() == null) ? "" : "%s %s", "-退", (sort2 == null ? "" : sort2)));
        String time = AppHelper.formTime4(detail.getOrder().getOrder_time());
        // The order time is right-aligned at 740 at 12 dots per byte.
        int sLen = 12 * String.format("下单：%s", time).getBytes("GBK").length;

        StringBuilder buffer = new StringBuilder();
        // One horizontal bar every 50 dots from the top, hHeight/50 bars in all: a grid from 184
        // to 1034 gets 17 bars at 184 through 984, the first on the box's top edge.
        for (int i = 0; i < num; i++) {
            int line = i * 50 + type;
            buffer.append(String.format("BAR 20,%s,720,3\r\n", line));
        }
        // The title and time print only when the grid starts at 84, that is, on pages without the
        // getHead block; column titles sit 13 dots below the top, and goods rows follow one 50-dot
        // step later.
        return tHeader.replace("[start_y]", String.valueOf(offsetY - hHeight))
                .replace("[end_y]", String.valueOf(offsetY))
                .replace("[start_x]", String.valueOf(offsetY - hHeight))
                .replace("[line_height]", String.valueOf(hHeight))
                .replace("[line_height1]", String.valueOf(hHeight))
                .replace("[line_height2]", String.valueOf(hHeight))
                .replace("[line_height3]", String.valueOf(hHeight))
                .replace("[Horizontal]", buffer.toString())
                .replace("[title]", type == 84 ? title : "")
                .replace("[time_x]", String.valueOf(740 - sLen))
                .replace("[time]", type == 84 ? String.format("下单：%s", time) : "")
                .replace("[seq_title_height]", String.valueOf(type + 13));
    }

    /**
     * SKU 商品表格
     *
     * @param type    表格起始Y坐标，为84时打印标题和下单时间
     * @param offsetY 表格结束Y坐标
     * @param detail  订单
     */
    private String getSkuCenter(int type, int offsetY, OrderDetailBean detail) throws UnsupportedEncodingException {
        // Like getSpuCenter but without column bars or column titles, because the SKU rows bring
        // their own title rows from getItemSize.
        String tHeader = "BOX 20,[start_y],740,[end_y],3\r\n"
                + "TEXT 26,34,\"TSS24.BF2\",0,1,1,1,\"[title]\"\r\n"
                + "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,1,\"[time]\"\r\n"
                + "[Horizontal]";
        // 表格高度
        int hHeight = offsetY - type;
        // 横线数量
        int num = hHeight / 50;

        // 标题：店铺名-客户-销 单号-退 单号
        String sort1 = null;
        String sort2 = null;
        if (orderBean.getSale_order() != null && orderBean.getSale_order().getOrder().getBuyer_id() > 0 && orderBean.getSale_order().getOrder().getOc_id_str() != null) {
            sort1 = orderBean.getSale_order().getOrder().getOc_id_str();
        }
        if (orderBean.getReturn_order() != null && orderBean.getReturn_order().getOrder().getBuyer_id() > 0 && orderBean.getReturn_order().getOrder().getOc_id_str() != null) {
            sort2 = orderBean.getReturn_order().getOrder().getOc_id_str();
        }
        String name = shop.getName();
        // An empty buyer gives 无; otherwise the stored buyer name is used, without the 客户
        // substitution of getSpuCenter.
        String user = StringUtils.isEmpty(detail.getOrder().getBuyer_user()) ? "无" : detail.getOrder().getBuyer_user().equals(detail.getOrder().getPhone()) ? detail.getOrder().getBuyer_user() : String.format("%s", detail.getOrder().getBuyer_user());
        String title = String.format("%s-%s%s%s", name, user,
                String.format((orderBean.getSale_order() == null) ? "" : "%s %s", "-销", (sort1 == null ? "" : sort1)),
                String.format((orderBean.getReturn_order() == null) ? "" : "%s %s", "-退", (sort2 == null ? "" : sort2)));
        String time = AppHelper.formTime4(detail.getOrder().getOrder_time());
        int sLen = 12 * String.format("下单：%s", time).getBytes("GBK").length;

        StringBuilder buffer = new StringBuilder();
        // The 50-dot bar pitch matches the 50-dot row pitch of handOrderNewSku, so each row sits
        // in its own cell.
        for (int i = 0; i < num; i++) {
            int line = i * 50 + type;
            buffer.append(String.format("BAR 20,%s,720,3\r\n", line));
        }
        return tHeader.replace("[start_y]", String.valueOf(offsetY - hHeight))
                .replace("[end_y]", String.valueOf(offsetY))
                .replace("[Horizontal]", buffer.toString())
                .replace("[title]", type == 84 ? title : "")
                .replace("[time_x]", String.valueOf(740 - sLen))
                .replace("[time]", type == 84 ? String.format("下单：%s", time) : "");
    }

    /**
     * Builds the totals block for both orders: a box from y=1034, where the layouts end the grid
     * when a tail follows, down to 1234, holding sale totals, return totals and two debt rows,
     * with up to three QR codes and the payment text below it.
     */
    private String getTail(OrderDetailBean saleOrder, OrderDetailBean returnOrder) throws UnsupportedEncodingException {
        int saleTotalNum = 0;
        BigDecimal saleOriginAmount = new BigDecimal(0);
        BigDecimal salePrice = new BigDecimal(0);
        String saleAmount = "";
        String saleFav = "";
        int saleAmountLen = 0;
        // Stays -1 when neither order exists; when both exist, the return order's buyer wins.
        int buyerId = -1;
        if (saleOrder != null) {
            for (int i = 0; i < saleOrder.getDetail().size(); i++) {
                OrderGoodsBean good = saleOrder.getDetail().get(i);
                saleTotalNum += good.getNum();

                // Same per-line sums as getCommonContent, kept separately for the sale order and
                // the return order.
                BigDecimal good_price2 = new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
                BigDecimal good_price = new BigDecimal(good.getOriginal_price()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
                salePrice = salePrice.add(good_price2);
                saleOriginAmount = saleOriginAmount.add(good_price);
            }
            String type = "";
            if (saleOrder.getOrder().getPayment_type() == 2) {
                type = "支付宝";
            } else if (saleOrder.getOrder().getPayment_type() == 1) {
                type = "微信";
            } else if (saleOrder.getOrder().getPayment_type() == 3) {
                type = "金额";
            } else if (saleOrder.getOrder().getPayment_type() == 5) {
                type = "银行卡";
            } else {
                type = "欠款";
            }
            saleAmount = String.format("%s：%s", type, AppHelper.formPrice(saleOrder.getOrder().getAmount(), false));
            // The discount floors at 0.00; when the sale order is missing its amount text and
            // discount stay empty, its totals stay 0, and its amount x is 740.
            saleFav = saleOriginAmount.subtract(salePrice).compareTo(BigDecimal.ZERO) > 0 ? saleOriginAmount.subtract(salePrice).toString() : "0.00";
            // 金额长度
            saleAmountLen = saleAmount.getBytes("GBK").length * 12;
            // 用户buyerId
            buyerId = saleOrder.getOrder().getBuyer_id();
        }
        int returnTotalNum = 0;
        BigDecimal returnOriginAmount = new BigDecimal(0);
        BigDecimal returnPrice = new BigDecimal(0);
        String returnAmount = "";
        String returnFav = "";
        int returnAmountLen = 0;
        // The return totals are built exactly like the sale totals.
        if (returnOrder != null) {
            for (int i = 0; i < returnOrder.getDetail().size(); i++) {
                OrderGoodsBean good = returnOrder.getDetail().get(i);
                returnTotalNum += good.getNum();

                BigDecimal good_price2 = new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
                BigDecimal good_price = new BigDecimal(good.getOriginal_price()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
                returnPrice = returnPrice.add(good_price2);
                returnOriginAmount = returnOriginAmount.add(good_price);
            }
            String type = "";
            if (returnOrder.getOrder().getPayment_type() == 2) {
                type = "支付宝";
            } else if (returnOrder.getOrder().getPayment_type() == 1) {
                type = "微信";
            } else if (returnOrder.getOrder().getPayment_type() == 3) {
                type = "金额";
            } else if (returnOrder.getOrder().getPayment_type() == 5) {
                type = "银行卡";
            } else {
                type = "欠款";
            }
            returnAmount = String.format("%s：%s", type, AppHelper.formPrice(returnOrder.getOrder().getAmount(), false));
            returnFav = returnOriginAmount.subtract(returnPrice).compareTo(BigDecimal.ZERO) > 0 ? returnOriginAmount.subtract(returnPrice).toString() : "0.00";
            // 金额长度
            returnAmountLen = returnAmount.getBytes("GBK").length * 12;
            // 用户buyerId
            buyerId = returnOrder.getOrder().getBuyer_id();
        }

        buyerId = returnOrder != null ? returnOrder.getOrder().getBuyer_id() : buyerId;
        // The debt text follows the rule used in print, but keyed on buyerId rather than on
        // detail's buyer.
        String debt = (buyerId > 0 ? (transactionBean == null ? "获取失败" : String.format("%s", AppHelper.formPrice(transactionBean.getPre_arrears(), false))) : "无");
        String newDebt = AppHelper.formPrice(buyerId > 0 ? (transactionBean == null ? 0 : transactionBean.getNew_arrears()) : 0, false);
        String totalDebt = (buyerId > 0 ? (transactionBean == null ? "获取失败" : String.format("%s", AppHelper.formPrice(transactionBean.getTotal_arrears(), false))) : "无");
        // 处理2维码问题
        String code1 = (shop.getCode() == null || shop.getCode().size() <= 0) ? "" : shop.getCode().get(0).getCode_link();
        // Code i is read only when the shop has more than i entries; a missing one yields an empty
        // link.
        String code2 = (shop.getCode() == null || shop.getCode().size() <= 1) ? "" : shop.getCode().get(1).getCode_link();
        String code3 = (shop.getCode() == null) ? "" : ((shop.getCode().size() > 2) ? shop.getCode().get(2).getCode_link() : "");
        String bankName = (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : String.format("%s : ", shop.getBank().get(0).getBank_name());
        String bankNumber = (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : shop.getBank().get(0).getAccount();
        String bankId = (shop.getBank() == null || shop.getBank().size() <= 0) ? "" : shop.getBank().get(0).getUsername();
        // Fixed layout: bars at 1084, 1134 and 1184 split the box into sale, return and two debt
        // rows, and a vertical bar at x=380 divides the debt columns.
        String tail = "BOX 20,1034,740,1234,3\r\n"
                + "BAR 20,1084,720,3\r\n"
                + "BAR 20,1134,720,3\r\n"
                + "BAR 20,1184,720,3\r\n"
                + "BAR 380,1134,3,100\r\n"
                + "TEXT 20,1046,\"TSS24.BF2\",0,1,1,1,\"总数：[sell_total_num]件\"\r\n"
                + "TEXT 186,1046,\"TSS24.BF2\",0,1,1,1,\"原价：[sell_origin_amount]\"\r\n"
                + "TEXT 376,1046,\"TSS24.BF2\",0,1,1,1,\"优惠：[sell_fav_amount]\"\r\n"
                + "TEXT [sell_amount_x],1046,\"TSS24.BF2\",0,1,1,1,\"[sell_amount]\"\r\n"
                + "TEXT 20,1096,\"TSS24.BF2\",0,1,1,1,\"总数：[refund_total_num]件\"\r\n"
                + "TEXT 186,1096,\"TSS24.BF2\",0,1,1,1,\"原价：[refund_origin_amount]\"\r\n"
                + "TEXT 376,1096,\"TSS24.BF2\",0,1,1,1,\"优惠：[refund_fav_amount]\"\r\n"
                + "TEXT [refund_amount_x],1096,\"TSS24.BF2\",0,1,1,1,\"[refund_amount]\"\r\n"
                + "TEXT 26,1149,\"TSS24.BF2\",0,1,1,1,\"上期欠款：[before_debt]\"\r\n"
                + "TEXT 26,1192,\"TSS24.BF2\",0,1,1,1,\"新增欠款：[new_debt]\"\r\n"
                + "TEXT 390,1149,\"TSS24.BF2\",0,1,1,1,\"实际付款：[real_pay]\"\r\n"
                + "TEXT 390,1192,\"TSS24.BF2\",0,1,1,1,\"期末欠款：[total_debt]\"\r\n"
                + "TEXT 26,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text1]\"\r\n"
                + "TEXT 156,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text2]\"\r\n"
                + "TEXT 286,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text3]\"\r\n"
                + "QRCODE 26,1270,M,3,A,0,\"[qr_code1]\"\r\n"
                + "QRCODE 156,1270,M,3,A,0,\"[qr_code2]\"\r\n"
                + "QRCODE 286,1270,M,3,A,0,\"[qr_code3]\"\r\n"
                + "TEXT 450,1240,\"TSS24.BF2\",0,1,1,1,\"[customer_pay]\"\r\n"
                + "TEXT 450,1276,\"TSS24.BF2\",0,1,1,1,\"[bank_name]\"\r\n"
                + "TEXT 450,1312,\"TSS24.BF2\",0,1,1,1,\"[bank_number]\"\r\n";


        // 二维码链接为空则去掉对应的二维码
        if (TextUtils.isEmpty(code1)) {
            // The removal matches the exact command text, so editing one of the TEXT or QRCODE
            // lines above needs the same edit here; the line break after a removed command stays
            // in the tail.
            tail = tail.replace("TEXT 26,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text1]\"", "")
                    .replace("QRCODE 26,1270,M,3,A,0,\"[qr_code1]\"", "");
        }
        if (TextUtils.isEmpty(code2)) {
            tail = tail.replace("TEXT 156,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text2]\"", "")
                    .replace("QRCODE 156,1270,M,3,A,0,\"[qr_code2]\"", "");
        }
        if (TextUtils.isEmpty(code3)) {
            tail = tail.replace("TEXT 286,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text3]\"", "")
                    .replace("QRCODE 286,1270,M,3,A,0,\"[qr_code3]\"", "");
        }

        // real_pay comes from orderBean's amount and gets a minus when positive; the bank text is
        // bank_name followed by " : " and the username, with the account on the next line.
        return tail.replace("[sell_total_num]", String.valueOf(saleTotalNum))
                .replace("[sell_origin_amount]", saleOriginAmount.toString())
                .replace("[sell_fav_amount]", saleFav)
                .replace("[sell_amount_x]", String.valueOf(740 - saleAmountLen))
                .replace("[sell_amount]", saleAmount)
                .replace("[refund_total_num]", String.valueOf(returnTotalNum))
                .replace("[refund_origin_amount]", returnOriginAmount.toString())
                .replace("[refund_fav_amount]", returnFav)
                .replace("[refund_amount_x]", String.valueOf(740 - returnAmountLen))
                .replace("[refund_amount]", returnAmount)
                .replace("[before_debt]", debt)
                .replace("[new_debt]", String.format("%s", newDebt))
                .replace("[real_pay]", String.format("%s%s", orderBean.getAmount() > 0 ? "-" : "", AppHelper.formPrice(orderBean.getAmount(), false)))
                .replace("[total_debt]", totalDebt)
                .replace("[qr_code1]", code1)
                .replace("[code_text1]", shop.getCode() == null || shop.getCode().size() <= 0 ? "" : shop.getCode().get(0).getTitle())
                .replace("[qr_code2]", code2)
                .replace("[code_text2]", shop.getCode() == null || shop.getCode().size() <= 1 ? "" : shop.getCode().get(1).getTitle())
                .replace("[qr_code3]", code3)
                .replace("[code_text3]", shop.getCode() == null ? "" : ((shop.getCode().size() > 2) ? shop.getCode().get(2).getTitle() : ""))
                .replace("[bank_name]", String.format("%s %s", bankName, bankId))
                .replace("[bank_number]", bankNumber);
    }
}

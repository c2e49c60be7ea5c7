/*
 * Builds text-command pages for a sell, refund and debt receipt and passes each page to
 * HPRTPrinterHelper.PrintData. print packs its arguments into a join point and an
 * HYBalancePrinter$AjcClosure1 for AsyncAspect; the closure's run calls print_aroundBody0. That
 * method picks a template by id, fills shop, payment and debt placeholders, and has a handOrder
 * builder split goods rows into pages. The builders share getCommonContent or getHead, the two
 * grid builders and getTail for fixed page parts, and the two goods-item methods for rows. Order,
 * shop and debt data come from inherited BalancePrinter fields, read when print_aroundBody0 runs;
 * toasts and callbacks go through mHandler.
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
import com.zalbenor.business.bluetooth.printer.base.BalancePrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderEntity;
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

/**
 * <pre>
 *     @desc  : 汉印打印机
 * </pre>
 */
public class HYBalancePrinter extends BalancePrinter {

    //AspectJ 织入：print 方法的连接点
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static initialiser and stores the static join-point description of
     * print(int, PrintCallback). print passes it to Factory.makeJP on every call, so it has to be
     * set before the first print.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HYBalancePrinter.java", HYBalancePrinter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print", "com.zalbenor.business.bluetooth.printer.hanyin.HYBalancePrinter",
                        "int:com.zalbenor.business.bluetooth.printer.base.IPrinter$PrintCallback", "temp:callback", "", "void"), 61);
    }

    /**
     * Handler from PrintHelper.getMainHandler(). The template-missing toast and both callback
     * results are posted to it instead of being called directly from print_aroundBody0.
     */
    private Handler mHandler = PrintHelper.getMainHandler();

    /**
     * Package-private, so only code in this package can create the printer; the machine goes
     * straight to BalancePrinter.
     */
    HYBalancePrinter(MachineBean machine) {
        super(machine);
    }

    /**
     * Rows per page in handOrderSpu: the row index modulo 17 decides both the page break and the
     * row's slot on that page.
     */
    private final  int MAX_GOODS_LINE = 17;
    /**
     * Number of size columns that getItemColors fills per color row, as keys 2 to 7; the seventh
     * to twelfth sizes go to a second block.
     */
    private final  int MAX_SIZE_NUM = 6;

    /**
     * 打印的实际逻辑，由 AsyncAspect 异步调度执行
     */
    static final void print_aroundBody0(HYBalancePrinter printer, int temp, IPrinter.PrintCallback callback, JoinPoint point) {
        // Every exception from template lookup, GBK encoding or PrintData lands in the catch at
        // the end, which posts onfailed. The empty-template exit below is the one path that posts
        // neither result.
        try {
            //1.获取相应的模板
            String template;
            // TEMPLATE_SKU maps to the balance SKU template and either new-template id to
            // TEMPLATE_NEW; every other id falls through to the balance SPU template.
            if (temp == TemplateModel.TEMPLATE_SKU) {
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_BALANCE_SKU);
            } else {
                if(temp == TemplateModel.NEW_TEMPLATE_SPU || temp == TemplateModel.NEW_TEMPLATE_SKU) {
                    template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_NEW);
                }else {
                    template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_BALANCE_SPU);

                }
            }
            //2.若模板为空做出提醒
            if (StringUtils.isEmpty(template)) {
                // A missing or empty template shows a toast through the handler and returns
                // without touching the printer or the callback.
                printer.mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
                return;
            }
            //3.封装模板数据;
            String mShopName = printer.shop.getName();
            // A null mobile becomes an empty string, so the [phone] slot prints empty parentheses
            // rather than the word null.
            String mShopPhone = printer.shop.getMobile() != null ? printer.shop.getMobile() : "";
            String mversion = String.format("网货帮%s", AppUtils.getAppVersionName());
            String qrCodeContent = "";
            // Only the first shop code is used, and only when the list is non-null and non-empty.
            // Otherwise the QR content stays empty, which the QRCODE removal further down depends
            // on.
            if (printer.shop.getCode() != null && printer.shop.getCode().size() > 0) {
                qrCodeContent = printer.shop.getCode().get(0).getCode_link();
            }
            String qrTitle = "";
            // Bank name, holder and account are each read from the first bank entry under the same
            // non-empty check. With no bank list all three stay empty and [bank] prints nothing.
            if (printer.shop.getBank() != null && printer.shop.getBank().size() > 0) {
                qrTitle = String.format("%s : ", printer.shop.getBank().get(0).getBank_name());
            }
            String bankUserName = "";
            if (printer.shop.getBank() != null && printer.shop.getBank().size() > 0) {
                bankUserName = String.format("%s : ", printer.shop.getBank().get(0).getUsername());
            }
            String bankAccount = "";
            if (printer.shop.getBank() != null && printer.shop.getBank().size() > 0) {
                bankAccount = printer.shop.getBank().get(0).getAccount();

            }
            // Joins the three bank parts with no extra separator. For example, bank name X, holder
            // Y and account 123 give "X : Y : 123".
            String allBankInfo = String.format("%s%s%s", qrTitle, bankUserName, bankAccount);
            String payInfo = "0.0";
            // A repayment takes priority over a payment, and the payment amount gets a leading
            // minus. Pay types 2, 1, 3 and 5 select a method label, and any other type leaves the
            // brackets empty. With neither order the slot shows 0.0.
            if (printer.rePayOrder != null) {
                payInfo = String.format("%s(%s)", AppHelper.formPrice(printer.rePayOrder.getAmount(), false),
                        printer.rePayOrder.getPayType() == 2 ? "支付宝" : printer.rePayOrder.getPayType() == 1 ? "微信" :
                                printer.rePayOrder.getPayType() == 3 ? "现金" : printer.rePayOrder.getPayType() == 5 ? "银行卡" : "");

            } else if (printer.payOrder != null) {
                payInfo = String.format("-%s(%s)", AppHelper.formPrice(printer.payOrder.getAmount(), false),
                        printer.payOrder.getPayType() == 2 ? "支付宝" : printer.payOrder.getPayType() == 1 ? "微信" :
                                printer.payOrder.getPayType() == 3 ? "现金" : printer.payOrder.getPayType() == 5 ? "银行卡" : "");
            }
            int buyId = -1;
            if (printer.sellOrder != null) {
                buyId = printer.sellOrder.getBuyerId();
            }
            // When both orders exist, the refund buyer id overwrites the sell buyer id. A missing
            // or non-positive id means there is no debtor, so both debt slots below print the none
            // label.
            if (printer.refundOrder != null) {
                buyId = printer.refundOrder.getBuyerId();
            }
            String mOldOwe = "";
            // Previous debt is the formatted owe when a buyer exists and owe was loaded, the
            // fetch-failed text when owe is null, and the none label when there is no buyer.
            if (buyId > 0) {
                if (printer.owe != null) {
                    mOldOwe = String.format("%s", AppHelper.formPrice(printer.owe.intValue()));
                } else {
                    mOldOwe = "获取失败";
                }
            } else {
                mOldOwe = "无";
            }
            String mNewOwe = "";
            // Closing debt adds this receipt's newOwe to the loaded owe before formatting, e.g.
            // owe 5000 and newOwe 1200 give formPrice(6200). It follows the same buyer and null
            // rules as the previous debt.
            if (buyId > 0) {
                if (printer.owe != null) {
                    mNewOwe = String.format("%s", AppHelper.formPrice(printer.owe.intValue() + printer.newOwe));
                } else {
                    mNewOwe = "获取失败";
                }
            } else {
                mNewOwe = "无";
            }
            // Widths are measured in GBK bytes, where a Chinese character counts 2 and an ASCII
            // character 1, because the x positions below scale per byte. shopPhoneLeng holds the
            // byte length of the version label, not of the phone.
            int shopNameLeng = mShopName.getBytes("GBK").length;
            int shopPhoneLeng = mversion.getBytes("GBK").length;
            String source = template.replace("[shop_name]", " " + mShopName);
            //手机号码的坐标:根据商铺名称动态获取坐标
            int nameLeng = shopNameLeng * 24 + 30;
            // For example, a 4-character Chinese name is 8 bytes, so the phone starts at 8 * 24 +
            // 30 = 222.
            source = source.replace("[phone_x]", String.valueOf(nameLeng));
            source = source.replace("[phone]", " " + String.format("(%s)", mShopPhone));
            source = source.replace("[address]", printer.shop.getAddress());
            source = source.replace("[before_debt]",  mOldOwe);
            source = source.replace("[new_debt]", String.format("%s", AppHelper.formPrice(printer.newOwe)));
            source = source.replace("[total_debt]", mNewOwe);
            source = source.replace("[total_amount]", String.format("%s", AppHelper.formPrice(printer.shouldPayAmount)));
            source = source.replace("[customer_pay]", payInfo);
            source = source.replace("[real_pay]", String.format("%s", AppHelper.formPrice(printer.realPayAmount)));
            source = source.replace("[qr_code]", qrCodeContent);
            source = source.replace("[bank]", allBankInfo);
            //版本号坐标:根据版本号长度动态获取坐标
            int qrVersionX = 690 - shopPhoneLeng * 12;
            // The version label is right-aligned against 690 at 12 dots per byte, e.g. a 12-byte
            // label gives 690 - 144 = 546. The same value is applied again to each page in the
            // send loop.
            source = source.replace("[ver_x]", String.valueOf(qrVersionX));
            source = source.replace("[version]", mversion);
            // replace removes every occurrence of the QRCODE keyword in the filled template, not
            // only the one on the QR line.
            if(TextUtils.isEmpty(qrCodeContent)){
                //若没有二维码 需要清除二维码
                source = source.replace("QRCODE","");
            }
            //4.拼接商品列表数据
            List<String> list = new ArrayList<>();
            // Only TEMPLATE_SKU and TEMPLATE_SPU build pages in these two blocks. Both append to
            // the same list, so a receipt with both orders prints all sell pages before the refund
            // pages, each order with its own header.
            if (printer.sellOrder != null) {
                if(temp == TemplateModel.TEMPLATE_SKU){
                    printer.handOrderSku( list, source, true, printer.sellOrder);
                }else if (temp == TemplateModel.TEMPLATE_SPU) {
                    printer.handOrderSpu( list, source, true, printer.sellOrder);
                }
            }
            if (printer.refundOrder != null) {
                if(temp == TemplateModel.TEMPLATE_SKU){
                    printer.handOrderSku(list, source, false, printer.refundOrder);
                }else if (temp == TemplateModel.TEMPLATE_SPU) {
                    printer.handOrderSpu(list, source, false, printer.refundOrder);
                }
            }
            //新模板使用未替换的原始模板
            if(temp == TemplateModel.NEW_TEMPLATE_SPU) {
                printer.handOrderNewSpu(list, template, printer.sellOrder, printer.refundOrder);
                // Reversing sends the last-built page first; in every path that is the page
                // holding the tail. The size - i label in the loop below still numbers each page
                // by its build position.
                Collections.reverse(list);
            }
            if(temp == TemplateModel.NEW_TEMPLATE_SKU) {
                printer.handOrderNewSku(list, template, printer.sellOrder, printer.refundOrder);
                Collections.reverse(list);
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // For the new templates the count-down labels each sent page by its build position.
                // For example, with 3 pages the first one sent reads 3/3.
                String page = String.format("%s/%s", temp == TemplateModel.NEW_TEMPLATE_SPU || temp == TemplateModel.NEW_TEMPLATE_SKU ? size - i : i + 1, size);
                int pageLength = page.getBytes("GBK").length;
                // Example: "2/3" is 3 GBK bytes, so 450 - 3*6 = 432.
                int lengthx = 450 - pageLength * 6;
                // Pages built from the raw template still carry the version and page placeholders,
                // so they are filled here. On pages from getCommonContent the version slots are
                // already filled and these two replaces find nothing.
                source = list.get(i).replace("[ver_x]", String.valueOf(qrVersionX));
                source = source.replace("[version]", mversion);
                source = source.replace("[page_x]", String.valueOf(lengthx));
                source = source.replace("[page]", page);
                // Pages are passed to PrintData one at a time in list order. An exception on any
                // page stops the loop and skips the success callback.
                HPRTPrinterHelper.PrintData(source);
            }
            // Success is posted only after every page was passed on, and only when a callback was
            // given.
            if (callback != null) {
                printer.mHandler.post(callback::onsucess);
            }
        } catch (Exception e) {
            // Failures are printed to standard error and reported through onfailed on the handler;
            // nothing is rethrown to the caller.
            e.printStackTrace();
            if (callback != null) {
                printer.mHandler.post(callback::onfailed);
            }
        }
    }

    @Override
    public void print(int temp, IPrinter.PrintCallback callback) {
        try {
            // Describes this call for the aspect: the static part from ajc$preClinit, this object
            // as both this and target, and the boxed template id and the callback as arguments.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(temp), callback);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(temp), callback, point};
            // The closure holds the four values in the order its run method unpacks them: printer,
            // boxed id, callback, join point. AsyncAspect receives the closure linked to that join
            // point.
            aspect.doAsyncMethod(new HYBalancePrinter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown while handing off is rethrown unchanged through rethrow, so checked
            // exceptions reach the caller without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Splits one order's SKU rows into pages of 18 rows. The header from getCommonContent is built
     * once, and sell chooses the sell or refund title and sign in it; every page reuses that
     * header with its own rows put into [goods]. An order without details adds no page.
     */
    private void handOrderSku(List<String> mOrder, String source, boolean sell, OrderEntity order) throws UnsupportedEncodingException {
        int num = 18;
        int rowHe = 50;
        String center = getCommonContent(source, order, sell);
        //1.生成商品列表
        List<SparseArray<String>> mDatas = getSkuGoodsItem(order.getDetails());
        int size = mDatas.size();
        StringBuilder goodsBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // A page is flushed when the index reaches a multiple of 18 and rows are pending. For
            // example, 40 rows give pages of 18, 18 and 4, and the last of those is added after
            // the loop.
            int temp = i % num;
            if (temp == 0 && goodsBuilder.length() > 0) {
                source = center.replace("[goods]", goodsBuilder.toString());
                mOrder.add(source);
                goodsBuilder = new StringBuilder();
            }
            SparseArray<String> itemData = mDatas.get(i);
            // Rows sit 50 dots apart starting at 197 (50 - 3 + 150), so slot 0 is at 197 and slot
            // 17 at 1047.
            String y = String.valueOf(rowHe - 3 + temp * rowHe + 150);
            // Title rows hold key 0 only. Size header rows and color rows both hold keys 1 to 10,
            // so the header labels print in the same columns as the quantities below them.
            if (itemData.size() == 1) {
                //款号标题行
                String mColor = itemData.get(0);
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", y, mColor));
            } else if (itemData.size() == 10) {
                //带尺码模式 -> 分行显示
                String mColor = itemData.get(1);
                String mSize1 = itemData.get(2);
                String mSize2 = itemData.get(3);
                String mSize3 = itemData.get(4);
                String mSize4 = itemData.get(5);
                String mSize5 = itemData.get(6);
                String mSize6 = itemData.get(7);
                // mSize7 reads key 8, which is the row's quantity total (or the header's quantity
                // label), not a seventh size.
                String mSize7 = itemData.get(8);
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "80", y, mColor));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "180", y, mSize1));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "240", y,  mSize2));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "300", y, mSize3));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "360", y, mSize4));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "420", y, mSize5));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "480", y, mSize6));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "540", y, mSize7));
                // Key 9 is the unit price or its header label. Key 10, the row amount, is not
                // printed in this layout.
                String itemPrice = itemData.get(9);
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "630", y, itemPrice));
            }
        }
        // Rows left after the last flush become the final page; with no rows at all, nothing is
        // added.
        if (goodsBuilder.length() > 0) {
            String result = center.replace("[goods]", goodsBuilder.toString());
            mOrder.add(result);
        }
    }

    /**
     * Builds SPU pages the same way as handOrderSku, but with MAX_GOODS_LINE rows per page and one
     * line per item number and price from getSpuGoodsItem.
     */
    private void handOrderSpu(List<String> mOrder, String source, boolean sell, OrderEntity order) throws UnsupportedEncodingException {
        String rowHeight = "50";
        int rowHe = Integer.parseInt(rowHeight);
        String center = getCommonContent(source, order, sell);
        //1.生成商品列表
        List<SparseArray<String>> mDatas = getSpuGoodsItem(order.getDetails());
        int size = mDatas.size();
        StringBuilder goodsBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            int temp = i % MAX_GOODS_LINE;
            if (temp == 0 && goodsBuilder.length() > 0) {
                source = center.replace("[goods]", goodsBuilder.toString());
                mOrder.add(source);
                goodsBuilder = new StringBuilder();
            }
            SparseArray<String> itemData = mDatas.get((i));
            String mItemNo = itemData.get(1);
            String mNum = itemData.get(2);
            String mPrice = itemData.get(3);
            // Refund pages put a minus only in front of the line total; quantity and unit price
            // stay unsigned.
            String mTotal = String.format("%s%s", sell ? "" : "-", itemData.get(4));
            int no_ = mItemNo.getBytes("GBK").length;
            int num_ = mNum.getBytes("GBK").length;
            int price_ = mPrice.getBytes("GBK").length;
            int total_ = mTotal.getBytes("GBK").length;
            // Slot positions start at 247 (50 - 3 + 200) and step by 50, e.g. slot 16 sits at
            // 1047.
            String y = String.valueOf(rowHe - 3 + temp * rowHe + 200);
            // Each column is right-aligned by subtracting 6 dots per GBK byte from its anchor
            // (185, 335, 455 or 635). For example, a quantity of "12" is 2 bytes and starts at 335
            // - 12 = 323.
            goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                    String.valueOf(185 - no_ * 6), y,mItemNo));
            goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                    String.valueOf(335 - num_ * 6), y,mNum));
            goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                    String.valueOf(455 - price_ * 6), y,mPrice));
            goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                    String.valueOf(635 - total_ * 6), y,mTotal));
        }
        // The final partial page gets the same header; an empty order produces no page.
        if (goodsBuilder.length() > 0) {
            String result = center.replace("[goods]", goodsBuilder.toString());
            mOrder.add(result);
        }
    }

    /**
     * Lays out sell and refund SKU rows together on the new template, choosing one of three paths
     * by row count. In each path the tail from getTail lands on a page whose grid ends at 1034,
     * where the tail box begins. Grid heights fix the capacities: (1034 - 184) / 50 = 17 rows on a
     * lone page, 23 on a first page down to 1334, 25 on a continuation page from 84 to 1334, and
     * 19 on a last page from 84 to 1034.
     */
    private void handOrderNewSku(List<String> list, String template, OrderEntity sellOrder, OrderEntity refundOrder) throws UnsupportedEncodingException {
        String source = template;
        StringBuilder goodsBuilder = new StringBuilder();
        int rowHes = 50;
        // The head and grid title use the sell order when present, otherwise the refund order.
        OrderEntity order = sellOrder == null ? refundOrder : sellOrder;

        List<SparseArray<String>> mDatas = new ArrayList<>();
        List<SparseArray<String>> mSellDatas = null;
        // mSellDatas marks the boundary: indexes below its size are sell rows and the rest are
        // refund rows. It stays null without a sell order, which is why every later test checks
        // sellOrder == null before calling mSellDatas.size().
        if (sellOrder != null) {
            mSellDatas = getSkuGoodsItem(sellOrder.getDetails());
            mDatas.addAll(mSellDatas);
        }
        if (refundOrder != null) {
            mDatas.addAll(getSkuGoodsItem(refundOrder.getDetails()));
        }
        int size = mDatas.size();
        //一页可以打印完，无需分页
        if (size <= 17) {
            // Up to 17 rows fit one page together with the head, the 184 to 1034 grid and the
            // tail. With zero rows, nothing is added to the list.
            for (int i = 0; i < size; i++) {
                // Head and grid are placed once, on the first row; later rows only add goods text.
                if (i == 0) {
                    source = source.replace("[head]", getHead(order));
                    source = source.replace("[content]", getSkuCenter(184, 1034, order));
                }
                int temp = i % 17;
                SparseArray<String> itemData = mDatas.get(i);
                // Slot y is 197 + 50 * temp, 13 dots below each grid line drawn from 184, e.g. row
                // 3 is at 347.
                String y = String.valueOf(rowHes - 3 + temp * rowHes + 150);
                // Title rows get the sell or refund suffix by their index: no sell order, or an
                // index at or past mSellDatas.size(), means refund.
                if (itemData.size() == 1) {
                    //款号标题行，末尾标注销/退
                    String mColorAndSize = String.format("%s%s", itemData.get(0), sellOrder == null || i >= mSellDatas.size() ? "退" : "销");
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", y, mColorAndSize));
                } else if (itemData.size() == 10) {
                    //带尺码模式 -> 分行显示
                    String mColor = itemData.get(1);
                    String mSize1 = itemData.get(2);
                    String mSize2 = itemData.get(3);
                    String mSize3 = itemData.get(4);
                    String mSize4 = itemData.get(5);
                    String mSize5 = itemData.get(6);
                    String mSize6 = itemData.get(7);
                    String mSizeNum = itemData.get(8);
                    String mSizePrice = itemData.get(9);
                    // Key 10 is the row amount, printed at 640; unlike handOrderSku, this layout
                    // prints quantity, unit price and amount.
                    String mSizeTotal = itemData.get(10);

                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "30", y, mColor));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "130", y, mSize1));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "190", y, mSize2));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "250", y, mSize3));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "310", y, mSize4));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "370", y, mSize5));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "430", y, mSize6));
                    //适配数量列的负号
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", "490", y, mSizeNum.equals("数量") ||  sellOrder != null && i < mSellDatas.size() ? "" : "-", mSizeNum));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "550", y, mSizePrice));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "640", y, mSizeTotal));
                }
            }
            if (goodsBuilder.length() > 0) {
                // [tail] is replaced before [goods], so goods text that happens to contain
                // "[tail]" is left as it is.
                String res = source.replace("[tail]", getTail()).replace("[goods]", goodsBuilder.toString());
                list.add(res);
            }
        } else {
            //若一页打印不完整，需要分页
            if (size < 42) {
                // 18 to 41 rows: the first page holds 23 rows on the 184 to 1334 grid. That leaves
                // at most 18 rows for the last page, which fits the 19-row grid from 84 to 1034
                // above the tail.
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        source = source.replace("[head]", getHead(order));
                        source = source.replace("[content]", getSkuCenter(184, 1334, order));
                    }
                    // With fewer than 46 rows, a flush can happen only at index 23.
                    int temp = i % 23;
                    if (temp == 0 && goodsBuilder.length() > 0) {
                        String res = source.replace("[goods]", goodsBuilder.toString());
                        list.add(res);
                        goodsBuilder = new StringBuilder();
                    }
                    SparseArray<String> itemData = mDatas.get(i);
                    // First-page rows start 150 below the slot origin and later rows 50 below it.
                    // So slot 0 is at 197 on the first page and 97 on the next, each 13 under its
                    // grid top (184 or 84).
                    int columnNum = list.size() == 0 ? 150 : 50;
                    String y = String.valueOf(rowHes - 3 + temp * rowHes + columnNum);
                    if (itemData.size() == 1) {
                        //款号标题行，末尾标注销/退
                        String mColorAndSize = String.format("%s%s", itemData.get(0), sellOrder == null || i >= mSellDatas.size() ? "退" : "销");
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", y, mColorAndSize));
                    } else if (itemData.size() == 10) {
                        //带尺码模式 -> 分行显示
                        String mColor = itemData.get(1);
                        String mSize1 = itemData.get(2);
                        String mSize2 = itemData.get(3);
                        String mSize3 = itemData.get(4);
                        String mSize4 = itemData.get(5);
                        String mSize5 = itemData.get(6);
                        String mSize6 = itemData.get(7);
                        String mSizeNum = itemData.get(8);
                        String mSizePrice = itemData.get(9);
                        String mSizeTotal = itemData.get(10);

                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "30", y, mColor));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "130", y, mSize1));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "190", y, mSize2));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "250", y, mSize3));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "310", y, mSize4));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "370", y, mSize5));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "430", y, mSize6));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", "490", y, mSizeNum.equals("数量") ||  sellOrder != null && i < mSellDatas.size() ? "" : "-", mSizeNum));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "550", y, mSizePrice));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "640", y, mSizeTotal));
                    }
                }
                //若数据已经填不满一页，需要另行处理
                if (size < 24) {
                    // 18 to 23 rows all stay on the first page, whose grid reaches 1334 and
                    // overlaps the tail's box from 1034 to 1234. A second page is therefore added
                    // with only the short 84 to 1034 grid and the tail, and no goods rows.
                    String res = source.replace("[goods]", goodsBuilder.toString());
                    list.add(res);
                    res = template.replace("[content]", getSkuCenter(84, 1034, order));
                    res = res.replace("[tail]", getTail());
                    list.add(res);
                } else if (goodsBuilder.length() > 0) {
                    // 24 to 41 rows: the first page was flushed at index 23, and the remaining 1
                    // to 18 rows go onto the short last page with the tail.
                    String res = template.replace("[content]", getSkuCenter(84, 1034, order));
                    res = res.replace("[tail]", getTail());
                    res = res.replace("[goods]", goodsBuilder.toString());
                    list.add(res);
                }
            } else {
                //从42个商品开始处理
                int count = 0;
                // 42 rows or more: 23 rows go on the first page, then 25 on each full continuation
                // page from 84 to 1334, and the rest on a last page.
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        source = source.replace("[head]", getHead(order));
                        source = source.replace("[content]", getSkuCenter(184, 1334, order));
                    }
                    int temp;
                    // For i from 23 to 26 both formulas give 0 to 3. So from index 23 on, the slot
                    // is (i - 23) % 25, with page breaks at 23, 48, 73 and so on.
                    if(i > 26) {
                        temp = ((i - 23) %  25);
                    }else {
                        temp = i % 23;
                    }
                    // The first flush, while the list is still empty, goes out on the head page.
                    // Every later flush uses the raw template with the full-height continuation
                    // grid.
                    if (temp == 0 && goodsBuilder.length() > 0 && list.size() == 0) {
                        String res = source.replace("[goods]", goodsBuilder.toString());
                        list.add(res);
                        goodsBuilder = new StringBuilder();
                    }
                    else if (temp == 0 && goodsBuilder.length() > 0 && list.size() > 0) {
                        String res = template.replace("[goods]", goodsBuilder.toString()).replace("[content]", getSkuCenter(84, 1334, order));
                        list.add(res);
                        goodsBuilder = new StringBuilder();
                    }
                    if (temp == 0) {
                        // count restarts with each page, so after the loop it holds the number of
                        // rows on the last page. For example, 60 rows leave rows 48 to 59, so
                        // count is 12.
                        count = 0;
                    }
                    SparseArray<String> itemData = mDatas.get(i);
                    int columnNum = list.size() == 0 ? 150 : 50;
                    String y = String.valueOf(rowHes - 3 + temp * rowHes + columnNum);
                    if (itemData.size() == 1) {
                        //款号标题行，末尾标注销/退
                        String mColorAndSize = String.format("%s%s", itemData.get(0), sellOrder == null || i >= mSellDatas.size() ? "退" : "销");
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", y, mColorAndSize));
                    } else if (itemData.size() == 10) {
                        //带尺码模式 -> 分行显示
                        String mColor = itemData.get(1);
                        String mSize1 = itemData.get(2);
                        String mSize2 = itemData.get(3);
                        String mSize3 = itemData.get(4);
                        String mSize4 = itemData.get(5);
                        String mSize5 = itemData.get(6);
                        String mSize6 = itemData.get(7);
                        String mSizeNum = itemData.get(8);
                        String mSizePrice = itemData.get(9);
                        String mSizeTotal = itemData.get(10);

                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "30", y, mColor));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "130", y, mSize1));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "190", y, mSize2));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "250", y, mSize3));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "310", y, mSize4));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "370", y, mSize5));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "430", y, mSize6));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", "490", y, mSizeNum.equals("数量") ||  sellOrder != null && i < mSellDatas.size() ? "" : "-", mSizeNum));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "550", y, mSizePrice));
                        goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "640", y, mSizeTotal));
                    }
                    count++;
                }
                // More than 19 remaining rows do not fit the short grid above the tail, so they
                // get a full-height page and the tail follows on its own page. For example, 70
                // rows leave 22 rows. With 19 or fewer rows, such as the 12 left from 60 rows,
                // goods, short grid and tail share one page.
                if (count > 19) {
                    //商品超过一页，页码 > 1
                    String res = template.replace("[goods]", goodsBuilder.toString()).replace("[content]", getSkuCenter(84, 1334 , order));
                    list.add(res);
                    res = template.replace("[content]", getSkuCenter(84, 1034 , order));
                    res = res.replace("[tail]", getTail());
                    list.add(res);

                } else if (goodsBuilder.length() > 0){
                    String res = template.replace("[content]", getSkuCenter(84, 1034 , order));
                    res = res.replace("[tail]", getTail());
                    res = res.replace("[goods]", goodsBuilder.toString());
                    list.add(res);
                }
            }
        }
    }
    /**
     * Uses the same paging as handOrderNewSku for SPU rows, but the SPU grid spends its first line
     * on column labels, so every capacity is one smaller: 16 rows on a lone page, 22 on the first
     * page, 24 per continuation page and 18 on the last page with the tail.
     */
    private void handOrderNewSpu(List<String> list, String template, OrderEntity sellOrder, OrderEntity refundOrder) throws UnsupportedEncodingException {
        String source = template;
        StringBuilder goodsBuilder = new StringBuilder();
        int rowHes = 50;
        OrderEntity order = sellOrder == null ? refundOrder : sellOrder;
        List<SparseArray<String>> mDatas = new ArrayList<>();
        List<SparseArray<String>> mSellDatas = null;
        if (sellOrder != null) {
            // As in the SKU version, mSellDatas splits sell rows from refund rows by index, and it
            // is null when there is no sell order.
            mSellDatas = getSpuGoodsItem(sellOrder.getDetails());
            mDatas.addAll(mSellDatas);
        }
        if (refundOrder != null) {
            mDatas.addAll(getSpuGoodsItem(refundOrder.getDetails()));
        }
        int size = mDatas.size();
        //一页可以打印完，无需分页
        if ( size <= 16) {
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    source = source.replace("[head]", getHead(order));
                    source = source.replace("[content]", getSpuCenter(184, 1034, order));
                }
                int temp = i % 16;
                SparseArray<String> itemData = mDatas.get(i);
                // Rows start one grid line lower than SKU rows because of the label line: slot 0
                // is at 247, 13 dots below the line at 234.
                String y = String.valueOf(rowHes - 3 + temp * rowHes + 200);
                String mItemNo = itemData.get(1);
                // Refund rows carry a minus on both quantity and line total; the unit price stays
                // unsigned.
                String mNums = String.format("%s%s", sellOrder == null || i >= mSellDatas.size() ? "-" : "", itemData.get(2));
                String mPrice = itemData.get(3);
                String mTotal = String.format("%s%s", sellOrder == null || i >= mSellDatas.size() ? "-" : "", itemData.get(4));
                int no_ = mItemNo.getBytes("GBK").length;
                int num_ = mNums.getBytes("GBK").length;
                int price_ = mPrice.getBytes("GBK").length;
                int total_ = mTotal.getBytes("GBK").length;
                //适配序号列的位数
                int x1 = i > 8 ? 38 : 44;
                // The serial is i + 1 over the combined list, so it keeps counting across pages
                // and from sell rows into refund rows. From 10 on, it starts 6 dots further left
                // to make room for the second digit.
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(x1), y, (i + 1)));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                        String.valueOf(185 - no_ * 6), y, mItemNo));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                        String.valueOf(335 - num_ * 6), y, mNums));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                        String.valueOf(455 - price_ * 6), y, mPrice));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                        String.valueOf(635 - total_ * 6), y, mTotal));
            }
            if (goodsBuilder.length() > 0) {
                String res = source.replace("[tail]", getTail()).replace("[goods]", goodsBuilder.toString());
                list.add(res);
            }
        }else {
            //若一页打印不完整，需要分页
            if (size < 41) {
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        source = source.replace("[head]", getHead(order));
                        source = source.replace("[content]", getSpuCenter(184, 1334, order));
                    }
                    // 22 rows fit the first page; with fewer than 41 rows at most one flush
                    // happens, at index 22.
                    int temp = i % 22;
                    if (temp == 0 && goodsBuilder.length() > 0) {
                        String res = source.replace("[goods]", goodsBuilder.toString());
                        list.add(res);
                        goodsBuilder = new StringBuilder();
                    }
                    SparseArray<String> itemData = mDatas.get(i);
                    // First-page slots start at 247 and continuation slots at 147. Both are 63
                    // below their grid tops of 184 and 84: one label line plus 13.
                    int columnNum = list.size() == 0 ? 200 : 100;
                    //计算行高所用
                    String y = String.valueOf(rowHes - 3 + temp * rowHes + columnNum);
                    String mItemNo = itemData.get(1);
                    String mNums = String.format("%s%s", sellOrder == null || i >= mSellDatas.size() ? "-" : "", itemData.get(2));
                    String mPrice = itemData.get(3);
                    String mTotal = String.format("%s%s", sellOrder == null || i >= mSellDatas.size() ? "-" : "", itemData.get(4));
                    int no_ = mItemNo.getBytes("GBK").length;
                    int num_ = mNums.getBytes("GBK").length;
                    int price_ = mPrice.getBytes("GBK").length;
                    int total_ = mTotal.getBytes("GBK").length;
                    //适配序号列的位数
                    int x1 = i > 8 ? 38 : 44;
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(x1), y, (i + 1)));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(185 - no_ * 6), y, mItemNo));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(335 - num_ * 6), y, mNums));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(455 - price_ * 6), y, mPrice));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(635 - total_ * 6), y, mTotal));

                }
                //若数据已经填不满一页，需要另行处理
                if (size < 23) {
                    // 17 to 22 rows stay on the first page. Its grid reaches 1334, so the tail
                    // goes on an extra short page with no goods rows.
                    String res = source.replace("[goods]", goodsBuilder.toString());
                    list.add(res);
                    res = template.replace("[content]", getSpuCenter(84, 1034, order));
                    res = res.replace("[tail]", getTail());
                    list.add(res);
                } else if (goodsBuilder.length() > 0) {
                    // 23 to 40 rows: the rows from index 22 on, at most 18, share the short last
                    // page with the tail.
                    String res = template.replace("[content]", getSpuCenter(84, 1034, order));
                    res = res.replace("[tail]", getTail());
                    res = res.replace("[goods]", goodsBuilder.toString());
                    list.add(res);
                }
            } else {
                //从41个商品开始处理
                //计数器
                int count = 0;
                // 41 rows or more: 22 rows go on the first page, then 24 on each continuation
                // page, and the rest on the last page.
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        source = source.replace("[head]", getHead(order));
                        source = source.replace("[content]", getSpuCenter(184, 1334, order));
                    }
                    int temp ;
                    // For i from 22 to 26 both formulas agree. So from index 22 on, the slot is (i
                    // - 22) % 24 and pages break at 22, 46, 70 and so on.
                    if(i > 26) {
                        temp = ((i - 22) %  24);
                    }else {
                        temp = i % 22;
                    }
                    if (temp == 0 && goodsBuilder.length() > 0 && list.size() == 0) {
                        String res = source.replace("[goods]", goodsBuilder.toString());
                        list.add(res);
                        goodsBuilder = new StringBuilder();
                    }
                    else if (temp == 0 && goodsBuilder.length() > 0 && list.size() > 0) {
                        String res = template.replace("[goods]", goodsBuilder.toString()).replace("[content]", getSpuCenter(84, 1334, order));
                        list.add(res);
                        goodsBuilder = new StringBuilder();
                    }
                    if (temp == 0) {
                        count = 0;
                    }
                    SparseArray<String> itemData = mDatas.get(i);
                    int columnNum = list.size() == 0 ? 200 : 100;
                    String y = String.valueOf(rowHes - 3 + temp * rowHes + columnNum);
                    String mItemNo = itemData.get(1);
                    String mNums = String.format("%s%s", sellOrder == null || i >= mSellDatas.size() ? "-" : "", itemData.get(2));
                    String mPrice = itemData.get(3);
                    String mTotal = String.format("%s%s", sellOrder == null || i >= mSellDatas.size() ? "-" : "", itemData.get(4));
                    int no_ = mItemNo.getBytes("GBK").length;
                    int num_ = mNums.getBytes("GBK").length;
                    int price_ = mPrice.getBytes("GBK").length;
                    int total_ = mTotal.getBytes("GBK").length;
                    //适配序号列的位数
                    int x1 = i > 8 ? 38 : 44;
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(x1), y, (i + 1)));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(185 - no_ * 6), y, mItemNo));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(335 - num_ * 6), y, mNums));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(455 - price_ * 6), y, mPrice));
                    goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",
                            String.valueOf(635 - total_ * 6), y, mTotal));
                    count++;
                }
                // Above 18 remaining rows the short last grid is full, so the rows get a
                // full-height page and the tail gets its own page. For example, 60 rows leave rows
                // 46 to 59, a count of 14, and those share the last page with the tail.
                if (count > 18) {
                    //商品超过一页，页码 > 1
                    String res = template.replace("[goods]", goodsBuilder.toString()).replace("[content]", getSpuCenter(84, 1334 , order));
                    list.add(res);
                    res = template.replace("[content]", getSpuCenter(84, 1034 , order));
                    res = res.replace("[tail]", getTail());
                    list.add(res);

                } else if (goodsBuilder.length() > 0){
                    String res = template.replace("[content]", getSpuCenter(84, 1034 , order));
                    res = res.replace("[tail]", getTail());
                    res = res.replace("[goods]", goodsBuilder.toString());
                    list.add(res);
                }
            }
        }
    }

    /**
     * @param sell 是否销售单
     */
    private String getCommonContent(String source, OrderEntity order, boolean sell) throws UnsupportedEncodingException {
        //1.获取明细数据
        final List<OrderEntity.Detail> details = order.getDetails();
        //1.1订单总金额
        BigDecimal oldTotal = new BigDecimal(0);
        BigDecimal newTotal = new BigDecimal(0);
        int size = details.size();
        int totalNum = 0;
        OrderEntity.Detail detail;
        // Sums quantities and two totals over all details: newTotal at the selling price and
        // oldTotal at the original price. Each line is divided by 100 and rounded half-down to 2
        // places.
        for (int i = 0; i < size; i++) {
            detail = details.get(i);
            totalNum += detail.getNum();
            // For example, price 1250 and quantity 3 give 3750 / 100 = 37.50.
            BigDecimal item = (BigDecimal.valueOf(detail.getPrice()).multiply(BigDecimal.valueOf(detail.getNum()))).divide(new BigDecimal(100),2,BigDecimal.ROUND_HALF_DOWN);
            BigDecimal item2 = (BigDecimal.valueOf(detail.getOriginaPrice()).multiply(BigDecimal.valueOf(detail.getNum()))).divide(new BigDecimal(100),2,BigDecimal.ROUND_HALF_DOWN);
            newTotal = newTotal.add(item);
            oldTotal = oldTotal.add(item2);
        }
        //1.2实际付款方式
        final String combinedPay = String.format("%s：%s%s", order.getPayType() == 2 ? "支付宝" : order.getPayType() == 1 ? "微信" : order.getPayType() == 3 ? "现金" : order.getPayType() == 5 ? "银行卡" : "欠款", sell ? "" : "-", AppHelper.formPrice(order.getAmount(), false));
        //1.3优惠总金额
        BigDecimal subtract = oldTotal.subtract(newTotal);
        // The discount is the original total minus the selling total when positive, otherwise
        // "0.00". For example, 40.00 against 37.50 gives 2.50.
        String favourable = subtract.compareTo(BigDecimal.ZERO) > 0 ? subtract.toString() : "0.00";
        //2.获取要显示的字段，各字段需要做非空处理
        //2.1客户名称
        String customer = StringUtils.isEmpty(order.getBuyer()) ? "无" : order.getBuyer().equals(order.getBuyerPhone()) ?
                order.getBuyerPhone() : String.format("%s——%s", order.getBuyer(), order.getBuyerPhone());
        //2.2实际付款坐标
        int total_x = combinedPay.getBytes("GBK").length;
        // Right-aligns the payment text at 740 with 12 dots per GBK byte, e.g. a 14-byte text
        // starts at 740 - 168 = 572. Pay types 2, 1, 3 and 5 pick a method label, and any other
        // type picks the debt label.
        int x1 = 740 - total_x * 12;
        // The total line shows the original-price total, with a minus on refund orders.
        String total_money = String.format("%s%s",sell ? "":"-", oldTotal.toString());
        //2.3客户排序标识
        String sorted = null;
        // The sort mark appears only for orders with a positive buyer id and a non-null sort.
        // Otherwise [sort] is empty and x2 stays at 740.
        if(order.getBuyerId() > 0 && order.getSort() != null) {
            sorted =  order.getSort().toString();
        }
        //2.4排序标识坐标
        int sort_x = sorted == null ? 0 : sorted.getBytes("GBK").length;
        // Sort digits take 18 dots per byte, e.g. sort 12 gives 740 - 36 = 704.
        int x2 = 740 - sort_x * 18;
        //2.5备注：每行最多20个字，超出部分放到第二行，第二行最多16个字
        String remark = StringUtils.isEmpty(order.getRemark()) ? "无": order.getRemark();
        int heights = 20;
        int lines = 16;
        StringBuilder remarkBuilder = new StringBuilder();
        //当备注超过了行长度
        if (remark.length() > heights) {
            // For example, a 40-character remark prints characters 0 to 19 on the first line and
            // 20 to 35 plus "..." on the second. A 30-character remark puts characters 20 to 29 on
            // the second line without dots. Lengths count characters, not bytes.
            remarkBuilder.append(remark.length() > heights + lines ? remark.substring(heights, heights + lines) + "..." : remark.substring(heights));
            remark = remark.substring(0, heights);
        }
        //3.替换固定标签的值
        //排序标识
        source = source.replace("[sort_x]", String.valueOf(x2));
        source = source.replace("[sort]", sorted != null ? sorted : "");
        //标题
        source = source.replace("[type]", sell ? " 销": " 退");
        //单据号
        source = source.replace("[order_sn]", order.getSn());
        //购货日期
        source = source.replace("[order_time]", order.getOrderTime());
        //购货名称
        source = source.replace("[customer]", customer);
        //4.2.1备注
        source = source.replace("[remark]", remark);
        // A remark of 20 characters or fewer leaves [remark2] empty.
        source = source.replace("[remark2]", remarkBuilder.toString());
        //4.2.2总件数
        source = source.replace("[total_num]", String.valueOf(totalNum));
        //4.2.3合计金额
        source = source.replace("[origin_amount]", total_money);
        source = source.replace("[fav_amount]", favourable);
        //4.2.4实际付款方式
        source = source.replace("[amount_x]", String.valueOf(x1));
        source = source.replace("[amount]", combinedPay);
        // The returned text still contains [goods] and the page placeholders: the builders insert
        // the rows, and print_aroundBody0 fills in the page label.
        return source;
    }

    /**
     * 获取商品列表数据(Spu模式)
     */
    private List<SparseArray<String>> getSpuGoodsItem(List<OrderEntity.Detail> details) {
        // Merges each run of consecutive details with the same item number into one row per
        // distinct price, summing the quantities. If the item number appears again after another
        // item, a new run starts. Each row holds item number (key 1), quantity (2), unit price (3)
        // and price times quantity (4).
        SparseIntArray intArray = new SparseIntArray();
        SparseArray<String> sparseArray;
        List<SparseArray<String>> mDatas = new ArrayList<>();
        int size = details.size();
        String item = "";
        for (int i = 0; i < size; i++) {
            OrderEntity.Detail detail = details.get(i);
            if(!detail.getItemNo().equals(item)) {
                item = detail.getItemNo();
                intArray.clear();
            }
            // SparseIntArray.get returns 0 for a price not seen yet, so the first detail at a
            // price starts from zero.
            int valueAt = intArray.get(detail.getPrice());
            intArray.put(detail.getPrice(), valueAt + detail.getNum());
            String item2 = "";
            if(i + 1 < details.size()) {
                item2 = details.get(i + 1).getItemNo();
            }
            // When the next detail belongs to another item, or this is the last detail, the run is
            // emitted in ascending price order, because SparseIntArray keeps its keys sorted. For
            // example, A 1000 x2, A 1000 x1, A 1200 x1, B 500 x3 give A 3 at 1000, A 1 at 1200 and
            // B 3 at 500.
            if(!detail.getItemNo().equals(item2)) {
                int s = intArray.size();
                for (int j = 0; j < s; j++) {
                    int price = intArray.keyAt(j);
                    int num = intArray.valueAt(j);
                    sparseArray = new SparseArray<>();
                    //款号
                    sparseArray.put(1, detail.getItemNo());
                    //数量
                    sparseArray.put(2, String.valueOf(num));
                    //单价
                    sparseArray.put(3, AppHelper.formPrice(price, false));
                    //实际销售总金额
                    sparseArray.put(4, AppHelper.formPrice(price * num, false));
                    mDatas.add(sparseArray);
                }
            }
        }
        return mDatas;
    }

    /**
     * 获取商品列表数据(Sku模式)
     */
    private List<SparseArray<String>> getSkuGoodsItem(List<OrderEntity.Detail> details) {
        // At each run start, meaning a detail whose item number differs from the previous
        // detail's, this emits a title row under key 0. The title row is followed by that item's
        // size header and color rows from getItemColors.
        int size = details.size();
        List<SparseArray<String>> mDatas = new ArrayList<>();
        String code = "";
        for (int i = 0; i < size; i++) {
            OrderEntity.Detail detail = details.get(i);
            if(!code.equals(detail.getItemNo())) {
                code = detail.getItemNo();
                SparseArray<String> itemData = new SparseArray<String>();
                // Item number and short title are each cut or padded to 10 characters so the title
                // parts line up.
                String head = String.format("款号：%s  标题：%s", getStringByLength(detail.getItemNo(), 10), getStringByLength(detail.getShort_title(), 10));
                itemData.put(0, head);
                mDatas.add(itemData);
                mDatas.addAll(getItemColors(detail.getItemNo(), details));
            }

        }
        return mDatas;
    }

    /**
     * 将数据拆解成多个颜色尺码组合列表形式的字符串
     */
    private List<SparseArray<String>> getItemColors(String code, List<OrderEntity.Detail> details) {
        // Collects the details of one item number keyed by color id and size id, and turns them
        // into a size header row plus one row per color. Colors and sizes come out in ascending id
        // order, because LongSparseArray keeps its keys sorted.
        LongSparseArray<String> colors = new LongSparseArray<String>();
        LongSparseArray<String> sizes = new LongSparseArray<String>();
        LongSparseArray<Integer> Prices = new LongSparseArray<Integer>();
        Map<String, Integer> detailPrices = new HashMap<String, Integer>();
        Map<String, Integer> detailNums = new HashMap<String, Integer>();
        int index = 0;
        int detailSize = details.size();
        for (int j = 0; j < detailSize; j++) {
            OrderEntity.Detail detail = details.get(j);
            if (code.equals(detail.getItemNo())) {
                long colorId = detail.getCid();
                long sizeId = detail.getSid();
                colors.put(detail.getCid(), detail.getColor());
                sizes.put(detail.getSid(), detail.getSize());
                // One price is kept per color: when a color has several details, the last one's
                // price is used for key 9.
                Prices.put(detail.getCid(), detail.getPrice());

                // For each color and size pair, the last detail wins for both price and quantity;
                // duplicates are not added up.
                detailPrices.put(String.format("%s_%s", colorId, sizeId), detail.getPrice());
                detailNums.put(String.format("%s_%s", colorId, sizeId), detail.getNum());
                index++;
            }
            String code2 = "";
            if(j + 1 < detailSize) {
                code2 = details.get(j + 1).getItemNo();
            }
            // The scan stops at the end of the first run of this item number found from the start
            // of the list.
            if (!code.equals(code2) && index > 0) {
                break;
            }
        }
        List<SparseArray<String>> mDatas = new ArrayList<>();
        // colorSize holds the number of distinct sizes, which sets the header columns and decides
        // whether a second block is built.
        int colorSize = sizes.size();
        SparseArray<String> itemSize = getItemSize(sizes);
        mDatas.add(itemSize);
        int size = colors.size();
        //先输出 >= 0 && < 6 的尺码
        for (int i = 0; i < size; i++) {
            long colorId = (colors.keyAt(i));
            String color = (colors.valueAt(i));
            int price = Prices.get(colorId);
            SparseArray<String> itemData = new SparseArray<>();
            itemData.put(1, color);
            int total = 0;
            int total2 = 0;
            //遍历前6个尺码，没有尺码的用空值填充
            for (int j = 0; j < MAX_SIZE_NUM; j++) {
                // A size that exists but has no detail for this color prints 0; columns past the
                // last size stay blank.
                if (j < colorSize) {
                    long sizeId = (sizes.keyAt(j));
                    String colorSize1 = String.format("%s_%s", colorId, sizeId);
                    if (detailNums.containsKey(colorSize1)) {
                        Integer num = detailNums.get(colorSize1);
                        Integer mPrice = detailPrices.get(colorSize1);
                        total += num;
                        int total1 = mPrice * num;
                        itemData.put(j + 2, String.valueOf(num));
                        total2 += total1;
                    } else {
                        //填充0
                        itemData.put(j + 2, "0");
                    }
                } else {
                    //无数据 填充空值
                    itemData.put(j + 2, "");
                }
            }
            // For example, sizes S, M and L and a color with S 2 and L 1 at price 1000 give keys 2
            // to 7 as 2, 0, 1 and three blanks. Key 8 is then 3, key 9 is formPrice(1000) and key
            // 10 is formPrice(3000).
            itemData.put(8, String.valueOf(total));
            itemData.put(9, AppHelper.formPrice(price, false));
            itemData.put(10, AppHelper.formPrice(total2, false));
            mDatas.add(itemData);
        }
        //若尺码大于6 不超过12,还需要另行处理
        if (6 < colorSize && colorSize <= 12) {
            //重新获取SparseArray
            itemSize = getItemSize2(sizes);
            // The second block is added only for 7 to 12 sizes. With more than 12 sizes, only the
            // first six columns are printed.
            mDatas.add(itemSize);
            for (int i = 0; i < size; i++) {
                long colorId = (colors.keyAt(i));
                String color = (colors.valueAt(i));
                int price = Prices.get(colorId);
                SparseArray<String> itemData = new SparseArray<>();
                itemData.put(1, color);
                int total = 0;
                int total2 = 0;
                //遍历第7到第12个尺码，没有尺码的用空值填充
                for (int j = 6; j < 12; j++) {
                    if (j < colorSize) {
                        long sizeId = (sizes.keyAt(j));
                        String colorSize1 = String.format("%s_%s", colorId, sizeId);
                        if (detailNums.containsKey(colorSize1)) {
                            Integer num = detailNums.get(colorSize1);
                            Integer mPrice = detailPrices.get(colorSize1);
                            total += num;
                            int total1 = mPrice * num;
                            itemData.put(j + 2 - 6, String.valueOf(num));
                            total2 += total1;
                        } else {
                            //填充0
                            itemData.put(j + 2 - 6, "0");
                        }
                    } else {
                        //无数据 填充空值
                        itemData.put(j + 2 - 6, "");
                    }
                }
                itemData.put(8, String.valueOf(total));
                itemData.put(9, AppHelper.formPrice(price, false));
                itemData.put(10, AppHelper.formPrice(total2, false));
                // In this second block, colors with nothing in sizes 7 to 12 are left out; the
                // first block always lists every color.
                if (total != 0) {
                    mDatas.add(itemData);
                }
            }
        }
        return mDatas;
    }

    /**
     * 获取前6个尺码的表头
     */
    private SparseArray<String> getItemSize(LongSparseArray<String> sizes) {
        // Builds a header row in the same key layout as a color row. Key 1 holds the color label,
        // keys 2 to 7 the first six size names or blanks, and keys 8 to 10 the quantity, unit
        // price and amount labels.
        SparseArray mSizeData = new SparseArray();
        mSizeData.put(1, "颜色");
        int size = sizes.size();
        for (int i = 0; i < 6; i++) {
            if (i < size) {
                mSizeData.put(i + 2, sizes.valueAt(i));
            } else {
                mSizeData.put(i + 2, "");
            }
        }
        mSizeData.put(8, "数量");
        mSizeData.put(9, "单价");
        mSizeData.put(10, "金额");
        return mSizeData;
    }
    /**
     * 尺码数量若大于6个，使用该方法获取第7到第12个尺码的表头
     */
    private SparseArray<String> getItemSize2(LongSparseArray<String> sizes) {
        // Uses the same layout for the seventh to twelfth size names; getItemColors calls it only
        // when there are 7 to 12 sizes.
        SparseArray mSizeData = new SparseArray();
        mSizeData.put(1, "颜色");
        int size = sizes.size();
        for (int i = 6; i < 12; i++) {
            if (i < size) {
                mSizeData.put(i + 2 - 6, sizes.valueAt(i));
            } else {
                mSizeData.put(i + 2 - 6, "");
            }
        }
        mSizeData.put(8, "数量");
        mSizeData.put(9, "单价");
        mSizeData.put(10, "金额");
        return mSizeData;
    }

    /**
     * 将字符串截取或用空格补齐到指定长度
     */
    private String getStringByLength(String rid, int length) {
        // Pads or cuts by character count, not GBK bytes, and treats a null rid as empty before
        // padding. For example, "AB12" with length 10 becomes "AB12" followed by six spaces.
        if (length > 0) {
            int rLen = 0;
            String temp = StringUtils.isEmpty(rid) ? "" : rid;
            rLen = temp.length();
            //截取大于定制长度，截取字符，小于的填充空格
            if (rLen > length) {
                temp = temp.substring(0, length);
            } else {
                int len = length - rLen;
                for (int i = 0; i < len; i++) {
                    temp += " ";
                }
            }
            return temp;
        }
        // A length of 0 or less returns rid untouched, even when it is null.
        return rid;
    }

    /**
     * 获取固定头部
     */
    private String getHead(OrderEntity order) throws UnsupportedEncodingException {
        // Builds the fixed head of the first new-template page from the shop, the given order and
        // both orders' sort marks; most x positions are derived from GBK byte widths.
        String shopName = shop.getName();
        String shopPhone = shop.getMobile() != null ? shop.getMobile() : "";
        String customer = StringUtils.isEmpty(order.getBuyer()) || order.getBuyer().equals("散客") ? "客户" :
                String.format("%s", order.getBuyer());
        String customerPhone = StringUtils.isEmpty(order.getBuyerPhone()) ? "": String.format("(%s)",
                order.getBuyerPhone()) ;
        String remark = StringUtils.isEmpty(order.getRemark()) ? "无" : order.getRemark();
        // Drops the first two characters of the order time for the print line. An order time
        // shorter than two characters throws, which ends in onfailed.
        String print = order.getOrderTime().substring(2);
        String sellSort = null;
        // Sort marks for the sell and refund labels follow the same rule as in getCommonContent: a
        // positive buyer id and a non-null sort.
        if(sellOrder != null && sellOrder.getBuyerId() > 0 && sellOrder.getSort() != null) {
            sellSort =  sellOrder.getSort().toString();
        }
        String refundSort = null;
        if(refundOrder != null && refundOrder.getBuyerId() > 0 && refundOrder.getSort() != null) {
            refundSort =  refundOrder.getSort().toString();
        }
        //坐标长度
        int shopNameLength = shopName.getBytes("GBK").length;
        int shopPhoneLength = shopPhone.getBytes("GBK").length;
        int shopAddress = shop.getAddress().getBytes("GBK").length;
        int customerLength = customer.getBytes("GBK").length;
        int print_ = String.format("打印：%s", print).getBytes("GBK").length;
        int seller_ = String.format("制单人：%s", order.getSeller()).getBytes("GBK").length;
        int sell_ = String.format("销 %s", sellSort != null ? sellSort : "").getBytes("GBK").length;
        int refund_ = String.format("退 %s", refundSort != null ? refundSort : "").getBytes("GBK").length;
        //商铺名称坐标：商铺名称与电话整体居中
        int x1 = 370 - (shopPhoneLength / 2 + shopNameLength) * 12;
        //打印时间坐标
        int x5 = 740 - print_ * 12;
        //制单人坐标 下排右对齐
        int x6 = 740 - seller_ * 12;
        //销标识坐标
        int x7 = 740 - sell_ * 12;
        //退货标识坐标
        int x8 = 740 - refund_ * 12;

        String source = "TEXT [shopName_x],16,\"9\",1,2,2,\"[shop_name]\"\r\n" +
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
        // Centers name and phone around 370, counting only half the phone bytes. For example, an
        // 8-byte name and an 11-byte phone give 370 - (5 + 8) * 12 = 214, and the phone then
        // starts at 214 + 8 * 24 = 406.
        source = source.replace("[shopName_x]", String.valueOf(x1));
        source = source.replace("[shop_name]", " " + shopName);
        //手机号码的坐标:根据商铺名称动态获取坐标
        int nameLength = 24 * shopNameLength;
        source = source.replace("[phone_x]", String.valueOf(x1 + nameLength));
        source = source.replace("[phone]", "  " + String.format("(%s)", shopPhone));
        //购货名称
        source = source.replace("[customer]", " " + customer);
        //客户电话坐标
        source = source.replace("[customerPhone_x]", String.valueOf(customerLength * 24 + 30));
        // The customer phone follows the customer name at 24 dots per byte plus 30, e.g. a 4-byte
        // name gives 126.
        source = source.replace("[customerPhone]", " " +customerPhone);
        //地址
        source = source.replace("[address_x]", String.valueOf(740 - (shopAddress / 2 + 3) * 12));
        // The address x set above is 740 - (bytes / 2 + 3) * 12, e.g. 20 bytes give 584.
        source = source.replace("[address]", shop.getAddress());
        //备注
        source = source.replace("[remark]", remark);
        //打印时间
        source = source.replace("[order_time_x]", String.valueOf(x5));
        source = source.replace("[order_time]", String.format("打印：%s",print));
        //制单人
        source = source.replace("[Operator_x]", String.valueOf(x6));
        source = source.replace("[Operator]",String.format("制单人：%s",order.getSeller()));
        //销/退标识
        source = source.replace("[type1_x]", String.valueOf(x7));
        source = source.replace("[type2_x]", String.valueOf(x8));
        // With no sell order the format string is empty, so the extra arguments are ignored and
        // [type1] prints nothing; [type2] works the same way for the refund order. x7 and x8 are
        // computed from the labels even when the labels end up empty.
        source = source.replace("[type1]", String.format(sellOrder == null ? "" : "%s %s", "销", sellSort == null ? "" : sellSort));
        source = source.replace("[type2]", String.format(refundOrder == null ? "":"%s %s", "退", refundSort != null ? refundSort : ""));
        return source;
    }

    /**
     * 获取固定中部(Spu样式)
     */
    private String getSpuCenter(int top, int bottom, OrderEntity order) throws UnsupportedEncodingException {
        // Draws the SPU goods grid between top and bottom: a box, four column separators, a
        // horizontal line every 50 dots and column labels 13 dots below top. handOrderNewSpu
        // passes top 184 for first pages and 84 for later ones, and bottom 1334 for full pages or
        // 1034 above the tail.
        StringBuilder goodsBuilder = new StringBuilder();
        int centerTop = top;
        int centerHeights = bottom - top;
        String source;
        String shopName = shop.getName();
        String sellSort = null;
        if(sellOrder != null && sellOrder.getBuyerId() > 0 && sellOrder.getSort() != null) {
            sellSort =  sellOrder.getSort().toString();
        }
        String refundSort = null;
        if(refundOrder != null && refundOrder.getBuyerId() > 0 && refundOrder.getSort() != null) {
            refundSort =  refundOrder.getSort().toString();
        }
        String customer = StringUtils.isEmpty(order.getBuyer()) || order.getBuyer().equals("散客") ? "客户" :
                String.format("%s", order.getBuyer());
        // The title joins shop, customer and the sell and refund labels with their sort marks; for
        // example, shop S, customer C and sell sort 12 give "S-C-销 12". A missing order leaves its
        // part empty.
        String center = String.format("%s-%s%s%s",shopName,customer, String.format(sellOrder == null ? "" : "%s %s", "-销", sellSort == null ? "" : sellSort),String.format(refundOrder == null ? "":"%s %s", "-退", refundSort == null ? "" : refundSort));

        //表头文字的固定横坐标
        int numX = 26;
        int unitX = 161;
        int unitA = 431;

        //以下计算动态坐标
        String print = order.getOrderTime().substring(2);
        String print_ = String.format("打印：%s", print);
        int print_length = print_.getBytes("GBK").length;
        // Right-aligns the print time at 740, e.g. a 20-byte label starts at 500.
        int time_x = 740 - print_length * 12;
        String time = String.format("打印：%s", print);

        String source1 = "BOX 20,[top],740,[bottom],3\r\n" +
                "BAR 80,[top],3,[centerHeights]\r\n" +
                "BAR 290,[top],3,[centerHeights]\r\n" +
                "BAR 380,[top],3,[centerHeights]\r\n" +
                "BAR 530,[top],3,[centerHeights]\r\n" +
                "[Horizontal]" +
                "TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n" +
                "TEXT [num_x],[text_y],\"9\",1,1,1,\"序号\"\r\n" +
                "TEXT [unit_x],[text_y],\"9\",1,1,1,\"款号\"\r\n" +
                "TEXT [200_x],[text_y],\"9\",1,1,1,\"数量\"\r\n" +
                "TEXT [unitA_x],[text_y],\"9\",1,1,1,\"单价\"\r\n" +
                "TEXT [620_x],[text_y],\"9\",1,1,1,\"金额\"\r\n";
        source1 = source1.replace("[time_x]", String.valueOf(time_x));
        source1 = source1.replace("[top]", String.valueOf(top));
        source1 = source1.replace("[bottom]", String.valueOf(bottom));
        source1 = source1.replace("[centerHeights]", String.valueOf(centerHeights));
        //表头文字y坐标
        int textY = centerTop + 13;
        source1 = source1.replace("[text_y]", String.valueOf(textY));
        //表头文字x坐标
        source1 = source1.replace("[num_x]", String.valueOf(numX));
        source1 = source1.replace("[unit_x]", String.valueOf(unitX));
        source1 = source1.replace("[unitA_x]", String.valueOf(unitA));

        //总金额坐标
        int _600_x = 611;
        source1 = source1.replace("[620_x]", String.valueOf(_600_x));
        source1 = source1.replace("[200_x]", String.valueOf(311));

        int heights = 50;
        //绘制横线的循环,计算可以绘制的横线总数
        int nums = (bottom - top) / heights;
        // One line every 50 dots from top: 184 to 1034 draws 17 lines (184 to 984), and 84 to 1334
        // draws 25. The box edge closes the bottom.
        for (int i = 0; i < nums; i++) {
            goodsBuilder.append(String.format("BAR 20,%s,720,3\r\n", i * heights + centerTop));
        }

        //添加横线
        source1 = source1.replace("[Horizontal]", goodsBuilder.toString());
        //续页才显示标题与打印时间
        source1 = source1.replace("[title]", top == 84 ? center: "");
        // 84 is the top used for every page after the first, so that value alone decides whether
        // the title and time show.
        source1 = source1.replace("[time]", top == 84 ? time: "");

        source = source1;
        return source;
    }

    /**
     * 获取固定中部(Sku样式)
     */
    private String getSkuCenter(int top, int bottom, OrderEntity order) throws UnsupportedEncodingException {
        // The SKU grid has only the box and horizontal lines, because SKU rows bring their own
        // size header rows. handOrderNewSku passes the same top and bottom values as the SPU path.
        StringBuilder goodsBuilder = new StringBuilder();
        int centerTop = top;
        String source;
        String shopName = shop.getName();
        String sellSort = null;
        if(sellOrder != null && sellOrder.getBuyerId() > 0 && sellOrder.getSort() != null) {
            sellSort =  sellOrder.getSort().toString();
        }
        String refundSort = null;
        if(refundOrder != null && refundOrder.getBuyerId() > 0 && refundOrder.getSort() != null) {
            refundSort =  refundOrder.getSort().toString();
        }
        String customer = StringUtils.isEmpty(order.getBuyer()) || order.getBuyer().equals("散客") ? "客户" :
                String.format("%s", order.getBuyer());
        String center = String.format("%s-%s%s%s",shopName,customer, String.format(sellOrder == null ? "" : "%s %s", "-销", sellSort == null ? "" : sellSort),String.format(refundOrder == null ? "":"%s %s", "-退", refundSort == null ? "" : refundSort));

        //以下计算动态坐标
        String time = order.getOrderTime();
        // Unlike getSpuCenter, this prints the full order time without dropping its first two
        // characters.
        String print_ = String.format("打印：%s", time);
        int print_length = print_.getBytes("GBK").length;
        int time_x = 740 - print_length * 12;

        String source1 = "BOX 20,[top],740,[bottom],3\r\n" +
                "[Horizontal]" +
                "TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n";
        source1 = source1.replace("[time_x]", String.valueOf(time_x));
        source1 = source1.replace("[top]", String.valueOf(top));
        source1 = source1.replace("[bottom]", String.valueOf(bottom));

        int heights = 50;
        //绘制横线的循环,计算可以绘制的横线总数
        int nums = (bottom - top) / heights;
        // Uses the same line-count rule as getSpuCenter, e.g. 184 to 1334 gives 23 lines.
        for (int i = 0; i < nums; i++) {
            goodsBuilder.append(String.format("BAR 20,%s,720,3\r\n", i * heights + centerTop));
        }

        //添加横线
        source1 = source1.replace("[Horizontal]", goodsBuilder.toString());
        //续页才显示标题与打印时间
        source1 = source1.replace("[title]", top == 84 ? center: "");
        source1 = source1.replace("[time]", top == 84 ? String.format("打印：%s", time): "");

        source = source1;
        return source;
    }

    /**
     * 获取固定尾部
     */
    private String getTail() throws UnsupportedEncodingException {
        // Builds the fixed summary block drawn from 1034 to 1234, with the QR codes below it; the
        // builders only combine it with grids that end at 1034. Quantities are summed over each
        // order's details, and each amount is followed by its order's pay type label, with the
        // debt label for unknown types.
        int sellNum = 0;
        String sellTotal = "";
        if(sellOrder != null) {
            final List<OrderEntity.Detail> details = sellOrder.getDetails();
            int size = details.size();
            for (int i = 0; i < size; i++) {
                OrderEntity.Detail detail = details.get(i);
                sellNum += detail.getNum();
            }
            sellTotal = String.format("应收：%s(%s)",  AppHelper.formPrice(sellOrder.getAmount(), false), sellOrder.getPayType() == 2 ? "支付宝" : sellOrder.getPayType() == 1 ? "微信" : sellOrder.getPayType() == 3 ? "现金" : sellOrder.getPayType() == 5 ? "银行卡" : "欠款");
        }
        //退数量
        int refundNum = 0;
        String refundTotal = "";
        if(refundOrder != null) {
            final List<OrderEntity.Detail> details = refundOrder.getDetails();
            int size = details.size();
            for (int i = 0; i < size; i++) {
                OrderEntity.Detail detail = details.get(i);
                refundNum += detail.getNum();
            }
            //退货金额末尾标识还款方式
            refundTotal = String.format("退款：%s(%s)", AppHelper.formPrice(refundOrder.getAmount(), false), refundOrder.getPayType() == 2 ? "支付宝" : refundOrder.getPayType() == 1 ? "微信" : refundOrder.getPayType() == 3 ? "现金" : refundOrder.getPayType() == 5 ? "银行卡" : "欠款");
        }
        //获取欠款方信息
        int buyId = -1;
        // As in print_aroundBody0, the refund buyer id wins when both orders exist, and the debt
        // lines use the same owe rules.
        if (sellOrder != null) {
            buyId = sellOrder.getBuyerId();
        }
        if (refundOrder != null) {
            buyId = refundOrder.getBuyerId();
        }

        String combinedPay = "";
        // Repayment first, then payment with a minus, otherwise 0.0; for the repayment and the
        // payment, unknown pay types leave the brackets empty.
        if (rePayOrder != null) {
            combinedPay = String.format("%s(%s)", AppHelper.formPrice(rePayOrder.getAmount(), false),
                    rePayOrder.getPayType() == 2 ? "支付宝" : rePayOrder.getPayType() == 1 ? "微信" :
                            rePayOrder.getPayType() == 3 ? "现金" : rePayOrder.getPayType() == 5 ? "银行卡" : "");
        } else if (payOrder != null) {
            combinedPay = String.format("-%s(%s)", AppHelper.formPrice(payOrder.getAmount(), false),
                    payOrder.getPayType() == 2 ? "支付宝" : payOrder.getPayType() == 1 ? "微信" :
                            payOrder.getPayType() == 3 ? "现金" : payOrder.getPayType() == 5 ? "银行卡" : "");
        } else {
            //默认显示0.0
            combinedPay = "0.0";
        }

        String mOldOwe = "";
        if (buyId > 0) {
            if (owe != null) {
                mOldOwe = String.format("%s", AppHelper.formPrice(owe.intValue()));
            } else {
                mOldOwe = "获取失败";
            }
        } else {
            mOldOwe = "无";
        }
        String mNewOwe = "";
        if (buyId > 0) {
            if (owe != null) {
                mNewOwe = String.format("%s", AppHelper.formPrice(owe.intValue() + newOwe));
            } else {
                mNewOwe = "获取失败";
            }
        } else {
            mNewOwe = "无";
        }
        String source;
        String source1;
        //获取银行卡与二维码信息
        String allBankInfo = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : String.format("%s : ", shop.getBank().get(0).getBank_name());
        // Bank name, holder and account come from the first bank entry; with no entries all three
        // are empty and the bank lines print blank.
        String bankUserName = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getUsername();
        String bankAccount = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getAccount();
        String qrCodeContent1 = "";
        // Up to three shop codes print side by side at x 26, 156 and 286; missing ones keep empty
        // content.
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            qrCodeContent1 = shop.getCode().get(0).getCode_link();
        }
        String qrCodeContent2 = "";
        if (shop.getCode() != null && shop.getCode().size() > 1) {
            qrCodeContent2 = shop.getCode().get(1).getCode_link();
        }
        String qrCodeContent3 = "";
        if (shop.getCode() != null && shop.getCode().size() > 2) {
            qrCodeContent3 = shop.getCode().get(2).getCode_link();
        }

        // The removal strings below match these lines literally, so a change to a code or title
        // line here has to be made there too.
        source1 = "BOX 20,1034,740,1234,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +
                "BAR 380,1134,3,100\r\n" +
                "TEXT 26,1046,\"9\",1,1,1,\"销售：[sellNum]件\"\r\n" +
                "TEXT 390,1046,\"9\",1,1,1,\"[sellTotal]\"\r\n" +
                "TEXT 26,1096,\"9\",1,1,1,\"退货：[refundNum]件\"\r\n" +
                "TEXT 390,1096,\"9\",1,1,1,\"[refundTotal]\"\r\n" +
                "BOLD 0\r\n" +
                "TEXT 26,1149,\"9\",1,1,1,\"上期欠款：[before_debt]\"\r\n" +
                "TEXT 26,1192,\"9\",1,1,1,\"新增欠款：[new_debt]\"\r\n" +
                "BOLD 1\r\n" +
                "TEXT 390,1149,\"9\",1,1,1,\"本次应收：[total_amount]\"\r\n" +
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
        //这里需要做一个兼容：当二维码不存在的时候，不显示二维码
        if (TextUtils.isEmpty(qrCodeContent1) ) {
            // Removal runs before the placeholders are replaced, because it matches the lines with
            // their placeholders still in them. The line break after a removed line remains in the
            // text.
            source1 = source1.replace("TEXT 26,1235,\"9\",1,1,1,\"[code_text1]\"", "");
            source1 = source1.replace("QRCODE 26,1260,M,3,A,0,\"[qr_code1]\"", "");
        }
        if (TextUtils.isEmpty(qrCodeContent2) ) {
            source1 = source1.replace("TEXT 156,1235,\"9\",1,1,1,\"[code_text2]\"", "");
            source1 = source1.replace("QRCODE 156,1260,M,3,A,0,\"[qr_code2]\"", "");
        }
        if (TextUtils.isEmpty(qrCodeContent3) ) {
            source1 = source1.replace("TEXT 286,1235,\"9\",1,1,1,\"[code_text3]\"", "");
            source1 = source1.replace("QRCODE 286,1260,M,3,A,0,\"[qr_code3]\"", "");
        }

        source1 = source1.replace("[sellNum]", String.valueOf(sellNum));
        source1 = source1.replace("[sellTotal]", sellTotal);
        source1 = source1.replace("[refundNum]", String.valueOf(refundNum));
        source1 = source1.replace("[refundTotal]", refundTotal);
        source1 = source1.replace("[before_debt]", mOldOwe);
        source1 = source1.replace("[new_debt]",String.format("%s", AppHelper.formPrice(newOwe)));
        source1 = source1.replace("[total_amount]",String.format("%s", AppHelper.formPrice(shouldPayAmount)));
        source1 = source1.replace("[total_debt]", mNewOwe);
        //二维码及其标题
        source1 = source1.replace("[qr_code1]", qrCodeContent1);
        source1 = source1.replace("[code_text1]",shop.getCode() != null && shop.getCode().size() > 0 ? shop.getCode().get(0).getTitle() : "");
        source1 = source1.replace("[qr_code2]", qrCodeContent2);
        source1 = source1.replace("[code_text2]",shop.getCode() != null && shop.getCode().size() > 1 ? shop.getCode().get(1).getTitle() : "");
        source1 = source1.replace("[qr_code3]", qrCodeContent3);
        source1 = source1.replace("[code_text3]",shop.getCode() != null && shop.getCode().size() > 2 ? shop.getCode().get(2).getTitle() : "");
        // [customer_pay] shows the repayment or payment text after a fixed label, and [bank_name]
        // joins the bank name part with the holder.
        source1 = source1.replace("[customer_pay]", String.format("还    款: %s", combinedPay));
        source1 = source1.replace("[bank_name]", String.format("%s %s", allBankInfo, bankUserName));
        source1 = source1.replace("[bank_number]", bankAccount);
        source = source1;
        return source;
    }

    //将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves this
        // method unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(...); the method never returns normally.
        throw (T) thrown;
    }
}

/*
 * Builds an order's share image by appending inflated layout rows to a LinearLayout the caller
 * supplies. Rows come from xinYe layouts (templates 1–5), hanYin layouts (9–12 and 18), a type
 * layout, or a merged layout for several orders. Each public entry first prepares shared state:
 * insertFirstQrCode may rewrite the current shop's payment-code list in place, and
 * setCustomerPrefix writes prefix strings onto the order. The head, goods and tail builders read
 * both later. Every builder posts its own runnable through runOnUiThread, so sections land in
 * root_ll in call order: header, goods rows, optional extra-fee block, tail, then any unsent-goods
 * note. Goods are grouped by helpers inherited from IBasePrinter into SparseArray rows keyed by
 * small integers.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.model.AbcShareBean;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.model.order.OrderPayBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.model.shop.ShopBankBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.R;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单分享图片布局
 * 新业布局、汉印布局
 */
public class BeanToViewUtil extends IBasePrinter {

    /**
     * Renders one share document chosen by the template id. Every branch checks that abcShareBean
     * is an OrderDetailEntity, so any other AbcShareBean adds no views here. An id outside the
     * listed cases, such as 6–8 or 13–17, skips the switch and only reaches the unsent-goods step.
     * An id above 100 is also handed to BeanToViewUtil3 at the end.
     */
    public static void beanToView(Activity activity, LinearLayout root_ll, ShareTemplateBean templateBean, AbcShareBean abcShareBean) {
        // The shop is fetched once and shared by every builder in this call. The head and tail
        // builders dereference it directly, so a non-null shop is expected whenever an order is
        // rendered. insertFirstQrCode is the only step that checks it for null.
        ShopBean shopBean = TokenShared.getInstance().getNewDefaultShop();//当前选择店铺
        LogUtils.e("店铺信息:" + shopBean);
        if (abcShareBean instanceof OrderDetailEntity) {
            OrderDetailEntity orderDetailEntity = (OrderDetailEntity) abcShareBean;
            // Runs synchronously, before any builder runnable is posted. The tail builders read
            // shopBean.getCode() when their runnable executes, so the order's payment code, or a
            // cleared list, is already in place by then.
            insertFirstQrCode(shopBean, templateBean, orderDetailEntity);
            // Must precede the builders because head and goods rows concatenate
            // getPrefix_title_shop and getPrefix_title_item_no directly. This call guarantees both
            // hold a string, possibly empty, before they are read.
            setCustomerPrefix(templateBean, orderDetailEntity);
        }

        // The id decides both the layout family and the goods-row style. The inline comments name
        // each style, and id 18 shares the hanYin branch.
        switch (templateBean.getTempId()) {
            case 1:    //新业布局 SKU样式
            case 2:    //新业布局 SPU样式
                if (abcShareBean instanceof OrderDetailEntity) {
                    OrderDetailEntity orderDetail = (OrderDetailEntity) abcShareBean;
                    // Logging only; the rendering below does not depend on it.
                    LogUtils.e("订单信息:"+orderDetail);

                    boolean isSKU;
                    // Id 1 makes addMain_xinye print one row per colour and size, with item-number
                    // title rows. Id 2 makes it print rows aggregated per goods through
                    // getSpuGoodsItem.
                    if (templateBean.getTempId() == 1) {
                        isSKU = true;
                    } else {
                        isSKU = false;
                    }
                    // Sales-slip order: full header, goods sale and return blocks, the extra-fee
                    // block shared with the label layouts, then the full tail with arrears, bank
                    // accounts and QR codes.
                    addHead_xinYe(activity, root_ll, orderDetail, shopBean);
                    addMain_xinye(activity, root_ll, orderDetail, isSKU);
                    additio_xinYe80(activity, root_ll, orderDetail);
                    addTail_xinYe(activity, root_ll, orderDetail, shopBean);
                }
                break;
            case 3:    //新业布局 标签 SKU
            case 4:    //新业布局 标签 SPU
            case 5:    //新业布局 标签 半散款
                if (abcShareBean instanceof OrderDetailEntity) {
                    OrderDetailEntity orderDetail = (OrderDetailEntity) abcShareBean;
                    LogUtils.e("订单信息:"+orderDetail);

                    // Label layouts use the compact header and addMain_xinye80, which branches on
                    // 3, 4 or 5 itself. Their tail prints the shop address and phone that the
                    // compact header hides.
                    addHead_xinYe80(activity, root_ll, orderDetail, shopBean);
                    addMain_xinye80(activity, root_ll, orderDetail, templateBean.getTempId());
                    additio_xinYe80(activity, root_ll, orderDetail);
                    addTail_xinYe80(activity, root_ll, orderDetail, shopBean);
                }
                break;
            case 9:    //汉印布局 SKU样式
            case 10:    //汉印布局 SPU样式
            case 11:    //汉印布局 SPU样式(带标题)
            case 12:    //汉印布局 半散款
            case 18:    //汉印布局 SPU样式(税前出厂价提示)
                if (abcShareBean instanceof OrderDetailEntity) {
                    OrderDetailEntity orderDetail = (OrderDetailEntity) abcShareBean;

                    LogUtils.e("订单信息:"+orderDetail);

                    // The template id is forwarded so that id 18 inflates hanyin_head3, and its
                    // tail prints the tax notice in place of bank details.
                    addHead_hanYin(activity, root_ll, orderDetail, shopBean,templateBean.getTempId());
                    // Exactly one goods builder runs for each listed id. 10 and 18 share SPU rows
                    // without a title column, 11 adds the title column, and 12 uses half-bulk
                    // rows. Header and tail are the same for all five ids, apart from the id-18
                    // differences above.
                    if (templateBean.getTempId() == 9) {
                        addMain_hanYinSKU(activity, root_ll, orderDetail);
                    } else if (templateBean.getTempId() == 10 || templateBean.getTempId() == 18) {
                        addMain_hanYinSPU(activity, root_ll, orderDetail, false);
                    } else if (templateBean.getTempId() == 11) {
                        addMain_hanYinSPU(activity, root_ll, orderDetail, true);
                    } else if (templateBean.getTempId() == 12) {
                        addMain_hanYinHalfSKU(activity, root_ll, orderDetail);
                    }
                    addTail_hanYin(activity, root_ll, orderDetail, shopBean,templateBean.getTempId());
                }
                break;
        }

        // Runs for every OrderDetailEntity whatever the template, including ids that rendered
        // nothing above. The note view is added only when the inherited getUnSendGoodsItem yields
        // text.
        if (abcShareBean instanceof OrderDetailEntity) {
            //未发货商品
            addUnSend_xinYe110(activity, root_ll, (OrderDetailEntity) abcShareBean, templateBean.getTempId());
        }

        //组装模板
        if (templateBean.getTempId() > 100 && abcShareBean instanceof OrderDetailEntity) {
            OrderDetailEntity orderDetail = (OrderDetailEntity) abcShareBean;
            // A new BeanToViewUtil3 is built around this order for each call and draws into the
            // same root_ll. It is reached after addUnSend_xinYe110 has been posted.
            BeanToViewUtil3 beanToViewUtil3 = new BeanToViewUtil3(orderDetail);
            beanToViewUtil3.beanToView(activity, root_ll, templateBean);
        }
    }

    /**
     * Renders an order in the print-style layout: hanYin header and tail, plus goods rows built by
     * addMain_hanYinType from the raw detail beans. The template is used only by insertFirstQrCode
     * and setCustomerPrefix, where an id of 18 still clears prefixes and keeps the existing codes.
     */
    public static void beanToTypeView(Activity activity, LinearLayout root_ll, ShareTemplateBean templateBean, AbcShareBean abcShareBean) {
        ShopBean shopBean = TokenShared.getInstance().getNewDefaultShop();//当前选择店铺
        LogUtils.e("店铺信息:" + shopBean);
        if (abcShareBean instanceof OrderDetailEntity) {
            OrderDetailEntity orderDetailEntity = (OrderDetailEntity) abcShareBean;
            // Same preparation as beanToView, and for the same reasons: the tail reads the code
            // list and the rows read the prefixes.
            insertFirstQrCode(shopBean, templateBean, orderDetailEntity);
            setCustomerPrefix(templateBean, orderDetailEntity);
        }

        if (abcShareBean instanceof OrderDetailEntity) {
            OrderDetailEntity orderDetail = (OrderDetailEntity) abcShareBean;
            LogUtils.e("订单信息:" + shopBean);
            // -1 matches no special case, so the standard hanyin_head layout is used. In the tail
            // neither the id-18 tax override nor any other id branch applies.
            addHead_hanYin(activity, root_ll, orderDetail, shopBean, -1);
            // Runs between head and tail so its rows appear in that order in root_ll. Sale lines
            // come first, then return lines.
            addMain_hanYinType(activity, root_ll, orderDetail);
            addTail_hanYin(activity, root_ll, orderDetail, shopBean,-1);
        }
    }

    /**
     * Renders several orders one after another into root_ll, each with a hanYin header, titled SPU
     * rows and a tail. The template id reaches head and tail, so id 18 changes the header layout
     * and tax line. The goods rows are always the titled SPU variant whatever the id. An empty
     * list adds nothing.
     */
    public static void beanToMergeView(Activity activity, LinearLayout root_ll, ShareTemplateBean templateBean, List<OrderDetailEntity> orderDetailList) {
        ShopBean shopBean = TokenShared.getInstance().getNewDefaultShop();//当前选择店铺
        LogUtils.e("店铺信息:" + shopBean);

        // Snapshot of the shop's codes, taken once before any order changes them. It is null when
        // the shop or its list is null, and then no restore happens. Example: shop codes [A, B]
        // and two online-paid orders: the first tail sees [o1, A, B], or [o1] when only online
        // codes show. The second sees [o2, A, B], not [o2, o1, A, B].
        final List<ShopCodeBean> originalCodes = shopBean != null && shopBean.getCode() != null ? new ArrayList<>(shopBean.getCode()) : null;
        for (OrderDetailEntity orderDetail:orderDetailList) {
            // Each order starts from the shop's original code list on the UI thread, so its tail
            // shows only its own payment code at index 0.
            activity.runOnUiThread(() -> {
                if (originalCodes != null) {
                    // The list is refilled in place rather than replaced, because every tail
                    // builder reads it through shopBean.getCode() when its runnable runs.
                    shopBean.getCode().clear();
                    shopBean.getCode().addAll(originalCodes);
                }
                // The insert happens on the UI thread here, unlike beanToView where it runs on the
                // calling thread. This keeps it ordered against the previous order's tail
                // runnable.
                insertFirstQrCode(shopBean, templateBean, orderDetail);
            });
            // Runs on the calling thread, before this order's head runnable is posted. The
            // prefixes are therefore already set on this order when its rows are built.
            setCustomerPrefix(templateBean, orderDetail);

            // Posted after the restore-and-insert runnable, so this order's tail sees its own code
            // at index 0. The next order's restore is queued only after this tail.
            addHead_hanYin(activity, root_ll, orderDetail, shopBean,templateBean.getTempId());
            // Always the titled SPU rows, whatever the template id.
            addMain_hanYinSPU(activity, root_ll, orderDetail, true);
            addTail_hanYin(activity, root_ll, orderDetail, shopBean,templateBean.getTempId());
        }
    }

    /**
     * Puts a payment QR code built from the order's draft order number at the front of the shop's
     * code list, mutating the shared shop object. Nothing changes unless
     * AppHelper.checkOnlinePay() is true and the order's sale payment type is 6. If
     * AppHelper.checkOnlineCode() is also true and the template is non-null and not 18, the
     * existing codes are cleared first, leaving the order code alone. A null template never
     * clears.
     */
    private static void insertFirstQrCode(ShopBean shopBean,ShareTemplateBean templateBean, OrderDetailEntity orderDetailEntity) {

        //开启了线上支付二维码且为线上支付时，把订单的支付码插到首位
        if (AppHelper.checkOnlinePay()) {

            if (orderDetailEntity.getSale_payment_type() == 6) {
                // With no shop or no code list there is nothing to insert into, so the call
                // returns without effect.
                if (shopBean != null && shopBean.getCode() != null) {

                    // Template 18 keeps the shop's own codes next to the order code even when only
                    // online codes should show.
                    if (AppHelper.checkOnlineCode()&&templateBean!=null&&templateBean.getTempId()!=18) {//仅显示线上支付二维码
                        shopBean.getCode().clear();
                    }

                    ShopCodeBean shopCodeBean = ShopCodeBean.optCodeModel(orderDetailEntity.getDraft_order_sn());
                    // Index 0 matters because every tail maps list index i to QR slot i, so the
                    // order code takes the first slot. Each call adds one entry, and
                    // beanToMergeView restores the snapshot before each call.
                    shopBean.getCode().add(0, shopCodeBean);
                }
            }
        }
    }

    /**
     * Looks up the buyer in the customer DAO by shop id and buyer id, and writes display prefixes
     * onto the order. A non-empty stored prefix gets "-" appended; an empty one, or a missing
     * customer, gives "". Both fields are therefore strings that callers can concatenate. Example:
     * shop prefix "A" and item prefix "K" give a title "A-" plus the shop name, and item numbers
     * like "K-123".
     */
    protected static void setCustomerPrefix(ShareTemplateBean templateBean, OrderDetailEntity model){
        //设置客户前缀
        CustomerBean customerBean = CustomerDaoImpl.instance().getCustomerByUid(model.getShop_id(), model.getBuyer_id());
        if (customerBean != null) {
            String shop_pre = customerBean.getPrefix_title_shop();
            String title_pre = customerBean.getPrefix_title_item_no();
            // TextUtils.isEmpty treats null and "" alike, so either one produces an empty prefix
            // without the dash.
            if (!TextUtils.isEmpty(shop_pre)) {
                model.setPrefix_title_shop(shop_pre+"-");
            }else {
                model.setPrefix_title_shop("");
            }

            if (!TextUtils.isEmpty(title_pre)) {
                model.setPrefix_title_item_no(title_pre+"-");
            }else {
                model.setPrefix_title_item_no("");
            }
            // Template 18 blanks both prefixes even when the customer has them, overriding the two
            // assignments above.
            if (templateBean != null && templateBean.getTempId() == 18) {
                model.setPrefix_title_shop("");
                model.setPrefix_title_item_no("");
            }
        } else {
            // An unknown customer still gets empty strings, so no earlier value stays on the
            // order.
            model.setPrefix_title_shop("");
            model.setPrefix_title_item_no("");
        }
    }


    /**
     * 创建订单Item
     */
    @SuppressWarnings("ConstantConditions")
    private static void addMain_xinye(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, boolean isSKU) {
        // Goods section for templates 1 and 2, built entirely on the UI thread: a sale block, then
        // a return block, each with a caption row, goods rows and a totals row. Return content
        // reuses the sale layouts with every text view disabled and quantities prefixed with "-".
        // An order with neither block adds nothing.
        activity.runOnUiThread(() -> {

            if (orderDetail.getSale_order() != null) {
                // The sale order bean is dereferenced without a check, so a present sale section
                // is expected to carry its order bean.
                OrderListBean.OrderBean salesOrder = orderDetail.getSale_order().getOrder();

                // The caption row carries the sale order number and column captions. In SKU mode
                // the item caption also names colour and the size column is shown; in SPU mode the
                // size column is removed.
                View view = View.inflate(activity, R.layout.xinye_head_80_title, null);
                ((TextView) view.findViewById(R.id.tv_type)).setText("销  售  单：");
                ((TextView) view.findViewById(R.id.tv_salesTicket)).setText(salesOrder.getMachine_order_sn());
                ((TextView) view.findViewById(R.id.tv_title_item_no)).setText(isSKU ? "货号/颜色" : "货号");
                ((TextView) view.findViewById(R.id.tv_title_size)).setVisibility(isSKU ? View.VISIBLE : View.GONE);
                // No divider above the first block. The return block shows one only when a sale
                // block precedes it.
                view.findViewById(R.id.ll_line).setVisibility(View.GONE);
                root_ll.addView(view);

                // The detail list is read without a null check, so a present sale section is
                // expected to carry a list. An empty list adds only the caption and totals rows.
                List<OrderGoodsBean> detail = orderDetail.getSale_order().getDetail();
                if (isSKU) {
                    // Holds the last item number printed, so the title row appears only when the
                    // number changes. Rows must therefore arrive grouped by item number. Example:
                    // items X, X, Y show the title on rows 1 and 3 only.
                    String item_no = "";
                    for (int i = 0; i < detail.size(); i++) {
                        OrderGoodsBean model = detail.get(i);

                        View viewItem = View.inflate(activity, R.layout.xinye_sku_item, null);
                        TextView tv_item_sku_title = viewItem.findViewById(R.id.tv_item_sku_title);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        TextView tv_5 = viewItem.findViewById(R.id.tv_5);

                        // The comparison starts from "", so an item whose number is itself ""
                        // never gets a title row.
                        if (!TextUtils.equals(item_no, model.getItem_no())) {
                            String shortTitle =  AppHelper.updateShortTitle(model.getShort_title(), true);

                            // Title format is prefix, item number, two spaces, short title.
                            // Example: prefix "K-", item "123", short title "Tee" gives "货号：K-123
                            // Tee".
                            tv_item_sku_title.setText(String.format("货号：%s%s  %s", orderDetail.getPrefix_title_item_no(),model.getItem_no(), shortTitle));
                            tv_item_sku_title.setVisibility(View.VISIBLE);
                            item_no = model.getItem_no();
                        } else {
                            tv_item_sku_title.setVisibility(View.GONE);
                        }
                        // The sale/return type column is hidden in the sales-slip layout; the
                        // blocks' captions already say which is which.
                        tv_item_goods_type.setVisibility(View.GONE);
                        tv_1.setText(String.format("%s", model.getColor()));
                        tv_2.setText(String.format("%s", model.getSize()));
                        // Quantity passes through Double.valueOf before AppHelper.formatQty. Unit
                        // price and line total, price times quantity, go through the MoneyUtils
                        // helpers.
                        tv_3.setText(String.format("%s", AppHelper.formatQty(Double.valueOf(model.getNum()))));
                        tv_4.setText(String.format("%s", MoneyUtils.div100(model.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(model.getPrice(), model.getNum())));

                        root_ll.addView(viewItem);

                    }
                } else {
                    // SPU mode groups the detail by goods with the inherited detailByGoods and
                    // flattens it into rows. Keys read are 1 item number, 2 quantity, 3 unit price
                    // and 4 amount, the meanings the hanYin SPU builder labels.
                    List<SparseArray<String>> saleList_spu = getSpuGoodsItem(detailByGoods(detail));
                    for (int i = 0; i < saleList_spu.size(); i++) {
                        SparseArray<String> map = saleList_spu.get(i);

                        View viewItem = View.inflate(activity, R.layout.xinye_spu_item, null);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        tv_item_goods_type.setVisibility(View.GONE);
                        // Only the item-number column carries the customer prefix; the other three
                        // columns print the row values unchanged.
                        tv_1.setText(String.format("%s%s", orderDetail.getPrefix_title_item_no(), map.get(1)));
                        tv_2.setText(String.format("%s", map.get(2)));
                        tv_3.setText(String.format("%s", map.get(3)));
                        tv_4.setText(String.format("%s", map.get(4)));
                        root_ll.addView(viewItem);
                    }
                }
                // Totals row. Style and piece counts come from the order-level sell counters, not
                // from counting the rows above. Original price, discount and payable come from the
                // sale order, with the discount derived as MoneyUtils.sub100(amount_total,
                // amount).
                View viewItem = View.inflate(activity, R.layout.xinye_sku_result, null);
                TextView tv_totalDesign = viewItem.findViewById(R.id.tv_totalDesign);
                TextView tv_totalQuantity = viewItem.findViewById(R.id.tv_totalQuantity);
                TextView tv_originalCost = viewItem.findViewById(R.id.tv_originalCost);
                TextView tv_haveDiscount = viewItem.findViewById(R.id.tv_haveDiscount);
                TextView tv_totalAmount = viewItem.findViewById(R.id.tv_totalAmount);
                tv_totalDesign.setText(String.format("总款式：%s", AppHelper.formatQty(orderDetail.getSell_goods())));
                tv_totalQuantity.setText(String.format("总件数：%s", AppHelper.formatQty(Double.valueOf(orderDetail.getSell_num()))));
                tv_originalCost.setText(String.format("原价：%s", MoneyUtils.div100(salesOrder.getAmount_total())));
                tv_haveDiscount.setText(String.format("已优惠：%s", MoneyUtils.sub100(salesOrder.getAmount_total(), salesOrder.getAmount())));
                // The payable label starts with AppHelper.getPayText3 of the sale's payment type,
                // followed by the payable amount.
                tv_totalAmount.setText(String.format("%s￥：%s", AppHelper.getPayText3(salesOrder.getPayment_type()), MoneyUtils.div100(salesOrder.getAmount())));
                root_ll.addView(viewItem);

            }

            // The return block mirrors the sale block, using the return order, its detail and the
            // refund counters.
            if (orderDetail.getReturn_order() != null) {
                OrderListBean.OrderBean returnOrder = orderDetail.getReturn_order().getOrder();

                // All captions are disabled, the treatment this builder gives to every piece of
                // return content.
                View view = View.inflate(activity, R.layout.xinye_head_80_title, null);
                ((TextView) view.findViewById(R.id.tv_type)).setEnabled(false);
                ((TextView) view.findViewById(R.id.tv_salesTicket)).setEnabled(false);
                ((TextView) view.findViewById(R.id.tv_title_item_no)).setEnabled(false);
                ((TextView) view.findViewById(R.id.tv_title_size)).setEnabled(false);
                ((TextView) view.findViewById(R.id.tv_title_qty)).setEnabled(false);
                ((TextView) view.findViewById(R.id.tv_title_price)).setEnabled(false);
                ((TextView) view.findViewById(R.id.tv_title_subtotal)).setEnabled(false);
                ((TextView) view.findViewById(R.id.tv_type)).setText("退  货  单：");
                ((TextView) view.findViewById(R.id.tv_salesTicket)).setText(returnOrder.getMachine_order_sn());
                ((TextView) view.findViewById(R.id.tv_title_item_no)).setText(isSKU ? "货号/颜色" : "货号");
                ((TextView) view.findViewById(R.id.tv_title_size)).setVisibility(isSKU ? View.VISIBLE : View.GONE);
                // The divider separates the two blocks, so it shows only when a sale block was
                // drawn above.
                view.findViewById(R.id.ll_line).setVisibility(orderDetail.getSale_order()!=null?View.VISIBLE:View.GONE);
                root_ll.addView(view);

                List<OrderGoodsBean> detail = orderDetail.getReturn_order().getDetail();
                if (isSKU) {
                    String item_no = "";
                    // Same grouping rule as the sale rows: the title row appears only when the
                    // item number changes.
                    for (int i = 0; i < detail.size(); i++) {
                        OrderGoodsBean model = detail.get(i);

                        View viewItem = View.inflate(activity, R.layout.xinye_sku_item, null);
                        viewItem.findViewById(R.id.tv_item_goods_type).setVisibility(View.GONE);
                        TextView tv_item_sku_title = viewItem.findViewById(R.id.tv_item_sku_title);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        TextView tv_5 = viewItem.findViewById(R.id.tv_5);

                        // Every text view in the return row, including the title row, is disabled.
                        tv_item_sku_title.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);

                        if (!TextUtils.equals(item_no, model.getItem_no())) {

                            String shortTitle =  AppHelper.updateShortTitle(model.getShort_title(), true);

                            tv_item_sku_title.setText(String.format("货号：%s%s  %s", orderDetail.getPrefix_title_item_no(),model.getItem_no(), shortTitle));
                            tv_item_sku_title.setVisibility(View.VISIBLE);
                            item_no = model.getItem_no();
                        } else {
                            tv_item_sku_title.setVisibility(View.GONE);
                        }
                        tv_1.setText(String.format("%s", model.getColor()));
                        tv_2.setText(String.format("%s", model.getSize()));
                        // Return quantities get a leading minus; unit price and line total stay
                        // unsigned.
                        tv_3.setText(String.format("-%s", AppHelper.formatQty(Double.valueOf(model.getNum()))));
                        tv_4.setText(String.format("%s", MoneyUtils.div100(model.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(model.getPrice(), model.getNum())));
                        root_ll.addView(viewItem);
                    }
                } else {
                    // Return rows are grouped by goods with the same helpers as the sale rows.
                    List<SparseArray<String>> refoundList_spu = getSpuGoodsItem(detailByGoods(detail));
                    for (int i = 0; i < refoundList_spu.size(); i++) {
                        SparseArray<String> map = refoundList_spu.get(i);
                        View viewItem = View.inflate(activity, R.layout.xinye_spu_item, null);
                        viewItem.findViewById(R.id.tv_item_goods_type).setVisibility(View.GONE);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_1.setText(String.format("%s%s", orderDetail.getPrefix_title_item_no(), map.get(1)));
                        // In SPU return rows only the quantity column, key 2, carries the minus.
                        tv_2.setText(String.format("-%s", map.get(2)));
                        tv_3.setText(String.format("%s", map.get(3)));
                        tv_4.setText(String.format("%s", map.get(4)));
                        root_ll.addView(viewItem);
                    }
                }
                // Return totals use refund_goods, refund_num and the return order's amounts, then
                // disable every field. Discount is derived the same way as for sales.
                View viewItem = View.inflate(activity, R.layout.xinye_sku_result, null);
                TextView tv_totalDesign = viewItem.findViewById(R.id.tv_totalDesign);
                TextView tv_totalQuantity = viewItem.findViewById(R.id.tv_totalQuantity);
                TextView tv_originalCost = viewItem.findViewById(R.id.tv_originalCost);
                TextView tv_haveDiscount = viewItem.findViewById(R.id.tv_haveDiscount);
                TextView tv_totalAmount = viewItem.findViewById(R.id.tv_totalAmount);
                tv_totalDesign.setText(String.format("总款式：%s", AppHelper.formatQty(orderDetail.getRefund_goods())));
                tv_totalQuantity.setText(String.format("总件数：%s", AppHelper.formatQty(Double.valueOf(orderDetail.getRefund_num()))));
                tv_originalCost.setText(String.format("原价：%s", MoneyUtils.div100(returnOrder.getAmount_total())));
                tv_haveDiscount.setText(String.format("已优惠：%s", MoneyUtils.sub100(returnOrder.getAmount_total(), returnOrder.getAmount())));
                tv_totalAmount.setText(String.format("%s￥：%s", AppHelper.getPayText3(returnOrder.getPayment_type()), MoneyUtils.div100(returnOrder.getAmount())));

                tv_totalDesign.setEnabled(false);
                tv_totalQuantity.setEnabled(false);
                tv_originalCost.setEnabled(false);
                tv_haveDiscount.setEnabled(false);
                tv_totalAmount.setEnabled(false);
                root_ll.addView(viewItem);
            }

        });
    }

    /**
     * 创建表头
     */
    private static void addHead_xinYe(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, ShopBean shopBean) {
        // Full header for templates 1 and 2: shop title with customer prefix and optional order-id
        // suffix, shop address and phone, warehouse, and buyer name and phone. The shop's address
        // and mobile come from shopBean, but the title uses the order's own shop name.
        activity.runOnUiThread(() -> {
            View view = View.inflate(activity, R.layout.xinye_head_80, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_site = view.findViewById(R.id.tv_site);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            TextView tv_warehouse = view.findViewById(R.id.tv_warehouse);
            TextView tv_user_name = view.findViewById(R.id.tv_user_name);
            TextView tv_user_phone = view.findViewById(R.id.tv_user_phone);
            // The view is added before its texts are set. This works because the same view objects
            // are filled in later within this runnable.
            root_ll.addView(view);

            // The suffix is empty unless oc_id_str has text. Example: prefix "A-", shop "Store"
            // and oc_id_str "12" give "A-Store  -  12".
            String mOCidStr = "";
            if (!TextUtils.isEmpty(orderDetail.getOc_id_str())) {
                mOCidStr = String.format("  -  %s", orderDetail.getOc_id_str());
            }
            tv_title.setText(String.format("%s%s%s", orderDetail.getPrefix_title_shop(), orderDetail.getShop_name(), mOCidStr));
            tv_site.setText(String.format("(地址：%s)", shopBean.getAddress()));
            tv_phone.setText(String.format("电话：%s", shopBean.getMobile()));
            // A null warehouse name prints as an empty value after the label.
            tv_warehouse.setText(String.format("仓库：%s", orderDetail.getWarehouse_name() != null ? orderDetail.getWarehouse_name() : ""));

            // Buyer phone and name go through AppHelper formatters; the phone formatter's second
            // argument is true in every call in this class.
            tv_user_phone.setText(AppHelper.unifyPhone(orderDetail.getPhone(),true));
            tv_user_name.setText(AppHelper.unifyKeHu(orderDetail.getBuyer_user()));
        });
    }

    /**
     * 创建表尾
     */
    private static void addTail_xinYe(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, ShopBean shopBean) {
        // Full tail for templates 1 and 2: money summary, optional repayment and shop-payment
        // rows, times, maker, remarks, delivery info, bank accounts, up to three QR codes and the
        // arrears rows. The code list is read when this runnable runs, so an insertion made
        // earlier by insertFirstQrCode is included.
        activity.runOnUiThread(() -> {
            View view = View.inflate(activity, R.layout.xinye_tail_80, null);

            TextView tv_money1 = view.findViewById(R.id.tv_money1);
            TextView tv_money2 = view.findViewById(R.id.tv_money2);
            TextView tv_money3 = view.findViewById(R.id.tv_money3);
            TextView tv_money4 = view.findViewById(R.id.tv_money4);
            TextView tv_money5 = view.findViewById(R.id.tv_money5);
            TextView tv_repay_title = view.findViewById(R.id.tv_repay_title);
            TextView tv_repay_money = view.findViewById(R.id.tv_repay_money);
            TextView tv_pay_title = view.findViewById(R.id.tv_pay_title);
            TextView tv_pay_money = view.findViewById(R.id.tv_pay_money);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_time2 = view.findViewById(R.id.tv_time2);
            TextView tv_preparedBy = view.findViewById(R.id.tv_preparedBy);
            TextView tv_remark = view.findViewById(R.id.tv_remark);
            TextView tv_redliningName = view.findViewById(R.id.tv_redliningName);
            TextView tv_version = view.findViewById(R.id.tv_version);
            TextView tv_extm_phone = view.findViewById(R.id.tv_extm_phone);
            TextView tv_extm_address = view.findViewById(R.id.tv_extm_address);
            // Added to root_ll before being filled; everything below changes views already
            // attached.
            root_ll.addView(view);

            // The five money texts are the order amount, actual amount, and new, previous and
            // total arrears. The three arrears values pass through AppHelper.unifyArrears.
            tv_money1.setText(String.format("￥%s", MoneyUtils.div100(orderDetail.getAmount())));
            tv_money2.setText(String.format("￥%s", MoneyUtils.div100(orderDetail.getActual_amount())));
            tv_money3.setText(String.format("￥%s", AppHelper.unifyArrears(orderDetail.getNew_arrears())));
            tv_money4.setText(String.format("￥%s", AppHelper.unifyArrears(orderDetail.getPre_arrears())));
            tv_money5.setText(String.format("￥%s", AppHelper.unifyArrears(orderDetail.getTotal_arrears())));

            if (orderDetail.getRepayment_data() != null) {
                // isShow() returns an int that goes straight to setVisibility, so it must hold one
                // of the View visibility constants.
                int show = orderDetail.getRepayment_data().isShow();
                view.findViewById(R.id.ll_repay_item).setVisibility(show);
                tv_repay_title.setText(String.format("客户还款：(%s)", AppHelper.getPayText2(orderDetail.getRepayment_data().getPayType())));
                tv_repay_money.setText(String.format("￥%s", MoneyUtils.div100(orderDetail.getRepayment_data().getAmount())));
            }
            // Shop-payment rows follow the same visibility rule as repayment rows, and their
            // amount is printed with "-" after the currency sign.
            if (orderDetail.getRefund_pay_data() != null) {
                int show = orderDetail.getRefund_pay_data().isShow();
                view.findViewById(R.id.ll_pay_item).setVisibility(show);
                tv_pay_title.setText(String.format("店铺付款：(%s)", AppHelper.getPayText2(orderDetail.getRefund_pay_data().getPayType())));
                tv_pay_money.setText(String.format("￥-%s", MoneyUtils.div100(orderDetail.getRefund_pay_data().getAmount())));
            }
            // Visibility depends on AppHelper.visible of the order time, while the text is always
            // set; a hidden row simply keeps unused text.
            tv_time.setVisibility(AppHelper.visible(orderDetail.getOrder_time()));
            tv_time.setText(String.format("结算时间：%s", AppHelper.stringW3cString(orderDetail.getOrder_time())));

            // The print time is the device's current time when the runnable runs, not a value from
            // the order.
            tv_time2.setText(String.format("打印时间：%s", TimeUtils.getNowString()));
            tv_preparedBy.setText(String.format("制单人：%s", orderDetail.getUser_name()));
            tv_version.setText(String.format("系统：网货帮%s", AppUtils.getAppVersionName()));

            // Remark rules: both remarks give two lines, sale first. One remark gives that remark
            // with its label. Neither gives the default greeting. A missing order counts as an
            // empty remark.
            StringBuilder remark = new StringBuilder();
            String remark_sale = orderDetail.getSale_order() != null ? orderDetail.getSale_order().getOrder().getRemark() : "";
            String remark_refound = orderDetail.getReturn_order() != null ? orderDetail.getReturn_order().getOrder().getRemark() : "";
            if (!TextUtils.isEmpty(remark_sale) && !TextUtils.isEmpty(remark_refound)) {
                remark.append(String.format("销：%s", remark_sale + "\n"));
                remark.append(String.format("退：%s", remark_refound));
            } else if (!TextUtils.isEmpty(remark_sale) && TextUtils.isEmpty(remark_refound)) {
                remark.append(String.format("销：%s", remark_sale));
            } else if (TextUtils.isEmpty(remark_sale) && !TextUtils.isEmpty(remark_refound)) {
                remark.append(String.format("退：%s", remark_refound));
            } else {
                remark.append("欢迎再次光临");
            }
            tv_remark.setText(String.format("备注：%s", remark));


            //送货信息
            tv_extm_phone.setVisibility(View.GONE);
            // Both delivery lines start hidden and show only if either order's extm data has a
            // phone or address.
            tv_extm_address.setVisibility(View.GONE);
            // The sale order's delivery data is written first; if the return order also has data,
            // its values overwrite these texts.
            if (orderDetail.getSale_order() != null && orderDetail.getSale_order().getOrder_extm()!= null) {
                String phone = orderDetail.getSale_order().getOrder_extm().getPhone();
                String address = orderDetail.getSale_order().getOrder_extm().getAddress();
                // One present field is enough; the other is shown through AppHelper.null2Bar
                // rather than left blank.
                if (!StringUtils.isEmpty(phone) || !StringUtils.isEmpty(address)) {
                    tv_extm_phone.setText(String.format("送货电话：%s", AppHelper.null2Bar(phone)));
                    tv_extm_address.setText(String.format("送货地址：%s", AppHelper.null2Bar(address)));
                    tv_extm_phone.setVisibility(View.VISIBLE);
                    tv_extm_address.setVisibility(View.VISIBLE);
                }
            }
            if (orderDetail.getReturn_order() != null && orderDetail.getReturn_order().getOrder_extm()!= null) {
                String phone = orderDetail.getReturn_order().getOrder_extm().getPhone();
                String address = orderDetail.getReturn_order().getOrder_extm().getAddress();
                if (!StringUtils.isEmpty(phone) || !StringUtils.isEmpty(address)) {
                    tv_extm_phone.setText(String.format("送货电话：%s", AppHelper.null2Bar(phone)));
                    tv_extm_address.setText(String.format("送货地址：%s", AppHelper.null2Bar(address)));
                    tv_extm_phone.setVisibility(View.VISIBLE);
                    tv_extm_address.setVisibility(View.VISIBLE);
                }
            }


            // Bank lines print only when the shop's print_bank flag equals 1 and at least one
            // account exists. Each account is one line, and the final newline is removed.
            List<ShopBankBean> bankBean = shopBean.getBank();
            if (bankBean != null && bankBean.size() > 0 && shopBean.getPrint_bank() == 1) {
                tv_redliningName.setVisibility(View.VISIBLE);
                StringBuilder sb_text_bank = new StringBuilder();
                for (int i = 0; i < bankBean.size(); i++) {
                    ShopBankBean mBankBean = bankBean.get(i);
                    // Example: two accounts give two lines separated by one newline, each "name  :
                    // user   account".
                    sb_text_bank.append(String.format("%s  :  %s   %s\n", mBankBean.getBank_name(), mBankBean.getUsername(), mBankBean.getAccount()));
                }
                if (sb_text_bank.length() > 0) {
                    sb_text_bank.deleteCharAt(sb_text_bank.length() - 1);
                }
                tv_redliningName.setText(sb_text_bank);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }


            // Three fixed QR slots. Shop code i fills slot i, so codes beyond the third are
            // ignored. An empty link leaves its slot hidden rather than shifting later codes
            // forward. Example: codes [link, empty, link] fill slots 1 and 3.
            List<ImageView> iv_codeList = new ArrayList<>();
            List<TextView> tv_codeList = new ArrayList<>();
            ImageView iv_zhiFuBaoPayment = view.findViewById(R.id.iv_zhiFuBaoPayment);
            TextView tv_zhiFuBaoPayment = view.findViewById(R.id.tv_zhiFuBaoPayment);
            // Slots start GONE, so unused ones take no space in this layout.
            iv_zhiFuBaoPayment.setVisibility(View.GONE);
            tv_zhiFuBaoPayment.setVisibility(View.GONE);

            ImageView iv_weiXinPayment = view.findViewById(R.id.iv_weiXinPayment);
            TextView tv_weiXinPayment = view.findViewById(R.id.tv_weiXinPayment);
            iv_weiXinPayment.setVisibility(View.GONE);
            tv_weiXinPayment.setVisibility(View.GONE);

            ImageView iv_weiXin = view.findViewById(R.id.iv_weiXin);
            TextView tv_weiXin = view.findViewById(R.id.tv_weiXin);
            iv_weiXin.setVisibility(View.GONE);
            tv_weiXin.setVisibility(View.GONE);


            iv_codeList.add(iv_zhiFuBaoPayment);
            iv_codeList.add(iv_weiXinPayment);
            iv_codeList.add(iv_weiXin);

            tv_codeList.add(tv_zhiFuBaoPayment);
            tv_codeList.add(tv_weiXinPayment);
            tv_codeList.add(tv_weiXin);

            List<ShopCodeBean> shareCodeBean = shopBean.getCode();
            // Codes are drawn only when the shop's print flag equals 1; otherwise all three slots
            // stay hidden even if codes exist.
            if (shareCodeBean != null && shareCodeBean.size() > 0 && shopBean.getPrint() == 1) {
                for (int i = 0; i < shareCodeBean.size(); i++) {
                    ShopCodeBean codeBean = shareCodeBean.get(i);
                    String codeLink = codeBean.getCode_link();
                    if (codeLink == null || codeLink.length() == 0) {
                        continue;
                    }
                    // Each link is rendered by the inherited createQRCodeImageShare into a 100 by
                    // 100 bitmap, and its title goes in the matching caption.
                    Bitmap bitmap = createQRCodeImageShare(codeLink, 100, 100);
                    // The bounds checks stop indices past the three slots from reaching the view
                    // lists.
                    if (i < iv_codeList.size()) {
                        ImageView iv_code = iv_codeList.get(i);
                        iv_code.setVisibility(View.VISIBLE);
                        iv_code.setImageBitmap(bitmap);
                    }

                    if (i < tv_codeList.size()) {
                        TextView tv_code = tv_codeList.get(i);
                        tv_code.setVisibility(View.VISIBLE);
                        tv_code.setText(codeBean.getTitle());
                    }
                }
            }

            // An empty arrears string counts as "0". The new-arrears value is combined from
            // previous and new arrears by AppHelper.unifyTotalArrears before the zero test.
            String pre_arrears = TextUtils.isEmpty(orderDetail.getPre_arrears()) ? "0" : AppHelper.unifyArrears(orderDetail.getPre_arrears());
            String new_arrears = TextUtils.isEmpty(orderDetail.getNew_arrears()) ? "0" : AppHelper.unifyTotalArrears(orderDetail.getPre_arrears(), orderDetail.getNew_arrears());
            // Arrears rows show only when AppHelper.checkSanKe is false for the buyer and either
            // value is non-zero. Example: previous "0" and new "0" hide all four views.
            boolean isShow = !AppHelper.checkSanKe(orderDetail.getBuyer_user()) && (!MoneyUtils.isDengYuZero(pre_arrears) || !MoneyUtils.isDengYuZero(new_arrears));
            if (isShow) {
                view.findViewById(R.id.v_line01).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_item_01).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_item_02).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_item_03).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.v_line01).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_01).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_02).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_03).setVisibility(View.GONE);
            }
        });
    }

    /**
     * 创建订单Item
     */
    @SuppressWarnings("ConstantConditions")
    private static void addMain_xinye80(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, int tempId) {
        // Goods section for label templates 3–5: a sale block, then a return block. Each caption
        // row hides the order type and number and shows the type column. Each block marks 销 or 退
        // on its first row only. Column captions are set after the rows are added, which works
        // because the caption view is already in root_ll. Any other tempId produces caption and
        // totals rows with no goods rows.
        activity.runOnUiThread(() -> {

            if (orderDetail.getSale_order() != null) {
                OrderListBean.OrderBean salesOrder = orderDetail.getSale_order().getOrder();

                View view = View.inflate(activity, R.layout.xinye_head_80_title, null);
                view.findViewById(R.id.tv_type).setVisibility(View.GONE);
                view.findViewById(R.id.tv_salesTicket).setVisibility(View.GONE);
                view.findViewById(R.id.tv_title_type).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_line).setVisibility(View.GONE);
                root_ll.addView(view);

                // As in the sales-slip rows, the detail list is expected to be non-null once the
                // sale order exists.
                List<OrderGoodsBean> detail = orderDetail.getSale_order().getDetail();
                // SKU label rows use no item-number grouping. Whether a title row shows is driven
                // only by each model's showType.
                if (tempId == 3) {//SKU标签样式
                    for (int i = 0; i < detail.size(); i++) {
                        OrderGoodsBean model = detail.get(i);

                        View viewItem = View.inflate(activity, R.layout.xinye_sku_item, null);
                        TextView tv_item_sku_title = viewItem.findViewById(R.id.tv_item_sku_title);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        TextView tv_5 = viewItem.findViewById(R.id.tv_5);

                        // Any showType other than 1 or 2 shows both the title row and the colour.
                        if (model.getShowType() == 1) {//隐藏货号行，展示颜色
                            tv_item_sku_title.setVisibility(View.GONE);
                            tv_1.setVisibility(View.VISIBLE);
                        } else if (model.getShowType() == 2) {//隐藏货号行和颜色
                            tv_item_sku_title.setVisibility(View.GONE);
                            // INVISIBLE rather than GONE keeps the colour column's width, so the
                            // size, quantity and money columns stay aligned.
                            tv_1.setVisibility(View.INVISIBLE);
                        } else {
                            tv_item_sku_title.setVisibility(View.VISIBLE);
                            tv_1.setVisibility(View.VISIBLE);
                        }
                        tv_item_goods_type.setText("销");
                        // Only the first row of the block shows the mark; INVISIBLE keeps the
                        // column width on later rows.
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        String shortTitle =  AppHelper.updateShortTitle(model.getShort_title(), true);

                        // The title text is filled on every row, even when showType hides it.
                        tv_item_sku_title.setText(String.format("货号：%s%s  %s", orderDetail.getPrefix_title_item_no(),model.getItem_no(), shortTitle));
                        tv_1.setText(String.format("%s", model.getColor()));
                        tv_2.setText(String.format("%s", model.getSize()));
                        tv_3.setText(String.format("%s", AppHelper.formatQty(Double.valueOf(model.getNum()))));
                        tv_4.setText(String.format("%s", MoneyUtils.div100(model.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(model.getPrice(), model.getNum())));

                        // Rows go into root_ll directly after the caption view, in detail order.
                        root_ll.addView(viewItem);
                    }

                    ((TextView)view.findViewById(R.id.tv_title_item_no)).setText("货号/颜色");
                    // Captions are changed after the rows were added, and the change still reaches
                    // the caption view already in root_ll.
                    view.findViewById(R.id.tv_title_size).setVisibility(View.VISIBLE);
                } else if (tempId == 4) {
                    // SPU label rows use the same grouping and keys 1–4 as the sales-slip SPU
                    // rows, plus the type mark.
                    List<SparseArray<String>> saleList_spu = getSpuGoodsItem(detailByGoods(detail));
                    for (int i = 0; i < saleList_spu.size(); i++) {
                        SparseArray<String> map = saleList_spu.get(i);
                        View viewItem = View.inflate(activity, R.layout.xinye_spu_item, null);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setText(String.format("%s%s", orderDetail.getPrefix_title_item_no(), map.get(1)));
                        tv_2.setText(String.format("%s", map.get(2)));
                        tv_3.setText(String.format("%s", map.get(3)));
                        tv_4.setText(String.format("%s", map.get(4)));
                        root_ll.addView(viewItem);
                    }

                    ((TextView)view.findViewById(R.id.tv_title_item_no)).setText("货号");
                    view.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                } else if (tempId == 5) {
                    // Half-bulk rows come from the inherited getHalfGoodsItem after grouping. Keys
                    // used: 1 item number, 2 quantity, 3 unit price, 4 amount, 5 short title, 6
                    // colour, 7 size.
                    List<SparseArray<String>> halfList_saleorder = getHalfGoodsItem(detailByGoods(detail));
                    String item_no = "";
                    for (int i = 0; i < halfList_saleorder.size(); i++) {
                        SparseArray<String> goods_item = halfList_saleorder.get(i);
                        View viewItem = View.inflate(activity, R.layout.xinye_sku_item, null);
                        TextView tv_item_sku_title = viewItem.findViewById(R.id.tv_item_sku_title);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        TextView tv_5 = viewItem.findViewById(R.id.tv_5);

                        // A title row appears only when the item number differs from the previous
                        // row, so grouped rows share one title.
                        if (!TextUtils.equals(item_no, goods_item.get(1))) {
                            String shortTitle =  AppHelper.updateShortTitle(goods_item.get(5), true);

                            tv_item_sku_title.setText(String.format("货号：%s%s  %s", orderDetail.getPrefix_title_item_no(),goods_item.get(1), shortTitle));
                            tv_item_sku_title.setVisibility(View.VISIBLE);
                            item_no = goods_item.get(1);
                        } else {
                            tv_item_sku_title.setVisibility(View.GONE);
                        }


                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setText(String.format("%s", goods_item.get(6)));//颜色
                        tv_2.setText(String.format("%s", goods_item.get(7)));//尺码
                        // Size is filled but hidden, so the row shows no separate size column,
                        // consistent with the size caption being hidden below.
                        tv_2.setVisibility(View.GONE);

                        tv_3.setText(String.format("%s", goods_item.get(2)));//数量
                        tv_4.setText(String.format("%s", goods_item.get(3)));//件单价
                        tv_5.setText(String.format("%s", goods_item.get(4)));//件金额
                        root_ll.addView(viewItem);
                    }

                    ((TextView)view.findViewById(R.id.tv_title_item_no)).setText("货号/颜色/尺码");
                    view.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                }

                View viewItem = View.inflate(activity, R.layout.xinye_sku_result, null);
                TextView tv_totalDesign = viewItem.findViewById(R.id.tv_totalDesign);
                TextView tv_totalQuantity = viewItem.findViewById(R.id.tv_totalQuantity);
                TextView tv_originalCost = viewItem.findViewById(R.id.tv_originalCost);
                TextView tv_haveDiscount = viewItem.findViewById(R.id.tv_haveDiscount);
                TextView tv_totalAmount = viewItem.findViewById(R.id.tv_totalAmount);
                // The totals row is trimmed for labels. tv_haveDiscount is reused to show the
                // payment text and payable amount, and the original-price and total views are
                // hidden.
                String sell_goods = String.format("%s", AppHelper.formatQty(orderDetail.getSell_goods()));
                tv_totalDesign.setText(String.format("总款式：%s", sell_goods));
                tv_totalQuantity.setText(String.format("总件数：%s", AppHelper.formatQty(Double.valueOf(orderDetail.getSell_num()))));
                tv_haveDiscount.setText(String.format("%s￥：%s", AppHelper.getPayText3(salesOrder.getPayment_type()), MoneyUtils.div100(salesOrder.getAmount())));
                tv_originalCost.setVisibility(View.GONE);
                tv_totalAmount.setVisibility(View.GONE);
                root_ll.addView(viewItem);

            }

            if (orderDetail.getReturn_order() != null) {
                OrderListBean.OrderBean returnOrder = orderDetail.getReturn_order().getOrder();

                // The return caption row is built the same way as the sale one.
                View view = View.inflate(activity, R.layout.xinye_head_80_title, null);
                view.findViewById(R.id.tv_type).setVisibility(View.GONE);
                view.findViewById(R.id.tv_salesTicket).setVisibility(View.GONE);
                // Column captions print once: the return caption hides them when a sale block
                // already showed them.
                view.findViewById(R.id.ll_title_layout).setVisibility(orderDetail.getSale_order()!=null?View.GONE:View.VISIBLE);
                view.findViewById(R.id.tv_title_type).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_line).setVisibility(View.GONE);
                root_ll.addView(view);

                // Return rows follow the sale branches exactly, with every view disabled, the mark
                // "退" and signed quantities.
                List<OrderGoodsBean> detail = orderDetail.getReturn_order().getDetail();
                if (tempId == 3) {//SKU标签样式
                    for (int i = 0; i < detail.size(); i++) {
                        OrderGoodsBean model = detail.get(i);

                        View viewItem = View.inflate(activity, R.layout.xinye_sku_item, null);
                        TextView tv_item_sku_title = viewItem.findViewById(R.id.tv_item_sku_title);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        TextView tv_5 = viewItem.findViewById(R.id.tv_5);

                        tv_item_sku_title.setEnabled(false);
                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);

                        if (model.getShowType() == 1) {//隐藏货号行，展示颜色
                            tv_item_sku_title.setVisibility(View.GONE);
                            tv_1.setVisibility(View.VISIBLE);
                        } else if (model.getShowType() == 2) {//隐藏货号行和颜色
                            tv_item_sku_title.setVisibility(View.GONE);
                            tv_1.setVisibility(View.INVISIBLE);
                        } else {
                            tv_item_sku_title.setVisibility(View.VISIBLE);
                            tv_1.setVisibility(View.VISIBLE);
                        }
                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        String shortTitle =  AppHelper.updateShortTitle(model.getShort_title(), true);

                        tv_item_sku_title.setText(String.format("货号：%s%s  %s", orderDetail.getPrefix_title_item_no(),model.getItem_no(), shortTitle));
                        tv_1.setText(String.format("%s", model.getColor()));
                        tv_2.setText(String.format("%s", model.getSize()));
                        // SKU return rows sign only the quantity; price and line total stay
                        // unsigned.
                        tv_3.setText(String.format("-%s", AppHelper.formatQty(Double.valueOf(model.getNum()))));
                        tv_4.setText(String.format("%s", MoneyUtils.div100(model.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(model.getPrice(), model.getNum())));

                        root_ll.addView(viewItem);
                    }

                    ((TextView)view.findViewById(R.id.tv_title_item_no)).setText("货号/颜色");
                    view.findViewById(R.id.tv_title_size).setVisibility(View.VISIBLE);
                } else if (tempId == 4) {
                    List<SparseArray<String>> saleList_spu = getSpuGoodsItem(detailByGoods(detail));
                    for (int i = 0; i < saleList_spu.size(); i++) {
                        SparseArray<String> map = saleList_spu.get(i);
                        View viewItem = View.inflate(activity, R.layout.xinye_spu_item, null);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);

                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setText(String.format("%s%s", orderDetail.getPrefix_title_item_no(), map.get(1)));
                        // SPU return rows sign only key 2, the quantity.
                        tv_2.setText(String.format("-%s", map.get(2)));
                        tv_3.setText(String.format("%s", map.get(3)));
                        tv_4.setText(String.format("%s", map.get(4)));
                        root_ll.addView(viewItem);
                    }

                    ((TextView)view.findViewById(R.id.tv_title_item_no)).setText("货号");
                    view.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                } else if (tempId == 5) {
                    List<SparseArray<String>> halfList_saleorder = getHalfGoodsItem(detailByGoods(detail));
                    String item_no = "";
                    for (int i = 0; i < halfList_saleorder.size(); i++) {
                        SparseArray<String> goods_item = halfList_saleorder.get(i);
                        View viewItem = View.inflate(activity, R.layout.xinye_sku_item, null);
                        TextView tv_item_sku_title = viewItem.findViewById(R.id.tv_item_sku_title);
                        TextView tv_item_goods_type = viewItem.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
                        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
                        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
                        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
                        TextView tv_5 = viewItem.findViewById(R.id.tv_5);
                        tv_item_sku_title.setEnabled(false);
                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);

                        // Grouping by item number restarts for the return block, because item_no
                        // is reset to "" above.
                        if (!TextUtils.equals(item_no, goods_item.get(1))) {
                            String shortTitle =  AppHelper.updateShortTitle(goods_item.get(5), true);
                            tv_item_sku_title.setText(String.format("货号：%s%s  %s", orderDetail.getPrefix_title_item_no(),goods_item.get(1), shortTitle));
                            tv_item_sku_title.setVisibility(View.VISIBLE);
                            item_no = goods_item.get(1);
                        } else {
                            tv_item_sku_title.setVisibility(View.GONE);
                        }


                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setText(String.format("%s", goods_item.get(6)));//颜色
                        tv_2.setText(String.format("%s", goods_item.get(7)));//尺码
                        tv_2.setVisibility(View.GONE);

                        // Half-bulk return rows sign only the quantity.
                        tv_3.setText(String.format("-%s", goods_item.get(2)));//数量
                        tv_4.setText(String.format("%s", goods_item.get(3)));//件单价
                        tv_5.setText(String.format("%s", goods_item.get(4)));//件金额
                        root_ll.addView(viewItem);
                    }

                    ((TextView)view.findViewById(R.id.tv_title_item_no)).setText("货号/颜色/尺码");
                    view.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                }

                // Return totals use the refund counters and the return order's payable, trimmed
                // and disabled like the sale totals.
                View viewItem = View.inflate(activity, R.layout.xinye_sku_result, null);
                TextView tv_totalDesign = viewItem.findViewById(R.id.tv_totalDesign);
                TextView tv_totalQuantity = viewItem.findViewById(R.id.tv_totalQuantity);
                TextView tv_originalCost = viewItem.findViewById(R.id.tv_originalCost);
                TextView tv_haveDiscount = viewItem.findViewById(R.id.tv_haveDiscount);
                TextView tv_totalAmount = viewItem.findViewById(R.id.tv_totalAmount);
                String refound_goods = String.format("%s", AppHelper.formatQty(orderDetail.getRefund_goods()));
                tv_totalDesign.setText(String.format("总款式：%s", refound_goods));
                tv_totalQuantity.setText(String.format("总件数：%s", AppHelper.formatQty(Double.valueOf(orderDetail.getRefund_num()))));
                tv_haveDiscount.setText(String.format("%s￥：%s", AppHelper.getPayText3(returnOrder.getPayment_type()), MoneyUtils.div100(returnOrder.getAmount())));

                tv_originalCost.setVisibility(View.GONE);
                tv_totalAmount.setVisibility(View.GONE);
                tv_totalDesign.setEnabled(false);
                tv_totalQuantity.setEnabled(false);
                tv_originalCost.setEnabled(false);
                tv_haveDiscount.setEnabled(false);
                tv_totalAmount.setEnabled(false);
                root_ll.addView(viewItem);
            }

        });
    }

    /**
     * 创建表头
     */
    private static void addHead_xinYe80(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, ShopBean shopBean) {
        // Compact header for label templates. It fills the same texts as addHead_xinYe, then hides
        // address, phone and warehouse. addTail_xinYe80 prints the shop address and phone instead;
        // the warehouse does not appear in label layouts.
        activity.runOnUiThread(() -> {
            View view = View.inflate(activity, R.layout.xinye_head_80, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_site = view.findViewById(R.id.tv_site);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            TextView tv_warehouse = view.findViewById(R.id.tv_warehouse);
            TextView tv_user_name = view.findViewById(R.id.tv_user_name);
            TextView tv_user_phone = view.findViewById(R.id.tv_user_phone);
            root_ll.addView(view);

            String mOCidStr = "";
            if (!TextUtils.isEmpty(orderDetail.getOc_id_str())) {
                mOCidStr = String.format("  -  %s", orderDetail.getOc_id_str());
            }
            // Same title rule as the full header: prefix, shop name, then "  -  " and oc_id_str
            // when present.
            tv_title.setText(String.format("%s%s%s", orderDetail.getPrefix_title_shop(), orderDetail.getShop_name(), mOCidStr));
            tv_site.setText(String.format("(地址：%s)", shopBean.getAddress()));
            tv_phone.setText(String.format("电话：%s", shopBean.getMobile()));
            tv_warehouse.setText(String.format("仓库：%s", orderDetail.getWarehouse_name() != null ? orderDetail.getWarehouse_name() : ""));

            tv_user_phone.setText(AppHelper.unifyPhone(orderDetail.getPhone(),true));
            tv_user_name.setText(AppHelper.unifyKeHu(orderDetail.getBuyer_user()));

            // These three texts are set above and then hidden, so the header keeps only the title
            // and buyer lines.
            tv_site.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            tv_warehouse.setVisibility(View.GONE);
        });
    }

    /**
     * 创建表尾
     */
    private static void addTail_xinYe80(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, ShopBean shopBean) {
        // Label tail. It works like addTail_xinYe but uses the label layout, puts the arrears
        // labels inside the texts, prints the shop address and phone, and gives sale and return
        // remarks separate lines with no default greeting.
        activity.runOnUiThread(() -> {
            View view = View.inflate(activity, R.layout.xinye_tail_80_label, null);

            TextView tv_money1 = view.findViewById(R.id.tv_money1);
            TextView tv_money2 = view.findViewById(R.id.tv_money2);
            TextView tv_money3 = view.findViewById(R.id.tv_money3);
            TextView tv_money4 = view.findViewById(R.id.tv_money4);
            TextView tv_money5 = view.findViewById(R.id.tv_money5);
            TextView tv_repay_title = view.findViewById(R.id.tv_repay_title);
            TextView tv_repay_money = view.findViewById(R.id.tv_repay_money);
            TextView tv_pay_title = view.findViewById(R.id.tv_pay_title);
            TextView tv_pay_money = view.findViewById(R.id.tv_pay_money);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_time2 = view.findViewById(R.id.tv_time2);
            TextView tv_preparedBy = view.findViewById(R.id.tv_preparedBy);
            TextView tv_sale_remark = view.findViewById(R.id.tv_sale_remark);
            TextView tv_return_remark = view.findViewById(R.id.tv_return_remark);
            TextView tv_redliningName = view.findViewById(R.id.tv_redliningName);
            TextView tv_version = view.findViewById(R.id.tv_version);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            TextView tv_site = view.findViewById(R.id.tv_site);
            TextView tv_extm_phone = view.findViewById(R.id.tv_extm_phone);
            TextView tv_extm_address = view.findViewById(R.id.tv_extm_address);
            root_ll.addView(view);

            tv_money1.setText(String.format("￥%s", MoneyUtils.div100(orderDetail.getAmount())));
            tv_money2.setText(String.format("￥%s", MoneyUtils.div100(orderDetail.getActual_amount())));
            // New and previous arrears carry their labels in the text, unlike the sales-slip tail
            // where the layout supplies them.
            tv_money3.setText(String.format("新增欠款：￥%s", AppHelper.unifyArrears(orderDetail.getNew_arrears())));
            tv_money4.setText(String.format("上期欠款：￥%s", AppHelper.unifyArrears(orderDetail.getPre_arrears())));
            tv_money5.setText(String.format("￥%s", AppHelper.unifyArrears(orderDetail.getTotal_arrears())));

            // Repayment and shop-payment rows use the isShow visibility value exactly as in the
            // sales-slip tail.
            if (orderDetail.getRepayment_data() != null) {
                int show = orderDetail.getRepayment_data().isShow();
                view.findViewById(R.id.ll_repay_item).setVisibility(show);
                tv_repay_title.setText(String.format("客户还款：(%s)", AppHelper.getPayText2(orderDetail.getRepayment_data().getPayType())));
                tv_repay_money.setText(String.format("￥%s", MoneyUtils.div100(orderDetail.getRepayment_data().getAmount())));

            }
            if (orderDetail.getRefund_pay_data() != null) {
                int show = orderDetail.getRefund_pay_data().isShow();
                view.findViewById(R.id.ll_pay_item).setVisibility(show);
                tv_pay_title.setText(String.format("店铺付款：(%s)", AppHelper.getPayText2(orderDetail.getRefund_pay_data().getPayType())));
                tv_pay_money.setText(String.format("￥-%s", MoneyUtils.div100(orderDetail.getRefund_pay_data().getAmount())));
            }
            // Settlement and print times use shorter labels than the sales-slip tail; the
            // visibility rule is the same.
            tv_time.setVisibility(AppHelper.visible(orderDetail.getOrder_time()));
            tv_time.setText(String.format("结算：%s", AppHelper.stringW3cString(orderDetail.getOrder_time())));

            tv_time2.setText(String.format("打印：%s", TimeUtils.getNowString()));
            tv_preparedBy.setText(String.format("制单人：%s", orderDetail.getUser_name()));
            tv_version.setText(String.format("系统：网货帮%s", AppUtils.getAppVersionName()));
            // The shop address and phone that the compact header hides are printed here.
            tv_site.setText(String.format("档口地址：%s", shopBean.getAddress()));
            tv_phone.setText(String.format("档口电话：%s", shopBean.getMobile()));

            // Each remark view is made visible only when its remark has text. Nothing here hides
            // it otherwise, so its initial visibility comes from the layout.
            if (orderDetail.getSale_order() != null) {
                String remark_sale = orderDetail.getSale_order().getOrder().getRemark();
                if (!TextUtils.isEmpty(remark_sale)) {
                    tv_sale_remark.setText(String.format("销备注：%s", remark_sale));
                    tv_sale_remark.setVisibility(View.VISIBLE);
                }
            }
            if (orderDetail.getReturn_order() != null) {
                String remark_return = orderDetail.getReturn_order().getOrder().getRemark();
                if (!TextUtils.isEmpty(remark_return)) {
                    tv_return_remark.setText(String.format("退备注：%s", remark_return));
                    tv_return_remark.setVisibility(View.VISIBLE);
                }
            }

            //送货信息
            tv_extm_phone.setVisibility(View.GONE);
            tv_extm_address.setVisibility(View.GONE);
            // Delivery info follows the sales-slip rule: the return order's data overwrites the
            // sale order's when both have some.
            if (orderDetail.getSale_order() != null && orderDetail.getSale_order().getOrder_extm()!= null) {
                String phone = orderDetail.getSale_order().getOrder_extm().getPhone();
                String address = orderDetail.getSale_order().getOrder_extm().getAddress();
                if (!StringUtils.isEmpty(phone) || !StringUtils.isEmpty(address)) {
                    tv_extm_phone.setText(String.format("送货电话：%s", AppHelper.null2Bar(phone)));
                    tv_extm_address.setText(String.format("送货地址：%s", AppHelper.null2Bar(address)));
                    tv_extm_phone.setVisibility(View.VISIBLE);
                    tv_extm_address.setVisibility(View.VISIBLE);
                }
            }
            if (orderDetail.getReturn_order() != null && orderDetail.getReturn_order().getOrder_extm()!= null) {
                String phone = orderDetail.getReturn_order().getOrder_extm().getPhone();
                String address = orderDetail.getReturn_order().getOrder_extm().getAddress();
                if (!StringUtils.isEmpty(phone) || !StringUtils.isEmpty(address)) {
                    tv_extm_phone.setText(String.format("送货电话：%s", AppHelper.null2Bar(phone)));
                    tv_extm_address.setText(String.format("送货地址：%s", AppHelper.null2Bar(address)));
                    tv_extm_phone.setVisibility(View.VISIBLE);
                    tv_extm_address.setVisibility(View.VISIBLE);
                }
            }


            // Bank lines follow the same rule as the sales-slip tail: every account, one per line,
            // only when print_bank equals 1.
            List<ShopBankBean> bankBean = shopBean.getBank();
            if (bankBean != null && bankBean.size() > 0 && shopBean.getPrint_bank() == 1) {
                tv_redliningName.setVisibility(View.VISIBLE);
                StringBuilder sb_text_bank = new StringBuilder();
                for (int i = 0; i < bankBean.size(); i++) {
                    ShopBankBean mBankBean = bankBean.get(i);
                    sb_text_bank.append(String.format("%s  :  %s   %s\n", mBankBean.getBank_name(), mBankBean.getUsername(), mBankBean.getAccount()));
                }
                if (sb_text_bank.length() > 0) {
                    sb_text_bank.deleteCharAt(sb_text_bank.length() - 1);
                }
                tv_redliningName.setText(sb_text_bank);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }


            // QR slots work as in addTail_xinYe: index-to-slot mapping, GONE when unused, at most
            // three codes.
            List<ImageView> iv_codeList = new ArrayList<>();
            List<TextView> tv_codeList = new ArrayList<>();
            ImageView iv_zhiFuBaoPayment = view.findViewById(R.id.iv_zhiFuBaoPayment);
            TextView tv_zhiFuBaoPayment = view.findViewById(R.id.tv_zhiFuBaoPayment);
            iv_zhiFuBaoPayment.setVisibility(View.GONE);
            tv_zhiFuBaoPayment.setVisibility(View.GONE);

            ImageView iv_weiXinPayment = view.findViewById(R.id.iv_weiXinPayment);
            TextView tv_weiXinPayment = view.findViewById(R.id.tv_weiXinPayment);
            iv_weiXinPayment.setVisibility(View.GONE);
            tv_weiXinPayment.setVisibility(View.GONE);

            ImageView iv_weiXin = view.findViewById(R.id.iv_weiXin);
            TextView tv_weiXin = view.findViewById(R.id.tv_weiXin);
            iv_weiXin.setVisibility(View.GONE);
            tv_weiXin.setVisibility(View.GONE);


            iv_codeList.add(iv_zhiFuBaoPayment);
            iv_codeList.add(iv_weiXinPayment);
            iv_codeList.add(iv_weiXin);

            tv_codeList.add(tv_zhiFuBaoPayment);
            tv_codeList.add(tv_weiXinPayment);
            tv_codeList.add(tv_weiXin);

            List<ShopCodeBean> shareCodeBean = shopBean.getCode();
            if (shareCodeBean != null && shareCodeBean.size() > 0 && shopBean.getPrint() == 1) {
                for (int i = 0; i < shareCodeBean.size(); i++) {
                    ShopCodeBean codeBean = shareCodeBean.get(i);
                    String codeLink = codeBean.getCode_link();
                    if (codeLink == null || codeLink.length() == 0) {
                        continue;
                    }
                    Bitmap bitmap = createQRCodeImageShare(codeLink, 100, 100);
                    if (i < iv_codeList.size()) {
                        ImageView iv_code = iv_codeList.get(i);
                        iv_code.setVisibility(View.VISIBLE);
                        iv_code.setImageBitmap(bitmap);
                    }

                    if (i < tv_codeList.size()) {
                        TextView tv_code = tv_codeList.get(i);
                        tv_code.setVisibility(View.VISIBLE);
                        tv_code.setText(codeBean.getTitle());
                    }
                }
            }


            // Same arrears test as the sales-slip tail, but this layout toggles three views
            // instead of four.
            String pre_arrears = TextUtils.isEmpty(orderDetail.getPre_arrears()) ? "0" : AppHelper.unifyArrears(orderDetail.getPre_arrears());
            String new_arrears = TextUtils.isEmpty(orderDetail.getNew_arrears()) ? "0" : AppHelper.unifyTotalArrears(orderDetail.getPre_arrears(), orderDetail.getNew_arrears());
            boolean isShow = !AppHelper.checkSanKe(orderDetail.getBuyer_user()) && (!MoneyUtils.isDengYuZero(pre_arrears) || !MoneyUtils.isDengYuZero(new_arrears));
            if (isShow) {
                view.findViewById(R.id.v_line01).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_item_01).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_item_02).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.v_line01).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_01).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_02).setVisibility(View.GONE);
            }
        });
    }

    /**
     * 附加费
     */
    private static void additio_xinYe80(Activity activity,LinearLayout root_ll, OrderDetailEntity orderDetail) {
        // Extra-fee block shared by templates 1–5. A null or empty fee list returns before
        // anything is posted, so no view is added and nothing shifts in root_ll.
        List<AdditionalBean> additionalList = orderDetail.getAdditional_free_list();
        if (additionalList == null) {
            return;
        }
        if (additionalList.size() == 0) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The block is inflated and attached first; fee rows then go into its inner container
            // in list order.
            View view = View.inflate(activity, R.layout.xinye_additional, null);
            LinearLayout ll_additional_layout =  view.findViewById(R.id.ll_additional_layout);
            TextView tv_additional_amount = view.findViewById(R.id.tv_additional_amount);
            root_ll.addView(view);

            // One row per fee: its name followed by a colon, then its plan formula text after a
            // currency sign.
            for (AdditionalBean additionalModel:additionalList) {
                View item = View.inflate(activity, R.layout.xinye_additional_item, null);
                ((TextView)item.findViewById(R.id.tv_name)).setText(String.format("%s：",additionalModel.getName()));
                ((TextView)item.findViewById(R.id.tv_price)).setText(String.format("￥%s",additionalModel.getPlanFormula()));
                ll_additional_layout.addView(item);
            }

            // The total comes from the order's additional_free_total_amount, not from adding up
            // the listed fees. This differs from addTail_hanYin, which sums each fee's planPrice.
            tv_additional_amount.setText(String.format("附加费总计：￥%s",MoneyUtils.div100(orderDetail.getAdditional_free_total_amount())));
            // Of the two included sections in this layout, include01 is hidden and include02
            // shown.
            view.findViewById(R.id.include01).setVisibility(View.GONE);
            view.findViewById(R.id.include02).setVisibility(View.VISIBLE);
        });
    }
    

    /**
     * 创建订单Item(sku)
     */
    @SuppressWarnings("ConstantConditions")
    private static void addMain_hanYinSKU(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail) {
        // SKU rows for template 9. Sale rows and return rows are joined into one list; an index
        // below the sale row count marks a sale row, and later ones are return rows. Rows come
        // from the inherited getSkuGoodsItem and are told apart by size. Three entries form a
        // goods title row, keys 0 item number, 1 title and 2 type text. Fifteen entries form a
        // grid row. Other sizes are skipped.
        activity.runOnUiThread(() -> {
            List<SparseArray<String>> refoundList_spu = new ArrayList<>();
            List<SparseArray<String>> saleList_spu = null;


            if (orderDetail.getSale_order() != null) {
                // The sale and return calls differ only in the boolean argument; the other
                // arguments are the same literals.
                saleList_spu = getSkuGoodsItem(detailByGoods(orderDetail.getSale_order().getDetail()), 1, true, 6);
                refoundList_spu.addAll(saleList_spu);
            }

            if (orderDetail.getReturn_order() != null) {
                List<SparseArray<String>> returnList_spu = getSkuGoodsItem(detailByGoods(orderDetail.getReturn_order().getDetail()), 1, false, 6);
                refoundList_spu.addAll(returnList_spu);
            }


            // Iterates the joined list, so all sale rows come before all return rows in root_ll.
            for (int i = 0; i < refoundList_spu.size(); i++) {
                SparseArray<String> map = refoundList_spu.get(i);

                // Example: 4 sale rows and 2 return rows give indices 4 and 5 the "-" prefix and
                // disabled texts. With no sale order, saleList_spu stays null and every row is a
                // return row.
                String prefix = "-";
                if (saleList_spu != null && i < saleList_spu.size()) {
                    prefix = "";
                }

                // The row kind depends only on the map's size. A map of any other size adds no
                // view.
                if (map.size() == 3) {
                    View view_title = View.inflate(activity, R.layout.hanyin_sku_item_title, null);
                    TextView tv_sku_title = view_title.findViewById(R.id.tv_sku_title);
                    TextView tv_sku_type = view_title.findViewById(R.id.tv_sku_type);
                    // Texts are enabled exactly when the prefix is empty: sale rows enabled,
                    // return rows disabled.
                    tv_sku_title.setEnabled(TextUtils.isEmpty(prefix));
                    tv_sku_type.setEnabled(TextUtils.isEmpty(prefix));
                    // Only the item number receives the customer prefix; the title and type text
                    // print as stored.
                    tv_sku_title.setText(String.format("款号：%s%s  标题：%s", orderDetail.getPrefix_title_item_no(),map.get(0), map.get(1)));
                    tv_sku_type.setText(String.format("%s", map.get(2)));
                    root_ll.addView(view_title);
                } else if (map.size() == 15) {
                    View view_item = View.inflate(activity, R.layout.hanyin_sku_item, null);
                    TextView tv_1 = view_item.findViewById(R.id.tv_1);
                    TextView tv_2 = view_item.findViewById(R.id.tv_2);
                    TextView tv_3 = view_item.findViewById(R.id.tv_3);
                    TextView tv_4 = view_item.findViewById(R.id.tv_4);
                    TextView tv_5 = view_item.findViewById(R.id.tv_5);
                    TextView tv_6 = view_item.findViewById(R.id.tv_6);
                    TextView tv_7 = view_item.findViewById(R.id.tv_7);
                    TextView tv_8 = view_item.findViewById(R.id.tv_8);
                    TextView tv_9 = view_item.findViewById(R.id.tv_9);
                    TextView tv_10 = view_item.findViewById(R.id.tv_10);
                    tv_1.setEnabled(TextUtils.isEmpty(prefix));
                    tv_2.setEnabled(TextUtils.isEmpty(prefix));
                    tv_3.setEnabled(TextUtils.isEmpty(prefix));
                    tv_4.setEnabled(TextUtils.isEmpty(prefix));
                    tv_5.setEnabled(TextUtils.isEmpty(prefix));
                    tv_6.setEnabled(TextUtils.isEmpty(prefix));
                    tv_7.setEnabled(TextUtils.isEmpty(prefix));
                    tv_8.setEnabled(TextUtils.isEmpty(prefix));
                    tv_9.setEnabled(TextUtils.isEmpty(prefix));
                    tv_10.setEnabled(TextUtils.isEmpty(prefix));
                    // Grid rows: keys 9–15 fill the first seven columns, and keys 4–6 the last
                    // three. Only key 4, the quantity, can carry the return minus.
                    tv_1.setText(String.format("%s", map.get(9)));
                    tv_2.setText(String.format("%s", map.get(10)));
                    tv_3.setText(String.format("%s", map.get(11)));
                    tv_4.setText(String.format("%s", map.get(12)));
                    tv_5.setText(String.format("%s", map.get(13)));
                    tv_6.setText(String.format("%s", map.get(14)));
                    tv_7.setText(String.format("%s", map.get(15)));
                    //表头行“数量”不加负号
                    tv_8.setText(String.format("%s%s", map.get(4).equals("数量") ? "" : prefix, map.get(4)));
                    tv_9.setText(String.format("%s", map.get(5)));
                    tv_10.setText(String.format("%s", map.get(6)));
                    root_ll.addView(view_item);
                }
            }
        });
    }

    /**
     * 创建订单Item(spu)
     */
    @SuppressWarnings("ConstantConditions")
    private static void addMain_hanYinSPU(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, boolean isWithTitle) {
        // SPU rows for templates 10, 11 and 18 and for merged orders. A first hanyin_spu_item is
        // added with the layout's own texts as a header. Then one row follows per grouped goods
        // across the sale and return lists, numbered continuously from 1. Example: 3 sale rows and
        // 2 return rows are numbered 1–5, and rows 4 and 5 show "-" on pieces and amount with all
        // texts disabled.
        activity.runOnUiThread(() -> {
            List<SparseArray<String>> refoundList_spu = new ArrayList<>();
            List<SparseArray<String>> saleList_spu = null;

            if (orderDetail.getSale_order() != null) {
                saleList_spu = getSpuGoodsItem(detailByGoods(orderDetail.getSale_order().getDetail()));
                refoundList_spu.addAll(saleList_spu);
            }

            if (orderDetail.getReturn_order() != null) {
                List<SparseArray<String>> returnList_spu = getSpuGoodsItem(detailByGoods(orderDetail.getReturn_order().getDetail()));
                refoundList_spu.addAll(returnList_spu);
            }

            View view_item = View.inflate(activity, R.layout.hanyin_spu_item, null);
            // The header's title column follows isWithTitle so it lines up with the data rows. The
            // fourth column is always hidden.
            view_item.findViewById(R.id.tv_2).setVisibility(isWithTitle ? View.VISIBLE : View.GONE);
            view_item.findViewById(R.id.tv_4).setVisibility(View.GONE);
            root_ll.addView(view_item);

            for (int i = 0; i < refoundList_spu.size(); i++) {
                SparseArray<String> map = refoundList_spu.get(i);

                String prefix = "-";
                if (saleList_spu != null && i < saleList_spu.size()) {
                    prefix = "";
                }

                view_item = View.inflate(activity, R.layout.hanyin_spu_item, null);
                TextView tv_1 = view_item.findViewById(R.id.tv_1);
                TextView tv_2 = view_item.findViewById(R.id.tv_2);
                TextView tv_3 = view_item.findViewById(R.id.tv_3);
                TextView tv_4 = view_item.findViewById(R.id.tv_4);
                TextView tv_5 = view_item.findViewById(R.id.tv_5);
                TextView tv_6 = view_item.findViewById(R.id.tv_6);
                TextView tv_7 = view_item.findViewById(R.id.tv_7);
                tv_1.setEnabled(TextUtils.isEmpty(prefix));
                tv_2.setEnabled(TextUtils.isEmpty(prefix));
                tv_3.setEnabled(TextUtils.isEmpty(prefix));
                tv_4.setEnabled(TextUtils.isEmpty(prefix));
                tv_5.setEnabled(TextUtils.isEmpty(prefix));
                tv_6.setEnabled(TextUtils.isEmpty(prefix));
                tv_7.setEnabled(TextUtils.isEmpty(prefix));
                // The row number continues across sale and return rows; it does not restart at the
                // return block.
                tv_1.setText(String.format("%s", i + 1));
                tv_2.setText(String.format("%s", map.get(5)));//标题
                tv_2.setVisibility(isWithTitle ? View.VISIBLE : View.GONE);
                tv_3.setText(String.format("%s%s", orderDetail.getPrefix_title_item_no(),map.get(1)));//货号
                tv_4.setVisibility(View.GONE);
                tv_5.setText(String.format("%s%s", prefix, map.get(2)));//件数
                tv_6.setText(String.format("%s", map.get(3)));//单价
                tv_7.setText(String.format("%s%s", prefix, map.get(4)));//金额
                root_ll.addView(view_item);
            }
        });
    }

    /**
     * 创建订单Item(半散款)
     */
    @SuppressWarnings("ConstantConditions")
    private static void addMain_hanYinHalfSKU(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail) {
        activity.runOnUiThread(() -> {
            // Built like the SPU rows but from getHalfGoodsItem. The title column is hidden, and
            // the fourth column carries key 6 under a caption set in code.
            List<SparseArray<String>> refoundList_saleorder = new ArrayList<>();
            List<SparseArray<String>> halfList_saleorder = null;

            if (orderDetail.getSale_order() != null) {
                halfList_saleorder = getHalfGoodsItem(detailByGoods(orderDetail.getSale_order().getDetail()));
                refoundList_saleorder.addAll(halfList_saleorder);
            }

            if (orderDetail.getReturn_order() != null) {
                List<SparseArray<String>> halfList_retrunorder = getHalfGoodsItem(detailByGoods(orderDetail.getReturn_order().getDetail()));
                refoundList_saleorder.addAll(halfList_retrunorder);
            }

            // Header row: layout texts except for the fourth column's caption, which is set just
            // below.
            View view_item = View.inflate(activity, R.layout.hanyin_spu_item, null);
            view_item.findViewById(R.id.tv_2).setVisibility(View.GONE);
            ((TextView) view_item.findViewById(R.id.tv_4)).setText("颜色/尺码");
            root_ll.addView(view_item);

            for (int i = 0; i < refoundList_saleorder.size(); i++) {
                SparseArray<String> goods_item = refoundList_saleorder.get(i);

                // The first halfList_saleorder.size() entries are sale rows; later entries are
                // return rows and get "-" on quantity and amount.
                String prefix = "-";
                if (halfList_saleorder != null && i < halfList_saleorder.size()) {
                    prefix = "";
                }

                view_item = View.inflate(activity, R.layout.hanyin_spu_item, null);
                TextView tv_1 = view_item.findViewById(R.id.tv_1);
                TextView tv_2 = view_item.findViewById(R.id.tv_2);
                TextView tv_3 = view_item.findViewById(R.id.tv_3);
                TextView tv_4 = view_item.findViewById(R.id.tv_4);
                TextView tv_5 = view_item.findViewById(R.id.tv_5);
                TextView tv_6 = view_item.findViewById(R.id.tv_6);
                TextView tv_7 = view_item.findViewById(R.id.tv_7);
                tv_1.setEnabled(TextUtils.isEmpty(prefix));
                tv_2.setEnabled(TextUtils.isEmpty(prefix));
                tv_3.setEnabled(TextUtils.isEmpty(prefix));
                tv_4.setEnabled(TextUtils.isEmpty(prefix));
                tv_5.setEnabled(TextUtils.isEmpty(prefix));
                tv_6.setEnabled(TextUtils.isEmpty(prefix));
                tv_7.setEnabled(TextUtils.isEmpty(prefix));
                tv_1.setText(String.format("%s", i + 1));
                tv_2.setVisibility(View.GONE);
                tv_3.setText(String.format("%s%s", orderDetail.getPrefix_title_item_no(),goods_item.get(1)));//货号
                tv_4.setText(String.format("%s", goods_item.get(6)));//颜色
                tv_5.setText(String.format("%s%s", prefix, goods_item.get(2)));//数量
                tv_6.setText(String.format("%s", goods_item.get(3)));//单价
                tv_7.setText(String.format("%s%s", prefix, goods_item.get(4)));//金额
                root_ll.addView(view_item);
            }
        });
    }


    /**
     * 创建订单Item(打印样式)
     */
    @SuppressWarnings("ConstantConditions")
    private static void addMain_hanYinType(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail) {
        // Rows for beanToTypeView, taken straight from the order detail beans without grouping.
        // Header captions are set in code rather than taken from the layout.
        activity.runOnUiThread(() -> {
            // Sale details are copied into this list first, then return details, so index order
            // separates the two kinds.
            List<OrderGoodsBean> refoundList_saleorder = new ArrayList<>();
            List<OrderGoodsBean> list_saleorder = null;


            if (orderDetail.getSale_order() != null) {
                list_saleorder = orderDetail.getSale_order().getDetail();
                refoundList_saleorder.addAll(list_saleorder);
            }

            if (orderDetail.getReturn_order() != null) {
                refoundList_saleorder.addAll(orderDetail.getReturn_order().getDetail());
            }


            View view_item = View.inflate(activity, R.layout.hanyin_spu_item, null);
            ((TextView) view_item.findViewById(R.id.tv_1)).setText("序号");
            ((TextView) view_item.findViewById(R.id.tv_2)).setText("商品名称");
            ((TextView) view_item.findViewById(R.id.tv_3)).setText("规格");
            // The fourth column is hidden in the header and in every row, leaving six visible
            // columns.
            view_item.findViewById(R.id.tv_4).setVisibility(View.GONE);
            ((TextView) view_item.findViewById(R.id.tv_5)).setText("数量");
            ((TextView) view_item.findViewById(R.id.tv_6)).setText("单价");
            ((TextView) view_item.findViewById(R.id.tv_7)).setText("金额");
            root_ll.addView(view_item);


            for (int i = 0; i < refoundList_saleorder.size(); i++) {
                OrderGoodsBean goods_item = refoundList_saleorder.get(i);

                String prefix = "-";
                // Sale rows are the first entries of the joined list, as in the other hanYin
                // builders. With no sale order every row gets "-".
                if (list_saleorder != null && i < list_saleorder.size()) {
                    prefix = "";
                }

                view_item = View.inflate(activity, R.layout.hanyin_spu_item, null);
                TextView tv_1 = view_item.findViewById(R.id.tv_1);
                TextView tv_2 = view_item.findViewById(R.id.tv_2);
                TextView tv_3 = view_item.findViewById(R.id.tv_3);
                TextView tv_4 = view_item.findViewById(R.id.tv_4);
                TextView tv_5 = view_item.findViewById(R.id.tv_5);
                TextView tv_6 = view_item.findViewById(R.id.tv_6);
                TextView tv_7 = view_item.findViewById(R.id.tv_7);
                tv_1.setEnabled(TextUtils.isEmpty(prefix));
                tv_2.setEnabled(TextUtils.isEmpty(prefix));
                tv_3.setEnabled(TextUtils.isEmpty(prefix));
                tv_4.setEnabled(TextUtils.isEmpty(prefix));
                tv_5.setEnabled(TextUtils.isEmpty(prefix));
                tv_6.setEnabled(TextUtils.isEmpty(prefix));
                tv_7.setEnabled(TextUtils.isEmpty(prefix));
                tv_1.setText(String.format("%s", i + 1));//序号
                // The customer item prefix is placed before the short title here, since this
                // layout has no item-number column.
                tv_2.setText(String.format("%s%s", orderDetail.getPrefix_title_item_no(),goods_item.getShort_title()));//商品名称
                tv_3.setText(String.format("%s", goods_item.getAfterPropertiesName()));//规格
                tv_4.setVisibility(View.GONE);
                // Quantity is unit_base_num formatted by AppHelper.formatQty, followed by the
                // after-unit text. The amount is MoneyUtils.mulNumber100 of price and getNum.
                tv_5.setText(String.format("%s%s", prefix, String.format("%s%s", AppHelper.formatQty(Double.valueOf(goods_item.getUnit_base_num())), goods_item.getAfterUnit())));//数量
                tv_6.setText(String.format("%s", MoneyUtils.div100(goods_item.getPrice())));//单价
                tv_7.setText(String.format("%s%s", prefix, MoneyUtils.mulNumber100(goods_item.getPrice(), goods_item.getNum())));//金额
                root_ll.addView(view_item);
            }
        });
    }

    /**
     * 创建表头
     */
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    private static void addHead_hanYin(Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, ShopBean shopBean, int tempId) {
        // Header for the hanYin family. Sale and return labels use INVISIBLE, so an absent order
        // keeps its space, and both print the same oc_id_str. Unlike the xinYe headers, no remarks
        // leave an empty remark body instead of a greeting.
        activity.runOnUiThread(() -> {
            // tempId 18 picks hanyin_head3, and every other value, including -1, uses hanyin_head.
            // Both layouts must define all the ids looked up below.
            View view = tempId == 18 ? View.inflate(activity, R.layout.hanyin_head3, null) : View.inflate(activity, R.layout.hanyin_head, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            TextView tv_site = view.findViewById(R.id.tv_site);
            TextView tv_warehouse = view.findViewById(R.id.tv_warehouse);
            TextView tv_saleOrder = view.findViewById(R.id.tv_saleOrder);
            TextView tv_returnOrder = view.findViewById(R.id.tv_returnOrder);
            TextView tv_clientName = view.findViewById(R.id.tv_clientName);
            TextView tv_phone2 = view.findViewById(R.id.tv_phone2);
            TextView tv_printingDate = view.findViewById(R.id.tv_printingDate);
            TextView tv_remark = view.findViewById(R.id.tv_remark);
            TextView tv_preparedBy = view.findViewById(R.id.tv_preparedBy);
            root_ll.addView(view);

            tv_saleOrder.setVisibility(orderDetail.getSale_order() != null ? View.VISIBLE : View.INVISIBLE);
            tv_returnOrder.setVisibility(orderDetail.getReturn_order() != null ? View.VISIBLE : View.INVISIBLE);

            tv_saleOrder.setText(String.format("销 %s", orderDetail.getOc_id_str()));
            tv_returnOrder.setText(String.format("退 %s", orderDetail.getOc_id_str()));

            // Same combining rules as the sales-slip tail, minus the default text when both
            // remarks are empty.
            StringBuilder remark = new StringBuilder();
            String remark_sale = orderDetail.getSale_order() != null ? orderDetail.getSale_order().getOrder().getRemark() : "";
            String remark_refound = orderDetail.getReturn_order() != null ? orderDetail.getReturn_order().getOrder().getRemark() : "";
            if (!TextUtils.isEmpty(remark_sale) && !TextUtils.isEmpty(remark_refound)) {
                remark.append(String.format("销：%s", remark_sale + "\n"));
                remark.append(String.format("退：%s", remark_refound));
            } else if (!TextUtils.isEmpty(remark_sale) && TextUtils.isEmpty(remark_refound)) {
                remark.append(String.format("销：%s", remark_sale));
            } else if (TextUtils.isEmpty(remark_sale) && !TextUtils.isEmpty(remark_refound)) {
                remark.append(String.format("退：%s", remark_refound));
            }
            // The title has no order-id suffix here, unlike the xinYe headers; the order id
            // appears on the sale and return labels instead.
            tv_title.setText(String.format("%s%s", orderDetail.getPrefix_title_shop(), orderDetail.getShop_name()));
            // Shop and buyer phones use the same AppHelper formatter.
            tv_phone.setText(AppHelper.unifyPhone(shopBean.getMobile(),true));
            tv_site.setText(String.format("地址：%s", shopBean.getAddress()));
            tv_clientName.setText(AppHelper.unifyKeHu(orderDetail.getBuyer_user()));

            tv_phone2.setText(AppHelper.unifyPhone(orderDetail.getPhone(),true));
            tv_warehouse.setText(String.format("仓库：%s", orderDetail.getWarehouse_name() != null ? orderDetail.getWarehouse_name() : ""));
            tv_printingDate.setText(String.format("结算时间：%s", AppHelper.stringW3cString(orderDetail.getOrder_time())));
            // Settlement time visibility uses AppHelper.invisible here, while the xinYe tails use
            // AppHelper.visible.
            tv_printingDate.setVisibility(AppHelper.invisible(orderDetail.getOrder_time()));
            tv_preparedBy.setText(String.format("制单人：%s", orderDetail.getUser_name()));
            tv_remark.setText(String.format("备注：%s", remark));
        });
    }

    /**
     * 创建表尾
     */
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    private static void addTail_hanYin(final Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, ShopBean shopBean, int tempId) {
        // Sale and return order beans are resolved on the calling thread and captured for the
        // runnable. Either may be null, and then its amount line is left as the layout provides
        // it.
        OrderDetailBean sale_order = orderDetail.getSale_order();
        final OrderListBean.OrderBean saleOrders = sale_order != null ? sale_order.getOrder() : null;
        OrderDetailBean return_order = orderDetail.getReturn_order();
        final OrderListBean.OrderBean refundOrders = return_order != null ? return_order.getOrder() : null;
        // hanYin tail: sale and return counts and amounts, arrears and receivable figures, one
        // repayment line, the first bank account or a tax notice, an extra-fee summary and up to
        // three QR codes.
        activity.runOnUiThread(() -> {
            View view = View.inflate(activity, R.layout.hanyin_tail, null);
            TextView tv_sell = view.findViewById(R.id.tv_sell);//销售
            TextView tv_receivable = view.findViewById(R.id.tv_receivable);//销售金额
            TextView tv_salesReturn = view.findViewById(R.id.tv_salesReturn);//退货
            TextView tv_refund = view.findViewById(R.id.tv_refund);//退货金额
            TextView tv_balanceBefore = view.findViewById(R.id.tv_balanceBefore);//上期欠款
            TextView tv_accountsReceivable = view.findViewById(R.id.tv_accountsReceivable);//应收金额
            TextView tv_newBalance = view.findViewById(R.id.tv_newBalance);//实收金额
            TextView tv_finalBalance = view.findViewById(R.id.tv_finalBalance);//期末欠款
            TextView tv_redlining = view.findViewById(R.id.tv_redlining);//银行信息
            TextView tv_redliningUser = view.findViewById(R.id.tv_redliningUser);//银行账号
            TextView tv_versions = view.findViewById(R.id.tv_versions);//版本号
            TextView tv_receipt_payment = view.findViewById(R.id.tv_receipt_payment);//回款
            TextView tv_additional_detail = view.findViewById(R.id.tv_additional_detail);//附加费
            root_ll.addView(view);

            // The amount comes first and the payment text of that order's payment type follows it.
            if (saleOrders != null) {
                tv_receivable.setText(String.format("销售金额：%s%s", MoneyUtils.div100(saleOrders.getAmount()), AppHelper.getPayText3(saleOrders.getPayment_type())));
            }
            if (refundOrders != null) {
                tv_refund.setText(String.format("退货金额：%s%s", MoneyUtils.div100(refundOrders.getAmount()), AppHelper.getPayText3(refundOrders.getPayment_type())));
            }

            // AppHelper.unifyKQty combines the style count with the piece count; sell and refund
            // counters come from the order entity.
            tv_sell.setText(String.format("销售：%s", AppHelper.unifyKQty(orderDetail.getSell_goods(), Double.valueOf(orderDetail.getSell_num()))));
            tv_salesReturn.setText(String.format("退货：%s", AppHelper.unifyKQty(orderDetail.getRefund_goods(), Double.valueOf(orderDetail.getRefund_num()))));

            tv_balanceBefore.setText(String.format("上期欠款：%s", AppHelper.unifyArrears(orderDetail.getPre_arrears())));
            tv_accountsReceivable.setText(String.format("应收金额：%s", MoneyUtils.div100(orderDetail.getAmount())));
            tv_newBalance.setText(String.format("实收金额：%s", MoneyUtils.div100(orderDetail.getActual_amount())));
            tv_finalBalance.setText(String.format("期末欠款：%s", AppHelper.unifyArrears(orderDetail.getTotal_arrears())));
            tv_versions.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));


            // The return lines are enabled only when refund_goods is 0, so any returned goods
            // disables them.
            tv_salesReturn.setEnabled(orderDetail.getRefund_goods()==0);
            tv_refund.setEnabled(orderDetail.getRefund_goods()==0);

            // Picks one repayment line. If both beans exist, the refund pay is used with "-" when
            // the repayment's visibility is not View.VISIBLE (0); otherwise the repayment is used
            // unsigned. Only refund pay gives refund pay with "-". Only repayment gives the
            // repayment unsigned. Neither sets no line.
            String sign = "-";
            OrderPayBean orderPayBean = null;
            if (orderDetail.getRepayment_data()!=null&&orderDetail.getRefund_pay_data()!=null) {

                if (orderDetail.getRepayment_data().isShow()!=0) {//隐藏回款
                    orderPayBean = orderDetail.getRefund_pay_data();
                }else {
                    orderPayBean = orderDetail.getRepayment_data();
                    sign = "";
                }

            }else if(orderDetail.getRepayment_data() == null){
                if (orderDetail.getRefund_pay_data()!=null) {
                    orderPayBean = orderDetail.getRefund_pay_data();
                }else {
                    sign = "";
                }
            }else if(orderDetail.getRefund_pay_data() == null){
                orderPayBean = orderDetail.getRepayment_data();
                sign = "";
            }

            if (orderPayBean!=null) {
                // Visibility follows the chosen bean's isShow, so the refund line can still be
                // hidden by its own flag.
                tv_receipt_payment.setVisibility(orderPayBean.isShow());
                tv_receipt_payment.setText(String.format("还款：￥%s%s(%s)",sign, MoneyUtils.div100(orderPayBean.getAmount()),AppHelper.getPayText2(orderPayBean.getPayType())));
            }

            // Only the first bank account prints, split into a name line and an account line.
            // Without bank printing, the first line shows the tax notice when
            // AppHelper.checkTaxTips() is true, or is emptied.
            List<ShopBankBean> bankBean = shopBean.getBank();
            if (bankBean != null && bankBean.size() > 0 && shopBean.getPrint_bank() == 1) {
                ShopBankBean bank = bankBean.get(0);
                tv_redlining.setText(String.format("%s : %s", bank.getBank_name(), bank.getUsername()));
                tv_redliningUser.setText(bank.getAccount());
            } else {
                if (AppHelper.checkTaxTips()) {
                    tv_redlining.setText("以上报价为税前出厂价");
                } else {
                    tv_redlining.setText("");
                }
                tv_redliningUser.setText("");
            }

            // Template 18 always shows the tax notice, replacing any bank account set above.
            if (tempId == 18) {
                tv_redlining.setText("以上报价为税前出厂价");
                tv_redliningUser.setText("");
            }


            List<AdditionalBean> additionalList = orderDetail.getAdditional_free_list();
            if (additionalList != null && additionalList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                String planPrice = "0";
                for (AdditionalBean additionalModel:additionalList) {
                    planPrice = MoneyUtils.addTwo(planPrice, additionalModel.getPlanPrice());
                    sb.append(additionalModel.getName()).append("：");
                    sb.append(additionalModel.getPlanFormula());
                    sb.append("　");
                }
                int length = sb.length();
                if (length > 0) {
                    sb.delete(length-1,length);//多余的空格删除
                }
                tv_additional_detail.setText(String.format("附加费总计：%s元(%s)",MoneyUtils.div100(planPrice),sb));
                tv_additional_detail.setVisibility(View.VISIBLE);
            } else {
                tv_additional_detail.setVisibility(View.GONE);
            }



            List<ImageView> iv_codeList = new ArrayList<>();
            List<TextView> tv_codeList = new ArrayList<>();
            ImageView iv_zhiFuBaoPayment = view.findViewById(R.id.iv_zhiFuBaoPayment);
            TextView tv_zhiFuBaoPayment = view.findViewById(R.id.tv_zhiFuBaoPayment);
            // Unlike the xinYe tails, unused QR slots are INVISIBLE and keep their space in this
            // layout.
            iv_zhiFuBaoPayment.setVisibility(View.INVISIBLE);
            tv_zhiFuBaoPayment.setVisibility(View.INVISIBLE);

            ImageView iv_weiXinPayment = view.findViewById(R.id.iv_weiXinPayment);
            TextView tv_weiXinPayment = view.findViewById(R.id.tv_weiXinPayment);
            iv_weiXinPayment.setVisibility(View.INVISIBLE);
            tv_weiXinPayment.setVisibility(View.INVISIBLE);

            ImageView iv_weiXin = view.findViewById(R.id.iv_weiXin);
            TextView tv_weiXin = view.findViewById(R.id.tv_weiXin);
            iv_weiXin.setVisibility(View.INVISIBLE);
            tv_weiXin.setVisibility(View.INVISIBLE);

            iv_codeList.add(iv_zhiFuBaoPayment);
            iv_codeList.add(iv_weiXinPayment);
            iv_codeList.add(iv_weiXin);

            tv_codeList.add(tv_zhiFuBaoPayment);
            tv_codeList.add(tv_weiXinPayment);
            tv_codeList.add(tv_weiXin);

            List<ShopCodeBean> shareCodeBean = shopBean.getCode();
            if (shareCodeBean != null && shareCodeBean.size() > 0 && shopBean.getPrint() == 1) {
                // Same index-to-slot mapping as in addTail_xinYe: at most three codes, and empty
                // links leave their slot hidden.
                for (int i = 0; i < shareCodeBean.size(); i++) {
                    ShopCodeBean codeBean = shareCodeBean.get(i);
                    String codeLink = codeBean.getCode_link();
                    if (codeLink == null || codeLink.length() == 0) {
                        continue;
                    }
                    Bitmap bitmap = createQRCodeImageShare(codeLink, 100, 100);
                    if (i < iv_codeList.size()) {
                        ImageView iv_code = iv_codeList.get(i);
                        iv_code.setVisibility(View.VISIBLE);
                        iv_code.setImageBitmap(bitmap);
                    }

                    if (i < tv_codeList.size()) {
                        TextView tv_code = tv_codeList.get(i);
                        tv_code.setVisibility(View.VISIBLE);
                        tv_code.setText(codeBean.getTitle());
                    }
                }
            }
        });
    }


    /**
     * Appends the unsent-goods note. The template id becomes a format type for the inherited
     * getUnSendGoodsItem: SKU templates 1, 3 and 9 give 1; SPU templates 2, 4, 10 and 11 give 2;
     * half-bulk templates 5 and 12 give 5. Every other id, including 18 and ids above 100, passes
     * 0.
     */
    private static void addUnSend_xinYe110(final Activity activity, LinearLayout root_ll, OrderDetailEntity orderDetail, int tempId) {
        activity.runOnUiThread(() -> {
            int formatType = 0;
            switch (tempId) {
                case 1:
                case 3:
                case 9:
                    formatType = 1;
                    break;
                case 2:
                case 4:
                case 10:
                case 11:
                    formatType = 2;
                    break;
                case 5:
                case 12:
                    formatType = 5;
                    break;
            }

            // TextUtils.isEmpty covers both null and "", so either result adds no view.
            String unSendGoods = getUnSendGoodsItem(orderDetail, formatType);
            if (!TextUtils.isEmpty(unSendGoods)) {
                View viewItem = View.inflate(activity, R.layout.xinye_tail_un_send, null);
                ((TextView) viewItem.findViewById(R.id.tv_un_goods)).setText(unSendGoods);
                root_ll.addView(viewItem);
            }
        });
    }
}

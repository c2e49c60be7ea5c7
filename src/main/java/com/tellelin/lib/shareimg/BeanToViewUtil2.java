/*
 * Renders a sale-and-return order as a receipt of inflated Android views appended to a caller's
 * LinearLayout. The row layout depends on the template id: 6, 7 and 8 give text rows, and 15, 16
 * and 17 give the same three layouts with goods pictures. beanToView first changes shared state:
 * it adds a code to the shop's code list and writes title prefixes onto the order. Only then does
 * it call the header, goods-list, additional-fee and tail builders, ending with the unsent-goods
 * block. Every builder wraps its view work in Activity.runOnUiThread, so the blocks are appended
 * in call order whether the caller is on the UI thread or not. Goods grouping, unsent-goods text
 * and QR bitmaps come from static helpers reached through the IBasePrinter superclass.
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
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.order.OrderListBean;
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
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.R;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds only static methods. Extending IBasePrinter lets them call the superclass's static
 * grouping, unsent-goods and QR helpers without a class prefix.
 */
public class BeanToViewUtil2 extends IBasePrinter {
    // ---------------------- ABC ---------------------
    public static void beanToView(
            Activity context,
            LinearLayout addView,
            ShareTemplateBean itemEntity,
            AbcShareBean bean
    ) {
        // The shop object is read once and passed to both insertFirstQrCode and addTail_xinYe110,
        // so whatever insertFirstQrCode does to its code list is what the tail's QR slots later
        // display. A null shop is checked for at each place it is used here.
        ShopBean shopBean = TokenShared.getInstance().getNewDefaultShop();
        LogUtils.e("店铺信息:" + shopBean);
        // Both preparation steps run synchronously on the calling thread, before any UI-thread
        // block is queued. The builders read the prefixes and the shop's codes only when their
        // blocks run, so this order must be kept.
        if (bean instanceof OrderDetailEntity) {
            OrderDetailEntity menuBean = (OrderDetailEntity) bean;
            insertFirstQrCode(shopBean, itemEntity, menuBean);
            setCustomerPrefix(itemEntity, menuBean);
        }
        // Only these six ids add a header, goods list, fees and tail; any other id skips all four,
        // yet the unsent-goods block below is still added for an order. A bean that is not an
        // OrderDetailEntity adds nothing at all.
        switch (itemEntity.getTempId()) {
            // Text-only variants: 6 lists every detail line as it is, while 7 and 8 list rows
            // built by the superclass helpers, 7 without colour and size and 8 with one
            // colour/size column.
            case 6:
            case 7:
            case 8:
                // 收银110
                if (bean instanceof OrderDetailEntity) {
                    OrderDetailEntity menuBean = (OrderDetailEntity) bean;
                    LogUtils.e("订单信息:" + menuBean);
                    // The builders must be called in this order because each appends to addView
                    // and the receipt reads top to bottom as header, goods, fees, tail.
                    addHead_xinYe110(context, addView, menuBean, itemEntity.getTempId());// 标题+顾客信息
                    addMain_xinye110(context, addView, menuBean, itemEntity.getTempId());// 商品清单
                    additio_xinYe110(context, addView, menuBean);// 附加费用
                    // addTail_xinYe110 leaves out the shop's address, phone, bank list and code
                    // list when no shop is stored.
                    addTail_xinYe110(context, addView, menuBean, shopBean);// 尾巴
                }
                break;
            // Picture variants share the header, fees and tail with 6, 7 and 8; only the goods
            // list differs.
            case 15:
            case 16:
            case 17:
                // 收银110（带图）
                if (bean instanceof OrderDetailEntity) {
                    OrderDetailEntity menuBean = (OrderDetailEntity) bean;
                    LogUtils.e("订单信息:" + menuBean);
                    addHead_xinYe110(context, addView, menuBean, itemEntity.getTempId());// 标题+顾客信息
                    // The tempId passed here is 15, 16 or 17, which are the only values the
                    // picture builder has branches for.
                    addMain_xinye110_image(context, addView, menuBean, itemEntity.getTempId());// 商品清单
                    additio_xinYe110(context, addView, menuBean);// 附加费用
                    addTail_xinYe110(context, addView, menuBean, shopBean);// 尾巴
                }
                break;
        }
        // Placed after the switch so its block is queued last and sits below the tail. It runs for
        // any template id, with getUnSendGoodsItem receiving type 0 for ids other than the six
        // above.
        if (bean instanceof OrderDetailEntity) {
            addUnSend_xinYe110(context, addView, (OrderDetailEntity) bean, itemEntity.getTempId());
        }
    }

    /**
     * Puts a code built from the order's draft order number first in the shop's code list. This
     * happens when AppHelper.checkOnlinePay() holds, the sale payment type is 6, and the shop and
     * its code list are non-null. When AppHelper.checkOnlineCode() also holds and a template other
     * than 18 is given, the existing codes are cleared first. Example: codes [A, B] with template
     * 7 become [order]. With template 18, or with checkOnlineCode false, they become [order, A,
     * B]. A null itemEntity skips the clearing.
     */
    private static void insertFirstQrCode(ShopBean shopBean, ShareTemplateBean itemEntity, OrderDetailEntity bean) {
        if (AppHelper.checkOnlinePay()) {
            // 在线支付
            if (bean.getSale_payment_type() == 6) {
                if (shopBean != null) {
                    if (shopBean.getCode() != null) {
                        // 除模板18外，清空店铺原有的码
                        if (AppHelper.checkOnlineCode()) {
                            if (itemEntity != null) {
                                if (itemEntity.getTempId() != 18) {
                                    shopBean.getCode().clear();
                                }
                            }
                        }
                        // Index 0 matters: addTail_xinYe110 maps list positions to its three image
                        // slots in order, so this code lands in the first slot.
                        shopBean.getCode()
                                .add(0, ShopCodeBean.optCodeModel(bean.getDraft_order_sn()));// 加上订单号
                    }
                }
            }
        }
    }

    // 前缀
    protected static void setCustomerPrefix(ShareTemplateBean itemEntity, OrderDetailEntity bean) {
        // The customer is looked up by the order's shop id and buyer id. When none is found, both
        // prefixes are set to empty strings, so the header and item-number columns print without a
        // prefix.
        CustomerBean temp = CustomerDaoImpl.instance()
                .getCustomerByUid(bean.getShop_id(), bean.getBuyer_id());
        if (temp != null) {
            // 店前缀
            String global = temp.getPrefix_title_shop();
            // 品前缀
            String item_no = temp.getPrefix_title_item_no();
            // A non-empty prefix gets a trailing "-" so it can be placed straight before the
            // value. Shop prefix "A" and shop name "S" print as "A-S"; item prefix "K" and item
            // number "101" print as "K-101".
            if (!TextUtils.isEmpty(global)) {
                bean.setPrefix_title_shop(global + "-");
            } else {
                bean.setPrefix_title_shop("");
            }
            if (!TextUtils.isEmpty(item_no)) {
                bean.setPrefix_title_item_no(item_no + "-");
            } else {
                bean.setPrefix_title_item_no("");
            }
            // Checked after both prefixes are set so that template 18 overrides them with empty
            // strings. A null itemEntity keeps the customer's prefixes.
            if (itemEntity != null) {
                // 模板18不使用前缀
                if (itemEntity.getTempId() == 18) {
                    bean.setPrefix_title_shop("");
                    bean.setPrefix_title_item_no("");
                }
            }

        } else {
            bean.setPrefix_title_shop("");
            bean.setPrefix_title_item_no("");
        }
    }

    /**
     * 商品清单
     */
    private static void addMain_xinye110(
            Activity context,
            LinearLayout addView,
            OrderDetailEntity menuBean,
            int tempId
    ) {
        // The whole list is built inside one UI-thread block. The sale and return sections are
        // each optional, appear in that order, and are each closed by a totals row inflated from
        // xinye_item_110_result.
        context.runOnUiThread(() -> {
            // ------------------------ 进货 ---------------------------
            if (menuBean.getSale_order() != null) {
                // The detail list must be non-null, since every branch iterates it or hands it to
                // the grouping helpers. A tempId outside 6 to 8 adds no rows but still adds the
                // totals row.
                List<OrderGoodsBean> goods_list = menuBean.getSale_order().getDetail();
                View view;
                // Template 6 gives one row per detail line, with every value read directly from
                // the OrderGoodsBean.
                if (tempId == 6) {// 完整110
                    for (int i = 0; i < goods_list.size(); i++) {
                        OrderGoodsBean orderGoodsBean = goods_list.get(i);
                        // Each row is a fresh inflation with no parent, so the row root's layout
                        // attributes are not applied and addView gives it default LinearLayout
                        // params.
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);
                        // showType decides which leading columns show: 1 blanks the item number
                        // but keeps the colour, 2 blanks both, and any other value shows both. The
                        // short-title column is removed in every case. INVISIBLE keeps a column's
                        // width so later columns stay lined up, while GONE drops it.
                        switch (orderGoodsBean.getShowType()) {
                            case 1:
                                tv_1.setVisibility(View.GONE);//  短标题
                                tv_2.setVisibility(View.INVISIBLE);// 货号
                                tv_3.setVisibility(View.VISIBLE);// 颜色
                                break;
                            case 2:
                                tv_1.setVisibility(View.GONE);//  短标题
                                tv_2.setVisibility(View.INVISIBLE);// 货号
                                tv_3.setVisibility(View.INVISIBLE);// 颜色
                                break;
                            default:
                                tv_1.setVisibility(View.GONE);//  短标题
                                tv_2.setVisibility(View.VISIBLE);// 货号
                                tv_3.setVisibility(View.VISIBLE);// 颜色
                        }
                        tv_item_goods_type.setText("销");
                        // Only the first row shows the "销" marker. Later rows keep it INVISIBLE so
                        // their columns stay aligned with the first.
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        // The short title is filled even though tv_1 is GONE, so changing its
                        // visibility alone is enough to show it.
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(orderGoodsBean.getShort_title(), false)));
                        // The item-number prefix from setCustomerPrefix is either empty or ends in
                        // "-", so it is joined with no separator.
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), orderGoodsBean.getItem_no()));
                        tv_3.setText(String.format("%s", orderGoodsBean.getColor()));
                        tv_4.setText(String.format("%s", orderGoodsBean.getSize()));
                        tv_5.setText(String.format("%s", AppHelper.formatQty(orderGoodsBean.getNum())));
                        // The unit price goes through MoneyUtils.div100. The row amount on the
                        // next line is computed from price and quantity by MoneyUtils.mulNumber100
                        // rather than read from the bean.
                        tv_6.setText(String.format("%s", MoneyUtils.div100(orderGoodsBean.getPrice())));
                        tv_7.setText(String.format("%s", MoneyUtils.mulNumber100(orderGoodsBean.getPrice(), orderGoodsBean.getNum())));
                        addView.addView(view);
                    }
                } else if (tempId == 7) {// 精简110-品牌+颜色
                    List<SparseArray<String>> goodsSPUS = getSpuGoodsItem(
                            detailByGoods(goods_list));
                    for (int i = 0; i < goodsSPUS.size(); i++) {
                        SparseArray<String> goodsSPU = goodsSPUS.get(i);
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);

                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        // Key values are printed as the helper's text with no money or quantity
                        // formatting here. A key that is absent from the SparseArray yields null,
                        // which %s prints as "null".
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(goodsSPU.get(5), false)));
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSPU.get(1)));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("%s", goodsSPU.get(2)));
                        tv_6.setText(String.format("%s", goodsSPU.get(3)));
                        tv_7.setText(String.format("%s", goodsSPU.get(4)));
                        addView.addView(view);
                    }
                } else if (tempId == 8) {// 精简110-品牌+颜色尺码
                    List<SparseArray<String>> goodsSKUS = getHalfGoodsItem(
                            detailByGoods(goods_list));
                    // lastItemNo makes the item number show only where it changes from the row
                    // before, comparing raw key 1 without the prefix. Example: keys 101, 101, 102
                    // show, hide, show. Starting from "" means a first row whose key 1 is "" is
                    // hidden, while a null key 1 differs from "" under TextUtils.equals and is
                    // shown.
                    String lastItemNo = "";
                    for (int i = 0; i < goodsSKUS.size(); i++) {
                        SparseArray<String> goodsSKU = goodsSKUS.get(i);
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);

                        if (!TextUtils.equals(lastItemNo, goodsSKU.get(1))) {
                            tv_2.setVisibility(View.VISIBLE);
                            lastItemNo = goodsSKU.get(1);
                        } else {
                            tv_2.setVisibility(View.INVISIBLE);
                        }
                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setVisibility(View.GONE);
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSKU.get(1)));
                        tv_3.setText(String.format("%s", goodsSKU.get(6)));
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("%s", goodsSKU.get(2)));
                        tv_6.setText(String.format("%s", goodsSKU.get(3)));
                        tv_7.setText(String.format("%s", goodsSKU.get(4)));
                        addView.addView(view);
                    }
                }
                // The sale order's OrderBean must be non-null. The totals row takes its quantity
                // from the entity's sell_num, not from the rows above, and its amount from the
                // sale order, followed by AppHelper.getPayText3 for the order's payment type.
                OrderListBean.OrderBean order = menuBean.getSale_order().getOrder();
                View resultView = View.inflate(context, R.layout.xinye_item_110_result, null);
                TextView tv_result = resultView.findViewById(R.id.tv_totalAmount);
                tv_result.setText(String.format("销%s  ￥%s%s",
                        AppHelper.unifyQty(menuBean.getSell_num()),
                        MoneyUtils.div100(order.getAmount()),
                        AppHelper.getPayText3(order.getPayment_type())
                ));
                addView.addView(resultView);
            }
            // ------------------------ 拿货（退货） ---------------------------
            if (menuBean.getReturn_order() != null) {
                // Return rows repeat the sale layouts with two differences. Every cell is set with
                // setEnabled(false), so any disabled-state styling in the layouts marks them, and
                // quantity and amount get a literal "-" prefix.
                List<OrderGoodsBean> goods_list = menuBean.getReturn_order().getDetail();
                View view;
                if (tempId == 6) {// 完整110
                    for (int i = 0; i < goods_list.size(); i++) {
                        OrderGoodsBean orderGoodsBean = goods_list.get(i);
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);
                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);
                        tv_6.setEnabled(false);
                        tv_7.setEnabled(false);

                        switch (orderGoodsBean.getShowType()) {
                            case 1:
                                tv_1.setVisibility(View.GONE);//  短标题
                                tv_2.setVisibility(View.INVISIBLE);// 货号
                                tv_3.setVisibility(View.VISIBLE);// 颜色
                                break;
                            case 2:
                                tv_1.setVisibility(View.GONE);//  短标题
                                tv_2.setVisibility(View.INVISIBLE);// 货号
                                tv_3.setVisibility(View.INVISIBLE);// 颜色
                                break;
                            default:
                                tv_1.setVisibility(View.GONE);//  短标题
                                tv_2.setVisibility(View.VISIBLE);// 货号
                                tv_3.setVisibility(View.VISIBLE);// 颜色
                        }

                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(orderGoodsBean.getShort_title(), false)));
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), orderGoodsBean.getItem_no()));
                        tv_3.setText(String.format("%s", orderGoodsBean.getColor()));
                        tv_4.setText(String.format("%s", orderGoodsBean.getSize()));
                        // The minus is text only: the bean's quantity and amount are formatted as
                        // they are and then prefixed.
                        tv_5.setText(String.format("-%s", AppHelper.formatQty(orderGoodsBean.getNum())));
                        tv_6.setText(String.format("%s", MoneyUtils.div100(orderGoodsBean.getPrice())));
                        tv_7.setText(String.format("-%s", MoneyUtils.mulNumber100(orderGoodsBean.getPrice(), orderGoodsBean.getNum())));
                        addView.addView(view);
                    }
                } else if (tempId == 7) {// 精简110-品牌+颜色
                    List<SparseArray<String>> goodsSPUS = getSpuGoodsItem(
                            detailByGoods(goods_list));
                    for (int i = 0; i < goodsSPUS.size(); i++) {
                        SparseArray<String> goodsSPU = goodsSPUS.get(i);
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);
                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);
                        tv_6.setEnabled(false);
                        tv_7.setEnabled(false);

                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(goodsSPU.get(5), false)));
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSPU.get(1)));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("-%s", goodsSPU.get(2)));
                        tv_6.setText(String.format("%s", goodsSPU.get(3)));
                        tv_7.setText(String.format("-%s", goodsSPU.get(4)));
                        addView.addView(view);
                    }
                } else if (tempId == 8) {// 精简110-品牌+颜色尺码
                    List<SparseArray<String>> goodsSKUS = getHalfGoodsItem(
                            detailByGoods(goods_list));
                    // Same item-number rule as the sale section, with its own lastItemNo starting
                    // from "", so the return list does not depend on the sale list's last row.
                    String lastItemNo = "";
                    for (int i = 0; i < goodsSKUS.size(); i++) {
                        SparseArray<String> goodsSKU = goodsSKUS.get(i);
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);

                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);
                        tv_6.setEnabled(false);
                        tv_7.setEnabled(false);

                        if (!TextUtils.equals(lastItemNo, goodsSKU.get(1))) {
                            tv_2.setVisibility(View.VISIBLE);
                            lastItemNo = goodsSKU.get(1);
                        } else {
                            tv_2.setVisibility(View.INVISIBLE);
                        }
                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setVisibility(View.GONE);
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSKU.get(1)));
                        tv_3.setText(String.format("%s", goodsSKU.get(6)));
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("-%s", goodsSKU.get(2)));
                        tv_6.setText(String.format("%s", goodsSKU.get(3)));
                        tv_7.setText(String.format("-%s", goodsSKU.get(4)));
                        addView.addView(view);
                    }
                }
                // Return totals use refund_num from the entity and the return order's amount, with
                // "-" before both quantity and money. The return OrderBean must be non-null.
                OrderListBean.OrderBean order = menuBean.getReturn_order().getOrder();

                // 退货总合
                View returnView = View.inflate(context, R.layout.xinye_item_110_result, null);
                TextView tv_totalAmount = (TextView) returnView.findViewById(R.id.tv_totalAmount);
                tv_totalAmount.setText(String.format("退-%s  -￥%s%s",
                        AppHelper.unifyQty(menuBean.getRefund_num()),
                        MoneyUtils.div100(order.getAmount()),
                        AppHelper.getPayText3(order.getPayment_type())
                ));
                // Disabled like the return rows so the totals line takes the same disabled
                // styling.
                tv_totalAmount.setEnabled(false);
                addView.addView(returnView);
            }
        });
    }

    /**
     * 标题+顾客信息
     */
    private static void addHead_xinYe110(
            Activity context,
            LinearLayout addView,
            OrderDetailEntity menuBean,
            int tempId
    ) {
        // The header is appended before its text is filled. Both happen in the same UI-thread
        // block, so nothing is drawn in between.
        context.runOnUiThread(() -> {
            View headView = View.inflate(context, R.layout.xinye_head_110, null);
            TextView tv_title = headView.findViewById(R.id.tv_title);
            TextView tv_user_name = headView.findViewById(R.id.tv_user_name);
            TextView tv_user_phone = headView.findViewById(R.id.tv_user_phone);
            TextView tv_user_phone2 = headView.findViewById(R.id.tv_user_phone2);
            TextView tv_time = headView.findViewById(R.id.tv_time);
            TextView tv_3 = headView.findViewById(R.id.tv_3);

            addView.addView(headView);
            // Column headers are adjusted to match the goods rows. 6 and 15 drop the short-title
            // column and label the third "颜色". 7 and 16 drop the third and fourth columns. 8 and
            // 17 drop the short-title and fourth columns and label the third "颜色/尺码", since that
            // column carries key 6. Any other id keeps the layout's defaults.
            if (tempId == 6 || tempId == 15) {
                View mView = headView.findViewById(R.id.tv_1);
                mView.setVisibility(View.GONE);
                tv_3.setText("颜色");
            } else if (tempId == 7 || tempId == 16) {
                View mView = headView.findViewById(R.id.tv_3);
                mView.setVisibility(View.GONE);
                mView = headView.findViewById(R.id.tv_4);
                mView.setVisibility(View.GONE);
            } else if (tempId == 8 || tempId == 17) {
                View mView = headView.findViewById(R.id.tv_1);
                mView.setVisibility(View.GONE);
                mView = headView.findViewById(R.id.tv_4);
                mView.setVisibility(View.GONE);
                tv_3.setText("颜色/尺码");
            }
            // The shop prefix was set by setCustomerPrefix before this block was queued, so the
            // title reads like "A-S" or just "S".
            tv_title.setText(String.format("%s%s", menuBean.getPrefix_title_shop(), menuBean.getShop_name()));

            // Both phone lines go through AppHelper.unifyPhone, with true for the oc_id string and
            // false for the customer phone. An empty customer phone leaves tv_user_phone2 with
            // empty text rather than hiding it.
            tv_user_phone.setText(AppHelper.unifyPhone(menuBean.getOc_id_str(), true));
            tv_user_phone2.setText(TextUtils.isEmpty(menuBean.getPhone()) ? "" : String.format("客户电话：%s", AppHelper.unifyPhone(menuBean.getPhone(), false)));
            // The time is formatted by AppHelper.stringW3cString and shown or hidden by
            // AppHelper.visible, both applied to the same raw order_time value.
            tv_time.setText(String.format("结算时间：%s", AppHelper.stringW3cString(menuBean.getOrder_time())));
            tv_time.setVisibility(AppHelper.visible(menuBean.getOrder_time()));

            // The buyer value passes through AppHelper.unifyKeHu. The tail later applies
            // AppHelper.checkSanKe to the same value to decide the arrears rows.
            tv_user_name.setText(AppHelper.unifyKeHu(menuBean.getBuyer_user()));
        });
    }

    /**
     * 追加尾巴
     */
    private static void addTail_xinYe110(
            Activity context,
            LinearLayout addView,
            OrderDetailEntity menuBean,
            ShopBean shopBean
    ) {
        // Builds the money summary, staff and shop lines, remarks, delivery details, bank
        // accounts, QR codes and arrears rows in one UI-thread block. Optional parts are either
        // hidden first or left at the layout's default, and are shown only when their data exists.
        context.runOnUiThread(() -> {
            View tailView = View.inflate(context, R.layout.xinye_tail_110, null);

            TextView tv_money1 = (TextView) tailView.findViewById(R.id.tv_money1);
            TextView tv_money2 = (TextView) tailView.findViewById(R.id.tv_money2);
            TextView tv_money3 = (TextView) tailView.findViewById(R.id.tv_money3);
            TextView tv_money4 = (TextView) tailView.findViewById(R.id.tv_money4);
            TextView tv_money5 = (TextView) tailView.findViewById(R.id.tv_money5);
            TextView tv_repay_money = (TextView) tailView.findViewById(R.id.tv_repay_money);
            TextView tv_pay_money = (TextView) tailView.findViewById(R.id.tv_pay_money);
            TextView tv_time = (TextView) tailView.findViewById(R.id.tv_time);
            TextView tv_time2 = (TextView) tailView.findViewById(R.id.tv_time2);
            TextView tv_preparedBy = (TextView) tailView.findViewById(R.id.tv_preparedBy);
            TextView tv_sale_remark = (TextView) tailView.findViewById(R.id.tv_sale_remark);
            TextView tv_return_remark = (TextView) tailView.findViewById(R.id.tv_return_remark);
            TextView tv_redliningName = (TextView) tailView.findViewById(R.id.tv_redliningName);
            TextView tv_version = (TextView) tailView.findViewById(R.id.tv_version);
            TextView tv_phone = (TextView) tailView.findViewById(R.id.tv_phone);
            TextView tv_site = (TextView) tailView.findViewById(R.id.tv_site);
            TextView tv_extm_phone = (TextView) tailView.findViewById(R.id.tv_extm_phone);
            TextView tv_extm_address = (TextView) tailView.findViewById(R.id.tv_extm_address);

            // Appended before filling, as in the header, which works because every change is made
            // within this block.
            addView.addView(tailView);

            // Receivable and received amounts pass through MoneyUtils.div100, while the three
            // arrears lines below go through AppHelper.unifyArrears.
            tv_money1.setText(String.format("应收：￥%s", MoneyUtils.div100(menuBean.getAmount())));
            tv_money2.setText(String.format("实收：￥%s", MoneyUtils.div100(menuBean.getActual_amount())));
            tv_money3.setText(String.format("本单欠款：￥%s", AppHelper.unifyArrears(menuBean.getNew_arrears())));
            tv_money4.setText(String.format("上期欠款：￥%s", AppHelper.unifyArrears(menuBean.getPre_arrears())));
            tv_money5.setText(String.format("期末欠款：￥%s", AppHelper.unifyArrears(menuBean.getTotal_arrears())));
            // The repayment line's visibility comes straight from the data's isShow() value. With
            // no repayment data, the line keeps the layout's own visibility and text.
            if (menuBean.getRepayment_data() != null) {
                tv_repay_money.setVisibility(menuBean.getRepayment_data().isShow());
                tv_repay_money.setText(String.format("客户还款：￥%s（%s）",
                        MoneyUtils.div100(menuBean.getRepayment_data().getAmount()),
                        AppHelper.getPayText2(menuBean.getRepayment_data().getPayType())
                ));
            }
            // Same rule for the shop's refund payment, printed with a literal "-" before the
            // amount.
            if (menuBean.getRefund_pay_data() != null) {
                tv_pay_money.setVisibility(menuBean.getRefund_pay_data().isShow());
                tv_pay_money.setText(String.format("店铺付款：￥-%s（%s）",
                        MoneyUtils.div100(menuBean.getRefund_pay_data().getAmount()),
                        AppHelper.getPayText2(menuBean.getRefund_pay_data().getPayType())
                ));
            }

            // The tail's own time field is hidden unconditionally. The print time in tv_time2 is
            // read from the clock when this block runs, not when beanToView was called.
            tv_time.setVisibility(View.GONE);
            tv_time2.setText(String.format("打印：%s", TimeUtils.getNowString()));
            tv_preparedBy.setText(String.format("制单人：%s", menuBean.getUser_name()));
            // The version line reads the running app's version name through AppUtils.
            tv_version.setText(String.format("系统：网货帮%s", AppUtils.getAppVersionName()));

            // With no shop, the address and phone views keep whatever the layout sets.
            if (shopBean != null) {
                tv_site.setText(String.format("档口地址：%s", shopBean.getAddress()));
                tv_phone.setText(String.format("档口电话：%s", shopBean.getMobile()));
            }

            // 销备注
            tv_sale_remark.setVisibility(View.GONE);
            // A sale remark line appears only for a non-empty remark. As in the goods list, the
            // sale order's OrderBean must be non-null here.
            if (menuBean.getSale_order() != null) {
                String sale_remark = menuBean.getSale_order().getOrder().getRemark();
                if (!TextUtils.isEmpty(sale_remark)) {
                    tv_sale_remark.setText(String.format("销备注：%s", sale_remark));
                    tv_sale_remark.setVisibility(View.VISIBLE);
                }
            }
            // 退备注
            tv_return_remark.setVisibility(View.GONE);
            // Same rule for the return remark, taken from the return order's OrderBean.
            if (menuBean.getReturn_order() != null) {
                String remark = menuBean.getReturn_order().getOrder().getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    tv_return_remark.setText(String.format("退备注：%s", remark));
                    tv_return_remark.setVisibility(View.VISIBLE);
                }
            }

            // 送货电话+送货地址
            tv_extm_phone.setVisibility(View.GONE);
            // The delivery lines are shown when either phone or address is non-empty, with the
            // empty one printed through AppHelper.null2Bar. The return order is checked second, so
            // when both orders carry delivery details, the return order's values replace the sale
            // order's.
            tv_extm_address.setVisibility(View.GONE);
            if (menuBean.getSale_order() != null) {
                if (menuBean.getSale_order().getOrder_extm() != null) {
                    String extm_phone = menuBean.getSale_order().getOrder_extm().getPhone();
                    String extm_address = menuBean.getSale_order().getOrder_extm().getAddress();
                    if (!StringUtils.isEmpty(extm_phone) || !StringUtils.isEmpty(extm_address)) {
                        tv_extm_phone.setText(String.format("送货电话：%s", AppHelper.null2Bar(extm_phone)));
                        tv_extm_address.setText(String.format("送货地址：%s", AppHelper.null2Bar(extm_address)));
                        tv_extm_phone.setVisibility(View.VISIBLE);
                        tv_extm_address.setVisibility(View.VISIBLE);
                    }
                }
            }
            // A return order without delivery data leaves whatever the sale order set, including
            // the hidden state.
            if (menuBean.getReturn_order() != null) {
                if (menuBean.getReturn_order().getOrder_extm() != null) {
                    String extm_phone = menuBean.getReturn_order().getOrder_extm().getPhone();
                    String extm_address = menuBean.getReturn_order().getOrder_extm().getAddress();
                    if (!StringUtils.isEmpty(extm_phone) || !StringUtils.isEmpty(extm_address)) {
                        tv_extm_phone.setText(String.format("送货电话：%s", AppHelper.null2Bar(extm_phone)));
                        tv_extm_address.setText(String.format("送货地址：%s", AppHelper.null2Bar(extm_address)));
                        tv_extm_phone.setVisibility(View.VISIBLE);
                        tv_extm_address.setVisibility(View.VISIBLE);
                    }
                }
            }

            // 银行账户信息
            List<ShopBankBean> bankList = shopBean == null ? null : shopBean.getBank();
            // The bank block needs a non-null shop, a non-empty bank list and print_bank equal to
            // 1; otherwise it is GONE. Each account becomes "name  :  user   account" on its own
            // line and the final newline is removed. Two accounts give "B1  :  U1   A1\nB2  :  U2
            // A2".
            if (bankList != null && bankList.size() > 0 && shopBean.getPrint_bank() == 1) {
                tv_redliningName.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                ShopBankBean bankBean;
                for (int i = 0; i < bankList.size(); i++) {
                    bankBean = bankList.get(i);
                    sb.append(String.format("%s  :  %s   %s\n", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount()));
                }
                // The list is non-empty here, so the builder ends with at least one newline to
                // remove.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                tv_redliningName.setText(sb);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }

            // 店铺二维码
            List<ImageView> images = new ArrayList<>();
            // Three fixed slot pairs, each an image and a title, are hidden up front and filled by
            // list position, so code i goes to slot i. Codes past the third are not displayed. A
            // code with an empty link leaves its slot hidden without moving later codes forward,
            // so codes [X, empty, Z] fill the first and third slots.
            List<TextView> titles = new ArrayList<>();
            ImageView iv_share1 = (ImageView) tailView.findViewById(R.id.iv_zhiFuBaoPayment);
            TextView tv_share1 = (TextView) tailView.findViewById(R.id.tv_zhiFuBaoPayment);
            iv_share1.setVisibility(View.GONE);
            tv_share1.setVisibility(View.GONE);
            ImageView iv_share2 = (ImageView) tailView.findViewById(R.id.iv_weiXinPayment);
            TextView tv_share2 = (TextView) tailView.findViewById(R.id.tv_weiXinPayment);
            iv_share2.setVisibility(View.GONE);
            tv_share2.setVisibility(View.GONE);
            ImageView iv_share3 = (ImageView) tailView.findViewById(R.id.iv_weiXin);
            TextView tv_share3 = (TextView) tailView.findViewById(R.id.tv_weiXin);
            iv_share3.setVisibility(View.GONE);
            tv_share3.setVisibility(View.GONE);
            images.add(iv_share1);
            images.add(iv_share2);
            images.add(iv_share3);
            titles.add(tv_share1);
            titles.add(tv_share2);
            titles.add(tv_share3);

            List<ShopCodeBean> codeList = shopBean == null ? null : shopBean.getCode();
            // Codes are shown only when the shop exists, its code list is non-empty and print
            // equals 1. insertFirstQrCode may already have put the order's code at position 0.
            if (codeList != null && codeList.size() > 0 && shopBean.getPrint() == 1) {
                ShopCodeBean shopCodeBean;
                for (int i = 0; i < codeList.size(); i++) {
                    shopCodeBean = codeList.get(i);
                    String txt = shopCodeBean.getCode_link();
                    if (txt != null && txt.length() != 0) {
                        // Each non-empty link is turned into a 100 by 100 bitmap by the
                        // superclass's createQRCodeImageShare before the slot bounds are checked.
                        Bitmap qrcode = createQRCodeImageShare(txt, 100, 100);
                        if (i < images.size()) {
                            ImageView mIV = images.get(i);
                            mIV.setVisibility(View.VISIBLE);
                            mIV.setImageBitmap(qrcode);
                        }
                        if (i < titles.size()) {
                            TextView mTV = titles.get(i);
                            mTV.setVisibility(View.VISIBLE);
                            // The title comes from the same code bean and is shown only together
                            // with its image.
                            mTV.setText(shopCodeBean.getTitle());
                        }
                    }
                }
            }
            // 期末欠款 ==等于  期初欠款 + 本单欠款
            String preArrears = TextUtils.isEmpty(menuBean.getPre_arrears()) ? "0" : AppHelper.unifyArrears(menuBean.getPre_arrears());
            // The two arrears figures only decide visibility. preArrears is "0" when pre_arrears
            // is empty, and totalArrears is "0" when new_arrears is empty, even if pre_arrears is
            // not. Example: pre "500" and new "" give totalArrears "0", but the rows still show if
            // unifyArrears("500") is non-zero.
            String totalArrears = TextUtils.isEmpty(menuBean.getNew_arrears()) ? "0" : AppHelper.unifyTotalArrears(
                    menuBean.getPre_arrears(),
                    menuBean.getNew_arrears());
            // The arrears rows show only when the buyer fails AppHelper.checkSanKe and at least
            // one of the two figures is non-zero by MoneyUtils.isDengYuZero.
            boolean showArrears = !AppHelper.checkSanKe(menuBean.getBuyer_user())
                    && (!MoneyUtils.isDengYuZero(preArrears)
                    || !MoneyUtils.isDengYuZero(totalArrears)
            );
            // v_line01, ll_item_01 and ll_item_02 are switched together by the same flag.
            if (showArrears) {
                tailView.findViewById(R.id.v_line01).setVisibility(View.VISIBLE);
                tailView.findViewById(R.id.ll_item_01).setVisibility(View.VISIBLE);
                tailView.findViewById(R.id.ll_item_02).setVisibility(View.VISIBLE);
            } else {
                tailView.findViewById(R.id.v_line01).setVisibility(View.GONE);
                tailView.findViewById(R.id.ll_item_01).setVisibility(View.GONE);
                tailView.findViewById(R.id.ll_item_02).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picture variant of the goods list. Templates 15 and 17 group detail lines by item number
     * with getPackageMapByItemNo. Each group gets one xinye_item_110_image parent holding its rows
     * and a picture of the group's first line. Template 16 instead puts a picture inside each row
     * built by the grouping helpers. Totals rows and return styling match addMain_xinye110.
     */
    private static void addMain_xinye110_image(
            Activity context,
            LinearLayout addView,
            OrderDetailEntity menuBean,
            int tempId
    ) {
        // As in the text version, all work happens in one UI-thread block, with the sale section
        // first and the returns second.
        context.runOnUiThread(() -> {
            // ------------------------ 进货 ---------------------------
            if (menuBean.getSale_order() != null) {
                // The detail list must be non-null for all three templates.
                List<OrderGoodsBean> goods_list = menuBean.getSale_order().getDetail();
                View parentView;
                View view;
                if (tempId == 15) {// 完整110带图
                    // The map keeps item numbers in the order they first appear, so groups follow
                    // the order of the detail list.
                    LinkedHashMap<String, List<OrderGoodsBean>> map = getPackageMapByItemNo(goods_list);
                    List<String> keys = new ArrayList<>(map.keySet());
                    for (int i = 0; i < keys.size(); i++) {
                        parentView = View.inflate(context, R.layout.xinye_item_110_image, null);
                        // ll_line is shown under each group except the last, separating groups;
                        // template 16 handles ll_line per row instead.
                        parentView.findViewById(R.id.ll_line).setVisibility(i == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        List<OrderGoodsBean> orderGoodsBeans = map.get(keys.get(i));
                        if (orderGoodsBeans != null) {
                            for (int c = 0; c < orderGoodsBeans.size(); c++) {
                                OrderGoodsBean orderGoodsBean = orderGoodsBeans.get(c);
                                view = View.inflate(context, R.layout.xinye_item_110, null);

                                TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = view.findViewById(R.id.tv_1);
                                TextView tv_2 = view.findViewById(R.id.tv_2);
                                TextView tv_3 = view.findViewById(R.id.tv_3);
                                TextView tv_4 = view.findViewById(R.id.tv_4);
                                TextView tv_5 = view.findViewById(R.id.tv_5);
                                TextView tv_6 = view.findViewById(R.id.tv_6);
                                TextView tv_7 = view.findViewById(R.id.tv_7);
                                switch (orderGoodsBean.getShowType()) {
                                    case 1:
                                        tv_1.setVisibility(View.GONE);//  短标题
                                        tv_2.setVisibility(View.INVISIBLE);// 货号
                                        tv_3.setVisibility(View.VISIBLE);// 颜色
                                        break;
                                    case 2:
                                        tv_1.setVisibility(View.GONE);//  短标题
                                        tv_2.setVisibility(View.INVISIBLE);// 货号
                                        tv_3.setVisibility(View.INVISIBLE);// 颜色
                                        break;
                                    default:
                                        tv_1.setVisibility(View.GONE);//  短标题
                                        tv_2.setVisibility(View.VISIBLE);// 货号
                                        tv_3.setVisibility(View.VISIBLE);// 颜色
                                }

                                tv_item_goods_type.setText("销");
                                // The "销" marker shows only on the first row of the first group,
                                // so it appears once for the whole sale section.
                                tv_item_goods_type.setVisibility(i == 0 && c == 0 ? View.VISIBLE : View.INVISIBLE);
                                tv_1.setText(String.format("%s", AppHelper.updateShortTitle(orderGoodsBean.getShort_title(), false)));
                                tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), orderGoodsBean.getItem_no()));
                                tv_3.setText(String.format("%s", orderGoodsBean.getColor()));
                                tv_4.setText(String.format("%s", orderGoodsBean.getSize()));
                                tv_5.setText(String.format("%s", AppHelper.formatQty(orderGoodsBean.getNum())));
                                tv_6.setText(String.format("%s", MoneyUtils.div100(orderGoodsBean.getPrice())));
                                tv_7.setText(String.format("%s", MoneyUtils.mulNumber100(orderGoodsBean.getPrice(), orderGoodsBean.getNum())));
                                ll_goods.addView(view);
                            }
                            // The group picture comes from the first line's getPic(); the other
                            // lines in the group do not affect it.
                            if (orderGoodsBeans.size() > 0) {
                                OrderGoodsBean orderGoodsBean = orderGoodsBeans.get(0);
                                GlideEngine.createGlideEngine()
                                        .loadCornerImage(context, orderGoodsBean.getPic(), ll_image);
                            }
                        }
                        addView.addView(parentView);
                    }
                } else if (tempId == 16) {// 精简110-品牌+颜色
                    // Template 16 uses the same keyed rows as 7, plus key 8 as the picture loaded
                    // into iv_2_image inside the row.
                    List<SparseArray<String>> goodsSPUS = getSpuGoodsItem(
                            detailByGoods(goods_list));
                    for (int i = 0; i < goodsSPUS.size(); i++) {
                        SparseArray<String> goodsSPU = goodsSPUS.get(i);
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        ImageView iv_2_image = view.findViewById(R.id.iv_2_image);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);

                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        // Here ll_line belongs to the row layout and is hidden on the first row
                        // only.
                        view.findViewById(R.id.ll_line).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(goodsSPU.get(5), false)));
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSPU.get(1)));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("%s", goodsSPU.get(2)));
                        tv_6.setText(String.format("%s", goodsSPU.get(3)));
                        tv_7.setText(String.format("%s", goodsSPU.get(4)));
                        GlideEngine.createGlideEngine()
                                .loadCornerImage(context, goodsSPU.get(8), iv_2_image);
                        // Visibility is set here because the text-only templates, which share
                        // xinye_item_110, leave iv_2_image untouched.
                        iv_2_image.setVisibility(View.VISIBLE);
                        addView.addView(view);
                    }
                } else if (tempId == 17) {// 精简110-品牌+颜色尺码
                    // Template 17 groups by item number first and then runs each group separately
                    // through detailByGoods and getHalfGoodsItem, so each group's rows are built
                    // only from that group's lines.
                    LinkedHashMap<String, List<OrderGoodsBean>> map = getPackageMapByItemNo(goods_list);
                    List<String> keys = new ArrayList<>(map.keySet());
                    for (int i = 0; i < keys.size(); i++) {
                        parentView = View.inflate(context, R.layout.xinye_item_110_image, null);
                        parentView.findViewById(R.id.ll_line).setVisibility(i == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        List<OrderGoodsBean> orderGoodsBeans = map.get(keys.get(i));
                        if (orderGoodsBeans != null) {
                            // --------- 按货号分之后的明细 ---------
                            List<SparseArray<String>> goodsSKUS = getHalfGoodsItem(
                                    detailByGoods(orderGoodsBeans));
                            // lastItemNo restarts at "" for every group, so the first row of each
                            // group shows its item number again even when the previous group ended
                            // with the same key 1.
                            String lastItemNo = "";
                            SparseArray<String> goodsSKU;
                            for (int c = 0; c < goodsSKUS.size(); c++) {
                                goodsSKU = goodsSKUS.get(c);
                                view = View.inflate(context, R.layout.xinye_item_110, null);

                                TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = view.findViewById(R.id.tv_1);
                                TextView tv_2 = view.findViewById(R.id.tv_2);
                                TextView tv_3 = view.findViewById(R.id.tv_3);
                                TextView tv_4 = view.findViewById(R.id.tv_4);
                                TextView tv_5 = view.findViewById(R.id.tv_5);
                                TextView tv_6 = view.findViewById(R.id.tv_6);
                                TextView tv_7 = view.findViewById(R.id.tv_7);
                                if (!TextUtils.equals(lastItemNo, goodsSKU.get(1))) {
                                    tv_2.setVisibility(View.VISIBLE);
                                    lastItemNo = goodsSKU.get(1);
                                } else {
                                    tv_2.setVisibility(View.INVISIBLE);
                                }
                                tv_item_goods_type.setText("销");
                                // The marker checks both loop indexes, so it appears once for the
                                // whole section.
                                tv_item_goods_type.setVisibility(i == 0 && c == 0 ? View.VISIBLE : View.INVISIBLE);
                                tv_1.setVisibility(View.GONE);
                                tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSKU.get(1)));
                                tv_3.setText(String.format("%s", goodsSKU.get(6)));
                                tv_4.setVisibility(View.GONE);
                                tv_5.setText(String.format("%s", goodsSKU.get(2)));
                                tv_6.setText(String.format("%s", goodsSKU.get(3)));
                                tv_7.setText(String.format("%s", goodsSKU.get(4)));
                                ll_goods.addView(view);
                            }
                            if (orderGoodsBeans.size() > 0) {
                                OrderGoodsBean orderGoodsBean = orderGoodsBeans.get(0);
                                GlideEngine.createGlideEngine()
                                        .loadCornerImage(context, orderGoodsBean.getPic(), ll_image);
                            }
                        }
                        addView.addView(parentView);
                    }
                }
                // Same totals row as the text version: sell_num from the entity, and the sale
                // order's amount with its payment text.
                OrderListBean.OrderBean order = menuBean.getSale_order().getOrder();
                View resultView = View.inflate(context, R.layout.xinye_item_110_result, null);
                TextView tv_result = resultView.findViewById(R.id.tv_totalAmount);
                tv_result.setText(String.format("销%s  ￥%s%s",
                        AppHelper.unifyQty(menuBean.getSell_num()),
                        MoneyUtils.div100(order.getAmount()),
                        AppHelper.getPayText3(order.getPayment_type())
                ));
                addView.addView(resultView);
            }
            // ------------------------ 拿货（退货） ---------------------------
            if (menuBean.getReturn_order() != null) {
                // The return section repeats the three templates with every cell disabled and "-"
                // before quantity and amount, matching the text version's return styling.
                List<OrderGoodsBean> goods_list = menuBean.getReturn_order().getDetail();
                View parentView;
                View view;
                if (tempId == 15) {// 完整110带图
                    LinkedHashMap<String, List<OrderGoodsBean>> map = getPackageMapByItemNo(goods_list);
                    List<String> keys = new ArrayList<>(map.keySet());
                    for (int i = 0; i < keys.size(); i++) {
                        parentView = View.inflate(context, R.layout.xinye_item_110_image, null);
                        parentView.findViewById(R.id.ll_line).setVisibility(i == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        List<OrderGoodsBean> orderGoodsBeans = map.get(keys.get(i));
                        if (orderGoodsBeans != null) {
                            for (int c = 0; c < orderGoodsBeans.size(); c++) {
                                OrderGoodsBean orderGoodsBean = orderGoodsBeans.get(c);
                                view = View.inflate(context, R.layout.xinye_item_110, null);

                                TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = view.findViewById(R.id.tv_1);
                                TextView tv_2 = view.findViewById(R.id.tv_2);
                                TextView tv_3 = view.findViewById(R.id.tv_3);
                                TextView tv_4 = view.findViewById(R.id.tv_4);
                                TextView tv_5 = view.findViewById(R.id.tv_5);
                                TextView tv_6 = view.findViewById(R.id.tv_6);
                                TextView tv_7 = view.findViewById(R.id.tv_7);
                                tv_item_goods_type.setEnabled(false);
                                tv_1.setEnabled(false);
                                tv_2.setEnabled(false);
                                tv_3.setEnabled(false);
                                tv_4.setEnabled(false);
                                tv_5.setEnabled(false);
                                tv_6.setEnabled(false);
                                tv_7.setEnabled(false);
                                switch (orderGoodsBean.getShowType()) {
                                    case 1:
                                        tv_1.setVisibility(View.GONE);//  短标题
                                        tv_2.setVisibility(View.INVISIBLE);// 货号
                                        tv_3.setVisibility(View.VISIBLE);// 颜色
                                        break;
                                    case 2:
                                        tv_1.setVisibility(View.GONE);//  短标题
                                        tv_2.setVisibility(View.INVISIBLE);// 货号
                                        tv_3.setVisibility(View.INVISIBLE);// 颜色
                                        break;
                                    default:
                                        tv_1.setVisibility(View.GONE);//  短标题
                                        tv_2.setVisibility(View.VISIBLE);// 货号
                                        tv_3.setVisibility(View.VISIBLE);// 颜色
                                }

                                tv_item_goods_type.setText("退");
                                // The "退" marker shows once, on the first row of the first return
                                // group.
                                tv_item_goods_type.setVisibility(i == 0 && c == 0 ? View.VISIBLE : View.INVISIBLE);
                                tv_1.setText(String.format("%s", AppHelper.updateShortTitle(orderGoodsBean.getShort_title(), false)));
                                tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), orderGoodsBean.getItem_no()));
                                tv_3.setText(String.format("%s", orderGoodsBean.getColor()));
                                tv_4.setText(String.format("%s", orderGoodsBean.getSize()));
                                tv_5.setText(String.format("-%s", AppHelper.formatQty(orderGoodsBean.getNum())));
                                tv_6.setText(String.format("%s", MoneyUtils.div100(orderGoodsBean.getPrice())));
                                tv_7.setText(String.format("-%s", MoneyUtils.mulNumber100(orderGoodsBean.getPrice(), orderGoodsBean.getNum())));
                                ll_goods.addView(view);
                            }
                            if (orderGoodsBeans.size() > 0) {
                                OrderGoodsBean orderGoodsBean = orderGoodsBeans.get(0);
                                GlideEngine.createGlideEngine()
                                        .loadCornerImage(context, orderGoodsBean.getPic(), ll_image);
                            }
                        }
                        addView.addView(parentView);
                    }
                } else if (tempId == 16) {// 精简110-品牌+颜色
                    List<SparseArray<String>> goodsSPUS = getSpuGoodsItem(
                            detailByGoods(goods_list));
                    for (int i = 0; i < goodsSPUS.size(); i++) {
                        SparseArray<String> goodsSPU = goodsSPUS.get(i);
                        view = View.inflate(context, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        TextView tv_3 = view.findViewById(R.id.tv_3);
                        TextView tv_4 = view.findViewById(R.id.tv_4);
                        TextView tv_5 = view.findViewById(R.id.tv_5);
                        TextView tv_6 = view.findViewById(R.id.tv_6);
                        TextView tv_7 = view.findViewById(R.id.tv_7);
                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);
                        tv_6.setEnabled(false);
                        tv_7.setEnabled(false);

                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        // Same per-row ll_line rule as the sale rows of template 16.
                        view.findViewById(R.id.ll_line).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(goodsSPU.get(5), false)));
                        tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSPU.get(1)));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("-%s", goodsSPU.get(2)));
                        tv_6.setText(String.format("%s", goodsSPU.get(3)));
                        tv_7.setText(String.format("-%s", goodsSPU.get(4)));
                        ImageView iv_2_image = view.findViewById(R.id.iv_2_image);
                        GlideEngine.createGlideEngine()
                                .loadCornerImage(context, goodsSPU.get(8), iv_2_image);
                        iv_2_image.setVisibility(View.VISIBLE);
                        addView.addView(view);
                    }
                } else if (tempId == 17) {// 精简110-品牌+颜色尺码
                    LinkedHashMap<String, List<OrderGoodsBean>> map = getPackageMapByItemNo(goods_list);
                    List<String> keys = new ArrayList<>(map.keySet());
                    for (int i = 0; i < keys.size(); i++) {
                        parentView = View.inflate(context, R.layout.xinye_item_110_image, null);
                        parentView.findViewById(R.id.ll_line).setVisibility(i == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        List<OrderGoodsBean> orderGoodsBeans = map.get(keys.get(i));
                        if (orderGoodsBeans != null) {
                            // --------- 按货号分之后的明细 ---------
                            List<SparseArray<String>> goodsSKUS = getHalfGoodsItem(
                                    detailByGoods(orderGoodsBeans));
                            // Per-group reset as in the sale section, so each return group starts
                            // by showing its item number.
                            String lastItemNo = "";
                            SparseArray<String> goodsSKU;
                            for (int c = 0; c < goodsSKUS.size(); c++) {
                                goodsSKU = goodsSKUS.get(c);
                                view = View.inflate(context, R.layout.xinye_item_110, null);

                                TextView tv_item_goods_type = view.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = view.findViewById(R.id.tv_1);
                                TextView tv_2 = view.findViewById(R.id.tv_2);
                                TextView tv_3 = view.findViewById(R.id.tv_3);
                                TextView tv_4 = view.findViewById(R.id.tv_4);
                                TextView tv_5 = view.findViewById(R.id.tv_5);
                                TextView tv_6 = view.findViewById(R.id.tv_6);
                                TextView tv_7 = view.findViewById(R.id.tv_7);

                                tv_item_goods_type.setEnabled(false);
                                tv_1.setEnabled(false);
                                tv_2.setEnabled(false);
                                tv_3.setEnabled(false);
                                tv_4.setEnabled(false);
                                tv_5.setEnabled(false);
                                tv_6.setEnabled(false);
                                tv_7.setEnabled(false);

                                if (!TextUtils.equals(lastItemNo, goodsSKU.get(1))) {
                                    tv_2.setVisibility(View.VISIBLE);
                                    lastItemNo = goodsSKU.get(1);
                                } else {
                                    tv_2.setVisibility(View.INVISIBLE);
                                }
                                tv_item_goods_type.setText("退");
                                tv_item_goods_type.setVisibility(i == 0 && c == 0 ? View.VISIBLE : View.INVISIBLE);
                                tv_1.setVisibility(View.GONE);
                                tv_2.setText(String.format("%s%s", menuBean.getPrefix_title_item_no(), goodsSKU.get(1)));
                                tv_3.setText(String.format("%s", goodsSKU.get(6)));
                                tv_4.setVisibility(View.GONE);
                                tv_5.setText(String.format("-%s", goodsSKU.get(2)));
                                tv_6.setText(String.format("%s", goodsSKU.get(3)));
                                tv_7.setText(String.format("-%s", goodsSKU.get(4)));
                                ll_goods.addView(view);
                            }
                            if (orderGoodsBeans.size() > 0) {
                                OrderGoodsBean orderGoodsBean = orderGoodsBeans.get(0);
                                GlideEngine.createGlideEngine()
                                        .loadCornerImage(context, orderGoodsBean.getPic(), ll_image);
                            }
                        }
                        addView.addView(parentView);
                    }
                }
                // Return totals use refund_num, the return order's amount and its payment text,
                // and are disabled like the rows.
                OrderListBean.OrderBean order = menuBean.getReturn_order().getOrder();
                // 退货总合
                View returnView = View.inflate(context, R.layout.xinye_item_110_result, null);
                TextView tv_totalAmount = (TextView) returnView.findViewById(R.id.tv_totalAmount);
                tv_totalAmount.setText(String.format("退-%s  -￥%s%s",
                        AppHelper.unifyQty(menuBean.getRefund_num()),
                        MoneyUtils.div100(order.getAmount()),
                        AppHelper.getPayText3(order.getPayment_type())
                ));
                tv_totalAmount.setEnabled(false);
                addView.addView(returnView);
            }
        });

    }

    /**
     * Groups lines by getItem_no() while keeping first-appearance order. Example: lines A1, B1, A2
     * give {A: [A1, A2], B: [B1]}. A null item number is a valid LinkedHashMap key, so all such
     * lines form one group. The input list must be non-null; an empty list returns an empty map.
     */
    private static LinkedHashMap<String, List<OrderGoodsBean>> getPackageMapByItemNo(List<OrderGoodsBean> details) {
        // 按货号分组，保持原有顺序
        LinkedHashMap<String, List<OrderGoodsBean>> mapList = new LinkedHashMap<>();
        List<OrderGoodsBean> goodsEntities2;
        for (OrderGoodsBean item : details) {
            // An existing key's list is extended in place. put then stores the same list again,
            // which leaves the key's position unchanged because a LinkedHashMap keeps insertion
            // order on re-insert.
            if (mapList.containsKey(item.getItem_no())) {
                goodsEntities2 = mapList.get(item.getItem_no());
                if (goodsEntities2 == null) {
                    goodsEntities2 = new ArrayList<>();
                }
            } else {
                goodsEntities2 = new ArrayList<>();
            }
            goodsEntities2.add(item);
            mapList.put(item.getItem_no(), goodsEntities2);
        }
        return mapList;
    }

    /**
     * Returns before queuing any UI work when the fee list is null or empty, so no fee block is
     * added. Otherwise one block holds a row per fee and a total line.
     */
    private static void additio_xinYe110(Activity context, LinearLayout addView, OrderDetailEntity menuBean) {
        List<AdditionalBean> additionals = menuBean.getAdditional_free_list();
        if (additionals == null) {
            return;
        }
        if (additionals.size() == 0) {
            return;
        }
        // The fee list reference is captured now but iterated only when the block runs.
        context.runOnUiThread(() -> {
            View additionalView = View.inflate(context, R.layout.xinye_additional, null);

            LinearLayout mLayout = (LinearLayout) additionalView.findViewById(R.id.ll_additional_layout);
            TextView tv_additional_amount = (TextView) additionalView.findViewById(R.id.tv_additional_amount);

            addView.addView(additionalView);

            for (AdditionalBean item : additionals) {
                View mView = View.inflate(context, R.layout.xinye_additional_item, null);

                TextView tv_name = mView.findViewById(R.id.tv_name);
                TextView tv_price = mView.findViewById(R.id.tv_price);

                tv_name.setText(String.format("%s：", item.getName()));
                // Each fee prints getPlanFormula() as given after "￥", without the div100 scaling
                // applied to the total below.
                tv_price.setText(String.format("￥%s", item.getPlanFormula()));

                mLayout.addView(mView);
            }

            // The total comes from the entity's additional_free_total_amount, not from summing the
            // rows above.
            tv_additional_amount.setText(String.format("附加费总计：￥%s", MoneyUtils.div100(menuBean.getAdditional_free_total_amount())));

            // include01 is shown and include02 hidden on every call; the template id plays no part
            // here.
            View mView = additionalView.findViewById(R.id.include01);
            mView.setVisibility(View.VISIBLE);
            mView = additionalView.findViewById(R.id.include02);
            mView.setVisibility(View.GONE);
        });

    }

    /**
     * 未发货商品
     */
    private static void addUnSend_xinYe110(
            Activity context,
            LinearLayout addView,
            OrderDetailEntity menuBean,
            int tempId
    ) {
        // Maps the template to the type passed to the superclass's getUnSendGoodsItem: 6 and 15
        // give 1, 7 and 16 give 2, 8 and 17 give 5, and any other id gives 0.
        context.runOnUiThread(() -> {
            int sendType;
            switch (tempId) {
                // 收银110
                case 6:// 完整110
                case 15:// 完整110(带图)
                    sendType = 1;
                    break;
                case 7:// 精简110(品牌+颜色)
                case 16:// 精简110(品牌+颜色)(带图)
                    sendType = 2;
                    break;
                case 8:// 精简110(品牌+颜色+尺码)
                case 17:// 精简110(品牌+颜色+尺码)(带图)
                    sendType = 5;
                    break;
                default:
                    sendType = 0;
            }
            // The text is built when this block runs on the UI thread. A null or empty result adds
            // no view, so the receipt then ends with the tail.
            String unSendItem = getUnSendGoodsItem(menuBean, sendType);
            if (!TextUtils.isEmpty(unSendItem)) {
                View unSendView = View.inflate(context, R.layout.xinye_tail_un_send, null);
                TextView tv_un_goods = (TextView) unSendView.findViewById(R.id.tv_un_goods);
                tv_un_goods.setText(unSendItem);
                addView.addView(unSendView);
            }
        });

    }


}

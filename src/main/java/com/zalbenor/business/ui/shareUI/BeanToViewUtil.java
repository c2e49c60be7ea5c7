/*
 * Builds a shareable receipt image for an order and the default shop by appending inflated Android
 * layouts, one section after another, to a vertical LinearLayout. The three public entry points
 * pick a layout family and then call a head builder, a goods body builder, in one family a
 * surcharge builder, and a tail builder, in that order. Each builder does its view work in one
 * Activity.runOnUiThread task. Those tasks run in the order they are issued, so sections stack top
 * to bottom as called. Goods rows come either straight from the order's detail beans or from
 * SparseArray rows built by grouping helpers inherited from BasePrinter, which also supplies the
 * QR bitmap helper.
 */
package com.zalbenor.business.ui.shareUI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.AbcShareBean;
import com.zalbenor.business.basic.model.order.AdditionalBean;
import com.zalbenor.business.basic.model.order.OrderDetailEntity;
import com.zalbenor.business.basic.model.order.OrderGoodsBean;
import com.zalbenor.business.basic.model.order.OrderListBean;
import com.zalbenor.business.basic.model.order.OrderPayBean;
import com.zalbenor.business.basic.model.shop.ShopBankBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopCodeBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grouping helpers detailByGoods, getSpuGoodsItem, getSkuGoodsItem and getHalfGoodsItem, and
 * createQRCodeImageShare, are called unqualified from these static methods, so they come from
 * BasePrinter as static members.
 */
public class BeanToViewUtil extends BasePrinter {

    /**
     * 位图分享
     */
    public static void beanToView(Activity mActivity, LinearLayout mainView, ShareTemplateBean bean, AbcShareBean view) {
        // The default shop supplies address, phone, bank accounts and payment codes to the head
        // and tail builders. Those builders call its getters without a null check, so a default
        // shop must be set before this runs.
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        LogUtils.e("店铺信息:" + shop);
        // The template id selects the layout family: ids 1 and 2 use the xinye layouts, ids 3 to 5
        // the xinye 80 variants, and ids 9 to 12 the hanyin layouts. Any other id leaves mainView
        // untouched. So does a share bean that is not an OrderDetailEntity.
        switch (bean.getTempId()) {
            case 1://SKU
            case 2://SPU
                if (view instanceof OrderDetailEntity) {
                    OrderDetailEntity order = (OrderDetailEntity) view;
                    LogUtils.e("订单信息:" + order);
                    // Only id 1 draws one row per SKU; id 2 reaches addMain_xinye with false and
                    // gets grouped SPU rows instead.
                    boolean isSKU = bean.getTempId() == 1;
                    // The four calls queue their UI tasks in this order, so header, goods,
                    // surcharges and footer stack top to bottom. additio_xinYe80 is shared with
                    // ids 3 to 5 and adds nothing when the order has no surcharges.
                    addHead_xinYe(mActivity, mainView, order, shop);//头部
                    addMain_xinye(mActivity, mainView, order, isSKU);//主体
                    additio_xinYe80(mActivity, mainView, order);//附加费
                    addTail_xinYe(mActivity, mainView, order, shop);//结尾
                }
                break;
            case 3://新页80mmSKU
            case 4://新页80mmSPU
            case 5://新页80mm半流水
                if (view instanceof OrderDetailEntity) {
                    OrderDetailEntity order = (OrderDetailEntity) view;
                    LogUtils.e("订单信息:" + order);
                    addHead_xinYe80(mActivity, mainView, order, shop);//头部
                    // The raw template id is passed through because addMain_xinye80 branches on 3,
                    // 4 and 5 itself, while head, surcharge and tail are the same for all three
                    // ids.
                    addMain_xinye80(mActivity, mainView, order, bean.getTempId());//主体
                    additio_xinYe80(mActivity, mainView, order);//附加费
                    addTail_xinYe80(mActivity, mainView, order, shop);//结尾
                }
                break;
            case 9://SKU
            case 10://SPU
            case 11://SPU 带商品名称
            case 12://半流水SKU
                if (view instanceof OrderDetailEntity) {
                    OrderDetailEntity order = (OrderDetailEntity) view;
                    LogUtils.e("订单信息:" + order);
                    addHead_hanYin(mActivity, mainView, order, shop);//头部
                    // Id 9 draws SKU rows, and ids 10 and 11 share the SPU builder with the name
                    // column hidden or shown. Id 12 draws half-grouped rows. The hanyin family has
                    // no separate surcharge section; addTail_hanYin prints a one-line surcharge
                    // summary instead.
                    if (bean.getTempId() == 9) {
                        addMain_hanYinSKU(mActivity, mainView, order);//主体 SKU
                    } else if (bean.getTempId() == 10) {
                        addMain_hanYinSPU(mActivity, mainView, order, false);//主体 SPU
                    } else if (bean.getTempId() == 11) {
                        addMain_hanYinSPU(mActivity, mainView, order, true);//主体 SPU 带商品名称
                    } else if (bean.getTempId() == 12) {
                        addMain_hanYinHalfSKU(mActivity, mainView, order);//主体 半流水SKU
                    }
                    addTail_hanYin(mActivity, mainView, order, shop);//结尾
                }
                break;
            default:
        }

    }

    /**
     * 位图分享
     * 按款分
     */
    public static void beanToTypeView(Activity mActivity, LinearLayout mainView, ShareTemplateBean bean, AbcShareBean view) {
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        LogUtils.e("店铺信息:" + shop);
        // The template bean is never read here, so every template renders the same by-style
        // receipt. A share bean that is not an OrderDetailEntity adds nothing.
        if (view instanceof OrderDetailEntity) {
            OrderDetailEntity order = (OrderDetailEntity) view;
            LogUtils.e("订单信息:" + order);
            addHead_hanYin(mActivity, mainView, order, shop);//头部
            addMain_hanYinType(mActivity, mainView, order);//主体
            addTail_hanYin(mActivity, mainView, order, shop);//结尾
        }
    }

    /**
     * 位图分享
     * 合并打印
     */
    public static void beanToMergeView(Activity mActivity, LinearLayout mainView, List<OrderDetailEntity> list) {
        // The shop is read once and shared by every order in the list. Each order then gets its
        // own head, SPU body with the name column shown, and tail, appended one after another into
        // the same mainView. An empty list adds nothing.
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        for (OrderDetailEntity entity : list) {
            addHead_hanYin(mActivity, mainView, entity, shop);//头部
            addMain_hanYinSPU(mActivity, mainView, entity, true);//主体
            addTail_hanYin(mActivity, mainView, entity, shop);//结尾
        }
    }

    /**
     * 主体商品
     */
    private static void addMain_xinye(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, boolean itemSKU) {
        // All work for this section runs inside one UI task, so title, rows and totals land as one
        // contiguous block. A sale block is drawn first when the order has one, then a return
        // block. An order with neither adds nothing here.
        mActivity.runOnUiThread(() -> {
            if (order.getSale_order() != null) {
                // The sale order bean supplies the order number for the title and the amounts for
                // the totals block at the end.
                OrderListBean.OrderBean orderMsg = order.getSale_order().getOrder();
                //标题
                View viewTitle = View.inflate(mActivity, R.layout.xinye_head_title, null);
                ((TextView) viewTitle.findViewById(R.id.tv_type)).setText("销  售  单 :  ");
                ((TextView) viewTitle.findViewById(R.id.tv_salesTicket)).setText(orderMsg.getMachine_order_sn());
                ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText(itemSKU ? "货号/颜色" : "货号");
                ((TextView) viewTitle.findViewById(R.id.tv_title_size)).setVisibility(itemSKU ? View.VISIBLE : View.GONE);
                // The divider is hidden on the sale title because no block comes before it in this
                // section. The return title shows it only when a sale block was drawn.
                viewTitle.findViewById(R.id.ll_line).setVisibility(View.GONE);
                mainView.addView(viewTitle);
                //销售列表
                List<OrderGoodsBean> listGoods = order.getSale_order().getDetail();
                //是否SKU
                if (itemSKU) {
                    // item_no holds the previous row's item number, so the 货号 heading prints only
                    // when it changes. For item numbers A, A, B the heading shows on rows 1 and 3.
                    // A later A after B shows it again, because only the previous row is compared,
                    // not all earlier rows.
                    String item_no = "";
                    for (int i = 0; i < listGoods.size(); i++) {
                        OrderGoodsBean bean = listGoods.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_sku_item, null);
                        TextView item_sku_title = viewSKU.findViewById(R.id.tv_item_sku_title);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                        if (!TextUtils.equals(item_no, bean.getItem_no())) {
                            String short_title = AppHelper.updateShortTitle(bean.getShort_title(), true);
                            item_sku_title.setText(String.format("货号 :  %s  %s", bean.getItem_no(), short_title));
                            item_sku_title.setVisibility(View.VISIBLE);
                            item_no = bean.getItem_no();
                        } else {
                            item_sku_title.setVisibility(View.GONE);
                        }
                        // This template has no 销 or 退 marker column, so the marker view is hidden
                        // on every SKU row.
                        item_goods_type.setVisibility(View.GONE);
                        tv_1.setText(String.format("%s", bean.getColor()));
                        tv_2.setText(String.format("%s", bean.getSize()));
                        tv_3.setText(String.format("%s", bean.getNum()));
                        // The unit price goes through MoneyUtils.div100. The line total goes
                        // through MoneyUtils.mulNumber100 with price and count. Both columns are
                        // derived from the stored price, not from each other.
                        tv_4.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));
                        mainView.addView(viewSKU);
                    }
                } else {
                    // detailByGoods groups the detail beans, and getSpuGoodsItem turns the groups
                    // into rows. Keys 1 to 4 of each row fill the four text columns in order.
                    List<SparseArray<String>> listSPUSale = getSpuGoodsItem(detailByGoods(listGoods));
                    for (int i = 0; i < listSPUSale.size(); i++) {
                        SparseArray<String> array = listSPUSale.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_spu_item, null);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        item_goods_type.setVisibility(View.GONE);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        tv_1.setText(String.format("%s", array.get(1)));
                        tv_2.setText(String.format("%s", array.get(2)));
                        tv_3.setText(String.format("%s", array.get(3)));
                        tv_4.setText(String.format("%s", array.get(4)));
                        mainView.addView(viewSKU);
                    }
                }
                //结果
                View viewResult = View.inflate(mActivity, R.layout.xinye_sku_result, null);
                TextView totalDesign = viewResult.findViewById(R.id.tv_totalDesign);
                TextView totalQuantity = viewResult.findViewById(R.id.tv_totalQuantity);
                TextView originalCost = viewResult.findViewById(R.id.tv_originalCost);
                TextView haveDiscount = viewResult.findViewById(R.id.tv_haveDiscount);
                TextView payAmount = viewResult.findViewById(R.id.tv_totalAmount);
                // Style and piece counts come from the order-level sell totals, not from counting
                // the rows drawn above.
                totalDesign.setText(String.format("总款式:  %s", order.getSell_goods()));
                totalQuantity.setText(String.format("总件数:  %s", order.getSell_num()));
                originalCost.setText(String.format("原价:  %s", MoneyUtils.div100(orderMsg.getAmount_total())));
                // The discount is the difference of the two raw amounts, taken before
                // MoneyUtils.div100. For amount_total 12000 and amount 10000, the value 2000 is
                // what gets converted.
                haveDiscount.setText(String.format("已优惠:  %s", MoneyUtils.div100((orderMsg.getAmount_total() - orderMsg.getAmount()))));
                // AppHelper.getPayText3 turns the payment type into the label that is shown in
                // front of the paid amount.
                payAmount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(orderMsg.getPayment_type()),
                        MoneyUtils.div100(orderMsg.getAmount())));
                mainView.addView(viewResult);
            }
            // The return block repeats the sale layout but disables every text view it fills.
            // Apart from the minus signs, that disabled state is how this code marks return
            // content apart from sale content.
            if (order.getReturn_order() != null) {
                OrderListBean.OrderBean orderMsg = order.getReturn_order().getOrder();
                //标题
                View viewTitle = View.inflate(mActivity, R.layout.xinye_head_title, null);
                viewTitle.findViewById(R.id.tv_type).setEnabled(false);
                viewTitle.findViewById(R.id.tv_salesTicket).setEnabled(false);
                viewTitle.findViewById(R.id.tv_title_item_no).setEnabled(false);
                viewTitle.findViewById(R.id.tv_title_size).setEnabled(false);
                viewTitle.findViewById(R.id.tv_title_qty).setEnabled(false);
                viewTitle.findViewById(R.id.tv_title_price).setEnabled(false);
                viewTitle.findViewById(R.id.tv_title_subtotal).setEnabled(false);
                ((TextView) viewTitle.findViewById(R.id.tv_type)).setText("退  货  单 :  ");
                ((TextView) viewTitle.findViewById(R.id.tv_salesTicket)).setText(orderMsg.getMachine_order_sn());
                ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText(itemSKU ? "货号/颜色" : "货号");
                ((TextView) viewTitle.findViewById(R.id.tv_title_size)).setVisibility(itemSKU ? View.VISIBLE : View.GONE);
                // The divider above the return title shows only when a sale block was drawn above
                // it.
                viewTitle.findViewById(R.id.ll_line).setVisibility(order.getSale_order() != null ? View.VISIBLE : View.GONE);
                mainView.addView(viewTitle);
                //退货列表
                List<OrderGoodsBean> listGoods = order.getReturn_order().getDetail();
                //是否SKU
                if (itemSKU) {
                    // The heading tracker starts over from an empty value for returns. The first
                    // return row therefore shows its heading whenever its item number is
                    // non-empty, even if the last sale row had the same item number.
                    String item_no = "";
                    for (int i = 0; i < listGoods.size(); i++) {
                        OrderGoodsBean bean = listGoods.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_sku_item, null);
                        viewSKU.findViewById(R.id.tv_item_goods_type).setVisibility(View.GONE);
                        TextView item_sku_title = viewSKU.findViewById(R.id.tv_item_sku_title);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                        item_sku_title.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);
                        if (!TextUtils.equals(item_no, bean.getItem_no())) {
                            String short_title = AppHelper.updateShortTitle(bean.getShort_title(), true);
                            item_sku_title.setText(String.format("货号 :  %s  %s", bean.getItem_no(), short_title));
                            item_sku_title.setVisibility(View.VISIBLE);
                            item_no = bean.getItem_no();
                        } else {
                            item_sku_title.setVisibility(View.GONE);
                        }
                        tv_1.setText(String.format("%s", bean.getColor()));
                        tv_2.setText(String.format("%s", bean.getSize()));
                        // Return quantities get a literal minus sign in the text. The line total
                        // on tv_5 gets no sign.
                        tv_3.setText(String.format("-%s", bean.getNum()));
                        tv_4.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));
                        mainView.addView(viewSKU);
                    }
                } else {
                    // The return rows are grouped the same way as the sale rows, by detailByGoods
                    // followed by getSpuGoodsItem.
                    List<SparseArray<String>> listSPUSale = getSpuGoodsItem(detailByGoods(listGoods));
                    for (int i = 0; i < listSPUSale.size(); i++) {
                        SparseArray<String> array = listSPUSale.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_spu_item, null);
                        viewSKU.findViewById(R.id.tv_item_goods_type).setVisibility(View.GONE);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_1.setText(String.format("%s", array.get(1)));
                        // In grouped return rows only key 2 carries the minus sign. Keys 1, 3 and
                        // 4 are shown as getSpuGoodsItem produced them.
                        tv_2.setText(String.format("-%s", array.get(2)));
                        tv_3.setText(String.format("%s", array.get(3)));
                        tv_4.setText(String.format("%s", array.get(4)));
                        mainView.addView(viewSKU);
                    }
                }
                //结果
                View viewResult = View.inflate(mActivity, R.layout.xinye_sku_result, null);
                TextView totalDesign = viewResult.findViewById(R.id.tv_totalDesign);
                TextView totalQuantity = viewResult.findViewById(R.id.tv_totalQuantity);
                TextView originalCost = viewResult.findViewById(R.id.tv_originalCost);
                TextView haveDiscount = viewResult.findViewById(R.id.tv_haveDiscount);
                TextView payAmount = viewResult.findViewById(R.id.tv_totalAmount);
                // Return counts come from the order's refund totals, while the money lines come
                // from the return order bean itself.
                totalDesign.setText(String.format("总款式:  %s", order.getRefund_goods()));
                totalQuantity.setText(String.format("总件数:  %s", order.getRefund_num()));
                originalCost.setText(String.format("原价:  %s", MoneyUtils.div100(orderMsg.getAmount_total())));
                haveDiscount.setText(String.format("已优惠:  %s", MoneyUtils.div100((orderMsg.getAmount_total() - orderMsg.getAmount()))));
                payAmount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(orderMsg.getPayment_type()),
                        MoneyUtils.div100(orderMsg.getAmount())));
                totalDesign.setEnabled(false);
                totalQuantity.setEnabled(false);
                originalCost.setEnabled(false);
                haveDiscount.setEnabled(false);
                payAmount.setEnabled(false);
                mainView.addView(viewResult);
            }
        });

    }

    /**
     * 头部信息
     */
    private static void addHead_xinYe(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, ShopBean shop) {
        mActivity.runOnUiThread(() -> {
            // The title joins the shop name and the order id string with a dash. The view is added
            // to mainView before its text is set; both happen in one UI task, so the text set here
            // is what gets drawn.
            View view = View.inflate(mActivity, R.layout.xinye_head_80, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_site = view.findViewById(R.id.tv_site);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            TextView tv_warehouse = view.findViewById(R.id.tv_warehouse);
            TextView tv_user_name = view.findViewById(R.id.tv_user_name);
            TextView tv_user_phone = view.findViewById(R.id.tv_user_phone);
            mainView.addView(view);
            tv_title.setText(String.format("%s  -  %s", order.getShop_name(), order.getOc_id_str()));
            tv_site.setText(String.format("(地址 :  %s)", shop.getAddress()));
            tv_phone.setText(String.format("电话:%s", shop.getMobile()));
            // A missing warehouse name prints as an empty value after the label, instead of the
            // literal null that String.format would produce.
            tv_warehouse.setText(String.format("仓库:  %s", order.getWarehouse_name() != null ? order.getWarehouse_name() : ""));
            // AppHelper formats the customer's phone and name. The true flag is passed through to
            // unifyPhone.
            tv_user_phone.setText(AppHelper.unifyPhone(order.getPhone(), true));
            tv_user_name.setText(AppHelper.unifyKeHu(order.getBuyer_user()));
        });
    }

    /**
     * 尾部信息
     */
    private static void addTail_xinYe(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, ShopBean shop) {

        mActivity.runOnUiThread(() -> {
            // The footer holds the money summary, payment records, remark, bank accounts and up to
            // three payment QR codes, all filled inside one UI task.
            View view = View.inflate(mActivity, R.layout.xinye_tail_80, null);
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
            mainView.addView(view);
            // Receivable and received amounts go through div100. The three arrears values use
            // AppHelper.unifyArrears instead.
            tv_money1.setText(String.format("￥%s", MoneyUtils.div100(order.getAmount())));
            tv_money2.setText(String.format("￥%s", MoneyUtils.div100(order.getActual_amount())));
            tv_money3.setText(String.format("￥%s", AppHelper.unifyArrears(order.getNew_arrears())));
            tv_money4.setText(String.format("￥%s", AppHelper.unifyArrears(order.getPre_arrears())));
            tv_money5.setText(String.format("￥%s", AppHelper.unifyArrears(order.getTotal_arrears())));

            // The repayment row's visibility is taken from isShow(), whose value goes straight to
            // setVisibility, so it must be a View visibility constant. When the repayment data is
            // null, the row keeps the layout's default.
            if (order.getRepayment_data() != null) {
                view.findViewById(R.id.ll_repay_item).setVisibility(order.getRepayment_data().isShow());
                tv_repay_title.setText(String.format("客户还款:（%s）", AppHelper.getPayText2(order.getRepayment_data().getPayType())));
                tv_repay_money.setText(String.format("￥%s", MoneyUtils.div100(order.getRepayment_data().getAmount())));
            }

            if (order.getRefund_pay_data() != null) {
                view.findViewById(R.id.ll_pay_item).setVisibility(order.getRefund_pay_data().isShow());
                tv_pay_title.setText(String.format("店铺付款:（%s）", AppHelper.getPayText2(order.getRefund_pay_data().getPayType())));
                // Shop payments print with a minus sign after the currency sign, for example
                // ￥-12.00 when the converted amount is 12.00.
                tv_pay_money.setText(String.format("￥-%s", MoneyUtils.div100(order.getRefund_pay_data().getAmount())));
            }

            // The settlement time is the order time reformatted by AppHelper.stringW3cString. The
            // print time is the device's current time from TimeUtils.getNowString.
            tv_time.setText(String.format("结算时间 : %s", AppHelper.stringW3cString(order.getOrder_time())));
            tv_time2.setText(String.format("打印时间 : %s", TimeUtils.getNowString()));
            tv_preparedBy.setText(String.format("制单人 : %s", order.getUser_name()));
            tv_version.setText(String.format("系统 : 网货帮%s", AppUtils.getAppVersionName()));
            //备注
            StringBuilder sale_remark = new StringBuilder();
            // A remark is read only when its sub-order exists, so a missing sale or return side
            // counts as an empty remark.
            String sale_markString = order.getSale_order() != null ? order.getSale_order().getOrder().getRemark() : "";
            String return_markString = order.getReturn_order() != null ? order.getReturn_order().getOrder().getRemark() : "";
            // There are four cases. With both remarks, the text is 销：a, a line break, then 退：b.
            // With only one remark, it is that single prefixed line. With neither, it falls back
            // to 欢迎再次光临. TextUtils.isEmpty treats null and the empty string alike.
            if (!TextUtils.isEmpty(sale_markString) && !TextUtils.isEmpty(return_markString)) {
                sale_remark.append(String.format("销：%s", sale_markString + "\n"));
                sale_remark.append(String.format("退：%s", return_markString));
            } else if (!TextUtils.isEmpty(sale_markString) && TextUtils.isEmpty(return_markString)) {
                sale_remark.append(String.format("销：%s", sale_markString));
            } else if (TextUtils.isEmpty(sale_markString) && !TextUtils.isEmpty(return_markString)) {
                sale_remark.append(String.format("退：%s", return_markString));
            } else {
                sale_remark.append("欢迎再次光临");
            }
            tv_remark.setText(String.format("备注 : %s", sale_remark));
            //银行账户
            List<ShopBankBean> bankList = shop.getBank();
            // Each account becomes one line ending in a newline, and the final newline is then
            // cut. Two accounts therefore give two 'bank  : holder   number' lines with one break
            // between them. With no accounts the field is hidden.
            if (bankList != null && bankList.size() > 0) {
                tv_redliningName.setVisibility(View.VISIBLE);
                StringBuilder builder_redlining = new StringBuilder();
                for (int i = 0; i < bankList.size(); i++) {
                    ShopBankBean bankBean = bankList.get(i);
                    builder_redlining.append(String.format("%s  : %s   %s\n", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount()));
                }
                if (builder_redlining.length() > 0) {
                    builder_redlining.deleteCharAt(builder_redlining.length() - 1);
                }
                tv_redliningName.setText(builder_redlining);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }
            //收款码
            List<ImageView> imageViewList = new ArrayList<>();
            List<TextView> textViewList = new ArrayList<>();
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

            imageViewList.add(iv_zhiFuBaoPayment);
            imageViewList.add(iv_weiXinPayment);
            imageViewList.add(iv_weiXin);

            textViewList.add(tv_zhiFuBaoPayment);
            textViewList.add(tv_weiXinPayment);
            textViewList.add(tv_weiXin);

            List<ShopCodeBean> codeBeanList = shop.getCode();
            // A code with a null or empty link is skipped but still uses up its index: its slot
            // stays hidden and later codes do not shift left. Codes past the third have no slot.
            // Their bitmap is still requested at 100 by 100 but is never shown.
            if (codeBeanList != null && codeBeanList.size() > 0) {
                for (int i = 0; i < codeBeanList.size(); i++) {
                    ShopCodeBean bean = codeBeanList.get(i);
                    String url = bean.getCode_link();
                    if (url != null && url.length() != 0) {
                        Bitmap bitmap = createQRCodeImageShare(url, 100, 100);
                        if (i < imageViewList.size()) {
                            ImageView imageView = imageViewList.get(i);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        }
                        if (i < textViewList.size()) {
                            TextView textView = textViewList.get(i);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(bean.getTitle());
                        }
                    }
                }
            }
        });
    }

    /**
     * 主体商品
     */
    private static void addMain_xinye80(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, int typeDatum) {
        // Builds the body for ids 3, 4 and 5. Unlike addMain_xinye, the title hides the order
        // number and shows a type column, and each block's first row carries a 销 or 退 marker.
        // Column headings are set after the rows are added. That works because the whole block is
        // built in one UI task before the view is drawn.
        mActivity.runOnUiThread(() -> {
            if (order.getSale_order() != null) {
                OrderListBean.OrderBean orderMsg = order.getSale_order().getOrder();
                //标题
                View viewTitle = View.inflate(mActivity, R.layout.xinye_head_title, null);
                viewTitle.findViewById(R.id.tv_type).setVisibility(View.GONE);
                viewTitle.findViewById(R.id.tv_salesTicket).setVisibility(View.GONE);
                viewTitle.findViewById(R.id.tv_title_type).setVisibility(View.VISIBLE);
                viewTitle.findViewById(R.id.ll_line).setVisibility(View.GONE);
                mainView.addView(viewTitle);
                //销售列表
                List<OrderGoodsBean> listGoods = order.getSale_order().getDetail();
                // Id 3 draws one row per detail bean. Heading visibility comes from each bean's
                // showType, not from comparing item numbers.
                if (typeDatum == 3) {
                    for (int i = 0; i < listGoods.size(); i++) {
                        OrderGoodsBean bean = listGoods.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_sku_item, null);
                        TextView item_sku_title = viewSKU.findViewById(R.id.tv_item_sku_title);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                        // showType 1 hides the heading. showType 2 hides the heading and blanks
                        // the colour column with INVISIBLE, so the columns stay aligned. Any other
                        // value shows both. The default label is written first in the switch, but
                        // it only matches values other than 1 and 2.
                        switch (bean.getShowType()) {
                            default:
                                item_sku_title.setVisibility(View.VISIBLE);
                                tv_1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                item_sku_title.setVisibility(View.GONE);
                                tv_1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                item_sku_title.setVisibility(View.GONE);
                                tv_1.setVisibility(View.INVISIBLE);
                                break;
                        }

                        item_goods_type.setText("销");
                        // The marker is drawn only on the first row. Later rows use INVISIBLE
                        // rather than GONE, so their columns line up under it.
                        item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        String short_title = AppHelper.updateShortTitle(bean.getShort_title(), true);
                        item_sku_title.setText(String.format("货号 :  %s  %s", bean.getItem_no(), short_title));
                        tv_1.setText(String.format("%s", bean.getColor()));
                        tv_2.setText(String.format("%s", bean.getSize()));
                        tv_3.setText(String.format("%s", bean.getNum()));
                        tv_4.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));
                        mainView.addView(viewSKU);
                    }
                    ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText("货号/颜色");
                    viewTitle.findViewById(R.id.tv_title_size).setVisibility(View.VISIBLE);
                } else if (typeDatum == 4) {
                    List<SparseArray<String>> listSPUSale = getSpuGoodsItem(detailByGoods(listGoods));
                    for (int i = 0; i < listSPUSale.size(); i++) {
                        SparseArray<String> array = listSPUSale.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_spu_item, null);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        item_goods_type.setText("销");
                        item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setText(String.format("%s", array.get(1)));
                        tv_2.setText(String.format("%s", array.get(2)));
                        tv_3.setText(String.format("%s", array.get(3)));
                        tv_4.setText(String.format("%s", array.get(4)));
                        mainView.addView(viewSKU);
                    }
                    ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText("货号");
                    viewTitle.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                } else if (typeDatum == 5) {
                    // Half rows are read by key: key 1 is the item number, key 5 goes to
                    // updateShortTitle, keys 6 and 7 fill the first two columns, and keys 2 to 4
                    // fill the last three. Key 7 is written to tv_2, which is then hidden.
                    List<SparseArray<String>> listSPUSale = getHalfGoodsItem(detailByGoods(listGoods));
                    String item_no = "";
                    for (int i = 0; i < listSPUSale.size(); i++) {
                        SparseArray<String> array = listSPUSale.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_sku_item, null);
                        TextView item_sku_title = viewSKU.findViewById(R.id.tv_item_sku_title);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                        // As in the SKU branch, the heading prints only when key 1 differs from
                        // the previous row's value.
                        if (!TextUtils.equals(item_no, array.get(1))) {
                            String short_title = AppHelper.updateShortTitle(array.get(5), true);
                            item_sku_title.setText(String.format("货号 :  %s  %s", array.get(1), short_title));
                            item_sku_title.setVisibility(View.VISIBLE);
                            item_no = array.get(1);
                        } else {
                            item_sku_title.setVisibility(View.GONE);
                        }

                        item_goods_type.setText("销");
                        item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setText(String.format("%s", array.get(6)));
                        tv_2.setText(String.format("%s", array.get(7)));
                        tv_2.setVisibility(View.GONE);
                        tv_3.setText(String.format("%s", array.get(2)));
                        tv_4.setText(String.format("%s", array.get(3)));
                        tv_5.setText(String.format("%s", array.get(4)));
                        mainView.addView(viewSKU);
                    }
                    ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText("货号/颜色");
                    // Each half row hides tv_2, so the size heading is hidden as well to keep
                    // header and rows aligned.
                    viewTitle.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                }
                //结果
                View viewResult = View.inflate(mActivity, R.layout.xinye_sku_result, null);
                TextView totalDesign = viewResult.findViewById(R.id.tv_totalDesign);
                TextView totalQuantity = viewResult.findViewById(R.id.tv_totalQuantity);
                TextView originalCost = viewResult.findViewById(R.id.tv_originalCost);
                TextView haveDiscount = viewResult.findViewById(R.id.tv_haveDiscount);
                TextView payAmount = viewResult.findViewById(R.id.tv_totalAmount);
                totalDesign.setText(String.format("总款式:  %s", order.getSell_goods()));
                totalQuantity.setText(String.format("总件数:  %s", order.getSell_num()));
                // This template reuses the discount view to print the pay label and paid amount,
                // and hides the original-price and total views. The summary therefore shows the
                // two counts plus one money line.
                haveDiscount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(orderMsg.getPayment_type()),
                        MoneyUtils.div100(orderMsg.getAmount())));
                originalCost.setVisibility(View.GONE);
                payAmount.setVisibility(View.GONE);
                mainView.addView(viewResult);
            }
            if (order.getReturn_order() != null) {
                OrderListBean.OrderBean orderMsg = order.getReturn_order().getOrder();
                //标题
                View viewTitle = View.inflate(mActivity, R.layout.xinye_head_title, null);
                viewTitle.findViewById(R.id.tv_type).setVisibility(View.GONE);
                viewTitle.findViewById(R.id.tv_salesTicket).setVisibility(View.GONE);
                // When a sale block is present, its column headings already sit above, so the
                // return title hides its heading row. The heading row appears only for a
                // return-only order.
                viewTitle.findViewById(R.id.ll_title_layout).setVisibility(order.getSale_order() != null ? View.GONE : View.VISIBLE);
                viewTitle.findViewById(R.id.tv_title_type).setVisibility(View.VISIBLE);
                viewTitle.findViewById(R.id.ll_line).setVisibility(View.GONE);
                mainView.addView(viewTitle);
                //退货列表
                List<OrderGoodsBean> listGoods = order.getReturn_order().getDetail();
                if (typeDatum == 3) {
                    for (int i = 0; i < listGoods.size(); i++) {
                        OrderGoodsBean bean = listGoods.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_sku_item, null);
                        TextView item_sku_title = viewSKU.findViewById(R.id.tv_item_sku_title);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        TextView tv_5 = viewSKU.findViewById(R.id.tv_5);

                        item_sku_title.setEnabled(false);
                        item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);

                        switch (bean.getShowType()) {
                            default:
                                item_sku_title.setVisibility(View.VISIBLE);
                                tv_1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                item_sku_title.setVisibility(View.GONE);
                                tv_1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                item_sku_title.setVisibility(View.GONE);
                                tv_1.setVisibility(View.INVISIBLE);
                                break;
                        }
                        // Return rows carry the 退 marker on their first row only, mirroring the 销
                        // marker in the sale block.
                        item_goods_type.setText("退");
                        item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        String short_title = AppHelper.updateShortTitle(bean.getShort_title(), true);
                        item_sku_title.setText(String.format("货号 :  %s  %s", bean.getItem_no(), short_title));
                        tv_1.setText(String.format("%s", bean.getColor()));
                        tv_2.setText(String.format("%s", bean.getSize()));
                        // Only the quantity gets the minus sign. Unit price and line total stay
                        // unsigned.
                        tv_3.setText(String.format("-%s", bean.getNum()));
                        tv_4.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                        tv_5.setText(String.format("%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));
                        mainView.addView(viewSKU);
                    }
                    ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText("货号/颜色");
                    viewTitle.findViewById(R.id.tv_title_size).setVisibility(View.VISIBLE);
                } else if (typeDatum == 4) {
                    List<SparseArray<String>> listSPUSale = getSpuGoodsItem(detailByGoods(listGoods));
                    for (int i = 0; i < listSPUSale.size(); i++) {
                        SparseArray<String> array = listSPUSale.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_spu_item, null);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);

                        item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);

                        item_goods_type.setText("退");
                        item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setText(String.format("%s", array.get(1)));
                        // In return SPU rows only key 2 is signed, matching addMain_xinye.
                        tv_2.setText(String.format("-%s", array.get(2)));
                        tv_3.setText(String.format("%s", array.get(3)));
                        tv_4.setText(String.format("%s", array.get(4)));
                        mainView.addView(viewSKU);
                    }
                    ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText("货号");
                    viewTitle.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                } else if (typeDatum == 5) {
                    List<SparseArray<String>> listSPUSale = getHalfGoodsItem(detailByGoods(listGoods));
                    String item_no = "";
                    for (int i = 0; i < listSPUSale.size(); i++) {
                        SparseArray<String> array = listSPUSale.get(i);
                        View viewSKU = View.inflate(mActivity, R.layout.xinye_sku_item, null);
                        TextView item_sku_title = viewSKU.findViewById(R.id.tv_item_sku_title);
                        TextView item_goods_type = viewSKU.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                        TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                        TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                        TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                        TextView tv_5 = viewSKU.findViewById(R.id.tv_5);

                        item_sku_title.setEnabled(false);
                        item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);

                        if (!TextUtils.equals(item_no, array.get(1))) {
                            String short_title = AppHelper.updateShortTitle(array.get(5), true);
                            item_sku_title.setText(String.format("货号 :  %s  %s", array.get(1), short_title));
                            item_sku_title.setVisibility(View.VISIBLE);
                            item_no = array.get(1);
                        } else {
                            item_sku_title.setVisibility(View.GONE);
                        }

                        item_goods_type.setText("退");
                        item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setText(String.format("%s", array.get(6)));
                        tv_2.setText(String.format("%s", array.get(7)));
                        tv_2.setVisibility(View.GONE);
                        // Here key 2 feeds tv_3 and gets the minus sign, while tv_4 and tv_5 stay
                        // unsigned.
                        tv_3.setText(String.format("-%s", array.get(2)));
                        tv_4.setText(String.format("%s", array.get(3)));
                        tv_5.setText(String.format("%s", array.get(4)));
                        mainView.addView(viewSKU);
                    }
                    ((TextView) viewTitle.findViewById(R.id.tv_title_item_no)).setText("货号/颜色");
                    viewTitle.findViewById(R.id.tv_title_size).setVisibility(View.GONE);
                }
                //结果
                View viewResult = View.inflate(mActivity, R.layout.xinye_sku_result, null);
                TextView totalDesign = viewResult.findViewById(R.id.tv_totalDesign);
                TextView totalQuantity = viewResult.findViewById(R.id.tv_totalQuantity);
                TextView originalCost = viewResult.findViewById(R.id.tv_originalCost);
                TextView haveDiscount = viewResult.findViewById(R.id.tv_haveDiscount);
                TextView payAmount = viewResult.findViewById(R.id.tv_totalAmount);
                totalDesign.setText(String.format("总款式:  %s", order.getRefund_goods()));
                totalQuantity.setText(String.format("总件数:  %s", order.getRefund_num()));
                haveDiscount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(orderMsg.getPayment_type()),
                        MoneyUtils.div100(orderMsg.getAmount())));
                originalCost.setVisibility(View.GONE);
                payAmount.setVisibility(View.GONE);
                totalDesign.setEnabled(false);
                totalQuantity.setEnabled(false);
                originalCost.setEnabled(false);
                haveDiscount.setEnabled(false);
                payAmount.setEnabled(false);
                mainView.addView(viewResult);
            }
        });

    }

    /**
     * 头部信息
     */
    private static void addHead_xinYe80(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, ShopBean shop) {
        mActivity.runOnUiThread(() -> {
            // Produces the same header as addHead_xinYe, but address, phone and warehouse are
            // filled and then hidden. For these ids, addTail_xinYe80 prints the shop address and
            // phone in the footer instead.
            View view = View.inflate(mActivity, R.layout.xinye_head_80, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_site = view.findViewById(R.id.tv_site);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            TextView tv_warehouse = view.findViewById(R.id.tv_warehouse);
            TextView tv_user_name = view.findViewById(R.id.tv_user_name);
            TextView tv_user_phone = view.findViewById(R.id.tv_user_phone);
            mainView.addView(view);
            tv_title.setText(String.format("%s  -  %s", order.getShop_name(), order.getOc_id_str()));
            tv_site.setText(String.format("(地址 :  %s)", shop.getAddress()));
            tv_phone.setText(String.format("电话:%s", shop.getMobile()));
            tv_warehouse.setText(String.format("仓库:  %s", order.getWarehouse_name() != null ? order.getWarehouse_name() : ""));
            tv_user_phone.setText(AppHelper.unifyPhone(order.getPhone(), true));
            tv_user_name.setText(AppHelper.unifyKeHu(order.getBuyer_user()));
            tv_site.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            tv_warehouse.setVisibility(View.GONE);
        });
    }

    /**
     * 尾部信息
     */
    private static void addTail_xinYe80(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, ShopBean shop) {
        mActivity.runOnUiThread(() -> {
            // Uses the label variant of the tail layout. It differs from addTail_xinYe in labelled
            // arrears text, separate sale and return remark lines with no fallback text, and shop
            // address and phone in the footer.
            View view = View.inflate(mActivity, R.layout.xinye_tail_80_label, null);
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
            mainView.addView(view);
            tv_money1.setText(String.format("￥%s", MoneyUtils.div100(order.getAmount())));
            tv_money2.setText(String.format("￥%s", MoneyUtils.div100(order.getActual_amount())));
            // New and previous arrears carry their labels inside the text, whereas addTail_xinYe
            // writes only the amount.
            tv_money3.setText(String.format("新增欠款:￥%s", AppHelper.unifyArrears(order.getNew_arrears())));
            tv_money4.setText(String.format("上期欠款:￥%s", AppHelper.unifyArrears(order.getPre_arrears())));
            tv_money5.setText(String.format("￥%s", AppHelper.unifyArrears(order.getTotal_arrears())));

            if (order.getRepayment_data() != null) {
                view.findViewById(R.id.ll_repay_item).setVisibility(order.getRepayment_data().isShow());
                tv_repay_title.setText(String.format("客户还款:（%s）", AppHelper.getPayText2(order.getRepayment_data().getPayType())));
                tv_repay_money.setText(String.format("￥%s", MoneyUtils.div100(order.getRepayment_data().getAmount())));
            }

            if (order.getRefund_pay_data() != null) {
                view.findViewById(R.id.ll_pay_item).setVisibility(order.getRefund_pay_data().isShow());
                tv_pay_title.setText(String.format("店铺付款:（%s）", AppHelper.getPayText2(order.getRefund_pay_data().getPayType())));
                tv_pay_money.setText(String.format("￥-%s", MoneyUtils.div100(order.getRefund_pay_data().getAmount())));
            }

            tv_time.setText(String.format("结算 : %s", AppHelper.stringW3cString(order.getOrder_time())));
            tv_time2.setText(String.format("打印 : %s", TimeUtils.getNowString()));
            tv_preparedBy.setText(String.format("制单人 : %s", order.getUser_name()));
            tv_version.setText(String.format("系统 : 网货帮%s", AppUtils.getAppVersionName()));
            tv_site.setText(String.format("档口地址 :  %s", shop.getAddress()));
            tv_phone.setText(String.format("档口电话:%s", shop.getMobile()));
            //备注
            if (order.getSale_order() != null) {
                String sale_remark = order.getSale_order().getOrder().getRemark();
                if (!StringUtils.isEmpty(sale_remark)) {
                    tv_sale_remark.setText(String.format("销备注: %s", sale_remark));
                    tv_sale_remark.setVisibility(View.VISIBLE);
                }
            }
            if (order.getReturn_order() != null) {
                String return_remark = order.getReturn_order().getOrder().getRemark();
                if (!StringUtils.isEmpty(return_remark)) {
                    tv_return_remark.setText(String.format("退备注: %s", return_remark));
                    tv_return_remark.setVisibility(View.VISIBLE);
                }
            }
            //银行账户
            List<ShopBankBean> bankList = shop.getBank();
            // The account lines are joined exactly as in addTail_xinYe, with the last newline
            // removed.
            if (bankList != null && bankList.size() > 0) {
                tv_redliningName.setVisibility(View.VISIBLE);
                StringBuilder builder_redlining = new StringBuilder();
                for (int i = 0; i < bankList.size(); i++) {
                    ShopBankBean bankBean = bankList.get(i);
                    builder_redlining.append(String.format("%s  : %s   %s\n", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount()));
                }
                if (builder_redlining.length() > 0) {
                    builder_redlining.deleteCharAt(builder_redlining.length() - 1);
                }
                tv_redliningName.setText(builder_redlining);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }
            //收款码
            List<ImageView> imageViewList = new ArrayList<>();
            List<TextView> textViewList = new ArrayList<>();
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

            imageViewList.add(iv_zhiFuBaoPayment);
            imageViewList.add(iv_weiXinPayment);
            imageViewList.add(iv_weiXin);

            textViewList.add(tv_zhiFuBaoPayment);
            textViewList.add(tv_weiXinPayment);
            textViewList.add(tv_weiXin);

            List<ShopCodeBean> codeBeanList = shop.getCode();
            if (codeBeanList != null && codeBeanList.size() > 0) {
                for (int i = 0; i < codeBeanList.size(); i++) {
                    ShopCodeBean bean = codeBeanList.get(i);
                    String url = bean.getCode_link();
                    if (url != null && url.length() != 0) {
                        Bitmap bitmap = createQRCodeImageShare(url, 100, 100);
                        if (i < imageViewList.size()) {
                            ImageView imageView = imageViewList.get(i);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        }
                        if (i < textViewList.size()) {
                            TextView textView = textViewList.get(i);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(bean.getTitle());
                        }
                    }
                }
            }
        });
    }

    /**
     * 附加费
     */
    private static void additio_xinYe80(Activity mActivity, LinearLayout mainView, OrderDetailEntity order) {
        // The surcharge list is read on the calling thread. When it is null or empty, the method
        // returns before queueing anything, so no surcharge section is added.
        List<AdditionalBean> additionalList = order.getAdditional_free_list();
        if (additionalList == null) return;
        if (additionalList.size() == 0) return;
        mActivity.runOnUiThread(() -> {
            View addView = View.inflate(mActivity, R.layout.xinye_additional, null);
            LinearLayout ll_additional_layout = addView.findViewById(R.id.ll_additional_layout);
            TextView additional_amount = addView.findViewById(R.id.tv_additional_amount);
            mainView.addView(addView);
            // Each surcharge adds one name and amount row inside the section's inner layout. The
            // amount column shows the getPlanFormula text, not a converted price.
            for (AdditionalBean bean : additionalList) {
                View itemView = View.inflate(mActivity, R.layout.xinye_additional_item, null);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(String.format("%s:", bean.getName()));
                ((TextView) itemView.findViewById(R.id.tv_price)).setText(String.format("￥%s", bean.getPlanFormula()));
                ll_additional_layout.addView(itemView);
            }
            // The total comes from the order's own surcharge total field, not from summing the
            // rows above.
            additional_amount.setText(String.format("附加费总计:￥%s", MoneyUtils.div100(order.getAdditional_free_total_amount())));

            // Of the two included blocks in this layout, the second is shown and the first is
            // hidden for this section.
            addView.findViewById(R.id.include01).setVisibility(View.GONE);
            addView.findViewById(R.id.include02).setVisibility(View.VISIBLE);
        });

    }

    /**
     * 主体商品 SKU
     */
    private static void addMain_hanYinSKU(Activity mActivity, LinearLayout mainView, OrderDetailEntity order) {
        // Collects sale rows and then return rows into one list and draws them in one pass. Each
        // row's index, compared with the sale list size, decides whether it is a sale row.
        mActivity.runOnUiThread(() -> {
            List<SparseArray<String>> arrayList = new ArrayList<>();
            List<SparseArray<String>> listSPUSale = null;
            if (order.getSale_order() != null) {
                List<OrderGoodsBean> listGoods = order.getSale_order().getDetail();
                // getSkuGoodsItem gets true for sales and false for returns; the flag is its only
                // difference between the two calls.
                List<SparseArray<String>> listSPUSKU = getSkuGoodsItem(detailByGoods(listGoods), true);
                arrayList.addAll(listSPUSKU);
                listSPUSale = listSPUSKU;
            }
            if (order.getReturn_order() != null) {
                List<OrderGoodsBean> listGoods = order.getReturn_order().getDetail();
                List<SparseArray<String>> listSKURefund = getSkuGoodsItem(detailByGoods(listGoods), false);
                arrayList.addAll(listSKURefund);
            }
            for (int i = 0; i < arrayList.size(); i++) {
                SparseArray<String> array = arrayList.get(i);
                String returnString = "-";
                // Rows with an index below the sale list size are sale rows and get an empty
                // prefix; the rest get '-'. With 3 sale rows and 2 return rows, indexes 0 to 2 are
                // unsigned and 3 and 4 are signed. With no sale order, every row is signed.
                if (listSPUSale != null && i < listSPUSale.size()) {
                    returnString = "";
                }
                // The row shape is told by entry count. Three entries make a heading row, with
                // keys 0 and 1 joined around 标题 and key 2 on the right. Ten entries make a grid
                // row read from keys 1 to 10. Rows of any other size draw nothing.
                if (array.size() == 3) {
                    View viewSKU = View.inflate(mActivity, R.layout.hanyin_sku_item_title, null);
                    TextView tv_1 = viewSKU.findViewById(R.id.tv_sku_title);
                    TextView tv_2 = viewSKU.findViewById(R.id.tv_sku_type);
                    // The enabled state follows the prefix: sale rows stay enabled and return rows
                    // are disabled.
                    tv_1.setEnabled(StringUtils.isEmpty(returnString));
                    tv_2.setEnabled(StringUtils.isEmpty(returnString));
                    tv_1.setText(String.format("%s  标题：%s", array.get(0), array.get(1)));
                    tv_2.setText(String.format("%s", array.get(2)));
                    mainView.addView(viewSKU);
                } else if (array.size() == 10) {
                    View viewSKU = View.inflate(mActivity, R.layout.hanyin_sku_item, null);
                    TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                    TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                    TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                    TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                    TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                    TextView tv_6 = viewSKU.findViewById(R.id.tv_6);
                    TextView tv_7 = viewSKU.findViewById(R.id.tv_7);
                    TextView tv_8 = viewSKU.findViewById(R.id.tv_8);
                    TextView tv_9 = viewSKU.findViewById(R.id.tv_9);
                    TextView tv_10 = viewSKU.findViewById(R.id.tv_10);
                    tv_1.setEnabled(StringUtils.isEmpty(returnString));
                    tv_2.setEnabled(StringUtils.isEmpty(returnString));
                    tv_3.setEnabled(StringUtils.isEmpty(returnString));
                    tv_4.setEnabled(StringUtils.isEmpty(returnString));
                    tv_5.setEnabled(StringUtils.isEmpty(returnString));
                    tv_6.setEnabled(StringUtils.isEmpty(returnString));
                    tv_7.setEnabled(StringUtils.isEmpty(returnString));
                    tv_8.setEnabled(StringUtils.isEmpty(returnString));
                    tv_9.setEnabled(StringUtils.isEmpty(returnString));
                    tv_10.setEnabled(StringUtils.isEmpty(returnString));

                    tv_1.setText(String.format("%s", array.get(1)));
                    tv_2.setText(String.format("%s", array.get(2)));
                    tv_3.setText(String.format("%s", array.get(3)));
                    tv_4.setText(String.format("%s", array.get(4)));
                    tv_5.setText(String.format("%s", array.get(5)));
                    tv_6.setText(String.format("%s", array.get(6)));
                    tv_7.setText(String.format("%s", array.get(7)));
                    // Only the quantity column takes the sign. A row whose key 8 already reads 数量
                    // is a column label, so it prints unsigned even among return rows.
                    tv_8.setText(String.format("%s%s", array.get(8).equals("数量") ? "" : returnString, array.get(8)));
                    tv_9.setText(String.format("%s", array.get(9)));
                    tv_10.setText(String.format("%s", array.get(10)));
                    mainView.addView(viewSKU);
                }
            }
        });
    }

    /**
     * 主体商品 SPU
     */
    private static void addMain_hanYinSPU(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, boolean isHalf) {
        // Sale rows and return rows are both grouped with getSpuGoodsItem and drawn in one
        // numbered list. The isHalf flag only controls the extra column fed from key 5.
        mActivity.runOnUiThread(() -> {
            List<SparseArray<String>> arrayList = new ArrayList<>();
            List<SparseArray<String>> listSPUSale = null;
            if (order.getSale_order() != null) {
                List<OrderGoodsBean> listGoods = order.getSale_order().getDetail();
                listSPUSale = getSpuGoodsItem(detailByGoods(listGoods));
                arrayList.addAll(listSPUSale);
            }
            if (order.getReturn_order() != null) {
                List<OrderGoodsBean> listGoods = order.getReturn_order().getDetail();
                List<SparseArray<String>> listSPURefund = getSpuGoodsItem(detailByGoods(listGoods));
                arrayList.addAll(listSPURefund);
            }
            // A first row is inflated with its text left as the layout defines it. Only tv_2
            // follows isHalf and tv_4 is hidden, matching the data rows below.
            View view_1 = View.inflate(mActivity, R.layout.hanyin_spu_item, null);
            view_1.findViewById(R.id.tv_2).setVisibility(isHalf ? View.VISIBLE : View.GONE);
            view_1.findViewById(R.id.tv_4).setVisibility(View.GONE);
            mainView.addView(view_1);

            for (int i = 0; i < arrayList.size(); i++) {
                SparseArray<String> array = arrayList.get(i);
                String returnString = "-";
                // This is the same sale-or-return test as in addMain_hanYinSKU: an index below the
                // sale list size means a sale row.
                if (listSPUSale != null && i < listSPUSale.size()) {
                    returnString = "";
                }
                View viewSKU = View.inflate(mActivity, R.layout.hanyin_spu_item, null);
                TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                TextView tv_6 = viewSKU.findViewById(R.id.tv_6);
                TextView tv_7 = viewSKU.findViewById(R.id.tv_7);
                tv_1.setEnabled(StringUtils.isEmpty(returnString));
                tv_2.setEnabled(StringUtils.isEmpty(returnString));
                tv_3.setEnabled(StringUtils.isEmpty(returnString));
                tv_4.setEnabled(StringUtils.isEmpty(returnString));
                tv_5.setEnabled(StringUtils.isEmpty(returnString));
                tv_6.setEnabled(StringUtils.isEmpty(returnString));
                tv_7.setEnabled(StringUtils.isEmpty(returnString));
                // Numbering runs on across sale and return rows: with 3 sale rows, the first
                // return row is number 4.
                tv_1.setText(String.format("%s", i + 1));
                tv_2.setText(String.format("%s", array.get(5)));
                tv_2.setVisibility(isHalf ? View.VISIBLE : View.GONE);
                tv_3.setText(String.format("%s", array.get(1)));
                tv_4.setVisibility(View.GONE);
                // Keys 2 and 4 carry the sign for return rows. Key 3 in tv_6 is shown unsigned.
                tv_5.setText(String.format("%s%s", returnString, array.get(2)));
                tv_6.setText(String.format("%s", array.get(3)));
                tv_7.setText(String.format("%s%s", returnString, array.get(4)));
                mainView.addView(viewSKU);
            }
        });

    }

    /**
     * 主体商品 半流水SKU
     */
    private static void addMain_hanYinHalfSKU(Activity mActivity, LinearLayout mainView, OrderDetailEntity order) {
        // Follows addMain_hanYinSPU, but with getHalfGoodsItem rows. The key-5 column is always
        // hidden, and tv_4 shows key 6 instead of being hidden.
        mActivity.runOnUiThread(() -> {
            List<SparseArray<String>> arrayList = new ArrayList<>();
            List<SparseArray<String>> listSPUSale = null;
            if (order.getSale_order() != null) {
                List<OrderGoodsBean> listGoods = order.getSale_order().getDetail();
                listSPUSale = getHalfGoodsItem(detailByGoods(listGoods));
                arrayList.addAll(listSPUSale);
            }
            if (order.getReturn_order() != null) {
                List<OrderGoodsBean> listGoods = order.getReturn_order().getDetail();
                List<SparseArray<String>> listSPURefund = getHalfGoodsItem(detailByGoods(listGoods));
                arrayList.addAll(listSPURefund);
            }
            View view_1 = View.inflate(mActivity, R.layout.hanyin_spu_item, null);
            // The leading layout row hides only tv_2, because tv_4 stays in use for key 6 in the
            // data rows.
            view_1.findViewById(R.id.tv_2).setVisibility(View.GONE);
            mainView.addView(view_1);

            for (int i = 0; i < arrayList.size(); i++) {
                SparseArray<String> array = arrayList.get(i);
                String returnString = "-";
                if (listSPUSale != null && i < listSPUSale.size()) {
                    returnString = "";
                }
                View viewSKU = View.inflate(mActivity, R.layout.hanyin_spu_item, null);
                TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                TextView tv_6 = viewSKU.findViewById(R.id.tv_6);
                TextView tv_7 = viewSKU.findViewById(R.id.tv_7);
                tv_1.setEnabled(StringUtils.isEmpty(returnString));
                tv_2.setEnabled(StringUtils.isEmpty(returnString));
                tv_3.setEnabled(StringUtils.isEmpty(returnString));
                tv_4.setEnabled(StringUtils.isEmpty(returnString));
                tv_5.setEnabled(StringUtils.isEmpty(returnString));
                tv_6.setEnabled(StringUtils.isEmpty(returnString));
                tv_7.setEnabled(StringUtils.isEmpty(returnString));
                tv_1.setText(String.format("%s", i + 1));
                tv_2.setVisibility(View.GONE);
                tv_3.setText(String.format("%s", array.get(1)));
                // Key 6 is the extra column that half rows add over SPU rows; keys 2 and 4 still
                // take the return sign.
                tv_4.setText(String.format("%s", array.get(6)));
                tv_5.setText(String.format("%s%s", returnString, array.get(2)));
                tv_6.setText(String.format("%s", array.get(3)));
                tv_7.setText(String.format("%s%s", returnString, array.get(4)));
                mainView.addView(viewSKU);
            }
        });

    }

    /**
     * 主体商品 按款分
     */
    private static void addMain_hanYinType(Activity mActivity, LinearLayout mainView, OrderDetailEntity order) {
        // Uses the raw detail beans without grouping, sale beans first and then return beans. It
        // writes its own heading texts instead of using the layout's.
        mActivity.runOnUiThread(() -> {
            List<OrderGoodsBean> totalList = new ArrayList<>();
            List<OrderGoodsBean> listSPUSale = null;
            if (order.getSale_order() != null) {
                List<OrderGoodsBean> listGoods = order.getSale_order().getDetail();
                listSPUSale = listGoods;
                totalList.addAll(listSPUSale);
            }
            if (order.getReturn_order() != null) {
                List<OrderGoodsBean> listGoods = order.getReturn_order().getDetail();
                totalList.addAll(listGoods);
            }
            View viewHead = View.inflate(mActivity, R.layout.hanyin_spu_item, null);
            ((TextView) viewHead.findViewById(R.id.tv_1)).setText("序号");
            ((TextView) viewHead.findViewById(R.id.tv_2)).setText("商品名称");
            ((TextView) viewHead.findViewById(R.id.tv_3)).setText("规格");
            ((TextView) viewHead.findViewById(R.id.tv_4)).setVisibility(View.GONE);
            ((TextView) viewHead.findViewById(R.id.tv_5)).setText("数量");
            ((TextView) viewHead.findViewById(R.id.tv_6)).setText("单价");
            ((TextView) viewHead.findViewById(R.id.tv_7)).setText("金额");
            mainView.addView(viewHead);

            for (int i = 0; i < totalList.size(); i++) {
                OrderGoodsBean bean = totalList.get(i);
                String returnString = "-";
                // Any bean at an index below the sale detail count is a sale row. The rest are
                // return rows and get the sign and the disabled state.
                if (listSPUSale != null && i < listSPUSale.size()) {
                    returnString = "";
                }
                View viewSKU = View.inflate(mActivity, R.layout.hanyin_spu_item, null);
                TextView tv_1 = viewSKU.findViewById(R.id.tv_1);
                TextView tv_2 = viewSKU.findViewById(R.id.tv_2);
                TextView tv_3 = viewSKU.findViewById(R.id.tv_3);
                TextView tv_4 = viewSKU.findViewById(R.id.tv_4);
                TextView tv_5 = viewSKU.findViewById(R.id.tv_5);
                TextView tv_6 = viewSKU.findViewById(R.id.tv_6);
                TextView tv_7 = viewSKU.findViewById(R.id.tv_7);
                tv_1.setEnabled(StringUtils.isEmpty(returnString));
                tv_2.setEnabled(StringUtils.isEmpty(returnString));
                tv_3.setEnabled(StringUtils.isEmpty(returnString));
                tv_4.setEnabled(StringUtils.isEmpty(returnString));
                tv_5.setEnabled(StringUtils.isEmpty(returnString));
                tv_6.setEnabled(StringUtils.isEmpty(returnString));
                tv_7.setEnabled(StringUtils.isEmpty(returnString));

                tv_1.setText(String.format("%s", i + 1));
                tv_2.setText(String.format("%s", bean.getShort_title()));
                tv_3.setText(String.format("%s", bean.getAfterPropertiesName()));
                tv_4.setVisibility(View.GONE);
                // The quantity shows the base unit count joined to its unit text. The amount
                // column is computed from price and getNum, so it does not use the count shown
                // beside it.
                tv_5.setText(String.format("%s%s", returnString, String.format("%s%s", bean.getUnit_base_num(), bean.getAfterUnit())));
                tv_6.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                tv_7.setText(String.format("%s%s", returnString, MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));
                mainView.addView(viewSKU);
            }
        });

    }

    /**
     * 头部信息
     */
    private static void addHead_hanYin(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, ShopBean shop) {
        mActivity.runOnUiThread(() -> {
            // Header for all hanyin receipts: the shop name alone as title, then phone, address,
            // warehouse, the order number lines, customer, settlement time, maker and remark.
            View headView = View.inflate(mActivity, R.layout.hanyin_head, null);
            TextView head_storeName = headView.findViewById(R.id.tv_title);
            TextView head_phone = headView.findViewById(R.id.tv_phone);
            TextView head_addressStr = headView.findViewById(R.id.tv_site);
            TextView head_warehouseType = headView.findViewById(R.id.tv_warehouse);
            TextView head_saleOrder = headView.findViewById(R.id.tv_saleOrder);
            TextView head_returnOrder = headView.findViewById(R.id.tv_returnOrder);
            TextView head_clientName = headView.findViewById(R.id.tv_clientName);
            TextView head_clientPhone = headView.findViewById(R.id.tv_phone2);
            TextView head_printingDate = headView.findViewById(R.id.tv_printingDate);
            TextView head_remarks = headView.findViewById(R.id.tv_remark);
            TextView head_preparedBy = headView.findViewById(R.id.tv_preparedBy);
            mainView.addView(headView);

            // Order number lines use INVISIBLE rather than GONE when a side is missing, so the
            // header keeps its height. Both lines show the same oc id string, prefixed 销 or 退.
            head_saleOrder.setVisibility(order.getSale_order() != null ? View.VISIBLE : View.INVISIBLE);
            head_returnOrder.setVisibility(order.getReturn_order() != null ? View.VISIBLE : View.INVISIBLE);

            head_saleOrder.setText(String.format("销 %s", order.getOc_id_str()));
            head_returnOrder.setText(String.format("退 %s", order.getOc_id_str()));

            // The remark follows the same cases as addTail_xinYe, except that with no remarks it
            // stays empty and prints just 备注:.
            StringBuilder sale_remark = new StringBuilder();
            String sale_markString = order.getSale_order() != null ? order.getSale_order().getOrder().getRemark() : "";
            String return_markString = order.getReturn_order() != null ? order.getReturn_order().getOrder().getRemark() : "";
            if (!TextUtils.isEmpty(sale_markString) && !TextUtils.isEmpty(return_markString)) {
                sale_remark.append(String.format("销：%s", sale_markString + "\n"));
                sale_remark.append(String.format("退：%s", return_markString));
            } else if (!TextUtils.isEmpty(sale_markString) && TextUtils.isEmpty(return_markString)) {
                sale_remark.append(String.format("销：%s", sale_markString));
            } else if (TextUtils.isEmpty(sale_markString) && !TextUtils.isEmpty(return_markString)) {
                sale_remark.append(String.format("退：%s", return_markString));
            }

            // Unlike the xinye title, the store name here is not joined with the order id, because
            // the id already appears on the 销 and 退 lines.
            head_storeName.setText(order.getShop_name());
            head_phone.setText(String.format("(%s)", shop.getMobile()));
            head_addressStr.setText(String.format("地址:%s", shop.getAddress()));
            head_clientName.setText(AppHelper.unifyKeHu(order.getBuyer_user()));
            head_clientPhone.setText(AppHelper.unifyPhone(order.getPhone(), true));
            head_warehouseType.setText(String.format("仓库:%s", order.getWarehouse_name() != null ? order.getWarehouse_name() : ""));
            head_printingDate.setText(String.format("结算时间:%s", AppHelper.stringW3cString(order.getOrder_time())));
            head_preparedBy.setText(String.format("制单人:%s", order.getUser_name()));
            head_remarks.setText(String.format("备注:%s", sale_remark));
        });
    }

    /**
     * 尾部信息
     */
    private static void addTail_hanYin(Activity mActivity, LinearLayout mainView, OrderDetailEntity order, ShopBean shop) {
        // The sale and return order beans are resolved on the calling thread before queueing.
        // Either may be null, and each is checked inside the task.
        final OrderListBean.OrderBean orderMsg = order.getSale_order() != null ? order.getSale_order().getOrder() : null;
        final OrderListBean.OrderBean orderMsg2 = order.getReturn_order() != null ? order.getReturn_order().getOrder() : null;
        mActivity.runOnUiThread(() -> {
            View footView = View.inflate(mActivity, R.layout.hanyin_tail, null);
            TextView line_foot_01 = footView.findViewById(R.id.tv_sell);
            TextView line_foot_02 = footView.findViewById(R.id.tv_receivable);
            TextView line_foot_03 = footView.findViewById(R.id.tv_salesReturn);
            TextView line_foot_04 = footView.findViewById(R.id.tv_refund);
            TextView line_foot_05 = footView.findViewById(R.id.tv_balanceBefore);
            TextView line_foot_06 = footView.findViewById(R.id.tv_accountsReceivable);
            TextView line_foot_07 = footView.findViewById(R.id.tv_newBalance);
            TextView line_foot_08 = footView.findViewById(R.id.tv_finalBalance);
            TextView tv_redlining = footView.findViewById(R.id.tv_redlining);
            TextView tv_redliningUser = footView.findViewById(R.id.tv_redliningUser);
            TextView tv_versions = footView.findViewById(R.id.tv_versions);
            TextView tv_receipt_payment = footView.findViewById(R.id.tv_receipt_payment);
            TextView tv_additional_detail = footView.findViewById(R.id.tv_additional_detail);
            mainView.addView(footView);

            // The sale and return amount lines are written only when that side exists; otherwise
            // they keep the layout's text.
            if (orderMsg != null) {
                line_foot_02.setText(String.format("销售金额:  %s%s", MoneyUtils.div100(orderMsg.getAmount()),
                        AppHelper.getPayText3(orderMsg.getPayment_type())));
            }
            if (orderMsg2 != null) {
                line_foot_04.setText(String.format("退货金额:  %s%s", MoneyUtils.div100(orderMsg2.getAmount()),
                        AppHelper.getPayText3(orderMsg2.getPayment_type())));
            }

            // AppHelper.unifyKQty combines the style count and the piece count for each line.
            line_foot_01.setText(String.format("销售: %s", AppHelper.unifyKQty(order.getSell_goods(), order.getSell_num())));
            line_foot_03.setText(String.format("退货: %s", AppHelper.unifyKQty(order.getRefund_goods(), order.getRefund_num())));
            line_foot_05.setText(String.format("上期欠款:  %s", AppHelper.unifyArrears(order.getPre_arrears())));
            line_foot_06.setText(String.format("应收金额:  %s", MoneyUtils.div100(order.getAmount())));
            line_foot_07.setText(String.format("实收金额:  %s", MoneyUtils.div100(order.getActual_amount())));
            line_foot_08.setText(String.format("期末欠款:  %s", AppHelper.unifyArrears(order.getTotal_arrears())));
            tv_versions.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));
            // The return lines are enabled only when the order has zero returned styles, so any
            // return makes them disabled.
            line_foot_03.setEnabled(order.getRefund_goods() == 0);
            line_foot_04.setEnabled(order.getRefund_goods() == 0);

            // Chooses the payment record to print. If both exist and the repayment's isShow() is
            // not 0 (View.VISIBLE), the shop payment is used with a minus sign; otherwise the
            // repayment is used unsigned. A shop payment alone is used signed, a repayment alone
            // unsigned, and with neither the line keeps its layout default.
            OrderPayBean repaymentData = null;
            String symbol = "-";
            if (order.getRepayment_data() != null && order.getRefund_pay_data() != null) {
                if (order.getRepayment_data().isShow() != 0) {
                    repaymentData = order.getRefund_pay_data();
                } else {
                    repaymentData = order.getRepayment_data();
                    symbol = "";
                }
            } else if (order.getRepayment_data() == null) {
                if (order.getRefund_pay_data() != null) {
                    repaymentData = order.getRefund_pay_data();
                }
            } else {
                repaymentData = order.getRepayment_data();
                symbol = "";
            }

            if (repaymentData != null) {
                // Visibility again comes straight from the chosen record's isShow(). The pay type
                // label from getPayText2 goes in the brackets.
                tv_receipt_payment.setVisibility(repaymentData.isShow());
                tv_receipt_payment.setText(String.format("还款:￥%s%s（%s）", symbol, MoneyUtils.div100(repaymentData.getAmount()), AppHelper.getPayText2(repaymentData.getPayType())));
            }

            // Only the first bank account is printed, split over two views: bank and holder in
            // one, the account number in the other.
            List<ShopBankBean> bankList = shop.getBank();
            if (bankList != null && bankList.size() > 0) {
                ShopBankBean bankBean = bankList.get(0);
                tv_redlining.setText(String.format("%s : %s", bankBean.getBank_name(), bankBean.getUsername()));
                tv_redliningUser.setText(bankBean.getAccount());
            }

            List<AdditionalBean> additional_free_list = order.getAdditional_free_list();
            if (additional_free_list != null && additional_free_list.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                String price = "0";
                for (AdditionalBean additionalBean : additional_free_list) {
                    price = MoneyUtils.addTwo(price, additionalBean.getPlanPrice());
                    stringBuilder.append(additionalBean.getName()).append("：");
                    stringBuilder.append(additionalBean.getPlanFormula());
                    stringBuilder.append("　");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                }
                tv_additional_detail.setText(String.format("附加费总计：%s元(%s)",
                        MoneyUtils.div100(price), stringBuilder));
                tv_additional_detail.setVisibility(View.VISIBLE);
            } else {
                tv_additional_detail.setVisibility(View.GONE);
            }

            // QR placement is the same three-slot scheme as the xinye tails, but unused slots are
            // INVISIBLE rather than GONE, so the footer keeps its width when codes are missing.
            List<ImageView> imageViewList = new ArrayList<>();
            List<TextView> textViewList = new ArrayList<>();
            ImageView iv_zhiFuBaoPayment = footView.findViewById(R.id.iv_zhiFuBaoPayment);
            TextView tv_zhiFuBaoPayment = footView.findViewById(R.id.tv_zhiFuBaoPayment);
            iv_zhiFuBaoPayment.setVisibility(View.INVISIBLE);
            tv_zhiFuBaoPayment.setVisibility(View.INVISIBLE);

            ImageView iv_weiXinPayment = footView.findViewById(R.id.iv_weiXinPayment);
            TextView tv_weiXinPayment = footView.findViewById(R.id.tv_weiXinPayment);
            iv_weiXinPayment.setVisibility(View.INVISIBLE);
            tv_weiXinPayment.setVisibility(View.INVISIBLE);

            ImageView iv_weiXin = footView.findViewById(R.id.iv_weiXin);
            TextView tv_weiXin = footView.findViewById(R.id.tv_weiXin);
            iv_weiXin.setVisibility(View.INVISIBLE);
            tv_weiXin.setVisibility(View.INVISIBLE);

            imageViewList.add(iv_zhiFuBaoPayment);
            imageViewList.add(iv_weiXinPayment);
            imageViewList.add(iv_weiXin);

            textViewList.add(tv_zhiFuBaoPayment);
            textViewList.add(tv_weiXinPayment);
            textViewList.add(tv_weiXin);

            List<ShopCodeBean> codeBeanList = shop.getCode();
            if (codeBeanList != null && codeBeanList.size() > 0) {
                for (int i = 0; i < codeBeanList.size(); i++) {
                    ShopCodeBean bean = codeBeanList.get(i);
                    String url = bean.getCode_link();
                    if (url != null && url.length() != 0) {
                        Bitmap bitmap = createQRCodeImageShare(url, 100, 100);
                        if (i < imageViewList.size()) {
                            ImageView imageView = imageViewList.get(i);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        }
                        if (i < textViewList.size()) {
                            TextView textView = textViewList.get(i);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(bean.getTitle());
                        }
                    }
                }
            }
        });

    }
}

/*
 * Fills a LinearLayout with an order receipt for sharing. beanToView reads the stored default shop
 * and picks a layout by template id. For an OrderDetailEntity it then appends a header, a goods
 * body, an optional additional-fee block and a footer, in that order. Templates 6, 7 and 8 draw
 * the goods as plain table rows, while 15, 16 and 17 add product pictures, either one per grouped
 * item number or one per aggregated row. Each section inflates its layouts inside a Runnable
 * handed to activity.runOnUiThread, and within every body the sale part comes before the return
 * part, each closed by a summary row.
 */
package com.zalbenor.business.ui.shareUI;

import android.annotation.SuppressLint;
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
import com.zalbenor.business.basic.model.shop.ShopBankBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopCodeBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Only static methods are declared here. Extending BasePrinter gives them unqualified access to
 * createQRCodeImageShare, detailByGoods, getSpuGoodsItem and getHalfGoodsItem, which the footer
 * and the bodies rely on.
 */
public class BeanToViewUtil2 extends BasePrinter {


    /**
     * Appends the receipt sections for templateBean's id to shareParentLayout. Ids other than 6,
     * 7, 8, 15, 16 and 17, or a bean that is not an OrderDetailEntity, leave the layout unchanged.
     * The parent is never cleared here, so calling twice on the same layout stacks two receipts.
     */
    public static void beanToView(Activity activity, LinearLayout shareParentLayout, ShareTemplateBean templateBean, AbcShareBean abcShareBean) {
        // Read once on the calling thread, before any section is built, and captured by the
        // footer's Runnable.
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        LogUtils.e("店铺信息:" + shop);
        // Both branches call the same header, additional-fee and footer builders. They differ only
        // in the goods body: addMain_xinye110 serves the table-only templates and
        // addMain_xinye110_image serves the picture templates.
        switch (templateBean.getTempId()) {

            case 6:
            case 7:
            case 8:
                if (abcShareBean instanceof OrderDetailEntity) {
                    OrderDetailEntity entity = (OrderDetailEntity) abcShareBean;
                    LogUtils.e("订单信息:" + entity);

                    // The call order is the vertical order of the receipt. Each builder hands its
                    // work to runOnUiThread in turn, which runs it at once when already on the UI
                    // thread or queues it behind the earlier ones, so header, body, fees and
                    // footer stack top to bottom either way. Reordering these calls reorders the
                    // sections.
                    addHead_xinYe110(activity, shareParentLayout, entity, templateBean.getTempId());
                    addMain_xinye110(activity, shareParentLayout, entity, templateBean.getTempId());
                    // Adds nothing when the order has no additional fees, so the footer then
                    // follows the body directly.
                    additio_xinYe110(activity, shareParentLayout, entity);
                    // The footer's address, phone, bank accounts and QR codes come from the
                    // default shop, and are left out when no shop is stored.
                    addTail_xinYe110(activity, shareParentLayout, entity, shop);

                }
                break;

            //-------图像分类--------------

            case 15:
            case 16:
            case 17:
                // Picture templates 15, 16 and 17 get the same column headings as 6, 7 and 8
                // respectively, since addHead_xinYe110 hides the same header columns for each
                // pair.
                if (abcShareBean instanceof OrderDetailEntity) {
                    OrderDetailEntity entity = (OrderDetailEntity) abcShareBean;
                    LogUtils.e("订单信息:" + entity);

                    addHead_xinYe110(activity, shareParentLayout, entity, templateBean.getTempId());
                    // The activity serves both as the inflation context and as the context for the
                    // picture loads this body starts.
                    addMain_xinye110_image(activity, shareParentLayout, entity, templateBean.getTempId());
                    additio_xinYe110(activity, shareParentLayout, entity);
                    addTail_xinYe110(activity, shareParentLayout, entity, shop);

                }
                break;
        }

    }

    /**
     * 尾部
     */
    @SuppressLint("SetTextI18n")
    private static void addTail_xinYe110(Activity activity, LinearLayout shareParentLayout, OrderDetailEntity entity, ShopBean shop) {
        // All footer work, including QR bitmap creation, runs inside this Runnable on the UI
        // thread. The footer is added to the parent first and filled afterwards, which works
        // because the TextView references found here stay valid after addView.
        activity.runOnUiThread(() -> {

            // Inflated with a null parent, so the root's layout parameters are taken from the
            // parent when addView attaches it.
            View itemView = View.inflate(activity, R.layout.xinye_tail_110, null);
            TextView tv_money1 = itemView.findViewById(R.id.tv_money1);
            TextView tv_money2 = itemView.findViewById(R.id.tv_money2);
            TextView tv_money3 = itemView.findViewById(R.id.tv_money3);
            TextView tv_money4 = itemView.findViewById(R.id.tv_money4);
            TextView tv_money5 = itemView.findViewById(R.id.tv_money5);
            TextView tv_repay_money = itemView.findViewById(R.id.tv_repay_money);
            TextView tv_pay_money = itemView.findViewById(R.id.tv_pay_money);

            TextView tv_time = itemView.findViewById(R.id.tv_time);
            TextView tv_time2 = itemView.findViewById(R.id.tv_time2);

            TextView tv_preparedBy = itemView.findViewById(R.id.tv_preparedBy);
            TextView tv_sale_remark = itemView.findViewById(R.id.tv_sale_remark);
            TextView tv_return_remark = itemView.findViewById(R.id.tv_return_remark);

            TextView tv_redliningName = itemView.findViewById(R.id.tv_redliningName);
            TextView tv_version = itemView.findViewById(R.id.tv_version);
            TextView tv_phone = itemView.findViewById(R.id.tv_phone);
            TextView tv_site = itemView.findViewById(R.id.tv_site);


            shareParentLayout.addView(itemView);

            // Receivable and received amounts go through MoneyUtils.div100, while the three
            // arrears figures use AppHelper.unifyArrears. Their formatting therefore follows that
            // helper's rules rather than the plain division.
            tv_money1.setText(String.format("应收:￥%s", MoneyUtils.div100(entity.getAmount())));
            tv_money2.setText(String.format("实收:￥%s", MoneyUtils.div100(entity.getActual_amount())));
            tv_money3.setText(String.format("本单欠款:￥%s", AppHelper.unifyArrears(entity.getNew_arrears())));
            tv_money4.setText(String.format("上期欠款:￥%s", AppHelper.unifyArrears(entity.getPre_arrears())));
            tv_money5.setText(String.format("期末欠款:￥%s", AppHelper.unifyArrears(entity.getTotal_arrears())));


            // The repayment and shop-payment lines are touched only when their data object exists;
            // otherwise they keep the visibility set in the layout. When present, isShow()
            // supplies the visibility value directly and AppHelper.getPayText2 supplies the
            // payment-type text.
            if (entity.getRepayment_data() != null) {
                tv_repay_money.setVisibility(entity.getRepayment_data().isShow());
                tv_repay_money.setText(String.format("客户还款:￥%s（%s）",
                        MoneyUtils.div100(entity.getRepayment_data().getAmount()),
                        AppHelper.getPayText2(entity.getRepayment_data().getPayType())));
            }
            if (entity.getRefund_pay_data() != null) {
                tv_pay_money.setVisibility(entity.getRefund_pay_data().isShow());
                // The minus sign is part of the format string, so the amount from
                // getRefund_pay_data is printed behind it without its own sign being changed.
                tv_pay_money.setText(String.format("店铺付款:￥-%s（%s）",
                        MoneyUtils.div100(entity.getRefund_pay_data().getAmount()),
                        AppHelper.getPayText2(entity.getRefund_pay_data().getPayType())));
            }


            // The layout's first time field is hidden. tv_time2 carries the moment of rendering
            // from TimeUtils.getNowString, not a time stored on the order; the order time is shown
            // in the header instead.
            tv_time.setVisibility(View.GONE);
            tv_time2.setText(String.format("打印 : %s", TimeUtils.getNowString()));
            tv_preparedBy.setText(String.format("制单人 : %s", entity.getUser_name()));

            // The system line joins a fixed label with the running app's version name taken from
            // AppUtils.
            tv_version.setText(String.format("系统 : 网货帮%s", AppUtils.getAppVersionName()));
            // Without a shop, the address and phone views keep whatever text the layout defines.
            if (shop != null) {
                tv_site.setText(String.format("档口地址 :  %s", shop.getAddress()));
                tv_phone.setText(String.format("档口电话:%s", shop.getMobile()));
            }

            // Each remark line becomes visible only when its order exists and its remark is
            // non-empty. getOrder() must be non-null whenever the sale or return order is present,
            // because it is dereferenced without a check.
            if (entity.getSale_order() != null) {
                String remark = entity.getSale_order().getOrder().getRemark();
                if (!StringUtils.isEmpty(remark)) {
                    tv_sale_remark.setText(String.format("销备注: %s", remark));
                    tv_sale_remark.setVisibility(View.VISIBLE);
                }
            }
            if (entity.getReturn_order() != null) {
                String remark = entity.getReturn_order().getOrder().getRemark();
                if (!StringUtils.isEmpty(remark)) {
                    tv_return_remark.setText(String.format("退备注: %s", remark));
                    tv_return_remark.setVisibility(View.VISIBLE);
                }
            }

            // Produces one line per ShopBankBean, formatted as bank name, a colon, the account
            // holder and the account number. With two accounts the builder ends in a newline after
            // the second line, and that trailing newline is removed below so the TextView has no
            // empty last line.
            List<ShopBankBean> bank = shop == null ? null : shop.getBank();
            if (bank != null && bank.size() > 0) {
                tv_redliningName.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bank.size(); i++) {
                    ShopBankBean bankBean = bank.get(i);
                    builder.append(String.format("%s  : %s   %s\n", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount()));
                }
                // This is always true at this point because every iteration appends at least the
                // fixed separators, but it keeps deleteCharAt from ever receiving -1.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                tv_redliningName.setText(builder);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }

            // The three QR slots are fixed in layout order, each with a caption. Every slot starts
            // GONE, so a slot with no matching shop code stays hidden.
            List<ImageView> imageList = new ArrayList<>();
            List<TextView> textList = new ArrayList<>();

            ImageView iv_zhiFuBaoPayment = itemView.findViewById(R.id.iv_zhiFuBaoPayment);
            TextView tv_zhiFuBaoPayment = itemView.findViewById(R.id.tv_zhiFuBaoPayment);
            iv_zhiFuBaoPayment.setVisibility(View.GONE);
            tv_zhiFuBaoPayment.setVisibility(View.GONE);

            ImageView iv_weiXinPayment = itemView.findViewById(R.id.iv_weiXinPayment);
            TextView tv_weiXinPayment = itemView.findViewById(R.id.tv_weiXinPayment);
            iv_weiXinPayment.setVisibility(View.GONE);
            tv_weiXinPayment.setVisibility(View.GONE);

            ImageView iv_weiXin = itemView.findViewById(R.id.iv_weiXin);
            TextView tv_weiXin = itemView.findViewById(R.id.tv_weiXin);
            iv_weiXin.setVisibility(View.GONE);
            tv_weiXin.setVisibility(View.GONE);

            // The position in these lists is the slot index used below: the shop code at index i
            // fills slot i, whatever kind of code it is.
            imageList.add(iv_zhiFuBaoPayment);
            imageList.add(iv_weiXinPayment);
            imageList.add(iv_weiXin);

            textList.add(tv_zhiFuBaoPayment);
            textList.add(tv_weiXinPayment);
            textList.add(tv_weiXin);

            // Codes are matched to slots by position, not by type. For codes [a, empty link, c],
            // slot 0 shows a, slot 1 stays hidden because its link is empty, and slot 2 shows c. A
            // fourth code would get a bitmap but no slot.
            List<ShopCodeBean> code = shop == null ? null : shop.getCode();
            if (code != null && code.size() > 0) {
                for (int i = 0; i < code.size(); i++) {
                    ShopCodeBean codeBean = code.get(i);
                    String code_link = codeBean.getCode_link();
                    if (code_link != null && code_link.length() != 0) {

                        // Encodes code_link as a 100 by 100 bitmap through the inherited
                        // createQRCodeImageShare. The bitmap is made before the slot index is
                        // checked.
                        Bitmap bitmap = createQRCodeImageShare(code_link, 100, 100);
                        if (i < imageList.size()) {
                            ImageView imageView = imageList.get(i);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        }
                        // The caption is the code's title, shown in the same slot as its image.
                        if (i < textList.size()) {
                            TextView textView = textList.get(i);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(codeBean.getTitle());
                        }
                    }
                }
            }
        });
    }


    /**
     * 体部
     */
    private static void addMain_xinye110(Activity activity, LinearLayout shareParentLayout, OrderDetailEntity entity, int tempId) {
        // Body for table templates 6, 7 and 8. The sale order's rows and summary come first, then
        // the return order's, and either part is skipped when its order is absent. For any other
        // tempId only the summary rows are added. All rows go straight into shareParentLayout.
        activity.runOnUiThread(() -> {

            if (entity.getSale_order() != null) {
                // getDetail() must be non-null when a sale order exists, since every branch
                // iterates it or passes it to the aggregation helpers.
                List<OrderGoodsBean> goodsArray = entity.getSale_order().getDetail();
                // Template 6 prints one row per goods line exactly as stored, with no merging.
                if (tempId == 6) {
                    for (int i = 0; i < goodsArray.size(); i++) {
                        OrderGoodsBean bean = goodsArray.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);
                        // showType decides which of the tv_2 and tv_3 columns show; tv_1 is GONE
                        // in every case. INVISIBLE hides the text but keeps its width, so the
                        // remaining columns stay aligned with the header and with rows of other
                        // show types.
                        int showType = bean.getShowType();
                        switch (showType) {
                            case 1:
                                tv_1.setVisibility(View.GONE);
                                tv_2.setVisibility(View.INVISIBLE);
                                tv_3.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                tv_1.setVisibility(View.GONE);
                                tv_2.setVisibility(View.INVISIBLE);
                                tv_3.setVisibility(View.INVISIBLE);
                                break;


                            // default shares the case 3 branch, so any unknown showType shows both
                            // tv_2 and tv_3.
                            default:
                            case 3:
                                tv_1.setVisibility(View.GONE);
                                tv_2.setVisibility(View.VISIBLE);
                                tv_3.setVisibility(View.VISIBLE);
                                break;
                        }

                        tv_item_goods_type.setText("销");
                        // The sale tag appears only on the first row, marking the start of the
                        // block. Later rows keep the tag column's width through INVISIBLE.
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(bean.getShort_title(), false)));
                        tv_2.setText(String.format("%s", bean.getItem_no()));
                        tv_3.setText(String.format("%s", bean.getColor()));
                        tv_4.setText(String.format("%s", bean.getSize()));
                        tv_5.setText(String.format("%s", bean.getNum()));
                        tv_6.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                        // The line total is derived by MoneyUtils.mulNumber100 from unit price and
                        // quantity rather than read from the bean, while tv_6 shows the unit price
                        // through div100.
                        tv_7.setText(String.format("%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));
                        shareParentLayout.addView(itemView);
                    }
                } else if (tempId == 7) {
                    // Template 7 merges the lines through detailByGoods and then getSpuGoodsItem.
                    // Each resulting SparseArray is one row keyed by number: key 1 goes to tv_2, 2
                    // to quantity, 3 to price, 4 to total and 5 to the short title.
                    List<SparseArray<String>> array = getSpuGoodsItem(detailByGoods(goodsArray));
                    for (int i = 0; i < array.size(); i++) {
                        SparseArray<String> arr = array.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);//尺码
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);//数量
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);//价格
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);//总价
                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(arr.get(5), false)));
                        tv_2.setText(String.format("%s", arr.get(1)));
                        // The tv_3 and tv_4 columns are removed with GONE, matching the header,
                        // where template 7 hides the same two headings.
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("%s", arr.get(2)));
                        tv_6.setText(String.format("%s", arr.get(3)));
                        tv_7.setText(String.format("%s", arr.get(4)));
                        shareParentLayout.addView(itemView);
                    }
                } else if (tempId == 8) {

                    // Template 8 uses getHalfGoodsItem rows, which also carry key 6 for tv_3. The
                    // tv_1 and tv_4 columns are dropped.
                    List<SparseArray<String>> array = getHalfGoodsItem(detailByGoods(goodsArray));

                    // tagStr remembers the last value of key 1 that was shown, so a run of rows
                    // with the same key prints it only once. For keys A, A, B the column is
                    // visible, invisible, visible. A value that comes back after a different one
                    // is shown again.
                    String tagStr = "";
                    for (int i = 0; i < array.size(); i++) {
                        SparseArray<String> arr = array.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);//简称
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);//编号
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);//颜色
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);//尺码
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);//数量
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);//价格
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);//总价

                        if (!TextUtils.equals(tagStr, arr.get(1))) {
                            tv_2.setVisibility(View.VISIBLE);
                            tagStr = arr.get(1);
                        } else {
                            tv_2.setVisibility(View.INVISIBLE);
                        }

                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setVisibility(View.GONE);
                        tv_2.setText(String.format("%s", arr.get(1)));
                        tv_3.setText(String.format("%s", arr.get(6)));
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("%s", arr.get(2)));
                        tv_6.setText(String.format("%s", arr.get(3)));
                        tv_7.setText(String.format("%s", arr.get(4)));
                        shareParentLayout.addView(itemView);
                    }
                }
                //合计
                OrderListBean.OrderBean orderBean = entity.getSale_order().getOrder();
                // A single summary row closes the sale block. Its quantity is
                // entity.getSell_num(), not a sum of the rows above, and its amount and payment
                // text come from the sale order itself.
                View itemView2 = View.inflate(activity, R.layout.xinye_item_110_result, null);
                TextView tv_totalAmount = itemView2.findViewById(R.id.tv_totalAmount);
                String unifyPayType = AppHelper.getPayText3(orderBean.getPayment_type());
                tv_totalAmount.setText(String.format("销%s件  ￥%s%s",
                        entity.getSell_num(),
                        MoneyUtils.div100(orderBean.getAmount()),
                        unifyPayType));
                shareParentLayout.addView(itemView2);
            }

            // The return block mirrors the sale block branch for branch. It differs only in the
            // return tag, the minus signs before quantities and totals, and disabled cells.
            if (entity.getReturn_order() != null) {
//退款
                List<OrderGoodsBean> goodsArray2 = entity.getReturn_order().getDetail();
                if (tempId == 6) {
                    for (int i = 0; i < goodsArray2.size(); i++) {
                        OrderGoodsBean bean = goodsArray2.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);

                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);

                        // Every cell in a return row is disabled. Apart from the tag and the
                        // signs, this is the only state that sets these rows apart from sale rows,
                        // and the return summary row below is disabled the same way.
                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);
                        tv_6.setEnabled(false);
                        tv_7.setEnabled(false);

                        int showType = bean.getShowType();
                        switch (showType) {
                            case 1:
                                tv_1.setVisibility(View.GONE);
                                tv_2.setVisibility(View.INVISIBLE);
                                tv_3.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                tv_1.setVisibility(View.GONE);
                                tv_2.setVisibility(View.INVISIBLE);
                                tv_3.setVisibility(View.INVISIBLE);
                                break;

                            default:
                            case 3:
                                tv_1.setVisibility(View.GONE);
                                tv_2.setVisibility(View.VISIBLE);
                                tv_3.setVisibility(View.VISIBLE);
                                break;
                        }

                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(bean.getShort_title(), false)));
                        tv_2.setText(String.format("%s", bean.getItem_no()));
                        tv_3.setText(String.format("%s", bean.getColor()));
                        tv_4.setText(String.format("%s", bean.getSize()));
                        // The minus signs are literal prefixes in the format, so the quantity and
                        // total values stay exactly as the getters return them.
                        tv_5.setText(String.format("-%s", bean.getNum()));
                        tv_6.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                        tv_7.setText(String.format("-%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));

                        shareParentLayout.addView(itemView);
                    }
                } else if (tempId == 7) {

                    // Applies the same aggregation as the sale side of template 7 to the return
                    // order's lines.
                    List<SparseArray<String>> array = getSpuGoodsItem(detailByGoods(goodsArray2));
                    for (int i = 0; i < array.size(); i++) {
                        SparseArray<String> arr = array.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);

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

                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(arr.get(5), false)));
                        tv_2.setText(String.format("%s", arr.get(1)));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("-%s", arr.get(2)));
                        tv_6.setText(String.format("%s", arr.get(3)));
                        tv_7.setText(String.format("-%s", arr.get(4)));
                        shareParentLayout.addView(itemView);
                    }
                } else if (tempId == 8) {

                    // tagStr restarts at the empty string for the return block, so its first row
                    // shows its item value even when the sale block ended with the same one.
                    List<SparseArray<String>> array = getHalfGoodsItem(detailByGoods(goodsArray2));

                    String tagStr = "";
                    for (int i = 0; i < array.size(); i++) {
                        SparseArray<String> arr = array.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);//简称
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);//编号
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);//颜色
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);//尺码
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);//数量
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);//价格
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);//总价

                        tv_item_goods_type.setEnabled(false);
                        tv_1.setEnabled(false);
                        tv_2.setEnabled(false);
                        tv_3.setEnabled(false);
                        tv_4.setEnabled(false);
                        tv_5.setEnabled(false);
                        tv_6.setEnabled(false);
                        tv_7.setEnabled(false);

                        if (!TextUtils.equals(tagStr, arr.get(1))) {
                            tv_2.setVisibility(View.VISIBLE);
                            tagStr = arr.get(1);
                        } else {
                            tv_2.setVisibility(View.INVISIBLE);
                        }

                        tv_item_goods_type.setText("退");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                        tv_1.setVisibility(View.GONE);
                        tv_2.setText(String.format("%s", arr.get(1)));
                        tv_3.setText(String.format("%s", arr.get(6)));
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("-%s", arr.get(2)));
                        tv_6.setText(String.format("%s", arr.get(3)));
                        tv_7.setText(String.format("-%s", arr.get(4)));
                        shareParentLayout.addView(itemView);
                    }
                }
                //合计
                OrderListBean.OrderBean orderBean = entity.getReturn_order().getOrder();
                View itemView2 = View.inflate(activity, R.layout.xinye_item_110_result, null);
                TextView tv_totalAmount = itemView2.findViewById(R.id.tv_totalAmount);
                String unifyPayType = AppHelper.getPayText3(orderBean.getPayment_type());
                // The return summary uses entity.getRefund_num() for the count and writes the
                // minus signs into the text; a count of 3 reads as the return tag, then -3, then
                // the piece unit.
                tv_totalAmount.setText(String.format("退-%s件  -￥%s%s",
                        entity.getRefund_num(),
                        MoneyUtils.div100(orderBean.getAmount()),
                        unifyPayType));
                tv_totalAmount.setEnabled(false);
                shareParentLayout.addView(itemView2);
            }
        });

    }


    /**
     * 头部
     */
    private static void addHead_xinYe110(Activity activity, LinearLayout shareParentLayout, OrderDetailEntity entity, int tempId) {
        // Builds the header section, which is added to the parent before its texts are set. It
        // shows the shop name, customer, phone lines and settlement time, and hides the column
        // headings that the body of the same template drops.
        activity.runOnUiThread(() -> {
            View itemView = View.inflate(activity, R.layout.xinye_head_110, null);
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            TextView tv_user_name = itemView.findViewById(R.id.tv_user_name);
            TextView tv_user_phone = itemView.findViewById(R.id.tv_user_phone);
            TextView tv_user_phone2 = itemView.findViewById(R.id.tv_user_phone2);
            TextView tv_time = itemView.findViewById(R.id.tv_time);

            shareParentLayout.addView(itemView);

            // The headings hidden per template match the row cells: 6 and 15 drop tv_1, 7 and 16
            // drop tv_3 and tv_4, and 8 and 17 drop tv_1 and tv_4. A change to a body's columns
            // needs the same change here, or headings and values fall out of line.
            if (tempId == 6) {

                itemView.findViewById(R.id.tv_1).setVisibility(View.GONE);

            } else if (tempId == 7) {

                itemView.findViewById(R.id.tv_3).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_4).setVisibility(View.GONE);

            } else if (tempId == 8) {

                itemView.findViewById(R.id.tv_1).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_4).setVisibility(View.GONE);
            }


            // This is a separate chain because ids 15 to 17 never match the first one. For any
            // other id no heading is hidden.
            if (tempId == 15) {

                itemView.findViewById(R.id.tv_1).setVisibility(View.GONE);

            } else if (tempId == 16) {

                itemView.findViewById(R.id.tv_3).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_4).setVisibility(View.GONE);

            } else if (tempId == 17) {

                itemView.findViewById(R.id.tv_1).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_4).setVisibility(View.GONE);
            }

            tv_title.setText(String.format("%s", entity.getShop_name()));

            // tv_user_phone is filled from getOc_id_str through AppHelper.unifyPhone with true.
            // The customer's phone goes to tv_user_phone2, passed with false.
            tv_user_phone.setText(AppHelper.unifyPhone(entity.getOc_id_str(), true));
            // When the customer phone is empty the line is set to an empty string, so no label
            // appears on its own.
            tv_user_phone2.setText(TextUtils.isEmpty(entity.getPhone()) ? "" : String.format("客户电话：%s", AppHelper.unifyPhone(entity.getPhone(), false)));
            // The order time is passed through AppHelper.stringW3cString before display.
            tv_time.setText(String.format("结算时间：%s", AppHelper.stringW3cString(entity.getOrder_time())));
            tv_user_name.setText(AppHelper.unifyKeHu(entity.getBuyer_user()));
        });

    }

    /**
     * 体部
     */
    private static void addMain_xinye110_image(Activity activity, LinearLayout shareParentLayout, OrderDetailEntity entity, int tempId) {
        // Picture body for templates 15, 16 and 17, using the same sale-then-return order and
        // summary rows as addMain_xinye110. Templates 15 and 17 wrap rows in one card per item
        // number with a single picture, while 16 adds a picture to every aggregated row.
        activity.runOnUiThread(() -> {

            if (entity.getSale_order() != null) {
                List<OrderGoodsBean> goodsArray = entity.getSale_order().getDetail();
                if (tempId == 15) {
                    // Lines are grouped by item number in first-seen order, so all lines of one
                    // item land in one card even when they were not adjacent in the order.
                    LinkedHashMap<String/*货号*/, List<OrderGoodsBean>> packageMap = getPackageMapByItemNo(goodsArray);
                    List<String> keys = new ArrayList<String>(packageMap.keySet());
                    List<OrderGoodsBean> goodsList = null;
                    for (int k = 0; k < keys.size(); k++) {
                        //一个货号一张图
                        View parentView = View.inflate(activity, R.layout.xinye_item_110_image, null);
                        // The separator is hidden only on the last card, so none trails after the
                        // final group. With three groups, cards 0 and 1 show it.
                        parentView.findViewById(R.id.ll_line).setVisibility(k == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        // Rows go into the card's ll_goods, not into shareParentLayout, and the
                        // card is added to the parent only after all its rows are built.
                        goodsList = packageMap.get(keys.get(k));
                        if (goodsList != null) {
                            for (int i = 0; i < goodsList.size(); i++) {
                                OrderGoodsBean bean = goodsList.get(i);

                                View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                                TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = itemView.findViewById(R.id.tv_1);
                                TextView tv_2 = itemView.findViewById(R.id.tv_2);
                                TextView tv_3 = itemView.findViewById(R.id.tv_3);
                                TextView tv_4 = itemView.findViewById(R.id.tv_4);
                                TextView tv_5 = itemView.findViewById(R.id.tv_5);
                                TextView tv_6 = itemView.findViewById(R.id.tv_6);
                                TextView tv_7 = itemView.findViewById(R.id.tv_7);
                                int showType = bean.getShowType();
                                switch (showType) {
                                    case 1:
                                        tv_1.setVisibility(View.GONE);
                                        tv_2.setVisibility(View.INVISIBLE);
                                        tv_3.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        tv_1.setVisibility(View.GONE);
                                        tv_2.setVisibility(View.INVISIBLE);
                                        tv_3.setVisibility(View.INVISIBLE);
                                        break;


                                    default:
                                    case 3:
                                        tv_1.setVisibility(View.GONE);
                                        tv_2.setVisibility(View.VISIBLE);
                                        tv_3.setVisibility(View.VISIBLE);
                                        break;
                                }

                                tv_item_goods_type.setText("销");
                                // The tag needs both indexes at zero, so only the very first row
                                // of the first card carries the sale tag, not the first row of
                                // every card.
                                tv_item_goods_type.setVisibility(i == 0 && k == 0 ? View.VISIBLE : View.INVISIBLE);

                                tv_1.setText(String.format("%s", AppHelper.updateShortTitle(bean.getShort_title(), false)));
                                tv_2.setText(String.format("%s", bean.getItem_no()));
                                tv_3.setText(String.format("%s", bean.getColor()));
                                tv_4.setText(String.format("%s", bean.getSize()));
                                tv_5.setText(String.format("%s", bean.getNum()));
                                tv_6.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                                tv_7.setText(String.format("%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));

                                ll_goods.addView(itemView);
                            }
                            // The card's picture is taken from the first line of the group, so
                            // lines of the same item with other pictures still show only that one.
                            if (goodsList.size() > 0) {
                                GlideEngine.createGlideEngine().loadCornerImage(activity,goodsList.get(0).getPic(),ll_image);
                            }
                        }
                        shareParentLayout.addView(parentView);
                    }
                } else if (tempId == 16) {
                    List<SparseArray<String>> array = getSpuGoodsItem(detailByGoods(goodsArray));
                    for (int i = 0; i < array.size(); i++) {
                        SparseArray<String> arr = array.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);
                        // The row layout contains iv_2_image, and only template 16 makes it
                        // VISIBLE, loading key 8 of the aggregated row into it.
                        ImageView tv_2_image = itemView.findViewById(R.id.iv_2_image);
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);//尺码
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);//数量
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);//价格
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);//总价

                        tv_item_goods_type.setText("销");
                        tv_item_goods_type.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                        // Here the separator sits on each row and is hidden on the first one. The
                        // cards of 15 and 17 do the opposite and hide it on the last one.
                        itemView.findViewById(R.id.ll_line).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(arr.get(5), false)));
                        tv_2.setText(String.format("%s", arr.get(1)));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("%s", arr.get(2)));
                        tv_6.setText(String.format("%s", arr.get(3)));
                        tv_7.setText(String.format("%s", arr.get(4)));
                        // Each aggregated row loads its own picture from key 8 through
                        // GlideEngine's loadCornerImage into that row's image view.
                        GlideEngine.createGlideEngine().loadCornerImage(activity,arr.get(8), tv_2_image);
                        tv_2_image.setVisibility(View.VISIBLE);
                        shareParentLayout.addView(itemView);
                    }
                } else if (tempId == 17) {
                    LinkedHashMap<String/*货号*/, List<OrderGoodsBean>> packageMap = getPackageMapByItemNo(goodsArray);
                    List<String> keys = new ArrayList<String>(packageMap.keySet());
                    List<OrderGoodsBean> goodsList = null;
                    for (int k = 0; k < keys.size(); k++) {
                        //一个货号一张图
                        View parentView = View.inflate(activity, R.layout.xinye_item_110_image, null);
                        parentView.findViewById(R.id.ll_line).setVisibility(k == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        goodsList = packageMap.get(keys.get(k));
                        if (goodsList != null) {
                            String tagStr = "";
                            // Template 17 runs getHalfGoodsItem on one group at a time, so merging
                            // never crosses item numbers. tagStr restarts per card, so each card
                            // prints its item value on its first row.
                            List<SparseArray<String>> array = getHalfGoodsItem(detailByGoods(goodsList));
                            for (int i = 0; i < array.size(); i++) {
                                SparseArray<String> arr = array.get(i);
                                View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                                TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = itemView.findViewById(R.id.tv_1);//简称
                                TextView tv_2 = itemView.findViewById(R.id.tv_2);//编号
                                TextView tv_3 = itemView.findViewById(R.id.tv_3);//颜色
                                TextView tv_4 = itemView.findViewById(R.id.tv_4);//尺码
                                TextView tv_5 = itemView.findViewById(R.id.tv_5);//数量
                                TextView tv_6 = itemView.findViewById(R.id.tv_6);//价格
                                TextView tv_7 = itemView.findViewById(R.id.tv_7);//总价


                                if (!TextUtils.equals(tagStr, arr.get(1))) {
                                    tv_2.setVisibility(View.VISIBLE);
                                    tagStr = arr.get(1);
                                } else {
                                    tv_2.setVisibility(View.INVISIBLE);
                                }

                                tv_item_goods_type.setText("销");
                                // As in template 15, the tag shows only on the first row of the
                                // first card.
                                tv_item_goods_type.setVisibility(i == 0 && k == 0 ? View.VISIBLE : View.INVISIBLE);
                                tv_1.setVisibility(View.GONE);
                                tv_2.setText(String.format("%s", arr.get(1)));
                                tv_3.setText(String.format("%s", arr.get(6)));
                                tv_4.setVisibility(View.GONE);
                                tv_5.setText(String.format("%s", arr.get(2)));
                                tv_6.setText(String.format("%s", arr.get(3)));
                                tv_7.setText(String.format("%s", arr.get(4)));

                                ll_goods.addView(itemView);
                            }
                        }
                        // This null check is repeated because the load sits outside the earlier
                        // test. The picture still comes from the group's raw first line, not from
                        // an aggregated row.
                        if (goodsList != null && goodsList.size() > 0) {
                            GlideEngine.createGlideEngine().loadCornerImage(activity,goodsList.get(0).getPic(),ll_image);
                        }
                        shareParentLayout.addView(parentView);
                    }
                }
                //合计
                OrderListBean.OrderBean orderBean = entity.getSale_order().getOrder();
                // This summary row is the same as the table body's, so sale totals read the same
                // in both template families.
                View itemView2 = View.inflate(activity, R.layout.xinye_item_110_result, null);
                TextView tv_totalAmount = itemView2.findViewById(R.id.tv_totalAmount);
                String unifyPayType = AppHelper.getPayText3(orderBean.getPayment_type());
                tv_totalAmount.setText(String.format("销%s件  ￥%s%s",
                        entity.getSell_num(),
                        MoneyUtils.div100(orderBean.getAmount()),
                        unifyPayType));
                shareParentLayout.addView(itemView2);
            }

            if (entity.getReturn_order() != null) {
//退款
                List<OrderGoodsBean> goodsArray2 = entity.getReturn_order().getDetail();
                // The return side of template 15 matches the sale side except for the tag, signs
                // and disabled cells. Here k == 0 refers to the first return card, so the return
                // tag shows once for the whole return block.
                if (tempId == 15) {
                    LinkedHashMap<String/*货号*/, List<OrderGoodsBean>> packageMap = getPackageMapByItemNo(goodsArray2);
                    List<String> keys = new ArrayList<String>(packageMap.keySet());
                    List<OrderGoodsBean> goodsList = null;
                    for (int k = 0; k < keys.size(); k++) {
                        //一个货号一张图
                        View parentView = View.inflate(activity, R.layout.xinye_item_110_image, null);
                        parentView.findViewById(R.id.ll_line).setVisibility(k == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        goodsList = packageMap.get(keys.get(k));
                        if (goodsList != null) {
                            for (int i = 0; i < goodsList.size(); i++) {
                                OrderGoodsBean bean = goodsList.get(i);

                                View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                                TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = itemView.findViewById(R.id.tv_1);
                                TextView tv_2 = itemView.findViewById(R.id.tv_2);
                                TextView tv_3 = itemView.findViewById(R.id.tv_3);
                                TextView tv_4 = itemView.findViewById(R.id.tv_4);
                                TextView tv_5 = itemView.findViewById(R.id.tv_5);
                                TextView tv_6 = itemView.findViewById(R.id.tv_6);
                                TextView tv_7 = itemView.findViewById(R.id.tv_7);
                                tv_item_goods_type.setEnabled(false);
                                tv_1.setEnabled(false);
                                tv_2.setEnabled(false);
                                tv_3.setEnabled(false);
                                tv_4.setEnabled(false);
                                tv_5.setEnabled(false);
                                tv_6.setEnabled(false);
                                tv_7.setEnabled(false);
                                int showType = bean.getShowType();
                                switch (showType) {
                                    case 1:
                                        tv_1.setVisibility(View.GONE);
                                        tv_2.setVisibility(View.INVISIBLE);
                                        tv_3.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        tv_1.setVisibility(View.GONE);
                                        tv_2.setVisibility(View.INVISIBLE);
                                        tv_3.setVisibility(View.INVISIBLE);
                                        break;


                                    default:
                                    case 3:
                                        tv_1.setVisibility(View.GONE);
                                        tv_2.setVisibility(View.VISIBLE);
                                        tv_3.setVisibility(View.VISIBLE);
                                        break;
                                }

                                tv_item_goods_type.setText("退");
                                tv_item_goods_type.setVisibility(i == 0 && k == 0 ? View.VISIBLE : View.INVISIBLE);

                                tv_1.setText(String.format("%s", AppHelper.updateShortTitle(bean.getShort_title(), false)));
                                tv_2.setText(String.format("%s", bean.getItem_no()));
                                tv_3.setText(String.format("%s", bean.getColor()));
                                tv_4.setText(String.format("%s", bean.getSize()));
                                tv_5.setText(String.format("-%s", bean.getNum()));
                                tv_6.setText(String.format("%s", MoneyUtils.div100(bean.getPrice())));
                                tv_7.setText(String.format("-%s", MoneyUtils.mulNumber100(bean.getPrice(), bean.getNum())));

                                ll_goods.addView(itemView);
                            }
                            if (goodsList.size() > 0) {
                                GlideEngine.createGlideEngine().loadCornerImage(activity,goodsList.get(0).getPic(),ll_image);
                            }
                        }
                        shareParentLayout.addView(parentView);
                    }
                } else if (tempId == 16) {

                    // Applies template 16's aggregation to the return lines, with minus signs
                    // added only in the displayed text.
                    List<SparseArray<String>> array = getSpuGoodsItem(detailByGoods(goodsArray2));
                    for (int i = 0; i < array.size(); i++) {
                        SparseArray<String> arr = array.get(i);
                        View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                        TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                        TextView tv_1 = itemView.findViewById(R.id.tv_1);
                        TextView tv_2 = itemView.findViewById(R.id.tv_2);
                        TextView tv_3 = itemView.findViewById(R.id.tv_3);
                        TextView tv_4 = itemView.findViewById(R.id.tv_4);
                        TextView tv_5 = itemView.findViewById(R.id.tv_5);
                        TextView tv_6 = itemView.findViewById(R.id.tv_6);
                        TextView tv_7 = itemView.findViewById(R.id.tv_7);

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
                        // The separator follows the same rule as on the sale side, so the first
                        // return row has none even though sale rows come before it.
                        itemView.findViewById(R.id.ll_line).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                        tv_1.setText(String.format("%s", AppHelper.updateShortTitle(arr.get(5), false)));
                        tv_2.setText(String.format("%s", arr.get(1)));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setText(String.format("-%s", arr.get(2)));
                        tv_6.setText(String.format("%s", arr.get(3)));
                        tv_7.setText(String.format("-%s", arr.get(4)));

                        ImageView tv_2_image = itemView.findViewById(R.id.iv_2_image);
                        GlideEngine.createGlideEngine().loadCornerImage(activity,arr.get(8), tv_2_image);
                        tv_2_image.setVisibility(View.VISIBLE);

                        shareParentLayout.addView(itemView);
                    }
                } else if (tempId == 17) {
                    // Applies template 17's per-group half rows to the return lines; the grouping,
                    // tag and picture rules match the sale side.
                    LinkedHashMap<String/*货号*/, List<OrderGoodsBean>> packageMap = getPackageMapByItemNo(goodsArray2);
                    List<String> keys = new ArrayList<String>(packageMap.keySet());
                    List<OrderGoodsBean> goodsList = null;
                    for (int k = 0; k < keys.size(); k++) {
                        //一个货号一张图
                        View parentView = View.inflate(activity, R.layout.xinye_item_110_image, null);
                        parentView.findViewById(R.id.ll_line).setVisibility(k == keys.size() - 1 ? View.GONE : View.VISIBLE);
                        LinearLayout ll_goods = parentView.findViewById(R.id.ll_goods);
                        ImageView ll_image = parentView.findViewById(R.id.ll_image);
                        goodsList = packageMap.get(keys.get(k));
                        if (goodsList != null) {
                            String tagStr = "";
                            List<SparseArray<String>> array = getHalfGoodsItem(detailByGoods(goodsList));
                            for (int i = 0; i < array.size(); i++) {
                                SparseArray<String> arr = array.get(i);
                                View itemView = View.inflate(activity, R.layout.xinye_item_110, null);
                                TextView tv_item_goods_type = itemView.findViewById(R.id.tv_item_goods_type);
                                TextView tv_1 = itemView.findViewById(R.id.tv_1);//简称
                                TextView tv_2 = itemView.findViewById(R.id.tv_2);//编号
                                TextView tv_3 = itemView.findViewById(R.id.tv_3);//颜色
                                TextView tv_4 = itemView.findViewById(R.id.tv_4);//尺码
                                TextView tv_5 = itemView.findViewById(R.id.tv_5);//数量
                                TextView tv_6 = itemView.findViewById(R.id.tv_6);//价格
                                TextView tv_7 = itemView.findViewById(R.id.tv_7);//总价
                                tv_item_goods_type.setEnabled(false);
                                tv_1.setEnabled(false);
                                tv_2.setEnabled(false);
                                tv_3.setEnabled(false);
                                tv_4.setEnabled(false);
                                tv_5.setEnabled(false);
                                tv_6.setEnabled(false);
                                tv_7.setEnabled(false);

                                if (!TextUtils.equals(tagStr, arr.get(1))) {
                                    tv_2.setVisibility(View.VISIBLE);
                                    tagStr = arr.get(1);
                                } else {
                                    tv_2.setVisibility(View.INVISIBLE);
                                }

                                tv_item_goods_type.setText("退");
                                tv_item_goods_type.setVisibility(i == 0 && k == 0 ? View.VISIBLE : View.INVISIBLE);

                                tv_1.setVisibility(View.GONE);
                                tv_2.setText(String.format("%s", arr.get(1)));
                                tv_3.setText(String.format("%s", arr.get(6)));
                                tv_4.setVisibility(View.GONE);
                                tv_5.setText(String.format("-%s", arr.get(2)));
                                tv_6.setText(String.format("%s", arr.get(3)));
                                tv_7.setText(String.format("-%s", arr.get(4)));

                                ll_goods.addView(itemView);
                            }
                        }
                        if (goodsList != null && goodsList.size() > 0) {
                            GlideEngine.createGlideEngine().loadCornerImage(activity,goodsList.get(0).getPic(),ll_image);
                        }
                        shareParentLayout.addView(parentView);
                    }
                }

                //合计
                OrderListBean.OrderBean orderBean = entity.getReturn_order().getOrder();
                // The return summary for picture templates matches the one in addMain_xinye110,
                // including its disabled state.
                View itemView2 = View.inflate(activity, R.layout.xinye_item_110_result, null);
                TextView tv_totalAmount = itemView2.findViewById(R.id.tv_totalAmount);
                String unifyPayType = AppHelper.getPayText3(orderBean.getPayment_type());
                tv_totalAmount.setText(String.format("退-%s件  -￥%s%s",
                        entity.getRefund_num(),
                        MoneyUtils.div100(orderBean.getAmount()),
                        unifyPayType));
                tv_totalAmount.setEnabled(false);
                shareParentLayout.addView(itemView2);
            }
        });

    }


    /**
     * 按货号分组，保持商品原有顺序
     */
    private static LinkedHashMap<String/*货号*/, List<OrderGoodsBean>> getPackageMapByItemNo(List<OrderGoodsBean> goods) {
        // LinkedHashMap keeps keys in the order each item number first appears, which fixes the
        // card order. For lines [A1, B1, A2] the result is A mapped to [A1, A2] and B mapped to
        // [B1]. An empty list gives an empty map and no cards. goods must not be null, and a null
        // item number becomes a key of its own.
        LinkedHashMap<String/*货号*/, List<OrderGoodsBean>> packageMap = new LinkedHashMap<>();
        List<OrderGoodsBean> goodsList = null;
        for (OrderGoodsBean goods1 : goods) {
            if (packageMap.containsKey(goods1.getItem_no())) {
                goodsList = packageMap.get(goods1.getItem_no());
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
            } else {
                goodsList = new ArrayList<>();
            }
            // The same list object is put back under its key, so a repeated put only replaces the
            // value with itself and never moves the key.
            goodsList.add(goods1);
            packageMap.put(goods1.getItem_no(), goodsList);
        }
        // The lists in the map are the grouped bean references themselves, in their original
        // relative order within each group.
        return packageMap;
    }


    /**
     * Additional-fee section. The emptiness checks run on the calling thread before anything is
     * posted, so an order without fees adds nothing between the body and the footer.
     */
    private static void additio_xinYe110(Activity activity, LinearLayout shareParentLayout, OrderDetailEntity entity) {
        List<AdditionalBean> additional_free_list = entity.getAdditional_free_list();
        if (additional_free_list == null) return;
        if (additional_free_list.size() == 0) return;

        activity.runOnUiThread(() -> {
            View itemView = View.inflate(activity, R.layout.xinye_additional, null);
            LinearLayout ll_additional_layout = itemView.findViewById(R.id.ll_additional_layout);
            TextView tv_additional_amount = itemView.findViewById(R.id.tv_additional_amount);
            shareParentLayout.addView(itemView);

            // Inflates one row per fee, in list order. The price text is getPlanFormula() as
            // returned, prefixed with the currency sign and not passed through div100.
            for (AdditionalBean bean : additional_free_list) {
                View itemView1 = View.inflate(activity, R.layout.xinye_additional_item, null);
                TextView tv_name = itemView1.findViewById(R.id.tv_name);
                tv_name.setText(String.format("%s:", bean.getName()));
                TextView tv_price = itemView1.findViewById(R.id.tv_price);
                tv_price.setText(String.format("￥%s", bean.getPlanFormula()));

                ll_additional_layout.addView(itemView1);
            }

            // The total comes from the entity's own total field, not from summing the rows above.
            tv_additional_amount.setText(String.format("附加费总计:￥%s", MoneyUtils.div100(entity.getAdditional_free_total_amount())));
            // Of the two included blocks in the fee layout, only include01 is shown.
            itemView.findViewById(R.id.include01).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.include02).setVisibility(View.GONE);
        });
    }
}

/*
 * Builds a shareable account statement for one trading partner inside a caller-supplied
 * LinearLayout. It adds a header view, one row view per transaction and a tail view, all inside a
 * Runnable passed to the activity's runOnUiThread. The rows come from totalBean's data list and
 * the period totals from its toto_data. The shop's name, address, phone, QR codes and bank lines
 * come from the default shop in TokenShared. Header texts are filled only after the row loop,
 * because the closing arrears shown there is known only once every transaction has been visited.
 * QR bitmaps come from createQRCodeImageShare, inherited from IBasePrinter.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.shop.ShopBankBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.params.TransactionParam;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.R;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;
import com.xuexiang.xui.logs.UILog;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no state; it extends IBasePrinter only so the static method can call the inherited
 * createQRCodeImageShare.
 */
public class BillToViewUtil extends IBasePrinter {
    /**
     * Needs non-null totalBean, getData(), getToto_data() and default shop, all dereferenced
     * without checks. runOnUiThread runs the body at once on the UI thread, but only queues it
     * from any other thread, so views may be added after this method returns. Each call appends to
     * rootView and never clears it.
     */
    public static void transactionToView(final Activity activity, final LinearLayout rootView,
                                         TransactionParam mParam, TransactionListBean totalBean) {
        // Read on the calling thread and captured by the lambda; the same snapshot serves every
        // summary line below.
        final TransactionListBean.TotoDataBean toto_data = totalBean.getToto_data();
        UILog.d("外层信息:" + toto_data);
        // The shop is fetched once here, so name, address, codes and banks all come from one
        // snapshot.
        final ShopBean defaultShop = TokenShared.getInstance().getDefaultShop();
        UILog.d("店铺信息:" + defaultShop);
        activity.runOnUiThread(() -> {
            View layout_finance_head = View.inflate(activity, R.layout.layout_share_finance_head, null);
            TextView tv_title = (TextView) layout_finance_head.findViewById(R.id.tv_title);
            TextView tv_user_name = (TextView) layout_finance_head.findViewById(R.id.tv_user_name);
            TextView tv_user_phone = (TextView) layout_finance_head.findViewById(R.id.tv_user_phone);
            TextView tv_to_time = (TextView) layout_finance_head.findViewById(R.id.tv_to_time);
            TextView tv_total_arrears = (TextView) layout_finance_head.findViewById(R.id.tv_total_arrears);
            TextView tv_sale_statist = (TextView) layout_finance_head.findViewById(R.id.tv_sale_statist);
            TextView tv_return_statist = (TextView) layout_finance_head.findViewById(R.id.tv_return_statist);
            TextView tv_collection_statist = (TextView) layout_finance_head.findViewById(R.id.tv_collection_statist);
            TextView tv_payment_statist = (TextView) layout_finance_head.findViewById(R.id.tv_payment_statist);
            TextView tv_discount_statist = (TextView) layout_finance_head.findViewById(R.id.tv_discount_statist);
            TextView tv_quick_statist = (TextView) layout_finance_head.findViewById(R.id.tv_quick_statist);

            TextView tv_2 = (TextView) layout_finance_head.findViewById(R.id.tv_2);
            // A positive tran_entity_type switches the whole statement to supplier wording; the
            // same test picks the summary branch further down.
            tv_2.setText(mParam.getTran_entity_type() > 0 ? "采购量" : "拿退量");
            rootView.addView(layout_finance_head);

            // Receives the total_arrears of the last row whose status is not negative; stays "0"
            // when the list is empty or every row is negative.
            String daYuZeroArrear = "0";
            //补充交易信息
            for (TransactionListBean.TransactionBean transactionBean : totalBean.getData()) {
                // Rows are inflated and added in list order, directly after the header added
                // above.
                View layout_finance_center = View.inflate(activity, R.layout.layout_share_finance_center, null);
                TextView tv1 = (TextView) layout_finance_center.findViewById(R.id.tv_1);//交易日期
                TextView tv2 = (TextView) layout_finance_center.findViewById(R.id.tv_2);//拿退量
                TextView tv3 = (TextView) layout_finance_center.findViewById(R.id.tv_3);//收付款
                TextView tv4 = (TextView) layout_finance_center.findViewById(R.id.tv_4);//欠款
                TextView tv5 = (TextView) layout_finance_center.findViewById(R.id.tv_5);//累欠余额
                rootView.addView(layout_finance_center);


                // Only status -1 adds the "废" mark, while the closing-arrears test below skips any
                // negative status.
                String time = String.format("%s%s", AppHelper.stringW3cString(transactionBean.getPaytime(), AppHelper.FORMAT5), transactionBean.getStatus() == -1 ? "废" : "");
                String quota = "";
                // When both sale and return quantities are nonzero, both are shown as magnitudes,
                // e.g. sale 3 and return -2 give "+3/-2" if formatQty prints plain integers.
                // Otherwise the vouchertype picks the text: 1/5 gives +num, 2/6 gives -num, 3/9,
                // 4/7, 12 and 23 give fixed labels, and any other type leaves the cell empty.
                if (Math.abs(transactionBean.getSale_order_num()) > 0 && Math.abs(transactionBean.getReturn_order_num()) > 0) {
                    quota = String.format("+%s/-%s", AppHelper.formatQty(Math.abs(transactionBean.getSale_order_num())),
                            AppHelper.formatQty(Math.abs(transactionBean.getReturn_order_num())));
                } else {
                    if (transactionBean.getVouchertype() == 1 || transactionBean.getVouchertype() == 5) {
                        quota = String.format("+%s", AppHelper.formatQty(transactionBean.getNum()));
                    } else if (transactionBean.getVouchertype() == 2 || transactionBean.getVouchertype() == 6) {
                        quota = String.format("-%s", AppHelper.formatQty(transactionBean.getNum()));
                    } else if (transactionBean.getVouchertype() == 3|| transactionBean.getVouchertype() == 9) {
                        quota = "收款单";
                    } else if (transactionBean.getVouchertype() == 4|| transactionBean.getVouchertype() == 7) {
                        quota = "付款单";
                    } else if (transactionBean.getVouchertype() == 12) {
                        quota = "快捷收款";
                    } else if (transactionBean.getVouchertype() == 23) {
                        quota = "减免单";
                    }
                }
                // Types 2, 4, 5, 7, 8 and 23 take "-" and every other type takes "+", followed by
                // div100 of the amount and the AppHelper.getPayTextFirst text for the paytype. For
                // example, type 7 with amount "1250" yields "-" + div100("1250") + that text.
                String amount = String.format("%s%s%s", transactionBean.getVouchertype() == 2 || transactionBean.getVouchertype() == 4 || transactionBean.getVouchertype() == 5 || transactionBean.getVouchertype() == 7 || transactionBean.getVouchertype() == 8 || transactionBean.getVouchertype() == 23 ? "-" : "+", MoneyUtils.div100(transactionBean.getAmount()),
                        AppHelper.getPayTextFirst(transactionBean.getPaytype()));//支付方式
                String repayment = "";
                // Minus signs are stripped only so isDaYuZero tests magnitude. new_arrears wins
                // whenever it is nonzero, and repayment is used only when it is zero; the variable
                // named arrears holds the repayment. If both are zero the cell stays blank.
                String new_arrears = transactionBean.getNew_arrears().replace("-","");
                String arrears = transactionBean.getRepayment().replace("-","");
                if (MoneyUtils.isDaYuZero(new_arrears)) {
                    repayment = String.valueOf(transactionBean.getNew_arrears());
                } else if (MoneyUtils.isDaYuZero(arrears)) {
                    repayment = String.valueOf(transactionBean.getRepayment());
                }
                if (!TextUtils.isEmpty(repayment)) {
                    // A source value that already starts with "-" keeps its own sign through
                    // div100. A positive one gets "-" for types 7 and 23 and "+" otherwise, so
                    // repayment "500" on type 23 shows "-" + div100("500").
                    if (repayment.startsWith("-")) {
                        repayment = MoneyUtils.div100(repayment);
                    } else {
                        if(transactionBean.getVouchertype() == 7 || transactionBean.getVouchertype() == 23){
                            repayment = String.format("-%s", MoneyUtils.div100(repayment));
                        }else {
                            repayment = String.format("+%s", MoneyUtils.div100(repayment));
                        }
                    }
                }
                // The balance column shows each row's own total_arrears as delivered, not a sum
                // computed here.
                String total_arrears = MoneyUtils.div100(transactionBean.getTotal_arrears());
                tv1.setText(time);
                tv2.setText(quota);
                tv3.setText(amount);
                tv4.setText(repayment);
                tv5.setText(total_arrears);
                //交易最后一笔欠款
                if(transactionBean.getStatus()>=0) {
                    daYuZeroArrear = transactionBean.getTotal_arrears();
                }
            }
            // Inflated after the loop so the tail sits below every transaction row.
            View layout_finance_tail = View.inflate(activity, R.layout.layout_share_finance_tail, null);
            TextView tv_time2 = (TextView) layout_finance_tail.findViewById(R.id.tv_time2);
            TextView tv_preparedBy = (TextView) layout_finance_tail.findViewById(R.id.tv_preparedBy);
            TextView tv_redliningName = (TextView) layout_finance_tail.findViewById(R.id.tv_redliningName);
            TextView tv_version = (TextView) layout_finance_tail.findViewById(R.id.tv_version);
            TextView tv_phone = (TextView) layout_finance_tail.findViewById(R.id.tv_phone);
            TextView tv_site = (TextView) layout_finance_tail.findViewById(R.id.tv_site);
            rootView.addView(layout_finance_tail);


            // Header views were added earlier but are filled only now, when daYuZeroArrear holds
            // its final value.
            tv_title.setText(String.format("%s", defaultShop.getName()));
            // With an empty mobile the phone line is set to "" instead of showing a bare label.
            tv_user_phone.setText(!TextUtils.isEmpty(mParam.getMobile()) ? String.format("电话：%s", AppHelper.unifyPhone(mParam.getMobile(), false)) : "");
            tv_to_time.setText(String.format("账单日期：%s-%s",
                    AppHelper.stringW3cString(mParam.getPaytime_et(), AppHelper.POINT),
                    AppHelper.stringW3cString(mParam.getPaytime_lt(), AppHelper.POINT)));
            // Shows the last non-negative-status row's total_arrears, or div100("0") when no row
            // qualified.
            tv_total_arrears.setText(String.format("期末欠款：￥%s", MoneyUtils.div100(daYuZeroArrear)));

            // In the supplier branch, each of the four summary lines is visible only when its
            // order or document count is above zero. The discount and quick-collection lines are
            // always hidden. Visibility for sale and return uses order totals, while their text
            // shows quantity totals.
            if (mParam.getTran_entity_type() > 0) {
                tv_user_name.setText(String.format("供应商：%s", AppHelper.unifyKeHu(mParam.getAlias())));
                tv_sale_statist.setText(String.format("补货：%s ￥%s", AppHelper.unifyQty(toto_data.getPurchases_sale_num_total()), MoneyUtils.div100(toto_data.getPurchases_amount())));
                tv_return_statist.setText(String.format("退货：%s ￥%s", AppHelper.unifyQty(toto_data.getPurchases_return_num_total()), MoneyUtils.div100(toto_data.getPurchases_return_amount())));
                tv_collection_statist.setText(String.format("收款单：%s单 ￥%s", toto_data.getPurchases_payment_total(), MoneyUtils.div100(toto_data.getPurchases_payment_amount())));
                tv_payment_statist.setText(String.format("付款单：%s单 ￥%s", toto_data.getPurchases_collection_total(), MoneyUtils.div100(toto_data.getPurchases_collection_amount())));

                tv_sale_statist.setVisibility(toto_data.getPurchases_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_return_statist.setVisibility(toto_data.getPurchases_return_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_collection_statist.setVisibility(toto_data.getPurchases_payment_total() > 0 ? View.VISIBLE : View.GONE);
                tv_payment_statist.setVisibility(toto_data.getPurchases_collection_total() > 0 ? View.VISIBLE : View.GONE);
                tv_discount_statist.setVisibility(View.GONE);
                tv_quick_statist.setVisibility(View.GONE);
            } else {
                // In the customer branch, all six summary lines are filled, each shown only when
                // its count is positive. The return amount is printed with a literal "-" before
                // div100's result.
                tv_user_name.setText(String.format("客户：%s", AppHelper.unifyKeHu(mParam.getAlias())));
                tv_sale_statist.setText(String.format("销售：%s ￥%s", AppHelper.unifyQty(toto_data.getSale_num_total()), MoneyUtils.div100(toto_data.getSale_amount())));
                tv_return_statist.setText(String.format("退货：%s ￥-%s", AppHelper.unifyQty(toto_data.getReturn_num_total()), MoneyUtils.div100(toto_data.getReturn_amount())));
                tv_collection_statist.setText(String.format("收款单：%s单 ￥%s", toto_data.getCollection_total(), MoneyUtils.div100(toto_data.getCollection_amount())));
                tv_payment_statist.setText(String.format("付款单：%s单 ￥%s", toto_data.getPayment_total(), MoneyUtils.div100(toto_data.getPayment_amount())));
                tv_discount_statist.setText(String.format("减免单：%s单 ￥%s", toto_data.getRepayment_discount_total(), MoneyUtils.div100(toto_data.getRepayment_discount_amount())));
                tv_quick_statist.setText(String.format("快捷收款单：%s单 ￥%s", toto_data.getOnline_order_total(), MoneyUtils.div100(toto_data.getOnline_order_amount())));

                tv_sale_statist.setVisibility(toto_data.getSale_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_return_statist.setVisibility(toto_data.getReturn_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_collection_statist.setVisibility(toto_data.getCollection_total() > 0 ? View.VISIBLE : View.GONE);
                tv_payment_statist.setVisibility(toto_data.getPayment_total() > 0 ? View.VISIBLE : View.GONE);
                tv_discount_statist.setVisibility(toto_data.getRepayment_discount_total() > 0 ? View.VISIBLE : View.GONE);
                tv_quick_statist.setVisibility(toto_data.getOnline_order_total() > 0 ? View.VISIBLE : View.GONE);
            }

            // Entries follow a fixed order: Alipay, bank card, WeChat, cash, charge, online pay.
            // Only amounts that MoneyUtils.isNotZero accepts are kept, so the list holds zero to
            // six items and always fits the six slots.
            List<String> moneys = new ArrayList<>();
            if (MoneyUtils.isNotZero(toto_data.getAlipay())) {
                moneys.add(String.format("支付宝:￥%s", MoneyUtils.div100(toto_data.getAlipay())));
            }
            if (MoneyUtils.isNotZero(toto_data.getBank())) {
                moneys.add(String.format("银行卡:￥%s", MoneyUtils.div100(toto_data.getBank())));
            }
            if (MoneyUtils.isNotZero(toto_data.getWechat())) {
                moneys.add(String.format("微信:￥%s", MoneyUtils.div100(toto_data.getWechat())));
            }
            if (MoneyUtils.isNotZero(toto_data.getCash())) {
                moneys.add(String.format("现金:￥%s", MoneyUtils.div100(toto_data.getCash())));
            }
            if (MoneyUtils.isNotZero(toto_data.getCharge())) {
                moneys.add(String.format("欠款:￥%s", MoneyUtils.div100(toto_data.getCharge())));
            }
            if (MoneyUtils.isNotZero(toto_data.getOnline_pay_amount())) {
                moneys.add(String.format("在线支付:￥%s", MoneyUtils.div100(toto_data.getOnline_pay_amount())));
            }
            // Slot i receives the i-th kept entry, so entries pack upward without gaps. For
            // example, with only WeChat and cash nonzero, tv_money1 shows WeChat and tv_money2
            // shows cash. Unused slots keep whatever visibility the layout gives them.
            int[] tvs = new int[]{R.id.tv_money1, R.id.tv_money2, R.id.tv_money3, R.id.tv_money4, R.id.tv_money5, R.id.tv_money6};
            for (int i = 0; i < moneys.size(); i++) {
                TextView textView = (TextView) layout_finance_tail.findViewById(tvs[i]);
                textView.setVisibility(View.VISIBLE);
                textView.setText(moneys.get(i));
            }

            // The print time is taken when the Runnable runs, not when the method was called.
            tv_time2.setText(String.format("打印时间 : %s", TimeUtils.getNowString()));
            tv_preparedBy.setText(String.format("制单人 : %s", AppHelper.unifyOperator()));
            tv_version.setText(String.format("系统 : 示例应用%s", AppUtils.getAppVersionName()));
            tv_site.setText(String.format("档口地址 :  %s", defaultShop.getAddress()));
            tv_phone.setText(String.format("档口电话 : %s", defaultShop.getMobile()));

            //线上支付二维码
            List<ImageView> imageList = new ArrayList<>();
            List<TextView> textList = new ArrayList<>();
            // All three QR slots start hidden; only those given a code below become visible.
            ImageView iv_zhiFuBao = (ImageView) layout_finance_tail.findViewById(R.id.iv_zhiFuBaoPayment);
            TextView tv_zhiFuBao = (TextView) layout_finance_tail.findViewById(R.id.tv_zhiFuBaoPayment);
            iv_zhiFuBao.setVisibility(View.GONE);
            tv_zhiFuBao.setVisibility(View.GONE);

            ImageView iv_weiXinPayment = (ImageView) layout_finance_tail.findViewById(R.id.iv_weiXinPayment);
            TextView tv_weiXinPayment = (TextView) layout_finance_tail.findViewById(R.id.tv_weiXinPayment);
            iv_weiXinPayment.setVisibility(View.GONE);
            tv_weiXinPayment.setVisibility(View.GONE);

            ImageView iv_weiXin = (ImageView) layout_finance_tail.findViewById(R.id.iv_weiXin);
            TextView tv_weiXin = (TextView) layout_finance_tail.findViewById(R.id.tv_weiXin);
            iv_weiXin.setVisibility(View.GONE);
            tv_weiXin.setVisibility(View.GONE);

            // The order of these two lists maps code index 0, 1, 2 to the Alipay, WeChat-payment
            // and WeChat slots.
            imageList.add(iv_zhiFuBao);
            imageList.add(iv_weiXinPayment);
            imageList.add(iv_weiXin);

            textList.add(tv_zhiFuBao);
            textList.add(tv_weiXinPayment);
            textList.add(tv_weiXin);

            List<ShopCodeBean> code = defaultShop.getCode();
            // QR codes are drawn only when the shop's print flag equals 1 and it has at least one
            // code.
            if (code != null && code.size() > 0 && defaultShop.getPrint() == 1) {
                // A leading entry with id -1 is removed from the list getCode returned, so every
                // later index shifts down by one. If it was the only entry, the loop below does
                // not run.
                if (code.get(0).getId() == -1) {
                    code.remove(0);
                }
                // Code index i fills slot i directly. An entry with an empty link is skipped and
                // leaves its slot hidden rather than moving later codes up. From the fourth entry
                // on, a 100x100 bitmap is still created, but no slot shows it.
                for (int i = 0; i < code.size(); i++) {
                    ShopCodeBean codeBean = code.get(i);
                    String data = codeBean.getCode_link();
                    if (data == null || data.length() == 0) {
                        continue;
                    }
                    Bitmap bitmap = createQRCodeImageShare(data, 100, 100);
                    if (i < imageList.size()) {
                        ImageView imageView = imageList.get(i);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                    }
                    if (i < textList.size()) {
                        TextView textView = textList.get(i);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(codeBean.getTitle());
                    }
                }
            }

            //银行卡信息
            List<ShopBankBean> banks = defaultShop.getBank();
            // Bank lines appear only when print_bank equals 1 and the shop has at least one
            // account; otherwise the view is hidden.
            if (null != banks && banks.size() > 0 && defaultShop.getPrint_bank() == 1) {
                tv_redliningName.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < banks.size(); i++) {
                    ShopBankBean bankBean = banks.get(i);
                    // Each account becomes one line of the form "bank  : user   account", ending
                    // in a newline.
                    builder.append(String.format("%s  : %s   %s\n", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount()));
                }
                // Drops the final newline so the text does not end with an empty line; with a
                // non-empty bank list the builder is never empty here.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                // The StringBuilder is passed as a CharSequence, so its current contents become
                // the displayed text.
                tv_redliningName.setText(builder);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }

        });
    }
}

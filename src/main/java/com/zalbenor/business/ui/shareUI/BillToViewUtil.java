/*
 * Builds a shareable account statement between the default shop and one customer or supplier by
 * inflating a header, one row per transaction and a footer into a caller-supplied LinearLayout.
 * The summary totals and the shop are read on the calling thread, then all view work runs inside
 * one runOnUiThread block. The header's closing-debt line depends on a value accumulated while the
 * rows are built, so the header text is filled only after the loop. The footer lists the non-zero
 * payment channels, up to three QR codes made by the inherited createQRCodeImageShare, and the
 * shop's bank accounts when the shop's print flags allow them.
 */
package com.zalbenor.business.ui.shareUI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.shop.ShopBankBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopCodeBean;
import com.zalbenor.business.basic.params.TransactionParam;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.GTShare;
import com.zalbenor.business.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账单分享视图助手
 */
public class BillToViewUtil extends BasePrinter {
    /**
     * （货主账单） 对账单分享
     */
    public static void transactionToView(Activity activity, LinearLayout layout, TransactionParam mParam, TransactionListBean transactionBean) {
        // The summary totals feed only the header statistics and the footer payment breakdown.
        TransactionListBean.TotoDataBean mToto = transactionBean.getToto_data();
        GTShare.logt("外层信息:" + mToto);

        // The shop comes from the token store, not from mParam, so the title, address, phone, QR
        // codes and bank lines always describe the current default shop.
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        GTShare.logt("店铺信息:" + bean);

        // If the caller is already on the main thread Android runs this block at once; otherwise
        // it is queued, and callers cannot assume the layout is filled when this method returns.
        activity.runOnUiThread(() -> {
            View titleView = View.inflate(activity, R.layout.layout_share_finance_head, null);
            TextView tv_title = titleView.findViewById(R.id.tv_title);//账单标题
            TextView tv_user_name = titleView.findViewById(R.id.tv_user_name);//供应商/客户名称
            TextView tv_user_phone = titleView.findViewById(R.id.tv_user_phone);//电话
            TextView tv_to_time = titleView.findViewById(R.id.tv_to_time);//账单时间
            TextView tv_total_arrears = titleView.findViewById(R.id.tv_total_arrears);//期末欠款
            TextView tv_sale_statist = titleView.findViewById(R.id.tv_sale_statist);//销售统计/补货统计
            TextView tv_return_statist = titleView.findViewById(R.id.tv_return_statist);//退货统计
            TextView tv_payment_statist = titleView.findViewById(R.id.tv_payment_statist);//付款单统计
            TextView tv_collection_statist = titleView.findViewById(R.id.tv_collection_statist);//收款单统计

            TextView tv_head_2 = titleView.findViewById(R.id.tv_2);//采购量/拿退量
            // A positive tran_entity_type selects the supplier wording here and again in the
            // statistics branch below; zero or negative means customer.
            tv_head_2.setText(mParam.getTran_entity_type() > 0 ? "采购量" : "拿退量");

            // The order of addView calls fixes the visual order: header first, then each row as it
            // is built, then the footer.
            layout.addView(titleView);

            // Running closing debt for the header; it stays "0" when data is empty or every row is
            // voided, because voided rows never update it.
            String total_arrears = "0";
            for (TransactionListBean.TransactionBean info : transactionBean.getData()) {
                View centerView = View.inflate(activity, R.layout.layout_share_finance_center, null);
                TextView tv_1 = centerView.findViewById(R.id.tv_1);//账单日期
                TextView tv_2 = centerView.findViewById(R.id.tv_2);//进出数量
                TextView tv_3 = centerView.findViewById(R.id.tv_3);//单据类型/付款类型
                TextView tv_4 = centerView.findViewById(R.id.tv_4);//金额
                TextView tv_5 = centerView.findViewById(R.id.tv_5);//累计欠款
                layout.addView(centerView);

                // Voided rows (status -1) get the void label before their date but are still
                // listed.
                String time = String.format("%s%s", info.getStatus() == -1 ? "作废" : "", AppHelper.stringW3cString(info.getPaytime(), AppHelper.FORMAT5));
                String num;
                // Rows with both sale and return counts show both, using absolute values so the
                // signs come only from the format, e.g. sale 3 and return -2 give "+3/-2";
                // otherwise the voucher type picks a signed quantity, a receipt label, a payment
                // label or an empty string.
                if (Math.abs(info.getSale_order_num()) > 0 && Math.abs(info.getReturn_order_num()) > 0) {
                    num = String.format("+%s/-%s", Math.abs(info.getSale_order_num()), Math.abs(info.getReturn_order_num()));
                } else if (info.getVouchertype() == 1 || info.getVouchertype() == 5) {
                    num = String.format("+%s", info.getNum());
                } else if (info.getVouchertype() == 2 || info.getVouchertype() == 6) {
                    num = String.format("-%s", info.getNum());
                } else if (info.getVouchertype() == 3 || info.getVouchertype() == 9) {
                    num = "收款单";
                } else if (info.getVouchertype() == 4 || info.getVouchertype() == 7) {
                    num = "付款单";
                } else {
                    num = "";
                }
                // The sign depends only on the voucher type: types 2, 4, 5, 7 and 8 get "-", every
                // other type "+", followed by the amount through div100 and the short pay-type
                // text.
                String vt = String.format("%s%s%s", (info.getVouchertype() == 2 || info.getVouchertype() == 4 || info.getVouchertype() == 5 || info.getVouchertype() == 7 || info.getVouchertype() == 8) ? "-" : "+", MoneyUtils.div100(info.getAmount()), AppHelper.getPayTextFirst(info.getPaytype()));
                String total = "";
                // Minus signs are stripped only for the greater-than-zero test, so a negative
                // new_arrears or repayment still counts as present; new_arrears wins when both
                // qualify.
                String isDaYuZero1 = info.getNew_arrears().replace("-", "");
                String isDaYuZero2 = info.getRepayment().replace("-", "");
                if (MoneyUtils.isDaYuZero(isDaYuZero1)) {
                    total = String.valueOf(info.getNew_arrears());
                } else if (MoneyUtils.isDaYuZero(isDaYuZero2)) {
                    total = String.valueOf(info.getRepayment());
                }
                // A value that already starts with "-" keeps its own sign after div100; otherwise
                // type 7 gets "-" and all other types "+", e.g. repayment "300" on type 7 becomes
                // "-" followed by div100("300"). An empty total leaves the column blank.
                if (!StringUtils.isEmpty(total)) {
                    if (total.startsWith("-")) {
                        total = MoneyUtils.div100(total);
                    } else {
                        if (info.getVouchertype() == 7) {
                            total = String.format("-%s", MoneyUtils.div100(total));
                        } else {
                            total = String.format("+%s", MoneyUtils.div100(total));
                        }
                    }
                }
                tv_1.setText(time);
                tv_2.setText(num);
                tv_3.setText(vt);
                tv_4.setText(total);
                // This column shows the row's own total_arrears, voided rows included.
                tv_5.setText(MoneyUtils.div100(info.getTotal_arrears()));

                // Only rows with status >= 0 move the closing debt forward, so the header shows
                // the total_arrears of the last such row in list order.
                total_arrears = info.getStatus() < 0 ? total_arrears : info.getTotal_arrears();
            }

            View tailView = View.inflate(activity, R.layout.layout_share_finance_tail, null);
            TextView tv_time2 = tailView.findViewById(R.id.tv_time2);//打印时间
            TextView tv_preparedBy = tailView.findViewById(R.id.tv_preparedBy);//制单人
            TextView tv_redliningName = tailView.findViewById(R.id.tv_redliningName);//打印银行账户
            TextView tv_version = tailView.findViewById(R.id.tv_version);//系统版本
            TextView tv_phone = tailView.findViewById(R.id.tv_phone);//店铺电话
            TextView tv_site = tailView.findViewById(R.id.tv_site);//店铺地址


            // The footer is attached before its fields are filled; the header fields are also
            // filled only from here on, because the closing debt is known only after the row loop.
            layout.addView(tailView);

            /**货主名称*/
            tv_title.setText(String.format("%s", bean.getName()));
            /**客户/供应商电话*/
            tv_user_phone.setText(!TextUtils.isEmpty(mParam.getMobile()) ? String.format("电话：%s", AppHelper.unifyPhone(mParam.getMobile(), false)) : "");
            /**账单时间*/
            tv_to_time.setText(String.format("账单日期：%s-%s", AppHelper.stringW3cString(mParam.getPaytime_et(), AppHelper.POINT), AppHelper.stringW3cString(mParam.getPaytime_lt(), AppHelper.POINT)));
            /**期末欠款*/
            tv_total_arrears.setText(String.format("期末欠款：￥%s", MoneyUtils.div100(total_arrears)));
            /**切换供应商和客户统计*/
            if (mParam.getTran_entity_type() > 0) {//供应商
                // Supplier branch: the texts use the purchases_ totals, and each statistic line is
                // shown only when its matching count is positive.
                tv_user_name.setText(String.format("供应商：%s", AppHelper.unifyKeHu(mParam.getAlias())));
                tv_sale_statist.setText(String.format("补货：%s件 ￥%s", mToto.getPurchases_sale_num_total(), MoneyUtils.div100(mToto.getPurchases_amount())));
                tv_return_statist.setText(String.format("退货：%s件 ￥%s", mToto.getPurchases_return_num_total(), MoneyUtils.div100(mToto.getPurchases_return_amount())));
                tv_collection_statist.setText(String.format("收款单：%s单 ￥%s", mToto.getPurchases_payment_total(), MoneyUtils.div100(mToto.getPurchases_payment_amount())));
                tv_payment_statist.setText(String.format("付款单：%s单 ￥-%s", mToto.getPurchases_collection_total(), MoneyUtils.div100(mToto.getPurchases_collection_amount())));
                /**是否显示相应的类型*/
                tv_sale_statist.setVisibility(mToto.getPurchases_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_return_statist.setVisibility(mToto.getPurchases_return_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_collection_statist.setVisibility(mToto.getPurchases_payment_total() > 0 ? View.VISIBLE : View.GONE);
                tv_payment_statist.setVisibility(mToto.getPurchases_collection_total() > 0 ? View.VISIBLE : View.GONE);
            } else {//客户
                tv_user_name.setText(String.format("客户：%s", AppHelper.unifyKeHu(mParam.getAlias())));
                tv_sale_statist.setText(String.format("销售：%s件 ￥%s", mToto.getSale_num_total(), MoneyUtils.div100(mToto.getSale_amount())));
                tv_return_statist.setText(String.format("退货：%s件 ￥-%s", mToto.getReturn_num_total(), MoneyUtils.div100(mToto.getReturn_amount())));
                tv_collection_statist.setText(String.format("收款单：%s单 ￥%s", mToto.getCollection_total(), MoneyUtils.div100(mToto.getCollection_amount())));
                tv_payment_statist.setText(String.format("付款单：%s单 ￥-%s", mToto.getPayment_total(), MoneyUtils.div100(mToto.getPayment_amount())));
                /**是否显示相应的类型*/
                tv_sale_statist.setVisibility(mToto.getSale_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_return_statist.setVisibility(mToto.getReturn_order_total() > 0 ? View.VISIBLE : View.GONE);
                tv_collection_statist.setVisibility(mToto.getCollection_total() > 0 ? View.VISIBLE : View.GONE);
                tv_payment_statist.setVisibility(mToto.getPayment_total() > 0 ? View.VISIBLE : View.GONE);
            }

            // Only non-zero channels are collected, in a fixed order, so they fill the footer
            // slots from the first one with no gaps; slots past the list size keep their layout
            // visibility.
            List<String> strings = new ArrayList<>();
            if (MoneyUtils.isNotZero(mToto.getAlipay()))
                strings.add(String.format("支付宝:￥%s", MoneyUtils.div100(mToto.getAlipay())));
            if (MoneyUtils.isNotZero(mToto.getBank()))
                strings.add(String.format("银行卡:￥%s", MoneyUtils.div100(mToto.getBank())));
            if (MoneyUtils.isNotZero(mToto.getWechat()))
                strings.add(String.format("微信:￥%s", MoneyUtils.div100(mToto.getWechat())));
            if (MoneyUtils.isNotZero(mToto.getCash()))
                strings.add(String.format("现金:￥%s", MoneyUtils.div100(mToto.getCash())));
            if (MoneyUtils.isNotZero(mToto.getCharge()))
                strings.add(String.format("欠款:￥%s", MoneyUtils.div100(mToto.getCharge())));
            // The five channel checks yield at most five strings, matching the five slot ids, so
            // tvIds[i] stays in range.
            int[] tvIds = {R.id.tv_money1, R.id.tv_money2, R.id.tv_money3, R.id.tv_money4, R.id.tv_money5};
            TextView tv_money;
            for (int i = 0; i < strings.size(); i++) {
                tv_money = tailView.findViewById(tvIds[i]);
                tv_money.setVisibility(View.VISIBLE);
                tv_money.setText(strings.get(i));
            }
            tv_time2.setText(String.format("打印时间 : %s", TimeUtils.getNowString()));//打印时间
            tv_preparedBy.setText(String.format("制单人 : %s", AppHelper.unifyOperator()));//制单人

            /**系统版本*/
            tv_version.setText(String.format("系统 : 网货帮%s", AppUtils.getAppVersionName()));

            //店铺档口信息设置
            tv_site.setText(String.format("档口地址 :  %s", bean.getAddress()));//档口地址
            tv_phone.setText(String.format("档口电话 : %s", bean.getMobile()));//档口电话

            /**二维码设置*/
            List<ImageView> imageViewList = new ArrayList<>();
            List<TextView> textViewList = new ArrayList<>();

            ImageView iv_zhiFuBaoPayment = tailView.findViewById(R.id.iv_zhiFuBaoPayment);//支付宝二维码
            TextView tv_zhiFuBaoPayment = tailView.findViewById(R.id.tv_zhiFuBaoPayment);//支付宝二维码
            // All three QR slots start hidden, so a shop without codes, or with printing off,
            // shows none.
            iv_zhiFuBaoPayment.setVisibility(View.GONE);
            tv_zhiFuBaoPayment.setVisibility(View.GONE);

            ImageView iv_weiXinPayment = tailView.findViewById(R.id.iv_weiXinPayment);//微信收款二维码
            TextView tv_weiXinPayment = tailView.findViewById(R.id.tv_weiXinPayment);//微信收款二维码
            iv_weiXinPayment.setVisibility(View.GONE);
            tv_weiXinPayment.setVisibility(View.GONE);

            ImageView iv_weiXin = tailView.findViewById(R.id.iv_weiXin);//微信二维码
            TextView tv_weiXin = tailView.findViewById(R.id.tv_weiXin);//微信二维码
            iv_weiXin.setVisibility(View.GONE);
            tv_weiXin.setVisibility(View.GONE);

            // The order of these adds defines which slot each position of the code list maps to.
            imageViewList.add(iv_zhiFuBaoPayment);
            imageViewList.add(iv_weiXinPayment);
            imageViewList.add(iv_weiXin);

            textViewList.add(tv_zhiFuBaoPayment);
            textViewList.add(tv_weiXinPayment);
            textViewList.add(tv_weiXin);

            List<ShopCodeBean> codeList = bean.getCode();
            // Codes are shown only when the shop has at least one and its print flag equals 1.
            if (codeList != null && codeList.size() > 0 && bean.getPrint() == 1) {
                // A leading entry with id -1 is removed before mapping, so the first real code
                // lands in the first slot; the removal acts on the list returned by getCode.
                if (codeList.get(0).getId() == -1) {
                    codeList.remove(0);
                }
                for (int i = 0; i < codeList.size(); i++) {
                    ShopCodeBean mCodeBean = codeList.get(i);
                    String url = mCodeBean.getCode_link();
                    // A code with a null or empty link is skipped and its slot stays hidden; later
                    // codes keep their own index rather than shifting up.
                    if (url == null || url.length() == 0) continue;
                    Bitmap mBitmap = createQRCodeImageShare(url, 100, 100);
                    // Codes past the third have no slot, so their bitmap is created but not shown.
                    if (i < imageViewList.size()) {
                        ImageView imageView = imageViewList.get(i);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(mBitmap);
                    }

                    if (i < textViewList.size()) {
                        TextView textView = textViewList.get(i);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(mCodeBean.getTitle());
                    }
                }
            }

            //店铺银行配置设置
            List<ShopBankBean> bankBeanList = bean.getBank();
            // Bank lines appear only when the shop has accounts and print_bank equals 1; otherwise
            // the field is hidden.
            if (bankBeanList != null && bankBeanList.size() > 0 && bean.getPrint_bank() == 1) {
                tv_redliningName.setVisibility(View.VISIBLE);

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bankBeanList.size(); i++) {
                    ShopBankBean bankBean = bankBeanList.get(i);
                    builder.append(String.format("%s  : %s   %s\n", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount()));
                }
                // Drops the newline after the last account so the text ends without a blank line.
                if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
                tv_redliningName.setText(builder);
            } else {
                tv_redliningName.setVisibility(View.GONE);
            }

        });
    }


}

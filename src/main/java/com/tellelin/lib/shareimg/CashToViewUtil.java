/*
 * Builds a shareable receipt-or-payment slip by inflating one layout, filling it from a customer
 * repayment record or a supplier cash record, and appending it to a caller-supplied LinearLayout.
 * Both public methods do all view work inside Activity.runOnUiThread, so they may be called from
 * any thread, but the slip is added only when the UI thread runs the block. A type code picks the
 * direction: it sets the 收/付 wording and swaps which party fills the payer rows and which fills
 * the receiver rows. Money values pass through MoneyUtils.div100, and the footer carries the
 * current time and the app version.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.model.supplier.SupplierCashBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.R;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;

/**
 * Holds only static builders and keeps no instance or static state, so calls affect each other
 * only through the container they append to.
 */
public class CashToViewUtil extends IBasePrinter {

    /**
     * 收付款 to 分享 type： 4（付款）、其它（收款）
     */
    public static void customerToView(Activity context, LinearLayout ll_content, RepaymentBean repaymentBean, int type) {
        // The whole build is posted through runOnUiThread because inflating and adding views must
        // happen on the UI thread; when the caller is already on it the block runs at once,
        // otherwise this method returns before the slip exists.
        context.runOnUiThread(() -> {
            View item = View.inflate(context, R.layout.layout_share_receipt_and_payment, null);
            TextView tv_cash_title = item.findViewById(R.id.tv_cash_title);
            TextView tv_cash_time = item.findViewById(R.id.tv_cash_time);
            TextView tv_pay_name = item.findViewById(R.id.tv_pay_name);
            TextView tv_pay_phone = item.findViewById(R.id.tv_pay_phone);
            TextView tv_receipt_name = item.findViewById(R.id.tv_receipt_name);
            TextView tv_receipt_phone = item.findViewById(R.id.tv_receipt_phone);
            TextView tv_prev_price = item.findViewById(R.id.tv_prev_price);
            TextView tv_pay_title = item.findViewById(R.id.tv_pay_title);
            TextView tv_pay_price = item.findViewById(R.id.tv_pay_price);
            TextView tv_pay_method_title = item.findViewById(R.id.tv_pay_method_title);
            TextView tv_pay_method = item.findViewById(R.id.tv_pay_method);
            TextView tv_cash_note = item.findViewById(R.id.tv_cash_note);
            TextView tv_end_balance = item.findViewById(R.id.tv_end_balance);
            TextView tv_end_time = item.findViewById(R.id.tv_end_time);
            TextView tv_mak_people = item.findViewById(R.id.tv_mak_people);
            TextView tv_end_version = item.findViewById(R.id.tv_end_version);
            // The slip is attached before any text is set; every setText below runs in the same
            // UI-thread block, so no half-filled slip is drawn between steps.
            ll_content.addView(item);
            // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG rather than
            // adding to it, so these ten value fields render with only the underline flag set.
            tv_pay_name.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_pay_phone.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_receipt_name.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_receipt_phone.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_prev_price.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_pay_price.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_pay_method.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_cash_note.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_end_balance.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_mak_people.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            // Example: type 4 gives "付", so the labels read "付款金额：" and "付款方式："; any other value,
            // including 0 or a negative number, keeps "收".
            String str = "收";
            if (type == 4) {
                str = "付";
            }
            tv_pay_title.setText(String.format("%s款金额：", str));
            tv_pay_method_title.setText(String.format("%s款方式：", str));

            // With a null record only the two labels above and the version footer are set; every
            // other field keeps the text the layout was inflated with.
            if (repaymentBean != null) {
                // Example: shop name "A" with type 4 gives the title "A(付款单)" and a date line of
                // "付款日期：" followed by the order time.
                tv_cash_title.setText(String.format("%s(%s款单)", repaymentBean.getShop_name(), str));
                tv_cash_time.setText(String.format("%s款日期：%s", str, repaymentBean.getOrder_time()));
                // For type 4 the shop is the payer and the customer the receiver; for any other
                // type the roles swap, so the name and phone rows below mirror each other.
                tv_pay_name.setText(type == 4
                        ? repaymentBean.getShop_name()
                        : repaymentBean.getCustomer_name());
                tv_pay_phone.setText(type == 4
                        ? repaymentBean.getShop_phone()
                        : repaymentBean.getCustomer_phone());
                tv_receipt_name.setText(type == 4
                        ? repaymentBean.getCustomer_name()
                        : repaymentBean.getShop_name());
                tv_receipt_phone.setText(type == 4
                        ? repaymentBean.getCustomer_phone()
                        : repaymentBean.getShop_phone());

                // The previous balance, the amount and the ending balance are each formatted by
                // MoneyUtils.div100 from the record's stored values, and the pay-method text comes
                // from AppHelper.getPayText3.
                tv_prev_price.setText(MoneyUtils.div100(repaymentBean.getPre_arrears()));
                tv_pay_price.setText(MoneyUtils.div100(repaymentBean.getAmount()));
                tv_pay_method.setText(AppHelper.getPayText3(repaymentBean.getPaytype()));
                tv_cash_note.setText(repaymentBean.getRemark());
                tv_end_balance.setText(MoneyUtils.div100(repaymentBean.getTotal_arrears()));
                // The footer date is the share time taken now, not the order time shown in the
                // header.
                tv_end_time.setText(String.format("分享日期：%s", TimeUtils.getNowString()));
                tv_mak_people.setText(repaymentBean.getOperatorname());

                // Pay type 10 overrides the title to "(减免单)" and the amount label to "应收账款调整金额：";
                // this must stay after the general fill above, or those lines would overwrite it.
                // The pay-method label set earlier is left as it is.
                if (repaymentBean.getPaytype() == 10) {
                    tv_cash_title.setText(String.format("%s(减免单)", repaymentBean.getShop_name()));
                    tv_pay_title.setText("应收账款调整金额：");
                }
            }
            // Set outside the null check, so the version footer appears even when no record was
            // given.
            tv_end_version.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));
        });
    }

    /**
     * 收付款 to 分享 type： 1（付款）、其它（收款）
     */
    public static void supplierToView(Activity context, LinearLayout ll_content, SupplierCashBean repaymentBean, int type) {
        // Uses the same UI-thread posting and layout as customerToView; the differences are the
        // direction code (1 here), party data read from a nested supplier object, balances read
        // from a nested transaction object, and no pay type 10 branch.
        context.runOnUiThread(() -> {
            View item = View.inflate(context, R.layout.layout_share_receipt_and_payment, null);
            TextView tv_cash_title = item.findViewById(R.id.tv_cash_title);
            TextView tv_cash_time = item.findViewById(R.id.tv_cash_time);
            TextView tv_pay_name = item.findViewById(R.id.tv_pay_name);
            TextView tv_pay_phone = item.findViewById(R.id.tv_pay_phone);
            TextView tv_receipt_name = item.findViewById(R.id.tv_receipt_name);
            TextView tv_receipt_phone = item.findViewById(R.id.tv_receipt_phone);
            TextView tv_prev_price = item.findViewById(R.id.tv_prev_price);
            TextView tv_pay_title = item.findViewById(R.id.tv_pay_title);
            TextView tv_pay_price = item.findViewById(R.id.tv_pay_price);
            TextView tv_pay_method_title = item.findViewById(R.id.tv_pay_method_title);
            TextView tv_pay_method = item.findViewById(R.id.tv_pay_method);
            TextView tv_cash_note = item.findViewById(R.id.tv_cash_note);
            TextView tv_end_balance = item.findViewById(R.id.tv_end_balance);
            TextView tv_end_time = item.findViewById(R.id.tv_end_time);
            TextView tv_mak_people = item.findViewById(R.id.tv_mak_people);
            TextView tv_end_version = item.findViewById(R.id.tv_end_version);

            ll_content.addView(item);
            tv_pay_name.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_pay_phone.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_receipt_name.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_receipt_phone.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_prev_price.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_pay_price.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_pay_method.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_cash_note.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            tv_end_balance.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_mak_people.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
            String str = "收";
            if (type == 1) {
                str = "付";
            }
            tv_pay_title.setText(String.format("%s款金额：", str));
            tv_pay_method_title.setText(String.format("%s款方式：", str));

            if (repaymentBean != null) {
                tv_cash_title.setText(String.format("%s(%s款单)", repaymentBean.getShop_name(), str));
                tv_cash_time.setText(String.format("%s款日期：%s", str, repaymentBean.getOrder_time()));
                // For type 1 the shop pays the supplier; otherwise the supplier is shown as payer
                // and the shop as receiver. getSupplier() is dereferenced in both branches of each
                // row, so a non-null record must carry a supplier object.
                tv_pay_name.setText(type == 1
                        ? repaymentBean.getShop_name()
                        : repaymentBean.getSupplier().getName());
                tv_pay_phone.setText(type == 1
                        ? repaymentBean.getShop_phone()
                        : repaymentBean.getSupplier().getMobile());
                tv_receipt_name.setText(type == 1
                        ? repaymentBean.getSupplier().getName()
                        : repaymentBean.getShop_name());
                tv_receipt_phone.setText(type == 1
                        ? repaymentBean.getSupplier().getMobile()
                        : repaymentBean.getShop_phone());

                // Both balances come from getTransaction(), which is dereferenced directly and so
                // must be present whenever the record is; the paid amount itself is read from the
                // top-level record.
                tv_prev_price.setText(MoneyUtils.div100(repaymentBean.getTransaction().getPre_arrears()));
                tv_pay_price.setText(MoneyUtils.div100(repaymentBean.getAmount()));
                tv_pay_method.setText(AppHelper.getPayText3(repaymentBean.getPaytype()));
                tv_cash_note.setText(repaymentBean.getRemark());
                tv_end_balance.setText(MoneyUtils.div100(repaymentBean.getTransaction().getTotal_arrears()));
                tv_end_time.setText(String.format("分享日期：%s", TimeUtils.getNowString()));
                tv_mak_people.setText(repaymentBean.getOperatorname());
            }
            tv_end_version.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));
        });
    }
}

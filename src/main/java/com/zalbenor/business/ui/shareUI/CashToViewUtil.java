/*
 * Renders a receipt or payment voucher for sharing, built either from a customer repayment or from
 * a supplier cash record, into a caller-supplied LinearLayout. Both methods inflate the same
 * layout, underline the value fields, and use the flag both to pick the "付" or "收" wording and to
 * decide which party is the payer and which the receiver. All view work is posted with
 * runOnUiThread, and a long press on the hsv_cash_view area saves a bitmap of that view through
 * AppHelper.saveImage. When the bean is null, the two field titles and the version line are still
 * set while the data fields keep their layout defaults.
 */
package com.zalbenor.business.ui.shareUI;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.finance.RepaymentBean;
import com.zalbenor.business.basic.model.supplier.SupplierCashBean;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class CashToViewUtil extends BasePrinter {

    /**
     * 客户收/付款分享
     *
     * @param flag 4付款单，其他为收款单
     */
    public static void customerToView(Activity activity, LinearLayout layout, RepaymentBean mRRBean, int flag) {
        // If the caller is off the main thread this block is queued, so the voucher view exists
        // only after it runs, not when this method returns.
        activity.runOnUiThread(() -> {
            //渲染 还款 打印部分 UI
            View rootView = View.inflate(activity, R.layout.layout_receipt_and_payment, null);
            //初始化渲染 UI 组件
            TextView tv_cash_title = rootView.findViewById(R.id.tv_cash_title);//标题
            TextView tv_cash_time = rootView.findViewById(R.id.tv_cash_time);//还款日期
            TextView tv_pay_name = rootView.findViewById(R.id.tv_pay_name);//付款方
            TextView tv_pay_phone = rootView.findViewById(R.id.tv_pay_phone);//付款方电话
            TextView tv_receipt_name = rootView.findViewById(R.id.tv_receipt_name);//收款方
            TextView tv_receipt_phone = rootView.findViewById(R.id.tv_receipt_phone);//收款方电话
            TextView tv_prev_price = rootView.findViewById(R.id.tv_prev_price);//以前欠款
            TextView tv_pay_title = rootView.findViewById(R.id.tv_pay_title);//还款字段X款金额
            TextView tv_pay_price = rootView.findViewById(R.id.tv_pay_price);//还款金额
            TextView tv_pay_method_title = rootView.findViewById(R.id.tv_pay_method_title);//还款方式X款方式
            TextView tv_pay_method = rootView.findViewById(R.id.tv_pay_method);//还款方式
            TextView tv_cash_note = rootView.findViewById(R.id.tv_cash_note);//还款备注X款备注
            TextView tv_end_balance = rootView.findViewById(R.id.tv_end_balance);//期末欠款
            TextView tv_end_time = rootView.findViewById(R.id.tv_end_time);//打印日期
            TextView tv_mak_people = rootView.findViewById(R.id.tv_mak_people);//制单人
            TextView tv_end_version = rootView.findViewById(R.id.tv_end_version);//系统版本
            // The root view is attached before it is filled; the texts set afterwards still update
            // what is displayed.
            layout.addView(rootView);
            final View fl = rootView.findViewById(R.id.hsv_cash_view);
            // Returning false leaves the long click unconsumed, so other long-click handling can
            // still run; the bitmap is taken from the pressed view at the moment of the press.
            fl.setOnLongClickListener((v) -> {
                AppHelper.saveImage(activity, ImageUtils.view2Bitmap(v));
                return false;
            });

            // setFlags replaces the paint's whole flag set with just the underline flag rather
            // than adding to it; only these ten value fields are underlined, not the titles, dates
            // or version.
            tv_pay_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pay_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_receipt_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_receipt_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_prev_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pay_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pay_method.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_cash_note.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_end_balance.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_mak_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Only flag 4 means a payment here; any other value renders as a receipt.
            String flagValue = flag == 4 ? "付" : "收";
            tv_pay_title.setText(String.format("%s款金额：", flagValue));
            tv_pay_method_title.setText(String.format("%s款方式：", flagValue));
            if (mRRBean != null) {
                tv_cash_title.setText(String.format("%s(%s款单)", mRRBean.getShop_name(), flagValue));//标题
                tv_cash_time.setText(String.format("%s款日期：%s", flagValue, mRRBean.getOrder_time()));//还款日期
                // For a payment the shop is the payer and the customer the receiver; for a receipt
                // the two swap, e.g. flag 4 puts shop_name on the payer line.
                tv_pay_name.setText(flag == 4 ? mRRBean.getShop_name() : mRRBean.getCustomer_name());//付款方
                tv_pay_phone.setText(flag == 4 ? mRRBean.getShop_phone() : mRRBean.getCustomer_phone());//付款方电话
                tv_receipt_name.setText(flag == 4 ? mRRBean.getCustomer_name() : mRRBean.getShop_name());//收款方
                tv_receipt_phone.setText(flag == 4 ? mRRBean.getCustomer_phone() : mRRBean.getShop_phone());//收款方电话
                // Money values go through MoneyUtils.div100, the pay type is turned into text by
                // AppHelper.getPayText3, and the remark is shown as it is.
                tv_prev_price.setText(MoneyUtils.div100(mRRBean.getPre_arrears()));//以前欠款
                tv_pay_price.setText(MoneyUtils.div100(mRRBean.getAmount()));//还款金额
                tv_pay_method.setText(AppHelper.getPayText3(mRRBean.getPaytype()));//支付方式
                tv_cash_note.setText(mRRBean.getRemark());//还款备注
                tv_end_balance.setText(MoneyUtils.div100(mRRBean.getTotal_arrears()));//期末欠款
                // The shared date is the current time at render, not the order time shown above.
                tv_end_time.setText(String.format("分享日期：%s", TimeUtils.getNowString()));//打印日期
                tv_mak_people.setText(mRRBean.getOperatorname());//制单人
            }
            // Set outside the null check so the version line appears even without a bean.
            tv_end_version.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));//系统版本

        });
    }

    /**
     * 供应商分享
     *
     * @param flag 1付款单，其他为收款单
     */
    public static void supplierToView(Activity activity, LinearLayout layout, SupplierCashBean supplierCashBean, int flag) {
        // Follows the same steps as customerToView, but the payment flag value is 1 instead of 4,
        // and party and arrears data come from nested supplier and transaction objects.
        activity.runOnUiThread(() -> {
            //渲染 还款 打印部分 UI
            View rootView = View.inflate(activity, R.layout.layout_receipt_and_payment, null);
            //初始化渲染 UI 组件
            TextView tv_cash_title = rootView.findViewById(R.id.tv_cash_title);//标题
            TextView tv_cash_time = rootView.findViewById(R.id.tv_cash_time);//还款日期
            TextView tv_pay_name = rootView.findViewById(R.id.tv_pay_name);//付款方
            TextView tv_pay_phone = rootView.findViewById(R.id.tv_pay_phone);//付款方电话
            TextView tv_receipt_name = rootView.findViewById(R.id.tv_receipt_name);//收款方
            TextView tv_receipt_phone = rootView.findViewById(R.id.tv_receipt_phone);//收款方电话
            TextView tv_prev_price = rootView.findViewById(R.id.tv_prev_price);//以前欠款
            TextView tv_pay_title = rootView.findViewById(R.id.tv_pay_title);//还款字段X款金额
            TextView tv_pay_price = rootView.findViewById(R.id.tv_pay_price);//还款金额
            TextView tv_pay_method_title = rootView.findViewById(R.id.tv_pay_method_title);//还款方式X款方式
            TextView tv_pay_method = rootView.findViewById(R.id.tv_pay_method);//还款方式
            TextView tv_cash_note = rootView.findViewById(R.id.tv_cash_note);//还款备注X款备注
            TextView tv_end_balance = rootView.findViewById(R.id.tv_end_balance);//期末欠款
            TextView tv_end_time = rootView.findViewById(R.id.tv_end_time);//打印日期
            TextView tv_mak_people = rootView.findViewById(R.id.tv_mak_people);//制单人
            TextView tv_end_version = rootView.findViewById(R.id.tv_end_version);//系统版本
            layout.addView(rootView);
            final View fl = rootView.findViewById(R.id.hsv_cash_view);
            fl.setOnLongClickListener((v) -> {
                AppHelper.saveImage(activity, ImageUtils.view2Bitmap(v));
                return false;
            });

            tv_pay_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pay_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_receipt_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_receipt_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_prev_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pay_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pay_method.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_cash_note.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_end_balance.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_mak_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Only flag 1 means a payment for suppliers; any other value renders as a receipt.
            String flagValue = flag == 1 ? "付" : "收";
            tv_pay_title.setText(String.format("%s款金额：", flagValue));
            tv_pay_method_title.setText(String.format("%s款方式：", flagValue));
            if (supplierCashBean != null) {
                tv_cash_title.setText(String.format("%s(%s款单)", supplierCashBean.getShop_name(), flagValue));//标题
                tv_cash_time.setText(String.format("%s款日期：%s", flagValue, supplierCashBean.getOrder_time()));//还款日期
                // The counterparty's name and phone come from getSupplier(); for a payment the
                // shop pays and the supplier receives, and for a receipt they swap.
                tv_pay_name.setText(flag == 1 ? supplierCashBean.getShop_name() : supplierCashBean.getSupplier().getName());//付款方
                tv_pay_phone.setText(flag == 1 ? supplierCashBean.getShop_phone() : supplierCashBean.getSupplier().getMobile());//付款方电话
                tv_receipt_name.setText(flag == 1 ? supplierCashBean.getSupplier().getName() : supplierCashBean.getShop_name());//收款方
                tv_receipt_phone.setText(flag == 1 ? supplierCashBean.getSupplier().getMobile() : supplierCashBean.getShop_phone());//收款方电话
                // Previous and closing arrears come from getTransaction(), while amount, pay type,
                // remark and operator come from the cash bean itself.
                tv_prev_price.setText(MoneyUtils.div100(supplierCashBean.getTransaction().getPre_arrears()));//以前欠款
                tv_pay_price.setText(MoneyUtils.div100(supplierCashBean.getAmount()));//还款金额
                tv_pay_method.setText(AppHelper.getPayText3(supplierCashBean.getPaytype()));//支付方式
                tv_cash_note.setText(supplierCashBean.getRemark());//还款备注
                tv_end_balance.setText(MoneyUtils.div100(supplierCashBean.getTransaction().getTotal_arrears()));//期末欠款
                tv_end_time.setText(String.format("分享日期：%s", TimeUtils.getNowString()));//打印日期
                tv_mak_people.setText(supplierCashBean.getOperatorname());//制单人
            }
            tv_end_version.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));//系统版本

        });
    }


}

/*
 * Row model for one entry in a supplier's transaction list. The two-argument constructor turns a
 * TransactionBean into a signed and sometimes greyed amount, a type label and an operator-and-time
 * line, each set once. The layout binds currentImage to show the pay-type icon, and click to post
 * a GoTransactionEvent that carries the bean. The one-argument constructor leaves bean null, and
 * both commands then do nothing.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.supplierUI.SupplierEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.TransactionListBean;
import com.zalbenor.data.util.DataHelper;

import org.greenrobot.eventbus.EventBus;

public class ItemCashViewModel extends LoadMoreViewModel {

    public ObservableField<String> typeName = new ObservableField<>();
    public ObservableField<String> opNameAndTime = new ObservableField<>();
    /**
     * Spannable so that credit entries can carry a grey colour span over the whole text.
     */
    public ObservableField<SpannableStringBuilder> amount = new ObservableField<>();

    /**
     * Runs when the ImageView is bound; AppHelper.getPayImage picks the icon resource from the pay
     * type.
     */
    public BindingCommand<ImageView> currentImage = new BindingCommand<>(view -> {
        if (this.bean != null) view.setImageResource(AppHelper.getPayImage(this.bean.getPaytype()));
    });
    public BindingCommand<View> click = new BindingCommand<>(() -> {
        if (this.bean != null) EventBus.getDefault().post(new SupplierEvent.GoTransactionEvent(this.bean));
    });

    public TransactionListBean.TransactionBean bean;

    public ItemCashViewModel(Context context) {
        super(context);
    }

    public ItemCashViewModel(Context context, TransactionListBean.TransactionBean bean) {
        super(context);
        this.bean = bean;
        // Voucher types 1, 3, 6 and 9 get a '+' prefix, and types 2, 4, 5, 7 and 8 get a '-'
        // prefix. Any other type leaves amount unset. For example, type 2 with pay type 4 yields
        // '-' followed by the formPrice result, coloured grey.
        if (bean.getVouchertype() == 1) {//销售收款
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("+%s", AppHelper.formPrice(bean.getAmount())));
            // Pay type 4 is the only case that greys the amount, and only for voucher types 1 and
            // 2. The span covers the whole text and, being inclusive at its end, would also colour
            // any text appended later.
            if (bean.getPaytype() == 4) {
                typeName.set("销售欠款");
                sp.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2)), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置颜色
            } else {
                typeName.set("销售收入");
            }
            amount.set(sp);
        } else if (bean.getVouchertype() == 2) {
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("-%s", AppHelper.formPrice(bean.getAmount())));
            if (bean.getPaytype() == 4) {
                typeName.set("退货欠款");
                sp.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2)), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置颜色
            } else {
                typeName.set("退货支出");
            }
            amount.set(sp);
        } else if (bean.getVouchertype() == 3) {//欠款收入
            typeName.set("欠款收入");
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("+%s", AppHelper.formPrice(bean.getAmount())));
            amount.set(sp);
        } else if (bean.getVouchertype() == 4) {//还款支出
            typeName.set("还款支出");
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("-%s", AppHelper.formPrice(bean.getAmount())));
            amount.set(sp);
        } else if (bean.getVouchertype() == 5) {//5：采购补货
            typeName.set("采购补货支出");
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("-%s", AppHelper.formPrice(bean.getAmount())));
            amount.set(sp);
        } else if (bean.getVouchertype() == 6) {//采购退货
            typeName.set("采购退货收入");
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("+%s", AppHelper.formPrice(bean.getAmount())));
            amount.set(sp);
        } else if (bean.getVouchertype() == 7) {
            typeName.set("还款支出");
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("-%s", AppHelper.formPrice(bean.getAmount())));
            amount.set(sp);
        } else if (bean.getVouchertype() == 8) {//8：预付款支出
            typeName.set("预付款支出");
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("-%s", AppHelper.formPrice(bean.getAmount())));
            amount.set(sp);
        } else if (bean.getVouchertype() == 9) {//收款收入
            typeName.set("收款收入");
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("+%s", AppHelper.formPrice(bean.getAmount())));
            amount.set(sp);
        }
        // The creation time is reformatted by DataHelper.stringW3cString before it is joined with
        // the operator name.
        String created_at = DataHelper.stringW3cString(bean.getCreated_at());
        opNameAndTime.set(String.format("操作员：%s  %s", bean.getOperatorname(), created_at));
        // This replaces the label chosen by the branches above, so the shown type name always
        // comes from the bean's vouchertype_name. The branches only decide the amount text and its
        // colour.
        typeName.set(bean.getVouchertype_name()); //使用后端返回名称
    }
}

/*
 * Backs one row of the cash transaction list, turning a TransactionBean into a label, signed
 * amount, operator-and-time line, id and piece count when it is constructed. The one-argument
 * constructor leaves bean null; CashDetailViewModel uses it to build its load-more footer, so both
 * binding commands check bean first. Clicks on voucher types 1 and 2 open the order detail screen
 * directly. Types 3 and 4 are passed to CashDetailViewModel through a CashItemEvent on the default
 * EventBus.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.orderDetailUI.OrderNewDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.GT;
import com.zalbenor.data.model.TransactionListBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CashItemViewModel extends LoadMoreViewModel {

    public ObservableField<String> typeName = new ObservableField<>();
    public ObservableField<String> ocId = new ObservableField<>();
    public ObservableField<String> opNameAndTime = new ObservableField<>();
    /**
     * Spannable so the amount can be coloured, as pay type 4 rows are below.
     */
    public ObservableField<SpannableStringBuilder> amount = new ObservableField<>();
    public ObservableField<String> saleNum = new ObservableField<>();

    public CashItemViewModel(Context application) {
        super(application);
    }

    public TransactionListBean.TransactionBean bean;

    /**
     * Called by the binding with the row's ImageView; pay types 1 to 5 each pick a drawable, and
     * any other value leaves the image untouched.
     */
    public BindingCommand<ImageView> currentImage = new BindingCommand<>(view -> {
        if (bean != null) {
            if (bean.getPaytype() == 1) {
                view.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.weixin));
            } else if (bean.getPaytype() == 2) {
                view.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.zhifubao));
            } else if (bean.getPaytype() == 3) {
                view.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.xianjin));
            }else if(bean.getPaytype()==4) {
                view.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.qian));
            }else if(bean.getPaytype()==5) {
                view.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28));
            }
        }
    });

    /**
     * Rows without a bean, such as the footer, ignore clicks.
     */
    public BindingCommand click = new BindingCommand(() -> {
        if (bean != null) {
            if (bean.getVouchertype() == 1) {
                //1销售收入 2退货支出 3欠款收入(还现金数据) 4还款支出(退款数据)
                GT.logt("单击1号");
                Bundle bundle = new Bundle();
                // mode is 2 when the status is 0 and -1 otherwise, and the order is identified by
                // its merge order sn.
                bundle.putInt("mode", bean.getStatus() == 0 ? 2 : -1);
                bundle.putString("orderSn", bean.getMerge_order_sn());
                startActivity(OrderNewDetailActivity.class, bundle);
            } else if (bean.getVouchertype() == 2) {
                GT.logt("单击2号");
                Bundle bundle = new Bundle();
                bundle.putInt("mode", bean.getStatus() == 0 ? 2 : -1);
                bundle.putString("orderSn", bean.getMerge_order_sn());
                startActivity(OrderNewDetailActivity.class, bundle);
            } else if (bean.getVouchertype() == 3 || bean.getVouchertype() == 4) {
                GT.logt("单击3号");
                //跳转到 账户现金详情
                String orderMessage = String.valueOf(bean.getPre_arrears()) + "," + String.valueOf(bean.getTotal_arrears());
                GT.SPUtils.getEditor().putString("arrears", orderMessage).commit();
                EventBus.getDefault().post(new CashItemEvent(this));
            }

        }
    });

    public CashItemViewModel(Context application, TransactionListBean.TransactionBean bean) {
        super(application);
        this.bean = bean;
        // Voucher types 1 and 3 get a plus sign and types 2 and 4 a minus sign. Pay type 4 on a
        // sale or return gets its own label and greys the whole amount. Any other voucher type
        // leaves typeName and amount unset.
        if (bean.getVouchertype() == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("+%s", AppHelper.formPrice2(bean.getAmount())));
            if (bean.getPaytype() == 4) {
                typeName.set("销售欠款");
                ForegroundColorSpan darkSpan = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2));
                builder.setSpan(darkSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                typeName.set("销售收入");
            }
            amount.set(builder);
        } else if (bean.getVouchertype() == 2) {
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("-%s", AppHelper.formPrice2(bean.getAmount())));
            if (bean.getPaytype() == 4) {
                typeName.set("退货欠款");
                ForegroundColorSpan darkSpan = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_gray_2));
                builder.setSpan(darkSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                typeName.set("退货支出");
            }
            amount.set(builder);
        } else if (bean.getVouchertype() == 3) {
            typeName.set("欠款收入");
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("+%s", AppHelper.formPrice2(bean.getAmount())));
            amount.set(builder);
        } else if (bean.getVouchertype() == 4) {
            typeName.set("还款支出");
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("-%s", AppHelper.formPrice2(bean.getAmount())));
            amount.set(builder);
        }

        // created_at is parsed by AppHelper.formTimeDate and printed again as yyyy-MM-dd HH:mm:ss
        // with the China locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        opNameAndTime.set(String.format("操作员：%s  %s", bean.getOperatorname(), sdf.format(AppHelper.formTimeDate(bean.getCreated_at()))));
        // The oc_id is shown wrapped in parentheses.
        ocId.set(String.format("(%s)", bean.getOc_id()));
        saleNum.set(String.format("件数：%s", bean.getNum()));
    }
}

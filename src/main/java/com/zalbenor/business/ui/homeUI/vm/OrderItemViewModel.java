/*
 * Prepares display values for one order row from an order bean and exposes two commands to its
 * layout. The bean constructor derives the type label, unread tip flag, formatted order time,
 * order number, buyer, item number text and a gray-colored amount. The no-bean constructor leaves
 * those at their initial values. The click command opens the order detail screen with the bean's
 * status, type and number, and the text-view command places a payment icon beside the view's text.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.content.Context;
import androidx.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.orderUI.OrderDetailActivity;
import com.zalbenor.business.util.AppUtils;
import com.zalbenor.data.model.OrderListBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderItemViewModel extends LoadMoreViewModel {

    public OrderListBean.OrderBean bean;

    /**
     * True only for order type 0; set in the bean constructor.
     */
    public boolean orderType = false;

    /**
     * Observable so the tip can change after binding; it starts true when the bean's read flag is
     * 0.
     */
    public ObservableBoolean showTip = new ObservableBoolean(false);

    //新订单 销售单 退货单
    public String newOrder = "新订单";
    //下单时间
    public String orderTime = "";
    //订单编号
    public String orderSn = "";
    //客户
    public String customer = "";
    //货号
    public String itemNos = "";
    //订单金额
    public SpannableStringBuilder orderAmount;


    public OrderItemViewModel(Context context, OrderListBean.OrderBean bean) {
        super(context);
        this.bean = bean;
        if (this.bean != null) {
            // Types 0 and 1 replace the default label; any other type keeps the initial label.
            if (this.bean.getOrder_type() == 0) {
                newOrder = "销售单";
            } else if (this.bean.getOrder_type() == 1) {
                newOrder = "退货单";
            }


            this.showTip.set(this.bean.getIs_read() == 0);
            this.orderType = bean.getOrder_type() == 0;

            // An empty order time leaves orderTime as the empty string and skips parsing.
            if (!StringUtils.isEmpty(bean.getOrder_time())) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                orderTime = format.format(AppUtils.formTime2(bean.getOrder_time()));
            }
            this.orderSn = bean.getOrder_sn();
            this.customer = bean.getBuyer_user();
            // A null item number formats as the text null after the prefix.
            this.itemNos = String.format("货号：%s", bean.getItem_no());
            this.orderAmount = AppUtils.getPrice(AppUtils.formPrice(bean.getAmount(), false),
                    bean.getPayment_type() == 0 ? "订单金额：￥" : "￥", null, 12, true);
            // Gray runs from offset 5 to the end for payment type 0 and over the whole text
            // otherwise; for example, payment type 3 colors from 0 to length.
            this.orderAmount.setSpan(new ForegroundColorSpan(AppConfig.get_resource()
                            .getColor(R.color.text_gray_3)),
                    bean.getPayment_type() == 0 ? 5 : 0, orderAmount.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Leaves bean null, so both commands do nothing and orderAmount stays null.
     */
    public OrderItemViewModel(Context context) {
        super(context);
    }

    /**
     * Field initializers run before either constructor body, but the lambda reads bean only when
     * clicked, so it sees the value the constructor set.
     */
    public BindingCommand clickCommand = new BindingCommand<>(() -> {

        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("mode", bean.getStatus());
            bundle.putInt("orderType", bean.getOrder_type());
            bundle.putString("orderSn", bean.getOrder_sn());
            startActivity(OrderDetailActivity.class, bundle);
        }
    });

    public BindingCommand<TextView> currentTextView = new BindingCommand<>((TextView view) -> {

        if (bean != null) {
            Drawable drawable = null;
            // Types 1 to 4 each map to an icon; any other type leaves drawable null and clears an
            // existing icon.
            switch (bean.getPayment_type()) {
                case 1:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.weixin);
                    break;
                case 2:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.zhifubao);
                    break;
                case 3:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.xianjin);
                    break;
                case 4:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.qian);
                    break;
            }
            if (drawable != null) {
                // setCompoundDrawables draws at the drawable's own bounds, so this 30 by 30 pixel
                // box is what makes the icon appear.
                drawable.setBounds(0, 0, 30, 30);
                view.setCompoundDrawables(drawable, null, null, null);
                view.setCompoundDrawablePadding(6);
            } else {
                view.setCompoundDrawables(null, null, null, null);
            }
        }
    });
}

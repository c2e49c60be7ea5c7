/*
 * Row model for one goods entry in a statistics ranking. The constructor preformats the rank, item
 * number, taken and returned counts and return rate as display strings, and showPhoto opens the
 * goods picture.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.model.StatisticListBean;

public class ItemGoodViewModel extends LoadMoreViewModel {

    /**
     * These stay empty strings when the one-argument constructor is used.
     */
    public String position = "";
    public String itemNo = "";
    public String get = "";
    public String refund = "";
    public String refundRate = "";
    public StatisticListBean.GoodsStatisticBean bean;

    /**
     * Does nothing when the picture URL is empty.
     */
    public BindingCommand showPhoto = new BindingCommand(() -> {
        if (!StringUtils.isEmpty(bean.getPic_url())) {
            DialogUtils.createPicShowDialog(context, bean.getPic_url()).show();
        }
    });

    public ItemGoodViewModel(Context context) {
        super(context);
    }

    public ItemGoodViewModel(Context context, StatisticListBean.GoodsStatisticBean bean, int position) {
        super(context);
        this.bean = bean;
        // The rank is the 0-based list position plus one, so position 0 shows as '1'.
        this.position = String.valueOf(position + 1);
        this.itemNo = String.format("货号：%s", bean.getItem_no());
        this.get = String.format("已拿：%s", bean.getSale_nums());
        this.refund = String.format("已退：%s", bean.getReturn_nums());
        // %% writes a literal percent sign, so a return rate of 12.5 appears as 12.5 followed by
        // '%'.
        this.refundRate = String.format("退货率：%s%%", bean.getReturn_rate());
    }

}

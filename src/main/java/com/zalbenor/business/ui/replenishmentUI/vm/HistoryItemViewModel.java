/*
 * Wraps one purchase record as a history list row. It formats the record's creation time and
 * quantity into bindable text and keeps a flag for whether stock-in is still allowed. Tapping the
 * swipe layout opens RepDetailActivity with the record id. The delete and stock-in commands only
 * post events on the default EventBus, and the list view model acts on them.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.replenishmentUI.RepDetailActivity;
import com.zalbenor.business.widget.SwipeLayout;
import com.zalbenor.data.model.PurchaseListBean;
import com.zalbenor.data.util.DataHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class HistoryItemViewModel extends LoadMoreViewModel {
    public ObservableField<String> total = new ObservableField<>("补货数量：0件");
    public ObservableField<String> time = new ObservableField<>("");
    public PurchaseListBean.PurchaseBean bean;
    public ObservableBoolean enable = new ObservableBoolean(false);
    public BindingCommand<SwipeLayout> getSwipeLayout = new BindingCommand<>(o -> o.setOnClickListener(() -> {
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getId());
        startActivity(RepDetailActivity.class, bundle);
    }));

    public BindingCommand delCommand = new BindingCommand<>(() -> EventBus.getDefault().post(new DeleteEvent(this)));
    public BindingCommand inCommand  =new BindingCommand<>(() -> EventBus.getDefault().post(new StockInEvent(this)));

    /**
     * Builds the loading-more footer row; bean stays null here, so list scans check bean before
     * reading it.
     */
    public HistoryItemViewModel(Context application) {
        super(application);
    }

    public HistoryItemViewModel(Context context, PurchaseListBean.PurchaseBean bean) {
        super(context);
        this.bean = bean;
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm分", Locale.CHINA);
        time.set(DataHelper.stringW3cString(bean.getCreated_at(), df));
        total.set(String.format("补货数量：%s件", bean.getQuantity()));
        // Only unconfirmed records (is_confirm 0) keep the stock-in action enabled.
        enable.set(bean.getIs_confirm() == 0);
    }
}

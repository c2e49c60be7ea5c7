/*
 * Search result view model whose list starts with two blank item models and whose load-more
 * command does nothing.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;
import androidx.databinding.ObservableArrayList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;

/**
 * 搜索结果界面的viewModel
 */
public class OrderSearchResultModel extends NBaseViewModel {

    /**
     * Field initializers run after super(context) returns, so this reads context as the base
     * constructor left it.
     */
    public Integer spaceBottom = PixelUtil.dip2px(context, 10);
    public ObservableArrayList<OrderSearchResultItemModel> list = new ObservableArrayList<>();
    public ItemBinding<OrderSearchResultItemModel> itemBinding = ItemBinding.of(1, R.layout.item_order_search_result);

    public OrderSearchResultModel(Context context) {
        super(context);
        list.add(new OrderSearchResultItemModel(context));
        list.add(new OrderSearchResultItemModel(context));
    }

    //加载更多指令
    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>(position -> {

    });
}

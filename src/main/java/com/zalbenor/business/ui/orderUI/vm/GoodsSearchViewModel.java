/*
 * Simpler goods search view model with one result list. Each text change sets the clear button's
 * visibility, clears the list for empty text, and otherwise passes the text as typed straight to
 * search, with no delay or case change.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;

public class GoodsSearchViewModel extends NBaseViewModel {
    public ObservableList<GoodsItemViewModel> list = new ObservableArrayList<>();
    public ItemBinding<GoodsItemViewModel> binding = ItemBinding.of(1, R.layout.item_goods_1);
    public ObservableBoolean visiable = new ObservableBoolean(false);
    public UIChangeObservable ui = new UIChangeObservable();

    public class UIChangeObservable{
        public ObservableBoolean clearEdit = new ObservableBoolean(false);
        public ObservableBoolean isEmpty = new ObservableBoolean(false);
    }

    public GoodsSearchViewModel(Context context) {
        super(context);
    }

    public BindingCommand<String> textChange = new BindingCommand<>((s)->{
        visiable.set(!StringUtils.isEmpty(s));
        if(StringUtils.isEmpty(s)){
            list.clear();
        }else {
            search(s);
        }
    });

    public BindingCommand deleteCommand = new BindingCommand(()->{
        // Toggling guarantees a change, so the observer fires on every tap.
        ui.clearEdit.set(!ui.clearEdit.get());
    });

    private void search(String goodsNo){
    }
}

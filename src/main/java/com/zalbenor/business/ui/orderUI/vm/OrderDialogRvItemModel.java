/*
 * Holds one key/value pair for a row in OrderDialogRvModel's list. The key is public so the row
 * layout can read it, while the value stays private. The postValue command only writes both to the
 * debug log.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;

import com.frame.core.mvvm.binding.command.BindingAction;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.base.NBaseViewModel;

public class OrderDialogRvItemModel extends NBaseViewModel {
    public String key;
    private String value;

    public OrderDialogRvItemModel(Context context, String key, String value) {
        super(context);
        this.key = key;
        this.value = value;
    }

    public BindingCommand postValue = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LogUtils.d("key："+key+"，value："+value);
        }
    });

}

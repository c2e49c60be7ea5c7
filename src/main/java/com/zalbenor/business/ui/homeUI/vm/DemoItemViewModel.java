/*
 * Item view model that holds one UserBean; its click command shows that bean's text as a short
 * toast.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.content.Context;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.UserBean;

public class DemoItemViewModel extends LoadMoreViewModel {
    public DemoItemViewModel(Context application, UserBean userBean) {
        super(application);
        this.userBean = userBean;
    }

    public UserBean userBean;

    /**
     * Reads the public userBean field at click time, so reassigning that field later changes what
     * the toast shows.
     */
    public BindingCommand clickCommand = new BindingCommand<>(() -> {
        ToastMaker.showShortToast(userBean.toString());
    });
}

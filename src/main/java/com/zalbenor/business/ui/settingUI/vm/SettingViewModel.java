/*
 * Handles logging out from the settings screen. The bound command sends the log-out request.
 * Whether it succeeds or fails, the login page opens and ui.finishPage is toggled so
 * SettingActivity closes. The request observer is tied to lifecycle().
 */
package com.zalbenor.business.ui.settingUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.TokenBean;

public class SettingViewModel extends NBaseViewModel {
    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * Runs login() when the bound view fires the command.
     */
    public BindingCommand loginoutCommand = new BindingCommand(this::login);

    public SettingViewModel(Context context) {
        super(context);
    }

    /**
     * Sends the log-out request. Both paths open LoginActivity and close this page.
     */
    private void login() {
        TokenBean.loginOut(new ResponseNoDataObserver(lifecycle()) {

            @Override
            public void onSuccess() {
                showToast("已退出登录");
                startActivity(LoginActivity.class);
                // Inverting the flag instead of setting it to true makes sure a change
                // notification always fires. ObservableBoolean does not notify when it is set to
                // the value it already holds.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.message);
                startActivity(LoginActivity.class);
                //结束Activity
                ui.finishPage.set(!ui.finishPage.get());
            }
        });
    }

    /**
     * Holds flags that the activity observes. Only changes matter to the observer, not the values
     * themselves.
     */
    public class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }
}

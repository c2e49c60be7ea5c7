/*
 * Holds the state bound to the ad page: the close-button label and a five-second countdown that
 * relabels the button on each tick and then asks for the page to close. Closing is signalled by
 * flipping finishPage, either from the close command or from the end of the timer.
 */
package com.zalbenor.business.ui.adUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.ToastMaker;

public class AdActivityViewModel extends NBaseViewModel {
    //UI事件
    public UIChangeObservable ui = new UIChangeObservable();
    //关闭按钮文字
    public ObservableField<String> text = new ObservableField<>("关闭");
    //关闭广告
    public BindingCommand finish = new BindingCommand(() -> ui.finishPage.set(!ui.finishPage.get()));

    public BindingCommand onClick = new BindingCommand(() -> ToastMaker.showShortToast("点击了广告"));

    public AdActivityViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ui.timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending tick or finish from firing after the page is gone.
        if (ui.timer!=null){
            ui.timer.cancel();
        }
    }

    public class UIChangeObservable {
        //结束界面
        public ObservableBoolean finishPage = new ObservableBoolean(false);

        public CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so with 4,999 ms left the label reads 关闭(4).
                text.set(String.format("%s(%s)","关闭",millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                ui.finishPage.set(!ui.finishPage.get());
            }
        };
    }
}

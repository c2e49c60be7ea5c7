/*
 * Holds the feedback text and a hotline number for the feedback screen. submitCommand checks the
 * text and posts it with ApiBean.feedback; on success it empties content and flips ui.clear so the
 * activity empties its text box. callCommand only flips ui.checkCall, and the activity answers by
 * requesting the call permission and then calling call(), which starts the dial intent.
 */
package com.zalbenor.business.ui.feedbackUI.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.IntentUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.ApiBean;

@SuppressWarnings("all")
public class FeedbackViewModel extends NBaseViewModel {

    public UIChangeObservable ui = new UIChangeObservable();
    public String phone = "0100-5550100";//客服电话
    /**
     * Read when submitCommand fires and reset to empty after a successful submission.
     */
    public String content = "";//意见反馈内容

    public FeedbackViewModel(Context context) {
        super(context);
    }

    /**
     * 提交反馈
     */
    public BindingCommand submitCommand = new BindingCommand<>(() -> {
        submitContent(content);
    });

    public void call() {
        // Reached only through the activity's permission-guarded checkCall, not directly from the
        // dial button.
        Intent intent = IntentUtils.getCallIntent(phone, true);
        context.startActivity(intent);
    }

    /**
     * 点击拨号按钮
     */
    public BindingCommand callCommand = new BindingCommand<>(() -> ui.checkCall.set(!ui.checkCall.get()));

    //提交反馈意见
    private void submitContent(String content) {
        // Empty or missing text shows a toast and sends no request.
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈意见");
            return;
        }
        ApiBean.feedback(content, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {

            @Override
            public void onSuccess() {
                // The text is cleared in the model here, and the view's text box is cleared
                // through the ui.clear flip below.
                FeedbackViewModel.this.content = "";
                // Flipped rather than set to true, so every success changes the value and triggers
                // the activity's callback.
                ui.clear.set(!ui.clear.get());
                showLongToast("谢谢您的反馈，我们会继续努力的");
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    /**
     * Only changes to these flags matter to the activity, not whether they hold true or false.
     */
    public class UIChangeObservable {

        public ObservableBoolean checkCall = new ObservableBoolean(false);
        public ObservableBoolean clear = new ObservableBoolean(false);

    }

}

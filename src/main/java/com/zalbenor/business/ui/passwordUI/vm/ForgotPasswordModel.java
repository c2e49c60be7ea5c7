/*
 * Backs a forgot-password form with phone, image code, SMS code and new-password fields.
 * picVerifyCode loads an image code and keeps its bean. verifyCode then validates the phone and
 * image code and requests an SMS code using that bean's key. On success it stores the returned
 * number and the phone in passwordParam and starts a 120-second countdown on the app executor.
 * changePassword adds the SMS code and password, validates, and calls resetUserPassword. Errors
 * land in per-field ui strings, which each text-change command clears as the user edits.
 */
package com.zalbenor.business.ui.passwordUI.vm;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.LoginEvent;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.UserParams;
import com.zalbenor.data.model.PicVerifycodeBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.VerifycodeBean;

import org.greenrobot.eventbus.EventBus;

public class ForgotPasswordModel extends NBaseViewModel {
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> picVerifyCode = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    /**
     * These four flags show each field's clear button and are true while that field is non-empty.
     */
    public ObservableBoolean nameVisiable = new ObservableBoolean(false);
    public ObservableBoolean picCodeVisiable = new ObservableBoolean(false);
    public ObservableBoolean codeVisiable = new ObservableBoolean(false);
    public ObservableBoolean pawVisiable = new ObservableBoolean(false);
    /**
     * False while the SMS request is in flight and during the countdown; it goes back to true on
     * request error or when the countdown ends.
     */
    public ObservableBoolean codeEnable = new ObservableBoolean(true);
    public ObservableField<String> btText = new ObservableField<>("获取验证码");
    /**
     * Set by the countdown on the executor thread and read by verifyCode, so taps during the
     * countdown are ignored.
     */
    private boolean isWaiVerify = false;
    //密码是否明文显示，默认不显示
    public boolean isPasswordVisible = false;
    /**
     * Shared between verifyCode and changePassword; it holds the number from the SMS response that
     * ties the reset to that code.
     */
    private UserParams.ForgotPwd passwordParam = new UserParams.ForgotPwd();
    //修改结果可观察的字段
    public UIChangeObservable ui = new UIChangeObservable();

    public BindingCommand changePassword;
    public BindingCommand getVerifyCode;
    public BindingCommand passwordState;
    public BindingCommand clearUsername;
    public BindingCommand clearVerifyCode;
    public BindingCommand clearPassword;
    public BindingCommand<String> phoneChange;
    public BindingCommand<String> verifyCodeChange;
    public BindingCommand<String> pawChange;
    private LifefulRunnable runnable;
    /**
     * Null until an image code loads; verifyCode refuses to send the SMS request without it.
     */
    private PicVerifycodeBean mVerifycodeBean;

    public BindingCommand getPicVerifyCode;
    public BindingCommand clearPicVerifyCode;
    public BindingCommand<String> picVerifyCodeChange;

    public ForgotPasswordModel(Context context) {
        super(context);
        changePassword = new BindingCommand(this::changePassword);
        getVerifyCode = new BindingCommand(this::verifyCode);
        passwordState = new BindingCommand(this::passwordState);

        /**
         * 清空输入框的按钮
         */

        clearUsername = new BindingCommand(()-> phone.set(""));
        clearVerifyCode = new BindingCommand(()-> verifyCode.set(""));
        clearPassword = new BindingCommand(() ->password.set(""));

        // The lambda parameter is the new text and hides the phone field of the same name.
        phoneChange = new BindingCommand<>(phone -> {
            nameVisiable.set(!StringUtils.isEmpty(phone));
            if (!StringUtils.isEmpty(ui.errorPhone.get())) {
                ui.errorPhone.set(null);
            }
        });


        verifyCodeChange = new BindingCommand<>(code -> {
            codeVisiable.set(!StringUtils.isEmpty(code));
            if (!StringUtils.isEmpty(ui.errorCode.get())) {
                ui.errorCode.set(null);
            }
        });

        pawChange = new BindingCommand<>(paw -> {
            pawVisiable.set(!StringUtils.isEmpty(paw));
            if (!StringUtils.isEmpty(ui.errorPaw.get())) {
                ui.errorPaw.set(null);
            }
        });

        // 倒计时期间每秒刷新按钮文字，结束后恢复可点击
        runnable = new LifefulRunnable(() -> {
            // Runs on the executor thread started in verifyCode, and sets the flag first so
            // repeated taps are ignored at once.
            isWaiVerify = true;
            // The background toggle is posted to the main handler because this code runs off the
            // main thread; the context must implement Lifeful for both casts.
            AppConfig.getHandler().post(new LifefulRunnable(() -> {
                ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get());
            }, (Lifeful) this.context));
            // Counts down once per second: the text reads 120s后重发, then 119s后重发, down to 1s后重发,
            // then resets after about 120 seconds.
            int i = 120;
            while (i > 0) {
                btText.set(i + "s后重发");
                try {
                    Thread.sleep(1000);
                    i--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // Reached both after a full count and after an interrupt, so the button never stays
            // disabled.
            btText.set("获取验证码");
            codeEnable.set(true);
            isWaiVerify = false;
        }, (Lifeful) this.context);

        getPicVerifyCode = new BindingCommand(this::picVerifyCode);
        clearPicVerifyCode = new BindingCommand<>(() -> {
            picVerifyCode.set("");
        });
        picVerifyCodeChange = new BindingCommand<>((String code) -> {
            picCodeVisiable.set(!StringUtils.isEmpty(code));
            if (!StringUtils.isEmpty(ui.errorPicCode.get())) {
                ui.errorPicCode.set(null);
            }
        });

    }


    private void verifyCode() {
        // Clears every field error first, even when the tap is then ignored because a countdown is
        // running.
        ui.errorPaw.set(null);
        ui.errorCode.set(null);
        ui.errorPhone.set(null);
        ui.errorPicCode.set(null);
        if (isWaiVerify) {
            return;
        }

        if (StringUtils.isEmpty(phone.get())) {
            ui.errorPhone.set("手机号码不能为空");
            return;
        }

        if (!RegexUtils.isMobileSimple(phone.get())) {
            ui.errorPhone.set("手机号码格式错误");
            return;
        }

        if (StringUtils.isEmpty(picVerifyCode.get())) {
            ui.errorPicCode.set("图形验证码不能为空");
            return;
        }
        // The image code has not loaded, or its last load failed, so there is no key to send.
        if (mVerifycodeBean == null) {
            ui.errorPicCode.set("图形验证码错误");
            return;
        }
        // Disabled before the request to block double sends; onError enables it again.
        codeEnable.set(false);

        // Sends the typed image code together with the key of the loaded image, so both must come
        // from the same picVerifyCode result.
        VerifycodeBean.findPawVerifyCode(phone.get(), picVerifyCode.get(), mVerifycodeBean.getKey(), new ResponseObserver<VerifycodeBean>(lifecycle(),loadingDialog()) {

            @Override
            public void onError(ResponseThrowable throwable) {
                codeEnable.set(true);
                showMessage(throwable.message);
            }

            @Override
            public void onSuccess(VerifycodeBean bean) {
                // The countdown starts only after the server accepts the request; the same
                // runnable instance is reused on each send.
                AppConfig.getExecutor().execute(runnable);
                passwordParam.setNo(bean.getNo());
                passwordParam.setPhone(phone.get());
            }

        });
    }


    private void changePassword() {
        // The phone that received the code is kept; the field is read only if no code was sent.
        if (passwordParam.getNo() == null) {
            passwordParam.setPhone(phone.get());
        }
        passwordParam.setVerifyCode(verifyCode.get());
        passwordParam.setPassword(password.get());

        // 键 1：手机号错误，2：验证码错误，3：密码错误
        SparseArray<String> message = passwordParam.checkForgotPawParam();
        // All three errors are set together; SparseArray.get returns null for an absent key, which
        // clears that field's error.
        if (message.size() > 0) {
            ui.errorPhone.set(message.get(1));
            ui.errorCode.set(message.get(2));
            ui.errorPaw.set(message.get(3));
            return;
        }

        ProfileBean.resetUserPassword(passwordParam, new ResponseNoDataObserver(lifecycle(),loadingDialog()) {

            @Override
            public void onSuccess() {
                showMessage("密码修改成功");
                EventBus.getDefault().post(new LoginEvent.PhoneEvent(passwordParam.getPhone()));
                // Toggled rather than set so that every success notifies the observer that closes
                // the page.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });

    }

    private void passwordState() {
        // Flips the local flag and mirrors it into ui, where the view shows or masks the password.
        isPasswordVisible = !isPasswordVisible;
        //通知UI改变
        ui.passwordVisibleChange.set(isPasswordVisible);
    }


    /**
     * 封装一个界面发生改变的观察者
     */
    public class UIChangeObservable {
        public ObservableBoolean forgotPasswordSuccess = new ObservableBoolean(false);

        //密码是否明文显示
        public ObservableBoolean passwordVisibleChange = new ObservableBoolean(false);

        public ObservableBoolean switchVerifyCodeBg = new ObservableBoolean(false);

        /**
         * Errors start as empty strings; the change commands reset them to null only when they are
         * non-empty.
         */
        public ObservableField<String> errorPhone = new ObservableField<>("");
        public ObservableField<String> errorPicCode = new ObservableField<>("");
        public ObservableField<String> errorCode = new ObservableField<>("");
        public ObservableField<String> errorPaw = new ObservableField<>("");

        public ObservableBoolean finishPage = new ObservableBoolean();

        /**
         * Set to null when loading the image code fails.
         */
        public ObservableField<Bitmap> verifyBitmap =new ObservableField<>();
    }

    public void picVerifyCode() {
        // Each call replaces the stored bean, so only the newest image's key is sent with the SMS
        // request.
        PicVerifycodeBean.getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(lifecycle()) {
            @Override
            public void onSuccess(PicVerifycodeBean bean) {
                mVerifycodeBean = bean;
                ui.verifyBitmap.set(mVerifycodeBean.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                ui.verifyBitmap.set(null);
            }
        });
    }
}

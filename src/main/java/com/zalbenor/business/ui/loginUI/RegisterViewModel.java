/*
 * Backs the registration screen: bound fields hold the phone, picture code, SMS code and password,
 * and text-change commands toggle visibility flags and clear the matching error. Loading a picture
 * code stores its key, which verifyCode sends with the phone to request an SMS code. On success it
 * saves the returned number into registerParam and starts a 120-second resend countdown on the
 * executor. register copies the form into registerParam, shows field errors from its check, and
 * posts the phone through EventBus before toggling finishPage. Views observe the
 * UIChangeObservable fields for errors, the picture bitmap, password visibility and page close.
 */
package com.zalbenor.business.ui.loginUI;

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
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.UserParams;
import com.zalbenor.data.model.PicVerifycodeBean;
import com.zalbenor.data.model.TokenBean;
import com.zalbenor.data.model.VerifycodeBean;

import org.greenrobot.eventbus.EventBus;

public class RegisterViewModel extends NBaseViewModel {

    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> picVerifyCode = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    /**
     * Holds the agreement checkbox state set by checkCommand, and register refuses to go on while
     * it holds false.
     */
    public ObservableField<Boolean> isReadind = new ObservableField<>(false);

    public ObservableBoolean nameVisiable = new ObservableBoolean(false);
    public ObservableBoolean picCodeVisiable = new ObservableBoolean(false);
    public ObservableBoolean codeVisiable = new ObservableBoolean(false);
    public ObservableBoolean pawVisiable = new ObservableBoolean(false);
    public ObservableBoolean codeEnable = new ObservableBoolean(true);
    public ObservableField<String> btText = new ObservableField<>("获取验证码");

    private PicVerifycodeBean mVerifycodeBean;
    private boolean isWaiVerify = false;

    public boolean isPasswordVisible = false;
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Filled across calls: verifyCode stores the returned number and phone, and register fills in
     * the rest.
     */
    private UserParams.Register registerParam = new UserParams.Register();

    /**
     * When no picture code has been loaded the key passed is empty, which verifyCode rejects as a
     * wrong picture code.
     */
    public BindingCommand getVerifyCode = new BindingCommand(() -> verifyCode(phone.get(), picVerifyCode.get(), mVerifycodeBean != null ? mVerifycodeBean.getKey() : ""));
    public BindingCommand getPicVerifyCode = new BindingCommand(this::picVerifyCode);
    public BindingCommand registerCommand = new BindingCommand(this::register);
    public BindingCommand passwordState = new BindingCommand(this::passwordState);
    public BindingCommand clearUsername = new BindingCommand(() -> phone.set(""));
    public BindingCommand clearPicVerifyCode = new BindingCommand(() -> picVerifyCode.set(""));
    public BindingCommand clearVerifyCode = new BindingCommand(() -> verifyCode.set(""));
    public BindingCommand clearPassword = new BindingCommand(() -> password.set(""));

    /**
     * Each change command sets its visibility flag from whether the text is non-empty, and wipes
     * any error shown for that field once the user edits it.
     */
    public BindingCommand<String> phoneChange = new BindingCommand<>(phone -> {
        nameVisiable.set(!StringUtils.isEmpty(phone));
        if (!StringUtils.isEmpty(ui.errorPhone.get()))
            ui.errorPhone.set(null);
    });

    public BindingCommand<String> picVerifyCodeChange = new BindingCommand<>(code -> {
        picCodeVisiable.set(!StringUtils.isEmpty(code));
        if (!StringUtils.isEmpty(ui.errorPicCode.get()))
            ui.errorPicCode.set(null);
    });

    public BindingCommand<String> verifyCodeChange = new BindingCommand<>(code -> {
        codeVisiable.set(!StringUtils.isEmpty(code));
        if (!StringUtils.isEmpty(ui.errorCode.get()))
            ui.errorCode.set(null);
    });

    public BindingCommand<String> pawChange = new BindingCommand<>(paw -> {
        pawVisiable.set(!StringUtils.isEmpty(paw));
        if (!StringUtils.isEmpty(ui.errorPaw.get()))
            ui.errorPaw.set(null);

    });

    public BindingCommand<Boolean> checkCommand = new BindingCommand<>(check -> isReadind.set(check));

    public BindingCommand readingPrivate = new BindingCommand(() -> WebActivity.startWebPage(context, "privacylist"));
    public BindingCommand readingProtocol = new BindingCommand(() -> WebActivity.startWebPage(context, "agree"));

    /**
     * Runs on the executor, so it may block: it counts 120 down to 1 with a one-second sleep each
     * time, so after three sleeps the button reads 118s后重发. An interrupt ends the count early, and
     * in both cases the text, the wait flag and the button state are restored.
     */
    private LifefulRunnable runnable = new LifefulRunnable(() -> {
        isWaiVerify = true;
        // Toggling instead of setting true makes the value differ every time, so the
        // ObservableBoolean always notifies; the change is posted through the app handler wrapped
        // in a LifefulRunnable.
        AppConfig.getHandler().post(new LifefulRunnable(() ->
                ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get()), (Lifeful) context));
        for (int second = 120; second > 0; second--) {
            btText.set(second + "s后重发");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        btText.set("获取验证码");
        isWaiVerify = false;
        codeEnable.set(true);
    }, (Lifeful) context);

    public RegisterViewModel(Context context) {
        super(context);
    }

    public void picVerifyCode() {
        PicVerifycodeBean.getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(lifecycle()) {
            @Override
            public void onSuccess(PicVerifycodeBean entity) {
                mVerifycodeBean = entity;
                ui.verifyBitmap.set(mVerifycodeBean.getPicCode());
            }

            // A failed load clears the image but keeps any earlier bean and its key.
            @Override
            public void onError(ResponseThrowable t) {
                ui.verifyBitmap.set(null);
            }
        });
    }

    /**
     * All four errors are cleared first so that at most one new message shows. The checks then run
     * in order (empty phone, phone format, empty picture code, missing key) and stop at the first
     * failure.
     */
    public void verifyCode(String phone, String picCode, String key) {
        ui.errorPaw.set(null);
        ui.errorPicCode.set(null);
        ui.errorCode.set(null);
        ui.errorPhone.set(null);

        if (isWaiVerify) return;
        if (StringUtils.isEmpty(phone)) {
            ui.errorPhone.set("手机号码不能为空");
            return;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ui.errorPhone.set("手机号码格式错误");
            return;
        } else if (StringUtils.isEmpty(picCode)) {
            ui.errorPicCode.set("图形验证码不能为空");
            return;
        } else if (StringUtils.isEmpty(key)) {
            ui.errorPicCode.set("图形验证码错误");
            return;
        }
        codeEnable.set(false);
        VerifycodeBean.registerVerifyCode(phone, picCode, key, new ResponseObserver<VerifycodeBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean entity) {
                registerParam.setNo(entity.getNo());
                registerParam.setPhone(phone);
                AppConfig.getExecutor().execute(runnable);
            }

            @Override
            public void onError(ResponseThrowable t) {
                codeEnable.set(true);
                showMessage(t.message);
                // For error code 409101000, besides the message above, the phone is posted as a
                // LoginEvent.PhoneEvent and the page is closed.
                if (t.code == 409101000) {
                    EventBus.getDefault().post(new LoginEvent.PhoneEvent(phone));
                    ui.finishPage.set(!ui.finishPage.get());
                }
            }

        });
    }

    public void register() {
        if (Boolean.FALSE.equals(isReadind.get())) {
            showMessage("请先同意示例商城用户注册协议后再注册");
            return;
        }
        registerParam.setPhone(phone.get());
        registerParam.setPassword(password.get());
        registerParam.setVerifycode(this.verifyCode.get());
        // Entries 1, 2 and 3 go to the phone, code and password errors; a missing key gives null
        // from SparseArray.get, which clears that field's error.
        SparseArray<String> errs = registerParam.checkRegisterParams();
        if (errs.size() > 0) {
            ui.errorPhone.set(errs.get(1));
            ui.errorCode.set(errs.get(2));
            ui.errorPaw.set(errs.get(3));
            return;
        }
        // Only one password field is read from the form, so the confirmation value is copied from
        // it.
        registerParam.setPasswordVerify(registerParam.getPassword());
        TokenBean.register(registerParam, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.message);
            }

            @Override
            public void onSuccess() {
                showMessage("注册成功");
                EventBus.getDefault().post(new LoginEvent.PhoneEvent(registerParam.getPhone()));
                // Toggled so the value always changes and observers fire even on a repeated close.
                ui.finishPage.set(!ui.finishPage.get());
            }
        });
    }

    /**
     * Flips the local flag and mirrors it into ui.passwordVisibleChange for the view to apply.
     */
    private void passwordState() {
        isPasswordVisible = !isPasswordVisible;
        ui.passwordVisibleChange.set(isPasswordVisible);
    }

    public static class UIChangeObservable {
        public ObservableBoolean passwordVisibleChange = new ObservableBoolean(false);
        public ObservableBoolean switchVerifyCodeBg = new ObservableBoolean(false);
        public ObservableField<String> errorPhone = new ObservableField<>("");
        public ObservableField<String> errorPicCode = new ObservableField<>("");
        public ObservableField<String> errorCode = new ObservableField<>("");
        public ObservableField<String> errorPaw = new ObservableField<>("");
        public ObservableField<Bitmap> verifyBitmap = new ObservableField<>();
        public ObservableBoolean finishPage = new ObservableBoolean();
    }
}

/*
 * Holds the state and logic for phone registration. The user first loads a picture code, then asks
 * for an SMS code, and then registers. The SMS request checks the phone and picture code and sends
 * the picture-code key. When it succeeds, the server's number and the phone are stored in
 * registerParam and a 120-second countdown starts on a background executor. register() fills the
 * same registerParam with the form values, puts any field errors into the ui observables, and
 * submits the request. A success, or one specific SMS error code, posts a LoginPhoneEvent with the
 * phone and toggles finishPage so the activity closes.
 */
package com.zalbenor.business.ui.registerUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.loginUI.vm.LoginPhoneEvent;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.RegisterParam;
import com.zalbenor.data.model.PicVerifycodeBean;
import com.zalbenor.data.model.TokenBean;
import com.zalbenor.data.model.VerifycodeBean;

import org.greenrobot.eventbus.EventBus;

public class RegisterViewModel extends NBaseViewModel {

    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> picVerifyCode = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    public ObservableBoolean nameVisiable = new ObservableBoolean(false);
    public ObservableBoolean picCodeVisiable = new ObservableBoolean(false);
    public ObservableBoolean codeVisiable = new ObservableBoolean(false);
    public ObservableBoolean pawVisiable = new ObservableBoolean(false);
    public ObservableBoolean codeEnable = new ObservableBoolean(true);

    public ObservableField<String> btText = new ObservableField<>("获取验证码");
    /**
     * True while the countdown runs; while it is set, verifyCode() clears the errors but sends
     * nothing.
     */
    private boolean isWaiVerify = false;
    /**
     * Holds the agreement checkbox state, set by checkCommand; register() refuses to proceed while
     * it is false.
     */
    private boolean check = true;
    public boolean isPasswordVisible = false;

    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Shared by verifyCode() and register(): the SMS success stores the server's number here, and
     * register() later adds the form fields to the same object.
     */
    private RegisterParam registerParam = new RegisterParam();

    /**
     * If no picture code has loaded yet, the key is an empty string, and verifyCode() reports it
     * as a picture-code error.
     */
    public BindingCommand getVerifyCode = new BindingCommand<Void>(
        () -> verifyCode(phone.get(), picVerifyCode.get(), this.mVerifycodeBean != null ? this.mVerifycodeBean.getKey() : "")
    );

    public BindingCommand getPicVerifyCode = new BindingCommand<Void>(
        ()-> picVerifyCode()
    );

    public BindingCommand registerCommand = new BindingCommand<Void>(
            ()-> register()
    );

    public class UIChangeObservable {
        public ObservableBoolean passwordVisibleChange = new ObservableBoolean(false);
        public ObservableBoolean switchVerifyCodeBg = new ObservableBoolean(false);
        public ObservableField<String> errorPhone = new ObservableField<>("");
        public ObservableField<String> errorPicCode = new ObservableField<>("");
        public ObservableField<String> errorCode = new ObservableField<>("");
        public ObservableField<String> errorPaw = new ObservableField<>("");
        public ObservableBoolean finishPage = new ObservableBoolean();
        public ObservableField<Bitmap> verifyBitmap = new ObservableField<>();
    }

    public RegisterViewModel(Context context) {
        super(context);

    }
    //获取图形验证码
    public void picVerifyCode(){
        PicVerifycodeBean.getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(lifecycle()) {
            @Override
            public void onSuccess(PicVerifycodeBean data) {
                // The whole bean is kept because its key must go with the later SMS code request.
                mVerifycodeBean = data;
                ui.verifyBitmap.set(mVerifycodeBean.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable e) {
                ui.verifyBitmap.set(null);
            }
        });
    }

    //获取验证码
    public void verifyCode(String phone, String picCode, String key){
        // Old errors are cleared before the waiting check, so a tap during the countdown still
        // removes stale messages.
        ui.errorPaw.set(null);
        ui.errorPicCode.set(null);
        ui.errorCode.set(null);
        ui.errorPhone.set(null);
        if (isWaiVerify) return;
        if (StringUtils.isEmpty(phone)) {
            ui.errorPhone.set("手机号码不能为空");
            return;
        }

       if (!RegexUtils.isMobileSimple(phone)){
            ui.errorPhone.set("手机号码格式错误");
           return;
        }

        if (StringUtils.isEmpty(picCode)) {
            ui.errorPicCode.set("图形验证码不能为空");
            return;
        }

        // An empty key means no picture code was ever loaded successfully, so the request is
        // refused before reaching the server.
        if (StringUtils.isEmpty(key)){
            ui.errorPicCode.set("图形验证码错误");
           return;
        }

        // Disables the button for the time the request takes; it is enabled again on error, or
        // when the countdown ends after a success.
        codeEnable.set(false);
       VerifycodeBean.registerVerifyCode(phone, picCode, key, new ResponseObserver<VerifycodeBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean data) {
                // 获取验证码成功之后开始倒计时
                registerParam.setNo(data.getNo());
                registerParam.setPhone(phone);
                // The countdown sleeps for one second per step, so it runs on the executor and
                // keeps the calling thread free.
                AppConfig.getExecutor().execute(runnable);
            }

            @Override
            public void onError(ResponseThrowable e) {
                codeEnable.set(true);
                showToast(e.message);
                // For this one server code, the phone is passed on to the login screen and
                // registration closes, instead of just showing the toast.
                if (e.code == 409101000){
                    EventBus.getDefault().post(new LoginPhoneEvent(phone));
                    ui.finishPage.set(!ui.finishPage.get());
                }
            }
        });
    }

    // 注册
    public void register(){
        if (!check){
            showToast("请先同意网货帮用户注册协议后再注册");
            return;
        }

        registerParam.setPhone(phone.get());
        registerParam.setPassword(password.get());
        registerParam.setVerifycode(verifyCode.get());

        // Keys 1, 2 and 3 map to phone, SMS code and password. SparseArray.get returns null for a
        // missing key, so fields without an error get their shown error cleared. For example, {2:
        // msg} sets only the code error.
        SparseArray<String> errorArray = registerParam.checkRegisterParams();
        if (errorArray.size() > 0){
            ui.errorPhone.set(errorArray.get(1));
            ui.errorCode.set(errorArray.get(2));
            ui.errorPaw.set(errorArray.get(3));
            return;
        }

        // The confirmation password is copied from the password, since the form has no separate
        // field for it.
        registerParam.setPasswordVerify(registerParam.getPassword());
        TokenBean.register(registerParam, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess() {
                showToast("注册成功");
                EventBus.getDefault().post(new LoginPhoneEvent(registerParam.getPhone()));
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    public BindingCommand passwordState = new BindingCommand<Void>(
            () -> passwordState()
    );

    public BindingCommand clearUsername = new BindingCommand<Void>(
            ()-> phone.set("")
    );

    public BindingCommand clearPicVerifyCode = new BindingCommand<Void>(
            ()-> picVerifyCode.set("")
    );

    public BindingCommand clearVerifyCode = new BindingCommand<Void>(
            ()-> verifyCode.set("")
    );

    public BindingCommand clearPassword = new BindingCommand<Void>(
            ()-> password.set("")
    );
    private void passwordState(){
        // The flag changes before the observable, so the activity's callback reads the new value.
        isPasswordVisible = !isPasswordVisible;
        ui.passwordVisibleChange.set(isPasswordVisible);
    }

    // 图形验证码数据
    private PicVerifycodeBean mVerifycodeBean;
    // 手机号码输入框监听
    public BindingCommand<String> phoneChange = new BindingCommand<String>(phone -> {
        // The clear icon shows only when the field has text, and typing removes any shown error.
        // The three listeners below work the same way.
        nameVisiable.set(!StringUtils.isEmpty(phone));
        if (!StringUtils.isEmpty(ui.errorPhone.get())) ui.errorPhone.set(null);
    });

    // 图形验证码输入框监听
    public BindingCommand<String> picVerifyCodeChange = new BindingCommand<String>(verifyCode -> {
        picCodeVisiable.set(!StringUtils.isEmpty(verifyCode));
        if (!StringUtils.isEmpty(ui.errorPicCode.get())) ui.errorPicCode.set(null);
    });

    // 验证码输入框监听
    public BindingCommand<String> verifyCodeChange = new BindingCommand<String>(verifyCode -> {
        codeVisiable.set(!StringUtils.isEmpty(verifyCode));
        if (!StringUtils.isEmpty(ui.errorCode.get())) ui.errorCode.set(null);
    });

    // 密码输入框监听
    public BindingCommand<String> pawChange = new BindingCommand<String>(password -> {
        pawVisiable.set(!StringUtils.isEmpty(password));
        if (!StringUtils.isEmpty(ui.errorPaw.get())) ui.errorPaw.set(null);
    });

    /**
     * Stores the checkbox value on the field, not on the lambda parameter of the same name.
     */
    public BindingCommand<Boolean> checkCommand = new BindingCommand<Boolean>(
            check -> this.check = check
    );

    public BindingCommand readingPrivate = new BindingCommand<Void>(
            () -> {
                Bundle bundle = new Bundle();
                bundle.putString("url", "privacylist");
                WebActivity.startWebPage(context, bundle);
            }
    );

    public BindingCommand readingProtocol = new BindingCommand<Void>(
            () -> {
                Bundle bundle = new Bundle();
                bundle.putString("url", "agree");
                WebActivity.startWebPage(context, bundle);
            }
    );

    /**
     * Counts down 120 times at one second each, so about two minutes. The label is updated every
     * second. If the thread is interrupted, the loop stops early but still runs the reset below.
     * Background changes go through the main handler, and both posts are wrapped so they do
     * nothing once the Lifeful context is gone.
     */
    private LifefulRunnable runnable = new LifefulRunnable (() -> {
        int count = 120;
        isWaiVerify = true;
        AppConfig.getHandler().post(new LifefulRunnable(() -> ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get()), (Lifeful) context));
        while (count > 0) {
            btText.set(count + "s后重发");
            try {
                Thread.sleep(1000);
                count--;
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        // The label, the waiting flag and the button are reset together, and the final toggle
        // brings the button back to the theme style.
        btText.set("获取验证码");
        isWaiVerify = false;
        codeEnable.set(true);
        AppConfig.getHandler().post(new LifefulRunnable(() -> ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get()), (Lifeful) context));
    }, (Lifeful) context);
}

/*
 * Runs a phone-number registration screen through data binding: the layout edits the observable
 * fields and calls the command fields, and the view watches the signals in UIChangeObservable.
 * picVerifyCode loads an image captcha and keeps its key. verifyCode checks the phone and captcha,
 * asks for an SMS code, stores the returned number and phone in registerParam, and starts a
 * 120-second countdown on a worker thread. register copies the fields into the same registerParam,
 * validates it and submits it. A successful registration, or a phone the server reports as already
 * taken, posts LoginPhoneEvent and toggles finishPage.
 */
package com.zalbenor.business.ui.loginUI.vm;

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
import com.zalbenor.business.ui.loginUI.event.LoginPhoneEvent;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.UserParams;
import com.zalbenor.data.model.PicVerifycodeBean;
import com.zalbenor.data.model.TokenBean;
import com.zalbenor.data.model.VerifycodeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 注册
 */
public class RegisterViewModel extends NBaseViewModel {
    public ObservableField<String> phone = new ObservableField<>(); //用户名
    public ObservableField<String> verifyCode = new ObservableField<>(); //验证码
    public ObservableField<String> picVerifyCode = new ObservableField<>(); //图形验证码
    public ObservableField<String> password = new ObservableField<>(); //密码
    /**
     * Starts false. register stops only when this holds exactly Boolean.FALSE.
     */
    public ObservableField<Boolean> isReadind = new ObservableField<>(false);//是否同意协议

    public ObservableBoolean nameVisiable = new ObservableBoolean(false); //手机清除按钮是否显示
    public ObservableBoolean picCodeVisiable = new ObservableBoolean(false); //图形验证码清除按钮是否显示
    public ObservableBoolean codeVisiable = new ObservableBoolean(false); //验证码清除按钮是否显示
    public ObservableBoolean pawVisiable = new ObservableBoolean(false); //密码清除按钮是否显示
    public ObservableBoolean codeEnable = new ObservableBoolean(true); //获取验证码按钮是否可点击
    public ObservableField<String> btText = new ObservableField<>("获取验证码"); //获取验证码按钮文字
    private PicVerifycodeBean mVerifycodeBean; //图形验证码Bean
    /**
     * Set and cleared by the countdown on the executor thread and read by verifyCode. While it is
     * true, verifyCode clears the errors and returns without a request.
     */
    private boolean isWaiVerify = false; //验证码是否正在倒计时
    public boolean isPasswordVisible = false; //密码是否可见
    public UIChangeObservable ui = new UIChangeObservable(); //界面变化通知
    /**
     * Shared by verifyCode, whose success stores the returned number and the phone here, and
     * register, which adds the form values and sends the whole object.
     */
    private UserParams.Register registerParam = new UserParams.Register(); //注册参数


    public RegisterViewModel(Context context) {
        super(context);
    }

    /**
     * 获取验证码
     */
    public BindingCommand getVerifyCode = new BindingCommand<>(() -> verifyCode(phone.get(), picVerifyCode.get(), mVerifycodeBean != null ? mVerifycodeBean.getKey() : ""));
    /**
     * 刷新图形验证码
     */
    public BindingCommand getPicVerifyCode = new BindingCommand<>(this::picVerifyCode);
    /**
     * 注册
     */
    public BindingCommand registerCommand = new BindingCommand<>(this::register);
    /**
     * 密码显示隐藏
     */
    public BindingCommand passwordState = new BindingCommand<>(this::passwordState);
    /**
     * 清空文本
     */
    public BindingCommand clearUsername = new BindingCommand<>(() -> phone.set("")); //手机号
    /**
     * Setting "" fires the matching change command, which then hides the clear button.
     */
    public BindingCommand clearPicVerifyCode = new BindingCommand<>(() -> picVerifyCode.set("")); //图形验证码
    public BindingCommand clearVerifyCode = new BindingCommand<>(() -> verifyCode.set("")); //验证码
    public BindingCommand clearPassword = new BindingCommand<>(() -> password.set("")); //密码
    /**
     * 文本变化
     */
    public BindingCommand<String> phoneChange = new BindingCommand<>((s) -> {
        // The clear button follows the text, and any error shown for this field is dropped as soon
        // as the user edits it.
        nameVisiable.set(!StringUtils.isEmpty(s));
        if (!StringUtils.isEmpty(ui.errorPhone.get())) {
            ui.errorPhone.set(null);
        }
    });
    public BindingCommand<String> picVerifyCodeChange = new BindingCommand<>((s) -> {
        picCodeVisiable.set(!StringUtils.isEmpty(s));
        if (!StringUtils.isEmpty(ui.errorPicCode.get())) {
            ui.errorPicCode.set(null);
        }
    });
    public BindingCommand<String> verifyCodeChange = new BindingCommand<>((s) -> {
        codeVisiable.set(!StringUtils.isEmpty(s));
        if (!StringUtils.isEmpty(ui.errorCode.get())) {
            ui.errorCode.set(null);
        }
    });
    public BindingCommand<String> pawChange = new BindingCommand<>((s) -> {
        pawVisiable.set(!StringUtils.isEmpty(s));
        if (!StringUtils.isEmpty(ui.errorPaw.get())) {
            ui.errorPaw.set(null);
        }
    });
    /**
     * Mirrors the agreement checkbox into isReadind, which register checks first.
     */
    public BindingCommand<Boolean> checkCommand = new BindingCommand<>((b) -> isReadind.set(b)); //协议选择框
    /**
     * The key strings pick which page WebActivity opens.
     */
    public BindingCommand readingPrivate = new BindingCommand<>(() -> WebActivity.startWebPage(context, "privacylist")); //隐私协议
    public BindingCommand readingProtocol = new BindingCommand<>(() -> WebActivity.startWebPage(context, "agree")); //用户协议

    /**
     * 获取图形验证码接口
     */
    public void picVerifyCode() {
        // On success, the bean is kept so that getVerifyCode can pass its key with the typed code.
        PicVerifycodeBean.getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(lifecycle()) {
            @Override
            public void onSuccess(PicVerifycodeBean data) {
                mVerifycodeBean = data;
                ui.verifyBitmap.set(mVerifycodeBean.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable error) {
                // Only the image is cleared. mVerifycodeBean keeps any earlier bean, so its old
                // key is still sent.
                ui.verifyBitmap.set(null);
            }
        });
    }

    /**
     * 获取验证码接口
     *
     * @param phone   手机号码
     * @param picCode 图形验证码
     * @param picKey  图形验证码参数
     */
    public void verifyCode(String phone, String picCode, String picKey) {
        // All four errors are reset first, so a click shows at most the one message set by the
        // first failing check below.
        ui.errorPaw.set(null);
        ui.errorPicCode.set(null);
        ui.errorCode.set(null);
        ui.errorPhone.set(null);
        if (isWaiVerify) {
            return;
        }
        // The checks run in order and stop at the first failure. For example, a valid phone with
        // an empty captcha sets only errorPicCode.
        if (StringUtils.isEmpty(phone)) {
            ui.errorPhone.set("手机号码不能为空");
            return;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ui.errorPhone.set("手机号码格式错误");
            return;
        } else if (StringUtils.isEmpty(picCode)) {
            ui.errorPicCode.set("图形验证码不能为空");
            return;
        } else if (StringUtils.isEmpty(picKey)) {
            ui.errorPicCode.set("图形验证码错误");
            return;
        }
        // The button stays disabled until the request fails or the countdown ends.
        codeEnable.set(false);
        VerifycodeBean.registerVerifyCode(phone, picCode, picKey, new ResponseObserver<VerifycodeBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean data) {
                //设置注册参数
                registerParam.setNo(data.getNo());
                // This is the phone at request time. register later overwrites it with the current
                // field value.
                registerParam.setPhone(phone);
                // The countdown sleeps in a loop, so it runs on the executor and not on the main
                // thread.
                AppConfig.getExecutor().execute(runnable);
            }

            @Override
            public void onError(ResponseThrowable error) {
                codeEnable.set(true);
                showMessage(error.message);
                // 手机号已注册，转到登录
                if (error.code == 409101000) {
                    EventBus.getDefault().post(new LoginPhoneEvent(phone));
                    // ObservableBoolean notifies only when its value changes, so flipping the
                    // value fires the view's callback on every call.
                    ui.finishPage.set(!ui.finishPage.get());
                }
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private LifefulRunnable runnable = new LifefulRunnable(() -> {
        // One step per second, so the button reads "120s后重发" down to "1s后重发".
        int time = 120;
        isWaiVerify = true;
        // The background toggle is posted to the main handler because this code runs on the
        // executor thread. The cast requires the context to implement Lifeful, and it runs when
        // the view model is built.
        AppConfig.getHandler().post(new LifefulRunnable(() -> ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get()), (Lifeful) context));
        while (time > 0) {
            btText.set(time + "s后重发");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the countdown early, but the reset below still runs.
                break;
            }
            time--;
        }
        btText.set("获取验证码");
        isWaiVerify = false;
        codeEnable.set(true);
    }, (Lifeful) context);

    /**
     * 注册
     */
    public void register() {
        // A null value passes this check. Only an explicit false blocks registration.
        if (Boolean.FALSE.equals(isReadind.get())) {
            showMessage("请先同意网货帮用户注册协议后再注册");
            return;
        }
        registerParam.setPhone(phone.get());
        registerParam.setPassword(password.get());
        registerParam.setVerifycode(verifyCode.get());
        // Messages are keyed 1 for phone, 2 for code and 3 for password. A missing key gives null
        // from SparseArray.get, which clears that field's error.
        SparseArray<String> errorArray = registerParam.checkRegisterParams();
        if (errorArray.size() > 0) {
            ui.errorPhone.set(errorArray.get(1));
            ui.errorCode.set(errorArray.get(2));
            ui.errorPaw.set(errorArray.get(3));
            return;
        }
        // The screen has only one password field, so the confirmation is filled with the same
        // value.
        registerParam.setPasswordVerify(registerParam.getPassword());
        TokenBean.register(registerParam, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess() {
                showMessage("注册成功");
                //注册成功之后关闭页面
                EventBus.getDefault().post(new LoginPhoneEvent(registerParam.getPhone()));
                // Flipped for the same reason as in verifyCode, so the view closes the page each
                // time.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.message);
            }
        });
    }

    /**
     * 密码可见与不可见
     */
    private void passwordState() {
        // The local flag and the observable move together. The view reacts to
        // passwordVisibleChange.
        isPasswordVisible = !isPasswordVisible;
        ui.passwordVisibleChange.set(isPasswordVisible);
    }

    /**
     * Signals for the view. The error fields start as "" and are set to null when cleared. For
     * finishPage and switchVerifyCodeBg only the change matters, not the value.
     */
    public static class UIChangeObservable {
        public ObservableBoolean passwordVisibleChange = new ObservableBoolean(false);
        public ObservableBoolean switchVerifyCodeBg = new ObservableBoolean(false);
        public ObservableField<String> errorPhone = new ObservableField<>("");
        public ObservableField<String> errorPicCode = new ObservableField<>("");
        public ObservableField<String> errorCode = new ObservableField<>("");
        public ObservableField<String> errorPaw = new ObservableField<>("");
        public ObservableField<Bitmap> verifyBitmap = new ObservableField<>(); //图形验证码图片
        public ObservableBoolean finishPage = new ObservableBoolean();
    }
}

/*
 * Backs the change-password form and builds update parameters two ways: getOldPawParams uses the
 * old password, and phoneVerifyParams uses an SMS code. Three text commands track which password
 * fields are filled and post a ButtonEnableEvent over EventBus on every edit. Requesting an SMS
 * code needs a loaded picture code, whose key goes with the typed code. On success the returned
 * bean is kept for its number, the button is disabled and a two-minute countdown starts, which
 * onDestroy cancels.
 */
package com.zalbenor.business.ui.passwordUI.vm;

import android.graphics.Bitmap;
import android.os.CountDownTimer;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.UserParams;
import com.zalbenor.data.model.PhoneNumber;
import com.zalbenor.data.model.PicVerifycodeBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.VerifycodeBean;
import com.zalbenor.data.share.TokenShare;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordContentModel extends NBaseViewModel {

    //修改密码
    public String oldPassword, newPassword, newPasswordVerify;
    private PicVerifycodeBean mVerifycodeBean;
    public ObservableField<String> picVerifyCode = new ObservableField<>();

    //修改密码按钮打开
    public boolean enable;
    /**
     * Each flag says whether one password field is non-empty, and enable is the AND of all three.
     */
    private boolean oldPasswordFilled, newPasswordFilled, newPasswordVerifyFilled;

    //获取验证码
    public String verifyCode = "";
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableBoolean verifyEnable = new ObservableBoolean(true);
    public ObservableField<String> verifyCodeBtText = new ObservableField<>("获取验证码");
    private VerifycodeBean verifycodeBean;

    public UIChangeObservable ui = new UIChangeObservable();

    public BindingCommand getVerifyCodeCommand = new BindingCommand(this::getVerifyCode);
    /**
     * Each keystroke recomputes enable and posts it: with the old and new passwords filled but the
     * confirmation empty, it gives false.
     */
    public BindingCommand<String> e1 = new BindingCommand<>(oldPassword -> {
        oldPasswordFilled = !StringUtils.isEmpty(oldPassword);
        enable = (oldPasswordFilled && newPasswordFilled && newPasswordVerifyFilled);
        EventBus.getDefault().post(new ButtonEnableEvent(enable));
    });
    public BindingCommand<String> e2 = new BindingCommand<>(newPassword -> {
        newPasswordFilled = !StringUtils.isEmpty(newPassword);
        enable = (oldPasswordFilled && newPasswordFilled && newPasswordVerifyFilled);
        EventBus.getDefault().post(new ButtonEnableEvent(enable));
    });
    public BindingCommand<String> e3 = new BindingCommand<>(newPasswordVerify -> {
        newPasswordVerifyFilled = !StringUtils.isEmpty(newPasswordVerify);
        enable = (oldPasswordFilled && newPasswordFilled && newPasswordVerifyFilled);
        EventBus.getDefault().post(new ButtonEnableEvent(enable));
    });

    public ChangePasswordContentModel(Fragment fragment) {
        super(fragment);
        // The phone starts empty and is filled only if a stored profile exists, after passing
        // through PhoneNumber.hidePhoneMidNumber.
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        if (profileBean != null) {
            phone.set(PhoneNumber.hidePhoneMidNumber(profileBean.getPhone()).toString());
        }
    }

    /**
     * Runs 120000 ms in one-second ticks; onTick shows the whole seconds left by integer division,
     * so 119500 ms reads 119S后重发.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 2 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Text updates go through the app handler, wrapped in a LifefulRunnable tied to the
            // context.
            AppConfig.getHandler().post(new LifefulRunnable(() ->
                    verifyCodeBtText.set(String.valueOf(millisUntilFinished / 1000) + "S后重发"), (Lifeful) context));
        }

        @Override
        public void onFinish() {
            AppConfig.getHandler().post(new LifefulRunnable(() -> verifyCodeBtText.set("获取验证码"), (Lifeful) context));
            // Re-enables the request button only when the full countdown has run.
            verifyEnable.set(true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from arriving after the screen is gone.
        timer.cancel();
    }

    /**
     * Reads the plain string fields as they stand, and nothing here validates them.
     */
    public UserParams.UpdatePwd getOldPawParams() {
        UserParams.UpdatePwd params = new UserParams.UpdatePwd();
        params.setPassword(oldPassword);
        params.setNewpassword(newPassword);
        params.setNewpassword_verify(newPasswordVerify);
        return params;
    }

    public UserParams.UpdatePwd phoneVerifyParams() {
        UserParams.UpdatePwd params = new UserParams.UpdatePwd();
        // If no SMS code has been requested, the number sent is empty.
        params.setNo(verifycodeBean != null ? verifycodeBean.getNo() : "");
        params.setVerifycode(verifyCode);
        params.setNewpassword(newPassword);
        params.setNewpassword_verify(newPasswordVerify);
        return params;
    }

    private void getVerifyCode() {
        if (StringUtils.isEmpty(picVerifyCode.get())) {
            showMessage("图形验证码不能为空");
            return;
        }
        // The picture key comes only from a successful picVerifyCode load.
        if (mVerifycodeBean == null) {
            showMessage("图形验证码错误");
            return;
        }
        VerifycodeBean.updatePawVerifyCode(picVerifyCode.get(), mVerifycodeBean.getKey(), new ResponseObserver<VerifycodeBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean entity) {
                // Kept so phoneVerifyParams can send its number; the button stays usable until
                // this success.
                verifycodeBean = entity;
                verifyEnable.set(false);
                timer.start();
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.message);
            }
        });
    }

    public ObservableBoolean picCodeVisiable = new ObservableBoolean(false);
    public BindingCommand getPicVerifyCode = new BindingCommand(this::picVerifyCode);
    public BindingCommand clearPicVerifyCode = new BindingCommand(() -> picVerifyCode.set(""));
    /**
     * Only toggles visibility, since this form has no picture-code error to clear.
     */
    public BindingCommand<String> picVerifyCodeChange = new BindingCommand<>(code -> {
        picCodeVisiable.set(!StringUtils.isEmpty(code));
    });

    public void picVerifyCode() {
        PicVerifycodeBean.getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(lifecycle()) {
            @Override
            public void onSuccess(PicVerifycodeBean entity) {
                mVerifycodeBean = entity;
                ui.verifyBitmap.set(mVerifycodeBean.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable t) {
                // A failed load blanks the image but keeps any earlier bean.
                ui.verifyBitmap.set(null);
            }
        });
    }

    public static class UIChangeObservable {
        public ObservableField<Bitmap> verifyBitmap = new ObservableField<>();

    }
}

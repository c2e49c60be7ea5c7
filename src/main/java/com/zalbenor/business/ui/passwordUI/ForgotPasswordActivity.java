/*
 * Resets a forgotten password in three steps. First it fetches a picture code, then it requests a
 * phone code using the phone number plus the picture code, then it submits the phone, the code and
 * the new password. The picture response is kept in mVerifycodeBean so its key goes with the
 * phone-code request. That request's returned no and the phone are stored in passwordParam, which
 * changePassword completes and sends. A 120-step countdown locks the send button between requests.
 * On success the phone is posted on EventBus as MainEvent.PhoneEvent before the screen closes.
 * Field errors are shown on the inputs and cleared as soon as the user edits them.
 */
package com.zalbenor.business.ui.passwordUI;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.user.PicVerifycodeBean;
import com.zalbenor.business.basic.model.user.VerifycodeBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.UserParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityForgotPasswordBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import org.greenrobot.eventbus.EventBus;

public class ForgotPasswordActivity extends NBaseDataActivity<ActivityForgotPasswordBinding> {
    /**
     * Created in initViewObservable and used without a null check in onDestroy, so that creation
     * must run before the activity is destroyed.
     */
    private CountDownButtonHelper mCountDownHelper;
    /**
     * Request built up across the steps: no and phone come from the phone-code reply, and password
     * and code are added at submit.
     */
    private UserParams.ForgotPwd passwordParam;
    private boolean isPasswordVisible = false;
    /**
     * Last picture code received. It is null until the first fetch succeeds, and a failed refresh
     * keeps the previous one.
     */
    private PicVerifycodeBean mVerifycodeBean;

    @Override
    public void initParam() {
        passwordParam = new UserParams.ForgotPwd();
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("忘记密码");
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(ForgotPasswordActivity.this, null);
        // A picture code is fetched on open so that a key exists before the user asks for a phone
        // code.
        picVerifyCode();
    }

    @Override
    public void initViewObservable() {
        mBinding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing a field clears only that field's error; the three watchers below do the
                // same for their own fields.
                mBinding.etUsername.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.picCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.picCodeEt.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.virificodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.virificodeEt.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.etPassword.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The countdown starts at 120. Each tick writes the remaining count into the button; at 87
        // the label is 87 followed by the resend text. onFinished restores the send state.
        mCountDownHelper = new CountDownButtonHelper(mBinding.verificodeBt, 120);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mBinding.verificodeBt.setText(String.format("%ss后重发", time));
            }

            @Override
            public void onFinished() {
                switchVerifyCodeBg(true);
            }
        });
        // The inputs are read at click time. Appending an empty string turns each Editable into a
        // String.
        mBinding.verificodeBt.setOnClickListener(v -> verifyCode(mBinding.etUsername.getText() + "", mBinding.picCodeEt.getText() + ""));
        mBinding.picCodeBt.setOnClickListener(v -> picVerifyCode());
        mBinding.btnCommit.setOnClickListener(v -> changePassword());
        mBinding.iv04.setOnClickListener(v -> passwordState());
        mBinding.ivClearPhone.setOnClickListener(v -> mBinding.etUsername.setText(""));
        mBinding.ivClearPaw.setOnClickListener(v -> mBinding.etPassword.setText(""));
        mBinding.ivClearPicCode.setOnClickListener(v -> mBinding.picCodeEt.setText(""));
        mBinding.ivClearCode.setOnClickListener(v -> mBinding.virificodeEt.setText(""));
    }

    @Override
    protected ActivityForgotPasswordBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityForgotPasswordBinding.inflate(inflater);
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks stop touching the button after the activity is gone.
        mCountDownHelper.cancel();
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    private void picVerifyCode() {
        PicVerifycodeBean.getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(PicVerifycodeBean picVerifycodeBean) {
                mVerifycodeBean = picVerifycodeBean;
                setVerifyBitmap(picVerifycodeBean.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                // On failure the image is cleared, while mVerifycodeBean keeps any earlier value.
                setVerifyBitmap(null);
            }
        });
    }

    private void verifyCode(String phone, String picCode) {
        // All four errors are cleared first, so after this only the first failing check below
        // shows an error.
        mBinding.etUsername.setError(null);
        mBinding.picCodeEt.setError(null);
        mBinding.virificodeEt.setError(null);
        mBinding.etPassword.setError(null);
        if (StringUtils.isEmpty(phone)) {
            mBinding.etUsername.setError("手机号码不能为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            mBinding.etUsername.setError("手机号码格式错误");
            return;
        }
        if (StringUtils.isEmpty(picCode)) {
            mBinding.picCodeEt.setError("图形验证码不能为空");
            return;
        }
        // Without a picture response there is no key to send, so the request is refused with the
        // wrong-picture-code error.
        if (mVerifycodeBean == null) {
            mBinding.picCodeEt.setError("图形验证码错误");
            return;
        }
        VerifycodeBean.findPawVerifyCode(phone, picCode, mVerifycodeBean.getKey(), new ResponseObserver<VerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean verifycodeBean) {
                // Success greys and disables the button, records the reply's no together with the
                // phone used, then starts the countdown.
                switchVerifyCodeBg(false);
                passwordParam.setNo(verifycodeBean.getNo());
                passwordParam.setPhone(phone);
                mCountDownHelper.start();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                // On failure the button is enabled again at once, with no countdown.
                switchVerifyCodeBg(true);
                showMessage(responseThrowable.message);
            }
        });
    }


    private void changePassword() {
        // The phone that received the code is kept; the field is read only if no code was sent.
        if (passwordParam.getNo() == null) {
            passwordParam.setPhone(mBinding.etUsername.getText() + "");
        }
        passwordParam.setPassword(mBinding.etPassword.getText() + "");
        passwordParam.setVerifyCode(mBinding.virificodeEt.getText() + "");
        // Validation returns errors keyed 1 for phone, 2 for code and 3 for password. A missing
        // key yields null, which clears that field's error, so each field shows only its own
        // current problem.
        SparseArray<String> sparseArray = passwordParam.checkForgotPawParam();
        if (sparseArray.size() > 0) {
            mBinding.etUsername.setError(sparseArray.get(1));
            mBinding.virificodeEt.setError(sparseArray.get(2));
            mBinding.etPassword.setError(sparseArray.get(3));
            return;
        }
        ProfileBean.resetUserPassword(passwordParam, new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                showMessage("密码修改成功");
                // Posts the phone used for the reset on EventBus before the screen closes.
                EventBus.getDefault().post(new MainEvent.PhoneEvent(passwordParam.getPhone()));
                finish();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });
    }

    private void passwordState() {
        isPasswordVisible = !isPasswordVisible;
        // Switches between visible and masked text input; the eye icon below follows the same
        // flag.
        mBinding.etPassword.setInputType(isPasswordVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) :
                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mBinding.iv04.setImageResource(isPasswordVisible ? R.mipmap.ic_show : R.mipmap.ic_hidden);
        // Puts the cursor back at the end of the text after the input type changes.
        mBinding.etPassword.setSelection(mBinding.etPassword.length());
    }

    /**
     * true restores the theme colours, enables the button and resets its label. false greys and
     * disables the button and leaves the label for the countdown to fill.
     */
    private void switchVerifyCodeBg(boolean canSend) {
        if (canSend) {
            mBinding.verificodeBt.setBackgroundResource(R.drawable.verify_code_bt_bg_theme);
            mBinding.verificodeBt.setTextColor(getResources().getColor(R.color.theme));
            mBinding.verificodeBt.setEnabled(true);
            mBinding.verificodeBt.setText("获取验证码");
        } else {
            mBinding.verificodeBt.setBackgroundResource(R.drawable.verify_code_bt_bg_gray);
            mBinding.verificodeBt.setTextColor(getResources().getColor(R.color.text_gray));
            mBinding.verificodeBt.setEnabled(false);
        }
    }

    private void setVerifyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mBinding.picCodeBt.setImageBitmap(bitmap);
        } else {
            mBinding.picCodeBt.setImageDrawable(null);
        }
    }
}

/*
 * Resets a forgotten password in two server steps, both guarded by a picture code. initData
 * fetches a picture code and shows its bitmap. The send button checks the phone and picture code,
 * then asks for an SMS code with the picture code's key. On success it stores the returned no and
 * the phone in passwordParam and starts a countdown that keeps the button disabled. Submit copies
 * the password and SMS code into passwordParam, then either shows checkParam's per-field errors or
 * calls resetUserPassword. On success it posts the phone as MainEvent.PhoneEvent and finishes.
 */
package com.zalbenor.business.ui.userUI.password;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.user.PicVerifycodeBean;
import com.frame.core.model.user.VerifycodeBean;
import com.frame.core.params.UserParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityForgotPasswordBinding;
import com.zalbenor.business.event.MainEvent;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import org.greenrobot.eventbus.EventBus;

/**
* 类名称：ForgotPasswordActivity<br/>
* 类功能描述：忘记密码
*/
public class ForgotPasswordActivity extends NBaseDataActivity<ActivityForgotPasswordBinding> {
    /**
     * passwordParam collects the no and phone of the SMS-code request, plus the code and password
     * at submit. mVerifycodeBean holds the latest picture code, whose key the SMS request needs.
     */
    private CountDownButtonHelper mCountDownHelper;
    private PicVerifycodeBean mVerifycodeBean;
    private UserParams.ForgotPwd passwordParam;
    /**
     * Toggled by passwordState, which switches both the input type and the eye icon.
     */
    private boolean isPasswordVisible = false;

    @Override
    protected void initParam() {
        // One instance serves both the send and submit steps. A no stored by a successful send
        // therefore lasts until the activity ends.
        passwordParam = new UserParams.ForgotPwd();
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("忘记密码");
        picVerifyCode();
    }

    @Override
    protected void initViewObservable() {
        mBinding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the four watchers only clears its own field's error when the text
                // changes.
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

        // Counts down from 120. By the text format below, the unit is seconds.
        mCountDownHelper = new CountDownButtonHelper(mBinding.verificodeBt, 120);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // For example, time 57 shows "57s后重发".
                mBinding.verificodeBt.setText(String.format("%ss后重发", time));
            }

            @Override
            public void onFinished() {
                // At the end of the countdown the button is themed and enabled again, so another
                // SMS code can be requested.
                switchVerifyCodeBg(true);
            }
        });

        mBinding.verificodeBt.setOnClickListener(view -> {
            // Appending "" turns each Editable into a String before validation.
            verifyCode(mBinding.etUsername.getText() + "", mBinding.picCodeEt.getText() + "");
        });
        mBinding.picCodeBt.setOnClickListener(v -> {
            // On success this replaces mVerifycodeBean. On failure only the image is cleared, and
            // mVerifycodeBean keeps the previous code's key.
            picVerifyCode();
        });
        mBinding.btnCommit.setOnClickListener(view -> changePassword());
        mBinding.iv04.setOnClickListener(view -> passwordState());
        mBinding.ivClearPhone.setOnClickListener(view -> {
            mBinding.etUsername.setText("");
        });
        mBinding.ivClearPaw.setOnClickListener(view -> {
            mBinding.etPassword.setText("");
        });

        mBinding.ivClearPicCode.setOnClickListener(view -> {
            mBinding.picCodeEt.setText("");
        });

        mBinding.ivClearCode.setOnClickListener(view -> {
            mBinding.virificodeEt.setText("");
        });

    }


    @Override
    protected ActivityForgotPasswordBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityForgotPasswordBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates the button once the activity is destroyed.
        mCountDownHelper.cancel();
        super.onDestroy();
    }


    /**
     * 获取图形验证码
     */
    private void picVerifyCode() {
        PicVerifycodeBean.getPicVerifyCode(new ResponseFlowable<PicVerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(PicVerifycodeBean bean) {
                // Kept for its key, which verifyCode sends along with the typed picture code.
                mVerifycodeBean = bean;
                setVerifyBitmap(bean.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                setVerifyBitmap(null);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void verifyCode(final String phone, String picCode) {
        // All four errors are cleared first. The checks below then stop at the first failure, so
        // only one error is shown.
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
        // If no picture code has been fetched yet, this is reported as a wrong picture code.
        if (mVerifycodeBean == null) {
            mBinding.picCodeEt.setError("图形验证码错误");
            return;
        }

        VerifycodeBean.findPawVerifyCode(phone, picCode, mVerifycodeBean.getKey(), new ResponseFlowable<VerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean entity) {
                // The button is disabled on success before the countdown starts. On error it is
                // re-enabled right away.
                switchVerifyCodeBg(false);
                // The server's no is later read by changePassword, both as part of the reset and
                // to decide whether the phone field is read.
                passwordParam.setNo(entity.getNo());
                // changePassword keeps this phone, even if the field is edited afterwards.
                passwordParam.setPhone(phone);
                mCountDownHelper.start();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                switchVerifyCodeBg(true);
            }
        });
    }

    private void changePassword() {
        // The current field values are copied into the shared param, alongside the no saved by
        // verifyCode. The phone that received the code is kept; the field is read only if no code
        // was sent.
        if (passwordParam.getNo() == null) {
            passwordParam.setPhone(mBinding.etUsername.getText() + "");
        }
        passwordParam.setPassword(mBinding.etPassword.getText() + "");
        passwordParam.setVerifyCode(mBinding.virificodeEt.getText() + "");
        // The error keys map to fields as 1 phone, 2 SMS code and 3 password. A missing key gives
        // null, which clears that field's error. For example, with only key 3 present, the phone
        // and code errors are cleared and only the password shows an error.
        SparseArray<String> errorList = passwordParam.checkParam();
        if (errorList.size() > 0) {
            mBinding.etUsername.setError(errorList.get(1));
            mBinding.virificodeEt.setError(errorList.get(2));
            mBinding.etPassword.setError(errorList.get(3));
            return;
        }
        ProfileBean.resetUserPassword(passwordParam, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity entity) {
                showMessage("密码修改成功");
                // Posts the phone the password was reset for, taken from passwordParam rather than
                // the field.
                EventBus.getDefault().post(new MainEvent.PhoneEvent(passwordParam.getPhone()));
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }


    /**
     * Flips visibility, switches the input type and icon, and keeps the cursor at the end of the
     * text.
     */
    private void passwordState() {
        isPasswordVisible = !isPasswordVisible;
        // Both states combine the text class with a variation: visible password when shown,
        // password when hidden.
        mBinding.etPassword.setInputType(isPasswordVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mBinding.iv04.setImageResource(isPasswordVisible ? R.mipmap.ic_show : R.mipmap.ic_hidden);
        // After the input type changes, the cursor is placed after the last character.
        mBinding.etPassword.setSelection(mBinding.etPassword.length());
    }
    /**
     * 获取验证码按钮关闭或开启
     */
    private void switchVerifyCodeBg(boolean isEnable) {
        if (isEnable) {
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
        // A null bitmap, from a failed fetch, clears the image instead of keeping the old one.
        if (bitmap != null) {
            mBinding.picCodeBt.setImageBitmap(bitmap);
        } else {
            mBinding.picCodeBt.setImageDrawable(null);
        }
    }
}

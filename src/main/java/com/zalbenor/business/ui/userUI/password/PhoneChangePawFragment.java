/*
 * Runs the verify-by-phone page of a password change: it shows the account's phone number with its
 * middle digits hidden, fetches a picture code, and uses it to request a text-message code. Three
 * text watchers track whether the new password, its confirmation and the text code are filled in,
 * and post the combined result on EventBus so that a host screen can enable its submit button. The
 * host gives this page a callback before data set-up and later reads the entered values through
 * phoneVerifyParams. A 120-second countdown on the send button blocks repeat requests.
 */
package com.zalbenor.business.ui.userUI.password;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frame.core.base.NBaseDataFragment;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.user.PhoneNumber;
import com.frame.core.model.user.PicVerifycodeBean;
import com.frame.core.model.user.VerifycodeBean;
import com.frame.core.params.UserParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentPhoneChangePawBinding;
import com.zalbenor.business.event.LaunchEvent;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import org.greenrobot.eventbus.EventBus;

public class PhoneChangePawFragment extends NBaseDataFragment<FragmentPhoneChangePawBinding> {
    /**
     * Each flag is true while its field is non-empty; they are combined with AND so the button is
     * enabled only when all three hold.
     */
    private boolean newPasswordFilled;
    private boolean newPasswordVerifyFilled;
    private boolean verifyCodeFilled;
    private boolean enable;

    private CountDownButtonHelper mCountDownHelper;
    /**
     * Result of the text-code request; its number is sent with the password change, so it stays
     * null until a code has been requested successfully.
     */
    private VerifycodeBean verifycodeBean;
    /**
     * Latest picture code; its key must go with the typed picture code when the text code is
     * requested.
     */
    private PicVerifycodeBean mVerifycodeBean;

    /**
     * Must be set before initData runs; otherwise the host never receives this page's root view.
     */
    private FragmentCallback callback;

    public static PhoneChangePawFragment newInstance(int position) {
        PhoneChangePawFragment fragment = new PhoneChangePawFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the fragment was made without newInstance and has no arguments.
        int position = 0;
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }

        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (null != profileBean) {
            // The phone is shown masked in the old-password field, and this field is not read back
            // by phoneVerifyParams.
            mBinding.oldPasswordEt.setText(PhoneNumber.hidePhoneMidNumber(profileBean.getPhone()).toString());
        }

        if (callback != null) {
            callback.setObjectForPosition(mBinding.getRoot(), position);
        }

        // A picture code is fetched as soon as the page loads, so the user can request a text code
        // without pressing the image first.
        picVerifyCode();
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_phone_change_paw;
    }

    @Override
    protected void initViewObservable() {
        mBinding.newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                newPasswordFilled = !StringUtils.isEmpty(sequence);
                enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
                // Posted on every keystroke, including while enable stays unchanged; receivers get
                // the current state, not only changes.
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.newPasswordVerifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                newPasswordVerifyFilled = !StringUtils.isEmpty(sequence);
                enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.virificodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                verifyCodeFilled = !StringUtils.isEmpty(sequence);
                enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The helper starts disabled and is started only after a text code is requested
        // successfully.
        mCountDownHelper = new CountDownButtonHelper(mBinding.verificodeBt, 120);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // Shows the remaining seconds followed by a resend label, e.g. 57 gives "57s后重发".
                mBinding.verificodeBt.setText(String.format("%ss后重发", time));
            }

            @Override
            public void onFinished() {
                // Re-enables the button that getVerifyCode disabled on success, and restores its
                // original label.
                mBinding.verificodeBt.setEnabled(true);
                mBinding.verificodeBt.setText("获取验证码");
            }
        });

        mBinding.picCodeBt.setOnClickListener(view -> picVerifyCode());
        // The picture code is read at click time; an empty field is rejected in getVerifyCode
        // before any request.
        mBinding.verificodeBt.setOnClickListener(view -> getVerifyCode(mBinding.picCodeEt.getText() + ""));
        mBinding.ivClearPicCode.setOnClickListener(view -> mBinding.picCodeEt.setText(""));
    }

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the password-change request from the current field texts; the number is an empty
     * string when no text code has been requested yet.
     */
    public UserParams.UpdatePwd phoneVerifyParams() {
        UserParams.UpdatePwd params = new UserParams.UpdatePwd();
        params.setNo(verifycodeBean != null ? verifycodeBean.getNo() : "");
        params.setVerifycode(mBinding.virificodeEt.getText() + "");
        params.setNewpassword(mBinding.newPasswordEt.getText() + "");
        params.setNewpassword_verify(mBinding.newPasswordVerifyEt.getText() + "");
        return params;
    }

    /**
     * Re-posts the button state from the stored flags without waiting for a keystroke, so a host
     * can refresh its button from this page's current input.
     */
    public void initButtonEnable() {
        enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
        EventBus.getDefault().post(new LaunchEvent.Button(enable));
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its callbacks no longer touch the views after they are torn down.
        mCountDownHelper.cancel();
        super.onDestroyView();
    }

    /**
     * 获取图形验证码
     */
    private void picVerifyCode() {
        PicVerifycodeBean.getPicVerifyCode(new ResponseFlowable<PicVerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(PicVerifycodeBean data) {
                // The stored picture code is only replaced on success; after a failed refresh the
                // previous key is kept while the image is cleared.
                mVerifycodeBean = data;
                setVerifyBitmap(data.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                setVerifyBitmap(null);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param picVerifyCode 图片验证码
     */
    private void getVerifyCode(String picVerifyCode) {
        if (StringUtils.isEmpty(picVerifyCode)) {
            showMessage("图形验证码不能为空");
            return;
        }
        // Guards against sending a request before any picture code has loaded, because its key is
        // required.
        if (null == mVerifycodeBean) {
            showMessage("图形验证码错误");
            return;
        }

        VerifycodeBean.updatePawVerifyCode(picVerifyCode, mVerifycodeBean.getKey(), new ResponseFlowable<VerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean data) {
                // The button stays disabled until the countdown's onFinished, blocking duplicate
                // text-code requests during the 120 seconds.
                mBinding.verificodeBt.setEnabled(false);
                verifycodeBean = data;
                mCountDownHelper.start();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure the button is restored at once so the user can retry, for example
                // with a new picture code.
                mBinding.verificodeBt.setEnabled(true);
                mBinding.verificodeBt.setText("获取验证码");
                showMessage(throwable.getMessage());
            }
        });
    }

    private void setVerifyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mBinding.picCodeBt.setImageBitmap(bitmap);
        } else {
            mBinding.picCodeBt.setImageDrawable(null);
        }
    }
}

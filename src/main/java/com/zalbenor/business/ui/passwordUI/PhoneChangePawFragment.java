/*
 * Holds the form for changing the password with a verification code sent for the account's phone.
 * initData shows the stored phone number, passed through PhoneNumber.hidePhoneMidNumber, in the
 * first field. It then registers the root view with the callback and requests a picture code. The
 * picture's key and the typed picture text are sent to request a verification code, and the number
 * returned with it is kept for the submit request. After a successful request a 120-second
 * countdown keeps the send button disabled. Each edit of the new password, its confirmation or the
 * code posts, as a LaunchEvent.Button, whether all three are filled.
 */
package com.zalbenor.business.ui.passwordUI;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.user.PhoneNumber;
import com.zalbenor.business.basic.model.user.PicVerifycodeBean;
import com.zalbenor.business.basic.model.user.VerifycodeBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.UserParams;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentPhoneChangePawBinding;
import com.zalbenor.business.event.LaunchEvent;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import org.greenrobot.eventbus.EventBus;

public class PhoneChangePawFragment extends NBaseDataFragment<FragmentPhoneChangePawBinding> {
    /**
     * Optional; when it is null, initData skips registering the root view.
     */
    private FragmentCallback callback;

    private boolean newPasswordFilled;
    private boolean newPasswordVerifyFilled;
    /**
     * Tracks the verification code field; the phone field is filled by code and takes no part in
     * the button state.
     */
    private boolean verifyCodeFilled;

    private boolean enable;

    /**
     * Result of the last successful picture-code request; its key must go along with the typed
     * picture text when requesting a verification code.
     */
    private PicVerifycodeBean mVerifycodeBean;
    /**
     * Result of the last successful verification-code request; phoneVerifyParams reads its number
     * from here.
     */
    private VerifycodeBean verifycodeBean;

    /**
     * Created in initViewObservable and cancelled in onDestroyView, so that order is needed to
     * avoid a null dereference on destroy.
     */
    private CountDownButtonHelper mCountDownHelper;

    public static PhoneChangePawFragment newInstance(int index) {
        PhoneChangePawFragment fragment = new PhoneChangePawFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        int position = getArguments() != null ? getArguments().getInt("position") : 0;

        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            // When no profile is stored, this step is skipped and the field keeps whatever text
            // the layout gives it.
            mBinding.oldPasswordEt.setText(PhoneNumber.hidePhoneMidNumber(profileBean.getPhone()).toString());
        }

        if (callback != null) {
            callback.setObjectForPosition(mBinding.getRoot(), position);
        }

        // Loads a picture code at once, so a key exists before the user can request a verification
        // code.
        picVerifyCode();
    }

    @Override
    public void initViewObservable() {
        //输入框监听
        mBinding.newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPasswordFilled = !StringUtils.isEmpty(s);
                enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入框监听
        mBinding.newPasswordVerifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPasswordVerifyFilled = !StringUtils.isEmpty(s);
                enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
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
                // Example: with both new-password fields filled, entering the first code character
                // posts Button(true).
                verifyCodeFilled = !StringUtils.isEmpty(s);
                enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Counts down from 120; each tick relabels the button, so 120 shows "120s后重发", and
        // onFinished restores the original label.
        mCountDownHelper = new CountDownButtonHelper(mBinding.verificodeBt, 120);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {

            @Override
            public void onFinished() {
                // Re-enables the button that the success path of getVerifyCode disabled.
                mBinding.verificodeBt.setEnabled(true);
                mBinding.verificodeBt.setText("获取验证码");
            }

            @Override
            public void onCountDown(int i) {
                mBinding.verificodeBt.setText(String.format("%ss后重发", i));
            }
        });

        // Tapping the picture fetches a fresh picture code, which replaces the stored key on
        // success.
        mBinding.picCodeBt.setOnClickListener(view -> picVerifyCode());
        // The typed picture text is passed as a String; empty input is rejected inside
        // getVerifyCode before any request is made.
        mBinding.verificodeBt.setOnClickListener(view -> getVerifyCode(mBinding.picCodeEt.getText() + ""));
        mBinding.ivClearPicCode.setOnClickListener(v -> mBinding.picCodeEt.setText(""));
    }

    @Override
    public void initParam() {

    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_phone_change_paw;
    }

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    public UserParams.UpdatePwd phoneVerifyParams() {
        UserParams.UpdatePwd params = new UserParams.UpdatePwd();
        // Sends an empty number when no verification-code request has succeeded; the other fields
        // are sent as typed, with no check that the passwords match.
        params.setNo(verifycodeBean != null ? verifycodeBean.getNo() : "");
        params.setVerifycode(mBinding.virificodeEt.getText() + "");
        params.setNewpassword(mBinding.newPasswordEt.getText() + "");
        params.setNewpassword_verify(mBinding.newPasswordVerifyEt.getText() + "");

        return params;
    }

    /**
     * Re-posts the current state without a text change, so a caller can restore the button state
     * when this form becomes active.
     */
    public void initButtonEnable() {
        enable = newPasswordFilled && newPasswordVerifyFilled && verifyCodeFilled;
        EventBus.getDefault().post(new LaunchEvent.Button(enable));
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer relabels a button whose view is being torn down.
        mCountDownHelper.cancel();
        super.onDestroyView();
    }

    /**
     * 获取图片验证码
     */
    private void picVerifyCode() {
        PicVerifycodeBean
                .getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(loadingDialog()) {
                    @Override
                    public void onSuccess(PicVerifycodeBean bean) {
                        mVerifycodeBean = bean;
                        setVerifyBitmap(bean.getPicCode());
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        // On error only the image is cleared; mVerifycodeBean keeps any earlier
                        // successful result.
                        setVerifyBitmap(null);
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String code) {
        // The checks run in order: empty picture text first, then a missing picture result, which
        // is the case while no picture request has succeeded.
        if (StringUtils.isEmpty(code)) {
            showMessage("图形验证码不能为空");
            return;
        }

        if (mVerifycodeBean == null) {
            showMessage("图形验证码错误");
            return;
        }

        VerifycodeBean
                .updatePawVerifyCode(code, mVerifycodeBean.getKey(),
                        new ResponseObserver<VerifycodeBean>(loadingDialog()) {
                            @Override
                            public void onSuccess(VerifycodeBean bean) {
                                // The button stays disabled until the countdown finishes, which
                                // blocks repeated requests for 120 seconds.
                                mBinding.verificodeBt.setEnabled(false);
                                verifycodeBean = bean;
                                mCountDownHelper.start();
                            }

                            @Override
                            public void onError(ResponseThrowable throwable) {
                                // Restores the button and its label and shows the server message;
                                // no countdown starts and verifycodeBean keeps its earlier value.
                                mBinding.verificodeBt.setEnabled(true);
                                mBinding.verificodeBt.setText("获取验证码");
                                showMessage(throwable.message);

                            }
                        });
    }


    /**
     * A null bitmap, as passed on error, clears the picture rather than leaving the old image on
     * screen.
     */
    private void setVerifyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mBinding.picCodeBt.setImageBitmap(bitmap);
        } else {
            mBinding.picCodeBt.setImageDrawable(null);
        }

    }
}

/*
 * Runs a phone registration form in three steps: load a picture captcha, request an SMS code, then
 * submit the account. On start, picVerifyCode stores the captcha response in mVerifycodeBean. The
 * SMS request needs that response's key and a typed picture code. When it succeeds it stores the
 * returned number and the phone in registerParam, and it greys out the send button during a
 * 120-second countdown. register() adds the password and SMS code to registerParam, checks them
 * and submits. On success it posts the phone in a MainEvent.PhoneEvent and finishes.
 */
package com.zalbenor.business.ui.loginUI;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.user.PicVerifycodeBean;
import com.frame.core.model.user.TokenBean;
import com.frame.core.model.user.VerifycodeBean;
import com.frame.core.params.UserParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityRegisterBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class RegisterActivity extends NBaseDataActivity<ActivityRegisterBinding> {

    /**
     * Created in initViewObservable and cancelled in onDestroy; onFinished re-enables the send
     * button.
     */
    private CountDownButtonHelper mCountDownHelper;
    /**
     * Null until the first captcha loads. A failed refresh clears the image but keeps the previous
     * bean, so its key can still be sent.
     */
    private PicVerifycodeBean mVerifycodeBean;
    /**
     * Filled in stages: no and phone come from a successful SMS request, and phone, password and
     * verify code are set in register().
     */
    private UserParams.Register registerParam;
    /**
     * Flipped on each tap of iv04 and read by passwordState to pick the input type and icon.
     */
    private boolean isPasswordVisible = false;

    @Override
    protected void initParam() {
        registerParam = new UserParams.Register();
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("注册");
        // Loads the captcha on start, so its key is usually ready before the user asks for an SMS
        // code.
        picVerifyCode();
    }

    @Override
    protected void initViewObservable() {
        // 监听文本框输入 -> 及时清除提示文本
        mBinding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the four watchers clears its own field's error on the first keystroke,
                // so a message set by verifyCode or register disappears once the user edits that
                // field.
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

        // The countdown runs on the send button for 120 seconds.
        mCountDownHelper = new CountDownButtonHelper(mBinding.verificodeBt, 120);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // A tick with time 45 shows "45s后重发".
                mBinding.verificodeBt.setText(String.format("%ss后重发", time));
            }

            @Override
            public void onFinished() {
                // When the countdown ends, the button is enabled again in the theme style and its
                // text is reset.
                switchVerifyCodeBg(true);
            }
        });
        mBinding.verificodeBt.setOnClickListener(view -> {
            // 校验手机号
            String telephone = mBinding.etUsername.getText() + "";
            String verifyCode = mBinding.picCodeEt.getText() + "";
            verifyCode(telephone, verifyCode);
        });

        mBinding.picCodeBt.setOnClickListener(view -> {
            // 图形验证码
            picVerifyCode();
        });

        mBinding.btnCommit.setOnClickListener(view -> {
            // 注册
            register();
        });
        mBinding.iv04.setOnClickListener(view -> {//密码管理
            passwordState();
        });
        mBinding.ivClearPhone.setOnClickListener(view -> {//清空手机号
            mBinding.etUsername.setText("");

        });
        mBinding.ivClearPaw.setOnClickListener(view -> {//清空密码前的叉叉
            mBinding.etPassword.setText("");
        });
        mBinding.ivClearPicCode.setOnClickListener(view -> {//清空图形验证码
            mBinding.picCodeEt.setText("");
        });
        mBinding.ivClearCode.setOnClickListener(view -> {//清空短信验证码
            mBinding.virificodeEt.setText("");
        });

        mBinding.cbRead.setOnCheckedChangeListener((compoundButton, b) -> {
            mBinding.cbRead.setChecked(b);


        });
        mBinding.tvPrivacy.setOnClickListener(view -> {
            //隐私政策
            WebActivity.startWebPage(getContext(), "privacylist");

        });
        mBinding.tvAgree.setOnClickListener(view -> {
            //服务协议
            WebActivity.startWebPage(getContext(), "agree");

        });
        // With no network, the tap does nothing.
        mBinding.tvAppIntroduction.setOnClickListener(v -> {
            if (NetworkUtils.isNetworkAvailable()) {
                WebActivity.startWebPage(getContext(), "http://www.shop-helper.example/intro");
            }

        });
    }

    @Override
    protected ActivityRegisterBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityRegisterBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop updating the button after the screen is
        // gone.
        mCountDownHelper.cancel();
        super.onDestroy();
    }

    private void picVerifyCode() {
        // On success the bean and its image replace the old ones. On error only the image is
        // cleared, so mVerifycodeBean keeps its last value.
        PicVerifycodeBean.getPicVerifyCode(new ResponseFlowable<PicVerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(PicVerifycodeBean data) {
                mVerifycodeBean = data;
                RegisterActivity.this.setVerifyBitmap(data.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                RegisterActivity.this.setVerifyBitmap(null);
            }
        });
    }

    private void verifyCode(String phone, String picCode) {
        // 清除之前的提示
        mBinding.etUsername.setError(null);
        // All four errors are cleared first, so that after the checks at most one field shows a
        // message.
        mBinding.picCodeEt.setError(null);
        mBinding.virificodeEt.setError(null);
        mBinding.etPassword.setError(null);
        // 校验手机号非空
        if (StringUtils.isEmpty(phone)) {
            mBinding.etUsername.setError("手机号码不能为空");
            return;
        }
        // 校验手机号格式
        if (!RegexUtils.isMobileSimple(phone)) {
            mBinding.etUsername.setError("手机号码格式错误");
            return;
        }
        // 校验图形验证码非空
        if (StringUtils.isEmpty(picCode)) {
            mBinding.picCodeEt.setError("图形验证码不能为空");
            return;
        }
        // 尚未获取到图形验证码
        if (mVerifycodeBean == null) {
            mBinding.picCodeEt.setError("图形验证码错误");
            return;
        }
        // The typed picture code is sent together with the key of the most recently loaded
        // captcha.
        VerifycodeBean.registerVerifyCode(phone, picCode, mVerifycodeBean.getKey(), new ResponseFlowable<VerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean verifycodeBean) {
                // The button is disabled and greyed, and the returned no and the phone are kept
                // for register(). The countdown re-enables the button after 120 seconds.
                RegisterActivity.this.switchVerifyCodeBg(false);
                registerParam.setNo(verifycodeBean.getNo());
                registerParam.setPhone(phone);
                // 开始计时
                mCountDownHelper.start();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Any error re-enables the button at once and shows the server message.
                RegisterActivity.this.switchVerifyCodeBg(true);
                RegisterActivity.this.showMessage(throwable.getMessage());
                // For error code 409101000, the phone is also posted as a PhoneEvent and the
                // screen closes after the message is shown.
                if (throwable.code == 409101000) {
                    EventBus.getDefault().post(new MainEvent.PhoneEvent(phone));
                    finish();
                }

            }
        });
    }

    private void register() {
        // Nothing is checked or sent until the agreement checkbox is ticked.
        if (Boolean.FALSE.equals(mBinding.cbRead.isChecked())) {
            showMessage("请先同意易商宝用户注册协议后再注册");
            return;
        }
        // The phone is read again from the field here, so it replaces the phone stored by the SMS
        // step if the user edited it.
        registerParam.setPhone(mBinding.etUsername.getText() + "");
        registerParam.setPassword(mBinding.etPassword.getText() + "");
        registerParam.setVerifycode(mBinding.virificodeEt.getText() + "");
        SparseArray<String> array = registerParam.checkRegisterParams();
        if (array.size() > 0) { // 表单参数不完整
            // Keys 1, 2 and 3 belong to the phone, SMS code and password fields. A key missing
            // from the array gives null, which clears that field's error. For example, an array
            // holding only key 3 marks just the password.
            mBinding.etUsername.setError(array.get(1));
            mBinding.virificodeEt.setError(array.get(2));
            mBinding.etPassword.setError(array.get(3));
            return;
        }
        // 表单参数完整 -> 请求
        registerParam.setPasswordVerify(registerParam.getPassword());
        TokenBean.register(registerParam, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                RegisterActivity.this.showMessage("注册成功");
                // 发送手机号事件
                EventBus.getDefault().post(new MainEvent.PhoneEvent(registerParam.getPhone()));
                // 返回登录
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                RegisterActivity.this.showMessage(throwable.getMessage());
            }
        });
    }
    private void passwordState() {//密码管理
        isPasswordVisible = !isPasswordVisible;
        // 切换密码显示状态
        mBinding.etPassword.setInputType(isPasswordVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mBinding.iv04.setImageResource(isPasswordVisible ? R.mipmap.ic_show : R.mipmap.ic_hidden);
        // 修改输入类型后把光标移到末尾
        mBinding.etPassword.setSelection(mBinding.etPassword.length());
    }

    private void switchVerifyCodeBg(boolean isEnabled) {
        if (isEnabled) {
            mBinding.verificodeBt.setBackgroundResource(R.drawable.verify_code_bt_bg_theme);
            // Enabled: theme background and text, clickable, and the default label restored.
            mBinding.verificodeBt.setTextColor(getResources().getColor(R.color.theme));
            mBinding.verificodeBt.setEnabled(true);
            mBinding.verificodeBt.setText("获取验证码");
        } else {
            mBinding.verificodeBt.setBackgroundResource(R.drawable.verify_code_bt_bg_gray);
            mBinding.verificodeBt.setTextColor(getResources().getColor(R.color.text_gray));
            // Disabled: grey style, and the label is left for the countdown to overwrite each
            // tick.
            mBinding.verificodeBt.setEnabled(false);
        }
    }

    /**
     * 设置验证码图片
     */
    private void setVerifyBitmap(Bitmap bitmap) {
        // A null bitmap clears the image, so a failed load does not leave an old captcha on
        // screen.
        if (bitmap != null) {
            mBinding.picCodeBt.setImageBitmap(bitmap);
        } else {
            mBinding.picCodeBt.setImageDrawable(null);
        }
    }
}

/*
 * Runs the merchant login screen, which switches between account-and-password login and phone
 * login. Phone login uses a picture code plus a verification code requested for the phone number.
 * A successful login request goes through the shared observer, then getMerchant, then getShops,
 * and each step starts only after the one before it succeeds. The chain ends by storing the shop
 * list and opening MainActivity. Checkbox states and field values are restored from TokenShared at
 * start-up, and the checkboxes write back when they change. When a login fails with the
 * network-error message and a token is stored, an offline login is offered that compares the typed
 * credentials with the stored ones.
 */
package com.zalbenor.business.ui.loginUI;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.Constants;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.user.PicVerifycodeBean;
import com.frame.core.model.user.TokenBean;
import com.frame.core.model.user.VerifycodeBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityLoginBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.debugUI.DebugActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.userUI.password.ForgotPasswordActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogUtils;
import com.torvenex.compshare.ShareSDK;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends NBaseDataActivity<ActivityLoginBinding> {

    /**
     * Created lazily by showOfflineTipDialog and reused on later network errors; dismissed and
     * cleared in onDestroy.
     */
    private Dialog mTipDialog;
    /**
     * Result of the last successful picture-code request; its key goes with the typed picture code
     * when a phone verification code is requested. A failed refresh leaves any earlier value in
     * place.
     */
    private PicVerifycodeBean mVerifycodeBean;
    /**
     * Set when a phone verification code is requested successfully; its number is passed to
     * loginByMobile, and checkLogin rejects phone login while it is null.
     */
    private VerifycodeBean verifycodeBean;
    private CountDownButtonHelper mCountDownHelper;
    /**
     * Selects which branch login and checkLogin take; false means account-and-password login.
     */
    private boolean isPhoneLogin = false;
    private boolean isShowPaw = false;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show the hint.
     */
    private long touchTime = 0;

    @Override
    protected void initParam() {
        // Clears the offline flag when the login screen is set up; offlineLogin sets it to true
        // and getShops sets it back to false.
        Constants.isOfflineState = false;
    }



    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForImageView(this, null);
        AppManager.getAppManager().removeOtherActivity(LoginActivity.class);
        ConfigShared.instance().setServicePackagesExpireRemindTime(0);
        initialStatus();
    }

    @Override
    protected void initViewObservable() {
        mBinding.picCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button for the picture code is visible only while the field holds
                // text.
                mBinding.ivClearPicCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Counts down from 120 on the verification button; each tick writes the remaining count
        // into the button text, and onFinished re-enables the button with its default label.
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

        // Reads both fields at click time; appending an empty string turns each Editable into a
        // String.
        mBinding.verificodeBt.setOnClickListener(view -> requestVerifyCode( mBinding.et01.getText() + "",mBinding.picCodeEt.getText() + ""));

        // Tapping the picture requests a new picture code and key.
        mBinding.picCodeBt.setOnClickListener(view -> picVerifyCode());

        mBinding.ivClearPhone.setOnClickListener(view -> setPhoneText(""));

        mBinding.ivClearPwd.setOnClickListener(view -> setPasswordText(""));

        mBinding.ivClearPicCode.setOnClickListener(view -> mBinding.picCodeEt.setText(""));

        mBinding.ivEye.setOnClickListener(view -> {
            isShowPaw = !isShowPaw;
            showEyePaw();
        });


        mBinding.forgotPasswordTv.setOnClickListener(view -> startActivity(ForgotPasswordActivity.class));

        mBinding.tvRegister.setOnClickListener(view -> registerCommand());

        // Both checkbox listeners persist their state at once, and initialStatus reads these
        // values back on the next start.
        mBinding.rememberCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> TokenShared.getInstance().setRememberPassword(isChecked));

        mBinding.cbXieyi.setOnCheckedChangeListener((buttonView, isChecked) -> TokenShared.getInstance().setReadingProtocol(isChecked));

        // Switching mode changes only the flag and the layout; text already typed in et01 stays
        // for the other mode.
        mBinding.passwordLoginTv.setOnClickListener(view -> {
                isPhoneLogin = false;
                switchPasswordStatus();
        });

        mBinding.phoneLoginTv.setOnClickListener(view -> {
            isPhoneLogin = true;
            switchPhoneStatus();
        });

        mBinding.tvReadingPrivate.setOnClickListener(view -> WebActivity.startWebPage(getContext(), "privacylist"));

        mBinding.tvReadingProtocol.setOnClickListener(view -> WebActivity.startWebPage(getContext(),"agree"));

        mBinding.btnLogin.setOnClickListener(view -> {
            login(String.valueOf(mBinding.et01.getText()));
        });

        mBinding.btnOfflineLogin.setOnClickListener(view -> offlineLogin());

        // Opens DebugActivity only when the account and password fields both hold the same fixed
        // value; returning false leaves the long click unconsumed.
        mBinding.ivDebug.setOnLongClickListener(view -> {
            String account = mBinding.et01.getText().toString();
            String password = mBinding.et02.getText().toString();
            if("609828".equals(account) &&  "609828".equals(password)) {
                startActivity(DebugActivity.class);
            }
            return false;
        });

    }



    @Override
    protected ActivityLoginBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityLoginBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps it from updating the button after destruction. Dismissing
        // the tip dialog keeps its window from staying attached to a finished activity.
        mCountDownHelper.cancel();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        super.onDestroy();
    }


    /**
     * Back presses go to the double-press exit logic, and super is not called for the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return false;
    }

    /**
     * Needs two back presses within 1500 ms to quit. With touchTime 0, a press at t=10000 gives
     * 10000 > 1500, so the hint shows and touchTime becomes 10000. A second press at 11000 gives
     * 1000, so analytics is notified and all activities are finished. A second press at 12000
     * would show the hint again.
     */
    private void exitApp() {
        if ((System.currentTimeMillis() - touchTime) > 1500) {
            showMessage("再按一次退出应用");
            touchTime = System.currentTimeMillis();
        } else {
            ShareSDK.analytics().onKillProcess();
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    protected void registerEventBus(){
        EventBus.getDefault().register(this);
    }
    /**
     * Sets the account from the event and empties the password field; backPassword fills both.
     */
    @Subscribe
    public void backPhone(MainEvent.PhoneEvent event) {
        setPhoneText(event.phone);
        setPasswordText("");
    }

    @Subscribe
    public void backPassword(MainEvent.PasswordEvent event) {
        setPhoneText(event.phone);
        setPasswordText(event.password);
    }
    @Override
    protected void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }
    /**
     * Fetches a picture code with no loading dialog. On success the bean is kept for its key and
     * its bitmap is shown; on error only the image is cleared.
     */
    private void picVerifyCode() {

        PicVerifycodeBean.getPicVerifyCode(new ResponseFlowable<PicVerifycodeBean>((Dialog) null) {
            @Override
            public void onSuccess(PicVerifycodeBean data) {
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
     * Checks run in order and stop at the first failure: phone not empty, exactly 11 characters,
     * picture code not empty, picture-code bean present. Only the length is tested, so a
     * 10-character number fails. The request sends the key of the last fetched picture with the
     * typed code. On success the button is greyed out and the countdown starts; on error it is
     * re-enabled.
     */
    private void requestVerifyCode(String phone, String picCode) {
        if(StringUtils.isEmpty(phone)) {
            showMessage("手机号不能为空");
            return;
        } else if(phone.length() != 11) {
            showMessage("手机号码格式错误");
            return;
        } else if(StringUtils.isEmpty(picCode)) {
            showMessage("图形验证码不能为空");
            return;
        }  else if(mVerifycodeBean == null) {
            showMessage("图形验证码错误");
            return;
        }
        VerifycodeBean.loginVerifyCode(phone, picCode, mVerifycodeBean.getKey(), new ResponseFlowable<VerifycodeBean>(loadingDialog()) {
            @Override
            public void onSuccess(VerifycodeBean data) {
                verifycodeBean = data;
                switchVerifyCodeBg(false);
                mCountDownHelper.start();
            }
            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                switchVerifyCodeBg(true);
            }
        });
    }
    /**
     * Validates with checkLogin, then sends either a phone login with the code from et03 and the
     * number from the last verification-code response, or an account login with the password from
     * et02. Both requests report to the shared observer. In phone mode checkLogin has already made
     * sure verifycodeBean is non-null before getNo is called.
     */
    private void login(String phone) {
        LogUtils.d("login-before-before");
        if(!checkLogin()) {
            return;
        }
        if(isPhoneLogin) {
            LogUtils.d("login-before-before-3");
            TokenBean.loginByMobile(phone, mBinding.et03.getText() + "", verifycodeBean.getNo(), observer);
        } else {
            LogUtils.d("login-before-before-2");
            TokenBean.login(phone, mBinding.et02.getText() + "", observer);
        }
    }

    /**
     * One observer instance, created with no dialog, serves every login attempt. An empty
     * service-packages value in the profile opens the contact web page and ends the chain;
     * otherwise the merchant profile is loaded next. On error the offline tip may appear, and the
     * message is shown as well.
     */
    private ResponseFlowable<TokenBean> observer = new ResponseFlowable<TokenBean>((Dialog) null) {
        @Override
        public void onSuccess(TokenBean tokenBean) {
            if(StringUtils.isEmpty(tokenBean.getProfile().getService_packages_json())) {
                LogUtils.d("套餐已到期");
                WebActivity.startWebPage(getContext(), "contact");
            } else {
                getMerchant();
            }
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            showOfflineTipDialog(throwable.getMessage());
            showMessage(throwable.getMessage());
        }
    };

    /**
     * Second step after login: the returned profile is not read here, and success only triggers
     * getShops.
     */
    private void getMerchant() {
        MerchantProfileBean.getProfileMerchants(new ResponseFlowable<MerchantProfileBean>(loadingDialog()) {
            @Override
            public void onSuccess(MerchantProfileBean data) {
                getShops();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Final step: the raw body is read as text so it can be patched before Gson parses it into a
     * list of ShopBean.
     */
    private void getShops() {
        ShopBean.getShops(new ResponseFlowable<ResponseBody>(loadingDialog()) {
            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    BufferedSource source = data.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body
                    Buffer buffer = source.buffer();
                    Charset defaultCharset = StandardCharsets.UTF_8;
                    MediaType mediaType = data.contentType();
                    // The charset comes from the Content-Type header when present, with UTF-8 used
                    // both when the header is missing and when it names no charset.
                    Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : defaultCharset;
                    // The source buffer now holds the whole body; reading from a clone leaves that
                    // buffer unconsumed.
                    String value = buffer.clone().readString(charset);
                    // an empty user_roles array is turned into an object before parsing
                    if(value.contains("\"user_roles\":[]")) {
                        // Only the exact text "user_roles":[] matches, so a variant with
                        // whitespace such as "user_roles": [] stays an array.
                        value = value.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    // Reading or parsing errors land in the catch block, which shows a failure
                    // message and keeps the login screen open.
                    List<ShopBean> shopBeans = GsonNewFactory.getGson().fromJson(value,new TypeToken<List<ShopBean>>(){}.getType());
                    showMessage("登录成功");
                    Constants.isOfflineState = false;
                    Bundle bundle = new Bundle();
                    // A null or empty list is stored as null rather than as an empty list.
                    if (shopBeans != null && shopBeans.size() > 0) {
                        TokenShared.getInstance().setShops(shopBeans);
                    } else {
                        TokenShared.getInstance().setShops(null);
                    }
                    // MainActivity gets needJumpToDataUpdate=true after an online login;
                    // offlineLogin starts it without this bundle.
                    bundle.putBoolean("needJumpToDataUpdate", true);
                    startActivity(MainActivity.class, bundle);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("登录失败");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Validates the fields for the current mode, stopping at the first failure with a message,
     * then requires the agreement checkbox in both modes. Phone mode needs an 11-character number,
     * a non-empty code and a requested verification code; account mode only needs a non-empty
     * account and password.
     */
    private boolean checkLogin () {
        String phone = mBinding.et01.getText() + "";
        if(isPhoneLogin) {
            if(StringUtils.isEmpty(phone)) {
                showMessage("手机号不能为空");
                return false;
            } else if(phone.length() != 11) {
                showMessage("手机号码格式错误");
                return false;
            } else if(StringUtils.isEmpty(mBinding.et03.getText() + "")) {
                showMessage("验证码不能为空");
                return false;
            } else if(verifycodeBean == null) {
                showMessage("验证码无效，请重新获取验证码");
                return false;
            }
        } else {
            if(StringUtils.isEmpty(phone)) {
                showMessage("账号不能为空");
                return false;
            } else if(StringUtils.isEmpty(mBinding.et02.getText() + "")) {
                showMessage("密码不能为空");
                return false;
            }
        }
        // Boolean.FALSE.equals on the boxed result is equivalent to testing that the box is
        // unchecked.
        if(Boolean.FALSE.equals(mBinding.cbXieyi.isChecked())) {
            showMessage("请仔细阅读《隐私政策》和《服务协议》");
            return false;
        }
        return true;
    }

    /**
     * Acts only when the message equals the network-error text. The dialog is built once and only
     * if a token is stored, so without a token nothing is shown. Its confirm action runs
     * offlineLogin.
     */
    private void showOfflineTipDialog(String msg) {
        if(StringUtils.equals(msg, "网络错误")){
            if(mTipDialog == null && TokenShared.getInstance().hasToken()) {
                mTipDialog = DialogUtils.createOfflineTipDialog(getContext(),(dialog, view) -> offlineLogin());
            }
            if(mTipDialog != null) {
                mTipDialog.show();
            }
        }
    }

    /**
     * With the agreement already accepted, the register page opens directly. Otherwise a dialog
     * asks first, and confirming checks the box, which also stores the choice through its
     * listener, before the page opens.
     */
    private void registerCommand(){
        if(Boolean.TRUE.equals(mBinding.cbXieyi.isChecked())) {
            WebActivity.startWebPage(getContext(), "register");
        } else {
            DialogUtils.createAgreementTipDialog(getContext(),(dialog, view) -> {
                mBinding.cbXieyi.setChecked(true);
                WebActivity.startWebPage(getContext(), "register");
                dialog.dismiss();
            }).show();
        }
    }

    /**
     * Succeeds only if the typed account and password both equal the stored username and password;
     * empty fields fail early with the same message as a mismatch. On success the offline flag is
     * set and MainActivity opens without the data-update bundle.
     */
    private void offlineLogin() {
        String username = mBinding.et01.getText().toString();
        String password = mBinding.et02.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showMessage("用户名和密码错误，请输入最后登录的账号密码");
            return;
        }
        if (TextUtils.equals(TokenShared.getInstance().getUsername(), username) && TextUtils.equals(TokenShared.getInstance().getPassword(), password)) {
            Constants.isOfflineState = true;
            startActivity(MainActivity.class);
            finish();
        } else {
            showMessage("用户名和密码错误，请输入最后登录的账号密码");
        }
    }

    private void initialStatus() {
        mBinding.rememberCheckbox.setChecked(TokenShared.getInstance().isRememberPassword());
        mBinding.cbXieyi.setChecked(TokenShared.getInstance().isReadingProtocol());
        if (Boolean.TRUE.equals(mBinding.rememberCheckbox.isChecked())) {
            mBinding.et01.setText(TokenShared.getInstance().getUsername());
            mBinding.et02.setText(TokenShared.getInstance().getPassword());
        }
        String username = TokenShared.getInstance().getUsername();
        if (username.startsWith("http://") || username.startsWith("https://")) {
            mBinding.et01.setText("");
            mBinding.et02.setText("");
        }
        if (!TextUtils.isEmpty(TokenShared.getInstance().getToken())) {
            mBinding.btnOfflineLogin.setVisibility(View.VISIBLE);
        }
        String phone = mBinding.et01.getText() + "";
        String password = mBinding.et02.getText() + "";
        setPhoneText(phone);
        setPasswordText(password);
    }

    /**
     * Shows the password-login views, hides the phone ones, and returns et01 to plain text input
     * with the account icon and hint.
     */
    private void switchPasswordStatus(){

        mBinding.loginByPasswordEtRl.setVisibility(View.VISIBLE);
        mBinding.loginByPasswordTvRl.setVisibility(View.VISIBLE);

        mBinding.rl04.setVisibility(View.GONE);
        mBinding.forgotPasswordTv.setVisibility(View.VISIBLE);
        mBinding.loginByPhoneEtRl.setVisibility(View.GONE);
        mBinding.loginByPhoneTvRl.setVisibility(View.GONE);
        mBinding.iv01.setImageResource(R.mipmap.ic_account);
        mBinding.et01.setInputType(InputType.TYPE_CLASS_TEXT);
        mBinding.et01.setHint(  getResources().getText(R.string.input_account));
        mBinding.rememberCheckbox.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of switchPasswordStatus for phone login; it also fetches a fresh picture code each
     * time this mode is entered.
     */
    private void switchPhoneStatus(){
        mBinding.loginByPasswordEtRl.setVisibility(View.GONE);
        mBinding.loginByPasswordTvRl.setVisibility(View.GONE);

        mBinding.rl04.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the link's space in the layout, unlike GONE.
        mBinding.forgotPasswordTv.setVisibility(View.INVISIBLE);
        mBinding.loginByPhoneEtRl.setVisibility(View.VISIBLE);
        mBinding.loginByPhoneTvRl.setVisibility(View.VISIBLE);
        mBinding.iv01.setImageResource(R.mipmap.ic_phone);
        mBinding.et01.setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.et01.setHint(  getResources().getText(R.string.input_phone_number));
        mBinding.rememberCheckbox.setVisibility(View.GONE);
        picVerifyCode();

    }

    private void showEyePaw () {
        if(isShowPaw) {
            mBinding.et02.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.ivEye.setImageResource(R.mipmap.ic_show);
        } else {
            mBinding.et02.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.ivEye.setImageResource(R.mipmap.ic_hidden);
        }
    }

    /**
     * Enabling resets the text to the default label; disabling leaves the text to the countdown
     * listener.
     */
    private void switchVerifyCodeBg(boolean enable){
        if(enable) {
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
        if(bitmap!=null){
            mBinding.picCodeBt.setImageBitmap(bitmap);
        }else{
            mBinding.picCodeBt.setImageDrawable(null);
        }
    }
    /**
     * Places the cursor after the new text.
     */
    private void setPhoneText(String phone){
        mBinding.et01.setText(phone);
        mBinding.et01.setSelection(mBinding.et01.length());
    }
    private void setPasswordText(String password){
        mBinding.et02.setText(password);
        mBinding.et02.setSelection(mBinding.et02.length());
    }
}

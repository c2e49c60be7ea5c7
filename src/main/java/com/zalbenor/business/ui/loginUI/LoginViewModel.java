/*
 * Drives the login screen. Stored preferences fill the bound fields at construction, user actions
 * arrive as BindingCommands, and results go back to the view by flipping ObservableBoolean flags
 * in ui. A login runs checkLogin, then either the password request or the SMS request, and both
 * report to the shared observer. On success the chain continues through getMerchant and getShops,
 * which stores the shops and opens MainActivity. SMS login needs a fixed order: fetch the image
 * code (picVerifyCode), send the SMS code (requestVerifyCode, which starts the two-minute timer),
 * then log in with the returned code bean.
 */
package com.zalbenor.business.ui.loginUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.base.AppManager;
import com.frame.core.gson.GsonFactory;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.command.BindingConsumer;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.LoginEvent;
import com.zalbenor.business.ui.debugUI.DebugActivity;
import com.zalbenor.business.ui.homeUI.MainActivity;
import com.zalbenor.business.ui.passwordUI.ForgotPasswordActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.Constants;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.PicVerifycodeBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.TokenBean;
import com.zalbenor.data.model.VerifycodeBean;
import com.zalbenor.data.share.TokenShare;
import com.torvenex.compshare.ShareSDK;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginViewModel extends NBaseViewModel {

    /**
     * 离线登录的跳转
     */
    public ObservableBoolean offlineVisi = new ObservableBoolean(false);

    public ObservableField<Boolean> isRemember = new ObservableField<>(false);//记住密码
    public ObservableField<Boolean> isReadind = new ObservableField<>(false);//阅读协议
    public ObservableField<String> verifyCodeBtText = new ObservableField<>("获取验证码");//验证码按钮
    public ObservableField<String> picVerifyCode = new ObservableField<>();//图片验证码
    /**
     * Each boolean in ui is a one-shot signal that is flipped rather than set. ObservableBoolean
     * only notifies observers when the value actually changes, so a toggle always fires.
     */
    public UIChangeObservable ui = new UIChangeObservable();
    public ObservableField<String> username = new ObservableField<>("");//用户名
    public ObservableField<String> password = new ObservableField<>("");//密码
    public ObservableBoolean picCodeVisiable = new ObservableBoolean(false);
    /**
     * Only read here, by checkLogin and login. It starts empty, which checkLogin rejects in phone
     * mode.
     */
    public String verifyCode = "";//短信验证码
    /**
     * Result of the last successful SMS send. Its number is passed to loginByMobile, and
     * checkLogin refuses phone login while it is null.
     */
    private VerifycodeBean verifycodeBean;
    //是否处于验证码倒计时中
    private boolean isWaiVerify = false;
    /**
     * Chooses the branch in both login and checkLogin. It is changed only by
     * loginByPasswordCommand and loginByPhoneCommand.
     */
    public boolean isPhoneLogin = false;
    public String serverPhone = AppConfig.get_resource().getString(R.string.server_phone);
    //图片验证码
    private PicVerifycodeBean mVerifycodeBean;
    //上次按返回键的时间
    private long touchTime = 0;

    public LoginViewModel(Context app) {
        super(app);
        // Checkbox states are restored from storage first, so the remembered-credentials branch
        // below sees the stored choice.
        isRemember.set(TokenShare.getInstance().isRememberPassword());
        isReadind.set(TokenShare.getInstance().isReadingProtocol());
        // Boolean.TRUE.equals keeps a null field from unboxing into an exception. Saved
        // credentials load only when remember-password is on.
        if (Boolean.TRUE.equals(isRemember.get())) {
            username.set(TokenShare.getInstance().getUsername());
            password.set(TokenShare.getInstance().getPassword());
        }
        //保存的用户名是网址时清空账号密码
        String savedUsername = TokenShare.getInstance().getUsername();
        // This reads the stored username directly, so it runs whether or not remember-password is
        // on. It relies on getUsername not returning null.
        if (savedUsername.startsWith("http://") || savedUsername.startsWith("https://")) {
            username.set("");
            password.set("");
        }
        // A stored token means an earlier session exists, so the offline-login entry is shown.
        if (!TextUtils.isEmpty(TokenShare.getInstance().getToken())) {
            offlineVisi.set(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Flipping both flags fires a change notification for the username and password fields
        // once the screen is created, after the constructor may already have filled them.
        ui.setUsernameLen.set(!ui.setUsernameLen.get());
        ui.setPasswordLen.set(!ui.setPasswordLen.get());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The offline tip dialog is dismissed and released so it does not outlive the screen.
        // Cancelling the timer stops further posted countdown updates.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        timer.cancel();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registration lets backPhone and backPassword receive LoginEvent messages;
        // unregisterEventBus undoes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void backPhone(LoginEvent.PhoneEvent event) {
        // Running clearPassword also flips setPasswordLen, so the emptied password field is
        // signalled before the phone number is filled in.
        clearPassword.execute();
        username.set(event.phone);
        ui.setUsernameLen.set(!ui.setUsernameLen.get());
    }

    @Subscribe
    public void backPassword(LoginEvent.PasswordEvent event) {
        // Unlike backPhone, neither length flag is flipped here.
        username.set(event.phone);
        password.set(event.password);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件回调
     */
    public class UIChangeObservable {
        //Activity的一次性事件
        public ObservableBoolean finishPage = new ObservableBoolean(false);
        public ObservableBoolean checkCallPermission = new ObservableBoolean(false);
        public ObservableBoolean switchPasswordStatus = new ObservableBoolean(false);
        public ObservableBoolean switchPhoneStatus = new ObservableBoolean(false);
        public ObservableBoolean switchVerifyCodeBg = new ObservableBoolean(false);
        public ObservableBoolean switchOfflineLogin = new ObservableBoolean(false);
        public ObservableBoolean showPaw = new ObservableBoolean(false);
        public ObservableBoolean setUsernameLen = new ObservableBoolean(false);
        public ObservableBoolean setPasswordLen = new ObservableBoolean(false);
        public ObservableField<Bitmap> verifyBitmap = new ObservableField<>();
    }

    /**
     * 图片验证码
     */
    public void picVerifyCode() {
        // On success the bean is kept because its key is sent with the SMS request in
        // requestVerifyCode. On error only the image is cleared, and any earlier bean stays.
        PicVerifycodeBean.getPicVerifyCode(new ResponseObserver<PicVerifycodeBean>(lifecycle()) {
            @Override
            public void onSuccess(PicVerifycodeBean bean) {
                mVerifycodeBean = bean;
                ui.verifyBitmap.set(mVerifycodeBean.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                ui.verifyBitmap.set(null);
            }
        });
    }

    public BindingCommand<ImageView> clearPicVerifyCode = new BindingCommand<>(() -> picVerifyCode.set(""));

    /**
     * The clear icon is visible only while the image-code text is non-empty.
     */
    public BindingCommand<String> picVerifyCodeChange = new BindingCommand<>((BindingConsumer<String>) s -> picCodeVisiable.set(!StringUtils.isEmpty(s)));

    public BindingCommand<ImageView> debug = new BindingCommand<>(() -> startActivity(DebugActivity.class));

    public BindingCommand<Button> loginCommand = new BindingCommand<>(this::login);

    private void login() {
        LogUtils.d("login-before-before");
        // Validation runs first. In phone mode it guarantees verifycodeBean is non-null, which the
        // getNo call below needs.
        if (!checkLogin())
            return;
        // Both branches report to the same observer field, so success and failure handling are
        // shared.
        if (isPhoneLogin) {
            LogUtils.d("login-before-before-3");
            //请求短信登陆服务
            TokenBean.loginByMobile(username.get(), verifyCode, verifycodeBean.getNo(), observer);
        } else {
            LogUtils.d("login-before-before-2");
            //请求密码登陆服务
            TokenBean.login(username.get(), password.get(), observer);
        }

    }

    /**
     * The same switchOfflineLogin signal is also sent from the offline tip dialog's button.
     */
    public BindingCommand<Button> offlineLoginCommand = new BindingCommand<>(()
            -> ui.switchOfflineLogin.set(!ui.switchOfflineLogin.get()));


    //忘记密码
    public BindingCommand<TextView> forgetCommand = new BindingCommand<>(() -> startActivity(ForgotPasswordActivity.class));
    //注册
    public BindingCommand<TextView> registerCommand = new BindingCommand<>(() -> {
        // Registration opens only after the agreement is accepted. Accepting in the dialog sets
        // and persists the flag and then opens the page, so later taps skip the dialog.
        if (Boolean.TRUE.equals(isReadind.get())) {
            WebActivity.startWebPage(context, "register");
        } else {
            DialogUtils.createAgreementTipDialog(context, (dialog, which) -> {
                isReadind.set(true);
                TokenShare.getInstance().setReadingProtocol(true);
                WebActivity.startWebPage(context, "register");
                dialog.dismiss();
            }).show();
        }
    });
    //记住密码
    public BindingCommand<Boolean> checkRememberPassCommand = new BindingCommand<>((BindingConsumer<Boolean>) aBoolean -> {
        // The choice is persisted at once, before any login, so the constructor sees it on the
        // next start.
        TokenShare.getInstance().setRememberPassword(aBoolean);
        isRemember.set(aBoolean);
    });
    //图片验证码
    public BindingCommand<ImageView> getPicVerifyCode = new BindingCommand<>(this::picVerifyCode);
    //阅读协议
    public BindingCommand<Boolean> checkReadingProtocolCommand = new BindingCommand<>((BindingConsumer<Boolean>) aBoolean -> {
        // Persisted the same way; checkLogin reads the bound value before any request is made.
        TokenShare.getInstance().setReadingProtocol(aBoolean);
        isReadind.set(aBoolean);
    });
    //阅读隐私政策
    public BindingCommand<TextView> readingPrivate = new BindingCommand<>(() -> WebActivity.startWebPage(context, "privacylist"));
    //阅读服务协议
    public BindingCommand<TextView> readingProtocol = new BindingCommand<>(() -> WebActivity.startWebPage(context, "agree"));
    //切换密码登录方式命令
    public BindingCommand<Boolean> loginByPasswordCommand = new BindingCommand<>(() -> {
        // The mode flag changes before the signal fires, so anything reacting to the signal
        // already sees the new mode.
        isPhoneLogin = false;
        ui.switchPasswordStatus.set(!ui.switchPasswordStatus.get());
    });
    //切换手机登录方式命令
    public BindingCommand<Boolean> loginByPhoneCommand = new BindingCommand<>(() -> {
        isPhoneLogin = true;
        ui.switchPhoneStatus.set(!ui.switchPhoneStatus.get());
    });
    //获取验证码
    public BindingCommand<TextView> getVerifyCodeCommand = new BindingCommand<>(this::requestVerifyCode);

    /**
     * Reached only after a token login succeeds with a non-empty service package. On success it
     * moves on to getShops; the merchant data itself is not read here.
     */
    private void getMerchant() {
        ProfileMerchantsBean.getProfileMerchants(new ResponseObserver<ProfileMerchantsBean>(lifecycle(), loadingDialog(), true) {
            @Override
            public void onSuccess(ProfileMerchantsBean bean) {
                getShops();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * 拿到商店列表，进入首页
     */
    private void getShops() {
        // The shop list arrives as a raw body so its text can be adjusted before Gson parses it.
        ShopBean.getShops(new ResponseObserver<ResponseBody>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE bytes makes okio buffer the whole body, so the
                    // buffer holds the complete JSON.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        // The charset comes from the Content-Type header when it names one;
                        // otherwise UTF-8 is used.
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    // Reading from a clone leaves the source buffer itself unconsumed.
                    String str = buffer.clone().readString(charset);
                    // Every empty user_roles array in the text becomes an empty object before
                    // parsing. Non-empty user_roles values are left unchanged.
                    if(str.contains("\"user_roles\":[]")){
                        StringBuilder stringBuilder = new StringBuilder(str);
                        str = stringBuilder.toString().replace("\"user_roles\":[]","\"user_roles\":{}");
                    }
                    List<ShopBean> shops = GsonFactory.getGson().fromJson(str,
                            new TypeToken<List<ShopBean>>() {
                            }.getType());

                    //并跳转首页
                    showMessage("登录成功");

                    // Reading and parsing finish before this point, so a parse failure leaves the
                    // offline state and the stored shops untouched.
                    Constants.isOfflineState = false;
                    Bundle bundle = new Bundle();

                    // A null or empty parse result is passed on as null rather than as an empty
                    // list.
                    if (shops != null && shops.size() > 0) {
                        TokenShare.getInstance().setShops(shops);
                    } else {
                        TokenShare.getInstance().setShops(null);
                    }
                    // MainActivity receives needJumpToDataUpdate set to true, and flipping
                    // finishPage asks the view to close the login screen.
                    bundle.putBoolean("needJumpToDataUpdate", true);
                    startActivity(MainActivity.class, bundle);
                    ui.finishPage.set(!ui.finishPage.get());
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("获取店铺列表失败，请重新登录");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    //清除用户名
    public BindingCommand<ImageView> clearUsername = new BindingCommand<>(() -> {
        // The flag is flipped so the view reacts even though the new text is empty.
        username.set("");
        ui.setUsernameLen.set(!ui.setUsernameLen.get());
    });
    //清除密码
    public BindingCommand<ImageView> clearPassword = new BindingCommand<>(() -> {
        password.set("");
        ui.setPasswordLen.set(!ui.setPasswordLen.get());
    });
    //显示密码
    public BindingCommand<ImageView> showPawCommand = new BindingCommand<>(()
            -> ui.showPaw.set(!ui.showPaw.get()));

    /**
     * 发送验证码
     */
    private void requestVerifyCode() {
        // checkSendVerify returns false during a countdown, and otherwise guarantees
        // mVerifycodeBean is non-null before getKey is called.
        if (checkSendVerify())
            VerifycodeBean.loginVerifyCode(username.get(), picVerifyCode.get(),
                    mVerifycodeBean.getKey(), new ResponseObserver<VerifycodeBean>(lifecycle(), loadingDialog()) {
                        @Override
                        public void onSuccess(VerifycodeBean bean) {
                            // The returned bean is what phone login needs later. It is stored
                            // before the countdown starts, so login can go ahead during the wait.
                            verifycodeBean = bean;
                            countDown();
                        }

                        @Override
                        public void onError(ResponseThrowable throwable) {
                            showMessage(throwable.message);
                        }
                    });
    }

    /**
     * 开始验证码倒计时
     */
    private void countDown() {
        // Setting the flag first blocks further sends until onFinish clears it.
        isWaiVerify = true;
        // UI changes are posted through the handler wrapped in LifefulRunnable. The cast requires
        // the context to implement Lifeful; otherwise it throws ClassCastException.
        AppConfig.getHandler().post(new LifefulRunnable(() -> ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get()),
                (Lifeful) context));
        timer.start();
    }

    /**
     * 刷新验证码倒计时
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 2 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds come from integer division, so 59400 ms remaining shows as 59S后重发.
            AppConfig.getHandler().post(new LifefulRunnable(() ->
                    verifyCodeBtText.set((millisUntilFinished / 1000) + "S后重发"), (Lifeful) context));
        }

        @Override
        public void onFinish() {
            // Restores the button text, reopens sending, and flips switchVerifyCodeBg back to
            // match the flip made in countDown.
            AppConfig.getHandler().post(new LifefulRunnable(() -> {
                verifyCodeBtText.set("获取验证码");
                isWaiVerify = false;
                ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get());
            }, (Lifeful) context));
        }
    };

    /**
     * 发送验证码判断
     */

    private boolean checkSendVerify() {
        // A running countdown rejects the request silently, with no message.
        if (isWaiVerify) {
            return false;
        }
        // Checks run in order and stop at the first failure, so one message is shown. The phone
        // check only requires exactly 11 characters, of any kind.
        if (StringUtils.isEmpty(username.get())) {
            showMessage("手机号不能为空");
            return false;
        } else if (username.get().length() != 11) {
            showMessage("手机号码格式错误");
            return false;
        } else if (StringUtils.isEmpty(picVerifyCode.get())) {
            showMessage("图形验证码不能为空");
            return false;
        } else if (mVerifycodeBean == null) {
            showMessage("图形验证码错误");
            return false;
        }
        return true;
    }

    /**
     * 登陆信息判断
     */
    private boolean checkLogin() {
        // Phone mode requires a successful SMS send (verifycodeBean set), while password mode only
        // needs both fields non-empty.
        if (isPhoneLogin) {
            if (StringUtils.isEmpty(username.get())) {
                showMessage("手机号不能为空");
                return false;
            } else if (username.get().length() != 11) {
                showMessage("手机号码格式错误");
                return false;
            } else if (StringUtils.isEmpty(verifyCode)) {
                showMessage("验证码不能为空");
                return false;
            } else if (verifycodeBean == null) {
                showMessage("验证码无效，请重新获取验证码");
                return false;
            }
        } else {
            if (StringUtils.isEmpty(username.get())) {
                showMessage("账号不能为空");
                return false;
            } else if (StringUtils.isEmpty(password.get())) {
                showMessage("密码不能为空");
                return false;
            }
        }
        // Comparing against Boolean.FALSE lets a null value pass; only an explicit false blocks
        // login.
        if (Boolean.FALSE.equals(isReadind.get())) {
            showMessage("请仔细阅读《隐私政策》和《服务协议》");
            return false;
        }
        return true;
    }

    public void exitApp() {
        // Two presses within 1500 ms exit. A press at t prompts and records t; a second press at
        // t+1200 gives 1200, not above 1500, so analytics is notified and all activities finish.
        // touchTime starts at 0, so the first press always prompts.
        if (System.currentTimeMillis() - touchTime > 1500L) {
            showMessage("再按一次退出应用");
            touchTime = System.currentTimeMillis();
        } else {
            ShareSDK.analytics().onKillProcess();
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * Shared by both login requests. It is built during field initialization, after the superclass
     * constructor has run, so lifecycle() and loadingDialog() are already available.
     */
    private ResponseObserver<TokenBean> observer = new ResponseObserver<TokenBean>(lifecycle(),
            loadingDialog(), true) {
        @Override
        public void onSuccess(TokenBean bean) {
            // An empty service package string, logged as an expired package, hides the loading
            // dialog and opens the contact page instead of continuing the login chain.
            if (StringUtils.isEmpty(bean.getProfile().getService_packages_json())) {
                loadingDialog().hide();
                LogUtils.d("套餐已到期");
                WebActivity.startWebPage(context, "contact");
            } else {
                getMerchant();
            }
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            // Network failures may also offer offline login; the error message is shown in every
            // case.
            showOfflineTipDialog(throwable.message);
            showMessage(throwable.message);
        }
    };
    /**
     * Created at most once per view model, and only when a token exists; after that it is reused.
     */
    private Dialog mTipDialog;

    private void showOfflineTipDialog(String message) {
        // Only the exact message 网络错误 leads to the dialog. If no token is stored, the dialog is
        // never created and nothing is shown.
        if (StringUtils.equals(message, "网络错误")) {
            if (mTipDialog == null && TokenShare.getInstance().hasToken()) {
                mTipDialog = DialogUtils.createOfflineTipDialog(context, (dialog, which) ->
                        ui.switchOfflineLogin.set(!ui.switchOfflineLogin.get()));
            }
            if (mTipDialog != null) {
                mTipDialog.show();
            }
        }
    }
}

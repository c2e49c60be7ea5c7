/*
 * Drives the login screen: it holds the fields the layout binds to and runs two login paths,
 * account plus password, or phone plus an SMS code that is gated by a picture code. A successful
 * token request chains into a merchant-profile request and then a shop-list request. The main
 * screen opens only after the shop list parses, and the finish flag is flipped at that point. Most
 * UI flags are ObservableBooleans that are toggled rather than set, so the view reacts to each
 * change, not to the value. Remembered credentials and agreement acceptance are read from
 * TokenShare in the constructor.
 */
package com.zalbenor.business.ui.loginUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.base.AppManager;
import com.frame.core.gson.GsonFactory;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.debugUI.DebugActivity;
import com.zalbenor.business.ui.homeUI.MainActivity;
import com.zalbenor.business.ui.loginUI.event.LoginPhoneEvent;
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
     * Set true in the constructor when a stored token exists; nothing in this class sets it back
     * to false.
     */
    public ObservableBoolean offlineVisi = new ObservableBoolean(false);
    public ObservableField<Boolean> isRemember = new ObservableField<>(false);
    /**
     * Agreement-accepted flag, loaded from TokenShare. registerCommand and checkLogin both gate on
     * it.
     */
    public ObservableField<Boolean> isReadind = new ObservableField<>(false);
    /**
     * The timer rewrites this label every second while a resend is blocked, then restores the
     * default text on finish.
     */
    public ObservableField<String> verifyCodeBtText = new ObservableField<>("获取验证码");
    public ObservableField<String> picVerifyCode = new ObservableField<>();
    /**
     * Last picture-code response. Its key goes with the SMS request, and checkSendVerify refuses
     * to send while it is null.
     */
    private PicVerifycodeBean mVerifycodeBean;
    public UIChangeObservable ui = new UIChangeObservable();
    public ObservableField<String> username = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableBoolean picCodeVisiable = new ObservableBoolean(false);
    /**
     * SMS code read by checkLogin and sent by the phone login; nothing in this class writes it.
     */
    public String verifyCode = "";
    /**
     * True from countDown until the timer's onFinish. While it is set, checkSendVerify rejects
     * silently without a message.
     */
    private boolean isWaiVerify = false;
    /**
     * Selects both the validation branch and the request used by login. The two switch commands
     * set it.
     */
    public boolean isPhoneLogin = false;
    public String serverPhone = AppConfig.get_resource().getString(R.string.server_phone);
    /**
     * SMS send response, null until a send succeeds. Its number is passed to the phone login.
     */
    private VerifycodeBean verifycodeBean;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long touchTime = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        // Flipping each length flag gives observers of both fields one change notification when
        // the screen is created.
        ui.setUsernameLen.set(!ui.setUsernameLen.get());
        ui.setPasswordLen.set(!ui.setPasswordLen.get());
    }

    /**
     * Change signals for the view. For the toggled booleans only the change matters, not the true
     * or false value. verifyBitmap carries the picture-code image itself.
     */
    public class UIChangeObservable {
        //退出界面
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
     * 清空图形验证码
     */
    public BindingCommand<ImageView> clearPicVerifyCode = new BindingCommand<>(() -> {
        picVerifyCode.set("");
    });

    /**
     * 图形验证码输入变化
     */
    public BindingCommand<String> picVerifyCodeChange = new BindingCommand<>((changed) -> {
        // The clear icon for the picture code shows only while the input is non-empty.
        picCodeVisiable.set(!StringUtils.isEmpty(changed));
    });


    private CountDownTimer timer;

    /**
     * 调试页面
     */
    public BindingCommand<ImageView> debug = new BindingCommand<>(() -> {
        startActivity(DebugActivity.class);
    });

    /**
     * 登录
     */
    public BindingCommand<Button> loginCommand = new BindingCommand<>(this::login);

    public BindingCommand<Button> offlineLoginCommand = new BindingCommand<>(() -> {
        // Only toggles the flag; the offline flow itself is handled by whoever observes it.
        ui.switchOfflineLogin.set(!ui.switchOfflineLogin.get());
    });

    /**
     * 忘记密码
     */
    public BindingCommand<TextView> forgetCommand = new BindingCommand<>(() -> {
        startActivity(ForgotPasswordActivity.class);
    });

    /**
     * 拨打服务热线
     */
    public BindingCommand<TextView> callServerCommand = new BindingCommand<>(() -> {
        // The view observes this toggle to check the call permission before dialing serverPhone.
        ui.checkCallPermission.set(!ui.checkCallPermission.get());
    });

    /**
     * 新用户注册
     */
    public BindingCommand<TextView> registerCommand = new BindingCommand<>(() -> {
        //没点同意不让进入注册页面
        if (Boolean.TRUE.equals(isReadind.get())) {
            WebActivity.startWebPage(context, "register");
        } else {
            // Accepting in the dialog records the agreement both in memory and in TokenShare, then
            // opens the register page and dismisses the dialog.
            Dialog agreementTipDialog = DialogUtils.createAgreementTipDialog(context, (dialog, v) -> {
                isReadind.set(true);
                TokenShare.getInstance().setReadingProtocol(true);
                WebActivity.startWebPage(context, "register");
                dialog.dismiss();
            });
            agreementTipDialog.show();
        }
    });

    public BindingCommand<Boolean> checkRememberPassCommand = new BindingCommand<>(((remember) -> {
        // Persists first and then mirrors the value, so the stored flag and the bound flag stay
        // equal.
        TokenShare.getInstance().setRememberPassword(remember);
        isRemember.set(remember);
    }));

    /**
     * 获取图形验证码
     */
    public BindingCommand<ImageView> getPicVerifyCode = new BindingCommand<>(this::picVerifyCode);


    public BindingCommand<Boolean> checkReadingProtocolCommand = new BindingCommand<>(reading -> {
        TokenShare.getInstance().setReadingProtocol(reading);
        isReadind.set(reading);
    });

    public BindingCommand<TextView> readingPrivate = new BindingCommand<>(() -> {
        WebActivity.startWebPage(context, "privacylist");
    });

    public BindingCommand<TextView> readingProtocol = new BindingCommand<>(() -> {
        WebActivity.startWebPage(context, "agree");
    });

    /**
     *密碼登錄
     */
    public BindingCommand< Boolean> loginByPasswordCommand = new BindingCommand<>(() -> {
        // Changes mode and signals the view. The typed username is kept, but the checks in
        // checkLogin switch.
        isPhoneLogin = false;
        ui.switchPasswordStatus.set(!ui.switchPasswordStatus.get());
    });
    /**
     * 手机登录
     */
    public BindingCommand<Boolean> loginByPhoneCommand = new BindingCommand<>(() -> {
        isPhoneLogin = true;
        ui.switchPhoneStatus.set(!ui.switchPhoneStatus.get());
    });

    public BindingCommand<TextView> getVerifyCodeCommand = new BindingCommand<>(this::requestVerifyCode);

    /**
     * 清除账户
     */
    public BindingCommand<ImageView> clearUsername = new BindingCommand<>(() -> {
        username.set("");
        // The length flag is toggled after clearing so the view re-evaluates the now empty field.
        ui.setUsernameLen.set(!ui.setUsernameLen.get());
    });
    /**
     * 清除密码
     */
    public BindingCommand<ImageView> clearPassword = new BindingCommand<>(() -> {
        password.set("");
        ui.setPasswordLen.set(!ui.setPasswordLen.get());
    });

    /**
     * 显示密码
     */
    public BindingCommand<ImageView> showPawCommand = new BindingCommand<>(() -> {
        ui.showPaw.set(!ui.showPaw.get());
    });

    private ResponseObserver<TokenBean> observer;


    public LoginViewModel(Context context) {
        super(context);
        // One shared handler serves both login paths. On success it hands off to getMerchant,
        // which keeps the same loading dialog in use for the next request.
        observer = new ResponseObserver<TokenBean>(lifecycle(), loadingDialog(), true) {
            @Override
            public void onSuccess(TokenBean bean) {
                // An empty service package string is logged as an expired package. The dialog is
                // hidden and the contact page opens instead of continuing the chain.
                if (StringUtils.isEmpty(bean.getProfile().getService_packages_json())) {
                    loadingDialog().hide();
                    LogUtils.d("套餐已到期");
                    WebActivity.startWebPage(LoginViewModel.this.context, "contact");
                } else {
                    getMerchant();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
                // Besides the toast, the code and message are passed to the debug error reporting.
                debugErrorMessage(throwable.code,throwable.message);


            }

        };

        // The timer runs 120 000 ms with a 1000 ms tick. With 45 300 ms left the label reads
        // "45S后重发". Both callbacks post through LifefulRunnable tied to the context, so the
        // context must implement Lifeful or the cast throws.
        timer = new CountDownTimer(120 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                AppConfig.getHandler().post(new LifefulRunnable(() -> {
                    verifyCodeBtText.set(millisUntilFinished / 1000 + "S后重发");
                }, (Lifeful) LoginViewModel.this.context));
            }

            @Override
            public void onFinish() {
                AppConfig.getHandler().post(new LifefulRunnable(() -> {
                    verifyCodeBtText.set("获取验证码");
                    // Clears the wait flag so checkSendVerify allows a new send, and toggles the
                    // button background back.
                    isWaiVerify = false;
                    ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get());
                }, (Lifeful) LoginViewModel.this.context));
            }
        };

        // Both flags come from persistent storage, so a returning user keeps their remember and
        // agreement choices.
        isRemember.set(TokenShare.getInstance().isRememberPassword());
        isReadind.set(TokenShare.getInstance().isReadingProtocol());
        String userName = TokenShare.getInstance().getUsername();
        // Clears fields when the stored username looks like a URL. Otherwise, if remember-password
        // is on, the block below refills both fields from the same store.
        if (userName.startsWith("http://") || userName.startsWith("https://")) {
            username.set("");
            password.set("");
        } else if (Boolean.TRUE.equals(isRemember.get())) {
            username.set(TokenShare.getInstance().getUsername());
            password.set(TokenShare.getInstance().getPassword());
        }


        int color = AppConfig.get_resource().getColor(R.color.theme);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        String serviceLine = AppConfig.get_resource().getString(R.string.customer_server_line);
        // Builds the service line followed by the phone number.
        builder = new SpannableStringBuilder(serviceLine).append(serverPhone);
        // Only the trailing phone number is colored. For example, a 5-character line plus an
        // 11-character number gives builder length 16, so the span covers 5 to 16.
        builder.setSpan(redSpan, builder.length() - serverPhone.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if(!TextUtils.isEmpty(TokenShare.getInstance().getToken())){
            offlineVisi.set(true);
        }

    }

    public SpannableStringBuilder builder;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from posting label updates after the view model is
        // destroyed.
        timer.cancel();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void backPhone(LoginPhoneEvent phoneEvent){
        clearPassword.execute();
        username.set(phoneEvent.phone);
        ui.setUsernameLen.set(!ui.setUsernameLen.get());
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取图形验证码
     */
    public void picVerifyCode() {
        // On success the bean is kept for its key and its image is shown. On error only the image
        // is cleared.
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

    /**
     * 登录
     */
    private void login() {
        LogUtils.d("login-before-before");
        // checkLogin shows its own message, so a failed check simply returns here.
        if (!checkLogin()) {
            return;
        }
        if (isPhoneLogin) {
            LogUtils.d("login-before-before-3");
            // verifycodeBean is non-null here because checkLogin rejects the phone path while it
            // is null.
            TokenBean.loginByMobile(username.get(), verifyCode, verifycodeBean.getNo(), observer);
        } else {
            LogUtils.d("login-before-before-2");
            TokenBean.login(username.get(), password.get(), observer);
        }

    }

    /**
     * 获取用户信息
     */
    private void getMerchant() {
        // Second step of the chain, run after the token request succeeds. Success moves on to the
        // shop list.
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
     * 获取店铺列表
     */
    private void getShops() {
        // Final step of the chain. The raw body is read so the JSON can be patched before parsing.
        ShopBean.getShops(new ResponseObserver<ResponseBody>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(ResponseBody bean) {
                try {
                    BufferedSource source = bean.source();
                    // Requesting Long.MAX_VALUE buffers the whole body, and clone() reads a copy
                    // without consuming the buffer.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = bean.contentType();
                    if (contentType != null) {
                        // The charset comes from the response Content-Type, falling back to UTF-8
                        // when the type is absent or names no charset.
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    String json = buffer.clone().readString(charset);
                    if (json.contains("\"user_roles\":[]")) {
                        // Every empty user_roles array is rewritten as an empty object before Gson
                        // parses; non-empty arrays are left unchanged.
                        json = json.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    List<ShopBean> list = GsonFactory.getGson().fromJson(json, new TypeToken<List<ShopBean>>() {
                    }.getType());
                    showMessage("登录成功");
                    Constants.isOfflineState = false;
                    Bundle bundle = new Bundle();
                    // The shop list is stored only when it is non-empty. An empty or null list
                    // still logs in and opens the main screen.
                    if (list != null && list.size() > 0) {
                        TokenShare.getInstance().setShops(list);
                    }
                    // MainActivity receives this flag in its start bundle on every successful
                    // login.
                    bundle.putBoolean("needJumpToDataUpdate", true);
                    startActivity(MainActivity.class, bundle);
                    ui.finishPage.set(!ui.finishPage.get());
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("获取店铺列表失败");
                }

            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        if (checkSendVerify()) {
            // mVerifycodeBean is non-null here, guaranteed by checkSendVerify.
            VerifycodeBean.loginVerifyCode(username.get(), picVerifyCode.get(), mVerifycodeBean.getKey(), new ResponseObserver<VerifycodeBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(VerifycodeBean bean) {
                    verifycodeBean = bean;
                    countDown();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });
        }
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // The wait flag is set before the timer starts, so a second tap during the request window
        // is blocked once the first send succeeds.
        isWaiVerify = true;
        AppConfig.getHandler().post(new LifefulRunnable(() -> {
            ui.switchVerifyCodeBg.set(!ui.switchVerifyCodeBg.get());
        }, (Lifeful) context
        ));
        timer.start();
    }

    /**
     * Checks run in a fixed order and the first failure wins. The phone check is only a length
     * test of exactly 11 characters; digits are not checked.
     */
    private boolean checkSendVerify() {
        if (isWaiVerify) {
            return false;
        }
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
     * Each mode validates only its own fields. The agreement check runs last for both modes.
     */
    private boolean checkLogin() {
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
        // Only an explicit false blocks login here.
        if (Boolean.FALSE.equals(isReadind.get())) {
            showMessage("请仔细阅读隐私政策和用户协议");
            return false;
        }
        return true;
    }

    public void exitApp() {
        // This is a double-press exit. A press at 10 000 ms stores touchTime; a second press at 11
        // 200 ms gives a difference of 1 200, which is within 1500, so the app exits. A gap above
        // 1500 ms shows the hint again and resets touchTime.
        if (System.currentTimeMillis() - touchTime > 1500) {
            showMessage("再按一次退出应用");
            touchTime = System.currentTimeMillis();
        } else {
            // Analytics is notified of the process ending before every activity is finished.
            ShareSDK.analytics().onKillProcess();
            AppManager.getAppManager().finishAllActivity();
        }
    }
}

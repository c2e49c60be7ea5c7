/*
 * Drives the launch flow. On create it raises the launch page flag and loads the area table in the
 * background; on a page event it picks the guide, main or login screen. The activity observes the
 * UIChangeObservable flags, and each flag is toggled so that every change notifies. refreshToken,
 * called by the activity after the agreement, renews the token when API entries exist and then
 * loads permissions, merchants and shops, storing the shops in the shared token store. Area
 * loading goes through an AspectJ join point and closure so that AsyncAspect runs getAreasBody.
 */
package com.zalbenor.business.ui.launchUI;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.frame.core.Constants;
import com.frame.core.aop.AsyncAspect;
import com.frame.core.database.impl.AreaDaoImpl;
import com.frame.core.model.DistrictBean;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.user.ApiBean;
import com.frame.core.model.user.TokenBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ApiShared;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.SPUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.event.LaunchEvent;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LaunchViewModel extends BaseViewModel {

    public static class UIChangeObservable {
        /**
         * All three start false; only changes matter, because ObservableBoolean notifies callbacks
         * only when the value actually differs.
         */
        public ObservableBoolean launchPage = new ObservableBoolean(false);
        public ObservableBoolean guidePage = new ObservableBoolean(false);
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }

    /**
     * Set from the token refresh result; stays false until a refresh succeeds with a stored token.
     */
    public boolean isLogin = false;//是否登陆
    public UIChangeObservable ui = new UIChangeObservable();

    //getAreas的AspectJ连接点
    private static JoinPoint.StaticPart getAreasStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LaunchViewModel.java", LaunchViewModel.class);
        getAreasStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getAreas", "com.zalbenor.business.ui.launchUI.LaunchViewModel", "", "", "",
                        "void"), 207);
    }


    public LaunchViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Toggling instead of setting true guarantees a change, so the activity's callback always
        // runs and shows the launch fragment.
        ui.launchPage.set(!ui.launchPage.get());
        getAreas();
    }


    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registers this model for the Subscribe method below; the matching unregister must also
        // run, or EventBus keeps a reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void guideOpen(LaunchEvent.Page event) {
        // Only an event from the launch page checks for a new app version; other senders go
        // straight to the agreement and login checks.
        if (event.isLauchPage) {
            if (checkGuide()) {
                return;
            }
        }
        boolean isFirst = SPUtils.getInstance().getBoolean("isFirst");
        // The agreement has not been accepted yet, so the guide is shown instead of leaving the
        // launch screen.
        if (!isFirst) {
            ui.guidePage.set(!ui.guidePage.get());
            return;
        }
        Constants.isOfflineState = false;
        if (checkLogin()) {//已登录
            startActivity(MainActivity.class);
        } else {
            // Without a token, online users must log in; offline users with a cached profile enter
            // the main screen in offline mode; all others still go to login.
            if (NetworkUtils.isNetworkAvailable()) {
                startActivity(LoginActivity.class);
            } else if (TokenShared.getInstance().getProfileBean() != null) {
                //是否离线模式
                Constants.isOfflineState = true;
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                startActivity(LoginActivity.class);
            }

        }
        // Closes the launch activity once the next screen has been started; the guide branches
        // return before reaching this.
        ui.finishPage.set(!ui.finishPage.get());
    }


    private boolean checkGuide() {
        String sp = ConfigShared.instance().getVersion();
        String appV = AppUtils.getAppVersionName();
        // A stored version that is empty or differs from the running app, e.g. stored "1.0"
        // against "1.1", records the new version and shows the guide once; the next launch with
        // the same version skips it.
        if (!sp.equals(appV) || "".equals(sp)) {
            ConfigShared.instance().setVersion(appV);
            ui.guidePage.set(!ui.guidePage.get());
            return true;
        }
        return false;
    }

    private boolean checkLogin() {
        // Logged in means any non-empty stored token; the token is not validated here.
        if (!StringUtils.isEmpty(TokenShared.getInstance().getToken())) {
            return true;
        }
        return false;
    }

    public void refreshToken() {
        //更新token
        if(ApiShared.instance().getApiCount() > 0){
            TokenBean.refresh(86400, new ResponseFlowable<TokenBean>((Dialog) null) {
                @Override
                public void onSuccess(TokenBean data) {
                    // Permissions, merchants and shops load only after a successful refresh, so
                    // they use the new token; on error, isLogin is just cleared.
                    isLogin = checkLogin();
                    checkPermissions();
                    getMerchant();
                    getShops();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    isLogin = false;
                }
            });
        }
        //Api更新
        ApiBean.getServiceApi();
    }



    /**
     * 检查用户权限
     */
    private void checkPermissions() {
        ProfileBean.getMerchantPermission(new ResponseFlowable<ProfileBean>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
            }

            @Override
            public void onSuccess(ProfileBean data) {

            }
        });
    }
    /**
     * 获取merchant列表
     */
    private void getMerchant() {
        // Bound to the view model lifecycle, and failures are shown to the user, unlike the
        // permission and shop requests, which ignore errors.
        MerchantProfileBean.getProfileMerchants(new ResponseFlowable<MerchantProfileBean>(lifecycle()) {
            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }

            @Override
            public void onSuccess(MerchantProfileBean data) {
            }
        });
    }

    /**
     * 获取getShops列表
     */
    private void getShops() {
        ShopBean.getShops(new ResponseFlowable<ResponseBody>(lifecycle()){
            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    //对象转换
                    BufferedSource source = data.source();
                    // Buffers the whole body; reading a clone of the buffer leaves the source's
                    // data in place until the close in finally.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = data.contentType();
                    if (contentType != null) {
                        // Uses the charset from the Content-Type header, falling back to UTF-8
                        // when the header names none.
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    String body = buffer.clone().readString(charset);
                    //将空数组user_roles替换为空对象
                    if(body.contains("\"user_roles\":[]")){
                        body = body.replace("\"user_roles\":[]","\"user_roles\":{}");
                    }
                    List<ShopBean> shops = GsonNewFactory.getGson().fromJson(body, new TypeToken<List<ShopBean>>() {
                    }.getType());
                    // A null or empty list leaves the previously stored shops untouched; parse
                    // errors are printed and also leave them untouched.
                    if(shops != null && shops.size() > 0){
                        TokenShared.getInstance().setShops(shops);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                } finally {
                    data.close();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    /**
     * 获取全部地区信息（通过AsyncAspect异步执行）
     */
    private void getAreas() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getAreasStaticPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // Wraps this model and the join point in a GetAreasClosure and hands it to
            // AsyncAspect, whose run call ends in getAreasBody.
            aspect.doAsyncMethod(new GetAreasClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow, which
            // lets it escape without a throws clause.
            throw rethrow(throwable);
        }
    }

    static final void getAreasBody(LaunchViewModel model, JoinPoint joinPoint) {
        long daoCount = AreaDaoImpl.instance().count();
        // Areas are fetched only when the local table is empty, so they are downloaded once and
        // reused on later launches; a failed fetch leaves the table empty for the next try.
        if(daoCount == 0){
            DistrictBean.gtAllAreas(new ResponseFlowable<List<DistrictBean>>((Dialog) null) {
                @Override
                public void onSuccess(List<DistrictBean> areas) {
                    AreaDaoImpl.instance().smartSetAreas(areas);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * Drives the launch screen's startup and routing. Construction refreshes the token when API
 * entries exist, then on success sets the login flag and fetches permissions, merchants and shops.
 * onCreate flips the launch-page flag, starts error upload and loads areas through AsyncAspect.
 * guideOpen, reached through EventBus with a GoTOEvent, chooses between the guide page, the main
 * screen (possibly offline) and login, then flips the finish flag. isLogin starts false and only
 * the refresh callback changes it, so an event handled before that callback routes as not logged
 * in.
 */
package com.zalbenor.business.ui.launchUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import com.frame.aop.AsyncAspect;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.SPUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.service.CoreService;
import com.zalbenor.business.ui.homeUI.MainActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.data.Constants;
import com.zalbenor.data.db.dao.impl.AreaDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.ApiBean;
import com.zalbenor.data.model.DistrictBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.TokenBean;
import com.zalbenor.data.share.ApiShare;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;

import java.nio.charset.Charset;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LaunchViewModel extends NBaseViewModel {

    /**
     * Built once in the static block and reused by every getAreas call to make that call's join
     * point.
     */
    private static final JoinPoint.StaticPart GET_AREAS_PART;
    public UIChangeObservable ui = new UIChangeObservable();
    public boolean isLogin = false;

    static {
        Factory factory = new Factory("LaunchViewModel.java", LaunchViewModel.class);
        GET_AREAS_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getAreas", "com.zalbenor.business.ui.launchUI.vm.LaunchViewModel", "", "", "",
                        "void"), 71);
    }

    /**
     * The view toggles these flags instead of setting fixed values, so observers see a change on
     * each call.
     */
    public static class UIChangeObservable {
        public ObservableBoolean launchPage = new ObservableBoolean(false);
        public ObservableBoolean guidePage = new ObservableBoolean(false);
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }

    public LaunchViewModel(Context context) {
        super(context);
        // Runs from the constructor, before onCreate and before any GoTOEvent can arrive.
        checkRemote();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ui.launchPage.set(!ui.launchPage.get());
        CoreService.startActionErrorUpload(context);
        getAreas();
    }

    // Hands the body over to AsyncAspect so it runs off the calling thread
    private void getAreas() {
        try {
            // The state order must match the casts in GetAreasClosure.run: index 0 is this view
            // model, index 1 is the join point.
            JoinPoint point = Factory.makeJP(GET_AREAS_PART, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doAsyncMethod(new GetAreasClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Any throwable, checked ones included, propagates unchanged through rethrow.
            throw rethrow(e);
        }
    }

    /**
     * Fetches only while the area table is empty; errors are ignored, so the count stays 0 and the
     * next launch tries again.
     */
    static void getAreasBody(LaunchViewModel model, JoinPoint point) {
        if (AreaDaoImpl.instance().count() == 0) {
            DistrictBean.gtAllAreas(new ResponseObserver<List<DistrictBean>>((Dialog) null) {
                @Override
                public void onSuccess(List<DistrictBean> result) {
                    AreaDaoImpl.instance().smartSetAreas(result);
                }

                @Override
                public void onError(ResponseThrowable e) {
                }
            });
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registering here lets guideOpen receive GoTOEvent; unregisterEventBus undoes it.
        EventBus.getDefault().register(this);
    }


    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void guideOpen(GoTOEvent event) {
        // For a launch-page event, a changed app version shows the guide and stops routing.
        if (event.isLauchPage) {
            if (checkGuide())
                return;
        }
        // If the "isFirst" flag reads false, the guide page is toggled and routing stops without
        // finishing the page.
        boolean isFirst = SPUtils.getInstance().getBoolean("isFirst");
        if (!isFirst) {
            ui.guidePage.set(!ui.guidePage.get());
            return;
        }
        // clear 离线状态
        Constants.isOfflineState = false;

        // Order matters: logged in opens main; otherwise a network opens login; otherwise a saved
        // profile opens main in offline mode; else login.
        if (isLogin) {
            startActivity(MainActivity.class);
        } else if (NetworkUtils.isNetworkAvailable()) {
            startActivity(LoginActivity.class);
        } else if (TokenShare.getInstance().getProfileBean() != null) {
            Constants.isOfflineState = true;//离线
            ActivityUtils.startActivity(MainActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
        // Reached from all four branches, so the launch page finishes after any navigation.
        ui.finishPage.set(!ui.finishPage.get());
    }

    private boolean checkGuide() {
        String version = ConfigShare.instance().getVersion();
        Log.d("version", version + "___");
        String currentVersion = AppUtils.getAppVersionName();
        // A mismatch or an empty stored version saves the current version name, so the guide
        // appears once per new version name.
        if (!version.equals(currentVersion) || "".equals(version)) {
            ConfigShare.instance().setVersion(currentVersion);
            Log.d("version", ConfigShare.instance().getVersion() + "___");
            ui.guidePage.set(!ui.guidePage.get());
            return true;
        }
        return false;
    }

    private boolean checkLogin() {
        String token = TokenShare.getInstance().getToken();
        // Logged in means a non-empty stored token.
        return !StringUtils.isEmpty(token);
    }

    private void checkRemote() {
        // The refresh runs only when at least one API entry is stored; its failure sets isLogin to
        // false, and getServiceApi runs either way.
        if (ApiShare.instance().getApiCount() > 0) {
            TokenBean.refresh(86400, bean -> {
                isLogin = checkLogin();
                checkPermissions();
                getMerchant();
                getShops();
            }, e -> isLogin = false);
        }
        ApiBean.getServiceApi();
    }


    private void checkPermissions() {
        ProfileBean.getMerchantPermission(new ResponseObserver<ProfileBean>((Dialog) null) {
            @Override
            public void onSuccess(ProfileBean result) {
            }

            @Override
            public void onError(ResponseThrowable e) {
            }
        });
    }

    private void getMerchant() {
        // Tied to lifecycle(); only errors are acted on, shown as a toast.
        ProfileMerchantsBean.getProfileMerchants(new ResponseObserver<ProfileMerchantsBean>(lifecycle()) {
            @Override
            public void onSuccess(ProfileMerchantsBean result) {
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }
    /**
     * 获取所有店铺
     */
    private void getShops() {
        ShopBean.getShops(new ResponseObserver<ResponseBody>(lifecycle()) {
            @Override
            public void onSuccess(ResponseBody body) {
                try {

                    BufferedSource source = body.source();
                    // Requesting Long.MAX_VALUE buffers the whole body; reading a clone leaves the
                    // original buffer unconsumed.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();

                    // UTF-8 is the default when the body has no content type or the type names no
                    // charset.
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(Charset.forName("UTF-8"));
                    }

                    Buffer clone = buffer.clone();
                    String json = clone.readString(charset);
                    // An empty user_roles array is written as an empty object before parsing, for
                    // example "user_roles":[] becomes "user_roles":{}; only this exact spacing
                    // matches.
                    if (json.contains("\"user_roles\":[]")) {
                        json = json.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    List<ShopBean> shopList = GsonFactory.getGson().fromJson(json, new TypeToken<List<ShopBean>>() {
                    }.getType());
                    // A null or empty list leaves the stored shops unchanged.
                    if (shopList != null && shopList.size() > 0) {
                        TokenShare.getInstance().setShops(shopList);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the body whether parsing succeeded or threw.
                    body.close();
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

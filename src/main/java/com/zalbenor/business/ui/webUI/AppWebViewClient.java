/*
 * Adapts a WebView client to the app's H5 pages: before and after each page load it pushes the
 * stored permission profile and service packages into the page's storage through JavaScript, and
 * on page start it resets the cookies for the host. A host-lookup failure on a URL containing that
 * host swaps in a bundled offline page, which is then filled with a logo, title and sizes once it
 * finishes. The static synCookie clears all cookies, then writes the token, shop, merchant,
 * version and bar heights as cookies, and flushes them.
 */
package com.zalbenor.business.ui.webUI;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.frame.core.AppHelper;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.mvvm.IWebPageView;
import com.frame.core.mvvm.MyWebViewClient;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ApiShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.frame.core.util.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AppWebViewClient extends MyWebViewClient {

    /**
     * Address cookies are written for; also used as a substring match to decide which failed loads
     * show the offline page.
     */
    private final String host;

    public AppWebViewClient(IWebPageView mIWebPageView, String host) {
        super(mIWebPageView);
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Page storage is written at start and again at finish, so the values are present both
        // early in loading and after the page's own scripts have run.
        SET_USER_INFO_PROMISSION_AND_PACKAGES(view);
        // 商家信息存在时同步商家 owner id，否则同步默认店铺的 merchant_id
        MerchantProfileBean merchantBean =  TokenShared.getInstance().getMerchant();
        // Picks the cookie's merchant source: with a merchant whose owner is set, the owner id is
        // used; otherwise the default shop's merchant id.
        if (null != merchantBean && merchantBean.getOwner() != null) {
            synCookie(host, view, true);
        } else {
            synCookie(host, view, false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Turns image loading back on once a page has finished, in case it was switched off before
        // loading.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }

        // Only the bundled offline page is filled in; its setData function receives one JSON
        // object with the image path, title and the two heights.
        if (StringUtils.equals(url, "file:///android_asset/PageNotFound.html")) {
            Map<String, Object> data = new HashMap<>();
            data.put("image", "file:///android_asset/ic_logo.png");
            data.put("title", "网络异常");
            data.put("height", "72");
            data.put("statusHeight", "28");
            String path = "javascript:setData(" + GsonNewFactory.getGson().toJson(data) + ")";
            view.loadUrl(path);
        }

        SET_USER_INFO_PROMISSION_AND_PACKAGES(view);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Error details are read only on API 23 and later; below that, this overload returns after
        // the super call and the legacy overload handles the failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int code = error.getErrorCode();
            CharSequence description = error.getDescription();
            Uri url = request.getUrl();
            LogUtils.e(code, description, url);

            // Only DNS failures for this host's URLs show the offline page; other errors and other
            // hosts keep the WebView's default behaviour.
            if (url.toString().contains(host) && code == ERROR_HOST_LOOKUP) {
                view.loadUrl("file:///android_asset/PageNotFound.html");
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.e(errorCode, failingUrl, description);
        // Same rule as the newer overload, but without calling super first.
        if (failingUrl.contains(host) && errorCode == ERROR_HOST_LOOKUP) {
            view.loadUrl("file:///android_asset/PageNotFound.html");
        }
    }

    private void SET_USER_INFO_PROMISSION_AND_PACKAGES(WebView view) {
        // Nothing is written when no permission profile is stored.
        ProfileBean mProfileBean = TokenShared.getInstance().getPermissionss();
        if (null != mProfileBean) {
            view.loadUrl("javascript:JS_saveStorage('USER_INFO_PROMISSION_CACHE_KEY'," + GsonNewFactory.getGson().toJson(mProfileBean) + ")");
            // The service packages string is inserted into the script as it is, unlike the
            // profile, which is serialized by Gson first.
            view.loadUrl("javascript:JS_saveStorage('USER_SERVICE_PACKAGES_CHCHE_KEY'," + mProfileBean.getService_packages_json() + ")");
        }
    }

    /**
     * 同步H5 cookie
     *
     * @param url            cookie 所属地址
     * @param mWebView       当前 WebView
     * @param isMyMerchantId true:同步商家 owner id   false:同步默认店铺的 merchant_id
     */
    public static void synCookie(String url, WebView mWebView, boolean isMyMerchantId) {
        // Cookies, including file-scheme and third-party ones, are enabled so that the bundled
        // offline page and embedded content can read them.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            // All cookies are cleared before the new values are set, so values from an earlier
            // user or shop do not remain; on older API levels the synchronous call is used.
            cookieManager.removeAllCookies(aBoolean -> {
            });
        } else {
            cookieManager.removeAllCookie();
        }

        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        String merchantId = "";
        // Worked case: with isMyMerchantId true and an owner id of 15, the cookie becomes
        // merchantId=15; with neither source available it stays empty.
        if (isMyMerchantId) {
            MerchantProfileBean merchantBean = TokenShared.getInstance().getMerchant();
            if (null != merchantBean && merchantBean.getOwner() != null) {
                merchantId = String.valueOf(merchantBean.getOwner().getId());
            }
        } else {
            if (null != shopBean) {
                merchantId = String.valueOf(shopBean.getMerchant_id());
            }
        }

        int navHeight = AppHelper.getToolbarHeight(mWebView.getContext());
        int statusHeight = StatusBarUtil.getStatusBarHeight(mWebView.getContext());
        cookieManager.setCookie(url, "fromapp=Android");
        cookieManager.setCookie(url, "channel=WangHuoBan");
        cookieManager.setCookie(url, String.format("isApp=%s", "android-app"));
        cookieManager.setCookie(url, String.format("hosts=%s", ApiShared.instance().getApisMap()));
        cookieManager.setCookie(url, String.format("token=%s", TokenShared.getInstance().getToken()));
        cookieManager.setCookie(url, String.format("merchant_type=%s", AppHelper.isMultiValue()));
        cookieManager.setCookie(url, String.format("merchantId=%s", merchantId));
        // Shop id and name become empty values when no default shop is stored.
        cookieManager.setCookie(url, String.format("shopId=%s", null != shopBean ? shopBean.getId() : ""));
        cookieManager.setCookie(url, String.format("shopName=%s", null != shopBean ? shopBean.getName() : ""));
        cookieManager.setCookie(url, String.format("appVersion=%s", AppUtils.getAppVersionName()));
        // Bar heights are sent in dp, converted from the pixel sizes read above, so that page
        // layout matches the native toolbar and status bar.
        cookieManager.setCookie(url, String.format("statusHeight=%s", SizeUtils.px2dp(statusHeight)));
        cookieManager.setCookie(url, String.format("navHeight=%s", SizeUtils.px2dp(navHeight)));
        // Writes the cookies to storage so that they outlive this call; older API levels use the
        // sync manager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}

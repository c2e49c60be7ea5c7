/*
 * Prepares every outgoing request for the backend. It resolves an optional Service-Group header to
 * a different base URL, strips that header and Merchant-Id, and stamps the token, app version, app
 * type and merchant or shop ids read from TokenShare. It then rewrites the URL by swapping the
 * RetroFactory.url prefix for the resolved base.
 */
package com.zalbenor.data.net;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ApiShare;
import com.zalbenor.data.share.TokenShare;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // The group value is only a lookup key for ApiShare.getUrlByKey; when the header is absent
        // or empty the base stays empty and the URL is left untouched.
        String headerBaseUrl = oldRequest.header("Service-Group");
        String baseUrl = StringUtils.isEmpty(headerBaseUrl) ? "" : ApiShare.instance().getUrlByKey(headerBaseUrl);
        // header() replaces any existing value of the same name, while the two removed headers
        // never reach the server.
        Request.Builder builder = oldRequest.newBuilder()
                .removeHeader("Service-Group")
                .removeHeader("Merchant-Id")
                .header("accept", "application/json")
                .header("x-token", TokenShare.getInstance().getToken())
                .header("appVersion", AppUtils.getAppVersionName())
                .header("x-version-no", AppUtils.getAppVersionCode() + "")
                .header("x-app-type", String.valueOf(2))
                .method(oldRequest.method(), oldRequest.body());
        // A default shop supplies both ids; without one, only x-merchant-id is sent, taken from
        // the merchant owner's id, and x-shop-id is omitted.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null) {
            builder.header("x-merchant-id", String.valueOf(shopBean.getMerchant_id()));
            builder.header("x-shop-id", String.valueOf(shopBean.getId()));
        }else{
            ProfileMerchantsBean profileMerchantsBean = TokenShare.getInstance().getMerchant();
            if(profileMerchantsBean!=null&&profileMerchantsBean.getOwner()!=null){
                builder.header("x-merchant-id", String.valueOf(profileMerchantsBean.getOwner().getId()));
            }
        }
        if (!StringUtils.isEmpty(baseUrl)) {
            // The trailing slash keeps a separator after the swap: a group base "v2" becomes
            // "v2/", so "base/orders" with RetroFactory.url "base/" turns into "v2/orders" and not
            // "v2orders".
            if (baseUrl.charAt(baseUrl.length() - 1) != '/') {
                baseUrl = String.format("%s/", baseUrl);
            }
            // String.replace swaps every occurrence of RetroFactory.url anywhere in the full URL
            // text, including the query.
            builder.url(oldRequest.url().toString().replace(RetroFactory.url, baseUrl));
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}

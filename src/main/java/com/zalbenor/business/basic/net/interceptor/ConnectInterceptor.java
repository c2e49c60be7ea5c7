/*
 * Adds a shared set of headers to each outgoing OkHttp request: the JSON accept type, the token,
 * the app version name and code, the app type, and merchant or shop ids read from TokenShared. A
 * stored default shop supplies both merchant and shop ids. Without one, only a merchant id is
 * sent, taken from the merchant profile's owner.
 */
package com.zalbenor.business.basic.net.interceptor;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.shared.TokenShared;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：连接拦截器
 *
 */
public class ConnectInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any same-named header the caller already set. OkHttp rejects a null
        // header value, so the token and version values must be non-null here.
        Request.Builder builder = request
                .newBuilder()
                .header("accept", "application/json")
                .header("x-token", TokenShared.getInstance().getToken())
                .header("appVersion", AppUtils.getAppVersionName())
                .header("x-version-no", AppUtils.getAppVersionCode() + "")
                .header("x-app-type", String.valueOf(2))
                .method(request.method(), request.body());
        // The shop takes priority. The profile fallback sends x-merchant-id but never x-shop-id.
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        if (shop != null) {
            builder.header("x-merchant-id", String.valueOf(shop.getMerchant_id()));
            builder.header("x-shop-id", String.valueOf(shop.getId()));
        } else {
            MerchantProfileBean merchantProfile = TokenShared.getInstance().getMerchant();
            // Both the profile and its owner must be present, otherwise no merchant header is
            // added.
            if (merchantProfile != null && merchantProfile.getOwner() != null) {
                builder.header("x-merchant-id", String.valueOf(merchantProfile.getOwner().getId()));
            }
        }
        return chain.proceed(builder.build());
    }
}

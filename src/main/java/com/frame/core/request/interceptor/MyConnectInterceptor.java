/*
 * OkHttp interceptor that stamps each outgoing request with common headers and a signature before
 * passing it on. For each call it picks a strictly increasing millisecond timestamp, reads the
 * token and the shop or merchant from the token store, and adds version, device type and identity
 * headers. It then asks SecretUtils to sign the original request with that timestamp, device type
 * and token. The sign and timestamp headers go on afterwards, and when the sign result carries a
 * body string the request body is rebuilt from it.
 */
package com.frame.core.request.interceptor;

import com.frame.core.BaseApplication;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.secret.SecretUtils;
import com.google.secret.SignResult;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统一应用缺省参数 拦截器
 */
public class MyConnectInterceptor implements Interceptor {
    /**
     * Last timestamp handed out; static, so every instance and thread shares it, and it only moves
     * forward.
     */
    private static final AtomicLong sLastTimeMillis = new AtomicLong(0);
    /**
     * Read once when the interceptor is constructed, so later config changes do not affect this
     * instance.
     */
    private boolean isDebug = ConfigShared.instance().debug();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 1. 获取当前时间戳
        long nowMills = TimeUtils.getNowMills();

        // 2. 使用 AtomicLong 确保获取唯一递增时间戳
        long uniqueTime;
        // Compare-and-set loop: if another thread changed the value in between, it retries with
        // the fresh value. Example: two calls in the same millisecond 1000 get 1000 and 1001, and
        // a clock reading behind the last value still yields last + 1.
        for (;;) {
            final long last = sLastTimeMillis.get();
            uniqueTime = nowMills > last ? nowMills : last + 1;
            if (sLastTimeMillis.compareAndSet(last, uniqueTime)) {
                break;
            }
        }
        String timestamp = String.valueOf(uniqueTime);

        String token = TokenShared.getInstance().getToken();
        // 3. 将设备类型定义在外面，两处都用得到
        String appType = String.valueOf(BaseApplication.isPad() ? 1 : 2);

        // 添加通用请求头
        Request oldRequest = chain.request();
        // header() replaces any value of the same name already on the request.
        Request.Builder builder = oldRequest.newBuilder()
                .header("accept", "application/json")
                .header("appVersion", AppUtils.getAppVersionName())
                .header("x-version-no", String.valueOf(AppUtils.getAppVersionCode()))
                .header("x-app-type", appType) // 使用变量
                .header("x-token", token)
                .method(oldRequest.method(), oldRequest.body());

        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        // A default shop supplies both the merchant and shop ids. Without one, only the merchant
        // owner's id is sent, and no merchant header is added if neither exists.
        if (shop != null) {
            builder.header("x-merchant-id", String.valueOf(shop.getMerchant_id()));
            builder.header("x-shop-id", String.valueOf(shop.getId()));
        } else {
            MerchantProfileBean merchant = TokenShared.getInstance().getMerchant();
            if (merchant != null) {
                if (merchant.getOwner() != null)
                    builder.header("x-merchant-id", String.valueOf(merchant.getOwner().getId()));
            }
        }

        // 4. 生成签名
        SignResult signResult = SecretUtils.generateSign(
                oldRequest,
                timestamp,
                appType, // 将 appType 字符串传递过去
                token,
                isDebug
        );

        // Set after signing, so the signed timestamp and the sent x-whb-date-time hold the same
        // value.
        builder.header("x-whb-sign", signResult.sign);
        builder.header("x-whb-date-time", timestamp);

        // 5. 只有当成功缓存了 body 字符串时，才用它来重建 Request Body
        if (signResult.cachedBodyStr != null) {
            // The replacement keeps the original method and content type, and a request without a
            // body is left as it is.
            if (oldRequest.body() != null) {
                RequestBody requestBody = RequestBody.create(oldRequest.body().contentType(), signResult.cachedBodyStr);
                builder.method(oldRequest.method(), requestBody);
            }
        }

        return chain.proceed(builder.build());
    }
}

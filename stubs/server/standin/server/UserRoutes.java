/*
 * Stand-in backend: the sign-in and profile endpoints of com.frame.core.request.api.UserApi
 * (login by password or SMS code, picture captcha, SMS code, token refresh, logout, profile,
 * permissions, merchants, shops, service packages). Verify codes are made per request and kept in
 * the Store; no message is sent.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class UserRoutes {

    static final long TOKEN_SECONDS = 86400;
    private static final long SMS_SECONDS = 300;
    /** 3x5 pixel digits 0-9 for the picture captcha, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    private final Store store;
    private final Gson gson = new Gson();

    UserRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("POST", "user/v2/login", Router.Access.OPEN, this::login);
        router.add("GET", "user/v2/captcha", Router.Access.OPEN, this::captcha);
        router.add("POST", "user/v2/login/verifycode", Router.Access.OPEN, this::loginVerifyCode);
        router.add("PUT", "user/v2/token/refresh", Router.Access.TOKEN, this::refreshToken);
        router.add("POST", "user/v2/logout", Router.Access.OPEN, this::logout);
        router.add("GET", "user/v2/profile", Router.Access.TOKEN, call -> profile(call.user));
        router.add("GET", "user/v2/profile/merchant/permissions", Router.Access.TOKEN, this::permissions);
        router.add("GET", "user/v2/profile/merchants", Router.Access.TOKEN, this::merchants);
        router.add("GET", "user/v2/profile/app/merchant", Router.Access.TOKEN, this::merchantDetail);
        router.add("GET", "user/v2/profile/shops", Router.Access.TOKEN, this::shops);
        router.add("GET", "user/v2/servicepackages", Router.Access.TOKEN, this::servicePackages);
    }

    /** type 1: identifier + password; type 2: identifier (phone) + verifycode + no. */
    private Object login(Call call) throws ApiError {
        String identifier = call.param("identifier");
        if (identifier == null || identifier.isEmpty()) {
            throw ApiError.invalid("账号不能为空");
        }
        JsonObject user = null;
        for (JsonObject row : store.table("users")) {
            if (identifier.equals(Store.str(row, "phone")) || identifier.equals(Store.str(row, "username"))) {
                user = row;
            }
        }
        if ("2".equals(call.param("type"))) {
            if (user == null || !store.useSmsCode(Store.str(user, "phone"), call.param("no"), call.param("verifycode"))) {
                throw ApiError.invalid("验证码错误或已过期");
            }
        } else if (user == null || !Store.str(user, "password").equals(call.param("password"))) {
            throw ApiError.invalid("账号或密码错误");
        }
        JsonObject token = tokenAnswer(store.issueToken(user.get("id").getAsInt(), TOKEN_SECONDS));
        token.add("profile", profile(user));
        return token;
    }

    /** A new 4-digit code, drawn on a small PNG that the app shows: {key, img: data URL}. */
    private Object captcha(Call call) {
        String code = Store.digits(4);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", store.newCaptcha(code));
        answer.addProperty("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(code)));
        return answer;
    }

    private Object loginVerifyCode(Call call) throws ApiError {
        String phone = call.param("phone");
        if (!store.useCaptcha(call.param("key"), call.param("captcha"))) {
            throw ApiError.invalid("图形验证码错误");
        }
        boolean known = false;
        for (JsonObject row : store.table("users")) {
            known |= Store.str(row, "phone").equals(phone);
        }
        if (!known) {
            throw ApiError.invalid("该手机号未注册");
        }
        JsonObject sms = store.newSmsCode(phone, SMS_SECONDS);
        JsonObject answer = new JsonObject();
        answer.addProperty("no", Store.str(sms, "no"));
        answer.addProperty("expireTime", Store.str(sms, "expireTime"));
        return answer;
    }

    /** A new token for the caller, valid for "expire" seconds; the old one is dropped. */
    private Object refreshToken(Call call) {
        store.dropToken(call.header("x-token"));
        int expire = call.intParam("expire", (int) TOKEN_SECONDS);
        return tokenAnswer(store.issueToken(call.user.get("id").getAsInt(), expire));
    }

    private Object logout(Call call) {
        store.dropToken(call.header("x-token"));
        return null;
    }

    private static JsonObject tokenAnswer(JsonObject token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", Store.str(token, "token"));
        answer.addProperty("expireTime", Store.str(token, "expireTime"));
        return answer;
    }

    /**
     * The user (ProfileBean) with the merchant, its service package (end time and seconds left;
     * 0 when it has none or it ran out), service_packages_json (empty without a running package)
     * and the permission keys the package grants.
     */
    /** The profile for the shop the app works in (x-shop-id), whose permissions the work grid shows. */
    private Object permissions(Call call) {
        JsonObject profile = profile(call.user);
        String shopId = call.header("x-shop-id");
        JsonObject shop = shopId == null || !shopId.matches("\\d+") ? null : store.find("shops", Integer.parseInt(shopId));
        if (shop != null && shop.get("merchant_id").getAsInt() == call.merchant.get("id").getAsInt()) {
            profile.addProperty("shop_id", shop.get("id").getAsInt());
        }
        return profile;
    }

    JsonObject profile(JsonObject user) {
        JsonObject merchant = store.find("merchants", user.get("merchant_id").getAsInt());
        JsonObject profile = Store.copy(user, "password");
        profile.add("merchant", merchant(merchant));
        JsonObject pack = store.find("servicepackages", merchant.get("service_package_id").getAsInt());
        long left = store.packageSecondsLeft(merchant);
        JsonObject packages = new JsonObject();
        packages.addProperty("service_package_id", merchant.get("service_package_id").getAsInt());
        packages.addProperty("service_package_name_new", pack == null ? "" : Store.str(pack, "name"));
        String end = Store.str(merchant, "service_endtime");
        packages.addProperty("server_end_time_new", end.isEmpty() ? Store.str(merchant, "created_at") : end);
        packages.addProperty("server_surplus_date_new", left);
        profile.add("service_packages", packages);
        profile.addProperty("service_packages_json", left > 0 ? gson.toJson(packages) : "");
        profile.add("permissions", store.packagePermissions(merchant));
        return profile;
    }

    /** A merchant as the app reads it, with its shop and staff counts. */
    private JsonObject merchant(JsonObject merchant) {
        int id = merchant.get("id").getAsInt();
        JsonObject answer = Store.copy(merchant, "service_package_id", "service_starttime", "service_endtime");
        answer.addProperty("shopnum", store.where("shops", "merchant_id", id).size());
        answer.addProperty("staffnum", store.where("users", "merchant_id", id).size());
        return answer;
    }

    /** MerchantProfileBean: the merchant the user founded (owner) or works for (authorized). */
    private Object merchants(Call call) {
        JsonObject answer = new JsonObject();
        JsonArray authorized = new JsonArray();
        if (Store.isFounder(call.user, call.merchant)) {
            answer.add("owner", merchant(call.merchant));
        } else {
            authorized.add(merchant(call.merchant));
        }
        answer.add("authorized", authorized);
        return answer;
    }

    /** MerchantDetailBean: the merchant with its service package (service null without one). */
    private Object merchantDetail(Call call) {
        JsonObject detail = merchant(call.merchant);
        JsonArray packages = new JsonArray();
        JsonObject pack = store.find("servicepackages", call.merchant.get("service_package_id").getAsInt());
        if (pack != null) {
            JsonObject service = new JsonObject();
            service.addProperty("merchantid", call.merchant.get("id").getAsInt());
            service.addProperty("service_package_id", pack.get("id").getAsInt());
            service.addProperty("service_package_name", Store.str(pack, "name"));
            service.addProperty("starttime", Store.str(call.merchant, "service_starttime"));
            service.addProperty("endtime", Store.str(call.merchant, "service_endtime"));
            detail.add("service", service);
            packages.add(Store.copy(pack, "permissions"));
        }
        detail.add("service_packages", packages);
        return detail;
    }

    /**
     * The merchant's shops (ShopBean) with their warehouses. The founder has every warehouse
     * power and no role: user_roles is then an empty array, which the app reads as {}.
     */
    private Object shops(Call call) {
        JsonArray shops = new JsonArray();
        boolean founder = Store.isFounder(call.user, call.merchant);
        for (JsonObject shop : store.where("shops", "merchant_id", call.merchant.get("id").getAsInt())) {
            JsonObject answer = shop.deepCopy();
            answer.add("warehouse", ShopRoutes.warehouses(store, shop, founder));
            answer.add("user_roles", new JsonArray());
            shops.add(answer);
        }
        return shops;
    }

    private Object servicePackages(Call call) {
        int type = call.intParam("type", 0);
        JsonArray packages = new JsonArray();
        for (JsonObject pack : store.table("servicepackages")) {
            if (type == 0 || pack.get("type").getAsInt() == type) {
                packages.add(Store.copy(pack, "permissions"));
            }
        }
        return packages;
    }

    private static byte[] png(String code) {
        int scale = 6;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1A237E));
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) == '1') {
                    g.fillRect((1 + i * 4 + cell % 3) * scale, (1 + cell / 3) * scale, scale, scale);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

/*
 * Stand-in backend: the account endpoints of com.frame.core.request.api.UserApi that the login and
 * personal screens call besides sign-in: the SMS code for a password change or reset, the password
 * change (type 1: old password; type 2: SMS code, signed in or not), the profile edit and the user
 * feedback (kept in the "feedbacks" table).
 */
package standin.server;

import com.google.gson.JsonObject;

final class AccountRoutes {

    private static final long SMS_SECONDS = 300;

    private final Store store;
    private final UserRoutes users;

    AccountRoutes(Store store) {
        this.store = store;
        this.users = new UserRoutes(store);
    }

    void register(Router router) {
        // open: "forgot password" calls both before anyone is signed in
        router.add("POST", "user/v2/profile/password/verifycode", Router.Access.OPEN, this::passwordVerifyCode);
        router.add("PUT", "user/v2/profile/password", Router.Access.OPEN, this::password);
        router.add("PUT", "user/v2/profile", Router.Access.TOKEN, this::updateProfile);
        router.add("POST", "user/v2/feedback/userfeedback", Router.Access.TOKEN, this::feedback);
    }

    /** The phone given (reset), else the signed-in user's phone (change): an SMS code for it. */
    private Object passwordVerifyCode(Call call) throws ApiError {
        if (!store.useCaptcha(call.param("key"), call.param("captcha"))) {
            throw ApiError.invalid("图形验证码错误");
        }
        JsonObject user = userOf(call, call.param("phone"));
        JsonObject sms = store.newSmsCode(Store.str(user, "phone"), SMS_SECONDS);
        JsonObject answer = new JsonObject();
        answer.addProperty("no", Store.str(sms, "no"));
        answer.addProperty("expireTime", Store.str(sms, "expireTime"));
        return answer;
    }

    private Object password(Call call) throws ApiError {
        String password = call.param("newpassword");
        if (password == null || password.isEmpty()) {
            throw ApiError.invalid("请输入新密码");
        }
        if (!password.equals(call.param("newpassword_verify"))) {
            throw ApiError.invalid("两次输入新密码不同，请重新输入");
        }
        JsonObject user;
        if ("2".equals(call.param("type"))) {
            user = userOf(call, call.param("phone"));
            if (!store.useSmsCode(Store.str(user, "phone"), call.param("no"), call.param("verifycode"))) {
                throw ApiError.invalid("验证码错误或已过期");
            }
        } else {
            user = signedIn(call);
            if (!Store.str(user, "password").equals(call.param("password"))) {
                throw ApiError.invalid("原密码错误");
            }
        }
        user.addProperty("password", password);
        return null;
    }

    /** Sets the fields sent (username, realname); answers the new profile. */
    private Object updateProfile(Call call) {
        for (String field : new String[]{"username", "realname"}) {
            String value = call.param(field);
            if (value != null) {
                call.user.addProperty(field, value);
            }
        }
        return users.profile(call.user);
    }

    private Object feedback(Call call) throws ApiError {
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.invalid("反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("feedbacks"));
        row.addProperty("user_id", call.user.get("id").getAsInt());
        row.addProperty("type", call.intParam("type", 0));
        row.addProperty("content", content);
        row.addProperty("created_at", Store.format(System.currentTimeMillis()));
        store.table("feedbacks").add(row);
        return null;
    }

    /** The user owning a non-empty phone, else the signed-in user. */
    private JsonObject userOf(Call call, String phone) throws ApiError {
        if (phone == null || phone.isEmpty()) {
            return signedIn(call);
        }
        for (JsonObject row : store.table("users")) {
            if (phone.equals(Store.str(row, "phone"))) {
                return row;
            }
        }
        throw ApiError.invalid("该手机号未注册");
    }

    private JsonObject signedIn(Call call) throws ApiError {
        JsonObject user = store.userOfToken(call.header("x-token"));
        if (user == null) {
            throw new ApiError(401, "登录状态已失效，请重新登录");
        }
        return user;
    }
}

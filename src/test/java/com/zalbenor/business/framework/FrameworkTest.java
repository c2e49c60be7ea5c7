/*
 * Checks the request layer and shared utilities without any screens. Calls records what a
 * ResponseFlowable receives, and the tests call the model request methods against the test server,
 * a closed port, or a local HttpServer that answers with an empty body. To send requests to
 * another host, a test sets the shop.host system property and calls RetroFactory.destroy so the
 * next request is built for that host; the same two steps in a finally block point back at the
 * test server. Other tests check that the prefs survive freshProcess, that the customer DAO
 * filters and orders rows, and the fen/yuan and date conversions.
 */
package com.zalbenor.business.framework;

import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.user.TokenBean;
import com.frame.core.request.ExceptionHandle;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.TimeUtils;
import com.sun.net.httpserver.HttpServer;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.ui.loginUI.LoginActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The framework rules the jobs rest on: request errors, the prefs aspect, the DAOs, and the money
 * and time utilities.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /** A request's callbacks, as a screen's ResponseFlowable receives them. */
    private static final class Calls<T> extends ResponseFlowable<T> {
        /**
         * The fields are volatile because waitFor polls them while the callbacks may run on
         * another thread.
         */
        volatile boolean done;
        volatile boolean tokenExpired;
        volatile int errors;
        volatile ResponseThrowable error;

        Calls() {
            // No dialog is passed, so the request shows no progress dialog.
            super((Dialog) null);
        }

        @Override
        public void onSuccess(T response) {
            done = true;
        }

        @Override
        public void onError(ResponseThrowable t) {
            // error is set and errors is counted before done, so once waitFor sees done the error
            // is already readable, and tests can check that onError ran exactly once.
            error = t;
            errors++;
            done = true;
        }

        @Override
        public void onTokenExpired(ResponseThrowable throwable) {
            // This does not set done; tests read the flag only after onError has set done.
            tokenExpired = true;
        }
    }

    @After
    public void settle() {
        TestApp.settle();
    }

    @Test
    public void theErrorBodysCodeAndMessageReachOnErrorAndOnly401CountsAsTokenExpiry() {
        TestApp.server();
        TestApp.freshProcess();
        Calls<TokenBean> refused = new Calls<>();
        // A wrong password gets a 422 from the server, and its body's message reaches onError
        // unchanged.
        TokenBean.login(TestApp.ACCOUNT, "wrong", refused);
        waitFor(() -> refused.done);
        assertEquals(422, refused.error.code);
        assertEquals("账号或密码错误", refused.error.getMessage());
        assertFalse(refused.tokenExpired);
        assertEquals(1, refused.errors);
        // A refused login starts no activity, so nothing leaves the current screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // no token stored: the server answers 401
        Calls<ProfileBean> noToken = new Calls<>();
        // After freshProcess no token is stored, so the profile request is refused with 401, which
        // both flags token expiry and calls onError.
        ProfileBean.getUserData(noToken);
        waitFor(() -> noToken.done);
        assertEquals(401, noToken.error.code);
        assertEquals("登录状态已失效，请重新登录", noToken.error.getMessage());
        assertTrue(noToken.tokenExpired);
        assertEquals(1, noToken.errors);
    }

    @Test
    public void a403GoesToTheAppsExpiryHandlerWhichEndsTheSession() {
        TestApp.server();
        TestApp.freshProcess();
        Calls<TokenBean> login = new Calls<>();
        TokenBean.login(TestApp.ACCOUNT, TestApp.PASSWORD, login);
        waitFor(() -> login.done);
        assertNull(login.error);
        assertFalse(TokenShared.getInstance().getToken().isEmpty());

        // the seed merchant has no paid service package
        Calls<List<CustomerGroupBean>> groups = new Calls<>();
        // Both filter arguments are null; the server refuses the request with 403 before any
        // filtering, since the seed merchant has no paid package.
        CustomerGroupBean.getShopGroupList(null, null, groups);
        waitFor(() -> groups.done);
        assertEquals(403, groups.error.code);
        assertEquals("服务套餐已到期，请续费后使用", groups.error.getMessage());
        assertFalse(groups.tokenExpired);

        // AppConfig's handler, with no screen open: log out and open the login screen
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda pass the started intent out, and the loop polls
        // until the handler has started an activity.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("", TokenShared.getInstance().getToken());
    }

    @Test
    public void aNonJsonErrorBodyFallsBackToTheStatusAndAnUnreachableHostIsANetworkError() throws Exception {
        String host = TestApp.server().baseUrl();
        TestApp.freshProcess();
        // A 502 with an HTML body cannot be read as JSON, so ExceptionHandle falls back to code
        // 1003 and a message that ends with the status.
        ResponseThrowable gateway = ExceptionHandle.handleException(new HttpException(Response.error(502,
                ResponseBody.create(MediaType.parse("text/html"), "<html>Bad Gateway</html>"))));
        assertEquals(1003, gateway.code);
        assertEquals("网络异常，请检查网络后重试(502)", gateway.getMessage());

        int closedPort;
        // Binding port 0 and closing the socket leaves a port number with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("shop.host", host.replaceAll(":\\d+/?$", ":" + closedPort));
        RetroFactory.destroy();
        try {
            Calls<ProfileBean> unreachable = new Calls<>();
            ProfileBean.getUserData(unreachable);
            waitFor(() -> unreachable.done);
            // A refused connection maps to code 1002 and, unlike a 401, does not flag token
            // expiry.
            assertEquals(1002, unreachable.error.code);
            assertFalse(unreachable.tokenExpired);
        } finally {
            System.setProperty("shop.host", host);
            RetroFactory.destroy();
        }
    }

    @Test
    public void anEmptyOkAnswerIsASuccessSoLogoutStillEndsTheSession() throws Exception {
        String host = TestApp.server().baseUrl();
        TestApp.freshProcess();
        TokenShared.getInstance().setToken("tok-42");
        // a backend whose logout answers 200 with no body (Content-Length: 0)
        HttpServer emptyAnswers = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler answers every path the same way.
        emptyAnswers.createContext("/", exchange -> {
            // A length of -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        emptyAnswers.start();
        System.setProperty("shop.host", "http://127.0.0.1:" + emptyAnswers.getAddress().getPort());
        RetroFactory.destroy();
        try {
            // Logging out must end the session even though the logout answer has no body: the
            // token is cleared and LoginActivity opens.
            AppConfig.loginOut(true);
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("", TokenShared.getInstance().getToken());
        } finally {
            System.setProperty("shop.host", host);
            RetroFactory.destroy();
            // stop(0) shuts the server down without waiting for open exchanges.
            emptyAnswers.stop(0);
        }
    }

    @Test
    public void prefsSettersAreReadBackFromSharedPreferencesInANewProcess() {
        TestApp.freshProcess();
        TokenShared.getInstance().setToken("tok-42");
        ShopBean shop = new ShopBean();
        shop.setId(7);
        shop.setName("一号店");
        TokenShared.getInstance().setDefaultShop(shop);
        // debug() answers true while nothing is stored
        ConfigShared.instance().setDebug(false);

        // The second freshProcess drops the in-memory values, so the reads below come from
        // SharedPreferences.
        TestApp.freshProcess();
        assertEquals("tok-42", TokenShared.getInstance().getToken());
        assertEquals("一号店", TokenShared.getInstance().getDefShop().getName());
        assertFalse(ConfigShared.instance().debug());
        // encode = true: the token is not kept as plain text
        String raw = RuntimeEnvironment.getApplication()
                .getSharedPreferences("token_share", Context.MODE_PRIVATE).getString("token", null);
        assertNotNull(raw);
        assertNotEquals("tok-42", raw);

        // null removes the key, so the getter's own default (no shop) comes back
        TokenShared.getInstance().setDefaultShop(null);
        TestApp.freshProcess();
        assertNull(TokenShared.getInstance().getDefShop());
    }

    @Test
    public void customersAreQueriedByShopAndGroupInLetterOrder() {
        TestApp.freshProcess();
        // Rows are customer(id, uid, shop, group, alias, pinyin): 赵六 is in group 4 and 周七 in shop
        // 2, so the query for shop 1 and group 3 leaves three rows.
        CustomerDaoImpl.instance().addCustomers(Arrays.asList(
                customer(1, 11, 1, 3, "王五", "ww"), customer(2, 12, 1, 3, "李四", "ls"),
                customer(3, 13, 1, 4, "赵六", "zl"), customer(4, 14, 2, 3, "周七", "zq"),
                customer(5, 0, 1, 3, "散客", "sk")));

        List<String> names = new ArrayList<>();
        // The third argument marks each returned row as checked, and the rows come back ordered by
        // pinyin_abbr: ls, sk, ww.
        for (CustomerBean bean : CustomerDaoImpl.instance().getCustomersByShopId(1, 3, true)) {
            assertTrue(bean.isCheck());
            names.add(bean.getAlias());
        }
        assertEquals(Arrays.asList("李四", "散客", "王五"), names);

        CustomerBean li = CustomerDaoImpl.instance().getCustomerByUid(1, 12);
        // the server's W3C time is stored in the app's own format
        assertEquals("2020-10-16 14:29:57", li.getUpdated_at());
        // uid 0 is a valid customer and is found like any other.
        assertEquals("散客", CustomerDaoImpl.instance().getCustomerByUid(1, 0).getAlias());
        // uid 14 belongs to shop 2, so a lookup in shop 1 finds nothing.
        assertNull(CustomerDaoImpl.instance().getCustomerByUid(1, 14));
    }

    /** A customer row as the server sends it. */
    private static CustomerBean customer(int id, int uid, int shopId, int groupId, String alias, String pinyin) {
        // Gson from GsonNewFactory parses the row as the app does; the phone is "1390000000"
        // followed by the id, so id 2 gives 13900000002.
        return GsonNewFactory.getGson().fromJson("{\"id\":" + id + ",\"uid\":" + uid + ",\"shopid\":" + shopId
                + ",\"group_id\":" + groupId + ",\"alias\":\"" + alias + "\",\"pinyin_abbr\":\"" + pinyin
                + "\",\"phone\":\"1390000000" + id + "\",\"receivable\":\"0\",\"default_price_down\":100"
                + ",\"created_at\":\"2020-10-16T14:29:57.000+08:00\",\"remark\":\"\""
                + ",\"prefix_title_shop\":\"\",\"prefix_title_item_no\":\"\"}", CustomerBean.class);
    }

    @Test
    public void fenBecomeYuanRoundedHalfUpAndHiddenOrMissingPricesPassThrough() {
        // div100 turns fen into yuan with two decimals, rounding half up: 5 becomes 0.05, and
        // 1234.5 becomes 12.345 and then 12.35.
        assertEquals("0.05", MoneyUtils.div100("5"));
        assertEquals("12.35", MoneyUtils.div100(1234.5));
        // A null amount gives an empty string rather than an exception.
        assertEquals("", MoneyUtils.div100((String) null));
        // 1999 fen times 3 is 5997 fen, shown as 59.97 yuan.
        assertEquals("59.97", MoneyUtils.mulNumber100(1999, 3));
        // 12.345 yuan times 100 is 1234.5 fen, which rounds to 1235 when no decimals are kept.
        assertEquals("1235", MoneyUtils.mul100("12.345", 0));
        // A hidden price such as "XXX" is not a number and is returned unchanged; null becomes "".
        assertEquals("XXX", MoneyUtils.divEncrypt100("XXX"));
        assertEquals("", MoneyUtils.divEncrypt100(null));
    }

    @Test
    public void datesParseAndFormatAndABadDateGivesTheFailureValues() {
        TestApp.freshProcess();
        // Parsing and formatting use the same "yyyy-MM-dd HH:mm:ss" pattern, so the string
        // round-trips.
        long millis = TimeUtils.string2Millis("2020-10-16 14:29:57");
        assertEquals("2020-10-16 14:29:57", TimeUtils.millis2String(millis));
        assertEquals(millis, TimeUtils.string2Date("2020-10-16 14:29:57").getTime());
        // An empty string gives -1 millis, and text that cannot be parsed gives a null Date.
        assertEquals(-1, TimeUtils.string2Millis(""));
        assertNull(TimeUtils.string2Date("not a date"));

        // an order's number starts with its creation time to the millisecond
        String sn = OrderDaoImpl.instance().createOrderSn(new Date(millis + 123));
        // The 22 characters are the 17-digit time yyyyMMddHHmmssSSS followed by five more
        // characters.
        assertEquals(22, sn.length());
        assertTrue(sn, sn.startsWith("20201016142957123"));
    }
}

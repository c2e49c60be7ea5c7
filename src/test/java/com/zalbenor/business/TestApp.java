package com.zalbenor.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.frame.core.Constants;
import com.frame.core.database.db.DbBaseService;
import com.frame.core.request.RetroFactory;
import com.frame.core.shared.ApiShared;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MMKVUtils;
import com.frame.core.util.SPrefsUtil;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.Utils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.SPUtils;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.loginUI.ReLoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import java.util.function.BooleanSupplier;

import standin.server.Store;
import standin.server.StubServer;

/**
 * Test helper: the stand-in server of this test JVM, and the steps a user takes from the
 * program's start (LaunchActivity, through the real AppConfig from the manifest).
 */
public final class TestApp {
    /** The seed merchant's owner (stubs/server/seed.json). */
    public static final String ACCOUNT = "owner";
    public static final String PASSWORD = "shop1234";
    /** The seed's paid service package. */
    public static final int PAID_PACKAGE = 6;

    private static StubServer server;

    private TestApp() {
    }

    /**
     * The stand-in server, started once for the JVM (the app keeps its HTTP clients in statics),
     * back at its seed data; the app is pointed at it through the shop.host setting.
     */
    public static StubServer server() {
        if (server == null) {
            server = new StubServer(StubServer.DEFAULT_SEED);
            try {
                System.setProperty("shop.host", server.start(0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        server.store().reset();
        return server;
    }

    /** The stand-in server's data as the test left it (no reset). */
    public static Store store() {
        return server.store();
    }

    /** Runs the main looper (and the time it waits for) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends a test quietly (call it from an @After): no call to the server is left in flight, so no
     * answer of this test runs inside the next one.
     */
    public static void settle() {
        Retrofit retrofit = (Retrofit) getStatic(RetroFactory.class, "retrofitBuild");
        if (retrofit == null) {
            return;
        }
        Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the services the app started, as Android would (one instance a service class). */
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, ServiceController<?>> running = new HashMap<>();
        Intent intent;
        int id = 1;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> service = running.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, id++);
        }
    }

    private static Intent nextIntent;

    /**
     * Clicks until the click starts a screen (a list ignores a click until its data is in), then
     * builds that screen as next() does.
     */
    public static <T extends Activity> T nextAfter(Runnable click, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before
        }
        waitFor(() -> {
            click.run();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return next(type);
    }

    /** Waits for the next screen the app starts and builds it as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    nextIntent = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, nextIntent).setup().get();
    }

    /**
     * Robolectric gives each test a new application and empty preferences, but the app keeps its
     * preference wrappers, session singletons, event bus and screen stack in statics, which live
     * on from the test before: they are dropped here, as a new process would start without them.
     */
    public static void freshProcess() {
        setStatic(SPUtils.class, "instance", null);
        ((java.util.Map<?, ?>) getStatic(SPrefsUtil.class, "INSTANCES")).clear();
        setStatic(MMKVUtils.class, "sp", null);
        setStatic(TokenShared.class, "tokenShared", null);
        setStatic(ConfigShared.class, "share", null);
        setStatic(ApiShared.class, "share", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(Utils.class, "sApp", null);
        setStatic(BtHelper.class, "mHelper", null);
        AppManager.getActivityStack().clear();
        // a new process starts with new worker threads: work a test left on them goes with it
        Schedulers.shutdown();
        Schedulers.start();
        emptyLocalTables();
        Utils.init(RuntimeEnvironment.getApplication());
        MMKVUtils.init(RuntimeEnvironment.getApplication());
        Constants.isOfflineState = false;
        ReLoginActivity.isActivityRunning = false;
    }

    /**
     * The DAOs keep the first test's database open for the JVM (static singletons); a new install
     * starts with empty tables, so every table is emptied.
     */
    private static void emptyLocalTables() {
        Object helper = getStatic(DbBaseService.class, "sHelper");
        if (helper == null) {
            return;
        }
        SQLiteDatabase db = ((SQLiteOpenHelper) helper).getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table'"
                + " and name not like 'sqlite_%' and name <> 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            db.delete(table, null, null);
        }
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The program's start on a fresh install; the agreement dialog is left open. */
    public static LaunchActivity launch() {
        server();
        freshProcess();
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The dialog on top (the agreement on a first start). */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** First start: agree to the terms, tap through the guide, and land on the login screen. */
    public static LoginActivity firstStartToLogin() {
        LaunchActivity launch = launch();
        dialog().findViewById(R.id.btn_positive).performClick();
        tapGuide(launch);
        return next(LoginActivity.class);
    }

    /** The guide shows after the splash; tapping a page goes on. */
    public static void tapGuide(LaunchActivity launch) {
        waitFor(() -> launch.findViewById(R.id.viewpager) != null
                && ((ViewPager) launch.findViewById(R.id.viewpager)).getChildCount() > 0);
        ViewPager pager = launch.findViewById(R.id.viewpager);
        View page = pager.getChildAt(0).findViewById(R.id.iv_image);
        page.performClick();
    }

    /** A start after the first: the agreement was given and the guide seen for this version. */
    public static void returningUser() {
        SPUtils.getInstance().put("isFirst", true);
        ConfigShared.instance().setVersion(AppUtils.getAppVersionName());
    }

    /** Types the account and password on the login screen, agrees to the terms and taps log in. */
    public static void typeLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_01)).setText(account);
        ((EditText) login.findViewById(R.id.et_02)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The usual way in for a job's test: the merchant's package is paid (test code only), the
     * owner logs in from the program's start and the main screen opens.
     */
    public static MainActivity loginToMain() {
        server().store().setServicePackage(PAID_PACKAGE, 365);
        freshProcess();
        returningUser();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        typeLogin(login, ACCOUNT, PASSWORD);
        return next(MainActivity.class);
    }
}

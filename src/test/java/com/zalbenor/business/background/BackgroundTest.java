/*
 * Runs three end-to-end scenarios against the local StubServer, each logging in from
 * LaunchActivity through its own login helper after seeding the server's store. The first offers a
 * newer version and checks that the download-complete broadcast starts an install only for a
 * successful download. The second pushes a discount notice and waits for the download it triggers
 * to fill the local discount table. The third queues an order locally, stops the server so the
 * upload fails, restarts it on the same port and uploads again. Waiting always goes through
 * TestApp.waitFor, which pumps the main looper, and services the app starts are run by hand with
 * TestApp.runServices.
 */
package com.zalbenor.business.background;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.JsonObject;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.dataupdate.DataUpdateTest;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.OrderFragment;
import com.zalbenor.business.ui.orderUI.OrderUploadFragment;
import com.zalbenor.business.ui.orderUI.adapter.OrderUploadAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import standin.server.Store;
import standin.server.StubServer;

/**
 * Background work from the program's start through the stand-in server: the app update
 * (XUpdate with the app's HTTP service, the download-complete receiver), the push that asks for a
 * discount download, and the upload queue when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    /**
     * The Robolectric application of the running test; JUnit builds a new instance of this class
     * for each test method, so the field never carries over from an earlier test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The owner logs in from the program's start (the server's data as the test made it). */
    private static MainActivity login(Store store) {
        // This matches TestApp.loginToMain except that it takes a store the test has already
        // seeded: loginToMain calls server(), which resets the store to its seed and would drop
        // the rows the test added.
        store.setServicePackage(TestApp.PAID_PACKAGE, 365);
        TestApp.freshProcess();
        TestApp.returningUser();
        // The launch screen is built and not kept: returningUser has marked the agreement and
        // guide as done, and next() then picks the login screen out of the intents the app has
        // started.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        TestApp.typeLogin(login, TestApp.ACCOUNT, TestApp.PASSWORD);
        return next(MainActivity.class);
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadInstalled() throws IOException {
        // server() resets the store to its seed, so the versions row added below is the only
        // version this test adds.
        Store store = TestApp.server().store();
        JsonObject version = new JsonObject();
        version.addProperty("id", 1);
        version.addProperty("platform", 2);
        // The test expects this row to be offered as newer than the installed build; the dialog's
        // title and message asserted below come from version_name and content.
        version.addProperty("version_code", 99);
        version.addProperty("version_name", "9.9.9");
        version.addProperty("content", "修复已知问题");
        // The download URL points back at the running server, whose address TestApp.server stored
        // in the shop.host property.
        version.addProperty("download_url", System.getProperty("shop.host") + "/files/whb_update.apk");
        store.table("versions").add(version);

        login(store);
        // The version check answers after the login, so the loop pumps the looper until a dialog
        // is up; isShowing also rules out an earlier dialog that was already dismissed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 9.9.9", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the download goes to the app's Download folder
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(app.DOWNLOAD_SERVICE));
        // The shadow DownloadManager only records requests and fetches nothing, so exactly one
        // recorded request means the button enqueued the download once.
        waitFor(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(version.get("download_url").getAsString(), shadowOf(request).getUri().toString());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "whb_update.apk");
        assertEquals(apk.getAbsolutePath(), shadowOf(request).getDestination().getPath());

        // the system tells the app the download is over: a download that failed halfway is not installed
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // The same intent is sent twice; between the two sends only the status set on the recorded
        // request changes, so it is that status that decides whether an install starts.
        Intent over = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(over);
        // A failed download must start no ACTION_VIEW screen, so install() drains the started
        // intents and finds none.
        assertNull(install());

        // one that ended well: the receiver starts the install
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(over);
        Intent install = install();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed out through a content URI of the app's FileProvider rather than a file
        // path, which is why the read-permission flag asserted next is needed for the installer to
        // open it.
        assertEquals("content://com.zalbenor.business.fileprovider/external_files/Download/whb_update.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The install screen the app started, if any. */
    private Intent install() {
        // A condition that is already true skips the loop and only idles the main looper once,
        // which lets the broadcast's receiver run before the started intents are read.
        waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Intents other than ACTION_VIEW are read and dropped; this consumes them, and null comes
        // back once the queue is empty.
        while (started != null && !Intent.ACTION_VIEW.equals(started.getAction())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    /** A push notification as the push service hands it to the app's receivers. */
    private void push(String extras) {
        // Setting the package limits the broadcast to this app's receivers; the title is fixed and
        // only the extras vary between calls.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "折扣更新")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Idles the main looper once so the receivers have run before the caller looks for started
        // services.
        waitFor(() -> true);
    }

    @Test
    public void aDiscountPushDownloadsTheDiscounts() {
        Store store = TestApp.server().store();
        // The goods is seeded through DataUpdateTest; the discount row below names sku 93010,
        // which the test expects to be this goods' SKU.
        DataUpdateTest.goods(store, 9301, "BG-301", "衬衫", 5000);
        JsonObject customer = new JsonObject();
        customer.addProperty("id", 9302);
        customer.addProperty("uid", 9302);
        customer.addProperty("shopid", 1);
        customer.addProperty("alias", "王五");
        customer.addProperty("group_id", 1);
        store.table("customers").add(customer);
        login(store);
        // Services the login started are drained so that a null below shows the push itself
        // started nothing.
        while (shadowOf(app).getNextStartedService() != null) {
            // what the start started
        }

        // a push that is not one of the app's is dropped
        push("不是JSON");
        // Extras that are not JSON are not taken as one of the app's pushes: no service is
        // started.
        assertNull(shadowOf(app).getNextStartedService());

        // the customer's discount changes on the server, which pushes a discount notice
        JsonObject discount = new JsonObject();
        discount.addProperty("id", 1);
        discount.addProperty("customer_id", 9302);
        discount.addProperty("sku_id", 93010L);
        discount.addProperty("price", 4200);
        discount.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        store.table("customer_discounts").add(discount);
        // The extras hold a JSON object whose "extras" field is itself a JSON string, {"type":1};
        // this is the form this test pairs with the discount download.
        push("{\"extras\":\"{\\\"type\\\":1}\"}");
        // The receiver only asks for a service; runServices creates it and delivers the start
        // command as Android would.
        TestApp.runServices();
        // Polls the local table for customer 9302 and sku 93010 until the service has written a
        // price, then checks it is the server row's 4200.
        waitFor(() -> DiscountDaoImpl.instance().getFavPriceMapBySkuId(9302, Set.of(93010L)).get(93010L) != null);
        assertEquals(4200, (int) DiscountDaoImpl.instance().getFavPriceMapBySkuId(9302, Set.of(93010L)).get(93010L));
    }

    /** The upload queue page of the orders tab, once it is built. */
    private static OrderUploadFragment upload(MainActivity main) {
        // Returns null until the orders tab is visible and its child pager has built the upload
        // page, which is why callers poll it through waitFor.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OrderFragment && tab.isVisible()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof OrderUploadFragment) {
                        return (OrderUploadFragment) page;
                    }
                }
            }
        }
        return null;
    }

    /** The dialog the data update screen keeps for orders still queued locally. */
    private static Dialog localOrderDialog(DataDownloadActivity update) {
        try {
            // Reads the screen's private field named "dialog" by reflection; if the field is
            // renamed, the lookup fails and the test stops with an AssertionError.
            Field field = DataDownloadActivity.class.getDeclaredField("dialog");
            field.setAccessible(true);
            return (Dialog) field.get(update);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anOrderTheServerCouldNotTakeStaysQueuedUntilItIsBack() throws IOException {
        StubServer server = TestApp.server();
        MainActivity main = login(server.store());
        // a sale settled offline, kept in the local queue as the settle screen keeps it
        OrderDaoImpl.instance().deleteAll();
        OpGoodsEntity line = new OpGoodsEntity();
        line.setSkuId(1);
        line.setItemNo("BG-1");
        line.setColor("红");
        line.setSize("M");
        line.setQty(2);
        // Two items at 1500 make 3000, the sellAmount set on the order and the amount passed when
        // finishing it.
        line.setPrice(1500);
        line.setFavPrice(1500);
        OrderEntity order = new OrderEntity();
        order.setShopId(AppHelper.getShopId());
        order.setWarehouseId(1);
        order.setBuyer("赵六");
        order.setSeller("店主");
        order.setSellDetail(GsonNewFactory.getGson().toJson(Collections.singletonList(line)));
        order.setSellQty(2);
        order.setSellAmount(3000);
        order.setOrderTime(TimeUtils.getNowString());
        OrderDaoImpl.instance().addOrder(order);
        // Marks the order finished locally, which is what puts it among the orders
        // getLocalFinishOrders returns and the upload page lists.
        OrderDaoImpl.instance().updateFinishOrder(order.getId(), 3000d, 0d, 3, 0,
                TimeUtils.getNowString(), "", 7, null, null, null, null, null, null, null);

        // the data update screen asks for the queued order to be uploaded first, and goes there
        DataDownloadActivity update = Robolectric.buildActivity(DataDownloadActivity.class).setup().get();
        // The update screen finds the queued order and shows its dialog; btn_02 sends the user to
        // the upload page on the main screen built by login.
        waitFor(() -> localOrderDialog(update) != null && localOrderDialog(update).isShowing());
        localOrderDialog(update).findViewById(R.id.btn_02).performClick();
        waitFor(() -> upload(main) != null && upload(main).getView() != null);
        OrderUploadFragment upload = upload(main);
        OrderUploadAdapter waiting = (OrderUploadAdapter) ((RecyclerView) upload.getView().findViewById(R.id.rv)).getAdapter();
        waitFor(() -> waiting.getData().size() == 1);
        // Services started so far are drained, so the runServices call below only runs what the
        // upload tap starts.
        while (shadowOf(app).getNextStartedService() != null) {
            // what the start started
        }

        // The port is kept so the server comes back at the same address; the app keeps its HTTP
        // clients in statics, built with the address already in shop.host.
        int port = server.port();
        server.stop();
        try {
            upload.getView().findViewById(R.id.tv_upload).performClick();
            TestApp.runServices();
            waitFor(() -> "部分订单上传失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, waiting.getData().size());
            // The failed attempt leaves the order queued, with an upload_count of 1 for the one
            // try.
            assertEquals(1, OrderDaoImpl.instance().getLocalFinishOrders(AppHelper.getShopId(), false).get(0).getUpload_count());
        } finally {
            // Restarting in finally keeps the server reachable for the rest of the test and for
            // later tests even when an assertion above fails.
            server.start(port);
        }

        // a second later (the button drops a repeat within a second)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        upload.getView().findViewById(R.id.tv_upload).performClick();
        TestApp.runServices();
        // The list empties once the upload succeeds, and the server's first order row carries the
        // buyer set on the local order.
        waitFor(() -> waiting.getData().isEmpty());
        assertEquals("赵六", server.store().table("orders").get(0).get("buyer_user").getAsString());
    }
}

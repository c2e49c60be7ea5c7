/*
 * Checks the web modules of the work grid and the JavaScript bridge their pages call. Each test
 * logs in, opens a web tile, and then either checks the loaded address and cookies or calls the
 * bridge object registered under the name "app" directly, as a page's script would. Outcomes are
 * read from the screens the app starts, its dialogs, the main screen's tabs, the token, or the
 * export rows in the server's store.
 */
package com.zalbenor.business.web;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.frame.core.model.WorkflowBean;
import com.frame.core.shared.TokenShared;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tellelin.lib.shareimg.ShareDialog;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.orderlist.OrderListTest;
import com.zalbenor.business.personal.PersonalTest;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.launchUI.GuideAppActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.WorkAdapter;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.webUI.InJavaScriptLocalObj;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogBasice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The web modules the work grid opens, and the pages' way back into the app (the
 * "app" JavaScript object), called as a page would call it (the maker's pages can't be had).
 */
@RunWith(RobolectricTestRunner.class)
public class WebModulesTest {

    /** The work grid's web tiles that the seed package grants, and the page each opens. */
    private static final Object[][] WEB_TILES = {{4, "shops/detail/1"}, {12, "help"}, {16, "industrydata/list"},
            {17, "businessSteward/analyseGoods"}};

    @After
    public void settle() {
        TestApp.settle();
    }

    /** Taps the tile with this id in the grid of tiles; the web screen it opens. */
    private static WebActivity openTile(MainActivity main, int id) {
        // The tile grid only shows in the work view, so the switch is tapped when the refresh
        // layout is hidden.
        if (main.findViewById(R.id.srl_refresh).getVisibility() != View.VISIBLE) {
            main.findViewById(R.id.tv_switch_work).performClick();
        }
        RecyclerView grid = main.findViewById(R.id.rv_work);
        int[] at = {-1};
        waitFor(() -> {
            List<WorkflowBean> tiles = grid.getAdapter() == null ? List.of() : ((WorkAdapter) grid.getAdapter()).getData();
            for (int i = 0; i < tiles.size(); i++) {
                // The last tile with this id wins; the wait repeats until the adapter exists and
                // holds the tile.
                at[0] = tiles.get(i).id == id ? i : at[0];
            }
            return at[0] >= 0;
        });
        String name = ((WorkAdapter) grid.getAdapter()).getData().get(at[0]).name;
        grid.scrollToPosition(at[0]);
        // A holder can still carry an old row's binding after the scroll, so the click waits until
        // it shows this tile's name.
        waitFor(() -> grid.findViewHolderForAdapterPosition(at[0]) != null && name.contentEquals(
                ((TextView) grid.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.tv_work_name)).getText()));
        grid.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        return next(WebActivity.class);
    }

    private static InJavaScriptLocalObj bridge(WebActivity web) {
        WebView view = web.findViewById(R.id.webview_detail);
        // Robolectric's shadow WebView keeps the interfaces added to it by name, which gives the
        // same object a page would call.
        return (InJavaScriptLocalObj) shadowOf(view).getJavascriptInterface("app");
    }

    @Test
    public void webTilesLoadTheirPageOnTheStandInHostWithTheToken() {
        MainActivity main = TestApp.loginToMain();
        String host = System.getProperty("shop.host") + "/index.html";
        for (Object[] tile : WEB_TILES) {
            WebActivity web = openTile(main, (Integer) tile[0]);
            WebView view = web.findViewById(R.id.webview_detail);
            // Each tile loads the host's index page with its route after "#/", and the cookies for
            // that host carry the signed-in token and shop 1.
            assertEquals(host + "#/" + tile[1], shadowOf(view).getLastLoadedUrl());
            String cookies = CookieManager.getInstance().getCookie(host);
            assertTrue(cookies, cookies.contains("token=" + TokenShared.getInstance().getToken()));
            assertTrue(cookies, cookies.contains("shopId=1"));
            web.finish();
        }
    }

    @Test
    public void aBillOpensItsOrder() {
        WebActivity web = openTile(TestApp.loginToMain(), 12);
        // A bill of type 1 opens the order detail for its order number, passed on as the orderSn
        // extra.
        bridge(web).pushBillDetailsController("{\"params\":{\"body\":{\"type\":1,\"order_sn\":\"XS202401010001\"}}}");
        Intent order = started(OrderNewDetailActivity.class);
        assertEquals("XS202401010001", order.getStringExtra("orderSn"));
    }

    @Test
    public void pagesExportTheMoneyLinesAndTheIncomeSummary() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = openTile(TestApp.loginToMain(), 12);
        OrderListTest.settle("张三", "K100", 3, 1250, "2024-03-01 10:00:00");
        // Each export call must add one export task; the income summary's rows must hold the sales
        // income line.
        bridge(web).exportFinanceBill("{\"export_type\":\"1\"}");
        waitFor(() -> TestApp.store().table("export_tasks").size() == 1);
        bridge(web).exportOperatingExcel("{\"export_type\":\"1\"}");
        waitFor(() -> TestApp.store().table("export_tasks").size() == 2);
        assertTrue(TestApp.store().table("export_tasks").get(1).get("rows").toString().contains("[\"销售收入\",\"1\",\"37.50\"]"));
    }

    @Test
    public void pagesOpenScreensByNameAndMalformedCallsAreIgnored() {
        WebActivity web = openTile(TestApp.loginToMain(), 12);
        // The class name is taken as relative to the app's package and the screen it names is
        // started.
        bridge(web).pushController("{\"className\":\"ui.customerUI.CustomerListActivity\",\"params\":\"\"}");
        started(CustomerListActivity.class);

        // A cut-off JSON call must start nothing except the home guide and must leave the web
        // screen open.
        bridge(web).pushController("{\"className\":");
        TestApp.waitFor(() -> true);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // the home's own guide may still come up; nothing else opens
            assertEquals(GuideAppActivity.class.getName(), intent.getComponent().getClassName());
        }
        assertFalse(web.isFinishing());
    }

    @Test
    public void aPageOpensTheOrderListOnTheTabOfItsType() {
        MainActivity main = TestApp.loginToMain();
        WebActivity web = openTile(main, 12);
        // Type "2" selects the order tab's second page, item 1, and the web screen finishes to
        // show it.
        bridge(web).orderList("{\"type\":\"2\"}");
        waitFor(web::isFinishing);
        waitFor(() -> main.findViewById(R.id.viewpager) != null && ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem() == 1);
        assertEquals(R.id.nav_order, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void aPageDialsItsNumberOnceTheCallIsAllowed() {
        WebActivity web = openTile(TestApp.loginToMain(), 12);
        bridge(web).appCallPhone("{\"body\":{\"tel\":\"13900001111\"}}");
        PersonalTest.answerPermission(web, true);
        Intent[] call = new Intent[1];
        // Started screens are drained until the dial intent appears, and its data holds the page's
        // number as a tel: address.
        waitFor(() -> (call[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CALL.equals(call[0].getAction()));
        assertEquals("tel:13900001111", call[0].getDataString());
    }

    @Test
    public void aShareWithoutATypeOpensTheSharePopUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = openTile(TestApp.loginToMain(), 12);
        // A share with a title and link but no type opens the share dialog.
        bridge(web).shareAction("{\"title\":\"新款到店\",\"url\":\"https://example.com/s/1\"}");
        waitFor(() -> TestApp.dialog() instanceof ShareDialog && TestApp.dialog().isShowing());
    }

    @Test
    public void aPageAskingForThePrinterShowsTheDevicesDialog() throws InterruptedException {
        InJavaScriptLocalObj app = bridge(openTile(TestApp.loginToMain(), 12));
        // a WebView calls its bridge on a thread of its own
        Thread bridge = new Thread(() -> app.connectDeviceAlert(""));
        bridge.start();
        bridge.join();
        waitFor(() -> TestApp.dialog() instanceof DialogBasice && TestApp.dialog().isShowing());
    }

    @Test
    public void logOutFromAPageClearsTheTokenAndShowsLogin() {
        WebActivity web = openTile(TestApp.loginToMain(), 12);
        // Logging out from a page must empty the saved token and bring up the login screen.
        bridge(web).appLogout("");
        assertNotNull(next(LoginActivity.class));
        assertTrue(TokenShared.getInstance().getToken().isEmpty());
    }

    /** The screen of this class that the app starts next (others are passed over). */
    private static Intent started(Class<?> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each started screen is taken off the queue while searching, so screens passed over
            // here are gone for later checks.
            while ((started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(started[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }
}

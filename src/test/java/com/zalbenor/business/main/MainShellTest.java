/*
 * Robolectric tests that drive the app from LaunchActivity through login against the in-memory
 * Store, then check the main screen's work grid, the editable common tiles, the expiry dialog and
 * the shop switch. loginWith writes a service package carrying the given permission keys into the
 * store, then starts a fresh process and logs in, so the permissions arrive through the normal
 * login path. restart starts the launch again and expects the kept login to reach MainActivity
 * directly. workGrid, showHome and tapTile work on whichever home is visible. All tests share
 * TestApp's store and process state, which is why settle runs after each one.
 */
package com.zalbenor.business.main;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.AppHelper;
import com.frame.core.model.HomeIndexBean;
import com.frame.core.model.WorkflowBean;
import com.frame.core.shared.TokenShared;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.createOrderUI.halfPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuTypeActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BtDeviceActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.WorkAdapter;
import com.zalbenor.business.ui.mainUI.WorkFunActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepTypeActivity;
import com.zalbenor.business.ui.stockUI.StockTotalActivity;
import com.zalbenor.business.ui.supplierUI.SupplierActivity;
import com.zalbenor.business.ui.userUI.UserInfoActivity;
import com.tellelin.lib.activity.exportPage.ExportCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

/**
 * The main shell (work grid, tile choice, shop switch, expiry check), from the program's
 * start through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /** Every permission key the work grid asks for (WorkAdapter.bindDate). */
    private static final String[] ALL_KEYS = {"sellorder.create", "multi.category.create", "shop.view",
            "shopcommondity.view", "analysis.view", "online.payment", "operate.transaction.view", "salesdata.view",
            "customer.view", "goods.code.print", "purchase.create", "multi.purchase.create", "stock.view",
            "finance.view", "supplier.view"};
    /**
     * Id of the package row that loginWith adds to servicepackages and assigns to the merchant;
     * the expiry tests pass the same id with 0 to make that package run out.
     */
    private static final int FULL_PACKAGE = 99;

    @After
    public void settle() {
        // Runs after every test so that TestApp can finish its pending work before the next test
        // starts.
        TestApp.settle();
    }

    /** Test code only: the merchant pays for a package granting keys; the owner logs in from the program's start. */
    private static MainActivity loginWith(String... keys) {
        // The store is changed before freshProcess and the launch, so the login already reads the
        // new package.
        Store store = TestApp.store();
        JsonObject pack = new JsonObject();
        pack.addProperty("id", FULL_PACKAGE);
        pack.addProperty("name", "测试版");
        pack.addProperty("type", 1);
        JsonArray permissions = new JsonArray();
        // Keys go into the permissions array in the order given; with no keys the package grants
        // nothing.
        for (String key : keys) {
            permissions.add(key);
        }
        pack.add("permissions", permissions);
        store.table("servicepackages").add(pack);
        // 365 is passed through as given; the expiry tests pass 0 for the same package.
        store.setServicePackage(FULL_PACKAGE, 365);
        TestApp.freshProcess();
        TestApp.returningUser();
        // The launch screen is built only after both resets, so it starts from the new process
        // state and the returning-user setup.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        TestApp.typeLogin(login, TestApp.ACCOUNT, TestApp.PASSWORD);
        // next waits for the activity the login starts and returns it.
        return next(MainActivity.class);
    }

    /** The app started again (a new process) while the owner stays logged in. */
    private static MainActivity restart() {
        // Unlike loginWith there is no returningUser and no typeLogin, so the test expects the
        // saved token to take the launch straight to MainActivity.
        TestApp.freshProcess();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return next(MainActivity.class);
    }

    /**
     * The grid of tiles (the home the user switches to from the new home) once it holds a tile that
     * the merchant's permissions grant.
     */
    private static RecyclerView workGrid(MainActivity main, String granted) {
        // The tile-grid home is the one that contains srl_refresh.
        showHome(main, R.id.srl_refresh);
        RecyclerView grid = main.findViewById(R.id.rv_work);
        // The wait needs both an adapter and a tile named granted, so a grid that is still empty
        // or still showing earlier data does not pass.
        waitFor(() -> grid.getAdapter() != null && tileNames(grid).contains(granted));
        return grid;
    }

    /** Switches between the two homes until the one holding view shows. */
    private static void showHome(Activity main, int view) {
        // One click on the switch shows the other home, so nothing is clicked when the wanted view
        // is already visible.
        if (main.findViewById(view).getVisibility() != View.VISIBLE) {
            main.findViewById(R.id.tv_switch_work).performClick();
        }
    }

    private static List<String> tileNames(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (WorkflowBean tile : ((WorkAdapter) grid.getAdapter()).getData()) {
            names.add(tile.name);
        }
        return names;
    }

    /** Taps the tile with this id (scrolled into view); passes once the app starts the screen. */
    private static void tapTile(RecyclerView grid, int id, Class<?> screen) {
        List<WorkflowBean> tiles = ((WorkAdapter) grid.getAdapter()).getData();
        // The loop keeps the last index whose id matches, so with repeated ids the last tile is
        // used; -1 means no tile has the id.
        int position = -1;
        for (int i = 0; i < tiles.size(); i++) {
            position = tiles.get(i).id == id ? i : position;
        }
        assertTrue("no tile " + id, position >= 0);
        // Copied into an effectively final local so the lambdas below can use it.
        int at = position;
        String name = tiles.get(at).name;
        grid.scrollToPosition(at);
        // After scrolling, the wait ends only when the holder at that position is bound and shows
        // this tile's name, so the click cannot land on a recycled row that still shows other
        // data.
        waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null && name.contentEquals(
                ((TextView) grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_work_name)).getText()));
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        waitFor(() -> {
            Intent intent;
            // Started-activity intents are taken off the shadow application's queue one by one;
            // those for other screens are discarded, and the loop stops at the first one naming
            // screen.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(intent.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void eachNativeTileOpensItsScreen() {
        TestApp.server();
        RecyclerView grid = workGrid(loginWith(ALL_KEYS), "销售开单");
        // Each pair is a tile id and the screen its tap must start; all taps use the same grid,
        // and no started screen is finished between them.
        Object[][] tiles = {{1, SkuActivity.class}, {2, SpuActivity.class}, {3, SkuHalfActivity.class},
                {6, BtDeviceActivity.class}, {8, CustomerListActivity.class}, {9, LabelSkuActivity.class},
                {10, RepSkuActivity.class}, {11, StockTotalActivity.class}, {14, SupplierActivity.class},
                {15, DataDownloadActivity.class}, {18, SkuTypeActivity.class}, {19, RepTypeActivity.class},
                {22, ExportCenterActivity.class}};
        // Each entry is cast back to its id and class, matching the order of the pairs above.
        for (Object[] tile : tiles) {
            tapTile(grid, (Integer) tile[0], (Class<?>) tile[1]);
        }
    }

    @Test
    public void aTileNeedsItsPermission() {
        // a package without stock.view, goods.code.print, multi.category.create
        TestApp.server();
        // The wait uses a tile the three keys grant, since a tile that needs a missing key never
        // appears.
        RecyclerView grid = workGrid(loginWith("sellorder.create", "customer.view", "supplier.view"), "客户管理");
        List<String> names = tileNames(grid);
        assertTrue(names.contains("SKU开单"));
        assertTrue(names.contains("客户管理"));
        assertFalse(names.contains("库存管理"));
        assertFalse(names.contains("打印标签"));
        assertFalse(names.contains("销售开单"));
        // the tiles without a permission stay
        assertTrue(names.contains("设备管理"));
        assertTrue(names.contains("数据更新"));
    }

    @Test
    public void chosenTilesChangeTheGridAfterARestart() {
        // the new home holds the chosen tiles
        TestApp.server();
        MainActivity main = loginWith(ALL_KEYS);
        showHome(main, R.id.srl_new_refresh);
        RecyclerView home = main.findViewById(R.id.rv_new_work);
        // The edit button is part of the new home's list, so the wait also covers the list being
        // built and the common tiles loading.
        waitFor(() -> home.findViewById(R.id.tv_common_edit) != null
                && commonTiles(main).contains("客户管理"));
        assertFalse(commonTiles(main).contains("帮助中心"));
        home.findViewById(R.id.tv_common_edit).performClick();
        WorkFunActivity fun = next(WorkFunActivity.class);

        RecyclerView all = fun.findViewById(R.id.rv_all);
        waitFor(() -> names(all).contains("帮助中心"));
        // The position is looked up by name, then scrolled to and waited for before its add icon
        // is tapped.
        int help = names(all).indexOf("帮助中心");
        all.scrollToPosition(help);
        waitFor(() -> all.findViewHolderForAdapterPosition(help) != null);
        all.findViewHolderForAdapterPosition(help).itemView.findViewById(R.id.iv_add).performClick();
        // Tapping add moves the tile into the used list on this screen at once, before anything is
        // saved.
        assertTrue(names(fun.findViewById(R.id.rv_used)).contains("帮助中心"));
        fun.findViewById(R.id.tv_completed).performClick();
        // tv_completed is expected to finish WorkFunActivity; the restart below starts only after
        // that.
        waitFor(fun::isFinishing);

        // after a restart the main screen reads the choice back from the server
        MainActivity again = restart();
        showHome(again, R.id.srl_new_refresh);
        waitFor(() -> commonTiles(again).contains("帮助中心"));
        // A tile that was already common stays common after the new one is added.
        assertTrue(commonTiles(again).contains("客户管理"));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A missing list or adapter gives an empty list, so waitFor can poll before the list
        // exists; each item is read as a FunBean name.
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((HomeIndexBean.Content.FunBean) item).name);
            }
        }
        return names;
    }

    private static List<String> commonTiles(Activity main) {
        return names(main.findViewById(R.id.rv_common_function));
    }

    @Test
    public void aPackageRunOutShowsTheExpiryDialogOnTheNextStartAndLogsOut() {
        Store store = TestApp.server().store();
        MainActivity main = loginWith(ALL_KEYS);
        // Waiting for the grid makes sure the main screen has loaded with the valid package before
        // the package is set to run out.
        workGrid(main, "库存管理");
        // test code: the package runs out while the owner stays logged in
        store.setServicePackage(FULL_PACKAGE, 0);
        // The returned MainActivity is not needed; the dialog is expected from the restarted
        // process.
        restart();
        confirmExpiryAndLogOut();
    }

    @Test
    public void aRequestRefusedForAnExpiredPackageLogsOut() {
        Store store = TestApp.server().store();
        MainActivity main = loginWith(ALL_KEYS);
        workGrid(main, "库存管理");
        // The package runs out after the main screen has loaded, so only the next server request
        // sees it.
        store.setServicePackage(FULL_PACKAGE, 0);
        // the order tab counts the orders: the server answers 403
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_order);
        confirmExpiryAndLogOut();
    }

    private static void confirmExpiryAndLogOut() {
        // The dialog's first button is the one expected to log out, leading to the login screen
        // with an empty stored token.
        waitFor(() -> expiryDialog() != null);
        expiryDialog().findViewById(R.id.btn_01).performClick();
        assertNotNull(next(LoginActivity.class));
        assertTrue(TokenShared.getInstance().getToken().isEmpty());
    }

    private static Dialog expiryDialog() {
        // Every dialog shown so far is scanned; hidden ones are skipped, the rest are matched by
        // title text, and null means none matches yet.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.isShowing() ? dialog.findViewById(R.id.tv_title) : null;
            if (title != null && "您的套餐已过期".contentEquals(title.getText())) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aSwitchedShopIsTheShopOfLaterRequests() {
        Store store = TestApp.server().store();
        // test data: a second shop whose warehouse warns of 5 goods short of stock
        JsonObject shop = store.find("shops", 1).deepCopy();
        shop.addProperty("id", 2);
        shop.addProperty("name", "二号店");
        store.table("shops").add(shop);
        JsonObject warehouse = store.find("warehouses", 1).deepCopy();
        warehouse.addProperty("id", 3);
        warehouse.addProperty("shop_id", 2);
        // is_warn 5 on the second shop's warehouse is the count that badgeShown looks for on tile
        // 11.
        warehouse.addProperty("is_warn", 5);
        store.table("warehouses").add(warehouse);

        MainActivity main = loginWith(ALL_KEYS);
        // two shops and none chosen yet: the app asks for one
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView shops = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        pickShop(shops, "一号店");
        RecyclerView grid = workGrid(main, "库存管理");
        // With shop 1 picked, tile 11 must not show a count of 5.
        assertEquals(1, AppHelper.getShopId());
        assertFalse(badgeShown(grid));

        main.findViewById(R.id.tv_switch_shop).performClick();
        // The shop switch opens a popup window whose first child is the shop list.
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = (RecyclerView) popup.getChildAt(0);
        pickShop(list, "二号店");
        // The title changes at once; the badge from shop 2's warehouse data shows later, hence the
        // wait below.
        assertEquals("二号店", ((TextView) main.findViewById(R.id.tv_shop_title)).getText().toString());
        // the warehouse list now comes from shop 2
        waitFor(() -> badgeShown(grid));
    }

    @Test
    public void theShopChosenBeforeLoggingOutIsTakenAgainWithoutAsking() {
        Store store = TestApp.server().store();
        // test data: a second shop
        JsonObject shop = store.find("shops", 1).deepCopy();
        shop.addProperty("id", 2);
        shop.addProperty("name", "二号店");
        store.table("shops").add(shop);

        MainActivity main = loginWith(ALL_KEYS);
        // With two shops and none chosen, the login is expected to show the shop picker dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickShop(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "二号店");
        // log out from the profile screen and log in again
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_personal);
        waitFor(() -> main.findViewById(R.id.ll_user_info) != null);
        main.findViewById(R.id.ll_user_info).performClick();
        next(UserInfoActivity.class).findViewById(R.id.tv_login_out).performClick();
        // btn_02 confirms the log-out dialog that TestApp.dialog returns.
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        TestApp.typeLogin(next(LoginActivity.class), TestApp.ACCOUNT, TestApp.PASSWORD);
        workGrid(next(MainActivity.class), "库存管理");
        // Shop 2, picked before logging out, is still the current shop after logging in again.
        assertEquals(2, AppHelper.getShopId());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog that is showing and contains a recyclerView counts as the shop picker.
            assertFalse("the shop picker asks again", dialog.isShowing() && dialog.findViewById(R.id.recyclerView) != null);
        }
    }

    private static void pickShop(RecyclerView list, String name) {
        // Only rows that already exist as children are searched; the wait ensures at least one has
        // been laid out.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv);
            if (name.contentEquals(tv.getText())) {
                list.getChildAt(i).performClick();
                // An always-true waitFor lets the work started by the click run once before
                // returning.
                TestApp.waitFor(() -> true);
                return;
            }
        }
        // Thrown when no shown row has this name.
        throw new AssertionError("no shop " + name);
    }

    private static boolean badgeShown(RecyclerView grid) {
        for (WorkflowBean tile : ((WorkAdapter) grid.getAdapter()).getData()) {
            // Only the first tile with id 11 is checked, and its count must be exactly 5; without
            // such a tile the result is false.
            if (tile.id == 11) {
                return tile.count == 5;
            }
        }
        return false;
    }
}

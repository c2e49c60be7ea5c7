/*
 * Robolectric tests that seed goods, customers and a supplier price into the test server's Store,
 * log in from LaunchActivity to reach DataDownloadActivity, tap its bottom buttons and then read
 * the local DAO tables back. goods, spec and customer build the server's JSON rows and add them to
 * Store tables. loginToDataUpdate adds a second shop so the app asks which shop to use, and picks
 * the first one. update taps a button and waits until the screen shows either its end panel or a
 * failure title. localGoods turns local rows into sortable "item title price" strings. Later steps
 * change the goods objects that goods returned and run a quick update to check that changes and
 * dropped SKUs reach the local tables.
 */
package com.zalbenor.business.dataupdate;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.AppHelper;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.database.impl.SupplierDaoImpl;
import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.model.goods.GoodsListBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Store;
import standin.server.StubServer;

/**
 * The data update screen downloads the shop's data from the stand-in server into the
 * local tables, from the program's start (after the login the data update screen opens).
 */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** Test data: a goods on sale in shop 1 with one SKU (colour 红, size M) at price fen. */
    public static JsonObject goods(Store store, int id, String itemNo, String title, long price) {
        // Builds the row and adds it to the goods table, then returns it so a test can edit that
        // row before a later update; id fills both id and goods_id.
        JsonObject goods = new JsonObject();
        goods.addProperty("id", id);
        goods.addProperty("goods_id", id);
        goods.addProperty("merchant_id", 1);
        goods.addProperty("shop_id", 1);
        goods.addProperty("item_no", itemNo);
        goods.addProperty("short_title", title);
        goods.addProperty("pic_url", "");
        goods.addProperty("status", 2);
        goods.addProperty("min_sale_num", 0);
        goods.addProperty("created_at", Store.format(System.currentTimeMillis()));
        goods.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        // The attribute ids come from the goods id, so each goods gets its own. For id 9101 the
        // colour is 91011 and the size is 91012.
        goods.add("colors", spec(id * 10 + 1, "红", "1"));
        goods.add("sizes", spec(id * 10 + 2, "M", "2"));
        JsonObject sku = new JsonObject();
        // The SKU id is the goods id times ten, for example 91010 for 9101, and its properties
        // join the colour and size ids as "91011:91012".
        sku.addProperty("sku_id", id * 10L);
        sku.addProperty("properties", (id * 10 + 1) + ":" + (id * 10 + 2));
        sku.addProperty("properties_name", (id * 10 + 1) + ":" + (id * 10 + 2) + ":红:M");
        sku.addProperty("price", price);
        // Every VIP grade from 1 to 9 gets the base price, so the lowest price read back locally
        // equals price whatever grade is used.
        for (int grade = 1; grade <= 9; grade++) {
            sku.addProperty("pricevip" + grade, price);
        }
        JsonArray skus = new JsonArray();
        skus.add(sku);
        goods.add("skus", skus);
        store.table("goods").add(goods);
        return goods;
    }

    /**
     * Returns a one-element attribute array; callers pass "1" as the type for colours and "2" for
     * sizes.
     */
    private static JsonArray spec(long attrId, String name, String type) {
        JsonObject spec = new JsonObject();
        spec.addProperty("goods_attr_id", attrId);
        spec.addProperty("name", name);
        spec.addProperty("sort", 1);
        spec.addProperty("attr_type", type);
        JsonArray specs = new JsonArray();
        specs.add(spec);
        return specs;
    }

    /**
     * A customer of merchant 1 and shop 1 in group 1, with VIP grade 0 and nothing receivable; id
     * fills both id and uid.
     */
    private static void customer(Store store, int id, String name, String phone) {
        JsonObject customer = new JsonObject();
        customer.addProperty("id", id);
        customer.addProperty("uid", id);
        customer.addProperty("merchantid", 1);
        customer.addProperty("shopid", 1);
        customer.addProperty("alias", name);
        customer.addProperty("phone", phone);
        customer.addProperty("vipgrade", 0);
        customer.addProperty("group_id", 1);
        customer.addProperty("receivable", 0);
        customer.addProperty("created_at", Store.format(System.currentTimeMillis()));
        store.table("customers").add(customer);
    }

    /**
     * The owner of a merchant with two shops logs in from the program's start and picks shop 1;
     * the login asked for the data update screen, which opens then.
     */
    private static DataDownloadActivity loginToDataUpdate(Store store) {
        // deepCopy keeps the seed row of shop 1 unchanged while the copy becomes shop 2, so the
        // merchant has two shops and the app shows its shop-picking dialog.
        JsonObject shop = store.find("shops", 1).deepCopy();
        shop.addProperty("id", 2);
        shop.addProperty("name", "二号店");
        store.table("shops").add(shop);
        // Shop 2 needs a warehouse of its own, here id 3, copied from warehouse 1.
        JsonObject warehouse = store.find("warehouses", 1).deepCopy();
        warehouse.addProperty("id", 3);
        warehouse.addProperty("shop_id", 2);
        store.table("warehouses").add(warehouse);
        // A paid package is set before login; without it the login opens the contact page instead
        // of MainActivity.
        store.setServicePackage(TestApp.PAID_PACKAGE, 365);
        TestApp.freshProcess();
        TestApp.returningUser();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        TestApp.typeLogin(login, TestApp.ACCOUNT, TestApp.PASSWORD);
        next(MainActivity.class);
        // The shop list comes up in a dialog over MainActivity, so the test waits until the latest
        // dialog exists and is showing before it looks for the list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView shops = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The rows are bound after the dialog shows, so the click waits for the first child row.
        waitFor(() -> shops.getChildCount() > 0);
        shops.getChildAt(0).performClick();
        return next(DataDownloadActivity.class);
    }

    private static String text(DataDownloadActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a bottom button and lets the download run to its end. */
    private static void update(DataDownloadActivity screen, int button) {
        // The download runs in a service, so after the tap the queued services are run before the
        // screen can report anything.
        screen.findViewById(button).performClick();
        TestApp.runServices();
        // The wait ends on success or failure alike, so a failed download does not make the wait
        // hang; callers assert which of the two happened.
        waitFor(() -> screen.findViewById(R.id.ll_update_end).getVisibility() == View.VISIBLE
                || text(screen, R.id.tv_title).contains("失败"));
        // the user looks at the result a moment (the service lets go of the screen after 0.5 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The local goods of this shop and warehouse whose item no starts with prefix: "item title price". */
    private static List<String> localGoods(String prefix) {
        List<String> goods = new ArrayList<>();
        // Reads only rows of the shop and warehouse chosen at login whose item no starts with
        // prefix; each row becomes a string such as "DU1-101 衬衫 5000", with the lowest price in
        // fen.
        for (GoodsListBean.GoodsBean bean : GoodsDaoImpl.instance().getGoodsLikeByItemNo(AppHelper.getShopId(), AppHelper.getWarehouseId(), prefix)) {
            goods.add(bean.getItem_no() + " " + bean.getShort_title() + " " + bean.getLowest_price());
        }
        // Sorting by natural order makes the comparison independent of the order the DAO returns.
        goods.sort(null);
        return goods;
    }

    @Test
    public void anUpdateFillsTheLocalTablesAndOrderEntryListsTheGoods() {
        Store store = TestApp.server().store();
        goods(store, 9101, "DU1-101", "衬衫", 5000);
        goods(store, 9102, "DU1-102", "长裤", 8000);
        goods(store, 9103, "DU1-103", "外套", 12000);
        customer(store, 9201, "张三", "13900009201");
        customer(store, 9202, "李四", "13900009202");
        JsonObject supplier = new JsonObject();
        supplier.addProperty("id", 9401);
        supplier.addProperty("shop_id", 1);
        supplier.addProperty("name", "广州服装厂");
        supplier.addProperty("status", 1);
        supplier.addProperty("sort", 0);
        supplier.addProperty("created_at", Store.format(System.currentTimeMillis()));
        store.table("suppliers").add(supplier);
        JsonObject price = new JsonObject();
        price.addProperty("id", 9402);
        price.addProperty("supplier_id", 9401);
        // SKU 91010 is the single SKU that goods 9101 received above.
        price.addProperty("sku_id", 91010L);
        // 4000 fen is read back locally as 40.0 in the assertion below, so the supplier price is
        // stored in yuan.
        price.addProperty("price", 4000);
        store.table("supplier_discounts").add(price);
        DataDownloadActivity screen = loginToDataUpdate(store);

        update(screen, R.id.btn_all_update);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_update_end).getVisibility());
        // The goods counter shows the number of goods downloaded, three here.
        assertEquals("3条", text(screen, R.id.tv_goods_total));
        assertEquals(List.of("DU1-101 衬衫 5000", "DU1-102 长裤 8000", "DU1-103 外套 12000"), localGoods("DU1-"));
        assertEquals("张三", CustomerDaoImpl.instance().getCustomerByUid(1, 9201).getAlias());
        assertEquals("李四", CustomerDaoImpl.instance().getCustomerByUid(1, 9202).getAlias());
        assertEquals("广州服装厂", SupplierDaoImpl.instance().getSupplierById(9401).getName());
        assertEquals(40.0, SupplierGoodsDaoImpl.instance().getGoods(9401, 9101).getSkuPrices().get(91010L), 0);

        // the order entry (SKU开单) finds the goods by item no in the local tables
        SkuActivity entry = Robolectric.buildActivity(SkuActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.et_content)).setText("DU1-");
        RecyclerView list = entry.findViewById(R.id.rv_goods);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> listed = new ArrayList<>();
        // getData returns the adapter's raw items, so each one is cast to the goods bean to read
        // its item no.
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            listed.add(((GoodsListBean.GoodsBean) bean).getItem_no());
        }
        listed.sort(null);
        assertEquals(List.of("DU1-101", "DU1-102", "DU1-103"), listed);
    }

    @Test
    public void laterUpdatesTakeChangesAndAFailureKeepsTheOldData() throws IOException, InterruptedException {
        StubServer server = TestApp.server();
        Store store = server.store();
        goods(store, 9111, "DU2-111", "衬衫", 5000);
        // The second goods row is kept so the test can change it on the server after the first
        // update.
        JsonObject changed = goods(store, 9112, "DU2-112", "长裤", 8000);
        DataDownloadActivity screen = loginToDataUpdate(store);
        update(screen, R.id.btn_all_update);
        assertEquals(List.of("DU2-111 衬衫 5000", "DU2-112 长裤 8000"), localGoods("DU2-"));

        // the server changes one goods; a quick update (only what changed since the last) takes it
        changed.addProperty("short_title", "九分裤");
        changed.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("price", 8800);
        // A new updated_at marks the row as changed, which is what lets the quick update pick it
        // up.
        changed.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        // A fresh screen instance is built directly, as the earlier one has finished its run.
        DataDownloadActivity again = Robolectric.buildActivity(DataDownloadActivity.class).setup().get();
        update(again, R.id.btn_update);
        // Only the changed goods is counted, so the quick update fetched just one row.
        assertEquals("1条", text(again, R.id.tv_goods_total));
        assertEquals(List.of("DU2-111 衬衫 5000", "DU2-112 九分裤 8800"), localGoods("DU2-"));

        // with the server down the screen reports the failure and the local data stays
        int port = server.port();
        server.stop();
        DataDownloadActivity down = Robolectric.buildActivity(DataDownloadActivity.class).setup().get();
        // The finally block restarts the server even when an assertion fails, so the next test
        // still finds it.
        try {
            update(down, R.id.btn_all_update);
            assertEquals("后台数据新失败，请重试！", text(down, R.id.tv_title));
            assertEquals("失败了", text(down, R.id.tv_goods_status));
            assertEquals("重新更新", text(down, R.id.btn_all_update));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
            assertEquals(List.of("DU2-111 衬衫 5000", "DU2-112 九分裤 8800"), localGoods("DU2-"));
        } finally {
            server.start(port);
        }
        // with the server back, the same button retries the whole update (it takes one tap in 2 s)
        Thread.sleep(2000);
        update(down, R.id.btn_all_update);
        assertEquals(View.VISIBLE, down.findViewById(R.id.ll_update_end).getVisibility());
    }

    @Test
    public void anSkuTheServerDropsLeavesTheLocalGoodsOnTheNextUpdate() {
        Store store = TestApp.server().store();
        JsonObject goods = goods(store, 9121, "DU3-121", "衬衫", 5000);
        JsonArray skus = goods.getAsJsonArray("skus");
        // The copy keeps the first SKU's properties and price and only gets a new id, 91211, so
        // the goods has two SKUs on the server.
        JsonObject second = skus.get(0).getAsJsonObject().deepCopy();
        second.addProperty("sku_id", 91211L);
        skus.add(second);
        DataDownloadActivity screen = loginToDataUpdate(store);
        update(screen, R.id.btn_all_update);
        // Both SKUs of goods 9121 reach the local SKU table after the full update.
        assertEquals(2, SkuDaoImpl.instance().getSkuRelateById(9121).size());

        // the server drops the second SKU; a quick update takes the goods again
        skus.remove(1);
        // Removing the SKU alone would not show as a change, so updated_at is bumped too.
        goods.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        DataDownloadActivity again = Robolectric.buildActivity(DataDownloadActivity.class).setup().get();
        update(again, R.id.btn_update);
        assertEquals("1条", text(again, R.id.tv_goods_total));
        // One row is left, so the quick update replaces the goods' local SKUs rather than adding
        // to them.
        assertEquals(1, SkuDaoImpl.instance().getSkuRelateById(9121).size());
    }
}

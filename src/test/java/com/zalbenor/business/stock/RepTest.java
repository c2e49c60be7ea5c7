/*
 * Drives the purchase screens under Robolectric. Each test creates goods, suppliers, drafts, cost
 * prices or alarm levels through api, then opens the purchase screen from the stock screen. From
 * there it clicks through settling, the draft box, the supplier picker, the recommended purchase
 * or the history. Results are checked on shown text and toasts and on server rows in
 * TestApp.store(): stock per depot, supplier arrears, and purchase_merges rows with their status
 * and prices. Amounts are in cents, so 15000 is 150.00 yuan. Draft boxes and the supplier picker
 * are PopupWindows, taken as Robolectric's latest popup, while confirmations come from
 * TestApp.dialog().
 */
package com.zalbenor.business.stock;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static com.zalbenor.business.stock.StockSteps.api;
import static com.zalbenor.business.stock.StockSteps.dataUpdate;
import static com.zalbenor.business.stock.StockSteps.goods;
import static com.zalbenor.business.stock.StockSteps.laidOut;
import static com.zalbenor.business.stock.StockSteps.login;
import static com.zalbenor.business.stock.StockSteps.openStock;
import static com.zalbenor.business.stock.StockSteps.shows;
import static com.zalbenor.business.stock.StockSteps.sku;
import static com.zalbenor.business.stock.StockSteps.stock;
import static com.zalbenor.business.stock.StockSteps.tap;
import static com.zalbenor.business.stock.StockSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.replenishUI.RepBalanceActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.ui.replenishUI.history.RepHistoryActivity;
import com.zalbenor.business.ui.replenishUI.history.RepHistoryDetailActivity;
import com.zalbenor.business.ui.replenishUI.history.ReplenishmentActivity;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Purchases (replenishment) from the stock screen, through the stand-in server: the
 * recommended purchase, drafts, settling on credit with a supplier, the history, goods priced at
 * the cost set for them.
 */
@RunWith(RobolectricTestRunner.class)
public class RepTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** A supplier made on the server (as the suppliers screen does). */
    private static JsonObject supplier(String name) {
        // The body is form-encoded rather than JSON. The id in the answer is what the purchases
        // below send as supplier_id.
        return api("POST", "payment/v2/merchant/shops/1/supplier", "name=" + name + "&contact=李四&mobile=13900000001&status=1").getAsJsonObject();
    }

    /** The purchase screen from the stock screen. */
    private static RepSkuActivity openPurchase(MainActivity main) {
        tap(openStock(main), "商品采购");
        // Callers get the screen only after it shows the default-supplier label.
        RepSkuActivity rep = next(RepSkuActivity.class);
        shows(rep, "默认供应商");
        return rep;
    }

    /** Opens the drafts box of the purchase screen and picks the draft showing the text. */
    private static void reopenDraft(RepSkuActivity rep, String label) {
        rep.findViewById(R.id.tv_menu_draft_box).performClick();
        // Here the draft box is a PopupWindow rather than a dialog, so it is taken as the
        // application's latest popup window.
        PopupWindow drafts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A draft is picked by any text it shows, such as a supplier's name or an item number.
        tap(drafts.getContentView(), label);
    }

    @Test
    public void aSupplierDraftReopensSettlesOnCreditRaisesStockAndArrearsAndShowsInTheHistory() {
        MainActivity main = login();
        int goods = goods("R200", 1500, "蓝", "S", "M");
        long small = sku(goods, "S"), medium = sku(goods, "M");
        JsonObject supplier = supplier("甲供应商");
        // a draft another device of the shop saved: 6 S and 4 M from the supplier (the app prices
        // them at what the goods cost it)
        api("POST", "shop/v2/purchase/merge/create", "{\"shop_id\":1,\"warehouse_id\":1,\"send_type\":1,\"from\":2,"
                + "\"supplier_id\":" + supplier.get("id").getAsInt() + ",\"amount\":15000,\"amount_total\":15000,\"purchase\":["
                + "{\"goods_id\":" + goods + ",\"sku_id\":" + small + ",\"quantity\":6,\"price\":1500,\"item_no\":\"R200\"},"
                + "{\"goods_id\":" + goods + ",\"sku_id\":" + medium + ",\"quantity\":4,\"price\":1500,\"item_no\":\"R200\"}]}");

        RepSkuActivity rep = openPurchase(main);
        reopenDraft(rep, "甲供应商");
        // The 10 pieces are the reopened draft's 6 + 4.
        shows(rep, "10件");
        rep.findViewById(R.id.tv_submit).performClick();
        RepBalanceActivity balance = next(RepBalanceActivity.class);
        shows(balance, "甲供应商");
        // the amount agreed with the supplier, 150.00 yuan, owed
        balance.findViewById(R.id.tv_sell_custom_money).performClick();
        ((EditText) TestApp.dialog().findViewById(R.id.et)).setText("150");
        // btn_02 confirms the typed amount; ll_sell_owe then puts the whole amount on credit.
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        balance.findViewById(R.id.ll_sell_owe).performClick();
        balance.findViewById(R.id.tv_order_settle).performClick();
        // Settling asks once more in a dialog, whose btn_02 confirms.
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        toast("结算成功");

        assertEquals(6, stock(1, small), 0);
        assertEquals(4, stock(1, medium), 0);
        // Arrears are kept in cents, so the 150 yuan agreed is stored as 15000.
        assertEquals(15000, TestApp.store().find("suppliers", supplier.get("id").getAsInt()).get("arrears").getAsLong());

        // The history is reached through the recommended purchase screen's tv_show_history.
        rep.findViewById(R.id.tv_replenishment_help).performClick();
        next(ReplenishmentActivity.class).findViewById(R.id.tv_show_history).performClick();
        RepHistoryActivity history = next(RepHistoryActivity.class);
        // The history row for this purchase is found by its 10 pieces.
        tap(history, "补货数量：10件");
        RepHistoryDetailActivity detail = next(RepHistoryDetailActivity.class);
        shows(detail, "补货商品：10");
        shows(detail, "R200");
    }

    @Test
    public void settlingOnAScreenMadeAnewAsksToStartAgainAndSettlesNothing() {
        MainActivity main = login();
        int goods = goods("R210", 1500, "蓝", "S");
        long small = sku(goods, "S");
        JsonObject supplier = supplier("甲供应商");
        api("POST", "shop/v2/purchase/merge/create", "{\"shop_id\":1,\"warehouse_id\":1,\"send_type\":1,\"from\":2,"
                + "\"supplier_id\":" + supplier.get("id").getAsInt() + ",\"amount\":3000,\"amount_total\":3000,\"purchase\":["
                + "{\"goods_id\":" + goods + ",\"sku_id\":" + small + ",\"quantity\":2,\"price\":1500,\"item_no\":\"R210\"}]}");

        RepSkuActivity rep = openPurchase(main);
        reopenDraft(rep, "甲供应商");
        shows(rep, "2件");
        rep.findViewById(R.id.tv_submit).performClick();
        // The one-element array lets the lambda hand out the intent; the wait polls until the
        // purchase screen has started the settling screen.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Built from the caught intent, the settling screen starts with the purchase it was sent,
        // and the controller is kept for recreate.
        ActivityController<RepBalanceActivity> controller = Robolectric.buildActivity(RepBalanceActivity.class, intent[0]).setup();
        shows(controller.get(), "甲供应商");
        // a turn of the screen makes the settling screen anew, without the purchase it was given
        controller.recreate();
        RepBalanceActivity balance = controller.get();
        balance.findViewById(R.id.tv_order_settle).performClick();
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        toast("暂未获取到订单数据，请重新操作");
        // Nothing reached depot 1, and the purchase row stays as it was created, with status 0.
        assertEquals(0, stock(1, small), 0);
        assertEquals(1, TestApp.store().where("purchase_merges", "status", 0).size());
    }

    @Test
    public void anAmountTypedWithCentsIsOwedToTheCent() {
        MainActivity main = login();
        int goods = goods("R500", 100, "黑", "S");
        JsonObject supplier = supplier("丙供应商");
        api("POST", "shop/v2/purchase/merge/create", "{\"shop_id\":1,\"warehouse_id\":1,\"send_type\":1,\"from\":2,"
                + "\"supplier_id\":" + supplier.get("id").getAsInt() + ",\"amount\":100,\"amount_total\":100,\"purchase\":["
                + "{\"goods_id\":" + goods + ",\"sku_id\":" + sku(goods, "S") + ",\"quantity\":1,\"price\":100,\"item_no\":\"R500\"}]}");

        RepSkuActivity rep = openPurchase(main);
        reopenDraft(rep, "丙供应商");
        shows(rep, "1件");
        rep.findViewById(R.id.tv_submit).performClick();
        RepBalanceActivity balance = next(RepBalanceActivity.class);
        // 1.15 yuan agreed, owed
        balance.findViewById(R.id.tv_sell_custom_money).performClick();
        ((EditText) TestApp.dialog().findViewById(R.id.et)).setText("1.15");
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        balance.findViewById(R.id.ll_sell_owe).performClick();
        balance.findViewById(R.id.tv_order_settle).performClick();
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        toast("结算成功");
        assertEquals(115, TestApp.store().find("suppliers", supplier.get("id").getAsInt()).get("arrears").getAsLong());
    }

    @Test
    public void draftsSelectedBeforeASearchHidesThemAreNotDeleted() {
        MainActivity main = login();
        int goods = goods("R400", 900, "红", "S");
        long small = sku(goods, "S");
        for (String name : new String[]{"甲供应商", "乙供应商"}) {
            api("POST", "shop/v2/purchase/merge/create", "{\"shop_id\":1,\"warehouse_id\":1,\"send_type\":1,\"from\":2,"
                    + "\"supplier_id\":" + supplier(name).get("id").getAsInt() + ",\"amount\":900,\"amount_total\":900,\"purchase\":["
                    + "{\"goods_id\":" + goods + ",\"sku_id\":" + small + ",\"quantity\":1,\"price\":900,\"item_no\":\"R400\"}]}");
        }

        RepSkuActivity rep = openPurchase(main);
        rep.findViewById(R.id.tv_menu_draft_box).performClick();
        View drafts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Both drafts must be listed before any is ticked.
        waitFor(() -> StockSteps.text(drafts, "乙供应商", true) != null);
        // Pending answers are let finish before the ticks are made.
        TestApp.settle();
        // all drafts ticked, then a search that leaves only the first supplier's draft in view
        drafts.findViewById(R.id.cb_check).performClick();
        ((EditText) drafts.findViewById(R.id.et_supplier)).setText("甲");
        // The search only narrows what is shown; both drafts still exist on the server.
        waitFor(() -> StockSteps.text(drafts, "乙供应商", true) == null);
        drafts.findViewById(R.id.tv_delete).performClick();
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        toast("请至少选择一个");
        // Both purchase rows keep status 0, so the delete removed neither.
        assertEquals(2, TestApp.store().where("purchase_merges", "status", 0).size());
    }

    @Test
    public void goodsTypedByItemNoArePricedAtTheCostSetOnTheCostPriceScreen() {
        MainActivity main = login();
        int goods = goods("R400", 1500, "红", "S", "M");
        long small = sku(goods, "S"), medium = sku(goods, "M");
        // the cost price screen's upload: 9.00 and 11.00 yuan in depot 1
        api("POST", "shop/v2/merchant/shops/1/shopgoods/costprice", "{\"warehouse_id\":1,\"cost_price\":["
                + "{\"sku_id\":" + small + ",\"price\":900},{\"sku_id\":" + medium + ",\"price\":1100}]}");
        // dataUpdate runs before the search, so the typed item number finds the goods in the app's
        // own tables.
        dataUpdate(main);

        RepSkuActivity rep = openPurchase(main);
        // typed item no, its goods (the screen picks its colour and first size), the size tapped
        // off so that 2 go to each size
        EditText input = rep.findViewById(R.id.et_content);
        input.setText("R400");
        RecyclerView found = rep.findViewById(R.id.rv_goods);
        waitFor(() -> laidOut(found).findViewHolderForAdapterPosition(0) != null);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView sizes = rep.findViewById(R.id.rv_size);
        waitFor(() -> laidOut(rep.findViewById(R.id.rv_color)).getAdapter() != null && laidOut(sizes).findViewHolderForAdapterPosition(0) != null);
        sizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view).performClick();
        input.setText("2");
        // On this screen the number pad is keyboard_number, unlike the allot screen's first child
        // of ll_keyboard.
        rep.findViewById(R.id.keyboard_number).findViewById(R.id.tv_settle_sure).performClick();
        // Two sizes at 2 each make 4 pieces.
        shows(rep, "4件");
        rep.findViewById(R.id.tv_submit).performClick();
        next(RepBalanceActivity.class).findViewById(R.id.tv_order_settle).performClick();
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        toast("结算成功");

        // The last purchase_merges row is this purchase. Its lines are mapped from sku to price,
        // and Map.of compares with the HashMap by content, so an extra size or a wrong price
        // fails.
        List<JsonObject> purchases = TestApp.store().table("purchase_merges");
        Map<Long, Double> prices = new HashMap<>();
        for (JsonElement line : purchases.get(purchases.size() - 1).getAsJsonArray("purchase")) {
            prices.put(line.getAsJsonObject().get("sku_id").getAsLong(), line.getAsJsonObject().get("price").getAsDouble());
        }
        assertEquals(Map.of(small, 900.0, medium, 1100.0), prices);
    }

    @Test
    public void aSupplierAddedFromThePickerIsOnAndPickedForThePurchase() {
        RepSkuActivity rep = openPurchase(login());
        // the merchant's package, which allows adding a supplier, has come back
        TestApp.settle();
        rep.findViewById(R.id.ll_supplier).performClick();
        // The picker popup is kept, and its content view is searched again when the picker reopens
        // below.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tv_add_supplier).performClick();
        SupplierAddActivity add = next(SupplierAddActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("乙供应商");
        ((EditText) add.findViewById(R.id.et_contact)).setText("王五");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000002");
        add.findViewById(R.id.btn_save).performClick();
        toast("添加成功");

        rep.findViewById(R.id.ll_supplier).performClick();
        ((EditText) picker.getContentView().findViewById(R.id.et_alias_search)).setText("乙");
        // The new supplier is tapped by its contact-and-mobile line rather than its name.
        tap(picker.getContentView(), "王五-13900000002");
        shows(rep, "乙供应商");
    }

    @Test
    public void theRecommendedPurchaseFillsUpToTheAlarmLevelsAndKeepsAsADraft() {
        MainActivity main = login();
        int goods = goods("R300", 800, "绿", "S", "M");
        long small = sku(goods, "S"), medium = sku(goods, "M");
        // S has 2 of its alarm level 5, M none of 3
        StockSteps.setStock(goods, small, 2);
        api("POST", "shop/v2/merchant/shops/1/shopgoods/warning",
                "{\"warehouse_id\":1,\"warning\":[{\"sku_id\":" + small + ",\"num\":5},{\"sku_id\":" + medium + ",\"num\":3}]}");

        RepSkuActivity rep = openPurchase(main);
        // the screen's own check: nothing to settle yet
        rep.findViewById(R.id.tv_submit).performClick();
        toast("请添加商品");

        rep.findViewById(R.id.tv_replenishment_help).performClick();
        ReplenishmentActivity recommended = next(ReplenishmentActivity.class);
        shows(recommended, "货号：R300");
        recommended.findViewById(R.id.btn_create).performClick();
        shows(rep, "6件");

        rep.findViewById(R.id.tv_menu_save_draft).performClick();
        toast("存入草稿箱成功");
        // Saving as a draft clears the screen, so it shows 0 pieces until the draft is reopened.
        shows(rep, "0件");
        reopenDraft(rep, "货号：R300");
        shows(rep, "6件");
        // Neither the recommendation nor the draft changed the stock: S still has 2.
        assertEquals(2, stock(1, small), 0);
    }

    @Test
    public void aHistoryRowSwipedOpenIsVoidedByItsDeleteButton() {
        MainActivity main = login();
        int goods = goods("R600", 900, "白", "S");
        int id = api("POST", "shop/v2/purchase/merge/create", "{\"shop_id\":1,\"warehouse_id\":1,\"send_type\":1,\"from\":2,\"amount\":900,"
                + "\"amount_total\":900,\"purchase\":[{\"goods_id\":" + goods + ",\"sku_id\":" + sku(goods, "S") + ",\"quantity\":1,\"price\":900,\"item_no\":\"R600\"}]}")
                .getAsJsonObject().get("id").getAsInt();
        api("PUT", "shop/v2/purchase/merge/stockin", "{\"purchase_merge_id\":" + id + ",\"purchase\":{\"payment_type\":1,\"amount\":900}}");

        openPurchase(main).findViewById(R.id.tv_replenishment_help).performClick();
        next(ReplenishmentActivity.class).findViewById(R.id.tv_show_history).performClick();
        RepHistoryActivity history = next(RepHistoryActivity.class);
        shows(history, "补货数量：1件");
        RecyclerView rows = laidOut(history.findViewById(R.id.recycler_view));
        // The history's first laid-out child is this purchase's row, the only one.
        View row = rows.getChildAt(0);
        // swiped left by a finger, then a tap at the row's right end, where its delete now shows
        long now = SystemClock.uptimeMillis();
        // The finger lands 10 px from the right end. Thirty moves of 10 px, 100 ms apart, carry it
        // 300 px left over 3 s, and the lift at width − 310 ends the swipe where the last move
        // stopped.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getWidth() - 10, 10, 0));
        for (int step = 1; step <= 30; step++) {
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 100, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - step * 10, 10, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 3100, MotionEvent.ACTION_UP, row.getWidth() - 310, 10, 0));
        // A separate tap 400 ms after the lift, with down and up 50 ms apart, lands at width − 10
        // where the delete now shows.
        row.dispatchTouchEvent(MotionEvent.obtain(now + 3500, now + 3500, MotionEvent.ACTION_DOWN, row.getWidth() - 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now + 3500, now + 3550, MotionEvent.ACTION_UP, row.getWidth() - 10, 10, 0));
        // The void is seen only as the row's status turning −1 on the server.
        waitFor(() -> TestApp.store().find("purchase_merges", id).get("status").getAsInt() == -1);
    }
}

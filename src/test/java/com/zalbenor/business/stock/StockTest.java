/*
 * Drives the stock screens end to end: each test logs the owner in through StockSteps, seeds
 * goods, stock, orders or shops through the test server's API or its store, then works the screens
 * by their texts and checks both what they show and the rows the server keeps. Stock is read back
 * with StockSteps.stock, so screen totals and server rows are checked against the same numbers.
 * Every test starts from login, and the @After settle keeps late answers out of the next test.
 */
package com.zalbenor.business.stock;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static com.zalbenor.business.stock.StockSteps.api;
import static com.zalbenor.business.stock.StockSteps.goods;
import static com.zalbenor.business.stock.StockSteps.laidOut;
import static com.zalbenor.business.stock.StockSteps.login;
import static com.zalbenor.business.stock.StockSteps.openStock;
import static com.zalbenor.business.stock.StockSteps.setStock;
import static com.zalbenor.business.stock.StockSteps.shows;
import static com.zalbenor.business.stock.StockSteps.sku;
import static com.zalbenor.business.stock.StockSteps.stock;
import static com.zalbenor.business.stock.StockSteps.tap;
import static com.zalbenor.business.stock.StockSteps.text;
import static com.zalbenor.business.stock.StockSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.model.stock.StockListBean;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.ioSendUI.SendCustomerActivity;
import com.zalbenor.business.ui.ioStorageUI.IOStorageDetailActivity;
import com.zalbenor.business.ui.ioStorageUI.IOStorageListActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.ui.replenishUI.RepBalanceActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.ui.replenishUI.history.ReplenishmentActivity;
import com.zalbenor.business.ui.stockInventoryUI.InventoryDetailActivity;
import com.zalbenor.business.ui.stockInventoryUI.InventoryGoodsActivity;
import com.zalbenor.business.ui.stockInventoryUI.InventoryTotalActivity;
import com.zalbenor.business.ui.stockUI.StockTotalActivity;
import com.zalbenor.business.ui.stockUI.detail.StockDetailActivity;
import com.zalbenor.business.ui.stockUI.record.StockRecordActivity;
import com.zalbenor.business.ui.stockUI.detail.StockGoodsActivity;
import com.zalbenor.business.ui.stockUI.edit.StockEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/**
 * The stock screens from the work grid's stock tile, through the stand-in server: totals,
 * goods, detail with its movements, stock-out documents, editing and clearing the stock, and the
 * merchant's inventory of all shops.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** The goods screen of the stock screen, opened on the goods' detail. */
    private static StockDetailActivity openDetail(StockTotalActivity stock, String itemNo) {
        // The goods screen lists goods by item number; tapping one opens its detail, which
        // nextAfter waits for once the tap has run.
        tap(stock, "商品明细");
        StockGoodsActivity goods = next(StockGoodsActivity.class);
        return TestApp.nextAfter(() -> tap(goods, itemNo), StockDetailActivity.class);
    }

    @Test
    public void aPurchaseAndASaleShowInTheTotalsTheDetailTheRecordAndTheStockOutDocuments() {
        // The seed package grants the stock and purchase tiles, so the main screen's grid has tile
        // 11.
        MainActivity main = login();
        int goods = goods("S100", 2000, "黑", "M", "L");
        long medium = sku(goods, "M");
        // a purchase of 10 M through the app: the recommended purchase up to the alarm level
        api("POST", "shop/v2/merchant/shops/1/shopgoods/warning", "{\"warehouse_id\":1,\"warning\":[{\"sku_id\":" + medium + ",\"num\":10}]}");
        StockTotalActivity stock = openStock(main);
        tap(stock, "商品采购");
        RepSkuActivity rep = next(RepSkuActivity.class);
        // The help link opens the recommended purchase, and creating it fills the purchase with
        // the 10 pieces the warning asked for.
        rep.findViewById(R.id.tv_replenishment_help).performClick();
        ReplenishmentActivity recommended = next(ReplenishmentActivity.class);
        shows(recommended, "货号：S100");
        recommended.findViewById(R.id.btn_create).performClick();
        shows(rep, "10件");
        rep.findViewById(R.id.tv_submit).performClick();
        RepBalanceActivity balance = next(RepBalanceActivity.class);
        // Settling asks for a confirmation; btn_02 of that dialog confirms it, and the toast
        // proves the purchase reached the server.
        balance.findViewById(R.id.tv_order_settle).performClick();
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        toast("结算成功");
        // a sale of 3 M, as the order screens of the shop send it
        api("POST", "order/v2/merchant/shops/merge/orders/create", "{\"shop_id\":1,\"warehouse_id\":1,\"user_name\":\"店主\","
                + "\"sell\":{\"amount\":6000,\"detail\":[{\"sku_id\":" + medium + ",\"num\":3,\"price\":2000,\"item_no\":\"S100\"}]}}");

        // The totals are loaded when the screen opens, so the screen is reopened to see the
        // purchase and the sale: 10 in minus 3 sold leaves 7.
        stock.finish();
        stock = openStock(main);
        shows(stock, "总库存数：7");
        StockDetailActivity detail = openDetail(stock, "S100");
        shows(detail, "可用库存：7");
        // the record: the day's movements, out 3 and in 10, by type
        tap(detail, "出入库记录");
        // One row per day carries both directions, so the same row that shows out 3 must also hold
        // in 10.
        TextView day = shows(detail, "出：3");
        assertTrue(day.getText().toString(), day.getText().toString().contains("入：10"));
        // Tapping the day row lists its movements by type, which must include both the purchase
        // stock-in and the sale stock-out.
        tap(detail.getWindow().getDecorView(), day.getText().toString());
        shows(detail, "采购入库");
        shows(detail, "销售出库");

        // the sale's stock-out document and its lines
        tap(stock, "出入库明细");
        IOStorageListActivity documents = next(IOStorageListActivity.class);
        tap(documents, "销售出库(已完成)");
        // The sale's document counts only the 3 sold pieces, and the server's stock for M in
        // warehouse 1 agrees with the 7 shown.
        IOStorageDetailActivity document = next(IOStorageDetailActivity.class);
        shows(document, "合计数量：3");
        shows(document, "S100");
        assertEquals(7, stock(1, medium), 0);

        // the stock history: a first record holds the purchase among its stock-in documents
        stock.findViewById(R.id.iv_edit_stock).performClick();
        StockRecordActivity record = next(StockRecordActivity.class);
        // Making a record must succeed before reopening, because the list is read when the record
        // screen opens.
        record.findViewById(R.id.tv_record_one).performClick();
        toast("更新成功");
        record.finish();
        stock.findViewById(R.id.iv_edit_stock).performClick();
        RecyclerView records = next(StockRecordActivity.class).findViewById(R.id.rv_record);
        // The list fills after the server answers, so its first row is only tapped once it exists.
        waitFor(() -> records.getChildCount() > 0);
        // Tapping a record's in-count opens the documents behind it, among them the purchase
        // stock-in.
        records.getChildAt(0).findViewById(R.id.tv_record_in_num).performClick();
        shows(next(IOStorageListActivity.class), "采购入库");
    }

    @Test
    public void theShipConfirmationCountsABatchQuantity() {
        MainActivity main = login();
        int goods = goods("F100", 1000, "蓝", "M");
        long medium = sku(goods, "M");
        // Ten pieces in warehouse 1 are there to ship before the order of 5 is made.
        setStock(goods, medium, 10);
        // a customer's order of 5 M whose goods are sent later (send_type 2)
        api("POST", "order/v2/merchant/shops/merge/orders/create", "{\"shop_id\":1,\"warehouse_id\":1,\"user_name\":\"店主\",\"buyer_id\":7,"
                + "\"buyer_user\":\"老王\",\"send_type\":2,\"sell\":{\"amount\":5000,\"detail\":[{\"sku_id\":" + medium + ",\"num\":5,\"price\":1000,\"item_no\":\"F100\"}]}}");
        StockTotalActivity stock = openStock(main);
        tap(stock, "发货出库");
        SendCustomerActivity send = next(SendCustomerActivity.class);
        shows(send, "老王");
        send.findViewById(R.id.ctv_check_all).performClick();
        // Robolectric does not lay out views by itself, so the list is measured and laid out here
        // to make its order rows as children.
        RecyclerView orders = laidOut(send.findViewById(R.id.recyclerView));
        orders.getChildAt(0).findViewById(R.id.rl_head).performClick();
        // Opening the order head changes the row, so the order list is laid out again before its
        // inner SKU list is laid out and read.
        RecyclerView lines = laidOut(laidOut(orders).getChildAt(0).findViewById(R.id.rv_skus));
        // The middle count opens a quantity dialog; 2 of the 5 ordered are entered and confirmed
        // with btn_02.
        lines.getChildAt(0).findViewById(R.id.middle_count).performClick();
        ((EditText) TestApp.dialog().findViewById(R.id.et)).setText("2");
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        send.findViewById(R.id.tv_ship).performClick();
        // The confirmation must count the batch of 2, not the order's 5.
        TextView count = text(TestApp.dialog().getWindow().getDecorView(), "是否确定发货", true);
        assertTrue(count.getText().toString(), count.getText().toString().contains("本次发货：2"));
    }

    @Test
    public void editingTheStockOfADepotShowsItAndAMovementAndClearingNeedsThePassword() {
        MainActivity main = login();
        int goods = goods("E100", 1000, "白", "M", "L");
        long medium = sku(goods, "M"), large = sku(goods, "L");
        // Stock starts at M 5 and L 2, so the detail shows 7.
        setStock(goods, medium, 5, large, 2);
        StockTotalActivity stock = openStock(main);
        StockDetailActivity detail = openDetail(stock, "E100");
        shows(detail, "可用库存：7");

        detail.findViewById(R.id.tv_edit).performClick();
        StockEditActivity edit = next(StockEditActivity.class);
        TextView size = shows(edit, "M");
        View row = (View) size.getParent();
        // The size text sits deep in the row, so parents are walked up until the one that also
        // holds the stock field.
        while (row.findViewById(R.id.tv_fav_price) == null) {
            row = (View) row.getParent();
        }
        ((EditText) row.findViewById(R.id.tv_fav_price)).setText("12");
        edit.findViewById(R.id.tv_confirm).performClick();
        toast("修改成功");
        // Only M was edited: it becomes 12 while L stays 2, so every total on the detail becomes
        // 12 plus 2, which is 14.
        assertEquals(12, stock(1, medium), 0);
        assertEquals(2, stock(1, large), 0);
        shows(detail, "可用库存：14");
        shows(detail, "总库存：14");
        shows(detail, "主仓库：14件");
        Store store = TestApp.store();
        // the movement: a stock-in document "编辑入库" (in, vouchertype 2) of 7
        JsonObject movement = store.table("stock_orders").get(store.table("stock_orders").size() - 1);
        assertEquals(1, movement.get("io_type").getAsInt());
        assertEquals(2, movement.get("vouchertype").getAsInt());
        // The movement's quantity is the change, 12 minus 5, not the new stock.
        assertEquals(7, movement.get("quantity").getAsDouble(), 0);

        // clearing the warehouse: the dialog's own check wants the password first
        detail.finish();
        tap(stock, "清空库存");
        waitFor(() -> TestApp.dialog() != null && TestApp.dialog().findViewById(R.id.btn_sure) != null);
        // Confirming with an empty password field must be refused by the dialog, and the stock
        // must still be 12.
        TestApp.dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> text(TestApp.dialog().getWindow().getDecorView(), "密码不能为空", true) != null);
        assertEquals(12, stock(1, medium), 0);
        ((EditText) TestApp.dialog().findViewById(R.id.et_password)).setText(TestApp.PASSWORD);
        TestApp.dialog().findViewById(R.id.btn_sure).performClick();
        toast("库存已清空");
        // With the password the whole warehouse is cleared, L as well, so the screen total drops
        // to 0.
        assertEquals(0, stock(1, medium), 0);
        shows(stock, "总库存数：0");
    }

    @Test
    public void theGoodsOfAWarehouseRemovedMeanwhileOpenOnTheFirstWarehouse() {
        MainActivity main = login();
        int goods = goods("W100", 1000, "黑", "M");
        setStock(goods, sku(goods, "M"), 4);
        StockTotalActivity stock = openStock(main);
        // Selecting the second warehouse's tab and settling lets that tab's loads finish before
        // the warehouse goes away.
        tap(stock, "二号仓");
        TestApp.settle();
        // the second warehouse is removed elsewhere before the goods open on its tab position
        Store store = TestApp.store();
        store.table("warehouses").remove(store.find("warehouses", 2));
        tap(stock, "商品明细");
        // The goods screen must still open and show W100, whose stock of 4 sits in the first
        // warehouse.
        shows(next(StockGoodsActivity.class), "W100");
    }

    @Test
    public void theMerchantInventorySumsItsShops() {
        MainActivity main = login();
        Store store = TestApp.store();
        // A second shop and its own warehouse are copied from shop 1 and warehouse 1, with new ids
        // so both sit in the store side by side.
        JsonObject shop = store.find("shops", 1).deepCopy();
        shop.addProperty("id", 2);
        shop.addProperty("name", "二号店");
        store.table("shops").add(shop);
        JsonObject warehouse = store.find("warehouses", 1).deepCopy();
        warehouse.addProperty("id", 3);
        warehouse.addProperty("warehouses_id", 3);
        warehouse.addProperty("shop_id", 2);
        warehouse.addProperty("name", "二号仓");
        store.table("warehouses").add(warehouse);
        int first = goods("I100", 1000, "红", "M");
        setStock(first, sku(first, "M"), 4);
        // goods() always posts to shop 1, so the second shop's goods is posted here with shop_id
        // 2.
        JsonObject body = new JsonObject();
        body.addProperty("item_no", "I200");
        body.addProperty("price", 1000);
        body.addProperty("shop_id", 2);
        body.add("goods_skus", com.google.gson.JsonParser.parseString("[{\"attr_value\":\"红:M\",\"price\":1000}]"));
        int second = api("POST", "shop/v2/merchant/shop/goods", body.toString()).getAsJsonObject().get("id").getAsInt();
        // The second goods gets 5 pieces in warehouse 3, which belongs to shop 2.
        api("PUT", "shop/v2/shops/2/goods/" + second + "/stock?warehouse_id=3",
                "{\"skuStock\":[{\"sku_id\":\"" + sku(second, "M") + "\",\"gross_stock\":\"5\"}]}");

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_personal);
        // The inventory link sits on the personal tab and only appears once that tab is shown.
        waitFor(() -> main.findViewById(R.id.tv_goto_inventory) != null && main.findViewById(R.id.tv_goto_inventory).isShown());
        main.findViewById(R.id.tv_goto_inventory).performClick();
        InventoryTotalActivity inventory = next(InventoryTotalActivity.class);
        shows(inventory, "商户总库存");
        // The merchant total sums all shops: 4 in shop 1 plus 5 in shop 2 makes 9; the second
        // shop's tab then shows only its 5.
        shows(inventory, "总库存数：9");
        // the totals asked for before (at the start and for the first tab) are in
        TestApp.settle();
        tap(inventory, "二号店");
        shows(inventory, "总库存数：5");
    }

    @Test
    public void aGoodsOfTheFilteredSummaryOpensItsDetailOverAllShops() {
        login();
        goods("I100", 1000, "红", "M");
        // The summary screen is built directly with a filter on depot 1 rather than reached
        // through the menus.
        InventoryGoodsActivity list = Robolectric.buildActivity(InventoryGoodsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), InventoryGoodsActivity.class).putExtra("depotIds", "1")).setup().get();
        InventoryDetailActivity detail = TestApp.nextAfter(() -> tap(list, "I100"), InventoryDetailActivity.class);
        shows(detail, "筛选汇总明细");
        // the detail is asked for all shops (shop 0), not for the row's shop
        assertEquals(0, ((StockListBean.StockBean) detail.getIntent().getParcelableExtra("stock")).getShop_id());
    }

    @Test
    public void theDocumentsExportOpensOnceStorageIsGranted() {
        StockTotalActivity stock = openStock(login());
        tap(stock, "出入库明细");
        IOStorageListActivity documents = next(IOStorageListActivity.class);
        documents.findViewById(R.id.iv_search).performClick();
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        search.findViewById(R.id.tv_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv01).performClick();
        search.findViewById(R.id.tv_export_title).performClick();
        // Answering the alert's positive button asks for storage; idling the main looper lets that
        // request be made before it is read back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the user allows the storage that the system asks for
        String[] asked = shadowOf(documents).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Every entry of the new result array is 0, which is PackageManager.PERMISSION_GRANTED, so
        // each asked permission counts as allowed and the export dialog must then be showing.
        documents.onRequestPermissionsResult(4, asked, new int[asked.length]);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ExportOrderDialog && d.isShowing()));
    }
}

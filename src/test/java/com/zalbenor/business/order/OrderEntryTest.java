package com.zalbenor.business.order;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.shared.TokenShared;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellelin.lib.activity.ShortageSummaryActivity;
import com.tellelin.lib.componentUI.remark.CancelRemarkDialog;
import com.tellelin.lib.dialog.ShortageConfirmDialog;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.dataupdate.DataUpdateTest;
import com.zalbenor.business.orderlist.OrderListTest;
import com.zalbenor.business.ui.balanceHistoryUI.BalanceHistActivity;
import com.zalbenor.business.ui.balanceHistoryUI.HistListAdapter;
import com.zalbenor.business.ui.balanceHistoryUI.HistListFragment;
import com.zalbenor.business.ui.balanceUI.BalanceActivity;
import com.zalbenor.business.ui.createOrderUI.halfPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuTypeActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.loginUI.ReLoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.WorkAdapter;
import com.zalbenor.business.ui.orderUI.OrderPageFragment;
import com.zalbenor.business.ui.orderUI.addition.FreeTypeDialog;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.userUI.MerchantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.server.Store;

/**
 * Sales / return orders entered by SKU, SPU, half-SKU and by category and settled on the
 * balance screen, with drafts and shortage orders, from the program's start through the stand-in
 * server. The goods are made with the order screen's quick goods window, the customer with its
 * add-customer dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settleCalls() {
        TestApp.settle();
    }

    @Test
    public void skuOrderOfTwoGoodsSettlesToTheServerAndAReturnLineLowersTheNext() {
        MainActivity main = loginWithData();
        SkuActivity sku = openTile(main, 1, SkuActivity.class);
        newCustomer(sku, "张三", "13900008801");
        quickGoods(sku, "A001", "红", "100", "S", "M");
        addToAllSizes(sku, "红", "S", "2");
        quickGoods(sku, "A002", "蓝", "50", "S", "M");
        addToAllSizes(sku, "蓝", "S", "1");
        BalanceActivity balance = settleOrder(sku);
        waitFor(() -> text(balance, R.id.tv_order_total_amount).equals("500.00"));
        balance.findViewById(R.id.tv_sell_owe).performClick();
        JsonObject order = submit(balance);
        assertEquals("张三", order.get("buyer_user").getAsString());
        // sold on credit: 张三 owes the 500.00, booked as a sale line
        JsonObject buyer = TestApp.store().find("customers", order.get("buyer_id").getAsInt());
        assertEquals(50000, buyer.get("receivable").getAsLong());
        assertEquals(1, TestApp.store().where("transactions", "vouchertype", 1).size());
        // the settlement history numbers it 张三's first order
        BalanceHistActivity history = Robolectric.buildActivity(BalanceHistActivity.class).setup().get();
        RecyclerView bills = history.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HistListFragment)
                .findFirst().get().getView().findViewById(R.id.recycler_view);
        waitFor(() -> bills.getAdapter() != null && ((HistListAdapter) bills.getAdapter()).getData().size() == 1 && bills.findViewHolderForAdapterPosition(0) != null);
        assertEquals("张三(1)", ((TextView) bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(6, total(order, "sell", false), 0);
        assertEquals(50000, total(order, "sell", true), 0);
        assertEquals(50000, order.getAsJsonObject("sell").get("amount").getAsDouble(), 0);
        waitFor(() -> lines(true).isEmpty());

        // the next order: A001 sold once a size, A002 taken back once a size
        newCustomer(sku, "李四", "13900008802");
        pickGoods(sku, "A001");
        addToAllSizes(sku, "红", "S", "1");
        sku.findViewById(R.id.keyboard_number).findViewById(R.id.tv_refund).performClick();
        pickGoods(sku, "A002");
        addToAllSizes(sku, "蓝", "S", "1");
        assertEquals(List.of("A002 蓝 M 1", "A002 蓝 S 1"), lines(false));
        BalanceActivity second = settleOrder(sku);
        waitFor(() -> text(second, R.id.tv_order_total_amount).equals("100.00"));
        JsonObject next = submit(second);
        assertEquals(20000, next.getAsJsonObject("sell").get("amount").getAsDouble(), 0);
        assertEquals(10000, next.getAsJsonObject("refund").get("amount").getAsDouble(), 0);
        assertEquals(2, total(next, "refund", false), 0);

        // voiding the credit sale from its detail takes 张三's debt back
        sku.finish();
        OrderPageFragment done = OrderListTest.page(OrderListTest.ordersTab(main), "3");
        RecyclerView list = done.getView().findViewById(R.id.rv_order);
        waitFor(() -> OrderListTest.orderSns(done).contains(order.get("order_sn").getAsString()));
        layout(list);
        list.findViewHolderForAdapterPosition(OrderListTest.orderSns(done).indexOf(order.get("order_sn").getAsString())).itemView.performClick();
        OrderNewDetailActivity detail = next(OrderNewDetailActivity.class);
        // the void button opens its remark dialog once the detail has come from the server
        waitFor(() -> detail.findViewById(R.id.tv_cancel_order).performClick() && ShadowDialog.getLatestDialog() instanceof CancelRemarkDialog);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_cancel_remark)).setText("记错账");
        remark.findViewById(R.id.tv_save).performClick();
        waitFor(() -> buyer.get("receivable").getAsLong() == 0);
    }

    @Test
    public void aCustomerWhoOwesIsSettledOnCreditByDefault() {
        MainActivity main = loginWithData();
        SkuActivity sku = openTile(main, 1, SkuActivity.class);
        newCustomer(sku, "王五", "13900008803");
        // 王五 already owes the shop 80.00
        TestApp.store().table("customers").stream().filter(c -> "王五".equals(Store.str(c, "alias")))
                .findFirst().get().addProperty("receivable", 8000);
        quickGoods(sku, "F001", "绿", "60", "S", "M");
        addToAllSizes(sku, "绿", "S", "1");
        BalanceActivity balance = settleOrder(sku);
        waitFor(() -> text(balance, R.id.tv_current_owe).equals("80.00"));
        assertEquals(4, submit(balance).getAsJsonObject("sell").get("payment_type").getAsInt());
    }

    @Test
    public void emptyOrderIsRefusedADraftComesBackAndShortageIsConfirmed() {
        // the shop keeps its drafts in the cloud (draft sync on), so the drafts box shows them
        MainActivity main = loginWith(store -> store.find("shops", 1).addProperty("draft_order_sync", 1));
        SkuActivity sku = openTile(main, 1, SkuActivity.class);
        sku.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("商品数量不能为0", ShadowToast.getTextOfLatestToast());

        // a draft saved to the cloud drafts box comes back with its lines
        quickGoods(sku, "B001", "黑", "80", "L", "XL");
        addToAllSizes(sku, "黑", "L", "3");
        sku.findViewById(R.id.tv_menu_save_draft).performClick();
        waitFor(() -> "草稿箱保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> drafts = TestApp.store().table("draftorders");
        assertEquals(1, drafts.size());
        assertTrue(drafts.get(0).get("json_draft").getAsString().contains("B001"));
        waitFor(() -> lines(true).isEmpty());
        sku.findViewById(R.id.tv_menu_draft_box).performClick();
        settle();
        View box = latestPopup();
        layout(box);
        ((RecyclerView) box.findViewById(R.id.rv_draft_cloud)).getChildAt(0).performClick();
        waitFor(() -> !lines(true).isEmpty());
        assertEquals(List.of("B001 黑 L 3", "B001 黑 XL 3"), lines(true));

        // with the shortage switch on what is added is owed: settling asks to record it first
        sku.findViewById(R.id.ctv_sale_shortage).performClick();
        quickGoods(sku, "B002", "白", "60", "L");
        addToAllSizes(sku, "白", "L", "2");
        assertEquals(List.of("B001 黑 L 3", "B001 黑 XL 3"), lines(true));
        sku.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShortageConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        BalanceActivity balance = next(BalanceActivity.class);
        waitFor(() -> text(balance, R.id.tv_order_total_amount).equals("480.00"));
        List<JsonObject> shortages = TestApp.store().table("shortageorders");
        assertEquals(1, shortages.size());
        assertEquals("B002", shortages.get(0).get("item_no").getAsString());
        assertEquals(2, shortages.get(0).get("shortage_num").getAsDouble(), 0);

        // the drafts box sums the open shortage orders per goods
        balance.finish();
        sku.findViewById(R.id.tv_menu_draft_box).performClick();
        settle();
        View shortageBox = latestPopup();
        TabLayout tabs = shortageBox.findViewById(R.id.tab);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        RecyclerView owed = shortageBox.findViewById(R.id.rv_draft_shortage);
        waitFor(() -> !((BaseQuickAdapter<?, ?>) owed.getAdapter()).getData().isEmpty());
        shortageBox.findViewById(R.id.tv_goto_summary).performClick();
        ShortageSummaryActivity summary = next(ShortageSummaryActivity.class);
        waitFor(() -> text(summary, R.id.tv_total_num).equals("2件"));
        assertEquals("共1款", text(summary, R.id.tv_stock_num));
    }

    @Test
    public void withoutDraftSyncADraftIsKeptInTheLocalBoxAndSettles() {
        // the seed shop has no draft sync: the draft stays on the device, in the 草稿箱 tab
        MainActivity main = TestApp.loginToMain();
        SkuActivity sku = openTile(main, 1, SkuActivity.class);
        quickGoods(sku, "E001", "灰", "70", "L", "XL");
        addToAllSizes(sku, "灰", "L", "2");
        sku.findViewById(R.id.tv_menu_save_draft).performClick();
        waitFor(() -> "草稿箱保存成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> lines(true).isEmpty());
        sku.findViewById(R.id.tv_menu_draft_box).performClick();
        settle();
        RecyclerView local = latestPopup().findViewById(R.id.rv_draft_local);
        waitFor(() -> !((BaseQuickAdapter<?, ?>) local.getAdapter()).getData().isEmpty());
        layout(latestPopup());
        local.getChildAt(0).performClick();
        waitFor(() -> lines(true).equals(List.of("E001 灰 L 2", "E001 灰 XL 2")));
        assertEquals(4, total(submit(settleOrder(sku)), "sell", false), 0);
        // the stand-in takes no draft of a shop without draft sync
        assertTrue(TestApp.store().table("draftorders").isEmpty());
    }

    /** A picked draft's lines are stored together: a line without a size name stays, as one added alone. */
    @Test
    public void aDraftLineWithoutASizeNameIsStoredWithTheOthers() {
        TestApp.freshProcess();
        OpGoodsEntity named = new OpGoodsEntity(), unnamed = new OpGoodsEntity();
        named.setSkuId(1);
        named.setItemNo("H001");
        named.setColor("红");
        named.setSize("S");
        named.setQty(2);
        unnamed.setSkuId(2);
        unnamed.setItemNo("H001");
        unnamed.setColor("红");
        unnamed.setQty(1);
        OpGoodsDaoImpl.Factory.getSellGoodsDao().addOpGoods(List.of(named, unnamed));
        assertEquals(List.of("H001 红 S 2", "H001 红 null 1"), lines(true));
    }

    @Test
    public void anOrderKeptAtReLoginWaitsForTheNextScreenWhenTheFirstIsLeftAtOnce() {
        Store store = TestApp.server().store();
        MainActivity main = TestApp.loginToMain();
        SpuActivity spu = openTile(main, 2, SpuActivity.class);
        quickGoods(spu, "G001", null, "20");
        type(spu, "3");
        spu.findViewById(R.id.keyboard_number).findViewById(R.id.tv_settle_sure).performClick();
        settle();
        // the token runs out: re-login keeps the open order as a draft that the order screen restores
        store.dropToken(TokenShared.getInstance().getToken());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_personal);
        waitFor(() -> main.findViewById(R.id.tv_goto_business) != null);
        main.findViewById(R.id.tv_goto_business).performClick();
        next(MerchantActivity.class);
        next(ReLoginActivity.class).findViewById(R.id.tv_submit).performClick();
        TestApp.typeLogin(next(LoginActivity.class), TestApp.ACCOUNT, TestApp.PASSWORD);
        MainActivity again = next(MainActivity.class);
        // left before its two-second restore has run, the screen leaves the draft to the next one
        Robolectric.buildActivity(SpuActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        openTile(again, 2, SpuActivity.class);
        waitFor(() -> lines(true).equals(List.of("G001 均色 均码 3")));
    }

    @Test
    public void spuHalfSkuAndCategoryEntriesEachSettleAnOrder() {
        // the seed shop has no draft sync: by category settles though the stand-in takes no draft
        MainActivity main = loginWith(store -> store.find("servicepackages", TestApp.PAID_PACKAGE)
                .getAsJsonArray("permissions").add("multi.category.create"));
        SpuActivity spu = openTile(main, 2, SpuActivity.class);
        quickGoods(spu, "C001", null, "30");
        type(spu, "4");
        spu.findViewById(R.id.keyboard_number).findViewById(R.id.tv_settle_sure).performClick();
        settle();
        JsonObject spuOrder = submit(settleOrder(spu));
        assertEquals(4, total(spuOrder, "sell", false), 0);
        assertEquals(12000, total(spuOrder, "sell", true), 0);
        spu.finish();

        SkuHalfActivity half = openTile(main, 3, SkuHalfActivity.class);
        quickGoods(half, "D001", "灰", "40");
        tapNamed(half, R.id.rv_color, "灰");
        type(half, "5");
        half.findViewById(R.id.keyboard_number).findViewById(R.id.tv_settle_sure).performClick();
        settle();
        JsonObject halfOrder = submit(settleOrder(half));
        assertEquals(5, total(halfOrder, "sell", false), 0);
        assertEquals(20000, total(halfOrder, "sell", true), 0);
        half.finish();

        // by category: the goods are listed by the search text and picked on the spec sheet
        SkuTypeActivity category = searchByCategory(main, "C00");
        RecyclerView goods = category.findViewById(R.id.rv_goods_class);
        RecyclerView values = openSizeChips(category, goods);
        values.getChildAt(0).findViewById(R.id.button_add).performClick();
        values.getChildAt(0).findViewById(R.id.button_add).performClick();
        values.getRootView().findViewById(R.id.tv_confirm).performClick();
        settle();
        category.findViewById(R.id.tv_sure).performClick();
        category.findViewById(R.id.tv_sure2).performClick();
        settle();
        JsonObject categoryOrder = submit(next(BalanceActivity.class));
        assertEquals(4, categoryOrder.get("order_mode").getAsInt());
        assertEquals("C001", categoryOrder.getAsJsonObject("sell").getAsJsonArray("detail").get(0).getAsJsonObject().get("item_no").getAsString());
        assertEquals(2, total(categoryOrder, "sell", false), 0);
        assertEquals(6000, total(categoryOrder, "sell", true), 0);
    }

    @Test
    public void byCategoryADeletedLineLeavesItsGoodsOtherLineAndAPullEndsTheSearch() {
        MainActivity main = loginWith(store -> store.find("servicepackages", TestApp.PAID_PACKAGE)
                .getAsJsonArray("permissions").add("multi.category.create"));
        SkuActivity sku = openTile(main, 1, SkuActivity.class);
        quickGoods(sku, "F001", "红", "30", "S", "M");
        sku.finish();
        SpuActivity spu = openTile(main, 2, SpuActivity.class);
        quickGoods(spu, "G001", null, "40");
        spu.finish();
        SkuTypeActivity category = searchByCategory(main, "F00");
        RecyclerView goods = category.findViewById(R.id.rv_goods_class);
        layout(goods);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        RecyclerView values = openSizeChips(category, goods);
        values.getChildAt(0).findViewById(R.id.button_add).performClick();
        values.getChildAt(1).findViewById(R.id.button_add).performClick();
        values.getRootView().findViewById(R.id.tv_confirm).performClick();
        settle();

        // one of the goods' two lines is deleted, then a pull on the list ends the search: every
        // goods is listed again, and the goods row still shows its other line
        RecyclerView lines = category.findViewById(R.id.rv_sell_list);
        layout(lines);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData().size());
        lines.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        settle();
        pull(category.findViewById(R.id.srl_refresh));
        settle();
        assertEquals("", ((EditText) category.findViewById(R.id.et_china_content)).getText().toString());
        List<?> listed = ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData();
        assertEquals(2, listed.size());
        int f001 = "F001".equals(((GoodsListBean.GoodsBean) listed.get(0)).getItem_no()) ? 0 : 1;
        layout(goods);
        assertEquals("1件", ((TextView) goods.findViewHolderForAdapterPosition(f001).itemView.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void byCategoryASecondSpecPickThatAddsALineRedrawsTheChangedLine() {
        MainActivity main = loginWith(store -> store.find("servicepackages", TestApp.PAID_PACKAGE)
                .getAsJsonArray("permissions").add("multi.category.create"));
        SkuActivity sku = openTile(main, 1, SkuActivity.class);
        quickGoods(sku, "F001", "红", "30", "S", "M");
        sku.finish();
        SkuTypeActivity category = searchByCategory(main, "F00");
        RecyclerView goods = category.findViewById(R.id.rv_goods_class);
        RecyclerView lines = category.findViewById(R.id.rv_sell_list);
        // the first pick takes one of the first size; the second raises it to two and adds the
        // other size, which goes on top of the list
        for (int[] adds : new int[][]{{1, 0}, {1, 1}}) {
            RecyclerView values = openSizeChips(category, goods);
            for (int i = 0; i < adds.length; i++) {
                for (int n = 0; n < adds[i]; n++) {
                    values.getChildAt(i).findViewById(R.id.button_add).performClick();
                }
            }
            values.getRootView().findViewById(R.id.tv_confirm).performClick();
            settle();
            layout(lines);
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++) {
            View row = lines.findViewHolderForAdapterPosition(i).itemView;
            shown.add(((TextView) row.findViewById(R.id.tv_basket)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_unit)).getText());
        }
        assertEquals(List.of("红/M X1件=", "红/S X2件="), shown);
    }

    @Test
    public void aFeeQuantityOfOnlyADotKeepsTheFeeTotal() {
        FreeTypeDialog fee = new FreeTypeDialog(TestApp.loginToMain(), "2", "150", (number, price) -> { });
        fee.show();
        EditText number = fee.findViewById(R.id.et_number);
        number.setText(".");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3.00", ((TextView) fee.findViewById(R.id.et_total)).getText().toString());
        fee.findViewById(R.id.tv_confirm).performClick();
        assertTrue(fee.isShowing());
    }

    // ---------------------------------------------------------------- steps

    /** The owner logs in and runs the data update (work tile 15), which brings the customer groups a new customer needs. */
    private static MainActivity loginWithData() {
        MainActivity main = TestApp.loginToMain();
        DataDownloadActivity update = openTile(main, 15, DataDownloadActivity.class);
        update.findViewById(R.id.btn_all_update).performClick();
        TestApp.runServices();
        waitFor(() -> update.findViewById(R.id.ll_update_end).getVisibility() == View.VISIBLE);
        update.finish();
        return main;
    }

    /**
     * As TestApp.loginToMain, with the stand-in's data changed before the login (the paid package
     * granting the by-category entry 销售开单, a shop setting ...).
     */
    private static MainActivity loginWith(Consumer<Store> change) {
        Store store = TestApp.server().store();
        store.setServicePackage(TestApp.PAID_PACKAGE, 365);
        change.accept(store);
        TestApp.freshProcess();
        TestApp.returningUser();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        TestApp.typeLogin(login, TestApp.ACCOUNT, TestApp.PASSWORD);
        return next(MainActivity.class);
    }

    /** Taps a work tile (1 SKU, 2 SPU, 3 half-SKU, 15 data update, 18 by category). */
    private static <T extends Activity> T openTile(MainActivity main, int tileId, Class<T> screen) {
        waitFor(() -> workGrid(main.getWindow().getDecorView()) != null);
        RecyclerView grid = workGrid(main.getWindow().getDecorView());
        WorkAdapter tiles = (WorkAdapter) grid.getAdapter();
        layout(grid);
        for (int i = 0; i < tiles.getItemCount(); i++) {
            if (tiles.getItem(i).id == tileId) {
                grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_view).performClick();
            }
        }
        return next(screen);
    }

    private static RecyclerView workGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof WorkAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = workGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new customer from the order screen's add button becomes the order's customer. */
    private static void newCustomer(Activity screen, String name, String phone) {
        screen.findViewById(R.id.ll_custmoer_add).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_alias)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.btn_02).performClick();
        waitFor(() -> text(screen, R.id.ll_custmoer_name).equals(name));
    }

    /** The typed item no finds nothing; the quick goods window makes it (colour null: the mode's own). */
    private static void quickGoods(Activity screen, String itemNo, String color, String price, String... sizes) {
        type(screen, itemNo);
        screen.findViewById(R.id.tv_quick_goods).performClick();
        settle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        if (color != null) {
            addSpec(content, R.id.rv_goods_colors, color);
        }
        for (String size : sizes) {
            addSpec(content, R.id.rv_goods_size, size);
        }
        ((EditText) content.findViewById(R.id.et_sale_price)).setText(price);
        content.findViewById(R.id.btn_add).performClick();
        waitFor(() -> !window.isShowing());
        settle();
    }

    /** Taps "添加颜色" / "添加尺码" and types the new entry. */
    private static void addSpec(View content, int listId, String value) {
        RecyclerView list = content.findViewById(listId);
        layout(content);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView add = list.getChildAt(i).findViewById(R.id.tv_quick_select);
            if (add.getVisibility() == View.VISIBLE && add.getText().toString().startsWith("添加")) {
                add.performClick();
                break;
            }
        }
        layout(content);
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText entry = list.getChildAt(i).findViewById(R.id.tv_quick_content);
            if (entry.getVisibility() == View.VISIBLE && entry.length() == 0) {
                entry.requestFocus();
                entry.setText(value);
                entry.clearFocus();
                return;
            }
        }
    }

    /** Types a known item no and takes it with the number pad's multiply key. */
    private static void pickGoods(Activity screen, String itemNo) {
        type(screen, itemNo);
        screen.findViewById(R.id.keyboard_number).findViewById(R.id.tv_multiply).performClick();
        settle();
    }

    /**
     * Picks the goods' colour, taps off the size the screen picked first so that the quantity goes
     * to every size of the colour, and adds it with the number pad's confirm key.
     */
    private static void addToAllSizes(Activity screen, String color, String firstSize, String qty) {
        tapNamed(screen, R.id.rv_color, color);
        tapNamed(screen, R.id.rv_size, firstSize);
        type(screen, qty);
        screen.findViewById(R.id.keyboard_number).findViewById(R.id.tv_settle_sure).performClick();
        settle();
    }

    private static void tapNamed(Activity screen, int listId, String name) {
        RecyclerView list = screen.findViewById(listId);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null && label.getText().toString().equals(name)) {
                list.getChildAt(i).findViewById(R.id.item_view).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        settle();
    }

    /** A pull on a swipe-to-refresh list, as the list tells it once the user lets go. */
    private static void pull(SwipeRefreshLayout list) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's settle key opens the balance screen. */
    private static BalanceActivity settleOrder(Activity screen) {
        screen.findViewById(R.id.tv_submit).performClick();
        settle();
        return next(BalanceActivity.class);
    }

    /** Submits with "view the order" on, so that the order is uploaded at once; the stand-in's new order. */
    private static JsonObject submit(BalanceActivity balance) {
        int before = TestApp.store().table("orders").size();
        ((CheckBox) balance.findViewById(R.id.cb_check_detail)).setChecked(true);
        balance.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> TestApp.store().table("orders").size() > before);
        settle();
        List<JsonObject> orders = TestApp.store().table("orders");
        return orders.get(orders.size() - 1);
    }

    // ---------------------------------------------------------------- reading

    /** Lets the screens' background work (single-thread aspect, local tables) and the answers finish. */
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitFor(() -> true);
    }

    /** Measures and lays out a view as on a 1080 x 2400 screen, so that its lists make their rows. */
    /** Opens the category screen and lists the goods whose item number holds the text. */
    private static SkuTypeActivity searchByCategory(MainActivity main, String text) {
        SkuTypeActivity category = openTile(main, 18, SkuTypeActivity.class);
        EditText search = category.findViewById(R.id.et_china_content);
        search.requestFocus();
        search.setText(text);
        settle();
        return category;
    }

    /** Opens the spec sheet of the first goods listed on the category screen; returns its size chips. */
    private static RecyclerView openSizeChips(SkuTypeActivity category, RecyclerView goods) {
        layout(goods);
        goods.getChildAt(0).findViewById(R.id.tv_multi_spec).performClick();
        settle();
        View sheet = ((DialogFragment) lastFragment(category)).getDialog().getWindow().getDecorView();
        layout(sheet);
        RecyclerView types = sheet.findViewById(R.id.rv_spec_attr);
        RecyclerView values = types.getChildAt(types.getChildCount() - 1).findViewById(R.id.rv_attr);
        layout(values);
        return values;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static androidx.fragment.app.Fragment lastFragment(FragmentActivity screen) {
        List<androidx.fragment.app.Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The order screen's sell / return lines (its local tables) as "itemNo colour size qty". */
    private static List<String> lines(boolean sell) {
        List<String> lines = new ArrayList<>();
        for (OpGoodsEntity goods : (sell ? OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao()).getList()) {
            lines.add(goods.getItemNo() + " " + goods.getColor() + " " + goods.getSize() + " " + (int) goods.getQty());
        }
        lines.sort(null);
        return lines;
    }

    /** The pieces (or, with amount, the fen) of an order side's lines as the stand-in got them. */
    private static double total(JsonObject order, String side, boolean amount) {
        double total = 0;
        for (JsonElement e : order.getAsJsonObject(side).getAsJsonArray("detail")) {
            JsonObject line = e.getAsJsonObject();
            total += line.get("num").getAsDouble() * (amount ? line.get("price").getAsDouble() : 1);
        }
        return total;
    }
}

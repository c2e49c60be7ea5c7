/*
 * Exercises the orders tab, order search, order detail with voiding, the offline upload queue and
 * settlement history under Robolectric. Each test logs in through TestApp first, because the
 * server helper sends the login token. It then seeds orders, either by POSTing them to the server
 * named by the shop.host system property or by writing rows into the local order tables. Next it
 * drives the real screens by clicks and text input, and asserts on adapter data, dialogs, toasts
 * and the server's stored "orders" table. The helpers are meant to be chained as ordersTab, then
 * page, then orderSns or adapter, with waitFor gating reads of data that loads later.
 */
package com.zalbenor.business.orderlist;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.order.OrderListEntity;
import com.frame.core.params.OrderParams;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.componentUI.remark.CancelRemarkDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.basic.db.entity.BalanceHistEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.BalanceHistDaoImpl;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.balanceHistoryUI.BalanceHistActivity;
import com.zalbenor.business.ui.balanceHistoryUI.HistListAdapter;
import com.zalbenor.business.ui.componentUI.search.OrderSearchPopWindow;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.OrderFragment;
import com.zalbenor.business.ui.orderUI.OrderPageFragment;
import com.zalbenor.business.ui.orderUI.OrderSearchResultActivity;
import com.zalbenor.business.ui.orderUI.OrderUploadFragment;
import com.zalbenor.business.ui.orderUI.adapter.OrderPageAdapter;
import com.zalbenor.business.ui.orderUI.adapter.OrderUploadAdapter;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailAdapter;
import com.zalbenor.business.ui.orderUI.dialog.UpdatePayDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The orders tab (list, search, detail, void, upload queue) and settlement history, from
 * the program's start through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        // Runs after every test and delegates to TestApp.settle; it is unrelated to the
        // five-argument static settle below, which only shares the name.
        TestApp.settle();
    }

    /** An order settled on the server (as the settle screen sends it), one line; returns its number. */
    public static String settle(String buyer, String itemNo, int qty, int priceFen, String orderTime) {
        // The sell amount is qty * priceFen, so 3 pieces at 1250 fen make 3750, which the detail
        // screen later shows as 37.50. Buyer and item number are spliced in unescaped, so they
        // must not contain quotes or backslashes. Payment type, shop, warehouse, SKU, colour and
        // size are fixed for every order.
        String body = "{\"shop_id\":1,\"warehouse_id\":1,\"buyer_user\":\"" + buyer + "\",\"order_time\":\"" + orderTime
                + "\",\"user_name\":\"店主\",\"sell\":{\"amount\":" + qty * priceFen + ",\"payment_type\":3,\"detail\":[{\"sku_id\":1,"
                + "\"item_no\":\"" + itemNo + "\",\"color\":\"红\",\"size\":\"M\",\"num\":" + qty + ",\"price\":" + priceFen
                + ",\"history_server_price\":" + priceFen + "}]}}";
        try {
            // The request is sent synchronously and carries the token from TokenShared, so a login
            // must come first; every test that calls this helper calls loginToMain beforehand.
            HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create(System.getProperty("shop.host") + "/order/v2/merchant/shops/merge/orders/create"))
                    .header("x-token", TokenShared.getInstance().getToken())
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
            // The response body is used as the assertion message, so a non-200 reply shows what
            // the server said.
            assertEquals(answer.body(), 200, answer.statusCode());
            // The order number is read from the top-level "order_sn" field of the JSON reply.
            return JsonParser.parseString(answer.body()).getAsJsonObject().get("order_sn").getAsString();
        } catch (Exception e) {
            // Wrapping every failure, including I/O, interruption and JSON parsing, as an
            // AssertionError lets the helper be called without a throws clause while still failing
            // the test.
            throw new AssertionError(e);
        }
    }

    /** Taps the orders tab of the bottom bar. */
    public static OrderFragment ordersTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_order);
        // The condition is already true, so this call only gives waitFor its turn before the
        // fragment list is read.
        waitFor(() -> true);
        // The first OrderFragment among the activity's fragments is returned; if none is attached
        // yet, the test fails at once instead of waiting.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                return (OrderFragment) fragment;
            }
        }
        throw new AssertionError("no orders tab");
    }

    /** The order page of the tab listing this status (3 done, 4 voided). */
    public static OrderPageFragment page(Fragment host, String status) {
        // Waits until a matching page exists with its view created, then looks it up again to
        // return it.
        waitFor(() -> find(host, status) != null);
        return find(host, status);
    }

    private static OrderPageFragment find(Fragment host, String status) {
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            // Pages are told apart by the order_status of the OrderParams.Search stored under
            // "param" in their arguments, for example "3" or "4". Pages whose view is null are
            // skipped, so an uncreated page counts as not found, and null is returned when nothing
            // matches.
            if (fragment instanceof OrderPageFragment && fragment.getView() != null && status.equals(
                    ((OrderParams.Search) fragment.getArguments().getSerializable("param")).getOrder_status())) {
                return (OrderPageFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Returns the order numbers in adapter order, which is the order shown on screen, so tests can
     * compare sequences.
     */
    public static List<String> orderSns(OrderPageFragment page) {
        List<String> sns = new ArrayList<>();
        for (OrderListEntity.DataBean order : adapter(page).getData()) {
            sns.add(order.getOrder_sn());
        }
        return sns;
    }

    public static OrderPageAdapter adapter(OrderPageFragment page) {
        // Requires the page's view to exist, which page() guarantees.
        return (OrderPageAdapter) ((RecyclerView) page.getView().findViewById(R.id.rv_order)).getAdapter();
    }

    @Test
    public void theDoneTabListsTheOrdersNewestFirstAndPages() {
        // Twenty-one orders are needed so that the list has to load more than the 20 rows it shows
        // first.
        MainActivity main = TestApp.loginToMain();
        List<String> sns = new ArrayList<>();
        // Orders for i = 0 to 20 are timed 10:00 to 10:20. Inserting each new number at index 0
        // leaves sns newest first, with the 10:20 order of i = 20 at the front.
        for (int i = 0; i < 21; i++) {
            // settled a minute apart, oldest first
            sns.add(0, settle("客户" + i, "A" + i, 2, 1500, String.format("2024-03-01 10:%02d:00", i)));
        }
        OrderPageFragment done = page(ordersTab(main), "3");
        // Only the first 20 rows arrive before scrolling, and they must be the 20 newest.
        waitFor(() -> orderSns(done).size() == 20);
        assertEquals(sns.subList(0, 20), orderSns(done));

        RecyclerView list = done.getView().findViewById(R.id.rv_order);
        // Scrolling to the last loaded row triggers the next load, which brings in the oldest
        // order as row 21.
        list.scrollToPosition(adapter(done).getItemCount() - 1);
        waitFor(() -> orderSns(done).size() == 21);
        assertEquals(sns, orderSns(done));
        // The buyer of the first row must be the one settled with i = 20, confirming newest-first
        // order by buyer as well as by number.
        assertEquals("客户20", adapter(done).getData().get(0).getBuyer_user());
    }

    @Test
    public void anOrderOfThirtyDaysAgoMayStillHaveItsPayTypeChanged() {
        // The order time is now minus 30 × 86,400,000 ms minus 12 × 3,600,000 ms, that is
        // 2,635,200,000 ms back. The long literals keep both products from overflowing int.
        MainActivity main = TestApp.loginToMain();
        // thirty and a half days ago: within the 31 days in which an order may be changed
        settle("张三", "K100", 1, 1000, TimeUtils.millis2String(TimeUtils.getNowMills() - 30L * 86400000 - 12 * 3600000L));
        OrderPageFragment done = page(ordersTab(main), "3");
        waitFor(() -> orderSns(done).size() == 1);
        RecyclerView list = done.getView().findViewById(R.id.rv_order);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's check box stays hidden for this order.
        assertEquals(View.GONE, row.findViewById(R.id.cb_order_check2).getVisibility());
        // Tapping the amount must open the pay-type dialog, which shows the order is still open to
        // change at this age.
        row.findViewById(R.id.tv_amount).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdatePayDialog);
    }

    @Test
    public void aSearchByCustomerFindsOnlyTheirOrders() throws Exception {
        MainActivity main = TestApp.loginToMain();
        // Three orders are created for two buyers, at 10:00, 11:00 and 12:00; the two for the
        // searched buyer carry 1 and 2 pieces.
        String first = settle("张三", "A1", 1, 1000, "2024-03-01 10:00:00");
        settle("李四", "A2", 1, 1000, "2024-03-01 11:00:00");
        String second = settle("张三", "A3", 2, 1000, "2024-03-01 12:00:00");
        OrderFragment tab = ordersTab(main);
        tab.getView().findViewById(R.id.iv_search).performClick();
        // The search pop-up is held in a private field, read through reflection after the tap on
        // the search icon.
        Field field = OrderFragment.class.getDeclaredField("mSearchPopWindow");
        field.setAccessible(true);
        View search = ((OrderSearchPopWindow) field.get(tab)).getPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_buyer_user)).setText("张三");
        search.findViewById(R.id.tv_query).performClick();

        // The query opens a result activity whose single page fragment sits in R.id.fl.
        OrderSearchResultActivity result = next(OrderSearchResultActivity.class);
        OrderPageFragment page = (OrderPageFragment) result.getSupportFragmentManager().findFragmentById(R.id.fl);
        waitFor(() -> orderSns(page).size() == 2);
        // Only the searched buyer's two orders are listed, and the 12:00 one comes before the
        // 10:00 one.
        assertEquals(Arrays.asList(second, first), orderSns(page));
    }

    @Test
    public void aCustomerNumberTooLongForTheSearchIsRefusedWithAMessage() throws Exception {
        OrderFragment tab = ordersTab(TestApp.loginToMain());
        tab.getView().findViewById(R.id.iv_search).performClick();
        Field field = OrderFragment.class.getDeclaredField("mSearchPopWindow");
        field.setAccessible(true);
        View search = ((OrderSearchPopWindow) field.get(tab)).getPopupWindow().getContentView();
        // a phone number typed where the customer number goes
        ((EditText) search.findViewById(R.id.et_ocid)).setText("13800138000");
        search.findViewById(R.id.tv_query).performClick();
        // The query must be refused with the toast text given here.
        waitFor(() -> "请输入正确的客户编号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDetailShowsTheLinesAndTotalsAndVoidingWithAReasonVoidsIt() {
        MainActivity main = TestApp.loginToMain();
        // 3 pieces at 1250 fen give the 37.50 receivable asserted below.
        String sn = settle("张三", "K100", 3, 1250, "2024-03-01 10:00:00");
        OrderPageFragment done = page(ordersTab(main), "3");
        waitFor(() -> orderSns(done).size() == 1);
        RecyclerView list = done.getView().findViewById(R.id.rv_order);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the row opens the detail screen for that order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        OrderNewDetailActivity detail = next(OrderNewDetailActivity.class);
        TextView receivable = detail.findViewById(R.id.tv_receivable_amount);
        waitFor(() -> receivable.getText().length() > 0);
        assertEquals("应收金额: 37.50", receivable.getText().toString());
        assertEquals("销售单", ((TextView) detail.findViewById(R.id.tv_order_type)).getText().toString());
        RecyclerView lines = detail.findViewById(R.id.rv_sell);
        List<OrderGoodsBean> goods = ((OrderNewDetailAdapter) lines.getAdapter()).getData();
        assertEquals(1, goods.size());
        assertEquals("K100", goods.get(0).getItem_no());
        // The quantity is compared as a floating value with zero tolerance.
        assertEquals(3, goods.get(0).getNum(), 0);

        detail.findViewById(R.id.tv_cancel_order).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        assertTrue(remark instanceof CancelRemarkDialog);
        ((EditText) remark.findViewById(R.id.et_cancel_remark)).setText("客户退单");
        // Saving the reason voids the order and opens a fresh detail activity, which next() picks
        // up.
        remark.findViewById(R.id.tv_save).performClick();

        OrderNewDetailActivity voided = next(OrderNewDetailActivity.class);
        JsonObject stored = TestApp.store().table("orders").get(0);
        // The server's stored order must now carry status 4 and the typed reason.
        assertEquals(4, stored.get("status").getAsInt());
        assertEquals("客户退单", stored.get("cancel_remark").getAsString());
        TextView cancelRemark = voided.findViewById(R.id.tv_cancel_remark);
        waitFor(() -> cancelRemark.getText().length() > 0);
        assertEquals("客户退单", cancelRemark.getText().toString());
        // The voided order leaves the status-3 page, and it must then appear on the status-4 page
        // of the same tab, carrying its reason.
        waitFor(() -> orderSns(done).isEmpty());
        OrderPageFragment cancelled = page(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment).findFirst().get(), "4");
        waitFor(() -> orderSns(cancelled).contains(sn));
        assertEquals("客户退单", adapter(cancelled).getData().get(0).getCancel_remark());
    }

    @Test
    public void theVoidReasonIsCutToAHundredCharacters() {
        MainActivity main = TestApp.loginToMain();
        String sn = settle("张三", "K100", 1, 1000, "2024-03-01 10:00:00");
        Bundle extras = new Bundle();
        extras.putString("orderSn", sn);
        // The detail screen is started directly with the order number in the "orderSn" extra,
        // skipping the list.
        OrderNewDetailActivity detail = Robolectric.buildActivity(OrderNewDetailActivity.class,
                new Intent(main, OrderNewDetailActivity.class).putExtras(extras)).setup().get();
        TextView receivable = detail.findViewById(R.id.tv_receivable_amount);
        waitFor(() -> receivable.getText().length() > 0);
        detail.findViewById(R.id.tv_cancel_order).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        StringBuilder reason = new StringBuilder();
        // The reason is 130 digits, "0123456789" repeated 13 times.
        for (int i = 0; i < 130; i++) {
            reason.append(i % 10);
        }
        ((EditText) remark.findViewById(R.id.et_cancel_remark)).setText(reason);
        // The field keeps only 100 characters, so the counter reads 100/100.
        assertEquals("100/100", ((TextView) remark.findViewById(R.id.tv_cancel_remark_count)).getText().toString());
        remark.findViewById(R.id.tv_save).performClick();
        next(OrderNewDetailActivity.class);
        // The server stores exactly the first 100 characters, that is "0123456789" ten times.
        assertEquals(reason.substring(0, 100), TestApp.store().table("orders").get(0).get("cancel_remark").getAsString());
    }

    /** A sale settled on this device and kept locally, as the settle screen stores it (finish time, sort). */
    private static OrderEntity settleLocally(String buyer, String itemNo, int qty, int priceFen) {
        // the app's local tables outlive a test in this JVM: start from none
        OrderDaoImpl.instance().deleteAll();
        BalanceHistDaoImpl.instance().deleteAll();
        OpGoodsEntity line = new OpGoodsEntity();
        line.setSkuId(1);
        line.setItemNo(itemNo);
        line.setColor("红");
        line.setSize("M");
        line.setQty(qty);
        line.setPrice(priceFen);
        line.setFavPrice(priceFen);
        OrderEntity order = new OrderEntity();
        order.setShopId(AppHelper.getShopId());
        order.setWarehouseId(1);
        order.setBuyer(buyer);
        order.setSeller("店主");
        // The sell detail is stored as a JSON array holding this single line, serialised with the
        // app's Gson.
        order.setSellDetail(GsonNewFactory.getGson().toJson(Collections.singletonList(line)));
        order.setSellQty(qty);
        order.setSellAmount(qty * priceFen);
        order.setOrderTime(TimeUtils.getNowString());
        // The order is first stored, then finished through updateFinishOrder, which takes the
        // order's id.
        OrderDaoImpl.instance().addOrder(order);
        order.setFinishTime(TimeUtils.getNowString());
        order.setSort(7);
        // The amount is cast to double before multiplying, so 2 × 1500 is passed as 3000.0. The 7
        // passed here matches the sort set just above.
        OrderDaoImpl.instance().updateFinishOrder(order.getId(), (double) qty * priceFen, 0d, 3, 0,
                order.getFinishTime(), "", 7, null, null, null, null, null, null, null);
        return order;
    }

    @Test
    public void anOrderKeptOfflineWaitsInTheUploadTabUntilTheUploadSendsIt() {
        MainActivity main = TestApp.loginToMain();
        settleLocally("赵六", "U1", 2, 1500);
        OrderFragment tab = ordersTab(main);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderUploadFragment));
        OrderUploadFragment upload = (OrderUploadFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderUploadFragment).findFirst().get();
        RecyclerView list = upload.getView().findViewById(R.id.rv);
        OrderUploadAdapter waiting = (OrderUploadAdapter) list.getAdapter();
        // The single locally kept order must be waiting in the queue.
        waitFor(() -> waiting.getData().size() == 1);
        assertEquals("赵六", waiting.getData().get(0).getBuyer());

        // offline, the upload is refused and the order stays
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services the main screen started
        }
        // This global flag must be set back to false below, or later code in the same JVM would
        // run offline.
        Constants.isOfflineState = true;
        upload.getView().findViewById(R.id.tv_upload).performClick();
        waitFor(() -> "当前为离线模式，请重新登录上传".equals(ShadowToast.getTextOfLatestToast()));
        // While offline, no service may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Constants.isOfflineState = false;

        // online, a second later (the button drops a repeat within a second)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        upload.getView().findViewById(R.id.tv_upload).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records a started service, so the test builds UploadService from the
        // captured intent and runs its start command itself.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // After the upload the queue is empty, the server holds the order with its buyer and item
        // number, and no local order is left for the shop.
        waitFor(() -> waiting.getData().isEmpty());
        JsonObject sent = TestApp.store().table("orders").get(0);
        assertEquals("赵六", sent.get("buyer_user").getAsString());
        assertEquals("U1", sent.getAsJsonObject("sell").getAsJsonArray("detail").get(0).getAsJsonObject().get("item_no").getAsString());
        assertEquals(0, OrderDaoImpl.instance().countOrders(AppHelper.getShopId()));
    }

    @Test
    public void aSettledBillShowsInSettlementHistory() {
        TestApp.loginToMain();
        OrderEntity order = settleLocally("钱七", "H1", 3, 1000);
        BalanceHistEntity bill = new BalanceHistEntity();
        bill.setShop(TokenShared.getInstance().getDefaultShop());
        bill.setOrderEntity(order);
        // The paid amount "3000" equals 3 pieces at 1000 fen.
        bill.setRealPayAmount("3000");
        BalanceHistDaoImpl.instance().addBalanceHist(bill);

        // The history screen is opened directly, not through any menu.
        BalanceHistActivity history = Robolectric.buildActivity(BalanceHistActivity.class).setup().get();
        RecyclerView bills = history.findViewById(R.id.recycler_view);
        // Waits for the adapter to be attached and for it to hold the one stored bill.
        waitFor(() -> bills.getAdapter() != null && ((HistListAdapter) bills.getAdapter()).getData().size() == 1);
        waitFor(() -> bills.findViewHolderForAdapterPosition(0) != null);
        // The expected name ends in (7), the same number settleLocally passes as the sort.
        assertEquals("钱七(7)", ((TextView) bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}

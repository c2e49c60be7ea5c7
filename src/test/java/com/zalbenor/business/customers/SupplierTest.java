/*
 * Drives the supplier screens end to end under Robolectric, from login through add, search,
 * detail, payment, price plan and goods screens, by clicking views and sending touch events. Each
 * new screen is taken with TestApp.next, and every asynchronous result is awaited with waitFor
 * polling a condition rather than assumed after a click. Results are checked both on screen and in
 * TestApp.store() tables, and some input is posted directly over HTTP with the login token. The
 * settle call after each test keeps work one test started from landing in the next.
 */
package com.zalbenor.business.customers;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.database.impl.AreaDaoImpl;
import com.frame.core.model.DistrictBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.shared.TokenShared;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.editSupplierUI.SupplierDiscountActivity;
import com.zalbenor.business.ui.supplierUI.SupplierActivity;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;
import com.zalbenor.business.ui.supplierUI.SupplierCashActivity;
import com.zalbenor.business.ui.supplierUI.SupplierCashDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierCashPlatformActivity;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierGoodsActivity;
import com.zalbenor.business.ui.supplierUI.SupplierGoodsDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierSearchAvtivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppliers (list, add with its area, search, detail, payment, transactions, goods),
 * from the program's start (log in) and the supplier screen the work grid opens, through the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** Logs in from the program's start and opens the supplier list (work tile "供应商管理"). */
    private static SupplierActivity openSuppliers() {
        // Login comes first so the screen starts signed in and api() has a token to send; setup()
        // takes the activity through create, start and resume.
        TestApp.loginToMain();
        return Robolectric.buildActivity(SupplierActivity.class).setup().get();
    }

    /**
     * Reads names from the adapter's data, not from laid-out rows, so it sees rows not yet bound
     * to views; a data item that is not a SupplierBean throws ClassCastException.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((SupplierListBean.SupplierBean) row).getName());
        }
        return names;
    }

    /**
     * Throws ClassCastException when the id is not a TextView, and NullPointerException when the
     * screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the text view showing this text. */
    private static boolean tap(View view, String text) {
        // Depth-first search; contentEquals compares characters, so styled text still matches. If
        // a match has no click listener, performClick returns false and the search goes on to
        // later views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the latest toast is compared, so a later toast with other text makes the wait fail even
     * if the wanted one was shown earlier.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the add screen; debt in yuan, or null. */
    private static void fill(SupplierAddActivity add, String name, String mobile, String debt) {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_contact)).setText("联系人");
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        // Null leaves et_debt untouched, so on a reused add screen any earlier debt text stays.
        if (debt != null) {
            ((EditText) add.findViewById(R.id.et_debt)).setText(debt);
        }
    }

    /**
     * Waits only for the add screen to finish, not for the list to show the new row; callers that
     * read the list wait for that themselves, as openDetail does.
     */
    private static void addSupplier(SupplierActivity list, String name, String mobile, String debt) {
        list.findViewById(R.id.tv_add_supplier).performClick();
        SupplierAddActivity add = next(SupplierAddActivity.class);
        fill(add, name, mobile, debt);
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
    }

    /** Taps the supplier's row (a swipe row: a touch down and up) and opens its detail. */
    private static SupplierDetailActivity openDetail(SupplierActivity list, String name) {
        // getChildAt indexes laid-out rows, so the data index equals the child index only once
        // every row has a view; hence the second half of the wait.
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> names(rows).contains(name) && rows.getChildCount() >= names(rows).size());
        View row = rows.getChildAt(names(rows).indexOf(name));
        // Both events fall on the same point, (5, 5) in the row, 50 ms apart, so no movement is
        // seen between down and up.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        SupplierDetailActivity detail = next(SupplierDetailActivity.class);
        // Waiting for tv_alias to show the name makes sure the detail's fields are loaded before
        // callers read them.
        waitFor(() -> text(detail, R.id.tv_alias).equals(name));
        return detail;
    }

    /** A finger put on a wheel of the area dialog; false where the wheel shows no row to take it. */
    private static boolean press(View wheel) {
        // The down is at (5, 50) in the wheel; the result is whether the wheel consumed it.
        return wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0));
    }

    /** A request to the stand-in with the signed-in app's token, for test input the other jobs' screens make. */
    private static JsonElement api(String method, String path, String json) {
        // The base address comes from the shop.host system property; if it is unset the address
        // starts with null and the request cannot be built.
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("shop.host") + "/" + path))
                .header("x-token", TokenShared.getInstance().getToken())
                .header("Content-Type", "application/json")
                .method(method, HttpRequest.BodyPublishers.ofString(json)).build();
        try {
            HttpResponse<String> answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            // Any status other than 200 fails the test, with the response body as the message.
            assertEquals(answer.body(), 200, answer.statusCode());
            return JsonParser.parseString(answer.body());
        } catch (java.io.IOException | InterruptedException e) {
            // Checked exceptions become AssertionError so a failed call fails the test without
            // each test declaring them.
            throw new AssertionError(e);
        }
    }

    @Test
    public void twoSuppliersAddedAreListedAndOneIsFoundByName() {
        SupplierActivity list = openSuppliers();

        // the add screen's own check: no name, no request
        list.findViewById(R.id.tv_add_supplier).performClick();
        SupplierAddActivity add = next(SupplierAddActivity.class);
        // An empty name is stopped on the screen: the toast shows and the suppliers table stays
        // empty, which shows no request reached the server.
        fill(add, "", "13700000001", null);
        add.findViewById(R.id.btn_save).performClick();
        toast("请添加供应商名称");
        assertTrue(TestApp.store().table("suppliers").isEmpty());

        // the area comes from the local area table the start filled
        fill(add, "华南布行", "13700000001", null);
        add.findViewById(R.id.tv_area).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        // The confirm click is repeated until the dialog closes, because the wheels may still be
        // loading from the area table when the dialog first shows.
        waitFor(() -> {
            area.findViewById(R.id.tv01).performClick();
            return !area.isShowing();
        });
        // The area text joins the three wheel picks, province, city and district, with dashes.
        assertEquals("广东省-广州市-天河区", text(add, R.id.tv_area));
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        addSupplier(list, "江北纺织", "13700000002", null);

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> names(rows).containsAll(List.of("华南布行", "江北纺织")));
        // Row 0 is the first supplier saved, the one given an area; the second was saved with
        // none.
        assertEquals("440106", TestApp.store().table("suppliers").get(0).get("district_sn").getAsString());

        // The search entry is a view whose text equals the search hint string; tap matches
        // getText, not a hint.
        tap(list.getWindow().getDecorView(), list.getString(R.string.customers_supplier_search_hint));
        SupplierSearchAvtivity search = next(SupplierSearchAvtivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("江北");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // The search filters as text is set, with no submit click, and the result must be exactly
        // the one match.
        waitFor(() -> names(found).equals(List.of("江北纺织")));
    }

    @Test
    public void aPaymentOf50ToASupplierOwed80Leaves30AndATransactionLine() {
        SupplierActivity list = openSuppliers();
        addSupplier(list, "东方布业", "13700000003", "80");
        SupplierDetailActivity detail = openDetail(list, "东方布业");
        // 80 entered as debt is shown with two decimals and the currency marks.
        assertEquals("¥ 80.00元", text(detail, R.id.tv_total_amount));

        detail.findViewById(R.id.tv_repay).performClick();
        SupplierCashPlatformActivity pay = next(SupplierCashPlatformActivity.class);
        pay.findViewById(R.id.rl_edit_amount).performClick();
        // The amount is typed into a dialog and btn_02 confirms it, after which the payment screen
        // shows 50.00.
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et)).setText("50");
        amount.findViewById(R.id.btn_02).performClick();
        assertEquals("￥50.00", text(pay, R.id.tv_real_amount));
        pay.findViewById(R.id.btn_save).performClick();
        // Saving asks for confirmation in a second dialog; its btn_02 confirms, and the cash
        // detail screen opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_02).performClick();
        next(SupplierCashDetailActivity.class);

        // Reopening from the list reloads the balance: 80 owed less 50 paid leaves 30.00.
        SupplierDetailActivity again = openDetail(list, "东方布业");
        assertEquals("¥ 30.00元", text(again, R.id.tv_total_amount));
        again.findViewById(R.id.ll_transaction).performClick();
        SupplierCashActivity lines = next(SupplierCashActivity.class);
        // tv_today limits the lines to today's, so the payment just made is the only line, shown
        // as a payment with a negative amount.
        lines.findViewById(R.id.tv_today).performClick();
        RecyclerView rows = lines.findViewById(R.id.rv_transaction);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1 && rows.getChildCount() > 0);
        assertEquals("付款单", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("-50.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aSupplierPriceSavedShowsWhenThePlanIsReopened() {
        SupplierActivity list = openSuppliers();
        addSupplier(list, "南门布庄", "13700000005", null);
        // Goods S600 at price 3000 are created directly, so the plan has goods to find.
        api("POST", "shop/v2/merchant/shop/goods", "{\"item_no\":\"S600\",\"price\":3000,\"shop_id\":1,"
                + "\"goods_skus\":[{\"attr_value\":\"白:L\",\"price\":3000}]}");
        openDetail(list, "南门布庄").findViewById(R.id.tv_alias).performClick();
        SupplierAddActivity edit = next(SupplierAddActivity.class);
        edit.findViewById(R.id.ll_edit_dicount).performClick();
        SupplierDiscountActivity plan = next(SupplierDiscountActivity.class);
        // the plan lists planned goods: the user finds the goods by item no and raises its price from none to 1.00
        ((EditText) plan.findViewById(R.id.et_input_no)).setText("S600");
        plan.findViewById(R.id.tv_search_submit).performClick();
        RecyclerView goods = plan.findViewById(R.id.rv);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 1);
        // One tap of iv_add_1 takes the price from none to 1.00, stored as 100, so prices are kept
        // in hundredths.
        plan.findViewById(R.id.iv_add_1).performClick();
        plan.findViewById(R.id.tv_save).performClick();
        waitFor(() -> TestApp.store().table("supplier_discounts").size() == 1);
        assertEquals(100, TestApp.store().table("supplier_discounts").get(0).get("price").getAsLong());

        edit.findViewById(R.id.ll_edit_dicount).performClick();
        RecyclerView saved = next(SupplierDiscountActivity.class).findViewById(R.id.rv);
        // the screen loads the planned goods through its sync service
        TestApp.runServices();
        // A one-element array lets the lambda pass the row out, since locals it captures must be
        // effectively final.
        View[] row = new View[1];
        waitFor(() -> {
            // laid out at a phone's size: the plan's controls leave the list no room on the test's small screen
            saved.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            saved.layout(0, 0, 1080, 2400);
            row[0] = saved.getChildAt(0);
            // The saved price of 100 shows as "1" in tv_unt_cost.
            return row[0] != null && "1".equals(((TextView) row[0].findViewById(R.id.tv_unt_cost)).getText().toString());
        });
        // The goods' own price of 3000 shows as the sale price 30.00.
        assertEquals("销价：¥ 30.00", ((TextView) row[0].findViewById(R.id.tv_sale_price)).getText().toString());
    }

    @Test
    public void aPurchaseShowsItsGoodsUnderTheSuppliersGoods() {
        SupplierActivity list = openSuppliers();
        addSupplier(list, "西城服饰", "13700000004", null);
        // The table holds only the supplier just added, so row 0 is its id.
        int supplierId = TestApp.store().table("suppliers").get(0).get("id").getAsInt();
        // test input: goods and a settled purchase of 5 from this supplier, as the purchase screen sends them
        JsonElement goods = api("POST", "shop/v2/merchant/shop/goods", "{\"item_no\":\"S500\",\"price\":2000,\"shop_id\":1,"
                + "\"goods_skus\":[{\"attr_value\":\"红:M\",\"price\":2000}]}");
        int goodsId = goods.getAsJsonObject().get("id").getAsInt();
        // The sku id is read from the stored goods record, as the purchase must name one of the
        // goods' skus.
        long skuId = TestApp.store().find("goods", goodsId).getAsJsonArray("skus").get(0).getAsJsonObject().get("sku_id").getAsLong();
        // A purchase of 5 at 2000 each; the stock-in below settles it for 10000, which is 5 ×
        // 2000.
        int purchase = api("POST", "shop/v2/purchase/merge/create", "{\"shop_id\":1,\"warehouse_id\":1,\"supplier_id\":" + supplierId
                + ",\"send_type\":1,\"purchase\":[{\"goods_id\":" + goodsId + ",\"sku_id\":" + skuId
                + ",\"quantity\":5,\"price\":2000,\"item_no\":\"S500\"}]}").getAsJsonObject().get("id").getAsInt();
        api("PUT", "shop/v2/purchase/merge/stockin", "{\"purchase_merge_id\":" + purchase + ",\"shop_id\":1,"
                + "\"purchase\":{\"amount\":10000,\"amount_total\":10000,\"payment_type\":3}}");

        SupplierDetailActivity detail = openDetail(list, "西城服饰");
        detail.findViewById(R.id.ll_goods).performClick();
        SupplierGoodsActivity goodsScreen = next(SupplierGoodsActivity.class);
        RecyclerView rows = goodsScreen.findViewById(R.id.rv_goods);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1 && rows.getChildCount() > 0);
        assertEquals("货号：S500", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_no)).getText().toString());
        // The goods list shows the item number and the quantity taken, 5.
        assertEquals("已拿：5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_get)).getText().toString());
        // its pickups: 5 at 20.00 come to 100.00
        rows.getChildAt(0).performClick();
        RecyclerView pickups = next(SupplierGoodsDetailActivity.class).findViewById(R.id.rv_goods);
        waitFor(() -> pickups.getChildCount() > 0);
        // 5 × 2000 = 10000 hundredths, shown as 100.00.
        assertEquals("100.00", ((TextView) pickups.getChildAt(0).findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void aProvinceWithNoCitiesLeavesNoCityToPick() {
        SupplierActivity list = openSuppliers();
        // test input: the local area table the start filled gains a second province, one with no cities
        waitFor(() -> AreaDaoImpl.instance().count() > 0);
        DistrictBean noCities = new DistrictBean();
        noCities.setId(7);
        noCities.setName("台湾省");
        noCities.setCode(710000);
        noCities.setLevel(1);
        AreaDaoImpl.instance().addAreas(List.of(noCities));

        list.findViewById(R.id.tv_add_supplier).performClick();
        SupplierAddActivity add = next(SupplierAddActivity.class);
        add.findViewById(R.id.tv_area).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        View province = area.findViewById(R.id.av_pro);
        View city = area.findViewById(R.id.av_city);
        // the wheels are filled down to the districts, then the province wheel is turned one row on
        waitFor(() -> press(area.findViewById(R.id.av_dir)));
        press(province);
        // The finger drags 60 pixels up, from y 50 to -10, then lifts.
        province.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 5, -10, 0));
        province.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 5, -10, 0));
        // the city wheel keeps no city of the province before, so none can be picked and none confirmed
        waitFor(() -> !press(city));
        // With no city picked, confirming does nothing: the dialog stays open and the area text
        // stays empty.
        area.findViewById(R.id.tv01).performClick();
        assertTrue(area.isShowing());
        assertEquals("", text(add, R.id.tv_area));
    }
}

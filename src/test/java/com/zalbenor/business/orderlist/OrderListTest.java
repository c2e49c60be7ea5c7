package com.zalbenor.business.orderlist;

import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.model.order.OrderListEntity;
import com.frame.core.params.OrderParams;
import com.frame.core.shared.TokenShared;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.OrderFragment;
import com.zalbenor.business.ui.orderUI.OrderPageFragment;
import com.zalbenor.business.ui.orderUI.adapter.OrderPageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 9: the orders tab (list, search, detail, void, upload queue) and settlement history, from
 * the program's start through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** An order settled on the server (as the settle screen sends it), one line; returns its number. */
    static String settle(String buyer, String itemNo, int qty, int priceFen, String orderTime) {
        String body = "{\"shop_id\":1,\"warehouse_id\":1,\"buyer_user\":\"" + buyer + "\",\"order_time\":\"" + orderTime
                + "\",\"user_name\":\"店主\",\"sell\":{\"amount\":" + qty * priceFen + ",\"payment_type\":3,\"detail\":[{\"sku_id\":1,"
                + "\"item_no\":\"" + itemNo + "\",\"color\":\"红\",\"size\":\"M\",\"num\":" + qty + ",\"price\":" + priceFen
                + ",\"history_server_price\":" + priceFen + "}]}}";
        try {
            HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create(System.getProperty("shop.host") + "/order/v2/merchant/shops/merge/orders/create"))
                    .header("x-token", TokenShared.getInstance().getToken())
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(answer.body(), 200, answer.statusCode());
            return JsonParser.parseString(answer.body()).getAsJsonObject().get("order_sn").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the orders tab of the bottom bar. */
    static OrderFragment ordersTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_order);
        waitFor(() -> true);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                return (OrderFragment) fragment;
            }
        }
        throw new AssertionError("no orders tab");
    }

    /** The order page of the tab listing this status (3 done, 4 voided). */
    static OrderPageFragment page(Fragment host, String status) {
        waitFor(() -> find(host, status) != null);
        return find(host, status);
    }

    private static OrderPageFragment find(Fragment host, String status) {
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof OrderPageFragment && fragment.getView() != null && status.equals(
                    ((OrderParams.Search) fragment.getArguments().getSerializable("param")).getOrder_status())) {
                return (OrderPageFragment) fragment;
            }
        }
        return null;
    }

    static List<String> orderSns(OrderPageFragment page) {
        List<String> sns = new ArrayList<>();
        for (OrderListEntity.DataBean order : adapter(page).getData()) {
            sns.add(order.getOrder_sn());
        }
        return sns;
    }

    static OrderPageAdapter adapter(OrderPageFragment page) {
        return (OrderPageAdapter) ((RecyclerView) page.getView().findViewById(R.id.rv_order)).getAdapter();
    }

    @Test
    public void theDoneTabListsTheOrdersNewestFirstAndPages() {
        MainActivity main;
        try { main = TestApp.loginToMain(); } catch (AssertionError e) {
            System.out.println("DBG login toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " started=" + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
            throw e; }
        List<String> sns = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            // settled a minute apart, oldest first
            sns.add(0, settle("客户" + i, "A" + i, 2, 1500, String.format("2024-03-01 10:%02d:00", i)));
        }
        OrderPageFragment done = page(ordersTab(main), "3");
        try { waitFor(() -> orderSns(done).size() == 20); } catch (AssertionError e) {
            System.out.println("DBG size=" + orderSns(done).size() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " toaster=" + com.hjq.toast.Toaster.class);
            throw e; }
        assertEquals(sns.subList(0, 20), orderSns(done));

        RecyclerView list = done.getView().findViewById(R.id.rv_order);
        list.scrollToPosition(adapter(done).getItemCount() - 1);
        waitFor(() -> orderSns(done).size() == 21);
        assertEquals(sns, orderSns(done));
        assertEquals("客户20", adapter(done).getData().get(0).getBuyer_user());
    }
}

package com.zalbenor.business.stock;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.model.WorkflowBean;
import com.frame.core.shared.TokenShared;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.WorkAdapter;
import com.zalbenor.business.ui.stockUI.StockTotalActivity;
import com.zalbenor.business.widget.SwipeLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.function.Consumer;

import standin.server.Store;

/**
 * Steps of the stock, purchase, allot and damage tests: the owner of a merchant
 * whose package grants the stock and purchase tiles logs in; goods and suppliers are made through
 * the stand-in server as another device of the shop would; screens are worked by their texts.
 */
final class StockSteps {

    private static final int PACKAGE = 97;

    private StockSteps() {
    }

    /** Test code only: the merchant pays for a package with the stock, purchase and supplier keys; the owner logs in. */
    static MainActivity login() {
        return login(store -> { });
    }

    /** As login(), with the shop's data the test adds to the seed before the owner logs in. */
    static MainActivity login(Consumer<Store> seed) {
        Store store = TestApp.server().store();
        seed.accept(store);
        JsonObject pack = new JsonObject();
        pack.addProperty("id", PACKAGE);
        pack.addProperty("name", "库存版");
        pack.addProperty("type", 1);
        JsonArray keys = new JsonArray();
        for (String key : new String[]{"stock.view", "purchase.create", "supplier.view", "order.send.view", "merchant.goods.stock"}) {
            keys.add(key);
        }
        pack.add("permissions", keys);
        store.table("servicepackages").add(pack);
        store.setServicePackage(PACKAGE, 365);
        TestApp.freshProcess();
        TestApp.returningUser();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        TestApp.typeLogin(login, TestApp.ACCOUNT, TestApp.PASSWORD);
        return next(MainActivity.class);
    }

    /** A request to the stand-in server with the signed-in app's token (JSON body, or a form when it has '='). */
    static JsonElement api(String method, String path, String body) {
        boolean form = body != null && !body.startsWith("{") && !body.startsWith("[");
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty("shop.host") + "/" + path))
                .header("x-token", TokenShared.getInstance().getToken())
                .header("Content-Type", form ? "application/x-www-form-urlencoded" : "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        try {
            HttpResponse<String> answer = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
            if (answer.statusCode() != 200) {
                throw new AssertionError(path + ": " + answer.body());
            }
            return JsonParser.parseString(answer.body());
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes a goods of the shop with one colour and the sizes (price in fen); answers its shops_goods_id. */
    static int goods(String itemNo, int price, String color, String... sizes) {
        JsonArray skus = new JsonArray();
        for (String size : sizes) {
            JsonObject sku = new JsonObject();
            sku.addProperty("attr_value", color + ":" + size);
            sku.addProperty("price", price);
            skus.add(sku);
        }
        JsonObject body = new JsonObject();
        body.addProperty("item_no", itemNo);
        body.addProperty("price", price);
        body.addProperty("shop_id", 1);
        body.add("goods_skus", skus);
        return api("POST", "shop/v2/merchant/shop/goods", body.toString()).getAsJsonObject().get("id").getAsInt();
    }

    /** The sku_id of a size of a goods. */
    static long sku(int goodsId, String size) {
        for (JsonElement sku : TestApp.store().find("goods", goodsId).getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("properties_name").getAsString().endsWith(":" + size)) {
                return sku.getAsJsonObject().get("sku_id").getAsLong();
            }
        }
        throw new AssertionError("no size " + size);
    }

    /** The stock the server keeps for a SKU in a warehouse. */
    static double stock(int warehouseId, long skuId) {
        for (JsonObject row : TestApp.store().where("sku_stocks", "warehouse_id", warehouseId)) {
            if (row.get("sku_id").getAsLong() == skuId) {
                return row.get("gross_stock").getAsDouble();
            }
        }
        return 0;
    }

    /** Sets the stock of SKUs of a goods in warehouse 1 as the stock editor sends it: sku, stock, sku, stock ... */
    static void setStock(int goodsId, long... skuAndStock) {
        setStock(1, goodsId, skuAndStock);
    }

    static void setStock(int warehouseId, int goodsId, long... skuAndStock) {
        JsonArray skus = new JsonArray();
        for (int i = 0; i < skuAndStock.length; i += 2) {
            JsonObject sku = new JsonObject();
            sku.addProperty("sku_id", String.valueOf(skuAndStock[i]));
            sku.addProperty("gross_stock", String.valueOf(skuAndStock[i + 1]));
            skus.add(sku);
        }
        JsonObject body = new JsonObject();
        body.add("skuStock", skus);
        api("PUT", "shop/v2/shops/1/goods/" + goodsId + "/stock?warehouse_id=" + warehouseId, body.toString());
    }

    /** The first visible text view holding the text (exactly, or as a part). */
    static TextView text(View view, String text, boolean part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (part ? shown.contains(text) : shown.equals(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text, part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows a text holding the part, and answers it. */
    static TextView shows(Activity screen, String part) {
        waitFor(() -> text(screen.getWindow().getDecorView(), part, true) != null);
        return text(screen.getWindow().getDecorView(), part, true);
    }

    /**
     * Taps what shows the text: the nearest of the view and its parents that takes taps (a swipe
     * row takes the tap as a touch).
     */
    static void tap(View root, String label) {
        waitFor(() -> text(root, label, false) != null);
        View view = text(root, label, false);
        while (!view.hasOnClickListeners() && !view.isClickable() && !(view instanceof SwipeLayout) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view instanceof SwipeLayout) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        } else {
            view.performClick();
        }
        waitFor(() -> true);
    }

    static void tap(Activity screen, String label) {
        tap(screen.getWindow().getDecorView(), label);
    }

    /** The rows of the screen's list (recyclerView), e.g. the SKU lines of a document. */
    static int lines(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** A list laid out on a phone-sized screen, so that it makes its rows. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** Waits for a toast with the text. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A work tile of the main screen's grid, and the screen it opens. */
    private static <T extends Activity> T openTile(MainActivity main, int tile, Class<T> screen) {
        if (main.findViewById(R.id.srl_refresh).getVisibility() != View.VISIBLE) {
            main.findViewById(R.id.tv_switch_work).performClick();
        }
        RecyclerView grid = main.findViewById(R.id.rv_work);
        waitFor(() -> grid.getAdapter() != null && position(grid, tile) >= 0);
        int at = position(grid, tile);
        grid.scrollToPosition(at);
        waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before
        }
        grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.item_view).performClick();
        return next(screen);
    }

    /** Work tile 15 (数据更新): the whole update into the app's own tables. */
    static void dataUpdate(MainActivity main) {
        DataDownloadActivity update = openTile(main, 15, DataDownloadActivity.class);
        update.findViewById(R.id.btn_all_update).performClick();
        TestApp.runServices();
        waitFor(() -> update.findViewById(R.id.ll_update_end).getVisibility() == View.VISIBLE);
        update.finish();
    }

    /** Work tile 11 (库存管理) of the main screen's grid. */
    static StockTotalActivity openStock(MainActivity main) {
        StockTotalActivity stock = openTile(main, 11, StockTotalActivity.class);
        shows(stock, "总库存数");
        // a user taps the tiles once the warehouse tabs are in: the tiles hand on the selected warehouse
        TabLayout tabs = stock.findViewById(R.id.tab);
        waitFor(() -> tabs.getSelectedTabPosition() >= 0);
        return stock;
    }

    private static int position(RecyclerView grid, int tile) {
        List<WorkflowBean> tiles = ((WorkAdapter) grid.getAdapter()).getData();
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).id == tile) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Stand-in backend: the data download of com.frame.core.request.api.DataApi (data_update/*) that
 * the data update screen and DownloadService page through into the app's local tables: goods with
 * their SKUs, customers, customer discounts, labels (bar codes), suppliers and the
 * goods bought from them. Each answer is a page (PageBean: current_page, last_page, per_page,
 * total, data) of the rows of the other routes' tables ("goods", "customers",
 * "customer_discounts", "codes", "suppliers", "supplier_discounts"); with update_time (the app's
 * last download, W3C time) only the rows made or changed since then come back.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DataUpdateRoutes {

    /** The goods status the app keeps (on sale); others are "down". */
    private static final int ON_SALE = 2;

    private final Store store;

    DataUpdateRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "data_update/v2/shops/{shopid}/goods/byupdatetime", Router.Access.PAID, this::goods);
        router.add("GET", "data_update/v2/merchant/shops/{shopId}/customers/byupdatetime", Router.Access.PAID, this::customers);
        router.add("GET", "data_update/v2/merchant/shops/{shopId}/customers/discount", Router.Access.PAID, this::discounts);
        router.add("GET", "data_update/v2/shops/goods/code/byupdatetime", Router.Access.PAID, this::labels);
        router.add("GET", "data_update/v2/merchant/shops/{shopId}/supplier", Router.Access.PAID, this::suppliers);
        router.add("GET", "data_update/v2/shops/{shopid}/supplier/goods/byupdatetime", Router.Access.PAID, this::supplierGoods);
    }

    /** The update_time of the request in ms (to the second, as the rows keep it), or 0 without one. */
    private static long since(Call call) throws ApiError {
        String time = call.param("update_time");
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(time).getTime() / 1000 * 1000;
        } catch (ParseException e) {
            throw ApiError.invalid("update_time格式错误");
        }
    }

    /** Whether a row was made, changed or traded with (a customer's debt) at or after since. */
    private static boolean changed(JsonObject row, long since) {
        long at = 0;
        for (String field : new String[]{"created_at", "updated_at", "lasttrade_at"}) {
            at = Math.max(at, Store.parse(Store.str(row, field)));
        }
        return since == 0 || at >= since;
    }

    /**
     * GoodsListBean: the goods of the shop with the asked status (2, on sale), one GoodsBean a goods
     * as the app's whb_goods keeps it (QuickGoodsRoutes.shopView); page 1 also names in down_shop_goods_ids the goods taken off sale since then.
     */
    private Object goods(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        long since = since(call);
        int status = call.intParam("status", ON_SALE);
        Set<Integer> only = CustomerRoutes.ids(call.param("goods_id"));
        List<JsonObject> rows = new ArrayList<>();
        StringBuilder down = new StringBuilder();
        for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
            if (!changed(goods, since) || (!only.isEmpty() && !only.contains(goods.get("id").getAsInt()))) {
                continue;
            }
            if (goods.get("status").getAsInt() != status) {
                down.append(down.length() > 0 ? "," : "").append(goods.get("id").getAsInt());
                continue;
            }
            rows.add(QuickGoodsRoutes.shopView(store, goods));
        }
        int page = call.intParam("page", 1);
        JsonObject answer = CustomerRoutes.page(rows, page, call.intParam("perpage", 20));
        if (page <= 1 && since > 0 && down.length() > 0) {
            answer.addProperty("down_shop_goods_ids", down.toString());
        }
        return answer;
    }

    /** CustomerListBean: the customers of the shop. */
    private Object customers(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        long since = since(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : store.where("customers", "shopid", shopId)) {
            if (changed(customer, since)) {
                JsonObject row = customer.deepCopy();
                // unset columns come as "" / 0, as the app's table takes no null
                for (String field : new String[]{"alias", "phone", "remark", "prefix_title_shop", "prefix_title_item_no"}) {
                    row.addProperty(field, Store.str(customer, field));
                }
                row.addProperty("default_price_down", customer.has("default_price_down") ? customer.get("default_price_down").getAsInt() : 0);
                row.addProperty("receivable", String.valueOf(CustomerRoutes.fen(customer, "receivable")));
                rows.add(row);
            }
        }
        return CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /**
     * DiscountListBean: one DataBean a customer of the shop (uids: only those) with its discount
     * prices (DiscountBean: skuid, shop_goods_id, price in fen); perpage counts customers.
     */
    private Object discounts(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        long since = since(call);
        Set<Integer> uids = CustomerRoutes.ids(call.param("uids"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : store.where("customers", "shopid", shopId)) {
            int uid = customer.get("uid").getAsInt();
            if (!uids.isEmpty() && !uids.contains(uid)) {
                continue;
            }
            JsonArray prices = new JsonArray();
            for (JsonObject discount : store.where("customer_discounts", "customer_id", customer.get("id").getAsInt())) {
                JsonObject goods = PrintingRoutes.goodsOfSku(store, discount.get("sku_id").getAsLong());
                if (goods == null || !changed(discount, since)) {
                    continue;
                }
                JsonObject price = new JsonObject();
                price.addProperty("customerid", uid);
                price.addProperty("skuid", discount.get("sku_id").getAsLong());
                price.addProperty("shop_goods_id", goods.get("id").getAsInt());
                price.addProperty("price", CustomerRoutes.fen(discount, "price"));
                price.addProperty("update_time", Store.str(discount, "updated_at"));
                prices.add(price);
            }
            if (prices.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("id", uid);
                row.addProperty("discount_name", Store.str(customer, "alias"));
                row.add("discount", prices);
                rows.add(row);
            }
        }
        return CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** GoodsLabelBean: the bar codes of the shop (shop_id), one CodeBean a warehouse. */
    private Object labels(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        long since = since(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject code : store.where("codes", "shop_id", shopId)) {
            if (changed(code, since) && Store.str(code, "deleted_at").isEmpty() && PrintingRoutes.goodsOfSku(store, code.get("sku_id").getAsLong()) != null) {
                PrintingRoutes.codeViews(store, code).forEach(view -> rows.add(view.getAsJsonObject()));
            }
        }
        return CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** SupplierListBean: the suppliers of the shop, money as text, unset text as "". */
    private Object suppliers(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject supplier : store.where("suppliers", "shop_id", shopId)) {
            JsonObject row = supplier.deepCopy();
            for (String field : new String[]{"name", "contact", "mobile", "address", "remark"}) {
                row.addProperty(field, Store.str(supplier, field));
            }
            row.addProperty("arrears", String.valueOf(CustomerRoutes.fen(supplier, "arrears")));
            rows.add(row);
        }
        return CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /**
     * SupplierGoodsListBean: one row a supplier and goods of the shop with the supplier's SKU
     * prices (sku_price: JSON of sku id to yuan), from the supplier discount plans.
     */
    private Object supplierGoods(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        long since = since(call);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, JsonObject> prices = new LinkedHashMap<>();
        for (JsonObject supplier : store.where("suppliers", "shop_id", shopId)) {
            for (JsonObject discount : store.where("supplier_discounts", "supplier_id", supplier.get("id").getAsInt())) {
                JsonObject goods = PrintingRoutes.goodsOfSku(store, discount.get("sku_id").getAsLong());
                if (goods == null || !changed(discount, since)) {
                    continue;
                }
                String key = supplier.get("id").getAsInt() + ":" + goods.get("id").getAsInt();
                if (!rows.containsKey(key)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", rows.size() + 1);
                    row.addProperty("supplier_id", supplier.get("id").getAsInt());
                    row.addProperty("merchant_id", call.merchant.get("id").getAsInt());
                    row.addProperty("shop_id", shopId);
                    row.addProperty("shop_goods_id", goods.get("id").getAsInt());
                    row.addProperty("item_no", Store.str(goods, "item_no"));
                    row.addProperty("s_item_no", Store.str(goods, "item_no"));
                    row.addProperty("pic_url", Store.str(goods, "pic_url"));
                    row.addProperty("supplier_name", Store.str(supplier, "name"));
                    rows.put(key, row);
                    prices.put(key, new JsonObject());
                }
                prices.get(key).addProperty(discount.get("sku_id").getAsString(), CustomerRoutes.fen(discount, "price") / 100.0);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> row : rows.entrySet()) {
            row.getValue().addProperty("sku_price", prices.get(row.getKey()).toString());
            list.add(row.getValue());
        }
        return CustomerRoutes.page(list, call.intParam("page", 1), call.intParam("perpage", 20));
    }
}

/*
 * Stand-in backend: the endpoints of com.frame.core.request.api.OrderApi that the orders tab calls
 * (list, counts, order numbers for previous / next, detail, void, payment-type change, share time)
 * and the pending third-party bills ("third_orders": OrderListEntity.DataBean rows, none are made
 * by the app itself). Orders are the rows of "orders" that SaleOrderRoutes keeps (UniteOrderParam
 * with sell / refund and their lines, plus id, order_sn, status 3 done, created_at); voiding sets
 * status 4 with cancel_remark, cancel_time and cancel_name. Money is in fen, as the app sends it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OrderListRoutes {

    /** Order status (UniteOrderParam.OrderBean): 3 done, 4 voided. The merge order shows 2 / -1. */
    static final int DONE = 3, VOIDED = 4;

    private final Store store;

    OrderListRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "order/v2/merchant/shops/{shopId}/merge/orders", Router.Access.PAID, this::list);
        router.add("GET", "order/v2/merchant/shops/{shopId}/merge/orders/count/new", Router.Access.PAID, this::count);
        router.add("GET", "order/v2/merchant/shops/{shopId}/merge/orderSnList", Router.Access.PAID, this::snList);
        router.add("GET", "order/v2/merchant/shops/{shopId}/merge/orders/{order_sn}", Router.Access.PAID, this::detail);
        router.add("PUT", "order/v2/merchant/shops/{shopId}/merge/orders/{order_sn}/cancel", Router.Access.PAID, this::cancel);
        router.add("PUT", "order/v2/merchant/shops/mergeorder/update/paymenttype", Router.Access.PAID, this::paymentType);
        router.add("PUT", "order/v2/merchant/shops/mergeorder/change/sharetime", Router.Access.PAID, this::shareTime);
        router.add("GET", "order/v2/third/order/list", Router.Access.PAID, this::thirdList);
    }

    // ---------------------------------------------------------------- orders of a shop

    /** OrderListEntity: the shop's orders that match the search, newest first, one page. */
    private Object list(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : search(call, call.intParam("shopId", 0))) {
            rows.add(listRow(order));
        }
        return page(rows, call);
    }

    /** The order numbers of the same search, for the detail's previous / next. */
    private Object snList(Call call) {
        List<JsonObject> orders = search(call, call.intParam("shopId", 0));
        JsonObject page = page(new ArrayList<>(orders), call);
        JsonArray sns = new JsonArray();
        for (JsonElement order : page.getAsJsonArray("data")) {
            sns.add(Store.str(order.getAsJsonObject(), "order_sn"));
        }
        page.add("data", sns);
        return page;
    }

    /** The tab counts: pending and voided third-party bills, unread ones, done and voided orders. */
    private Object count(Call call) {
        int shopId = call.intParam("shopId", 0);
        int done = 0, voided = 0, pending = 0, pendingVoided = 0, unread = 0;
        for (JsonObject order : store.where("orders", "shop_id", shopId)) {
            if (order.get("status").getAsInt() == VOIDED) {
                voided++;
            } else {
                done++;
            }
        }
        for (JsonObject bill : store.where("third_orders", "shop_id", shopId)) {
            int status = bill.get("status").getAsInt();
            pending += status == 10 ? 1 : 0;
            pendingVoided += status == -1 ? 1 : 0;
            unread += status == 10 && num(bill, "is_read") == 0 ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("wite_peding_count", String.valueOf(pending));
        answer.addProperty("finish_count", String.valueOf(done));
        answer.addProperty("cancel_count", String.valueOf(voided));
        answer.addProperty("wite_cacel_count", String.valueOf(pendingVoided));
        answer.addProperty("un_read_count", String.valueOf(unread));
        answer.addProperty("online_unpay_count", "0");
        return answer;
    }

    /**
     * The orders of a shop (of the caller's merchant) that pass every filter the app sends
     * (OrderParams.Search.getParams), newest first.
     */
    List<JsonObject> search(Call call, int shopId) {
        Set<String> statuses = split(call.param("order_status"));
        Set<String> payTypes = split(call.param("payment_type"));
        String buyer = call.param("buyer_user");
        String sn = call.param("order_sn");
        String itemNo = call.param("item_no");
        String remark = call.param("remark");
        String start = time(call.param("start_order_time"), ":00");
        String end = time(call.param("end_order_time"), ":59");
        int buyerId = call.intParam("buyer_id", 0);
        int ocId = call.intParam("oc_id", 0);
        int min = call.intParam("min_amount", Integer.MIN_VALUE);
        int max = call.intParam("max_amount", Integer.MAX_VALUE);
        Set<String> users = split(call.param("user_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("orders", "shop_id", shopId)) {
            String time = orderTime(order);
            long net = Math.round(amount(order, "sell") - amount(order, "refund"));
            if (order.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()
                    || (!statuses.isEmpty() && !statuses.contains(String.valueOf(order.get("status").getAsInt())))
                    || (!payTypes.isEmpty() && !payTypes.contains(String.valueOf(paymentType(order, "sell")))
                        && !payTypes.contains(String.valueOf(paymentType(order, "refund"))))
                    || (buyer != null && !Store.str(order, "buyer_user").contains(buyer))
                    || (buyerId > 0 && num(order, "buyer_id") != buyerId)
                    || (sn != null && !Store.str(order, "order_sn").contains(sn))
                    || (ocId > 0 && order.get("id").getAsInt() != ocId)
                    || (itemNo != null && itemNos(order).stream().noneMatch(i -> i.contains(itemNo)))
                    || (remark != null && !(remark(order, "sell") + remark(order, "refund")).contains(remark))
                    || (call.intParam("remarkExist", 0) == 1 && (remark(order, "sell") + remark(order, "refund")).isEmpty())
                    || (start != null && time.compareTo(start) < 0) || (end != null && time.compareTo(end) > 0)
                    || net < min || net > max
                    || (!users.isEmpty() && !users.contains(String.valueOf((int) num(order, "user_id"))))) {
                continue;
            }
            found.add(order);
        }
        found.sort(Comparator.comparing(OrderListRoutes::orderTime)
                .thenComparing(o -> o.get("id").getAsInt()).reversed());
        return found;
    }

    // ---------------------------------------------------------------- one order

    private JsonObject order(Call call) throws ApiError {
        for (JsonObject order : store.where("orders", "shop_id", call.intParam("shopId", 0))) {
            if (Store.str(order, "order_sn").equals(call.param("order_sn"))
                    && order.get("merchant_id").getAsInt() == call.merchant.get("id").getAsInt()) {
                return order;
            }
        }
        throw ApiError.notFound("订单不存在");
    }

    /** OrderDetailEntity: the merge order with its sale and return parts and their lines. */
    private Object detail(Call call) throws ApiError {
        JsonObject order = order(call);
        JsonObject detail = listRow(order);
        double sell = amount(order, "sell");
        double refund = amount(order, "refund");
        detail.addProperty("amount_total", fen(total(order, "sell", "history_server_price") - total(order, "refund", "history_server_price")));
        detail.addProperty("actual_amount", fen(sell - refund));
        detail.addProperty("warehouse_name", warehouseName(order));
        detail.addProperty("sell_goods", itemNos(order, "sell").size());
        detail.addProperty("refund_goods", itemNos(order, "refund").size());
        detail.addProperty("num", (int) (qty(order, "sell") + qty(order, "refund")));
        detail.addProperty("change_history_count", 0);
        detail.addProperty("cancel_time", Store.str(order, "cancel_time"));
        detail.addProperty("cancel_name", Store.str(order, "cancel_name"));
        detail.addProperty("send_finish", 0);
        if (!lines(order, "sell").isEmpty()) {
            detail.add("sale_order", part(order, "sell"));
        }
        if (!lines(order, "refund").isEmpty()) {
            detail.add("return_order", part(order, "refund"));
        }
        return detail;
    }

    /** OrderDetailBean of one side: {order: OrderListBean.OrderBean, detail: [OrderGoodsBean], order_extm}. */
    private JsonObject part(JsonObject order, String side) {
        JsonObject from = order.getAsJsonObject(side);
        JsonObject head = new JsonObject();
        head.addProperty("id", order.get("id").getAsInt());
        head.addProperty("order_type", "sell".equals(side) ? 1 : 2);
        head.addProperty("order_sn", Store.str(order, "order_sn"));
        head.addProperty("merchant_id", order.get("merchant_id").getAsInt());
        head.addProperty("shop_id", (int) num(order, "shop_id"));
        head.addProperty("shop_name", shopName(order));
        head.addProperty("user_id", (int) num(order, "user_id"));
        head.addProperty("user_name", Store.str(order, "user_name"));
        head.addProperty("buyer_id", (int) num(order, "buyer_id"));
        head.addProperty("buyer_user", Store.str(order, "buyer_user"));
        head.addProperty("status", order.get("status").getAsInt());
        head.addProperty("amount_total", fen(total(order, side, "history_server_price")));
        head.addProperty("amount", fen(amount(order, side)));
        head.addProperty("payment_type", paymentType(order, side));
        head.addProperty("merge_order_id", order.get("id").getAsInt());
        head.addProperty("machine_order_sn", Store.str(from, "machine_order_sn"));
        head.addProperty("remark", remark(order, side));
        head.addProperty("created_at", Store.str(order, "created_at"));
        head.addProperty("updated_at", Store.str(order, "updated_at"));
        head.addProperty("order_time", orderTime(order));
        head.addProperty("oc_id", order.get("id").getAsInt());
        head.addProperty("warehouse_id", (int) num(order, "warehouse_id"));
        head.addProperty("warehouse_name", warehouseName(order));
        head.addProperty("num", qty(order, side));
        head.add("stock_order", new JsonArray());
        JsonArray detail = new JsonArray();
        int lineId = 0;
        Map<Long, Double> unsent = "sell".equals(side) ? unsent(order) : new HashMap<>();
        for (JsonObject line : lines(order, side)) {
            double left = Math.min(Math.abs(num(line, "num")), unsent.getOrDefault((long) num(line, "sku_id"), 0.0));
            unsent.computeIfPresent((long) num(line, "sku_id"), (sku, qty) -> qty - left);
            JsonObject goods = new JsonObject();
            goods.addProperty("id", ++lineId);
            goods.addProperty("sku_id", (long) num(line, "sku_id"));
            goods.addProperty("num", num(line, "num"));
            goods.addProperty("un_send_num", left);
            goods.addProperty("price", num(line, "price"));
            goods.addProperty("original_price", num(line, "history_server_price"));
            goods.addProperty("history_server_price", num(line, "history_server_price"));
            goods.addProperty("item_no", Store.str(line, "item_no"));
            goods.addProperty("short_title", Store.str(line, "short_title"));
            goods.addProperty("color", Store.str(line, "color"));
            goods.addProperty("size", Store.str(line, "size"));
            goods.addProperty("properties_name", String.format("%d:%d:%s:%s", (int) num(line, "color_id"),
                    (int) num(line, "size_id"), Store.str(line, "color"), Store.str(line, "size")));
            goods.addProperty("shops_goods_id", (int) num(line, "shops_goods_id"));
            goods.addProperty("display_type", (int) num(line, "display_type"));
            goods.addProperty("unit_id", (int) num(line, "unit_id"));
            goods.addProperty("unit_name", Store.str(line, "unit_name"));
            detail.add(goods);
        }
        JsonObject part = new JsonObject();
        part.add("order", head);
        part.add("detail", detail);
        if (from.has("extm") && from.get("extm").isJsonObject()) {
            part.add("order_extm", from.get("extm"));
        }
        return part;
    }

    /**
     * What each SKU of the order still waits to be shipped: only an order of send_type 2 (订货)
     * that is not voided waits; the goods of any other order were handed over at the sale.
     */
    private Map<Long, Double> unsent(JsonObject order) {
        Map<Long, Double> unsent = new HashMap<>();
        if ((int) num(order, "send_type") == 2 && order.get("status").getAsInt() != VOIDED) {
            ShippingRoutes.waitingLines(store, order).forEach((sku, qty) -> unsent.put(sku, Math.max(0, qty[0] - qty[1])));
        }
        return unsent;
    }

    /** Voids an order with the remark the user gave; a voided order stays voided. */
    private Object cancel(Call call) throws ApiError {
        JsonObject order = order(call);
        if (order.get("status").getAsInt() == VOIDED) {
            throw ApiError.invalid("订单已作废");
        }
        String now = Store.format(System.currentTimeMillis());
        order.addProperty("status", VOIDED);
        order.addProperty("cancel_remark", call.param("cancel_remark") == null ? "" : call.param("cancel_remark"));
        order.addProperty("cancel_time", now);
        order.addProperty("cancel_id", call.user.get("id").getAsInt());
        order.addProperty("cancel_name", Store.str(call.user, "realname"));
        order.addProperty("updated_at", now);
        SaleOrderRoutes.bookCredit(store, call, order, false);
        return null;
    }

    /** Body {payment_type, shop_id, id: "12,15"}: the sale payment of each order is changed. */
    private Object paymentType(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        int type = body.has("payment_type") ? body.get("payment_type").getAsInt() : 0;
        if (type < 1 || type > 6) {
            throw ApiError.invalid("支付方式错误");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (String id : split(Store.str(body, "id"))) {
            JsonObject order = store.find("orders", Integer.parseInt(id.trim()));
            if (order == null || order.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
                throw ApiError.notFound("订单不存在");
            }
            if (order.get("status").getAsInt() == VOIDED) {
                throw ApiError.invalid("订单已作废，不能修改");
            }
            orders.add(order);
        }
        for (JsonObject order : orders) {
            SaleOrderRoutes.bookCredit(store, call, order, false);
            for (String side : new String[]{"sell", "refund"}) {
                if (order.has(side) && order.get(side).isJsonObject()) {
                    order.getAsJsonObject(side).addProperty("payment_type", type);
                }
            }
            SaleOrderRoutes.bookCredit(store, call, order, true);
            order.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        }
        return null;
    }

    /** Body {shop_id, merge_order_id: "3,4"}: marks the orders shared now. */
    private Object shareTime(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        String now = Store.format(System.currentTimeMillis());
        for (String id : split(Store.str(body, "merge_order_id"))) {
            JsonObject order = store.find("orders", Integer.parseInt(id.trim()));
            if (order == null || order.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
                throw ApiError.notFound("订单不存在");
            }
            order.addProperty("last_time_to_share", now);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("last_time_to_share", now);
        return answer;
    }

    // ---------------------------------------------------------------- pending third-party bills

    private Object thirdList(Call call) {
        Set<String> statuses = split(call.param("order_status"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : store.where("third_orders", "shop_id", call.intParam("shop_id", 0))) {
            if (statuses.isEmpty() || statuses.contains(String.valueOf(bill.get("status").getAsInt()))) {
                rows.add(bill);
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> Store.str(b, "created_at")).reversed());
        return page(rows, call);
    }

    // ---------------------------------------------------------------- rows

    /** OrderListEntity.DataBean of an order (also the head of its detail). */
    private JsonObject listRow(JsonObject order) {
        JsonObject row = new JsonObject();
        int status = order.get("status").getAsInt();
        row.addProperty("id", order.get("id").getAsInt());
        row.addProperty("order_type", 2);
        row.addProperty("is_merge", 1);
        row.addProperty("order_sn", Store.str(order, "order_sn"));
        row.addProperty("merchant_id", order.get("merchant_id").getAsInt());
        row.addProperty("shop_id", (int) num(order, "shop_id"));
        row.addProperty("shop_name", shopName(order));
        row.addProperty("order_mode", (int) num(order, "order_mode"));
        row.addProperty("warehouse_id", (int) num(order, "warehouse_id"));
        row.addProperty("user_id", (int) num(order, "user_id"));
        row.addProperty("user_name", Store.str(order, "user_name"));
        row.addProperty("buyer_id", (int) num(order, "buyer_id"));
        row.addProperty("buyer_user", Store.str(order, "buyer_user"));
        row.addProperty("status", status == VOIDED ? -1 : 2);
        row.addProperty("send_type", (int) num(order, "send_type"));
        row.addProperty("sale_status", lines(order, "sell").isEmpty() ? 0 : status);
        row.addProperty("return_status", lines(order, "refund").isEmpty() ? 0 : status);
        row.addProperty("is_read", 1);
        row.addProperty("amount", fen(amount(order, "sell") - amount(order, "refund")));
        row.addProperty("sale_amount", fen(amount(order, "sell")));
        row.addProperty("return_amount", fen(amount(order, "refund")));
        row.addProperty("order_from", (int) num(order, "order_from"));
        row.addProperty("sale_payment_type", paymentType(order, "sell"));
        row.addProperty("return_payment_type", paymentType(order, "refund"));
        row.addProperty("draft_order_sn", Store.str(order, "draft_order_sn"));
        row.addProperty("created_at", Store.str(order, "created_at"));
        row.addProperty("updated_at", Store.str(order, "updated_at"));
        row.addProperty("created_time", Store.str(order, "created_time").isEmpty()
                ? Store.str(order, "created_at") : Store.str(order, "created_time"));
        row.addProperty("order_time", orderTime(order));
        if (order.has("last_time_to_share")) {
            row.add("last_time_to_share", order.get("last_time_to_share"));
        }
        row.addProperty("item_no", String.join(",", itemNos(order)));
        row.addProperty("oc_id", String.valueOf(order.get("id").getAsInt()));
        row.addProperty("oc_id_str", String.valueOf(order.get("id").getAsInt()));
        row.addProperty("sell_num", qty(order, "sell"));
        row.addProperty("refund_num", qty(order, "refund"));
        row.addProperty("sell_remark", remark(order, "sell"));
        row.addProperty("return_remark", remark(order, "refund"));
        row.addProperty("cancel_remark", Store.str(order, "cancel_remark"));
        double left = 0;
        for (double unsent : unsent(order).values()) {
            left += unsent;
        }
        row.addProperty("send_num", qty(order, "sell") - left);
        row.addProperty("un_send_num", left);
        row.addProperty("sku_total", lines(order, "sell").size() + lines(order, "refund").size());
        return row;
    }

    static List<JsonObject> lines(JsonObject order, String side) {
        List<JsonObject> lines = new ArrayList<>();
        if (order.has(side) && order.get(side).isJsonObject() && order.getAsJsonObject(side).has("detail")) {
            for (JsonElement line : order.getAsJsonObject(side).getAsJsonArray("detail")) {
                lines.add(line.getAsJsonObject());
            }
        }
        return lines;
    }

    static double qty(JsonObject order, String side) {
        double qty = 0;
        for (JsonObject line : lines(order, side)) {
            qty += Math.abs(num(line, "num"));
        }
        return qty;
    }

    /** The side's amount as the app settled it, else the sum of its lines. */
    static double amount(JsonObject order, String side) {
        if (order.has(side) && order.get(side).isJsonObject() && order.getAsJsonObject(side).has("amount")) {
            return Math.abs(num(order.getAsJsonObject(side), "amount"));
        }
        return total(order, side, "price");
    }

    /** Sum of price field x quantity over the side's lines. */
    private static double total(JsonObject order, String side, String priceField) {
        double total = 0;
        for (JsonObject line : lines(order, side)) {
            double price = line.has(priceField) ? num(line, priceField) : num(line, "price");
            total += price * Math.abs(num(line, "num"));
        }
        return total;
    }

    private static int paymentType(JsonObject order, String side) {
        return order.has(side) && order.get(side).isJsonObject() ? (int) num(order.getAsJsonObject(side), "payment_type") : -1;
    }

    private static String remark(JsonObject order, String side) {
        return order.has(side) && order.get(side).isJsonObject() ? Store.str(order.getAsJsonObject(side), "remark") : "";
    }

    /** The settle time the app sent, else the time the server took the order. */
    static String orderTime(JsonObject order) {
        return Store.str(order, "order_time").isEmpty() ? Store.str(order, "created_at") : Store.str(order, "order_time");
    }

    static Set<String> itemNos(JsonObject order, String... sides) {
        Set<String> itemNos = new LinkedHashSet<>();
        for (String side : sides.length == 0 ? new String[]{"sell", "refund"} : sides) {
            for (JsonObject line : lines(order, side)) {
                itemNos.add(Store.str(line, "item_no"));
            }
        }
        return itemNos;
    }

    private String shopName(JsonObject order) {
        JsonObject shop = store.find("shops", (int) num(order, "shop_id"));
        return shop == null ? "" : Store.str(shop, "name");
    }

    private String warehouseName(JsonObject order) {
        for (JsonObject warehouse : store.where("warehouses", "shop_id", (int) num(order, "shop_id"))) {
            if (warehouse.get("id").getAsInt() == (int) num(order, "warehouse_id")) {
                return Store.str(warehouse, "name");
            }
        }
        return "";
    }

    /** A number field, 0 when missing or empty. */
    static double num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return 0;
        }
        return value.getAsDouble();
    }

    /** Fen as the app reads it: whole fen in text. */
    static String fen(double fen) {
        return String.valueOf(Math.round(fen));
    }

    /** A time bound as the pickers give it ("yyyy-MM-dd HH:mm" or with seconds), with seconds. */
    static String time(String value, String seconds) {
        return value != null && value.length() == 16 ? value + seconds : value;
    }

    static Set<String> split(String values) {
        Set<String> set = new LinkedHashSet<>();
        if (values != null) {
            for (String value : values.split(",")) {
                if (!value.trim().isEmpty()) {
                    set.add(value.trim());
                }
            }
        }
        return set;
    }

    /** A page of rows as PageBean: {current_page, last_page, per_page, total, data}. */
    static JsonObject page(List<JsonObject> rows, Call call) {
        int perPage = Math.max(1, call.intParam("perpage", 20));
        int current = Math.max(1, call.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * perPage; i < Math.min(rows.size(), current * perPage); i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current_page", current);
        page.addProperty("last_page", Math.max(1, (rows.size() + perPage - 1) / perPage));
        page.addProperty("per_page", perPage);
        page.addProperty("total", rows.size());
        page.add("data", data);
        return page;
    }
}

/*
 * Stand-in backend: shipping the goods of sales orders of send_type 2 (订货, OrderApi
 * order/v2/shops/send/*): the orders still waiting for goods, per customer or per order, shipping
 * quantities of them out of stock (out documents, vouchertype 11, under the order sn, which
 * StockRoutes.syncOrders counts against the order's pending out), and voiding a stock document
 * from its detail screen.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShippingRoutes {

    private final Store store;

    ShippingRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "order/v2/shops/send/orders/list", Router.Access.PAID, call -> waiting(call, false));
        router.add("GET", "order/v2/shops/send/customer/orders/list", Router.Access.PAID, call -> waiting(call, true));
        router.add("POST", "order/v2/shops/send/create", Router.Access.PAID, this::ship);
        router.add("PUT", "order/v2/shops/send/stock/cancel", Router.Access.PAID, this::cancel);
    }

    /** SendResultBean of a stock document. */
    static JsonObject result(Store store, JsonObject doc, String buyer, String sn, double amount) {
        JsonObject order = Store.copy(doc, "lines", "io_type", "user_name", "stock_id", "cancel_stock_id", "quantity");
        order.addProperty("num", StockRoutes.num(doc, "quantity"));
        order.addProperty("buyer_user", buyer);
        JsonObject result = new JsonObject();
        result.addProperty("buyer_user", buyer);
        result.addProperty("finished_time", Store.str(doc, "finished_at"));
        result.addProperty("total_num", StockRoutes.qty(StockRoutes.num(doc, "quantity")));
        result.addProperty("order_merge_sn", sn);
        result.addProperty("amount", String.valueOf(Math.round(amount)));
        result.addProperty("amount_total", String.valueOf(Math.round(amount)));
        result.add("order", order);
        return result;
    }

    /** What each SKU of an order of send_type 2 still waits for (its sell lines less the shipped quantity). */
    static Map<Long, double[]> waitingLines(Store store, JsonObject order) {
        Map<Long, double[]> lines = new LinkedHashMap<>();
        for (JsonObject line : StockRoutes.orderLines(order, "sell")) {
            lines.computeIfAbsent(line.get("sku_id").getAsLong(), k -> new double[2])[0] += Math.abs(StockRoutes.num(line, "num"));
        }
        for (JsonObject doc : StockRoutes.documentsOf(store, StockRoutes.types(StockRoutes.OUT, StockRoutes.OUT_SALE_ORDER,
                StockRoutes.IN, StockRoutes.IN_ORDER_VOID), Store.str(order, "order_sn"))) {
            int sign = doc.get("io_type").getAsInt() == StockRoutes.OUT ? 1 : -1;
            for (JsonElement e : doc.getAsJsonArray("lines")) {
                double[] qty = lines.get(e.getAsJsonObject().get("sku_id").getAsLong());
                if (qty != null) {
                    qty[1] += sign * e.getAsJsonObject().get("num").getAsDouble();
                }
            }
        }
        return lines;
    }

    /** The merchant's orders of send_type 2, not voided, with goods still to ship (of a buyer when given). */
    private List<JsonObject> waitingOrders(Call call, Integer buyerId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.table("orders")) {
            if (order.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()
                    || !order.has("send_type") || order.get("send_type").getAsInt() != 2 || order.get("status").getAsInt() == 4
                    || (call.intParam("shop_id", 0) > 0 && StockRoutes.num(order, "shop_id") != call.intParam("shop_id", 0))
                    || (call.intParam("warehouse_id", 0) > 0 && StockRoutes.orderWarehouse(store, order) != call.intParam("warehouse_id", 0))
                    || (buyerId != null && (int) StockRoutes.num(order, "buyer_id") != buyerId)
                    || (call.param("order_sn") != null && !Store.str(order, "order_sn").contains(call.param("order_sn")))
                    || (call.param("buyer_user") != null && !Store.str(order, "buyer_user").contains(call.param("buyer_user")))) {
                continue;
            }
            double left = 0;
            for (double[] qty : waitingLines(store, order).values()) {
                left += qty[0] - qty[1];
            }
            if (left > 0) {
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * SendListBean: per customer (perOrder false: heads with order_count and the goods of all the
     * customer's waiting orders) or, for one buyer_id, per order; each head with its SKU lines
     * (SendDetailsBean, id "orderId:skuId" or "b<buyer>:skuId").
     */
    private Object waiting(Call call, boolean perOrder) {
        StockRoutes.syncOrders(store);
        Integer buyerId = call.param("buyer_id") != null ? call.intParam("buyer_id", 0) : null;
        Map<String, JsonObject> heads = new LinkedHashMap<>();
        Map<String, Map<Long, JsonObject>> details = new LinkedHashMap<>();
        double totalLeft = 0;
        String itemNo = call.param("item_no");
        for (JsonObject order : waitingOrders(call, buyerId)) {
            int buyer = (int) StockRoutes.num(order, "buyer_id");
            String key = perOrder ? String.valueOf(order.get("id").getAsInt()) : "b" + buyer;
            JsonObject head = heads.computeIfAbsent(key, k -> {
                JsonObject h = new JsonObject();
                h.addProperty("id", perOrder ? order.get("id").getAsInt() : buyer);
                h.addProperty("shop_id", (int) StockRoutes.num(order, "shop_id"));
                h.addProperty("buyer_id", buyer);
                h.addProperty("buyer_user", Store.str(order, "buyer_user"));
                h.addProperty("order_sn", perOrder ? Store.str(order, "order_sn") : "");
                h.addProperty("created_at", Store.str(order, "created_at"));
                h.addProperty("order_count", 0);
                h.addProperty("amount", "0");
                h.addProperty("num", 0);
                h.addProperty("send_num", 0);
                h.addProperty("un_send_num", 0);
                return h;
            });
            head.addProperty("order_count", head.get("order_count").getAsInt() + 1);
            JsonObject sell = order.getAsJsonObject("sell");
            head.addProperty("amount", String.valueOf(Long.parseLong(Store.str(head, "amount")) + Math.round(StockRoutes.num(sell, "amount"))));
            Map<Long, JsonObject> headDetails = details.computeIfAbsent(key, k -> new LinkedHashMap<>());
            int warehouseId = StockRoutes.orderWarehouse(store, order);
            for (Map.Entry<Long, double[]> line : waitingLines(store, order).entrySet()) {
                JsonObject goods = StockRoutes.goodsOfSku(store, line.getKey());
                if (itemNo != null && (goods == null || !Store.str(goods, "item_no").contains(itemNo))) {
                    continue;
                }
                String[] colorSize = StockRoutes.colorSize(StockRoutes.sku(goods, line.getKey()));
                JsonObject detail = headDetails.computeIfAbsent(line.getKey(), k -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", key + ":" + k);
                    d.addProperty("sku_id", k);
                    d.addProperty("send_num", 0);
                    d.addProperty("un_send_num", 0);
                    d.addProperty("stock", StockRoutes.stock(store, warehouseId, k));
                    d.addProperty("item_no", goods == null ? "" : Store.str(goods, "item_no"));
                    d.addProperty("color", colorSize[0]);
                    d.addProperty("size", colorSize[1]);
                    return d;
                });
                double[] qty = line.getValue();
                detail.addProperty("send_num", detail.get("send_num").getAsDouble() + qty[1]);
                detail.addProperty("un_send_num", detail.get("un_send_num").getAsDouble() + qty[0] - qty[1]);
                head.addProperty("num", head.get("num").getAsDouble() + qty[0]);
                head.addProperty("send_num", head.get("send_num").getAsDouble() + qty[1]);
                head.addProperty("un_send_num", head.get("un_send_num").getAsDouble() + qty[0] - qty[1]);
                totalLeft += qty[0] - qty[1];
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonObject> head : heads.entrySet()) {
            List<JsonObject> lines = new ArrayList<>(details.get(head.getKey()).values());
            lines.sort((a, b) -> Store.str(a, "item_no").compareTo(Store.str(b, "item_no")));
            JsonArray array = new JsonArray();
            lines.forEach(array::add);
            head.getValue().add("details", array);
            if (array.size() > 0) {
                rows.add(head.getValue());
            }
        }
        JsonObject answer = StockRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
        answer.addProperty("total_un_send_num", totalLeft);
        return answer;
    }

    /**
     * SendParams.Create: ships the given quantities (details id "orderId:skuId", or "b<buyer>:skuId"
     * spread over the customer's waiting orders, oldest first) out of the warehouse; one out
     * document per order; answers their SendResultBeans.
     */
    private Object ship(Call call) throws ApiError {
        StockRoutes.syncOrders(store);
        JsonObject body = call.json().getAsJsonObject();
        Map<Integer, List<JsonObject>> perOrder = new LinkedHashMap<>();
        for (JsonElement e : body.has("order") ? body.getAsJsonArray("order") : new JsonArray()) {
            for (JsonElement d : e.getAsJsonObject().has("details") ? e.getAsJsonObject().getAsJsonArray("details") : new JsonArray()) {
                JsonObject detail = d.getAsJsonObject();
                String id = Store.str(detail, "id");
                long skuId = detail.get("sku_id").getAsLong();
                double num = StockRoutes.num(detail, "num");
                if (num <= 0) {
                    continue;
                }
                List<JsonObject> orders = new ArrayList<>();
                if (id.startsWith("b")) {
                    orders.addAll(waitingOrders(call, Integer.parseInt(id.substring(1, id.indexOf(':')))));
                } else {
                    JsonObject order = store.find("orders", Integer.parseInt(id.substring(0, id.indexOf(':'))));
                    if (order == null || order.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
                        throw ApiError.notFound("订单不存在");
                    }
                    orders.add(order);
                }
                for (JsonObject order : orders) {
                    double[] qty = waitingLines(store, order).get(skuId);
                    double planned = 0;
                    for (JsonObject line : perOrder.getOrDefault(order.get("id").getAsInt(), new ArrayList<>())) {
                        planned += line.get("sku_id").getAsLong() == skuId ? StockRoutes.num(line, "num") : 0;
                    }
                    double part = qty == null ? 0 : Math.min(num, qty[0] - qty[1] - planned);
                    if (part > 0) {
                        perOrder.computeIfAbsent(order.get("id").getAsInt(), k -> new ArrayList<>()).add(StockRoutes.line(skuId, part));
                        num -= part;
                    }
                }
                if (num > 0) {
                    throw ApiError.invalid("发货数量超过待发数量");
                }
            }
        }
        if (perOrder.isEmpty()) {
            throw ApiError.invalid("请选择商品");
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> entry : perOrder.entrySet()) {
            JsonObject order = store.find("orders", entry.getKey());
            JsonObject doc = StockRoutes.post(store, StockRoutes.OUT, StockRoutes.orderWarehouse(store, order), StockRoutes.OUT_SALE_ORDER,
                    Store.str(order, "order_sn"), entry.getValue(), Store.str(call.user, "realname"), "");
            answer.add(result(store, doc, Store.str(order, "buyer_user"), Store.str(order, "order_sn"),
                    StockRoutes.num(order.getAsJsonObject("sell"), "amount")));
        }
        StockRoutes.syncOrders(store);
        return answer;
    }

    /**
     * Voids a stock document (stock_id) from its detail screen: a shipment goes back to waiting, an
     * allot, damage or stock edit is booked back; an order's sale or return is voided with the
     * order itself.
     */
    private Object cancel(Call call) throws ApiError {
        JsonObject doc = store.find("stock_orders", call.intParam("stock_id", 0));
        if (doc == null || doc.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("单据不存在");
        }
        int io = doc.get("io_type").getAsInt(), type = doc.get("vouchertype").getAsInt();
        String user = Store.str(call.user, "realname");
        if (io == StockRoutes.OUT && type == StockRoutes.OUT_SALE_ORDER) {
            StockRoutes.voidDocument(store, doc, StockRoutes.IN_ORDER_VOID, user);
            StockRoutes.syncOrders(store);
        } else if (type == StockRoutes.OUT_ALLOT && io == StockRoutes.OUT || type == StockRoutes.IN_ALLOT && io == StockRoutes.IN) {
            AllotRoutes.voidAllot(store, call, Integer.parseInt(Store.str(doc, "voucherid")));
        } else if (io == StockRoutes.OUT && type == StockRoutes.OUT_DAMAGE) {
            AllotRoutes.voidDamage(store, call, Integer.parseInt(Store.str(doc, "voucherid")));
        } else {
            throw ApiError.invalid("该单据不允许作废");
        }
        return null;
    }
}

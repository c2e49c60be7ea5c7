/*
 * Stand-in backend: the endpoints of com.frame.core.request.api.OrderApi (and the PaymentApi /
 * ShopApi parts) that order entry calls (SKU / SPU / half-SKU / by-category screens, settle, drafts
 * box, shortage orders): create and change a sales/return order, the return-rate and
 * customer-price checks before settling, cloud drafts (upload, only for a shop whose
 * draft_order_sync is 1; list, edit mark, logs, pending, cancel), shortage orders (create, list,
 * edit, delete, status, share, summary), the extra-fee names, the shop's quick remarks and the
 * goods a customer often takes.
 *
 * Tables: "orders" holds each order as the app sent it (UniteOrderParam: sell / refund with their
 * detail lines, buyer, payment ...) plus id, order_sn, status (3 done), created_at, updated_at;
 * "draftorders" the cloud drafts (DraftListEntity.DataBean) and "draftorder_logs" their earlier
 * versions; "shortageorders" the shortage orders (ShortageListBean with details); "additionalfrees"
 * the extra-fee names of a shop; "shopremarks" the quick remarks of a shop.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SaleOrderRoutes {

    /** Draft status: 1 open, 2 settled into an order, 3 cancelled. */
    private static final int DRAFT_OPEN = 1, DRAFT_DONE = 2, DRAFT_CANCELLED = 3;
    /** Shortage order status: 1 open, 0 deleted, -1 turned into an order. */
    private static final int SHORTAGE_OPEN = 1, SHORTAGE_DELETED = 0;
    /** Months of buying history the return check looks at when the customer has no setting. */
    private static final int DEFAULT_RETURN_MONTHS = 3;

    private final Store store;

    SaleOrderRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("POST", "order/v2/merchant/shops/merge/orders/create", Router.Access.PAID, this::createOrder);
        router.add("PUT", "order/v2/merchant/shops/mergeorder/change", Router.Access.PAID, this::changeOrder);
        router.add("POST", "order/v2/merchant/shops/merge/orders/refund/checkAndReturnRate", Router.Access.PAID, this::checkReturn);
        router.add("GET", "order/v2/merchant/shops/dailyGoods/customer", Router.Access.PAID, this::frequentGoods);
        router.add("POST", "payment/v2/middle/shops/customers/discount/check", Router.Access.PAID, this::checkDiscount);

        router.add("POST", "order/v2/merchant/shops/{shopId}/pad/draftorders", Router.Access.PAID, this::uploadDraft);
        router.add("GET", "order/v2/merchant/shops/{shopId}/pad/draftorders", Router.Access.PAID, this::draftList);
        router.add("GET", "order/v2/merchant/shops/{shopId}/pad/draftorder/logs", Router.Access.PAID, this::draftLogs);
        router.add("PUT", "order/v2/shops/{shopId}/draftorders/setStatus", Router.Access.PAID, this::setDraftStatus);
        router.add("POST", "order/v2/shops/{shopId}/pad/draftorders/pending", Router.Access.PAID, this::pendingDraft);
        router.add("PUT", "order/v2/shops/{shopId}/{warehouseId}/draftorders/batchcancel", Router.Access.PAID, this::cancelDrafts);

        router.add("POST", "order/v2/merchant/shops/shortageOrder/create", Router.Access.PAID, call -> saveShortage(call, false));
        router.add("POST", "order/v2/merchant/shops/shortageOrder/edit", Router.Access.PAID, call -> saveShortage(call, true));
        router.add("GET", "order/v2/merchant/shops/shortageOrder/list", Router.Access.PAID, this::shortageList);
        router.add("GET", "order/v2/merchant/shops/shortageOrder/delete", Router.Access.PAID, this::deleteShortages);
        router.add("GET", "order/v2/merchant/shops/shortageOrder/updateStatus", Router.Access.PAID, this::shortageStatus);
        router.add("GET", "order/v2/merchant/shops/shortageOrder/updateShareStatus", Router.Access.PAID, this::shortageShareStatus);
        router.add("GET", "order/v2/merchant/shops/shortageOrder/summary", Router.Access.PAID, this::shortageSummary);

        router.add("GET", "order/v2/shops/order/addtionalfree/lists", Router.Access.PAID, this::additionalFrees);
        router.add("POST", "order/v2/shops/order/addtionalfree/add", Router.Access.PAID, this::addAdditionalFree);
        router.add("GET", "shop/v2/merchant/shops/remark/list", Router.Access.PAID, call -> store.where("shopremarks", "shop_id", call.intParam("shop_id", 0)));
        router.add("POST", "shop/v2/merchant/shops/remark/create", Router.Access.PAID, this::addRemark);
    }

    // ---------------------------------------------------------------- orders

    /** UniteOrderParam -> OrderResultEntity {oc_id, order_sn, order_time}; the draft it came from is settled. */
    private Object createOrder(Call call) throws ApiError {
        JsonObject order = orderBody(call);
        int id = store.nextId("orders");
        long now = System.currentTimeMillis();
        order.addProperty("id", id);
        order.addProperty("merchant_id", call.merchant.get("id").getAsInt());
        order.addProperty("order_sn", String.format("XS%s%04d", Store.format(now).replaceAll("\\D", ""), id));
        order.addProperty("status", 3);
        order.addProperty("created_at", Store.format(now));
        order.addProperty("updated_at", Store.format(now));
        store.table("orders").add(order);
        bookCredit(store, call, order, true);
        settleDrafts(order, now);
        return orderResult(order);
    }

    /**
     * A side paid on credit (欠款, payment_type 4) moves the buyer's receivable, a sale up and a
     * return down, with a transaction line (vouchertype 1 sale / 2 return, voucherid the order id);
     * undone (book false) when the order is voided or changed: the debt goes back, the line is voided.
     */
    static void bookCredit(Store store, Call call, JsonObject order, boolean book) {
        JsonObject customer = null;
        for (JsonObject row : store.where("customers", "uid", (int) OrderListRoutes.num(order, "buyer_id"))) {
            customer = row.get("shopid").getAsInt() == (int) OrderListRoutes.num(order, "shop_id") ? row : customer;
        }
        for (int type = 1; customer != null && type <= 2; type++) {
            String side = type == 1 ? "sell" : "refund";
            if (!order.has(side) || !order.get(side).isJsonObject()
                    || OrderListRoutes.num(order.getAsJsonObject(side), "payment_type") != 4 || OrderListRoutes.lines(order, side).isEmpty()) {
                continue;
            }
            long amount = Math.round(OrderListRoutes.amount(order, side));
            String id = String.valueOf(order.get("id").getAsInt());
            if (book) {
                CustomerRoutes.book(store, call, CustomerRoutes.CUSTOMER, customer, type, id, amount, 4,
                        type == 1 ? amount : -amount, type == 1 ? "销售单" : "退货单");
                continue;
            }
            for (JsonObject line : store.where("transactions", "vouchertype", type)) {
                if (line.get("tran_entity_type").getAsInt() == CustomerRoutes.CUSTOMER && Store.str(line, "voucherid").equals(id)
                        && line.get("status").getAsInt() == 0) {
                    line.addProperty("status", -1);
                    long change = CustomerRoutes.fen(line, "new_arrears");
                    customer.addProperty("receivable", CustomerRoutes.fen(customer, "receivable") - change);
                }
            }
        }
    }

    /** The changed order (merge_order_id) takes the new lines and payment; id and order_sn stay. */
    private Object changeOrder(Call call) throws ApiError {
        JsonObject changed = orderBody(call);
        JsonObject order = store.find("orders", changed.has("merge_order_id") ? changed.get("merge_order_id").getAsInt() : 0);
        if (order == null || order.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("订单不存在");
        }
        if (order.get("status").getAsInt() == 4) {
            throw ApiError.invalid("订单已作废，不能修改");
        }
        long now = System.currentTimeMillis();
        bookCredit(store, call, order, false);
        for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
            if (!Arrays.asList("id", "merchant_id", "order_sn", "status", "created_at").contains(field.getKey())) {
                order.add(field.getKey(), field.getValue());
            }
        }
        order.addProperty("updated_at", Store.format(now));
        bookCredit(store, call, order, true);
        settleDrafts(order, now);
        return orderResult(order);
    }

    /** The body of a create / change, refused when neither side holds a line with a quantity. */
    private JsonObject orderBody(Call call) throws ApiError {
        JsonObject order = call.json().getAsJsonObject();
        double qty = 0;
        for (String side : new String[]{"sell", "refund"}) {
            for (JsonObject line : lines(order, side)) {
                qty += Math.abs(num(line, "num"));
            }
        }
        if (qty == 0) {
            throw ApiError.invalid("订单商品不能为空");
        }
        if (order.has("shop_id") && store.find("shops", order.get("shop_id").getAsInt()) == null) {
            throw ApiError.notFound("门店不存在");
        }
        return order;
    }

    private static List<JsonObject> lines(JsonObject order, String side) {
        List<JsonObject> lines = new ArrayList<>();
        if (order.has(side) && order.get(side).isJsonObject() && order.getAsJsonObject(side).has("detail")) {
            for (JsonElement line : order.getAsJsonObject(side).getAsJsonArray("detail")) {
                lines.add(line.getAsJsonObject());
            }
        }
        return lines;
    }

    private void settleDrafts(JsonObject order, long now) {
        for (JsonObject draft : store.table("draftorders")) {
            String sn = Store.str(draft, "sn");
            if (!sn.isEmpty() && sn.equals(Store.str(order, "draft_order_sn"))) {
                draft.addProperty("status", DRAFT_DONE);
                draft.addProperty("order_finish_time", Store.format(now));
                draft.addProperty("is_edit", 0);
            } else if (!sn.isEmpty() && splitSet(Store.str(order, "del_draft_order_sn")).contains(sn)) {
                draft.addProperty("status", DRAFT_CANCELLED);
                draft.addProperty("cancel_time", Store.format(now));
            }
        }
    }

    private static JsonObject orderResult(JsonObject order) {
        JsonObject result = new JsonObject();
        result.addProperty("oc_id", order.get("id").getAsInt());
        result.addProperty("order_sn", Store.str(order, "order_sn"));
        result.addProperty("order_time", Store.str(order, "order_time").isEmpty()
                ? Store.str(order, "created_at") : Store.str(order, "order_time"));
        return result;
    }

    /**
     * GoodsParams.Return -> RefundReminderBean. filteredGoodsInfo: the returned goods the customer
     * took in none of its orders of the last months; goodsRateInfo / userRateInfo: the returned
     * goods whose return rate for this customer, or the customer's own return rate, reaches the
     * customer's return-rate setting ("customer_return_rates": uid, months_number,
     * reminder_threshold, goods_reminder, goods_threshold) when it has one.
     */
    private Object checkReturn(Call call) throws ApiError {
        JsonObject check = call.json().getAsJsonObject();
        int uid = check.has("uid") ? check.get("uid").getAsInt() : 0;
        JsonObject setting = null;
        for (JsonObject rate : store.where("customer_return_rates", "uid", uid)) {
            setting = rate;
        }
        int months = setting != null && !Store.str(setting, "months_number").isEmpty()
                ? Integer.parseInt(Store.str(setting, "months_number")) : DEFAULT_RETURN_MONTHS;
        long since = months > 0 ? System.currentTimeMillis() - months * 30L * 86400000L : 0;

        // per goods (item_no, as the order lines name it): quantity taken and returned by this customer in the window
        Map<String, double[]> taken = new LinkedHashMap<>();
        double takenAll = 0, returnedAll = 0;
        for (JsonObject order : store.where("orders", "buyer_id", uid)) {
            if (order.get("status").getAsInt() == 4 || Store.parse(Store.str(order, "created_at")) < since) {
                continue;
            }
            for (int side = 0; side < 2; side++) {
                for (JsonObject line : lines(order, side == 0 ? "sell" : "refund")) {
                    taken.computeIfAbsent(Store.str(line, "item_no"), k -> new double[2])[side] += Math.abs(num(line, "num"));
                }
            }
        }
        for (double[] qty : taken.values()) {
            takenAll += qty[0];
            returnedAll += qty[1];
        }
        int userRate = takenAll > 0 ? (int) Math.round(returnedAll * 100 / takenAll) : 0;

        JsonArray filtered = new JsonArray(), goodsRate = new JsonArray(), userRateInfo = new JsonArray();
        int reminder = setting != null ? (int) num(setting, "reminder_threshold") : 0;
        int goodsThreshold = setting != null ? (int) num(setting, "goods_threshold") : 0;
        for (JsonElement e : check.has("goodsInfo") ? check.getAsJsonArray("goodsInfo") : new JsonArray()) {
            JsonObject goods = e.getAsJsonObject();
            int goodsId = (int) num(goods, "shopsGoodsId");
            JsonObject info = new JsonObject();
            info.addProperty("goods_id", goodsId);
            info.add("skuId", goods.get("skuId"));
            info.add("itemNo", goods.get("itemNo"));
            double[] qty = taken.get(Store.str(goods, "itemNo"));
            if (qty == null || qty[0] == 0) {
                filtered.add(info);
            } else if (setting != null && goodsThreshold > 0 && qty[1] * 100 / qty[0] >= goodsThreshold) {
                goodsRate.add(info);
            }
            if (setting != null && reminder > 0 && userRate >= reminder) {
                userRateInfo.add(info);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("customerId", check.has("customerId") ? check.get("customerId").getAsInt() : 0);
        answer.addProperty("shopId", check.has("shopId") ? check.get("shopId").getAsInt() : 0);
        answer.addProperty("customerRate", userRate);
        answer.addProperty("reminder_threshold", reminder);
        answer.addProperty("goods_threshold", goodsThreshold);
        answer.add("filteredGoodsInfo", filtered);
        answer.add("goodsRateInfo", goodsRate);
        answer.add("userRateInfo", userRateInfo);
        return answer;
    }

    /**
     * CustomerParams.CheckDiscount -> the sale lines (List of DiscountCheckBean) whose price differs
     * from the customer's saved discount price for that SKU ("customer_discounts": customer_id,
     * sku_id, price in fen, kept by CustomerRoutes); serverPrice is the saved one.
     */
    private Object checkDiscount(Call call) throws ApiError {
        JsonObject check = call.json().getAsJsonObject();
        int customerId = (int) num(check, "customerId");
        JsonArray differing = new JsonArray();
        for (JsonElement e : check.has("goodsInfo") ? check.getAsJsonArray("goodsInfo") : new JsonArray()) {
            JsonObject goods = e.getAsJsonObject();
            for (JsonObject discount : store.where("customer_discounts", "customer_id", customerId)) {
                if ((long) num(discount, "sku_id") == (long) num(goods, "skuId") && num(discount, "price") != num(goods, "price")) {
                    JsonObject row = goods.deepCopy();
                    row.addProperty("serverPrice", num(discount, "price"));
                    differing.add(row);
                }
            }
        }
        return differing;
    }

    /** The goods of the shop a customer took, most taken first: [{shops_goods_id, item_no, num}]. */
    private Object frequentGoods(Call call) {
        int customerId = call.intParam("customerId", 0);
        int shopId = call.intParam("shopId", 0);
        Map<String, double[]> qty = new LinkedHashMap<>();
        for (JsonObject order : store.where("orders", "buyer_id", customerId)) {
            if (order.get("status").getAsInt() == 4 || (shopId > 0 && (int) num(order, "shop_id") != shopId)) {
                continue;
            }
            for (JsonObject line : lines(order, "sell")) {
                String itemNo = Store.str(line, "item_no");
                qty.computeIfAbsent(itemNo, k -> new double[1])[0] += num(line, "num");
            }
        }
        List<String> itemNos = new ArrayList<>(qty.keySet());
        itemNos.sort(Comparator.comparingDouble(k -> -qty.get(k)[0]));
        JsonArray answer = new JsonArray();
        for (String itemNo : itemNos) {
            JsonObject row = new JsonObject();
            for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
                if (Store.str(goods, "item_no").equals(itemNo)) {
                    row.addProperty("shops_goods_id", String.valueOf(goods.get("id").getAsInt()));
                }
            }
            if (!row.has("shops_goods_id")) {
                continue;
            }
            row.addProperty("item_no", itemNo);
            row.addProperty("num", String.valueOf(qty.get(itemNo)[0]));
            answer.add(row);
        }
        return answer;
    }

    // ---------------------------------------------------------------- cloud drafts

    /** DraftParam: a new sn makes a draft, a known one replaces it and keeps the old version as a log. */
    private Object uploadDraft(Call call) throws ApiError {
        JsonObject param = call.json().getAsJsonObject();
        String sn = Store.str(param, "sn");
        if (sn.isEmpty()) {
            throw ApiError.invalid("草稿单号不能为空");
        }
        int shopId = call.intParam("shopId", 0);
        JsonObject shop = store.find("shops", shopId);
        if (shop == null || num(shop, "draft_order_sync") != 1) {
            throw ApiError.invalid("门店未开通草稿箱同步");
        }
        String now = Store.format(System.currentTimeMillis());
        JsonObject draft = draftBySn(shopId, sn);
        if (draft == null) {
            draft = new JsonObject();
            draft.addProperty("id", store.nextId("draftorders"));
            draft.addProperty("sn", sn);
            draft.addProperty("shop_id", shopId);
            draft.addProperty("status", DRAFT_OPEN);
            draft.addProperty("is_edit", 0);
            draft.addProperty("draft_order_log_count", 0);
            store.table("draftorders").add(draft);
        } else {
            if (draft.get("status").getAsInt() != DRAFT_OPEN) {
                throw ApiError.invalid("草稿已结算或已作废");
            }
            JsonObject log = draft.deepCopy();
            log.addProperty("id", store.nextId("draftorder_logs"));
            log.addProperty("draft_id", draft.get("id").getAsInt());
            store.table("draftorder_logs").add(log);
            draft.addProperty("draft_order_log_count", draft.get("draft_order_log_count").getAsInt() + 1);
        }
        copy(param, draft, "warehouse_id", "user_id", "user_name", "user_phone", "type", "uid", "customer", "phone",
                "json_draft", "create_time", "update_time", "third_merge_order_id", "sync_type");
        draft.addProperty("customer_names", Store.str(draft, "customer"));
        JsonObject entity = draftEntity(draft);
        draft.addProperty("old_order_id", entity.has("old_order_id") ? entity.get("old_order_id").getAsInt() : 0);
        draft.addProperty("send_type", entity.has("send_type") ? entity.get("send_type").getAsInt() : 0);
        draft.addProperty("updated_at", now);
        return param;
    }

    private Object draftList(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draft : drafts(call)) {
            rows.add(draft);
        }
        rows.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "updated_at")).reversed());
        return page(rows, call);
    }

    /** DraftLogsEntity: the earlier versions of a draft, newest first, and whether it is being edited. */
    private Object draftLogs(Call call) throws ApiError {
        JsonObject draft = draftBySn(call.intParam("shopId", 0), call.param("sn"));
        if (draft == null) {
            throw ApiError.notFound("草稿不存在");
        }
        List<JsonObject> logs = store.where("draftorder_logs", "draft_id", draft.get("id").getAsInt());
        logs.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "updated_at")).reversed());
        JsonObject answer = new JsonObject();
        answer.add("data", page(logs, call));
        answer.addProperty("is_edit", draft.has("is_edit") ? draft.get("is_edit").getAsInt() : 0);
        return answer;
    }

    /** Marks a draft as edited (is_edit 1) on a device, or released (0). */
    private Object setDraftStatus(Call call) throws ApiError {
        JsonObject draft = draftBySn(call.intParam("shopId", 0), call.param("sn"));
        if (draft == null) {
            throw ApiError.notFound("草稿不存在");
        }
        draft.addProperty("is_edit", call.intParam("is_edit", 0));
        draft.addProperty("edit_equipment_sn", call.param("edit_equipment_sn") == null ? "" : call.param("edit_equipment_sn"));
        return null;
    }

    /** The order_sn of the orders made from the draft that still wait to be sent out (send_type 2 or 3). */
    private Object pendingDraft(Call call) throws ApiError {
        String sn = Store.str(call.json().getAsJsonObject(), "sn");
        JsonArray pending = new JsonArray();
        for (JsonObject order : store.table("orders")) {
            if (!sn.isEmpty() && sn.equals(Store.str(order, "draft_order_sn")) && order.get("status").getAsInt() != 4
                    && num(order, "send_type") > 1 && num(order, "send_status") == 0) {
                pending.add(Store.str(order, "order_sn"));
            }
        }
        return pending;
    }

    private Object cancelDrafts(Call call) {
        Set<String> sns = splitSet(call.param("sn"));
        String now = Store.format(System.currentTimeMillis());
        for (JsonObject draft : store.where("draftorders", "shop_id", call.intParam("shopId", 0))) {
            if (sns.contains(Store.str(draft, "sn")) && draft.get("status").getAsInt() == DRAFT_OPEN) {
                draft.addProperty("status", DRAFT_CANCELLED);
                draft.addProperty("cancel_time", now);
                draft.addProperty("updated_at", now);
            }
        }
        return null;
    }

    /** The drafts of a shop that match the list filters (DraftParam.getParam). */
    private List<JsonObject> drafts(Call call) {
        List<JsonObject> found = new ArrayList<>();
        String keyword = call.param("uid_name");
        Set<String> statuses = splitSet(call.param("status_str"));
        for (JsonObject draft : store.where("draftorders", "shop_id", call.intParam("shopId", 0))) {
            if (!matches(call, draft, "warehouse_id") || !matches(call, draft, "type") || !matches(call, draft, "status")
                    || !matches(call, draft, "uid") || !matches(call, draft, "third_merge_order_id")
                    || (call.param("sn") != null && !call.param("sn").equals(Store.str(draft, "sn")))
                    || (!statuses.isEmpty() && !statuses.contains(Store.str(draft, "status")))
                    || (keyword != null && !keyword.isEmpty() && !Store.str(draft, "customer").contains(keyword)
                    && !Store.str(draft, "phone").contains(keyword))) {
                continue;
            }
            found.add(draft);
        }
        return found;
    }

    private JsonObject draftBySn(int shopId, String sn) {
        for (JsonObject draft : store.where("draftorders", "shop_id", shopId)) {
            if (Store.str(draft, "sn").equals(sn)) {
                return draft;
            }
        }
        return null;
    }

    /** The DraftGoodsEntity the app keeps in json_draft, or an empty object. */
    private static JsonObject draftEntity(JsonObject draft) {
        try {
            JsonElement entity = JsonParser.parseString(Store.str(draft, "json_draft"));
            return entity.isJsonObject() ? entity.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ---------------------------------------------------------------- shortage orders

    /** ShortageParams.Edit: a new shortage order, or (edit) new lines for shortage_order_id. */
    private Object saveShortage(Call call, boolean edit) throws ApiError {
        JsonObject param = call.json().getAsJsonObject();
        JsonArray details = param.has("details") ? param.getAsJsonArray("details") : new JsonArray();
        if (details.size() == 0) {
            throw ApiError.invalid("缺货商品不能为空");
        }
        String now = Store.format(System.currentTimeMillis());
        JsonObject order;
        if (edit) {
            order = store.find("shortageorders", (int) num(param, "shortage_order_id"));
            if (order == null || (int) num(order, "merchant_id") != call.merchant.get("id").getAsInt()) {
                throw ApiError.notFound("缺货单不存在");
            }
        } else {
            int id = store.nextId("shortageorders");
            order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("shortage_order_sn", String.format("QH%s%04d", now.replaceAll("\\D", ""), id));
            order.addProperty("merchant_id", call.merchant.get("id").getAsInt());
            order.addProperty("status", SHORTAGE_OPEN);
            order.addProperty("share_status", 0);
            order.addProperty("created_at", now);
            order.addProperty("order_time", now);
            store.table("shortageorders").add(order);
        }
        copy(param, order, "shop_id", "shop_name", "warehouse_id", "user_id", "user_name", "buyer_id", "buyer_user",
                "phone", "remark", "item_no", "order_mode");
        double total = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : details) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.addProperty("id", store.nextId("shortageorder_details"));
            line.addProperty("shortage_order_sn", Store.str(order, "shortage_order_sn"));
            line.addProperty("merchant_id", order.get("merchant_id").getAsInt());
            line.add("shop_id", order.get("shop_id"));
            line.add("warehouse_id", order.get("warehouse_id"));
            line.addProperty("created_at", now);
            line.addProperty("updated_at", now);
            total += num(line, "num");
            lines.add(line);
        }
        order.add("details", lines);
        order.addProperty("shortage_num", total);
        order.addProperty("shortage_stock", total);
        order.addProperty("updated_at", now);
        return null;
    }

    /** ShortageParams.Get: history_type 1 the open ones, 0 the others; buyer_user narrows by customer. */
    private Object shortageList(Call call) {
        int history = call.intParam("history_type", 1);
        String buyer = call.param("buyer_user");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : shortages(call)) {
            boolean open = order.get("status").getAsInt() == SHORTAGE_OPEN;
            if ((history == 1) == open && (buyer == null || buyer.isEmpty() || Store.str(order, "buyer_user").contains(buyer))) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "created_at")).reversed());
        return page(rows, call);
    }

    private Object deleteShortages(Call call) {
        Set<String> ids = splitSet(call.param("shortageOrderIds"));
        String now = Store.format(System.currentTimeMillis());
        for (JsonObject order : shortages(call)) {
            if (ids.contains(Store.str(order, "id"))) {
                order.addProperty("status", SHORTAGE_DELETED);
                order.addProperty("cancel_time", now);
                order.addProperty("cancel_name", call.param("cancel_name") == null ? "" : call.param("cancel_name"));
                order.addProperty("updated_at", now);
            }
        }
        return null;
    }

    private Object shortageStatus(Call call) throws ApiError {
        JsonObject order = store.find("shortageorders", call.intParam("shortage_order_id", 0));
        if (order == null || (int) num(order, "merchant_id") != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("缺货单不存在");
        }
        order.addProperty("status", call.intParam("status", SHORTAGE_OPEN));
        order.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        return null;
    }

    private Object shortageShareStatus(Call call) {
        Set<String> ids = splitSet(call.param("shortageOrderIds"));
        for (JsonObject order : store.where("shortageorders", "merchant_id", call.merchant.get("id").getAsInt())) {
            if (ids.contains(Store.str(order, "id"))) {
                order.addProperty("share_status", call.intParam("share_status", 1));
            }
        }
        return null;
    }

    /**
     * ShortageSummaryBean: the lines of the chosen (shortageOrderIds, else all open) shortage orders
     * summed per goods and per SKU; properties_name is "colorId:sizeId:color:size".
     */
    private Object shortageSummary(Call call) {
        Set<String> ids = splitSet(call.param("shortageOrderIds"));
        String itemNo = call.param("item_no");
        Map<Integer, JsonObject> goods = new LinkedHashMap<>();
        Map<Integer, Map<Long, JsonObject>> skus = new LinkedHashMap<>();
        for (JsonObject order : shortages(call)) {
            if (ids.isEmpty() ? order.get("status").getAsInt() != SHORTAGE_OPEN : !ids.contains(Store.str(order, "id"))) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("details")) {
                JsonObject line = e.getAsJsonObject();
                if (itemNo != null && !itemNo.isEmpty() && !Store.str(line, "item_no").contains(itemNo)) {
                    continue;
                }
                int goodsId = (int) num(line, "shops_goods_id");
                JsonObject row = goods.computeIfAbsent(goodsId, k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("num", 0);
                    g.add("item_no", line.get("item_no"));
                    g.add("short_title", line.get("short_title"));
                    g.add("goods_id", line.get("goods_id"));
                    g.addProperty("shops_goods_id", goodsId);
                    g.addProperty("specification", 1);
                    return g;
                });
                row.addProperty("num", num(row, "num") + num(line, "num"));
                long skuId = (long) num(line, "sku_id");
                JsonObject sku = skus.computeIfAbsent(goodsId, k -> new LinkedHashMap<>()).computeIfAbsent(skuId, k -> {
                    String[] p = Store.str(line, "properties_name").split(":", -1);
                    JsonObject s = new JsonObject();
                    s.addProperty("sku_id", skuId);
                    s.addProperty("color_id", p.length == 4 && p[0].matches("\\d+") ? Integer.parseInt(p[0]) : 0);
                    s.addProperty("size_id", p.length == 4 && p[1].matches("\\d+") ? Integer.parseInt(p[1]) : 0);
                    s.addProperty("color_name", p.length == 4 ? p[2] : "");
                    s.addProperty("size_name", p.length == 4 ? p[3] : "");
                    s.add("properties_name", line.get("properties_name"));
                    s.addProperty("num", 0);
                    return s;
                });
                sku.addProperty("num", num(sku, "num") + num(line, "num"));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonObject> entry : goods.entrySet()) {
            JsonArray info = new JsonArray();
            skus.get(entry.getKey()).values().forEach(info::add);
            entry.getValue().add("goods_info", info);
            list.add(entry.getValue());
        }
        JsonObject answer = new JsonObject();
        answer.add("shortage_goods", list);
        return answer;
    }

    /** The merchant's shortage orders of the asked shop and bill mode (order_mode). */
    private List<JsonObject> shortages(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("shortageorders", "merchant_id", call.merchant.get("id").getAsInt())) {
            if (matches(call, order, "shop_id") && matches(call, order, "order_mode")) {
                found.add(order);
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- extra fees

    private Object additionalFrees(Call call) {
        return store.where("additionalfrees", "shop_id", call.intParam("shop_id", 0));
    }

    /** {id?, shop_id, name, free_type}: renames fee id, or adds a name the shop does not have yet. */
    private Object addAdditionalFree(Call call) throws ApiError {
        JsonObject param = call.json().getAsJsonObject();
        String name = Store.str(param, "name").trim();
        if (name.isEmpty()) {
            throw ApiError.invalid("名称不能为空");
        }
        int shopId = (int) num(param, "shop_id");
        JsonObject fee = param.has("id") ? store.find("additionalfrees", param.get("id").getAsInt()) : null;
        for (JsonObject other : store.where("additionalfrees", "shop_id", shopId)) {
            if (Store.str(other, "name").equals(name) && other != fee) {
                throw ApiError.invalid("名称已存在");
            }
        }
        if (fee == null) {
            fee = new JsonObject();
            fee.addProperty("id", store.nextId("additionalfrees"));
            fee.addProperty("shop_id", shopId);
            fee.addProperty("price", "0");
            fee.addProperty("eidt_sell_num", "0");
            fee.addProperty("min_sale_num", "0");
            store.table("additionalfrees").add(fee);
        }
        fee.addProperty("name", name);
        fee.addProperty("free_type", Store.str(param, "free_type"));
        return fee;
    }

    /** A quick remark of the shop (QuickRemarkBean); a text the shop has already is not added twice. */
    private Object addRemark(Call call) throws ApiError {
        String text = call.param("shop_remark") == null ? "" : call.param("shop_remark").trim();
        if (text.isEmpty()) {
            throw ApiError.invalid("备注不能为空");
        }
        int shopId = call.intParam("shop_id", 0);
        for (JsonObject remark : store.where("shopremarks", "shop_id", shopId)) {
            if (Store.str(remark, "shop_remark").equals(text)) {
                return remark;
            }
        }
        JsonObject remark = new JsonObject();
        remark.addProperty("id", store.nextId("shopremarks"));
        remark.addProperty("shop_id", shopId);
        remark.addProperty("shop_remark", text);
        remark.addProperty("is_defult", call.intParam("is_defult", 0));
        store.table("shopremarks").add(remark);
        return remark;
    }

    // ---------------------------------------------------------------- helpers

    /** A page of rows as PageBean: {current_page, last_page, per_page, total, data}. */
    private static JsonObject page(List<JsonObject> rows, Call call) {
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

    /** True when the call does not filter on the field or the row holds the asked value. */
    private static boolean matches(Call call, JsonObject row, String field) {
        String asked = call.param(field);
        return asked == null || asked.isEmpty() || asked.equals(Store.str(row, field).replaceAll("\\.0$", ""));
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
    }

    private static double num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        try {
            return value == null || value.isJsonNull() || Store.str(row, field).isEmpty() ? 0 : value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<String> splitSet(String list) {
        Set<String> values = new HashSet<>();
        for (String value : list == null ? new String[0] : list.split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }
}

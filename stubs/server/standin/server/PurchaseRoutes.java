/*
 * Stand-in backend: the purchase (replenishment) endpoints of com.frame.core.request.api.ShopApi:
 * purchase orders of a supplier with their return part (create, update, drafts, list, detail,
 * settle into stock, void), the purchase history, the recommended purchase, the goods often bought
 * from a supplier, and receiving the goods of a purchase of send_type 2 (采购订货) later.
 *
 * Table "purchase_merges" (what SupplierRoutes reads for its goods report): PurchaseParams.Create
 * rows {shop_id, warehouse_id, supplier_id, supplier_name, send_type, is_save, amount,
 * amount_total, return_amount, return_amount_total, purchase / purchase_return [{goods_id, sku_id,
 * quantity, price (fen), item_no, s_item_no}]} plus id, merchant_id, user_id, user_name, status
 * (0 draft, 1 settled, -1 voided), purchase_payment_type, return_payment_type, remark,
 * pre_arrears, new_arrears, total_arrears, created_at, updated_at, finish_time and "received"
 * {sku_id: quantity received} for send_type 2. Settling books the stock (StockRoutes: in 4 采购入库,
 * out 6 采购出库, or pending in for send_type 2) and, paid on credit (payment type 4), the
 * supplier's arrears through CustomerRoutes.book. Money in fen.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PurchaseRoutes {

    static final String TABLE = "purchase_merges";
    static final int DRAFT = 0, SETTLED = 1, VOIDED = -1;
    /** Payment type "欠款": the amount goes to the supplier's arrears. */
    private static final int OWE = 4;
    /** vouchertype of the supplier's transaction lines. */
    private static final int PURCHASE = 5, PURCHASE_RETURN = 6;

    private final Store store;

    PurchaseRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("POST", "shop/v2/purchase/merge/create", Router.Access.PAID, call -> save(call, true));
        router.add("PUT", "shop/v2/purchase/merge/update", Router.Access.PAID, call -> save(call, false));
        router.add("GET", "shop/v2/purchase/merge/list", Router.Access.PAID, this::list);
        router.add("GET", "shop/v2/purchase/merge/detail", Router.Access.PAID, this::detail);
        router.add("PUT", "shop/v2/purchase/merge/stockin", Router.Access.PAID, this::settle);
        router.add("DELETE", "shop/v2/purchase/delete/merge", Router.Access.PAID, this::delete);
        router.add("GET", "shop/v2/purchase/list/{shopId}", Router.Access.PAID, this::history);
        router.add("GET", "shop/v2/purchase/{shopId}/{purchaseId}", Router.Access.PAID, this::historyDetail);
        router.add("PUT", "shop/v2/purchase/{shopId}/{purchaseId}/stockin", Router.Access.PAID, this::receiveAll);
        router.add("DELETE", "shop/v2/purchase/{shopId}/{purchaseId}", Router.Access.PAID, this::voidPurchase);
        router.add("GET", "shop/v2/purchase/{shopId}/resource", Router.Access.PAID, this::recommended);
        router.add("GET", "shop/v2/supplier/purchase/common/goods", Router.Access.PAID, this::supplierItemNos);
        router.add("GET", "shop/v2/shops/send/purchase/list", Router.Access.PAID, this::pendingList);
        router.add("GET", "shop/v2/shops/send/purchase/details", Router.Access.PAID, this::pendingDetails);
        router.add("POST", "shop/v2/shops/send/purchase/create", Router.Access.PAID, this::receive);
        router.add("PUT", "shop/v2/shops/send/purchase/cancel", Router.Access.PAID, this::cancelReceived);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject merge(Call call, int id) throws ApiError {
        JsonObject merge = store.find(TABLE, id);
        if (merge == null || merge.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("采购单不存在");
        }
        return merge;
    }

    static List<JsonObject> lines(JsonObject merge, String side) {
        List<JsonObject> lines = new ArrayList<>();
        JsonElement part = merge.get(side);
        for (JsonElement line : part != null && part.isJsonArray() ? part.getAsJsonArray() : new JsonArray()) {
            lines.add(line.getAsJsonObject());
        }
        return lines;
    }

    private static double quantity(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject line : lines) {
            sum += StockRoutes.num(line, "quantity");
        }
        return sum;
    }

    private static List<JsonObject> stockLines(List<JsonObject> lines) {
        List<JsonObject> stock = new ArrayList<>();
        for (JsonObject line : lines) {
            stock.add(StockRoutes.line(line.get("sku_id").getAsLong(), StockRoutes.num(line, "quantity")));
        }
        return stock;
    }

    private JsonObject supplier(JsonObject merge) {
        int id = merge.has("supplier_id") ? merge.get("supplier_id").getAsInt() : 0;
        return id > 0 ? store.find("suppliers", id) : null;
    }

    private static String warehouseName(Store store, JsonObject merge) {
        JsonObject warehouse = store.find("warehouses", merge.get("warehouse_id").getAsInt());
        return warehouse == null ? "" : Store.str(warehouse, "name");
    }

    /** The payment type last used with the supplier for a side, 0 when none. */
    private int lastPayType(JsonObject merge, String field) {
        int type = 0;
        for (JsonObject other : store.table(TABLE)) {
            if (other.get("status").getAsInt() == SETTLED && other.get("shop_id").getAsInt() == merge.get("shop_id").getAsInt()
                    && Store.str(other, "supplier_id").equals(Store.str(merge, "supplier_id")) && other.has(field)) {
                type = other.get(field).getAsInt();
            }
        }
        return type;
    }

    // ---------------------------------------------------------------- create, drafts, list, detail

    /** PurchaseParams.Create: stores a new purchase (or the draft purchase_merge_id) as a draft; answers PurchaseMergeResultBean. */
    private Object save(Call call, boolean create) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        if (quantity(lines(body, "purchase")) == 0 && quantity(lines(body, "purchase_return")) == 0) {
            throw ApiError.invalid("请添加商品");
        }
        JsonObject shop = store.find("shops", body.has("shop_id") ? body.get("shop_id").getAsInt() : 0);
        JsonObject warehouse = store.find("warehouses", body.has("warehouse_id") ? body.get("warehouse_id").getAsInt() : 0);
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()
                || warehouse == null || warehouse.get("shop_id").getAsInt() != shop.get("id").getAsInt()) {
            throw ApiError.notFound("仓库不存在");
        }
        int supplierId = body.has("supplier_id") ? body.get("supplier_id").getAsInt() : 0;
        JsonObject supplier = supplierId > 0 ? store.find("suppliers", supplierId) : null;
        if (supplierId > 0 && supplier == null) {
            throw ApiError.notFound("供应商不存在");
        }
        String now = Store.format(System.currentTimeMillis());
        JsonObject merge;
        if (create) {
            merge = new JsonObject();
            merge.addProperty("id", store.nextId(TABLE));
            merge.addProperty("merchant_id", call.merchant.get("id").getAsInt());
            merge.addProperty("user_id", call.user.get("id").getAsInt());
            merge.addProperty("user_name", Store.str(call.user, "realname"));
            merge.addProperty("created_at", now);
            store.table(TABLE).add(merge);
        } else {
            merge = merge(call, body.has("purchase_merge_id") ? body.get("purchase_merge_id").getAsInt() : 0);
            if (merge.get("status").getAsInt() != DRAFT) {
                throw ApiError.invalid("采购单已结算，不能修改");
            }
        }
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getKey().equals("purchase_merge_id")) {
                merge.add(field.getKey(), field.getValue());
            }
        }
        merge.addProperty("supplier_id", supplier == null ? 0 : supplierId);
        merge.addProperty("supplier_name", supplier == null ? SupplierRoutes.DEFAULT_NAME : Store.str(supplier, "name"));
        merge.addProperty("supplier_mobile", supplier == null ? "" : Store.str(supplier, "mobile"));
        merge.addProperty("status", DRAFT);
        merge.addProperty("updated_at", now);
        JsonObject result = new JsonObject();
        result.addProperty("id", merge.get("id").getAsInt());
        result.addProperty("shop_id", merge.get("shop_id").getAsInt());
        result.addProperty("supplier_name", Store.str(merge, "supplier_name"));
        result.addProperty("send_type", merge.has("send_type") ? merge.get("send_type").getAsInt() : 1);
        result.addProperty("arrears", supplier == null ? "0" : String.valueOf(CustomerRoutes.fen(supplier, "arrears")));
        result.addProperty("last_sale_paytype", lastPayType(merge, "purchase_payment_type"));
        result.addProperty("last_return_paytype", lastPayType(merge, "return_payment_type"));
        return result;
    }

    /** PurchaseMergeListBean: shop_id, warehouse_id, status (0 drafts, 1 settled, -1 voided), supplier_name; newest first. */
    private Object list(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        int status = call.intParam("status", 0);
        for (JsonObject merge : store.where(TABLE, "shop_id", call.intParam("shop_id", 0))) {
            if (merge.get("status").getAsInt() != status
                    || (call.intParam("warehouse_id", 0) > 0 && merge.get("warehouse_id").getAsInt() != call.intParam("warehouse_id", 0))
                    || (call.param("supplier_name") != null && !Store.str(merge, "supplier_name").contains(call.param("supplier_name")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "shop_id", "warehouse_id", "status", "supplier_id", "supplier_name", "supplier_mobile",
                    "user_id", "user_name", "purchase_payment_type", "return_payment_type", "finish_time", "created_at",
                    "updated_at", "remark", "send_type", "from"}) {
                if (merge.has(field)) {
                    row.add(field, merge.get(field));
                }
            }
            row.addProperty("warehouse_name", warehouseName(store, merge));
            row.addProperty("num", quantity(lines(merge, "purchase")));
            row.addProperty("return_num", quantity(lines(merge, "purchase_return")));
            row.addProperty("amount", String.valueOf(Math.round(StockRoutes.num(merge, "amount"))));
            row.addProperty("return_amount", String.valueOf(Math.round(StockRoutes.num(merge, "return_amount"))));
            List<String> itemNos = new ArrayList<>();
            for (JsonObject line : lines(merge, "purchase")) {
                if (!itemNos.contains(Store.str(line, "item_no"))) {
                    itemNos.add(Store.str(line, "item_no"));
                }
            }
            for (JsonObject line : lines(merge, "purchase_return")) {
                if (!itemNos.contains(Store.str(line, "item_no"))) {
                    itemNos.add(Store.str(line, "item_no"));
                }
            }
            row.addProperty("item_no", String.join(",", itemNos));
            row.addProperty("purchase_id", merge.get("id").getAsInt());
            row.addProperty("purchase_return_id", merge.get("id").getAsInt());
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> -r.get("id").getAsInt()));
        return StockRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** PurchaseMergeDetailsBean of purchase_merge_id. */
    private Object detail(Call call) throws ApiError {
        JsonObject merge = merge(call, call.intParam("purchase_merge_id", 0));
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "shop_id", "warehouse_id", "supplier_id", "supplier_name", "supplier_mobile", "user_name",
                "status", "send_type", "purchase_payment_type", "return_payment_type", "pre_arrears", "new_arrears",
                "total_arrears", "remark", "created_at", "updated_at", "finish_time"}) {
            if (merge.has(field)) {
                detail.add(field, merge.get(field));
            }
        }
        detail.addProperty("warehouse_name", warehouseName(store, merge));
        detail.addProperty("is_default", supplier(merge) == null || intOf(supplier(merge), "is_default") == 1 ? 1 : 0);
        List<JsonObject> purchase = lines(merge, "purchase"), returned = lines(merge, "purchase_return");
        double amount = StockRoutes.num(merge, "amount"), returnAmount = StockRoutes.num(merge, "return_amount");
        detail.addProperty("quantity", quantity(purchase) + quantity(returned));
        detail.addProperty("num", quantity(purchase));
        detail.addProperty("return_num", quantity(returned));
        detail.addProperty("goods_num", goodsCount(purchase));
        detail.addProperty("return_goods_num", goodsCount(returned));
        detail.addProperty("amount", String.valueOf(Math.round(amount)));
        detail.addProperty("return_amount", String.valueOf(Math.round(returnAmount)));
        detail.addProperty("total_amount", String.valueOf(Math.round(amount - returnAmount)));
        detail.addProperty("actual_amount", String.valueOf(Math.round(
                (intOf(merge, "purchase_payment_type") == OWE ? 0 : amount) - (intOf(merge, "return_payment_type") == OWE ? 0 : returnAmount))));
        if (!purchase.isEmpty()) {
            detail.add("purchase_get", part(merge, purchase, "purchase_payment_type", "amount_total", StockRoutes.IN, StockRoutes.IN_PURCHASE));
        }
        if (!returned.isEmpty()) {
            detail.add("purchase_return", part(merge, returned, "return_payment_type", "return_amount_total", StockRoutes.OUT, StockRoutes.OUT_PURCHASE_RETURN));
        }
        return detail;
    }

    private static int intOf(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    private static int goodsCount(List<JsonObject> lines) {
        List<String> goods = new ArrayList<>();
        for (JsonObject line : lines) {
            if (!goods.contains(Store.str(line, "goods_id"))) {
                goods.add(Store.str(line, "goods_id"));
            }
        }
        return goods.size();
    }

    /** PurchaseReturnBean: the order {id, is_save, payment_type, quantity, amount_total, stock_order} and the lines per goods. */
    private JsonObject part(JsonObject merge, List<JsonObject> lines, String payField, String totalField, int ioType, int vouchertype) {
        JsonObject order = new JsonObject();
        order.addProperty("id", merge.get("id").getAsInt());
        order.addProperty("is_save", intOf(merge, "is_save"));
        order.addProperty("payment_type", intOf(merge, payField));
        order.addProperty("quantity", quantity(lines));
        order.addProperty("amount_total", StockRoutes.num(merge, totalField));
        JsonArray stockOrders = new JsonArray();
        for (JsonObject doc : StockRoutes.documentsOf(store, StockRoutes.types(ioType, vouchertype, StockRoutes.IN, StockRoutes.IN_PURCHASE_ORDER),
                String.valueOf(merge.get("id").getAsInt()))) {
            JsonObject stock = new JsonObject();
            stock.addProperty("id", doc.get("id").getAsInt());
            stock.addProperty("created_at", Store.str(doc, "created_at"));
            stock.addProperty("quantity", (int) StockRoutes.num(doc, "quantity"));
            stockOrders.add(stock);
        }
        order.add("stock_order", stockOrders);
        JsonObject part = new JsonObject();
        part.add("order", order);
        part.add("details", goodsLines(lines, "purchase"));
        return part;
    }

    /** The lines grouped by goods: [{shops_goods_id, item_no, s_item_no, short_title, pic_url_less, <skusField>: [...]}]. */
    private JsonArray goodsLines(List<JsonObject> lines, String skusField) {
        Map<Integer, JsonObject> byGoods = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            long skuId = line.get("sku_id").getAsLong();
            JsonObject goods = StockRoutes.goodsOfSku(store, skuId);
            int goodsId = goods != null ? goods.get("id").getAsInt() : intOf(line, "goods_id");
            JsonObject row = byGoods.computeIfAbsent(goodsId, k -> {
                JsonObject r = new JsonObject();
                r.addProperty("shops_goods_id", k);
                r.addProperty("item_no", goods != null ? Store.str(goods, "item_no") : Store.str(line, "item_no"));
                r.addProperty("s_item_no", Store.str(line, "s_item_no"));
                r.addProperty("short_title", goods != null ? Store.str(goods, "short_title") : "");
                r.addProperty("pic_url_less", goods != null ? Store.str(goods, "pic_url") : "");
                r.add(skusField, new JsonArray());
                return r;
            });
            JsonObject sku = StockRoutes.sku(goods, skuId);
            JsonObject item = new JsonObject();
            item.addProperty("sku_id", skuId);
            item.addProperty("shops_goods_id", goodsId);
            item.addProperty("properties", sku == null ? "" : Store.str(sku, "properties"));
            item.addProperty("properties_name", sku == null ? "" : Store.str(sku, "properties_name"));
            item.addProperty("price", StockRoutes.num(line, "price"));
            item.addProperty("quantity", StockRoutes.num(line, "quantity"));
            item.add("code", new JsonArray());
            row.getAsJsonArray(skusField).add(item);
        }
        JsonArray answer = new JsonArray();
        byGoods.values().forEach(answer::add);
        return answer;
    }

    // ---------------------------------------------------------------- settle, void

    /**
     * PurchaseParams.StockIn: settles a draft: the purchase goes into stock (send_type 2: pending in
     * until received), the return part out of it; what is paid on credit goes to the supplier's arrears.
     */
    private Object settle(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject merge = merge(call, body.has("purchase_merge_id") ? body.get("purchase_merge_id").getAsInt() : 0);
        if (merge.get("status").getAsInt() != DRAFT) {
            throw ApiError.invalid(merge.get("status").getAsInt() == VOIDED ? "采购单已作废" : "采购单已结算");
        }
        JsonObject supplier = supplier(merge);
        JsonObject purchase = body.has("purchase") && body.get("purchase").isJsonObject() ? body.getAsJsonObject("purchase") : null;
        JsonObject returned = body.has("purchase_return") && body.get("purchase_return").isJsonObject() ? body.getAsJsonObject("purchase_return") : null;
        for (JsonObject part : new JsonObject[]{purchase, returned}) {
            if (part != null && intOf(part, "payment_type") == OWE && (supplier == null || intOf(supplier, "is_default") == 1)) {
                throw ApiError.invalid("默认供应商不能欠款");
            }
        }
        String now = Store.format(System.currentTimeMillis());
        String user = Store.str(call.user, "realname");
        String id = String.valueOf(merge.get("id").getAsInt());
        int warehouseId = merge.get("warehouse_id").getAsInt();
        long pre = supplier == null ? 0 : CustomerRoutes.fen(supplier, "arrears");
        if (purchase != null && !lines(merge, "purchase").isEmpty()) {
            merge.addProperty("amount", StockRoutes.num(purchase, "amount"));
            merge.addProperty("purchase_payment_type", intOf(purchase, "payment_type"));
            merge.addProperty("take_remark", Store.str(purchase, "remark"));
            if (intOf(merge, "send_type") == 2) {
                for (JsonObject line : lines(merge, "purchase")) {
                    StockRoutes.addPending(store, warehouseId, line.get("sku_id").getAsLong(), "stock_in", StockRoutes.num(line, "quantity"));
                }
                merge.add("received", new JsonObject());
            } else {
                StockRoutes.post(store, StockRoutes.IN, warehouseId, StockRoutes.IN_PURCHASE, id, stockLines(lines(merge, "purchase")), user, Store.str(purchase, "remark"));
            }
            if (intOf(purchase, "payment_type") == OWE) {
                long amount = Math.round(StockRoutes.num(purchase, "amount"));
                CustomerRoutes.book(store, call, CustomerRoutes.SUPPLIER, supplier, PURCHASE, id, amount, OWE, amount, "采购单");
            }
        }
        if (returned != null && !lines(merge, "purchase_return").isEmpty()) {
            merge.addProperty("return_amount", StockRoutes.num(returned, "amount"));
            merge.addProperty("return_payment_type", intOf(returned, "payment_type"));
            merge.addProperty("return_remark", Store.str(returned, "remark"));
            StockRoutes.post(store, StockRoutes.OUT, warehouseId, StockRoutes.OUT_PURCHASE_RETURN, id, stockLines(lines(merge, "purchase_return")), user, Store.str(returned, "remark"));
            if (intOf(returned, "payment_type") == OWE) {
                long amount = Math.round(StockRoutes.num(returned, "amount"));
                CustomerRoutes.book(store, call, CustomerRoutes.SUPPLIER, supplier, PURCHASE_RETURN, id, amount, OWE, -amount, "采购退货单");
            }
        }
        long total = supplier == null ? 0 : CustomerRoutes.fen(supplier, "arrears");
        merge.addProperty("pre_arrears", String.valueOf(pre));
        merge.addProperty("new_arrears", String.valueOf(total - pre));
        merge.addProperty("total_arrears", String.valueOf(total));
        merge.addProperty("remark", purchase != null ? Store.str(purchase, "remark") : returned != null ? Store.str(returned, "remark") : "");
        merge.addProperty("status", SETTLED);
        merge.addProperty("finish_time", now);
        merge.addProperty("updated_at", now);
        return null;
    }

    /** purchaseIds "1,2": drafts are deleted; a settled purchase is voided: its stock and arrears are booked back. */
    private Object delete(Call call) throws ApiError {
        for (int id : CustomerRoutes.ids(call.param("purchaseIds"))) {
            JsonObject merge = merge(call, id);
            if (merge.get("status").getAsInt() == DRAFT) {
                store.table(TABLE).remove(merge);
            } else {
                voidMerge(call, merge);
            }
        }
        return null;
    }

    private void voidMerge(Call call, JsonObject merge) throws ApiError {
        if (merge.get("status").getAsInt() == VOIDED) {
            throw ApiError.invalid("采购单已作废");
        }
        String id = String.valueOf(merge.get("id").getAsInt());
        String user = Store.str(call.user, "realname");
        for (JsonObject doc : StockRoutes.documentsOf(store, StockRoutes.types(StockRoutes.IN, StockRoutes.IN_PURCHASE, StockRoutes.IN, StockRoutes.IN_PURCHASE_ORDER), id)) {
            StockRoutes.voidDocument(store, doc, StockRoutes.OUT_PURCHASE_VOID, user);
        }
        for (JsonObject doc : StockRoutes.documentsOf(store, StockRoutes.types(StockRoutes.OUT, StockRoutes.OUT_PURCHASE_RETURN), id)) {
            StockRoutes.voidDocument(store, doc, StockRoutes.IN_PURCHASE_VOID, user);
        }
        if (intOf(merge, "send_type") == 2) {
            JsonObject received = merge.has("received") ? merge.getAsJsonObject("received") : new JsonObject();
            for (JsonObject line : lines(merge, "purchase")) {
                double left = StockRoutes.num(line, "quantity") - StockRoutes.num(received, Store.str(line, "sku_id"));
                StockRoutes.addPending(store, merge.get("warehouse_id").getAsInt(), line.get("sku_id").getAsLong(), "stock_in", -left);
            }
        }
        JsonObject supplier = supplier(merge);
        if (supplier != null) {
            if (intOf(merge, "purchase_payment_type") == OWE && !lines(merge, "purchase").isEmpty()) {
                long amount = Math.round(StockRoutes.num(merge, "amount"));
                CustomerRoutes.book(store, call, CustomerRoutes.SUPPLIER, supplier, PURCHASE, id, amount, OWE, -amount, "采购单作废");
            }
            if (intOf(merge, "return_payment_type") == OWE && !lines(merge, "purchase_return").isEmpty()) {
                long amount = Math.round(StockRoutes.num(merge, "return_amount"));
                CustomerRoutes.book(store, call, CustomerRoutes.SUPPLIER, supplier, PURCHASE_RETURN, id, amount, OWE, amount, "采购退货单作废");
            }
        }
        merge.addProperty("status", VOIDED);
        merge.addProperty("deleted_at", Store.format(System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- history

    /** Received in full (send_type 1 settled, or send_type 2 with everything received). */
    private static boolean confirmed(JsonObject merge) {
        if (merge.get("status").getAsInt() != SETTLED) {
            return false;
        }
        if (intOf(merge, "send_type") != 2) {
            return true;
        }
        JsonObject received = merge.has("received") ? merge.getAsJsonObject("received") : new JsonObject();
        for (JsonObject line : lines(merge, "purchase")) {
            if (StockRoutes.num(received, Store.str(line, "sku_id")) < StockRoutes.num(line, "quantity")) {
                return false;
            }
        }
        return true;
    }

    /** PurchaseListBean: the settled purchases of the shop (warehouse_id narrows), newest first. */
    private Object history(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        int warehouseId = call.intParam("warehouse_id", 0);
        for (JsonObject merge : store.where(TABLE, "shop_id", call.intParam("shopId", 0))) {
            if (merge.get("status").getAsInt() != SETTLED || lines(merge, "purchase").isEmpty()
                    || (warehouseId > 0 && merge.get("warehouse_id").getAsInt() != warehouseId)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", merge.get("id").getAsInt());
            row.addProperty("created_at", Store.str(merge, "finish_time"));
            row.addProperty("quantity", quantity(lines(merge, "purchase")));
            row.addProperty("is_confirm", confirmed(merge) ? 1 : 0);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> -r.get("id").getAsInt()));
        return StockRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** PurchaseDetailBean: one purchase with its lines per goods. */
    private Object historyDetail(Call call) throws ApiError {
        JsonObject merge = merge(call, call.intParam("purchaseId", 0));
        JsonObject detail = new JsonObject();
        detail.addProperty("id", merge.get("id").getAsInt());
        detail.addProperty("merchant_id", merge.get("merchant_id").getAsInt());
        detail.addProperty("shop_id", Store.str(merge, "shop_id"));
        detail.addProperty("quantity", StockRoutes.qty(quantity(lines(merge, "purchase"))));
        detail.addProperty("created_at", Store.str(merge, "created_at"));
        detail.addProperty("updated_at", Store.str(merge, "updated_at"));
        detail.addProperty("deleted_at", Store.str(merge, "deleted_at"));
        detail.addProperty("is_confirm", confirmed(merge) ? 1 : 0);
        detail.addProperty("warehouse_id", merge.get("warehouse_id").getAsInt());
        detail.addProperty("warehouse_name", warehouseName(store, merge));
        detail.addProperty("supplier_name", Store.str(merge, "supplier_name"));
        detail.addProperty("payment_type", intOf(merge, "purchase_payment_type"));
        detail.addProperty("pre_arrears", Store.str(merge, "pre_arrears"));
        detail.addProperty("total_arrears", Store.str(merge, "total_arrears"));
        detail.addProperty("amount_total", String.valueOf(Math.round(StockRoutes.num(merge, "amount_total"))));
        detail.addProperty("amount", String.valueOf(Math.round(StockRoutes.num(merge, "amount"))));
        detail.addProperty("user_name", Store.str(merge, "user_name"));
        detail.addProperty("finish_time", Store.str(merge, "finish_time"));
        detail.addProperty("remark", Store.str(merge, "remark"));
        JsonArray purchases = goodsLines(lines(merge, "purchase"), "purchase");
        for (JsonElement goods : purchases) {
            for (JsonElement sku : goods.getAsJsonObject().getAsJsonArray("purchase")) {
                JsonObject item = sku.getAsJsonObject();
                item.addProperty("quantity", (int) item.get("quantity").getAsDouble());
                item.addProperty("price", (int) item.get("price").getAsDouble());
            }
        }
        detail.add("purchases", purchases);
        return detail;
    }

    /** Receives what a purchase of send_type 2 still waits for. */
    private Object receiveAll(Call call) throws ApiError {
        JsonObject merge = merge(call, call.intParam("purchaseId", 0));
        if (merge.get("status").getAsInt() != SETTLED) {
            throw ApiError.invalid("采购单未结算");
        }
        if (confirmed(merge)) {
            throw ApiError.invalid("采购单已入库");
        }
        JsonObject received = merge.getAsJsonObject("received");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : lines(merge, "purchase")) {
            double left = StockRoutes.num(line, "quantity") - StockRoutes.num(received, Store.str(line, "sku_id"));
            if (left > 0) {
                lines.add(StockRoutes.line(line.get("sku_id").getAsLong(), left));
            }
        }
        receiveLines(call, merge, lines);
        return null;
    }

    private JsonObject receiveLines(Call call, JsonObject merge, List<JsonObject> lines) {
        JsonObject received = merge.getAsJsonObject("received");
        int warehouseId = merge.get("warehouse_id").getAsInt();
        for (JsonObject line : lines) {
            String sku = Store.str(line, "sku_id");
            received.addProperty(sku, StockRoutes.num(received, sku) + StockRoutes.num(line, "num"));
            StockRoutes.addPending(store, warehouseId, line.get("sku_id").getAsLong(), "stock_in", -StockRoutes.num(line, "num"));
        }
        return StockRoutes.post(store, StockRoutes.IN, warehouseId, StockRoutes.IN_PURCHASE_ORDER,
                String.valueOf(merge.get("id").getAsInt()), lines, Store.str(call.user, "realname"), "");
    }

    /** Voids a settled purchase (its stock and arrears are booked back). */
    private Object voidPurchase(Call call) throws ApiError {
        voidMerge(call, merge(call, call.intParam("purchaseId", 0)));
        return null;
    }

    // ---------------------------------------------------------------- recommended purchase

    /**
     * [PurchaseDetailBean.PurchasesBean]: the SKUs of the shop's goods to buy again: what sold in
     * [starttime, endtime], or at least what brings a SKU under its alarm level back up to it.
     */
    private Object recommended(Call call) {
        int shopId = call.intParam("shopId", 0);
        StockRoutes.syncOrders(store);
        long from = call.param("starttime") == null ? 0 : Store.parse(call.param("starttime") + (call.param("starttime").length() == 16 ? ":00" : ""));
        long to = call.param("endtime") == null ? Long.MAX_VALUE : Store.parse(call.param("endtime") + (call.param("endtime").length() == 16 ? ":00" : ""));
        Map<Long, Double> sold = new LinkedHashMap<>();
        for (JsonObject doc : store.where("stock_orders", "shop_id", shopId)) {
            long time = Store.parse(Store.str(doc, "finished_at"));
            if (doc.get("io_type").getAsInt() == StockRoutes.OUT && doc.get("status").getAsInt() == StockRoutes.DONE
                    && (doc.get("vouchertype").getAsInt() == StockRoutes.OUT_SALE || doc.get("vouchertype").getAsInt() == StockRoutes.OUT_SALE_ORDER)
                    && time >= from && time <= to) {
                for (JsonElement line : doc.getAsJsonArray("lines")) {
                    sold.merge(line.getAsJsonObject().get("sku_id").getAsLong(), line.getAsJsonObject().get("num").getAsDouble(), Double::sum);
                }
            }
        }
        int warehouseFilter = call.intParam("warehouse_id", 0);
        JsonArray answer = new JsonArray();
        for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
            JsonArray skus = new JsonArray();
            for (JsonObject sku : StockRoutes.skus(goods)) {
                long skuId = sku.get("sku_id").getAsLong();
                double want = sold.getOrDefault(skuId, 0D);
                double price = StockRoutes.num(sku, "price");
                for (JsonObject warehouse : store.where("warehouses", "shop_id", shopId)) {
                    if (warehouseFilter > 0 && warehouse.get("id").getAsInt() != warehouseFilter) {
                        continue;
                    }
                    JsonObject stock = StockRoutes.stockRow(store, warehouse.get("id").getAsInt(), skuId);
                    want = Math.max(want, StockRoutes.num(stock, "warm_stock") - StockRoutes.num(stock, "gross_stock") - StockRoutes.num(stock, "stock_in"));
                    if (StockRoutes.num(stock, "cost_price") > 0) {
                        price = StockRoutes.num(stock, "cost_price");
                    }
                }
                if (want > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("sku_id", skuId);
                    item.addProperty("shops_goods_id", goods.get("id").getAsInt());
                    item.addProperty("quantity", (int) Math.ceil(want));
                    item.addProperty("properties", Store.str(sku, "properties"));
                    item.addProperty("properties_name", Store.str(sku, "properties_name"));
                    item.addProperty("price", (int) price);
                    skus.add(item);
                }
            }
            if (skus.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("s_item_no", Store.str(goods, "s_item_no"));
                row.addProperty("item_no", Store.str(goods, "item_no"));
                row.addProperty("shops_goods_id", goods.get("id").getAsInt());
                row.add("purchase", skus);
                answer.add(row);
            }
        }
        return answer;
    }

    /** [QuickItemNoBean.ItemNoBean]: the goods bought from a supplier (supplier_id 0: all) in the shop, most bought first. */
    private Object supplierItemNos(Call call) {
        int shopId = call.intParam("shop_id", 0), supplierId = call.intParam("supplier_id", 0);
        Map<Integer, double[]> bought = new LinkedHashMap<>();
        Map<Integer, JsonObject> firstLine = new LinkedHashMap<>();
        for (JsonObject merge : store.where(TABLE, "shop_id", shopId)) {
            if (merge.get("status").getAsInt() != SETTLED || (supplierId > 0 && intOf(merge, "supplier_id") != supplierId)) {
                continue;
            }
            for (JsonObject line : lines(merge, "purchase")) {
                JsonObject goods = StockRoutes.goodsOfSku(store, line.get("sku_id").getAsLong());
                int goodsId = goods != null ? goods.get("id").getAsInt() : intOf(line, "goods_id");
                bought.computeIfAbsent(goodsId, k -> new double[1])[0] += StockRoutes.num(line, "quantity");
                firstLine.putIfAbsent(goodsId, line);
            }
        }
        List<Integer> ids = new ArrayList<>(bought.keySet());
        ids.sort(Comparator.comparingDouble(k -> -bought.get(k)[0]));
        JsonArray answer = new JsonArray();
        for (int goodsId : ids) {
            JsonObject goods = StockRoutes.goods(store, goodsId);
            JsonObject row = new JsonObject();
            row.addProperty("shop_id", shopId);
            row.addProperty("merchant_id", call.merchant.get("id").getAsInt());
            row.addProperty("supplier_id", supplierId);
            row.addProperty("goods_id", goodsId);
            row.addProperty("daily_sale", (int) bought.get(goodsId)[0]);
            row.addProperty("item_no", goods != null ? Store.str(goods, "item_no") : Store.str(firstLine.get(goodsId), "item_no"));
            row.addProperty("s_item_no", Store.str(firstLine.get(goodsId), "s_item_no"));
            row.addProperty("pic", goods != null ? Store.str(goods, "pic_url") : "");
            answer.add(row);
        }
        return answer;
    }

    // ---------------------------------------------------------------- receiving (采购订货)

    /** SendListBean of the purchases (send_type 2) still waiting for goods (warehouse_id, supplier_name, order_sn = id). */
    private Object pendingList(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        double totalLeft = 0;
        for (JsonObject merge : store.where(TABLE, "shop_id", call.intParam("shop_id", 0))) {
            if (intOf(merge, "send_type") != 2 || merge.get("status").getAsInt() != SETTLED || confirmed(merge)
                    || (call.intParam("warehouse_id", 0) > 0 && merge.get("warehouse_id").getAsInt() != call.intParam("warehouse_id", 0))
                    || (call.param("supplier_name") != null && !Store.str(merge, "supplier_name").contains(call.param("supplier_name")))
                    || (call.param("order_sn") != null && !String.valueOf(merge.get("id").getAsInt()).contains(call.param("order_sn")))) {
                continue;
            }
            double num = quantity(lines(merge, "purchase")), got = 0;
            JsonObject received = merge.getAsJsonObject("received");
            for (JsonObject line : lines(merge, "purchase")) {
                got += StockRoutes.num(received, Store.str(line, "sku_id"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", merge.get("id").getAsInt());
            row.addProperty("purchase_id", merge.get("id").getAsInt());
            row.addProperty("shop_id", merge.get("shop_id").getAsInt());
            row.addProperty("purchase_payment_type", intOf(merge, "purchase_payment_type"));
            row.addProperty("amount", String.valueOf(Math.round(StockRoutes.num(merge, "amount"))));
            row.addProperty("created_at", Store.str(merge, "finish_time"));
            row.addProperty("order_sn", String.valueOf(merge.get("id").getAsInt()));
            row.addProperty("num", num);
            row.addProperty("send_num", got);
            row.addProperty("un_send_num", num - got);
            row.addProperty("supplier_name", Store.str(merge, "supplier_name"));
            row.addProperty("supplier_id", intOf(merge, "supplier_id"));
            rows.add(row);
            totalLeft += num - got;
        }
        JsonObject answer = StockRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
        answer.addProperty("total_un_send_num", totalLeft);
        return answer;
    }

    /** [SendDetailsBean] of a waiting purchase: per SKU the quantity received and still waited for. */
    private Object pendingDetails(Call call) throws ApiError {
        JsonObject merge = merge(call, call.intParam("id", 0));
        JsonObject received = merge.has("received") ? merge.getAsJsonObject("received") : new JsonObject();
        JsonArray answer = new JsonArray();
        for (JsonObject line : lines(merge, "purchase")) {
            long skuId = line.get("sku_id").getAsLong();
            JsonObject goods = StockRoutes.goodsOfSku(store, skuId);
            String[] colorSize = StockRoutes.colorSize(StockRoutes.sku(goods, skuId));
            double got = StockRoutes.num(received, String.valueOf(skuId));
            JsonObject row = new JsonObject();
            row.addProperty("id", merge.get("id").getAsInt() + ":" + skuId);
            row.addProperty("sku_id", skuId);
            row.addProperty("send_num", got);
            row.addProperty("un_send_num", StockRoutes.num(line, "quantity") - got);
            row.addProperty("stock", StockRoutes.stock(store, merge.get("warehouse_id").getAsInt(), skuId));
            row.addProperty("item_no", goods != null ? Store.str(goods, "item_no") : Store.str(line, "item_no"));
            row.addProperty("color", colorSize[0]);
            row.addProperty("size", colorSize[1]);
            answer.add(row);
        }
        return answer;
    }

    /** SendParams.Create.OrderBean: receives the given quantities of a waiting purchase into stock; answers SendResultBean. */
    private Object receive(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject merge = merge(call, intOf(body, "purchase_id"));
        if (intOf(merge, "send_type") != 2 || merge.get("status").getAsInt() != SETTLED) {
            throw ApiError.invalid("采购单不能入库");
        }
        JsonObject received = merge.getAsJsonObject("received");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : body.has("details") ? body.getAsJsonArray("details") : new JsonArray()) {
            JsonObject detail = e.getAsJsonObject();
            long skuId = detail.get("sku_id").getAsLong();
            double num = StockRoutes.num(detail, "num"), left = 0;
            for (JsonObject line : lines(merge, "purchase")) {
                if (line.get("sku_id").getAsLong() == skuId) {
                    left += StockRoutes.num(line, "quantity");
                }
            }
            left -= StockRoutes.num(received, String.valueOf(skuId));
            if (num > left) {
                throw ApiError.invalid("入库数量超过待入库数量");
            }
            if (num > 0) {
                lines.add(StockRoutes.line(skuId, num));
            }
        }
        if (lines.isEmpty()) {
            throw ApiError.invalid("请选择商品");
        }
        JsonObject doc = receiveLines(call, merge, lines);
        return ShippingRoutes.result(store, doc, Store.str(merge, "supplier_name"), String.valueOf(merge.get("id").getAsInt()),
                StockRoutes.num(merge, "amount"));
    }

    /**
     * Voids from a stock document's screen (stock_id): a receiving of a waiting purchase (in 13: its
     * goods wait again), a purchase or its return (in 4 / out 6: the whole purchase), a damage list
     * (out 4).
     */
    private Object cancelReceived(Call call) throws ApiError {
        JsonObject doc = store.find("stock_orders", call.intParam("stock_id", 0));
        if (doc == null || doc.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("单据不存在");
        }
        int io = doc.get("io_type").getAsInt(), type = doc.get("vouchertype").getAsInt();
        int voucher = Integer.parseInt(Store.str(doc, "voucherid"));
        if (io == StockRoutes.OUT && type == StockRoutes.OUT_DAMAGE) {
            return AllotRoutes.voidDamage(store, call, voucher);
        }
        if (io == StockRoutes.IN && type == StockRoutes.IN_PURCHASE || io == StockRoutes.OUT && type == StockRoutes.OUT_PURCHASE_RETURN) {
            voidMerge(call, merge(call, voucher));
            return null;
        }
        if (io != StockRoutes.IN || type != StockRoutes.IN_PURCHASE_ORDER) {
            throw ApiError.invalid("该单据不允许作废");
        }
        JsonObject merge = merge(call, voucher);
        if (StockRoutes.voidDocument(store, doc, StockRoutes.OUT_PURCHASE_ORDER_VOID, Store.str(call.user, "realname")) == null) {
            throw ApiError.invalid("入库单已作废");
        }
        JsonObject received = merge.getAsJsonObject("received");
        for (JsonElement e : doc.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            String sku = Store.str(line, "sku_id");
            received.addProperty(sku, StockRoutes.num(received, sku) - line.get("num").getAsDouble());
            StockRoutes.addPending(store, merge.get("warehouse_id").getAsInt(), line.get("sku_id").getAsLong(), "stock_in", line.get("num").getAsDouble());
        }
        return null;
    }
}

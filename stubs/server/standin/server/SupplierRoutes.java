/*
 * Stand-in backend: the supplier endpoints of com.frame.core.request.api.PaymentApi and ShopApi
 * that the supplier screens call: suppliers (list, search, add, edit, detail, the default one),
 * their debt totals, payments to and collections from a supplier (and voiding them), the goods
 * bought from a supplier, and supplier discount plans.
 *
 * Tables (money in fen): "suppliers" (SupplierBean rows, "arrears" what the shop owes, negative
 * a prepayment); "supplier_cash" (SupplierCashBean rows, kind 7 payment / 9 collection, status 1
 * voided); "supplier_discounts" {supplier_id, shop_goods_id, sku_id, price}. Their money lines go
 * to "transactions" through CustomerRoutes.book (tran_entity_type 1). The goods report reads the
 * stocked-in purchase orders of the replenishment routes ("purchase_merges", PurchaseParams.Create
 * rows with supplier_id, status, finish_time, purchase / purchase_return lines).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SupplierRoutes {

    static final String DEFAULT_NAME = "默认供应商";
    private static final int PAYMENT = 7, COLLECTION = 9;
    private static final String PURCHASES = "purchase_merges";

    private final Store store;

    SupplierRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        String shops = "payment/v2/merchant/shops/";
        router.add("GET", shops + "{shopId}/supplier", Router.Access.PAID, this::suppliers);
        router.add("POST", shops + "{shopId}/supplier", Router.Access.PAID, this::addSupplier);
        router.add("GET", shops + "{shopId}/supplier/{supplierId}", Router.Access.PAID, call -> answer(supplier(call)));
        router.add("PUT", shops + "{shopId}/supplier/{supplierId}", Router.Access.PAID, this::updateSupplier);
        router.add("GET", shops + "{shopId}/default/supplier", Router.Access.PAID, call -> answer(defaultSupplier(call)));
        router.add("GET", shops + "supplier/arrears", Router.Access.PAID, this::arrears);
        router.add("POST", shops + "{shopId}/supplier/{supplierId}/repay", Router.Access.PAID, call -> createCash(call, PAYMENT));
        router.add("POST", shops + "{shopId}/supplier/{supplierId}/collection", Router.Access.PAID, call -> createCash(call, COLLECTION));
        router.add("GET", shops + "{shopId}/supplier/repay/{id}", Router.Access.PAID, call -> cashAnswer(cash(call, PAYMENT)));
        router.add("GET", shops + "{shopId}/supplier/collection/{id}", Router.Access.PAID, call -> cashAnswer(cash(call, COLLECTION)));
        router.add("DELETE", shops + "{shopId}/supplier/repay/{id}", Router.Access.PAID, call -> voidCash(call, PAYMENT));
        router.add("DELETE", shops + "{shopId}/supplier/collection/{id}", Router.Access.PAID, call -> voidCash(call, COLLECTION));

        router.add("GET", "shop/v2/report/supplier/goods/statistics", Router.Access.PAID, this::goodsReport);
        router.add("GET", "shop/v2/report/supplier/goods/statistics/detail", Router.Access.PAID, this::goodsReportDetail);
        router.add("GET", "shop/v2/shops/{shopId}/supplier/discount/app/bypage", Router.Access.PAID, this::discountGoods);
        router.add("POST", "shop/v2/merchant/shops/{shopId}/supplier/discount", Router.Access.PAID, this::uploadDiscounts);
        router.add("DELETE", "shop/v2/merchant/shops/{shopId}/customers/{supplierId}/discount", Router.Access.PAID, this::deleteDiscounts);
    }

    // ---------------------------------------------------------------- suppliers

    private JsonObject newSupplier(Call call, int shopId) {
        JsonObject supplier = new JsonObject();
        supplier.addProperty("id", store.nextId("suppliers"));
        supplier.addProperty("merchant_id", call.merchant.get("id").getAsInt());
        supplier.addProperty("shop_id", shopId);
        supplier.addProperty("is_default", 0);
        supplier.addProperty("status", 1);
        supplier.addProperty("sort", 0);
        supplier.addProperty("ini_arrears", 0);
        supplier.addProperty("arrears", 0);
        supplier.addProperty("created_at", CustomerRoutes.now());
        supplier.addProperty("updated_at", CustomerRoutes.now());
        supplier.addProperty("lasttrade_at", "");
        return supplier;
    }

    /** The shop's default supplier, made on first use. */
    private JsonObject defaultSupplier(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        for (JsonObject supplier : store.where("suppliers", "shop_id", shopId)) {
            if (supplier.get("is_default").getAsInt() == 1) {
                return supplier;
            }
        }
        JsonObject supplier = newSupplier(call, shopId);
        supplier.addProperty("is_default", 1);
        supplier.addProperty("name", DEFAULT_NAME);
        store.table("suppliers").add(supplier);
        return supplier;
    }

    private JsonObject supplier(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        JsonObject supplier = store.find("suppliers", call.intParam("supplierId", 0));
        if (supplier == null || supplier.get("shop_id").getAsInt() != shopId) {
            throw ApiError.notFound("供应商不存在");
        }
        return supplier;
    }

    /** SupplierBean: the row with its money as text. */
    private static JsonObject answer(JsonObject supplier) {
        JsonObject answer = supplier.deepCopy();
        answer.addProperty("arrears", String.valueOf(CustomerRoutes.fen(supplier, "arrears")));
        answer.addProperty("ini_arrears", String.valueOf(CustomerRoutes.fen(supplier, "ini_arrears")));
        return answer;
    }

    /** mobile: a keyword matched against name, contact and mobile; sort 2 / 3 debt high-low / low-high. */
    private Object suppliers(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        String keyword = call.param("mobile");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject supplier : store.where("suppliers", "shop_id", shopId)) {
            if (keyword == null || keyword.isEmpty() || Store.str(supplier, "name").contains(keyword)
                    || Store.str(supplier, "contact").contains(keyword) || Store.str(supplier, "mobile").contains(keyword)) {
                rows.add(answer(supplier));
            }
        }
        int sort = call.intParam("sort", 1);
        Comparator<JsonObject> order = Comparator.comparingInt(s -> -s.get("sort").getAsInt());
        order = order.thenComparingInt(s -> s.get("id").getAsInt());
        if (sort == 2 || sort == 3) {
            order = Comparator.comparingLong(s -> (sort == 2 ? -1 : 1) * CustomerRoutes.fen(s, "arrears"));
        }
        rows.sort(order);
        return CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    private void setFields(Call call, JsonObject supplier, int shopId) throws ApiError {
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw ApiError.invalid("供应商名称不能为空");
        }
        for (JsonObject other : store.where("suppliers", "shop_id", shopId)) {
            if (other.get("id").getAsInt() != supplier.get("id").getAsInt() && Store.str(other, "name").equals(name.trim())) {
                throw ApiError.invalid("供应商名称已存在");
            }
        }
        supplier.addProperty("name", name.trim());
        for (String field : new String[]{"contact", "mobile", "address", "remark"}) {
            if (call.param(field) != null) {
                supplier.addProperty(field, call.param(field));
            }
        }
        if (call.param("region") != null) {
            supplier.addProperty("region_name", call.param("region"));
        }
        String[][] areas = {{"province", "province_sn"}, {"city", "city_sn"}, {"district", "district_sn"}};
        for (String[] area : areas) {
            int code = call.intParam(area[0], -1);
            supplier.addProperty(area[1], code < 0 ? "" : String.valueOf(code));
        }
        supplier.addProperty("status", call.intParam("status", 1));
        supplier.addProperty("sort", call.intParam("sort", 0));
        supplier.addProperty("updated_at", CustomerRoutes.now());
    }

    /** ini_arrears (fen; negative a prepayment) opens the supplier's debt. */
    private Object addSupplier(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        JsonObject supplier = newSupplier(call, shopId);
        setFields(call, supplier, shopId);
        long opening = CustomerRoutes.fen(call.param("ini_arrears"));
        supplier.addProperty("ini_arrears", opening);
        supplier.addProperty("arrears", opening);
        store.table("suppliers").add(supplier);
        return answer(supplier);
    }

    private Object updateSupplier(Call call) throws ApiError {
        JsonObject supplier = supplier(call);
        if (supplier.get("is_default").getAsInt() == 1) {
            throw ApiError.invalid("默认供应商不可修改");
        }
        setFields(call, supplier, supplier.get("shop_id").getAsInt());
        return answer(supplier);
    }

    /** arrears: what the shop owes its suppliers; pre_pay: what they owe the shop. */
    private Object arrears(Call call) throws ApiError {
        long owed = 0, prepaid = 0;
        for (JsonObject supplier : store.where("suppliers", "shop_id", CustomerRoutes.shop(store, call).get("id").getAsInt())) {
            long arrears = CustomerRoutes.fen(supplier, "arrears");
            owed += Math.max(arrears, 0);
            prepaid += Math.max(-arrears, 0);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("arrears", String.valueOf(owed));
        answer.addProperty("pre_pay", String.valueOf(prepaid));
        return answer;
    }

    // ---------------------------------------------------------------- payments and collections

    /** A payment lowers what the shop owes the supplier; a collection raises it. */
    private Object createCash(Call call, int kind) throws ApiError {
        JsonObject supplier = supplier(call);
        if (supplier.get("is_default").getAsInt() == 1) {
            throw ApiError.invalid(kind == PAYMENT ? "该供应商不可付款" : "该供应商不可收款");
        }
        long amount = CustomerRoutes.fen(call.param("amount"));
        if (amount <= 0) {
            throw ApiError.invalid("金额必须大于0");
        }
        int paytype = call.intParam("paytype", 0);
        JsonObject cash = new JsonObject();
        int id = store.nextId("supplier_cash");
        cash.addProperty("id", id);
        cash.addProperty("kind", kind);
        cash.addProperty("merchantid", call.merchant.get("id").getAsInt());
        cash.addProperty("shopid", supplier.get("shop_id").getAsInt());
        cash.addProperty("supplier_id", supplier.get("id").getAsInt());
        cash.addProperty("amount", String.valueOf(amount));
        cash.addProperty("paytype", paytype);
        cash.addProperty("status", 0);
        cash.addProperty("operatorid", call.user.get("id").getAsInt());
        cash.addProperty("operatorname", Store.str(call.user, "realname"));
        cash.addProperty("remark", call.param("remark") == null ? "" : call.param("remark"));
        cash.addProperty("pic_url", call.param("pic_url") == null ? "" : call.param("pic_url"));
        String time = call.param("order_time");
        cash.addProperty("order_time", time == null || time.isEmpty() ? CustomerRoutes.now() : time);
        CustomerRoutes.book(store, call, CustomerRoutes.SUPPLIER, supplier, kind, String.valueOf(id), amount, paytype,
                kind == PAYMENT ? -amount : amount, kind == PAYMENT ? "付款单" : "收款单");
        store.table("supplier_cash").add(cash);
        return cashAnswer(cash);
    }

    private JsonObject cash(Call call, int kind) throws ApiError {
        JsonObject cash = store.find("supplier_cash", call.intParam("id", 0));
        if (cash == null || cash.get("kind").getAsInt() != kind
                || cash.get("shopid").getAsInt() != CustomerRoutes.shop(store, call).get("id").getAsInt()) {
            throw ApiError.notFound("单据不存在");
        }
        return cash;
    }

    /** SupplierCashBean: the row with its supplier, shop and transaction line. */
    private JsonObject cashAnswer(JsonObject cash) {
        JsonObject answer = cash.deepCopy();
        answer.add("supplier", answer(store.find("suppliers", cash.get("supplier_id").getAsInt())));
        JsonObject shop = store.find("shops", cash.get("shopid").getAsInt());
        answer.addProperty("shop_name", Store.str(shop, "name"));
        answer.addProperty("shop_phone", Store.str(shop, "mobile"));
        for (JsonObject line : store.where("transactions", "vouchertype", cash.get("kind").getAsInt())) {
            if (Store.str(line, "voucherid").equals(String.valueOf(cash.get("id").getAsInt()))) {
                answer.add("transaction", line.deepCopy());
            }
        }
        return answer;
    }

    private Object voidCash(Call call, int kind) throws ApiError {
        JsonObject cash = cash(call, kind);
        if (cash.get("status").getAsInt() == 1) {
            throw ApiError.invalid("该单据已作废");
        }
        JsonObject supplier = store.find("suppliers", cash.get("supplier_id").getAsInt());
        long amount = CustomerRoutes.fen(cash, "amount");
        supplier.addProperty("arrears", CustomerRoutes.fen(supplier, "arrears") + (kind == PAYMENT ? amount : -amount));
        cash.addProperty("status", 1);
        for (JsonObject line : store.where("transactions", "vouchertype", kind)) {
            if (Store.str(line, "voucherid").equals(String.valueOf(cash.get("id").getAsInt()))) {
                line.addProperty("status", -1);
            }
        }
        return cashAnswer(cash);
    }

    // ---------------------------------------------------------------- goods bought from a supplier

    private static List<JsonObject> lines(JsonObject order, String side) {
        List<JsonObject> lines = new ArrayList<>();
        JsonElement part = order.get(side);
        for (JsonElement line : part != null && part.isJsonArray() ? part.getAsJsonArray() : new JsonArray()) {
            lines.add(line.getAsJsonObject());
        }
        return lines;
    }

    /** The supplier's stocked-in, not voided purchase orders (of a warehouse) in [start, end]. */
    private List<JsonObject> purchases(Call call, int supplierId, String start, String end) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject supplier = store.find("suppliers", supplierId);
        if (supplier == null || supplier.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            return found;
        }
        int warehouseId = call.intParam("warehouse_id", 0);
        for (JsonObject order : store.where(PURCHASES, "supplier_id", supplierId)) {
            String time = Store.str(order, "finish_time");
            if (time.isEmpty() || order.has("status") && order.get("status").getAsInt() == -1
                    || order.get("shop_id").getAsInt() != supplier.get("shop_id").getAsInt()
                    || (warehouseId > 0 && order.has("warehouse_id") && order.get("warehouse_id").getAsInt() != warehouseId)
                    || (start != null && !start.isEmpty() && time.compareTo(start) < 0)
                    || (end != null && !end.isEmpty() && time.compareTo(end) > 0)) {
                continue;
            }
            found.add(order);
        }
        return found;
    }

    /** GoodsStatisticBean per goods: quantities bought and returned, return rate; totals beside. */
    private Object goodsReport(Call call) {
        Map<Integer, double[]> qty = new LinkedHashMap<>();
        Map<Integer, String> itemNos = new LinkedHashMap<>();
        String itemNo = call.param("item_no");
        for (JsonObject order : purchases(call, call.intParam("supplier_id", 0), call.param("starttime"), call.param("endtime"))) {
            for (int side = 0; side < 2; side++) {
                for (JsonObject line : lines(order, side == 0 ? "purchase" : "purchase_return")) {
                    if (itemNo != null && !itemNo.isEmpty() && !Store.str(line, "item_no").contains(itemNo)) {
                        continue;
                    }
                    int goodsId = line.get("goods_id").getAsInt();
                    qty.computeIfAbsent(goodsId, k -> new double[2])[side] += Math.abs(line.get("quantity").getAsDouble());
                    itemNos.put(goodsId, Store.str(line, "item_no"));
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        double bought = 0, returned = 0;
        int boughtGoods = 0, returnedGoods = 0;
        for (Map.Entry<Integer, double[]> entry : qty.entrySet()) {
            double[] q = entry.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("shops_goods_id", String.valueOf(entry.getKey()));
            row.addProperty("item_no", itemNos.get(entry.getKey()));
            row.addProperty("sale_nums", BigDecimal.valueOf(q[0]).stripTrailingZeros().toPlainString());
            row.addProperty("return_nums", BigDecimal.valueOf(q[1]).stripTrailingZeros().toPlainString());
            row.addProperty("return_rate", q[0] > 0 ? String.valueOf(Math.round(q[1] * 100 / q[0])) : "0");
            rows.add(row);
            bought += q[0];
            returned += q[1];
            boughtGoods += q[0] > 0 ? 1 : 0;
            returnedGoods += q[1] > 0 ? 1 : 0;
        }
        // sort 1: most bought first, else most returned first
        int sort = call.intParam("sort", 1);
        rows.sort(Comparator.comparingDouble(r -> -Double.parseDouble(Store.str(r, sort == 1 ? "sale_nums" : "return_nums"))));
        JsonObject answer = CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
        answer.addProperty("sale_goods", boughtGoods);
        answer.addProperty("sale_nums", bought);
        answer.addProperty("return_goods", returnedGoods);
        answer.addProperty("return_nums", returned);
        return answer;
    }

    /** "colourId:sizeId:colour:size" of a purchase line, from the line or else from its goods' SKU. */
    private String specOf(JsonObject line) {
        if (!Store.str(line, "properties_name").isEmpty() || !line.has("sku_id")) {
            return Store.str(line, "properties_name");
        }
        JsonObject goods = PrintingRoutes.goodsOfSku(store, line.get("sku_id").getAsLong());
        for (JsonElement sku : goods == null ? new JsonArray() : goods.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("sku_id").getAsLong() == line.get("sku_id").getAsLong()) {
                return Store.str(sku.getAsJsonObject(), "properties_name");
            }
        }
        return "";
    }

    /** The purchase lines of one goods, one row per order and colour/size. */
    private Object goodsReportDetail(Call call) {
        int goodsId = call.intParam("shops_goods_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        double bought = 0, returned = 0;
        String itemNo = "";
        for (JsonObject order : purchases(call, call.intParam("supplier_id", 0), call.param("starttime"), call.param("endtime"))) {
            for (int side = 0; side < 2; side++) {
                for (JsonObject line : lines(order, side == 0 ? "purchase" : "purchase_return")) {
                    if (line.get("goods_id").getAsInt() != goodsId) {
                        continue;
                    }
                    double num = Math.abs(line.get("quantity").getAsDouble()) * (side == 0 ? 1 : -1);
                    String[] spec = specOf(line).split(":");
                    JsonObject row = new JsonObject();
                    row.addProperty("shops_goods_id", goodsId);
                    row.addProperty("finish_time", Store.str(order, "finish_time"));
                    row.addProperty("colors", spec.length == 4 ? spec[2] : "");
                    row.addProperty("sizes", spec.length == 4 ? spec[3] : "");
                    row.addProperty("num", BigDecimal.valueOf(num).stripTrailingZeros().toPlainString());
                    row.addProperty("item_no", Store.str(line, "item_no"));
                    // yuan: SupplierGoodsDetailAdapter prints it as it comes
                    row.addProperty("total_price", BigDecimal.valueOf(Math.round(num * CustomerRoutes.fen(line, "price")), 2).toPlainString());
                    rows.add(row);
                    itemNo = Store.str(line, "item_no");
                    bought += Math.max(num, 0);
                    returned += Math.max(-num, 0);
                }
            }
        }
        JsonObject answer = CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
        answer.addProperty("item_no", itemNo);
        answer.addProperty("sale_num", String.valueOf(bought));
        answer.addProperty("return_num", String.valueOf(returned));
        answer.addProperty("total_num", String.valueOf(bought - returned));
        return answer;
    }

    // ---------------------------------------------------------------- supplier discount plans

    private JsonObject discountOf(int supplierId, long skuId) {
        for (JsonObject discount : store.where("supplier_discounts", "supplier_id", supplierId)) {
            if (discount.get("sku_id").getAsLong() == skuId) {
                return discount;
            }
        }
        return null;
    }

    /**
     * SupplierDiscountListBean of the shop's goods ("goods" rows with "skus"), each sku with the
     * supplier's price (pad_discount_price, -1 none); type 1 goods with a plan, 2 without, else all.
     */
    private Object discountGoods(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        int supplierId = call.intParam("supplier_id", 0);
        int type = call.intParam("type", 3);
        String itemNo = call.param("item_no");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
            if (itemNo != null && !itemNo.isEmpty() && !Store.str(goods, "item_no").contains(itemNo)) {
                continue;
            }
            JsonObject row = CustomerRoutes.discountRow(goods);
            JsonArray skus = new JsonArray();
            boolean planned = false;
            for (JsonElement e : goods.has("skus") ? goods.getAsJsonArray("skus") : new JsonArray()) {
                JsonObject sku = e.getAsJsonObject().deepCopy();
                // EditSkusBean.id is the sku id the plan is kept under
                sku.add("id", sku.has("sku_id") ? sku.get("sku_id") : sku.get("id"));
                sku.addProperty("shops_goods_id", goods.get("id").getAsInt());
                JsonObject discount = discountOf(supplierId, sku.get("id").getAsLong());
                planned |= discount != null;
                // SupplierDiscountAdapter and the upload read pad_discount_price (fen, -1 none)
                sku.addProperty("pad_discount_price", discount == null ? -1 : discount.get("price").getAsLong());
                skus.add(sku);
            }
            if ((type == 1 && !planned) || (type == 2 && planned)) {
                continue;
            }
            row.add("skus", skus);
            rows.add(row);
        }
        return CustomerRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    private Object uploadDiscounts(Call call) throws ApiError {
        int shopId = CustomerRoutes.shop(store, call).get("id").getAsInt();
        JsonObject body = call.json().getAsJsonObject();
        int supplierId = body.get("supplier_id").getAsInt();
        JsonObject supplier = store.find("suppliers", supplierId);
        if (supplier == null || supplier.get("shop_id").getAsInt() != shopId) {
            throw ApiError.notFound("供应商不存在");
        }
        for (JsonElement g : body.getAsJsonArray("discount")) {
            JsonObject goods = g.getAsJsonObject();
            for (JsonElement s : goods.getAsJsonArray("sku_price")) {
                long skuId = Long.parseLong(s.getAsJsonObject().get("skuid").getAsString());
                JsonObject discount = discountOf(supplierId, skuId);
                if (discount == null) {
                    discount = new JsonObject();
                    discount.addProperty("id", store.nextId("supplier_discounts"));
                    discount.addProperty("supplier_id", supplierId);
                    discount.addProperty("shop_goods_id", goods.get("shop_goods_id").getAsInt());
                    discount.addProperty("sku_id", skuId);
                    store.table("supplier_discounts").add(discount);
                }
                discount.addProperty("price", new BigDecimal(s.getAsJsonObject().get("price").getAsString()).longValue());
            }
        }
        return new JsonObject();
    }

    /** type 1: every plan of the supplier; 2: the plans of the skus named in skuids. */
    private Object deleteDiscounts(Call call) throws ApiError {
        JsonObject supplier = supplier(call);
        java.util.Set<Integer> skus = CustomerRoutes.ids(call.param("skuids"));
        for (JsonObject discount : store.where("supplier_discounts", "supplier_id", supplier.get("id").getAsInt())) {
            if (call.intParam("type", 1) == 1 || skus.contains(discount.get("sku_id").getAsInt())) {
                store.table("supplier_discounts").remove(discount);
            }
        }
        return new JsonObject();
    }
}

/*
 * Stand-in backend: the allot (transfer between warehouses, also of other shops) and damage
 * (goods lost) endpoints of com.frame.core.request.api.ShopApi: allot drafts (save, list, detail,
 * delete), finishing an allot (the goods leave one warehouse and enter the other: StockRoutes out
 * 5 / in 6 under the allot id), the allot list, detail and voiding; damage lists (save as draft,
 * edit, stock out: out 4 under the damage id, list, detail, void, delete drafts).
 *
 * Tables: "allots" {id, order_sn, merchant_id, initiate_shop_id, i_warehouse_id (the warehouse
 * the goods enter), receive_shop_id, r_warehouse_id (the warehouse they leave), status 3 done /
 * 4 voided, quantity, initiate_remark, user_name, created_at, finish_time, deleted_at, lines
 * [{sku_id, quantity}]}; "allot_drafts" (AllotParams.Create rows + id, status, create_name,
 * created_at); "damages" {id, merchant_id, shop_id, warehouse_id, status 0 draft / 1 stocked out
 * / -1 voided, remark, user_name, created_at, finish_time, lines [{goods_id, sku_id, quantity}]}.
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

/**
 * Registers the allot and damage handlers on a Router; each handler reads and changes JsonObject
 * rows in the shared Store tables. Stock moves through StockRoutes documents whose reference is
 * the allot or damage id as text. Finishing an allot posts an out document on the source warehouse
 * and an in document on the target. Stocking out a damage list posts one out document. The void
 * methods find those documents by type and that reference, then reverse them. Lookups of a single
 * row by id compare its merchant_id, or its warehouse's shop's, with the caller's merchant.
 */
final class AllotRoutes {

    /**
     * Values of "status" in "allots"; finishAllot writes 3 at once, so an allot is only ever done
     * or voided, and the list filter defaults to 3.
     */
    private static final int ALLOT_DONE = 3, ALLOT_VOIDED = 4;
    /**
     * Values of "status" in "damages"; only 0 can be edited, stocked out or deleted, and
     * voidDamage accepts any status except -1.
     */
    private static final int DAMAGE_DRAFT = 0, DAMAGE_OUT = 1, DAMAGE_VOIDED = -1;

    /**
     * Rows found here are changed with addProperty and never written back, and new rows are added
     * to a table before their fields are filled.
     */
    private final Store store;

    AllotRoutes(Store store) {
        this.store = store;
    }

    /**
     * Path placeholders such as {allocationId} are read back with intParam. The received allot
     * shares finishAllot with reverse set, and the two create routes share saveDraft and
     * saveDamage with id 0.
     */
    void register(Router router) {
        router.add("POST", "shop/v2/allocation/finish/create", Router.Access.PAID, call -> finishAllot(call, false));
        router.add("POST", "shop/v2/allocation/receive/finish/create", Router.Access.PAID, call -> finishAllot(call, true));
        router.add("GET", "shop/v2/allocation/list/{shopId}", Router.Access.PAID, this::allots);
        router.add("GET", "shop/v2/allocation/{shopId}/{allocationId}", Router.Access.PAID, this::allot);
        router.add("DELETE", "shop/v2/allocation/{shopId}/{allocationId}", Router.Access.PAID,
                call -> voidAllot(store, call, call.intParam("allocationId", 0)));
        router.add("POST", "shop/v2/allocation/draft/create", Router.Access.PAID, call -> saveDraft(call, 0));
        router.add("PUT", "shop/v2/allocation/draft/update/{id}", Router.Access.PAID, call -> saveDraft(call, call.intParam("id", 0)));
        router.add("GET", "shop/v2/allocation/draft/list/{shopId}", Router.Access.PAID, this::drafts);
        router.add("GET", "shop/v2/allocation/draft/{shopId}/{draftId}", Router.Access.PAID, this::draft);
        router.add("DELETE", "shop/v2/allocation/draft/cancle", Router.Access.PAID, this::deleteDrafts);

        router.add("POST", "shop/v2/lossorder/{shopId}/create", Router.Access.PAID, call -> saveDamage(call, 0));
        router.add("PUT", "shop/v2/lossorder/{shopId}/{lossId}", Router.Access.PAID, call -> saveDamage(call, call.intParam("lossId", 0)));
        router.add("PUT", "shop/v2/lossorder/{shopId}/{lossId}/stockout", Router.Access.PAID, this::stockOutDamage);
        router.add("GET", "shop/v2/lossorder/list/{shopId}", Router.Access.PAID, this::damages);
        router.add("GET", "shop/v2/lossorder/{shopId}/{lossId}", Router.Access.PAID, this::damage);
        router.add("DELETE", "shop/v2/lossorder/{shopId}/{lossId}", Router.Access.PAID,
                call -> voidDamage(store, call, call.intParam("lossId", 0)));
        router.add("DELETE", "shop/v2/lossorder/{shopId}/delete/batch", Router.Access.PAID, this::deleteDamageDrafts);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject warehouse(Call call, int id) throws ApiError {
        // A missing warehouse, a warehouse whose shop is missing and another merchant's warehouse
        // all give the same not-found error. The warehouse row must carry shop_id.
        JsonObject warehouse = store.find("warehouses", id);
        JsonObject shop = warehouse == null ? null : store.find("shops", warehouse.get("shop_id").getAsInt());
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("仓库不存在");
        }
        return warehouse;
    }

    /**
     * Numbers and numeric text are both read through Store.str and parsed as double, then
     * truncated: "12" gives 12, "3.9" gives 3. Empty or unparsable text gives 0.
     */
    private static int intOf(JsonObject row, String field) {
        String value = Store.str(row, field);
        try {
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The list holds the row's own line objects, not copies. A row without "lines" gives an empty
     * list.
     */
    private static List<JsonObject> lines(JsonObject row) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement line : row.has("lines") ? row.getAsJsonArray("lines") : new JsonArray()) {
            lines.add(line.getAsJsonObject());
        }
        return lines;
    }

    /** The lines of a request ([{sku_id, quantity}] as text), the zero ones left out; refused when none is left. */
    private static JsonArray bodyLines(JsonObject body, String field, String empty) throws ApiError {
        // A missing or non-array field counts as empty and is refused with the message `empty`.
        // One unparsable quantity refuses the whole request. For example, [{sku_id "5", quantity
        // "2"}, {sku_id "6", quantity "0"}] keeps only SKU 5, stored with quantity 2.0 and
        // goods_id 0 when none was sent.
        JsonArray lines = new JsonArray();
        for (JsonElement e : body.has(field) && body.get(field).isJsonArray() ? body.getAsJsonArray(field) : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            double quantity;
            try {
                quantity = Double.parseDouble(Store.str(item, "quantity"));
            } catch (NumberFormatException ex) {
                throw ApiError.invalid("数量格式错误");
            }
            if (quantity > 0) {
                JsonObject line = new JsonObject();
                line.addProperty("sku_id", Long.parseLong(Store.str(item, "sku_id")));
                line.addProperty("goods_id", intOf(item, "goods_id"));
                line.addProperty("quantity", quantity);
                lines.add(line);
            }
        }
        if (lines.size() == 0) {
            throw ApiError.invalid(empty);
        }
        return lines;
    }

    /**
     * Keeps only sku_id and quantity in StockRoutes' line form; goods_id is dropped.
     */
    private static List<JsonObject> stockLines(List<JsonObject> lines) {
        List<JsonObject> stock = new ArrayList<>();
        for (JsonObject line : lines) {
            stock.add(StockRoutes.line(line.get("sku_id").getAsLong(), StockRoutes.num(line, "quantity")));
        }
        return stock;
    }

    /**
     * Sums as double; callers that cast the result truncate it, so 1.5 + 1.5 gives 3 but a lone
     * 1.5 gives 1.
     */
    private static double quantity(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject line : lines) {
            sum += StockRoutes.num(line, "quantity");
        }
        return sum;
    }

    /** The item numbers of the lines, "a,b". */
    private String itemNos(List<JsonObject> lines) {
        // Keeps first-seen order and drops repeats: SKUs of goods A01, A01 and B02 give "A01,B02".
        // A SKU whose goods is not found adds "" once. The list filters test this text with
        // contains, so "01" matches "A01,B02".
        List<String> itemNos = new ArrayList<>();
        for (JsonObject line : lines) {
            JsonObject goods = StockRoutes.goodsOfSku(store, line.get("sku_id").getAsLong());
            String itemNo = goods == null ? "" : Store.str(goods, "item_no");
            if (!itemNos.contains(itemNo)) {
                itemNos.add(itemNo);
            }
        }
        return String.join(",", itemNos);
    }

    /** The lines per goods: [{shops_goods_id, item_no, <field>: [{sku_id, shops_goods_id, goods_id, quantity, properties, properties_name}]}]. */
    private JsonArray perGoods(List<JsonObject> lines, String field) {
        // The LinkedHashMap groups the lines by goods in first-seen order. The goods id comes from
        // the SKU's goods, else the line's own goods_id, so unknown SKUs of allot lines sent
        // without goods_id all land in group 0. The array's name comes from `field` because each
        // caller's bean names it differently.
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            long skuId = line.get("sku_id").getAsLong();
            JsonObject goods = StockRoutes.goodsOfSku(store, skuId);
            int goodsId = goods == null ? intOf(line, "goods_id") : goods.get("id").getAsInt();
            JsonObject row = rows.computeIfAbsent(goodsId, k -> {
                JsonObject r = new JsonObject();
                r.addProperty("shops_goods_id", k);
                r.addProperty("item_no", goods == null ? "" : Store.str(goods, "item_no"));
                r.add(field, new JsonArray());
                return r;
            });
            JsonObject sku = StockRoutes.sku(goods, skuId);
            JsonObject item = new JsonObject();
            item.addProperty("sku_id", skuId);
            item.addProperty("shops_goods_id", goodsId);
            item.addProperty("goods_id", goodsId);
            // Quantities are truncated to int here, 2.5 giving 2, and org_quantity always equals
            // quantity.
            item.addProperty("quantity", (int) StockRoutes.num(line, "quantity"));
            item.addProperty("org_quantity", (int) StockRoutes.num(line, "quantity"));
            item.addProperty("properties", sku == null ? "" : Store.str(sku, "properties"));
            item.addProperty("properties_name", sku == null ? "" : Store.str(sku, "properties_name"));
            row.getAsJsonArray(field).add(item);
        }
        JsonArray answer = new JsonArray();
        rows.values().forEach(answer::add);
        return answer;
    }

    // ---------------------------------------------------------------- allots

    /**
     * AllotParams.Create: the goods go from r_warehouse_id to i_warehouse_id (received: the other
     * way round, as the confirm dialog swapped them) at once; the draft it came from is dropped.
     */
    private Object finishAllot(Call call, boolean reverse) throws ApiError {
        // With i_warehouse_id 2 and r_warehouse_id 5, a normal call moves goods from 5 into 2, and
        // the received call moves them from 2 into 5. Both warehouses must be the caller's
        // merchant's, but they may belong to different shops.
        JsonObject body = call.json().getAsJsonObject();
        JsonObject into = warehouse(call, intOf(body, reverse ? "r_warehouse_id" : "i_warehouse_id"));
        JsonObject from = warehouse(call, intOf(body, reverse ? "i_warehouse_id" : "r_warehouse_id"));
        // Compared after both warehouses resolve, so an unknown warehouse is reported before a
        // repeated one.
        if (into.get("id").getAsInt() == from.get("id").getAsInt()) {
            throw ApiError.invalid("不能选择同一个仓库");
        }
        // Lines are checked only after the warehouses, so an empty allot with a bad warehouse
        // reports the warehouse.
        JsonArray lines = bodyLines(body, "allocation", "请添加商品");
        String now = Store.format(System.currentTimeMillis());
        JsonObject allot = new JsonObject();
        int id = store.nextId("allots");
        allot.addProperty("id", id);
        // "DB", then only the digits of the formatted time, then the id padded to four digits: id
        // 7 ends in "0007", and ids above 9999 just get longer.
        allot.addProperty("order_sn", String.format("DB%s%04d", now.replaceAll("\\D", ""), id));
        allot.addProperty("merchant_id", call.merchant.get("id").getAsInt());
        // The initiate side is always the warehouse the goods enter, whichever route was used, so
        // voidAllot and the lists read i_ as target and r_ as source.
        allot.addProperty("initiate_shop_id", into.get("shop_id").getAsInt());
        allot.addProperty("i_warehouse_id", into.get("id").getAsInt());
        allot.addProperty("receive_shop_id", from.get("shop_id").getAsInt());
        allot.addProperty("r_warehouse_id", from.get("id").getAsInt());
        allot.addProperty("status", ALLOT_DONE);
        allot.addProperty("initiate_remark", Store.str(body, "remark"));
        allot.addProperty("receive_remark", "");
        allot.addProperty("user_name", Store.str(call.user, "realname"));
        allot.addProperty("created_at", now);
        allot.addProperty("updated_at", now);
        allot.addProperty("finish_time", now);
        allot.add("lines", lines);
        String user = Store.str(call.user, "realname");
        // The out document is posted on the source first, then the in document on the target, both
        // under the allot id as text; voidAllot finds them by that reference. The lines are read
        // back from the allot row.
        JsonObject out = StockRoutes.post(store, StockRoutes.OUT, from.get("id").getAsInt(), StockRoutes.OUT_ALLOT, String.valueOf(id),
                stockLines(lines(allot)), user, Store.str(body, "remark"));
        JsonObject in = StockRoutes.post(store, StockRoutes.IN, into.get("id").getAsInt(), StockRoutes.IN_ALLOT, String.valueOf(id),
                stockLines(lines(allot)), user, Store.str(body, "remark"));
        // A post that returns null leaves id 0.
        allot.addProperty("stock_out_id", out == null ? 0 : out.get("id").getAsInt());
        allot.addProperty("stock_in_id", in == null ? 0 : in.get("id").getAsInt());
        allot.addProperty("quantity", (int) quantity(lines(allot)));
        store.table("allots").add(allot);
        // The draft is dropped only after the allot is stored, so a refused request keeps its
        // draft. A body without draft_id looks up id 0.
        JsonObject draft = store.find("allot_drafts", intOf(body, "draft_id"));
        if (draft != null) {
            store.table("allot_drafts").remove(draft);
        }
        JsonObject answer = Store.copy(allot, "lines", "i_warehouse_id", "r_warehouse_id", "user_name", "finish_time", "stock_out_id");
        answer.addProperty("org_quantity", allot.get("quantity").getAsInt());
        return answer;
    }

    /**
     * Warehouse and shop names fall back to "" when their rows are missing. The two warehouse ids
     * are re-added as text here, and the detail turns them back into ints.
     */
    private JsonObject allotRow(JsonObject allot) {
        JsonObject row = Store.copy(allot, "lines");
        JsonObject into = store.find("warehouses", allot.get("i_warehouse_id").getAsInt());
        JsonObject from = store.find("warehouses", allot.get("r_warehouse_id").getAsInt());
        JsonObject intoShop = store.find("shops", allot.get("initiate_shop_id").getAsInt());
        JsonObject fromShop = store.find("shops", allot.get("receive_shop_id").getAsInt());
        row.addProperty("i_warehouse_id", Store.str(allot, "i_warehouse_id"));
        row.addProperty("r_warehouse_id", Store.str(allot, "r_warehouse_id"));
        row.addProperty("initiate_warehouse_name", into == null ? "" : Store.str(into, "name"));
        row.addProperty("receive_warehouse_name", from == null ? "" : Store.str(from, "name"));
        row.addProperty("initiate_shop_name", intoShop == null ? "" : Store.str(intoShop, "name"));
        row.addProperty("receive_shop_name", fromShop == null ? "" : Store.str(fromShop, "name"));
        row.addProperty("org_quantity", allot.get("quantity").getAsInt());
        row.addProperty("item_no", itemNos(lines(allot)));
        return row;
    }

    /** AllotListBean: the allots in or out of a warehouse (warehouse_id) with the status (3 done, 4 voided), newest first. */
    private Object allots(Call call) {
        // warehouse_id 0 lists all of the merchant's allots; any other value matches either side.
        // The item_no filter runs after allotRow because that text is built there.
        int warehouseId = call.intParam("warehouse_id", 0), status = call.intParam("status", ALLOT_DONE);
        String itemNo = call.param("item_no");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject allot : store.table("allots")) {
            if (allot.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt() || allot.get("status").getAsInt() != status
                    || (warehouseId > 0 && allot.get("i_warehouse_id").getAsInt() != warehouseId && allot.get("r_warehouse_id").getAsInt() != warehouseId)) {
                continue;
            }
            JsonObject row = allotRow(allot);
            if (itemNo != null && !Store.str(row, "item_no").contains(itemNo)) {
                continue;
            }
            rows.add(row);
        }
        // Sorted by id descending, then paged with page 1 and 20 per page as defaults.
        rows.sort(Comparator.comparingInt(r -> -r.get("id").getAsInt()));
        return StockRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** AllotDetailBean with its lines per goods. */
    private Object allot(Call call) throws ApiError {
        // Same row as the list plus int ids, the names under the detail bean's keys, and the lines
        // grouped per goods.
        JsonObject allot = store.find("allots", call.intParam("allocationId", 0));
        if (allot == null || allot.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("调拨单不存在");
        }
        JsonObject detail = allotRow(allot);
        detail.addProperty("i_warehouse_id", allot.get("i_warehouse_id").getAsInt());
        detail.addProperty("r_warehouse_id", allot.get("r_warehouse_id").getAsInt());
        detail.addProperty("i_warehouse_name", Store.str(detail, "initiate_warehouse_name"));
        detail.addProperty("r_warehouse_name", Store.str(detail, "receive_warehouse_name"));
        detail.add("allocations", perGoods(lines(allot), "allocation"));
        return detail;
    }

    /** Voids an allot: the goods go back from the warehouse they entered to the one they left. */
    static Object voidAllot(Store store, Call call, int id) throws ApiError {
        // A missing allot, another merchant's allot and an already voided allot are refused before
        // any stock moves.
        JsonObject allot = store.find("allots", id);
        if (allot == null || allot.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("调拨单不存在");
        }
        if (allot.get("status").getAsInt() == ALLOT_VOIDED) {
            throw ApiError.invalid("调拨单已作废");
        }
        String user = Store.str(call.user, "realname");
        // Each out document from the source is reversed with an in-allot-void, putting the goods
        // back; each in document on the target is reversed with an out-allot-void. With no
        // documents under the id, the loops do nothing.
        for (JsonObject doc : StockRoutes.documentsOf(store, StockRoutes.types(StockRoutes.OUT, StockRoutes.OUT_ALLOT), String.valueOf(id))) {
            StockRoutes.voidDocument(store, doc, StockRoutes.IN_ALLOT_VOID, user);
        }
        for (JsonObject doc : StockRoutes.documentsOf(store, StockRoutes.types(StockRoutes.IN, StockRoutes.IN_ALLOT), String.valueOf(id))) {
            StockRoutes.voidDocument(store, doc, StockRoutes.OUT_ALLOT_VOID, user);
        }
        // The status changes only after both loops, so an error while reversing leaves the allot
        // done.
        String now = Store.format(System.currentTimeMillis());
        allot.addProperty("status", ALLOT_VOIDED);
        allot.addProperty("deleted_at", now);
        allot.addProperty("updated_at", now);
        return null;
    }

    // ---------------------------------------------------------------- allot drafts

    /** AllotParams.Create as a draft (new, or the draft id); answers AllotDraftEntity. */
    private Object saveDraft(Call call, int id) throws ApiError {
        // The lines are checked before the draft is looked up, so an update without positive lines
        // is refused whether or not the draft exists.
        JsonObject body = call.json().getAsJsonObject();
        JsonArray lines = bodyLines(body, "allocation", "当前没有调拨商品");
        JsonObject draft;
        String now = Store.format(System.currentTimeMillis());
        if (id == 0) {
            draft = new JsonObject();
            draft.addProperty("id", store.nextId("allot_drafts"));
            draft.addProperty("merchant_id", call.merchant.get("id").getAsInt());
            draft.addProperty("create_name", Store.str(call.user, "realname"));
            draft.addProperty("created_at", now);
            store.table("allot_drafts").add(draft);
        } else {
            draft = store.find("allot_drafts", id);
            if (draft == null || draft.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
                throw ApiError.notFound("草稿不存在");
            }
        }
        // Every save rewrites all eleven fields from the body as text, so an update loses any
        // field it leaves out.
        for (String field : new String[]{"shop_id", "warehouse_id", "initiate_shop_id", "initiate_shop_name", "i_warehouse_id", "i_warehouse_name",
                "receive_shop_id", "receive_shop_name", "r_warehouse_id", "r_warehouse_name", "remark"}) {
            draft.addProperty(field, Store.str(body, field));
        }
        // Drafts store status as the text "1" and ids as text, unlike allots.
        draft.addProperty("status", "1");
        draft.add("lines", lines);
        JsonObject answer = Store.copy(draft, "lines", "create_name", "remark");
        answer.addProperty("id", Store.str(draft, "id"));
        answer.addProperty("item_no", itemNos(lines(draft)));
        return answer;
    }

    /** AllotDraftListBean: the drafts of a warehouse (warehouse_id), newest first. */
    private Object drafts(Call call) {
        // Compared as text against warehouse_id or i_warehouse_id, so "05" does not match "5".
        // Without the parameter, all of the merchant's drafts are listed.
        String warehouseId = call.param("warehouse_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draft : store.table("allot_drafts")) {
            if (draft.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()
                    || (warehouseId != null && !warehouseId.equals(Store.str(draft, "warehouse_id"))
                        && !warehouseId.equals(Store.str(draft, "i_warehouse_id")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", draft.get("id").getAsInt());
            for (String field : new String[]{"receive_shop_name", "r_warehouse_name", "i_warehouse_name", "initiate_shop_name", "create_name",
                    "created_at", "r_warehouse_id", "i_warehouse_id"}) {
                row.addProperty(field, Store.str(draft, field));
            }
            row.addProperty("quantity", StockRoutes.qty(quantity(lines(draft))));
            row.addProperty("item_no", itemNos(lines(draft)));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> -r.get("id").getAsInt()));
        return StockRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** AllotDraftDetailBean: the draft's sides and its lines per goods. */
    private Object draft(Call call) throws ApiError {
        // The ids are stored as text and parsed back with intOf, so an empty one gives 0.
        JsonObject draft = store.find("allot_drafts", call.intParam("draftId", 0));
        if (draft == null || draft.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("草稿不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("id", draft.get("id").getAsInt());
        for (String field : new String[]{"receive_shop_id", "r_warehouse_id", "initiate_shop_id", "i_warehouse_id"}) {
            detail.addProperty(field, intOf(draft, field));
        }
        for (String field : new String[]{"receive_shop_name", "r_warehouse_name", "initiate_shop_name", "i_warehouse_name"}) {
            detail.addProperty(field, Store.str(draft, field));
        }
        detail.add("details", perGoods(lines(draft), "skus"));
        return detail;
    }

    /** Deletes the drafts ids "1,2". */
    private Object deleteDrafts(Call call) {
        // Unknown ids and other merchants' ids are skipped without error, unlike
        // deleteDamageDrafts.
        for (int id : CustomerRoutes.ids(call.param("ids"))) {
            JsonObject draft = store.find("allot_drafts", id);
            if (draft != null && draft.get("merchant_id").getAsInt() == call.merchant.get("id").getAsInt()) {
                store.table("allot_drafts").remove(draft);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- damages

    private JsonObject damageOf(Call call, int id) throws ApiError {
        JsonObject damage = store.find("damages", id);
        if (damage == null || damage.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("货损单不存在");
        }
        return damage;
    }

    /** DamageParams.Create {warehouse_id, remark, order [{goods_id, sku_id, quantity}]}: a new damage list (or the draft lossId) kept as a draft; answers {id}. */
    private Object saveDamage(Call call, int id) throws ApiError {
        // The warehouse is checked before the lines. The shop is taken from the warehouse, so
        // moving a draft to another warehouse also moves it to that warehouse's shop.
        JsonObject body = call.json().getAsJsonObject();
        JsonObject warehouse = warehouse(call, intOf(body, "warehouse_id"));
        JsonArray lines = bodyLines(body, "order", "当前没有货损商品");
        String now = Store.format(System.currentTimeMillis());
        JsonObject damage;
        if (id == 0) {
            damage = new JsonObject();
            damage.addProperty("id", store.nextId("damages"));
            damage.addProperty("merchant_id", call.merchant.get("id").getAsInt());
            damage.addProperty("user_name", Store.str(call.user, "realname"));
            damage.addProperty("created_at", now);
            store.table("damages").add(damage);
        } else {
            damage = damageOf(call, id);
            // Only drafts can be edited; the status below is written as draft again anyway.
            // user_name and created_at keep their values from creation.
            if (damage.get("status").getAsInt() != DAMAGE_DRAFT) {
                throw ApiError.invalid("货损单已出库，不能修改");
            }
        }
        damage.addProperty("shop_id", warehouse.get("shop_id").getAsInt());
        damage.addProperty("warehouse_id", warehouse.get("id").getAsInt());
        damage.addProperty("remark", Store.str(body, "remark"));
        damage.addProperty("status", DAMAGE_DRAFT);
        damage.addProperty("updated_at", now);
        damage.add("lines", lines);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", damage.get("id").getAsInt());
        return answer;
    }

    /** Takes a draft damage list's goods out of stock (remark). */
    private Object stockOutDamage(Call call) throws ApiError {
        JsonObject damage = damageOf(call, call.intParam("lossId", 0));
        if (damage.get("status").getAsInt() != DAMAGE_DRAFT) {
            throw ApiError.invalid("货损单已出库");
        }
        // An empty or absent remark keeps the one saved with the draft.
        if (call.param("remark") != null && !call.param("remark").isEmpty()) {
            damage.addProperty("remark", call.param("remark"));
        }
        // Posts one out document under the damage id as text, which voidDamage finds later. The
        // result of the post is not used.
        StockRoutes.post(store, StockRoutes.OUT, damage.get("warehouse_id").getAsInt(), StockRoutes.OUT_DAMAGE,
                String.valueOf(damage.get("id").getAsInt()), stockLines(lines(damage)), Store.str(call.user, "realname"), Store.str(damage, "remark"));
        String now = Store.format(System.currentTimeMillis());
        // Marked stocked out only after the post, so an error while posting leaves a draft.
        damage.addProperty("status", DAMAGE_OUT);
        damage.addProperty("finish_time", now);
        damage.addProperty("updated_at", now);
        return null;
    }

    private JsonObject damageRow(JsonObject damage) {
        JsonObject row = new JsonObject();
        JsonObject warehouse = store.find("warehouses", damage.get("warehouse_id").getAsInt());
        row.addProperty("id", damage.get("id").getAsInt());
        row.addProperty("status", damage.get("status").getAsInt());
        row.addProperty("item_no", itemNos(lines(damage)));
        // Unlike the allot rows, the quantity here stays a double.
        row.addProperty("quantity", quantity(lines(damage)));
        row.addProperty("warehouse_name", warehouse == null ? "" : Store.str(warehouse, "name"));
        row.addProperty("user_name", Store.str(damage, "user_name"));
        row.addProperty("remark", Store.str(damage, "remark"));
        row.addProperty("created_at", Store.str(damage, "created_at"));
        row.addProperty("finish_time", Store.str(damage, "finish_time"));
        return row;
    }

    /** DamageListBean: the damage lists of a warehouse (warehouse_id) with the status (0 drafts, 1 stocked out, -1 voided), newest first. */
    private Object damages(Call call) {
        // Rows come from the shopId in the path. The status defaults to 1 (stocked out), and
        // warehouse_id 0 means any warehouse of that shop.
        int warehouseId = call.intParam("warehouse_id", 0), status = call.intParam("status", DAMAGE_OUT);
        String itemNo = call.param("item_no");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject damage : store.where("damages", "shop_id", call.intParam("shopId", 0))) {
            if (damage.get("status").getAsInt() != status || (warehouseId > 0 && damage.get("warehouse_id").getAsInt() != warehouseId)) {
                continue;
            }
            JsonObject row = damageRow(damage);
            if (itemNo != null && !Store.str(row, "item_no").contains(itemNo)) {
                continue;
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> -r.get("id").getAsInt()));
        return StockRoutes.page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** DamageDetailBean with its lines per goods. */
    private Object damage(Call call) throws ApiError {
        // The list row plus its lines grouped per goods under "details".
        JsonObject damage = damageOf(call, call.intParam("lossId", 0));
        JsonObject detail = damageRow(damage);
        detail.add("details", perGoods(lines(damage), "details"));
        return detail;
    }

    /** Voids a stocked-out damage list (its goods come back) or drops a draft. */
    static Object voidDamage(Store store, Call call, int id) throws ApiError {
        JsonObject damage = store.find("damages", id);
        if (damage == null || damage.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("货损单不存在");
        }
        if (damage.get("status").getAsInt() == DAMAGE_VOIDED) {
            throw ApiError.invalid("货损单已作废");
        }
        // A draft has no out document, so this loop does nothing and the draft just gets status -1
        // and stays in the table.
        for (JsonObject doc : StockRoutes.documentsOf(store, StockRoutes.types(StockRoutes.OUT, StockRoutes.OUT_DAMAGE), String.valueOf(id))) {
            StockRoutes.voidDocument(store, doc, StockRoutes.IN_DAMAGE_VOID, Store.str(call.user, "realname"));
        }
        damage.addProperty("status", DAMAGE_VOIDED);
        damage.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        return null;
    }

    /** Deletes the draft damage lists lossIds "1,2". */
    private Object deleteDamageDrafts(Call call) throws ApiError {
        // Ids are handled in order and the first unknown or non-draft id stops the request: for
        // "3,4" with 4 stocked out, 3 is already removed when the error is raised.
        for (int id : CustomerRoutes.ids(call.param("lossIds"))) {
            JsonObject damage = damageOf(call, id);
            if (damage.get("status").getAsInt() != DAMAGE_DRAFT) {
                throw ApiError.invalid("只能删除草稿");
            }
            store.table("damages").remove(damage);
        }
        return null;
    }
}

/*
 * Stand-in backend: the stock book and the stock endpoints of com.frame.core.request.api.ShopApi /
 * DataApi (stock totals of a shop or of the merchant, stock per goods and warehouse, pending
 * in/out, stock movements by day, stock edit and clearing, stock-in / stock-out documents, alarm
 * levels, cost prices, the daily stock log).
 *
 * The book: every change of stock is a document of table "stock_orders" (io_type 1 in / 2 out,
 * vouchertype as OutInTypeDialog names them, voucherid = the order sn or the id of the purchase,
 * allot, damage..., status 2 done / -1 voided, lines [{sku_id, shops_goods_id, num, after_num}]);
 * the stock it leaves per warehouse and SKU is kept in QuickGoodsRoutes' "sku_stocks" rows, which
 * the book gives shop_id, shops_goods_id, stock_out (pending out), stock_in (pending in),
 * warm_stock (alarm level) and cost_price (fen). Sales orders ("orders", written by SaleOrderRoutes) are booked when a
 * stock route next runs (syncOrders): sell lines go out, refund lines come in, a voided order
 * books its lines back; an order of send_type 2 (订货) leaves its sell lines pending out until they
 * are shipped. Goods are read from QuickGoodsRoutes' "goods" (id = shops_goods_id, shop_id,
 * item_no, short_title, pic_url, colors, sizes, skus [{sku_id, properties, properties_name
 * "颜色id:尺码id:颜色:尺码", price}]).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StockRoutes {

    static final int IN = 1, OUT = 2;
    static final int DONE = 2, VOIDED = -1;
    /** vouchertype of an in document */
    static final int IN_RETURN = 1, IN_EDIT = 2, IN_PURCHASE = 4, IN_ALLOT = 6, IN_DAMAGE_VOID = 8,
            IN_SALE_VOID = 9, IN_PURCHASE_VOID = 10, IN_ALLOT_VOID = 11, IN_ORDER_VOID = 12, IN_PURCHASE_ORDER = 13;
    /** vouchertype of an out document */
    static final int OUT_SALE = 1, OUT_EDIT = 2, OUT_DAMAGE = 4, OUT_ALLOT = 5, OUT_PURCHASE_RETURN = 6,
            OUT_RETURN_VOID = 8, OUT_PURCHASE_VOID = 9, OUT_ALLOT_VOID = 10, OUT_SALE_ORDER = 11, OUT_PURCHASE_ORDER_VOID = 12;
    /** The name of each vouchertype, [io_type - 1][vouchertype] (OutInTypeDialog). */
    private static final Map<String, String> TYPE_NAMES = new LinkedHashMap<>();

    static {
        String[] in = {"1退货入库", "2编辑入库", "3盘盈入库", "4采购入库", "5商品导入", "6调拨入库", "7改码入库", "8货损作废入库",
                "9销售作废入库", "10采购作废入库", "11调拨作废入库", "12订货单作废入库", "13补货订货单入库"};
        String[] out = {"1销售出库", "2编辑出库", "3盘亏出库", "4货损出库", "5调拨出库", "6采购出库", "7改码出库", "8退货作废出库",
                "9采购作废出库", "10调拨作废出库", "11销售出库(订货单)", "12补货订货作废出库"};
        for (String s : in) {
            TYPE_NAMES.put(IN + ":" + s.replaceAll("\\D.*", ""), s.replaceAll("^\\d+", ""));
        }
        for (String s : out) {
            TYPE_NAMES.put(OUT + ":" + s.replaceAll("\\D.*", ""), s.replaceAll("^\\d+", ""));
        }
    }

    private final Store store;

    StockRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "shop/v2/merchant/shop/{shopId}/stock", Router.Access.PAID, this::shopTotal);
        router.add("GET", "shop/v2/merchant/shop/stock", Router.Access.PAID, this::merchantTotal);
        router.add("PUT", "shop/v2/shops/goods/stock/empty", Router.Access.PAID, this::emptyStock);
        router.add("GET", "shop/v2/shops/{shopid}/goods", Router.Access.PAID, this::shopStocks);
        router.add("GET", "shop/v2/merchant/shops/goods", Router.Access.PAID, this::merchantStocks);
        router.add("GET", "shop/v2/merchant/shopgoods/{shopGoodsId}/stock", Router.Access.PAID,
                call -> stockDetail(call, call.intParam("shopGoodsId", 0), call.param("warehouse_id")));
        router.add("GET", "shop/v2/merchant/shopgoods/stock", Router.Access.PAID,
                call -> stockDetail(call, call.intParam("shop_goods_id", 0), call.param("warehouse_id")));
        router.add("GET", "shop/v2/merchant/{shopId}/shopgoods/{goodsId}/all/stock", Router.Access.PAID, this::allStockDetail);
        router.add("GET", "shop/v2/shops/getWarehouseByGoodsId", Router.Access.PAID, this::warehousesOfGoods);
        router.add("PUT", "shop/v2/shops/{shopId}/goods/{shopGoodsId}/stock", Router.Access.PAID, this::editStock);
        router.add("GET", "shop/v2/shops/shopgoods/stock/date", Router.Access.PAID, this::movementDays);
        router.add("GET", "shop/v2/shops/shopgoods/stock/detail/bydate", Router.Access.PAID, this::movementsOfDay);
        router.add("GET", "shop/v2/stockinorders/list/{shopId}", Router.Access.PAID, call -> documents(call, IN));
        router.add("GET", "shop/v2/stockoutorders/list/{shopId}", Router.Access.PAID, call -> documents(call, OUT));
        router.add("GET", "shop/v2/stockinorders/{shopId}/{id}", Router.Access.PAID, call -> document(call, IN));
        router.add("GET", "shop/v2/stockoutorders/{shopId}/{id}", Router.Access.PAID, call -> document(call, OUT));
        router.add("GET", "shop/v2/shops/{shopid}/goods/warn", Router.Access.PAID, this::alarmGoods);
        router.add("DELETE", "shop/v2/shop/goods/warnstock/delete", Router.Access.PAID, this::deleteAlarms);
        router.add("POST", "shop/v2/merchant/shops/{shopId}/shopgoods/warning", Router.Access.PAID, this::setAlarms);
        router.add("GET", "shop/v2/shops/goods/costprice", Router.Access.PAID, call -> costGoods(call, false));
        router.add("GET", "shop/v2/shops/goods/costprice/unset", Router.Access.PAID, call -> costGoods(call, true));
        router.add("POST", "shop/v2/merchant/shops/{shopId}/shopgoods/costprice", Router.Access.PAID, this::setCostPrices);
        router.add("DELETE", "shop/v2/merchant/shops/shopgoods/costprice/delete", Router.Access.PAID, this::deleteCostPrices);
        router.add("GET", "data_update/v2/shopdatestocklog/list", Router.Access.PAID, this::stockLogs);
        router.add("POST", "data_update/v2/shopdatestocklog/add", Router.Access.PAID, this::addStockLog);
    }

    // ================================================================ the book

    /** A line of a document: one SKU and a positive quantity. */
    static JsonObject line(long skuId, double num) {
        JsonObject line = new JsonObject();
        line.addProperty("sku_id", skuId);
        line.addProperty("num", num);
        return line;
    }

    /**
     * Books a document: moves the lines' quantities into (IN) or out of (OUT) the warehouse, keeps
     * the stock each line leaves as after_num, and returns the stored document. Lines of the same
     * SKU are added up; zero lines are left out, and a document without lines is not stored (null).
     */
    static JsonObject post(Store store, int ioType, int warehouseId, int vouchertype, String voucherid,
                           List<JsonObject> lines, String userName, String remark) {
        Map<Long, Double> sums = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            sums.merge(line.get("sku_id").getAsLong(), line.get("num").getAsDouble(), Double::sum);
        }
        sums.values().removeIf(num -> num == 0);
        if (sums.isEmpty()) {
            return null;
        }
        JsonObject warehouse = store.find("warehouses", warehouseId);
        int shopId = warehouse == null ? 0 : warehouse.get("shop_id").getAsInt();
        JsonObject shop = store.find("shops", shopId);
        String now = Store.format(System.currentTimeMillis());
        JsonObject doc = new JsonObject();
        doc.addProperty("id", store.nextId("stock_orders"));
        doc.addProperty("io_type", ioType);
        doc.addProperty("merchant_id", shop == null ? 0 : shop.get("merchant_id").getAsInt());
        doc.addProperty("shop_id", shopId);
        doc.addProperty("warehouse_id", warehouseId);
        doc.addProperty("vouchertype", vouchertype);
        doc.addProperty("voucherid", voucherid);
        doc.addProperty("status", DONE);
        doc.addProperty("remark", remark == null ? "" : remark);
        doc.addProperty("user_name", userName == null ? "" : userName);
        doc.addProperty("stock_id", 0);
        doc.addProperty("cancel_stock_id", 0);
        doc.addProperty("created_at", now);
        doc.addProperty("updated_at", now);
        doc.addProperty("finished_at", now);
        JsonArray docLines = new JsonArray();
        double quantity = 0;
        for (Map.Entry<Long, Double> sum : sums.entrySet()) {
            JsonObject stock = stockRow(store, warehouseId, sum.getKey());
            double after = num(stock, "gross_stock") + (ioType == IN ? sum.getValue() : -sum.getValue());
            setStock(stock, after, num(stock, "stock_out"));
            JsonObject line = line(sum.getKey(), sum.getValue());
            line.addProperty("shops_goods_id", stock.get("shops_goods_id").getAsInt());
            line.addProperty("after_num", after);
            docLines.add(line);
            quantity += sum.getValue();
        }
        doc.addProperty("quantity", quantity);
        doc.add("lines", docLines);
        store.table("stock_orders").add(doc);
        return doc;
    }

    /** Voids a document: books its lines the other way (vouchertype of the counter document) and links the two. */
    static JsonObject voidDocument(Store store, JsonObject doc, int vouchertype, String userName) {
        if (doc.get("status").getAsInt() == VOIDED) {
            return null;
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement line : doc.getAsJsonArray("lines")) {
            lines.add(line(line.getAsJsonObject().get("sku_id").getAsLong(), line.getAsJsonObject().get("num").getAsDouble()));
        }
        int ioType = doc.get("io_type").getAsInt() == IN ? OUT : IN;
        JsonObject counter = post(store, ioType, doc.get("warehouse_id").getAsInt(), vouchertype,
                Store.str(doc, "voucherid"), lines, userName, Store.str(doc, "remark"));
        doc.addProperty("status", VOIDED);
        doc.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        if (counter != null) {
            counter.addProperty("stock_id", doc.get("id").getAsInt());
            doc.addProperty("cancel_stock_id", counter.get("id").getAsInt());
        }
        return counter;
    }

    /** The documents (done and voided) booked for a voucher (a purchase, allot ... id, or an order sn). */
    static List<JsonObject> documentsOf(Store store, Set<Integer> vouchertypes, String voucherid) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject doc : store.table("stock_orders")) {
            if (vouchertypes.contains(doc.get("io_type").getAsInt() * 100 + doc.get("vouchertype").getAsInt())
                    && Store.str(doc, "voucherid").equals(voucherid)) {
                docs.add(doc);
            }
        }
        return docs;
    }

    /** io_type * 100 + vouchertype, for documentsOf. */
    static Set<Integer> types(int... ioAndTypes) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i + 1 < ioAndTypes.length; i += 2) {
            set.add(ioAndTypes[i] * 100 + ioAndTypes[i + 1]);
        }
        return set;
    }

    /** The stock of a SKU in a warehouse after every order is booked. */
    static double stock(Store store, int warehouseId, long skuId) {
        syncOrders(store);
        return num(stockRow(store, warehouseId, skuId), "gross_stock");
    }

    /** Adds to the pending-out or pending-in quantity of a SKU in a warehouse. */
    static void addPending(Store store, int warehouseId, long skuId, String field, double num) {
        JsonObject stock = stockRow(store, warehouseId, skuId);
        stock.addProperty(field, num(stock, field) + num);
        setStock(stock, num(stock, "gross_stock"), num(stock, "stock_out"));
    }

    /**
     * The stock row of a warehouse and SKU ("sku_stocks", the rows QuickGoodsRoutes.goodsView shows
     * the app), made (stock 0) on first use; avail_stock and lock_stock follow gross_stock and
     * stock_out (setStock).
     */
    static JsonObject stockRow(Store store, int warehouseId, long skuId) {
        JsonObject row = QuickGoodsRoutes.stock(store, skuId, warehouseId, true);
        if (!row.has("stock_out")) {
            JsonObject warehouse = store.find("warehouses", warehouseId);
            JsonObject goods = goodsOfSku(store, skuId);
            JsonObject sku = sku(goods, skuId);
            row.addProperty("shop_id", warehouse == null ? 0 : warehouse.get("shop_id").getAsInt());
            row.addProperty("shops_goods_id", goods == null ? 0 : goods.get("id").getAsInt());
            row.addProperty("stock_out", 0);
            row.addProperty("stock_in", 0);
            row.addProperty("warm_stock", 0);
            row.addProperty("cost_price", sku == null ? 0 : (int) num(sku, "cost_price"));
        }
        return row;
    }

    /** The stock rows of a warehouse, each with the book's fields. */
    static List<JsonObject> stockRows(Store store, int warehouseId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : new ArrayList<>(store.where("sku_stocks", "warehouse_id", warehouseId))) {
            rows.add(stockRow(store, warehouseId, row.get("sku_id").getAsLong()));
        }
        return rows;
    }

    /** Sets the stock of a row and the figures that follow from it. */
    static void setStock(JsonObject row, double gross, double out) {
        row.addProperty("gross_stock", gross);
        row.addProperty("stock_out", out);
        row.addProperty("avail_stock", gross - out);
        row.addProperty("lock_stock", out);
    }

    /**
     * Books the sales orders: for each order, what its lines should have moved (sell lines out,
     * refund lines in) against what is booked under its sn, and books the difference; a voided
     * order (status 4) has its documents voided. The sell lines of an order of send_type 2 (订货)
     * wait as pending out until they are shipped (ShippingRoutes: out 11 under the order sn).
     */
    static void syncOrders(Store store) {
        for (JsonObject order : new ArrayList<>(store.table("orders"))) {
            String sn = Store.str(order, "order_sn");
            boolean voided = order.has("status") && order.get("status").getAsInt() == 4;
            boolean ordered = order.has("send_type") && !order.get("send_type").isJsonNull() && order.get("send_type").getAsInt() == 2;
            int warehouseId = orderWarehouse(store, order);
            String user = Store.str(order, "user_name");
            List<JsonObject> docs = documentsOf(store, types(IN, IN_RETURN, IN, IN_SALE_VOID, OUT, OUT_SALE, OUT, OUT_RETURN_VOID), sn);
            if (voided) {
                for (JsonObject doc : docs) {
                    if (doc.get("stock_id").getAsInt() == 0) {
                        voidDocument(store, doc, doc.get("io_type").getAsInt() == OUT ? IN_SALE_VOID : OUT_RETURN_VOID, user);
                    }
                }
            } else {
                Map<Long, Double> wanted = new LinkedHashMap<>();
                if (!ordered) {
                    for (JsonObject line : orderLines(order, "sell")) {
                        wanted.merge(line.get("sku_id").getAsLong(), -Math.abs(num(line, "num")), Double::sum);
                    }
                }
                for (JsonObject line : orderLines(order, "refund")) {
                    wanted.merge(line.get("sku_id").getAsLong(), Math.abs(num(line, "num")), Double::sum);
                }
                for (JsonObject doc : docs) {
                    int sign = doc.get("io_type").getAsInt() == IN ? -1 : 1;
                    for (JsonElement e : doc.getAsJsonArray("lines")) {
                        JsonObject line = e.getAsJsonObject();
                        wanted.merge(line.get("sku_id").getAsLong(), sign * line.get("num").getAsDouble(), Double::sum);
                    }
                }
                List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
                for (Map.Entry<Long, Double> delta : wanted.entrySet()) {
                    if (delta.getValue() > 0) {
                        in.add(line(delta.getKey(), delta.getValue()));
                    } else if (delta.getValue() < 0) {
                        out.add(line(delta.getKey(), -delta.getValue()));
                    }
                }
                post(store, IN, warehouseId, IN_RETURN, sn, in, user, "");
                post(store, OUT, warehouseId, OUT_SALE, sn, out, user, "");
            }
            // pending out of an order of send_type 2: its sell lines less what was shipped
            Map<Long, Double> pending = new LinkedHashMap<>();
            if (ordered && !voided) {
                for (JsonObject line : orderLines(order, "sell")) {
                    pending.merge(line.get("sku_id").getAsLong(), Math.abs(num(line, "num")), Double::sum);
                }
                for (JsonObject doc : documentsOf(store, types(OUT, OUT_SALE_ORDER, IN, IN_ORDER_VOID), sn)) {
                    int sign = doc.get("io_type").getAsInt() == OUT ? -1 : 1;
                    for (JsonElement e : doc.getAsJsonArray("lines")) {
                        JsonObject line = e.getAsJsonObject();
                        pending.merge(line.get("sku_id").getAsLong(), sign * line.get("num").getAsDouble(), Double::sum);
                    }
                }
            }
            JsonObject booked = store.find("stock_pending_orders", order.get("id").getAsInt());
            if (booked == null) {
                booked = new JsonObject();
                booked.addProperty("id", order.get("id").getAsInt());
                booked.add("lines", new JsonObject());
                store.table("stock_pending_orders").add(booked);
            }
            JsonObject bookedLines = booked.getAsJsonObject("lines");
            Set<String> skus = new HashSet<>(bookedLines.keySet());
            pending.keySet().forEach(sku -> skus.add(String.valueOf(sku)));
            for (String sku : skus) {
                double delta = pending.getOrDefault(Long.parseLong(sku), 0D) - num(bookedLines, sku);
                if (delta != 0) {
                    addPending(store, warehouseId, Long.parseLong(sku), "stock_out", delta);
                    bookedLines.addProperty(sku, num(bookedLines, sku) + delta);
                }
            }
        }
    }

    static int orderWarehouse(Store store, JsonObject order) {
        int warehouseId = order.has("warehouse_id") ? order.get("warehouse_id").getAsInt() : 0;
        if (warehouseId == 0 && order.has("shop_id")) {
            List<JsonObject> warehouses = store.where("warehouses", "shop_id", order.get("shop_id").getAsInt());
            warehouseId = warehouses.isEmpty() ? 0 : warehouses.get(0).get("id").getAsInt();
        }
        return warehouseId;
    }

    static List<JsonObject> orderLines(JsonObject order, String side) {
        List<JsonObject> lines = new ArrayList<>();
        if (order.has(side) && order.get(side).isJsonObject() && order.getAsJsonObject(side).has("detail")
                && order.getAsJsonObject(side).get("detail").isJsonArray()) {
            for (JsonElement line : order.getAsJsonObject(side).getAsJsonArray("detail")) {
                if (line.getAsJsonObject().has("sku_id")) {
                    lines.add(line.getAsJsonObject());
                }
            }
        }
        return lines;
    }

    // ================================================================ goods

    static JsonObject goods(Store store, int shopsGoodsId) {
        return store.find("goods", shopsGoodsId);
    }

    static JsonObject goodsOfSku(Store store, long skuId) {
        for (JsonObject goods : store.table("goods")) {
            if (sku(goods, skuId) != null) {
                return goods;
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject goods, long skuId) {
        for (JsonObject sku : skus(goods)) {
            if (sku.get("sku_id").getAsLong() == skuId) {
                return sku;
            }
        }
        return null;
    }

    static List<JsonObject> skus(JsonObject goods) {
        List<JsonObject> skus = new ArrayList<>();
        String field = goods != null && goods.has("skus") ? "skus" : "skuStock";
        if (goods != null && goods.has(field) && goods.get(field).isJsonArray()) {
            for (JsonElement sku : goods.getAsJsonArray(field)) {
                skus.add(sku.getAsJsonObject());
            }
        }
        return skus;
    }

    /** The colour and size of a SKU: properties_name "颜色id:尺码id:颜色:尺码". */
    static String[] colorSize(JsonObject sku) {
        String[] parts = (sku == null ? "" : Store.str(sku, "properties_name")).split(":", -1);
        return new String[]{parts.length > 2 ? parts[2] : "", parts.length > 3 ? parts[3] : ""};
    }

    /** The goods of a shop whose item number or title holds the text (all for an empty text). */
    private List<JsonObject> shopGoods(int shopId, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
            if (name == null || name.isEmpty() || Store.str(goods, "item_no").contains(name)
                    || Store.str(goods, "short_title").contains(name)) {
                list.add(goods);
            }
        }
        return list;
    }

    // ================================================================ helpers

    static double num(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return value.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A quantity as the app prints it: 7 rather than 7.0. */
    static String qty(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The warehouses a request means: the one named, or (0 / empty / absent) all of the shop. */
    private List<JsonObject> warehousesOf(int shopId, String warehouseIds) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> wanted = new HashSet<>(Arrays.asList((warehouseIds == null ? "" : warehouseIds).replace(" ", "").split(",")));
        wanted.remove("");
        wanted.remove("0");
        wanted.remove("null");
        for (JsonObject warehouse : store.table("warehouses")) {
            boolean named = wanted.contains(Store.str(warehouse, "id"));
            if (named || (wanted.isEmpty() && (shopId == 0 || warehouse.get("shop_id").getAsInt() == shopId))) {
                list.add(warehouse);
            }
        }
        return list;
    }

    private List<JsonObject> merchantShops(Call call) {
        return store.where("shops", "merchant_id", call.merchant.get("id").getAsInt());
    }

    private JsonObject shopOf(Call call, int shopId) throws ApiError {
        JsonObject shop = store.find("shops", shopId);
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("门店不存在");
        }
        return shop;
    }

    static JsonObject page(List<? extends JsonElement> rows, int page, int perpage) {
        page = Math.max(page, 1);
        perpage = perpage <= 0 ? 20 : perpage;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perpage; i < Math.min(rows.size(), page * perpage); i++) {
            data.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", Math.max(1, (rows.size() + perpage - 1) / perpage));
        answer.addProperty("per_page", perpage);
        answer.addProperty("total", rows.size());
        answer.add("data", data);
        return answer;
    }

    // ================================================================ totals

    /** StockTotalBean of one warehouse of the shop (warehouse_id 0: all its warehouses). */
    private Object shopTotal(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopId", 0));
        syncOrders(store);
        return totals(warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id")));
    }

    /** StockTotalBean of the merchant's shops (shop_id given: that shop), warehouse_id optional. */
    private Object merchantTotal(Call call) throws ApiError {
        syncOrders(store);
        int shopId = call.intParam("shop_id", 0);
        List<JsonObject> warehouses = new ArrayList<>();
        for (JsonObject shop : shopId > 0 ? List.of(shopOf(call, shopId)) : merchantShops(call)) {
            warehouses.addAll(warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id")));
        }
        return totals(warehouses);
    }

    private JsonObject totals(List<JsonObject> warehouses) {
        Set<Integer> goods = new HashSet<>();
        double gross = 0, out = 0, in = 0, cost = 0;
        for (JsonObject warehouse : warehouses) {
            for (JsonObject stock : stockRows(store, warehouse.get("id").getAsInt())) {
                double stockNum = num(stock, "gross_stock");
                if (stockNum != 0 || num(stock, "stock_out") != 0 || num(stock, "stock_in") != 0) {
                    goods.add(stock.get("shops_goods_id").getAsInt());
                }
                gross += stockNum;
                out += num(stock, "stock_out");
                in += num(stock, "stock_in");
                cost += stockNum * num(stock, "cost_price");
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("goods_num", String.valueOf(goods.size()));
        total.addProperty("gross_stock", qty(gross));
        total.addProperty("stock_out", qty(out));
        total.addProperty("stock_in", qty(in));
        total.addProperty("avail_stock", qty(gross - out));
        total.addProperty("cost_amount", qty(Math.round(cost)));
        total.addProperty("now_gross_stock", qty(gross));
        total.addProperty("now_cost_amount", qty(Math.round(cost)));
        return total;
    }

    /** Clears a warehouse: books every non-zero stock out (or in, when below zero) as a stock edit; the signed-in user's password is asked, in the form body. */
    private Object emptyStock(Call call) throws ApiError {
        if (!Store.str(call.user, "password").equals(call.form.get("password"))) {
            throw ApiError.invalid("密码错误");
        }
        JsonObject warehouse = store.find("warehouses", call.intParam("warehouse_id", 0));
        if (warehouse == null) {
            throw ApiError.notFound("仓库不存在");
        }
        shopOf(call, warehouse.get("shop_id").getAsInt());
        syncOrders(store);
        List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject stock : stockRows(store, warehouse.get("id").getAsInt())) {
            double stockNum = num(stock, "gross_stock");
            (stockNum > 0 ? out : in).add(line(stock.get("sku_id").getAsLong(), Math.abs(stockNum)));
        }
        String user = Store.str(call.user, "realname");
        post(store, OUT, warehouse.get("id").getAsInt(), OUT_EDIT, "", out, user, "清空库存");
        post(store, IN, warehouse.get("id").getAsInt(), IN_EDIT, "", in, user, "清空库存");
        return null;
    }

    // ================================================================ stock of goods

    /** StockListBean.StockBean of a goods in the given warehouses (summed). */
    private JsonObject stockBean(JsonObject goods, List<JsonObject> warehouses) {
        double gross = 0, out = 0, in = 0, cost = 0;
        boolean warning = false;
        for (JsonObject warehouse : warehouses) {
            for (JsonObject sku : skus(goods)) {
                JsonObject stock = stockRow(store, warehouse.get("id").getAsInt(), sku.get("sku_id").getAsLong());
                gross += num(stock, "gross_stock");
                out += num(stock, "stock_out");
                in += num(stock, "stock_in");
                cost += num(stock, "gross_stock") * num(stock, "cost_price");
                warning |= underAlarm(stock);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("id", goods.get("id").getAsInt());
        bean.addProperty("shop_id", goods.get("shop_id").getAsInt());
        bean.addProperty("merchant_id", Store.str(goods, "merchant_id"));
        bean.addProperty("goods_id", String.valueOf(goodsId(goods)));
        for (String field : new String[]{"item_no", "short_title", "pic_url", "pic_url_less", "created_at", "updated_at"}) {
            bean.addProperty(field, Store.str(goods, field));
        }
        bean.addProperty("lowest_price", Store.str(goods, "lowest_price"));
        bean.addProperty("highest_price", Store.str(goods, "highest_price"));
        bean.addProperty("status", Store.str(goods, "status"));
        bean.addProperty("gross_stock", qty(gross));
        bean.addProperty("avail_stock", qty(gross - out));
        bean.addProperty("lock_stock", qty(out));
        bean.addProperty("stock_out", qty(out));
        bean.addProperty("stock_in", qty(in));
        bean.addProperty("warehouse_id", warehouses.size() == 1 ? warehouses.get(0).get("id").getAsInt() : 0);
        bean.addProperty("total_cost_price", qty(Math.round(cost)));
        bean.addProperty("cost_price", gross == 0 ? "0" : qty(Math.round(cost / gross)));
        bean.addProperty("warning", warning ? 1 : 0);
        return bean;
    }

    static int goodsId(JsonObject goods) {
        return goods.has("goods_id") && goods.get("goods_id").getAsInt() > 0 ? goods.get("goods_id").getAsInt() : goods.get("id").getAsInt();
    }

    static boolean underAlarm(JsonObject stock) {
        return num(stock, "warm_stock") > 0 && num(stock, "gross_stock") < num(stock, "warm_stock");
    }

    /** StockListBean of a shop: name, status, sort (1 stock ascending, 2 descending), warehouse_id, is_warn, page, perpage. */
    private Object shopStocks(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopid", 0));
        syncOrders(store);
        List<JsonObject> warehouses = warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id"));
        return stockList(call, shopGoods(shop.get("id").getAsInt(), call.param("name")), warehouses);
    }

    /** StockListBean of goods across the merchant's shops (InventoryGoodsActivity): shop_id / warehouse_id narrow it. */
    private Object merchantStocks(Call call) throws ApiError {
        syncOrders(store);
        int shopId = call.intParam("shop_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject shop : shopId > 0 ? List.of(shopOf(call, shopId)) : merchantShops(call)) {
            List<JsonObject> warehouses = warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id"));
            for (JsonObject goods : shopGoods(shop.get("id").getAsInt(), call.param("name"))) {
                beans.add(stockBean(goods, warehouses));
            }
        }
        rows.addAll(beans);
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    private JsonObject stockList(Call call, List<JsonObject> goodsList, List<JsonObject> warehouses) {
        List<JsonObject> beans = new ArrayList<>();
        int warned = 0;
        for (JsonObject goods : goodsList) {
            JsonObject bean = stockBean(goods, warehouses);
            if (bean.get("warning").getAsInt() == 1) {
                warned++;
            } else if (call.intParam("is_warn", 0) == 1) {
                continue;
            }
            beans.add(bean);
        }
        int sort = call.intParam("sort", 0);
        if (sort == 1 || sort == 2) {
            beans.sort(Comparator.comparingDouble(b -> (sort == 1 ? 1 : -1) * b.get("gross_stock").getAsDouble()));
        }
        JsonObject answer = page(beans, call.intParam("page", 1), call.intParam("perpage", 20));
        answer.addProperty("is_warn", warned);
        return answer;
    }

    /** StockDetailBean of a goods in a warehouse: colours, sizes, available stock, pending out, pending in per SKU. */
    private Object stockDetail(Call call, int shopsGoodsId, String warehouseIds) throws ApiError {
        JsonObject goods = goods(store, shopsGoodsId);
        if (goods == null) {
            throw ApiError.notFound("商品不存在");
        }
        shopOf(call, goods.get("shop_id").getAsInt());
        syncOrders(store);
        return detail(goods, warehousesOf(goods.get("shop_id").getAsInt(), warehouseIds), goods.get("id").getAsInt());
    }

    private JsonObject detail(JsonObject goods, List<JsonObject> warehouses, int id) {
        JsonObject detail = new JsonObject();
        detail.addProperty("id", id);
        detail.addProperty("shop_id", goods.get("shop_id").getAsInt());
        detail.addProperty("shop_goods_id", goods.get("id").getAsInt());
        detail.addProperty("item_no", Store.str(goods, "item_no"));
        detail.add("colors", attrs(goods, "colors", 0, 2));
        detail.add("sizes", attrs(goods, "sizes", 1, 3));
        JsonArray skuStock = new JsonArray(), stockOut = new JsonArray(), stockIn = new JsonArray();
        for (JsonObject sku : skus(goods)) {
            double gross = 0, out = 0, in = 0, warm = 0, cost = 0;
            for (JsonObject warehouse : warehouses) {
                JsonObject stock = stockRow(store, warehouse.get("id").getAsInt(), sku.get("sku_id").getAsLong());
                gross += num(stock, "gross_stock");
                out += num(stock, "stock_out");
                in += num(stock, "stock_in");
                warm += num(stock, "warm_stock");
                cost = num(stock, "cost_price");
            }
            skuStock.add(skuBean(goods, sku, gross - out, gross, warm, cost));
            stockOut.add(skuBean(goods, sku, out, gross, warm, cost));
            stockIn.add(skuBean(goods, sku, in, gross, warm, cost));
        }
        detail.add("skuStock", skuStock);
        detail.add("StockOut", stockOut);
        detail.add("StockIn", stockIn);
        return detail;
    }

    /** EditSkusBean: properties hold the colour and size attribute ids the fragment matches on. */
    private static JsonObject skuBean(JsonObject goods, JsonObject sku, double stock, double gross, double warm, double cost) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", sku.get("sku_id").getAsLong());
        bean.addProperty("sku_id", sku.get("sku_id").getAsLong());
        bean.addProperty("shops_goods_id", goods.get("id").getAsInt());
        bean.addProperty("price", num(sku, "price"));
        bean.addProperty("stock", stock);
        bean.addProperty("gross_stock", gross);
        bean.addProperty("warm_stock", warm);
        bean.addProperty("cost_price", cost);
        bean.addProperty("warning", warm > 0 && gross < warm ? 1 : 0);
        bean.addProperty("properties", properties(sku));
        bean.addProperty("properties_name", Store.str(sku, "properties_name"));
        return bean;
    }

    /** "颜色id:尺码id" of a SKU, from its properties_name. */
    private static String properties(JsonObject sku) {
        String[] parts = Store.str(sku, "properties_name").split(":", -1);
        return parts.length > 1 ? parts[0] + ":" + parts[1] : parts[0];
    }

    /** The colours (or sizes) of a goods as EditAttrBean {goods_attr_id, name}: the goods' list, else from its SKUs. */
    private static JsonArray attrs(JsonObject goods, String field, int idPart, int namePart) {
        JsonArray attrs = new JsonArray();
        Set<String> seen = new HashSet<>();
        if (goods.has(field) && goods.get(field).isJsonArray() && goods.getAsJsonArray(field).size() > 0) {
            for (JsonElement e : goods.getAsJsonArray(field)) {
                JsonObject attr = new JsonObject();
                attr.addProperty("goods_attr_id", Store.str(e.getAsJsonObject(), "goods_attr_id"));
                attr.addProperty("name", Store.str(e.getAsJsonObject(), "name"));
                attrs.add(attr);
            }
            return attrs;
        }
        for (JsonObject sku : skus(goods)) {
            String[] parts = Store.str(sku, "properties_name").split(":", -1);
            if (parts.length > namePart && !parts[idPart].isEmpty() && seen.add(parts[idPart])) {
                JsonObject attr = new JsonObject();
                attr.addProperty("goods_attr_id", parts[idPart]);
                attr.addProperty("name", parts[namePart]);
                attrs.add(attr);
            }
        }
        return attrs;
    }

    /** One StockDetailBean per warehouse of the shop (id = warehouse id, name, power), for the stock editor. */
    private Object allStockDetail(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopId", 0));
        JsonObject goods = goodsOfShop(shop.get("id").getAsInt(), call.intParam("goodsId", 0));
        syncOrders(store);
        JsonArray answer = new JsonArray();
        for (JsonElement e : ShopRoutes.warehouses(store, shop, Store.isFounder(call.user, call.merchant))) {
            JsonObject warehouse = e.getAsJsonObject();
            JsonObject detail = detail(goods, List.of(store.find("warehouses", warehouse.get("id").getAsInt())), warehouse.get("id").getAsInt());
            detail.addProperty("name", Store.str(warehouse, "name"));
            detail.add("power", warehouse.get("power"));
            answer.add(detail);
        }
        return answer;
    }

    /** A goods of the shop by its id or its merchant goods id. */
    private JsonObject goodsOfShop(int shopId, int goodsId) throws ApiError {
        for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
            if (goods.get("id").getAsInt() == goodsId || goodsId(goods) == goodsId) {
                return goods;
            }
        }
        throw ApiError.notFound("商品不存在");
    }

    /** ShopWarehouseBean of each warehouse of the shop with the goods' stock there. */
    private Object warehousesOfGoods(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shop_id", 0));
        JsonObject goods = goodsOfShop(shop.get("id").getAsInt(), call.intParam("goods_id", 0));
        syncOrders(store);
        JsonArray answer = new JsonArray();
        for (JsonElement e : ShopRoutes.warehouses(store, shop, Store.isFounder(call.user, call.merchant))) {
            JsonObject warehouse = e.getAsJsonObject();
            JsonObject bean = stockBean(goods, List.of(store.find("warehouses", warehouse.get("id").getAsInt())));
            warehouse.addProperty("warehouses_id", warehouse.get("id").getAsInt());
            warehouse.addProperty("shops_goods_id", goods.get("id").getAsInt());
            warehouse.addProperty("gross_stock", (int) bean.get("gross_stock").getAsDouble());
            warehouse.addProperty("avail_stock", (int) bean.get("avail_stock").getAsDouble());
            answer.add(warehouse);
        }
        return answer;
    }

    /** Sets the stock of SKUs of a goods in a warehouse (body skuStock [{sku_id, gross_stock}]); books the differences as stock edits. */
    private Object editStock(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopId", 0));
        JsonObject goods = goodsOfShop(shop.get("id").getAsInt(), call.intParam("shopGoodsId", 0));
        JsonObject warehouse = store.find("warehouses", call.intParam("warehouse_id", 0));
        if (warehouse == null || warehouse.get("shop_id").getAsInt() != shop.get("id").getAsInt()) {
            throw ApiError.notFound("仓库不存在");
        }
        JsonObject body = call.json().getAsJsonObject();
        if (!body.has("skuStock") || body.getAsJsonArray("skuStock").size() == 0) {
            throw ApiError.invalid("请输入库存");
        }
        syncOrders(store);
        int warehouseId = warehouse.get("id").getAsInt();
        List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("skuStock")) {
            JsonObject item = e.getAsJsonObject();
            long skuId = Long.parseLong(Store.str(item, "sku_id"));
            if (sku(goods, skuId) == null) {
                throw ApiError.invalid("商品规格不存在");
            }
            double wanted;
            try {
                wanted = Double.parseDouble(Store.str(item, "gross_stock"));
            } catch (NumberFormatException ex) {
                throw ApiError.invalid("库存数量格式错误");
            }
            double delta = wanted - num(stockRow(store, warehouseId, skuId), "gross_stock");
            (delta > 0 ? in : out).add(line(skuId, Math.abs(delta)));
        }
        String user = Store.str(call.user, "realname");
        post(store, IN, warehouseId, IN_EDIT, String.valueOf(goods.get("id").getAsInt()), in, user, "");
        post(store, OUT, warehouseId, OUT_EDIT, String.valueOf(goods.get("id").getAsInt()), out, user, "");
        // the totals of the goods in the shop's depots: the stock detail header shows them, whichever
        // depot page of the edit screen answers last
        return stockBean(goods, warehousesOf(shop.get("id").getAsInt(), null));
    }

    // ================================================================ movements of a goods

    /** The done and voided lines of a goods in the request's warehouses that pass the type filter: [doc, line]. */
    private List<JsonObject[]> movements(Call call) {
        int shopGoodsId = call.intParam("shop_goods_id", 0);
        Set<Integer> warehouseIds = new HashSet<>();
        for (JsonObject warehouse : warehousesOf(call.intParam("shop_id", 0), call.param("warehouse_id"))) {
            warehouseIds.add(warehouse.get("id").getAsInt());
        }
        boolean filtered = call.param("in_vouchertype") != null || call.param("out_vouchertype") != null;
        Set<String> inTypes = split(call.param("in_vouchertype")), outTypes = split(call.param("out_vouchertype"));
        long from = call.param("starttime") == null ? 0 : Store.parse(call.param("starttime"));
        long to = call.param("endtime") == null ? Long.MAX_VALUE : Store.parse(call.param("endtime"));
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject doc : store.table("stock_orders")) {
            int io = doc.get("io_type").getAsInt();
            long time = Store.parse(Store.str(doc, "finished_at"));
            if (!warehouseIds.contains(doc.get("warehouse_id").getAsInt()) || time < from || time > to
                    || (filtered && !(io == IN ? inTypes : outTypes).contains(Store.str(doc, "vouchertype")))) {
                continue;
            }
            for (JsonElement line : doc.getAsJsonArray("lines")) {
                if (line.getAsJsonObject().get("shops_goods_id").getAsInt() == shopGoodsId) {
                    list.add(new JsonObject[]{doc, line.getAsJsonObject()});
                }
            }
        }
        return list;
    }

    private static Set<String> split(String values) {
        Set<String> set = new HashSet<>(Arrays.asList((values == null ? "" : values).replace(" ", "").split(",")));
        set.remove("");
        return set;
    }

    /** OutInListBean: per day (newest first) the quantity out, in, and both. */
    private Object movementDays(Call call) {
        syncOrders(store);
        Map<String, double[]> days = new LinkedHashMap<>();
        for (JsonObject[] move : movements(call)) {
            String day = Store.str(move[0], "finished_at").substring(0, 10);
            days.computeIfAbsent(day, k -> new double[2])[move[0].get("io_type").getAsInt() == IN ? 1 : 0] += move[1].get("num").getAsDouble();
        }
        List<String> dates = new ArrayList<>(days.keySet());
        dates.sort(Comparator.reverseOrder());
        List<JsonObject> rows = new ArrayList<>();
        for (String date : dates) {
            JsonObject row = new JsonObject();
            row.addProperty("date", date);
            row.addProperty("starttime", date + " 00:00:00");
            row.addProperty("endtime", date + " 23:59:59");
            row.addProperty("out_stock", days.get(date)[0]);
            row.addProperty("in_stock", days.get(date)[1]);
            row.addProperty("stock", days.get(date)[0] + days.get(date)[1]);
            rows.add(row);
        }
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** [OutInDetailBean]: the day's movements grouped by type, each document with its colour/size lines. */
    private Object movementsOfDay(Call call) {
        syncOrders(store);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<Integer, JsonObject> details = new LinkedHashMap<>();
        for (JsonObject[] move : movements(call)) {
            JsonObject doc = move[0];
            int io = doc.get("io_type").getAsInt();
            String type = TYPE_NAMES.getOrDefault(io + ":" + doc.get("vouchertype").getAsInt(), io == IN ? "入库" : "出库");
            JsonObject group = groups.computeIfAbsent(type, k -> {
                JsonObject g = new JsonObject();
                g.addProperty("type", k);
                g.addProperty("stock", 0);
                g.addProperty("finished_at", Store.str(doc, "finished_at"));
                g.add("stock_details", new JsonArray());
                return g;
            });
            double signed = (io == IN ? 1 : -1) * move[1].get("num").getAsDouble();
            group.addProperty("stock", group.get("stock").getAsDouble() + signed);
            JsonObject detail = details.get(doc.get("id").getAsInt());
            if (detail == null) {
                detail = new JsonObject();
                detail.addProperty("status", doc.get("status").getAsInt() == VOIDED ? "已作废" : "已完成");
                detail.addProperty("num", 0);
                detail.addProperty("finished_at", Store.str(doc, "finished_at"));
                detail.addProperty("user_name", Store.str(doc, "user_name"));
                detail.addProperty("warehouse_id", doc.get("warehouse_id").getAsInt());
                detail.addProperty("order_type", io == OUT ? 1 : 2);
                detail.addProperty("vouchertype", doc.get("vouchertype").getAsInt());
                detail.addProperty("voucherid", Store.str(doc, "voucherid"));
                detail.add("skus", new JsonArray());
                details.put(doc.get("id").getAsInt(), detail);
                group.getAsJsonArray("stock_details").add(detail);
            }
            detail.addProperty("num", detail.get("num").getAsDouble() + signed);
            String[] colorSize = colorSize(sku(goods(store, move[1].get("shops_goods_id").getAsInt()), move[1].get("sku_id").getAsLong()));
            JsonObject sku = new JsonObject();
            sku.addProperty("color", colorSize[0]);
            sku.addProperty("size", colorSize[1]);
            sku.addProperty("num", signed);
            sku.addProperty("after_num", move[1].get("after_num").getAsDouble());
            detail.getAsJsonArray("skus").add(sku);
        }
        return new ArrayList<>(groups.values());
    }

    // ================================================================ stock-in / stock-out documents

    /** IOStorageListBean: the shop's in or out documents (SeniorParam: warehouse_id, status, starttime, endtime, id, voucherid, vouchertype, remark), newest first. */
    private Object documents(Call call, int ioType) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopId", 0));
        syncOrders(store);
        Set<Integer> warehouseIds = new HashSet<>();
        for (JsonObject warehouse : warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id"))) {
            warehouseIds.add(warehouse.get("id").getAsInt());
        }
        long from = call.param("starttime") == null || call.param("starttime").isEmpty() ? 0 : Store.parse(call.param("starttime"));
        long to = call.param("endtime") == null || call.param("endtime").isEmpty() ? Long.MAX_VALUE : Store.parse(call.param("endtime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doc : store.table("stock_orders")) {
            long time = Store.parse(Store.str(doc, "created_at"));
            if (doc.get("io_type").getAsInt() != ioType || !warehouseIds.contains(doc.get("warehouse_id").getAsInt())
                    || (call.param("status") != null && call.intParam("status", 0) != doc.get("status").getAsInt())
                    || (call.param("id") != null && !call.param("id").isEmpty() && !call.param("id").equals(Store.str(doc, "id")))
                    || (call.param("voucherid") != null && !Store.str(doc, "voucherid").contains(call.param("voucherid")))
                    || (call.param("vouchertype") != null && call.intParam("vouchertype", 0) != doc.get("vouchertype").getAsInt())
                    || (call.param("remark") != null && !Store.str(doc, "remark").contains(call.param("remark")))
                    || time < from || time > to) {
                continue;
            }
            rows.add(Store.copy(doc, "lines", "io_type", "user_name", "stock_id", "cancel_stock_id", "warehouse_id"));
        }
        rows.sort(Comparator.comparingInt(r -> -r.get("id").getAsInt()));
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** IOStorageDetailBean: the document with its goods and their colour/size lines. */
    private Object document(Call call, int ioType) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopId", 0));
        JsonObject doc = store.find("stock_orders", call.intParam("id", 0));
        if (doc == null || doc.get("io_type").getAsInt() != ioType || doc.get("merchant_id").getAsInt() != shop.get("merchant_id").getAsInt()) {
            throw ApiError.notFound(ioType == IN ? "入库单不存在" : "出库单不存在");
        }
        JsonObject detail = Store.copy(doc, "lines", "io_type");
        detail.addProperty("quantity", qty(num(doc, "quantity")));
        JsonObject docShop = store.find("shops", doc.get("shop_id").getAsInt());
        JsonObject warehouse = store.find("warehouses", doc.get("warehouse_id").getAsInt());
        detail.addProperty("shop_name", docShop == null ? "" : Store.str(docShop, "name"));
        detail.addProperty("warehouse_name", warehouse == null ? "" : Store.str(warehouse, "name"));
        Map<Integer, JsonObject> goodsRows = new LinkedHashMap<>();
        for (JsonElement e : doc.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            int goodsId = line.get("shops_goods_id").getAsInt();
            JsonObject goods = goods(store, goodsId);
            JsonObject row = goodsRows.computeIfAbsent(goodsId, k -> {
                JsonObject r = new JsonObject();
                r.addProperty("shops_goods_id", String.valueOf(k));
                for (String field : new String[]{"item_no", "short_title", "pic_url", "pic_url_less"}) {
                    r.addProperty(field, goods == null ? "" : Store.str(goods, field));
                }
                r.add("purchase", new JsonArray());
                return r;
            });
            JsonObject sku = sku(goods, line.get("sku_id").getAsLong());
            JsonObject item = new JsonObject();
            item.addProperty("sku_id", Store.str(line, "sku_id"));
            item.addProperty("shops_goods_id", String.valueOf(goodsId));
            item.addProperty("properties", sku == null ? "" : properties(sku));
            item.addProperty("properties_name", sku == null ? "" : Store.str(sku, "properties_name"));
            item.addProperty("num", line.get("num").getAsDouble());
            row.getAsJsonArray("purchase").add(item);
        }
        JsonArray purchases = new JsonArray();
        goodsRows.values().forEach(purchases::add);
        detail.add("purchases", purchases);
        JsonObject order = null;
        for (JsonObject o : store.table("orders")) {
            if (Store.str(o, "order_sn").equals(Store.str(doc, "voucherid")) && !Store.str(doc, "voucherid").isEmpty()) {
                order = o;
            }
        }
        if (order != null) {
            JsonObject info = new JsonObject();
            info.addProperty("shop_name", docShop == null ? "" : Store.str(docShop, "name"));
            info.addProperty("shop_address", docShop == null ? "" : Store.str(docShop, "address"));
            info.addProperty("shop_phone", docShop == null ? "" : Store.str(docShop, "mobile"));
            info.addProperty("user_name", Store.str(order, "user_name"));
            info.addProperty("buyer_user", Store.str(order, "buyer_user"));
            info.addProperty("phone", "");
            detail.add("order_info", info);
        }
        return detail;
    }

    // ================================================================ alarm levels

    /** StockAlarmListBean: the goods of a warehouse with the alarm level of each SKU (warm_stock); item_no filters, is_warn 1: only goods under their level. */
    private Object alarmGoods(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopid", 0));
        syncOrders(store);
        List<JsonObject> warehouses = warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id"));
        String itemNo = call.param("item_no") != null ? call.param("item_no") : call.param("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : shopGoods(shop.get("id").getAsInt(), itemNo)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", goods.get("id").getAsInt());
            row.addProperty("shop_id", goods.get("shop_id").getAsInt());
            row.addProperty("warehouse_id", warehouses.size() == 1 ? warehouses.get(0).get("id").getAsInt() : 0);
            row.addProperty("goods_id", goodsId(goods));
            row.addProperty("shops_goods_id", goods.get("id").getAsInt());
            for (String field : new String[]{"item_no", "s_item_no", "short_title", "pic_url"}) {
                row.addProperty(field, Store.str(goods, field));
            }
            row.add("colors", attrs(goods, "colors", 0, 2));
            row.add("sizes", attrs(goods, "sizes", 1, 3));
            JsonArray skus = new JsonArray();
            boolean warned = false;
            double warmSum = 0;
            for (JsonObject sku : skus(goods)) {
                double gross = 0, warm = 0;
                for (JsonObject warehouse : warehouses) {
                    JsonObject stock = stockRow(store, warehouse.get("id").getAsInt(), sku.get("sku_id").getAsLong());
                    gross += num(stock, "gross_stock");
                    warm += num(stock, "warm_stock");
                }
                warned |= warm > 0 && gross < warm;
                warmSum += warm;
                skus.add(skuBean(goods, sku, gross, gross, warm, 0));
            }
            if (call.intParam("is_warn", 0) == 1 && !warned) {
                continue;
            }
            row.add("skus", skus);
            row.addProperty("warm_stock", qty(warmSum));
            row.addProperty("until_warm_stock", qty(warmSum));
            rows.add(row);
        }
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** Drops the alarm level of the SKUs (skuids "1,2") in the shop's warehouses; answers the ids. */
    private Object deleteAlarms(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shop_id", 0));
        Set<String> skuIds = split(call.param("skuids"));
        JsonArray answer = new JsonArray();
        for (JsonObject warehouse : store.where("warehouses", "shop_id", shop.get("id").getAsInt())) {
            for (JsonObject stock : stockRows(store, warehouse.get("id").getAsInt())) {
                if (skuIds.contains(Store.str(stock, "sku_id"))) {
                    stock.addProperty("warm_stock", 0);
                }
            }
        }
        skuIds.forEach(answer::add);
        return answer;
    }

    // ================================================================ cost prices

    /** [DiscountGoodsBean] with the cost price of each SKU in a warehouse (item_no filters); unset: only goods with a SKU without cost. */
    private Object costGoods(Call call, boolean unsetOnly) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shop_id", 0));
        List<JsonObject> warehouses = warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id"));
        JsonArray answer = new JsonArray();
        for (JsonObject goods : shopGoods(shop.get("id").getAsInt(), call.param("item_no"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", goods.get("id").getAsInt());
            row.addProperty("shop_id", goods.get("shop_id").getAsInt());
            row.addProperty("warehouse_id", warehouses.size() == 1 ? warehouses.get(0).get("id").getAsInt() : 0);
            row.addProperty("goods_id", goodsId(goods));
            row.addProperty("shops_goods_id", goods.get("id").getAsInt());
            for (String field : new String[]{"item_no", "s_item_no", "short_title", "pic_url"}) {
                row.addProperty(field, Store.str(goods, field));
            }
            row.add("colors", attrs(goods, "colors", 0, 2));
            row.add("sizes", attrs(goods, "sizes", 1, 3));
            JsonArray skus = new JsonArray();
            boolean unset = false;
            for (JsonObject sku : skus(goods)) {
                double cost = warehouses.isEmpty() ? 0
                        : num(stockRow(store, warehouses.get(0).get("id").getAsInt(), sku.get("sku_id").getAsLong()), "cost_price");
                unset |= cost == 0;
                skus.add(skuBean(goods, sku, 0, 0, 0, cost));
            }
            if (unsetOnly && !unset) {
                continue;
            }
            row.add("skus", skus);
            answer.add(row);
        }
        return answer;
    }

    /** CostParams.Price {warehouse_id, other_warehouse_id "2,3" (copied there too), cost_price [{sku_id, price (fen)}]}. */
    private Object setCostPrices(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopId", 0));
        JsonObject body = call.json().getAsJsonObject();
        String warehouseIds = Store.str(body, "warehouse_id") + "," + Store.str(body, "other_warehouse_id");
        List<JsonObject> warehouses = warehousesOf(shop.get("id").getAsInt(), warehouseIds);
        for (JsonElement e : body.has("cost_price") ? body.getAsJsonArray("cost_price") : new JsonArray()) {
            JsonObject price = e.getAsJsonObject();
            for (JsonObject warehouse : warehouses) {
                stockRow(store, warehouse.get("id").getAsInt(), price.get("sku_id").getAsLong())
                        .addProperty("cost_price", Math.round(num(price, "price")));
            }
        }
        return null;
    }

    /** AlarmParams.Warn {warehouse_id, other_warehouse_id "2,3" (copied there too), warning [{sku_id, num}]}: sets the alarm levels. */
    private Object setAlarms(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shopId", 0));
        JsonObject body = call.json().getAsJsonObject();
        String warehouseIds = Store.str(body, "warehouse_id") + "," + Store.str(body, "other_warehouse_id");
        for (JsonElement e : body.has("warning") ? body.getAsJsonArray("warning") : new JsonArray()) {
            JsonObject warning = e.getAsJsonObject();
            for (JsonObject warehouse : warehousesOf(shop.get("id").getAsInt(), warehouseIds)) {
                stockRow(store, warehouse.get("id").getAsInt(), warning.get("sku_id").getAsLong()).addProperty("warm_stock", num(warning, "num"));
            }
        }
        return null;
    }

    /** Clears the cost prices of a goods in a warehouse. */
    private Object deleteCostPrices(Call call) throws ApiError {
        JsonObject shop = shopOf(call, call.intParam("shop_id", 0));
        int goodsId = call.intParam("shops_goods_ids", 0);
        for (JsonObject warehouse : warehousesOf(shop.get("id").getAsInt(), call.param("warehouse_id"))) {
            for (JsonObject stock : stockRows(store, warehouse.get("id").getAsInt())) {
                if (stock.get("shops_goods_id").getAsInt() == goodsId) {
                    stock.addProperty("cost_price", 0);
                }
            }
        }
        return new JsonArray();
    }

    // ================================================================ daily stock log

    /** Records the warehouse's stock now, with what went out and in since the last record. */
    private Object addStockLog(Call call) throws ApiError {
        shopOf(call, call.intParam("shop_id", 0));
        syncOrders(store);
        int warehouseId = call.intParam("warehouse_id", 0);
        List<JsonObject> logs = store.where("stock_logs", "warehouse_id", warehouseId);
        String since = logs.isEmpty() ? "" : Store.str(logs.get(logs.size() - 1), "endTime");
        String now = Store.format(System.currentTimeMillis());
        // a first record starts at the warehouse's earliest document
        String start = since.isEmpty() ? now : since;
        double out = 0, in = 0, stock = 0;
        for (JsonObject doc : store.where("stock_orders", "warehouse_id", warehouseId)) {
            if (Store.str(doc, "created_at").compareTo(since) > 0) {
                start = since.isEmpty() && Store.str(doc, "created_at").compareTo(start) < 0 ? Store.str(doc, "created_at") : start;
                if (doc.get("io_type").getAsInt() == IN) {
                    in += num(doc, "quantity");
                } else {
                    out += num(doc, "quantity");
                }
            }
        }
        for (JsonObject row : stockRows(store, warehouseId)) {
            stock += num(row, "gross_stock");
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId("stock_logs"));
        log.addProperty("shop_id", call.intParam("shop_id", 0));
        log.addProperty("warehouse_id", warehouseId);
        log.addProperty("startTime", start);
        log.addProperty("endTime", now);
        log.addProperty("total_out_stock", out);
        log.addProperty("total_in_stock", in);
        log.addProperty("stock_up", stock);
        log.addProperty("created_at", now);
        store.table("stock_logs").add(log);
        return log;
    }

    /** StockLogBean: the records of a warehouse, newest first. */
    private Object stockLogs(Call call) throws ApiError {
        shopOf(call, call.intParam("shop_id", 0));
        List<JsonObject> rows = new ArrayList<>(store.where("stock_logs", "warehouse_id", call.intParam("warehouse_id", 0)));
        rows.sort(Comparator.comparingInt(r -> -r.get("id").getAsInt()));
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }
}

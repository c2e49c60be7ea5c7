/*
 * Stand-in backend: the goods endpoints of com.frame.core.request.api.ShopApi that order entry
 * calls: quick goods creation (QuickPopWindow: item no, colours, sizes and a price per SKU) and
 * the check whether an item no exists in the shop.
 *
 * Tables: "goods" one row per goods of a shop (id = shops_goods_id, item_no, short_title,
 * pic_url, status 2 (on sale), colors / sizes as GoodsSpecBean, skus: {sku_id, properties "colorId:sizeId",
 * properties_name "colorId:sizeId:colour:size", price, pricevip1..9}, money in fen);
 * "goods_attrs" the colour (attr_type "1") and size ("2") names of a merchant; "sku_stocks" the
 * stock of a SKU in a warehouse (sku_id, warehouse_id, avail_stock, gross_stock, lock_stock, and
 * the cost_price that StockRoutes keeps from the cost price screen).
 * goodsView builds the GoodsListBean.GoodsBean the app reads for one warehouse: a SKU's avg_price
 * and cost_price are its cost there, the goods' avg_price the mean of its SKUs' costs that were
 * set (0 when none); goods without their own attr_type / units show their colours and sizes as the
 * two attribute types, sold by the piece (件).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class QuickGoodsRoutes {

    private final Store store;

    QuickGoodsRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("POST", "shop/v2/merchant/shop/goods", Router.Access.PAID, this::createGoods);
        router.add("GET", "shop/v2/merchant/goods/info/isset", Router.Access.PAID, this::goodsIsset);
    }

    /**
     * GoodsParams.Quick -> GoodsBean of the goods with updateData {"shop_goods": [its shopView]}. A known item no gets the new colours, sizes and SKUs
     * (is_exist_goods 1; is_exist_sku 1 when every SKU was there already).
     */
    private Object createGoods(Call call) throws ApiError {
        JsonObject param = call.json().getAsJsonObject();
        String itemNo = Store.str(param, "item_no").trim();
        JsonObject shop = store.find("shops", param.has("shop_id") ? param.get("shop_id").getAsInt() : 0);
        if (itemNo.isEmpty()) {
            throw ApiError.invalid("货号不能为空");
        }
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("门店不存在");
        }
        JsonArray skuParams = param.has("goods_skus") ? param.getAsJsonArray("goods_skus") : new JsonArray();
        if (skuParams.size() == 0) {
            throw ApiError.invalid("请添加颜色和尺码");
        }
        String now = Store.format(System.currentTimeMillis());
        JsonObject goods = goodsByItemNo(shop.get("id").getAsInt(), itemNo);
        boolean existGoods = goods != null;
        if (goods == null) {
            goods = new JsonObject();
            int id = store.nextId("goods");
            goods.addProperty("id", id);
            goods.addProperty("goods_id", id);
            goods.addProperty("merchant_id", shop.get("merchant_id").getAsInt());
            goods.addProperty("shop_id", shop.get("id").getAsInt());
            goods.addProperty("item_no", itemNo);
            goods.addProperty("status", 2);
            goods.addProperty("min_sale_num", 0);
            goods.addProperty("created_at", now);
            goods.add("colors", new JsonArray());
            goods.add("sizes", new JsonArray());
            goods.add("skus", new JsonArray());
            store.table("goods").add(goods);
        }
        String title = Store.str(param, "short_title");
        goods.addProperty("short_title", title.isEmpty() && !existGoods ? itemNo : title.isEmpty() ? Store.str(goods, "short_title") : title);
        String pic = Store.str(param, "pic_url");
        if (!pic.isEmpty() && !"null".equals(pic) || !goods.has("pic_url")) {
            goods.addProperty("pic_url", "null".equals(pic) ? "" : pic);
        }
        goods.addProperty("updated_at", now);

        boolean newSku = false;
        for (JsonElement e : skuParams) {
            JsonObject skuParam = e.getAsJsonObject();
            String[] names = Store.str(skuParam, "attr_value").split(":", -1);
            if (names.length != 2 || names[0].isEmpty() || names[1].isEmpty()) {
                throw ApiError.invalid("颜色尺码格式错误");
            }
            JsonObject color = spec(goods, "colors", "1", names[0]);
            JsonObject size = spec(goods, "sizes", "2", names[1]);
            String properties = color.get("goods_attr_id").getAsLong() + ":" + size.get("goods_attr_id").getAsLong();
            JsonObject sku = null;
            for (JsonElement s : goods.getAsJsonArray("skus")) {
                if (Store.str(s.getAsJsonObject(), "properties").equals(properties)) {
                    sku = s.getAsJsonObject();
                }
            }
            if (sku == null) {
                newSku = true;
                sku = new JsonObject();
                sku.addProperty("sku_id", store.nextId("skus"));
                sku.addProperty("properties", properties);
                sku.addProperty("properties_name", properties + ":" + names[0] + ":" + names[1]);
                goods.getAsJsonArray("skus").add(sku);
                // a skus row too, so that later ids never repeat
                JsonObject row = new JsonObject();
                row.addProperty("id", sku.get("sku_id").getAsInt());
                row.addProperty("shops_goods_id", goods.get("id").getAsInt());
                store.table("skus").add(row);
            }
            long price = Math.round(skuParam.has("price") ? skuParam.get("price").getAsDouble() : param.get("price").getAsDouble());
            sku.addProperty("price", price);
            for (int grade = 1; grade <= 9; grade++) {
                sku.addProperty("pricevip" + grade, price);
            }
        }

        JsonArray shopGoods = new JsonArray();
        shopGoods.add(shopView(store, goods));
        JsonObject answer = shopGoods.get(0).getAsJsonObject().deepCopy();
        answer.addProperty("is_exist_goods", existGoods ? 1 : 0);
        answer.addProperty("is_exist_sku", existGoods && !newSku ? 1 : 0);
        JsonObject updateData = new JsonObject();
        updateData.add("shop_goods", shopGoods);
        answer.addProperty("updateData", updateData.toString());
        return answer;
    }

    /** {shops_goods_id} of the item no in the shop, or {} when the shop has no such goods. */
    private Object goodsIsset(Call call) {
        JsonObject answer = new JsonObject();
        JsonObject goods = goodsByItemNo(call.intParam("shop_id", 0), call.param("item_no"));
        if (goods != null) {
            answer.addProperty("shops_goods_id", String.valueOf(goods.get("id").getAsInt()));
        }
        return answer;
    }

    private JsonObject goodsByItemNo(int shopId, String itemNo) {
        for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
            if (Store.str(goods, "item_no").equalsIgnoreCase(itemNo == null ? "" : itemNo.trim())) {
                return goods;
            }
        }
        return null;
    }

    /** The goods' colour or size of that name, made (with the merchant's attribute id) when new. */
    private JsonObject spec(JsonObject goods, String list, String type, String name) {
        JsonArray specs = goods.getAsJsonArray(list);
        for (JsonElement e : specs) {
            if (Store.str(e.getAsJsonObject(), "name").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject attr = null;
        for (JsonObject row : store.where("goods_attrs", "merchant_id", goods.get("merchant_id").getAsInt())) {
            if (Store.str(row, "attr_type").equals(type) && Store.str(row, "name").equals(name)) {
                attr = row;
            }
        }
        if (attr == null) {
            attr = new JsonObject();
            attr.addProperty("id", store.nextId("goods_attrs"));
            attr.addProperty("merchant_id", goods.get("merchant_id").getAsInt());
            attr.addProperty("attr_type", type);
            attr.addProperty("name", name);
            store.table("goods_attrs").add(attr);
        }
        JsonObject spec = new JsonObject();
        spec.addProperty("goods_attr_id", attr.get("id").getAsLong());
        spec.addProperty("name", name);
        spec.addProperty("sort", specs.size() + 1);
        spec.addProperty("attr_type", type);
        specs.add(spec);
        return spec;
    }

    /**
     * The GoodsBean the app's own goods table (whb_goods, keyed on the goods id) keeps: one a
     * goods, with the stock of the shop's first depot.
     */
    static JsonObject shopView(Store store, JsonObject goods) {
        int first = Integer.MAX_VALUE;
        for (JsonObject warehouse : store.where("warehouses", "shop_id", goods.get("shop_id").getAsInt())) {
            first = Math.min(first, warehouse.get("id").getAsInt());
        }
        return goodsView(store, goods, first == Integer.MAX_VALUE ? 0 : first);
    }

    /** GoodsListBean.GoodsBean of a goods row in one warehouse, with the SKUs' stock there. */
    static JsonObject goodsView(Store store, JsonObject goods, int warehouseId) {
        JsonObject view = Store.copy(goods, "skus");
        view.addProperty("warehouse_id", warehouseId);
        view.addProperty("pic_url_less", Store.str(goods, "pic_url"));
        double avail = 0, gross = 0, lock = 0;
        long lowest = Long.MAX_VALUE, highest = 0, costs = 0, costed = 0;
        JsonArray skuStock = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            JsonObject stock = stock(store, sku.get("sku_id").getAsLong(), warehouseId, false);
            sku.addProperty("shops_goods_id", goods.get("id").getAsInt());
            for (String field : new String[]{"avail_stock", "gross_stock", "lock_stock"}) {
                sku.addProperty(field, stock == null ? 0 : stock.get(field).getAsDouble());
            }
            sku.addProperty("warm_stock", 0);
            long cost = Math.round(StockRoutes.num(stock, "cost_price"));
            sku.addProperty("avg_price", cost);
            sku.addProperty("cost_price", cost);
            costs += cost;
            costed += cost > 0 ? 1 : 0;
            avail += sku.get("avail_stock").getAsDouble();
            gross += sku.get("gross_stock").getAsDouble();
            lock += sku.get("lock_stock").getAsDouble();
            lowest = Math.min(lowest, sku.get("price").getAsLong());
            highest = Math.max(highest, sku.get("price").getAsLong());
            skuStock.add(sku);
        }
        view.addProperty("avail_stock", avail);
        view.addProperty("gross_stock", gross);
        view.addProperty("lock_stock", lock);
        view.addProperty("lowest_price", skuStock.size() == 0 ? 0 : lowest);
        view.addProperty("highest_price", highest);
        view.addProperty("avg_price", costed == 0 ? 0 : Math.round((double) costs / costed));
        view.add("skuStock", skuStock);
        if (!goods.has("attr_type")) {
            // goods kept as colours and sizes: those are its two attribute types (as the
            // by-category screen reads them), sold by the piece
            JsonArray types = new JsonArray();
            types.add(attrType(goods, 1, "颜色", "colors"));
            types.add(attrType(goods, 2, "尺码", "sizes"));
            view.add("attr_type", types);
        }
        if (!goods.has("units")) {
            JsonObject piece = new JsonObject();
            piece.addProperty("id", 0);
            piece.addProperty("goods_id", goods.get("id").getAsInt());
            piece.addProperty("unit_name", "件");
            piece.addProperty("attr_value", "件");
            piece.addProperty("unit_num", 1);
            piece.addProperty("unit_base_num", 0);
            JsonArray units = new JsonArray();
            units.add(piece);
            view.add("units", units);
        }
        return view;
    }

    /** AttrTypeBean of the goods' colours or sizes (AttrValueBean: id = goods_attr_id, attr_value = name). */
    private static JsonObject attrType(JsonObject goods, int typeId, String name, String list) {
        JsonArray values = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray(list)) {
            JsonObject value = new JsonObject();
            value.add("id", e.getAsJsonObject().get("goods_attr_id"));
            value.addProperty("goods_id", goods.get("id").getAsInt());
            value.addProperty("attr_type_id", typeId);
            value.add("attr_value", e.getAsJsonObject().get("name"));
            values.add(value);
        }
        JsonObject type = new JsonObject();
        type.addProperty("id", typeId);
        type.addProperty("goods_id", goods.get("id").getAsInt());
        type.addProperty("type_name", name);
        type.add("attr", values);
        return type;
    }

    /** The stock row of a SKU in a warehouse; made with 0 when create is set, else null if none. */
    static JsonObject stock(Store store, long skuId, int warehouseId, boolean create) {
        for (JsonObject row : store.where("sku_stocks", "warehouse_id", warehouseId)) {
            if (row.get("sku_id").getAsLong() == skuId) {
                return row;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("sku_stocks"));
        row.addProperty("sku_id", skuId);
        row.addProperty("warehouse_id", warehouseId);
        row.addProperty("avail_stock", 0);
        row.addProperty("gross_stock", 0);
        row.addProperty("lock_stock", 0);
        store.table("sku_stocks").add(row);
        return row;
    }
}

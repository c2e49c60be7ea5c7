/*
 * Stand-in backend: the printers of a shop and their templates (com.frame.core.request.api.MachineApi
 * machine/*), and the goods bar codes and label header the label screens read and set (ShopApi).
 * Printers are rows of the "printers" table as MachineBean reads them; custom table templates are
 * rows of "print_templates" (TemplateModel); bar codes are rows of "codes", one per SKU of a shop
 * (id, sku_id, shop_id, merchant_id, code, type 1 made by the app "888..." / 2 scanned or typed,
 * deleted_at, updated_at), answered by codeViews as one CodeBean per warehouse of the shop, with
 * the goods and colour/size of the SKU from the "goods" table (see QuickGoodsRoutes).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PrintingRoutes {

    private final Store store;

    PrintingRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "machine/v2/merchant/shops/{shopId}/printers", Router.Access.PAID, this::printers);
        router.add("PUT", "machine/v2/machines/shop/{shopId}/printer/update", Router.Access.PAID, this::updatePrinter);
        router.add("GET", "machine/v2/user/print/template/list", Router.Access.PAID, this::templates);
        router.add("POST", "shop/v2/shops/goods/sku/code", Router.Access.PAID, this::skuCodes);
        router.add("POST", "shop/v2/goods/code/lack", Router.Access.PAID, this::createCodes);
        router.add("PUT", "shop/v2/merchant/shops/labelHeader", Router.Access.PAID, this::labelHeader);
    }

    private JsonObject shop(Call call, int shopId) throws ApiError {
        JsonObject shop = store.find("shops", shopId);
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("门店不存在");
        }
        return shop;
    }

    /** The printers registered to a shop of the merchant. */
    private Object printers(Call call) throws ApiError {
        JsonObject shop = shop(call, call.intParam("shopId", 0));
        JsonArray printers = new JsonArray();
        for (JsonObject printer : store.where("printers", "shopid", shop.get("id").getAsInt())) {
            printers.add(printer.deepCopy());
        }
        return printers;
    }

    /** Sets the alias, address or template of the shop's printer with that serial. */
    private Object updatePrinter(Call call) throws ApiError {
        JsonObject shop = shop(call, call.intParam("shopId", 0));
        String machinesn = call.param("machinesn");
        JsonObject printer = null;
        for (JsonObject row : store.where("printers", "shopid", shop.get("id").getAsInt())) {
            if (Store.str(row, "machinesn").equals(machinesn)) {
                printer = row;
            }
        }
        if (printer == null) {
            throw ApiError.notFound("打印机不存在");
        }
        String alias = call.param("alias");
        if (alias != null) {
            printer.addProperty("alias", alias);
        }
        String bluetooth = call.param("bluetooth");
        if (bluetooth != null) {
            printer.addProperty("bluetooth", bluetooth);
        }
        if (call.param("template") != null) {
            printer.addProperty("template", call.intParam("template", 0));
        }
        if (call.param("template_type") != null) {
            printer.addProperty("template_type", call.intParam("template_type", 0));
        }
        printer.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        return printer.deepCopy();
    }

    /** A page of the shop's custom table templates, filtered as the query asks. */
    private Object templates(Call call) throws ApiError {
        int shopId = shop(call, call.intParam("shop_id", 0)).get("id").getAsInt();
        JsonArray data = new JsonArray();
        for (JsonObject template : store.where("print_templates", "shop_id", shopId)) {
            if (matches(call, template, "machine_type") && matches(call, template, "status")
                    && matches(call, template, "model_type")) {
                JsonObject answer = template.deepCopy();
                if (call.intParam("get_detail", 0) != 1) {
                    answer.remove("template_detail");
                }
                data.add(answer);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("current_page", 1);
        page.addProperty("last_page", 1);
        page.addProperty("per_page", data.size());
        page.addProperty("total", data.size());
        page.add("data", data);
        return page;
    }

    private static boolean matches(Call call, JsonObject row, String field) {
        String wanted = call.param(field);
        return wanted == null || Store.str(row, field).equals(wanted);
    }

    /** Keeps the header the shop's goods labels print at their top; answers the shop (ShopBean). */
    private Object labelHeader(Call call) throws ApiError {
        JsonObject shop = shop(call, call.intParam("shop_id", 0));
        String header = call.param("label_header");
        shop.addProperty("label_header", header == null ? "" : header);
        shop.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        return shop.deepCopy();
    }

    /** The bar codes of the shop's SKUs named in sku_ids ("1, 2"); SKUs without one are left out. */
    private Object skuCodes(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        int shopId = shop(call, body.get("shop_id").getAsInt()).get("id").getAsInt();
        JsonArray codes = new JsonArray();
        String skuIds = body.has("sku_ids") ? body.get("sku_ids").getAsString() : "";
        for (String skuId : skuIds.split(",")) {
            if (skuId.trim().isEmpty()) {
                continue;
            }
            JsonObject code = code(shopId, Long.parseLong(skuId.trim()));
            if (code != null) {
                codes.addAll(codeViews(store, code));
            }
        }
        return codes;
    }

    /** Gives each listed SKU of the signed-in user's shop its code (a new row, or the old one changed). */
    private Object createCodes(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        int shopId = shop(call, call.user.get("shop_id").getAsInt()).get("id").getAsInt();
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("codes")) {
            JsonObject item = element.getAsJsonObject();
            long skuId = item.get("sku_id").getAsLong();
            String text = Store.str(item, "code").trim();
            if (text.isEmpty() || text.length() > 26) {
                throw ApiError.invalid("条码格式错误");
            }
            if (goodsOfSku(store, skuId) == null) {
                throw ApiError.notFound("商品规格不存在");
            }
            for (JsonObject other : store.where("codes", "shop_id", shopId)) {
                if (Store.str(other, "code").equals(text) && other.get("sku_id").getAsLong() != skuId
                        && Store.str(other, "deleted_at").isEmpty()) {
                    throw ApiError.invalid("条码" + text + "已被其他商品使用");
                }
            }
            JsonObject code = code(shopId, skuId);
            if (code == null) {
                code = new JsonObject();
                code.addProperty("id", store.nextId("codes"));
                code.addProperty("sku_id", skuId);
                code.addProperty("shop_id", shopId);
                code.addProperty("merchant_id", call.merchant.get("id").getAsInt());
                code.addProperty("deleted_at", "");
                store.table("codes").add(code);
            }
            code.addProperty("code", text);
            code.addProperty("type", item.has("type") ? item.get("type").getAsInt() : 2);
            code.addProperty("updated_at", Store.format(System.currentTimeMillis()));
            saved.add(code);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject code : saved) {
            answer.addAll(codeViews(store, code));
        }
        return answer;
    }

    private JsonObject code(int shopId, long skuId) {
        for (JsonObject code : store.where("codes", "shop_id", shopId)) {
            if (code.get("sku_id").getAsLong() == skuId && Store.str(code, "deleted_at").isEmpty()) {
                return code;
            }
        }
        return null;
    }

    /** The goods row holding a SKU, or null. */
    static JsonObject goodsOfSku(Store store, long skuId) {
        for (JsonObject goods : store.table("goods")) {
            for (JsonElement sku : goods.getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("sku_id").getAsLong() == skuId) {
                    return goods;
                }
            }
        }
        return null;
    }

    /** A code row as CodeBean in each warehouse of its shop (the app keeps codes per warehouse). */
    static JsonArray codeViews(Store store, JsonObject code) {
        JsonArray views = new JsonArray();
        for (JsonObject warehouse : store.where("warehouses", "shop_id", code.get("shop_id").getAsInt())) {
            views.add(codeView(store, code, warehouse.get("id").getAsInt()));
        }
        return views;
    }

    private static JsonObject codeView(Store store, JsonObject code, int warehouseId) {
        JsonObject view = Store.copy(code, "updated_at");
        view.addProperty("warehouse_id", warehouseId);
        long skuId = code.get("sku_id").getAsLong();
        JsonObject goods = goodsOfSku(store, skuId);
        if (goods != null) {
            view.addProperty("shops_goods_id", goods.get("id").getAsInt());
            view.addProperty("goods_id", goods.get("goods_id").getAsLong());
            for (JsonElement e : goods.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (sku.get("sku_id").getAsLong() == skuId) {
                    view.addProperty("properties", Store.str(sku, "properties"));
                    view.addProperty("properties_name", Store.str(sku, "properties_name"));
                }
            }
        }
        return view;
    }
}

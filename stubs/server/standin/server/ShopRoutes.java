/*
 * Stand-in backend: the shop-side endpoints of com.frame.core.request.api.ShopApi that the start
 * reaches: the area tree (DistrictBean) and the warehouses of a shop for the signed-in user.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ShopRoutes {

    /** The warehouse powers of a merchant's founder: every power code the stock screen checks. */
    private static final int[] OWNER_POWERS = {1, 2, 3, 4, 5, 7, 9, 10};

    private final Store store;

    ShopRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "shop/v2/districts", Router.Access.OPEN, this::districts);
        router.add("GET", "shop/v2/merchant/shop/{shopId}/warehouse/bylogin", Router.Access.TOKEN, this::warehousesByLogin);
    }

    /** The areas of a level under parent_code (level 1, parent 0: provinces), each with its subtree. */
    private Object districts(Call call) {
        return districts(call.intParam("level", 1), call.intParam("parent_code", 0));
    }

    private JsonArray districts(int level, int parentCode) {
        JsonArray areas = new JsonArray();
        for (JsonObject area : store.where("districts", "parent_code", parentCode)) {
            if (area.get("level").getAsInt() == level) {
                JsonObject answer = area.deepCopy();
                answer.add("children", districts(level + 1, area.get("code").getAsInt()));
                areas.add(answer);
            }
        }
        return areas;
    }

    private Object warehousesByLogin(Call call) throws ApiError {
        JsonObject shop = store.find("shops", call.intParam("shopId", 0));
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("门店不存在");
        }
        return warehouses(store, shop, Store.isFounder(call.user, call.merchant));
    }

    /** ShopWarehouseBean rows of a shop, with the user's powers in each. */
    static JsonArray warehouses(Store store, JsonObject shop, boolean founder) {
        JsonArray warehouses = new JsonArray();
        for (JsonObject warehouse : store.where("warehouses", "shop_id", shop.get("id").getAsInt())) {
            JsonObject answer = warehouse.deepCopy();
            answer.addProperty("shop_name", Store.str(shop, "name"));
            JsonArray power = new JsonArray();
            for (int p : founder ? OWNER_POWERS : new int[0]) {
                power.add(p);
            }
            answer.add("power", power);
            warehouses.add(answer);
        }
        return warehouses;
    }
}

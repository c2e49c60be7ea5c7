/*
 * Stand-in backend: the work bench of the app's home (com.frame.core.request.api.UserApi home/*,
 * ReportApi analysis/*): the function tiles the merchant's package grants, in three groups (sales
 * entry "xskd", the user's chosen "cygn", all the others "qbgn"); the user's choice is kept per
 * user; the "new feature" mark is cleared once the user has seen it; the overview of the shop's
 * orders and goods (its cycle setting and its figures); the app's version check.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeRoutes {

    /** id, name, group (xskd / cygn / qbgn by default), permission (null: everyone), h5 page (null: native). */
    private static final Object[][] FUNCTIONS = {
            {1, "SKU开单", "xskd", "sellorder.create", null},
            {2, "SPU开单", "xskd", "sellorder.create", null},
            {3, "半SKU开单", "xskd", "sellorder.create", null},
            {4, "销售开单", "xskd", "multi.category.create", null},
            {5, "最新订单", "cygn", null, null},
            {6, "客户管理", "cygn", "customer.view", null},
            {7, "库存管理", "cygn", "stock.view", null},
            {8, "商品采购", "cygn", "purchase.create", null},
            {9, "店铺管理", "qbgn", "shop.view", "shops/detail/%d"},
            {10, "商品管理", "qbgn", "shopcommondity.view", "goods/list"},
            {11, "设备管理", "qbgn", null, null},
            {12, "生意管家", "qbgn", "analysis.view", "businessSteward/analyseGoods"},
            {13, "在线支付", "qbgn", "online.payment", "applyOnlinePay/apply"},
            {14, "经营收支", "qbgn", "operate.transaction.view", "operating/list"},
            {15, "数据统计", "qbgn", "salesdata.view", "sale/statis"},
            {16, "打印标签", "qbgn", "goods.code.print", null},
            {17, "帮助中心", "qbgn", null, "help"},
            {18, "财务管理", "qbgn", "finance.view", "financelist"},
            {19, "供应商管理", "qbgn", "supplier.view", null},
            {20, "数据更新", "qbgn", null, null},
            {21, "导出中心", "qbgn", null, null},
            {22, "行业数据", "qbgn", null, "industrydata/list"},
    };
    /** The function shown with the "new" mark until the user has seen its guide. */
    private static final int NEW_FEATURE = 13;
    private static final int DEFAULT_CYCLE = 7;
    /** The two sides of an order: sold lines, returned lines. */
    private static final String[] SIDES = {"sell", "refund"};

    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "user/v2/home/index", Router.Access.PAID, this::index);
        router.add("PUT", "user/v2/home/update", Router.Access.PAID, this::update);
        router.add("GET", "user/v2/home/updateReminderRecord", Router.Access.PAID, this::reminderRecord);
        router.add("GET", "report/v2/get/analysis/setup", Router.Access.PAID, this::analysisSetup);
        router.add("GET", "report/v2/analysis/total", Router.Access.PAID, this::analysisTotal);
        router.add("GET", "system/v2/versions/latest", Router.Access.OPEN, this::latestVersion);
    }

    /** is_default 1: the user's own choice (else the default); 0: the default groups. */
    private Object index(Call call) {
        JsonObject layout = call.intParam("is_default", 1) == 1 ? store.find("home_layouts", userId(call)) : null;
        List<Integer> granted = granted(call);
        JsonObject answer = new JsonObject();
        JsonArray xskd = new JsonArray();
        JsonArray cygn = new JsonArray();
        JsonArray qbgn = new JsonArray();
        for (Object[] f : FUNCTIONS) {
            if ("xskd".equals(f[2]) && granted.contains(f[0])) {
                xskd.add(fun(call, f));
            }
        }
        if (layout != null) {
            for (String group : new String[]{"cygn", "qbgn"}) {
                for (JsonElement id : layout.getAsJsonArray(group)) {
                    Object[] f = function(id.getAsInt());
                    if (f != null && granted.contains(f[0])) {
                        ("cygn".equals(group) ? cygn : qbgn).add(fun(call, f));
                    }
                }
            }
        }
        // functions not in the saved choice (or all, without one) go to their default group
        for (Object[] f : FUNCTIONS) {
            if (!"xskd".equals(f[2]) && granted.contains(f[0]) && (layout == null || !listed(layout, (int) f[0]))) {
                ("cygn".equals(f[2]) && layout == null ? cygn : qbgn).add(fun(call, f));
            }
        }
        answer.add("xskd", xskd);
        answer.add("cygn", cygn);
        answer.add("qbgn", qbgn);
        return answer;
    }

    /** json_data: {"cygn": [FunBean ...], "qbgn": [FunBean ...]} in the order the user left them. */
    private Object update(Call call) throws ApiError {
        JsonObject data;
        try {
            data = JsonParser.parseString(call.json().getAsJsonObject().get("json_data").getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.invalid("请求数据格式错误");
        }
        JsonObject layout = new JsonObject();
        layout.addProperty("id", userId(call));
        for (String group : new String[]{"cygn", "qbgn"}) {
            JsonArray ids = new JsonArray();
            JsonArray funs = data.has(group) && data.get(group).isJsonArray() ? data.getAsJsonArray(group) : new JsonArray();
            for (JsonElement fun : funs) {
                int id = fun.getAsJsonObject().get("id").getAsInt();
                if (function(id) == null) {
                    throw ApiError.invalid("功能不存在");
                }
                ids.add(id);
            }
            layout.add(group, ids);
        }
        store.table("home_layouts").remove(store.find("home_layouts", userId(call)));
        store.table("home_layouts").add(layout);
        return null;
    }

    /** The user has seen the guide of homes_id: its mark is no longer sent to this user. */
    private Object reminderRecord(Call call) {
        JsonObject seen = new JsonObject();
        seen.addProperty("id", store.nextId("home_reminders"));
        seen.addProperty("users_id", userId(call));
        seen.addProperty("homes_id", call.intParam("homes_id", 0));
        store.table("home_reminders").add(seen);
        return new JsonObject();
    }

    /** The overview's cycle in days (HomeIndexBean.Setup). */
    private Object analysisSetup(Call call) throws ApiError {
        JsonObject shop = shop(call);
        JsonObject setup = new JsonObject();
        setup.addProperty("analysis_cycle", shop.has("analysis_cycle") ? shop.get("analysis_cycle").getAsInt() : DEFAULT_CYCLE);
        return setup;
    }

    /**
     * The overview (HomeIndexBean.Top) of the shop's orders between start_time and end_time:
     * goods in stock, goods sold (and so returnable), goods in stock not sold, the share of the
     * shop's goods sold (%), and the sold / returned quantity of the last day against the day
     * before (% change).
     */
    private Object analysisTotal(Call call) throws ApiError {
        int shopId = shop(call).get("id").getAsInt();
        long start = Store.parse(String.valueOf(call.param("start_time")));
        long end = Store.parse(String.valueOf(call.param("end_time")));
        long dayStart = end - 86399000L;
        long from = Math.min(start, dayStart - 86400000L);
        double[] today = new double[2], yesterday = new double[2];
        Set<Integer> sold = new HashSet<>();
        for (JsonObject order : store.where("orders", "shop_id", shopId)) {
            long at = Store.parse(Store.str(order, "created_at"));
            if (order.get("status").getAsInt() == 4 || at < from || at > end) {
                continue;
            }
            for (int side = 0; side < 2; side++) {
                JsonObject lines = order.has(SIDES[side]) && order.get(SIDES[side]).isJsonObject() ? order.getAsJsonObject(SIDES[side]) : null;
                for (JsonElement e : lines != null && lines.has("detail") ? lines.getAsJsonArray("detail") : new JsonArray()) {
                    JsonObject line = e.getAsJsonObject();
                    double num = line.has("num") ? line.get("num").getAsDouble() : 0;
                    JsonObject sku = line.has("sku_id") ? store.find("skus", line.get("sku_id").getAsInt()) : null;
                    if (side == 0 && at >= start && sku != null) {
                        sold.add(sku.get("shops_goods_id").getAsInt());
                    }
                    (at >= dayStart ? today : at >= dayStart - 86400000L ? yesterday : new double[2])[side] += num;
                }
            }
        }
        int inStock = 0, unsold = 0;
        List<JsonObject> goods = store.where("goods", "shop_id", shopId);
        for (JsonObject g : goods) {
            boolean stocked = false;
            for (JsonObject sku : store.where("skus", "shops_goods_id", g.get("id").getAsInt())) {
                for (JsonObject warehouse : store.where("warehouses", "shop_id", shopId)) {
                    JsonObject stock = QuickGoodsRoutes.stock(store, sku.get("id").getAsLong(), warehouse.get("id").getAsInt(), false);
                    stocked |= stock != null && stock.get("avail_stock").getAsDouble() > 0;
                }
            }
            inStock += stocked ? 1 : 0;
            unsold += stocked && !sold.contains(g.get("id").getAsInt()) ? 1 : 0;
        }
        JsonObject top = new JsonObject();
        top.addProperty("goods_sale_count", inStock);
        top.addProperty("goods_return_count", sold.size());
        top.addProperty("unsalable_nums", unsold);
        top.addProperty("sales_turnover_rate", goods.isEmpty() ? 0 : Math.round(sold.size() * 1000.0 / goods.size()) / 10.0);
        top.addProperty("sale_nums_ratio", ratio(today[0], yesterday[0]));
        top.addProperty("return_nums_ratio", ratio(today[1], yesterday[1]));
        return top;
    }

    /**
     * The version check MainActivity makes on start, in XUpdate's form: the newest row of the
     * "versions" table for the platform (2: Android), or no update when there is none.
     */
    private Object latestVersion(Call call) {
        JsonObject latest = null;
        for (JsonObject version : store.where("versions", "platform", call.intParam("platform", 0))) {
            if (latest == null || version.get("version_code").getAsInt() > latest.get("version_code").getAsInt()) {
                latest = version;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 0);
        answer.addProperty("UpdateStatus", latest == null ? 0 : 1);
        if (latest != null) {
            answer.addProperty("VersionCode", latest.get("version_code").getAsInt());
            answer.addProperty("VersionName", Store.str(latest, "version_name"));
            answer.addProperty("ModifyContent", Store.str(latest, "content"));
            answer.addProperty("DownloadUrl", Store.str(latest, "download_url"));
        }
        return answer;
    }

    /** % change of now against before; 0 when there was nothing before. */
    private static long ratio(double now, double before) {
        return before == 0 ? 0 : Math.round((now - before) * 100 / before);
    }

    /** The request's shop (shop_id), which must be the merchant's. */
    private JsonObject shop(Call call) throws ApiError {
        JsonObject shop = store.find("shops", call.intParam("shop_id", 0));
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("门店不存在");
        }
        return shop;
    }

    private static int userId(Call call) {
        return call.user.get("id").getAsInt();
    }

    /** Ids of the functions the merchant's running package grants. */
    private List<Integer> granted(Call call) {
        JsonArray permissions = store.packagePermissions(call.merchant);
        List<Integer> ids = new ArrayList<>();
        for (Object[] f : FUNCTIONS) {
            if (f[3] == null || permissions.contains(new JsonPrimitive((String) f[3]))) {
                ids.add((Integer) f[0]);
            }
        }
        return ids;
    }

    private static Object[] function(int id) {
        for (Object[] f : FUNCTIONS) {
            if ((int) f[0] == id) {
                return f;
            }
        }
        return null;
    }

    private static boolean listed(JsonObject layout, int id) {
        for (String group : new String[]{"cygn", "qbgn"}) {
            for (JsonElement e : layout.getAsJsonArray(group)) {
                if (e.getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A FunBean; the shop page names the shop the app works in (x-shop-id), else the user's own. */
    private JsonObject fun(Call call, Object[] f) {
        int id = (int) f[0];
        JsonObject fun = new JsonObject();
        fun.addProperty("id", id);
        fun.addProperty("name", (String) f[1]);
        fun.addProperty("group_name", (String) f[2]);
        // no icon files here: the app shows the tile's name
        fun.addProperty("img", "");
        if (f[4] != null) {
            String shop = call.header("x-shop-id");
            fun.addProperty("h5_url_path", String.format((String) f[4],
                    shop != null && shop.matches("\\d+") ? Integer.parseInt(shop) : call.user.get("shop_id").getAsInt()));
        }
        boolean seen = false;
        for (JsonObject row : store.where("home_reminders", "users_id", userId(call))) {
            seen |= row.get("homes_id").getAsInt() == id;
        }
        fun.addProperty("new_feature_reminder", id == NEW_FEATURE && !seen ? 1 : 0);
        return fun;
    }
}

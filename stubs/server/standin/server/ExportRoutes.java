/*
 * Stand-in backend: the export center (com.frame.core.request.api.DataApi export/tasks/*) and the
 * exports of ExportApi that the orders tab asks for (orders of a search, goods sold in a period),
 * the label screen's goods codes and the web pages' money lines and income summary. An export made with is_async=1 becomes a task ("export_tasks") whose workbook is made
 * at once from the stored orders and kept with it; the task's download_url serves that .xlsx
 * (OPEN, by a random key, as a storage link would be). An e-mail export is recorded as sent; no
 * mail leaves this machine. Other route classes may add tasks through addTask.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ExportRoutes {

    /** Task status as AppHelper.getExportStatus reads it: 0 queued, 1 done, 2 failed, 3 working. */
    private static final int DONE = 1;
    private static final String FILES = "data_update/v2/export/files/";

    private final Store store;

    ExportRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "data_update/v2/shops/{shopId}/orders/excel", Router.Access.PAID, this::ordersExcel);
        router.add("GET", "data_update/v2/shops/{shopId}/salegoods/excel", Router.Access.PAID, this::saleGoodsExcel);
        router.add("POST", "data_update/v2/shops/goods/sku/code/excel", Router.Access.PAID, this::goodsCodeExcel);
        router.add("GET", "data_update/v2/merchant/shops/{shopId}/transactions/excel", Router.Access.PAID, this::transactionsExcel);
        router.add("GET", "data_update/v2/shops/operate/excel", Router.Access.PAID, this::operateExcel);
        router.add("GET", "data_update/v2/export/tasks/list", Router.Access.PAID, this::tasks);
        router.add("GET", "data_update/v2/export/tasks/successed/count", Router.Access.PAID, this::doneCount);
        router.add("GET", "data_update/v2/export/tasks/restart", Router.Access.PAID, this::restart);
        router.add("GET", "data_update/v2/export/tasks/downloadNumAdd", Router.Access.PAID, this::downloaded);
        router.add("GET", "data_update/v2/export/tasks/delete", Router.Access.PAID, this::delete);
        router.add("GET", FILES + "{key}", Router.Access.OPEN, this::file);
    }

    // ---------------------------------------------------------------- exports

    /** The orders of a search (OrderParams.Search), one row per order line; fields picks the columns. */
    private Object ordersExcel(Call call) throws ApiError {
        List<String> fields = new ArrayList<>(OrderListRoutes.split(call.param("fields")));
        List<String> header = new ArrayList<>(List.of("订单号", "客户", "结算时间", "状态", "货号", "颜色", "尺码", "数量"));
        if (fields.contains("price")) {
            header.add("单价");
        }
        header.add("金额");
        List<List<String>> rows = new ArrayList<>();
        rows.add(header);
        for (JsonObject order : new OrderListRoutes(store).search(call, call.intParam("shopId", 0))) {
            for (String side : new String[]{"sell", "refund"}) {
                for (JsonObject line : OrderListRoutes.lines(order, side)) {
                    double num = OrderListRoutes.num(line, "num") * ("sell".equals(side) ? 1 : -1);
                    double price = OrderListRoutes.num(line, "price");
                    List<String> row = new ArrayList<>(List.of(Store.str(order, "order_sn"), Store.str(order, "buyer_user"),
                            OrderListRoutes.orderTime(order), order.get("status").getAsInt() == OrderListRoutes.VOIDED ? "已作废" : "已完成",
                            Store.str(line, "item_no"), Store.str(line, "color"), Store.str(line, "size"), qty(num)));
                    if (fields.contains("price")) {
                        row.add(yuan(price));
                    }
                    row.add(yuan(price * num));
                    rows.add(row);
                }
            }
        }
        return created(call, "订单数据", call.param("start_order_time"), call.param("end_order_time"), rows);
    }

    /** Goods sold (and returned) in starttime..endtime by the shop's orders, per style (data_type 1) or per SKU. */
    private Object saleGoodsExcel(Call call) throws ApiError {
        String start = OrderListRoutes.time(call.param("starttime"), ":00");
        String end = OrderListRoutes.time(call.param("endtime"), ":59");
        boolean spu = call.intParam("data_type", 1) == 1;
        Map<String, double[]> totals = new LinkedHashMap<>();
        for (JsonObject order : store.where("orders", "shop_id", call.intParam("shopId", 0))) {
            String time = OrderListRoutes.orderTime(order);
            if (order.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()
                    || order.get("status").getAsInt() == OrderListRoutes.VOIDED
                    || (start != null && time.compareTo(start) < 0) || (end != null && time.compareTo(end) > 0)) {
                continue;
            }
            for (int side = 0; side < 2; side++) {
                for (JsonObject line : OrderListRoutes.lines(order, side == 0 ? "sell" : "refund")) {
                    String key = spu ? Store.str(line, "item_no")
                            : Store.str(line, "item_no") + "\t" + Store.str(line, "color") + "\t" + Store.str(line, "size");
                    double[] total = totals.computeIfAbsent(key, k -> new double[4]);
                    double num = OrderListRoutes.num(line, "num");
                    total[side] += num;
                    total[side + 2] += num * OrderListRoutes.num(line, "price");
                }
            }
        }
        List<List<String>> rows = new ArrayList<>();
        rows.add(spu ? List.of("货号", "销售数量", "退货数量", "销售金额", "退货金额")
                : List.of("货号", "颜色", "尺码", "销售数量", "退货数量", "销售金额", "退货金额"));
        for (Map.Entry<String, double[]> total : totals.entrySet()) {
            List<String> row = new ArrayList<>(List.of(total.getKey().split("\t", -1)));
            double[] t = total.getValue();
            row.addAll(List.of(qty(t[0]), qty(t[1]), yuan(t[2]), yuan(t[3])));
            rows.add(row);
        }
        return created(call, spu ? "订单商品SPU汇总" : "订单商品SKU汇总", start, end, rows);
    }

    /** The label screen's goods (body goods_data: item_no, s_item_no, color, size, code, count), one row a SKU. */
    private Object goodsCodeExcel(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("货号", "款号", "颜色", "尺码", "条码", "数量"));
        for (JsonElement e : body.has("goods_data") ? body.getAsJsonArray("goods_data") : new JsonArray()) {
            JsonObject goods = e.getAsJsonObject();
            rows.add(List.of(Store.str(goods, "item_no"), Store.str(goods, "s_item_no"), Store.str(goods, "color"),
                    Store.str(goods, "size"), Store.str(goods, "code"), Store.str(goods, "count")));
        }
        if (rows.size() == 1) {
            throw ApiError.invalid("请添加商品");
        }
        int exportType = body.has("export_type") ? body.get("export_type").getAsInt() : 1;
        return created(call, "商品条码", null, null, rows, exportType, Store.str(body, "email"));
    }

    /** The shop's done money lines (table "transactions") paid in paytime_et..paytime_lt, of the asked entity type. */
    private List<JsonObject> transactions(Call call, int shopId) {
        String start = call.param("paytime_et"), end = call.param("paytime_lt"), type = call.param("tran_entity_type");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : store.where("transactions", "shopid", shopId)) {
            String paytime = Store.str(line, "paytime");
            if (line.get("status").getAsInt() == 0 && (type == null || type.isEmpty() || type.equals(Store.str(line, "tran_entity_type")))
                    && (start == null || start.isEmpty() || paytime.compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || paytime.compareTo(end) <= 0)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** 财务流水: the shop's money lines, one row each. */
    private Object transactionsExcel(Call call) throws ApiError {
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("时间", "类型", "单号", "金额", "经手人"));
        for (JsonObject line : transactions(call, call.intParam("shopId", 0))) {
            rows.add(List.of(Store.str(line, "paytime"), Store.str(line, "vouchertype_name"), Store.str(line, "voucherid"),
                    yuan(CustomerRoutes.fen(line, "amount")), Store.str(line, "operatorname")));
        }
        return created(call, "财务流水汇总", call.param("paytime_et"), call.param("paytime_lt"), rows);
    }

    /** 经营收支汇总: the sales and returns of the shop's orders, then its money lines by type, with count and sum. */
    private Object operateExcel(Call call) throws ApiError {
        int shopId = call.intParam("shop_id", 0);
        Map<String, double[]> totals = new LinkedHashMap<>();
        totals.put("销售收入", new double[2]);
        totals.put("退货支出", new double[2]);
        for (JsonObject order : store.where("orders", "shop_id", shopId)) {
            if (order.get("status").getAsInt() != OrderListRoutes.VOIDED) {
                for (int side = 0; side < 2; side++) {
                    String name = side == 0 ? "sell" : "refund";
                    if (!OrderListRoutes.lines(order, name).isEmpty()) {
                        double[] total = totals.get(side == 0 ? "销售收入" : "退货支出");
                        total[0]++;
                        total[1] += OrderListRoutes.amount(order, name);
                    }
                }
            }
        }
        for (JsonObject line : transactions(call, shopId)) {
            // sales and returns on credit are in the orders above
            if (line.get("vouchertype").getAsInt() > 2) {
                double[] total = totals.computeIfAbsent(Store.str(line, "vouchertype_name"), k -> new double[2]);
                total[0]++;
                total[1] += CustomerRoutes.fen(line, "amount");
            }
        }
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("项目", "笔数", "金额"));
        totals.forEach((name, total) -> rows.add(List.of(name, qty(total[0]), yuan(total[1]))));
        return created(call, "经营收支汇总", null, null, rows);
    }

    /** The answer the app reads after an asynchronous export: {message, excel_name}. */
    private Object created(Call call, String name, String start, String end, List<List<String>> rows) throws ApiError {
        return created(call, name, start, end, rows, call.intParam("export_type", 1), call.param("email"));
    }

    private Object created(Call call, String name, String start, String end, List<List<String>> rows, int exportType, String email)
            throws ApiError {
        if (exportType == 2 && (email == null || !email.contains("@"))) {
            throw ApiError.invalid("请填写正确的邮箱");
        }
        JsonObject task = addTask(store, call, name, start, end, rows);
        if (exportType == 2) {
            task.addProperty("export_type", 2);
            task.addProperty("email", email);
            task.addProperty("email_sending_status", 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", exportType == 2 ? "已发送至邮箱" + email : "导出任务已创建，请到导出中心下载");
        answer.addProperty("excel_name", Store.str(task, "file_name"));
        return answer;
    }

    /**
     * A finished export task of the caller's shop holding the given rows (the first is the header),
     * for any exported document.
     */
    static JsonObject addTask(Store store, Call call, String name, String start, String end, List<List<String>> rows) {
        long now = System.currentTimeMillis();
        JsonObject task = new JsonObject();
        int id = store.nextId("export_tasks");
        String key = UUID.randomUUID().toString().replace("-", "");
        task.addProperty("id", id);
        task.addProperty("export_id", id);
        task.addProperty("merchant_id", call.merchant.get("id").getAsInt());
        task.addProperty("shop_id", call.user.get("shop_id").getAsInt());
        task.addProperty("file_name", name + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)));
        task.addProperty("created_at", Store.format(now));
        task.addProperty("export_type", 1);
        task.addProperty("excel_status", DONE);
        task.addProperty("email_sending_status", 0);
        task.addProperty("operator_id", call.user.get("id").getAsInt());
        task.addProperty("operator_name", Store.str(call.user, "realname"));
        task.addProperty("startTime", start == null ? "" : start);
        task.addProperty("endTime", end == null ? "" : end);
        task.addProperty("download_num", 0);
        task.addProperty("key", key);
        task.addProperty("download_url", call.baseUrl() + "/" + FILES + key);
        JsonArray sheet = new JsonArray();
        for (List<String> row : rows) {
            JsonArray cells = new JsonArray();
            row.forEach(cells::add);
            sheet.add(cells);
        }
        task.add("rows", sheet);
        store.table("export_tasks").add(task);
        return task;
    }

    // ---------------------------------------------------------------- export center

    /** The merchant's tasks, newest first: time_range 0 all, 1 the last 7 days, 2 the last 30; file_name filters. */
    private Object tasks(Call call) {
        int range = call.intParam("time_range", 0);
        long since = range == 1 ? 7 : range == 2 ? 30 : 0;
        String name = call.param("file_name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : store.where("export_tasks", "merchant_id", call.merchant.get("id").getAsInt())) {
            if ((since > 0 && Store.parse(Store.str(task, "created_at")) < System.currentTimeMillis() - since * 86400000L)
                    || (name != null && !Store.str(task, "file_name").contains(name))) {
                continue;
            }
            rows.add(Store.copy(task, "rows", "key", "merchant_id"));
        }
        rows.sort(Comparator.comparing((JsonObject t) -> t.get("export_id").getAsInt()).reversed());
        return OrderListRoutes.page(rows, call);
    }

    private Object doneCount(Call call) {
        int count = 0;
        for (JsonObject task : store.where("export_tasks", "merchant_id", call.merchant.get("id").getAsInt())) {
            count += task.get("excel_status").getAsInt() == DONE && task.get("download_num").getAsInt() == 0 ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return answer;
    }

    private JsonObject task(Call call) throws ApiError {
        JsonObject task = store.find("export_tasks", call.intParam("export_id", 0));
        if (task == null || task.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("导出任务不存在");
        }
        return task;
    }

    /** Only a failed task is made again. */
    private Object restart(Call call) throws ApiError {
        JsonObject task = task(call);
        if (task.get("excel_status").getAsInt() != 2) {
            throw ApiError.invalid("任务未失败，无需重新导出");
        }
        task.addProperty("excel_status", DONE);
        return null;
    }

    private Object downloaded(Call call) throws ApiError {
        JsonObject task = task(call);
        task.addProperty("download_num", task.get("download_num").getAsInt() + 1);
        return null;
    }

    private Object delete(Call call) throws ApiError {
        store.table("export_tasks").remove(task(call));
        return null;
    }

    /** The task's workbook. */
    private Object file(Call call) throws ApiError {
        for (JsonObject task : store.table("export_tasks")) {
            if (Store.str(task, "key").equals(call.param("key"))) {
                List<List<String>> rows = new ArrayList<>();
                for (JsonElement row : task.getAsJsonArray("rows")) {
                    List<String> cells = new ArrayList<>();
                    row.getAsJsonArray().forEach(cell -> cells.add(cell.getAsString()));
                    rows.add(cells);
                }
                return xlsx(rows);
            }
        }
        throw ApiError.notFound("文件不存在");
    }

    // ---------------------------------------------------------------- workbook

    /** A one-sheet .xlsx (Office Open XML) of text cells. */
    static byte[] xlsx(List<List<String>> rows) {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (int r = 0; r < rows.size(); r++) {
            sheet.append("<row r=\"").append(r + 1).append("\">");
            for (int c = 0; c < rows.get(r).size(); c++) {
                sheet.append("<c r=\"").append((char) ('A' + c)).append(r + 1).append("\" t=\"inlineStr\"><is><t>")
                        .append(escape(rows.get(r).get(c))).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String[][] parts = {
                {"[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
                {"_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"" + rel + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"" + rel + "\">"
                        + "<sheets><sheet name=\"Sheet1\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"" + rel + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.toString()},
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String qty(double num) {
        return num == Math.rint(num) ? String.valueOf((long) num) : String.valueOf(num);
    }

    /** Fen to yuan, e.g. 1250 -> 12.50 */
    private static String yuan(double fen) {
        return String.format("%.2f", fen / 100);
    }
}

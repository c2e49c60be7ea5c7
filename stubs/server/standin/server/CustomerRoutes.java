/*
 * Stand-in backend: the customer endpoints of com.frame.core.request.api.PaymentApi and ReportApi
 * that the customer screens call: groups, customers (list, search, add, edit, detail, totals),
 * receipts / payments / debt reductions and their cancelling, the money transactions of a
 * customer or supplier, customer discount plans and return-rate settings, the WeChat binding.
 *
 * Tables (money in fen): "customer_groups" {id, merchantid, shopid, type (1 the default group,
 * made on first use), group_name}; "customers" {id, uid (== id), merchantid, shopid, alias, phone,
 * vipgrade, group_id, remark, receivable, ...}; "repayments" (RepaymentBean rows, kind 3 receipt,
 * 4 payment, 23 reduction); "transactions" (TransactionBean rows: tran_entity_type 0 customer uid,
 * 1 supplier id; vouchertype 3 receipt, 4 payment, 23 reduction, 7 / 9 supplier payment /
 * collection; status 0 done, -1 voided); "customer_discounts" {customer_id, sku_id, price};
 * "customer_return_rates" (CustomerParams.SaveRate rows). Other routes change a debt through
 * {@link #book}. Also the merchant's data protection setting (UserApi proterDetail, table
 * "data_protections") that the customer and supplier details read.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CustomerRoutes {

    static final int CUSTOMER = 0, SUPPLIER = 1;
    private static final int RECEIPT = 3, PAYMENT = 4, REDUCTION = 23;

    private final Store store;

    CustomerRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        String shops = "payment/v2/merchant/shops/";
        router.add("GET", shops + "customers/group", Router.Access.PAID, this::groups);
        router.add("POST", shops + "customers/group", Router.Access.PAID, this::createGroup);
        router.add("PUT", shops + "customers/group", Router.Access.PAID, this::renameGroup);
        router.add("DELETE", shops + "customers/group", Router.Access.PAID, this::deleteGroup);
        router.add("PUT", shops + "customers/batch", Router.Access.PAID, this::moveToGroup);
        router.add("GET", shops + "{shopId}/customers/byuser", Router.Access.PAID, this::customers);
        router.add("POST", shops + "{shopId}/customers", Router.Access.PAID, this::addCustomer);
        router.add("GET", shops + "{shopId}/customers/receivable", Router.Access.PAID, this::receivable);
        router.add("GET", shops + "{shopId}/customers/{uid}", Router.Access.PAID, this::customerInfo);
        router.add("PUT", shops + "{shopId}/customers/{uid}", Router.Access.PAID, this::updateCustomer);
        router.add("GET", shops + "customers/is/bind", Router.Access.PAID, this::isBind);
        router.add("POST", shops + "customers/bind", Router.Access.PAID, this::bind);
        router.add("POST", shops + "customers/unbind", Router.Access.PAID, this::unbind);

        router.add("POST", shops + "{shopId}/repayments", Router.Access.PAID, call -> repay(call, RECEIPT));
        router.add("POST", shops + "{shopId}/repayments/reduction", Router.Access.PAID, call -> repay(call, REDUCTION));
        router.add("POST", shops + "{shopId}/refundpays", Router.Access.PAID, call -> repay(call, PAYMENT));
        router.add("GET", shops + "{shopId}/repayments/{id}", Router.Access.PAID, call -> repayment(call, false));
        router.add("GET", shops + "{shopId}/refundpays/{id}", Router.Access.PAID, call -> repayment(call, true));
        router.add("DELETE", "payment/v2/cancel/repayment/{shopId}/{id}", Router.Access.PAID, this::cancel);
        router.add("DELETE", "payment/v2/cancel/repayment/reduction/{shopId}/{id}", Router.Access.PAID, this::cancel);
        router.add("DELETE", "payment/v2/cancel/refundpay/{shopId}/{id}", Router.Access.PAID, this::cancel);
        router.add("GET", shops + "{shopId}/transactions", Router.Access.PAID, this::transactions);
        router.add("GET", shops + "{shopId}/transactions/{vouchertype}/{voucherid}", Router.Access.PAID, this::transaction);

        router.add("GET", "report/v2/report/shop/{shopId}/customer/{uid}/sale/statistics", Router.Access.PAID, this::saleStatistics);
        router.add("GET", "user/v2/merchant/data/proter/detail", Router.Access.TOKEN, this::dataProtection);
        router.add("GET", "report/v2/report/shop/{shopId}/customer/{uid}/profit/trend", Router.Access.PAID, call -> new JsonArray());

        router.add("POST", shops + "{shopId}/batch/customers/discount/bygoods", Router.Access.PAID, this::uploadDiscounts);
        router.add("DELETE", shops + "customers/discount/delete", Router.Access.PAID, this::deleteDiscounts);
        router.add("GET", "payment/v2/shops/{shopId}/customers/discount/app", Router.Access.PAID, this::discountGoods);
        router.add("GET", "payment/v2/shops/customers/discount/historys", Router.Access.PAID, this::discountHistory);
        router.add("GET", "payment/v2/shops/customers/getCustomerReturnRate", Router.Access.PAID, this::returnRates);
        router.add("POST", "payment/v2/shops/customers/saveCustomerReturnRate", Router.Access.PAID, this::saveReturnRates);
        router.add("GET", "payment/v2/shops/customers/delCustomerReturnRate", Router.Access.PAID, this::deleteReturnRate);
        router.add("GET", "payment/v2/shops/customers/getReminderThresholdCustomer", Router.Access.PAID, this::reminderCustomers);
    }

    // ---------------------------------------------------------------- shared helpers

    static String now() {
        return Store.format(System.currentTimeMillis());
    }

    static long fen(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value.isEmpty() ? 0 : new BigDecimal(value).longValue();
    }

    /** A money value the app sent ("12345" or "12345.00" fen). */
    static long fen(String value) throws ApiError {
        try {
            return value == null || value.isEmpty() ? 0 : new BigDecimal(value.trim()).longValue();
        } catch (NumberFormatException e) {
            throw ApiError.invalid("金额格式错误");
        }
    }

    /** The shop of the path or query ("shopId", "shopid", "shop_id"), which must be the merchant's. */
    static JsonObject shop(Store store, Call call) throws ApiError {
        String id = call.param("shopId");
        id = id != null ? id : call.param("shopid") != null ? call.param("shopid") : call.param("shop_id");
        JsonObject shop = id == null ? null : store.find("shops", Integer.parseInt(id.trim()));
        if (shop == null || shop.get("merchant_id").getAsInt() != call.merchant.get("id").getAsInt()) {
            throw ApiError.notFound("门店不存在");
        }
        return shop;
    }

    static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        for (String id : list == null ? new String[0] : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    static JsonObject page(List<JsonObject> rows, int page, int perpage) {
        page = Math.max(page, 1);
        perpage = perpage > 0 ? perpage : 20;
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

    /**
     * Books a money movement of a customer (uid) or supplier (id): the debt (customer "receivable",
     * supplier "arrears") moves by change, and a transaction line records it. Answers the line.
     */
    static JsonObject book(Store store, Call call, int entityType, JsonObject entity, int vouchertype, String voucherid,
                           long amount, int paytype, long change, String typeName) {
        String debtField = entityType == CUSTOMER ? "receivable" : "arrears";
        long pre = fen(entity, debtField);
        entity.addProperty(debtField, pre + change);
        entity.addProperty("lasttrade_at", now());
        JsonObject line = new JsonObject();
        line.addProperty("id", store.nextId("transactions"));
        line.addProperty("merchantid", call.merchant.get("id").getAsInt());
        line.addProperty("shopid", entity.get(entityType == CUSTOMER ? "shopid" : "shop_id").getAsInt());
        line.addProperty("tran_entity_type", entityType);
        line.addProperty("tran_entity_id", entity.get(entityType == CUSTOMER ? "uid" : "id").getAsInt());
        line.addProperty("amount", String.valueOf(amount));
        line.addProperty("paytype", paytype);
        line.addProperty("vouchertype", vouchertype);
        line.addProperty("vouchertype_name", typeName);
        line.addProperty("voucherid", voucherid);
        line.addProperty("operatorid", call.user.get("id").getAsInt());
        line.addProperty("operatorname", Store.str(call.user, "realname"));
        line.addProperty("paytime", now());
        line.addProperty("created_at", now());
        line.addProperty("updated_at", now());
        line.addProperty("status", 0);
        line.addProperty("pre_arrears", String.valueOf(pre));
        line.addProperty("new_arrears", String.valueOf(change));
        line.addProperty("total_arrears", String.valueOf(pre + change));
        store.table("transactions").add(line);
        return line;
    }

    // ---------------------------------------------------------------- groups

    private List<JsonObject> shopGroups(int shopId, int merchantId) {
        List<JsonObject> groups = store.where("customer_groups", "shopid", shopId);
        if (groups.isEmpty()) {
            JsonObject group = new JsonObject();
            group.addProperty("id", store.nextId("customer_groups"));
            group.addProperty("merchantid", merchantId);
            group.addProperty("shopid", shopId);
            group.addProperty("type", 1);
            group.addProperty("group_name", "默认分组");
            group.addProperty("created_at", now());
            group.addProperty("updated_at", now());
            store.table("customer_groups").add(group);
            groups.add(group);
        }
        return groups;
    }

    private JsonObject group(Call call, int shopId, int groupId) throws ApiError {
        for (JsonObject group : shopGroups(shopId, call.merchant.get("id").getAsInt())) {
            if (group.get("id").getAsInt() == groupId) {
                return group;
            }
        }
        throw ApiError.notFound("分组不存在");
    }

    private static boolean matches(JsonObject customer, String keyword, Integer isReceivable) {
        if (keyword != null && !keyword.isEmpty() && !Store.str(customer, "alias").contains(keyword)
                && !Store.str(customer, "phone").contains(keyword)) {
            return false;
        }
        long debt = fen(customer, "receivable");
        // is_receivable: 3 owes the shop, 4 the shop owes, 1 either
        return isReceivable == null || (isReceivable == 3 && debt > 0) || (isReceivable == 4 && debt < 0)
                || (isReceivable == 1 && debt != 0) || (isReceivable != 1 && isReceivable != 3 && isReceivable != 4);
    }

    private JsonObject groupAnswer(JsonObject group, String nameLike, Integer isReceivable) {
        JsonObject answer = group.deepCopy();
        int count = 0, likeCount = 0;
        long receivable = 0;
        for (JsonObject customer : store.where("customers", "group_id", group.get("id").getAsInt())) {
            count++;
            if (matches(customer, nameLike, isReceivable)) {
                likeCount++;
                receivable += fen(customer, "receivable");
            }
        }
        answer.addProperty("count", count);
        answer.addProperty("name_like_count", likeCount);
        answer.addProperty("receivable", String.valueOf(receivable));
        return answer;
    }

    private Object groups(Call call) throws ApiError {
        JsonObject shop = shop(store, call);
        String isReceivable = call.param("is_receivable");
        JsonArray answer = new JsonArray();
        for (JsonObject group : shopGroups(shop.get("id").getAsInt(), call.merchant.get("id").getAsInt())) {
            answer.add(groupAnswer(group, call.param("name_like"), isReceivable == null ? null : Integer.valueOf(isReceivable)));
        }
        return answer;
    }

    private String groupName(Call call, int shopId) throws ApiError {
        String name = call.param("group_name");
        if (name == null || name.trim().isEmpty()) {
            throw ApiError.invalid("分组名称不能为空");
        }
        for (JsonObject group : shopGroups(shopId, call.merchant.get("id").getAsInt())) {
            if (Store.str(group, "group_name").equals(name.trim())) {
                throw ApiError.invalid("分组名称已存在");
            }
        }
        return name.trim();
    }

    private Object createGroup(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject group = new JsonObject();
        group.addProperty("group_name", groupName(call, shopId));
        group.addProperty("id", store.nextId("customer_groups"));
        group.addProperty("merchantid", call.merchant.get("id").getAsInt());
        group.addProperty("shopid", shopId);
        group.addProperty("type", 2);
        group.addProperty("created_at", now());
        group.addProperty("updated_at", now());
        store.table("customer_groups").add(group);
        return groupAnswer(group, null, null);
    }

    private Object renameGroup(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject group = group(call, shopId, call.intParam("groupid", 0));
        group.addProperty("group_name", groupName(call, shopId));
        group.addProperty("updated_at", now());
        return groupAnswer(group, null, null);
    }

    /** The group's customers go to the default group; the default group itself stays. */
    private Object deleteGroup(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject group = group(call, shopId, call.intParam("groupid", 0));
        if (group.get("type").getAsInt() == 1) {
            throw ApiError.invalid("默认分组不能删除");
        }
        int defaultId = shopGroups(shopId, call.merchant.get("id").getAsInt()).get(0).get("id").getAsInt();
        for (JsonObject customer : store.where("customers", "group_id", group.get("id").getAsInt())) {
            customer.addProperty("group_id", defaultId);
        }
        store.table("customer_groups").remove(group);
        return new JsonArray();
    }

    /** Picked customers, plus whole groups less their left-out customers, move into the group. */
    private Object moveToGroup(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        int groupId = group(call, shopId, call.intParam("customer_group_id", 0)).get("id").getAsInt();
        Set<Integer> picked = ids(call.param("customer_ids"));
        Set<Integer> wholeGroups = ids(call.param("customer_group_ids"));
        Set<Integer> leftOut = ids(call.param("customer_group_no_ids"));
        StringBuilder uids = new StringBuilder();
        for (JsonObject customer : store.where("customers", "shopid", shopId)) {
            int id = customer.get("id").getAsInt();
            if (picked.contains(id) || (wholeGroups.contains(customer.get("group_id").getAsInt()) && !leftOut.contains(id))) {
                customer.addProperty("group_id", groupId);
                uids.append(uids.length() > 0 ? "," : "").append(customer.get("uid").getAsInt());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("uids", uids.toString());
        return answer;
    }

    // ---------------------------------------------------------------- customers

    JsonObject customer(Call call, int shopId, int uid) throws ApiError {
        for (JsonObject customer : store.where("customers", "uid", uid)) {
            if (customer.get("shopid").getAsInt() == shopId) {
                return customer;
            }
        }
        throw ApiError.notFound("客户不存在");
    }

    /** CustomerBean: the row, money as text, its group under "group_name". */
    private JsonObject customerAnswer(JsonObject customer) {
        JsonObject answer = customer.deepCopy();
        answer.addProperty("receivable", String.valueOf(fen(customer, "receivable")));
        answer.addProperty("online_receivable", "0");
        JsonObject group = store.find("customer_groups", customer.get("group_id").getAsInt());
        answer.add("group_name", group == null ? new JsonObject() : group.deepCopy());
        // oc_id: the customer's running order number, the count of its orders in the shop so far
        int orders = 0;
        for (JsonObject order : store.where("orders", "buyer_id", customer.get("uid").getAsInt())) {
            orders += order.has("shop_id") && order.get("shop_id").getAsInt() == customer.get("shopid").getAsInt() ? 1 : 0;
        }
        answer.addProperty("oc_id", orders);
        return answer;
    }

    private Object customers(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        String groupId = call.param("group_id");
        String isReceivable = call.param("is_receivable");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : store.where("customers", "shopid", shopId)) {
            if ((groupId == null || customer.get("group_id").getAsInt() == Integer.parseInt(groupId))
                    && matches(customer, call.param("phone"), isReceivable == null ? null : Integer.valueOf(isReceivable))) {
                rows.add(customerAnswer(customer));
            }
        }
        // order_sort: 2 / 4 debt high-low / low-high, 13 / 14 last trade new-old / old-new, else newest first
        int sort = call.intParam("order_sort", 1);
        Comparator<JsonObject> order = Comparator.comparingInt(c -> -c.get("id").getAsInt());
        if (sort == 2 || sort == 4) {
            order = Comparator.comparingLong(c -> (sort == 2 ? -1 : 1) * fen(c, "receivable"));
        } else if (sort == 13 || sort == 14) {
            order = Comparator.comparing(c -> Store.str(c, "lasttrade_at"));
            order = sort == 13 ? order.reversed() : order;
        }
        rows.sort(order);
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    private void checkCustomer(Call call, int shopId, String alias, String phone, int self) throws ApiError {
        if (alias != null && alias.trim().isEmpty()) {
            throw ApiError.invalid("客户名称不能为空");
        }
        for (JsonObject other : store.where("customers", "shopid", shopId)) {
            if (other.get("id").getAsInt() != self && phone != null && !phone.isEmpty()
                    && phone.equals(Store.str(other, "phone"))) {
                throw ApiError.invalid("该手机号已存在客户");
            }
        }
    }

    private void setFields(Call call, JsonObject customer, int shopId) throws ApiError {
        for (String field : new String[]{"alias", "phone", "remark", "prefix_title_shop", "prefix_title_item_no"}) {
            if (call.param(field) != null) {
                customer.addProperty(field, call.param(field).trim());
            }
        }
        if (call.param("vipgrade") != null) {
            customer.addProperty("vipgrade", call.intParam("vipgrade", 0));
        }
        if (call.param("group_id") != null) {
            customer.addProperty("group_id", group(call, shopId, call.intParam("group_id", 0)).get("id").getAsInt());
        }
        customer.addProperty("updated_at", now());
    }

    private Object addCustomer(Call call) throws ApiError {
        JsonObject shop = shop(store, call);
        int shopId = shop.get("id").getAsInt();
        String alias = call.param("alias");
        checkCustomer(call, shopId, alias == null ? "" : alias, call.param("phone"), 0);
        JsonObject customer = new JsonObject();
        int id = store.nextId("customers");
        customer.addProperty("id", id);
        customer.addProperty("uid", id);
        customer.addProperty("merchantid", call.merchant.get("id").getAsInt());
        customer.addProperty("shopid", shopId);
        customer.addProperty("shop_id", shopId);
        customer.addProperty("shop_name", Store.str(shop, "name"));
        customer.addProperty("vipgrade", 0);
        customer.addProperty("receivable", 0);
        customer.addProperty("default_price_down", 0);
        customer.addProperty("group_id", shopGroups(shopId, call.merchant.get("id").getAsInt()).get(0).get("id").getAsInt());
        customer.addProperty("created_at", now());
        customer.addProperty("lasttrade_at", "");
        setFields(call, customer, shopId);
        store.table("customers").add(customer);
        return customerAnswer(customer);
    }

    private Object updateCustomer(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject customer = customer(call, shopId, call.intParam("uid", 0));
        checkCustomer(call, shopId, call.param("alias"), call.param("phone"), customer.get("id").getAsInt());
        setFields(call, customer, shopId);
        return customerAnswer(customer);
    }

    private Object receivable(Call call) throws ApiError {
        long total = 0;
        for (JsonObject customer : store.where("customers", "shopid", shop(store, call).get("id").getAsInt())) {
            total += fen(customer, "receivable");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("receivable", String.valueOf(total));
        answer.addProperty("online_receivable", "0");
        return answer;
    }

    private Object customerInfo(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject customer = customer(call, shopId, call.intParam("uid", 0));
        JsonObject answer = new JsonObject();
        answer.add("customer", customerAnswer(customer));
        answer.add("customer_detail", statistics(customer, "", ""));
        return answer;
    }

    /** CustomerDetailBean of a customer's transactions whose pay time lies in [start, end] (empty: open). */
    private JsonObject statistics(JsonObject customer, String start, String end) {
        long[] byPay = new long[6];
        long repaid = 0, reduced = 0, paidOut = 0;
        for (JsonObject line : store.where("transactions", "tran_entity_id", customer.get("uid").getAsInt())) {
            String time = Store.str(line, "paytime");
            if (line.get("tran_entity_type").getAsInt() != CUSTOMER || line.get("status").getAsInt() != 0
                    || (!start.isEmpty() && time.compareTo(start) < 0) || (!end.isEmpty() && time.compareTo(end) > 0)) {
                continue;
            }
            long amount = fen(line, "amount");
            int vouchertype = line.get("vouchertype").getAsInt();
            if (vouchertype == RECEIPT) {
                repaid += amount;
                byPay[Math.min(line.get("paytype").getAsInt(), 5)] += amount;
            } else if (vouchertype == REDUCTION) {
                reduced += amount;
            } else if (vouchertype == PAYMENT) {
                paidOut += amount;
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("uid", customer.get("uid").getAsInt());
        detail.addProperty("shopid", customer.get("shopid").getAsInt());
        detail.addProperty("wechat_pay", String.valueOf(byPay[1]));
        detail.addProperty("alipay", String.valueOf(byPay[2]));
        detail.addProperty("cash", String.valueOf(byPay[3]));
        detail.addProperty("bank_pay", String.valueOf(byPay[5]));
        detail.addProperty("online_pay", "0");
        detail.addProperty("online_pay_commission", "0");
        detail.addProperty("onlime_order_pay", "0");
        detail.addProperty("order_real_income", "0");
        detail.addProperty("repayment_income", String.valueOf(repaid));
        detail.addProperty("repayment_discount", reduced);
        detail.addProperty("refund_pay", String.valueOf(paidOut));
        detail.addProperty("sell_amount_total", "0");
        detail.addProperty("refund_amount_total", "0");
        detail.addProperty("additional_free_total", "0");
        detail.addProperty("order_profit", "0");
        detail.addProperty("order_cost_profit", "0");
        detail.addProperty("charge", String.valueOf(fen(customer, "receivable")));
        return detail;
    }

    private Object saleStatistics(Call call) throws ApiError {
        JsonObject customer = customer(call, shop(store, call).get("id").getAsInt(), call.intParam("uid", 0));
        String start = call.param("starttime"), end = call.param("endtime");
        return statistics(customer, start == null ? "" : start, end == null ? "" : end);
    }

    /**
     * ProterBean: the merchant's data protection setting ("data_protections" row of merchant_id,
     * set on the web back office); a merchant without one has it off (status 0).
     */
    private Object dataProtection(Call call) {
        int merchantId = call.merchant.get("id").getAsInt();
        List<JsonObject> rows = store.where("data_protections", "merchant_id", merchantId);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JsonObject off = new JsonObject();
        off.addProperty("merchant_id", merchantId);
        off.addProperty("status", 0);
        return off;
    }

    // ---------------------------------------------------------------- receipts and payments

    private Object repay(Call call, int kind) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject customer = customer(call, shopId, call.intParam("uid", 0));
        long amount = fen(call.param("amount"));
        if (amount <= 0) {
            throw ApiError.invalid("金额必须大于0");
        }
        int paytype = call.intParam("paytype", 0);
        JsonObject shop = store.find("shops", shopId);
        JsonObject row = new JsonObject();
        int id = store.nextId("repayments");
        row.addProperty("id", id);
        row.addProperty("kind", kind);
        row.addProperty("shop_id", shopId);
        row.addProperty("uid", customer.get("uid").getAsInt());
        row.addProperty("shop_name", Store.str(shop, "name"));
        row.addProperty("shop_phone", Store.str(shop, "mobile"));
        row.addProperty("customer_name", Store.str(customer, "alias"));
        row.addProperty("customer_phone", Store.str(customer, "phone"));
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("paytype", paytype);
        row.addProperty("remark", call.param("remark") == null ? "" : call.param("remark"));
        row.addProperty("operatorname", Store.str(call.user, "realname"));
        row.addProperty("order_time", now());
        row.addProperty("deleted_at", "");
        // a receipt or reduction lowers what the customer owes; a payment to the customer raises it
        JsonObject line = book(store, call, CUSTOMER, customer, kind, String.valueOf(id), amount, paytype,
                kind == PAYMENT ? amount : -amount, kind == RECEIPT ? "欠款收入" : kind == PAYMENT ? "还款支出" : "欠款减免");
        row.addProperty("pre_arrears", Store.str(line, "pre_arrears"));
        row.addProperty("total_arrears", Store.str(line, "total_arrears"));
        store.table("repayments").add(row);
        return row;
    }

    private JsonObject repaymentRow(Call call) throws ApiError {
        JsonObject row = store.find("repayments", call.intParam("id", 0));
        if (row == null || row.get("shop_id").getAsInt() != shop(store, call).get("id").getAsInt()) {
            throw ApiError.notFound("单据不存在");
        }
        return row;
    }

    private Object repayment(Call call, boolean payment) throws ApiError {
        JsonObject row = repaymentRow(call);
        if ((row.get("kind").getAsInt() == PAYMENT) != payment) {
            throw ApiError.notFound("单据不存在");
        }
        return row;
    }

    /** Voids a receipt, payment or reduction: the debt goes back and its line is marked voided. */
    private Object cancel(Call call) throws ApiError {
        JsonObject row = repaymentRow(call);
        if (!Store.str(row, "deleted_at").isEmpty()) {
            throw ApiError.invalid("该单据已作废");
        }
        JsonObject customer = customer(call, row.get("shop_id").getAsInt(), row.get("uid").getAsInt());
        long amount = fen(row, "amount");
        int kind = row.get("kind").getAsInt();
        customer.addProperty("receivable", fen(customer, "receivable") + (kind == PAYMENT ? -amount : amount));
        row.addProperty("deleted_at", now());
        row.addProperty("cancel_name", Store.str(call.user, "realname"));
        row.addProperty("cancel_time", now());
        for (JsonObject line : store.where("transactions", "vouchertype", kind)) {
            if (Store.str(line, "voucherid").equals(String.valueOf(row.get("id").getAsInt()))) {
                line.addProperty("status", -1);
            }
        }
        return customerAnswer(customer);
    }

    // ---------------------------------------------------------------- transactions

    private static boolean inList(String list, String value) {
        return list == null || list.isEmpty() || Arrays.asList(list.split(",")).contains(value);
    }

    private Object transactions(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        String type = call.param("tran_entity_type"), entity = call.param("tran_entity_id");
        String start = call.param("paytime_et"), end = call.param("paytime_lt"), voucherid = call.param("voucherid");
        List<JsonObject> rows = new ArrayList<>();
        long[] sums = new long[24];
        int[] counts = new int[24];
        for (JsonObject line : store.where("transactions", "shopid", shopId)) {
            String paytime = Store.str(line, "paytime");
            if ((type != null && !type.equals(Store.str(line, "tran_entity_type")))
                    || (entity != null && !entity.equals(Store.str(line, "tran_entity_id")))
                    || !inList(call.param("vouchertype"), Store.str(line, "vouchertype"))
                    || !inList(call.param("paytypes"), Store.str(line, "paytype"))
                    || !inList(call.param("status"), Store.str(line, "status"))
                    || (voucherid != null && !Store.str(line, "voucherid").contains(voucherid))
                    || (start != null && !start.isEmpty() && paytime.compareTo(start) < 0)
                    || (end != null && !end.isEmpty() && paytime.compareTo(end) > 0)) {
                continue;
            }
            rows.add(line.deepCopy());
            int vouchertype = Math.min(line.get("vouchertype").getAsInt(), 23);
            if (line.get("status").getAsInt() == 0) {
                sums[vouchertype] += fen(line, "amount");
                counts[vouchertype]++;
            }
        }
        rows.sort(Comparator.comparingInt(l -> -l.get("id").getAsInt()));
        JsonObject answer = page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
        JsonObject totals = new JsonObject();
        String[][] names = {{"1", "sale"}, {"2", "return"}, {"3", "collection"}, {"4", "payment"}, {"23", "repayment_discount"},
                {"5", "purchases"}, {"6", "purchases_return"}, {"9", "purchases_collection"}, {"7", "purchases_payment"}};
        for (String[] name : names) {
            int vouchertype = Integer.parseInt(name[0]);
            boolean order = vouchertype <= 2 || vouchertype == 5 || vouchertype == 6;
            totals.addProperty(name[1] + (order ? "_order_total" : "_total"), counts[vouchertype]);
            totals.addProperty(name[1] + "_amount", String.valueOf(sums[vouchertype]));
        }
        answer.add("toto_data", totals);
        return answer;
    }

    private Object transaction(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        for (JsonObject line : store.where("transactions", "vouchertype", call.intParam("vouchertype", 0))) {
            if (line.get("shopid").getAsInt() == shopId && Store.str(line, "voucherid").equals(call.param("voucherid"))) {
                return line;
            }
        }
        throw ApiError.notFound("流水不存在");
    }

    // ---------------------------------------------------------------- WeChat binding

    private Object isBind(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("isBind", 0);
        for (JsonObject customer : store.where("customers", "nhb_uid", call.intParam("nhb_uid", 0))) {
            if (customer.get("shopid").getAsInt() == shopId) {
                answer.addProperty("isBind", 1);
                answer.add("data", customerAnswer(customer));
            }
        }
        return answer;
    }

    /** The link's account (nhb_uid) is bound to the customer; any other customer holding it lets go. */
    private Object bind(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        JsonObject customer = store.find("customers", call.intParam("customer_id", 0));
        if (customer == null || customer.get("shopid").getAsInt() != shopId) {
            throw ApiError.notFound("客户不存在");
        }
        int account = call.intParam("nhb_uid", 0);
        for (JsonObject other : store.where("customers", "nhb_uid", account)) {
            other.addProperty("nhb_uid", 0);
            other.addProperty("third_bind_user_id", 0);
        }
        customer.addProperty("nhb_uid", account);
        customer.addProperty("nhb_phone", call.param("nhb_phone") == null ? "" : call.param("nhb_phone"));
        customer.addProperty(call.intParam("order_from", 0) == 1 ? "third_bind_user_id" : "wechat_order_bin_uid", account);
        return customerAnswer(customer);
    }

    /** type 1 drops the PC binding (third_bind_user_id), any other type the mini program one. */
    private Object unbind(Call call) throws ApiError {
        JsonObject customer = store.find("customers", call.intParam("customer_id", 0));
        if (customer == null || customer.get("shopid").getAsInt() != shop(store, call).get("id").getAsInt()) {
            throw ApiError.notFound("客户不存在");
        }
        customer.addProperty(call.intParam("type", 0) == 1 ? "third_bind_user_id" : "wechat_order_bin_uid", 0);
        customer.addProperty("nhb_phone", "");
        return customerAnswer(customer);
    }

    // ---------------------------------------------------------------- discounts and return rates

    /** The customers an id / group / left-out selection names. */
    private List<JsonObject> selected(int shopId, String idList, String groupList, String leftOutList) {
        Set<Integer> ids = ids(idList), groups = ids(groupList), leftOut = ids(leftOutList);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject customer : store.where("customers", "shopid", shopId)) {
            int id = customer.get("id").getAsInt();
            if (ids.contains(id) || (groups.contains(customer.get("group_id").getAsInt()) && !leftOut.contains(id))) {
                found.add(customer);
            }
        }
        return found;
    }

    private JsonObject discountOf(int customerId, long skuId) {
        for (JsonObject discount : store.where("customer_discounts", "customer_id", customerId)) {
            if (discount.get("sku_id").getAsLong() == skuId) {
                return discount;
            }
        }
        return null;
    }

    /** UploadDiscount: each named sku gets the price for every selected customer (and a history line). */
    private Object uploadDiscounts(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        int shopId = body.has("shopId") ? body.get("shopId").getAsInt() : call.intParam("shopId", 0);
        List<JsonObject> customers = selected(shopId, str(body, "ids"), str(body, "group_ids"), str(body, "cancel_ids"));
        if (customers.isEmpty()) {
            throw ApiError.invalid("请选择客户");
        }
        for (JsonObject customer : customers) {
            for (JsonElement e : body.getAsJsonArray("discount")) {
                long skuId = Long.parseLong(str(e.getAsJsonObject(), "skuid"));
                long price = new BigDecimal(str(e.getAsJsonObject(), "price")).longValue();
                JsonObject discount = discountOf(customer.get("id").getAsInt(), skuId);
                if (discount == null) {
                    discount = new JsonObject();
                    discount.addProperty("id", store.nextId("customer_discounts"));
                    discount.addProperty("shop_id", shopId);
                    discount.addProperty("customer_id", customer.get("id").getAsInt());
                    discount.addProperty("uid", customer.get("uid").getAsInt());
                    discount.addProperty("sku_id", skuId);
                    store.table("customer_discounts").add(discount);
                }
                discount.addProperty("price", price);
                discount.addProperty("updated_at", now());
                JsonObject history = discount.deepCopy();
                history.addProperty("id", store.nextId("customer_discount_history"));
                history.addProperty("userName", Store.str(call.user, "realname"));
                history.addProperty("created_at", now());
                store.table("customer_discount_history").add(history);
            }
        }
        return new JsonObject();
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** type 1: every plan of the selected customers; 2: only the named skus (skuids). */
    private Object deleteDiscounts(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        Set<Integer> uids = ids(call.param("uids"));
        List<JsonObject> customers = selected(shopId, "", call.param("group_ids"), call.param("cancel_ids"));
        for (JsonObject customer : store.where("customers", "shopid", shopId)) {
            if (uids.contains(customer.get("uid").getAsInt())) {
                customers.add(customer);
            }
        }
        Set<Integer> skus = ids(call.param("skuids"));
        for (JsonObject customer : customers) {
            for (JsonObject discount : store.where("customer_discounts", "customer_id", customer.get("id").getAsInt())) {
                if (call.intParam("type", 1) == 1 || skus.contains(discount.get("sku_id").getAsInt())) {
                    store.table("customer_discounts").remove(discount);
                }
            }
        }
        return new JsonObject();
    }

    /**
     * DiscountGoodsBean list of the shop's goods ("goods" rows with their "skus"), each sku with
     * the customer's plan price (discount_price_str, "-1" none); type 1 goods without a plan, 2 with one.
     */
    private Object discountGoods(Call call) throws ApiError {
        int shopId = shop(store, call).get("id").getAsInt();
        int customerId = call.intParam("customer_id", 0);
        String itemNo = call.param("item_no");
        JsonArray answer = new JsonArray();
        for (JsonObject goods : store.where("goods", "shop_id", shopId)) {
            if (itemNo != null && !itemNo.isEmpty() && !Store.str(goods, "item_no").contains(itemNo)) {
                continue;
            }
            JsonObject row = discountRow(goods);
            JsonArray skus = new JsonArray();
            boolean planned = false;
            for (JsonElement e : goods.has("skus") ? goods.getAsJsonArray("skus") : new JsonArray()) {
                JsonObject sku = e.getAsJsonObject().deepCopy();
                // EditSkusBean.id is the sku id the plan is kept under
                sku.add("id", sku.has("sku_id") ? sku.get("sku_id") : sku.get("id"));
                sku.addProperty("shops_goods_id", goods.get("id").getAsInt());
                JsonObject discount = discountOf(customerId, sku.get("id").getAsLong());
                planned |= discount != null;
                // DiscountAdapter parses discount_price_str (fen, "-1" none)
                sku.addProperty("discount_price_str", discount == null ? "-1" : String.valueOf(discount.get("price").getAsLong()));
                skus.add(sku);
            }
            int type = call.intParam("type", 0);
            if ((type == 1 && planned) || (type == 2 && !planned)) {
                continue;
            }
            row.add("skus", skus);
            answer.add(row);
        }
        return answer;
    }

    /** DiscountGoodsBean of a goods row: its shops_goods_id and its price (yuan, the lowest of its SKUs) as the lists show it. */
    static JsonObject discountRow(JsonObject goods) {
        JsonObject row = goods.deepCopy();
        long lowest = Long.MAX_VALUE;
        for (JsonElement e : goods.has("skus") ? goods.getAsJsonArray("skus") : new JsonArray()) {
            lowest = Math.min(lowest, e.getAsJsonObject().get("price").getAsLong());
        }
        row.addProperty("shops_goods_id", goods.get("id").getAsInt());
        row.addProperty("price", BigDecimal.valueOf(lowest == Long.MAX_VALUE ? 0 : lowest, 2).toPlainString());
        return row;
    }

    private Object discountHistory(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        String itemNo = call.param("item_no");
        for (JsonObject history : store.where("customer_discount_history", "customer_id", call.intParam("customer_id", 0))) {
            JsonObject sku = skuRow(history.get("sku_id").getAsLong());
            if (itemNo != null && !itemNo.isEmpty() && (sku == null || !Store.str(sku, "item_no").contains(itemNo))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("created_at", Store.str(history, "created_at"));
            row.addProperty("userName", Store.str(history, "userName"));
            row.addProperty("item_no", sku == null ? "" : Store.str(sku, "item_no"));
            // the colour and size names: properties_name is "colourId:sizeId:colour:size"
            String[] names = sku == null ? new String[0] : Store.str(sku, "properties_name").split(":", 3);
            row.addProperty("properties", names.length == 3 ? names[2] : "");
            row.addProperty("price", history.get("price").getAsLong());
            rows.add(row);
        }
        rows.sort(Comparator.comparing(r -> Store.str(r, "created_at")));
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    /** The sku of a goods row (with the goods' item_no), or null. */
    private JsonObject skuRow(long skuId) {
        for (JsonObject goods : store.table("goods")) {
            for (JsonElement e : goods.has("skus") ? goods.getAsJsonArray("skus") : new JsonArray()) {
                JsonObject sku = e.getAsJsonObject();
                if ((sku.has("sku_id") ? sku.get("sku_id") : sku.get("id")).getAsLong() == skuId) {
                    JsonObject answer = sku.deepCopy();
                    answer.addProperty("item_no", Store.str(goods, "item_no"));
                    return answer;
                }
            }
        }
        return null;
    }

    private Object returnRates(Call call) throws ApiError {
        // CustomerParams.GetRate sends the shop in the x-shop-id header
        String header = call.header("x-shop-id");
        int shopId = call.intParam("shopId", call.intParam("shop_id", header == null ? 0 : Integer.parseInt(header.trim())));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : selected(shopId, call.param("customer_ids"), call.param("customer_group_ids"),
                call.param("customer_group_no_ids"))) {
            JsonObject row = new JsonObject();
            row.addProperty("customerId", customer.get("id").getAsInt());
            row.addProperty("uid", customer.get("uid").getAsInt());
            row.addProperty("alias", Store.str(customer, "alias"));
            int months = 0;
            for (JsonObject rate : store.where("customer_return_rates", "uid", customer.get("uid").getAsInt())) {
                for (String field : rate.keySet()) {
                    if (!row.has(field)) {
                        row.add(field, rate.get(field));
                    }
                }
                row.addProperty("setting_id", rate.get("id").getAsInt());
                months = number(rate, "months_number");
            }
            row.addProperty("return_rate", String.valueOf(returnRate(customer, months)));
            rows.add(row);
        }
        return page(rows, call.intParam("page", 1), call.intParam("perpage", 20));
    }

    private Object saveReturnRates(Call call) throws ApiError {
        JsonObject body = call.json().getAsJsonObject();
        for (JsonElement e : body.has("returnRates") ? body.getAsJsonArray("returnRates") : new JsonArray()) {
            JsonObject rate = e.getAsJsonObject().deepCopy();
            int uid = rate.get("uid").getAsInt();
            for (JsonObject old : store.where("customer_return_rates", "uid", uid)) {
                store.table("customer_return_rates").remove(old);
            }
            rate.addProperty("id", store.nextId("customer_return_rates"));
            rate.addProperty("shop_id", body.has("shopId") ? body.get("shopId").getAsInt() : 0);
            store.table("customer_return_rates").add(rate);
        }
        return new JsonObject();
    }

    private Object deleteReturnRate(Call call) {
        for (int id : ids(call.param("settingId"))) {
            JsonObject rate = store.find("customer_return_rates", id);
            if (rate != null) {
                store.table("customer_return_rates").remove(rate);
            }
        }
        return new JsonObject();
    }

    /**
     * The customers whose return rate over their months_number reaches reminder_threshold: the
     * returned share of the quantities in their orders ("orders": buyer_id, sell / refund lines).
     */
    private Object reminderCustomers(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject setting : store.table("customer_return_rates")) {
            int threshold = number(setting, "reminder_threshold");
            JsonObject customer = store.find("customers", setting.get("uid").getAsInt());
            if (threshold <= 0 || customer == null || customer.get("shopid").getAsInt() != call.intParam("shopId", 0)) {
                continue;
            }
            long rate = returnRate(customer, number(setting, "months_number"));
            if (rate >= threshold) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", String.valueOf(customer.get("uid").getAsInt()));
                row.addProperty("alias", Store.str(customer, "alias"));
                row.addProperty("rate", String.valueOf(rate));
                rows.add(row);
            }
        }
        return page(rows, 1, Math.max(1, rows.size()));
    }

    /** A whole number the app sent as a number or as text ("" or none: 0). */
    private static int number(JsonObject row, String field) {
        String value = str(row, field);
        return value.isEmpty() ? 0 : new BigDecimal(value).intValue();
    }

    /** The returned share (percent) of the quantities in a customer's orders of the last months (0: all). */
    private long returnRate(JsonObject customer, int months) {
        String since = months > 0 ? Store.format(System.currentTimeMillis() - months * 30L * 86400000L) : "";
        double sold = 0, returned = 0;
        for (JsonObject order : store.where("orders", "buyer_id", customer.get("uid").getAsInt())) {
            if (order.has("status") && order.get("status").getAsInt() == 4 || Store.str(order, "created_at").compareTo(since) < 0) {
                continue;
            }
            sold += quantity(order, "sell");
            returned += quantity(order, "refund");
        }
        return sold > 0 ? Math.round(returned * 100 / sold) : 0;
    }

    private static double quantity(JsonObject order, String side) {
        double qty = 0;
        JsonElement part = order.get(side);
        JsonElement lines = part != null && part.isJsonObject() ? part.getAsJsonObject().get("detail") : null;
        for (JsonElement line : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
            JsonElement num = line.getAsJsonObject().get("num");
            qty += num == null ? 0 : Math.abs(num.getAsDouble());
        }
        return qty;
    }
}

/*
 * Holds the filter, paging and export choices for an order query and turns them into a flat map of
 * request parameters. List-valued filters (statuses, payment types, user ids) are kept as one
 * comma-joined string. The list or varargs setters write that string, and the matching getters
 * split it back. getOrderParams is the single output path: it renames some keys, leaves out unset
 * or empty values and always adds order_type.
 */
package com.zalbenor.data.entity.params;

import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderParam implements Serializable {
    private String starttime;
    private String endtime;
    private String order_sn;
    private Integer ocid;
    private String item_no;
    private Integer min_amount;
    private Integer max_amount;
    private String paytypes;//逗号分割
    private String order_status;
    private String buyer_user;

    private String remark;
    private Integer remarkExist;

    private String user_id;
    /**
     * Defaults to 2 and is sent on every request; it must not be set to null, since getOrderParams
     * calls toString on it without a check.
     */
    private Integer order_type = 2;
    /**
     * Boxed so getOrderParams can skip them while unset, but getPage and getPerpage unbox them and
     * throw NullPointerException if called before the setters.
     */
    private Integer page;
    private Integer perpage;

    private int export_type;//2.发送邮件
    private String email;// 邮箱（发送邮件时传）
    private String fields;// 字段 逗号分割

    /**
     * String status codes meant for the varargs setOrder_status; for example
     * setOrder_status(NEW_ORDER, DONE_ORDER) stores "1,3".
     */
    public static final String NEW_ORDER = "1";
    public static final String UN_DO_ORDER = "2";
    public static final String DONE_ORDER = "3";
    public static final String FINISH_ORDER = "4";

    public int getExport_type() {
        return export_type;
    }

    public void setExport_type(int export_type) {
        this.export_type = export_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getBuyer_user() {
        return buyer_user;
    }

    public void setBuyer_user(String buyer_user) {
        this.buyer_user = buyer_user;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    /**
     * Splits the stored string back into strings, not integers. Null or empty yields a new empty
     * list; otherwise the list is fixed-size and backed by the split array.
     */
    public List<String> getPayType() {
        if (!StringUtils.isEmpty(paytypes))
            return Arrays.asList(paytypes.split(","));
        else
            return new ArrayList<>();
    }

    /**
     * Joins through Arrays.toString and then strips brackets and spaces: [1, 2] becomes "[1, 2]"
     * and then "1,2". An empty list stores an empty string, which getOrderParams omits.
     */
    public void setPayType(List<Integer> payType) {
        this.paytypes = Arrays.toString(payType.toArray());
        this.paytypes = paytypes.replace("[", "");
        this.paytypes = paytypes.replace("]", "");
        this.paytypes = paytypes.replace(" ", "");
    }

    public List<String> getOrder_status() {
        if (!StringUtils.isEmpty(order_status))
            return Arrays.asList(order_status.split(","));
        else
            return new ArrayList<>();
    }

    public void setOrder_status(List<Integer> order_status) {
        this.order_status = Arrays.toString(order_status.toArray());
        this.order_status = this.order_status.replace("[", "");
        this.order_status = this.order_status.replace("]", "");
        this.order_status = this.order_status.replace(" ", "");
    }

    /**
     * Appends each value with a trailing comma and then deletes the last character, so ("1","3")
     * builds "1,3," and stores "1,3". Called with no values, the length is 0 and deleteCharAt(-1)
     * throws StringIndexOutOfBoundsException.
     */
    public void setOrder_status(String... statusArray) {
        StringBuilder builder = new StringBuilder();
        for (String status : statusArray)
            builder.append(status).append(",");
        int index = builder.length();
        order_status = builder.deleteCharAt(index - 1).toString();
    }

    /**
     * Stores the string unchanged, so the caller must already supply the comma-joined form.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }


    public List<String> getUser_id() {
        if (!StringUtils.isEmpty(user_id))
            return Arrays.asList(user_id.split(","));
        else
            return new ArrayList<>();
    }

    /**
     * Same bracket-stripping join as setPayType; for example [7, 12] is stored as "7,12".
     */
    public void setUser_id(List<Integer> user_id) {
        this.user_id = Arrays.toString(user_id.toArray());
        this.user_id = this.user_id.replace("[", "");
        this.user_id = this.user_id.replace("]", "");
        this.user_id = this.user_id.replace(" ", "");
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerpage() {
        return perpage;
    }

    public void setPerpage(int perpage) {
        this.perpage = perpage;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public Integer getOcid() {
        return ocid;
    }

    public void setOcid(Integer ocid) {
        this.ocid = ocid;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getItem_no() {
        return item_no;
    }

    public Integer getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(Integer min_amount) {
        this.min_amount = min_amount;
    }

    public Integer getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(Integer max_amount) {
        this.max_amount = max_amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getRemarkExist() {
        return remarkExist;
    }

    public void setRemarkExist(Integer remarkExist) {
        this.remarkExist = remarkExist;
    }

    /**
     * Builds a new map on each call. Several keys differ from the field names: starttime is sent
     * as start_order_time, endtime as end_order_time, paytypes as payment_type and ocid as oc_id.
     * Every entry other than order_type is added only when its field is set.
     */
    public Map<String, String> getOrderParams() {
        Map<String, String> orderParams = new HashMap<>();
        if (!StringUtils.isEmpty(starttime))
            orderParams.put("start_order_time", starttime);
        if (!StringUtils.isEmpty(endtime))
            orderParams.put("end_order_time", endtime);
        if (!StringUtils.isEmpty(order_sn))
            orderParams.put("order_sn", order_sn);

        if (!StringUtils.isEmpty(order_status))
            orderParams.put("order_status", order_status);
        if (!StringUtils.isEmpty(paytypes))
            orderParams.put("payment_type", paytypes);
        if (!StringUtils.isEmpty(buyer_user))
            orderParams.put("buyer_user", buyer_user);

        if (!TextUtils.isEmpty(remark))
            orderParams.put("remark", remark);
        if (!TextUtils.isEmpty(item_no))
            orderParams.put("item_no", item_no);
        // Amounts are sent as plain integer text; zero is still sent, since only null is skipped.
        if (min_amount != null)
            orderParams.put("min_amount", min_amount.toString());
        if (max_amount != null)
            orderParams.put("max_amount", max_amount.toString());

        if (remarkExist != null)
            orderParams.put("remarkExist", remarkExist.toString());

        if (!StringUtils.isEmpty(user_id))
            orderParams.put("user_id", user_id);
        if (ocid != null)
            orderParams.put("oc_id", ocid.toString());

        // export_type is a primitive int, so 0, its default, means no export and the key is left
        // out.
        if (export_type != 0) {
            orderParams.put("export_type", String.valueOf(export_type));
        }

        // email is only sent together with export_type 2; with any other export type, a set email
        // is dropped.
        if (export_type == 2 && !StringUtils.isEmpty(email)) {
            orderParams.put("email", email);
        }

        if (!StringUtils.isEmpty(fields)) {
            orderParams.put("fields", fields);
        }

        if (page != null)
            orderParams.put("page", String.valueOf(page));
        if (perpage != null)
            orderParams.put("perpage", String.valueOf(perpage));
        // Added unconditionally, so the map always holds at least this key even when no filter is
        // set.
        orderParams.put("order_type", order_type.toString());
        return orderParams;
    }
}

/*
 * Describes a saved draft and the filters used to look drafts up. Most fields are plain stored
 * values with getters and setters. setPhone passes its input through AppHelper.unifyPhone before
 * storing it. getParam turns a subset of the fields into a string map for a list query, including
 * only those that are set, plus page and perpage for paging.
 */
package com.frame.core.params;

import com.frame.core.AppHelper;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DraftParam implements Serializable {

    /**
     * sn is the one String that getParam checks only for null, so an empty sn is still sent.
     */
    private String sn;
    /**
     * Camel-cased and sent under the key shopId, unlike the snake_case keys used for the other
     * fields.
     */
    private Integer shopId;
    private Integer warehouse_id;
    private Integer user_id;
    private String user_name;
    private Integer type;
    /**
     * status and status_str are filtered independently, so both are sent when both are set.
     */
    private Integer status;
    private String status_str;
    // uid	integer	否	创建用户
    private Integer uid;
    private String uid_name;

    // recycle_bin_start_time	string	否	系统回收时间开始
    // recycle_bin_end_time	string	否	系统回收时间结束
    private String recycle_bin_start_time;
    private String recycle_bin_end_time;
    // order_by	string	否	排序
    private String order_by;

    // third_merge_order_id	integer	否	第三方订单合并表id
    private Integer third_merge_order_id;
    // sync_type	integer	否	是否曾经同步
    private Integer sync_type;

    // customer	string	否	用户
    // phone	string	否	电话
    private String customer;
    private String phone;


    /**
     * json_draft, create_time, update_time, user_phone, user_id, user_name, customer, phone and
     * sync_type are never put into getParam's map; they are read and written only through their
     * accessors.
     */
    private String json_draft;
    private String create_time;
    private String update_time;

    private String user_phone;

    //分页
    private Integer page;
    private Integer perpage;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Integer getShopId() {
        return shopId;
    }

    /**
     * Boxed like the other ids, so null means unset and is left out of getParam's map.
     */
    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(Integer warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stores AppHelper.unifyPhone's result for the input, with false as its second argument, so
     * getPhone returns that converted value rather than the raw argument.
     */
    public void setPhone(String phone) {
        this.phone = AppHelper.unifyPhone(phone,false);
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getJson_draft() {
        return json_draft;
    }

    public void setJson_draft(String json_draft) {
        this.json_draft = json_draft;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getUid_name() {
        return uid_name;
    }

    public void setUid_name(String uid_name) {
        this.uid_name = uid_name;
    }

    public String getRecycle_bin_start_time() {
        return recycle_bin_start_time;
    }

    public void setRecycle_bin_start_time(String recycle_bin_start_time) {
        this.recycle_bin_start_time = recycle_bin_start_time;
    }

    public String getRecycle_bin_end_time() {
        return recycle_bin_end_time;
    }

    public void setRecycle_bin_end_time(String recycle_bin_end_time) {
        this.recycle_bin_end_time = recycle_bin_end_time;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public Integer getThird_merge_order_id() {
        return third_merge_order_id;
    }

    public void setThird_merge_order_id(Integer third_merge_order_id) {
        this.third_merge_order_id = third_merge_order_id;
    }

    public Integer getSync_type() {
        return sync_type;
    }

    public void setSync_type(Integer sync_type) {
        this.sync_type = sync_type;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPerpage() {
        return perpage;
    }

    public void setPerpage(Integer perpage) {
        this.perpage = perpage;
    }

    /**
     * Creates a new map on each call. Integer fields are added via toString when non-null, so a
     * value of 0 is still sent. The text filters status_str, uid_name, the recycle-bin times and
     * order_by go through StringUtils.isEmpty and are skipped when it reports them empty. For
     * example shopId 3, type 0, order_by null and page 1 give {shopId=3, type=0, page=1}.
     */
    public Map<String , String> getParam(){
        Map<String , String> params = new HashMap<>();
        if (shopId != null) {
            params.put("shopId", shopId.toString());
        }

        if (warehouse_id != null) {
            params.put("warehouse_id", warehouse_id.toString());
        }

        if (type != null) {
            params.put("type", type.toString());
        }

        if ((status != null)) {
            params.put("status", status.toString());
        }

        if (!StringUtils.isEmpty(status_str)) {
            params.put("status_str", status_str);
        }

        if (uid != null) {
            params.put("uid", uid.toString());
        }

        if (!StringUtils.isEmpty(uid_name)) {
            params.put("uid_name", uid_name);
        }

        if (!StringUtils.isEmpty(recycle_bin_start_time)) {
            params.put("recycle_bin_start_time", recycle_bin_start_time);
        }

        if (!StringUtils.isEmpty(recycle_bin_end_time)) {
            params.put("recycle_bin_end_time", recycle_bin_end_time);
        }

        if (!StringUtils.isEmpty(order_by)) {
            params.put("order_by", order_by);
        }

        // third_merge_order_id is sent whenever it is non-null, while sync_type beside it never
        // is.
        if (third_merge_order_id != null) {
            params.put("third_merge_order_id", third_merge_order_id.toString());
        }

        // Paging values are added last, but HashMap keeps no insertion order, so the order of
        // entries carries no meaning.
        if (page != null) {
            params.put("page", String.valueOf((page)));
        }

        if (perpage != null) {
            params.put("perpage", String.valueOf(perpage));
        }

        if (sn != null) {
            params.put("sn", sn);
        }
        return params;
    }
}

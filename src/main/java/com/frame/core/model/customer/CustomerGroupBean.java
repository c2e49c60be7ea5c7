/*
 * Holds one customer group as the server returns it, plus the selection a user makes in that group
 * on the list screens, and wraps the group endpoints of PaymentApi. Selection is kept in four sets
 * of string ids and one list of CustomerBean. The add_ and remove_ methods turn int ids into
 * strings so the sets can later be joined into the comma-separated lists that getShopGroupBatch
 * takes. Each static method builds a PaymentApi request for AppHelper.getShopId() and passes it
 * with the caller's observer to RxHelper.subscribe. moveDefaultGroup first reads the default
 * group's id from the local CustomerGroupDaoImpl store and then reuses getShopGroupBatch.
 */
package com.frame.core.model.customer;

import com.frame.core.AppHelper;
import com.frame.core.database.impl.CustomerGroupDaoImpl;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户分组 (type 1 = 默认分组, 3 = 流失客户)
 * customer_* lists hold the customers picked in this group on the list screens; they are not sent
 * by the server.
 */
public class CustomerGroupBean implements Serializable {

    public int id;
    private int merchantid;
    public int shopid;
    public int type;
    public String group_name;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    public int count;
    public int name_like_count;
    private String receivable;

    public String keyword_name;

    /**
     * LinkedHashSet keeps ids in the order they were first added and drops duplicates, so adding
     * id 5 twice leaves a single "5".
     */
    private Set<String> customer_ids = new LinkedHashSet<>();
    private Set<String> customer_uids = new LinkedHashSet<>();
    private Set<String> customer_group_ids = new LinkedHashSet<>();
    private Set<String> customer_group_no_ids = new LinkedHashSet<>();
    /**
     * Unlike the id sets, this list is kept free of duplicates by add_customer_array comparing
     * CustomerBean.getId(), not by object equality.
     */
    private List<CustomerBean> customer_array = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getName_like_count() {
        return name_like_count;
    }

    public void setName_like_count(int name_like_count) {
        this.name_like_count = name_like_count;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setKeyword_name(String keyword_name) {
        this.keyword_name = keyword_name;
    }

    /**
     * Returns the live set rather than a copy, so a caller that adds to or removes from it changes
     * this group's selection directly.
     */
    public Set<String> getCustomer_ids() {
        return customer_ids;
    }

    public Set<String> getCustomer_uids() {
        return customer_uids;
    }

    public Set<String> getCustomer_group_ids() {
        return customer_group_ids;
    }

    public Set<String> getCustomer_group_no_ids() {
        return customer_group_no_ids;
    }

    /**
     * Ids are stored as decimal strings, so removal matches only the same number:
     * add_customer_id(12) stores "12", and remove_customer_id(12) removes it.
     */
    public void add_customer_id(int id) {
        customer_ids.add(String.valueOf(id));
    }

    public void remove_customer_id(int id) {
        customer_ids.remove(String.valueOf(id));
    }

    public void add_customer_uid(int uid) {
        customer_uids.add(String.valueOf(uid));
    }

    public void remove_customer_uid(int uid) {
        customer_uids.remove(String.valueOf(uid));
    }

    public void add_customer_group_id(int groupId) {
        customer_group_ids.add(String.valueOf(groupId));
    }

    public void remove_customer_group_id(int groupId) {
        customer_group_ids.remove(String.valueOf(groupId));
    }

    public void add_customer_group_no_ids(int id) {
        customer_group_no_ids.add(String.valueOf(id));
    }

    public void remove_customer_group_no_ids(int id) {
        customer_group_no_ids.remove(String.valueOf(id));
    }

    /**
     * Removing first lets a re-added customer replace the older entry and move to the end: [A(5),
     * B(7)] plus a new A(5) becomes [B(7), A(5)].
     */
    public void add_customer_array(CustomerBean bean) {
        remove_customer_array(bean);
        customer_array.add(bean);
    }

    /**
     * Scans the whole list instead of stopping at the first match, so every entry with that id is
     * removed. The iterator's own remove is used because removing through the list inside the loop
     * throws ConcurrentModificationException.
     */
    public void remove_customer_array(CustomerBean bean) {
        Iterator<CustomerBean> iterator = customer_array.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == bean.getId()) iterator.remove();
        }
    }

    public void clearSelectedCustomer() {
        customer_array.clear();
    }

    /**
     * Adds the customers picked in this group to list.
     */
    public void getSelectedCustomer(List<CustomerBean> list) {
        // Appends in selection order without clearing list first, so picks from several groups can
        // be gathered into one list.
        list.addAll(customer_array);
    }

    public static void getShopGroupList(String name_like, Integer is_receivable, ResponseFlowable<List<CustomerGroupBean>> observer) {
        // name_like and is_receivable go to the API as given; is_receivable is a boxed Integer, so
        // a caller can pass null.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).getShopGroupList(AppHelper.getShopId(), name_like, is_receivable), observer);
    }

    public static void createShopGroup(String group_name, ResponseFlowable<CustomerGroupBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).createShopGroup(AppHelper.getShopId(), group_name), observer);
    }

    public static void modifyShopGroup(int groupId, String group_name, ResponseFlowable<CustomerGroupBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).modifyShopGroup(AppHelper.getShopId(), groupId, group_name), observer);
    }

    public static void deleteShopGroup(int groupId, ResponseFlowable<List<EmptyEntity>> observer) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).deleteShopGroup(AppHelper.getShopId(), groupId), observer);
    }

    /**
     * 批量分组: customer_ids picked one by one, customer_group_ids whole groups, customer_group_no_ids
     * the customers left out of those groups (each a comma-separated list)
     */
    public static void getShopGroupBatch(int groupId, String customer_ids, String customer_group_ids, String customer_group_no_ids,
                                         ResponseFlowable<Map<String, String>> observer) {
        // The arguments go to the API unchanged, so the caller joins the id sets into strings
        // before calling.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).getShopGroupBatch(AppHelper.getShopId(), groupId,
                customer_ids, customer_group_ids, customer_group_no_ids), observer);
    }

    /**
     * 移到默认分组
     */
    public static void moveDefaultGroup(String customer_ids, ResponseFlowable<Map<String, String>> observer) {
        // The default group's id is read from the local CustomerGroupDaoImpl store for the current
        // shop, not fetched from the server.
        int defaultGroupId = CustomerGroupDaoImpl.instance().getDefaultGroup(AppHelper.getShopId()).getId();
        // Only individually picked customers are moved; the whole-group and left-out lists are
        // sent as empty strings.
        getShopGroupBatch(defaultGroupId, customer_ids, "", "", observer);
    }
}

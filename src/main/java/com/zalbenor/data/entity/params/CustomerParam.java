/*
 * Holds customer search and edit fields and builds three different request maps from them, each
 * with its own subset of fields and its own rule for skipping unset ones.
 */
package com.zalbenor.data.entity.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CustomerParam implements Serializable {

    private int page;
    private int perpage;

    private String alias;
    private String phone;

    /**
     * Boxed so that getParams2 and getParams3 can tell when a grade is unset; the getter reports
     * unset as 0, and because the setter takes an int, the field cannot be cleared again once set.
     */
    private Integer vipgrade;
    //排序
    private Integer order_sort;

    //零售折扣
    private Integer defaultPriceDown;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getVipgrade() {
        return vipgrade == null ? 0 : vipgrade;
    }

    public void setVipgrade(int vipgrade) {
        this.vipgrade = vipgrade;
    }

    public Integer getOrder_sort() {
        return order_sort;
    }

    public void setOrder_sort(Integer order_sort) {
        this.order_sort = order_sort;
    }

    public Integer getDefaultPriceDown() {
        return defaultPriceDown;
    }

    public void setDefaultPriceDown(Integer defaultPriceDown) {
        this.defaultPriceDown = defaultPriceDown;
    }

    /**
     * page and perpage are always sent, 0 included, while phone and order_sort are sent only when
     * set.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        if (order_sort != null) {
            params.put("order_sort",order_sort.toString());
        }
        // alias also goes under the "phone" key, and because it is put second it replaces phone
        // when both are set.
        if (!StringUtils.isEmpty(alias)) {
            params.put("phone", alias);
        }
        params.put("page", String.valueOf(page));
        params.put("perpage", String.valueOf(perpage));


        return params;
    }

    public Map<String, String> getParams2() {
        Map<String, String> params = new HashMap<>();

        // phone is put even when null, and vipgrade goes through String.valueOf(Object), so an
        // unset grade is sent as the text "null".
        params.put("phone", phone);
        params.put("vipgrade", String.valueOf(vipgrade));
        if (!StringUtils.isEmpty(alias)) {
            params.put("alias", alias);
        }
        if (defaultPriceDown != null) {
            params.put("default_price_down", String.valueOf(defaultPriceDown));
        }

        return params;
    }

    /**
     * Sends only the fields that are set, and here alias goes under its own key, unlike in
     * getParams.
     */
    public Map<String, String> getParams3() {
        Map<String, String> params = new HashMap<>();

        if (vipgrade != null) {
            params.put("vipgrade", String.valueOf(vipgrade));
        }
        if (!StringUtils.isEmpty(alias)) {
            params.put("alias", alias);
        }
        if (!StringUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        return params;
    }


}

/*
 * Gathers optional query filters and flattens them into a string map with getParams. Boxed Integer
 * and String fields count as absent when they are null or empty, and absent fields are left out of
 * the map. page and perpage are primitive ints and are always sent. User ids and pay types are
 * each stored as one comma-joined string: their setters join a list of Integers, their getters
 * split it back into Strings, and getParams sends the joined string as it is.
 */
package com.zalbenor.data.entity.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeniorParam implements Serializable {
    /**
     * The filters are boxed Integers or Strings so that null can mean not set.
     */
    private Integer shop_id;
    private Integer warehouse_id;
    private String starttime;
    private String endtime;
    private String order_id;
    private String order_sn;
    private String voucherid;
    private String itemNo;
    private String remark;
    private Integer profit;
    private Integer remarkExist;
    private String user_id;
    private String supplier_name;
    private Integer status;
    private Integer type;
    private Integer vouchertype;
    private String paytypes;
    private String email;
    private Integer export_type;
    private Integer other_warehouse_id;

    /**
     * These are primitive ints, unlike the filters, so they cannot be unset and default to 0.
     */
    private int page;
    private int perpage;

    public Integer getShop_id() {
        return shop_id;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }

    public Integer getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(Integer warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public Integer getOther_warehouse_id() {
        return other_warehouse_id;
    }

    public void setOther_warehouse_id(Integer other_warehouse_id) {
        this.other_warehouse_id = other_warehouse_id;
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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getProfit() {
        return profit;
    }

    public void setProfit(Integer profit) {
        this.profit = profit;
    }

    public Integer getRemarkExist() {
        return remarkExist;
    }

    public void setRemarkExist(Integer remarkExist) {
        this.remarkExist = remarkExist;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    /**
     * Returns the ids as Strings, not as the Integers given to the setter; for example, "3,7"
     * gives ["3", "7"]. The list from Arrays.asList is fixed-size. An unset or empty value yields
     * a new empty ArrayList.
     */
    public List<String> getUser_id() {
        if (!StringUtils.isEmpty(user_id)) {
            return Arrays.asList(user_id.split(","));
        }
        return new ArrayList<>();
    }

    /**
     * For ids 3 and 7, Arrays.toString gives "[3, 7]", and stripping the brackets and spaces
     * leaves "3,7". An empty list leaves "", which the getter and getParams treat as unset. A null
     * list throws a NullPointerException.
     */
    public void setUser_id(List<Integer> user_id) {
        this.user_id = Arrays.toString(user_id.toArray()).replace("[", "")
                .replace("]", "").replace(" ", "");
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Splits paytypes on commas in the same way getUser_id splits user_id.
     */
    public List<String> getPayType() {
        if (!StringUtils.isEmpty(paytypes)) {
            return Arrays.asList(paytypes.split(","));
        }
        return new ArrayList<String>();
    }

    /**
     * Joins the list the same way setUser_id does, so pay types 1 and 2 become "1,2".
     */
    public void setPayType(List<Integer> payType) {
        this.paytypes = Arrays.toString(payType.toArray()).replace("[", "")
                .replace("]", "").replace(" ", "");
    }

    public Integer getVouchertype() {
        return vouchertype;
    }

    public void setVouchertype(Integer vouchertype) {
        this.vouchertype = vouchertype;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getExport_type() {
        return export_type;
    }

    public void setExport_type(Integer export_type) {
        this.export_type = export_type;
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


    /**
     * Builds a new HashMap on each call. Some keys differ from their field names; for example,
     * order_id goes out under the key id.
     */
    public Map<String, String> getParams() {
        Map<String, String> data = new HashMap<>();
        // shop_id is sent under two keys, shop_id and shopId, with the same value.
        if (shop_id != null) {
            data.put("shop_id", shop_id.toString());
            data.put("shopId", shop_id.toString());
        }
        if (warehouse_id != null) {
            data.put("warehouse_id", warehouse_id.toString());
        }
        // Each string field goes in only when StringUtils.isEmpty reports it non-empty.
        if (!StringUtils.isEmpty(starttime)) {
            data.put("starttime", starttime);
        }
        if (!StringUtils.isEmpty(endtime)) {
            data.put("endtime", endtime);
        }
        if (!StringUtils.isEmpty(order_id)) {
            data.put("id", order_id);
        }
        // order_sn is likewise sent under two keys, sn and order_sn.
        if (!StringUtils.isEmpty(order_sn)) {
            data.put("sn", order_sn);
            data.put("order_sn", order_sn);
        }
        if (!StringUtils.isEmpty(voucherid)) {
            data.put("voucherid", voucherid);
        }
        if (vouchertype != null) {
            data.put("vouchertype", vouchertype.toString());
        }
        if (!StringUtils.isEmpty(itemNo)) {
            data.put("item_no", itemNo);
        }
        if (!StringUtils.isEmpty(remark)) {
            data.put("remark", remark);
        }
        if (other_warehouse_id != null) {
            data.put("other_warehouse_id", other_warehouse_id.toString());
        }
        if (profit != null) {
            data.put("profit", profit.toString());
        }
        if (remarkExist != null) {
            data.put("remarkExist", remarkExist.toString());
        }
        // user_id is sent as the joined string built by setUser_id, such as "3,7", not as a list.
        if (!StringUtils.isEmpty(user_id)) {
            data.put("user_id", user_id);
        }
        if (!StringUtils.isEmpty(supplier_name)) {
            data.put("supplier_name", supplier_name);
        }
        if (status != null) {
            data.put("status", status.toString());
        }
        if (type != null) {
            data.put("type", type.toString());
        }
        if (!StringUtils.isEmpty(email)) {
            data.put("email", email);
        }
        if (export_type != null) {
            data.put("export_type", export_type.toString());
        }
        // paytypes goes out under its field name, as the joined string built by setPayType.
        if (!StringUtils.isEmpty(paytypes)) {
            data.put("paytypes", paytypes);
        }
        // page and perpage are added without any check, so a fresh object still sends page=0 and
        // perpage=0.
        data.put("page", String.valueOf(page));
        data.put("perpage", String.valueOf(perpage));
        return data;
    }
}

/*
 * Holds the optional filters for a paged order or document query and turns them into a flat string
 * map of request parameters. Callers fill the fields through the setters and then call getParams,
 * which leaves out every object field that is null and every string that is empty. It always adds
 * the merchant id from AppHelper, page and perpage. User ids and pay types are taken in as integer
 * lists but kept as one comma-joined string, which getParams sends unchanged. The class is
 * Serializable, so the whole filter set can be passed around as one object.
 */
package com.frame.core.params;

import com.frame.core.AppHelper;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeniorParam implements Serializable {
    private Integer status; //订单状态 0未审核 1已审核 2已完成(发货) 3已出库 99已作废
    private Integer type;// 单据类型 0采购单 1采购退货单 2销售单 3销售退货单
    private Integer send_type; // 是否寄卖单 0非寄卖单  1为寄卖单
    private Integer vouchertype;//付款类型 1.在线支付 2.线下支付
    private String buyer_id;
    private String email;
    private Integer export_type;
    private String fileName;
    private String supplier_name;
    private Integer remarkExist;
    private Integer profit;
    private String remark;
    private String itemNo;
    /**
     * Kept as a comma-joined string such as "3,15", not as a list. setUser_id writes this form,
     * getUser_id splits it again, and getParams sends it as it stands.
     */
    private String user_id;
    /**
     * Uses the same comma-joined form as user_id: setPayType writes it, and getPayType splits it.
     */
    private String paytypes; //1.支付宝,2.微信,3.现金,4拼多多,5抖店,6快手,7抖音,8.京东,9.汇款
    private String voucherid;
    private String order_id;
    private String order_sn;
    private String endtime;
    private String starttime;
    private Integer warehouse_id;
    private Integer other_warehouse_id; // 调入仓
    private Integer shop_id;
    /**
     * These are primitives, so an unset page or perpage is 0, and getParams then sends "0" for it.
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
     * Splits the stored string on commas, so "3,15" gives ["3","15"] as strings, not integers. A
     * null or empty value gives a new empty ArrayList. Otherwise the result is the fixed-size list
     * from Arrays.asList, and adding to it or removing from it throws
     * UnsupportedOperationException.
     */
    public List<String> getUser_id() {
        if (StringUtils.isEmpty(user_id)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(this.user_id.split(","));
        }
    }

    /**
     * Builds the comma-joined form from Arrays.toString. For [3, 15] that gives "[3, 15]", and
     * removing the brackets and spaces leaves "3,15". An empty list gives "", which getUser_id
     * reads back as an empty list. uids must not be null, because toArray is called on it.
     */
    public void setUser_id(List<Integer> uids) {
        user_id = Arrays.toString(uids.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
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

    public Integer getSend_type() {
        return send_type;
    }

    public void setSend_type(Integer send_type) {
        this.send_type = send_type;
    }

    /**
     * Same splitting as getUser_id, applied to paytypes.
     */
    public List<String> getPayType() {
        if (StringUtils.isEmpty(paytypes)) {
            return new ArrayList<String>();
        } else {
            return Arrays.asList(this.paytypes.split(","));
        }
    }

    /**
     * Same joining as setUser_id, so [1, 2] is stored as "1,2".
     */
    public void setPayType(List<Integer> payType) {
        paytypes = Arrays.toString(payType.toArray()).replace("[", "").replace("]", "").replace(" ", "");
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

    /**
     * Removes every '-', ':' and space from the stored name, so "a-b c:d" becomes "abcd".
     * setFileName must be called first, or replace is called on null. getParams does not include
     * the file name.
     */
    public String getFileName() {
        return fileName.replace("-", "").replace(":", "").replace(" ", "");
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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
     * Each optional filter is added only when it is set: object fields when non-null, strings when
     * not empty by StringUtils.isEmpty. All values are converted to strings, and a new map is
     * built on each call.
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // The shop id goes in under two keys, shop_id and shopId, with the same value.
        if (shop_id != null) {
            map.put("shop_id", shop_id.toString());
            map.put("shopId", shop_id.toString());
        }
        if (warehouse_id != null) {
            map.put("warehouse_id", warehouse_id.toString());
        }
        if (!StringUtils.isEmpty(starttime)) {
            map.put("starttime", starttime);
        }
        if (!StringUtils.isEmpty(endtime)) {
            map.put("endtime", endtime);
        }
        // The order id is sent under the key "id", not "order_id".
        if (!StringUtils.isEmpty(order_id)) {
            map.put("id", order_id);
        }
        // The order number goes in twice, as "sn" and as "order_sn".
        if (!StringUtils.isEmpty(order_sn)) {
            map.put("sn", order_sn);
            map.put("order_sn", order_sn);
        }
        if (!StringUtils.isEmpty(voucherid)) {
            map.put("voucherid", voucherid);
        }
        if (vouchertype != null) {
            map.put("vouchertype", vouchertype.toString());
        }
        if (!StringUtils.isEmpty(itemNo)) {
            map.put("item_no", itemNo);
        }
        if (!StringUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        if (other_warehouse_id != null) {
            map.put("other_warehouse_id", other_warehouse_id.toString());
        }

        if (profit != null) {
            map.put("profit", profit.toString());
        }
        if (remarkExist != null) {
            map.put("remarkExist", remarkExist.toString());
        }

        if (!StringUtils.isEmpty(user_id)) {
            map.put("user_id", user_id);
        }
        if (!StringUtils.isEmpty(buyer_id)) {
            map.put("buyer_id", buyer_id);
        }
        if (!StringUtils.isEmpty(supplier_name)) {
            map.put("supplier_name", supplier_name);
        }
        if (status != null) {
            map.put("status", status.toString());
        }
        if (type != null) {
            map.put("type", type.toString());
        }
        if (send_type != null) {
            map.put("send_type", send_type.toString());
        }

        if (!StringUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (export_type != null) {
            map.put("export_type", export_type.toString());
        }
        if (!StringUtils.isEmpty(paytypes)) {
            map.put("paytypes", paytypes);
        }
        // These three keys are added on every call. The merchant id is read from AppHelper at that
        // moment rather than stored in this object.
        map.put("merchantId", String.valueOf(AppHelper.getMerchantId()));
        map.put("page", String.valueOf(page));
        map.put("perpage", String.valueOf(perpage));
        return map;
    }
}

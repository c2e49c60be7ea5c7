/*
 * Carries the filter, paging and export settings for a transaction query and flattens them into a
 * string map of request parameters. Multi-valued filters (pay types, status, voucher types and
 * operator ids) come in as integer lists. They are stored as one comma-joined string and read back
 * as string lists split on commas. getParams and getParams2 build the map from the same fields,
 * adding a value only when it is set. The exception is page and perpage, which are always written.
 * getParams2 leaves out voucherid, ocid and desc.
 */
package com.zalbenor.data.entity.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionParam implements Serializable {
    /**
     * page and perpage are primitive ints, so an instance that never sets them sends 0 for both in
     * either params map.
     */
    private int page;
    private int perpage;
    /**
     * Holds the comma-joined pay type ids written by setPayType, e.g. "1,4"; it is read back
     * through getPayType, not through a getter named after the field.
     */
    private String paytypes; // 支付方式
    /**
     * Set either as raw text by setStatus(String), which is stored as is, or from a list by
     * setStatus(List); getStatus splits it on commas in both cases.
     */
    private String status;
    // 单据类型,逗号分隔
    private String vouchertype;
    private String voucherid; // 单据号
    /**
     * Sent only when both this and paytime_lt are non-empty; a single bound on its own is dropped
     * from both maps.
     */
    private String paytime_et;// 开始时间
    private String paytime_lt;//结束时间
    private String operatorid; //操作人

    private String email;     //导出邮箱
    private Integer export_type;    //导出类型
    private Integer tran_entity_id; // 供应商、客户ID


    private String mobile;  //供应商、客户手机号
    private String alias;   //供应商、客户简称


    private String desc;  //备注
    /**
     * Sent under the key oc_id, not ocid, and only by getParams.
     */
    private Integer ocid;

    //交易对象类型
    private Integer tran_entity_type;


    public Integer getTran_entity_type() {
        return tran_entity_type;
    }

    public void setTran_entity_type(Integer tran_entity_type) {
        this.tran_entity_type = tran_entity_type;
    }

    public Integer getTran_entity_id() {
        return tran_entity_id;
    }

    public void setTran_entity_id(Integer tran_entity_id) {
        this.tran_entity_id = tran_entity_id;
    }

    public Integer getExport_type() {
        return export_type;
    }

    public void setExport_type(Integer export_type) {
        this.export_type = export_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getOcid() {
        return ocid;
    }

    public void setOcid(Integer ocid) {
        this.ocid = ocid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored text split on commas as strings, not the Integers given to the setter.
     * The list from Arrays.asList is fixed-size, so adding to it throws
     * UnsupportedOperationException, while the empty case returns a new modifiable ArrayList.
     */
    public List<String> getVouchertype() {
        if (!StringUtils.isEmpty(vouchertype)) {
            String[] type = vouchertype.split(",");
            return Arrays.asList(type);
        }
        return new ArrayList<>();
    }

    public void setVouchertype(List<Integer> vouchertype) {
        // Arrays.toString renders [3, 12] as "[3, 12]"; stripping the brackets and spaces leaves
        // "3,12". An empty list gives "", which the getter and both params maps treat as unset. A
        // null list throws NullPointerException.
        this.vouchertype = Arrays.toString(vouchertype.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    public String getPaytime_et() {
        return paytime_et;
    }

    public void setPaytime_et(String paytime_et) {
        this.paytime_et = paytime_et;
    }

    public String getPaytime_lt() {
        return paytime_lt;
    }

    public void setPaytime_lt(String paytime_lt) {
        this.paytime_lt = paytime_lt;
    }

    /**
     * Same split as getVouchertype, applied to the joined operator ids.
     */
    public List<String> getOperatorid() {
        if (!StringUtils.isEmpty(operatorid)) {
            String[] type = operatorid.split(",");
            return Arrays.asList(type);
        }
        return new ArrayList<>();
    }

    public void setOperatorid(List<Integer> operatorid) {
        this.operatorid = Arrays.toString(operatorid.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getPayType() {
        if (!StringUtils.isEmpty(paytypes)) {
            String[] type = paytypes.split(",");
            return Arrays.asList(type);
        }
        return new ArrayList<>();
    }

    /**
     * Joined the same way as setVouchertype; the field is named paytypes while the accessor pair
     * is named PayType.
     */
    public void setPayType(List<Integer> payType) {
        this.paytypes = Arrays.toString(payType.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Shares its name with setStatus(String) but returns a list, so that String setter and this
     * getter do not form a matching property pair.
     */
    public List<String> getStatus() {
        if (!StringUtils.isEmpty(status)) {
            String[] type = status.split(",");
            return Arrays.asList(type);
        }
        return new ArrayList<>();
    }

    /**
     * List overload of setStatus; the joined result replaces any text set earlier by the String
     * overload.
     */
    public void setStatus(List<Integer> status) {
        this.status = Arrays.toString(status.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Builds a new map on each call. Keys equal the field names except ocid, which goes out as
     * oc_id. List filters go out as their stored comma-joined text, e.g. status "1,2".
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        if (this.tran_entity_type != null) map.put("tran_entity_type", this.tran_entity_type.toString());
        if (this.tran_entity_id != null) {
            map.put("tran_entity_id", this.tran_entity_id.toString());
        }

        if (!StringUtils.isEmpty(paytypes)) map.put("paytypes", paytypes);
        if (!StringUtils.isEmpty(status)) map.put("status", String.valueOf(status));
        if (!StringUtils.isEmpty(vouchertype)) map.put("vouchertype", vouchertype);
        // Checked only against null, so an empty voucherid is still sent as an empty value.
        if (voucherid != null) map.put("voucherid", voucherid.toString());
        if (!StringUtils.isEmpty(paytime_et) && !StringUtils.isEmpty(paytime_lt)) {
            map.put("paytime_et", paytime_et);
            map.put("paytime_lt", paytime_lt);
        }
        if (!StringUtils.isEmpty(operatorid)) map.put("operatorid", operatorid);
        if (ocid != null) map.put("oc_id", ocid.toString());
        if (this.export_type != null) map.put("export_type", String.valueOf(this.export_type));
        if (!StringUtils.isEmpty(this.email)) map.put("email", this.email);
        if (!StringUtils.isEmpty(this.desc)) map.put("desc", this.desc);

        map.put("page", String.valueOf(page));
        map.put("perpage", String.valueOf(perpage));
        return map;
    }
    /**
     * Same map as getParams without voucherid, oc_id and desc; the remaining keys and their
     * conditions match getParams.
     */
    public Map<String, String> getParams2() {
        Map<String, String> map = new HashMap<>();
        if (this.tran_entity_type != null) map.put("tran_entity_type", this.tran_entity_type.toString());
        if (this.tran_entity_id != null) {
            map.put("tran_entity_id", this.tran_entity_id.toString());
        }

        if (!StringUtils.isEmpty(paytypes)) map.put("paytypes", paytypes);
        if (!StringUtils.isEmpty(status)) map.put("status", String.valueOf(status));
        if (!StringUtils.isEmpty(vouchertype)) map.put("vouchertype", vouchertype);
        if (!StringUtils.isEmpty(paytime_et) && !StringUtils.isEmpty(paytime_lt)) {
            map.put("paytime_et", paytime_et);
            map.put("paytime_lt", paytime_lt);
        }
        if (!StringUtils.isEmpty(operatorid)) map.put("operatorid", operatorid);
        if (this.export_type != null) map.put("export_type", String.valueOf(this.export_type));
        if (!StringUtils.isEmpty(this.email)) map.put("email", this.email);

        map.put("page", String.valueOf(page));
        map.put("perpage", String.valueOf(perpage));
        return map;
    }
}

/*
 * Collects filter settings for a transaction query and turns them into a flat string-to-string
 * parameter map through getParams. Multi-valued filters (status, pay types, pay statuses, voucher
 * types, operator ids) arrive as integer lists. Each is stored as one comma-joined string and read
 * back as a list of strings by splitting that string. getParams reads the fields and includes only
 * those that are set. It may also rewrite the stored pay-status string as a side effect, so both
 * the returned map and later getPayStatus results reflect that rewrite.
 */
package com.zalbenor.business.basic.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionParam implements Serializable {

    private String desc;

    private String alias;

    private String mobile;

    private int perpage;

    private Integer tran_entity_type;

    private int page;

    /**
     * Holds a comma-joined list with no spaces, such as 1,2, when filled through the List setter;
     * the String setter stores its argument unchanged.
     */
    private String status;

    private String voucherid;

    private String paytime_et;

    private String paytime_lt;

    private String vouchertype;

    private String paytypes;

    private String paystatus;

    private String operatorid;

    private Integer ocid;

    private String email;

    private Integer export_type;

    private Integer additional_free_type;

    private Integer tran_entity_id;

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

    public Integer getAdditional_free_type() {
        return additional_free_type;
    }

    public void setAdditional_free_type(Integer additional_free_type) {
        this.additional_free_type = additional_free_type;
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
     * Splits the stored string on commas; the list from Arrays.asList is fixed-size, so add or
     * remove throws UnsupportedOperationException, while the ArrayList returned in the empty case
     * can be changed.
     */
    public List<String> getStatus() {
        if (!StringUtils.isEmpty(status)) {
            return Arrays.asList(status.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Joins the list by stripping brackets and spaces from Arrays.toString, so [1, 2] becomes 1,2.
     * An empty list stores an empty string, which makes getStatus return an empty list and keeps
     * status out of getParams; a null list throws NullPointerException.
     */
    public void setStatus(List<Integer> status) {
        this.status = Arrays.toString(status.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getPayType() {
        if (!StringUtils.isEmpty(paytypes)) {
            return Arrays.asList(paytypes.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Uses the same joining as setStatus, into the paytypes field that getPayType and getParams
     * read.
     */
    public void setPayType(List<Integer> paytypes) {
        this.paytypes = Arrays.toString(paytypes.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getPayStatus() {
        if (!StringUtils.isEmpty(paystatus)) {
            return Arrays.asList(paystatus.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public void setPayStatus(List<Integer> paystatus) {
        this.paystatus = Arrays.toString(paystatus.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getVouchertype() {
        if (!StringUtils.isEmpty(vouchertype)) {
            return Arrays.asList(vouchertype.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public void setVouchertype(List<Integer> vouchertype) {
        this.vouchertype = Arrays.toString(vouchertype.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getOperatorid() {
        if (!StringUtils.isEmpty(operatorid)) {
            return Arrays.asList(operatorid.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public void setOperatorid(List<Integer> operatorid) {
        this.operatorid = Arrays.toString(operatorid.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }


    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();


        // Integer filters here and below are added only when non-null, so an unset value is absent
        // from the map rather than sent as 0.
        if (tran_entity_type != null) {
            params.put("tran_entity_type", String.valueOf(tran_entity_type));
        }
        if (tran_entity_id != null) {
            params.put("tran_entity_id", String.valueOf(tran_entity_id));
            if (tran_entity_type != null) {
                params.put("tran_entity_type", tran_entity_type.toString());
            }
        }

        if (!StringUtils.isEmpty(paytypes)) {
            params.put("paytypes", paytypes);
        }

        if (!StringUtils.isEmpty(paystatus)) {
            // This is a substring test on the joined string, so any element containing 999
            // matches; in that case only online_pay_error=1 is sent and online_pay_status is left
            // out.
            if (paystatus.contains("999")) {
                params.put("online_pay_error", "1");
            } else {
                // A leading 0 replaces the whole field, not just that element: 0,5 becomes
                // 0,20,10. The field itself is overwritten, so later getPayStatus calls return [0,
                // 20, 10].
                if (paystatus.startsWith("0")) {
                    paystatus = "0,20,10";
                }
                params.put("online_pay_status", paystatus);
            }
        }

        if (!StringUtils.isEmpty(status)) {
            params.put("status", String.valueOf(status));
        }

        // Both ends of the pay-time range must be set; with only one, neither key is written.
        if (!StringUtils.isEmpty(paytime_et) && !StringUtils.isEmpty(paytime_lt)) {
            params.put("paytime_et", paytime_et);
            params.put("paytime_lt", paytime_lt);
        }

        if (!StringUtils.isEmpty(vouchertype)) {
            params.put("vouchertype", vouchertype);
        }

        // Checked for null only, so an empty voucher id is still sent as an empty value.
        if (voucherid != null) {
            params.put("voucherid", String.valueOf(voucherid));
        }

        // The map key is oc_id, which differs from the field name.
        if (ocid != null) {
            params.put("oc_id", String.valueOf(ocid));
        }

        if (additional_free_type != null) {
            params.put("additional_free_type", String.valueOf(additional_free_type));
        }

        if (!StringUtils.isEmpty(operatorid)) {
            params.put("operatorid", operatorid);
        }

        if (export_type != null) {
            params.put("export_type", String.valueOf(export_type));
        }

        if (!StringUtils.isEmpty(email)) {
            params.put("email", email);
        }

        if (!StringUtils.isEmpty(desc)) {
            params.put("desc", desc);
        }

        // page and perpage are always sent; if they were never set, they are sent as 0.
        params.put("page", String.valueOf(page));
        params.put("perpage", String.valueOf(perpage));

        return params;
    }}

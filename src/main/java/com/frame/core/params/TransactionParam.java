/*
 * Collects the filters for a transaction list query and turns them into a String-to-String request
 * map in getParams. The multi-choice filters (status, pay types, pay status, refund status,
 * voucher types and operators) are set as List<Integer>, stored as one comma-joined string, and
 * read back as List<String> by splitting on commas. getParams sends each optional filter only when
 * it is set, renames some keys on the way out, and always sends page and perpage.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionParam implements Serializable {
    //交易订单号
    private String voucherid;
    //支付开始时间
    private String paytime_lt;
    //支付结束时间
    private String paytime_et;
    //交易类型
    private String status;
    //支付渠道
    private String paytypes;
    //支付状态
    private String paystatus;
    //退款状态
    private String refundstatus;
    //单据类型
    private String vouchertype;
    // 操作人
    private String operatorid;

    private String alias;
    private String mobile;
    private String desc;
    // 增补补充单类型
    private Integer additional_free_type;

    private Integer ocid;
    // 导出类型
    private Integer export_type;
    //邮箱
    private String email;

    //货币交易类型
    private Integer tran_entity_type;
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

    /**
     * These are primitives, so they default to 0 and getParams sends "0" when they were never set.
     */
    private int page;
    private int perpage;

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
     * Stores the given text as the comma-joined form directly, bypassing the list overload;
     * getStatus then splits whatever text was given.
     */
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
     * Splits the stored text on commas, so a status set from [1, 2] comes back as the strings
     * ["1", "2"], and an empty or unset value yields a new empty ArrayList. A non-empty result
     * comes from Arrays.asList and is fixed-size, so callers cannot add to it.
     */
    public List<String> getStatus() {
        if (!StringUtils.isEmpty(status)) {
            return Arrays.asList(status.split(","));
        }
        return new ArrayList<>();
    }

    public void setStatus(List<Integer> statusType) {
        // Arrays.toString renders [1, 2, 3] as "[1, 2, 3]", and removing brackets and spaces
        // leaves "1,2,3". An empty list becomes an empty string, and a null list throws
        // NullPointerException at toArray. Each list setter below repeats the same conversion.
        this.status = Arrays.toString(statusType.toArray()).replace("[", "").replace("]", "").replace(" ", "");

    }

    /**
     * Reads the paytypes field, which getParams sends unchanged under the key paytypes.
     */
    public List<String> getPayType() {
        if (!StringUtils.isEmpty(paytypes)) {
            return Arrays.asList(paytypes.split(","));
        }
        return new ArrayList<>();
    }

    public void setPayType(List<Integer> payType) {
        this.paytypes = Arrays.toString(payType.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getPayStatus() {
        if (!StringUtils.isEmpty(paystatus)) {
            return Arrays.asList(paystatus.split(","));
        }
        return new ArrayList<>();
    }

    public void setPayStatus(List<Integer> payStatus) {
        this.paystatus = Arrays.toString(payStatus.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getRefundStatus() {
        if (!StringUtils.isEmpty(refundstatus)) {
            return Arrays.asList(refundstatus.split(","));
        }
        return new ArrayList<>();
    }

    public void setRefundStatus(List<Integer> refundStatus) {
        this.refundstatus = Arrays.toString(refundStatus.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getVouchertype() {
        if (!StringUtils.isEmpty(vouchertype)) {
            return Arrays.asList(vouchertype.split(","));
        }
        return new ArrayList<>();
    }

    public void setVouchertype(List<Integer> vouchertype) {
        this.vouchertype = Arrays.toString(vouchertype.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public List<String> getOperatorid() {
        if (!StringUtils.isEmpty(operatorid)) {
            return Arrays.asList(operatorid.split(","));
        }
        return new ArrayList<>();
    }

    public void setOperatorid(List<Integer> operatorid) {
        this.operatorid = Arrays.toString(operatorid.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Builds a new map on each call. Optional values are added only when non-null or, for strings,
     * when StringUtils.isEmpty reports them non-empty.
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        if (tran_entity_type != null)
            map.put("tran_entity_type", tran_entity_type.toString());
        if (tran_entity_id != null) {
            map.put("tran_entity_id", tran_entity_id.toString());
        }
        if (!StringUtils.isEmpty(paytypes))
            map.put("paytypes", paytypes);
        if (!StringUtils.isEmpty(paystatus)) {
            // Rewrites the field itself, not just the map value: any pay status text beginning
            // with "0", such as "0" or "0,30", becomes "0,20,10", and later getPayStatus calls
            // return ["0", "20", "10"]. The result is sent under online_pay_status.
            paystatus = paystatus.startsWith("0") ? "0,20,10" : paystatus;
            map.put("online_pay_status", paystatus);
        }
        // Refund status goes out under online_pay_error and is left out when its text begins with
        // "999", for example when it was set from [999].
        if (!StringUtils.isEmpty(refundstatus)&&!refundstatus.startsWith("999"))
            map.put("online_pay_error", refundstatus);
        if (!StringUtils.isEmpty(status))
            map.put("status", String.valueOf(status));
        // The two pay time bounds are sent only as a pair; if either one is empty, neither is
        // sent.
        if (!StringUtils.isEmpty(paytime_et) && !StringUtils.isEmpty(paytime_lt)) {
            map.put("paytime_et", paytime_et);
            map.put("paytime_lt", paytime_lt);
        }
        if (!StringUtils.isEmpty(vouchertype))
            map.put("vouchertype", vouchertype);
        if (voucherid != null)
            map.put("voucherid", voucherid.toString());
        // The ocid field is sent under the key oc_id.
        if (ocid != null) {
            map.put("oc_id", ocid.toString());
        }
        if (additional_free_type != null) {
            map.put("additional_free_type", additional_free_type.toString());
        }
        if (!StringUtils.isEmpty(operatorid))
            map.put("operatorid", operatorid);
        if (export_type != null) {
            map.put("export_type", String.valueOf(export_type));
        }
        if (!StringUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!StringUtils.isEmpty(desc))
            map.put("desc", desc);

        map.put("page", String.valueOf(page));
        map.put("perpage", String.valueOf(perpage));
        return map;
    }


}

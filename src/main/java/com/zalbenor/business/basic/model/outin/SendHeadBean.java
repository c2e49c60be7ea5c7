/*
 * Holds one expandable shipment group. viewType picks one of the three constants, and the public
 * fields carry counts, amount and order data. details holds the child SendDetailsBean lines, which
 * getChildNode returns. expanded and checkAll are list state that start false. getBuyer_id and
 * getBuyer_user return the supplier's values when those are set, and otherwise the buyer's.
 */
package com.zalbenor.business.basic.model.outin;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class SendHeadBean implements Serializable {

    public static final int CUSTOMER = 0;// 客户要货
    public static final int CUSTOMER_ORDER = 1;// 零售类出库（网购/零售/预售）
    public static final int SUPPLIER = 2;// 供货商进货

    public int viewType;//CUSTOMER, CUSTOMER_ORDER, SUPPLIER

    public int id;//客户待发货 ->stock_id,网购发货 ->sale_id
    public int shop_id;
    public int order_count;// 种类
    public int num;// 数量
    public int send_num;
    public int un_send_num;// 待发货
    public String amount;
    public String created_at;// 时间
    // 网购发货
    public String order_sn;
    public int purchase_id;
    public int purchase_payment_type;// 是否是预售

    private int buyer_id;
    private String buyer_user;
    private int supplier_id;
    private String supplier_name;

    private List<SendDetailsBean> details;
    // 扩展
    private boolean expanded;// 是否展开
    private boolean checkAll;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * For example, supplier_id 7 with buyer_id 3 returns 7, while a supplier_id of 0 or less
     * returns 3, so a zero supplier id never masks the buyer.
     */
    public int getBuyer_id() {
        //供货商进货 ->buyer_id,零售类出库（网购/零售/预售）店铺ID  ->supplier_id
        if (supplier_id > 0) return supplier_id;
        return buyer_id;
    }

    /**
     * Names follow the same rule: if StringUtils.isEmpty reports supplier_name as empty, the
     * result falls back to buyer_user, which may itself be null.
     */
    public String getBuyer_user() {
        if (!StringUtils.isEmpty(supplier_name)) return supplier_name;
        return buyer_user;
    }

    public List<SendDetailsBean> getChildNode() {
        return details;
    }

    public void setDetails(List<SendDetailsBean> details) {
        this.details = details;
    }
}

/*
 * Represents one header row in a dispatch list: order or purchase figures, sent and unsent counts,
 * a child list of SendDetailsBean rows, and view flags for expanding and select-all. Two getters
 * choose between buyer and supplier data, so one header works for either counterpart.
 */
package com.frame.core.model.outin;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class SendHeadBean implements Serializable {

    /**
     * Three kinds of header, numbered 0 to 2. The code does not show which field holds them.
     */
    public static final int CUSTOMER = 0;// 零售客户
    public static final int CUSTOMER_ORDER = 1;// 客户订单
    public static final int SUPPLIER = 2;// 供应商

    public int id;
    public int purchase_id;
    public int shop_id;
    public int purchase_payment_type;

    public String amount;//金额
    public int order_count;//订单数量
    public int viewType;//显示类型
    public String created_at;//下单时间
    public String order_sn;//订单编号

    public double num;
    public double send_num;
    public double un_send_num;


    private boolean expanded;
    private boolean checkHeadAll;
    private boolean checkTitleAll;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isCheckHeadAll() {
        return checkHeadAll;
    }

    public void setCheckHeadAll(boolean checkHeadAll) {
        this.checkHeadAll = checkHeadAll;
    }

    public boolean isCheckTitleAll() {
        return checkTitleAll;
    }

    public void setCheckTitleAll(boolean checkTitleAll) {
        this.checkTitleAll = checkTitleAll;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    private int buyer_id;
    /**
     * A positive supplier_id takes precedence. For example, supplier_id 7 and buyer_id 3 give 7,
     * while supplier_id 0 gives 3.
     */
    public int getBuyer_id() {
        if (supplier_id > 0) {
            return supplier_id;
        }
        return buyer_id;
    }

    /**
     * Returns supplier_name unless StringUtils.isEmpty says it is empty; otherwise it falls back
     * to buyer_user, which may itself be null.
     */
    public String getBuyer_user() {
        if (!StringUtils.isEmpty(supplier_name)) {
            return supplier_name;
        }
        return buyer_user;
    }

    private String buyer_user;
    private String supplier_name;
    private int supplier_id;

    private List<SendDetailsBean> details;

    /**
     * Returns the stored details list itself, so changes made to it by callers show up in this
     * header.
     */
    public List<SendDetailsBean> getChildNode() {
        return details;
    }



    public void setDetails(List<SendDetailsBean> details) {
        this.details = details;
    }
}

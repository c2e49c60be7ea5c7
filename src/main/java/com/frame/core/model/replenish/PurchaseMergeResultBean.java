/*
 * Holds the response after creating or editing a purchase order: id, shop, supplier name, send
 * type, arrears as text, and the last sale and return payment types. It is read-only and has no
 * request method.
 */
package com.frame.core.model.replenish;

/**
 * 新建 / 修改采购单的结果
 */
public class PurchaseMergeResultBean {
    private int id;
    private int shop_id;
    private String supplier_name;
    private int send_type;
    private String arrears;
    private int last_sale_paytype;
    private int last_return_paytype;

    public int getId() {
        return id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public int getSend_type() {
        return send_type;
    }

    public String getArrears() {
        return arrears;
    }

    public int getLast_sale_paytype() {
        return last_sale_paytype;
    }

    public int getLast_return_paytype() {
        return last_return_paytype;
    }
}

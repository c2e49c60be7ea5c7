/*
 * Holds the two amounts, arrears and pre_pay, that SupplierListBean.getSuppliersArrears delivers
 * to its listener, both kept as unparsed strings.
 */
package com.zalbenor.business.basic.model.supplier;

public class SupplierArrears {
    private String arrears;
    private String pre_pay;

    public String getArrears() {
        return arrears;
    }

    public void setArrears(String arrears) {
        this.arrears = arrears;
    }

    public String getPre_pay() {
        return pre_pay;
    }

    public void setPre_pay(String pre_pay) {
        this.pre_pay = pre_pay;
    }

}

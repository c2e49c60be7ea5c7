/*
 * Plain holder for two supplier money figures, each kept as an unparsed string, with no parcelling
 * or request logic.
 */
package com.zalbenor.data.model;

public class SupplierArrears {

    /**
     * arrears : 0
     * pre_pay : 0
     */

    private String arrears;  //应付款
    private String pre_pay; //已付款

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

/*
 * Holds one local settlement record as plain fields with no logic: the customer's id, name and
 * phone, the nested balance record, and a time kept as text.
 */
package com.zalbenor.business.basic.db.entity;

/**
 * 本地结算记录 (whb_balance_hist)
 */
public class BalanceHistContent {
    private int id;
    private int customerId;
    private String customerName;
    private String customerPhone;
    /**
     * The nested record is not created here, so it stays null until setBalanceHistEntity is
     * called.
     */
    private BalanceHistEntity balanceHistEntity;
    /**
     * Kept as a string; this class neither parses it nor checks its format.
     */
    private String dateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public BalanceHistEntity getBalanceHistEntity() {
        return balanceHistEntity;
    }

    public void setBalanceHistEntity(BalanceHistEntity balanceHistEntity) {
        this.balanceHistEntity = balanceHistEntity;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}

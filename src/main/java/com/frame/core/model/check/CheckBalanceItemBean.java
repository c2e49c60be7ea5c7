package com.frame.core.model.check;

/**
 * 盘点结算商品
 */
public class CheckBalanceItemBean {
}

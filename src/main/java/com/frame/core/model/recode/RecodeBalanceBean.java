package com.frame.core.model.recode;

/**
 * 换货单结算
 */
public class RecodeBalanceBean {
}

package com.zalbenor.business.ui.customerUI.vm;

/*
 *@description 刷新查询收款单
 */
public class RefreshCustomerCashEvent {
}

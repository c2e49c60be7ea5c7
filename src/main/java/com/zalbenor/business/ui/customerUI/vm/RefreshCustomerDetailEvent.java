package com.zalbenor.business.ui.customerUI.vm;

/*
 *@description 刷新客户详情
 */
public class RefreshCustomerDetailEvent {
}

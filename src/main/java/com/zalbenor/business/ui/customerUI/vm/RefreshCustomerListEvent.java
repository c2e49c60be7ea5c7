package com.zalbenor.business.ui.customerUI.vm;

/*
 *@description 刷新客户列表
 */
public class RefreshCustomerListEvent {
}

package com.zalbenor.business.ui.homeUI.vm;

/**
 * @description: 刷新订单数据
 *
 */
public class OrderRefreshEvent {
}

package com.zalbenor.business.ui.homeUI.vm;

/**
 * @description: 统计订单数量
 */
public class CountOrderEvent {
}

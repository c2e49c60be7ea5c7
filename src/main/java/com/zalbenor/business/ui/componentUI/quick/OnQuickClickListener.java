/*
 * Callbacks that the quick spec and stock adapters raise to ask for price recalculation, report
 * spec deletion and pick templates.
 */
package com.zalbenor.business.ui.componentUI.quick;

public interface OnQuickClickListener {
    /**
     * 计算销售总价
     */
    void onCalcPrice();

    //是否删除款式面板的颜色或者尺码
    void onDeleteColorAndSize();

    //新增删除过点击情况
    void onTemplate(QuickModeBean quickModeBean);

}

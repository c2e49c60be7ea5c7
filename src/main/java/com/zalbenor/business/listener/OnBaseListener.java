/*
 * Lifecycle hooks for setting up parameters, data, and view event listeners.
 */
package com.zalbenor.business.listener;

public interface OnBaseListener {

    /**
     * 初始化参数
     */
    void initParam();

    /**
     * 初始化数据
     */
    void initData();

    /**
     *  注册监听事件
     */
    void initViewObservable();
}

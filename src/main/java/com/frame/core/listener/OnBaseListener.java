/*
 * Declares three page setup hooks: read passed parameters, wire observers, load data.
 */
package com.frame.core.listener;

public interface OnBaseListener {
    // 拿到页面传递的参数
    void initParam();

    void initViewObservable();

    void initData();
}

/*
 * Declares item clicks and child-view clicks, each in three overloads: value only, value with its
 * view, and view, value and position.
 */
package com.frame.core.listener;

import android.view.View;

/**
 * 点击事件监听接口
 */
public interface OnItemClickListener<T> {
    /**
     * item点击
     */
    void onItemClick(View view, T val);

    void onItemClick(T val);

    void onItemClick(View view, T val, int position);

    /**
     * item子控件点击
     */
    void onItemChildClick(View view, T val);

    void onItemChildClick(T val);

    void onItemChildClick(View view, T val, int position);
}

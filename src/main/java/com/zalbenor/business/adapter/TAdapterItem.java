package com.zalbenor.business.adapter;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

/**
 * @Description: CC-TBaseRvAdapter下的子条目
 */
public interface TAdapterItem<T, B extends ViewDataBinding> {

    /**
     * 初使化布局ID
     */
    int getLayoutResId();

    /**
     * 初使化控件
     */
    void initItemViews(B binding);

    /**
     * 设置控件监听器
     */
    void onSetViews();

    /**
     * 更新控件
     *
     * @param position item具体位置
     */
    void onUpdateViews(T model, int position);

    /**
     * 处理应用于列表的payload
     *
     * @param payload 此条目需要改变的payload值
     */
    void onChangePartViews(T model, Bundle payload, int position);
}

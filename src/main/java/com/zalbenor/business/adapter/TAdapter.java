/*
 * Contract for a list adapter: a factory for per-view-type row items, plus list edits that keep
 * the RecyclerView notified, as TBaseRvAdapter implements it.
 */
package com.zalbenor.business.adapter;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * @Description: CC-TBaseRvAdapter
 */
public interface TAdapter<T> {

    /**
     * Called once per new view holder; the returned item supplies the layout and then receives
     * every bind call for that holder.
     */
    TAdapterItem<T, ? extends ViewDataBinding> onCreateItem(int viewType);

    /**
     * Returns the model at the position; TBaseRvAdapter reads its backing list without a bounds
     * check.
     */
    T getItem(int position);

    /**
     * 设置数据源
     */
    void setData(List<T> data);

    /**
     * 设置数据，但不刷新
     */
    void setDataWithoutNotify(List<T> data);

    /**
     * 获取数据源
     */
    List<T> getData();

    /**
     * 在原来List添加元素
     */
    void addItem(T bean);

    /**
     * 在原来List中指定位置添加一个元素
     */
    void addItem(int position, T bean);

    /**
     * 在原来List中删除指定位置的元素
     */
    T removeItem(int position);

    /**
     * 在原来List中删除指定元素
     */
    boolean removeItem(T bean);

    /**
     * 全部删除适配器数据
     */
    void itemsClear();

    /**
     * 全部添加数据至适配器
     */
    void addAll(List<T> data);

    /**
     * 指定位置批量添加适配器数据
     */
    void addAll(int position, List<T> data);

    /**
     * 指定位置开始，删除所给范围内的元素并刷新
     */
    void removeSubList(int fromIndex, int length);

    /**
     * 交换位置
     */
    void swap(int from, int to);
}

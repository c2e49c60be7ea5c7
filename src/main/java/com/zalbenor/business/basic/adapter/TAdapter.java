/*
 * Contract for a list adapter that owns a list of T and builds one row item per view type through
 * onCreateItem. It edits that list by index, by element, by range and by swap.
 */
package com.zalbenor.business.basic.adapter;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public interface TAdapter<T> {

    TAdapterItem<T, ? extends ViewDataBinding> onCreateItem(int viewType);

    T getItem(int position);

    List<T> getData();

    void setData(List<T> mData);

    void setDataWithoutNotify(List<T> mData);

    void addItem(T item);

    void addItem(int index, T item);

    T removeItem(int index);

    boolean removeItem(T item);

    void itemsClear();

    void addAll(List<T> items);

    void addAll(int index, List<T> items);

    void removeSubList(int fromIndex, int count);

    void swap(int fromPosition, int toPosition);
}

/*
 * Contract for an adapter holding a list of T, covering whole-list replacement, positional add,
 * remove and swap, and creation of item binders per view type.
 */
package com.frame.core.dapter;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public interface TAdapter<T> {
    void setData(List<T> data);

    void setDataWithoutNotify(List<T> data);

    List<T> getData();

    TAdapterItem<T, ? extends ViewDataBinding> onCreateItem(int viewType);

    void addItem(T item);

    void addItem(int position, T item);
    

    void addAll(List<T> items);

    void addAll(int position, List<T> items);

    void itemsClear();

    boolean removeItem(T item);

    /**
     * Unlike the boolean overload, removes by index and returns the removed element.
     */
    T removeItem(int position);

    void removeSubList(int fromIndex, int toIndex);

    void swap(int fromPosition, int toPosition);

    T getItem(int position);
    
}

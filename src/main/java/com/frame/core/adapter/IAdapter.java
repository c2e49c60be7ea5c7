/*
 * Declares the data operations a list adapter supports over a List of T, along with a factory for
 * row objects.
 */
package com.frame.core.adapter;

import java.util.List;

public interface IAdapter<T> {

    List<T> getData();

    void setData(List<T> items);

    T getItem(int location);

    /**
     * Returns the AdapterItem for rows of the given type, which ties this interface to
     * AdapterItem.
     */
    AdapterItem<T> onCreateItem(int type);

    void addAll(List<T> list);

    void addAll(int location, List<T> list);

    void addItem(T item);

    void addItem(int location, T item);

    boolean removeItem(T item);

    T removeItem(int location);

    void removeSubList(int index, int size);

    void swap(int index1, int index2);

    void itemsClear();
}

package com.zalbenor.business.listener;

import android.view.View;

/**
 * Click callbacks for a whole item and for a child view, each in four overloads. Implementers must
 * supply all eight, or extend OnItemClickListenerAdapter.
 */
public interface OnItemClickListener<T> {

    /**
     * 根据对象
     * @param data 数据对象
     */
    void onItemClick(T data);
    void onItemChildClick(T data);

    /**
     * 根据对象
     * @param parent index view
     * @param data 数据对象
     */
    void onItemClick(View parent, T data);
    void onItemChildClick(View parent, T data);

    /**
     * 根据 position
     * @param parent index view
     * @param position 树层级
     */
    void onItemClick(View parent, T data, int position);
    void onItemChildClick(View parent, T data, int position);

    /**
     * 根据 position 和 childPosition
     * @param parent index view
     * @param position 树层级
     * @param childPosition 子树集合中，数据对应的 index
     */
    void onItemClick(View parent, T data, int position, int childPosition);
    void onItemChildClick(View parent, T data, int position, int childPosition);
}

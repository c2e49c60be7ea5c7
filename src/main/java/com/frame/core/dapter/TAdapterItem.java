package com.frame.core.dapter;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

/**
 * Binds one row of type T. B must be the binding type for the layout from getLayoutResId.
 */
public interface TAdapterItem<T, B extends ViewDataBinding> {
    /**
     * Get the layout Resource ID.
     *
     * @return the layout Res ID
     */
    int getLayoutResId();

    /**
     * Init views of Item
     *
     * @param binding the parent viewDataBinding
     */
    void initItemViews(final B binding);

    /**
     * Set behaviours of Item
     */
    void onSetViews();

    /**
     * Update views when notifyDataSetChanged
     * call more times in a notifyDataSetChanged
     *
     * @param data:     the data
     * @param position: the position
     */
    void onUpdateViews(T data, int position);

    /**
     * @param data,     the data
     * @param bundle,   the changed parts
     * @param position, the position
     */
    void onChangePartViews(T data, Bundle bundle, int position);
}

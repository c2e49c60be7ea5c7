/*
 * Per-row view logic: gives a layout, receives its binding once, then is refreshed fully or
 * through a Bundle payload.
 */
package com.zalbenor.business.basic.adapter;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

public interface TAdapterItem<T, B extends ViewDataBinding> {

    int getLayoutResId();

    void initItemViews(B binding);

    void onSetViews();

    void onUpdateViews(T data, int layoutPosition);

    void onChangePartViews(T data, Bundle payload, int layoutPosition);
}

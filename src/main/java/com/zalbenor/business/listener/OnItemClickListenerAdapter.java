/*
 * No-op base for OnItemClickListener whose every click and child-click overload has an empty body.
 * Subclasses override only the overloads they care about, and calls to the others do nothing.
 * Being abstract, it is used through subclasses or anonymous classes.
 */
package com.zalbenor.business.listener;

import android.view.View;

public abstract class OnItemClickListenerAdapter<T> implements OnItemClickListener<T>{

    @Override
    public void onItemClick(T data) {

    }

    @Override
    public void onItemChildClick(T data) {

    }

    @Override
    public void onItemClick(View parent, T data) {

    }

    @Override
    public void onItemChildClick(View parent, T data) {

    }

    @Override
    public void onItemClick(View parent, T data, int position) {

    }

    @Override
    public void onItemChildClick(View parent, T data, int position) {

    }

    @Override
    public void onItemClick(View parent, T data, int position, int childPosition) {

    }

    @Override
    public void onItemChildClick(View parent, T data, int position, int childPosition) {

    }
}

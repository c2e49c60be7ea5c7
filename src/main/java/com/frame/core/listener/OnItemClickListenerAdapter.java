/*
 * Gives every OnItemClickListener method an empty body. The class is abstract even though none of
 * its methods is, so it must be subclassed. Only the overloads that the caller actually invokes
 * need overriding.
 */
package com.frame.core.listener;

import android.view.View;

public abstract class OnItemClickListenerAdapter<T> implements OnItemClickListener<T> {


    @Override
    public void onItemClick(View view, T val) {

    }

    @Override
    public void onItemClick(T val) {

    }

    @Override
    public void onItemClick(View view, T val, int position) {

    }

    @Override
    public void onItemChildClick(View view, T val) {

    }

    @Override
    public void onItemChildClick(T val) {

    }

    @Override
    public void onItemChildClick(View view, T val, int position) {

    }

}

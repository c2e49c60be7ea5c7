/*
 * Declares the callbacks a row object implements: view lookup, setup, its layout resource, and
 * binding a model of type T at a position.
 */
package com.frame.core.adapter;

import android.view.View;

public interface AdapterItem<T> {

  public void initItemViews(final View convertView);

  public void onSetViews();

  public int getLayoutResId();

  public void onUpdateViews(T model, int position);

}

/*
 * Gives typed access to the fragment_uploaded layout's RecyclerView, SwipeRefreshLayout and
 * FastDoubleTextView after inflation. Every overload without a component looks up
 * DataBindingUtil.getDefaultComponent() and delegates to the matching deprecated overload. As a
 * result, R.layout.fragment_uploaded is referenced only in the three deprecated overloads, and a
 * layout change needs only those call sites checked.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.FastDoubleTextView;

public abstract class FragmentUploadedBinding extends ViewDataBinding {
  public final RecyclerView rv;

  public final SwipeRefreshLayout srlRefresh;

  public final FastDoubleTextView tvUpload;

  protected FragmentUploadedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, SwipeRefreshLayout srlRefresh, FastDoubleTextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srlRefresh = srlRefresh;
    this.tvUpload = tvUpload;
  }

  public static FragmentUploadedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and the tree stays detached.
    return ViewDataBinding.<FragmentUploadedBinding>inflateInternal(inflater, R.layout.fragment_uploaded, root, attachToRoot, component);
  }

  public static FragmentUploadedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadedBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentUploadedBinding>inflateInternal(inflater, R.layout.fragment_uploaded, null, false, component);
  }

  public static FragmentUploadedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadedBinding bind(View view, Object component) {
    // The cast relies on the view being the root of a fragment_uploaded layout; a view from
    // another layout does not yield this binding type.
    return (FragmentUploadedBinding)bind(component, view, R.layout.fragment_uploaded);
  }
}

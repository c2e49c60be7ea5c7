/*
 * Declares non-null typed fields for the views of fragment_order. These are a Toolbar with a title
 * TextView, a RelativeLayout statusBar, two search ImageViews, a tvWyfCount TextView, and a
 * TabLayout with a ViewPager. The class is abstract, and a concrete subclass resolves the views
 * and hands them to the protected constructor. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_order layout id.
 * DataBindingUtil's default component is used when none is supplied.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public abstract class FragmentOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivWyfSearch;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWyfCount;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is forwarded to ViewDataBinding. The eight views are stored as given, so a
   * subclass must match this parameter order.
   */
  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearch, ImageView ivWyfSearch, RelativeLayout statusBar, TabLayout tab,
      TextView title, Toolbar toolbar, TextView tvWyfCount, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.ivWyfSearch = ivWyfSearch;
    this.statusBar = statusBar;
    this.tab = tab;
    this.title = title;
    this.toolbar = toolbar;
    this.tvWyfCount = tvWyfCount;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in only the default component and passes parent and attach flag through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates fragment_order, and the type argument fixes the returned binding
    // type.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id selects the binding, so view should be the root of a fragment_order
    // inflation for the cast to hold.
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}

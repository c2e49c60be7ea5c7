/*
 * Declares non-null typed fields for the views of fragment_hist_draft. These are five
 * CheckedTextView day-range options, a show-time TextView, a customer EditText with clear and
 * screen ImageViews, and the rvDraftList RecyclerView. The class is abstract, and the subclass
 * resolves the views and passes them to the protected constructor. All inflate and bind overloads
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_hist_draft
 * layout id. DataBindingUtil's default component is used when the caller gives none.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

public abstract class FragmentHistDraftBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final RecyclerView rvDraftList;

  @NonNull
  public final CheckedTextView tvCustomDay;

  @NonNull
  public final CheckedTextView tvSevenDay;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final CheckedTextView tvThirtyDay;

  @NonNull
  public final CheckedTextView tvToday;

  @NonNull
  public final CheckedTextView tvYesterday;

  /**
   * _localFieldCount is forwarded to ViewDataBinding for observable-field tracking. The ten views
   * are stored exactly as received, so a subclass must pass them in this parameter order.
   */
  protected FragmentHistDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCustomer, ImageView ivClear, ImageView ivScreen, RecyclerView rvDraftList,
      CheckedTextView tvCustomDay, CheckedTextView tvSevenDay, TextView tvShowTime,
      CheckedTextView tvThirtyDay, CheckedTextView tvToday, CheckedTextView tvYesterday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCustomer = etCustomer;
    this.ivClear = ivClear;
    this.ivScreen = ivScreen;
    this.rvDraftList = rvDraftList;
    this.tvCustomDay = tvCustomDay;
    this.tvSevenDay = tvSevenDay;
    this.tvShowTime = tvShowTime;
    this.tvThirtyDay = tvThirtyDay;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @NonNull
  public static FragmentHistDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the fixed layout id, and the type argument fixes the returned type.
    return ViewDataBinding.<FragmentHistDraftBinding>inflateInternal(inflater, R.layout.fragment_hist_draft, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentHistDraftBinding>inflateInternal(inflater, R.layout.fragment_hist_draft, null, false, component);
  }

  public static FragmentHistDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding, so view should be the root of a
    // fragment_hist_draft inflation or the cast can fail.
    return (FragmentHistDraftBinding)bind(component, view, R.layout.fragment_hist_draft);
  }
}

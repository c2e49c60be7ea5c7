/*
 * Gives typed access to the views of the popu_drafts_list layout through the data binding library.
 * The static inflate and bind methods pass the layout id to ViewDataBinding, which builds the
 * concrete subclass. That subclass passes each view it found into the protected constructor, which
 * stores it in a final public field. Callers reach the views only through those fields. This class
 * declares no binding variables, so holding view references is its whole job and the rebind cycle
 * is left to the base class and the subclass.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public abstract class PopuDraftsListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAllCheck;

  @NonNull
  public final CheckedTextView ctvShortageHistory;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final RelativeLayout rlBottomShortage;

  @NonNull
  public final RecyclerView rvDraftCloud;

  @NonNull
  public final RecyclerView rvDraftLocal;

  @NonNull
  public final RecyclerView rvDraftShortage;

  @NonNull
  public final SwipeRefreshLayout srlDraftCloud;

  @NonNull
  public final SwipeRefreshLayout srlDraftLocal;

  @NonNull
  public final SwipeRefreshLayout srlDraftShortage;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvBottomUpload;

  @NonNull
  public final TextView tvGotoDelete;

  @NonNull
  public final TextView tvGotoRep;

  @NonNull
  public final TextView tvGotoShare;

  @NonNull
  public final TextView tvGotoSummary;

  @NonNull
  public final TextView tvGotoSummary2;

  @NonNull
  public final ImageView tvHist;

  @NonNull
  public final CheckedTextView tvManager;

  @NonNull
  public final TextView tvMergeBill;

  /**
   * Called by a subclass after the view tree has been mapped. Each argument is stored unchanged,
   * so a field is the exact view object found in the layout. _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected PopuDraftsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAllCheck, CheckedTextView ctvShortageHistory, EditText etCustomer,
      LinearLayout llBottomView, RelativeLayout rlBottomShortage, RecyclerView rvDraftCloud,
      RecyclerView rvDraftLocal, RecyclerView rvDraftShortage, SwipeRefreshLayout srlDraftCloud,
      SwipeRefreshLayout srlDraftLocal, SwipeRefreshLayout srlDraftShortage, TabLayout tab,
      TextView tvBottomUpload, TextView tvGotoDelete, TextView tvGotoRep, TextView tvGotoShare,
      TextView tvGotoSummary, TextView tvGotoSummary2, ImageView tvHist, CheckedTextView tvManager,
      TextView tvMergeBill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAllCheck = cbAllCheck;
    this.ctvShortageHistory = ctvShortageHistory;
    this.etCustomer = etCustomer;
    this.llBottomView = llBottomView;
    this.rlBottomShortage = rlBottomShortage;
    this.rvDraftCloud = rvDraftCloud;
    this.rvDraftLocal = rvDraftLocal;
    this.rvDraftShortage = rvDraftShortage;
    this.srlDraftCloud = srlDraftCloud;
    this.srlDraftLocal = srlDraftLocal;
    this.srlDraftShortage = srlDraftShortage;
    this.tab = tab;
    this.tvBottomUpload = tvBottomUpload;
    this.tvGotoDelete = tvGotoDelete;
    this.tvGotoRep = tvGotoRep;
    this.tvGotoShare = tvGotoShare;
    this.tvGotoSummary = tvGotoSummary;
    this.tvGotoSummary2 = tvGotoSummary2;
    this.tvHist = tvHist;
    this.tvManager = tvManager;
    this.tvMergeBill = tvMergeBill;
  }

  /**
   * Inflates under root using the default component from DataBindingUtil. When attachToRoot is
   * true the tree is also attached to root; otherwise root only supplies layout parameters for the
   * new view.
   */
  @NonNull
  public static PopuDraftsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared path for the overloads that take a root. inflateInternal inflates
   * R.layout.popu_drafts_list and returns the binding built for it, and component is handed to
   * that binding for use by binding adapters.
   */
  @NonNull
  @Deprecated
  public static PopuDraftsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopuDraftsListBinding>inflateInternal(inflater, R.layout.popu_drafts_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static PopuDraftsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false explicitly, the same as the parentless overload above but with a
   * caller-chosen component.
   */
  @NonNull
  @Deprecated
  public static PopuDraftsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopuDraftsListBinding>inflateInternal(inflater, R.layout.popu_drafts_list, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, using the default component.
   */
  public static PopuDraftsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopuDraftsListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding for the layout id. The cast assumes
    // that view is the root of popu_drafts_list.
    return (PopuDraftsListBinding)bind(component, view, R.layout.popu_drafts_list);
  }
}

/*
 * Holds typed references to the fifteen required child views of the activity_alarm layout, plus
 * its LinearLayout root. inflate builds the tree from the layout resource and passes it to bind,
 * which searches the tree for each child by ID in the order the fields are declared. If all are
 * found, bind returns a new binding. At the first ID not found it stops and throws a
 * NullPointerException naming that resource, so a partial binding never exists.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityAlarmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputNo;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivSub1;

  @NonNull
  public final LinearLayout llUntextLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, so the layout must use that class for the lookup in
   * bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDepotName;

  @NonNull
  public final TextView tvExistGoods;

  @NonNull
  public final TextView tvNotGoods;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearchSubmit;

  /**
   * Typed as AppCompatTextView rather than TextView, matching the concrete class bind expects
   * under tv_syn_warehouse.
   */
  @NonNull
  public final AppCompatTextView tvSynWarehouse;

  @NonNull
  public final TextView tvUntext;

  /**
   * Private; bind is the only place that constructs a binding, and it does so only once every
   * argument has been found non-null.
   */
  private ActivityAlarmBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputNo,
      @NonNull ImageView ivAdd1, @NonNull ImageView ivSub1, @NonNull LinearLayout llUntextLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout statusBar, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvDepotName, @NonNull TextView tvExistGoods,
      @NonNull TextView tvNotGoods, @NonNull TextView tvSave, @NonNull TextView tvSearchSubmit,
      @NonNull AppCompatTextView tvSynWarehouse, @NonNull TextView tvUntext) {
    this.rootView = rootView;
    this.etInputNo = etInputNo;
    this.ivAdd1 = ivAdd1;
    this.ivSub1 = ivSub1;
    this.llUntextLayout = llUntextLayout;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDepotName = tvDepotName;
    this.tvExistGoods = tvExistGoods;
    this.tvNotGoods = tvNotGoods;
    this.tvSave = tvSave;
    this.tvSearchSubmit = tvSearchSubmit;
    this.tvSynWarehouse = tvSynWarehouse;
    this.tvUntext = tvUntext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent and left detached.
   */
  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. parent, when given, only provides layout params, and attaching
    // happens through addView, so bind works on the layout root itself.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out and skips the return, and id still holds the
    // last ID assigned, which is the missing one.
    missingId: {
      id = R.id.et_input_no;
      // findViewById casts to the declared type, so a view found under this ID but of another
      // class throws ClassCastException instead of being reported as missing.
      EditText etInputNo = rootView.findViewById(id);
      if (etInputNo == null) {
        break missingId;
      }

      id = R.id.iv_add_1;
      ImageView ivAdd1 = rootView.findViewById(id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_sub_1;
      ImageView ivSub1 = rootView.findViewById(id);
      if (ivSub1 == null) {
        break missingId;
      }

      id = R.id.ll_untext_layout;
      LinearLayout llUntextLayout = rootView.findViewById(id);
      if (llUntextLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_depot_name;
      TextView tvDepotName = rootView.findViewById(id);
      if (tvDepotName == null) {
        break missingId;
      }

      id = R.id.tv_exist_goods;
      TextView tvExistGoods = rootView.findViewById(id);
      if (tvExistGoods == null) {
        break missingId;
      }

      id = R.id.tv_not_goods;
      TextView tvNotGoods = rootView.findViewById(id);
      if (tvNotGoods == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_search_submit;
      TextView tvSearchSubmit = rootView.findViewById(id);
      if (tvSearchSubmit == null) {
        break missingId;
      }

      id = R.id.tv_syn_warehouse;
      AppCompatTextView tvSynWarehouse = rootView.findViewById(id);
      if (tvSynWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_untext;
      TextView tvUntext = rootView.findViewById(id);
      if (tvUntext == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityAlarmBinding((LinearLayout) rootView, etInputNo, ivAdd1, ivSub1,
          llUntextLayout, recyclerView, statusBar, title, toolbar, tvDepotName, tvExistGoods,
          tvNotGoods, tvSave, tvSearchSubmit, tvSynWarehouse, tvUntext);
    }
    // getResourceName turns the numeric id into its resource name for the message; this line is
    // reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

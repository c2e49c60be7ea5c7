/*
 * Wraps the views of the supplier discount screen layout so callers reach them through typed final
 * fields instead of repeated lookups. Both inflate overloads create the layout and end in bind,
 * which can also be used alone on a view tree inflated elsewhere. bind resolves each required view
 * by id in a fixed order and either builds the object through the private constructor or throws
 * naming the first id it could not find. Once built, the fields never change and all point into
 * the single tree whose root getRoot returns.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zalbenor.business.R;

public final class ActivitySupplierDiscountBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to LinearLayout, so the layout's root must be one,
   * and only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout abLayout;

  @NonNull
  public final AppCompatEditText etInputNo;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivSub1;

  @NonNull
  public final RelativeLayout llEtSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClearDiacount;

  @NonNull
  public final TextView tvDisPrice;

  @NonNull
  public final AppCompatTextView tvDiscountType;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearchSubmit;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final View vBottomLine;

  /**
   * Private so instances only come from bind, after every view has been checked non-null; the
   * constructor itself checks nothing.
   */
  private ActivitySupplierDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout abLayout, @NonNull AppCompatEditText etInputNo,
      @NonNull ImageView ivAdd1, @NonNull ImageView ivSub1, @NonNull RelativeLayout llEtSearch,
      @NonNull RecyclerView rv, @NonNull RelativeLayout statusBar, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvClearDiacount, @NonNull TextView tvDisPrice,
      @NonNull AppCompatTextView tvDiscountType, @NonNull TextView tvSave,
      @NonNull TextView tvSearchSubmit, @NonNull TextView tvSupplierName,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.abLayout = abLayout;
    this.etInputNo = etInputNo;
    this.ivAdd1 = ivAdd1;
    this.ivSub1 = ivSub1;
    this.llEtSearch = llEtSearch;
    this.rv = rv;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvClearDiacount = tvClearDiacount;
    this.tvDisPrice = tvDisPrice;
    this.tvDiscountType = tvDiscountType;
    this.tvSave = tvSave;
    this.tvSearchSubmit = tvSearchSubmit;
    this.tvSupplierName = tvSupplierName;
    this.vBottomLine = vBottomLine;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout parameters for the root from, so
   * whoever later adds the root to a container supplies them.
   */
  @NonNull
  public static ActivitySupplierDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters for the root during inflation; the inflater is told
   * not to attach, and the addView below does that instead.
   */
  @NonNull
  public static ActivitySupplierDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_supplier_discount, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root the layout's own top view rather than the parent,
      // which is what bind needs; attachToParent true with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so a matching id anywhere below is
   * accepted, and if an id repeats, the first match in the tree wins.
   */
  @NonNull
  public static ActivitySupplierDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing:
      // with both ab_layout and tv_save absent, only ab_layout is named.
      id = R.id.ab_layout;
      AppBarLayout abLayout = rootView.findViewById(id);
      if (abLayout == null) {
        break missingId;
      }

      id = R.id.et_input_no;
      AppCompatEditText etInputNo = rootView.findViewById(id);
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

      id = R.id.ll_et_search;
      RelativeLayout llEtSearch = rootView.findViewById(id);
      if (llEtSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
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

      id = R.id.tv_clear_diacount;
      TextView tvClearDiacount = rootView.findViewById(id);
      if (tvClearDiacount == null) {
        break missingId;
      }

      id = R.id.tv_dis_price;
      TextView tvDisPrice = rootView.findViewById(id);
      if (tvDisPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_type;
      AppCompatTextView tvDiscountType = rootView.findViewById(id);
      if (tvDiscountType == null) {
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

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a LinearLayout but
      // holds every id throws ClassCastException here rather than the missing-view error.
      return new ActivitySupplierDiscountBinding((LinearLayout) rootView, abLayout, etInputNo,
          ivAdd1, ivSub1, llEtSearch, rv, statusBar, title, toolbar, tvClearDiacount, tvDisPrice,
          tvDiscountType, tvSave, tvSearchSubmit, tvSupplierName, vBottomLine);
    }
    // getResourceName gives "package:type/entry", so a missing tv_save yields "Missing required
    // view with ID: com.zalbenor.business:id/tv_save".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a catch for that type around bind
    // also catches this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

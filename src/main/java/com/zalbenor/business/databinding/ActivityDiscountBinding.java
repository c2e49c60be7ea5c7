/*
 * Binds the discount screen layout to twenty typed view references, including an app bar, an input
 * field, four image views, a RecyclerView, three table rows and eight text views. Inflation goes
 * through the two inflate overloads into bind, which can also be called directly on a root already
 * inflated from this layout. bind fetches the twenty views one by one in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * whose message carries the resource name of the first absent view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zalbenor.business.R;

public final class ActivityDiscountBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot(). The public fields below hold
   * views that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout abLayout;

  @NonNull
  public final ImageView depotIv;

  @NonNull
  public final EditText etInputNo;

  @NonNull
  public final TextView itemnoTv;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivClearCustomer;

  @NonNull
  public final ImageView ivSub1;

  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TableRow trHistoryDiscount;

  @NonNull
  public final TableRow trSingleCustomer;

  @NonNull
  public final TextView tvClearDiacount;

  @NonNull
  public final TextView tvCustomerAlias;

  /**
   * Typed as a TableRow. Because findViewById is generic, the assignment in bind casts to
   * TableRow, so a different view type under this ID throws ClassCastException.
   */
  @NonNull
  public final TableRow tvCustomerMultiple;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearchSubmit;

  /**
   * An AppCompatTextView rather than a plain TextView. bind's generic lookup casts to this type,
   * so the layout element must be one.
   */
  @NonNull
  public final AppCompatTextView tvSelectCustomerAlias;

  @NonNull
  public final TextView tvSwitchGoods;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is a non-null view found under the root.
   */
  private ActivityDiscountBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout abLayout,
      @NonNull ImageView depotIv, @NonNull EditText etInputNo, @NonNull TextView itemnoTv,
      @NonNull ImageView ivAdd1, @NonNull ImageView ivClearCustomer, @NonNull ImageView ivSub1,
      @NonNull RecyclerView rvDiscount, @NonNull RelativeLayout statusBar, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TableRow trHistoryDiscount,
      @NonNull TableRow trSingleCustomer, @NonNull TextView tvClearDiacount,
      @NonNull TextView tvCustomerAlias, @NonNull TableRow tvCustomerMultiple,
      @NonNull TextView tvSave, @NonNull TextView tvSearchSubmit,
      @NonNull AppCompatTextView tvSelectCustomerAlias, @NonNull TextView tvSwitchGoods) {
    this.rootView = rootView;
    this.abLayout = abLayout;
    this.depotIv = depotIv;
    this.etInputNo = etInputNo;
    this.itemnoTv = itemnoTv;
    this.ivAdd1 = ivAdd1;
    this.ivClearCustomer = ivClearCustomer;
    this.ivSub1 = ivSub1;
    this.rvDiscount = rvDiscount;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.trHistoryDiscount = trHistoryDiscount;
    this.trSingleCustomer = trSingleCustomer;
    this.tvClearDiacount = tvClearDiacount;
    this.tvCustomerAlias = tvCustomerAlias;
    this.tvCustomerMultiple = tvCustomerMultiple;
    this.tvSave = tvSave;
    this.tvSearchSubmit = tvSearchSubmit;
    this.tvSelectCustomerAlias = tvSelectCustomerAlias;
    this.tvSwitchGoods = tvSwitchGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached. The caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is used only to build the root's layout
    // params, and the attach below keeps the returned View as the layout root.
    View root = inflater.inflate(R.layout.activity_discount, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block serves as the single exit for failure. Every lookup sets id first, so
    // after a break id names the missing view. With several views missing, only the earliest in
    // this order, starting at ab_layout, is reported.
    missingId: {
      id = R.id.ab_layout;
      AppBarLayout abLayout = rootView.findViewById(id);
      if (abLayout == null) {
        break missingId;
      }

      id = R.id.depot_iv;
      ImageView depotIv = rootView.findViewById(id);
      if (depotIv == null) {
        break missingId;
      }

      id = R.id.et_input_no;
      EditText etInputNo = rootView.findViewById(id);
      if (etInputNo == null) {
        break missingId;
      }

      id = R.id.itemno_tv;
      TextView itemnoTv = rootView.findViewById(id);
      if (itemnoTv == null) {
        break missingId;
      }

      id = R.id.iv_add_1;
      ImageView ivAdd1 = rootView.findViewById(id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_clear_customer;
      ImageView ivClearCustomer = rootView.findViewById(id);
      if (ivClearCustomer == null) {
        break missingId;
      }

      id = R.id.iv_sub_1;
      ImageView ivSub1 = rootView.findViewById(id);
      if (ivSub1 == null) {
        break missingId;
      }

      id = R.id.rv_discount;
      RecyclerView rvDiscount = rootView.findViewById(id);
      if (rvDiscount == null) {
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

      id = R.id.tr_history_discount;
      TableRow trHistoryDiscount = rootView.findViewById(id);
      if (trHistoryDiscount == null) {
        break missingId;
      }

      id = R.id.tr_single_customer;
      TableRow trSingleCustomer = rootView.findViewById(id);
      if (trSingleCustomer == null) {
        break missingId;
      }

      id = R.id.tv_clear_diacount;
      TextView tvClearDiacount = rootView.findViewById(id);
      if (tvClearDiacount == null) {
        break missingId;
      }

      id = R.id.tv_customer_alias;
      TextView tvCustomerAlias = rootView.findViewById(id);
      if (tvCustomerAlias == null) {
        break missingId;
      }

      id = R.id.tv_customer_multiple;
      TableRow tvCustomerMultiple = rootView.findViewById(id);
      if (tvCustomerMultiple == null) {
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

      id = R.id.tv_select_customer_alias;
      AppCompatTextView tvSelectCustomerAlias = rootView.findViewById(id);
      if (tvSelectCustomerAlias == null) {
        break missingId;
      }

      id = R.id.tv_switch_goods;
      TextView tvSwitchGoods = rootView.findViewById(id);
      if (tvSwitchGoods == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. Casting the root to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityDiscountBinding((LinearLayout) rootView, abLayout, depotIv, etInputNo,
          itemnoTv, ivAdd1, ivClearCustomer, ivSub1, rvDiscount, statusBar, title, toolbar,
          trHistoryDiscount, trSingleCustomer, tvClearDiacount, tvCustomerAlias, tvCustomerMultiple,
          tvSave, tvSearchSubmit, tvSelectCustomerAlias, tvSwitchGoods);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message names the
    // view. For example, the message ends in id/rv_discount when that RecyclerView is absent but
    // every earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

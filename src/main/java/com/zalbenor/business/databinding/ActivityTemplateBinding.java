/*
 * Collects typed, final references to the nine child views of the activity_template layout, among
 * them two CheckedTextViews, three RecyclerViews and a Material TabLayout. inflate builds the tree
 * and passes its root to bind, which finds each view by ID in turn. The binding is constructed
 * only when all nine views exist; otherwise bind throws, naming the first missing ID. getRoot
 * gives back the root as a LinearLayout.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public final class ActivityTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView cbDesignTemplate;

  @NonNull
  public final CheckedTextView cbSwitchSupplierNos;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RecyclerView rvPaste;

  @NonNull
  public final RecyclerView rvRep;

  @NonNull
  public final RecyclerView rvSell;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, once every argument has been found.
   */
  private ActivityTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView cbDesignTemplate, @NonNull CheckedTextView cbSwitchSupplierNos,
      @NonNull ImageView ivReturn, @NonNull RecyclerView rvPaste, @NonNull RecyclerView rvRep,
      @NonNull RecyclerView rvSell, @NonNull RelativeLayout statusBar, @NonNull TabLayout tab,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cbDesignTemplate = cbDesignTemplate;
    this.cbSwitchSupplierNos = cbSwitchSupplierNos;
    this.ivReturn = ivReturn;
    this.rvPaste = rvPaste;
    this.rvRep = rvRep;
    this.rvSell = rvSell;
    this.statusBar = statusBar;
    this.tab = tab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root, not parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    // Requires a non-null parent when true; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break and reaches the error message.
    int id;
    // Lookups run top to bottom, and the first null jumps past the return. For example, without
    // rv_rep, id ends as R.id.rv_rep and rv_sell onward are never looked up.
    missingId: {
      id = R.id.cb_design_template;
      CheckedTextView cbDesignTemplate = rootView.findViewById(id);
      if (cbDesignTemplate == null) {
        break missingId;
      }

      id = R.id.cb_switch_supplier_nos;
      CheckedTextView cbSwitchSupplierNos = rootView.findViewById(id);
      if (cbSwitchSupplierNos == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.rv_paste;
      RecyclerView rvPaste = rootView.findViewById(id);
      if (rvPaste == null) {
        break missingId;
      }

      id = R.id.rv_rep;
      RecyclerView rvRep = rootView.findViewById(id);
      if (rvRep == null) {
        break missingId;
      }

      id = R.id.rv_sell;
      RecyclerView rvSell = rootView.findViewById(id);
      if (rvSell == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTemplateBinding((LinearLayout) rootView, cbDesignTemplate,
          cbSwitchSupplierNos, ivReturn, rvPaste, rvRep, rvSell, statusBar, tab, toolbar);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

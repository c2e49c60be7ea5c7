/*
 * Binds the activity_share_template layout. It holds a title bar, a checked text view, a radio
 * group with two buttons, a TabLayout, a RecyclerView and an included toolbar. bind looks up each
 * id in field order and builds the holder only after all nine resolve. The toolbar include is
 * wrapped with ToolbarLayoutBinding.bind, so its children are reached through that nested binding.
 * Both inflate overloads create the layout and delegate to bind, so every path applies the same
 * checks.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityShareTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView cbSwitchSupplierNos;

  /**
   * Declared as RelativeLayout; if the view with this id has another type, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llRepTitleBar;

  /**
   * The two radio buttons are found by their own ids, not through rgTradeChart, so both ids must
   * exist in the layout.
   */
  @NonNull
  public final RadioButton rb01;

  @NonNull
  public final RadioButton rb02;

  @NonNull
  public final RadioGroup rgTradeChart;

  @NonNull
  public final RecyclerView rvShareTemplate;

  /**
   * This is the Material Components TabLayout, so the layout must use that class for this id.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvTitleText;

  private ActivityShareTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView cbSwitchSupplierNos, @NonNull RelativeLayout llRepTitleBar,
      @NonNull RadioButton rb01, @NonNull RadioButton rb02, @NonNull RadioGroup rgTradeChart,
      @NonNull RecyclerView rvShareTemplate, @NonNull TabLayout tabLayout,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.cbSwitchSupplierNos = cbSwitchSupplierNos;
    this.llRepTitleBar = llRepTitleBar;
    this.rb01 = rb01;
    this.rb02 = rb02;
    this.rgTradeChart = rgTradeChart;
    this.rvShareTemplate = rvShareTemplate;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs; addView
    // attaches it afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTemplateBinding bind(@NonNull View rootView) {
    // Keeps the id most recently tried, so the exception below names the first missing view.
    int id;
    missingId: {
      id = R.id.cb_switch_supplier_nos;
      CheckedTextView cbSwitchSupplierNos = rootView.findViewById(id);
      if (cbSwitchSupplierNos == null) {
        break missingId;
      }

      id = R.id.ll_rep_title_bar;
      RelativeLayout llRepTitleBar = rootView.findViewById(id);
      if (llRepTitleBar == null) {
        break missingId;
      }

      id = R.id.rb_01;
      RadioButton rb01 = rootView.findViewById(id);
      if (rb01 == null) {
        break missingId;
      }

      id = R.id.rb_02;
      RadioButton rb02 = rootView.findViewById(id);
      if (rb02 == null) {
        break missingId;
      }

      id = R.id.rg_trade_chart;
      RadioGroup rgTradeChart = rootView.findViewById(id);
      if (rgTradeChart == null) {
        break missingId;
      }

      id = R.id.rv_share_template;
      RecyclerView rvShareTemplate = rootView.findViewById(id);
      if (rvShareTemplate == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and may throw its own missing-view
      // exception before tv_title_text is checked.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top view has another type fails here.
      return new ActivityShareTemplateBinding((LinearLayout) rootView, cbSwitchSupplierNos,
          llRepTitleBar, rb01, rb02, rgTradeChart, rvShareTemplate, tabLayout,
          binding_toolbarLayout, tvTitleText);
    }
    // Example: if rb_01 resolves but rb_02 is absent, the lookups stop with id equal to
    // R.id.rb_02, and rg_trade_chart and the later ids are never queried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

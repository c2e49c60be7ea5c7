/*
 * Binds a layout whose LinearLayout root holds an EditText, two ImageViews, a nested LinearLayout,
 * a TabLayout, a TextView and a ViewPager. inflate always inflates the view detached and attaches
 * it by hand only on request. It then hands the root to bind, which looks up each id in order and
 * throws on the first one that is absent.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public final class PopuCustomerNameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TabLayout tabNameLayout;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final ViewPager vpLetterLayout;

  private PopuCustomerNameListBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustomer,
      @NonNull ImageView ivAdd, @NonNull ImageView ivSearch, @NonNull LinearLayout llSearch,
      @NonNull TabLayout tabNameLayout, @NonNull TextView tvSure,
      @NonNull ViewPager vpLetterLayout) {
    this.rootView = rootView;
    this.etCustomer = etCustomer;
    this.ivAdd = ivAdd;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.tabNameLayout = tabNameLayout;
    this.tvSure = tvSure;
    this.vpLetterLayout = vpLetterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuCustomerNameListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to derive layout parameters from, and the returned root
    // is not attached anywhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuCustomerNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build LayoutParams suited to
    // parent without adding the view yet. Attaching is left to the next step so that one path
    // serves both cases.
    View root = inflater.inflate(R.layout.popu_customer_name_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuCustomerNameListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_customer;
      EditText etCustomer = rootView.findViewById(R.id.et_customer);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tab_name_layout;
      TabLayout tabNameLayout = rootView.findViewById(R.id.tab_name_layout);
      if (tabNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.vp_letter_layout;
      ViewPager vpLetterLayout = rootView.findViewById(R.id.vp_letter_layout);
      if (vpLetterLayout == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout. Any other root type fails here with a
      // ClassCastException, even after every child was found.
      return new PopuCustomerNameListBinding((LinearLayout) rootView, etCustomer, ivAdd, ivSearch,
          llSearch, tabNameLayout, tvSure, vpLetterLayout);
    }
    // Reached only through a break, with id holding the first id in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

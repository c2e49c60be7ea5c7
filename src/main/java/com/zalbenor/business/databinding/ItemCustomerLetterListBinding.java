/*
 * Binds the item_customer_letter_list layout, a FrameLayout that holds a LetterBar, a RecyclerView
 * for the customer list and a letter TextView. The inflate overloads create the layout, attach it
 * only when attachToParent is true, and pass the root to bind. bind looks up lb_letter,
 * rv_customer_list and tv_letter in that order and stops at the first absent one. It then throws a
 * NullPointerException naming it, so a binding never holds a null view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.frame.core.util.LetterBar;
import com.zalbenor.business.R;

public final class ItemCustomerLetterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LetterBar lbLetter;

  @NonNull
  public final RecyclerView rvCustomerList;

  @NonNull
  public final TextView tvLetter;

  private ItemCustomerLetterListBinding(@NonNull FrameLayout rootView,
      @NonNull LetterBar lbLetter, @NonNull RecyclerView rvCustomerList,
      @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.lbLetter = lbLetter;
    this.rvCustomerList = rvCustomerList;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerLetterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerLetterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not adopt the view here, so the returned root is
    // the FrameLayout itself. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_customer_letter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerLetterListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, if rv_customer_list is missing, lb_letter is found, id becomes
    // R.id.rv_customer_list, and the exception names that id; tv_letter is never looked up.
    missingId: {
      id = R.id.lb_letter;
      LetterBar lbLetter = rootView.findViewById(id);
      if (lbLetter == null) {
        break missingId;
      }

      id = R.id.rv_customer_list;
      RecyclerView rvCustomerList = rootView.findViewById(id);
      if (rvCustomerList == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = rootView.findViewById(id);
      if (tvLetter == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a FrameLayout
      // surfaces as a ClassCastException here.
      return new ItemCustomerLetterListBinding((FrameLayout) rootView, lbLetter, rvCustomerList,
          tvLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

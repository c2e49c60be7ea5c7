/*
 * Binds popu_out_in_type: a LinearLayout root holding a RecyclerView of types and two text
 * buttons. inflate creates the tree and calls bind, which finds rv_type_list, tv_confirm and
 * tv_reset by id in that order. The first one absent stops the search and its name goes into a
 * NullPointerException; once all are found, the private constructor keeps them in final fields.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Views of popu_out_in_type: the grid of stock-in/out types and the reset and confirm buttons.
 */
public final class PopuOutInTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  private PopuOutInTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTypeList,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.rvTypeList = rvTypeList;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuOutInTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuOutInTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding root afterwards means a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.popu_out_in_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuOutInTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_type_list;
      // findViewById searches the whole tree below the root, so the views may sit at any depth of
      // the layout.
      RecyclerView rvTypeList = rootView.findViewById(id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The root is cast without a check; the layout's top element must stay a LinearLayout.
      return new PopuOutInTypeBinding((LinearLayout) rootView, rvTypeList, tvConfirm, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}


/*
 * Binds the activity_rep_detail layout, whose root must be a LinearLayout, to eleven typed fields:
 * two buttons, an image, a RecyclerView, a RelativeLayout, an androidx Toolbar and five text
 * views. Views come either from inflate, which inflates detached and optionally adds the root to a
 * parent, or from bind on an existing root. bind checks the ids in the order the fields are
 * declared and throws a NullPointerException naming the first missing one. Otherwise it hands the
 * full set to the private constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityRepDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnInlib;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGoodsIncoming;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWarehouseName;

  /**
   * Receives only values that bind has already checked for null; several parameters share a type,
   * so the order here and in the call inside bind must stay aligned.
   */
  private ActivityRepDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnInlib, @NonNull ImageView ivPrint, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout statusBar, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvGoodsIncoming, @NonNull AppCompatTextView tvTime,
      @NonNull TextView tvTotal, @NonNull TextView tvWarehouseName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnInlib = btnInlib;
    this.ivPrint = ivPrint;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvGoodsIncoming = tvGoodsIncoming;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.tvWarehouseName = tvWarehouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent, while parent
    // still supplies layout parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rep_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_inlib;
      Button btnInlib = rootView.findViewById(id);
      if (btnInlib == null) {
        break missingId;
      }

      id = R.id.iv_print;
      ImageView ivPrint = rootView.findViewById(id);
      if (ivPrint == null) {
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

      // The id here is plain title, and like every lookup here it also matches rootView itself if
      // the root carries that id, since findViewById checks the view it is called on before its
      // children.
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

      id = R.id.tv_goods_incoming;
      TextView tvGoodsIncoming = rootView.findViewById(id);
      if (tvGoodsIncoming == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // The findViewById result is cast to AppCompatTextView on assignment, so a plain TextView
      // under tv_time throws ClassCastException instead of reaching the missing-view path.
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_name;
      TextView tvWarehouseName = rootView.findViewById(id);
      if (tvWarehouseName == null) {
        break missingId;
      }

      // Casting to LinearLayout makes any other root element fail here with ClassCastException,
      // after all lookups have passed.
      return new ActivityRepDetailBinding((LinearLayout) rootView, btnDelete, btnInlib, ivPrint,
          recyclerView, statusBar, title, toolbar, tvGoodsIncoming, tvTime, tvTotal,
          tvWarehouseName);
    }
    // id keeps the value of the lookup that failed; for example, if every view through tv_time was
    // found but tv_total was not, this names tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

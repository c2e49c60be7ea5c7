/*
 * Binds the item_drafts_shortage row layout, whose root is a RelativeLayout, to one checked text
 * view, one LinearLayout and ten text views. The inflate overloads create the tree and delegate to
 * bind. bind looks each view up by id in a fixed order and builds the instance only when all
 * twelve are found; otherwise it throws. Every field is final and set once in the private
 * constructor, so a binding stays tied to the tree it was built from.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class ItemDraftsShortageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView cbOrderCheck;

  @NonNull
  public final LinearLayout llView01;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvShortageEdit;

  @NonNull
  public final TextView tvShortageRep;

  @NonNull
  public final TextView tvShortageShare;

  @NonNull
  public final TextView tvTotalNum;

  private ItemDraftsShortageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView cbOrderCheck, @NonNull LinearLayout llView01,
      @NonNull TextView tvCancelTime, @NonNull TextView tvCreateDate, @NonNull TextView tvCustomer,
      @NonNull TextView tvItemNo, @NonNull TextView tvRemark, @NonNull TextView tvRestore,
      @NonNull TextView tvShortageEdit, @NonNull TextView tvShortageRep,
      @NonNull TextView tvShortageShare, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.cbOrderCheck = cbOrderCheck;
    this.llView01 = llView01;
    this.tvCancelTime = tvCancelTime;
    this.tvCreateDate = tvCreateDate;
    this.tvCustomer = tvCustomer;
    this.tvItemNo = tvItemNo;
    this.tvRemark = tvRemark;
    this.tvRestore = tvRestore;
    this.tvShortageEdit = tvShortageEdit;
    this.tvShortageRep = tvShortageRep;
    this.tvShortageShare = tvShortageShare;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftsShortageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftsShortageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout parameters,
    // but returns the inflated root itself. The manual addView keeps bind working on that root
    // instead of on the parent. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_drafts_shortage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftsShortageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path below. id is
    // reassigned before every findViewById, so it always holds the id that was being looked up.
    missingId: {
      id = R.id.cb_order_check;
      CheckedTextView cbOrderCheck = rootView.findViewById(id);
      if (cbOrderCheck == null) {
        break missingId;
      }

      id = R.id.ll_view_01;
      // findViewById checks the root and its descendants, and its result is cast to the declared
      // type. A view with this id of an incompatible class therefore throws ClassCastException
      // rather than reaching the null check.
      LinearLayout llView01 = rootView.findViewById(id);
      if (llView01 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_time;
      TextView tvCancelTime = rootView.findViewById(id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = rootView.findViewById(id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(id);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_shortage_edit;
      TextView tvShortageEdit = rootView.findViewById(id);
      if (tvShortageEdit == null) {
        break missingId;
      }

      id = R.id.tv_shortage_rep;
      TextView tvShortageRep = rootView.findViewById(id);
      if (tvShortageRep == null) {
        break missingId;
      }

      id = R.id.tv_shortage_share;
      TextView tvShortageShare = rootView.findViewById(id);
      if (tvShortageShare == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root is cast to RelativeLayout
      // here, after the lookups.
      return new ItemDraftsShortageBinding((RelativeLayout) rootView, cbOrderCheck, llView01,
              tvCancelTime, tvCreateDate, tvCustomer, tvItemNo, tvRemark, tvRestore,
              tvShortageEdit, tvShortageRep, tvShortageShare, tvTotalNum);
    }
    // For example, if only tv_remark is absent, the first six checks pass and the seventh breaks.
    // getResourceName then turns the stored id into a full resource name ending in id/tv_remark
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

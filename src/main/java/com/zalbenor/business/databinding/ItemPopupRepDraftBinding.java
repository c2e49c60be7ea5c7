/*
 * Inflates or wraps the item_popup_rep_draft layout and exposes a CheckBox, a LinearLayoutCompat
 * and seven text views as final fields. inflate produces the view tree. bind checks nine IDs under
 * the root in a fixed order and either builds the binding through the private constructor or
 * throws for the first absent view. The binding holds no state beyond these references. The root
 * is kept separately from llRoot, which is found by ID like the other views.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemPopupRepDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * Unlike the root, this is resolved through findViewById in bind, so it must carry the ll_root
   * ID somewhere in the tree.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvGoodsNo;

  /**
   * Declared as AppCompatTextView. The lookup in bind casts to this class, so the view with
   * tv_refund_piece must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvRefundPiece;

  @NonNull
  public final AppCompatTextView tvSellPiece;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvUser;

  private ItemPopupRepDraftBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull LinearLayoutCompat llRoot, @NonNull TextView tvCreateTime,
      @NonNull TextView tvGoodsNo, @NonNull AppCompatTextView tvRefundPiece,
      @NonNull AppCompatTextView tvSellPiece, @NonNull TextView tvSupplierName,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.llRoot = llRoot;
    this.tvCreateTime = tvCreateTime;
    this.tvGoodsNo = tvGoodsNo;
    this.tvRefundPiece = tvRefundPiece;
    this.tvSellPiece = tvSellPiece;
    this.tvSupplierName = tvSupplierName;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupRepDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupRepDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done by addView below when requested. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_popup_rep_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupRepDraftBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is updated before each lookup. When a lookup returns null, the break leaves it pointing
      // at the view that failed.
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayoutCompat llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_no;
      TextView tvGoodsNo = rootView.findViewById(id);
      if (tvGoodsNo == null) {
        break missingId;
      }

      id = R.id.tv_refund_piece;
      // findViewById returns the view already cast to the assigned type. A view with this ID that
      // is not an AppCompatTextView raises ClassCastException, not the missing-view exception.
      AppCompatTextView tvRefundPiece = rootView.findViewById(id);
      if (tvRefundPiece == null) {
        break missingId;
      }

      id = R.id.tv_sell_piece;
      AppCompatTextView tvSellPiece = rootView.findViewById(id);
      if (tvSellPiece == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed. A root of another
      // class still fails, with a ClassCastException at this point.
      return new ItemPopupRepDraftBinding((LinearLayout) rootView, cbCheck, llRoot, tvCreateTime,
          tvGoodsNo, tvRefundPiece, tvSellPiece, tvSupplierName, tvUpdateTime, tvUser);
    }
    // getResourceName gives the ID's package:id/name string. For example, if cb_check is absent,
    // that name appears in the message whatever else is missing, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

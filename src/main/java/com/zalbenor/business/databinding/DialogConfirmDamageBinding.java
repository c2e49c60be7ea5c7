/*
 * Inflates the dialog_confirm_damage layout and keeps six of its child views, an EditText and five
 * TextViews, in final fields. Both inflate overloads finish by calling bind, which fails fast on
 * the first absent id or returns a binding with every field set. getRoot gives the LinearLayout
 * root to the caller.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogConfirmDamageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView itemnoCount;

  @NonNull
  public final TextView qtyCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSure;

  private DialogConfirmDamageBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull TextView itemnoCount, @NonNull TextView qtyCount, @NonNull TextView title,
      @NonNull TextView tvCancle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.itemnoCount = itemnoCount;
    this.qtyCount = qtyCount;
    this.title = title;
    this.tvCancle = tvCancle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDamageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means no layout params from a parent and no attachment; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, since an attaching inflate
    // returns the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_confirm_damage, parent, false);
    // A true attachToParent with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDamageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    // Any null lookup breaks here; lookups run in a fixed order, so with several views absent only
    // the first in this order is named.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.itemno_count;
      TextView itemnoCount = rootView.findViewById(id);
      if (itemnoCount == null) {
        break missingId;
      }

      id = R.id.qty_count;
      TextView qtyCount = rootView.findViewById(id);
      if (qtyCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DialogConfirmDamageBinding((LinearLayout) rootView, etRemark, itemnoCount, qtyCount,
          title, tvCancle, tvSure);
    }
    // getResourceName expands the int id to its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

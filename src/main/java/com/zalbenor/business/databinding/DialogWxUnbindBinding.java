/*
 * Binds the dialog_wx_unbind layout, whose root is a LinearLayout holding two CheckBoxes and two
 * TextViews. The inflate methods create the tree, and bind resolves all four views by id before
 * building an instance. If any view is missing, bind throws a NullPointerException with that id's
 * resource name, and no binding is returned.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogWxUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cbApplet and cbPc are independent CheckBoxes; this class sets no checked state and links
   * neither to the other.
   */
  @NonNull
  public final CheckBox cbApplet;

  @NonNull
  public final CheckBox cbPc;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogWxUnbindBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbApplet,
      @NonNull CheckBox cbPc, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cbApplet = cbApplet;
    this.cbPc = cbPc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching happens on the next lines,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wx_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxUnbindBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Order is cb_applet, cb_pc, tv_cancel, tv_confirm. If both TextViews are missing, only
    // tv_cancel is reported.
    missingId: {
      id = R.id.cb_applet;
      CheckBox cbApplet = rootView.findViewById(id);
      if (cbApplet == null) {
        break missingId;
      }

      id = R.id.cb_pc;
      CheckBox cbPc = rootView.findViewById(id);
      if (cbPc == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout's top element.
      return new DialogWxUnbindBinding((LinearLayout) rootView, cbApplet, cbPc, tvCancel,
          tvConfirm);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_print_label_type layout: two CheckBoxes and two Buttons found by id, plus the
 * root itself exposed as dialogContentView. Inflation always finishes in bind, which can also take
 * a root the caller inflated. bind throws NullPointerException naming the first of the four ids it
 * cannot find. Otherwise it returns an instance whose fields are all non-null.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Dialog弹窗 选择打印标签显示布局
 */
public final class DialogPrintLabelTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout dialogContentView;

  @NonNull
  public final CheckBox rbTab01;

  @NonNull
  public final CheckBox rbTab02;

  /**
   * Typed as Button, so bind's cast fails with ClassCastException if tv_close, or tv_submit below,
   * is a plain TextView.
   */
  @NonNull
  public final Button tvClose;

  @NonNull
  public final Button tvSubmit;

  private DialogPrintLabelTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContentView, @NonNull CheckBox rbTab01,
      @NonNull CheckBox rbTab02, @NonNull Button tvClose, @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.dialogContentView = dialogContentView;
    this.rbTab01 = rbTab01;
    this.rbTab02 = rbTab02;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintLabelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done explicitly below, so bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_print_label_type, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintLabelTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
      // before any id is checked. Because this step cannot fail the null checks, it needs no id.
      LinearLayout dialogContentView = (LinearLayout) rootView;
      // From here on, a missing view breaks out with id set to the id being tried. For example,
      // with rb_tab01 present and rb_tab02 absent, the error names rb_tab02.
      id = R.id.rb_tab01;
      CheckBox rbTab01 = (CheckBox) rootView.findViewById(id);
      if (rbTab01 == null) {
        break missingId;
      }

      id = R.id.rb_tab02;
      CheckBox rbTab02 = (CheckBox) rootView.findViewById(id);
      if (rbTab02 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      Button tvClose = (Button) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = (Button) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root view.
      return new DialogPrintLabelTypeBinding((LinearLayout) rootView, dialogContentView, rbTab01,
          rbTab02, tvClose, tvSubmit);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

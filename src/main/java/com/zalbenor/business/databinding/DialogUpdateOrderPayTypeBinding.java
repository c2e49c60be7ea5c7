/*
 * Binds the dialog_update_order_pay_type layout, whose root is a LinearLayout holding five
 * AppCompatCheckedTextViews and two TextViews. Each inflate method inflates the layout and passes
 * the root to bind, which resolves every view by id before the private constructor runs. Because
 * of that, an instance exists only when all seven views were found. Otherwise bind throws a
 * NullPointerException carrying the name of the first id it could not find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class DialogUpdateOrderPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of five checked text views, ctvCheck01 to ctvCheck05, each found under its own id. They
   * are separate fields, and nothing here links their checked states.
   */
  @NonNull
  public final AppCompatCheckedTextView ctvCheck01;

  @NonNull
  public final AppCompatCheckedTextView ctvCheck02;

  @NonNull
  public final AppCompatCheckedTextView ctvCheck03;

  @NonNull
  public final AppCompatCheckedTextView ctvCheck04;

  @NonNull
  public final AppCompatCheckedTextView ctvCheck05;

  /**
   * A TextView here, unlike the ImageView of the same name in DialogTovoidSelectBinding.
   */
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubmit;

  private DialogUpdateOrderPayTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView ctvCheck01, @NonNull AppCompatCheckedTextView ctvCheck02,
      @NonNull AppCompatCheckedTextView ctvCheck03, @NonNull AppCompatCheckedTextView ctvCheck04,
      @NonNull AppCompatCheckedTextView ctvCheck05, @NonNull TextView tvClose,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ctvCheck01 = ctvCheck01;
    this.ctvCheck02 = ctvCheck02;
    this.ctvCheck03 = ctvCheck03;
    this.ctvCheck04 = ctvCheck04;
    this.ctvCheck05 = ctvCheck05;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateOrderPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateOrderPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_order_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateOrderPayTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The five checked views are checked before the two TextViews. If ctv_check_03 is missing, for
    // example, the loop stops there with id set to R.id.ctv_check_03.
    missingId: {
      id = R.id.ctv_check_01;
      AppCompatCheckedTextView ctvCheck01 = rootView.findViewById(id);
      if (ctvCheck01 == null) {
        break missingId;
      }

      id = R.id.ctv_check_02;
      AppCompatCheckedTextView ctvCheck02 = rootView.findViewById(id);
      if (ctvCheck02 == null) {
        break missingId;
      }

      id = R.id.ctv_check_03;
      AppCompatCheckedTextView ctvCheck03 = rootView.findViewById(id);
      if (ctvCheck03 == null) {
        break missingId;
      }

      id = R.id.ctv_check_04;
      AppCompatCheckedTextView ctvCheck04 = rootView.findViewById(id);
      if (ctvCheck04 == null) {
        break missingId;
      }

      id = R.id.ctv_check_05;
      AppCompatCheckedTextView ctvCheck05 = rootView.findViewById(id);
      if (ctvCheck05 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the layout's top level.
      return new DialogUpdateOrderPayTypeBinding((LinearLayout) rootView, ctvCheck01, ctvCheck02,
          ctvCheck03, ctvCheck04, ctvCheck05, tvClose, tvSubmit);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

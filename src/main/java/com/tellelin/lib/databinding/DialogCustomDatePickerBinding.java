/*
 * Binds the views of the dialog_custom_date_picker layout to typed final fields. Both inflate
 * overloads end in bind, and bind can also take a root that was inflated elsewhere. bind looks up
 * ten views by id under that root and stops with a NullPointerException naming the first id it
 * cannot find. The instance is built only after every lookup succeeds, so each public field is
 * non-null once an instance exists. The fields are never reassigned, so a binding stays tied to
 * the one view tree it was made from.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Dialog弹窗 自定义日历显示布局
 */
public final class DialogCustomDatePickerBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the very view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final LinearLayout llPeriod;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvSevenday;

  @NonNull
  public final TextView tvThirtyday;

  /**
   * The view found under tv_tip must be an AppCompatTextView or a subclass, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYesterday;

  /**
   * Private, so the only way to get an instance is bind, which hands over views already checked
   * for null.
   */
  private DialogCustomDatePickerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull FrameLayout fl1, @NonNull LinearLayout llPeriod, @NonNull TextView tv,
      @NonNull TextView tv01, @NonNull TextView tvSevenday, @NonNull TextView tvThirtyday,
      @NonNull AppCompatTextView tvTip, @NonNull TextView tvToday, @NonNull TextView tvYesterday) {
    this.rootView = rootView;
    this.fl = fl;
    this.fl1 = fl1;
    this.llPeriod = llPeriod;
    this.tv = tv;
    this.tv01 = tv01;
    this.tvSevenday = tvSevenday;
    this.tvThirtyday = tvThirtyday;
    this.tvTip = tvTip;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the layout_*
    // attributes on the root are not applied until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. The parent still supplies
    // LayoutParams, and the manual addView below keeps the returned view as the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_custom_date_picker, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomDatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null jumps straight past the return while id still
    // holds the id just tried. For example, if fl through tv01 are found but tv_sevenday is not,
    // id equals R.id.tv_sevenday when the block exits.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = (FrameLayout) rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_1;
      FrameLayout fl1 = (FrameLayout) rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.ll_period;
      LinearLayout llPeriod = (LinearLayout) rootView.findViewById(id);
      if (llPeriod == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = (TextView) rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_sevenday;
      TextView tvSevenday = (TextView) rootView.findViewById(id);
      if (tvSevenday == null) {
        break missingId;
      }

      id = R.id.tv_thirtyday;
      TextView tvThirtyday = (TextView) rootView.findViewById(id);
      if (tvThirtyday == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = (TextView) rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = (TextView) rootView.findViewById(id);
      if (tvYesterday == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null. A root that is not a LinearLayout
      // still fails here, with ClassCastException.
      return new DialogCustomDatePickerBinding((LinearLayout) rootView, fl, fl1, llPeriod, tv, tv01,
          tvSevenday, tvThirtyday, tvTip, tvToday, tvYesterday);
    }
    // getResourceName turns the int id into a name of the form <package>:id/tv_sevenday, and that
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

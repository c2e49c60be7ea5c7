/*
 * Exposes the views of the dialog_print_type layout as fifteen typed final fields, including a
 * RadioGroup, two RadioButtons, four CheckBoxes, a CardView, a RecyclerView and two item
 * LinearLayouts. inflate creates the tree and passes its root to bind, which can also wrap a root
 * from elsewhere. bind resolves every id in field order and throws NullPointerException for the
 * first one absent. The constructor is reached only after all fifteen are found, so no field of a
 * returned binding is null. The class wires no listeners, adapters or checked states; that is left
 * to whoever holds the binding.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Dialog弹窗 选择打印类型显示布局
 */
public final class DialogPrintTypeBinding implements ViewBinding {
  /**
   * The root handed to bind, kept as a LinearLayout so getRoot returns that type without a cast at
   * the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem01;

  @NonNull
  public final LinearLayout llItem02;

  /**
   * Must be a CheckBox, as must rb_02, rb_11 and rb_12; bind's cast throws ClassCastException for
   * a view of another class under those ids.
   */
  @NonNull
  public final CheckBox rb01;

  @NonNull
  public final CheckBox rb02;

  @NonNull
  public final CheckBox rb11;

  @NonNull
  public final CheckBox rb12;

  /**
   * Found by id like any other view. Nothing here links it to tab01 or tab02 or sets a checked
   * button.
   */
  @NonNull
  public final RadioGroup rg;

  /**
   * bind sets no adapter or layout manager on this RecyclerView, so it shows nothing until a
   * caller configures it.
   */
  @NonNull
  public final RecyclerView rvNameRecord;

  /**
   * Typed as RadioButton, so the tab_01 view, and tab_02 below, must be RadioButtons or
   * subclasses.
   */
  @NonNull
  public final RadioButton tab01;

  @NonNull
  public final RadioButton tab02;

  /**
   * A CardView from the androidx cardview library; the tab_card view must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CardView tabCard;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvItemTip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, with each of the fifteen views already known to be
   * non-null.
   */
  private DialogPrintTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem01,
      @NonNull LinearLayout llItem02, @NonNull CheckBox rb01, @NonNull CheckBox rb02,
      @NonNull CheckBox rb11, @NonNull CheckBox rb12, @NonNull RadioGroup rg,
      @NonNull RecyclerView rvNameRecord, @NonNull RadioButton tab01, @NonNull RadioButton tab02,
      @NonNull CardView tabCard, @NonNull TextView tvClose, @NonNull TextView tvItemTip,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llItem01 = llItem01;
    this.llItem02 = llItem02;
    this.rb01 = rb01;
    this.rb02 = rb02;
    this.rb11 = rb11;
    this.rb12 = rb12;
    this.rg = rg;
    this.rvNameRecord = rvNameRecord;
    this.tab01 = tab01;
    this.tab02 = tab02;
    this.tabCard = tabCard;
    this.tvClose = tvClose;
    this.tvItemTip = tvItemTip;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the inflated root; the parent is consulted
    // only for LayoutParams, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_print_type, parent, false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the first id that was
    // missing. For example, if ll_item_01 through rg are present but rv_name_record is not, the
    // exception names rv_name_record and no later id is checked.
    missingId: {
      id = R.id.ll_item_01;
      LinearLayout llItem01 = (LinearLayout) rootView.findViewById(id);
      if (llItem01 == null) {
        break missingId;
      }

      id = R.id.ll_item_02;
      LinearLayout llItem02 = (LinearLayout) rootView.findViewById(id);
      if (llItem02 == null) {
        break missingId;
      }

      id = R.id.rb_01;
      CheckBox rb01 = (CheckBox) rootView.findViewById(id);
      if (rb01 == null) {
        break missingId;
      }

      id = R.id.rb_02;
      CheckBox rb02 = (CheckBox) rootView.findViewById(id);
      if (rb02 == null) {
        break missingId;
      }

      id = R.id.rb_11;
      CheckBox rb11 = (CheckBox) rootView.findViewById(id);
      if (rb11 == null) {
        break missingId;
      }

      id = R.id.rb_12;
      CheckBox rb12 = (CheckBox) rootView.findViewById(id);
      if (rb12 == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = (RadioGroup) rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rv_name_record;
      RecyclerView rvNameRecord = (RecyclerView) rootView.findViewById(id);
      if (rvNameRecord == null) {
        break missingId;
      }

      id = R.id.tab_01;
      RadioButton tab01 = (RadioButton) rootView.findViewById(id);
      if (tab01 == null) {
        break missingId;
      }

      id = R.id.tab_02;
      RadioButton tab02 = (RadioButton) rootView.findViewById(id);
      if (tab02 == null) {
        break missingId;
      }

      id = R.id.tab_card;
      CardView tabCard = (CardView) rootView.findViewById(id);
      if (tabCard == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_item_tip;
      TextView tvItemTip = (TextView) rootView.findViewById(id);
      if (tvItemTip == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The root is cast to LinearLayout last, so a
      // root of another type throws ClassCastException after the ids have been checked.
      return new DialogPrintTypeBinding((LinearLayout) rootView, llItem01, llItem02, rb01, rb02,
          rb11, rb12, rg, rvNameRecord, tab01, tab02, tabCard, tvClose, tvItemTip, tvSubmit,
          tvTitle);
    }
    // Turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

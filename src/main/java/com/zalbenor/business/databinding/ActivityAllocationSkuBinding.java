/*
 * Binds the allocation SKU layout, whose root is a LinearLayout, and exposes eighteen required
 * children as typed final fields. Both inflate overloads build the tree, add it to a parent only
 * when asked, and delegate to bind. bind is the only path to the private constructor. It finds
 * each child by id in a fixed sequence and, on the first absent one, throws a NullPointerException
 * carrying that id's resource name instead of returning a partial object. Several text fields are
 * typed AppCompatTextView, so the views under those ids must be of that class or a subclass.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ActivityAllocationSkuBinding implements ViewBinding {
  /**
   * Root of the tree; its LinearLayout type is enforced by the cast in bind and is what getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final FrameLayout flKeyboardContent;

  /**
   * Declared as AppCompatTextView, not TextView. The assignment in bind casts to this class, so a
   * plain TextView under in_warehouse_name would fail with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView inWarehouseName;

  @NonNull
  public final TextView itemNumberTv;

  @NonNull
  public final TextView itemnoNumber;

  @NonNull
  public final TextView qtyCount;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView selectTime1;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final LinearLayout switchWarehouseLayout;

  /**
   * Uses the androidx appcompat Toolbar class, matching the import, so the view under R.id.toolbar
   * must be that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvKuanhao;

  @NonNull
  public final TextView tvMenuDraftBox;

  @NonNull
  public final TextView tvMenuPrint;

  @NonNull
  public final TextView tvMenuSaveDraft;

  /**
   * Plain View: only presence is checked, and any class under underline passes.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final LinearLayout warehouseLayout;

  @NonNull
  public final AppCompatTextView warehouseName;

  /**
   * Called only from bind, which has already found every argument.
   */
  private ActivityAllocationSkuBinding(@NonNull LinearLayout rootView, @NonNull TextView colorTv,
      @NonNull FrameLayout flKeyboardContent, @NonNull AppCompatTextView inWarehouseName,
      @NonNull TextView itemNumberTv, @NonNull TextView itemnoNumber, @NonNull TextView qtyCount,
      @NonNull TextView selectTime, @NonNull TextView selectTime1,
      @NonNull RelativeLayout statusBar, @NonNull LinearLayout switchWarehouseLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvKuanhao,
      @NonNull TextView tvMenuDraftBox, @NonNull TextView tvMenuPrint,
      @NonNull TextView tvMenuSaveDraft, @NonNull View underline,
      @NonNull LinearLayout warehouseLayout, @NonNull AppCompatTextView warehouseName) {
    this.rootView = rootView;
    this.colorTv = colorTv;
    this.flKeyboardContent = flKeyboardContent;
    this.inWarehouseName = inWarehouseName;
    this.itemNumberTv = itemNumberTv;
    this.itemnoNumber = itemnoNumber;
    this.qtyCount = qtyCount;
    this.selectTime = selectTime;
    this.selectTime1 = selectTime1;
    this.statusBar = statusBar;
    this.switchWarehouseLayout = switchWarehouseLayout;
    this.toolbar = toolbar;
    this.tvKuanhao = tvKuanhao;
    this.tvMenuDraftBox = tvMenuDraftBox;
    this.tvMenuPrint = tvMenuPrint;
    this.tvMenuSaveDraft = tvMenuSaveDraft;
    this.underline = underline;
    this.warehouseLayout = warehouseLayout;
    this.warehouseName = warehouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root as given to bind; the return type narrows the View declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityAllocationSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view; adding
    // happens only through addView below.
    View root = inflater.inflate(R.layout.activity_allocation_sku, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationSkuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Each break leaves this block with id set and skips the return; only a complete run
    // constructs the binding.
    missingId: {
      id = R.id.color_tv;
      TextView colorTv = rootView.findViewById(id);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.fl_keyboard_content;
      FrameLayout flKeyboardContent = rootView.findViewById(id);
      if (flKeyboardContent == null) {
        break missingId;
      }

      id = R.id.in_warehouse_name;
      AppCompatTextView inWarehouseName = rootView.findViewById(id);
      if (inWarehouseName == null) {
        break missingId;
      }

      id = R.id.item_number_tv;
      TextView itemNumberTv = rootView.findViewById(id);
      if (itemNumberTv == null) {
        break missingId;
      }

      id = R.id.itemno_number;
      TextView itemnoNumber = rootView.findViewById(id);
      if (itemnoNumber == null) {
        break missingId;
      }

      id = R.id.qty_count;
      TextView qtyCount = rootView.findViewById(id);
      if (qtyCount == null) {
        break missingId;
      }

      id = R.id.select_time;
      TextView selectTime = rootView.findViewById(id);
      if (selectTime == null) {
        break missingId;
      }

      // Example: if select_time is present but select_time1 is not, seven lookups have passed, id
      // now equals R.id.select_time1, and the message names that entry rather than select_time.
      id = R.id.select_time1;
      TextView selectTime1 = rootView.findViewById(id);
      if (selectTime1 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switch_warehouse_layout;
      LinearLayout switchWarehouseLayout = rootView.findViewById(id);
      if (switchWarehouseLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_kuanhao;
      // Assigning to AppCompatTextView casts the found view, so a non-null view of another class
      // under tv_kuanhao throws ClassCastException before the null check runs.
      AppCompatTextView tvKuanhao = rootView.findViewById(id);
      if (tvKuanhao == null) {
        break missingId;
      }

      id = R.id.tv_menu_draft_box;
      TextView tvMenuDraftBox = rootView.findViewById(id);
      if (tvMenuDraftBox == null) {
        break missingId;
      }

      id = R.id.tv_menu_print;
      TextView tvMenuPrint = rootView.findViewById(id);
      if (tvMenuPrint == null) {
        break missingId;
      }

      id = R.id.tv_menu_save_draft;
      TextView tvMenuSaveDraft = rootView.findViewById(id);
      if (tvMenuSaveDraft == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.warehouse_layout;
      LinearLayout warehouseLayout = rootView.findViewById(id);
      if (warehouseLayout == null) {
        break missingId;
      }

      id = R.id.warehouse_name;
      AppCompatTextView warehouseName = rootView.findViewById(id);
      if (warehouseName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eighteen lookups succeed.
      return new ActivityAllocationSkuBinding((LinearLayout) rootView, colorTv, flKeyboardContent,
          inWarehouseName, itemNumberTv, itemnoNumber, qtyCount, selectTime, selectTime1, statusBar,
          switchWarehouseLayout, toolbar, tvKuanhao, tvMenuDraftBox, tvMenuPrint, tvMenuSaveDraft,
          underline, warehouseLayout, warehouseName);
    }
    // Reached only via a break; getResourceName turns the int id into the readable
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

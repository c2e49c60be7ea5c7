/*
 * Binds the views of the supplier cash layout to typed fields so callers can use them without
 * their own lookups. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves each required view by id, wraps the included toolbar in its own binding, and returns an
 * instance holding them all. If any view is absent, bind stops at the first missing one and
 * throws, naming that view's resource.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivitySupplierCashBinding implements ViewBinding {
  /**
   * The root the layout was inflated into. bind casts it to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alipayCheckbox;

  @NonNull
  public final CheckBox bankCheckbox;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cashCheckbox;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivDeletePic;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llSelectImg;

  @NonNull
  public final AppCompatTextView realPriceTips2;

  @NonNull
  public final TextView realPriceTv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlEditAmount;

  /**
   * A nested binding for the included toolbar, not a plain view, so the toolbar's own child views
   * are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvCameraSelect;

  @NonNull
  public final TextView tvPicAdd;

  @NonNull
  public final TextView tvPicSelect;

  @NonNull
  public final TextView tvRealAmount;

  @NonNull
  public final CheckBox wechatCheckbox;

  /**
   * Private, so instances come only from bind, which passes every view already checked as
   * non-null.
   */
  private ActivitySupplierCashBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alipayCheckbox, @NonNull CheckBox bankCheckbox, @NonNull Button btnSave,
      @NonNull CheckBox cashCheckbox, @NonNull EditText etRemark, @NonNull ImageView ivDeletePic,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llSelectImg,
      @NonNull AppCompatTextView realPriceTips2, @NonNull TextView realPriceTv,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlEditAmount,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvCameraSelect,
      @NonNull TextView tvPicAdd, @NonNull TextView tvPicSelect, @NonNull TextView tvRealAmount,
      @NonNull CheckBox wechatCheckbox) {
    this.rootView = rootView;
    this.alipayCheckbox = alipayCheckbox;
    this.bankCheckbox = bankCheckbox;
    this.btnSave = btnSave;
    this.cashCheckbox = cashCheckbox;
    this.etRemark = etRemark;
    this.ivDeletePic = ivDeletePic;
    this.ivPhoto = ivPhoto;
    this.llSelectImg = llSelectImg;
    this.realPriceTips2 = realPriceTips2;
    this.realPriceTv = realPriceTv;
    this.rl = rl;
    this.rlEditAmount = rlEditAmount;
    this.toolbarLayout = toolbarLayout;
    this.tvCameraSelect = tvCameraSelect;
    this.tvPicAdd = tvPicAdd;
    this.tvPicSelect = tvPicSelect;
    this.tvRealAmount = tvRealAmount;
    this.wechatCheckbox = wechatCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated root, which the caller places on screen, for example as an activity's
    // content view.
    return rootView;
  }

  @NonNull
  public static ActivitySupplierCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false and added by hand below. The parent is
    // still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.activity_supplier_cash, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierCashBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id in id before searching, so a break from this labeled block leaves
    // id holding the view that was not found. Views are checked in the order written, and only the
    // first missing one is reported.
    missingId: {
      id = R.id.alipay_checkbox;
      CheckBox alipayCheckbox = rootView.findViewById(id);
      if (alipayCheckbox == null) {
        break missingId;
      }

      id = R.id.bank_checkbox;
      CheckBox bankCheckbox = rootView.findViewById(id);
      if (bankCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cash_checkbox;
      CheckBox cashCheckbox = rootView.findViewById(id);
      if (cashCheckbox == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_delete_pic;
      ImageView ivDeletePic = rootView.findViewById(id);
      if (ivDeletePic == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_select_img;
      LinearLayout llSelectImg = rootView.findViewById(id);
      if (llSelectImg == null) {
        break missingId;
      }

      id = R.id.real_price_tips2;
      AppCompatTextView realPriceTips2 = rootView.findViewById(id);
      if (realPriceTips2 == null) {
        break missingId;
      }

      id = R.id.real_price_tv;
      TextView realPriceTv = rootView.findViewById(id);
      if (realPriceTv == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_edit_amount;
      RelativeLayout rlEditAmount = rootView.findViewById(id);
      if (rlEditAmount == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar is fetched as a plain View because it is an included layout, and
      // ToolbarLayoutBinding.bind then looks up its inner views.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_camera_select;
      TextView tvCameraSelect = rootView.findViewById(id);
      if (tvCameraSelect == null) {
        break missingId;
      }

      id = R.id.tv_pic_add;
      TextView tvPicAdd = rootView.findViewById(id);
      if (tvPicAdd == null) {
        break missingId;
      }

      id = R.id.tv_pic_select;
      TextView tvPicSelect = rootView.findViewById(id);
      if (tvPicSelect == null) {
        break missingId;
      }

      id = R.id.tv_real_amount;
      TextView tvRealAmount = rootView.findViewById(id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.wechat_checkbox;
      CheckBox wechatCheckbox = rootView.findViewById(id);
      if (wechatCheckbox == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The return skips the throw below.
      return new ActivitySupplierCashBinding((LinearLayout) rootView, alipayCheckbox, bankCheckbox,
          btnSave, cashCheckbox, etRemark, ivDeletePic, ivPhoto, llSelectImg, realPriceTips2,
          realPriceTv, rl, rlEditAmount, binding_toolbarLayout, tvCameraSelect, tvPicAdd,
          tvPicSelect, tvRealAmount, wechatCheckbox);
    }
    // Turns the numeric id of the missing view into its readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

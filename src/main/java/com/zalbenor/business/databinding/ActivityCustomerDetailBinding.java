/*
 * Wraps the inflated activity_customer_detail layout and keeps a typed, final reference to each of
 * its required child views, plus a nested ToolbarLayoutBinding for the toolbar view. Callers
 * either use an inflate method to build the view tree or pass an existing tree to bind, and both
 * routes end in bind. bind looks up every view by id in a fixed order and only then calls the
 * private constructor. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id, so every public field of a returned binding is filled. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DrawableTextView;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

/**
 * Instances are created only through bind, so once a binding is in hand its public fields can be
 * read directly without null checks.
 */
public final class ActivityCustomerDetailBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llBindWechat;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llEditVip;

  /**
   * Typed as RelativeLayout despite its prefix, so the view at ll_sale_data must be a
   * RelativeLayout or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llSaleData;

  @NonNull
  public final LinearLayout llSaleTime;

  @NonNull
  public final LinearLayout llShareEntry;

  @NonNull
  public final LinearLayout llSummary;

  /**
   * Not a view but a nested binding built in bind from the view with id toolbar_layout; the
   * toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBindPhone;

  /**
   * tvCashWater, tvDiscountTip and tvRealAmount are typed as AppCompatTextView rather than
   * TextView, so their layout entries must produce that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvCashWater;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCustomDay;

  @NonNull
  public final TextView tvDianAmount;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final AppCompatTextView tvDiscountTip;

  /**
   * Held as DrawableTextView, so the view at tv_edit_name must be that class or a subclass of it,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvEditName;

  @NonNull
  public final TextView tvFreeTotal;

  @NonNull
  public final TextView tvInCommand;

  @NonNull
  public final TextView tvOnlinePayCommission;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderSum;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvOutCommand;

  @NonNull
  public final TextView tvProfitSum;

  @NonNull
  public final TextView tvQianAmount;

  @NonNull
  public final TextView tvQuickAmount;

  @NonNull
  public final AppCompatTextView tvRealAmount;

  @NonNull
  public final TextView tvRecentSettleTime;

  @NonNull
  public final TextView tvRefundSum;

  @NonNull
  public final TextView tvRefundTotal;

  @NonNull
  public final TextView tvRefundVolume;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSaleSum;

  @NonNull
  public final TextView tvSaleTotal;

  @NonNull
  public final TextView tvSaleVolume;

  @NonNull
  public final TextView tvSevenDay;

  @NonNull
  public final TextView tvShounldAmount;

  @NonNull
  public final TextView tvSubDebt;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvThirtyDay;

  @NonNull
  public final TextView tvTipTime;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTotalDebt;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvUnSendNum;

  @NonNull
  public final TextView tvYesterday;

  /**
   * Takes every view by position, in the same order as the fields. Most parameters share the
   * TextView type, so two swapped arguments in the call from bind would compile and silently bind
   * the wrong views. Keep this list, the field list and that call in step when adding or removing
   * a view.
   */
  private ActivityCustomerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChartContainer, @NonNull ImageView iv,
      @NonNull LinearLayout llBindWechat, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llEditVip, @NonNull RelativeLayout llSaleData,
      @NonNull LinearLayout llSaleTime, @NonNull LinearLayout llShareEntry,
      @NonNull LinearLayout llSummary, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextView tvAll, @NonNull TextView tvBindPhone, @NonNull AppCompatTextView tvCashWater,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCustomDay, @NonNull TextView tvDianAmount,
      @NonNull TextView tvDiscountAmount, @NonNull AppCompatTextView tvDiscountTip,
      @NonNull DrawableTextView tvEditName, @NonNull TextView tvFreeTotal,
      @NonNull TextView tvInCommand, @NonNull TextView tvOnlinePayCommission,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderSum, @NonNull TextView tvOrderTotal,
      @NonNull TextView tvOutCommand, @NonNull TextView tvProfitSum, @NonNull TextView tvQianAmount,
      @NonNull TextView tvQuickAmount, @NonNull AppCompatTextView tvRealAmount,
      @NonNull TextView tvRecentSettleTime, @NonNull TextView tvRefundSum,
      @NonNull TextView tvRefundTotal, @NonNull TextView tvRefundVolume, @NonNull TextView tvRemark,
      @NonNull TextView tvSaleSum, @NonNull TextView tvSaleTotal, @NonNull TextView tvSaleVolume,
      @NonNull TextView tvSevenDay, @NonNull TextView tvShounldAmount, @NonNull TextView tvSubDebt,
      @NonNull TextView tvSubTitle, @NonNull TextView tvThirtyDay, @NonNull TextView tvTipTime,
      @NonNull TextView tvToday, @NonNull TextView tvTotalDebt, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvUnSendNum, @NonNull TextView tvYesterday) {
    // Plain field copies; no view is checked here, so all validation lives in bind.
    this.rootView = rootView;
    this.flChartContainer = flChartContainer;
    this.iv = iv;
    this.llBindWechat = llBindWechat;
    this.llDiscount = llDiscount;
    this.llEditVip = llEditVip;
    this.llSaleData = llSaleData;
    this.llSaleTime = llSaleTime;
    this.llShareEntry = llShareEntry;
    this.llSummary = llSummary;
    this.toolbarLayout = toolbarLayout;
    this.tvAll = tvAll;
    this.tvBindPhone = tvBindPhone;
    this.tvCashWater = tvCashWater;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomDay = tvCustomDay;
    this.tvDianAmount = tvDianAmount;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDiscountTip = tvDiscountTip;
    this.tvEditName = tvEditName;
    this.tvFreeTotal = tvFreeTotal;
    this.tvInCommand = tvInCommand;
    this.tvOnlinePayCommission = tvOnlinePayCommission;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderSum = tvOrderSum;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOutCommand = tvOutCommand;
    this.tvProfitSum = tvProfitSum;
    this.tvQianAmount = tvQianAmount;
    this.tvQuickAmount = tvQuickAmount;
    this.tvRealAmount = tvRealAmount;
    this.tvRecentSettleTime = tvRecentSettleTime;
    this.tvRefundSum = tvRefundSum;
    this.tvRefundTotal = tvRefundTotal;
    this.tvRefundVolume = tvRefundVolume;
    this.tvRemark = tvRemark;
    this.tvSaleSum = tvSaleSum;
    this.tvSaleTotal = tvSaleTotal;
    this.tvSaleVolume = tvSaleVolume;
    this.tvSevenDay = tvSevenDay;
    this.tvShounldAmount = tvShounldAmount;
    this.tvSubDebt = tvSubDebt;
    this.tvSubTitle = tvSubTitle;
    this.tvThirtyDay = tvThirtyDay;
    this.tvTipTime = tvTipTime;
    this.tvToday = tvToday;
    this.tvTotalDebt = tvTotalDebt;
    this.tvTotalTitle = tvTotalTitle;
    this.tvUnSendNum = tvUnSendNum;
    this.tvYesterday = tvYesterday;
  }

  /**
   * Returns the LinearLayout passed to bind. After inflate this is the freshly inflated layout
   * root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no layout params from
   * a container. To be shown, the root has to be added by the caller, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false because LayoutInflater would otherwise return the parent
    // instead of the layout root, and bind needs the layout root. The parent is still passed so
    // that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_customer_detail, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach, while
    // root still points at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent when attachToParent was true, so
    // it stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any already-built tree whose root is a LinearLayout holding every listed id.
   * findViewById searches the root and all its descendants, so the views can sit at any depth.
   * Each id is checked in turn, and the first one not found ends the search.
   */
  @NonNull
  public static ActivityCustomerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if tv_all is absent, every earlier lookup has succeeded, the break leaves id
      // equal to the value of tv_all, and the message names that resource.
      id = R.id.fl_chart_container;
      // findViewById is generic, so its result is cast to the variable's type here. A view with
      // this id but of another class throws a ClassCastException instead of taking the missing-id
      // path.
      FrameLayout flChartContainer = rootView.findViewById(id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_bind_wechat;
      LinearLayout llBindWechat = rootView.findViewById(id);
      if (llBindWechat == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = rootView.findViewById(id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_edit_vip;
      LinearLayout llEditVip = rootView.findViewById(id);
      if (llEditVip == null) {
        break missingId;
      }

      id = R.id.ll_sale_data;
      RelativeLayout llSaleData = rootView.findViewById(id);
      if (llSaleData == null) {
        break missingId;
      }

      id = R.id.ll_sale_time;
      LinearLayout llSaleTime = rootView.findViewById(id);
      if (llSaleTime == null) {
        break missingId;
      }

      id = R.id.ll_share_entry;
      LinearLayout llShareEntry = rootView.findViewById(id);
      if (llShareEntry == null) {
        break missingId;
      }

      id = R.id.ll_summary;
      LinearLayout llSummary = rootView.findViewById(id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because only the nested binding is stored; this view is handed to
      // ToolbarLayoutBinding.bind rather than kept as a field.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarLayoutBinding.bind never receives null here; any
      // exception it throws passes straight out of this method.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = rootView.findViewById(id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_cash_water;
      AppCompatTextView tvCashWater = rootView.findViewById(id);
      if (tvCashWater == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_custom_day;
      TextView tvCustomDay = rootView.findViewById(id);
      if (tvCustomDay == null) {
        break missingId;
      }

      id = R.id.tv_dian_amount;
      TextView tvDianAmount = rootView.findViewById(id);
      if (tvDianAmount == null) {
        break missingId;
      }

      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = rootView.findViewById(id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_discount_tip;
      AppCompatTextView tvDiscountTip = rootView.findViewById(id);
      if (tvDiscountTip == null) {
        break missingId;
      }

      id = R.id.tv_edit_name;
      DrawableTextView tvEditName = rootView.findViewById(id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tv_free_total;
      TextView tvFreeTotal = rootView.findViewById(id);
      if (tvFreeTotal == null) {
        break missingId;
      }

      id = R.id.tv_in_command;
      TextView tvInCommand = rootView.findViewById(id);
      if (tvInCommand == null) {
        break missingId;
      }

      id = R.id.tv_online_pay_commission;
      TextView tvOnlinePayCommission = rootView.findViewById(id);
      if (tvOnlinePayCommission == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      TextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_sum;
      TextView tvOrderSum = rootView.findViewById(id);
      if (tvOrderSum == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView tvOrderTotal = rootView.findViewById(id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_out_command;
      TextView tvOutCommand = rootView.findViewById(id);
      if (tvOutCommand == null) {
        break missingId;
      }

      id = R.id.tv_profit_sum;
      TextView tvProfitSum = rootView.findViewById(id);
      if (tvProfitSum == null) {
        break missingId;
      }

      id = R.id.tv_qian_amount;
      TextView tvQianAmount = rootView.findViewById(id);
      if (tvQianAmount == null) {
        break missingId;
      }

      id = R.id.tv_quick_amount;
      TextView tvQuickAmount = rootView.findViewById(id);
      if (tvQuickAmount == null) {
        break missingId;
      }

      id = R.id.tv_real_amount;
      AppCompatTextView tvRealAmount = rootView.findViewById(id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.tv_recent_settle_time;
      TextView tvRecentSettleTime = rootView.findViewById(id);
      if (tvRecentSettleTime == null) {
        break missingId;
      }

      id = R.id.tv_refund_sum;
      TextView tvRefundSum = rootView.findViewById(id);
      if (tvRefundSum == null) {
        break missingId;
      }

      id = R.id.tv_refund_total;
      TextView tvRefundTotal = rootView.findViewById(id);
      if (tvRefundTotal == null) {
        break missingId;
      }

      id = R.id.tv_refund_volume;
      TextView tvRefundVolume = rootView.findViewById(id);
      if (tvRefundVolume == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sale_sum;
      TextView tvSaleSum = rootView.findViewById(id);
      if (tvSaleSum == null) {
        break missingId;
      }

      id = R.id.tv_sale_total;
      TextView tvSaleTotal = rootView.findViewById(id);
      if (tvSaleTotal == null) {
        break missingId;
      }

      id = R.id.tv_sale_volume;
      TextView tvSaleVolume = rootView.findViewById(id);
      if (tvSaleVolume == null) {
        break missingId;
      }

      id = R.id.tv_seven_day;
      TextView tvSevenDay = rootView.findViewById(id);
      if (tvSevenDay == null) {
        break missingId;
      }

      id = R.id.tv_shounld_amount;
      TextView tvShounldAmount = rootView.findViewById(id);
      if (tvShounldAmount == null) {
        break missingId;
      }

      id = R.id.tv_sub_debt;
      TextView tvSubDebt = rootView.findViewById(id);
      if (tvSubDebt == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_thirty_day;
      TextView tvThirtyDay = rootView.findViewById(id);
      if (tvThirtyDay == null) {
        break missingId;
      }

      id = R.id.tv_tip_time;
      TextView tvTipTime = rootView.findViewById(id);
      if (tvTipTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_total_debt;
      TextView tvTotalDebt = rootView.findViewById(id);
      if (tvTotalDebt == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = rootView.findViewById(id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_send_num;
      TextView tvUnSendNum = rootView.findViewById(id);
      if (tvUnSendNum == null) {
        break missingId;
      }

      // This is the last required view, so reaching the return below means every lookup succeeded.
      id = R.id.tv_yesterday;
      TextView tvYesterday = rootView.findViewById(id);
      if (tvYesterday == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other root type throws
      // a ClassCastException, even when every child id was found.
      return new ActivityCustomerDetailBinding((LinearLayout) rootView, flChartContainer, iv,
          llBindWechat, llDiscount, llEditVip, llSaleData, llSaleTime, llShareEntry, llSummary,
          binding_toolbarLayout, tvAll, tvBindPhone, tvCashWater, tvCreateTime, tvCustomDay,
          tvDianAmount, tvDiscountAmount, tvDiscountTip, tvEditName, tvFreeTotal, tvInCommand,
          tvOnlinePayCommission, tvOrderAmount, tvOrderSum, tvOrderTotal, tvOutCommand, tvProfitSum,
          tvQianAmount, tvQuickAmount, tvRealAmount, tvRecentSettleTime, tvRefundSum, tvRefundTotal,
          tvRefundVolume, tvRemark, tvSaleSum, tvSaleTotal, tvSaleVolume, tvSevenDay,
          tvShounldAmount, tvSubDebt, tvSubTitle, tvThirtyDay, tvTipTime, tvToday, tvTotalDebt,
          tvTotalTitle, tvUnSendNum, tvYesterday);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null or a partial binding, which is what lets every field be
    // declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

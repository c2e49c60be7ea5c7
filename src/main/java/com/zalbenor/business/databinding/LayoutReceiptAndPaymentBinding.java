/*
 * Gives typed access to a layout whose root is a HorizontalScrollView and which holds one
 * FrameLayout, ten LinearLayouts and sixteen TextViews, all required. inflate builds the tree from
 * R.layout.layout_receipt_and_payment and hands it to bind. bind looks up each child by id in a
 * fixed order and, once all 27 are found, passes them with the root to the private constructor.
 * The binding only stores these references and never sets text or visibility itself. If any id is
 * absent, bind throws rather than return a partly filled binding.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class LayoutReceiptAndPaymentBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Found under R.id.hsv_cash_view. bind checks it first, so its absence is reported before any
   * other.
   */
  @NonNull
  public final FrameLayout hsvCashView;

  /**
   * The ten LinearLayout fields come from the ll_ ids. Like every field here, each is final and
   * never null once the constructor has run.
   */
  @NonNull
  public final LinearLayout llCashNote;

  @NonNull
  public final LinearLayout llEndBalance;

  @NonNull
  public final LinearLayout llMakPeople;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final LinearLayout llPayPhone;

  @NonNull
  public final LinearLayout llPayPrice;

  @NonNull
  public final LinearLayout llPrevPrice;

  @NonNull
  public final LinearLayout llReceipt;

  @NonNull
  public final LinearLayout llReceiptPhone;

  /**
   * The sixteen TextView fields come from the tv_ ids; this class never writes to them.
   */
  @NonNull
  public final TextView tvCashNote;

  @NonNull
  public final TextView tvCashTime;

  @NonNull
  public final TextView tvCashTitle;

  @NonNull
  public final TextView tvEndBalance;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndVersion;

  @NonNull
  public final TextView tvMakPeople;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPayMethodTitle;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayPhone;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPrevPrice;

  @NonNull
  public final TextView tvReceiptName;

  @NonNull
  public final TextView tvReceiptPhone;

  private LayoutReceiptAndPaymentBinding(@NonNull HorizontalScrollView rootView,
      @NonNull FrameLayout hsvCashView, @NonNull LinearLayout llCashNote,
      @NonNull LinearLayout llEndBalance, @NonNull LinearLayout llMakPeople,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llPayMethod,
      @NonNull LinearLayout llPayPhone, @NonNull LinearLayout llPayPrice,
      @NonNull LinearLayout llPrevPrice, @NonNull LinearLayout llReceipt,
      @NonNull LinearLayout llReceiptPhone, @NonNull TextView tvCashNote,
      @NonNull TextView tvCashTime, @NonNull TextView tvCashTitle, @NonNull TextView tvEndBalance,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndVersion, @NonNull TextView tvMakPeople,
      @NonNull TextView tvPayMethod, @NonNull TextView tvPayMethodTitle,
      @NonNull TextView tvPayName, @NonNull TextView tvPayPhone, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayTitle, @NonNull TextView tvPrevPrice, @NonNull TextView tvReceiptName,
      @NonNull TextView tvReceiptPhone) {
    this.rootView = rootView;
    this.hsvCashView = hsvCashView;
    this.llCashNote = llCashNote;
    this.llEndBalance = llEndBalance;
    this.llMakPeople = llMakPeople;
    this.llPay = llPay;
    this.llPayMethod = llPayMethod;
    this.llPayPhone = llPayPhone;
    this.llPayPrice = llPayPrice;
    this.llPrevPrice = llPrevPrice;
    this.llReceipt = llReceipt;
    this.llReceiptPhone = llReceiptPhone;
    this.tvCashNote = tvCashNote;
    this.tvCashTime = tvCashTime;
    this.tvCashTitle = tvCashTitle;
    this.tvEndBalance = tvEndBalance;
    this.tvEndTime = tvEndTime;
    this.tvEndVersion = tvEndVersion;
    this.tvMakPeople = tvMakPeople;
    this.tvPayMethod = tvPayMethod;
    this.tvPayMethodTitle = tvPayMethodTitle;
    this.tvPayName = tvPayName;
    this.tvPayPhone = tvPayPhone;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTitle = tvPayTitle;
    this.tvPrevPrice = tvPrevPrice;
    this.tvReceiptName = tvReceiptName;
    this.tvReceiptPhone = tvReceiptPhone;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the same scroll view that was passed to bind or produced by inflate.
    return rootView;
  }

  @NonNull
  public static LayoutReceiptAndPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and no container supplies its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptAndPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated for the root. attachToRoot
    // is false, so attaching stays under the check below.
    View root = inflater.inflate(R.layout.layout_receipt_and_payment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all 27 ids. The final cast also needs rootView itself to
   * be a HorizontalScrollView, or ClassCastException is thrown after every lookup has passed.
   */
  @NonNull
  public static LayoutReceiptAndPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still names the view that was not found.
      id = R.id.hsv_cash_view;
      FrameLayout hsvCashView = rootView.findViewById(id);
      if (hsvCashView == null) {
        break missingId;
      }

      id = R.id.ll_cash_note;
      LinearLayout llCashNote = rootView.findViewById(id);
      if (llCashNote == null) {
        break missingId;
      }

      id = R.id.ll_end_balance;
      LinearLayout llEndBalance = rootView.findViewById(id);
      if (llEndBalance == null) {
        break missingId;
      }

      id = R.id.ll_mak_people;
      LinearLayout llMakPeople = rootView.findViewById(id);
      if (llMakPeople == null) {
        break missingId;
      }

      // For example, if ll_pay is absent, the four lookups above succeed and id is R.id.ll_pay
      // when the check fails. The exception names that resource, and the remaining 22 ids are
      // never searched.
      id = R.id.ll_pay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_method;
      LinearLayout llPayMethod = rootView.findViewById(id);
      if (llPayMethod == null) {
        break missingId;
      }

      id = R.id.ll_pay_phone;
      LinearLayout llPayPhone = rootView.findViewById(id);
      if (llPayPhone == null) {
        break missingId;
      }

      id = R.id.ll_pay_price;
      LinearLayout llPayPrice = rootView.findViewById(id);
      if (llPayPrice == null) {
        break missingId;
      }

      id = R.id.ll_prev_price;
      LinearLayout llPrevPrice = rootView.findViewById(id);
      if (llPrevPrice == null) {
        break missingId;
      }

      id = R.id.ll_receipt;
      LinearLayout llReceipt = rootView.findViewById(id);
      if (llReceipt == null) {
        break missingId;
      }

      id = R.id.ll_receipt_phone;
      LinearLayout llReceiptPhone = rootView.findViewById(id);
      if (llReceiptPhone == null) {
        break missingId;
      }

      // The lookups now move on to TextViews. A view found under the right id but of another type
      // fails with ClassCastException at the assignment, not with the missing-id exception.
      id = R.id.tv_cash_note;
      TextView tvCashNote = rootView.findViewById(id);
      if (tvCashNote == null) {
        break missingId;
      }

      id = R.id.tv_cash_time;
      TextView tvCashTime = rootView.findViewById(id);
      if (tvCashTime == null) {
        break missingId;
      }

      id = R.id.tv_cash_title;
      TextView tvCashTitle = rootView.findViewById(id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_balance;
      TextView tvEndBalance = rootView.findViewById(id);
      if (tvEndBalance == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_version;
      TextView tvEndVersion = rootView.findViewById(id);
      if (tvEndVersion == null) {
        break missingId;
      }

      id = R.id.tv_mak_people;
      TextView tvMakPeople = rootView.findViewById(id);
      if (tvMakPeople == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView tvPayMethod = rootView.findViewById(id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_title;
      TextView tvPayMethodTitle = rootView.findViewById(id);
      if (tvPayMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = rootView.findViewById(id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tv_pay_phone;
      TextView tvPayPhone = rootView.findViewById(id);
      if (tvPayPhone == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_prev_price;
      TextView tvPrevPrice = rootView.findViewById(id);
      if (tvPrevPrice == null) {
        break missingId;
      }

      id = R.id.tv_receipt_name;
      TextView tvReceiptName = rootView.findViewById(id);
      if (tvReceiptName == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means every constructor argument is
      // available.
      id = R.id.tv_receipt_phone;
      TextView tvReceiptPhone = rootView.findViewById(id);
      if (tvReceiptPhone == null) {
        break missingId;
      }

      // Arguments follow the constructor parameter order, which matches the order of the lookups
      // above.
      return new LayoutReceiptAndPaymentBinding((HorizontalScrollView) rootView, hsvCashView,
          llCashNote, llEndBalance, llMakPeople, llPay, llPayMethod, llPayPhone, llPayPrice,
          llPrevPrice, llReceipt, llReceiptPhone, tvCashNote, tvCashTime, tvCashTitle,
          tvEndBalance, tvEndTime, tvEndVersion, tvMakPeople, tvPayMethod, tvPayMethodTitle,
          tvPayName, tvPayPhone, tvPayPrice, tvPayTitle, tvPrevPrice, tvReceiptName,
          tvReceiptPhone);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

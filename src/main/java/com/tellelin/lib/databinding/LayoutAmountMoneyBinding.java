/*
 * Binds the layout_amount_money layout: a LinearLayoutCompat root holding eleven text views, named
 * for the numbers one to ten plus a negative one. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up all eleven views by id and hands them to the private
 * constructor. If any is absent, binding stops with a NullPointerException naming the first absent
 * id in lookup order. Callers reach each view through its public final field.
 */
package com.tellelin.lib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

@SuppressWarnings("all")
@SuppressLint("all")
public final class LayoutAmountMoneyBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, because bind casts the root to that class. getRoot() returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvTen;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Parameters follow alphabetical name order, not numeric order, and all eleven are TextView. A
   * reordered call would compile and silently attach views to the wrong fields.
   */
  private LayoutAmountMoneyBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvEight,
      @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvNegative,
      @NonNull TextView tvNine, @NonNull TextView tvOne, @NonNull TextView tvSeven,
      @NonNull TextView tvSix, @NonNull TextView tvTen, @NonNull TextView tvThree,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNegative = tvNegative;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvTen = tvTen;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmountMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmountMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params for the
    // root. attachToParent true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_amount_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutAmountMoneyBinding.bind(root);
  }

  @NonNull
  public static LayoutAmountMoneyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run alphabetically by name: eight, five, four, negative, nine, one, seven, six, ten,
    // three, two. So if tv_one and tv_eight are both missing, the message names tv_eight, since it
    // is checked first.
    missingId: {
      id = R.id.tv_eight;
      TextView tvEight = rootView.findViewById(id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = rootView.findViewById(id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = rootView.findViewById(id);
      if (tvFour == null) {
        break missingId;
      }

      // In this alphabetical order, tv_negative is checked between tv_four and tv_nine.
      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      TextView tvNine = rootView.findViewById(id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      TextView tvSeven = rootView.findViewById(id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = rootView.findViewById(id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_ten;
      TextView tvTen = rootView.findViewById(id);
      if (tvTen == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      // Arguments must match the constructor's alphabetical order exactly. The root is cast to
      // LinearLayoutCompat only after every lookup has passed.
      return new LayoutAmountMoneyBinding((LinearLayoutCompat) rootView, tvEight, tvFive, tvFour,
          tvNegative, tvNine, tvOne, tvSeven, tvSix, tvTen, tvThree, tvTwo);
    }
    // id keeps the value of the lookup that failed, so this names exactly one missing view, even
    // if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

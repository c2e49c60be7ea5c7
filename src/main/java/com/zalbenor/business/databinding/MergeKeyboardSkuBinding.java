/*
 * Binds the views of a layout that is inflated straight into a caller-supplied parent, and exposes
 * each widget as a public final field. inflate adds the layout's content to the parent and then
 * calls bind on that same parent, so the parent itself becomes the binding's root. bind looks up
 * each required id in a fixed order and wraps the three keyboard views in their own binding
 * classes. It constructs an instance only after every lookup has succeeded; the first absent id
 * aborts with a NullPointerException naming that id.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.NoKeyboardEditText;

import java.util.Objects;

/**
 * Instances are immutable holders. The only constructor is private and is called from bind after
 * every view has been found, so no field is null once an object exists.
 */
public final class MergeKeyboardSkuBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class, because the root is whatever view was handed
   * to bind, which through inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Switch cbInputNos;

  @NonNull
  public final CheckBox cbSwitchColorSize;

  @NonNull
  public final AppCompatCheckedTextView ctvReturnShortage;

  @NonNull
  public final AppCompatCheckedTextView ctvSaleShortage;

  @NonNull
  public final NoKeyboardEditText etContent;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final ImageView ivCutover;

  @NonNull
  public final ImageView ivGuideCase;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSpuPhoto;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * Holds a nested binding rather than a raw view, built by passing the included view to
   * KeyboardEnglishBinding.bind, so the keyboard's inner views are reached through this field.
   */
  @NonNull
  public final KeyboardEnglishBinding keyboardEnglish;

  @NonNull
  public final KeyboardNumberBinding keyboardNumber;

  @NonNull
  public final KeyboardSignBinding keyboardSign;

  @NonNull
  public final RelativeLayout llConvenient;

  @NonNull
  public final RelativeLayout llDetails;

  @NonNull
  public final RelativeLayout llEtSearch;

  @NonNull
  public final FrameLayout llKeyboard;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final FrameLayout llShortage;

  @NonNull
  public final RelativeLayout llSpuDetails;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvConvenient;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final Switch swMultipleChoice;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvConvenientClear;

  @NonNull
  public final TextView tvConvenientSure;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvQuickGoods;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvSpuItemNo;

  @NonNull
  public final TextView tvSpuStock;

  @NonNull
  public final TextView tvSpuTitle;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * Takes views that have already been looked up and only stores them. It performs no checks of
   * its own and relies on bind to have rejected any null beforehand.
   */
  private MergeKeyboardSkuBinding(@NonNull View rootView, @NonNull Switch cbInputNos,
      @NonNull CheckBox cbSwitchColorSize, @NonNull AppCompatCheckedTextView ctvReturnShortage,
      @NonNull AppCompatCheckedTextView ctvSaleShortage, @NonNull NoKeyboardEditText etContent,
      @NonNull FrameLayout flPhoto, @NonNull ImageView ivCutover, @NonNull ImageView ivGuideCase,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivScan, @NonNull ImageView ivSpuPhoto,
      @NonNull ImageView ivUpDown, @NonNull KeyboardEnglishBinding keyboardEnglish,
      @NonNull KeyboardNumberBinding keyboardNumber, @NonNull KeyboardSignBinding keyboardSign,
      @NonNull RelativeLayout llConvenient, @NonNull RelativeLayout llDetails,
      @NonNull RelativeLayout llEtSearch, @NonNull FrameLayout llKeyboard,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llSearch,
      @NonNull FrameLayout llShortage, @NonNull RelativeLayout llSpuDetails,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvConvenient,
      @NonNull RecyclerView rvGoods, @NonNull RecyclerView rvSize, @NonNull Switch swMultipleChoice,
      @NonNull TextView tvAdd, @NonNull TextView tvConvenientClear,
      @NonNull TextView tvConvenientSure, @NonNull TextView tvItemNo,
      @NonNull TextView tvQuickGoods, @NonNull TextView tvReduce, @NonNull TextView tvSpuItemNo,
      @NonNull TextView tvSpuStock, @NonNull TextView tvSpuTitle, @NonNull TextView tvStock,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.cbInputNos = cbInputNos;
    this.cbSwitchColorSize = cbSwitchColorSize;
    this.ctvReturnShortage = ctvReturnShortage;
    this.ctvSaleShortage = ctvSaleShortage;
    this.etContent = etContent;
    this.flPhoto = flPhoto;
    this.ivCutover = ivCutover;
    this.ivGuideCase = ivGuideCase;
    this.ivPhoto = ivPhoto;
    this.ivScan = ivScan;
    this.ivSpuPhoto = ivSpuPhoto;
    this.ivUpDown = ivUpDown;
    this.keyboardEnglish = keyboardEnglish;
    this.keyboardNumber = keyboardNumber;
    this.keyboardSign = keyboardSign;
    this.llConvenient = llConvenient;
    this.llDetails = llDetails;
    this.llEtSearch = llEtSearch;
    this.llKeyboard = llKeyboard;
    this.llNoData = llNoData;
    this.llSearch = llSearch;
    this.llShortage = llShortage;
    this.llSpuDetails = llSpuDetails;
    this.rvColor = rvColor;
    this.rvConvenient = rvConvenient;
    this.rvGoods = rvGoods;
    this.rvSize = rvSize;
    this.swMultipleChoice = swMultipleChoice;
    this.tvAdd = tvAdd;
    this.tvConvenientClear = tvConvenientClear;
    this.tvConvenientSure = tvConvenientSure;
    this.tvItemNo = tvItemNo;
    this.tvQuickGoods = tvQuickGoods;
    this.tvReduce = tvReduce;
    this.tvSpuItemNo = tvSpuItemNo;
    this.tvSpuStock = tvSpuStock;
    this.tvSpuTitle = tvSpuTitle;
    this.tvStock = tvStock;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind. When the binding was built through inflate, this is the
    // caller's parent, not a newly inflated view.
    return rootView;
  }

  @NonNull
  public static MergeKeyboardSkuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, because the layout has nowhere to be placed without one and the
    // following bind call needs a view to search.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated content to parent and
    // returns parent itself. The return value is ignored because the content is now among parent's
    // children.
    inflater.inflate(R.layout.merge_keyboard_sku, parent);
    // Binds against parent, so every lookup searches all of parent's descendants, including any
    // views that were there before this layout was added.
    return bind(parent);
  }

  @NonNull
  public static MergeKeyboardSkuBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up. When the labelled block is left early it still
    // holds the id that failed, which the code after the block turns into a readable name.
    int id;
    // Every lookup below either succeeds and continues or breaks out of this block, and falling
    // through to the return is the only path that yields a binding. Order matters because only the
    // first missing id is reported: if both tv_add and tv_submit were absent, id would hold
    // tv_add, since tv_add is checked first and the break skips everything after it.
    missingId: {
      id = R.id.cb_input_nos;
      // findViewById returns null when no descendant has this id. The assignment to id comes
      // before the lookup so that the error path knows which lookup failed.
      Switch cbInputNos = rootView.findViewById(R.id.cb_input_nos);
      if (cbInputNos == null) {
        break missingId;
      }

      id = R.id.cb_switch_color_size;
      CheckBox cbSwitchColorSize = rootView.findViewById(R.id.cb_switch_color_size);
      if (cbSwitchColorSize == null) {
        break missingId;
      }

      id = R.id.ctv_return_shortage;
      AppCompatCheckedTextView ctvReturnShortage = rootView.findViewById(R.id.ctv_return_shortage);
      if (ctvReturnShortage == null) {
        break missingId;
      }

      id = R.id.ctv_sale_shortage;
      AppCompatCheckedTextView ctvSaleShortage = rootView.findViewById(R.id.ctv_sale_shortage);
      if (ctvSaleShortage == null) {
        break missingId;
      }

      id = R.id.et_content;
      NoKeyboardEditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_photo;
      FrameLayout flPhoto = rootView.findViewById(R.id.fl_photo);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.iv_cutover;
      ImageView ivCutover = rootView.findViewById(R.id.iv_cutover);
      if (ivCutover == null) {
        break missingId;
      }

      id = R.id.iv_guide_case;
      ImageView ivGuideCase = rootView.findViewById(R.id.iv_guide_case);
      if (ivGuideCase == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(R.id.iv_photo);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(R.id.iv_scan);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_spu_photo;
      ImageView ivSpuPhoto = rootView.findViewById(R.id.iv_spu_photo);
      if (ivSpuPhoto == null) {
        break missingId;
      }

      id = R.id.iv_up_down;
      ImageView ivUpDown = rootView.findViewById(R.id.iv_up_down);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.keyboard_english;
      // The included keyboard is first looked up as a plain View and checked for null like the
      // others, and only then handed to its own binding class.
      View keyboardEnglish = rootView.findViewById(R.id.keyboard_english);
      if (keyboardEnglish == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside KeyboardEnglishBinding.bind
      // propagates out of this method unchanged and no binding is returned.
      KeyboardEnglishBinding binding_keyboardEnglish = KeyboardEnglishBinding.bind(keyboardEnglish);

      id = R.id.keyboard_number;
      View keyboardNumber = rootView.findViewById(R.id.keyboard_number);
      if (keyboardNumber == null) {
        break missingId;
      }
      // The number keyboard is wrapped the same way, after its own null check, and any exception
      // from its bind call propagates unchanged.
      KeyboardNumberBinding binding_keyboardNumber = KeyboardNumberBinding.bind(keyboardNumber);

      id = R.id.keyboard_sign;
      View keyboardSign = rootView.findViewById(R.id.keyboard_sign);
      if (keyboardSign == null) {
        break missingId;
      }
      // The sign keyboard follows the same pattern: a null check on the included view, then
      // wrapping in KeyboardSignBinding.
      KeyboardSignBinding binding_keyboardSign = KeyboardSignBinding.bind(keyboardSign);

      id = R.id.ll_convenient;
      RelativeLayout llConvenient = rootView.findViewById(R.id.ll_convenient);
      if (llConvenient == null) {
        break missingId;
      }

      id = R.id.ll_details;
      RelativeLayout llDetails = rootView.findViewById(R.id.ll_details);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_et_search;
      RelativeLayout llEtSearch = rootView.findViewById(R.id.ll_et_search);
      if (llEtSearch == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      FrameLayout llKeyboard = rootView.findViewById(R.id.ll_keyboard);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(R.id.ll_no_data);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_shortage;
      FrameLayout llShortage = rootView.findViewById(R.id.ll_shortage);
      if (llShortage == null) {
        break missingId;
      }

      id = R.id.ll_spu_details;
      RelativeLayout llSpuDetails = rootView.findViewById(R.id.ll_spu_details);
      if (llSpuDetails == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = rootView.findViewById(R.id.rv_color);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_convenient;
      RecyclerView rvConvenient = rootView.findViewById(R.id.rv_convenient);
      if (rvConvenient == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(R.id.rv_goods);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = rootView.findViewById(R.id.rv_size);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.sw_multiple_choice;
      Switch swMultipleChoice = rootView.findViewById(R.id.sw_multiple_choice);
      if (swMultipleChoice == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(R.id.tv_add);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_convenient_clear;
      TextView tvConvenientClear = rootView.findViewById(R.id.tv_convenient_clear);
      if (tvConvenientClear == null) {
        break missingId;
      }

      id = R.id.tv_convenient_sure;
      TextView tvConvenientSure = rootView.findViewById(R.id.tv_convenient_sure);
      if (tvConvenientSure == null) {
        break missingId;
      }

      id = R.id.tv_item_no;
      TextView tvItemNo = rootView.findViewById(R.id.tv_item_no);
      if (tvItemNo == null) {
        break missingId;
      }

      id = R.id.tv_quick_goods;
      TextView tvQuickGoods = rootView.findViewById(R.id.tv_quick_goods);
      if (tvQuickGoods == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = rootView.findViewById(R.id.tv_reduce);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_spu_item_no;
      TextView tvSpuItemNo = rootView.findViewById(R.id.tv_spu_item_no);
      if (tvSpuItemNo == null) {
        break missingId;
      }

      id = R.id.tv_spu_stock;
      TextView tvSpuStock = rootView.findViewById(R.id.tv_spu_stock);
      if (tvSpuStock == null) {
        break missingId;
      }

      id = R.id.tv_spu_title;
      TextView tvSpuTitle = rootView.findViewById(R.id.tv_spu_title);
      if (tvSpuTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(R.id.tv_stock);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // This is the last check in the chain, so once it passes every required view, including the
      // three keyboards, has been found.
      View vBottomLine = rootView.findViewById(R.id.v_bottom_line);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order exactly, because many neighbouring parameters share a type, such as the
      // run of TextViews, and a swap would still compile.
      return new MergeKeyboardSkuBinding(rootView, cbInputNos, cbSwitchColorSize,
          ctvReturnShortage, ctvSaleShortage, etContent, flPhoto, ivCutover, ivGuideCase, ivPhoto,
          ivScan, ivSpuPhoto, ivUpDown, binding_keyboardEnglish, binding_keyboardNumber,
          binding_keyboardSign, llConvenient, llDetails, llEtSearch, llKeyboard, llNoData,
          llSearch, llShortage, llSpuDetails, rvColor, rvConvenient, rvGoods, rvSize,
          swMultipleChoice, tvAdd, tvConvenientClear, tvConvenientSure, tvItemNo, tvQuickGoods,
          tvReduce, tvSpuItemNo, tvSpuStock, tvSpuTitle, tvStock, tvSubmit, tvTitle, vBottomLine);
    }
    // Reached only through a break, with id still holding the failing resource id. getResourceName
    // turns that id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a missing view immediately as an unchecked exception, rather than leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

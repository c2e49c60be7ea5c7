/*
 * Concrete binding for the activity_china_type layout. A static table maps each view ID to a slot
 * in an array. The public constructor has the base class walk the inflated tree and fill that
 * array, then the private constructor casts each slot into the matching parent-class field.
 * Nothing here reads variables or observes fields, so the dirty-flag cycle only records that a
 * rebind was requested and clears that record when bindings execute.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ActivityChinaTypeBindingImpl extends ActivityChinaTypeBinding {

  /**
   * Null because no layout is bound through the base's include mechanism. The scan layout is
   * instead bound from its own slot in the constructor.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view ID to its index in the bindings array. Slot 0 is kept for the root, so indices
   * start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Example: R.id.toolbar maps to 4, so after mapBindings the Toolbar sits in bindings[4] and is
    // cast into the toolbar field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_scan, 1);
    sViewsWithIds.put(R.id.ll_top_view, 2);
    sViewsWithIds.put(R.id.status_bar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tv_subtitle, 5);
    sViewsWithIds.put(R.id.tv_menu_draft_box, 6);
    sViewsWithIds.put(R.id.tv_menu_print, 7);
    sViewsWithIds.put(R.id.tv_menu_save_draft, 8);
    sViewsWithIds.put(R.id.ll_custmoer_name, 9);
    sViewsWithIds.put(R.id.ll_custmoer_grade, 10);
    sViewsWithIds.put(R.id.ll_custmoer_arrow, 11);
    sViewsWithIds.put(R.id.ll_custmoer_add, 12);
    sViewsWithIds.put(R.id.tv_send_content, 13);
    sViewsWithIds.put(R.id.sw_save_discount, 14);
    sViewsWithIds.put(R.id.ll_vip, 15);
    sViewsWithIds.put(R.id.tv_expand_vip, 16);
    sViewsWithIds.put(R.id.rv_vip, 17);
    sViewsWithIds.put(R.id.tabView, 18);
    sViewsWithIds.put(R.id.drawer_layout, 19);
    sViewsWithIds.put(R.id.ll_show_help, 20);
    sViewsWithIds.put(R.id.tv_alarm_count, 21);
    sViewsWithIds.put(R.id.fl_goods, 22);
    sViewsWithIds.put(R.id.rv_sell_list, 23);
    sViewsWithIds.put(R.id.rv_refund_list, 24);
    sViewsWithIds.put(R.id.rl_remark_visit, 25);
    sViewsWithIds.put(R.id.v_additional, 26);
    sViewsWithIds.put(R.id.tv_additional, 27);
    sViewsWithIds.put(R.id.tv_additional_amount, 28);
    sViewsWithIds.put(R.id.tv_remark_title, 29);
    sViewsWithIds.put(R.id.tv_remark, 30);
    sViewsWithIds.put(R.id.rl_bottom_view2, 31);
    sViewsWithIds.put(R.id.et_china_content2, 32);
    sViewsWithIds.put(R.id.iv_scan2, 33);
    sViewsWithIds.put(R.id.tv_sure2, 34);
    sViewsWithIds.put(R.id.iv_drawer_open, 35);
    sViewsWithIds.put(R.id.left_drawer, 36);
    sViewsWithIds.put(R.id.rv_level_class, 37);
    sViewsWithIds.put(R.id.tab_head_layout, 38);
    sViewsWithIds.put(R.id.srl_refresh, 39);
    sViewsWithIds.put(R.id.rv_goods_class, 40);
    sViewsWithIds.put(R.id.iv_drawer_close, 41);
    sViewsWithIds.put(R.id.rl_bottom_view, 42);
    sViewsWithIds.put(R.id.et_china_content, 43);
    sViewsWithIds.put(R.id.iv_scan, 44);
    sViewsWithIds.put(R.id.tv_sure, 45);
    sViewsWithIds.put(R.id.v_bottom_line, 46);
  }
  /**
   * Root of the tree, taken from slot 0 of the bindings array.
   */
  @NonNull
  private final RelativeLayout rootRelativeLayout;

  public ActivityChinaTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 47 is the array size: the root at index 0 plus the 46 mapped IDs at indices 1 through 46.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast must match the real type of the view with that ID; a mismatch throws
   * ClassCastException during construction.
   */
  private ActivityChinaTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices follow the parent constructor's parameter order, not the table order: bindings[19],
    // the DrawerLayout, is the second view argument. Slot 1 is wrapped with CustomScanBinding.bind
    // and becomes null if no custom_scan view was found. Passing 0 means no observed fields.
    super(bindingComponent, root, 0
        , bindings[1] != null ? com.zalbenor.business.databinding.CustomScanBinding.bind((android.view.View) bindings[1]) : null
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[19]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[43]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.RelativeLayout) bindings[36]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[42]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[40]
        , (androidx.recyclerview.widget.RecyclerView) bindings[37]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (androidx.recyclerview.widget.RecyclerView) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[39]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.Switch) bindings[14]
        , (com.google.android.material.tabs.TabLayout) bindings[38]
        , (com.zalbenor.business.widget.TabModeView) bindings[18]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        , (android.widget.TextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[46]
        );
    this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag. setRootTag then attaches this binding to root so it can be found from
    // the view.
    this.rootRelativeLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by this object's lock, the same lock that hasPendingBindings and executeBindings
    // take, so all three see a consistent value.
    synchronized(this) {
        // Assigns rather than ORs the flag, since the low bit is the only dirty flag set here.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts any variableId and returns true without storing the value or marking anything dirty;
   * nothing in this class reads a variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

    /**
     * No observable field is registered, since the local field count passed up is 0, so there is
     * no change to react to.
     */
    @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clearing the flags is the whole pass. There are no expressions to evaluate, so view state
   * stays as the layout set it.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // starts fully dirty so the first pass rebinds everything
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

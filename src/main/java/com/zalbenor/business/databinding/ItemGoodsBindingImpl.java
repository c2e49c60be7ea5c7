/*
 * Binds one goods ranking row. When the view model is set or everything is invalidated,
 * executeBindings reads the view model's rank text, count, item number, picture URL, click command
 * and index, then pushes them into six views captured at construction. Pending work is kept as
 * bits in mDirtyFlags under the binding's lock: 0x1 marks a new view model and 0x2 a full
 * invalidation. Bits 0x4 through 0x80 are set only inside executeBindings to choose the rank badge
 * drawable, and each setViewModel requests a rebind that later runs executeBindings.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel;

public class ItemGoodsBindingImpl extends ItemGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are collected from the layout into an array indexed 0 to 5; no included
        // layouts or id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGoodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the picture ImageView kept in the base class, and a field count of 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first executeBindings pass fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x2 replaces any pending bits; because 0x2 falls
                // inside the 0x3 mask, that alone rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the badge bits, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setViewModel((GoodsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoodsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps an invalidation bit that is already pending; notifying and requesting a
            // rebind afterwards lets both observers and the views update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setViewModel during this
            // pass sets fresh bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int i = 0;
        BindingCommand clickCommand = null;
        java.lang.String rank = null;
        java.lang.String rankCount = null;
        java.lang.String picUrl = null;
        boolean isThird = false;
        SpannableStringBuilder itemNo = null;
        com.zalbenor.data.model.GoodsListBean.GoodsBean bean = null;
        com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel viewModel = mViewModel;
        boolean isLastItem1 = false;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableTop1 = null;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableTop2 = null;
        boolean isfirst2 = false;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableTop3 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves every value at its default: index 0 and null texts and
                // command, so the first badge is still chosen.
                if (viewModel != null) {
                    // read viewModel.rank
                    rank = viewModel.rank;
                    // read viewModel.clickCommand
                    clickCommand = viewModel.clickCommand;
                    // read viewModel.bean
                    bean = viewModel.bean;
                    // read viewModel.i
                    i = viewModel.i;
                    // read viewModel.rankCount
                    rankCount = viewModel.rankCount;
                    // read viewModel.itemNo
                    itemNo = viewModel.itemNo;
                }


                // read viewModel.i == 0
                isLastItem1 = (i) == (0);
            // 0x80 and 0x40 record the outcome of the index 0 test; only 0x40 leads on to the
            // index 1 test.
            if((dirtyFlags & 0x3L) != 0) {
                if(isLastItem1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (bean != null) {
                // read viewModel.bean.pic_url
                picUrl = bean.getPic_url();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {



                if (viewModel != null) {
                    // read viewModel.i
                    i = viewModel.i;
                }


                // read viewModel.i == 1
                isfirst2 = (i) == (1);
            if((dirtyFlags & 0x40L) != 0) {
                if(isfirst2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reached only when the index is neither 0 nor 1; index 2 loads the third badge, otherwise
        // the drawable stays null.
        if ((dirtyFlags & 0x10L) != 0) {


                // read viewModel.i == 2
                isThird = (i) == (2);
            if((dirtyFlags & 0x10L) != 0) {
                if(isThird) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (isThird) {
                    mboundView2AndroidDrawableTop3 = getDrawableFromResource(mboundView2, R.drawable.ic_top_3);
            }
        }

        // ranks 0, 1 and 2 get the top-1, top-2 and top-3 badge, others none
        if ((dirtyFlags & 0x40L) != 0) {
                // Example: index 4 sets 0x40 and 0x10 but not 0x8, so top3 stays null, top2 takes
                // it, and the row shows no badge.
                mboundView2AndroidDrawableTop2 = isfirst2 ? getDrawableFromResource(mboundView2, R.drawable.ic_top_2) : mboundView2AndroidDrawableTop3;
        }


        if ((dirtyFlags & 0x3L) != 0) {

                // Index 0 picks the first badge; otherwise the value worked out through bits 0x40
                // and 0x10 is used.
                mboundView2AndroidDrawableTop1 = isLastItem1 ? getDrawableFromResource(mboundView2, R.drawable.ic_top_1) : mboundView2AndroidDrawableTop2;

            // All six views are refreshed together whenever bit 0x1 or 0x2 was pending; the badge
            // bits alone never trigger an update.
            com.zalbenor.business.widget.ViewAdapter.setImageUri(this.iv, picUrl, 0, 25);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, clickCommand, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, rank);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableTop1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, rankCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one order-goods row (an item number, a name, a count, a price, a clickable area and a
 * horizontal list of SKU rows) to an OrderGoodsItemViewModel, and writes text edits on two fields
 * back into it. setViewModel, invalidateAll and changes to the observed viewModel.list each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * a lock and pushes only the affected values into the views. The constructor calls invalidateAll,
 * so the first pass also installs the text watchers, the layout manager and the list adapter.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter;
import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.adapter.LayoutManagers;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.ui.orderUI.vm.OrderGoodsItemViewModel;
import com.zalbenor.business.ui.orderUI.vm.OrderSkuItemViewModel;
import com.zalbenor.business.widget.ViewAdapter;
import com.zalbenor.data.entity.dao.SkuEntity;

public class ItemOrderGoodsBindingImpl extends ItemOrderGoodsBinding  {

    /**
     * Both stay null, so mapBindings finds the bound views only by their tags, with no included
     * layouts and no extra id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final RecyclerView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // listeners
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the item-number text changes and copies the new string into viewModel.itemNo,
        // so the view model follows what the user types.
        @Override
        public void onChange() {
            // Inverse of viewModel.itemNo
            //         is viewModel.itemNo = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            OrderGoodsItemViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // The view model is read once into a local, and the write is skipped when no view
            // model is set, so an edit made before setViewModel is lost.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.itemNo = callbackArg_0;
            }
        }
    };
    /**
     * Copies edits of the name field into viewModel.entity through setName. Nothing is written
     * when either the view model or its entity is null.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.name
            //         is viewModel.entity.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.entity
            SkuEntity viewModelEntity = null;
            // viewModel
            OrderGoodsItemViewModel viewModel = mViewModel;
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEntity = viewModel.entity;

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    viewModelEntity.setName(callbackArg_0);
                }
            }
        }
    };

    /**
     * Maps eight tagged views, indexes 0 to 7, into an array that the private constructor casts to
     * their widget types.
     */
    public ItemOrderGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, slot 0, which executeBindings uses to watch
        // viewModel.list.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears each view's tag once it is mapped, so the tags used for lookup are not left on
        // the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs the one-time setup as well as
        // the value updates.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in. Bit 0x4 means full setup. Bit 0x2 means a
                // new view model, and bit 0x1 means a change in the list. Each pass tests these
                // bits through the masks 0x7 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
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
     * Only variable id 1, the view model, is accepted. Any other id returns false and leaves the
     * binding unchanged. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((OrderGoodsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderGoodsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read every view-model field and re-register the
            // observed list.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the bindable property with id 1 that it changed, then schedules a
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered observable, so any other slot is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((ObservableList<OrderSkuItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(ObservableList<OrderSkuItemViewModel> ViewModelList, int fieldId) {
        // Only field id 0 (the list itself) marks the binding dirty. For example, adding an item
        // sets 0x1, and the next pass sees dirty = 0x1, so 0x1 & 0x6 = 0 skips the text updates
        // and 0x1 & 0x7 != 0 refreshes only the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each view-model field into a local first, so a pass uses one consistent snapshot even
     * if the model changes while it runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change flagged during this pass survives
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        OrderGoodsItemViewModel viewModel = mViewModel;
        // viewModel.outOfStockCommand
        BindingCommand viewModelOutOfStockCommand = null;
        // viewModel.entity
        SkuEntity viewModelEntity = null;
        // viewModel.goodsSkuCommand
        BindingCommand viewModelGoodsSkuCommand = null;
        // viewModel.count
        String viewModelCount = null;
        // viewModel.entity.name
        String viewModelEntityName = null;
        // viewModel.price
        String viewModelPrice = null;
        // viewModel.delEnable
        boolean viewModelDelEnable = false;
        // viewModel.itemNo
        String viewModelItemNo = null;
        // viewModel.list
        ObservableList<OrderSkuItemViewModel> viewModelList = null;
        // viewModel.itemBinding
        ItemBinding viewModelItemBinding = null;

        // Runs for any dirty bit. A null view model leaves every local at null or false, which
        // clears the texts and the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.outOfStockCommand
                    viewModelOutOfStockCommand = viewModel.outOfStockCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.goodsSkuCommand
                    viewModelGoodsSkuCommand = viewModel.goodsSkuCommand;
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                    // read viewModel.delEnable
                    viewModelDelEnable = viewModel.delEnable;
                    // read viewModel.itemNo
                    viewModelItemNo = viewModel.itemNo;
                    // read viewModel.list
                    viewModelList = viewModel.list;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // The entity name is read only for a new view model or full invalidation. A
                // list-only change leaves it null, and that null is never applied because the text
                // block below uses the same mask.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelEntity != null) {
                        // read viewModel.entity.name
                        viewModelEntityName = viewModelEntity.getName();
                    }
                }
                // observe viewModel.list in field slot 0
                updateRegistration(0, viewModelList);
        }
        // Wires outOfStockCommand to clicks on mboundView2, which also shows or hides with
        // delEnable. goodsSkuCommand is wired to the mboundView3 container.
        if ((dirtyFlags & 0x6L) != 0) {
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOutOfStockCommand, false);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityName);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelGoodsSkuCommand, false);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelCount);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelPrice);
            ViewAdapter.setVisiable(this.mboundView2, viewModelDelEnable);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelItemNo);
        }
        // Only the full-invalidate bit installs the watchers and the layout manager, so they are
        // set up once and not on each model or list change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
            // 0 = horizontal orientation
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView5, LayoutManagers.linear(0, false));
        }
        // The adapter is refreshed on every dirty bit. This keeps the SKU list in step with both
        // list mutations and a swapped view model.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView5, viewModelItemBinding, viewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

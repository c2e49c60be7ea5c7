/*
 * Binds a GoodsSkuViewModel to a dialog layout of twelve views. An image and two text views show
 * the image URL, item number and price, a FrameLayout and a ProgressBar follow the loading flag,
 * the image and a button run commands, and two RecyclerViews list the colour and size items. Each
 * observable on the view model reports changes through onFieldChange, which sets one bit in
 * mDirtyFlags, while setViewModel and invalidateAll set bits that every refresh checks.
 * requestRebind then leads to executeBindings, which takes the bits under the lock, reads only the
 * values those bits cover and pushes them to the views.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.ColorItem;
import com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel;
import com.zalbenor.business.ui.orderUI.vm.SizeItem;

public class DialogGoodsSkuBindingImpl extends DialogGoodsSkuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views at slots 9, 10 and 11 of the bindings array are located by id. The remaining slots
        // hold the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_01, 9);
        sViewsWithIds.put(R.id.ll, 10);
        sViewsWithIds.put(R.id.iv, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * These views receive values but get no field in the base class, and each sits at the array
     * slot matching its name suffix.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView6;

    public DialogGoodsSkuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-slot array, and the private constructor below
        // splits it into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogGoodsSkuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one slot for each observable handled in onFieldChange
        // cases 0 to 5. Array slots 7, 11, 9, 10, 8, 4 and 5 go to the base-class fields in its
        // constructor's parameter order.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            );
        // Tags used to find views while mapping are cleared once each view is held in a field.
        this.fl.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.pb.setTag(null);
        this.recyclerView1.setTag(null);
        this.recyclerView2.setTag(null);
        setRootTag(root);
        // Queues the first bind covering every view, the RecyclerView layout managers included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((GoodsSkuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoodsSkuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSizeItems((ObservableList<SizeItem>) object, fieldId);
            case 1 :
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelImgUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelColorItems((ObservableList<ColorItem>) object, fieldId);
            case 4 :
                return onChangeViewModelVisiLoading((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelItemNo((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty. Any other property id returns false and causes no
     * rebind. The five handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelSizeItems(ObservableList<SizeItem> ViewModelSizeItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which covers reading price and setting mboundView3.
     */
    private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which covers reading imgUrl and loading it into mboundView1.
     */
    private boolean onChangeViewModelImgUrl(ObservableField<String> ViewModelImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which covers rereading colorItems and resetting the adapter of recyclerView1.
     */
    private boolean onChangeViewModelColorItems(ObservableList<ColorItem> ViewModelColorItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which covers the visibility of fl and pb.
     */
    private boolean onChangeViewModelVisiLoading(ObservableBoolean ViewModelVisiLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which covers the text of mboundView2.
     */
    private boolean onChangeViewModelItemNo(ObservableField<String> ViewModelItemNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock. A change arriving while views are being
        // set marks fresh bits, so hasPendingBindings turns true again and the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisiLoadingGet = false;
        android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.SizeItem> viewModelSizeItems = null;
        java.lang.String viewModelItemNoGet = null;
        java.lang.String viewModelPriceGet = null;
        com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel viewModel = mViewModel;
        java.lang.String viewModelImgUrlGet = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelItemBindingSize = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelItemBindingColor = null;
        android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.ColorItem> viewModelColorItems = null;
        android.databinding.ObservableBoolean viewModelVisiLoading = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSubmitCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelCheckPhoto = null;
        android.databinding.ObservableField<java.lang.String> viewModelImgUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelItemNo = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;

        // Example: if only price changed, dirtyFlags is 0x2. Since 0x2 & 0xc1 is 0, this block is
        // skipped, and only the two 0xc2 blocks run, reading price and setting mboundView3.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sizeItems
                    viewModelSizeItems = viewModel.sizeItems;
                }
                // Moves this binding's listener to the current list, or drops it when the list is
                // null, so changes to a list from an earlier view model stop setting bit 0x1.
                updateRegistration(0, viewModelSizeItems);

                if (viewModel != null) {
                    // read viewModel.itemBindingSize
                    viewModelItemBindingSize = viewModel.itemBindingSize;
                }
        }
        // The commands have no change bit of their own, so they are reread only for a new view
        // model or a full invalidation.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkPhoto
                    viewModelCheckPhoto = viewModel.checkPhoto;
                }

                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                updateRegistration(1, viewModelPrice);

                // A null ObservableField leaves the text null instead of throwing.
                if(viewModelPrice != null) {
                    // read viewModel.price.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                }
                updateRegistration(2, viewModelImgUrl);

                if(viewModelImgUrl != null) {
                    // read viewModel.imgUrl.get()
                    viewModelImgUrlGet = viewModelImgUrl.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.colorItems
                    viewModelColorItems = viewModel.colorItems;
                }
                updateRegistration(3, viewModelColorItems);

                if (viewModel != null) {
                    // read viewModel.itemBindingColor
                    viewModelItemBindingColor = viewModel.itemBindingColor;
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visiLoading
                    viewModelVisiLoading = viewModel.visiLoading;
                }
                updateRegistration(4, viewModelVisiLoading);

                // Without a view model or flag, viewModelVisiLoadingGet stays false.
                if (viewModelVisiLoading != null) {
                    // read viewModel.visiLoading.get()
                    viewModelVisiLoadingGet = viewModelVisiLoading.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemNo
                    viewModelItemNo = viewModel.itemNo;
                }
                updateRegistration(5, viewModelItemNo);

                if(viewModelItemNo != null) {
                    // read viewModel.itemNo.get()
                    viewModelItemNoGet = viewModelItemNo.get();
                }
        }
        // The frame and the progress bar always take the same loading flag.
        if ((dirtyFlags & 0xd0L) != 0) {
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.fl, viewModelVisiLoadingGet);
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.pb, viewModelVisiLoadingGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The two numeric arguments are fixed constants passed with every URL.
            com.zalbenor.business.widget.ViewAdapter.setImageUri(this.mboundView1, viewModelImgUrlGet, 0, 5);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both click commands are rebound together. When there is no view model, null commands
            // are passed to the adapter.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelCheckPhoto, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelSubmitCommand, false);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemNoGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPriceGet);
        }
        // list decorations and layout managers are set only on a full invalidation
        if ((dirtyFlags & 0x80L) != 0) {
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView1, com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers.space(12));
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView1, com.frame.core.mvvm.adapter.LayoutManagers.gridFull(4));
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView2, com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers.spaceBottom(12));
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView2, com.frame.core.mvvm.adapter.LayoutManagers.linearFull());
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Colour items go to recyclerView1. setAdapter runs again whenever the list contents
            // change, with the item binding reread alongside.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView1, viewModelItemBindingColor, viewModelColorItems, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Size items go to recyclerView2, under the same rule keyed on bit 0x1.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView2, viewModelItemBindingSize, viewModelSizeItems, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

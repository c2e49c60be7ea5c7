/*
 * Keeps a layout of seven parallel categories (shop, customer, goods, label, device, discount,
 * supplier), two buttons, a title and an included toolbar in step with the observable fields and
 * commands of a DataDownloadViewModel. Each category has a progress bar, a status text, a total
 * text, a refresh image and a refresh text. When one of the 43 observed slots fires (42 view-model
 * fields plus the toolbar binding), onFieldChange sets that slot's bit in mDirtyFlags and the
 * binding is queued to rebind. executeBindings then takes and clears the flags under the object
 * lock, re-reads only the fields whose bits are set, and pushes them into text, progress, enable,
 * visibility and click setters. setViewModel and invalidateAll set the two high bits that force
 * every value to be re-read, and the constructor ends with invalidateAll so the first bind covers
 * every view.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadViewModel;

/**
 * Concrete binding for the layout. The public view fields such as btnAllUpdate and the mViewModel
 * field are inherited from ActivityDataDownloadBinding, so this class only fills and reads them
 * and adds the views that have no id.
 */
public class ActivityDataDownloadBindingImpl extends ActivityDataDownloadBinding  {

    /**
     * Describes the layout's included bindings for mapBindings. Shared by every instance, because
     * it depends only on the layout and not on any view model.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression. mapBindings still has to place them in the
     * array so the base class can expose them, and this table tells it which slot each one goes
     * to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 45 slots: indices 0 to 41 are views that carry bindings, 42 is the included toolbar and
        // 43 to 44 are the two id-only text views added below.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // The arrays are parallel: one include inside the root (index 0), with layout name
        // toolbar_layout, placed at slot 42 and inflated from R.layout.toolbar_layout.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {42},
            new int[] {R.layout.toolbar_layout});
        // These slot numbers must match the casts in the private constructor, where bindings[43]
        // and bindings[44] are taken as AppCompatTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_shop_analysis, 43);
        sViewsWithIds.put(R.id.tv_shop_analysis2, 44);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Receives the same boolean as llUpdateRunning in executeBindings, so the two views are always
     * shown or hidden together.
     */
    @NonNull
    private final LinearLayout mboundView31;
    /**
     * mboundView35 to mboundView41 only show the seven total strings: 35 shop, 36 customer, 37
     * goods, 38 label, 39 device, 40 discount and 41 supplier. mboundView0 and mboundView31 are
     * the other views kept here because the base class has no field for them.
     */
    @NonNull
    private final TextView mboundView35;
    @NonNull
    private final TextView mboundView36;
    @NonNull
    private final TextView mboundView37;
    @NonNull
    private final TextView mboundView38;
    @NonNull
    private final TextView mboundView39;
    @NonNull
    private final TextView mboundView40;
    @NonNull
    private final TextView mboundView41;
    /**
     * Click listener cached across binds. It is created on the first bind that has a non-null view
     * model and is pointed at the current view model on each later refresh, so both buttons always
     * share one instance.
     */
    private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree once and returns an Object[45] holding each bound
     * view, the toolbar binding and the two id-only views at their slot positions. The private
     * constructor then casts that array into fields.
     */
    public ActivityDataDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has to be built before the base constructor runs, so it is computed in this
        // delegating call rather than inside the private constructor body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order in bindings comes from the layout, not from field order. For example,
     * btnAllUpdate is bindings[32] while tvTitle is bindings[1].
     */
    private ActivityDataDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 43 is the number of observable slots (0 to 42) that onFieldChange and updateRegistration
        // index. Each cast assumes the view at that slot has the listed type, and a mismatch
        // throws ClassCastException here at construction.
        super(bindingComponent, root, 43
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zalbenor.business.widget.UpdateProgressBar) bindings[10]
            , (com.zalbenor.business.widget.UpdateProgressBar) bindings[22]
            , (com.zalbenor.business.widget.UpdateProgressBar) bindings[26]
            , (com.zalbenor.business.widget.UpdateProgressBar) bindings[14]
            , (com.zalbenor.business.widget.UpdateProgressBar) bindings[18]
            , (com.zalbenor.business.widget.UpdateProgressBar) bindings[6]
            , (com.zalbenor.business.widget.UpdateProgressBar) bindings[30]
            , (ToolbarLayoutBinding) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view's tag is reset to null once mapBindings has used it to locate the view.
        this.btnAllUpdate.setTag(null);
        this.btnUpdate.setTag(null);
        this.ivCustomerUpdate.setTag(null);
        this.ivDeviceUpdate.setTag(null);
        this.ivDiscountUpdate.setTag(null);
        this.ivGoodsUpdate.setTag(null);
        this.ivLabelUpdate.setTag(null);
        this.ivShopUpdate.setTag(null);
        this.ivSupplierUpdate.setTag(null);
        this.llUpdateEnd.setTag(null);
        this.llUpdateRunning.setTag(null);
        // The root FrameLayout is bindings[0]. It has no field in the base class, so it is held
        // here and its tag is cleared like the others.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 31 is a LinearLayout whose visibility follows llUpdateRunningVisiable, the same
        // flag as llUpdateRunning.
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        // Slots 35 to 41 are the unnamed total texts. Each one is written by exactly one setText
        // call in executeBindings.
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        // The seven UpdateProgressBar views only ever receive setProgress from this class, each
        // driven by its own ObservableInt slot.
        this.progressbarCustomer.setTag(null);
        this.progressbarDevices.setTag(null);
        this.progressbarDiscounts.setTag(null);
        this.progressbarGoods.setTag(null);
        this.progressbarLabel.setTag(null);
        this.progressbarShop.setTag(null);
        this.progressbarSupplier.setTag(null);
        // Registers the toolbar binding as a child of this binding. invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings all forward to it explicitly
        // as well.
        setContainedBinding(this.toolbarLayout);
        // The tv…Renew views get click commands and visibility, while the tv…Status views get
        // text.
        this.tvCustomerRenew.setTag(null);
        this.tvCustomerStatus.setTag(null);
        this.tvDeviceRenew.setTag(null);
        this.tvDeviceStatus.setTag(null);
        this.tvDiscountRenew.setTag(null);
        this.tvDiscountStatus.setTag(null);
        this.tvGoodsRenew.setTag(null);
        this.tvGoodsStatus.setTag(null);
        this.tvLabelRenew.setTag(null);
        this.tvLabelStatus.setTag(null);
        this.tvShopRenew.setTag(null);
        this.tvShopStatus.setTag(null);
        this.tvSupplierRenew.setTag(null);
        this.tvSupplierStatus.setTag(null);
        // tvTitle is bindings[1] and is written from viewModel.tvTitle, dirty bit 0x200.
        this.tvTitle.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding(root) can
        // find it later.
        setRootTag(root);
        // This must come after every field assignment above, because the first bind touches all of
        // them. It leaves only bit 44 set and schedules that bind.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing them. This is safe because bit 44 (0x100000000000) is
     * present in every read and write mask in executeBindings, so this single bit re-reads and
     * re-pushes all 42 view-model values plus the commands and the listener.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against onFieldChange handlers, which may run on whichever
        // thread sets an observable field.
        synchronized(this) {
                mDirtyFlags = 0x100000000000L;
        }
        // The toolbar keeps its own dirty flags, so invalidating this binding alone would not
        // refresh it.
        toolbarLayout.invalidateAll();
        // Only schedules executeBindings. Views change later on the binding's own pass, not during
        // this call.
        requestRebind();
    }

    /**
     * Returns true while any bit remains in this binding's flags, including toolbar bit 33, which
     * executeBindings never consumes as a view write. It also returns true while the toolbar
     * binding has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the toolbar is queried, so the two bindings' locks are never
        // held together here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1 is recognised, and it is routed to setViewModel. Any other id returns
     * false and changes nothing, for example setVariable(2, vm) returns false. A non-null value of
     * another type under id 1 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((DataDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // The result tells the caller whether this binding owns the variable.
            return variableSet;
    }

    /**
     * Stores the view model, then sets bit 43 (0x80000000000). Every mask in executeBindings
     * includes bit 43, so the next pass re-reads all fields, moves slots 0 to 42 (except 33) onto
     * the new observables, and rebinds the commands.
     */
    @Override
    public void setViewModel(@Nullable DataDownloadViewModel ViewModel) {
        // Passing null is allowed. The next pass then unregisters every slot and pushes null text,
        // progress 0, false flags, null commands and a null click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any field bits already pending instead of dropping them.
            mDirtyFlags |= 0x80000000000L;
        }
        // Tells listeners registered on this binding that variable 1 has changed.
        notifyPropertyChanged(1);
        // Schedules the rebind that applies the new view model.
        super.requestRebind();
    }

    /**
     * Hands the same lifecycle owner to the included toolbar binding, so both bindings share one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot number given
     * to updateRegistration, and returning true makes the binding rebind. Slot n sets bit 1L << n,
     * so slot 12 sets 0x1000 and slot 40 sets 0x10000000000. Slot 33 is the toolbar binding. Any
     * slot outside 0 to 42 returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts match what executeBindings registered in each slot. Slot 1 always holds an
        // ObservableInt, slot 2 an ObservableBoolean, and so on.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvDiscountStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomerProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTvDeviceRenewVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTextBtnAllUpdate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIvLabelVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIvDiscountVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTvGoodsTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSupplierProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelTvDiscountRenewVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelTvTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelTvGoodsRenewVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelLlUpdateRunningVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelTvLabelTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelTvDiscountTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelLlUpdateEndVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelTvShopRenewVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelTvDeviceStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelTvShopTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelIvGoodsVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelDeviceProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onChangeViewModelGoodsProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 21 :
                return onChangeViewModelIvSupplierVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22 :
                return onChangeViewModelLabelProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 23 :
                return onChangeViewModelDiscountProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 24 :
                return onChangeViewModelTvSupplierTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelBtnUpdateEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 26 :
                return onChangeViewModelTvCustomerStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelTvSupplierStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeViewModelIvShopVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 29 :
                return onChangeViewModelTvDeviceTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeViewModelTextBtnUpdate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeViewModelTvLabelStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return onChangeViewModelTvCustomerTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // The toolbar slot only raises bit 33, which no view write tests.
            case 33 :
                return onChangeToolbarLayout((ToolbarLayoutBinding) object, fieldId);
            case 34 :
                return onChangeViewModelTvGoodsStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeViewModelTvShopStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeViewModelShopProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 37 :
                return onChangeViewModelTvCustomerRenewVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 38 :
                return onChangeViewModelIvDeviceVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 39 :
                return onChangeViewModelIvCustomerVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 40 :
                return onChangeViewModelBtnAllUpdateEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 41 :
                return onChangeViewModelTvSupplierRenewVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 42 :
                return onChangeViewModelTvLabelRenewVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown slots leave the flags untouched and request no rebind.
        return false;
    }
    /**
     * Slot 0, bit 0x1. Only a whole-object change (fieldId 0, which ObservableField, ObservableInt
     * and ObservableBoolean send on set) marks the slot dirty. executeBindings re-reads
     * tvDiscountStatus under mask 0x180000000001 and sets it as tvDiscountStatus's text.
     */
    private boolean onChangeViewModelTvDiscountStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTvDiscountStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. Under mask 0x180000000002 the new int goes to
     * progressbarCustomer.setProgress.
     */
    private boolean onChangeViewModelCustomerProgress(androidx.databinding.ObservableInt ViewModelCustomerProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. It drives the visibility helper for tvDeviceRenew.
     */
    private boolean onChangeViewModelTvDeviceRenewVisiable(androidx.databinding.ObservableBoolean ViewModelTvDeviceRenewVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. The string becomes btnAllUpdate's text.
     */
    private boolean onChangeViewModelTextBtnAllUpdate(androidx.databinding.ObservableField<java.lang.String> ViewModelTextBtnAllUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. It drives visibility of ivLabelUpdate, the label category's refresh image.
     */
    private boolean onChangeViewModelIvLabelVisiable(androidx.databinding.ObservableBoolean ViewModelIvLabelVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. It drives visibility of ivDiscountUpdate.
     */
    private boolean onChangeViewModelIvDiscountVisiable(androidx.databinding.ObservableBoolean ViewModelIvDiscountVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. Example: tvGoodsTotal set to a new string gives bit 0x40, which passes the
     * outer mask and the block mask 0x180000000040. The field is re-read and registered again in
     * slot 6, and mboundView37 gets the text, while every other block is skipped.
     */
    private boolean onChangeViewModelTvGoodsTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTvGoodsTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. It feeds progressbarSupplier.
     */
    private boolean onChangeViewModelSupplierProgress(androidx.databinding.ObservableInt ViewModelSupplierProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. It drives visibility of tvDiscountRenew.
     */
    private boolean onChangeViewModelTvDiscountRenewVisiable(androidx.databinding.ObservableBoolean ViewModelTvDiscountRenewVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200. The string becomes tvTitle's text.
     */
    private boolean onChangeViewModelTvTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTvTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400. It drives visibility of tvGoodsRenew.
     */
    private boolean onChangeViewModelTvGoodsRenewVisiable(androidx.databinding.ObservableBoolean ViewModelTvGoodsRenewVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800. One change updates the visibility of both llUpdateRunning and
     * mboundView31.
     */
    private boolean onChangeViewModelLlUpdateRunningVisiable(androidx.databinding.ObservableBoolean ViewModelLlUpdateRunningVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000. The label total goes to mboundView38.
     */
    private boolean onChangeViewModelTvLabelTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTvLabelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000. The discount total goes to mboundView40.
     */
    private boolean onChangeViewModelTvDiscountTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTvDiscountTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000. It drives visibility of llUpdateEnd.
     */
    private boolean onChangeViewModelLlUpdateEndVisiable(androidx.databinding.ObservableBoolean ViewModelLlUpdateEndVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000. It drives visibility of tvShopRenew.
     */
    private boolean onChangeViewModelTvShopRenewVisiable(androidx.databinding.ObservableBoolean ViewModelTvShopRenewVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000. The string becomes tvDeviceStatus's text.
     */
    private boolean onChangeViewModelTvDeviceStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTvDeviceStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000. The shop total goes to mboundView35.
     */
    private boolean onChangeViewModelTvShopTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTvShopTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000. It drives visibility of ivGoodsUpdate.
     */
    private boolean onChangeViewModelIvGoodsVisiable(androidx.databinding.ObservableBoolean ViewModelIvGoodsVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000. It feeds progressbarDevices.
     */
    private boolean onChangeViewModelDeviceProgress(androidx.databinding.ObservableInt ViewModelDeviceProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000. It feeds progressbarGoods.
     */
    private boolean onChangeViewModelGoodsProgress(androidx.databinding.ObservableInt ViewModelGoodsProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000. It drives visibility of ivSupplierUpdate.
     */
    private boolean onChangeViewModelIvSupplierVisiable(androidx.databinding.ObservableBoolean ViewModelIvSupplierVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000. It feeds progressbarLabel.
     */
    private boolean onChangeViewModelLabelProgress(androidx.databinding.ObservableInt ViewModelLabelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000. It feeds progressbarDiscounts.
     */
    private boolean onChangeViewModelDiscountProgress(androidx.databinding.ObservableInt ViewModelDiscountProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000. The supplier total goes to mboundView41.
     */
    private boolean onChangeViewModelTvSupplierTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSupplierTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000. It is passed to the setEnable helper for btnUpdate.
     */
    private boolean onChangeViewModelBtnUpdateEnable(androidx.databinding.ObservableBoolean ViewModelBtnUpdateEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000. The string becomes tvCustomerStatus's text.
     */
    private boolean onChangeViewModelTvCustomerStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTvCustomerStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000. The string becomes tvSupplierStatus's text.
     */
    private boolean onChangeViewModelTvSupplierStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSupplierStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000. It drives visibility of ivShopUpdate.
     */
    private boolean onChangeViewModelIvShopVisiable(androidx.databinding.ObservableBoolean ViewModelIvShopVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000. The device total goes to mboundView39.
     */
    private boolean onChangeViewModelTvDeviceTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTvDeviceTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000. The string becomes btnUpdate's text.
     */
    private boolean onChangeViewModelTextBtnUpdate(androidx.databinding.ObservableField<java.lang.String> ViewModelTextBtnUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000. The string becomes tvLabelStatus's text.
     */
    private boolean onChangeViewModelTvLabelStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTvLabelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 32, bit 0x100000000. This is the first bit above 32 bits, which is why mDirtyFlags is a
     * long. The customer total goes to mboundView36.
     */
    private boolean onChangeViewModelTvCustomerTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTvCustomerTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 33, bit 0x200000000. This bit is left out of the outer mask in executeBindings, so it
     * only keeps hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeToolbarLayout(ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 34, bit 0x400000000. The string becomes tvGoodsStatus's text.
     */
    private boolean onChangeViewModelTvGoodsStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTvGoodsStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 35, bit 0x800000000. The string becomes tvShopStatus's text.
     */
    private boolean onChangeViewModelTvShopStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTvShopStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 36, bit 0x1000000000. It feeds progressbarShop.
     */
    private boolean onChangeViewModelShopProgress(androidx.databinding.ObservableInt ViewModelShopProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 37, bit 0x2000000000. It drives visibility of tvCustomerRenew.
     */
    private boolean onChangeViewModelTvCustomerRenewVisiable(androidx.databinding.ObservableBoolean ViewModelTvCustomerRenewVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 38, bit 0x4000000000. It drives visibility of ivDeviceUpdate.
     */
    private boolean onChangeViewModelIvDeviceVisiable(androidx.databinding.ObservableBoolean ViewModelIvDeviceVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 39, bit 0x8000000000. It drives visibility of ivCustomerUpdate.
     */
    private boolean onChangeViewModelIvCustomerVisiable(androidx.databinding.ObservableBoolean ViewModelIvCustomerVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 40, bit 0x10000000000. It is passed to the setEnable helper for btnAllUpdate.
     */
    private boolean onChangeViewModelBtnAllUpdateEnable(androidx.databinding.ObservableBoolean ViewModelBtnAllUpdateEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 41, bit 0x20000000000. It drives visibility of tvSupplierRenew.
     */
    private boolean onChangeViewModelTvSupplierRenewVisiable(androidx.databinding.ObservableBoolean ViewModelTvSupplierRenewVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 42, bit 0x40000000000. This is the highest field slot, just below bit 43 used by
     * setViewModel.
     */
    private boolean onChangeViewModelTvLabelRenewVisiable(androidx.databinding.ObservableBoolean ViewModelTvLabelRenewVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
                }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes. Bits 0 to 42 are the observable slots, bit 43 is a new view model
     * and bit 44 is invalidateAll. Each value is read in its own block and written by a matching
     * block further down, and both blocks use the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A field that changes while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0 or false. A local keeps that default when its block is skipped,
        // but its write block uses the same mask and is skipped too, so no view receives a value
        // that was never read.
        androidx.databinding.ObservableField<java.lang.String> viewModelTvDiscountStatus = null;
        java.lang.String viewModelTvDiscountStatusGet = null;
        androidx.databinding.ObservableInt viewModelCustomerProgress = null;
        int viewModelCustomerProgressGet = 0;
        androidx.databinding.ObservableBoolean viewModelTvDeviceRenewVisiable = null;
        boolean viewModelTvDeviceRenewVisiableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextBtnAllUpdate = null;
        java.lang.String viewModelTextBtnAllUpdateGet = null;
        androidx.databinding.ObservableBoolean viewModelIvLabelVisiable = null;
        boolean viewModelIvLabelVisiableGet = false;
        androidx.databinding.ObservableBoolean viewModelIvDiscountVisiable = null;
        boolean viewModelIvDiscountVisiableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvGoodsTotal = null;
        java.lang.String viewModelTvGoodsTotalGet = null;
        androidx.databinding.ObservableInt viewModelSupplierProgress = null;
        int viewModelSupplierProgressGet = 0;
        androidx.databinding.ObservableBoolean viewModelTvDiscountRenewVisiable = null;
        boolean viewModelTvDiscountRenewVisiableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvTitle = null;
        java.lang.String viewModelTvTitleGet = null;
        androidx.databinding.ObservableBoolean viewModelTvGoodsRenewVisiable = null;
        boolean viewModelTvGoodsRenewVisiableGet = false;
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel is called during it.
        com.zalbenor.business.ui.dataUpdateUI.DataDownloadViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLlUpdateRunningVisiable = null;
        boolean viewModelLlUpdateRunningVisiableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvLabelTotal = null;
        java.lang.String viewModelTvLabelTotalGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvDiscountTotal = null;
        java.lang.String viewModelTvDiscountTotalGet = null;
        androidx.databinding.ObservableBoolean viewModelLlUpdateEndVisiable = null;
        boolean viewModelLlUpdateEndVisiableGet = false;
        androidx.databinding.ObservableBoolean viewModelTvShopRenewVisiable = null;
        boolean viewModelTvShopRenewVisiableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvDeviceStatus = null;
        java.lang.String viewModelTvDeviceStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvShopTotal = null;
        java.lang.String viewModelTvShopTotalGet = null;
        androidx.databinding.ObservableBoolean viewModelIvGoodsVisiable = null;
        boolean viewModelIvGoodsVisiableGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRefreshLabelDataAndroidViewViewOnClickListenerCommand = null;
        androidx.databinding.ObservableInt viewModelDeviceProgress = null;
        int viewModelDeviceProgressGet = 0;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRefreshDiscountsDataAndroidViewViewOnClickListenerCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRefreshGoodssDataAndroidViewViewOnClickListenerCommand = null;
        androidx.databinding.ObservableInt viewModelGoodsProgress = null;
        int viewModelGoodsProgressGet = 0;
        androidx.databinding.ObservableBoolean viewModelIvSupplierVisiable = null;
        boolean viewModelIvSupplierVisiableGet = false;
        androidx.databinding.ObservableInt viewModelLabelProgress = null;
        int viewModelLabelProgressGet = 0;
        androidx.databinding.ObservableInt viewModelDiscountProgress = null;
        int viewModelDiscountProgressGet = 0;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRefreshShopInfoDataAndroidViewViewOnClickListenerCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvSupplierTotal = null;
        java.lang.String viewModelTvSupplierTotalGet = null;
        androidx.databinding.ObservableBoolean viewModelBtnUpdateEnable = null;
        boolean viewModelBtnUpdateEnableGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRefreshSuppliersDataAndroidViewViewOnClickListenerCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvCustomerStatus = null;
        java.lang.String viewModelTvCustomerStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvSupplierStatus = null;
        java.lang.String viewModelTvSupplierStatusGet = null;
        androidx.databinding.ObservableBoolean viewModelIvShopVisiable = null;
        boolean viewModelIvShopVisiableGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRefreshCustomersDataAndroidViewViewOnClickListenerCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRefreshDevicesDataAndroidViewViewOnClickListenerCommand = null;
        OnClickListenerImpl viewModelClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvDeviceTotal = null;
        java.lang.String viewModelTvDeviceTotalGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextBtnUpdate = null;
        java.lang.String viewModelTextBtnUpdateGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvLabelStatus = null;
        java.lang.String viewModelTvLabelStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvCustomerTotal = null;
        java.lang.String viewModelTvCustomerTotalGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvGoodsStatus = null;
        java.lang.String viewModelTvGoodsStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvShopStatus = null;
        java.lang.String viewModelTvShopStatusGet = null;
        androidx.databinding.ObservableInt viewModelShopProgress = null;
        int viewModelShopProgressGet = 0;
        androidx.databinding.ObservableBoolean viewModelTvCustomerRenewVisiable = null;
        boolean viewModelTvCustomerRenewVisiableGet = false;
        androidx.databinding.ObservableBoolean viewModelIvDeviceVisiable = null;
        boolean viewModelIvDeviceVisiableGet = false;
        androidx.databinding.ObservableBoolean viewModelIvCustomerVisiable = null;
        boolean viewModelIvCustomerVisiableGet = false;
        androidx.databinding.ObservableBoolean viewModelBtnAllUpdateEnable = null;
        boolean viewModelBtnAllUpdateEnableGet = false;
        androidx.databinding.ObservableBoolean viewModelTvSupplierRenewVisiable = null;
        boolean viewModelTvSupplierRenewVisiableGet = false;
        androidx.databinding.ObservableBoolean viewModelTvLabelRenewVisiable = null;
        boolean viewModelTvLabelRenewVisiableGet = false;

        // The outer mask covers bits 0 to 44 except bit 33 (0x200000000). When only the toolbar
        // slot changed, every read and write here is skipped and the pass goes straight to
        // executeBindingsOn.
        if ((dirtyFlags & 0x1ffdffffffffL) != 0) {


            // Each block's mask is bits 43 and 44 plus its own slot bit, here 0x180000000001 for
            // slot 0. A field change, a new view model or invalidateAll therefore all re-read this
            // value.
            if ((dirtyFlags & 0x180000000001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvDiscountStatus
                            viewModelTvDiscountStatus = viewModel.tvDiscountStatus;
                        }
                        // This moves slot 0's listener to the field held by the current view
                        // model. With a null view model the slot is unregistered and the text
                        // stays null.
                        updateRegistration(0, viewModelTvDiscountStatus);


                        // A null field on a non-null view model is tolerated here, and the status
                        // text is then set to null.
                        if (viewModelTvDiscountStatus != null) {
                            // read viewModel.tvDiscountStatus.get()
                            viewModelTvDiscountStatusGet = viewModelTvDiscountStatus.get();
                        }
            }
            // Commands and the click listener have no slot of their own. Only bits 43 and 44
            // refresh them, so replacing a BindingCommand on the view model takes effect only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x180000000000L) != 0) {

                        // Each of the seven refresh commands is later bound to two views, the
                        // category's refresh image and its refresh text.
                        if (viewModel != null) {
                            // read viewModel.refreshSuppliersData
                            viewModelRefreshSuppliersDataAndroidViewViewOnClickListenerCommand = viewModel.refreshSuppliersData;
                            // read viewModel.refreshLabelData
                            viewModelRefreshLabelDataAndroidViewViewOnClickListenerCommand = viewModel.refreshLabelData;
                            // read viewModel.refreshDevicesData
                            viewModelRefreshDevicesDataAndroidViewViewOnClickListenerCommand = viewModel.refreshDevicesData;
                            // read viewModel.refreshGoodssData
                            viewModelRefreshGoodssDataAndroidViewViewOnClickListenerCommand = viewModel.refreshGoodssData;
                            // read viewModel.refreshShopInfoData
                            viewModelRefreshShopInfoDataAndroidViewViewOnClickListenerCommand = viewModel.refreshShopInfoData;
                            // read viewModel.refreshDiscountsData
                            viewModelRefreshDiscountsDataAndroidViewViewOnClickListenerCommand = viewModel.refreshDiscountsData;
                            // read viewModel.refreshCustomersData
                            viewModelRefreshCustomersDataAndroidViewViewOnClickListenerCommand = viewModel.refreshCustomersData;

                            // the click listener is created once and reused
                            if (mViewModelClickAndroidViewViewOnClickListener == null) {
                                // The listener is created only once a non-null view model exists,
                                // so a binding that never receives one never allocates it.
                                mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            // Inside this branch the view model is non-null, so setValue returns
                            // the cached listener. When the view model is null the branch is
                            // skipped and the local stays null, which removes the listener from
                            // both buttons below.
                            viewModelClickAndroidViewViewOnClickListener = mViewModelClickAndroidViewViewOnClickListener.setValue(viewModel);
                        }
            }
            // Mask 0x180000000002. A missing view model or field leaves the progress at 0.
            if ((dirtyFlags & 0x180000000002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.customerProgress
                            viewModelCustomerProgress = viewModel.customerProgress;
                        }
                        updateRegistration(1, viewModelCustomerProgress);


                        if (viewModelCustomerProgress != null) {
                            // read viewModel.customerProgress.get()
                            viewModelCustomerProgressGet = viewModelCustomerProgress.get();
                        }
            }
            // Slot 2 holds an ObservableBoolean. A missing one yields false, which is handed to
            // the visibility helper as is.
            if ((dirtyFlags & 0x180000000004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvDeviceRenewVisiable
                            viewModelTvDeviceRenewVisiable = viewModel.tvDeviceRenewVisiable;
                        }
                        updateRegistration(2, viewModelTvDeviceRenewVisiable);


                        if (viewModelTvDeviceRenewVisiable != null) {
                            // read viewModel.tvDeviceRenewVisiable.get()
                            viewModelTvDeviceRenewVisiableGet = viewModelTvDeviceRenewVisiable.get();
                        }
            }
            // The button text is re-read on slot 3 changes and on any full or view-model rebind.
            if ((dirtyFlags & 0x180000000008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.textBtnAllUpdate
                            viewModelTextBtnAllUpdate = viewModel.textBtnAllUpdate;
                        }
                        updateRegistration(3, viewModelTextBtnAllUpdate);


                        if (viewModelTextBtnAllUpdate != null) {
                            // read viewModel.textBtnAllUpdate.get()
                            viewModelTextBtnAllUpdateGet = viewModelTextBtnAllUpdate.get();
                        }
            }
            if ((dirtyFlags & 0x180000000010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ivLabelVisiable
                            viewModelIvLabelVisiable = viewModel.ivLabelVisiable;
                        }
                        updateRegistration(4, viewModelIvLabelVisiable);


                        if (viewModelIvLabelVisiable != null) {
                            // read viewModel.ivLabelVisiable.get()
                            viewModelIvLabelVisiableGet = viewModelIvLabelVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x180000000020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ivDiscountVisiable
                            viewModelIvDiscountVisiable = viewModel.ivDiscountVisiable;
                        }
                        updateRegistration(5, viewModelIvDiscountVisiable);


                        if (viewModelIvDiscountVisiable != null) {
                            // read viewModel.ivDiscountVisiable.get()
                            viewModelIvDiscountVisiableGet = viewModelIvDiscountVisiable.get();
                        }
            }
            // The goods total read here is written to mboundView37 further down.
            if ((dirtyFlags & 0x180000000040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvGoodsTotal
                            viewModelTvGoodsTotal = viewModel.tvGoodsTotal;
                        }
                        updateRegistration(6, viewModelTvGoodsTotal);


                        if (viewModelTvGoodsTotal != null) {
                            // read viewModel.tvGoodsTotal.get()
                            viewModelTvGoodsTotalGet = viewModelTvGoodsTotal.get();
                        }
            }
            if ((dirtyFlags & 0x180000000080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.supplierProgress
                            viewModelSupplierProgress = viewModel.supplierProgress;
                        }
                        updateRegistration(7, viewModelSupplierProgress);


                        if (viewModelSupplierProgress != null) {
                            // read viewModel.supplierProgress.get()
                            viewModelSupplierProgressGet = viewModelSupplierProgress.get();
                        }
            }
            if ((dirtyFlags & 0x180000000100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvDiscountRenewVisiable
                            viewModelTvDiscountRenewVisiable = viewModel.tvDiscountRenewVisiable;
                        }
                        updateRegistration(8, viewModelTvDiscountRenewVisiable);


                        if (viewModelTvDiscountRenewVisiable != null) {
                            // read viewModel.tvDiscountRenewVisiable.get()
                            viewModelTvDiscountRenewVisiableGet = viewModelTvDiscountRenewVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x180000000200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvTitle
                            viewModelTvTitle = viewModel.tvTitle;
                        }
                        updateRegistration(9, viewModelTvTitle);


                        if (viewModelTvTitle != null) {
                            // read viewModel.tvTitle.get()
                            viewModelTvTitleGet = viewModelTvTitle.get();
                        }
            }
            if ((dirtyFlags & 0x180000000400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvGoodsRenewVisiable
                            viewModelTvGoodsRenewVisiable = viewModel.tvGoodsRenewVisiable;
                        }
                        updateRegistration(10, viewModelTvGoodsRenewVisiable);


                        if (viewModelTvGoodsRenewVisiable != null) {
                            // read viewModel.tvGoodsRenewVisiable.get()
                            viewModelTvGoodsRenewVisiableGet = viewModelTvGoodsRenewVisiable.get();
                        }
            }
            // This single value is written to two views further down, llUpdateRunning and
            // mboundView31.
            if ((dirtyFlags & 0x180000000800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.llUpdateRunningVisiable
                            viewModelLlUpdateRunningVisiable = viewModel.llUpdateRunningVisiable;
                        }
                        updateRegistration(11, viewModelLlUpdateRunningVisiable);


                        if (viewModelLlUpdateRunningVisiable != null) {
                            // read viewModel.llUpdateRunningVisiable.get()
                            viewModelLlUpdateRunningVisiableGet = viewModelLlUpdateRunningVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x180000001000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvLabelTotal
                            viewModelTvLabelTotal = viewModel.tvLabelTotal;
                        }
                        updateRegistration(12, viewModelTvLabelTotal);


                        if (viewModelTvLabelTotal != null) {
                            // read viewModel.tvLabelTotal.get()
                            viewModelTvLabelTotalGet = viewModelTvLabelTotal.get();
                        }
            }
            if ((dirtyFlags & 0x180000002000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvDiscountTotal
                            viewModelTvDiscountTotal = viewModel.tvDiscountTotal;
                        }
                        updateRegistration(13, viewModelTvDiscountTotal);


                        if (viewModelTvDiscountTotal != null) {
                            // read viewModel.tvDiscountTotal.get()
                            viewModelTvDiscountTotalGet = viewModelTvDiscountTotal.get();
                        }
            }
            if ((dirtyFlags & 0x180000004000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.llUpdateEndVisiable
                            viewModelLlUpdateEndVisiable = viewModel.llUpdateEndVisiable;
                        }
                        updateRegistration(14, viewModelLlUpdateEndVisiable);


                        if (viewModelLlUpdateEndVisiable != null) {
                            // read viewModel.llUpdateEndVisiable.get()
                            viewModelLlUpdateEndVisiableGet = viewModelLlUpdateEndVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x180000008000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvShopRenewVisiable
                            viewModelTvShopRenewVisiable = viewModel.tvShopRenewVisiable;
                        }
                        updateRegistration(15, viewModelTvShopRenewVisiable);


                        if (viewModelTvShopRenewVisiable != null) {
                            // read viewModel.tvShopRenewVisiable.get()
                            viewModelTvShopRenewVisiableGet = viewModelTvShopRenewVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x180000010000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvDeviceStatus
                            viewModelTvDeviceStatus = viewModel.tvDeviceStatus;
                        }
                        updateRegistration(16, viewModelTvDeviceStatus);


                        if (viewModelTvDeviceStatus != null) {
                            // read viewModel.tvDeviceStatus.get()
                            viewModelTvDeviceStatusGet = viewModelTvDeviceStatus.get();
                        }
            }
            if ((dirtyFlags & 0x180000020000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvShopTotal
                            viewModelTvShopTotal = viewModel.tvShopTotal;
                        }
                        updateRegistration(17, viewModelTvShopTotal);


                        if (viewModelTvShopTotal != null) {
                            // read viewModel.tvShopTotal.get()
                            viewModelTvShopTotalGet = viewModelTvShopTotal.get();
                        }
            }
            if ((dirtyFlags & 0x180000040000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ivGoodsVisiable
                            viewModelIvGoodsVisiable = viewModel.ivGoodsVisiable;
                        }
                        updateRegistration(18, viewModelIvGoodsVisiable);


                        if (viewModelIvGoodsVisiable != null) {
                            // read viewModel.ivGoodsVisiable.get()
                            viewModelIvGoodsVisiableGet = viewModelIvGoodsVisiable.get();
                        }
            }
            // The device progress is re-registered in slot 19 on every matching pass, so the
            // listener always points at the current view model's ObservableInt.
            if ((dirtyFlags & 0x180000080000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.deviceProgress
                            viewModelDeviceProgress = viewModel.deviceProgress;
                        }
                        updateRegistration(19, viewModelDeviceProgress);


                        if (viewModelDeviceProgress != null) {
                            // read viewModel.deviceProgress.get()
                            viewModelDeviceProgressGet = viewModelDeviceProgress.get();
                        }
            }
            if ((dirtyFlags & 0x180000100000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.goodsProgress
                            viewModelGoodsProgress = viewModel.goodsProgress;
                        }
                        updateRegistration(20, viewModelGoodsProgress);


                        if (viewModelGoodsProgress != null) {
                            // read viewModel.goodsProgress.get()
                            viewModelGoodsProgressGet = viewModelGoodsProgress.get();
                        }
            }
            if ((dirtyFlags & 0x180000200000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ivSupplierVisiable
                            viewModelIvSupplierVisiable = viewModel.ivSupplierVisiable;
                        }
                        updateRegistration(21, viewModelIvSupplierVisiable);


                        if (viewModelIvSupplierVisiable != null) {
                            // read viewModel.ivSupplierVisiable.get()
                            viewModelIvSupplierVisiableGet = viewModelIvSupplierVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x180000400000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.labelProgress
                            viewModelLabelProgress = viewModel.labelProgress;
                        }
                        updateRegistration(22, viewModelLabelProgress);


                        if (viewModelLabelProgress != null) {
                            // read viewModel.labelProgress.get()
                            viewModelLabelProgressGet = viewModelLabelProgress.get();
                        }
            }
            if ((dirtyFlags & 0x180000800000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.discountProgress
                            viewModelDiscountProgress = viewModel.discountProgress;
                        }
                        updateRegistration(23, viewModelDiscountProgress);


                        if (viewModelDiscountProgress != null) {
                            // read viewModel.discountProgress.get()
                            viewModelDiscountProgressGet = viewModelDiscountProgress.get();
                        }
            }
            if ((dirtyFlags & 0x180001000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvSupplierTotal
                            viewModelTvSupplierTotal = viewModel.tvSupplierTotal;
                        }
                        updateRegistration(24, viewModelTvSupplierTotal);


                        if (viewModelTvSupplierTotal != null) {
                            // read viewModel.tvSupplierTotal.get()
                            viewModelTvSupplierTotalGet = viewModelTvSupplierTotal.get();
                        }
            }
            // The enable flag for btnUpdate, slot 25. Its text comes from slot 30 separately, so
            // text and enabled state can change independently.
            if ((dirtyFlags & 0x180002000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.btnUpdateEnable
                            viewModelBtnUpdateEnable = viewModel.btnUpdateEnable;
                        }
                        updateRegistration(25, viewModelBtnUpdateEnable);


                        if (viewModelBtnUpdateEnable != null) {
                            // read viewModel.btnUpdateEnable.get()
                            viewModelBtnUpdateEnableGet = viewModelBtnUpdateEnable.get();
                        }
            }
            if ((dirtyFlags & 0x180004000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvCustomerStatus
                            viewModelTvCustomerStatus = viewModel.tvCustomerStatus;
                        }
                        updateRegistration(26, viewModelTvCustomerStatus);


                        if (viewModelTvCustomerStatus != null) {
                            // read viewModel.tvCustomerStatus.get()
                            viewModelTvCustomerStatusGet = viewModelTvCustomerStatus.get();
                        }
            }
            if ((dirtyFlags & 0x180008000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvSupplierStatus
                            viewModelTvSupplierStatus = viewModel.tvSupplierStatus;
                        }
                        updateRegistration(27, viewModelTvSupplierStatus);


                        if (viewModelTvSupplierStatus != null) {
                            // read viewModel.tvSupplierStatus.get()
                            viewModelTvSupplierStatusGet = viewModelTvSupplierStatus.get();
                        }
            }
            if ((dirtyFlags & 0x180010000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ivShopVisiable
                            viewModelIvShopVisiable = viewModel.ivShopVisiable;
                        }
                        updateRegistration(28, viewModelIvShopVisiable);


                        if (viewModelIvShopVisiable != null) {
                            // read viewModel.ivShopVisiable.get()
                            viewModelIvShopVisiableGet = viewModelIvShopVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x180020000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvDeviceTotal
                            viewModelTvDeviceTotal = viewModel.tvDeviceTotal;
                        }
                        updateRegistration(29, viewModelTvDeviceTotal);


                        if (viewModelTvDeviceTotal != null) {
                            // read viewModel.tvDeviceTotal.get()
                            viewModelTvDeviceTotalGet = viewModelTvDeviceTotal.get();
                        }
            }
            if ((dirtyFlags & 0x180040000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.textBtnUpdate
                            viewModelTextBtnUpdate = viewModel.textBtnUpdate;
                        }
                        updateRegistration(30, viewModelTextBtnUpdate);


                        if (viewModelTextBtnUpdate != null) {
                            // read viewModel.textBtnUpdate.get()
                            viewModelTextBtnUpdateGet = viewModelTextBtnUpdate.get();
                        }
            }
            if ((dirtyFlags & 0x180080000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvLabelStatus
                            viewModelTvLabelStatus = viewModel.tvLabelStatus;
                        }
                        updateRegistration(31, viewModelTvLabelStatus);


                        if (viewModelTvLabelStatus != null) {
                            // read viewModel.tvLabelStatus.get()
                            viewModelTvLabelStatusGet = viewModelTvLabelStatus.get();
                        }
            }
            // Slot 32 uses mask 0x180100000000, the first mask whose slot bit lies beyond 32 bits.
            if ((dirtyFlags & 0x180100000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvCustomerTotal
                            viewModelTvCustomerTotal = viewModel.tvCustomerTotal;
                        }
                        updateRegistration(32, viewModelTvCustomerTotal);


                        if (viewModelTvCustomerTotal != null) {
                            // read viewModel.tvCustomerTotal.get()
                            viewModelTvCustomerTotalGet = viewModelTvCustomerTotal.get();
                        }
            }
            // The registration jumps from slot 32 to slot 34 because slot 33 belongs to the
            // toolbar binding, which has no read in this method.
            if ((dirtyFlags & 0x180400000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvGoodsStatus
                            viewModelTvGoodsStatus = viewModel.tvGoodsStatus;
                        }
                        updateRegistration(34, viewModelTvGoodsStatus);


                        if (viewModelTvGoodsStatus != null) {
                            // read viewModel.tvGoodsStatus.get()
                            viewModelTvGoodsStatusGet = viewModelTvGoodsStatus.get();
                        }
            }
            if ((dirtyFlags & 0x180800000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvShopStatus
                            viewModelTvShopStatus = viewModel.tvShopStatus;
                        }
                        updateRegistration(35, viewModelTvShopStatus);


                        if (viewModelTvShopStatus != null) {
                            // read viewModel.tvShopStatus.get()
                            viewModelTvShopStatusGet = viewModelTvShopStatus.get();
                        }
            }
            if ((dirtyFlags & 0x181000000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.shopProgress
                            viewModelShopProgress = viewModel.shopProgress;
                        }
                        updateRegistration(36, viewModelShopProgress);


                        if (viewModelShopProgress != null) {
                            // read viewModel.shopProgress.get()
                            viewModelShopProgressGet = viewModelShopProgress.get();
                        }
            }
            if ((dirtyFlags & 0x182000000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvCustomerRenewVisiable
                            viewModelTvCustomerRenewVisiable = viewModel.tvCustomerRenewVisiable;
                        }
                        updateRegistration(37, viewModelTvCustomerRenewVisiable);


                        if (viewModelTvCustomerRenewVisiable != null) {
                            // read viewModel.tvCustomerRenewVisiable.get()
                            viewModelTvCustomerRenewVisiableGet = viewModelTvCustomerRenewVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x184000000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ivDeviceVisiable
                            viewModelIvDeviceVisiable = viewModel.ivDeviceVisiable;
                        }
                        updateRegistration(38, viewModelIvDeviceVisiable);


                        if (viewModelIvDeviceVisiable != null) {
                            // read viewModel.ivDeviceVisiable.get()
                            viewModelIvDeviceVisiableGet = viewModelIvDeviceVisiable.get();
                        }
            }
            if ((dirtyFlags & 0x188000000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ivCustomerVisiable
                            viewModelIvCustomerVisiable = viewModel.ivCustomerVisiable;
                        }
                        updateRegistration(39, viewModelIvCustomerVisiable);


                        if (viewModelIvCustomerVisiable != null) {
                            // read viewModel.ivCustomerVisiable.get()
                            viewModelIvCustomerVisiableGet = viewModelIvCustomerVisiable.get();
                        }
            }
            // Slots 40 to 42 fold their bit into the high digits of the mask: 0x190000000000 is
            // bits 40, 43 and 44.
            if ((dirtyFlags & 0x190000000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.btnAllUpdateEnable
                            viewModelBtnAllUpdateEnable = viewModel.btnAllUpdateEnable;
                        }
                        updateRegistration(40, viewModelBtnAllUpdateEnable);


                        if (viewModelBtnAllUpdateEnable != null) {
                            // read viewModel.btnAllUpdateEnable.get()
                            viewModelBtnAllUpdateEnableGet = viewModelBtnAllUpdateEnable.get();
                        }
            }
            if ((dirtyFlags & 0x1a0000000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvSupplierRenewVisiable
                            viewModelTvSupplierRenewVisiable = viewModel.tvSupplierRenewVisiable;
                        }
                        updateRegistration(41, viewModelTvSupplierRenewVisiable);


                        if (viewModelTvSupplierRenewVisiable != null) {
                            // read viewModel.tvSupplierRenewVisiable.get()
                            viewModelTvSupplierRenewVisiableGet = viewModelTvSupplierRenewVisiable.get();
                        }
            }
            // Mask 0x1c0000000000 is bits 42, 43 and 44, for the label category's refresh text.
            if ((dirtyFlags & 0x1c0000000000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tvLabelRenewVisiable
                            viewModelTvLabelRenewVisiable = viewModel.tvLabelRenewVisiable;
                        }
                        updateRegistration(42, viewModelTvLabelRenewVisiable);


                        if (viewModelTvLabelRenewVisiable != null) {
                            // read viewModel.tvLabelRenewVisiable.get()
                            viewModelTvLabelRenewVisiableGet = viewModelTvLabelRenewVisiable.get();
                        }
            }
        }
        // Same mask as the command read block, so the click wiring is refreshed only with a new
        // view model or a full invalidate.
        if ((dirtyFlags & 0x180000000000L) != 0) {
            // One listener object serves both buttons and passes the pressed view to the view
            // model's click method.
            this.btnAllUpdate.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.btnUpdate.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            // The same command goes to the category's image and to its text, for example
            // refreshCustomersData to both ivCustomerUpdate and tvCustomerRenew. The false
            // argument is passed through unchanged to ViewAdapter.onClickCommand.
            ViewAdapter.onClickCommand(this.ivCustomerUpdate, viewModelRefreshCustomersDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.ivDeviceUpdate, viewModelRefreshDevicesDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.ivDiscountUpdate, viewModelRefreshDiscountsDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.ivGoodsUpdate, viewModelRefreshGoodssDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.ivLabelUpdate, viewModelRefreshLabelDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.ivShopUpdate, viewModelRefreshShopInfoDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.ivSupplierUpdate, viewModelRefreshSuppliersDataAndroidViewViewOnClickListenerCommand, false);
            // The tv…Renew bindings repeat the seven commands used for the iv…Update images above.
            ViewAdapter.onClickCommand(this.tvCustomerRenew, viewModelRefreshCustomersDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.tvDeviceRenew, viewModelRefreshDevicesDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.tvDiscountRenew, viewModelRefreshDiscountsDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.tvGoodsRenew, viewModelRefreshGoodssDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.tvLabelRenew, viewModelRefreshLabelDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.tvShopRenew, viewModelRefreshShopInfoDataAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.tvSupplierRenew, viewModelRefreshSuppliersDataAndroidViewViewOnClickListenerCommand, false);
        }
        // Enabled state goes through the project's ViewAdapter.setEnable helper rather than
        // View.setEnabled directly.
        if ((dirtyFlags & 0x190000000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.btnAllUpdate, viewModelBtnAllUpdateEnableGet);
        }
        // Slot 3 only. Text and enable for btnAllUpdate have separate masks, so one can change
        // without the other.
        if ((dirtyFlags & 0x180000000008L) != 0) {
            this.btnAllUpdate.setText(viewModelTextBtnAllUpdateGet);
        }
        if ((dirtyFlags & 0x180002000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.btnUpdate, viewModelBtnUpdateEnableGet);
        }
        if ((dirtyFlags & 0x180040000000L) != 0) {
            this.btnUpdate.setText(viewModelTextBtnUpdateGet);
        }
        // Each refresh image's visibility is handed to the setVisiable helper as a boolean. For
        // example, ivCustomerUpdate uses mask 0x188000000000, which is bits 39, 43 and 44.
        if ((dirtyFlags & 0x188000000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.ivCustomerUpdate, viewModelIvCustomerVisiableGet);
        }
        if ((dirtyFlags & 0x184000000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.ivDeviceUpdate, viewModelIvDeviceVisiableGet);
        }
        if ((dirtyFlags & 0x180000000020L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.ivDiscountUpdate, viewModelIvDiscountVisiableGet);
        }
        if ((dirtyFlags & 0x180000040000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.ivGoodsUpdate, viewModelIvGoodsVisiableGet);
        }
        if ((dirtyFlags & 0x180000000010L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.ivLabelUpdate, viewModelIvLabelVisiableGet);
        }
        if ((dirtyFlags & 0x180010000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.ivShopUpdate, viewModelIvShopVisiableGet);
        }
        if ((dirtyFlags & 0x180000200000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.ivSupplierUpdate, viewModelIvSupplierVisiableGet);
        }
        // llUpdateEnd follows slot 14, independently of the running flag in slot 11.
        if ((dirtyFlags & 0x180000004000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.llUpdateEnd, viewModelLlUpdateEndVisiableGet);
        }
        // Slot 11 drives two views with one value, so they cannot disagree.
        if ((dirtyFlags & 0x180000000800L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.llUpdateRunning, viewModelLlUpdateRunningVisiableGet);
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.mboundView31, viewModelLlUpdateRunningVisiableGet);
        }
        // Totals go to the unnamed text views 35 to 41. Each one is written only when its own slot
        // or a high bit is set.
        if ((dirtyFlags & 0x180000020000L) != 0) {
            this.mboundView35.setText(viewModelTvShopTotalGet);
        }
        if ((dirtyFlags & 0x180100000000L) != 0) {
            this.mboundView36.setText(viewModelTvCustomerTotalGet);
        }
        if ((dirtyFlags & 0x180000000040L) != 0) {
            this.mboundView37.setText(viewModelTvGoodsTotalGet);
        }
        if ((dirtyFlags & 0x180000001000L) != 0) {
            this.mboundView38.setText(viewModelTvLabelTotalGet);
        }
        if ((dirtyFlags & 0x180020000000L) != 0) {
            this.mboundView39.setText(viewModelTvDeviceTotalGet);
        }
        if ((dirtyFlags & 0x180000002000L) != 0) {
            this.mboundView40.setText(viewModelTvDiscountTotalGet);
        }
        if ((dirtyFlags & 0x180001000000L) != 0) {
            this.mboundView41.setText(viewModelTvSupplierTotalGet);
        }
        // Progress ints are passed straight to UpdateProgressBar.setProgress, and this class does
        // no range check or clamping.
        if ((dirtyFlags & 0x180000000002L) != 0) {
            this.progressbarCustomer.setProgress(viewModelCustomerProgressGet);
        }
        if ((dirtyFlags & 0x180000080000L) != 0) {
            this.progressbarDevices.setProgress(viewModelDeviceProgressGet);
        }
        if ((dirtyFlags & 0x180000800000L) != 0) {
            this.progressbarDiscounts.setProgress(viewModelDiscountProgressGet);
        }
        if ((dirtyFlags & 0x180000100000L) != 0) {
            this.progressbarGoods.setProgress(viewModelGoodsProgressGet);
        }
        if ((dirtyFlags & 0x180000400000L) != 0) {
            this.progressbarLabel.setProgress(viewModelLabelProgressGet);
        }
        if ((dirtyFlags & 0x181000000000L) != 0) {
            this.progressbarShop.setProgress(viewModelShopProgressGet);
        }
        if ((dirtyFlags & 0x180000000080L) != 0) {
            this.progressbarSupplier.setProgress(viewModelSupplierProgressGet);
        }
        // The refresh text for customers uses bit 37, a separate flag from the refresh image's bit
        // 39.
        if ((dirtyFlags & 0x182000000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvCustomerRenew, viewModelTvCustomerRenewVisiableGet);
        }
        if ((dirtyFlags & 0x180004000000L) != 0) {
            this.tvCustomerStatus.setText(viewModelTvCustomerStatusGet);
        }
        if ((dirtyFlags & 0x180000000004L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvDeviceRenew, viewModelTvDeviceRenewVisiableGet);
        }
        if ((dirtyFlags & 0x180000010000L) != 0) {
            this.tvDeviceStatus.setText(viewModelTvDeviceStatusGet);
        }
        if ((dirtyFlags & 0x180000000100L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvDiscountRenew, viewModelTvDiscountRenewVisiableGet);
        }
        // The status text for discounts uses bit 0, and the same mask gates the read at the top of
        // the method.
        if ((dirtyFlags & 0x180000000001L) != 0) {
            this.tvDiscountStatus.setText(viewModelTvDiscountStatusGet);
        }
        if ((dirtyFlags & 0x180000000400L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvGoodsRenew, viewModelTvGoodsRenewVisiableGet);
        }
        if ((dirtyFlags & 0x180400000000L) != 0) {
            this.tvGoodsStatus.setText(viewModelTvGoodsStatusGet);
        }
        // Mask 0x1c0000000000 is bits 42, 43 and 44.
        if ((dirtyFlags & 0x1c0000000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvLabelRenew, viewModelTvLabelRenewVisiableGet);
        }
        if ((dirtyFlags & 0x180080000000L) != 0) {
            this.tvLabelStatus.setText(viewModelTvLabelStatusGet);
        }
        if ((dirtyFlags & 0x180000008000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvShopRenew, viewModelTvShopRenewVisiableGet);
        }
        if ((dirtyFlags & 0x180800000000L) != 0) {
            this.tvShopStatus.setText(viewModelTvShopStatusGet);
        }
        // Mask 0x1a0000000000 is bits 41, 43 and 44.
        if ((dirtyFlags & 0x1a0000000000L) != 0) {
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvSupplierRenew, viewModelTvSupplierRenewVisiableGet);
        }
        if ((dirtyFlags & 0x180008000000L) != 0) {
            this.tvSupplierStatus.setText(viewModelTvSupplierStatusGet);
        }
        // The title is updated on slot 9 changes and on full or view-model rebinds.
        if ((dirtyFlags & 0x180000000200L) != 0) {
            this.tvTitle.setText(viewModelTvTitleGet);
        }
        // Runs the toolbar binding's pending work after this binding's writes. This call is not
        // gated by any flag, so it happens on every pass.
        executeBindingsOn(toolbarLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced on each bind that refreshes
         * commands.
         */
        private DataDownloadViewModel value;
        /**
         * Returns this for a non-null view model and null otherwise, so the caller can pass the
         * result straight to setOnClickListener and clear the listener when there is no view
         * model.
         */
        public OnClickListenerImpl setValue(DataDownloadViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * The pressed view is passed on, so one listener can serve both buttons.
         */
        @Override
        public void onClick(android.view.View view) {
            // Delegates to DataDownloadViewModel.click with the view that was clicked.
            value.click(view);
        }
    }
}

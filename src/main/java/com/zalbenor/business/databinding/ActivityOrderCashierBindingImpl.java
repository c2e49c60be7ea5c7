/*
 * Binds the views of an order-cashier screen, plus one included toolbar layout, to an
 * OrderCashierModel and keeps them in step with its observable fields. The constructor collects 28
 * view slots from the root and then invalidates everything. After that, setViewModel and the
 * per-field change handlers only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits and clears them. It then reads just the model values whose
 * bits are set, re-subscribes to those observables, pushes text, visibility and click or check
 * commands into the views, and finally runs the toolbar's own bindings. mDirtyFlags is the only
 * shared mutable state, and every read or write of it happens under synchronized(this).
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

/**
 * The bindings array slots are fixed. Slot 0 is the root, 1 to 19 are views with expressions, 20
 * is the toolbar include and 21 to 27 are id-only views. The casts in the private constructor
 * depend on that numbering.
 */
public class ActivityOrderCashierBindingImpl extends ActivityOrderCashierBinding  {

    /**
     * Describes one include inside the root (index 0): the toolbar_layout file, whose binding is
     * stored in slot 20 of the 28-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to slots 21 to 27 so mapBindings
     * still finds them and the superclass can expose them as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the total slot count (0 to 27) and must match the count passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_layout"},
            new int[] {20},
            new int[] {R.layout.toolbar_layout});
        // Each put pairs a layout id with its slot, for example R.id.wechat_iv with slot 24. That
        // slot is then cast to ImageView in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.real_price_unit, 21);
        sViewsWithIds.put(R.id.real_price_tips, 22);
        sViewsWithIds.put(R.id.price_ll, 23);
        sViewsWithIds.put(R.id.wechat_iv, 24);
        sViewsWithIds.put(R.id.alipay_iv, 25);
        sViewsWithIds.put(R.id.cash_iv, 26);
        sViewsWithIds.put(R.id.owe_iv, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container whose visibility follows viewModel.visiable. It defaults to false when the model
     * or the field is null.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    /**
     * Button in slot 19 whose click runs viewModel.payClick.
     */
    @NonNull
    private final android.widget.Button mboundView19;

    /**
     * mapBindings walks the root once and fills an Object[28] by slot number, using sIncludes for
     * the toolbar and sViewsWithIds for the id-only views. The filled array is then handed to the
     * private constructor.
     */
    public ActivityOrderCashierBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into typed fields. A layout change that moves a view to a different
     * slot or type makes these casts throw ClassCastException at inflation.
     */
    private ActivityOrderCashierBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots this binding can register, ids 0 to 13. It matches
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 14
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[24]
            );
        // Clearing the tag on each bound view drops the marker that mapBindings used to locate it,
        // so the view's tag is free again after construction.
        this.alipayCheckbox.setTag(null);
        this.cashCheckbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.Button) bindings[19];
        this.mboundView19.setTag(null);
        this.oldPriceTv.setTag(null);
        this.oweCheckbox.setTag(null);
        this.realPriceTips2.setTag(null);
        this.realPriceTv.setTag(null);
        // Links the toolbar binding to this one, so that a rebind requested by the toolbar is
        // routed through this binding's rebind cycle.
        setContainedBinding(this.toolbarLayout);
        this.tv01.setTag(null);
        this.tv02.setTag(null);
        this.tv03.setTag(null);
        this.tv04.setTag(null);
        this.tv05.setTag(null);
        this.tv06.setTag(null);
        this.tv07.setTag(null);
        this.tv08.setTag(null);
        this.tv09.setTag(null);
        this.tv10.setTag(null);
        this.wechatCheckbox.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up later from the
        // view alone.
        setRootTag(root);
        // Called last, after every field is assigned. It overwrites the all-ones initial flags
        // with 0x8000 and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Assigns (not ORs) bit 15 alone. Every mask in executeBindings except 0xefff's bit 12 case
     * includes 0x8000 (for example 0xc002 & 0x8000 != 0), so bit 15 by itself forces a full
     * re-read. It also invalidates the toolbar binding before requesting the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local dirty bit is set or if the included toolbar still has
     * unbound changes. The local check is done under the lock, and the toolbar is asked outside
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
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
     * Only variable id 2, the view model, is accepted; any other id returns false so the caller
     * can tell it was not applied. Passing an object that is not an OrderCashierModel with id 2
     * throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.OrderCashierModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 14 (0x4000), which appears in every 0xc... mask. A new model therefore re-reads all
     * fields and commands. For example, 0x4000 & 0xc800 = 0x4000, so tv10's text is refreshed. It
     * then notifies listeners of property 2 and schedules the rebind.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.OrderCashierModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included toolbar binding as well, so that binding is tied to the
     * same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change callback by the local slot id that executeBindings gave the observable
     * through updateRegistration. Slot ids do not follow list indexes: slot 0 is tvList.get(5) and
     * slot 10 is tvList.get(0). Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvListGetInt5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVipPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTvListGetInt1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTvListGetInt7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTvListGetInt3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTvListGetInt6((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTvListGetInt2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelTvListGetInt8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelTvListGetInt0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelTvListGetInt9((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 13 :
                return onChangeViewModelTvListGetInt4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, tvList.get(5). Only fieldId 0, the id an ObservableField reports when its value
     * changes, sets bit 0. Masks 0xc001 then refresh tv06.
     */
    private boolean onChangeViewModelTvListGetInt5(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, vipPrice: sets bit 1 (0x2). The next pass re-reads the price and writes it into
     * realPriceTv under mask 0xc002.
     */
    private boolean onChangeViewModelVipPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelVipPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, tvList.get(1): sets bit 2 (0x4), which drives tv02's text under mask 0xc004.
     */
    private boolean onChangeViewModelTvListGetInt1(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, tvList.get(7): sets bit 3 (0x8), which refreshes tv08 under mask 0xc008.
     */
    private boolean onChangeViewModelTvListGetInt7(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, tvList.get(3): sets bit 4 (0x10), which refreshes tv04 under mask 0xc010.
     */
    private boolean onChangeViewModelTvListGetInt3(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the visiable boolean: sets bit 5 (0x20), so the next pass reapplies mboundView17's
     * visibility under mask 0xc020.
     */
    private boolean onChangeViewModelVisiable(androidx.databinding.ObservableBoolean ViewModelVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, tvList.get(6): sets bit 6 (0x40), which refreshes tv07 under mask 0xc040.
     */
    private boolean onChangeViewModelTvListGetInt6(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, totalPrice: sets bit 7 (0x80). The value is shown in oldPriceTv, not in realPriceTv.
     */
    private boolean onChangeViewModelTotalPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, tvList.get(2): sets bit 8 (0x100), which refreshes tv03 under mask 0xc100.
     */
    private boolean onChangeViewModelTvListGetInt2(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, tvList.get(8): sets bit 9 (0x200), which refreshes tv09 under mask 0xc200.
     */
    private boolean onChangeViewModelTvListGetInt8(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, tvList.get(0): sets bit 10 (0x400), which refreshes tv01 under mask 0xc400.
     */
    private boolean onChangeViewModelTvListGetInt0(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, tvList.get(9): sets bit 11 (0x800), which refreshes tv10 under mask 0xc800.
     */
    private boolean onChangeViewModelTvListGetInt9(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, the included toolbar: sets bit 12 (0x1000). No mask in executeBindings tests that
     * bit, and 0xefff excludes it. A toolbar-only change therefore reads nothing from the model
     * and only reaches executeBindingsOn(toolbarLayout).
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, tvList.get(4): sets bit 13 (0x2000). Its mask is 0xe000 (bits 13, 14 and 15), and
     * it refreshes tv05.
     */
    private boolean onChangeViewModelTvListGetInt4(androidx.databinding.ObservableField<java.lang.String> ViewModelTvListGetInt4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes on the UI side. Each block is keyed by a mask of the field's own bit
     * plus bit 14 (new model) and bit 15 (invalidateAll). Reads and registrations happen first,
     * and all view writes follow.
     */
    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock means a change flagged by another thread during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false. With a null viewModel the pass still runs and hands
        // those defaults to the adapters, for example empty text and visibility false.
        androidx.databinding.ObservableBoolean viewModelVisiable = null;
        com.zalbenor.business.ui.orderUI.vm.OrderCashierModel viewModel = mViewModel;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick3 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick6 = null;
        java.util.List<androidx.databinding.ObservableField<java.lang.String>> viewModelTvList = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick2 = null;
        java.lang.String tvListGetInt31 = null;
        java.lang.String tvListGetInt11 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelPayClick = null;
        java.lang.String tvListGetInt81 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick4 = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelAlipaySelect = null;
        java.lang.String tvListGetInt71 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick10 = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelOweSelect = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick8 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVipPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt9 = null;
        java.lang.String tvListGetInt61 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt5 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalPrice = null;
        java.lang.String tvListGetInt91 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt4 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick9 = null;
        java.lang.String totalPrice1 = null;
        java.lang.String tvListGetInt41 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick5 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelResetPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt7 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt8 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt3 = null;
        java.lang.String tvListGetInt21 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt6 = null;
        java.lang.String tvListGetInt51 = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt1 = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelCashSelect = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvListGetInt0 = null;
        java.lang.String tvListGetInt01 = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelWechatSelect = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTvClick7 = null;
        boolean viewModelVisiableGet = false;
        java.lang.String vipPrice2 = null;

        // 0xefff covers every bit from 0 to 15 except bit 12. Any model-related change enters this
        // block, but a toolbar-only change (0x1000) skips all model reads.
        if ((dirtyFlags & 0xefffL) != 0) {


            // 0xc002 is bit 1 (vipPrice), bit 14 (model) and bit 15 (invalidateAll).
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipPrice
                        viewModelVipPrice = viewModel.vipPrice;
                    }
                    // Points slot 1 at whatever vipPrice object the model holds now, replacing the
                    // previous one. A model that swaps in a new ObservableField instance is then
                    // still observed. This runs even when the value is null.
                    updateRegistration(1, viewModelVipPrice);


                    if (viewModelVipPrice != null) {
                        // read viewModel.vipPrice.get()
                        vipPrice2 = viewModelVipPrice.get();
                    }
            }
            // 0xef5d is bits 0, 2, 3, 4, 6, 8 to 11, 13, 14 and 15, exactly the ten tvList slots
            // plus the model and invalidate bits. So the list itself is fetched only when some
            // list entry needs reading.
            if ((dirtyFlags & 0xef5dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvList
                        viewModelTvList = viewModel.tvList;
                    }


                // Reads index 7 of a non-null tvList. Indexes 0 to 9 are all read across these
                // blocks, so a non-null list needs at least 10 entries, or get throws
                // IndexOutOfBoundsException.
                if ((dirtyFlags & 0xc008L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(7)
                            viewModelTvListGetInt7 = viewModelTvList.get(7);
                        }
                        // Registers slot 3 before reading the value, so later changes to this
                        // entry come back through onFieldChange case 3.
                        updateRegistration(3, viewModelTvListGetInt7);


                        if (viewModelTvListGetInt7 != null) {
                            // read viewModel.tvList.get(7).get()
                            tvListGetInt71 = viewModelTvListGetInt7.get();
                        }
                }
                // Same pattern for index 1 on slot 2: fetch the entry, register it, then read its
                // string for tv02.
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(1)
                            viewModelTvListGetInt1 = viewModelTvList.get(1);
                        }
                        updateRegistration(2, viewModelTvListGetInt1);


                        if (viewModelTvListGetInt1 != null) {
                            // read viewModel.tvList.get(1).get()
                            tvListGetInt11 = viewModelTvListGetInt1.get();
                        }
                }
                // Index 3 on slot 4 feeds tv04.
                if ((dirtyFlags & 0xc010L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(3)
                            viewModelTvListGetInt3 = viewModelTvList.get(3);
                        }
                        updateRegistration(4, viewModelTvListGetInt3);


                        if (viewModelTvListGetInt3 != null) {
                            // read viewModel.tvList.get(3).get()
                            tvListGetInt31 = viewModelTvListGetInt3.get();
                        }
                }
                // Index 0 uses slot 10 and bit 10 (0xc400), so slot numbers here are not list
                // positions. Index 0 then appears as tv01.
                if ((dirtyFlags & 0xc400L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(0)
                            viewModelTvListGetInt0 = viewModelTvList.get(0);
                        }
                        updateRegistration(10, viewModelTvListGetInt0);


                        if (viewModelTvListGetInt0 != null) {
                            // read viewModel.tvList.get(0).get()
                            tvListGetInt01 = viewModelTvListGetInt0.get();
                        }
                }
                // Index 8 on slot 9 feeds tv09.
                if ((dirtyFlags & 0xc200L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(8)
                            viewModelTvListGetInt8 = viewModelTvList.get(8);
                        }
                        updateRegistration(9, viewModelTvListGetInt8);


                        if (viewModelTvListGetInt8 != null) {
                            // read viewModel.tvList.get(8).get()
                            tvListGetInt81 = viewModelTvListGetInt8.get();
                        }
                }
                // Index 9 on slot 11 feeds tv10, the last entry read.
                if ((dirtyFlags & 0xc800L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(9)
                            viewModelTvListGetInt9 = viewModelTvList.get(9);
                        }
                        updateRegistration(11, viewModelTvListGetInt9);


                        if (viewModelTvListGetInt9 != null) {
                            // read viewModel.tvList.get(9).get()
                            tvListGetInt91 = viewModelTvListGetInt9.get();
                        }
                }
                // Index 5 on slot 0 feeds tv06.
                if ((dirtyFlags & 0xc001L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(5)
                            viewModelTvListGetInt5 = viewModelTvList.get(5);
                        }
                        updateRegistration(0, viewModelTvListGetInt5);


                        if (viewModelTvListGetInt5 != null) {
                            // read viewModel.tvList.get(5).get()
                            tvListGetInt51 = viewModelTvListGetInt5.get();
                        }
                }
                // Index 4 is the one entry whose mask is 0xe000 rather than 0xc..., because its
                // bit (13) falls in the top nibble.
                if ((dirtyFlags & 0xe000L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(4)
                            viewModelTvListGetInt4 = viewModelTvList.get(4);
                        }
                        updateRegistration(13, viewModelTvListGetInt4);


                        if (viewModelTvListGetInt4 != null) {
                            // read viewModel.tvList.get(4).get()
                            tvListGetInt41 = viewModelTvListGetInt4.get();
                        }
                }
                // Index 6 on slot 6 feeds tv07.
                if ((dirtyFlags & 0xc040L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(6)
                            viewModelTvListGetInt6 = viewModelTvList.get(6);
                        }
                        updateRegistration(6, viewModelTvListGetInt6);


                        if (viewModelTvListGetInt6 != null) {
                            // read viewModel.tvList.get(6).get()
                            tvListGetInt61 = viewModelTvListGetInt6.get();
                        }
                }
                // Index 2 on slot 8 feeds tv03.
                if ((dirtyFlags & 0xc100L) != 0) {

                        if (viewModelTvList != null) {
                            // read viewModel.tvList.get(2)
                            viewModelTvListGetInt2 = viewModelTvList.get(2);
                        }
                        updateRegistration(8, viewModelTvListGetInt2);


                        if (viewModelTvListGetInt2 != null) {
                            // read viewModel.tvList.get(2).get()
                            tvListGetInt21 = viewModelTvListGetInt2.get();
                        }
                }
            }
            // totalPrice is re-registered on slot 7 and read. The string becomes oldPriceTv's text
            // further down.
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalPrice
                        viewModelTotalPrice = viewModel.totalPrice;
                    }
                    updateRegistration(7, viewModelTotalPrice);


                    if (viewModelTotalPrice != null) {
                        // read viewModel.totalPrice.get()
                        totalPrice1 = viewModelTotalPrice.get();
                    }
            }
            // The visiable flag is registered on slot 5. When the model or the field is null,
            // viewModelVisiableGet stays false.
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visiable
                        viewModelVisiable = viewModel.visiable;
                    }
                    updateRegistration(5, viewModelVisiable);


                    if (viewModelVisiable != null) {
                        // read viewModel.visiable.get()
                        viewModelVisiableGet = viewModelVisiable.get();
                    }
            }
        }
        // Commands are plain fields with no observable slot, so they are read only on bit 14 or
        // 15. Replacing a command on the model after binding has no effect until setViewModel or
        // invalidateAll runs again.
        if ((dirtyFlags & 0xc000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cashSelect
                    viewModelCashSelect = viewModel.cashSelect;
                    // read viewModel.tvClick02
                    viewModelTvClick2 = viewModel.tvClick02;
                    // read viewModel.tvClick06
                    viewModelTvClick6 = viewModel.tvClick06;
                    // read viewModel.wechatSelect
                    viewModelWechatSelect = viewModel.wechatSelect;
                    // read viewModel.tvClick10
                    viewModelTvClick10 = viewModel.tvClick10;
                    // read viewModel.tvClick09
                    viewModelTvClick9 = viewModel.tvClick09;
                    // read viewModel.tvClick01
                    viewModelTvClick1 = viewModel.tvClick01;
                    // read viewModel.tvClick05
                    viewModelTvClick5 = viewModel.tvClick05;
                    // read viewModel.resetPrice
                    viewModelResetPrice = viewModel.resetPrice;
                    // read viewModel.tvClick08
                    viewModelTvClick8 = viewModel.tvClick08;
                    // read viewModel.payClick
                    viewModelPayClick = viewModel.payClick;
                    // read viewModel.tvClick04
                    viewModelTvClick4 = viewModel.tvClick04;
                    // read viewModel.oweSelect
                    viewModelOweSelect = viewModel.oweSelect;
                    // read viewModel.tvClick07
                    viewModelTvClick7 = viewModel.tvClick07;
                    // read viewModel.tvClick03
                    viewModelTvClick3 = viewModel.tvClick03;
                    // read viewModel.alipaySelect
                    viewModelAlipaySelect = viewModel.alipaySelect;
                }
        }
        // Installs all commands in one step. The ten tv views get onClickCommand with true, while
        // the pay button and realPriceTips2 (resetPrice) get false. The four checkboxes receive
        // their select commands as checked-change handlers.
        if ((dirtyFlags & 0xc000L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.alipayCheckbox, viewModelAlipaySelect);
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.cashCheckbox, viewModelCashSelect);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, viewModelPayClick, false);
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.oweCheckbox, viewModelOweSelect);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.realPriceTips2, viewModelResetPrice, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv01, viewModelTvClick1, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv02, viewModelTvClick2, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv03, viewModelTvClick3, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv04, viewModelTvClick4, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv05, viewModelTvClick5, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv06, viewModelTvClick6, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv07, viewModelTvClick7, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv08, viewModelTvClick8, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv09, viewModelTvClick9, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv10, viewModelTvClick10, true);
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.wechatCheckbox, viewModelWechatSelect);
        }
        // Runs only on a full invalidate (bit 15), not on setViewModel alone. It gives each
        // payment checkbox a null click command with true, separate from the checked-change
        // commands set above.
        if ((dirtyFlags & 0x8000L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.alipayCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand) null, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cashCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand) null, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.oweCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand) null, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.wechatCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand) null, true);
        }
        // Bit 5 or a new model or an invalidate reapplies the container's visibility through the
        // app's own setVisiable adapter.
        if ((dirtyFlags & 0xc020L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView17, viewModelVisiableGet);
        }
        // Each text write below runs under the same mask that read its value, so a view is only
        // touched when its source changed.
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPriceTv, totalPrice1);
        }
        // vipPrice, not totalPrice, is the text of realPriceTv.
        if ((dirtyFlags & 0xc002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realPriceTv, vipPrice2);
        }
        // From here on, list index i is shown in tv(i+1), for example tvList.get(0) in tv01 and
        // tvList.get(9) in tv10.
        if ((dirtyFlags & 0xc400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv01, tvListGetInt01);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv02, tvListGetInt11);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv03, tvListGetInt21);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv04, tvListGetInt31);
        }
        // tv05 is written under 0xe000, matching the block that read tvList.get(4).
        if ((dirtyFlags & 0xe000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv05, tvListGetInt41);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv06, tvListGetInt51);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv07, tvListGetInt61);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv08, tvListGetInt71);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv09, tvListGetInt81);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv10, tvListGetInt91);
        }
        // Runs the toolbar's pending bindings after this binding's own views, on every pass
        // including toolbar-only ones.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvList.get(5)
        flag 1 (0x2L): viewModel.vipPrice
        flag 2 (0x4L): viewModel.tvList.get(1)
        flag 3 (0x8L): viewModel.tvList.get(7)
        flag 4 (0x10L): viewModel.tvList.get(3)
        flag 5 (0x20L): viewModel.visiable
        flag 6 (0x40L): viewModel.tvList.get(6)
        flag 7 (0x80L): viewModel.totalPrice
        flag 8 (0x100L): viewModel.tvList.get(2)
        flag 9 (0x200L): viewModel.tvList.get(8)
        flag 10 (0x400L): viewModel.tvList.get(0)
        flag 11 (0x800L): viewModel.tvList.get(9)
        flag 12 (0x1000L): toolbarLayout
        flag 13 (0x2000L): viewModel.tvList.get(4)
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}

/*
 * Binds the replenishment screen's views to an IntelligentReplenishmentViewModel through Android
 * data binding. A dirty-flag bit mask decides which views get refreshed. The constructor maps the
 * inflated view tree into a 29-slot array, gives the exposed views to the parent binding and keeps
 * five more privately, then marks everything dirty. setViewModel and the per-field change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads the matching view-model values, re-registers listeners on the
 * observables it read, and writes text, visibility, enabled state, backgrounds, images and click
 * commands, with every access to mDirtyFlags synchronized on this instance.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;

/**
 * Concrete binding for the layout: the exposed view fields live in
 * ActivityIntelligentReplenishmentBinding, while this class owns the dirty-flag state, the
 * listener slots and the code that copies view-model values into those views.
 */
public class ActivityIntelligentReplenishmentBindingImpl extends ActivityIntelligentReplenishmentBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views that carry an id but no binding expression; they take
     * slots 21 to 28, after the bound views in slots 0 to 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static block and shared by every instance, since the id-to-slot
        // layout is the same for each inflation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 21);
        sViewsWithIds.put(R.id.tool_bar, 22);
        sViewsWithIds.put(R.id.ll_supplier, 23);
        sViewsWithIds.put(R.id.tv_purchase_price, 24);
        sViewsWithIds.put(R.id.tv_fav_rice, 25);
        sViewsWithIds.put(R.id.tv_qty, 26);
        // Slot 28 is the highest index, which is why the constructor asks mapBindings for an array
        // of 29 slots.
        sViewsWithIds.put(R.id.fl, 27);
        sViewsWithIds.put(R.id.custom_keyboard_view, 28);
    }
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;
    /**
     * Bound views with no field in the parent class are held here so executeBindings can reach
     * them; index suffixes match their slot in the bindings array.
     */
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * Bits 0x1 to 0x1000 stand for the 13 observable fields in local-id order 0 to 12, 0x2000 for
     * a new view model and 0x4000 for a full refresh. It starts as -1L, but the constructor's
     * invalidateAll replaces that with 0x4000 before any binding pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: the root view must be the inflated layout whose tags and ids match the
     * 29-slot table.
     */
    public ActivityIntelligentReplenishmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array, bound views by their tags and the
        // rest by the sViewsWithIds table, then the private constructor takes over.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the bindings array always comes from mapBindings with the expected slot
     * count and view types.
     */
    private ActivityIntelligentReplenishmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable fields this binding can listen to, matching local ids 0
        // to 12 used by updateRegistration and onFieldChange. Each cast must match the view type
        // at that slot in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 13
            , (com.zalbenor.business.widget.CustomKeyboardView) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[10]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[5]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.support.v7.widget.Toolbar) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Each view found through its binding tag has that tag cleared once it has been stored,
        // leaving the tag unset on bound views.
        this.ivPurchasePrice.setTag(null);
        this.llRefund.setTag(null);
        this.llSell.setTag(null);
        // mboundView0 is the layout root, slot 0.
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvRefundGood.setTag(null);
        this.rvSellGood.setTag(null);
        this.tvClean.setTag(null);
        this.tvRefund.setTag(null);
        this.tvRefundPrice.setTag(null);
        this.tvRefundQty.setTag(null);
        this.tvRefundStocks.setTag(null);
        this.tvReplenishmentHelp.setTag(null);
        this.tvSelectWareHouse.setTag(null);
        this.tvSell.setTag(null);
        this.tvSellPrice.setTag(null);
        this.tvSellQty.setTag(null);
        this.tvSellStocks.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from the root
        // later.
        setRootTag(root);
        // Schedules the first executeBindings with the full-refresh bit; the view model is still
        // null at this point, so views first show defaults such as a zero count or the fallback
        // texts.
        invalidateAll();
    }

    /**
     * Assigns 0x4000 instead of OR-ing it in, dropping any pending field bits. Nothing is lost,
     * because 0x4000 is part of every section mask in executeBindings, so every value is re-read
     * and every view rewritten.
     */
    @Override
    public void invalidateAll() {
        // The lock makes the write visible to change callbacks and to the binding pass, which
        // touch the same field under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // Only schedules the pass; views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including the bit left by the constructor before
     * the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so a bit set by a change callback on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when variables are set by numeric id: only id 1, the view model, is
     * accepted. Any other id returns false so the caller can tell it was ignored. An object of the
     * wrong type for id 1 makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.replenishment.IntelligentReplenishmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks bit 0x2000, which belongs to every section mask, so the next pass
     * re-reads all values from the new model. Listeners on the previous model's observables are
     * not touched here; executeBindings moves each listener slot to the new model's observable, or
     * to null when the model is null.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.replenishment.IntelligentReplenishmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        // requestRebind only schedules executeBindings, so several setter calls in a row can be
        // served by a single pass.
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot number passed to
     * updateRegistration, so each case must cast to the same type that slot registered. Returns
     * true only when a dirty bit was set, which is what prompts a rebind; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefundPiece((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelShowReplenishmentHelp((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelReturnGoodsDraw((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelRefundSubtotal((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelWareHouseBean((android.databinding.ObservableField<com.zalbenor.data.model.ShopBean.WarehouseBean>) object, fieldId);
            case 5 :
                return onChangeViewModelRefundGoodsStatus((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelRefundSlow((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelSellSubtotal((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelPurchasePriceSaveDraw((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeViewModelRepairGoodsDraw((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeViewModelSupplierBean((android.databinding.ObservableField<com.zalbenor.data.model.SupplierListBean.SupplierBean>) object, fieldId);
            case 11 :
                return onChangeViewModelSellPiece((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelSellSlow((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, refundPiece, maps to bit 0x1. Only a whole-value notification (BR._all) counts; any
     * other fieldId is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelRefundPiece(android.databinding.ObservableInt ViewModelRefundPiece, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, showReplenishmentHelp, maps to bit 0x2, which drives the help panel's visibility.
     */
    private boolean onChangeViewModelShowReplenishmentHelp(android.databinding.ObservableBoolean ViewModelShowReplenishmentHelp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, returnGoodsDraw, maps to bit 0x4, used for the refund area's background.
     */
    private boolean onChangeViewModelReturnGoodsDraw(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelReturnGoodsDraw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, refundSubtotal, maps to bit 0x8, which reformats the refund price text.
     */
    private boolean onChangeViewModelRefundSubtotal(android.databinding.ObservableInt ViewModelRefundSubtotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, wareHouseBean, maps to bit 0x10; a change of the held bean re-evaluates both the
     * null check and the name.
     */
    private boolean onChangeViewModelWareHouseBean(android.databinding.ObservableField<com.zalbenor.data.model.ShopBean.WarehouseBean> ViewModelWareHouseBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, refundGoodsStatus, maps to bit 0x20. One bit refreshes both lists' visibility and
     * eight enabled states.
     */
    private boolean onChangeViewModelRefundGoodsStatus(android.databinding.ObservableBoolean ViewModelRefundGoodsStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, refundSlow, maps to bit 0x40, which refreshes tvRefundStocks.
     */
    private boolean onChangeViewModelRefundSlow(android.databinding.ObservableInt ViewModelRefundSlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, sellSubtotal, maps to bit 0x80, which refreshes tvSellPrice.
     */
    private boolean onChangeViewModelSellSubtotal(android.databinding.ObservableInt ViewModelSellSubtotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, purchasePriceSaveDraw, maps to bit 0x100, used for the ivPurchasePrice image.
     */
    private boolean onChangeViewModelPurchasePriceSaveDraw(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelPurchasePriceSaveDraw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, repairGoodsDraw, maps to bit 0x200, used for the sell area's background.
     */
    private boolean onChangeViewModelRepairGoodsDraw(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelRepairGoodsDraw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, supplierBean, maps to bit 0x400, which refreshes the supplier text.
     */
    private boolean onChangeViewModelSupplierBean(android.databinding.ObservableField<com.zalbenor.data.model.SupplierListBean.SupplierBean> ViewModelSupplierBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, sellPiece, maps to bit 0x800, which refreshes tvSellQty.
     */
    private boolean onChangeViewModelSellPiece(android.databinding.ObservableInt ViewModelSellPiece, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, sellSlow, maps to bit 0x1000, the last of the 13 field bits.
     */
    private boolean onChangeViewModelSellSlow(android.databinding.ObservableInt ViewModelSellSlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the framework executes pending bindings. It has a read phase, where each section
     * is gated by its field bit plus 0x6000, and a write phase that pushes the values into views
     * under the same masks.
     */
    @Override
    protected void executeBindings() {
        // Taking a copy and clearing it under one lock means a change arriving during this pass
        // sets a fresh bit and causes another pass, instead of being wiped at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every section of this pass works from the same model even if
        // setViewModel runs concurrently.
        com.zalbenor.business.ui.replenishment.IntelligentReplenishmentViewModel viewModel = mViewModel;

        // Every local starts at null, false or 0; a section not selected by the mask leaves its
        // locals there, and the matching write is skipped too because it uses the same mask.
        android.databinding.ObservableInt viewModelRefundPiece = null;
        java.lang.String viewModelRefundPieceString = null;
        android.databinding.ObservableBoolean viewModelShowReplenishmentHelp = null;
        boolean viewModelShowReplenishmentHelpGet = false;
        int viewModelShowReplenishmentHelpViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelReturnGoodsDraw = null;
        android.graphics.drawable.Drawable viewModelReturnGoodsDrawGet = null;
        android.databinding.ObservableInt viewModelRefundSubtotal = null;
        java.lang.String viewModelRefundSubtotalFormPrice = null;
        android.databinding.ObservableField<com.zalbenor.data.model.ShopBean.WarehouseBean> viewModelWareHouseBean = null;
        com.zalbenor.data.model.ShopBean.WarehouseBean viewModelWareHouseBeanGet = null;
        boolean viewModelWareHouseBeanIsNull = false;
        java.lang.String viewModelWareHouseBeanGetName = null;
        java.lang.String viewModelWareHouseBeanIsNullViewModelWareHouseBeanGetName = null;
        android.databinding.ObservableBoolean viewModelRefundGoodsStatus = null;
        boolean viewModelRefundGoodsStatusGet = false;
        boolean viewModelRefundGoodsStatusNot = false;
        int viewModelRefundGoodsStatusViewGONEViewVISIBLE = 0;
        int viewModelRefundGoodsStatusViewVISIBLEViewGONE = 0;
        android.databinding.ObservableInt viewModelRefundSlow = null;
        java.lang.String viewModelRefundSlowString = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelAddSupplierCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelReturnGoodsCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClearGoodsCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRepairGoodsCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelReplenishMentClick = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelPurchasePriceSaveCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTransformationCommand = null;
        android.databinding.ObservableInt viewModelSellSubtotal = null;
        java.lang.String viewModelSellSubtotalFormPrice = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPurchasePriceSaveDraw = null;
        android.graphics.drawable.Drawable viewModelPurchasePriceSaveDrawGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelRepairGoodsDraw = null;
        android.graphics.drawable.Drawable viewModelRepairGoodsDrawGet = null;
        android.databinding.ObservableField<com.zalbenor.data.model.SupplierListBean.SupplierBean> viewModelSupplierBean = null;
        com.zalbenor.data.model.SupplierListBean.SupplierBean viewModelSupplierBeanGet = null;
        boolean viewModelSupplierBeanIsNull = false;
        java.lang.String viewModelSupplierBeanGetName = null;
        java.lang.String viewModelSupplierBeanIsNullViewModelSupplierBeanGetName = null;
        android.databinding.ObservableInt viewModelSellPiece = null;
        java.lang.String viewModelSellPieceString = null;
        android.databinding.ObservableInt viewModelSellSlow = null;
        java.lang.String viewModelSellSlowString = null;

        // 0x7fff covers all 15 input bits (13 fields, the model bit and the full-refresh bit), so
        // the read phase is skipped only when none of them is set.
        if ((dirtyFlags & 0x7fffL) != 0) {

                // Example: refundPiece changing alone sets 0x1; 0x1 & 0x6001 is nonzero so this
                // section runs, while masks like 0x6002 or 0x6008 give zero and their sections are
                // skipped.
                if ((dirtyFlags & 0x6001L) != 0) {

                        // With a null model the observable stays null and the derived text falls
                        // back to the zero case below.
                        if (viewModel != null) {
                            // read viewModel.refundPiece
                            viewModelRefundPiece = viewModel.refundPiece;
                        }
                        // Points listener slot 0 at the current observable so later changes come
                        // back through onFieldChange case 0; passing null detaches the slot from
                        // any earlier observable.
                        updateRegistration(0, viewModelRefundPiece);

                        // read String.valueOf(viewModel.refundPiece.get()) + '件'
                        viewModelRefundPieceString = java.lang.String.valueOf(viewModelRefundPiece != null ? viewModelRefundPiece.get() : 0) + "件";
                }
                // Reads the help flag; with a null model or field it stays false, so the panel
                // ends up GONE.
                if ((dirtyFlags & 0x6002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showReplenishmentHelp
                            viewModelShowReplenishmentHelp = viewModel.showReplenishmentHelp;
                        }
                        // Slot 1 must match case 1 of onFieldChange, which expects an
                        // ObservableBoolean.
                        updateRegistration(1, viewModelShowReplenishmentHelp);

                        if (viewModelShowReplenishmentHelp != null) {
                            // read viewModel.showReplenishmentHelp.get()
                            viewModelShowReplenishmentHelpGet = viewModelShowReplenishmentHelp.get();
                        }
                    if((dirtyFlags & 0x6002L) != 0) {
                        if(viewModelShowReplenishmentHelpGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                    // read (viewModel.showReplenishmentHelp.get()) ? (View.VISIBLE) : (View.GONE)
                    viewModelShowReplenishmentHelpViewVISIBLEViewGONE = ((viewModelShowReplenishmentHelpGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Reads the refund background drawable; null is passed on as is to setBackground.
                if ((dirtyFlags & 0x6004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.returnGoodsDraw
                            viewModelReturnGoodsDraw = viewModel.returnGoodsDraw;
                        }
                        updateRegistration(2, viewModelReturnGoodsDraw);

                        if (viewModelReturnGoodsDraw != null) {
                            // read viewModel.returnGoodsDraw.get()
                            viewModelReturnGoodsDrawGet = viewModelReturnGoodsDraw.get();
                        }
                }
                // Example: a refundSubtotal of 0 when the model is null, otherwise the stored int,
                // is what formPrice receives; how it is formatted is decided inside AppHelper.
                if ((dirtyFlags & 0x6008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refundSubtotal
                            viewModelRefundSubtotal = viewModel.refundSubtotal;
                        }
                        updateRegistration(3, viewModelRefundSubtotal);

                        // read AppHelper.formPrice(viewModel.refundSubtotal.get())
                        viewModelRefundSubtotalFormPrice = com.zalbenor.business.util.AppHelper.formPrice(viewModelRefundSubtotal != null ? viewModelRefundSubtotal.get() : 0);
                }
                // Reads the selected warehouse and records whether it is null; that flag chooses
                // between the fallback literal and the warehouse name further down.
                if ((dirtyFlags & 0x6010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.wareHouseBean
                            viewModelWareHouseBean = viewModel.wareHouseBean;
                        }
                        updateRegistration(4, viewModelWareHouseBean);

                        if (viewModelWareHouseBean != null) {
                            // read viewModel.wareHouseBean.get()
                            viewModelWareHouseBeanGet = viewModelWareHouseBean.get();
                        }

                        // read (viewModel.wareHouseBean.get()) == (null)
                        viewModelWareHouseBeanIsNull = viewModelWareHouseBeanGet == null;
                    // Of the branch bits set here only 0x80000 is tested later: it gates reading
                    // getName(), so the name is fetched only for a non-null warehouse.
                    if((dirtyFlags & 0x6010L) != 0) {
                        if(viewModelWareHouseBeanIsNull) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
                // One boolean, refundGoodsStatus, yields three derived values: its negation and
                // two opposite visibilities, which keep the refund and sell groups in opposite
                // states.
                if ((dirtyFlags & 0x6020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refundGoodsStatus
                            viewModelRefundGoodsStatus = viewModel.refundGoodsStatus;
                        }
                        updateRegistration(5, viewModelRefundGoodsStatus);

                        if (viewModelRefundGoodsStatus != null) {
                            // read viewModel.refundGoodsStatus.get()
                            viewModelRefundGoodsStatusGet = viewModelRefundGoodsStatus.get();
                        }
                    if((dirtyFlags & 0x6020L) != 0) {
                        if(viewModelRefundGoodsStatusGet) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }

                    // read !(viewModel.refundGoodsStatus.get())
                    viewModelRefundGoodsStatusNot = !viewModelRefundGoodsStatusGet;
                    // read (viewModel.refundGoodsStatus.get()) ? (View.GONE) : (View.VISIBLE)
                    viewModelRefundGoodsStatusViewGONEViewVISIBLE = ((viewModelRefundGoodsStatusGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (viewModel.refundGoodsStatus.get()) ? (View.VISIBLE) : (View.GONE)
                    viewModelRefundGoodsStatusViewVISIBLEViewGONE = ((viewModelRefundGoodsStatusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Example: a refundSlow of 4 gives the text "4" followed by the unit literal; a
                // null model or field gives "0" followed by it.
                if ((dirtyFlags & 0x6040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refundSlow
                            viewModelRefundSlow = viewModel.refundSlow;
                        }
                        updateRegistration(6, viewModelRefundSlow);

                        // read String.valueOf(viewModel.refundSlow.get()) + '款'
                        viewModelRefundSlowString = java.lang.String.valueOf(viewModelRefundSlow != null ? viewModelRefundSlow.get() : 0) + "款";
                }
                // Mask 0x6000 only: the seven commands are plain fields, not observables, so they
                // are re-read only when the model is replaced or everything is invalidated. A null
                // model leaves all seven null.
                if ((dirtyFlags & 0x6000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.addSupplierCommand
                            viewModelAddSupplierCommand = viewModel.addSupplierCommand;
                            // read viewModel.returnGoodsCommand
                            viewModelReturnGoodsCommand = viewModel.returnGoodsCommand;
                            // read viewModel.clearGoodsCommand
                            viewModelClearGoodsCommand = viewModel.clearGoodsCommand;
                            // read viewModel.repairGoodsCommand
                            viewModelRepairGoodsCommand = viewModel.repairGoodsCommand;
                            // read viewModel.replenishMentClick
                            viewModelReplenishMentClick = viewModel.replenishMentClick;
                            // read viewModel.purchasePriceSaveCommand
                            viewModelPurchasePriceSaveCommand = viewModel.purchasePriceSaveCommand;
                            // read viewModel.transformationCommand
                            viewModelTransformationCommand = viewModel.transformationCommand;
                        }
                }
                // Reads the sell subtotal; like the refund subtotal, 0 is formatted when the model
                // or field is null.
                if ((dirtyFlags & 0x6080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sellSubtotal
                            viewModelSellSubtotal = viewModel.sellSubtotal;
                        }
                        updateRegistration(7, viewModelSellSubtotal);

                        // read AppHelper.formPrice(viewModel.sellSubtotal.get())
                        viewModelSellSubtotalFormPrice = com.zalbenor.business.util.AppHelper.formPrice(viewModelSellSubtotal != null ? viewModelSellSubtotal.get() : 0);
                }
                // Reads the drawable for ivPurchasePrice; listener slot 8 tracks its holder.
                if ((dirtyFlags & 0x6100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.purchasePriceSaveDraw
                            viewModelPurchasePriceSaveDraw = viewModel.purchasePriceSaveDraw;
                        }
                        updateRegistration(8, viewModelPurchasePriceSaveDraw);

                        if (viewModelPurchasePriceSaveDraw != null) {
                            // read viewModel.purchasePriceSaveDraw.get()
                            viewModelPurchasePriceSaveDrawGet = viewModelPurchasePriceSaveDraw.get();
                        }
                }
                // Reads the sell area's background drawable through listener slot 9.
                if ((dirtyFlags & 0x6200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.repairGoodsDraw
                            viewModelRepairGoodsDraw = viewModel.repairGoodsDraw;
                        }
                        updateRegistration(9, viewModelRepairGoodsDraw);

                        if (viewModelRepairGoodsDraw != null) {
                            // read viewModel.repairGoodsDraw.get()
                            viewModelRepairGoodsDrawGet = viewModelRepairGoodsDraw.get();
                        }
                }
                // Reads the current supplier and its null check, mirroring the warehouse section,
                // with listener slot 10.
                if ((dirtyFlags & 0x6400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.supplierBean
                            viewModelSupplierBean = viewModel.supplierBean;
                        }
                        updateRegistration(10, viewModelSupplierBean);

                        if (viewModelSupplierBean != null) {
                            // read viewModel.supplierBean.get()
                            viewModelSupplierBeanGet = viewModelSupplierBean.get();
                        }

                        // read (viewModel.supplierBean.get()) == (null)
                        viewModelSupplierBeanIsNull = viewModelSupplierBeanGet == null;
                    // 0x200000 is set only for a non-null supplier and is the bit that later
                    // allows getName() to be called.
                    if((dirtyFlags & 0x6400L) != 0) {
                        if(viewModelSupplierBeanIsNull) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
                // Reads sellPiece through listener slot 11 and turns it into the count text for
                // tvSellQty.
                if ((dirtyFlags & 0x6800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sellPiece
                            viewModelSellPiece = viewModel.sellPiece;
                        }
                        updateRegistration(11, viewModelSellPiece);

                        // read String.valueOf(viewModel.sellPiece.get()) + '件'
                        viewModelSellPieceString = java.lang.String.valueOf(viewModelSellPiece != null ? viewModelSellPiece.get() : 0) + "件";
                }
                // 0x7000 is 0x1000 plus 0x6000. Example: if only sellSlow changes, dirtyFlags is
                // 0x1000, only this read section matches, and only tvSellStocks is rewritten.
                if ((dirtyFlags & 0x7000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sellSlow
                            viewModelSellSlow = viewModel.sellSlow;
                        }
                        updateRegistration(12, viewModelSellSlow);

                        // read String.valueOf(viewModel.sellSlow.get()) + '款'
                        viewModelSellSlowString = java.lang.String.valueOf(viewModelSellSlow != null ? viewModelSellSlow.get() : 0) + "款";
                }
        }
            // Reached only when the warehouse is non-null, so the inner check restates that
            // guarantee; a null name from getName() is passed on and written as the text.
            if ((dirtyFlags & 0x80000L )!= 0) {

                    if (viewModelWareHouseBeanGet != null) {
                        // read viewModel.wareHouseBean.get().getName()
                        viewModelWareHouseBeanGetName = viewModelWareHouseBeanGet.getName();
                    }
            }
            // Same pattern for the supplier: the name is read only when the branch bit showed a
            // non-null bean.
            if ((dirtyFlags & 0x200000L )!= 0) {

                    if (viewModelSupplierBeanGet != null) {
                        // read viewModel.supplierBean.get().getName()
                        viewModelSupplierBeanGetName = viewModelSupplierBeanGet.getName();
                    }
            }
            // Chooses the text for tvSelectWareHouse: the literal fallback when no warehouse is
            // held, otherwise the name read above.
            if ((dirtyFlags & 0x6010L )!= 0) {

                    // read ((viewModel.wareHouseBean.get()) == (null)) ? ("请选择仓库") : (viewModel.wareHouseBean.get().getName())
                    viewModelWareHouseBeanIsNullViewModelWareHouseBeanGetName = ((viewModelWareHouseBeanIsNull) ? ("请选择仓库") : (viewModelWareHouseBeanGetName));
            }
            // Chooses the text for mboundView2: the literal fallback when no supplier is held,
            // otherwise the supplier name.
            if ((dirtyFlags & 0x6400L )!= 0) {

                    // read ((viewModel.supplierBean.get()) == (null)) ? ("供应商：无") : (viewModel.supplierBean.get().getName())
                    viewModelSupplierBeanIsNullViewModelSupplierBeanGetName = ((viewModelSupplierBeanIsNull) ? ("供应商：无") : (viewModelSupplierBeanGetName));
            }
        // Write phase: each write uses the same mask as the read section that produced its value,
        // so a view is touched only when one of its inputs changed or everything was invalidated.
        if ((dirtyFlags & 0x6100L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPurchasePrice, viewModelPurchasePriceSaveDrawGet);
        }
        // Binds the seven click commands under the model-only mask. ivPurchasePrice passes TRUE as
        // the third argument while the other six pass false; what that argument changes is decided
        // inside ViewAdapter.onClickCommand.
        if ((dirtyFlags & 0x6000L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivPurchasePrice, viewModelPurchasePriceSaveCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRefund, viewModelReturnGoodsCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llSell, viewModelRepairGoodsCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelTransformationCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelAddSupplierCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClean, viewModelClearGoodsCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvReplenishmentHelp, viewModelReplenishMentClick, false);
        }
        // Background of the refund area; the sell area's background follows from repairGoodsDraw
        // under its own mask.
        if ((dirtyFlags & 0x6004L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.llRefund, viewModelReturnGoodsDrawGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.llSell, viewModelRepairGoodsDrawGet);
        }
        // The help panel (mboundView19) is VISIBLE only when showReplenishmentHelp is true; GONE
        // also removes its space from the layout.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.mboundView19.setVisibility(viewModelShowReplenishmentHelpViewVISIBLEViewGONE);
        }
        // Supplier name or fallback literal goes into mboundView2.
        if ((dirtyFlags & 0x6400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSupplierBeanIsNullViewModelSupplierBeanGetName);
        }
        // With refundGoodsStatus true, rvSellGood shows, rvRefundGood is GONE, the four sell texts
        // are enabled and the four refund texts disabled; false reverses all of this, so exactly
        // one list is visible and one group enabled at a time.
        if ((dirtyFlags & 0x6020L) != 0) {

            this.rvRefundGood.setVisibility(viewModelRefundGoodsStatusViewGONEViewVISIBLE);
            this.rvSellGood.setVisibility(viewModelRefundGoodsStatusViewVISIBLEViewGONE);
            this.tvRefund.setEnabled(viewModelRefundGoodsStatusNot);
            this.tvRefundPrice.setEnabled(viewModelRefundGoodsStatusNot);
            this.tvRefundQty.setEnabled(viewModelRefundGoodsStatusNot);
            this.tvRefundStocks.setEnabled(viewModelRefundGoodsStatusNot);
            this.tvSell.setEnabled(viewModelRefundGoodsStatusGet);
            this.tvSellPrice.setEnabled(viewModelRefundGoodsStatusGet);
            this.tvSellQty.setEnabled(viewModelRefundGoodsStatusGet);
            this.tvSellStocks.setEnabled(viewModelRefundGoodsStatusGet);
        }
        // Formatted refund subtotal text, refreshed only under bit 0x8 or the model and
        // full-refresh bits.
        if ((dirtyFlags & 0x6008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundPrice, viewModelRefundSubtotalFormPrice);
        }
        // Refund count text built in the 0x6001 section.
        if ((dirtyFlags & 0x6001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundQty, viewModelRefundPieceString);
        }
        // Refund stock text built in the 0x6040 section.
        if ((dirtyFlags & 0x6040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundStocks, viewModelRefundSlowString);
        }
        // Warehouse name or fallback literal goes into tvSelectWareHouse.
        if ((dirtyFlags & 0x6010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectWareHouse, viewModelWareHouseBeanIsNullViewModelWareHouseBeanGetName);
        }
        // Formatted sell subtotal text from the 0x6080 section.
        if ((dirtyFlags & 0x6080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSellPrice, viewModelSellSubtotalFormPrice);
        }
        // Sell count text from the 0x6800 section.
        if ((dirtyFlags & 0x6800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSellQty, viewModelSellPieceString);
        }
        // Sell stock text from the 0x7000 section, the last write of the pass.
        if ((dirtyFlags & 0x7000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSellStocks, viewModelSellSlowString);
        }
    }
}

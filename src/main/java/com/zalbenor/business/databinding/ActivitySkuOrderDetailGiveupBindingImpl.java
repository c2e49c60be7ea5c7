/*
 * Binds an order-detail screen layout to an OrderDetailViewModel. It copies the view model's
 * observable strings, drawables, one boolean and two item lists into the layout's TextViews, two
 * panel layouts and two RecyclerViews. Changes are tracked as bits in one long, mDirtyFlags: bits
 * 0 to 26 each stand for one observable of the view model (bit n for local field n), bit 27 for a
 * newly set view model and bit 28 for a full invalidation. setViewModel and the onChange handlers
 * only set bits and request a rebind. executeBindings then takes and clears the bits under the
 * lock, rereads only the dirty fields, re-registers listeners on them and writes only the views
 * those fields feed. The isSell flag switches the screen between a sell side and a refund side,
 * swapping colours, backgrounds, enabled states and which list is visible.
 */
package com.zalbenor.business.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter;
import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.adapter.LayoutManagers;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderDetailUI.vm.OrderDetailViewModel;
import com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel;
import com.zalbenor.business.widget.ViewAdapter;

/**
 * Each view-model value reaches the screen in two steps: a listener callback or the setter marks
 * it dirty, then a later executeBindings pushes it into the views. Both steps lock on this
 * instance because they share mDirtyFlags.
 */
public class ActivitySkuOrderDetailGiveupBindingImpl extends ActivitySkuOrderDetailGiveupBinding  {

    /**
     * Stays null, so mapBindings has no included binding layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots in the bindings
        // array. The constructor casts slots 28 to 31 to a RelativeLayout, the Toolbar, a TextView
        // and a FrameLayout, in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 28);
        sViewsWithIds.put(R.id.toolbar, 29);
        sViewsWithIds.put(R.id.tv_clean, 30);
        sViewsWithIds.put(R.id.fl, 31);
    }
    /**
     * Views in slots 0 to 7 and 18 to 27 are kept only here rather than passed to the superclass,
     * and executeBindings writes them through these references.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView18 shows sellList and receives isSell for its visibility; mboundView19 shows
     * refundList and receives the negation.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView18;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActivitySkuOrderDetailGiveupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 32-slot array, indices 0 to 31, which
        // the private constructor casts into typed view references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySkuOrderDetailGiveupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 27 is the number of observable slots, matching localFieldId 0 to 26 in
        // onFieldChange. The remaining arguments are views the superclass keeps as named fields.
        super(bindingComponent, root, 27
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (Toolbar) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Each bound view's tag is cleared once its slot is taken, since the tag only served to
        // locate the view during mapBindings.
        this.llRefund.setTag(null);
        this.llSell.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView18 = (android.support.v7.widget.RecyclerView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.support.v7.widget.RecyclerView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvRefund.setTag(null);
        this.tvRefundPrice.setTag(null);
        this.tvRefundQty.setTag(null);
        this.tvRefundStocks.setTag(null);
        this.tvSell.setTag(null);
        this.tvSellPrice.setTag(null);
        this.tvSellQty.setTag(null);
        this.tvSellStocks.setTag(null);
        // Links the root view to this binding. invalidateAll then marks everything dirty, so the
        // first executeBindings fills every view and sets up both RecyclerViews.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the dirty bits rather than ORing into them. Every block in
                // executeBindings also tests bit 28 (its masks contain 0x18000000 or 0x10000000),
                // so this one bit makes the next pass refresh every view and rerun the
                // RecyclerView setup guarded by 0x10000000.
                mDirtyFlags = 0x10000000L;
        }
        // Asks the framework to run executeBindings later; all bits set before that pass are
        // handled together in it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings swaps mDirtyFlags to zero. The branch
            // bits above bit 28 are only ever set on executeBindings' local copy, so they never
            // keep this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than 1, telling the caller this layout has no
        // such variable. A non-null object of the wrong type for id 1 throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        // 1 is the id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderDetailUI.vm.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderDetailUI.vm.OrderDetailViewModel ViewModel) {
        // The field is assigned outside the lock and bit 27 is set inside it. executeBindings
        // reads mViewModel only after taking the bits, so it uses the most recently set view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every block mask in executeBindings includes 0x8000000, so setting a new view model,
            // or null, rereads every field of it and re-registers every listener slot.
            mDirtyFlags |= 0x8000000L;
        }
        // This is the same id that setVariable accepts, so observers of this binding are told the
        // viewModel variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so each
        // case must match that index; for example, slot 7 is sellList and slot 24 is refundList.
        // The casts are unchecked, so the observable registered in each slot must have the listed
        // type. The method returns true only when a handler marked something dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefundPay((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelBuyerName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSellOrderSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDepot((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNewDebt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSellList((android.databinding.ObservableList<com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel>) object, fieldId);
            case 8 :
                return onChangeViewModelOrderTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelRefundStock((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDevSellSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelDevRefundSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelUpTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelSellStock((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelRefundQty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelRefundAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelRefundOrderSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelOrderType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelSellQty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelSellPay((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 21 :
                return onChangeViewModelSellAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelIsSell((android.databinding.ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeViewModelAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelRefundList((android.databinding.ObservableList<com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel>) object, fieldId);
            case 25 :
                return onChangeViewModelHistDebt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelOriginalPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot id marks nothing and reports no change.
        return false;
    }
    private boolean onChangeViewModelRefundPay(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelRefundPay, int fieldId) {
        // Every handler below follows one rule. fieldId 0 means the whole observable changed, and
        // ObservableField.set and ObservableBoolean.set notify with 0. In that case the handler
        // sets bit 1 << localFieldId (here 0x1 for slot 0) and returns true; any other fieldId is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBuyerName(android.databinding.ObservableField<java.lang.String> ViewModelBuyerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellOrderSn(android.databinding.ObservableField<java.lang.String> ViewModelSellOrderSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepot(android.databinding.ObservableField<java.lang.String> ViewModelDepot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewDebt(android.databinding.ObservableField<java.lang.String> ViewModelNewDebt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellList(android.databinding.ObservableList<com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel> ViewModelSellList, int fieldId) {
        // Bit 0x80 makes executeBindings re-register sellList and hand it, with the shared
        // itemBinding, to the adapter of mboundView18.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderTime(android.databinding.ObservableField<java.lang.String> ViewModelOrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundStock(android.databinding.ObservableField<java.lang.String> ViewModelRefundStock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevSellSn(android.databinding.ObservableField<java.lang.String> ViewModelDevSellSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevRefundSn(android.databinding.ObservableField<java.lang.String> ViewModelDevRefundSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpTime(android.databinding.ObservableField<java.lang.String> ViewModelUpTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(android.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellStock(android.databinding.ObservableField<java.lang.String> ViewModelSellStock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundQty(android.databinding.ObservableField<java.lang.String> ViewModelRefundQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundAmount(android.databinding.ObservableField<java.lang.String> ViewModelRefundAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundOrderSn(android.databinding.ObservableField<java.lang.String> ViewModelRefundOrderSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderType(android.databinding.ObservableField<java.lang.String> ViewModelOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellQty(android.databinding.ObservableField<java.lang.String> ViewModelSellQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellPay(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelSellPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellAmount(android.databinding.ObservableField<java.lang.String> ViewModelSellAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSell(android.databinding.ObservableBoolean ViewModelIsSell, int fieldId) {
        // isSell uses bit 0x400000. The block it triggers restyles both sides at once:
        // backgrounds, text colours, enabled states and list visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(android.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundList(android.databinding.ObservableList<com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel> ViewModelRefundList, int fieldId) {
        // Bit 0x1000000 feeds two masks: 0x19000000 for the refund adapter and 0x19000080 for
        // reading itemBinding. A refund-list change therefore also refetches the shared
        // itemBinding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistDebt(android.databinding.ObservableField<java.lang.String> ViewModelHistDebt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginalPrice(android.databinding.ObservableField<java.lang.String> ViewModelOriginalPrice, int fieldId) {
        // Slot 26 (bit 0x4000000) is the last observable slot. Bit 0x8000000 directly above it is
        // the viewModel variable and bit 0x10000000 is invalidateAll, so the slot bits and these
        // two must not overlap.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass first snapshots and clears the shared bits, then computes each value whose mask
        // hits the snapshot, then writes views in a second phase. During computing, the local
        // dirtyFlags may gain extra branch bits above bit 28 that only this pass sees.
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change arriving while views are
        // being written sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model. When it is null every
        // observable below stays null, and the views written in this pass get null text, null
        // drawables and false flags.
        OrderDetailViewModel viewModel = mViewModel;
        ObservableField<Drawable> viewModelRefundPay = null;
        Drawable viewModelRefundPayGet = null;
        ObservableField<String> viewModelBuyerName = null;
        String viewModelBuyerNameGet = null;
        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        BindingCommand viewModelOnClickSell = null;
        BindingCommand viewModelOnClickRefund = null;
        ObservableField<String> viewModelSellOrderSn = null;
        String viewModelSellOrderSnGet = null;
        // The defaults are what a view receives when its source is null: 0 equals View.VISIBLE,
        // and the booleans are false.
        int viewModelSellOrderSnVisibility = 0;
        ObservableField<String> viewModelDepot = null;
        String viewModelDepotGet = null;
        ObservableField<String> viewModelNewDebt = null;
        String viewModelNewDebtGet = null;
        ObservableList<OrderItemViewModel> viewModelSellList = null;
        ObservableField<String> viewModelOrderTime = null;
        String viewModelOrderTimeGet = null;
        ItemBinding<OrderItemViewModel> itemBindingOfOrderItemViewModel = null;
        ObservableField<String> viewModelRefundStock = null;
        String viewModelRefundStockGet = null;
        ObservableField<String> viewModelDevSellSn = null;
        String viewModelDevSellSnGet = null;
        boolean viewModelDevSellSnEmpty = false;
        ObservableField<String> viewModelUpTime = null;
        String viewModelUpTimeGet = null;
        ObservableField<String> viewModelRemark = null;
        String viewModelRemarkGet = null;
        ObservableField<String> viewModelSellStock = null;
        String viewModelSellStockGet = null;
        ObservableField<String> viewModelRefundQty = null;
        String viewModelRefundQtyGet = null;
        ObservableField<String> viewModelRefundAmount = null;
        String viewModelRefundAmountGet = null;
        ObservableField<String> viewModelRefundOrderSn = null;
        String viewModelRefundOrderSnGet = null;
        int viewModelRefundOrderSnVisibility = 0;
        ObservableField<String> viewModelOrderType = null;
        String viewModelOrderTypeGet = null;
        ObservableField<String> viewModelSellQty = null;
        String viewModelSellQtyGet = null;
        ObservableField<Drawable> viewModelSellPay = null;
        Drawable viewModelSellPayGet = null;
        ObservableField<String> viewModelSellAmount = null;
        String viewModelSellAmountGet = null;
        ObservableBoolean viewModelIsSell = null;
        boolean viewModelIsSellGet = false;
        boolean viewModelIsNotSell = false;
        int tvRefundTextColor = 0;
        int tvSellTextColor = 0;
        Drawable llRefundBackground = null;
        Drawable llSellBackground = null;
        ObservableField<String> viewModelAmount = null;
        String viewModelAmountGet = null;
        ObservableList<OrderItemViewModel> viewModelRefundList = null;
        ObservableField<String> viewModelHistDebt = null;
        String viewModelHistDebtGet = null;
        ObservableField<String> viewModelOriginalPrice = null;
        String viewModelOriginalPriceGet = null;
        ObservableField<String> viewModelDevRefundSn = null;
        String viewModelDevRefundSnGet = null;
        String viewModelDevSn = null;

        // 0x1fffffff covers bits 0 to 28, every bit that mDirtyFlags carries here, so values are
        // read on any change.
        if ((dirtyFlags & 0x1fffffffL) != 0) {

            // Each block tests a mask of 0x18000000 plus its own bit, so a new view model (bit 27)
            // or invalidateAll (bit 28) forces the read; otherwise only that field's own change
            // does. Example: refundPay changes and sets 0x1; 0x1 & 0x18000001 is nonzero, so this
            // block rereads it while the blocks for other fields are skipped.
            if ((dirtyFlags & 0x18000001L) != 0) {
                if (viewModel != null) {
                    viewModelRefundPay = viewModel.refundPay;
                }
                // Points listener slot 0 at whatever observable the current view model holds, so
                // later changes come back through onFieldChange with localFieldId 0.
                updateRegistration(0, viewModelRefundPay);

                // A null observable leaves the drawable null, which the later setDrawableStart
                // then receives.
                if (viewModelRefundPay != null) {
                    viewModelRefundPayGet = viewModelRefundPay.get();
                }
            }

            if ((dirtyFlags & 0x18000002L) != 0) {
                if (viewModel != null) {
                    viewModelBuyerName = viewModel.buyerName;
                }
                updateRegistration(1, viewModelBuyerName);

                if (viewModelBuyerName != null) {
                    viewModelBuyerNameGet = viewModelBuyerName.get();
                }
            }

            if ((dirtyFlags & 0x18000004L) != 0) {
                if (viewModel != null) {
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(2, viewModelUserName);

                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }

            if ((dirtyFlags & 0x18000008L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(3, viewModelPhone);

                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }

            // The two click commands are plain fields, not observables. They are reread only when
            // the view model is replaced or everything is invalidated, never by a field change.
            if ((dirtyFlags & 0x18000000L) != 0) {
                if (viewModel != null) {
                    viewModelOnClickSell = viewModel.onClickSell;
                    viewModelOnClickRefund = viewModel.onClickRefund;
                }
            }

            if ((dirtyFlags & 0x18000010L) != 0) {
                if (viewModel != null) {
                    viewModelSellOrderSn = viewModel.sellOrderSn;
                }
                updateRegistration(4, viewModelSellOrderSn);

                if (viewModelSellOrderSn != null) {
                    viewModelSellOrderSnGet = viewModelSellOrderSn.get();
                }

                // Null counts as not empty, so a null sellOrderSn keeps mboundView26 visible with
                // null text; only an empty string hides it.
                boolean viewModelSellOrderSnEmpty = false;
                if (viewModelSellOrderSnGet != null) {
                    viewModelSellOrderSnEmpty = viewModelSellOrderSnGet.isEmpty();
                }
                // This repeats the outer test and so always passes here. Bits 0x400000000 and
                // 0x200000000 mark the branch taken on the local copy only.
                if ((dirtyFlags & 0x18000010L) != 0) {
                    if (viewModelSellOrderSnEmpty) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                viewModelSellOrderSnVisibility = viewModelSellOrderSnEmpty ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x18000020L) != 0) {
                if (viewModel != null) {
                    viewModelDepot = viewModel.depot;
                }
                updateRegistration(5, viewModelDepot);

                if (viewModelDepot != null) {
                    viewModelDepotGet = viewModelDepot.get();
                }
            }

            if ((dirtyFlags & 0x18000040L) != 0) {
                if (viewModel != null) {
                    viewModelNewDebt = viewModel.newDebt;
                }
                updateRegistration(6, viewModelNewDebt);

                if (viewModelNewDebt != null) {
                    viewModelNewDebtGet = viewModelNewDebt.get();
                }
            }

            // Only the list reference is taken and registered, so the adapter later receives the
            // live ObservableList itself.
            if ((dirtyFlags & 0x18000080L) != 0) {
                if (viewModel != null) {
                    viewModelSellList = viewModel.sellList;
                }
                updateRegistration(7, viewModelSellList);
            }

            if ((dirtyFlags & 0x18000100L) != 0) {
                if (viewModel != null) {
                    viewModelOrderTime = viewModel.orderTime;
                }
                updateRegistration(8, viewModelOrderTime);

                if (viewModelOrderTime != null) {
                    viewModelOrderTimeGet = viewModelOrderTime.get();
                }
            }

            // itemBinding is shared by both RecyclerViews. It is reread when either list changes
            // (0x80 or 0x1000000) or the view model is replaced, so whichever adapter is rebound
            // gets the current item binding.
            if ((dirtyFlags & 0x19000080L) != 0) {
                if (viewModel != null) {
                    itemBindingOfOrderItemViewModel = viewModel.itemBinding;
                }
            }

            if ((dirtyFlags & 0x18000200L) != 0) {
                if (viewModel != null) {
                    viewModelRefundStock = viewModel.refundStock;
                }
                updateRegistration(9, viewModelRefundStock);

                if (viewModelRefundStock != null) {
                    viewModelRefundStockGet = viewModelRefundStock.get();
                }
            }

            // Mask 0x18000c00 joins devSellSn (0x400) and devRefundSn (0x800). A change to either
            // recomputes the single serial shown in mboundView25, because which one is displayed
            // depends on devSellSn.
            if ((dirtyFlags & 0x18000c00L) != 0) {
                if (viewModel != null) {
                    viewModelDevSellSn = viewModel.devSellSn;
                }
                updateRegistration(10, viewModelDevSellSn);

                if (viewModelDevSellSn != null) {
                    viewModelDevSellSnGet = viewModelDevSellSn.get();
                }

                // As with sellOrderSn, a null devSellSn is not empty, so null is shown and
                // devRefundSn is neither read nor registered in this pass.
                if (viewModelDevSellSnGet != null) {
                    viewModelDevSellSnEmpty = viewModelDevSellSnGet.isEmpty();
                }
                // Bit 0x40000000 is the one branch bit read later in this pass: it is set when
                // devSellSn is empty and gates reading devRefundSn.
                if ((dirtyFlags & 0x18000c00L) != 0) {
                    if (viewModelDevSellSnEmpty) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x18001000L) != 0) {
                if (viewModel != null) {
                    viewModelUpTime = viewModel.upTime;
                }
                updateRegistration(12, viewModelUpTime);

                if (viewModelUpTime != null) {
                    viewModelUpTimeGet = viewModelUpTime.get();
                }
            }

            if ((dirtyFlags & 0x18002000L) != 0) {
                if (viewModel != null) {
                    viewModelRemark = viewModel.remark;
                }
                updateRegistration(13, viewModelRemark);

                if (viewModelRemark != null) {
                    viewModelRemarkGet = viewModelRemark.get();
                }
            }

            if ((dirtyFlags & 0x18004000L) != 0) {
                if (viewModel != null) {
                    viewModelSellStock = viewModel.sellStock;
                }
                updateRegistration(14, viewModelSellStock);

                if (viewModelSellStock != null) {
                    viewModelSellStockGet = viewModelSellStock.get();
                }
            }

            if ((dirtyFlags & 0x18008000L) != 0) {
                if (viewModel != null) {
                    viewModelRefundQty = viewModel.refundQty;
                }
                updateRegistration(15, viewModelRefundQty);

                if (viewModelRefundQty != null) {
                    viewModelRefundQtyGet = viewModelRefundQty.get();
                }
            }

            if ((dirtyFlags & 0x18010000L) != 0) {
                if (viewModel != null) {
                    viewModelRefundAmount = viewModel.refundAmount;
                }
                updateRegistration(16, viewModelRefundAmount);

                if (viewModelRefundAmount != null) {
                    viewModelRefundAmountGet = viewModelRefundAmount.get();
                }
            }

            if ((dirtyFlags & 0x18020000L) != 0) {
                if (viewModel != null) {
                    viewModelRefundOrderSn = viewModel.refundOrderSn;
                }
                updateRegistration(17, viewModelRefundOrderSn);

                if (viewModelRefundOrderSn != null) {
                    viewModelRefundOrderSnGet = viewModelRefundOrderSn.get();
                }

                boolean viewModelRefundOrderSnEmpty = false;
                if (viewModelRefundOrderSnGet != null) {
                    viewModelRefundOrderSnEmpty = viewModelRefundOrderSnGet.isEmpty();
                }
                if ((dirtyFlags & 0x18020000L) != 0) {
                    if (viewModelRefundOrderSnEmpty) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }

                viewModelRefundOrderSnVisibility = viewModelRefundOrderSnEmpty ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x18040000L) != 0) {
                if (viewModel != null) {
                    viewModelOrderType = viewModel.orderType;
                }
                updateRegistration(18, viewModelOrderType);

                if (viewModelOrderType != null) {
                    viewModelOrderTypeGet = viewModelOrderType.get();
                }
            }

            if ((dirtyFlags & 0x18080000L) != 0) {
                if (viewModel != null) {
                    viewModelSellQty = viewModel.sellQty;
                }
                updateRegistration(19, viewModelSellQty);

                if (viewModelSellQty != null) {
                    viewModelSellQtyGet = viewModelSellQty.get();
                }
            }

            if ((dirtyFlags & 0x18100000L) != 0) {
                if (viewModel != null) {
                    viewModelSellPay = viewModel.sellPay;
                }
                updateRegistration(20, viewModelSellPay);

                if (viewModelSellPay != null) {
                    viewModelSellPayGet = viewModelSellPay.get();
                }
            }

            if ((dirtyFlags & 0x18200000L) != 0) {
                if (viewModel != null) {
                    viewModelSellAmount = viewModel.sellAmount;
                }
                updateRegistration(21, viewModelSellAmount);

                if (viewModelSellAmount != null) {
                    viewModelSellAmountGet = viewModelSellAmount.get();
                }
            }

            if ((dirtyFlags & 0x18400000L) != 0) {
                if (viewModel != null) {
                    viewModelIsSell = viewModel.isSell;
                }
                updateRegistration(22, viewModelIsSell);

                if (viewModelIsSell != null) {
                    viewModelIsSellGet = viewModelIsSell.get();
                }
                // Both branches set four branch bits on the local copy only; the colours and
                // drawables below are chosen directly from viewModelIsSellGet.
                if ((dirtyFlags & 0x18400000L) != 0) {
                    if (viewModelIsSellGet) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                // Worked case with isSell true: tvRefund gets text_black and llRefund gets
                // white_color_background, while tvSell gets white and llSell gets
                // theme_color_background. false swaps each pair. A null isSell observable counts
                // as false.
                tvRefundTextColor = viewModelIsSellGet ? getColorFromResource(tvRefund, R.color.text_black) : getColorFromResource(tvRefund, R.color.white);
                tvSellTextColor = viewModelIsSellGet ? getColorFromResource(tvSell, R.color.white) : getColorFromResource(tvSell, R.color.text_black);
                // The negation feeds mboundView19's visibility and the enabled state of the three
                // sell TextViews.
                viewModelIsNotSell = !viewModelIsSellGet;
                llRefundBackground = viewModelIsSellGet ? getDrawableFromResource(llRefund, R.drawable.white_color_background) : getDrawableFromResource(llRefund, R.drawable.theme_color_background);
                llSellBackground = viewModelIsSellGet ? getDrawableFromResource(llSell, R.drawable.theme_color_background) : getDrawableFromResource(llSell, R.drawable.white_color_background);
            }

            if ((dirtyFlags & 0x18800000L) != 0) {
                if (viewModel != null) {
                    viewModelAmount = viewModel.amount;
                }
                updateRegistration(23, viewModelAmount);

                if (viewModelAmount != null) {
                    viewModelAmountGet = viewModelAmount.get();
                }
            }

            // Masks 0x19000000, 0x1a000000 and 0x1c000000 follow the same pattern, with bits 24,
            // 25 and 26 folded into the digit after 0x1: 0x18000000 | 0x1000000 = 0x19000000, and
            // so on.
            if ((dirtyFlags & 0x19000000L) != 0) {
                if (viewModel != null) {
                    viewModelRefundList = viewModel.refundList;
                }
                updateRegistration(24, viewModelRefundList);
            }

            if ((dirtyFlags & 0x1a000000L) != 0) {
                if (viewModel != null) {
                    viewModelHistDebt = viewModel.histDebt;
                }
                updateRegistration(25, viewModelHistDebt);

                if (viewModelHistDebt != null) {
                    viewModelHistDebtGet = viewModelHistDebt.get();
                }
            }

            if ((dirtyFlags & 0x1c000000L) != 0) {
                if (viewModel != null) {
                    viewModelOriginalPrice = viewModel.originalPrice;
                }
                updateRegistration(26, viewModelOriginalPrice);

                if (viewModelOriginalPrice != null) {
                    viewModelOriginalPriceGet = viewModelOriginalPrice.get();
                }
            }
        }
        // devRefundSn is only read when devSellSn is empty
        if ((dirtyFlags & 0x40000000L) != 0) {
            // This runs outside the main block because the gating bit is set there on the local
            // dirtyFlags. Registering slot 11 here is what lets later devRefundSn changes call
            // back with localFieldId 11.
            if (viewModel != null) {
                viewModelDevRefundSn = viewModel.devRefundSn;
            }
            updateRegistration(11, viewModelDevRefundSn);

            if (viewModelDevRefundSn != null) {
                viewModelDevRefundSnGet = viewModelDevRefundSn.get();
            }
        }
        if ((dirtyFlags & 0x18000c00L) != 0) {
            // Example: devSellSn "" with devRefundSn "R1" gives "R1"; devSellSn "S1" gives "S1"
            // whatever devRefundSn holds.
            viewModelDevSn = viewModelDevSellSnEmpty ? viewModelDevRefundSnGet : viewModelDevSellSnGet;
        }
        // View writes start here. Each uses the same mask as the block that computed its value, so
        // a view is touched only when its source was recomputed in this pass.
        if ((dirtyFlags & 0x18400000L) != 0) {
            ViewBindingAdapter.setBackground(this.llRefund, llRefundBackground);
            ViewBindingAdapter.setBackground(this.llSell, llSellBackground);
            // The widget ViewAdapter imported at the top receives isSell for mboundView18 and its
            // negation for mboundView19, so exactly one of the two lists gets true.
            ViewAdapter.setVisiable(this.mboundView18, viewModelIsSellGet);
            ViewAdapter.setVisiable(this.mboundView19, viewModelIsNotSell);
            this.tvRefund.setTextColor(tvRefundTextColor);
            // isSell true enables the three refund TextViews and disables the three sell ones;
            // false does the opposite.
            this.tvRefundPrice.setEnabled(viewModelIsSellGet);
            this.tvRefundQty.setEnabled(viewModelIsSellGet);
            this.tvRefundStocks.setEnabled(viewModelIsSellGet);
            this.tvSell.setTextColor(tvSellTextColor);
            this.tvSellPrice.setEnabled(viewModelIsNotSell);
            this.tvSellQty.setEnabled(viewModelIsNotSell);
            this.tvSellStocks.setEnabled(viewModelIsNotSell);
        }
        if ((dirtyFlags & 0x18000000L) != 0) {
            // The commands come from the view model read in this pass and are null when it is
            // null.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRefund, viewModelOnClickRefund, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llSell, viewModelOnClickSell, false);
        }
        if ((dirtyFlags & 0x18000002L) != 0) {
            this.mboundView1.setText(viewModelBuyerNameGet);
        }
        // Bit 28 alone guards this, so the line and layout managers are set once per invalidateAll
        // rather than on every view-model change. In that pass they are set before the adapter
        // blocks below run.
        if ((dirtyFlags & 0x10000000L) != 0) {
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView18, LineManagers.vertical());
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView18, LayoutManagers.linear());
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView19, LineManagers.vertical());
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView19, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            // The three nulls pass no custom adapter, item-id provider or view-holder factory.
            // itemBindingOfOrderItemViewModel is read under mask 0x19000080, which covers every
            // case in which this write or the refund write below runs.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView18, itemBindingOfOrderItemViewModel, viewModelSellList, (BindingRecyclerViewAdapter<OrderItemViewModel>) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x19000000L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView19, itemBindingOfOrderItemViewModel, viewModelRefundList, (BindingRecyclerViewAdapter<OrderItemViewModel>) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            this.mboundView2.setText(viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x1a000000L) != 0) {
            this.mboundView20.setText(viewModelHistDebtGet);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            this.mboundView21.setText(viewModelNewDebtGet);
        }
        if ((dirtyFlags & 0x1c000000L) != 0) {
            this.mboundView22.setText(viewModelOriginalPriceGet);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            this.mboundView23.setText(viewModelAmountGet);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            this.mboundView24.setText(viewModelUpTimeGet);
        }
        if ((dirtyFlags & 0x18000c00L) != 0) {
            // Gets the serial chosen above, so it updates when either devSellSn or devRefundSn
            // changed.
            this.mboundView25.setText(viewModelDevSn);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            // Text and visibility come from the same snapshot, so an empty sellOrderSn is written
            // and hidden in the same pass; mboundView27 below does the same for refundOrderSn.
            this.mboundView26.setText(viewModelSellOrderSnGet);
            this.mboundView26.setVisibility(viewModelSellOrderSnVisibility);
        }
        if ((dirtyFlags & 0x18020000L) != 0) {
            this.mboundView27.setText(viewModelRefundOrderSnGet);
            this.mboundView27.setVisibility(viewModelRefundOrderSnVisibility);
        }
        if ((dirtyFlags & 0x18040000L) != 0) {
            this.mboundView3.setText(viewModelOrderTypeGet);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            this.mboundView4.setText(viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            this.mboundView5.setText(viewModelDepotGet);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            this.mboundView6.setText(viewModelOrderTimeGet);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            this.mboundView7.setText(viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {
            // The drawable and text of tvRefundPrice have separate bits (0x1 and 0x10000), so the
            // icon and the amount update independently; tvSellPrice below uses 0x100000 and
            // 0x200000 the same way.
            TextViewBindingAdapter.setDrawableStart(this.tvRefundPrice, viewModelRefundPayGet);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            this.tvRefundPrice.setText(viewModelRefundAmountGet);
        }
        if ((dirtyFlags & 0x18008000L) != 0) {
            this.tvRefundQty.setText(viewModelRefundQtyGet);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            this.tvRefundStocks.setText(viewModelRefundStockGet);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvSellPrice, viewModelSellPayGet);
        }
        if ((dirtyFlags & 0x18200000L) != 0) {
            this.tvSellPrice.setText(viewModelSellAmountGet);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            this.tvSellQty.setText(viewModelSellQtyGet);
        }
        if ((dirtyFlags & 0x18004000L) != 0) {
            this.tvSellStocks.setText(viewModelSellStockGet);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10000000
     * before construction finishes. Apart from this initializer, every read and write of it holds
     * the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

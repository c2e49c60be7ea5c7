/*
 * Keeps the views of an order detail layout in step with an OrderDetailViewModel: it caches the
 * layout's views, watches 27 observable fields and lists of the view model, and copies their
 * values into text, visibility, backgrounds, enabled state, click commands and two RecyclerView
 * adapters. A change to a watched observable reaches onFieldChange, which sets one bit in the
 * shared mDirtyFlags mask under the object's lock; executeBindings later takes that mask, resets
 * it to zero, and re-reads and re-applies only the parts whose bits are set. Bit 27 (a new view
 * model) and bit 28 (invalidateAll) are part of each per-field mask, so either one refreshes every
 * value, while bit 28 alone also installs the list layout and divider managers. The isSell flag
 * switches the screen between its sell list and its refund list and swaps the styling of the two
 * tab views.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * The base class holds mViewModel and the id-bearing views (llRefund, llSell, the tvSell and
 * tvRefund text views and others); this subclass adds the views with no id that still carry bound
 * values, plus all the dirty-bit bookkeeping that decides which of them to touch on each pass.
 */
public class ActivitySkuOrderDetailFinishBindingImpl extends ActivitySkuOrderDetailFinishBinding  {

    /**
     * Always null because the layout has no include tags; it is still handed to mapBindings, which
     * takes the includes table as a parameter.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array, for views that have an id but no
     * bound expression, so mapBindings can find them by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 30 to 33 sit after the 30 tag-bound slots 0 to 29, which is why the bindings array
        // built in the public constructor has 34 entries.
        sViewsWithIds.put(R.id.status_bar, 30);
        sViewsWithIds.put(R.id.toolbar, 31);
        sViewsWithIds.put(R.id.tv_clean, 32);
        sViewsWithIds.put(R.id.fl, 33);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN is the view stored at slot N of the bindings array; the slot number is its
     * only name here, so the setText calls in executeBindings are the guide to which view model
     * value each one shows.
     */
    private final TextView mboundView1;
    /**
     * Slot 18 lists viewModel.sellList and is visible only while isSell is true.
     */
    private final RecyclerView mboundView18;
    /**
     * Slot 19 lists viewModel.refundList and is visible only while isSell is false, the mirror of
     * slot 18.
     */
    private final RecyclerView mboundView19;
    private final TextView mboundView2;
    /**
     * Slots 20 to 27 show, in order, histDebt, newDebt, originalPrice, amount, upTime, the chosen
     * device serial text, sellOrderSn and refundOrderSn.
     */
    private final TextView mboundView20;
    private final TextView mboundView21;
    private final TextView mboundView22;
    private final TextView mboundView23;
    private final TextView mboundView24;
    private final TextView mboundView25;
    private final TextView mboundView26;
    /**
     * Slots 28 and 29 carry the cancelOrder and printOrder click commands rather than text.
     */
    private final TextView mboundView27;
    private final TextView mboundView28;
    private final TextView mboundView29;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;

    /**
     * Builds the 34-slot view array from the inflated root, then hands it to the private
     * constructor, which does the actual wiring; the root must already hold the tagged views or
     * the casts there fail.
     */
    public ActivitySkuOrderDetailFinishBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 34 is the slot count, one past the highest slot 33 listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped views and stores each one in a typed field; the casts assume each slot
     * holds the view type the layout declares there, and a mismatch surfaces as a
     * ClassCastException.
     */
    private ActivitySkuOrderDetailFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 27 tells the base class how many observable slots to reserve; it equals the local
        // field ids 0 to 26 that onFieldChange switches on and that updateRegistration uses, so
        // adding a watched field means raising it too.
        super(bindingComponent, root, 27
            , (FrameLayout) bindings[33]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[30]
            , (Toolbar) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        // Clearing the tag on each bound view removes the marker used to find it during mapping,
        // so the view's tag is free afterwards.
        this.llRefund.setTag(null);
        this.llSell.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView18 = (RecyclerView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (RecyclerView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvRefund.setTag(null);
        this.tvRefundPrice.setTag(null);
        this.tvRefundQty.setTag(null);
        this.tvRefundStocks.setTag(null);
        this.tvSell.setTag(null);
        this.tvSellPrice.setTag(null);
        this.tvSellQty.setTag(null);
        this.tvSellStocks.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // Forces the first full pass: without it no bits would be set for executeBindings and the
        // views would stay empty until some observable fired.
        invalidateAll();
    }

    /**
     * Marks the whole layout stale and schedules a rebind; the rebind itself runs later, not
     * inside this call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are replaced; bit 28 alone
                // is enough because every per-field mask and the list-manager setup test it.
                mDirtyFlags = 0x10000000L;
        }
        // Called after leaving the lock so scheduling does not hold this object's monitor.
        requestRebind();
    }

    /**
     * Reports whether a rebind is owed; any set bit in mDirtyFlags means executeBindings still has
     * work, and zero means the views already match the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that every writer of mDirtyFlags uses, so a bit set on
            // another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is set by id; it only knows the view model id and
     * returns false for every other id so the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value that is not an OrderDetailViewModel fails this cast with a
            // ClassCastException; null passes and clears the view model.
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps in a new view model, which may be null, and schedules a pass that re-reads every field
     * from it.
     */
    @Override
    public void setViewModel(OrderDetailViewModel ViewModel) {
        // Stored before the flag is set so that a pass triggered by the flag always sees the new
        // object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 27 is in each per-field mask in executeBindings, so all 27 observables are
            // re-read and re-registered against the new object, unhooking listeners from the old
            // one's fields.
            mDirtyFlags |= 0x8000000L;
        }
        // Tells listeners of this binding that variable 1 changed, then requests the rebind
        // itself.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Entry point for changes reported by the observables registered through updateRegistration;
     * localFieldId is the slot passed there and picks the handler, and the cast in each case must
     * match the type registered in that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case order must match the updateRegistration ids in executeBindings: for example
        // slot 22 is registered with viewModel.isSell, so case 22 casts to ObservableBoolean and
        // sets bit 0x400000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefundPay((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelBuyerName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSellOrderSn((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelDepot((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelNewDebt((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelSellList((ObservableList<OrderItemViewModel>) object, fieldId);
            case 8 :
                return onChangeViewModelOrderTime((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelRefundStock((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelDevSellSn((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelDevRefundSn((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelUpTime((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelRemark((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelSellStock((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelRefundQty((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeViewModelRefundAmount((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelRefundOrderSn((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelOrderType((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeViewModelSellQty((ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeViewModelSellPay((ObservableField<Drawable>) object, fieldId);
            case 21 :
                return onChangeViewModelSellAmount((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeViewModelIsSell((ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeViewModelAmount((ObservableField<String>) object, fieldId);
            case 24 :
                return onChangeViewModelRefundList((ObservableList<OrderItemViewModel>) object, fieldId);
            case 25 :
                return onChangeViewModelHistDebt((ObservableField<String>) object, fieldId);
            case 26 :
                return onChangeViewModelOriginalPrice((ObservableField<String>) object, fieldId);
        }
        // An unknown slot changes nothing and reports no change.
        return false;
    }
    /**
     * Each handler below has the same shape: it reacts only to fieldId 0, the data binding id for
     * a change of the whole observable, sets the bit whose position equals its slot (slot 0 is
     * 0x1, slot 5 is 0x20), and returns true so a rebind is scheduled.
     */
    private boolean onChangeViewModelRefundPay(ObservableField<Drawable> ViewModelRefundPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other property id leaves the flags untouched and returns false, so no rebind
        // follows.
        return false;
    }
    private boolean onChangeViewModelBuyerName(ObservableField<String> ViewModelBuyerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellOrderSn(ObservableField<String> ViewModelSellOrderSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepot(ObservableField<String> ViewModelDepot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewDebt(ObservableField<String> ViewModelNewDebt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the list slots the bit is set on a whole-list change only; with bit 0x80 set,
     * executeBindings passes sellList to the slot-18 adapter again.
     */
    private boolean onChangeViewModelSellList(ObservableList<OrderItemViewModel> ViewModelSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderTime(ObservableField<String> ViewModelOrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundStock(ObservableField<String> ViewModelRefundStock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevSellSn(ObservableField<String> ViewModelDevSellSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is inside the 0x18000c00 mask that recomputes the device serial text, so a change
     * in devRefundSn re-checks devSellSn first and is shown only if devSellSn is empty.
     */
    private boolean onChangeViewModelDevRefundSn(ObservableField<String> ViewModelDevRefundSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpTime(ObservableField<String> ViewModelUpTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(ObservableField<String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellStock(ObservableField<String> ViewModelSellStock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundQty(ObservableField<String> ViewModelRefundQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundAmount(ObservableField<String> ViewModelRefundAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundOrderSn(ObservableField<String> ViewModelRefundOrderSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderType(ObservableField<String> ViewModelOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellQty(ObservableField<String> ViewModelSellQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellPay(ObservableField<Drawable> ViewModelSellPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellAmount(ObservableField<String> ViewModelSellAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 drives the whole tab switch: backgrounds, text colours, list visibility and
     * enabled states all hang off the 0x18400000 mask.
     */
    private boolean onChangeViewModelIsSell(ObservableBoolean ViewModelIsSell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(ObservableField<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 is in both the 0x19000000 mask that rebuilds the slot-19 adapter and the
     * 0x19000080 mask that re-reads itemBinding.
     */
    private boolean onChangeViewModelRefundList(ObservableList<OrderItemViewModel> ViewModelRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistDebt(ObservableField<String> ViewModelHistDebt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginalPrice(ObservableField<String> ViewModelOriginalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two stages: it first reads every value whose bit is set into
     * locals, registering each observable so later changes come back through onFieldChange, and
     * then writes those locals into the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed in one locked step, so a change reported during this pass
        // sets a fresh bit and is picked up by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        OrderDetailViewModel ViewModel = mViewModel;
        Drawable ViewModelRefundPayGet = null;
        String ViewModelBuyerNameGetValue = null;
        String ViewModelUserNameGetValue = null;
        String ViewModelPhoneGetValue = null;
        BindingCommand ViewModelOnClickSell = null;
        BindingCommand ViewModelCancelOrder = null;
        BindingCommand ViewModelPrintOrder = null;
        BindingCommand ViewModelOnClickRefund = null;
        String ViewModelSellOrderSnGetValue = null;
        boolean ViewModelSellOrderSnGetValueIsEmpty = false;
        int ViewModelSellOrderSnVisibility = 0;
        String ViewModelDepotGetValue = null;
        String ViewModelNewDebtGetValue = null;
        ObservableList<OrderItemViewModel> ViewModelSellList = null;
        String ViewModelOrderTimeGetValue = null;
        ItemBinding<OrderItemViewModel> ViewModelItemBinding = null;
        String ViewModelRefundStockGetValue = null;
        String ViewModelDevSellSnGetValue = null;
        boolean ViewModelDevSellSnGetValueIsEmpty = false;
        String ViewModelDevRefundSnGetValue = null;
        String ViewModelDevSnText = null;
        String ViewModelUpTimeGetValue = null;
        String ViewModelRemarkGetValue = null;
        String ViewModelSellStockGetValue = null;
        String ViewModelRefundQtyGetValue = null;
        String ViewModelRefundAmountGetValue = null;
        String ViewModelRefundOrderSnGetValue = null;
        boolean ViewModelRefundOrderSnGetValueIsEmpty = false;
        int ViewModelRefundOrderSnVisibility = 0;
        String ViewModelOrderTypeGetValue = null;
        String ViewModelSellQtyGetValue = null;
        Drawable ViewModelSellPayGet = null;
        String ViewModelSellAmountGetValue = null;
        boolean ViewModelIsSellGet = false;
        boolean ViewModelIsSellNot = false;
        int ViewModelRefundTextColor = 0;
        int ViewModelSellTextColor = 0;
        Drawable ViewModelRefundBackground = null;
        Drawable ViewModelSellBackground = null;
        String ViewModelAmountGetValue = null;
        ObservableList<OrderItemViewModel> ViewModelRefundList = null;
        String ViewModelHistDebtGetValue = null;
        String ViewModelOriginalPriceGetValue = null;

        // The outer mask covers bits 0 to 28; the bits above it are set only inside this block,
        // while the pass runs, from values read here.
        if ((dirtyFlags & 0x1fffffffL) != 0) {


            // Each field block below follows the same pattern: read the observable from the view
            // model, or null when there is none, register it in its slot, then read its current
            // value, leaving the local null or false when either is missing.
            if (((dirtyFlags & 0x18000001L) != 0)) {
                    ObservableField<Drawable> ViewModelRefundPay = null;

                    if (ViewModel != null) {
                        // read ViewModel.refundPay
                        ViewModelRefundPay = ViewModel.refundPay;
                    }
                    // Registering null drops the listener held in that slot, so a view model
                    // without this field stops reporting old changes.
                    updateRegistration(0, ViewModelRefundPay);


                    // When the view model or the field is null, the drawable stays null and the
                    // drawable-start call later clears the icon.
                    if (ViewModelRefundPay != null) {
                        // read ViewModel.refundPay.get()
                        ViewModelRefundPayGet = ViewModelRefundPay.get();
                    }
            }
            if (((dirtyFlags & 0x18000002L) != 0)) {
                    ObservableField<String> ViewModelBuyerName = null;

                    if (ViewModel != null) {
                        // read ViewModel.buyerName
                        ViewModelBuyerName = ViewModel.buyerName;
                    }
                    updateRegistration(1, ViewModelBuyerName);


                    if (ViewModelBuyerName != null) {
                        // read ViewModel.buyerName.get()
                        ViewModelBuyerNameGetValue = ViewModelBuyerName.get();
                    }
            }
            if (((dirtyFlags & 0x18000004L) != 0)) {
                    ObservableField<String> ViewModelUserName = null;

                    if (ViewModel != null) {
                        // read ViewModel.userName
                        ViewModelUserName = ViewModel.userName;
                    }
                    updateRegistration(2, ViewModelUserName);


                    if (ViewModelUserName != null) {
                        // read ViewModel.userName.get()
                        ViewModelUserNameGetValue = ViewModelUserName.get();
                    }
            }
            if (((dirtyFlags & 0x18000008L) != 0)) {
                    ObservableField<String> ViewModelPhone = null;

                    if (ViewModel != null) {
                        // read ViewModel.phone
                        ViewModelPhone = ViewModel.phone;
                    }
                    updateRegistration(3, ViewModelPhone);


                    if (ViewModelPhone != null) {
                        // read ViewModel.phone.get()
                        ViewModelPhoneGetValue = ViewModelPhone.get();
                    }
            }
            // The four click commands are plain fields, not observables, so they are re-read only
            // when the view model is replaced or everything is invalidated, never on a single
            // field change.
            if (((dirtyFlags & 0x18000000L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.onClickSell
                        ViewModelOnClickSell = ViewModel.onClickSell;
                        // read ViewModel.cancelOrder
                        ViewModelCancelOrder = ViewModel.cancelOrder;
                        // read ViewModel.printOrder
                        ViewModelPrintOrder = ViewModel.printOrder;
                        // read ViewModel.onClickRefund
                        ViewModelOnClickRefund = ViewModel.onClickRefund;
                    }
            }
            // Derives the sell order number's visibility along with its text, so the slot-26 view
            // is hidden exactly when the number is an empty string.
            if (((dirtyFlags & 0x18000010L) != 0)) {
                    ObservableField<String> ViewModelSellOrderSn = null;

                    if (ViewModel != null) {
                        // read ViewModel.sellOrderSn
                        ViewModelSellOrderSn = ViewModel.sellOrderSn;
                    }
                    updateRegistration(4, ViewModelSellOrderSn);


                    if (ViewModelSellOrderSn != null) {
                        // read ViewModel.sellOrderSn.get()
                        ViewModelSellOrderSnGetValue = ViewModelSellOrderSn.get();
                    }


                    // A null value skips isEmpty, so the flag stays false and the view stays
                    // visible with null text; only an empty string gives View.GONE.
                    if (ViewModelSellOrderSnGetValue != null) {
                        // read ViewModel.sellOrderSn.get().isEmpty()
                        ViewModelSellOrderSnGetValueIsEmpty = ViewModelSellOrderSnGetValue.isEmpty();
                    }
                    if((dirtyFlags & 0x18000010L) != 0) {
                        if(ViewModelSellOrderSnGetValueIsEmpty) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                    // read ViewModel.sellOrderSn.get().isEmpty() ? View.GONE : View.VISIBLE
                    ViewModelSellOrderSnVisibility = ((ViewModelSellOrderSnGetValueIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if (((dirtyFlags & 0x18000020L) != 0)) {
                    ObservableField<String> ViewModelDepot = null;

                    if (ViewModel != null) {
                        // read ViewModel.depot
                        ViewModelDepot = ViewModel.depot;
                    }
                    updateRegistration(5, ViewModelDepot);


                    if (ViewModelDepot != null) {
                        // read ViewModel.depot.get()
                        ViewModelDepotGetValue = ViewModelDepot.get();
                    }
            }
            if (((dirtyFlags & 0x18000040L) != 0)) {
                    ObservableField<String> ViewModelNewDebt = null;

                    if (ViewModel != null) {
                        // read ViewModel.newDebt
                        ViewModelNewDebt = ViewModel.newDebt;
                    }
                    updateRegistration(6, ViewModelNewDebt);


                    if (ViewModelNewDebt != null) {
                        // read ViewModel.newDebt.get()
                        ViewModelNewDebtGetValue = ViewModelNewDebt.get();
                    }
            }
            // The list itself is registered, so a whole-list change sets bit 0x80 and rebuilds the
            // adapter for slot 18.
            if (((dirtyFlags & 0x18000080L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.sellList
                        ViewModelSellList = ViewModel.sellList;
                    }
                    updateRegistration(7, ViewModelSellList);
            }
            if (((dirtyFlags & 0x18000100L) != 0)) {
                    ObservableField<String> ViewModelOrderTime = null;

                    if (ViewModel != null) {
                        // read ViewModel.orderTime
                        ViewModelOrderTime = ViewModel.orderTime;
                    }
                    updateRegistration(8, ViewModelOrderTime);


                    if (ViewModelOrderTime != null) {
                        // read ViewModel.orderTime.get()
                        ViewModelOrderTimeGetValue = ViewModelOrderTime.get();
                    }
            }
            // The item binding is shared by both lists, so it is re-read when either list's bit is
            // set; otherwise the adapter for the list that changed would get a null item binding.
            if (((dirtyFlags & 0x19000080L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.itemBinding
                        ViewModelItemBinding = ViewModel.itemBinding;
                    }
            }
            if (((dirtyFlags & 0x18000200L) != 0)) {
                    ObservableField<String> ViewModelRefundStock = null;

                    if (ViewModel != null) {
                        // read ViewModel.refundStock
                        ViewModelRefundStock = ViewModel.refundStock;
                    }
                    updateRegistration(9, ViewModelRefundStock);


                    if (ViewModelRefundStock != null) {
                        // read ViewModel.refundStock.get()
                        ViewModelRefundStockGetValue = ViewModelRefundStock.get();
                    }
            }
            // Runs for a change in devSellSn or devRefundSn (bits 0x400 and 0x800), since both
            // feed the one serial text shown in slot 25.
            if (((dirtyFlags & 0x18000c00L) != 0)) {
                    ObservableField<String> ViewModelDevSellSn = null;

                    if (ViewModel != null) {
                        // read ViewModel.devSellSn
                        ViewModelDevSellSn = ViewModel.devSellSn;
                    }
                    updateRegistration(10, ViewModelDevSellSn);


                    if (ViewModelDevSellSn != null) {
                        // read ViewModel.devSellSn.get()
                        ViewModelDevSellSnGetValue = ViewModelDevSellSn.get();
                    }


                    // As with the order numbers, a null devSellSn leaves the empty flag false, so
                    // slot 25 then shows null text and devRefundSn is not consulted.
                    if (ViewModelDevSellSnGetValue != null) {
                        // read ViewModel.devSellSn.get().isEmpty()
                        ViewModelDevSellSnGetValueIsEmpty = ViewModelDevSellSnGetValue.isEmpty();
                    }
                    // The empty result is recorded as a local bit: 0x40000000 when empty asks the
                    // block after this one to read devRefundSn; 0x20000000 otherwise.
                    if((dirtyFlags & 0x18000c00L) != 0) {
                        if(ViewModelDevSellSnGetValueIsEmpty) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
            }
            if (((dirtyFlags & 0x18001000L) != 0)) {
                    ObservableField<String> ViewModelUpTime = null;

                    if (ViewModel != null) {
                        // read ViewModel.upTime
                        ViewModelUpTime = ViewModel.upTime;
                    }
                    updateRegistration(12, ViewModelUpTime);


                    if (ViewModelUpTime != null) {
                        // read ViewModel.upTime.get()
                        ViewModelUpTimeGetValue = ViewModelUpTime.get();
                    }
            }
            if (((dirtyFlags & 0x18002000L) != 0)) {
                    ObservableField<String> ViewModelRemark = null;

                    if (ViewModel != null) {
                        // read ViewModel.remark
                        ViewModelRemark = ViewModel.remark;
                    }
                    updateRegistration(13, ViewModelRemark);


                    if (ViewModelRemark != null) {
                        // read ViewModel.remark.get()
                        ViewModelRemarkGetValue = ViewModelRemark.get();
                    }
            }
            if (((dirtyFlags & 0x18004000L) != 0)) {
                    ObservableField<String> ViewModelSellStock = null;

                    if (ViewModel != null) {
                        // read ViewModel.sellStock
                        ViewModelSellStock = ViewModel.sellStock;
                    }
                    updateRegistration(14, ViewModelSellStock);


                    if (ViewModelSellStock != null) {
                        // read ViewModel.sellStock.get()
                        ViewModelSellStockGetValue = ViewModelSellStock.get();
                    }
            }
            if (((dirtyFlags & 0x18008000L) != 0)) {
                    ObservableField<String> ViewModelRefundQty = null;

                    if (ViewModel != null) {
                        // read ViewModel.refundQty
                        ViewModelRefundQty = ViewModel.refundQty;
                    }
                    updateRegistration(15, ViewModelRefundQty);


                    if (ViewModelRefundQty != null) {
                        // read ViewModel.refundQty.get()
                        ViewModelRefundQtyGetValue = ViewModelRefundQty.get();
                    }
            }
            if (((dirtyFlags & 0x18010000L) != 0)) {
                    ObservableField<String> ViewModelRefundAmount = null;

                    if (ViewModel != null) {
                        // read ViewModel.refundAmount
                        ViewModelRefundAmount = ViewModel.refundAmount;
                    }
                    updateRegistration(16, ViewModelRefundAmount);


                    if (ViewModelRefundAmount != null) {
                        // read ViewModel.refundAmount.get()
                        ViewModelRefundAmountGetValue = ViewModelRefundAmount.get();
                    }
            }
            // Mirrors the sell order number block: an empty refund order number hides slot 27, a
            // null one leaves it visible with null text.
            if (((dirtyFlags & 0x18020000L) != 0)) {
                    ObservableField<String> ViewModelRefundOrderSn = null;

                    if (ViewModel != null) {
                        // read ViewModel.refundOrderSn
                        ViewModelRefundOrderSn = ViewModel.refundOrderSn;
                    }
                    updateRegistration(17, ViewModelRefundOrderSn);


                    if (ViewModelRefundOrderSn != null) {
                        // read ViewModel.refundOrderSn.get()
                        ViewModelRefundOrderSnGetValue = ViewModelRefundOrderSn.get();
                    }


                    if (ViewModelRefundOrderSnGetValue != null) {
                        // read ViewModel.refundOrderSn.get().isEmpty()
                        ViewModelRefundOrderSnGetValueIsEmpty = ViewModelRefundOrderSnGetValue.isEmpty();
                    }
                    if((dirtyFlags & 0x18020000L) != 0) {
                        if(ViewModelRefundOrderSnGetValueIsEmpty) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                    // read ViewModel.refundOrderSn.get().isEmpty() ? View.GONE : View.VISIBLE
                    ViewModelRefundOrderSnVisibility = ((ViewModelRefundOrderSnGetValueIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if (((dirtyFlags & 0x18040000L) != 0)) {
                    ObservableField<String> ViewModelOrderType = null;

                    if (ViewModel != null) {
                        // read ViewModel.orderType
                        ViewModelOrderType = ViewModel.orderType;
                    }
                    updateRegistration(18, ViewModelOrderType);


                    if (ViewModelOrderType != null) {
                        // read ViewModel.orderType.get()
                        ViewModelOrderTypeGetValue = ViewModelOrderType.get();
                    }
            }
            if (((dirtyFlags & 0x18080000L) != 0)) {
                    ObservableField<String> ViewModelSellQty = null;

                    if (ViewModel != null) {
                        // read ViewModel.sellQty
                        ViewModelSellQty = ViewModel.sellQty;
                    }
                    updateRegistration(19, ViewModelSellQty);


                    if (ViewModelSellQty != null) {
                        // read ViewModel.sellQty.get()
                        ViewModelSellQtyGetValue = ViewModelSellQty.get();
                    }
            }
            if (((dirtyFlags & 0x18100000L) != 0)) {
                    ObservableField<Drawable> ViewModelSellPay = null;

                    if (ViewModel != null) {
                        // read ViewModel.sellPay
                        ViewModelSellPay = ViewModel.sellPay;
                    }
                    updateRegistration(20, ViewModelSellPay);


                    if (ViewModelSellPay != null) {
                        // read ViewModel.sellPay.get()
                        ViewModelSellPayGet = ViewModelSellPay.get();
                    }
            }
            if (((dirtyFlags & 0x18200000L) != 0)) {
                    ObservableField<String> ViewModelSellAmount = null;

                    if (ViewModel != null) {
                        // read ViewModel.sellAmount
                        ViewModelSellAmount = ViewModel.sellAmount;
                    }
                    updateRegistration(21, ViewModelSellAmount);


                    if (ViewModelSellAmount != null) {
                        // read ViewModel.sellAmount.get()
                        ViewModelSellAmountGetValue = ViewModelSellAmount.get();
                    }
            }
            // Computes every isSell-dependent value in one place: with isSell true, llSell gets
            // the theme background and white text while llRefund gets the white background and
            // black text; with false the two tabs swap.
            if (((dirtyFlags & 0x18400000L) != 0)) {
                    ObservableBoolean ViewModelIsSell = null;

                    if (ViewModel != null) {
                        // read ViewModel.isSell
                        ViewModelIsSell = ViewModel.isSell;
                    }
                    updateRegistration(22, ViewModelIsSell);


                    if (ViewModelIsSell != null) {
                        // read ViewModel.isSell.get()
                        ViewModelIsSellGet = ViewModelIsSell.get();
                    }
                if((dirtyFlags & 0x18400000L) != 0) {
                    if(ViewModelIsSellGet) {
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


                    // read ViewModel.isSell.get() ? @color/text_black : @color/white
                    ViewModelRefundTextColor = getColorFromResource(tvRefund, ViewModelIsSellGet ? R.color.text_black : R.color.white);
                    // read ViewModel.isSell.get() ? @color/white : @color/text_black
                    ViewModelSellTextColor = ((ViewModelIsSellGet) ? (getColorFromResource(tvSell, R.color.white)) : (getColorFromResource(tvSell, R.color.text_black)));
                    // read !ViewModel.isSell.get()
                    ViewModelIsSellNot = !ViewModelIsSellGet;
                    // read ViewModel.isSell.get() ? @drawable/white_color_background : @drawable/theme_color_background
                    ViewModelRefundBackground = ((ViewModelIsSellGet) ? (getDrawableFromResource(llRefund, R.drawable.white_color_background)) : (getDrawableFromResource(llRefund, R.drawable.theme_color_background)));
                    // read ViewModel.isSell.get() ? @drawable/theme_color_background : @drawable/white_color_background
                    ViewModelSellBackground = ((ViewModelIsSellGet) ? (getDrawableFromResource(llSell, R.drawable.theme_color_background)) : (getDrawableFromResource(llSell, R.drawable.white_color_background)));
            }
            if (((dirtyFlags & 0x18800000L) != 0)) {
                    ObservableField<String> ViewModelAmount = null;

                    if (ViewModel != null) {
                        // read ViewModel.amount
                        ViewModelAmount = ViewModel.amount;
                    }
                    updateRegistration(23, ViewModelAmount);


                    if (ViewModelAmount != null) {
                        // read ViewModel.amount.get()
                        ViewModelAmountGetValue = ViewModelAmount.get();
                    }
            }
            // The refund list follows the same registration as the sell list but lives in slot 24
            // and feeds the slot-19 adapter.
            if (((dirtyFlags & 0x19000000L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.refundList
                        ViewModelRefundList = ViewModel.refundList;
                    }
                    updateRegistration(24, ViewModelRefundList);
            }
            // The mask is bit 25 plus bits 27 and 28 (0x2000000 + 0x8000000 + 0x10000000 =
            // 0x1a000000), the same rule as the 0x18... masks, written differently only because
            // the field bit is higher.
            if (((dirtyFlags & 0x1a000000L) != 0)) {
                    ObservableField<String> ViewModelHistDebt = null;

                    if (ViewModel != null) {
                        // read ViewModel.histDebt
                        ViewModelHistDebt = ViewModel.histDebt;
                    }
                    updateRegistration(25, ViewModelHistDebt);


                    if (ViewModelHistDebt != null) {
                        // read ViewModel.histDebt.get()
                        ViewModelHistDebtGetValue = ViewModelHistDebt.get();
                    }
            }
            // Likewise 0x1c000000 is bit 26 with bits 27 and 28.
            if (((dirtyFlags & 0x1c000000L) != 0)) {
                    ObservableField<String> ViewModelOriginalPrice = null;

                    if (ViewModel != null) {
                        // read ViewModel.originalPrice
                        ViewModelOriginalPrice = ViewModel.originalPrice;
                    }
                    updateRegistration(26, ViewModelOriginalPrice);


                    if (ViewModelOriginalPrice != null) {
                        // read ViewModel.originalPrice.get()
                        ViewModelOriginalPriceGetValue = ViewModelOriginalPrice.get();
                    }
            }
        }
        // Stands outside the outer block because the bit it tests is only ever set during this
        // pass: devRefundSn is read and watched only when devSellSn was found empty.
        if ((dirtyFlags & 0x40000000L) != 0) {
                ObservableField<String> ViewModelDevRefundSn = null;

                if (ViewModel != null) {
                    // read ViewModel.devRefundSn
                    ViewModelDevRefundSn = ViewModel.devRefundSn;
                }
                // Slot 11 is registered only on that path, so when devSellSn is non-empty or null
                // this call is skipped and the slot keeps whatever registration it had.
                updateRegistration(11, ViewModelDevRefundSn);


                if (ViewModelDevRefundSn != null) {
                    // read ViewModel.devRefundSn.get()
                    ViewModelDevRefundSnGetValue = ViewModelDevRefundSn.get();
                }
        }

        // Picks the text for slot 25: for example devSellSn "" with devRefundSn "R1" gives "R1",
        // while devSellSn "S1" gives "S1" whatever devRefundSn holds.
        if ((dirtyFlags & 0x18000c00L) != 0) {

                // read ViewModel.devSellSn.get().isEmpty() ? ViewModel.devRefundSn.get() : ViewModel.devSellSn.get()
                ViewModelDevSnText = ((ViewModelDevSellSnGetValueIsEmpty) ? (ViewModelDevRefundSnGetValue) : (ViewModelDevSellSnGetValue));
        }
        // Applies the tab state computed from isSell; all of these views change together, so a
        // partial update could show one tab styled as selected alongside the other tab's list.
        if ((dirtyFlags & 0x18400000L) != 0) {
            ViewBindingAdapter.setBackground(this.llRefund, ViewModelRefundBackground);
            ViewBindingAdapter.setBackground(this.llSell, ViewModelSellBackground);
            // Slot 18 follows isSell and slot 19 its negation, so exactly one list is marked
            // visible at a time; what setVisiable does with false is defined in its own class.
            ViewAdapter.setVisiable(this.mboundView18, ViewModelIsSellGet);
            ViewAdapter.setVisiable(this.mboundView19, ViewModelIsSellNot);
            this.tvRefund.setTextColor(ViewModelRefundTextColor);
            // The refund price, quantity and stock views are enabled while isSell is true, and the
            // sell ones below while it is false.
            this.tvRefundPrice.setEnabled(ViewModelIsSellGet);
            this.tvRefundQty.setEnabled(ViewModelIsSellGet);
            this.tvRefundStocks.setEnabled(ViewModelIsSellGet);
            this.tvSell.setTextColor(ViewModelSellTextColor);
            this.tvSellPrice.setEnabled(ViewModelIsSellNot);
            this.tvSellQty.setEnabled(ViewModelIsSellNot);
            this.tvSellStocks.setEnabled(ViewModelIsSellNot);
        }
        // Click commands are rebound only when the view model or the whole layout changes,
        // matching the mask under which they were read; the false argument is passed through
        // unchanged to onClickCommand.
        if ((dirtyFlags & 0x18000000L) != 0) {
            // llRefund and llSell are the two tab views whose backgrounds are switched above;
            // their commands come straight from the view model's onClickRefund and onClickSell.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRefund, ViewModelOnClickRefund, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llSell, ViewModelOnClickSell, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView28, ViewModelCancelOrder, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView29, ViewModelPrintOrder, false);
        }
        if ((dirtyFlags & 0x18000002L) != 0) {
            this.mboundView1.setText(ViewModelBuyerNameGetValue);
        }
        // Runs only on invalidateAll, since bit 28 is the sole bit here: both lists get a vertical
        // divider manager and a linear layout manager once, not on every data change.
        if ((dirtyFlags & 0x10000000L) != 0) {
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView18, LineManagers.vertical());
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView18, LayoutManagers.linear());
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView19, LineManagers.vertical());
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView19, LayoutManagers.linear());
        }
        // Passing null adapter, item id and view holder factory leaves those choices to
        // setAdapter; the list and item binding may themselves be null when the view model is
        // absent.
        if ((dirtyFlags & 0x18000080L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView18, ViewModelItemBinding, ViewModelSellList, (BindingRecyclerViewAdapter<OrderItemViewModel>)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Uses the same shared item binding as the sell list, so both lists lay out their
        // OrderItemViewModel rows with one item layout.
        if ((dirtyFlags & 0x19000000L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView19, ViewModelItemBinding, ViewModelRefundList, (BindingRecyclerViewAdapter<OrderItemViewModel>)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            this.mboundView2.setText(ViewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x1a000000L) != 0) {
            this.mboundView20.setText(ViewModelHistDebtGetValue);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            this.mboundView21.setText(ViewModelNewDebtGetValue);
        }
        if ((dirtyFlags & 0x1c000000L) != 0) {
            this.mboundView22.setText(ViewModelOriginalPriceGetValue);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            this.mboundView23.setText(ViewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            this.mboundView24.setText(ViewModelUpTimeGetValue);
        }
        // The mask covers both serial sources, so a change in either rewrites slot 25 with the
        // text chosen above.
        if ((dirtyFlags & 0x18000c00L) != 0) {
            this.mboundView25.setText(ViewModelDevSnText);
        }
        // Text and visibility are set together from the one value read in the sell order number
        // block, so they always agree.
        if ((dirtyFlags & 0x18000010L) != 0) {
            this.mboundView26.setText(ViewModelSellOrderSnGetValue);
            this.mboundView26.setVisibility(ViewModelSellOrderSnVisibility);
        }
        // Same pairing for the refund order number in slot 27.
        if ((dirtyFlags & 0x18020000L) != 0) {
            this.mboundView27.setText(ViewModelRefundOrderSnGetValue);
            this.mboundView27.setVisibility(ViewModelRefundOrderSnVisibility);
        }
        if ((dirtyFlags & 0x18040000L) != 0) {
            this.mboundView3.setText(ViewModelOrderTypeGetValue);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            this.mboundView4.setText(ViewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            this.mboundView5.setText(ViewModelDepotGetValue);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            this.mboundView6.setText(ViewModelOrderTimeGetValue);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            this.mboundView7.setText(ViewModelRemarkGetValue);
        }
        // The payment drawable goes at the start of the refund price text; a null drawable clears
        // it.
        if ((dirtyFlags & 0x18000001L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvRefundPrice, ViewModelRefundPayGet);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            this.tvRefundPrice.setText(ViewModelRefundAmountGetValue);
        }
        if ((dirtyFlags & 0x18008000L) != 0) {
            this.tvRefundQty.setText(ViewModelRefundQtyGetValue);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            this.tvRefundStocks.setText(ViewModelRefundStockGetValue);
        }
        // Same for the sell price view, fed from viewModel.sellPay.
        if ((dirtyFlags & 0x18100000L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvSellPrice, ViewModelSellPayGet);
        }
        if ((dirtyFlags & 0x18200000L) != 0) {
            this.tvSellPrice.setText(ViewModelSellAmountGetValue);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            this.tvSellQty.setText(ViewModelSellQtyGetValue);
        }
        // This is the last write of the pass; bits set by changes that arrived during the pass are
        // still in mDirtyFlags and lead to another rebind.
        if ((dirtyFlags & 0x18004000L) != 0) {
            this.tvSellStocks.setText(ViewModelSellStockGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refundPay
        flag 1 (0x2L): viewModel.buyerName
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.sellOrderSn
        flag 5 (0x20L): viewModel.depot
        flag 6 (0x40L): viewModel.newDebt
        flag 7 (0x80L): viewModel.sellList
        flag 8 (0x100L): viewModel.orderTime
        flag 9 (0x200L): viewModel.refundStock
        flag 10 (0x400L): viewModel.devSellSn
        flag 11 (0x800L): viewModel.devRefundSn
        flag 12 (0x1000L): viewModel.upTime
        flag 13 (0x2000L): viewModel.remark
        flag 14 (0x4000L): viewModel.sellStock
        flag 15 (0x8000L): viewModel.refundQty
        flag 16 (0x10000L): viewModel.refundAmount
        flag 17 (0x20000L): viewModel.refundOrderSn
        flag 18 (0x40000L): viewModel.orderType
        flag 19 (0x80000L): viewModel.sellQty
        flag 20 (0x100000L): viewModel.sellPay
        flag 21 (0x200000L): viewModel.sellAmount
        flag 22 (0x400000L): viewModel.isSell
        flag 23 (0x800000L): viewModel.amount
        flag 24 (0x1000000L): viewModel.refundList
        flag 25 (0x2000000L): viewModel.histDebt
        flag 26 (0x4000000L): viewModel.originalPrice
        flag 27 (0x8000000L): viewModel
        flag 28 (0x10000000L): null
        flag 29 (0x20000000L): viewModel.devSellSn.get().isEmpty()
        flag 30 (0x40000000L): viewModel.devSellSn.get().isEmpty()
        flag 31 (0x80000000L): viewModel.isSell.get()
        flag 32 (0x100000000L): viewModel.isSell.get()
        flag 33 (0x200000000L): viewModel.sellOrderSn.get().isEmpty()
        flag 34 (0x400000000L): viewModel.sellOrderSn.get().isEmpty()
        flag 35 (0x800000000L): viewModel.isSell.get()
        flag 36 (0x1000000000L): viewModel.isSell.get()
        flag 37 (0x2000000000L): viewModel.refundOrderSn.get().isEmpty()
        flag 38 (0x4000000000L): viewModel.refundOrderSn.get().isEmpty()
        flag 39 (0x8000000000L): viewModel.isSell.get()
        flag 40 (0x10000000000L): viewModel.isSell.get()
        flag 41 (0x20000000000L): viewModel.isSell.get()
        flag 42 (0x40000000000L): viewModel.isSell.get()
    flag mapping end*/
}

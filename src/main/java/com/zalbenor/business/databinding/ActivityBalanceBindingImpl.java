/*
 * Binds a balance screen's views to a BalanceViewModel. Observable strings and booleans from the
 * view model are pushed into text views, switches, a checkbox and visibility toggles, and typed
 * text in the two remark fields is written back. Each observable has a registration slot from 0 to
 * 37 and the matching bit in mDirtyFlags. A change notification sets that bit, and the next
 * executeBindings pass re-reads and redraws only the values whose bit is set, or everything when
 * bit 38 (new view model) or bit 39 (full refresh) is set. setViewModel and invalidateAll are the
 * entry points that request those broad refreshes.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.ViewAdapter;
import com.zalbenor.business.ui.balanceUI.BalanceViewModel;

import java.util.ArrayList;

/**
 * Besides the views it keeps the five index-only views below, two inverse text listeners and the
 * dirty-flag word. The current view model sits in the inherited mViewModel field, and the typed
 * view fields such as etRefundRemark, tvSell01 or swPrint are filled through the super call in the
 * private constructor. All reads and writes of mDirtyFlags happen inside synchronized(this), so
 * notifications arriving on other threads cannot lose bits.
 */
public class ActivityBalanceBindingImpl extends ActivityBalanceBinding {

    /**
     * No included layouts are bound here, so null is handed to mapBindings and every slot of the
     * bindings array is treated as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 55 to 80, the views that have an id but carry no
     * binding expression. Slots 0 to 54 are the views with expressions, which mapBindings locates
     * on its own. Each value must be unique and below the array size of 81 passed in the public
     * constructor, or two views would share a slot or fall outside the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static block and only read afterwards, so one map is shared by every
        // instance of this binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 55);
        sViewsWithIds.put(R.id.toolbar, 56);
        sViewsWithIds.put(R.id.tv_title, 57);
        sViewsWithIds.put(R.id.tv_create_time, 58);
        sViewsWithIds.put(R.id.tv_sell_info, 59);
        sViewsWithIds.put(R.id.tv_sell_original_price, 60);
        sViewsWithIds.put(R.id.price_sell_ll, 61);
        sViewsWithIds.put(R.id.tv_sell_upload_image, 62);
        sViewsWithIds.put(R.id.tv_sell_show_image, 63);
        sViewsWithIds.put(R.id.tv_sell_upload_del, 64);
        sViewsWithIds.put(R.id.tv_refund_info, 65);
        sViewsWithIds.put(R.id.tv_refund_original_price, 66);
        sViewsWithIds.put(R.id.price_refund_ll, 67);
        sViewsWithIds.put(R.id.tv_refund_upload_image, 68);
        sViewsWithIds.put(R.id.tv_refund_show_image, 69);
        sViewsWithIds.put(R.id.tv_refund_upload_del, 70);
        sViewsWithIds.put(R.id.ll_additional, 71);
        sViewsWithIds.put(R.id.tv_additional_amount, 72);
        sViewsWithIds.put(R.id.tv_additional_detail, 73);
        sViewsWithIds.put(R.id.ll_extm, 74);
        sViewsWithIds.put(R.id.ll_owe, 75);
        sViewsWithIds.put(R.id.fl_refresh, 76);
        sViewsWithIds.put(R.id.tv_add_owe_tag, 77);
        sViewsWithIds.put(R.id.tv_final_owe_tag, 78);
        sViewsWithIds.put(R.id.tv_additional_owe, 79);
        sViewsWithIds.put(R.id.ll_amount, 80);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Index 2 of the layout, kept here instead of in the base class. Its checked state mirrors
     * viewModel.isPrintName through flag bit 9, and its check changes are routed to the
     * checkPrintName command.
     */
    @NonNull
    private final android.widget.Switch mboundView2;
    /**
     * Index 43. It shows extPhoneContent through a direct setText call, which rewrites the text on
     * every pass where bit 25, 38 or 39 is set, even when the text is unchanged.
     */
    @NonNull
    private final android.widget.TextView mboundView43;
    /**
     * Index 44. It shows extAddressContent through a direct setText call whenever bit 33, 38 or 39
     * is set. A null value clears the view.
     */
    @NonNull
    private final android.widget.TextView mboundView44;
    /**
     * Index 52. It shows orderTotalAmount through TextViewBindingAdapter.setText, which skips the
     * write when the new text equals what is already displayed.
     */
    @NonNull
    private final android.widget.TextView mboundView52;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRefundRemarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs each time etRefundRemark's text changes, once the watcher from executeBindings is
        // installed. It copies the current text into viewModel.returnRemark. If there is no view
        // model, or its returnRemark is null, the typed text is dropped and nothing else happens.
        // The set() it performs raises bit 8, which schedules a pass that writes the same string
        // back to the field, and TextViewBindingAdapter.setText returns early for equal contents,
        // so the edit does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.returnRemark.get()
            //         is viewModel.returnRemark.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRefundRemark);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalbenor.business.ui.balanceUI.BalanceViewModel viewModel = mViewModel;
            // viewModel.returnRemark != null
            boolean viewModelReturnRemarkJavaLangObjectNull = false;
            // viewModel.returnRemark
            androidx.databinding.ObservableField<java.lang.String> viewModelReturnRemark = null;



            // mViewModel is read when the event fires, not when the listener is created. A view
            // model swapped in later through setViewModel therefore receives further edits without
            // the watcher being reinstalled.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReturnRemark = viewModel.returnRemark;

                viewModelReturnRemarkJavaLangObjectNull = (viewModelReturnRemark) != (null);
                if (viewModelReturnRemarkJavaLangObjectNull) {




                    // Writing here is what ties typing to the rest of the screen, because the
                    // ObservableField notifies its listeners and onChangeViewModelReturnRemark
                    // marks bit 8 dirty.
                    viewModelReturnRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Listener for etSellRemark that mirrors the refund one. It writes the typed text into
     * viewModel.sellRemark, and drops the text when the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener etSellRemarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sellRemark.get()
            //         is viewModel.sellRemark.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSellRemark);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalbenor.business.ui.balanceUI.BalanceViewModel viewModel = mViewModel;
            // viewModel.sellRemark != null
            boolean viewModelSellRemarkJavaLangObjectNull = false;
            // viewModel.sellRemark
            androidx.databinding.ObservableField<java.lang.String> viewModelSellRemark = null;



            // This is a live read of mViewModel at event time, the same as in the refund listener,
            // so a replacement view model set later still receives edits.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSellRemark = viewModel.sellRemark;

                viewModelSellRemarkJavaLangObjectNull = (viewModelSellRemark) != (null);
                if (viewModelSellRemarkJavaLangObjectNull) {




                    // The set() notifies slot 21, which raises bit 0x200000 and leads to a setText
                    // of the same contents on etSellRemark. That setText is skipped because the
                    // text has not changed.
                    viewModelSellRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root hierarchy and returns an array of 81 slots, covering indices 0 to
     * 80. The highest index used is 80 (ll_amount), so the size must stay one above the largest
     * slot in sViewsWithIds and in the casts below.
     */
    public ActivityBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * The 38 passed to super is the number of observable registration slots, and it must match the
     * cases 0 to 37 in onFieldChange and the updateRegistration ids in executeBindings. The cast
     * arguments are positional, so their order must follow the base constructor's parameter order,
     * and each cast must fit the view type at that slot.
     */
    private ActivityBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 38
            , (android.widget.CheckBox) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[76]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[48]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.Switch) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[56]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.zalbenor.business.widget.FastDoubleTextView) bindings[54]
            , (android.widget.TextView) bindings[57]
            );
        // Clears the marker tag of every bound view after mapping, so the tag no longer carries
        // binding data. Views reached only through sViewsWithIds (slots 55 to 80) are not touched.
        this.cbCheckBox.setTag(null);
        this.etRefundRemark.setTag(null);
        this.etSellRemark.setTag(null);
        this.ivBar.setTag(null);
        this.llRefund.setTag(null);
        this.llSell.setTag(null);
        // Slot 0 is the root LinearLayout itself. Its tag is cleared like the others before
        // setRootTag attaches this binding to the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.pb.setTag(null);
        this.swPrint.setTag(null);
        this.tvAddOwe.setTag(null);
        this.tvAmount.setTag(null);
        this.tvCurrentOwe.setTag(null);
        this.tvCurrentOweTag.setTag(null);
        this.tvFinalOwe.setTag(null);
        this.tvRefund01.setTag(null);
        this.tvRefund02.setTag(null);
        this.tvRefund03.setTag(null);
        this.tvRefund04.setTag(null);
        this.tvRefund05.setTag(null);
        this.tvRefund06.setTag(null);
        this.tvRefund07.setTag(null);
        this.tvRefund08.setTag(null);
        this.tvRefund09.setTag(null);
        this.tvRefund10.setTag(null);
        this.tvRefundAlipay.setTag(null);
        this.tvRefundBank.setTag(null);
        this.tvRefundCash.setTag(null);
        this.tvRefundOwe.setTag(null);
        this.tvRefundPrice.setTag(null);
        this.tvRefundResetWipe.setTag(null);
        this.tvRefundWechat.setTag(null);
        this.tvRefundWyf.setTag(null);
        this.tvSell01.setTag(null);
        this.tvSell02.setTag(null);
        this.tvSell03.setTag(null);
        this.tvSell04.setTag(null);
        this.tvSell05.setTag(null);
        this.tvSell06.setTag(null);
        this.tvSell07.setTag(null);
        this.tvSell08.setTag(null);
        this.tvSell09.setTag(null);
        this.tvSell10.setTag(null);
        this.tvSellAlipay.setTag(null);
        this.tvSellBank.setTag(null);
        this.tvSellCash.setTag(null);
        this.tvSellOwe.setTag(null);
        this.tvSellPrice.setTag(null);
        this.tvSellResetWipe.setTag(null);
        this.tvSellWechat.setTag(null);
        this.tvSellWyf.setTag(null);
        this.tvSubmit.setTag(null);
        // Links the root view back to this binding object so later lookups from the view can find
        // it. This must come after the tags above are cleared.
        setRootTag(root);
        // Called last, when every field is assigned. Setting bit 39 and requesting a rebind makes
        // the first executeBindings pass read all values and install the two remark text watchers.
        invalidateAll();
    }

    /**
     * Marks the whole screen stale. Plain assignment rather than OR replaces any pending bits,
     * which loses nothing because bit 39 alone is part of every read and write mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000000000 is bit 39, labelled null in the flag mapping. For example, a pass
                // that starts with only this bit set gets a nonzero result from 0x8000000000 &
                // 0xc000000100, so the refund remark is re-read. The text-watcher block at the
                // write stage tests this bit alone.
                mDirtyFlags = 0x8000000000L;
        }
        // Schedules executeBindings instead of running it directly. Several changes made before
        // the scheduled pass are merged into one redraw.
        requestRebind();
    }

    /**
     * Reports whether any bit is still waiting for a pass. executeBindings resets mDirtyFlags to 0
     * under the same lock, so this returns false from the moment a pass has taken its snapshot.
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
     * Accepts only variable id 1, which routes to setViewModel. Any other id returns false and
     * leaves the binding unchanged, so callers can tell the variable is not part of this layout.
     * Passing an object of another type with id 1 fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.balanceUI.BalanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.balanceUI.BalanceViewModel ViewModel) {
        // The field is assigned before the flag is raised, so any pass that sees bit 38 already
        // reads the new object. The assignment sits outside the lock, and only the flag update is
        // synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4000000000 is bit 38, and every read mask includes it together with bit 39. It
            // forces a full re-read of this view model, including the command fields, which are
            // read under no other bit.
            mDirtyFlags |= 0x4000000000L;
        }
        // Tells listeners on this binding that variable 1 changed, before the redraw of the views
        // is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateRegistration. Each case
     * casts the notifying object to the type registered in that slot, so the numbers here and in
     * executeBindings must stay paired or a ClassCastException follows. Returning true lets the
     * base class request a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvSellListGetInt9((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTvRefundListGetInt0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRefundVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTvRefundListGetInt4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTvRefundListGetInt8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTvSellListGetInt2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelTvSellListGetInt1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelReturnRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsPrintName((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelTvRefundListGetInt3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelRefreshBar((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelTvSellListGetInt6((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelTvSellListGetInt5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelCurrentOwe((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelTvRefundListGetInt7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelTvSellListGetInt0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelTvRefundListGetInt9((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelSellVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelTvSellListGetInt7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelTvRefundListGetInt2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelSellRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelOrderTotalAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeViewModelTvRefundListGetInt6((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelTvSellListGetInt4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelExtPhoneContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelTvRefundListGetInt1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelOrderActualAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeViewModelCurrentOweText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeViewModelTvSellListGetInt8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeViewModelCheckInOrderDetail((androidx.databinding.ObservableBoolean) object, fieldId);
            case 31 :
                return onChangeViewModelRefundWyfVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 32 :
                return onChangeViewModelIsPrint((androidx.databinding.ObservableBoolean) object, fieldId);
            case 33 :
                return onChangeViewModelExtAddressContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 34 :
                return onChangeViewModelTvRefundListGetInt5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeViewModelTvSellListGetInt3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeViewModelAddOwe((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 37 :
                return onChangeViewModelFinalOwe((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds tvSellList[9], which is drawn into tvSell10. Only fieldId 0 is handled, because
     * that is the whole-value notification ObservableField.set sends. Any other id returns false
     * and sets no bit. Every handler below follows this pattern, and in each one the bit number
     * equals the slot number.
     */
    private boolean onChangeViewModelTvSellListGetInt9(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, is tvRefundList[0], shown in tvRefund01. List index n always lands in the
     * view numbered n + 1.
     */
    private boolean onChangeViewModelTvRefundListGetInt0(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, is refundVisi. It drives the visibility of the llRefund container through
     * ViewAdapter.setVisiable.
     */
    private boolean onChangeViewModelRefundVisi(androidx.databinding.ObservableBoolean ViewModelRefundVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, is tvRefundList[4], shown in tvRefund05. The slots of the list elements are
     * not in list order, so look them up in the flag mapping rather than assuming a sequence.
     */
    private boolean onChangeViewModelTvRefundListGetInt4(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, is tvRefundList[8], shown in tvRefund09.
     */
    private boolean onChangeViewModelTvRefundListGetInt8(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, is tvSellList[2], shown in tvSell03.
     */
    private boolean onChangeViewModelTvSellListGetInt2(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, is visiable. This one value drives two views at once, tvRefundOwe and
     * tvSellOwe.
     */
    private boolean onChangeViewModelVisiable(androidx.databinding.ObservableBoolean ViewModelVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, is tvSellList[1], shown in tvSell02.
     */
    private boolean onChangeViewModelTvSellListGetInt1(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, is returnRemark, shown in etRefundRemark. It is also raised by the
     * inverse listener's own set() after each keystroke.
     */
    private boolean onChangeViewModelReturnRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelReturnRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, is isPrintName. It sets the checked state of the mboundView2 switch.
     */
    private boolean onChangeViewModelIsPrintName(androidx.databinding.ObservableBoolean ViewModelIsPrintName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, is tvRefundList[3], shown in tvRefund04.
     */
    private boolean onChangeViewModelTvRefundListGetInt3(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, is refreshBar. Its value goes to pb and its negation to ivBar, so one
     * change toggles both views.
     */
    private boolean onChangeViewModelRefreshBar(androidx.databinding.ObservableBoolean ViewModelRefreshBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000, is tvSellList[6], shown in tvSell07.
     */
    private boolean onChangeViewModelTvSellListGetInt6(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, is tvSellList[5], shown in tvSell06.
     */
    private boolean onChangeViewModelTvSellListGetInt5(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, is currentOwe, shown in tvCurrentOwe.
     */
    private boolean onChangeViewModelCurrentOwe(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentOwe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, is tvRefundList[7], shown in tvRefund08.
     */
    private boolean onChangeViewModelTvRefundListGetInt7(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, is tvSellList[0], shown in tvSell01.
     */
    private boolean onChangeViewModelTvSellListGetInt0(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000, is tvRefundList[9], shown in tvRefund10. This is the highest list
     * index read, so the list needs at least ten entries.
     */
    private boolean onChangeViewModelTvRefundListGetInt9(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000, is sellVisi. It sets the visibility of the llSell container.
     */
    private boolean onChangeViewModelSellVisi(androidx.databinding.ObservableBoolean ViewModelSellVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000, is tvSellList[7], shown in tvSell08.
     */
    private boolean onChangeViewModelTvSellListGetInt7(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000, is tvRefundList[2], shown in tvRefund03.
     */
    private boolean onChangeViewModelTvRefundListGetInt2(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000, is sellRemark, shown in etSellRemark. It is also raised by that
     * field's inverse listener.
     */
    private boolean onChangeViewModelSellRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelSellRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000, is orderTotalAmount, shown in the index-only view mboundView52.
     */
    private boolean onChangeViewModelOrderTotalAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000, is tvRefundList[6], shown in tvRefund07.
     */
    private boolean onChangeViewModelTvRefundListGetInt6(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000, is tvSellList[4], shown in tvSell05.
     */
    private boolean onChangeViewModelTvSellListGetInt4(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000, is extPhoneContent, shown in mboundView43.
     */
    private boolean onChangeViewModelExtPhoneContent(androidx.databinding.ObservableField<java.lang.String> ViewModelExtPhoneContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000, is tvRefundList[1], shown in tvRefund02.
     */
    private boolean onChangeViewModelTvRefundListGetInt1(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000, is orderActualAmount, shown in tvAmount.
     */
    private boolean onChangeViewModelOrderActualAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderActualAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000, is currentOweText. It is the label text of tvCurrentOweTag,
     * separate from the currentOwe value in slot 14.
     */
    private boolean onChangeViewModelCurrentOweText(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentOweText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000, is tvSellList[8], shown in tvSell09.
     */
    private boolean onChangeViewModelTvSellListGetInt8(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000, is checkInOrderDetail. It sets cbCheckBox's checked state one way
     * only, because no inverse listener writes the box back.
     */
    private boolean onChangeViewModelCheckInOrderDetail(androidx.databinding.ObservableBoolean ViewModelCheckInOrderDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000, is refundWyfVisi. It controls only tvRefundWyf, and the sell-side
     * tvSellWyf has no visibility binding.
     */
    private boolean onChangeViewModelRefundWyfVisi(androidx.databinding.ObservableBoolean ViewModelRefundWyfVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32, bit 0x100000000, is isPrint, which checks swPrint. From this bit upward the
     * constants exceed 32 bits and rely on the L suffix and the long flag word, which holds bits 0
     * to 39.
     */
    private boolean onChangeViewModelIsPrint(androidx.databinding.ObservableBoolean ViewModelIsPrint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33, bit 0x200000000, is extAddressContent, shown in mboundView44.
     */
    private boolean onChangeViewModelExtAddressContent(androidx.databinding.ObservableField<java.lang.String> ViewModelExtAddressContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34, bit 0x400000000, is tvRefundList[5], shown in tvRefund06.
     */
    private boolean onChangeViewModelTvRefundListGetInt5(androidx.databinding.ObservableField<java.lang.String> ViewModelTvRefundList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 35, bit 0x800000000, is tvSellList[3], shown in tvSell04.
     */
    private boolean onChangeViewModelTvSellListGetInt3(androidx.databinding.ObservableField<java.lang.String> ViewModelTvSellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 36, bit 0x1000000000, is addOwe, shown in tvAddOwe. Its read mask 0xd000000000 combines
     * this bit with bits 38 and 39.
     */
    private boolean onChangeViewModelAddOwe(androidx.databinding.ObservableField<java.lang.String> ViewModelAddOwe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 37, bit 0x2000000000, is finalOwe, shown in tvFinalOwe, with read mask 0xe000000000.
     * This is the last observable slot, matching the count of 38 given to super.
     */
    private boolean onChangeViewModelFinalOwe(androidx.databinding.ObservableField<java.lang.String> ViewModelFinalOwe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads each value whose mask hits the snapshot and re-registers
     * listeners on the objects read. Then it writes those values to views, testing the same masks
     * again. Each mask is the value's own bit ORed with 0xc000000000 (bits 38 and 39). For
     * example, after only isPrint changes, the snapshot is 0x100000000, and only the 0xc100000000
     * blocks fire, which re-read isPrint and call swPrint.setChecked.
     */
    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock. A notification that lands while
        // this pass runs sets a fresh bit and triggers another pass instead of being wiped out by
        // the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local, so a setViewModel call during the pass cannot mix
        // fields from two view models. That call raises bit 38 again for the next pass.
        BalanceViewModel viewModel = mViewModel;
        // The command locals stay null unless bit 38 or 39 is set. The click block at the write
        // stage uses the same condition, so null commands are never bound by accident during
        // partial passes.
        BindingCommand getOldOwe = null;
        BindingCommand submit = null;
        BindingCommand<Boolean> checkPrint = null;
        BindingCommand<Boolean> checkPrintName = null;
        BindingCommand resetSellPrice = null;
        BindingCommand resumeSellPrice = null;
        BindingCommand resetRefundPrice = null;
        BindingCommand resumeRefundPrice = null;
        BindingCommand cashSellSelect = null;
        BindingCommand wechatSellSelect = null;
        BindingCommand alipaySellSelect = null;
        BindingCommand bankSellSelect = null;
        BindingCommand oweSellSelect = null;
        BindingCommand wyfSellSelect = null;
        BindingCommand cashRefundSelect = null;
        BindingCommand wechatRefundSelect = null;
        BindingCommand alipayRefundSelect = null;
        BindingCommand bankRefundSelect = null;
        BindingCommand oweRefundSelect = null;
        BindingCommand wyfRefundSelect = null;
        BindingCommand tvSellClick01 = null;
        BindingCommand tvSellClick02 = null;
        BindingCommand tvSellClick03 = null;
        BindingCommand tvSellClick04 = null;
        BindingCommand tvSellClick05 = null;
        BindingCommand tvSellClick06 = null;
        BindingCommand tvSellClick07 = null;
        BindingCommand tvSellClick08 = null;
        BindingCommand tvSellClick09 = null;
        BindingCommand tvSellClick10 = null;
        BindingCommand tvRefundClick01 = null;
        BindingCommand tvRefundClick02 = null;
        BindingCommand tvRefundClick03 = null;
        BindingCommand tvRefundClick04 = null;
        BindingCommand tvRefundClick05 = null;
        BindingCommand tvRefundClick06 = null;
        BindingCommand tvRefundClick07 = null;
        BindingCommand tvRefundClick08 = null;
        BindingCommand tvRefundClick09 = null;
        BindingCommand tvRefundClick10 = null;
        // These defaults (false and null) are what the views receive when the view model, or one
        // of its observables, is missing on a pass that covers that value.
        boolean viewModelRefundVisiGet = false;
        boolean viewModelVisiableGet = false;
        boolean viewModelIsPrintNameGet = false;
        boolean viewModelRefreshBarGet = false;
        boolean viewModelRefreshBarGetNot = false;
        boolean viewModelSellVisiGet = false;
        boolean viewModelCheckInOrderDetailGet = false;
        boolean viewModelRefundWyfVisiGet = false;
        boolean viewModelIsPrintGet = false;
        String viewModelReturnRemarkGet = null;
        String viewModelCurrentOweGet = null;
        String viewModelSellRemarkGet = null;
        String viewModelOrderTotalAmountGet = null;
        String viewModelExtPhoneContentGet = null;
        String viewModelOrderActualAmountGet = null;
        String viewModelCurrentOweTextGet = null;
        String viewModelExtAddressContentGet = null;
        String viewModelAddOweGet = null;
        String viewModelFinalOweGet = null;
        String viewModelTvRefundList0Get = null;
        String viewModelTvRefundList1Get = null;
        String viewModelTvRefundList2Get = null;
        String viewModelTvRefundList3Get = null;
        String viewModelTvRefundList4Get = null;
        String viewModelTvRefundList5Get = null;
        String viewModelTvRefundList6Get = null;
        String viewModelTvRefundList7Get = null;
        String viewModelTvRefundList8Get = null;
        String viewModelTvRefundList9Get = null;
        String viewModelTvSellList0Get = null;
        String viewModelTvSellList1Get = null;
        String viewModelTvSellList2Get = null;
        String viewModelTvSellList3Get = null;
        String viewModelTvSellList4Get = null;
        String viewModelTvSellList5Get = null;
        String viewModelTvSellList6Get = null;
        String viewModelTvSellList7Get = null;
        String viewModelTvSellList8Get = null;
        String viewModelTvSellList9Get = null;

        // 0xffffffffffL covers all 40 bits in use. When no bit is set, every read is skipped, and
        // every write block below is skipped too, because each one also tests nonzero bits.
        if ((dirtyFlags & 0xffffffffffL) != 0) {


                // The commands are plain fields and are not observed, so they are read only when
                // the view model is replaced or a full refresh runs. Assigning a new command
                // object to a field of the same view model does not reach the views until
                // setViewModel or invalidateAll is called.
                if ((dirtyFlags & 0xc000000000L) != 0) {


                        if (viewModel != null) {
                            // read viewModel commands
                            getOldOwe = viewModel.getOldOwe;
                            tvSellClick03 = viewModel.tvSellClick03;
                            wechatSellSelect = viewModel.wechatSellSelect;
                            alipaySellSelect = viewModel.alipaySellSelect;
                            tvRefundClick05 = viewModel.tvRefundClick05;
                            resetSellPrice = viewModel.resetSellPrice;
                            tvSellClick02 = viewModel.tvSellClick02;
                            bankRefundSelect = viewModel.bankRefundSelect;
                            cashSellSelect = viewModel.cashSellSelect;
                            tvRefundClick04 = viewModel.tvRefundClick04;
                            cashRefundSelect = viewModel.cashRefundSelect;
                            wyfSellSelect = viewModel.wyfSellSelect;
                            alipayRefundSelect = viewModel.alipayRefundSelect;
                            tvSellClick01 = viewModel.tvSellClick01;
                            tvRefundClick10 = viewModel.tvRefundClick10;
                            checkPrint = viewModel.checkPrint;
                            tvRefundClick07 = viewModel.tvRefundClick07;
                            submit = viewModel.submit;
                            resumeSellPrice = viewModel.resumeSellPrice;
                            resetRefundPrice = viewModel.resetRefundPrice;
                            tvSellClick08 = viewModel.tvSellClick08;
                            tvSellClick09 = viewModel.tvSellClick09;
                            tvRefundClick06 = viewModel.tvRefundClick06;
                            tvSellClick07 = viewModel.tvSellClick07;
                            oweSellSelect = viewModel.oweSellSelect;
                            wechatRefundSelect = viewModel.wechatRefundSelect;
                            tvRefundClick09 = viewModel.tvRefundClick09;
                            tvRefundClick01 = viewModel.tvRefundClick01;
                            tvSellClick06 = viewModel.tvSellClick06;
                            tvRefundClick08 = viewModel.tvRefundClick08;
                            bankSellSelect = viewModel.bankSellSelect;
                            tvSellClick10 = viewModel.tvSellClick10;
                            oweRefundSelect = viewModel.oweRefundSelect;
                            resumeRefundPrice = viewModel.resumeRefundPrice;
                            tvSellClick05 = viewModel.tvSellClick05;
                            wyfRefundSelect = viewModel.wyfRefundSelect;
                            tvRefundClick03 = viewModel.tvRefundClick03;
                            checkPrintName = viewModel.checkPrintName;
                            tvSellClick04 = viewModel.tvSellClick04;
                            tvRefundClick02 = viewModel.tvRefundClick02;
                        }
                }
                // Pattern for each observable block: fetch the field, register it under its slot,
                // then read its value. Mask 0xc000000004 fires on refundVisi's bit 2, a new view
                // model, or a full refresh.
                if ((dirtyFlags & 0xc000000004L) != 0) {
                        ObservableBoolean viewModelRefundVisi = null;

                        if (viewModel != null) {
                            // read viewModel.refundVisi
                            viewModelRefundVisi = viewModel.refundVisi;
                        }
                        // Moves the slot-2 listener onto whatever refundVisi object is current.
                        // Passing null removes the previous registration, so observables of a
                        // replaced view model no longer trigger rebinds of this screen.
                        updateRegistration(2, viewModelRefundVisi);


                        if (viewModelRefundVisi != null) {
                            // read viewModel.refundVisi.get()
                            viewModelRefundVisiGet = viewModelRefundVisi.get();
                        }
                }
                if ((dirtyFlags & 0xc000000040L) != 0) {
                        ObservableBoolean viewModelVisiable = null;

                        if (viewModel != null) {
                            // read viewModel.visiable
                            viewModelVisiable = viewModel.visiable;
                        }
                        updateRegistration(6, viewModelVisiable);


                        if (viewModelVisiable != null) {
                            // read viewModel.visiable.get()
                            viewModelVisiableGet = viewModelVisiable.get();
                        }
                }
                if ((dirtyFlags & 0xc000000100L) != 0) {
                        ObservableField<String> viewModelReturnRemark = null;

                        if (viewModel != null) {
                            // read viewModel.returnRemark
                            viewModelReturnRemark = viewModel.returnRemark;
                        }
                        updateRegistration(8, viewModelReturnRemark);


                        if (viewModelReturnRemark != null) {
                            // read viewModel.returnRemark.get()
                            viewModelReturnRemarkGet = viewModelReturnRemark.get();
                        }
                }
                if ((dirtyFlags & 0xc000000200L) != 0) {
                        ObservableBoolean viewModelIsPrintName = null;

                        if (viewModel != null) {
                            // read viewModel.isPrintName
                            viewModelIsPrintName = viewModel.isPrintName;
                        }
                        updateRegistration(9, viewModelIsPrintName);


                        if (viewModelIsPrintName != null) {
                            // read viewModel.isPrintName.get()
                            viewModelIsPrintNameGet = viewModelIsPrintName.get();
                        }
                }
                if ((dirtyFlags & 0xc000000800L) != 0) {
                        ObservableBoolean viewModelRefreshBar = null;

                        if (viewModel != null) {
                            // read viewModel.refreshBar
                            viewModelRefreshBar = viewModel.refreshBar;
                        }
                        updateRegistration(11, viewModelRefreshBar);


                        if (viewModelRefreshBar != null) {
                            // read viewModel.refreshBar.get()
                            viewModelRefreshBarGet = viewModelRefreshBar.get();
                        }
                        // read !viewModel.refreshBar.get()
                        viewModelRefreshBarGetNot = !viewModelRefreshBarGet;
                }
                if ((dirtyFlags & 0xc000004000L) != 0) {
                        ObservableField<String> viewModelCurrentOwe = null;

                        if (viewModel != null) {
                            // read viewModel.currentOwe
                            viewModelCurrentOwe = viewModel.currentOwe;
                        }
                        updateRegistration(14, viewModelCurrentOwe);


                        if (viewModelCurrentOwe != null) {
                            // read viewModel.currentOwe.get()
                            viewModelCurrentOweGet = viewModelCurrentOwe.get();
                        }
                }
                if ((dirtyFlags & 0xc000040000L) != 0) {
                        ObservableBoolean viewModelSellVisi = null;

                        if (viewModel != null) {
                            // read viewModel.sellVisi
                            viewModelSellVisi = viewModel.sellVisi;
                        }
                        updateRegistration(18, viewModelSellVisi);


                        if (viewModelSellVisi != null) {
                            // read viewModel.sellVisi.get()
                            viewModelSellVisiGet = viewModelSellVisi.get();
                        }
                }
                // 0xc40492841aL is the OR of the ten refund-list element bits (1, 3, 4, 10, 15,
                // 17, 20, 23, 26, 34) plus bits 38 and 39. The list is fetched once, and only the
                // elements whose own bits are set are re-read.
                if ((dirtyFlags & 0xc40492841aL) != 0) {
                        ArrayList<ObservableField<String>> viewModelTvRefundList = null;

                        if (viewModel != null) {
                            // read viewModel.tvRefundList
                            viewModelTvRefundList = viewModel.tvRefundList;
                        }


                        // The list object itself is not observed, because it is a plain ArrayList.
                        // Replacing viewModel.tvRefundList is seen only on bit 38 or 39, and
                        // adding or removing entries raises no bit.
                        if ((dirtyFlags & 0xc000000002L) != 0) {
                                ObservableField<String> viewModelTvRefundList0 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[0]
                                    viewModelTvRefundList0 = viewModelTvRefundList.get(0);
                                }
                                // Each element is registered in its own slot, so calling set() on
                                // one element marks only its bit and redraws only its TextView.
                                updateRegistration(1, viewModelTvRefundList0);


                                if (viewModelTvRefundList0 != null) {
                                    // read viewModel.tvRefundList[0].get()
                                    viewModelTvRefundList0Get = viewModelTvRefundList0.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000000008L) != 0) {
                                ObservableField<String> viewModelTvRefundList4 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[4]
                                    viewModelTvRefundList4 = viewModelTvRefundList.get(4);
                                }
                                // Index 4 goes to slot 3 and is written to tvRefund05. The slot
                                // numbers follow the flag mapping, not the list order.
                                updateRegistration(3, viewModelTvRefundList4);


                                if (viewModelTvRefundList4 != null) {
                                    // read viewModel.tvRefundList[4].get()
                                    viewModelTvRefundList4Get = viewModelTvRefundList4.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000000010L) != 0) {
                                ObservableField<String> viewModelTvRefundList8 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[8]
                                    viewModelTvRefundList8 = viewModelTvRefundList.get(8);
                                }
                                updateRegistration(4, viewModelTvRefundList8);


                                if (viewModelTvRefundList8 != null) {
                                    // read viewModel.tvRefundList[8].get()
                                    viewModelTvRefundList8Get = viewModelTvRefundList8.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000000400L) != 0) {
                                ObservableField<String> viewModelTvRefundList3 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[3]
                                    viewModelTvRefundList3 = viewModelTvRefundList.get(3);
                                }
                                updateRegistration(10, viewModelTvRefundList3);


                                if (viewModelTvRefundList3 != null) {
                                    // read viewModel.tvRefundList[3].get()
                                    viewModelTvRefundList3Get = viewModelTvRefundList3.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000008000L) != 0) {
                                ObservableField<String> viewModelTvRefundList7 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[7]
                                    viewModelTvRefundList7 = viewModelTvRefundList.get(7);
                                }
                                updateRegistration(15, viewModelTvRefundList7);


                                if (viewModelTvRefundList7 != null) {
                                    // read viewModel.tvRefundList[7].get()
                                    viewModelTvRefundList7Get = viewModelTvRefundList7.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000020000L) != 0) {
                                ObservableField<String> viewModelTvRefundList9 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[9]
                                    viewModelTvRefundList9 = viewModelTvRefundList.get(9);
                                }
                                updateRegistration(17, viewModelTvRefundList9);


                                if (viewModelTvRefundList9 != null) {
                                    // read viewModel.tvRefundList[9].get()
                                    viewModelTvRefundList9Get = viewModelTvRefundList9.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000100000L) != 0) {
                                ObservableField<String> viewModelTvRefundList2 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[2]
                                    viewModelTvRefundList2 = viewModelTvRefundList.get(2);
                                }
                                updateRegistration(20, viewModelTvRefundList2);


                                if (viewModelTvRefundList2 != null) {
                                    // read viewModel.tvRefundList[2].get()
                                    viewModelTvRefundList2Get = viewModelTvRefundList2.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000800000L) != 0) {
                                ObservableField<String> viewModelTvRefundList6 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[6]
                                    viewModelTvRefundList6 = viewModelTvRefundList.get(6);
                                }
                                updateRegistration(23, viewModelTvRefundList6);


                                if (viewModelTvRefundList6 != null) {
                                    // read viewModel.tvRefundList[6].get()
                                    viewModelTvRefundList6Get = viewModelTvRefundList6.get();
                                }
                        }
                        if ((dirtyFlags & 0xc004000000L) != 0) {
                                ObservableField<String> viewModelTvRefundList1 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[1]
                                    viewModelTvRefundList1 = viewModelTvRefundList.get(1);
                                }
                                updateRegistration(26, viewModelTvRefundList1);


                                if (viewModelTvRefundList1 != null) {
                                    // read viewModel.tvRefundList[1].get()
                                    viewModelTvRefundList1Get = viewModelTvRefundList1.get();
                                }
                        }
                        if ((dirtyFlags & 0xc400000000L) != 0) {
                                ObservableField<String> viewModelTvRefundList5 = null;

                                if (viewModelTvRefundList != null) {
                                    // read viewModel.tvRefundList[5]
                                    viewModelTvRefundList5 = viewModelTvRefundList.get(5);
                                }
                                // Index 5 takes slot 34, which is above 31, so its mask
                                // 0xc400000000 needs the long literal.
                                updateRegistration(34, viewModelTvRefundList5);


                                if (viewModelTvRefundList5 != null) {
                                    // read viewModel.tvRefundList[5].get()
                                    viewModelTvRefundList5Get = viewModelTvRefundList5.get();
                                }
                        }
                }
                if ((dirtyFlags & 0xc000200000L) != 0) {
                        ObservableField<String> viewModelSellRemark = null;

                        if (viewModel != null) {
                            // read viewModel.sellRemark
                            viewModelSellRemark = viewModel.sellRemark;
                        }
                        updateRegistration(21, viewModelSellRemark);


                        if (viewModelSellRemark != null) {
                            // read viewModel.sellRemark.get()
                            viewModelSellRemarkGet = viewModelSellRemark.get();
                        }
                }
                if ((dirtyFlags & 0xc000400000L) != 0) {
                        ObservableField<String> viewModelOrderTotalAmount = null;

                        if (viewModel != null) {
                            // read viewModel.orderTotalAmount
                            viewModelOrderTotalAmount = viewModel.orderTotalAmount;
                        }
                        updateRegistration(22, viewModelOrderTotalAmount);


                        if (viewModelOrderTotalAmount != null) {
                            // read viewModel.orderTotalAmount.get()
                            viewModelOrderTotalAmountGet = viewModelOrderTotalAmount.get();
                        }
                }
                if ((dirtyFlags & 0xc002000000L) != 0) {
                        ObservableField<String> viewModelExtPhoneContent = null;

                        if (viewModel != null) {
                            // read viewModel.extPhoneContent
                            viewModelExtPhoneContent = viewModel.extPhoneContent;
                        }
                        updateRegistration(25, viewModelExtPhoneContent);


                        if (viewModelExtPhoneContent != null) {
                            // read viewModel.extPhoneContent.get()
                            viewModelExtPhoneContentGet = viewModelExtPhoneContent.get();
                        }
                }
                if ((dirtyFlags & 0xc008000000L) != 0) {
                        ObservableField<String> viewModelOrderActualAmount = null;

                        if (viewModel != null) {
                            // read viewModel.orderActualAmount
                            viewModelOrderActualAmount = viewModel.orderActualAmount;
                        }
                        updateRegistration(27, viewModelOrderActualAmount);


                        if (viewModelOrderActualAmount != null) {
                            // read viewModel.orderActualAmount.get()
                            viewModelOrderActualAmountGet = viewModelOrderActualAmount.get();
                        }
                }
                // 0xc8210930a1L is the OR of the ten sell-list element bits (0, 5, 7, 12, 13, 16,
                // 19, 24, 29, 35) plus bits 38 and 39. It mirrors the refund-list block, with the
                // same ten-entry requirement on viewModel.tvSellList.
                if ((dirtyFlags & 0xc8210930a1L) != 0) {
                        ArrayList<ObservableField<String>> viewModelTvSellList = null;

                        if (viewModel != null) {
                            // read viewModel.tvSellList
                            viewModelTvSellList = viewModel.tvSellList;
                        }


                        if ((dirtyFlags & 0xc000000001L) != 0) {
                                ObservableField<String> viewModelTvSellList9 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[9]
                                    viewModelTvSellList9 = viewModelTvSellList.get(9);
                                }
                                // Slot 0 belongs to the last sell element, tvSellList[9]. A change
                                // there sets bit 0x1 and ends in tvSell10.
                                updateRegistration(0, viewModelTvSellList9);


                                if (viewModelTvSellList9 != null) {
                                    // read viewModel.tvSellList[9].get()
                                    viewModelTvSellList9Get = viewModelTvSellList9.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000000020L) != 0) {
                                ObservableField<String> viewModelTvSellList2 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[2]
                                    viewModelTvSellList2 = viewModelTvSellList.get(2);
                                }
                                updateRegistration(5, viewModelTvSellList2);


                                if (viewModelTvSellList2 != null) {
                                    // read viewModel.tvSellList[2].get()
                                    viewModelTvSellList2Get = viewModelTvSellList2.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000000080L) != 0) {
                                ObservableField<String> viewModelTvSellList1 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[1]
                                    viewModelTvSellList1 = viewModelTvSellList.get(1);
                                }
                                updateRegistration(7, viewModelTvSellList1);


                                if (viewModelTvSellList1 != null) {
                                    // read viewModel.tvSellList[1].get()
                                    viewModelTvSellList1Get = viewModelTvSellList1.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000001000L) != 0) {
                                ObservableField<String> viewModelTvSellList6 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[6]
                                    viewModelTvSellList6 = viewModelTvSellList.get(6);
                                }
                                updateRegistration(12, viewModelTvSellList6);


                                if (viewModelTvSellList6 != null) {
                                    // read viewModel.tvSellList[6].get()
                                    viewModelTvSellList6Get = viewModelTvSellList6.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000002000L) != 0) {
                                ObservableField<String> viewModelTvSellList5 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[5]
                                    viewModelTvSellList5 = viewModelTvSellList.get(5);
                                }
                                updateRegistration(13, viewModelTvSellList5);


                                if (viewModelTvSellList5 != null) {
                                    // read viewModel.tvSellList[5].get()
                                    viewModelTvSellList5Get = viewModelTvSellList5.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000010000L) != 0) {
                                ObservableField<String> viewModelTvSellList0 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[0]
                                    viewModelTvSellList0 = viewModelTvSellList.get(0);
                                }
                                updateRegistration(16, viewModelTvSellList0);


                                if (viewModelTvSellList0 != null) {
                                    // read viewModel.tvSellList[0].get()
                                    viewModelTvSellList0Get = viewModelTvSellList0.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000080000L) != 0) {
                                ObservableField<String> viewModelTvSellList7 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[7]
                                    viewModelTvSellList7 = viewModelTvSellList.get(7);
                                }
                                updateRegistration(19, viewModelTvSellList7);


                                if (viewModelTvSellList7 != null) {
                                    // read viewModel.tvSellList[7].get()
                                    viewModelTvSellList7Get = viewModelTvSellList7.get();
                                }
                        }
                        if ((dirtyFlags & 0xc001000000L) != 0) {
                                ObservableField<String> viewModelTvSellList4 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[4]
                                    viewModelTvSellList4 = viewModelTvSellList.get(4);
                                }
                                updateRegistration(24, viewModelTvSellList4);


                                if (viewModelTvSellList4 != null) {
                                    // read viewModel.tvSellList[4].get()
                                    viewModelTvSellList4Get = viewModelTvSellList4.get();
                                }
                        }
                        if ((dirtyFlags & 0xc020000000L) != 0) {
                                ObservableField<String> viewModelTvSellList8 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[8]
                                    viewModelTvSellList8 = viewModelTvSellList.get(8);
                                }
                                updateRegistration(29, viewModelTvSellList8);


                                if (viewModelTvSellList8 != null) {
                                    // read viewModel.tvSellList[8].get()
                                    viewModelTvSellList8Get = viewModelTvSellList8.get();
                                }
                        }
                        if ((dirtyFlags & 0xc800000000L) != 0) {
                                ObservableField<String> viewModelTvSellList3 = null;

                                if (viewModelTvSellList != null) {
                                    // read viewModel.tvSellList[3]
                                    viewModelTvSellList3 = viewModelTvSellList.get(3);
                                }
                                updateRegistration(35, viewModelTvSellList3);


                                if (viewModelTvSellList3 != null) {
                                    // read viewModel.tvSellList[3].get()
                                    viewModelTvSellList3Get = viewModelTvSellList3.get();
                                }
                        }
                }
                if ((dirtyFlags & 0xc010000000L) != 0) {
                        ObservableField<String> viewModelCurrentOweText = null;

                        if (viewModel != null) {
                            // read viewModel.currentOweText
                            viewModelCurrentOweText = viewModel.currentOweText;
                        }
                        updateRegistration(28, viewModelCurrentOweText);


                        if (viewModelCurrentOweText != null) {
                            // read viewModel.currentOweText.get()
                            viewModelCurrentOweTextGet = viewModelCurrentOweText.get();
                        }
                }
                if ((dirtyFlags & 0xc040000000L) != 0) {
                        ObservableBoolean viewModelCheckInOrderDetail = null;

                        if (viewModel != null) {
                            // read viewModel.checkInOrderDetail
                            viewModelCheckInOrderDetail = viewModel.checkInOrderDetail;
                        }
                        updateRegistration(30, viewModelCheckInOrderDetail);


                        if (viewModelCheckInOrderDetail != null) {
                            // read viewModel.checkInOrderDetail.get()
                            viewModelCheckInOrderDetailGet = viewModelCheckInOrderDetail.get();
                        }
                }
                if ((dirtyFlags & 0xc080000000L) != 0) {
                        ObservableBoolean viewModelRefundWyfVisi = null;

                        if (viewModel != null) {
                            // read viewModel.refundWyfVisi
                            viewModelRefundWyfVisi = viewModel.refundWyfVisi;
                        }
                        updateRegistration(31, viewModelRefundWyfVisi);


                        if (viewModelRefundWyfVisi != null) {
                            // read viewModel.refundWyfVisi.get()
                            viewModelRefundWyfVisiGet = viewModelRefundWyfVisi.get();
                        }
                }
                if ((dirtyFlags & 0xc100000000L) != 0) {
                        ObservableBoolean viewModelIsPrint = null;

                        if (viewModel != null) {
                            // read viewModel.isPrint
                            viewModelIsPrint = viewModel.isPrint;
                        }
                        updateRegistration(32, viewModelIsPrint);


                        if (viewModelIsPrint != null) {
                            // read viewModel.isPrint.get()
                            viewModelIsPrintGet = viewModelIsPrint.get();
                        }
                }
                if ((dirtyFlags & 0xc200000000L) != 0) {
                        ObservableField<String> viewModelExtAddressContent = null;

                        if (viewModel != null) {
                            // read viewModel.extAddressContent
                            viewModelExtAddressContent = viewModel.extAddressContent;
                        }
                        updateRegistration(33, viewModelExtAddressContent);


                        if (viewModelExtAddressContent != null) {
                            // read viewModel.extAddressContent.get()
                            viewModelExtAddressContentGet = viewModelExtAddressContent.get();
                        }
                }
                // Example: when only addOwe changes, the snapshot is 0x1000000000. ANDed with
                // 0xd000000000 this is nonzero, while 0xe000000000 for finalOwe gives zero, so
                // only tvAddOwe is redrawn.
                if ((dirtyFlags & 0xd000000000L) != 0) {
                        ObservableField<String> viewModelAddOwe = null;

                        if (viewModel != null) {
                            // read viewModel.addOwe
                            viewModelAddOwe = viewModel.addOwe;
                        }
                        updateRegistration(36, viewModelAddOwe);


                        if (viewModelAddOwe != null) {
                            // read viewModel.addOwe.get()
                            viewModelAddOweGet = viewModelAddOwe.get();
                        }
                }
                if ((dirtyFlags & 0xe000000000L) != 0) {
                        ObservableField<String> viewModelFinalOwe = null;

                        if (viewModel != null) {
                            // read viewModel.finalOwe
                            viewModelFinalOwe = viewModel.finalOwe;
                        }
                        updateRegistration(37, viewModelFinalOwe);


                        if (viewModelFinalOwe != null) {
                            // read viewModel.finalOwe.get()
                            viewModelFinalOweGet = viewModelFinalOwe.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc040000000L) != 0) {

            // This is a one-way write of checkInOrderDetail. A tick made by the user on cbCheckBox
            // is not copied back by this class.
            this.cbCheckBox.setChecked(viewModelCheckInOrderDetailGet);
        }
        if ((dirtyFlags & 0xc000000100L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text has not changed.
            // This avoids moving the cursor on the round trip from the inverse listener.
            TextViewBindingAdapter.setText(this.etRefundRemark, viewModelReturnRemarkGet);
        }
        // This block tests bit 39 only, so the watchers are installed on construction and on
        // invalidateAll, but not by setViewModel alone. That is enough because the listeners look
        // up mViewModel each time they fire.
        if ((dirtyFlags & 0x8000000000L) != 0) {

            // Only the after-change inverse listener is supplied, and the before, on and after
            // callbacks are passed as null. Setting the watcher again replaces the earlier one
            // instead of stacking a second one.
            TextViewBindingAdapter.setTextWatcher(this.etRefundRemark, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etRefundRemarkandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etSellRemark, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSellRemarkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc000200000L) != 0) {

            TextViewBindingAdapter.setText(this.etSellRemark, viewModelSellRemarkGet);
        }
        // Example: with refreshBar set to true, pb gets true and ivBar gets false. When it flips
        // to false, bit 0x800 triggers a pass that swaps the two.
        if ((dirtyFlags & 0xc000000800L) != 0) {

            ViewAdapter.setVisiable(this.ivBar, viewModelRefreshBarGetNot);
            ViewAdapter.setVisiable(this.pb, viewModelRefreshBarGet);
        }
        // All command bindings share one condition, so every clickable view is rebound together
        // only when the view model is replaced or a full refresh runs.
        if ((dirtyFlags & 0xc000000000L) != 0) {

            // ivBar, the payment-method and reset views and tvSubmit pass false as the third
            // argument, while the twenty numbered tvSell and tvRefund views pass true. The flag is
            // handed unchanged to the command library's onClickCommand.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBar, getOldOwe, false);
            // The two switches route check changes to commands, while their checked state comes
            // separately from isPrintName and isPrint in the blocks below.
            com.frame.core.mvvm.binding.viewadapter.mswitch.ViewAdapter.onCheckedChangeCommand(this.mboundView2, checkPrintName);
            com.frame.core.mvvm.binding.viewadapter.mswitch.ViewAdapter.onCheckedChangeCommand(this.swPrint, checkPrint);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund01, tvRefundClick01, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund02, tvRefundClick02, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund03, tvRefundClick03, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund04, tvRefundClick04, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund05, tvRefundClick05, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund06, tvRefundClick06, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund07, tvRefundClick07, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund08, tvRefundClick08, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund09, tvRefundClick09, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefund10, tvRefundClick10, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundAlipay, alipayRefundSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundBank, bankRefundSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundCash, cashRefundSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundOwe, oweRefundSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundPrice, resetRefundPrice, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundResetWipe, resumeRefundPrice, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundWechat, wechatRefundSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRefundWyf, wyfRefundSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell01, tvSellClick01, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell02, tvSellClick02, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell03, tvSellClick03, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell04, tvSellClick04, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell05, tvSellClick05, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell06, tvSellClick06, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell07, tvSellClick07, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell08, tvSellClick08, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell09, tvSellClick09, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSell10, tvSellClick10, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellAlipay, alipaySellSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellBank, bankSellSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellCash, cashSellSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellOwe, oweSellSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellPrice, resetSellPrice, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellResetWipe, resumeSellPrice, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellWechat, wechatSellSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSellWyf, wyfSellSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSubmit, submit, false);
        }
        if ((dirtyFlags & 0xc000000004L) != 0) {

            // llRefund and llSell are shown or hidden independently, so both can be visible or
            // both hidden if refundVisi and sellVisi say so.
            ViewAdapter.setVisiable(this.llRefund, viewModelRefundVisiGet);
        }
        if ((dirtyFlags & 0xc000040000L) != 0) {

            ViewAdapter.setVisiable(this.llSell, viewModelSellVisiGet);
        }
        if ((dirtyFlags & 0xc000000200L) != 0) {

            this.mboundView2.setChecked(viewModelIsPrintNameGet);
        }
        if ((dirtyFlags & 0xc002000000L) != 0) {

            // setText is called directly on the view, so identical text is still rewritten on each
            // matching pass.
            this.mboundView43.setText(viewModelExtPhoneContentGet);
        }
        if ((dirtyFlags & 0xc200000000L) != 0) {

            this.mboundView44.setText(viewModelExtAddressContentGet);
        }
        if ((dirtyFlags & 0xc000400000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView52, viewModelOrderTotalAmountGet);
        }
        if ((dirtyFlags & 0xc100000000L) != 0) {

            this.swPrint.setChecked(viewModelIsPrintGet);
        }
        if ((dirtyFlags & 0xd000000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvAddOwe, viewModelAddOweGet);
        }
        if ((dirtyFlags & 0xc008000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvAmount, viewModelOrderActualAmountGet);
        }
        if ((dirtyFlags & 0xc000004000L) != 0) {

            TextViewBindingAdapter.setText(this.tvCurrentOwe, viewModelCurrentOweGet);
        }
        if ((dirtyFlags & 0xc010000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvCurrentOweTag, viewModelCurrentOweTextGet);
        }
        if ((dirtyFlags & 0xe000000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvFinalOwe, viewModelFinalOweGet);
        }
        // The refund writes pair list index n with view n + 1. For example, index 0 goes to
        // tvRefund01 and index 9 goes to tvRefund10, and each is gated by that element's own bit.
        if ((dirtyFlags & 0xc000000002L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund01, viewModelTvRefundList0Get);
        }
        if ((dirtyFlags & 0xc004000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund02, viewModelTvRefundList1Get);
        }
        if ((dirtyFlags & 0xc000100000L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund03, viewModelTvRefundList2Get);
        }
        if ((dirtyFlags & 0xc000000400L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund04, viewModelTvRefundList3Get);
        }
        if ((dirtyFlags & 0xc000000008L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund05, viewModelTvRefundList4Get);
        }
        if ((dirtyFlags & 0xc400000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund06, viewModelTvRefundList5Get);
        }
        if ((dirtyFlags & 0xc000800000L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund07, viewModelTvRefundList6Get);
        }
        if ((dirtyFlags & 0xc000008000L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund08, viewModelTvRefundList7Get);
        }
        if ((dirtyFlags & 0xc000000010L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund09, viewModelTvRefundList8Get);
        }
        if ((dirtyFlags & 0xc000020000L) != 0) {

            TextViewBindingAdapter.setText(this.tvRefund10, viewModelTvRefundList9Get);
        }
        // One value feeds both owe buttons, so they are always shown or hidden together.
        if ((dirtyFlags & 0xc000000040L) != 0) {

            ViewAdapter.setVisiable(this.tvRefundOwe, viewModelVisiableGet);
            ViewAdapter.setVisiable(this.tvSellOwe, viewModelVisiableGet);
        }
        // Only the refund-side wyf button has a visibility binding, so tvSellWyf keeps whatever
        // visibility the layout gives it.
        if ((dirtyFlags & 0xc080000000L) != 0) {

            ViewAdapter.setVisiable(this.tvRefundWyf, viewModelRefundWyfVisiGet);
        }
        // The sell writes follow the same index-to-view offset as the refund ones. For example,
        // tvSellList[0] goes to tvSell01 under bit 0x10000.
        if ((dirtyFlags & 0xc000010000L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell01, viewModelTvSellList0Get);
        }
        if ((dirtyFlags & 0xc000000080L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell02, viewModelTvSellList1Get);
        }
        if ((dirtyFlags & 0xc000000020L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell03, viewModelTvSellList2Get);
        }
        if ((dirtyFlags & 0xc800000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell04, viewModelTvSellList3Get);
        }
        if ((dirtyFlags & 0xc001000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell05, viewModelTvSellList4Get);
        }
        if ((dirtyFlags & 0xc000002000L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell06, viewModelTvSellList5Get);
        }
        if ((dirtyFlags & 0xc000001000L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell07, viewModelTvSellList6Get);
        }
        if ((dirtyFlags & 0xc000080000L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell08, viewModelTvSellList7Get);
        }
        if ((dirtyFlags & 0xc020000000L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell09, viewModelTvSellList8Get);
        }
        // The last write is gated by bit 0x1, slot 0, which feeds tvSellList[9] into tvSell10.
        // After this the pass ends, and any bits raised meanwhile wait for the next requested
        // rebind.
        if ((dirtyFlags & 0xc000000001L) != 0) {

            TextViewBindingAdapter.setText(this.tvSell10, viewModelTvSellList9Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvSellList[9]
        flag 1 (0x2L): viewModel.tvRefundList[0]
        flag 2 (0x4L): viewModel.refundVisi
        flag 3 (0x8L): viewModel.tvRefundList[4]
        flag 4 (0x10L): viewModel.tvRefundList[8]
        flag 5 (0x20L): viewModel.tvSellList[2]
        flag 6 (0x40L): viewModel.visiable
        flag 7 (0x80L): viewModel.tvSellList[1]
        flag 8 (0x100L): viewModel.returnRemark
        flag 9 (0x200L): viewModel.isPrintName
        flag 10 (0x400L): viewModel.tvRefundList[3]
        flag 11 (0x800L): viewModel.refreshBar
        flag 12 (0x1000L): viewModel.tvSellList[6]
        flag 13 (0x2000L): viewModel.tvSellList[5]
        flag 14 (0x4000L): viewModel.currentOwe
        flag 15 (0x8000L): viewModel.tvRefundList[7]
        flag 16 (0x10000L): viewModel.tvSellList[0]
        flag 17 (0x20000L): viewModel.tvRefundList[9]
        flag 18 (0x40000L): viewModel.sellVisi
        flag 19 (0x80000L): viewModel.tvSellList[7]
        flag 20 (0x100000L): viewModel.tvRefundList[2]
        flag 21 (0x200000L): viewModel.sellRemark
        flag 22 (0x400000L): viewModel.orderTotalAmount
        flag 23 (0x800000L): viewModel.tvRefundList[6]
        flag 24 (0x1000000L): viewModel.tvSellList[4]
        flag 25 (0x2000000L): viewModel.extPhoneContent
        flag 26 (0x4000000L): viewModel.tvRefundList[1]
        flag 27 (0x8000000L): viewModel.orderActualAmount
        flag 28 (0x10000000L): viewModel.currentOweText
        flag 29 (0x20000000L): viewModel.tvSellList[8]
        flag 30 (0x40000000L): viewModel.checkInOrderDetail
        flag 31 (0x80000000L): viewModel.refundWyfVisi
        flag 32 (0x100000000L): viewModel.isPrint
        flag 33 (0x200000000L): viewModel.extAddressContent
        flag 34 (0x400000000L): viewModel.tvRefundList[5]
        flag 35 (0x800000000L): viewModel.tvSellList[3]
        flag 36 (0x1000000000L): viewModel.addOwe
        flag 37 (0x2000000000L): viewModel.finalOwe
        flag 38 (0x4000000000L): viewModel
        flag 39 (0x8000000000L): null
    flag mapping end*/
}

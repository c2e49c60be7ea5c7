/*
 * Connects a 59-slot view layout to a SpuViewModel and to three included keyboard layouts. The
 * constructor places the inflated views into an index-addressed array, hands most of them to the
 * superclass and clears their tags, then calls invalidateAll so the first pass writes every view.
 * Each observable the view model exposes is watched under a local field id. A change notification
 * sets one bit in the shared mDirtyFlags word. executeBindings later takes and clears those bits
 * under the object lock and re-reads only the observables whose masks match. It then writes the
 * results into the views and runs the keyboards' own bindings.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

/**
 * Layout of mDirtyFlags: bits 0x1 to 0x2000 belong to local field ids 0 to 13, where id n sets 1
 * << n. 0x4000 means a new view model was set, and 0x8000 means a full invalidation. Every mask
 * tested in executeBindings combines one or more of these bits with 0x4000 and 0x8000, except the
 * 0x8000-only photo block.
 */
public class ActivitySpuBindingImpl extends ActivitySpuBinding {

    /**
     * Records that the view at index 23 contains three included layouts. The size 59 equals the
     * length of the bindings array, whose indices run from 0 to 58.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expression to fixed slots 24 to 58, so
     * mapBindings stores them at these indices where the private constructor casts them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        // The name, index and layout arrays are parallel: keyboard_number lands in slot 25,
        // keyboard_english in 26 and keyboard_sign in 27. These are exactly the slots the private
        // constructor casts to the three keyboard binding types, so reordering one array without
        // the others would break those casts.
        sIncludes.setIncludes(23, 
            new String[] {"keyboard_number", "keyboard_english", "keyboard_sign"},
            new int[] {25, 26, 27},
            new int[] {R.layout.keyboard_number,
                R.layout.keyboard_english,
                R.layout.keyboard_sign});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_scan, 24);
        sViewsWithIds.put(R.id.ll_top_view, 28);
        sViewsWithIds.put(R.id.status_bar, 29);
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.tv_expand_vip, 31);
        sViewsWithIds.put(R.id.rv_vip, 32);
        sViewsWithIds.put(R.id.tabView, 33);
        sViewsWithIds.put(R.id.pd_content, 34);
        sViewsWithIds.put(R.id.rv_sell_list, 35);
        sViewsWithIds.put(R.id.rv_refund_list, 36);
        sViewsWithIds.put(R.id.tv_additional, 37);
        sViewsWithIds.put(R.id.tv_remark_title, 38);
        sViewsWithIds.put(R.id.ll_et_search, 39);
        sViewsWithIds.put(R.id.iv_cutover, 40);
        sViewsWithIds.put(R.id.ll_search, 41);
        sViewsWithIds.put(R.id.et_content, 42);
        sViewsWithIds.put(R.id.iv_scan, 43);
        sViewsWithIds.put(R.id.iv_up_down, 44);
        sViewsWithIds.put(R.id.tv_submit, 45);
        sViewsWithIds.put(R.id.rv_goods, 46);
        sViewsWithIds.put(R.id.ll_no_data, 47);
        sViewsWithIds.put(R.id.tv_quick_goods, 48);
        sViewsWithIds.put(R.id.ll_details, 49);
        sViewsWithIds.put(R.id.tv_item_no, 50);
        sViewsWithIds.put(R.id.tv_title, 51);
        sViewsWithIds.put(R.id.tv_stock, 52);
        sViewsWithIds.put(R.id.ll_convenient, 53);
        sViewsWithIds.put(R.id.tv_convenient_sure, 54);
        sViewsWithIds.put(R.id.tv_convenient_clear, 55);
        sViewsWithIds.put(R.id.rv_convenient, 56);
        sViewsWithIds.put(R.id.view, 57);
        sViewsWithIds.put(R.id.tv_bg, 58);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 14 container whose visibility follows viewModel.visitRemark.
     */
    @Nullable
    private final android.widget.RelativeLayout mboundView14;
    /**
     * Slot 18 container shown or set to GONE according to viewModel.showHelp.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so any query before the first pass sees pending work. Every read
     * and write shown here holds this object's lock.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 59-element array indexed as declared in sIncludes and
     * sViewsWithIds; the private constructor then reads views out of that array by index.
     */
    public ActivitySpuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private ActivitySpuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of local field ids, matching cases 0 to 13 in onFieldChange. Slot 24 is
        // wrapped with CustomScanBinding.bind only when a view was found there; otherwise null is
        // passed on.
        super(bindingComponent, root, 14
            , (bindings[24] != null) ? com.zalbenor.business.databinding.CustomScanBinding.bind((android.view.View) bindings[24]) : null
            , (androidx.appcompat.widget.AppCompatEditText) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (com.zalbenor.business.databinding.KeyboardEnglishBinding) bindings[26]
            , (com.zalbenor.business.databinding.KeyboardNumberBinding) bindings[25]
            , (com.zalbenor.business.databinding.KeyboardSignBinding) bindings[27]
            , (android.widget.RelativeLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[28]
            , (com.zalbenor.business.widget.PullUpDragLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.Switch) bindings[10]
            , (com.zalbenor.business.widget.TabModeView) bindings[33]
            , (androidx.appcompat.widget.Toolbar) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[57]
            );
        // Each view that receives a bound value or a click listener has its tag cleared once it
        // has been mapped.
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the three keyboard bindings as children of this binding before any pass runs.
        setContainedBinding(this.keyboardEnglish);
        setContainedBinding(this.keyboardNumber);
        setContainedBinding(this.keyboardSign);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.llCustmoerAdd.setTag(null);
        this.llCustmoerArrow.setTag(null);
        this.llCustmoerGrade.setTag(null);
        this.llCustmoerName.setTag(null);
        this.llKeyboard.setTag(null);
        this.swSaveDiscount.setTag(null);
        this.tvAdd.setTag(null);
        this.tvAdditionalAmount.setTag(null);
        this.tvAlarmCount.setTag(null);
        this.tvClean.setTag(null);
        this.tvFavRice.setTag(null);
        this.tvMenuDraftBox.setTag(null);
        this.tvMenuPrint.setTag(null);
        this.tvMenuSaveDraft.setTag(null);
        this.tvNum.setTag(null);
        this.tvReduce.setTag(null);
        this.tvRemark.setTag(null);
        this.tvSendContent.setTag(null);
        this.tvSubtitle.setTag(null);
        this.vAdditional.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last, after every field above is assigned, because invalidateAll touches the
        // keyboard bindings and schedules a pass that reads all of these views.
        invalidateAll();
    }

    /**
     * Assigns 0x8000 instead of OR-ing it in. Every view-model mask in executeBindings already
     * contains 0x8000, so bits set earlier would add nothing. Each keyboard binding is also
     * invalidated, so its next pass rewrites all of its views, and then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Children are invalidated outside the lock, so this binding never holds its own lock
        // while calling into another binding.
        keyboardNumber.invalidateAll();
        keyboardEnglish.invalidateAll();
        keyboardSign.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has any dirty bit, or when any keyboard binding has pending work. The
     * own flags are checked under the lock first, and the children are asked afterwards outside
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyboardNumber.hasPendingBindings()) {
            return true;
        }
        if (keyboardEnglish.hasPendingBindings()) {
            return true;
        }
        if (keyboardSign.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 1 goes to setViewModel; the cast throws ClassCastException if a non-null object
     * that is not a SpuViewModel is passed. Any other id is ignored and false is returned, telling
     * the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.createOrderUI.spuPage.SpuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4000, which 0xe9ff and every per-observable mask contain. The next pass therefore
     * re-reads every observable from the new model and re-registers the watchers onto its fields.
     * The model may be null: each read is guarded, so the views then receive null, false or GONE.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.createOrderUI.spuPage.SpuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that variable id 1 changed; the requestRebind that
        // follows schedules the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Propagates the owner to the three keyboard bindings, so they follow the same lifecycle as
     * this layout.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        keyboardNumber.setLifecycleOwner(lifecycleOwner);
        keyboardEnglish.setLifecycleOwner(lifecycleOwner);
        keyboardSign.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the local field id that updateRegistration gave an observable, and routes it to
     * a handler that marks the matching dirty bit. Ids 0 to 8, 11 and 13 are view-model
     * observables; 9, 10 and 12 are the keyboard bindings. An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpenDiscount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCustomerGrade((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelTextPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTextNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowHelp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelSendContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowDiscount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCustomerName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSurcharge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeKeyboardNumber((com.zalbenor.business.databinding.KeyboardNumberBinding) object, fieldId);
            case 10 :
                return onChangeKeyboardEnglish((com.zalbenor.business.databinding.KeyboardEnglishBinding) object, fieldId);
            case 11 :
                return onChangeViewModelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeKeyboardSign((com.zalbenor.business.databinding.KeyboardSignBinding) object, fieldId);
            case 13 :
                return onChangeViewModelVisitRemark((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the change notification for the observable as a whole, marks bit 0x1; any
     * other property id returns false and leaves the flags alone. Every handler below follows the
     * same pattern with its own bit 1 << localFieldId; for example id 8 sets 0x100 and id 13 sets
     * 0x2000.
     */
    private boolean onChangeViewModelOpenDiscount(androidx.databinding.ObservableBoolean ViewModelOpenDiscount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomerGrade(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCustomerGrade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelTextPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextNum(androidx.databinding.ObservableField<java.lang.String> ViewModelTextNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHelp(androidx.databinding.ObservableBoolean ViewModelShowHelp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendContent(androidx.databinding.ObservableField<java.lang.String> ViewModelSendContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDiscount(androidx.databinding.ObservableBoolean ViewModelShowDiscount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomerName(androidx.databinding.ObservableField<java.lang.String> ViewModelCustomerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSurcharge(androidx.databinding.ObservableField<java.lang.String> ViewModelSurcharge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, like 0x400 and 0x1000 below, appears in no mask tested by executeBindings. A
     * keyboard change therefore makes hasPendingBindings true without triggering any view-model
     * read here. The keyboard's own views are refreshed by executeBindingsOn at the end of the
     * pass.
     */
    private boolean onChangeKeyboardNumber(com.zalbenor.business.databinding.KeyboardNumberBinding KeyboardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardEnglish(com.zalbenor.business.databinding.KeyboardEnglishBinding KeyboardEnglish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardSign(com.zalbenor.business.databinding.KeyboardSignBinding KeyboardSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisitRemark(androidx.databinding.ObservableBoolean ViewModelVisitRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags in one locked step. A notification that arrives while views
     * are being written then sets a fresh bit for the next pass instead of being wiped out. Every
     * local starts at null or false, so with a null view model each bound text becomes null, the
     * switch is unchecked and mboundView18 is GONE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendContentGet = null;
        boolean viewModelVisitRemarkGet = false;
        java.lang.String viewModelCustomerNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        boolean viewModelOpenDiscountGet = false;
        androidx.databinding.ObservableBoolean viewModelOpenDiscount = null;
        android.graphics.drawable.Drawable viewModelCustomerGradeGet = null;
        java.lang.String viewModelTextPriceGet = null;
        androidx.databinding.ObservableBoolean viewModelShowHelp = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCustomerGrade = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCustomerName = null;
        java.lang.String viewModelTextNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSendContent = null;
        int mboundView18Visibility = 0;
        boolean viewModelShowDiscountGet = false;
        java.lang.String viewModelRemarkGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextPrice = null;
        com.zalbenor.business.ui.createOrderUI.spuPage.SpuViewModel viewModel = mViewModel;
        boolean viewModelShowHelpGet = false;
        androidx.databinding.ObservableBoolean viewModelVisitRemark = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSurcharge = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextNum = null;
        java.lang.String viewModelSurchargeGet = null;
        androidx.databinding.ObservableBoolean viewModelShowDiscount = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0xe9ff covers bits 0 to 8, 11, 13, 14 and 15: every observable bit plus the new-model
        // and full-invalidation bits. The keyboard bits 0x200, 0x400 and 0x1000 are left out, so a
        // keyboard-only change skips every read below.
        if ((dirtyFlags & 0xe9ffL) != 0) {


            // Each block tests its own bit together with 0xc000. A block therefore runs when its
            // observable changed, when the view model was replaced or after invalidateAll.
            // Example: an openDiscount change leaves dirtyFlags at 0x1. 0x1 & 0xc001 is nonzero
            // while 0x1 & 0xc002 and the other masks give zero, so only this block and the
            // setChecked write run.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openDiscount
                        viewModelOpenDiscount = viewModel.openDiscount;
                    }
                    // Runs even when the view model is null, passing null, so the watcher on a
                    // previous model's observable is dropped and id 0 follows the current object.
                    updateRegistration(0, viewModelOpenDiscount);


                    if (viewModelOpenDiscount != null) {
                        // read viewModel.openDiscount.get()
                        viewModelOpenDiscountGet = viewModelOpenDiscount.get();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customerGrade
                        viewModelCustomerGrade = viewModel.customerGrade;
                    }
                    updateRegistration(1, viewModelCustomerGrade);


                    if (viewModelCustomerGrade != null) {
                        // read viewModel.customerGrade.get()
                        viewModelCustomerGradeGet = viewModelCustomerGrade.get();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textPrice
                        viewModelTextPrice = viewModel.textPrice;
                    }
                    updateRegistration(2, viewModelTextPrice);


                    if (viewModelTextPrice != null) {
                        // read viewModel.textPrice.get()
                        viewModelTextPriceGet = viewModelTextPrice.get();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textNum
                        viewModelTextNum = viewModel.textNum;
                    }
                    updateRegistration(3, viewModelTextNum);


                    if (viewModelTextNum != null) {
                        // read viewModel.textNum.get()
                        viewModelTextNumGet = viewModelTextNum.get();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showHelp
                        viewModelShowHelp = viewModel.showHelp;
                    }
                    updateRegistration(4, viewModelShowHelp);


                    if (viewModelShowHelp != null) {
                        // read viewModel.showHelp.get()
                        viewModelShowHelpGet = viewModelShowHelp.get();
                    }
                if((dirtyFlags & 0xc010L) != 0) {
                    if(viewModelShowHelpGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.showHelp.get() ? View.VISIBLE : View.GONE
                    mboundView18Visibility = ((viewModelShowHelpGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendContent
                        viewModelSendContent = viewModel.sendContent;
                    }
                    updateRegistration(5, viewModelSendContent);


                    if (viewModelSendContent != null) {
                        // read viewModel.sendContent.get()
                        viewModelSendContentGet = viewModelSendContent.get();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDiscount
                        viewModelShowDiscount = viewModel.showDiscount;
                    }
                    updateRegistration(6, viewModelShowDiscount);


                    if (viewModelShowDiscount != null) {
                        // read viewModel.showDiscount.get()
                        viewModelShowDiscountGet = viewModelShowDiscount.get();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customerName
                        viewModelCustomerName = viewModel.customerName;
                    }
                    updateRegistration(7, viewModelCustomerName);


                    if (viewModelCustomerName != null) {
                        // read viewModel.customerName.get()
                        viewModelCustomerNameGet = viewModelCustomerName.get();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.surcharge
                        viewModelSurcharge = viewModel.surcharge;
                    }
                    updateRegistration(8, viewModelSurcharge);


                    if (viewModelSurcharge != null) {
                        // read viewModel.surcharge.get()
                        viewModelSurchargeGet = viewModelSurcharge.get();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelRemark = viewModel.remark;
                    }
                    updateRegistration(11, viewModelRemark);


                    if (viewModelRemark != null) {
                        // read viewModel.remark.get()
                        viewModelRemarkGet = viewModelRemark.get();
                    }
            }
            // The click listener depends only on the view model itself, so it is refreshed only on
            // a new model or a full invalidation. A single OnClickListenerImpl is created lazily
            // and re-pointed at each new model rather than allocated again.
            if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClick
                        if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            // visitRemark uses 0xe000, which is its own bit 0x2000 plus the new-model and
            // full-invalidation bits.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visitRemark
                        viewModelVisitRemark = viewModel.visitRemark;
                    }
                    updateRegistration(13, viewModelVisitRemark);


                    if (viewModelVisitRemark != null) {
                        // read viewModel.visitRemark.get()
                        viewModelVisitRemarkGet = viewModelVisitRemark.get();
                    }
            }
        }
        // Runs only on a full invalidation, including the initial all-bits-set state, because
        // ivPhoto has no view-model input. It always receives a null URI with the same fixed
        // arguments.
        if ((dirtyFlags & 0x8000L) != 0) {

            com.zalbenor.business.basic.adapter.ViewAdapter.setImageUri(this.ivPhoto, (java.lang.String) null, 0, 25);
        }
        // With a null view model the local listener stays null, so every one of these views has
        // its click listener cleared.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.llCustmoerAdd.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.llCustmoerArrow.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.llCustmoerGrade.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.llCustmoerName.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvAdd.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvAlarmCount.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvClean.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvFavRice.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvMenuDraftBox.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvMenuPrint.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvMenuSaveDraft.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvNum.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvReduce.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvSendContent.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvSubtitle.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.vAdditional.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        // Writes happen after all reads and reuse the same masks, so a view is touched only when
        // its value was just re-read in this pass.
        if ((dirtyFlags & 0xc002L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.llCustmoerGrade, viewModelCustomerGradeGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.llCustmoerName, viewModelCustomerNameGet);
        }
        // mboundView14 is shown or hidden through ViewAdapter.setVisiable with the visitRemark
        // value, which defaults to false when the model or observable is null.
        if ((dirtyFlags & 0xe000L) != 0) {

            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.mboundView14, viewModelVisitRemarkGet);
        }
        // Uses GONE instead of INVISIBLE for false, so the hidden container takes no layout space.
        if ((dirtyFlags & 0xc010L) != 0) {

            this.mboundView18.setVisibility(mboundView18Visibility);
        }
        // swSaveDiscount takes its checked state from openDiscount and, in the next block, its
        // visibility from showDiscount; the two are tracked under separate bits and update
        // independently.
        if ((dirtyFlags & 0xc001L) != 0) {

            this.swSaveDiscount.setChecked(viewModelOpenDiscountGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.swSaveDiscount, viewModelShowDiscountGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdditionalAmount, viewModelSurchargeGet);
        }
        // tvFavRice and tvNum are written with TextView.setText directly. The other texts go
        // through TextViewBindingAdapter.setText, which skips the write when the text is
        // unchanged.
        if ((dirtyFlags & 0xc004L) != 0) {

            this.tvFavRice.setText(viewModelTextPriceGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.tvNum.setText(viewModelTextNumGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendContent, viewModelSendContentGet);
        }
        // The keyboard bindings run their own pending bindings after this layout's writes, each
        // only if it has any.
        executeBindingsOn(keyboardNumber);
        executeBindingsOn(keyboardEnglish);
        executeBindingsOn(keyboardSign);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; setValue assigns it before the listener is
         * attached to any view.
         */
        private com.zalbenor.business.ui.createOrderUI.spuPage.SpuViewModel value;
        /**
         * Returns this when a model is set and null otherwise, so a caller attaching the result
         * clears the click listener for a null model.
         */
        public OnClickListenerImpl setValue(com.zalbenor.business.ui.createOrderUI.spuPage.SpuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
}

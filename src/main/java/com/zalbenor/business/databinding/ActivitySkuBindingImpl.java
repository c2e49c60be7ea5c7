/*
 * Binds a SkuViewModel to the SKU screen's views and refreshes only what has changed. Each of nine
 * observable properties of the view model, the view model itself, and a whole-binding refresh own
 * one bit in mDirtyFlags. A change sets the matching bit, and requestRebind later runs
 * executeBindings. That method takes a snapshot of the mask, clears it, rereads only the flagged
 * properties, and writes only the views that depend on them. The constructor locates views through
 * mapBindings, using the id-to-index table in sViewsWithIds, hands them to ActivitySkuBinding, and
 * calls invalidateAll so the first pass writes everything. Clicks on fifteen views go through one
 * cached OnClickListenerImpl that forwards to the view model's onClick.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;

public class ActivitySkuBindingImpl extends ActivitySkuBinding  {

    /**
     * Null because no included layout is resolved through this table; the two nested bindings are
     * created directly from bindings[21] and bindings[22] in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array for views that have an id but no
        // expression; for example R.id.custom_scan maps to 21, which the private constructor reads
        // as bindings[21].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_scan, 21);
        sViewsWithIds.put(R.id.ll_top_view, 23);
        sViewsWithIds.put(R.id.status_bar, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.tv_expand_vip, 26);
        sViewsWithIds.put(R.id.rv_vip, 27);
        sViewsWithIds.put(R.id.tabView, 28);
        sViewsWithIds.put(R.id.tv_title_02, 29);
        sViewsWithIds.put(R.id.nested_scroll_view, 30);
        sViewsWithIds.put(R.id.tv_collect, 31);
        sViewsWithIds.put(R.id.fl_goods, 32);
        sViewsWithIds.put(R.id.rv_sell_list, 33);
        sViewsWithIds.put(R.id.rv_refund_list, 34);
        sViewsWithIds.put(R.id.rl_visit_remark, 35);
        sViewsWithIds.put(R.id.tv_additional, 36);
        sViewsWithIds.put(R.id.tv_remark_title, 37);
        sViewsWithIds.put(R.id.tv_bg, 38);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The view at index 11 is kept only so its tag can be cleared; executeBindings writes nothing
     * to it.
     */
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Nested binding for the view at index 22; it is null when mapBindings found no view there.
     */
    @Nullable
    private final MergeKeyboardSkuBinding mboundView111;
    /**
     * The help panel whose visibility executeBindings derives from viewModel.showHelp.
     */
    @NonNull
    private final LinearLayout mboundView16;
    // cached click listener bound to the view model
    @Nullable
    private OnClickListenerImpl viewModelOnClickListener;

    /**
     * The number 39 is the size of the bindings array, so slots 0 through 38 exist, and 38 is the
     * highest index used (R.id.tv_bg).
     */
    public ActivitySkuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The value 9 is the number of observable slots, which matches the registration ids 0 to 8
     * used in executeBindings and handled in onFieldChange; each bindings entry is cast to the
     * view type expected at that constructor position.
     */
    private ActivitySkuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , bindings[21] != null ? CustomScanBinding.bind((android.view.View) bindings[21]) : null
            , (android.widget.FrameLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[30]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.Switch) bindings[10]
            , (com.zalbenor.business.widget.TabModeView) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.zalbenor.business.widget.FastDoubleTextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[18]
            );
        // The views with expressions were found by their tags during mapBindings, so those tags
        // are cleared here and do not remain on the views afterwards.
        this.llCustmoerAdd.setTag(null);
        this.llCustmoerArrow.setTag(null);
        this.llCustmoerGrade.setTag(null);
        this.llCustmoerName.setTag(null);
        // Index 0 is the root layout itself.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        // Unlike the views above, this one is wrapped in its own binding, and its tag is not
        // cleared here.
        this.mboundView111 = bindings[22] != null ? MergeKeyboardSkuBinding.bind((android.view.View) bindings[22]) : null;
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.swSaveDiscount.setTag(null);
        this.tvAdditionalAmount.setTag(null);
        this.tvAlarmCount.setTag(null);
        this.tvClean.setTag(null);
        this.tvCleanSpu.setTag(null);
        this.tvFavRice.setTag(null);
        this.tvMenuDraftBox.setTag(null);
        this.tvMenuPrint.setTag(null);
        this.tvMenuSaveDraft.setTag(null);
        this.tvNum.setTag(null);
        this.tvRemark.setTag(null);
        this.tvSendContent.setTag(null);
        this.tvSubtitle.setTag(null);
        this.vAdditional.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil can later find the
        // existing binding for the root instead of creating a second one.
        setRootTag(root);
        // Ensures the first executeBindings writes every view, even before any view model is set.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x400 (flag 10), and replaces rather than ORs because a full
     * refresh already covers every pending bit. Each test in executeBindings includes 0x400
     * (0x601, 0x602, ..., 0x700, 0x600), so every block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame result in one pass.
        requestRebind();
    }

    /**
     * Also reports true for the initial all-ones value of mDirtyFlags, although the constructor
     * replaces that value through invalidateAll.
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
     * Id 1 is the viewModel variable, the same id setViewModel notifies. A variable that is not a
     * SkuViewModel fails the cast with ClassCastException, and any other id returns false without
     * changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 9 (0x200) makes every property block run on the next pass, because each mask
     * includes 0x200. Rereading every property there re-registers the listeners on the new model's
     * observables.
     */
    public void setViewModel(@Nullable com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding are told that the viewModel variable changed, so two-way or
        // chained bindings can react to it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration, and slot n sets
     * bit 1 << n; for example textNum uses slot 3, so a change sets 0x8. Returning true tells the
     * library a rebind is needed.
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
                return onChangeViewModelCustomerName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSurcharge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the property as dirty; that is the id a plain set() on an
     * ObservableBoolean or ObservableField reports. Any other field id returns false and triggers
     * no rebind.
     */
    private boolean onChangeViewModelOpenDiscount(androidx.databinding.ObservableBoolean ViewModelOpenDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 1 (0x2), which refreshes only the grade image.
     */
    private boolean onChangeViewModelCustomerGrade(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCustomerGrade, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelTextPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextNum(androidx.databinding.ObservableField<java.lang.String> ViewModelTextNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) refreshes only the help panel's visibility.
     */
    private boolean onChangeViewModelShowHelp(androidx.databinding.ObservableBoolean ViewModelShowHelp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendContent(androidx.databinding.ObservableField<java.lang.String> ViewModelSendContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomerName(androidx.databinding.ObservableField<java.lang.String> ViewModelCustomerName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSurcharge(androidx.databinding.ObservableField<java.lang.String> ViewModelSurcharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) refreshes only the remark text.
     */
    private boolean onChangeViewModelRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null: unchecked switch, null texts and image, and a GONE help panel.
        int viewModelShowHelpViewVISIBLEViewGONE = 0;
        boolean viewModelOpenDiscountGet = false;
        androidx.databinding.ObservableBoolean viewModelOpenDiscount = null;
        android.graphics.drawable.Drawable viewModelCustomerGradeGet = null;
        java.lang.String viewModelTextPriceGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCustomerGrade = null;
        java.lang.String viewModelTextNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextNum = null;
        com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelShowHelp = null;
        java.lang.String viewModelSendContentGet = null;
        java.lang.String viewModelCustomerNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSendContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCustomerName = null;
        java.lang.String viewModelSurchargeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSurcharge = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        java.lang.String viewModelRemarkGet = null;
        boolean viewModelShowHelpGet = false;
        OnClickListenerImpl viewModelOnClickListener = null;

        // 0x7ff covers bits 0 through 10, so nothing is read when only higher bits are set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 combines the openDiscount bit, the viewModel bit and the invalidateAll bit, so
            // this block reruns when any of the three is set.
            if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.openDiscount
                            viewModelOpenDiscount = viewModel.openDiscount;
                        }
                        // Moves the slot 0 listener to the current observable, dropping any
                        // earlier one; when the value is null the slot is simply unregistered.
                        updateRegistration(0, viewModelOpenDiscount);


                        if (viewModelOpenDiscount != null) {
                            // read viewModel.openDiscount.get()
                            viewModelOpenDiscountGet = viewModelOpenDiscount.get();
                        }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.customerGrade
                            viewModelCustomerGrade = viewModel.customerGrade;
                        }
                        // Registration must happen on every read, because a new view model brings
                        // new observable instances to listen to.
                        updateRegistration(1, viewModelCustomerGrade);


                        if (viewModelCustomerGrade != null) {
                            // read viewModel.customerGrade.get()
                            viewModelCustomerGradeGet = viewModelCustomerGrade.get();
                        }
            }
            if ((dirtyFlags & 0x604L) != 0) {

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
            if ((dirtyFlags & 0x608L) != 0) {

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
            // For showHelp the value is turned into a visibility; for example true gives
            // View.VISIBLE and false or a missing observable gives View.GONE.
            if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showHelp
                            viewModelShowHelp = viewModel.showHelp;
                        }
                        updateRegistration(4, viewModelShowHelp);


                        if (viewModelShowHelp != null) {
                            // read viewModel.showHelp.get()
                            viewModelShowHelpGet = viewModelShowHelp.get();
                        }
                // Records which of the two outcomes applied in the local copy of the mask, bit 12
                // for true and bit 11 for false.
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelShowHelpGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read viewModel.showHelp.get() ? View.VISIBLE : View.GONE
                        viewModelShowHelpViewVISIBLEViewGONE = ((viewModelShowHelpGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x620L) != 0) {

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
            if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.customerName
                            viewModelCustomerName = viewModel.customerName;
                        }
                        updateRegistration(6, viewModelCustomerName);


                        if (viewModelCustomerName != null) {
                            // read viewModel.customerName.get()
                            viewModelCustomerNameGet = viewModelCustomerName.get();
                        }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.surcharge
                            viewModelSurcharge = viewModel.surcharge;
                        }
                        updateRegistration(7, viewModelSurcharge);


                        if (viewModelSurcharge != null) {
                            // read viewModel.surcharge.get()
                            viewModelSurchargeGet = viewModelSurcharge.get();
                        }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.remark
                            viewModelRemark = viewModel.remark;
                        }
                        updateRegistration(8, viewModelRemark);


                        if (viewModelRemark != null) {
                            // read viewModel.remark.get()
                            viewModelRemarkGet = viewModelRemark.get();
                        }
            }
            // The click listener depends only on the view model object, so a single property
            // change does not rebuild it.
            if ((dirtyFlags & 0x600L) != 0) {

                    // One OnClickListenerImpl is reused across passes and only its target is
                    // swapped; when the view model is null the local stays null.
                    if (viewModel != null) {
                        // read viewModel::onClick
                        viewModelOnClickListener = (((this.viewModelOnClickListener == null) ? (this.viewModelOnClickListener = new OnClickListenerImpl()) : this.viewModelOnClickListener).setValue(viewModel));
                    }
            }
        }
        // A null listener here removes the click handlers from all fifteen views.
        if ((dirtyFlags & 0x600L) != 0) {

            this.llCustmoerAdd.setOnClickListener(viewModelOnClickListener);
            this.llCustmoerArrow.setOnClickListener(viewModelOnClickListener);
            this.llCustmoerGrade.setOnClickListener(viewModelOnClickListener);
            this.llCustmoerName.setOnClickListener(viewModelOnClickListener);
            this.tvAlarmCount.setOnClickListener(viewModelOnClickListener);
            this.tvClean.setOnClickListener(viewModelOnClickListener);
            this.tvCleanSpu.setOnClickListener(viewModelOnClickListener);
            this.tvFavRice.setOnClickListener(viewModelOnClickListener);
            this.tvMenuDraftBox.setOnClickListener(viewModelOnClickListener);
            this.tvMenuPrint.setOnClickListener(viewModelOnClickListener);
            this.tvMenuSaveDraft.setOnClickListener(viewModelOnClickListener);
            this.tvNum.setOnClickListener(viewModelOnClickListener);
            this.tvSendContent.setOnClickListener(viewModelOnClickListener);
            this.tvSubtitle.setOnClickListener(viewModelOnClickListener);
            this.vAdditional.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The image is updated only when the grade observable or the model changes, and a null
            // drawable clears it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.llCustmoerGrade, viewModelCustomerGradeGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // content as the shown text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.llCustmoerName, viewModelCustomerNameGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Uses the value computed in the showHelp block, so this write never runs without that
            // block having run in the same pass.
            this.mboundView16.setVisibility(viewModelShowHelpViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Uses the default false when no model is set, which leaves the switch unchecked.
            this.swSaveDiscount.setChecked(viewModelOpenDiscountGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdditionalAmount, viewModelSurchargeGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Plain setText always writes, even when the text is unchanged, unlike the adapter
            // used for the other text views.
            this.tvFavRice.setText(viewModelTextPriceGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.tvNum.setText(viewModelTextNumGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Remark text follows bit 8 only, so surcharge or name changes do not rewrite it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendContent, viewModelSendContentGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that receives every click; setValue replaces it on each pass where bit 9
         * or 10 is set.
         */
        private com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel value;
        /**
         * Returns null for a null value, so the binding hands views no listener rather than this
         * instance.
         */
        public OnClickListenerImpl setValue(com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged, so one handler on the view model
            // serves all fifteen views.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.openDiscount
        flag 1 (0x2L): viewModel.customerGrade
        flag 2 (0x4L): viewModel.textPrice
        flag 3 (0x8L): viewModel.textNum
        flag 4 (0x10L): viewModel.showHelp
        flag 5 (0x20L): viewModel.sendContent
        flag 6 (0x40L): viewModel.customerName
        flag 7 (0x80L): viewModel.surcharge
        flag 8 (0x100L): viewModel.remark
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.showHelp.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.showHelp.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

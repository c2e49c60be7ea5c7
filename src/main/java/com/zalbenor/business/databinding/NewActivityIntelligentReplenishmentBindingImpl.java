/*
 * Connects the replenishment screen to a NewIntelligentReplenishmentViewModel. Each observable on
 * the view model (price text, quantity text, help visibility, save drawable, supplier) is
 * registered under a local field id. A change to one sets its own bit in mDirtyFlags, and
 * executeBindings takes a snapshot of those bits, clears them and pushes only the affected values
 * into the views. The three included keyboard bindings are invalidated, given the lifecycle owner
 * and executed together with this binding. A new view model (bit 0x100) or a full invalidation
 * (bit 0x200) matches every mask, so either one refreshes every binding.
 */
package com.zalbenor.business.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;

public class NewActivityIntelligentReplenishmentBindingImpl extends NewActivityIntelligentReplenishmentBinding  {

    /**
     * Fifty-five binding slots in all; slot 11 is the parent that hosts the three included
     * keyboard layouts, which are given slots 13, 14 and 15 in the order of the names and layout
     * ids below.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(11, 
            new String[] {"keyboard_number", "keyboard_english", "keyboard_sign"},
            new int[] {13, 14, 15},
            new int[] {R.layout.keyboard_number, R.layout.keyboard_english, R.layout.keyboard_sign});
        // Views without binding expressions are found by id and given slots 16 to 54; slots 0 to
        // 12 hold the views that carry expressions, and 13 to 15 hold the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.tv_subtitle, 18);
        sViewsWithIds.put(R.id.ll_supplier, 19);
        sViewsWithIds.put(R.id.tv_purchase_price, 20);
        sViewsWithIds.put(R.id.ll_sell, 21);
        sViewsWithIds.put(R.id.tv_sell, 22);
        sViewsWithIds.put(R.id.tv_sell_stocks, 23);
        sViewsWithIds.put(R.id.tv_sell_qty, 24);
        sViewsWithIds.put(R.id.tv_sell_price, 25);
        sViewsWithIds.put(R.id.ll_refund, 26);
        sViewsWithIds.put(R.id.tv_refund, 27);
        sViewsWithIds.put(R.id.tv_refund_stocks, 28);
        sViewsWithIds.put(R.id.tv_refund_qty, 29);
        sViewsWithIds.put(R.id.tv_refund_price, 30);
        sViewsWithIds.put(R.id.iv_swap, 31);
        sViewsWithIds.put(R.id.pd_content, 32);
        sViewsWithIds.put(R.id.fl, 33);
        sViewsWithIds.put(R.id.rv_sell_list, 34);
        sViewsWithIds.put(R.id.rv_refund_list, 35);
        sViewsWithIds.put(R.id.ll_et_search, 36);
        sViewsWithIds.put(R.id.iv_cutover, 37);
        sViewsWithIds.put(R.id.iv_photo, 38);
        sViewsWithIds.put(R.id.ll_search, 39);
        sViewsWithIds.put(R.id.iv_search, 40);
        sViewsWithIds.put(R.id.et_content, 41);
        sViewsWithIds.put(R.id.iv_up_down, 42);
        sViewsWithIds.put(R.id.tv_submit, 43);
        sViewsWithIds.put(R.id.rv_goods, 44);
        sViewsWithIds.put(R.id.ll_details, 45);
        sViewsWithIds.put(R.id.tv_item_no, 46);
        sViewsWithIds.put(R.id.tv_title, 47);
        sViewsWithIds.put(R.id.tv_stock, 48);
        sViewsWithIds.put(R.id.rv_color, 49);
        sViewsWithIds.put(R.id.rv_size, 50);
        sViewsWithIds.put(R.id.ll_convenient, 51);
        sViewsWithIds.put(R.id.tv_convenient_clear, 52);
        sViewsWithIds.put(R.id.rv_convenient, 53);
        sViewsWithIds.put(R.id.view, 54);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root (slot 0), this supplier label (slot 1) and the help panel (slot 7) carry
     * expressions but are not passed to the superclass, so they are kept here; mboundView1 shows
     * the supplier text and mboundView7 has its visibility switched by showReplenishmentHelp.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // listeners
    private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree once and fills a 55-element array by slot number, using
     * sIncludes and sViewsWithIds to decide where each view goes.
     */
    public NewActivityIntelligentReplenishmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private NewActivityIntelligentReplenishmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, ids 0 to 7 as dispatched in
        // onFieldChange; the casts must follow the superclass constructor's parameter order
        // exactly, or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 8
            , (android.widget.EditText) bindings[41]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[42]
            , (com.zalbenor.business.databinding.KeyboardEnglishBinding) bindings[14]
            , (com.zalbenor.business.databinding.KeyboardNumberBinding) bindings[13]
            , (com.zalbenor.business.databinding.KeyboardSignBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (com.zalbenor.business.widget.PullUpDragLayout) bindings[32]
            , (android.support.v7.widget.RecyclerView) bindings[49]
            , (android.support.v7.widget.RecyclerView) bindings[53]
            , (android.support.v7.widget.RecyclerView) bindings[44]
            , (android.support.v7.widget.RecyclerView) bindings[35]
            , (android.support.v7.widget.RecyclerView) bindings[34]
            , (android.support.v7.widget.RecyclerView) bindings[50]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.support.v7.widget.Toolbar) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[54]
            );
        // Views bound by expression are located through their layout tags during mapBindings; the
        // tags are cleared afterwards because they are no longer needed.
        this.ivCreateCutomer.setTag(null);
        this.ivPurchasePrice.setTag(null);
        this.llKeyboard.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvAdd.setTag(null);
        this.tvBg.setTag(null);
        this.tvClean.setTag(null);
        this.tvFavRice.setTag(null);
        this.tvNum.setTag(null);
        this.tvReduce.setTag(null);
        this.tvReplenishmentHelp.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this same
        // instance.
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view shows view model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is contained in every mask tested in
                // executeBindings (0x300, 0x301 through 0x310), so the next pass recomputes every
                // expression whatever bits were pending before.
                mDirtyFlags = 0x200L;
        }
        // The includes are invalidated as well because their bindings run from this binding's
        // executeBindings.
        keyboardNumber.invalidateAll();
        keyboardEnglish.invalidateAll();
        keyboardSign.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if any of the three keyboards
        // has pending work; its own bits are read under the same lock that executeBindings uses.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id leaves the binding untouched and returns false, and a value
        // of the wrong type fails at the cast.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass that this request
        // schedules reads the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask, so all values are re-read and each observer registration
            // moves from the old view model's fields to the new one's.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so their observers follow the same lifecycle as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        keyboardNumber.setLifecycleOwner(lifecycleOwner);
        keyboardEnglish.setLifecycleOwner(lifecycleOwner);
        keyboardSign.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 are the registrations made in executeBindings; ids 5 to 7 stand for the
        // three keyboard bindings. Each handler sets one dirty bit and returns true, which lets
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTextNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowReplenishmentHelp((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPurchasePriceSaveDraw((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelSupplierBean((android.databinding.ObservableField<com.zalbenor.data.model.SupplierListBean.SupplierBean>) object, fieldId);
            case 5 :
                return onChangeKeyboardNumber((com.zalbenor.business.databinding.KeyboardNumberBinding) object, fieldId);
            case 6 :
                return onChangeKeyboardEnglish((com.zalbenor.business.databinding.KeyboardEnglishBinding) object, fieldId);
            case 7 :
                return onChangeKeyboardSign((com.zalbenor.business.databinding.KeyboardSignBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextPrice(android.databinding.ObservableField<java.lang.String> ViewModelTextPrice, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableField.set sends; any other
        // field id returns false and schedules nothing. Bit 0x1 falls under mask 0x301, which
        // refreshes tvFavRice.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextNum(android.databinding.ObservableField<java.lang.String> ViewModelTextNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls under mask 0x302, which refreshes the tvNum text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowReplenishmentHelp(android.databinding.ObservableBoolean ViewModelShowReplenishmentHelp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls under mask 0x304, which recomputes the visibility of
                    // mboundView7.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurchasePriceSaveDraw(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelPurchasePriceSaveDraw, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 falls under mask 0x308, which resets the ivPurchasePrice drawable.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupplierBean(android.databinding.ObservableField<com.zalbenor.data.model.SupplierListBean.SupplierBean> ViewModelSupplierBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 falls under mask 0x310, which rebuilds the supplier text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardNumber(com.zalbenor.business.databinding.KeyboardNumberBinding KeyboardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x20, 0x40 and 0x80 belong to no mask tested in executeBindings; they
                    // only make hasPendingBindings report work, and the includes run at the end of
                    // every pass anyway.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardEnglish(com.zalbenor.business.databinding.KeyboardEnglishBinding KeyboardEnglish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardSign(com.zalbenor.business.databinding.KeyboardSignBinding KeyboardSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextPriceGet = null;
        java.lang.String viewModelTextNumGet = null;
        // mViewModel is read once, so every section below works on the same instance even if
        // setViewModel runs during the pass.
        com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentViewModel viewModel = mViewModel;
        boolean viewModelShowReplenishmentHelpGet = false;
        java.lang.String viewModelSupplierBeanGetName = null;
        android.graphics.drawable.Drawable viewModelPurchasePriceSaveDrawGet = null;
        int viewModelShowReplenishmentHelpViewVISIBLEViewGONE = 0;
        com.zalbenor.data.model.SupplierListBean.SupplierBean viewModelSupplierBeanGet = null;
        android.databinding.ObservableField<com.zalbenor.data.model.SupplierListBean.SupplierBean> viewModelSupplierBean = null;
        boolean viewModelSupplierBeanGetNullViewModelSupplierBeanGetName = false;
        android.databinding.ObservableField<java.lang.String> viewModelTextPrice = null;
        BindingCommand viewModelReplenishMentClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelTextNum = null;
        BindingCommand viewModelPurchasePriceSaveCommand = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPurchasePriceSaveDraw = null;
        android.databinding.ObservableBoolean viewModelShowReplenishmentHelp = null;
        java.lang.String viewSupplierNoneViewSupplier = null;
        OnClickListenerImpl viewModelClickAndroidViewViewOnClickListener = null;

        // The mask is the textPrice bit plus the view model and invalidate bits. When only
        // textPrice changed, dirtyFlags is 0x1, which matches this mask and no other, so tvFavRice
        // is the only view updated.
        if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textPrice
                    viewModelTextPrice = viewModel.textPrice;
                }
                // Re-registering attaches the observer to the current field; with no view model
                // the field stays null and slot 0 is left unobserved.
                updateRegistration(0, viewModelTextPrice);


                // A missing view model or field leaves the text null, which blanks tvFavRice.
                if (viewModelTextPrice != null) {
                    // read viewModel.textPrice.get()
                    viewModelTextPriceGet = viewModelTextPrice.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textNum
                    viewModelTextNum = viewModel.textNum;
                }
                updateRegistration(1, viewModelTextNum);


                if (viewModelTextNum != null) {
                    // read viewModel.textNum.get()
                    viewModelTextNumGet = viewModelTextNum.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showReplenishmentHelp
                    viewModelShowReplenishmentHelp = viewModel.showReplenishmentHelp;
                }
                updateRegistration(2, viewModelShowReplenishmentHelp);


                if (viewModelShowReplenishmentHelp != null) {
                    // read viewModel.showReplenishmentHelp.get()
                    viewModelShowReplenishmentHelpGet = viewModelShowReplenishmentHelp.get();
                }
            if((dirtyFlags & 0x304L) != 0) {
                if(viewModelShowReplenishmentHelpGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read ViewModel.showReplenishmentHelp.get() ? View.VISIBLE : View.GONE
                viewModelShowReplenishmentHelpViewVISIBLEViewGONE = ((viewModelShowReplenishmentHelpGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x300L) != 0) {



                // The commands and the listener are read only when a view model exists; otherwise
                // all stay null, and the setters further down clear the click handling on every
                // bound view.
                if (viewModel != null) {
                    // read viewModel.replenishMentClick
                    viewModelReplenishMentClick = viewModel.replenishMentClick;
                    // read viewModel.purchasePriceSaveCommand
                    viewModelPurchasePriceSaveCommand = viewModel.purchasePriceSaveCommand;
                    // One listener is created lazily and then reused; setValue points it at the
                    // current view model and returns it, or null when there is none.
                    viewModelClickAndroidViewViewOnClickListener = ((mViewModelClickAndroidViewViewOnClickListener == null) ? (mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {


                if (viewModel != null) {
                    // read viewModel.purchasePriceSaveDraw
                    viewModelPurchasePriceSaveDraw = viewModel.purchasePriceSaveDraw;
                }
                // The slot 3 registration follows the same rule as the other fields: it is redone
                // on each matching pass, so a replaced drawable field is observed from then on.
                updateRegistration(3, viewModelPurchasePriceSaveDraw);


                if (viewModelPurchasePriceSaveDraw != null) {
                    // read viewModel.purchasePriceSaveDraw.get()
                    viewModelPurchasePriceSaveDrawGet = viewModelPurchasePriceSaveDraw.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel != null) {
                    // read viewModel.supplierBean
                    viewModelSupplierBean = viewModel.supplierBean;
                }
                updateRegistration(4, viewModelSupplierBean);


                if (viewModelSupplierBean != null) {
                    // read viewModel.supplierBean.get()
                    viewModelSupplierBeanGet = viewModelSupplierBean.get();
                }


                // read viewModel.supplierBean.get() == null
                viewModelSupplierBeanGetNullViewModelSupplierBeanGetName = (viewModelSupplierBeanGet) == (null);
            if((dirtyFlags & 0x310L) != 0) {
                if(viewModelSupplierBeanGetNullViewModelSupplierBeanGetName) {
                        // Bits 0x800 and 0x400 are added only to the local copy; 0x400 is what
                        // gates the read of the name just below.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // Example: the bean's name is "A", so with 0x10 dirty the null test is false, 0x400 is
        // set, "A" is read and becomes the label. With get() returning null, 0x800 is set and the
        // fixed placeholder string is shown instead.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModelSupplierBeanGet != null) {
                    // read viewModel.supplierBean.get().name
                    viewModelSupplierBeanGetName = viewModelSupplierBeanGet.getName();
                }
        }

        if ((dirtyFlags & 0x310L) != 0) {

                // read viewModel.supplierBean.get() == null ? "供应商：无" : viewModel.supplierBean.get().name
                viewSupplierNoneViewSupplier = ((viewModelSupplierBeanGetNullViewModelSupplierBeanGetName) ? ("供应商：无") : (viewModelSupplierBeanGetName));
        }

        if ((dirtyFlags & 0x308L) != 0) {

            // A null drawable clears the image.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPurchasePrice, viewModelPurchasePriceSaveDrawGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Seven views share the single listener that forwards to viewModel.click with the
            // clicked view; ivPurchasePrice and tvReplenishmentHelp are wired to BindingCommand
            // objects through the frame library's ViewAdapter instead.
            this.ivCreateCutomer.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivPurchasePrice, viewModelPurchasePriceSaveCommand, true);
            this.tvAdd.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.tvBg.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.tvClean.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.tvFavRice.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.tvNum.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.tvReduce.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvReplenishmentHelp, viewModelReplenishMentClick, false);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so an unchanged supplier name does not reset the label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewSupplierNoneViewSupplier);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView7.setVisibility(viewModelShowReplenishmentHelpViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.tvFavRice.setText(viewModelTextPriceGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.tvNum.setText(viewModelTextNumGet);
        }
        // The includes execute on every pass, whatever bits matched, so their own pending changes
        // are applied along with this binding's.
        executeBindingsOn(keyboardNumber);
        executeBindingsOn(keyboardEnglish);
        executeBindingsOn(keyboardSign);
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each pass where mask
         * 0x300 matches.
         */
        private com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentViewModel value;
        /**
         * Returning null for a null value makes setOnClickListener remove click handling instead
         * of installing a listener with nothing to call.
         */
        public OnClickListenerImpl setValue(com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // (not this) when the value is null.
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textPrice
        flag 1 (0x2L): viewModel.textNum
        flag 2 (0x4L): viewModel.showReplenishmentHelp
        flag 3 (0x8L): viewModel.purchasePriceSaveDraw
        flag 4 (0x10L): viewModel.supplierBean
        flag 5 (0x20L): keyboardNumber
        flag 6 (0x40L): keyboardEnglish
        flag 7 (0x80L): keyboardSign
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.supplierBean.get() != null
        flag 11 (0x800L): viewModel.supplierBean.get() == null
        flag 12 (0x1000L): !viewModel.showReplenishmentHelp.get()
        flag 13 (0x2000L): viewModel.showReplenishmentHelp.get()
    flag mapping end*/
}

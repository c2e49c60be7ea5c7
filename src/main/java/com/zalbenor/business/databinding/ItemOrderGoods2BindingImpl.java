/*
 * Binds one order-goods row of views to a RepOrderItemViewModel, where nine observable fields of
 * the view model feed seven text views and two visibility settings. Each change to an observable,
 * or a swap of the view model, sets a bit in mDirtyFlags and asks for a rebind. The flag mapping
 * at the bottom lists those bits. executeBindings then takes and clears the bits under the
 * object's lock and re-reads only the fields whose own bit or a whole-model bit is set. It
 * re-registers listeners on those fields and pushes the values into the views. The constructor
 * must end with invalidateAll so that the first pass fills every bound view.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.ui.replenishment.detail.RepOrderItemViewModel;

public class ItemOrderGoods2BindingImpl extends ItemOrderGoods2Binding  {

    /**
     * Both are null, so mapBindings has no included layouts and no extra id-only views to resolve
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 takes its visibility from itemNoVisi, and mboundView4 takes both the color text
     * and the colorVisi visibility. Each other TextView below shows exactly one string field, as
     * executeBindings writes them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the root and fills an array of nine slots, indexed by binding slot. The
     * private constructor then casts each slot to its view type.
     */
    public ItemOrderGoods2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOrderGoods2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the superclass as tvSItemNo. The 9 here is the number of local observable
        // fields, matching ids 0 to 8 in onFieldChange and updateRegistration, not the view count,
        // even though both are nine.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[3]
            );
        // Once mapBindings has located a view, its tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvSItemNo.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so that every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x400 instead of OR-ing it in loses nothing: every update mask in
        // executeBindings includes 0x400, so all nine fields are re-read and all bound views
        // rewritten on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still set, which means until executeBindings has taken and cleared
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's returns false, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((RepOrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RepOrderItemViewModel ViewModel) {
        // Bit 0x200 is part of every update mask. The next pass therefore reads all nine fields
        // from the new model and re-registers listeners on them. With a null model it writes null
        // text, hides mboundView1 with GONE and mboundView4 with INVISIBLE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies anything observing this binding that variable id 2 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration for each observable, so each case
        // number must equal that id and the field's flag bit position. Case N sets bit 1<<N; for
        // example, case 3 (qty) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtotal((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItemNoVisi((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelColorVisi((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelQty((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelColor((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSItemNo((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFavRice((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSize((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelItemNo((ObservableField<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 8 marks nothing dirty and reports no rebind.
        return false;
    }
    private boolean onChangeViewModelSubtotal(ObservableField<java.lang.String> ViewModelSubtotal, int fieldId) {
        // Only fieldId 0 marks the field dirty; ObservableField and ObservableBoolean report 0
        // when their value is set. Returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemNoVisi(ObservableBoolean ViewModelItemNoVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorVisi(ObservableBoolean ViewModelColorVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQty(ObservableField<java.lang.String> ViewModelQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableField<java.lang.String> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSItemNo(ObservableField<java.lang.String> ViewModelSItemNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavRice(ObservableField<java.lang.String> ViewModelFavRice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(ObservableField<java.lang.String> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemNo(ObservableField<java.lang.String> ViewModelItemNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means that a change arriving while views are
        // being written lands in the fresh mDirtyFlags and triggers another pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, so a missing model or missing field binds null text
        // and a hidden visibility.
        java.lang.String viewModelSubtotalGet = null;
        java.lang.String viewModelQtyGet = null;
        java.lang.String viewModelColorGet = null;
        java.lang.String viewModelSItemNoGet = null;
        java.lang.String viewModelFavRiceGet = null;
        java.lang.String viewModelSizeGet = null;
        int viewModelItemNoViPredicateViVisibleViViewGONEViVISIBLE = 0;
        RepOrderItemViewModel viewModel = mViewModel;
        java.lang.String viewModelItemNoGet = null;
        ObservableField<java.lang.String> viewModelItemNo = null;
        boolean viewModelItemNoViVi = false;
        boolean viewModelColorViVi = false;
        int viewModelColorViPredicateViVisibleViViewINVISIBLEViVISIBLE = 0;
        ObservableField<java.lang.String> viewModelSize = null;
        ObservableField<java.lang.String> viewModelSubtotal = null;
        ObservableBoolean viewModelItemNoVi = null;
        ObservableBoolean viewModelColorVi = null;
        ObservableField<java.lang.String> viewModelQty = null;
        ObservableField<java.lang.String> viewModelColor = null;
        ObservableField<java.lang.String> viewModelSItemNo = null;
        ObservableField<java.lang.String> viewModelFavRice = null;

        // 0x7ff covers bits 0 to 10, every input flag. The derived bits 11 to 14 are only added
        // inside this block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block's mask is the field's own bit plus 0x600 (model swap 0x200,
            // invalidate-all 0x400). If only qty changed, dirtyFlags is 0x8: 0x8 & 0x608 is
            // nonzero, so the qty block runs, while 0x8 & 0x601 is 0, so subtotal is neither
            // re-read nor rewritten.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.subtotal
                        viewModelSubtotal = viewModel.subtotal;
                    }
                    // Points the listener for local id 0 at the current model's subtotal field, so
                    // a later set() on it reaches onFieldChange case 0. With a null field it
                    // leaves nothing observed under that id.
                    updateRegistration(0, viewModelSubtotal);


                    if (viewModelSubtotal != null) {
                        // read ViewModel.subtotal.get()
                        viewModelSubtotalGet = viewModelSubtotal.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.itemNoVisi
                        viewModelItemNoVi = viewModel.itemNoVisi;
                    }
                    updateRegistration(1, viewModelItemNoVi);


                    if (viewModelItemNoVi != null) {
                        // read ViewModel.itemNoVisi.get()
                        viewModelItemNoViVi = viewModelItemNoVi.get();
                    }
                // The same mask was just tested, so this always holds here. It records in the
                // local copy which visibility branch was chosen: 0x4000 for VISIBLE, 0x2000 for
                // GONE.
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelItemNoViVi) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewModel.itemNoVisi.get() ? View.VISIBLE : View.GONE
                    viewModelItemNoViPredicateViVisibleViViewGONEViVISIBLE = (viewModelItemNoViVi) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Unlike itemNoVisi, which maps false to GONE, a false colorVisi maps to INVISIBLE, so
            // mboundView4 keeps its space in the layout.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.colorVisi
                        viewModelColorVi = viewModel.colorVisi;
                    }
                    updateRegistration(2, viewModelColorVi);


                    if (viewModelColorVi != null) {
                        // read ViewModel.colorVisi.get()
                        viewModelColorViVi = viewModelColorVi.get();
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelColorViVi) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewModel.colorVisi.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelColorViPredicateViVisibleViViewINVISIBLEViVISIBLE = (viewModelColorViVi) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.qty
                        viewModelQty = viewModel.qty;
                    }
                    updateRegistration(3, viewModelQty);


                    if (viewModelQty != null) {
                        // read ViewModel.qty.get()
                        viewModelQtyGet = viewModelQty.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.color
                        viewModelColor = viewModel.color;
                    }
                    updateRegistration(4, viewModelColor);


                    if (viewModelColor != null) {
                        // read ViewModel.color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.sItemNo
                        viewModelSItemNo = viewModel.sItemNo;
                    }
                    updateRegistration(5, viewModelSItemNo);


                    if (viewModelSItemNo != null) {
                        // read ViewModel.sItemNo.get()
                        viewModelSItemNoGet = viewModelSItemNo.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.favRice
                        viewModelFavRice = viewModel.favRice;
                    }
                    updateRegistration(6, viewModelFavRice);


                    if (viewModelFavRice != null) {
                        // read ViewModel.favRice.get()
                        viewModelFavRiceGet = viewModelFavRice.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.size
                        viewModelSize = viewModel.size;
                    }
                    updateRegistration(7, viewModelSize);


                    if (viewModelSize != null) {
                        // read ViewModel.size.get()
                        viewModelSizeGet = viewModelSize.get();
                    }
            }
            // 0x700 is the itemNo bit 0x100 plus the two whole-model bits 0x600.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.itemNo
                        viewModelItemNo = viewModel.itemNo;
                    }
                    updateRegistration(8, viewModelItemNo);


                    if (viewModelItemNo != null) {
                        // read ViewModel.itemNo.get()
                        viewModelItemNoGet = viewModelItemNo.get();
                    }
            }
        }
        // All writes come after all reads and use the same mask as the matching read, so a view is
        // touched only when its input may have changed. A dirtyFlags of 0x8 writes only
        // mboundView7.
        if ((dirtyFlags & 0x602L) != 0) {

            this.mboundView1.setVisibility(viewModelItemNoViPredicateViVisibleViViewGONEViVISIBLE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.mboundView2.setText(viewModelItemNoGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // mboundView4's text follows color (0x10) while its visibility follows colorVisi (0x4)
            // under a separate mask, so changing one does not rewrite the other.
            this.mboundView4.setText(viewModelColorGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.mboundView4.setVisibility(viewModelColorViPredicateViVisibleViViewINVISIBLEViVISIBLE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.mboundView5.setText(viewModelSizeGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.mboundView6.setText(viewModelFavRiceGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.mboundView7.setText(viewModelQtyGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView8.setText(viewModelSubtotalGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // tvSItemNo is slot 3, held by the superclass rather than by a field of this class.
            this.tvSItemNo.setText(viewModelSItemNoGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subtotal
        flag 1 (0x2L): viewModel.itemNoVisi
        flag 2 (0x4L): viewModel.colorVisi
        flag 3 (0x8L): viewModel.qty
        flag 4 (0x10L): viewModel.color
        flag 5 (0x20L): viewModel.sItemNo
        flag 6 (0x40L): viewModel.favRice
        flag 7 (0x80L): viewModel.size
        flag 8 (0x100L): viewModel.itemNo
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.colorVisi == false ? View.INVISIBLE
        flag 12 (0x1000L): viewModel.colorVisi == true ? View.VISIBLE
        flag 13 (0x2000L): viewModel.itemNoVisi == false ? View.GONE
        flag 14 (0x4000L): viewModel.itemNoVisi == true ? View.VISIBLE
    flag mapping end*/
}

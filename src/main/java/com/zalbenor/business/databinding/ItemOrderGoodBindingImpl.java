/*
 * Keeps a LinearLayout order row in step with an OrderItemViewModel. Six TextViews show the
 * model's itemNo, color, size, favRice, qty and subtotal fields, and two ObservableBooleans switch
 * the visibility of the item-number and color views. One long of dirty bits is shared by all
 * methods: 0x1 to 0x80 stand for the eight observable fields, 0x100 for a new view model and 0x200
 * for a full invalidation. setViewModel and the field listeners behind onFieldChange only set bits
 * and request a rebind. executeBindings later takes the bits, rereads and re-registers each field
 * whose mask matches, and then writes only the views whose mask matches.
 */
package com.zalbenor.business.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ItemOrderGoodBindingImpl extends ItemOrderGoodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOrderGoodBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots come back from the root: 0 is the LinearLayout, then 1 item number, 2 color,
        // 3 size, 4 favRice, 5 qty and 6 subtotal; the super call below reorders them into the
        // parent constructor's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOrderGoodBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight listener slots, one per observable field; slot n is the one onFieldChange receives
        // and maps to bit 1 << n.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvColor.setTag(null);
        this.tvFavRice.setTag(null);
        this.tvItemNo.setTag(null);
        this.tvQty.setTag(null);
        this.tvSize.setTag(null);
        this.tvSubtotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every group mask below (0x301 through 0x380), so this one bit
                // makes the next pass reread, re-register and write every field.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this row accepts; an object of another type passed under that
        // id fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 also appears in every group mask, so a new view model rereads all eight fields
            // and moves each listener from the old model's observables to the new one's.
            mDirtyFlags |= 0x100L;
        }
        // Announces property id 1, the same id setVariable routes here, to anyone observing this
        // binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so case n
        // raises bit 1 << n; for example, a change in slot 3 (qty) raises 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtotal((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItemNoVisi((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelColorVisi((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelQty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelColor((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFavRice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSize((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelItemNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 7 is ignored and no rebind follows.
        return false;
    }
    private boolean onChangeViewModelSubtotal(android.databinding.ObservableField<java.lang.String> ViewModelSubtotal, int fieldId) {
        // Field id 0 is the id an ObservableField or ObservableBoolean reports when its whole
        // value is set; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemNoVisi(android.databinding.ObservableBoolean ViewModelItemNoVisi, int fieldId) {
        // Bit 0x2 feeds only the item-number visibility group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorVisi(android.databinding.ObservableBoolean ViewModelColorVisi, int fieldId) {
        // Bit 0x4 feeds only the color visibility write, not the color text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQty(android.databinding.ObservableField<java.lang.String> ViewModelQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(android.databinding.ObservableField<java.lang.String> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavRice(android.databinding.ObservableField<java.lang.String> ViewModelFavRice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(android.databinding.ObservableField<java.lang.String> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemNo(android.databinding.ObservableField<java.lang.String> ViewModelItemNo, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a field that changes while views
            // are being written raises a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelColorGet = null;
        int viewModelColorVisiViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelSubtotalGet = null;
        java.lang.String viewModelFavRiceGet = null;
        // The model is read once into a local; if it is null, every field below stays null or
        // false.
        com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel viewModel = mViewModel;
        boolean viewModelColorVisiGet = false;
        java.lang.String viewModelItemNoGet = null;
        int viewModelItemNoVisiViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelQtyGet = null;
        java.lang.String viewModelSizeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtotal = null;
        boolean viewModelItemNoVisiGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelItemNo = null;
        android.databinding.ObservableBoolean viewModelColorVisi = null;
        android.databinding.ObservableField<java.lang.String> viewModelQty = null;
        android.databinding.ObservableField<java.lang.String> viewModelSize = null;
        android.databinding.ObservableField<java.lang.String> viewModelFavRice = null;
        android.databinding.ObservableBoolean viewModelItemNoVisi = null;
        android.databinding.ObservableField<java.lang.String> viewModelColor = null;

        // 0x3ff covers bits 0 to 9, so if none of the eight field bits, the view model bit or the
        // invalidate bit is set, no field is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is the subtotal bit 0x1 plus 0x100 and 0x200; every group below has this shape
            // with its own field bit.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtotal
                        viewModelSubtotal = viewModel.subtotal;
                    }
                    // Called even when the field is null, so a listener held on a replaced model's
                    // observable is dropped from slot 0.
                    updateRegistration(0, viewModelSubtotal);


                    if (viewModelSubtotal != null) {
                        // read viewModel.subtotal.get()
                        viewModelSubtotalGet = viewModelSubtotal.get();
                    }
            }
            // When the model or itemNoVisi is null, the get is skipped, the flag stays false and
            // tvItemNo is set to View.INVISIBLE.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemNoVisi
                        viewModelItemNoVisi = viewModel.itemNoVisi;
                    }
                    updateRegistration(1, viewModelItemNoVisi);


                    if (viewModelItemNoVisi != null) {
                        // read viewModel.itemNoVisi.get()
                        viewModelItemNoVisiGet = viewModelItemNoVisi.get();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelItemNoVisiGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.itemNoVisi.get() ? View.VISIBLE : View.INVISIBLE
                viewModelItemNoVisiViewVISIBLEViewINVISIBLE = ((viewModelItemNoVisiGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A false or missing colorVisi gives View.INVISIBLE, which hides tvColor but keeps its
            // space in the row.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorVisi
                        viewModelColorVisi = viewModel.colorVisi;
                    }
                    updateRegistration(2, viewModelColorVisi);


                    if (viewModelColorVisi != null) {
                        // read viewModel.colorVisi.get()
                        viewModelColorVisiGet = viewModelColorVisi.get();
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelColorVisiGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.colorVisi.get() ? View.VISIBLE : View.INVISIBLE
                viewModelColorVisiViewVISIBLEViewINVISIBLE = ((viewModelColorVisiGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qty
                        viewModelQty = viewModel.qty;
                    }
                    // The 3 here must match case 3 in onFieldChange, which turns a qty change into
                    // bit 0x8 for this group.
                    updateRegistration(3, viewModelQty);


                    if (viewModelQty != null) {
                        // read viewModel.qty.get()
                        viewModelQtyGet = viewModelQty.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.color;
                    }
                    updateRegistration(4, viewModelColor);


                    if (viewModelColor != null) {
                        // read viewModel.color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favRice
                        viewModelFavRice = viewModel.favRice;
                    }
                    updateRegistration(5, viewModelFavRice);


                    if (viewModelFavRice != null) {
                        // read viewModel.favRice.get()
                        viewModelFavRiceGet = viewModelFavRice.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.size
                        viewModelSize = viewModel.size;
                    }
                    updateRegistration(6, viewModelSize);


                    if (viewModelSize != null) {
                        // read viewModel.size.get()
                        viewModelSizeGet = viewModelSize.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemNo
                        viewModelItemNo = viewModel.itemNo;
                    }
                    updateRegistration(7, viewModelItemNo);


                    if (viewModelItemNo != null) {
                        // read viewModel.itemNo.get()
                        viewModelItemNoGet = viewModelItemNo.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask as its read. For
        // example, qty.set fires slot 3, onFieldChange sets 0x8, and this pass then passes only
        // the 0x308 tests, so tvQty.setText is the only view call.
        if ((dirtyFlags & 0x310L) != 0) {

            this.tvColor.setText(viewModelColorGet);
        }
        // The text and visibility of tvColor are gated apart, by 0x310 and 0x304, so a visibility
        // change does not rewrite the text.
        if ((dirtyFlags & 0x304L) != 0) {

            this.tvColor.setVisibility(viewModelColorVisiViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.tvFavRice.setText(viewModelFavRiceGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.tvItemNo.setText(viewModelItemNoGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.tvItemNo.setVisibility(viewModelItemNoVisiViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.tvQty.setText(viewModelQtyGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.tvSize.setText(viewModelSizeGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // A null subtotal, from a null model or a null field, is passed to setText and shows
            // as empty text.
            this.tvSubtotal.setText(viewModelSubtotalGet);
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
        flag 5 (0x20L): viewModel.favRice
        flag 6 (0x40L): viewModel.size
        flag 7 (0x80L): viewModel.itemNo
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.colorVisi.get() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.colorVisi.get() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): viewModel.itemNoVisi.get() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.itemNoVisi.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}

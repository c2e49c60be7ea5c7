/*
 * Keeps the views of a customer-detail layout in step with a CustomerDetailViewModel. Twenty-seven
 * observable fields of the view model feed text, visibility and enabled state, and its command
 * fields become click handlers; a toolbar layout included at the root is bound alongside. Each
 * observable is registered under a local field id from 0 to 27, and when one reports a change,
 * onFieldChange sends it to a handler that ORs the bit 1L << id into mDirtyFlags, after which the
 * base class schedules a rebind. Bit 28 marks a new view model and bit 29 a full invalidation, and
 * every mask in executeBindings includes both. executeBindings takes and clears the flags under
 * the object's lock, re-reads only the values whose bits are set, keeps their listeners registered
 * and writes them to the matching views before binding the toolbar.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Works by slot index: mapBindings fills one array of views, and each slot is either held in a
 * field here or passed to the superclass constructor. All view updates happen in executeBindings,
 * driven by the bits gathered since the last pass.
 */
public class ActivityCustomerDetailBindingImpl extends ActivityCustomerDetailBinding  {

    /**
     * Describes the single include: under slot 0, the root LinearLayout, the toolbar_layout layout
     * is bound as a ToolbarLayoutBinding and stored at slot 34 instead of as a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 47 is the number of view slots, indices 0 to 46. It must agree with the count given to
        // mapBindings in the public constructor and with every index the private constructor
        // reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        // The three arrays pair up by position: the include's layout name, its slot 34 and its
        // layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {34},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Views that have an id but no binding expression; mapBindings looks each id up here to
        // place the view in its slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering continues after slots 0 to 34, which hold the tagged views and the include, so
        // these twelve ids take slots 35 to 46 in order. All twelve are passed on to the
        // superclass constructor.
        sViewsWithIds.put(com.zalbenor.business.R.id.iv, 35);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_bind_phone, 36);
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_sale_time, 37);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_all, 38);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_today, 39);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_yesterday, 40);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_seven_day, 41);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_thirty_day, 42);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_custom_day, 43);
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_sale_data, 44);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_total_title, 45);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_sub_title, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Tagged views that have no named field are kept as mboundViewN, with N as the slot index.
     * Slot 10 receives only the cash click command, and nothing else in executeBindings touches
     * it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * Slots 12 to 27 are text-only views, each set from one observable string. For example,
     * mboundView12 shows payCommission and mboundView27 shows refundVolume.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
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
    /**
     * Slots 32 and 33 share the enable flag for their enabled state and take the out and in
     * commands as their click handlers, in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    /**
     * Slots 4, 5 and 6 carry only click commands: showVipDialog, discountCommand and
     * discountTipCommand, in that order.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    /**
     * One bit per reason to rebind: bits 0 to 27 follow the local field ids, bit 28 (0x10000000)
     * marks a new view model and bit 29 (0x20000000) a full invalidation. Starting at -1 sets
     * every bit, so pending work is reported until the constructor's invalidateAll overwrites it
     * with bit 29 alone. Every access locks this object, so a change flagged during a pass is kept
     * for the next one rather than lost.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and fills a 47-slot array with the tagged views, the
     * id-listed views and the toolbar include binding, then hands that array to the private
     * constructor.
     */
    public ActivityCustomerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Copies the slot array into fields. Each cast assumes the layout puts a view of exactly that
     * type at that index, so a layout change that moves or retypes a view must be matched here or
     * the cast throws ClassCastException.
     */
    private ActivityCustomerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 28 is the count of local observable ids, 0 to 27, that updateRegistration and
        // onFieldChange use. The 24 views that follow are the eleven tagged slots with named
        // fields, the toolbar include at 34 and all twelve id-only slots from 35 to 46.
        super(bindingComponent, root, 28
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[29]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[34]
            , (com.zalbenor.business.widget.DrawableTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[40]
            );
        // Clears the marker tags that mapBindings matched on. Every bound view, named or held here
        // as mboundViewN, gets the same treatment below.
        this.llBindWechat.setTag(null);
        this.llShareEntry.setTag(null);
        this.llSummary.setTag(null);
        // Slot 0 is the root LinearLayout, and it is also the parent under which the toolbar
        // include was found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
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
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the toolbar binding to this one, so a rebind request from the toolbar goes through
        // this binding and both are bound in the same pass.
        setContainedBinding(this.toolbarLayout);
        this.tv.setTag(null);
        this.tv02.setTag(null);
        this.tv03.setTag(null);
        this.tvRealAmount.setTag(null);
        this.tvSubDebt.setTag(null);
        this.tvTipTime.setTag(null);
        this.tvTotalDebt.setTag(null);
        this.tvUnSendNum.setTag(null);
        // Stores this binding on the root view's tag, so code that starts from the root view can
        // find the binding.
        setRootTag(root);
        // Sets bit 29 and requests a rebind, so the first executeBindings reads and applies every
        // value even before a view model is set. With no view model, the texts receive null,
        // visibility and enabled state receive false, and the click commands receive null.
        invalidateAll();
    }

    /**
     * Marks everything stale. Bit 29 is part of every mask in executeBindings, so the next pass
     * re-reads and re-applies all values and commands.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops any bits already set. That is enough, because
                // bit 29 alone already selects every read and write block.
                mDirtyFlags = 0x20000000L;
        }
        // The include keeps its own dirty state, so it is invalidated separately;
        // executeBindingsOn at the end of executeBindings then binds it.
        toolbarLayout.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the pass collapse into one.
        requestRebind();
    }

    /**
     * Returns true if this binding's flags or the toolbar's still hold work. The include is asked
     * only after this object's lock has been released.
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
     * Sets a variable by id. Only id 1, the view model, is known here; any other id is ignored and
     * false is returned, which tells the caller this layout has no such variable. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.customerUI.vm.CustomerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 28, which is in every mask of executeBindings. The next
     * pass therefore re-reads every observable and command from the new object and moves each
     * listener to it through updateRegistration. Passing null goes through the same path and
     * clears every bound value.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.customerUI.vm.CustomerDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: on a binding with no other pending bits, the flags become 0x10000000. That
            // matches every mask in executeBindings, such as 0x30000001 for tipTime, so all 27
            // values and the 11 commands are read and applied.
            mDirtyFlags |= 0x10000000L;
        }
        // Tells observers of this binding that property 1 changed, the same id that setVariable
        // maps to the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the owner to the toolbar include too, so both bindings share the same lifecycle
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when a registered observable reports a change. localFieldId is the
     * id given to updateRegistration in executeBindings and selects the handler that flags the
     * matching bit. Each cast relies on that id only ever being registered with that type, which
     * executeBindings keeps. Ids outside 0 to 27 fall through and return false, so no rebind
     * follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case n always reaches a handler that sets bit 1L << n, which keeps id, bit and mask
            // aligned. Any added observable must stay clear of bits 28 and 29, which hold the view
            // model and invalidation flags.
            case 0 :
                return onChangeViewModelTipTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowSendNum((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubDebt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShounldAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFreeTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSaleVolume((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelOrderSum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelQianAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelRefundTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelUiVSummary((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelDianAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelAlias((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelRefundVolume((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelRealAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelTotalDebt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelOrderTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelOrderAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelRefundSum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelCreateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelSaleTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelPayCommission((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Id 22 is the toolbar include. Its handler flags bit 22, which the read mask
            // 0x3fbfffff leaves out, so a toolbar change alone does not re-read any view model
            // value.
            case 22 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 23 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelUnSendNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelProfitSum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelSaleSum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. On fieldId 0, the id ObservableField and
     * ObservableBoolean report when set() notifies, it ORs the bit for its local id into
     * mDirtyFlags and returns true; any other fieldId is ignored. For tipTime that bit is 0x1, so
     * tipTime.set(...) leads to a pass that writes only tvTipTime.
     */
    private boolean onChangeViewModelTipTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTipTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing keeps bits from other changes that have not been bound yet, so several
                    // changes between passes are applied together in one executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notification for any other property id is ignored, because only the whole value is
        // read, through get().
        return false;
    }
    private boolean onChangeViewModelIsShowSendNum(androidx.databinding.ObservableBoolean ViewModelIsShowSendNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubDebt(androidx.databinding.ObservableField<java.lang.String> ViewModelSubDebt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShounldAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelShounldAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFreeTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelFreeTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaleVolume(androidx.databinding.ObservableField<java.lang.String> ViewModelSaleVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderSum(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderSum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQianAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelQianAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelRefundTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10 watches ui.vSummary, the one observable reached through the nested ui object.
     * Its bit 0x400 drives only the visibility of llSummary.
     */
    private boolean onChangeViewModelUiVSummary(androidx.databinding.ObservableBoolean ViewModelUiVSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDianAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelDianAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlias(androidx.databinding.ObservableField<java.lang.String> ViewModelAlias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundVolume(androidx.databinding.ObservableField<java.lang.String> ViewModelRefundVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelRealAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalDebt(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalDebt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundSum(androidx.databinding.ObservableField<java.lang.String> ViewModelRefundSum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreateTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaleTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelSaleTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayCommission(androidx.databinding.ObservableField<java.lang.String> ViewModelPayCommission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 is outside every mask in executeBindings. The toolbar's own changes are applied
     * by executeBindingsOn at the end of each pass.
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnSendNum(androidx.databinding.ObservableField<java.lang.String> ViewModelUnSendNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfitSum(androidx.databinding.ObservableField<java.lang.String> ViewModelProfitSum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaleSum(androidx.databinding.ObservableField<java.lang.String> ViewModelSaleSum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000000 belongs to the last local id, 27, and drives the enabled state of slots 32 and
     * 33 together.
     */
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in three steps. It takes the dirty bits, reads from the view model only the
     * values whose masks match while keeping listener registrations in step, then writes each
     * value it read to its view. Reads and writes use the same mask for each value, so a value is
     * never read without being applied or applied without being read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means any change flagged while this pass runs
        // sets a fresh bit and gets a later pass of its own, instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false. Whenever the view model, the nested ui object or an
        // observable is null, the views therefore receive null text, false visibility, false
        // enabled state or a null click command.
        java.lang.String viewModelTipTimeGet = null;
        boolean viewModelIsShowSendNumGet = false;
        java.lang.String viewModelSubDebtGet = null;
        // Read once into a local, so every block in this pass uses the same view model. A
        // setViewModel call made meanwhile sets bit 28 again and causes another pass.
        com.zalbenor.business.ui.customerUI.vm.CustomerDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelShounldAmountGet = null;
        java.lang.String viewModelFreeTotalGet = null;
        java.lang.String viewModelSaleVolumeGet = null;
        java.lang.String viewModelOrderSumGet = null;
        java.lang.String viewModelQianAmountGet = null;
        java.lang.String viewModelRefundTotalGet = null;
        java.lang.String viewModelRemarkGet = null;
        boolean viewModelUiVSummaryGet = false;
        boolean viewModelEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelTipTime = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelTotalDebt = null;
        java.lang.String viewModelDianAmountGet = null;
        java.lang.String viewModelAliasGet = null;
        java.lang.String viewModelRefundVolumeGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelOrderAmount = null;
        java.lang.String viewModelRealAmountGet = null;
        com.zalbenor.business.ui.customerUI.vm.CustomerDetailViewModel.UIChangeObservable viewModelUi = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPayCommission = null;
        java.lang.String viewModelOrderTotalGet = null;
        java.lang.String viewModelTotalDebtGet = null;
        java.lang.String viewModelOrderAmountGet = null;
        java.lang.String viewModelRefundSumGet = null;
        java.lang.String viewModelPayCommissionGet = null;
        androidx.databinding.ObservableBoolean ViewModelUiVSummary = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDianAmount = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelRemark = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelTime = null;
        java.lang.String viewModelTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelAlias = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelSaleVolume = null;
        java.lang.String viewModelUnSendNumGet = null;
        java.lang.String viewModelCreateTimeGet = null;
        androidx.databinding.ObservableBoolean ViewModelIsShowSendNum = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelShowBingDialog = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelSaleTotal = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelSubDebt = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelShowUnBingDialog = null;
        java.lang.String viewModelSaleTotalGet = null;
        androidx.databinding.ObservableBoolean ViewModelEnable = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelProfitSum = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelUnSendNum = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelShounldAmount = null;
        java.lang.String viewModelProfitSumGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelSaleSum = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelOrderTotal = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelRealAmount = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelFreeTotal = null;
        java.lang.String viewModelSaleSumGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelCreateTime = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelShowEditNameDialog = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelRefundVolume = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSummaryCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelStockCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDiscountCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelCashCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelInCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOutCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDiscountTipCommand = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelOrderSum = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelQianAmount = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelRefundSum = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelRefundTotal = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelShowVipDialog = null;

        // 0x3fbfffff covers bits 0 to 29 without bit 22, the toolbar. When only the toolbar
        // changed, this whole read section is skipped and the locals keep their defaults. No write
        // mask below contains bit 22 either, so those defaults never reach the views.
        if ((dirtyFlags & 0x3fbfffffL) != 0) {


            // Each value's mask is its own bit plus 0x30000000, for a new view model or a full
            // invalidation. Example: after tipTime.set(...) the flags are 0x1, and 0x1 &
            // 0x30000001 is non-zero, so this block runs. Meanwhile 0x1 & 0x30000002 is zero, so
            // isShowSendNum is neither read nor re-registered.
            if ((dirtyFlags & 0x30000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipTime
                        ViewModelTipTime = viewModel.tipTime;
                    }
                    // Runs even when the view model or field is null. Registering under id 0
                    // attaches a listener to the current observable and drops the one on any
                    // earlier object, and null leaves id 0 with no listener. Without this step
                    // after a view model swap, the old object's changes would keep flagging these
                    // views.
                    updateRegistration(0, ViewModelTipTime);


                    // get() may itself return null, and that null is passed on to setText
                    // unchanged.
                    if (ViewModelTipTime != null) {
                        // read viewModel.tipTime.get()
                        viewModelTipTimeGet = ViewModelTipTime.get();
                    }
            }
            if ((dirtyFlags & 0x30000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowSendNum
                        ViewModelIsShowSendNum = viewModel.isShowSendNum;
                    }
                    updateRegistration(1, ViewModelIsShowSendNum);


                    if (ViewModelIsShowSendNum != null) {
                        // read viewModel.isShowSendNum.get()
                        viewModelIsShowSendNumGet = ViewModelIsShowSendNum.get();
                    }
            }
            if ((dirtyFlags & 0x30000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subDebt
                        ViewModelSubDebt = viewModel.subDebt;
                    }
                    updateRegistration(2, ViewModelSubDebt);


                    if (ViewModelSubDebt != null) {
                        // read viewModel.subDebt.get()
                        viewModelSubDebtGet = ViewModelSubDebt.get();
                    }
            }
            // The command fields are plain references with no listener, so they are read only when
            // bit 28 or 29 is set. Assigning a new command on the same view model does not reach
            // the views until one of those bits is set.
            if ((dirtyFlags & 0x30000000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.summaryCommand
                        viewModelSummaryCommand = viewModel.summaryCommand;
                        // read viewModel.discountCommand
                        viewModelDiscountCommand = viewModel.discountCommand;
                        // read viewModel.showVipDialog
                        viewModelShowVipDialog = viewModel.showVipDialog;
                        // read viewModel.cashCommand
                        viewModelCashCommand = viewModel.cashCommand;
                        // read viewModel.inCommand
                        viewModelInCommand = viewModel.inCommand;
                        // read viewModel.outCommand
                        viewModelOutCommand = viewModel.outCommand;
                        // read viewModel.showUnBingDialog
                        viewModelShowUnBingDialog = viewModel.showUnBingDialog;
                        // read viewModel.showBingDialog
                        viewModelShowBingDialog = viewModel.showBingDialog;
                        // read viewModel.stockCommand
                        viewModelStockCommand = viewModel.stockCommand;
                        // read viewModel.showEditNameDialog
                        viewModelShowEditNameDialog = viewModel.showEditNameDialog;
                        // read viewModel.discountTipCommand
                        viewModelDiscountTipCommand = viewModel.discountTipCommand;
                    }
            }
            if ((dirtyFlags & 0x30000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shounldAmount
                        ViewModelShounldAmount = viewModel.shounldAmount;
                    }
                    updateRegistration(3, ViewModelShounldAmount);


                    if (ViewModelShounldAmount != null) {
                        // read viewModel.shounldAmount.get()
                        viewModelShounldAmountGet = ViewModelShounldAmount.get();
                    }
            }
            if ((dirtyFlags & 0x30000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.freeTotal
                        ViewModelFreeTotal = viewModel.freeTotal;
                    }
                    updateRegistration(4, ViewModelFreeTotal);


                    if (ViewModelFreeTotal != null) {
                        // read viewModel.freeTotal.get()
                        viewModelFreeTotalGet = ViewModelFreeTotal.get();
                    }
            }
            if ((dirtyFlags & 0x30000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saleVolume
                        ViewModelSaleVolume = viewModel.saleVolume;
                    }
                    updateRegistration(5, ViewModelSaleVolume);


                    if (ViewModelSaleVolume != null) {
                        // read viewModel.saleVolume.get()
                        viewModelSaleVolumeGet = ViewModelSaleVolume.get();
                    }
            }
            if ((dirtyFlags & 0x30000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderSum
                        ViewModelOrderSum = viewModel.orderSum;
                    }
                    updateRegistration(6, ViewModelOrderSum);


                    if (ViewModelOrderSum != null) {
                        // read viewModel.orderSum.get()
                        viewModelOrderSumGet = ViewModelOrderSum.get();
                    }
            }
            if ((dirtyFlags & 0x30000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qianAmount
                        ViewModelQianAmount = viewModel.qianAmount;
                    }
                    updateRegistration(7, ViewModelQianAmount);


                    if (ViewModelQianAmount != null) {
                        // read viewModel.qianAmount.get()
                        viewModelQianAmountGet = ViewModelQianAmount.get();
                    }
            }
            if ((dirtyFlags & 0x30000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refundTotal
                        ViewModelRefundTotal = viewModel.refundTotal;
                    }
                    updateRegistration(8, ViewModelRefundTotal);


                    if (ViewModelRefundTotal != null) {
                        // read viewModel.refundTotal.get()
                        viewModelRefundTotalGet = ViewModelRefundTotal.get();
                    }
            }
            if ((dirtyFlags & 0x30000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        ViewModelRemark = viewModel.remark;
                    }
                    updateRegistration(9, ViewModelRemark);


                    if (ViewModelRemark != null) {
                        // read viewModel.remark.get()
                        viewModelRemarkGet = ViewModelRemark.get();
                    }
            }
            if ((dirtyFlags & 0x30000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dianAmount
                        ViewModelDianAmount = viewModel.dianAmount;
                    }
                    updateRegistration(11, ViewModelDianAmount);


                    if (ViewModelDianAmount != null) {
                        // read viewModel.dianAmount.get()
                        viewModelDianAmountGet = ViewModelDianAmount.get();
                    }
            }
            if ((dirtyFlags & 0x30001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alias
                        ViewModelAlias = viewModel.alias;
                    }
                    updateRegistration(12, ViewModelAlias);


                    if (ViewModelAlias != null) {
                        // read viewModel.alias.get()
                        viewModelAliasGet = ViewModelAlias.get();
                    }
            }
            if ((dirtyFlags & 0x30002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refundVolume
                        ViewModelRefundVolume = viewModel.refundVolume;
                    }
                    updateRegistration(13, ViewModelRefundVolume);


                    if (ViewModelRefundVolume != null) {
                        // read viewModel.refundVolume.get()
                        viewModelRefundVolumeGet = ViewModelRefundVolume.get();
                    }
            }
            if ((dirtyFlags & 0x30004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.realAmount
                        ViewModelRealAmount = viewModel.realAmount;
                    }
                    updateRegistration(14, ViewModelRealAmount);


                    if (ViewModelRealAmount != null) {
                        // read viewModel.realAmount.get()
                        viewModelRealAmountGet = ViewModelRealAmount.get();
                    }
            }
            if ((dirtyFlags & 0x30008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalDebt
                        ViewModelTotalDebt = viewModel.totalDebt;
                    }
                    updateRegistration(15, ViewModelTotalDebt);


                    if (ViewModelTotalDebt != null) {
                        // read viewModel.totalDebt.get()
                        viewModelTotalDebtGet = ViewModelTotalDebt.get();
                    }
            }
            if ((dirtyFlags & 0x30010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderTotal
                        ViewModelOrderTotal = viewModel.orderTotal;
                    }
                    updateRegistration(16, ViewModelOrderTotal);


                    if (ViewModelOrderTotal != null) {
                        // read viewModel.orderTotal.get()
                        viewModelOrderTotalGet = ViewModelOrderTotal.get();
                    }
            }
            if ((dirtyFlags & 0x30020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderAmount
                        ViewModelOrderAmount = viewModel.orderAmount;
                    }
                    updateRegistration(17, ViewModelOrderAmount);


                    if (ViewModelOrderAmount != null) {
                        // read viewModel.orderAmount.get()
                        viewModelOrderAmountGet = ViewModelOrderAmount.get();
                    }
            }
            if ((dirtyFlags & 0x30040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refundSum
                        ViewModelRefundSum = viewModel.refundSum;
                    }
                    updateRegistration(18, ViewModelRefundSum);


                    if (ViewModelRefundSum != null) {
                        // read viewModel.refundSum.get()
                        viewModelRefundSumGet = ViewModelRefundSum.get();
                    }
            }
            if ((dirtyFlags & 0x30080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createTime
                        ViewModelCreateTime = viewModel.createTime;
                    }
                    updateRegistration(19, ViewModelCreateTime);


                    if (ViewModelCreateTime != null) {
                        // read viewModel.createTime.get()
                        viewModelCreateTimeGet = ViewModelCreateTime.get();
                    }
            }
            if ((dirtyFlags & 0x30100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saleTotal
                        ViewModelSaleTotal = viewModel.saleTotal;
                    }
                    updateRegistration(20, ViewModelSaleTotal);


                    if (ViewModelSaleTotal != null) {
                        // read viewModel.saleTotal.get()
                        viewModelSaleTotalGet = ViewModelSaleTotal.get();
                    }
            }
            if ((dirtyFlags & 0x30200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payCommission
                        ViewModelPayCommission = viewModel.payCommission;
                    }
                    updateRegistration(21, ViewModelPayCommission);


                    if (ViewModelPayCommission != null) {
                        // read viewModel.payCommission.get()
                        viewModelPayCommissionGet = ViewModelPayCommission.get();
                    }
            }
            if ((dirtyFlags & 0x30800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        ViewModelTime = viewModel.time;
                    }
                    updateRegistration(23, ViewModelTime);


                    if (ViewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = ViewModelTime.get();
                    }
            }
            // vSummary sits inside viewModel.ui, so both levels are null-checked before the read.
            // Only the ObservableBoolean is registered, under id 10, and ui itself is re-read only
            // when bit 10, 28 or 29 is set.
            if ((dirtyFlags & 0x30000400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ui
                            viewModelUi = viewModel.ui;
                        }


                        if (viewModelUi != null) {
                            // read viewModel.ui.vSummary
                            ViewModelUiVSummary = viewModelUi.vSummary;
                        }
                        updateRegistration(10, ViewModelUiVSummary);


                        if (ViewModelUiVSummary != null) {
                            // read viewModel.ui.vSummary.get()
                            viewModelUiVSummaryGet = ViewModelUiVSummary.get();
                        }
            }
            // For ids 24 to 27 the own bit shares a hex digit with bits 28 and 29, which gives
            // masks 0x31000000, 0x32000000, 0x34000000 and 0x38000000.
            if ((dirtyFlags & 0x31000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unSendNum
                        ViewModelUnSendNum = viewModel.unSendNum;
                    }
                    updateRegistration(24, ViewModelUnSendNum);


                    if (ViewModelUnSendNum != null) {
                        // read viewModel.unSendNum.get()
                        viewModelUnSendNumGet = ViewModelUnSendNum.get();
                    }
            }
            if ((dirtyFlags & 0x32000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profitSum
                        ViewModelProfitSum = viewModel.profitSum;
                    }
                    updateRegistration(25, ViewModelProfitSum);


                    if (ViewModelProfitSum != null) {
                        // read viewModel.profitSum.get()
                        viewModelProfitSumGet = ViewModelProfitSum.get();
                    }
            }
            if ((dirtyFlags & 0x34000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saleSum
                        ViewModelSaleSum = viewModel.saleSum;
                    }
                    updateRegistration(26, ViewModelSaleSum);


                    if (ViewModelSaleSum != null) {
                        // read viewModel.saleSum.get()
                        viewModelSaleSumGet = ViewModelSaleSum.get();
                    }
            }
            // Read once here and applied to two views, slots 32 and 33.
            if ((dirtyFlags & 0x38000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        ViewModelEnable = viewModel.enable;
                    }
                    updateRegistration(27, ViewModelEnable);


                    if (ViewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = ViewModelEnable.get();
                    }
            }
        }
        // Click commands are attached under the same condition they were read, bit 28 or 29. Each
        // of the eleven calls passes false as its last argument.
        if ((dirtyFlags & 0x30000000L) != 0) {

            // The unbind-dialog command goes to llBindWechat and the bind-dialog command to
            // llShareEntry.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llBindWechat, viewModelShowUnBingDialog, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llShareEntry, viewModelShowBingDialog, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llSummary, viewModelSummaryCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelCashCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView32, viewModelOutCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView33, viewModelInCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelShowVipDialog, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelDiscountCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelDiscountTipCommand, false);
            // tv both shows the alias text and runs the edit-name command on click.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv, viewModelShowEditNameDialog, false);
            // tvUnSendNum takes three bindings under separate masks: stockCommand on click here,
            // unSendNum text under 0x31000000 and visibility from isShowSendNum under 0x30000002.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvUnSendNum, viewModelStockCommand, false);
        }
        if ((dirtyFlags & 0x30000400L) != 0) {

            // setVisiable receives false whenever the view model, ui or vSummary is null, because
            // the local keeps its default.
            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.llSummary, viewModelUiVSummaryGet);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {

            // From here on, each setText is gated by the same mask as the read of its value, so a
            // view is written only in a pass that just read its value. The adapter receives null
            // when the observable or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelPayCommissionGet);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelOrderAmountGet);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelQianAmountGet);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelDianAmountGet);
        }
        if ((dirtyFlags & 0x30000008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelShounldAmountGet);
        }
        // mboundView17 shows time, whose bit 0x800000 sits just above the toolbar bit; that gives
        // the mask 0x30800000.
        if ((dirtyFlags & 0x30800000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x30000040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelOrderSumGet);
        }
        if ((dirtyFlags & 0x32000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelProfitSumGet);
        }
        if ((dirtyFlags & 0x34000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelSaleSumGet);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelRefundSumGet);
        }
        if ((dirtyFlags & 0x30000010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelFreeTotalGet);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelOrderTotalGet);
        }
        if ((dirtyFlags & 0x30100000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelSaleTotalGet);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelSaleVolumeGet);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelRefundTotalGet);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, viewModelRefundVolumeGet);
        }
        if ((dirtyFlags & 0x38000000L) != 0) {

            // Both views take the same enabled state from a single read of enable.
            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.mboundView32, viewModelEnableGet);
            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.mboundView33, viewModelEnableGet);
        }
        // The named text views follow: tv, tv02 and tv03 show alias, createTime and remark.
        if ((dirtyFlags & 0x30001000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, viewModelAliasGet);
        }
        if ((dirtyFlags & 0x30080000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv02, viewModelCreateTimeGet);
        }
        if ((dirtyFlags & 0x30000200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv03, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealAmount, viewModelRealAmountGet);
        }
        if ((dirtyFlags & 0x30000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubDebt, viewModelSubDebtGet);
        }
        // Completes the tipTime example: with flags 0x1, this is the only write in the pass apart
        // from the toolbar's.
        if ((dirtyFlags & 0x30000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTipTime, viewModelTipTimeGet);
        }
        if ((dirtyFlags & 0x30008000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalDebt, viewModelTotalDebtGet);
        }
        // Text and visibility for tvUnSendNum are applied independently, so a change to unSendNum
        // alone leaves its visibility as it was last set.
        if ((dirtyFlags & 0x31000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnSendNum, viewModelUnSendNumGet);
        }
        if ((dirtyFlags & 0x30000002L) != 0) {

            com.zalbenor.business.basic.adapter.ViewAdapter.setVisiable(this.tvUnSendNum, viewModelIsShowSendNumGet);
        }
        // Runs the toolbar include's bindings inside this same pass, whichever bits of this
        // binding were set.
        executeBindingsOn(toolbarLayout);
    }
}

/*
 * Keeps the views of an order-detail screen in step with one view-model. It reads that model's
 * ObservableField and ObservableBoolean members and writes their values into text, visibility,
 * enabled state, images and click commands. One long bit set, mDirtyFlags, carries all pending
 * work: bits 0 to 23 stand for the 24 observed members, 0x1000000 for a newly set view-model and
 * 0x2000000 for a full refresh. Setters and change callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the set, re-reads only the members behind set bits,
 * re-registers listeners on them and updates only the views those bits feed.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.R;

/**
 * Accepts a single bindable variable, the view-model; every value the views show is pulled from it
 * during executeBindings, never pushed in by other setters.
 */
public class ActivitySkuOrderDetailBindingImpl extends ActivitySkuOrderDetailBinding  {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to cells of the bindings array for views found by id rather than by binding
     * tag. These fill cells 29 to 58, after the tagged cells 0 to 28, so the array passed to
     * mapBindings has 59 cells.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 29);
        sViewsWithIds.put(R.id.toolbar, 30);
        // Cells 31, 32 and 33 are cast to FastDoubleTextView in the super call, not plain
        // TextView, so a layout change to these ids must keep that type.
        sViewsWithIds.put(R.id.tv_item_02, 31);
        sViewsWithIds.put(R.id.tv_item_01, 32);
        sViewsWithIds.put(R.id.tv_item_03, 33);
        sViewsWithIds.put(R.id.tv_buyer_name, 34);
        sViewsWithIds.put(R.id.tv_buyer_phone, 35);
        sViewsWithIds.put(R.id.tv_order_type, 36);
        sViewsWithIds.put(R.id.tv_user_name, 37);
        sViewsWithIds.put(R.id.tv_depot_name, 38);
        sViewsWithIds.put(R.id.tv_created_time, 39);
        // Cell 40 is cast to MyCustomDetailTab in the super call.
        sViewsWithIds.put(R.id.tab_layout, 40);
        sViewsWithIds.put(R.id.tv_title_color, 41);
        sViewsWithIds.put(R.id.tv_title_size, 42);
        // Cells 43, 54, 57 and 58 are cast to LinearLayout in the super call; none of the id-only
        // cells gets a field in this class.
        sViewsWithIds.put(R.id.ll_goods_header, 43);
        // Cell 44 is cast to NoSearchView in the super call.
        sViewsWithIds.put(R.id.tv_item_no, 44);
        sViewsWithIds.put(R.id.tv_hist_debt, 45);
        sViewsWithIds.put(R.id.tv_new_debt, 46);
        sViewsWithIds.put(R.id.tv_final_debt, 47);
        sViewsWithIds.put(R.id.tv_original_price, 48);
        sViewsWithIds.put(R.id.tv_receivable_amount, 49);
        sViewsWithIds.put(R.id.tv_actual_amount, 50);
        sViewsWithIds.put(R.id.tv_order_time, 51);
        sViewsWithIds.put(R.id.tv_updated_time, 52);
        sViewsWithIds.put(R.id.tv_share_time, 53);
        sViewsWithIds.put(R.id.ll_receipt_payment, 54);
        sViewsWithIds.put(R.id.tv_receipt, 55);
        sViewsWithIds.put(R.id.tv_payment, 56);
        sViewsWithIds.put(R.id.ll_order_bottom01, 57);
        sViewsWithIds.put(R.id.ll_order_bottom03, 58);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container that is shown when either the sell remark flag or the refund remark flag is true;
     * the two flags are combined in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Tapping this view runs the view-model's clickErrorRemark command.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows cancelStr, and is set to GONE only when that string is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows devSellSn, or devRefundSn instead when devSellSn is an empty string.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Shows sellOrderSn, GONE when it is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Shows refundOrderSn, GONE when it is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Takes its text from historyCount, its visibility from isHistoryVisi and its click from
     * onClickHistory, each under its own dirty mask.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Runs onClickMonth on tap; visibility follows isMonthVisi.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Visibility follows isExtmVisi.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Shows sellRemark; its visibility follows showSellRemark alone, unlike the container
     * mboundView1.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows extmContent.
     */
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Runs onClickPrintExtm on tap and is enabled or disabled by isExtmPrint.
     */
    @NonNull
    private final android.widget.TextView mboundView21;
    /**
     * Shares the isSellImgVisi flag with the sell image view, so both change visibility together.
     */
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * Shares the isRefundImgVisi flag with the refund image view.
     */
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Runs cancelOrder on tap.
     */
    @NonNull
    private final android.widget.TextView mboundView26;
    /**
     * Runs printOrder on tap.
     */
    @NonNull
    private final android.widget.TextView mboundView27;
    /**
     * Also runs printOrder, the same command object as mboundView27.
     */
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * Shows refundRemark; visibility follows showRefundRemark.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Runs clickMoreRemark on tap.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Visibility follows showCancelRemark.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Shows cancelRemark.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Runs clickCancelRemark on tap.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Visibility follows showUploadError.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Shows errorRemark.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree under root and returns the 59-cell array: tagged views fill
     * cells 0 to 28 and the ids in sViewsWithIds fill 29 to 58. The private constructor then
     * unpacks that array.
     */
    public ActivitySkuOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array into the base class's public view fields (via super) and this class's
     * private fields, then primes a full refresh.
     */
    private ActivitySkuOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 24 is the number of observable slots; the base class sizes its listener table from
        // it. updateRegistration and onFieldChange use slot numbers 0 to 23, so a new observed
        // member needs this count raised along with it.
        super(bindingComponent, root, 24
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.zalbenor.business.widget.MyCustomDetailTab) bindings[40]
            , (androidx.appcompat.widget.Toolbar) bindings[30]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (com.zalbenor.business.widget.FastDoubleTextView) bindings[32]
            , (com.zalbenor.business.widget.FastDoubleTextView) bindings[31]
            , (com.zalbenor.business.widget.FastDoubleTextView) bindings[33]
            , (com.zalbenor.business.widget.NoSearchView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[37]
            );
        // Bound views carry layout tags that mapBindings uses to find them; once the lookup is
        // done the tags are cleared so the views' tag slot is left empty.
        this.ivRefundExtImage.setTag(null);
        this.ivSellExtImage.setTag(null);
        // Cell 0 is the root LinearLayout; it only gets its tag cleared and no value is bound to
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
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
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The two RecyclerViews come from the super call; they receive opposite visibility flags
        // from isSell in executeBindings.
        this.rvRefund.setTag(null);
        this.rvSell.setTag(null);
        // Stores this binding on the root view so that library lookups from a view back to its
        // binding find this object.
        setRootTag(root);
        // Must stay last. It sets the full-refresh bit and schedules executeBindings, which reads
        // every view field assigned above. Until this call mDirtyFlags holds its all-ones
        // initializer; afterwards it holds just 0x2000000.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs. Any bits set before are dropped, which is harmless because
     * 0x2000000 is part of every mask executeBindings tests, so a full refresh re-reads every
     * member and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class is made under this same lock on this,
        // so bit updates from callbacks and the copy-and-clear in executeBindings cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including right after construction, until
     * executeBindings has cleared the set.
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
     * Id 2 is the variable id for the view-model, the same id setViewModel passes to
     * notifyPropertyChanged. For any other id nothing changes and false is returned so the caller
     * knows the variable was not taken. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.detail.OrderNewDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting bit 0x1000000. Since that bit is in every mask, the next
     * pass re-reads all members from the new model and moves each listener registration to them;
     * with null, each registration is given null and the views get default values.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.detail.OrderNewDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        // Tells listeners on this binding itself that variable 2 changed; it is separate from the
        // view rebind requested next.
        notifyPropertyChanged(2);
        // Schedules a pass rather than running one now. Several setter or change calls before that
        // pass only OR bits together, so they collapse into one executeBindings run.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number a member was given in updateRegistration, so each case here
     * must cast to the type registered in that slot and route to the handler whose bit the
     * matching executeBindings block tests. An unknown slot returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: historyCount is registered in slot 10, so its change arrives as case 10 and
        // ends up setting bit 0x400.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCancelStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSellRemark((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSellOrderSn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSellPayImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSellRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRefundPayImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDevSellSn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsExtmVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelDevRefundSn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsRefundImgVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelHistoryCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelShowRefundRemark((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelShowCancelRemark((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelRefundOrderSn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsHistoryVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelIsExtmPrint((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelErrorRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelRefundRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelExtmContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelShowUploadError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeViewModelIsSell((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeViewModelIsSellImgVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22 :
                return onChangeViewModelIsMonthVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeViewModelCancelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets bit 1 shifted left by its slot number, but only when fieldId is 0,
     * the id the library reports when set() on an ObservableField or ObservableBoolean changes the
     * whole value. Returning true makes the base class request a rebind; any other fieldId returns
     * false.
     */
    private boolean onChangeViewModelCancelStr(androidx.databinding.ObservableField<java.lang.String> ViewModelCancelStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // cancelStr is slot 0, so its bit is 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSellRemark(androidx.databinding.ObservableBoolean ViewModelShowSellRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // showSellRemark is slot 1, bit 0x2; that bit feeds both mboundView2's
                    // visibility and the combined container mask 0x3000802.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellOrderSn(androidx.databinding.ObservableField<java.lang.String> ViewModelSellOrderSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellPayImg(androidx.databinding.ObservableField<java.lang.String> ViewModelSellPayImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelSellRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundPayImg(androidx.databinding.ObservableField<java.lang.String> ViewModelRefundPayImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevSellSn(androidx.databinding.ObservableField<java.lang.String> ViewModelDevSellSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExtmVisi(androidx.databinding.ObservableBoolean ViewModelIsExtmVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // isExtmVisi is slot 7, bit 0x80 (1 shifted left by 7).
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * devRefundSn is slot 8, bit 0x100. The bit is also inside the devSellSn mask 0x3000140, so a
     * devRefundSn change re-reads devSellSn as well and redoes the fallback choice for
     * mboundView14.
     */
    private boolean onChangeViewModelDevRefundSn(androidx.databinding.ObservableField<java.lang.String> ViewModelDevRefundSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefundImgVisi(androidx.databinding.ObservableBoolean ViewModelIsRefundImgVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryCount(androidx.databinding.ObservableField<java.lang.String> ViewModelHistoryCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * showRefundRemark is slot 11, bit 0x800. It appears in two masks: 0x3000800 for mboundView3
     * and 0x3000802 for the shared container mboundView1.
     */
    private boolean onChangeViewModelShowRefundRemark(androidx.databinding.ObservableBoolean ViewModelShowRefundRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCancelRemark(androidx.databinding.ObservableBoolean ViewModelShowCancelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundOrderSn(androidx.databinding.ObservableField<java.lang.String> ViewModelRefundOrderSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHistoryVisi(androidx.databinding.ObservableBoolean ViewModelIsHistoryVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExtmPrint(androidx.databinding.ObservableBoolean ViewModelIsExtmPrint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelRefundRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtmContent(androidx.databinding.ObservableField<java.lang.String> ViewModelExtmContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowUploadError(androidx.databinding.ObservableBoolean ViewModelShowUploadError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSell(androidx.databinding.ObservableBoolean ViewModelIsSell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSellImgVisi(androidx.databinding.ObservableBoolean ViewModelIsSellImgVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMonthVisi(androidx.databinding.ObservableBoolean ViewModelIsMonthVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * cancelRemark is slot 23, bit 0x800000, the highest observed bit; the next bit, 0x1000000,
     * stands for the view-model itself.
     */
    private boolean onChangeViewModelCancelRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelCancelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pass runs in three stages. First it reads each member whose bit is set and derives
     * visibility values. Next it reads members that are needed only under a condition found in
     * stage one. Last it writes the views, each write gated by the bits that feed it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a member that changes during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one model, even if setViewModel
        // runs meanwhile.
        com.zalbenor.business.ui.orderUI.detail.OrderNewDetailViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the model or a member is null: null
        // commands and texts, false flags, and 0 for the visibility ints, which equals
        // View.VISIBLE.
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnClickHistory = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClickErrorRemark = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnClickMonth = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnSellClickImage = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClickCancelRemark = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnClickPrintExtm = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelCancelOrder = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnRefundClickImage = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelPrintOrder = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClickMoreRemark = null;
        java.lang.String viewModelCancelStr = null;
        boolean viewModelCancelStrIsEmpty = false;
        int viewModelCancelStrGone = 0;
        boolean viewModelShowSellRemark = false;
        java.lang.String viewModelSellOrderSn = null;
        boolean viewModelSellOrderSnIsEmpty = false;
        int viewModelSellOrderSnGone = 0;
        java.lang.String viewModelSellPayImg = null;
        java.lang.String viewModelSellRemark = null;
        java.lang.String viewModelRefundPayImg = null;
        java.lang.String viewModelDevSellSn = null;
        boolean viewModelDevSellSnIsEmpty = false;
        boolean viewModelIsExtmVisi = false;
        boolean viewModelIsRefundImgVisi = false;
        java.lang.String viewModelHistoryCount = null;
        // Declared outside the blocks because showRefundRemark may be read in both stage one and
        // stage two, and both reads must land in the same local.
        androidx.databinding.ObservableBoolean viewModelShowRefundRemarkField = null;
        boolean viewModelShowRefundRemark = false;
        boolean viewModelShowCancelRemark = false;
        java.lang.String viewModelRefundOrderSn = null;
        boolean viewModelRefundOrderSnIsEmpty = false;
        int viewModelRefundOrderSnGone = 0;
        boolean viewModelIsHistoryVisi = false;
        boolean viewModelIsExtmPrint = false;
        java.lang.String viewModelErrorRemark = null;
        java.lang.String viewModelRefundRemark = null;
        java.lang.String viewModelExtmContent = null;
        boolean viewModelShowUploadError = false;
        boolean viewModelIsSell = false;
        boolean viewModelIsSellNot = false;
        boolean viewModelIsSellImgVisi = false;
        boolean viewModelIsMonthVisi = false;
        java.lang.String viewModelCancelRemark = null;
        java.lang.String viewModelDevRefundSn = null;
        java.lang.String viewModelDevSn = null;
        boolean viewModelShowSellRemarkViewModelShowRefundRemark = false;

        // 0x3ffffff covers bits 0 to 25: all 24 observed members, a new model and a full refresh.
        // If none is set, stage one is skipped entirely.
        if ((dirtyFlags & 0x3ffffffL) != 0) {


            // Commands are plain fields, not observables, so no listener is registered for them;
            // they are re-read only on a new model or a full refresh. Assigning a different
            // command to the same model shows no effect until one of those happens.
            if ((dirtyFlags & 0x3000000L) != 0) {

                    // With a null model every command stays null and is passed to its view as
                    // null.
                    if (viewModel != null) {
                        // read viewModel.onClickHistory
                        viewModelOnClickHistory = viewModel.onClickHistory;
                        // read viewModel.clickErrorRemark
                        viewModelClickErrorRemark = viewModel.clickErrorRemark;
                        // read viewModel.onClickMonth
                        viewModelOnClickMonth = viewModel.onClickMonth;
                        // read viewModel.onSellClickImage
                        viewModelOnSellClickImage = viewModel.onSellClickImage;
                        // read viewModel.clickCancelRemark
                        viewModelClickCancelRemark = viewModel.clickCancelRemark;
                        // read viewModel.onClickPrintExtm
                        viewModelOnClickPrintExtm = viewModel.onClickPrintExtm;
                        // read viewModel.cancelOrder
                        viewModelCancelOrder = viewModel.cancelOrder;
                        // read viewModel.onRefundClickImage
                        viewModelOnRefundClickImage = viewModel.onRefundClickImage;
                        // read viewModel.printOrder
                        viewModelPrintOrder = viewModel.printOrder;
                        // read viewModel.clickMoreRemark
                        viewModelClickMoreRemark = viewModel.clickMoreRemark;
                    }
            }
            // Entered on a cancelStr change, a new model or a full refresh.
            if ((dirtyFlags & 0x3000001L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> cancelStrField = null;

                    if (viewModel != null) {
                        // read viewModel.cancelStr
                        cancelStrField = viewModel.cancelStr;
                    }
                // Attaches the listener for slot 0 to this field and drops any listener on a
                // previous model's field; given null, it just removes the old one.
                updateRegistration(0, cancelStrField);
                if (cancelStrField != null) {
                    viewModelCancelStr = cancelStrField.get();
                }


                // A null string leaves isEmpty false, so the view stays VISIBLE with empty text;
                // only "" hides it. Example: cancelStr "" gives isEmpty true, so View.GONE is
                // chosen; cancelStr null gives View.VISIBLE.
                if (viewModelCancelStr != null) {
                    // read viewModel.cancelStr.isEmpty()
                    viewModelCancelStrIsEmpty = viewModelCancelStr.isEmpty();
                }
                // Records the test's outcome as a bit above 25, in the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0x3000001L) != 0) {
                    if(viewModelCancelStrIsEmpty) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                // read viewModel.cancelStr.isEmpty() ? View.GONE : View.VISIBLE
                viewModelCancelStrGone = ((viewModelCancelStrIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The mask joins showSellRemark's bit 0x2 and showRefundRemark's bit 0x800, because
            // the container's visibility depends on both.
            if ((dirtyFlags & 0x3000802L) != 0) {
                androidx.databinding.ObservableBoolean showSellRemarkField = null;

                    if (viewModel != null) {
                        // read viewModel.showSellRemark
                        showSellRemarkField = viewModel.showSellRemark;
                    }
                updateRegistration(1, showSellRemarkField);
                if (showSellRemarkField != null) {
                    viewModelShowSellRemark = showSellRemarkField.get();
                }
                // Bit 0x10000000 marks showSellRemark as false. That later triggers a read of
                // showRefundRemark for the combined value; when showSellRemark is true, the OR is
                // already decided.
                if((dirtyFlags & 0x3000802L) != 0) {
                    if(viewModelShowSellRemark) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3000004L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> sellOrderSnField = null;

                    if (viewModel != null) {
                        // read viewModel.sellOrderSn
                        sellOrderSnField = viewModel.sellOrderSn;
                    }
                updateRegistration(2, sellOrderSnField);
                if (sellOrderSnField != null) {
                    viewModelSellOrderSn = sellOrderSnField.get();
                }


                // Same null rule as cancelStr: only an empty string sets GONE, and null leaves the
                // view VISIBLE.
                if (viewModelSellOrderSn != null) {
                    // read viewModel.sellOrderSn.isEmpty()
                    viewModelSellOrderSnIsEmpty = viewModelSellOrderSn.isEmpty();
                }
                if((dirtyFlags & 0x3000004L) != 0) {
                    if(viewModelSellOrderSnIsEmpty) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // read viewModel.sellOrderSn.isEmpty() ? View.GONE : View.VISIBLE
                viewModelSellOrderSnGone = ((viewModelSellOrderSnIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x3000008L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> sellPayImgField = null;

                    if (viewModel != null) {
                        // read viewModel.sellPayImg
                        sellPayImgField = viewModel.sellPayImg;
                    }
                updateRegistration(3, sellPayImgField);
                if (sellPayImgField != null) {
                    viewModelSellPayImg = sellPayImgField.get();
                }
            }
            if ((dirtyFlags & 0x3000010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> sellRemarkField = null;

                    if (viewModel != null) {
                        // read viewModel.sellRemark
                        sellRemarkField = viewModel.sellRemark;
                    }
                updateRegistration(4, sellRemarkField);
                if (sellRemarkField != null) {
                    viewModelSellRemark = sellRemarkField.get();
                }
            }
            if ((dirtyFlags & 0x3000020L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> refundPayImgField = null;

                    if (viewModel != null) {
                        // read viewModel.refundPayImg
                        refundPayImgField = viewModel.refundPayImg;
                    }
                updateRegistration(5, refundPayImgField);
                if (refundPayImgField != null) {
                    viewModelRefundPayImg = refundPayImgField.get();
                }
            }
            // The mask includes devRefundSn's bit 0x100 as well as devSellSn's 0x40, so a change
            // to either string recomputes which one mboundView14 shows.
            if ((dirtyFlags & 0x3000140L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> devSellSnField = null;

                    if (viewModel != null) {
                        // read viewModel.devSellSn
                        devSellSnField = viewModel.devSellSn;
                    }
                updateRegistration(6, devSellSnField);
                if (devSellSnField != null) {
                    viewModelDevSellSn = devSellSnField.get();
                }


                // A null devSellSn, including when the model is null, counts as non-empty here, so
                // no fallback happens and null is shown.
                if (viewModelDevSellSn != null) {
                    // read viewModel.devSellSn.isEmpty()
                    viewModelDevSellSnIsEmpty = viewModelDevSellSn.isEmpty();
                }
                // Bit 0x8000000 is set only when devSellSn is exactly "". It is what later makes
                // stage two read devRefundSn; otherwise devRefundSn is left unread.
                if((dirtyFlags & 0x3000140L) != 0) {
                    if(viewModelDevSellSnIsEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3000080L) != 0) {
                androidx.databinding.ObservableBoolean isExtmVisiField = null;

                    if (viewModel != null) {
                        // read viewModel.isExtmVisi
                        isExtmVisiField = viewModel.isExtmVisi;
                    }
                updateRegistration(7, isExtmVisiField);
                if (isExtmVisiField != null) {
                    viewModelIsExtmVisi = isExtmVisiField.get();
                }
            }
            if ((dirtyFlags & 0x3000200L) != 0) {
                androidx.databinding.ObservableBoolean isRefundImgVisiField = null;

                    if (viewModel != null) {
                        // read viewModel.isRefundImgVisi
                        isRefundImgVisiField = viewModel.isRefundImgVisi;
                    }
                // Slot 8 is skipped in this run of blocks; devRefundSn is registered only in stage
                // two, under the empty-devSellSn condition.
                updateRegistration(9, isRefundImgVisiField);
                if (isRefundImgVisiField != null) {
                    viewModelIsRefundImgVisi = isRefundImgVisiField.get();
                }
            }
            if ((dirtyFlags & 0x3000400L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> historyCountField = null;

                    if (viewModel != null) {
                        // read viewModel.historyCount
                        historyCountField = viewModel.historyCount;
                    }
                updateRegistration(10, historyCountField);
                if (historyCountField != null) {
                    viewModelHistoryCount = historyCountField.get();
                }
            }
            // Entered when showRefundRemark's own bit, a new model or a refresh is set, feeding
            // mboundView3.
            if ((dirtyFlags & 0x3000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRefundRemark
                        viewModelShowRefundRemarkField = viewModel.showRefundRemark;
                    }
                // Uses the same slot 11 as the stage-two read below, so both calls refer to one
                // registration.
                updateRegistration(11, viewModelShowRefundRemarkField);
                if (viewModelShowRefundRemarkField != null) {
                    viewModelShowRefundRemark = viewModelShowRefundRemarkField.get();
                }
            }
            if ((dirtyFlags & 0x3001000L) != 0) {
                androidx.databinding.ObservableBoolean showCancelRemarkField = null;

                    if (viewModel != null) {
                        // read viewModel.showCancelRemark
                        showCancelRemarkField = viewModel.showCancelRemark;
                    }
                updateRegistration(12, showCancelRemarkField);
                if (showCancelRemarkField != null) {
                    viewModelShowCancelRemark = showCancelRemarkField.get();
                }
            }
            if ((dirtyFlags & 0x3002000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> refundOrderSnField = null;

                    if (viewModel != null) {
                        // read viewModel.refundOrderSn
                        refundOrderSnField = viewModel.refundOrderSn;
                    }
                updateRegistration(13, refundOrderSnField);
                if (refundOrderSnField != null) {
                    viewModelRefundOrderSn = refundOrderSnField.get();
                }


                // Same rule as the other order numbers: an empty refundOrderSn hides mboundView16,
                // and null keeps it visible.
                if (viewModelRefundOrderSn != null) {
                    // read viewModel.refundOrderSn.isEmpty()
                    viewModelRefundOrderSnIsEmpty = viewModelRefundOrderSn.isEmpty();
                }
                if((dirtyFlags & 0x3002000L) != 0) {
                    if(viewModelRefundOrderSnIsEmpty) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read viewModel.refundOrderSn.isEmpty() ? View.GONE : View.VISIBLE
                viewModelRefundOrderSnGone = ((viewModelRefundOrderSnIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x3004000L) != 0) {
                androidx.databinding.ObservableBoolean isHistoryVisiField = null;

                    if (viewModel != null) {
                        // read viewModel.isHistoryVisi
                        isHistoryVisiField = viewModel.isHistoryVisi;
                    }
                updateRegistration(14, isHistoryVisiField);
                if (isHistoryVisiField != null) {
                    viewModelIsHistoryVisi = isHistoryVisiField.get();
                }
            }
            if ((dirtyFlags & 0x3008000L) != 0) {
                androidx.databinding.ObservableBoolean isExtmPrintField = null;

                    if (viewModel != null) {
                        // read viewModel.isExtmPrint
                        isExtmPrintField = viewModel.isExtmPrint;
                    }
                updateRegistration(15, isExtmPrintField);
                if (isExtmPrintField != null) {
                    viewModelIsExtmPrint = isExtmPrintField.get();
                }
            }
            if ((dirtyFlags & 0x3010000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> errorRemarkField = null;

                    if (viewModel != null) {
                        // read viewModel.errorRemark
                        errorRemarkField = viewModel.errorRemark;
                    }
                updateRegistration(16, errorRemarkField);
                if (errorRemarkField != null) {
                    viewModelErrorRemark = errorRemarkField.get();
                }
            }
            if ((dirtyFlags & 0x3020000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> refundRemarkField = null;

                    if (viewModel != null) {
                        // read viewModel.refundRemark
                        refundRemarkField = viewModel.refundRemark;
                    }
                updateRegistration(17, refundRemarkField);
                if (refundRemarkField != null) {
                    viewModelRefundRemark = refundRemarkField.get();
                }
            }
            if ((dirtyFlags & 0x3040000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> extmContentField = null;

                    if (viewModel != null) {
                        // read viewModel.extmContent
                        extmContentField = viewModel.extmContent;
                    }
                updateRegistration(18, extmContentField);
                if (extmContentField != null) {
                    viewModelExtmContent = extmContentField.get();
                }
            }
            if ((dirtyFlags & 0x3080000L) != 0) {
                androidx.databinding.ObservableBoolean showUploadErrorField = null;

                    if (viewModel != null) {
                        // read viewModel.showUploadError
                        showUploadErrorField = viewModel.showUploadError;
                    }
                updateRegistration(19, showUploadErrorField);
                if (showUploadErrorField != null) {
                    viewModelShowUploadError = showUploadErrorField.get();
                }
            }
            // The negation is computed here so rvRefund and rvSell always get opposite flags. With
            // a null model or field, isSell stays false, so rvRefund receives true and rvSell
            // false.
            if ((dirtyFlags & 0x3100000L) != 0) {
                androidx.databinding.ObservableBoolean isSellField = null;

                    if (viewModel != null) {
                        // read viewModel.isSell
                        isSellField = viewModel.isSell;
                    }
                updateRegistration(20, isSellField);
                if (isSellField != null) {
                    viewModelIsSell = isSellField.get();
                }


                    // read !viewModel.isSell
                    viewModelIsSellNot = !viewModelIsSell;
            }
            if ((dirtyFlags & 0x3200000L) != 0) {
                androidx.databinding.ObservableBoolean isSellImgVisiField = null;

                    if (viewModel != null) {
                        // read viewModel.isSellImgVisi
                        isSellImgVisiField = viewModel.isSellImgVisi;
                    }
                updateRegistration(21, isSellImgVisiField);
                if (isSellImgVisiField != null) {
                    viewModelIsSellImgVisi = isSellImgVisiField.get();
                }
            }
            if ((dirtyFlags & 0x3400000L) != 0) {
                androidx.databinding.ObservableBoolean isMonthVisiField = null;

                    if (viewModel != null) {
                        // read viewModel.isMonthVisi
                        isMonthVisiField = viewModel.isMonthVisi;
                    }
                updateRegistration(22, isMonthVisiField);
                if (isMonthVisiField != null) {
                    viewModelIsMonthVisi = isMonthVisiField.get();
                }
            }
            // cancelRemark only sets text; whether its container shows is decided by
            // showCancelRemark under a different mask.
            if ((dirtyFlags & 0x3800000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> cancelRemarkField = null;

                    if (viewModel != null) {
                        // read viewModel.cancelRemark
                        cancelRemarkField = viewModel.cancelRemark;
                    }
                updateRegistration(23, cancelRemarkField);
                if (cancelRemarkField != null) {
                    viewModelCancelRemark = cancelRemarkField.get();
                }
            }
        }
        // devRefundSn is only read when devSellSn is empty
        if ((dirtyFlags & 0x8000000L) != 0) {
            // Slot 8 is updated only here, so a listener on devRefundSn is attached only in passes
            // where devSellSn is empty.
            androidx.databinding.ObservableField<java.lang.String> devRefundSnField = null;

                if (viewModel != null) {
                    // read viewModel.devRefundSn
                    devRefundSnField = viewModel.devRefundSn;
                }
            updateRegistration(8, devRefundSnField);
            if (devRefundSnField != null) {
                viewModelDevRefundSn = devRefundSnField.get();
            }
        }
        // showRefundRemark is only needed when showSellRemark is false
        if ((dirtyFlags & 0x10000000L) != 0) {

                // Reuses the local from stage one; when both stages read it, the value comes from
                // the same model field.
                if (viewModel != null) {
                    // read viewModel.showRefundRemark
                    viewModelShowRefundRemarkField = viewModel.showRefundRemark;
                }
            updateRegistration(11, viewModelShowRefundRemarkField);
            if (viewModelShowRefundRemarkField != null) {
                viewModelShowRefundRemark = viewModelShowRefundRemarkField.get();
            }
        }

        // Example: devSellSn "" and devRefundSn "B" give "B"; devSellSn "A" gives "A" whatever
        // devRefundSn holds. With devSellSn null, null is chosen.
        if ((dirtyFlags & 0x3000140L) != 0) {
            // read viewModel.devSellSn.isEmpty() ? viewModel.devRefundSn : viewModel.devSellSn
            viewModelDevSn = ((viewModelDevSellSnIsEmpty) ? (viewModelDevRefundSn) : (viewModelDevSellSn));
        }
        // Example: showSellRemark false and showRefundRemark true set bit 0x10000000, so stage two
        // reads true and the result is true; showSellRemark true gives true without that read.
        if ((dirtyFlags & 0x3000802L) != 0) {
            // read viewModel.showSellRemark ? true : viewModel.showRefundRemark
            viewModelShowSellRemarkViewModelShowRefundRemark = ((viewModelShowSellRemark) ? (true) : (viewModelShowRefundRemark));
        }
        // View writes start here. Each write is gated by the mask of the bits that feed it, so a
        // change to one member touches only its own views. The refund image and mboundView24 share
        // one flag.
        if ((dirtyFlags & 0x3000200L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.ivRefundExtImage, viewModelIsRefundImgVisi);
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView24, viewModelIsRefundImgVisi);
        }
        if ((dirtyFlags & 0x3000020L) != 0) {

            // Receives the refund pay image string, or null when the model or field is null, plus
            // two fixed numbers passed on unchanged.
            com.zalbenor.business.widget.ViewAdapter.setImageUri(this.ivRefundExtImage, viewModelRefundPayImg, 0, 10);
        }
        // Bound only on a new model or a full refresh, since the commands were read only then;
        // with a null model each view receives a null command. mboundView27 and mboundView28 both
        // get printOrder.
        if ((dirtyFlags & 0x3000000L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivRefundExtImage, viewModelOnRefundClickImage, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSellExtImage, viewModelOnSellClickImage, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelClickErrorRemark, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, viewModelOnClickHistory, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, viewModelOnClickMonth, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView21, viewModelOnClickPrintExtm, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView26, viewModelCancelOrder, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView27, viewModelPrintOrder, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView28, viewModelPrintOrder, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelClickMoreRemark, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelClickCancelRemark, false);
        }
        // The sell image and mboundView22 take one flag, mirroring the refund pair above.
        if ((dirtyFlags & 0x3200000L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.ivSellExtImage, viewModelIsSellImgVisi);
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView22, viewModelIsSellImgVisi);
        }
        // Same call shape as the refund image, with the sell pay image string.
        if ((dirtyFlags & 0x3000008L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setImageUri(this.ivSellExtImage, viewModelSellPayImg, 0, 10);
        }
        // Uses the value combined from both remark flags, so the container shows if either remark
        // is meant to show.
        if ((dirtyFlags & 0x3000802L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView1, viewModelShowSellRemarkViewModelShowRefundRemark);
        }
        // Visibility and text come from the same read of cancelStr, so they always agree within
        // one pass.
        if ((dirtyFlags & 0x3000001L) != 0) {

            this.mboundView13.setVisibility(viewModelCancelStrGone);
            this.mboundView13.setText(viewModelCancelStr);
        }
        // Shares mask 0x3000140 with the fallback computation, so the text is rewritten whenever
        // either serial string changes.
        if ((dirtyFlags & 0x3000140L) != 0) {

            this.mboundView14.setText(viewModelDevSn);
        }
        if ((dirtyFlags & 0x3000004L) != 0) {

            this.mboundView15.setText(viewModelSellOrderSn);
            this.mboundView15.setVisibility(viewModelSellOrderSnGone);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {

            this.mboundView16.setText(viewModelRefundOrderSn);
            this.mboundView16.setVisibility(viewModelRefundOrderSnGone);
        }
        // The text and the visibility of mboundView17 sit under separate masks, so a historyCount
        // change rewrites only the text.
        if ((dirtyFlags & 0x3000400L) != 0) {

            this.mboundView17.setText(viewModelHistoryCount);
        }
        if ((dirtyFlags & 0x3004000L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView17, viewModelIsHistoryVisi);
        }
        if ((dirtyFlags & 0x3400000L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView18, viewModelIsMonthVisi);
        }
        if ((dirtyFlags & 0x3000080L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView19, viewModelIsExtmVisi);
        }
        if ((dirtyFlags & 0x3000010L) != 0) {

            this.mboundView2.setText(viewModelSellRemark);
        }
        // This mask holds only showSellRemark's bit, unlike the container's 0x3000802, so a
        // showRefundRemark change leaves mboundView2 untouched.
        if ((dirtyFlags & 0x3000002L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView2, viewModelShowSellRemark);
        }
        if ((dirtyFlags & 0x3040000L) != 0) {

            this.mboundView20.setText(viewModelExtmContent);
        }
        // The enabled state of the print view is driven by isExtmPrint, while its click command is
        // bound separately on a model change.
        if ((dirtyFlags & 0x3008000L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView21, viewModelIsExtmPrint);
        }
        if ((dirtyFlags & 0x3020000L) != 0) {

            this.mboundView3.setText(viewModelRefundRemark);
        }
        // mboundView3's visibility uses showRefundRemark alone.
        if ((dirtyFlags & 0x3000800L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView3, viewModelShowRefundRemark);
        }
        if ((dirtyFlags & 0x3001000L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView5, viewModelShowCancelRemark);
        }
        if ((dirtyFlags & 0x3800000L) != 0) {

            this.mboundView6.setText(viewModelCancelRemark);
        }
        // Only visibility is bound for this container; its text child mboundView9 is written under
        // the errorRemark mask below.
        if ((dirtyFlags & 0x3080000L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView8, viewModelShowUploadError);
        }
        if ((dirtyFlags & 0x3010000L) != 0) {

            this.mboundView9.setText(viewModelErrorRemark);
        }
        // Both lists are written under the isSell mask, so one isSell change flips them together.
        if ((dirtyFlags & 0x3100000L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.rvRefund, viewModelIsSellNot);
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.rvSell, viewModelIsSell);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

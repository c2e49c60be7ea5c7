/*
 * Fills eight TextViews from the OrderDetailViewModel, one way only. Four ObservableField<String>
 * values (orderFinishCount, remark, finishTime, time) are each watched through their own slot and
 * dirty bit. orderFinishPrice, orderFinishVipPrice and the order_sn and user_name of bean's order
 * are plain reads. Observable callbacks, setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind, and executeBindings rereads and rewrites only what the set bits cover.
 * Bits: 0x1 orderFinishCount, 0x2 remark, 0x4 finishTime, 0x8 time, 0x10 new view model, 0x20 full
 * refresh.
 */
package com.zalbenor.business.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel;
import com.zalbenor.data.model.OrderDetailBean;

public class LayoutOrderBottom2BindingImpl extends LayoutOrderBottom2Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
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
    @NonNull
    private final android.widget.TextView mboundView8;

    // State
    private long mDirtyFlags = -1L;

    public LayoutOrderBottom2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 9 tagged views of root, indices 0 to 8, into the array the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutOrderBottom2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, ids 0 to 3, matching the updateRegistration calls and the
        // onFieldChange cases; view 2 goes to the base class as tvPrice.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Starts with only the full-refresh bit, so the first pass fills all eight TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x20 alone selects every block in executeBindings.
                mDirtyFlags = 0x20L;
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
    /**
     * Only id 1 is accepted and others return false; a value that is not an OrderDetailViewModel
     * throws ClassCastException, and null clears the model, which blanks every TextView on the
     * next pass.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that pending observable bits survive; 0x10 falls inside every mask in
            // executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderFinishCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFinishTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderFinishCount(android.databinding.ObservableField<java.lang.String> ViewModelOrderFinishCount, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the handler above, for slot 1 and bit 0x2; the next two handlers use bits 0x4
     * and 0x8.
     */
    private boolean onChangeViewModelRemark(android.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinishTime(android.databinding.ObservableField<java.lang.String> ViewModelFinishTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock, so a bit set during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOrderFinishCountGet = null;
        java.lang.String viewModelOrderFinishVipPrice = null;
        java.lang.String viewModelRemarkGet = null;
        java.lang.String viewModelBeanOrderOrderSn = null;
        java.lang.String viewModelOrderFinishPrice = null;
        java.lang.String viewModelFinishTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelOrderFinishCount = null;

        android.databinding.ObservableField<java.lang.String> viewModelTime = null;

        android.databinding.ObservableField<java.lang.String> viewModelFinishTime = null;
        OrderDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        OrderDetailBean viewModelBean = null;
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelBeanOrderUserName = null;
        com.zalbenor.data.model.OrderListBean.OrderBean viewModelBeanOrder = null;



        // 0x3f is every bit, so this guard skips the reads only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 = 0x1 | 0x10 | 0x20. Example: after time.set(...) the flags are 0x8, which
            // misses this mask, 0x32, 0x34 and 0x30 and meets only 0x38, so only mboundView6 is
            // rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderFinishCount
                    viewModelOrderFinishCount = viewModel.orderFinishCount;
                }
                // Points slot 0 at the current observable; a null model leaves the slot with no
                // listener and the text null.
                updateRegistration(0, viewModelOrderFinishCount);


                if (viewModelOrderFinishCount != null) {
                    // read viewModel.orderFinishCount.get()
                    viewModelOrderFinishCountGet = viewModelOrderFinishCount.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.remark;
                }
                updateRegistration(1, viewModelRemark);


                if (viewModelRemark != null) {
                    // read viewModel.remark.get()
                    viewModelRemarkGet = viewModelRemark.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finishTime
                    viewModelFinishTime = viewModel.finishTime;
                }
                updateRegistration(2, viewModelFinishTime);


                if (viewModelFinishTime != null) {
                    // read viewModel.finishTime.get()
                    viewModelFinishTimeGet = viewModelFinishTime.get();
                }
            }
            // 0x30 holds only the model and full-refresh bits: these values are not observables,
            // so a change to them inside the same view model reaches the views only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderFinishPrice
                    viewModelOrderFinishPrice = viewModel.orderFinishPrice;
                    // read viewModel.orderFinishVipPrice
                    viewModelOrderFinishVipPrice = viewModel.orderFinishVipPrice;
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }


                // Null-safe chain: a missing bean or order leaves order_sn and user_name null.
                if (viewModelBean != null) {
                    // read viewModel.bean.order
                    viewModelBeanOrder = viewModelBean.getOrder();
                }


                if (viewModelBeanOrder != null) {
                    // read viewModel.bean.order.order_sn
                    viewModelBeanOrderOrderSn = viewModelBeanOrder.getOrder_sn();
                    // read viewModel.bean.order.user_name
                    viewModelBeanOrderUserName = viewModelBeanOrder.getUser_name();
                }
            }
            // Reads time and moves slot 3 to it, as for the other observables.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                updateRegistration(3, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    viewModelTimeGet = viewModelTime.get();
                }
            }
        }
        // Writes are gated by the same masks as the reads, so a view is touched only when its
        // value was reread in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderFinishCountGet);
        }
        // tvPrice shows orderFinishPrice; mboundView3 to 5 show orderFinishVipPrice, order_sn and
        // user_name.
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOrderFinishVipPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBeanOrderOrderSn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBeanOrderUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelOrderFinishPrice);
        }
        // mboundView6 shows time and mboundView7 shows finishTime, each behind its own bit.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelFinishTimeGet);
        }
        // mboundView8 shows remark and is rewritten after remark's own change (0x2), a new model
        // or a full refresh.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelRemarkGet);
        }
    }
}

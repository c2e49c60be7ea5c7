/*
 * Fills the customer-1 order table from an OrderDetailViewModel: it keeps the table and six text
 * views of the layout and writes buyer, phone, order number, a status-dependent name, warehouse
 * name and time into them. Changes are recorded as bits in mDirtyFlags. setViewModel sets 0x2, the
 * listener on the time observable sets 0x1, and invalidateAll sets 0x4; each path then requests a
 * rebind. executeBindings takes and clears the bits under the lock, reads only what those bits
 * require, and rewrites the matching views.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class LayoutOrderCustomer1BindingImpl extends LayoutOrderCustomer1Binding  {

    /**
     * Both tables are null because this layout has no included layouts and no extra views looked
     * up by id, so mapBindings only collects the tagged views.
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
    private final android.widget.TableLayout mboundView0;
    /**
     * Text views 1 to 6 show, in order, buyer, phone, order number, cancel or user name, warehouse
     * name and time.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings fills 7 slots, one for each tagged view index from 0 to 6, and the private
     * constructor casts each slot to its view type.
     */
    public LayoutOrderCustomer1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOrderCustomer1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the time observable, which is registered in slot 0 during
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TableLayout) bindings[0];
        // The tag only served to find the view while mapping, so it is cleared once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so that bind and DataBindingUtil.getBinding can
        // find it from that view.
        setRootTag(root);
        // Ensures the first pass writes every view even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks in executeBindings, so the next pass
                // rereads and rewrites everything.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids other than 1 return false so the caller learns this layout has no such variable; a value
     * of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so all order fields are reread; it also falls inside
            // 0x7, so the time is reread.
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is the viewModel variable, so listeners on this binding are told that property
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 pairs with updateRegistration(0, viewModelTime) in executeBindings.
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to rebind; other field ids leave the flags
            // unchanged and return false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a change that arrives during
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGet = null;
        com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel viewModel = mViewModel;
        int viewModelBeanOrderStatus = 0;
        java.lang.String viewModelBeanOrderBuyerUser = null;
        java.lang.String viewModelBeanOrderCancelName = null;
        boolean viewModelBeanOrderStatusNegative1ViewModelBeanOrderStatusInt1 = false;
        java.lang.String javaLangStringViewModelBeanOrderUserName = null;
        com.zalbenor.data.model.OrderListBean.OrderBean viewModelBeanOrder = null;
        java.lang.String viewModelBeanOrderPhone = null;
        java.lang.String viewModelBeanOrderUserName = null;
        com.zalbenor.data.model.OrderDetailBean viewModelBean = null;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.String viewModelBeanOrderSn = null;
        java.lang.String viewModelBeanOrderWarehouseName = null;

        // 0x7 covers time, view model and full invalidation, so any of them rereads the time.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.time
                viewModelTime = viewModel.time;
            }
            // Registering on every pass moves the listener to the current time observable, or
            // removes it when the model is null.
            updateRegistration(0, viewModelTime);


            if (viewModelTime != null) {
                // read viewModel.time.get()
                viewModelTimeGet = viewModelTime.get();
            }
            // Order fields depend only on the view model, so a time-only change (flags 0x1) skips
            // this block.
            if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }


                if (viewModelBean != null) {
                    // read viewModel.bean.order
                    viewModelBeanOrder = viewModelBean.getOrder();
                }


                if (viewModelBeanOrder != null) {
                    // read viewModel.bean.order.order_sn
                    viewModelBeanOrderSn = viewModelBeanOrder.getOrder_sn();
                    // read viewModel.bean.order.status
                    viewModelBeanOrderStatus = viewModelBeanOrder.getStatus();
                    // read viewModel.bean.order.phone
                    viewModelBeanOrderPhone = viewModelBeanOrder.getPhone();
                    // read viewModel.bean.order.buyer_user
                    viewModelBeanOrderBuyerUser = viewModelBeanOrder.getBuyer_user();
                    // read viewModel.bean.order.warehouse_name
                    viewModelBeanOrderWarehouseName = viewModelBeanOrder.getWarehouse_name();
                }


                // read viewModel.bean.order.status == -1
                viewModelBeanOrderStatusNegative1ViewModelBeanOrderStatusInt1 = (viewModelBeanOrderStatus) == (-1);
            // Exactly one of 0x10 and 0x8 is added to the local copy. With no order, status stays
            // 0, so 0x8 is chosen. Example: status -1 gives 0x10, so only cancel_name is read
            // below.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelBeanOrderStatusNegative1ViewModelBeanOrderStatusInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            }
        }

        // 0x10 is added only in the local copy above, so this read happens only when status is -1.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModelBeanOrder != null) {
                    // read viewModel.bean.order.cancel_name
                    viewModelBeanOrderCancelName = viewModelBeanOrder.getCancel_name();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (viewModelBeanOrder != null) {
                    // read viewModel.bean.order.user_name
                    viewModelBeanOrderUserName = viewModelBeanOrder.getUser_name();
                }
        }
        // A null order leaves both names null, so the fourth view gets null text.
        if ((dirtyFlags & 0x6L) != 0) {

                // read (viewModel.bean.order.status == -1) ? (viewModel.bean.order.cancel_name) : (viewModel.bean.order.user_name)
                javaLangStringViewModelBeanOrderUserName = ((viewModelBeanOrderStatusNegative1ViewModelBeanOrderStatusInt1) ? (viewModelBeanOrderCancelName) : (viewModelBeanOrderUserName));
        }
        // The five order texts are written only when the view model changed or everything was
        // invalidated, the same bits that caused their reads.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBeanOrderBuyerUser);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanOrderPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanOrderSn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringViewModelBeanOrderUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBeanOrderWarehouseName);
        }
        // Mask 0x7 includes the view-model bit, because a new model can supply a different time
        // observable.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.bean.order.status == -1 is false, use viewModel.bean.order.user_name
        flag 4 (0x10L): viewModel.bean.order.status == -1 is true, use viewModel.bean.order.cancel_name
    flag mapping end*/
}

/*
 * Fills the customer-2 order table from an OrderDetailViewModel with buyer, phone and warehouse
 * name. Work is marked only by setViewModel (bit 0x1) and invalidateAll (bit 0x2), because this
 * layout registers no observable. Each call requests a rebind, and executeBindings takes and
 * clears the bits under the lock and rewrites all three texts.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class LayoutOrderCustomer2BindingImpl extends LayoutOrderCustomer2Binding  {

    /**
     * Null because the layout has no included layouts and no extra views looked up by id.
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
     * Text views 1, 2 and 3 show buyer, phone and warehouse name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutOrderCustomer2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover tagged view indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOrderCustomer2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: later changes inside the bean reach the views only through another
        // setViewModel or invalidateAll call.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TableLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 together with 0x1 makes up the 0x3 mask, so the first pass writes every
                // view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
            // Bit 0x1 marks a new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is registered, so every call returns false and
        // causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock keeps bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanOrderBuyerUser = null;
        com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel viewModel = mViewModel;
        com.zalbenor.data.model.OrderDetailBean viewModelBean = null;
        java.lang.String viewModelBeanOrderPhone = null;
        com.zalbenor.data.model.OrderListBean.OrderBean viewModelBeanOrder = null;
        java.lang.String viewModelBeanOrderWarehouseName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model, bean or order leaves all three strings null, so the views get
                // null text rather than keeping old values.
                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }


                if (viewModelBean != null) {
                    // read viewModel.bean.order
                    viewModelBeanOrder = viewModelBean.getOrder();
                }


                if (viewModelBeanOrder != null) {
                    // read viewModel.bean.order.buyer_user
                    viewModelBeanOrderBuyerUser = viewModelBeanOrder.getBuyer_user();
                    // read viewModel.bean.order.warehouse_name
                    viewModelBeanOrderWarehouseName = viewModelBeanOrder.getWarehouse_name();
                    // read viewModel.bean.order.phone
                    viewModelBeanOrderPhone = viewModelBeanOrder.getPhone();
                }
        }
        // The write mask equals the read mask, so the views are only set from values read in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBeanOrderBuyerUser);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanOrderPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanOrderWarehouseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

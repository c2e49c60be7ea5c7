/*
 * Binds the sign keyboard's nine keys to click commands from a SupplierDiscountViewModel. The
 * constructor takes the root grid and nine TextViews from the mapped bindings array and sets their
 * tags, then calls invalidateAll to schedule the first pass. No fields are observed, so only
 * setViewModel and invalidateAll set bits in mDirtyFlags. Whenever either bit is set,
 * executeBindings reads every command again and re-attaches every listener.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SupplierKeyboardSignBindingImpl extends SupplierKeyboardSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No include is used and no view is located by id alone, so the bindings array is filled
        // from binding tags only.
        sViewsWithIds = null;
    }
    /**
     * Unlike the number keyboard, the keys are private fields of this class rather than public
     * fields of the base class, so callers of the binding see only the view model.
     */
    @NonNull
    private final androidx.gridlayout.widget.GridLayout rootLayout;
    @NonNull
    private final android.widget.TextView wellView;
    @NonNull
    private final android.widget.TextView horizontalLineView;
    @NonNull
    private final android.widget.TextView slashView;
    @NonNull
    private final android.widget.TextView spotView;
    @NonNull
    private final android.widget.TextView asteriskView;
    @NonNull
    private final android.widget.TextView rightParenthesisView;
    @NonNull
    private final android.widget.TextView leftParenthesisView;
    @NonNull
    private final android.widget.TextView backNumberView;
    @NonNull
    private final android.widget.TextView saveDiscountView;

    public SupplierKeyboardSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 holds the root grid and slots 1 to 9 the keys, in the order they are
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SupplierKeyboardSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observables: the keys depend only on commands read from the model, and nothing is
        // registered for change events.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.gridlayout.widget.GridLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wellView = (android.widget.TextView) bindings[1];
        this.wellView.setTag(null);
        this.horizontalLineView = (android.widget.TextView) bindings[2];
        this.horizontalLineView.setTag(null);
        this.slashView = (android.widget.TextView) bindings[3];
        this.slashView.setTag(null);
        this.spotView = (android.widget.TextView) bindings[4];
        this.spotView.setTag(null);
        this.asteriskView = (android.widget.TextView) bindings[5];
        this.asteriskView.setTag(null);
        this.rightParenthesisView = (android.widget.TextView) bindings[6];
        this.rightParenthesisView.setTag(null);
        this.leftParenthesisView = (android.widget.TextView) bindings[7];
        this.leftParenthesisView.setTag(null);
        this.backNumberView = (android.widget.TextView) bindings[8];
        this.backNumberView.setTag(null);
        this.saveDiscountView = (android.widget.TextView) bindings[9];
        // saveDiscountView gets the literal tag "setting" instead of having its tag cleared, so
        // getTag on it returns that string.
        this.saveDiscountView.setTag("setting");
        // Links the root view to this binding so that binding lookups on the same view return this
        // instance.
        setRootTag(root);
        // Schedules the first pass, so every key is bound, with null commands if no model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 the model bit; the only mask used, 0x3,
                // covers both.
                mDirtyFlags = 0x2L;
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
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit falls within the 0x3 mask, so every command is re-read from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of bindable property 1, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to track, so any field change reports
        // false and schedules nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means that a model set during a pass triggers
            // another pass.
            mDirtyFlags = 0;
        }
        com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel viewModel = mViewModel;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelWellCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSlashCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSaveDiscountCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRightParenthesisCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelLeftParenthesisCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelBackNumberCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelHorizontalLineCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSpotCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelAsteriskCommand = null;

        // Reading and applying use the same 0x3 mask, so commands are never read without also
        // being attached.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every command null, and those nulls are passed to the
                // adapter as they are.
                if (viewModel != null) {
                    // read viewModel.wellCommand
                    viewModelWellCommand = viewModel.wellCommand;
                    // read viewModel.slashCommand
                    viewModelSlashCommand = viewModel.slashCommand;
                    // read viewModel.saveDiscountCommand
                    viewModelSaveDiscountCommand = viewModel.saveDiscountCommand;
                    // read viewModel.rightParenthesisCommand
                    viewModelRightParenthesisCommand = viewModel.rightParenthesisCommand;
                    // read viewModel.leftParenthesisCommand
                    viewModelLeftParenthesisCommand = viewModel.leftParenthesisCommand;
                    // read viewModel.backNumberCommand
                    viewModelBackNumberCommand = viewModel.backNumberCommand;
                    // read viewModel.horizontalLineCommand
                    viewModelHorizontalLineCommand = viewModel.horizontalLineCommand;
                    // read viewModel.spotCommand
                    viewModelSpotCommand = viewModel.spotCommand;
                    // read viewModel.asteriskCommand
                    viewModelAsteriskCommand = viewModel.asteriskCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The third argument is true for the symbol and dot keys and false for backNumberView
            // and saveDiscountView; its effect is decided inside ViewAdapter.onClickCommand.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.wellView, viewModelWellCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.horizontalLineView, viewModelHorizontalLineCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.slashView, viewModelSlashCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.spotView, viewModelSpotCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.asteriskView, viewModelAsteriskCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rightParenthesisView, viewModelRightParenthesisCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.leftParenthesisView, viewModelLeftParenthesisCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backNumberView, viewModelBackNumberCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.saveDiscountView, viewModelSaveDiscountCommand, false);
        }
    }
    /**
     * Starts with every bit set until invalidateAll in the constructor narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

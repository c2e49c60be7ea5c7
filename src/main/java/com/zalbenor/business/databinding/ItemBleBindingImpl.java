/*
 * Keeps the views of one inflated layout in step with a BleItemViewModel: button texts, enable and
 * visibility states, text colors, a start drawable, a serial-number label and click commands. A
 * call to setViewModel, or a change to any of the view model's eleven observable fields, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose mask matches. Each observable is
 * registered with updateRegistration under a local field id from 0 to 10, and onFieldChange maps
 * that id back to its bit. Bit 11 (view model replaced) and bit 12 (full invalidation) are in
 * every mask, so either one refreshes every view.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ItemBleBindingImpl extends ItemBleBinding {

    /**
     * No other layouts are included, so mapBindings has no included bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings still places them in
     * the bindings array at fixed slots after the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 9, 10 and 11 follow bound slots 0 to 8, which is why the array is sized 12 and the
        // super call reads these three indices.
        sViewsWithIds.put(R.id.ll, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.tv_01, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 to mboundView5 are bound views without an id; they are reachable only through
     * these fields, so executeBindings updates them directly.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Walks the root's view tree once into a 12-slot array (indices 0 to 11), then hands that
     * array to the private constructor.
     */
    public ItemBleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemBleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed here is the number of local observable slots, matching local field ids 0
        // to 10 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The tags that located each view during mapping are cleared here, so the views no longer
        // carry them once this binding owns the views.
        this.btn01.setTag(null);
        this.btn02.setTag(null);
        this.btn04.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by this point; invalidateAll
        // replaces that with the full-invalidation bit and schedules the first bind.
        invalidateAll();
    }

    /**
     * Sets only bit 12, and does not OR it in, because every mask in executeBindings contains
     * 0x1000, so that one bit already makes every block run. For example, 0x1000 & 0x1804 is
     * nonzero, so the alias text is refreshed too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment any bit is set until executeBindings copies and zeroes the
     * flags. The check runs under the same lock that writers use.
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
     * Only variable id 2 is accepted, and it must hold a BleItemViewModel or the cast throws. Any
     * other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.devicesUI.vm.BleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. executeBindings then reads every observable as null, which
     * unregisters the old listeners and leaves texts null and flags false.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.devicesUI.vm.BleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 11 is in every mask, so replacing the view model re-reads all fields, including
            // the plain non-observable ones such as bean and the click commands.
            mDirtyFlags |= 0x800L;
        }
        // Tells anyone observing this binding's bindable property 2 that the view model changed,
        // before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId reports a change. The id picks the
     * handler, and a true result marks the binding dirty and leads to a rebind. Ids outside 0 to
     * 10 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTemplateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAlias((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLogoImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelVisiable4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelVisiable2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelEnable2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelEnable4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelListener((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelStatusEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the data-binding code for "whole object changed", which ObservableField.set and
     * ObservableBoolean.set report. Only that sets bit 0, and any other fieldId returns false so
     * no rebind is triggered. Each handler below follows the same rule for its own bit, from 0x2
     * up to 0x400.
     */
    private boolean onChangeViewModelBtnText(androidx.databinding.ObservableField<java.lang.String> ViewModelBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemplateText(androidx.databinding.ObservableField<java.lang.String> ViewModelTemplateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlias(androidx.databinding.ObservableField<java.lang.String> ViewModelAlias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLogoImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisiable4(androidx.databinding.ObservableBoolean ViewModelVisiable4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisiable2(androidx.databinding.ObservableBoolean ViewModelVisiable2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable2(androidx.databinding.ObservableBoolean ViewModelEnable2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable4(androidx.databinding.ObservableBoolean ViewModelEnable4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListener(androidx.databinding.ObservableField<java.lang.String> ViewModelListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusEnable(androidx.databinding.ObservableBoolean ViewModelStatusEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads the values for every dirty group from the view model and
     * re-registers their observables. Then it pushes those values to the views. Example:
     * alias.set("A") sets only 0x4, so of all the masks only 0x1804 matches and only mboundView2's
     * text changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives mid-bind sets a fresh bit
        // and gets its own pass, rather than being wiped out when this pass finishes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelBtnText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisiable2Get = false;
        // The field is read once into a local, so every block in this pass sees the same view
        // model even if setViewModel runs concurrently.
        com.zalbenor.business.ui.devicesUI.vm.BleItemViewModel viewModel = mViewModel;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnTempla = null;
        com.zalbenor.data.model.MachineBean viewModelBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAlias = null;
        androidx.databinding.ObservableBoolean viewModelVisiable4 = null;
        androidx.databinding.ObservableBoolean viewModelVisiable2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisiable4Get = false;
        int viewModelEnable2AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnable2GetViewGetResourcesGetColorR_color_theme = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnable2Get = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnable4Get = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemplateText = null;
        androidx.databinding.ObservableBoolean viewModelEnable4 = null;
        java.lang.String viewModelTemplateTextGet = null;
        int viewModelEnable4AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnable4GetViewGetResourcesGetColorR_color_theme = 0;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelEditAlias = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelListener = null;
        java.lang.String viewModelBtnTextGet = null;
        androidx.databinding.ObservableBoolean viewModelEnable = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelConnectDev = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelCurrentTextView = null;
        java.lang.String viewModelListenerGet = null;
        androidx.databinding.ObservableBoolean viewModelEnable2 = null;
        android.graphics.drawable.Drawable viewModelLogoImageAndroidxDatabindingViewDataBindingSafeUnboxViewModelLogoImageGet = null;
        java.lang.String mboundView4AndroidStringIdViewModelBeanMachinesn = null;
        java.lang.String viewModelAliasGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLogoImage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatusEnableGet = false;
        java.lang.String viewModelMachinesn = null;
        androidx.databinding.ObservableBoolean viewModelStatusEnable = null;

        // 0x1fff covers bits 0 to 12. The bits for the chosen color branch are not stored in
        // mDirtyFlags, so they never start this phase.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the view-model and full-invalidation bits (0x1800) plus the field's own
            // bit, here 0x1 for btnText.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnText
                        viewModelBtnText = viewModel.btnText;
                    }
                    // Re-pointing slot 0 at the current ObservableField moves the change listener
                    // to it when the view model is replaced. When the field is null, the old
                    // listener is dropped.
                    updateRegistration(0, viewModelBtnText);


                    if (viewModelBtnText != null) {
                        // read viewModel.btnText.get()
                        viewModelBtnTextGet = viewModelBtnText.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.templateText
                        viewModelTemplateText = viewModel.templateText;
                    }
                    updateRegistration(1, viewModelTemplateText);


                    if (viewModelTemplateText != null) {
                        // read viewModel.templateText.get()
                        viewModelTemplateTextGet = viewModelTemplateText.get();
                    }
            }
            // The plain fields read here have no observable to watch, so they refresh only when
            // the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editAlias
                        viewModelEditAlias = viewModel.editAlias;
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                        // read viewModel.connectDev
                        viewModelConnectDev = viewModel.connectDev;
                        // read viewModel.currentTextView
                        viewModelCurrentTextView = viewModel.currentTextView;
                        // read viewModel.onTempla
                        viewModelOnTempla = viewModel.onTempla;
                    }


                    // The label for mboundView4 is the R.string.id text followed by the bean's
                    // machinesn, read through getResources on that view.
                    if (viewModelBean != null) {
                        // read viewModel.bean.machinesn
                        viewModelMachinesn = viewModelBean.getMachinesn();
                    }
                    // read @string/id + viewModel.bean.machinesn
                    mboundView4AndroidStringIdViewModelBeanMachinesn = mboundView4.getResources().getString(R.string.id) + viewModelMachinesn;
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alias
                        viewModelAlias = viewModel.alias;
                    }
                    updateRegistration(2, viewModelAlias);


                    if (viewModelAlias != null) {
                        // read viewModel.alias.get()
                        viewModelAliasGet = viewModelAlias.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoImage
                        viewModelLogoImage = viewModel.logoImage;
                    }
                    updateRegistration(3, viewModelLogoImage);


                    if (viewModelLogoImage != null) {
                        // read viewModel.logoImage.get()
                        viewModelLogoImageAndroidxDatabindingViewDataBindingSafeUnboxViewModelLogoImageGet = viewModelLogoImage.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visiable4
                        viewModelVisiable4 = viewModel.visiable4;
                    }
                    updateRegistration(4, viewModelVisiable4);


                    if (viewModelVisiable4 != null) {
                        // read viewModel.visiable4.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelVisiable4Get = viewModelVisiable4.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visiable2
                        viewModelVisiable2 = viewModel.visiable2;
                    }
                    updateRegistration(5, viewModelVisiable2);


                    if (viewModelVisiable2 != null) {
                        // read viewModel.visiable2.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelVisiable2Get = viewModelVisiable2.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable2
                        viewModelEnable2 = viewModel.enable2;
                    }
                    updateRegistration(6, viewModelEnable2);


                    if (viewModelEnable2 != null) {
                        // read viewModel.enable2.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnable2Get = viewModelEnable2.get();
                    }


                // Records the chosen branch in local bits 0x4000 (true) or 0x2000 (false) of this
                // pass's copy of the flags.
                if((dirtyFlags & 0x1840L) != 0) {
                    // enable2 true gives btn02 the theme color, and false or a missing observable
                    // gives white. The color is resolved through btn02's resources.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnable2Get) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.enable2.get() ? @color/theme : @color/white
                    viewModelEnable2AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnable2GetViewGetResourcesGetColorR_color_theme = androidxDatabindingViewDataBindingSafeUnboxViewModelEnable2Get ? getColorFromResource(btn02, R.color.theme) : getColorFromResource(btn02, R.color.white);
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable4
                        viewModelEnable4 = viewModel.enable4;
                    }
                    updateRegistration(7, viewModelEnable4);


                    if (viewModelEnable4 != null) {
                        // read viewModel.enable4.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnable4Get = viewModelEnable4.get();
                    }


                // The same rule applies to btn04: enable4 true gives the theme color, otherwise
                // white. The branch is noted as 0x10000 or 0x8000.
                if((dirtyFlags & 0x1880L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnable4Get) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.enable4.get() ? @color/theme : @color/white
                    viewModelEnable4AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnable4GetViewGetResourcesGetColorR_color_theme = androidxDatabindingViewDataBindingSafeUnboxViewModelEnable4Get ? getColorFromResource(btn04, R.color.theme) : getColorFromResource(btn04, R.color.white);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listener
                        viewModelListener = viewModel.listener;
                    }
                    updateRegistration(8, viewModelListener);


                    if (viewModelListener != null) {
                        // read viewModel.listener.get()
                        viewModelListenerGet = viewModelListener.get();
                    }
            }
            // statusEnable uses slot 9 and bit 0x200. Its value feeds only the enabled state of
            // mboundView1.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusEnable
                        viewModelStatusEnable = viewModel.statusEnable;
                    }
                    updateRegistration(9, viewModelStatusEnable);


                    if (viewModelStatusEnable != null) {
                        // read viewModel.statusEnable.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelStatusEnableGet = viewModelStatusEnable.get();
                    }
            }
            // enable uses slot 10 and bit 0x400. Its value feeds only the enabled state of btn01.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.enable;
                    }
                    updateRegistration(10, viewModelEnable);


                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnableGet = viewModelEnable.get();
                    }
            }
        }
        // The second phase starts here. The view writes are grouped by mask, so each view is
        // touched only when a value it depends on is dirty.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btn01, viewModelBtnTextGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.btn01, androidxDatabindingViewDataBindingSafeUnboxViewModelEnableGet);
        }
        // Click commands are bound with false as the last argument: btn01 runs connectDev, btn04
        // runs onTempla, and both mboundView2 and the image mboundView3 run editAlias.
        if ((dirtyFlags & 0x1800L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btn01, viewModelConnectDev, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btn04, viewModelOnTempla, false);
            // Passes mboundView2 itself to the currentTextView command, so the view model receives
            // that view.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView2, viewModelCurrentTextView);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelEditAlias, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelEditAlias, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringIdViewModelBeanMachinesn);
        }
        // The color and the enabled state of btn02 come from the same enable2 reading, so they
        // change together under one mask.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.btn02.setTextColor(viewModelEnable2AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnable2GetViewGetResourcesGetColorR_color_theme);
            com.zalbenor.business.widget.ViewAdapter.setEnable(this.btn02, androidxDatabindingViewDataBindingSafeUnboxViewModelEnable2Get);
        }
        // visiable2 drives only btn02's visibility, and it has its own bit 0x20, independent of
        // enable2.
        if ((dirtyFlags & 0x1820L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.btn02, androidxDatabindingViewDataBindingSafeUnboxViewModelVisiable2Get);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btn04, viewModelTemplateTextGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.btn04.setTextColor(viewModelEnable4AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnable4GetViewGetResourcesGetColorR_color_theme);
            com.zalbenor.business.widget.ViewAdapter.setEnable(this.btn04, androidxDatabindingViewDataBindingSafeUnboxViewModelEnable4Get);
        }
        // A single visiable4 value shows or hides both btn04 and the image mboundView3.
        if ((dirtyFlags & 0x1810L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.btn04, androidxDatabindingViewDataBindingSafeUnboxViewModelVisiable4Get);
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelVisiable4Get);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelStatusEnableGet);
        }
        // logoImage sets the start drawable of mboundView2, the same view whose text comes from
        // alias under mask 0x1804.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView2, viewModelLogoImageAndroidxDatabindingViewDataBindingSafeUnboxViewModelLogoImageGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAliasGet);
        }
        // listener supplies the text of mboundView5. A null observable or value sets the text to
        // null.
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelListenerGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.btnText
        flag 1 (0x2L): viewModel.templateText
        flag 2 (0x4L): viewModel.alias
        flag 3 (0x8L): viewModel.logoImage
        flag 4 (0x10L): viewModel.visiable4
        flag 5 (0x20L): viewModel.visiable2
        flag 6 (0x40L): viewModel.enable2
        flag 7 (0x80L): viewModel.enable4
        flag 8 (0x100L): viewModel.listener
        flag 9 (0x200L): viewModel.statusEnable
        flag 10 (0x400L): viewModel.enable
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.enable2.get() ? @color/theme : @color/white
        flag 14 (0x4000L): viewModel.enable2.get() ? @color/theme : @color/white
        flag 15 (0x8000L): viewModel.enable4.get() ? @color/theme : @color/white
        flag 16 (0x10000L): viewModel.enable4.get() ? @color/theme : @color/white
    flag mapping end*/
}

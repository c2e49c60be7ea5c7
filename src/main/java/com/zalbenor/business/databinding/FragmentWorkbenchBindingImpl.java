/*
 * Connects a WorkbenchViewModel to the workbench views: a change in an observable field or a new
 * view model sets a bit in mDirtyFlags, requestRebind schedules a pass, and executeBindings reads
 * the bits to refresh only the views whose inputs changed. Three observable fields (totalNum,
 * title, enable) are watched through registration slots 0 to 2, and their change callbacks arrive
 * in onFieldChange. Text typed into the title view flows back into viewModel.title through
 * titleandroidTextAttrChanged. Each change to mDirtyFlags in the methods happens under the
 * instance lock, so callbacks and the rebind pass do not lose bits.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.zalbenor.business.R;

public class FragmentWorkbenchBindingImpl extends FragmentWorkbenchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 8 of the bindings array so mapBindings also finds views that
        // carry an id but no binding expression; slots 0 to 4 hold the views that have
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.webview, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Listener for text edits in the title view: it copies the current text into viewModel.title,
     * and drops the edit when the view model or its title field is null. It is attached only
     * during a full rebind (flag 0x10).
     */
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(title);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalbenor.business.ui.homeUI.vm.WorkbenchViewModel viewModel = mViewModel;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            // viewModel.title
            android.databinding.ObservableField<java.lang.String> viewModelTitle = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitleJavaLangObjectNull = (viewModel.title) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle = viewModel.title;

                    viewModelTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starting at -1 (all bits set) means hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentWorkbenchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the five views with binding expressions plus the four listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWorkbenchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of registration slots, matching the three cases in onFieldChange; the
        // casts rely on the slot positions set up by mapBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (Toolbar) bindings[7]
            , (android.webkit.WebView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to locate each bound view, so it is not left on the view
        // once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.refresh.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so bind and DataBindingUtil lookups on that view return
        // it; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask executeBindings tests (0x18,
                // 0x1c, 0x19, 0x1a, 0x10), so any other pending bits would add nothing.
                mDirtyFlags = 0x10L;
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
        // Variable id 1 is the view model, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows nothing was set.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.homeUI.vm.WorkbenchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.homeUI.vm.WorkbenchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read every field of the new object and move the field
            // listeners to it, since each read mask (0x18, 0x1c, 0x19, 0x1a) includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 totalNum, 1 title, 2 enable. A
        // true result tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalNum(android.databinding.ObservableField<java.lang.String> ViewModelTotalNum, int fieldId) {
        // Only fieldId 0, which the field reports when its value is set, marks the flag; any other
        // id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(android.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them in one locked step, so a change that arrives while
            // the views are being updated sets new bits for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel.scanCommand
        com.frame.core.mvvm.binding.command.BindingCommand currentViewModelScanCommand = null;
        // field currentViewModel.clickCommand
        com.frame.core.mvvm.binding.command.BindingCommand currentViewModelClickCommand = null;
        // field currentViewModel.onRefreshCommand
        com.frame.core.mvvm.binding.command.BindingCommand currentViewModelOnRefreshCommand = null;
        // currentViewModel.enable.get()
        boolean currentViewModelEnableGet = false;
        // currentViewModel.totalNum.get()
        java.lang.String currentViewModelTotalNumGet = null;
        // currentViewModel.title.get()
        java.lang.String currentViewModelTitleGet = null;
        // currentViewModel
        com.zalbenor.business.ui.homeUI.vm.WorkbenchViewModel currentViewModel = mViewModel;
        // currentViewModel.enable
        android.databinding.ObservableBoolean currentViewModelEnable = null;
        // currentViewModel.totalNum
        android.databinding.ObservableField<java.lang.String> currentViewModelTotalNum = null;
        // currentViewModel.title
        android.databinding.ObservableField<java.lang.String> currentViewModelTitle = null;

        // Commands only change with the view model or a full rebind (0x18 = 0x8 | 0x10); a
        // totalNum update (0x1) skips this block.
        if ((dirtyFlags & 0x18L) != 0) {



                if (currentViewModel != null) {
                    // read currentViewModel.scanCommand
                    currentViewModelScanCommand = currentViewModel.scanCommand;
                    // read currentViewModel.clickCommand
                    currentViewModelClickCommand = currentViewModel.clickCommand;
                    // read currentViewModel.onRefreshCommand
                    currentViewModelOnRefreshCommand = currentViewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (currentViewModel != null) {
                    // read currentViewModel.enable
                    currentViewModelEnable = currentViewModel.enable;
                }
                // Moves slot 2's listener to the current enable field, or leaves the slot without
                // one when the view model or the field is null.
                updateRegistration(2, currentViewModelEnable);


                // With no view model or no enable field the value stays false, and that false is
                // what the view receives.
                if (currentViewModelEnable != null) {
                    // read currentViewModel.enable.get()
                    currentViewModelEnableGet = currentViewModelEnable.get();
                }
        }
        // 0x19 covers totalNum (0x1), the view model and a full rebind; for example dirtyFlags 0x2
        // from a title change gives 0x2 & 0x19 = 0, so totalNum is neither read nor re-registered.
        if ((dirtyFlags & 0x19L) != 0) {



                if (currentViewModel != null) {
                    // read currentViewModel.totalNum
                    currentViewModelTotalNum = currentViewModel.totalNum;
                }
                updateRegistration(0, currentViewModelTotalNum);


                if (currentViewModelTotalNum != null) {
                    // read currentViewModel.totalNum.get()
                    currentViewModelTotalNumGet = currentViewModelTotalNum.get();
                }
        }
        // A null view model or title field leaves currentViewModelTitleGet null, which is then set
        // as the title text.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (currentViewModel != null) {
                    // read currentViewModel.title
                    currentViewModelTitle = currentViewModel.title;
                }
                updateRegistration(1, currentViewModelTitle);


                if (currentViewModelTitle != null) {
                    // read currentViewModel.title.get()
                    currentViewModelTitleGet = currentViewModelTitle.get();
                }
        }
        // Writes use the same masks as the reads above, so a view is only touched when its value
        // was just read.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, currentViewModelTotalNumGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView1 receives both the totalNum text and the enable value, the latter through
            // setVisiable.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView1, currentViewModelEnableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The commands are null here when the view model is null; they are still passed to the
            // adapters.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, currentViewModelClickCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, currentViewModelScanCommand, false);
            com.frame.core.mvvm.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refresh, currentViewModelOnRefreshCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.title, currentViewModelTitleGet);
        }
        // The text watcher is attached only on a full rebind; a title change (0x2) alone updates
        // the text above without adding it again.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.totalNum
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.enable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

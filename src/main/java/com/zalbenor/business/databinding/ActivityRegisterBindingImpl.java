/*
 * Keeps the views of a registration screen in step with a RegisterViewModel: text fields,
 * visibility and enabled states, a checkbox, and click or text-change commands. Setting the view
 * model, or a change in one of its observable fields, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the view-model members
 * whose bits are set, re-attaches observers to them, and pushes the values into the views. Five
 * InverseBindingListener fields carry typed text back into the view model, which closes the
 * two-way loop. An included toolbar binding is invalidated, given the lifecycle owner and executed
 * along with this one.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.loginUI.RegisterViewModel;

/**
 * Concrete binding for the register layout. The base class holds the views that have ids and
 * mViewModel; this class adds the views that have bindings but no id, the dirty-bit bookkeeping
 * and the binding pass itself.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    /**
     * Describes the layouts included into this one; mapBindings reads it in the public constructor
     * to build the child binding in place.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that are found by id alone, with the array index each one is stored at.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 26 matches the size of the bindings array that mapBindings fills. setIncludes says
        // the view at index 0, the root, contains one toolbar_layout include whose binding lands
        // at index 16, where the private constructor casts it to ToolbarLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {16},
            new int[] {R.layout.toolbar_layout});
        // Views that carry an id but no binding expression are stored at indices 17 through 25 and
        // passed to the base class. For example, R.id.rl goes to index 17, which the private
        // constructor reads back as the first RelativeLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 17);
        sViewsWithIds.put(R.id.iv_01, 18);
        sViewsWithIds.put(R.id.rl_04, 19);
        sViewsWithIds.put(R.id.iv_05, 20);
        sViewsWithIds.put(R.id.rl_01, 21);
        sViewsWithIds.put(R.id.iv_02, 22);
        sViewsWithIds.put(R.id.rl_02, 23);
        sViewsWithIds.put(R.id.iv_03, 24);
        sViewsWithIds.put(R.id.tv_app_introduction, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView11 is the image at index 11; executeBindings shows or hides it with pawVisiable
     * and runs clearPassword when it is clicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * The button at index 12 runs registerCommand on click.
     */
    @NonNull
    private final android.widget.Button mboundView12;
    /**
     * The checkbox at index 13 takes its checked state from isReadind and sends each change of
     * that state to checkCommand.
     */
    @NonNull
    private final android.widget.CheckBox mboundView13;
    /**
     * The text at index 14 runs readingPrivate on click.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * The text at index 15 runs readingProtocol on click.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * The image at index 2 follows nameVisiable for visibility and runs clearUsername on click.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * The image at index 5 follows picCodeVisiable for visibility and runs clearPicVerifyCode on
     * click.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * The image at index 8 follows codeVisiable for visibility and runs clearVerifyCode on click.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;

    /**
     * Text-watcher callback for etPassword, installed by executeBindings when bit 0x2000 is set;
     * it copies the field's current text into viewModel.password. That set notifies the
     * registration in slot 5, which sets bit 0x20, and the next pass writes the same text back
     * through TextViewBindingAdapter.setText. That adapter leaves the view untouched when the text
     * is equal, so typing does not loop.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password.set((java.lang.String) callbackArg_0)
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the typed text is dropped; it is not held back for a model
            // set later.
            if (viewModelJavaLangObjectNull) {



                viewModelPassword = viewModel.password;

                // A view model whose password field is null also drops the text instead of
                // failing.
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // The set goes through viewModel.password itself, the same object checked for
                    // null above, so every observer of that field hears the change, this binding
                    // included.
                    viewModel.password.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for etUsername and viewModel.phone: text typed here is stored in phone,
     * which raises bit 0x8, and the next binding pass writes it back to etUsername.
     */
    private InverseBindingListener etUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            // localize variables for thread safety
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Nothing is stored while the view model is absent.
            if (viewModelJavaLangObjectNull) {




                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                // A null phone field drops the text as well.
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModel.phone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries picCodeEt's text into viewModel.picVerifyCode. The echo comes back through slot 1
     * and bit 0x2 and ends at the setText call for picCodeEt near the end of executeBindings.
     */
    private InverseBindingListener picCodeEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.picVerifyCode.get()
            //         is viewModel.picVerifyCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(picCodeEt);
            // localize variables for thread safety
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel.picVerifyCode != null
            boolean viewModelPicVerifyCodeJavaLangObjectNull = false;
            // viewModel.picVerifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelPicVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPicVerifyCode = viewModel.picVerifyCode;

                viewModelPicVerifyCodeJavaLangObjectNull = (viewModelPicVerifyCode) != (null);
                if (viewModelPicVerifyCodeJavaLangObjectNull) {




                    viewModel.picVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries the text of verificodeBt into viewModel.btText, so any change to that view's text
     * reaches the model. btText also drives the same view, through slot 0 and bit 0x1.
     */
    private InverseBindingListener verificodeBtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.btText.get()
            //         is viewModel.btText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verificodeBt);
            // localize variables for thread safety
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel.btText != null
            boolean viewModelBtTextJavaLangObjectNull = false;
            // viewModel.btText
            androidx.databinding.ObservableField<java.lang.String> viewModelBtText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelBtText = viewModel.btText;

                viewModelBtTextJavaLangObjectNull = (viewModelBtText) != (null);
                if (viewModelBtTextJavaLangObjectNull) {




                    viewModel.btText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries virificodeEt's text into viewModel.verifyCode, which comes back to the view through
     * slot 10 and bit 0x400.
     */
    private InverseBindingListener virificodeEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(virificodeEt);
            // localize variables for thread safety
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelVerifyCode = viewModel.verifyCode;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModel.verifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Used at inflation: mapBindings walks the hierarchy under root and fills a 26-slot array,
     * using sIncludes for the toolbar include and sViewsWithIds for the id-only views, before the
     * private constructor unpacks it.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 tells the base class how many observer slots to keep, matching local field ids 0
        // through 11 in onFieldChange. The remaining arguments are array entries cast to the base
        // class's view fields, in the order its constructor declares them.
        super(bindingComponent, root, 12
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            );
        // The tags only served to locate bound views while mapping; clearing them leaves each
        // view's tag free.
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.iv04.setTag(null);
        // Views without an id can be reached only through the array, so this class keeps them in
        // its own fields, named by their index.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.picCodeBt.setTag(null);
        this.picCodeEt.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.toolbarLayout);
        this.verificodeBt.setTag(null);
        this.virificodeEt.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass with every branch of executeBindings enabled.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2000 rather than adding to it. That one bit satisfies every
     * mask tested in executeBindings (0x3020 & 0x2000, for example, is nonzero), so no pending
     * update is lost. The toolbar binding is invalidated too before a pass is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any bit of this binding is set or when the toolbar has pending
     * work of its own; the flags are read under the same lock the setters use.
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
     * Variable id 2 is the one this class treats as viewModel, the same id that setViewModel
     * passes to notifyPropertyChanged. Any other id is ignored and reported as not set by
     * returning false. A value that is not a RegisterViewModel fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The next pass then finds no view model, so every local in executeBindings
     * keeps its default: text adapters receive null, the visibility, enabled and checked adapters
     * receive false, and commands are null. updateRegistration with null detaches the old
     * observers. Bit 0x1000 is in every mask except the watcher-only 0x2000 one, so everything
     * else is re-read from the new model.
     */
    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells listeners on this binding that viewModel changed; the call after it schedules the
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included toolbar binding so both observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered through updateRegistration reports a change;
     * localFieldId is the slot it was registered under. Each case sets bit 1 shifted left by that
     * slot, so slot 5 (password) sets 0x20. A true result makes the base class request a rebind;
     * an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPicVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsReadind((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCodeVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 7 :
                return onChangeViewModelCodeEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelNameVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelPicCodeVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPawVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id sent when the whole observable changes, which is what
     * ObservableField.set sends. A change reported under any other property id is ignored and
     * requests no rebind.
     */
    private boolean onChangeViewModelBtText(androidx.databinding.ObservableField<java.lang.String> ViewModelBtText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPicVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelPicVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * isReadind is an ObservableField of Boolean, so its value may be null; this handler only
     * marks bit 0x4, and the unboxing happens in executeBindings.
     */
    private boolean onChangeViewModelIsReadind(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsReadind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean fields set their bits the same way; bit 0x10 leads to the visibility
     * update of mboundView8.
     */
    private boolean onChangeViewModelCodeVisiable(androidx.databinding.ObservableBoolean ViewModelCodeVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 lies outside 0x3fbf and every later mask, so it only makes hasPendingBindings true
     * and asks for a pass. The toolbar's own views are refreshed by executeBindingsOn at the end
     * of that pass.
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 controls only the enabled state of verificodeBt.
     */
    private boolean onChangeViewModelCodeEnable(androidx.databinding.ObservableBoolean ViewModelCodeEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameVisiable(androidx.databinding.ObservableBoolean ViewModelNameVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPicCodeVisiable(androidx.databinding.ObservableBoolean ViewModelPicCodeVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 controls only whether mboundView11 is shown.
     */
    private boolean onChangeViewModelPawVisiable(androidx.databinding.ObservableBoolean ViewModelPawVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a rebind is due. The flags are copied and zeroed under the lock first, so a change
     * that arrives during the pass sets new bits for the next pass instead of being cleared with
     * the old ones.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or false, and these defaults are what the views receive when
        // the view model or one of its fields is null.
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClearPassword = null;
        boolean viewModelCodeVisiableGet = false;
        java.lang.String viewModelPasswordGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelPasswordState = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.Boolean viewModelIsReadindGet = null;
        boolean viewModelCheckedBoolean = false;
        boolean viewModelNameVisiableGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClearVerifyCode = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClearUsername = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClearPicVerifyCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableBoolean viewModelPicCodeVisiable = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelCheckCommand = null;
        androidx.databinding.ObservableBoolean viewModelNameVisiable = null;
        RegisterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelPicVerifyCodeChange = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        java.lang.String viewModelPicVerifyCodeGet = null;
        boolean viewModelCodeEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelBtText = null;
        boolean viewModelPicCodeVisiableGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelPawChange = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPicVerifyCode = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelPhoneChange = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelGetPicVerifyCode = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelReadingPrivate = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsReadind = null;
        androidx.databinding.ObservableBoolean viewModelCodeEnable = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelVerifyCodeChange = null;
        androidx.databinding.ObservableBoolean viewModelCodeVisiable = null;
        java.lang.String viewModelVerifyCodeGet = null;
        java.lang.String viewModelBtTextGet = null;
        boolean viewModelPawVisiableGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelGetVerifyCode = null;
        androidx.databinding.ObservableBoolean viewModelPawVisiable = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelRegisterCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelReadingProtocol = null;

        // 0x3fbf covers bits 0 to 13 except bit 6, so the view model is not read at all when only
        // the toolbar bit is set.
        if ((dirtyFlags & 0x3fbfL) != 0) {


            // Each block tests its own bit together with 0x3000. For example, 0x3001 runs when
            // btText changed (0x1), when the view model was replaced (0x1000) or on full
            // invalidation (0x2000).
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btText
                        viewModelBtText = viewModel.btText;
                    }
                    // Registers slot 0 on the btText observable just found, moving the listener
                    // off any earlier one; with no view model, the null drops the registration.
                    // The slot numbers used here must match the cases in onFieldChange.
                    updateRegistration(0, viewModelBtText);


                    if (viewModelBtText != null) {
                        // read viewModel.btText.get()
                        viewModelBtTextGet = viewModelBtText.get();
                    }
            }
            // The commands are plain fields with no observer slot, so they are re-read only when
            // the view model is replaced or everything is invalidated. A command reassigned inside
            // the view model later is not picked up until one of those happens.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.registerCommand
                        viewModelRegisterCommand = viewModel.registerCommand;
                        // read viewModel.readingProtocol
                        viewModelReadingProtocol = viewModel.readingProtocol;
                        // read viewModel.pawChange
                        viewModelPawChange = viewModel.pawChange;
                        // read viewModel.phoneChange
                        viewModelPhoneChange = viewModel.phoneChange;
                        // read viewModel.clearVerifyCode
                        viewModelClearVerifyCode = viewModel.clearVerifyCode;
                        // read viewModel.passwordState
                        viewModelPasswordState = viewModel.passwordState;
                        // read viewModel.readingPrivate
                        viewModelReadingPrivate = viewModel.readingPrivate;
                        // read viewModel.picVerifyCodeChange
                        viewModelPicVerifyCodeChange = viewModel.picVerifyCodeChange;
                        // read viewModel.clearUsername
                        viewModelClearUsername = viewModel.clearUsername;
                        // read viewModel.clearPassword
                        viewModelClearPassword = viewModel.clearPassword;
                        // read viewModel.verifyCodeChange
                        viewModelVerifyCodeChange = viewModel.verifyCodeChange;
                        // read viewModel.clearPicVerifyCode
                        viewModelClearPicVerifyCode = viewModel.clearPicVerifyCode;
                        // read viewModel.getVerifyCode
                        viewModelGetVerifyCode = viewModel.getVerifyCode;
                        // read viewModel.checkCommand
                        viewModelCheckCommand = viewModel.checkCommand;
                        // read viewModel.getPicVerifyCode
                        viewModelGetPicVerifyCode = viewModel.getPicVerifyCode;
                    }
            }
            // picVerifyCode uses slot 1 and bit 0x2, and its value ends up in picCodeEt.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.picVerifyCode
                        viewModelPicVerifyCode = viewModel.picVerifyCode;
                    }
                    updateRegistration(1, viewModelPicVerifyCode);


                    if (viewModelPicVerifyCode != null) {
                        // read viewModel.picVerifyCode.get()
                        viewModelPicVerifyCodeGet = viewModelPicVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isReadind
                        viewModelIsReadind = viewModel.isReadind;
                    }
                    // isReadind is observed through slot 2.
                    updateRegistration(2, viewModelIsReadind);


                    // safeUnbox below turns a null value into false, so the checkbox is unchecked
                    // when isReadind holds null or no view model is set.
                    if (viewModelIsReadind != null) {
                        // read viewModel.isReadind.get()
                        viewModelIsReadindGet = viewModelIsReadind.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isReadind.get())
                    viewModelCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsReadindGet);
            }
            // phone uses slot 3, and its value is written to etUsername.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(3, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            // codeVisiable is an ObservableBoolean, so get returns a primitive and needs no
            // unboxing; slot 4 drives mboundView8.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeVisiable
                        viewModelCodeVisiable = viewModel.codeVisiable;
                    }
                    updateRegistration(4, viewModelCodeVisiable);


                    if (viewModelCodeVisiable != null) {
                        // read viewModel.codeVisiable.get()
                        viewModelCodeVisiableGet = viewModelCodeVisiable.get();
                    }
            }
            // password uses slot 5, and its value is written to etPassword.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(5, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            // codeEnable uses slot 7. Slot 6 belongs to the toolbar in onFieldChange and is not
            // registered in this method.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeEnable
                        viewModelCodeEnable = viewModel.codeEnable;
                    }
                    updateRegistration(7, viewModelCodeEnable);


                    if (viewModelCodeEnable != null) {
                        // read viewModel.codeEnable.get()
                        viewModelCodeEnableGet = viewModelCodeEnable.get();
                    }
            }
            // nameVisiable uses slot 8 and decides whether mboundView2 is shown.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameVisiable
                        viewModelNameVisiable = viewModel.nameVisiable;
                    }
                    updateRegistration(8, viewModelNameVisiable);


                    if (viewModelNameVisiable != null) {
                        // read viewModel.nameVisiable.get()
                        viewModelNameVisiableGet = viewModelNameVisiable.get();
                    }
            }
            // picCodeVisiable uses slot 9 and decides whether mboundView5 is shown.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.picCodeVisiable
                        viewModelPicCodeVisiable = viewModel.picCodeVisiable;
                    }
                    updateRegistration(9, viewModelPicCodeVisiable);


                    if (viewModelPicCodeVisiable != null) {
                        // read viewModel.picCodeVisiable.get()
                        viewModelPicCodeVisiableGet = viewModelPicCodeVisiable.get();
                    }
            }
            // verifyCode uses slot 10, and its value is written to virificodeEt.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.verifyCode;
                    }
                    updateRegistration(10, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            // pawVisiable uses slot 11 and decides whether mboundView11 is shown.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pawVisiable
                        viewModelPawVisiable = viewModel.pawVisiable;
                    }
                    updateRegistration(11, viewModelPawVisiable);


                    if (viewModelPawVisiable != null) {
                        // read viewModel.pawVisiable.get()
                        viewModelPawVisiableGet = viewModelPawVisiable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3020L) != 0) {

            // When the password text equals what the view already shows, the adapter leaves the
            // view as it is, so the cursor stays put while typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        // All click, check and text-change commands are rebound together when the view model is
        // replaced or everything is invalidated; with no view model, each receives null. Only iv04
        // passes true as the third argument of onClickCommand; every other click binding passes
        // false.
        if ((dirtyFlags & 0x3000L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPassword, viewModelPawChange);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etUsername, viewModelPhoneChange);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv04, viewModelPasswordState, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelClearPassword, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelRegisterCommand, false);
            // Checkbox changes go to checkCommand, while the checked state itself is set
            // separately from isReadind further down.
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.mboundView13, viewModelCheckCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelReadingPrivate, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelReadingProtocol, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelClearUsername, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelClearPicVerifyCode, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelClearVerifyCode, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.picCodeBt, viewModelGetPicVerifyCode, false);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.picCodeEt, viewModelPicVerifyCodeChange);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.verificodeBt, viewModelGetVerifyCode, false);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.virificodeEt, viewModelVerifyCodeChange);
        }
        // The watchers are installed only on full invalidation: the listener objects read
        // mViewModel each time they fire, so a new view model needs no new watchers.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUsernameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.picCodeEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, picCodeEtandroidTextAttrChanged);
            // verificodeBt is handled as a TextView here, like the edit fields, so its text takes
            // part in the two-way path with btText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verificodeBt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verificodeBtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.virificodeEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, virificodeEtandroidTextAttrChanged);
        }
        // Writes phone into etUsername; the adapter skips the write when the text is unchanged.
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, viewModelPhoneGet);
        }
        // mboundView11 is shown or hidden by pawVisiable through the app's own visibility adapter.
        if ((dirtyFlags & 0x3800L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView11, viewModelPawVisiableGet);
        }
        // Sets the checked state from the unboxed isReadind, which is false when the value is
        // null.
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelCheckedBoolean);
        }
        // mboundView2 follows nameVisiable.
        if ((dirtyFlags & 0x3100L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView2, viewModelNameVisiableGet);
        }
        // mboundView5 follows picCodeVisiable.
        if ((dirtyFlags & 0x3200L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView5, viewModelPicCodeVisiableGet);
        }
        // mboundView8 follows codeVisiable.
        if ((dirtyFlags & 0x3010L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView8, viewModelCodeVisiableGet);
        }
        // Writes picVerifyCode into picCodeEt.
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.picCodeEt, viewModelPicVerifyCodeGet);
        }
        // btText sets the label of verificodeBt.
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificodeBt, viewModelBtTextGet);
        }
        // A false codeEnable, or a missing view model, hands false to setEnable for verificodeBt.
        if ((dirtyFlags & 0x3080L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.verificodeBt, viewModelCodeEnableGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Writes verifyCode into virificodeEt.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.virificodeEt, viewModelVerifyCodeGet);
        }
        // Runs any pending work of the included toolbar after this binding's own views are set, on
        // every run of this method.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.btText
        flag 1 (0x2L): viewModel.picVerifyCode
        flag 2 (0x4L): viewModel.isReadind
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.codeVisiable
        flag 5 (0x20L): viewModel.password
        flag 6 (0x40L): toolbarLayout
        flag 7 (0x80L): viewModel.codeEnable
        flag 8 (0x100L): viewModel.nameVisiable
        flag 9 (0x200L): viewModel.picCodeVisiable
        flag 10 (0x400L): viewModel.verifyCode
        flag 11 (0x800L): viewModel.pawVisiable
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}

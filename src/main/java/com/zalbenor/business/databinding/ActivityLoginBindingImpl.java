/*
 * Binds the login screen's views to a LoginViewModel in both directions. The constructor maps the
 * view tree into a 36-slot array, hands the typed views to the superclass, and requests a first
 * full bind. Changes to the view model's observable fields arrive through onFieldChange, and each
 * one sets a single bit in the shared mDirtyFlags mask; setViewModel and invalidateAll set two
 * higher bits. executeBindings takes and clears that mask under the object lock, reads only the
 * values whose bits are set, and writes only the matching views. Five inverse listeners copy text
 * from views back into the view model.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;

/**
 * Every view-model access goes through mViewModel, a field inherited from ActivityLoginBinding.
 * Each path checks it and the observable it reads for null first, so a binding with no view model
 * shows empty or unchecked views and does not throw.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * No included layouts take part here, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views found by resource id rather than by binding tag, and the slot each one fills in
     * the array built by mapBindings. These are slots 22 to 35. Slots 0 to 21 are filled from the
     * tags of the views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each key is a resource id and each value an index into the bindings array. If an index
        // changes here, the matching bindings[...] cast in the private constructor must change
        // with it, or the cast will pick up the wrong view.
        sViewsWithIds.put(R.id.iv_bg, 22);
        sViewsWithIds.put(R.id.rl, 23);
        sViewsWithIds.put(R.id.iv_01, 24);
        sViewsWithIds.put(R.id.login_by_password_et_rl, 25);
        sViewsWithIds.put(R.id.iv_02, 26);
        sViewsWithIds.put(R.id.rl_04, 27);
        sViewsWithIds.put(R.id.iv_05, 28);
        sViewsWithIds.put(R.id.login_by_phone_et_rl, 29);
        sViewsWithIds.put(R.id.iv_03, 30);
        sViewsWithIds.put(R.id.login_by_password_tv_rl, 31);
        sViewsWithIds.put(R.id.divider_view, 32);
        sViewsWithIds.put(R.id.login_by_phone_tv_rl, 33);
        sViewsWithIds.put(R.id.forgot_password_tv_hint, 34);
        sViewsWithIds.put(R.id.divider_view2, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The mboundView fields are bound views that the superclass does not expose. The number in
     * each name is its slot, so mboundView14 is cast from bindings[14].
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.Button mboundView14;
    @NonNull
    private final android.widget.Button mboundView15;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.CheckBox mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener et01androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when et01's text changes. It reads the current text as a String and stores it in
        // viewModel.username. If either the view model or that field is null, the text is dropped
        // and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et01);
            // localize variables for thread safety
            // viewModel
            com.zalbenor.business.ui.loginUI.LoginViewModel viewModel = mViewModel;
            // viewModel.username
            androidx.databinding.ObservableField<java.lang.String> viewModelUsername = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUsername = viewModel.username;

                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {

                    // This set can notify the username listener, which dirties bit 0x10 and
                    // schedules a rebind. That rebind calls setText on et01 with text equal to
                    // what it already shows; the adapter leaves the view unchanged, so the round
                    // trip stops there.
                    viewModelUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener et02androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like et01's listener, but copies et02's text into viewModel.password. That field
        // drives bit 0x4 and et02's forward binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et02);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            com.zalbenor.business.ui.loginUI.LoginViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // Skipped when password is null. The typed text then lives only in the view
                    // until the view model provides a field.
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener et03androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // et03 writes viewModel.verifyCode, which is a plain field and not an observable. The
        // write notifies no one and sets no dirty bit. The field flows back into et03 only when
        // bit 0x100 or 0x200 is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode
            //         is viewModel.verifyCode = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et03);
            // localize variables for thread safety
            // viewModel
            com.zalbenor.business.ui.loginUI.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // Example: typing "123" into et03 sets verifyCode to "123" and nothing else
                // happens. A later setViewModel pushes the new view model's verifyCode into et03,
                // replacing the "123".
                viewModel.verifyCode = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener picCodeEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies picCodeEt's text into viewModel.picVerifyCode. Any notification that follows sets
        // bit 0x1, and the next pass writes the same text back into picCodeEt.
        @Override
        public void onChange() {
            // Inverse of viewModel.picVerifyCode.get()
            //         is viewModel.picVerifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(picCodeEt);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.picVerifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelPicVerifyCode = null;
            // viewModel
            com.zalbenor.business.ui.loginUI.LoginViewModel viewModel = mViewModel;
            // viewModel.picVerifyCode != null
            boolean viewModelPicVerifyCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPicVerifyCode = viewModel.picVerifyCode;

                viewModelPicVerifyCodeJavaLangObjectNull = (viewModelPicVerifyCode) != (null);
                if (viewModelPicVerifyCodeJavaLangObjectNull) {

                    // Reached only when both the view model and picVerifyCode exist. If either is
                    // null, the typed code is not recorded.
                    viewModelPicVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener verificodeBtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies verificodeBt's text into viewModel.verifyCodeBtText. The last write in
        // executeBindings sets that same view's text from the same field, so a change on either
        // side is mirrored to the other.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCodeBtText.get()
            //         is viewModel.verifyCodeBtText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verificodeBt);
            // localize variables for thread safety
            // viewModel.verifyCodeBtText
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCodeBtText = null;
            // viewModel.verifyCodeBtText != null
            boolean viewModelVerifyCodeBtTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalbenor.business.ui.loginUI.LoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCodeBtText = viewModel.verifyCodeBtText;

                viewModelVerifyCodeBtTextJavaLangObjectNull = (viewModelVerifyCodeBtText) != (null);
                if (viewModelVerifyCodeBtTextJavaLangObjectNull) {

                    // A write here can set bit 0x80. The forward setText that follows finds
                    // identical text and leaves the view as it is.
                    viewModelVerifyCodeBtText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Guard Flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point. mapBindings walks root and returns 36 slots: tagged bound views at 0 to
     * 21, and id-only views at 22 to 35 taken from sViewsWithIds.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields this class registers through
        // updateRegistration, ids 0 to 7. The casts after it must follow the parameter order of
        // ActivityLoginBinding's constructor. A slot holding some other view type fails here with
        // a ClassCastException.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[35]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that let mapBindings locate each bound view, once they are no longer
        // needed for mapping.
        this.et01.setTag(null);
        this.et02.setTag(null);
        this.et03.setTag(null);
        this.forgotPasswordTv.setTag(null);
        this.iv.setTag(null);
        this.ivClose.setTag(null);
        // The private bound views are assigned from their slots here, because the superclass
        // constructor does not receive them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.CheckBox) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.passwordLoginTv.setTag(null);
        this.phoneLoginTv.setTag(null);
        this.picCodeBt.setTag(null);
        this.picCodeEt.setTag(null);
        this.rememberCheckbox.setTag(null);
        this.verificodeBt.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // The all-ones start value of mDirtyFlags is replaced here by 0x200. This schedules the
        // first pass, which reads every value and installs the text watchers.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x200. Every mask tested in executeBindings includes that bit,
     * so the next pass rereads and rewrites everything. It is also the only bit that installs the
     * text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Called outside the lock. requestRebind schedules executeBindings rather than running it
        // in place.
        requestRebind();
    }

    /**
     * Returns true from the moment a change sets a bit until executeBindings copies and zeroes the
     * mask.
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
     * 2 is the only variable id accepted. Any other id returns false and changes nothing. Passing
     * an object that is not a LoginViewModel for id 2 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.loginUI.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x100. Every read mask includes that bit, so the next
     * pass rereads all commands and verifyCode, and moves every observable registration onto the
     * new view model. Passing null clears the views on that pass.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.loginUI.LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 2, the view model, has changed. This
        // happens before the rebind runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings gave the observable in updateRegistration: 0
     * picVerifyCode, 1 isReadind, 2 password, 3 offlineVisi, 4 username, 5 picCodeVisiable, 6
     * isRemember, 7 verifyCodeBtText. Each handler ORs in bit 1 << id. A true result makes the
     * superclass schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPicVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsReadind((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOfflineVisi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPicCodeVisiable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsRemember((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelVerifyCodeBtText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown id records nothing and returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that set() on an ObservableField or ObservableBoolean
     * reports. Only that id marks the field dirty; any other property id is ignored.
     */
    private boolean onChangeViewModelPicVerifyCode(androidx.databinding.ObservableField<java.lang.String> viewModelPicVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only mboundView19's checked state.
     */
    private boolean onChangeViewModelIsReadind(androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsReadind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only et02's text.
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only mboundView15's visibility.
     */
    private boolean onChangeViewModelOfflineVisi(androidx.databinding.ObservableBoolean viewModelOfflineVisi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only et01's text.
     */
    private boolean onChangeViewModelUsername(androidx.databinding.ObservableField<java.lang.String> viewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the value passed to setVisiable for mboundView9.
     */
    private boolean onChangeViewModelPicCodeVisiable(androidx.databinding.ObservableBoolean viewModelPicCodeVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only rememberCheckbox's checked state.
     */
    private boolean onChangeViewModelIsRemember(androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRemember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only verificodeBt's text.
     */
    private boolean onChangeViewModelVerifyCodeBtText(androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCodeBtText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: it first reads the values whose bits are set, then writes to views whose
     * bits are set. Bits 0x1 to 0x80 are the eight observables, 0x100 means a new view model, and
     * 0x200 means full invalidation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A change recorded while this pass runs
        // sets a fresh bit for the next pass, so it is neither lost nor cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every read below uses the same view model even if setViewModel runs during
        // the pass.
        com.zalbenor.business.ui.loginUI.LoginViewModel viewModel = mViewModel;
        BindingCommand<android.widget.ImageView> viewModelClearPassword = null;
        BindingCommand<android.widget.ImageView> viewModelClearPicVerifyCode = null;
        BindingCommand<java.lang.Boolean> viewModelCheckRememberPassCommand = null;
        BindingCommand<android.widget.TextView> viewModelGetVerifyCodeCommand = null;
        BindingCommand<android.widget.ImageView> viewModelGetPicVerifyCode = null;
        BindingCommand<java.lang.Boolean> viewModelLoginByPhoneCommand = null;
        java.lang.String viewModelPicVerifyCodeGet = null;
        boolean viewModelIsReadindGetBoolean = false;
        boolean viewModelPicCodeVisiableGet = false;
        boolean viewModelIsRememberGetBoolean = false;
        int viewModelOfflineVisiViewVISIBLEViewGONE = 0;
        BindingCommand<java.lang.String> viewModelPicVerifyCodeChange = null;
        BindingCommand<android.widget.TextView> viewModelForgetCommand = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelUsernameGet = null;
        BindingCommand<android.widget.Button> viewModelLoginCommand = null;
        BindingCommand<android.widget.Button> viewModelOfflineLoginCommand = null;
        java.lang.String viewModelVerifyCodeBtTextGet = null;
        BindingCommand<android.widget.ImageView> viewModelDebug = null;
        BindingCommand<android.widget.ImageView> viewModelShowPawCommand = null;
        java.lang.String viewModelVerifyCode = null;
        BindingCommand<android.widget.ImageView> viewModelClearUsername = null;
        BindingCommand<java.lang.Boolean> viewModelLoginByPasswordCommand = null;
        BindingCommand<android.widget.TextView> viewModelReadingProtocol = null;
        BindingCommand<android.widget.TextView> viewModelReadingPrivate = null;
        BindingCommand<java.lang.Boolean> viewModelCheckReadingProtocolCommand = null;
        BindingCommand<android.widget.TextView> viewModelRegisterCommand = null;


        // 0x3ff covers all ten bits. Each write mask below is a subset of it, so when this test
        // fails no view is touched either.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Commands and the plain verifyCode field are not observed. They are reread only when
            // the view model changes or everything is invalidated, so replacing a command on the
            // current view model does not reach the views.
            if ((dirtyFlags & 0x300L) != 0) {
                // With a null view model, every command stays null, and those nulls are passed to
                // the adapters at the end.
                if (viewModel != null) {
                    // read viewModel.registerCommand
                    viewModelRegisterCommand = viewModel.registerCommand;
                    // read viewModel.showPawCommand
                    viewModelShowPawCommand = viewModel.showPawCommand;
                    // read viewModel.offlineLoginCommand
                    viewModelOfflineLoginCommand = viewModel.offlineLoginCommand;
                    // read viewModel.checkReadingProtocolCommand
                    viewModelCheckReadingProtocolCommand = viewModel.checkReadingProtocolCommand;
                    // read viewModel.loginCommand
                    viewModelLoginCommand = viewModel.loginCommand;
                    // read viewModel.readingProtocol
                    viewModelReadingProtocol = viewModel.readingProtocol;
                    // read viewModel.forgetCommand
                    viewModelForgetCommand = viewModel.forgetCommand;
                    // read viewModel.debug
                    viewModelDebug = viewModel.debug;
                    // read viewModel.readingPrivate
                    viewModelReadingPrivate = viewModel.readingPrivate;
                    // read viewModel.picVerifyCodeChange
                    viewModelPicVerifyCodeChange = viewModel.picVerifyCodeChange;
                    // read viewModel.clearUsername
                    viewModelClearUsername = viewModel.clearUsername;
                    // read viewModel.loginByPasswordCommand
                    viewModelLoginByPasswordCommand = viewModel.loginByPasswordCommand;
                    // read viewModel.clearPassword
                    viewModelClearPassword = viewModel.clearPassword;
                    // read viewModel.clearPicVerifyCode
                    viewModelClearPicVerifyCode = viewModel.clearPicVerifyCode;
                    // read viewModel.checkRememberPassCommand
                    viewModelCheckRememberPassCommand = viewModel.checkRememberPassCommand;
                    // read viewModel.getVerifyCodeCommand
                    viewModelGetVerifyCodeCommand = viewModel.getVerifyCodeCommand;
                    // read viewModel.getPicVerifyCode
                    viewModelGetPicVerifyCode = viewModel.getPicVerifyCode;
                    // read viewModel.loginByPhoneCommand
                    viewModelLoginByPhoneCommand = viewModel.loginByPhoneCommand;
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.verifyCode;
                }
            }
            // Example: picVerifyCode.set("ab") sets only 0x1. Since 0x1 & 0x301 is nonzero, this
            // read and picCodeEt's setText run. Since 0x1 & 0x300 is zero, the commands are left
            // as they were.
            if ((dirtyFlags & 0x301L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPicVerifyCode = null;
                if (viewModel != null) {
                    // read viewModel.picVerifyCode
                    viewModelPicVerifyCode = viewModel.picVerifyCode;
                }
                // Moves listener 0 onto the current observable and drops any earlier one. It is
                // called even with null, so after a view-model swap the old view model's field no
                // longer dirties this binding.
                updateRegistration(0, viewModelPicVerifyCode);

                // A null field leaves the text null, which clears picCodeEt.
                if (viewModelPicVerifyCode != null) {
                    // read viewModel.picVerifyCode.get()
                    viewModelPicVerifyCodeGet = viewModelPicVerifyCode.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsReadind = null;
                java.lang.Boolean viewModelIsReadindGet = null;
                if (viewModel != null) {
                    // read viewModel.isReadind
                    viewModelIsReadind = viewModel.isReadind;
                }
                // Registers isReadind as local field 1. Its changes arrive in onFieldChange as
                // case 1 and set bit 0x2.
                updateRegistration(1, viewModelIsReadind);

                // safeUnbox turns a null Boolean into false, so a missing view model, field or
                // value leaves mboundView19 unchecked.
                if (viewModelIsReadind != null) {
                    // read viewModel.isReadind.get()
                    viewModelIsReadindGet = viewModelIsReadind.get();
                }
                    // read safe unbox viewModel.isReadind.get()
                    viewModelIsReadindGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsReadindGet);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // A missing view model or field counts as false, which gives View.GONE. The offline
            // button then takes no layout space. Only true gives View.VISIBLE.
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.databinding.ObservableBoolean viewModelOfflineVisi = null;
                boolean viewModelOfflineVisiGet = false;
                if (viewModel != null) {
                    // read viewModel.offlineVisi
                    viewModelOfflineVisi = viewModel.offlineVisi;
                }
                // Registers offlineVisi as local field 3. Its changes set bit 0x8.
                updateRegistration(3, viewModelOfflineVisi);

                if (viewModelOfflineVisi != null) {
                    // read viewModel.offlineVisi.get()
                    viewModelOfflineVisiGet = viewModelOfflineVisi.get();
                }
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelOfflineVisiGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.offlineVisi.get() ? View.VISIBLE : View.GONE
                    viewModelOfflineVisiViewVISIBLEViewGONE = ((viewModelOfflineVisiGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null view model or field leaves the username null, which clears et01.
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelUsername = null;
                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.username;
                }
                updateRegistration(4, viewModelUsername);

                if (viewModelUsername != null) {
                    // read viewModel.username.get()
                    viewModelUsernameGet = viewModelUsername.get();
                }
            }
            // picCodeVisiable defaults to false when the view model or the field is null.
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.databinding.ObservableBoolean viewModelPicCodeVisiable = null;
                if (viewModel != null) {
                    // read viewModel.picCodeVisiable
                    viewModelPicCodeVisiable = viewModel.picCodeVisiable;
                }
                updateRegistration(5, viewModelPicCodeVisiable);

                if (viewModelPicCodeVisiable != null) {
                    // read viewModel.picCodeVisiable.get()
                    viewModelPicCodeVisiableGet = viewModelPicCodeVisiable.get();
                }
            }
            // The Boolean is safely unboxed, as isReadind is, so rememberCheckbox is unchecked
            // whenever isRemember or its value is absent.
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRemember = null;
                java.lang.Boolean viewModelIsRememberGet = null;
                if (viewModel != null) {
                    // read viewModel.isRemember
                    viewModelIsRemember = viewModel.isRemember;
                }
                updateRegistration(6, viewModelIsRemember);

                if (viewModelIsRemember != null) {
                    // read viewModel.isRemember.get()
                    viewModelIsRememberGet = viewModelIsRemember.get();
                }
                    // read safe unbox viewModel.isRemember.get()
                    viewModelIsRememberGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRememberGet);
            }
            // A null field leaves the text null, which empties verificodeBt.
            if ((dirtyFlags & 0x380L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCodeBtText = null;
                if (viewModel != null) {
                    // read viewModel.verifyCodeBtText
                    viewModelVerifyCodeBtText = viewModel.verifyCodeBtText;
                }
                updateRegistration(7, viewModelVerifyCodeBtText);

                if (viewModelVerifyCodeBtText != null) {
                    // read viewModel.verifyCodeBtText.get()
                    viewModelVerifyCodeBtTextGet = viewModelVerifyCodeBtText.get();
                }
            }
        }
        // Writes begin here. Each one repeats the mask of the read that produced its value, so a
        // view is touched only when its source may have changed.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et01, viewModelUsernameGet);
        }
        // Watchers are installed only for full invalidation and are not reinstalled on
        // setViewModel. They keep working after a swap because each listener reads mViewModel when
        // it fires.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et01, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et01androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et02, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et02androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et03, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et03androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.picCodeEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, picCodeEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verificodeBt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verificodeBtandroidTextAttrChanged);
        }
        // et02 is written under the same mask as its read, 0x304.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et02, viewModelPasswordGet);
        }
        // All commands are applied together because they all come from the single 0x300 read. Null
        // commands from a null view model are passed through unchanged.
        if ((dirtyFlags & 0x300L) != 0) {

            // et03 gets verifyCode only here. Typing into et03 never sets a bit that would bring
            // this write back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et03, viewModelVerifyCode);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.forgotPasswordTv, viewModelForgetCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv, viewModelShowPawCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClose, viewModelClearPassword, false);
            // mboundView1 gets the debug command through the long-click adapter, not the click
            // adapter.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mboundView1, viewModelDebug);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelLoginCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelOfflineLoginCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, viewModelRegisterCommand, false);
            // Both checkboxes get checked-change commands here, while their checked state is set
            // separately under bits 0x2 and 0x40.
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.mboundView19, viewModelCheckReadingProtocolCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, viewModelReadingPrivate, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView21, viewModelReadingProtocol, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelClearUsername, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelClearPicVerifyCode, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.passwordLoginTv, viewModelLoginByPasswordCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.phoneLoginTv, viewModelLoginByPhoneCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.picCodeBt, viewModelGetPicVerifyCode, false);
            // picCodeEt now carries two watchers: the inverse listener that updates picVerifyCode,
            // and this command from picVerifyCodeChange.
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.picCodeEt, viewModelPicVerifyCodeChange);
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.rememberCheckbox, viewModelCheckRememberPassCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.verificodeBt, viewModelGetVerifyCodeCommand, false);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Uses the View.VISIBLE or View.GONE value computed in the 0x308 read.
            this.mboundView15.setVisibility(viewModelOfflineVisiViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Sets mboundView19's checked state from isReadind. This is separate from its
            // checked-change command.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView19, viewModelIsReadindGetBoolean);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Passes the unboxed picCodeVisiable value, false when absent, to setVisiable.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView9, viewModelPicCodeVisiableGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Pushes picVerifyCode into picCodeEt. When the text already matches, the view is left
            // as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.picCodeEt, viewModelPicVerifyCodeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Uses the false-on-null value from the 0x340 read.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberCheckbox, viewModelIsRememberGetBoolean);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Sets verificodeBt's text from verifyCodeBtText. That view's inverse listener then
            // mirrors the text back into the same field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificodeBt, viewModelVerifyCodeBtTextGet);
        }
    }
}

/*
 * Binds the registration screen to RegisterViewModel and turns the view model's observable signals
 * into direct view changes. initViewObservable subscribes to the ui fields, so each set or toggle
 * in the view model ends up here: it changes the password input type, marks field errors, redraws
 * the verify-code button, closes the page or shows the picture code. initData sets up the toolbar
 * and status bar and then asks for the first picture code. The activity also implements Lifeful
 * and passes itself as the view model's context, because the view model casts that context to
 * Lifeful for its countdown tasks.
 */
package com.zalbenor.business.ui.registerUI;

import android.databinding.Observable;
import android.os.Bundle;
import android.text.InputType;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.utils.KeyboardUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityRegisterBinding;
import com.zalbenor.business.ui.registerUI.vm.RegisterViewModel;
import com.jaeger.library.StatusBarUtil;

/**
 * 注册
 */
public class RegisterActivity extends NBaseActivity<ActivityRegisterBinding, RegisterViewModel> implements Lifeful {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        // The base class uses this fixed value as the binding variable id; it is kept exactly as
        // written.
        return 1;
    }

    @Override
    public RegisterViewModel initViewModel() {
        // Passing this activity matters: the view model casts its context to Lifeful, which only
        // works because this class implements it.
        return new RegisterViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The callback reads isPasswordVisible rather than the observable's value, since
        // passwordState() updates both together.
        viewModel.ui.passwordVisibleChange.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Shown combines class text with the visible-password variation; hidden combines class
                // text with the password variation so characters are masked.
                binding.etPassword.setInputType(viewModel.isPasswordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.iv04.setImageResource(viewModel.isPasswordVisible ? R.drawable.ic_show : R.drawable.ic_hidden);
                // Puts the cursor back after the last character once the input type has changed,
                // so the user can keep typing at the end.
                binding.etPassword.setSelection(binding.etPassword.length());
            }
        });

        // switchVerifyCodeBg is toggled rather than set to a chosen value, so its meaning comes
        // from the parity of changes. It starts false; the countdown start flips it to true, which
        // shows gray, and the countdown end flips it back to false, which shows the theme style.
        viewModel.ui.switchVerifyCodeBg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.ui.switchVerifyCodeBg.get()) {
                    binding.verificodeBt.setBackgroundResource(R.drawable.verify_code_bt_bg_gray);
                    binding.verificodeBt.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    binding.verificodeBt.setBackgroundResource(R.drawable.verify_code_bt_bg_theme);
                    binding.verificodeBt.setTextColor(getResources().getColor(R.color.theme));
                }
            }
        });

        // The view model sets null to clear these errors, and setError(null) removes the shown
        // error. The same holds for the three error callbacks below.
        viewModel.ui.errorPhone.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.etUsername.setError(viewModel.ui.errorPhone.get());
            }
        });

        viewModel.ui.errorPicCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.picCodeEt.setError(viewModel.ui.errorPicCode.get());
            }
        });

        viewModel.ui.errorCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.virificodeEt.setError(viewModel.ui.errorCode.get());
            }
        });

        viewModel.ui.errorPaw.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.etPassword.setError(viewModel.ui.errorPaw.get());
            }
        });

        // Only the change event matters, not the value. The view model flips finishPage to force a
        // notification, so every change closes the page.
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

        viewModel.ui.verifyBitmap.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A failed picture-code request sets null, which clears the image instead of
                // leaving the old code on screen.
                if (viewModel.ui.verifyBitmap.get() != null){
                    binding.picCodeBt.setImageBitmap(viewModel.ui.verifyBitmap.get());
                } else {
                    binding.picCodeBt.setImageDrawable(null);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("注册");
        // Makes the toolbar's status-bar spacer as tall as the system status bar, to go with the
        // transparent status bar set next.
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Loads the first picture code at once, since the SMS code request is refused until a
        // picture-code key exists.
        viewModel.picVerifyCode();
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard while the window still exists, before the base teardown runs.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    public boolean isAlive() {
        // Lifeful callers check this value, so countdown tasks stop touching the UI once the
        // activity is destroyed.
        return !isDestroyed();
    }
}

/*
 * Feedback screen bound to FeedbackViewModel, which tells the activity what to do by toggling two
 * ObservableBoolean flags in its ui holder. A change to checkCall runs the private checkCall(),
 * which hands a closure to PermissionAspect under the CALL_PHONE permission; the closure reaches
 * checkCall_aroundBody0 and then viewModel.call(). A change to clear empties the feedback text
 * box. The toolbar's back arrow and the hardware back key follow the same rule: an empty box
 * closes the screen at once, and a non-empty one first shows a give-up-edit dialog.
 */
package com.zalbenor.business.ui.feedbackUI;

import android.databinding.Observable;
import android.os.Bundle;
import android.view.KeyEvent;

import com.frame.aop.PermissionAspect;
import com.frame.aop.annotation.Permission;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityFeedbackBinding;
import com.zalbenor.business.ui.feedbackUI.vm.FeedbackViewModel;
import com.zalbenor.business.util.DialogUtils;
import com.jaeger.library.StatusBarUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("all")
public class FeedbackActivity extends NBaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    /**
     * Static join-point part for the checkCall execution; the static initializer builds it once,
     * and checkCall passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // This has to run before any checkCall invocation, or ajc$tjp_0 would still be null when
        // the join point is built.
        ajc$preClinit();
    }

    // Join point describing the private checkCall() execution, used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkCall", "com.zalbenor.business.ui.feedbackUI.FeedbackActivity", "", "", "",
                        "void"), 74);
    }

    @Override
    public FeedbackViewModel initViewModel() {
        return new FeedbackViewModel(FeedbackActivity.this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // ObservableBoolean notifies only when its value changes, so the view model flips the flag
        // on each request and each flip leads to one checkCall.
        viewModel.ui.checkCall.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                FeedbackActivity.this.checkCall();
            }
        });
        viewModel.ui.clear.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The view model flips clear after a successful submission, so the box is emptied
                // only once the server accepts the feedback.
                binding.et01.setText("");
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        // The status-bar placeholder view in the toolbar is sized to the real status-bar height,
        // so the title sits below the transparent status bar.
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(FeedbackActivity.this);
        binding.toolbarLayout.title.setText(R.string.feedback);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);// toolbar沉浸式

        // Empty text closes the screen. Otherwise the dialog's first listener only dismisses it
        // and keeps the edit, and its second listener closes the screen.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            if (StringUtils.isEmpty(binding.et01.getText().toString())) {
                finish();
            } else {
                DialogUtils.createGiveUpEditDialog(FeedbackActivity.this,
                        (dialog, view1) -> dialog.dismiss(), (dialog, view1) -> finish()).show();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    // Call permission is requested by PermissionAspect before the call is placed
    @Permission("android.permission.CALL_PHONE")
    private void checkCall() {
        // The aspect gets a closure rather than the method body and decides whether it runs. Any
        // Throwable thrown on the way passes through rethrow$ unchanged.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] os = {this, point};
            aspect.doPermissionMethod(new FeedbackActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Body the permission aspect proceeds into through FeedbackActivity$AjcClosure1, which places
     * the call.
     */
    static final void checkCall_aroundBody0(FeedbackActivity activity, JoinPoint point) {
        activity.viewModel.call();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same empty-or-confirm handling as the toolbar's navigation arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtils.isEmpty(binding.et01.getText().toString())) {
                finish();
            } else {
                DialogUtils.createGiveUpEditDialog(FeedbackActivity.this,
                        (dialog, view) -> dialog.dismiss(), (dialog, view) -> finish()).show();
            }
        }
        // No key is reported as consumed, and super.onKeyDown is not called for any key.
        return false;
    }

    /**
     * Generic erasure makes the cast to T unchecked, so a checked Throwable is thrown as is
     * without wrapping. The RuntimeException return type lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

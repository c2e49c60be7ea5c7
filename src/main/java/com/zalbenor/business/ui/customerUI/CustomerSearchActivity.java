/*
 * Search screen for customers that opens with a shared-element style animation: an image placed at
 * the launcher's on-screen bounds grows to cover the header, then the toolbar, list and keyboard
 * appear. initData waits for layout, initial reads the intent and fills the scale and translation
 * bundles, and runEnterAnim consumes them. Back or finishPage runs runExitAnim, which reverses the
 * move and finishes. Changes on the view model's ui observables clear the search box, swap in an
 * empty view, or start a phone call that passes through the permission aspect before the confirm
 * dialog shows.
 */
package com.zalbenor.business.ui.customerUI;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.aop.PermissionAspect;
import com.frame.aop.annotation.Permission;
import com.frame.core.base.AppManager;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.IntentUtils;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.varyview.VaryViewHelperController;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCustomerSearchBinding;
import com.zalbenor.business.ui.customerUI.vm.CustomerSearchViewModel;
import com.zalbenor.business.ui.orderUI.GoodsSearchActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.SwipeLayout;
import com.jaeger.library.StatusBarUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CustomerSearchActivity extends NBaseActivity<ActivityCustomerSearchBinding, CustomerSearchViewModel>
        implements Lifeful, SwipeLayout.OnSwipeListener {
    public static final int DURATION = 300;//动画执行时间
    /**
     * Intent key for the drawable resource id. It is built from GoodsSearchActivity's simple name,
     * so a launcher must use this constant rather than retype the string.
     */
    public static final String EXTRA_IMAGE = GoodsSearchActivity.class.getSimpleName()+".IMAGE";

    private static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Screen bounds of the launching view, taken from the intent; the image starts at this
     * rectangle and the exit animation returns to it.
     */
    private Rect mRect;
    private int mRescourceId;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mOriginWidth;
    private int mOriginHeight;

    private static final String SCALE_WIDTH = "SCALE_WIDTH";
    private static final String SCALE_HEIGHT = "SCALE_HEIGHT";
    private static final String TRANSITION_X = "TRANSITION_X";
    private static final String TRANSITION_Y = "TRANSITION_Y";
    /**
     * Scale factors and translations are computed in getBundleInfo and read in runEnterAnim, so
     * they must be filled before the enter animation starts.
     */
    private Bundle mScaleBundle=new Bundle();
    private Bundle mTransitionBundle=new Bundle();

    private Palette mImagePalette;
    private VaryViewHelperController helperController;

    /**
     * Static join point for callServer's execution, set once in the static block before any call
     * can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // Join point for the permission-checked callServer()
    private static void ajc$preClinit() {
        Factory factory = new Factory("CustomerSearchActivity.java", CustomerSearchActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "callServer", "com.zalbenor.business.ui.customerUI.CustomerSearchActivity", "",
                        "", "", "void"), 338);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_customer_search;
    }

    @Override
    public int initVariableId() {
        return 1;
    }


    @Override
    public void onBackPressed() {
        // Back does not call super; the exit animation finishes the activity when it ends or is
        // cancelled.
        runExitAnim();
    }

    @Override
    public CustomerSearchViewModel initViewModel() {
        return new CustomerSearchViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any change to clearEdit empties the search box; the observable's value itself is not
        // read.
        viewModel.ui.clearEdit.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.searchEdit.setText("");
            }
        });
        viewModel.ui.isEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // While isEmpty is true the result container fl2 is replaced by the empty view;
                // otherwise it is restored.
                if (viewModel.ui.isEmpty.get()) {
                    helperController.showEmptyView();
                } else {
                    helperController.restore();
                }
            }
        });

        viewModel.ui.callPhone.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reacts only to a non-empty number and only while this activity is the current
                // one in AppManager. Clearing callPhone after the dialog fires this callback
                // again, but the empty value stops it there.
                if (!StringUtils.isEmpty(viewModel.ui.callPhone.get()) && AppManager.getAppManager().currentActivity() instanceof CustomerSearchActivity) {
                    callServer();
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        getScreenSize();
        binding.toolbar.setNavigationIcon(null);
        binding.toolbar.setNavigationOnClickListener(null);

        // Sizes the status bar spacer to the real status bar height so content sits below the
        // transparent bar.
        binding.statusBar.getLayoutParams().height= PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        RelativeLayout rl=(RelativeLayout)findViewById(R.id.rl);
        // Posted so it runs after layout; before that rl reports 0 width and height, which would
        // give scale factors of 0.
        rl.post(()->{
            initial(rl.getWidth(),rl.getHeight());
            runEnterAnim();
        });

        // The same inflated view serves as both the empty and the error view, and the retry
        // listener does nothing.
        View mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_item, null);
        ((TextView) mEmptyView.findViewById(R.id.tv)).setText("该名字暂无搜索结果");
        mEmptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        helperController = new VaryViewHelperController.Builder()
                .setContentView(binding.fl2)
                .setEmptyView(mEmptyView)
                .setErrorView(mEmptyView)
                .setRefreshListener(onRetryListener -> {
                })
                .build();
    }

    /**
     * startx and starty are the target width and height, rl's size. The intent must carry source
     * bounds and an EXTRA_IMAGE resource id whose drawable is a BitmapDrawable, since both are
     * used directly.
     */
    private void initial(int startx, int starty) {
        mRect = getIntent().getSourceBounds();
        mRescourceId = getIntent().getIntExtra(EXTRA_IMAGE, -1);
        mOriginWidth = mRect.right - mRect.left;
        mOriginHeight= mRect.bottom - mRect.top;

        // Places iv02 at the launcher's size and position so the animation starts where the tapped
        // image was.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mOriginWidth, mOriginHeight);
        params.setMargins(mRect.left, mRect.top, mRect.right, mRect.bottom);
        binding.iv02.setLayoutParams(params);
        binding.iv02.setBackgroundResource(mRescourceId);
        binding.iv02.setScaleType(ImageView.ScaleType.CENTER_CROP);

        BitmapDrawable drawable=(BitmapDrawable)getResources().getDrawable(mRescourceId);
        Bitmap bitmap=drawable.getBitmap();

        getBundleInfo(startx, starty);
        // The header background takes the image's vibrant colour, falling back to bg_gray when
        // Palette finds none.
        mImagePalette=Palette.from(bitmap).generate();
        binding.fl.setBackgroundColor(mImagePalette.getVibrantColor(ContextCompat.getColor(this,R.color.bg_gray)));
    }

    private void getBundleInfo(int startx, int starty) {
        int []size=new int[2];
        // UNSPECIFIED specs measure tv at its natural size even though it may not be laid out yet.
        int widthMeasuredSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasuredSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.tv.measure(widthMeasuredSpec, heightMeasuredSpec);

        size[0]= binding.tv.getMeasuredWidth();
        size[1] = binding.tv.getMeasuredHeight();

        // Scale is target size over origin size; for example, rl 1080 wide and an origin 540 wide
        // give scaleX 2.0.
        mScaleBundle.putFloat(SCALE_WIDTH,  (float) startx / mOriginWidth);
        mScaleBundle.putFloat(SCALE_HEIGHT, (float) starty / mOriginHeight);

        mTransitionBundle.putFloat(TRANSITION_X, -(mScreenWidth-size[0]-startx+PixelUtil.dip2px(this,6))/2);
        // Integer arithmetic: with starty 120 and mOriginHeight 40, this is -120 - (40 - 120) / 2
        // = -120 + 40 = -80.
        mTransitionBundle.putFloat(TRANSITION_Y,-starty-(mOriginHeight-starty)/2);

    }

    private void runEnterAnim() {
        binding.iv02.animate().setInterpolator(DEFAULT_INTERPOLATOR).setDuration(DURATION)
                .scaleX(mScaleBundle.getFloat(SCALE_WIDTH))
                .scaleY(mScaleBundle.getFloat(SCALE_HEIGHT))
                .translationX(mTransitionBundle.getFloat(TRANSITION_X))
                .translationY(mTransitionBundle.getFloat(TRANSITION_Y))
        .setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending and cancelling both hand over to the real UI: hide the animated image,
                // show toolbar and list, focus the search box and toggle the keyboard. The
                // runnable gets this activity as its Lifeful.
                runOnUiThread(new LifefulRunnable(()->{
                    binding.iv02.setVisibility(View.INVISIBLE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.searchEdit.requestFocus();
                    KeyboardUtils.toggleSoftInput();

                },CustomerSearchActivity.this));

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runOnUiThread(new LifefulRunnable(()->{
                    binding.iv02.setVisibility(View.INVISIBLE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.searchEdit.requestFocus();
                    KeyboardUtils.toggleSoftInput();

                },CustomerSearchActivity.this));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        })
                .start();
        // Made visible once the animation has been started, so the image shows from its starting
        // bounds.
        binding.iv02.setVisibility(View.VISIBLE);
    }

    private void runExitAnim() {
        // Returns iv02 to scale 1 and zero translation, which is the launcher's bounds set in
        // initial.
        binding.iv02.animate().setInterpolator(DEFAULT_INTERPOLATOR)
                .setDuration(DURATION)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .withEndAction(() -> {
                    finish();
                    overridePendingTransition(0, 0);
                })      .setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At the start the real UI is hidden and the image is shown again. The keyboard is
                // toggled only if it is visible, since toggling a hidden one would open it.
                runOnUiThread(new LifefulRunnable(()->{
                    binding.toolbar.setVisibility(View.INVISIBLE);
                    binding.iv02.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                    if(KeyboardUtils.isSoftInputVisible(CustomerSearchActivity.this)){
                        KeyboardUtils.toggleSoftInput();
                    }
                },CustomerSearchActivity.this));
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        })
                .start();
    }

    /**
     * Called first in initData because getBundleInfo needs mScreenWidth.
     */
    private void getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;
        mScreenHeight = size.y;
    }

    /**
     * View-taking click handler that goes through onBackPressed, so closing plays the same exit
     * animation.
     */
    public void finishPage(View view){
        onBackPressed();

    }

    @Override
    public boolean isAlive() {
        // Lifeful state given to the LifefulRunnable posts: true until the activity is destroyed.
        return !isDestroyed();
    }


    @Override
    public void onSwipe(boolean leftToRight) {
    }

    /**
     * Builds the join point, packs this activity and the join point into the closure state, and
     * hands the closure to PermissionAspect's around advice. The dialog code in
     * callServer_aroundBody0 runs only when that advice proceeds with the closure.
     */
    @Permission(Manifest.permission.CALL_PHONE)
    private void callServer() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doPermissionMethod(new CustomerSearchActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, is rethrown unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    static final void callServer_aroundBody0(CustomerSearchActivity activity, JoinPoint point) {
        // The number is copied to a local before callPhone is cleared, so the confirm action still
        // dials it.
        String phone = activity.viewModel.ui.callPhone.get();
        // Cancel only dismisses; confirm dismisses and starts the call intent for that number.
        Dialog dialog = DialogUtils.createCallPhoneTipDialog(activity, phone,
                (dialog1, view) -> dialog1.dismiss(),
                (dialog12, view) -> {
                    dialog12.dismiss();
                    activity.startActivity(IntentUtils.getCallIntent(phone, true));
                });
        dialog.show();
        // Reset so the same number can trigger a dialog again. The change callback fires on this
        // set and sees an empty value.
        activity.viewModel.ui.callPhone.set("");
    }

    /**
     * Throws the given Throwable as the unchecked type T; the cast is erased at runtime, so
     * checked exceptions pass without being declared. The RuntimeException return type only lets
     * callers write throw, since the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

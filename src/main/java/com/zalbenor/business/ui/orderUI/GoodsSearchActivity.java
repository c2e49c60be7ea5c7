/*
 * Search screen that opens with an expanding-image transition. The caller passes the screen bounds
 * of the tapped view and a drawable resource. A copy of that image is laid over those bounds, then
 * scaled and moved onto the search area. When the enter animation ends, the image hides and the
 * toolbar, list and keyboard appear. Back or finishPage plays the reverse animation and then
 * finishes with no window transition. The view model's flags clear the search box and toggle an
 * empty view over the results, and the image's vibrant colour tints the background.
 */
package com.zalbenor.business.ui.orderUI;

import android.animation.Animator;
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

import com.frame.core.util.PixelUtil;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.widget.varyview.VaryViewHelperController;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityGoodsSearchBinding;
import com.zalbenor.business.ui.orderUI.vm.GoodsSearchViewModel;
import com.jaeger.library.StatusBarUtil;

public class GoodsSearchActivity extends NBaseActivity<ActivityGoodsSearchBinding, GoodsSearchViewModel> implements Lifeful {

    private VaryViewHelperController helperController;

    /**
     * Intent extra key for the drawable resource id shown by the transition image. It must name a
     * bitmap drawable, since initial casts it to BitmapDrawable.
     */
    public static final String EXTRA_IMAGE = GoodsSearchActivity.class.getSimpleName() + ".IMAGE";
    /**
     * Length in milliseconds of both the enter and the exit animation.
     */
    public static final int DURATION = 300;
    private static final String SCALE_WIDTH = "SCALE_WIDTH";
    private static final String SCALE_HEIGHT = "SCALE_HEIGHT";
    private static final String TRANSITION_X = "TRANSITION_X";
    private static final String TRANSITION_Y = "TRANSITION_Y";
    private static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Source bounds of the tapped view, taken from the launching intent.
     */
    private Rect mRect;
    private int mRescourceId;
    /**
     * Hold the scale and translation targets that getBundleInfo computes once and runEnterAnim
     * reads back.
     */
    private Bundle mScaleBundle = new Bundle();
    private Bundle mTransitionBundle = new Bundle();
    private int mOriginWidth;
    private int mOriginHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private Palette mImagePalette;


    @Override
    public void onBackPressed() {
        // The back key never finishes directly. Finishing happens only when the exit animation
        // ends or is cancelled.
        runExitAnim();
    }

    @Override
    public GoodsSearchViewModel initViewModel() {
        return new GoodsSearchViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.ui.clearEdit.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.searchEdit.setText("");
            }
        });
        viewModel.ui.isEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.ui.isEmpty.get()) {
                    helperController.showEmptyView();
                } else {
                    helperController.restore();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before initial, because getBundleInfo uses mScreenWidth.
        getScreenSize();
        binding.toolbar.setNavigationIcon(null);
        binding.toolbar.setNavigationOnClickListener(null);
        binding.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        RelativeLayout rl = findViewById(R.id.rl);

        // Deferred until after layout so that rl reports its real size. Before that, getWidth and
        // getHeight would be 0 and the scale factors would collapse to zero.
        rl.post(() -> {
            initial(rl.getWidth(), rl.getHeight());
            runEnterAnim();
        });
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        helperController = new VaryViewHelperController.Builder()
                .setContentView(binding.fl2)
                .setEmptyView(view)
                .setErrorView(view)
                .setRefreshListener(v -> {

                })
                .build();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goods_search;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Requires the intent to carry source bounds and an EXTRA_IMAGE resource. Places iv02 over the
     * tapped view at that view's size, so the enter animation starts where the user tapped.
     */
    private void initial(int width, int height) {
        mRect = getIntent().getSourceBounds();
        mRescourceId = getIntent().getIntExtra(EXTRA_IMAGE, -1);

        mOriginWidth = mRect.right - mRect.left;
        mOriginHeight = mRect.bottom - mRect.top;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mOriginWidth, mOriginHeight);
        layoutParams.setMargins(mRect.left, mRect.top, mRect.right, mRect.bottom);
        binding.iv02.setLayoutParams(layoutParams);
        binding.iv02.setBackgroundResource(mRescourceId);
        binding.iv02.setScaleType(ImageView.ScaleType.CENTER_CROP);//注意这里的比例
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(mRescourceId);
        Bitmap bitmap = drawable.getBitmap();
        getBundleInfo(width, height);
        // Palette.generate runs synchronously here. The vibrant colour tints fl, falling back to
        // bg_gray when the palette finds none.
        mImagePalette = Palette.from(bitmap).generate();
        binding.fl.setBackgroundColor(mImagePalette.getVibrantColor(ContextCompat.getColor(this, R.color.bg_gray)));
    }

    /**
     * Measures tv with unspecified specs to get its natural size. It then derives how much iv02
     * must scale and move to cover the rl area, and stores the results in the two bundles.
     */
    private void getBundleInfo(int width, int height) {
        int[] tv = new int[2];
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.tv.measure(w, h);
        tv[0] = binding.tv.getMeasuredWidth();
        tv[1] = binding.tv.getMeasuredHeight();

        // Scale is target size over source size, e.g. a width of 1080 and a source width of 540
        // give 2.0.
        float scaleWidth = (float) width / mOriginWidth;
        float scaleHeight = (float) height / mOriginHeight;
        mScaleBundle.putFloat(SCALE_WIDTH, scaleWidth);
        mScaleBundle.putFloat(SCALE_HEIGHT, scaleHeight);

        // The sum is int arithmetic before it becomes a float. Example: screen 1080, tv width 100,
        // target 900 and 6dp as 18px give (1080 - 100 - 900 + 18) / 2 = 49, stored as -49 so the
        // image moves left.
        float tranX = (mScreenWidth - tv[0] - width + PixelUtil.dip2px(this, 6)) / 2;
        // Example: target height 120 and source height 100 give -120 - (100 - 120) / 2 = -110,
        // which moves the image up.
        float tranY = -height - (mOriginHeight - height) / 2;
        mTransitionBundle.putFloat(TRANSITION_X, -tranX);
        mTransitionBundle.putFloat(TRANSITION_Y, tranY);
    }

    private void runEnterAnim() {
        binding.iv02.animate()
                .setInterpolator(DEFAULT_INTERPOLATOR)
                .setDuration(DURATION)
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

                        // End and cancel both reveal the search UI the same way, so an interrupted
                        // transition still leaves the page usable. The work is wrapped with this
                        // activity as its Lifeful.
                        runOnUiThread(new LifefulRunnable(() -> {
                            binding.iv02.setVisibility(View.INVISIBLE);
                            binding.toolbar.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.searchEdit.requestFocus();
                            KeyboardUtils.toggleSoftInput();
                        }, GoodsSearchActivity.this));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        runOnUiThread(new LifefulRunnable(() -> {
                            binding.iv02.setVisibility(View.INVISIBLE);
                            binding.toolbar.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.searchEdit.requestFocus();
                            KeyboardUtils.toggleSoftInput();
                        }, GoodsSearchActivity.this));
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();

        // The image is shown only once its animation has been started.
        binding.iv02.setVisibility(View.VISIBLE);
    }

    private void runExitAnim() {

        // Scale 1 and zero translation return iv02 to the layout set in initial, which is the
        // original tapped bounds.
        binding.iv02.animate()
                .setInterpolator(DEFAULT_INTERPOLATOR)
                .setDuration(DURATION)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .translationX(0)
                .translationY(0)
                .withEndAction(() -> {
                    // Finishes with a 0,0 transition so that the only visible exit is this shrink
                    // back.
                    finish();
                    overridePendingTransition(0, 0);
                })
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        runOnUiThread(new LifefulRunnable(() -> {
                            binding.toolbar.setVisibility(View.INVISIBLE);
                            binding.iv02.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.INVISIBLE);
                            // Toggled only when the keyboard is showing, because a toggle would
                            // otherwise open it.
                            if (KeyboardUtils.isSoftInputVisible(GoodsSearchActivity.this)) {
                                KeyboardUtils.toggleSoftInput();
                            }
                        }, GoodsSearchActivity.this));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled exit still finishes the activity, so the page cannot be left
                        // half-animated.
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
     * Stores the default display size in pixels for the translation maths.
     */
    private void getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point mPoint = new Point();
        display.getSize(mPoint);
        mScreenWidth = mPoint.x;
        mScreenHeight = mPoint.y;
    }

    public void finishPage(View view) {
        // Sends the on-screen close control through the same exit animation as the back key.
        onBackPressed();
    }

    @Override
    public boolean isAlive() {
        return !isDestroyed();
    }
}

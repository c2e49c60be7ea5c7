/*
 * Opens with an image that grows from the caller's source rectangle over the search bar, then
 * shows a supplier list that the server fills page by page as the user types. initData waits for
 * layout, so initial can read the root size and getBundleInfo can compute scale and offsets before
 * runEnterAnim uses them. Back presses run runExitAnim, which shrinks the image back and finishes.
 * Typing, load-more and two EventBus events all go through getCustomers. getCustomers moves the
 * shared PageUtil before each request, records it on success and rolls it back on error.
 */
package com.zalbenor.business.ui.supplierUI;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySupplierSearchBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.event.SupplierEvent;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements Lifeful so it can pass itself to each LifefulRunnable; isAlive answers false once the
 * activity is destroyed.
 */
public class SupplierSearchAvtivity extends NBaseDataActivity<ActivitySupplierSearchBinding> implements Lifeful {

    private SupplierSearchAdapter mAdapter;
    /**
     * Latest search text from the edit box; getCustomers compares each response against it to drop
     * stale results.
     */
    private String keyword = "";
    /**
     * Milliseconds, shared by the enter and exit animations.
     */
    public static final int DURATION = 300;
    private final static AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR =
            new AccelerateDecelerateInterpolator();

    /**
     * 视图变换的X轴Y轴
     */
    private static final String TRANSITION_X = "TRANSITION_X";
    private static final String TRANSITION_Y = "TRANSITION_Y";

    /**
     * 视图放大的倍数
     */
    private static final String SCALE_WIDTH = "SCALE_WIDTH";
    private static final String SCALE_HEIGHT = "SCALE_HEIGHT";

    /**
     * Pixel size of the source rectangle, used as the divisor for the scale factors.
     */
    private int mOriginWidth;
    private int mOriginHeight;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Screen bounds of the view the caller launched from, read from the intent in initial.
     */
    private Rect mRect;
    private int mRescourceId;
    private Bundle mScaleBundle = new Bundle();
    private Bundle mTransitionBundle = new Bundle();
    private Palette mImagePalette;

    /**
     * Page cursor: reset by indexPage for a refresh, advanced by nextPage for load-more, committed
     * by recordCurrentPage and undone by rollBackPage.
     */
    private PageUtil mPage;

    /**
     * One request object reused for every query; getCustomers overwrites its fields before each
     * send.
     */
    private SupplierParams.Get param;

    /**
     * 传入图片的key
     */
    public static final String EXTRA_IMAGE = SupplierSearchAvtivity.class.getSimpleName() + ".IMAGE";

    /**
     * Back does not finish at once; the activity finishes only when the exit animation ends or is
     * cancelled.
     */
    @Override
    public void onBackPressed() {
        runExitAnim();
    }

    @Override
    protected void initParam() {
        mPage=new PageUtil();
        param=new SupplierParams.Get();
        // Screen width must be known before getBundleInfo computes the X offset.
        getScreenSize();
    }

    @Override
    protected void initData() {
        mBinding.toolbar.setNavigationIcon(null);
        mBinding.toolbar.setNavigationOnClickListener(null);
        mAdapter = new SupplierSearchAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more requests the next page for whatever keyword is current at that moment.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCustomers(false, keyword));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "该名字暂无搜索结果");

        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);
        // Posting defers the work until rl has been laid out, so getWidth and getHeight return
        // real sizes rather than 0, which would give zero scale factors.
        rl.post(() -> {
            initial(rl.getWidth(), rl.getHeight());
            runEnterAnim();
        });
    }

    @Override
    protected void initViewObservable() {
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This local shadows the field; the field is updated through the outer instance on
                // the next lines.
                String keyword = s.toString();
                mBinding.iv03.setVisibility(StringUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                SupplierSearchAvtivity.this.keyword = keyword;
                // Empty text clears the list in place and resets paging without a request.
                if (StringUtils.isEmpty(keyword)) {
                    mPage.indexPage();
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Each keystroke with text refreshes from the first page; responses for older
                    // text are discarded in onSuccess.
                    getCustomers(true, keyword);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting empty text fires onTextChanged, which hides this icon and clears the list.
        mBinding.iv03.setOnClickListener(v -> mBinding.searchEdit.setText(""));
    }

    /**
     * 初始化控件
     */
    private void initial(int mWidth, int mHeight) {
        mRect = getIntent().getSourceBounds();                                    //获取源坐标
        mRescourceId = getIntent().getIntExtra(EXTRA_IMAGE, -1);       //获取图片资源id


        // Source size in pixels; the same values size iv02 so it starts exactly over the source
        // view.
        mOriginWidth = mRect.right - mRect.left;
        mOriginHeight = mRect.bottom - mRect.top;

        //设置iv02起始的宽高边距与源视图一致
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(mOriginWidth, mOriginHeight);
        // Only the left and top margins position the view here, because its width and height are
        // fixed to the source size.
        lps.setMargins(mRect.left, mRect.top, mRect.right, mRect.bottom);
        mBinding.iv02.setLayoutParams(lps);
        mBinding.iv02.setBackgroundResource(mRescourceId);                       //加载图片资源
        mBinding.iv02.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The resource must be a BitmapDrawable for this cast to succeed.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(mRescourceId)).getBitmap();    //加载bitmap对象
        getBundleInfo(mWidth, mHeight);

        //获取bitmap的调色板对象
        mImagePalette = Palette.from(bitmap).generate();
        // Uses the palette's vibrant colour, falling back to bg_gray when the image has no vibrant
        // swatch.
        mBinding.fl.setBackgroundColor(mImagePalette.getVibrantColor(ContextCompat.getColor(getContext(), R.color.bg_gray)));
    }

    /**
     * 计算缩放倍数和变化的坐标
     *
     * @param mWidth  控件宽度
     * @param mHeight 控件高度
     */
    private void getBundleInfo(int mWidth, int mHeight) {
        //变化的坐标
        //计算宽高之前 先去测量tv的宽高  measure
        int[] measuredWidths = new int[2];
        // UNSPECIFIED lets tv report its natural size, independent of the current layout.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        mBinding.tv.measure(w, h);
        measuredWidths[0] = mBinding.tv.getMeasuredWidth();
        measuredWidths[1] = mBinding.tv.getMeasuredHeight();

        // Example: rl 1080x144 and source 360x72 give scales 3.0 and 2.0.
        mScaleBundle.putFloat(SCALE_WIDTH, mWidth / (float) mOriginWidth);                  //计算缩放倍数
        mScaleBundle.putFloat(SCALE_HEIGHT, mHeight / (float) mOriginHeight);

        // The expression is integer arithmetic, so /2 truncates before the float conversion; for
        // example, screen 1080, tv 120, mWidth 900 and dp2px(6)=18 give 78/2=39, stored as -39.
        mTransitionBundle.putFloat(TRANSITION_X, -((mScreenWidth - measuredWidths[0] - mWidth + SizeUtils.dp2px(6)) / 2));      //计算x轴偏移量
        // Integer arithmetic: mHeight 144 and origin 72 give -144 - (-72/2) = -108.
        mTransitionBundle.putFloat(TRANSITION_Y, -mHeight - (mOriginHeight - mHeight) / 2);                        //计算y轴偏移量
    }

    /**
     * 进场动画
     */
    private void runEnterAnim() {
        // Scaling uses the view's pivot, which defaults to its centre, so the translations move
        // that centre into place.
        mBinding.iv02.animate().setInterpolator(DEFAULT_INTERPOLATOR)
                .setDuration(DURATION)
                .scaleX(mScaleBundle.getFloat(SCALE_WIDTH))
                .scaleY(mScaleBundle.getFloat(SCALE_HEIGHT))
                .translationX(mTransitionBundle.getFloat(TRANSITION_X))
                .translationY(mTransitionBundle.getFloat(TRANSITION_Y))
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Hands over from the image to the real search UI and focuses the edit
                        // box; LifefulRunnable takes this activity as its Lifeful.
                        runOnUiThread(new LifefulRunnable(() -> {
                            mBinding.iv02.setVisibility(View.INVISIBLE);
                            mBinding.toolbar.setVisibility(View.VISIBLE);
                            mBinding.recyclerView.setVisibility(View.VISIBLE);
                            mBinding.searchEdit.requestFocus();
                        }, SupplierSearchAvtivity.this));

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // Cancel does the same hand-over, so the search UI still appears if the
                        // animation is interrupted.
                        runOnUiThread(new LifefulRunnable(() -> {
                            mBinding.iv02.setVisibility(View.INVISIBLE);
                            mBinding.toolbar.setVisibility(View.VISIBLE);
                            mBinding.recyclerView.setVisibility(View.VISIBLE);
                            mBinding.searchEdit.requestFocus();

                        }, SupplierSearchAvtivity.this));

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }


                }).start();

        // Shown after start() so the view appears as the animator begins on the next frame.
        mBinding.iv02.setVisibility(View.VISIBLE);

    }

    /**
     * 退场动画
     */
    private void runExitAnim() {
        // Scale 1 and translation 0 restore the layout position set in initial, which is the
        // source rectangle.
        mBinding.iv02.animate().setInterpolator(DEFAULT_INTERPOLATOR)
                .setDuration(DURATION)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .withEndAction(() -> {
                    // withEndAction runs only on a normal end, so onAnimationCancel below also
                    // finishes the activity.
                    finish();
                    // Suppresses the system window animation so the shrink is the only visible
                    // exit.
                    overridePendingTransition(0, 0);
                })
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Swaps back from the search UI to the image as soon as the shrink begins.
                        runOnUiThread(new LifefulRunnable(() -> {
                            mBinding.toolbar.setVisibility(View.INVISIBLE);
                            mBinding.iv02.setVisibility(View.VISIBLE);
                            mBinding.recyclerView.setVisibility(View.INVISIBLE);
                        }, SupplierSearchAvtivity.this));

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        finish();
                        overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();

    }

    /**
     * 获取屏幕大小
     */
    private void getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;
        mScreenHeight = size.y;
    }

    /**
     * Signature suits an android:onClick handler; it routes through onBackPressed so the exit
     * animation still runs.
     */
    public void finishPage(View v) {
        onBackPressed();
    }

    @Override
    public boolean isAlive() {
        return !isDestroyed();
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshList(SupplierEvent.RefreshSupplierListEvent event) {
        // getCustomers(true, ...) resets to the first page itself before querying the current
        // keyword.
        getCustomers(true, keyword);
    }

    @Subscribe
    public void refreshList(CustomerEvent.RefreshCustomerListEvent event) {
        // Reloads the first page for the current keyword.
        mPage.indexPage();
        getCustomers(true, keyword);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ActivitySupplierSearchBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierSearchBinding.inflate(inflater);
    }

    /**
     * Refresh restarts paging and replaces the list; otherwise fetches the next page and appends
     * to it.
     */
    private void getCustomers(boolean isRefresh, String keyword) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        // The keyword is sent as the mobile filter.
        param.setMobile(keyword);
        param.setPage(mPage.getIntCurrentPage());
        param.setPerPage(mPage.getIntPageSize());
        SupplierListBean.getSuppliers( param,new ResponseFlowable<SupplierListBean>((Dialog) null) {
            @Override
            public void onSuccess(SupplierListBean data) {
                // The keyword parameter is captured per request; for example, the reply for "ab"
                // arriving after the box holds "abc" is ignored.
                if (!keyword.equals(SupplierSearchAvtivity.this.keyword)) {
                    return;
                }
                List<SupplierListBean.SupplierBean> results = data.getData();
                mAdapter.setKeyword(keyword);
                if (isRefresh) {
                    // A refresh replaces the whole list and leaves the load-more state unchanged.
                    mAdapter.setNewInstance(results);
                } else {
                    mAdapter.addData(results);
                    // A short page ends paging: with 20 per page, 12 results call loadMoreEnd, and
                    // 20 call loadMoreComplete.
                    if (results.size() < param.getPerPage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Commits the page only after its data has been shown.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                // Undoes the page move made before the request, so a retried load-more asks for
                // the same page again.
                mPage.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

}

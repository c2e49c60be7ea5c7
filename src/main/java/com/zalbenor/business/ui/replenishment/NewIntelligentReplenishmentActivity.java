package com.zalbenor.business.ui.replenishment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.aop.SingleClickAspect;
import com.zalbenor.business.aop.annotation.SingleClick;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.NewActivityIntelligentReplenishmentBinding;
import com.zalbenor.business.ui.createOrderUI.item.ColorItem;
import com.zalbenor.business.ui.createOrderUI.item.CtItem;
import com.zalbenor.business.ui.createOrderUI.item.CtUseItem;
import com.zalbenor.business.ui.createOrderUI.item.ItemNoItem;
import com.zalbenor.business.ui.createOrderUI.item.SizeItem;
import com.zalbenor.business.ui.createOrderUI.skuUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class NewIntelligentReplenishmentActivity extends NBaseActivity<NewActivityIntelligentReplenishmentBinding, NewIntelligentReplenishmentViewModel> implements PullUpDragLayout.OnStateListener, ItemNoItem.CallBack, ColorItem.CallBack, SizeItem.CallBack, CtItem.CallBack, CtUseItem.CallBack {

    // Assigned once in ajc$preClinit()
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    @SingleClick
    public void selectSupplier(View view) {
        // The join point carries the clicked view as its argument, and the advice looks for the
        // View there to read and store the last-click time tag.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
        selectSupplier_aroundBody3$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Taps on the same view less than 1000 ms after the last accepted tap are ignored.
     */
    @SingleClick(delayTime = 1000)
    public void settle(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        settle_aroundBody1$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewIntelligentReplenishmentActivity.java", NewIntelligentReplenishmentActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "settle", "com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentActivity", "android.view.View", "view", "", "void"), 774);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "selectSupplier", "com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentActivity", "android.view.View", "view", "", "void"), 1603);
    }

    private static int GOODS = 1;
    private static int COLOR = 2;
    private static int ALL = 3;
    private static int HIDE = 4;
    private int mOpenHeight;
    private int mCloseHeight;
    private List<OpGoodsEntity> sellList;
    private List<OpGoodsEntity> refundList;
    private DepotTypePopuWindow depotTypePopuWindow;
    private TBaseRvAdapter<GoodsListBean.GoodsBean> goodAdapter;
    private TBaseRvAdapter<String> ctAdapter;
    private TBaseRvAdapter<SkuEntity> colorAdapter;
    private TBaseRvAdapter<SkuEntity> sizeAdapter;
    private TBaseRvAdapter<String> ctUseAdapter;
    private LinearLayoutManager ctManager;
    /**
     * Starts at -1, below any valid adapter position.
     */
    private int ctPosition = -1;
    private LinearLayoutManager ctUseManager;
    private String ctring;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.keyboardNumber.ivClear.setEnabled(!StringUtils.isEmpty(s));
            binding.keyboardEnglish.ivClear.setEnabled(!StringUtils.isEmpty(s));
            // The sign keyboard's edit key follows the opposite rule to the clear keys and is
            // enabled only while the input is empty.
            binding.keyboardSign.tvEditKeyboard.setEnabled(StringUtils.isEmpty(s));
            if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
                if (StringUtils.isEmpty(s)) {
                    switchGoodOrColor(HIDE);
                    // The keyboard height is measured here, when the text becomes empty; getHeight
                    // is 0 if the keyboard has not been laid out yet.
                    mOpenHeight = binding.keyboardNumber.getRoot().getHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                    // The bottom margin lifts the list view above the number keyboard so the
                    // keyboard does not cover it.
                    params.bottomMargin = mOpenHeight;
                    binding.view.setLayoutParams(params);
                    binding.ivUpDown.setEnabled(true);
                    binding.ivUpDown.setBackground(AppConfig.get_resource().getDrawable(R.drawable.corners5_bg_white));
                } else {
                    switchGoodOrColor(GOODS);
                    int height = binding.keyboardNumber.getRoot().getHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                    params.bottomMargin = height;
                    binding.view.setLayoutParams(params);
                    binding.ivUpDown.setEnabled(false);
                    binding.ivUpDown.setBackground(AppConfig.get_resource().getDrawable(R.drawable.corners5_bg_gray3));
                }
                // An empty query is never sent, so clearing the text hides the results without
                // running a search.
                if (!StringUtils.isEmpty(s)) {
                    viewModel.searchItemNo(s.toString());
                }
                // The settle confirm key is usable only while no item number is typed.
                binding.keyboardNumber.tvSettleSure.setEnabled(StringUtils.isEmpty(s));
            } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE || viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE) {
                viewModel.etContent.set(s.toString());
                if (!StringUtils.isEmpty(s)) {
                    // An empty field sets the number to null rather than zero.
                    viewModel.setmNumber(Integer.parseInt(s.toString()));

                } else {
                    viewModel.setmNumber(null);
                }
            } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
                viewModel.etContent.set(s.toString());
            } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
                viewModel.etContent.set(s.toString());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private static final void selectSupplier_aroundBody3$advice(NewIntelligentReplenishmentActivity activity, View view, JoinPoint point, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        // The body runs only if a View was found among the arguments; a null view argument fails
        // instanceof, so such a call does nothing.
        if (clickedView != null) {
            SingleClick annotation = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(SingleClick.class);
            int delayTime = annotation != null ? annotation.delayTime() : 0;
            if (delayTime > 0) {
                Object tag = clickedView.getTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG());
                // With no stored time the last click counts as 0, so the first click on a view
                // always passes the window check.
                long lastClickTime = tag != null ? (Long) tag : 0L;
                LogUtils.d("SingleClickAspect", "lastClickTime:" + lastClickTime);
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Window example with delayTime 1000: last accepted click at 10,000 ms and a tap
                // at 10,800 gives 800, so the tap is dropped; a tap at 11,001 gives 1,001 and
                // runs. Dropped taps never update the tag, so the window counts from the last
                // accepted click.
                if (currentTime - lastClickTime > delayTime) {
                    clickedView.setTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG(), Long.valueOf(currentTime));
                    LogUtils.d("SingleClickAspect", "currentTime:" + currentTime);
                    selectSupplier_aroundBody2(activity, view, joinPoint);
                }
            } else {
                selectSupplier_aroundBody2(activity, view, joinPoint);
            }
        }

    }

    private static final void settle_aroundBody1$advice(NewIntelligentReplenishmentActivity activity, View view, JoinPoint point, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        if (clickedView != null) {
            SingleClick annotation = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(SingleClick.class);
            int delayTime = annotation != null ? annotation.delayTime() : 0;
            if (delayTime > 0) {
                Object tag = clickedView.getTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG());
                long lastClickTime = tag != null ? (Long) tag : 0L;
                LogUtils.d("SingleClickAspect", "lastClickTime:" + lastClickTime);
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > delayTime) {
                    clickedView.setTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG(), Long.valueOf(currentTime));
                    LogUtils.d("SingleClickAspect", "currentTime:" + currentTime);
                    settle_aroundBody0(activity, view, joinPoint);
                }
            } else {
                settle_aroundBody0(activity, view, joinPoint);
            }
        }

    }

    @Override
    public void initParam() {
        super.initParam();
        // Both sell and refund goods tables are emptied on every entry, before the passed lists
        // are read.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        Bundle bundle = getIntent().getExtras();
        // Without extras, sellList and refundList stay null.
        if (bundle != null) {
            sellList = bundle.getParcelableArrayList("sell");
            refundList = bundle.getParcelableArrayList("refund");
        }
    }

    @Override
    public NewIntelligentReplenishmentViewModel initViewModel() {
        return new NewIntelligentReplenishmentViewModel(this);
    }

}

/*
 * Drives the checkout screen for one order. It reads the order from the launching intent, builds
 * OrderCashierModel with it, and reacts to the model's ui observables. Four payment checkboxes are
 * kept exclusive: when one payment observable changes, the other three boxes are unchecked. Ten
 * quick-amount TextViews are greyed and disabled, then the last N are enabled, where N is the
 * length of viewModel.charArray. Every way out, whether the toolbar, the back key or the model's
 * finishPage, sets RESULT_OK before closing.
 */
package com.zalbenor.business.ui.orderUI;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityOrderCashierBinding;
import com.zalbenor.business.ui.orderUI.vm.OrderCashierModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OrderListBean;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 订单 结账页面
 */
public class OrderCashierActivity extends NBaseActivity<ActivityOrderCashierBinding, OrderCashierModel> {

    private OrderListBean.OrderBean bean; //订单数据
    private List<TextView> tvList = new ArrayList<>(); //快捷金额按钮

    public static final int SELL_ORDER = 0;
    public static final int REFUND_ORDER = 1;


    @Override
    public void initParam() {
        // initViewModel hands this bean to the model. It is null when the intent carries no
        // "order" extra.
        bean = super.getIntent().getParcelableExtra("order");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_cashier;
    }

    @Override
    public OrderCashierModel initViewModel() {
        return new OrderCashierModel(this, bean);
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initViewObservable() {
        // The numbers 1 to 4 map to WeChat, Alipay, cash and owe. setCheckBox never touches the
        // box that was chosen.
        viewModel.ui.wechatObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(1);
            }
        });
        viewModel.ui.alipayObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(2);
            }
        });
        viewModel.ui.cashObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(3);
            }
        });
        viewModel.ui.oweObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(4);
            }
        });
        // The model asks to close, and the caller always gets RESULT_OK.
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // The model signals that charArray changed, so the quick buttons are rebuilt.
        viewModel.ui.initPriceTvs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                initPriceTvs();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("收银台");
        // The status bar is made transparent, so this spacer takes the real status bar height to
        // keep the toolbar below it.
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finishPage());

        binding.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //插入删除线

        // The order matters: initPriceTvs enables buttons from the end of this list, tv10 first.
        tvList.add(binding.tv01);
        tvList.add(binding.tv02);
        tvList.add(binding.tv03);
        tvList.add(binding.tv04);
        tvList.add(binding.tv05);
        tvList.add(binding.tv06);
        tvList.add(binding.tv07);
        tvList.add(binding.tv08);
        tvList.add(binding.tv09);
        tvList.add(binding.tv10);
        initPriceTvs();
    }

    /**
     * For example, with charArray length 3, max starts at 9 and i runs 2, 1, 0, which enables
     * indexes 9, 8 and 7 (tv10, tv09, tv08). A length above 10 would drive max below 0.
     */
    private void initPriceTvs() {
        for (TextView tv : tvList) {
            // Every button is reset first, so a shorter charArray greys out buttons that were
            // enabled before.
            tv.setTextColor(getResources().getColor(R.color.text_gray_1));
            tv.setBackground(getResources().getDrawable(R.drawable.corners_text_gray));
            tv.setEnabled(false);
        }
        int max = tvList.size() - 1;
        for (int i = viewModel.charArray.length - 1; i >= 0; i--, max--) {
            tvList.get(max).setBackgroundResource(R.drawable.corners_text_theme);
            tvList.get(max).setTextColor(getResources().getColor(R.color.white));
            tvList.get(max).setEnabled(true);
        }
    }

    /**
     * Unchecks the other three boxes for types 1 to 4. Any other value does nothing.
     */
    private void setCheckBox(int type) {
        switch (type) {
            case 1: {
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.oweCheckbox.setChecked(false);
                break;
            }
            case 2: {
                binding.wechatCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.oweCheckbox.setChecked(false);
                break;
            }
            case 3: {
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.oweCheckbox.setChecked(false);
                break;
            }
            case 4: {
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page is finished with RESULT_OK, and the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the toolbar's navigation icon and the back key, so both return RESULT_OK.
     */
    private void finishPage() {
        setResult(RESULT_OK);
        finish();
    }
}

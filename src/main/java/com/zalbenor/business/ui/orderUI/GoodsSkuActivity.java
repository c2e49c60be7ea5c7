/*
 * Standalone activity showing the goods SKU layout. Its GoodsSkuViewModel is built with no goods
 * item and 0 as its other argument.
 */
package com.zalbenor.business.ui.orderUI;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityGoodsSkuBinding;
import com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel;
import com.zalbenor.data.model.GoodsListBean;

public class GoodsSkuActivity extends NBaseActivity<ActivityGoodsSkuBinding, GoodsSkuViewModel>{

    @Override
    public GoodsSkuViewModel initViewModel() {
        return new GoodsSkuViewModel(this,(GoodsListBean.GoodsBean) null,0);
    }

    @Override
    public void initData() {
        super.initData();
        // Nested scrolling is turned off on both lists so that they move with their scrolling
        // parent.
        binding.recyclerView1.setNestedScrollingEnabled(false);
        binding.recyclerView2.setNestedScrollingEnabled(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goods_sku;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}

/*
 * Hosts one DepotPageFragment for each warehouse the user may edit, as tabs over a view pager, and
 * passes the confirm button on to them. The stock passed in the intent extra "stock" drives
 * getAllStockDetail, which loads every warehouse's detail, keeps the editable ones and opens the
 * tab of the starting warehouse. Pressing confirm posts a StockEditSubmitEvent that the registered
 * pages handle.
 */
package com.zalbenor.business.ui.goodsUI.edit;

import android.view.LayoutInflater;

import com.zalbenor.business.basic.model.stock.StockDetailBean;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockEditBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StockEditActivity extends NBaseDataActivity<ActivityStockEditBinding> {

    private StockListBean.StockBean stockBean;
    private List<StockDetailBean> beanList;
    private DepotPageAdapter adapter;
    private List<String> titles;

    @Override
    public void initParam() {
        // Null when the intent has no "stock" extra, and initData then only shows an error
        // message.
        stockBean = super.getIntent().getParcelableExtra("stock");
        beanList = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public void initData() {
        //沉浸式状态栏
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The adapter is given the lists while they are still empty; getAllStockDetail refills
        // them later.
        adapter = new DepotPageAdapter(getSupportFragmentManager(), titles, beanList);
        mBinding.vp.setAdapter(adapter);
        mBinding.tab.setupWithViewPager(mBinding.vp);

        if (stockBean != null) {
            getAllStockDetail();
        } else {
            showMessage("页面加载错误，请重试");
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvConfirm.setOnClickListener(v -> EventBus.getDefault().post(new GoodsEvent.StockEditSubmitEvent()));
    }

    @Override
    protected ActivityStockEditBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockEditBinding.inflate(inflater);
    }

    /**
     * 获取各仓库库存数据
     */
    private void getAllStockDetail() {
        // Integer.parseInt needs the goods id to be a decimal integer string and throws
        // NumberFormatException otherwise.
        StockDetailBean.getAllStockDetail(stockBean.getShop_id(), Integer.parseInt(stockBean.getGoods_id()), new ResponseObserver<List<StockDetailBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<StockDetailBean> results) {
                // index stays 0 when the starting warehouse is not kept, so the first editable tab
                // opens; with kept warehouses A, B and C and the start at B, index becomes 1.
                int index = 0;
                titles.clear();
                beanList.clear();
                for (StockDetailBean data : results) {
                    // 仅保留有编辑权限（3）的仓库
                    if (data.getPower().contains(3) && data.getId() != 0) {

                        titles.add(data.getName());
                        beanList.add(data);
                        if (stockBean.getWarehouse_id() == data.getId()) {
                            index = titles.size() - 1;
                        }
                    }
                }

                // Refills the lists given to the adapter and notifies it before the pager moves,
                // so the chosen tab exists when it is selected.
                adapter.notifyDataSetChanged();
                mBinding.vp.setCurrentItem(index);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }
}

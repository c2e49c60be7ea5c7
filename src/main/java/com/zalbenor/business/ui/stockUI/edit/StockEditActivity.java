/*
 * Hosts one tab per warehouse that may edit this goods' stock, and each tab is a
 * DepotPageFragment. The stock item arrives in the intent, and the detail list is loaded into two
 * parallel lists shared with DepotPageAdapter. The confirm button broadcasts a submit event that
 * each registered page handles. The static counters let the pages close this activity once the
 * number of finished saves reaches the number of tabs.
 */
package com.zalbenor.business.ui.stockUI.edit;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.stock.StockDetailBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.zalbenor.business.databinding.ActivityStockEditBinding;
import com.zalbenor.business.event.GoodsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StockEditActivity extends NBaseDataActivity<ActivityStockEditBinding> {

    /**
     * Both counters are static, so pages read and change them directly, and they outlive an
     * activity instance, which is why initParam resets them.
     */
    public static int recordLength = 0;
    public static int tabLength = 0;
    private StockListBean.StockBean stockBean;
    private List<String> titles;
    private List<StockDetailBean> beanList;
    private DepotPageAdapter adapter;

    @Override
    protected void initParam() {
        stockBean = super.getIntent().getParcelableExtra("stock");
        beanList = new ArrayList<>();
        titles = new ArrayList<>();
        tabLength = 0;
        recordLength = 0;
    }

    @Override
    protected void initData() {
        // The adapter keeps references to titles and beanList, so filling those lists later and
        // calling notifyDataSetChanged is enough to show the tabs.
        adapter = new DepotPageAdapter(getSupportFragmentManager(), titles, beanList);
        mBinding.vp.setAdapter(adapter);
        mBinding.tab.setupWithViewPager(mBinding.vp);
        if (stockBean != null) {
            getAllStockDetail();
        } else {
            showMessage("页面加载错误，请重试");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void initViewObservable() {
        mBinding.tvConfirm.setOnClickListener(v -> EventBus.getDefault().post(new GoodsEvent.StockEditSubmitEvent()));
    }

    @Override
    protected ActivityStockEditBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockEditBinding.inflate(inflater);
    }


    private void getAllStockDetail() {
        // goods_id is parsed as an int, so a non-numeric id throws before any request is made.
        StockDetailBean.getAllStockDetail(stockBean.getShop_id(), Integer.parseInt(stockBean.getGoods_id()), new ResponseFlowable<List<StockDetailBean>>(loadingDialog()) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(List<StockDetailBean> respData) {
                titles.clear();
                beanList.clear();
                int current = 0;
                for (StockDetailBean bean : respData) {
                    // Only warehouses whose power list contains 3 and whose id is non-zero become
                    // tabs. The tab for the stock item's own warehouse is selected; e.g. ids 0, 5
                    // and 7 with warehouse_id 7 give two tabs and select index 1. Without a match
                    // the first tab is shown.
                    if (bean.getPower().contains(3) && bean.getId() != 0) {
                        titles.add(bean.getName());
                        beanList.add(bean);
                        if (stockBean.getWarehouse_id() == bean.getId()) {
                            current = titles.size() - 1;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                mBinding.vp.setCurrentItem(current);
                // Set only after a successful load, so it stays 0 until then.
                tabLength = titles.size();
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.getMessage());
            }
        });
    }

}

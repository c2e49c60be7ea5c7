/*
 * Edits one goods' stock across depots, with one ViewPager page per depot. It starts from the
 * StockBean passed in the "stock" extra, asks the server for that goods' per-depot details, and
 * keeps only the depots that have permission 3 and a non-zero id. It then opens the page of the
 * stock's own warehouse. The "确定" menu item only posts a StockEditSubmitEvent on the default
 * EventBus; this activity sends no save request itself.
 */
package com.zalbenor.business.ui.goodsUI;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockEditBinding;
import com.zalbenor.business.event.GoodsStockEvent;
import com.zalbenor.business.ui.goodsUI.vm.DepotPageAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.StockDetailBean;
import com.zalbenor.data.model.StockListBean;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 商品库存编辑界面
 */
public class StockEditActivity extends NBaseDataActivity<ActivityStockEditBinding> {
    private StockListBean.StockBean stockBean;
    private List<StockDetailBean> beanList;
    private List<String> titles;
    private DepotPageAdapter adapter;

    /**
     * 初始化Params参数信息，无显示控件
     */
    @Override
    public void initParam() {
        // This is null when the extra is missing; initData then shows an error and loads nothing.
        stockBean = super.getIntent().getParcelableExtra("stock");
        beanList = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * 初始化标题栏和仓库分页
     */
    @Override
    public void initData() {
        setTitle("");
        binding.toolbarLayout.title.setText("总库存编辑");
        //修改标题栏的高度，使显示的标题向下移动
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        //设置状态栏透明
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The adapter is built over the title and detail lists while they are still empty.
        // getAllStockDetail later clears and refills these same list objects in place, then calls
        // notifyDataSetChanged.
        adapter = new DepotPageAdapter(getSupportFragmentManager(), titles, beanList);
        binding.vp.setAdapter(adapter);
        binding.tab.setupWithViewPager(binding.vp);

        if (stockBean != null) {
            getAllStockDetail();
        } else {
            showMessage("页面加载错误，请重试");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);
        menu.findItem(R.id.action_filter).setTitle("确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                EventBus.getDefault().post(new GoodsStockEvent.StockEditSubmitEvent());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化ViewModel的UI绑定
     */
    @Override
    public void initViewObservable() {

    }

    private void getAllStockDetail() {
        // goods_id must be a decimal integer string, or parseInt throws before any request is
        // made.
        StockDetailBean.getAllStockDetail(stockBean.getShop_id(), Integer.parseInt(stockBean.getGoods_id()), new ResponseObserver<List<StockDetailBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<StockDetailBean> stockDetailBeans) {
                titles.clear();
                beanList.clear();
                // The index counts within the filtered list, not the server list. For example,
                // depots with ids 0, 5 (no permission 3), 7 and 9, and a stock in warehouse 9,
                // give the titles for 7 and 9 and checkPosition 1. With no match, page 0 is shown.
                int checkPosition = 0;
                for (StockDetailBean bean : stockDetailBeans) {
                    if (bean.getPower().contains(3) && bean.getId() != 0) {
                        titles.add(bean.getName());
                        beanList.add(bean);
                        if (stockBean.getWarehouse_id() == bean.getId()) {
                            checkPosition = titles.size() - 1;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The page is changed after the adapter is told about the new pages, so the chosen
                // index exists.
                binding.vp.setCurrentItem(checkPosition);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stock_edit;
    }
}

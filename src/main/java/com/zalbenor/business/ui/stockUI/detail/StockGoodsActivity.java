/*
 * Shows the stock list for one shop, split into one tab per warehouse the account may see, with
 * keyword search, status and sort popups, a stock-alarm checkbox and paged loading. initParam
 * reads the intent extras and builds the shared request object. initData sets up the list and
 * calls getDepotNameList. On success that fills depotList and calls uiTab, which builds the tabs,
 * picks the starting warehouse and starts the first load. Filter changes write into the same
 * params object and reload page one through getStocks, while scrolling to the end loads the next
 * page. Stock changes posted over EventBus patch matching rows in place.
 */
package com.zalbenor.business.ui.stockUI.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.params.StockParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.databinding.ActivityStockBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.ui.editAlarmUI.EditAlarmActivity;
import com.zalbenor.business.ui.stockUI.dialog.StockSortPopWindow;
import com.zalbenor.business.ui.stockUI.edit.StockEditActivity;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：库存Activity
 */
public class StockGoodsActivity extends NBaseDataActivity<ActivityStockBinding> {

    /**
     * Read from the "shop_id" extra (default 0); it is sent with every stock request and passed on
     * to the alarm settings screen.
     */
    private int shopId;
    /**
     * The single request object for all filters; its fields persist between requests, so changing
     * one filter keeps the values set by the others.
     */
    private StockParams.Get params;
    /**
     * Both sort popups share mStockSortCallBack, so each writes into the same status and sort
     * fields of params.
     */
    private StockSortPopWindow takeSortDialog;
    private StockSortPopWindow goodsSortDialog;
    private StockGoodsAdapter goodsAdapter;
    /**
     * Starts from the "position" extra; uiTab may replace it with the stored warehouse's index on
     * the alarm path and resets it to 0 when out of range.
     */
    private int position;//当前仓库下标
    private ShopWarehouseBean selectDepot;//选中的仓库
    private ObservableArrayList<ShopWarehouseBean> depotList = new ObservableArrayList<>();//仓库列表
    /**
     * The warehouse whose power list editGoods checks; while it is null, no permission check is
     * made and editing is allowed.
     */
    private ShopWarehouseBean depotNameBean;
    private PageUtil mPage;
    private boolean autoAlarm;//自动跳转到预警
    /**
     * Each keystroke reloads page one without the loading dialog; answers for older text are
     * dropped in getStocks.onSuccess by comparing the keyword.
     */
    private TextWatcher textCommand = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //显示清除按钮
            mBinding.ivClear.setVisibility(StringUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            //设置参数
            params.setName(charSequence.toString());

            // Clearing the text through ivClear also lands here, so the unfiltered list is
            // reloaded.
            getStocks(true, false);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    //排序回调
    private StockSortPopWindow.CallBack mStockSortCallBack = new StockSortPopWindow.CallBack() {

        @Override
        public void selectStatus(int type, String value) {
            // The status type goes into params as given and the list restarts from page one.
            params.setStatus(type);
            getStocks(true, false);
        }

        @Override
        public void selectSort(int type, String value) {
            // A type of 0 or below sets sort to null, so choosing it clears the sort field instead
            // of sending 0.
            params.setSort(type > 0 ? type : null);
            getStocks(true, false);
        }
    };
    //商品详情回调
    private StockGoodsAdapter.CallBack mStockGoodsCallBack = new StockGoodsAdapter.CallBack() {
        @Override
        public void checkDetail(StockListBean.StockBean stockBean) {
            // The tapped row is passed to the detail screen under the "stock" key.
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", stockBean);
            startActivity(StockDetailActivity.class, bundle);
        }

        @Override
        public void editGoods(StockListBean.StockBean stockBean) {
            //判断库存修改权限
            if (depotNameBean != null && !depotNameBean.getPower().contains(3)) {
                // Editing needs power 3 in the current warehouse's power list; without it the
                // message is shown and no screen opens.
                showMessage("当前账号暂无改仓库的库存修改权限。");
                return;
            }
            //跳转界面
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", stockBean);
            startActivity(StockEditActivity.class, bundle);
        }
    };

    @Override
    protected void initParam() {
        // The extras are read once here, before initData builds the list and starts the first
        // request.
        shopId = getIntent().getIntExtra("shop_id", 0);
        position = getIntent().getIntExtra("position", 0);
        autoAlarm = getIntent().getBooleanExtra("autoAlarm", false);
        mPage = new PageUtil();

        params = new StockParams.Get();
        params.setShop_id(shopId);
        // Ten rows per page; getStocks also uses this value to decide when load-more has reached
        // the end.
        params.setPerpage(10);
    }

    @Override
    protected void initData() {
        mBinding.title.setText("商品库存");

        //商品列表
        goodsAdapter = new StockGoodsAdapter(mStockGoodsCallBack, true);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more asks for the next page without the loading dialog.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getStocks(false, false));
        mBinding.rvList.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 3));
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvList.setAdapter(goodsAdapter);
        //设置预警
        mBinding.tvAlarmCount.hide();

        // Warehouses must be loaded first, because the stock request needs a warehouse id that
        // uiTab or setDepot supplies.
        getDepotNameList();
    }

    @Override
    protected void initViewObservable() {
        //输入框和清除
        mBinding.etKeyword.addTextChangedListener(textCommand);
        mBinding.ivClear.setOnClickListener(v -> mBinding.etKeyword.setText(""));
        //下拉刷新
        mBinding.srlRefresh.setOnRefreshListener(() -> getStocks(true, false));
        //数量库存预警
        mBinding.cbCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked sends is_warn 1; unchecked sets it to null, which drops the filter. The
            // reload shows the loading dialog.
            params.setIs_warn(isChecked ? 1 : null);
            getStocks(true, true);
        });
        //排序
        mBinding.tvTakeSort.setOnClickListener((v) -> {
            // Each popup is created on its first click and reused afterwards, so it keeps its
            // state between openings.
            if (takeSortDialog == null) {
                takeSortDialog = new StockSortPopWindow(getContext(), mBinding.tvTakeSort, mStockSortCallBack);
            }
            takeSortDialog.toggleAsDropDown(v);
        });
        //排序
        mBinding.tvGoodsSort.setOnClickListener((v) -> {
            if (goodsSortDialog == null) {
                goodsSortDialog = new StockSortPopWindow(getContext(), mBinding.tvGoodsSort, mStockSortCallBack);
            }
            goodsSortDialog.toggleAsDropDown(v);
        });

        //预警
        mBinding.tvSave.setVisibility(View.VISIBLE);
        //预警设置
        mBinding.tvSave.setOnClickListener(view -> {
            // Only a warehouse with a positive id can get alarm settings; id 0 or below shows the
            // message instead.
            if (selectDepot != null && selectDepot.getId() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id", shopId);
                bundle.putParcelable("depotBean", selectDepot);
                startActivity(EditAlarmActivity.class, bundle);
            } else {
                showMessage("总仓的商品不能设置预警");
            }
        });
    }

    @Override
    protected ActivityStockBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockBinding.inflate(inflater);
    }

    /**
     * 注册
     */
    @Override
    protected void registerEventBus() {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Subscribe
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 刷新商品库存件数 更新商品库存显示
     */
    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        // Rows are matched by id; only the first match is updated, and the whole list is redrawn
        // even when nothing matched.
        List<StockListBean.StockBean> data = goodsAdapter.getData();
        for (StockListBean.StockBean item : data) {
            if (item.getId() == event.bean.getId()) {
                item.setGross_stock(event.bean.getGross_stock());
                item.setAvail_stock(event.bean.getAvail_stock());
                item.setLock_stock(event.bean.getLock_stock());
                break;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 取消注册
     */
    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    //预警数量显示
    private void setAlarmValue(Integer is_warn) {
        // For example, is_warn 5 shows "5" on the badge; null or 0 hides it.
        if (is_warn != null && is_warn > 0) {
            mBinding.tvAlarmCount.setText(String.valueOf(is_warn));
            mBinding.tvAlarmCount.show();
        } else {
            mBinding.tvAlarmCount.hide();
        }
        // The empty-data view is also switched here, after each successful load has updated the
        // adapter.
        if (goodsAdapter != null) {
            if (goodsAdapter.getItemCount() > 0) {
                mBinding.tvNoData.setVisibility(View.GONE);
            } else {
                mBinding.tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 创建TAB数据
     */
    private void uiTab() {
        // The warehouse stored in TokenShared is used only when autoAlarm is set, to start on that
        // warehouse's tab.
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        //添加仓库TAB
        for (ShopWarehouseBean depotBean : depotList) {
            if (autoAlarm && warehouseBean != null && warehouseBean.getId() == depotBean.getId()) {
                // On a match, position becomes the index of that warehouse in depotList, replacing
                // the value from the intent.
                position = depotList.indexOf(depotBean);
            }

            // Each tab carries its warehouse bean as its tag, which onTabSelected reads back.
            mBinding.tab.addTab(mBinding.tab.newTab().setText(depotBean.getName()).setTag(depotBean));
        }

        // For example, position 3 with two warehouses falls back to the first tab.
        if (position >= depotList.size()) {
            position = 0;
        }
        if (depotList != null && depotList.size() > position) {
            selectDepot = depotList.get(position);
            if (selectDepot != null) {
                // The adapter shows amounts only if this warehouse grants power 4.
                goodsAdapter.setSelectDepot(selectDepot);
            }

            // On the alarm path the warehouse id is set directly. Checking the box runs its
            // listener only if the state actually changes; that listener sets is_warn to 1 and
            // loads. depotNameBean is recorded here for the edit permission check.
            if (autoAlarm && selectDepot != null) {
                depotNameBean = selectDepot;
                params.setWarehouse_id(selectDepot.getId() + "");
                mBinding.cbCheckBox.setChecked(true);
            } else {
                // setDepot records the warehouse, sets its id and loads page one with the dialog.
                setDepot(depotList.get(position));
            }
        }

        // The listener is added after the first load has started, so only later tab changes run
        // setDepot through it.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the bean set in the loop above.
                selectDepot = (ShopWarehouseBean) tab.getTag();
                if (selectDepot != null) {
                    goodsAdapter.setSelectDepot(selectDepot);

                    setDepot(selectDepot);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //选中当前仓库
        Objects.requireNonNull(mBinding.tab.getTabAt(position)).select();
    }

    /**
     * 切换仓库
     */
    private void setDepot(ShopWarehouseBean depotBean) {
        // Sets the permission bean and the warehouse id string, then reloads page one with the
        // loading dialog.
        depotNameBean = depotBean;
        params.setWarehouse_id("" + depotBean.getId());
        getStocks(true, true);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 接口
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //获取仓库权限列表
    private void getDepotNameList() {
        // This request shows the loading dialog; its result decides which warehouses get tabs.
        ShopBean.getDepotNameById(shopId, new ResponseFlowable<List<ShopWarehouseBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<ShopWarehouseBean> data) {
                // The list is replaced, not merged. An empty result shows a message and builds no
                // tabs, so no stock request follows. Errors show a message and leave the
                // list unloaded.
                depotList.clear();
                depotList.addAll(data);
                if (depotList.size() > 0) {
                    uiTab();
                } else {
                    showMessage("该账号没有权限查看库存");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    //获取商品列表
    private void getStocks(boolean isRefresh, boolean isLoading) {
        if (isRefresh) {
            // A refresh moves the page counter back to the first page, and load-more moves it
            // forward. recordCurrentPage on success or rollBackPage on error then settles it.
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        // The page number is copied into params only now, so it always matches the counter step
        // above.
        params.setPage(mPage.getIntCurrentPage());

        // The dialog stays null unless isLoading, so typing, paging and pull-to-refresh run
        // without it.
        MiniLoadingDialog loadingDialog = null;
        if (isLoading) {
            loadingDialog = loadingDialog();
        }
        // The keyword is captured when the request is sent so onSuccess can tell whether the text
        // has changed since.
        final String keyword = mBinding.etKeyword.getText().toString();
        StockListBean.getStockList(params.getShop_id(), params, new ResponseFlowable<StockListBean>(loadingDialog) {

            @Override
            public void onSuccess(StockListBean data) {
                // An answer for text typed before the current one is dropped.
                if (!keyword.equals(mBinding.etKeyword.getText().toString())) return;
                // An early return above skips everything below, including recordCurrentPage and
                // stopping the refresh spinner.
                List<StockListBean.StockBean> beans = data.getData();
                //刷新
                if (isRefresh) {
                    // A refresh replaces all rows and stops the pull-to-refresh spinner.
                    goodsAdapter.setNewInstance(beans);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    // A page load appends rows after the ones already shown.
                    goodsAdapter.addData(beans);
                    //加载
                    if (beans.size() < params.getPerpage()) {
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                //预警数量
                setAlarmValue(data.getIs_warn());
                //记录分页
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // The spinner is stopped on any error, but load-more is marked failed only for
                // page loads.
                showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                if (!isRefresh) {
                    goodsAdapter.getLoadMoreModule().loadMoreFail();
                }
                //回滚分页
                mPage.rollBackPage();
            }
        });
    }

}

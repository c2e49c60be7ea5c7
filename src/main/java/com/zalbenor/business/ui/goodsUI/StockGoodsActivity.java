/*
 * Shows a paged, searchable stock list for one shop, one warehouse tab at a time. Start-up fetches
 * the shop's warehouses, builds one tab per warehouse, and picks a tab from the intent position.
 * When autoAlarm is set, it picks the warehouse stored in TokenShared instead. The keyword,
 * warning checkbox, status and sort choices all write into one shared StockParams.Lest and restart
 * paging through getStocks, while the adapter's load-more asks for the next page. Edits made on
 * other screens arrive as RefreshStockEvent; each one patches the matching row in place and
 * refreshes the local goods and SKU records.
 */
package com.zalbenor.business.ui.goodsUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.basic.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.ui.editAlarmUI.AlarmActivity;
import com.zalbenor.business.ui.goodsUI.dialog.StockSortDialog;
import com.zalbenor.business.ui.goodsUI.edit.StockEditActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockGoodsActivity extends NBaseDataActivity<ActivityStockBinding> {

    private int shopId;
    /**
     * Index of the tab selected first; it comes from the intent and is replaced in uiTab when
     * autoAlarm finds the stored warehouse.
     */
    private int position;
    /**
     * Warehouse whose power list gates editing in editGoods; while it is null, editing is allowed.
     */
    private DepotNameBean depotNameBean;
    /**
     * One request object reused for every stock query; filter changes mutate it, so a later
     * load-more page carries every current filter.
     */
    private StockParams.Lest params;
    private StockSortDialog goodsSortDialog;
    private StockSortDialog takeSortDialog;
    /**
     * Tab currently shown; the save button needs its id to be above 0 before it opens the alarm
     * screen.
     */
    private DepotNameBean selectDepot;
    private StockGoodsAdapter goodsAdapter;
    private PageUtil mPage;
    private ObservableArrayList<DepotNameBean> depotList = new ObservableArrayList<>();
    /**
     * When true, the first selection prefers the stored warehouse and turns on the warning filter.
     */
    private boolean autoAlarm;

    @Override
    public void initParam() {
        shopId = getIntent().getIntExtra("shop_id", 0);
        position = getIntent().getIntExtra("position", 0);
        autoAlarm = getIntent().getBooleanExtra("autoAlarm", false);
        mPage = new PageUtil();
        params = new StockParams.Lest();
        params.setShop_id(shopId);
        // The page size also decides when load-more ends, because a page with fewer than 10 rows
        // marks the last one.
        params.setPerpage(10);
    }

    @Override
    public void initData() {
        mBinding.title.setText("商品库存");
        mBinding.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(getContext());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        goodsAdapter = new StockGoodsAdapter(mStockGoodsCallBack, true);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more moves to the next page without a dialog and keeps the current filters in
        // params.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getStocks(false, false);
        });
        mBinding.rvList.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 3));
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvList.setAdapter(goodsAdapter);
        // The warning badge stays hidden until a response reports a positive count.
        mBinding.tvAlarmCount.hide();
        // Stock is not requested here; loading starts only after the warehouses arrive and uiTab
        // picks a tab.
        getDepotNameList();
    }

    @Override
    public void initViewObservable() {
        //========================================搜索=========================================
        mBinding.etKeyword.addTextChangedListener(textCommand);
        mBinding.ivClear.setOnClickListener(view -> mBinding.etKeyword.setText(""));
        // Pull-to-refresh restarts paging without the loading dialog; the spinner is stopped in
        // the response handlers.
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            getStocks(true, false);
        });
        mBinding.cbCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking stores null rather than 0, so the warning value is cleared instead of set
            // to zero.
            params.setIs_warn(isChecked ? 1 : null);
            getStocks(true, true);
        });
        mBinding.tvTakeSort.setOnClickListener(view -> {
            // Each sort button creates its own dialog on first tap and reuses it afterwards; both
            // dialogs share mStockSortCallBack, so a choice in either one updates params the same
            // way.
            if (takeSortDialog == null)
                takeSortDialog = new StockSortDialog(getContext(), mBinding.tvTakeSort, mStockSortCallBack);
            takeSortDialog.toggleAsDropDown(view);
        });
        mBinding.tvGoodsSort.setOnClickListener(view -> {
            if (goodsSortDialog == null)
                goodsSortDialog = new StockSortDialog(getContext(), mBinding.tvGoodsSort, mStockSortCallBack);
            goodsSortDialog.toggleAsDropDown(view);
        });

        mBinding.tvSave.setVisibility(View.VISIBLE);
        mBinding.tvSave.setOnClickListener(view -> {
            // An id of 0 or less is treated as the head warehouse, which the message says cannot
            // have alarms.
            if (selectDepot != null && selectDepot.getId() > 0) {
                Intent intent = new Intent(getContext(), AlarmActivity.class);
                intent.putExtra("depotBean", selectDepot);
                intent.putExtra("shop_id", shopId);
                startActivity(intent);
            } else {
                showMessage("总仓的商品不能设置预警");
            }
        });
    }

    // 获取仓库列表
    private void getDepotNameList() {
        // On failure the error is shown, no tabs are built and no stock is loaded.
        DepotNameBean.getDepotNameById(shopId, new ResponseObserver<List<DepotNameBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<DepotNameBean> depotNameBeanList) {
                // The list is replaced, not appended, so it mirrors only this response.
                StockGoodsActivity.this.depotList.clear();
                StockGoodsActivity.this.depotList.addAll(depotNameBeanList);
                // An empty list builds no tabs and loads no stock; only the permission message is
                // shown.
                if (depotList.size() > 0) {
                    uiTab();
                } else {
                    showMessage("该账号没有权限查看库存");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * isRefresh restarts paging and replaces the rows; otherwise the next page is appended. mPage
     * moves before the request, then recordCurrentPage runs on success and rollBackPage on
     * failure, so a failed load-more asks for the same page again.
     */
    private void getStocks(boolean isRefresh, boolean showDialog) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        params.setPage(mPage.getIntCurrentPage());
        // The keyword is captured at send time so that a reply for older text can be recognised.
        final String keyword = mBinding.etKeyword.getText().toString();
        MiniLoadingDialog loading = showDialog ? loadingDialog() : null;
        StockListBean.getStockList(params.getShop_id(), params, new ResponseObserver<StockListBean>(loading) {
            @Override
            public void onSuccess(StockListBean stockBeans) {
                // Every keystroke sends a request. Example: typing "ab" sends "a" and then "ab";
                // if the "a" reply arrives last, its keyword no longer matches the field and it is
                // dropped before it can overwrite the list.
                if (!keyword.equals(mBinding.etKeyword.getText().toString())) return;
                List<StockListBean.StockBean> stockList = stockBeans.getData();
                if (isRefresh) {
                    goodsAdapter.setNewInstance(stockList);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    goodsAdapter.addData(stockList);
                    // Example: with perpage 10, a page of 7 rows ends load-more, while a full page
                    // of 10 keeps it enabled even if the next page is empty.
                    if (stockList.size() < params.getPerpage())
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                    else
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // This runs after the adapter update, so the empty-label check sees the new item
                // count.
                setAlarmValue(stockBeans.getIs_warn());
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
                mBinding.srlRefresh.setRefreshing(false);
                // Only an append has a load-more state to mark as failed.
                if (!isRefresh) goodsAdapter.getLoadMoreModule().loadMoreFail();
                mPage.rollBackPage();
            }
        });

    }

    // 库存商品的查看与编辑
    private StockGoodsAdapter.CallBack mStockGoodsCallBack = new StockGoodsAdapter.CallBack() {
        @Override
        public void checkDetail(StockListBean.StockBean stockBean) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", stockBean);
            startActivity(StockDetailActivity.class, bundle);
        }

        @Override
        public void editGoods(StockListBean.StockBean stockBean) {
            // Editing is blocked only when a warehouse is set and its power list lacks 3.
            if (depotNameBean != null && !depotNameBean.getPower().contains(3)) {
                showMessage("当前账号暂无改仓库的库存修改权限。");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", stockBean);
            startActivity(StockEditActivity.class, bundle);
        }
    };

    // 筛选与排序
    private StockSortDialog.CallBack mStockSortCallBack = new StockSortDialog.CallBack() {
        @Override
        public void selectStatus(int status, String title) {
            params.setStatus(status);
            getStocks(true, false);
        }

        @Override
        public void selectSort(int status, String title) {
            // A sort value of 0 or less clears the sort by storing null.
            params.setSort(status > 0 ? status : null);
            getStocks(true, false);
        }
    };

    // 输入查询
    private TextWatcher textCommand = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBinding.ivClear.setVisibility(StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            // Every change, including a clear through ivClear, reloads from the first page using
            // the new name.
            params.setName(s.toString());
            getStocks(true, false);
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setDepot(DepotNameBean depotNameBean) {
        this.depotNameBean = depotNameBean;
        // The warehouse id is sent as a string; the other filters already in params stay in place.
        params.setWarehouse_id("" + depotNameBean.getId());
        getStocks(true, true);
    }

    /**
     * Fetches the goods for the given id with type 1 and stores the result in the local SKU table
     * first, then the goods table. Errors are ignored, so the row patch in refreshStockEvent
     * stands on its own.
     */
    private void refreshGoodsData(String ids) {
        GoodsParams.Params params = new GoodsParams.Params();
        params.setGoods_id(ids);
        params.setType(1);
        GoodsListBean.getSingleGoods(params, new ResponseObserver<GoodsListBean>(loadingDialog()) {
            @Override
            public void onSuccess(GoodsListBean goodsListBean) {
                List<GoodsListBean.GoodsBean> data = goodsListBean.getData();
                SkuDaoImpl.instance().smartSetSkus(data);
                GoodsDaoImpl.instance().smartSetGoods(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    @Override
    protected ActivityStockBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        // The guard avoids a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        // The row is matched by id and only its three stock counts are copied; the loop stops at
        // the first match. With no match, no row changes, but the list is still redrawn and the
        // goods data is still refreshed.
        List<StockListBean.StockBean> adapterData = goodsAdapter.getData();
        for (StockListBean.StockBean datum : adapterData) {
            if (event.bean.getId() == datum.getId()) {
                datum.setGross_stock(event.bean.getGross_stock());
                datum.setAvail_stock(event.bean.getAvail_stock());
                datum.setLock_stock(event.bean.getLock_stock());
                break;
            }
        }
        goodsAdapter.notifyDataSetChanged();
        refreshGoodsData(String.valueOf(event.bean.getId()));
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null or non-positive count hides the badge; for example, 5 shows "5". The empty-list label
     * follows the adapter's item count.
     */
    private void setAlarmValue(Integer is_warn) {
        if (is_warn != null && is_warn > 0) {
            mBinding.tvAlarmCount.setText(String.valueOf(is_warn));
            mBinding.tvAlarmCount.show();
        } else {
            mBinding.tvAlarmCount.hide();
        }

        if (goodsAdapter != null) {
            if (goodsAdapter.getItemCount() > 0) {
                mBinding.tvNoData.setVisibility(View.GONE);
            } else {
                mBinding.tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds one tab per warehouse with the bean as its tag, chooses the initial warehouse and
     * starts its load, then installs the selection listener and selects the chosen tab.
     */
    private void uiTab() {
        ShopWarehouseBean bean = TokenShared.getInstance().getWarehouseBean();
        for (DepotNameBean depotNameBean : depotList) {
            // With autoAlarm, position becomes the index of the warehouse whose id equals the
            // stored one; if several match, the last one wins, and with no match the intent
            // position stays.
            if (autoAlarm && bean != null) {
                if (bean.getId() == depotNameBean.getId()) {
                    position = depotList.indexOf(depotNameBean);
                }
            }
            mBinding.tab.addTab(mBinding.tab.newTab().setText(depotNameBean.getName()).setTag(depotNameBean));
        }
        if (depotList != null && depotList.size() >= position) {
            DepotNameBean depotNameBean = depotList.get(position);
            selectDepot = depotNameBean;
            if (depotNameBean != null) {
                goodsAdapter.setSelectDepot(depotNameBean);
            }
            // The autoAlarm path sets the warehouse id directly and lets the checkbox listener
            // load. depotNameBean is set to the selected depot here.
            if (autoAlarm && selectDepot != null) {
                this.depotNameBean = selectDepot;
                params.setWarehouse_id("" + selectDepot.getId());
                mBinding.cbCheckBox.setChecked(true);
            } else {
                setDepot(depotList.get(position));
            }
        }
        // TabLayout selects the first added tab by itself, so selecting tab 0 below reaches
        // onTabReselected, which does nothing. Any other position reaches onTabSelected and loads
        // again through setDepot.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                // The tag is the DepotNameBean attached when the tab was added.
                selectDepot = (DepotNameBean) t.getTag();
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

        // requireNonNull throws if no tab exists at position.
        Objects.requireNonNull(mBinding.tab.getTabAt(position)).select();
    }
}

/*
 * Lists merchant stock goods page by page, with a shop tab row, keyword search, a warning-only
 * filter and status/sort popups. Every filter change writes into the shared StockParams field and
 * calls getStocks. getStocks either restarts or advances the page in PageUtil, then replaces or
 * appends the adapter's rows when the answer comes back. Tabs are built in getShopNameList, whose
 * initial selection or direct call triggers the first fetch. Tapping a row opens
 * InventoryDetailActivity, and a GoodsEvent.RefreshStockEvent patches the matching row and reloads
 * that goods item into the local SKU and goods stores.
 */
package com.zalbenor.business.ui.stockInventoryUI;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.params.GoodsParams;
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
import com.zalbenor.business.ui.stockUI.detail.StockGoodsAdapter;
import com.zalbenor.business.ui.stockUI.dialog.StockSortPopWindow;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InventoryGoodsActivity extends NBaseDataActivity<ActivityStockBinding> {
    private StockSortPopWindow takeSortDialog;
    private StockSortPopWindow goodsSortDialog;
    private StockGoodsAdapter goodsAdapter;
    private StockParams.Get params;
    private PageUtil mPage;
    private ShopBean selectShop;
    private String depotIds;

    @Override
    protected void initParam() {
        // Tab index to preselect once the tabs exist; it defaults to 0.
        position = getIntent().getIntExtra("position", 0);
        depotIds = getIntent().getStringExtra("depotIds");
        mPage = new PageUtil();
        params = new StockParams.Get();
        // depotIds is a comma-separated warehouse filter. The page size of 10 is also used in
        // getStocks to detect the last page.
        params.setWarehouse_id(depotIds);
        params.setPerpage(10);
    }

    @Override
    protected void initData() {
        mBinding.title.setText(StringUtils.isEmpty(depotIds) ? "商户库存" : "筛选汇总明细");
        goodsAdapter = new StockGoodsAdapter(mStockGoodsCallBack, false);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Scrolling to the end requests the next page without a loading dialog.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getStocks(false, false));
        mBinding.rvList.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 3));
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvList.setAdapter(goodsAdapter);
        // The warning badge stays hidden until an answer reports a positive count.
        mBinding.tvAlarmCount.hide();
        // Tabs are built last because selecting a tab starts a fetch into goodsAdapter, so the
        // adapter must exist by then.
        getShopNameList();
    }

    @Override
    protected void initViewObservable() {
        // Every keystroke restarts from page one with the new name filter.
        mBinding.etKeyword.addTextChangedListener(textCommand);
        mBinding.ivClear.setOnClickListener(v -> mBinding.etKeyword.setText(""));
        mBinding.srlRefresh.setOnRefreshListener(() -> getStocks(true, false));
        mBinding.cbCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking sets the filter to null rather than 0. Both changes reload page one with
            // a dialog.
            params.setIs_warn(isChecked ? 1 : null);
            getStocks(true, true);
        });
        mBinding.tvTakeSort.setOnClickListener(v -> {
            // Popups are created on first tap and then reused. Both share mStockSortCallBack, so
            // either popup edits the same params.
            if (takeSortDialog == null) {
                takeSortDialog = new StockSortPopWindow(getContext(), mBinding.tvTakeSort, mStockSortCallBack);
            }
            takeSortDialog.toggleAsDropDown(v);
        });
        mBinding.tvGoodsSort.setOnClickListener(v -> {
            if (goodsSortDialog == null) {
                goodsSortDialog = new StockSortPopWindow(getContext(), mBinding.tvGoodsSort, mStockSortCallBack);
            }
            goodsSortDialog.toggleAsDropDown(v);
        });
        mBinding.tvSave.setVisibility(View.GONE);
        mBinding.tvSave.setOnClickListener(v -> {

        });
    }

    private int position;

    private void getShopNameList() {
        // A null shop list adds no tabs at all, not even the summary tab.
        List<ShopBean> shopList = TokenShared.getInstance().getShopList();
        if (shopList != null) {
            // The summary tab's tag is a ShopBean that carries only a name.
            ShopBean shopBean = new ShopBean();
            shopBean.setName("库存汇总");
            mBinding.tab.addTab(mBinding.tab.newTab().setText(shopBean.getName()).setTag(shopBean));
            // With a depot filter, a shop gets a tab only if at least one of its warehouses is
            // listed. The split tolerates spaces: "3, 7" gives "3" and "7", and a warehouse with
            // id 7 matches as "7".
            if (!StringUtils.isEmpty(depotIds)) {
                // The maps compare by content and hold the same ShopBean object. A shop with two
                // matching warehouses therefore yields equal maps and gets one tab, in first-seen
                // order.
                LinkedHashSet<Map<String, Object>> linkedHashSet = new LinkedHashSet<>();
                for (ShopBean bean : shopList) {
                    for (ShopWarehouseBean warehouse : bean.getWarehouse()) {
                        if (Arrays.asList(depotIds.split("\\s*,\\s*")).contains(warehouse.getId() + "")) {
                            LinkedHashMap<String, Object> resultData = new LinkedHashMap<>();
                            resultData.put("needShopName", bean.getName());
                            resultData.put("needShopBean", bean);
                            linkedHashSet.add(resultData);
                        }
                    }
                }
                for (Map<String, Object> data : linkedHashSet) {
                    mBinding.tab.addTab(mBinding.tab.newTab().setText(data.get("needShopName") + "").setTag(data.get("needShopBean")));
                }
            } else {
                for (ShopBean bean : shopList) {
                    mBinding.tab.addTab(mBinding.tab.newTab().setText(bean.getName()).setTag(bean));
                }
            }
        }
        // The listener is added after the tabs. TabLayout auto-selects the first tab it receives,
        // and that selection must not start a fetch.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectShop = (ShopBean) tab.getTag();
                if (selectShop != null) {
                    params.setShop_id(selectShop.getId());
                    getStocks(true, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // If the requested tab is missing, tab 0 is already selected, so select() only counts as a
        // reselect. Because of that, the fetch is started explicitly with no shop filter.
        if (position > 0) {
            if (mBinding.tab.getTabAt(position) != null) {
                Objects.requireNonNull(mBinding.tab.getTabAt(position)).select();
            } else {
                Objects.requireNonNull(mBinding.tab.getTabAt(0)).select();
                params.setShop_id(null);
                getStocks(true, true);
            }
        } else {
            params.setShop_id(null);
            getStocks(true, true);
        }
    }

    private TextWatcher textCommand = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is shown only while there is text.
            mBinding.ivClear.setVisibility(!StringUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            params.setName(s.toString());
            getStocks(true, false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A refresh resets the page with indexPage, and load-more advances it with nextPage. The page
     * is then confirmed with recordCurrentPage on success or undone with rollBackPage on error.
     */
    private void getStocks(boolean isParamsRefresh, boolean showLoadingDialog) {
        if (isParamsRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        params.setPage(mPage.getIntCurrentPage());
        MiniLoadingDialog loadingDialog = showLoadingDialog ? loadingDialog() : null;
        final String keyword = mBinding.etKeyword.getText().toString();
        StockListBean.getMerchantStockList(params, new ResponseFlowable<StockListBean>(loadingDialog) {
            @Override
            public void onSuccess(StockListBean data) {
                // An answer for text typed before the current one is dropped.
                if (!keyword.equals(mBinding.etKeyword.getText().toString())) return;
                List<StockListBean.StockBean> list = data.getData();
                if (isParamsRefresh) {
                    goodsAdapter.setNewInstance(list);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    goodsAdapter.addData(list);
                    // A short page ends paging. For example, 7 rows is under 10 and calls
                    // loadMoreEnd, while exactly 10 rows calls loadMoreComplete, so the next
                    // scroll asks for another page.
                    if (list.size() < params.getPerpage()) {
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The badge and the empty view are updated after both refreshes and appends, so
                // the empty view follows the adapter's full item count.
                setAlarmValue(data.getIs_warn());
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                // Only a load-more call has a load-more state to mark as failed. The refresh
                // spinner is stopped in either case.
                if (!isParamsRefresh) {
                    goodsAdapter.getLoadMoreModule().loadMoreFail();
                }
                mPage.rollBackPage();
            }
        });
    }

    private StockSortPopWindow.CallBack mStockSortCallBack = new StockSortPopWindow.CallBack() {
        @Override
        public void selectStatus(int status, String tag) {
            params.setStatus(status);
            getStocks(true, false);
        }

        @Override
        public void selectSort(int sort, String tag) {
            // A sort value of 0 or below is sent as null, which drops the sort.
            params.setSort(sort > 0 ? sort : null);
            getStocks(true, false);
        }
    };

    private StockGoodsAdapter.CallBack mStockGoodsCallBack = new StockGoodsAdapter.CallBack() {
        @Override
        public void editGoods(StockListBean.StockBean bean) {

        }

        @Override
        public void checkDetail(StockListBean.StockBean bean) {
            // The summary tab's name is "库存汇总", so choosing it, or no tab yet, passes that
            // title. InventoryDetailActivity swaps that title and sets shop id 0.
            String title = "库存汇总";
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", bean);
            bundle.putString("title", selectShop != null ? selectShop.getName() : title);
            bundle.putString("depotIds", depotIds);
            startActivity(InventoryDetailActivity.class, bundle);
        }
    };

    @Override
    protected ActivityStockBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        // The first row with the event's id gets the three stock values. The whole list is redrawn
        // even when no row matches, and the goods item is then fetched again on its own.
        List<StockListBean.StockBean> data = goodsAdapter.getData();
        for (StockListBean.StockBean bean : data) {
            if (bean.getId() == event.bean.getId()) {
                bean.setGross_stock(event.bean.getGross_stock());
                bean.setAvail_stock(event.bean.getAvail_stock());
                bean.setLock_stock(event.bean.getLock_stock());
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

    private void setAlarmValue(Integer value) {
        // Only a positive count shows the badge; null or 0 hides it.
        if (value != null && value > 0) {
            mBinding.tvAlarmCount.setText(String.valueOf(value));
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

    private void refreshGoodsData(String id) {
        // This local params shadows the list's StockParams field, so the list filters are left
        // untouched.
        GoodsParams.Params params = new GoodsParams.Params();
        params.setGoods_id(id);
        params.setType(1);
        // This fetch shows a loading dialog. It writes the returned goods into the SKU store first
        // and then the goods store, and it ignores errors.
        GoodsListBean.getSingleGoods(params, new ResponseFlowable<GoodsListBean>(loadingDialog()) {

            @Override
            public void onSuccess(GoodsListBean data) {
                List<GoodsListBean.GoodsBean> goodsList = data.getData();
                SkuDaoImpl.instance().smartSetSkus(goodsList);
                GoodsDaoImpl.instance().smartSetGoods(goodsList);
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }
}

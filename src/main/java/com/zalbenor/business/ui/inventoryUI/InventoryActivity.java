/*
 * Shows a paged, searchable stock list for the merchant, with one summary tab plus tabs per shop
 * built from the shop list in TokenShared. When depotIds is passed, only shops owning one of those
 * warehouses get tabs, and every request carries that warehouse filter. Each filter change (tab,
 * keyword, warn checkbox, status or sort) writes into the shared params object and calls getStocks
 * to restart from the first page, and scrolling appends further pages. A RefreshStockEvent patches
 * the matching row in place and refetches that goods record into the local goods and SKU tables.
 */
package com.zalbenor.business.ui.inventoryUI;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.basic.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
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
import com.zalbenor.business.ui.goodsUI.StockGoodsAdapter;
import com.zalbenor.business.ui.goodsUI.dialog.StockSortDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商户库存Activity
 */
public class InventoryActivity extends NBaseDataActivity<ActivityStockBinding> {

    /**
     * Index of the tab to open first. Values of 0 or less, or an index with no tab, keep the
     * summary tab.
     */
    private int position;
    /**
     * A comma-separated list of warehouse ids, checked by containsId. When it is empty, the screen
     * shows the full merchant summary with all shop tabs.
     */
    private String depotIds;

    private ShopBean selectShop;//选中门店
    private StockParams.Lest params;//网络请求参数
    private PageUtil mPage;//分页帮助类
    private StockGoodsAdapter goodsAdapter;//库存列表适配器

    @Override
    public void initParam() {
        position = getIntent().getIntExtra("position", 0);
        depotIds = getIntent().getStringExtra("depotIds");

        mPage = new PageUtil();
        params = new StockParams.Lest();
        params.setWarehouse_id(depotIds);
        // The page size of 10 is also the threshold getStocks uses to decide that load-more has
        // reached the end.
        params.setPerpage(10);
    }

    @Override
    public void initData() {
        mBinding.title.setText(StringUtils.isEmpty(depotIds) ? "商户库存" : "筛选汇总明细");
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());

        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(getContext());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        goodsAdapter = new StockGoodsAdapter(mStockGoodsCallBack, false);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more requests the next page without a loading dialog. The swipe refresh and the
        // filters restart from the first page instead.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getStocks(false, false));
        mBinding.rvList.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 3));
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvList.setAdapter(goodsAdapter);
        mBinding.tvAlarmCount.hide();

        getShopNameList();
    }

    @Override
    public void initViewObservable() {
        mBinding.etKeyword.addTextChangedListener(textCommand);
        mBinding.ivClear.setOnClickListener(v -> mBinding.etKeyword.setText(""));
        mBinding.srlRefresh.setOnRefreshListener(() -> getStocks(true, false));
        mBinding.cbCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked sends is_warn 1. Unchecked sets it to null instead of 0.
            params.setIs_warn(isChecked ? 1 : null);
            getStocks(true, true);
        });
        // Each sort dialog is created on first tap and reused afterwards. Both share
        // mStockSortCallBack, so status and sort choices from either one land in the same params.
        mBinding.tvTakeSort.setOnClickListener(v -> {
            if (takeSortDialog == null)
                takeSortDialog = new StockSortDialog(getContext(), mBinding.tvTakeSort, mStockSortCallBack);
            takeSortDialog.toggleAsDropDown(v);
        });
        mBinding.tvGoodsSort.setOnClickListener(v -> {
            if (goodsSortDialog == null)
                goodsSortDialog = new StockSortDialog(getContext(), mBinding.tvGoodsSort, mStockSortCallBack);
            goodsSortDialog.toggleAsDropDown(v);
        });

        mBinding.tvSave.setVisibility(View.GONE);
        mBinding.tvSave.setOnClickListener(v -> {

        });
    }

    private void getShopNameList() {
        List<ShopBean> shopList = TokenShared.getInstance().getShopList();
        if (shopList != null) {
            // The summary tab's ShopBean only has a name set. Added first, it is the tab TabLayout
            // selects by default.
            ShopBean bean = new ShopBean();
            bean.setName("库存汇总");
            mBinding.tab.addTab(mBinding.tab.newTab().setText(bean.getName()).setTag(bean));

            if (!StringUtils.isEmpty(depotIds)) {
                // Maps with equal contents are equal, so the set keeps each shop once, in
                // shop-list order. For example, with depotIds "3, 7" and a shop owning warehouses
                // 3 and 7, two equal maps are built but only one tab is added.
                LinkedHashSet<Map<String, Object>> collection = new LinkedHashSet<>();
                for (ShopBean shop : shopList) {
                    for (ShopWarehouseBean shopWarehouse : shop.getWarehouse()) {
                        if (containsId(depotIds, shopWarehouse.getId() + "")) {
                            Map<String, Object> map = new LinkedHashMap<>();
                            map.put("needShopName", shop.getName());
                            map.put("needShopBean", shop);
                            collection.add(map);
                        }
                    }
                }

                for (Map<String, Object> map : collection) {
                    mBinding.tab.addTab(mBinding.tab.newTab().setText(map.get("needShopName") + "").setTag(map.get("needShopBean")));
                }
            } else {
                // Without depotIds, every shop gets its own tab after the summary tab.
                for (ShopBean shop : shopList) {
                    mBinding.tab.addTab(mBinding.tab.newTab().setText(shop.getName()).setTag(shop));
                }
            }
        }

        // The listener is attached after the tabs are added, so the default selection of the
        // summary tab does not trigger it. The else branch below covers that case.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab gets a ShopBean tag, so the null check only guards against tabs added
                // elsewhere. The shop id of the selected tag, including the summary bean's, is
                // sent as the filter.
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

        // position 0 is the summary tab, which is already selected. Selecting a later tab fires
        // the listener, which loads that shop's list.
        if (position > 0 && mBinding.tab.getTabAt(position) != null) {
            Objects.requireNonNull(mBinding.tab.getTabAt(position)).select();
        } else {
            // Otherwise the summary tab that was already selected is kept. Because the listener
            // won't fire for it, the unfiltered list is loaded here.
            params.setShop_id(null);
            getStocks(true, true);
        }
    }

    /**
     * isRefresh chooses between restarting at the first page and advancing one page. isLoading
     * chooses whether a loading dialog is shown during the request.
     */
    private void getStocks(boolean isRefresh, boolean isLoading) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        // The page number is written into the shared params just before the request, so all
        // earlier filter changes are sent with it.
        this.params.setPage(mPage.getIntCurrentPage());

        MiniLoadingDialog miniLoadingDialog = isLoading ? loadingDialog() : null;
        StockListBean.getMerchantStockList(this.params, new ResponseObserver<StockListBean>(miniLoadingDialog) {
            @Override
            public void onSuccess(StockListBean datas) {
                List<StockListBean.StockBean> bean = datas.getData();
                if (isRefresh) {
                    // A refresh replaces the whole list and stops the swipe spinner.
                    goodsAdapter.setNewInstance(bean);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    goodsAdapter.addData(bean);
                    // A short page ends load-more. For example, 7 rows against a page size of 10
                    // calls loadMoreEnd, while exactly 10 allows another page.
                    if (bean.size() < params.getPerpage()) {
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

                // The warn count is applied after the list changes, so the empty view inside
                // setAlarmValue sees the new item count.
                setAlarmValue(datas.getIs_warn());

                // The page is recorded only on success. On error, rollBackPage undoes the
                // indexPage or nextPage call made at the start of getStocks.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.message);
                mBinding.srlRefresh.setRefreshing(false);
                // A failed load-more is marked as failed. A failed refresh keeps the previous rows
                // and only stops the spinner.
                if (!isRefresh) {
                    goodsAdapter.getLoadMoreModule().loadMoreFail();
                }
                mPage.rollBackPage();
            }
        });
    }

    /**
     * Matches whole, trimmed entries, not substrings. With ids "12, 5", id "5" matches, but "1"
     * and "15" do not. Callers pass a non-empty ids string.
     */
    private static boolean containsId(String ids, String id) {
        for (String item : ids.split(",")) {
            if (item.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected ActivityStockBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        // Registering is skipped when this instance is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        // Only the first row with the same id is patched: gross, available and locked stock are
        // copied, and the loop stops. The whole list is redrawn even if no row matched.
        for (StockListBean.StockBean bean : goodsAdapter.getData()) {
            if (event.bean.getId() == bean.getId()) {
                bean.setGross_stock(event.bean.getGross_stock());
                bean.setAvail_stock(event.bean.getAvail_stock());
                bean.setLock_stock(event.bean.getLock_stock());
                break;
            }
        }
        goodsAdapter.notifyDataSetChanged();

        /**
         * 刷新库存需要重新拉取商品数据
         */
        refreshGoodsData(String.valueOf(event.bean.getId()));
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private TextWatcher textCommand = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke, including clearing the field, updates the name filter and restarts
            // from the first page without a dialog.
            mBinding.ivClear.setVisibility(!StringUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            params.setName(s.toString());
            getStocks(true, false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private StockSortDialog.CallBack mStockSortCallBack = new StockSortDialog.CallBack() {
        @Override
        public void selectStatus(int status, String text) {
            params.setStatus(status);
            getStocks(true, false);
        }

        @Override
        public void selectSort(int sort, String text) {
            // A sort value of 0 or less sends null rather than the number.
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
            String title = "库存汇总";

            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", bean);
            // selectShop is null only before any tab has been selected. Until then the
            // summary tab's title is used, which InventoryDetailActivity swaps (shop id 0).
            bundle.putString("title", selectShop != null ? selectShop.getName() : title);
            bundle.putString("depotIds", depotIds);
            startActivity(InventoryDetailActivity.class, bundle);
        }
    };

    private StockSortDialog goodsSortDialog;
    private StockSortDialog takeSortDialog;

    /**
     * Shows the badge only for a positive warn count, and hides it for null or 0. The no-data view
     * is also toggled here, based on the adapter's current item count.
     */
    private void setAlarmValue(Integer value) {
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
        // The request sets goods_id from the event's id with type 1. The returned goods list is
        // written to the SKU table first and then to the goods table. Errors are ignored.
        GoodsParams.Params params = new GoodsParams.Params();
        params.setGoods_id(id);
        params.setType(1);
        GoodsListBean.getSingleGoods(params, new ResponseObserver<GoodsListBean>(loadingDialog()) {
            @Override
            public void onSuccess(GoodsListBean data) {
                List<GoodsListBean.GoodsBean> beans = data.getData();
                SkuDaoImpl.instance().smartSetSkus(beans);
                GoodsDaoImpl.instance().smartSetGoods(beans);
            }

            @Override
            public void onError(ResponseThrowable error) {
            }
        });
    }
}

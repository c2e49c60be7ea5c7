package com.zalbenor.business.ui.goodsUI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockBinding;
import com.zalbenor.business.event.GoodsStockEvent;
import com.zalbenor.business.ui.editAlarmUI.AlarmActivity;
import com.zalbenor.business.ui.goodsUI.dialog.StockSortDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.StockParams;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.StockListBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DivItemDecorationSpace;
import com.jaeger.library.StatusBarUtil;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 商品库存页面
 */
public class StockActivity extends NBaseDataActivity<ActivityStockBinding> {
    /**
     * Starting tab index from the "position" extra. In alarm mode uiTab replaces it with the index
     * of the stored warehouse, and resets it to 0 when it is out of range.
     */
    private int position;
    private boolean autoAlarm;

    private PageUtil mPage;
    private int shopId;
    /**
     * Request filter shared by every control. Name, status, sort, warning flag and warehouse stay
     * set until they are changed again.
     */
    private StockParams.Lest params;
    /**
     * 商品的adapter
     */
    private StockGoodsAdapter goodsAdapter;
    private StockSortDialog takeSortDialog, goodsSortDialog;
    /**
     * Depot used for the edit permission check; it is set by setDepot or the alarm path in uiTab.
     * selectDepot is the depot of the shown tab and feeds the adapter and the warning-settings
     * menu.
     */
    private DepotNameBean depotNameBean;
    private DepotNameBean selectDepot;

    private TextWatcher textCommand = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke reloads page one without a loading dialog. The clear button goes
            // through here as well, because setText("") raises onTextChanged.
            binding.ivClear.setVisibility(!StringUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            params.setName(s.toString());
            getStocks(true, false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 库存排序的回调
     */
    private StockSortDialog.CallBack mStockSortCallBack = new StockSortDialog.CallBack() {
        // The same callback serves both sort drop-downs, so either one writes into the single
        // params object.
        @Override
        public void selectStatus(int status, String statusName) {
            params.setStatus(status);
            getStocks(true, false);
        }

        @Override
        public void selectSort(int sort, String sortName) {
            // A sort of 0 or less is stored as null, which removes the sort key instead of sending
            // that value.
            params.setSort(sort > 0 ? sort : null);
            getStocks(true, false);
        }
    };

    private StockGoodsAdapter.CallBack mStockGoodsCallBack = new StockGoodsAdapter.CallBack() {
        @Override
        public void checkDetail(StockListBean.StockBean stockBean) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", stockBean);
            startActivity(StockDetailActivity.class, bundle);
        }

        @Override
        public void editGoods(StockListBean.StockBean stockBean) {
            // Editing needs permission 3 on the current depot. The check is skipped while no depot
            // has been set.
            if (depotNameBean != null && !depotNameBean.getPower().contains(3)) {
                showMessage("当前账号暂无改仓库的库存修改权限。");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", stockBean);
            startActivity(StockEditActivity.class, bundle);
        }
    };
    private ObservableArrayList<DepotNameBean> depotList = new ObservableArrayList<>();

    /**
     * 初始化Params参数信息，无显示控件
     */
    @Override
    public void initParam() {
        // With no "shop_id" extra the shop id is 0.
        shopId = getIntent().getIntExtra("shop_id", 0);
        position = getIntent().getIntExtra("position", 0);
        autoAlarm = getIntent().getBooleanExtra("autoAlarm", false);
        mPage = new PageUtil();
        params = new StockParams.Lest();
        params.setShop_id(shopId);
        // The page size also decides in getStocks when loading more stops: a page shorter than 10
        // rows ends it.
        params.setPerpage(10);
    }

    /**
     * 初始化标题栏和商品列表
     */
    @Override
    public void initData() {
        setTitle("");
        binding.toolbarLayout.title.setText("商品库存");
        //修改标题栏的高度，使显示的标题向下移动
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(getContext());
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        //设置状态栏透明
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        goodsAdapter = new StockGoodsAdapter(mStockGoodsCallBack, true);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Scrolling to the end asks for the next page without a dialog.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getStocks(false, false));

        binding.rvList.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 3));
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(goodsAdapter);
        //隐藏预警数量显示UI位
        binding.tvAlarmCount.hide();
        // No stock is requested here; the first list load waits for the depot list and happens in
        // uiTab.
        getDepotNameList();
    }

    /**
     * 获取该账户下的所有仓库名字
     */
    private void getDepotNameList() {
        // 获取该账户下的所有仓库名字
        DepotNameBean.getDepotNameById(shopId, new ResponseObserver<List<DepotNameBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<DepotNameBean> beans) {
                depotList.clear();
                depotList.addAll(beans);
                // With no depots, no tabs are built and no stock is loaded; only a message is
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
     * 根据仓库列表创建tab
     */
    private void uiTab() {
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        for (DepotNameBean depotNameBean : depotList) {
            // In alarm mode the tab whose depot id matches the stored warehouse becomes the start
            // position. If none matches, the intent value is kept.
            if (autoAlarm && warehouseBean != null && warehouseBean.getId() == depotNameBean.getId()) {
                position = depotList.indexOf(depotNameBean);
            }
            binding.tab.addTab(binding.tab.newTab().setText(depotNameBean.getName()).setTag(depotNameBean));
        }

        if (position >= depotList.size()) {
            position = 0;
        }
        if (depotList != null && depotList.size() > position) {
            selectDepot = depotList.get(position);
            if (selectDepot != null) {
                goodsAdapter.setSelectDepot(selectDepot);
            }

            // In the alarm path the load comes from the checkbox listener, which sets is_warn to 1
            // and reloads with the warehouse id already set. depotNameBean is set here without a load.
            if (autoAlarm && selectDepot != null) {
                this.depotNameBean = selectDepot;
                params.setWarehouse_id(selectDepot.getId() + "");
                // The checkbox listener is called only if the checked state actually changes.
                binding.cbCheckBox.setChecked(true);
            } else {
                setDepot(depotList.get(position));
            }
        }
        // The listener is added after the tabs exist. TabLayout selects the first added tab by
        // itself, and that selection fired no callback.
        binding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectDepot = (DepotNameBean) tab.getTag();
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
        // 移动到position下标，选择tab
        Objects.requireNonNull(binding.tab.getTabAt(position)).select();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stock;
    }

    /**
     * 初始化ViewModel的UI绑定
     */
    @Override
    public void initViewObservable() {
        binding.etKeyword.addTextChangedListener(textCommand);
        binding.ivClear.setOnClickListener(v -> {
            binding.etKeyword.setText("");
        });
        //刷新
        binding.srlRefresh.setOnRefreshListener(() -> {
            getStocks(true, false);
        });
        //预警
        binding.cbCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            params.setIs_warn(isChecked ? 1 : null);
            getStocks(true, true);
        });
        //库存排序
        binding.tvTakeSort.setOnClickListener(v -> {
            if (takeSortDialog == null) {
                takeSortDialog = new StockSortDialog(getContext(), binding.tvTakeSort, mStockSortCallBack);
            }
            takeSortDialog.toggleAsDropDown(v);
        });
        //商品排序
        binding.tvGoodsSort.setOnClickListener(v -> {
            if (goodsSortDialog == null) {
                goodsSortDialog = new StockSortDialog(getContext(), binding.tvGoodsSort, mStockSortCallBack);
            }
            goodsSortDialog.toggleAsDropDown(v);
        });
    }

    /**
     * 分页获取商品的信息
     *
     * @param isRefresh 是否从第一页重新加载
     * @param showDialog 是否显示加载框
     */
    private void getStocks(boolean isRefresh, boolean showDialog) {
        // A refresh resets the page cursor and a load-more advances it before the page number is
        // written into params. recordCurrentPage runs on success and rollBackPage on error, so a
        // failed request does not count as a loaded page.
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        params.setPage(mPage.getIntCurrentPage());

        // Without showDialog a null dialog is passed to the observer.
        Dialog dialog = null;
        if (showDialog) {
            dialog = loadingDialog();
        }
        StockListBean.getStockList(params.getShop_id(), params, new ResponseObserver<StockListBean>(dialog) {
            @Override
            public void onSuccess(StockListBean stockListBean) {
                List<StockListBean.StockBean> data = stockListBean.getData();
                // A refresh replaces the rows and stops the pull-to-refresh spinner. A load-more
                // appends them: for example, 7 rows against a page size of 10 mark the end, while
                // exactly 10 let the next scroll request more.
                if (isRefresh) {
                    goodsAdapter.setNewInstance(data);
                    binding.srlRefresh.setRefreshing(false);
                } else {
                    goodsAdapter.addData(data);
                    if (data.size() < params.getPerpage()) {
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

                // This runs after the adapter has been updated, so the empty-state check in
                // setAlarmValue sees the new row count.
                setAlarmValue(stockListBean.getIs_warn());
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
                binding.srlRefresh.setRefreshing(false);
                // Only a load-more has a footer to switch into its failed state; the spinner is
                // stopped in both cases.
                if (!isRefresh) {
                    goodsAdapter.getLoadMoreModule().loadMoreFail();
                }
                mPage.rollBackPage();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);
        menu.findItem(R.id.action_filter).setTitle("预警设置");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A depot with no selection or an id of 0 or less gets a message instead of opening
        // warning settings.
        if (selectDepot == null || selectDepot.getId() <= 0) {
            showMessage("总仓的商品不能设置预警");
        } else {
            Intent intent = new Intent(getContext(), AlarmActivity.class);
            intent.putExtra("depotBean", selectDepot);
            intent.putExtra("shop_id", shopId);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 重构仓库搜素条件
     *
     * @param depotNameBean 仓库对象
     */
    private void setDepot(DepotNameBean depotNameBean) {
        this.depotNameBean = depotNameBean;
        // The warehouse id is sent as a string, and changing depot always reloads from page one
        // with a loading dialog.
        params.setWarehouse_id(depotNameBean.getId() + "");
        getStocks(true, true);
    }

    /**
     * 注册EventBus
     */
    @Override
    protected void registerEventBus() {
        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(GoodsStockEvent.RefreshStockEvent refreshStockEvent) {
        // Rows are matched by id and only the first match is patched with the three stock counts.
        // The list is redrawn even when no loaded row matches.
        for (StockListBean.StockBean stockBean : goodsAdapter.getData()) {
            if (refreshStockEvent.bean.getId() == stockBean.getId()) {
                stockBean.setGross_stock(refreshStockEvent.bean.getGross_stock());
                stockBean.setAvail_stock(refreshStockEvent.bean.getAvail_stock());
                stockBean.setLock_stock(refreshStockEvent.bean.getLock_stock());
                break;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 注销EventBus
     */
    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void setAlarmValue(Integer value) {
        // A null or zero warning count hides the badge. The empty-state text follows the adapter's
        // item count after each successful load.
        if (value != null && value > 0) {
            binding.tvAlarmCount.setText(String.valueOf(value));
            binding.tvAlarmCount.show();
        } else {
            binding.tvAlarmCount.hide();
        }
        if (goodsAdapter != null) {
            if (goodsAdapter.getItemCount() > 0) {
                binding.tvNoData.setVisibility(View.GONE);
            } else {
                binding.tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Shows the merchant's stock summary with one tab per shop, plus a merchant-total tab in front
 * when there is more than one shop, and two shortcut grids below it. The shared StockParams.Total
 * holds the shop id and the warehouse filter. Tab selection, the warehouse dialog and the close
 * button change it, and getInventoryTotal sends it to fill the summary counts. Tabs come from
 * getShopNameList, which parses the raw shop response itself; TabLayout selects the first tab
 * added, so that also fires the first tab's selection. Grid taps go through gotoActivity, which
 * picks the target screen from the selected tab.
 */
package com.zalbenor.business.ui.inventoryUI;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.stock.StockFunBean;
import com.zalbenor.business.basic.model.stock.StockTotalBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockTotalBinding;
import com.zalbenor.business.ui.componentUI.depot.DepotMultipleDialog;
import com.zalbenor.business.ui.goodsUI.StockGoodsActivity;
import com.zalbenor.business.ui.goodsUI.StockTotalAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.jaeger.library.StatusBarUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class InventoryTotalActivity extends NBaseDataActivity<ActivityStockTotalBinding> implements DepotMultipleDialog.CallBack {
    private StockTotalAdapter adapter;
    private StockTotalAdapter adapterDetail;
    /**
     * Backs the top grid; its click handler reads names from this list by position, so the list
     * must stay in step with adapter.
     */
    private List<StockFunBean> list = new ArrayList<>();
    /**
     * Holds one detail shortcut, whose warn count is replaced each time a shop tab is selected.
     */
    private List<StockFunBean> listDetail = new ArrayList<>();
    /**
     * Shared request filter: shop_id is set for each tab, and warehouse_id is set by
     * selectWarehouse and cleared to null by the close button.
     */
    private StockParams.Total params;
    /**
     * Built lazily on the first filter tap and dropped by the close button, so the next tap builds
     * a new dialog.
     */
    private DepotMultipleDialog synDialog;
    /**
     * Passed to StockGoodsActivity as "position"; it stays 0 until a warehouse is chosen.
     */
    private int selectedPosition;

    @Override
    public void initParam() {
        params = new StockParams.Total();
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("商户库存管理");
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        ViewGroup.LayoutParams layoutParams = mBinding.toolbarLayout.statusBar.getLayoutParams();
        layoutParams.height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        adapter = new StockTotalAdapter(list);
        // Three columns; with nested scrolling off, the grid scrolls together with its parent.
        mBinding.stockGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockGridview.setNestedScrollingEnabled(false);
        mBinding.stockGridview.setHasFixedSize(true);
        mBinding.stockGridview.setAdapter(adapter);

        mBinding.kctzLayout.setVisibility(View.GONE);
        // Starts with a single detail shortcut that has no warn count; onTabSelected replaces it.
        listDetail.add(new StockFunBean("商品明细"));
        adapterDetail = new StockTotalAdapter(listDetail);
        mBinding.stockDetailGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockDetailGridview.setNestedScrollingEnabled(false);
        mBinding.stockDetailGridview.setHasFixedSize(true);
        mBinding.stockDetailGridview.setAdapter(adapterDetail);
    }

    @Override
    public void initViewObservable() {
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clicking the close button first drops any warehouse filter and the dialog, so a
                // filter picked for one shop does not carry over to the next tab.
                mBinding.tvCloseScreen.performClick();
                ShopBean shop = (ShopBean) tab.getTag();
                // Tabs whose tag is null are ignored; getShopNameList gives every tab a ShopBean
                // tag, and the merchant-total tag holds only a name and a warn sum.
                if (shop != null) {
                    params.setShop_id(shop.getId());
                    getInventoryTotal();
                    listDetail.clear();
                    // The detail shortcut is rebuilt with the tab's warn count, e.g. the
                    // merchant-total tab for shops with counts 1, 0 and 2 carries 3.
                    listDetail.add(new StockFunBean("商品明细", shop.getIs_warn()));
                    adapterDetail.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mBinding.tvScreenWarehouse.setVisibility(View.VISIBLE);
        // Reuses the kept dialog if there is one, and initialises it with the current shop id each
        // time it opens.
        mBinding.tvScreenWarehouse.setOnClickListener((view) -> {
            if (synDialog == null) {
                synDialog = new DepotMultipleDialog(getContext(), this);
            }
            synDialog.show();
            synDialog.initSata(params.getShop_id());
            synDialog.setTvTitleTip("自定义仓库汇总");
            synDialog.setTvConfirmTip("选中");
        });

        mBinding.tvCloseScreen.setOnClickListener((View v) -> {
            mBinding.tvScreenWarehouseName.setText("");
            mBinding.tvScreenWarehouse.setVisibility(View.VISIBLE);
            mBinding.tvCloseScreen.setVisibility(View.GONE);
            params.setWarehouse_id(null);
            synDialog = null;
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            gotoActivity(list.get(position).name);
        });
        adapterDetail.setOnItemClickListener((adapter, view, position) -> {
            gotoActivity(listDetail.get(position).name);
        });
        // Shops and totals are both requested here, so the totals load once with the default
        // params before any tab is selected.
        getShopNameList();
        getInventoryTotal();
    }

    @Override
    protected ActivityStockTotalBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockTotalBinding.inflate(inflater);
    }

    private void getShopNameList() {
        ShopBean.getShops(new ResponseObserver<ResponseBody>(this) {
            @Override
            public void onSuccess(ResponseBody bean) {
                try {
                    BufferedSource source = bean.source();
                    // Pulls the whole body into the buffer; reading from a clone leaves the buffer
                    // itself unconsumed.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = bean.contentType();
                    if (contentType != null) {
                        // The response's declared charset wins; UTF-8 is used when there is no
                        // content type or it names no charset.
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    String json = buffer.clone().readString(charset);
                    // an empty user_roles array is turned into an object so it parses
                    if (json.contains("\"user_roles\":[]")) {
                        json = json.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    List<ShopBean> data = GsonNewFactory.getGson().fromJson(json, new TypeToken<List<ShopBean>>() {
                    }.getType());
                    // A null or empty list adds no tabs and leaves the stored shops untouched.
                    if (data != null && data.size() > 0) {
                        TokenShared.getInstance().setShops(data);
                        // The merchant-total tab is added first only when there are two or more
                        // shops; its warn count is the sum over all shops.
                        if (data.size() > 1) {
                            ShopBean bean1 = new ShopBean();
                            bean1.setName("商户总库存");
                            bean1.setIs_warn(calcIsWarn(data));
                            TabLayout.Tab newTab = mBinding.tab.newTab().setText(bean1.getName()).setTag(bean1);
                            mBinding.tab.addTab(newTab);
                        }
                        // With one shop, that shop's tab is the first and only tab, which the
                        // tab-count check in gotoActivity relies on.
                        for (ShopBean shopBean : data) {
                            TabLayout.Tab newTab = mBinding.tab.newTab().setText(shopBean.getName()).setTag(shopBean);
                            mBinding.tab.addTab(newTab);
                        }
                    }
                } catch (Exception e) {
                    // Any read or parse failure is printed and shown to the user, and no tabs are added.
                    e.printStackTrace();
                    InventoryTotalActivity.this.showMessage("店铺列表加载失败");
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                InventoryTotalActivity.this.showMessage(e.message);
            }
        });
    }

    /**
     * Each call shows a loading dialog and writes its result straight into the summary texts, so
     * when calls overlap, the last answer to arrive is what shows.
     */
    public void getInventoryTotal() {
        StockTotalBean.inventoryTotal(params, new ResponseObserver<StockTotalBean>(loadingDialog()) {
            @Override
            public void onSuccess(StockTotalBean bean) {
                // In multi-type mode the unit suffixes after the counts are left off; the cost
                // always goes through MoneyUtils.div100 before the currency unit is added.
                boolean multiType = AppHelper.isMultiType();

                mBinding.tvTotalGoodsNum.setText(String.format("总商品数：%s%s", bean.getGoods_num(), multiType ? "" : "款"));
                mBinding.tvTotalStockNum.setText(String.format("总库存数：%s%s", bean.getGross_stock(), multiType ? "" : "件"));
                mBinding.tvOutLibNum.setText(String.format("待出库：%s%s", bean.getStock_out(), multiType ? "" : "件"));
                mBinding.tvInLibNum.setText(String.format("待入库：%s%s", bean.getStock_in(), multiType ? "" : "件"));
                mBinding.tvUsebleStockNum.setText(String.format("可用库存：%s%s", bean.getAvail_stock(), multiType ? "" : "件"));
                mBinding.tvCostAmount.setText(String.format("成本：%s元", MoneyUtils.div100(bean.getCost_amount())));
            }

            @Override
            public void onError(ResponseThrowable e) {
                InventoryTotalActivity.this.showMessage(e.message);
            }
        });
        // Set right away, before the response arrives.
        mBinding.tvTotalTitle.setText("库存汇总");
    }

    private void gotoActivity(String name) {
        Intent intent = new Intent();
        // Tab position 0, when it is the merchant-total tab, opens InventoryActivity with the
        // warehouse filter when one is set; any shop tab opens StockGoodsActivity with the shop id
        // and selectedPosition.
        if (mBinding.tab.getSelectedTabPosition() == 0 && mBinding.tab.getTabCount() > 1) {
            intent.setClass(getContext(), InventoryActivity.class);
            if (!StringUtils.isEmpty(params.getWarehouse_id())) {
                intent.putExtra("depotIds", params.getWarehouse_id());
            }
        } else {
            intent.setClass(getContext(), StockGoodsActivity.class);
            intent.putExtra("position", selectedPosition);
            intent.putExtra("shop_id", params.getShop_id());
        }
        startActivity(intent);
    }

    /**
     * Adds up is_warn over the shops, e.g. 1, 0 and 2 give 3; an empty list gives 0.
     */
    private int calcIsWarn(List<ShopBean> data) {
        int sum = 0;
        for (ShopBean str : data) {
            sum += str.getIs_warn();
        }
        return sum;
    }

    @Override
    public void selectWarehouse(String value, String name, int depotType) {
        // Spaces are stripped from the id string; in names, commas become slashes and spaces are
        // removed, e.g. "A, B" becomes "A/B".
        String replace = value.replace(" ", "");
        String replace_name = name.replace(",", "/").replace(" ", "");
        mBinding.tvScreenWarehouseName.setText(String.format("已选仓库 %s", replace_name));
        mBinding.tvScreenWarehouse.setVisibility(View.GONE);
        mBinding.tvCloseScreen.setVisibility(View.VISIBLE);
        // Set to 0 at once; when a single warehouse is chosen on a shop tab, the lookup later
        // overwrites it with that warehouse's index.
        selectedPosition = getSelectedWarehousePosition(replace_name);
        params.setWarehouse_id(replace);
        // Reloads the totals with the new warehouse filter.
        getInventoryTotal();
    }

    /**
     * Starts the name lookup only when exactly one name was chosen and the shop id is positive; in
     * every case it returns 0 straight away.
     */
    private int getSelectedWarehousePosition(String name) {
        String[] split = name.split("/");
        if (split.length == 1 && params.getShop_id() != null && params.getShop_id() > 0) {
            DepotNameBean.getDepotNameById(params.getShop_id(), new ResponseObserver<List<DepotNameBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<DepotNameBean> data) {
                    // Takes the first depot whose name equals the chosen one; if none matches,
                    // selectedPosition keeps its previous value.
                    for (int i = 0; i < data.size(); i++) {
                        if (StringUtils.equals(data.get(i).getName(), split[0])) {
                            selectedPosition = i;
                            break;
                        }
                    }
                }

                @Override
                public void onError(ResponseThrowable e) {

                }
            });
        }
        return 0;
    }
}

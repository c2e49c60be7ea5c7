/*
 * Shows a merchant's stock summary, with one tab per shop and an extra combined tab when there are
 * several shops. Shop tabs are built from a raw JSON shop list; selecting a tab sets the shop id
 * in the shared params and reloads the totals. A multi-select warehouse dialog can narrow the
 * totals to chosen warehouses, and clearing that filter resets it. Tapping a grid item opens a
 * goods screen, which depends on the selected tab, the warehouse filter and the index of a single
 * chosen warehouse.
 */
package com.zalbenor.business.ui.stockInventoryUI;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockFunBean;
import com.frame.core.model.stock.StockTotalBean;
import com.frame.core.params.StockParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.databinding.ActivityStockTotalBinding;
import com.zalbenor.business.ui.componentUI.depot.DepotMultipleDialog;
import com.zalbenor.business.ui.stockUI.StockTotalAdapter;
import com.zalbenor.business.ui.stockUI.detail.StockGoodsActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Receives the warehouse dialog's selection through DepotMultipleDialog.CallBack.selectWarehouse.
 */
public class InventoryTotalActivity extends NBaseDataActivity<ActivityStockTotalBinding> implements DepotMultipleDialog.CallBack{
    private StockTotalAdapter adapter;
    private StockTotalAdapter adapterDetail;
    /**
     * Holds the query shared by every totals request: shop_id comes from the selected tab and
     * warehouse_id from the warehouse filter, or null when no filter is set.
     */
    private StockParams.Total params;
    /**
     * Built on first use and set back to null when the filter is cleared, so the next filter click
     * constructs a new dialog.
     */
    private DepotMultipleDialog synDialog;
    private List<StockFunBean> list = new ArrayList<>();
    private List<StockFunBean> listDetail = new ArrayList<>();
    /**
     * Index of the single chosen warehouse in the shop's warehouse list; it is passed to
     * StockGoodsActivity and reset to 0 when the filter is cleared.
     */
    private int selectedPosition;

    @Override
    protected void initParam() {
        params = new StockParams.Total();
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("商户库存管理");

        adapter = new StockTotalAdapter(list);
        mBinding.stockGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockGridview.setNestedScrollingEnabled(false);
        mBinding.stockGridview.setHasFixedSize(true);
        mBinding.stockGridview.setAdapter(adapter);
        mBinding.kctzLayout.setVisibility(View.GONE);

        // The detail grid always holds exactly one item; a tab change replaces it with one that
        // carries the shop's warning count.
        listDetail.add(new StockFunBean("商品明细"));
        adapterDetail = new StockTotalAdapter(listDetail);
        mBinding.stockDetailGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockDetailGridview.setNestedScrollingEnabled(false);
        mBinding.stockDetailGridview.setHasFixedSize(true);
        mBinding.stockDetailGridview.setAdapter(adapterDetail);
    }

    @Override
    protected void initViewObservable() {
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears any warehouse filter before the new shop's totals load, because the
                // chosen warehouse ids belong to the previous shop.
                mBinding.tvCloseScreen.performClick();
                ShopBean shopBean = (ShopBean) tab.getTag();
                // Tabs whose tag is null are ignored, so they trigger no reload.
                if (shopBean != null) {
                    params.setShop_id(shopBean.getId());
                    getInventoryTotal();
                    listDetail.clear();
                    listDetail.add(new StockFunBean("商品明细", shopBean.getIs_warn()));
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
        mBinding.tvScreenWarehouse.setOnClickListener(view -> {
            if (synDialog == null) {
                synDialog = new DepotMultipleDialog(getContext(), this);
            }
            synDialog.show();
            // Loads the warehouses for the current shop each time the dialog opens, so it reflects
            // the selected tab.
            synDialog.initSata(params.getShop_id());
            synDialog.setTvTitleTip("自定义仓库汇总");
            synDialog.setTvConfirmTip("选中");
        });

        // 清除筛选
        mBinding.tvCloseScreen.setOnClickListener(view -> {
            mBinding.tvScreenWarehouseName.setText("");
            mBinding.tvScreenWarehouse.setVisibility(View.VISIBLE);
            mBinding.tvCloseScreen.setVisibility(View.GONE);
            //筛选参数
            params.setWarehouse_id(null);
            selectedPosition = 0;
            synDialog = null;
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String name = list.get(position).name;
            gotoActivity(name);
        });

        adapterDetail.setOnItemClickListener((adapter1, view, position) -> {
            String name = listDetail.get(position).name;
            gotoActivity(name);
        });


        // Shop tabs arrive asynchronously; the first tab added to an empty TabLayout becomes
        // selected and fires onTabSelected, which loads totals again for that shop.
        getShopNameList();
        getInventoryTotal();
    }

    @Override
    protected ActivityStockTotalBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockTotalBinding.inflate(inflater);
    }

    private void getShopNameList() {
        ShopBean.getShops(new ResponseFlowable<ResponseBody>(this) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Reads the whole body and decodes it with the charset from the Content-Type, or
                // UTF-8 when none is given. The buffer is cloned so that reading it does not
                // consume the source.
                try {
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset UTF8 = StandardCharsets.UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        UTF8 = contentType.charset(StandardCharsets.UTF_8);
                    }
                    String bufferString = buffer.clone().readString(UTF8);
                    // 空的 user_roles 数组改为对象，便于解析
                    if (bufferString.contains("\"user_roles\":[]")) {
                        bufferString = bufferString.replace("\"user_roles\":[]","\"user_roles\":{}");
                    }

                    List<ShopBean> shopBeans = GsonNewFactory.getGson().fromJson(bufferString, new TypeToken<List<ShopBean>>() {}.getType());

                    if (shopBeans != null && shopBeans.size() > 0) {
                        // The parsed shops are stored in TokenShared before any tab is added.
                        TokenShared.getInstance().setShops(shopBeans);
                        //当商户大于1时
                        if (shopBeans.size() > 1) {
                            // The combined tab's bean only has a name and a warning count; no id
                            // is set on it.
                            ShopBean shopBean = new ShopBean();
                            shopBean.setName("商户总库存");
                            shopBean.setIs_warn(calcIsWarn(shopBeans));
                            mBinding.tab.addTab(mBinding.tab.newTab().setText(shopBean.getName()).setTag(shopBean));
                        }

                        for (ShopBean shopBean : shopBeans) {
                            mBinding.tab.addTab(mBinding.tab.newTab().setText(shopBean.getName()).setTag(shopBean));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("店铺列表加载失败");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    // 商户库存汇总
    public void getInventoryTotal() {
        StockTotalBean.inventoryTotal(params, new ResponseFlowable<StockTotalBean>(loadingDialog()) {
            @Override
            public void onSuccess(StockTotalBean entity) {
                mBinding.tvTotalGoodsNum.setText(String.format("总商品数：%s", AppHelper.unifyStock(entity.getGoods_num())));
                mBinding.tvTotalStockNum.setText(String.format("总库存数：%s", AppHelper.unifyQty(entity.getGross_stock())));
                mBinding.tvOutLibNum.setText(String.format("待出库：%s", AppHelper.unifyQty(entity.getStock_out())));
                mBinding.tvInLibNum.setText(String.format("待入库：%s", AppHelper.unifyQty(entity.getStock_in())));
                mBinding.tvUsebleStockNum.setText(String.format("可用库存：%s", AppHelper.unifyQty(entity.getAvail_stock())));
                mBinding.tvCostAmount.setText(String.format("成本：%s元", MoneyUtils.div100(entity.getCost_amount())));
                mBinding.tvNowGrossStock.setVisibility(View.GONE);
                mBinding.tvNowCostAmount.setVisibility(View.GONE);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });

        mBinding.tvTotalTitle.setText("库存汇总");
    }

    private void gotoActivity(String name) {
        Intent intent = new Intent();
         // Position 0 is the combined tab when there are two or more shops, but it is the only
         // shop when there is just one. On position 0 the warehouse ids are forwarded only while a
         // filter is active. On any other tab the shop id and selectedPosition are sent instead.
         if (mBinding.tab.getSelectedTabPosition() == 0) {
            intent.setClass(getContext(), InventoryGoodsActivity.class);
            if (!StringUtils.isEmpty(params.getWarehouse_id())) {
                intent.putExtra("depotIds", params.getWarehouse_id());
            }
        }else {
             intent.setClass(getContext(), StockGoodsActivity.class);
             intent.putExtra("position", selectedPosition);
             intent.putExtra("shop_id", params.getShop_id());
         }
        startActivity(intent);
    }

    /**
     * Adds up the shops' is_warn values so the combined tab shows a total; for shops with 1, 0 and
     * 2 the result is 3. An empty list gives 0.
     */
    private int calcIsWarn(List<ShopBean> shopBeans) {
        int isWarn = 0;
        for (ShopBean shop : shopBeans) {
            isWarn += shop.getIs_warn();
        }
        return isWarn;
    }

    @Override
    public void selectWarehouse(String depotIds, String depotNames, int checkedCount) {
        // Spaces are stripped from the id list, so "3, 7" is sent as "3,7".
        String ids = depotIds.replace(" ", "");
        // Commas in the names become slashes for display and for the lookup below, so "A, B"
        // becomes "A/B".
        String names = depotNames.replace(",", "/").replace(" ", "");
        mBinding.tvScreenWarehouseName.setText(String.format("已选仓库 %s", names));
        mBinding.tvScreenWarehouse.setVisibility(View.GONE);
        mBinding.tvCloseScreen.setVisibility(View.VISIBLE);

        // The method returns 0 at once; when a single warehouse is chosen, its real index is
        // written to selectedPosition later, inside the lookup callback.
        selectedPosition = getSelectedWarehousePosition(names);

        //筛选参数
        params.setWarehouse_id(ids);
        getInventoryTotal();
    }

    /**
     * Runs the lookup only when exactly one warehouse name was chosen and the shop id is positive.
     * It matches that name against the shop's warehouse list and stores the index of the first
     * match. If no name matches, or the request fails, selectedPosition keeps its value.
     */
    private int getSelectedWarehousePosition(String names) {
        String[] depotName = names.split("/");
        if(depotName.length == 1 && params.getShop_id()!=null&&params.getShop_id()>0){
            ShopBean.getDepotNameById(params.getShop_id(), new ResponseFlowable<List<ShopWarehouseBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<ShopWarehouseBean> data) {
                    for (int i=0; i< data.size();i++ ) {
                        if(StringUtils.equals(data.get(i).getName(), depotName[0])){
                            selectedPosition = i;
                            break;
                        }
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                }
            });

        }
        // The caller assigns this return value to selectedPosition before any lookup result
        // arrives.
        return 0;
    }
}

/*
 * Edits stock warning thresholds for the goods of one warehouse in one shop, both received through
 * the launching intent. A single shared StockParams.Get is rewritten by the tabs, the search box
 * and the unset-count query before each request, so its name and is_warn fields hold whatever the
 * last action set. Goods are fetched page by page through SynchronizeService and inserted at the
 * top of EditAlarmAdapter. The adapter and DiscountChildActivity change each SKU's warm_stock in
 * place. Saving collects those values and uploads them through UploadService, together with any
 * other warehouses chosen in DepotMultipleDialog.
 */
package com.zalbenor.business.ui.editAlarmUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockAlarmListBean;
import com.frame.core.params.AlarmParams;
import com.frame.core.params.StockParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityAlarmBinding;
import com.zalbenor.business.service.SynchronizeService;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.componentUI.depot.DepotMultipleDialog;
import com.zalbenor.business.ui.editDiscountUI.DiscountChildActivity;
import com.zalbenor.business.util.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *
 * @Description: 库存预警
 */
public class EditAlarmActivity extends NBaseDataActivity<ActivityAlarmBinding> implements EditAlarmAdapter.CallBack, DepotMultipleDialog.CallBack {
    /**
     * Read once from AppHelper; in this mode the item-number box takes any text, and goods with a
     * single SKU cannot open the per-SKU editor.
     */
    private boolean isMultiType; //是否多口味经营模式
    private int shopId; //店铺ID
    private ShopWarehouseBean depotBean; //当前的仓库
    /**
     * Adapter position of the row sent to DiscountChildActivity; onActivityResult checks it
     * against the current list size before use, since the list may change while the child screen
     * is open.
     */
    private int editPosition; //点击编辑
    /**
     * Captured in initData before any selection, so selectWarehouse can restore the label when the
     * selection is emptied.
     */
    private CharSequence synLabel; //同步按钮原始文字

    private EditAlarmAdapter mAdapter; //适配器
    /**
     * Shared query state for every list request; its name and is_warn are overwritten by the tabs,
     * the search, the text watcher and queryUnText.
     */
    private StockParams.Get params; //参数

    @Override
    protected void initParam() {
        isMultiType = AppHelper.isMultiType();
        shopId = getIntent().getIntExtra("shop_id", 0);
        depotBean = getIntent().getParcelableExtra("depotBean");
        //参数
        params = new StockParams.Get();
        // Falls back to an empty warehouse id when no depot was passed.
        params.setWarehouse_id(depotBean != null ? String.valueOf(depotBean.getId()) : "");
        params.setShop_id(shopId);
        // Ten goods per page; queryGoods lets SynchronizeService walk the pages and report each
        // one back.
        params.setPerpage(10);
        params.setPage(1);
    }

    @Override
    protected void initData() {
        mBinding.title.setText("预警设置");
        //弹窗
        initProgressDialog();
        //适配器
        mAdapter = new EditAlarmAdapter(this);
        //仓库名称
        mBinding.tvDepotName.setText(depotBean.getName());
        synLabel = mBinding.tvSynWarehouse.getText();
        //初始化
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        //查询未设置预警商品
        queryUnText();

        //多口味经营模式，文本框通用
        if (isMultiType) {
            // Item numbers in multi-flavour mode may contain letters, so the box is switched to
            // plain text input.
            mBinding.etInputNo.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    protected void initViewObservable() {
        //搜索
        mBinding.tvSearchSubmit.setOnClickListener(view -> {
            querySubmit();
        });
        //货号
        mBinding.etInputNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The search button is visible only while the box holds text.
                mBinding.tvSearchSubmit.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                // Every keystroke writes the text into params.name, so later page queries filter
                // by it until a tab button or the unset-count query resets it to null.
                params.setName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //同步仓库
        mBinding.tvSynWarehouse.setOnClickListener(view -> {
            //选择仓库列表
            if (synDialog == null) {
                // Created on first tap and reused afterwards; on every tap it is given the current
                // warehouse id.
                synDialog = new DepotMultipleDialog(getContext(), this);
            }
            synDialog.show();
            synDialog.initData(depotBean.getId());
            synDialog.setTvTitleTip("同步预警值到其他仓");
            synDialog.setTvConfirmTip("确认同步");
        });
        //未设置商品
        mBinding.tvNotGoods.setOnClickListener(view -> {
            // Switching tabs discards the loaded rows, including unsaved warm_stock edits, and
            // clears the name filter before fetching goods without a warning (is_warn 0).
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            params.setName(null);
            params.setIs_warn(0);
            queryGoods(view, false);
        });
        //已设置预警商品
        mBinding.tvExistGoods.setOnClickListener(view -> {
            // Same as the unset tab, but fetches goods that already have a warning (is_warn 1).
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            params.setName(null);
            params.setIs_warn(1);
            queryGoods(view, false);
        });
        //批量输入统一预警
        mBinding.ivAdd1.setOnClickListener(view -> {
            for (DiscountGoodsBean bean : mAdapter.getData()) {
                for (EditSkusBean sku : bean.getSkus()) {
                    // Adds one to every SKU. A SKU at -1 would land on 0, so it is bumped to 1
                    // instead: -1 becomes 0 and then 1, while 2.5 becomes 3.5.
                    double chNum = sku.getWarm_stock() + 1;
                    chNum = chNum == 0 ? 1 : chNum;
                    sku.setWarm_stock(chNum);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        //批量输入统一预警
        mBinding.ivSub1.setOnClickListener(view -> {
            for (DiscountGoodsBean bean : mAdapter.getData()) {
                for (EditSkusBean sku : bean.getSkus()) {
                    // Subtracts one from every SKU, clamped at 0: 0.5 becomes -0.5 and then 0, and
                    // -1 becomes -2 and then 0.
                    double chNum = sku.getWarm_stock() - 1;
                    chNum = chNum < 0 ? 0 : chNum;
                    sku.setWarm_stock(chNum);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        //保存按钮
        mBinding.tvSave.setOnClickListener(view -> {
            List<AlarmParams.Warn.SkuBean> dataList = new ArrayList<>();
            for (DiscountGoodsBean bean : mAdapter.getData()) {
                for (EditSkusBean sku : bean.getSkus()) {
                    // SKUs at -1 or below are left out of the upload; any value from 0 up is sent,
                    // including one lowered to 0.
                    if (sku.getWarm_stock() > -1) {
                        AlarmParams.Warn.SkuBean sBean = new AlarmParams.Warn.SkuBean();
                        sBean.setSku_id(sku.getId());
                        sBean.setNum(sku.getWarm_stock());
                        dataList.add(sBean);
                    }
                }
            }
            pageUpdateDate(dataList);
        });
    }

    @Override
    protected ActivityAlarmBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityAlarmBinding.inflate(inflater);
    }

    /**
     * 货号输入查询
     */
    private void querySubmit() {
        // Appending an empty string turns the Editable into a String.
        String nText = mBinding.etInputNo.getText() + "";
        if (StringUtils.isEmpty(nText)) {
            showMessage("请输入商品货号");
            return;
        }
        //当前缓存中
        List<DiscountGoodsBean> data = mAdapter.getData();
        DiscountGoodsBean result = null;
        for (DiscountGoodsBean opGoods : data) {
            // Loaded item numbers are compared with the upper-cased input, so typing "ab12"
            // matches a row whose item number is "AB12".
            if (TextUtils.equals(opGoods.getItem_no(), nText.toUpperCase())) {
                result = opGoods;
                break;
            }
        }
        if (result != null) {
            //交换位置
            data.remove(result);
            data.add(0, result);
            mAdapter.notifyDataSetChanged();
        } else {
            //调用网络查询
            params.setName(nText);
            // Setting is_warn to null drops the warned/unwarned filter, so the search covers both
            // kinds; itemSel true makes queryGoods prepend the pages it receives.
            params.setIs_warn(null);
            queryGoods(mBinding.tvSearchSubmit, true);
        }
    }

    /**
     * Warehouse ids chosen for syncing, as given by DepotMultipleDialog; sent as
     * other_warehouse_id on every save.
     */
    private String depotIds;

    /**
     * 同步仓库
     *
     * @param idsText 仓库ID组合
     * @param names   仓库名称
     * @param count   选择个数
     */
    @Override
    public void selectWarehouse(String idsText, String names, int count) {
        // A non-empty id list is kept for the next save, and the label shows the chosen count; a
        // count of 3 gives "已选择3个店铺同步预警".
        if (idsText.length() > 0) {
            this.depotIds = idsText;
            mBinding.tvSynWarehouse.setText(String.format("已选择%s个店铺同步预警", count));
        } else {
            // An empty selection clears the stored ids and restores the original label.
            this.depotIds = "";
            mBinding.tvSynWarehouse.setText(synLabel);
        }
    }

    /**
     * 删除单货号预警
     *
     * @param item
     */
    private void deleteItemNo(DiscountGoodsBean item) {
        //商品-规格ID
        List<Long> skuIds = new ArrayList<>();
        for (EditSkusBean sku : item.getSkus()) {
            skuIds.add(sku.getId());
        }
        // Builds a comma list from the SKU ids: ids 5 and 7 give "[5, 7]", which becomes "5, 7"
        // once the brackets are stripped.
        String skuId = Arrays.toString(skuIds.toArray()).replace("[", "").replace("]", "");
        //删除商品
        StockAlarmListBean.deleteGoodsStockWarn(item.getShop_id(), skuId, new ResponseFlowable<List<String>>(loadingDialog()) {
            @Override
            public void onSuccess(List<String> data) {
                // The row is dropped locally only after the server reports success, and then the
                // unset count is refreshed.
                mAdapter.remove(item);
                queryUnText();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void deleteItem(DiscountGoodsBean item) {
        // Asks for confirmation, naming the item number; the delete request runs only from the
        // dialog's confirm action, which also closes the dialog.
        DialogUtils.createPublicDialog(getContext(), String.format("是否删除%s款号预警？", item.getItem_no()), (dialog, view) -> {
            deleteItemNo(item);
            dialog.dismiss();
        }).show();
    }

    @Override
    public void selectItem(DiscountGoodsBean goods, int selected) {
        // In multi-flavour mode a good with one SKU has no range to edit, so the per-SKU screen is
        // refused.
        if (isMultiType && goods.getSkus().size() == 1) {
            showMessage("此商品不可设置区间值");
            return;
        }
        //记录选择
        editPosition = selected;
        //待编辑颜色尺码
        Bundle bundle = new Bundle();
        bundle.putParcelable("opGoods", goods);
        bundle.putString("pageType", "editAlarm");
        Intent intent = new Intent(getContext(), DiscountChildActivity.class);
        intent.putExtras(bundle);
        // Request code 0 is the code onActivityResult matches; DiscountChildActivity receives the
        // goods and the "editAlarm" page type.
        startActivityForResult(intent, 0);
    }

    /**
     * 查询未设置预警商品
     */
    private void queryUnText() {
        // Shows how many goods have no warning, with the number highlighted inside the sentence;
        // the row is hidden only for a negative total.
        ResponseFlowable<StockAlarmListBean> callback = new ResponseFlowable<StockAlarmListBean>(loadingDialog()) {
            @Override
            public void onSuccess(StockAlarmListBean data) {
                String text = String.format("当前有未设置预警商品 %s 款", data.getTotal());
                mBinding.tvUntext.setText(AppHelper.matcherSearchTitle(text, String.valueOf(data.getTotal())));
                mBinding.llUntextLayout.setVisibility(data.getTotal() < 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
            }
        };
        // Sets is_warn to 0 and clears name on the shared params, so this refresh also resets the
        // filters used by later page queries.
        params.setIs_warn(0);
        params.setName(null);
        StockAlarmListBean.getStockWarnList(params.getShop_id(), params, callback);
    }

    /**
     * 查询商品
     *
     * @param view
     * @param itemSel
     */
    private void queryGoods(View view, boolean itemSel) {
        // Pages are gathered in a list local to this call and handed to the adapter only when the
        // service reports completion.
        List<DiscountGoodsBean> list = new ArrayList<>();
        SynchronizeService.startActionAlarmGoodsData(getContext(), params, (state, data) -> {
            switch (state) {
                case 1: //开始
                    showProgressDialog();
                    break;
                case 2: //过程中
                    StockAlarmListBean obj = GsonNewFactory.getGson().fromJson(data, StockAlarmListBean.class);
                    if (itemSel) {
                        // A search prepends each page, so with several pages the last page ends up
                        // first; a tab fetch appends pages in arrival order.
                        list.addAll(0, obj.getData());

                    } else {
                        list.addAll(obj.getData());
                    }
                    //进度
                    int progress = (obj.getCurrent_page() * 100) / obj.getLast_page();
                    setProgressValue(progress < 100 ? progress : 100);
                    break;
                case 3: //完成
                    dismissProgressDialog(); //关闭
                    if (list.size() > 0) {
                        // Results go on top of whatever the adapter already holds, and the list
                        // scrolls to them; a search therefore stacks the goods it finds above the
                        // current rows.
                        mAdapter.addData(0, list);
                        mBinding.recyclerView.scrollToPosition(0);
                    } else {
                        // An empty result shows a message only for the set-goods tab and the
                        // search button; the unset tab stays silent.
                        if (view.getId() == R.id.tv_exist_goods) {
                            showMessage("暂无已设置商品");
                        } else if (view.getId() == R.id.tv_search_submit) {
                            showMessage("该商品不存在");
                        }
                    }
                    break;
            }
        });
    }

    /**
     * 保存预警值
     *
     * @param data
     */
    private void pageUpdateDate(List<AlarmParams.Warn.SkuBean> data) {
        // This local Warn shadows the params field; it carries the current warehouse, the sync
        // targets from selectWarehouse and the collected SKU values.
        AlarmParams.Warn params = new AlarmParams.Warn();
        params.setWarehouse_id(depotBean.getId());
        params.setOther_warehouse_id(depotIds);
        params.setWarning(data);
        // State 2 carries an upload progress value; on completion the unset count is refreshed,
        // since saved SKUs may no longer count as unset.
        UploadService.startAlarmWithCallback(params, (state, value) -> {
            switch (state) {
                case 1: //开始
                    showProgressDialog();
                    break;
                case 2: //过程中
                    setProgressValue(value);
                    break;
                case 3: //完成
                    dismissProgressDialog(); //关闭
                    showMessage("保存成功");
                    queryUnText();
                    break;
            }
        });
    }

    /**
     * 同步仓库弹窗
     */
    private DepotMultipleDialog synDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            // Returns early when the stored position no longer exists in the list, for example
            // after a delete or a tab switch.
            if (editPosition < 0 || editPosition >= mAdapter.getData().size()) return;
            DiscountGoodsBean opGoods = mAdapter.getItem(editPosition);
            if (extras == null || opGoods == null) return;

            //不同的预警
            HashMap<Long, Double> skuStocks = (HashMap<Long, Double>) extras.get("map");
            if (skuStocks == null) return;
            //配置
            for (EditSkusBean sku : opGoods.getSkus()) {
                if (skuStocks.containsKey(sku.getId())) {
                    Double aDouble = skuStocks.get(sku.getId());
                    if (aDouble != null) {
                        sku.setWarm_stock(new BigDecimal(aDouble).doubleValue());
                    }
                }
            }
            // Redrawing the row makes the adapter recompute its unified value or range text from
            // the new SKU values.
            mAdapter.notifyItemChanged(editPosition);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

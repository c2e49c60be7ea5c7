/*
 * Lets the user set stock-warning thresholds (warm_stock) for each SKU of the goods in one
 * warehouse, and optionally copy them to other warehouses. initParam builds one shared
 * StockParams.Lest from the intent. The filter buttons, the search field and queryUnText all
 * rewrite its name and is_warn before each request. Goods arrive page by page through
 * SynchronizeService and are prepended to the adapter. Keypad edits, the child range screen and
 * the +1/-1 buttons change warm_stock on the in-memory SKU beans only. Save sends every
 * non-negative value through UploadService. editPosition is set before each keypad, delete or
 * child-screen action and read when that action completes.
 */
package com.zalbenor.business.ui.editAlarmUI;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.model.stock.StockAlarmListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.AlarmParams;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityAlarmBinding;
import com.zalbenor.business.service.SynchronizeService;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.componentUI.depot.DepotMultipleDialog;
import com.zalbenor.business.ui.editDisconut.DiscountChildActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the DepotMultipleDialog callback, so the dialog reports the chosen sync
 * warehouses through selectWarehouse.
 */
public class AlarmActivity extends NBaseDataActivity<ActivityAlarmBinding> implements DepotMultipleDialog.CallBack {
    private int shopId;
    /**
     * Warehouse ids last reported by the dialog; empty after the selection is cleared, and still
     * null if the dialog never reported. Sent as other_warehouse_id on save.
     */
    private String depotIds;
    private boolean isMultiType;
    /**
     * Adapter index of the row whose action is pending; read later by clickComplete,
     * onActivityResult and the delete success handler.
     */
    private int editPosition;
    private DepotNameBean depotBean;
    /**
     * Single query object reused by every list request, so any field set by one request stays set
     * until another overwrites it.
     */
    private StockParams.Lest params;
    private BaseQuickAdapter<CustomerDiscountBean, BaseViewHolder> mAdapter;
    private DepotMultipleDialog synDialog;
    private CharSequence synLabel; //同步按钮原始文字

    @Override
    public void initParam() {
        isMultiType = AppHelper.isMultiType();
        shopId = getIntent().getIntExtra("shop_id", 0);
        depotBean = (DepotNameBean) getIntent().getSerializableExtra("depotBean");
        params = new StockParams.Lest();
        // Uses the warehouse id as a string, or an empty string when no depotBean extra was
        // passed.
        params.setWarehouse_id(depotBean != null ? String.valueOf(depotBean.getId()) : "");
        params.setShop_id(shopId);
        // Requests 10 goods per page, starting at page 1.
        params.setPerpage(10);
        params.setPage(1);
    }

    @Override
    public void initData() {
        mBinding.title.setText("预警设置");
        mBinding.toolbar.setNavigationOnClickListener(view -> finish());
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        initProgressDialog();
        mBinding.tvDepotName.setText(depotBean.getName());
        // Keeps the button's layout text so selectWarehouse can restore it when no warehouse is
        // chosen.
        synLabel = mBinding.tvSynWarehouse.getText();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter = getAdapter());
        // Loads the count of goods with no warning set as soon as the screen opens.
        queryUnText();
        mBinding.myKeyboardView
                .initView(this)
                .setOnCompleteListener(clickComplete)
                .setOnHideKeyboardListener(view -> {
                    // Clears the typed digits before hiding, so the next row edited starts from an
                    // empty keypad.
                    mBinding.myKeyboardView.clearContent();
                    mBinding.myKeyboardView.hideView();
                });
        // In multi-type mode, item numbers are entered as plain text instead of with the layout's
        // own input type.
        if (isMultiType) mBinding.etInputNo.setInputType(InputType.TYPE_CLASS_TEXT);

    }

    @Override
    public void initViewObservable() {
        mBinding.tvSearchSubmit.setOnClickListener(view -> querySubmit());
        mBinding.etInputNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search button shows only while the field has text, and each keystroke also
                // stores the text as the query name.
                mBinding.tvSearchSubmit.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                params.setName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.tvSynWarehouse.setOnClickListener(view -> {
            // The dialog is created once and reused; initData is called after show with the
            // current warehouse id.
            if (synDialog == null) synDialog = new DepotMultipleDialog(getContext(), this);
            synDialog.show();
            synDialog.initData(depotBean.getId());
            synDialog.setTvTitleTip("同步预警值到其他仓");
            synDialog.setTvConfirmTip("确认同步");
        });
        mBinding.tvNotGoods.setOnClickListener(view -> {
            // Both filter buttons empty the list first, then reload with is_warn 0 (goods with no
            // warning) or 1 (goods with one), and no name.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            params.setName(null);
            params.setIs_warn(0);
            queryGoods(view, false);
        });
        mBinding.tvExistGoods.setOnClickListener(view -> {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            params.setName(null);
            params.setIs_warn(1);
            queryGoods(view, false);
        });
        mBinding.ivAdd1.setOnClickListener(view -> {
            if (mAdapter != null) {
                for (CustomerDiscountBean bean : mAdapter.getData()) {
                    for (EditSkusBean skusBean : bean.getSkus()) {
                        // Adds 1 to every SKU; a value of -1 would become 0 and is raised to 1.
                        // Example: -1→1, 0→1, 5→6.
                        int i = skusBean.getWarm_stock() + 1;
                        if (i == 0) i = 1;
                        skusBean.setWarm_stock(i);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mBinding.ivSub1.setOnClickListener(view -> {
            if (mAdapter != null) {
                for (CustomerDiscountBean bean : mAdapter.getData()) {
                    for (EditSkusBean skusBean : bean.getSkus()) {
                        int i = skusBean.getWarm_stock();
                        // Subtracts 1 but stops at 0: 3→2, 0→0, and -1→0 because i is set to 1
                        // before subtracting.
                        if (i - 1 < 0) i = 1;
                        skusBean.setWarm_stock(i - 1);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

        });
        mBinding.tvSave.setOnClickListener(view -> {
            List<AlarmParams.Warn.SkuBean> list = new ArrayList<>();
            for (CustomerDiscountBean discountBean : mAdapter.getData()) {
                for (EditSkusBean skusBean : discountBean.getSkus()) {
                    // Negative thresholds are left out of the request, so only SKUs with a value
                    // of 0 or more are saved.
                    if (skusBean.getWarm_stock() > -1) {
                        AlarmParams.Warn.SkuBean skuBean = new AlarmParams.Warn.SkuBean();
                        skuBean.setSku_id(skusBean.getId());
                        skuBean.setNum(skusBean.getWarm_stock());
                        list.add(skuBean);
                    }
                }
            }
            pageUpdateDate(list);
        });
    }

    @Override
    protected ActivityAlarmBinding viewBindingInflate(@NonNull LayoutInflater inflater) {
        return ActivityAlarmBinding.inflate(inflater);
    }

    private void querySubmit() {
        // Concatenating with "" turns the Editable into a String.
        String content = mBinding.etInputNo.getText() + "";
        if (StringUtils.isEmpty(content)) {
            showMessage("请输入商品货号");
            return;
        }

        boolean isMatch = false;
        List<CustomerDiscountBean> data = mAdapter.getData();
        // If the item number is already listed, the first match moves to the top with no request.
        for (int i = 0; i < data.size(); i++) {
            CustomerDiscountBean bean = data.get(i);
            if (TextUtils.equals(bean.getItem_no(), content)) {
                isMatch = true;
                mAdapter.remove(i);
                mAdapter.addData(0, bean);
                break;
            }
        }

        if (isMatch) {
            mBinding.recyclerView.scrollToPosition(0);
            mBinding.myKeyboardView.hideView();
        } else {
            params.setName(content);
            // A null is_warn drops the filter, so the search covers goods with and without a
            // warning; true makes each loaded page insert ahead of the previous ones.
            params.setIs_warn(null);
            queryGoods(mBinding.tvSearchSubmit, true);
        }
    }

    //选择仓库
    @Override
    public void selectWarehouse(String warehouse_id, String warehouseName, int warehouse_num) {
        // An empty id string means nothing is selected, so the ids are cleared and the original
        // button text comes back.
        if (warehouse_id.length() > 0) {
            depotIds = warehouse_id;
            mBinding.tvSynWarehouse.setText(String.format("已选择%s个店铺同步预警", warehouse_num));
        } else {
            depotIds = "";
            mBinding.tvSynWarehouse.setText(synLabel);
        }
    }

    private BaseQuickAdapter<CustomerDiscountBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<CustomerDiscountBean, BaseViewHolder>(R.layout.item_alarm_goods) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CustomerDiscountBean item) {
                TextView tvCost = helper.getView(R.id.tv_cost);
                TextView tvEditCost = helper.getView(R.id.tv_edit_cost);
                TextPaint paint = tvCost.getPaint();
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvCost.getPaint().setAntiAlias(true);
                tvCost.setHint("统一预警");
                tvEditCost.setHint("不同预警");

                // Finds the lowest and highest threshold among the item's SKUs. The maximum starts
                // at 0, so negative values never raise it.
                int range1 = 99999999;
                int range2 = 0;
                for (EditSkusBean skusBean : item.getSkus()) {
                    range1 = Math.min(skusBean.getWarm_stock(), range1);
                    range2 = Math.max(skusBean.getWarm_stock(), range2);
                }
                // Equal values show as one figure in tv_cost. Example: SKUs 3 and 3 give "3".
                if (range1 == range2) {
                    item.setUntil_warm_stock(String.valueOf(range1));
                    item.setWarm_stock("");
                } else {
                    // Unequal values show as a range in tv_edit_cost, with -1 shown as 0.
                    // Examples: 2 and 5 give "2-5"; -1 and 4 give "0-4"; a single SKU at -1 gives
                    // "0-0", which is shown blank.
                    String editContent = String.format("%s-%s", range1 == -1 ? 0 : range1, range2);
                    editContent = editContent.equals("0-0") ? "" : editContent;
                    item.setUntil_warm_stock("");
                    item.setWarm_stock(editContent);
                }

                helper.getView(R.id.tv_title).setVisibility(isMultiType ? View.VISIBLE : View.GONE);
                // Each click looks up the row's position at that moment, so it still works after
                // rows have been moved to the top or removed.
                helper.getView(R.id.iv_delete).setOnClickListener(view -> deleteItemNoDialog(item, getItemPosition(item)));
                helper.getView(R.id.tv_cost).setOnClickListener(view -> editPrice(tvCost, getItemPosition(item)));
                helper.getView(R.id.tv_edit_cost).setOnClickListener(view -> selectItem(item, getItemPosition(item)));
                helper.setText(R.id.tv_item, item.getItem_no());
                helper.setText(R.id.tv_title, item.getShort_title());
                helper.setText(R.id.tv_cost, item.getUntil_warm_stock());
                helper.setText(R.id.tv_edit_cost, item.getWarm_stock());
            }
        };
    }

    private void deleteItemNoDialog(CustomerDiscountBean item, int itemPosition) {
        editPosition = itemPosition;
        // editPosition is recorded before the dialog opens, and the success handler removes that
        // index once the server confirms.
        Dialog dialog = DialogUtils.createPublicDialog(this, String.format("是否删除%s款号预警？", item.getItem_no()), (dialog1, view) -> {
            deleteItemNo(item);
            dialog1.dismiss();
        });
        dialog.show();
    }

    private void deleteItemNo(CustomerDiscountBean item) {
        List<Long> deleteList = new ArrayList<>();
        for (EditSkusBean skusBean : item.getSkus()) {
            deleteList.add(skusBean.getId());
        }
        // Arrays.toString gives "[1, 2, 3]"; stripping the brackets leaves "1, 2, 3", with the
        // spaces kept.
        String listString = Arrays.toString(deleteList.toArray());
        listString = listString.replace("[", "");
        listString = listString.replace("]", "");
        StockAlarmListBean.deleteGoodsStockWarn(item.getShop_id(), listString, new ResponseObserver<List<String>>(loadingDialog()) {
            @Override
            public void onSuccess(List<String> entity) {
                mAdapter.remove(editPosition);
                mBinding.myKeyboardView.hideView();
                // Refreshes the unset-goods count after a delete.
                queryUnText();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    private void selectItem(CustomerDiscountBean item, int itemPosition) {
        // In multi-type mode, an item with a single SKU cannot get a range, so the child screen is
        // not opened.
        if (isMultiType && item.getSkus().size() == 1) {
            showMessage("此商品不可设置区间值");
            return;
        }
        editPosition = itemPosition;
        Bundle bundle = new Bundle();
        // The child screen gets the whole item; its result comes back in onActivityResult under
        // request code 0.
        bundle.putParcelable("opGoods", item);
        bundle.putString("pageType", "editAlarm");
        Intent intent = new Intent(getContext(), DiscountChildActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    private void editPrice(TextView view, int itemPosition) {
        if (KeyboardUtils.isSoftInputVisible(this))
            KeyboardUtils.hideSoftInput(this);
        editPosition = itemPosition;
        // Puts the keypad in numeric mode labelled for the unified threshold; clickComplete
        // applies the typed value.
        mBinding.myKeyboardView.setMode(1);
        mBinding.myKeyboardView.setContentFiltersNumber("统一预警");
        mBinding.myKeyboardView.showView();
        // Replaces the shown value with spaces while the keypad is open; the next bind of the row
        // writes the real value back.
        view.setText("         ");
    }

    private void queryUnText() {
        ResponseObserver<StockAlarmListBean> observer = new ResponseObserver<StockAlarmListBean>(loadingDialog()) {
            @Override
            public void onSuccess(StockAlarmListBean entity) {
                String textFormat = String.format("当前有未设置预警商品 %s 款", entity.getTotal());
                mBinding.tvUntext.setText(AppHelper.matcherSearchTitle(textFormat, String.valueOf(entity.getTotal())));
                // The count row hides only for a negative total, so a total of 0 is still shown.
                mBinding.llUntextLayout.setVisibility(entity.getTotal() < 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        };
        // Writes is_warn 0 and a null name into the shared params, so later requests must set both
        // again, as the filters and the search do.
        params.setIs_warn(0);
        params.setName(null);
        StockAlarmListBean.getStockWarnList(params.getShop_id(), params, observer);
    }

    private void queryGoods(View view, boolean isDateSortReverse) {
        List<CustomerDiscountBean> listData = new ArrayList<>();
        // The callback reports state 1 at start, 2 once per page with that page's JSON, and 3 at
        // the end. Pages collect in listData and are added to the adapter in one step.
        SynchronizeService.startActionAlarmGoodsData(this, params, (state, data) -> {
            switch (state) {
                case 1:
                    showProgressDialog();
                    break;
                case 2:
                    StockAlarmListBean listBean = GsonNewFactory.getGson().fromJson(data, StockAlarmListBean.class);
                    // In reverse mode each page goes to the front: pages 1 then 2 end up as page
                    // 2's goods followed by page 1's.
                    if (isDateSortReverse) listData.addAll(0, listBean.getData());
                    else listData.addAll(listBean.getData());
                    // Progress is the current page as a percentage of the last, capped at 100.
                    // Example: page 3 of 4 gives 75.
                    int value = (listBean.getCurrent_page() * 100) / listBean.getLast_page();
                    setProgressValue(value < 100 ? value : 100);
                    break;
                case 3:
                    dismissProgressDialog();
                    // New goods go above the rows already listed. An empty result shows a message
                    // only for the set-goods filter and the search; the unset filter shows none.
                    if (listData.size() > 0) {
                        mAdapter.addData(0, listData);
                        mBinding.recyclerView.scrollToPosition(0);
                        mBinding.myKeyboardView.hideView();
                    } else if (view.getId() == R.id.tv_exist_goods) {
                        showMessage("暂无已设置商品");
                    } else if (view.getId() == R.id.tv_search_submit) {
                        showMessage("该商品不存在");
                    }
                    break;
            }
        });
    }

    private void pageUpdateDate(List<AlarmParams.Warn.SkuBean> list) {
        AlarmParams.Warn body = new AlarmParams.Warn();
        body.setWarehouse_id(depotBean.getId());
        // depotIds carries the extra warehouses chosen in the sync dialog, so the same values are
        // saved there too.
        body.setOther_warehouse_id(depotIds);
        body.setWarning(list);
        UploadService.startAlarmWithCallback(body, (state, data) -> {
            switch (state) {
                case 1:
                    showProgressDialog();
                    break;
                case 2:
                    // Here data is used directly as the progress value.
                    setProgressValue(data);
                    break;
                case 3:
                    dismissProgressDialog();
                    showMessage("保存成功");
                    // After saving, the unset-goods count is loaded again, since saved SKUs may no
                    // longer count as unset.
                    queryUnText();
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // Ignores the result if editPosition no longer points inside the list.
            if (editPosition < 0 || editPosition >= mAdapter.getData().size()) return;
            CustomerDiscountBean bean = mAdapter.getItem(editPosition);
            if (bundle == null || bean == null) return;
            // The child screen returns a map from SKU id to threshold; SKUs missing from it keep
            // their current value.
            HashMap<Long, Integer> interchange = (HashMap<Long, Integer>) bundle.get("map");
            for (EditSkusBean skusBean : bean.getSkus()) {
                if (interchange == null || !interchange.containsKey(skusBean.getId()))
                    continue;
                Integer i = interchange.get(skusBean.getId());
                if (i != null) {
                    // Going through BigDecimal gives the same int as the Integer itself.
                    int order_num = new BigDecimal(i).intValue();
                    skusBean.setWarm_stock(order_num);
                }
            }
            // 刷新数据
            if (mAdapter != null)
                mAdapter.notifyItemChanged(editPosition);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Applies the keypad value to every SKU of the row at editPosition, then rebinds that row.
     */
    private View.OnClickListener clickComplete = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String content = mBinding.myKeyboardView.getContent();
            if (StringUtils.isEmpty(content)) {
                showMessage("请输入预警值");
            } else {
                CustomerDiscountBean bean = mAdapter.getItem(editPosition);
                if (bean != null) {
                    // intValue drops any fraction: "12.7" stores 12 on each SKU. until_warm_stock
                    // briefly holds "12.7", but convert then rebuilds it as "12" from the SKUs.
                    BigDecimal warehouse = new BigDecimal(content);
                    for (EditSkusBean skusBean : bean.getSkus()) {
                        skusBean.setWarm_stock(warehouse.intValue());
                    }
                    bean.setUntil_warm_stock(warehouse.toString());
                    bean.setWarm_stock("");
                    mAdapter.notifyItemChanged(editPosition);
                    // Clears the keypad but leaves it open, so another row can be tapped and
                    // edited next.
                    mBinding.myKeyboardView.clearContent();
                }
            }
        }
    };

}

/*
 * Lets the user edit per-sku cost prices for one warehouse's goods and upload them. initParam
 * reads the warehouse from the intent and builds the query params that later searches and the full
 * export reuse. initData then loads the goods with no cost set, which the batch button swaps into
 * the list. Rows live in EditCostAdapter, which reports deletes and range edits back through its
 * CallBack. Range edits go to DiscountChildActivity and come back in onActivityResult. Saving
 * flattens every sku price of every listed row into one update request, which can also name
 * warehouses picked in DepotMultipleDialog.
 */
package com.zalbenor.business.ui.editCostUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.cost.CostGoodListBean;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.CostParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityEditCostBinding;
import com.zalbenor.business.ui.componentUI.depot.DepotMultipleDialog;
import com.zalbenor.business.ui.editDiscountUI.DiscountChildActivity;
import com.zalbenor.business.util.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditCostActivity extends NBaseDataActivity<ActivityEditCostBinding> implements EditCostAdapter.CallBack, DepotMultipleDialog.CallBack {

    /**
     * Holds the rows, and its data list is what search, the batch buttons and the upload all read
     * and change.
     */
    private EditCostAdapter mAdapter;

    /**
     * Query params shared by export and search; the text watcher keeps its item number in step
     * with the input box.
     */
    private CostParams.Goods mGetParam;
    /**
     * Created on the first tap and reused on later taps.
     */
    private DepotMultipleDialog synDialog;
    /**
     * Warehouse whose costs are edited; it is read from the intent and used without a null check
     * by every request.
     */
    private ShopWarehouseBean depotBean;
    private boolean isMultiType;
    /**
     * Ids chosen in the sync dialog; stays null until a choice is made and is sent as is with the
     * upload.
     */
    private String depotIds;
    /**
     * Row opened in the range editor; -1 means none, and onActivityResult ignores results while it
     * is out of range.
     */
    private int editPosition = -1;
    /**
     * Goods without a cost, filled by getUnsetCostData and shown only when the batch button is
     * pressed.
     */
    private List<DiscountGoodsBean> unList = new ArrayList<>();

    @Override
    protected void initParam() {
        isMultiType = AppHelper.isMultiType();
        depotBean = getIntent().getParcelableExtra("param");
        mGetParam = new CostParams.Goods();
        // Every query from this screen is scoped to this warehouse.
        mGetParam.setWarehouseId(depotBean.getId());
        mGetParam.setStatus(2);
    }

    @Override
    protected void initData() {
        mBinding.title.setText("编辑成本");
        mAdapter = new EditCostAdapter(this);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.addItemDecoration(new DivItemDecorationSpace(1, 1, 1, 5));
        mBinding.rv.setAdapter(mAdapter);
        if (isMultiType) {
            // Multi-type shops can type plain-text item numbers; otherwise the layout's input type
            // stays.
            mBinding.etInputNo.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        mBinding.tvShopName.setText(AppHelper.getShopName());
        // Only the unset-cost lookup runs at start; the list stays empty until export, search or
        // the batch button fill it.
        getUnsetCostData();
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvBatchSetting.setOnClickListener(v -> {
            callSetting();
        });
        mBinding.tvExportAll.setOnClickListener(v -> {
            exportAllGoods();
        });
        mBinding.tvSearchSubmit.setOnClickListener(v -> {
            querySubmit();
        });
        mBinding.tvOtherWarehouse.setOnClickListener(v -> {
            if (synDialog == null) {
                synDialog = new DepotMultipleDialog(getContext(), this);
            }
            synDialog.show();
            // The dialog is reloaded with the current warehouse id on each open.
            synDialog.initData(depotBean.getId());
            synDialog.setTvTitleTip("同步成本价到其他仓");
            synDialog.setTvConfirmTip("确认同步");
        });
        mBinding.etInputNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search button shows only while there is text, and the same text becomes the
                // param's item number.
                mBinding.tvSearchSubmit.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mGetParam.setItemNo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.ivAdd1.setOnClickListener(v -> {
            // Costs are kept in hundredths (the adapter multiplies typed input by 100 and divides
            // by 100 to show it), so each tap raises every sku of every row by one whole unit.
            for (DiscountGoodsBean discountGoodsBean : mAdapter.getData()) {
                for (EditSkusBean entity : discountGoodsBean.getSkus()) {
                    entity.setCost_price(entity.getCost_price() + 100 == 99 ? entity.getCost_price() + 100 + 1 : entity.getCost_price() + 100);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        mBinding.ivSub1.setOnClickListener(v -> {
            for (DiscountGoodsBean discountGoodsBean : mAdapter.getData()) {
                for (EditSkusBean entity : discountGoodsBean.getSkus()) {
                    // Lowers every sku cost by one unit, clamped at 0: a cost of 50 becomes 0, not
                    // -50.
                    entity.setCost_price(entity.getCost_price() - 100 < 0 ? 0 : entity.getCost_price() - 100);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        mBinding.tvSave.setOnClickListener(v -> {
            uploadCost();
        });
    }

    @Override
    protected ActivityEditCostBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityEditCostBinding.inflate(inflater);
    }

    @Override
    public void deleteItem(DiscountGoodsBean bean) {
        DialogUtils.createPublicDialog(getContext(), String.format("是否删除%s款号成本？", bean.getItem_no()),
                (dialog, which) -> {
                    deleteItemNo(bean, depotBean.getId());
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void selectItem(DiscountGoodsBean bean, int pos) {
        // A multi-type goods with a single sku has no range to set, so the editor is not opened.
        if (isMultiType && bean.getSkus().size() == 1) {
            showMessage("此商品不可设置区间值");
            return;
        }
        // Remembered so onActivityResult knows which row the result belongs to.
        editPosition = pos;
        Bundle bundle = new Bundle();
        bundle.putParcelable("opGoods", bean);
        bundle.putString("pageType", "editCost");
        Intent intent = new Intent(getContext(), DiscountChildActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                // The list may have changed while the editor was open, for example through a
                // delete or a search, so an out-of-range position is dropped.
                if (editPosition < 0 || editPosition >= mAdapter.getData().size()) {
                    return;
                }
                DiscountGoodsBean changeGoods = mAdapter.getItem(editPosition);
                if (extras != null && changeGoods != null) {
                    // Maps sku id to new cost; only skus whose id is a key change, and the others
                    // keep their price.
                    HashMap<Object, Double> map = (HashMap<Object, Double>) extras.get("map");
                    if (map == null) {
                        return;
                    }
                    for (EditSkusBean goods : changeGoods.getSkus()) {
                        if (map.containsKey(goods.getId())) {
                            Double v = map.get(goods.getId());
                            if (v == null) continue;
                            BigDecimal bigDecimal = new BigDecimal(v);
                            double price = bigDecimal.doubleValue();
                            if (price == -1) {
                                price = -1;
                            }
                            goods.setCost_price(price);
                        }
                    }
                    // Redraws just this row, and the adapter recomputes its min and max display
                    // from the new sku costs.
                    mAdapter.notifyItemChanged(editPosition);
                }
            }
        }

    }

    //删除款号成本
    private void deleteItemNo(DiscountGoodsBean bean, int wh_id) {
        // The row is removed locally only after the server confirms, so on error the list is left
        // as it was.
        CostGoodListBean.delCostPrice(bean.getId(), wh_id, new ResponseFlowable<Object>(loadingDialog()) {
            @Override
            public void onSuccess(Object data) {
                mAdapter.remove(bean);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    //导出全部商品
    private void exportAllGoods() {
        // Clearing the item number makes the request return all goods rather than one.
        mGetParam.setItemNo("");
        CostGoodListBean.getCostPrint(mGetParam, new ResponseFlowable<List<DiscountGoodsBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<DiscountGoodsBean> data) {
                // Clearing the box also fires the text watcher, which hides the search button and
                // empties the item number.
                mBinding.etInputNo.setText("");
                // Replaces the whole list, so edits not yet saved are lost.
                mAdapter.setNewInstance(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    //输入款号搜索
    private void querySubmit() {
        // Appending an empty string turns the Editable into a String.
        String s = mBinding.etInputNo.getText() + "";
        if (StringUtils.isEmpty(s)) {
            showMessage("请输入正确的款号");
            return;
        }
        List<DiscountGoodsBean> data = mAdapter.getData();
        DiscountGoodsBean bean = null;
        for (DiscountGoodsBean discountGoodsBean : data) {
            // The typed text is upper-cased before comparing, so "ab12" matches a row stored as
            // "AB12".
            if (TextUtils.equals(discountGoodsBean.getItem_no(), s.toUpperCase())) {
                bean = discountGoodsBean;
                break;
            }
        }
        if (bean != null) {
            // A row already listed is moved to the top with its edits kept, instead of being
            // fetched again.
            data.remove(bean);
            data.add(0, bean);
            mAdapter.notifyDataSetChanged();
        } else {
            // The item is not listed yet, so the server is asked for it.
            mGetParam.setItemNo(s);
            CostGoodListBean.getCostPrint(mGetParam, new ResponseFlowable<List<DiscountGoodsBean>>((Dialog) null) {
                @Override
                public void onSuccess(List<DiscountGoodsBean> data) {
                    // Reset after the reply; the text watcher sets it again on the next edit.
                    mGetParam.setItemNo("");
                    if (data.size() > 0) {
                        // Results go above the existing rows, which are kept.
                        mAdapter.addData(0, data);
                    } else {
                        showMessage("搜索不到货号");
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        }
    }

    //保存
    private void uploadCost() {
        if (mAdapter.getData().size() == 0) {
            showMessage("请添加商品");
            return;
        }
        // One entry per sku across all rows, so two rows with three skus each send six prices.
        List<CostParams.Price.CostPriceBean> mList = new ArrayList<>();
        for (DiscountGoodsBean discountGoodsBean : mAdapter.getData()) {
            for (EditSkusBean sku : discountGoodsBean.getSkus()) {
                CostParams.Price.CostPriceBean priceBean = new CostParams.Price.CostPriceBean();
                priceBean.setPrice(sku.getCost_price());
                priceBean.setSku_id(sku.getId());
                mList.add(priceBean);
            }
        }

        CostParams.Price price = new CostParams.Price();
        price.setCost_price(mList);
        // Null or empty when no other warehouse was chosen.
        price.setOther_warehouse_id(depotIds);
        price.setWarehouse_id(depotBean.getId());
        CostGoodListBean.updateCostPrice(price, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                showMessage("上传成功");
                // The screen closes only on success, so a failed upload keeps the edits on screen.
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    //批量设置
    private void callSetting() {
        // Hides the unset-cost banner and shows those goods as the list in place of the current
        // rows.
        mBinding.llUnBatch.setVisibility(View.GONE);
        mAdapter.setNewInstance(unList);
    }

    @Override
    public void selectWarehouse(String ids, String depotNames, int statusSize) {
        // An empty id string means the selection was cleared, so the label is cleared too.
        if (ids.length() > 0) {
            depotIds = ids;
            mBinding.tvOtherWarehouse.setText(String.format("已选择%s个店铺同步成本", statusSize));
        } else {
            depotIds = "";
            mBinding.tvOtherWarehouse.setText("");
        }
    }

    //获取未设置成本的商品列表
    private void getUnsetCostData() {
        CostGoodListBean.getUnsetCostGoods(depotBean.getId(), new ResponseFlowable<List<DiscountGoodsBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<DiscountGoodsBean> data) {
                // The banner and the stored list change only when at least one goods lacks a cost.
                if (data.size() > 0) {
                    mBinding.llUnBatch.setVisibility(View.VISIBLE);
                    // Appended; this runs once, from initData.
                    unList.addAll(data);
                    setUnCostText(data.size());
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void setUnCostText(int count) {
        String str = String.format("当前有未设置成本商品 %s 款", count);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppConfig.getResColor(R.color.theme));
        SpannableString ssb = new SpannableString(str);
        // The format puts ten characters and a space before the count, so index 11 is its first
        // digit and length - 1 stops before the last character. For a count of 5 the text has 14
        // characters and the span covers "5 ".
        ssb.setSpan(colorSpan, 11, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvUntext.setText(ssb);
    }
}

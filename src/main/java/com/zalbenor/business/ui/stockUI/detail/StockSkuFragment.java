/*
 * Shows SKU stock grouped by a first-level attribute, with each group holding a horizontal list of
 * second-level quantities. getInstance packs the first-level, second-level and SKU lists into
 * arguments, and initParam reads them back. handleData matches SKUs to attributes by id, builds
 * StockSkuModel rows and hands them to the adapter. setData and showZero replace the inputs or the
 * zero filter, then rebuild the whole list.
 */
package com.zalbenor.business.ui.stockUI.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.model.goods.EditAttrBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.model.stock.StockSkuModel;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentStockSkuBinding;

import java.util.ArrayList;
import java.util.List;

public class StockSkuFragment extends NBaseDataFragment<FragmentStockSkuBinding> {

    /**
     * Argument keys shared by getInstance and initParam.
     */
    private static final String KEY_COLOR_STOCKS = "key_color_stocks";
    private static final String KEY_SIZE_STOCKS = "key_size_stocks";
    private static final String KEY_SKU_STOCKS = "key_sku_stocks";

    //集合
    private List<EditAttrBean> colorBeans;
    private List<EditAttrBean> sizeBeans;
    private List<EditSkusBean> stockBeans;

    /**
     * When true, entries with zero stock are listed; showZero changes it and rebuilds.
     */
    private boolean showZero = true;

    private BaseQuickAdapter<StockSkuModel, BaseViewHolder> mAdapter;

    public StockSkuFragment() {
    }

    /**
     * 获取实例（颜色、规格、SKU集合）
     */
    public static StockSkuFragment getInstance(ArrayList<EditAttrBean> colorBeans, ArrayList<EditAttrBean> sizeBeans, ArrayList<EditSkusBean> skuBeans) {
        // The three lists travel as parcelable arguments, so initParam can read them back when the
        // fragment is created again.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_COLOR_STOCKS, colorBeans);
        bundle.putParcelableArrayList(KEY_SIZE_STOCKS, sizeBeans);
        bundle.putParcelableArrayList(KEY_SKU_STOCKS, skuBeans);
        StockSkuFragment fragment = new StockSkuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_stock_sku;
    }

    @Override
    protected void initParam() {
        if (getArguments() != null) {
            // All three lists are read together; handleData needs each of them.
            colorBeans = getArguments().getParcelableArrayList(KEY_COLOR_STOCKS);
            sizeBeans = getArguments().getParcelableArrayList(KEY_SIZE_STOCKS);
            stockBeans = getArguments().getParcelableArrayList(KEY_SKU_STOCKS);
        }
    }

    @Override
    protected void initData() {
        mBinding.rvGoodsAttr.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before handleData, which ends by giving it the rows.
        mAdapter = getAdapter();
        mBinding.rvGoodsAttr.setAdapter(mAdapter);

        handleData();
    }

    private BaseQuickAdapter<StockSkuModel, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<StockSkuModel, BaseViewHolder>(R.layout.item_stock_sku) {

            @Override
            protected void convert(BaseViewHolder helper, StockSkuModel item) {
                //一级属性
                helper.setText(R.id.tv_color_qty, String.format("%s：%s", item.getName(), AppHelper.unifyQty(item.getQty())));
                // Each bind creates a new size adapter and horizontal layout manager for the
                // nested list, fed with that group's sizes.
                RecyclerView rvStockSku = helper.getView(R.id.rv_skus);
                //判断是否显示（如果没有二级属性，隐藏列表）
                rvStockSku.setVisibility(item.getSizes().size() > 0 ? View.VISIBLE : View.GONE);
                BaseQuickAdapter<StockSkuModel, BaseViewHolder> sizeAdapter = getSizeAdapter(item.getSizes());
                rvStockSku.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                rvStockSku.setAdapter(sizeAdapter);
            }
        };
    }

    private BaseQuickAdapter<StockSkuModel, BaseViewHolder> getSizeAdapter(List<StockSkuModel> beans) {
        // The size list is handed to the adapter as its data when the adapter is created.
        return new BaseQuickAdapter<StockSkuModel, BaseViewHolder>(R.layout.item_stock_sku_2, beans) {

            @Override
            protected void convert(BaseViewHolder helper, StockSkuModel item) {
                //二级属性
                helper.setText(R.id.tv_sku_name, item.getName().replace(":", "/"));
                // Sizes use formatQty, while the group header uses unifyQty.
                helper.setText(R.id.tv_sku_qty, AppHelper.formatQty(item.getQty()));
            }
        };
    }

    /**
     * 数据处理加一级、二级属性
     */
    private void handleData() {
        List<StockSkuModel> beans = new ArrayList<>();
        // With no second-level attributes, each SKU whose properties contain a first-level id
        // gives a row with that SKU's stock and an empty size list.
        if (sizeBeans.size() == 0) {
            //没有二级属性
            //循环一级（颜色）
            StockSkuModel colorBean;
            for (EditAttrBean attrBean : colorBeans) {
                for (EditSkusBean skusBean : stockBeans) {
                    if (skusBean.getProperties().contains(attrBean.getGoods_attr_id())) {
                        colorBean = new StockSkuModel();
                        colorBean.setName(attrBean.getName());
                        colorBean.setQty(skusBean.getStock());
                        colorBean.setSizes(new ArrayList<>());

                        //隐藏显示
                        if (showZero || colorBean.getQty() != 0) {
                            beans.add(colorBean);
                        }
                    }
                }
            }
        } else {
            //有二级属性
            //循环一级（颜色）
            for (EditAttrBean colorAttr : colorBeans) {
                StockSkuModel colorBean;
                // The group total adds every matching SKU, including zero ones that are hidden, so
                // hiding zeros never changes the total.
                double valueSum = 0;
                // This local list hides the field of the same name, which the loop below reaches
                // through this.sizeBeans.
                List<StockSkuModel> sizeBeans = new ArrayList<>();
                //循环二级（规格）
                for (EditAttrBean sizeAttr : this.sizeBeans) {
                    //循环SKU
                    for (EditSkusBean skusBean : stockBeans) {
                        //筛选出有的
                        if (skusBean.getProperties().contains(colorAttr.getGoods_attr_id()) && skusBean.getProperties().contains(sizeAttr.getGoods_attr_id())) {
                            colorBean = new StockSkuModel();
                            colorBean.setName(sizeAttr.getName());
                            colorBean.setQty(skusBean.getStock());

                            //一级总库存
                            valueSum += colorBean.getQty();
                            //隐藏显示
                            if (showZero || colorBean.getQty() != 0) {
                                sizeBeans.add(colorBean);
                            }
                        }
                    }
                }
                //列表添加内容
                if (sizeBeans.size() > 0) {
                    // A group is added only if at least one size entry was kept. For example, when
                    // all its sizes are 0 and showZero is false, the whole group is left out.
                    colorBean = new StockSkuModel();
                    colorBean.setName(colorAttr.getName());
                    colorBean.setQty(valueSum);
                    colorBean.setSizes(sizeBeans);
                    //添加到列表
                    beans.add(colorBean);
                }
            }
        }
        // Replaces the adapter's rows, so each rebuild shows only the newest result.
        mAdapter.setNewInstance(beans);
    }

    @Override
    protected void initViewObservable() {

    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Public
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 页面数据切换
     */
    public void setData(List<EditAttrBean> colorBeans, List<EditAttrBean> sizeBeans, List<EditSkusBean> stockBeans) {
        // The three lists are replaced and the rows rebuilt straight away.
        this.stockBeans = stockBeans;
        this.sizeBeans = sizeBeans;
        this.colorBeans = colorBeans;
        handleData();
    }


    /**
     * 显示零库存
     */
    public void showZero(boolean showZero) {
        this.showZero = showZero;
        // The rebuild runs on the lists already held, with the new filter.
        handleData();
    }

}

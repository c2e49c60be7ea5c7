/*
 * Shows a goods item's stock grouped by colour, with an optional horizontal row of per-size
 * quantities under each colour. Colour attributes, size attributes and SKU stock records arrive
 * through the arguments set by getInstance, or later through setData. handleData crosses them into
 * StockSkuModel rows and pushes the result to mAdapter. The outer adapter builds a nested size
 * adapter for every bound row, and showZero toggles whether zero-stock entries are listed,
 * rebuilding the rows on each change.
 */
package com.zalbenor.business.ui.goodsUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.goods.EditAttrBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentStockSkuBinding;

import java.util.ArrayList;
import java.util.List;

public class StockSkuFragment extends NBaseDataFragment<FragmentStockSkuBinding> {

    private BaseQuickAdapter<StockSkuModel, BaseViewHolder> mAdapter;

    /**
     * Argument keys written by getInstance and read back by initParam.
     */
    private static final String KEY_COLOR_STOCKS = "key_color_stocks";
    private static final String KEY_SIZE_STOCKS = "key_size_stocks";
    private static final String KEY_SKU_STOCKS = "key_sku_stocks";

    private List<EditAttrBean> colorBeans;
    private List<EditAttrBean> sizeBeans;
    private List<EditSkusBean> stockBeans;
    /**
     * Zero-quantity entries are listed by default.
     */
    private boolean showZero = true;

    public static StockSkuFragment getInstance(ArrayList<EditAttrBean> colorBeans,
                                               ArrayList<EditAttrBean> sizeBeans,
                                               ArrayList<EditSkusBean> stockBeans) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_COLOR_STOCKS, colorBeans);
        bundle.putParcelableArrayList(KEY_SIZE_STOCKS, sizeBeans);
        bundle.putParcelableArrayList(KEY_SKU_STOCKS, stockBeans);
        StockSkuFragment fragment = new StockSkuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        // handleData needs all three lists, so the fragment must be created through getInstance so
        // that they are set before initData calls it.
        if (null != getArguments()) {
            colorBeans = getArguments().getParcelableArrayList(KEY_COLOR_STOCKS);
            sizeBeans = getArguments().getParcelableArrayList(KEY_SIZE_STOCKS);
            stockBeans = getArguments().getParcelableArrayList(KEY_SKU_STOCKS);
        }
    }

    @Override
    public void initData() {
        mBinding.rvGoodsAttr.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before handleData writes into it; setData and showZero also call
        // handleData, so they can only be used after initData.
        mBinding.rvGoodsAttr.setAdapter(mAdapter = getAdapter());
        handleData();
    }

    @Override
    public void initViewObservable() { }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_stock_sku;
    }

    private BaseQuickAdapter<StockSkuModel, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<StockSkuModel, BaseViewHolder>(R.layout.item_stock_sku) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, StockSkuModel item) {
                helper.setText(R.id.tv_color_qty, String.format("%s：%s", item.getName(), item.getQty()));
                RecyclerView rvSkus = helper.getView(R.id.rv_skus);
                // Colours without sizes carry an empty list, which hides the nested row.
                rvSkus.setVisibility(item.getSizes().size() > 0 ? View.VISIBLE : View.GONE);
                // A new size adapter and layout manager are set on every bind, so a recycled row
                // always shows the sizes of the colour it is now bound to.
                BaseQuickAdapter<StockSkuModel, BaseViewHolder> adapter = getSizeAdapter(item.getSizes());
                rvSkus.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                rvSkus.setAdapter(adapter);
            }
        };
    }

    private BaseQuickAdapter<StockSkuModel, BaseViewHolder> getSizeAdapter(List<StockSkuModel> list) {
        return new BaseQuickAdapter<StockSkuModel, BaseViewHolder>(R.layout.item_stock_sku_2, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, StockSkuModel item) {
                // Colons in the size name are shown as slashes.
                helper.setText(R.id.tv_sku_name, item.getName().replace(":", "/"));
                helper.setText(R.id.tv_sku_qty, String.valueOf(item.getQty()));
            }
        };
    }

    /**
     * Rebuilds every row from scratch, using the three current lists and the showZero flag.
     */
    private void handleData() {
        List<StockSkuModel> list = new ArrayList<>();
        // Without size attributes, each SKU whose properties contain the colour's attribute id
        // gives its own colour row, so a colour matched by two SKUs appears twice.
        if (this.sizeBeans.size() == 0) {
            for (EditAttrBean colorBean : this.colorBeans) {
                for (EditSkusBean stock : this.stockBeans) {
                    if (stock.getProperties().contains(colorBean.getGoods_attr_id())) {
                        StockSkuModel model = new StockSkuModel();
                        model.setName(colorBean.getName());
                        model.setQty(stock.getStock());
                        model.setSizes(new ArrayList<>());

                        // With showZero off, a colour row with zero stock is dropped.
                        if (showZero || model.getQty() != 0) list.add(model);
                    }
                }
            }
        } else {
            // With sizes, each colour row sums the stock of every SKU that contains both the
            // colour id and a size id, and lists one size entry for each match.
            for (EditAttrBean colorBean : this.colorBeans) {
                int qty = 0;
                List<StockSkuModel> sizes = new ArrayList<>();
                for (EditAttrBean sizeBean : this.sizeBeans) {
                    for (EditSkusBean stock : this.stockBeans) {
                        if (stock.getProperties().contains(colorBean.getGoods_attr_id())
                                && stock.getProperties().contains(sizeBean.getGoods_attr_id())) {
                            StockSkuModel model = new StockSkuModel();
                            model.setName(sizeBean.getName());
                            model.setQty(stock.getStock());

                            // The total is added before filtering, so it counts entries that are
                            // hidden below. Example: sizes S=3 and M=0 give a total of 3, and with
                            // showZero off only S is listed.
                            qty = qty + model.getQty();
                            if (showZero || model.getQty() != 0) sizes.add(model);
                        }
                    }
                }

                // A colour with no matching SKU is always left out, and with showZero off so is a
                // colour whose matched sizes are all zero.
                if (sizes.size() > 0) {
                    StockSkuModel model = new StockSkuModel();
                    model.setName(colorBean.getName());
                    model.setQty(qty);
                    model.setSizes(sizes);
                    list.add(model);
                }
            }
        }

        mAdapter.setNewInstance(list);
    }

    /**
     * Changing the flag rebuilds the rows at once.
     */
    public void showZero(boolean show) {
        this.showZero = show;
        handleData();
    }

    /**
     * Replaces all three sources by reference and rebuilds the rows.
     */
    public void setData(List<EditAttrBean> colorBeans, List<EditAttrBean> sizeBeans, List<EditSkusBean> stockBeans) {
        this.stockBeans = stockBeans;
        this.sizeBeans = sizeBeans;
        this.colorBeans = colorBeans;
        handleData();
    }
}

/*
 * Builds a read-only summary of stock, with SKU entries grouped under each color. Each color group
 * carries the total quantity of all its matched sizes. When showZero is false, sizes with zero
 * stock are hidden. The list is rebuilt from scratch in onCreate and whenever setData or showZero
 * is called, so the view always reflects the latest lists and flag.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.model.StockDetailBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockSkuViewModel extends NBaseViewModel {
    private List<StockDetailBean.SkuStockBean> stockBeans;
    private List<StockDetailBean.SkusBean> colorBeans;
    private boolean showZero = true;
    public ObservableList<StockSkuItemViewModel> models = new ObservableArrayList<>();
    public ItemBinding<StockSkuItemViewModel> itemBinding = ItemBinding.of(2, R.layout.item_stock_sku);

    public StockSkuViewModel(Fragment fragment, List<StockDetailBean.SkusBean> colorBeans, List<StockDetailBean.SkuStockBean> stockBeans) {
        super(fragment);
        this.stockBeans = stockBeans;
        this.colorBeans = colorBeans;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handleData();
    }

    private void handleData() {
        // Clears the list first, so a rebuild replaces the previous groups instead of adding to
        // them.
        models.clear();
        List<StockSkuModel> colorModels = new ArrayList<>();
        for (StockDetailBean.SkusBean colors : colorBeans) {
            List<StockSkuModel> childList = new ArrayList<>();
            int qty = 0;
            boolean allZero = true;
            // iterates over a copy, so stockBeans itself stays untouched
            Iterator<StockDetailBean.SkuStockBean> iterator = new ArrayList<>(stockBeans).iterator();
            while (iterator.hasNext()) {
                StockDetailBean.SkuStockBean stock = iterator.next();
                if (!StringUtils.isEmpty(stock.getProperties_name())) {
                    String[] splitStrings = stock.getProperties_name().split(":");
                    // Expects properties_name to have the same four-part shape as on the edit
                    // page: part 0 is the color id, part 1 the numeric size id and part 3 the size
                    // name.
                    if (splitStrings.length == 4) {
                        if (colors.getGoods_attr_id().equals(splitStrings[0])) {
                            StockSkuModel model = new StockSkuModel();
                            model.setName(splitStrings[3]);
                            model.setId(Integer.parseInt(splitStrings[1]));
                            model.setQty(stock.getStock());
                            // With showZero true, allZero turns false at the first matched size.
                            // With showZero false, it stays true only while every matched size has
                            // zero stock. For example, sizes with stock 0 and 3 end with allZero
                            // false.
                            allZero = allZero && model.getQty() == 0 && !showZero;
                            // The total includes hidden zero-stock sizes, which add nothing to it.
                            qty = qty + model.getQty();
                            if (model.getQty() != 0 || showZero) {
                                childList.add(model);
                            }
                            iterator.remove();
                        }
                    }
                }
            }
            // A color is left out when it has no visible sizes. Under showZero false, this also
            // covers colors whose sizes are all zero.
            if (childList.size() > 0 && !allZero) {
                StockSkuModel model = new StockSkuModel();
                model.setName(colors.getName());
                model.setId(Integer.parseInt(colors.getGoods_attr_id()));
                model.setQty(qty);
                model.setSizes(childList);
                colorModels.add(model);
            }
        }
        for (StockSkuModel color : colorModels) {
            models.add(new StockSkuItemViewModel(context, color));
        }
    }

    public void setData(List<StockDetailBean.SkusBean> colorBeans, List<StockDetailBean.SkuStockBean> stockBeans) {
        this.stockBeans = stockBeans;
        this.colorBeans = colorBeans;
        handleData();
    }

    public void showZero(boolean showZero) {
        this.showZero = showZero;
        handleData();
    }
}

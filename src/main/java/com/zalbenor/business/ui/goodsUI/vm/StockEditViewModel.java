/*
 * On creation, loads the per-warehouse stock details for one goods item in a shop and builds the
 * tab titles and matching detail list for a pager. Only details whose power list contains 3 and
 * whose id is non-zero are kept. Titles and beanList grow together, so index i in one matches
 * index i in the other. The tab for the warehouse of the passed stock entry becomes the selected
 * position, and toggling vp tells the view the data is ready.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.StockDetailBean;
import com.zalbenor.data.model.StockListBean;

import java.util.ArrayList;
import java.util.List;

public class StockEditViewModel extends NBaseViewModel {
    public UIChangeObservable ui = new UIChangeObservable();
    public List<StockDetailBean> beanList;
    public DepotPageAdapter adapter;
    public List<String> titles = new ArrayList<>();
    public StockListBean.StockBean stockBean;

    public StockEditViewModel(Context context, StockListBean.StockBean stockBean) {
        super(context);
        this.stockBean = stockBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (stockBean == null) {
            showMessage("页面加载错误，请重试");
            return;
        }
        // Throws NumberFormatException if the goods id is not a numeric string.
        int goodId = Integer.parseInt(stockBean.getGoods_id());
        StockDetailBean.getAllStockDetail(stockBean.getShop_id(), goodId, new ResponseObserver<List<StockDetailBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<StockDetailBean> stockDetailBeans) {
                beanList = new ArrayList<>();
                for (StockDetailBean bean : stockDetailBeans) {
                    if (bean.getPower().contains(3) && bean.getId() != 0) {
                        titles.add(bean.getName());
                        beanList.add(bean);
                        // Example: ids 0, 5 and 7 all passing the power check, with warehouse id
                        // 7, give titles of size 2 and position 1, since id 0 is skipped; with no
                        // match, position keeps its previous value.
                        if (stockBean.getWarehouse_id() == bean.getId()){
                            ui.position.set(titles.size() - 1);
                        }
                    }
                }
                // Toggled rather than set so that every completed load produces a change
                // notification.
                ui.vp.set(!ui.vp.get());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    public static class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
        public ObservableBoolean tab = new ObservableBoolean();
        public ObservableBoolean vp = new ObservableBoolean(false);
        public ObservableInt position = new ObservableInt();
    }
}

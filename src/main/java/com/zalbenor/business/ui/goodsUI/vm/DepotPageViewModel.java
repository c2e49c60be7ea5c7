/*
 * Backs the stock-edit page for one product. It builds a flat list of color header rows (type 1),
 * each followed by its size rows (type 2). Each size row holds an editable stock string that
 * starts as its current quantity. Users can set stock for all sizes at once, or for the sizes of
 * one color through a row callback. A submit event sends only the changed sizes to the server. On
 * success it posts a refresh event and flips ui.finishPage so the fragment closes the activity.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.GoodsStockEvent;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.StockParams;
import com.zalbenor.data.model.StockDetailBean;
import com.zalbenor.data.model.StockListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepotPageViewModel extends NBaseViewModel {
    public ObservableField<String> itemNo = new ObservableField<>("");
    public ObservableList<StockEditItemViewModel> list = new ObservableArrayList<>();
    /**
     * Each row gets its callback when it is bound, not when it is created. A row's setStockCommand
     * therefore does nothing until the list has bound it.
     */
    public ItemBinding<StockEditItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        item.setCallBack(new StockEditItemViewModel.CallBack() {
            @Override
            public void sumbit(String val, int id) {
                // An id of -1 copies the value to every size row. Any other id copies it only to
                // size rows whose colorId equals that id. For example, a color header with model
                // id 12 updates only the sizes built under color 12.
                if (id == -1) {
                    for (StockEditItemViewModel item : list) {
                        if (item.type == 2) {
                            item.stock.set(val);
                        }
                    }
                } else {
                    for (StockEditItemViewModel item : list) {
                        if (item.type == 2 && id == item.colorId) {
                            item.stock.set(val);
                        }
                    }
                }
            }
        });
        itemBinding.variableId(2);
        // Headers and sizes use different item layouts, chosen by type.
        if (item.type == 1) {
            itemBinding.layoutRes(R.layout.item_stock_edit_color);
        } else {
            itemBinding.layoutRes(R.layout.item_stock_edit_size);
        }
    });
    public StockDetailBean bean;
    public BindingCommand setStockCommand = new BindingCommand(() -> {
        // The batch dialog writes the entered value into every size row. Empty input shows a
        // message and leaves the dialog open.
        if (list.size() == 0) {
            showMessage("没有可设置库存的商品属性");
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_stock, null);
        EditText et = view.findViewById(R.id.et);
        Dialog dialog = DialogUtils.createEditStockDialog(view, "批量设置库存", context, (dialog1, view2) -> {
            String st = et.getText().toString();
            if (!StringUtils.isEmpty(st)) {
                EventBus.getDefault().post(new GoodsStockEvent.SetStocksEvent(st, -1));
                for (StockEditItemViewModel item : list) {
                    if (item.type == 2) {
                        item.stock.set(st);
                    }
                }
                dialog1.dismiss();
            } else {
                showMessage("库存数量不能为空");
            }
        });
        dialog.show();
    });
    public UIChangeObservable ui = new UIChangeObservable();

    public DepotPageViewModel(Context _context, StockDetailBean bean) {
        super(_context);
        this.bean = bean;
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    private void initData() {
        itemNo.set(bean.getItem_no());
        // initData reads bean directly. A null bean, or null color or SKU lists, fails here.
        List<StockDetailBean.SkuStockBean> skuStockCopy = new ArrayList<>(bean.getSkuStock());
        for (StockDetailBean.SkusBean color : bean.getColors()) {
            List<StockEditItemViewModel> childList = new ArrayList<>();
            Iterator<StockDetailBean.SkuStockBean> it2 = skuStockCopy.iterator();
            while (it2.hasNext()) {
                StockDetailBean.SkuStockBean stock = it2.next();
                if (!StringUtils.isEmpty(stock.getProperties_name())) {
                    // properties_name must split on ":" into exactly 4 parts. Part 0 is compared
                    // to the color's goods_attr_id, part 1 becomes the size id and part 3 the size
                    // name. For example, "12:34:x:L" gives color 12, id 34, name "L". Entries with
                    // any other shape are skipped. Part 1, gross_stock, sku_id and the color id
                    // must be numeric, or parsing throws.
                    String[] splitStrings = stock.getProperties_name().split(":");
                    if (splitStrings.length == 4) {
                        if (color.getGoods_attr_id().equals(splitStrings[0])) {
                            StockSkuModel model = new StockSkuModel();
                            model.setName(splitStrings[3]);
                            model.setId(Integer.parseInt(splitStrings[1]));
                            model.setQty(Integer.parseInt(stock.getGross_stock()));
                            model.setSkuId(Long.parseLong(stock.getSku_id()));
                            StockEditItemViewModel childItem = new StockEditItemViewModel(context, model, Integer.parseInt(color.getGoods_attr_id()));
                            childList.add(childItem);
                            // Removes matched SKUs from a local copy of getSkuStock(), so later
                            // colors scan fewer entries.
                            it2.remove();
                        }
                    }
                }
            }
            // A color with no matching SKUs produces no rows. Only the first header created gets
            // divideVisible false; every later header uses the constructor that sets it to true.
            if (childList.size() > 0) {
                StockSkuModel model = new StockSkuModel();
                model.setName(color.getName());
                model.setId(Integer.parseInt(color.getGoods_attr_id()));
                StockEditItemViewModel firstItem;
                if (list.size() == 0) {
                    firstItem = new StockEditItemViewModel(context, model, false);
                } else {
                    firstItem = new StockEditItemViewModel(context, model);
                }
                list.add(firstItem);
                list.addAll(childList);
            }
        }
    }

    @Subscribe
    public void submit(GoodsStockEvent.StockEditSubmitEvent event) {
        List<StockParams.Edit.SkuStockBean> skuStock = new ArrayList<>();
        for (StockEditItemViewModel item : list) {
            if (item.type == 2) {
                // Only size rows whose text is non-empty and differs from the original quantity
                // are sent. With qty 5, the text "5" is skipped and "7" is sent. A blank field
                // keeps its stock unchanged.
                if (!StringUtils.isEmpty(item.stock.get()) && !String.valueOf(item.model.getQty()).equals(item.stock.get())) {
                    StockParams.Edit.SkuStockBean bean = new StockParams.Edit.SkuStockBean();
                    bean.setSku_id(String.valueOf(item.model.getSkuId()));
                    bean.setGross_stock(item.stock.get());
                    skuStock.add(bean);
                }
            }
        }
        // When nothing changed, no request is made and the page stays open.
        if (skuStock.size() > 0) {
            StockParams.Edit p = new StockParams.Edit();
            p.setSkuStock(skuStock);
            editStocks(p);
        }
    }

    private void editStocks(StockParams.Edit p) {
        // An id of 0 stops the request without any message.
        if (bean.getId() == 0) return;
        StockListBean.editStock(bean.getShop_id(), bean.getShop_goods_id(), bean.getId(), p, new ResponseObserver<StockListBean.StockBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(StockListBean.StockBean stockBean) {
                showMessage("修改成功");
                EventBus.getDefault().post(new GoodsStockEvent.RefreshStockEvent(stockBean));
                // ObservableBoolean notifies only when its value changes. Flipping the current
                // value makes sure the fragment's callback fires on every success.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable rt) {
                showMessage(rt.message);
            }
        });
    }

    @Subscribe
    public void setStockEvent(GoodsStockEvent.SetStocksEvent event) {

    }

    public static class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }
}

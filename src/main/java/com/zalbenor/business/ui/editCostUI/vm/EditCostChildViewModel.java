/*
 * Builds the rows of the cost editor from a CostGoodsBean and applies batch cost values to them.
 * In onCreate, initData turns each color into a header row followed by the size rows whose
 * properties name belongs to that color; colors without sizes are dropped. Each row's CallBack is
 * wired during item binding, so a color header's dialog writes its value to size rows of the same
 * color. The page-level command writes to every size row and also posts an event. Values are
 * stored through AppHelper.formatPrice with 2 as the precision argument.
 */
package com.zalbenor.business.ui.editCostUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.GoodsStockEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.model.CostGoodsBean;
import com.zalbenor.data.util.CashierInputFilter3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditCostChildViewModel extends NBaseViewModel {

    public ObservableField<String> itemNo = new ObservableField<>();

    public ObservableList<CostEditItemViewModel> list = new ObservableArrayList<>();

    public ItemBinding<CostEditItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        // The callback is set again on each bind. It captures list, so it always updates the
        // current rows.
        item.setCallBack((stock, cid) -> {
            // A cid of -1 updates every size row; any other cid only updates size rows whose
            // colorId equals it.
            if (cid == -1) {
                for (CostEditItemViewModel itemModel : list) {
                    if (itemModel.type == 2) {
                        itemModel.cost.set(AppHelper.formatPrice(stock, 2));
                    }
                }
            } else {
                for (CostEditItemViewModel itemModel : list) {
                    if (itemModel.type == 2 && cid == itemModel.colorId) {
                        itemModel.cost.set(AppHelper.formatPrice(stock, 2));
                    }
                }
            }

        });
        // Same variable id that EditCostChildActivity returns from initVariableId.
        itemBinding.variableId(2);
        if (item.type == 1) {
            itemBinding.layoutRes(R.layout.item_cost_edit_color);
        } else {
            itemBinding.layoutRes(R.layout.item_cost_edit_size);
        }
    });

    public BindingCommand setStockCommand = new BindingCommand<>(() -> {

        // Stops before any dialog when initData built no rows, for example when the bean was null
        // or no sku matched a color.
        if (list.size() == 0) {
            showMessage("没有可设置成本价的商品属性");
            return;
        }

        View layout = LayoutInflater.from(context).inflate(R.layout.layout_edit_cost, null);
        EditText et = layout.findViewById(R.id.et);
        et.setFilters(new InputFilter[]{new CashierInputFilter3()});
        Dialog dialog = DialogUtils.createEditStockDialog(layout, "批量设置成本", context, (dialog1, view) -> {
            String stock = et.getText().toString();
            if (!StringUtils.isEmpty(stock)) {

                // Posts a SetStocksEvent with -1 as its second argument on the default EventBus.
                // After that, every size row in this list is updated.
                EventBus.getDefault().post(new GoodsStockEvent.SetStocksEvent(stock, -1));

                for (CostEditItemViewModel model : list) {
                    if (model.type == 2) {
                        model.cost.set(AppHelper.formatPrice(stock, 2));
                    }
                }
                dialog1.dismiss();
            } else {
                showMessage("成本价不能为空");
            }
        });
        dialog.show();
    });


    public CostGoodsBean bean;

    public EditCostChildViewModel(Context context, CostGoodsBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    private void initData() {
        if (bean == null) {
            showMessage("页面加载错误，请重试");
            return;
        }
        itemNo.set("货号：" + bean.getItem_no());
        // For each color, the loop scans the remaining skus. A properties name must split on ":"
        // into exactly 4 parts, and part 0 must equal the color's attribute id. For example,
        // "10:20:x:M" under color "10" gives a row with id 20 and name "M".
        for (CostGoodsBean.SkusBean colorBean : bean.getColors()) {
            List<CostEditItemViewModel> children = new ArrayList<>();
            for (Iterator<CostGoodsBean.CostSkusBean> iter = bean.getSkus().iterator(); iter.hasNext(); ) {
                CostGoodsBean.CostSkusBean costSkus = iter.next();
                if (!StringUtils.isEmpty(costSkus.getProperties_name())) {
                    String[] cids = costSkus.getProperties_name().split(":");
                    if (cids.length == 4 && colorBean.getGoods_attr_id().equals(cids[0])) {
                        CostSkuModel model = new CostSkuModel();
                        model.setName(cids[3]);
                        model.setId(Integer.parseInt(cids[1]));
                        model.setPrice(costSkus.getPrice());
                        model.setCost(costSkus.getCost_price());
                        model.setSkuId(costSkus.getId());
                        // The color attribute id is parsed as an int and stored as the row's
                        // colorId, so it can be compared with the id a color header reports.
                        children.add(new CostEditItemViewModel(context, model, Integer.parseInt(colorBean.getGoods_attr_id())));
                        // Removes the matched sku from the bean's own list, so later colors scan
                        // fewer skus and a sku joins at most one color.
                        iter.remove();
                    }
                }
            }
            if (children.size() > 0) {
                CostSkuModel model = new CostSkuModel();
                model.setName(colorBean.getName());
                model.setId(Integer.parseInt(colorBean.getGoods_attr_id()));
                // The header's divide flag is false only while list is still empty, so only the
                // first header gets false.
                list.add(new CostEditItemViewModel(context, model, list.size() == 0 ? false : true));
                list.addAll(children);
            }
        }
    }


    public void submit() {
        HashMap map = new HashMap<>();
        for (CostEditItemViewModel model : list) {
            if (model.type == 2) {
                map.put(model.model.getSkuId(), model.cost.get());
            }
        }
    }
}

/*
 * Per-row view model for the stock list. The three-argument constructor stores a stock bean and
 * its depot, then refreshItem formats six observable text lines from the bean. Three commands act
 * on the row: detailCommand opens the detail screen with both beans, checkPhoto shows the picture
 * in a dialog, and editCommand opens the editor only when the depot allows it. The one-argument
 * constructor stores just the context and leaves the placeholder texts in place.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.goodsUI.StockDetailActivity;
import com.zalbenor.business.ui.goodsUI.StockEditActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.StockListBean;

@SuppressWarnings("all")
public class StockItemViewModel extends LoadMoreViewModel {

    /**
     * Placeholder texts shown until refreshItem overwrites them with the bean's values.
     */
    public ObservableField<String> totalStock = new ObservableField<>("总库存：");
    public ObservableField<String> totalCost = new ObservableField<>("/¥20元");
    public ObservableField<String> costPrice = new ObservableField<>("成本单价：¥8.00-10.00");
    public ObservableField<String> useableStock = new ObservableField<>("可用库存：");
    public ObservableField<String> outStock = new ObservableField<>("待出库：");
    public ObservableField<String> inStock = new ObservableField<>("待入库：");

    /**
     * Handed to the detail and edit screens as the "stock" parcelable.
     */
    public StockListBean.StockBean bean;
    private Context context;

    /**
     * Null means no depot is known, and editCommand then skips its permission check.
     */
    private DepotNameBean depotNameBean;

    /**
     * 库存详情
     */
    public BindingCommand detailCommand = new BindingCommand<>(() -> {
        final Bundle bundle = new Bundle();
        // Detail gets both the item under "stock" and its depot under "depotName"; edit below gets
        // only "stock".
        bundle.putParcelable("stock", bean);
        bundle.putParcelable("depotName", depotNameBean);
        startActivity(StockDetailActivity.class, bundle);

    });
    /**
     * 查看图片
     */
    public BindingCommand checkPhoto = new BindingCommand<>(() -> {
        // The dialog is built with the context kept from construction.
        final Dialog dialog = DialogUtils.createPicShowDialog(context, bean.getPic_url());
        dialog.show();
    });
    /**
     * 编辑操作
     */
    public BindingCommand editCommand = new BindingCommand<>(() -> {
        // Editing is refused when the depot's power list lacks the value 3. With no depot bean the
        // check is skipped and the editor opens.
        if (depotNameBean!=null&&!depotNameBean.getPower().contains(3)) {
            ToastMaker.showShortToast("当前账号暂无改仓库的库存修改权限。");
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelable("stock", bean);
        startActivity(StockEditActivity.class, bundle);
    });

    /**
     * Leaves bean and depotNameBean unset and does not call refreshItem, so the placeholder texts
     * stay.
     */
    public StockItemViewModel(Context context) {
        super(context);
        this.context = context;
    }

    public StockItemViewModel(Context context, StockListBean.StockBean bean,DepotNameBean depotNameBean) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.depotNameBean=depotNameBean;
        // Fills the text fields straight away, so a new row shows real values without a separate
        // refresh.
        refreshItem();
    }

    /**
     * Call this again after bean's values change. For example, gross_stock 40 gives "总库存：40件", and
     * an empty cost price gives "成本单价：¥0".
     */
    public void refreshItem() {
        totalStock.set(String.format("总库存：%s件", bean.getGross_stock()));
        totalCost.set(String.format("/¥%s元", AppHelper.form2Price(bean.getTotal_cost_price())));
        costPrice.set(String.format("成本单价：¥%s", StringUtils.isEmpty(bean.getCost_price()) ? "0" : bean.getCost_price()));
        useableStock.set(String.format("可用库存：%s", bean.getAvail_stock()));
        outStock.set(String.format("待出库：%s", bean.getStock_out()));
        inStock.set(String.format("待入库：%s", bean.getStock_in()));
        // This overrides the value set above. A cost price of exactly "0.01", or the unset mark
        // "-0.01", blanks the line entirely.
        if (!StringUtils.isEmpty(bean.getCost_price())&&(bean.getCost_price().equals("0.01")||bean.getCost_price().startsWith("-0.01"))){
            // startsWith also blanks values such as "-0.012", while equals means "0.010" still
            // shows as "成本单价：¥0.010".
            costPrice.set("");
        }else {
            costPrice.set(String.format("成本单价：¥%s",StringUtils.isEmpty(bean.getCost_price()) ? "0" : bean.getCost_price()));
        }

    }


}

/*
 * Holds one row of the discount list, either a color header or a size row carrying an editable
 * price. Its two commands forward taps to whatever callback the list installed.
 */
package com.zalbenor.business.ui.editDisconut.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.editCostUI.vm.CostSkuModel;
import com.zalbenor.business.util.AppHelper;

public class DiscountEditItemViewModel extends NBaseViewModel {
    public CostSkuModel model;
    /**
     * Only header rows set this. The plain two-argument constructor shows the divider, and the
     * boolean one lets the caller hide it.
     */
    public boolean divideVisible;
    public ObservableField<String> cost = new ObservableField<>();
    // 1 颜色；2 尺码尺寸
    public int type;
    // 所属颜色ID
    public int colorId;

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void sumbit(DiscountEditItemViewModel model);

        void sumbit(int id);
    }

    public BindingCommand setStockCommand = new BindingCommand(() -> {
        if (callBack != null) {
            // On a header, the model id is the color id, so this asks for a batch edit over that
            // color's sizes.
            callBack.sumbit(model.getId());
        }
    });
    public BindingCommand singleStockCommand = new BindingCommand(() -> {
        if (callBack != null) {
            // Passes the row itself so the receiver can stash and later restore its price.
            callBack.sumbit(DiscountEditItemViewModel.this);
        }
    });

    public DiscountEditItemViewModel(Context context, CostSkuModel model) {
        super(context);
        this.model = model;
        this.type = 1;
        this.divideVisible = true;
        cost.set(AppHelper.form3Price(model.getCost()));
    }

    /**
     * Size-row constructor. The colorId must match the header's model id for color-scoped batch
     * edits to reach this row.
     */
    public DiscountEditItemViewModel(Context context, CostSkuModel model, int colorId) {
        super(context);
        this.model = model;
        this.colorId = colorId;
        this.type = 2;
        cost.set(AppHelper.form3Price(model.getCost()));
    }

    public DiscountEditItemViewModel(Context context, CostSkuModel model, boolean divideVisible) {
        super(context);
        this.model = model;
        this.type = 1;
        this.divideVisible = divideVisible;
        cost.set(AppHelper.form3Price(model.getCost()));
    }
}

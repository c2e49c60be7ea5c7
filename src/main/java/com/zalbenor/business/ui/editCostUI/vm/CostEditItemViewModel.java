/*
 * Models one row of the cost editor, either a color header (type 1) or a size row (type 2). A size
 * row shows its price and holds an editable cost string. A color header opens a dialog to
 * batch-set a cost and reports the value and its own model id through CallBack. The parent view
 * model matches that id against colorId on size rows.
 */
package com.zalbenor.business.ui.editCostUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.util.CashierInputFilter3;

public class CostEditItemViewModel extends NBaseViewModel {

    public CostSkuModel model;
    public ObservableField<String> price = new ObservableField<>();//商品价格
    public ObservableField<String> cost = new ObservableField<>();//商品成本
    public boolean divideVisible;
    private CallBack callBack;
    /**
     * Set only by the constructors: the colorId constructor makes a size row and the divide
     * constructor makes a color header.
     */
    public int type; //1颜色，2尺码
    public int colorId;


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void sumbit(String stock, int cid);
    }


    public CostEditItemViewModel(Context context, CostSkuModel model, int colorId) {
        super(context);
        this.model = model;
        this.colorId = colorId;
        type = 2;

        // The price always passes through AppHelper.divPrice100 before display.
        price.set(String.format("销售价：￥%s", AppHelper.divPrice100(model.getPrice())));

        // A negative cost leaves the field null, so the box starts empty and the activity skips
        // this sku on confirm.
        if (model.getCost() >= 0) {
            cost.set(AppHelper.divPrice100(model.getCost()));
        }
    }

    public CostEditItemViewModel(Context context, CostSkuModel model, boolean divide) {
        super(context);
        this.model = model;
        type = 1;
        // False for the first color header in the list and true for later ones.
        divideVisible = divide;
    }


    public BindingCommand setStockCommand = new BindingCommand<>(() -> {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_edit_cost, null);
        EditText et = layout.findViewById(R.id.et);
        et.setFilters(new InputFilter[]{new CashierInputFilter3()});
        Dialog dialog = DialogUtils.createEditStockDialog(layout, "批量设置成本", context, (dialog1, view) -> {
            String stock = et.getText().toString();
            if (!StringUtils.isEmpty(stock)) {
                if (callBack != null) {
                    // For a color header, model.getId() is the color attribute id, which the
                    // parent matches against colorId on size rows.
                    callBack.sumbit(stock, model.getId());
                }
                dialog1.dismiss();
            } else {
                // Empty input keeps the dialog open and only shows a message.
                showMessage("成本价不能为空");
            }
        });
        dialog.show();
    });
}

/*
 * Holds one row of the stock-edit list: type 1 is a color header and type 2 is a size. Its stock
 * string is what the user edits. The row's own setStockCommand opens an input dialog and passes
 * the value and the model id to a callback. The callback is installed by DepotPageViewModel, which
 * applies the value to the matching size rows.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.DialogUtils;

public class StockEditItemViewModel extends NBaseViewModel {
    public ObservableField<String> stock = new ObservableField<>();
    private CallBack callBack;
    public int type;
    public StockSkuModel model;
    public boolean divideVisible;
    public int colorId;
    public BindingCommand setStockCommand = new BindingCommand(() -> {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_stock, null);
        EditText et = view.findViewById(R.id.et);
        Dialog dialog = DialogUtils.createEditStockDialog(view, "批量设置库存", context, (dialog1, view2) -> {
            String st = et.getText().toString();
            if (!StringUtils.isEmpty(st)) {
                // Without a callback the dialog still closes, but the value is dropped.
                if (callBack != null) {
                    callBack.sumbit(st, model.getId());
                }
                dialog1.dismiss();
            } else {
                showMessage("库存数量不能为空");
            }
        });
        dialog.show();
    });

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Color header constructor that always shows the divider.
     */
    public StockEditItemViewModel(Context _context, StockSkuModel model) {
        super(_context);
        this.model = model;
        this.type = 1;
        this.divideVisible = true;
        stock.set(String.valueOf(model.getQty()));
    }

    /**
     * Size row constructor. colorId is what DepotPageViewModel's callback matches against when a
     * header pushes a value to its sizes.
     */
    public StockEditItemViewModel(Context _context, StockSkuModel model, int colorId) {
        super(_context);
        this.model = model;
        this.colorId = colorId;
        this.type = 2;
        stock.set(String.valueOf(model.getQty()));
    }

    /**
     * Color header constructor that lets the caller hide the divider, as done for the first
     * header.
     */
    public StockEditItemViewModel(Context _context, StockSkuModel model, boolean divideVisible) {
        super(_context);
        this.model = model;
        this.type = 1;
        this.divideVisible = divideVisible;
        stock.set(String.valueOf(model.getQty()));
    }

    public interface CallBack {
        void sumbit(String val, int id);
    }
}

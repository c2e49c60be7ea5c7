package com.zalbenor.business.ui.orderDetailUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OrderGoodsBean;

/**
 * Wraps one ordered goods line for display. The price and quantity are formatted as text, and the
 * show type decides whether the item number and color are visible.
 */
public class OrderItemViewModel extends NBaseViewModel {
    /**
     * Every field starts as an empty string, so the bound views show blanks rather than null until
     * they are set.
     */
    public ObservableField<String> itemNo = new ObservableField<>("");
    public ObservableField<String> color = new ObservableField<>("");
    public ObservableField<String> size = new ObservableField<>("");
    public ObservableField<String> favRice = new ObservableField<>("");
    public ObservableField<String> qty = new ObservableField<>("");
    public ObservableField<String> subtotal = new ObservableField<>("");
    public ObservableBoolean itemNoVisi = new ObservableBoolean(true);
    public ObservableBoolean colorVisi = new ObservableBoolean(true);

    public OrderItemViewModel(Context context, OrderGoodsBean model) {
        super(context);
        itemNo.set(model.getItem_no());
        color.set(model.getColor());
        size.set(model.getSize());
        favRice.set(AppHelper.formPrice(model.getPrice()));
        qty.set(String.valueOf(model.getNum()));
        // The subtotal is multiplied before it is formatted. For example, a price of 12.5 and a
        // quantity of 3 gives 37.5, which is then passed to AppHelper.formPrice.
        subtotal.set(AppHelper.formPrice(model.getPrice() * model.getNum()));
        // Any show type other than 0, 1 or 2 matches no case, so both flags keep their initial
        // value of true.
        switch (model.getShowType()){
            case 0://显示货号，显示颜色
                itemNoVisi.set(true);
                colorVisi.set(true);
                break;
            case 1://不显示货号，显示颜色
                itemNoVisi.set(false);
                colorVisi.set(true);
                break;
            case 2://不显示货号，不显示颜色
                itemNoVisi.set(false);
                colorVisi.set(false);
                break;
        }

    }
}

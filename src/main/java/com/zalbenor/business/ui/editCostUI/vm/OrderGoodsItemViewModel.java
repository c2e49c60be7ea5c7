/*
 * View model for one cost-edit goods row. It exposes the item number as an observable for data
 * binding, plus three commands. editCost opens EditCostChildActivity with the bean as the "param"
 * parcelable. delete hands this view model to the callback. price styles the bound EditText.
 */
package com.zalbenor.business.ui.editCostUI.vm;

import android.content.Context;
import androidx.databinding.ObservableField;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.EditText;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.CashierInputFilter;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.editCostUI.EditCostChildActivity;
import com.zalbenor.data.model.CostGoodsBean;

public class OrderGoodsItemViewModel extends LoadMoreViewModel {
    public ObservableField<String> itemNo = new ObservableField<>();
    public CostGoodsBean bean;
    private CallBack callBack;

    public OrderGoodsItemViewModel(Context context, CallBack callBack, CostGoodsBean bean) {
        super(context);
        this.callBack = callBack;
        this.bean = bean;
        itemNo.set(bean.getItem_no());
    }

    public BindingCommand editCost = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", bean);
        startActivity(EditCostChildActivity.class, bundle);
    });


    public BindingCommand delete = new BindingCommand<>(() -> {
        if (callBack != null) callBack.delete(this);
    });

    /**
     * Runs with the bound EditText. It sets the phone keypad, replaces any existing input filters
     * with a CashierInputFilter, and re-sets the current text with an underline over its full
     * length. Because the span is exclusive at both ends, text typed after the last character is
     * not underlined.
     */
    public BindingCommand<EditText> price = new BindingCommand<>(editText -> {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
        SpannableStringBuilder builder = new SpannableStringBuilder(editText.getText());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        builder.setSpan(underlineSpan, 0, editText.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(builder);
    });


    public interface CallBack {
        void delete(OrderGoodsItemViewModel model);
    }

}

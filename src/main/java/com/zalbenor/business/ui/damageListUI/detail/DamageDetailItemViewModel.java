/*
 * Holds the four display strings of one detail row as bindable fields, filled once from the
 * constructor; an empty string hides the repeated item number or color.
 */
package com.zalbenor.business.ui.damageListUI.detail;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.frame.core.mvvm.BaseViewModel;

public class DamageDetailItemViewModel extends BaseViewModel {
    public ObservableField<String> itemNo = new ObservableField<>();
    public ObservableField<String> color = new ObservableField<>();
    public ObservableField<String> size = new ObservableField<>();
    public ObservableField<String> num = new ObservableField<>();

    public DamageDetailItemViewModel(Context context, String itemNo, String color, String size, String num) {
        super(context);


        this.itemNo.set(itemNo);
        this.color.set(color);
        this.size.set(size);
        this.num.set(num);
    }
}

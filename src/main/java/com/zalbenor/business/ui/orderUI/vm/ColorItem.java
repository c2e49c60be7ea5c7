/*
 * Wraps one SkuEntity as a bindable list item. setValues copies the entity's check flag, name,
 * quantity text, text colour and badge visibility into observables. It runs in the constructor and
 * again whenever setSkuEntity swaps the entity. A click marks the entity checked and posts a
 * ColorSelectEvent carrying this item on the default EventBus.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.data.entity.dao.SkuEntity;

import org.greenrobot.eventbus.EventBus;

public class ColorItem extends LoadMoreViewModel {
    public SkuEntity entity;
    public ObservableBoolean check = new ObservableBoolean(false);
    public ObservableBoolean visiable = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> qty = new ObservableField<>("0");
    public ObservableInt colorInt = new ObservableInt(R.color.text_gray_1);

    public ColorItem(Context context, SkuEntity entity) {
        super(context);
        this.entity = entity;
        setValues();
    }

    private void setValues() {
        check.set(entity.isCheck());
        name.set(entity.getName());
        // Quantities above 99 are capped in the text. For example, 120 shows "99+", while 99 shows
        // getQtyStr().
        qty.set(entity.getQty() > 99 ? "99+" : entity.getQtyStr());
        colorInt.set(entity.isCheck() ? R.color.white : R.color.text_gray_1);
        // The badge is hidden for a quantity of zero or below.
        visiable.set(entity.getQty()>0);
    }

    public void setSkuEntity(SkuEntity entity) {
        this.entity = entity;
        setValues();
    }

    public BindingCommand clickCommand = new BindingCommand(() -> {
        // Only the entity is changed here. The check and colorInt observables keep their old
        // values until setValues runs again through setSkuEntity.
        entity.setCheck(true);
        EventBus.getDefault().post(new ColorSelectEvent(ColorItem.this));
    });
}

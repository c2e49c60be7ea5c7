/*
 * Editable view model for one SKU: holds a SkuEntity and exposes its check state, name, quantity
 * and price as bound fields. The add, minus and typed-text commands change the entity's quantity
 * and post a SizeSelectEvent; a typed price changes its price and posts a PriceSelectEvent. The
 * bound fields are refreshed only by setValues, which runs from the constructor and setSkuEntity,
 * so command changes show up only after setSkuEntity is called.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.dao.SkuEntity;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class SizeItem extends LoadMoreViewModel {

    public SkuEntity entity;
    public ObservableBoolean check = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> qty = new ObservableField<>("0");
    public ObservableField<String> price = new ObservableField<>("0");
    public ObservableBoolean addEnable = new ObservableBoolean(true);
    public ObservableBoolean minEnable = new ObservableBoolean(true);
    //是否可选
    public ObservableBoolean enable = new ObservableBoolean(true);
    public ObservableInt len = new ObservableInt(0);

    public SizeItem(Context ctx, SkuEntity entity) {
        super(ctx);
        this.entity = entity;
        setValues();
    }


    /**
     * Changes the entity only; qty and minEnable keep their old values until setSkuEntity runs.
     */
    public BindingCommand addCommand = new BindingCommand<>(() -> {
        entity.setQty(entity.getQty() + 1);
        EventBus.getDefault().post(new SizeSelectEvent(this));
    });

    /**
     * At quantity 0 nothing changes and no event is posted, so this path never takes the count
     * below zero.
     */
    public BindingCommand minCommand = new BindingCommand<>(() -> {
        if (entity.getQty() > 0) {
            entity.setQty(entity.getQty() - 1);
            EventBus.getDefault().post(new SizeSelectEvent(this));
        }
    });

    private String tempS = "";

    public BindingCommand<String> textCommand = new BindingCommand<String>(s -> {
        if (StringUtils.isEmpty(s)) return;
        // Acts only while the soft keyboard is showing in the current activity; text changes made
        // with the keyboard hidden are ignored. Integer.parseInt throws NumberFormatException on
        // non-digit text.
        if (KeyboardUtils.isSoftInputVisible(AppManager.getAppManager().currentActivity())) {
            tempS = s;
            int num = 0;
            if (!StringUtils.isEmpty(s)) {
                num = Integer.parseInt(s);
            }
            entity.setQty(num);
            EventBus.getDefault().post(new SizeSelectEvent(this));
        }
    });

    public BindingCommand<String> priceCommand = new BindingCommand<String>(s -> {
        if (StringUtils.isEmpty(s)) return;
        if (KeyboardUtils.isSoftInputVisible(AppManager.getAppManager().currentActivity())) {
            BigDecimal b = null;
            if (!StringUtils.isEmpty(s)){
                try {
                    // Decimal text is stored in hundredths and truncated by intValue: "12.5" gives
                    // 1250 and "12.345" gives 1234. Unparseable text returns without any change or
                    // event.
                    b = new BigDecimal(s).multiply(new BigDecimal(100));
                } catch (NumberFormatException e) {
                    return;
                }
            }
            int num = b == null ? 0 : b.intValue();
            entity.setPrice(num);
            EventBus.getDefault().post(new PriceSelectEvent(this));
        }
    });

    private void setValues() {
        check.set(entity.isCheck());
        name.set(entity.getName());
        qty.set(entity.getQtyStr());
        price.set(AppHelper.formToPrice(entity.getPrice(),true));
        minEnable.set(entity.getQty() > 0);
        // If the last typed text parses to the current quantity but is spelled differently, len
        // takes the length of the quantity text; e.g. typed "05" with qty 5 and getQtyStr "5"
        // gives len 1.
        if (!StringUtils.isEmpty(tempS)) {
            if (Integer.parseInt(tempS) == entity.getQty() && !tempS.equals(entity.getQtyStr())) {
                len.set(qty.get().length());
            }
        }
    }

    public void setSkuEntity(SkuEntity entity) {
        this.entity = entity;
        setValues();
    }

    /**
     * Disabling turns off both buttons; minus stays enabled only when qty is also above 0.
     */
    public void selectEnable(boolean enable){
        addEnable.set(enable);
        minEnable.set(enable && entity.getQty() > 0);
        this.enable.set(enable);
    }
}

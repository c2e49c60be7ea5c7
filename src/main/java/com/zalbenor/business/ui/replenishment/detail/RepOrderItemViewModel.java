/*
 * Turns one OpGoodsEntity into the display strings and visibility flags for a single row of a
 * replenishment order detail list. All of the work is done once, in the constructor. Text fields
 * start as empty strings, so bindings never see null before they are set, and both visibility
 * flags start true.
 */
package com.zalbenor.business.ui.replenishment.detail;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OpGoodsEntity;

public class RepOrderItemViewModel extends NBaseViewModel {
    public ObservableField<String> itemNo = new ObservableField<>("");
    public ObservableField<String> sItemNo = new ObservableField<>("");
    public ObservableField<String> color = new ObservableField<>("");
    public ObservableField<String> size = new ObservableField<>("");
    public ObservableField<String> favRice = new ObservableField<>("");
    public ObservableField<String> qty = new ObservableField<>("");
    public ObservableField<String> subtotal = new ObservableField<>("");
    public ObservableBoolean itemNoVisi = new ObservableBoolean(true);
    public ObservableBoolean colorVisi = new ObservableBoolean(true);



    public RepOrderItemViewModel(Context context, OpGoodsEntity goods, boolean isFavRice) {
        super(context);

        itemNo.set(goods.getItemNo());
        sItemNo.set(goods.getS_itemNo());
        color.set(goods.getColor());
        size.set(goods.getSize());
        // Quantity is shown as plain text, while the price and subtotal cells depend on isFavRice
        // below.
        qty.set(String.valueOf(goods.getQty() ));

        // When prices are hidden, both price cells show "-", and a price of -1 leaves them blank
        // instead. Otherwise the subtotal is price times quantity, so a price of 5 and a qty of 3
        // pass 15 to formPrice.
        if (isFavRice) {
            if (goods.getPrice()!= -1) {
                favRice.set(AppHelper.formPrice(goods.getPrice()));
                subtotal.set(AppHelper.formPrice((goods.getPrice()*goods.getQty())));
            } else {
                favRice.set("");
                subtotal.set("");
            }
        } else {
            favRice.set("-");
            subtotal.set("-");
        }

       // 0: show all, 1: hide item number, 2: hide item number and color
       switch (goods.getShowType()){
           case 0:
               itemNoVisi.set(true);
               colorVisi.set(true);
               break;
           case 1:
               itemNoVisi.set(false);
               colorVisi.set(true);
               break;
           case 2:
               itemNoVisi.set(false);
               colorVisi.set(false);
               break;
       }

    }

}

/*
 * Adapter row for a customer list: binds the alias and phone and posts an OrderCustomerEvent when
 * tapped, which OrderSearchModel.selectCustomer consumes. It also highlights the part that matches
 * the Callback's search text; with a null Callback or empty text the row shows plain text.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CustomerBean;

import org.greenrobot.eventbus.EventBus;

public class PopCustomerItem implements AdapterItem<CustomerBean> {
    private View mView;
    private TextView tv1,tv2;
    private final Callback callback;

    public PopCustomerItem(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_popu_customer;
    }

    @Override
    public void initItemViews(View view) {
        mView = view;
        tv1 = view.findViewById(R.id.tv01);
        tv2 = view.findViewById(R.id.tv02);
    }

    @Override
    public void onUpdateViews(CustomerBean model, int position) {
        tv1.setText(model.getAlias());;
        tv2.setText(model.getPhone());;
        // The listener is set again on each bind, so the captured model is this row's current
        // customer even after the view is recycled.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OrderCustomerEvent(model));
            }
        });
       // Input that AppHelper.isInteger accepts is matched against the phone, and anything else
       // against the alias; e.g. "13" highlights inside tv2 and "ab" inside tv1. The
       // SpannableString from matcherSearchTitle replaces the plain text set above.
       if (callback != null && !StringUtils.isEmpty(callback.getCheckText())){
           String input = callback.getCheckText();
           boolean isNumber = AppHelper.isInteger(input);
           if (isNumber){
               SpannableString matcher = AppHelper.matcherSearchTitle(model.getPhone(), input);
               tv2.setText(matcher);;
           }else {
               SpannableString matcher = AppHelper.matcherSearchTitle(model.getAlias(), input);
               tv1.setText(matcher);;
           }
       }

    }

    @Override
    public void onSetViews() {
        ;
    }

    public interface Callback{
        String getCheckText();
    }
}

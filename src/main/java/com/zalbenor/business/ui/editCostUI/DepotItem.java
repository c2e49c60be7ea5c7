/*
 * Binds one warehouse row in a RecyclerView list, showing its name and a check box that mirrors
 * whether the warehouse id is a key in the SparseArray the callback returns. Tapping anywhere on
 * the row flips the box and adds or removes the warehouse under its id, so the selection lives in
 * the caller's array rather than in the views.
 */
package com.zalbenor.business.ui.editCostUI;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.data.model.ShopBean.WarehouseBean;

public class DepotItem implements AdapterItem<WarehouseBean> {

    private View view;
    private TextView tv;
    private CheckBox checkBox;
    private CallBack callBack;

    public DepotItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_synchronize_depot;
    }

    @Override
    public void initItemViews(View itemView) {
        tv = itemView.findViewById(R.id.tv);
        checkBox = itemView.findViewById(R.id.cb_check);
        view = itemView;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(WarehouseBean model, int position) {

        tv.setText(model.getName());
        // The box is set both ways on every bind because a recycled view would otherwise keep the
        // check state of the row it showed before.
        if (callBack != null && callBack.selectList().get(model.getId()) != null) checkBox.setChecked(true);
        else checkBox.setChecked(false);

        view.setOnClickListener(view -> {
            checkBox.setChecked(!checkBox.isChecked());

            if (checkBox.isChecked()) {
                if (callBack != null) callBack.selectList().put(model.getId(), model);
            } else {
                if (callBack != null) callBack.selectList().remove(model.getId());
            }
        });

    }

    public interface CallBack {
        SparseArray<WarehouseBean> selectList();
    }
}

/*
 * Dialog that lists every warehouse from the cached shop list except the one with the given bean's
 * id. On submit it hands the ticked ids to the CallBack as one comma-separated string, plus their
 * count. The check state is stored on the WarehouseBean objects, so item taps, the select-all box
 * and the submit loop read and write the same flag. onCreate builds the adapter before wiring the
 * select-all and submit listeners, because both read mAdapter.
 */
package com.zalbenor.business.ui.editCostUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SynchronizeDialog extends Dialog {

    private CallBack callBack;
    private BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder> mAdapter;
    /**
     * Reused across submits and cleared at the start of each one.
     */
    private List<Integer> mArray;
    private TextView tvTitleTip;
    private DepotNameBean bean;


    public SynchronizeDialog(Context context, CallBack callBack, DepotNameBean bean) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_synchronize_depot);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        tvTitleTip = findViewById(R.id.tv_title_tip);
        initRecyclerView();
        CheckBox cbAllCheck = findViewById(R.id.cb_all_check);
        // Writes the flag onto every item, then redraws the whole list so each row picks it up in
        // convert.
        cbAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (ShopBean.WarehouseBean warehouseBean : mAdapter.getData()) {
                warehouseBean.setCheck(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        });


        mArray = new ArrayList<>();
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Without a callback, submit does nothing and the dialog stays open.
            if (callBack != null) {
                mArray.clear();
                for (ShopBean.WarehouseBean warehouseBean : mAdapter.getData()) {
                    if (warehouseBean.isCheck()) {
                        mArray.add(warehouseBean.getId());
                    }
                }
                // Ids 3 and 7 become "[3, 7]" and then "3, 7", with the space kept; no ticks give
                // an empty string and a count of 0.
                String string = Arrays.toString(mArray.toArray());
                String s = string.replace("[", "").replace("]", "");

                callBack.selectWarehouse(s, mArray.size());
                dismiss();
            }
        });

        Window dialogWindow = this.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            // Integer division runs first: a 1080 px wide screen gives 1080/4*3 = 810 px.
            attributes.width = PixelUtil.getScreenW() / 4 * 3;
            attributes.height = PixelUtil.getScreenH() / 5 * 3;
            dialogWindow.setAttributes(attributes);
        }
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DivItemDecoration(getContext(), LinearLayout.VERTICAL, 0.5f, R.color.bg_gray_1));
        rv.setAdapter(mAdapter);

        List<ShopBean> shopList = TokenShare.getInstance().getShopList();
        // With no cached shops the list stays empty.
        if (shopList == null) return;

        for (ShopBean shopBean : shopList) {
            List<ShopBean.WarehouseBean> warehouse = shopBean.getWarehouse();
            for (ShopBean.WarehouseBean warehouseBean : warehouse) {
                // Skips the depot being synchronized from, and copies the shop name onto each
                // warehouse for its label.
                if (warehouseBean.getId() == bean.getId()) continue;
                warehouseBean.setShopName(shopBean.getName());
                mAdapter.getData().add(warehouseBean);
            }
        }
    }

    private BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder>(R.layout.item_synchronize_depot) {
            @Override
            protected void convert(BaseViewHolder helper, ShopBean.WarehouseBean item) {
                CheckedTextView ctvCheck = helper.getView(R.id.ctv_check);
                // The toggle is written back to the item, so the state survives view recycling;
                // setChecked below restores it when a row is rebound.
                ctvCheck.setOnClickListener(v -> {
                    ctvCheck.toggle();
                    item.setCheck(ctvCheck.isChecked());
                });
                ctvCheck.setText(String.format("%s(%s)", item.getName(), item.getShopName()));
                ctvCheck.setChecked(item.isCheck());
            }
        };
    }

    public void setTvTitleTip(String text) {
        // Before onCreate has run, the view is null and the call is ignored.
        if (tvTitleTip != null) tvTitleTip.setText(text);
    }

    public interface CallBack {
        void selectWarehouse(String warehouse, int num);
    }
}

/*
 * Builds three modal dialogs (warehouse picker, allocation confirmation, damage report) on one
 * shared static Dialog and hands the user's choice back through the listener interfaces declared
 * at the end. A caller must first construct an instance with a layout resource: the constructor
 * stores the context and dialog in static fields. Only then may it call the static show method
 * that matches that layout. Each show method looks up its views by id, wires click handlers, sets
 * the window to three quarters of the screen width and shows the dialog. The confirm and cancel
 * handlers both dismiss the dialog.
 */
package com.zalbenor.business.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.allotUI.adapter.DialogAapter;

import java.util.List;

public class AllotHelper2 {

    /**
     * Shared by every instance and all static show methods. Each constructor call replaces it, so
     * a show method works on the dialog built most recently; before any construction it is null.
     */
    protected static Dialog dialog;
    protected static Context mContext;

    /**
     * The res layout must contain every id that the later show method looks up, or findViewById
     * returns null and that method fails when it sets text or click handlers.
     */
    public AllotHelper2(Context context, int res) {
        mContext = context;
        initDialog();
        setContentView(res);
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.dialog);
    }

    private void setContentView(int res) {
        dialog.setContentView(res);
    }

    /**
     * The two warehouses shown by showConfirmAllocation. They are static so its swap click handler
     * can exchange them between clicks, after the method has returned.
     */
    static ShopWarehouseBean r_WarehouseBean;
    static ShopWarehouseBean i_WarehouseBean;

    /**
     * 展示库存列表dialog
     */
    public static void showWarehouseBeanDialog(List<ShopWarehouseBean> mlist, DialogCheckWarehouse listener) {
        RecyclerView recyclerView = dialog.findViewById(R.id.dialogListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        DialogAapter aapter = new DialogAapter(mlist);
        aapter.setOnItemClickListener((adapter, view, position) -> {
            // An item is marked selected only when the listener returns false for it, so the
            // listener can refuse a warehouse.
            if (!listener.checkWarehouseSelected(aapter.getItem(position))) {
                aapter.setSelectItem(position);
            }
        });
        recyclerView.setAdapter(aapter);
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);

        tv_cancle.setOnClickListener(view -> dialog.dismiss());
        tv_sure.setOnClickListener(view -> {
            // Without a selection a toast asks for a warehouse and the dialog stays open.
            if (!aapter.isSelectOne()) {
                Toaster.showLong("请选择仓库");
                return;
            }
            // Every entry whose isCheck flag is set goes to the listener, and the dialog is
            // dismissed for each one; with a single checked entry this is one callback.
            for (int x = 0; x < mlist.size(); x++) {
                if (mlist.get(x).isCheck()) {
                    listener.checkWarehouseListener(mlist.get(x));
                    dialog.dismiss();
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080/4 = 270, times 3 = 810
        // pixels; a 1081-pixel screen also yields 810.
        p.width = PixelUtil.getScreenW() / 4 * 3;
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * 展示调拨确认dialog
     */
    public static void showConfirmAllocation(int itemno_count, int qty_count, ShopWarehouseBean rWarehouseBean, ShopWarehouseBean iWarehouseBean, ConfimAllocationListener listener) {
        r_WarehouseBean = rWarehouseBean;
        i_WarehouseBean = iWarehouseBean;


        TextView tv_itemno_count = dialog.findViewById(R.id.itemno_count);
        TextView tv_qty_count = dialog.findViewById(R.id.qty_count);
        TextView tv_rwarehouse_name = dialog.findViewById(R.id.tv_rwarehouse_name);
        TextView tv_iwarehouse_name = dialog.findViewById(R.id.tv_iWarehouse_name);
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        LinearLayout switch_layout = dialog.findViewById(R.id.switch_layout);
        EditText et_remark = dialog.findViewById(R.id.et_remark);


        tv_itemno_count.setText("款数：" + AppHelper.unifyStock(itemno_count));
        tv_qty_count.setText("数量：" + AppHelper.unifyQty(qty_count));
        tv_rwarehouse_name.setText(r_WarehouseBean.getName());
        tv_iwarehouse_name.setText(i_WarehouseBean.getName());

        //切换仓库
        switch_layout.setOnClickListener(view -> {
            ShopWarehouseBean leftBean = r_WarehouseBean;
            r_WarehouseBean = i_WarehouseBean;
            i_WarehouseBean = leftBean;

            tv_rwarehouse_name.setText(r_WarehouseBean.getName());
            tv_iwarehouse_name.setText(i_WarehouseBean.getName());
        });


        tv_sure.setOnClickListener(view -> {
            // Only the id of i_WarehouseBean, taken after any swaps, is reported, together with
            // the remark text; r_WarehouseBean is not passed back.
            listener.confirm(i_WarehouseBean.getId(), et_remark.getText().toString());
            dialog.dismiss();
        });
        tv_cancle.setOnClickListener(view -> dialog.dismiss());


        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = PixelUtil.getScreenW() / 4 * 3;
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    public interface ConfimAllocationListener {
        void confirm(int warehouse_id, String remark);
    }

    /**
     * 展示报损弹窗
     */
    public static void showDamage(int itemno_count, int qty_count, ConfimDamageListener listener) {

        TextView tv_itemno_count = dialog.findViewById(R.id.itemno_count);
        TextView tv_qty_count = dialog.findViewById(R.id.qty_count);
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        EditText et_remark = dialog.findViewById(R.id.et_remark);


        // Reuses the itemno_count and qty_count views with different labels, so this dialog's
        // layout needs those ids plus the buttons and remark field, but no warehouse views.
        tv_itemno_count.setText("货损商品：" + AppHelper.unifyStock(itemno_count));
        tv_qty_count.setText("出库数量：" + AppHelper.unifyQty(qty_count));
        tv_sure.setOnClickListener(view -> {
            listener.confirm(et_remark.getText().toString());
            dialog.dismiss();
        });
        tv_cancle.setOnClickListener(view -> dialog.dismiss());


        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = PixelUtil.getScreenW() / 4 * 3;
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    public interface ConfimDamageListener {
        void confirm(String remark);
    }

    public interface DialogCheckWarehouse {
        void checkWarehouseListener(ShopWarehouseBean itemBean);

        boolean checkWarehouseSelected(ShopWarehouseBean itemBean);
    }
}

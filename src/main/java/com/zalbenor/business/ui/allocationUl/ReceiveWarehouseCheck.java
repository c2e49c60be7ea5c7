/*
 * Callback for the warehouse picker that chooses the receiving warehouse on
 * CreateAllocationActivity, mirroring the outgoing-side check. checkWarehouseSelected shows a
 * toast and returns true when the pick has the same id as i_WarehouseBean, and otherwise returns
 * false. checkWarehouseListener copies id, name, shop name and shop id into r_WarehouseBean,
 * stores the names on the view model, and labels the view as "name(shop)".
 */
package com.zalbenor.business.ui.allocationUl;

import com.zalbenor.business.databinding.ActivityCreateAllocationBinding;
import com.zalbenor.business.ui.allocationUl.vm.AllocationViewModel;
import com.zalbenor.business.util.DialogHerper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.WarehouseBean;

// 调入仓库
class ReceiveWarehouseCheck implements DialogHerper.DialogCheckWarehouse {
    final CreateAllocationActivity activity;

    ReceiveWarehouseCheck(CreateAllocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkWarehouseSelected(WarehouseBean warehouseBean) {
        if (warehouseBean.getId() == activity.i_WarehouseBean.getId()) {
            ToastMaker.showShortToast("不能选择同一个仓库");
            return true;
        }
        return false;
    }

    @Override
    public void checkWarehouseListener(WarehouseBean item) {
        // r_WarehouseBean must already exist, because it is updated field by field with no null
        // check. Callers holding that same object see the change.
        activity.r_WarehouseBean.setId(item.getId());
        activity.r_WarehouseBean.setName(item.getName());
        activity.r_WarehouseBean.setShopName(item.getShopName());
        activity.r_WarehouseBean.setShop_id(item.getShop_id());

        ((AllocationViewModel) activity.viewModel).r_warehouse_name = item.getName();
        ((AllocationViewModel) activity.viewModel).receive_shop_name = item.getShopName();


        ((ActivityCreateAllocationBinding) activity.binding).warehouseName.setText(item.getName() + "(" + item.getShopName() + ")");
    }
}

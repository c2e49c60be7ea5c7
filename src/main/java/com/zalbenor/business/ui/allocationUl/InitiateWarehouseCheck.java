/*
 * Callback for the warehouse picker that chooses the outgoing warehouse on
 * CreateAllocationActivity. It reads and writes that activity's fields directly.
 * checkWarehouseSelected shows a toast and returns true when the picked warehouse has the same id
 * as the receiving one, and otherwise returns false. checkWarehouseListener copies the pick into
 * i_WarehouseBean and the view model's name fields, then shows it as "name(shop)".
 */
package com.zalbenor.business.ui.allocationUl;

import com.zalbenor.business.databinding.ActivityCreateAllocationBinding;
import com.zalbenor.business.ui.allocationUl.vm.AllocationViewModel;
import com.zalbenor.business.util.DialogHerper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.WarehouseBean;

// 调出仓库
class InitiateWarehouseCheck implements DialogHerper.DialogCheckWarehouse {
    final CreateAllocationActivity activity;

    InitiateWarehouseCheck(CreateAllocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkWarehouseSelected(WarehouseBean item) {
        // activity.r_WarehouseBean is dereferenced here, so the receiving bean must exist before
        // this check runs.
        if (item.getId() == activity.r_WarehouseBean.getId()) {
            ToastMaker.showShortToast("不能选择同一个仓库");
            return true;
        }

        return false;
    }

    @Override
    public void checkWarehouseListener(WarehouseBean item) {
        // The fields are copied into the existing bean rather than replacing it, so other holders
        // of that reference see the new warehouse. When the bean is null, only the label is
        // updated.
        if (activity.i_WarehouseBean != null) {
            activity.i_WarehouseBean.setId(item.getId());
            activity.i_WarehouseBean.setName(item.getName());
            activity.i_WarehouseBean.setShopName(item.getShopName());
            activity.i_WarehouseBean.setShop_id(item.getShop_id());

            ((AllocationViewModel) activity.viewModel).i_warehouse_name = item.getName();
            ((AllocationViewModel) activity.viewModel).initiate_shop_name = item.getShopName();




        }
        ((ActivityCreateAllocationBinding) activity.binding).inWarehouseName.setText(item.getName() + "(" + item.getShopName() + ")");
    }
}

/*
 * Holds the search screen's shared state (the param being edited, the userIds selection, the id
 * text, and the lazily created popup and picker) and loads the data for the warehouse and staff
 * grids. Both loads push results straight into adapters that the activity assigns, so they must be
 * called after those adapters are set. Neither load shows a loading dialog, and on error both
 * leave the grid as it was.
 */
package com.zalbenor.business.ui.replenishment.search;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.replenishment.SupplierListPopupWindow;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.RepSearchParam;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.ShopStaffListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepSearchViewModel extends NBaseViewModel {


    public SupplierListPopupWindow supplierListPopupWindow;

    public BaseQuickAdapter warehouseAdapter;

    public BaseQuickAdapter shopStaffAdapter;


    /**
     * Staff uids as strings, mirroring param's comma-joined user_id.
     */
    public List<String> userIds = new ArrayList<>();

    public RepSearchParam param;

    public CustomPickerDialog02 datePickerDialog;

    public ObservableField<String> id = new ObservableField<>();

    public RepSearchViewModel(Context application) {
        super(application);
    }


    public void warehouseList() {
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<DepotNameBean> data) {

                // drop the entry with id 0
                for (DepotNameBean depotName : data) {
                    if (depotName.getId() == 0) {
                        data.remove(depotName);
                        break;
                    }

                }
                // Uses the same id-0 filtering as the list screen, but the result goes directly
                // into warehouseAdapter rather than through LiveData.
                warehouseAdapter.setNewInstance(data);

            }

            @Override
            public void onError(ResponseThrowable t) {

            }
        });
    }


    public void shopStaff() {

        Map<String, Object> queryParams = new HashMap<>();
        // Only the first page of at most 100 staff is requested, so staff beyond that are not
        // shown in the grid.
        queryParams.put("page", 1);
        queryParams.put("perpage", 100);

        ShopStaffListBean.shopStaff(queryParams, new ResponseObserver<ShopStaffListBean>(lifecycle()) {
            @Override
            public void onSuccess(ShopStaffListBean data) {
                shopStaffAdapter.setNewInstance(data.getData());
            }

            @Override
            public void onError(ResponseThrowable t) {

            }
        });
    }
}

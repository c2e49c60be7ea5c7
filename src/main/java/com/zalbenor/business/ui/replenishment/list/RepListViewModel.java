/*
 * Loads the depot list from the server behind a loading dialog, drops the entry whose id is 0 and
 * publishes the rest through depotNameBeans for observers. warehouseName then resolves an id
 * against the list last published there, and getReplenishOrderDetail opens the order detail screen
 * with the caller's bundle.
 */
package com.zalbenor.business.ui.replenishment.list;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.replenishment.detail.RepOrderDetailActivity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.RepSearchParam;
import com.zalbenor.data.model.DepotNameBean;

import java.util.List;

public class RepListViewModel extends NBaseViewModel {

    public BaseQuickAdapter finishAdapter;
    public BaseQuickAdapter cancelAdapter;


    public boolean first = true;
    public ObservableField<String> title = new ObservableField<>();
    public MutableLiveData<List<DepotNameBean>> depotNameBeans = new MutableLiveData<>();


    public RepSearchParam finishParam = new RepSearchParam();
    public RepSearchParam cancelParam = new RepSearchParam();

    public RepListViewModel(Context application) {
        super(application);
    }


    public void warehouseList() {
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<DepotNameBean> data) {
                // drop the entry with id 0
                for (DepotNameBean depotName : data) {
                    if (depotName.getId() == 0) {
                        // Breaking right after the remove ends the for-each loop before it
                        // advances over the changed list, so only the first entry with id 0 is
                        // removed.
                        data.remove(depotName);
                        break;
                    }

                }

                // postValue hands the list to observers on the main thread, and the dialog is
                // dismissed on both the success and the error path so it does not stay open after
                // the request ends.
                depotNameBeans.postValue(data);
                dismissDialog();
            }

            @Override
            public void onError(ResponseThrowable t) {
                dismissDialog();
            }
        });
    }

    public String warehouseName(int id) {
        for (DepotNameBean value : depotNameBeans.getValue()) {
            if (id == value.getId()) {
                return value.getName();
            }
        }
        // Falls back to an empty string when no published depot has this id.
        return "";

    }

    public void getReplenishOrderDetail(Bundle bundle) {
        startActivity(RepOrderDetailActivity.class, bundle);
    }

}

/*
 * Fetches the paged allocation list with optional filters, and the merchant's user list, passing
 * both to the screen's AllocationListener. Each request builds a map of query values, hands it to
 * AllocationOrderBean and reports failure with a toast. Only the list request also calls a failure
 * callback on the listener.
 */
package com.zalbenor.business.ui.allocationUl.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.orderUI.DatePickerDialog;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.AllocationListEntity;
import com.zalbenor.data.model.AllocationOrderBean;
import com.zalbenor.data.model.MerchantUserListBean;

import java.util.HashMap;
import java.util.Map;

public class AllocationListViewModel extends NBaseViewModel {
    public ObservableField<String> sellQty = new ObservableField<>("0件");
    AllocationListener allocationListener;
    public DatePickerDialog datePickerDialog;


    public AllocationListViewModel(Context context, AllocationListener allocationListener) {
        super(context);
        this.allocationListener = allocationListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * warehouse_id is a string here and is always sent, as are status and page. A zero type or
     * receive_user_id, or a null or empty time, leaves that key out of the map. For example, type
     * 0, receive_user_id 12 and no times yields only shopId, warehouse_id, status, page and
     * user_id.
     */
    public void getAllocationList(int userId, String warehouse_id, int status, int page, int type, int receive_user_id, String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", userId);
        map.put("warehouse_id", warehouse_id);
        map.put("status", status);
        map.put("page", page);
        if (type != 0) {
            map.put("type", type);
        }
        if (receive_user_id != 0) {
            // The receiving user id travels under the user_id key.
            map.put("user_id", receive_user_id);
        }

        if (!TextUtils.isEmpty(startTime)) {
            map.put("starttime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endtime", endTime);

        }
        Log.i("test", "参数===" + map.toString());
        // On failure a toast is shown and the listener is told, so the list keeps its previous
        // rows.
        AllocationOrderBean.getAllocationList(userId, map, new ResponseObserver<AllocationListEntity>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", "失败");
                ToastMaker.showLongToast("请求失败");
                allocationListener.getAllocationListFail();
            }

            @Override
            public void onSuccess(AllocationListEntity bean) {
                // Only the data rows reach the listener; the total is read just for the log line.
                allocationListener.getAllocationList(bean.getData());
                Log.i("test", "成功" + bean.getTotal().toString());
            }
        });
    }

    /**
     * userId becomes the shop_id value, turned into a string by concatenation.
     */
    public void getMerchantUser(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", userId + "");
        AllocationOrderBean.getMerchantUser(map, new ResponseObserver<MerchantUserListBean>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showLongToast("请求失败");
            }

            @Override
            public void onSuccess(MerchantUserListBean bean) {
                Log.i("test", "成功" + bean.toString());
                allocationListener.getMerchantUser(bean.getData(), bean.getMerchant());
            }
        });
    }


}

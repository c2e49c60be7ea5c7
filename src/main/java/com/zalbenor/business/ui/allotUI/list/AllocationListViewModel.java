/*
 * Sends the transfer-list and operator-list requests for both allocation screens and reports
 * results to the AllocationListener it is built with. getAllocationList puts the paging fields
 * into a map, adds each filter only when it is set, and routes the response to getAllocationList
 * or getAllocationListFail; getMerchantUser passes the operator list and merchant on to
 * getMerchantUser.
 */
package com.zalbenor.business.ui.allotUI.list;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.allotUI.AllocationListener;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.AllotListEntity;
import com.zalbenor.data.entity.dao.AllotOrderBean;
import com.zalbenor.data.model.MerchantUserListBean;

import java.util.HashMap;
import java.util.Map;

public class AllocationListViewModel extends NBaseViewModel {
	AllocationListener allocationListener;
	/**
	 * Created by AllocationSearchActivity on the first click of the time row and reused after, so
	 * later clicks show the same dialog.
	 */
	public CustomPickerDialog02 datePickerDialog;
	public ObservableField<String> sellQty = new ObservableField<>("0件");


	public AllocationListViewModel(Context context, AllocationListener allocationListener) {
		super(context);
		this.allocationListener = allocationListener;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public void getAllocationList(int shop_id, String warehouse_id, int status, int page, int type, int user_id, String starttime, String endtime) {
		Map<String, Object> map = new HashMap<>();
		map.put("shopId", shop_id);
		map.put("warehouse_id", warehouse_id);
		map.put("status", status);
		map.put("page", page);
		// Filters left at 0, null or "" are not sent at all; for example type 0 with user_id 7
		// sends a user_id key but no type key.
		if (type != 0) {
			map.put("type", type);
		}
		if (user_id != 0) {
			map.put("user_id", user_id);
		}
		if (!TextUtils.isEmpty(starttime)) {
			map.put("starttime", starttime);
		}
		if (!TextUtils.isEmpty(endtime)) {
			map.put("endtime", endtime);
		}
		Log.i("test", "参数===" + map.toString());
		AllotOrderBean.getAllocationList(shop_id, map, new ResponseObserver<AllotListEntity>((Dialog) null) {
			@Override
			public void onSuccess(AllotListEntity entity) {
				// A success hands the rows to the listener. An error shows a toast and tells the listener.
				allocationListener.getAllocationList(entity.getData());
				Log.i("test", "成功" + entity.getTotal().toString());
			}

			@Override
			public void onError(ResponseThrowable e) {
				Log.i("test", "失败");
				ToastMaker.showLongToast("请求失败");
				allocationListener.getAllocationListFail();
			}
		});
	}

	public void getMerchantUser(int shop_id) {
		Map<String, Object> map = new HashMap<>();
		// The shop id goes as a string here, unlike the int shopId in getAllocationList.
		map.put("shop_id", shop_id + "");
		AllotOrderBean.getMerchantUser(map, new ResponseObserver<MerchantUserListBean>((Dialog) null) {
			@Override
			public void onSuccess(MerchantUserListBean entity) {
				Log.i("test", "成功" + entity.toString());
				allocationListener.getMerchantUser(entity.getData(), entity.getMerchant());
			}

			@Override
			public void onError(ResponseThrowable e) {
				ToastMaker.showLongToast("请求失败");
			}
		});
	}
}

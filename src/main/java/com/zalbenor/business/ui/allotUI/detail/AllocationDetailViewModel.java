/*
 * Loads one allocation's detail, voids an allocation and prints an allocation slip on a Bluetooth
 * printer. Request results leave only through the AllocationListener given to the constructor, and
 * request errors only show a message. print needs an AllotInfoEntity that the caller already
 * holds, such as the one passed to the listener by getAllocationDetail.
 */
package com.zalbenor.business.ui.allotUI.detail;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ObservableField;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.allotUI.AllocationListener;
import com.zalbenor.business.util.AllotHelper;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.AllotInfoEntity;
import com.zalbenor.data.entity.dao.AllotOpGoodsEntity;
import com.zalbenor.data.entity.dao.AllotOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AllocationDetailViewModel extends NBaseViewModel {
    /**
     * Bound display text; getAllocationDetail puts it back to its starting value before each load.
     */
    public ObservableField<String> sellQty = new ObservableField<>("0件");
    public String shop_id;
    /**
     * Receives the loaded detail and the void notice, so it must be non-null by the time a request
     * completes.
     */
    AllocationListener allocationListener;

    public AllocationDetailViewModel(Context context, AllocationListener listener) {
        super(context);
        allocationListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * shopId and allocationId go to AllotOrderBean both as separate arguments and inside the
     * params map.
     */
    public void getAllocationDetail(int shopId, int warehouseId, int allocationId) {

        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("warehouse_id", warehouseId);
        params.put("allocationId ", allocationId);

        // Reset before the request so a value from an earlier allocation is not shown while
        // loading.
        sellQty.set("0件");

        // Casting null to Dialog picks the observer constructor that takes a dialog, so no loading
        // dialog is shown.
        AllotOrderBean.getAllocationDetail(shopId, allocationId, params, new ResponseObserver<AllotInfoEntity>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }

            @Override
            public void onSuccess(AllotInfoEntity bean) {
                // The entity is passed on unchanged; nothing is stored in this view model.
                allocationListener.getAllocationDetail(bean);
            }
        });
    }

    /**
     * Voids an allocation; on success it shows a message and then calls the listener's succse.
     */
    public void deleteAllocation(int shopId, int allocationId) {

        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("allocationId ", allocationId);

        AllotOrderBean.deleteAllocation(shopId, allocationId, params, new ResponseObserver<ResponseBody>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }

            @Override
            public void onSuccess(ResponseBody body) {
                showMessage("作废成功");
                allocationListener.succse();
            }
        });
    }

    /**
     * When BtHelper has no printer this returns silently, with no message and nothing printed.
     */
    public void print(AllotInfoEntity allocationInfo) {
        // AllotHelper.handleData turns the allocation lines into the goods list that the print
        // builder takes.
        List<AllotOpGoodsEntity> goods = AllotHelper.handleData(allocationInfo.getAllocations());
        if (BtHelper.getInstance().getPrinter() != null) {
            // The out side is filled from the receiving shop's fields and the in side from the
            // initiating shop's fields, and the two remarks follow the same mapping.
            BtHelper.getInstance().getPrinter()
                    .printAllot()
                    .setGoods(goods)
                    .setOutWarehouseName(allocationInfo.getR_warehouse_name())
                    .setOutShop(allocationInfo.getReceive_shop_name())
                    .setInWarehouseName(allocationInfo.getI_warehouse_name())
                    .setInShop(allocationInfo.getInitiate_shop_name())
                    .setStatus(allocationInfo.getStatus())
                    .setSn(String.valueOf(allocationInfo.getId()))
                    .setInShopRemark(allocationInfo.getInitiate_remark())
                    .setOutShopRemark(allocationInfo.getReceive_remark())
                    .setOpName(allocationInfo.getUser_name())
                    .setOrderTime(allocationInfo.getCreated_at())
                    .setFinishTime(allocationInfo.getFinish_time())
                    .print(new IPrinter.PrintCallback() {
                        // Either outcome only shows a message; the caller gets no result.
                        @Override
                        public void onSuccess() {
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }
    }


}

/*
 * Loads, voids and prints a single allocation order, handing network results to an
 * AllocationListener supplied by the screen. getAllocationDetail and deleteAllocation each build a
 * parameter map and pass it with the ids to AllocationOrderBean. Their observers answer a failure
 * with a toast and a success with a listener callback. print takes an AllocationInfoEntity, turns
 * its allocations into goods rows and sends them, with the order's header fields, through the
 * connected Bluetooth printer.
 */
package com.zalbenor.business.ui.allocationUl.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.util.Log;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AllotHelper;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.AllocationInfoEntity;
import com.zalbenor.data.entity.dao.AllotOpGoodsEntity;
import com.zalbenor.data.model.AllocationOrderBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AllocationDetailViewModel extends NBaseViewModel {
    /**
     * Quantity text bound to the view. The shown code only ever sets it to the zero text, both at
     * creation and at the start of each detail request.
     */
    public ObservableField<String> sellQty = new ObservableField<>("0件");
    AllocationListener allocationListener;
    public String shop_id;

    public AllocationDetailViewModel(Context context, AllocationListener allocationListener) {
        super(context);
        this.allocationListener = allocationListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * userId is sent as the shop id, both in the map and as the first argument. warehouse_id goes
     * only into the map.
     */
    public void getAllocationDetail(int userId, int warehouse_id, int allocationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", userId);
        map.put("warehouse_id", warehouse_id);
        map.put("allocationId ", allocationId);

        // Resets the quantity text before the reply arrives, so the previous order's count is not
        // shown while the request is pending.
        sellQty.set("0件");
        AllocationOrderBean.getAllocationDetail(userId, allocationId, map, new ResponseObserver<AllocationInfoEntity>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", "失败");
                ToastMaker.showLongToast("请求失败");
            }

            @Override
            public void onSuccess(AllocationInfoEntity bean) {
                allocationListener.getAllocationDetail(bean);
                Log.i("test", "成功" + bean.getUser_name().toString());
            }
        });
    }

    /**
     * Voids the order. The screen learns of success only through succse(), and of failure only
     * through a toast carrying the throwable's message.
     */
    public void deleteAllocation(int userId, int allocationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", userId);
        map.put("allocationId ", allocationId);

        AllocationOrderBean.deleteAllocation(userId, allocationId, map, new ResponseObserver<ResponseBody>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", "失败");
                ToastMaker.showLongToast(throwable.message);
            }

            @Override
            public void onSuccess(ResponseBody bean) {
                Log.i("test", "成功" + bean.toString());
                ToastMaker.showLongToast("作废成功");
                allocationListener.succse();
            }
        });
    }


    /**
     * When no printer is connected this does nothing and shows no toast, because the builder chain
     * runs only if getPrinter returns non-null.
     */
    public void print(AllocationInfoEntity beanAllocationInfo) {
        // AllotHelper.handleData converts the order's allocation records into the goods rows that
        // the printer template takes.
        List<AllotOpGoodsEntity> orderItems = AllotHelper.handleData(beanAllocationInfo.getAllocations());
        // The printed header uses the locally stored default shop, not a shop read from the order.
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        if (BtHelper2.getInstance().getPrinter() != null) {
            BtHelper2
                    .getInstance()
                    .getPrinter()
                    .printAllot()
                    .setGoods(orderItems)
                    .setShop(shop) //设置打印店铺
                    .setOutWarehouseName(beanAllocationInfo.getR_warehouse_name())  //调出仓库
                    .setOutShop(beanAllocationInfo.getReceive_shop_name()) //调出店铺
                    .setInWarehouseName(beanAllocationInfo.getI_warehouse_name()) //调入仓
                    .setInShop(beanAllocationInfo.getInitiate_shop_name())//调入店铺
                    .setStatus(beanAllocationInfo.getStatus()) //状态
                    .setSn(String.valueOf(beanAllocationInfo.getId()))//设置调拨单号
                    .setInShopRemark(beanAllocationInfo.getInitiate_remark()) //调入仓备注
                    .setOutShopRemark(beanAllocationInfo.getReceive_remark())//调出仓备注
                    .setOpName(beanAllocationInfo.getUser_name())//操作人员
                    .setOrderTime(AppHelper.formTime4(beanAllocationInfo.getCreated_at()))//创建时间
                    .setFinishTime(AppHelper.formTime4(beanAllocationInfo.getFinish_time()))//完成时间
                    .print(new IPrinter.PrintCallback() {
                        // The print result is reported only as a short toast; the listener is not
                        // told.
                        @Override
                        public void onsucess() {
                            ToastMaker.showShortToast("打印成功");
                        }

                        @Override
                        public void onfailed() {
                            ToastMaker.showShortToast("打印失败");
                        }
                    });
        }
    }

}

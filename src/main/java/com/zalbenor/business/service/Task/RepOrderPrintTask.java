/*
 * Prints a replenishment order once the printability check returns status 1. Every purchase line
 * in every purchase group is flattened into a DevOrderBean goods row with price 0. Quantities are
 * summed, and the creation time is used for both start and end. A refused check posts the tag and
 * message to the command handler and calls notifyComplete without printing. check() waits on the
 * Lock.class monitor while the state is 3 and needwait holds, then cancels the timer.
 */
package com.zalbenor.business.service.Task;

import android.os.Handler;

import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.entity.device.DevOrderBean;
import com.frame.core.model.replenish.PurchaseDetailBean;
import com.frame.core.util.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public class RepOrderPrintTask extends BaseTask {


    private PurchaseDetailBean purchaseDetailBean;

    public RepOrderPrintTask(PurchaseDetailBean purchaseDetailBean) {
        super("order_print");
        this.purchaseDetailBean = purchaseDetailBean;
    }

    @Override
    public void run() {
        if (WorkService.command == null) return;
        notifyBegin(tag);
        WorkService.command.sendCheckPrintable();
        if (!check()) {
            Handler workHandler = WorkService.command.getHandler();
            if (workHandler != null) {
                Map<String, String> map = new HashMap<>();
                map.put("tag", tag);
                map.put("message", "设备处于销售状态，暂时无法打印，请退出销售模式后再试");
                workHandler.obtainMessage(7, 1, -1, map).sendToTarget();
            }
            notifyComplete(tag);
            return;
        }

        DevOrderBean orderBean = new DevOrderBean();

        //订单号
        orderBean.setOrder_number("----------------------");
        //销售商品数据
        List<DevOrderBean.DevOrderGoodsBean> order_goods = new ArrayList<>();
        int all_sale_number = 0, prev_id = 0;
        // The outer loop runs per goods group and the inner one per line. sku_change compares the
        // group's goods id with the previous row's, so only a group's first line can get 1. Groups
        // with ids 3 (two lines) and 4 give 1, 0, 1.
        for (PurchaseDetailBean.PurchasesBean purchasesBean : purchaseDetailBean.getPurchases()) {
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean item : purchasesBean.getPurchase()) {
                DevOrderBean.DevOrderGoodsBean g_bean = new DevOrderBean.DevOrderGoodsBean();
                int sku_change = (purchasesBean.getShops_goods_id() == prev_id) ? 0 : 1;
                g_bean.setSku_change(sku_change);
                prev_id = purchasesBean.getShops_goods_id();
                g_bean.setSku(purchasesBean.getItem_no());
                // properties_name is split on ':', and only a four-part value sets colour and
                // size, from parts 2 and 3. So "a:b:Red:L" gives Red and L; any other shape leaves
                // both unset.
                String[] names = item.getProperties_name().split(":");
                if (names.length == 4) {
                    g_bean.setSku_color(names[2]);
                    g_bean.setSku_size(names[3]);
                }
                //价格是0
                g_bean.setPrice(0);
                g_bean.setSale_number(item.getQuantity());
                all_sale_number += item.getQuantity();
                order_goods.add(g_bean);
            }
        }
        // The sale count here is the number of flattened lines, while the quantities are summed
        // into all_sale_number.
        orderBean.setSaling_count(order_goods.size());
        orderBean.setOrder_goods(order_goods);
        orderBean.setAll_sale_number(all_sale_number);
        orderBean.setAll_sale_money(0);
        // The seller name is a fixed placeholder text.
        orderBean.setSaller_name("暂无");
        // Start and end times are both taken from the same created_at text.
        orderBean.setStart_time(TimeUtils.string2Date(purchaseDetailBean.getCreated_at()).getTime());
        orderBean.setEnd_time(TimeUtils.string2Date(purchaseDetailBean.getCreated_at()).getTime());

        WorkService.command.sendRepOrderPrint(orderBean);
        loading();
    }

    private boolean check() {
        WorkService.needwait = true;
        BluetoothService.respStatus = 0;
        timing();
        synchronized (Lock.class) {
            while (WorkService.chatService.getState() == 3 && WorkService.needwait) {
                try {
                    Lock.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        return BluetoothService.respStatus == 1;
    }
}

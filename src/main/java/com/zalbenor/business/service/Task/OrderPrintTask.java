/*
 * Prints a sales order on the device in two phases under the "order_print" tag. First it sends a
 * printability check and blocks in check(). If the reply status is not 1, it posts a message to
 * the command's handler, calls notifyComplete and prints nothing. Otherwise it flattens the order
 * detail into a DevOrderBean, covering line items, totals, times and buyer, then sends it as an
 * order print and waits in loading().
 */
package com.zalbenor.business.service.Task;

import android.os.Handler;

import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.entity.device.DevOrderBean;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.order.OrderGoodsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public class OrderPrintTask extends BaseTask {

    private OrderDetailBean bean;

    public OrderPrintTask(OrderDetailBean bean) {
        super("order_print");
        this.bean = bean;
    }

    @Override
    public void run() {
        LogUtils.d("start", WorkService.command == null);
        // Returning before notifyBegin means no begin or complete notification is issued when
        // there is no command object.
        if (WorkService.command == null) return;
        notifyBegin(tag);
        LogUtils.d("start-keep", tag);
        WorkService.command.sendCheckPrintable();
        if (!check()) {
            Handler workHandler = WorkService.command.getHandler();
            if (workHandler != null) {
                Map<String, String> map = new HashMap<>();
                map.put("tag", tag);
                map.put("message", "设备处于销售状态，暂时无法打印，请退出销售模式后再试");
                // The map carries this task's tag together with the device-busy message text.
                workHandler.obtainMessage(7, 1, -1, map).sendToTarget();
            }
            notifyComplete(tag);
            return;
        }

        DevOrderBean orderBean = new DevOrderBean();
        orderBean.setOrder_number(bean.getOrder().getOrder_sn());
        orderBean.setPay_flag(bean.getOrder().getPayment_type());
        //订单用户
        orderBean.setUser_info(bean.getOrder().getShop_name());
        //订单类型
        orderBean.setOrder_type(bean.getOrder().getOrder_type());
        // The sale count is the number of detail rows; the summed quantity goes separately into
        // all_sale_number.
        orderBean.setSaling_count(bean.getDetail().size());
        //销售商品数据
        List<DevOrderBean.DevOrderGoodsBean> order_goods = new ArrayList<>();
        int all_sale_number = 0, prev_id = 0;
        for (OrderGoodsBean item : bean.getDetail()) {
            DevOrderBean.DevOrderGoodsBean g_bean = new DevOrderBean.DevOrderGoodsBean();
            // sku_change is 1 whenever the goods id differs from the previous row's, so ids 5, 5,
            // 7 give 1, 0, 1. Because prev_id starts at 0, the first row gets 1 unless its own id
            // is 0.
            int sku_change = (item.getShops_goods_id() == prev_id) ? 0 : 1;
            g_bean.setSku_change(sku_change);
            prev_id = item.getShops_goods_id();
            g_bean.setSku(item.getItem_no());
            g_bean.setSku_color(item.getColor());
            g_bean.setSku_size(item.getSize());
            // Price and quantity are truncated to int by the casts, so a price of 12.9 becomes 12.
            g_bean.setPrice((int) item.getPrice());
            g_bean.setSale_number((int) item.getNum());
            all_sale_number += (int) item.getNum();
            order_goods.add(g_bean);
        }
        orderBean.setOrder_goods(order_goods);
        orderBean.setAll_sale_number(all_sale_number);
        // The amounts come as fen in text. Absolute values keep negative amounts printing as
        // positive. The discount is |total - amount|, so total 100 and amount 90 give 10.
        int amountTotal = (int) Double.parseDouble(bean.getOrder().getAmount_total());
        int amount = (int) Double.parseDouble(bean.getOrder().getAmount());
        orderBean.setAll_sale_money(Math.abs(amountTotal));
        orderBean.setMoney_discounts(Math.abs(amountTotal - amount));
        orderBean.setMoney_should_accept(Math.abs(amount));
        try {
            String order_time = bean.getOrder().getOrder_time();
            // An empty time string yields 0. A non-empty string that does not match the pattern
            // throws ParseException, and that skips every setter after it in the block, so a bad
            // order_time leaves both start and end unset.
            long startTime = StringUtils.isEmpty(order_time) ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                    .parse(order_time).getTime();
            orderBean.setStart_time(startTime);
            String finished_time = bean.getOrder().getFinished_time();
            long endTime = StringUtils.isEmpty(finished_time) ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                    .parse(finished_time).getTime();
            orderBean.setEnd_time(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        orderBean.setCustomer_name(bean.getOrder().getBuyer_user());
        orderBean.setUser_phone(bean.getOrder().getPhone());
        // The same phone fills both the user and customer phone fields.
        orderBean.setCustomer_phone(bean.getOrder().getPhone());

        WorkService.command.sendOrderPrint(orderBean);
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

/*
 * Prints a repayment receipt with the same check-then-print flow and "order_print" tag as the
 * order print. The DevOrderBean is filled from a RepaymentBean and a CustomerBean, with no goods
 * lines. check() resets the shared flags and waits on the Lock.class monitor while the state is 3
 * and needwait holds. It then cancels and clears the timer and reports success only when
 * respStatus is 1. On refusal, the handler gets the tag and message, and notifyComplete runs
 * without printing.
 */
package com.zalbenor.business.service.Task;

import android.os.Handler;

import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.entity.device.DevOrderBean;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.util.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public class ReceiveOrderPrintTask extends BaseTask {


    private RepaymentBean repaymentBean;
    private CustomerBean customerBean;


    public ReceiveOrderPrintTask(RepaymentBean repaymentBean, CustomerBean customerBean) {
        super("order_print");
        this.repaymentBean = repaymentBean;
        this.customerBean = customerBean;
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

        // The order number is a fixed dash string, and no goods lines or totals are set. Only
        // amount, pay type, operator, customer and time are filled.
        orderBean.setOrder_number("----------------------");
        //还款金额
        orderBean.setMoney_should_accept((int) Double.parseDouble(repaymentBean.getAmount()));
        //还款方式
        orderBean.setPay_flag(repaymentBean.getPaytype());
        //还款人员
        orderBean.setSaller_name(repaymentBean.getOperatorname() == null ? "" : repaymentBean.getOperatorname());
        //用户名字
        orderBean.setCustomer_name(customerBean.getAlias() != null ? customerBean.getAlias() : "");
        //用户电话
        orderBean.setCustomer_phone(customerBean.getPhone());
        //还款时间
        orderBean.setStart_time(TimeUtils.string2Date(repaymentBean.getOrder_time()).getTime());

        WorkService.command.sendReceiveOrderPrint(orderBean);
        loading();
    }

    private boolean check() {
        WorkService.needwait = true;
        BluetoothService.respStatus = 0;
        timing();
        synchronized (Lock.class) {
            // The wait ends when the state leaves 3, when needwait becomes false, or on interrupt,
            // which restores the interrupt flag and breaks out.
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

/*
 * Sends the id, phone and name from the MerchantBean that WorkService.onStartCommand parsed out of
 * the intent's JSON. It then waits for the reply through BaseTask.loading, which handles retries
 * and the end message.
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;
import com.frame.core.model.machine.MerchantBean;

/**
 * 商家成功登录蓝牙后的Task
 */
public class ShopTask extends BaseTask {
    public ShopTask(MerchantBean shopBean) {
        super(WorkService.DataListener.NORMAL);
        this.machineShopBean = shopBean;
    }

    private MerchantBean machineShopBean;

    @Override
    public void run() {
        WorkService.command.sendShop(machineShopBean.getId(), machineShopBean.getPhone(), machineShopBean.getName());
        loading();
    }
}

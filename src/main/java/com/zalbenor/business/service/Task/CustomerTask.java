/*
 * Sends one customer's phone, alias and VIP grade through the shared command, then waits in
 * loading().
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;
import com.frame.core.model.customer.CustomerBean;

public class CustomerTask extends BaseTask {

    private CustomerBean bean;

    public CustomerTask(CustomerBean bean) {
        super("normal");
        this.bean = bean;
    }

    @Override
    public void run() {
        // The third argument is fixed to an empty string and the fifth to true.
        WorkService.command.sendCustomer(bean.getPhone(), bean.getAlias(), "", bean.getVipgrade(), true);
        loading();
    }
}

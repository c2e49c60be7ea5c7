package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.model.CustomerListBean;

public class CustomerTask extends BaseTask {

    private CustomerListBean.CustomerBean bean;

    public CustomerTask(CustomerListBean.CustomerBean bean) {
        super("normal");
        this.bean = bean;
    }

    @Override
    public void run() {
        // The third field is always sent empty and the last flag always true.
        WorkService.command.sendCustomer(bean.getPhone(), bean.getAlias(), "", bean.getVipgrade(), true);
        loading();
    }
}

/*
 * Sends the sold-out command for one item number through the shared command, then waits in
 * loading().
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;

public class GoodsSoldOutTask extends BaseTask {

    private String itemNo;

    public GoodsSoldOutTask(String item_no) {
        super("normal");
        itemNo = item_no;
    }

    @Override
    public void run() {
        WorkService.command.sendSkuSoldOut(itemNo);
        loading();
    }
}

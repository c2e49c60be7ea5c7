/*
 * Copies one SKU's colour key, price, id, inventory and nine VIP price tiers into a
 * DevGoodsSkuBean. It then sends the bean with the total and now counters and waits in the
 * inherited loading().
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.entity.device.DevGoodsSkuBean;
import com.zalbenor.data.model.GoodsSkuBean;

public class GoodsSkuTask extends BaseTask {

    private GoodsSkuBean.SkusBean2 skusBean;
    private String itemNo;
    private int sizeMapping, total, now;

    public GoodsSkuTask(GoodsSkuBean.SkusBean2 skusBean, String item_no, int sizeMapping, int total, int now) {
        super("normal");
        this.skusBean = skusBean;
        this.total = total;
        this.now = now;
        this.itemNo = item_no;
        this.sizeMapping = sizeMapping;
    }

    @Override
    public void run() {
        DevGoodsSkuBean bean = new DevGoodsSkuBean();
        bean.setTotal(total);
        bean.setNow(now);
        bean.setSku(itemNo);
        bean.setColorKey(skusBean.getColor_keymapping());
        // The size key comes from the constructor, not from skusBean, so the caller decides which
        // size slot this SKU fills.
        bean.setSizeKey(sizeMapping);
        bean.setPrice(skusBean.getPrice());
        bean.setSkuId(skusBean.getSku_id());
        bean.setSkuStore(skusBean.getInventory());
        bean.setVipPriceList(skusBean.getPricevip1(), skusBean.getPricevip2(), skusBean.getPricevip3(),
                skusBean.getPricevip4(), skusBean.getPricevip5(), skusBean.getPricevip6(),
                skusBean.getPricevip7(), skusBean.getPricevip8(), skusBean.getPricevip9());
        // total and now are stored in the bean and are also passed again as separate arguments.
        WorkService.command.sendGoodsSku(bean, total, now);
        loading();
    }
}

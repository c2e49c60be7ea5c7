/*
 * Turns one device order into an UploadMachineOrderParam and uploads it under the default shop and
 * WorkService.machinSn. It calls complete() only when the upload succeeds.
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.device.DevOrderBean;
import com.zalbenor.data.entity.params.UploadMachineOrderParam;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadOrderTask extends BaseTask {
    private DevOrderBean bean;

    public UploadOrderTask(DevOrderBean bean) {
        super("normal");
        this.bean = bean;
    }

    @Override
    public void run() {
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        // Without a default shop nothing is uploaded and complete() is never called.
        if (defaultShop != null) {

            int shopId = defaultShop.getId();
            UploadMachineOrderParam param = new UploadMachineOrderParam();
            param.setAmount(bean.getAll_sale_money());
            param.setMachine_order_sn(bean.getOrder_number());
            param.setOrder_type(bean.getOrder_type());
            param.setPayment_type(bean.getPay_flag());
            param.setOrder_time(bean.getOrder_time());
            List<DevOrderBean.DevOrderGoodsBean> devOrderGoodsBeans = bean.getOrder_goods();
            List<UploadMachineOrderParam.OrderDetailBean> detail = new ArrayList<>();
            // Each order goods line becomes one detail entry. The numeric sku id is sent as a
            // string, and the vip price goes into the vip_grade field.
            for (DevOrderBean.DevOrderGoodsBean goods : devOrderGoodsBeans) {
                UploadMachineOrderParam.OrderDetailBean orderDetailBean = new UploadMachineOrderParam.OrderDetailBean();
                orderDetailBean.setSku_id(String.valueOf(goods.getHnn_sku_id()));
                orderDetailBean.setNum(goods.getSale_number());
                orderDetailBean.setPrice(goods.getPrice());
                orderDetailBean.setVip_grade(goods.getVip_price());
                detail.add(orderDetailBean);
            }
            param.setDetail(detail);
            // subscribeOn trampoline subscribes on the calling thread. No observeOn is set, so the
            // consumers run wherever the request's result is delivered.
            RetroFactory.getInstance().uploadMachineOrder(shopId, WorkService.machinSn, param)
                    .subscribeOn(Schedulers.trampoline())
                    .subscribe(new Consumer<EmptyEntity>() {
                        @Override
                        public void accept(EmptyEntity emptyEntity) throws Exception {
                            complete();
                        }
                    }, new Consumer<Throwable>() {
                        // A failed upload is ignored and leaves complete() uncalled.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }
}

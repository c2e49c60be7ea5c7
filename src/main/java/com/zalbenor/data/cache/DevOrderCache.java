/*
 * Holds device orders on disk until they reach the server, as one JSON file per order in
 * dev_orders, named by order number. cacheDevOrder stamps each order with its shop id and machine
 * serial before writing it. uploadOrders later runs on DataHelper's shared single-thread executor,
 * sends each order of the current default shop through uploadOrder, and deletes its file only when
 * that call returns true. Errors during upload are also reported through
 * DataHelper.saveErrorOrderData.
 */
package com.zalbenor.data.cache;

import android.app.Dialog;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.FileIOUtils;
import com.frame.core.util.utils.FileUtils;
import com.zalbenor.data.DataHelper;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.device.DevOrderBean;
import com.zalbenor.data.entity.params.UploadMachineOrderParam;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>设备订单的缓存</p><br>
 */
public class DevOrderCache {
    private static DevOrderCache cache;
    private String cacheDir = "dev_orders";
    private File dir;

    private DevOrderCache() {
        dir = new File(FileHelper.getContextMainDir(), cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static DevOrderCache getInstance() {
        if (cache == null) {
            cache = new DevOrderCache();
        }
        return cache;
    }

    /**
     * @return 是否缓存成功
     */
    public boolean cacheDevOrder(int shopId, String machinSn, DevOrderBean order) {
        order.setShopId(shopId);
        order.setMachinSn(machinSn);
        return FileIOUtils.writeFileFromString(new File(dir, order.getOrder_number() + ".txt"), GsonFactory.getGson().toJson(order));
    }

    /**
     * The default shop is read once per run; orders of other shops stay on disk until a run where
     * that shop is the default.
     */
    public void uploadOrders() {
        DataHelper.getExecutor().execute(() -> {
            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
            File[] files = dir.listFiles();

            //订单编号  指定店铺  成功清除
            for (File file : files) {
                String content = FileIOUtils.readFile2String(file);
                DevOrderBean devOrderBean = GsonFactory.getGson().fromJson(content, DevOrderBean.class);
                // Skips every file when no default shop is set, and skips any file whose content
                // deserializes to null.
                if (shopBean == null || devOrderBean == null) continue;
                if (shopBean.getId().intValue() == devOrderBean.getShopId()) {
                    boolean isSuccess = uploadOrder(devOrderBean);
                    if (isSuccess) {
                        FileUtils.deleteFile(file);
                    }
                }
            }
        });
    }

    /**
     * Maps the cached order to upload parameters and returns whether the attempt counts as done,
     * which decides whether uploadOrders deletes the file.
     */
    private boolean uploadOrder(DevOrderBean devOrderBean) {
        AtomicBoolean result = new AtomicBoolean(false);

        UploadMachineOrderParam param = new UploadMachineOrderParam();
        param.setAmount(devOrderBean.getMoney_should_accept());
        param.setMachine_order_sn(devOrderBean.getOrder_number());
        param.setOrder_type(devOrderBean.getOrder_type());
        param.setPayment_type(devOrderBean.getPay_flag());
        param.setOrder_time(devOrderBean.getOrder_time());
        param.setStatus(2);//设备上传的订单状态为2（已完成）
        param.setBuyer_user(devOrderBean.getCustomer_phone());
        List<DevOrderBean.DevOrderGoodsBean> list = devOrderBean.getOrder_goods();
        List<UploadMachineOrderParam.OrderDetailBean> detailBeans = new ArrayList<>();
        int lastVipGrade = 0;
        boolean isAllSame = true;//购买的商品是否都是相同的vip等级
        for (DevOrderBean.DevOrderGoodsBean goodsBean : list) {
            UploadMachineOrderParam.OrderDetailBean detailBean = new UploadMachineOrderParam.OrderDetailBean();

            detailBean.setSku_id(String.valueOf(goodsBean.getHnn_sku_id()));
            detailBean.setNum(goodsBean.getSale_number());
            detailBean.setPrice(goodsBean.getVip_price());

            detailBean.setVip_grade(goodsBean.getVip_rank());

            // The order-level vip grade is set only when every line shares one rank, and the
            // comparison is skipped while the last rank is zero. Ranks 2,2 give grade 2; 2,3 leave
            // it unset; 0,3 give 3; an empty goods list gives 0.
            if (lastVipGrade != 0) {
                if (lastVipGrade != goodsBean.getVip_rank()) {
                    isAllSame = false;
                }
            }
            lastVipGrade = goodsBean.getVip_rank();

            detailBeans.add(detailBean);
        }
        param.setDetail(detailBeans);

        if (isAllSame) {
            param.setVip_grade(lastVipGrade);
        }

        // result is set inside the callbacks and read after subscribe returns, so it must be an
        // AtomicBoolean; the anonymous class could not change a plain local boolean.
        ResponseNoDataObserver observer = new ResponseNoDataObserver((Dialog) null) {
            @Override
            public void onSuccess() {
                result.set(true);
            }

            @Override
            public void onError(ResponseThrowable t) {
                result.set(false);
                // Codes whose decimal text starts with 400, such as 400 or 4001, count as done, so
                // the file is deleted and not retried. Any other error, for example 500, leaves
                // the file for the next run.
                if (String.valueOf(t.code).length() >= 3 && String.valueOf(t.code).substring(0, 3).equals("400")) {
                    result.set(true);
                }
                String target = GsonFactory.getGson().toJson(devOrderBean);
                // Every error is reported, including the 400 ones. This call queues onto the same
                // single-thread executor that runs uploadOrders, so the report is stored only
                // after the current upload run finishes.
                DataHelper.saveErrorOrderData(target, devOrderBean.getMachinSn(), String.format("Code:%s/Message:%s", t.code, t.message));
            }
        };

        // trampoline keeps the subscription on the calling executor thread. The method returns
        // whatever result holds once subscribe returns, so it reports success only if a callback
        // has already fired by then.
        RetroFactory.getInstance().uploadMachineOrder(devOrderBean.getShopId(), devOrderBean.getMachinSn(), param)
                .subscribeOn(Schedulers.trampoline())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
        return result.get();
    }

    public File getDir() {
        return dir;
    }
}

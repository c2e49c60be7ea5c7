/*
 * Carries the result of a return-and-refund precheck: customer and shop ids, a customer rate, two
 * thresholds and three lists of per-goods rate entries. checkRefundReminder sends a
 * GoodsParams.Return object to OrderApi and delivers the parsed RefundReminderBean to the caller's
 * observer through RxHelper.subscribe. Neither class implements Parcelable or Serializable, so
 * instances can't be put into a Bundle or Intent extras as they are.
 */
package com.frame.core.model.goods;

import com.frame.core.params.GoodsParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class RefundReminderBean {

    private int customerId;
    private int shopId;
    private int customerRate;
    private int reminder_threshold;
    private int goods_threshold;
    /**
     * All three lists share RateInfoDTO, so each entry in any of them carries the same goods id,
     * sku id, item number and check flag.
     */
    private List<RateInfoDTO> goodsRateInfo;
    private List<RateInfoDTO> userRateInfo;
    private List<RateInfoDTO> filteredGoodsInfo;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getCustomerRate() {
        return customerRate;
    }

    public void setCustomerRate(int customerRate) {
        this.customerRate = customerRate;
    }

    public int getReminder_threshold() {
        return reminder_threshold;
    }

    public void setReminder_threshold(int reminder_threshold) {
        this.reminder_threshold = reminder_threshold;
    }

    public int getGoods_threshold() {
        return goods_threshold;
    }

    public void setGoods_threshold(int goods_threshold) {
        this.goods_threshold = goods_threshold;
    }

    public List<RateInfoDTO> getGoodsRateInfo() {
        return goodsRateInfo;
    }

    public void setGoodsRateInfo(List<RateInfoDTO> goodsRateInfo) {
        this.goodsRateInfo = goodsRateInfo;
    }

    public List<RateInfoDTO> getUserRateInfo() {
        return userRateInfo;
    }

    public void setUserRateInfo(List<RateInfoDTO> userRateInfo) {
        this.userRateInfo = userRateInfo;
    }

    public List<RateInfoDTO> getFilteredGoodsInfo() {
        return filteredGoodsInfo;
    }

    public void setFilteredGoodsInfo(List<RateInfoDTO> filteredGoodsInfo) {
        this.filteredGoodsInfo = filteredGoodsInfo;
    }

    //退货退款预检

    public static void checkRefundReminder(GoodsParams.Return returnparams, ResponseFlowable<RefundReminderBean> observer) {

        // Passes the Return object itself to OrderApi, unlike getCustomerItemNos and
        // getSupplierItemNos, which send params.getParams().
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).checkRefundReminder(returnparams), observer);

    }



    public static class RateInfoDTO {

        private int goods_id;
        /**
         * skuId is a long while goods_id is an int, so sku values beyond the int range are kept
         * without truncation.
         */
        private long skuId;
        private String itemNo;
        /**
         * Starts true, so every entry built through the constructor counts as checked until
         * setCheck(false) is called.
         */
        private boolean isCheck=true;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}

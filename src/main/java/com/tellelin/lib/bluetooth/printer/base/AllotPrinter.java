/*
 * Holds the data for printing a stock transfer order and leaves layout and sending to subclasses.
 * The constructor fills the inherited shop, version label, callback handler and machine fields.
 * Each setter stores one value and returns this so calls can be chained. setMergeDetailsInfo runs
 * that chain over a transfer detail bean, so a caller can fill every field in one call before
 * printing.
 */
package com.tellelin.lib.bluetooth.printer.base;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.allot.AllotDetailBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;

import java.util.List;

public abstract class AllotPrinter extends IBasePrinter {
    protected String inShop;
    protected String outShop;
    protected String sn;
    protected String orderTime;
    protected List<OpGoodsEntity> opGoods;
    protected int status;
    protected String inShopRemark;
    protected String outShopRemark;
    protected String finishTime;
    protected String opName;


    /**
     * The shop is read from TokenShared's default shop once, here, so a printer keeps whichever
     * shop was default when it was built. mHandler is the single main-looper Handler shared
     * through PrintHelper.getMainHandler.
     */
    public AllotPrinter(MachineBean bean) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        mMachineBean = bean;
    }

    public AllotPrinter setInShop(String inShop) {
        this.inShop = inShop;
        return this;
    }

    public AllotPrinter setOutShop(String outShop) {
        this.outShop = outShop;
        return this;
    }

    public AllotPrinter setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public AllotPrinter setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public AllotPrinter setGoods(List<OpGoodsEntity> opGoods) {
        this.opGoods = opGoods;
        return this;
    }

    public AllotPrinter setStatus(int status) {
        this.status = status;
        return this;
    }

    public AllotPrinter setInShopRemark(String inShopRemark) {
        this.inShopRemark = inShopRemark;
        return this;
    }

    public AllotPrinter setOutShopRemark(String outShopRemark) {
        this.outShopRemark = outShopRemark;
        return this;
    }

    public AllotPrinter setFinishTime(String finishTime) {
        this.finishTime = finishTime;
        return this;
    }

    public AllotPrinter setOpName(String opName) {
        this.opName = opName;
        return this;
    }

    //从调拨详情填充打印数据
    public AllotPrinter setMergeDetailsInfo(AllotDetailBean detailBean) {
        // The receiving shop's name goes to outShop and the initiating shop's name to inShop, as
        // the inline labels mark them. sn is the numeric id as text, and the goods list is built
        // from the bean's allocations by OpGoodsUtils. Each setter overwrites any value set
        // earlier.
        this.setGoods(OpGoodsUtils.allotDetailToGoods(detailBean.getAllocations()))
                .setOutShop(detailBean.getReceive_shop_name())//发货
                .setInShop(detailBean.getInitiate_shop_name())//收货
                .setStatus(detailBean.getStatus())
                .setSn(String.valueOf(detailBean.getId()))
                .setInShopRemark(detailBean.getInitiate_remark())
                .setOutShopRemark(detailBean.getReceive_remark())
                .setOpName(detailBean.getUser_name())
                .setOrderTime(detailBean.getCreated_at())
                .setFinishTime(detailBean.getFinish_time());

        return this;
    }


}

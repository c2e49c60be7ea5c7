/*
 * Holds the data of a stock transfer (allot) record for printer subclasses to lay out. The
 * constructor fills the shared BasePrinter fields: the default shop, the version label, the
 * main-thread handler and the machine. Fields are then set one by one through chained setters, or
 * all at once from an AllotInfoEntity through setMergeDetailsInfo. Every setter returns this, so
 * calls can be chained before printing.
 */
package com.zalbenor.business.bluetooth.printer.base;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.basic.model.allot.AllotInfoEntity;
import com.zalbenor.business.basic.model.allot.AllotOpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.util.OpGoodsUtils;

import java.util.List;

public abstract class AllotPrinter extends BasePrinter {
    // 入库门店
    protected String inShop;
    // 出库门店
    protected String outShop;
    // 入库仓库
    protected String inWarehouseName;
    // 出库仓库
    protected String outWarehouseName;
    // 编号
    protected String sn;
    // 商品
    protected List<AllotOpGoodsEntity> opGoods;

    // 状态
    protected int status;
    // 入库备注
    protected String inShopRemark;
    // 出库备注
    protected String outShopRemark;
    // 创建时间
    protected String orderTime;
    // 完成时间
    protected String finishTime;
    // 操作人名称
    protected String opName;

    /**
     * The default shop is read from the TokenShared singleton when the printer is built, so a
     * later change of default shop does not reach an existing instance. The version label is a
     * fixed prefix followed by the app's version name.
     */
    public AllotPrinter(MachineBean mMachineBean) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = mMachineBean;
    }

    /**
     * Each setter only stores its value and returns this for chaining. No setter checks for null.
     */
    public AllotPrinter setInShop(String inShop) {
        this.inShop = inShop;
        return this;
    }

    public AllotPrinter setOutShop(String outShop) {
        this.outShop = outShop;
        return this;
    }

    public AllotPrinter setInWarehouseName(String inWarehouseName) {
        this.inWarehouseName = inWarehouseName;
        return this;
    }

    public AllotPrinter setOutWarehouseName(String outWarehouseName) {
        this.outWarehouseName = outWarehouseName;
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

    public AllotPrinter setGoods(List<AllotOpGoodsEntity> opGoods) {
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

    /**
     * The entity must be non-null, since its getters are called directly. Goods come from the
     * entity's allocations through OpGoodsUtils.allotDetailToGoods. The receive-side shop,
     * warehouse and remark go into the out fields, and the initiate-side ones go into the in
     * fields. The numeric id becomes sn through String.valueOf.
     */
    public AllotPrinter setMergeDetailsInfo(AllotInfoEntity entity) {
        setGoods(OpGoodsUtils.allotDetailToGoods(entity.getAllocations()));
        setOutWarehouseName(entity.getR_warehouse_name());
        setOutShop(entity.getReceive_shop_name());
        setInWarehouseName(entity.getI_warehouse_name());
        setInShop(entity.getInitiate_shop_name());
        setStatus(entity.getStatus());
        setSn(String.valueOf(entity.getId()));
        setInShopRemark(entity.getInitiate_remark());
        setOutShopRemark(entity.getReceive_remark());
        setOpName(entity.getUser_name());

        // Both times are stored as the entity's strings, without any formatting.
        setOrderTime(entity.getCreated_at());
        setFinishTime(entity.getFinish_time());
        return this;
    }
}

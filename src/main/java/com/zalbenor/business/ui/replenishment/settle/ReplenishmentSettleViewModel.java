/*
 * Holds the state of the replenishment settle screen. This covers data-bound fields for titles,
 * subtotals, supplier amounts, remark and payment, plain counters for the sale and refund sides,
 * and the goods lists for each side. It also owns a loading dialog that is created on first use
 * and can be shown and dismissed repeatedly.
 */
package com.zalbenor.business.ui.replenishment.settle;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.frame.core.mvvm.base.BaseViewModel;
import com.zalbenor.business.base.LoadingDialog;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ReplenishmentResultBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.List;

public class ReplenishmentSettleViewModel extends BaseViewModel {

    /**
     * Both payment-method fields start at 0.
     */
    public ObservableInt sellPaymentMethod = new ObservableInt(0); //销售单支付方式
    public ObservableInt refundPaymentMethod = new ObservableInt(0);//退货单支付方式
    /**
     * The title is fixed when the view model is constructed, from the default shop's name at that
     * moment. It does not change if the default shop changes later.
     */
    public ObservableField<String> title = new ObservableField<>("订单结算-" + TokenShare.getInstance().getDefaultShop().getName());
    public ObservableField<String> sellInfo = new ObservableField<>(); //销售小计
    public ObservableField<String> refundInfo = new ObservableField<>(); //退货小计
    public ObservableField<String> supplierGoodsPayment = new ObservableField<>(); //供应商货款
    public ObservableField<String> newArrears = new ObservableField<>(); //供应商新欠款
    public ObservableField<String> totalOrder = new ObservableField<>(); //总订单款
    public ObservableField<String> remark = new ObservableField<>(); //备注
    public ObservableField<String> actualPayment = new ObservableField<>(); //实际支付
    /**
     * The sale-side counters are public ints that start at 0. Callers update them directly.
     */
    public int sellSlow, sellPiece, sellAmount, sellAmountTotal; //销售slow  和piece，xiaoji 以及总计
    public int refundSlow, refundPiece, refundAmount, refundAmountTotal;//退货的slow和piece,小计和总计
    public SupplierListBean.SupplierBean supplierBean; //供应商
    /**
     * The two goods lists start empty and are mutable, so callers add to them in place.
     */
    public List<OpGoodsEntity> sellGoods = new ArrayList<>();//销售单商品
    public List<OpGoodsEntity> refundGoods = new ArrayList<>(); //退货单商品
    /**
     * Used as the key for data passed in through an Intent.
     */
    public static final String INFO = "info"; //传进数据Intent
    private Dialog loadDialog;//加载dialog
    /**
     * Holds a result bean so it can be kept and used later on this screen.
     */
    public ReplenishmentResultBean purchaseBatchListBean; //临时数据保存
    public boolean isPrint;


    public ReplenishmentSettleViewModel(Context mContext) {
        super(mContext);
    }

    /**
     * The dialog is created only on the first call that has a context. Later calls show the same
     * instance again.
     */
    public void loadingDialog() {
        if (loadDialog == null && context != null) {
            loadDialog = new LoadingDialog(context);
        }
        loadDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public void dismissLoadDialog() {
        if (loadDialog != null)
            loadDialog.dismiss();
    }

}

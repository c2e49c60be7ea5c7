/*
 * Turns one balance-history record into the display strings of a history row, and prints that
 * record as a draft on the Bluetooth printer. The context-only constructor makes a row with no
 * bean or callback, which BalanceHistViewModel uses as its load-more sentinel; the bound commands
 * check bean for null, so that row does nothing. The full constructor fills every observable field
 * once from BalanceHistContent. When no printer is connected, print hands off to the CallBack
 * owner, which offers a connection prompt.
 */
package com.zalbenor.business.ui.historyUI.vm;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.dao.BalanceHistContent;
import com.zalbenor.data.entity.dao.BalanceHistEntity;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryItemViewModel extends LoadMoreViewModel {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> sellQty = new ObservableField<>();
    public ObservableField<String> refundQty = new ObservableField<>();
    public ObservableField<String> itemNo = new ObservableField<>();
    public ObservableField<String> amount = new ObservableField<>();
    public ObservableField<String> oldOwe = new ObservableField<>();
    public ObservableField<String> newOwe = new ObservableField<>();
    public ObservableField<String> totalOwe = new ObservableField<>();
    public ObservableField<String> sellRemark = new ObservableField<>();
    public ObservableField<String> refundRemark = new ObservableField<>();
    /**
     * Set from orderId > 0 only when a sell or refund section is filled; with neither, it stays
     * false.
     */
    public ObservableBoolean visiable = new ObservableBoolean(false);

    public ObservableBoolean sellVisi = new ObservableBoolean();
    public ObservableBoolean refundVisi = new ObservableBoolean();
    /**
     * Null for the sentinel row; in that case each command returns early or does nothing.
     */
    private BalanceHistContent bean;
    private CallBack callBack;
    public HistoryItemViewModel(Context context) {
        super(context);
    }

    public HistoryItemViewModel(Context context, BalanceHistContent bean, CallBack callBack) {
        super(context);
        this.bean = bean;
        this.callBack = callBack;
        // The row title is the customer name with the order's sort number in parentheses, so name
        // X with sort 3 gives X(3).
        int sort = bean.getBalanceHistEntity().getOrderBean().getSort();
        name.set(String.format("%s(%s)", bean.getCustomerName(), sort));
        time.set(bean.getDatetime());
        StringBuilder stringBuilder = new StringBuilder();
        if (bean.getBalanceHistEntity().getOrderBean().getSellDetail() != null) {
            List<OrderBean.Detail> details = bean.getBalanceHistEntity().getOrderBean().getSellDetails();
            // Item numbers go into a set so that each appears once, while quantities are summed:
            // details A×2, B×1, A×3 give item numbers A and B and a quantity of 6.
            Set<String> stringSet = new HashSet<>();
            int sellQuantity = 0;
            for (OrderBean.Detail detail :
                    details) {
                stringSet.add(detail.getItemNo());
                sellQuantity += detail.getNum();
            }
            sellRemark.set(bean.getBalanceHistEntity().getOrderBean().getSellRemark());
            visiable.set(bean.getBalanceHistEntity().getOrderBean().getOrderId() > 0);
            // ArrayList.toString gives [A, B], and stripping the brackets leaves A, B; an empty
            // set adds nothing. The order follows the HashSet's iteration.
            stringBuilder.append(new ArrayList<>(stringSet).toString().replace("[", "").replace("]", ""));
            // Shows the sum with the 件 suffix, for example 6件; the section is visible only when
            // the sum is above zero.
            sellQty.set(String.format("%s件", sellQuantity));
            sellVisi.set(sellQuantity > 0);
        }
        if (bean.getBalanceHistEntity().getOrderBean().getRefundDetails() != null) {
            List<OrderBean.Detail> details = bean.getBalanceHistEntity().getOrderBean().getRefundDetails();
            Set<String> stringSet = new HashSet<>();
            int sellQuantity = 0;
            for (OrderBean.Detail detail :
                    details) {
                stringSet.add(detail.getItemNo());
                sellQuantity += detail.getNum();
            }
            // A comma joins the refund item numbers to any sell ones, so sell A, B and refund C
            // give A, B,C. No comma is added when the sell part is empty.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            refundRemark.set(bean.getBalanceHistEntity().getOrderBean().getRefundRemark());
            visiable.set(bean.getBalanceHistEntity().getOrderBean().getOrderId() > 0);
            stringBuilder.append(new ArrayList<>(stringSet).toString().replace("[", "").replace("]", ""));
            refundQty.set(String.format("%s件", sellQuantity));
            refundVisi.set(sellQuantity > 0);
        }
        itemNo.set(String.format("款号：%s", stringBuilder.toString()));
        // realPayAmount is formatted through AppHelper.dividePrice100.
        amount.set(AppHelper.dividePrice100(bean.getBalanceHistEntity().getRealPayAmount()));
        // Arrears lines are filled only for a customer id above zero; any other row shows 无 in all
        // three. A null oldOwe shows 无法获取 for both the previous and the closing balance, since the
        // total needs it. The total adds the Integer oldOwe and the Double newOwe before
        // formatting.
        if (bean.getCustomerId() > 0) {
            oldOwe.set(String.format("上期欠款：%s", bean.getBalanceHistEntity().getOldOwe() == null ? "无法获取" : AppHelper.formPrice(bean.getBalanceHistEntity().getOldOwe())));
            totalOwe.set(String.format("期末欠款：%s", bean.getBalanceHistEntity().getOldOwe() == null ? "无法获取" : AppHelper.dividePrice100(bean.getBalanceHistEntity().getOldOwe() + bean.getBalanceHistEntity().getNewOwe())));
            newOwe.set(String.format("新增欠款：%s", AppHelper.dividePrice100(bean.getBalanceHistEntity().getNewOwe())));
        } else {
            oldOwe.set("上期欠款：无");
            newOwe.set("新增欠款：无");
            totalOwe.set("期末欠款：无");
        }
    }

    /**
     * Binds the sell side's pay-type icon; the sentinel row leaves the image untouched.
     */
    public BindingCommand<ImageView> sellView = new BindingCommand<>(imageView -> {
        if (bean != null) {
            imageView.setImageResource(AppHelper.getPayImage(bean.getBalanceHistEntity().getOrderBean().getSellPayType()));
        }
    });
    public BindingCommand<ImageView> refundView = new BindingCommand<>(imageView -> {
        if (bean != null) {
            imageView.setImageResource(AppHelper.getPayImage(bean.getBalanceHistEntity().getOrderBean().getRefundPayType()));
        }
    });
    /**
     * Prints only when BtHelper2 reports a connection. Otherwise it asks the owner's
     * showPrintDialog to offer connecting, if a callback was given.
     */
    public BindingCommand<TextView> print = new BindingCommand<>(() -> {
        if (bean == null) {
            return;
        }
        if (BtHelper2.getInstance().isConnected()) {
            BalanceHistEntity balanceHistEntity = bean.getBalanceHistEntity();
            OrderBean orderBean1 = bean.getBalanceHistEntity().getOrderBean();
            Integer preArrears;
            Double newArrears;
            preArrears = balanceHistEntity.getOldOwe();
            newArrears = balanceHistEntity.getNewOwe();
            // A buyer named 客户 gets zero previous and new arrears on the receipt instead of the
            // stored values.
            if (TextUtils.equals(bean.getCustomerName(), "客户")) {
                preArrears = 0;
                newArrears = 0.0;
            }

            // Null detail lists become empty goods lists through packParam, so the draft always
            // receives a list.
            List<OpGoodsEntity> sellGoods = packParam(orderBean1.getSellDetails());
            List<OpGoodsEntity> refundGoods = packParam(orderBean1.getRefundDetails());
            CustomerBean customerBean = new CustomerBean();
            customerBean.setAlias(orderBean1.getBuyer());
            customerBean.setPhone(orderBean1.getBuyerPhone());
            customerBean.setOc_id(orderBean1.getSort());
            // Both the sell and refund order numbers come from the order's sn. The outcome is
            // reported only through a toast.
            BtHelper2.getInstance().getPrinter().printDraft()
                    .setShopBean(bean.getBalanceHistEntity().getShop())
                    .setWarehouseName(balanceHistEntity.getWarehouseBean().getName())
                    .setCustomer(customerBean)
                    .setSellGoods(sellGoods)
                    .setRefundGoods(refundGoods)
                    .setSellAmount(orderBean1.getSellAmount())
                    .setRefundAmount(orderBean1.getRefundAmount())
                    .setPreArrears(preArrears)
                    .setNewArrears(newArrears)
                    .setSellPayType(orderBean1.getSellPayType())
                    .setRefundPayType(orderBean1.getRefundPayType())
                    .setSellGoodsNum(orderBean1.getSellStock())
                    .setRefundGoodsNum(orderBean1.getRefundStock())
                    .setSellNum(orderBean1.getSellQty())
                    .setRefundNum(orderBean1.getRefundQty())
                    .setSellOrderNo(orderBean1.getSn())
                    .setRefundOrderNo(orderBean1.getSn())
                    .setSellRemark(orderBean1.getSellRemark())
                    .setRefundRemark(orderBean1.getRefundRemark())
                    .setOrderTime(orderBean1.getFinishTime())
                    .setOrderType("3")
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            ToastMaker.showShortToast("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            ToastMaker.showShortToast("打印失败");
                        }
                    });
        } else {
            if (callBack != null) {
                callBack.showPrintDialog();
            }
        }

    });

    /**
     * Implemented by BalanceHistViewModel, which each row receives as its callback.
     */
    public interface CallBack {
        void showPrintDialog();
    }

    /**
     * Copies each detail into an OpGoodsEntity in order: originaPrice becomes price, the detail's
     * price becomes favPrice and num becomes qty. A null list gives an empty one.
     */
    private List<OpGoodsEntity> packParam(List<OrderBean.Detail> details) {
        List<OpGoodsEntity> goodsEntityList = new ArrayList<>();
        if (details == null) {
            return goodsEntityList;
        }
        for (OrderBean.Detail detail : details) {
            OpGoodsEntity goodsEntity = new OpGoodsEntity();
            goodsEntity.setSkuId(detail.getSkuId());
            goodsEntity.setItemNo(detail.getItemNo());
            goodsEntity.setShort_title(detail.getShort_title());
            goodsEntity.setColor(detail.getColor());
            goodsEntity.setSize(detail.getSize());
            goodsEntity.setCid(detail.getCid());
            goodsEntity.setSid(detail.getSid());
            goodsEntity.setPrice(detail.getOriginaPrice());
            goodsEntity.setFavPrice(detail.getPrice());
            goodsEntity.setQty(detail.getNum());
            goodsEntityList.add(goodsEntity);
        }
        return goodsEntityList;
    }
}

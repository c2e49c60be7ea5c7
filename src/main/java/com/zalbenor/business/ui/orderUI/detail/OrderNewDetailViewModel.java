/*
 * Backs an order detail screen: it loads one order from the server, the local database or the
 * change history, and passes it through one shared response observer. That observer regroups the
 * goods, adjusts the actual amount and fills the bindable fields that control remarks, vouchers,
 * serial numbers and the edit entry. The loaded OrderDetailEntity is kept in `bean`, which the
 * commands and actions read, so a load must succeed before they can work. Commands void or print
 * the order, show vouchers, history and remarks, or start a copy or edit. A copy or edit packs the
 * goods into OpGoodsEntity lists and opens one of three ordering activities, chosen by order mode;
 * edits first fetch the buyer through getCustomerDetail.
 */
package com.zalbenor.business.ui.orderUI.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.event.OrderEvent;
import com.zalbenor.business.ui.componentUI.remark.CancelRemarkDialog;
import com.zalbenor.business.ui.componentUI.remark.CheckRemarkDialog;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.orderUI.dialog.OrderHistoryDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DetailsHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.Constants;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.OldOrderParam;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderDetailEntity;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */

public class OrderNewDetailViewModel extends NBaseViewModel {
    //公共的订单购物车 -- 复制
    public static final int COPY = 1000;
    //原单订单购物车 -- 修改
    public static final int UPDATE = 2000;
    /**
     * Shop id used by every detail and history query; set once in the constructor.
     */
    private int shopId;

    /**
     * Buyer id taken from the sale order, then overwritten by the return order when both exist;
     * getCustomerDetail and the name print read it.
     */
    public ObservableInt buyerId = new ObservableInt(0);//用户id
    /**
     * Receives 0 or -1 from the edit dialog through getCustomerDetail, and packageGoods copies it
     * into each goods entity; the constructor and onDestroy reset it to 0.
     */
    public ObservableInt isMatchFavPrice = new ObservableInt(0);//单品是否匹配促销价
    /**
     * Filled on every load even when the count is 0; isHistoryVisi decides whether it is shown.
     */
    public ObservableField<String> historyCount = new ObservableField<>("");//修改次数

    /**
     * Set only after `bean` has been assigned, so an observer that calls getBean() gets the same
     * object it was handed.
     */
    public MutableLiveData<OrderDetailEntity> initDate = new MutableLiveData<>();
    public ObservableField<String> sellRemark = new ObservableField<>("");// 销售备注
    public ObservableField<String> refundRemark = new ObservableField<>("");// 退货备注
    public ObservableField<String> cancelRemark = new ObservableField<>("");// 作废备注
    public ObservableField<String> errorRemark = new ObservableField<>("");// 云端错误备注
    public ObservableField<String> sellPayImg = new ObservableField<>("");// 销售凭证
    public ObservableField<String> refundPayImg = new ObservableField<>("");// 退货凭证
    /**
     * Holds phone and address joined by a newline; when both the sale and return sides have them,
     * the return side wins because it is written second.
     */
    public ObservableField<String> extmContent = new ObservableField<>("");// 外贸客户信息
    /**
     * Filled only for orders with status -1, from the cancel time and cancel name.
     */
    public ObservableField<String> cancelStr = new ObservableField<>("");// 作废信息
    public ObservableField<String> devSellSn = new ObservableField<>("");//设备单号
    public ObservableField<String> devRefundSn = new ObservableField<>("");//设备单号
    public ObservableField<String> sellOrderSn = new ObservableField<>("");//销售单号
    public ObservableField<String> refundOrderSn = new ObservableField<>("");//退货单号
    public ObservableBoolean isSell = new ObservableBoolean(true);
    /**
     * True only when the order's change history count is above zero.
     */
    public ObservableBoolean isHistoryVisi = new ObservableBoolean(false);//修改记录 显示
    /**
     * Controls the edit entry; see the rule applied in the response observer.
     */
    public ObservableBoolean isMonthVisi = new ObservableBoolean(false);//修改订单入口显示
    public ObservableBoolean showSellRemark = new ObservableBoolean(false);
    public ObservableBoolean showRefundRemark = new ObservableBoolean(false);
    public ObservableBoolean showCancelRemark = new ObservableBoolean(false);
    public ObservableBoolean showUploadError = new ObservableBoolean(false);
    public ObservableBoolean isSellImgVisi = new ObservableBoolean(false);//销售账凭证
    public ObservableBoolean isRefundImgVisi = new ObservableBoolean(false);//退货账凭证
    public ObservableBoolean isExtmVisi = new ObservableBoolean(false);//外贸数据显示
    /**
     * Set at load time from whether BtHelper reports a connected table machine, not from the
     * current connection when printing.
     */
    public ObservableBoolean isExtmPrint = new ObservableBoolean(false);//外贸信息可打印
    /**
     * Flipped instead of set to true, so each finish request changes the value and notifies
     * observers, even if it was flipped before.
     */
    public ObservableBoolean finishPage = new ObservableBoolean(false);

    /**
     * Dialogs are held so onDestroy can dismiss them; printDialog and historyDialog are built once
     * and reused on later clicks.
     */
    private Dialog cancelDialog;
    private Dialog printDialog;
    private OrderHistoryDialog historyDialog;
    /**
     * The order currently shown; it stays null until a load succeeds and is replaced on each later
     * successful load.
     */
    private OrderDetailEntity bean;
    /**
     * Voids the order only if the workbench's default shop exists and has the same id as the
     * order's shop; the null check must come first because the id check calls getDefaultShop()
     * again.
     */
    public BindingCommand cancelOrder = new BindingCommand(() -> {
        if (bean == null) {
            return;
        }
        if (TokenShare.getInstance().getDefaultShop() == null) {
            showMessage("\u8ba2\u5355\u4e0e\u5de5\u4f5c\u53f0\u6240\u9009\u7684\u5e97\u94fa\u4e0d\u4e00\u81f4\uff0c\u65e0\u6cd5\u4f5c\u5e9f");
            return;
        }
        if (TokenShare.getInstance().getDefaultShop().getId() != bean.getShop_id()) {
            showMessage("\u8ba2\u5355\u4e0e\u5de5\u4f5c\u53f0\u6240\u9009\u7684\u5e97\u94fa\u4e0d\u4e00\u81f4\uff0c\u65e0\u6cd5\u4f5c\u5e9f");
            return;
        }
        // The work happens in the remark dialog's callback. A status 3 order is only deleted from
        // the local database by order sn, with no server call and no use of the remark. Any other
        // status goes to the server.
        cancelDialog = new CancelRemarkDialog(context, remark -> {
            if (bean.getStatus() == 3) {
                showMessage("\u8ba2\u5355\u4f5c\u5e9f\u6210\u529f");
                // Both list events are posted so the cloud list and the local list refresh after
                // the local delete.
                OrderDaoImpl.instance().deleteOrderByUnId(bean.getOrder_sn());
                EventBus.getDefault().post(new OrderEvent.OrderListEvent());//刷新云端列表数据
                EventBus.getDefault().post(new OrderEvent.OrderLocalListEvent());//刷新本地列表数据
                finishPage.set(!finishPage.get());
                return;
            }

            // On success it reopens this detail activity with the same shop id and order sn, so
            // the voided order is loaded again, refreshes both lists and flips finishPage; on
            // error only the message is shown.
            OrderDetailEntity.cancelOrder(bean.getOrder_sn(), bean.getShop_id(), remark,
                    new ResponseNoDataObserver(lifecycle(),loadingDialog()) {
                        @Override
                        public void onSuccess() {
                            showMessage("\u8ba2\u5355\u4f5c\u5e9f\u6210\u529f");
                            Bundle bundle = new Bundle();
                            bundle.putInt("shopId", bean.getShop_id());
                            bundle.putString("orderSn", bean.getOrder_sn());
                            startActivity(OrderNewDetailActivity.class, bundle);
                            EventBus.getDefault().post(new OrderEvent.OrderListEvent());//刷新云端列表数据
                            EventBus.getDefault().post(new OrderEvent.OrderLocalListEvent());//刷新本地列表数据
                            finishPage.set(!finishPage.get());
                        }

                        @Override
                        public void onError(ResponseThrowable e) {
                            showMessage(e.message);
                        }
                    });
        });
        cancelDialog.show();

    });


    /**
     * Prints the full order layout. It needs the same default-shop match as voiding and a
     * connected Bluetooth device; otherwise it shows the reusable dialog from
     * DialogUtils.gotoDeviceDialog and stops.
     */
    public BindingCommand printOrder = new BindingCommand(() -> {
        if (bean == null) {
            return;
        }
        if (TokenShare.getInstance().getDefaultShop() == null) {
            showMessage("\u8ba2\u5355\u4e0e\u5de5\u4f5c\u53f0\u6240\u9009\u7684\u5e97\u94fa\u4e0d\u4e00\u81f4\uff0c\u65e0\u6cd5\u6253\u5370");
            return;
        }
        if (TokenShare.getInstance().getDefaultShop().getId() != bean.getShop_id()) {
            showMessage("\u8ba2\u5355\u4e0e\u5de5\u4f5c\u53f0\u6240\u9009\u7684\u5e97\u94fa\u4e0d\u4e00\u81f4\uff0c\u65e0\u6cd5\u6253\u5370");
            return;
        }
        if (!BtHelper.getInstance().isConnected()) {
            if (printDialog == null) {
                printDialog = DialogUtils.gotoDeviceDialog(context, "\u5f53\u524d\u672a\u8fde\u63a5\u6253\u5370\u673a\uff0c\u662f\u5426\u524d\u5f80\u8fde\u63a5");
            }
            printDialog.show();
            return;
        }

        // Amounts default to 0 and order numbers and remarks to empty strings when the sale or
        // return side is missing, so an order with only one side still prints.
        int sale_item_amount = 0;
        int refund_item_amount = 0;
        String sale_order_sn = bean.getSale_order() != null ? bean.getSale_order().getOrder().getOrder_sn() : "";
        String refund_order_sn = bean.getReturn_order() != null ? bean.getReturn_order().getOrder().getOrder_sn() : "";

        if (bean.getSale_order() != null) {
            sale_item_amount = bean.getSale_order().getOrder().getAmount();
        }
        if (bean.getReturn_order() != null) {
            refund_item_amount = bean.getReturn_order().getOrder().getAmount();
        }

        String saleRemark = bean.getSale_order() != null ? bean.getSale_order().getOrder().getRemark() : "";
        String refundRemark = bean.getReturn_order() != null ? bean.getReturn_order().getOrder().getRemark() : "";

        //订单打印布局一
        if (BtHelper.getInstance().getPrinter() != null) {
            // Nothing is printed, and no message is shown, when BtHelper has no printer object.
            // Both sides' goods are converted with AppHelper.orderDetailToGoods before they are
            // passed to the builder.
            BtHelper.getInstance().getPrinter().printDraft()
                    .setWarehouseName(bean.getWarehouse_name())
                    .setCustomer(bean.getBuyer_user(), bean.getPhone(), bean.getOc_id())
                    .setGoods(AppHelper.orderDetailToGoods(bean.getSale_order()), AppHelper.orderDetailToGoods(bean.getReturn_order()))
                    .setArrears(bean.getPre_arrears(), bean.getNew_arrears())
                    .setPayOrder(bean.getRefund_pay_data())
                    .setRePayOrder(bean.getRepayment_data())
                    .setAmount(sale_item_amount, refund_item_amount)
                    .setPayType(bean.getSale_payment_type(), bean.getReturn_payment_type())
                    .setGoodsNum(bean.getSell_goods(), bean.getRefund_goods())
                    .setNum(bean.getSell_num(), bean.getRefund_num())
                    .setOrderNo(sale_order_sn, refund_order_sn)
                    .setRemark(saleRemark, refundRemark)
                    .setOrderTime(bean.getOrder_time())
                    .setOrderType("1", true, true)
                    .print(new IPrinter.PrintCallback() {
                        // The print result is reported only through these two callbacks, each of
                        // which shows a message.
                        @Override
                        public void onSuccess() {
                            showMessage("\u6253\u5370\u6210\u529f");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("\u6253\u5370\u5931\u8d25");
                        }
                    });
        }
    });


    /**
     * Shows the sale voucher image stored at load time; sellPayImg stays empty unless the sale
     * side had a pay image.
     */
    public BindingCommand onSellClickImage = new BindingCommand(() -> {
        //销售账凭证
        DialogUtils.createPicShowDialog(context, sellPayImg.get()).show();
    });
    /**
     * Same as the sale voucher, but for the return side's image.
     */
    public BindingCommand onRefundClickImage = new BindingCommand(() -> {
        DialogUtils.createPicShowDialog(context, refundPayImg.get()).show();
    });

    /**
     * The history dialog is created on first use, and its shop id and merge order id are refreshed
     * from `bean` on each click once an order is loaded.
     */
    public BindingCommand onClickHistory = new BindingCommand(() -> {
        //订单历史修改记录
        if (historyDialog == null) {
            historyDialog = new OrderHistoryDialog(context);
        }
        if (bean != null) {
            historyDialog.setShop_id(bean.getShop_id());
            historyDialog.setMerge_order_id(bean.getId());
        }
        historyDialog.show();
    });

    /**
     * Editing is refused once the order time is more than 31 days old. Otherwise a two-button
     * dialog sets the price-match flag: the first handler calls getCustomerDetail with 0, the
     * second with -1.
     */
    public BindingCommand onClickMonth = new BindingCommand(() -> {
        //从前端重新生成订单
        if (exceed31Days()) {
            showMessage("\u8ba2\u5355\u8d85\u8fc731\u5929\uff0c\u65e0\u6cd5\u4fee\u6539");
            return;
        }
        DialogUtils.createMonthDialog(context, (dialog, view) -> {
            dialog.dismiss();
            getCustomerDetail(0);
        }, (dialog, view) -> {
            dialog.dismiss();
            getCustomerDetail(-1);
        }).show();
    });

    /**
     * Prints the name layout. The extra phone and address come from the return side when it has
     * them, and otherwise from the sale side, because the return block overwrites the sale values.
     */
    public BindingCommand onClickPrintExtm = new BindingCommand(() -> {
        String ext_phone = "";
        String ext_address = "";
        if (bean.getSale_order() != null && bean.getSale_order().getOrder_extm() != null) {
            ext_phone = bean.getSale_order().getOrder_extm().getPhone();
            ext_address = bean.getSale_order().getOrder_extm().getAddress();
        }
        if (bean.getReturn_order() != null && bean.getReturn_order().getOrder_extm() != null) {
            ext_phone = bean.getReturn_order().getOrder_extm().getPhone();
            ext_address = bean.getReturn_order().getOrder_extm().getAddress();
        }
        // Amounts stay 0 and remarks empty for a missing side, as in the full print.
        int sale_amount = 0;
        int refund_amount = 0;
        if (bean.getSale_order() != null) {
            sale_amount = bean.getSale_order().getOrder().getAmount();
        }
        if (bean.getReturn_order() != null) {
            refund_amount = bean.getReturn_order().getOrder().getAmount();
        }
        String sale_remark = bean.getSale_order() != null ? bean.getSale_order().getOrder().getRemark() : "";
        String refund_remark = bean.getReturn_order() != null ? bean.getReturn_order().getOrder().getRemark() : "";

        if (BtHelper.getInstance().getPrinter() != null) {
            // Unlike the full print, this layout takes the buyer id field and the draft order sn,
            // and it sets sale and return values through separate setters.
            BtHelper.getInstance().getPrinter().printName()
                    .setCustomer(buyerId.get(), bean.getBuyer_user(), bean.getPhone(), bean.getOc_id())
                    .setArrears(bean.getPre_arrears(), bean.getNew_arrears())
                    .setRemark(sale_remark, refund_remark)
                    .setSellNum(bean.getSell_num())
                    .setRefundNum(bean.getRefund_num())
                    .setSellAmount(sale_amount)
                    .setRefundAmount(refund_amount)
                    .setSellPayType(bean.getSale_payment_type())
                    .setRefundPayType(bean.getReturn_payment_type())
                    .setOrderDraftNo(bean.getDraft_order_sn())
                    .setOrderTime(bean.getOrder_time())
                    .setExtPhone(ext_phone)
                    .setExtAddress(ext_address)
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            showMessage("\u6253\u5370\u6210\u529f");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("\u6253\u5370\u5931\u8d25");
                        }
                    });
        }
    });

    /**
     * Shows the sale and return remarks, with the prefixes added at load, in one dialog with a
     * fixed type of 2; the cancel and error dialogs pass the order status instead.
     */
    public BindingCommand clickMoreRemark = new BindingCommand(() -> {
        if (bean != null) {
            new CheckRemarkDialog(context, sellRemark.get(), refundRemark.get(), 2).show();
        }
    });
    /**
     * Opens the cancel remark alone, with an empty second text.
     */
    public BindingCommand clickCancelRemark = new BindingCommand(() -> {
        if (bean != null) {
            new CheckRemarkDialog(context, cancelRemark.get(), "", bean.getStatus()).show();
        }
    });
    /**
     * Opens the upload error text alone, with an empty second text.
     */
    public BindingCommand clickErrorRemark = new BindingCommand(() -> {
        if (bean != null) {
            new CheckRemarkDialog(context, errorRemark.get(), "", bean.getStatus()).show();
        }
    });

    /**
     * A shop_id of 0 means the caller has none, so DataHelper.getShopId() is used instead.
     */
    public OrderNewDetailViewModel(Context context, int shop_id) {
        super(context);
        //店铺设定
        this.shopId = shop_id == 0 ? DataHelper.getShopId() : shop_id;

        //单品是否匹配最新促销价格
        isMatchFavPrice.set(0);
    }


    /**
     * 获取订单详情
     */
    public void getOrderDetail(String orderCode) {
        // Server loads pass showMonth true, so only orders loaded from the server can show the
        // edit entry.
        OrderDetailEntity.getOrderData(orderCode, shopId, getResponseObserver(true));
    }

    /**
     * 获取本地订单详情
     */
    public void getLocalOrderDetail(String orderCode) {
        // Reads the order from OrderDaoImpl inside Observable.create, converts it with
        // DetailsHelper.handleData and emits it once into the same observer used for server loads.
        // doOnSubscribe runs the observer's subscribe hook, and the lifecycle binding ties the
        // stream to this view model's lifecycle. showMonth false hides the edit entry.
        ResponseObserver observer = getResponseObserver(false);
        Observable.create(emitter -> emitter.onNext(DetailsHelper.handleData(OrderDaoImpl.instance()
                .getLocalOrderDetails(shopId, orderCode)))).doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 获取订单历史变动详情
     */
    public void getOrderHistoryDetail(Map<String, String> map) {
        // History loads also pass showMonth false, so a history snapshot never shows the edit
        // entry.
        OrderDetailEntity.getOrderHistoryData(map, shopId, getResponseObserver(false));
    }

    /**
     * Success path shared by all three loads: it reorganises the data, stores it in `bean`,
     * publishes it, then derives every display field. showMonth affects only isMonthVisi.
     */
    private ResponseObserver<OrderDetailEntity> getResponseObserver(boolean showMonth) {
        return new ResponseObserver<OrderDetailEntity>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(OrderDetailEntity data) {
                //详情的销售、退货商品分类整理
                if (data.getSale_order() != null) {
                    // Each side's detail list is replaced by the regrouped list from
                    // AppHelper.packageDetailCategorize. oc_id is copied from the sale order, then
                    // from the return order, so the return side wins when both exist.
                    List<OrderGoodsBean> goodsBeans = AppHelper.packageDetailCategorize(data.getSale_order().getDetail());
                    data.setOc_id(data.getSale_order().getOrder().getOc_id());//以订单的oc_id为准
                    data.getSale_order().setDetail(goodsBeans);
                }
                if (data.getReturn_order() != null) {
                    List<OrderGoodsBean> goodsBeans = AppHelper.packageDetailCategorize(data.getReturn_order().getDetail());
                    data.setOc_id(data.getReturn_order().getOrder().getOc_id());//以订单的oc_id为准
                    data.getReturn_order().setDetail(goodsBeans);
                }
                //还款账未显示时，计入实收金额
                if (data.getRepayment_data() != null && data.getRepayment_data().isShow() == 0) {
                    String orderPrice_repay = "" + data.getRepayment_data().getAmount();
                    data.setActual_amount(AppHelper.addPriceTwo(data.getActual_amount(), orderPrice_repay));
                }
                //退款账未显示时，从实收金额中扣除
                if (data.getRefund_pay_data() != null && data.getRefund_pay_data().isShow() == 0) {
                    String orderPrice_re_pay = "" + data.getRefund_pay_data().getAmount();
                    data.setActual_amount(AppHelper.subPriceTwo(data.getActual_amount(), orderPrice_re_pay));
                }

                // Assigned before initDate is published, so code reached from the observers
                // already sees the new order.
                bean = data;
                initDate.setValue(data);

                // The sale side sets the buyer id and the labelled device and sale numbers; when
                // the sale side is missing, only the sale number is cleared.
                if (data.getSale_order() != null) {
                    buyerId.set(data.getSale_order().getOrder().getBuyer_id());
                    devSellSn.set(String.format("\u8bbe\u5907\u5355\u53f7: %s", data.getSale_order().getOrder().getMachine_order_sn()));
                    sellOrderSn.set(String.format("\u9500\u552e\u5355\u53f7: %s", data.getSale_order().getOrder().getOrder_sn()));
                } else {
                    sellOrderSn.set("");
                }

                // Runs after the sale block, so a return side overrides the buyer id.
                if (data.getReturn_order() != null) {
                    buyerId.set(data.getReturn_order().getOrder().getBuyer_id());
                    devRefundSn.set(String.format("\u8bbe\u5907\u5355\u53f7: %s", data.getReturn_order().getOrder().getMachine_order_sn()));
                    refundOrderSn.set(String.format("\u9000\u8d27\u5355\u53f7: %s", data.getReturn_order().getOrder().getOrder_sn()));
                } else {
                    refundOrderSn.set("");
                }


                //是否显示修改记录
                isHistoryVisi.set(data.getChange_history_count() > 0);
                // The count is formatted directly into the label text.
                historyCount.set(String.format("\u8ba2\u5355\u4fee\u6539\u8bb0\u5f55\uff1a%s\u6761", data.getChange_history_count()));

                // The edit entry needs an order older than 24 hours whose status is not -1, and
                // then only when showMonth is true; -1 is also the status that fills cancelStr.
                isMonthVisi.set(exceed24Hour() && bean.getStatus() != -1);
                if(!showMonth){
                    isMonthVisi.set(false);
                }
                if (bean.getStatus() == -1) {
                    cancelStr.set(String.format("\u4f5c\u5e9f\u65f6\u95f4: %s   %s", bean.getCancel_time(), bean.getCancel_name()));
                }

                // Raw remarks default to empty, so a missing side leaves its flag false. The flags
                // test the raw remark because the display fields already carry a prefix and are
                // never empty.
                String s_remark = "", r_remark = "";
                if (data.getSale_order() != null) {
                    s_remark = data.getSale_order().getOrder().getRemark();
                    sellRemark.set("\u9500\uff1a" + s_remark);
                }
                if (data.getReturn_order() != null) {
                    r_remark = data.getReturn_order().getOrder().getRemark();
                    refundRemark.set("\u9000\uff1a" + r_remark);
                }
                showSellRemark.set(!TextUtils.isEmpty(s_remark));
                showRefundRemark.set(!TextUtils.isEmpty(r_remark));
                // Cancel remark and upload error are copied as they are, each with a flag that is
                // true only when the text is non-empty.
                cancelRemark.set(data.getCancel_remark());
                showCancelRemark.set(!TextUtils.isEmpty(data.getCancel_remark()));
                errorRemark.set(data.getUpload_error());
                showUploadError.set(!TextUtils.isEmpty(data.getUpload_error()));

                // On the sale side, a non-empty pay image fills the sale voucher, and a phone plus
                // address, both non-empty, fill the extra content and turn on its display.
                if (data.getSale_order() != null && data.getSale_order().getOrder_extm() != null) {
                    String pay_img = data.getSale_order().getOrder_extm().getPay_img();
                    String phone = data.getSale_order().getOrder_extm().getPhone();
                    String address = data.getSale_order().getOrder_extm().getAddress();
                    if (!StringUtils.isEmpty(pay_img)) {
                        sellPayImg.set(pay_img);
                        isSellImgVisi.set(true);
                    }
                    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(address)) {
                        extmContent.set(String.format("%s\n%s", phone, address));
                        // Printing of the extra content is allowed only when a table machine is
                        // connected at this moment.
                        isExtmPrint.set(BtHelper.getInstance().getConnectMachineOnlyTable() == null ? false : true);
                        isExtmVisi.set(true);
                    }
                }
                // The return side repeats the sale side's rules; written second, it overwrites the
                // extra content and print flag when both sides have them.
                if (data.getReturn_order() != null && data.getReturn_order().getOrder_extm() != null) {
                    String pay_img = data.getReturn_order().getOrder_extm().getPay_img();
                    String phone = data.getReturn_order().getOrder_extm().getPhone();
                    String address = data.getReturn_order().getOrder_extm().getAddress();
                    if (!StringUtils.isEmpty(pay_img)) {
                        refundPayImg.set(pay_img);
                        isRefundImgVisi.set(true);
                    }
                    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(address)) {
                        extmContent.set(String.format("%s\n%s", phone, address));
                        isExtmPrint.set(BtHelper.getInstance().getConnectMachineOnlyTable() != null);
                        isExtmVisi.set(true);
                    }
                }

            }

            @Override
            public void onError(ResponseThrowable ex) {
                // Load failures only show the error message; `bean` and the fields keep their
                // previous values.
                showMessage(ex.message);
            }
        };
    }


    /**
     * 复制订单
     */
    public void copyOrder() {
        // Copying needs a loaded order, a selected warehouse with the same id as the order's
        // warehouse, and DataHelper.checkPower(2); each failure shows a message and stops.
        if (bean == null) {
            return;
        }
        if (TokenShare.getInstance().getWarehouseBean() == null) {
            showMessage("\u8ba2\u5355\u4e0e\u76ee\u524d\u6240\u9009\u7684\u4ed3\u5e93\u4e0d\u4e00\u6837\uff0c\u65e0\u6cd5\u590d\u5236\u5f00\u5355");
            return;
        }
        if (TokenShare.getInstance().getWarehouseBean().getId() != bean.getWarehouse_id()) {
            showMessage("\u8ba2\u5355\u4e0e\u76ee\u524d\u6240\u9009\u7684\u4ed3\u5e93\u4e0d\u4e00\u6837\uff0c\u65e0\u6cd5\u590d\u5236\u5f00\u5355");
            return;
        }
        boolean checkPower = DataHelper.checkPower(2);
        if (!checkPower) {
            showMessage("\u8be5\u8d26\u53f7\u6ca1\u6709\u5f00\u5355\u6743\u9650");
            return;
        }

        //先设定最新数据类型
        Constants.isEditOrUpdate = true;

        // COPY makes each line's fav price the original price, so the new order starts from
        // original prices rather than the prices charged.
        List<OpGoodsEntity> opGoodsEntities = packageGoods(bean.getSale_order(), COPY);
        List<OpGoodsEntity> refundOpGoodsEntities = packageGoods(bean.getReturn_order(), COPY);

        // The lists are cast to ArrayList for putSerializable; packageGoods always builds an
        // ArrayList, so the cast holds.
        Bundle bundle = new Bundle();
        //销售和返回的商品
        bundle.putSerializable("sell", (ArrayList) opGoodsEntities);
        bundle.putSerializable("refund", (ArrayList) refundOpGoodsEntities);
        // Order mode 3 opens SkuHalfActivity, mode 2 opens SpuActivity and any other value opens
        // SkuActivity; a copy also flips finishPage, while an edit does not.
        if (bean.getOrder_mode() == 3) {
            startActivity(SkuHalfActivity.class, bundle);
        } else if (bean.getOrder_mode() == 2) {
            startActivity(SpuActivity.class, bundle);
        } else {
            startActivity(SkuActivity.class, bundle);
        }
        finishPage.set(!finishPage.get());

    }

    /**
     * Reached only from getCustomerDetail's success path, after `bean` has been checked. It
     * records the original order's id, arrears, oc_id, times, vip grade, remarks and voucher
     * images in an OldOrderParam, which travels in the bundle under "oldOrderParam".
     */
    public void updateOldOrder(CustomerBean customerBean) {
        OldOrderParam oldOrderParam = new OldOrderParam();
        oldOrderParam.setOldOrderId(bean.getId());
        oldOrderParam.setOldOrderArrears(bean.getPre_arrears());
        oldOrderParam.setOldOcId(bean.getOc_id());
        oldOrderParam.setOldOrderTime(bean.getOrder_time());
        oldOrderParam.setOldCreatedTime(bean.getCreated_time());
        oldOrderParam.setOldVipGrade(bean.getVip_grade());
        // Missing sides give null remarks here, not the empty strings used for printing.
        oldOrderParam.setSaleRemark(bean.getSale_order() != null ? bean.getSale_order().getOrder().getRemark() : null);
        oldOrderParam.setReturnRemark(bean.getReturn_order() != null ? bean.getReturn_order().getOrder().getRemark() : null);
        oldOrderParam.setCustomerBean(customerBean);
        // As with printing, the return side's extra phone and address overwrite the sale side's
        // when both exist.
        String old_extm_phone = "";
        String old_extm_address = "";
        if (bean.getSale_order() != null && bean.getSale_order().getOrder_extm() != null) {
            oldOrderParam.setOldSalePayImg(bean.getSale_order().getOrder_extm().getPay_img());
            old_extm_phone = bean.getSale_order().getOrder_extm().getPhone();
            old_extm_address = bean.getSale_order().getOrder_extm().getAddress();
        }

        if (bean.getReturn_order() != null && bean.getReturn_order().getOrder_extm() != null) {
            oldOrderParam.setOldReturnPayImg(bean.getReturn_order().getOrder_extm().getPay_img());
            old_extm_phone = bean.getReturn_order().getOrder_extm().getPhone();
            old_extm_address = bean.getReturn_order().getOrder_extm().getAddress();
        }
        oldOrderParam.setOldExtmPhone(old_extm_phone);
        oldOrderParam.setOldExtmAddress(old_extm_address);
        //先设定最新数据类型
        Constants.isEditOrUpdate = false;
        // UPDATE makes each line's fav price the price actually charged, keeping the original
        // order's prices for the edit.
        List<OpGoodsEntity> opGoodsEntities = packageGoods(bean.getSale_order(), UPDATE);
        List<OpGoodsEntity> refundOpGoodsEntities = packageGoods(bean.getReturn_order(), UPDATE);

        Bundle bundle = new Bundle();
        //销售和返回的商品
        bundle.putSerializable("sell", (ArrayList) opGoodsEntities);
        bundle.putSerializable("refund", (ArrayList) refundOpGoodsEntities);
        bundle.putParcelable("oldOrderParam", oldOrderParam);
        // Uses the same order mode to activity mapping as copyOrder.
        if (bean.getOrder_mode() == 3) {
            startActivity(SkuHalfActivity.class, bundle);
        } else if (bean.getOrder_mode() == 2) {
            startActivity(SpuActivity.class, bundle);
        } else {
            startActivity(SkuActivity.class, bundle);
        }
    }


    /**
     * 是否超过24小时
     */
    public boolean exceed24Hour() {
        // Returns false when the order time is empty. Otherwise it compares elapsed milliseconds
        // with 86,400,000: an order placed 25 hours ago gives 90,000,000, which is larger, so the
        // result is true.
        boolean isExceed = false;
        if (!TextUtils.isEmpty(bean.getOrder_time())) {
            long nowMills = TimeUtils.getNowMills();
            long itemMills = DataHelper.stringW3cMillis(bean.getOrder_time());
            LogUtils.d("update=>" + itemMills + "--" + nowMills);
            isExceed = (nowMills - itemMills > (24 * 60 * 60 * 1000));
        }
        return isExceed;
    }

    /**
     * 31L keeps the arithmetic in long. 31 days is 2,678,400,000 ms, more than the int maximum of
     * 2,147,483,647, so an int product would overflow and compare wrongly.
     */
    public boolean exceed31Days() {
        long nowMills = TimeUtils.getNowMills();
        long itemMills = DataHelper.stringW3cMillis(bean.getOrder_time());
        LogUtils.d("update=>" + itemMills + "--" + nowMills);
        boolean isExceed = (nowMills - itemMills > 31L * 24 * 60 * 60 * 1000);
        return isExceed;
    }

    /**
     * Entry point for editing. It needs a loaded order, the "order.change" permission, a selected
     * warehouse with the order's warehouse id and DataHelper.checkPower(2); each failed check
     * shows a message and stops.
     */
    public void getCustomerDetail(int isMatchFavPrice) {
        if (bean == null) {
            return;
        }
        boolean checkPower1 = DataHelper.checkPermission("order.change");
        if (!checkPower1) {
            showMessage("\u5f53\u524d\u8d26\u53f7\u65e0\u4fee\u6539\u8ba2\u5355\u6743\u9650\uff0c\u8bf7\u7528\u4e3b\u8d26\u53f7\u4fee\u6539");
            return;
        }

        if (TokenShare.getInstance().getWarehouseBean() == null) {
            showMessage("\u8ba2\u5355\u4e0e\u76ee\u524d\u6240\u9009\u7684\u4ed3\u5e93\u4e0d\u4e00\u6837\uff0c\u65e0\u6cd5\u7f16\u8f91\u8ba2\u5355");
            return;
        }
        if (TokenShare.getInstance().getWarehouseBean().getId() != bean.getWarehouse_id()) {
            showMessage("\u8ba2\u5355\u4e0e\u76ee\u524d\u6240\u9009\u7684\u4ed3\u5e93\u4e0d\u4e00\u6837\uff0c\u65e0\u6cd5\u7f16\u8f91\u8ba2\u5355");
            return;
        }

        boolean checkPower = DataHelper.checkPower(2);
        if (!checkPower) {
            showMessage("\u8be5\u8d26\u53f7\u6ca1\u6709\u5f00\u5355\u6743\u9650");
            return;
        }

        // The flag is stored before the fetch, so packageGoods later copies this value into every
        // goods line.
        this.isMatchFavPrice.set(isMatchFavPrice);
        // Fetches the buyer by buyerId and then always calls updateOldOrder. The bean from
        // CustomerBean.optCustomerBean(null) is filled from the fetched customer and the order
        // only when AppHelper.checkSanKe rejects the buyer name; otherwise it is passed on
        // unfilled.
        CustomerDetailBean1.getCustomerInfo(buyerId.get(), new ResponseObserver<CustomerDetailBean1>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(CustomerDetailBean1 data) {
                CustomerBean customerBean = CustomerBean.optCustomerBean(null);
                // 非散客时，将客户详情转为开单客户信息
                if (!AppHelper.checkSanKe(bean.getBuyer_user())) {
                    customerBean.setId(data.getCustomer().getId());
                    customerBean.setUid(data.getCustomer().getUid());
                    customerBean.setVipgrade(data.getCustomer().getVipgrade());
                    customerBean.setPhone(data.getCustomer().getPhone());
                    customerBean.setAlias(bean.getBuyer_user());
                    customerBean.setDiscountName(bean.getBuyer_user());
                    customerBean.setShopid(bean.getShop_id());
                    customerBean.setShopName(bean.getShop_name());
                    customerBean.setMerchantid(bean.getMerchant_id());
                }
                updateOldOrder(customerBean);

            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.message);
            }
        });

    }

    /**
     * 数据处理
     */
    private List<OpGoodsEntity> packageGoods(OrderDetailBean orderDetail, int type) {
        // Returns an empty list when the order side is null, so a missing sale or return side
        // becomes an empty bundle entry.
        List<OpGoodsEntity> list = new ArrayList<>();
        if (orderDetail != null) {
            // 每出现一个新货号，排序值减一
            int pos = orderDetail.getDetail().size() + 1;
            String itemNo = null;
            String color = null;
            for (OrderGoodsBean bean : orderDetail.getDetail()) {
                // properties_name is split on ":". Parts 0 and 1, each joined in decimal with
                // shops_goods_id, become cid and sid; parts 2 and 3 are colour and size. For
                // example, "12:34:Red:M" with goods id 567 gives cid 12567 and sid 34567.
                String[] split = bean.getProperties_name().split(":");
                OpGoodsEntity goodsEntity = new OpGoodsEntity();
                goodsEntity.setSkuId(bean.getSku_id());
                goodsEntity.setCid(Long.parseLong("" + split[0] + bean.getShops_goods_id()));
                goodsEntity.setSid(Long.parseLong("" + split[1] + bean.getShops_goods_id()));
                goodsEntity.setColor(split[2]);
                goodsEntity.setSize(split[3]);
                goodsEntity.setItemNo(bean.getItem_no());
                goodsEntity.setShort_title(bean.getShort_title());
                goodsEntity.setIs_match_fav_price(isMatchFavPrice.get());
                goodsEntity.setPrice(bean.getOriginal_price());

                // COPY uses the original price as the fav price; UPDATE and any other type use the
                // line's price.
                if (type == COPY) {
                    goodsEntity.setFavPrice(bean.getOriginal_price());//市场价
                } else if (type == UPDATE) {
                    goodsEntity.setFavPrice(bean.getPrice());//普通价
                } else {
                    goodsEntity.setFavPrice(bean.getPrice());//普通价
                }
                goodsEntity.setQty(bean.getNum());
                goodsEntity.setGid(bean.getShops_goods_id());

                // showType 0 marks the first line of a new item number, 1 a new colour within the
                // same item and 2 a repeat of both. Only consecutive lines are compared, so the
                // types follow the list's order.
                if (!bean.getItem_no().equals(itemNo)) {
                    itemNo = bean.getItem_no();
                    String color1 = bean.getColor();
                    goodsEntity.setShowType(0);
                    color = color1;
                    pos--;
                } else if (!bean.getColor().equals(color)) {
                    String color1 = bean.getColor();
                    goodsEntity.setShowType(1);
                    color = color1;
                } else {
                    goodsEntity.setShowType(2);
                }
                // Every line in an item group shares the sort value set when the group started.
                goodsEntity.setSort(pos);
                list.add(goodsEntity);
            }
        }
        return list;

    }

    /**
     * Returns null until a load succeeds.
     */
    public OrderDetailEntity getBean() {
        return bean;
    }

    @Override
    public void onDestroy() {
        // Resets the price-match flag and dismisses all three dialogs. Each is then set to null so
        // a later use would build a new one.
        super.onDestroy();

        //单品是否匹配最新促销价格
        isMatchFavPrice.set(0);
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }
        if (historyDialog != null) {
            historyDialog.dismiss();
            historyDialog = null;
        }
    }

    /**
     * 创建分享信息
     */
    public void createShareNewTime() {
        // Sends the order's shop id and merge order id to OrderDetailEntity.shareTime and ignores
        // both success and error. It reads getBean(), so it needs a loaded order.
        Map<String,Object> map=new HashMap<>();
        map.put("shop_id",getBean().getShop_id());
        map.put("merge_order_id",getBean().getId());
        OrderDetailEntity.shareTime(map, new ResponseNoDataObserver(lifecycle()) {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(ResponseThrowable ex) {

            }
        });
    }
}

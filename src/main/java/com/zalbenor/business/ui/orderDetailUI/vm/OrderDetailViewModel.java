/*
 * Loads one order's detail from the server when the screen is created and spreads it over
 * observable fields and two row lists that the layout binds to. An order can hold a sale
 * sub-order, a return sub-order or both, and most steps run once per sub-order that is present.
 * The fetched entity is kept in bean; every command, orderAgain and getShareOrder check it first,
 * so none of them acts before the load succeeds. The load also captures plain strings, numbers and
 * goods lists that the print command sends to the Bluetooth printer's draft builder. Other actions
 * cancel the order, resubmit it to the cashier, copy it into a new order or build a share link.
 */
package com.zalbenor.business.ui.orderDetailUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.createOrderUI.skuUI.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.spuUI.SpuActivity;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.orderDetailUI.OrderNewDetailActivity;
import com.zalbenor.business.ui.orderUI.OrderCashierActivity;
import com.zalbenor.business.util.AESUtils;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.GT;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.AddOrderParam;
import com.zalbenor.data.entity.params.UpdateOrderParam;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderDetailEntity;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.lib.tpl.share.ShareEntity;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Built by the hosting screen with the order number to show; onCreate then starts the fetch, so
 * the number must be set through the constructor before the lifecycle runs.
 */
public class OrderDetailViewModel extends NBaseViewModel {
    /**
     * Null until getOrderDeta succeeds; it is never reset, so a failed request leaves all commands
     * as no-ops.
     */
    private OrderDetailEntity bean;
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * finishPage is flipped instead of set to true because ObservableBoolean only notifies when
     * the value changes, and flipping always changes it, so observers close the page on every
     * request.
     */
    public class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }
    public OrderDetailEntity getBean() {
        return bean;
    }

    public ObservableField<String> buyerName = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> orderType = new ObservableField<>("");
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> depot = new ObservableField<>("");
    public ObservableField<String> orderTime = new ObservableField<>("");
    public ObservableField<String> remark = new ObservableField<>("");

    public ObservableField<String> sellStock = new ObservableField<>("");
    public ObservableField<String> sellQty = new ObservableField<>("");
    public ObservableField<String> sellAmount = new ObservableField<>("");

    public ObservableField<String> refundStock = new ObservableField<>("");
    public ObservableField<String> refundQty = new ObservableField<>("");
    public ObservableField<String> refundAmount = new ObservableField<>("");

    public ObservableField<String> histDebt = new ObservableField<>("");
    public ObservableField<String> newDebt = new ObservableField<>("");
    public ObservableField<String> originalPrice = new ObservableField<>("");

    public ObservableField<String> amount = new ObservableField<>("");
    public ObservableField<String> upTime = new ObservableField<>("");
    public ObservableField<String> devSellSn = new ObservableField<>("");
    public ObservableField<String> devRefundSn = new ObservableField<>("");
    public ObservableField<String> sellOrderSn = new ObservableField<>("");
    public ObservableField<String> refundOrderSn = new ObservableField<>("");
    /**
     * Selects which tab is active; starts on the sale side and is changed only by onClickSell and
     * onClickRefund.
     */
    public ObservableBoolean isSell = new ObservableBoolean(true);

    /**
     * Payment icons for each side; the active tab's side uses the white drawable variant and the
     * other side the normal one, and null means that sub-order is absent.
     */
    public ObservableField<Drawable> sellPay = new ObservableField<>();
    public ObservableField<Drawable> refundPay = new ObservableField<>();

    /**
     * One item binding (variable id 1, item_order_good layout) is shared by both the sale and the
     * refund row lists.
     */
    public ItemBinding<OrderItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_order_good);
    public ObservableList<OrderItemViewModel> sellList = new ObservableArrayList<>();
    public ObservableList<OrderItemViewModel> refundList = new ObservableArrayList<>();

    /**
     * Read once when the view model is built; getOrderDeta writes the formatted order time into
     * its created_at so the printed draft carries it.
     */
    ShopBean shop = TokenShare.getInstance().getDefaultShop();
    /**
     * Printer lines built from the detail lines in getOrderDeta; they are appended to, so each
     * successful load adds to what is already here.
     */
    List<OpGoodsEntity> sellGoods = new ArrayList<>();
    List<OpGoodsEntity> refundGoods = new ArrayList<>();

    /**
     * Built in getOrderDeta from the buyer name and phone and handed to the printer as the
     * customer.
     */
    private CustomerListBean.CustomerBean customerBean;
    /**
     * The fields from here to refund_goods are filled during the load and used only by printOrder;
     * before the load they keep Java defaults (0 or null).
     */
    protected int refundPayType ;
    protected String refundOrderNo;
    protected int sellPayType ;
    protected String sellOrderNo;
    protected String orderRemark;
    protected String pre_arrears;
    protected String original_price;
    protected String new_arrears;
    protected int sell_goods ;
    protected String order_total_amount;
    protected String actual_amount;
    protected int refund_goods ;
    /**
     * Both dialogs are created on first use, reused on later taps, and dismissed and cleared in
     * onDestroy.
     */
    private Dialog printDialog;
    private Dialog dialog;
    /**
     * Builds the confirm dialog once; its first button only closes it, the second sends the cancel
     * request for orderSn and closes the dialog at once without waiting for the reply.
     */
    public BindingCommand cancelOrder = new BindingCommand(() -> {
        if (dialog == null) {
            dialog = DialogUtils.createOrderGiveupDialog(context, (dialog1, which) -> {
                dialog1.dismiss();
            }, (dialog1, which) -> {
                // Uses the order number given at construction rather than one read from bean, so
                // cancelling works even if the detail load failed.
                OrderDetailEntity.cancelOrder(this.orderSn, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                    @Override
                    public void onSuccess() {
                        showToast("作废成功");
                        Bundle bundle = new Bundle();
                        // After a successful cancel the detail screen is opened again for the same
                        // number with mode -1, then this page is closed through finishPage.
                        bundle.putInt("mode", -1);
                        bundle.putString("orderSn", orderSn);
                        startActivity(OrderNewDetailActivity.class, bundle);
                        ui.finishPage.set(!ui.finishPage.get());
                    }

                    @Override
                    public void onError(ResponseThrowable ex) {
                        showToast(ex.message);
                    }
                });
                dialog1.dismiss();
            });
        }
        dialog.show();
    });
    /**
     * Package-visible order number set by the constructor and read by onCreate and the cancel
     * request.
     */
    String orderSn;

    /**
     * Switches to the sale tab and recomputes both icons: white variants for the sale side, normal
     * variants for the return side.
     */
    public BindingCommand onClickSell = new BindingCommand(() -> {
        if (bean == null) {
            return;
        }
        isSell.set(true);

        if (bean.getSale_order() != null) {
            // Payment types 1 to 5 each map to one icon; any other value hits no case and leaves
            // the previous drawable in place.
            switch (bean.getSale_order().getOrder().getPayment_type()) {
                case 1 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_white_32));
                    break;
                case 2 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_white_28));
                    break;
                case 3 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_cash_white_28));
                    break;
                case 4 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_owe_white_32));
                    break;
                case 5 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_bank_white_28));
                    break;
            }
        } else {
            // A missing sale sub-order clears the icon so the layout shows none.
            sellPay.set(null);
        }

        if (bean.getReturn_order() != null) {
            switch (bean.getReturn_order().getOrder().getPayment_type()) {
                case 1 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_32));
                    break;
                case 2 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_28));
                    break;
                case 3 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_cash_28));
                    break;
                case 4 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_owe_32));
                    break;
                case 5 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28));
                    break;
            }
        } else {
            refundPay.set(null);
        }
    });


    /**
     * Mirror of onClickSell: selects the return tab, gives the sale side normal icons and the
     * return side white ones, with the same type-to-icon mapping.
     */
    public BindingCommand onClickRefund = new BindingCommand(() -> {
        if (bean == null) {
            return;
        }
        isSell.set(false);
        if (bean.getSale_order() != null) {
            switch (bean.getSale_order().getOrder().getPayment_type()) {
                case 1 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_32));
                    break;
                case 2 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_28));
                    break;
                case 3 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_cash_28));
                    break;
                case 4 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_owe_32));
                    break;
                case 5 :
                    sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28));
                    break;
            }
        } else {
            sellPay.set(null);
        }
        if (bean.getReturn_order() != null) {
            switch (bean.getReturn_order().getOrder().getPayment_type()) {
                case 1 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_white_32));
                    break;
                case 2 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_white_28));
                    break;
                case 3 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_cash_white_28));
                    break;
                case 4 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_owe_white_32));
                    break;
                case 5 :
                    refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_bank_white_28));
                    break;
            }
        } else {
            refundPay.set(null);
        }
    });


    /**
     * Resubmits the order's lines and, on success, moves on to the cashier; see updateOrder().
     */
    public BindingCommand settle = new BindingCommand(() -> {
        if (bean == null) {
            return;
        }
        updateOrder();
    });


    /**
     * With a connected printer, feeds the draft builder with the values captured during the load
     * and reports the outcome in a long toast; otherwise offers to open the device screen to
     * connect one.
     */
    public BindingCommand printOrder = new BindingCommand(() -> {
        if (bean == null) {
            return;
        }
        if (BtHelper2.getInstance().isConnected()) {
            ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
            ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
            // The warehouse name falls back to an empty string when none is selected, and each
            // sub-order amount falls back to 0 when that sub-order is absent.
            BtHelper2.getInstance().getPrinter().printDraft().setShopBean(shop).setWarehouseName(warehouseBean == null ? "" : warehouseBean.getName())
                    .setCustomer(customerBean)
                    .setProfileBean(profileBean)
                    .setSellGoods(sellGoods).setRefundGoods(refundGoods)
                    .setSellAmount(bean.getSale_order() != null ? bean.getSale_order().getOrder().getAmount() : 0)
                    .setRefundAmount(bean.getReturn_order() != null ? bean.getReturn_order().getOrder().getAmount() : 0)
                    .setPreArrears(pre_arrears).setNewArrears(new_arrears).setOriginalPrice(original_price)
                    .setActualAmount(actual_amount).setOrder_total_amount(order_total_amount)
                    .setSell_goods(sell_goods).setRefund_goods(refund_goods)
                    .setSellPayType(sellPayType).setRefundPayType(refundPayType)
                    .setSellOrderNo(sellOrderNo).setRefundOrderNo(refundOrderNo)
                    .setRemark(orderRemark)//订单备注
                    .setOrderType("1")
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onsucess() {
                            showLongToast("打印成功");
                        }

                        @Override
                        public void onfailed() {
                            showLongToast("打印失败");
                        }
                    });
        } else {
            // Created on the first tap without a printer; its second button closes it and opens
            // BleDeviceActivity.
            if (printDialog == null) {
                printDialog = DialogUtils.createContentTipDialog(context, "当前未连接打印机，是否前往连接", (dialog1, which) -> {
                    dialog1.dismiss();
                }, (dialog1, which) -> {
                    dialog1.dismiss();
                    startActivity(BleDeviceActivity.class);
                });
            }
            printDialog.show();
        }

    });


    /**
     * The fetch starts here, after the base setup, using the number stored by the constructor.
     */
    @Override 
    public void onCreate() {
        super.onCreate();
        getOrderDeta(orderSn);
    }

    /**
     * Dismissing and clearing both dialogs keeps them from outliving the screen; a later tap would
     * build them again.
     */
    @Override 
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }
    }

    public OrderDetailViewModel(Context context, String orderSn) {
        super(context);
        this.orderSn = orderSn;
    }

    /**
     * Sends the current remark text and every line of one sub-order as sku id, quantity and price,
     * together with that sub-order's vip grade. The sale order is used whenever present, so an
     * order holding both sides only resubmits the sale side through updateOrder. Without a sale
     * order, the return order's lines go through updateRefund instead. Either success opens
     * OrderCashierActivity with the returned order under the key "order".
     */
    private void updateOrder() {
        UpdateOrderParam updateOrderParam = new UpdateOrderParam();
        updateOrderParam.setRemark(remark.get());
        if (bean.getSale_order() != null) {
            updateOrderParam.setVip_grade(bean.getSale_order().getOrder().getVip_grade());
            List<AddOrderParam.SkuParam> carts = new ArrayList<>();
            for (OrderGoodsBean item : bean.getSale_order().getDetail()) {
                carts.add(new AddOrderParam.SkuParam(item.getSku_id(), item.getNum(), item.getPrice()));
            }
            // A sub-order with no lines gets a toast and no request.
            if (carts.size() == 0) {
                showToast("商品列表不能为空");
                return;
            }
            updateOrderParam.setOrderdetail(carts);
            OrderDetailBean.updateOrder(bean.getSale_order().getOrder().getOrder_sn(), updateOrderParam, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean result) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", result);
                    startActivity(OrderCashierActivity.class, bundle);
                }

                @Override
                public void onError(ResponseThrowable ex) {
                    showToast(ex.message);
                }
            });
        } else {
            updateOrderParam.setVip_grade(bean.getReturn_order().getOrder().getVip_grade());
            List<AddOrderParam.SkuParam> carts = new ArrayList<>();
            for (OrderGoodsBean item : bean.getReturn_order().getDetail()) {
                carts.add(new AddOrderParam.SkuParam(item.getSku_id(), item.getNum(), item.getPrice()));
            }
            if (carts.size() == 0) {
                showToast("商品列表不能为空");
                return;
            }
            updateOrderParam.setOrderdetail(carts);
            OrderDetailBean.updateRefund(bean.getReturn_order().getOrder().getOrder_sn(), updateOrderParam, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean result) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", result);
                    startActivity(OrderCashierActivity.class, bundle);
                }

                @Override
                public void onError(ResponseThrowable ex) {
                    showToast(ex.message);
                }
            });
        }
    }

    /**
     * Fetches the order and, in its success callback, fills every bound field, the print values
     * and both row lists; an error only shows the server message and leaves bean null.
     */
    private void getOrderDeta(String order_sn) {
        OrderDetailEntity.getOrderDeta(order_sn, new ResponseObserver<OrderDetailEntity>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(OrderDetailEntity result) {
                bean = result;
                buyerName.set(result.getBuyer_user());
                phone.set(result.getPhone());
                userName.set(result.getUser_name());
                depot.set(result.getWarehouse_name());

                // Times are shown to the minute, in the format yyyy-MM-dd HH:mm.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // With no creation time the label stays empty and the shop's created_at is left as
                // it was.
                if (!StringUtils.isEmpty(result.getCreated_at())) {
                    Date date = AppHelper.formTimeDate(result.getCreated_at());
                    orderTime.set(format.format(date));
                    shop.setCreated_at(format.format(date));
                }

                // The customer id is taken from the sale order, then overwritten by the return
                // order's id when both exist.
                customerBean = new CustomerListBean.CustomerBean();
                customerBean.setAlias(result.getBuyer_user());
                customerBean.setPhone(result.getPhone());

                if (result.getSale_order() != null) {
                    customerBean.setOc_id(Integer.parseInt(result.getSale_order().getOrder().getOc_id()));
                    sellPayType = result.getSale_order().getOrder().getPayment_type();
                    sellOrderNo = result.getSale_order().getOrder().getOrder_sn();
                    List<OrderGoodsBean> goods = result.getSale_order().getDetail();
                    // Each detail line becomes a printer entry with quantity, price, item, color
                    // and size ids; favPrice gets the line's original price here.
                    for (int i = 0; i < goods.size(); i++) {
                        OpGoodsEntity e = new OpGoodsEntity();
                        e.setQty(goods.get(i).getNum());
                        e.setPrice(goods.get(i).getPrice());
                        e.setItemNo(goods.get(i).getItem_no());
                        e.setColor(goods.get(i).getColor());
                        e.setCid(goods.get(i).getCid());
                        e.setSize(goods.get(i).getSize());
                        e.setSid(goods.get(i).getSid());
                        e.setFavPrice(goods.get(i).getOriginal_price());
                        sellGoods.add(e);
                    }
                }
                if (result.getReturn_order() != null) {
                    customerBean.setOc_id(Integer.parseInt(result.getReturn_order().getOrder().getOc_id()));
                    refundPayType = result.getReturn_order().getOrder().getPayment_type();
                    refundOrderNo = result.getReturn_order().getOrder().getOrder_sn();
                    List<OrderGoodsBean> goods = result.getReturn_order().getDetail();
                    for (int i = 0; i < goods.size(); i++) {
                        OpGoodsEntity e = new OpGoodsEntity();
                        e.setQty(goods.get(i).getNum());
                        e.setPrice(goods.get(i).getPrice());
                        e.setItemNo(goods.get(i).getItem_no());
                        e.setColor(goods.get(i).getColor());
                        e.setCid(goods.get(i).getCid());
                        e.setSize(goods.get(i).getSize());
                        e.setSid(goods.get(i).getSid());
                        e.setFavPrice(goods.get(i).getOriginal_price());
                        refundGoods.add(e);
                    }
                }
                // A merged order gets the combined label; otherwise order type 0 is a sale and 1 a
                // return, and any other value leaves the label empty.
                if (result.getIs_merge() == 1) {
                    orderType.set("销售单/退货单");
                } else {
                    if (result.getOrder_type() == 0) {
                        orderType.set("销售单");
                    } else if (result.getOrder_type() == 1) {
                        orderType.set("退货单");
                    }
                }

                // When both sub-orders exist only the sale order's remark is used; otherwise the
                // remark of whichever one exists.
                StringBuilder sb = new StringBuilder();
                if (result.getSale_order() != null && result.getReturn_order() != null) {
                    sb.append(result.getSale_order().getOrder().getRemark());
                } else {
                    if (result.getSale_order() != null) {
                        sb.append(result.getSale_order().getOrder().getRemark());
                    } else {
                        if (result.getReturn_order() != null) {
                            sb.append(result.getReturn_order().getOrder().getRemark());
                        }
                    }
                }

                remark.set(sb.toString());
                orderRemark = sb.toString();
                // Each money value goes through AppHelper.formPrice before it is put into its
                // labelled text.
                histDebt.set(String.format("历史上期欠款: %s", AppHelper.formPrice(result.getPre_arrears())));
                newDebt.set(String.format("新增欠款: %s", AppHelper.formPrice(result.getNew_arrears())));
                originalPrice.set(String.format("原价应收: %s", AppHelper.formPrice(result.getAmount_total())));

                amount.set(AppHelper.formPrice(result.getActual_amount()));
                pre_arrears = AppHelper.formPrice(result.getPre_arrears());
                new_arrears = AppHelper.formPrice(result.getNew_arrears());
                original_price = AppHelper.formPrice(result.getPre_arrears() + result.getNew_arrears());
                // A failure while formatting is logged and leaves both strings at their earlier
                // values, null on the first load.
                try {
                    order_total_amount = AppHelper.formPrice(result.getActual_amount());
                    actual_amount = AppHelper.formPrice(result.getActual_amount());
                } catch (Exception e) {
                    GT.logt("异常点:" + e);
                }
                if (!StringUtils.isEmpty(result.getUpdated_at())) {
                    Date date = AppHelper.formTimeDate(result.getUpdated_at());
                    upTime.set(String.format("更新时间: %s", format.format(date)));
                }

                // Sale side: counts, amount, device and order numbers and the white payment icon;
                // without a sale order the labels fall back to zero text and the icon is cleared.
                if (result.getSale_order() != null) {
                    sellStock.set(String.format("%s款", result.getSell_goods()));
                    sell_goods = result.getSell_goods();
                    sellQty.set(String.format("%s件", result.getSell_num()));
                    sellAmount.set(AppHelper.formPrice(result.getSale_order().getOrder().getAmount()));
                    devSellSn.set(String.format("设备单号: %s", result.getSale_order().getOrder().getMachine_order_sn()));
                    sellOrderSn.set(String.format("销售单号: %s", result.getSale_order().getOrder().getOrder_sn()));
                    switch (result.getSale_order().getOrder().getPayment_type()) {
                        case 1 :
                            sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_white_32));
                            break;
                        case 2 :
                            sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_white_28));
                            break;
                        case 3 :
                            sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_cash_white_28));
                            break;
                        case 4 :
                            sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_owe_white_32));
                            break;
                        case 5 :
                            sellPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_bank_white_28));
                            break;
                    }
                    // Assigns show types to the detail lines before they are wrapped as row view
                    // models, so each row can tell whether to show its item and color header.
                    updateOrder(result.getSale_order());
                    for (OrderGoodsBean item : result.getSale_order().getDetail()) {
                        sellList.add(new OrderItemViewModel(context, item));
                    }
                } else {
                    sellStock.set("0款");
                    sellQty.set("0件");
                    sellAmount.set("0");
                    sellOrderSn.set("");
                    sellPay.set(null);
                }

                // Return side, same steps as the sale side but with the normal, non-white payment
                // icons.
                if (result.getReturn_order() != null) {
                    refundStock.set(String.format("%s款", result.getRefund_goods()));
                    refund_goods = result.getRefund_goods();
                    refundQty.set(String.format("%s件", result.getRefund_num()));
                    refundAmount.set(AppHelper.formPrice(result.getReturn_order().getOrder().getAmount()));
                    devRefundSn.set(String.format("设备单号: %s", result.getReturn_order().getOrder().getMachine_order_sn()));
                    refundOrderSn.set(String.format("退货单号: %s", result.getReturn_order().getOrder().getOrder_sn()));
                    switch (result.getReturn_order().getOrder().getPayment_type()) {
                        case 1 :
                            refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_32));
                            break;
                        case 2 :
                            refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_28));
                            break;
                        case 3 :
                            refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_cash_28));
                            break;
                        case 4 :
                            refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_owe_32));
                            break;
                        case 5 :
                            refundPay.set(AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28));
                            break;
                    }
                    updateOrder(result.getReturn_order());
                    for (OrderGoodsBean item : result.getReturn_order().getDetail()) {
                        refundList.add(new OrderItemViewModel(context, item));
                    }
                } else {
                    refundStock.set("0款");
                    refundQty.set("0件");
                    refundAmount.set("0");
                    refundOrderSn.set("");
                    refundPay.set(null);
                }
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showToast(ex.message);
            }
        });
    }

    /**
     * Marks each line by comparing it only with the line before: 0 when the item number changes, 1
     * when the item repeats but the color changes, 2 when both repeat. Lines (A,red), (A,red),
     * (A,blue), (B,blue) get 0, 2, 1, 0. The first line always gets 0 because item_no starts as
     * null. Grouping therefore depends on the server's line order.
     */
    private void updateOrder(OrderDetailBean orderBean) {
        List<OrderGoodsBean> list = orderBean.getDetail();
        String item_no = null;
        String color = null;
        for (OrderGoodsBean item : list) {
            if (!item.getItem_no().equals(item_no)) {
                item.setShowType(0);
                item_no = item.getItem_no();
                color = item.getColor();
            } else {
                if (!item.getColor().equals(color)) {
                    item.setShowType(1);
                    color = item.getColor();
                } else {
                    item.setShowType(2);
                }
            }
        }
        // The lines were changed in place, so this sets the same list back.
        orderBean.setDetail(list);
    }

    /**
     * Returns an empty entity when no order is loaded. Otherwise it adds a title and text naming
     * the shop, and a link whose host depends on the debug flag. The shop id, order number and
     * order type are each encrypted with AESUtils, then URL-encoded as UTF-8, and type=2 is added
     * at the end. If encryption or encoding throws, the stack trace is printed and the link keeps
     * only what was appended before the failure.
     */
    public ShareEntity getShareOrder() {
        ShareEntity shareEntity = new ShareEntity();
        if (bean != null) {
            shareEntity.setTitle("订单明细");
            shareEntity.setText(String.format("%s 向您分享了一条订单明细，请点击查看！", bean.getShop_name()));

            StringBuilder sb = new StringBuilder();
            Log.d("test_share_url", bean.getShop_id() + "," + bean.getOrder_sn() + "," + bean.getOrder_type());
            try {
                sb.append(String.format("%s/#/order/share", ConfigShare.instance().debug() ? "https://mobile.staging.shop.example" : "https://mobile.shop.example"));
                sb.append("?shop_id=");
                sb.append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(bean.getShop_id())), "utf-8"));
                sb.append("&order_sn=");
                sb.append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, bean.getOrder_sn()), "utf-8"));
                sb.append("&order_type=");
                sb.append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(bean.getOrder_type())), "utf-8"));
                sb.append("&type=2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("test_share_url", sb.toString());
            shareEntity.setTargetUrl(sb.toString());
        }
        return shareEntity;
    }

    /**
     * Copies the loaded order into a new order draft. It refuses when a warehouse is selected and
     * differs from the order's warehouse; with no warehouse selected the copy goes ahead. The
     * draft screen depends on order_mode: 1 opens SkuActivity, anything else SpuActivity. This
     * page then closes through finishPage.
     */
    public void orderAgain() {
        if (bean != null) {
            if (TokenShare.getInstance().getWarehouseBean() != null && TokenShare.getInstance().getWarehouseBean().getId() != bean.getWarehouse_id()) {
                showToast("订单与目前所选的仓库不一样，无法复制开单");
                return;
            }
            // A list is null when its sub-order is absent, and the null is put into the bundle as
            // is.
            List<OpGoodsEntity> sellGoods = packageGoods(bean.getSale_order());
            List<OpGoodsEntity> refundGoods = packageGoods(bean.getReturn_order());
            if (sellGoods != null) {
                // packageGoods sets price to the original price, so copying it into favPrice
                // starts the new order at original prices, not the discounted ones.
                for (int i = 0; i < sellGoods.size(); i++) {
                    sellGoods.get(i).setFavPrice(sellGoods.get(i).getPrice());
                }
            }
            if (refundGoods != null) {
                for (int i = 0; i < refundGoods.size(); i++) {
                    refundGoods.get(i).setFavPrice(refundGoods.get(i).getPrice());
                }
            }

            Bundle bundle = new Bundle();
            // The cast holds because packageGoods builds an ArrayList.
            bundle.putParcelableArrayList("sell", (ArrayList<? extends Parcelable>) sellGoods);
            bundle.putParcelableArrayList("refund", (ArrayList<? extends Parcelable>) refundGoods);
            if (bean.getOrder_mode() == 1) {
                startActivity(SkuActivity.class, bundle);
            } else {
                startActivity(SpuActivity.class, bundle);
            }
            ui.finishPage.set(!ui.finishPage.get());
        }
    }

    /**
     * Returns null for a missing sub-order. properties_name is split on ':', and the first and
     * second parts, each joined with the goods id as text, become the color and size ids. For
     * example "12:34" with goods id 567 gives cid 12567 and sid 34567. price takes the original
     * price and favPrice the sale price, and showType follows the same previous-line rule as
     * updateOrder.
     */
    private List<OpGoodsEntity> packageGoods(OrderDetailBean bean) {
        if (bean == null) return null;
        List<OpGoodsEntity> list = new ArrayList<>();
        String item_no = null;
        String color = null;
        for (OrderGoodsBean item : bean.getDetail()) {
            OpGoodsEntity e = new OpGoodsEntity();
            e.setSkuId(item.getSku_id());
            String[] key = item.getProperties_name().split(":");
            e.setCid(Long.parseLong(key[0] + item.getShops_goods_id()));
            e.setColor(item.getColor());
            e.setSid(Long.parseLong(key[1] + item.getShops_goods_id()));
            e.setSize(item.getSize());
            e.setGid(item.getShops_goods_id());
            e.setItemNo(item.getItem_no());
            e.setPrice(item.getOriginal_price());

            e.setFavPrice(item.getPrice());
            e.setQty(item.getNum());

            if (!item.getItem_no().equals(item_no)) {
                e.setShowType(0);
                item_no = item.getItem_no();
                color = item.getColor();
            } else {
                if (!item.getColor().equals(color)) {
                    e.setShowType(1);
                    color = item.getColor();
                } else {
                    e.setShowType(2);
                }
            }
            list.add(e);
        }
        return list;
    }
}

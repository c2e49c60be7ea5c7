/*
 * Loads one merged replenishment record by its id when created, and spreads it over observable
 * fields and two item lists that the layout binds to: one list for the replenishment order and one
 * for its return order, either of which may be absent. The two tab commands switch isSell and swap
 * the white (selected) and normal payment icons between the two sections. Voiding and printing
 * each ask for confirmation first. Printing needs a connected Bluetooth printer and prints each
 * present order separately, after converting its details into the bean the printer expects. The
 * load callback sets the two PurchaseReturnBean fields, and the tab and print code later read
 * them.
 */
package com.zalbenor.business.ui.replenishment.detail;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel;
import com.zalbenor.business.ui.replenishment.settle.ReplenishHelper;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReplenishOrderDetailViewModel extends NBaseViewModel {

    public ObservableField<String> buyerName = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> orderType = new ObservableField<>("");
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> depot = new ObservableField<>("");
    public ObservableField<String> orderTime = new ObservableField<>("");
    public ObservableField<String> remark = new ObservableField<>("");

    /**
     * True while the replenishment section is the one shown; the load callback and the two tab
     * commands set it.
     */
    public ObservableBoolean isSell = new ObservableBoolean(true);

    //销售
    public ObservableField<String> sellStock = new ObservableField<>("0款");
    public ObservableField<String> sellQty = new ObservableField<>("0件");
    public ObservableField<String> sellAmount = new ObservableField<>("0.00");
    public ObservableField<Drawable> sellPay = new ObservableField<>();
    //退货
    public ObservableField<String> refundStock = new ObservableField<>("0款");
    public ObservableField<String> refundQty = new ObservableField<>("0件");
    public ObservableField<String> refundAmount = new ObservableField<>("0.00");
    public ObservableField<Drawable> refundPay = new ObservableField<>();

    /**
     * Both lists share one row layout, and updateOrder builds each row as an OrderItemViewModel.
     */
    public ItemBinding<OrderItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_order_good);
    public ObservableList<OrderItemViewModel> sellList = new ObservableArrayList<>();
    public ObservableList<OrderItemViewModel> refundList = new ObservableArrayList<>();


    public ObservableField<String> histDebt = new ObservableField<>("");
    public ObservableField<String> originalPrice = new ObservableField<>("");
    public ObservableField<String> amount = new ObservableField<>("");
    public ObservableField<String> upTime = new ObservableField<>("");

    public ObservableField<String> sellOrderSn = new ObservableField<>("");
    public ObservableField<String> refundOrderSn = new ObservableField<>("");

    /**
     * Each holds its part of the last successful load and is null when the record has no such
     * part; the tab commands and printClick check them before use.
     */
    public PurchaseMergeDetailsBean.PurchaseReturnBean purchase_get;
    public PurchaseMergeDetailsBean.PurchaseReturnBean purchase_return;

    /**
     * Record id sent with both the details request and the void request; it is fixed at
     * construction.
     */
    public int id;

    public ReplenishOrderDetailViewModel(Context context, int id) {
        super(context);
        this.id = id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The request starts as soon as the view model is created, so every field holds its
        // default until the response arrives.
        getReplenishOrderDetail();
    }

    private void getReplenishOrderDetail() {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);

        // The response arrives asynchronously through ResponseObserver; on error only a toast is
        // shown and all fields keep their defaults.
        PurchaseMergeDetailsBean.details(map, new ResponseObserver<PurchaseMergeDetailsBean>(lifecycle()) {
            @Override
            public void onSuccess(PurchaseMergeDetailsBean entity) {
                // Only a null supplier name gets the placeholder text; an empty name is shown as
                // it is.
                buyerName.set(entity.getSupplier_name() == null ? "供应商：无" : entity.getSupplier_name());
                phone.set(TextUtils.isEmpty(entity.getSupplier_mobile()) ? "" : entity.getSupplier_mobile());
                StringBuilder stringBuilder = new StringBuilder();
                // The label depends on which parts exist. Both parts give the combined label and
                // only the replenishment part gives the first label. No replenishment part gives
                // the return label, whether or not a return exists.
                if (entity.getPurchase_get() != null) {
                    if (entity.getPurchase_return() != null) {
                        stringBuilder.append("补货单/补货退货单");
                    } else {
                        stringBuilder.append("补货单");
                    }
                } else {
                    stringBuilder.append("补货退货单");
                }

                orderType.set(stringBuilder.toString());
                userName.set(entity.getUser_name() == null ? "无" : entity.getUser_name());
                depot.set(entity.getWarehouse_name());
                // Creation time is shown as yyyy-MM-dd HH:mm; when it is empty, orderTime stays at
                // its empty default.
                DateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                if (!StringUtils.isEmpty(entity.getCreated_at())) {
                    Date date = AppHelper.formTimeDate(entity.getCreated_at());
                    orderTime.set(sfd.format(date));
                }
                remark.set(TextUtils.isEmpty(entity.getRemark()) ? "" : entity.getRemark());

                if (entity.getPurchase_get() != null) {
                    isSell.set(true);
                    purchase_get = entity.getPurchase_get();
                    // Appends the replenishment rows to sellList.
                    updateOrder(entity.getPurchase_get(), true);
                    sellStock.set(entity.getGoods_num() + "款");
                    sellQty.set(entity.getPurchase_get().getOrder().getQuantity() + "件");
                    // Amounts here and below are divided by 100 before being turned into text.
                    sellAmount.set((entity.getAmount() / 100) + "");
                    sellOrderSn.set("补货单号：" + entity.getPurchase_get().getOrder().getId());
                    // The replenishment payment icon starts in its selected (white) form because
                    // that tab is selected first.
                    sellPay.set(getPayTypeDrawable(entity.getPurchase_get().getOrder().getPayment_type(), true));
                }

                if (entity.getPurchase_return() != null) {
                    purchase_return = entity.getPurchase_return();
                    updateOrder(entity.getPurchase_return(), false);
                    refundStock.set(entity.getReturn_goods_num() + "款");
                    refundQty.set(entity.getPurchase_return().getOrder().getQuantity() + "件");
                    refundAmount.set((entity.getReturn_amount() / 100) + "");
                    refundOrderSn.set("补货退货单号：" + entity.getPurchase_return().getOrder().getId());
                    // Shown unselected while the replenishment tab is active; it is replaced just
                    // below when there is no replenishment part.
                    refundPay.set(getPayTypeDrawable(entity.getPurchase_return().getOrder().getPayment_type(), false));
                    // With only a return part, the return tab becomes the selected one and its
                    // icon is redrawn in the selected form, overriding the unselected one just
                    // set.
                    if (purchase_get == null) {
                        isSell.set(false);
                        refundPay.set(getPayTypeDrawable(purchase_return.getOrder().getPayment_type(), true));
                    }
                }

                DateFormat sfd1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                if (!StringUtils.isEmpty(entity.getUpdated_at())) {
                    Date date = AppHelper.formTimeDate(entity.getUpdated_at());
                    upTime.set("更新时间：" + sfd1.format(date));
                }

                // These three values come from the record as a whole, not from either order.
                amount.set((entity.getActual_amount() / 100) + "");
                histDebt.set("历史上期贷款：" + (entity.getPre_arrears() / 100));
                originalPrice.set("原价应付：" + (entity.getTotal_amount() / 100));

            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.message);
            }
        });
    }


    /**
     * Turns one order's details into display rows and appends them to sellList when isSell is
     * true, else to refundList; the parameter shadows the field of the same name. A detail with
     * several purchase entries yields one row per entry, with color and size taken from its
     * properties_name. A detail with one entry yields one row from its first color, first size and
     * first purchase.
     */
    private void updateOrder(PurchaseMergeDetailsBean.PurchaseReturnBean returnBean, boolean isSell) {

        List<PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean> detailsBeans = returnBean.getDetails();

        List<OrderGoodsBean> list = new ArrayList<>();
        // itemNo and color carry the previous row's item and color across iterations, so showType
        // can group consecutive rows.
        String itemNo = null;
        String color = null;

        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean detailsBean : detailsBeans) {
            if (detailsBean.getPurchase().size() > 1) {
                for (int j = 0; j < detailsBean.getPurchase().size(); j++) {
                    OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
                    String name = detailsBean.getPurchase().get(j).getProperties_name();
                    // properties_name must split on ':' into at least four parts, with color at
                    // index 2 and size at index 3. For example, "p:v:Red:M" gives color Red and
                    // size M. Fewer parts throw ArrayIndexOutOfBoundsException.
                    String[] datas = name.split(":");
                    String cl = datas[2];
                    String sz = datas[3];

                    // showType 0 starts a new item group and remembers its color. Within the same
                    // item, 2 marks a row with the same color as the row before and 1 marks a new
                    // color. For one detail with Red M, Red L and Blue M, the types come out as 0,
                    // 2, 1.
                    if (detailsBean.getItem_no() != itemNo) {
                        orderGoodsBean.setShowType(0);
                        itemNo = detailsBean.getItem_no();
                        color = cl;
                    } else {
                        //同款不同色
                        if (cl.equals(color)) {
                            orderGoodsBean.setShowType(2);
                        } else {
                            orderGoodsBean.setShowType(1);
                            color = cl;
                        }
                    }
                    orderGoodsBean.setItem_no(detailsBean.getItem_no());
                    orderGoodsBean.setPrice(detailsBean.getPurchase().get(j).getPrice());

                    orderGoodsBean.setSize(sz);
                    orderGoodsBean.setColor(cl);
                    orderGoodsBean.setNum(detailsBean.getPurchase().get(j).getQuantity());
                    list.add(orderGoodsBean);
                }
            } else {
                // A single-entry detail always starts a group and leaves itemNo and color
                // untouched; getColors, getSizes and getPurchase must each hold at least one
                // element.
                OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
                orderGoodsBean.setShowType(0);
                orderGoodsBean.setItem_no(detailsBean.getItem_no());
                orderGoodsBean.setColor(detailsBean.getColors().get(0).getName());
                orderGoodsBean.setSize(detailsBean.getSizes().get(0).getName());
                orderGoodsBean.setPrice(detailsBean.getPurchase().get(0).getPrice());
                orderGoodsBean.setNum(detailsBean.getPurchase().get(0).getQuantity());
                list.add(orderGoodsBean);
            }
        }

        if (isSell) {
            for (OrderGoodsBean goodsBean : list) {
                sellList.add(new OrderItemViewModel(context, goodsBean));
            }
        } else {
            for (OrderGoodsBean goodsBean : list) {
                refundList.add(new OrderItemViewModel(context, goodsBean));
            }
        }
    }

    /**
     * Maps payment_type 1 to 5 to a pair of icons, using the white variant when isSelected is
     * true; any other value returns null.
     */
    public Drawable getPayTypeDrawable(int payment_type, boolean isSelected) {
        Drawable drawable = null;

        switch (payment_type) {
            case 1:
                if (isSelected) {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_white_32);
                } else {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_wechat_32);
                }
                break;
            case 2:
                if (isSelected) {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_white_28);
                } else {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_alipay_28);
                }
                break;
            case 3:
                if (isSelected) {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_cash_white_28);
                } else {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_cash_28);
                }
                break;
            case 4:
                if (isSelected) {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_owe_white_32);
                } else {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_owe_32);
                }
                break;
            case 5:
                if (isSelected) {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_bank_white_28);
                } else {
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28);
                }
                break;
        }

        return drawable;

    }


    /**
     * Selecting the replenishment tab does nothing when there is no replenishment part. Otherwise
     * it shows that section and swaps the icons so only the replenishment icon is in the selected
     * form.
     */
    public BindingCommand onClickSell = new BindingCommand<>(() -> {
        if (purchase_get == null) return;

        isSell.set(true);
        if (purchase_get != null) {
            sellPay.set(getPayTypeDrawable(purchase_get.getOrder().getPayment_type(), true));
        } else {
            sellPay.set(null);
        }

        if (purchase_return != null) {
            refundPay.set(getPayTypeDrawable(purchase_return.getOrder().getPayment_type(), false));
        } else {
            refundPay.set(null);
        }

    });

    /**
     * Mirror of onClickSell for the return section; it does nothing when there is no return part.
     */
    public BindingCommand onClickRefund = new BindingCommand<>(() -> {
        if (purchase_return == null) return;

        isSell.set(false);
        if (purchase_return != null) {
            refundPay.set(getPayTypeDrawable(purchase_return.getOrder().getPayment_type(), true));
        } else {
            refundPay.set(null);
        }
        if (purchase_get != null) {
            sellPay.set(getPayTypeDrawable(purchase_get.getOrder().getPayment_type(), false));
        } else {
            sellPay.set(null);
        }

    });

    /**
     * The first dialog button only closes the dialog; the second voids the record, then closes it.
     */
    public BindingCommand cancelOrder = new BindingCommand<>(() -> {
        DialogUtils.createContentTipDialog(context, "确定要作废补货单吗", (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            orderTovoid();
            dialog.dismiss();
        }).show();
    });

    /**
     * Uses the same two-button confirmation, with the second button leading to printClick.
     */
    public BindingCommand printOrder = new BindingCommand<>(() -> {
        DialogUtils.createContentTipDialog(context, "确定要打印补货单吗", (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            printClick();
            dialog.dismiss();
        }).show();
    });

    /**
     * Without a network connection this returns silently, with no message. The record id is sent
     * under the key purchaseIds. On success only a toast is shown, and the displayed fields are
     * not reloaded.
     */
    public void orderTovoid() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        Map<String, Integer> map = new HashMap<>();
        map.put("purchaseIds", id);

        PurchaseMergeDetailsBean.delAllot(map, new ResponseObserver<EmptyEntity>(lifecycle()) {
            @Override
            public void onSuccess(EmptyEntity entity) {
                showToast("该补货单已作废");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.message);
            }
        });
    }

    public void printClick() {

        // When no Bluetooth printer is connected, a dialog offers to open BleDeviceActivity and
        // nothing is printed.
        if (!BtHelper2.getInstance().isConnected()) {

            DialogUtils.createMachineUnConnectTip(context, ((dialog, which) -> {
                dialog.dismiss();
            }), ((dialog, which) -> {
                dialog.dismiss();
                startActivity(BleDeviceActivity.class);
            })).show();
            return;
        }

        // Each present part is sent to the printer as its own job, replenishment first, then
        // return.
        if (purchase_get != null) {
            tranData(purchase_get);
        }

        if (purchase_return != null) {
            tranData(purchase_return);
        }

    }

    /**
     * Builds a PurchaseDetailBean from one order and prints it together with TokenShare's default
     * shop. It does nothing when the order has no details or when BtHelper2 has no printer.
     */
    private void tranData(PurchaseMergeDetailsBean.PurchaseReturnBean returnBean) {
        Gson gson = new Gson();
        ShopBean shop = TokenShare.getInstance().getDefaultShop();

        if (returnBean.getDetails() != null && returnBean.getDetails().size() > 0) {
            // The details are serialised to JSON and parsed back as PurchasesBean, which copies
            // every field whose JSON name the two classes share; other fields keep their defaults.
            List<PurchaseDetailBean.PurchasesBean> purchases = gson.fromJson(gson.toJson(returnBean.getDetails()), new TypeToken<List<PurchaseDetailBean.PurchasesBean>>() {
            }.getType());

            // Header fields come from the order, with shop id and quantity converted to strings.
            PurchaseDetailBean mRepBean = new PurchaseDetailBean();
            mRepBean.setId(returnBean.getOrder().getId());
            mRepBean.setMerchant_id(returnBean.getOrder().getMerchant_id());
            mRepBean.setShop_id(returnBean.getOrder().getShop_id() + "");
            mRepBean.setQuantity(returnBean.getOrder().getQuantity() + "");
            mRepBean.setCreated_at(returnBean.getOrder().getCreated_at());
            mRepBean.setUpdated_at(returnBean.getOrder().getUpdated_at());
            mRepBean.setDeleted_at(returnBean.getOrder().getDeleted_at());
            mRepBean.setIs_confirm(returnBean.getOrder().getIs_confirm());
            mRepBean.setRemark(returnBean.getOrder().getRemark());
            mRepBean.setUser_name(returnBean.getOrder().getUser_name());
            mRepBean.setPurchases(purchases);


            if (BtHelper2.getInstance().getPrinter() != null) {
                // ReplenishHelper.handleData turns the purchases into the goods list handed to the
                // printer.
                List<OpGoodsEntity> good = ReplenishHelper.handleData(purchases);

                BtHelper2.getInstance().getPrinter().printRepBalance()
                        .setGoods(good)        //商品数据
                        .setShop(shop)
                        .setBean(mRepBean)
                        .print(new IPrinter.PrintCallback() {
                            @Override
                            public void onsucess() {
                                ToastMaker.showShortToast("打印成功");
                            }

                            @Override
                            public void onfailed() {
                                ToastMaker.showShortToast("打印失败");
                            }
                        });
            }
        }
    }


}

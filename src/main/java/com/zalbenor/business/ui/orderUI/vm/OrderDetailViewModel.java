/*
 * Loads one order or refund by its serial number and shows it as an editable detail page: goods
 * rows, piece count, list total and member-price total, times and remark. The fetched detail is
 * written into a local SKU store and a shared goods list, and addGoodsItems rebuilds the rows and
 * totals from those two sources. A member level held in event drives the prices. EventBus
 * subscriptions redraw the page when SKUs are committed, a level is picked or a row is given up.
 * The page can also save or send the order to the cashier, void it, print it through either of two
 * Bluetooth helpers, or build a share link.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.frame.aop.AsyncAspect;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.command.BindingConsumer;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BTHelper;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.orderUI.OrderCashierActivity;
import com.zalbenor.business.ui.orderUI.OrderDetailActivity;
import com.zalbenor.business.util.AESUtils;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.AddOrderParam;
import com.zalbenor.data.entity.params.UpdateOrderParam;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.TransactionListBean;
import com.zalbenor.data.model.VipPriceBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.GoodsShare;
import com.zalbenor.data.share.TokenShare;
import com.lib.tpl.share.ShareEntity;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单明细
 */

public class OrderDetailViewModel extends NBaseViewModel {
    // 1：列表项绑定的变量 id
    public ItemBinding<OrderGoodsItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_order_goods);

    /**
     * Goods rows for the page. addGoodsItems clears and refills it, and updateOrder and
     * initRealAmount read the SKUs back out of its rows.
     */
    public ObservableList<OrderGoodsItemViewModel> list = new ObservableArrayList<OrderGoodsItemViewModel>();
    /**
     * Last detail returned by the server. It stays null until the load succeeds, so print, print2
     * and getShareOrder check it first.
     */
    public OrderDetailBean bean;

    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Both flags are toggled, never set to a fixed value, because ObservableBoolean only notifies
     * when the value changes; flipping it makes the view react every time.
     */
    public class UIChangeObservable {
        //订单明细页面刷新
        public ObservableBoolean refreshUI = new ObservableBoolean();

        //关闭页面
        public ObservableBoolean finishPage = new ObservableBoolean();
    }

    public ObservableField<String> time = new ObservableField<>("");
    public ObservableField<String> finishTime = new ObservableField<>("");
    public ObservableField<String> selectVip = new ObservableField<>(AppConfig.get_resource().getString(R.string.please_select_vip));
    public ObservableField<SpannableStringBuilder> realAmount = new ObservableField<>();
    public ObservableField<String> orderCount = new ObservableField<>("订单合计：0件");
    public ObservableField<String> orderFinishCount = new ObservableField<>("0件");
    public ObservableField<SpannableStringBuilder> orderAmount = new ObservableField<>();
    /**
     * Plain strings, not observables: onSuccess fills them before toggling refreshUI, and the view
     * reads them on that refresh.
     */
    public String orderFinishPrice = "￥0.00";
    public String orderFinishVipPrice = "￥0.00";


    public ObservableField<String> remark = new ObservableField<>("");
    /**
     * Shows the clear-remark button only while the remark has text, both on load and as the user
     * types.
     */
    public ObservableBoolean delRemarkVisiable = new ObservableBoolean(false);

    public BindingCommand<String> changeText = new BindingCommand<String>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            delRemarkVisiable.set(s.length() > 0);
        }
    });

    public BindingCommand orderGiveupCommand = new BindingCommand(() ->
    {
        DialogUtils.createOrderGiveupDialog(context,
                (dialog, view) -> dialog.dismiss(),
                (dialog, view) -> dialog.dismiss())
                .show();
    });

    private Dialog vipDialog  ;
    /**
     * The level picker is built once and reused. It lists levels V1 to V9 and then a final "（无）"
     * (none) entry. The chosen entry arrives later through the vips subscriber.
     */
    public BindingCommand vipCommand = new BindingCommand(() ->
    {
        if (vipDialog == null) {
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= 9; i++) {
                list.add("会员等级V" + i);
            }

            list.add("（无）");
            vipDialog = DialogUtils.createVipsDialog(context, list);

        }
        vipDialog.show();
    });

    public BindingCommand updateOrder = new BindingCommand(() ->
    {
        // False only saves the edit; cashOrder passes true to go on to the cashier page after
        // saving.
        updateOrder(false);
    });

    public BindingCommand cashOrder = new BindingCommand(() ->
    {
        updateOrder(true);
    });

    public BindingCommand cleanRemark = new BindingCommand(() ->
    {
        remark.set("");
    });

    /**
     * Current member level, or null for none. addGoodsDb, the load callback and vips set it;
     * addGoodsItems, initRealAmount and updateOrder read it.
     */
    private VipEvent event;

    /**
     * 0 selects the order endpoints and 1 the refund endpoints; see getOrderDetail and
     * updateOrder.
     */
    int orderType;
    String orderSn;
    public OrderDetailViewModel(Context context, int orderType, String orderSn) {
        super(context);

        this.orderType = orderType;
        this.orderSn = orderSn;
    }

    /**
     * Shared callback for both detail requests; the loading dialog shows while the request runs.
     */
    private ResponseObserver<OrderDetailBean> observer = new ResponseObserver<OrderDetailBean>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(OrderDetailBean bean) {
            OrderDetailViewModel.this.bean = bean;

            // Empty times are skipped, so the field keeps its previous text, which is "" at first.
            if(!StringUtils.isEmpty(bean.getOrder().getOrder_time()))
            {
                Date date= AppHelper.formTimeDate(bean.getOrder().getOrder_time());
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                time.set(format.format(date));
            }

            if(!StringUtils.isEmpty(bean.getOrder().getFinished_time()))
            {
                Date date= AppHelper.formTimeDate(bean.getOrder().getFinished_time());
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                finishTime.set(format.format(date));
            }

            orderFinishPrice = String.format("原价：￥%s", AppHelper.formToPrice(bean.getOrder().getAmount_total(),true));
            orderFinishVipPrice = String.format("￥%s", AppHelper.formToPrice(bean.getOrder().getAmount(),true));
            remark.set(bean.getOrder().getRemark());

            // The null check comes first, so a missing remark hides the clear button rather than
            // failing.
            if(bean.getOrder().getRemark()!=null&&bean.getOrder().getRemark().length()>0)
                delRemarkVisiable.set(true);
            else
                delRemarkVisiable.set(false);

            ui.refreshUI.set(!ui.refreshUI.get());

            // This must run before addGoodsItems, which reads only the local store and GoodsShare
            // that this call fills.
            addGoodsDb(bean.getDetail());

            // event may have just been set by addGoodsDb from a line's member grade.
            selectVip.set(event != null ? event.getVip() : AppConfig.get_resource().getString(R.string.please_select_vip));

            addGoodsItems(new SkuCommitEvent());

            // vipLevel ends up as the grade of the last line. total_vip sums vip_price × num; for
            // example, lines with vip_price 800 × 2 and 500 × 1 give 2100. This replaces the
            // member amount that addGoodsItems just computed.
            int vipLevel = 0;
            int total_vip = 0;
            for (OrderGoodsBean item : bean.getDetail()) {
                vipLevel = item.getVip_grade();
                total_vip += (item.getVip_price() * item.getNum());
            }

            initRealAmount(total_vip);

            event = new VipEvent("会员等级V" + vipLevel);
        }

        @Override
        public void onError(ResponseThrowable e) {
            showToast(e.message);
        }
    };

    /**
     * Local SKU store filled by addGoodsDb. It is cleared in onDestroy so that rows from one order
     * do not carry into the next page.
     */
    private SkuOldDao dao = SkuOldDaoImpl.instance();

    @Override
    public void onCreate() {
        super.onCreate();

        // The first load starts as soon as the view model is created.
        getOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dao.delete();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registration is needed for the three @Subscribe handlers; unregisterEventBus must pair
        // with it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    private void getOrderDetail()
    {
        // Any orderType other than 0 or 1 makes no request, so bean stays null.
        switch (orderType)
        {
            case 0:
                OrderDetailBean.getOrderDetail(orderSn, observer);
                break;
            case 1:
                OrderDetailBean.getRefundDetail(orderSn, observer);
                break;
            default:
                break;
        }
    }

    /**
     * Each line's properties_name must split on ":" into exactly four parts, or the line is
     * skipped. Part 0 is used as the colour id and part 1 as the size id; for example, "3:7:x:y"
     * adds colour 3 and size 7 and links them with the line's quantity, SKU and price. A positive
     * member grade also stores that SKU's member price. The goods ids go into GoodsShare, which
     * addGoodsItems later walks.
     */
    private void addGoodsDb(List<OrderGoodsBean> list)
    {
        // 将订单中的 SKU 写入本地库，并整理出涉及的商品列表
        Set<GoodsListBean.GoodsBean> set = new HashSet<>();

        for (OrderGoodsBean goods : list)
        {
            String properties = goods.getProperties_name();
            String[] ids = properties.split(":");

            if(ids.length!=4)
                continue;

            dao.addColor(Integer.parseInt(ids[0]), goods.getColor(), goods.getShops_goods_id(), goods.getItem_no());
            dao.addSize(Integer.parseInt(ids[1]), goods.getSize(), goods.getShops_goods_id(), goods.getItem_no());

            dao.addColorSizeRelate(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]), goods.getNum(),goods.getSku_id(),  goods.getPrice(),goods.getNum(),goods.getShops_goods_id());

            if (goods.getVip_grade() > 0) {
                dao.autoAddVipPrice(goods.getSku_id(), goods.getVip_grade(), goods.getVip_price());
            }

            // Every line with a non-zero grade overwrites event, so the last such line decides the
            // level.
            if (goods.getVip_grade() != 0)
                event = new VipEvent("会员等级V" + goods.getVip_grade());

            GoodsListBean.GoodsBean bean = new GoodsListBean.GoodsBean();
            bean.setId(goods.getShops_goods_id());
            set.add(bean);
        }

        List<GoodsListBean.GoodsBean> goodsBeans = new ArrayList<>(set);

        // Sorted by getGoods_id, largest first. Only setId is set on these beans here.
        Collections.sort(goodsBeans, (o1, o2) ->
        {
            //倒叙
            return o2.getGoods_id() - o1.getGoods_id();
        });

        GoodsShare.instance().setGoodsBeans(goodsBeans);
    }

    @Subscribe
    public void addGoodsItems(SkuCommitEvent data) {
        list.clear();

        List<GoodsListBean.GoodsBean> goods = GoodsShare.instance().getGoodsList();
        int orderCount = 0;
        int totalPrice = 0;
        int real_amount = 0;
        Integer vip = null;
        if (event != null)
            vip = event.vipInt();

        for (GoodsListBean.GoodsBean item : goods) {
            List<SkuEntity> skus = dao.getColorsWithQtyPriceByItemNo(item.getId(), vip);

            for (SkuEntity entity : skus) {
                int qty = entity.getQty();
                if (qty <= 0)
                    continue;

                // The two flags are true only for status 1. The first also needs more than one SKU
                // in this goods or more than one goods.
                list.add(new OrderGoodsItemViewModel(context, item, entity, vip, bean.getOrder().getStatus() == 1 && (skus.size() > 1 || goods.size() > 1), bean.getOrder().getStatus() == 1));
                orderCount += qty;
                real_amount += entity.getPrice() * qty;
                totalPrice += entity.getTotal_price();
            }


        }

        this.orderCount.set(String.format("订单合计：%s件", orderCount));
        this.orderFinishCount.set(String.format("%s件", orderCount));
        initAmount(totalPrice);

        initRealAmount(real_amount);
    }


    @Subscribe
    public void vips(VipEvent event) {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }

        OrderDetailViewModel.this.event =  event.vipParam().contains("V") ? event : null;
        initRealAmount();
    }

    @Subscribe
    public void giveUpGoods(OrderGoodsGiveUpEvent event) {
        // This removes only the row from the view list. The local store is untouched, so a later
        // rebuild brings the row back; updateOrder reads the list and so leaves the row out.
        list.remove(event.model);
    }

    /**
     * The price part, from just after the label to the end, is coloured red. EXCLUSIVE_INCLUSIVE
     * also colours text later appended at the end.
     */
    private void initAmount(int price) {
        String amount = AppConfig.get_resource().getString(R.string.order_price);
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s￥%s", amount, AppHelper.formToPrice(price, true)));
        ForegroundColorSpan span = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_red));
        builder.setSpan(span, amount.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        orderAmount.set(builder);
    }

    /**
     * With a level set, the member prices for every SKU now in the rows are fetched. They are
     * saved to the local store, and the rows are rebuilt so that addGoodsItems picks them up. With
     * no level, the rows are simply rebuilt at normal price.
     */
    private void initRealAmount() {
        if (event != null) {
            List<Long> skus = new ArrayList<>();

            for (OrderGoodsItemViewModel item : list) {
                for (OrderSkuItemViewModel sku : item.list) {
                    skus.add(sku.entity.getSku_id());
                }
            }

            VipPriceBean.getVipPrices(skus, event.vipInt(), new ResponseObserver<List<VipPriceBean>>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(List<VipPriceBean> data) {
                    for (VipPriceBean price : data) {
                        dao.autoAddVipPrice(price.getSku_id(), event.vipInt(), price.getPrice());
                    }

                    addGoodsItems(new SkuCommitEvent());

                    selectVip.set(event != null ? event.getVip() : AppConfig.get_resource().getString(R.string.please_select_vip));
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showToast(e.message);
                }
            });
        } else
            addGoodsItems(new SkuCommitEvent());
    }

    /**
     * This overload only formats the given amount under the member-price label, with the same red
     * span as initAmount.
     */
    private void initRealAmount(int price) {
        String amount = AppConfig.get_resource().getString(R.string.vip_price);
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s￥%s", amount, AppHelper.formToPrice(price, true)));
        ForegroundColorSpan span = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_red));
        builder.setSpan(span, amount.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        realAmount.set(builder);
    }

    /**
     * Cancel just closes the dialog. Confirm voids the order, or the refund when orderType is not
     * 0. On success it opens a fresh detail page with mode -1 for the same serial and toggles
     * finishPage to close this one. On failure it only shows a toast.
     */
    public void giveUp() {
        DialogUtils.createOrderGiveupDialog(context,
                (dialog, view) -> dialog.dismiss(),
                (dialog, view) -> {
                    //要调用放弃接口

                    dialog.dismiss();
                    if (orderType == 0) {
                        OrderDetailBean.tovoid(orderSn, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                            @Override
                            public void onSuccess() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mode", -1);
                                bundle.putInt("orderType",orderType);
                                bundle.putString("orderSn",orderSn);
                                startActivity(OrderDetailActivity.class, bundle);

                                ui.finishPage.set(!ui.finishPage.get());
                            }

                            @Override
                            public void onError(ResponseThrowable e) {
                                showToast(e.message);
                            }
                        });
                    } else {
                        OrderDetailBean.tovoidRefund(orderSn, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                            @Override
                            public void onSuccess() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mode", -1);
                                bundle.putInt("orderType",orderType);
                                bundle.putString("orderSn",orderSn);
                                startActivity(OrderDetailActivity.class, bundle);

                                ui.finishPage.set(!ui.finishPage.get());
                            }

                            @Override
                            public void onError(ResponseThrowable e) {
                                showToast(e.message);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Without a BTHelper connection this only offers a jump to the device page. Otherwise the
     * detail lines are sorted in place by shops_goods_id, largest first, before the print service
     * receives bean.
     */
    public void print() {
        if (!BTHelper.instance().isConnected()) {
            DialogUtils.createMachineUnConnectTip(context,
                    (dialog, view) -> dialog.dismiss(),
                    (dialog, view) -> {
                        dialog.dismiss();
                        startActivity(BleDeviceActivity.class);
                    }).show();
            return;
        }

        if (bean != null) {
            List<OrderGoodsBean> skus = bean.getDetail();
            Collections.sort(skus, (o1, o2) ->
            {
                //按 shops_goods_id 倒序
                return o2.getShops_goods_id() - o1.getShops_goods_id();
            });

            bean.setDetail(skus);

            WorkService.startOrderPrintService(context, bean, new WorkService.DataListener() {
                Dialog load;

                @Override
                public void onStart() {
                    load = DialogUtils.createPrintOrderLoadingDialog(context);
                    load.show();
                }

                @Override
                public void onRunning(int count, String msg) {
                    // The first progress report replaces the loading dialog with a tip showing its
                    // message.
                    if (count == 1) {
                        if (load != null) {
                            load.dismiss();
                            load = null;
                        }

                        DialogUtils.createPrintOrderTipDialog(context, msg, (dialog1, view1) -> {
                            dialog1.dismiss();
                        }).show();
                    }
                }

                @Override
                public void onEnd() {
                    // The success tip appears only if the loading dialog is still showing, that
                    // is, if no onRunning report with count 1 has replaced it.
                    if (load != null && load.isShowing()) {
                        load.dismiss();

                        DialogUtils.createPrintOrderTipDialog(context, "订单发送成功", (dialog1, view1) -> {
                            dialog1.dismiss();
                        }).show();
                    }
                }
            });
        }
    }

    /**
     * Static join-point descriptor for print2, built once by ajc$preClinit in the static
     * initialiser.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderDetailViewModel.java", OrderDetailViewModel.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "print2", "com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel", "", "", "", "void"), 365);
    }

    // 打印交给 AsyncAspect 异步执行
    public void print2() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            AsyncAspect asyncAspect = AsyncAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            asyncAspect.doAsyncMethod(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * The body of print2, reached through AjcClosure1.run. It does nothing unless BtHelper2 is
     * connected and bean is loaded. It sets up an order printer with the detail and the default
     * shop. Buyer "散客" (walk-in customer) prints with no transaction. Any other buyer first
     * fetches the transaction, with type 2 for refunds and 1 otherwise.
     */
    static final  void print2_aroundBody0(OrderDetailViewModel orderDetailViewModel, JoinPoint joinPoint) {

        if (BtHelper2.getInstance().isConnected() && orderDetailViewModel.bean != null) {
            ShopBean shop = TokenShare.getInstance().getDefaultShop();
            OrderPrinter printer = BtHelper2.getInstance().getPrinter().printOrder().setOrderDetail(orderDetailViewModel.bean).setShop(shop);

            if(orderDetailViewModel.bean.getOrder().getBuyer_user().equals("散客")) {
                printer.setTransactionBean(null);
                printOrder(printer);
            } else
                TransactionListBean.getTransaction(orderDetailViewModel.orderType == 1 ? 2 : 1, orderDetailViewModel.orderSn, new ResponseObserver<TransactionListBean.TransactionBean>(orderDetailViewModel.lifecycle()) {
                    @Override
                    public void onSuccess(TransactionListBean.TransactionBean data) {
                        printer.setTransactionBean(data);
                        printOrder(printer);
                    }

                    // A failed transaction request prints without the transaction.
                    @Override
                    public void onError(ResponseThrowable e) {
                        printOrder(printer);
                    }
                });
        }
    }

    /**
     * Each print ends in a short toast reporting whether printing succeeded or failed.
     */
    private static void printOrder(OrderPrinter printer) {
        printer.print(new IPrinter.PrintCallback() {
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

    /**
     * Every SKU in the current rows is sent with its quantity and price, together with the remark
     * and the member level (0 when none). An empty row list stops with a toast. On success,
     * started opens the cashier page with the returned order; otherwise a "saved" toast appears.
     * An orderType other than 0 or 1 sends nothing.
     */
    private void updateOrder(boolean started) {
        UpdateOrderParam param = new UpdateOrderParam();
        param.setRemark(remark.get());
        param.setVip_grade(event != null ? event.vipInt() : 0);
        List<AddOrderParam.SkuParam> skus = new ArrayList<>();

        for (OrderGoodsItemViewModel item : list) {
            for (OrderSkuItemViewModel sku : item.list) {
                skus.add(new AddOrderParam.SkuParam(sku.entity.getSku_id(), sku.entity.getQty(), sku.entity.getPrice()));
            }
        }

        if(skus.size()==0)
        {
            showToast("商品列表不能为空");
            return;
        }

        param.setOrderdetail(skus);
        if (orderType == 0) {
            OrderDetailBean.updateOrder(orderSn, param, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean bean) {
                    if (started) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("order", bean);
                        startActivity(OrderCashierActivity.class, bundle);
                    } else
                        showToast("修改成功");
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showToast(e.message);
                }
            });
        } else if (orderType == 1) {
            OrderDetailBean.updateRefund(orderSn, param, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean bean) {
                    if (started) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("order", bean);
                        startActivity(OrderCashierActivity.class, bundle);
                    } else
                        showToast("修改成功");
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showToast(e.message);
                }
            });
        }
    }

    /**
     * With no loaded bean, this returns an empty ShareEntity. The link uses the staging host in
     * debug mode and the live host otherwise. shop_id, order_sn and order_type are each
     * AES-encrypted with AESUtils.SEED and then URL-encoded, followed by type=2. If encryption or
     * encoding throws, the link keeps whatever was appended before the failure.
     */
    public ShareEntity getShareOrder() {
        ShareEntity entity = new ShareEntity();

        if (bean != null) {
            entity.setTitle("订单明细");
            entity.setText(String.format("%s 向您分享了一条订单明细，请点击查看！", bean.getOrder().getShop_name()));

            StringBuilder builder = new StringBuilder();
            Log.d("test_share_url",bean.getOrder().getShop_id()+","+bean.getOrder().getOrder_sn()+ "," + bean.getOrder().getOrder_type());
            try {
                builder.append(String.format("%s/#/order/share", !ConfigShare.instance().debug() ? "https://mobile.orders.example" : "https://mobile.staging.orders.example"));
                builder.append("?shop_id=");
                builder.append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(bean.getOrder().getShop_id())), "utf-8"));
                builder.append("&order_sn=");
                builder.append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, bean.getOrder().getOrder_sn()), "utf-8"));
                builder.append("&order_type=");
                builder.append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(bean.getOrder().getOrder_type())), "utf-8"));
                builder.append("&type=2");

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("test_share_url",builder.toString());
            entity.setTargetUrl(builder.toString());
        }

        return entity;
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the view model and the join point in state, and runs print2_aroundBody0 when the
     * aspect proceeds.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            print2_aroundBody0((OrderDetailViewModel) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
}

/*
 * Backs the sale or return order screen: bindable fields hold the customer, VIP level, discount
 * mode, warehouse, remark and totals shown by the layout. Any change in goods, VIP level or
 * customer ends in addGoodsItems, which clears and refills list from GoodsShare and the SKU DAO
 * and recomputes the count, amount and enablement fields. EventBus handlers feed those changes in,
 * but only while the model is registered, between registerEventBus and unregisterEventBus.
 * createOrder turns the filled list into an AddOrderParam and posts it. printInVoice sends the
 * same list to the Bluetooth printer through SingleAsyncAspect and PrintInVoiceClosure.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.aop.SingleAsyncAspect;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.InvoicePrinter;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.orderUI.CreateOrderActivity;
import com.zalbenor.business.ui.orderUI.CustomerDialog;
import com.zalbenor.business.ui.orderUI.GoodsSearch2Activity;
import com.zalbenor.business.ui.orderUI.OrderCashierActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.PermissionCheck;
import com.zalbenor.business.util.RxjavaUtil;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.AddOrderParam;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.DiscountListBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.GoodsShare;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateOrderViewModel extends NBaseViewModel {

    // Join point describing the execution of printInVoice, handed to SingleAsyncAspect
    private static JoinPoint.StaticPart printInVoiceStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point for printInVoice once, at class load, so each call only needs
     * Factory.makeJP to make its own JoinPoint.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CreateOrderViewModel.java", CreateOrderViewModel.class);
        printInVoiceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "printInVoice", "com.zalbenor.business.ui.orderUI.vm.CreateOrderViewModel", "",
                        "", "", "void"), 406);
    }

    public String type = "";
    public ObservableField<SpannableStringBuilder> customer = new ObservableField<>(new SpannableStringBuilder("散客"));
    public ObservableField<String> shop = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>("");
    public ObservableBoolean delRemarkVisiable = new ObservableBoolean(false);
    /**
     * Shows the clear-remark button only while the typed remark is non-empty; a null string would
     * throw here.
     */
    public BindingCommand<String> changeText = new BindingCommand<>(s -> delRemarkVisiable.set(s.length() > 0));
    public BindingCommand cleanRemark = new BindingCommand<>(() -> remark.set(""));
    public ObservableField<String> selectVip = new ObservableField<>(AppConfig.get_resource().getString(R.string.please_select_vip));
    public ObservableField<SpannableStringBuilder> realAmount = new ObservableField<>();
    public ObservableField<String> orderCount = new ObservableField<>("订单合计：0件");
    public ObservableField<SpannableStringBuilder> orderAmount = new ObservableField<>();

    //Adapter属性封装
    public ItemBinding<OrderGoodsItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_order_goods);
    /**
     * Each item carries its own inner list of OrderSkuItemViewModel; createOrder and
     * printInVoiceBody flatten both levels into one row per inner entry.
     */
    public ObservableList<OrderGoodsItemViewModel> list = new ObservableArrayList<>();

    //封装一个界面发生改变的观察者
    public UIChangeObservable ui = new UIChangeObservable();

    //保存
    public ObservableBoolean saveEnable = new ObservableBoolean();
    //创建或结算
    public ObservableBoolean saleEnable = new ObservableBoolean();
    //清除
    public ObservableBoolean clearEnable = new ObservableBoolean(false);

    /**
     * name switches between the VIP-price label and "优惠方案", and isVIP is true in VIP-price mode.
     * discountDame holds the literal "优惠方案名称" whenever no discount scheme is active. addGoodsItems
     * tests that literal, so every place that sets or checks it must use the same text.
     */
    public ObservableField<String> name = new ObservableField<>(AppConfig.get_resource().getString(R.string.order_vip_price));
    public ObservableBoolean isVIP = new ObservableBoolean(true);
    public ObservableField<String> discountDame = new ObservableField<>("优惠方案名称");

    /**
     * Reused for every order: the warehouse id set by DepotNameEvent survives clear(), so a chosen
     * warehouse stays in force for the next order.
     */
    private AddOrderParam param = new AddOrderParam();

    /**
     * Goods search needs a warehouse, which it gets as the "depotId" extra.
     */
    public BindingCommand bindingCommand = new BindingCommand(() -> {

        if (param.getWarehouse_id() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("depotId", param.getWarehouse_id());
            startActivity(GoodsSearch2Activity.class, bundle);
        } else {
            showToast("请先选择仓库");
        }


    });
    /**
     * The dialog is built once, on first use, with levels V1 to V9 followed by the "（无）" entry,
     * and is reused after that.
     */
    public BindingCommand vipCommand = new BindingCommand(() -> {
        if (this.vipDialog == null) {
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= 9; i++) {
                list.add("会员等级V" + i);
            }
            list.add("（无）");
            vipDialog = DialogUtils.createVipsDialog(context, list);
        }
        this.vipDialog.show();
    });

    /**
     * Toggles discount mode for the selected customer. Without a customer it stops at the toast. A
     * missing discount name only shows a toast, and the mode still toggles.
     */
    public BindingCommand vipSelect = new BindingCommand(() -> {


        if (this.orderCustomerEvent == null || this.orderCustomerEvent.bean == null) {
            ToastMaker.showShortToast("请先选择客户");
            return;
        }


        if (StringUtils.isEmpty(this.orderCustomerEvent.bean.getDiscountName())) {
            ToastMaker.showShortToast("该用户无优惠方案,请保存后使用");
        }


        // In discount mode this reverts to VIP pricing with the placeholder name; otherwise the
        // customer's alias becomes the discount name.
        if (Objects.equals(name.get(), "优惠方案")) {

            discountDame.set("优惠方案名称");
            name.set(AppConfig.get_resource().getString(R.string.order_vip_price));
            isVIP.set(true);
        } else {

            discountDame.set(this.orderCustomerEvent.bean.getAlias());
            name.set("优惠方案");
            isVIP.set(false);
        }

        //查询优惠方案中的sku

        addGoodsItems(new SkuCommitEvent());
    });


    /**
     * When isSave is true, createOrder also uploads this order's prices as the customer's
     * discount.
     */
    public BindingCommand<Boolean> save = new BindingCommand<>((data) -> isSave = data);
    /**
     * Both commands share createOrder: false only creates the order, while true also opens the
     * cashier with the returned order.
     */
    public BindingCommand createOrder = new BindingCommand(() -> createOrder(false));
    public BindingCommand cashOrder = new BindingCommand(() -> createOrder(true));
    /**
     * Passing "（无）" to vips drops the VIP level and rebuilds the list; that happens before
     * discountDame is reset on the following lines.
     */
    public BindingCommand clearCommand = new BindingCommand(() -> {

        customer.set(new SpannableStringBuilder("散客"));
        orderCustomerEvent = null;
        vips(new VipEvent("（无）"));
        clearEnable.set(false);
        discountDame.set("优惠方案名称");
        name.set(AppConfig.get_resource().getString(R.string.order_vip_price));
        isVIP.set(true);
    });

    public BindingCommand shopPopuCommand = new BindingCommand(() -> {

        ui.showOrHidePopu.set(!ui.showOrHidePopu.get());
    });

    /**
     * Text is forwarded to ui.text only when it is at most 11 characters and differs from the
     * selected customer's phone. For example, filling the field with that customer's own 11-digit
     * phone does not push it on again.
     */
    public BindingCommand<String> textChange = new BindingCommand<>(text -> {
        clearEnable.set(!StringUtils.isEmpty(text));
        if (text.length() <= 11 && (this.orderCustomerEvent == null || this.orderCustomerEvent.bean == null || !text.equals(this.orderCustomerEvent.bean.getPhone()))) {
            ui.text.set(text);
        }
    });

    private boolean isSave = false;

    private CustomerDialog mCustomerDialog;
    public BindingCommand showCustomerDialog = new BindingCommand(() -> {
        if (mCustomerDialog == null) {
            mCustomerDialog = new CustomerDialog(context);
        }
        mCustomerDialog.show();
    });

    /**
     * Last totals passed to initAmount and initRealAmount.
     */
    private int amount, finalAmount;

    private Dialog vipDialog;

    /**
     * 0 is a sale and 1 a return. Any other value leaves type empty and both permissions false, so
     * save and sale stay disabled.
     */
    private int orderType;
    //仓库名称列表
    public BindingCommand showDepotNameSelect = new BindingCommand(() -> {
        if (this.mDepotNameDialog == null) {
            mDepotNameDialog = new DepotNameDialog(context, this.depotNameBeanList);
        }

        this.mDepotNameDialog.show();

    });

    private List<DepotNameBean> depotNameBeanList;
    private DepotNameDialog mDepotNameDialog;


    private SkuOldDao dao;

    private boolean createPermission, refundPermission;

    /**
     * Each order type checks only its own permission and sets the other flag to true. Save and
     * sale therefore depend on that one permission plus a non-empty list, and both start false
     * because list is empty here.
     */
    public CreateOrderViewModel(Context context, int orderType) {
        super(context);
        this.orderType = orderType;
        dao = SkuOldDaoImpl.instance();

        if (orderType == 0) {
            type = "销售单";
            createPermission = PermissionCheck.checkPermission("sellorder.create");
            refundPermission = true;
        } else if (orderType == 1) {
            type = "退货单";
            createPermission = true;
            refundPermission = PermissionCheck.checkPermission("returnorder.create");
        }

        initAmount(0);
        initRealAmount(0);

        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null) {
            shop.set(shopBean.getName());
        }
        saveEnable.set(createPermission && refundPermission && list.size() > 0);
        saleEnable.set(createPermission && refundPermission && list.size() > 0);
    }

    /**
     * Runs after an order succeeds. It wipes staged goods, the VIP level, the remark, the totals
     * and the list, but keeps the customer, the discount mode and the warehouse.
     */
    private void clear() {
        dao.delete();
        GoodsShare.instance().clear();
        event = null;
        remark.set("");
        delRemarkVisiable.set(false);
        selectVip.set(AppConfig.get_resource().getString(R.string.please_select_vip));

        orderCount.set("订单合计：0件");
        initAmount(0);
        initRealAmount(0);
        list.clear();
    }

    /**
     * Formats title, then "￥", then the price. The red span runs from title.length() to the end,
     * so only the "￥" and the amount are coloured; with a 4-character title, characters 4 onward
     * turn red.
     */
    private void initAmount(int amount) {
        this.amount = amount;
        String title = AppConfig.get_resource().getString(R.string.order_price);
        String value = String.format("%s￥%s", title, AppHelper.formToPrice(amount, true));
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        ForegroundColorSpan span = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_red));
        builder.setSpan(span, title.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        orderAmount.set(builder);

    }

    /**
     * Same layout as initAmount, but for the VIP-priced total shown in realAmount.
     */
    private void initRealAmount(int finalAmount) {
        this.finalAmount = finalAmount;
        String title = AppConfig.get_resource().getString(R.string.vip_price);
        String value = String.format("%s￥%s", title, AppHelper.formToPrice(finalAmount, true));
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        ForegroundColorSpan span = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.text_red));
        builder.setSpan(span, title.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        realAmount.set(builder);
    }

    /**
     * Empties the DAO and GoodsShare so a new screen starts with no staged goods, then loads the
     * warehouse list.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        dao.delete();
        GoodsShare.instance().clear();
        initData();
    }

    /**
     * Dismisses a showing print dialog so its window is not left attached to the finished screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mDepotNameDialog = null;
        mCustomerDialog = null;
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }

    }

    /**
     * Fills depotNameBeanList for the warehouse dialog; on error the list stays null.
     */
    private void initData() {

        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<DepotNameBean> data) {
                depotNameBeanList = data;
            }

            @Override
            public void onError(ResponseThrowable ex) {


            }
        });

    }


    /**
     * The event argument is unused, and other handlers call this directly with a fresh
     * SkuCommitEvent. For each staged goods, the DAO returns colour entries priced for the current
     * VIP level and discount name. Only entries with qty above 0 become items. count sums qty,
     * finalAmount sums getPrice and amount sums getTotal_price; for example, entries with qty 2
     * and 3 give "订单合计：5件".
     */
    @Subscribe
    public void addGoodsItems(SkuCommitEvent event) {
        list.clear();
        List<GoodsListBean.GoodsBean> goodsList = GoodsShare.instance().getGoodsList();
        VipEvent vipEvent = this.event;
        // null means no VIP level is selected and is passed as-is to the DAO and the item view
        // models.
        Integer vip = null;
        if (vipEvent != null) {
            vip = vipEvent.vipInt();
        }
        int amount = 0, finalAmount = 0, count = 0;

        for (GoodsListBean.GoodsBean bean : goodsList) {
            List<SkuEntity> skuEntities;

            skuEntities = dao.getColorsWithQtyPriceByItemNo(bean.getId(), vip, discountDame.get());

            for (SkuEntity entity : skuEntities) {
                if (entity.getQty() > 0) {
                    // The placeholder name means no discount scheme, so the customer bean is
                    // passed only when a scheme is active.
                    if (Objects.equals(discountDame.get(), "优惠方案名称")) {

                        list.add(new OrderGoodsItemViewModel(context, bean, entity, vip, true, true));
                    } else {
                        list.add(new OrderGoodsItemViewModel(context, bean, entity, vip, true, true, orderCustomerEvent == null ? null : orderCustomerEvent.bean));
                    }


                    count += entity.getQty();
                    finalAmount += entity.getPrice();
                    amount += entity.getTotal_price();
                }
            }
        }
        orderCount.set(String.format("订单合计：%s件", count));
        initAmount(amount);
        initRealAmount(finalAmount);
        saveEnable.set(createPermission && refundPermission && list.size() > 0);
        saleEnable.set(createPermission && refundPermission && list.size() > 0);
    }

    @Subscribe
    public void vips(VipEvent vips) {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }

        this.event = vips.vipParam().contains("V") ? vips : null;
        selectVip.set(this.event != null ? vips.getVip() : AppConfig.get_resource().getString(R.string.please_select_vip));
        addGoodsItems(new SkuCommitEvent());
    }

    @Subscribe
    public void giveUpGoods(OrderGoodsGiveUpEvent event) {
        list.remove(event.model);
        saveEnable.set(createPermission && refundPermission && list.size() > 0);
        saleEnable.set(createPermission && refundPermission && list.size() > 0);
    }

    public OrderCustomerEvent orderCustomerEvent;

    @Subscribe
    public void selectCustomer(OrderCustomerEvent event) {
        orderCustomerEvent = event;
        if (mCustomerDialog != null) {
            mCustomerDialog.dismiss();
        }
        if (event.bean != null) {
            clearEnable.set(true);
            if (!StringUtils.isEmpty(event.bean.getAlias()) && !event.bean.getAlias().equals(event.bean.getPhone())) {
                String customerName = String.format("%s（手机：%s）", event.bean.getAlias(), event.bean.getPhone());
                SpannableStringBuilder builder = new SpannableStringBuilder(customerName);
                builder.setSpan(new AbsoluteSizeSpan(13, true), event.bean.getAlias().length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                customer.set(builder);
            } else {
                customer.set(new SpannableStringBuilder(event.bean.getPhone()));
            }
            // context must be an Activity or this cast throws.
            KeyboardUtils.hideSoftInput((Activity) context);
            if (event.bean.getVipgrade() == 0) {
                vips(new VipEvent("（无）"));
            } else {
                vips(new VipEvent("会员等级V" + event.bean.getVipgrade()));
            }

            if (Objects.equals(name.get(), "优惠方案")) {

                discountDame.set("优惠方案名称");
                name.set(AppConfig.get_resource().getString(R.string.order_vip_price));
                isVIP.set(true);

            }

            // Fetches the customer's discounts and stores each in the DAO under the default shop
            // id. This reply arrives after the list has already been rebuilt above, so its prices
            // show only on a later rebuild.
            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
            CustomerParams.DiscountParams params = new CustomerParams.DiscountParams();//查询优惠
            params.setUids(String.valueOf(orderCustomerEvent.bean.getUid()));
            DiscountListBean.getDiscounts(shopBean, params, new ResponseObserver<DiscountListBean>(lifecycle()) {
                @Override
                public void onSuccess(DiscountListBean data) {
                    List<DiscountListBean.DataBean> discounts = data.getData();
                    for (DiscountListBean.DataBean discountBean : discounts) {
                        SkuOldDaoImpl.instance().smartSetDiscounts(shopBean.getId(), discountBean.getDiscount(), new Date());
                    }
                }

                @Override
                public void onError(ResponseThrowable ex) {
                }
            });

        }

    }

    @Subscribe
    public void DepotNameEvent(DepotNameEvent event) {
        param.setWarehouse_id(event.bean.getId());
        shop.set(event.bean.getName());
        mDepotNameDialog.dismiss();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Current VIP selection; null means none.
     */
    private VipEvent event;

    public class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean();
        public ObservableField<String> text = new ObservableField<>("");//改变文本

        public ObservableBoolean showOrHidePopu = new ObservableBoolean(false);

    }


    private Dialog printDialog;


    // Body of printInVoice, run by SingleAsyncAspect through PrintInVoiceClosure
    static void printInVoiceBody(CreateOrderViewModel model, JoinPoint point) {

        if (BtHelper2.getInstance().isConnected()) {

            List<OrderGoodsBean> goodsBeans = new ArrayList<>();
            for (OrderGoodsItemViewModel sku : model.list) {
                for (OrderSkuItemViewModel item : sku.list) {
                    OrderGoodsBean goodsBean = new OrderGoodsBean();
                    goodsBean.setNum(item.entity.getQty());
                    goodsBean.setPrice(item.entity.getPrice());
                    goodsBean.setColor(sku.entity.getName());
                    goodsBean.setCid(sku.entity.get_id());
                    goodsBean.setSize(item.entity.getName());
                    goodsBean.setSid(item.entity.get_id());
                    goodsBean.setItem_no(item.entity.getItem_no());
                    goodsBean.setSku_id(item.entity.getSku_id());
                    goodsBean.setShops_goods_id(sku.entity.getGid());
                    goodsBeans.add(goodsBean);
                }
            }
            if (goodsBeans.size() == 0) {
                model.showToast("商品列表为空，请前去添加商品");
                return;
            }
            CustomerListBean.CustomerBean customer = new CustomerListBean.CustomerBean();

            if (model.orderCustomerEvent == null || model.orderCustomerEvent.bean == null || model.orderCustomerEvent.bean.getUid() == 0) {
                customer.setAlias("散客");
                customer.setPhone("00000000000");
            } else {
                customer.setAlias(model.orderCustomerEvent.bean.getAlias());
                customer.setPhone(model.orderCustomerEvent.bean.getPhone());
            }
            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();

            ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();


            // A connected helper with no printer object prints nothing and shows no message.
            if (BtHelper2.getInstance().getPrinter() != null){
                InvoicePrinter printer = BtHelper2.getInstance().getPrinter().printInVoice()
                        .setWarehouseName(warehouseBean == null ? "" : warehouseBean.getName())
                        .setShopBean(shopBean)
                        .setCustomer(customer);
                if (model.orderType == 0) {
                    printer.setSellGoods(goodsBeans);
                    printer.setRefundGoods(new ArrayList<OrderGoodsBean>());
                } else {
                    printer.setSellGoods(new ArrayList<OrderGoodsBean>());
                    printer.setRefundGoods(goodsBeans);
                }

                printer.print(new IPrinter.PrintCallback() {
                    @Override
                    public void onsucess() {
                        ToastMaker.showShortToast("打印成功");
                    }

                    @Override
                    public void onfailed() {
                        ToastMaker.showShortToast("打印失败");
                    }
                });}

        } else {
            model.runOnMainThread(e -> {
                if (model.printDialog == null) {
                    model.printDialog = DialogUtils.createContentTipDialog(model.context, "当前未连接打印机，是否前往连接", (d, v) -> d.dismiss(), (d, v) -> {
                        model.startActivity(BleDeviceActivity.class);
                        d.dismiss();
                    });
                }
                model.printDialog.show();
            });
        }
    }

    /**
     * Packs this and the new JoinPoint into PrintInVoiceClosure and hands it to
     * SingleAsyncAspect.doSingleAsyncMethod, which decides when printInVoiceBody runs. Any
     * throwable comes back out unchecked through sneakyThrow.
     */
    public void printInVoice() {
        try {
            JoinPoint point = Factory.makeJP(printInVoiceStaticPart, this, this);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doSingleAsyncMethod(new PrintInVoiceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Subscribing on the main scheduler makes the lambda body run on the UI thread. It emits no
     * items, and errors are only logged.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {

        Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .subscribe(t -> {
                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });

    }


    /**
     * Needs a warehouse first. With no customer the buyer is "散客"; a customer with uid 0 is sent
     * by phone; otherwise the alias and uid are sent. Each inner entry becomes a SkuParam of SKU
     * id, qty and price, plus a matching Discount entry. An empty list shows a toast and stops
     * before any request.
     */
    private void createOrder(final boolean balance) {
        if (param.getWarehouse_id() == null) {
            ToastMaker.showShortToast("请选择出货的仓库");
            return;
        }
        param.setRemark(remark.get());
        if (orderCustomerEvent == null || orderCustomerEvent.bean == null || orderCustomerEvent.bean.getUid() == 0) {
            param.setBuyer_user(orderCustomerEvent != null && orderCustomerEvent.bean != null ? orderCustomerEvent.bean.getPhone() : "散客");
        } else {


            param.setBuyer_user(orderCustomerEvent.bean.getAlias());
            param.setBuyer_id(orderCustomerEvent.bean.getUid());
        }

        param.setVip_grade(event != null ? event.vipInt() : 0);
        List<AddOrderParam.SkuParam> skuList = new ArrayList<>();
        CustomerParams.UploadDiscountParam uploadDiscountParam = new CustomerParams.UploadDiscountParam();//上传的优惠方案
        List<CustomerParams.UploadDiscountParam.Discount> discounts = new ArrayList<>();
        for (OrderGoodsItemViewModel sku : list) {
            for (OrderSkuItemViewModel viewModel : sku.list) {
                skuList.add(new AddOrderParam.SkuParam(Long.valueOf(viewModel.entity.getSku_id()), viewModel.entity.getQty(), viewModel.entity.getPrice()));

                CustomerParams.UploadDiscountParam.Discount discount = new CustomerParams.UploadDiscountParam.Discount();
                discount.setPrice(String.valueOf(viewModel.entity.getPrice()));
                discount.setSkuid(String.valueOf(viewModel.entity.getSku_id()));
                discounts.add(discount);
            }
        }
        if (skuList.size() == 0) {
            showToast("商品列表为空，请前去添加商品");
            return;
        }
        // The discount upload is sent separately and ignores its result, so the order request goes
        // ahead whether or not it succeeds.
        if (isSave && orderCustomerEvent != null && orderCustomerEvent.bean != null) {//上传优惠
            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();

            uploadDiscountParam.setPhone(orderCustomerEvent.bean.getPhone());
            uploadDiscountParam.setDiscount(discounts);


            DiscountListBean.uploadDiscounts(shopBean, uploadDiscountParam, new ResponseObserver<EmptyEntity>(lifecycle()) {
                @Override
                public void onError(ResponseThrowable ex) {

                }

                @Override
                public void onSuccess(EmptyEntity data) {

                }
            });
        }

        param.setSku_data(skuList);
        // 0 posts a sale and 1 a refund, and both handle the reply the same way; for any other
        // orderType no request is made.
        if (orderType == 0) {
            OrderListBean.addOrder(param, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean data) {
                    if (balance) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("order", data);
                        bundle.putString("page", CreateOrderActivity.class.getName());
                        startActivity(OrderCashierActivity.class, bundle);
                    }
                    clear();
                    showToast("创建成功");
                }

                @Override
                public void onError(ResponseThrowable ex) {
                    showToast(ex.message);
                }
            });
        } else if (orderType == 1) {

            OrderListBean.addRefund(param, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean data) {
                    if (balance) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("order", data);
                        bundle.putString("page", CreateOrderActivity.class.getName());
                        startActivity(OrderCashierActivity.class, bundle);
                    }
                    clear();
                    showToast("创建成功");
                }

                @Override
                public void onError(ResponseThrowable ex) {
                    showToast(ex.message);
                }
            });
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}

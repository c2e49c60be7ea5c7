/*
 * Loads one order's detail from the server, the local database or a change-history query, and
 * feeds each result through one shared ResponseObserver that copies it into observable fields and
 * LiveData lists for the detail screen. That observer keeps the entity in `bean`. Copy, modify,
 * settle, cancel, print, share and month-change all read that entity, so they act only after a
 * load has succeeded. Copy and modify convert the sale and return orders into OpGoodsEntity lists
 * through packageGoods, then open an ordering screen picked by order mode. Modify first runs
 * getCustomerDetail's permission and warehouse checks, then fetches the customer. onDestroy
 * dismisses whatever dialogs were created.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.createOrderUI.skuUI.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuUI.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.spuUI.SpuActivity;
import com.zalbenor.business.ui.homeUI.MainEvent;
import com.zalbenor.business.ui.orderUI.OrderCashierActivity;
import com.zalbenor.business.ui.shareUI.ShareDialog;
import com.zalbenor.business.util.AESUtils;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DetailsHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.Constants;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.OldOrderParam;
import com.zalbenor.data.entity.params.OrderParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderDetailEntity;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;
import com.torvenex.compshare.share.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :订单详情viewModel
 */
public class OrderNewDetailViewModel extends NBaseViewModel {
    /**
     * Mode codes for packageGoods. COPY makes the favoured price equal to the original price, so a
     * copied order starts undiscounted. UPDATE keeps the price the order was actually sold at.
     */
    public static final int COPY = 1000;
    public static final int UPDATE = 2000;
    /**
     * Set by getCustomerDetail to 0 or -1, from the two buttons of the month dialog, and stamped
     * onto every entity packageGoods builds. It is reset to 0 at construction and in onDestroy, so
     * a stale choice does not leak into a later flow.
     */
    public ObservableInt isMatchFavPrice = new ObservableInt(0);

    public ObservableField<String> buyerName = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> orderType = new ObservableField<>("");
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> depot = new ObservableField<>("");
    public ObservableField<String> createdTime = new ObservableField<>("");
    public ObservableField<String> orderTime = new ObservableField<>("");
    public ObservableField<String> updatedTime = new ObservableField<>("");
    public ObservableField<String> historyCount = new ObservableField<>("");
    public ObservableField<String> sellStock = new ObservableField<>("");
    public ObservableField<String> sellQty = new ObservableField<>("");
    public ObservableField<String> sellAmount = new ObservableField<>("");
    public ObservableField<String> refundStock = new ObservableField<>("");
    public ObservableField<String> refundQty = new ObservableField<>("");
    public ObservableField<String> refundAmount = new ObservableField<>("");
    public ObservableField<String> histDebt = new ObservableField<>("");
    public ObservableField<String> newDebt = new ObservableField<>("");
    public ObservableField<String> sellRemark = new ObservableField<>("");
    public ObservableField<String> refundRemark = new ObservableField<>("");
    public ObservableField<String> cancelRemark = new ObservableField<>("");
    public ObservableField<String> errorRemark = new ObservableField<>("");
    public ObservableField<String> finalDebt = new ObservableField<>("");
    public ObservableField<String> originalPrice = new ObservableField<>("");
    public ObservableField<String> receivableAmount = new ObservableField<>("");
    public ObservableField<String> actualAmount = new ObservableField<>("");
    public ObservableField<String> cancelStr = new ObservableField<>("");

    public ObservableField<String> devSellSn = new ObservableField<>("");
    public ObservableField<String> devRefundSn = new ObservableField<>("");
    public ObservableField<String> sellOrderSn = new ObservableField<>("");
    public ObservableField<String> refundOrderSn = new ObservableField<>("");
    public ObservableField<Drawable> sellPay = new ObservableField<>();
    public ObservableField<Drawable> refundPay = new ObservableField<>();

    /**
     * Each successful load publishes the same list instances held in sellGoods and refundGoods,
     * not copies, so observers see whatever updateOrder last put into them.
     */
    public MutableLiveData<List<OpGoodsEntity>> sellLiveData = new MutableLiveData<>();
    public MutableLiveData<List<OpGoodsEntity>> refundLiveData = new MutableLiveData<>();


    /**
     * Reused across loads: updateOrder clears and refills them in place. The print command reads
     * them directly, so they must reflect the last loaded order.
     */
    public List<OpGoodsEntity> sellGoods = new ArrayList<>();
    public List<OpGoodsEntity> refundGoods = new ArrayList<>();

    public OrderNewDetailAdapter sellAdapter;
    public OrderNewDetailAdapter refundAdapter;

    /**
     * True while the sale order is the one being viewed. onClickSell and onClickRefund flip it and
     * swap which order gets the unpaid-style payment icon.
     */
    public ObservableBoolean isSell = new ObservableBoolean(true);
    public ObservableBoolean isHistoryVisi = new ObservableBoolean(false);
    public ObservableBoolean isMonthVisi = new ObservableBoolean(false);
    public ObservableBoolean showSellRemark = new ObservableBoolean(false);
    public ObservableBoolean showRefundRemark = new ObservableBoolean(false);
    public ObservableBoolean showCancelRemark = new ObservableBoolean(false);
    public ObservableBoolean showUploadError = new ObservableBoolean(false);
    /**
     * refreshPage and finishPage are toggled rather than set to a fixed value, so every request
     * produces a change notification even if the same event happens twice; observers must react to
     * the change, not to the value.
     */
    public ObservableBoolean refreshPage = new ObservableBoolean(false);
    /**
     * Receives the entity's status on each successful load so the screen can choose its title.
     */
    public MutableLiveData<Integer> updateTitle = new MutableLiveData<>();
    public ObservableBoolean finishPage = new ObservableBoolean(false);

    /**
     * Last loaded order entity, null until the first successful load. Nearly every action reads
     * it, and several return early while it is still null.
     */
    private OrderDetailEntity bean;
    /**
     * Built in onSuccess from the buyer name, phone and order oc_id, and handed to the printer as
     * the customer.
     */
    private CustomerBean customerBean;

    /**
     * Cached from the sale and return orders during onSuccess purely so printOrder can pass them
     * to the printer builder. When an order is missing, its values stay at whatever a previous
     * load left.
     */
    protected int sellPayType, refundPayType;
    protected String sellOrderNo, refundOrderNo;
    protected int sellGoodsNum, refundGoodsNum;
    protected int sellNum, refundNum;

    /**
     * Kept as fields so onDestroy can dismiss them. printDialog and the history dialog are created
     * lazily and reused; the cancel dialog is rebuilt each time.
     */
    private Dialog cancelDialog;

    private Dialog printDialog;

    private ShareDialog shareDialog;
    private OrderHistoryDialog historyDialog;


    public OrderNewDetailViewModel(Context context) {
        super(context);
        isMatchFavPrice.set(0);
    }

    /**
     * Server load. Passing true lets the month-change entry become visible when the other
     * conditions hold.
     */
    public void getOrderDetail(String orderNo) {
        // 远程数据
        ResponseObserver<OrderDetailEntity> observer = getResponseObserver(true);
        OrderDetailEntity.getOrderDeta(orderNo, observer);
    }

    /**
     * Local load. Passing false hides the month-change entry, since the observer forces
     * isMonthVisi off when hasMonth is false.
     */
    public void getLocalOrderDetail(String orderNo) {
        // 本地数据
        ResponseObserver<OrderDetailEntity> observer = getResponseObserver(false);

        // The database read runs inside the emitter, so a thrown exception (for example, no
        // default shop) becomes an onError on the chain and reaches observer::errorResponse after
        // the error transformer. No onComplete is emitted.
        Observable.create((ObservableOnSubscribe<OrderDetailEntity>)
                emitter -> {
                    ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
                    OrderDetailEntity detailEntity = OrderDaoImpl.instance()
                            .getLocalOrderDetails(shopBean.getId(), orderNo);
                    // DetailsHelper.handleData post-processes the raw database entity before it
                    // goes through the same onSuccess path as server results.
                    emitter.onNext(DetailsHelper.handleData(detailEntity));
                })
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * History-query load. Like the local load, it never shows the month-change entry.
     */
    public void getOrderHistoryDetail(Map<String, String> map) {
        OrderDetailEntity.getOrderHistoryData(map, getResponseObserver(false));
    }

    /**
     * Builds the one success handler used by all three load paths. hasMonth is its only difference
     * and only gates isMonthVisi.
     */
    private ResponseObserver<OrderDetailEntity> getResponseObserver(boolean hasMonth) {
        return new ResponseObserver<OrderDetailEntity>(lifecycle(), loadingDialog()) {

            @Override
            public void onSuccess(OrderDetailEntity result) {

                // Stored first, because the status, cancel and time checks below read bean rather
                // than result.
                bean = result;
                phone.set(result.getPhone());
                userName.set(result.getUser_name());
                depot.set(result.getWarehouse_name());
                // Shows the buyer followed by the oc_id in parentheses. For example, buyer "Store"
                // with oc_id 12 gives "Store(12)".
                buyerName.set(String.format("%s(%s)", result.getBuyer_user(), result.getOc_id()));
                customerBean = new CustomerBean();
                customerBean.setAlias(result.getBuyer_user());
                customerBean.setPhone(result.getPhone());
                refreshPage.set(!refreshPage.get());

                // If both counts are positive, the combined sale/return label is used. Otherwise
                // the label of whichever count is positive is set. If both are zero, neither
                // branch sets it and the previous value stays.
                if (result.getSell_goods() > 0 && result.getRefund_goods() > 0) {
                    orderType.set("销售单/退货单");
                } else {
                    if (result.getSell_goods() > 0)
                        orderType.set("销售单");
                    if (result.getRefund_goods() > 0)
                        orderType.set("退货单");
                }

                String sRemark = "", rRemark = "";
                OrderDetailBean saleOrder = result.getSale_order();
                if (saleOrder != null) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric oc_id. When a
                    // return order also exists, its oc_id overwrites this one below.
                    customerBean.setOc_id(Integer.parseInt(result.getSale_order().getOrder().getOc_id()));
                    sellPayType = result.getSale_order().getOrder().getPayment_type();
                    sellOrderNo = result.getSale_order().getOrder().getOrder_sn();
                    // Refills sellGoods in place before sellLiveData publishes it, so observers
                    // receive the filled list.
                    updateOrder(result.getSale_order(), sellGoods);
                    sellGoodsNum = result.getSell_goods();
                    sellNum = result.getSell_num();
                    sellStock.set(String.format("%s款", result.getSell_goods()));
                    sellQty.set(String.format("%s件", result.getSell_num()));
                    sellAmount.set(AppHelper.dividePrice100(result.getSale_order().getOrder().getAmount()));
                    devSellSn.set(String.format("设备单号: %s", result.getSale_order().getOrder().getMachine_order_sn()));
                    sellOrderSn.set(String.format("销售单号: %s", result.getSale_order().getOrder().getOrder_sn()));
                    // On load the sale order gets the unpaid-style icon and the return order gets
                    // the paid-style one, matching the default isSell of true.
                    int id = AppHelper.getUnPayImage(result.getSale_order().getOrder().getPayment_type());
                    sellPay.set(AppConfig.get_resource().getDrawable(id));
                    sellLiveData.setValue(sellGoods);
                } else {
                    // 没有销售单
                    sellStock.set("0款");
                    // Only the summary fields are zeroed here. sellGoods, sellLiveData and
                    // devSellSn are not touched on this path.
                    sellQty.set("0件");
                    sellAmount.set("0");
                    sellOrderSn.set("");
                    sellPay.set(null);
                }

                // Mirrors the sale branch for the return order, with the icon styles reversed.
                if (result.getReturn_order() != null) {
                    customerBean.setOc_id(Integer.parseInt(result.getReturn_order().getOrder().getOc_id()));
                    refundPayType = result.getReturn_order().getOrder().getPayment_type();
                    refundOrderNo = result.getReturn_order().getOrder().getOrder_sn();
                    updateOrder(result.getReturn_order(), refundGoods);
                    refundGoodsNum = result.getRefund_goods();
                    refundNum = result.getRefund_num();
                    refundStock.set(String.format("%s款", result.getRefund_goods()));
                    refundQty.set(String.format("%s件", result.getRefund_num()));
                    refundAmount.set(AppHelper.dividePrice100(result.getReturn_order().getOrder().getAmount()));
                    devRefundSn.set(String.format("设备单号: %s", result.getReturn_order().getOrder().getMachine_order_sn()));
                    refundOrderSn.set(String.format("退货单号: %s", result.getReturn_order().getOrder().getOrder_sn()));
                    int id = AppHelper.getPayImage(result.getReturn_order().getOrder().getPayment_type());
                    refundPay.set(AppConfig.get_resource().getDrawable(id));
                    refundLiveData.setValue(refundGoods);
                } else {
                    refundStock.set("0款");
                    refundQty.set("0件");
                    refundAmount.set("0");
                    refundOrderSn.set("");
                    refundPay.set(null);
                }

                //修改记录
                isHistoryVisi.set(result.getChange_history_count() > 0);
                // The month entry needs the order to be older than 24 hours and its status not -1,
                // the voided state that fills cancelStr below.
                historyCount.set(String.format("订单修改记录：%s条", result.getChange_history_count()));
                isMonthVisi.set(exceed24Hour() && (bean.getStatus() != -1));
                // Local and history loads always hide the month entry, whatever the age of the
                // order.
                if (!hasMonth) isMonthVisi.set(false);

                //订单作废信息
                if (bean.getStatus() == -1) {
                    // Set only for voided orders; for any other status it keeps its previous
                    // value.
                    cancelStr.set(String.format("订单作废: %s   %s", bean.getCancel_time(), bean.getCancel_name()));
                }

                //备注
                if (result.getSale_order() != null) {
                    // sRemark and rRemark stay empty when their order is absent, which hides the
                    // remark rows. A null remark also hides its row, because TextUtils.isEmpty
                    // treats null as empty, even though the label text would read "null".
                    sRemark = result.getSale_order().getOrder().getRemark();
                    sellRemark.set("销：" + sRemark);
                }
                if (result.getReturn_order() != null) {
                    rRemark = result.getReturn_order().getOrder().getRemark();
                    refundRemark.set("退：" + rRemark);
                }
                showSellRemark.set(!TextUtils.isEmpty(sRemark));
                showRefundRemark.set(!TextUtils.isEmpty(rRemark));

                // Each show flag follows its text: null or empty text hides the row.
                cancelRemark.set(result.getCancel_remark());
                showCancelRemark.set(!TextUtils.isEmpty(result.getCancel_remark()));
                errorRemark.set(result.getUpload_error());
                showUploadError.set(!TextUtils.isEmpty(result.getUpload_error()));

                //设置标题
                updateTitle.setValue(result.getStatus());

                //时间
                createdTime.set(DataHelper.stringW3cString(result.getCreated_time()));
                // All three timestamps pass through DataHelper.stringW3cString before being
                // wrapped in their labels.
                orderTime.set(String.format("结算时间: %s", DataHelper.stringW3cString(result.getOrder_time())));
                updatedTime.set(String.format("更新时间: %s", DataHelper.stringW3cString(result.getUpdated_at())));

                //尾部数据
                newDebt.set(String.format("新增欠款: %s", AppHelper.unifyNewArrears(result.getNew_arrears())));
                histDebt.set(String.format("历史上期欠款: %s", AppHelper.unifyPreArrears(result.getPre_arrears())));
                finalDebt.set(String.format("期末欠款: %s", AppHelper.unifyTotalArrears(result.getTotal_arrears(), 0d)));
                originalPrice.set(String.format("订单原价: %s", AppHelper.dividePrice100(result.getAmount_total())));
                receivableAmount.set(String.format("应收金额: %s", AppHelper.dividePrice100(result.getAmount())));
                actualAmount.set(String.format("实际收款: %s", AppHelper.dividePrice100(result.getActual_amount())));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure only a toast appears; every field keeps the values of the previous
                // successful load.
                showToast(throwable.message);
            }
        };
    }

    /**
     * list, which is the caller's field list, is cleared and refilled with the rows, then list is
     * published through LiveData.
     */
    private void updateOrder(OrderDetailBean orderBean, List<OpGoodsEntity> list) {
        // Each detail row becomes an OpGoodsEntity. properties_name is split on ':' and its first
        // two parts are parsed as long cid and sid, so fewer than two parts, or non-numeric parts,
        // throw. showType groups rows: for item/colour rows A/red, A/red, A/blue, B/red it yields
        // 2 for the repeat, 1 for the new colour and 0 for each new item, i.e. 0, 2, 1, 0. Only
        // the previous item number is remembered, so the grouping holds only if each item's rows
        // are contiguous.
        list.clear();
        String itemNo = null, itemColor = null;
        List<OrderGoodsBean> lists = orderBean.getDetail();
        for (OrderGoodsBean bean : lists) {
            String[] ids = bean.getProperties_name().split(":");
            OpGoodsEntity entity = new OpGoodsEntity();
            entity.setShops_goods_id(bean.getShops_goods_id());
            entity.setSkuId(bean.getSku_id());
            entity.setItemNo(bean.getItem_no());
            entity.setShort_title(bean.getShort_title());
            entity.setProperties_name(bean.getProperties_name());
            entity.setColor(bean.getColor());
            entity.setSize(bean.getSize());
            entity.setCid(Long.parseLong(ids[0]));
            entity.setSid(Long.parseLong(ids[1]));
            entity.setPrice(bean.getOriginal_price());
            entity.setFavPrice(bean.getPrice());
            entity.setQty(bean.getNum());
            if (!bean.getItem_no().equals(itemNo)) {
                // 从来没出现过的款号 默认是单属性
                entity.setShowType(0);
                itemNo = bean.getItem_no();
                itemColor = bean.getColor();
            } else if (!bean.getColor().equals(itemColor)) {
                // 如果出现过款号，但是未出现过该颜色
                entity.setShowType(1);
                itemColor = bean.getColor();
            } else {
                // 如果出现过款号并且出现过该颜色
                entity.setShowType(2);
            }
            list.add(entity);
        }
        orderBean.setDetail(lists);
    }

    /**
     * Returns an empty ShareEntity when nothing is loaded. Otherwise the shop id, order number and
     * order type are each encrypted with AESUtils.SEED, URL-encoded as UTF-8 and appended as query
     * parameters, with the host chosen by the debug flag. If encryption throws, the exception is
     * printed and the target URL is whatever had been appended up to that point.
     */
    public ShareEntity getShareOrder() {
        ShareEntity shareEntity = new ShareEntity();
        if (bean == null) return shareEntity;
        shareEntity.setTitle("订单明细");
        shareEntity.setText(String.format("%s 向您分享了一条订单明细，请点击查看！", bean.getShop_name()));
        StringBuilder builder = new StringBuilder();
        Log.d("test_share_url", String.format("%s,%s,%s", bean.getShop_id(), bean.getOrder_sn(), bean.getOrder_type()));
        try {
            String url = ConfigShare.instance().debug()
                    ? "https://mobile.staging.shop.example" : "https://mobile.shop.example";
            builder.append(String.format("%s/#/order/share", url))
                    .append("?shop_id=")
                    .append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(bean.getShop_id())), "utf-8"))
                    .append("&order_sn=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, bean.getOrder_sn()), "utf-8"))
                    .append("&order_type=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(bean.getOrder_type())), "utf-8"))
                    .append("&type=2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("test_share_url", builder.toString());
        shareEntity.setTargetUrl(builder.toString());
        return shareEntity;
    }

    /**
     * 复制订单
     */
    public void copyOrder() {
        // Copying needs a selected warehouse equal to the order's warehouse; a missing warehouse
        // and a different warehouse produce the same toast.
        if (bean == null) return;
        if (TokenShare.getInstance().getWarehouseBean() == null) {
            showToast("订单与目前所选的仓库不一样，无法复制开单");
            return;
        }
        if (TokenShare.getInstance().getWarehouseBean().getId() != bean.getWarehouse_id()) {
            showToast("订单与目前所选的仓库不一样，无法复制开单");
            return;
        }
        //复制订单
        Constants.isEditOrUpdate = true;
        // isEditOrUpdate is a global flag set true here and false by updateOldOrder. COPY mode
        // resets favoured prices to the original prices.
        List<OpGoodsEntity> sell = packageGoods(bean.getSale_order(), COPY);
        List<OpGoodsEntity> refund = packageGoods(bean.getReturn_order(), COPY);
        Bundle bundle = new Bundle();
        // packageGoods always builds an ArrayList, so the cast holds; Bundle.putSerializable needs
        // a Serializable list type.
        bundle.putSerializable("sell", (ArrayList<OpGoodsEntity>) sell);
        bundle.putSerializable("refund", (ArrayList<OpGoodsEntity>) refund);
        // Order mode picks the ordering screen: 3 opens SkuHalfActivity, 2 opens SpuActivity, and
        // any other value opens SkuActivity.
        if (bean.getOrder_mode() == 3) {
            startActivity(SkuHalfActivity.class, bundle);
        } else if (bean.getOrder_mode() == 2) {
            //spu
            startActivity(SpuActivity.class, bundle);
        } else {
            startActivity(SkuActivity.class, bundle);
        }
        // Unlike updateOldOrder, copying also closes this detail page after launching the ordering
        // screen.
        finishPage.set(!finishPage.get());
    }

    /**
     * 修改订单
     */
    public void updateOldOrder(CustomerBean customerBean) {
        // Reached only from getCustomerDetail's success callback, after its null check on bean. It
        // packs the old order's identity, arrears, oc_id and times so the ordering screen can edit
        // this order rather than create a new one.
        OldOrderParam oldOrderParam = new OldOrderParam();
        oldOrderParam.setCustomerBean(customerBean);
        // A missing sale or return order yields a null remark, not an empty string.
        String sSellRemark = bean.getSale_order() != null
                ? bean.getSale_order().getOrder().getRemark() : null;
        oldOrderParam.setSaleRemark(sSellRemark);
        String sRefundRemark = bean.getReturn_order() != null
                ? bean.getReturn_order().getOrder().getRemark() : null;
        oldOrderParam.setReturnRemark(sRefundRemark);
        //修改订单
        oldOrderParam.setOldOrderId(bean.getId());
        oldOrderParam.setOldOrderArrears(bean.getPre_arrears());
        oldOrderParam.setOldOcId(bean.getOc_id());
        oldOrderParam.setOldOrderTime(bean.getOrder_time());
        oldOrderParam.setOldCreatedTime(bean.getCreated_time());

        Constants.isEditOrUpdate = false;
        // UPDATE mode keeps each row's sold price as the favoured price.
        List<OpGoodsEntity> sell = packageGoods(this.bean.getSale_order(), UPDATE);
        List<OpGoodsEntity> refund = packageGoods(this.bean.getReturn_order(), UPDATE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sell", (ArrayList<OpGoodsEntity>) sell);
        bundle.putSerializable("refund", (ArrayList<OpGoodsEntity>) refund);
        // oldOrderParam travels as a Parcelable, while the goods lists travel as Serializable.
        bundle.putParcelable("oldOrderParam", oldOrderParam);
        if (this.bean.getOrder_mode() == 3) {
            startActivity(SkuHalfActivity.class, bundle);
        } else if (this.bean.getOrder_mode() == 2) {
            //spu
            startActivity(SpuActivity.class, bundle);
        } else {
            startActivity(SkuActivity.class, bundle);
        }
    }

    /**
     * True only when strictly more than 86,400,000 ms (24 hours) have passed since order_time. An
     * order placed exactly 24 hours ago returns false; 1 ms later it returns true.
     */
    public boolean exceed24Hour() {
        long now = TimeUtils.getNowMills();
        long orderTime = DataHelper.stringW3cMillis(bean.getOrder_time());
        LogUtils.d("update=>" + orderTime + "--" + now);
        if ((now - orderTime) > 86400000L) {
            return true;
        }
        return false;
    }

    public boolean exceed31Days() {
        long now = TimeUtils.getNowMills();
        long orderTime = DataHelper.stringW3cMillis(bean.getOrder_time());
        LogUtils.d("update=>" + orderTime + "--" + now);
        // 31L forces long arithmetic, giving 2,678,400,000 ms. The same product in int would
        // exceed 2,147,483,647 and overflow.
        if ((now - orderTime) > 31L * 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Bound command; each invocation runs updateOrderAndSettle.
     */
    public BindingCommand settle = new BindingCommand<>(this::updateOrderAndSettle);

    /**
     * Settles only one side: the sale order if present, otherwise the return order. Each detail
     * row becomes SkuParam(sku, quantity, sold price), the remark is sent blank and the order's
     * vip grade is reused. An empty row list stops with a toast before any request.
     */
    private void updateOrderAndSettle() {
        OrderParams.Update update = new OrderParams.Update();
        update.setRemark("");
        if (bean.getSale_order() != null) {
            //改单后把销售单结算
            update.setVip_grade(bean.getSale_order().getOrder().getVip_grade());
            List<OrderParams.SkuParam> orderdetail = new ArrayList<>();
            for (OrderGoodsBean goodsBean : bean.getSale_order().getDetail()) {
                orderdetail.add(new OrderParams.SkuParam(goodsBean.getSku_id(), goodsBean.getNum(), goodsBean.getPrice()));
            }
            if (orderdetail.size() == 0) {
                showToast("商品列表不能为空");
                return;
            }
            update.setOrderdetail(orderdetail);
            // On success, the returned order is parcelled into OrderCashierActivity for payment.
            OrderDetailBean.updateOrder(bean.getSale_order().getOrder().getOrder_sn(), update, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean result) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", result);
                    startActivity(OrderCashierActivity.class, bundle);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showToast(throwable.message);
                }
            });
        } else {
            //改单后把退货单结算
            update.setVip_grade(bean.getReturn_order().getOrder().getVip_grade());
            List<OrderParams.SkuParam> orderdetail = new ArrayList<>();
            for (OrderGoodsBean goodsBean : bean.getReturn_order().getDetail()) {
                orderdetail.add(new OrderParams.SkuParam(goodsBean.getSku_id(), goodsBean.getNum(), goodsBean.getPrice()));
            }
            if (orderdetail.size() == 0) {
                showToast("商品列表不能为空");
                return;
            }
            update.setOrderdetail(orderdetail);
            // Same flow as the sale branch, but through the refund endpoint and keyed by the
            // return order's number.
            OrderDetailBean.updateRefund(bean.getReturn_order().getOrder().getOrder_sn(), update, new ResponseObserver<OrderListBean.OrderBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(OrderListBean.OrderBean result) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", result);
                    startActivity(OrderCashierActivity.class, bundle);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showToast(throwable.message);
                }
            });
        }


    }

    /**
     * The sale and return remarks both carry their labels as set by onSuccess. This dialog passes
     * a fixed 2 as its last argument, where the other two pass the order status.
     */
    public BindingCommand clickMoreRemark = new BindingCommand<>(() -> {
        if (bean != null) {
            MoreRemarkDialog remarkDialog = new MoreRemarkDialog(context, sellRemark.get(), refundRemark.get(), 2);
            remarkDialog.show();
        }
    });
    /**
     * Shows the cancellation remark alone; the second text slot is left empty.
     */
    public BindingCommand clickCancelRemark = new BindingCommand<>(() -> {
        if (bean != null) {
            MoreRemarkDialog remarkDialog = new MoreRemarkDialog(context, cancelRemark.get(), "", bean.getStatus());
            remarkDialog.show();
        }
    });
    /**
     * Shows the upload error text the same way, with the order status as the last argument.
     */
    public BindingCommand clickErrorRemark = new BindingCommand<>(() -> {
        if (bean != null) {
            MoreRemarkDialog remarkDialog = new MoreRemarkDialog(context, errorRemark.get(), "", bean.getStatus());
            remarkDialog.show();
        }
    });

    /**
     * 订单作废
     */
    public BindingCommand cancelOrder = new BindingCommand<>(() -> {
        // The dialog's callback receives the entered remark. A fresh dialog is built on each click
        // and kept only so onDestroy can dismiss it.
        if (bean == null) return;
        cancelDialog = new CancelRemarkDialog(context, remark -> {
            // Orders with status 3 are handled without any server call: the local row is deleted
            // by order number, both order lists are told to refresh, and the page closes.
            if (bean.getStatus() == 3) {
                // 直接删除本地订单
                showToast("订单作废成功");
                OrderDaoImpl.instance().deleteOrderByUnId(bean.getOrder_sn());
                EventBus.getDefault().post(new MainEvent.OrderListEvent());
                EventBus.getDefault().post(new MainEvent.OrderLocalListEvent());
                finishPage.set(!finishPage.get());
                return;
            }
            // Other orders are voided on the server with the entered remark.
            OrderDetailEntity.cancelOrder(bean.getOrder_sn(), remark, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess() {
                    showToast("订单作废成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", bean.getOrder_sn());
                    // Reopens the detail screen for the same order number, posts both list-refresh
                    // events and closes this page, so the voided state is shown from a fresh load.
                    startActivity(OrderNewDetailActivity.class, bundle);
                    EventBus.getDefault().post(new MainEvent.OrderListEvent());
                    EventBus.getDefault().post(new MainEvent.OrderLocalListEvent());
                    finishPage.set(!finishPage.get());
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showToast(throwable.message);
                }
            });
        });
        cancelDialog.show();
    });


    /**
     * 打印
     */
    public BindingCommand printOrder = new BindingCommand<>(() -> {
        // Without a printer connection, the connect-prompt dialog is created once, reused on later
        // clicks, and no printing happens.
        if (bean == null) return;
        if (!BtHelper2.getInstance().isConnected()) {
            if (printDialog == null)
                printDialog = DialogUtils.gotoDeviceDialog(context, "当前未连接打印机，是否前往连接");
            printDialog.show();
            return;
        }
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        // The builder is fed this view model's cached fields. A missing order contributes amount 0
        // and an empty remark, and the order type is fixed at "1". The result is reported only
        // through long toasts.
        BtHelper2.getInstance().getPrinter().printDraft()
                .setShopBean(shopBean)
                .setWarehouseName(bean.getWarehouse_name())
                .setCustomer(customerBean)
                .setSellGoods(sellGoods)
                .setRefundGoods(refundGoods)
                .setSellAmount(bean.getSale_order() != null ? bean.getSale_order().getOrder().getAmount() : 0)
                .setRefundAmount(bean.getReturn_order() != null ? bean.getReturn_order().getOrder().getAmount() : 0)
                .setPreArrears(bean.getPre_arrears())
                .setNewArrears(new BigDecimal(bean.getNew_arrears()).doubleValue())
                .setSellPayType(sellPayType)
                .setRefundPayType(refundPayType)
                .setSellGoodsNum(sellGoodsNum)
                .setRefundGoodsNum(refundGoodsNum)
                .setSellNum(sellNum)
                .setRefundNum(refundNum)
                .setSellOrderNo(sellOrderNo)
                .setRefundOrderNo(refundOrderNo)
                .setSellRemark(bean.getSale_order() != null ? bean.getSale_order().getOrder().getRemark() : "")
                .setRefundRemark(bean.getReturn_order() != null ? bean.getReturn_order().getOrder().getRemark() : "")
                .setOrderTime(DataHelper.stringW3cString(bean.getOrder_time()))
                .setOrderType("1")
                .print(new IPrinter.PrintCallback() {
                    @Override
                    public void onSuccess() {
                        showLongToast("打印成功");
                    }

                    @Override
                    public void onFailed() {
                        showLongToast("打印失败");
                    }
                });

    });

    /**
     * 更新历史记录
     */
    public BindingCommand onClickHistory = new BindingCommand<>(() -> {
        // The dialog is created once and reused. The merge id is updated only when an order is
        // loaded, so before that it shows without one.
        if (historyDialog == null) {
            historyDialog = new OrderHistoryDialog(context);
        }
        if (bean != null) {
            historyDialog.setMerge_order_id(bean.getId());
        }
        historyDialog.show();
    });

    /**
     * 改归属月
     */
    public BindingCommand onClickMonth = new BindingCommand<>(() -> {

        // Orders more than 31 days old are refused before the dialog opens. The two buttons start
        // the modify flow with isMatch 0 or -1, which ends up on every packaged entity.
        if (exceed31Days()) {
            showToast("订单超过31天，无法修改");
            return;
        }
        DialogUtils.createMonthDialog(context, (dialog, v) -> {
            dialog.dismiss();
            getCustomerDetail(0);
        }, (dialog, v) -> {
            dialog.dismiss();
            getCustomerDetail(-1);
        }).show();
    });

    /**
     * 切换显示销售单
     */
    public BindingCommand onClickSell = new BindingCommand<>(() -> {
        // Viewing the sale side gives the sale order the unpaid-style icon and the return order
        // the paid-style one; a missing order clears its icon.
        if (bean == null) return;
        isSell.set(true);
        if (bean.getSale_order() != null) {
            int id = AppHelper.getUnPayImage(bean.getSale_order().getOrder().getPayment_type());
            sellPay.set(AppConfig.get_resource().getDrawable(id));
        } else {
            sellPay.set(null);
        }

        if (bean.getReturn_order() != null) {
            int id = AppHelper.getPayImage(bean.getReturn_order().getOrder().getPayment_type());
            refundPay.set(AppConfig.get_resource().getDrawable(id));
        } else {
            refundPay.set(null);
        }
    });

    /**
     * 切换显示退货单
     */
    public BindingCommand onClickRefund = new BindingCommand<>(() -> {
        // The reverse of onClickSell: the return order gets the unpaid-style icon and the sale
        // order the paid-style one.
        if (bean == null) return;
        isSell.set(false);
        if (bean.getSale_order() != null) {
            int id = AppHelper.getPayImage(bean.getSale_order().getOrder().getPayment_type());
            sellPay.set(AppConfig.get_resource().getDrawable(id));
        } else {
            sellPay.set(null);
        }

        if (bean.getReturn_order() != null) {
            int id = AppHelper.getUnPayImage(bean.getReturn_order().getOrder().getPayment_type());
            refundPay.set(AppConfig.get_resource().getDrawable(id));
        } else {
            refundPay.set(null);
        }
    });


    /**
     * 分享
     */
    public void showShareDialog() {
        // The dialog is created before the bean check and needs context to be an Activity, or the
        // cast throws. The share entity is rebuilt on every call, so it always matches the current
        // bean.
        if (shareDialog == null) {
            shareDialog = new ShareDialog((Activity) context);
        }
        if (getBean() == null) return;
        shareDialog.setShareEntity(getShareOrder());
        shareDialog.setOrderDetailViewModel(this);
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Checks run in order: loaded order, the order.change permission, a selected warehouse, then a
     * warehouse match; each failure toasts and stops. isMatch is stored before the request so
     * packageGoods sees it.
     */
    public void getCustomerDetail(int isMatch) {
        if (bean == null) return;
        if (!AppHelper.checkPermission("order.change")) {
            showToast("当前账号无修改订单权限，请用主账号修改");
            return;
        }
        if (TokenShare.getInstance().getWarehouseBean() == null) {
            showToast("订单与目前所选的仓库不一样，无法编辑订单");
            return;
        }
        if (TokenShare.getInstance().getWarehouseBean().getId() != bean.getWarehouse_id()) {
            showToast("订单与目前所选的仓库不一样，无法编辑订单");
            return;
        }
        isMatchFavPrice.set(isMatch);
        CustomerDetailBean1.getCustomerInfo(bean.getBuyer_id(), new ResponseObserver<CustomerDetailBean1>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(CustomerDetailBean1 result) {
                // For the walk-in buyer name, only the vip grade is set on the default bean. Any
                // other buyer also gets the id from the fetched customer and the name, shop,
                // merchant and phone from the order.
                CustomerBean customerBean = CustomerBean.optCustomerBean(null);
                customerBean.setVipgrade(bean.getVip_grade());
                if (!"散客".equals(bean.getBuyer_user())) {
                    customerBean.setId(result.getCustomer().getId());
                    customerBean.setAlias(bean.getBuyer_user());
                    customerBean.setDiscountName(bean.getBuyer_user());
                    customerBean.setShopid(bean.getShop_id());
                    customerBean.setShopName(bean.getShop_name());
                    customerBean.setUid(bean.getBuyer_id());
                    customerBean.setMerchantid(bean.getMerchant_id());
                    customerBean.setPhone(bean.getPhone());
                }
                updateOldOrder(customerBean);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.message);
            }
        });
    }

    /**
     * A null order yields an empty list. Unlike updateOrder, cid and sid join the id text with
     * shops_goods_id before parsing, so part "12" with goods id 345 gives 12345. Colour and size
     * come from the third and fourth parts of properties_name, so it needs at least four
     * colon-separated parts. showType is assigned with the same contiguous grouping as
     * updateOrder.
     */
    private List<OpGoodsEntity> packageGoods(OrderDetailBean orderBean, int mode) {
        List<OpGoodsEntity> list = new ArrayList<>();
        if (orderBean != null) {
            String itemNo = null, itemColor = null;
            List<OrderGoodsBean> lists = orderBean.getDetail();
            for (OrderGoodsBean bean : lists) {
                String[] ids = bean.getProperties_name().split(":");
                OpGoodsEntity entity = new OpGoodsEntity();
                entity.setSkuId(bean.getSku_id());
                entity.setCid(Long.parseLong(ids[0] + bean.getShops_goods_id()));
                entity.setSid(Long.parseLong(ids[1] + bean.getShops_goods_id()));
                entity.setColor(ids[2]);
                entity.setSize(ids[3]);
                entity.setGid(bean.getShops_goods_id());
                entity.setItemNo(bean.getItem_no());
                entity.setShort_title(bean.getShort_title());
                entity.setIs_match_fav_price(isMatchFavPrice.get());
                entity.setPrice(bean.getOriginal_price());
                // COPY takes the original price as the favoured price; UPDATE and any other mode
                // keep the sold price.
                if (mode == COPY) {
                    entity.setFavPrice(bean.getOriginal_price());
                } else if (mode == UPDATE) {
                    entity.setFavPrice(bean.getPrice());
                } else {
                    entity.setFavPrice(bean.getPrice());
                }
                entity.setQty(bean.getNum());
                if (!bean.getItem_no().equals(itemNo)) {
                    // 从来没出现过的款号 默认是单属性
                    entity.setShowType(0);
                    itemNo = bean.getItem_no();
                    itemColor = bean.getColor();
                } else if (!bean.getColor().equals(itemColor)) {
                    // 如果出现过款号，但是未出现过该颜色
                    entity.setShowType(1);
                    itemColor = bean.getColor();
                } else {
                    // 如果出现过款号并且出现过该颜色
                    entity.setShowType(2);
                }
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Null until a load succeeds; showShareDialog uses it as its guard.
     */
    public OrderDetailEntity getBean() {
        return bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isMatchFavPrice.set(0);
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (historyDialog != null) {
            historyDialog.dismiss();
            historyDialog = null;
        }
    }
}

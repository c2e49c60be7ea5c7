/*
 * Runs an order-entry screen that keeps two goods lists side by side, sale and refund, each stored
 * in its own OpGoodsDao table and shown by its own RecyclerView adapter. Keyboard input, row
 * callbacks and EventBus messages change rows in memory and write the same change to the table.
 * calcGoods then reads the totals back into the observable fields the layout binds to. View
 * updates from any thread go through runOnMainThread. The shared Constants.isEditOrUpdate and
 * isOrderStay flags gate customer, send-type and warehouse changes. An order leaves as a draft
 * (createDraftEntity) or as an OrderEntity handed to BalanceActivity (settleAll).
 */
package com.zalbenor.business.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.aop.AsyncAspect;
import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.adapter.TBaseRvAdapter;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.DraftDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OrderDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.entity.DiscountLocalBean;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.db.entity.SkuRelateEntity;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.basic.model.customer.CustomerInfoBean;
import com.zalbenor.business.basic.model.draft.DraftListEntity;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.goods.QuickRemarkBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.order.AdditionalBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.DraftParam;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.params.OldOrderParam;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.GoodsShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.IBtPrintCallBack;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.balanceUI.BalanceActivity;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.drafts.DraftsListPopWindow;
import com.zalbenor.business.ui.componentUI.grade.VipGradeAdapter;
import com.zalbenor.business.ui.componentUI.remark.BillRemarkDialog;
import com.zalbenor.business.ui.componentUI.type.PrintTypeDialog;
import com.zalbenor.business.ui.componentUI.type.SendTypeDialog;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.goodsUI.StockGoodsActivity;
import com.zalbenor.business.ui.orderUI.addition.AdditionActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.CloneUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.widget.MyDownloadDialog;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses only have to supply setSubmitNumber, which makeSure calls in the size-number keyboard
 * modes with goodsBean and mNumber. Row callbacks, VIP grade picks, remark saving, warehouse picks
 * and view clicks are all handled here through the implemented listener interfaces.
 */
@SuppressWarnings("rawtypes")
public abstract class NSkuViewModel extends BaseViewModel implements OnItemGoodsListener,
        VipGradeAdapter.CallBack, BillRemarkDialog.RemarkCallback, DepotTypePopWindow.CallBack, View.OnClickListener {
    /**
     * Action codes carried in the type argument of UpdateGoodsEvent. The three *_DEL values go to
     * deleteGoodsItem, QTY_* and FAV_* go to updateGoodsItem, and NONE only redraws the row. The
     * +1 and -1 buttons reuse QTY_ADD, FAV_ADD, QTY_MINUS and FAV_MINUS for the selected row.
     */
    public static final int COLOR_DEL = 2;
    public static final int FAV_ADD = 9;
    public static final int FAV_EDIT = 5;
    public static final int FAV_MINUS = 4;
    public static final int ITEM_DEL = 1;
    public static final int NONE = 0;
    public static final int QTY_ADD = 7;
    public static final int QTY_EDIT = 8;
    public static final int QTY_MINUS = 6;
    public static final int SIZE_DEL = 3;

    // adapter
    public GoodsAdapter goodAdapter;
    /**
     * Created by bindVipAdapter; until then checkVipSelect does nothing.
     */
    private VipGradeAdapter vipAdapter;
    /**
     * adapter holds sale rows and adapter2 holds refund rows. getGoodsAdapter, getManager and
     * getDao choose within each pair by the same isSell flag, so a row's adapter, layout manager
     * and table always belong to the same tab.
     */
    private TBaseRvAdapter<OpGoodsEntity> adapter;
    private TBaseRvAdapter<OpGoodsEntity> adapter2;
    private LinearLayoutManager mManager;
    private LinearLayoutManager mManager2;

    //模式 ：只能选颜色、只能选尺码数量、多码
    private KeyBoardEnum boardEnum;
    /**
     * Multiple typed in the size-number modes. makeSure rejects null or 0 before passing it to
     * setSubmitNumber, and emptyNumber resets it and signals the view to clear its input.
     */
    protected Integer mNumber = null;
    //零售单据信息
    public ObservableInt sellStock = new ObservableInt();//款数
    /**
     * These totals are integers in hundredths of the currency unit: typed prices are multiplied by
     * 100 before they become favPrice. calcGoods refills all eight totals from the table sums
     * after each edit.
     */
    public ObservableInt sellOriginal = new ObservableInt();//原价
    public ObservableInt sellQty = new ObservableInt();//数量
    public ObservableInt sellPrice = new ObservableInt();//实收
    //退货单据信息
    public ObservableInt refundStock = new ObservableInt();//款数
    public ObservableInt refundOriginal = new ObservableInt();//原价
    public ObservableInt refundQty = new ObservableInt();//数量
    public ObservableInt refundPrice = new ObservableInt();//实付
    //零退标志位
    public ObservableBoolean mIsSell = new ObservableBoolean(true);
    //键盘输入框的内容
    public ObservableField<String> etContent = new ObservableField<>("");
    //客户名称
    public ObservableField<String> customerName = new ObservableField<>("客户");
    public ObservableField<Drawable> customerGrade = new ObservableField<>();
    /**
     * textPrice and textNum also act as keyboard state. onClick swaps them between the label and a
     * blank placeholder, and the edit handlers put the label back whenever they find one empty.
     */
    public ObservableField<String> textPrice = new ObservableField<>("单价");
    public ObservableField<String> textNum = new ObservableField<>("数量");
    /**
     * showDiscount is turned on only for a real customer. openDiscount decides whether the
     * customer's own price beats the VIP price in defaultVipDiscount, and createDraftEntity stores
     * it as save_discount 1 or 0.
     */
    public ObservableBoolean openDiscount = new ObservableBoolean(false);
    public ObservableBoolean showDiscount = new ObservableBoolean(false);
    /**
     * Set when a SaveDraftEvent arrives with no draft entity. saveDraft reads it once and clears
     * it, and only then records the new draft's sn through ConfigShared.setAutoShow.
     */
    public ObservableBoolean isAutoSave = new ObservableBoolean(false);
    public ObservableBoolean isQuick = new ObservableBoolean(false);
    //是否显示帮助
    public ObservableBoolean showHelp = new ObservableBoolean(true);
    //零售备注
    public ObservableField<String> saleRemark = new ObservableField<>("");
    //退货备注
    public ObservableField<String> returnRemark = new ObservableField<>("");
    //当前选择备注
    public ObservableField<String> remark = new ObservableField<>("");

    //展示备注入口
    public ObservableBoolean visitRemark = new ObservableBoolean(false);

    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();
    public MutableLiveData<Boolean> defaultTab = new MutableLiveData<>();
    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();
    /**
     * Carries the loaded draft's save_discount == 1 to the view when a draft is selected.
     */
    public MutableLiveData<Boolean> discountCheckedByDraf = new MutableLiveData<>();
    public MutableLiveData<String> updateContent = new MutableLiveData<>();
    /**
     * Receives is_warn for the current warehouse from getAlarmDate; nothing is posted when no
     * depot matches.
     */
    public MutableLiveData<Integer> alarmLiveData = new MutableLiveData<>();
    /**
     * Receives the grade that checkVipSelect just marked, posted on the main thread.
     */
    public MutableLiveData<Integer> defaultVipData = new MutableLiveData<>();
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * 1 makes checkSendContent show 现货 in sendContent, and any other value shows 订货. Both clear
     * paths reset it to 1.
     */
    public ObservableInt mSendType = new ObservableInt(1);

    public ObservableField<String> sendContent = new ObservableField<>("现货");
    /**
     * Sum of the additional items' planPrice, shown through MoneyUtils.div100. The clear and save
     * paths set it to an empty string, not "0.00".
     */
    public ObservableField<String> surcharge = new ObservableField<>("0.00");

    public String tempItemNo;
    /**
     * The goods whose sizes are being entered; makeSure passes it to setSubmitNumber in the
     * size-number modes.
     */
    public GoodsListBean.GoodsBean goodsBean;


    private CustomerListPopWindow customerWindow;
    /**
     * Null until a customer event arrives. Readers that need a customer pass it through
     * CustomerBean.optCustomerModel, and selectVip fills it that way if it is still null.
     */
    private CustomerBean mCustomerBean;//选择的客户
    /**
     * Both may be null. Readers map null to 0, and mDiscountId is the customer id that
     * DiscountDaoImpl uses as the owner of the discount prices.
     */
    protected Integer mVipGrade;   //会员等级
    protected Integer mDiscountId; //优惠ID
    /**
     * The row picked for a single-row quantity or price edit. While it is null, keyboard input and
     * the +1/-1 buttons apply to every row of the current tab.
     */
    protected HomeEvent.EditNumEvent mEditNumEvent;
    private HomeEvent.EditPriceEvent mEditPriceEvent;
    /**
     * The draft this order came from or was last saved into; null means a new order. Its sn sets
     * the draft status on the server and lets a later save overwrite the same draft.
     */
    private DraftGoodsEntity mDraftEntity;
    private List<AdditionalBean> mAdditionalBeans;
    /**
     * Set when the user agrees to store an order whose original draft is gone. createDraftEntity
     * then gives it a fresh sn and creation time, and both save and clear reset it.
     */
    private boolean hasDeleteComplete = false;

    private DraftsListPopWindow draftsWindow;
    private BillRemarkDialog mRemarkDialog;
    private MiniLoadingDialog mLoadDialog;
    private DepotTypePopWindow depotTypePopWindow;
    private Dialog printDialog;
    private Dialog finishDialog;
    private MyDownloadDialog mDownloadProgressDialog;
    private Dialog mLossDialog;

    /**
     * Discount switch handler. It takes the customer id as the discount owner (null with no
     * customer), re-marks the VIP grade, then reprices both lists. As a result, toggling the
     * switch changes every eligible row's favPrice at once.
     */
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = (buttonView, isChecked) -> {
        openDiscount.set(isChecked);
        mDiscountId = mCustomerBean != null ? mCustomerBean.getId() : null;
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        checkVipSelect(vipGrade);
        defaultVipDiscount(vipGrade, mDiscountId);
    };

    /**
     * Collects the subscriptions made by runOnMainThread. onDestroy clears it, which cancels
     * main-thread bodies that have not run yet.
     */
    protected CompositeDisposable mCompositeSubscription;


    public NSkuViewModel(Context context) {
        super(context);
        mCompositeSubscription = new CompositeDisposable();
        // The customer popup is built up front so it exists before the first click. onClick still
        // checks for null because onDestroy clears it.
        getCustomerData();
    }


    @Override
    public void registerEventBus() {
        // The @Subscribe methods below receive events only between this call and
        // unregisterEventBus. draftsSelect is sticky, so a draft picked earlier is delivered as
        // soon as registration happens.
        EventBus.getDefault().register(this);
    }


    /*******************************************  订阅 EventBus 消息  *******************************************/
    @Subscribe
    public void saveAddition(HomeEvent.SetAddition event) {
        // Adds each planPrice with MoneyUtils.addTwo, starting from "0". For example, 1500 and 250
        // give 1750, which is shown as its div100 value. A null or empty list leaves "0", and the
        // list itself is still stored as given.
        String totalPrice = "0";
        if (event.mAdditionalBeans != null && event.mAdditionalBeans.size() > 0) {
            for (AdditionalBean additionalBean : event.mAdditionalBeans) {
                totalPrice = MoneyUtils.addTwo(totalPrice, additionalBean.getPlanPrice());
            }
        }
        mAdditionalBeans = event.mAdditionalBeans;
        this.surcharge.set(MoneyUtils.div100(totalPrice));
    }

    @Subscribe
    public void quickGoods(HomeEvent.QuickEvent quickEvent) {
        this.isQuick.set(true);
        // itemKeyBoard is flipped, not set, so observers see a change each time; the item number
        // then goes to the view through updateContent.
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        updateContent.setValue(quickEvent.itemNo);
    }

    @Subscribe
    public void JupshEvent(MainEvent.JPushMessage event) {
        // draftsWindow is nulled when it is dismissed, so this refresh only reaches a popup that
        // is open.
        if (null != draftsWindow) {
            draftsWindow.updateDraftsData();
        }
    }

    @Subscribe
    public void defaultCustomer(HomeEvent.DefaultCustomerEvent event) {
        if (null != customerWindow) {
            customerWindow.dismiss();
        }
        // A null customer in the event becomes whatever optCustomerModel builds for null. This is
        // how the clear paths fall back to the default customer.
        mCustomerBean = CustomerBean.optCustomerModel(event.customerBean);
        // Static field shared by every VipGradeAdapter; it is set before the grade list is
        // re-marked.
        VipGradeAdapter.selfVipGrade = mCustomerBean.getVipgrade();
        checkVipSelect(mCustomerBean.getVipgrade());
        customerName.set(mCustomerBean.getAlias());
        customerGrade.set(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
        // An id of 0 counts as no real customer: the discount controls go off and the grade and
        // discount id drop to 0. Any other id turns discounting on with the customer's grade and
        // id.
        if (mCustomerBean.getId() == 0) {
            openDiscount.set(false);
            showDiscount.set(false);
            mVipGrade = 0;
            mDiscountId = 0;
        } else {
            showDiscount.set(true);//真实客户
            openDiscount.set(true);
            mVipGrade = mCustomerBean.getVipgrade();
            mDiscountId = mCustomerBean.getId();
        }
        // Reprices both lists even in the walk-in case, which puts rows back to the VIP price for
        // grade 0 or to list price.
        defaultVipDiscount(mVipGrade, mDiscountId);

        // checkLoss returns at once for a uid of 0 or less, so walk-in customers never trigger the
        // lost-customer prompt.
        checkLoss(mCustomerBean);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void clearOrderEvent(HomeEvent.ClearOrderEvent event) {
        // Runs on an EventBus background thread, so the table deletes happen off the main thread
        // and view state is reset inside runOnMainThread. The server draft is released (status 0)
        // before mDraftEntity is dropped, because updateDraftStatus needs its sn.
        updateDraftStatus(mDraftEntity, 0);

        mDraftEntity = null;
        hasDeleteComplete = false;
        mAdditionalBeans = null;

        // Both flags go back to true, so customer, send type and warehouse can be changed again on
        // the empty order.
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;

        getDao(true).deleteAll();
        getDao(false).deleteAll();

        // The same view reset as the end of saveDraft. Calling defaultCustomer with null also
        // reprices the now empty lists.
        runOnMainThread(emitter -> {
            defaultTab.setValue(true);
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            defaultCustomer(new HomeEvent.DefaultCustomerEvent(null));
            saleRemark.set("");
            returnRemark.set("");
            checkShowRemark();
            mSendType.set(1);
            checkSendContent();
            surcharge.set("");
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void draftsSelect(HomeEvent.DraftsItemSelectEvent event) {
        //数据回填
        mCustomerBean = CustomerBean.optCustomerModel(event.draftEntity.getCustomer());
        // A missing grade or discount id in the draft becomes 0.
        mVipGrade = event.draftEntity.getVipGrade() != null ? event.draftEntity.getVipGrade() : 0;
        mDiscountId = event.draftEntity.getDiscountId() != null ? event.draftEntity.getDiscountId() : 0;
        mDraftEntity = event.draftEntity != null ? event.draftEntity : new DraftGoodsEntity();
        // Marks the draft as opened (status 1) on the server. Leaving it through save, clear or
        // another selection sends 0.
        updateDraftStatus(event.draftEntity, 1);

        // Both tables are emptied before loading, so rows from the order being replaced do not mix
        // with the draft's rows.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();

        //数据库实体
        List<OpGoodsEntity> sell = (List<OpGoodsEntity>) CloneUtils.deepClone((Serializable) event.draftEntity.getSellGoods());
        // Deep clones keep the draft's own lists untouched while the screen edits, collapses and
        // reorders these rows. resetOpGoodsList then recomputes showType grouping and puts every
        // row at model 1.
        List<OpGoodsEntity> refund = (List<OpGoodsEntity>) CloneUtils.deepClone((Serializable) event.draftEntity.getRefundGoods());
        OpGoodsDaoImpl.Factory.getSellGoodsDao().addOpGoods(sell);
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().addOpGoods(refund);
        resetOpGoodsList(sell);
        resetOpGoodsList(refund);

        // Totals start from the values stored in the draft; calcGoods inside the same block then
        // recomputes them from the freshly filled tables.
        runOnMainThread(emitter -> {
            sellStock.set(event.draftEntity.getSellStock());
            sellOriginal.set(event.draftEntity.getSellOriginAmount());
            sellPrice.set(event.draftEntity.getSellAmount());
            sellQty.set(event.draftEntity.getSellQty());
            saleRemark.set(event.draftEntity.getSellRemark());

            refundStock.set(event.draftEntity.getRefundStock());
            refundOriginal.set(event.draftEntity.getRefundOriginAmount());
            refundPrice.set(event.draftEntity.getRefundAmount());
            refundQty.set(event.draftEntity.getRefundQty());
            returnRemark.set(event.draftEntity.getRefundRemark());

            adapter.setData(sell);
            adapter2.setData(refund);

            calcGoods();
            customerName.set(mCustomerBean.getAlias());
            customerGrade.set(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
            // Discount controls are offered only when the customer's uid is above 0; the switch
            // state comes from the draft's save_discount.
            showDiscount.set(mCustomerBean.getUid() > 0);
            openDiscount.set(event.draftEntity.getSave_discount() == 1);
            discountCheckedByDraf.setValue(event.draftEntity.getSave_discount() == 1);

            remark.set(mIsSell.get() ? saleRemark.get() : returnRemark.get());
            mSendType.set(event.draftEntity.getSend_type());
            if (draftsWindow != null) {
                draftsWindow.dismiss();
            }
            checkShowRemark();
            checkSendContent();
            checkVipSelect(mVipGrade);
            // Reuses the SetAddition handler to rebuild mAdditionalBeans and surcharge from the
            // draft's list.
            saveAddition(new HomeEvent.SetAddition(event.draftEntity.getAdditional_free_list()));
            checkLoss(event.draftEntity.getCustomer());

            // Source 4 blocks customer changes by setting isOrderStay to false and reapplies the
            // draft customer. Source 1 keeps the order editable. Source 3 makes it read-only,
            // which onClick and checkEditOrder enforce. Any other source just flips the item
            // keyboard.
            if (event.draftEntity.getSource() == 4) {
                Constants.isOrderStay = false;//读单订单不可切换客户
                defaultCustomer(new HomeEvent.DefaultCustomerEvent(event.draftEntity.getCustomer()));
            } else if (event.draftEntity.getSource() == 1) {
                Constants.isEditOrUpdate = true;
            } else if (event.draftEntity.getSource() == 3) {
                Constants.isEditOrUpdate = false;
            } else {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        });

        // Removing the sticky event stops it from being delivered again the next time this view
        // model registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe
    public void saveDraftSelect(HomeEvent.UpdateDraftStatus event) {
        // Releases the draft currently open, optionally saves the current order, then loads the
        // chosen draft through the same path as a sticky selection.
        updateDraftStatus(mDraftEntity, 0);
        if (event.isSaveDraft) {
            saveDraft();
        }
        draftsSelect(new HomeEvent.DraftsItemSelectEvent(event.draftEntity));
    }

    @Subscribe
    public void saveDraftSelect(HomeEvent.SaveDraftEvent event) {
        // A SaveDraftEvent without a draft entity marks the save as automatic; saveDraft reads and
        // clears that flag.
        isAutoSave.set(null == event.draftEntity);
        saveDraft();
    }

    /**
     * 弹出提示框，询问用户是否要保存草稿再切换。
     */
    private void promptAndSaveDraft() {
        // The first button discards the order through clearOrderEvent. The second runs the same
        // draft checks as the save-draft menu item.
        DialogUtils.createPublicDialog(context, "提示",
                "切换仓库将清除开单页面数据，建议先保存开单数据至草稿箱", "不保存", "保存草稿",
                (dialog, clazz) -> {
                    dialog.dismiss();
                    clearOrderEvent(new HomeEvent.ClearOrderEvent());
                }, (dialog, clazz) -> {
                    dialog.dismiss();
                    checkDraftDeleteComplete();
                }).show();
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


/******************************************* Adapter *******************************************/


    private static final JoinPoint.StaticPart checkVipSelectJoinPoint;
    private static final JoinPoint.StaticPart swapSellOrRefundDataJoinPoint;

    static {
        // Descriptors are built once per class and reused by every call of checkVipSelect and
        // swapSellOrRefundData to describe that call to AsyncAspect.
        Factory factory = new Factory("NSkuViewModel.java", NSkuViewModel.class);
        checkVipSelectJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkVipSelect", "com.zalbenor.business.core.NSkuViewModel", "int", "vipGrade",
                        "", "void"), 389);
        swapSellOrRefundDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "swapSellOrRefundData", "com.zalbenor.business.core.NSkuViewModel", "", "", "",
                        "void"), 1284);
    }

    /**
     * Puts the real work, checkVipSelect_aroundBody0, into a closure and gives it to
     * AsyncAspect.doAsyncMethod, so the grade marking runs wherever that aspect schedules it. Any
     * Throwable is rethrown as it is through rethrow.
     */
    private void checkVipSelect(int vipGrade) {
        try {
            JoinPoint joinPoint = Factory.makeJP(checkVipSelectJoinPoint, this, this, Conversions.intObject(vipGrade));

            AsyncAspect aspectOf = AsyncAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.intObject(vipGrade), joinPoint};
            aspectOf.doAsyncMethod(new NSkuViewModel$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    final static void checkVipSelect_aroundBody0(NSkuViewModel viewModel, int vipGrade, JoinPoint joinPoint) {
        // Each grade map gets grade_check 1 when its grade equals vipGrade and 0 otherwise. The
        // list refresh and the defaultVipData post are then done together on the main thread.
        if (null != viewModel.vipAdapter) {
            for (Map<String, Integer> bean : viewModel.vipAdapter.getData()) {
                if (bean.get("grade") == vipGrade) {
                    bean.put("grade_check", 1);
                } else {
                    bean.put("grade_check", 0);
                }

            }
            viewModel.runOnMainThread(emitter -> {
                viewModel.vipAdapter.notifyDataSetChanged();
                viewModel.defaultVipData.setValue(vipGrade);
            });
        }
    }

    public void bindVipAdapter(RecyclerView vipRv) {
        vipAdapter = new VipGradeAdapter(this);
        vipRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vipRv.setAdapter(vipAdapter);
    }

    public void bindKeyGoodsAdapter(RecyclerView rv, GoodsAdapter.CallBack itemListener) {
        // Starts with an empty list; the view fills it later through the adapter.
        goodAdapter = new GoodsAdapter(new ArrayList<>(), itemListener);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(goodAdapter);
    }

    public void bindAdapter(TBaseRvAdapter<OpGoodsEntity> sellAdapter,
                            TBaseRvAdapter<OpGoodsEntity> refundAdapter,
                            RecyclerView sellRv, RecyclerView refundRv) {
        this.adapter = sellAdapter;
        this.adapter2 = refundAdapter;
        // Each tab gets its own vertical layout manager, so initCheckItem can ask the current tab
        // which positions are visible.
        mManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mManager.setRecycleChildrenOnDetach(true);
        mManager2.setRecycleChildrenOnDetach(true);

        sellRv.setLayoutManager(mManager);
        refundRv.setLayoutManager(mManager2);
        sellRv.addItemDecoration(new DivItemDecoration(context));
        refundRv.addItemDecoration(new DivItemDecoration(context));

        // Item animations are turned off, so the notifyItemChanged and range updates used
        // throughout redraw rows without animation.
        sellRv.setItemAnimator(null);
        refundRv.setItemAnimator(null);
        sellRv.setHasFixedSize(true);
        refundRv.setHasFixedSize(true);
        sellRv.setAnimation(null);
        refundRv.setAnimation(null);
        sellRv.setAdapter(adapter);
        refundRv.setAdapter(adapter2);

        // Runs when either adapter already has a data list, so rebinding restores the totals and
        // the remark entry from the tables.
        if (sellAdapter.getData() != null || refundAdapter.getData() != null) {
            calcGoods();
            checkShowRemark();
        }
    }

    //获取Adapter
    protected TBaseRvAdapter<OpGoodsEntity> getGoodsAdapter(boolean isSell) {
        // Returns null until bindAdapter has run; defaultVipDiscount, EditPriceEvent and
        // EditNumEvent check for that.
        return isSell ? adapter : adapter2;
    }

    //获取布局管理器
    protected LinearLayoutManager getManager(boolean isSell) {
        return isSell ? mManager : mManager2;
    }

    protected OpGoodsDao getDao(boolean isSell) {
        return isSell ?
                OpGoodsDaoImpl.Factory.getSellGoodsDao() :
                OpGoodsDaoImpl.Factory.getRefundGoodsDao();
    }

    public void getCustomerData() {
        customerWindow = new CustomerListPopWindow(context, loadingDialog(), true);
    }

    public void getAlarmDate() {
        // Finds the current warehouse in the server's depot list and posts its is_warn value. With
        // no matching id, no stored warehouse or a failed request, nothing is posted.
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<DepotNameBean> bean) {
                ShopWarehouseBean bean1 = TokenShared.getInstance().getWarehouseBean();
                if (null != bean && bean.size() > 0 && null != bean1) {
                    for (DepotNameBean depotName : bean) {
                        if (depotName.getId() == bean1.getId()) {
                            alarmLiveData.setValue(depotName.getIs_warn());
                        }
                    }

                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    private void updateDraftStatus(DraftGoodsEntity entity, int status) {
        // Only drafts with a sn exist on the server. The request carries the device id, and both
        // its reply and any error are ignored, so local state never waits on it.
        if (entity != null && !StringUtils.isEmpty(entity.getSn())) {
            String deviceId = AppHelper.getAndroidId(context);
            DraftListEntity.setDraftStatus(entity.getSn(), status, deviceId, new ResponseObserver<Object>((Dialog) null) {
                @Override
                public void onError(ResponseThrowable throwable) {

                }

                @Override
                public void onSuccess(Object o) {

                }
            });
        }
    }

    /**
     * Fills the default quick remark only for a new order (no draft), and only when the first
     * style lands on the current tab while the other tab is empty and that tab's remark is empty.
     * The server list is tried first, and the locally cached list is used on error. If several
     * entries are default, the last one wins.
     */
    private void setDefaultRemark(int sellStock, int refundStock) {
        if (null == mDraftEntity) {
            if (mIsSell.get() && sellStock == 1 && refundStock == 0 && StringUtils.isEmpty(saleRemark.get())) {
                QuickRemarkBean.getShopRemarkList(AppHelper.getShopId(), new ResponseObserver<List<QuickRemarkBean>>((Dialog) null) {
                    @Override
                    public void onSuccess(List<QuickRemarkBean> bean) {
                        for (QuickRemarkBean quickRemarkBean : bean) {
                            if (quickRemarkBean.getIs_defult() == 1) {
                                saleRemark.set(quickRemarkBean.getShop_remark());
                                remark.set(saleRemark.get());
                            }
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        setLocalDefaultRemark(true);
                    }
                });
            } else if (!mIsSell.get() && sellStock == 0 && refundStock == 1 && StringUtils.isEmpty(returnRemark.get())) {
                // The refund branch works like the sale branch; remark is updated too because the
                // refund tab is the current one.
                QuickRemarkBean.getShopRemarkList(AppHelper.getShopId(), new ResponseObserver<List<QuickRemarkBean>>((Dialog) null) {
                    @Override
                    public void onSuccess(List<QuickRemarkBean> bean) {
                        for (QuickRemarkBean quickRemarkBean : bean) {
                            if (quickRemarkBean.getIs_defult() == 1) {
                                returnRemark.set(quickRemarkBean.getShop_remark());
                                remark.set(returnRemark.get());
                            }
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        setLocalDefaultRemark(false);
                    }
                });
            }
        }
    }

    private void setLocalDefaultRemark(boolean isSell) {
        // Uses the cached quick remarks. A null or empty cache leaves the remark unchanged, and if
        // several entries are default the last one wins.
        List<QuickRemarkBean> list = GoodsShared.getQuickRemarks();
        if (null != list && list.size() > 0) {
            for (QuickRemarkBean quickRemarkBean : list) {
                if (quickRemarkBean.getIs_defult() == 1) {
                    if (isSell) {
                        saleRemark.set(quickRemarkBean.getShop_remark());
                        remark.set(saleRemark.get());
                    } else {
                        returnRemark.set(quickRemarkBean.getShop_remark());
                        remark.set(returnRemark.get());
                    }
                }
            }
        }
    }

    public void checkShowRemarkDialog() {
        // Tells the dialog which tabs have goods and which tab is open. It is created once and
        // given both current remarks on every call.
        boolean isSell = sellQty.get() > 0;
        boolean isRefund = refundQty.get() > 0;
        boolean isOpen = mIsSell.get();

        if (mRemarkDialog == null) {
            mRemarkDialog = new BillRemarkDialog(context,loadingDialog());
            mRemarkDialog.setCallback(this);
        }
        mRemarkDialog.setSaleRemark(saleRemark.get());
        mRemarkDialog.setReturnRemark(returnRemark.get());
        mRemarkDialog.show(isSell, isRefund, isOpen);
    }

    @Override
    public void saveRemark(String saleRemark, String returnRemark) {
        // remark follows whichever tab is current, so the entry shows the remark that matches the
        // open list.
        remark.set(mIsSell.get() ? saleRemark : returnRemark);
        this.saleRemark.set(saleRemark);
        this.returnRemark.set(returnRemark);
    }


/******************************************* 操作 *******************************************/

    public abstract void setSubmitNumber(GoodsListBean.GoodsBean goodBean, Integer multiple, boolean isSell);


    /**
     * The mode decides what makeSure, the +1/-1 buttons and the keyboard toggles do.
     */
    public void setKeyBoardEnum(KeyBoardEnum keyBoardEnum) {
        this.boardEnum = keyBoardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

    /**
     * Stored as given; makeSure refuses null and 0.
     */
    public void setNumber(Integer mTimes) {
        this.mNumber = mTimes;
    }

    protected void emptyNumber() {
        mNumber = null;
        runOnMainThread(emitter -> ui.contentEmpty.set(!ui.contentEmpty.get()));//清空数字
    }

    protected void calcGoods() {
        // SparseIntArray.get returns 0 for a missing key, so an empty table gives all zeros. Key 1
        // is quantity, 2 is the original amount and 3 the favPrice-based amount; key 4 of
        // sumQtyAndStocks is the style count.
        SparseIntArray sellSparseIntArray = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAmountAndFavAmount();
        SparseIntArray refundSparseIntArray = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAmountAndFavAmount();

        SparseIntArray sellStock = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAndStocks();
        SparseIntArray refundStock = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAndStocks();

        // The totals are set on the calling thread. Only the default remark, the help flag and the
        // calcGoods signal go through the main thread.
        this.sellStock.set(sellStock.get(4));
        this.sellOriginal.set(sellSparseIntArray.get(2));
        this.sellQty.set(sellSparseIntArray.get(1));
        this.sellPrice.set(sellSparseIntArray.get(3));

        this.refundStock.set(refundStock.get(4));
        this.refundOriginal.set(refundSparseIntArray.get(2));
        this.refundQty.set(refundSparseIntArray.get(1));
        this.refundPrice.set(refundSparseIntArray.get(3));

        runOnMainThread(emitter -> {
            // setDefaultRemark acts only when one tab holds exactly one style and the other none,
            // so it fires on the first style of a new order. showHelp is on only while both tabs
            // are empty.
            setDefaultRemark(this.sellStock.get(), this.refundStock.get());
            showHelp.set(this.sellStock.get() <= 0 && this.refundStock.get() <= 0);
            ui.calcGoods.set(!ui.calcGoods.get());
        });
    }


    /**
     * 决定草稿箱被点删除是否走完流程
     */
    private void checkDraftDeleteComplete() {
        // A new order, or a draft without a sn, has nothing to check on the server and goes
        // straight to the third-merge check.
        if (null == mDraftEntity || StringUtils.isEmpty(mDraftEntity.getSn())) {
            checkThirdMergeDraft();
        } else {
            // A non-empty reply for a draft with third_merge_order_id 0 leads to the prompt that
            // the original draft was deleted or settled. If the request fails, a local copy with
            // status -1 or 2 is treated the same way.
            DraftListEntity.pendingDraft(new GoodsParams.Draft(mDraftEntity.getSn()), new ResponseObserver<List<String>>(loadingDialog()) {
                @Override
                public void onSuccess(List<String> strings) {
                    if (strings.size() > 0 && mDraftEntity.getThird_merge_order_id() == 0) {
                        showDraftDeleteCompleteDialog();
                    } else {
                        checkThirdMergeDraft();
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    DraftGoodsEntity draftEntity = DraftDaoImpl.instance().getDraftById(mDraftEntity.getSn());
                    if (null != draftEntity && (draftEntity.getStatus() == -1 || draftEntity.getStatus() == 2)) {
                        showDraftDeleteCompleteDialog();
                    } else {
                        checkThirdMergeDraft();
                    }
                }
            });
        }
    }

    private void showDraftDeleteCompleteDialog() {
        // Only confirming continues the save. It sets hasDeleteComplete so that createDraftEntity
        // issues a new sn instead of writing over the old one.
        DialogUtils.createPublicDialog(context, "存入草稿失败", "当前订单原草稿已被删除或结算掉，\n是否存为新的草稿",
                (dialog, clazz) -> {
                    dialog.dismiss();
                    hasDeleteComplete = true; //决定草稿箱被点删除是否走完流程
                    checkThirdMergeDraft();
                })
                .show();
    }

    /**
     * 检查是否已经存在第三方草稿。
     */
    private void checkThirdMergeDraft() {
        if (null == mDraftEntity) {
            saveDraft();
            return;
        }

        if (mDraftEntity.getThird_merge_order_id() <= 0) {
            saveDraft();
        } else {
            // Asks the server for drafts of this shop with the same third_merge_order_id and
            // status 1. A match shows the overwrite prompt. No match or a failed request falls
            // back to the local database check.
            DraftParam draftParam = new DraftParam();
            draftParam.setShopId(AppHelper.getShopId());
            draftParam.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
            draftParam.setStatus(1);
            DraftListEntity.draftList(draftParam, new ResponseObserver<DraftListEntity>(loadingDialog()) {
                @Override
                public void onSuccess(DraftListEntity listBean) {
                    if (listBean.getData().size() > 0) {
                        showThirdMergeDraftDialog();
                    } else {
                        checkLocalThirdMergeDraft();
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    checkLocalThirdMergeDraft();
                }
            });
        }
    }


    /**
     * 检查数据库是否已经存在第三方草稿。
     */
    private void checkLocalThirdMergeDraft() {
        // A local draft with the same third_merge_order_id also leads to the overwrite prompt;
        // otherwise the save goes ahead.
        if (null != DraftDaoImpl.instance().getUnDraftByShopId(mDraftEntity.getThird_merge_order_id())) {
            showThirdMergeDraftDialog();
        } else {
            saveDraft();
        }
    }

    private void showThirdMergeDraftDialog() {
        // Only the confirm action saves, so cancelling keeps the order on screen unsaved.
        DialogUtils.createPublicDialog(context, "草稿已存在", "当前待处理开单草稿已存在，是否继\n续覆盖存入",
                (dialog, clazz) -> {
                    dialog.dismiss();
                    saveDraft();
                }).show();
    }

    public void saveDraft() {
        // The auto-save flag holds for this one save only.
        boolean autoSave = isAutoSave.get();
        isAutoSave.set(false);
        // Shop, warehouse and profile are all needed. The first missing one picks the message, and
        // nothing is saved or reset.
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouse = TokenShared.getInstance().getWarehouseBean();
        ProfileBean profile = TokenShared.getInstance().getProfileBean();

        if (shop == null || warehouse == null || profile == null) {
            if (shop == null) {
                runOnMainThread(emitter -> showMessage("店铺信息有误，请重新选择店铺！"));
            } else if (warehouse == null) {
                runOnMainThread(emitter -> showMessage("仓库信息有误，请重新选择仓库！"));
            } else {
                runOnMainThread(emitter -> showMessage("用户信息有误，请重新登入！"));
            }
            return;
        }

        // The loading dialog covers the local save; an empty order closes it again with a message.
        runOnMainThread(emitter -> showDialog());

        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            runOnMainThread(emitter -> {
                showMessage("没有商品需要保存到草稿箱");
                dismissDialog();
            });
            return;
        }
        // Builds or updates mDraftEntity, stores a clone locally and starts the upload.
        // isNormalMode true means the upload's success shows a toast.
        createDraftEntity(shop, warehouse, profile, sellGoods, refundGoods, true);

        if (autoSave) {
            // mDraftEntity is non-null here because createDraftEntity always fills it.
            ConfigShared.instance().setAutoShow(mDraftEntity.getSn());
        }

        runOnMainThread(emitter -> dismissDialog());
        //恢复成普通草稿状态
        updateDraftStatus(mDraftEntity, 0);

        //开单界面状态复原
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//关闭键盘
        Constants.isEditOrUpdate = true;    //可编辑
        Constants.isOrderStay = true;//暂存单

        // From here on the steps match clearOrderEvent, except that these view updates run on the
        // calling thread, not through runOnMainThread.
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        defaultTab.setValue(true);
        getGoodsAdapter(true).itemsClear();
        getGoodsAdapter(false).itemsClear();
        defaultCustomer(new HomeEvent.DefaultCustomerEvent(null));
        saleRemark.set("");
        returnRemark.set("");
        checkShowRemark();
        mSendType.set(1);
        checkSendContent();
        surcharge.set("");

        //清空原始信息
        hasDeleteComplete = false;
        // Reset only after updateDraftStatus above has read the draft's sn. defaultCustomer has
        // already set grade and discount id for the default customer; these lines zero them again.
        mAdditionalBeans = null;
        mDraftEntity = null;
        mVipGrade = 0;
        mDiscountId = 0;
    }


    private void printDraft(boolean isAmountShow, boolean isMoveRemark) {
        // With no Bluetooth connection it only shows the device-page dialog, which is built once
        // and reused.
        if (!BtHelper.getInstance().isConnected()) {
            runOnMainThread(emitter -> {
                if (printDialog == null) {
                    printDialog = DialogUtils.gotoDevicesPage(context);
                }
                printDialog.show();
            });
            return;
        }

        List<OpGoodsEntity> sellGoods = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
        List<OpGoodsEntity> refundGoods = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            showMessage("没有需要打印x的商品");
            return;
        }

        // Rows are grouped per table with AppHelper.packageCategorize before printing. The totals
        // come from the observable fields, so they match what the screen shows.
        List sellPrintGoods = AppHelper.packageCategorize(sellGoods);
        List refundPrintGoods = AppHelper.packageCategorize(refundGoods);
        runOnMainThread(emitter -> {
            // optCustomerModel gives usable alias and phone values even when no customer was
            // picked.
            CustomerBean customerBean = CustomerBean.optCustomerModel(mCustomerBean);//游客
            if (BtHelper.getInstance().getPrinter() != null) {
                BtHelper.getInstance().getPrinter().printDraft()
                        .setCustomerAlias(customerBean.getAlias())
                        .setCustomerMobile(customerBean.getPhone())
                        .setCustomerSort(null)
                        .setOperatorName(AppHelper.unifyOperator())
                        .setWarehouseName(AppHelper.getWarehouseNameEmpty())
                        .setSellGoods(sellPrintGoods)
                        .setRefundGoods(refundPrintGoods)
                        .setPreArrears("0")
                        .setNewArrears("0")
                        .setSellAmount(sellPrice.get())
                        .setRefundAmount(refundPrice.get())
                        .setSellPayType(0)
                        .setRefundPayType(0)
                        .setSellGoodsNum(sellStock.get())
                        .setRefundGoodsNum(refundStock.get())
                        .setSellNum(sellQty.get())
                        .setRefundNum(refundQty.get())
                        .setSellOrderNo("")
                        .setRefundOrderNo("")
                        .setSellRemark(saleRemark.get())
                        .setRefundRemark(returnRemark.get())
                        .setActualAmount("0.00")
                        .setDraftOrderSn("")
                        .setOrderTime(TimeUtils.getNowString())
                        .setOrderType("0", isAmountShow, isMoveRemark)
                        .print(new IBtPrintCallBack() {
                            // Each outcome is only reported as a toast; nothing is retried.
                            @Override
                            public void printSuccess() {
                                showMessage("打印成功");
                            }

                            @Override
                            public void printFailed(Exception e) {
                                showMessage(e.toString());
                            }

                            @Override
                            public void printNo() {
                                showMessage("无可用纸张");
                            }

                            @Override
                            public void checkErrors(String errors) {
                                showMessage(errors);
                            }
                        });
            }
        });
    }


    public void checkGoods() {
        // With both tables empty the finish signal fires at once. Otherwise a confirm dialog,
        // built once, clears the order and then fires it.
        List<OpGoodsEntity> sell = getDao(true).getList();
        List<OpGoodsEntity> refund = getDao(false).getList();

        if (sell.size() == 0 && refund.size() == 0) {
            ui.finish.set(!ui.finish.get());
        } else {
            if (null == finishDialog) {
                finishDialog = DialogUtils.createPublicDialog(context, "离开页面将清除开单页面数据，确定吗？", (dialog, view) -> {
                    dialog.dismiss();
                    clearOrderEvent(new HomeEvent.ClearOrderEvent());
                    ui.finish.set(!ui.finish.get());
                });
            }
            finishDialog.show();
        }
    }

    //当前页数量大于0时才展示备注入口
    public void checkShowRemark() {
        // The remark entry is shown only when the current tab has a quantity above 0, and remark
        // always tracks the current tab.
        if (mIsSell.get()) {
            visitRemark.set(sellQty.get() > 0);
        } else {
            visitRemark.set(refundQty.get() > 0);
        }
        remark.set(mIsSell.get() ? saleRemark.get() : returnRemark.get());
    }

    public void checkSendContent() {
        sendContent.set(mSendType.get() == 1 ? "现货" : "订货");
    }

    private void editNumEvent(String num) {
        // Sets one quantity on every row of the current tab. BigDecimal parses the text and
        // intValue drops the fraction, so 3.9 becomes 3; text that is not a number throws
        // NumberFormatException. Collapsed rows (model 2 or 3) update their whole color or style
        // in the table, and their hidden children get the quantity in memory.
        if (!StringUtils.isEmpty(num)) {
            BigDecimal bigDecimal = new BigDecimal(num);
            List<OpGoodsEntity> list = getGoodsAdapter(mIsSell.get()).getData();
            for (OpGoodsEntity entity : list) {
                entity.setQty(bigDecimal.intValue());
                if (entity.getModel() == 3) {
                    getDao(mIsSell.get()).updateQtyByGoodsId(entity.getGid(), entity.getQty());
                } else if (entity.getModel() == 2) {
                    getDao(mIsSell.get()).updateQtyByCid(entity.getGid(), entity.getCid(), entity.getQty());
                } else {
                    getDao(mIsSell.get()).updateQtyBySkuId(entity.getSkuId(), entity.getQty());
                }
                if (entity.getModel() != 1) {
                    editQty(entity.getTempEntities(), entity.getQty());
                }
            }
            textNum.set("数量");
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
            });
        }
    }

    //数量修改
    private void editQty(List<OpGoodsEntity> entities, int num) {
        // Recursion reaches every nesting level. Only memory changes here, because the caller has
        // already written the group update to the table.
        if (null == entities || entities.size() == 0) {
            return;
        }
        for (OpGoodsEntity entity : entities) {
            entity.setQty(num);
            if (null != entity.getTempEntities()) {
                editQty(entity.getTempEntities(), num);
            }
        }
    }

    //单价修改
    private void editPrice(List<OpGoodsEntity> entities, int price) {
        // Same pattern as editQty for favPrice: memory only, with the table updated by the
        // caller's group write.
        if (null == entities || entities.size() == 0) {
            return;
        }
        for (OpGoodsEntity entity : entities) {
            entity.setFavPrice(price);
            if (null != entity.getTempEntities()) {
                editPrice(entity.getTempEntities(), price);
            }
        }
    }

    /**
     * Uses the same priority as defaultVipDiscount: the customer price when discounting is on and
     * one exists, then the VIP price, then list price. Unlike the other overload, each child row
     * is also written to the table by skuId.
     */
    private void editPrice(boolean isSell, List<OpGoodsEntity> entities, LongSparseArray<Integer> mDiscount, LongSparseArray<Integer> mVip) {
        if (null == entities || entities.size() == 0) {
            return;
        }
        for (OpGoodsEntity entity : entities) {
            Integer fav = mDiscount.get(entity.getSkuId());//给定的优惠价格
            Integer vip = mVip.get(entity.getSkuId());//会员价格
            if (openDiscount.get() && fav != null) {
                entity.setFavPrice(fav);
            } else if (vip != null) {
                entity.setFavPrice(vip);
            } else {
                entity.setFavPrice(entity.getPrice());
            }
            if (isSell) {
                OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            } else {
                OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            }
            if (null != entity.getTempEntities()) {
                editPrice(isSell, entity.getTempEntities(), mDiscount, mVip);
            }
        }
    }

    private void batchEditPriceEvent(String favPrice) {
        // The typed price is scaled to hundredths, so 12.5 becomes 1250. Every row and child is
        // first passed to checkGoodsUserRolesItem with the list price. If any check returns true,
        // the label is restored and no row changes.
        if (!StringUtils.isEmpty(favPrice)) {
            BigDecimal bigDecimal = new BigDecimal(favPrice).multiply(new BigDecimal(100));
            List<OpGoodsEntity> list = getGoodsAdapter(mIsSell.get()).getData();
            for (OpGoodsEntity entity : list) {
                if (AppHelper.checkGoodsUserRolesItem(bigDecimal, entity.getPrice())) {
                    textPrice.set("单价");
                    return;
                }
                if (null != entity.getTempEntities()) {
                    for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                        if (AppHelper.checkGoodsUserRolesItem(bigDecimal, tempEntity.getPrice())) {
                            textPrice.set("单价");
                            return;
                        }
                    }
                }
            }
            // Rows change only after every check has passed. Collapsed rows then take their
            // totalPrice from the table's color or style aggregate, so it reflects the new price.
            for (OpGoodsEntity entity : list) {
                entity.setFavPrice(bigDecimal.intValue());
                if (entity.getModel() == 3) {
                    getDao(mIsSell.get()).updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                } else if (entity.getModel() == 2) {
                    getDao(mIsSell.get()).updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                } else {
                    getDao(mIsSell.get()).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                }
                if (entity.getModel() != 1) {
                    editPrice(entity.getTempEntities(), entity.getFavPrice());
                    OpGoodsEntity tempEntity = entity.getModel() == 2
                            ? getDao(mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid())
                            : getDao(mIsSell.get()).getCalcByGoods(entity.getGid());
                    if (tempEntity != null) {
                        entity.setTotalPrice(tempEntity.getTotalPrice());
                    }
                }
            }
            textPrice.set("单价");
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
            });
        }
    }

    //批量单价 +1/-1
    private void batchAddOrReduceFavPrice(boolean isAdd, boolean isSell, List<OpGoodsEntity> goodsList) {
        // Steps are 100 hundredths. Adding stops once favPrice reaches 9999999, and subtracting
        // leaves values of 100 or less as they are: 150 goes to 50, but 100 stays 100. This first
        // pass only checks; if any row or child fails the role check, the method returns before
        // anything is written.
        for (OpGoodsEntity entity : goodsList) {
            int temp = 0;
            if (isAdd) {
                temp = entity.getFavPrice() < 9999999 ? entity.getFavPrice() + 100 : entity.getFavPrice();
            } else {
                temp = entity.getFavPrice() > 100 ? entity.getFavPrice() - 100 : entity.getFavPrice();
            }
            if (AppHelper.checkGoodsUserRolesItem(new BigDecimal(temp), entity.getPrice())) {
                return;
            }
            if (null != entity.getTempEntities()) {
                for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                    int tempChild = 0;
                    if (isAdd) {
                        tempChild = tempEntity.getFavPrice() < 9999999 ? tempEntity.getFavPrice() + 100 : tempEntity.getFavPrice();
                    } else {
                        tempChild = tempEntity.getFavPrice() > 100 ? tempEntity.getFavPrice() - 100 : tempEntity.getFavPrice();
                    }
                    if (AppHelper.checkGoodsUserRolesItem(new BigDecimal(tempChild), tempEntity.getPrice())) {
                        return;
                    }
                }
            }
        }
        // The second pass repeats the same arithmetic, writes each row and child by skuId, and for
        // rows with children refreshes totalPrice from the color or style aggregate.
        for (OpGoodsEntity entity : goodsList) {
            int favPrice = entity.getFavPrice();
            if (isAdd) {
                entity.setFavPrice(favPrice < 9999999 ? favPrice + 100 : favPrice);
            } else {
                entity.setFavPrice(favPrice > 100 ? favPrice - 100 : favPrice);
            }
            getDao(isSell).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            if (null != entity.getTempEntities()) {
                for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                    int favPriceChild = tempEntity.getFavPrice();
                    if (isAdd) {
                        tempEntity.setFavPrice(favPriceChild < 9999999 ? favPriceChild + 100 : favPriceChild);
                    } else {
                        tempEntity.setFavPrice(favPriceChild > 100 ? favPriceChild - 100 : favPriceChild);
                    }
                    getDao(isSell).updateFavPriceBySkuId(tempEntity.getSkuId(), tempEntity.getFavPrice());
                }
                OpGoodsEntity tempEntity = entity.getModel() == 2
                        ? getDao(isSell).getCalcByColor(entity.getGid(), entity.getCid())
                        : getDao(isSell).getCalcByGoods(entity.getGid());
                if (tempEntity != null) {
                    entity.setTotalPrice(tempEntity.getTotalPrice());
                }
            }
        }
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).notifyDataSetChanged();
        });
    }

    //批量数量 +1/-1
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isSell) {
        // Quantities go up only below 99999 and down only above 1, so 99999 and 1 stay put. Unlike
        // the price version there is no role check.
        List<OpGoodsEntity> entities = getGoodsAdapter(isSell).getData();
        for (OpGoodsEntity entity : entities) {
            int qty = entity.getQty();
            if (isAdd) {
                entity.setQty(qty < 99999 ? qty + 1 : qty);
            } else {
                entity.setQty(qty > 1 ? qty - 1 : qty);
            }
            if (entity.getModel() == 3) {
                getDao(isSell).updateQtyByGoodsId(entity.getGid(), entity.getQty());
            } else if (entity.getModel() == 2) {
                getDao(isSell).updateQtyByCid(entity.getGid(), entity.getCid(), entity.getQty());
            } else {
                getDao(isSell).updateQtyBySkuId(entity.getSkuId(), entity.getQty());
            }
            if (entity.getModel() != 1) {
                editQty(entity.getTempEntities(), entity.getQty());
            }
        }
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).notifyDataSetChanged();
        });
    }


    protected void initCheckItem(int currentPosition, List<OpGoodsEntity> entities) {
        // Unchecks every row except currentPosition (-1 unchecks all) and remembers their indexes.
        // No notify is sent for them; instead, rows that are visible get their background cleared
        // directly on the main thread.
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            if (i == currentPosition) {
                continue;
            }
            OpGoodsEntity tempEntity = entities.get(i);
            if (tempEntity.isChecked()) {
                tempEntity.setChecked(false);
                indexList.add(i);
            }
        }
        runOnMainThread(emitter -> {
            if (indexList.size() == 0) {
                return;
            }
            // The current tab's layout manager is used because the indexes come from that tab's
            // list.
            LinearLayoutManager mDataManager = mIsSell.get() ? mManager : mManager2;
            int firstPosition = mDataManager.findFirstVisibleItemPosition();
            int lastPosition = mDataManager.findLastVisibleItemPosition();

            for (Integer position : indexList) {
                if (position >= firstPosition && position <= lastPosition) {
                    View v = mDataManager.findViewByPosition(position);
                    if (v != null) {
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });
    }

    private void updateGoodsItem(OpGoodsEntity entity, final int position, final int type, boolean isSell) {
        // Quantity changes are written by skuId whatever the row's model. Price changes follow the
        // model, and collapsed rows take totalPrice from the aggregate. Afterwards this row
        // becomes the only checked one, and only its position is redrawn.
        OpGoodsDao dao = getDao(isSell);
        switch (type) {
            //数量修改、单价修改
            case QTY_MINUS:
            case QTY_ADD:
                dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
                break;
            case QTY_EDIT:
                dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
                break;
            case FAV_MINUS:
            case FAV_ADD:
            case FAV_EDIT:
                if (entity.getModel() == 3) {
                    dao.updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                    OpGoodsEntity calcEntity = dao.getCalcByGoods(entity.getGid());
                    if (calcEntity != null) {
                        entity.setTotalPrice(calcEntity.getTotalPrice());
                    }
                } else if (entity.getModel() == 2) {
                    dao.updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                    OpGoodsEntity calcEntity = dao.getCalcByColor(entity.getGid(), entity.getCid());
                    if (calcEntity != null) {
                        entity.setTotalPrice(calcEntity.getTotalPrice());
                    }
                } else {
                    dao.updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                }
                break;
            case NONE:
            default:
                break;
        }
        initCheckItem(position, getGoodsAdapter(isSell).getData());
        entity.setChecked(true);
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).notifyItemChanged(position);
        });
    }

    private void deleteGoodsItem(OpGoodsEntity entity, final int position, final int type) {
        // Deletes from the table first, then removes rows from the current tab's adapter list in
        // place. Range notifications start at position, the tapped row.
        OpGoodsDao dao = getDao(mIsSell.get());
        switch (type) {
            case SIZE_DEL:
                dao.deleteBySkuId(entity.getSkuId());
                List<OpGoodsEntity> list3 = getGoodsAdapter(mIsSell.get()).getData();
                int showType = entity.getShowType();
                // showType 0 starts a style, 1 starts a color and 2 continues one. If the removed
                // row started a style, the next row of the same style becomes 0. If it started a
                // color, the next row of the same style and color becomes 1.
                if (showType == 0) {
                    int index = position + 1;
                    if (index < list3.size() && list3.get(index).getGid() == entity.getGid()) {
                        list3.get(index).setShowType(0);
                    }
                } else if (showType == 1) {
                    int index = position + 1;
                    if (index < list3.size() && list3.get(index).getGid() == entity.getGid()
                            && list3.get(index).getCid() == entity.getCid()) {
                        list3.get(index).setShowType(1);
                    }
                }
                list3.remove(position);
                calcGoods();
                runOnMainThread(emitter -> {
                    getGoodsAdapter(mIsSell.get()).notifyItemRemoved(position);
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                    // The item keyboard is flipped after a delete unless the keyboard is already
                    // in item-number mode.
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    }
                });
                break;
            case COLOR_DEL:
                dao.deleteByCid(entity.getGid(), entity.getCid());
                Iterator<OpGoodsEntity> iterator = getGoodsAdapter(mIsSell.get()).getData().iterator();
                AtomicInteger delCount = new AtomicInteger(0);
                // changeFlag records whether the removed color started the style. Example with
                // rows (A,red,0),(A,red,2),(A,blue,1),(B,..): deleting red removes two rows, then
                // blue becomes 0 and the loop stops. If red had not started the style, the loop
                // stops at the first other color after the removals.
                boolean changeFlag = entity.getShowType() == 0;

                while (iterator.hasNext()) {
                    OpGoodsEntity tempEntity = iterator.next();
                    if (tempEntity.getGid() == entity.getGid()) {
                        if (tempEntity.getCid() == entity.getCid()) {
                            iterator.remove();
                            delCount.addAndGet(1);
                        } else {
                            // 删除的是货号首行时，下一个颜色接替为货号首行
                            if (delCount.get() > 0 && changeFlag
                                    && tempEntity.getShowType() == 1) {
                                tempEntity.setShowType(0);
                                break;
                            }
                            if (delCount.get() > 0 && !changeFlag) {
                                break;
                            }
                        }
                    } else {
                        if (delCount.get() > 0) {
                            break;
                        }
                    }
                }
                calcGoods();
                runOnMainThread(emitter -> {
                    // delCount gives the size of the removed range; the rows after it are redrawn
                    // so their grouping marks update.
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, delCount.get());
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    }
                });
                break;
            case ITEM_DEL:
                dao.deleteByGoodsId(entity.getGid());
                Iterator<OpGoodsEntity> iterator2 = getGoodsAdapter(mIsSell.get()).getData().iterator();
                // Removes the run of rows with this gid and stops at the first row of another
                // style after it.
                AtomicInteger itemCount = new AtomicInteger(0);

                while (iterator2.hasNext()) {
                    OpGoodsEntity tempEntity = iterator2.next();
                    if (tempEntity.getGid() == entity.getGid()) {
                        iterator2.remove();
                        itemCount.addAndGet(1);
                    } else {
                        if (itemCount.get() > 0) {
                            break;
                        }
                    }
                }
                calcGoods();

                runOnMainThread(emitter -> {
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, itemCount.get());
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    }
                });

                break;
        }
    }

    protected int resetOpGoodsListAndCheck(List<OpGoodsEntity> opGoods, long id, int type) {
        // Applies the same grouping as resetOpGoodsList and also selects rows. Type 1 checks every
        // row whose cid equals id, type 2 every row whose skuId equals id. It returns the first
        // such index, or -1. With the list in the example below, type 1 and id c2 return 2.
        String itemNo = null;
        long cid = 0;
        int position = -1;
        for (int i = 0; i < opGoods.size(); i++) {
            OpGoodsEntity tempEntity = opGoods.get(i);
            // A row is 0 when the item number differs from the previous row. A color change alone
            // gives 1, and the same color gives 2. Example:
            // (A,c1),(A,c1),(A,c2),(B,c3) → 0,2,1,0.
            if (!tempEntity.getItemNo().equals(itemNo)) {
                tempEntity.setShowType(0);
            } else if (tempEntity.getCid() != cid) {
                tempEntity.setShowType(1);
            } else {
                tempEntity.setShowType(2);
            }
            if ((type == 1 && id == tempEntity.getCid())
                    || (type == 2 && id == tempEntity.getSkuId())) {
                tempEntity.setChecked(true);
                if (position == -1) {
                    position = i;
                }
            }
            // Every row goes back to model 1, so any collapsed state is dropped. Rows that do not
            // match keep their checked flag as it was.
            tempEntity.setModel(1);
            itemNo = tempEntity.getItemNo();
            cid = tempEntity.getCid();
        }
        return position;
    }

    private void resetOpGoodsList(List<OpGoodsEntity> opGoods) {
        // showType depends only on row order, so this must run once the list is in its final
        // order.
        String itemNo = null;
        long cid = 0;

        for (int i = 0; i < opGoods.size(); i++) {
            OpGoodsEntity tempEntity = opGoods.get(i);
            if (!tempEntity.getItemNo().equals(itemNo)) {
                tempEntity.setShowType(0);
            } else if (tempEntity.getCid() != cid) {
                tempEntity.setShowType(1);
            } else {
                tempEntity.setShowType(2);
            }
            tempEntity.setModel(1);
            itemNo = tempEntity.getItemNo();
            cid = tempEntity.getCid();
        }
    }

    @Override
    public void UpdateGoodsEvent(OpGoodsEntity view, int position, int type) {
        // Style and color deletes ask for confirmation first; a size delete runs at once. NONE
        // clears the price selection and redraws the row.
        switch (type) {
            case ITEM_DEL:
                DialogUtils.createPublicDialog(context, String.format("确定删除%s货号？", view.getItemNo()), (dialog, clazz) -> {
                    deleteGoodsItem(view, position, type);
                    dialog.dismiss();
                }).show();
                break;
            case COLOR_DEL:
                DialogUtils.createPublicDialog(context, String.format("确定删除%s颜色？", view.getColor()), (dialog, clazz) -> {
                    deleteGoodsItem(view, position, type);
                    dialog.dismiss();
                }).show();
                break;
            case SIZE_DEL:
                deleteGoodsItem(view, position, type);
                break;
            case NONE:
                mEditPriceEvent = null;
                if (getGoodsAdapter(mIsSell.get()) != null) {
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(position);
                }
                break;
            case QTY_MINUS:
            case QTY_ADD:
            case QTY_EDIT:
            case FAV_ADD:
            case FAV_MINUS:
            case FAV_EDIT:
                updateGoodsItem(view, position, type, mIsSell.get());
                break;
        }
    }

    //展开视图与收起视图
    @Override
    public void ExpandModelEvent(OpGoodsEntity opGoods, int position, int model) {
        List<OpGoodsEntity> list = getGoodsAdapter(mIsSell.get()).getData();
        // Model 2 collapses the rows after position that share this style and color into the
        // tapped row, and model 3 those that share the style. Model 1 expands them back.
        if (model != 1) {

            //最后一项点击无效
            if (position == list.size() - 1) {
                // The last row has nothing below it to collapse.
                return;
            }

            //获取数据
            List<OpGoodsEntity> tempList = new ArrayList<>();
            for (int i = position + 1; i < list.size(); i++) {
                OpGoodsEntity tempEntity = list.get(i);
                // Model 2 compares gid and cid. Collection stops at the first row that does not
                // match.
                if (model == 2) {
                    if (opGoods.getGid() == tempEntity.getGid() && opGoods.getCid() == tempEntity.getCid()) {
                        tempList.add(tempEntity);
                    } else {
                        break;
                    }
                } else if (model == 3) {
                    if (opGoods.getGid() == tempEntity.getGid()) {
                        tempList.add(tempEntity);
                    } else {
                        break;
                    }
                } else {
                    if (opGoods.getGid() == tempEntity.getGid()) {
                        tempList.add(tempEntity);
                    } else {
                        break;
                    }
                }
            }

            // The table aggregate gives the collapsed row its color count, size count and totals.
            // removeAll then takes the gathered rows out of the visible list.
            opGoods.setModel(model);
            initCheckItem(-1, getGoodsAdapter(mIsSell.get()).getData());
            opGoods.setChecked(true);

            OpGoodsEntity tempEntity;
            if (model == 3) {
                tempEntity = getDao(mIsSell.get()).getCalcByGoods(opGoods.getGid());
            } else {
                tempEntity = getDao(mIsSell.get()).getCalcByColor(opGoods.getGid(), opGoods.getCid());
            }
            if (tempEntity != null) {
                opGoods.setColorNum(tempEntity.getColorNum());
                opGoods.setSizeNum(tempEntity.getSizeNum());
                opGoods.setTotalNum(tempEntity.getTotalNum());
                opGoods.setTotalPrice(tempEntity.getTotalPrice());
            }
            list.removeAll(tempList);

            // Rows already hidden under this row go first, ahead of the ones just collapsed.
            if (null != opGoods.getTempEntities()) {
                tempList.addAll(0, opGoods.getTempEntities());
            }

            opGoods.setTempEntities(tempList);
        } else {
            //获取缓存数据
            List<OpGoodsEntity> list2 = new ArrayList<>();
            // Expanding re-inserts each child and then that child's own children right after it.
            // All of them lose their aggregates and become model 1.
            List<OpGoodsEntity> temp = opGoods.getTempEntities();
            if (null != temp) {
                for (int i = 0; i < temp.size(); i++) {
                    OpGoodsEntity tempEntity = temp.get(i);
                    tempEntity.setTotalPrice(0);
                    tempEntity.setTotalNum(0);
                    tempEntity.setSizeNum(0);
                    tempEntity.setColorNum(0);
                    tempEntity.setModel(1);
                    list2.add(tempEntity);
                    if (null != tempEntity.getTempEntities()) {
                        list2.addAll(tempEntity.getTempEntities());
                    }
                    tempEntity.setTempEntities(null);
                }
            }
            opGoods.setModel(1);
            list.addAll(position + 1, list2);
            opGoods.setTempEntities(null);
            opGoods.setColorNum(0);
            opGoods.setTotalPrice(0);
            opGoods.setTotalNum(0);
            opGoods.setSizeNum(0);
        }
        // A full refresh is used because rows were inserted or removed around position.
        getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
    }


    @Override
    public void EditPriceEvent(HomeEvent.EditPriceEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }

        // The previously selected row is redrawn first, but only while its position is still
        // inside the list.
        if (mEditPriceEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditPriceEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
        }

        // Tapping the selected row again drops the selection and flips the item keyboard. Tapping
        // another row selects it and flips the price keyboard unless the keyboard is already in
        // price mode.
        if (mEditPriceEvent != null && mEditPriceEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditPriceEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//开启和关闭配互斥
            }
        } else {
            mEditPriceEvent = event;
            if (boardEnum != KeyBoardEnum.PRICE_MODE) {
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
            }
        }
        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());
        }
    }

    @Override
    public void EditNumEvent(HomeEvent.EditNumEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }

        if (mEditNumEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditNumEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
        }

        // Same toggle as EditPriceEvent, except that picking a new row always flips the number
        // keyboard.
        if (mEditNumEvent != null && mEditNumEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//开启和关闭配互斥
        } else {
            mEditNumEvent = event;
            ui.numKeyBoard.set(!ui.numKeyBoard.get());
        }
        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());
        }
    }

    //获取键盘输入提示
    public String getOriginalPriceHint() {
        // For a collapsed row the hint covers the list prices of the row and its direct children.
        // For example, 9900, 12900 and 9900 give min 9900 and max 12900, shown as a range through
        // div100; equal prices give one value. With no selection the generic amount hint is
        // returned.
        if (null != mEditPriceEvent && null != mEditPriceEvent.goods) {
            List<OpGoodsEntity> list = mEditPriceEvent.goods.getTempEntities();
            if (null != list && list.size() > 0) {
                int min = mEditPriceEvent.goods.getPrice();
                int max = mEditPriceEvent.goods.getPrice();
                for (OpGoodsEntity entity : list) {
                    if (entity.getPrice() < min) {
                        min = entity.getPrice();
                    }
                    if (entity.getPrice() > max) {
                        max = entity.getPrice();
                    }
                }
                if (min != max) {
                    return "原价：" + MoneyUtils.div100(min) + "~" + MoneyUtils.div100(max);
                } else {
                    return "原价：" + MoneyUtils.div100(min);
                }
            } else {
                return "原价：" + MoneyUtils.div100(mEditPriceEvent.goods.getPrice());
            }
        } else {
            return "输入金额";
        }
    }


    @Override
    public void onClick(View v) {
        //单击事件统一处理，UI 设置在 UI 层统一调用，业务在 VM 层处理。
        switch (v.getId()) {
            case R.id.ll_custmoer_arrow:
            case R.id.ll_custmoer_grade:
            case R.id.ll_custmoer_name:
                // Changing the customer is blocked for read-only orders, for orders with
                // isOrderStay false, and until the popup exists, checked in that order.
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法修改客户信息");
                    return;
                }
                if (!Constants.isOrderStay) {
                    showMessage("该订单为报单订单，无法更换客户");
                    return;
                }
                if (customerWindow == null) {
                    showMessage("数据初始化中！请稍后再点击！");
                    return;
                }
                customerWindow.toggleAsDropDown(v);
                break;
            case R.id.ll_custmoer_add:  //加号处理
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法添加客户");
                    return;
                }
                if (!Constants.isOrderStay) {
                    showMessage("当前订单是报单订单，无法添加客户");
                    return;
                }
                if (customerWindow != null) {
                    customerWindow.showCreateCustomerDialog();
                }
                break;
            case R.id.tv_alarm_count://点击进入预警商品页
                Intent intent = new Intent(context, StockGoodsActivity.class);
                // The receiving page gets the shop id plus autoAlarm true.
                intent.putExtra("shop_id", AppHelper.getShopId());
                intent.putExtra("autoAlarm", true);
                context.startActivity(intent);
                break;

            case R.id.tv_clean://清空按钮
                // Clears only the current tab, after confirmation.
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, clazz) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                }).show();
                break;

            case R.id.tv_menu_save_draft:
                checkDraftDeleteComplete();
                break;

            case R.id.tv_menu_print:
                // flags[0] and flags[1] become printDraft's isAmountShow and isMoveRemark.
                new PrintTypeDialog(context, 0,
                        flags -> printDraft(flags[0], flags[1]))
                        .show();
                break;

            case R.id.tv_send_content:
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法修改订单类型");
                    return;
                }
                new SendTypeDialog(context, 0, (sendType, sendContent) -> {
                    mSendType.set(sendType);
                    this.sendContent.set(sendContent);
                }).toggleAsDropDown(v);
                break;

            case R.id.tv_subtitle:
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法修改店铺信息");
                    return;
                }
                // With no quantity on either tab the warehouse popup opens at once. Otherwise the
                // user is asked to save or discard first, because picking a warehouse clears the
                // order through selectDepot.
                if (sellQty.get() <= 0 && refundQty.get() <= 0) {
                    depotTypePopWindow = new DepotTypePopWindow(context, (TextView) v, this, true);
                    depotTypePopWindow.setOnDismissListener(() -> depotTypePopWindow = null);
                    depotTypePopWindow.toggleAsDropDown(v);
                    break;
                }
                promptAndSaveDraft();
                return;

            case R.id.tv_menu_draft_box: //草稿箱
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("请选择仓库！");
                    return;
                }
                // A new popup is made on each click and nulled on dismiss, so JupshEvent only
                // reaches one that is open.
                draftsWindow = new DraftsListPopWindow(context, loadingDialog());
                draftsWindow.setOnDismissListener(() -> draftsWindow = null);
                draftsWindow.toggleAtLocation(v);
                break;

            case R.id.v_additional: //附加
                Bundle bundle = new Bundle();
                if (mAdditionalBeans != null) {
                    bundle.putParcelableArrayList("key_addition_list", (ArrayList<AdditionalBean>) mAdditionalBeans);
                }

                // Adds up the quantities of sale rows below their minimum sale number. Rows of 2
                // (minimum 3) and 5 (minimum 3) give 2.
                int addCount = 0;
                List<OpGoodsEntity> opGoodsEntities = getDao(true).getList();
                for (OpGoodsEntity opGoodsEntity : opGoodsEntities) {
                    if (opGoodsEntity.getQty() < opGoodsEntity.getMin_sale_num()) {
                        addCount += opGoodsEntity.getQty();
                    }
                }
                // A total of 0 is passed as null, not "0".
                bundle.putString("key_addition_number", addCount != 0 ? String.valueOf(addCount) : null);

                startActivity(AdditionActivity.class, bundle);
                break;

            case R.id.tv_add:
                Toaster.showLong("+1");
                // With no row selected, price mode or number mode applies +1 to every row of the
                // current tab and stops.
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(true, mIsSell.get(), getGoodsAdapter(mIsSell.get()).getData());
                    return;
                }
                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(true, mIsSell.get());
                    return;
                }
                // With a row selected, the price step goes through batchAddOrReduceFavPrice on a
                // one-item list, which checks and writes it. UpdateGoodsEvent then writes it again
                // by the row's model and redraws it.
                if (mEditPriceEvent != null) {
                    List<OpGoodsEntity> list1 = new ArrayList<>();
                    list1.add(mEditPriceEvent.goods);
                    batchAddOrReduceFavPrice(true, mIsSell.get(), list1);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, FAV_ADD);
                }

                if (mEditNumEvent != null) {
                    int qty = mEditNumEvent.goods.getQty();
                    // The quantity stops at 99999 with a message; the row is still written and
                    // redrawn.
                    if (qty < 99999) {
                        mEditNumEvent.goods.setQty(qty + 1);
                    } else {
                        showMessage("数量已达最大值");
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, QTY_ADD);
                }
                break;

            case R.id.tv_reduce:
                showMessage("-1");
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(false, mIsSell.get(), getGoodsAdapter(mIsSell.get()).getData());
                    return;
                }

                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(false, mIsSell.get());
                    return;
                }

                if (mEditPriceEvent != null) {
                    List<OpGoodsEntity> list2 = new ArrayList<>();
                    list2.add(mEditPriceEvent.goods);
                    batchAddOrReduceFavPrice(false, mIsSell.get(), list2);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, FAV_MINUS);
                }

                if (mEditNumEvent != null) {
                    int qty = mEditNumEvent.goods.getQty();
                    // A single selected row can reach 0 here, unlike the batch path, which stops
                    // at 1.
                    if (qty > 1) {
                        mEditNumEvent.goods.setQty(qty - 1);
                    } else {
                        mEditNumEvent.goods.setQty(0);
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, QTY_MINUS);
                }
                break;

            case R.id.tv_fav_rice://更改键盘
                // checkGoodsUserRolesItem() returning true blocks the switch. Any selected price
                // or number row is redrawn and dropped, so the new keyboard applies to the whole
                // tab.
                if (AppHelper.checkGoodsUserRolesItem()) {
                    return;
                }
                if (null != mEditPriceEvent) {
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
                    mEditPriceEvent = null;
                }
                if (null != mEditNumEvent) {
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
                    mEditNumEvent = null;
                }
                mEditPriceEvent = null;
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                if (StringUtils.isEmpty(textPrice.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//开启和关闭配互斥
                    textPrice.set("单价");
                } else {
                    ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
                    textPrice.set("        ");//占位
                }
                break;

            case R.id.tv_num:
                // An empty textNum means the number keyboard is showing, so tapping goes back to
                // the item keyboard. Otherwise the number keyboard is opened and the placeholder
                // is set.
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//开启和关闭配互斥
                    textNum.set("数量");
                } else {
                    ui.numKeyBoard.set(!ui.numKeyBoard.get());
                    textNum.set("        ");//占位
                }
                break;
        }
    }


    @Override
    public boolean checkEditOrder() {
        // Returns true, meaning blocked, when the order is read-only.
        if (!Constants.isEditOrUpdate) {
            showMessage("当前订单是修改单，无法修改会员信息");
            return true;
        }
        return false;
    }

    //会员选择后触发
    @Override
    public void selectVip(Integer level) {
        // The grade changes but the discount owner stays the customer's id, or the id of
        // optCustomerModel(null) when none was picked.
        mVipGrade = level;
        if (null == mCustomerBean) {
            mCustomerBean = CustomerBean.optCustomerModel(null);
        }
        checkVipSelect(level);
        defaultVipDiscount(mVipGrade, mCustomerBean.getId());
    }

    //仓库被点击后触发
    @Override
    public void selectDepot(ShopWarehouseBean warehouse) {
        // Flips the item keyboard, clears the whole order and reloads the warning flag for the new
        // warehouse.
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        clearOrderEvent(new HomeEvent.ClearOrderEvent());
        getAlarmDate();
    }

    private void defaultVipDiscount(Integer vipLevel, Integer custmoerId) {
        List<OpGoodsEntity> sellList = getGoodsAdapter(true) != null ? getGoodsAdapter(true).getData() : null;
        List<OpGoodsEntity> refundList = getGoodsAdapter(false) != null ? getGoodsAdapter(false).getData() : null;
        // Rows with is_match_fav_price -1 keep their price. Any other row takes the customer price
        // if discounting is on and one exists, then the VIP price for vipLevel, then list price.
        // With list 10000, VIP 9000 and customer 8500, that gives 8500 with discounting on and
        // 9000 with it off.
        if (null != sellList && sellList.size() > 0) {
            // Both price maps are looked up once for every skuId in the table, not once per row.
            Set<Long> skuIds = OpGoodsDaoImpl.Factory.getSellGoodsDao().getSkuIds();
            LongSparseArray<Integer> mVipPrice = SkuDaoImpl.instance().getVipPriceMapBySkuId(vipLevel, skuIds);
            LongSparseArray<Integer> mDiscount = DiscountDaoImpl.instance().getFavPriceMapBySkuId(custmoerId, skuIds);

            for (OpGoodsEntity entity : sellList) {
                if (entity.getIs_match_fav_price() == -1) {
                    continue;
                }
                Integer fav = mDiscount.get(entity.getSkuId());//给定的优惠价格
                Integer vip = mVipPrice.get(entity.getSkuId());//会员价格
                if (null != fav && openDiscount.get()) {
                    entity.setFavPrice(fav);
                } else if (null != vip) {
                    entity.setFavPrice(vip);
                } else {
                    entity.setFavPrice(entity.getPrice());
                }
                OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                if (entity.getModel() == 3 || entity.getModel() == 2) {
                    editPrice(true, entity.getTempEntities(), mDiscount, mVipPrice);
                }
            }
        }
        if (null != refundList && refundList.size() > 0) {
            Set<Long> skuIds = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getSkuIds();
            LongSparseArray<Integer> mVipPrice = SkuDaoImpl.instance().getVipPriceMapBySkuId(vipLevel, skuIds);
            LongSparseArray<Integer> mDiscount = DiscountDaoImpl.instance().getFavPriceMapBySkuId(custmoerId, skuIds);

            for (OpGoodsEntity entity : refundList) {
                if (entity.getIs_match_fav_price() == -1) {
                    continue;
                }

                Integer fav = mDiscount.get(entity.getSkuId());//给定的优惠价格
                Integer vip = mVipPrice.get(entity.getSkuId());//会员价格
                if (null != fav && openDiscount.get()) {
                    entity.setFavPrice(fav);
                } else if (null != vip) {
                    entity.setFavPrice(vip);
                } else {
                    entity.setFavPrice(entity.getPrice());
                }
                OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                if (entity.getModel() == 3 || entity.getModel() == 2) {
                    editPrice(false, entity.getTempEntities(), mDiscount, mVipPrice);
                }
            }
        }
        runOnMainThread(emitter -> {
            if (getGoodsAdapter(true) != null) {
                getGoodsAdapter(true).notifyDataSetChanged();
            }
            if (getGoodsAdapter(false) != null) {
                getGoodsAdapter(false).notifyDataSetChanged();
            }
        });
        // calcGoods runs after the table writes, so the totals use the new prices.
        calcGoods();
    }


    //开单模块--结算
    public void settle(View view) {
        // Checks run in this order: there is something to sell or refund, the net difference is
        // under 2,000,000,000 hundredths, the billing permission (checkPower(2)) is held, then the
        // price sanity check.
        if (sellQty.get() == 0 && refundQty.get() == 0) {
            showMessage("商品数量不能为0");
        } else if (Math.abs(sellPrice.get() - refundPrice.get()) >= 2000000000) {
            showMessage("应收金额不能超过2千万");
        } else if (!AppHelper.checkPower(2)) {
            showMessage("该账号没有开单权限");
        } else if (sellPrice.get() - sellOriginal.get() / 2 >= 0 && refundPrice.get() - refundOriginal.get() / 2 >= 0) {
            settleAll();
        } else {
            DialogUtils.createPublicDialog(context, "结算金额与原价相差较大，是否结算？", (dialog, v) -> {
                dialog.dismiss();
                settleAll();
            }).show();
        }
    }


    private void settleAll() {
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouse = TokenShared.getInstance().getWarehouseBean();
        ProfileBean user = TokenShared.getInstance().getProfileBean();
        // Needs shop, warehouse and profile; if one is missing, the first missing one picks the
        // message and no order is built.
        if (shop != null && warehouse != null && user != null) {
            List<OpGoodsEntity> sellGoods = getDao(true).getList();
            List<OpGoodsEntity> refundGoods = getDao(false).getList();

            if (sellGoods.size() == 0 && refundGoods.size() == 0) {
                runOnMainThread(emitter -> showMessage("没有要结算的商品"));
                return;
            }
            //数据源
            createDraftEntity(shop, warehouse, user, sellGoods, refundGoods, false);
            //结算对象
            OrderEntity order = new OrderEntity();
            // Every order field is copied from the draft just built, so the order and the stored
            // draft agree. isNormalMode false suppresses the draft-saved toast.
            order.setShopId(mDraftEntity.getShop_id());
            order.setShopName(mDraftEntity.getShop_name());
            order.setWarehouseId(mDraftEntity.getWarehouse_id());
            order.setWarehouseName(mDraftEntity.getWarehouse_name());
            order.setSellerId(mDraftEntity.getOperatorId());
            order.setSeller(mDraftEntity.getOperatorName());
            order.setBuyerId(mDraftEntity.getCustomer().getUid());
            order.setBuyer(mDraftEntity.getCustomer().getAlias());
            order.setBuyerPhone(mDraftEntity.getCustomer().getPhone());
            order.setSellOriginalAmount(mDraftEntity.getSellOriginAmount());
            order.setRefundOriginalAmount(mDraftEntity.getRefundOriginAmount());
            order.setSellBeforeAmount(mDraftEntity.getSellAmount());
            order.setRefundBeforeAmount(mDraftEntity.getRefundAmount());
            order.setSellStock(mDraftEntity.getSellStock());
            order.setRefundStock(mDraftEntity.getRefundStock());
            order.setSellQty(mDraftEntity.getSellQty());
            order.setRefundQty(mDraftEntity.getRefundQty());
            order.setVipGrade(mDraftEntity.getVipGrade());
            order.setDiscount(mDraftEntity.getDiscountId());
            order.setOrderMode(mDraftEntity.getType());
            order.setSendType(mDraftEntity.getSend_type());
            order.setOrderTime(mDraftEntity.getCreateTime());
            order.setSellDetails(mDraftEntity.getSellGoods());
            order.setRefundDetails(mDraftEntity.getRefundGoods());
            order.setAdditional_free_list(mDraftEntity.getAdditional_free_list());
            order.setRemarks(mDraftEntity.getSellRemark(), mDraftEntity.getRefundRemark());
            order.setSave_discount(mDraftEntity.getSave_discount() + "");
            order.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
            order.setOrderId(mDraftEntity.getOld_order_id());
            order.setDraftSn(mDraftEntity.getSn());

            // The order is stored locally before the activity starts, so BalanceActivity can load
            // it by OrderId.
            OrderDaoImpl.instance().addOrder(order);

            runOnMainThread(emitter -> {
                Bundle bundle = new Bundle();
                bundle.putInt("OrderId", order.getId());
                // Intent extras pass through the binder transaction buffer, so only orders below
                // this size are sent whole. For larger ones the receiver has only OrderId.
                if (order.getObjectSizeOf() < 500 * 1000) {
                    bundle.putSerializable("Order", order);
                }
                OldOrderParam param = null;
                // The old-order details travel only when the draft's old_order_id is above 0.
                if (mDraftEntity.getOld_order_id() > 0) {
                    param = new OldOrderParam();
                    param.setOldOrderId(mDraftEntity.getOld_order_id());
                    param.setOldOrderArrears(mDraftEntity.getOld_order_arrears());
                    param.setOldOcId(mDraftEntity.getOld_oc_id());
                    param.setOldOrderTime(mDraftEntity.getOld_order_time());
                    param.setOldCreatedTime(mDraftEntity.getOld_created_time());
                    param.setOldSalePayImg(mDraftEntity.getOld_sale_pay_img());
                    param.setOldReturnPayImg(mDraftEntity.getOld_return_pay_img());
                    param.setOldExtmPhone(mDraftEntity.getOld_extm_phone());
                    param.setOldExtmAddress(mDraftEntity.getOld_extm_address());
                }

                if (param != null) {
                    bundle.putParcelable("Order_Old_Param", param);
                }
                startActivity(BalanceActivity.class, bundle);
            });
        } else {
            if (shop == null) {
                runOnMainThread(emitter -> showMessage("店铺信息有误，请重新选择店铺！"));
            } else if (warehouse == null) {
                runOnMainThread(emitter -> showMessage("仓库信息有误，请重新选择仓库！"));
            } else {
                runOnMainThread(emitter -> showMessage("用户信息有误，请重新登入！"));
            }
        }
    }

    //保存客户差异化价格
    private void saveCustomerDiscounts(Integer shopId, CustomerBean customer, List<OpGoodsEntity> entityList, Integer customerId) {
        // Walk-in customers (id of 0 or less) store nothing. Each eligible row records list price,
        // current favPrice, and as VIP price either the value from the VIP map (when the grade is
        // above 0) or list price. checkDiscount receives the whole list in one call.
        if (null == customer || customer.getId() <= 0) {
            return;
        }
        Set<Long> skuSet = new HashSet<>();
        List<DiscountLocalBean> discountList = new ArrayList<>();
        for (OpGoodsEntity opGoodsEntity : entityList) {
            if (opGoodsEntity.getIs_match_fav_price() == -1) {
                continue;
            }
            skuSet.add(opGoodsEntity.getSkuId());
            //存储客户个体优惠
            DiscountLocalBean bean = new DiscountLocalBean();
            bean.setPrice(opGoodsEntity.getPrice());
            bean.setFavPrice(opGoodsEntity.getFavPrice());
            bean.setVipPrice(opGoodsEntity.getPrice());
            bean.setSkuId(opGoodsEntity.getSkuId());
            bean.setUpdate_time(TimeUtils.getNowString());
            bean.setShops_goods_id(opGoodsEntity.getGid());
            bean.setCustomerid(customerId);
            bean.setShop_id(shopId);
            discountList.add(bean);
        }
        // VIP prices are looked up once for the whole skuId set, and only rows found in the map
        // are changed.
        LongSparseArray<Integer> mVip = null;
        if (customer.getVipgrade() > 0) {//存储vip优惠
            mVip = SkuDaoImpl.instance().getVipPriceMapBySkuId(customer.getVipgrade(), skuSet);
        }
        if (null != mVip && mVip.size() > 0) {
            for (DiscountLocalBean item : discountList) {
                if (mVip.indexOfKey(item.getSkuId()) > -1) {
                    item.setVipPrice(mVip.get(item.getSkuId()));
                }
            }
        }

        DiscountDaoImpl.instance().checkDiscount(discountList);
    }


    //创建草稿id
    private String createDraftSn(Date date) {
        // The 17-digit timestamp plus the random part must give at least 22 characters for
        // substring(0, 22); the sn is the first 22.
        String dateFormat = TimeUtils.date2String(date, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA));
        String randomText = AppHelper.getRandomString(5);
        return String.format("%s%s", dateFormat, randomText).substring(0, 22);
    }

    //创建草稿EntityBean,并上推草稿进程
    private void createDraftEntity(ShopBean shop, ShopWarehouseBean warehouse,
                                   ProfileBean user,
                                   List<OpGoodsEntity> sellGoods,
                                   List<OpGoodsEntity> refundGoods, boolean isNormalMode) {
        //上下文需要的参数
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        // All values are read before any draft field changes; the deep clone made below is what
        // gets stored and uploaded.
        int discountId = mDiscountId != null ? mDiscountId : 0;

        CustomerBean customer = CustomerBean.optCustomerModel(mCustomerBean);
        int sellAmount = sellPrice.get();
        int refundAmount = refundPrice.get();
        int sellOriginal = this.sellOriginal.get();
        int refundOriginal = this.refundOriginal.get();
        int sellQty = this.sellQty.get();
        int refundQty = this.refundQty.get();
        int sellStock = this.sellStock.get();
        int refundStock = this.refundStock.get();
        String saleRemark = this.saleRemark.get();
        String refundRemark = this.returnRemark.get();
        // A new order gets a new sn, first operator and times. An existing draft keeps its sn and
        // creation time and only fills them if they are empty.
        if (null == mDraftEntity) {
            mDraftEntity = new DraftGoodsEntity();
            mDraftEntity.setSn(createDraftSn(new Date()));
            mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
            mDraftEntity.setCreateTime(TimeUtils.getNowString());
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
        } else {
            if (StringUtils.isEmpty(mDraftEntity.getCreateTime())) {
                mDraftEntity.setCreateTime(TimeUtils.getNowString());
            }
            if (StringUtils.isEmpty(mDraftEntity.getSn())) {
                mDraftEntity.setSn(createDraftSn(new Date()));
            }
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
            // When the original draft is gone, a fresh sn and times are issued so the save does
            // not target the deleted draft.
            if (hasDeleteComplete) {//删除完了之后要更新
                mDraftEntity.setSn(createDraftSn(new Date()));
                mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
                mDraftEntity.setCreateTime(TimeUtils.getNowString());
                mDraftEntity.setUpdateTime(TimeUtils.getNowString());
                // A draft carrying old_order_id above 0 keeps the old order's creation time
                // instead of now.
                if (mDraftEntity.getOld_order_id() > 0) {
                    mDraftEntity.setCreateTime(mDraftEntity.getOld_created_time());
                }
            }
        }

        mDraftEntity.setVipGrade(vipGrade);
        mDraftEntity.setDiscountId(discountId);
        mDraftEntity.setCustomer(customer);
        mDraftEntity.setSellOriginAmount(sellOriginal);
        mDraftEntity.setRefundOriginAmount(refundOriginal);
        mDraftEntity.setSellQty(sellQty);
        mDraftEntity.setRefundQty(refundQty);
        mDraftEntity.setSellStock(sellStock);
        mDraftEntity.setRefundStock(refundStock);
        mDraftEntity.setSellAmount(sellAmount);
        mDraftEntity.setRefundAmount(refundAmount);
        mDraftEntity.setSellGoods(sellGoods);
        mDraftEntity.setRefundGoods(refundGoods);

        mDraftEntity.setShop_id(shop.getId());
        mDraftEntity.setShop_name(AppHelper.null2s(shop.getName()));
        mDraftEntity.setWarehouse_id(warehouse.getId());
        mDraftEntity.setWarehouse_name(warehouse.getName());
        mDraftEntity.setOperatorName(AppHelper.unifyOperator());
        mDraftEntity.setOperatorPhone(user.getPhone());

        mDraftEntity.setOperatorId(user.getId());

        mDraftEntity.setSellRemark(saleRemark);
        mDraftEntity.setRefundRemark(refundRemark);
        mDraftEntity.setSend_type(mSendType.get());
        mDraftEntity.setType(ConfigShared.instance().getBillMode());
        //保存优惠
        mDraftEntity.setSave_discount(openDiscount.get() ? 1 : 0);

        //附加信息
        mDraftEntity.setAdditional_free_list(mAdditionalBeans == null ? new ArrayList<>() : mAdditionalBeans);

        //开启优惠时保存客户优惠价格
        if (showDiscount.get() && openDiscount.get()) {
            // Only sale rows feed the customer discount table.
            saveCustomerDiscounts(shop.getId(), customer, sellGoods, discountId);
        }

        //克隆一个进行上传网络
        DraftGoodsEntity temp = (DraftGoodsEntity) CloneUtils.deepClone(mDraftEntity);
        // The clone is what gets stored and serialized, so nulling mDraftEntity in saveDraft right
        // afterwards does not touch the upload.
        DraftDaoImpl.instance().smartSetDraft(temp);

        DraftParam param = new DraftParam();
        param.setSn(temp.getSn());
        param.setShopId(temp.getShop_id());
        param.setWarehouse_id(temp.getWarehouse_id());
        param.setUser_id(temp.getOperatorId());
        param.setUser_name(temp.getOperatorName());
        param.setUser_phone(temp.getOperatorPhone());
        param.setType(temp.getType());
        param.setUid(temp.getCustomer().getUid());
        param.setCustomer(temp.getCustomer().getAlias());
        param.setPhone(temp.getCustomer().getPhone());
        param.setCreate_time(temp.getCreateTime());
        param.setUpdate_time(temp.getUpdateTime());
        param.setJson_draft(GsonNewFactory.getGson().toJson(temp));
        param.setThird_merge_order_id(temp.getThird_merge_order_id());

        // On success the local draft is marked with status 1 by the returned sn. A failure is only
        // logged.
        DraftListEntity.uploadDraft(param, new ResponseObserver<DraftParam>((Dialog) null) {
            @Override
            public void onSuccess(DraftParam o) {
                DraftDaoImpl.instance().updateDraftStatus(o.getSn(), 1);//上传成功后更新本地草稿状态
                if (isNormalMode) {
                    showMessage("草稿箱保存成功");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                LogUtils.e(throwable.message);
            }
        });
    }


    protected OpGoodsEntity createSkuOpGoods(GoodsListBean.GoodsBean item, SkuEntity color, SkuEntity size) {
        // New rows start at quantity 1 with favPrice equal to list price; skuId and price come
        // from the size entity.
        OpGoodsEntity entity = new OpGoodsEntity();
        entity.setSkuId(size.getSku_id());
        entity.setPrice(size.getPrice());
        entity.setFavPrice(size.getPrice());
        entity.setItemNo(item.getItem_no());
        entity.setGid(item.getId());
        entity.setShort_title(item.getShort_title());
        entity.setMin_sale_num(item.getMin_sale_num());
        entity.setSize(size.getName());
        entity.setSid(size.get_id());
        entity.setColor(color.getName());
        entity.setCid(color.get_id());
        entity.setQty(1);
        return entity;
    }

    protected OpGoodsEntity createSpuOpGoods(GoodsListBean.GoodsBean item, SkuRelateEntity entity) {
        OpGoodsEntity temp = new OpGoodsEntity();
        temp.setSkuId(entity.getSku_id());
        temp.setPrice(entity.getPrice());
        temp.setFavPrice(entity.getPrice());
        temp.setItemNo(item.getItem_no());
        temp.setGid(item.getId());
        temp.setShort_title(item.getShort_title());
        temp.setMin_sale_num(item.getMin_sale_num());
        temp.setSize(entity.getSize().getName());
        temp.setSid(entity.getSize_id());
        temp.setColor(entity.getColor().getName());
        temp.setCid(entity.getColor_id());
        temp.setQty(1);
        return temp;
    }


    @Override
    public void onDestroy() {
        // Observable and LiveData fields are nulled here, so callbacks that arrive later must
        // check them; refreshDiscountData checks openDiscount before repricing.
        goodAdapter = null;
        vipAdapter = null;
        adapter = null;
        adapter2 = null;
        mManager = null;
        mManager2 = null;
        boardEnum = null;
        mNumber = null;
        mIsSell = null;
        sellStock = null;
        sellOriginal = null;
        sellQty = null;
        sellPrice = null;

        refundStock = null;
        refundOriginal = null;
        refundQty = null;
        refundPrice = null;
        etContent = null;
        customerName = null;
        textPrice = null;
        textNum = null;
        openDiscount = null;
        showDiscount = null;


        saleRemark = null;
        returnRemark = null;
        remark = null;
        visitRemark = null;

        isVisiNoData = null;
        defaultTab = null;
        goodsLiveData = null;
        colorsLiveData = null;
        sizesLiveData = null;
        discountCheckedByDraf = null;
        updateContent = null;

        ui = null;

        // The shared flags go back to true and both tables are emptied, so the next screen starts
        // with an editable, empty order.
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;

        mAdditionalBeans = null;

        // Clearing the disposables cancels main-thread bodies that have not run yet.
        mCompositeSubscription.clear();

        // These deletes run on the calling thread after the cancel, so no queued body repopulates
        // the tables from this instance.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();

        tempItemNo = null;
        goodsBean = null;

        mCustomerBean = null;
        mVipGrade = null;
        mDiscountId = null;
        mEditPriceEvent = null;
        mEditNumEvent = null;
        mDraftEntity = null;

        if (customerWindow != null) {
            customerWindow.dismiss();
            customerWindow = null;
        }

        if (depotTypePopWindow != null) {
            depotTypePopWindow.dismiss();
            depotTypePopWindow = null;
        }

        if (draftsWindow != null) {
            draftsWindow.dismiss();
            draftsWindow = null;
        }

        if (mRemarkDialog != null) {
            mRemarkDialog.dismiss();
            mRemarkDialog = null;
        }

        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }

        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }

        if (finishDialog != null) {
            finishDialog.dismiss();
            finishDialog = null;
        }

        if (mDownloadProgressDialog != null) {
            mDownloadProgressDialog.dismiss();
            mDownloadProgressDialog = null;
        }

        if (mLossDialog != null) {

            mLossDialog.dismiss();
            mLossDialog = null;
        }
    }

    //零售与退货数据互换
    public void swapSellOrRefundData() {
        try {
            // Runs its body through AsyncAspect the same way checkVipSelect does.
            JoinPoint joinPoint = Factory.makeJP(swapSellOrRefundDataJoinPoint, this, this);
            AsyncAspect aspectOf = AsyncAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspectOf.doAsyncMethod(new NSkuViewModel$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    final static void swapSellOrRefundData_aroundBody2(NSkuViewModel viewModel, JoinPoint joinPoint) {
        // Both lists are read before the tables are wiped and then written to the opposite table.
        // With 3 sale rows and 1 refund row, the result is 1 sale row and 3 refund rows, and the
        // two remarks trade places.
        List<OpGoodsEntity> sellList = viewModel.getDao(true).getList();
        List<OpGoodsEntity> refundList = viewModel.getDao(false).getList();
        if (sellList.size() == 0 && refundList.size() == 0) {
            viewModel.runOnMainThread(emitter -> viewModel.showMessage("请添加商品"));
            return;
        }

        viewModel.getDao(true).deleteAll();
        viewModel.getDao(false).deleteAll();

        if (sellList.size() > 0) {
            // resetOpGoodsList regroups the in-memory list that the other adapter will show after
            // the swap.
            viewModel.getDao(false).smartSetOpGoods(sellList, true);
            viewModel.resetOpGoodsList(sellList);
        }
        if (refundList.size() > 0) {
            viewModel.getDao(true).smartSetOpGoods(refundList, true);
            viewModel.resetOpGoodsList(refundList);
        }

        String temp = viewModel.saleRemark.get();
        viewModel.saleRemark.set(viewModel.returnRemark.get());
        viewModel.returnRemark.set(temp);

        viewModel.runOnMainThread(emitter -> {
            // saveRemark derives remark for the current tab from the swapped pair.
            viewModel.saveRemark(viewModel.saleRemark.get(), viewModel.returnRemark.get());
            viewModel.getGoodsAdapter(true).itemsClear();
            viewModel.getGoodsAdapter(false).itemsClear();
            viewModel.getGoodsAdapter(true).setData(refundList);
            viewModel.getGoodsAdapter(false).setData(sellList);
            viewModel.calcGoods();
        });

    }

    public void clearOrder(boolean isSell) {
        // Clears only one tab. mDraftEntity is dropped inside the main-thread block, which runs
        // after updateDraftStatus has used it.
        updateDraftStatus(mDraftEntity, 0);
        getDao(isSell).deleteAll();
        calcGoods();
        runOnMainThread(emitter -> {
            mDraftEntity = null;
            getGoodsAdapter(isSell).itemsClear();
            if (isSell) {
                saleRemark.set("");
            } else {
                returnRemark.set("");
            }
            checkShowRemark();
        });

    }

    public void makeSure() {
        // The size-number modes need a non-zero multiple before setSubmitNumber runs; afterwards
        // the item keyboard is flipped.
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            if (mNumber == null || mNumber == 0) {
                showMessage("请输入正确的数字");
                return;
            }
            setSubmitNumber(goodsBean, mNumber, mIsSell.get());
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
            // In price mode a typed price is checked against the selected row and its children
            // before anything changes. Empty input restores both labels and only redraws the
            // selection.
            String editPrice = etContent.get();
            if (!StringUtils.isEmpty(editPrice)) {
                if (mEditPriceEvent != null) {
                    BigDecimal bigDecimal = new BigDecimal(editPrice).multiply(new BigDecimal(100));
                    if (AppHelper.checkGoodsUserRolesItem(bigDecimal, mEditPriceEvent.goods.getPrice())) {
                        return;
                    }
                    if (null != mEditPriceEvent.goods.getTempEntities()) {
                        for (OpGoodsEntity tempEntity : mEditPriceEvent.goods.getTempEntities()) {
                            if (AppHelper.checkGoodsUserRolesItem(bigDecimal, tempEntity.getPrice())) {
                                return;
                            }
                        }
                    }
                }
                editPriceEvent(editPrice);
            } else {
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                editPriceEvent(null);
            }
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            if (mEditNumEvent != null) {
                if (!StringUtils.isEmpty(etContent.get())) {
                    mEditNumEvent.goods.setAutoSelect(false);//关闭默认数量校验
                    // Integer.parseInt takes only whole-number text, so a decimal or otherwise
                    // non-numeric input throws here.
                    mEditNumEvent.goods.setQty(Integer.parseInt(etContent.get()));
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, QTY_EDIT);
                } else {
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, NONE);
                }
                mEditNumEvent = null;
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                // Without a selected row the typed quantity goes to every row of the tab, and
                // empty input does nothing beyond restoring the labels.
                if (!StringUtils.isEmpty(etContent.get())) {
                    editNumEvent(String.valueOf(etContent.get()));
                } else {
                    editNumEvent(null);
                }
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            }
        } else if (boardEnum == KeyBoardEnum.NOCLICKKEYBOARD) {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }
    }

    //单品修改单价的时候处理方法
    private void editPriceEvent(String favPrice) {
        // With a selected row the typed price becomes its favPrice, and its children's too when it
        // is collapsed. Empty input only redraws it. Without a selection the whole tab is repriced
        // through batchEditPriceEvent.
        if (mEditPriceEvent != null) {
            if (!StringUtils.isEmpty(favPrice)) {
                BigDecimal bigDecimal = new BigDecimal(favPrice).multiply(new BigDecimal(100));
                mEditPriceEvent.goods.setFavPrice(bigDecimal.intValue());
                if (mEditPriceEvent.goods.getModel() != 1) {
                    editPrice(mEditPriceEvent.goods.getTempEntities(), bigDecimal.intValue());
                }
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, FAV_EDIT);
            } else {
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, NONE);
            }
            mEditPriceEvent = null;
        } else {
            batchEditPriceEvent(favPrice);
        }
    }

    /**
     * Flags that are flipped, not set, as signals to the view. ObservableBoolean notifies only
     * when its value changes, so flipping guarantees each request is seen.
     */
    public static class UIChangeObservable {
        //是否显示空数据
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        public ObservableBoolean calcGoods = new ObservableBoolean();
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        public ObservableBoolean priceKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
        //退出
        public ObservableBoolean finish = new ObservableBoolean();
    }

    protected LifecycleProvider lifecycle() {
        // Prefers the fragment, then the context. Returns null when neither is a
        // LifecycleProvider.
        if (null != fragment && fragment instanceof LifecycleProvider) {
            return (LifecycleProvider) fragment;
        } else if (null != context && context instanceof LifecycleProvider) {
            return (LifecycleProvider) context;
        }
        return null;
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    public MiniLoadingDialog loadingDialog() {
        // Created on first use and reused. Returns null while context is null, and showDialog and
        // dismissDialog check for that.
        if (mLoadDialog == null && context != null) {
            mLoadDialog = new MiniLoadingDialog(context);
        }
        return mLoadDialog;
    }

    @Override
    public void showDialog() {
        Dialog dialog = loadingDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        Dialog dialog = loadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected <T> void runOnMainThread(FlowableOnSubscribe<T> subscriber) {
        // The body runs on the Android main thread through a Flowable, on a later looper pass even
        // when called from the main thread, so code after the call runs first. The body never
        // emits. Anything it throws passes through the ResponseError transformer and is logged.
        // Each subscription joins mCompositeSubscription so onDestroy can cancel it.
        Disposable disposable = Flowable.create(subscriber, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(o -> {
                }, throwable -> LogUtils.e(throwable.toString()));
        mCompositeSubscription.add(disposable);
    }

    protected void setColorTotalQty(List<SkuEntity> colors, long gid) {
        // Sums total_qty per color over the style's size-color relations. A color with relations
        // of 3 and 4 gets 7, and a color with none gets 0.
        List<SkuRelateEntity> relates = SkuDaoImpl.instance().getSkuRelateById(gid);
        for (SkuEntity color : colors) {
            int qty = 0;
            for (SkuRelateEntity relate : relates) {
                if (color.get_id() == relate.getColor_id()) {
                    qty += relate.getTotal_qty();
                }
            }
            color.setTotalQty(qty);
        }
    }

    /**
     * 检测流失客户
     */
    private void checkLoss(CustomerBean customerBean) {
        // Only customers with a uid above 0 are checked. A customer in group type 3 gets the
        // prompt, and an error shows its message.
        if (null == customerBean || customerBean.getUid() <= 0) {
            return;
        }

        CustomerInfoBean.getCustomerInfo(customerBean.getUid(), new ResponseObserver<CustomerInfoBean>(lifecycle(),loadingDialog()) {
            @Override
            public void onSuccess(CustomerInfoBean customerInfo) {
                if (null != customerInfo.getCustomer() && null != customerInfo.getCustomer().getGroupBean()
                        && customerInfo.getCustomer().getGroupBean().type == 3) {
                    checkLossDialog(customerInfo.getCustomer());
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * 提示移出流失客户分组。
     */
    private void checkLossDialog(CustomerBean customer) {
        // The dialog and its confirm action are rebuilt for the given customer unless it is
        // still showing. It is only shown if it is hidden.
        if (null == mLossDialog || !mLossDialog.isShowing()) {
            mLossDialog = DialogUtils.createPublicDialog(context, "是否将该客户移出流失客户分组？", (dialog, clazz) -> {
                dialog.dismiss();
                moveOutLossGroup(customer.getId(), customer.getUid());
            });
        }
        if (!mLossDialog.isShowing()) {
            mLossDialog.show();
        }
    }

    private void moveOutLossGroup(int id, int uid) {
        // On success the local customer list is synced again and this customer's discount data is
        // downloaded again.
        CustomerGroupBean.moveDefaultGroup(String.valueOf(id),new ResponseObserver<Map<String, String>>(lifecycle(),loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> map) {
                DownloadService.synLocalCustomer();
                refreshDiscountData(String.valueOf(uid));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    private void refreshDiscountData(String uids) {
        // Status 1 shows the progress dialog, 2 updates it and 3 reprices the lists with the new
        // discounts and closes it. The dialog is created once and reused.
        if (null == mDownloadProgressDialog) {
            mDownloadProgressDialog = new MyDownloadDialog(context);
        }

        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), uids, (status, message) -> {
            switch (status) {
                case 1://下载前
                    if (null != mDownloadProgressDialog) {
                        mDownloadProgressDialog.show();
                    }
                    break;
                case 2://下载中
                    Map<String, String> map = AppHelper.fromJsonToMapString(message);
                    // requireNonNull throws when total or current is missing, and parseInt throws
                    // on text that is not a number.
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    // The fraction is cut, not rounded: current 3 of total 8 gives 37.
                    int p = (int) (((float) current / total) * 100);
                    if (null != mDownloadProgressDialog) {
                        mDownloadProgressDialog.setProgressValue(p);
                    }
                    break;
                case 3://下载完毕
                    // After onDestroy the fields that the repricing reads are null.
                    if (null != openDiscount) {
                        defaultVipDiscount(mVipGrade, mDiscountId);
                    }
                    if (null != mDownloadProgressDialog) {
                        mDownloadProgressDialog.dismiss();
                    }
                    break;
            }
        });
    }

    @Override
    public void EditSItemNoEvent(HomeEvent.EditSItemNoEvent event) {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

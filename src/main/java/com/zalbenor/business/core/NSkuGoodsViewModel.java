/*
 * Drives an order-entry screen with two goods lists, sales and refunds. Each list is kept both in
 * an OpGoodsDao and in a TBaseRvAdapter, and mIsSell picks which pair most methods act on.
 * Keyboard input, row callbacks and EventBus events change row objects and DAO rows, and calcGoods
 * then turns the DAO sums into the observable totals. Customer, VIP grade and discount choices
 * reprice every row through defaultVipDiscount. Saving runs a chain of dialogs and server checks,
 * optionally creates a shortage order, and ends in createDraftEntity, which stores and uploads a
 * draft and then reopens it or settles it into an OrderEntity for BalanceActivity. Methods marked
 * @AsyncExecute or @SingleAsyncExecute hand their *_aroundBody bodies to AsyncAspect or
 * SingleAsyncAspect, and UI changes made from those bodies go through runOnMainThread; the static
 * Constants.isEditOrUpdate and Constants.isOrderStay flags gate customer, shop and send-type
 * changes.
 */
package com.zalbenor.business.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.aop.AsyncExecute;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.aop.AsyncAspect;
import com.frame.core.aop.SingleAsyncExecute;
import com.frame.core.dapter.TBaseRvAdapter;
import com.frame.core.database.entity.DiscountLocalBean;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.QuickRemarkBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.DraftParam;
import com.frame.core.params.GoodsParams;
import com.frame.core.params.OldOrderParam;
import com.frame.core.params.ShortageParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.GoodsShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.event.ShortageEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.balanceUI.BalanceActivity;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.drafts.DraftsListPopWindow;
import com.zalbenor.business.ui.componentUI.grade.VipGradeAdapter;
import com.zalbenor.business.ui.componentUI.remark.BillRemarkDialog;
import com.zalbenor.business.ui.orderUI.addition.AdditionActivity;
import com.zalbenor.business.ui.stockUI.detail.StockGoodsActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyDownloadDialog;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.componentUI.type.SendTypeDialog;
import com.tellelin.lib.dialog.PrintTypeDialog;
import com.tellelin.lib.dialog.ShortageConfirmDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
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
 * @Description : sku型商品viewModel
 */

@Deprecated
public abstract class NSkuGoodsViewModel extends BaseViewModel implements OnItemGoodsListener, VipGradeAdapter.CallBack, BillRemarkDialog.RemarkCallback, DepotTypePopWindow.CallBack, View.OnClickListener {
    /**
     * Goods that makeSure hands to the subclass's setSubmitNumber in the size-number keyboard
     * modes. This class never assigns it and only clears it in onDestroy.
     */
    public GoodsListBean.GoodsBean goodsBean;
    /**
     * Only cleared in onDestroy here. The local variable of the same name in resetOpGoodsList
     * shadows it and does not touch this field.
     */
    public String tempItemNo;// 用于存储款号
    /**
     * Pending single-row price edit. While it is non-null, the price keyboard's confirm, +1 and -1
     * act on this row only instead of the whole active list. It is cleared by makeSure, by
     * UpdateGoodsEvent type 0, and by the tv_num and tv_fav_rice toggles.
     */
    protected HomeEvent.EditPriceEvent mEditPriceEvent;//根据内容判断是否需要更改内容
    /**
     * Pending single-row quantity edit, with the same rules as mEditPriceEvent. While it is
     * non-null, makeSure parses the typed text into this row's quantity instead of batch-editing
     * every row.
     */
    protected HomeEvent.EditNumEvent mEditNumEvent;//根据内容判断是否需要更改内容
    /**
     * The eight totals below are written by calcGoods from the DAO sums, or copied straight from a
     * draft in draftsSelect. createDraftEntity snapshots them into the draft, and printDraft and
     * checkShowRemark read them.
     */
    public ObservableDouble sellStock = new ObservableDouble();// 销售总台数
    public ObservableDouble sellOriginal = new ObservableDouble();// 销售总原价
    public ObservableDouble sellQty = new ObservableDouble();// 销售总数量
    public ObservableDouble sellPrice = new ObservableDouble();// 销售总优惠价格
    /**
     * The refund totals mirror the sales totals but come from the refund DAO. clearOrder releases
     * the draft only when the sales and refund stock totals add up to zero.
     */
    public ObservableDouble refundStock = new ObservableDouble();// 退货总台数
    public ObservableDouble refundOriginal = new ObservableDouble();// 退货总原价
    public ObservableDouble refundQty = new ObservableDouble();// 退货总数量
    public ObservableDouble refundPrice = new ObservableDouble();// 退货总优惠价格

    /**
     * True selects the sales adapter, DAO, layout manager and remark, and false selects the refund
     * ones. This applies to every method that does not take an isSell argument, such as
     * deleteGoodsItem and ExpandModelEvent.
     */
    public ObservableBoolean mIsSell = new ObservableBoolean(true);
    /**
     * Text typed on the price or number keyboard. makeSure treats it as a price and multiplies it
     * by 100 before storing it, or as a quantity.
     */
    public ObservableField<String> etContent = new ObservableField<>("");
    public ObservableField<String> customerName = new ObservableField<String>("客户");//新建客户弹窗 客户姓名
    public ObservableField<Drawable> customerGrade = new ObservableField<Drawable>();//新建客户弹窗 客户等级
    /**
     * The header labels double as keyboard state. tv_num and tv_fav_rice test whether the label is
     * empty to choose between the item keyboard and the number or price keyboard, and several
     * methods put the default text back when it is empty.
     */
    public ObservableField<String> textPrice = new ObservableField<>("单价");
    public ObservableField<String> textNum = new ObservableField<>("数量");
    //能否打开折扣
    public ObservableBoolean openDiscount = new ObservableBoolean(false);
    /**
     * The discount switch is shown only for a real customer: id > 0 in defaultCustomer, or uid > 0
     * when a draft or shortage order is loaded. createDraftEntity writes customer discounts only
     * when this flag, openDiscount and a discount id > 0 are all true.
     */
    public ObservableBoolean visitDiscount = new ObservableBoolean(false);
    /**
     * Set true by a SaveDraftEvent whose draft is null. When saveDraft sees it true, it registers
     * the new draft's sn with ConfigShared.setAutoShow.
     */
    public ObservableBoolean isAutoSave = new ObservableBoolean(false);
    /**
     * Set true by quickGoods. No method shown here reads it back.
     */
    public ObservableBoolean isQuick = new ObservableBoolean(false);
    /**
     * True while both the sales and refund stock totals are zero or less. calcGoods recomputes it
     * after every change.
     */
    public ObservableBoolean showHelp = new ObservableBoolean(true);
    /**
     * The sales and refund remarks are kept apart. remark mirrors whichever one belongs to the
     * active list, and swapSellOrRefundData exchanges the two when the lists are swapped.
     */
    public ObservableField<String> mSaleRemark = new ObservableField<>("");
    public ObservableField<String> mReturnRemark = new ObservableField<>("");
    public ObservableField<String> remark = new ObservableField<>("");
    /**
     * checkShowRemark shows the remark only when the active list's quantity total is above zero.
     */
    public ObservableBoolean visitRemark = new ObservableBoolean(false);
    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();
    /**
     * Posted true by clearOrderEvent so the view can go back to its default tab.
     */
    public MutableLiveData<Boolean> defaultTab = new MutableLiveData<>();
    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();
    /**
     * Carries a draft's or shortage order's saved discount setting to the view when that order is
     * loaded. Observers presumably use it to set the discount switch without going through
     * mCheckedChangeListener.
     */
    public MutableLiveData<Boolean> discountCheckedByDraf = new MutableLiveData<>();
    /**
     * Posts the item number from a quick-add event.
     */
    public MutableLiveData<String> updateContent = new MutableLiveData<>();
    /**
     * Holds the is_warn value of the warehouse whose id matches the current warehouse, as fetched
     * by getAlarmDate.
     */
    public MutableLiveData<Integer> alarmLiveData = new MutableLiveData<>();
    /**
     * Posted by checkVipSelect with the grade it just marked as selected.
     */
    public MutableLiveData<Integer> defaultVipData = new MutableLiveData<>();
    /**
     * Every flag in ui is flipped rather than set, so observers react to each change no matter
     * what the old value was.
     */
    public UIChangeObservable ui = new UIChangeObservable();
    public MutableLiveData<DraftListEntity.DataBean> shareLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ShortageListBean>> shareShortageLiveData = new MutableLiveData<>();
    /**
     * 1 is shown as 现货 by checkSendContent, and any other value as 订货. The value is copied into
     * drafts and orders as send_type.
     */
    public ObservableInt mSendType = new ObservableInt(1);
    public ObservableField<String> sendContent = new ObservableField<>("现货");

    /**
     * Total plan price of the attached additional items, after div100, computed by saveAddition.
     */
    public ObservableField<String> surcharge = new ObservableField<>("0.00");
    //商品加减，复选框
    protected CheckBox cbSwitchColorSize;
    protected Switch swMultipleChoice;//复选框选择
    /**
     * May be null until a customer, draft or grade selection sets it. Readers such as
     * createDraftEntity and mCheckedChangeListener treat null as 0.
     */
    protected Integer mVipGrade;//vip等级
    protected Integer mDiscountId;//该客户的折扣优惠ID，如果没有折扣优惠或者没开折扣则为0
    /**
     * Number typed on the size keyboards. makeSure refuses null and 0, and emptyNumber resets it
     * to null.
     */
    protected Integer mNumber = null;
    /**
     * Shortage switch. When it is checked and the sales list is active, quantities are compared
     * with mShortageMap and removed rows are collected as shortage goods. It must be assigned
     * before any edit, because setMatchShortageValue and the add methods read it without a null
     * check.
     */
    public AppCompatCheckedTextView ctvSaleShortage;
    /**
     * Maps skuId to the quantity loaded by resetOpGoodsList while the sales list is active. Later
     * quantities are compared with it: a sku loaded with 10 and cut to 6 still owes 4.
     */
    public Map<Long, Double> mShortageMap = new HashMap<>();
    /**
     * Rows to put on a shortage order. Deletions, addALLShortageGoods and createShortageGoods fill
     * it; clearing the order, loading a draft, or successfully creating the shortage order empties
     * it.
     */
    public List<OpGoodsEntity> mShortageGoodsList = new ArrayList<>();
    /**
     * Flipped at the end of draftsSelect as a signal to the view. Its value carries no meaning.
     */
    public ObservableBoolean visitShortage = new ObservableBoolean(true);
    //  设置开单模式
    protected int isBillMode = 1;
    /**
     * Reset to true whenever the order is cleared, settled, or (for refunds) its number input is
     * emptied. They are reset along with mDraftEntity in clearOrder.
     */
    protected boolean needCheckReturn = true;
    protected boolean needCheckFavPrice = true;
    //折扣开关切换后重新计算会员价和折扣价
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = (buttonView, isChecked) -> {
        openDiscount.set(isChecked);
        // The discount key is the customer's id, or null when no customer is chosen. The grade
        // falls back to 0 when unset, and repricing follows the switch. For example, customer id
        // 12 with the switch on makes defaultVipDiscount look up discount prices for key 12.
        mDiscountId = this.mCustomerBean != null ? Integer.valueOf(this.mCustomerBean.getId()) : null;
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        checkVipSelect(vipGrade);
        defaultVipDiscount(vipGrade, mDiscountId);
    };
    /**
     * Built once on first use and reused afterwards. Its confirm action clears the order and then
     * signals finish.
     */
    private Dialog finishDialog;
    private LinearLayoutManager mManager, mManager2;
    /**
     * Current keyboard mode, set by the view. makeSure and the +1/-1 buttons branch on it, and
     * several methods skip the item-keyboard toggle when it is already ITEM_NO_MODE.
     */
    private KeyBoardEnum boardEnum;
    public CustomerBean mCustomerBean;
    /**
     * The additional-item list most recently received through saveAddition or loaded from a draft.
     * The v_additional click passes it on, and it is saved into drafts.
     */
    private List<AdditionalBean> mAdditionalBeans;//附加赠品
    /**
     * Created in the constructor, so the customer buttons in onClick normally find it. It is
     * dismissed and nulled in onDestroy.
     */
    private CustomerListPopWindow customerWindow;
    private VipGradeAdapter vipAdapter;
    /**
     * adapter is the sales list and adapter2 the refund list. Both stay null until bindAdapter and
     * are nulled again in onDestroy.
     */
    private TBaseRvAdapter<OpGoodsEntity> adapter;
    private TBaseRvAdapter<OpGoodsEntity> adapter2;
    private RecyclerView rvSellList;
    private RecyclerView rvRefundList;
    /**
     * The outer scroll container. The item lists have nested scrolling off, so scrollPosition
     * scrolls this view instead of the lists.
     */
    private NestedScrollView nestedScrollView;

    /**
     * Created once on first use. This class registers itself as its callback, so saveRemark
     * receives the edited texts.
     */
    private BillRemarkDialog mRemarkDialog;

    private Dialog printDialog;
    /**
     * One dialog is reused for every lost-customer prompt. mLossCustomer decides which customer
     * its confirm action moves.
     */
    private Dialog mLossDialog;
    private CustomerBean mLossCustomer;
    /**
     * Draft being edited, or null for a new order. createDraftEntity creates it on the first save
     * and reuses its sn afterwards unless hasDeleteComplete is set. settleAll reads every order
     * field from it, so it must be set before settling.
     */
    private DraftGoodsEntity mDraftEntity;
    private ShortageConfirmDialog mShortageConfirmDialog;
    private DepotTypePopWindow depotTypePopWindow;
    /**
     * Progress dialog for the discount download started by refreshDiscountData. It is created on
     * first use.
     */
    private MyDownloadDialog mDownloadProgressDialog;
    private DraftsListPopWindow draftsWindow;
    /**
     * Shortage order loaded by draftsShortageSelect. After the order is saved as a draft or
     * settled, updateShortageStatus reports status -1 for it.
     */
    private ShortageListBean mShortageDraftBean;
    /**
     * Draft to reopen after a save started by an UpdateDraftStatus event. handleDraftSelect opens
     * it once and nulls it.
     */
    private DraftGoodsEntity mNewDraftEntity;

    public NSkuGoodsViewModel(Context context) {
        // Builds the customer pop-up right away so it exists before any customer button is
        // pressed.
        super(context);
        getCustomerData();
    }

    // 注册
    @Override
    public void registerEventBus() {
        // The @Subscribe methods in this class receive events only between this call and
        // unregisterEventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Adds up each item's planPrice as a money string, starting from "0", then stores the list and
     * the total divided by 100. For example, plan prices 500 and 250 sum to 750 before div100. A
     * null or empty list gives "0" and also replaces the stored list with it.
     */
    @Subscribe
    public void saveAddition(HomeEvent.SetAddition setAddition) {
        String sum = "0";
        if (setAddition.mAdditionalBeans != null && setAddition.mAdditionalBeans.size() > 0) {
            for (AdditionalBean bean : setAddition.mAdditionalBeans) {
                sum = MoneyUtils.addTwo(sum, bean.getPlanPrice());
            }
        }
        mAdditionalBeans = setAddition.mAdditionalBeans;
        surcharge.set(MoneyUtils.div100(sum));
    }

    //快速添加
    @Subscribe
    public void quickGoods(HomeEvent.QuickEvent event) {
        // Flipping itemKeyBoard shows the item keyboard, and updateContent hands the event's item
        // number to the view.
        isQuick.set(true);
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        updateContent.setValue(event.itemNo);
    }

    //收到这条消息将刷新草稿箱
    @Subscribe
    public void JupshEvent(MainEvent.JPushMessage event) {
        // The drafts window exists only while it is open, because its dismiss listener nulls the
        // field.
        if (draftsWindow != null) {
            draftsWindow.updateDraftsData();
        }
    }

    /**
     * Applies a chosen customer: it closes the customer window, takes the customer model from
     * optCustomerModel, marks the customer's grade in the VIP list, and updates the name and grade
     * icon. Customer id 0 turns the discount switch off and hidden with grade and discount 0; any
     * other id turns both on with the customer's grade and id. Every row is then repriced and the
     * customer is checked for the lost group. clearOrderEvent calls this with a null customer to
     * go back to the default.
     */
    @Subscribe
    public void defaultCustomer(HomeEvent.DefaultCustomerEvent event) {
        if (customerWindow != null) {
            customerWindow.dismiss();
        }
        //选完客户后处理数据
        mCustomerBean = CustomerBean.optCustomerModel(event.customerBean);
        // The grade is also written to a static field of VipGradeAdapter, which all instances of
        // that adapter share.
        VipGradeAdapter.selfVipGrade = mCustomerBean.getVipgrade();
        checkVipSelect(mCustomerBean.getVipgrade());
        customerName.set(mCustomerBean.getAlias());
        customerGrade.set(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
        if (mCustomerBean.getId() == 0) {
            visitDiscount.set(false);
            openDiscount.set(false);
            mVipGrade = 0;
            mDiscountId = 0;
        } else {
            visitDiscount.set(true);
            openDiscount.set(true);
            mVipGrade = mCustomerBean.getVipgrade();
            mDiscountId = mCustomerBean.getId();
        }
        // Repricing runs after openDiscount, mVipGrade and mDiscountId are set, because
        // defaultVipDiscount reads openDiscount while it works.
        defaultVipDiscount(mVipGrade, mDiscountId);
        //检查流失客户
        checkLoss(mCustomerBean);
    }

    /**
     * Clears the whole order. With ThreadMode.ASYNC, the state resets and DAO deletions run on the
     * calling thread, and the view resets go through runOnMainThread. It is also called directly
     * from the leave, switch-warehouse and after-save paths. The draft's edit mark is released on
     * the server before mDraftEntity is dropped, because afterwards the sn is lost.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void clearOrderEvent(HomeEvent.ClearOrderEvent event) {
        //清空寄存草稿表示状态
        updateDraftStatus(mDraftEntity, 0);
        // The next save starts a new draft, because createDraftEntity creates a fresh entity and
        // sn when this is null.
        mDraftEntity = null;
        needCheckReturn = true;
        needCheckFavPrice = true;
        mVipGrade = 0;
        mDiscountId = 0;
        hasDeleteComplete = false;
        mAdditionalBeans = null;
        mShortageMap.clear();
        mShortageGoodsList.clear();
        mShortageDraftBean = null;
        //可编辑或修改订单
        Constants.isEditOrUpdate = true;
        //可更换客户，选择仓库
        Constants.isOrderStay = true;
        // Both DAOs are emptied before the adapters, so any later total computed from the DAO
        // comes out as zero.
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        runOnMainThread(emitter -> {
            defaultTab.setValue(true);
            getAdapter(true).itemsClear();
            getAdapter(false).itemsClear();
            // A null customer resets the name, grade and discount state, and reprices the
            // now-empty lists.
            defaultCustomer(new HomeEvent.DefaultCustomerEvent(null));
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            // The shortage switch is turned off. Later edits then stop matching against the
            // cleared mShortageMap and stop adding to the shortage list.
            ctvSaleShortage.setChecked(false);
            mSaleRemark.set("");
            mReturnRemark.set("");
            checkShowRemark();
            mSendType.set(1);
            checkSendContent();
            surcharge.set("");
        });
    }

    //草稿箱列表选择草稿
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void draftsSelect(HomeEvent.DraftsItemSelectEvent event) {
        // Loads a draft picked from the drafts list. Because the subscription is sticky, a
        // selection posted before registration is still delivered, and removeStickyEvent at the
        // end makes it run only once. The draft's customer, grade and discount are taken first,
        // and the draft is marked as being edited (status 1) on the server.
        mCustomerBean = CustomerBean.optCustomerModel(event.draftEntity.getCustomer());
        mVipGrade = event.draftEntity.getVipGrade() != null ? event.draftEntity.getVipGrade() : 0;
        mDiscountId = event.draftEntity.getDiscountId() != null ? event.draftEntity.getDiscountId() : 0;
        mDraftEntity = event.draftEntity != null ? event.draftEntity : new DraftGoodsEntity();
        //编辑草稿后，草稿箱状态为1
        updateDraftStatus(event.draftEntity, 1);
        // Any shortage state from the previous order is dropped, so the loaded draft starts with
        // no shortage baseline other than what resetOpGoodsList records.
        mShortageMap.clear();
        mShortageGoodsList.clear();
        mShortageDraftBean = null;
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        // The draft's lists are deep-cloned, so later edits to rows and DAO entries do not change
        // the goods held by the draft entity itself. mergeAndUpdate then builds the lists that are
        // stored and shown.
        List<OpGoodsEntity> mSellGoodsList = (List<OpGoodsEntity>) CloneUtils.deepClone((Serializable) event.draftEntity.getSellGoods());
        List<OpGoodsEntity> mRefundGoodsList = (List<OpGoodsEntity>) CloneUtils.deepClone((Serializable) event.draftEntity.getRefundGoods());
        List<OpGoodsEntity> sellGoodsList = OpGoodsUtils.mergeAndUpdate(mSellGoodsList);
        List<OpGoodsEntity> refundGoodsList = OpGoodsUtils.mergeAndUpdate(mRefundGoodsList);
        getDao(true).addOpGoods(sellGoodsList);
        getDao(false).addOpGoods(refundGoodsList);
        // Sets each row's display level and expanded model, and while the sales list is active
        // records quantities into mShortageMap.
        resetOpGoodsList(sellGoodsList);
        resetOpGoodsList(refundGoodsList);
        runOnMainThread(emitter -> {
            // The totals are copied from the draft first. calcGoods then recomputes them from the
            // DAO rows just written.
            sellStock.set(event.draftEntity.getSellStock());
            sellOriginal.set(event.draftEntity.getSellOriginAmount());
            sellPrice.set(event.draftEntity.getSellAmount());
            sellQty.set(event.draftEntity.getSellQty());
            refundStock.set(event.draftEntity.getRefundStock());
            refundOriginal.set(event.draftEntity.getRefundOriginAmount());
            refundPrice.set(event.draftEntity.getRefundAmount());
            refundQty.set(event.draftEntity.getRefundQty());
            getAdapter(true).setData(sellGoodsList);
            getAdapter(false).setData(refundGoodsList);
            calcGoods();
            customerName.set(mCustomerBean.getAlias());
            customerGrade.set(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
            visitDiscount.set(mCustomerBean.getUid() > 0);
            // A saved save_discount of 1 turns the switch on. Any other value turns it off.
            openDiscount.set(event.draftEntity.getSave_discount() == 1);
            //点击草稿箱里的草稿需要更新数据
            discountCheckedByDraf.setValue(event.draftEntity.getSave_discount() == 1);
            mSaleRemark.set(event.draftEntity.getSellRemark());
            mReturnRemark.set(event.draftEntity.getRefundRemark());
            remark.set(mIsSell.get() ? mSaleRemark.get() : mReturnRemark.get());
            mSendType.set(event.draftEntity.getSend_type());
            if (draftsWindow != null) {
                draftsWindow.dismiss();
            }
            checkShowRemark();
            checkSendContent();
            checkVipSelect(mVipGrade);
            saveAddition(new HomeEvent.SetAddition(event.draftEntity.getAdditional_free_list()));
            checkLoss(event.draftEntity.getCustomer());
            // 排除无客户限制的订单
            if (event.draftEntity.getThird_merge_order_id() > 0) {
                // An order merged from a third-party order keeps its customer (isOrderStay false)
                // but stays editable. Applying the customer again through defaultCustomer also
                // reprices the rows at that customer's grade and discount.
                Constants.isOrderStay = false;
                Constants.isEditOrUpdate = true;
                defaultCustomer(new HomeEvent.DefaultCustomerEvent(event.draftEntity.getCustomer()));
            } else if (event.draftEntity.getOld_order_id() > 0) {
                //判断是否为补差订单 补差订单为修改单
                Constants.isOrderStay = true;
                // A draft of a modify order (old_order_id > 0) sets isEditOrUpdate false. onClick
                // then blocks customer, shop and send-type changes, and checkEditOrder blocks
                // grade changes.
                Constants.isEditOrUpdate = false;
            } else {
                // A plain draft shows the item keyboard and allows every change.
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                Constants.isOrderStay = true;
                Constants.isEditOrUpdate = true;
            }
            visitShortage.set(!visitShortage.get());
        });
        EventBus.getDefault().removeStickyEvent(event);
    }

    //保存草稿箱成功，选择新草稿并且展示
    @Subscribe
    public void saveDraftSelect(HomeEvent.UpdateDraftStatus event) {
        // The current draft's edit mark is released first. If the event asks to save, the event's
        // draft is kept in mNewDraftEntity and the current order is saved, and handleDraftSelect
        // later opens that draft. Otherwise the event's draft is opened at once.
        updateDraftStatus(mDraftEntity, 0);
        if (event.isSaveDraft) {
            mNewDraftEntity = event.draftEntity;
            saveDraft(true);
        } else {
            draftsSelect(new HomeEvent.DraftsItemSelectEvent(event.draftEntity));
        }
    }

    //保存草稿箱
    @Subscribe
    public void saveDraftSelect(HomeEvent.SaveDraftEvent event) {
        // A SaveDraftEvent without a draft marks the save as automatic. It calls saveDraft
        // directly, skipping the status, deletion, merge and shortage checks that the save-draft
        // menu runs.
        isAutoSave.set(event.draftEntity == null);
        saveDraft(true);
    }

    @Subscribe
    public void onShareDraftsEvent(BaseEvent.ShareDrafts event) {
        // Forwards the shared draft to observers of shareLiveData.
        shareLiveData.setValue(event.draftItem);
    }

    @Subscribe
    public void onShareDraftsEvent(BaseEvent.ShareShortage event) {
        // Forwards the shared shortage list to observers of shareShortageLiveData.
        shareShortageLiveData.setValue(event.shortageList);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shown when the shop or warehouse picker is tapped while the order has goods. 不保存 clears the
     * order, and 保存草稿 starts the save chain at checkThirdDraftHnnStatus. Neither button opens the
     * picker afterwards.
     */
    private void promptAndSaveDraft() {
        DialogUtils.createPublicDialog(context, "提示", "切换仓库将清除开单页面数据，建议先保存开单数据至草稿箱", "不保存", "保存草稿", (dialog, view) -> {
            dialog.dismiss();
            clearOrderEvent(new HomeEvent.ClearOrderEvent());
        }, (dialog, view) -> {
            dialog.dismiss();
            checkThirdDraftHnnStatus();
        }).show();
    }

    //改变选中等级
    @AsyncExecute
    private void checkVipSelect(int vipGrade) {
        // The wrapper only packs its argument into a join point and a closure whose Object[]
        // starts with this instance, in the same order as checkVipSelect_aroundBody0's parameters,
        // and hands it to AsyncAspect. rethrow lets any throwable from the aspect pass through
        // unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(checkVipSelectPoint, this, this, Conversions.intObject(vipGrade));
            AsyncAspect.aspectOf().doAsyncMethod(new NSkuGoodsViewModel$AjcClosure1(new Object[]{this, Conversions.intObject(vipGrade), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void checkVipSelect_aroundBody0(NSkuGoodsViewModel viewModel, int vipGrade, JoinPoint joinPoint) {
        // Marks grade_check 1 on the grade item equal to vipGrade and 0 on every other item. For
        // example, grades 0, 1 and 2 with vipGrade 2 give checks 0, 0 and 1. Before bindVipAdapter
        // nothing happens, and defaultVipData is not posted.
        if (viewModel.vipAdapter != null) {
            for (Map<String, Integer> item : viewModel.vipAdapter.getData()) {
                if (item.get("grade") == vipGrade) {
                    item.put("grade_check", 1);
                } else {
                    item.put("grade_check", 0);
                }
            }
            viewModel.runOnMainThread(emitter -> {
                viewModel.vipAdapter.notifyDataSetChanged();
                viewModel.defaultVipData.setValue(vipGrade);
            });
        }
    }

    //绑定等级
    public void bindVipAdapter(RecyclerView rvVip) {
        // This view model is the adapter's callback, so selectVip and checkEditOrder receive the
        // user's grade taps.
        vipAdapter = new VipGradeAdapter(this);
        rvVip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvVip.setAdapter(vipAdapter);
    }

    /**
     * Must be called before any method that uses getAdapter, getManager or scrollPosition, because
     * those fields stay null until now. Animations are removed and nested scrolling is turned off,
     * so row changes redraw in place and the outer NestedScrollView handles scrolling.
     */
    public void bindAdapter(TBaseRvAdapter<OpGoodsEntity> sellAdapter, TBaseRvAdapter<OpGoodsEntity> refundAdapter, RecyclerView rvSellList, RecyclerView rvRefundList, NestedScrollView nestedScrollView) {
        this.adapter = sellAdapter;
        this.adapter2 = refundAdapter;
        this.rvSellList = rvSellList;
        this.rvRefundList = rvRefundList;
        this.nestedScrollView = nestedScrollView;
        mManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mManager.setRecycleChildrenOnDetach(true);
        mManager2.setRecycleChildrenOnDetach(true);
        rvSellList.setLayoutManager(mManager);
        rvRefundList.setLayoutManager(mManager2);
        rvSellList.addItemDecoration(new DivItemDecoration(context));
        rvRefundList.addItemDecoration(new DivItemDecoration(context));
        rvSellList.setItemAnimator(null);
        rvRefundList.setItemAnimator(null);
        rvSellList.setHasFixedSize(true);
        rvRefundList.setHasFixedSize(true);
        rvSellList.setAnimation(null);
        rvRefundList.setAnimation(null);
        rvSellList.setNestedScrollingEnabled(false);
        rvRefundList.setNestedScrollingEnabled(false);
        rvSellList.setAdapter(sellAdapter);
        rvRefundList.setAdapter(refundAdapter);
        // Totals and the remark are recomputed when either adapter already has a data list, for
        // example when the view is rebound to existing data.
        if (sellAdapter.getData() != null || refundAdapter.getData() != null) {
            calcGoods();//先清空在计算总和
            checkShowRemark();
        }
    }

    //根据两个adapter返回！
    protected TBaseRvAdapter<OpGoodsEntity> getAdapter(boolean isSell) {
        // Returns null before bindAdapter and after onDestroy. defaultVipDiscount and
        // UpdateGoodsEvent check for null, but most callers do not.
        if (isSell) {
            return adapter;
        } else {
            return adapter2;
        }
    }

    /**
     * Both managers are created in bindAdapter. initCheckItem and scrollPosition use them to find
     * rows on screen.
     */
    protected LinearLayoutManager getManager(boolean isSell) {
        if (isSell) {
            return mManager;
        } else {
            return mManager2;
        }
    }

    //    isSell销售 position添加后的索引位置
    protected void scrollPosition(int position, boolean isSell) {
        // Runs after the next layout pass so the new row has a view. An off-screen row has no view
        // and nothing scrolls. The target is the row's screen top minus the container's screen top
        // plus the current scroll: a row at 900, a container at 200 and a current scroll of 300
        // give scrollTo(0, 1000).
        RecyclerView mRecyclerView = isSell ? rvSellList : rvRefundList;
        mRecyclerView.post(() -> {
            // 获取position位置的View
            View view = getManager(isSell).findViewByPosition(position);
            if (view != null) {
                // 获取View在屏幕上的坐标
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int top = location[1];
                // 获取NestedScrollView顶部相对于屏幕的坐标
                int[] scrollViewLocation = new int[2];
                nestedScrollView.getLocationOnScreen(scrollViewLocation);
                // 计算View滚动的距离
                int scrollToY = top - scrollViewLocation[1] + nestedScrollView.getScrollY();
                // 使用NestedScrollView.scrollTo()方法将View滚动到目标位置
                nestedScrollView.scrollTo(0, scrollToY);
            }
        });
    }

    //    isSell销售 return 正单
    protected OpGoodsDao getDao(boolean isSell) {
        // The factory returns the sales DAO for true and the refund DAO for false.
        return isSell ? OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao();
    }

    public void getCustomerData() {
            // Called from the constructor, so the customer window exists from the start.
            customerWindow = new CustomerListPopWindow(context, loadingDialog(), true);
    }

    public void getAlarmDate() {
        // Fetches the warehouses and posts is_warn for the one whose id matches the current
        // warehouse. Nothing is posted when the list is empty or no id matches, and errors are
        // ignored.
        ShopBean.getDepotName(new ResponseFlowable<List<ShopWarehouseBean>>(lifecycle()) {

            @Override
            public void onSuccess(List<ShopWarehouseBean> data) {
                ShopWarehouseBean bean = TokenShared.getInstance().getWarehouseBean();
                if (data != null && data.size() > 0 && bean != null) {
                    for (ShopWarehouseBean shopWarehouseBean : data) {
                        if (shopWarehouseBean.getId() == bean.getId()) {
                            alarmLiveData.setValue(shopWarehouseBean.getIs_warn());
                        }
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    //改变草稿箱状态
    private void updateDraftStatus(DraftGoodsEntity draftEntity, int is_edit) {
        // A draft without an sn was never saved, so there is nothing to report. The status goes
        // out with this device's Android id: 1 when a draft is opened for editing, 0 when it is
        // released. The response is ignored.
        if (draftEntity == null || StringUtils.isEmpty(draftEntity.getSn())) {
            return;
        }
        String DEVICE_ID = AppHelper.getAndroidId(context);
        DraftListEntity.setDraftStatus(draftEntity.getSn(), is_edit, DEVICE_ID, new ResponseFlowable<Object>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    private void updateShortageStatus(ShortageListBean mShortageDraftBean) {
        // Only shortage orders with a positive id are reported. Status -1 is sent after the order
        // was saved or settled, and a failure only shows the message.
        if (mShortageDraftBean == null || mShortageDraftBean.getId() <= 0) {
            return;
        }
        ShortageListBean.shortageOrderStatus(mShortageDraftBean.getId(), -1, new ResponseFlowable<Object>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * Fills in the shop's default quick remark only for a new order (no draft). The active side
     * must hold exactly one stock and the other side none, and its remark must still be empty; in
     * effect this is the first row added. If several quick remarks are marked default, the last
     * one in the list wins.
     */
    private void setDefaultRemark(double sellStock, double refundStock) {
        if (mDraftEntity == null) {
            List<QuickRemarkBean> quickRemarks = GoodsShared.getQuickRemarks();
            if (quickRemarks != null && quickRemarks.size() > 0) {
                if (mIsSell.get() && sellStock == 1 && refundStock == 0 && TextUtils.isEmpty(mSaleRemark.get())) {
                    for (QuickRemarkBean bean : quickRemarks) {
                        if (bean.getIs_defult() == 1) {
                            mSaleRemark.set(bean.getShop_remark());
                            remark.set(mSaleRemark.get());
                        }
                    }
                } else if (!mIsSell.get() && sellStock == 0 && refundStock == 1 && TextUtils.isEmpty(mReturnRemark.get())) {
                    for (QuickRemarkBean bean : quickRemarks) {
                        if (bean.getIs_defult() == 1) {
                            mReturnRemark.set(bean.getShop_remark());
                            remark.set(mReturnRemark.get());
                        }
                    }
                }
            }
        }
    }

    public void checkShowRemarkDialog() {
        // The dialog is told which sides have goods and which side is active. The current remarks
        // are pushed in before each show, because the dialog is reused.
        boolean hasSell = sellQty.get() > 0;
        boolean hasRefund = refundQty.get() > 0;
        boolean isSell = mIsSell.get();
        if (mRemarkDialog == null) {
            mRemarkDialog = new BillRemarkDialog(context, loadingDialog());
            mRemarkDialog.setCallback(this);
        }
        mRemarkDialog.setSaleRemark(mSaleRemark.get());
        mRemarkDialog.setReturnRemark(mReturnRemark.get());
        mRemarkDialog.show(hasSell, hasRefund, isSell);
    }

    @Override
    public void saveRemark(String sellRemark, String refundRemark) {
        remark.set(mIsSell.get() ? sellRemark : refundRemark);
        mSaleRemark.set(sellRemark);
        mReturnRemark.set(refundRemark);
    }

    public void setKeyBoardEnum(KeyBoardEnum keyBoardEnum) {
        this.boardEnum = keyBoardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

    public void setNumber(Integer number) {
        // Set by the view as digits are typed. makeSure reads it in the size-number modes.
        mNumber = number;
    }

    protected void emptyNumber() {
        // Clears the typed number. On the refund side it also resets needCheckReturn, and flipping
        // contentEmpty tells the view to clear its input.
        mNumber = null;
        if (!mIsSell.get()) {
            needCheckReturn = true;
        }
        runOnMainThread(emitter -> ui.contentEmpty.set(!ui.contentEmpty.get()));
    }

    /**
     * Hands the body, calcGoods_aroundBody2, to SingleAsyncAspect in the same way as the other
     * wrappers.
     */
    @SingleAsyncExecute
    protected void calcGoods() {
        try {
            JoinPoint joinPoint = Factory.makeJP(calcGoodsPoint, this, this);
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void calcGoods_aroundBody2(NSkuGoodsViewModel viewModel, JoinPoint joinPoint) {
        // sumQtyAmountAndFavAmount is read at keys 1 (quantity), 2 (original amount) and 3
        // (discounted amount), and sumQtyAndStocks at key 4 (stock count). SparseIntArray.get
        // returns 0 for a missing key, so an empty DAO gives all zeros.
        SparseIntArray sellArray = viewModel.getDao(true).sumQtyAmountAndFavAmount();
        SparseIntArray refundArray = viewModel.getDao(false).sumQtyAmountAndFavAmount();
        SparseIntArray sellStockQtyArray = viewModel.getDao(true).sumQtyAndStocks();
        SparseIntArray refundStockQtyArray = viewModel.getDao(false).sumQtyAndStocks();
        // The observable totals are set on the calling thread. The work that depends on them is
        // posted to the main thread.
        viewModel.sellStock.set(sellStockQtyArray.get(4));
        viewModel.sellOriginal.set(sellArray.get(2));
        viewModel.sellQty.set(sellArray.get(1));
        viewModel.sellPrice.set(sellArray.get(3));
        viewModel.refundStock.set(refundStockQtyArray.get(4));
        viewModel.refundOriginal.set(refundArray.get(2));
        viewModel.refundQty.set(refundArray.get(1));
        viewModel.refundPrice.set(refundArray.get(3));
        viewModel.runOnMainThread(emitter -> {
            // The default remark is applied after the totals, because setDefaultRemark checks the
            // new stock counts.
            viewModel.setDefaultRemark(viewModel.sellStock.get(), viewModel.refundStock.get());
            viewModel.showHelp.set(viewModel.sellStock.get() <= 0 && viewModel.refundStock.get() <= 0);
            viewModel.ui.calcGoods.set(!viewModel.ui.calcGoods.get());
        });
    }

    /**
     * First step of the save-draft chain. A draft merged from a third-party order first asks the
     * user to choose: the first button sets sync_type 2, the second sets sync_type 1. Both go on
     * to checkDraftDeleteComplete, and any other order goes there directly.
     */
    private void checkThirdDraftHnnStatus() {
        if (mDraftEntity != null && mDraftEntity.getThird_merge_order_id() > 0) {
            DialogUtilss.showThirdHnnStatusDialog(context, (dialog, view) -> {
                dialog.dismiss();
                mDraftEntity.setSync_type(2);
                checkDraftDeleteComplete();
            }, (dialog, view) -> {
                dialog.dismiss();
                mDraftEntity.setSync_type(1);
                checkDraftDeleteComplete();
            }).show();
        } else {
            checkDraftDeleteComplete();
        }
    }

    /**
     * Set when the user agrees to save as a new draft because the original was deleted or settled.
     * It makes createDraftEntity issue a new sn and creation time. clearOrderEvent resets it.
     */
    private boolean hasDeleteComplete = false;

    //判断原草稿有没有被删除或者结过算
    private void checkDraftDeleteComplete() {
        // A draft with an sn asks the server whether it is still pending. A non-empty answer for a
        // draft that is not a merge order opens the deleted-or-settled dialog. When the request
        // fails, the local copy is checked instead, and status -1 or 2 counts the same way.
        // Everything else continues to checkThirdMergeDraft.
        if (mDraftEntity != null && !StringUtils.isEmpty(mDraftEntity.getSn())) {
            DraftListEntity.pendingDraft(new GoodsParams.Draft(mDraftEntity.getSn()), new ResponseFlowable<List<String>>(loadingDialog()) {
                @Override
                public void onSuccess(List<String> data) {
                    if (data.size() > 0 && mDraftEntity.getThird_merge_order_id() == 0) {
                        showDraftDeleteCompleteDialog();
                    } else {
                        checkThirdMergeDraft();
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    DraftGoodsEntity localeDraftEntity = DraftDaoImpl.instance().getDraftById(mDraftEntity.getSn());
                    if (localeDraftEntity != null && (localeDraftEntity.getStatus() == -1 || localeDraftEntity.getStatus() == 2)) {
                        showDraftDeleteCompleteDialog();
                    } else {
                        checkThirdMergeDraft();
                    }
                }
            });
        } else {
            checkThirdMergeDraft();
        }
    }

    private void showDraftDeleteCompleteDialog() {
        // Single-button dialog. Confirming marks the save as a new draft and continues the chain,
        // and closing it any other way ends the save.
        DialogUtils.createPublicDialog(context, "存入草稿失败", "当前订单原草稿已被删除或结算掉，\n是否存为新的草稿", (dialog, view) -> {
            dialog.dismiss();
            hasDeleteComplete = true;
            checkThirdMergeDraft();
        }).show();
    }

    //判断第三平台生成的订单有没有删除并结过算
    private void checkThirdMergeDraft() {
        // For a merge order, asks the server for drafts with the same merge id and status 1. Any
        // hit asks before overwriting; an empty answer or a failed request falls back to the local
        // check. Orders that are not merges go straight to saveShortageAndDraft.
        if (mDraftEntity != null && mDraftEntity.getThird_merge_order_id() > 0) {
            DraftParam param = new DraftParam();
            param.setShopId(AppHelper.getShopId());
            param.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
            param.setStatus(1);
            DraftListEntity.draftList(param, new ResponseFlowable<DraftListEntity>(loadingDialog()) {
                @Override
                public void onSuccess(DraftListEntity data) {
                    if (data.getData().size() > 0) {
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
        } else {
            saveShortageAndDraft(true);
        }
    }

    //网络失败 本地查询数据
    private void checkLocalThirdMergeDraft() {
        // Only reached from checkThirdMergeDraft's merge branch, where mDraftEntity has already
        // been checked to be non-null.
        if (DraftDaoImpl.instance().getUnDraftByShopId(mDraftEntity.getThird_merge_order_id()) != null) {
            showThirdMergeDraftDialog();
        } else {
            saveShortageAndDraft(true);
        }
    }

    private void showThirdMergeDraftDialog() {
        // Confirming continues the save over the existing draft. Closing the dialog another way
        // ends the save.
        DialogUtils.createPublicDialog(context, "草稿已存在", "当前待处理开单草稿已存在，是否继\n续覆盖存入", (dialog, view) -> {
            dialog.dismiss();
            saveShortageAndDraft(true);
        }).show();
    }

    private void saveDraft(boolean isSave) {
        // The auto-save flag holds for this one save only.
        boolean autoSave = isAutoSave.get();
        isAutoSave.set(false);
        // The shop, warehouse and profile must all be present. Only the first missing one is
        // reported, checked in that order.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (shopBean == null || warehouseBean == null || profileBean == null) {
            if (shopBean == null) {
                showMessage("店铺信息有误，请重新选择店铺！");
            } else if (warehouseBean == null) {
                showMessage("仓库信息有误，请重新选择仓库！");
            } else if (profileBean == null) {
                showMessage("用户信息有误，请重新登入！");
            }
            return;
        }

        // The lists come from the DAOs, not the adapters, so rows hidden inside collapsed groups
        // are saved too.
        List<OpGoodsEntity> sellGoodsList = getDao(true).getList();
        List<OpGoodsEntity> refundGoodsList = getDao(false).getList();
        if (sellGoodsList.size() == 0 && refundGoodsList.size() == 0) {
            showMessage(isSave ? "没有商品需要保存到草稿箱" : "没有要结算的商品");
            return;
        }
        //创建草稿信息
        createDraftEntity(shopBean, warehouseBean, profileBean, sellGoodsList, refundGoodsList, isSave);
        //如果是自动保存则开启
        if (autoSave) {
            // createDraftEntity has set mDraftEntity and its sn by this point, even though the
            // upload is still running, so the sn registered here is the new draft's.
            ConfigShared.instance().setAutoShow(mDraftEntity.getSn());
        }
    }

    // 打印草稿
    private void printDraft(boolean showPrice, boolean showTitle) {
        // Without a connected printer, the device page dialog is shown instead; it is built once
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

        //获取开单商品
        List<OpGoodsEntity> sellGoodsList = getDao(true).getList();
        List<OpGoodsEntity> refundGoodsList = getDao(false).getList();
        if (sellGoodsList.size() == 0 && refundGoodsList.size() == 0) {
            showMessage("没有需要打印的商品");
            return;
        }
        // Both lists are regrouped by packageCategorize into the shape the printer accepts.
        List sellPrintBean = AppHelper.packageCategorize(sellGoodsList);
        List refundPrintBean = AppHelper.packageCategorize(refundGoodsList);
        runOnMainThread(e -> {
            // The printer call runs on the main thread. It is skipped when getPrinter returns
            // null, even if a device reports connected. Arrears and actual amount are printed as
            // fixed zeros, and amounts are the double totals turned into strings.
            final CustomerBean customerBean = CustomerBean.optCustomerModel(mCustomerBean);
            if (BtHelper.getInstance().getPrinter() != null) {
                BtHelper.getInstance().getPrinter().printDraft().setCustomerUid(customerBean.getUid()).setCustomerAlias(customerBean.getAlias()).setCustomerMobile(customerBean.getPhone()).setCustomerSort(null).setOperatorName(AppHelper.unifyOperator()).setWarehouseName(AppHelper.getWarehouseNameEmpty()).setSellGoods(sellPrintBean).setRefundGoods(refundPrintBean).setPreArrears("0").setNewArrears("0").setSellAmount(sellPrice.get() + "").setRefundAmount(refundPrice.get() + "").setSellPayType(0).setRefundPayType(0).setSellGoodsNum(sellStock.get()).setRefundGoodsNum(refundStock.get()).setSellNum(sellQty.get()).setRefundNum(refundQty.get()).setSellOrderNo("").setRefundOrderNo("").setSellRemark(mSaleRemark.get()).setRefundRemark(mReturnRemark.get()).setActualAmount("0.00").setDraftOrderSn("").setOrderTime(TimeUtils.getNowString()).setOrderType("0", showPrice, showTitle).print(new IPrinter.PrintCallback() {
                    @Override
                    public void onSuccess() {
                        showMessage("打印成功");
                    }

                    @Override
                    public void onFailed() {
                        showMessage("打印失败");
                    }
                });
            }
        });
    }

    //退出页面
    public void checkGoods() {
        //有商品时提示离开将清除开单数据
        List<OpGoodsEntity> sellGoodsList = getDao(true).getList();
        // An empty order finishes at once. Otherwise a confirm dialog, built once, clears the
        // order before finishing.
        List<OpGoodsEntity> refundGoodsList = getDao(false).getList();
        if (sellGoodsList.size() == 0 && refundGoodsList.size() == 0) {
            ui.finish.set(!ui.finish.get());
            return;
        }

        if (finishDialog == null) {
            finishDialog = DialogUtils.createPublicDialog(context, "离开页面将清除开单页面数据，确定吗？", (dialog, view) -> {
                dialog.dismiss();
                clearOrderEvent(new HomeEvent.ClearOrderEvent());
                ui.finish.set(!ui.finish.get());
            });
        }
        finishDialog.show();
    }

    //是否显示备注
    public void checkShowRemark() {
        // The remark row is visible when the active side's quantity total is above zero. remark
        // follows the active side either way.
        if (mIsSell.get()) {
            visitRemark.set(sellQty.get() > 0);
        } else {
            visitRemark.set(refundQty.get() > 0);
        }
        remark.set(mIsSell.get() ? mSaleRemark.get() : mReturnRemark.get());
    }

    public void checkSendContent() {
        // Only type 1 maps to 现货. Any other type shows 订货.
        sendContent.set(mSendType.get() == 1 ? "现货" : "订货");
    }

    //批量修改数量
    @SingleAsyncExecute
    private void batchEditNumEvent(String content, boolean isSell) {
        // Hands batchEditNumEvent_aroundBody4 to SingleAsyncAspect, packing content and the boxed
        // isSell after this instance.
        try {
            JoinPoint joinPoint = Factory.makeJP(batchEditNumEventPoint, this, this, content, Conversions.booleanObject(isSell));
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure5(new Object[]{this, content, Conversions.booleanObject(isSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchEditNumEvent_aroundBody4(NSkuGoodsViewModel viewModel, String content, boolean isSell, JoinPoint joinPoint) {
        // Empty text changes nothing. The text is parsed as a BigDecimal and truncated by
        // intValue, so "2.7" sets every row to 2, and text that is not a number throws
        // NumberFormatException.
        if (!StringUtils.isEmpty(content)) {
            BigDecimal decimal = new BigDecimal(content);
            for (OpGoodsEntity entity : viewModel.getAdapter(isSell).getData()) {
                // Each row of the active adapter gets the new quantity, and its shortage flag is
                // recomputed before the DAO write, because the write stores that flag.
                entity.setQty(decimal.intValue());
                viewModel.setMatchShortageValue(entity);
                // 更新数据库数量 3代表更改的是货号的数量  2代表更改的是颜色的数量  1代表更改的是具体sku的数量
                if (entity.getModel() == 3) {
                    viewModel.getDao(isSell).updateQtyByGoodsId(entity.getGid(), entity.getQty(), entity.getIs_match_shortage());
                } else if (entity.getModel() == 2) {
                    viewModel.getDao(isSell).updateQtyByCid(entity.getGid(), entity.getCid(), entity.getQty(), entity.getIs_match_shortage());
                } else {
                    viewModel.getDao(isSell).updateQtyBySkuId(entity.getSkuId(), entity.getQty(), entity.getIs_match_shortage());
                }
                // For a collapsed row, the same quantity is also set on its hidden child rows, and
                // the row's totals are read back from the DAO aggregate of its goods or colour.
                if (entity.getModel() != 1) {
                    viewModel.editQty(entity.getTempEntities(), entity.getQty());
                    // 更新刚才编辑的总行
                    OpGoodsEntity entity1 = entity.getModel() == 3 ? viewModel.getDao(viewModel.mIsSell.get()).getCalcByGoods(entity.getGid()) : viewModel.getDao(viewModel.mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid());
                    if (entity1 != null) {
                        entity.setTotalPrice(entity1.getTotalPrice());
                        entity.setTotalNum(entity1.getTotalNum());
                    }
                }
            }
            viewModel.calcGoods();//计算总价
            viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isSell).notifyDataSetChanged());
        }
    }

    //一键批价
    @SingleAsyncExecute
    private void batchEditFavPriceEvent(String content, boolean isSell, List<OpGoodsEntity> list) {
        // Hands batchEditFavPriceEvent_aroundBody6 to SingleAsyncAspect, with content, boxed
        // isSell and the list after this instance.
        try {
            JoinPoint joinPoint = Factory.makeJP(batchEditFavPriceEventPoint, this, this, new Object[]{content, Conversions.booleanObject(isSell), list});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure7(new Object[]{this, content, Conversions.booleanObject(isSell), list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchEditFavPriceEvent_aroundBody6(NSkuGoodsViewModel viewModel, String content, boolean isSell, List<OpGoodsEntity> list, JoinPoint joinPoint) {
        // Empty text changes nothing. Otherwise the price is typed in whole units and stored
        // multiplied by 100, so "12.5" becomes 1250.
        if (!StringUtils.isEmpty(content)) {
            BigDecimal decimal = new BigDecimal(content).multiply(new BigDecimal(100));
            for (OpGoodsEntity entity : list) {
                // Every row and hidden child is checked against the user's price rules before any
                // row changes. A single failure ends the whole batch with nothing written, so the
                // list is never half repriced.
                if (AppHelper.checkGoodsUserRolesItem(decimal, entity.getPrice())) {
                    return;
                }
                if (entity.getTempEntities() != null) {
                    for (OpGoodsEntity item : entity.getTempEntities()) {
                        if (AppHelper.checkGoodsUserRolesItem(decimal, item.getPrice())) {
                            return;
                        }
                    }
                }
            }
            // The write pass updates the DAO at each row's own level: model 3 for the whole goods,
            // model 2 for a colour, otherwise the single sku. Collapsed rows also push the price
            // to their children and refresh their total.
            for (OpGoodsEntity entity : list) {
                entity.setFavPrice(decimal.intValue());
                if (entity.getModel() == 3) {
                    viewModel.getDao(isSell).updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                } else if (entity.getModel() == 2) {
                    viewModel.getDao(isSell).updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                } else {
                    viewModel.getDao(isSell).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                }
                if (entity.getModel() != 1) {
                    viewModel.editPrice(entity.getTempEntities(), entity.getFavPrice());
                    // 更新刚才编辑的总行
                    OpGoodsEntity entity1 = entity.getModel() == 3 ? viewModel.getDao(isSell).getCalcByGoods(entity.getGid()) : viewModel.getDao(isSell).getCalcByColor(entity.getGid(), entity.getCid());
                    if (entity1 != null) {
                        entity.setTotalPrice(entity1.getTotalPrice());
                    }
                }
            }
            viewModel.calcGoods();//计算总价
            viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isSell).notifyDataSetChanged());
        }
    }


    @SingleAsyncExecute
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isSell) {
        try {
            // Hands batchAddOrReduceFavQty_aroundBody8 to SingleAsyncAspect, packing the two boxed
            // flags after this instance.
            JoinPoint joinPoint = Factory.makeJP(batchAddOrReduceFavQtyPoint, this, this, Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell));
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure9(new Object[]{this, Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchAddOrReduceFavQty_aroundBody8(NSkuGoodsViewModel viewModel, boolean isAdd, boolean isSell, JoinPoint joinPoint) {
        // Steps every row of the active adapter by one. The increase stops at 99999 (99998 becomes
        // 99999, and 99999 stays), and the decrease stops at 1 (2 becomes 1, and 1 stays).
        for (OpGoodsEntity entity : viewModel.getAdapter(isSell).getData()) {
            double qty = entity.getQty();
            if (isAdd) {
                if (qty < 99999) {
                    entity.setQty(qty + 1);
                }
            } else {
                if (qty > 1) {
                    entity.setQty(qty - 1);
                }
            }
            // The shortage flag is recomputed before the DAO write so the stored flag matches the
            // new quantity.
            viewModel.setMatchShortageValue(entity);
            // 更新数据库数量 3代表更改的是货号的数量  2代表更改的是颜色的数量  1代表更改的是具体sku的数量
            if (entity.getModel() == 3) {
                viewModel.getDao(isSell).updateQtyByGoodsId(entity.getGid(), entity.getQty(), entity.getIs_match_shortage());
            } else if (entity.getModel() == 2) {
                viewModel.getDao(isSell).updateQtyByCid(entity.getGid(), entity.getCid(), entity.getQty(), entity.getIs_match_shortage());
            } else {
                viewModel.getDao(isSell).updateQtyBySkuId(entity.getSkuId(), entity.getQty(), entity.getIs_match_shortage());
            }
            if (entity.getModel() != 1) {
                viewModel.editQty(entity.getTempEntities(), entity.getQty());
                // 更新刚才编辑的总行
                OpGoodsEntity entity1 = entity.getModel() == 3 ? viewModel.getDao(viewModel.mIsSell.get()).getCalcByGoods(entity.getGid()) : viewModel.getDao(viewModel.mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid());
                if (entity1 != null) {
                    entity.setTotalPrice(entity1.getTotalPrice());
                    entity.setTotalNum(entity1.getTotalNum());
                }
            }
        }
        viewModel.calcGoods();//计算总价
        viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isSell).notifyDataSetChanged());
    }

    @SingleAsyncExecute
    private void batchAddOrReduceFavPrice(boolean isAdd, boolean isSell, List<OpGoodsEntity> list) {
        try {
            // Hands batchAddOrReduceFavPrice_aroundBody10 to SingleAsyncAspect, packing the flags
            // and the list after this instance.
            JoinPoint joinPoint = Factory.makeJP(batchAddOrReduceFavPricePoint, this, this, new Object[]{Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell), list});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure11(new Object[]{this, Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell), list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchAddOrReduceFavPrice_aroundBody10(NSkuGoodsViewModel viewModel, boolean isAdd, boolean isSell, List<OpGoodsEntity> list, JoinPoint joinPoint) {
        //先检查完再添加到数据库，要不然后面取消引起误会
        for (OpGoodsEntity entity : list) {
            // Prices step by 100, one whole unit of the stored hundredths. The increase is skipped
            // at 9999999 or above. The price computed here is only used to test the rules before
            // anything is written.
            double favPrice;
            if (isAdd) {
                favPrice = entity.getFavPrice();
                if (favPrice < 9999999) {
                    favPrice += 100;
                }
            } else {
                // At or below 100 the price is checked as it is, since the apply loop below only
                // steps prices that are above 100 and leaves lower ones unchanged.
                if (entity.getFavPrice() > 100) {
                    favPrice = entity.getFavPrice() - 100;
                } else {
                    favPrice = entity.getFavPrice();
                }
            }

            // A price that breaks the user's rules on any row or child ends the call before the
            // write pass, so the list is left unchanged.
            if (AppHelper.checkGoodsUserRolesItem(new BigDecimal(favPrice), entity.getPrice())) {
                return;
            }

            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity item : entity.getTempEntities()) {
                    double mFavPrice;
                    if (isAdd) {
                        mFavPrice = item.getFavPrice();
                        if (mFavPrice < 9999999) {
                            mFavPrice += 100;
                        }
                    } else {
                        if (item.getFavPrice() > 100) {
                            mFavPrice = item.getFavPrice() - 100;
                        } else {
                            mFavPrice = item.getFavPrice();
                        }
                    }

                    if (AppHelper.checkGoodsUserRolesItem(new BigDecimal(mFavPrice), item.getPrice())) {
                        return;
                    }
                }
            }
        }

        // Write pass: the same step is applied to each row and to each of its direct children, and
        // each one is stored by skuId. For example, a row at 1050 on -1 becomes 950, and a row at
        // 100 stays at 100.
        for (OpGoodsEntity entity : list) {
            double favPrice = entity.getFavPrice();
            if (isAdd) {
                if (favPrice < 9999999) {
                    entity.setFavPrice(favPrice + 100);
                }
            } else {
                if (favPrice > 100) {
                    entity.setFavPrice(favPrice - 100);
                }
            }
            viewModel.getDao(isSell).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity item : entity.getTempEntities()) {
                    double mFavPrice = item.getFavPrice();
                    if (isAdd) {
                        if (mFavPrice < 9999999) {
                            item.setFavPrice(mFavPrice + 100);
                        }
                    } else {
                        if (mFavPrice > 100) {
                            item.setFavPrice(mFavPrice - 100);
                        }
                    }
                    viewModel.getDao(isSell).updateFavPriceBySkuId(item.getSkuId(), item.getFavPrice());
                }
                // 更新刚才编辑的总行
                OpGoodsEntity entity1 = entity.getModel() == 3 ? viewModel.getDao(isSell).getCalcByGoods(entity.getGid()) : viewModel.getDao(isSell).getCalcByColor(entity.getGid(), entity.getCid());
                if (entity1 != null) {
                    entity.setTotalPrice(entity1.getTotalPrice());
                }
            }
        }
        viewModel.calcGoods();//计算总价
        viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isSell).notifyDataSetChanged());
    }

    //修改数量
    private void editQty(List<OpGoodsEntity> optionGoods, double qty) {
        // Collapsed rows nest up to two levels, so the quantity is pushed down recursively. A null
        // or empty list ends the recursion.
        if (optionGoods == null || optionGoods.size() == 0) return;
        for (OpGoodsEntity entity : optionGoods) {
            entity.setQty(qty);
            if (entity.getTempEntities() != null) { //如果是三级折叠则需遍历一遍
                editQty(entity.getTempEntities(), qty);
            }
        }
    }

    //修改价格
    private void editPrice(List<OpGoodsEntity> optionGoods, double favPrice) {
        // Same recursion as editQty, setting the price on every nested row without touching the
        // DAO. Callers write the DAO at the parent's level themselves.
        if (optionGoods == null || optionGoods.size() == 0) return;
        for (OpGoodsEntity entity : optionGoods) {
            entity.setFavPrice(favPrice);
            if (entity.getTempEntities() != null) { //如果是三级折叠则需遍历一遍
                editPrice(entity.getTempEntities(), favPrice);
            }
        }
    }

    //修改价格
    private void editPrice(boolean isSell, List<OpGoodsEntity> optionGoods, LongSparseArray<Integer> opDiscounts, LongSparseArray<Integer> opVips) {
        // Reprices nested rows one by one. A discount price is used when the switch is on and a
        // discount exists for the sku, then the VIP price, then the base price. lastPrice follows
        // the new price and the DAO is written per sku.
        if (optionGoods == null || optionGoods.size() == 0) return;
        for (OpGoodsEntity entity : optionGoods) {
            Integer favPrice = opDiscounts.get(entity.getSkuId());
            //如果外层开启了优惠，就设置优惠价格，不然的话就等于那个款
            if (openDiscount.get() && favPrice != null) {
                entity.setFavPrice(favPrice);//准备显示到列表里面的价格
            } else {
                //否则就是vip所有款的批发价
                Integer vipPrice = opVips.get(entity.getSkuId());
                if (vipPrice != null) {
                    entity.setFavPrice(vipPrice);
                } else {
                    entity.setFavPrice(entity.getPrice());
                }
            }
            entity.setLastPrice(entity.getFavPrice());
            getDao(isSell).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            if (entity.getTempEntities() != null) { //如果是三级折叠则需遍历一遍
                editPrice(isSell, entity.getTempEntities(), opDiscounts, opVips);
            }
        }
    }

    protected void initCheckItem(int index, List<OpGoodsEntity> list) {
        // Unchecks every row except the one at index; -1 unchecks all of them. On the main thread,
        // only the unchecked rows now on screen have their background cleared; off-screen rows are
        // drawn from their unchecked state when they are bound again.
        List<Integer> uncheckedItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i != index) {
                OpGoodsEntity entity = list.get(i);
                if (entity.isChecked()) {
                    entity.setChecked(false);
                    uncheckedItems.add(i);
                }
            }
        }

        runOnMainThread(emitter -> {
            if (uncheckedItems.size() == 0) {
                return;
            }
            // Uses the active side's layout manager, so the list passed in must belong to the
            // active side.
            LinearLayoutManager manager = getManager(mIsSell.get());
            int visibleFirstPosition = manager.findFirstVisibleItemPosition();
            int visibleLastPosition = manager.findLastVisibleItemPosition();
            for (Integer i : uncheckedItems) {
                if (i >= visibleFirstPosition && i <= visibleLastPosition) {

                    View viewByPosition = manager.findViewByPosition(i);
                    if (viewByPosition != null) {
                        viewByPosition.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });
    }

    /**
     * 更新数量/价格
     *
     * @param entity
     * @param position
     * @param type     6、7、8-修改数量 4、5、9-修改价格
     * @param isSell
     */
    @SingleAsyncExecute
    private void updateGoodsItem(OpGoodsEntity entity, int position, int type, boolean isSell) {
        // Hands updateGoodsItem_aroundBody12 to SingleAsyncAspect, packing the row, boxed
        // position, type and isSell after this instance.
        try {
            JoinPoint joinPoint = Factory.makeJP(updateGoodsItemPoint, this, this, new Object[]{entity, Conversions.intObject(position), Conversions.intObject(type), Conversions.booleanObject(isSell)});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure13(new Object[]{this, entity, Conversions.intObject(position), Conversions.intObject(type), Conversions.booleanObject(isSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void updateGoodsItem_aroundBody12(NSkuGoodsViewModel viewModel, OpGoodsEntity entity, int position, int type, boolean isSell, JoinPoint joinPoint) {
        OpGoodsDao dao = viewModel.getDao(isSell);
        // The quantity types 6, 7 and 8 recompute the shortage flag and store the quantity by
        // skuId.
        if (type == 8 || type == 7 || type == 6) {
            viewModel.setMatchShortageValue(entity);
            dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty(), entity.getIs_match_shortage());
        } else if (type == 5 || type == 9 || type == 4) {
            // The price types 4, 5 and 9 store the price at the row's level. A goods or colour row
            // then takes its total from the DAO aggregate, because its price now covers every sku
            // beneath it.
            if (entity.getModel() == 3) {
                dao.updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                OpGoodsEntity entity2 = dao.getCalcByGoods(entity.getGid());
                if (entity2 != null) {
                    entity.setTotalPrice(entity2.getTotalPrice());//累加金额
                }
            } else if (entity.getModel() == 2) { //修改了颜色的价格，记得累加金额
                dao.updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                OpGoodsEntity entity2 = dao.getCalcByColor(entity.getGid(), entity.getCid());
                if (entity2 != null) {
                    entity.setTotalPrice(entity2.getTotalPrice());//累加金额
                }
            } else {
                dao.updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            }
        }
        // The edited row becomes the only checked row, the totals are recomputed, and only that
        // row is redrawn.
        viewModel.initCheckItem(position, viewModel.getAdapter(isSell).getData());
        entity.setChecked(true);//将该条自动选中
        viewModel.calcGoods();//计算总价
        viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isSell).notifyItemChanged(position));
    }

    @SingleAsyncExecute
    private void deleteGoodsItem(OpGoodsEntity entity, int position, int type) {
        // Hands deleteGoodsItem_aroundBody14 to SingleAsyncAspect, packing the row, boxed position
        // and type after this instance.
        try {
            JoinPoint joinPoint = Factory.makeJP(deleteGoodsItemPoint, this, this, new Object[]{entity, Conversions.intObject(position), Conversions.intObject(type)});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure15(new Object[]{this, entity, Conversions.intObject(position), Conversions.intObject(type), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void deleteGoodsItem_aroundBody14(NSkuGoodsViewModel viewModel, OpGoodsEntity entity, int position, int type, JoinPoint joinPoint) {
        // Acts on the active side, taken from mIsSell when the body runs.
        OpGoodsDao dao = viewModel.getDao(viewModel.mIsSell.get());
        // Type 3 deletes one sku row, type 2 a colour block, and type 1 the whole goods. Removed
        // rows are handed to addShortageGoods, which keeps them only while the shortage switch is
        // on and the sales list is active.
        if (type == 3) {
            dao.deleteBySkuId(entity.getSkuId());//删除具体SKU
            List<OpGoodsEntity> list = viewModel.getAdapter(viewModel.mIsSell.get()).getData();
            // If the deleted row carried a header, the next row takes it over when it belongs to
            // the same goods (for an item header) or the same goods and colour (for a colour
            // header). For example, deleting A/red/S at level 0 turns the following A/red/M from
            // level 2 into level 0.
            if (entity.getShowType() == 0) {
                //将下一条的商品也设置为展示状态
                if (position + 1 < list.size() && list.get(position + 1).getGid() == entity.getGid()) {
                    list.get(position + 1).setShowType(0);
                }
            } else if (entity.getShowType() == 1) {
                if (position + 1 < list.size() && list.get(position + 1).getGid() == entity.getGid() && list.get(position + 1).getCid() == entity.getCid()) {
                    list.get(position + 1).setShowType(1);
                }
            }
            // calcGoods runs after the DAO delete, so the totals no longer include the sku even
            // though the adapter row is removed just after.
            viewModel.addShortageGoods(entity);
            //重新计算金额
            viewModel.calcGoods();
            // The position must still be the row's index in the adapter list, because the row is
            // removed by index.
            list.remove(position);
            viewModel.runOnMainThread(emitter -> {
                // One row is reported as removed, and every row from that position on as changed,
                // so header levels shifted above are redrawn.
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeRemoved(position, 1);
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeChanged(position, viewModel.getAdapter(viewModel.mIsSell.get()).getItemCount());
                if (viewModel.boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get());//关闭键盘
                }
            });
        } else if (type == 2) {
            // Removes the colour's rows from the DAO, then walks the adapter list removing every
            // row with the same goods and colour. The count of removed rows becomes the range
            // reported as removed from position, so the block is expected to start there.
            dao.deleteByCid(entity.getGid(), entity.getCid());//删除颜色
            Iterator<OpGoodsEntity> iterator = viewModel.getAdapter(viewModel.mIsSell.get()).getData().iterator();
            AtomicInteger count = new AtomicInteger(0);
            // If the removed colour carried the item header, the next colour-header row of the
            // same goods is raised to an item header. Otherwise the scan stops at the first row of
            // another colour after the removed block.
            int showType = entity.getShowType() == 0 ? 1 : 0;
            while (iterator.hasNext()) {
                OpGoodsEntity item = iterator.next();
                if (item.getGid() == entity.getGid()) {
                    //同颜色的全部移除
                    if (item.getCid() == entity.getCid()) {
                        viewModel.addShortageGoods(item);
                        iterator.remove();
                        count.addAndGet(1);
                    } else {
                        //删除的是该款第一个颜色时，后面的颜色行改为款行
                        if (count.get() > 0 && showType != 0 && item.getShowType() == 1) {
                            item.setShowType(0);
                            break;
                        } else if (count.get() > 0 && showType == 0) {
                            break;
                        }
                    }
                } else if (count.get() > 0) {
                    break;
                }
            }
            viewModel.calcGoods();//重新计算金额
            viewModel.runOnMainThread(emitter -> {
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeRemoved(position, count.get());
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeChanged(position, viewModel.getAdapter(viewModel.mIsSell.get()).getItemCount());
                if (viewModel.boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get());//关闭键盘
                }
            });
        } else if (type == 1) {
            // Removes every adapter row of the goods and stops at the first row of other goods
            // after the block. The count is again reported from position.
            dao.deleteByGoodsId(entity.getGid());//删除整款
            Iterator<OpGoodsEntity> iterator = viewModel.getAdapter(viewModel.mIsSell.get()).getData().iterator();
            AtomicInteger count = new AtomicInteger(0);
            //删除该商品的所有数据
            while (iterator.hasNext()) {
                OpGoodsEntity item = iterator.next();
                if (item.getGid() == entity.getGid()) {
                    viewModel.addShortageGoods(item);
                    iterator.remove();
                    count.addAndGet(1);
                } else if (count.get() > 0) {
                    break;
                }
            }
            viewModel.calcGoods();//重新计算金额
            viewModel.runOnMainThread(emitter -> {
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeRemoved(position, count.get());
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeChanged(position, viewModel.getAdapter(viewModel.mIsSell.get()).getItemCount());
                if (viewModel.boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get());//关闭键盘
                }
            });
        }
    }

    //重置商品列表的展示层级
    private void resetOpGoodsList(List<OpGoodsEntity> opGoodsList) {
        // Each row is also reset to the expanded model 1, with lastPrice taken from its current
        // price. While the sales list is active its quantity is recorded in mShortageMap, and a
        // later row with the same sku overwrites the earlier one.
        String tempItemNo = null;
        long tempCid = 0;
        for (OpGoodsEntity entity : opGoodsList) {
            // Sets the display level from the previous row: a new item number gives 0 (item
            // header), the same item with a new colour gives 1 (colour header), and the same
            // colour gives 2. For example, rows A/red/S, A/red/M, A/blue/S, B/green/S get 0, 2, 1,
            // 0. getItemNo must not be null.
            if (entity.getItemNo().equals(tempItemNo)) {
                if (entity.getCid() != tempCid) {
                    entity.setShowType(1);
                } else {
                    entity.setShowType(2);
                }
            } else {
                entity.setShowType(0);
            }
            entity.setLastPrice(entity.getFavPrice());
            entity.setModel(1);
            tempItemNo = entity.getItemNo();
            tempCid = entity.getCid();
            if (mIsSell.get()) {
                mShortageMap.put(entity.getSkuId(), entity.getQty());
            }
        }
    }

    // 切换销售 or 退货
    @AsyncExecute
    public void swapSellOrRefundData() {
        // Hands swapSellOrRefundData_aroundBody16 to AsyncAspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(swapSellOrRefundDataPoint, this, this);
            AsyncAspect.aspectOf().doAsyncMethod(new NSkuGoodsViewModel$AjcClosure17(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void swapSellOrRefundData_aroundBody16(NSkuGoodsViewModel viewModel, JoinPoint joinPoint) {
        // Moves the sales rows into the refund DAO and the refund rows into the sales DAO. With
        // both lists empty it only shows 请添加商品.
        List<OpGoodsEntity> sellGoodsList = viewModel.getDao(true).getList();
        List<OpGoodsEntity> refundGoodsList = viewModel.getDao(false).getList();
        if (sellGoodsList.size() == 0 && refundGoodsList.size() == 0) {
            viewModel.runOnMainThread(emitter -> viewModel.showMessage("请添加商品"));
            return;
        }
        // Both DAOs are emptied first, so each list can be written into the other DAO without
        // mixing with old rows.
        viewModel.getDao(true).deleteAll();
        viewModel.getDao(false).deleteAll();
        // resetOpGoodsList runs before each list is written, so both go in with fresh display
        // levels and the expanded model.
        if (sellGoodsList.size() > 0) {
            viewModel.resetOpGoodsList(sellGoodsList);
            viewModel.getDao(false).smartSetOpGoods(sellGoodsList, true);
        }
        if (refundGoodsList.size() > 0) {
            viewModel.resetOpGoodsList(refundGoodsList);
            viewModel.getDao(true).smartSetOpGoods(refundGoodsList, true);
        }
        // The two remarks are exchanged to follow their goods. saveRemark then updates the visible
        // remark for the active side.
        String sellRemark = viewModel.mSaleRemark.get();
        viewModel.mSaleRemark.set(viewModel.mReturnRemark.get());
        viewModel.mReturnRemark.set(sellRemark);
        viewModel.runOnMainThread(emitter -> {
            viewModel.saveRemark(viewModel.mSaleRemark.get(), viewModel.mReturnRemark.get());
            viewModel.getAdapter(true).itemsClear();
            viewModel.getAdapter(false).itemsClear();
            // The adapters take the swapped lists and the totals are recomputed from the swapped
            // DAOs.
            viewModel.getAdapter(true).setData(refundGoodsList);
            viewModel.getAdapter(false).setData(sellGoodsList);
            viewModel.calcGoods();//重新计算金额
        });
    }

    //清除数据
    @SingleAsyncExecute
    public void clearOrder(boolean isSell) {
        // Hands clearOrder_aroundBody18 to SingleAsyncAspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(clearOrderPoint, this, this, Conversions.booleanObject(isSell));
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure19(new Object[]{this, Conversions.booleanObject(isSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void clearOrder_aroundBody18(NSkuGoodsViewModel viewModel, boolean isSell, JoinPoint joinPoint) {
        // Empties only the given side and clears its remark. The other side keeps its goods.
        viewModel.getDao(isSell).deleteAll();
        //重新计算金额
        viewModel.calcGoods();
        viewModel.runOnMainThread(emitter -> {
            viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get());
            // When the stock totals read here add up to zero, the order is treated as empty and
            // the draft is released, so the next save starts a new draft.
            if (viewModel.sellStock.get() + viewModel.refundStock.get() == 0) {
                // 释放草稿的编辑状态
                viewModel.updateDraftStatus(viewModel.mDraftEntity, 0);
                viewModel.mDraftEntity = null;
                viewModel.needCheckReturn = true;
                viewModel.needCheckFavPrice = true;
            }
            viewModel.getAdapter(isSell).itemsClear();
            if (isSell) {
                viewModel.mSaleRemark.set("");
            } else {
                viewModel.mReturnRemark.set("");
            }
            viewModel.checkShowRemark();
        });
    }

    //确定按钮
    public void makeSure() {
        // Confirm key. What it does depends on the keyboard mode: the size modes submit mNumber
        // through the subclass, the price and number modes apply etContent to the pending row or
        // to the whole active list, and NOCLICKKEYBOARD only switches back to the item keyboard.
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            // 赋值给相应的码数
            if (mNumber == null || mNumber == 0) {
                // 0 and null are refused, so a size entry always carries a nonzero count.
                showMessage("请输入正确的数字");
                return;
            }
            // setSubmitNumber is the subclass's hook that turns the count into rows.
            setSubmitNumber(goodsBean, mNumber, mIsSell.get());
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
            // 批量批价
            String content = etContent.get();
            if (mEditPriceEvent != null) {
                if (!StringUtils.isEmpty(content)) {
                    // A single-row price edit reuses the batch path with a one-element list. Type
                    // 5 then writes the row's price at its level, refreshes its total and makes it
                    // the only checked row.
                    List<OpGoodsEntity> list = new ArrayList<>(Collections.singletonList(mEditPriceEvent.goods));
                    batchEditFavPriceEvent(content, mIsSell.get(), list);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 5);
                } else {
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 0);
                }
                // The pending row is released after either branch, including when the text was
                // empty and only type 0 cancelled the edit.
                mEditPriceEvent = null;
            } else {
                batchEditFavPriceEvent(content, mIsSell.get(), getAdapter(mIsSell.get()).getData());
            }
            if (StringUtils.isEmpty(textPrice.get())) {
                textPrice.set("单价");
            }
            if (StringUtils.isEmpty(textNum.get())) {
                textNum.set("数量");
            }
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            String content = etContent.get();
            if (mEditNumEvent != null) {
                if (!StringUtils.isEmpty(content)) {
                    mEditNumEvent.goods.setAutoSelect(false);
                    // A single row takes the typed text as a decimal quantity through parseDouble,
                    // while the batch path truncates to a whole number. Type 8 then stores it.
                    mEditNumEvent.goods.setQty(Double.parseDouble(content));
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 8);
                } else {
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 0);
                }
                mEditNumEvent = null;
            } else {
                batchEditNumEvent(content, mIsSell.get());
            }
            if (StringUtils.isEmpty(textPrice.get())) {
                textPrice.set("单价");
            }
            if (StringUtils.isEmpty(textNum.get())) {
                textNum.set("数量");
            }
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else if (boardEnum == KeyBoardEnum.NOCLICKKEYBOARD) {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }
    }

    @Override
    public void UpdateGoodsEvent(OpGoodsEntity entity, int position, int type) {
        switch (type) {
            // 取消编辑状态
            case 0:
                mEditPriceEvent = null;
                mEditNumEvent = null;
                if (getAdapter(mIsSell.get()) != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(position);
                }
                break;
            // 删除的是商品
            case 1:
                // Deleting a whole goods or a colour asks for confirmation first. A single sku row
                // is deleted at once.
                DialogUtils.createPublicDialog(context, String.format("确定删除%s货号？", entity.getItemNo()), (dialog, view) -> {
                    deleteGoodsItem(entity, position, type);
                    dialog.dismiss();
                }).show();
                break;
            // 删除的是商品颜色
            case 2:
                DialogUtils.createPublicDialog(context, String.format("确定删除%s颜色？", entity.getColor()), (dialog, view) -> {
                    deleteGoodsItem(entity, position, type);
                    dialog.dismiss();
                }).show();
                break;
            // 删除的是具体SKU
            case 3:
                deleteGoodsItem(entity, position, type);
                break;
            // 代表更改的是商品数量/价格
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                updateGoodsItem(entity, position, type, mIsSell.get());
                break;
        }
    }

    @Override
    public void ExpandModelEvent(OpGoodsEntity entity, int position, int model) {
        // Collapses or expands the row at position in the active list. A model other than 1 folds
        // the following rows into the row's tempEntities; model 1 puts them back into the list.
        List<OpGoodsEntity> list = getAdapter(mIsSell.get()).getData();
        if (model != 1) {
            // The last row has nothing below it to fold, so nothing changes.
            if (position == list.size() - 1) {
                return;
            }
            List<OpGoodsEntity> tempEntities = new ArrayList<>();
            // Rows are taken while they match: the same goods and colour for model 2, the same
            // goods otherwise. Collection stops at the first row that does not match, so only the
            // block directly below is folded.
            for (int k = position + 1; k < list.size(); k++) {
                OpGoodsEntity temp = list.get(k);
                if (model == 2 ? entity.getGid() == temp.getGid() && entity.getCid() == temp.getCid() : model == 3 ? entity.getGid() == temp.getGid() : entity.getGid() == temp.getGid()) {
                    tempEntities.add(temp);
                } else {
                    break;
                }
            }
            // The row becomes the only checked row and takes its colour, size, piece and price
            // counts from the DAO aggregate of its goods or colour.
            entity.setModel(model);
            initCheckItem(-1, getAdapter(mIsSell.get()).getData());
            entity.setChecked(true);//将该条自动选中
            OpGoodsEntity entity1 = model == 3 ? getDao(mIsSell.get()).getCalcByGoods(entity.getGid()) : getDao(mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid());
            if (entity1 != null) {
                entity.setColorNum(entity1.getColorNum());
                entity.setSizeNum(entity1.getSizeNum());
                entity.setTotalNum(entity1.getTotalNum());
                entity.setTotalPrice(entity1.getTotalPrice());
                // In bill mode 3 the colour count is replaced by the number of rows of the goods
                // currently in the list, counted before the fold. For example, a header and two
                // more rows of the same goods give 3.
                if (isBillMode == 3) {
                    int sum = 0;
                    for (OpGoodsEntity opGoodsEntity : getAdapter(mIsSell.get()).getData()) {
                        if (opGoodsEntity.getGid() == entity.getGid()) {
                            sum++;
                        }
                    }
                    entity.setColorNum(sum);
                }
            }
            // The folded rows leave the visible list. Children folded earlier go in front of the
            // new ones, so expanding restores their original order.
            list.removeAll(tempEntities);
            if (entity.getTempEntities() != null) {
                tempEntities.addAll(0, entity.getTempEntities());
            }
            entity.setTempEntities(tempEntities);
        } else {
            // Expanding flattens two levels: each child, followed by its own children, goes back
            // in directly after the row, and every child has its counts cleared and its model
            // reset to 1.
            List<OpGoodsEntity> tempEntities = new ArrayList<>();
            if (entity.getTempEntities() != null) {
                for (int k = 0; k < entity.getTempEntities().size(); k++) {
                    OpGoodsEntity temp = entity.getTempEntities().get(k);
                    temp.setTotalPrice(0);
                    temp.setTotalNum(0);
                    temp.setSizeNum(0);
                    temp.setColorNum(0);
                    temp.setModel(1);
                    tempEntities.add(temp);
                    if (temp.getTempEntities() != null) {
                        tempEntities.addAll(temp.getTempEntities());
                    }
                    temp.setTempEntities(null);
                }
            }
            entity.setModel(1);
            entity.setTempEntities(null);
            entity.setColorNum(0);
            entity.setTotalPrice(0);
            entity.setTotalNum(0);
            entity.setSizeNum(0);
            // The rows are reinserted only when position is a valid index in the current list.
            if (!list.isEmpty()) {
                if (position >= 0 && position < list.size()) {
                    list.addAll(position + 1, tempEntities);
                }
            }
        }
        getAdapter(mIsSell.get()).notifyDataSetChanged();
    }

    @Override
    public void EditPriceEvent(HomeEvent.EditPriceEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        if (mEditPriceEvent != null && getAdapter(mIsSell.get()) != null && mEditPriceEvent.position < getAdapter(mIsSell.get()).getItemCount()) {
            getAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
        }
        //需要更改内容了
        if (mEditPriceEvent != null && mEditPriceEvent.goods.getSkuId() == event.goods.getSkuId()) {
            //如果输入同一个商品就展开数字控制面板，如果两个商品则跳转过来！
            mEditPriceEvent = null;
            // When the keyboard is already in ITEM_NO_MODE the toggle is skipped, which leaves
            // that keyboard as it is.
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else {
            // The new event replaces any earlier pending price edit. makeSure and the +1 and -1
            // buttons now act on this row.
            mEditPriceEvent = event;
            if (boardEnum != KeyBoardEnum.PRICE_MODE) {
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
            }
        }
        if (getAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getAdapter(mIsSell.get()).getData());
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
        if (mEditNumEvent != null && getAdapter(mIsSell.get()) != null && mEditNumEvent.position < getAdapter(mIsSell.get()).getItemCount()) {
            getAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
        }
        //需要更改内容了
        if (mEditNumEvent != null && mEditNumEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else {
            mEditNumEvent = event;
            ui.numKeyBoard.set(!ui.numKeyBoard.get());
        }
        if (getAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getAdapter(mIsSell.get()).getData());
        }
    }

    public String getOriginalPriceHint() {
        //返回原价的提示
        if (mEditPriceEvent != null && mEditPriceEvent.goods != null) {
            // For a collapsed row the hint spans the lowest and highest base price of the row and
            // its direct children. For example, 1000 with children at 1200 and 900 shows 900 to
            // 1200, each divided by 100. Without a pending row it asks for an amount.
            List<OpGoodsEntity> list = mEditPriceEvent.goods.getTempEntities();
            if (list != null && list.size() > 0) {
                double minPrice = mEditPriceEvent.goods.getPrice();
                double maxPrice = mEditPriceEvent.goods.getPrice();
                for (OpGoodsEntity entity : list) {
                    if (entity.getPrice() < minPrice) {
                        minPrice = entity.getPrice();
                    }
                    if (entity.getPrice() > maxPrice) {
                        maxPrice = entity.getPrice();
                    }
                }
                if (minPrice != maxPrice) {
                    return "原价：" + MoneyUtils.div100(minPrice) + "~" + MoneyUtils.div100(maxPrice);
                } else {
                    return "原价：" + MoneyUtils.div100(minPrice);
                }
            } else {
                return "原价：" + MoneyUtils.div100(mEditPriceEvent.goods.getPrice());
            }
        } else {
            return "输入金额";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Adding a customer is blocked for modify orders (isEditOrUpdate false) and for merge
            // orders (isOrderStay false).
            case R.id.ll_custmoer_add://新增客户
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
            // Switching customers has the same two blocks. It also needs the window built in the
            // constructor, which is absent only after onDestroy.
            case R.id.ll_custmoer_arrow://切换客户
            case R.id.ll_custmoer_grade://切换客户
            case R.id.ll_custmoer_name://切换客户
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
                customerWindow.toggleAsDropDown(view);
                break;
            // The batch paths run only when no row is pending and the keyboard mode matches.
            // Otherwise each pending row is stepped by itself, and a pending price and a pending
            // quantity can both change on one tap. Types 9 and 7 then store the change.
            case R.id.tv_add://数字键盘+1 or调价回调
                Toaster.showLong("+1");
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(true, mIsSell.get(), getAdapter(mIsSell.get()).getData());
                } else if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(true, mIsSell.get());
                } else {
                    if (mEditPriceEvent != null) {
                        List<OpGoodsEntity> list = new ArrayList<>(Collections.singletonList(mEditPriceEvent.goods));
                        batchAddOrReduceFavPrice(true, mIsSell.get(), list);
                        UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 9);
                    }
                    if (mEditNumEvent != null) {
                        double qty = mEditNumEvent.goods.getQty();
                        // A single row stops at 99999 and shows a message. Type 7 still runs, so
                        // the row is stored and redrawn unchanged.
                        if (qty < 99999) {
                            mEditNumEvent.goods.setQty(qty + 1);
                        } else {
                            showMessage("数量已达最大值");
                        }
                        UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 7);
                    }
                }
                break;
            case R.id.tv_menu_draft_box://扩展按钮草稿箱列表
                // The drafts list needs a selected warehouse. A new window is built on each tap,
                // and its dismiss listener clears the field.
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("请选择仓库！");
                    return;
                }
                draftsWindow = new DraftsListPopWindow(context, loadingDialog());
                draftsWindow.setOnDismissListener(() -> draftsWindow = null);
                draftsWindow.toggleAtLocation(view);
                break;
            case R.id.tv_menu_print://扩展按钮打印草稿
                // The dialog answers with two flags, whether to print prices and whether to print
                // the title, which printDraft passes to the printer.
                new PrintTypeDialog(context, 0, "", using -> printDraft(using[0], using[1])).show();
                break;
            // Both clear buttons confirm and then clear only the active side through clearOrder.
            case R.id.tv_clean_spu:
            case R.id.tv_clean://扩展按钮清除数据
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, view1) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                }).show();
                break;
            // Starts the full save chain, unlike SaveDraftEvent, which calls saveDraft directly.
            case R.id.tv_menu_save_draft://扩展按钮保存草稿
                checkThirdDraftHnnStatus();
                break;
            case R.id.tv_subtitle:
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法修改店铺信息");
                    return;
                }
                // While the order holds any sales or refund quantity, changing the shop first
                // offers to save a draft, and the picker is not opened.
                if (sellQty.get() > 0 || refundQty.get() > 0) {
                    promptAndSaveDraft();
                    return;
                }
                depotTypePopWindow = new DepotTypePopWindow(context, (TextView) view, this, true);
                depotTypePopWindow.setOnDismissListener(() -> depotTypePopWindow = null);
                depotTypePopWindow.toggleAsDropDown(view);
                break;
            // The pending price and quantity edits are cancelled and their rows redrawn. An empty
            // quantity label then switches to the item keyboard and restores the label; otherwise
            // the number keyboard opens and the label is blanked with spaces.
            case R.id.tv_num://切换数字键盘或item键盘
                if (mEditPriceEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
                    mEditPriceEvent = null;
                }
                if (mEditNumEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
                    mEditNumEvent = null;
                }
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//显示商品键盘
                    textNum.set("数量");
                } else {
                    ui.numKeyBoard.set(!ui.numKeyBoard.get());//显示数字键盘
                    textNum.set("        ");
                }
                break;
            case R.id.tv_fav_rice://切换数字键盘或item键盘
                // checkGoodsUserRolesTip returning true blocks price editing for this user.
                if (AppHelper.checkGoodsUserRolesTip()) {
                    return;
                }
                if (mEditPriceEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
                    mEditPriceEvent = null;
                }
                if (mEditNumEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
                    mEditNumEvent = null;
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                if (StringUtils.isEmpty(textPrice.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//显示商品键盘
                    textPrice.set("单价");
                } else {
                    ui.priceKeyBoard.set(!ui.priceKeyBoard.get());//显示数字键盘
                    textPrice.set("        ");
                }
                break;
            // Mirror of tv_add that steps down. A single pending quantity may drop to 0 here,
            // while the batch path stops at 1. Types 4 and 6 store the change.
            case R.id.tv_reduce://数字键盘-1
                showMessage("-1");
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(false, mIsSell.get(), getAdapter(mIsSell.get()).getData());
                } else if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(false, mIsSell.get());
                } else {
                    if (mEditPriceEvent != null) {
                        List<OpGoodsEntity> list = new ArrayList<>(Collections.singletonList(mEditPriceEvent.goods));
                        batchAddOrReduceFavPrice(false, mIsSell.get(), list);
                        UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 4);
                    }
                    if (mEditNumEvent != null) {
                        double qty = mEditNumEvent.goods.getQty();
                        if (qty > 1) {
                            mEditNumEvent.goods.setQty(qty - 1);
                        } else {
                            mEditNumEvent.goods.setQty(0);
                        }
                        UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 6);
                    }
                }
                break;
            case R.id.tv_alarm_count:
                // SKU商品库存预警
                Intent intent = new Intent(context, StockGoodsActivity.class);
                intent.putExtra("shop_id", AppHelper.getShopId());
                intent.putExtra("autoAlarm", true);
                context.startActivity(intent);
                break;
            case R.id.tv_send_content:
                // The send type can change only on orders that are not modify orders. The dialog's
                // choice updates both the type and its label.
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法修改订单类型");
                    return;
                }
                new SendTypeDialog(context, 0, (type, content) -> {
                    mSendType.set(type);
                    sendContent.set(content);
                }).toggleAsDropDown(view);
                break;
            case R.id.v_additional://其他商品组成列表
                // Passes the additional items and the sum of quantities of sales rows below their
                // minimum sale number. For example, rows with quantity 3 and 10, each with minimum
                // 5, give 3. A sum of 0 is sent as null.
                Bundle bundle = new Bundle();
                if (mAdditionalBeans != null) {
                    bundle.putParcelableArrayList("key_addition_list", (ArrayList<AdditionalBean>) mAdditionalBeans);
                }
                double number = 0;
                for (OpGoodsEntity entity : getDao(true).getList()) {
                    if (entity.getQty() < entity.getMin_sale_num()) {
                        number += entity.getQty();
                    }
                }
                bundle.putString("key_addition_number", number != 0 ? String.valueOf(number) : null);
                startActivity(AdditionActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean checkEditOrder() {
        if (!Constants.isEditOrUpdate) {
            showMessage("当前订单是修改单，无法修改会员信息");
            return true;
        }
        return false;
    }

    @Override
    public void selectVip(Integer grade) {
        mVipGrade = grade;
        //有可能出现客户的vip和选择的vip不符
        if (mCustomerBean == null) {
            mCustomerBean = CustomerBean.optCustomerModel(null);
        }
        checkVipSelect(grade);
        defaultVipDiscount(mVipGrade, mCustomerBean.getId());
    }

    @Override
    public void selectDepot(ShopWarehouseBean warehouseBean) {
        //切换仓库后清空开单数据
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        clearOrderEvent(new HomeEvent.ClearOrderEvent());
        getAlarmDate();
    }

    @Subscribe
    public void changeDepot(ShortageEvent.DepotTypeEvent event) {
        selectDepot(event.depotBean);
    }

    //按会员等级和折扣重新设置销售和退货商品的价格
    @SingleAsyncExecute
    private void defaultVipDiscount(Integer vipGrade, Integer discountId) {
        // Hands defaultVipDiscount_aroundBody20 to SingleAsyncAspect, packing vipGrade and
        // discountId after this instance.
        try {
            JoinPoint joinPoint = Factory.makeJP(defaultVipDiscountPoint, this, this, vipGrade, discountId);
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure21(new Object[]{this, vipGrade, discountId, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void defaultVipDiscount_aroundBody20(NSkuGoodsViewModel viewModel, Integer vipGrade, Integer discountId, JoinPoint joinPoint) {
        // Reprices both lists. Each list takes its sku ids from its own DAO, builds one VIP map
        // and one discount map from them, and then walks the adapter rows. An adapter that is not
        // bound, or an empty list, is skipped.
        List<OpGoodsEntity> opGoodsSellList = viewModel.getAdapter(true) != null ? viewModel.getAdapter(true).getData() : null;
        List<OpGoodsEntity> opGoodsRefundList = viewModel.getAdapter(false) != null ? viewModel.getAdapter(false).getData() : null;
        if (opGoodsSellList != null && opGoodsSellList.size() > 0) {
            LongSparseArray<Integer> opVips;
            LongSparseArray<Integer> opDiscounts;
            Set<Long> skuIds = viewModel.getDao(true).getSkuIds();
            opVips = SkuDaoImpl.instance().getVipPriceMapBySkuId(vipGrade, skuIds);
            opDiscounts = DiscountDaoImpl.instance().getFavPriceMapBySkuId(discountId, skuIds);
            for (OpGoodsEntity entity : opGoodsSellList) {
                // Rows marked -1 in is_match_fav_price keep their current price.
                if (entity.getIs_match_fav_price() == -1) {
                    continue;
                }
                // The discount price wins when the switch is on, then the VIP price, then the base
                // price. For example, a sku with discount 800, VIP 900 and base 1000 gets 800 with
                // the switch on, 900 with it off, and 1000 if neither map has it.
                Integer favPrice = opDiscounts.get(entity.getSkuId());
                //如果外层开启了优惠，就设置优惠价格，不然的话就等于那个款
                if (favPrice != null && viewModel.openDiscount.get()) {
                    entity.setFavPrice(favPrice);//准备显示到列表里面的价格
                } else {
                    //否则就是vip所有款的批发价
                    Integer vipPrice = opVips.get(entity.getSkuId());
                    if (vipPrice != null) {
                        entity.setFavPrice(vipPrice);
                    } else {
                        entity.setFavPrice(entity.getPrice());
                    }
                }
                entity.setLastPrice(entity.getFavPrice());
                viewModel.getDao(true).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                // Collapsed rows also reprice their hidden children and then take their total from
                // the DAO aggregate.
                if (entity.getModel() != 1) { //如果是三级折叠则需遍历一遍
                    viewModel.editPrice(true, entity.getTempEntities(), opDiscounts, opVips);
                    // 更新刚才编辑的总行
                    OpGoodsEntity entity1 = entity.getModel() == 3 ? viewModel.getDao(true).getCalcByGoods(entity.getGid()) : viewModel.getDao(true).getCalcByColor(entity.getGid(), entity.getCid());
                    if (entity1 != null) {
                        entity.setTotalPrice(entity1.getTotalPrice());
                    }
                }
            }
        }

        // The refund side uses the same maps built from its own sku ids and the same order of
        // preference.
        if (opGoodsRefundList != null && opGoodsRefundList.size() > 0) {
            LongSparseArray<Integer> opVips;
            LongSparseArray<Integer> opDiscounts;
            Set<Long> skuIds = viewModel.getDao(false).getSkuIds();
            opVips = SkuDaoImpl.instance().getVipPriceMapBySkuId(vipGrade, skuIds);
            opDiscounts = DiscountDaoImpl.instance().getFavPriceMapBySkuId(discountId, skuIds);
            for (OpGoodsEntity entity : opGoodsRefundList) {
                if (entity.getIs_match_fav_price() == -1) {
                    continue;
                }
                Integer favPrice = opDiscounts.get(entity.getSkuId());
                //如果外层开启了优惠，就设置优惠价格，不然的话就等于那个款
                if (favPrice != null && viewModel.openDiscount.get()) {
                    entity.setFavPrice(favPrice);//准备显示到列表里面的价格
                } else {
                    //否则就是vip所有款的批发价
                    Integer vipPrice = opVips.get(entity.getSkuId());
                    if (vipPrice != null) {
                        entity.setFavPrice(vipPrice);
                    } else {
                        entity.setFavPrice(entity.getPrice());
                    }
                }
                entity.setLastPrice(entity.getFavPrice());
                viewModel.getDao(false).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                if (entity.getModel() != 1) { //如果是三级折叠则需遍历一遍
                    viewModel.editPrice(false, entity.getTempEntities(), opDiscounts, opVips);
                    // 更新刚才编辑的总行
                    OpGoodsEntity entity1 = entity.getModel() == 3 ? viewModel.getDao(false).getCalcByGoods(entity.getGid()) : viewModel.getDao(false).getCalcByColor(entity.getGid(), entity.getCid());
                    if (entity1 != null) {
                        entity.setTotalPrice(entity1.getTotalPrice());
                    }
                }
            }
        }
        viewModel.calcGoods();//计算总价
        viewModel.runOnMainThread(emitter -> {
            if (viewModel.getAdapter(true) != null) {
                viewModel.getAdapter(true).notifyDataSetChanged();
            }
            if (viewModel.getAdapter(false) != null) {
                viewModel.getAdapter(false).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Besides nulling references, this empties both DAOs, so the order does not outlive the
        // screen, and resets the global flags to editable and changeable. Callbacks that arrive
        // later find the observables null, which refreshDiscountData checks before repricing.
        super.onDestroy();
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
        visitDiscount = null;
        mSaleRemark = null;
        mReturnRemark = null;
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
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;
        mAdditionalBeans = null;
        mCompositeSubscription.clear();
        getDao(true).deleteAll();
        getDao(false).deleteAll();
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

    /**
     * Subclasses turn a size-keyboard count into rows for the given goods on the sales or refund
     * side.
     */
    public abstract void setSubmitNumber(GoodsListBean.GoodsBean goods, Integer number, boolean isSell);

    @Override
    public void EditSItemNoEvent(HomeEvent.EditSItemNoEvent event) {
    }

    protected void handleDraftResult() {
        // After a successful draft save, the shortage order is marked -1 and the screen is
        // cleared.
        updateShortageStatus(mShortageDraftBean);
        clearOrderEvent(new HomeEvent.ClearOrderEvent());
    }

    protected void handleDraftSelect() {
        // new Handler() uses the calling thread's Looper. One second later, the draft stored by an
        // UpdateDraftStatus save is opened; the field is nulled so it opens only once. Ordinary
        // saves leave the field null and nothing is opened.
        new Handler().postDelayed(() -> {
            if (mNewDraftEntity != null) {
                draftsSelect(new HomeEvent.DraftsItemSelectEvent(mNewDraftEntity));
                mNewDraftEntity = null;
            }
        }, 1000);
    }

    private void saveCustomerDiscounts(Integer shopId, CustomerBean customerBean, List<OpGoodsEntity> opGoodsList, Integer discountId) {
        // Writes a local discount record for each sales row, skipping rows marked -1, and only for
        // a customer with id > 0. The VIP price starts as the base price and is replaced from the
        // VIP map when the customer's grade is above 0 and the sku has an entry.
        if (customerBean == null || customerBean.getId() <= 0) {
            return;
        }
        Set<Long> skuIds = new HashSet<>();
        List<DiscountLocalBean> discounts = new ArrayList<>();
        OpGoodsEntity opGoodsEntity;
        for (int i = 0; i < opGoodsList.size(); i++) {
            opGoodsEntity = opGoodsList.get(i);
            if (opGoodsEntity.getIs_match_fav_price() == -1) {
                continue;
            }
            skuIds.add(opGoodsEntity.getSkuId());
            DiscountLocalBean discountsBean = new DiscountLocalBean();
            discountsBean.setPrice(opGoodsEntity.getPrice());
            discountsBean.setFavPrice(opGoodsEntity.getFavPrice());
            discountsBean.setVipPrice(opGoodsEntity.getPrice());
            discountsBean.setSkuId(opGoodsEntity.getSkuId());
            discountsBean.setUpdateTime(TimeUtils.getNowString());
            discountsBean.setShopsGoodsId(opGoodsEntity.getGid());
            discountsBean.setCustomerId(discountId);
            discountsBean.setShopId(shopId);
            discounts.add(discountsBean);
        }
        LongSparseArray<Integer> vips = null;
        if (customerBean.getVipgrade() > 0) {
            vips = SkuDaoImpl.instance().getVipPriceMapBySkuId(customerBean.getVipgrade(), skuIds);
        }
        if (vips != null && vips.size() > 0) {
            for (DiscountLocalBean discount : discounts) {
                if (vips.indexOfKey(discount.getSkuId()) > -1) {
                    discount.setVipPrice(vips.get(discount.getSkuId()));
                }
            }
        }
        DiscountDaoImpl.instance().checkDiscount(discounts);
    }

    private String createDraftSn(Date createDate) {
        // A 17-digit timestamp with milliseconds followed by five random characters. The cut to 22
        // keeps exactly that length and drops anything longer.
        return String.format("%s%s", TimeUtils.date2String(createDate, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)), AppHelper.getRandomString(5)).substring(0, 22);
    }

    //创建草稿信息
    private void createDraftEntity(ShopBean shopBean, ShopWarehouseBean warehouseBean, ProfileBean profileBean, List<OpGoodsEntity> sellGoodsList, List<OpGoodsEntity> refundGoodsList, boolean is_save) {
        // Null grade and discount are stored as 0. The totals and remarks are read from the
        // observables at this moment.
        int vipGrade = 0;
        if (mVipGrade != null) {
            vipGrade = mVipGrade;
        }
        int discountId = 0;
        if (mDiscountId != null) {
            discountId = mDiscountId;
        }
        CustomerBean customerBean = CustomerBean.optCustomerModel(mCustomerBean);
        double sellAmount = sellPrice.get();//销售总价格
        double refundAmount = refundPrice.get();//退货总价格
        double sellOriginAmount = sellOriginal.get();
        double refundOriginAmount = refundOriginal.get();
        double sellQty = this.sellQty.get();
        double refundQty = this.refundQty.get();
        double sellStock = this.sellStock.get();
        double refundStock = this.refundStock.get();
        String sellRemark = mSaleRemark.get();
        String refundRemark = mReturnRemark.get();
        Date date = new Date();
        //如果是草稿，是第一次保存，生成sn等
        if (mDraftEntity == null) {
            // A first save gets a new sn, first operator and times.
            mDraftEntity = new DraftGoodsEntity();
            mDraftEntity.setSn(createDraftSn(date));
            mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());//永远是第一个操作者
            mDraftEntity.setCreateTime(TimeUtils.getNowString());
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
        } else {
            // An existing draft keeps its sn and only gets a new update time. Missing sn or
            // creation time are filled in.
            if (StringUtils.isEmpty(mDraftEntity.getSn())) {
                mDraftEntity.setSn(createDraftSn(date));
            }
            if (StringUtils.isEmpty(mDraftEntity.getCreateTime())) {
                mDraftEntity.setCreateTime(TimeUtils.getNowString());
            }
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
            // When the original draft was deleted or settled, the draft gets a fresh identity. A
            // modify order keeps its old creation time, which settleAll later uses as the order
            // time.
            if (hasDeleteComplete) {
                mDraftEntity.setSn(createDraftSn(date));
                mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());//永远是第一个操作者
                mDraftEntity.setCreateTime(TimeUtils.getNowString());
                mDraftEntity.setUpdateTime(TimeUtils.getNowString());
                if (mDraftEntity.getOld_order_id() > 0) {
                    mDraftEntity.setCreateTime(mDraftEntity.getOld_created_time());
                }
            }
        }

        mDraftEntity.setVipGrade(vipGrade);
        mDraftEntity.setDiscountId(discountId);
        mDraftEntity.setCustomer(customerBean);
        mDraftEntity.setSellOriginAmount(sellOriginAmount);
        mDraftEntity.setRefundOriginAmount(refundOriginAmount);
        mDraftEntity.setSellQty(sellQty);
        mDraftEntity.setRefundQty(refundQty);
        mDraftEntity.setSellStock(sellStock);
        mDraftEntity.setRefundStock(refundStock);
        mDraftEntity.setSellAmount(sellAmount);
        mDraftEntity.setRefundAmount(refundAmount);
        mDraftEntity.setSellGoods(sellGoodsList);
        mDraftEntity.setRefundGoods(refundGoodsList);
        mDraftEntity.setShop_id(shopBean.getId());
        mDraftEntity.setShop_name(AppHelper.null2s(shopBean.getName()));
        mDraftEntity.setWarehouse_id(warehouseBean.getId());
        mDraftEntity.setWarehouse_name(warehouseBean.getName());
        mDraftEntity.setOperatorName(AppHelper.unifyOperator());
        mDraftEntity.setOperatorPhone(profileBean.getPhone());
        mDraftEntity.setOperatorId(profileBean.getId());
        mDraftEntity.setSellRemark(sellRemark);
        mDraftEntity.setRefundRemark(refundRemark);
        mDraftEntity.setSend_type(mSendType.get());
//  设置开单模式
        mDraftEntity.setType(ConfigShared.instance().isSkuBillMode());
        // Save_discount records the switch state, so draftsSelect can restore it.
        mDraftEntity.setSave_discount(openDiscount.get() ? 1 : 0);
        mDraftEntity.setAdditional_free_list(mAdditionalBeans == null ? new ArrayList<>() : mAdditionalBeans);
        //visitDiscount == true && openDiscount == true
        if (visitDiscount.get() && openDiscount.get() && discountId > 0) {
            // The customer's current sales prices are saved as local discounts only when the
            // switch is shown and on and a discount id exists.
            saveCustomerDiscounts(shopBean.getId(), customerBean, sellGoodsList, discountId);
        }
        //嵌套数据可以copy生成
        DraftGoodsEntity draftGoodsEntity = (DraftGoodsEntity) CloneUtils.deepClone(mDraftEntity);
        // The deep clone is what goes to the local store and the upload, so later changes to
        // mDraftEntity do not alter the saved copy.
        DraftDaoImpl.instance().smartSetDraft(draftGoodsEntity);
        //上传草稿箱
        DraftParam param = new DraftParam();
        // The upload carries the header fields separately and the whole draft as JSON.
        param.setSn(draftGoodsEntity.getSn());
        param.setShopId(draftGoodsEntity.getShop_id());
        param.setWarehouse_id(draftGoodsEntity.getWarehouse_id());
        param.setUser_id(draftGoodsEntity.getOperatorId());
        param.setUser_name(draftGoodsEntity.getOperatorName());
        param.setUser_phone(draftGoodsEntity.getOperatorPhone());
        param.setType(draftGoodsEntity.getType());
        param.setUid(draftGoodsEntity.getCustomer().getUid());
        param.setCustomer(draftGoodsEntity.getCustomer().getAlias());
        param.setPhone(draftGoodsEntity.getCustomer().getPhone());
        param.setCreate_time(draftGoodsEntity.getCreateTime());
        param.setUpdate_time(draftGoodsEntity.getUpdateTime());
        param.setJson_draft(GsonNewFactory.getGson().toJson(draftGoodsEntity));
        param.setThird_merge_order_id(draftGoodsEntity.getThird_merge_order_id());
        param.setSync_type(draftGoodsEntity.getSync_type());
        DraftListEntity.uploadDraft(param, new ResponseFlowable<DraftParam>(loadingDialog()) {
            @Override
            public void onSuccess(DraftParam data) {
                // On success the local draft is marked as synced (status 1). A save then clears
                // the screen and may reopen a draft; a settle continues to settleAll.
                DraftDaoImpl.instance().updateDraftStatus(data.getSn(), 1);
                if (is_save) {
                    showMessage("草稿箱保存成功");
                    handleDraftResult();
                    //保存完直接在界面打开
                    handleDraftSelect();
                } else {
                    settleAll();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                shouldSettleAll(throwable, is_save);
            }
        });
    }

    private void shouldSettleAll(ResponseThrowable throwable, boolean is_save) {
        // Error code 9999 is treated like success, and so is any error when draft syncing is not
        // required. Other errors show their message and the flow stops.
        boolean is_fine = throwable.code == 9999;
        if (is_save) {
            if (is_fine || !AppHelper.checkDraftOrderSync()) {
                showMessage("草稿箱保存成功");
                handleDraftResult();
                //保存完直接在界面打开
                handleDraftSelect();
            } else {
                showMessage(throwable.getMessage());
            }
        } else {
            if (is_fine || !AppHelper.checkDraftOrderSync()) {
                settleAll();
            } else {
                showMessage(throwable.getMessage());
            }
        }
    }

    //结算订单
    @SingleAsyncExecute
    private void settleAll() {
        // Hands settleAll_aroundBody22 to SingleAsyncAspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(settleAllPoint, this, this);
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new NSkuGoodsViewModel$AjcClosure23(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void settleAll_aroundBody22(NSkuGoodsViewModel viewModel, JoinPoint joinPoint) {
        // Builds the order from mDraftEntity as createDraftEntity left it, not from the live
        // observables, so settling follows a fresh save.
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setShopId(viewModel.mDraftEntity.getShop_id());
        orderEntity.setShopName(viewModel.mDraftEntity.getShop_name());
        orderEntity.setWarehouseId(viewModel.mDraftEntity.getWarehouse_id());
        orderEntity.setWarehouseName(viewModel.mDraftEntity.getWarehouse_name());
        //操作人
        orderEntity.setSellerId(viewModel.mDraftEntity.getOperatorId());
        orderEntity.setSeller(viewModel.mDraftEntity.getOperatorName());
        //买家
        orderEntity.setBuyerId(viewModel.mDraftEntity.getCustomer().getUid());
        orderEntity.setBuyer(viewModel.mDraftEntity.getCustomer().getAlias());//买家
        orderEntity.setBuyerPhone(viewModel.mDraftEntity.getCustomer().getPhone());
        orderEntity.setSellOriginalAmount(viewModel.mDraftEntity.getSellOriginAmount());//销售原价
        orderEntity.setRefundOriginalAmount(viewModel.mDraftEntity.getRefundOriginAmount());//退货原价
        orderEntity.setSellBeforeAmount(viewModel.mDraftEntity.getSellAmount());//销售总价格
        orderEntity.setRefundBeforeAmount(viewModel.mDraftEntity.getRefundAmount());//退货总价格
        orderEntity.setSellStock(viewModel.mDraftEntity.getSellStock());
        orderEntity.setRefundStock(viewModel.mDraftEntity.getRefundStock());
        orderEntity.setSellQty(viewModel.mDraftEntity.getSellQty());//销售总数量
        orderEntity.setRefundQty(viewModel.mDraftEntity.getRefundQty());
        orderEntity.setVipGrade(viewModel.mDraftEntity.getVipGrade());
        orderEntity.setDiscount(viewModel.mDraftEntity.getDiscountId());
        orderEntity.setOrderMode(viewModel.mDraftEntity.getType());
        orderEntity.setSendType(viewModel.mDraftEntity.getSend_type());
        orderEntity.setOrderTime(viewModel.mDraftEntity.getCreateTime());
        orderEntity.setSellDetails(viewModel.mDraftEntity.getSellGoods());
        orderEntity.setRefundDetails(viewModel.mDraftEntity.getRefundGoods());
        orderEntity.setAdditional_free_list(viewModel.mDraftEntity.getAdditional_free_list());
        orderEntity.setDel_draft_order_sn(viewModel.mDraftEntity.getDel_draft_order_sn());
        orderEntity.setRemarks(viewModel.mDraftEntity.getSellRemark(), viewModel.mDraftEntity.getRefundRemark());
        orderEntity.setSave_discount(viewModel.mDraftEntity.getSave_discount() + "");
        orderEntity.setThird_merge_order_id(viewModel.mDraftEntity.getThird_merge_order_id());
        orderEntity.setOrderId(viewModel.mDraftEntity.getOld_order_id());
        orderEntity.setDraftSn(viewModel.mDraftEntity.getSn());
        // The order is stored locally first, so the balance screen can find it by id.
        OrderDaoImpl.instance().addOrder(orderEntity);
        viewModel.runOnMainThread(emitter -> {
            Bundle bundle = new Bundle();
            bundle.putInt("orderId", orderEntity.getId());
            // The whole order is put in the bundle only when its size is below 500000, so a large
            // order reaches BalanceActivity by id alone. A modify order also passes its old order
            // data.
            if (orderEntity.getObjectSizeOf() < 500000) {
                bundle.putSerializable("Order", orderEntity);
            }
            OldOrderParam mOrderOld = null;
            if (viewModel.mDraftEntity.getOld_order_id() > 0) {
                mOrderOld = new OldOrderParam();
                mOrderOld.setOldOrderId(viewModel.mDraftEntity.getOld_order_id());
                mOrderOld.setOldOrderArrears(viewModel.mDraftEntity.getOld_order_arrears());
                mOrderOld.setOldOcId(viewModel.mDraftEntity.getOld_oc_id());
                mOrderOld.setOldOrderTime(viewModel.mDraftEntity.getOld_order_time());
                mOrderOld.setOldCreatedTime(viewModel.mDraftEntity.getOld_created_time());
                mOrderOld.setOldSalePayImg(viewModel.mDraftEntity.getOld_sale_pay_img());
                mOrderOld.setOldReturnPayImg(viewModel.mDraftEntity.getOld_return_pay_img());
                mOrderOld.setOldExtmPhone(viewModel.mDraftEntity.getOld_extm_phone());
                mOrderOld.setOldExtmAddress(viewModel.mDraftEntity.getOld_extm_address());
            }
            if (mOrderOld != null) {
                bundle.putParcelable("Order_Old_Param", mOrderOld);
            }
            viewModel.startActivity(BalanceActivity.class, bundle);
            // 更新欠货单状态
            viewModel.updateShortageStatus(viewModel.mShortageDraftBean);
            viewModel.needCheckReturn = true;
            viewModel.needCheckFavPrice = true;
        });
    }

    //判断该会员是不是流失客户，如果是展示提示框
    private void checkLoss(CustomerBean customerBean) {
        // Only customers with uid > 0 are looked up. A customer whose group type is 3 gets the
        // prompt to leave the lost group, and error 9999 is not shown.
        if (customerBean == null || customerBean.getUid() <= 0) {
            return;
        }
        CustomerInfoBean.getCustomerInfo(customerBean.getUid(), new ResponseFlowable<CustomerInfoBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                if (data.getCustomer() == null || data.getCustomer().getGroupBean() == null || data.getCustomer().getGroupBean().type != 3) {
                    return;
                }
                checkLossDialog(data.getCustomer());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                if (throwable.code != 9999) {
                    showMessage(throwable.getMessage());
                }
            }
        });
    }

    private void checkLossDialog(CustomerBean customerBean) {
        // The dialog is built once. Its confirm action refers to the customer passed on the latest
        // call.
        mLossCustomer = customerBean;
        // The dialog is reused. It is shown only when it is not already on screen, so repeated
        // checks do not stack copies.
        if (mLossDialog == null) {
            mLossDialog = DialogUtils.createPublicDialog(context, "是否将该客户移出流失客户分组？", (dialog, view) -> {
                dialog.dismiss();
                moveOutLossGroup(mLossCustomer.getId(), mLossCustomer.getUid());
            });
        }
        if (!mLossDialog.isShowing()) {
            mLossDialog.show();
        }
    }

    //移除分组
    private void moveOutLossGroup(int id, int uid) {
        // The group is changed by customer id. On success the local customers are synced and the
        // discounts for the uid are downloaded again.
        CustomerGroupBean.moveDefaultGroup(String.valueOf(id), new ResponseFlowable<Map<String, String>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> data) {
                //移除成功，刷新客户池
                DownloadService.synLocalCustomer();
                refreshDiscountData(String.valueOf(uid));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    //刷新客户折扣数据
    private void refreshDiscountData(String uid) {
        // The download reports through codes. 1 shows the progress dialog, 2 carries total and
        // current counts as JSON (30 of 120 shows 25 percent), and 3 reprices the rows with the
        // fresh discounts and closes the dialog.
        if (mDownloadProgressDialog == null) {
            mDownloadProgressDialog = new MyDownloadDialog(context);
        }
        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), uid, (code, message) -> {
            switch (code) {
                case 1:
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.show();
                    }
                    break;
                case 2:
                    Map<String, String> messageData = FormatUtils.formatJsonToMapString(message);
                    int total = Integer.parseInt(Objects.requireNonNull(messageData.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(messageData.get("current")));
                    int percent = (int) ((current / (float) total) * 100);
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.setProgressValue(percent);
                    }
                    break;
                case 3:
                    // After onDestroy the fields that the repricing reads are null.
                    if (openDiscount != null) {
                        defaultVipDiscount(mVipGrade, mDiscountId);
                    }
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.dismiss();
                    }
                    break;
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void draftsShortageSelect(ShortageEvent.DraftsItemSelectEvent event) {
        mDraftEntity = null;
        mShortageDraftBean = event.shortageDraftBean;
        // The customer is looked up by the shortage order's buyer id, or defaulted. Its name, uid
        // and phone are then overwritten from the shortage order, and its grade and id become the
        // pricing keys.
        mCustomerBean = CustomerDaoImpl.instance().getCustomerByUid(AppHelper.getShopId(), event.shortageDraftBean.getBuyer_id());
        if (mCustomerBean == null) {
            mCustomerBean = CustomerBean.optCustomerModel(null);
        }
        mCustomerBean.setAlias(event.shortageDraftBean.getBuyer_user());
        mCustomerBean.setUid(event.shortageDraftBean.getBuyer_id());
        mCustomerBean.setPhone(event.shortageDraftBean.getPhone());
        mVipGrade = mCustomerBean.getVipgrade();
        mDiscountId = mCustomerBean.getId();
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        List<OpGoodsEntity> mSellGoodsList = OpGoodsUtils.shortageDraftToGoods(event.shortageDraftBean);
        List<OpGoodsEntity> sellGoodsList = OpGoodsUtils.mergeAndUpdate(mSellGoodsList);
        // The display levels are set before the rows are stored. While the sales list is active,
        // their quantities become the shortage baseline.
        resetOpGoodsList(sellGoodsList);
        getDao(true).addOpGoods(sellGoodsList);
        runOnMainThread(emitter -> {
            getAdapter(true).setData(sellGoodsList);
            calcGoods();
            customerName.set(mCustomerBean.getAlias());
            customerGrade.set(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
            visitDiscount.set(mCustomerBean.getUid() > 0);
            // Shortage orders always load with the discount switch on and the 现货 send type, and
            // they leave the customer and order freely editable.
            openDiscount.set(true);
            discountCheckedByDraf.setValue(true);
            mSaleRemark.set(event.shortageDraftBean.getRemark());
            remark.set(mSaleRemark.get());
            mSendType.set(1);
            if (draftsWindow != null) {
                draftsWindow.dismiss();
            }
            checkShowRemark();
            checkSendContent();
            checkVipSelect(mVipGrade);
            checkLoss(mCustomerBean);
            // 调用刷新键盘
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            //可更换客户，选择仓库
            Constants.isOrderStay = true;
            //可编辑或修改订单
            Constants.isEditOrUpdate = true;
        });
        EventBus.getDefault().removeStickyEvent(event);
    }

    protected void saveShortageAndDraft(boolean isSave) {
        // Collects the shortage rows before saving. With any rows, the user can create a shortage
        // order first (confirm) or skip it (close); both paths end in saveDraft.
        createShortageGoods();
        if (mShortageGoodsList.size() > 0) {
            mShortageConfirmDialog = new ShortageConfirmDialog(context, mShortageGoodsList);
            mShortageConfirmDialog.setOnDismissListener(dialog -> mShortageConfirmDialog = null);
            mShortageConfirmDialog.setCallBack(new ShortageConfirmDialog.CallBack() {
                @Override
                public void onClickBottomConfirm() {
                    createShortageDraft(isSave);
                }

                @Override
                public void onClickRightClose() {
                    saveDraft(isSave);
                }
            });
            mShortageConfirmDialog.show();
        } else {
            saveDraft(isSave);
        }
    }

    private void createShortageDraft(boolean isSave) {
        // Builds a shortage order from the collected rows with unit fields left empty. The
        // quantities are summed into shortage_num, and the item numbers are joined once each in
        // first-seen order.
        if (mShortageGoodsList.size() > 0) {
            ShortageParams.Edit paramCreate = new ShortageParams.Edit();
            paramCreate.setUser_id(AppHelper.getOperatorId());
            paramCreate.setUser_name(AppHelper.unifyOperator());
            paramCreate.setOrder_mode(ConfigShared.instance().isSkuBillMode());
            paramCreate.setDetails(new ArrayList<>());
            double shortageNumber = 0;
            LinkedHashSet<String> mItemNos = new LinkedHashSet<>();
            for (OpGoodsEntity entity : mShortageGoodsList) {
                ShortageParams.Edit.DetailsDTO details = new ShortageParams.Edit.DetailsDTO();
                details.setSku_id(entity.getSkuId());
                details.setNum(entity.getQty());
                details.setGoods_id(entity.getGid());
                details.setShops_goods_id(entity.getGid());
                details.setItem_no(entity.getItemNo());
                details.setShort_title(entity.getShort_title());
                // The goods id text is removed from the colour and size ids. For example, goods 57
                // with colour id 5701 gives 01, and properties are written as
                // colour:size:color:size-name.
                String properties = String.format("%s:%s:%s:%s", String.valueOf(entity.getCid()).replace(String.valueOf(details.getShops_goods_id()), ""), String.valueOf(entity.getSid()).replace(String.valueOf(details.getShops_goods_id()), ""), entity.getColor(), entity.getSize());
                details.setProperties_name(properties);
                details.setOriginal_price(entity.getPrice());
                details.setPic(entity.getPic());
                details.setUnit_id(0);
                details.setUnit_base_num(0);
                details.setUnit_num(0);
                details.setUnit_name("");
                details.setSub_unit_num(0);
                details.setSub_unit_name("");
                paramCreate.getDetails().add(details);
                shortageNumber += entity.getQty();
                mItemNos.add(entity.getItemNo());
            }
            final CustomerBean customerBean = CustomerBean.optCustomerModel(mCustomerBean);
            paramCreate.setShortage_num(shortageNumber);
            paramCreate.setItem_no(String.join(",", mItemNos));
            //------------------头部信息-------------------------
            paramCreate.setMerchant_id(AppHelper.getMerchantId());
            paramCreate.setShop_id(AppHelper.getShopId());
            paramCreate.setShop_name(AppHelper.getShopName());
            paramCreate.setWarehouse_id(AppHelper.getWarehouseId());
            paramCreate.setBuyer_id(customerBean.getUid());
            paramCreate.setBuyer_user(customerBean.getAlias());
            paramCreate.setPhone(customerBean.getPhone());
            paramCreate.setRemark(mSaleRemark.get());
            ShortageListBean.shortageOrderCreate(paramCreate, new ResponseFlowable<Object>(loadingDialog()) {
                @Override
                public void onSuccess(Object data) {
                    // On success the baseline and list are emptied so they are not sent twice.
                    // Success and failure both go on to save the draft.
                    mShortageMap.clear();
                    mShortageGoodsList.clear();
                    showMessage("保存成功");
                    saveDraft(isSave);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                    saveDraft(isSave);
                }
            });
        } else {
            saveDraft(isSave);
        }
    }

    /**
     * 生成缺货单
     */
    private void createShortageGoods() {
        // For each matched sales row, the amount still owed is the baseline minus the current
        // quantity. For example, baseline 10 and current 6 add a cloned row with quantity 4 to the
        // rows collected from deletions.
        for (OpGoodsEntity entity : getAdapter(true).getData()) {
            if (entity.getIs_match_shortage() == 1) {
                Double shortageQty = mShortageMap.get(entity.getSkuId());
                if (shortageQty != null) {
                    //原欠货数量减去当前数量，剩余部分仍为欠货
                    double diff = shortageQty - entity.getQty();
                    if (diff > 0) {
                        //先深度复制，然后调整欠货单里面的数量
                        OpGoodsEntity opGoodsEntity = (OpGoodsEntity) CloneUtils.deepClone(entity);
                        opGoodsEntity.setQty(diff);
                        addShortageGoods(opGoodsEntity);
                    }
                }
            }
        }
    }

    private void setMatchShortageValue(OpGoodsEntity entity) {
        //开启欠货并且是销售时，数量少于原欠货数量的款匹配到欠货单
        if (ctvSaleShortage.isChecked() && mIsSell.get()) {
            // Only while the switch is on and the sales list is active is a row marked 1, and only
            // when its quantity is below its baseline. Every other case stores 0.
            Double fetchShortageQty = mShortageMap.get(entity.getSkuId());
            if (fetchShortageQty != null) {
                double diff = fetchShortageQty - entity.getQty();
                if (diff > 0) {
                    entity.setIs_match_shortage(1);//是否是匹配欠货单的款
                } else {
                    entity.setIs_match_shortage(0);
                }
            } else {
                entity.setIs_match_shortage(0);
            }
        } else {
            entity.setIs_match_shortage(0);
        }
    }

    protected void addALLShortageGoods(List<OpGoodsEntity> list) {
        // Adds the rows in bulk under the same switch and sales-side condition as
        // addShortageGoods.
        if (ctvSaleShortage.isChecked() && mIsSell.get()) {
            mShortageGoodsList.addAll(list);
        }
    }

    protected void addShortageGoods(OpGoodsEntity entity) {
        // Rows are kept only while the shortage switch is on and the sales list is active;
        // otherwise the call does nothing.
        if (ctvSaleShortage.isChecked() && mIsSell.get()) {
            mShortageGoodsList.add(entity);
        }
    }

    /**
     * Each flag is flipped rather than set, so observers react to every change. calcGoods flips
     * calcGoods after every recount, and finish is flipped when the screen should close.
     */
    public static class UIChangeObservable {
        //内容为空
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        //合计
        public ObservableBoolean calcGoods = new ObservableBoolean();
        //商品键盘
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        //批价使用的键盘
        public ObservableBoolean priceKeyBoard = new ObservableBoolean();
        //数量使用的键盘
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
        public ObservableBoolean finish = new ObservableBoolean();
    }

    /**
     * One static join point for each method routed through an aspect, created once in the static
     * block below and passed to Factory.makeJP by its wrapper.
     */
    private static JoinPoint.StaticPart checkVipSelectPoint, calcGoodsPoint, batchEditNumEventPoint, batchEditFavPriceEventPoint, batchAddOrReduceFavQtyPoint, batchAddOrReduceFavPricePoint, updateGoodsItemPoint, deleteGoodsItemPoint, swapSellOrRefundDataPoint, clearOrderPoint, defaultVipDiscountPoint, settleAllPoint;

    static {
        // Join points of the methods whose bodies run through AsyncAspect (@AsyncExecute) and
        // SingleAsyncAspect (@SingleAsyncExecute); the bodies are the *_aroundBody methods.
        Factory factory = new Factory("NSkuGoodsViewModel.java", NSkuGoodsViewModel.class);
        checkVipSelectPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "checkVipSelect", "com.zalbenor.business.core.NSkuGoodsViewModel", "int", "vipGrade", "", "void"), 465);
        calcGoodsPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "calcGoods", "com.zalbenor.business.core.NSkuGoodsViewModel", "", "", "", "void"), 709);
        batchEditNumEventPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchEditNumEvent", "com.zalbenor.business.core.NSkuGoodsViewModel", "java.lang.String,boolean", "content,isSell", "", "void"), 962);
        batchEditFavPriceEventPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchEditFavPriceEvent", "com.zalbenor.business.core.NSkuGoodsViewModel", "java.lang.String,boolean,java.util.List", "content,isSell,list", "", "void"), 1005);
        batchAddOrReduceFavQtyPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchAddOrReduceFavQty", "com.zalbenor.business.core.NSkuGoodsViewModel", "boolean,boolean", "isAdd,isSell", "", "void"), 1063);
        batchAddOrReduceFavPricePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchAddOrReduceFavPrice", "com.zalbenor.business.core.NSkuGoodsViewModel", "boolean,boolean,java.util.List", "isAdd,isSell,list", "", "void"), 1111);
        updateGoodsItemPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "updateGoodsItem", "com.zalbenor.business.core.NSkuGoodsViewModel", "com.frame.core.database.entity.OpGoodsEntity,int,int,boolean", "entity,position,type,isSell", "", "void"), 1302);
        deleteGoodsItemPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "deleteGoodsItem", "com.zalbenor.business.core.NSkuGoodsViewModel", "com.frame.core.database.entity.OpGoodsEntity,int,int", "entity,position,type", "", "void"), 1344);
        swapSellOrRefundDataPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "swapSellOrRefundData", "com.zalbenor.business.core.NSkuGoodsViewModel", "", "", "", "void"), 1482);
        clearOrderPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "clearOrder", "com.zalbenor.business.core.NSkuGoodsViewModel", "boolean", "isSell", "", "void"), 1526);
        defaultVipDiscountPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "defaultVipDiscount", "com.zalbenor.business.core.NSkuGoodsViewModel", "java.lang.Integer,java.lang.Integer", "vipGrade,discountId", "", "void"), 2073);
        settleAllPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "settleAll", "com.zalbenor.business.core.NSkuGoodsViewModel", "", "", "", "void"), 2482);
    }

    // Passes any throwable on unchanged; it never returns.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so checked throwables leave wrappers
        // that declare no throws clause. The RuntimeException return type only lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}

/*
 * Drives the order-entry screen for a combined sale and refund bill. Two database-backed goods
 * tables, reached through getDao, hold the working copy of the order. Two adapters show the same
 * rows, and a row can be folded into a group whose members live in getTempEntities. Input arrives
 * through onClick, the keypad confirmation makeSure, row callbacks such as UpdateGoodsEvent,
 * EditPriceEvent and ExpandModelEvent, and EventBus events; each edit writes the tables first,
 * then calcGoods rereads the totals and the adapters are redrawn through runOnMainThread.
 * Customer, VIP grade and discount state set each row's price through defaultVipDiscount, and
 * createDraftEntity snapshots everything into a draft that is saved, uploaded or settled.
 */
package com.zalbenor.business.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.frame.aop.AsyncMethod;
import com.frame.core.gson.GsonFactory;
import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.util.CommonUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.PrintCallback;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.jpush.JPushMessageEvent;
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
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.goodsUI.StockActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.CloneUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyDownloadDialog;
import com.zalbenor.data.Constants;
import com.zalbenor.data.db.dao.OpGoodsDao;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.DiscountLocalBean;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.dao.SkuRelateEntity;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.entity.params.OldOrderParam;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.QuickRemarkBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;
import com.zalbenor.data.util.DivItemDecoration;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开单页面的基础 ViewModel
 */
public abstract class NSkuViewModel extends BaseViewModel
        implements VipGradeAdapter.CallBack, BillRemarkDialog.RemarkCallback,
        DepotTypePopWindow.CallBack, OnItemGoodsListener, View.OnClickListener {

    /**
     * Action codes that the row adapters and the +/- keys in onClick pass to UpdateGoodsEvent.
     * UpdateGoodsEvent sends the three delete codes to deleteGoodsItem and the quantity and price
     * codes to updateGoodsItem. NONE only drops the price selection and redraws one row. The
     * switch dispatches on these values, so each must stay distinct.
     */
    public static final int NONE = 0x00;
    public static final int ITEM_DEL = 0x01;
    public static final int COLOR_DEL = 0x02;
    public static final int SIZE_DEL = 0x03;
    public static final int FAV_MINUS = 0x04;

    /**
     * Used when a price is typed on the keypad for the selected row (editPriceEvent). FAV_ADD and
     * FAV_MINUS come from the one-step +/- keys instead.
     */
    public static final int FAV_EDIT = 0x05;

    // 商品多选时，改数量时的减
    public static final int QTY_MINUS = 0x06;
    // 商品多选时，改数量时的加
    public static final int QTY_ADD = 0x07;
    // 商品多选时，改数量时的输入
    public static final int QTY_EDIT = 0x08;
    // 商品多选时，改价时的加
    public static final int FAV_ADD = 0x09;
    /**
     * Horizontal goods strip created by bindKeyGoodsAdapter; the subclass's callback handles taps
     * on it, and onDestroy drops it.
     */
    public GoodsAdapter goodAdapter;
    /**
     * adapter shows sale rows and adapter2 refund rows; getGoodsAdapter(isSell) picks between
     * them, usually with mIsSell so edits hit the visible tab. Their lists can differ from the
     * tables, because grouped rows hide members in getTempEntities while the tables keep one
     * record per SKU.
     */
    private TBaseRvAdapter<OpGoodsEntity> adapter, adapter2;
    /**
     * Layout managers for the two lists; initCheckItem uses the one for the current tab to find
     * visible rows whose highlight it must clear.
     */
    private LinearLayoutManager mManager, mManager2;
    /**
     * Quantity typed on the size keypads. makeSure refuses to submit while it is null or 0, and
     * emptyNumber resets it to null.
     */
    protected Integer mNumber = null;
    private KeyBoardEnum boardEnum;
    /**
     * Totals that calcGoods fills from the two tables. Amounts are kept in hundredths, because
     * typed prices are multiplied by 100 before storing: entering 12.5 stores 1250. These values
     * feed the bottom bar, printing, settle checks and the draft snapshot.
     */
    public ObservableInt sellStock = new ObservableInt();
    public ObservableInt sellOriginal = new ObservableInt();
    public ObservableInt sellQty = new ObservableInt();
    public ObservableInt sellPrice = new ObservableInt();
    public ObservableInt refundStock = new ObservableInt();
    public ObservableInt refundOriginal = new ObservableInt();
    public ObservableInt refundQty = new ObservableInt();
    public ObservableInt refundPrice = new ObservableInt();
    /**
     * True while the sale tab is shown; it chooses the adapter, the table and the remark (sale or
     * return) for most edits.
     */
    public ObservableBoolean mIsSell = new ObservableBoolean(true);
    /**
     * Text of the shared keypad; makeSure reads it as a price in PRICE_MODE or as a quantity in
     * NUM_MODE.
     */
    public ObservableField<String> etContent = new ObservableField<>("");
    public ObservableField<String> customerName = new ObservableField<>("客户");
    public ObservableField<Drawable> customerGrade = new ObservableField<>();
    public ObservableField<String> textPrice = new ObservableField<>("单价");
    public ObservableField<String> textNum = new ObservableField<>("数量");
    /**
     * showDiscount is true only when a real customer (non-zero id) is picked. openDiscount says
     * whether customer-specific discount prices win over VIP prices in defaultVipDiscount, and it
     * is saved with drafts as save_discount.
     */
    public ObservableBoolean openDiscount = new ObservableBoolean(false);
    public ObservableBoolean showDiscount = new ObservableBoolean(false);
    /**
     * Set by the SaveDraftEvent handler when that event carries no draft; saveDraft then records
     * the new draft's sn through ConfigShare.setAutoShow.
     */
    public ObservableBoolean isAutoSave = new ObservableBoolean(false);
    public ObservableBoolean isQuick = new ObservableBoolean(false);
    public ObservableBoolean showHelp = new ObservableBoolean(true);
    /**
     * Current customer, VIP grade and discount id. defaultVipDiscount turns grade and discount id
     * into row prices; createDraftEntity reads null grade or discount id as 0.
     */
    private CustomerBean mCustomerBean;
    protected Integer mVipGrade;
    protected Integer mDiscountId;
    public ObservableField<String> saleRemark = new ObservableField<>("");
    public ObservableField<String> returnRemark = new ObservableField<>("");
    /**
     * Remark shown on screen: saveRemark, checkShowRemark and the remark loaders keep it equal to
     * saleRemark on the sale tab and returnRemark on the refund tab.
     */
    public ObservableField<String> remark = new ObservableField<>("");
    public ObservableBoolean visitRemark = new ObservableBoolean(false);
    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();
    public MutableLiveData<Boolean> defaultTab = new MutableLiveData<>();
    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();
    /**
     * Tells the view whether the discount switch should be checked after a draft loads; it mirrors
     * the draft's save_discount flag.
     */
    public MutableLiveData<Boolean> discountCheckedByDraf = new MutableLiveData<>();
    public MutableLiveData<String> updateContent = new MutableLiveData<>();
    /**
     * Warn flag of the current warehouse, posted by getAlarmDate.
     */
    public MutableLiveData<Integer> alarmLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> defaultVipData = new MutableLiveData<>();
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Drafts popup; it exists only while shown, because its dismiss listener clears this field,
     * and push messages refresh it only then.
     */
    private DraftsListPopWindow draftsWindow;
    private BillRemarkDialog mRemarkDialog;
    /**
     * Draft that the order was loaded from or last saved to; null for a fresh order.
     * createDraftEntity builds it on first save, and the clear, save and destroy paths reset it.
     * hasDeleteComplete is set when the user agrees to save again after the original draft was
     * deleted or settled; it makes createDraftEntity issue a new sn.
     */
    private DraftGoodsEntity mDraftEntity;
    private boolean hasDeleteComplete = false;
    private DepotTypePopWindow depotTypePopWindow;
    public GoodsListBean.GoodsBean goodsBean;
    public String tempItemNo;
    private VipGradeAdapter vipAdapter;
    private Dialog printDialog;
    private Dialog finishDialog;
    /**
     * Row picked for quantity editing, with its adapter position. While it is null, keypad and +/-
     * input apply to every row of the tab (batchAddOrReduceFavQty, editNumEvent).
     */
    protected HomeEvent.EditNumEvent mEditNumEvent;
    /**
     * Row picked for price editing; while it is null, price input applies to all rows
     * (batchEditPriceEvent, batchAddOrReduceFavPrice).
     */
    private HomeEvent.EditPriceEvent mEditPriceEvent;
    /**
     * Data of the existing order being modified. When it holds an order id, drafts keep the old
     * order's creation time, default remarks are skipped and settle applies the 31-day limit.
     */
    private OldOrderParam mOldOrderParam;
    /**
     * Discount switch handler: it takes the discount id from the current customer and reprices
     * every row, keeping the current VIP grade. A null grade counts as 0, which makes
     * defaultVipDiscount skip VIP prices.
     */
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = (buttonView, isChecked) -> {
        openDiscount.set(isChecked);
        mDiscountId = mCustomerBean != null ? Integer.valueOf(mCustomerBean.getId()) : null;
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        checkVipSelect(vipGrade);
        defaultVipDiscount(vipGrade, mDiscountId);
    };
    /**
     * Central click handler for the screen's header, menu and keypad buttons. Several branches are
     * blocked while Constants.isEditOrUpdate or Constants.isOrderStay is false; those are global
     * flags set when a draft of an existing or merged order is loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_custmoer_arrow:
            case R.id.ll_custmoer_name:
            case R.id.ll_custmoer_grade:
                // The three customer areas share one guard chain. A modification order or a merged
                // order keeps its customer, and the popup may not exist yet because it is built
                // once in the constructor.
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
            case R.id.iv_create_cutomer:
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
            case R.id.tv_alarm_count:
                Intent intent = new Intent(context, StockActivity.class);
                intent.putExtra("shop_id", DataHelper.getShopId());
                intent.putExtra("autoAlarm", true);
                context.startActivity(intent);
                break;
            // Clears only the tab being shown; clearOrder also releases the draft status on the
            // server.
            case R.id.tv_clean:
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, dialogView) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                }).show();
                break;
            // Price label tapped (a user-role check can veto it first). Any pending price or
            // quantity selection is dropped and its row redrawn, so the keypad then works on every
            // row. An empty label means the price keypad was open, so the item keypad signal is
            // flipped and the label restored; otherwise the price keypad signal is flipped and the
            // label blanked.
            case R.id.tv_fav_rice:
                if (DataHelper.checkGoodsUserRolesItem()) {
                    return;
                }
                if (mEditPriceEvent != null) {
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
                    mEditPriceEvent = null;
                }
                if (mEditNumEvent != null) {
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
                    mEditNumEvent = null;
                }
                mEditPriceEvent = null;
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                if (StringUtils.isEmpty(textPrice.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textPrice.set("单价");
                } else {
                    ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
                    textPrice.set("        ");
                }
                break;
            // Same toggle as the price label, but for the quantity keypad; it also restores an
            // emptied price label so only one label is blank at a time.
            case R.id.tv_num:
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textNum.set("数量");
                } else {
                    ui.numKeyBoard.set(!ui.numKeyBoard.get());
                    textNum.set("        ");
                }
                break;
            // +1 key. With no row selected, price mode raises every row's price by one unit (100)
            // and quantity mode raises every quantity. With a row selected, only that row changes
            // and UpdateGoodsEvent writes it to the table. Price and quantity selections are
            // checked independently, so both can apply in one press.
            case R.id.tv_add:
                Toaster.showLong("+1");
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(true, mIsSell.get(), getGoodsAdapter(mIsSell.get()).getData());
                    return;
                }
                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(true, mIsSell.get());
                    return;
                }
                if (mEditPriceEvent != null) {
                    List<OpGoodsEntity> entities = new ArrayList<>();
                    entities.add(mEditPriceEvent.goods);
                    batchAddOrReduceFavPrice(true, mIsSell.get(), entities);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, FAV_ADD);
                }
                if (mEditNumEvent != null) {
                    // Quantity caps at 99999; at the cap the value is kept and a message shown,
                    // but the row is still written back.
                    int i = mEditNumEvent.goods.getQty();
                    if (i < 99999) {
                        mEditNumEvent.goods.setQty(++i);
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
                    List<OpGoodsEntity> entities = new ArrayList<>();
                    entities.add(mEditPriceEvent.goods);
                    batchAddOrReduceFavPrice(false, mIsSell.get(), entities);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, FAV_MINUS);
                }

                // -1 key: a quantity of 1 or less becomes 0 instead of going negative; for example
                // 1 gives 0 and 0 stays 0.
                if (mEditNumEvent != null) {
                    int i = mEditNumEvent.goods.getQty();
                    if (i > 1) {
                        mEditNumEvent.goods.setQty(--i);
                    } else {
                        mEditNumEvent.goods.setQty(0);
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, QTY_MINUS);
                }

                break;
            // The drafts list needs a chosen warehouse; each open makes a new popup, which clears
            // the field again when dismissed.
            case R.id.tv_menu_draft_box:
                ShopBean.WarehouseBean bean = TokenShare.getInstance().getWarehouseBean();
                if (bean == null) {
                    showMessage("请选择仓库！");
                    return;
                }
                draftsWindow = new DraftsListPopWindow(context);
                draftsWindow.setOnDismissListener(() -> draftsWindow = null);
                draftsWindow.toggleAtLocation(v);
                break;
            case R.id.tv_menu_print:
                // The dialog returns two flags that printDraft passes to the printer as the types
                // to print.
                PrintTypeDialog typeDialog = new PrintTypeDialog(context,
                        types -> printDraft(types[0], types[1]));
                typeDialog.show();
                break;
            // Saving a draft starts the check chain checkDraftDeleteComplete, then
            // checkThirdMergeDraft, then saveDraft, which may stop at confirmation dialogs.
            case R.id.tv_menu_save_draft:
                checkDraftDeleteComplete();
                break;
            case R.id.tv_subtitle:
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法修改店铺信息");
                    return;
                }
                // Warehouse picker; choosing an entry calls selectDepot, which clears the whole
                // order.
                depotTypePopWindow = new DepotTypePopWindow(context, (TextView) v, this, true);
                depotTypePopWindow.setOnDismissListener(() -> depotTypePopWindow = null);
                depotTypePopWindow.toggleAsDropDown(v);
                break;
            default:
                break;
        }
    }

    /**
     * The customer popup is built here so the customer buttons in onClick can open it; until it
     * exists those buttons only show a wait message.
     */
    public NSkuViewModel(Context context) {
        super(context);
        getCustomerData();
    }

    /**
     * Three start-up cases. An old order alone restores its customer, remarks and VIP grade and
     * keeps its parameters for settlement. A draft alone is loaded as if picked from the drafts
     * list. Anything else, including both given, starts with the default customer.
     */
    public void initOldData(OldOrderParam param, DraftGoodsEntity draftGoodsEntity) {
        if (param != null && draftGoodsEntity == null) {
            defaultCustomer(new HomeEvent.DefaultCustomerEvent(param.getCustomerBean()));
            saveRemark(param.getSaleRemark(), param.getReturnRemark());
            mVipGrade = param.getOldVipGrade();
            mOldOrderParam = param;
            checkShowRemark();
        } else if (param == null && draftGoodsEntity != null) {
            draftsSelect(new HomeEvent.DraftsItemSelectEvent(draftGoodsEntity));
        } else {
            defaultCustomer(new HomeEvent.DefaultCustomerEvent(null));
        }
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Quick-add event: flips the item keypad signal and posts the scanned item number for the view
     * to look up.
     */
    @Subscribe
    public void quickGoods(HomeEvent.QuickEvent e) {
        isQuick.set(true);
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        updateContent.setValue(e.itemNo);
    }

    /**
     * Refreshes the drafts list on a push message, but only while that popup is open.
     */
    @Subscribe
    public void JupshEvent(JPushMessageEvent e) {
        if (draftsWindow != null) {
            draftsWindow.updateDraftsData();
        }
    }

    /**
     * Applies a customer. The bean is normalised through optCustomerBean, and the VIP list is
     * marked for its grade. An id of 0 means no real customer: discounts are hidden and off and
     * grade and discount id become 0. A real customer switches discounts on and uses its own grade
     * and id. Every row is then repriced, and a lost-customer prompt may follow through checkLoss.
     */
    @Subscribe
    public void defaultCustomer(HomeEvent.DefaultCustomerEvent e) {
        if (customerWindow != null) {
            customerWindow.dismiss();
        }
        mCustomerBean = CustomerBean.optCustomerBean(e.customerBean);
        VipGradeAdapter.selfVipGrade = mCustomerBean.getVipgrade();
        checkVipSelect(mCustomerBean.getVipgrade());
        customerName.set(mCustomerBean.getAlias());
        customerGrade.set(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
        if (mCustomerBean.getId() == 0) {
            openDiscount.set(false);
            showDiscount.set(false);
            mVipGrade = 0;
            mDiscountId = 0;
        } else {
            showDiscount.set(true);
            openDiscount.set(true);
            mVipGrade = mCustomerBean.getVipgrade();
            mDiscountId = mCustomerBean.getId();
        }
        defaultVipDiscount(mVipGrade, mDiscountId);
        checkLoss(mCustomerBean);
    }

    /**
     * Runs on an EventBus background thread, and also directly from checkGoods and selectDepot.
     * Table deletes happen on the calling thread, while adapter and field updates go through
     * runOnMainThread. It releases the draft status and resets the two global order flags so the
     * next order is editable again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void clearOrderEvent(HomeEvent.ClearOrderEvent e) {
        updateDraftStatus(mDraftEntity, 0);
        mDraftEntity = null;
        hasDeleteComplete = false;
        mOldOrderParam = null;
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        runOnMainThread(emitter -> {
            defaultTab.setValue(true);
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            defaultCustomer(new HomeEvent.DefaultCustomerEvent(null));
            saleRemark.set("");
            returnRemark.set("");
            checkShowRemark();
        });
    }

    /**
     * Loads a draft on an EventBus background thread. It marks the draft as in use (status 1) and
     * rebuilds old-order data when the draft belongs to an existing order. The tables are refilled
     * from the lists returned by CloneUtils.deepClone, and display types are recomputed. Totals,
     * remarks, customer and discount state then follow on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void draftsSelect(HomeEvent.DraftsItemSelectEvent e) {
        mDraftEntity = e.draftEntity == null ? new DraftGoodsEntity() : e.draftEntity;
        mVipGrade = e.draftEntity.getVipGrade() != null ? e.draftEntity.getVipGrade() : 0;
        mDiscountId = e.draftEntity.getDiscountId() != null ? e.draftEntity.getDiscountId() : 0;
        updateDraftStatus(e.draftEntity, 1);
        checkVipSelect(mVipGrade);
        // A draft tied to an existing order (old order id above 0) makes the order non-editable
        // for customer, warehouse and VIP changes.
        Constants.isEditOrUpdate = e.draftEntity.getOld_order_id() <= 0;
        if (e.draftEntity.getOld_order_id() > 0) {
            if (mOldOrderParam == null) {
                mOldOrderParam = new OldOrderParam();
            }
            mOldOrderParam.setOldOrderId(e.draftEntity.getOld_order_id());
            mOldOrderParam.setOldOrderArrears(e.draftEntity.getOld_order_arrears());
            mOldOrderParam.setOldOcId(e.draftEntity.getOld_oc_id());
            mOldOrderParam.setOldOrderTime(e.draftEntity.getOld_order_time());
            mOldOrderParam.setOldCreatedTime(e.draftEntity.getOld_created_time());
            mOldOrderParam.setOldSalePayImg(e.draftEntity.getOld_sale_pay_img());
            mOldOrderParam.setOldReturnPayImg(e.draftEntity.getOld_return_pay_img());
            mOldOrderParam.setOldExtmPhone(e.draftEntity.getOld_extm_phone());
            mOldOrderParam.setOldExtmAddress(e.draftEntity.getOld_extm_address());
        }
        // Both tables are emptied first so the draft replaces, rather than merges with, the
        // current order.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        List<OpGoodsEntity> sellGoos = (List<OpGoodsEntity>) CloneUtils.deepClone((Serializable) e.draftEntity.getSellGoods());
        List<OpGoodsEntity> refundGoos = (List<OpGoodsEntity>) CloneUtils.deepClone((Serializable) e.draftEntity.getRefundGoods());
        if (sellGoos.size() > 0) {
            OpGoodsDaoImpl.Factory.getSellGoodsDao().addOpGoods(sellGoos);
        }
        if (refundGoos.size() > 0) {
            OpGoodsDaoImpl.Factory.getRefundGoodsDao().addOpGoods(refundGoos);
        }
        // Loaded rows are flattened: resetOpGoodsList sets every row to model 1 and recomputes
        // showType, so no grouped rows survive a reload.
        resetOpGoodsList(sellGoos);
        resetOpGoodsList(refundGoos);
        // The saved totals are written first, but calcGoods soon overwrites them from the freshly
        // filled tables.
        runOnMainThread(emitter -> {
            sellStock.set(e.draftEntity.getSellStock());
            sellOriginal.set(e.draftEntity.getSellOriginAmount());
            sellPrice.set(e.draftEntity.getSellAmount());
            sellQty.set(e.draftEntity.getSellQty());
            saleRemark.set(e.draftEntity.getSellRemark());
            refundStock.set(e.draftEntity.getRefundStock());
            refundOriginal.set(e.draftEntity.getRefundOriginAmount());
            refundPrice.set(e.draftEntity.getRefundAmount());
            refundQty.set(e.draftEntity.getRefundQty());
            returnRemark.set(e.draftEntity.getRefundRemark());
            adapter.setData(sellGoos);
            adapter2.setData(refundGoos);
            calcGoods();
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            mCustomerBean = CustomerBean.optCustomerModel(e.draftEntity.getCustomer());
            customerName.set(mCustomerBean.getAlias());
            customerGrade.set(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
            showDiscount.set(mCustomerBean.getUid() > 0);
            // Discounts are shown only for a customer with uid above 0, while the on/off state
            // comes from the draft's save_discount flag.
            openDiscount.set(e.draftEntity.getSave_discount() == 1);
            discountCheckedByDraf.setValue(e.draftEntity.getSave_discount() == 1);
            remark.set(mIsSell.get() ? saleRemark.get() : returnRemark.get());
            if (draftsWindow != null) {
                draftsWindow.dismiss();
            }
            checkShowRemark();
            checkLoss(e.draftEntity.getCustomer());
            // A draft with a third merge order id above 0 makes the order a merged order; the
            // customer buttons then refuse changes.
            Constants.isOrderStay = e.draftEntity.getThird_merge_order_id() <= 0;
            // For drafts whose source is 4, defaultCustomer runs again, so rows are repriced from
            // the customer's grade and id instead of keeping the draft's prices.
            if (e.draftEntity.getSource() == 4) {
                defaultCustomer(new HomeEvent.DefaultCustomerEvent(e.draftEntity.getCustomer()));
            }
        });
    }

    /**
     * Switching to another draft: releases the current draft, optionally saves the current order
     * first, then loads the chosen draft.
     */
    @Subscribe
    public void saveDraftSelect(HomeEvent.UpdateDraftStatus e) {
        updateDraftStatus(mDraftEntity, 0);
        if (e.isSaveDraft) {
            saveDraft();
        }
        draftsSelect(new HomeEvent.DraftsItemSelectEvent(e.draftEntity));
    }

    /**
     * Saves the current order as a draft directly, without the confirmation chain from the menu.
     */
    @Subscribe
    public void saveDraftSelect(HomeEvent.SaveDraftEvent e) {
        isAutoSave.set(e.draftEntity == null);
        saveDraft();
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the VIP adapter entry whose grade equals vipGrade (grade_check 1, all others 0). The
     * refresh and defaultVipData run on the main thread. Before bindVipAdapter has run it does
     * nothing.
     */
    @AsyncMethod
    private void checkVipSelect(int vipGrade) {
        if (vipAdapter == null) return;
        for (Map<String, Integer> map : vipAdapter.getData()) {
            if (map.get("grade") == vipGrade) {
                map.put("grade_check", 1);
            } else {
                map.put("grade_check", 0);
            }
        }
        runOnMainThread(emitter -> {
            vipAdapter.notifyDataSetChanged();
            defaultVipData.setValue(vipGrade);
        });
    }

    public void bindVipAdapter(RecyclerView rv) {
        vipAdapter = new VipGradeAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(vipAdapter);
    }

    public void bindKeyGoodsAdapter(RecyclerView rv, GoodsAdapter.CallBack callBack) {
        goodAdapter = new GoodsAdapter(new ArrayList<>(), callBack);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(goodAdapter);
    }

    /**
     * Binds both goods lists and optionally seeds them. Seeded rows are also inserted into the
     * tables, because totals and saving read only the tables. Item animations are off and children
     * are recycled on detach.
     */
    public void bindAdapter(TBaseRvAdapter<OpGoodsEntity> adapter1,
                            TBaseRvAdapter<OpGoodsEntity> adapter2,
                            List<OpGoodsEntity> favGoods,
                            List<OpGoodsEntity> returnGoods,
                            RecyclerView recyclerView, RecyclerView recyclerView1) {
        adapter = adapter1;
        this.adapter2 = adapter2;
        mManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mManager.setRecycleChildrenOnDetach(true);
        mManager2.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(mManager);
        recyclerView1.setLayoutManager(mManager2);
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView1.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setItemAnimator(null);
        recyclerView1.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView1.setHasFixedSize(true);
        recyclerView.setAnimation(null);
        recyclerView1.setAnimation(null);
        recyclerView.setAdapter(adapter1);
        recyclerView1.setAdapter(adapter2);
        if (favGoods != null) {
            adapter1.setData(favGoods);
            getDao(true).addOpGoods(favGoods);
        }
        if (returnGoods != null) {
            adapter2.setData(returnGoods);
            getDao(false).addOpGoods(returnGoods);
        }
        // The condition holds unless both adapters return null data, so totals are recomputed
        // after nearly every bind.
        if (adapter1.getData() != null || adapter2.getData() != null) {
            calcGoods();
        }
    }

    /**
     * true means the sale side, false the refund side; getManager and getDao follow the same
     * convention.
     */
    protected TBaseRvAdapter<OpGoodsEntity> getGoodsAdapter(boolean isSell) {
        return isSell ? adapter : adapter2;
    }

    protected LinearLayoutManager getManager(boolean isSell) {
        return isSell ? mManager : mManager2;
    }

    /**
     * The two tables are the source of truth for totals, drafts, printing and settlement, so every
     * row edit must be written here as well as to the adapter entity.
     */
    protected OpGoodsDao getDao(boolean isSell) {
        return isSell ? OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao();
    }

    private CustomerListPopWindow customerWindow;

    public void getCustomerData() {
        customerWindow = new CustomerListPopWindow(context, true);
    }

    /**
     * Looks up the current warehouse in the server depot list and posts its warn flag; without a
     * chosen warehouse it returns at once, and network errors are ignored.
     */
    public void getAlarmDate() {
        ShopBean.WarehouseBean bean = TokenShare.getInstance().getWarehouseBean();
        if (bean == null) {
            return;
        }
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<DepotNameBean> bean1) {
                if (bean1 != null && bean1.size() > 0) {
                    for (DepotNameBean beans : bean1) {
                        if (beans.getId() == bean.getId()) {
                            alarmLiveData.setValue(beans.getIs_warn());
                        }
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable ex) {

            }
        });
    }

    /**
     * Reports a draft's status to the server for this device's Android id. The code sends 1 when a
     * draft is loaded and 0 when it is released, saved or cleared. A null draft sends nothing, and
     * the result is ignored.
     */
    private void updateDraftStatus(DraftGoodsEntity draftGoodsEntity, int status) {
        if (draftGoodsEntity != null) {
            String android_id = AppHelper.getAndroidId(context);
            DraftListEntity.setDraftStatus(draftGoodsEntity.getSn(), status, android_id,
                new ResponseObserver<Object>((Dialog) null) {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onError(ResponseThrowable ex) {

                    }
                });
        }
    }

    /**
     * Fills in the shop's default remark when the first style is added to a new order. It acts
     * only without old-order data and only when the shown side's stock count is 1 and the other
     * side's is 0. The entry flagged is_defult 1 wins (the last one if several are flagged). On
     * network error the locally stored list is used.
     */
    private void setDefaultRemark(int sellStock, int refundStock) {
        if (mOldOrderParam == null) {
            if (mIsSell.get() && sellStock == 1 && refundStock == 0) {
                QuickRemarkBean.getShopRemarkList(DataHelper.getShopId(), new ResponseObserver<List<QuickRemarkBean>>((Dialog) null) {
                    @Override
                    public void onSuccess(List<QuickRemarkBean> bean) {
                        for (QuickRemarkBean remarkBean : bean) {
                            if (remarkBean.getIs_defult() == 1) {
                                saleRemark.set(remarkBean.getShop_remark());
                                remark.set(saleRemark.get());
                            }
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable ex) {
                        setLocalDefaultRemark(true);
                    }
                });
            } else if (!mIsSell.get() && sellStock == 0 && refundStock == 1) {
                QuickRemarkBean.getShopRemarkList(DataHelper.getShopId(), new ResponseObserver<List<QuickRemarkBean>>((Dialog) null) {
                    @Override
                    public void onSuccess(List<QuickRemarkBean> bean) {
                        for (QuickRemarkBean remarkBean : bean) {
                            if (remarkBean.getIs_defult() == 1) {
                                returnRemark.set(remarkBean.getShop_remark());
                                remark.set(returnRemark.get());
                            }
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable ex) {
                        setLocalDefaultRemark(false);
                    }
                });
            }
        }
    }

    /**
     * Fallback for setDefaultRemark: parses the quick-remark list saved as JSON in ConfigShare and
     * applies the last entry flagged as default. An empty or missing store changes nothing.
     */
    private void setLocalDefaultRemark(boolean isSell) {
        //从本地存储查询默认
        String defaultRemarks = ConfigShare.instance().getQuickRemarks();
        List<QuickRemarkBean> localDefaultQuickList = null;
        if (!TextUtils.isEmpty(defaultRemarks)) {
            localDefaultQuickList = GsonFactory.getGson().fromJson(defaultRemarks, new TypeToken<List<QuickRemarkBean>>() {
            }.getType());
        }
        if (localDefaultQuickList != null && localDefaultQuickList.size() > 0) {
            for (QuickRemarkBean remarkBean : localDefaultQuickList) {
                if (remarkBean.getIs_defult() == 1) {
                    if (isSell) {
                        saleRemark.set(remarkBean.getShop_remark());
                        remark.set(saleRemark.get());
                    } else {
                        returnRemark.set(remarkBean.getShop_remark());
                        remark.set(returnRemark.get());
                    }
                }
            }
        }
    }

    /**
     * Opens the shared remark dialog, created once, with both remarks. It tells the dialog which
     * sides hold goods (quantity above 0) and which tab is active; the dialog answers through
     * saveRemark.
     */
    public void checkShowRemarkDialog() {
        boolean hasSell = sellQty.get() > 0;
        boolean hasRefund = refundQty.get() > 0;
        boolean isSell = mIsSell.get();
        if (mRemarkDialog == null) {
            mRemarkDialog = new BillRemarkDialog(context);
            mRemarkDialog.setCallback(this);
        }
        mRemarkDialog.setSaleRemark(saleRemark.get());
        mRemarkDialog.setReturnRemark(returnRemark.get());
        mRemarkDialog.show(hasSell, hasRefund, isSell);
    }

    /**
     * Callback from the remark dialog, also used when old orders and drafts load: stores both
     * remarks and syncs the shown one to the current tab.
     */
    @Override
    public void saveRemark(String arg, String arg1) {
        saleRemark.set(arg);
        returnRemark.set(arg1);
        remark.set(mIsSell.get() ? saleRemark.get() : returnRemark.get());
    }

    public void setKeyBoardEnum(KeyBoardEnum boardEnum) {
        this.boardEnum = boardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

    public void setNumber(Integer number) {
        this.mNumber = number;
    }

    /**
     * Subclasses add goods picked on the size keypads with the confirmed quantity to the sale or
     * refund side; makeSure calls it only with a non-zero number.
     */
    public abstract void setSubmitNumber(GoodsListBean.GoodsBean goodsBean, Integer mNumber, boolean mIsSell);

    /**
     * The contentEmpty signal is flipped, not set, so each call changes the value and notifies
     * observers.
     */
    protected void emptyNumber() {
        this.mNumber = null;
        runOnMainThread(emitter -> ui.contentEmpty.set(!ui.contentEmpty.get()));
    }

    /**
     * Reads aggregate sums from both tables. In sumQtyAmountAndFavAmount, key 1 is quantity, 2 the
     * original amount and 3 the favoured amount; in sumQtyAndStocks, key 4 is the stock count.
     * Keys missing from a SparseIntArray read as 0, so empty tables give zero totals.
     */
    protected void calcGoods() {
        SparseIntArray sellAmount = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAmountAndFavAmount();
        SparseIntArray refundAmount = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAmountAndFavAmount();
        SparseIntArray sellStock = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAndStocks();
        SparseIntArray refundStock = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAndStocks();
        this.sellStock.set(sellStock.get(4));
        this.sellOriginal.set(sellAmount.get(2));
        this.sellQty.set(sellAmount.get(1));
        this.sellPrice.set(sellAmount.get(3));
        this.refundStock.set(refundStock.get(4));
        this.refundOriginal.set(refundAmount.get(2));
        this.refundQty.set(refundAmount.get(1));
        this.refundPrice.set(refundAmount.get(3));

        // Default remark lookup, help visibility and the calcGoods signal run on the main thread.
        // The help hint shows only when both sides have a stock count of 0.
        runOnMainThread(emitter -> {
            setDefaultRemark(this.sellStock.get(), this.refundStock.get());
            showHelp.set(!(this.sellStock.get() > 0 || this.refundStock.get() > 0));
            ui.calcGoods.set(!ui.calcGoods.get());
        });
    }

    /**
     * First step of the save chain. For a draft with an sn, the server is asked whether it is
     * still pending. A non-empty answer for a draft without a merge order id triggers the dialog
     * offering to save as a new draft. On network error the local copy decides: a status of -1 or
     * 2 shows the same dialog. Every other case continues with checkThirdMergeDraft.
     */
    private void checkDraftDeleteComplete() {
        if (mDraftEntity != null && !StringUtils.isEmpty(mDraftEntity.getSn())) {
            DraftListEntity.pendingDraft(new GoodsParams.Draft(mDraftEntity.getSn()),
                new ResponseObserver<List<String>>(loadingDialog()) {
                    @Override
                    public void onSuccess(List<String> result) {
                        if (result.size() > 0 && mDraftEntity.getThird_merge_order_id() == 0) {
                            showDraftDeleteCompleteDialog();
                        } else {
                            checkThirdMergeDraft();
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable ex) {
                        DraftGoodsEntity entity = DraftDaoImpl.instance().getDraftById(mDraftEntity.getSn());
                        if (entity != null && (entity.getStatus() == -1 || entity.getStatus() == 2)) {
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

    /**
     * Confirming sets hasDeleteComplete, so createDraftEntity gives the draft a new sn and
     * creation time instead of overwriting the old one.
     */
    private void showDraftDeleteCompleteDialog() {
        DialogUtils.createPublicDialog(context, "存入草稿失败",
            "当前订单原草稿已被删除或结算掉，\n是否存为新的草稿", (dialog, v) -> {
                dialog.dismiss();
                hasDeleteComplete = true;
                checkThirdMergeDraft();
            }).show();
    }

    /**
     * For a merged-order draft, asks the server for status-1 drafts with the same merge id. If any
     * exist, or the local database has one, the user must confirm overwriting; without a merge id
     * it saves at once.
     */
    private void checkThirdMergeDraft() {
        if (mDraftEntity != null && mDraftEntity.getThird_merge_order_id() > 0) {
            DraftParam param = new DraftParam();
            param.setShopId(DataHelper.getShopId());
            param.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
            param.setStatus(1);
            DraftListEntity.draftList(param, new ResponseObserver<DraftListEntity>(loadingDialog()) {
                @Override
                public void onSuccess(DraftListEntity result) {
                    if (result.getData().size() > 0) {
                        showThirdMergeDraftDialog();
                    } else {
                        checkLocalThirdMergeDraft();
                    }
                }

                @Override
                public void onError(ResponseThrowable ex) {
                    checkLocalThirdMergeDraft();
                }
            });
        } else {
            saveDraft();
        }
    }

    private void checkLocalThirdMergeDraft() {
        DraftGoodsEntity farDraft = DraftDaoImpl.instance().getUnDraftByShopId(mDraftEntity.getThird_merge_order_id());
        if (farDraft != null) {
            showThirdMergeDraftDialog();
        } else {
            saveDraft();
        }
    }

    private void showThirdMergeDraftDialog() {
        DialogUtils.createPublicDialog(context,"草稿已存在",
            "当前待处理开单草稿已存在，是否继\n续覆盖存入", (dialog, v) -> {
                dialog.dismiss();
                saveDraft();
            }).show();
    }

    /**
     * Saves the current order as a draft and resets the screen for a new order. It stops when the
     * shop, warehouse or profile is missing, or when both tables are empty. Fields and adapters
     * are touched directly after createDraftEntity, so callers run it on the main thread. The
     * reset mirrors clearOrderEvent and also zeros grade and discount id.
     */
    public void saveDraft() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        if (shopBean == null || warehouseBean == null || profileBean == null) {
            if (shopBean == null) {
                runOnMainThread(emitter -> showMessage("店铺信息有误，请重新选择店铺！"));
            } else if (warehouseBean == null) {
                runOnMainThread(emitter -> showMessage("仓库信息有误，请重新选择仓库！"));
            } else {
                runOnMainThread(emitter -> showMessage("用户信息有误，请重新登入！"));
            }
            return;
        }
        // The loading dialog is shown before the empty check so both exits can dismiss it.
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
        //1.生成草稿
        createDraftEntity(shopBean, warehouseBean, profileBean, sellGoods, refundGoods, true);
        // mDraftEntity is non-null here, because createDraftEntity always fills it.
        if (isAutoSave.get()) {
            ConfigShare.instance().setAutoShow(mDraftEntity.getSn());
        }
        runOnMainThread(emitter -> dismissDialog());
        //更新状态
        updateDraftStatus(mDraftEntity, 0);
        //2.清空
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        // The reset must come after createDraftEntity, which snapshots the totals, remarks and
        // customer that are cleared below.
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        defaultTab.setValue(true);
        getGoodsAdapter(true).itemsClear();
        getGoodsAdapter(false).itemsClear();
        defaultCustomer(new HomeEvent.DefaultCustomerEvent(null));
        saleRemark.set("");
        returnRemark.set("");
        checkShowRemark();
        hasDeleteComplete = false;
        mOldOrderParam = null;
        mDraftEntity = null;
        mVipGrade = 0;
        mDiscountId = 0;
    }

    /**
     * Prints the current order as a draft ticket. Without a connected Bluetooth printer it offers
     * the device screen instead, reusing one dialog. Rows from both tables are grouped by
     * AppHelper.packageCategorize. The ticket carries zero arrears, no pay type and empty order
     * numbers, and nothing prints if getPrinter returns null.
     */
    private void printDraft(boolean print_0, boolean print_1) {
        if (!BtHelper.getInstance().isConnected()) {
            runOnMainThread(emitter -> {
                if (printDialog == null) {
                    printDialog = DialogUtils.gotoDeviceDialog(context, "当前未连接打印机，是否前往连接");
                }
                printDialog.show();
            });
            return;
        }
        List<OpGoodsEntity> sell = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
        List<OpGoodsEntity> refund = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
        if (sell.size() == 0 && refund.size() == 0) {
            showMessage("没有需要打印x的商品");
            return;
        }
        List<List<OpGoodsEntity>> sells = AppHelper.packageCategorize(sell);
        List<List<OpGoodsEntity>> returns = AppHelper.packageCategorize(refund);
        runOnMainThread(emitter -> {
            CustomerBean customerBean = CustomerBean.optCustomerBean(mCustomerBean);
            if (BtHelper.getInstance().getPrinter() != null) {
                BtHelper.getInstance().getPrinter().printDraft()
                    .setWarehouseName(DataHelper.getWarehouseNameEmpty())
                    .setCustomer(customerBean.getAlias(), customerBean.getPhone(), null)
                    .setGoods(sells, returns)
                    .setArrears("0", "0")
                    .setAmount(sellPrice.get(), refundPrice.get())
                    .setPayType(0, 0)
                    .setGoodsNum(sellStock.get(), refundStock.get())
                    .setNum(sellQty.get(), refundQty.get())
                    .setOrderNo("", "")
                    .setRemark(saleRemark.get(), returnRemark.get())
                    .setOrderTime(TimeUtils.getNowString())
                    .setOrderType("0", print_0, print_1)
                    .print(new PrintCallback() {
                        @Override
                        public void printSuccess() {
                            showMessage("打印驱动中。。。请稍后");
                        }

                        @Override
                        public void printFail() {
                            showMessage("打印失败");
                        }
                    });
            }
        });
    }

    /**
     * Leaving the screen: an empty order finishes at once. Otherwise a reusable confirm dialog
     * clears the order by calling clearOrderEvent directly on this thread, then flips the finish
     * signal.
     */
    public void checkGoods() {
        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            ui.finish.set(!ui.finish.get());
        } else {
            if (finishDialog == null) {
                finishDialog = DialogUtils.createPublicDialog(context, "离开页面将清除开单页面数据，确定吗？",
                    (dialog, v) -> {
                        dialog.dismiss();
                        clearOrderEvent(new HomeEvent.ClearOrderEvent());
                        ui.finish.set(!ui.finish.get());
                    });
            }
            finishDialog.show();
        }

    }

    /**
     * Shows the remark area only when the active side has a quantity above 0, and syncs the shown
     * remark with that side.
     */
    public void checkShowRemark() {
        if (mIsSell.get()) {
            visitRemark.set(sellQty.get() > 0);
        } else {
            visitRemark.set(refundQty.get() > 0);
        }

        remark.set(mIsSell.get() ? saleRemark.get() : returnRemark.get());
    }

    /**
     * Batch quantity edit for every row of the active tab. BigDecimal.intValue truncates, so "3.7"
     * sets 3. Each write is scoped by row model: model 3 updates all SKUs of the goods id, model 2
     * those of the goods and color, and others one SKU. Grouped rows copy the quantity down to
     * their members. Empty input only skips the edit.
     */
    private void editNumEvent(String content) {
        if (!StringUtils.isEmpty(content)) {
            BigDecimal bigDecimal = new BigDecimal(content);
            for (OpGoodsEntity entity : getGoodsAdapter(mIsSell.get()).getData()) {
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
            //还原
            textNum.set("数量");
            calcGoods();
            runOnMainThread(emitter -> getGoodsAdapter(mIsSell.get()).notifyDataSetChanged());
        }
    }

    /**
     * Recursively gives every nested member the same favoured price; this changes only the
     * in-memory rows, and callers write the tables.
     */
    private void editPrice(List<OpGoodsEntity> entities, int price) {
        if (entities == null || entities.size() == 0) return;
        for (OpGoodsEntity tempEntity : entities) {
            tempEntity.setFavPrice(price);
            if (tempEntity.getTempEntities() != null) {
                editPrice(tempEntity.getTempEntities(), price);
            }
        }
    }

    /**
     * Recursive quantity copy for grouped members, in memory only.
     */
    private void editQty(List<OpGoodsEntity> entities, int qty) {
        if (entities == null || entities.size() == 0) return;
        for (OpGoodsEntity tempEntity : entities) {
            tempEntity.setQty(qty);
            if (tempEntity.getTempEntities() != null) {
                editQty(tempEntity.getTempEntities(), qty);
            }
        }
    }

    /**
     * Reprices members of a grouped row with the same rule as defaultVipDiscount: discount price
     * when discounts are on, otherwise VIP price, otherwise list price. Each result is written to
     * the table by SKU.
     */
    private void editPrice(boolean isSell, List<OpGoodsEntity> entities,
                           LongSparseArray<Integer> discountPrices,
                           LongSparseArray<Integer> vipPrices) {
        if (entities == null || entities.size() == 0) return;
        for (OpGoodsEntity tempEntity : entities) {
            Integer price = discountPrices.get(tempEntity.getSkuId());
            if (openDiscount.get() && price != null) {
                tempEntity.setFavPrice(price);
            } else {
                price = vipPrices.get(tempEntity.getSkuId());
                if (price != null) {
                    tempEntity.setFavPrice(price);
                } else {
                    tempEntity.setFavPrice(tempEntity.getPrice());
                }
            }
            if (isSell) {
                OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceBySkuId(tempEntity.getSkuId(), tempEntity.getFavPrice());
            } else {
                OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceBySkuId(tempEntity.getSkuId(), tempEntity.getFavPrice());
            }
            if (tempEntity.getTempEntities() != null) {
                editPrice(isSell, tempEntity.getTempEntities(), discountPrices, vipPrices);
            }
        }
    }

    /**
     * Batch price edit for every row of the active tab. Input is converted to hundredths: "12.5"
     * becomes 1250. Every row and every grouped member is checked first with
     * DataHelper.checkGoodsUserRolesItem; if any check returns true the whole edit is dropped and
     * the label restored, so no row is half updated.
     */
    private void batchEditPriceEvent(String content) {
        if (!StringUtils.isEmpty(content)) {
            BigDecimal bigDecimal = new BigDecimal(content).multiply(new BigDecimal(100));
            for (OpGoodsEntity entity : getGoodsAdapter(mIsSell.get()).getData()) {
                if (DataHelper.checkGoodsUserRolesItem(bigDecimal, entity.getPrice())) {
                    textPrice.set("单价");
                    return;
                }

                if (entity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                        if (DataHelper.checkGoodsUserRolesItem(bigDecimal, tempEntity.getPrice())) {
                            textPrice.set("单价");
                            return;
                        }
                    }
                }
            }

            // Second pass writes the price at the row's model scope; grouped rows also copy it to
            // members and refresh their total price from the table's aggregate.
            for (OpGoodsEntity entity : getGoodsAdapter(mIsSell.get()).getData()) {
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
                    OpGoodsEntity entity1 = entity.getModel() == 2
                        ? getDao(mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid())
                        : getDao(mIsSell.get()).getCalcByGoods(entity.getGid());
                    if (entity1 != null) {
                        entity.setTotalPrice(entity1.getTotalPrice());
                    }
                }
            }
            textPrice.set("单价");
            calcGoods();
            runOnMainThread(emitter -> getGoodsAdapter(mIsSell.get()).notifyDataSetChanged());
        }
    }

    /**
     * One-unit (100) price step for the given rows. The first loop only computes the new prices
     * and checks them, and returns before anything changes if a check fails. The second loop
     * applies them: rises stop at 9999999 and falls need a price above 100, so 150 falls to 50 but
     * 100 stays 100. Members are written by SKU, and grouped rows refresh their total price.
     */
    private void batchAddOrReduceFavPrice(boolean add, boolean isSell, List<OpGoodsEntity> entities) {
        for (OpGoodsEntity entity : entities) {
            int i = 0;
            if (add) {
                i = entity.getFavPrice();
                if (i < 9999999) {
                    i += 100;
                }
            } else {
                if (entity.getFavPrice() > 100) {
                    i = entity.getFavPrice() - 100;
                }
            }
            if (DataHelper.checkGoodsUserRolesItem(new BigDecimal(i), entity.getPrice())) return;
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                    int j = 0;
                    if (add) {
                        j = tempEntity.getFavPrice();
                        if (j < 9999999) {
                            j += 100;
                        }
                    } else {
                        if (tempEntity.getFavPrice() > 100) {
                            j = tempEntity.getFavPrice() - 100;
                        }
                    }
                    if (DataHelper.checkGoodsUserRolesItem(new BigDecimal(j), tempEntity.getPrice())) {
                        return;
                    }
                }
            }

        }
        for (OpGoodsEntity entity : entities) {
            int i = 0;
            i = entity.getFavPrice();
            if (add) {
                if (i < 9999999) {
                    i += 100;
                    entity.setFavPrice(i);
                }
            } else {
                if (i > 100) {
                    i = i - 100;
                    entity.setFavPrice(i);
                }
            }
            getDao(isSell).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            if (entity.getTempEntities() != null) {

                for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                    int j = tempEntity.getFavPrice();
                    if (add) {
                        if (j < 9999999) {
                            j += 100;
                            tempEntity.setFavPrice(j);
                        }
                    } else {
                        if (j > 100) {
                            j -= 100;
                            tempEntity.setFavPrice(j);
                        }
                    }
                    getDao(isSell).updateFavPriceBySkuId(tempEntity.getSkuId(), tempEntity.getFavPrice());
                }
                OpGoodsEntity entity1 = entity.getModel() == 2
                    ? getDao(isSell).getCalcByColor(entity.getGid(), entity.getCid())
                    : getDao(isSell).getCalcByGoods(entity.getGid());
                if (entity1 != null) {
                    entity.setTotalPrice(entity1.getTotalPrice());
                }
            }
        }
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyDataSetChanged());
    }

    /**
     * One-step quantity change for every row of the tab. Rises stop at 99999 and falls stop at 1,
     * unlike the single-row -1 key, which can reach 0. Writes follow the model scope, and grouped
     * members get the same value.
     */
    private void batchAddOrReduceFavQty(boolean add, boolean isSell) {
        for (OpGoodsEntity entity : getGoodsAdapter(isSell).getData()) {
            int i = entity.getQty();
            if (add) {
                if (i < 99999) {
                    i++;
                    entity.setQty(i);
                }
            } else {
                if (i > 1) {
                    i--;
                    entity.setQty(i);
                }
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
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyDataSetChanged());
    }

    /**
     * Keeps a single highlighted row: every other checked row is unchecked. Views of those rows
     * that are on screen get a transparent background. Position -1 unchecks everything, and rows
     * off screen rely on their next bind.
     */
    protected void initCheckItem(int position, List<OpGoodsEntity> goodsEntities) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < goodsEntities.size(); i++) {
            if (i != position) {
                OpGoodsEntity tempEntity = goodsEntities.get(i);
                if (tempEntity.isChecked()) {
                    tempEntity.setChecked(false);
                    positions.add(i);
                }
            }
        }
        runOnMainThread(emitter -> {
            if (positions.size() == 0) return;
            LinearLayoutManager manager = mIsSell.get() ? mManager : mManager2;
            int f = manager.findFirstVisibleItemPosition();
            int l = manager.findLastVisibleItemPosition();
            for (Integer p : positions) {
                if (p >= f && p <= l) {
                    View view = manager.findViewByPosition(p);
                    if (view != null) {
                        view.setBackgroundColor(0x00000000);
                    }
                }
            }
        });
    }

    /**
     * Persists a single-row edit and makes that row the only checked one. Quantity changes are
     * always written by SKU. Price changes follow the row model, and grouped rows refresh their
     * total from the table. QTY_EDIT repeats the quantity write, and other codes skip persistence
     * but still reselect and recalculate.
     */
    private void updateGoodsItem(OpGoodsEntity entity, int position, int action, boolean isSell) {
        OpGoodsDao dao = getDao(isSell);
        if (action == QTY_ADD || action == QTY_MINUS) {
            dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
        } else if (action == FAV_EDIT || action == FAV_MINUS || action == FAV_ADD) {
            if (entity.getModel() == 3) {
                dao.updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                OpGoodsEntity entity1 = dao.getCalcByGoods(entity.getGid());
                if (entity1 != null) {
                    entity.setTotalPrice(entity1.getTotalPrice());
                }
            } else if (entity.getModel() == 2) {
                dao.updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                OpGoodsEntity entity1 = dao.getCalcByColor(entity.getGid(), entity.getCid());
                if (entity1 != null) {
                    entity.setTotalPrice(entity1.getTotalPrice());
                }
            } else {
                dao.updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            }
        } else if (action == QTY_EDIT) {
            dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
        }
        initCheckItem(position, getGoodsAdapter(isSell).getData());
        entity.setChecked(true);
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyItemChanged(position));
    }

    /**
     * Deletes from the table first, then from the adapter list, so calcGoods sees the new totals.
     * Deletion uses the active tab's adapter, so the position must come from that list.
     */
    private void deleteGoodsItem(OpGoodsEntity opGoods, int position, int action) {
        OpGoodsDao dao = getDao(mIsSell.get());
        if (action == SIZE_DEL) {
            dao.deleteBySkuId(opGoods.getSkuId());
            List<OpGoodsEntity> list = getGoodsAdapter(mIsSell.get()).getData();
            // Before a size row is removed, the next row inherits the header role when it belongs
            // to the same goods (showType 0) or to the same goods and color (showType 1). Without
            // this the group would lose its header.
            if (opGoods.getShowType() == 0) {
                int pos = position + 1;
                if (pos < list.size()) {
                    OpGoodsEntity neExtEntity = list.get(pos);
                    if (neExtEntity.getGid() == opGoods.getGid()) {
                        neExtEntity.setShowType(0);
                    }
                }
            } else if (opGoods.getShowType() == 1) {
                int pos = position + 1;
                if (pos < list.size()) {
                    OpGoodsEntity neExtEntity = list.get(pos);
                    if (neExtEntity.getGid() == opGoods.getGid() &&
                        neExtEntity.getCid() == opGoods.getCid()) {
                        neExtEntity.setShowType(1);
                    }
                }
            }
            list.remove(position);
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRemoved(position);
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });
        } else if (action == COLOR_DEL) {
            // Removes the color's run of rows. Rows of the same goods but another color before the
            // run are skipped. After the run, a deleted goods header passes its role to the next
            // color header of the same goods, and the scan stops at the first row of another goods
            // or color. num counts removed rows for the range notification.
            dao.deleteByCid(opGoods.getGid(), opGoods.getCid());
            Iterator<OpGoodsEntity> iterator = getGoodsAdapter(mIsSell.get()).getData().iterator();
            AtomicInteger num = new AtomicInteger(0);
            boolean flag = opGoods.getShowType() == 0;
            while (iterator.hasNext()) {
                OpGoodsEntity entity = iterator.next();
                if (entity.getGid() == opGoods.getGid()) {
                    if (entity.getCid() == opGoods.getCid()) {
                        iterator.remove();
                        num.addAndGet(1);
                    } else if (num.get() > 0) {
                        if (flag && entity.getShowType() == 1) {
                            entity.setShowType(0);
                            break;
                        } else if (!flag) {
                            break;
                        }
                    } else {
                        continue;
                    }
                } else if (num.get() > 0) {
                    break;
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, num.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });
        } else if (action == ITEM_DEL) {
            // Removes the contiguous run of rows for the goods id, counting them; the scan stops
            // at the first different goods after the run, so rows are assumed to be grouped by
            // goods.
            dao.deleteByGoodsId(opGoods.getGid());
            Iterator<OpGoodsEntity> iterator = getGoodsAdapter(mIsSell.get()).getData().iterator();
            AtomicInteger num = new AtomicInteger(0);
            while (iterator.hasNext()) {
                OpGoodsEntity entity = iterator.next();
                if (entity.getGid() == opGoods.getGid()) {
                    iterator.remove();
                    num.addAndGet(1);
                } else if (num.get() > 0) {
                    break;
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, num.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });
        }
    }

    /**
     * Recomputes showType for a flat list and marks rows matching id: action 1 compares color ids
     * and action 2 SKU ids. It returns the first matching index, or -1. Rows are compared by item
     * number, and every row is set to model 1.
     */
    protected int resetOpGoodsListAndCheck(List<OpGoodsEntity> list, long id, int action) {
        String lastGid = null;
        long lastCid = 0;
        int firstPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            OpGoodsEntity entity = list.get(i);
            // showType example: (A,red,S),(A,red,M),(A,blue,S),(B,red,S) gives 0,2,1,0. It is 0
            // for a new item number, 1 for a new color within it and 2 for another size of the
            // same color. The first row compares against null and always gets 0.
            if (entity.getItemNo().equals(lastGid)) {
                if (entity.getCid() == lastCid) {
                    entity.setShowType(2);
                } else {
                    entity.setShowType(1);
                }
            } else {
                entity.setShowType(0);
            }
            if ((action == 1 && id == entity.getCid()) ||
                (action == 2 && id == entity.getSkuId())) {
                entity.setChecked(true);
                if (firstPosition == -1) {
                    firstPosition = i;
                }
            }
            entity.setModel(1);
            lastGid = entity.getItemNo();
            lastCid = entity.getCid();
        }

        return firstPosition;
    }

    /**
     * Same showType pass as resetOpGoodsListAndCheck without selecting anything; used after drafts
     * load and sides swap.
     */
    private void resetOpGoodsList(List<OpGoodsEntity> list) {
        String lastGid = null;
        long lastCid = 0;
        for (OpGoodsEntity entity : list) {
            if (entity.getItemNo().equals(lastGid)) {
                if (entity.getCid() == lastCid) {
                    entity.setShowType(2);
                } else {
                    entity.setShowType(1);
                }
            } else {
                entity.setShowType(0);
            }
            entity.setModel(1);
            lastGid = entity.getItemNo();
            lastCid = entity.getCid();
        }
    }

    /**
     * Swaps the sale and refund sides. Both tables are read, emptied, and refilled crosswise
     * through smartSetOpGoods, and the remarks are swapped. The adapters are then reloaded
     * crosswise on the main thread. Nothing happens when both sides are empty.
     */
    @AsyncMethod
    public void swapSellOrRefundData() {
        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            runOnMainThread(emitter -> showMessage("请添加商品"));
            return;
        }
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        if (sellGoods.size() > 0) {
            getDao(false).smartSetOpGoods(sellGoods, true);
            resetOpGoodsList(sellGoods);
        }
        if (refundGoods.size() > 0) {
            getDao(true).smartSetOpGoods(refundGoods, true);
            resetOpGoodsList(refundGoods);
        }
        //交换客户备注数据
        String saleOld = saleRemark.get();
        saleRemark.set(returnRemark.get());
        returnRemark.set(saleOld);
        runOnMainThread(emitter -> {
            saveRemark(saleRemark.get(), returnRemark.get());
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            getGoodsAdapter(true).setData(refundGoods);
            getGoodsAdapter(false).setData(sellGoods);
            calcGoods();
        });
    }

    /**
     * Clears one side: releases the draft status, empties that table and recalculates. The open
     * draft is forgotten, while the customer and the other side stay.
     */
    public void clearOrder(boolean isSell) {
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


    /**
     * Confirm key of the keypad, handled by mode. Size modes submit mNumber through
     * setSubmitNumber. PRICE_MODE validates the typed price against the selected row and its
     * members, then applies it to that row or to all rows. NUM_MODE sets the selected row's
     * quantity or all quantities. NOCLICKKEYBOARD only flips the keypad signal.
     */
    public void makeSure() {
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE
            || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            if (mNumber == null || mNumber == 0) {
                showMessage("请输入正确的数字");
                return;
            }
            setSubmitNumber(goodsBean, mNumber, mIsSell.get());
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
            // Validation happens here only for a selected row; batchEditPriceEvent performs its
            // own all-row check.
            String prince = etContent.get();
            if (!StringUtils.isEmpty(prince)) {
                if (mEditPriceEvent != null) {
                    BigDecimal bigDecimal = new BigDecimal(prince).multiply(new BigDecimal(100));
                    if (DataHelper.checkGoodsUserRolesItem(bigDecimal, mEditPriceEvent.goods.getPrice())) {
                        return;
                    }
                    if (mEditPriceEvent.goods.getTempEntities() != null) {
                        for (OpGoodsEntity tempEntity : mEditPriceEvent.goods.getTempEntities()) {
                            if (DataHelper.checkGoodsUserRolesItem(bigDecimal, tempEntity.getPrice())) {
                                return;
                            }
                        }
                    }
                }
                editPriceEvent(prince);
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
            // Integer.parseInt expects a whole number here, while the batch path goes through
            // BigDecimal and truncates decimals.
            if (mEditNumEvent != null) {
                if (!StringUtils.isEmpty(etContent.get())) {
                    mEditNumEvent.goods.setAutoSelect(false);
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

    /**
     * Applies a typed price. For a selected row it stores price × 100, copies it to grouped
     * members and persists through FAV_EDIT; empty input sends NONE, which only redraws. Without a
     * selected row the batch edit runs instead.
     */
    private void editPriceEvent(String price) {
        if (mEditPriceEvent != null) {
            if (!StringUtils.isEmpty(price)) {
                BigDecimal bigDecimal = new BigDecimal(price).multiply(new BigDecimal(100));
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
            batchEditPriceEvent(price);
        }
    }

    /**
     * Entry point for row actions from the adapters and internal callers. Size rows are deleted at
     * once, while whole goods or a color ask for confirmation first, showing the item number or
     * color.
     */
    @Override
    public void UpdateGoodsEvent(OpGoodsEntity entity, int position, int action) {
        switch (action) {
            //单个商品面板点击了加减 需要更新数据
            case QTY_MINUS:
            case QTY_ADD:
                updateGoodsItem(entity, position, action, mIsSell.get());
                break;
            case FAV_MINUS:
            case FAV_EDIT:
            case FAV_ADD:
                updateGoodsItem(entity, position, action, mIsSell.get());
                break;
            case QTY_EDIT:
                updateGoodsItem(entity, position, action, mIsSell.get());
                break;
            case SIZE_DEL:
                deleteGoodsItem(entity, position, action);
                break;
            case ITEM_DEL:
                DialogUtils.createPublicDialog(context,
                    String.format("确定删除%s货号？", entity.getItemNo()), (dialog, v) -> {
                        deleteGoodsItem(entity, position, action);
                        dialog.dismiss();
                    }).show();
                break;
            case COLOR_DEL:
                DialogUtils.createPublicDialog(context,
                    String.format("确定删除%s颜色？", entity.getColor()), (dialog, v) -> {
                        deleteGoodsItem(entity, position, action);
                        dialog.dismiss();
                    }).show();
                break;
            // NONE drops the price selection but leaves mEditNumEvent, and redraws the row so its
            // editing highlight goes away.
            case NONE:
                mEditPriceEvent = null;
                TBaseRvAdapter<OpGoodsEntity> goodsAdapter = getGoodsAdapter(mIsSell.get());
                if (goodsAdapter != null) {
                    goodsAdapter.notifyItemChanged(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Folds or unfolds rows. For model 2 or 3, the following rows of the same goods and color (2)
     * or goods (3) leave the list and become the row's members, after any members it already had,
     * and the row takes counts and totals from the table. The last row has nothing to fold.
     */
    @Override
    public void ExpandModelEvent(OpGoodsEntity entity, int position, int model) {
        List<OpGoodsEntity> list = getGoodsAdapter(mIsSell.get()).getData();
        if (model != 1) {
            if (position == list.size() - 1) return;
            List<OpGoodsEntity> tempList = new ArrayList<>();
            for (int i = position + 1; i < list.size(); i++) {
                OpGoodsEntity tempEntity = list.get(i);
                if (model == 2) {
                    if (entity.getGid() != tempEntity.getGid() || entity.getCid() != tempEntity.getCid()) {
                        break;
                    }
                } else if (model == 3) {
                    if (entity.getGid() != tempEntity.getGid()) {
                        break;
                    }
                } else {
                    if (entity.getGid() != tempEntity.getGid()) {
                        break;
                    }
                }
                tempList.add(tempEntity);
            }
            entity.setModel(model);
            initCheckItem(-1, getGoodsAdapter(mIsSell.get()).getData());
            entity.setChecked(true);
            OpGoodsEntity opGoods;
            if (model == 3) {
                opGoods = getDao(mIsSell.get()).getCalcByGoods(entity.getGid());
            } else {
                opGoods = getDao(mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid());
            }
            if (opGoods != null) {
                entity.setColorNum(opGoods.getColorNum());
                entity.setSizeNum(opGoods.getSizeNum());
                entity.setTotalNum(opGoods.getTotalNum());
                entity.setTotalPrice(opGoods.getTotalPrice());
            }
            list.removeAll(tempList);
            if (entity.getTempEntities() != null) {
                tempList.addAll(0, entity.getTempEntities());
            }
            entity.setTempEntities(tempList);
        } else {
            // Unfolding (model 1) reinserts members after the row with their totals zeroed.
            // Members' own nested members are lifted as well, one level deep. The adapter is then
            // fully redrawn.
            List<OpGoodsEntity> tempList = new ArrayList<>();
            List<OpGoodsEntity> entities = entity.getTempEntities();
            if (entities != null) {
                for (int i = 0; i < entities.size(); i++) {
                    OpGoodsEntity tempEntity = entities.get(i);
                    tempEntity.setTotalPrice(0);
                    tempEntity.setTotalNum(0);
                    tempEntity.setSizeNum(0);
                    tempEntity.setColorNum(0);
                    tempEntity.setModel(1);
                    tempList.add(tempEntity);
                    if (tempEntity.getTempEntities() != null) {
                        tempList.addAll(tempEntity.getTempEntities());
                    }
                    tempEntity.setTempEntities(null);
                }
            }
            entity.setModel(1);
            list.addAll(position + 1, tempList);
            entity.setTempEntities(null);
            entity.setColorNum(0);
            entity.setTotalPrice(0);
            entity.setTotalNum(0);
            entity.setSizeNum(0);
        }
        getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
    }

    /**
     * Row price tapped. Tapping the selected SKU again deselects it and leaves price editing; any
     * other row becomes the target and opens the price keypad unless price mode is already on. The
     * old target is redrawn first if its position still fits.
     */
    @Override
    public void EditPriceEvent(HomeEvent.EditPriceEvent e) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        if (mEditPriceEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditPriceEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
        }
        if (mEditPriceEvent != null && mEditPriceEvent.goods.getSkuId() == e.goods.getSkuId()) {
            mEditPriceEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else {
            mEditPriceEvent = e;
            if (boardEnum != KeyBoardEnum.PRICE_MODE) {
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
            }
        }
        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(e.position, getGoodsAdapter(mIsSell.get()).getData());
        }
    }

    /**
     * Quantity twin of EditPriceEvent; here the keypad signal is always flipped, whatever the
     * current mode.
     */
    @Override
    public void EditNumEvent(HomeEvent.EditNumEvent e) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        if (mEditNumEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditNumEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
        }
        if (mEditNumEvent != null && mEditNumEvent.goods.getSkuId() == e.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else {
            mEditNumEvent = e;
            ui.numKeyBoard.set(!ui.numKeyBoard.get());
        }
        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(e.position, getGoodsAdapter(mIsSell.get()).getData());
        }
    }

    @Override
    public void EditSItemNoEvent(HomeEvent.EditSItemNoEvent e) {
    }

    /**
     * Hint for the price keypad, built from list prices in hundredths shown through
     * AppHelper.divPrice100. A grouped row shows its lowest to highest price including members:
     * 5000 and 6000 give a range of the two converted values, and equal prices show one value.
     * Without a selected row it asks for an amount.
     */
    public String getOriginalPriceHint() {
        if (mEditPriceEvent != null && mEditPriceEvent.goods != null) {
            List<OpGoodsEntity> entities = mEditPriceEvent.goods.getTempEntities();
            if (entities != null && entities.size() > 0) {
                int minPrice = mEditPriceEvent.goods.getPrice();
                int maxPrice = mEditPriceEvent.goods.getPrice();
                for (OpGoodsEntity entity : entities) {
                    if (entity.getPrice() < minPrice) {
                        minPrice = entity.getPrice();
                    }
                    if (entity.getPrice() > maxPrice) {
                        maxPrice = entity.getPrice();
                    }
                }
                if (minPrice != maxPrice) {
                    return "原价：" + AppHelper.divPrice100(minPrice) + "~" + AppHelper.divPrice100(maxPrice);
                } else {
                    return "原价：" + AppHelper.divPrice100(minPrice);
                }
            } else {
                return "原价：" + AppHelper.divPrice100(mEditPriceEvent.goods.getPrice());
            }
        }
        return "输入金额";
    }

    /**
     * Returns true to block VIP changes on a modification order.
     */
    @Override
    public boolean checkEditOrder() {
        if (!Constants.isEditOrUpdate) {
            showMessage("当前订单是修改单，无法修改会员信息");
            return true;
        }
        return false;
    }

    /**
     * VIP grade picked in the list: repricing uses the customer's id as discount id, not
     * mDiscountId, and a missing customer is first replaced by optCustomerBean(null).
     */
    @Override
    public void selectVip(Integer vipGrade) {
        mVipGrade = vipGrade;
        if (mCustomerBean == null) {
            mCustomerBean = CustomerBean.optCustomerBean(null);
        }
        checkVipSelect(mVipGrade);
        defaultVipDiscount(mVipGrade, mCustomerBean.getId());
    }

    /**
     * A warehouse change discards the whole order on this thread, then refreshes the warn flag for
     * the new warehouse.
     */
    @Override
    public void selectDepot(int depotId, String depot_name) {
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        clearOrderEvent(new HomeEvent.ClearOrderEvent());
        getAlarmDate();
    }

    /**
     * Reprices every row of both sides. Discount prices for the discount id win when openDiscount
     * is on; otherwise the VIP price for the grade is used, and grades of 0 or below are never
     * looked up; otherwise the list price. Rows with is_match_fav_price -1 keep their price.
     * Lookups are built once per side from that table's SKU ids.
     */
    private void defaultVipDiscount(Integer vipGrade, Integer mDiscountId) {
        List<OpGoodsEntity> sellEntities = getGoodsAdapter(true) != null ? getGoodsAdapter(true).getData() : null;
        List<OpGoodsEntity> saleEntities = getGoodsAdapter(false) != null ? getGoodsAdapter(false).getData() : null;
        if (sellEntities != null && sellEntities.size() > 0) {
            Set<Long> skuIds = OpGoodsDaoImpl.Factory.getSellGoodsDao().getSkuIds();
            LongSparseArray<Integer> vipPrices = (vipGrade != null && vipGrade > 0) ?
                SkuDaoImpl.instance().getVipPriceMapBySkuId(vipGrade, skuIds) : new LongSparseArray<>();
            LongSparseArray<Integer> discountPrices = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);
            for (OpGoodsEntity entity : sellEntities) {
                if (entity.getIs_match_fav_price() == -1) {
                    continue;
                }
                // Example: discount price 8000 and VIP price 9000 give 8000 with discounts on,
                // 9000 with them off, and the list price when neither exists.
                Integer price = discountPrices.get(entity.getSkuId());
                if (price != null && openDiscount.get()) {
                    entity.setFavPrice(price);
                } else {
                    price = vipPrices.get(entity.getSkuId());
                    if (price != null) {
                        entity.setFavPrice(price);
                    } else {
                        entity.setFavPrice(entity.getPrice());
                    }
                }
                OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                // Grouped rows also reprice their members, because only the visible row is in the
                // adapter list.
                if (entity.getModel() == 3 || entity.getModel() == 2) {
                    editPrice(true, entity.getTempEntities(), discountPrices, vipPrices);
                }
            }
        }
        if (saleEntities != null && saleEntities.size() > 0) {
            Set<Long> skuIds = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getSkuIds();
            LongSparseArray<Integer> vipPrices = (vipGrade != null && vipGrade > 0) ?
                SkuDaoImpl.instance().getVipPriceMapBySkuId(vipGrade, skuIds) : new LongSparseArray<>();
            LongSparseArray<Integer> discountPrices = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);
            for (OpGoodsEntity entity : saleEntities) {
                if (entity.getIs_match_fav_price() == -1) {
                    continue;
                }
                Integer price = discountPrices.get(entity.getSkuId());
                if (price != null && openDiscount.get()) {
                    entity.setFavPrice(price);
                } else {
                    price = vipPrices.get(entity.getSkuId());
                    if (price != null) {
                        entity.setFavPrice(price);
                    } else {
                        entity.setFavPrice(entity.getPrice());
                    }
                }
                OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                if (entity.getModel() == 3 || entity.getModel() == 2) {
                    editPrice(false, entity.getTempEntities(), discountPrices, vipPrices);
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
        calcGoods();
    }

    /**
     * Checks before settling: some quantity must exist, and the net amount must stay below
     * 2000000000 hundredths (20 million). A modification order older than 31 days is refused.
     */
    public void settle(View view) {
        if (sellQty.get() == 0 && refundQty.get() == 0) {
            showMessage("商品数量不能为0");
            return;
        }
        if (Math.abs(sellPrice.get() - refundPrice.get()) >= 2000000000) {
            showMessage("应收金额不能超过2千万");
            return;
        }
        if (mOldOrderParam != null && mOldOrderParam.getOldOrderId() > 0) {
            // 31 days is 31 × 24 × 60 × 60 × 1000 = 2678400000 ms, compared with the time since
            // the old order's W3C timestamp.
            String oldOrderTime = mOldOrderParam.getOldOrderTime();
            // 原订单超出可修改期限
            if (!StringUtils.isEmpty(oldOrderTime)
                && TimeUtils.getNowMills() - DataHelper.stringW3cMillis(oldOrderTime) > 31L * 24 * 60 * 60 * 1000) {
                showMessage("订单超过31天，已无法修改");
                return;
            }
        }
        // 结算金额低于原价一半时需要确认
        if (sellPrice.get() - sellOriginal.get() / 2 >= 0 && refundPrice.get() - refundOriginal.get() / 2 >= 0) {
            // Each side's paid amount must reach half its original amount, using integer division.
            // Original 10001 and paid 5000 pass, since 5000 − 5000 = 0, while 4999 does not and
            // needs confirmation.
            settleAll();
        } else {
            DialogUtils.createPublicDialog(context, "结算金额与原价相差较大，是否结算？", (dialog, v) -> {
                settleAll();
                dialog.dismiss();
            }).show();
        }
    }

    /**
     * Settles the order: checks session data, goods and the open-order permission. It then
     * snapshots the draft without the saved toast, builds an OrderEntity with header fields copied
     * from the draft, stores it locally and opens BalanceActivity.
     */
    private void settleAll() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        if (shopBean == null || warehouseBean == null || profileBean == null) {
            if (shopBean == null) {
                runOnMainThread(emitter -> showMessage("店铺信息有误，请重新选择店铺！"));
            } else if (warehouseBean == null) {
                runOnMainThread(emitter -> showMessage("仓库信息有误，请重新选择仓库！"));
            } else {
                runOnMainThread(emitter -> showMessage("用户信息有误，请重新登入！"));
            }
            return;
        }
        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            runOnMainThread(emitter -> showMessage("没有要结算的商品"));
            return;
        }
        if (!DataHelper.checkPower(2)) {
            showMessage("该账号没有开单权限");
            return;
        }
        // The draft is created first because the order header below is read from mDraftEntity, and
        // its sn links the order to the draft.
        createDraftEntity(shopBean, warehouseBean, profileBean, sellGoods, refundGoods, false);
        OrderEntity order = createOrder(sellGoods, refundGoods);
        if (order != null) {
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
            order.setDraftSn(mDraftEntity.getSn());
            order.setOrderMode(mDraftEntity.getType());
            order.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
            order.setOrderId(mDraftEntity.getOld_order_id());
            order.setOrderTime(mDraftEntity.getCreateTime());
            order.setSave_discount("" + mDraftEntity.getSave_discount());
            order.setRemarks(mDraftEntity.getSellRemark(), mDraftEntity.getRefundRemark());
            OrderDaoImpl.instance().addOrder(order);
        }
        runOnMainThread(emitter -> {
            Bundle bundle = new Bundle();
            // The order id is always passed. The full order goes into the Bundle only when
            // getObjectSizeOf reports less than 500000, which keeps large orders out of the Intent
            // extras.
            if (order != null) {
                bundle.putInt("OrderId", order.getId());
                // 订单过大时不放入 Bundle
                if (order.getObjectSizeOf() < 500000L) {
                    bundle.putSerializable("Order", order);
                }
            }
            if (mOldOrderParam != null) {
                bundle.putParcelable("Order_Old_Param", mOldOrderParam);
            }
            startActivity(BalanceActivity.class, bundle);
        });
    }

    /**
     * Records the sold prices as discounts for a real customer (id above 0). The VIP price
     * defaults to the list price and is replaced by the grade's VIP price when one exists. Rows
     * with is_match_fav_price -1 are skipped, and DiscountDaoImpl.checkDiscount stores the result.
     */
    private void saveCustomerDiscounts(Integer shopId, CustomerBean customer, List<OpGoodsEntity> goods, Integer customerId) {
        if (customer != null && customer.getId() > 0) {
            Set<Long> skuIds = new HashSet<>();
            List<DiscountLocalBean> discounts = new ArrayList<>();
            for (OpGoodsEntity entity : goods) {
                if (entity.getIs_match_fav_price() != -1) {
                    skuIds.add(entity.getSkuId());
                    DiscountLocalBean discount = new DiscountLocalBean();
                    discount.setPrice(entity.getPrice());
                    discount.setFavPrice(entity.getFavPrice());
                    discount.setVipPrice(entity.getPrice());
                    discount.setSkuId(entity.getSkuId());
                    discount.setUpdate_time(TimeUtils.getNowString());
                    discount.setShops_goods_id(entity.getGid());
                    discount.setCustomerid(customerId);
                    discount.setShop_id(shopId);
                    discounts.add(discount);
                }
            }
            LongSparseArray<Integer> vipPrices = null;
            if (customer.getVipgrade() > 0) {
                vipPrices = SkuDaoImpl.instance().getVipPriceMapBySkuId(customer.getVipgrade(), skuIds);
            }
            if (vipPrices != null && vipPrices.size() > 0) {
                for (DiscountLocalBean discount : discounts) {
                    if (vipPrices.indexOfKey(discount.getSkuId()) > -1) {
                        discount.setVipPrice(vipPrices.get(discount.getSkuId()).intValue());
                    }
                }
            }
            DiscountDaoImpl.instance().checkDiscount(discounts);
        }
    }

    /**
     * Turns each table row into an order detail with list price as original price and favoured
     * price as price; both lists are empty-safe, but two empty inputs return null.
     */
    private OrderEntity createOrder(List<OpGoodsEntity> sellGoods, List<OpGoodsEntity> refundGoods) {
        if (sellGoods.size() <= 0 && refundGoods.size() <= 0) {
            return null;
        }
        OrderEntity order = new OrderEntity();
        List<OrderEntity.Detail> sellDetails = new ArrayList<>();
        List<OrderEntity.Detail> refundDetails = new ArrayList<>();
        for (OpGoodsEntity entity : sellGoods) {
            OrderEntity.Detail detail = new OrderEntity.Detail();
            detail.setColor(entity.getColor());
            detail.setItemNo(entity.getItemNo());
            detail.setNum(entity.getQty());
            detail.setOriginaPrice(entity.getPrice());
            detail.setPrice(entity.getFavPrice());
            detail.setSize(entity.getSize());
            detail.setSkuId(entity.getSkuId());
            detail.setGid(entity.getGid());
            detail.setCid(entity.getCid());
            detail.setSid(entity.getSid());
            detail.setShort_title(entity.getShort_title());
            detail.setIs_match_fav_price(entity.getIs_match_fav_price());
            sellDetails.add(detail);
        }
        for (OpGoodsEntity entity : refundGoods) {
            OrderEntity.Detail detail = new OrderEntity.Detail();
            detail.setColor(entity.getColor());
            detail.setItemNo(entity.getItemNo());
            detail.setNum(entity.getQty());
            detail.setOriginaPrice(entity.getPrice());
            detail.setPrice(entity.getFavPrice());
            detail.setSize(entity.getSize());
            detail.setSkuId(entity.getSkuId());
            detail.setGid(entity.getGid());
            detail.setCid(entity.getCid());
            detail.setSid(entity.getSid());
            detail.setShort_title(entity.getShort_title());
            detail.setIs_match_fav_price(entity.getIs_match_fav_price());
            refundDetails.add(detail);
        }
        order.setSellDetails(sellDetails);
        order.setRefundDetails(refundDetails);
        return order;
    }

    // 时间戳加随机串，截取前 22 位
    private String createDraftSn(Date date) {
        // 17 timestamp digits plus 5 random characters make exactly 22, so the substring keeps the
        // whole string.
        return String.format("%s%s",
            TimeUtils.date2String(date, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)),
            CommonUtils.getRandomString(5)).substring(0, 22);
    }

    /**
     * Snapshots the screen into mDraftEntity: totals, remarks, customer, goods, shop, warehouse,
     * operator and old-order data. It stores a clone locally through smartSetDraft and uploads it.
     * On upload success the local status becomes 1, and isUpload only decides whether the saved
     * toast appears.
     */
    private void createDraftEntity(ShopBean shopBean, ShopBean.WarehouseBean warehouseBean, ProfileBean profileBean,
                                   List<OpGoodsEntity> sellGoods, List<OpGoodsEntity> refundGoods, boolean isUpload) {
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        int discountId = mDiscountId != null ? mDiscountId : 0;
        CustomerBean customer = CustomerBean.optCustomerBean(mCustomerBean);
        int sellAmount = sellPrice.get();
        int refundAmount = refundPrice.get();
        int sellOriginAmount = sellOriginal.get();
        int refundOriginAmount = refundOriginal.get();
        int sellQtyValue = sellQty.get();
        int refundQtyValue = refundQty.get();
        int sellStockValue = sellStock.get();
        int refundStockValue = refundStock.get();
        String sellRemark = saleRemark.get();
        String refundRemark = returnRemark.get();
        // A new draft gets a fresh sn and timestamps, but for a modification order it keeps the
        // old order's creation time.
        if (mDraftEntity == null) {
            mDraftEntity = new DraftGoodsEntity();
            mDraftEntity.setSn(createDraftSn(new Date()));
            mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
            mDraftEntity.setCreateTime(TimeUtils.getNowString());
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
            if (mOldOrderParam != null && mOldOrderParam.getOldOrderId() > 0) {
                mDraftEntity.setCreateTime(mOldOrderParam.getOldCreatedTime());
                mDraftEntity.setUpdateTime(mOldOrderParam.getOldCreatedTime());
            }
        } else {
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
            // 原草稿已被删除或结算，存为新草稿
            if (hasDeleteComplete) {
                // Only after the user agreed to save a deleted or settled draft anew; a new sn
                // keeps the server from updating the old record.
                mDraftEntity.setSn(createDraftSn(new Date()));
                mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
                if (mOldOrderParam != null && mOldOrderParam.getOldOrderId() > 0) {
                    mDraftEntity.setCreateTime(mOldOrderParam.getOldCreatedTime());
                    mDraftEntity.setUpdateTime(mOldOrderParam.getOldCreatedTime());
                } else {
                    mDraftEntity.setCreateTime(TimeUtils.getNowString());
                    mDraftEntity.setUpdateTime(TimeUtils.getNowString());
                }
            }
        }
        mDraftEntity.setVipGrade(vipGrade);
        mDraftEntity.setDiscountId(discountId);
        mDraftEntity.setCustomer(customer);
        mDraftEntity.setSellOriginAmount(sellOriginAmount);
        mDraftEntity.setRefundOriginAmount(refundOriginAmount);
        mDraftEntity.setSellQty(sellQtyValue);
        mDraftEntity.setRefundQty(refundQtyValue);
        mDraftEntity.setSellStock(sellStockValue);
        mDraftEntity.setRefundStock(refundStockValue);
        mDraftEntity.setSellAmount(sellAmount);
        mDraftEntity.setRefundAmount(refundAmount);
        mDraftEntity.setSellGoods(sellGoods);
        mDraftEntity.setRefundGoods(refundGoods);
        mDraftEntity.setShop_id(shopBean.getId());
        mDraftEntity.setShop_name(DataHelper.null2s(shopBean.getName()));
        mDraftEntity.setWarehouse_id(warehouseBean.getId());
        mDraftEntity.setWarehouse_name(warehouseBean.getName());
        mDraftEntity.setOperatorName(AppHelper.unifyOperator());
        mDraftEntity.setOperatorPhone(profileBean.getPhone());
        mDraftEntity.setOperatorId(profileBean.getId());
        mDraftEntity.setSellRemark(sellRemark);
        mDraftEntity.setRefundRemark(refundRemark);
        mDraftEntity.setType(ConfigShare.instance().getBillMode());
        mDraftEntity.setSave_discount(openDiscount.get() ? 1 : 0);
        if (mOldOrderParam != null && mOldOrderParam.getOldOrderId() > 0) {
            mDraftEntity.setOld_order_id(mOldOrderParam.getOldOrderId());
            mDraftEntity.setOld_order_arrears(mOldOrderParam.getOldOrderArrears());
            mDraftEntity.setOld_oc_id(mOldOrderParam.getOldOcId());
            mDraftEntity.setOld_order_time(mOldOrderParam.getOldOrderTime());
            mDraftEntity.setOld_created_time(mOldOrderParam.getOldCreatedTime());
            mDraftEntity.setOld_sale_pay_img(mOldOrderParam.getOldSalePayImg());
            mDraftEntity.setOld_return_pay_img(mOldOrderParam.getOldReturnPayImg());
            mDraftEntity.setOld_extm_phone(mOldOrderParam.getOldExtmPhone());
            mDraftEntity.setOld_extm_address(mOldOrderParam.getOldExtmAddress());
        }
        // Discounts are remembered only when the customer section is shown and switched on, and
        // only for sale rows.
        if (showDiscount.get() && openDiscount.get()) {
            saveCustomerDiscounts(shopBean.getId(), customer, sellGoods, discountId);
        }
        // The uploaded JSON and the local copy come from the object returned by
        // CloneUtils.deepClone, not from mDraftEntity itself.
        DraftGoodsEntity entity = (DraftGoodsEntity) CloneUtils.deepClone(mDraftEntity);
        DraftDaoImpl.instance().smartSetDraft(entity);
        DraftParam param = new DraftParam();
        param.setSn(entity.getSn());
        param.setShopId(entity.getShop_id());
        param.setWarehouse_id(entity.getWarehouse_id());
        param.setUser_id(entity.getOperatorId());
        param.setUser_name(entity.getOperatorName());
        param.setUser_phone(entity.getOperatorPhone());
        param.setType(entity.getType());
        param.setUid(entity.getCustomer().getUid());
        param.setCustomer(entity.getCustomer().getAlias());
        param.setPhone(entity.getCustomer().getPhone());
        param.setCreate_time(entity.getCreateTime());
        param.setUpdate_time(entity.getUpdateTime());
        param.setJson_draft(IGsonFactory.getGson().toJson(entity));
        param.setThird_merge_order_id(entity.getThird_merge_order_id());
        DraftListEntity.uploadDraft(param, new ResponseObserver<DraftParam>((Dialog) null) {
            @Override
            public void onSuccess(DraftParam result) {
                DraftDaoImpl.instance().updateDraftStatus(result.getSn(), 1);
                if (isUpload) {
                    showMessage("草稿箱保存成功");
                }
            }

            @Override
            public void onError(ResponseThrowable ex) {
                LogUtils.e(ex.message);
            }
        });
    }

    /**
     * New row for one SKU of a color and size: quantity 1, and the favoured price starts at the
     * size's list price until defaultVipDiscount or an edit changes it.
     */
    protected OpGoodsEntity createSkuOpGoods(GoodsListBean.GoodsBean goods, SkuEntity color, SkuEntity size) {
        OpGoodsEntity opGoods = new OpGoodsEntity();
        opGoods.setSkuId(size.getSku_id());
        opGoods.setPrice(size.getPrice());
        opGoods.setFavPrice(size.getPrice());
        opGoods.setItemNo(goods.getItem_no());
        opGoods.setGid(goods.getId());
        opGoods.setShort_title(goods.getShort_title());
        opGoods.setSize(size.getName());
        opGoods.setSid(size.get_id());
        opGoods.setColor(color.getName());
        opGoods.setCid(color.get_id());
        opGoods.setQty(1);
        return opGoods;
    }

    /**
     * Same as createSkuOpGoods, but takes SKU, size and color from a relation record.
     */
    protected OpGoodsEntity createSpuOpGoods(GoodsListBean.GoodsBean goods, SkuRelateEntity relate) {
        OpGoodsEntity opGoods = new OpGoodsEntity();
        opGoods.setSkuId(relate.getSku_id());
        opGoods.setPrice(relate.getPrice());
        opGoods.setFavPrice(relate.getPrice());
        opGoods.setItemNo(goods.getItem_no());
        opGoods.setGid(goods.getId());
        opGoods.setShort_title(goods.getShort_title());
        opGoods.setSize(relate.getSize().getName());
        opGoods.setSid(relate.getSize_id());
        opGoods.setColor(relate.getColor().getName());
        opGoods.setCid(relate.getColor_id());
        opGoods.setQty(1);
        return opGoods;
    }

    /**
     * Tears down the screen: drops adapters, observables and dialogs and cancels pending
     * main-thread work. It resets the global order flags and wipes both goods tables, so the next
     * screen starts empty.
     */
    @Override
    public void onDestroy() {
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
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;
        mOldOrderParam = null;
        mCompositeSubscription.clear();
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

    /**
     * Signals for the view; each is flipped rather than set, so every call is a value change that
     * notifies observers.
     */
    public static class UIChangeObservable {
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        public ObservableBoolean calcGoods = new ObservableBoolean();
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        public ObservableBoolean priceKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
        public ObservableBoolean finish = new ObservableBoolean();
    }

    /**
     * Sums total_qty of the goods' SKU relations per color id. Relations with 3 and 4 for red and
     * 2 for blue give red 7 and blue 2; colors without relations get 0.
     */
    protected void setColorTotalQty(List<SkuEntity> colors, long id) {
        List<SkuRelateEntity> relates = SkuDaoImpl.instance().getSkuRelateById(id);
        for (SkuEntity colorEntity : colors) {
            int total_qty = 0;
            for (SkuRelateEntity relate : relates) {
                if (colorEntity.get_id() == relate.getColor_id()) {
                    total_qty += relate.getTotal_qty();
                }
            }
            colorEntity.setTotalQty(total_qty);
        }
    }

    /**
     * Lifecycle used to bind requests: the fragment if it provides one, else the context;
     * otherwise null.
     */
    protected LifecycleProvider lifecycle() {
        if (fragment instanceof LifecycleProvider) {
            return (LifecycleProvider) fragment;
        } else if (context instanceof LifecycleProvider) {
            return (LifecycleProvider) context;
        }
        return null;
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    /**
     * One loading dialog is created lazily and reused by showDialog, dismissDialog and the request
     * observers; without a context it stays null.
     */
    public NBaseLoadingDialog loadingDialog() {
        if (mLoadDialog == null && context != null) {
            mLoadDialog = new NBaseLoadingDialog(context);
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

    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    /**
     * Runs source on the main thread by subscribing a Flowable there. Errors are logged through
     * the error transformer instead of crashing. Each subscription joins mCompositeSubscription,
     * which onDestroy clears.
     */
    protected <T> void runOnMainThread(FlowableOnSubscribe<T> source) {
        Disposable disposable = Flowable.create(source, BackpressureStrategy.BUFFER)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ResponseError.exceptionFlowableTransformer3())
            .subscribe(o -> {
            }, throwable -> {
                LogUtils.e(throwable.toString());
            });
        mCompositeSubscription.add(disposable);
    }

    private NBaseLoadingDialog mLoadDialog;
    private MyDownloadDialog mDownloadProgressDialog;
    private Dialog mLossDialog;

    /**
     * Looks up the customer when uid is above 0. If the group type is 3, a dialog offers to move
     * the customer out of the lost-customer group.
     */
    private void checkLoss(CustomerBean bean2) {
        if (bean2.getUid() > 0) {
            CustomerDetailBean1.getCustomerInfo(bean2.getUid(), new ResponseObserver<CustomerDetailBean1>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(CustomerDetailBean1 bean) {
                    if (bean.getCustomer() != null
                        && bean.getCustomer().getGroupBean() != null
                        && bean.getCustomer().getGroupBean().type == 3) {
                        checkLossDialog(bean.getCustomer());
                    }
                }

                @Override
                public void onError(ResponseThrowable ex) {
                    showMessage(ex.message);
                }
            });
        }
    }

    /**
     * The dialog is built once and keeps the first customer it was built with; later calls only
     * reshow it.
     */
    private void checkLossDialog(CustomerBean beans) {
        if (mLossDialog == null) {
            mLossDialog = DialogUtils.createPublicDialog(context, "是否将该客户移出流失客户分组？", (dialog1, v1) -> {
                dialog1.dismiss();
                moveOutLossGroup(beans.getId(), beans.getUid());
            });
        }
        if (!mLossDialog.isShowing()) {
            mLossDialog.show();
        }
    }

    /**
     * After the move succeeds, local customers are resynced and that customer's discounts
     * downloaded again.
     */
    private void moveOutLossGroup(int id, int uid) {
        CustomerGroupBean.moveDefaultGroup((String.valueOf(id)), new ResponseObserver<Map<String, String>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> bean) {
                DownloadService.synLocalCustomer();
                refreshDiscountData(String.valueOf(uid));
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.message);
            }
        });
    }

    /**
     * Downloads discounts for the customer with a progress dialog. Status 1 shows it, and status 2
     * reads total and current from JSON: 30 of 120 gives 25. Status 3 reprices all rows with the
     * new data and closes the dialog.
     */
    private void refreshDiscountData(String customerUid) {
        if (mDownloadProgressDialog == null) {
            mDownloadProgressDialog = new MyDownloadDialog(context);
        }
        DownloadService.startActionDiscountsData(TokenShare.getInstance().getDefaultShop(), customerUid, (status, data1) -> {
            switch (status) {
                case 1:
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.show();
                    }
                    break;
                case 2: {
//                    {"total":"0","current":"0"}
                    Map<String, String> map = DataHelper.fromJsonToMapString(data1);
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int pro = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    int mCurrentProgress = (int) (((float) pro / total) * 100);
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.setProgressValue(mCurrentProgress);
                    }
                    break;
                }
                case 3:
                    defaultVipDiscount(mVipGrade, mDiscountId);
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }

        });
    }
}

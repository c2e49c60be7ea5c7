/*
 * Backs the screen for building a sales or refund order: shoppers pick goods by item number, then
 * color and size, and type quantities and prices on a custom keypad. The working cart is held in
 * two OpGoods DAOs, one for the sell side and one for the refund side; mIsSell chooses which DAO,
 * adapter and layout manager each operation touches. Most mutating methods write the DAO first,
 * then recompute totals through calcGoods, then post adapter and observable updates through
 * runOnMainThread. Drafts, settlement, printing and customer discounts all read the DAO contents
 * rather than the adapter lists. The adapters and layout managers must be handed in through
 * setAdapter, setColorAdapter and setSizeAdapter before cart operations run.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.aop.AsyncThread;
import com.frame.core.gson.GsonFactory;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.CommonUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.aop.SingleAsync;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.IFinishPrint;
import com.zalbenor.business.ui.balanceUI.BalanceActivity;
import com.zalbenor.business.ui.createOrderUI.CreateOrderListener;
import com.zalbenor.business.ui.createOrderUI.event.JupshEvent;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.createOrderUI.item.GoodsSkuItem;
import com.zalbenor.business.ui.createOrderUI.item.VipGradeItem;
import com.zalbenor.business.ui.createOrderUI.skuUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.window.CustomerListPopuWindow;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.ui.createOrderUI.window.GradeListPopuWindow;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.RxjavaUtil;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.OpGoodsDao;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.CustomerParam;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.DiscountListBean;
import com.zalbenor.data.model.DraftEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the item, VIP-grade, customer-popup and depot callbacks so the list rows and popups
 * can report back directly. Also registers itself on EventBus for customer, draft, clear and push
 * events.
 */
public class SkuActivityViewModel
        extends NBaseViewModel
        implements GoodsSkuItem.CallBack, VipGradeItem.CallBack, CustomerListPopuWindow.CallBack, DepotTypePopuWindow.CallBack {

    /**
     * Single instance observed by the view. Each boolean in it works as a trigger, not a state:
     * code flips it with set(!get()), so every call changes the value and fires the data-binding
     * callback.
     */
    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * The view reacts to the change of each flag, never to its true or false value.
     */
    public class UIChangeObservable {
        //商品单
        public ObservableBoolean goodsData = new ObservableBoolean();
        //颜色单
        public ObservableBoolean colorData = new ObservableBoolean();
        //尺码单
        public ObservableBoolean sizeData = new ObservableBoolean();
        //键盘数字
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        //计算
        public ObservableBoolean calcGoods = new ObservableBoolean();
        //关闭键盘
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        /**
         * Flipped to ask the view to open the price keypad or the quantity keypad; itemKeyBoard is
         * flipped to close or reset the keypad.
         */
        public ObservableBoolean priceKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();

        /**
         * updateDraftsData asks the drafts list to reload; dismissDraftsWindow closes it after a
         * draft is loaded.
         */
        public ObservableBoolean updateDraftsData = new ObservableBoolean();
        public ObservableBoolean dismissDraftsWindow = new ObservableBoolean();

        /**
         * Flipped by checkGoods when the screen may close, either at once for an empty cart or
         * after the confirm dialog clears both DAOs.
         */
        public ObservableBoolean finish = new ObservableBoolean();
    }

    /**
     * Backing lists for the goods, color and size pickers; they are cleared and refilled in place
     * so adapters bound to them see the new rows when the matching ui flag flips.
     */
    public List<GoodsListBean.GoodsBean> goodsBeanList = new ArrayList<>();
    public List<SkuEntity> colorsList = new ArrayList<>();
    public List<SkuEntity> sizeList = new ArrayList<>();


    //数据监听
    public ObservableBoolean mIsSell = new ObservableBoolean(true);

    /**
     * Totals for the sell side, set by calcGoods from the sell DAO sums: sellStock from key 4 of
     * sumQtyAndStocks, and sellOriginal, sellQty and sellPrice from keys 2, 1 and 3 of
     * sumQtyAmountAndFavAmount. Prices are stored scaled by 100.
     */
    public ObservableInt sellStock = new ObservableInt();
    public ObservableInt sellOriginal = new ObservableInt();
    public ObservableInt sellQty = new ObservableInt();
    public ObservableInt sellPrice = new ObservableInt();

    /**
     * Same totals for the refund side, filled from the refund DAO by the same keys.
     */
    public ObservableInt refundStock = new ObservableInt();
    public ObservableInt refundOriginal = new ObservableInt();
    public ObservableInt refundQty = new ObservableInt();
    public ObservableInt refundPrice = new ObservableInt();
    //件数
    public ObservableField<String> etContent = new ObservableField<>("");
    //客户名称
    public ObservableField<String> custmoerName = new ObservableField<>("客户");
    //优惠编辑
    public ObservableBoolean openDiscound = new ObservableBoolean(false);
    /**
     * showDiscount is true only for a real customer (id not 0); openDiscound is whether that
     * customer's stored discount prices are applied.
     */
    public ObservableBoolean showDiscount = new ObservableBoolean(false);
    /**
     * Starts from the persisted auto-discount setting; the save command writes the new value back
     * and keeps whatever setAutoDiscount returns.
     */
    public ObservableBoolean  isSave = new ObservableBoolean(ConfigShare.instance().autoDiscount());
    public ObservableField<String> textPrice = new ObservableField<>("单价");
    public ObservableField<String> textNum = new ObservableField<>("数量");

    /**
     * Bound to the save toggle; stores the choice through ConfigShare and mirrors the returned
     * value into isSave.
     */
    public BindingCommand<Boolean> save = new BindingCommand<>(aBoolean -> {
        isSave.set(ConfigShare.instance().setAutoDiscount(aBoolean));
    });

    /**
     * Turning discounts on sets the discount id to the current customer's id, because discount
     * rows are looked up by customer id; turning them off sets it to 0. It then re-marks the VIP
     * grade and reprices every cart row.
     */
    public BindingCommand<Boolean> clickOpenDiscount = new BindingCommand<>(aBoolean -> {
        openDiscound.set(ConfigShare.instance().setAutoDiscount(aBoolean));
        mDiscountId = aBoolean ? this.customerBean.getId() : 0;
        checkVipSelect(this.mVipGrade);
        updateAllFavByDiscount(this.mVipGrade, this.mDiscountId);
    });


    /**
     * Values written into each grade map's grade_check entry: checkVipSelect stores CLOSE (1) for
     * the selected grade and OPEN (0) for all others.
     */
    public static final int OPEN = 0;
    public static final int CLOSE = 1;
    /**
     * Built lazily by getGradeList and shared with the VIP grade adapter, so edits to these maps
     * are what the adapter shows after notifyDataSetChanged.
     */
    private List<Map<String, Integer>> gradeList;
    /**
     * Adapter positions of the last picked color and size, -1 before any pick; used to update the
     * counts shown on those picker rows.
     */
    public int colorPosition = -1;
    public int sizePosition = -1;
    private CustomerListPopuWindow customerWindow;
    private GradeListPopuWindow gradeWindow;
    private CustomerListBean.CustomerBean customerBean;

    /**
     * Current keypad mode, set by the view; makeSure and the +/- handlers branch on it.
     */
    private KeyBoardEnum boardEnum;

    private GoodsListBean.GoodsBean goodsBean;

    private SkuEntity colorEntity;
    private SkuEntity sizeEntity;
    /**
     * Quantity typed on the keypad and not yet added to the cart; null means nothing pending.
     * autoSubmitNumber consumes it and emptyNumber clears it.
     */
    private Integer mNumber = null;


    /**
     * Sell and refund cart adapters; their lists are edited in place by this class and then
     * notified, so a row object in the adapter and the row object in a collapsed group's temp list
     * can be the same instance.
     */
    private TBaseRvAdapter<OpGoodsEntity> adapter;
    private TBaseRvAdapter<OpGoodsEntity> adapter2;
    private TBaseRvAdapter<SkuEntity> colorAdapter;
    private TBaseRvAdapter<SkuEntity> sizeAdapter;

    private LinearLayoutManager mManager;
    private LinearLayoutManager mManager2;
    /**
     * VIP grade used for pricing new rows; null or 0 means list price.
     */
    private Integer mVipGrade;
    private TBaseRvAdapter<Map<String, Integer>> vipAdapter;
    /**
     * Customer id whose discount rows are applied to new rows; 0 or null disables discount lookup.
     */
    private Integer mDiscountId;
    /**
     * Draft the cart was loaded from or last saved as; its sn is reused by saveDraft and settle so
     * they update rather than duplicate. clearOrder drops it.
     */
    private DraftEntity mDraftEntity;
    private Dialog printDialog;
    private Dialog finishDialog;
    CreateOrderListener createOrderListener;
    /**
     * Builds the customer popup and then applies the default customer, which also sets the grade
     * and discount state before any goods are added.
     */
    public SkuActivityViewModel(Context context, CreateOrderListener createOrderListener) {
        super(context);
        this.createOrderListener = createOrderListener;
        getCustomerData();
        defaultCustomer(new SkuEvent.DefaultCustomerEvent(CustomerListBean.CustomerBean.optCustomerBean(null), 1));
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
     * Drops references to adapters, managers and cached data, dismisses any popup or dialog still
     * showing, and empties both cart DAOs so no cart survives the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.goodsBeanList = null;
        this.gradeList = null;
        this.colorsList = null;
        this.sizeList = null;
        this.customerBean = null;
        this.boardEnum = null;
        this.goodsBean = null;
        this.colorEntity = null;
        this.sizeEntity = null;
        this.mNumber = null;
        this.mIsSell = null;
        this.adapter = null;
        this.adapter2 = null;
        this.colorAdapter = null;
        this.sizeAdapter = null;
        this.mManager = null;
        this.mManager2 = null;
        this.mVipGrade = null;
        this.vipAdapter = null;
        this.mDiscountId = null;
        this.mDraftEntity = null;
        // Each window and dialog is dismissed before its reference is dropped so none stays
        // attached to the closing window.
        if (customerWindow != null) {
            customerWindow.dismiss();
            customerWindow = null;
        }
        if (gradeWindow != null) {
            gradeWindow.dismiss();
            gradeWindow = null;
        }
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }
        if (finishDialog != null) {
            finishDialog.dismiss();
            finishDialog = null;
        }
        // Cart rows live only in these DAOs while the screen is open; clearing them here means the
        // next order screen starts empty.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
    }

    //region 算法实现

    public List<Map<String, Integer>> getGradeList() {
        // Creates ten maps, grades 0 to 9, each holding its grade, an icon resource (0 for grade
        // 0) and a grade_check flag starting at 0. Later calls return the same list.
        if (gradeList == null) {
            gradeList = new ArrayList<>();

            int[] resMap = {0, R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5, R.drawable.v6, R.drawable.v7, R.drawable.v8, R.drawable.v9};
            for (int i = 0; i < resMap.length; i++) {
                Map<String, Integer> map = new HashMap<>();
                map.put("grade", i);
                map.put("grade_icon", resMap[i]);
                map.put("grade_check", 0);
                gradeList.add(map);
            }
        }
        return gradeList;
    }

    /**
     * Marks the map whose grade equals vipGrade with CLOSE and all others with OPEN, then
     * refreshes the VIP adapter on the main thread. For vipGrade 3 only the fourth map gets 1.
     */
    @AsyncThread
    private void checkVipSelect(int vipGrade) {
        for (Map<String, Integer> map : getGradeList()) {
            // map.get returns an Integer, which is unboxed here because it is compared with an
            // int.
            if (map.get("grade") == vipGrade) {
                map.put("grade_check", CLOSE);
            } else {
                map.put("grade_check", OPEN);
            }
        }
        // vipAdapter is assigned in setAdapter, so this refresh needs setAdapter to have run
        // first.
        runOnMainThread(emitter ->  vipAdapter.notifyDataSetChanged());
    }

    /**
     * Loads the default shop's customers from the local database and builds a fresh popup with
     * this class as its callback.
     */
    @SingleAsync
    public void getCustomerData() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        List<CustomerListBean.CustomerBean> datas = CustomerDaoImpl.instance().getCustomersByShopId(shopBean.getId());
        customerWindow = new CustomerListPopuWindow(context, datas, this);
    }

    /**
     * Searches goods by item number in the current shop and warehouse, then empties the color and
     * size pickers because they belonged to the previous goods.
     */
    @SingleAsync
    public void searchItemNo(String no) {
        // The goods list is cleared before the warehouse check, so a missing warehouse leaves the
        // picker empty after the toast.
        goodsBeanList.clear();
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean depot = TokenShare.getInstance().getWarehouseBean();
        if (depot == null) {
            showToast("请选择仓库！");
            return;
        }
        if (shopBean != null) {
            // A null result is treated as no matches; the list stays empty.
            List<GoodsListBean.GoodsBean> datas = GoodsDaoImpl.instance().getListGoodsByItemNo(shopBean.getId(), depot.getId(), no);
            if (datas != null) goodsBeanList.addAll(datas);
            colorsList.clear();
            sizeList.clear();
            // All three pickers are told to redraw, since goods were replaced and colors and sizes
            // were cleared.
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    ui.goodsData.set(!ui.goodsData.get());
                    ui.colorData.set(!ui.colorData.get());
                    ui.sizeData.set(!ui.sizeData.get());
                }
            });
        }
    }

    /**
     * Stores the keypad quantity; it is not added to the cart until autoSubmitNumber runs, for
     * example on the next color or size pick or on confirm.
     */
    public void setNumber(Integer number) {
        this.mNumber = number;
    }

    /**
     * Remembers the picked goods, loads its colors and sets each color's qty to how many of that
     * color the current side of the cart already holds.
     */
    @SingleAsync
    public void searchColor(GoodsListBean.GoodsBean bean) {
        goodsBean = bean;
        List<SkuEntity> colors = SkuDaoImpl.instance().getColorsByItemNo(bean.getId());
        //填装数量
        for (SkuEntity colorEntity : colors) {
            // The count comes from the DAO of the side that is active now, so switching sides and
            // reopening goods shows that side's counts.
            int qty = getDao(mIsSell.get()).getQtyByCid(colorEntity.get_id());
            colorEntity.setQty(qty);
        }
        // Replaces the colors of the previously picked goods.
        colorsList.clear();
        colorsList.addAll(colors);
        // The color picker redraws from colorsList after the flag flips.
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                ui.colorData.set(!ui.colorData.get());
            }
        });
    }

    /**
     * Switches the selected color and loads its sizes with current cart counts.
     */
    @SingleAsync
    public void searchSize(SkuEntity bean, int colorPosition) {
        // Commits any pending quantity against the previous color and size and the previous
        // positions before they are replaced; reordering these lines would add the quantity to the
        // newly tapped color.
        autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), this.colorPosition, sizePosition);

        // Clearing the size makes a later quantity apply to every size of the new color until a
        // size is picked.
        sizeEntity = null;
        colorEntity = bean;
        List<SkuEntity> list = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        //填装数量
        for (SkuEntity sizeEntity : list) {
            int qty = getDao(mIsSell.get()).getQtyBySid(sizeEntity.get_id());
            sizeEntity.setQty(qty);
        }

        sizeList.clear();
        sizeList.addAll(list);
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                ui.sizeData.set(!ui.sizeData.get());
            }
        });

        // Stored last, after the pending quantity was committed against the old position.
        this.colorPosition = colorPosition;
    }

    /**
     * Commits any pending quantity against the old size and position, then records the new size as
     * the target for the next quantity.
     */
    @SingleAsync
    public void setSizeEntity(SkuEntity bean, int sizePosition) {
        autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), this.colorPosition, this.sizePosition);
        sizeEntity = bean;
        this.sizePosition = sizePosition;
    }

    /**
     * Confirm key of the keypad; what it does depends on boardEnum.
     */
    public void makeSure() {
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            // In size-quantity modes a non-empty, non-zero number is added to the cart and the
            // keypad closes; an empty field just closes it; anything else, such as 0, shows an
            // error toast.
            if (!StringUtils.isEmpty(etContent.get()) && mNumber != null && mNumber != 0) {
                autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else if (StringUtils.isEmpty(etContent.get())) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                showToast("请输入正确的数字");
            }
        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
            // Price mode: an empty field cancels the pending price edit; otherwise the value must
            // not exceed 10000 once scaled by 100 (1,000,000). For input 12.5 the scaled value is
            // 1250 and is accepted.
            String contnet = etContent.get();
            if (StringUtils.isEmpty(contnet)) {
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }

                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                editPriceEvent(null);
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                // new BigDecimal throws on text that is not a number, so the keypad is expected to
                // supply only digits and a point.
                BigDecimal bigDecimal = new BigDecimal(contnet);
                BigDecimal bigDecimal100 = new BigDecimal(100);
                bigDecimal = bigDecimal.multiply(bigDecimal100);
                // Cap in scaled units: 10000 × 100 = 1,000,000.
                BigDecimal bigDecimal1 = new BigDecimal(10000 * 100);
                if (bigDecimal.compareTo(bigDecimal1) > 0) {
                    showToast("输入的优惠金额不能超过1万");
                } else {
                    editPriceEvent(contnet);
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            }
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            // Quantity mode with a single row being edited: the typed number becomes that row's
            // qty and is saved as event 8; an empty field sends event 0 to cancel. The edit target
            // is then cleared.
            if (mEditNumEvent != null) {
                if (!StringUtils.isEmpty(etContent.get())) {
                    // Integer.parseInt accepts only whole numbers, so a decimal point here would
                    // throw.
                    mEditNumEvent.goods.setQty(Integer.parseInt(etContent.get()));
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 8);
                } else {
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 0);
                }
                mEditNumEvent = null;
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                // No single row is selected, so the quantity applies to every row of the current
                // side through editNumEvent; an empty field passes null, which does nothing there.
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                //批量编辑
                if (!StringUtils.isEmpty(etContent.get())) {
                    // String.valueOf is applied to a value already known to be non-empty, so the
                    // text is passed through unchanged.
                    editNumEvent(String.valueOf(etContent.get()));
                } else {
                    editNumEvent(null);
                }
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }

        } else if (boardEnum == KeyBoardEnum.NOCLICKKEYBOARD) {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }
    }

    /**
     * With a single row in edit, applies price × 100 to it, copies the price into its collapsed
     * children when the row is a group, and saves it as event 5; an empty price cancels with event
     * 0. Without a row in edit, it falls back to the batch path.
     */
    private void editPriceEvent(String price) {
        if (mEditPriceEvent != null) {
            if (!StringUtils.isEmpty(price)) {
                //编辑
                BigDecimal bigDecimal = new BigDecimal(price).multiply(new BigDecimal(100));
                mEditPriceEvent.goods.setFavPrice(bigDecimal.intValue());
                // Model 1 is an expanded single row with no children; for models 2 and 3 the
                // collapsed children in tempEntities must carry the same price.
                if (mEditPriceEvent.goods.getModel() != 1) {
                    editPrice(mEditPriceEvent.goods.getTempEntities(), bigDecimal.intValue());
                }
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 5);
            } else {
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 0);
            }

            // Cleared after the update so the next price entry is not applied to the same row
            // again.
            mEditPriceEvent = null;
        } else {
            batchEditPriceEvent(price);
        }
    }

    //批量编辑价格
    @SingleAsync
    private void batchEditPriceEvent(String price) {
        // Sets every row of the current side to the same scaled price. For "8" each row gets 800.
        // Null or empty input does nothing.
        if (!StringUtils.isEmpty(price)) {
            BigDecimal bigDecimal = new BigDecimal(price).multiply(new BigDecimal(100));
            //批量更新
            for (OpGoodsEntity item : getGoodsAdapter(mIsSell.get()).getData()) {
                item.setFavPrice(bigDecimal.intValue());

                //批量更新
                if (item.getModel() == 3) {
                    // The DAO write matches the row's grouping: a goods group (model 3) updates
                    // all SKUs of the goods, a color group (model 2) all SKUs of that color,
                    // anything else only its own SKU.
                    getDao(mIsSell.get()).updateFavPriceByGoodsId(item.getGid(), item.getFavPrice());
                } else if (item.getModel() == 2) {
                    getDao(mIsSell.get()).updateFavPriceByCid(item.getGid(), item.getCid(), item.getFavPrice());
                } else {
                    getDao(mIsSell.get()).updateFavPriceBySkuId(item.getSkuId(), item.getFavPrice());
                }

                if (item.getModel() != 1) {
                    editPrice(item.getTempEntities(), item.getFavPrice());
                }
            }
            textPrice.set("单价");

            calcGoods();
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Copies one price into every row of a collapsed group and, recursively, into their own
     * children, so a later expand shows the new price.
     */
    private void editPrice(List<OpGoodsEntity> list, int price) {
        if (list == null || list.size() == 0) return;
        for (OpGoodsEntity entity : list) {
            entity.setFavPrice(price);
            if (entity.getTempEntities() != null) {
                editPrice(entity.getTempEntities(), price);
            }
        }
    }

    //编辑数量
    @SingleAsync
    private void editNumEvent(String content) {
        // Batch quantity edit: every row on the current side gets the typed quantity, saved per
        // row at the row's grouping level; null or empty input does nothing.
        if (!StringUtils.isEmpty(content)) {
            BigDecimal bigDecimal = new BigDecimal(content);
            //批量更新
            for (OpGoodsEntity item : getGoodsAdapter(mIsSell.get()).getData()) {
                item.setQty(bigDecimal.intValue());

                //批量更新
                if (item.getModel() == 3) {
                    getDao(mIsSell.get()).updateQtyByGoodsId(item.getGid(), item.getQty());
                } else if (item.getModel() == 2) {
                    getDao(mIsSell.get()).updateQtyByCid(item.getGid(), item.getCid(), item.getQty());
                } else {
                    getDao(mIsSell.get()).updateQtyBySkuId(item.getSkuId(), item.getQty());
                }

                if (item.getModel() != 1) {
                    editQty(item.getTempEntities(), item.getQty());
                }
            }
            textNum.set("数量");

            calcGoods();
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Quantity counterpart of the recursive editPrice: writes qty into every nested temp row.
     */
    private void editQty(List<OpGoodsEntity> list, int qty) {
        if (list == null || list.size() == 0) return;
        for (OpGoodsEntity entity : list) {
            entity.setQty(qty);
            if (entity.getTempEntities() != null) {
                editQty(entity.getTempEntities(), qty);
            }
        }
    }

    //region 多规格拆单更新

    private void editPrice(List<OpGoodsEntity> list, LongSparseArray<Integer> mapData) {
        // Variant used after a reprice: each nested row takes the price mapped to its own SKU id,
        // and rows whose SKU is absent from the map keep their price.
        if (list == null || list.size() == 0) return;
        for (OpGoodsEntity entity : list) {
            //多属性更新及价格统计
            if (mapData.get(entity.getSkuId()) != null) {
                entity.setFavPrice(mapData.get(entity.getSkuId()));
            }

            if (entity.getTempEntities() != null) {
                editPrice(entity.getTempEntities(), mapData);
            }
        }
    }

    /**
     * Routes a pending quantity: with a size, one SKU is added; with only a color, every size of
     * that color is added; with neither, nothing is added. Null does nothing and leaves mNumber as
     * it is.
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean goods,
                                  SkuEntity color, SkuEntity size,
                                  Integer number, boolean isSell,
                                  int colorPosition, int sizePosition) {

        if (number != null) {
            if (number > 0) {
                if (size != null) {
                    addOpGoods(number, goods, color, size, isSell, colorPosition, sizePosition);
                } else if (color != null) {
                    //多颜色多尺码（例如：黑色 白色 红色 绿色，XL，M，XXL）
                    addMultiOpGoods(number, goods, color, isSell, colorPosition);
                }
                // Reached for any positive number, even when neither size nor color was set, so
                // the pending quantity is dropped in that case too.
                emptyNumber();
            } else {
                // A zero or negative number is rejected with a toast and stays pending.
                showToast("修改失败，输入的数量必须在1 - 99999取值范围内");
            }

        }
    }

    //单颜色单尺码
    @SingleAsync
    private void addOpGoods(int qty, GoodsListBean.GoodsBean goods, SkuEntity color, SkuEntity size, boolean isSell, int colorPosition, int sizePosition) {

        // All three selections are required to identify a single SKU.
        if (size == null || color == null || goods == null) return;

        // A SKU already in the cart grows by qty instead of getting a second row. If it holds 3
        // and qty is 2 it becomes 5.
        OpGoodsEntity opGoodsEntity = getDao(isSell).getDataBySkuId(size.getSku_id());
        if (opGoodsEntity != null) {
            opGoodsEntity.setQty(opGoodsEntity.getQty() + qty);
            getDao(isSell).updateOpGoods(opGoodsEntity);
        } else {
            // Rows of the same goods share one sort value so they stay grouped; 0 means the goods
            // is not in the cart yet and a new sort value is created.
            int sort = getDao(isSell).searchSort(goods.getId());
            if (sort == 0) {
                sort = getDao(isSell).createSort();
            }
            opGoodsEntity = createOpGoods(goods, color, size);
            opGoodsEntity.setSort(sort);
            opGoodsEntity.setQty(qty);

            //判断价格是否是优惠价
            if (mDiscountId != null && mDiscountId > 0) {
                // Discounts apply only when a discount customer is active; updateFavByPrice may
                // overwrite the price createOpGoods set from list or VIP price.
                updateFavByPrice(DiscountDaoImpl.instance().getListByCustomerId(mDiscountId),
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getList(),
                        OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList(),
                        opGoodsEntity, isSell);
            }
            // The new row is written only after its price is settled, so the DAO never holds it
            // with the undiscounted price.
            getDao(isSell).addOpGoods(opGoodsEntity);
        }

        // Totals are recomputed from the DAO, which already holds the change.
        calcGoods();

        // The picker rows add qty to the counts they showed; with a color count of 4 and qty 2 the
        // color row shows 6.
        colorAdapter.getItem(colorPosition).setQty(color.getQty() + qty);
        sizeAdapter.getItem(sizePosition).setQty(size.getQty() + qty);

        // UI refresh: toast, then sync the cart list around the added SKU, then redraw the two
        // picker rows.
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                showToast("添加成功");
                obtainGoods(goods, color, size, isSell);
                colorAdapter.notifyItemChanged(colorPosition);
                sizeAdapter.notifyItemChanged(sizePosition);
            }
        });
    }

    //多颜色多尺码（例如：黑色 白色 红色 绿色，XL，M，XXL）
    @SingleAsync
    private void addMultiOpGoods(int qty, GoodsListBean.GoodsBean goods, SkuEntity color, boolean isSell, int colorPosition) {
        // Adds qty of every size of one color in one step.
        if (color == null || goods == null) return;

        // One row per size, each with the same qty and the goods' shared sort value.
        List<SkuEntity> sizeList = SkuDaoImpl.instance().getSizesByCid(goods.getId(), color.get_id());
        List<OpGoodsEntity> opGoodsEntityList = new ArrayList<>();
        // Same sort lookup as addOpGoods, done once because all rows belong to one goods.
        int sort = getDao(isSell).searchSort(goods.getId());
        if (sort == 0) {
            sort = getDao(isSell).createSort();
        }
        for (SkuEntity size : sizeList) {
            OpGoodsEntity opGoodsEntity;
            opGoodsEntity = createOpGoods(goods, color, size);
            opGoodsEntity.setSort(sort);
            opGoodsEntity.setQty(qty);
            opGoodsEntityList.add(opGoodsEntity);
        }
        //判断价格是否是优惠价
        if (mDiscountId != null && mDiscountId >0) {
            // Each new row gets the side's existing price for its SKU or the customer's discount
            // price, as in the single-SKU path.
            updateMultiFavByPrice(DiscountDaoImpl.instance().getListByCustomerId(mDiscountId),
                    OpGoodsDaoImpl.Factory.getSellGoodsDao().getList(),
                    OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList(),
                    opGoodsEntityList, isSell);
        }
        // smartSetOpGoods receives the whole batch with true; how it merges rows that already
        // exist is decided in the DAO.
        getDao(isSell).smartSetOpGoods(opGoodsEntityList, true);
        calcGoods();

        // The color count grows by qty times the number of sizes: qty 2 across 4 sizes adds 8.
        colorAdapter.getItem(colorPosition).setQty(color.getQty() + (qty * sizeList.size()));
        //刷新尺码颜色
        List<SkuEntity> list = SkuDaoImpl.instance().getSizesAndQtyByCid(color.getGid(), color.get_id());
        //填装数量
        for (SkuEntity sizeEntity : list) {
            // Size counts are reloaded from the DAO of the active side rather than incremented,
            // because every size changed.
            int qty2 = getDao(mIsSell.get()).getQtyBySid(sizeEntity.get_id());
            sizeEntity.setQty(qty2);
        }

        this.sizeList.clear();
        this.sizeList.addAll(list);
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                showToast("添加成功");
                obtainGoods(goods, color, null, isSell);
                colorAdapter.notifyItemChanged(colorPosition);
                ui.sizeData.set(!ui.sizeData.get());
            }
        });
    }


    /**
     * Applies updateFavByPrice to each row in the list.
     */
    private void updateMultiFavByPrice(List<DiscountListBean.DataBean.DiscountBean> discountBeanList,
                                       List<OpGoodsEntity> sellList,
                                       List<OpGoodsEntity> refundList,
                                       List<OpGoodsEntity> opGoodsEntityList,
                                       boolean isSell) {
        for (OpGoodsEntity opGoodsEntity : opGoodsEntityList) {
            updateFavByPrice(discountBeanList, sellList, refundList, opGoodsEntity, isSell);
        }
    }

    /**
     * @param discountBeanList 优惠列表
     * @param sellList         购物车销售列表
     * @param refundList       购物车退货列表
     * @param opGoodsEntity    新加入的商品
     */
    private void updateFavByPrice(List<DiscountListBean.DataBean.DiscountBean> discountBeanList, List<OpGoodsEntity> sellList, List<OpGoodsEntity> refundList, OpGoodsEntity opGoodsEntity, boolean isSell) {
        // Price rule for a new row: the price of the same SKU already on the same side of the cart
        // wins; otherwise a discount entry for that SKU is used; otherwise the price set by
        // createOpGoods stays.
        boolean isSellChange = false;
        if (isSell) {
            for (OpGoodsEntity opGoodsEntity1 : sellList) {
                if (opGoodsEntity1.getSkuId() == opGoodsEntity.getSkuId()) {
                    opGoodsEntity.setFavPrice(opGoodsEntity1.getFavPrice());
                    isSellChange = true;
                    break;
                }
            }
        } else {
            for (OpGoodsEntity opGoodsEntity2 : refundList) {
                if (opGoodsEntity2.getSkuId() == opGoodsEntity.getSkuId()) {
                    opGoodsEntity.setFavPrice(opGoodsEntity2.getFavPrice());
                    isSellChange = true;
                    break;
                }
            }
        }

        // The discount loop does not stop at the first hit, so when several entries share the SKU
        // the last one in the list wins.
        if (!isSellChange) {
            for (int i = 0; i < discountBeanList.size(); i++) {
                if (opGoodsEntity.getSkuId() == discountBeanList.get(i).getSkuid()) {
                    opGoodsEntity.setFavPrice(discountBeanList.get(i).getPrice());
                }
            }
        }
    }

    //获取购物车中的库存
    private void obtainGoods(GoodsListBean.GoodsBean goods, SkuEntity color, SkuEntity size, boolean isSell) {
        // With goods, color and size known, one SKU row is synced; with only goods and color, the
        // whole color block is synced; with no goods or color, nothing happens.
        if (size == null || color == null || goods == null) {
            if (color != null && goods != null) {
                //刷新顶部数据
                updateMultiOpGoods(goods, color, isSell);
            }
        } else {//更新item数据
            updateOpGoods(goods, size, isSell);
        }
    }

    //刷新顶部数据
    @SingleAsync
    private void updateOpGoods(GoodsListBean.GoodsBean goodsBean, SkuEntity sizeEntity, boolean isSell) {
        //根据颜色查询是否在adapter已加载
        int position = -1;
        // Looks for the SKU among rows the adapter already shows; rows folded into a collapsed
        // group are not in this list, so they are not found here.
        OpGoodsDao opGoodsDao = getDao(isSell);
        List<OpGoodsEntity> goodsList = getGoodsAdapter(isSell).getData();
        // Stops at the first row with that SKU id.
        for (int i = 0; i < goodsList.size(); i++) {
            OpGoodsEntity opGoodsEntity = goodsList.get(i);
            //如果顶部数据存在该数据，更新顶部数据
            if (sizeEntity.getSku_id() == opGoodsEntity.getSkuId()) {
                position = i;
                break;
            }
        }
        // Found: the row takes qty and prices from the DAO, becomes the only checked row, and is
        // redrawn and scrolled into view.
        if (position >= 0) {
            //更新Adapter
            OpGoodsEntity opGoodsEntity1 = opGoodsDao.getDataBySkuId(sizeEntity.getSku_id());
            // This row is the object the adapter holds, so changing it in place is enough before
            // notifyItemChanged.
            OpGoodsEntity opGoodsEntity2 = getGoodsAdapter(isSell).getData().get(position);
            opGoodsEntity2.setQty(opGoodsEntity1.getQty());
            opGoodsEntity2.setPrice(opGoodsEntity1.getPrice());
            opGoodsEntity2.setFavPrice(opGoodsEntity1.getFavPrice());
            opGoodsEntity2.setChecked(true);

            //确保唯一选中，取消除当前position以外的选中
            initCheckItem(position, getGoodsAdapter(isSell).getData());

            // Copied to an effectively final local for the anonymous class.
            int finalPosition = position;
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(isSell).notifyItemChanged(finalPosition);
                    getManager(isSell).scrollToPosition(finalPosition);

                }
            });

        } else {
            //更新Adapter
            List<OpGoodsEntity> opGoodsEntityList = opGoodsDao.getList();
            // Not shown yet: the full list is reloaded from the DAO, display types are rebuilt
            // with every row expanded, and rows with this SKU are checked; the first checked index
            // is where the list scrolls.
            int position2 = resetOpGoodsListAndCheck(opGoodsEntityList, sizeEntity.getSku_id(), 2);

            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(isSell).setData(opGoodsEntityList);
                    getManager(isSell).scrollToPosition(position2);
                }
            });
        }
    }


    //更新多色
    @SingleAsync
    private void updateMultiOpGoods(GoodsListBean.GoodsBean goodsBean, SkuEntity colorEntity, boolean isSell) {

        //根据颜色查询是否在adapter已加载
        int position = -1;
        // Finds the first shown row of this color and counts how many directly following rows
        // share the color. Rows at 3, 4 and 5 give position 3 and itemCount 2.
        int itemCount = 0;
        OpGoodsDao opGoodsDao = getDao(isSell);
        List<OpGoodsEntity> goodsList = getGoodsAdapter(isSell).getData();
        // The counting stops at the first row of another color, so rows of this color placed
        // further down are not part of the block.
        for (int i = 0; i < goodsList.size(); i++) {
            OpGoodsEntity goods = goodsList.get(i);
            //如果顶部数据存在该数据，更新顶部数据
            if (colorEntity.get_id() == goods.getCid()) {
                position = i;
                // Counts only the contiguous rows after the first match.
                for (int j = i + 1; j < goodsList.size(); j++) {
                    if (colorEntity.get_id() == goodsList.get(j).getCid()) {
                        itemCount++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        // The block of itemCount + 1 rows is replaced in place with a fresh DAO read of that goods
        // and color, expanded and checked, so rows added by this pick appear in the same spot.
        if (position >= 0) {
            //多属性更新及价格统计
            List<OpGoodsEntity> entities = opGoodsDao.getListByCid(goodsBean.getId(), colorEntity.get_id());
            //计算合并页面的数据
            List<OpGoodsEntity> oprealList = new ArrayList<>();
            // Collects the rows at position through position + itemCount, inclusive.
            for (int i = 0; i <= itemCount; i++) {
                oprealList.add(goodsList.get(position + i));
            }
            // removeAll removes by equality, so any equal row elsewhere in the list would be
            // removed as well.
            goodsList.removeAll(oprealList);
            //重置并计算
            resetOpGoodsListAndCheck(entities, colorEntity.get_id(), 1);
            // Fresh rows go back at the old start index, keeping the block where it was.
            goodsList.addAll(position, entities);
            int finalPosition = position;
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(isSell).notifyDataSetChanged();
                    getManager(isSell).scrollToPosition(finalPosition);
                }
            });
        } else {
            //更新Adapter
            List<OpGoodsEntity> opGoodsEntityList = opGoodsDao.getList();
            int position2 = resetOpGoodsListAndCheck(opGoodsEntityList, colorEntity.get_id(), 1);

            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(isSell).setData(opGoodsEntityList);
                    getManager(isSell).scrollToPosition(position2);
                }
            });
        }
    }

    // checkType: 1 按颜色id选中，2 按skuId选中
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> goodsEntityList, long skuid, int checkType) {

        // Rebuilds display types for a list in cart order and checks matching rows. Type 0 starts
        // a new goods and color, 1 a new color within the goods, 2 a further size of the same
        // color. For (A,red),(A,red),(A,blue),(B,black) the types are 0, 2, 1, 0.
        String lastItemNo = null;
        long lastColorId = 0L;
        int currentPosition = -1;

        for (int i = 0; i < goodsEntityList.size(); i++) {
            OpGoodsEntity goods = goodsEntityList.get(i);
            // Both tests compare only with the previous row; a new item number whose color id
            // equals the previous row's color id falls through to type 2.
            if (!goods.getItemNo().equals(lastItemNo) && goods.getCid() != lastColorId) {
                goods.setShowType(0);
            } else if (goods.getCid() != lastColorId) {
                goods.setShowType(1);
            } else {
                goods.setShowType(2);
            }

            // checkType 1 matches on color id, 2 on SKU id. Every match is checked, and only the
            // first match's index is returned.
            if (checkType == 1 && skuid == goods.getCid()
                    || checkType == 2 && skuid == goods.getSkuId()) {
                goods.setChecked(true);
                //当前选中的位置
                if (currentPosition == -1) {
                    currentPosition = i;
                }
            }

            // Every row is set to model 1, so the rebuilt list is fully expanded and any earlier
            // collapse is gone.
            goods.setModel(1);
            lastItemNo = goods.getItemNo();
            lastColorId = goods.getCid();
        }

        // Returns -1 when nothing matched; callers pass it to scrollToPosition as is.
        return currentPosition;
    }

    /**
     * Unchecks every row except position and records which rows changed. Passing -1 unchecks all
     * rows.
     */
    private void initCheckItem(final int position, List<OpGoodsEntity> lists) {

        // Changed positions are kept so only those rows need their visuals reset.
        final List<Integer> changePosition = new ArrayList<>();
        for (int j = 0; j < lists.size(); j++) {
            if (j != position) {
                OpGoodsEntity goods = lists.get(j);
                if (goods.isChecked()) {
                    goods.setChecked(false);
                    changePosition.add(j);
                }
            }
        }

        // No adapter notify happens here; visible changed rows get a transparent background
        // directly, and rows off screen pick up the unchecked state when next bound.
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                if (changePosition.size() == 0) return;
                // Picks the manager by the current side at the time this runs on the main thread,
                // not by the side passed to the caller.
                LinearLayoutManager manager = mIsSell.get() ? mManager : mManager2;
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                for (Integer i : changePosition) {
                    if (i >= first && i <= last) {
                        View view = manager.findViewByPosition(i);
                        if (view != null) view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });

    }


    /**
     * Clears the pending quantity and flips contentEmpty so the view empties its input field.
     */
    private void emptyNumber() {
        mNumber = null;
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                ui.contentEmpty.set(!ui.contentEmpty.get());
            }
        });
    }

    /**
     * Recomputes all eight totals from both DAOs, so totals always reflect the DAOs, not the
     * adapter lists.
     */
    @SingleAsync
    private void calcGoods() {
        // Each side is queried twice: once for quantity and amount sums and once for the stock
        // sum.
        SparseIntArray sparseIntArray = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAmountAndFavAmount();
        SparseIntArray sparseIntArray2 = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAmountAndFavAmount();

        SparseIntArray stockArray = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAndStocks();
        SparseIntArray stockArray2 = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAndStocks();
        // Key numbers are the DAO's result layout: 4 is stock, 2 original amount, 1 quantity, 3
        // the amount at the current price.
        sellStock.set(stockArray.get(4));
        sellOriginal.set(sparseIntArray.get(2));
        sellQty.set(sparseIntArray.get(1));
        sellPrice.set(sparseIntArray.get(3));

        refundStock.set(stockArray2.get(4));
        refundOriginal.set(sparseIntArray2.get(2));
        refundQty.set(sparseIntArray2.get(1));
        refundPrice.set(sparseIntArray2.get(3));

        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                ui.calcGoods.set(!ui.calcGoods.get());
            }
        });
    }

    //根据价格情况会更改扫码项进行更新
    private OpGoodsEntity createOpGoods(GoodsListBean.GoodsBean goods, SkuEntity color, SkuEntity size) {

        // Builds a cart row for one SKU from the goods, color and size records. The price is the
        // size's list price; the current price starts from the VIP price when a grade above 0 is
        // set and the lookup is not 0, otherwise from the list price.
        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
        opGoodsEntity.setSkuId(size.getSku_id());
        opGoodsEntity.setQty(1);//初始化设置为1
        // A null or non-positive grade skips the VIP lookup.
        if (mVipGrade == null || mVipGrade <= 0) {
            opGoodsEntity.setFavPrice(size.getPrice());
        } else {
            int vipPrice = SkuDaoImpl.instance().smartVipPrice(opGoodsEntity.getSkuId(), mVipGrade);
            opGoodsEntity.setFavPrice(vipPrice == 0 ? size.getPrice() : vipPrice);
        }
        // The list price is always kept separately so order details and discount saving can
        // compare it with the current price.
        opGoodsEntity.setPrice(size.getPrice());
        opGoodsEntity.setItemNo(goods.getItem_no());
        opGoodsEntity.setGid(goods.getId());
        opGoodsEntity.setSize(size.getName());
        opGoodsEntity.setShort_title(goods.getShort_title());
        opGoodsEntity.setSid(size.get_id());
        opGoodsEntity.setColor(color.getName());
        opGoodsEntity.setCid(color.get_id());
        return opGoodsEntity;
    }

    /**
     * Wires the two cart adapters, their managers and the VIP adapter, and seeds each DAO and
     * adapter with an initial list when one is given. Must run before any cart operation because
     * those dereference the adapters.
     */
    public void setAdapter(TBaseRvAdapter<OpGoodsEntity> sellAdapter, TBaseRvAdapter<OpGoodsEntity> returnAdapter, LinearLayoutManager mManager, LinearLayoutManager mManager2, TBaseRvAdapter<Map<String, Integer>> vipAdapter, List<OpGoodsEntity> opGoodsEntityList, List<OpGoodsEntity> opGoodsEntityRefundList) {
        this.adapter = sellAdapter;
        this.adapter2 = returnAdapter;
        this.mManager = mManager;
        this.mManager2 = mManager2;
        this.vipAdapter = vipAdapter;
        // A given list is written both to the adapter and to the DAO, so totals and later edits
        // start from the same rows.
        if (opGoodsEntityList != null) {
            sellAdapter.setData(opGoodsEntityList);
            getDao(true).addOpGoods(opGoodsEntityList);
        }
        if (opGoodsEntityRefundList != null) {
            returnAdapter.setData(opGoodsEntityRefundList);
            getDao(false).addOpGoods(opGoodsEntityRefundList);
        }
        // Totals are computed whenever either adapter reports a non-null data list.
        if (sellAdapter.getData() != null || returnAdapter.getData() != null)
            calcGoods();
    }

    public void setColorAdapter(TBaseRvAdapter<SkuEntity> colorAdapter) {
        this.colorAdapter = colorAdapter;
    }

    public void setSizeAdapter(TBaseRvAdapter<SkuEntity> sizeAdapter) {
        this.sizeAdapter = sizeAdapter;
    }

    /**
     * The three selectors pair up on isSell: true gives the sell adapter, manager and DAO, false
     * the refund ones.
     */
    private TBaseRvAdapter<OpGoodsEntity> getGoodsAdapter(boolean isSell) {
        return isSell ? adapter : adapter2;
    }

    private LinearLayoutManager getManager(boolean isSell) {
        return isSell ? mManager : mManager2;
    }

    private OpGoodsDao getDao(boolean isSell) {
        return isSell ? OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao();
    }

    /**
     * Entry point for row actions raised by list items; the event type picks the action.
     */
    @Override
    public void UpdateGoodsEvent(OpGoodsEntity entity, int position, int eventTpe) {
        // Types: 0 cancels a price edit and redraws the row; 1 and 2 confirm then delete the goods
        // or the color; 3 deletes one SKU at once; 4 and 9 step the price down or up; 5 saves an
        // edited price; 6 and 7 step the quantity; 8 saves an edited quantity.
        switch (eventTpe) {
            // Only the price edit target is cleared here; a quantity edit target is cleared by its
            // own caller.
            case 0://取消							恢复修改状态
                mEditPriceEvent = null;
                if (getGoodsAdapter(mIsSell.get()) != null)
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(position);
                break;
            // The confirm button passes the same event type on, so type 1 removes every row of the
            // goods and type 2 every row of the color.
            case 1://删除商品
                DialogUtils.createContentTipDialog(context, String.format("确定删除%s货号？", entity.getItemNo()),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            deleteGoodsItem(entity, position, eventTpe);
                            dialog.dismiss();
                        }).show();

                break;
            case 2://删除颜色
                DialogUtils.createContentTipDialog(context, String.format("确定删除%s颜色？", entity.getColor()),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            deleteGoodsItem(entity, position, eventTpe);
                            dialog.dismiss();
                        }).show();
                break;
            // Deletes a single SKU row without confirmation.
            case 3:
                deleteGoodsItem(entity, position, eventTpe);
                break;
            // For a group row the stepped price is first copied into its collapsed children, then
            // saved at the group's level.
            case 4://减小优惠价格
            case 9://增大优惠价格

                // Model 1 rows have no children to update.
                if (entity.getModel() != 1) {
                    editPrice(entity.getTempEntities(), entity.getFavPrice());
                }

                updateGoodsItem(entity, position, eventTpe, mIsSell.get());
                break;
            case 5://编辑优惠价格
            case 6://减小商品数量
            case 7://增大商品数量
            case 8://编辑商品数量
                updateGoodsItem(entity, position, eventTpe, mIsSell.get());
                break;
        }
    }

    /**
     * Writes the change for one row to the DAO of the side, rechecks the row and refreshes totals
     * and the row view.
     */
    @SingleAsync
    private void updateGoodsItem(OpGoodsEntity entity, int position, int eventTpe, boolean isSell) {
        OpGoodsDao opGoodsDao = getDao(isSell);
        // Quantity steps always update by SKU id, even for a group row.
        if (eventTpe == 7 || eventTpe == 6) {
            opGoodsDao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
        } else if (eventTpe == 5 || eventTpe == 4 || eventTpe == 9) {
            // Price changes are written at the row's grouping level; for a group the DAO also
            // recomputes the group's total price so the collapsed row shows it.
            if (entity.getModel() == 3) {
                opGoodsDao.updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                OpGoodsEntity calcOpGoodsEntity = opGoodsDao.getCalcByGoods(entity.getGid());
                if (calcOpGoodsEntity != null) {
                    entity.setTotalPrice(calcOpGoodsEntity.getTotalPrice());
                }
            } else if (entity.getModel() == 2) {
                opGoodsDao.updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                OpGoodsEntity calcOpGoodsEntity = opGoodsDao.getCalcByColor(entity.getGid(), entity.getCid());
                if (calcOpGoodsEntity != null) {
                    entity.setTotalPrice(calcOpGoodsEntity.getTotalPrice());
                }
            } else {
                opGoodsDao.updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            }
        } else if (eventTpe == 8) {
            opGoodsDao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
        }
        // Unchecking others runs before checking this row so the edited row ends up as the only
        // checked one.
        initCheckItem(position, getGoodsAdapter(isSell).getData());
        entity.setChecked(true);
        calcGoods();
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                getGoodsAdapter(isSell).notifyItemChanged(position);
            }
        });
    }

    /**
     * Expands or collapses a group row. Model 1 expands; 2 collapses the following rows of the
     * same color; 3 and any other value collapse the following rows of the same goods.
     */
    @Override
    public void GoodsModelEvent(OpGoodsEntity entity, int position, int model) {

        List<OpGoodsEntity> opGoodsEntityList = getGoodsAdapter(mIsSell.get()).getData();
        // Expand: the row's children, and their children one level further down, are inserted
        // right after it in the shown list, with their group aggregates reset and model set to 1.
        if (model == 1) {
            //展开

            //由于展开过程中只修改了临时集合的，所以需要获取显示的数据
            List<OpGoodsEntity> tempGroup = new ArrayList<>();
            // Children were edited only inside the temp lists while collapsed, so those objects
            // are what gets shown again.
            List<OpGoodsEntity> goodsEntities = entity.getTempEntities();
            if (goodsEntities != null) {
                for (int i = 0; i < goodsEntities.size(); i++) {
                    OpGoodsEntity goods = goodsEntities.get(i);
                    goods.setTotalPrice(0);
                    goods.setTotalNum(0);
                    goods.setSizeNum(0);
                    goods.setColorNum(0);
                    goods.setModel(1);
                    tempGroup.add(goods);
                    if (goods.getTempEntities() != null) {
                        tempGroup.addAll(goods.getTempEntities());
                    }
                    goods.setTempEntities(null);
                }
            }
            entity.setModel(1);
            // Inserted at position + 1 so they appear directly under the group row.
            opGoodsEntityList.addAll(position + 1, tempGroup);
            entity.setTempEntities(null);
            entity.setColorNum(0);
            entity.setTotalPrice(0);
            entity.setTotalNum(0);
            entity.setSizeNum(0);

        } else {
            //收起

            //获取当前position到position+tempGroup的分组
            if (position == opGoodsEntityList.size() - 1) {
                return;
            }
            // Collapse: collects the consecutive rows after position that share the color (model
            // 2) or the goods (otherwise), stopping at the first row that does not. A row already
            // last in the list has nothing to fold and returns early.
            List<OpGoodsEntity> tempGroup = new ArrayList<>();
            for (int i = position + 1; i < opGoodsEntityList.size(); i++) {
                OpGoodsEntity goods = opGoodsEntityList.get(i);
                // Model 2 groups by color id only; the goods id is not compared.
                if (model == 2) {
                    if (entity.getCid() == goods.getCid()) {
                        tempGroup.add(goods);
                    } else {
                        break;
                    }
                } else if (model == 3) {
                    if (entity.getGid() == goods.getGid()) {
                        tempGroup.add(goods);
                    } else {
                        break;
                    }
                } else {
                    // Same rule as model 3.
                    if (entity.getGid() == goods.getGid()) {
                        tempGroup.add(goods);
                    } else {
                        break;
                    }
                }
            }
            entity.setModel(model);

            // Every row is unchecked, then the group row is checked.
            initCheckItem(-1, getGoodsAdapter(mIsSell.get()).getData());
            entity.setChecked(true);

            //从集合中移除并且保存到一个临时集合中
            //计算
            OpGoodsEntity calcOpGoodsEntity = null;
            // Group aggregates (color count, size count, total quantity and total price) come from
            // the DAO for the goods or for the goods and color.
            if (model == 3) {
                calcOpGoodsEntity = getDao(mIsSell.get()).getCalcByGoods(entity.getGid());
            } else {
                calcOpGoodsEntity = getDao(mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid());
            }
            if (calcOpGoodsEntity != null) {
                entity.setColorNum(calcOpGoodsEntity.getColorNum());
                entity.setSizeNum(calcOpGoodsEntity.getSizeNum());
                entity.setTotalNum(calcOpGoodsEntity.getTotalNum());
                entity.setTotalPrice(calcOpGoodsEntity.getTotalPrice());
            }

            // Removed from the shown list but kept as the group's children.
            opGoodsEntityList.removeAll(tempGroup);

            //保存当前分组
            if (entity.getTempEntities() != null) {
                // Children folded earlier are put in front so a collapse by goods over collapsed
                // colors keeps them nested in order.
                tempGroup.addAll(0, entity.getTempEntities());
            }
            // The collapsed children are held only on this row; expanding brings them back.
            entity.setTempEntities(tempGroup);
        }

        //刷新数据
        getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
    }

    /**
     * The single row being price-edited or quantity-edited from the keypad; null means edits apply
     * in batch.
     */
    private SkuEvent.EditPriceEvent mEditPriceEvent;
    private SkuEvent.EditNumEvent mEditNumEvent;

    /**
     * Tapping a row's price toggles its edit: the same SKU again ends the edit and closes the
     * keypad; another row becomes the target and the price keypad opens. The previous target is
     * redrawn first so it leaves edit look.
     */
    @Override
    public void EditPriceEvent(SkuEvent.EditPriceEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        // The bounds check skips the redraw when the old position no longer exists, for example
        // after rows were removed.
        if (mEditPriceEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditPriceEvent.position < this.getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
        }
        // Rows are matched by SKU id, not position, so a shifted list still toggles correctly.
        if (mEditPriceEvent != null && mEditPriceEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditPriceEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else {
            mEditPriceEvent = event;
            if (boardEnum != KeyBoardEnum.PRICE_MODE)
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
        }
        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());
        }
    }

    /**
     * Quantity counterpart of EditPriceEvent, toggling on the same SKU and opening the number
     * keypad for a new target.
     */
    @Override
    public void EditNumEvent(SkuEvent.EditNumEvent event) {

        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }

        if (mEditNumEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditNumEvent.position < this.getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
        }
        // Unlike the price path, the keypad is closed here without checking the keyboard mode.
        if (mEditNumEvent != null && mEditNumEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else {
            mEditNumEvent = event;
            ui.numKeyBoard.set(!ui.numKeyBoard.get());
        }
        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());
        }
    }

    // 删除时更新全局
    @SingleAsync
    private void deleteGoodsItem(OpGoodsEntity entity, int position, int type) {
        // Deletes from the DAO, then removes the matching rows from the shown list while keeping
        // the display types of the rows that remain correct, then refreshes totals and views.
        OpGoodsDao opGoodsDao = getDao(mIsSell.get());
        // Type 3 removes one SKU row by position.
        if (type == 3) {
            opGoodsDao.deleteBySkuId(entity.getSkuId());
            List<OpGoodsEntity> dataList = getGoodsAdapter(mIsSell.get()).getData();
            // If the removed row started its goods (type 0) and the next row belongs to the same
            // goods, the next row becomes the start; if it started a color (type 1), the next row
            // of the same goods and color takes type 1.
            if (entity.getShowType() == 0 && position + 1 < dataList.size() && dataList.get(position + 1).getGid() == entity.getGid()) {
                dataList.get(position + 1).setShowType(0);
            } else if (entity.getShowType() == 1 && position + 1 < dataList.size()
                    && dataList.get(position + 1).getGid() == entity.getGid()
                    && dataList.get(position + 1).getCid() == entity.getCid()) {
                dataList.get(position + 1).setShowType(1);
            }
            // Removal after the fix-up, because the fix-up reads position + 1 as it was before
            // removal.
            dataList.remove(position);
            calcGoods();
            // The range change from position to the end redraws the rows that shifted up.
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(mIsSell.get()).notifyItemRemoved(position);
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });


        } else if (type == 2) {
            //颜色
            opGoodsDao.deleteByCid(entity.getGid(), entity.getCid());
            // Type 2 removes every shown row of the goods and color, counting them so the view can
            // be told how many rows went away.
            List<OpGoodsEntity> dataList = getGoodsAdapter(mIsSell.get()).getData();
            Iterator<OpGoodsEntity> iterator = dataList.iterator();

            AtomicInteger atomicInteger = new AtomicInteger(0);
            // remark is true when the first removed row was the start of its goods.
            boolean remark = entity.getShowType() == 0;
            while (iterator.hasNext()) {
                OpGoodsEntity goods = iterator.next();
                // After at least one removal, when the removed color began the goods, every later
                // row of that goods with type 1 is set to 0; without that condition the loop ends
                // at the first other color. Any other goods ends the loop after a removal.
                if (goods.getGid() == entity.getGid()) {
                    if (goods.getCid() == entity.getCid()) {
                        iterator.remove();
                        atomicInteger.addAndGet(1);
                    } else if (atomicInteger.get() > 0 && remark) {
                        if (goods.getShowType() == 1) {
                            goods.setShowType(0);
                        }
                    } else if (atomicInteger.get() > 0) {
                        break;
                    }
                } else {
                    if (atomicInteger.get() > 0) {
                        break;
                    }
                }
            }
            calcGoods();
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    // Assumes the removed rows started at position and were contiguous.
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, atomicInteger.get());
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });
        } else if (type == 1) {
            //货号
            opGoodsDao.deleteByGoodsId(entity.getGid());
            // Type 1 removes every shown row of the goods, stopping at the first other goods after
            // the first removal.
            List<OpGoodsEntity> dataList = getGoodsAdapter(mIsSell.get()).getData();
            Iterator<OpGoodsEntity> iterator = dataList.iterator();

            AtomicInteger atomicInteger = new AtomicInteger(0);
            // The DAO delete above already removed rows folded into collapsed groups, since those
            // are not in this list.
            while (iterator.hasNext()) {
                OpGoodsEntity goods = iterator.next();
                if (goods.getGid() == entity.getGid()) {
                    iterator.remove();
                    atomicInteger.addAndGet(1);
                } else {
                    if (atomicInteger.get() > 0) {
                        break;
                    }
                }
            }
            calcGoods();
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, atomicInteger.get());
                    getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });

        }
    }

    /**
     * Applies a customer: sets the name, marks the VIP grade, and configures discounts. Customer
     * id 0 turns off grade and discount; otherwise the grade comes from the customer and discounts
     * are turned on and applied only when the customer has a discount name.
     */
    @Subscribe
    public void defaultCustomer(SkuEvent.DefaultCustomerEvent event) {
        if (customerWindow != null) {
            customerWindow.dismiss();
        }
        // customerBean holds the normalized bean, while the grade check below reads the event's
        // own bean.
        customerBean = CustomerListBean.CustomerBean.optCustomerBean(event.customerBean);
        checkVipSelect(event.customerBean.getVipgrade());
        custmoerName.set(customerBean.getAlias());
        // Id 0 is the walk-in case: grade and discount id become 0 and the discount switch is
        // hidden.
        if (customerBean.getId() == 0){
            openDiscound.set(false);
            showDiscount.set(false);
            mVipGrade = 0;
            mDiscountId = 0;
        }else {
            showDiscount.set(true);
            mVipGrade = customerBean.getVipgrade();
            // A discount name marks a customer with stored discount prices; all cart rows are
            // repriced at once with them.
            if (!TextUtils.isEmpty(customerBean.getDiscountName())){
                mDiscountId = customerBean.getId();
                updateAllFavByDiscount(mVipGrade, mDiscountId);
                openDiscound.set(true);
            }else{
                mDiscountId = 0;
                openDiscound.set(false);
            }
        }
    }

    /**
     * EventBus delivers this on a background thread (ThreadMode.ASYNC), so the DAO deletes run
     * there and only view changes are posted to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void clearOrderEvent(SkuEvent.ClearOrderEvent event) {
        //异步方法
        getDao(true).deleteAll();
        // Both sides are emptied, then the tab, both adapters and the default customer are reset
        // on the main thread.
        getDao(false).deleteAll();

        //主线程方法
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                createOrderListener.resetTab();
                getGoodsAdapter(true).itemsClear();
                getGoodsAdapter(false).itemsClear();
                defaultCustomer(new SkuEvent.DefaultCustomerEvent(CustomerListBean.CustomerBean.optCustomerBean(null), 1));
            }
        });
    }

    /**
     * Push notifications only ask the drafts list to reload.
     */
    @Subscribe
    public void JupshEvent(JupshEvent event) {
        ui.updateDraftsData.set(!ui.updateDraftsData.get());

    }

    /**
     * Same display-type rule as resetOpGoodsListAndCheck, without checking any row; every row is
     * expanded to model 1.
     */
    private void resetOpGoodsList(List<OpGoodsEntity> goodsEntityList) {

        String lastItemNo = null;
        long lastColorId = 0L;

        for (OpGoodsEntity goods : goodsEntityList) {
            if (!goods.getItemNo().equals(lastItemNo) && goods.getCid() != lastColorId) {
                goods.setShowType(0);
            } else if (goods.getCid() != lastColorId) {
                goods.setShowType(1);
            } else {
                goods.setShowType(2);
            }
            goods.setModel(1);
            lastItemNo = goods.getItemNo();
            lastColorId = goods.getCid();
        }
    }

    /**
     * Reprices the whole cart: both DAOs first reset prices for the VIP grade, then stored
     * discount prices override matching SKUs when discounts are on, then shown rows and collapsed
     * children are synced from the DAO.
     */
    @SingleAsync
    private void updateAllFavByDiscount(Integer vipGrade, Integer discountId) {

        List<DiscountListBean.DataBean.DiscountBean> discountBeanList = null;
        // The grade reset comes first so discount prices written next are not undone by it.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceByVipGrade(vipGrade);
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceByVipGrade(vipGrade);
        // With discounts off, the list stays null and only the grade pricing remains.
        if (openDiscound.get()){
            discountBeanList = DiscountDaoImpl.instance().getListByCustomerId(discountId);
        }
        // Each cart row is compared with every discount entry; with n rows and m entries that is n
        // × m comparisons.
        if (discountBeanList != null && discountBeanList.size() > 0) {

            List<OpGoodsEntity> sellEntities = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();

            for (int i = 0; i < sellEntities.size(); i++) {
                for (int j = 0; j < discountBeanList.size(); j++) {
                    if (sellEntities.get(i).getSkuId() == discountBeanList.get(j).getSkuid()) {
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceBySkuId(sellEntities.get(i).getSkuId(), discountBeanList.get(j).getPrice());
                    }
                }
            }

            List<OpGoodsEntity> refundEntities = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();

            for (int i = 0; i < refundEntities.size(); i++) {
                for (int j = 0; j < discountBeanList.size(); j++) {
                    if (refundEntities.get(i).getSkuId() == discountBeanList.get(j).getSkuid()) {
                        OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceBySkuId(refundEntities.get(i).getSkuId(), discountBeanList.get(j).getPrice());
                    }
                }
            }

        }

        // Shown rows take the DAO price for their SKU; group rows push the map down into their
        // children so a later expand shows the new prices.
        if (getGoodsAdapter(true) != null) {
            LongSparseArray<Integer> datas = OpGoodsDaoImpl.Factory.getSellGoodsDao().getSkuFavPrices();
            if (datas.size() > 0) {
                for (OpGoodsEntity goods : getGoodsAdapter(true).getData()) {
                    if (datas.get(goods.getSkuId()) != null) {
                        goods.setFavPrice(datas.get(goods.getSkuId()));
                    }
                    // The calc results for groups are not kept, so group total prices are not
                    // updated here.
                    if (goods.getModel() == 3) {
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByGoods(goods.getGid());
                        editPrice(goods.getTempEntities(), datas);
                    } else if (goods.getModel() == 2) {
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByColor(goods.getGid(), goods.getCid());
                        editPrice(goods.getTempEntities(), datas);
                    }
                }
            }
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(true).notifyDataSetChanged();
                }
            });
        }

        // Refund rows are synced from the refund DAO's SKU price map.
        if (getGoodsAdapter(false) != null) {
            LongSparseArray<Integer> datas = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getSkuFavPrices();
            if (datas.size() > 0) {
                for (OpGoodsEntity goods : getGoodsAdapter(false).getData()) {
                    if (datas.get(goods.getSkuId()) != null) {
                        goods.setFavPrice(datas.get(goods.getSkuId()));
                    }
                    if (goods.getModel() == 3) {
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByGoods(goods.getGid());
                        editPrice(goods.getTempEntities(), datas);
                    } else if (goods.getModel() == 2) {
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByColor(goods.getGid(), goods.getCid());
                        editPrice(goods.getTempEntities(), datas);
                    }
                }
            }
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(false).notifyDataSetChanged();
                }
            });
        }

        // Totals are recomputed after both sides are repriced.
        calcGoods();
    }

    /**
     * Moves every row from one side to the other, for example sale rows into refunds.
     */
    @AsyncThread
    public void swapData(boolean isSell) {
        OpGoodsDao opGoodsDao = getDao(isSell);
        List<OpGoodsEntity> sellList = opGoodsDao.getList();
        // An empty source side only shows a toast.
        if (sellList.size() > 0) {
            // The rows are merged into the other side's DAO before the source is cleared, so a
            // failure in between cannot lose them.
            getDao(!isSell).smartSetOpGoods(sellList, true);
            opGoodsDao.deleteAll();
            List<OpGoodsEntity> list = getDao(!isSell).getList();
            resetOpGoodsList(list);
            // Both adapters are updated on the main thread, then totals recomputed.
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    getGoodsAdapter(isSell).itemsClear();
                    getGoodsAdapter(!isSell).setData(list);

                    calcGoods();
                }
            });

        } else {
            // Nothing to move.
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    showToast("没有需要转换的商品");
                }
            });
        }
    }

    /**
     * Empties one side and forgets the loaded draft, so the next save creates a new draft instead
     * of updating the old one.
     */
    @SingleAsync
    private void clearOrder(boolean isSell) {
        OpGoodsDao opGoodsDao = getDao(isSell);
        opGoodsDao.deleteAll();

        // Dropped even when only one side is cleared.
        mDraftEntity = null;
        calcGoods();
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                getGoodsAdapter(isSell).itemsClear();
            }
        });

    }


    /**
     * Inflates a one-field dialog for a customer name; confirming sends a new customer with no
     * phone, grade 0 and default price-down 0.
     */
    @SuppressLint("InflateParams")
    private void showCreateCustomerDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_cutomer_name, null);
        EditText et = (EditText) view.findViewById(R.id.et);
        et.setHint("请输入客户名字");
        DialogUtils.createCustomerDialog(view, context, (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            // The name is sent as typed.
            CustomerParam customer = new CustomerParam();
            customer.setAlias(et.getText().toString());
            customer.setPhone("");
            customer.setVipgrade(0);
            customer.setDefaultPriceDown(0);
            addCustomer(customer);
            dialog.dismiss();
        }).show();

    }

    /**
     * Sends the customer to the server with a loading dialog; on success stores it locally,
     * rebuilds the popup list and applies it as the current customer; on failure shows the server
     * message.
     */
    private void addCustomer(CustomerParam customer) {
        // customerWindow must exist, which getCustomerData in the constructor provides.
        CustomerListBean.addCustomer(customer, new ResponseObserver<CustomerListBean.CustomerBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerListBean.CustomerBean dataBean) {
                showToast("添加成功");
                CustomerDaoImpl.instance().addCustomer(dataBean);
                customerBean = dataBean;
                custmoerName.set(customerBean.getAlias());
                ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
                List<CustomerListBean.CustomerBean> datas = CustomerDaoImpl.instance().getCustomersByShopId(shopBean.getId());
                // The popup is refilled from the database so it includes the customer just stored.
                customerWindow.setData(datas);
                customerWindow.initData();
                defaultCustomer(new SkuEvent.DefaultCustomerEvent(CustomerListBean.CustomerBean.optCustomerBean(customerBean), 1));
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showToast(responseThrowable.message);
            }
        });
    }

    /**
     * Saves the cart as a draft, optionally uploads it, then resets the screen. The session needs
     * a shop, profile and warehouse.
     */
    @SingleAsync
    public void saveDraft() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        // Any missing session value stops the save with a toast.
        if (shopBean == null || profileBean == null || warehouseBean == null) {
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    showToast("请选择店铺");
                }
            });
            return;
        }

        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                loadingDialog().show();
            }
        });

        // Totals and settings are captured before the DAO reads so the draft records them
        // together.
        CustomerListBean.CustomerBean customer = CustomerListBean.CustomerBean.optCustomerBean(customerBean);
        Integer vipGrade = mVipGrade;
        Integer discountId = mDiscountId;
        int sellAmount = sellPrice.get();
        int refundAmount = refundPrice.get();
        int sell_goods = sellStock.get();
        int refund_goods = refundStock.get();

        int sellOriginal = this.sellOriginal.get();
        int refundOriginal = this.refundOriginal.get();
        int sellQty = this.sellQty.get();
        int refundQty = this.refundQty.get();

        //全局数据
        List<OpGoodsEntity> sellList = getDao(true).getList();
        // Goods come from the DAOs, not the adapters, so rows inside collapsed groups are
        // included.
        List<OpGoodsEntity> refundList = getDao(false).getList();
        // An empty cart on both sides is not saved; the loading dialog is closed in the same step.
        if (sellList.size() == 0 && refundList.size() == 0) {
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    showToast("没有商品需要保存到草稿箱");
                    loadingDialog().dismiss();
                }
            });
            return;
        }

        // No loaded draft: a new one with a fresh sn is added under the current shop and
        // warehouse.
        if (mDraftEntity == null) {
            mDraftEntity = new DraftEntity();
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(customer);
            mDraftEntity.setVipGrade(vipGrade);
            mDraftEntity.setDiscountId(discountId);
            mDraftEntity.setSellOriginAmount(sellOriginal);
            mDraftEntity.setRefundOriginAmount(refundOriginal);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            mDraftEntity.setSellStock(sell_goods);
            mDraftEntity.setRefundStock(refund_goods);
            mDraftEntity.setSellAmount(sellAmount);
            mDraftEntity.setRefundAmount(refundAmount);
            mDraftEntity.setSellGoods(sellList);
            mDraftEntity.setRefundGoods(refundList);
            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSn(createOrderSn(new Date()));
            mDraftEntity.setSave_discount(openDiscound.get()?1:0);
            mDraftEntity.setType(1);
            DraftDaoImpl.Factory.getDao().addDraft(shopBean.getId(), warehouseBean.getId(), mDraftEntity);
        } else {
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(customer);
            mDraftEntity.setVipGrade(vipGrade);
            mDraftEntity.setDiscountId(discountId);
            mDraftEntity.setSellOriginAmount(sellOriginal);
            mDraftEntity.setRefundOriginAmount(refundOriginal);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            mDraftEntity.setSellStock(sell_goods);
            mDraftEntity.setRefundStock(refund_goods);
            mDraftEntity.setSellAmount(sellAmount);
            mDraftEntity.setRefundAmount(refundAmount);
            mDraftEntity.setSellGoods(sellList);
            mDraftEntity.setRefundGoods(refundList);
            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSave_discount(openDiscound.get()?1:0);
            mDraftEntity.setType(1);
            // A loaded draft is updated when its sn still exists locally; otherwise it gets a new
            // sn and is added, so a draft deleted elsewhere is recreated instead of lost.
            DraftEntity draftEntity = DraftDaoImpl.Factory.getDao().getDraftById(mDraftEntity.getSn());
            //已存在则更新，否则新增
            if (draftEntity != null) {
                DraftDaoImpl.Factory.getDao().updateDraft(mDraftEntity.getSn(), mDraftEntity);
            } else {
                mDraftEntity.setSn(createOrderSn(new Date()));
                DraftDaoImpl.Factory.getDao().addDraft(shopBean.getId(), warehouseBean.getId(), mDraftEntity);
            }
        }

        //保存优惠单价
        if (openDiscound.get()){
            // Only sell rows are stored as customer discount prices.
            saveDiscounts(customer, sellList, shopBean.getId());
        }

        //草稿箱是否需要同步
        if (shopBean.getDraft_order_sync() == 1 && NetworkUtils.isAvailableByPing()) {
            // Upload happens only when the shop enables draft sync and a ping succeeds. The saved
            // draft is read back so the upload carries the stored timestamps and warehouse id.
            DraftEntity savedDraft = DraftDaoImpl.Factory.getDao().getDraftById(mDraftEntity.getSn());
            DraftParam draft = new DraftParam();
            draft.setWarehouse_id(savedDraft.getWarehouse_id());
            draft.setSn(savedDraft.getSn());
            draft.setUser_name(savedDraft.getOperatorName());
            draft.setUser_id(savedDraft.getOperatorId());
            draft.setUser_phone(savedDraft.getOperatorPhone());
            draft.setType(1);
            if (savedDraft.getCustomer() != null){
                draft.setUid(savedDraft.getCustomer().getUid());
                draft.setCustomer(savedDraft.getCustomer().getAlias());
                draft.setPhone(savedDraft.getCustomer().getPhone());
            }
            draft.setCreate_time(savedDraft.getCreateTime());
            draft.setUpdate_time(savedDraft.getUpdateTime());
            // The draft body is sent as JSON of a reduced copy built by packageParam.
            draft.setJson_draft(GsonFactory.getGson().toJson(packageParam(savedDraft)));

            // The upload result is ignored; the local draft is already saved either way.
            DraftEntity.uploadDraft(draft, new ResponseObserver<Object>(lifecycle()) {
                @Override
                public void onSuccess(Object dataBean) {
                }

                @Override
                public void onError(ResponseThrowable responseThrowable) {
                }
            });

        }

        // After saving: forget the draft, refresh the drafts list, clear both sides, close the
        // keypad and loading dialog, reload customers and fall back to the default customer.
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                // Cleared before clearOrder as well, which clears it again.
                mDraftEntity = null;
                ui.updateDraftsData.set(!ui.updateDraftsData.get());
                clearOrder(true);
                clearOrder(false);
                showToast("草稿箱保存成功");
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                loadingDialog().dismiss();
                getCustomerData();
                defaultCustomer(new SkuEvent.DefaultCustomerEvent(CustomerListBean.CustomerBean.optCustomerBean(null), 1));
            }
        });
    }

    /**
     * Loads a chosen draft on a background EventBus thread: restores grade, discount and customer,
     * replaces both DAOs with the draft's goods, and pushes totals and lists to the view on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void draftsSelect(SkuEvent.DraftsItemSelectEvent item) {
        mDraftEntity = item.draftEntity;
        // Null grade or discount in the draft becomes 0.
        mVipGrade = mDraftEntity.getVipGrade() != null ? mDraftEntity.getVipGrade() : 0;
        mDiscountId = mDraftEntity.getDiscountId() != null ? mDraftEntity.getDiscountId() : 0;
        checkVipSelect(mVipGrade);
        customerBean = CustomerListBean.CustomerBean.optCustomerBean(mDraftEntity.getCustomer());
        List<OpGoodsEntity> sellGoodsEntities = mDraftEntity.getSellGoods();
        List<OpGoodsEntity> refundGoodsEntities = mDraftEntity.getRefundGoods();

        // Both sides are emptied first so the draft replaces the cart instead of merging into it.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();

        if (sellGoodsEntities.size() > 0) {
            OpGoodsDaoImpl.Factory.getSellGoodsDao().addOpGoods(sellGoodsEntities);
        }
        if (refundGoodsEntities.size() > 0) {
            OpGoodsDaoImpl.Factory.getRefundGoodsDao().addOpGoods(refundGoodsEntities);
        }

        // Display types are rebuilt and every row is expanded.
        resetOpGoodsList(sellGoodsEntities);
        resetOpGoodsList(refundGoodsEntities);

        // Totals are first set from the values stored in the draft, then calcGoods recomputes them
        // from the DAOs.
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                sellStock.set(mDraftEntity.getSellStock());
                sellOriginal.set(mDraftEntity.getSellOriginAmount());
                sellPrice.set(mDraftEntity.getSellAmount());
                sellQty.set(mDraftEntity.getSellQty());

                refundStock.set(mDraftEntity.getRefundStock());
                refundOriginal.set(mDraftEntity.getRefundOriginAmount());
                refundPrice.set(mDraftEntity.getRefundAmount());
                refundQty.set(mDraftEntity.getRefundQty());
                custmoerName.set(customerBean.getAlias());
                adapter.setData(sellGoodsEntities);
                adapter2.setData(refundGoodsEntities);
                calcGoods();
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                ui.dismissDraftsWindow.set(!ui.dismissDraftsWindow.get());
                // The discount switch reappears only when the draft's customer has a discount
                // name.
                showDiscount.set(!TextUtils.isEmpty(mDraftEntity.getCustomer().getDiscountName()));
                openDiscound.set(mDraftEntity.getSave_discount() == 1);
            }
        });

    }


    /**
     * 17 timestamp digits plus 5 random characters give 22 characters; substring(0, 22) caps the
     * result at that length.
     */
    private String createOrderSn(Date date) {
        return String.format("%s%s",
                TimeUtils.date2String(date, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)),
                CommonUtils.getRandomString(5)).substring(0, 22);
    }

    /**
     * Turns the cart into a local order, saves or updates a draft with the same sn, stores
     * discounts when enabled, and opens the balance screen.
     */
    @SingleAsync
    public void settle() {

        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean depotBean = TokenShare.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        // A loaded draft keeps its sn as the order's draft sn; otherwise a new sn is made.
        String orderSn = mDraftEntity != null ? mDraftEntity.getSn() : createOrderSn(new Date());


        // A missing profile asks for a new login; a missing shop or warehouse asks for a shop.
        if (shopBean == null || profileBean == null || depotBean == null) {
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    if (profileBean == null) {
                        showToast("请重新登录");
                    } else {
                        showToast("请选择店铺");
                    }

                }
            });

            return;
        }


        //全局数据
        List<OpGoodsEntity> sellList = getDao(true).getList();
        // Both sides come from the DAOs, including rows folded into collapsed groups.
        List<OpGoodsEntity> refundList = getDao(false).getList();
        CustomerListBean.CustomerBean buyer = CustomerListBean.CustomerBean.optCustomerBean(customerBean);
        // The seller name falls back to the real name when there is no username.
        String seller = profileBean.getUsername() == null ? profileBean.getRealname() : profileBean.getUsername();
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        int discountId = mDiscountId != null ? mDiscountId : 0;
        int sellAmount = sellPrice.get();
        int refundAmount = refundPrice.get();
        int sell_goods = sellStock.get();
        int refund_goods = refundStock.get();

        int sellOriginal = this.sellOriginal.get();
        int refundOriginal = this.refundOriginal.get();
        int sellQty = this.sellQty.get();
        int refundQty = this.refundQty.get();

        //保存订单到本地数据库
        OrderBean entity = createOrder(sellList, refundList, vipGrade, discountId);
        // createOrder returns null only when both sides are empty; then nothing is stored.
        if (entity != null) {
            entity.setShopId(shopBean.getId());
            entity.setBuyerId(buyer.getUid());
            entity.setBuyer(buyer.getAlias());
            entity.setBuyerPhone(buyer.getPhone());
            entity.setSellerId(profileBean.getId());
            entity.setSeller(seller);
            entity.setVipGrade(vipGrade);
            entity.setSellBeforeAmount(sellAmount);
            entity.setRefundBeforeAmount(refundAmount);
            entity.setSellOriginalAmount(sellOriginal);
            entity.setRefundOriginalAmount(refundOriginal);
            entity.setSellStock(sell_goods);
            entity.setRefundStock(refund_goods);
            entity.setSellQty(sellQty);
            entity.setRefundQty(refundQty);
            entity.setSave_discount(openDiscound.get() ? "1" : "0");
            entity.setDiscount(discountId);
            entity.setDraftSn(orderSn);
            entity.setWarehouseId(depotBean.getId());
            entity.setOrderMode(1);
            // The order is stored before the remark is copied from the draft, so the stored order
            // does not carry the remark; the object passed on does.
            OrderDaoImpl.instance().addOrder(entity);
            if (mDraftEntity != null) {
                entity.setRemark(mDraftEntity.getSellRemark());
            }
        }


        // Empty cart: toast and stop before touching drafts.
        if (entity == null) {
            showToast("没有要结算的商品");
            return;
        }

        // Draft handling mirrors saveDraft, except that the sn is the order's sn so order and
        // draft stay linked.
        if (mDraftEntity == null) {
            mDraftEntity = new DraftEntity();
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(buyer);
            mDraftEntity.setVipGrade(mVipGrade);
            mDraftEntity.setDiscountId(discountId);
            mDraftEntity.setSellAmount(sellAmount);
            mDraftEntity.setRefundAmount(refundAmount);
            mDraftEntity.setSellGoods(sellList);
            mDraftEntity.setRefundGoods(refundList);
            mDraftEntity.setSellStock(sell_goods);
            mDraftEntity.setRefundStock(refund_goods);
            mDraftEntity.setSellOriginAmount(sellOriginal);
            mDraftEntity.setRefundOriginAmount(refundOriginal);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSn(orderSn);
            mDraftEntity.setSave_discount(openDiscound.get()?1:0);
            mDraftEntity.setType(1);
            DraftDaoImpl.Factory.getDao().addDraft(shopBean.getId(), depotBean.getId(), mDraftEntity);
        } else {
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(buyer);
            mDraftEntity.setVipGrade(mVipGrade);
            mDraftEntity.setDiscountId(discountId);
            mDraftEntity.setSellAmount(sellAmount);
            mDraftEntity.setRefundAmount(refundAmount);
            mDraftEntity.setSellGoods(sellList);
            mDraftEntity.setRefundGoods(refundList);
            mDraftEntity.setSellStock(sell_goods);
            mDraftEntity.setRefundStock(refund_goods);
            mDraftEntity.setSellOriginAmount(sellOriginal);
            mDraftEntity.setRefundOriginAmount(refundOriginal);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSave_discount(openDiscound.get()?1:0);
            mDraftEntity.setType(1);
            // If the loaded draft no longer exists it is added again under orderSn.
            DraftEntity draftEntity = DraftDaoImpl.Factory.getDao().getDraftById(mDraftEntity.getSn());
            //已存在则更新，否则新增
            if (draftEntity != null) {
                DraftDaoImpl.Factory.getDao().updateDraft(mDraftEntity.getSn(), mDraftEntity);
            } else {
                mDraftEntity.setSn(orderSn);
                DraftDaoImpl.Factory.getDao().addDraft(shopBean.getId(), depotBean.getId(), mDraftEntity);
            }
        }

        //保存优惠单价
        if (openDiscound.get()){
            // Same discount saving as in saveDraft.
            saveDiscounts(buyer, sellList, shopBean.getId());
        }

        // Copied to an effectively final local for the anonymous class.
        OrderBean finalEntity = entity;
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putInt("OrderId", finalEntity.getId());
                // The order id is always passed; the order object is added only when its size
                // estimate is under 500000, keeping large orders out of the Bundle.
                if (finalEntity.getObjectSizeOf() < 500000){
                    bundle.putSerializable("Order", finalEntity);
                }
                startActivity(BalanceActivity.class, bundle);
                ui.updateDraftsData.set(!ui.updateDraftsData.get());
            }
        });


    }

    /**
     * Stores each sell row's current price as a discount for the buyer, but skips rows priced at
     * list price or at list price minus grade × 100. With list 5000 and grade 2, price 4800 is
     * skipped and 4500 is stored.
     */
    private void saveDiscounts(CustomerListBean.CustomerBean buyer, List<OpGoodsEntity> sellList, int shopId) {
        List<DiscountListBean.DataBean.DiscountBean>  discountBeanList = new ArrayList<>();
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        boolean isInsert = false;
        for (OpGoodsEntity entity : sellList){
            DiscountListBean.DataBean.DiscountBean item = new DiscountListBean.DataBean.DiscountBean();
            item.setPrice(entity.getFavPrice());
            item.setSkuid(entity.getSkuId());
            item.setCustomerid(buyer.getId());
            item.setUpdate_time(formatter1.format(new Date()));
            //去掉优惠价格是否和普通价格以及和会员价格一致
            if (entity.getPrice() != entity.getFavPrice() && entity.getPrice() != entity.getFavPrice()+ buyer.getVipgrade() *100){
                discountBeanList.add(item);
                isInsert = true;
            }
        }
        // Called even with an empty list; the DAO decides what that does with existing entries.
        DiscountDaoImpl.instance().smartSetDiscounts(shopId,discountBeanList,new Date());
        //处理客戶是否有优惠
        if (isInsert && discountBeanList.size() > 0) {
           CustomerDaoImpl.instance().addDiscountById(buyer);
        }

    }

    /**
     * Copies each cart row into an order detail for its side, with list price as the original
     * price and the current price as the price. Returns null when both lists are empty.
     */
    private OrderBean createOrder(List<OpGoodsEntity> sellGoodsEntities, List<OpGoodsEntity> refundGoodsEntities, int vipGrade, int discountId) {
        // The lists must be non-null; sizes alone decide the empty case.
        if (sellGoodsEntities.size() <= 0 && refundGoodsEntities.size() <= 0) return null;
        OrderBean entity = new OrderBean();
        List<OrderBean.Detail> sellOrders = new ArrayList<>();
        OrderBean.Detail order;
        // Every detail carries the order-wide grade, discount id and discount flag.
        for (OpGoodsEntity item : sellGoodsEntities) {
            order = new OrderBean.Detail();
            order.setColor(item.getColor());
            order.setItemNo(item.getItemNo());
            order.setNum(item.getQty());
            order.setOriginaPrice(item.getPrice());
            order.setPrice(item.getFavPrice());
            order.setSize(item.getSize());
            order.setSkuId(item.getSkuId());
            order.setVipGrade(vipGrade);
            order.setDiscount(discountId);
            order.setGid(item.getGid());
            order.setCid(item.getCid());
            order.setSid(item.getSid());
            order.setSave_discount(openDiscound.get() ? "1":"0");
            sellOrders.add(order);
        }
        List<OrderBean.Detail> refundOrders = new ArrayList<>();
        for (OpGoodsEntity item : refundGoodsEntities) {
            order = new OrderBean.Detail();
            order.setColor(item.getColor());
            order.setItemNo(item.getItemNo());
            order.setNum(item.getQty());
            order.setOriginaPrice(item.getPrice());
            order.setPrice(item.getFavPrice());
            order.setSize(item.getSize());
            order.setSkuId(item.getSkuId());
            order.setVipGrade(vipGrade);
            order.setDiscount(discountId);
            order.setGid(item.getGid());
            order.setCid(item.getCid());
            order.setSid(item.getSid());
            order.setSave_discount(openDiscound.get() ? "1":"0");
            refundOrders.add(order);
        }
        entity.setSellDetails(sellOrders);
        entity.setRefundDetails(refundOrders);

        return entity;
    }

    //endregion

    //region 选择客户类型

    /**
     * 客户添加/创建
     */
    @Override
    public void onClickAdd() {
        // Plus button in the customer popup opens the same create dialog as the screen's button.
        showCreateCustomerDialog();
    }

    /**
     * Changing warehouse closes the keypad, refreshes drafts and empties both sides, since cart
     * rows were priced and stocked for the old warehouse.
     */
    @Override
    public void selectDepot() {
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        ui.updateDraftsData.set(!ui.updateDraftsData.get());
        clearOrder(true);
        clearOrder(false);
    }

    //endregion

    //region 键盘相关

    private <T> void runOnMainThread(@NonNull FlowableOnSubscribe<T> onSubscribe) {
        // Runs the body on the Android main thread through RxJava; the body never emits, so the
        // success consumer does nothing, and any thrown exception passes the project's transformer
        // and is then logged.
        Flowable.create(onSubscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable onError) {
                        LogUtils.e(onError.toString());
                    }
                });
    }

    /**
     * Set by the view whenever the keypad mode changes; makeSure and the +/- keys read it.
     */
    public void setKeyBoardEnum(KeyBoardEnum boardEnum) {
        this.boardEnum = boardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return this.boardEnum;
    }

    /**
     * Click dispatcher for buttons bound in the layout, keyed by view id.
     */
    public void click(View v) {
        switch (v.getId()) {
            //客户加号
            case R.id.iv_create_cutomer:
                showCreateCustomerDialog();
                break;
            //客户下拉
            case R.id.ll_custmoer_name:
                // The popup is built in getCustomerData; until it exists the tap only shows a wait
                // toast.
                if (customerWindow == null) {
                    ToastMaker.showShortToast("数据初始化中！请稍后再点击！");
                    return;
                }
                customerWindow.toggleAsDropDown(v);
                break;
            case R.id.tv_fav_rice:
                //关闭编辑
                if (mEditPriceEvent != null) {
                    // Any open single-row edit is ended and redrawn so the header tap switches to
                    // batch price mode.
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
                // The price label doubles as the toggle state: an empty label closes the keypad
                // and restores the text, otherwise the price keypad opens and the label is set to
                // blank padding.
                if (StringUtils.isEmpty(textPrice.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textPrice.set("单价");
                } else {
                    ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
                    textPrice.set("        ");
                }
                break;
            // Same toggle for the quantity header; the price label is restored first so both
            // headers never show the blank state together.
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
            //加号
            case R.id.tv_add:
                // Plus key: in price or quantity mode with no single row chosen it steps the whole
                // side; otherwise it steps the chosen row.
                ToastMaker.showShortToast("+1");
                // The batch paths return at once, skipping the single-row code below.
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(true, mIsSell.get());
                    return;
                } else if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(true, mIsSell.get());
                    return;
                }

                // Single price step is +100 scaled units, blocked at or above 1,000,000; 2500
                // becomes 2600.
                if (mEditPriceEvent != null) {
                    int favPrice = mEditPriceEvent.goods.getFavPrice();
                    if (favPrice >= 10000 * 100) {
                        showToast("输入的优惠金额不能超过1万");
                        return;
                    }
                    mEditPriceEvent.goods.setFavPrice(favPrice + 100);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 9);
                }
                // The quantity stops at 99999 with a toast, but the row is still saved as event 7.
                if (mEditNumEvent != null) {
                    int qty = mEditNumEvent.goods.getQty();
                    if (qty < 99999) {
                        mEditNumEvent.goods.setQty(qty + 1);
                    } else {
                        showToast("输入的数量不能超过99999");
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 7);
                }
                break;
            //减号
            case R.id.tv_reduce:
                // Minus key mirrors the plus key.
                ToastMaker.showShortToast("-1");
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(false, mIsSell.get());
                    return;
                } else if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(false, mIsSell.get());
                    return;
                }

                // The price goes down by 100 and floors at 0: 150 becomes 50, 80 becomes 0.
                if (mEditPriceEvent != null) {
                    int favPrice = mEditPriceEvent.goods.getFavPrice();
                    if (favPrice > 100) {
                        mEditPriceEvent.goods.setFavPrice(favPrice - 100);
                    } else {
                        mEditPriceEvent.goods.setFavPrice(0);
                    }
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 4);
                }
                // The quantity goes down by 1 and floors at 0, so a single row can reach 0 here.
                if (mEditNumEvent != null) {
                    int qty = mEditNumEvent.goods.getQty();
                    if (qty > 1) {
                        mEditNumEvent.goods.setQty(qty - 1);
                    } else {
                        mEditNumEvent.goods.setQty(0);
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 6);
                }
                break;
            // Tapping the overlay while the keypad is open only asks to finish the edit.
            case R.id.tv_bg:
                showToast("请先完成键盘的编辑");
                break;
            // Clears only the current side after confirmation; a side with no quantity shows a
            // toast instead.
            case R.id.tv_clean:
                //清空
                if (mIsSell.get()) {
                    // The check uses the quantity total from calcGoods, so a side holding only
                    // zero-quantity rows counts as empty.
                    if (sellQty.get() <= 0) {
                        showToast("没有需要清除的销售订单");
                        return;
                    }
                    DialogUtils.createContentTipDialog(context, "确定清除当前订单!",
                            (dialog, which) -> {
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                clearOrder(true);
                                dialog.dismiss();
                            }).show();
                } else {
                    if (refundQty.get() <= 0) {
                        showToast("没有需要清除的退货订单");
                        return;
                    }
                    DialogUtils.createContentTipDialog(context, "确定清除当前订单!",
                            (dialog, which) -> {
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                clearOrder(false);
                                dialog.dismiss();
                            }).show();
                }
                break;
        }

    }

    /**
     * Steps every shown row's price by 100, saving each at its grouping level and copying it into
     * collapsed children.
     */
    @SingleAsync
    private void batchAddOrReduceFavPrice(boolean isAdd, boolean isSell) {

        // Iterates the adapter list, so children of collapsed groups change only through editPrice
        // below.
        for (OpGoodsEntity item : getGoodsAdapter(isSell).getData()) {
            int favPrice = item.getFavPrice();
            if (isAdd) {
                // Rows at or above the cap are left as they are.
                if (favPrice < 10000 * 100) {
                    favPrice = favPrice + 100;
                    item.setFavPrice(favPrice);
                    //批量更新
                    if (item.getModel() == 3) {
                        getDao(isSell).updateFavPriceByGoodsId(item.getGid(), item.getFavPrice());
                    } else if (item.getModel() == 2) {
                        getDao(isSell).updateFavPriceByCid(item.getGid(), item.getCid(), item.getFavPrice());
                    } else {
                        getDao(isSell).updateFavPriceBySkuId(item.getSkuId(), item.getFavPrice());
                    }

                    if (item.getModel() != 1) {
                        editPrice(item.getTempEntities(), item.getFavPrice());
                    }
                }
            } else {
                // Only rows above 100 go down; rows at 100 or less keep their price, unlike the
                // single-row step that floors at 0.
                if (favPrice > 100) {
                    favPrice = favPrice - 100;
                    item.setFavPrice(favPrice);
                    //批量更新
                    if (item.getModel() == 3) {
                        getDao(isSell).updateFavPriceByGoodsId(item.getGid(), item.getFavPrice());
                    } else if (item.getModel() == 2) {
                        getDao(isSell).updateFavPriceByCid(item.getGid(), item.getCid(), item.getFavPrice());
                    } else {
                        getDao(isSell).updateFavPriceBySkuId(item.getSkuId(), item.getFavPrice());
                    }

                    if (item.getModel() != 1) {
                        editPrice(item.getTempEntities(), item.getFavPrice());
                    }
                }
            }
        }
        calcGoods();
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                getGoodsAdapter(isSell).notifyDataSetChanged();
            }
        });

    }

    /**
     * Steps every shown row's quantity by 1, saved at the row's grouping level and copied into
     * collapsed children.
     */
    @SingleAsync
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isSell) {

        for (OpGoodsEntity item : getGoodsAdapter(isSell).getData()) {
            int qty = item.getQty();
            if (isAdd) {
                // Rows at 99999 stay as they are.
                if (qty < 99999) {
                    qty = qty + 1;
                    item.setQty(qty);
                    //批量更新
                    if (item.getModel() == 3) {
                        getDao(isSell).updateQtyByGoodsId(item.getGid(), item.getQty());
                    } else if (item.getModel() == 2) {
                        getDao(isSell).updateQtyByCid(item.getGid(), item.getCid(), item.getQty());
                    } else {
                        getDao(isSell).updateQtyBySkuId(item.getSkuId(), item.getQty());
                    }

                    if (item.getModel() != 1) {
                        editQty(item.getTempEntities(), item.getQty());
                    }
                }
            } else {
                // Only rows above 1 go down, so batch stepping never takes a row below 1.
                if (qty > 1) {
                    qty = qty - 1;
                    item.setQty(qty);
                    //批量更新
                    if (item.getModel() == 3) {
                        getDao(isSell).updateQtyByGoodsId(item.getGid(), item.getQty());
                    } else if (item.getModel() == 2) {
                        getDao(isSell).updateQtyByCid(item.getGid(), item.getCid(), item.getQty());
                    } else {
                        getDao(isSell).updateQtyBySkuId(item.getSkuId(), item.getQty());
                    }

                    if (item.getModel() != 1) {
                        editQty(item.getTempEntities(), item.getQty());
                    }
                }
            }
        }
        calcGoods();
        runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {

                getGoodsAdapter(isSell).notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds the copy sent as JSON when uploading a draft: customer, pricing, totals, goods,
     * operator and warehouse. The sn, timestamps and check state are sent as separate fields of
     * the request instead.
     */
    private DraftEntity packageParam(DraftEntity mDraftEntity) {
        DraftEntity draftEntity = new DraftEntity();
        draftEntity.setCustomer(mDraftEntity.getCustomer());
        draftEntity.setVipGrade(mDraftEntity.getVipGrade());
        draftEntity.setDiscountId(mDraftEntity.getDiscountId());
        draftEntity.setSellOriginAmount(mDraftEntity.getSellOriginAmount());
        draftEntity.setRefundOriginAmount(mDraftEntity.getRefundOriginAmount());
        draftEntity.setSellQty(mDraftEntity.getSellQty());
        draftEntity.setRefundQty(mDraftEntity.getRefundQty());
        draftEntity.setSellAmount(mDraftEntity.getSellAmount());
        draftEntity.setRefundAmount(mDraftEntity.getRefundAmount());
        draftEntity.setSellGoods(mDraftEntity.getSellGoods());
        draftEntity.setRefundGoods(mDraftEntity.getRefundGoods());
        draftEntity.setOperatorName(mDraftEntity.getOperatorName());
        draftEntity.setOperatorPhone(mDraftEntity.getOperatorPhone());
        draftEntity.setOperatorId(mDraftEntity.getOperatorId());
        draftEntity.setWarehouse_id(mDraftEntity.getWarehouse_id());
        // The discount flag comes from the screen's current switch, not from the draft passed in.
        draftEntity.setSave_discount(openDiscound.get()?1:0);
        return draftEntity;
    }

    /**
     * Vip选择
     */
    @Override
    public void selectVip(Integer grade) {
        // A grade picked in the popup replaces the customer's grade for pricing.
        this.mVipGrade = grade;
        checkVipSelect(this.mVipGrade);
        // The customer's id is passed as the discount id; updateAllFavByDiscount uses it only
        // while openDiscound is true.
        updateAllFavByDiscount(this.mVipGrade, customerBean.getId());
    }

    /**
     * Back handling: an empty cart finishes at once; otherwise a confirm dialog, built once and
     * reused, clears both DAOs and then finishes.
     */
    public void checkGoods() {
        List<OpGoodsEntity> sellList = getDao(true).getList();
        List<OpGoodsEntity> refundList = getDao(false).getList();

        // Emptiness is read from the DAOs, not from the totals.
        if (sellList.size() == 0 && refundList.size() == 0){
            ui.finish.set(!ui.finish.get());
            return;
        }

        // The dialog is cached so repeated back presses show the same instance.
        if (finishDialog == null){
            finishDialog = DialogUtils.createContentTipDialog(context, "离开页面将清除开单页面数据，确定吗？",
                    (dialog, which) -> {
                        dialog.dismiss();
                    }, (dialog, which) -> {
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
                        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
                        dialog.dismiss();
                        ui.finish.set(!ui.finish.get());
                    });
        }

        finishDialog.show();
    }

    /**
     * Prints the current cart as a draft when a Bluetooth printer is connected; otherwise offers
     * to open the device screen.
     */
    @SingleAsync
    public void printDraft() {

        // The DAO lists are read before switching to the main thread; the print job is built
        // there.
        if (BtHelper2.getInstance().isConnected()) {
            List<OpGoodsEntity> sellList = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
            List<OpGoodsEntity> refundList = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();

            // An empty cart on both sides only shows a toast.
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    if (sellList.size() == 0 && refundList.size() == 0) {
                        showToast("没有需要打印的商品");
                        return;
                    }
                    ShopBean bean = TokenShare.getInstance().getDefaultShop();
                    bean.setCreated_at(null);

                    ShopBean.WarehouseBean depotBean = TokenShare.getInstance().getWarehouseBean();
                    ProfileBean userInfo = TokenShare.getInstance().getProfileBean();
                    // Without a printer instance nothing is printed and no message is shown.
                    if (BtHelper2.getInstance().getPrinter() != null) {
                        BtHelper2.getInstance().getPrinter().printDraft()
                                .setShopBean(bean)
                                .setWarehouseName(depotBean == null ? "" : depotBean.getName())
                                .setCustomer(customerBean)
                                .setProfileBean(userInfo)
                                .setSellGoods(sellList)
                                .setRefundGoods(refundList)
                                .setSellAmount(sellPrice.get())
                                .setRefundAmount(refundPrice.get())
                                .setSell_goods(sellStock.get())
                                .setRefund_goods(refundStock.get())
                                .setOrderType("0")
                                .print(new IFinishPrint() {
                                    @Override
                                    protected void printSuccess() {
                                    }
                                });
                    }

                }
            });


        } else {
            // Not connected: a cached dialog offers to open the Bluetooth device screen.
            runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    if (printDialog == null) {
                        printDialog = DialogUtils.createContentTipDialog(context, "当前未连接打印机，是否前往连接",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }, (dialog, which) -> {
                                    startActivity(BleDeviceActivity.class);
                                    dialog.dismiss();
                                });
                    }
                    printDialog.show();
                }
            });
        }
    }

    //endregion

}

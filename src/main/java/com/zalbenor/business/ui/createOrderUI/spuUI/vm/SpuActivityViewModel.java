/*
 * Runs an order-entry screen that holds a sell list and a refund list of SKU rows. Each list is
 * kept both in an adapter and in its own op-goods table, and mIsSell picks which pair edits act
 * on. Edits change rows in memory and are then written by SKU, colour or goods, according to the
 * row's fold model. calcGoods re-sums both tables into observable totals, and customer, VIP grade
 * and discount choices reprice rows through updateAllFavByDiscount. Lists leave as a draft, a
 * settled order or a printout, EventBus events load drafts or clear everything, and view changes
 * go through ui flips and runOnMainThread.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.aop.AIAsync;
import com.frame.core.gson.GsonFactory;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.CommonUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.aop.AISingleAsync;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BaseCallBack;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.ui.balanceUI.BalanceActivity;
import com.zalbenor.business.ui.createOrderUI.CreateOrderListener;
import com.zalbenor.business.ui.createOrderUI.event.JupshEvent;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.createOrderUI.item.GoodsSpuItem;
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
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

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
 * Serves as the callback target for goods rows, VIP grade items, the customer window and the depot
 * window, so all of them change the same state below. setAdapter must supply the adapters and
 * layout managers before any row, keyboard or repricing path runs, because many of those paths
 * call the chosen adapter directly.
 */
public class SpuActivityViewModel extends NBaseViewModel implements GoodsSpuItem.CallBack, VipGradeItem.CallBack, CustomerListPopuWindow.CallBack, DepotTypePopuWindow.CallBack {

    /**
     * Single holder of the view triggers, shared by every path that asks the view to refresh, open
     * a keyboard, close a window or finish.
     */
    public UIChangeObservable ui = new UIChangeObservable();
    //    Spu List数据
    public List<GoodsListBean.GoodsBean> goodsBeanList = new ArrayList<>();
    /**
     * Ten grade entries built lazily by getGradeList. They are mutable maps, and checkVipSelect
     * rewrites their grade_check values in place.
     */
    private List<Map<String, Integer>> gradeList;
    /**
     * Current customer. defaultCustomer treats id 0 as the case with no VIP grade and no discount.
     * saveDraft, settle and draftsSelect pass the customer through optCustomerBean before using
     * it.
     */
    private CustomerListBean.CustomerBean customerBean;
    /**
     * Built by getCustomerData and null until that has run; click checks for null before showing
     * it.
     */
    private CustomerListPopuWindow customerWindow;
    private GradeListPopuWindow gradeWindow;
    /**
     * Current keyboard mode, set by the view. makeSure, click, the row edit callbacks and the
     * delete paths branch on it.
     */
    private KeyBoardEnum boardEnum;
    /**
     * Goods chosen for quick add. searchItemNo sets it when exactly one goods matches, and
     * searchColor sets it otherwise; makeSure uses it together with mSkuRelateEntity.
     */
    public GoodsListBean.GoodsBean goodsBean;
    /**
     * Quantity typed on the size/number keyboard. makeSure rejects a null or 0 value, and
     * emptyNumber resets it after each successful add.
     */
    private Integer mNumber = null;
    /**
     * In each pair the first serves the sell list and the second the refund list, matching how
     * getGoodsAdapter and getManager choose by isSell.
     */
    private TBaseRvAdapter<OpGoodsEntity> adapter, adapter2;
    private LinearLayoutManager mManager, mManager2;
    /**
     * VIP grade used for new rows and repricing. createOpGoods uses the list price when it is null
     * or 0.
     */
    private Integer mVipGrade;
    private TBaseRvAdapter<Map<String, Integer>> vipAdapter;
    /**
     * Row under a single-row price edit. While it is null, price keyboard actions and the +/-
     * buttons apply to the whole list.
     */
    private SkuEvent.EditPriceEvent mEditPriceEvent;
    /**
     * Row under a single-row quantity edit; null means quantity actions apply to the whole list.
     */
    private SkuEvent.EditNumEvent mEditNumEvent;
    /**
     * Key for the customer discount list: the customer id when discounts apply, 0 otherwise.
     * saveDraft and settle store it with the draft and the order.
     */
    private Integer mDiscountId;
    /**
     * Draft being continued. While it is non-null, saveDraft and settle update it under its sn;
     * clearOrder sets it to null so the next save starts a new draft.
     */
    private DraftEntity mDraftEntity;
    /**
     * Default SKU relation of goodsBean. It supplies the SKU id, colour, size and list price of
     * the row that makeSure adds.
     */
    private SkuEntity.SkuRelateEntity mSkuRelateEntity;
    /**
     * True shows and edits the sell list, false the refund list. UI paths pass its value into
     * getGoodsAdapter, getManager and getDao.
     */
    public ObservableBoolean mIsSell = new ObservableBoolean(true);
    /**
     * Totals, filled by calcGoods from the two tables or by draftsSelect from a draft. There are
     * four sell totals (stock, original amount, quantity, amount at the favourable price),
     * followed by the same four for refund.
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
     * Text typed on the shared keyboard. makeSure parses it as a price in PRICE_MODE and as an
     * integer quantity in NUM_MODE.
     */
    public ObservableField<String> etContent = new ObservableField<>("");
    /**
     * Label of the customer selector, taken from the current customer's alias.
     */
    public ObservableField<String> custmoerName = new ObservableField<>("客户");
    /**
     * openDiscound decides whether the customer discount list is applied; showDiscount decides
     * whether the toggle is visible at all.
     */
    public ObservableBoolean openDiscound = new ObservableBoolean(false);
    public ObservableBoolean showDiscount = new ObservableBoolean(false);
    /**
     * Starts from the stored auto-discount setting, which the save command also writes.
     */
    public ObservableBoolean isSave = new ObservableBoolean(ConfigShare.instance().autoDiscount());
    /**
     * Column labels that double as toggle state for the price and quantity keyboards. click
     * replaces them with spaces when it opens a keyboard, and several paths restore them when they
     * find them empty.
     */
    public ObservableField<String> textPrice = new ObservableField<>("单价");
    public ObservableField<String> textNum = new ObservableField<>("数量");
    /**
     * Both dialogs are created on first need and reused; onDestroy dismisses them.
     */
    private Dialog finishDialog;
    private Dialog printDialog;

    /**
     * Stores the new toggle value, keys the discount list to the current customer (0 when off),
     * re-marks the VIP grade and reprices every row. openDiscound takes the value returned by
     * setAutoDiscount, so repricing follows what the store kept.
     */
    public BindingCommand<Boolean> clickOpenDiscount = new BindingCommand<>((Boolean aBoolean) -> {
        openDiscound.set(ConfigShare.instance().setAutoDiscount(aBoolean));
        // A key of 0 changes nothing by itself, because updateAllFavByDiscount decides from
        // openDiscound whether to read discounts.
        mDiscountId = aBoolean ? customerBean.getId() : 0;
        checkVipSelect(mVipGrade);
        updateAllFavByDiscount(mVipGrade, mDiscountId);
    });

    /**
     * Writes the same stored setting as clickOpenDiscount but only updates isSave, without
     * repricing.
     */
    public BindingCommand<Boolean> save = new BindingCommand<>(aBoolean -> isSave.set(ConfigShare.instance().setAutoDiscount(aBoolean)));

    CreateOrderListener createOrderListener;

    /**
     * Starts with the shop's customer list loaded into the popup window and the default customer
     * applied, which is the same reset that clearOrderEvent and saveDraft perform.
     */
    public SpuActivityViewModel(Context context, CreateOrderListener createOrderListener) {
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
     * Every setter call in this class passes the negation of the current value, so the view reacts
     * to each change and the stored value itself carries no meaning.
     */
    public class UIChangeObservable {
        public ObservableBoolean goodsData = new ObservableBoolean();
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        public ObservableBoolean calcGoods = new ObservableBoolean();
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        public ObservableBoolean priceKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
        public ObservableBoolean updateDraftsData = new ObservableBoolean();
        public ObservableBoolean dismissDraftsWindow = new ObservableBoolean();
        public ObservableBoolean finish = new ObservableBoolean();
    }

    /**
     * Drops references, closes any open popup or dialog, and empties both op-goods tables, so an
     * unfinished order does not outlive the screen. An order that should be kept has to be saved
     * as a draft first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        goodsBeanList = null;
        gradeList = null;
        customerBean = null;
        boardEnum = null;
        goodsBean = null;
        mNumber = null;
        mIsSell = null;
        adapter = null;
        adapter2 = null;
        mManager = null;
        mManager2 = null;
        mVipGrade = null;
        vipAdapter = null;
        mDiscountId = null;
        mDraftEntity = null;
        mSkuRelateEntity = null;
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
        // Both tables are emptied after the references are dropped; nothing in this method writes
        // a draft.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
    }

    /**
     * On the first call, builds entries for grades 0 to 9, each a map of grade, grade_icon and
     * grade_check (0 or 1). Grade 0 gets resource id 0, meaning no drawable. Later calls return
     * the same list, so check marks persist between calls.
     */
    public List<Map<String, Integer>> getGradeList() {
        if (gradeList == null) {
            gradeList = new ArrayList<>();
            int[] drawables = {0, R.drawable.v1, R.drawable.v2, R.drawable.v3,
                    R.drawable.v4, R.drawable.v5, R.drawable.v6, R.drawable.v7, R.drawable.v8,
                    R.drawable.v9};
            for (int i = 0; i < drawables.length; i++) {
                Map<String, Integer> map = new HashMap<>();
                map.put("grade", i);
                map.put("grade_icon", drawables[i]);
                map.put("grade_check", 0);
                gradeList.add(map);
            }
        }

        return gradeList;
    }

    /**
     * Checks exactly the entry whose grade equals vipGrade and unchecks the rest, so a grade
     * outside 0 to 9 leaves every entry unchecked. The adapter refresh is posted to the main
     * thread.
     */
    @AIAsync
    private void checkVipSelect(int vipGrade) {
        for (Map<String, Integer> map : getGradeList()) {
            // map.get returns an Integer; comparing it with the int argument unboxes it, so this
            // compares values, not references.
            if (map.get("grade") == vipGrade) {
                map.put("grade_check", 1);
            } else {
                map.put("grade_check", 0);
            }
        }
        runOnMainThread(emitter -> vipAdapter.notifyDataSetChanged());
    }

    /**
     * Reads the default shop's customers from the local store and wraps them in a new popup
     * window, replacing any earlier one. saveDraft calls this again after every save.
     */
    @AISingleAsync
    public void getCustomerData() {
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        List<CustomerListBean.CustomerBean> customersByShopId = CustomerDaoImpl.instance().getCustomersByShopId(defaultShop.getId());
        customerWindow = new CustomerListPopuWindow(context, customersByShopId, this);
    }

    /**
     * Looks up goods by item number in the default shop and the selected warehouse, replacing
     * goodsBeanList. With one match, that goods and its default SKU relation are preselected for
     * makeSure. With no match or several, both are cleared, so a goods has to be picked through
     * searchColor.
     */
    @AISingleAsync
    public void searchItemNo(String no) {
        goodsBeanList.clear();
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        // Without a warehouse the list stays cleared and the view is not notified.
        if (warehouseBean == null){
            showToast("请选择仓库！");
            return;
        }
        if (defaultShop != null) {
            List<GoodsListBean.GoodsBean> bean = GoodsDaoImpl.instance().getListGoodsByItemNo(defaultShop.getId(), warehouseBean.getId(), no);
            if (bean != null) {
                goodsBeanList.addAll(bean);
            }
            // Example: two matching goods give a size of 2, so goodsBean and mSkuRelateEntity are
            // cleared.
            if (bean != null && bean.size() == 1) {
                goodsBean = bean.get(0);
                mSkuRelateEntity = SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(bean.get(0).getId());
            } else {
                goodsBean = null;
                mSkuRelateEntity = null;
            }
            // The flip happens even when nothing matched, so the view redraws an empty result
            // list.
            runOnMainThread(emitter -> ui.goodsData.set(!ui.goodsData.get()));
        }
    }

    /**
     * Called by the view as digits are typed; makeSure reads the last value given.
     */
    public void setNumber(Integer number) {
        mNumber = number;
    }

    /**
     * Picks one goods from several search results and resolves its default SKU relation. It has to
     * run before makeSure adds, since addOpGoods needs that relation.
     */
    @AISingleAsync
    public void searchColor(GoodsListBean.GoodsBean bean) {
        goodsBean = bean;
        mSkuRelateEntity = SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(goodsBean.getId());
    }

    /**
     * Confirm key of the shared keyboard, whose effect depends on boardEnum. Size/number mode adds
     * mNumber pieces of the chosen SKU. Price mode sets the favourable price of the edited row, or
     * of every row. Number mode does the same for quantity. No-click mode only toggles the
     * keyboard.
     */
    public void makeSure() {
        if (boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
//            Spu模式
            if (StringUtils.isEmpty(etContent.get())) {
                // With nothing typed, the view just switches back to the item keyboard.
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                // Both null and 0 are rejected here. Negative numbers reach autoSubmitNumber,
                // which rejects them with its own toast.
                if (mNumber != null && mNumber != 0) {
                    autoSubmitNumber(goodsBean, mSkuRelateEntity, mNumber, mIsSell.get());
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                } else {
                    showToast("请输入正确的数字");
                }
            }


        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
//            bargain 快速改价模式
            String price = etContent.get();
            // An empty price skips the limit check and goes to the cancel branch below.
            if (!StringUtils.isEmpty(price)) {
                // Prices are kept in units of 1/100, so 12.5 typed becomes 1250. The limit 1000000
                // equals 10000 typed: 10000 passes, while 10000.01 (1000001) is refused.
                BigDecimal submitPrice = new BigDecimal(price).multiply(new BigDecimal(100));
                if (submitPrice.compareTo(new BigDecimal(1000000)) > 0) {
                    showToast("输入的优惠金额不能超过1万");
                } else {
                    editPriceEvent(price);
                    if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    }
                }
            } else {
                // Empty input first restores any label that click blanked. editPriceEvent(null)
                // then cancels a single-row edit; with no row selected, the batch path ignores an
                // empty price.
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                editPriceEvent(null);
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            }
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            // When a row is under edit, the typed text goes to Integer.parseInt and action 8 saves
            // it by SKU; empty text cancels the edit with action 0. The edit state is cleared
            // either way.
            if (mEditNumEvent != null) {
                if (!StringUtils.isEmpty(etContent.get())) {
                    mEditNumEvent.goods.setQty(Integer.parseInt(etContent.get()));
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 8);
                } else {
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 0);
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
                // With no row under edit, the typed quantity applies to every row of the shown
                // list; empty text changes nothing.
                if (!StringUtils.isEmpty(etContent.get())) {
                    editNumEvent(String.valueOf(etContent.get()));
                } else {
                    editNumEvent(null);
                }
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }

            }
        } else if (KeyBoardEnum.NOCLICKKEYBOARD == boardEnum) {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }
    }

    /**
     * Applies a confirmed price to the row picked by EditPriceEvent, or to all rows when none is
     * picked. A folded row (model other than 1) first copies the price into its tempEntities, so
     * the hidden rows carry it when expanded. Action 5 then writes it to the table for every SKU
     * the row covers.
     */
    private void editPriceEvent(String price) {
        if (mEditPriceEvent != null) {
            if (!StringUtils.isEmpty(price)) {
                BigDecimal submitPrice = new BigDecimal(price).multiply(new BigDecimal(100));
                mEditPriceEvent.goods.setFavPrice(submitPrice.intValue());
                if (mEditPriceEvent.goods.getModel() != 1) {
                    editPrice(mEditPriceEvent.goods.getTempEntities(), submitPrice.intValue());
                }
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 5);
            } else {
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 0);
            }
            mEditPriceEvent = null;
        } else {
            batchEditPriceEvent(price);
        }
    }

    /**
     * Sets one price on every row of the shown list. Each row is written at the width of its fold:
     * model 3 by goods id, model 2 by goods and colour, otherwise by SKU, so folded rows also
     * reprice the SKUs they hide. Example: 8 typed becomes 800 on every row. An empty price
     * changes nothing, not even the label.
     */
    @AISingleAsync
    private void batchEditPriceEvent(String price) {
        if (!StringUtils.isEmpty(price)) {
            BigDecimal submitPrice = new BigDecimal(price).multiply(new BigDecimal(100));
            List<OpGoodsEntity> data = getGoodsAdapter(mIsSell.get()).getData();
            for (OpGoodsEntity entity : data) {
                entity.setFavPrice(submitPrice.intValue());
                if (entity.getModel() == 3) {
                    getDao(mIsSell.get()).updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                } else if (entity.getModel() == 2) {
                    getDao(mIsSell.get()).updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                } else {
                    getDao(mIsSell.get()).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                }

                if (entity.getModel() != 1) {
                    editPrice(entity.getTempEntities(), entity.getFavPrice());
                }

            }
            textPrice.set("单价");
            calcGoods();
            runOnMainThread(emitter -> getGoodsAdapter(mIsSell.get()).notifyDataSetChanged());
        }
    }

    /**
     * Same pattern as batchEditPriceEvent, but for quantity. The text is read as a BigDecimal and
     * truncated by intValue, so 3.7 gives 3. Each row is written by goods, colour or SKU according
     * to its fold model, and its hidden rows get the same quantity.
     */
    @AISingleAsync
    private void editNumEvent(String content) {
        if (!StringUtils.isEmpty(content)) {
            BigDecimal submitQty = new BigDecimal(content);
            List<OpGoodsEntity> data = getGoodsAdapter(mIsSell.get()).getData();
            for (OpGoodsEntity entity : data) {
                entity.setQty(submitQty.intValue());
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
            runOnMainThread(emitter -> getGoodsAdapter(mIsSell.get()).notifyDataSetChanged());
        }
    }


    /**
     * Sets one price on the given rows and on their own folded rows at any depth; a null or empty
     * list ends the recursion.
     */
    private void editPrice(List<OpGoodsEntity> entities, int favPrice) {
        if (entities != null && entities.size() != 0) {
            for (OpGoodsEntity entity : entities) {
                entity.setFavPrice(favPrice);
                if (entity.getTempEntities() != null) {
                    editPrice(entity.getTempEntities(), favPrice);
                }
            }
        }
    }


    /**
     * Quantity counterpart of editPrice, using the same recursion through tempEntities.
     */
    private void editQty(List<OpGoodsEntity> entities, int qty) {
        if (entities != null && entities.size() != 0) {
            for (OpGoodsEntity entity : entities) {
                entity.setQty(qty);
                if (entity.getTempEntities() != null) {
                    editQty(entity.getTempEntities(), qty);
                }
            }
        }
    }


    /**
     * Variant that takes prices keyed by SKU id, as read from a table; rows whose SKU has no entry
     * keep their price.
     */
    private void editPrice(List<OpGoodsEntity> entities, LongSparseArray<Integer> skuPrice) {
        if (entities != null && entities.size() != 0) {
            for (OpGoodsEntity entity : entities) {
                // LongSparseArray.get returns null for an absent key, which is how SKUs missing
                // from the table are skipped.
                if (skuPrice.get(entity.getSkuId()) != null)
                    entity.setFavPrice(skuPrice.get(entity.getSkuId()));
                if (entity.getTempEntities() != null) {
                    editPrice(entity.getTempEntities(), skuPrice);
                }
            }
        }
    }

    /**
     * Adds number pieces of the chosen SKU to the list given by isSell. If the table already holds
     * a row of this goods, that first row switches to the chosen SKU, colour and size, and its
     * quantity rises by number. Otherwise a new row is built, placed in the goods' sort group,
     * optionally repriced from discounts, and inserted. Totals are then recomputed and the shown
     * row is synced.
     */
    @AISingleAsync
    private void addOpGoods(int number, GoodsListBean.GoodsBean bean, SkuEntity.SkuRelateEntity relateEntity,
                            boolean isSell) {
        if (bean != null) {
            // The match is by goods id, not SKU id, so any stored row of the same goods counts as
            // existing.
            OpGoodsEntity dataBySkuId = getDao(isSell).getFirstSkuByGoodsId(bean.getId());
            if (dataBySkuId != null) {
                //                    数据库已有该商品，更新数量
                dataBySkuId.setSkuId(relateEntity.getSku_id());
                dataBySkuId.setColor(relateEntity.getCol().getName());
                dataBySkuId.setSize(relateEntity.getSize().getName());
                dataBySkuId.setQty(dataBySkuId.getQty() + number);
                getDao(isSell).updateOpGoods(dataBySkuId);
            } else {
//                    数据库没有该商品，写入一条数据
                int sort = getDao(isSell).searchSort(bean.getId());
                if (sort == 0) {
                    //        没有已有的sort值时创建一条新的sort值
                    sort = getDao(isSell).createSort();
                }
                OpGoodsEntity goods = createOpGoods(bean, relateEntity);
                goods.setSort(sort);
                // Replaces the quantity of 1 set by createOpGoods.
                goods.setQty(number);
                //                     设置为折扣价
                if (mDiscountId != null && mDiscountId > 0) {
                    // Runs only when a customer discount is keyed. Both tables are read, and
                    // updateFavByPrice uses the one matching isSell.
                    List<DiscountListBean.DataBean.DiscountBean> discountBeans = DiscountDaoImpl.instance()
                            .getListByCustomerId(mDiscountId);
                    List<OpGoodsEntity> sellGoodsData = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
                    List<OpGoodsEntity> refundGoodsData = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
                    updateFavByPrice(discountBeans, sellGoodsData, refundGoodsData, goods, isSell);
                }
                getDao(isSell).addOpGoods(goods);
            }
            calcGoods();
            // Posted after the table write, so obtainGoods finds the stored row when it reads the
            // table.
            runOnMainThread(emitter -> {
                showToast("添加成功");
                obtainGoods(bean, relateEntity, isSell);
            });
        }
    }

    /**
     * Sets the new row's favourable price. A row on the same side with the same SKU wins;
     * otherwise the discount list is searched, and with neither the price from createOpGoods
     * stays. Example: no matching row and discounts [sku 5 → 900, sku 5 → 850] give 850, because
     * the discount loop has no break and the last match wins.
     */
    private void updateFavByPrice(List<DiscountListBean.DataBean.DiscountBean> discountBeans, List<OpGoodsEntity> sellGoodsData, List<OpGoodsEntity> refundGoodsData, OpGoodsEntity goods, boolean isSell) {
        boolean updated = false;
        // isSell picks which of the two lists is searched; the other list is ignored.
        if (isSell) {
            for (OpGoodsEntity goodsData : sellGoodsData) {
                if (goodsData.getSkuId() == goods.getSkuId()) {
                    goods.setFavPrice(goodsData.getFavPrice());
                    updated = true;
                    break;
                }
            }
        } else {
            for (OpGoodsEntity goodsData : refundGoodsData) {
                if (goodsData.getSkuId() == goods.getSkuId()) {
                    goods.setFavPrice(goodsData.getFavPrice());
                    updated = true;
                    break;
                }
            }
        }
        if (!updated) {
            for (int i = 0; i < discountBeans.size(); i++) {
                if (goods.getSkuId() == discountBeans.get(i).getSkuid()) {
                    goods.setFavPrice(discountBeans.get(i).getPrice());
                }
            }
        }
    }

    /**
     * Guards the quick-add path. A null number is ignored silently; 1 and above adds and clears
     * the typed number; 0 or below shows the range toast and keeps the number.
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean bean, SkuEntity.SkuRelateEntity relateEntities,
                                  Integer num, boolean isSell) {
        if (num == null) return;
        if (num > 0) {
            addOpGoods(num, bean, relateEntities, isSell);
            emptyNumber();
        } else {
            showToast("修改失败，输入的数量必须在1 - 99999取值范围内");
        }
    }

    /**
     * Syncs the shown list only when both the goods and its SKU relation are known.
     */
    private void obtainGoods(GoodsListBean.GoodsBean bean, SkuEntity.SkuRelateEntity relateEntities,
                             boolean isSell) {
        if (relateEntities != null && bean != null) {
            updateOpGoods(bean, relateEntities, isSell);
        }
    }

    /**
     * Brings the shown list in line with the table after an add. If the goods already has a shown
     * row, its first such row takes the quantity, price and favourable price of the stored row for
     * the chosen SKU, and is checked and scrolled to. Otherwise the whole list is reloaded from
     * the table, display flags are recomputed, and the row of that SKU is checked and scrolled to.
     */
    @AISingleAsync
    private void updateOpGoods(GoodsListBean.GoodsBean bean,
                               SkuEntity.SkuRelateEntity relateEntity, boolean isSell) {
        OpGoodsDao dao = getDao(isSell);
        int goodsIndex = -1;
        List<OpGoodsEntity> data = getGoodsAdapter(isSell).getData();
        for (int i = 0; i < data.size(); i++) {
            OpGoodsEntity opGoodsEntity = data.get(i);
            if (bean.getId() == opGoodsEntity.getGid()) {
                goodsIndex = i;
                break;
            }
        }

        if (goodsIndex >= 0) {
            // addOpGoods' update branch switched the goods' first stored row to this SKU, so this
            // lookup by SKU returns that row.
            OpGoodsEntity entity = dao.getDataBySkuId(relateEntity.getSku_id());
            OpGoodsEntity goods = getGoodsAdapter(isSell).getData().get(goodsIndex);
            goods.setQty(entity.getQty());
            goods.setPrice(entity.getPrice());
            goods.setFavPrice(entity.getFavPrice());
            goods.setChecked(true);
            initCheckItem(goodsIndex, getGoodsAdapter(isSell).getData());
            // Copied into an effectively final local because the lambda below captures it.
            int finalGoodsIndex = goodsIndex;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyItemChanged(finalGoodsIndex);
                getManager(isSell).scrollToPosition(finalGoodsIndex);
            });
        } else {
            List<OpGoodsEntity> entityList = dao.getList();
            // Type 2 matches by SKU id. The result is the index of the first matching row, or -1
            // when the SKU is absent.
            int finalGoodsIndex1 = resetOpGoodsListAndCheck(entityList, relateEntity.getSku_id(), 2);
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setData(entityList);
                getManager(isSell).scrollToPosition(finalGoodsIndex1);
            });
        }
    }



    /**
     * Recomputes display flags for a full list in table order and checks matching rows. Each row
     * is compared with the one before it, starting from item number null and colour 0. A matching
     * item number or colour gives 1 if the colour changed and 2 if not; anything else gives 0.
     * Example: (A,red),(A,red),(A,blue),(B,green) gives 0,2,1,0. type 1 matches cid, type 2
     * matches SKU id.
     */
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> entityList, long cid, int type) {
        long mCid = 0;
        int finalGoodsIndex = -1;
        String mItemNo = null;
        for (int i = 0; i < entityList.size(); i++) {
            OpGoodsEntity entity = entityList.get(i);
            // getItemNo must not be null, since equals is called on it.
            if (entity.getItemNo().equals(mItemNo) || entity.getCid() == mCid) {
                if (entity.getCid() != mCid) {
                    entity.setShowType(1);
                } else {
                    entity.setShowType(2);
                }
            } else {
                entity.setShowType(0);
            }

            if ((type == 1 && cid == entity.getCid()) || (type == 2 && cid == entity.getSkuId())) {
                entity.setChecked(true);
                if (finalGoodsIndex == -1) {
                    finalGoodsIndex = i;
                }
            }
            // Every reloaded row is marked expanded, so earlier folding is lost whenever the list
            // is rebuilt from the table.
            entity.setModel(1);
            mItemNo = entity.getItemNo();
            mCid = entity.getCid();
        }
        return finalGoodsIndex;
    }

    /**
     * Unchecks every row except position (pass -1 to uncheck all) and records which rows were
     * checked. On the main thread, the on-screen views of those rows get their background cleared
     * directly; off-screen rows are not touched here. The layout manager is chosen from mIsSell
     * when the body runs, not from the list passed in.
     */
    private void initCheckItem(int position, List<OpGoodsEntity> goodsList) {
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (i != position) {
                OpGoodsEntity entity = goodsList.get(i);
                if (entity.isChecked()) {
                    entity.setChecked(false);
                    items.add(i);
                }
            }
        }
        runOnMainThread(emitter -> {
            if (items.size() == 0) {
                return;
            }
            LinearLayoutManager manager;
            if (mIsSell.get()) {
                manager = mManager;
            } else {
                manager = mManager2;
            }
            int firstPosition = manager.findFirstVisibleItemPosition();
            int lastPosition = manager.findLastVisibleItemPosition();
            for (Integer refresh : items) {
                // Only positions in the visible range can have a bound view; findViewByPosition
                // may still return null.
                if (refresh >= firstPosition && refresh <= lastPosition) {
                    View view = manager.findViewByPosition(refresh);
                    if (view != null) {
                        view.setBackgroundColor(0);
                    }
                }
            }

        });
    }

    /**
     * Drops the typed quantity and flips contentEmpty so the view clears its input.
     */
    private void emptyNumber() {
        mNumber = null;
        runOnMainThread(emitter -> ui.contentEmpty.set(!ui.contentEmpty.get()));


    }

    /**
     * Re-sums both tables into the eight observable totals. The first query's array holds quantity
     * at key 1, original amount at key 2 and favourable amount at key 3; the second holds stock at
     * key 4. A missing key reads as 0, so an empty table gives zero totals. The observables are
     * set on the calling thread; only the calcGoods flip is posted.
     */
    @AISingleAsync
    private void calcGoods() {

        SparseIntArray sellSparseIntArray = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAmountAndFavAmount();
        SparseIntArray refundSparseIntArray = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAmountAndFavAmount();

        SparseIntArray sellSparseIntArray1 = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAndStocks();
        SparseIntArray refundSparseIntArray2 = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAndStocks();
        sellStock.set(sellSparseIntArray1.get(4));
        sellOriginal.set(sellSparseIntArray.get(2));
        sellQty.set(sellSparseIntArray.get(1));
        sellPrice.set(sellSparseIntArray.get(3));
        refundStock.set(refundSparseIntArray2.get(4));
        refundOriginal.set(refundSparseIntArray.get(2));
        refundQty.set(refundSparseIntArray.get(1));
        refundPrice.set(refundSparseIntArray.get(3));
        runOnMainThread(emitter -> ui.calcGoods.set(!ui.calcGoods.get()));
    }

    /**
     * Builds a row for one SKU with quantity 1. The favourable price is the VIP price for
     * mVipGrade when the grade is above 0 and smartVipPrice returns non-zero, and the list price
     * otherwise. The list price is stored separately, and saveDiscounts later compares the two.
     * Both sid and cid take the relation's _id.
     */
    private OpGoodsEntity createOpGoods(GoodsListBean.GoodsBean bean,
                                        SkuEntity.SkuRelateEntity relateEntity) {
        OpGoodsEntity goods = new OpGoodsEntity();
        goods.setSkuId(relateEntity.getSku_id());
        goods.setQty(1);
        if (mVipGrade != null && mVipGrade > 0) {

            int vipFavPrice = SkuDaoImpl.instance().smartVipPrice(goods.getSkuId(), mVipGrade);

            // Example: list price 5000 and grade 2 with no VIP price stored (0) gives 5000; with a
            // VIP price of 4600 it gives 4600.
            goods.setFavPrice(vipFavPrice == 0 ? relateEntity.getPrice() : vipFavPrice);

        } else {
            goods.setFavPrice(relateEntity.getPrice());
        }

        goods.setPrice(relateEntity.getPrice());
        goods.setItemNo(bean.getItem_no());
        goods.setGid(bean.getId());
        goods.setSize(relateEntity.getSize().getName());
        goods.setShort_title(bean.getShort_title());
        goods.setSid(relateEntity.get_id());
        goods.setColor(relateEntity.getCol().getName());
        goods.setCid(relateEntity.get_id());
        return goods;
    }

    /**
     * Wires the two adapters, their layout managers and the VIP grade adapter. It then optionally
     * seeds each list, writing the seed rows into the matching table as well so later table reads
     * agree with the view. It must run before anything that reaches getGoodsAdapter or getManager,
     * which return null until then.
     */
    public void setAdapter(TBaseRvAdapter<OpGoodsEntity> adapter,
                           TBaseRvAdapter<OpGoodsEntity> adapter2,
                           LinearLayoutManager mManager,
                           LinearLayoutManager mManager2,
                           TBaseRvAdapter<Map<String, Integer>> vipAdatper, List<OpGoodsEntity> sellData, List<OpGoodsEntity> refundData) {
        this.adapter = adapter;
        this.adapter2 = adapter2;
        this.mManager = mManager;
        this.mManager2 = mManager2;
        this.vipAdapter = vipAdatper;
        if (sellData != null) {
            adapter.setData(sellData);
            getDao(true).addOpGoods(sellData);
        }

        if (refundData != null) {
            adapter2.setData(refundData);
            getDao(false).addOpGoods(refundData);
        }
        // Runs calcGoods when either adapter reports a non-null list, whether or not it was seeded
        // here.
        if (adapter.getData() != null || adapter2.getData() != null) {
            calcGoods();
        }
    }

    private TBaseRvAdapter<OpGoodsEntity> getGoodsAdapter(boolean isSell) {
        if (isSell) {
            return this.adapter;
        } else {
            return this.adapter2;
        }
    }

    private LinearLayoutManager getManager(boolean isSell) {
        if (isSell) {
            return mManager;
        } else {
            return mManager2;
        }
    }

    /**
     * Picks the sell or refund op-goods table, using the same boolean convention as
     * getGoodsAdapter and getManager.
     */
    private OpGoodsDao getDao(boolean isSell) {
        return isSell ?
                OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao();

    }

    /**
     * Row callback keyed by action code. 0 cancels a price edit and redraws the row. 1 and 2 ask
     * for confirmation, then delete every row of the item number or of the colour. 3 deletes one
     * SKU without asking. 4 and 9 copy the row's price into its folded rows and fall through.
     * Codes 4 to 9 persist through updateGoodsItem; other codes do nothing.
     */
    @Override
    public void UpdateGoodsEvent(OpGoodsEntity entity, final int position, int action) {
        switch (action) {
            case 0:
                mEditPriceEvent = null;
                if (getGoodsAdapter(mIsSell.get()) != null)
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(position);
                break;

            case 1:
//                删除该 itemNo 下的商品
                String itemNo = entity.getItemNo();
                String content = String.format("确定删除%s货号？", itemNo);
                // Deletion runs only from the confirm button. position is the tapped row, where
                // deleteGoodsItem starts removing.
                Dialog dialog = DialogUtils.createContentTipDialog(context, content, (dialog1, which) -> dialog1.dismiss(), (dialog1, which) -> {
                    deleteGoodsItem(entity, position, action);
                    dialog1.dismiss();
                });
                dialog.show();
                break;
            case 2:
//                删除颜色
                String color = entity.getColor();

                String content2 = String.format("确定删除%s颜色？", color);
                Dialog dialog2 = DialogUtils.createContentTipDialog(context, content2, (dialog12, which) -> dialog12.dismiss(), (dialog13, which) -> {
                    deleteGoodsItem(entity, position, action);
                    dialog13.dismiss();
                });
                dialog2.show();
                break;

            case 3:
//                删除sku
                deleteGoodsItem(entity, position, action);
                break;
            // No break here: after the price is copied into folded rows, control continues into
            // the update case below.
            case 4:
            case 9:
                if (entity.getModel() != 1) {
                    editPrice(entity.getTempEntities(), entity.getFavPrice());
                }
            case 5:
            case 6:
            case 7:
            case 8:
//                更新商品
                updateGoodsItem(entity, position, action, mIsSell.get());
                break;
        }
    }

    /**
     * Writes one row change to the table chosen by isSell. Quantity actions 6, 7 and 8 write by
     * SKU only, even on a folded row. Price actions 4, 5 and 9 write at the row's fold width, and
     * folded rows refresh their total from the table's aggregate. The row then becomes the only
     * checked one, totals are re-summed and the row is redrawn on the main thread.
     */
    @AISingleAsync
    private void updateGoodsItem(OpGoodsEntity entity, int position, int action, boolean isSell) {
        OpGoodsDao dao = getDao(isSell);
        if (action == 7 || action == 6) {
            dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
        } else if (action == 5 || action == 4 || action == 9) {
            // Model 3 covers a whole goods, model 2 one colour of it, and anything else a single
            // SKU.
            if (entity.getModel() == 3) {
                dao.updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                OpGoodsEntity calcGoods = dao.getCalcByGoods(entity.getGid());
                if (calcGoods != null)
                    entity.setTotalPrice(calcGoods.getTotalPrice());
            } else if (entity.getModel() == 2) {
                dao.updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                OpGoodsEntity calcGoods = dao.getCalcByColor(entity.getGid(), entity.getCid());
                if (calcGoods != null)
                    entity.setTotalPrice(calcGoods.getTotalPrice());
            } else {
                dao.updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            }
        } else if (action == 8) {
            dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty());
        }

        initCheckItem(position, getGoodsAdapter(isSell).getData());
        entity.setChecked(true);
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyItemChanged(position));
    }

    /**
     * Folds or expands rows under the tapped row. Folding (model 2 by colour, 3 by goods) moves
     * the run of following rows with the same colour id (model 2) or goods id (other models) into
     * tempEntities. It also fills the row's colour, size, piece and price totals from the table.
     * Expanding (model 1) puts the folded rows back after it, flattening one nested level, and
     * zeroes the totals.
     */
    @Override
    public void GoodsModelEvent(OpGoodsEntity entity, int position, int model) {
        List<OpGoodsEntity> data = getGoodsAdapter(mIsSell.get()).getData();
        if (model != 1) {
//            压缩
            if (position == data.size() - 1) {
                return;
            }
            List<OpGoodsEntity> entities = new ArrayList<>();
            // Example: rows 3 to 6 are (A,red,S),(A,red,M),(A,blue,S),(B,green,S). Folding row 3
            // by colour takes row 4 and stops at row 5; folding it by goods takes rows 4 and 5.
            for (int i = position + 1; i < data.size(); i++) {
                OpGoodsEntity mEntity = data.get(i);
                if (model == 2) {
                    if (entity.getCid() != mEntity.getCid()) break;
                } else if (model == 3) {
                    if (entity.getGid() != mEntity.getGid()) break;
                } else {
                    if (entity.getGid() != mEntity.getGid()) break;
                }
                entities.add(mEntity);
            }
            entity.setModel(model);
            // Passing -1 unchecks every row, so the folded row ends up the only checked one.
            initCheckItem(-1, getGoodsAdapter(mIsSell.get()).getData());
            entity.setChecked(true);

//            汇总统计
            OpGoodsEntity calcGoods;
            if (model == 3) {
                calcGoods = getDao(mIsSell.get()).getCalcByGoods(entity.getGid());
            } else {
                calcGoods = getDao(mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid());
            }
            if (calcGoods != null) {
                entity.setColorNum(calcGoods.getColorNum());
                entity.setSizeNum(calcGoods.getSizeNum());
                entity.setTotalNum(calcGoods.getTotalNum());
                entity.setTotalPrice(calcGoods.getTotalPrice());
            }

            // Earlier folded rows of the tapped row are put in front of the new ones. Folding by
            // colour and then by goods therefore keeps both groups.
            data.removeAll(entities);
            if (entity.getTempEntities() != null) {
                entities.addAll(0, entity.getTempEntities());
            }
            entity.setTempEntities(entities);
        } else {
//            展开
            List<OpGoodsEntity> opAddList = new ArrayList<>();
            // Each hidden row comes back expanded with cleared totals. A hidden row that held rows
            // of its own has them inserted right after it, and its list is dropped.
            List<OpGoodsEntity> tempEntities = entity.getTempEntities();
            if (tempEntities != null) {
                for (int i = 0; i < tempEntities.size(); i++) {
                    OpGoodsEntity entityData = tempEntities.get(i);
//            这时entity 可能是颜色或者是SKU，展开后model都设置为1
                    entityData.setTotalPrice(0);
                    entityData.setTotalNum(0);
                    entityData.setSizeNum(0);
                    entityData.setColorNum(0);
                    entityData.setModel(1);

                    opAddList.add(entityData);
                    if (entityData.getTempEntities() != null) {
                        opAddList.addAll(entityData.getTempEntities());
                    }
                    entityData.setTempEntities(null);
                }
            }
            entity.setModel(1);
            // Inserted right after the tapped row, in the order they were folded.
            data.addAll(position + 1, opAddList);
            entity.setTempEntities(null);
            entity.setColorNum(0);
            entity.setTotalPrice(0);
            entity.setTotalNum(0);
            entity.setSizeNum(0);
        }

        // Redraws the whole list because rows were removed or inserted; this is called directly,
        // not through runOnMainThread.
        getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
    }

    /**
     * Tapping a row's price starts or stops a single-row price edit. Tapping the same SKU again
     * ends the edit and returns to the item keyboard, unless the keyboard is in item-number mode.
     * Tapping a different row makes it the edit target and opens the price keyboard unless that
     * keyboard is already open. Either way the tapped row becomes the only checked one.
     */
    @Override
    public void EditPriceEvent(SkuEvent.EditPriceEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        // The earlier edited row is redrawn so it shows its stored values. A stored position at or
        // beyond the current item count is skipped, as happens after a deletion shortened the
        // list.
        if (mEditPriceEvent != null) {
            //                数据还原
            if (getGoodsAdapter(mIsSell.get()) != null && mEditPriceEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount())
                getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
        }
        // The same row is recognised by SKU id, not by position.
        if (mEditPriceEvent != null
                && mEditPriceEvent.goods.getSkuId() == event.goods.getSkuId()) {
//             数据还原
            mEditPriceEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else {
//             改价
            mEditPriceEvent = event;
            if (boardEnum != KeyBoardEnum.PRICE_MODE) {
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
            }
        }
        if (getGoodsAdapter(mIsSell.get()) != null)
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());
    }

    /**
     * Quantity counterpart of EditPriceEvent, with two differences. Ending the edit toggles the
     * item keyboard in every mode, and a new target always toggles the number keyboard.
     */
    @Override
    public void EditNumEvent(SkuEvent.EditNumEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("单价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        if (mEditNumEvent != null) {
            if (getGoodsAdapter(mIsSell.get()) != null && mEditNumEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount())
                getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
        }
        if (mEditNumEvent != null
                && mEditNumEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else {
            mEditNumEvent = event;
            ui.numKeyBoard.set(!ui.numKeyBoard.get());
        }
        if (getGoodsAdapter(mIsSell.get()) != null)
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());
    }

    /**
     * Removes rows from the table and from the shown list. Action 3 removes one SKU, 2 a colour of
     * a goods, and 1 a whole goods. The removal notices start at position, so the removed shown
     * rows are expected to begin there. The flags of the following row are patched so each group
     * keeps a header row.
     */
    @AISingleAsync
    private void deleteGoodsItem(OpGoodsEntity entity, int position, int action) {
        OpGoodsDao dao = getDao(mIsSell.get());
        if (action == 3) {
            dao.deleteBySkuId(entity.getSkuId());
            List<OpGoodsEntity> data = getGoodsAdapter(mIsSell.get()).getData();
            // Only a header row passes its role on: an item header (0) to the next row of the same
            // goods, and a colour header (1) to the next row of the same goods and colour.
            if (entity.getShowType() == 0) {
                if (position + 1 < data.size()) {
                    if (data.get(position + 1).getGid() == entity.getGid()) {
//            当前在第一条,数据刷新
                        data.get(position + 1).setShowType(0);
                    }
                }
            } else if (entity.getShowType() == 1) {
                if (position + 1 < data.size()) {
                    if (data.get(position + 1).getGid() == entity.getGid() &&
                            data.get(position + 1).getCid() == entity.getCid()) {
//            当前在第一条,数据刷新
                        data.get(position + 1).setShowType(1);
                    }

                }
            }
            // Removes by index after the neighbour was patched, because the patch reads position +
            // 1.
            data.remove(position);

            calcGoods();
            // After the removal notice, everything from position on is rebound so that shifted
            // rows redraw their flags.
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRemoved(position);
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });

        } else if (action == 2) {
//                    删除 cid, cid下的全部
            dao.deleteByCid(entity.getGid(), entity.getCid());
            // The table delete covers every SKU of that colour, while the loop below removes only
            // the shown rows.
            List<OpGoodsEntity> oldData = getGoodsAdapter(mIsSell.get()).getData();
            Iterator<OpGoodsEntity> iterator = oldData.iterator();
            // Counts removed rows. An AtomicInteger is used because the lambda below must capture
            // an effectively final value.
            AtomicInteger totalQty = new AtomicInteger(0);
//            被删除的颜色是否位于货号首行
            int model;
            // model is 1 when the removed colour opens the item number, in which case a later
            // colour of the same goods takes over as header.
            if (entity.getShowType() == 0) {
                model = 1;
            } else {
                model = 0;
            }
            // Scans from the top of the list. After the first removal, the scan stops at the first
            // row of another goods or, when the colour was not the header, at the first other
            // colour of the same goods. While model is 1, following rows of the same goods with
            // showType 1 are set to 0.
            while (iterator.hasNext()) {
                OpGoodsEntity next = iterator.next();

//                        判断gid
                if (next.getGid() == entity.getGid()) {
//                            判断cid
                    if (next.getCid() == entity.getCid()) {
//                                remove
                        iterator.remove();
                        totalQty.addAndGet(1);
                    } else if (totalQty.get() > 0) {
                        if (model != 0 && next.getShowType() == 1) {
//                              下一个颜色成为货号首行
                            next.setShowType(0);
                        } else if (model == 0) {
//                                    中断
                            break;
                        }
                    }
                } else if (totalQty.get() > 0) {
//                            中断
                    break;
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {
                // Example: a colour with 3 shown SKUs at position 4 reports rows 4 to 6 removed,
                // then rebinds everything from 4.
                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, totalQty.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });


        } else if (action == 1) {
            // Deletes every stored row of the goods, then removes the contiguous run of its shown
            // rows. The scan stops at the first other goods once removal has begun.
            dao.deleteByGoodsId(entity.getGid());
            List<OpGoodsEntity> oldData = getGoodsAdapter(mIsSell.get()).getData();
            Iterator<OpGoodsEntity> iterator = oldData.iterator();
            AtomicInteger totalQty = new AtomicInteger(0);
            while (iterator.hasNext()) {
                OpGoodsEntity next = iterator.next();
                if (next.getGid() == entity.getGid()) {
                    totalQty.addAndGet(1);
                    iterator.remove();
                } else if (totalQty.get() > 0) {
                    break;
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {

                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, totalQty.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });


        }

    }


    /**
     * Applies a customer, whether posted on the EventBus or passed after a reset or a newly
     * created customer. Id 0 clears the VIP grade and the discount and hides the toggle. Any other
     * customer brings its VIP grade. With a discount name, the discount list is keyed to its id,
     * every row is repriced and discounts are switched on; otherwise discounts stay off and rows
     * keep their prices.
     */
    @Subscribe
    public void defaultCustomer(SkuEvent.DefaultCustomerEvent event) {
        if (customerWindow != null) {
            customerWindow.dismiss();
        }
        customerBean = CustomerListBean.CustomerBean.optCustomerBean(event.customerBean);
        // The grade is read from the event's customer as given, not from the normalised
        // customerBean.
        checkVipSelect(event.customerBean.getVipgrade());
        custmoerName.set(customerBean.getAlias());
        if (customerBean.getId() == 0) {
            openDiscound.set(false);
            showDiscount.set(false);
            mVipGrade = 0;
            mDiscountId = 0;
        } else {
            showDiscount.set(true);
            mVipGrade = customerBean.getVipgrade();
            if (!TextUtils.isEmpty(customerBean.getDiscountName())) {
                mDiscountId = customerBean.getId();
                updateAllFavByDiscount(mVipGrade, mDiscountId);
                openDiscound.set(true);
            } else {
                mDiscountId = 0;
                openDiscound.set(false);
            }
        }

    }


    /**
     * Manual grade pick that reprices every row at that grade. The discount list is keyed by the
     * current customer's id and is applied only while openDiscound is on.
     */
    @Override
    public void selectVip(Integer vip) {
        mVipGrade = vip;
        checkVipSelect(mVipGrade);
        // Uses the customer id directly rather than mDiscountId, so the key may be non-zero even
        // when discounts were turned off.
        updateAllFavByDiscount(mVipGrade, customerBean.getId());
    }

    /**
     * Loads a saved draft into the screen. EventBus delivers it on a background thread, so table
     * work happens here and all view changes are posted. Both tables are replaced by the draft's
     * goods, and the rows get fresh flags and are shown expanded. mDraftEntity is kept so that a
     * later save or settle updates this draft.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void draftsSelect(SkuEvent.DraftsItemSelectEvent event) {
        mDraftEntity = event.draftEntity;
        // A null grade or discount id in the draft is read as 0.
        mVipGrade = mDraftEntity.getVipGrade() != null ? mDraftEntity.getVipGrade() : 0;

        mDiscountId = mDraftEntity.getDiscountId() != null ? mDraftEntity.getDiscountId() : 0;
        checkVipSelect(mVipGrade);
        customerBean = CustomerListBean.CustomerBean.optCustomerBean(mDraftEntity.getCustomer());

        List<OpGoodsEntity> sellGoods = mDraftEntity.getSellGoods();
        List<OpGoodsEntity> refundGoods = mDraftEntity.getRefundGoods();
        // The tables are replaced, not merged: rows of the previous order are dropped first.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        if (sellGoods.size() > 0) {
            OpGoodsDaoImpl.Factory.getSellGoodsDao().addOpGoods(sellGoods);
        }

        if (refundGoods.size() > 0) {
            OpGoodsDaoImpl.Factory.getRefundGoodsDao().addOpGoods(refundGoods);
        }

        // Only display flags and the expanded model are set; the rows keep the prices stored in
        // the draft.
        resetOpGoodsList(sellGoods);
        resetOpGoodsList(refundGoods);
        runOnMainThread(emitter -> {
            sellStock.set(mDraftEntity.getSellStock());
            sellOriginal.set(mDraftEntity.getSellOriginAmount());
            sellPrice.set(mDraftEntity.getSellAmount());
            sellQty.set(mDraftEntity.getSellQty());
            refundStock.set(mDraftEntity.getRefundStock());
            refundOriginal.set(mDraftEntity.getRefundOriginAmount());
            refundPrice.set(mDraftEntity.getRefundAmount());
            refundQty.set(mDraftEntity.getRefundQty());
            custmoerName.set(customerBean.getAlias());
            adapter.setData(sellGoods);
            adapter2.setData(refundGoods);
            // calcGoods re-sums the tables and overwrites the draft's stored totals set just
            // above.
            calcGoods();
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            ui.dismissDraftsWindow.set(!ui.dismissDraftsWindow.get());
            // Discount visibility follows the discount name of the draft's customer, and the
            // toggle follows the draft's save flag, where 1 means on.
            showDiscount.set(!TextUtils.isEmpty(mDraftEntity.getCustomer().getDiscountName()));
            openDiscound.set(mDraftEntity.getSave_discount() == (1));
        });

    }

    /**
     * Empties both tables on the posting background thread. Then, on the main thread, it resets
     * the tab, clears both lists and returns to the default customer.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void clearOrderEvent(SkuEvent.ClearOrderEvent event) {
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        runOnMainThread(emitter -> {

            createOrderListener.resetTab();
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            defaultCustomer(new SkuEvent.DefaultCustomerEvent(CustomerListBean.CustomerBean.optCustomerBean(null), 1));
        });

    }

    /**
     * Any push event only flips updateDraftsData so that the view reloads its drafts.
     */
    @Subscribe
    public void JupshEvent(JupshEvent event) {
        ui.updateDraftsData.set(!ui.updateDraftsData.get());
    }

    /**
     * Same flag pass as resetOpGoodsListAndCheck, without checking any row: each row's showType is
     * set against the previous row, and every row's model becomes 1.
     */
    private void resetOpGoodsList(List<OpGoodsEntity> entityList) {
        long mCid = 0;
        String mItemNo = null;
        for (int i = 0; i < entityList.size(); i++) {
            OpGoodsEntity entity = entityList.get(i);
            if (entity.getItemNo().equals(mItemNo) || entity.getCid() == mCid) {
//                位于同一货号
                if (entity.getCid() != mCid) {
//                    颜色不同
                    entity.setShowType(1);
                } else {
                    entity.setShowType(2);
                }
            } else {
                entity.setShowType(0);
            }
            entity.setModel(1);
            mItemNo = entity.getItemNo();
            mCid = entity.getCid();
        }
    }

    /**
     * Reprices everything in three steps. First both tables reset their favourable prices for
     * vipGrade. Then, when the toggle is on and discounts exist, every SKU with an entry is
     * overwritten with its discount price. Finally each adapter's rows, including rows hidden in
     * folds, take the table's per-SKU prices, and the lists and totals are refreshed.
     */
    @AISingleAsync
    private void updateAllFavByDiscount(Integer vipGrade, Integer discountId) {
        OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceByVipGrade(vipGrade);
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceByVipGrade(vipGrade);


        List<DiscountListBean.DataBean.DiscountBean> discountData = null;
        // The toggle, not discountId, decides whether discounts apply; a non-zero discountId with
        // the toggle off changes nothing here.
        if (openDiscound.get()) {
            discountData = DiscountDaoImpl.instance().getListByCustomerId(discountId);
        }
        if (discountData != null && discountData.size() > 0) {
            List<OpGoodsEntity> sellList = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
            for (int i = 0; i < sellList.size(); i++) {
                // Every row is checked against every discount entry without a break, so with two
                // entries for one SKU the last write wins.
                for (int j = 0; j < discountData.size(); j++) {
                    if (sellList.get(i).getSkuId() == discountData.get(j).getSkuid()) {
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().updateFavPriceBySkuId(sellList.get(i).getSkuId(), discountData.get(j).getPrice());
                    }
                }
            }

            List<OpGoodsEntity> refundList = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
            for (int i = 0; i < refundList.size(); i++) {
                for (int j = 0; j < discountData.size(); j++) {
                    if (refundList.get(i).getSkuId() == discountData.get(j).getSkuid()) {
                        OpGoodsDaoImpl.Factory.getRefundGoodsDao().updateFavPriceBySkuId(refundList.get(i).getSkuId(), discountData.get(j).getPrice());
                    }
                }
            }
        }


        if (getGoodsAdapter(true) != null) {
            // Prices keyed by SKU id from the table just updated. An empty map leaves the shown
            // rows unchanged, but the list is still redrawn.
            LongSparseArray<Integer> price = OpGoodsDaoImpl.Factory.getSellGoodsDao().getSkuFavPrices();
            if (price.size() > 0) {
                List<OpGoodsEntity> data = getGoodsAdapter(true).getData();
                for (OpGoodsEntity entity : data) {
                    if (price.get(entity.getSkuId()) != null) {
                        entity.setFavPrice(price.get(entity.getSkuId()));
                    }
                    // A folded row shows one price for its group, while its hidden rows take
                    // per-SKU prices from the map.
                    if (entity.getModel() == 3) {//找出货号的价格

                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByGoods(entity.getGid());
                        editPrice(entity.getTempEntities(), price);
                    } else if (entity.getModel() == 2) { //找出颜色的价格

                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByColor(entity.getGid(), entity.getCid());
                        editPrice(entity.getTempEntities(), price);
                    }
                }
            }
            runOnMainThread(emitter -> getGoodsAdapter(true).notifyDataSetChanged());
        }
        if (getGoodsAdapter(false) != null) {
            LongSparseArray<Integer> price = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getSkuFavPrices();
            if (price.size() > 0) {
                List<OpGoodsEntity> data = getGoodsAdapter(false).getData();
                for (OpGoodsEntity entity : data) {
                    if (price.get(entity.getSkuId()) != null) {
                        entity.setFavPrice(price.get(entity.getSkuId()));
                    }
                    if (entity.getModel() == 3) {//找出货号的价格
                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByGoods(entity.getGid());
                        editPrice(entity.getTempEntities(), price);
                    } else if (entity.getModel() == 2) { //找出颜色的价格

                        OpGoodsDaoImpl.Factory.getSellGoodsDao().getCalcByColor(entity.getGid(), entity.getCid());
                        editPrice(entity.getTempEntities(), price);
                    }
                }
            }
            runOnMainThread(emitter -> getGoodsAdapter(false).notifyDataSetChanged());
        }
        calcGoods();
    }

    /**
     * Moves every row of one list to the other. The source rows go to smartSetOpGoods on the
     * target table, the source table is emptied, and the target is reloaded with fresh flags in
     * expanded form. An empty source only shows a toast.
     */
    @AIAsync
    public void swapData(boolean isSell) {
        List<OpGoodsEntity> data = getDao(isSell).getList();
        if (data.size() > 0) {
            getDao(!isSell).smartSetOpGoods(data, true);
            getDao(isSell).deleteAll();
            List<OpGoodsEntity> entities = getDao(!isSell).getList();
            resetOpGoodsList(entities);
            runOnMainThread(emitter -> {
                // Both adapters are updated in one posted step, so the view never shows the rows
                // in both lists.
                getGoodsAdapter(isSell).itemsClear();
                getGoodsAdapter(!isSell).setData(entities);
                calcGoods();
            });

        } else {
            runOnMainThread(emitter -> showToast("没有需要转换的商品"));
        }
    }

    /**
     * Empties one list in both table and view and forgets the loaded draft, so the next save or
     * settle starts a new draft.
     */
    @AISingleAsync
    private void clearOrder(boolean isSell) {
        getDao(isSell).deleteAll();
        mDraftEntity = null;
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).itemsClear());
    }

    /**
     * Asks only for a name. The new customer is sent with an empty phone, grade 0 and a
     * defaultPriceDown of 0.
     */
    private void showCreateCustomerDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_cutomer_name, null);
        EditText etName = (EditText) view.findViewById(R.id.et);
        etName.setHint("请输入客户名字");
        DialogUtils.createCustomerDialog(view, context, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
            CustomerParam param = new CustomerParam();
            param.setAlias(etName.getText().toString());
            param.setPhone("");
            param.setVipgrade(0);
            param.setDefaultPriceDown(0);
            addCustomer(param);
            dialog.dismiss();
        }).show();
    }

    /**
     * Creates the customer on the server behind a loading dialog. On success the customer is
     * stored locally and becomes current, the window list is reloaded, and defaultCustomer applies
     * its grade and discount. On failure the server's message is shown and nothing changes.
     */
    private void addCustomer(CustomerParam param) {
        CustomerListBean.addCustomer(param, new ResponseObserver<CustomerListBean.CustomerBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerListBean.CustomerBean bean) {
                SpuActivityViewModel.this.showToast("添加成功");
                CustomerDaoImpl.instance().addCustomer(bean);
                customerBean = bean;
                custmoerName.set(customerBean.getAlias());
                ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
                List<CustomerListBean.CustomerBean> customers = CustomerDaoImpl.instance().getCustomersByShopId(defaultShop.getId());
                customerWindow.setData(customers);
                customerWindow.initData();
                defaultCustomer(new SkuEvent.DefaultCustomerEvent(CustomerListBean.CustomerBean.optCustomerBean(customerBean), 1));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                SpuActivityViewModel.this.showToast(throwable.message);
            }
        });
    }

    /**
     * Runs the given body on the Android main thread through a Flowable that is subscribed and
     * observed on the main-thread scheduler. The body is scheduled there rather than run inline,
     * so code after the call does not yet see its effects. The bodies in this class never emit,
     * and any exception passes through the shared transformer and is logged without reaching the
     * caller.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> flowableOnSubscribe) {
        Flowable.create(flowableOnSubscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .subscribe(o -> {
                }, error -> LogUtils.e(error.toString()));
    }

    /**
     * The customer window's add button opens the same name dialog as the create icon on the
     * screen.
     */
    @Override
    public void onClickAdd() {
        showCreateCustomerDialog();
    }

    /**
     * Set by the view whenever it switches keyboards, and read by makeSure and click.
     */
    public void setKeyBoardEnum(KeyBoardEnum keyBoardEnum) {
        boardEnum = keyBoardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

    /**
     * Changing the depot clears both lists and drops the loaded draft, because rows belong to one
     * warehouse.
     */
    @Override
    public void selectDepot() {
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        ui.updateDraftsData.set(!ui.updateDraftsData.get());
        clearOrder(true);
        clearOrder(false);
    }

    /**
     * Click handler for the screen's buttons, keyed by view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                ToastMaker.showToastInUiThread((Activity) context, "+1");
                // With no row under edit, +1 acts on the whole list: prices rise by 100 (1 in
                // typed units) in price mode, and quantities rise by 1 in number mode.
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduce(true, mIsSell.get());
                    return;
                }

                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(true, mIsSell.get());
                    return;
                }

                if (mEditPriceEvent != null) {
                    int favPrice = mEditPriceEvent.goods.getFavPrice();
                    // A single row's price rises by 100 while it is below 1000000; for example,
                    // 1200 becomes 1300. Action 9 then copies the price into folded rows and saves
                    // it.
                    if (favPrice < 1000000) {
                        mEditPriceEvent.goods.setFavPrice(favPrice + 100);
                    } else {
                        showToast("输入的优惠金额不能超过1万");
                        return;
                    }
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 9);
                }

                if (mEditNumEvent != null) {
                    int qty = mEditNumEvent.goods.getQty();
                    // Quantity rises while below 99999. At the limit the toast appears, but action
                    // 7 still saves the unchanged value.
                    if (qty < 99999) {
                        mEditNumEvent.goods.setQty(qty + 1);
                    } else {
                        showToast("输入的数量不能超过99999");
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 7);
                }

                break;
            case R.id.tv_reduce:
                ToastMaker.showToastInUiThread((Activity) context, "-1");
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduce(false, mIsSell.get());
                    return;
                }


                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(false, mIsSell.get());
                    return;
                }

                // Falls by 100 with a floor of 0: 250 becomes 150 and 80 becomes 0. Action 4
                // copies the result into folded rows and saves it.
                if (mEditPriceEvent != null) {
                    int favPrice = mEditPriceEvent.goods.getFavPrice();
                    if (favPrice > 100) {
                        mEditPriceEvent.goods.setFavPrice(favPrice - 100);
                    } else {
                        mEditPriceEvent.goods.setFavPrice(0);
                    }
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 4);
                }

                // Here the quantity floors at 0, unlike the batch path, which stops at 1.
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
            // The window exists only after getCustomerData has run; until then a wait toast is
            // shown.
            case R.id.ll_custmoer_name:
                if (customerWindow == null) {
                    ToastMaker.showShortToast("数据初始化中！请稍后再点击！");
                } else {
                    customerWindow.toggleAsDropDown(view);
                }
                break;
            case R.id.iv_create_cutomer:
                showCreateCustomerDialog();
                break;
            // Price column header. It ends any single-row edits, redrawing their rows, so the
            // price keyboard works on the whole list. textPrice then acts as toggle state: a
            // non-empty label opens the price keyboard and is blanked, and an empty one returns
            // the item keyboard and is restored.
            case R.id.tv_fav_rice:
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
                if (!StringUtils.isEmpty(textPrice.get())) {
                    ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
                    textPrice.set("        ");
                } else {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textPrice.set("单价");
                }

                break;
            // Quantity column header, using the same toggle scheme with textNum. Unlike the price
            // header, it does not end single-row edits.
            case R.id.tv_num:
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("单价");
                }
                if (!StringUtils.isEmpty(textNum.get())) {
                    ui.numKeyBoard.set(!ui.numKeyBoard.get());
                    textNum.set("        ");
                } else {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textNum.set("数量");
                }

                break;
            // Clears the list shown by mIsSell after a confirmation dialog.
            case R.id.tv_clean:
                if (mIsSell.get()) {
                    if (sellQty.get() >= 0) {
                        Dialog dialog = DialogUtils.createContentTipDialog(context, "确定清除当前订单!", (dialog1, which) -> dialog1.dismiss(), (dialog1, which) -> {
                            clearOrder(true);
                            dialog1.dismiss();
                        });
                        dialog.show();
                    } else {
                        showToast("没有需要清除的销售订单");
                    }
                } else {
                    if (refundQty.get() >= 0) {
                        Dialog dialog = DialogUtils.createContentTipDialog(context, "确定清除当前订单!", (dialog1, which) -> dialog1.dismiss(), (dialog1, which) -> {
                            clearOrder(false);
                            dialog1.dismiss();
                        });
                        dialog.show();
                    } else {
                        showToast("没有需要清除的退货订单");
                    }
                }


                break;
            // The tv_bg view only shows a reminder toast.
            case R.id.tv_bg:
                showToast("请先完成键盘的编辑");
                break;
        }
    }

    /**
     * Steps every row's favourable price by 100. Prices go up only while below 1000000 and down
     * only while above 100, so 150 becomes 50 but 100 stays 100. Changed rows are written at their
     * fold width and copied into their hidden rows; unchanged rows are not written.
     */
    @AISingleAsync
    private void batchAddOrReduce(boolean isAdd, boolean isSell) {
        List<OpGoodsEntity> data = getGoodsAdapter(isSell).getData();
        for (OpGoodsEntity entity : data) {
            int favPrice = entity.getFavPrice();
            if (isAdd) {
                if (favPrice < 1000000) {
                    favPrice = favPrice + 100;
                    entity.setFavPrice(favPrice);
                    if (entity.getModel() == 3) {
                        getDao(isSell).updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                    } else if (entity.getModel() == 2) {
                        getDao(isSell).updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                    } else {
                        getDao(isSell).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                    }

                    if (entity.getModel() != 1) {
                        editPrice(entity.getTempEntities(), entity.getFavPrice());
                    }
                }
            } else {
                if (favPrice > 100) {
                    favPrice = favPrice - 100;
                    entity.setFavPrice(favPrice);
                    if (entity.getModel() == 3) {
                        getDao(isSell).updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                    } else if (entity.getModel() == 2) {
                        getDao(isSell).updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                    } else {
                        getDao(isSell).updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
                    }

                    if (entity.getModel() != 1) {
                        editPrice(entity.getTempEntities(), entity.getFavPrice());
                    }
                }
            }
        }
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyDataSetChanged());
    }

    /**
     * Steps every row's quantity by 1, up while below 99999 and down while above 1, so no row
     * drops below 1 on this path. Rows are written at fold width, as in batchAddOrReduce.
     */
    @AISingleAsync
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isSell) {
        List<OpGoodsEntity> data = getGoodsAdapter(isSell).getData();
        for (OpGoodsEntity entity : data) {
            int qty = entity.getQty();
            if (isAdd) {
                if (qty < 99999) {
                    qty = qty + 1;
                    entity.setQty(qty);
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
            } else {
                if (qty > 1) {
                    qty = qty - 1;
                    entity.setQty(qty);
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
            }
        }
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyDataSetChanged());
    }

    /**
     * Saves both lists with the customer, grade, discount and totals as a draft, then starts a
     * fresh order. It needs a shop, a profile and a warehouse, and stops with a toast when both
     * tables are empty. When discounts are on, the sell prices are also kept as customer
     * discounts. The draft is uploaded if the shop syncs drafts and a ping succeeds.
     */
    @AISingleAsync
    public void saveDraft() {
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        if (defaultShop == null || profileBean == null || warehouseBean == null) {
            runOnMainThread(emitter -> showToast("请选择店铺"));
            return;
        }
        // The loading dialog is dismissed on both exits that come after this point: the
        // empty-goods return and the final reset.
        runOnMainThread(emitter -> loadingDialog().show());

        CustomerListBean.CustomerBean customer = CustomerListBean.CustomerBean.optCustomerBean(customerBean);

        // Snapshot of the current state; the totals are whatever calcGoods last stored.
        Integer vipGrade = mVipGrade;
        Integer discountId = mDiscountId;
        int sellPrice = this.sellPrice.get();
        int refundPrice = this.refundPrice.get();
        int sellStock = this.sellStock.get();
        int refundStock = this.refundStock.get();
        int sellOriginAmount = this.sellOriginal.get();
        int refundOriginAmount = this.refundOriginal.get();
        int sellQty = this.sellQty.get();
        int refundQty = this.refundQty.get();
        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            runOnMainThread(emitter -> {
                showToast("没有商品需要保存到草稿箱");
                loadingDialog().dismiss();
            });
            return;
        }
        // A new draft gets a fresh sn from createOrderSn and type 2, and is stored under the
        // default shop and warehouse.
        if (mDraftEntity == null) {
            mDraftEntity = new DraftEntity();
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(customer);
            mDraftEntity.setVipGrade(vipGrade);
            mDraftEntity.setDiscountId(discountId);
            mDraftEntity.setSellOriginAmount(sellOriginAmount);
            mDraftEntity.setRefundOriginAmount(refundOriginAmount);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            mDraftEntity.setSellStock(sellStock);
            mDraftEntity.setRefundStock(refundStock);
            mDraftEntity.setSellAmount(sellPrice);
            mDraftEntity.setRefundAmount(refundPrice);
            mDraftEntity.setSellGoods(sellGoods);
            mDraftEntity.setRefundGoods(refundGoods);
            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSn(createOrderSn(new Date()));
            mDraftEntity.setSave_discount(openDiscound.get() ? 1 : 0);
            mDraftEntity.setType(2);
            DraftDaoImpl.Factory.getDao().addDraft(defaultShop.getId(), warehouseBean.getId(), mDraftEntity);
        } else {
            // A loaded draft has its fields rewritten. If its sn is not found in the store, it is
            // added again under a new sn instead of being updated.
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(customer);
            mDraftEntity.setVipGrade(vipGrade);
            mDraftEntity.setDiscountId(discountId);
            mDraftEntity.setSellOriginAmount(sellOriginAmount);
            mDraftEntity.setRefundOriginAmount(refundOriginAmount);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);
            mDraftEntity.setSellStock(sellStock);
            mDraftEntity.setRefundStock(refundStock);
            mDraftEntity.setSellAmount(sellPrice);
            mDraftEntity.setRefundAmount(refundPrice);
            mDraftEntity.setSellGoods(sellGoods);
            mDraftEntity.setRefundGoods(refundGoods);
            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSave_discount(openDiscound.get() ? 1 : 0);
            mDraftEntity.setType(2);
            //        更新
            if (DraftDaoImpl.Factory.getDao().getDraftById(mDraftEntity.getSn()) != null) {
                DraftDaoImpl.Factory.getDao().updateDraft(mDraftEntity.getSn(), mDraftEntity);
            } else {
//                添加
                mDraftEntity.setSn(createOrderSn(new Date()));
                DraftDaoImpl.Factory.getDao().addDraft(defaultShop.getId(), warehouseBean.getId(), mDraftEntity);

            }
        }
        if (openDiscound.get()) {
            saveDiscounts(customer, sellGoods, defaultShop.getId());
        }


        // The upload reads the stored draft back by sn, so the warehouse id and both times come
        // from what the store holds. The callbacks ignore both outcomes.
        if (defaultShop.getDraft_order_sync() == 1 && NetworkUtils.isAvailableByPing()) {

            DraftEntity draft = DraftDaoImpl.Factory.getDao().getDraftById(mDraftEntity.getSn());
            DraftParam draftParam = new DraftParam();
            draftParam.setWarehouse_id(draft.getWarehouse_id());
            draftParam.setSn(draft.getSn());
            draftParam.setUser_name(draft.getOperatorName());
            draftParam.setUser_id(draft.getOperatorId());
            draftParam.setUser_phone(draft.getOperatorPhone());
            draftParam.setType(2);
            if (draft.getCustomer() != null) {
                draftParam.setUid(draft.getCustomer().getUid());
                draftParam.setCustomer(draft.getCustomer().getAlias());
                draftParam.setPhone(draft.getCustomer().getPhone());
            }

            draftParam.setCreate_time(draft.getCreateTime());
            draftParam.setUpdate_time(draft.getUpdateTime());
            // The draft body is sent as the JSON of the trimmed copy built by packageParam.
            draftParam.setJson_draft(GsonFactory.getGson().toJson(packageParam(draft)));
            DraftEntity.uploadDraft(draftParam, new ResponseObserver<Object>(lifecycle()) {
                @Override
                public void onSuccess(Object o) {
                }

                @Override
                public void onError(ResponseThrowable error) {

                }
            });
        }
        // After saving, everything is reset on the main thread: the draft link is dropped, both
        // lists are cleared, the drafts list is refreshed, the customer window is rebuilt and the
        // default customer is applied.
        runOnMainThread(emitter -> {
            mDraftEntity = null;
            ui.updateDraftsData.set(!ui.updateDraftsData.get());
            clearOrder(true);
            clearOrder(false);
            showToast("草稿箱保存成功");
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            loadingDialog().dismiss();
            getCustomerData();
            defaultCustomer(new SkuEvent.DefaultCustomerEvent(CustomerListBean.CustomerBean.optCustomerBean(null), 1));
        });
    }

    /**
     * Turns both lists into an order and opens the balance screen. The order, and a draft with the
     * same sn, are stored locally; the sn is the loaded draft's or a new one. A missing profile
     * asks for a new login, a missing shop or warehouse asks for a shop, and empty lists end with
     * a toast. The lists themselves are not cleared here.
     */
    @AISingleAsync
    public void settle() {
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        String draftSn = mDraftEntity != null ? mDraftEntity.getSn() : createOrderSn(new Date());
        if (defaultShop == null || profileBean == null || warehouseBean == null) {
            if (profileBean == null) {
                runOnMainThread(emitter -> showToast("请重新登录"));
            } else {
                runOnMainThread(emitter -> showToast("请选择店铺"));
            }
            return;
        }

        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        CustomerListBean.CustomerBean customer = CustomerListBean.CustomerBean.optCustomerBean(customerBean);
        // The order's seller name falls back to the real name when the username is null; the draft
        // still stores getUsername.
        String operatorName = profileBean.getUsername() == null ? profileBean.getRealname() : profileBean.getUsername();
        Integer vipGrade = mVipGrade;
        Integer discountId = mDiscountId;
        // Null grade and discount id become 0 for the order. The draft keeps vipGrade as it is but
        // stores discountId2.
        int vipGrade2 = vipGrade != null ? vipGrade : 0;
        int discountId2 = discountId != null ? discountId : 0;
        int sellPrice = this.sellPrice.get();
        int refundPrice = this.refundPrice.get();
        int sellStock = this.sellStock.get();
        int refundStock = this.refundStock.get();
        int sellOriginAmount = this.sellOriginal.get();
        int refundOriginAmount = this.refundOriginal.get();
        int sellQty = this.sellQty.get();
        int refundQty = this.refundQty.get();

        // createOrder returns null only when both lists are empty, which is the case reported
        // below.
        OrderBean orderBean = createOrder(sellGoods, refundGoods, vipGrade2, discountId2);
        if (orderBean != null) {
            orderBean.setShopId(defaultShop.getId());
            orderBean.setBuyerId(customer.getUid());
            orderBean.setBuyer(customer.getAlias());
            orderBean.setBuyerPhone(customer.getPhone());
            orderBean.setSellerId(profileBean.getId());
            orderBean.setSeller(operatorName);
            orderBean.setVipGrade(vipGrade2);
            orderBean.setSellBeforeAmount(sellPrice);
            orderBean.setRefundBeforeAmount(refundPrice);
            orderBean.setSellOriginalAmount(sellOriginAmount);
            orderBean.setRefundOriginalAmount(refundOriginAmount);
            orderBean.setSellStock(sellStock);
            orderBean.setRefundStock(refundStock);
            orderBean.setSellQty(sellQty);
            orderBean.setRefundQty(refundQty);
            orderBean.setDiscount(discountId2);
            orderBean.setDraftSn(draftSn);
            orderBean.setWarehouseId(warehouseBean.getId());
            orderBean.setOrderMode(2);


            orderBean.setSave_discount(openDiscound.get() ? "1" : "0");
            OrderDaoImpl.instance().addOrder(orderBean);
            if (mDraftEntity != null) {
                orderBean.setRemark(mDraftEntity.getSellRemark());
            }
        }
        if (orderBean == null) {
            showToast("没有要结算的商品");
            return;
        }


        // The draft part mirrors saveDraft but reuses draftSn, so the order's draftSn points at
        // this draft.
        if (mDraftEntity == null) {
            mDraftEntity = new DraftEntity();
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(customer);
            mDraftEntity.setVipGrade(vipGrade);
            mDraftEntity.setDiscountId(discountId2);

            mDraftEntity.setSellAmount(sellPrice);
            mDraftEntity.setRefundAmount(refundPrice);
            mDraftEntity.setSellGoods(sellGoods);
            mDraftEntity.setRefundGoods(refundGoods);

            mDraftEntity.setSellStock(sellStock);
            mDraftEntity.setRefundStock(refundStock);
            mDraftEntity.setSellOriginAmount(sellOriginAmount);
            mDraftEntity.setRefundOriginAmount(refundOriginAmount);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);

            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSn(draftSn);
            mDraftEntity.setSave_discount(openDiscound.get() ? 1 : 0);
            mDraftEntity.setType(2);
            DraftDaoImpl.Factory.getDao().addDraft(defaultShop.getId(), warehouseBean.getId(), mDraftEntity);
        } else {
//            更新head
            mDraftEntity.setChecked(false);
            mDraftEntity.setCustomer(customer);
            mDraftEntity.setVipGrade(vipGrade);
            mDraftEntity.setDiscountId(discountId2);

            mDraftEntity.setSellAmount(sellPrice);
            mDraftEntity.setRefundAmount(refundPrice);
            mDraftEntity.setSellGoods(sellGoods);
            mDraftEntity.setRefundGoods(refundGoods);

            mDraftEntity.setSellStock(sellStock);
            mDraftEntity.setRefundStock(refundStock);
            mDraftEntity.setSellOriginAmount(sellOriginAmount);
            mDraftEntity.setRefundOriginAmount(refundOriginAmount);
            mDraftEntity.setSellQty(sellQty);
            mDraftEntity.setRefundQty(refundQty);

            mDraftEntity.setOperatorName(profileBean.getUsername());
            mDraftEntity.setOperatorPhone(profileBean.getPhone());
            mDraftEntity.setOperatorId(profileBean.getId());
            mDraftEntity.setSave_discount(openDiscound.get() ? 1 : 0);
            mDraftEntity.setType(2);
            if (DraftDaoImpl.Factory.getDao().getDraftById(mDraftEntity.getSn()) != null) {
                DraftDaoImpl.Factory.getDao().updateDraft(mDraftEntity.getSn(), mDraftEntity);
            } else {
//                添加
                mDraftEntity.setSn(draftSn);
                DraftDaoImpl.Factory.getDao().addDraft(defaultShop.getId(), warehouseBean.getId(), mDraftEntity);
            }
        }

        if (openDiscound.get()) {
            saveDiscounts(customer, sellGoods, defaultShop.getId());
        }
        OrderBean order = orderBean;
        runOnMainThread(emitter -> {
            Bundle bundle = new Bundle();
            bundle.putInt("OrderId", order.getId());
            // An order whose getObjectSizeOf is at or above 500 * 1000 = 500000 travels only by
            // OrderId. Intent extras pass through a Binder transaction of limited size, so large
            // orders are kept out of the Bundle.
            if (order.getObjectSizeOf() < 500 * 1000) {
                bundle.putSerializable("Order", order);
            }
            startActivity(BalanceActivity.class, bundle);
            ui.updateDraftsData.set(!ui.updateDraftsData.get());
        });
    }

    /**
     * Keeps the sell rows' favourable prices as this customer's discounts. A row is kept only when
     * its favourable price differs from the list price and also differs from the list price minus
     * 100 per VIP grade. Example: with list price 5000 and grade 2, 4800 is skipped as the grade
     * price and 4500 is kept. Refund rows are not used.
     */
    private void saveDiscounts(CustomerListBean.CustomerBean customer, List<OpGoodsEntity> sellGoods, int shopId) {
        boolean needSave = false;
        List<DiscountListBean.DataBean.DiscountBean> discountBeans = new ArrayList<>();
        // One formatter serves all rows, and each row formats its own current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (OpGoodsEntity entity : sellGoods) {
            DiscountListBean.DataBean.DiscountBean discount = new DiscountListBean.DataBean.DiscountBean();
            discount.setPrice(entity.getFavPrice());
            discount.setSkuid(entity.getSkuId());
            discount.setCustomerid(customer.getId());
            discount.setUpdate_time(sdf.format(new Date()));
            if (entity.getPrice() != entity.getFavPrice() && (entity.getPrice() != entity.getFavPrice() + customer.getVipgrade() * 100)) {
                discountBeans.add(discount);
                needSave = true;
            }
        }
        // smartSetDiscounts is called even with an empty list; the customer is marked as having
        // discounts only when at least one row was kept.
        DiscountDaoImpl.instance().smartSetDiscounts(shopId, discountBeans, new Date());
        if (needSave && discountBeans.size() > 0) {
            CustomerDaoImpl.instance().addDiscountById(customer);
        }
    }

    /**
     * Maps each sell and refund row to an order detail: list price as original price, favourable
     * price as price, quantity as num, plus the goods, colour, size and SKU ids. Every detail
     * carries the same grade, discount id and discount flag. Returns null when both lists are
     * empty, and an order with one empty detail list when only one list is.
     */
    private OrderBean createOrder(List<OpGoodsEntity> sellGoods, List<OpGoodsEntity> refundGoods, int vipGrade, int discountId) {
        if (sellGoods.size() <= 0 && refundGoods.size() <= 0) {
            return null;
        }
        OrderBean order = new OrderBean();
        List<OrderBean.Detail> sellDetails = new ArrayList<>();
        List<OrderBean.Detail> refundDetails = new ArrayList<>();
        for (OpGoodsEntity entity : sellGoods) {
            OrderBean.Detail detail = new OrderBean.Detail();
            detail.setColor(entity.getColor());
            detail.setItemNo(entity.getItemNo());
            detail.setNum(entity.getQty());
            detail.setOriginaPrice(entity.getPrice());
            detail.setPrice(entity.getFavPrice());
            detail.setSize(entity.getSize());
            detail.setSkuId(entity.getSkuId());
            detail.setVipGrade(vipGrade);
            detail.setDiscount(discountId);
            detail.setGid(entity.getGid());
            detail.setCid(entity.getCid());
            detail.setSid(entity.getSid());
            detail.setSave_discount(openDiscound.get() ? "1" : "0");
            sellDetails.add(detail);
        }
        for (OpGoodsEntity entity : refundGoods) {
            OrderBean.Detail detail = new OrderBean.Detail();
            detail.setColor(entity.getColor());
            detail.setItemNo(entity.getItemNo());
            detail.setNum(entity.getQty());
            detail.setOriginaPrice(entity.getPrice());
            detail.setPrice(entity.getFavPrice());
            detail.setSize(entity.getSize());
            detail.setSkuId(entity.getSkuId());
            detail.setVipGrade(vipGrade);
            detail.setDiscount(discountId);
            detail.setGid(entity.getGid());
            detail.setCid(entity.getCid());
            detail.setSid(entity.getSid());
            detail.setSave_discount(openDiscound.get() ? "1" : "0");
            refundDetails.add(detail);
        }

        order.setSellDetails(sellDetails);
        order.setRefundDetails(refundDetails);
        return order;
    }

    /**
     * 17 timestamp digits (yyyyMMddHHmmssSSS) plus 5 random characters make 22, so the substring
     * keeps the whole string when the random part has exactly five characters.
     */
    private String createOrderSn(Date date) {
        Date now = date;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        String dateString = TimeUtils.date2String(now, format);
        String randomString = CommonUtils.getRandomString(5);
        return String.format("%s%s", dateString, randomString).substring(0, 22);
    }

    /**
     * Copies the draft fields that the uploaded JSON carries. Stock counts, sn and times are not
     * copied, and the discount flag comes from the current toggle rather than from the draft.
     */
    private DraftEntity packageParam(DraftEntity entity) {
        DraftEntity param = new DraftEntity();
        param.setCustomer(entity.getCustomer());
        param.setVipGrade(entity.getVipGrade());
        param.setDiscountId(entity.getDiscountId());
        param.setSellOriginAmount(entity.getSellOriginAmount());
        param.setRefundOriginAmount(entity.getRefundOriginAmount());
        param.setSellQty(entity.getSellQty());
        param.setRefundQty(entity.getRefundQty());
        param.setSellAmount(entity.getSellAmount());
        param.setRefundAmount(entity.getRefundAmount());
        param.setSellGoods(entity.getSellGoods());
        param.setRefundGoods(entity.getRefundGoods());
        param.setOperatorName(entity.getOperatorName());
        param.setOperatorPhone(entity.getOperatorPhone());
        param.setOperatorId(entity.getOperatorId());
        param.setWarehouse_id(entity.getWarehouse_id());
        param.setSave_discount(openDiscound.get() ? 1 : 0);
        return param;
    }

    /**
     * Called when leaving the screen. With both tables empty it finishes at once; otherwise a
     * reusable confirm dialog empties both tables and then finishes.
     */
    public void checkGoods() {

        List<OpGoodsEntity> sellData = getDao(true).getList();
        List<OpGoodsEntity> refundData = getDao(false).getList();
        if (sellData.size() == 0 && refundData.size() == 0) {
            ui.finish.set(!ui.finish.get());
        } else {
            if (finishDialog == null) {
                finishDialog = DialogUtils.createContentTipDialog(context, "离开页面将清除开单页面数据，确定吗？", (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
                    OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
                    ui.finish.set(!ui.finish.get());
                });
            }
            finishDialog.show();
        }


    }

    /**
     * Prints the current lists as a draft on the connected Bluetooth printer. The tables are read
     * here and the print job is built on the main thread. Empty lists end with a toast, and a
     * missing printer ends silently. Without a connection, a reusable dialog offers to open the
     * device screen.
     */
    @AISingleAsync
    public void printDraft() {
        if (BtHelper2.getInstance().isConnected()) {
            List<OpGoodsEntity> sellData = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
            List<OpGoodsEntity> refundData = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
            runOnMainThread(emitter -> {
                if (sellData.size() == 0 && refundData.size() == 0) {
                    showToast("没有需要打印的商品");
                    return;
                }
                ShopBean shop = TokenShare.getInstance().getDefaultShop();
                shop.setCreated_at(null);
                ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
                ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
                if (BtHelper2.getInstance().getPrinter() == null) {
                    return;
                }

                // Goods come from the tables, and totals from the observables last set by
                // calcGoods; the order type is passed as the string 0.
                BtHelper2.getInstance().getPrinter().printDraft()
                        .setShopBean(shop)
                        .setWarehouseName(warehouseBean == null ? "" : warehouseBean.getName())
                        .setCustomer(customerBean)
                        .setProfileBean(profileBean)
                        .setSellGoods(sellData)
                        .setRefundGoods(refundData)
                        .setSellAmount(sellPrice.get())
                        .setRefundAmount(refundPrice.get())
                        .setSell_goods(sellStock.get())
                        .setRefund_goods(refundStock.get())
                        .setOrderType("0")
                        .print(new BaseCallBack<Boolean>() {
                            @Override
                            public void success(Boolean response) {
                                // A false result and a failure show different toasts; a failure
                                // with a null throwable shows none.
                                if (!response) {
                                    runOnMainThread(emitter -> showToast("蓝牙异常，请重新连接！"));
                                }

                            }

                            @Override
                            public void failure(Throwable throwable) {
                                if (throwable != null) {
                                    runOnMainThread(emitter -> showToast("打印失败，请重试！"));
                                }
                            }
                        });
            });
        } else {
            runOnMainThread(emitter -> {
                if (printDialog == null) {
                    printDialog = DialogUtils.createContentTipDialog(context, "当前未连接打印机，是否前往连接", (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                        startActivity(BleDeviceActivity.class);
                        dialog.dismiss();
                    });
                }
                printDialog.show();
            });

        }
    }
}

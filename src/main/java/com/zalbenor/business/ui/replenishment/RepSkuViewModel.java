/*
 * Runs a purchase and purchase-return entry screen. The user finds goods by barcode or item
 * number, picks a color and size, and enters quantities and prices on a side keypad. The chosen
 * SKUs build up in two lists, purchase and return, and mIsSell selects which one every edit goes
 * to. Each list is held twice: rows shown in a RecyclerView adapter, with collapsed children kept
 * in tempEntities, and rows in a local op-goods DAO table from which calcGoods reads the totals.
 * Views react to ObservableBooleans in UIChangeObservable being flipped, so each set(!get()) is a
 * signal, not a value. Finished lists go out as a purchase-merge create or update, saved as a
 * draft or sent on to settlement; drafts can be loaded back and printed over Bluetooth.
 */
package com.zalbenor.business.ui.replenishment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.aop.AsyncTask;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.util.utils.Utils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.BtSuccessCallback;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.drafts.RepDraftsListPopWindow;
import com.zalbenor.business.ui.componentUI.supplier.SupplierListPopWindow;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.replenishment.history.ReplenishmentActivity;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;
import com.zalbenor.business.util.ClickUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ReplenishHelper;
import com.zalbenor.data.db.dao.OpGoodsDao;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.entity.params.PurchaseParams;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.ItemNoListBean;
import com.zalbenor.data.model.MerchantDetailBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.zalbenor.data.model.PurchaseMergeResultBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.SupplierGoodsListBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;
import com.zalbenor.data.util.DivItemDecoration;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Receives the goods-row callbacks, clicks from the screen's buttons and the depot picker's
 * result, so list rows, toolbar views and the depot popup all report into this one object and
 * share its pending-edit state.
 */
public class RepSkuViewModel extends NBaseViewModel implements OnItemGoodsListener, View.OnClickListener, DepotTypePopWindow.CallBack {

    /**
     * Adapter for the purchase rows; getGoodsAdapter(true) returns it and getGoodsAdapter(false)
     * returns adapter2, which holds the return rows.
     */
    public TBaseRvAdapter<OpGoodsEntity> adapter;
    public TBaseRvAdapter<OpGoodsEntity> adapter2;
    /**
     * Quantity typed on the keypad, or null when none is pending; autoSubmitNumber does nothing on
     * null, and emptyNumber resets it so one typed number is not submitted twice.
     */
    private Integer mNumber = null;
    /**
     * SKU id of the last single barcode hit; while it is set, updateOpGoods marks the matching row
     * and opens the quantity keypad on it, and autoSubmitNumber clears it.
     */
    private Long tempSkuid;

    //  右侧 key界面显示的字段 .
    public ObservableInt        sellStock    = new ObservableInt();   //件
    /**
     * The sell* and refund* counters are written by calcGoods from the two DAO tables, or by
     * draftsSelect from a loaded draft; handlerData and gotoSettle read them back for the request
     * and for settlement.
     */
    public ObservableInt sellOriginal = new ObservableInt();   //进货价
    public ObservableInt sellQty      = new ObservableInt();   //数量
    public ObservableInt sellPrice    = new ObservableInt();   //成交价
    public ObservableInt        refundStock    = new ObservableInt();   //件
    public ObservableInt refundOriginal = new ObservableInt();   //进货价
    public ObservableInt refundQty      = new ObservableInt();   //数量
    public ObservableInt refundPrice    = new ObservableInt();   //成交价
    /**
     * True while the purchase list is active and false for the return list; nearly every method
     * picks its DAO table and adapter by reading this at call time.
     */
    public ObservableBoolean    mIsSell      = new ObservableBoolean(true);
    /**
     * 采购合单数据
     */
    public PurchaseMergeListBean.DataBean mPurchaseBean;
    //  key  显示的选中的规格内容
    public ObservableField<String> etContent    = new ObservableField<>("");
    // 默认 采购价
    public ObservableField<String> textPrice    = new ObservableField<>("采购价");
    //默认 数量
    public ObservableField<String> textNum      = new ObservableField<>("数量");
    //商品选择 key   选择了 进销款号 模式 右侧键盘
    private HomeEvent.EditSItemNoEvent mEditSItemNoEvent;
    //商品选择 key   选择了 成交价模式 右侧键盘
    private HomeEvent.EditPriceEvent mEditPriceEvent;
    //商品选择 key   选择了 数量模式 右侧键盘
    private HomeEvent.EditNumEvent mEditNumEvent;
    //商品选择 key   商品选择区域帮助提示
    public ObservableBoolean showHelp = new ObservableBoolean(true);
    // 有无 数据
    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();
    //默认定位到采购tab
    public MutableLiveData<Boolean> defaultTab = new MutableLiveData<>();
    //选中的供应商
    public MutableLiveData<SupplierListBean.SupplierBean> supplierLiveData = new MutableLiveData<>();
    //进销款号集合
    public MutableLiveData<List<ItemNoListBean.ItemNoBean>> itemNosLiveData = new MutableLiveData<>();
    //商品
    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();
    //颜色
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();
    //尺码
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();
    /**
     * Color chips of the selected goods; addOpGoods and addMultiOpGoods update the chip at
     * colorPosition in place after an add.
     */
    public SkusAdapter colorAdapter;
    /**
     * Color ids to preselect on the next searchColor; when null the first color is preselected
     * instead, and it is cleared once the colors are posted, so it applies to one search only.
     */
    public Set<Long> colorIds;
    public SkusAdapter sizeAdapter;
    /**
     * Size ids to preselect on the next searchSize, with the same one-shot rule as colorIds.
     */
    public Set<Long> sizeIds;
    /**
     * Horizontal strip of goods results, created in bindKeyGoodsAdapter.
     */
    public GoodsAdapter goodAdapter;
    //商品选择  点击的商品
    private GoodsListBean.GoodsBean goodsBean;
    // 选中的颜色
    private SkuEntity colorEntity;
    // 选中的尺码
    private SkuEntity sizeEntity;
    /**
     * Signal fields the view observes; see UIChangeObservable.
     */
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Layout manager of the purchase list; mManager2 serves the return list, and both are used to
     * scroll to a changed row and to find the visible views in initCheckItem.
     */
    private LinearLayoutManager mManager;
    private LinearLayoutManager mManager2;
    /**
     * Current keypad mode as set by the view; makeSure, the +/- buttons and several event handlers
     * branch on it.
     */
    private KeyBoardEnum boardEnum;
    // <editor-fold defaultstate="collapsed" desc="属性">
    private Dialog finishDialog;

    /**
     * Drafts popup; its dismiss listener nulls this field, so it exists only while the popup is
     * shown.
     */
    private RepDraftsListPopWindow mReplenishmentPopupWindow;
    /**
     * Supplier popup, created on first use and reused afterwards.
     */
    public SupplierListPopWindow supplierListPopupWindow;
    private DepotTypePopWindow depotTypePopWindow;
    /**
     * Adapter positions of the color and size last chosen, -1 when none; autoSubmitNumber uses
     * them to update the chips, and searchSize uses sizePosition to keep the same size index
     * selected across colors.
     */
    public int colorPosition = -1;
    public int sizePosition = -1;

    /**
     * Starts false and is set by getMerchantDetail; the supplier popup's add action checks it.
     */
    public boolean isAuthority = false;//是否有采购价权限
    /**
     * Supplier of the current order; it supplies the supplier item numbers and prices given to new
     * rows, the supplier sent with the request and the name printed on drafts.
     */
    public ObservableField<SupplierListBean.SupplierBean> mSupplierBean = new ObservableField<>();

    /**
     * Requests the merchant detail right away, so isAuthority stays false until that response
     * arrives.
     */
    public RepSkuViewModel(Context context) {
        super(context);
        getMerchantDetail();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    /**
     * Releases views, adapters and popups and empties both op-goods tables, so a new screen does
     * not start with rows left from this one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        goodsLiveData = null;
        colorsLiveData = null;
        sizesLiveData = null;
        boardEnum = null;
        goodsBean = null;
        colorEntity = null;
        sizeEntity = null;
        mNumber = null;
        mIsSell = null;
        adapter = null;
        adapter2 = null;
        colorAdapter = null;
        sizeAdapter = null;
        colorPosition = -1;
        sizePosition = -1;
        mManager = null;
        mManager2 = null;
        if (supplierListPopupWindow != null) {
            supplierListPopupWindow.dismiss();
            supplierListPopupWindow = null;
        }
        if (depotTypePopWindow != null) {
            depotTypePopWindow.dismiss();
            depotTypePopWindow = null;
        }
        if (finishDialog != null) {
            finishDialog.dismiss();
            finishDialog = null;
        }
        // Both tables serve only as this screen's working copy of the lists, which is why they are
        // wiped rather than kept.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("AutoDispose")
    public void searchCode(final List<CodeBean> codeData, Set<Long> ids, int shopId, int id) {
        // A single match skips color and size picking: goods, color and size are rebuilt from the
        // code and one unit goes into the active list.
        if (codeData.size() == 1) {
            final CodeBean codeBean = codeData.get(0);
            tempSkuid = codeBean.getSku_id();
            // properties_name is split on ':'; element 0 is parsed as the color id and element 2
            // is used as the color name, so a value with fewer than three parts throws here.
            String[] nameCodes = codeBean.getProperties_name().split(":");
            goodsBean = GoodsDaoImpl.instance().getGoodsByCode(codeBean.getShops_goods_id(), shopId, id);
            colorEntity = new SkuEntity(Long.parseLong(nameCodes[0]), nameCodes[2]);
            sizeEntity = SkuDaoImpl.instance().getSizesAndQtyBySkuid(codeBean.getShops_goods_id(), codeBean.getSku_id());
            addCodeOpGoods(1, goodsBean, colorEntity, sizeEntity, mIsSell.get());
        } else {
            //  查询成功清空款号选择
            runOnMainThread(emitter -> {
                // Clears the input and keypad, through the two toggles, when results were showing
                // before or the keypad is not in item-number mode.
                if (Boolean.TRUE.equals(isVisiNoData.getValue()) || getKeyBoardEnum() != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.contentEmpty.set(!ui.contentEmpty.get());
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });
            // 条码多个  查询出  商品列表
            final List<GoodsListBean.GoodsBean> goodsColorEntities = GoodsDaoImpl.instance().getListGoodsByCode(shopId, id, ids);
            // Colors and sizes are cleared as well, so chips of the goods picked earlier do not
            // stay next to the new results.
            runOnMainThread(emitter -> {
                isVisiNoData.setValue(goodsColorEntities.size() > 0);
                goodsLiveData.setValue(goodsColorEntities);
                colorsLiveData.setValue(null);
                sizesLiveData.setValue(null);
            });
        }
    }

    /**
     * Searches goods by a partial item number; is_check switches to the supplier-goods table
     * filtered by supplier item number instead of the goods table of the current warehouse.
     */
    public void searchItemNo(String itemNo, boolean is_check) {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        // The warehouse is checked before the shop, so a missing warehouse shows a message while a
        // missing shop returns silently.
        if (warehouseBean == null) {
            showMessage("请选择仓库！");
            return;
        }
        if (shopBean == null) return;
        List<GoodsListBean.GoodsBean> goodsEntities;
        if (is_check) {
            // The supplier filter is 0 when no supplier is set or when the set one is the default
            // supplier by name; otherwise it is that supplier's id.
            int default_supplier_id = mSupplierBean != null && mSupplierBean.get() != null && !DataHelper.checkDefaultSupplierByName(mSupplierBean.get().getName()) ? mSupplierBean.get().getId() : 0;
            goodsEntities = SupplierGoodsDaoImpl.instance().getGoodsLikeBySItemNo(shopBean.getId(), default_supplier_id, itemNo);
        } else {
            // 进销款号  匹配如查询出  goodsColorEntities
            goodsEntities = GoodsDaoImpl.instance().getGoodsLikeByItemNo(shopBean.getId(), warehouseBean.getId(), itemNo);
        }
        // Results replace the goods strip and clear colors and sizes; isVisiNoData becomes true
        // only when at least one goods matched.
        runOnMainThread(emitter -> {
            isVisiNoData.setValue(goodsEntities.size() > 0);
            goodsLiveData.setValue(goodsEntities);
            colorsLiveData.setValue(null);
            sizesLiveData.setValue(null);
        });
    }

    /**
     * Loads the colors of the picked goods, remembers the goods for later adds and preselects
     * either the colors in colorIds or, when that is null, the first color.
     */
    public void searchColor(GoodsListBean.GoodsBean goodsEntity) {
        this.goodsBean = goodsEntity;
        List<SkuEntity> colorEntities = SkuDaoImpl.instance().getColorsByItemNo(goodsEntity.getId());
        setColorTotalQty(colorEntities, goodsEntity.getId());
        for (int i = 0; i < colorEntities.size(); i++) {
            SkuEntity colorEntity = colorEntities.get(i);
            // Each chip's count is read from the active list's table, so the purchase and return
            // views show different counts for the same color.
            colorEntity.setQty(getDao(mIsSell.get()).getQtyByCid(colorEntity.get_id()));
            if (colorIds != null) {
                if (colorIds.contains(colorEntity.get_id())) {  //多选
                    colorEntity.setCheck(true);
                    colorEntity.setAutoSelect(true);
                }
            } else {
                // With colorIds null, index 0 is preselected; with colorIds {12, 15}, only the
                // colors with those ids are checked.
                if (i == 0) { // 默认选择第一个
                    colorEntity.setCheck(true);
                    colorEntity.setAutoSelect(true);
                }
            }
        }
        runOnMainThread(emitter -> {
            colorsLiveData.setValue(colorEntities);
            colorIds = null;
        });
    }

    /**
     * Switching color first commits any pending quantity against the previous color and size,
     * using the old positions; that call must stay before this.colorEntity is replaced, or the
     * number would be credited to the new color.
     */
    public void searchSize(SkuEntity colorEntity, int position) {
        // 输入数量后 再选择其他商品 进行提交
        autoSubmitNumber(goodsBean, this.colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
        // The size is dropped so that, until a size is picked, a typed quantity applies to the
        // whole color through addMultiOpGoods.
        sizeEntity = null;
        this.colorEntity = colorEntity;
        List<SkuEntity> sizeEntities = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (int i = 0; i < sizeEntities.size(); i++) {
            SkuEntity sizeEntity = sizeEntities.get(i);
            sizeEntity.setQty(getDao(mIsSell.get()).getQtyBySid(sizeEntity.get_id()));
            if (sizeIds != null) {
                if (sizeIds.contains(sizeEntity.get_id())) {  //多选
                    sizeEntity.setCheck(true);
                    sizeEntity.setAutoSelect(true);
                }
            } else {
                // With no sizeIds, the size index chosen earlier stays selected across colors:
                // sizePosition 2 under one color preselects the third size under the next; with
                // sizePosition -1 the first size is chosen.
                if (sizePosition != -1) { // 选择的尺码
                    if (i == sizePosition) {
                        sizeEntity.setCheck(true);
                        sizeEntity.setAutoSelect(true);
                    }
                } else if (i == 0) { // 默认选择第一个
                    sizeEntity.setCheck(true);
                    sizeEntity.setAutoSelect(true);
                }
            }
        }
        // sizeIds is cleared after the post, so an id-based preselection is used once.
        runOnMainThread(emitter -> {
            sizesLiveData.setValue(sizeEntities);
            sizeIds = null;
        });
        // Kept so that later adds update the right color chip.
        colorPosition = position; //用于后面判断不同颜色逻辑
    }

    /**
     * Checking a size first commits any pending quantity against the previously selected size and
     * then makes this size current; unchecking clears the size, so the next submit covers every
     * size of the color.
     */
    public void setSizeEntity(SkuEntity sizeEntity, int position) {
        if (sizeEntity.isCheck()) {
            // 输入数量后 再选择其他商品 进行提交
            autoSubmitNumber(goodsBean, colorEntity, this.sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
            this.sizeEntity = sizeEntity;
            this.sizePosition = position;
        } else {
            this.sizeEntity = null;
            this.sizePosition = -1;
        }
    }

    public void setKeyBoardEnum(KeyBoardEnum keyBoardEnum) {
        this.boardEnum = keyBoardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return this.boardEnum;
    }

    // </editor-fold>
    public void makeSure() {
        //确定 size 数量 添加
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            // Neither null nor 0 is accepted; negative numbers pass this check and
            // autoSubmitNumber rejects them.
            if (mNumber == null || mNumber == 0) {
                showMessage("请输入正确的数字");
            } else {
                autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); // 清空款号
            }
        } else if (boardEnum == KeyBoardEnum.S_ITEM_NO_MODE) {
            // 进销款号 确定
            String input = etContent.get();
            if (StringUtils.isEmpty(input)) {
                showMessage("请输入供应商款号");
            } else {
                // The text is applied to every row of the pending row's goods; the keypad is
                // closed afterwards unless item-number mode is active.
                batchEditSItemNoEvent(input);
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); // 清空款号
                }
            }
        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
            // 成交价输入 确定
            String input = etContent.get();
            if (!StringUtils.isEmpty(input)) {
                editPriceEvent(input);
            } else {
                // 1.输入框没有修改项 2.输入框为空  成交价恢复默认状态
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("采购价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                editPriceEvent(null);
            }
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); // 清空款号
            }
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            // 数量输入 确定
            if (mEditNumEvent != null) {  // 商品序列 修改数量
                // Integer.parseInt throws on text that is not a whole number; event 8 writes the
                // new quantity, while event 0 only redraws the row.
                if (!StringUtils.isEmpty(etContent.get())) {
                    mEditNumEvent.goods.setQty(Integer.parseInt(etContent.get()));
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 8);
                } else {
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 0);
                }
                // The pending row is released either way, so the next confirm applies to all rows
                // unless another row is tapped.
                mEditNumEvent = null;
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); // 清空款号
            } else {  // 数量 批量输入
                // 1.输入框没有修改项 2.输入框为空  成交价恢复默认状态
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("采购价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    textNum.set("数量");
                }
                // Batch quantity: every row gets the typed number, or nothing changes on empty
                // input.
                if (!StringUtils.isEmpty(etContent.get())) {
                    editNumEvent(String.valueOf(etContent.get()));
                } else {
                    editNumEvent(null);
                }
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); // 清空条码
                }
            }
        } else if (boardEnum == KeyBoardEnum.NOCLICKKEYBOARD) {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); // 首列供应商款号 成交价 数量三种模式不可点击数字则清空数量框
        }
    }

    /**
     * 供应商款号批量更新
     *
     * @param content
     */
    private void batchEditSItemNoEvent(String content) {
        if (mEditSItemNoEvent != null) {
            // Rows match by goods id, so all colors and sizes of one goods share one supplier item
            // number.
            final int gid = mEditSItemNoEvent.goods.getGid();
            List<OpGoodsEntity> updateList = new ArrayList<>();
            for (OpGoodsEntity goodsEntity : getGoodsAdapter(mIsSell.get()).getData()) {
                if (goodsEntity.getGid() == gid) {
                    goodsEntity.setS_itemNo(content);
                    updateList.add(goodsEntity);
                }
                if (goodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity child : goodsEntity.getTempEntities()) {
                        if (child.getGid() == gid) {
                            child.setS_itemNo(content);
                            updateList.add(child);
                        }
                    }
                }
            }
            getDao(mIsSell.get()).updateSItemNos(updateList);
            runOnMainThread(emitter -> getGoodsAdapter(mIsSell.get()).notifyDataSetChanged());
        }
        // Cleared even when nothing was pending, so the next tap on a row starts a fresh edit.
        mEditSItemNoEvent = null;
        // 成交价恢复默认状态
        textPrice.set("采购价");
        // 数量恢复默认状态
        textNum.set("数量");
    }

    /**
     * Converts the typed price to hundredths and applies it to the pending row, or to every row
     * when no row is pending.
     */
    private void editPriceEvent(String text) {
        if (mEditPriceEvent != null) {
            if (!StringUtils.isEmpty(text)) {
                // new BigDecimal throws NumberFormatException on non-numeric text; intValue drops
                // digits beyond two decimals, so "12.5" becomes 1250 and "1.234" becomes 123.
                BigDecimal price = new BigDecimal(text);
                price = price.multiply(new BigDecimal(100));
                mEditPriceEvent.goods.setFavPrice(price.intValue());
                // A collapsed row (model 2 or 3) stands for its hidden children, so they get the
                // same price before event 5 saves it.
                if (mEditPriceEvent.goods.getModel() != 1) {
                    editPrice(mEditPriceEvent.goods.getTempEntities(), price.intValue());
                }
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 5);
            } else {
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 0);
            }
            mEditPriceEvent = null;
        } else {
            batchEditPriceEvent(text);
        }
    }

    /**
     * 成交价批量更新操作
     *
     * @param content
     */
    private void batchEditPriceEvent(String content) {
        // Null or empty text changes nothing in batch mode.
        if (!StringUtils.isEmpty(content)) {
            BigDecimal price = new BigDecimal(content);
            price = price.multiply(new BigDecimal(100));
            for (OpGoodsEntity goodsEntity : getGoodsAdapter(mIsSell.get()).getData()) {
                // Input "-1" becomes -100 and is stored as 0, which resets every price to zero.
                if (price.intValue() == -100) {
                    //如果等于-1就还原成0
                    goodsEntity.setFavPrice(0);
                } else {
                    goodsEntity.setFavPrice(price.intValue());
                }
                // The update scope follows the row's model: 3 updates all rows of the goods, 2 all
                // rows of the color, and an expanded row only its SKU.
                if (goodsEntity.getModel() == 3) {
                    getDao(mIsSell.get()).updateFavPriceByGoodsId(goodsEntity.getGid(), goodsEntity.getFavPrice());
                } else if (goodsEntity.getModel() == 2) {
                    getDao(mIsSell.get()).updateFavPriceByCid(goodsEntity.getGid(), goodsEntity.getCid(), goodsEntity.getFavPrice());
                } else {
                    getDao(mIsSell.get()).updateFavPriceBySkuId(goodsEntity.getSkuId(), goodsEntity.getFavPrice());
                }
                if (goodsEntity.getModel() != 1) {
                    editPrice(goodsEntity.getTempEntities(), goodsEntity.getFavPrice());
                }
            }
            textPrice.set("采购价");
            // Totals are recomputed from the tables after the writes, so the summary shows the new
            // prices.
            calcGoods();
            runOnMainThread(emitter -> getGoodsAdapter(mIsSell.get()).notifyDataSetChanged());
        }
    }

    /**
     * Sets every row of the active list to the same quantity, with the same DAO scoping by model
     * as the batch price edit.
     */
    private void editNumEvent(String text) {
        if (!StringUtils.isEmpty(text)) {
            // intValue drops any fraction, so "2.7" becomes 2.
            BigDecimal qty = new BigDecimal(text);
            for (OpGoodsEntity goodsEntity : getGoodsAdapter(mIsSell.get()).getData()) {
                goodsEntity.setQty(qty.intValue());
                if (goodsEntity.getModel() == 3) {
                    getDao(mIsSell.get()).updateQtyByGoodsId(goodsEntity.getGid(), goodsEntity.getQty());
                } else if (goodsEntity.getModel() == 2) {
                    getDao(mIsSell.get()).updateQtyByCid(goodsEntity.getGid(), goodsEntity.getCid(), goodsEntity.getQty());
                } else {
                    getDao(mIsSell.get()).updateQtyBySkuId(goodsEntity.getSkuId(), goodsEntity.getQty());
                }
                if (goodsEntity.getModel() != 1) {
                    editQty(goodsEntity.getTempEntities(), goodsEntity.getQty());
                }
            }
            textNum.set("数量");
            calcGoods();
            runOnMainThread(emitter -> getGoodsAdapter(mIsSell.get()).notifyDataSetChanged());
        }
    }

    /**
     * Sets the price on every row of the list and, recursively, on their tempEntities at any
     * depth; a null or empty list returns at once.
     */
    private void editPrice(List<OpGoodsEntity> goodsEntities, int price) {
        if (goodsEntities == null || goodsEntities.size() == 0) return;
        for (OpGoodsEntity goodsEntity : goodsEntities) {
            goodsEntity.setFavPrice(price);
            if (goodsEntity.getTempEntities() != null) {
                editPrice(goodsEntity.getTempEntities(), price);
            }
        }
    }

    /**
     * Quantity counterpart of editPrice, recursing through tempEntities in the same way.
     */
    private void editQty(List<OpGoodsEntity> goodsEntities, int qty) {
        if (goodsEntities == null || goodsEntities.size() == 0) return;
        for (OpGoodsEntity goodsEntity : goodsEntities) {
            goodsEntity.setQty(qty);
            if (goodsEntity.getTempEntities() != null) {
                editQty(goodsEntity.getTempEntities(), qty);
            }
        }
    }

    /**
     * Sets prices per SKU from the map and recurses into children; rows whose SKU is not in the
     * map keep their price.
     */
    private void editPrice(List<OpGoodsEntity> goodsEntities, LongSparseArray<Integer> priceHashMap) {
        if (goodsEntities == null || goodsEntities.size() == 0) return;
        for (OpGoodsEntity goodsEntity : goodsEntities) {
            if (priceHashMap.get(goodsEntity.getSkuId()) != null) {
                goodsEntity.setFavPrice(priceHashMap.get(goodsEntity.getSkuId()));
            }
            if (goodsEntity.getTempEntities() != null) {
                editPrice(goodsEntity.getTempEntities(), priceHashMap);
            }
        }
    }

    /**
     * 提交输入的数量：选中尺码时添加单个sku，只选中颜色时添加该颜色下所有尺码
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean myGoods, SkuEntity colorEntity, SkuEntity sizeEntity, Integer number, boolean isSell, int color, int size) {
        // Submits the typed quantity for the current selection: with a size, one SKU through
        // addOpGoods; with only a color, every size of that color through addMultiOpGoods; with
        // neither, nothing is added but the number is still cleared.
        if (number == null) return;
        if (number > 0) {
            // Clearing tempSkuid stops updateOpGoods from opening the quantity keypad for this add
            // the way it does for a barcode hit.
            tempSkuid = null;
            ui.firstSupplierValue.set(!ui.firstSupplierValue.get());
            if (sizeEntity != null) {
                addOpGoods(number, myGoods, colorEntity, sizeEntity, isSell, color, size);
            } else if (colorEntity != null) {
                addMultiOpGoods(number, myGoods, colorEntity, isSell, color);
            }
            // Clears mNumber so later color or size changes do not submit it again.
            emptyNumber();
        } else {
            // Reached for negative numbers and for 0.
            showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
        }
    }


    // <editor-fold defaultstate="collapsed" desc="商品列表">
    // <editor-fold defaultstate="collapsed" desc="属性">
    private LinearLayoutManager getManager(boolean isSell) {
        // Returns the layout manager of the list selected by isSell.
        return isSell ? mManager : mManager2;
    }

    /**
     * The two tables are separate, so the same SKU can be in the purchase and the return list with
     * its own quantity and price.
     */
    private OpGoodsDao getDao(boolean isSell) {
        return isSell ? OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao();
    }
    // </editor-fold>

    public void setNumber(Integer number) {
        this.mNumber = number;
    }

    /**
     * 次数据 是由 notifyItemChange 执行 数据和显示同步
     *
     * @param opGoodsEntity
     * @param position
     * @param event         0:同步item点 1:删除商品 2:删除颜色 3:删除尺码 4:成交价减 5:修改成交价 6:数量减 7:数量加 8:修改数量 9:成交价加
     */
    @Override
    public void UpdateGoodsEvent(OpGoodsEntity opGoodsEntity, int position, int event) {

        switch (event) {
            case 0:
                // Event 0 also drops the pending price row, so the keypad no longer edits it.
                mEditPriceEvent = null;
                // The adapter check allows this to be called after onDestroy has nulled the
                // adapters.
                if (getGoodsAdapter(mIsSell.get()) != null)
                    getGoodsAdapter(mIsSell.get()).notifyItemChanged(position);
                return;
            case 1:
                DialogUtils.createPublicDialog(context,
                        String.format("确定删除%s货号？", opGoodsEntity.getItemNo()),
                        (dialog, which) -> {
                            deleteGoodsItem(opGoodsEntity, position, event);
                            dialog.dismiss();
                        }).show();
                return;
            case 2:
                DialogUtils.createPublicDialog(context,
                        String.format("确定删除%s颜色？", opGoodsEntity.getColor()),
                        (dialog, which) -> {
                            deleteGoodsItem(opGoodsEntity, position, event);
                            dialog.dismiss();
                        }).show();
                return;
            case 3:
                deleteGoodsItem(opGoodsEntity, position, event);
                return;
            case 4:
            case 9:
                // A +/- price step on a collapsed row is pushed down to its hidden children before
                // saving, so expanding it later shows the same price.
                if (opGoodsEntity.getModel() != 1) {
                    editPrice(opGoodsEntity.getTempEntities(), opGoodsEntity.getFavPrice());
                }
                updateGoodsItem(opGoodsEntity, position, event, mIsSell.get());
                return;
            case 5:
            case 6:
            case 7:
            case 8:
                updateGoodsItem(opGoodsEntity, position, event, mIsSell.get());
                return;
        }
    }

    /**
     * Saves one row's change and refreshes it: quantity events 6, 7 and 8 write only the row's own
     * SKU, price events write by model scope, and then this row becomes the only checked row and
     * the totals are recomputed.
     */
    private void updateGoodsItem(OpGoodsEntity opGoodsEntity, int position, int event, boolean isSell) {

        OpGoodsDao dao = getDao(isSell);
        if (event == 7 || event == 6) {
            dao.updateQtyBySkuId(opGoodsEntity.getSkuId(), opGoodsEntity.getQty());
        } else if (event == 5 || event == 4 || event == 9) {
            // For a collapsed row the displayed total is reloaded from the DAO aggregate, because
            // the row stands for several SKUs.
            if (opGoodsEntity.getModel() == 3) {
                dao.updateFavPriceByGoodsId(opGoodsEntity.getGid(), opGoodsEntity.getFavPrice());
                OpGoodsEntity opGoodsEntityTemp = dao.getCalcByGoods(opGoodsEntity.getGid());
                if (opGoodsEntityTemp != null) {
                    opGoodsEntity.setTotalPrice(opGoodsEntityTemp.getTotalPrice());
                }
            } else if (opGoodsEntity.getModel() == 2) {
                dao.updateFavPriceByCid(opGoodsEntity.getGid(), opGoodsEntity.getCid(), opGoodsEntity.getFavPrice());
                OpGoodsEntity opGoodsEntityTemp = dao.getCalcByColor(opGoodsEntity.getGid(), opGoodsEntity.getCid());
                if (opGoodsEntityTemp != null) {
                    opGoodsEntity.setTotalPrice(opGoodsEntityTemp.getTotalPrice());
                }
            } else {
                dao.updateFavPriceBySkuId(opGoodsEntity.getSkuId(), opGoodsEntity.getFavPrice());
            }
        } else if (event == 8) {
            dao.updateQtyBySkuId(opGoodsEntity.getSkuId(), opGoodsEntity.getQty());
        }
        // Unchecks every other row before marking this one, so only one row shows as selected.
        initCheckItem(position, getGoodsAdapter(isSell).getData());
        opGoodsEntity.setChecked(true);
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyItemChanged(position));
    }

    /**
     * 1 展开全部  2 按颜色收起  3 按商品收起
     *
     * @param entity
     * @param position
     * @param model
     */
    @Override
    public void ExpandModelEvent(OpGoodsEntity entity, int position, int model) {
        List<OpGoodsEntity> data = getGoodsAdapter(mIsSell.get()).getData();
        switch (model) {
            case 1: {
                // Expanding inserts each hidden child after the row, followed by that child's own
                // hidden rows, with their aggregates zeroed and model 1, so the list becomes flat
                // again.
                List<OpGoodsEntity> tempData = new ArrayList<>();
                List<OpGoodsEntity> tempEntities = entity.getTempEntities();
                OpGoodsEntity cacheMaxEntity;
                for (int x = 0; x < tempEntities.size(); x++) {
                    cacheMaxEntity = tempEntities.get(x);
                    cacheMaxEntity.setTotalPrice(0);
                    cacheMaxEntity.setTotalNum(0);
                    cacheMaxEntity.setSizeNum(0);
                    cacheMaxEntity.setColorNum(0);
                    cacheMaxEntity.setModel(1);
                    tempData.add(cacheMaxEntity);
                    if (cacheMaxEntity.getTempEntities() != null) {
                        tempData.addAll(cacheMaxEntity.getTempEntities());
                    }
                    cacheMaxEntity.setTempEntities(null);
                }
                entity.setModel(1);
                data.addAll(position + 1, tempData);
                entity.setTempEntities(null);
                entity.setColorNum(0);
                entity.setTotalPrice(0);
                entity.setTotalNum(0);
                entity.setSizeNum(0);
            }
            break;
            default: {
                // The last row has nothing below it to collapse, so it returns before any refresh.
                if (position == data.size() - 1)
                    return;
                List<OpGoodsEntity> tempData = new ArrayList<>();
                // Collects the run of following rows with the same color id (model 2) or goods id
                // (model 3); for rows [red S, red M, blue S] collapsed by color at 0, only red M
                // moves into row 0's tempEntities.
                for (int i = position + 1; i < data.size(); i++) {
                    OpGoodsEntity item = data.get(i);
                    if ((model == 2 && entity.getCid() != item.getCid()) || (model != 2 && entity.getGid() != item.getGid())) {
                        break;
                    } else {
                        tempData.add(item);
                    }
                }
                entity.setModel(model);
                // 初始化已选项 防止点击后  产生多行背景
                initCheckItem(-1, getGoodsAdapter(mIsSell.get()).getData());
                entity.setChecked(true);

                final OpGoodsEntity entityTemp;
                // The collapsed row's counts and total come from the DAO aggregate for its goods
                // or color.
                if (model == 3)
                    entityTemp = getDao(mIsSell.get()).getCalcByGoods(entity.getGid());
                else
                    entityTemp = getDao(mIsSell.get()).getCalcByColor(entity.getGid(), entity.getCid());
                if (entityTemp != null) {
                    entity.setColorNum(entityTemp.getColorNum());
                    entity.setSizeNum(entityTemp.getSizeNum());
                    entity.setTotalNum(entityTemp.getTotalNum());
                    entity.setTotalPrice(entityTemp.getTotalPrice());
                }
                data.removeAll(tempData);
                // Rows hidden earlier go in front of the newly hidden ones, so collapsing by goods
                // after collapsing by color keeps the color groups inside.
                if (entity.getTempEntities() != null)
                    tempData.addAll(0, entity.getTempEntities());
                entity.setTempEntities(tempData);
            }
            break;
        }
        getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
    }

    @Override
    public void EditSItemNoEvent(HomeEvent.EditSItemNoEvent sItemNoEvent) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("采购价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        // The row pending before is redrawn first, so its edit highlight goes away; the bounds
        // check guards against rows removed since.
        if (mEditSItemNoEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditSItemNoEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditSItemNoEvent.position);
        }
        if (mEditSItemNoEvent != null && mEditSItemNoEvent.goods.getSkuId() == sItemNoEvent.goods.getSkuId()) {
            mEditSItemNoEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); //不走号码模式去掉右侧
            }
        } else {
            mEditSItemNoEvent = sItemNoEvent;
            //切换成供应商款号模式的右侧key
            if (boardEnum != KeyBoardEnum.S_ITEM_NO_MODE) {
                ui.sItemKeyBoard.set(!ui.sItemKeyBoard.get()); //去设置供应商款号数字
            }
        }
        if (getGoodsAdapter(mIsSell.get()) != null)
            initCheckItem(sItemNoEvent.position, getGoodsAdapter(mIsSell.get()).getData());
    }

    @Override
    public void EditPriceEvent(HomeEvent.EditPriceEvent priceEvent) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("采购价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        if (mEditPriceEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditPriceEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
        }
        if (mEditPriceEvent != null && mEditPriceEvent.goods.getSkuId() == priceEvent.goods.getSkuId()) {
            mEditPriceEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); //不走号码模式去掉右侧
            }
        } else {
            mEditPriceEvent = priceEvent;
            if (boardEnum != KeyBoardEnum.PRICE_MODE) {
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get()); //去设置成交价
            }
        }
        if (getGoodsAdapter(mIsSell.get()) != null)
            initCheckItem(priceEvent.position, getGoodsAdapter(mIsSell.get()).getData());
    }

    @Override
    public void EditNumEvent(HomeEvent.EditNumEvent numEvent) {
        if (StringUtils.isEmpty(textPrice.get())) {
            textPrice.set("采购价");
        }
        if (StringUtils.isEmpty(textNum.get())) {
            textNum.set("数量");
        }
        if (mEditNumEvent != null && getGoodsAdapter(mIsSell.get()) != null && mEditNumEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
            getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
        }
        if (mEditNumEvent != null && mEditNumEvent.goods.getSkuId() == numEvent.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); //不走数量模式去掉右侧
        } else {
            mEditNumEvent = numEvent;
            ui.numKeyBoard.set(!ui.numKeyBoard.get()); //去设置数量
        }
        if (getGoodsAdapter(mIsSell.get()) != null)
            initCheckItem(numEvent.position, getGoodsAdapter(mIsSell.get()).getData());
    }

    /**
     * @param opGoodsEntity
     * @param position
     * @param event         1:删除商品 2:删除颜色 3:删除尺码
     */
    private void deleteGoodsItem(final OpGoodsEntity opGoodsEntity, final int position, int event) {
        OpGoodsDao dao = getDao(mIsSell.get());
        if (event == 3) {
            // 删除尺码
            dao.deleteBySkuId(opGoodsEntity.getSkuId());
            List<OpGoodsEntity> data = getGoodsAdapter(mIsSell.get()).getData();
            // showType 0 marks a row that starts a goods and 1 a row that starts a color; when
            // such a row is deleted, the next row of the same goods (or color) takes its type so
            // the header stays visible.
            if (opGoodsEntity.getShowType() == 0 && position + 1 < data.size()) {
                OpGoodsEntity cacheEntity = data.get(position + 1);
                if (cacheEntity.getGid() == opGoodsEntity.getGid()) {
                    cacheEntity.setShowType(0);
                }
            } else if (opGoodsEntity.getShowType() == 1 && position + 1 < data.size()) {
                OpGoodsEntity cacheEntity = data.get(position + 1);
                if (cacheEntity.getGid() == opGoodsEntity.getGid() && cacheEntity.getCid() == opGoodsEntity.getCid()) {
                    cacheEntity.setShowType(1);
                }
            }
            data.remove(position);
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRemoved(position);
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                setShowHelp(false);
            });
        } else if (event == 2) {
            // 删除颜色
            dao.deleteByCid(opGoodsEntity.getGid(), opGoodsEntity.getCid());
            Iterator<OpGoodsEntity> it = getGoodsAdapter(mIsSell.get()).getData().iterator();
            AtomicInteger delete = new AtomicInteger(0);
            // When the deleted color started the goods, the following color-start rows of the same
            // goods are promoted to type 0; otherwise the scan stops at the first row of another
            // color after the deleted run.
            boolean showType = opGoodsEntity.getShowType() == 0;
            while (it.hasNext()) {
                OpGoodsEntity cacheEntity = it.next();
                if (cacheEntity.getGid() == opGoodsEntity.getGid()) {
                    if (cacheEntity.getCid() == opGoodsEntity.getCid()) {
                        it.remove();
                        delete.addAndGet(1);
                    } else {
                        if (delete.get() > 0 && showType && cacheEntity.getShowType() == 1) {
                            cacheEntity.setShowType(0);
                        } else if (delete.get() > 0 && !showType) {
                            break;
                        }
                    }
                } else if (delete.get() > 0) {
                    break;
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {
                // The removal notice assumes the deleted rows form one run starting at position,
                // which holds while rows of a color or goods stay together.
                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, delete.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                setShowHelp(false);
            });
        } else if (event == 1) {
            // 删除商品
            dao.deleteByGoodsId(opGoodsEntity.getGid());
            Iterator<OpGoodsEntity> it = getGoodsAdapter(mIsSell.get()).getData().iterator();
            AtomicInteger delete = new AtomicInteger(0);
            while (it.hasNext()) {
                OpGoodsEntity cacheEntity = it.next();
                if (cacheEntity.getGid() == opGoodsEntity.getGid()) {
                    it.remove();
                    delete.addAndGet(1);
                } else if (delete.get() > 0) {
                    break;
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, delete.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                setShowHelp(false);
            });
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="计算 添加商品">
    public void setShowHelp(boolean add) {
        if (add) {
            if (showHelp.get())
                showHelp.set(false);
        } else {
            if (!showHelp.get() && getGoodsAdapter(mIsSell.get()).getData().size() <= 0) {
                showHelp.set(true);
            }
        }
    }

    /**
     * Adds count units of one SKU for a barcode hit: an existing row in the table gets its
     * quantity raised, and a new SKU becomes a new row sharing its goods' sort value so rows of
     * one goods group together.
     */
    private void addCodeOpGoods(int count, final GoodsListBean.GoodsBean myGoods, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isSell) {
        if (sizeEntity == null || colorEntity == null || myGoods == null) return;
        OpGoodsEntity cacheEntity = getDao(isSell).getDataBySkuId(sizeEntity.getSku_id());
        if (cacheEntity != null) {
            cacheEntity.setQty(cacheEntity.getQty() + count);
            getDao(isSell).updateOpGoods(cacheEntity);
        } else {
            int sort = getDao(isSell).searchSort(myGoods.getId());
            // A result of 0 is treated as no sort value yet for this goods, so a new one is
            // created.
            if (sort == 0) sort = getDao(isSell).createSort();
            OpGoodsEntity goodsEntity = createOpGoods(myGoods, colorEntity, sizeEntity);
            goodsEntity.setSort(sort);
            goodsEntity.setQty(count);
            getDao(isSell).addOpGoods(goodsEntity);
        }
        calcGoods();
        // After the add the whole selection state (goods, preselected ids and positions) is reset
        // for the next scan.
        runOnMainThread(emitter -> {
            showMessage("添加成功");
            obtainGoods(myGoods, colorEntity, sizeEntity, isSell);
            goodsBean = null;
            colorIds = null;
            sizeIds = null;
            colorPosition = -1;
            sizePosition = -1;
            setShowHelp(true);
        });
    }

    /**
     * Same add as addCodeOpGoods for a manually picked color and size, but it also raises the
     * counts on the picked color and size chips by count.
     */
    private void addOpGoods(int count, final GoodsListBean.GoodsBean myGoods, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isSell, int color, int size) {
        if (sizeEntity == null || colorEntity == null || myGoods == null) return;
        OpGoodsEntity cacheEntity = getDao(isSell).getDataBySkuId(sizeEntity.getSku_id());
        if (cacheEntity != null) {
            cacheEntity.setQty(cacheEntity.getQty() + count);
            getDao(isSell).updateOpGoods(cacheEntity);
        } else {
            int sort = getDao(isSell).searchSort(myGoods.getId());
            if (sort == 0) sort = getDao(isSell).createSort();
            OpGoodsEntity goodsEntity = createOpGoods(myGoods, colorEntity, sizeEntity);
            goodsEntity.setSort(sort);
            goodsEntity.setQty(count);
            getDao(isSell).addOpGoods(goodsEntity);
        }
        calcGoods();

        // 同步颜色 左侧数量
        SkuEntity colorEntity1 = colorAdapter.getItem(color);
        if (colorEntity1 != null) {
            // The chip count becomes the picked entity's count plus count: a color showing 3 with
            // 2 added shows 5.
            colorEntity1.setQty(colorEntity.getQty() + count);
        }
        // 同步尺码 左侧数量
        SkuEntity sizeEntity1 = sizeAdapter.getItem(size);
        if (sizeEntity1 != null) {
            sizeEntity1.setQty(sizeEntity.getQty() + count);
        }

        runOnMainThread(emitter -> {
            obtainGoods(myGoods, colorEntity, sizeEntity, isSell);
            colorAdapter.notifyItemChanged(color);
            sizeAdapter.notifyItemChanged(size);
            setShowHelp(true);
        });
    }

    /**
     * 刷新尺码的 颜色的 数量
     *
     * @param count
     * @param myGoods
     * @param colorEntity
     */
    private void addMultiOpGoods(int count, final GoodsListBean.GoodsBean myGoods, SkuEntity colorEntity, boolean isSell, int postion) {
        if (colorEntity == null || myGoods == null) return;

        final List<SkuEntity> sizeEntities = SkuDaoImpl.instance().getSizesByCid(myGoods.getId(), colorEntity.get_id());
        List<OpGoodsEntity> needUpdateDatas = new ArrayList<>();
        int sort = getDao(isSell).searchSort(myGoods.getId());
        // Every size row shares one sort value, so the color's rows stay together in the list.
        if (sort == 0) sort = getDao(isSell).createSort();

        for (SkuEntity sizeEntity : sizeEntities) {
            OpGoodsEntity opGoodsEntity = createOpGoods(myGoods, colorEntity, sizeEntity);
            opGoodsEntity.setSort(sort);
            opGoodsEntity.setQty(count);
            needUpdateDatas.add(opGoodsEntity);
        }

        getDao(isSell).smartSetOpGoods(needUpdateDatas, true);
        calcGoods();

        // 采购 颜色数量
        SkuEntity colorEntity1 = colorAdapter.getItem(postion);
        if (colorEntity1 != null) {
            // The color chip grows by count times the number of sizes: 2 units across 5 sizes adds
            // 10.
            colorEntity1.setQty(colorEntity.getQty() + count * sizeEntities.size());
        }
        // Sizes are reloaded with their counts from the table so every size chip shows the new
        // count; sizePosition goes back to -1, with no size selected.
        List<SkuEntity> sizesTemp = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (SkuEntity entity : sizesTemp) {
            // 采购 尺码数量
            entity.setQty(getDao(mIsSell.get()).getQtyBySid(entity.get_id()));
        }

        runOnMainThread(emitter -> {
            obtainGoods(myGoods, colorEntity, null, isSell);
            colorAdapter.notifyItemChanged(postion);
            sizesLiveData.setValue(sizesTemp);
            sizePosition = -1;
            setShowHelp(true);
        });
    }

    /**
     * Moves the list to the row just added, by SKU when a size is known or by color otherwise, and
     * flips checkInputHintValue either way.
     */
    private void obtainGoods(final GoodsListBean.GoodsBean myGoods, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isSell) {

        if (sizeEntity != null && colorEntity != null && myGoods != null) {
            updateOpGoods(myGoods, sizeEntity, isSell);
        } else if (colorEntity != null && myGoods != null) {
            updateMultiOpGoods(myGoods, colorEntity, isSell);
        }
        ui.checkInputHintValue.set(!ui.checkInputHintValue.get());
    }

    /**
     * Refreshes the list after a single-SKU add: a matching row already shown is updated from the
     * table, highlighted and scrolled to; otherwise the whole list is reloaded from the table and
     * regrouped.
     */
    private void updateOpGoods(final GoodsListBean.GoodsBean myGoods, SkuEntity sizeEntity, boolean isSell) {

        OpGoodsDao dao = getDao(isSell);
        List<OpGoodsEntity> goodsEntities = getGoodsAdapter(isSell).getData();
        int position = -1;
        for (int i = 0; i < goodsEntities.size(); i++) {
            OpGoodsEntity entity = goodsEntities.get(i);
            if (sizeEntity.getSku_id() == entity.getCid()) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            final OpGoodsEntity cache = dao.getDataBySkuId(sizeEntity.getSku_id());
            final OpGoodsEntity entity = getGoodsAdapter(isSell).getData().get(position);
            // Quantity and both prices come from the table, which holds the values after the add.
            entity.setQty(cache.getQty());
            entity.setPrice(cache.getPrice());
            entity.setFavPrice(cache.getFavPrice());
            entity.setChecked(true);
            initCheckItem(position, getGoodsAdapter(isSell).getData());
            final int pos = position;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyItemChanged(pos);
                getManager(isSell).scrollToPosition(pos);
            });
        } else {
            final List<OpGoodsEntity> allData = dao.getList();
            // After a barcode hit the new row is auto-selected and made the pending quantity edit,
            // so the keypad opens on it.
            if (tempSkuid != null) {
                runOnMainThread(emitter -> {
                    for (int x = 0; x < allData.size(); x++) {
                        OpGoodsEntity tempEntity = allData.get(x);
                        if (tempEntity.getSkuId() == tempSkuid) {
                            tempEntity.setAutoSelect(true);
                            mEditNumEvent = new HomeEvent.EditNumEvent(tempEntity, x);
                            tempEntity.setEdit(false);
                            ui.numKeyBoard.set(!ui.numKeyBoard.get()); //去设置数量
                        } else {
                            tempEntity.setAutoSelect(false);
                        }
                    }
                });
            }
            // Level 2 matches rows by SKU id; the first match is the position scrolled to.
            final int fPosition = resetOpGoodsListAndCheck(allData, sizeEntity.getSku_id(), 2);
            final List<OpGoodsEntity> finalAllData = allData;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setData(finalAllData);
                getManager(isSell).scrollToPosition(fPosition);
            });
        }
    }

    /**
     * Refreshes the list after a whole-color add: the shown run of that color's rows is replaced
     * by the color's rows from the table, or the whole list is reloaded when the color is not
     * shown yet.
     */
    private void updateMultiOpGoods(final GoodsListBean.GoodsBean myGoods, SkuEntity colorEntity, boolean isSell) {

        OpGoodsDao dao = getDao(isSell);
        List<OpGoodsEntity> allData = getGoodsAdapter(isSell).getData();
        int position = -1;
        int num = 0;
        for (int i = 0; i < allData.size(); i++) {
            OpGoodsEntity entity = allData.get(i);
            if (colorEntity.get_id() == entity.getCid()) {
                position = i;
                // num counts the rows after the first that carry the same color; with rows 4 to 6
                // of one color, position is 4 and num is 2, and rows 4 to 6 are removed.
                for (int x = i + 1; x < allData.size(); x++) {
                    OpGoodsEntity deleteEntity = allData.get(x);
                    if (colorEntity.get_id() == deleteEntity.getCid()) {
                        num++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        if (position >= 0) {
            List<OpGoodsEntity> datas = dao.getListByCid(myGoods.getId(), colorEntity.get_id());
            List<OpGoodsEntity> deleteDatas = new ArrayList<>();
            for (int i = 0; i <= num; i++) {
                OpGoodsEntity deleteData = allData.get(position + i);
                deleteDatas.add(deleteData);
            }
            allData.removeAll(deleteDatas);
            resetOpGoodsListAndCheck(datas, colorEntity.get_id(), 1);
            // The fresh rows for the color go back at the same position, so the color keeps its
            // place in the list.
            allData.addAll(position, datas);
            int finalPosition = position;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyItemRangeRemoved(finalPosition, allData.size() - finalPosition);
                getManager(isSell).scrollToPosition(finalPosition);
            });
        } else {
            final List<OpGoodsEntity> allData1 = dao.getList();
            int fPosition = resetOpGoodsListAndCheck(allData1, colorEntity.get_id(), 1);
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setData(allData1);
                getManager(isSell).scrollToPosition(fPosition);
            });
        }
    }

    /**
     * Sets each row's showType by comparing it with the row before (0 for a new item number and
     * color, 1 for a new color of the same item number, 2 otherwise), marks every row expanded,
     * and checks the rows that match skuId.
     */
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> entities, long skuId, int level) {
        // 重构 以供 选择 后 选中状态 刷新
        String itemNo = null;
        long cid = 0;
        boolean updated = false;
        int position = -1;
        for (int i = 0; i < entities.size(); i++) {
            OpGoodsEntity entity = entities.get(i);
            // Example: rows A-red, A-red, A-blue, B-green get 0, 2, 1, 0.
            if (!entity.getItemNo().equals(itemNo) && entity.getCid() != cid) {
                entity.setShowType(0);
            } else if (entity.getCid() != cid) {
                entity.setShowType(1);
            } else {
                entity.setShowType(2);
            }
            // Level 1 matches the color id and level 2 the SKU id; the return value is the first
            // match's index, or -1 when nothing matches.
            if ((level == 1 && skuId == entity.getCid()) || (level == 2 && skuId == entity.getSkuId())) {
                entity.setChecked(true);
                if (!updated) {
                    position = i;
                    updated = true;
                }
            }
            entity.setModel(1);
            itemNo = entity.getItemNo();
            cid = entity.getCid();
        }
        return position;
    }

    /**
     * Unchecks every row except position (-1 unchecks all) and clears the background of the
     * visible ones; rows off screen are redrawn from their flag when bound.
     */
    private void initCheckItem(final int position, List<OpGoodsEntity> entities) {
        List<Integer> checkedIndexes = new ArrayList<>();
        for (int index = 0; index < entities.size(); index++) {
            if (index == position) continue;
            OpGoodsEntity entity = entities.get(index);
            if (entity.isChecked()) {
                entity.setChecked(false);
                checkedIndexes.add(index);
            }
        }
        runOnMainThread(emitter -> {
            // Also uses mIsSell at run time to choose the layout manager.
            if (checkedIndexes.size() == 0) return;
            LinearLayoutManager layoutManager = mIsSell.get() ? mManager : mManager2;
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            View view;
            for (Integer i : checkedIndexes) {
                if (i >= firstPosition && i <= lastPosition) {
                    view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });
    }

    /**
     * Clears the pending number and flips contentEmpty so the view empties its input.
     */
    private void emptyNumber() {
        this.mNumber = null;
        runOnMainThread(emitter -> {
            ui.contentEmpty.set(!ui.contentEmpty.get());
        });
    }

    /**
     * Recomputes the summary from both tables: key 4 of the stock sums feeds the *Stock fields,
     * and keys 1, 2 and 3 of the amount sums feed *Qty, *Original and *Price.
     */
    public void calcGoods() {
        SparseIntArray sellPrice = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAmountAndFavAmount2();
        SparseIntArray refundPrice = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAmountAndFavAmount2();
        SparseIntArray sellStock = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAndStocks();
        SparseIntArray refundStock = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAndStocks();

        // SparseIntArray.get returns 0 for a missing key, so empty tables yield zeros.
        this.sellStock.set(sellStock.get(4));
        this.sellOriginal.set(sellPrice.get(2));
        this.sellQty.set(sellPrice.get(1));
        this.sellPrice.set(sellPrice.get(3));
        this.refundStock.set(refundStock.get(4));
        this.refundOriginal.set(refundPrice.get(2));
        this.refundQty.set(refundPrice.get(1));
        this.refundPrice.set(refundPrice.get(3));
        runOnMainThread(emitter -> {
            ui.calcGoods.set(!ui.calcGoods.get());
        });
    }

    @NotNull
    private OpGoodsEntity createOpGoods(final GoodsListBean.GoodsBean myGoods, SkuEntity colorEntity, SkuEntity
            sizeEntity) {
        OpGoodsEntity item = new OpGoodsEntity();
        item.setSkuId(sizeEntity.getSku_id());
        item.setQty(1);
        packageItemNoAndFavPriceParam(item, myGoods, sizeEntity);
        item.setPrice(sizeEntity.getPrice());
        item.setGid(myGoods.getId());
        item.setShort_title(myGoods.getShort_title());
        item.setSize(sizeEntity.getName());
        item.setSid(sizeEntity.get_id());
        item.setColor(colorEntity.getName());
        item.setCid(colorEntity.get_id());
        return item;
    }

    /**
     * 重新设置s_itemNo 和 favPrice 的值
     *
     * @param item
     * @param myGoods
     * @param sizeEntity
     */
    private void packageItemNoAndFavPriceParam(OpGoodsEntity item, GoodsListBean.GoodsBean myGoods, SkuEntity sizeEntity) {
        Integer favPrice = null;
        if (mSupplierBean != null) {
            int shop_id = DataHelper.getShopId();
            SupplierGoodsListBean.SupplierGoodsBean supplierGoodsBean = SupplierGoodsDaoImpl.instance().getGoods(shop_id, mSupplierBean.get().getId(), myGoods.getId());
            if (supplierGoodsBean != null) {
                item.setS_itemNo(supplierGoodsBean.getS_item_no());
                if (ConfigShare.instance().isAutoSupplierDiscount()) {
                    favPrice = supplierGoodsBean.getSkuPrices().get(sizeEntity.getSku_id());
                }
            }
        }
        item.setItemNo(myGoods.getItem_no());
        // -1 is treated as no price; handlerData counts it as 0 in the totals.
        item.setFavPrice(favPrice == null ? -1 : favPrice);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="绑定界面">
    public void bindKeyGoodsAdapter(RecyclerView recyclerView, GoodsAdapter.CallBack callBack) {
        goodAdapter = new GoodsAdapter(new ArrayList<>(), callBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(goodAdapter);
    }

    /**
     * Connects both lists to their views and seeds each adapter and its table from the initial
     * lists, if given, so the table totals match the rows shown.
     */
    public void bindAdapter(TBaseRvAdapter<OpGoodsEntity> adapter1, TBaseRvAdapter<OpGoodsEntity> adapter2, final List<OpGoodsEntity> sellGoods, List<OpGoodsEntity> refundGoods, RecyclerView listview1, RecyclerView listview2) {
        this.adapter = adapter1;
        this.adapter2 = adapter2;
        mManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mManager.setRecycleChildrenOnDetach(true);
        mManager2.setRecycleChildrenOnDetach(true);
        listview1.setLayoutManager(mManager);
        listview2.setLayoutManager(mManager2);
        listview1.addItemDecoration(new DivItemDecoration(context));
        listview2.addItemDecoration(new DivItemDecoration(context));
        // Item animations are switched off, so the many notify calls after edits redraw rows in
        // place.
        listview1.setItemAnimator(null);
        listview2.setItemAnimator(null);
        listview1.setHasFixedSize(true);
        listview2.setHasFixedSize(true);
        listview1.setAnimation(null);
        listview2.setAnimation(null);
        listview1.setAdapter(adapter1);
        listview2.setAdapter(adapter2);
        if (sellGoods != null) {
            adapter1.setData(sellGoods);
            getDao(true).addOpGoods(sellGoods);
            setShowHelp(true);
        }
        if (refundGoods != null) {
            adapter2.setData(refundGoods);
            getDao(false).addOpGoods(refundGoods);
            setShowHelp(true);
        }
        // Totals are recomputed from the tables once both lists are seeded.
        if (adapter1.getData() != null || adapter2.getData() != null) {
            calcGoods();
        }
    }

    /**
     * Returns the purchase adapter for true and the return adapter for false.
     */
    public TBaseRvAdapter<OpGoodsEntity> getGoodsAdapter(boolean isSell) {
        return isSell ? adapter : adapter2;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="EventBus">

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void clearOrderEvent(HomeEvent.ClearOrderEvent event) {
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        runOnMainThread(emitter -> {
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            sellStock.set(0);
            sellQty.set(0);
            sellOriginal.set(0);
            refundStock.set(0);
            refundQty.set(0);
            refundOriginal.set(0);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneOrderEvent(HomeEvent.OneOrderEvent event) {
        if (event.opGoods != null) {
            adapter.setData(event.opGoods);
            getDao(true).addOpGoods(event.opGoods);
            setShowHelp(true);
        }
    }
    // </editor-fold>

    private void resetOpGoodsList(List<OpGoodsEntity> entities) {
        String itemNo = null;
        long cid = 0;
        for (OpGoodsEntity entity : entities) {
            if (!entity.getItemNo().equals(itemNo) && entity.getCid() != cid) {
                entity.setShowType(0);
            } else if (entity.getCid() != cid) {
                entity.setShowType(1);
            } else {
                entity.setShowType(2);
            }
            entity.setModel(1);
            itemNo = entity.getItemNo();
            cid = entity.getCid();
        }
    }

    /**
     * 采购与退货数据互换，在后台线程执行
     */
    @AsyncTask
    public void swapSellOrRefundData() {
        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            runOnMainThread(emitter -> showMessage("请添加商品"));
        } else {
            // Both lists are read before either table is emptied, so no rows are lost in the swap.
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
            runOnMainThread(emitter -> {
                getGoodsAdapter(true).itemsClear();
                getGoodsAdapter(false).itemsClear();
                getGoodsAdapter(true).setData(refundGoods);
                getGoodsAdapter(false).setData(sellGoods);
                calcGoods();
            });
        }
    }


    /**
     * Empties one list's table, recomputes totals and clears that adapter.
     */
    public void clearOrder(boolean isSell) {
        getDao(isSell).deleteAll();
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).itemsClear();
        });
    }

    /**
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Handles the screen buttons by view id: clear, depot, drafts, save draft, print,
        // supplier, +/- steps and the price and quantity column headers.
        switch (view.getId()) {
            case R.id.tv_clean:
                if (mIsSell.get()) {
                    if (sellQty.get() < 0) {
                        showMessage("没有需要清除的销售订单");
                        return;
                    }
                } else {
                    if (refundQty.get() < 0) {
                        showMessage("没有需要清除的退货订单");
                        return;
                    }
                }
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, which) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                }).show();
                break;
            case R.id.tv_subtitle:
                // The popup calls back into selectDepot with the chosen depot.
                depotTypePopWindow = new DepotTypePopWindow(context, (TextView) view, this, false);
                depotTypePopWindow.toggleAsDropDown(view);
                break;
            case R.id.tv_menu_draft_box:
                //  查询草稿箱中 的订单  调用 详情 数据回显
                if (TokenShare.getInstance().getWarehouseBean() == null) {
                    showMessage("请选择仓库！");
                    return;
                }
                mReplenishmentPopupWindow = new RepDraftsListPopWindow(context);
                mReplenishmentPopupWindow.setOnDismissListener(() -> mReplenishmentPopupWindow = null);
                mReplenishmentPopupWindow.setListener(new OnItemClickListenerAdapter<PurchaseMergeListBean.DataBean>() {
                    @Override
                    public void onItemClick(PurchaseMergeListBean.DataBean data) {
                        if (!DataHelper.checkDefaultSupplierByName(data.getSupplier_name()) && !DataHelper.checkPermission("supplier.view")) {
                            showMessage("该账号没有查看该供应商权限");
                            return;
                        }
                        mPurchaseBean = data;
                        // load 详情数据
                        mReplenishmentPopupWindow.dismiss();
                        selectDraft();
                    }
                });
                mReplenishmentPopupWindow.toggleAtLocation(view);
                break;
            case R.id.tv_menu_save_draft:
                addBatchPurchase(true);
                break;
            case R.id.tv_menu_print:
                //打印草稿
                printDraft();
                break;
            case R.id.ll_supplier:
                //切换供应商
                if (!DataHelper.checkPermission("supplier.view")) {
                    showMessage("该账号没有选择供应商权限");
                    return;
                }
                if (supplierListPopupWindow == null) {
                    supplierListPopupWindow = new SupplierListPopWindow(context,
                            new SupplierListPopWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {
                                @Override
                                public void onItemClick(SupplierListBean.SupplierBean supplierBean) {
                                    supplierLiveData.setValue(supplierBean);
                                    // The default supplier has no supplier item numbers, so the
                                    // list is emptied instead of requested.
                                    if (DataHelper.checkDefaultSupplierByName(supplierBean.getName())) {
                                        itemNosLiveData.setValue(new ArrayList<>());
                                    } else {
                                        requestItemNos(supplierBean.getId());
                                    }
                                }

                                @Override
                                public void add() {
                                    if (isAuthority) {
                                        addSupplierCommand.execute();
                                        supplierListPopupWindow.dismiss();
                                    } else {
                                        showMessage("当前账户暂时没有权限添加供应商！");
                                    }
                                }
                            });
                }
                supplierListPopupWindow.toggleAtLocation(view);
                break;

            case R.id.iv_create_supplier:
                startActivity(SupplierAddActivity.class);
                break;
            case R.id.tv_add:
                showMessage("+1");
                // In price or quantity mode with no pending row, +1 applies to every row;
                // otherwise it applies to the pending row.
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(true, mIsSell.get());
                    return;
                }
                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(true, mIsSell.get());
                    return;
                }
                if (mEditPriceEvent != null) {
                    int favPrice = mEditPriceEvent.goods.getFavPrice();
                    // A price step is 100 hundredths: 1250 becomes 1350; prices of 9999999 or more
                    // are not raised.
                    if (favPrice >= 9999999) {
                        showMessage("金额已达最大值");
                        return;
                    }
                    mEditPriceEvent.goods.setFavPrice(favPrice + 100);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 9);
                }

                if (mEditNumEvent != null) {
                    int qty = mEditNumEvent.goods.getQty();
                    // Quantity stops at 99999; event 7 is still sent, so the row is saved and
                    // redrawn unchanged.
                    if (qty < 99999) {
                        mEditNumEvent.goods.setQty(qty + 1);
                    } else {
                        showMessage("数量已达最大值");
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 7);
                }
                break;
            case R.id.tv_reduce:
                showMessage("-1");
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(false, mIsSell.get());
                    return;
                }
                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(false, mIsSell.get());
                    return;
                }
                if (mEditPriceEvent != null) {
                    int favPrice = mEditPriceEvent.goods.getFavPrice();
                    // A single-row step down floors at 0: a price of 80 becomes 0, and a quantity
                    // of 1 becomes 0.
                    if (favPrice > 100) {
                        mEditPriceEvent.goods.setFavPrice(favPrice - 100);
                    } else {
                        mEditPriceEvent.goods.setFavPrice(0);
                    }
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 4);
                }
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
            case R.id.tv_fav_rice:
                // Editing prices requires checkPower(4); any pending price or quantity row is
                // redrawn and dropped first.
                if (!DataHelper.checkPower(4)) {
                    showMessage("该账号没有修改权限");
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
                // Toggles the price keypad: an empty label closes it and restores the text,
                // otherwise the keypad opens and the label is set to spaces.
                if (StringUtils.isEmpty(textPrice.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); //清空以前键盘输入内容，并放下去除右侧键盘
                    textPrice.set("采购价");
                } else {
                    ui.priceKeyBoard.set(!ui.priceKeyBoard.get()); //去设置成交价
                    textPrice.set("        ");
                }
                break;
            case R.id.tv_num:
                // The quantity header toggles the same way, using textNum.
                if (StringUtils.isEmpty(textPrice.get())) {
                    textPrice.set("采购价");
                }
                if (StringUtils.isEmpty(textNum.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); //清空以前键盘输入内容，并放下去除右侧键盘
                    textNum.set("数量");
                } else {
                    ui.numKeyBoard.set(!ui.numKeyBoard.get()); //去设置数量
                    textNum.set("        ");
                }
                break;
        }
    }

    /**
     * Steps every row's price by 100 hundredths with the same DAO scoping by model; rows already
     * at the cap, or at 100 or less when stepping down, stay unchanged, so 150 becomes 50 but 100
     * stays 100.
     */
    private void batchAddOrReduceFavPrice(boolean add, boolean isSell) {
        for (OpGoodsEntity goodsEntity : getGoodsAdapter(isSell).getData()) {
            int favPrice = goodsEntity.getFavPrice();
            if (add) {
                if (favPrice < 9999999) {
                    goodsEntity.setFavPrice(favPrice + 100);
                    if (goodsEntity.getModel() == 3) {
                        getDao(isSell).updateFavPriceByGoodsId(goodsEntity.getGid(), goodsEntity.getFavPrice());
                    } else if (goodsEntity.getModel() == 2) {
                        getDao(isSell).updateFavPriceByCid(goodsEntity.getGid(), goodsEntity.getCid(), goodsEntity.getFavPrice());
                    } else {
                        getDao(isSell).updateFavPriceBySkuId(goodsEntity.getSkuId(), goodsEntity.getFavPrice());
                    }
                    if (goodsEntity.getModel() != 1) {
                        editPrice(goodsEntity.getTempEntities(), goodsEntity.getFavPrice());
                    }
                }
            } else {
                if (favPrice > 100) {
                    goodsEntity.setFavPrice(favPrice - 100);
                    if (goodsEntity.getModel() == 3) {
                        getDao(isSell).updateFavPriceByGoodsId(goodsEntity.getGid(), goodsEntity.getFavPrice());
                    } else if (goodsEntity.getModel() == 2) {
                        getDao(isSell).updateFavPriceByCid(goodsEntity.getGid(), goodsEntity.getCid(), goodsEntity.getFavPrice());
                    } else {
                        getDao(isSell).updateFavPriceBySkuId(goodsEntity.getSkuId(), goodsEntity.getFavPrice());
                    }
                    if (goodsEntity.getModel() != 1) {
                        editPrice(goodsEntity.getTempEntities(), goodsEntity.getFavPrice());
                    }
                }
            }
        }
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyDataSetChanged());
    }

    /**
     * Steps every row's quantity by one; rows at 99999 stay when stepping up and rows at 1 stay
     * when stepping down.
     */
    private void batchAddOrReduceFavQty(boolean add, boolean isSell) {

        for (OpGoodsEntity goodsEntity : getGoodsAdapter(isSell).getData()) {
            if (add) {
                int qty = goodsEntity.getQty();
                if (qty < 99999) {
                    goodsEntity.setQty(qty + 1);
                    if (goodsEntity.getModel() == 3) {
                        getDao(isSell).updateQtyByGoodsId(goodsEntity.getGid(), goodsEntity.getQty());
                    } else if (goodsEntity.getModel() == 2) {
                        getDao(isSell).updateQtyByCid(goodsEntity.getGid(), goodsEntity.getCid(), goodsEntity.getQty());
                    } else {
                        getDao(isSell).updateQtyBySkuId(goodsEntity.getSkuId(), goodsEntity.getQty());
                    }
                    if (goodsEntity.getModel() != 1) {
                        editQty(goodsEntity.getTempEntities(), goodsEntity.getQty());
                    }
                }
            } else {
                int qty = goodsEntity.getQty();
                if (qty > 1) {
                    goodsEntity.setQty(qty - 1);
                    if (goodsEntity.getModel() == 3) {
                        getDao(isSell).updateQtyByGoodsId(goodsEntity.getGid(), goodsEntity.getQty());
                    } else if (goodsEntity.getModel() == 2) {
                        getDao(isSell).updateQtyByCid(goodsEntity.getGid(), goodsEntity.getCid(), goodsEntity.getQty());
                    } else {
                        getDao(isSell).updateQtyBySkuId(goodsEntity.getSkuId(), goodsEntity.getQty());
                    }
                    if (goodsEntity.getModel() != 1) {
                        editQty(goodsEntity.getTempEntities(), goodsEntity.getQty());
                    }
                }
            }
        }
        calcGoods();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).notifyDataSetChanged());
    }

    /** ****↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 销售或退货订单处理方法 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓*****/
    /** ****↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 销售或退货订单处理方法 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓*****/
    /** ****↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 销售或退货订单处理方法 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓*****/

    /**
     * 检查订单是否为空
     * 如果订单不为空则弹出提示框
     * 弹出框点击离开则清除数据
     */
    public void checkGoods() {
        List<OpGoodsEntity> sellGoods = getDao(true).getList();
        List<OpGoodsEntity> refundGoods = getDao(false).getList();
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            ui.finish.set(!ui.finish.get());
        } else {
            // The dialog is built once and reused on later back presses.
            if (finishDialog == null) {
                finishDialog = DialogUtils.createPublicDialog(context, "离开页面将清除开单页面数据，确定吗？",
                        (dialog, which) -> {
                            dialog.dismiss();
                            OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
                            OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
                            ui.finish.set(!ui.finish.get());
                        });
            }
            finishDialog.show();
        }
    }


    /**
     * Gives a row the supplier item number and price of the current supplier, or empty text and -1
     * without a supplier, and saves both to the active table.
     */
    public OpGoodsEntity setSupplierGoodsDiscount(OpGoodsEntity entity) {
        if (mSupplierBean.get() != null) {
            String s_item_no = "";
            int favPrice = -1;
            int shop_id = DataHelper.getShopId();
            SupplierGoodsListBean.SupplierGoodsBean supplierGoodsBean = SupplierGoodsDaoImpl.instance().getGoods(shop_id, mSupplierBean.get().getId(), entity.getGid());
            Integer superPrice = null;
            if (supplierGoodsBean != null) {
                s_item_no = supplierGoodsBean.getS_item_no();
                if (ConfigShare.instance().isAutoSupplierDiscount()) {
                    superPrice = supplierGoodsBean.getSkuPrices().get(entity.getSkuId());
                }
            }
            entity.setS_itemNo(s_item_no);
            entity.setFavPrice(superPrice == null ? favPrice : superPrice);
            getDao(mIsSell.get()).updateSupplierGoodsById(entity.getSkuId(), entity.getFavPrice(), entity.getS_itemNo());
        } else {
            entity.setS_itemNo("");
            entity.setFavPrice(-1);
            getDao(mIsSell.get()).updateSupplierGoodsById(entity.getSkuId(), entity.getFavPrice(), entity.getS_itemNo());
        }
        return entity;
    }

    public void settle(View view) {
        // Fast double clicks are ignored so one tap cannot send two requests.
        if (ClickUtils.isFastDoubleClick(view)) return;
        addBatchPurchase(false);
    }

    /**
     * 1.  存草稿箱
     * 2.  跳转采购结算
     *
     * @param isDraft
     */
    @SuppressLint("AutoDispose")
    private void addBatchPurchase(boolean isDraft) {
        if (getGoodsAdapter(mIsSell.get()).getData().size() == 0 && getGoodsAdapter(!mIsSell.get()).getData().size() == 0) {
            showMessage("请添加商品");
            return;
        }
        // handlerData runs inside the Observable under RxUtils.schedulersNewTransformer, and the
        // request is started from doOnNext.
        Observable.create(emitter -> emitter.onNext(handlerData())).compose(RxUtils.schedulersNewTransformer())
                .doOnNext(createParam -> {
                    if (mPurchaseBean == null) {//新增
                        PurchaseMergeListBean.create(createParam, getResponse(createParam, isDraft));
                    } else {//编辑
                        createParam.setPurchase_merge_id(mPurchaseBean.getId());
                        PurchaseMergeListBean.update(createParam, getResponse(createParam, isDraft));
                    }
                }).subscribe();
    }

    @NotNull
    private ResponseObserver<PurchaseMergeResultBean> getResponse(PurchaseParams.Create purchaseMergeParam, final boolean isDraft) {
        return new ResponseObserver<PurchaseMergeResultBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(PurchaseMergeResultBean bean) {
                if (!isDraft) {
                    gotoSettle(purchaseMergeParam, bean);
                } else {
                    showMessage("存入草稿箱成功");
                }
                defaultTab.setValue(true);
                //清除上次草稿
                mPurchaseBean = null;
                //清空Ui
                resetUI();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        };
    }

    /**
     * Builds the request: each visible row and each of its direct tempEntities becomes one line,
     * and the totals sum price times quantity with the -1 price counted as 0.
     */
    private PurchaseParams.Create handlerData() {

        PurchaseParams.Create purchaseMergeParam = new PurchaseParams.Create();
        purchaseMergeParam.setWarehouse_id(DataHelper.getWarehouseId());
        purchaseMergeParam.setAmount(sellPrice.get());
        purchaseMergeParam.setReturn_amount(refundPrice.get());
        purchaseMergeParam.setPurchase(new ArrayList<>());
        purchaseMergeParam.setPurchase_return(new ArrayList<>());
        PurchaseParams.PurchaseBean purchaseBean;
        int purchaseMoney = 0;
        for (OpGoodsEntity entity : getGoodsAdapter(true).getData()) {
            purchaseBean = new PurchaseParams.PurchaseBean();
            purchaseBean.setGoods_id(entity.getGid());
            purchaseBean.setQuantity(entity.getQty());
            purchaseBean.setSku_id(entity.getSkuId());
            purchaseBean.setPrice(entity.getFavPrice());
            purchaseBean.setItem_no(entity.getItemNo());
            purchaseBean.setS_item_no(entity.getS_itemNo());
            purchaseMergeParam.getPurchase().add(purchaseBean);
            // Example: a row at 1250 × 3 and one at -1 × 2 add 3750 to the purchase total.
            purchaseMoney += (entity.getFavPrice() == -1 ? 0 : entity.getFavPrice()) * entity.getQty();
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity temp : entity.getTempEntities()) {
                    purchaseBean = new PurchaseParams.PurchaseBean();
                    purchaseBean.setGoods_id(temp.getGid());
                    purchaseBean.setQuantity(temp.getQty());
                    purchaseBean.setSku_id(temp.getSkuId());
                    purchaseBean.setPrice(temp.getFavPrice());
                    purchaseBean.setItem_no(temp.getItemNo());
                    purchaseBean.setS_item_no(temp.getS_itemNo());
                    purchaseMergeParam.getPurchase().add(purchaseBean);
                    purchaseMoney += (temp.getFavPrice() == -1 ? 0 : temp.getFavPrice()) * temp.getQty();
                }
            }
        }

        int refundMoney = 0;
        for (OpGoodsEntity entity : getGoodsAdapter(false).getData()) {
            purchaseBean = new PurchaseParams.PurchaseBean();
            purchaseBean.setGoods_id(entity.getGid());
            purchaseBean.setQuantity(entity.getQty());
            purchaseBean.setSku_id(entity.getSkuId());
            purchaseBean.setItem_no(entity.getItemNo());
            purchaseBean.setS_item_no(entity.getS_itemNo());
            purchaseBean.setPrice(entity.getFavPrice());
            purchaseMergeParam.getPurchase_return().add(purchaseBean);
            refundMoney += (entity.getFavPrice() == -1 ? 0 : entity.getFavPrice()) * entity.getQty();
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity temp : entity.getTempEntities()) {
                    purchaseBean = new PurchaseParams.PurchaseBean();
                    purchaseBean.setGoods_id(temp.getGid());
                    purchaseBean.setQuantity(temp.getQty());
                    purchaseBean.setSku_id(temp.getSkuId());
                    purchaseBean.setItem_no(temp.getItemNo());
                    purchaseBean.setS_item_no(temp.getS_itemNo());
                    purchaseBean.setPrice(temp.getFavPrice());
                    purchaseMergeParam.getPurchase_return().add(purchaseBean);
                    refundMoney += (temp.getFavPrice() == -1 ? 0 : temp.getFavPrice()) * temp.getQty();
                }
            }
        }

        purchaseMergeParam.setAmount_total(purchaseMoney);
        purchaseMergeParam.setReturn_amount_total(refundMoney);
        purchaseMergeParam.setIs_save(purchasePriceSaveStatus.get() ? 1 : 0);
        // The supplier is sent only when one with a positive id is set.
        if (mSupplierBean.get() != null && mSupplierBean.get().getId() > 0) {
            purchaseMergeParam.setSupplier_id(mSupplierBean.get().getId());
            purchaseMergeParam.setSupplier_name(mSupplierBean.get().getName());
        }
        purchaseMergeParam.setFrom(2);
        return purchaseMergeParam;
    }

    /**
     * Opens settlement with the server result, both row lists and eight counters whose order the
     * receiver reads by index, and first refreshes the stored supplier prices for both lists.
     */
    private void gotoSettle(PurchaseParams.Create purchaseMergeParam, PurchaseMergeResultBean createBean) {
        ArrayList<Integer> count = new ArrayList<>();
        //采购件
        count.add(sellStock.get());
        //退货件
        count.add(refundStock.get());
        //采购数量
        count.add(sellQty.get());
        //退货数量
        count.add(refundQty.get());
        //采购价
        count.add(sellPrice.get());
        //退货价
        count.add(refundPrice.get());
        //采购总价
        count.add(purchaseMergeParam.getAmount_total());
        //退货总价
        count.add(purchaseMergeParam.getReturn_amount_total());

        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data", createBean);
        bundle.putIntegerArrayList("supplier_info", count);
        // The casts assume each adapter's data list is an ArrayList.
        bundle.putSerializable("sell_goods", (ArrayList<OpGoodsEntity>) getGoodsAdapter(true).getData());
        bundle.putSerializable("refund_goods", (ArrayList<OpGoodsEntity>) getGoodsAdapter(false).getData());
        saveLocalDiscount(getGoodsAdapter(true).getData());
        saveLocalDiscount(getGoodsAdapter(false).getData());
        startActivity(RepSettleActivity.class, bundle);
    }

    /**
     * 同步本地sku的进货价配置
     */
    @SuppressLint("AutoDispose")
    private void saveLocalDiscount(List<OpGoodsEntity> entities) {
        SupplierListBean.SupplierBean supplierBean = mSupplierBean.get();
        if (supplierBean != null && ConfigShare.instance().isAutoSupplierDiscount()) {
            Set<Integer> gidSet = new HashSet<>();
            for (OpGoodsEntity entity : entities) {
                gidSet.add(entity.getGid());
            }
            // Distinct goods ids become a comma-separated string: {3, 17} gives "3,17".
            String gids = Arrays.toString(gidSet.toArray()).replace("[", "").replace("]", "").replace(" ", "");
            if (!TextUtils.isEmpty(gids)) {
                ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
                SupplierParams.Goods goodsParam = new SupplierParams.Goods();
                goodsParam.setSupplierId(supplierBean.getId());
                goodsParam.setShopGoodsIds(gids);
                //网络请求所有供应商进货价列表
                SupplierGoodsListBean.getSupplierGoodss(shopBean, goodsParam, new ResponseObserver<SupplierGoodsListBean>((Dialog) null) {
                    @Override
                    public void onSuccess(SupplierGoodsListBean bean) {
                        SupplierGoodsDaoImpl.instance().smartSetSupplierGoods(bean.getData());
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                    }
                });
            }
        }
    }

    /**
     * 打印草稿
     */
    private void printDraft() {
        //没有连接蓝牙设备
        if (!BtHelper.getInstance().isConnected()) {
            //跳对话框去配对
            runOnMainThread(emitter -> {
                Dialog dialog = DialogUtils.gotoDevicesPage(context);
                dialog.show();
            });
            return;
        }
        //没有数据
        if (getGoodsAdapter(mIsSell.get()).getData().size() == 0 && getGoodsAdapter(!mIsSell.get()).getData().size() == 0) {
            showMessage("没有需要打印的商品");
            return;
        }
        String suppName = mSupplierBean.get() != null ? mSupplierBean.get().getName() : "默认供应商";
        String suppPhone = mSupplierBean.get() != null ? mSupplierBean.get().getMobile() : "";
        // Collapsed rows are expanded so the printout lists every SKU.
        List<OpGoodsEntity> saleOrder = ReplenishHelper.expandAllGoods(getGoodsAdapter(true).getData());
        List<OpGoodsEntity> backOrder = ReplenishHelper.expandAllGoods(getGoodsAdapter(false).getData());

        // 打印 草稿
        runOnMainThread(emitter -> {
            if (BtHelper.getInstance().getPrinter() != null) {

                BtHelper.getInstance().getPrinter().printReplenish()
                        .setSupplierName(suppName)
                        .setSupplierPhone(suppPhone)
                        .setSellAmount(sellPrice.get() + "")
                        .setRefundAmount(refundPrice.get() + "")
                        .setSellPayType(-1)
                        .setReturnPayType(-1)
                        .setPre_arrears("")
                        .setShould_amount((sellPrice.get() - refundPrice.get()) + "")
                        .setReal_amount("")
                        .setTotal_arrears("")
                        .setSellId(-1)
                        .setRefundId(-1)
                        .setCreateTime("")
                        .setFinishTime(TimeUtils.getNowString())
                        .setRemark("")
                        .setSellOrder(saleOrder)
                        .setRefundOrder(backOrder)
                        .setOrderPageType("0")
                        .print(new BtSuccessCallback() {
                            @Override
                            public void onPrintFinish() {
                                showMessage("打印完毕!");
                            }

                            @Override
                            public void onPrintFail() {
                                showMessage("打印失败，请重新打印!");
                            }
                        });
            }
        });
    }


    /**
     * 选择 草稿单
     */
    public void selectDraft() {
        //请求的时候重置UI数据
        resetUI();
        loadingDialog().show();
        if (mPurchaseBean.getSupplier_id() > 0) {
            SupplierListBean.getSupplier(mPurchaseBean.getSupplier_id(), new ResponseObserver<SupplierListBean.SupplierBean>(lifecycle()) {
                @Override
                public void onSuccess(SupplierListBean.SupplierBean bean) {
                    mSupplierBean.set(bean);
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.message);
                }
            });
        }
        // 合单详情
        PurchaseMergeDetailsBean.details(mPurchaseBean.getId(), DataHelper.getShopId(), new ResponseObserver<PurchaseMergeDetailsBean>(lifecycle()) {
            @Override
            public void onSuccess(PurchaseMergeDetailsBean bean) {
                handlerDraft(bean.getPurchase_get(), bean.getPurchase_return());
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    /**
     * UI  数据绑定
     *
     * @param sellOrder
     * @param refundOrder
     * @param sellBean
     * @param refundBean
     */
    public void draftsSelect(List<OpGoodsEntity> sellOrder, List<OpGoodsEntity> refundOrder, PurchaseMergeDetailsBean.PurchaseReturnBean sellBean, PurchaseMergeDetailsBean.PurchaseReturnBean refundBean) {
        // 真实UI数据需要保存在 数据库中
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        if (sellOrder.size() > 0) {
            OpGoodsDaoImpl.Factory.getSellGoodsDao().addOpGoods(sellOrder);
        }
        if (refundOrder.size() > 0) {
            OpGoodsDaoImpl.Factory.getRefundGoodsDao().addOpGoods(refundOrder);
        }
        resetOpGoodsList(sellOrder); //采购
        resetOpGoodsList(refundOrder); //退货
        // 刷新UI
        runOnMainThread(emitter -> {
            if (sellBean != null) {
                this.sellStock.set(sellBean.getDetails().size());
                this.sellOriginal.set(sellBean.getOrder().getAmount_total());
                this.sellPrice.set(sellBean.getOrder().getAmount());
                this.sellQty.set(sellBean.getOrder().getQuantity());
            }
            if (refundBean != null) {
                refundStock.set(refundBean.getDetails().size());
                refundOriginal.set(refundBean.getOrder().getAmount_total());
                refundPrice.set(refundBean.getOrder().getAmount());
                refundQty.set(refundBean.getOrder().getQuantity());
            }
            adapter.setData(sellOrder);
            adapter2.setData(refundOrder);
            ui.calcGoods.set(!ui.calcGoods.get());
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            ui.dismissDraftsWindow.set(!ui.dismissDraftsWindow.get());
        });
    }

    /**
     * 处理草稿数据
     *
     * @param sellBean
     * @param refundBean
     */
    private synchronized void handlerDraft(PurchaseMergeDetailsBean.PurchaseReturnBean sellBean, PurchaseMergeDetailsBean.PurchaseReturnBean refundBean) {
        List<OpGoodsEntity> sellOrder = new ArrayList<>();
        List<OpGoodsEntity> refundOrder = new ArrayList<>();
        Observable.create(emitter -> {
            if (sellBean != null) {
                purchasePriceSaveStatus.set(sellBean.getOrder().getIs_save() == 1);
                ConfigShare.instance().setAutoSupplierDiscount(purchasePriceSaveStatus.get());
                purchasePriceSaveDraw.set(Utils.getApp().getDrawable(purchasePriceSaveStatus.get() ? R.drawable.ic_switch_open : R.drawable.ic_switch_close));
                for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean data : sellBean.getDetails()) {
                    if (data.getPurchase() != null) {
                        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean.PurchaseBean purchase : data.getPurchase()) {
                            OpGoodsEntity entity = new OpGoodsEntity();
                            // *******************    基本  数据     ***********
                            entity.setGid(data.getShops_goods_id());
                            entity.setSkuId(purchase.getSku_id());
                            entity.setQty(purchase.getQuantity());
                            entity.setItemNo(data.getItem_no());
                            entity.setS_itemNo(data.getS_item_no());
                            entity.setFavPrice(purchase.getPrice());
                            entity.setPrice(purchase.getPrice());
                            //   *************    颜色 尺码的名称  编码 组装   *******************
                            String[] nameCodes = purchase.getProperties_name().split(":");
                            // 颜色 编码
                            String colorCodeStr = String.format("%s%s", nameCodes[0], data.getShops_goods_id());
                            entity.setCid(Long.parseLong(colorCodeStr));
                            //尺码编码
                            String sizeCodeStr = String.format("%s%s", nameCodes[1], data.getShops_goods_id());
                            entity.setSid(Long.parseLong(sizeCodeStr));
                            // 名称  颜色   尺码
                            entity.setColor(nameCodes[2]);
                            entity.setSize(nameCodes[3]);
                            // *******************    UI  显示数据     ***********
                            setShowType(entity, sellOrder);// 设置 界面显示  根据  颜色 尺寸
                            sellOrder.add(entity);
                        }
                    }
                }
            }
            if (refundBean != null) {
                // When both lists are present, the return order's save flag overrides the purchase
                // order's.
                purchasePriceSaveStatus.set(refundBean.getOrder().getIs_save() == 1);
                purchasePriceSaveDraw.set(Utils.getApp().getDrawable(purchasePriceSaveStatus.get() ? R.drawable.ic_switch_open : R.drawable.ic_switch_close));
                ConfigShare.instance().setAutoSupplierDiscount(purchasePriceSaveStatus.get());
                for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean data : refundBean.getDetails()) {
                    if (data.getPurchase() != null) {
                        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean.PurchaseBean purchase : data.getPurchase()) {
                            OpGoodsEntity entity = new OpGoodsEntity();
                            // *******************    基本  数据     ***********
                            entity.setGid(data.getShops_goods_id());
                            entity.setSkuId(purchase.getSku_id());
                            entity.setQty(purchase.getQuantity());
                            entity.setItemNo(data.getItem_no());
                            entity.setS_itemNo(data.getS_item_no());
                            entity.setFavPrice(purchase.getPrice());
                            entity.setPrice(purchase.getPrice());
                            //   *************    颜色 尺码的名称  编码 组装   *******************
                            String[] nameCodes = purchase.getProperties_name().split(":");
                            //名称
                            entity.setColor(nameCodes[2]);
                            // 颜色 编码
                            String colorCodeStr = String.format("%s%s", nameCodes[0], data.getShops_goods_id());
                            entity.setCid(Long.parseLong(colorCodeStr));
                            //尺码名称
                            entity.setSize(nameCodes[3]);
                            //尺码编码
                            String sizeCodeStr = String.format("%s%s", nameCodes[1], data.getShops_goods_id());
                            entity.setSid(Long.parseLong(sizeCodeStr));
                            // *******************    UI  显示数据     ***********
                            setShowType(entity, refundOrder);// 设置 界面显示  根据  颜色 尺寸
                            refundOrder.add(entity);
                        }
                    }
                }
            }
            emitter.onComplete();
        }).compose(RxUtils.schedulersNewTransformer()).doOnComplete(() -> {
            dismissDialog();
            draftsSelect(sellOrder, refundOrder, sellBean, refundBean);
            // 刷新 数据
            calcGoods();
        }).subscribe();
    }

    /**
     * 判断同颜色下是否出现多个尺码
     * 0   第一条数据
     * 1.   第一个出现在同一颜色
     * 2.   同颜色后面的尺码
     *
     * @param opGoodsEntity 当前添加的
     * @param tempList      要加入的列表
     */
    public void setShowType(OpGoodsEntity opGoodsEntity, List<OpGoodsEntity> tempList) {
        if (tempList == null || tempList.size() == 0) {
            opGoodsEntity.setShowType(0);
            return;
        }
        boolean first = true;
        boolean second = false;
        for (OpGoodsEntity temp : tempList) {
            if (opGoodsEntity.getGid() == temp.getGid()) {
                if (TextUtils.equals(temp.getColor(), opGoodsEntity.getColor())) {
                    second = true;
                }
                first = false;
            }
        }
        if (first) { // 新增显示第一次
            opGoodsEntity.setShowType(0);
        } else if (second) {  // 同颜色第二次出现
            opGoodsEntity.setShowType(2);
        } else {   // 同颜色第一次出现
            opGoodsEntity.setShowType(1);
        }
    }

    @Override
    public void selectDepot(int id, String name) {
        //清空右侧
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        //清空左侧
        ui.updateDraftsData.set(!ui.updateDraftsData.get());
        //清空商品数据
        clearOrder(true);
        clearOrder(false);
    }

    /**
     * Empties both tables and adapters, zeroes the counters and shows the help hint; calcGoods
     * then recomputes every total from the empty tables.
     */
    public void resetUI() {
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        runOnMainThread(emitter -> {
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            sellStock.set(0);
            sellQty.set(0);
            sellOriginal.set(0);
            refundStock.set(0);
            refundQty.set(0);
            refundOriginal.set(0);
        });
        calcGoods();
        setShowHelp(true);
    }

    /**
     * Sets isAuthority and the purchase-price column visibility from the service package; errors
     * leave both unchanged.
     */
    private void getMerchantDetail() {
        MerchantDetailBean.getAppMerchantDetail(new ResponseObserver<MerchantDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(MerchantDetailBean bean) {
                //服务套餐id大于等于6时，有采购价权限
                if (bean.getService().getService_package_id() >= 6) {
                    RepSkuViewModel.this.isAuthority = true;
                    ui.isShowPurchasePrice.set(true);
                } else {
                    RepSkuViewModel.this.isAuthority = false;
                    ui.isShowPurchasePrice.set(false);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {

            }

        });
    }

    /**
     * Sets a supplier from optSupplierBean(null) at once and replaces it with the first supplier
     * the server returns, if any.
     */
    public void getDefaultSupplier() {
        mSupplierBean.set(SupplierListBean.optSupplierBean(null));
        SupplierListBean.getSupplierDefault(new ResponseObserver<SupplierListBean>((Dialog) null) {
            @Override
            public void onSuccess(SupplierListBean bean) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    mSupplierBean.set(bean.getData().get(0));
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
            }
        });
    }

    /**
     * 请求供应商的款号列表
     */
    private void requestItemNos(int supplierId) {
        GoodsParams.ItemNo itemNoParam = new GoodsParams.ItemNo();
        itemNoParam.setShop_id(DataHelper.getShopId());
        itemNoParam.setWarehouse_id(DataHelper.getWarehouseId());
        itemNoParam.setSupplier_id(supplierId);
        ItemNoListBean.getSupplierItemNos(itemNoParam, new ResponseObserver<List<ItemNoListBean.ItemNoBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<ItemNoListBean.ItemNoBean> list) {
                itemNosLiveData.setValue(list);
            }

            @Override
            public void onError(ResponseThrowable e) {
            }
        });
    }

    //补货记录
    public BindingCommand replenishMentClick = new BindingCommand(() -> {
        // Replenishment history needs a warehouse to be chosen first.
        if (TokenShare.getInstance().getWarehouseBean() != null) {
            startActivity(ReplenishmentActivity.class);
        } else {
            showMessage("请选择仓库");
        }
    });

    //添加供应商
    public BindingCommand addSupplierCommand = new BindingCommand(() -> {
        startActivity(SupplierAddActivity.class);
    });

    //初始值化为本地默认值
    public ObservableBoolean purchasePriceSaveStatus = new ObservableBoolean(ConfigShare.instance().isAutoSupplierDiscount());

    /**
     * Switch icon matching purchasePriceSaveStatus; the switch command and handlerDraft refresh it
     * with the status.
     */
    public ObservableField<Drawable> purchasePriceSaveDraw = new ObservableField<>(Utils.getApp().getDrawable(purchasePriceSaveStatus.get() ? R.drawable.ic_switch_open : R.drawable.ic_switch_close));

    //采购价开关点击事件绑定
    public BindingCommand purchasePriceSaveCommand = new BindingCommand(() -> {
        // The switch's state is saved to ConfigShare, which packageItemNoAndFavPriceParam,
        // setSupplierGoodsDiscount and saveLocalDiscount read.
        purchasePriceSaveStatus.set(!purchasePriceSaveStatus.get());
        ConfigShare.instance().setAutoSupplierDiscount(purchasePriceSaveStatus.get());
        purchasePriceSaveDraw.set(Utils.getApp().getDrawable(purchasePriceSaveStatus.get() ? R.drawable.ic_switch_open : R.drawable.ic_switch_close));
    });

    /**
     * View signals: each field is flipped to trigger a view update and its true or false value
     * carries no meaning, except isShowPurchasePrice, which holds a real state.
     */
    public static class UIChangeObservable {
        //有无数据显示
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        //刷新合计数据
        public ObservableBoolean calcGoods = new ObservableBoolean();
        //数字键盘显示
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        public ObservableBoolean sItemKeyBoard = new ObservableBoolean();
        public ObservableBoolean priceKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
        //订单选择
        public ObservableBoolean updateDraftsData = new ObservableBoolean();
        //关闭左侧
        public ObservableBoolean dismissDraftsWindow = new ObservableBoolean();

        //是否显示采购价和供应商列
        public ObservableBoolean isShowPurchasePrice = new ObservableBoolean();
        /**
         * Flipped after each add by obtainGoods.
         */
        public ObservableBoolean checkInputHintValue = new ObservableBoolean(false);

        /**
         * Flipped by autoSubmitNumber on every accepted quantity.
         */
        public ObservableBoolean firstSupplierValue = new ObservableBoolean();

        //离开当前界面
        public ObservableBoolean finish = new ObservableBoolean();
    }
}

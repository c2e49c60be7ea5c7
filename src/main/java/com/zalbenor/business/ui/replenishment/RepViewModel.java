/*
 * Drives a purchase-replenishment order screen that holds two parallel order lists: purchases (the
 * "sell" side) and purchase returns (the "refund" side). mIsSell picks which local OpGoods table,
 * RecyclerView adapter and layout manager each edit goes to. Goods come in by barcode, by item
 * number, or by picking a color and size and typing a quantity on the keypad. Each addition or
 * edit is first written to the table, then mirrored in the adapter list, and calcGoods recomputes
 * the totals. UI updates are wrapped in runOnMainThread, and flag fields are flipped to their
 * negation so the view sees a change. The finished order is saved as a draft, sent to settlement
 * or printed over Bluetooth.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import com.frame.aop.annotation.Async;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TBaseRvAdapter;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.goods.QuickItemNoBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeListBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeResultBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.model.supplier.SupplierGoodsListBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.params.PurchaseParams;
import com.zalbenor.business.basic.params.SupplierParams;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.OnPrintListener;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.drafts.RepDraftsListPopWindow;
import com.zalbenor.business.ui.componentUI.supplier.SupplierListPopWindow;
import com.zalbenor.business.ui.componentUI.type.SendTypeDialog;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.OpGoodsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the row callback for both order lists (UpdateGoodsEvent, ExpandModelEvent and the three
 * Edit*Event methods), as the click handler for the toolbar and keypad buttons, and as the
 * warehouse-picker callback through selectDepot.
 */
public class RepViewModel extends NBaseViewModel implements OnItemGoodsListener, View.OnClickListener, DepotTypePopWindow.CallBack {
    /**
     * Layout manager of the purchase list; mManager2 below serves the return list. Both stay null
     * until bindAdapter runs, and getManager and initCheckItem read them to scroll and to repaint
     * visible rows.
     */
    private LinearLayoutManager mManager;
    private LinearLayoutManager mManager2;
    /**
     * Quantity typed on the keypad and not yet applied; null means nothing is pending.
     * autoSubmitNumber consumes it and emptyNumber clears it after a successful add.
     */
    private Integer mNumber = null;         // 键盘数字
    /**
     * Draft being edited. When it is non-null, requestCreatePurchase updates this draft instead of
     * creating a new one; it is set by draftsSelect and cleared after a successful submit.
     */
    public PurchaseMergeListBean.DataBean mDraftEntity;

    /**
     * Purchase totals, all filled by calcGoods from the purchase table. Prices are integers in
     * hundredths of the amount typed, because editPriceEvent multiplies keypad input by 100.
     */
    public ObservableInt sellStock = new ObservableInt();        // 采购商品：进货款数
    public ObservableInt sellOriginal = new ObservableInt();     // 采购商品：原价
    public ObservableInt sellQty = new ObservableInt();          // 采购商品：数量
    public ObservableInt sellPrice = new ObservableInt();        // 采购商品：实价

    /**
     * Return-side counterparts of the four purchase totals, filled the same way from the return
     * table.
     */
    public ObservableInt refundStock = new ObservableInt();      // 退货商品：进货款数
    public ObservableInt refundOriginal = new ObservableInt();   // 退货商品：原价
    public ObservableInt refundQty = new ObservableInt();        // 退货商品：数量
    public ObservableInt refundPrice = new ObservableInt();      // 退货金额： 实价

    /**
     * Selects the active side: true routes getDao, getGoodsAdapter and getManager to the purchase
     * table, list and manager, false to the return ones.
     */
    public ObservableBoolean mIsSell = new ObservableBoolean(true);              // 当前是否为采购
    public TBaseRvAdapter<OpGoodsEntity> adapter;               // 采购订单列表
    public TBaseRvAdapter<OpGoodsEntity> adapter2;              // 退货订单列表
    /**
     * One-shot preselection: while non-null, searchColor checks only the colors whose ids it
     * holds. It is reset to null once the color list is posted, so the next search falls back to
     * checking the first color.
     */
    public Set<Long> colorIds;  // 选中的颜色skuId
    /**
     * One-shot size preselection with the same lifecycle as colorIds, consumed and cleared by
     * searchSize.
     */
    public Set<Long> sizeIds;   // 选中的尺码skuId
    /**
     * Text of the keypad edit box. makeSure reads it as a quantity, a price or a supplier item
     * number, depending on boardEnum.
     */
    public ObservableField<String> etContent = new ObservableField<>("");   // 批量修改编辑框内容
    /**
     * Current keypad mode. It picks the branch taken in makeSure and decides whether several
     * handlers flip ui.itemKeyBoard to go back to the item-number keypad.
     */
    private KeyBoardEnum boardEnum;
    /**
     * Column labels that also act as mode markers. tv_fav_rice and tv_num swap them between blanks
     * and the default text, and several handlers restore the default whenever the label tests
     * empty.
     */
    public ObservableField<String> textPrice = new ObservableField<>("采购价");
    public ObservableField<String> textNum = new ObservableField<>("数量");
    /**
     * Whether the empty-order help background is visible; only setShowHelp changes it after
     * construction.
     */
    public ObservableBoolean showHelp = new ObservableBoolean(true);
    /**
     * Set true when the last goods search returned at least one entry.
     */
    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();         // 是否有分类数据
    public MutableLiveData<Boolean> defaultTab = new MutableLiveData<>();           // 恢复默认选项卡
    /**
     * Supplier picked in the supplier pop-up, posted for the view to observe.
     */
    public MutableLiveData<SupplierListBean.SupplierBean> supplierLiveData = new MutableLiveData<>();           // 选中的供应商
    public MutableLiveData<List<QuickItemNoBean.ItemNoBean>> itemNosLiveData = new MutableLiveData<>();         // 款号智能搜索

    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();// 商品货号
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();      // 颜色列表
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();       // 尺码列表
    /**
     * Auto-discount switch state restored from a selected draft.
     */
    public MutableLiveData<Boolean> discountCheckedByDraf = new MutableLiveData<>();       // 开关状态

    public UIChangeObservable ui = new UIChangeObservable();        // ui事件响应相关
    public GoodsAdapter goodAdapter;                                // 商品货号
    public SkusAdapter colorAdapter;                                // 颜色
    public SkusAdapter sizeAdapter;                                 // 尺码
    /**
     * Pending single-row edits. Each holds the row and its adapter position while that row's
     * keypad is open; null means the keypad targets every row in the list.
     */
    private HomeEvent.EditNumEvent mEditNumEvent;                   // 数量修改
    private HomeEvent.EditPriceEvent mEditPriceEvent;               // 金额修改
    private HomeEvent.EditSItemNoEvent mEditSItemNoEvent;           // 商品货号修改
    private RepDraftsListPopWindow draftsWindow;                    // 采购草稿弹框
    private Dialog finishDialog;                                    // 离开页面确认弹框
    private DepotTypePopWindow depotTypePopWindow;                  // 选择仓库弹框
    /**
     * 1 is replenishment and 2 is a purchase order. packageParams sends it only when the purchase
     * quantity is positive and sends 1 otherwise.
     */
    public ObservableInt mSendType = new ObservableInt(1);          // 采购订货 1 表示采购补货  2表示采购订货
    public ObservableField<String> sendContent = new ObservableField<>("采购补货");
    /**
     * Gates the add button in the supplier pop-up.
     */
    public boolean isAuthority = false;                            // 是否有添加供应商权限

    /**
     * Current goods, color and size chosen on the keypad. The next autoSubmitNumber call applies
     * mNumber to them.
     */
    private GoodsListBean.GoodsBean goodsBean;
    private SkuEntity colorEntity;
    private SkuEntity sizeEntity;
    /**
     * Sku of the last single barcode hit. While it is set, updateOpGoods selects that row and
     * opens the quantity keypad for it; autoSubmitNumber clears it.
     */
    private Long tempSkuid;                                         // 条码搜索商品时，临时储存用于自动加减数字键盘

    /**
     * Adapter indices of the checked color and size chips, or -1 when none is chosen. addOpGoods
     * and addMultiOpGoods use them to refresh the chip counters.
     */
    public int colorPosition = -1;                                  // 颜色选择下标
    public int sizePosition = -1;                                   // 尺码选择下标
    public SupplierListPopWindow supplierWindow;                    // 供应商搜索弹框

    /**
     * Supplier of the order. It decides the supplier item number and discount price given to new
     * rows, and the supplier fields of the submitted parameters.
     */
    public ObservableField<SupplierListBean.SupplierBean> mSupplierBean = new ObservableField<>();      // 选中的供应商

    public RepViewModel(Context context) {
        super(context);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    /**
     * Drops view references, dismisses open pop-ups and empties both order tables, so the next
     * visit starts with no lines. super runs first and the tables are cleared last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDraftEntity = null;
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

        if (supplierWindow != null) {
            supplierWindow.dismiss();
            supplierWindow = null;
        }
        if (depotTypePopWindow != null) {
            depotTypePopWindow.dismiss();
            depotTypePopWindow = null;
        }
        if (finishDialog != null) {
            finishDialog.dismiss();
            finishDialog = null;
        }
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 条形码搜索
     * 如果只有一个直接开始录入
     */
    public void searchCode(List<CodeBean> data, Set<Long> skuIds, int shopId, int warehouseId) {
        if (data.size() == 1) {
            CodeBean item = data.get(0);
            tempSkuid = item.getSku_id();
            // properties_name is split on ':'. The first part is parsed as the color id and the
            // third is used as the color name, so at least three parts with a numeric first part
            // are required.
            String[] properitys = item.getProperties_name().split(":");
            goodsBean = GoodsDaoImpl.instance().getGoodsByCode(item.getShops_goods_id(), shopId, warehouseId);
            colorEntity = new SkuEntity(Long.parseLong(properitys[0]), properitys[2]);
            sizeEntity = SkuDaoImpl.instance().getSizesAndQtyBySkuid(item.getShops_goods_id(), item.getSku_id());
            // The quantity is always 1 here; scanning the same sku again adds another 1 to the
            // existing row inside addCodeOpGoods.
            addCodeOpGoods(1, goodsBean, colorEntity, sizeEntity, mIsSell.get());
        } else {
            // 已有商品数据或当前不是款号键盘时，清空输入并切换键盘
            runOnMainThread(emitter -> {
                // Flips the input and keypad flags when goods are already shown or another keypad
                // is open, so the item-number keypad returns with an empty input.
                if (Boolean.TRUE.equals(isVisiNoData.getValue()) || getKeyBoardEnum() != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.contentEmpty.set(!ui.contentEmpty.get());
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });
            // The database query runs on the calling thread, between the two posted UI blocks.
            List<GoodsListBean.GoodsBean> data2 = GoodsDaoImpl.instance().getGoodsCodeByIds(shopId, warehouseId, skuIds);
            runOnMainThread(emitter -> {
                // Color and size lists are nulled so no chips from an earlier goods remain next to
                // the new results.
                isVisiNoData.setValue(data2.size() > 0);
                goodsLiveData.setValue(data2);
                colorsLiveData.setValue(null);
                sizesLiveData.setValue(null);
            });
        }
    }

    /**
     * 款号搜索
     */
    public void searchItemNo(String key, boolean isSItemNo) {

        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouse = TokenShared.getInstance().getWarehouseBean();
        // A missing warehouse is reported to the user; a missing shop after that returns with no
        // message.
        if (warehouse == null) {
            showMessage("请选择仓库！");
            return;
        }
        if (shop == null) return;
        List<GoodsListBean.GoodsBean> data;
        if (isSItemNo) {
            // Supplier id 0 is passed when no supplier is set or the selected one is the default
            // supplier by name; otherwise the search is limited to the selected supplier's goods.
            int supplierId = mSupplierBean != null && mSupplierBean.get() != null && !AppHelper.checkDefaultSupplierByName(mSupplierBean.get().getName()) ?
                    mSupplierBean.get().getId() : 0;
            data = SupplierGoodsDaoImpl.instance().getGoodsLikeBySItemNo(shop.getId(), supplierId, key);
        } else
            data = GoodsDaoImpl.instance().getGoodsLikeByItemNo(shop.getId(), warehouse.getId(), key);
        runOnMainThread(emitter -> {
            isVisiNoData.setValue(data.size() > 0);
            goodsLiveData.setValue(data);
            colorsLiveData.setValue(null);
            sizesLiveData.setValue(null);
        });
    }

    /**
     * 颜色批量选择，选择商品后显示颜色
     */
    public void searchColor(GoodsListBean.GoodsBean item) {
        this.goodsBean = item;
        // 获取货号下所有颜色
        List<SkuEntity> colors = SkuDaoImpl.instance().getColorsByItemNo(item.getId());
        setColorTotalQty(colors, item.getId());
        for (int i = 0; i < colors.size(); i++) {
            SkuEntity color = colors.get(i);
            // 获取colorId商品对应的Qty
            int qty = getDao(mIsSell.get()).getQtyByCid(color.get_id());
            color.setQty(qty);
            if (colorIds != null) {
                if (colorIds.contains(color.get_id())) {
                    color.setCheck(true);
                    color.setAutoSelect(true);
                }
            } else {
                if (i == 0) {
                    color.setCheck(true);
                    color.setAutoSelect(true);
                }
            }
        }
        runOnMainThread(emitter -> {
            colorsLiveData.setValue(colors);
            // colorIds is cleared inside the posted block, after the list is published, so the
            // preselection only ever applies to one search.
            colorIds = null;
        });
    }

    /**
     * 尺码批量选择，选择颜色后显示尺码
     */
    public void searchSize(SkuEntity colorEntity, int colorPosition) {
        // Runs before colorEntity is replaced: a typed number still belongs to the previously
        // selected color and size. With mNumber null, nothing is added.
        autoSubmitNumber(goodsBean, this.colorEntity, sizeEntity, mNumber, mIsSell.get(), this.colorPosition, sizePosition);
        sizeEntity = null;
        this.colorEntity = colorEntity;

        // 获取颜色下所有尺码
        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (int i = 0; i < sizes.size(); i++) {
            SkuEntity size = sizes.get(i);
            // 获取skuId商品对应的Qty
            int qty = getDao(mIsSell.get()).getQtyBySid(size.get_id());
            size.setQty(qty);
            if (sizeIds != null) {
                if (sizeIds.contains(size.get_id())) {
                    size.setCheck(true);
                    size.setAutoSelect(true);
                }
            } else {
                // With no sizeIds, the size index that was checked under the previous color is
                // checked again. For example, sizePosition 2 checks the third size of the new
                // color, and -1 falls back to the first size.
                if (sizePosition != -1) {
                    if (i == sizePosition) {
                        size.setCheck(true);
                        size.setAutoSelect(true);
                    }
                } else {
                    if (i == 0) {
                        size.setCheck(true);
                        size.setAutoSelect(true);
                    }
                }
            }
        }
        runOnMainThread(emitter -> {
            sizesLiveData.setValue(sizes);
            sizeIds = null;
        });
        // Updated last, so the autoSubmitNumber call at the top still used the old color index to
        // refresh its chip.
        this.colorPosition = colorPosition;
    }

    /**
     * 尺寸项的选中状态改变
     */
    public void setSizeEntity(SkuEntity sizeEntity, int sizePosition) {
        if (sizeEntity.isCheck()) {
            autoSubmitNumber(goodsBean, colorEntity, this.sizeEntity, mNumber, mIsSell.get(), colorPosition, this.sizePosition);
            this.sizeEntity = sizeEntity;
            this.sizePosition = sizePosition;
        } else {
            this.sizeEntity = null;
            this.sizePosition = -1;
        }
    }

    /**
     * 确认
     */
    public void makeSure() {
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            // Zero and null are both refused, so the keypad stays open until a positive number is
            // entered.
            if (mNumber != null && mNumber != 0) {
                autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                showMessage("请输入正确的数字");
            }
        } else if (boardEnum == KeyBoardEnum.S_ITEM_NO_MODE) {
            String s_item_no = etContent.get();
            if (StringUtils.isEmpty(s_item_no)) {
                showMessage("请输入供应商款号");
                return;
            }
            batchEditSItemNoEvent(s_item_no);
            // The keypad flag is flipped only when not already in item-number mode, which brings
            // the view back to that keypad.
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
            String price = etContent.get();
            if (!StringUtils.isEmpty(price)) {
                // Empty price input with a pending row edit becomes UpdateGoodsEvent type 0, which
                // only redraws the row. Without a pending row, batchEditPriceEvent(null) changes
                // nothing.
                editPriceEvent(price);
            } else {
                if (StringUtils.isEmpty(textPrice.get()))
                    textPrice.set("采购价");
                if (StringUtils.isEmpty(textNum.get()))
                    textNum.set("数量");
                editPriceEvent(null);
            }
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            if (mEditNumEvent != null) {
                if (!StringUtils.isEmpty(etContent.get())) {
                    // Integer.parseInt throws on non-digit text or values beyond int range, so the
                    // keypad must only supply digits. Type 8 then stores the new quantity for that
                    // sku.
                    mEditNumEvent.goods.setQty(Integer.parseInt(etContent.get()));
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 8);
                } else {
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 0);
                }
                mEditNumEvent = null;
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                if (StringUtils.isEmpty(textPrice.get()))
                    textPrice.set("采购价");
                if (StringUtils.isEmpty(textNum.get()))
                    textNum.set("数量");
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

    // 批量录入商品货号
    private void batchEditSItemNoEvent(String s_item_no) {
        if (mEditSItemNoEvent != null) {
            int gid = mEditSItemNoEvent.goods.getGid();
            List<OpGoodsEntity> updataItems = new ArrayList<>();
            for (OpGoodsEntity item : getGoodsAdapter(mIsSell.get()).getData()) {
                if (item.getGid() == gid) {
                    item.setS_itemNo(s_item_no);
                    updataItems.add(item);
                }
                if (item.getTempEntities() != null) {
                    for (OpGoodsEntity temp : item.getTempEntities()) {
                        if (temp.getGid() == gid) {
                            temp.setS_itemNo(s_item_no);
                            updataItems.add(temp);
                        }
                    }
                }
            }
            getDao(mIsSell.get()).updateSItemNos(updataItems);
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
            });
        }
        // The pending edit and both labels are reset even when no row edit was pending.
        mEditSItemNoEvent = null;
        textPrice.set("采购价");
        textNum.set("数量");
    }

    // 批量修改采购价格
    private void editPriceEvent(String content) {
        if (mEditPriceEvent != null) {
            if (!StringUtils.isEmpty(content)) {
                BigDecimal price = new BigDecimal(content).multiply(new BigDecimal(100));
                mEditPriceEvent.goods.setFavPrice(price.intValue());
                // A collapsed row (model 2 or 3) also pushes the price down to its folded rows, so
                // a later expand shows the same price.
                if (mEditPriceEvent.goods.getModel() != 1) {
                    editPrice(mEditPriceEvent.goods.getTempEntities(), price.intValue());
                }
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 5);
            } else {
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 0);
            }
            mEditPriceEvent = null;
        } else {
            batchEditPriceEvent(content);
        }
    }

    // 批量修改商品采购价格
    private void batchEditPriceEvent(String content) {
        if (!StringUtils.isEmpty(content)) {
            BigDecimal price = new BigDecimal(content).multiply(new BigDecimal(100));
            for (OpGoodsEntity item : getGoodsAdapter(mIsSell.get()).getData()) {
                // Typing "-1" gives -100 and is stored as price 0; other values are stored as
                // given in hundredths.
                if (price.intValue() == -100) {
                    item.setFavPrice(0);
                } else {
                    item.setFavPrice(price.intValue());
                }
                if (item.getModel() == 3) {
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
            textPrice.set("采购价");
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
            });
        }
    }

    // 批量修改，在修改数量前判断是否有编辑框存在
    private void editNumEvent(String num) {
        if (!StringUtils.isEmpty(num)) {
            BigDecimal price = new BigDecimal(num);
            for (OpGoodsEntity item : getGoodsAdapter(mIsSell.get()).getData()) {
                item.setQty(price.intValue());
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
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
            });
        }
    }

    // 修改采购价格功能递归
    private void editPrice(List<OpGoodsEntity> tempEntities, int price) {
        if (tempEntities != null && tempEntities.size() != 0) {
            for (OpGoodsEntity entity : tempEntities) {
                entity.setFavPrice(price);
                if (entity.getTempEntities() != null) {
                    editPrice(entity.getTempEntities(), price);
                }
            }
        }
    }

    // 修改数量递归
    private void editQty(List<OpGoodsEntity> tempEntities, int qty) {
        if (tempEntities != null && tempEntities.size() != 0) {
            for (OpGoodsEntity entity : tempEntities) {
                entity.setQty(qty);
                if (entity.getTempEntities() != null) {
                    editQty(entity.getTempEntities(), qty);
                }
            }
        }
    }

    // 修改采购价格
    private void editPrice(List<OpGoodsEntity> tempEntities, LongSparseArray<Integer> skuIdPrices) {
        if (tempEntities != null && tempEntities.size() != 0) {
            for (OpGoodsEntity entity : tempEntities) {
                if (skuIdPrices.get(entity.getSkuId()) != null) {
                    entity.setFavPrice(skuIdPrices.get(entity.getSkuId()));
                }
                if (entity.getTempEntities() != null) {
                    editPrice(entity.getTempEntities(), skuIdPrices);
                }
            }
        }
    }


    /**
     * 数量选择大于0，在关闭键盘后，自动之前已选择的颜色尺码录入数量键盘
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean mGoodsBean, SkuEntity mColorEntity, SkuEntity mSizeEntity, Integer number, boolean isSell, int colorPosition, int sizePosition) {
        if (number != null) {
            if (number > 0) {
                tempSkuid = null;
                // The flag is flipped on every positive submit, before the rows are written.
                ui.firstSupplierValue.set(!ui.firstSupplierValue.get());
                if (mSizeEntity != null)
                    addOpGoods(number, mGoodsBean, mColorEntity, mSizeEntity, isSell, colorPosition, sizePosition);
                else if (mColorEntity != null)     // 如果没有尺码，批量添加颜色下的尺码
                    addMultiOpGoods(number, mGoodsBean, mColorEntity, isSell, colorPosition);
                emptyNumber();
            } else {
                showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }
    }

    /**
     * 条码添加商品
     */
    private void addCodeOpGoods(int qty, GoodsListBean.GoodsBean goods, SkuEntity colorEntity, SkuEntity skuEntity, boolean isSell) {
        if (skuEntity != null && colorEntity != null && goods != null) {
            OpGoodsEntity item = getDao(isSell).getDataBySkuId(skuEntity.getSku_id());  // 获取skuId对应的数据库中的item
            if (item != null) {
                item.setQty(item.getQty() + qty);    // 原有基础上增加数量
                getDao(isSell).updateOpGoods(item);
            } else {
                int sort = getDao(isSell).searchSort(goods.getId());  // 通过gid搜索相同sort
                if (sort == 0) {
                    sort = getDao(isSell).createSort();     // 数据库排序最大值+1
                }
                OpGoodsEntity newItem = createOpGoods(goods, colorEntity, skuEntity);   // 创建一个新数据
                newItem.setSort(sort);
                newItem.setQty(qty);
                getDao(isSell).addOpGoods(newItem);   // 将数据保存到数据库中
            }
            calcGoods();        // 计算价格

            // After the list update, the goods, color and size selection is reset, so the next
            // scan or search starts from nothing chosen.
            runOnMainThread(emitter -> {
                showMessage("添加成功");
                obtainGoods(goods, colorEntity, skuEntity, isSell);
                goodsBean = null;       // 商品数据置空
                colorIds = null;        // 选中颜色数据置空
                sizeIds = null;        // 选中尺码数据置空
                colorPosition = -1;     //【颜色】选择下标置空
                sizePosition = -1;      //【尺寸】选择下标置空
                setShowHelp(true);
            });
        }
    }

    /**
     * 添加商品
     */
    private void addOpGoods(int qty, GoodsListBean.GoodsBean goods, SkuEntity colorEntity, SkuEntity skuEntity, boolean isSell, int colorPosition, int sizePosition) {
        if (skuEntity != null && colorEntity != null && goods != null) {
            OpGoodsEntity item = getDao(isSell).getDataBySkuId(skuEntity.getSku_id());  // 获取skuId对应的数据库中的item
            if (item != null) {
                item.setQty(item.getQty() + qty);    // 原有基础上增加数量
                getDao(isSell).updateOpGoods(item);
            } else {
                int sort = getDao(isSell).searchSort(goods.getId());  // 通过gid搜索相同sort
                if (sort == 0) {
                    sort = getDao(isSell).createSort();     // 数据库排序最大值+1
                }
                OpGoodsEntity newItem = createOpGoods(goods, colorEntity, skuEntity);   // 创建一个新数据
                newItem.setSort(sort);
                newItem.setQty(qty);
                getDao(isSell).addOpGoods(newItem);   // 将数据保存到数据库中
            }
            calcGoods();        // 计算价格

            // getItem may yield null for the -1 index, so each chip counter is updated only when
            // its chip exists.
            SkuEntity color = colorAdapter.getItem(colorPosition);
            if (color != null)
                color.setQty(colorEntity.getQty() + qty);

            SkuEntity size = sizeAdapter.getItem(sizePosition);
            if (size != null)
                size.setQty(skuEntity.getQty() + qty);

            runOnMainThread(emitter -> {
                obtainGoods(goods, colorEntity, skuEntity, isSell);
                colorAdapter.notifyItemChanged(colorPosition);
                sizeAdapter.notifyItemChanged(sizePosition);

                setShowHelp(true);
            });
        }
    }

    /**
     * 添加多尺码商品
     */
    private void addMultiOpGoods(int qty, GoodsListBean.GoodsBean goods, SkuEntity colorEntity, boolean isSell, int colorPosition) {
        if (colorEntity != null && goods != null) {
            // 查询颜色下的尺码
            List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesByCid(goods.getId(), colorEntity.get_id());
            List<OpGoodsEntity> items = new ArrayList<>();
            int sort = getDao(isSell).searchSort(goods.getId());  // 通过gid搜索相同sort
            if (sort == 0) {
                sort = getDao(isSell).createSort();     // 数据库排序最大值+1
            }
            for (SkuEntity sizeEntity : sizes) {
                OpGoodsEntity item = createOpGoods(goods, colorEntity, sizeEntity);   // 创建一个新数据
                item.setSort(sort);
                item.setQty(qty);
                items.add(item);
            }
            getDao(isSell).smartSetOpGoods(items, true);
            calcGoods();        // 计算价格

            SkuEntity color = colorAdapter.getItem(colorPosition);
            // The color chip grows by quantity times the size count. For example, 2 pieces across
            // 5 sizes adds 10.
            if (color != null)
                color.setQty(colorEntity.getQty() + qty * sizes.size());

            // 刷新尺码数据
            List<SkuEntity> sizes2 = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
            for (SkuEntity size : sizes2) {
                // 获取skuId商品对应的Qty
                int qtyBySkuId = getDao(mIsSell.get()).getQtyBySid(size.get_id());
                size.setQty(qtyBySkuId);
            }
            runOnMainThread(emitter -> {
                obtainGoods(goods, colorEntity, null, isSell);

                colorAdapter.notifyItemChanged(colorPosition);
                sizesLiveData.setValue(sizes2);
                sizePosition = -1;
                setShowHelp(true);
            });
        }
    }

    /**
     * 更新订单列表
     * 通过历史列表和当前选择的数据。改变选中状态
     */
    private void obtainGoods(GoodsListBean.GoodsBean goods, SkuEntity colorEntity, SkuEntity skuEntity, boolean isSell) {
        if (skuEntity != null && colorEntity != null && goods != null) {
            updateOpGoods(goods, skuEntity, isSell);
        } else {
            if (colorEntity != null && goods != null) {
                updateMultiOpGoods(goods, colorEntity, isSell);
            }
        }
        ui.checkInputHintValue.set(!ui.checkInputHintValue.get());
    }

    /**
     * 更新单尺码订单列表
     * 通过历史列表和当前选择的数据。改变选中状态
     */
    private void updateOpGoods(GoodsListBean.GoodsBean goods, SkuEntity skuEntity, boolean isSell) {
        OpGoodsDao dao = getDao(isSell);
        List<OpGoodsEntity> data = getGoodsAdapter(isSell).getData();

        int currentIndex = -1;
        for (int i = 0; i < data.size(); i++) {
            OpGoodsEntity item = data.get(i);
            // Only the first adapter row with this sku is refreshed; the loop stops at the first
            // match.
            if (skuEntity.getSku_id() == item.getSkuId()) {
                currentIndex = i;
                break;
            }
        }
        if (currentIndex >= 0) {
            OpGoodsEntity savedata = dao.getDataBySkuId(skuEntity.getSku_id());
            OpGoodsEntity currentData = getGoodsAdapter(isSell).getData().get(currentIndex);
            currentData.setQty(savedata.getQty());
            currentData.setPrice(savedata.getPrice());
            currentData.setFavPrice(savedata.getFavPrice());
            currentData.setChecked(true);
            // Every other row loses its highlight, so exactly one row shows as selected.
            initCheckItem(currentIndex, getGoodsAdapter(isSell).getData());    // 去除选中效果
            int position = currentIndex;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyItemChanged(position);
                getManager(isSell).scrollToPosition(position);
            });
        } else {
            List<OpGoodsEntity> items = dao.getList();
            // After a barcode add, the new row is found in the reloaded list and made the target
            // of a quantity edit, so +1 and -1 on the keypad act on it right away.
            if (tempSkuid != null) {
                // 条码录入时，扫码后清除后又输入条码，自动将商品选中加和减数字键盘
                runOnMainThread(emitter -> {
                    for (int i = 0; i < items.size(); i++) {
                        OpGoodsEntity entity = items.get(i);
                        if (entity.getSkuId() == tempSkuid) {
                            entity.setAutoSelect(true);
                            mEditNumEvent = new HomeEvent.EditNumEvent(entity, i);
                            entity.setEdit(false);
                            ui.numKeyBoard.set(!ui.numKeyBoard.get());
                        } else {
                            entity.setAutoSelect(false);
                        }
                    }
                });
            }
            // 刷新数据项基础属性，同时标识选中效果
            int position = resetOpGoodsListAndCheck(items, skuEntity.getSku_id(), 2);
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setData(items);
                getManager(isSell).scrollToPosition(position);
            });
        }
    }

    /**
     * 更新多尺码订单列表
     * 通过历史列表和当前选择的数据。改变选中状态
     */
    private void updateMultiOpGoods(GoodsListBean.GoodsBean goods, SkuEntity colorEntity, boolean isSell) {
        OpGoodsDao dao = getDao(isSell);
        List<OpGoodsEntity> data = getGoodsAdapter(isSell).getData();

        int position = -1;
        int itemCount = 0;
        for (int i = 0; i < data.size(); i++) {
            OpGoodsEntity item = data.get(i);
            if (colorEntity.get_id() == item.getCid()) {
                position = i;
                // Counts the followers after the first match. For example, matches at 4, 5 and 6
                // give position 4 and itemCount 2, so 3 rows are removed and the table rows for
                // the color are inserted at 4.
                for (int k = i + 1; k < data.size(); k++) {     // 判断下面还有多少项是本次更新的项
                    if (colorEntity.get_id() == data.get(k).getCid()) {
                        itemCount++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        if (position >= 0) {
            List<OpGoodsEntity> items = dao.getListByCid(goods.getId(), colorEntity.get_id());
            List<OpGoodsEntity> reset = new ArrayList<>();
            for (int i = 0; i <= itemCount; i++) {
                reset.add(data.get(position + i));
            }
            data.removeAll(reset);
            resetOpGoodsListAndCheck(items, colorEntity.get_id(), 1);
            // The new rows go where the old run started, which keeps the list order.
            data.addAll(position, items);
            int randCode = position;
            int removedCount = itemCount + 1;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyItemRangeRemoved(randCode, removedCount);
                getGoodsAdapter(isSell).notifyItemRangeInserted(randCode, items.size());
                getManager(isSell).scrollToPosition(randCode);
            });
        } else {
            List<OpGoodsEntity> items = dao.getList();
            int goodsPosition = resetOpGoodsListAndCheck(items, colorEntity.get_id(), 1);
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setData(items);
                getManager(isSell).scrollToPosition(goodsPosition);
            });
        }
    }

    // 重新设置订单数据item属性，同时选中数据项
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> items, long checkId, int type) {
        int rangeIndex = -1;
        String last_itenNo = null;
        long last_cid = 0;
        for (int i = 0; i < items.size(); i++) {
            OpGoodsEntity item = items.get(i);
            // showType 0 starts new goods, 1 starts a new color within the same item number, and 2
            // continues the same color. For example, item A with cids 1, 1, 2 followed by item B
            // with cid 3 yields 0, 2, 1, 0.
            if (item.getItemNo().equals(last_itenNo) || item.getCid() == last_cid) {
                if (item.getCid() == last_cid) {
                    item.setShowType(2);
                } else {
                    item.setShowType(1);
                }
            } else {
                item.setShowType(0);
            }

            if (type == 1) {
                if (checkId == item.getCid()) {
                    item.setChecked(true);
                    // 找到第一个就行
                    if (rangeIndex == -1) {
                        rangeIndex = i;
                    }
                }
            } else if (type == 2) {
                if (checkId == item.getSkuId()) {
                    item.setChecked(true);
                    // 找到第一个就行
                    if (rangeIndex == -1) {
                        rangeIndex = i;
                    }
                }
            }
            item.setModel(1);
            last_itenNo = item.getItemNo();
            last_cid = item.getCid();
        }
        return rangeIndex;
    }

    /**
     * 初始化所有去除选中样式
     */
    private void initCheckItem(int position, List<OpGoodsEntity> goods) {
        List<Integer> randLists = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            if (i != position) {
                OpGoodsEntity goodsEntity = goods.get(i);
                if (goodsEntity.isChecked()) {
                    goodsEntity.setChecked(false);
                    randLists.add(i);
                }
            }
        }

        runOnMainThread(emitter -> {
            if (randLists.size() == 0) {
                return;
            }
            LinearLayoutManager manager;
            if (mIsSell.get()) {
                manager = mManager;
            } else {
                manager = mManager2;
            }
            // Rows outside the visible window get no view update; they are rebound from their
            // cleared flag when scrolled into view.
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (Integer postion : randLists) {
                // 判断当前item是否处于第一个和最后一个position之间
                if (postion >= first && postion <= last) {
                    View view = manager.findViewByPosition(postion);
                    if (view != null) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });
    }

    /**
     * Called after each successful keypad submit, so a number is never applied twice.
     */
    private void emptyNumber() {
        // 将数字置空
        mNumber = null;
        // 清空输入的数字
        runOnMainThread(emitter -> {
            ui.contentEmpty.set(!ui.contentEmpty.get());
        });
    }

    /**
     * 合计清单数据
     */
    public void calcGoods() {
        SparseIntArray sellTotalAmount = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAmountAndFavAmount2();
        SparseIntArray refundTotalAmount = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAmountAndFavAmount2();

        SparseIntArray sellTotalQty = OpGoodsDaoImpl.Factory.getSellGoodsDao().sumQtyAndStocks();
        SparseIntArray refundTotalQty = OpGoodsDaoImpl.Factory.getRefundGoodsDao().sumQtyAndStocks();

        // Keys read from the DAO sums: 4 is the stock count, 2 the original amount, 1 the quantity
        // and 3 the actual amount. SparseIntArray.get returns 0 for a missing key, so empty tables
        // give zero totals.
        sellStock.set(sellTotalQty.get(4));
        sellOriginal.set(sellTotalAmount.get(2));
        sellQty.set(sellTotalAmount.get(1));
        sellPrice.set(sellTotalAmount.get(3));

        refundStock.set(refundTotalQty.get(4));
        refundOriginal.set(refundTotalAmount.get(2));
        refundQty.set(refundTotalAmount.get(1));
        refundPrice.set(refundTotalAmount.get(3));
        runOnMainThread(emitter -> {
            ui.calcGoods.set(!ui.calcGoods.get());
        });
    }

    /**
     * 创建一个新的订单项
     */
    private OpGoodsEntity createOpGoods(GoodsListBean.GoodsBean goods, SkuEntity colorEntity, SkuEntity skuEntity) {
        OpGoodsEntity item = new OpGoodsEntity();
        item.setQty(1);
        item.setSkuId(skuEntity.getSku_id());

        packageItemNoAndFavPriceParam(item, goods, skuEntity);

        item.setPrice(skuEntity.getPrice());
        item.setGid(goods.getId());
        item.setShort_title(goods.getShort_title());
        item.setSize(skuEntity.getName());
        item.setSid(skuEntity.get_id());
        item.setColor(colorEntity.getName());
        item.setCid(colorEntity.get_id());
        return item;
    }

    // 封装：商品货号 优惠金额
    private void packageItemNoAndFavPriceParam(OpGoodsEntity item, GoodsListBean.GoodsBean goods, SkuEntity skuEntity) {
        Integer skuPrice = null;
        if (mSupplierBean != null && mSupplierBean.get() != null) {
            SupplierGoodsListBean.SupplierGoodsBean good = SupplierGoodsDaoImpl.instance().getGoods(mSupplierBean.get().getId(), goods.getId());
            if (good != null) {
                item.setS_itemNo(good.getS_item_no());
                if (ConfigShared.instance().isAutoSupplierDiscount()) {
                    skuPrice = good.getSkuPrices().get(skuEntity.getSku_id());
                }
            }
        }
        item.setItemNo(goods.getItem_no());
        item.setFavPrice(skuPrice == null ? -1 : skuPrice);
    }

    /**
     * Horizontal list of goods candidates, filled from goodsLiveData by the view.
     */
    public void bindKeyGoodsAdapter(RecyclerView recyclerView, GoodsAdapter.CallBack callBack) {
        this.goodAdapter = new GoodsAdapter(new ArrayList<>(), callBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(goodAdapter);
    }

    /**
     * 绑定adapter
     */
    public void bindAdapter(TBaseRvAdapter<OpGoodsEntity> adapter, TBaseRvAdapter<OpGoodsEntity> adapter2, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.adapter = adapter;
        this.adapter2 = adapter2;

        mManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        mManager.setRecycleChildrenOnDetach(true);
        mManager2.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(mManager);
        recyclerView2.setLayoutManager(mManager2);

        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView2.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setItemAnimator(null);
        recyclerView2.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView2.setHasFixedSize(true);
        recyclerView.setAnimation(null);
        recyclerView2.setAnimation(null);

        recyclerView.setAdapter(adapter);
        recyclerView2.setAdapter(adapter2);
        if (adapter.getData() != null || adapter2.getData() != null) {
            calcGoods();
        }

    }

    /**
     * true gives the purchase adapter and false the return adapter; getManager and getDao follow
     * the same rule.
     */
    public TBaseRvAdapter<OpGoodsEntity> getGoodsAdapter(boolean isSell) {
        return isSell ? adapter : adapter2;
    }

    private LinearLayoutManager getManager(boolean isSell) {
        return isSell ? mManager : mManager2;
    }

    private OpGoodsDao getDao(boolean isSell) {
        return isSell ? OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao();
    }

    public void setNumber(Integer mNumber) {
        this.mNumber = mNumber;
    }

    /**
     * Row callback codes as used in this class. 5 to 8 save directly (5 keypad price, 6 and 7
     * quantity -1 and +1, 8 keypad quantity). 1 and 2 delete the goods or the color after
     * confirmation, and 3 deletes one sku at once. 4 and 9 (price -1 and +1) first push the price
     * to folded rows. 0 cancels a price edit.
     */
    @Override
    public void UpdateGoodsEvent(OpGoodsEntity data, int position, int isType) {
        switch (isType) {
            case 5:
            case 6:
            case 7:
            case 8:
                updateGoodsItem(data, position, isType, mIsSell.get());
                break;
            case 1:
                DialogUtils.createPublicDialog(context, String.format("确定删除%s货号？", data.getItemNo()), (dialog, view) -> {
                    deleteGoodsItem(data, position, isType);
                    dialog.dismiss();
                }).show();
                break;
            case 2:
                DialogUtils.createPublicDialog(context, String.format("确定删除%s颜色？", data.getColor()), (dialog, view) -> {
                    deleteGoodsItem(data, position, isType);
                    dialog.dismiss();
                }).show();
                break;
            case 3:
                deleteGoodsItem(data, position, isType);
                break;
            case 4:
            case 9:
                if (data.getModel() != 1) {
                    editPrice(data.getTempEntities(), data.getFavPrice());
                }
                updateGoodsItem(data, position, isType, mIsSell.get());
                break;
            case 0:
                mEditPriceEvent = null;
                // The adapter is null before bindAdapter and after onDestroy, so the redraw is
                // skipped then.
                if (getGoodsAdapter(mIsSell.get()) == null) return;
                getGoodsAdapter(mIsSell.get()).notifyItemChanged(position);
                break;

        }
    }

    /**
     * 更新订单项数量与金额
     */
    private void updateGoodsItem(OpGoodsEntity data, int position, int isType, boolean isSell) {
        OpGoodsDao dao = getDao(isSell);
        if (isType == 7 || isType == 6) {
            dao.updateQtyBySkuId(data.getSkuId(), data.getQty());
        } else if (isType == 5 || isType == 4 || isType == 9) {
            if (data.getModel() == 3) {
                dao.updateFavPriceByGoodsId(data.getGid(), data.getFavPrice());
                OpGoodsEntity item = dao.getCalcByGoods(data.getGid());
                if (item != null) {
                    data.setTotalPrice(item.getTotalPrice());
                }
            } else if (data.getModel() == 2) {
                dao.updateFavPriceByCid(data.getGid(), data.getCid(), data.getFavPrice());
                OpGoodsEntity item = dao.getCalcByColor(data.getGid(), data.getCid());
                if (item != null) {
                    data.setTotalPrice(item.getTotalPrice());
                }
            } else {
                dao.updateFavPriceBySkuId(data.getSkuId(), data.getFavPrice());
            }
        } else if (isType == 8) {
            dao.updateQtyBySkuId(data.getSkuId(), data.getQty());
        }
        // The edited row becomes the only highlighted one before the totals are recomputed and the
        // row is redrawn.
        initCheckItem(position, getGoodsAdapter(isSell).getData());
        data.setChecked(true);
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).notifyItemChanged(position);
        });
    }

    @Override
    public void ExpandModelEvent(OpGoodsEntity item, int position, int isModel) {
        List<OpGoodsEntity> data = getGoodsAdapter(mIsSell.get()).getData();
        // 如果是收起，获取相关数据。例如当前点击的是颜色，从点击的项下面开始到颜色结束就是当前颜色的尺码
        if (isModel != 1) {
            // The last row has nothing under it, so the tap is ignored and the row's model stays
            // as it was.
            if (position == data.size() - 1) return;        // 如果为最后一个，直接返回
            List<OpGoodsEntity> mList = new ArrayList<>();
            // Collects the contiguous followers. For example, tapping row 3 with model 3 while
            // rows 4 to 6 share its goods id folds rows 4, 5 and 6 into row 3.
            for (int i = position + 1; i < data.size(); i++) {
                OpGoodsEntity entity = data.get(i);
                if (isModel == 2) {
                    if (item.getCid() != entity.getCid()) {
                        break;
                    }
                } else if (isModel == 3) {
                    if (item.getGid() != entity.getGid()) {
                        break;
                    }
                } else {
                    if (item.getGid() != entity.getGid()) {
                        break;
                    }
                }
                mList.add(entity);
            }
            item.setModel(isModel);

            initCheckItem(-1, getGoodsAdapter(mIsSell.get()).getData());    // 去除选中效果
            item.setChecked(true);

            // The collapsed row shows aggregate color, size, piece and price figures read from the
            // table for its goods or color.
            OpGoodsEntity goodsEntity;
            if (isModel == 3) {
                goodsEntity = getDao(mIsSell.get()).getCalcByGoods(item.getGid());
            } else {
                goodsEntity = getDao(mIsSell.get()).getCalcByColor(item.getGid(), item.getCid());
            }
            if (goodsEntity != null) {
                item.setColorNum(goodsEntity.getColorNum());
                item.setSizeNum(goodsEntity.getSizeNum());
                item.setTotalNum(goodsEntity.getTotalNum());
                item.setTotalPrice(goodsEntity.getTotalPrice());
            }

            // 移除data集合中的数据，然后放到当前item的集合中，可以实现item的收起
            data.removeAll(mList);
            // Rows folded earlier stay first, ahead of the newly folded ones.
            if (item.getTempEntities() != null)
                mList.addAll(0, item.getTempEntities());
            item.setTempEntities(mList);

        } else {
            // Expanding clears each folded row's aggregates and returns it to model 1. Its own
            // folded rows are placed right after it, and the whole block is inserted under the
            // tapped row.
            List<OpGoodsEntity> reset = new ArrayList<>();
            List<OpGoodsEntity> tempEntities = item.getTempEntities();
            for (int i = 0; i < tempEntities.size(); i++) {
                OpGoodsEntity entity = tempEntities.get(i);
                entity.setTotalPrice(0);
                entity.setTotalNum(0);
                entity.setSizeNum(0);
                entity.setColorNum(0);
                entity.setModel(1);
                reset.add(entity);
                if (entity.getTempEntities() != null) {
                    reset.addAll(entity.getTempEntities());
                }
                entity.setTempEntities(null);
            }

            item.setModel(1);
            // 将收起的子项遍历重置属性，然后重新添加进入集合中
            data.addAll(position + 1, reset);
            item.setTempEntities(null);

            item.setColorNum(0);
            item.setTotalPrice(0);
            item.setTotalNum(0);
            item.setSizeNum(0);
        }
        getGoodsAdapter(mIsSell.get()).notifyDataSetChanged();
    }

    @Override
    public void EditSItemNoEvent(HomeEvent.EditSItemNoEvent event) {
        if (StringUtils.isEmpty(textPrice.get()))
            textPrice.set("采购价");
        if (StringUtils.isEmpty(textNum.get()))
            textNum.set("数量");
        if (mEditSItemNoEvent != null && getGoodsAdapter(mIsSell.get()) != null) {
            if (mEditSItemNoEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
                getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditSItemNoEvent.position);
            }
        }
        if (mEditSItemNoEvent != null && mEditSItemNoEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditSItemNoEvent = null;
            // 输入商品货号的时候，是否显示录入款号键盘
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else {
            mEditSItemNoEvent = event;
            if (boardEnum != KeyBoardEnum.S_ITEM_NO_MODE)
                ui.sItemKeyBoard.set(!ui.sItemKeyBoard.get()); // ui事件响应相关
        }

        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());    // 去除选中效果
        }
    }

    @Override
    public void EditPriceEvent(HomeEvent.EditPriceEvent event) {
        if (StringUtils.isEmpty(textPrice.get()))
            textPrice.set("采购价");
        if (StringUtils.isEmpty(textNum.get()))
            textNum.set("数量");
        if (mEditPriceEvent != null && getGoodsAdapter(mIsSell.get()) != null) {
            if (mEditPriceEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
                getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
            }
        }
        if (mEditPriceEvent != null && mEditPriceEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditPriceEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else {
            mEditPriceEvent = event;
            if (boardEnum != KeyBoardEnum.PRICE_MODE)
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get()); // ui事件响应相关
        }

        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());

        }
    }

    @Override
    public void EditNumEvent(HomeEvent.EditNumEvent event) {
        if (StringUtils.isEmpty(textPrice.get()))
            textPrice.set("采购价");
        if (StringUtils.isEmpty(textNum.get()))
            textNum.set("数量");
        if (mEditNumEvent != null && getGoodsAdapter(mIsSell.get()) != null) {
            if (mEditNumEvent.position < getGoodsAdapter(mIsSell.get()).getItemCount()) {
                getGoodsAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
            }
        }
        if (mEditNumEvent != null && mEditNumEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get()); // ui事件响应相关
        } else {
            mEditNumEvent = event;
            ui.numKeyBoard.set(!ui.numKeyBoard.get()); // ui事件响应相关
        }

        if (getGoodsAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getGoodsAdapter(mIsSell.get()).getData());

        }
    }

    /**
     * 删除商品
     */
    private void deleteGoodsItem(OpGoodsEntity data, int position, int isType) {
        OpGoodsDao goodsDao = getDao(mIsSell.get());

        if (isType == 3) {
            goodsDao.deleteBySkuId(data.getSkuId());
            List<OpGoodsEntity> models = getGoodsAdapter(mIsSell.get()).getData();
            // When the deleted sku started its goods group (0) or its color group (1), the next
            // row of the same group takes over that header style.
            if (data.getShowType() == 0) {
                if (position + 1 < models.size() && models.get(position + 1).getGid() == data.getGid()) {
                    models.get(position + 1).setShowType(0);
                }
            } else if (data.getShowType() == 1) {
                if (position + 1 < models.size() && models.get(position + 1).getGid() == data.getGid() && models.get(position + 1).getCid() == data.getCid()) {
                    models.get(position + 1).setShowType(1);
                }
            }

            models.remove(position);
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRemoved(position);
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
                setShowHelp(false);
            });

        } else if (isType == 2) {
            goodsDao.deleteByCid(data.getGid(), data.getCid());
            Iterator<OpGoodsEntity> iterator = getGoodsAdapter(mIsSell.get()).getData().iterator();
            // 删除的条目数
            AtomicInteger count = new AtomicInteger(0);
            // status 1 means the deleted color headed its goods. Color headers (showType 1) of the
            // same goods that follow the removed rows are then set to 0.
            int status = 0;
            if (data.getShowType() == 0) {
                status = 1;
            }
            while (iterator.hasNext()) {
                OpGoodsEntity mData = iterator.next();
                if (mData.getGid() == data.getGid()) {
                    if (mData.getCid() == data.getCid()) {
                        iterator.remove();
                        count.addAndGet(1);
                    } else {
                        if (count.get() > 0 && status != 0 && mData.getShowType() == 1) {
                            mData.setShowType(0);
                            continue;
                        }
                        // When the deleted color was not the goods header, the scan stops at the
                        // first other color after the removed run.
                        if (count.get() > 0 && status == 0) {
                            break;
                        }
                    }
                } else {
                    if (count.get() > 0) {
                        break;
                    }
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {
                // The notify assumes the removed rows began at position and were contiguous.
                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, count.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
                setShowHelp(false);
            });
        } else if (isType == 1) {
            goodsDao.deleteByGoodsId(data.getGid());
            Iterator<OpGoodsEntity> iterator = getGoodsAdapter(mIsSell.get()).getData().iterator();
            // 删除的条目数
            AtomicInteger count = new AtomicInteger(0);
            while (iterator.hasNext()) {
                OpGoodsEntity mData = iterator.next();
                if (mData.getGid() == data.getGid()) {
                    iterator.remove();
                    count.addAndGet(1);
                } else {
                    // Rows of the goods are removed only while contiguous; the scan stops at the
                    // first different goods after at least one removal.
                    if (count.get() > 0) {
                        break;
                    }
                }
            }
            calcGoods();
            runOnMainThread(emitter -> {
                getGoodsAdapter(mIsSell.get()).notifyItemRangeRemoved(position, count.get());
                getGoodsAdapter(mIsSell.get()).notifyItemRangeChanged(position, getGoodsAdapter(mIsSell.get()).getItemCount());
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
                setShowHelp(false);
            });
        }

    }

    // 每次打开页面进行判断是否显示背景，有采购商品不现实背景
    public void setShowHelp(boolean show) {
        if (show) {
            if (showHelp.get()) {
                showHelp.set(false);
            }
        } else {
            if (!showHelp.get() && getGoodsAdapter(mIsSell.get()).getData().size() <= 0) {
                showHelp.set(true);
            }
        }
    }

    /**
     * Delivered on an EventBus background thread, so the table wipes run there. List and total
     * resets are posted, and calcGoods then reads the emptied tables.
     */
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
            sellPrice.set(0);
            refundStock.set(0);
            refundQty.set(0);
            refundOriginal.set(0);
            refundPrice.set(0);
        });
        calcGoods();
    }

    /**
     * Replaces the purchase list with the event's rows and saves them to the purchase table. The
     * return side is left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneOrderEvent(HomeEvent.OneOrderEvent event) {
        if (event.opGoods != null) {
            adapter.setData(event.opGoods);
            getDao(true).addOpGoods(event.opGoods);
            calcGoods();
            setShowHelp(true);
        }
    }

    // 选中采购草稿后载入草稿数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void draftsSelect(RepEvent.DraftsItemSelectEvent event) {
        mDraftEntity = event.draftEntity;
        mSupplierBean.set(event.supplierEntity);
        mSendType.set(event.detailEntity.getSend_type());
        ConfigShared.instance().setAutoSupplierDiscount(event.isSaveDiscount);

        // 草稿箱数据选中后是否二次保存商品货号与优惠价开关状态
        discountCheckedByDraf.setValue(event.isSaveDiscount);

        List<OpGoodsEntity> sellList = event.sellList;
        List<OpGoodsEntity> refundList = event.refundList;

        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getSellGoodsDao().addOpGoods(sellList);
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().addOpGoods(refundList);

        resetOpGoodsList(sellList);
        resetOpGoodsList(refundList);
        runOnMainThread(emitter -> {

            // These draft totals are set first, then calcGoods in the same block replaces them
            // with sums from the tables just written.
            if (event.detailEntity.getPurchase_get() != null) {
                sellStock.set(event.detailEntity.getPurchase_get().getDetails().size());
                sellOriginal.set(event.detailEntity.getPurchase_get().getOrder().getAmount_total());
                sellPrice.set(event.detailEntity.getPurchase_get().getOrder().getAmount());
                sellQty.set(event.detailEntity.getPurchase_get().getOrder().getQuantity());
            }

            if (event.detailEntity.getPurchase_return() != null) {
                refundStock.set(event.detailEntity.getPurchase_return().getDetails().size());
                refundOriginal.set(event.detailEntity.getPurchase_return().getOrder().getAmount_total());
                refundPrice.set(event.detailEntity.getPurchase_return().getOrder().getAmount());
                refundQty.set(event.detailEntity.getPurchase_return().getOrder().getQuantity());
            }
            adapter.setData(sellList);
            adapter2.setData(refundList);
            calcGoods();
            ui.calcGoods.set(!ui.calcGoods.get());
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            checkSendContent();
            setShowHelp(true);

        });

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Same group-style pass as resetOpGoodsListAndCheck, without checking any row.
     */
    private void resetOpGoodsList(List<OpGoodsEntity> list) {
        String last_itenNo = null;
        long last_cid = 0;
        for (OpGoodsEntity item : list) {
            if (item.getItemNo().equals(last_itenNo) || item.getCid() == last_cid) {
                if (item.getCid() == last_cid) {
                    item.setShowType(2);
                } else {
                    item.setShowType(1);
                }
            } else {
                item.setShowType(0);
            }
            item.setModel(1);
            last_itenNo = item.getItemNo();
            last_cid = item.getCid();
        }
    }

    // 采购与退货数据互换
    @Async
    public void swapSellOrRefundData() {
        List<OpGoodsEntity> data = getDao(true).getList();
        List<OpGoodsEntity> data2 = getDao(false).getList();
        if (data.size() == 0 && data2.size() == 0) {
            runOnMainThread(emitter -> {
                showMessage("请添加商品");
            });
            return;
        }
        // Both tables are read into memory before either is wiped, which is what makes the swap
        // possible.
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        if (data.size() > 0) {
            getDao(false).smartSetOpGoods(data, true);
            resetOpGoodsList(data);
        }
        if (data2.size() > 0) {
            getDao(true).smartSetOpGoods(data2, true);
            resetOpGoodsList(data2);
        }
        runOnMainThread(emitter -> {
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            getGoodsAdapter(true).setData(data2);
            getGoodsAdapter(false).setData(data);
            calcGoods();
        });
    }

    /**
     * Empties one side's table and list and recomputes the totals.
     */
    public void clearOrder(boolean isSell) {
        getDao(isSell).deleteAll();
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).itemsClear();
        });
    }

    public void setKeyBoardEnum(KeyBoardEnum boardEnum) {
        this.boardEnum = boardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return this.boardEnum;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Needs the supplier.view permission. The pop-up is built once and reused; picking a
            // default supplier clears the item-number suggestions, and any other supplier loads
            // its own.
            case R.id.ll_supplier:
                if (!AppHelper.checkPermission("supplier.view")) {
                    showMessage("该账号没有选择供应商权限");
                    return;
                }
                if (supplierWindow == null) {
                    supplierWindow = new SupplierListPopWindow(context, new SupplierListPopWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {
                        @Override
                        public void onItemClick(SupplierListBean.SupplierBean bean) {
                            RepViewModel.this.supplierWindow.dismiss();
                            RepViewModel.this.supplierLiveData.setValue(bean);
                            if (AppHelper.checkDefaultSupplierByName(bean.getName())) {
                                RepViewModel.this.itemNosLiveData.setValue(new ArrayList<>());
                            } else {
                                RepViewModel.this.requestItemNos(bean.getId());
                            }
                        }

                        @Override
                        public void add() {
                            if (RepViewModel.this.isAuthority) {
                                RepViewModel.this.startActivity(SupplierAddActivity.class);
                                RepViewModel.this.supplierWindow.dismiss();
                            } else {
                                RepViewModel.this.showMessage("当前账户暂时没有权限添加供应商！");
                            }
                        }
                    });
                }
                supplierWindow.toggleAtLocation(view);
                break;
            // +1 key. In price or quantity mode with no row targeted, it raises every row.
            // Otherwise it raises the targeted row's price by 100 (one whole unit) up to 9999999,
            // or its quantity by 1 up to 99999.
            case R.id.tv_add: {
                showMessage("+1");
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
                    if (favPrice >= 9999999) {
                        showMessage("金额已达最大值");
                        return;
                    }
                    mEditPriceEvent.goods.setFavPrice(favPrice + 100);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 9);
                }
                if (mEditNumEvent != null) {
                    int qty = mEditNumEvent.goods.getQty();
                    if (qty < 99999) {
                        mEditNumEvent.goods.setQty(qty + 1);
                    } else {
                        showMessage("数量已达最大值");
                    }
                    // At the 99999 cap the quantity is unchanged, but the row is still saved and
                    // redrawn.
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 7);
                }
                break;
            }
            // Clearing needs a positive total quantity on the active side and a confirmation.
            case R.id.tv_clean:
                if (mIsSell.get()) {
                    if (sellQty.get() <= 0) {
                        showMessage("没有需要清除的销售订单");
                        return;
                    }
                } else if (refundQty.get() <= 0) {
                    showMessage("没有需要清除的退货订单");
                    return;
                }
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, view1) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                }).show();
                break;
            // Needs power 4. Any pending row edit is cancelled and redrawn, so the price keypad
            // then targets every row. The blank or restored label decides whether the tap opens
            // the price keypad or returns to the item keypad.
            case R.id.tv_fav_rice:
                if (!AppHelper.checkPower(4)) {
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
                if (StringUtils.isEmpty(textNum.get()))
                    textNum.set("数量");
                if (StringUtils.isEmpty(textPrice.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textPrice.set("采购价");
                    break;
                }
                ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
                textPrice.set("        ");
                break;
            // A warehouse must be chosen. A new drafts pop-up is built on each tap and released
            // when dismissed.
            case R.id.tv_menu_draft_box: {
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("请选择仓库！");
                    return;
                }
                draftsWindow = new RepDraftsListPopWindow(context, loadingDialog());
                draftsWindow.setOnDismissListener(() -> draftsWindow = null);
                draftsWindow.toggleAtLocation(view);
                break;
            }
            case R.id.tv_menu_print:
                printDraft();
                break;
            case R.id.tv_menu_save_draft:
                addBatchPurchase(true);
                break;
            // Opens or closes the all-rows quantity keypad, using textNum the way tv_fav_rice uses
            // textPrice.
            case R.id.tv_num:
                if (StringUtils.isEmpty(textPrice.get()))
                    textPrice.set("采购价");
                if (StringUtils.isEmpty(textNum.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textNum.set("数量");
                    break;
                }
                ui.numKeyBoard.set(!ui.numKeyBoard.get());
                textNum.set("        ");
                break;
            // -1 key. A price at or below 100 becomes 0 and anything higher drops by 100. A
            // quantity of 1 or less becomes 0, so a single row can reach zero pieces here.
            case R.id.tv_reduce: {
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
            }
            case R.id.tv_send_content:
                new SendTypeDialog(context, 3, (type, content) -> {
                    mSendType.set(type);
                    sendContent.set(content);
                }).toggleAsDropDown(view);
                break;
            case R.id.tv_subtitle:
                // The picker calls selectDepot back on this object when a warehouse is chosen.
                depotTypePopWindow = new DepotTypePopWindow(context, (TextView) view, this, false);
                depotTypePopWindow.toggleAsDropDown(view);
                break;
            default:
                break;
        }
    }

    // 批量加减采购价格
    private void batchAddOrReduceFavPrice(boolean isAdd, boolean isSell) {
        for (OpGoodsEntity item : getGoodsAdapter(isSell).getData()) {
            int favPrice = item.getFavPrice();
            if (isAdd) {
                if (favPrice < 9999999) {
                    favPrice += 100;
                    item.setFavPrice(favPrice);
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
                continue;
            }
            if (favPrice > 100) {
                favPrice -= 100;
                item.setFavPrice(favPrice);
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
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).notifyDataSetChanged();
        });
    }

    // 批量加减数量
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isSell) {
        for (OpGoodsEntity item : getGoodsAdapter(isSell).getData()) {
            if (isAdd) {
                int qty = item.getQty();
                if (qty < 99999) {
                    qty++;
                    item.setQty(qty);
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
                continue;
            }
            int qty = item.getQty();
            if (qty > 1) {
                qty--;
                item.setQty(qty);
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
        calcGoods();
        runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).notifyDataSetChanged();
        });
    }

    // 离开页面前检查是否有未保存的商品
    public void checkGoods() {
        List<OpGoodsEntity> sellData = getDao(true).getList();
        List<OpGoodsEntity> refundData = getDao(false).getList();
        if (sellData.size() == 0 && refundData.size() == 0) {
            ui.finish.set(!ui.finish.get());
        } else {
            if (finishDialog == null) {
                finishDialog = DialogUtils.createPublicDialog(context, "离开页面将清除开单页面数据，确定吗？", (dialog, view) -> {
                    dialog.dismiss();
                    OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
                    OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
                    ui.finish.set(!ui.finish.get());
                });
            }
            finishDialog.show();
        }
    }

    // 根据当前供应商设置商品货号与优惠价
    public OpGoodsEntity setSupplierGoodsDiscount(OpGoodsEntity item) {
        SupplierListBean.SupplierBean supplier = mSupplierBean.get();
        if (supplier != null) {
            SupplierGoodsListBean.SupplierGoodsBean good = SupplierGoodsDaoImpl.instance().getGoods(supplier.getId(), item.getGid());
            String sItemNo = "";
            Integer skuPrice = null;
            if (good != null) {
                sItemNo = good.getS_item_no();
                if (ConfigShared.instance().isAutoSupplierDiscount()) {
                    skuPrice = good.getSkuPrices().get(item.getSkuId());
                }
            }
            item.setS_itemNo(sItemNo);
            item.setFavPrice(skuPrice != null ? skuPrice : -1);
        } else {
            item.setS_itemNo("");
            item.setFavPrice(-1);
        }
        getDao(mIsSell.get()).updateSupplierGoodsById(item.getSkuId(), item.getFavPrice(), item.getS_itemNo());
        return item;
    }

    // 提交采购单，isUpload 为 true 时存入草稿箱，否则进入结算
    public void addBatchPurchase(boolean isUpload) {
        List<OpGoodsEntity> sellData = getGoodsAdapter(true).getData();
        List<OpGoodsEntity> refundData = getGoodsAdapter(false).getData();
        if (sellData.size() == 0 && refundData.size() == 0) {
            showMessage(isUpload ? "没有商品需要保存到草稿箱" : "请添加商品");
            return;
        }
        // The lists sent are the adapters' rows, not a table reload, so collapsed rows contribute
        // through their tempEntities.
        requestCreatePurchase(packageParams(sellData, refundData), new ResponseObserver<PurchaseMergeResultBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseMergeResultBean bean) {
                if (isUpload) {
                    RepViewModel.this.showMessage("存入草稿箱成功");
                } else {
                    RepViewModel.this.gotoSettle(bean);
                }
                RepViewModel.this.defaultTab.setValue(true);
                RepViewModel.this.mSendType.set(1);
                RepViewModel.this.mDraftEntity = null;
                RepViewModel.this.resetUI();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                RepViewModel.this.showMessage(throwable.message);
            }
        });
    }

    // 没有草稿时新建，否则更新草稿
    private void requestCreatePurchase(PurchaseParams.Create params, ResponseObserver<PurchaseMergeResultBean> observer) {
        if (mDraftEntity == null) {
            PurchaseMergeListBean.create(params, observer);
        } else {
            // The draft id is attached only on update, which makes the server change that draft
            // rather than create another.
            params.setPurchase_merge_id(mDraftEntity.getId());
            PurchaseMergeListBean.update(params, observer);
        }
    }

    // 封装采购与退货提交参数
    private PurchaseParams.Create packageParams(List<OpGoodsEntity> sellData, List<OpGoodsEntity> refundData) {
        PurchaseParams.Create params = new PurchaseParams.Create();
        params.setPurchase(new ArrayList<>());
        params.setPurchase_return(new ArrayList<>());
        for (OpGoodsEntity item : sellData) {
            PurchaseParams.PurchaseBean bean = new PurchaseParams.PurchaseBean();
            bean.setGoods_id(item.getGid());
            bean.setQuantity(item.getQty());
            bean.setSku_id(item.getSkuId());
            bean.setPrice(item.getFavPrice());
            bean.setItem_no(item.getItemNo());
            bean.setS_item_no(item.getS_itemNo());
            params.getPurchase().add(bean);
            if (item.getTempEntities() != null) {
                for (OpGoodsEntity temp : item.getTempEntities()) {
                    PurchaseParams.PurchaseBean tempBean = new PurchaseParams.PurchaseBean();
                    tempBean.setGoods_id(temp.getGid());
                    tempBean.setQuantity(temp.getQty());
                    tempBean.setSku_id(temp.getSkuId());
                    tempBean.setPrice(temp.getFavPrice());
                    tempBean.setItem_no(temp.getItemNo());
                    tempBean.setS_item_no(temp.getS_itemNo());
                    params.getPurchase().add(tempBean);
                }
            }
        }
        for (OpGoodsEntity item : refundData) {
            PurchaseParams.PurchaseBean bean = new PurchaseParams.PurchaseBean();
            bean.setGoods_id(item.getGid());
            bean.setQuantity(item.getQty());
            bean.setSku_id(item.getSkuId());
            bean.setItem_no(item.getItemNo());
            bean.setS_item_no(item.getS_itemNo());
            bean.setPrice(item.getFavPrice());
            params.getPurchase_return().add(bean);
            if (item.getTempEntities() != null) {
                for (OpGoodsEntity temp : item.getTempEntities()) {
                    PurchaseParams.PurchaseBean tempBean = new PurchaseParams.PurchaseBean();
                    tempBean.setGoods_id(temp.getGid());
                    tempBean.setQuantity(temp.getQty());
                    tempBean.setSku_id(temp.getSkuId());
                    tempBean.setItem_no(temp.getItemNo());
                    tempBean.setS_item_no(temp.getS_itemNo());
                    tempBean.setPrice(temp.getFavPrice());
                    params.getPurchase_return().add(tempBean);
                }
            }
        }
        params.setAmount_total(sellPrice.get());
        params.setAmount(sellPrice.get());
        params.setReturn_amount_total(refundPrice.get());
        params.setReturn_amount(refundPrice.get());
        params.setIs_save(ConfigShared.instance().isAutoSupplierDiscount() ? 1 : 0);
        // A return-only order is always sent as type 1, whatever was picked.
        params.setSend_type(sellQty.get() > 0 ? mSendType.get() : 1);
        // Supplier fields are set only for a positive supplier id.
        if (mSupplierBean.get() != null && mSupplierBean.get().getId() > 0) {
            params.setSupplier_id(mSupplierBean.get().getId());
            params.setSupplier_name(mSupplierBean.get().getName());
        }
        params.setShop_id(AppHelper.getShopId());
        params.setWarehouse_id(AppHelper.getWarehouseId());
        params.setFrom(2);
        return params;
    }

    // 进入结算页面
    private void gotoSettle(PurchaseMergeResultBean bean) {
        ArrayList<Integer> totals = new ArrayList<>();
        totals.add(sellStock.get());
        totals.add(sellQty.get());
        totals.add(sellPrice.get());
        totals.add(sellPrice.get());
        totals.add(refundStock.get());
        totals.add(refundQty.get());
        totals.add(refundPrice.get());
        totals.add(refundPrice.get());
        saveLocalDiscount(getGoodsAdapter(true).getData());
        saveLocalDiscount(getGoodsAdapter(false).getData());
        EventBus.getDefault().postSticky(new RepEvent.Settle(bean, totals));
        startActivity(RepSettleActivity.class);
    }

    // 重新拉取供应商商品数据保存到本地
    private void saveLocalDiscount(List<OpGoodsEntity> list) {
        SupplierListBean.SupplierBean supplier = mSupplierBean.get();
        if (supplier != null && ConfigShared.instance().isAutoSupplierDiscount()) {
            String goodsIds = list.stream().map(item -> String.valueOf(item.getGid())).collect(Collectors.joining(","));
            if (!TextUtils.isEmpty(goodsIds)) {
                ShopBean shop = TokenShared.getInstance().getDefaultShop();
                SupplierParams.Goods params = new SupplierParams.Goods();
                params.setSupplierId(supplier.getId());
                params.setShopGoodsIds(goodsIds);
                SupplierGoodsListBean.getSupplierGoodss(shop, params, new ResponseObserver<SupplierGoodsListBean>((Dialog) null) {
                    @Override
                    public void onSuccess(SupplierGoodsListBean result) {
                        SupplierGoodsDaoImpl.instance().smartSetSupplierGoods(result.getData());
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                    }
                });
            }
        }
    }

    // 打印采购单
    private void printDraft() {
        if (!BtHelper.getInstance().isConnected()) {
            runOnMainThread(emitter -> DialogUtils.gotoDevicesPage(context).show());
            return;
        }
        if (getGoodsAdapter(true).getData().size() == 0 && getGoodsAdapter(false).getData().size() == 0) {
            showMessage("没有需要打印的商品");
            return;
        }
        // With no supplier, the printout uses the default supplier label and an empty phone.
        String supplierName = mSupplierBean.get() != null ? mSupplierBean.get().getName() : "默认供应商";
        String supplierPhone = mSupplierBean.get() != null ? mSupplierBean.get().getMobile() : "";
        List<OpGoodsEntity> sellGoods = OpGoodsUtils.expandAllGoods(getGoodsAdapter(true).getData());
        List<OpGoodsEntity> refundGoods = OpGoodsUtils.expandAllGoods(getGoodsAdapter(false).getData());
        runOnMainThread(emitter -> {
            if (BtHelper.getInstance().getPrinter() != null) {
                // Amounts are printed as raw integers. The amount due is purchases minus returns,
                // so 5000 and 1200 give 3800.
                BtHelper.getInstance().getPrinter().printReplenish()
                        .setSupplierName(supplierName)
                        .setSupplierPhone(supplierPhone)
                        .setSellOrder(sellGoods)
                        .setRefundOrder(refundGoods)
                        .setSellAmount("" + sellPrice.get())
                        .setRefundAmount("" + refundPrice.get())
                        .setSellPayType(-1)
                        .setReturnPayType(-1)
                        .setPre_arrears("")
                        .setShould_amount("" + (sellPrice.get() - refundPrice.get()))
                        .setReal_amount("")
                        .setTotal_arrears("")
                        .setSellId(-1)
                        .setRefundId(-1)
                        .setCreateTime("")
                        .setFinishTime(TimeUtils.getNowString())
                        .setRemark("")
                        .setOrderPageType("0")
                        .print(new OnPrintListener() {
                            @Override
                            public void onPrintResult(boolean success) {
                            }
                        });
            }
        });
    }

    /**
     * Changing warehouse returns to the item keypad, asks the drafts list to reload, and empties
     * both orders.
     */
    @Override
    public void selectDepot(ShopWarehouseBean bean) {
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        ui.updateDraftsData.set(!ui.updateDraftsData.get());
        clearOrder(true);
        clearOrder(false);
    }

    // 清空订单数据并重置界面
    private void resetUI() {
        getDao(true).deleteAll();
        getDao(false).deleteAll();
        runOnMainThread(emitter -> {
            getGoodsAdapter(true).itemsClear();
            getGoodsAdapter(false).itemsClear();
            sellStock.set(0);
            sellOriginal.set(0);
            sellPrice.set(0);
            sellQty.set(0);
            refundStock.set(0);
            refundOriginal.set(0);
            refundPrice.set(0);
            refundQty.set(0);
        });
        calcGoods();
        checkSendContent();
        setShowHelp(true);
    }

    // 获取供应商款号列表
    private void requestItemNos(int supplierId) {
        GoodsParams.ItemNo params = new GoodsParams.ItemNo();
        params.setShop_id(AppHelper.getShopId());
        params.setWarehouse_id(AppHelper.getWarehouseId());
        params.setSupplier_id(supplierId);
        QuickItemNoBean.getSupplierItemNos(params, new ResponseObserver<List<QuickItemNoBean.ItemNoBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<QuickItemNoBean.ItemNoBean> list) {
                RepViewModel.this.itemNosLiveData.setValue(list);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                RepViewModel.this.itemNosLiveData.setValue(new ArrayList<>());
                RepViewModel.this.showMessage(throwable.message);
            }
        });
    }

    /**
     * Label follows mSendType: 1 shows replenishment, and any other value shows purchase order.
     */
    public void checkSendContent() {
        sendContent.set(mSendType.get() == 1 ? "采购补货" : "采购订货");
    }


    /**
     * Signals to the view. Each field is flipped to its negation rather than set, so every signal
     * is a change the view can observe; the boolean value itself carries no meaning.
     */
    public static class UIChangeObservable {
        public ObservableBoolean contentEmpty = new ObservableBoolean();// 清空输入数字
        public ObservableBoolean calcGoods = new ObservableBoolean();// 合计清单数据
        public ObservableBoolean itemKeyBoard = new ObservableBoolean(); // 打开关闭键盘
        public ObservableBoolean sItemKeyBoard = new ObservableBoolean(); // 打开关闭供应商款号键盘
        public ObservableBoolean priceKeyBoard = new ObservableBoolean(); // 打开关闭金额键盘
        public ObservableBoolean numKeyBoard = new ObservableBoolean(); // 打开关闭数量键盘
        public ObservableBoolean updateDraftsData = new ObservableBoolean(); // 更新采购草稿列表
        public ObservableBoolean checkInputHintValue = new ObservableBoolean(false);         // 选中颜色，然后尺寸项的选中
        public ObservableBoolean firstSupplierValue = new ObservableBoolean();  // 草稿箱完成或再次录入第一次没有供应商时的提醒
        public ObservableBoolean finish = new ObservableBoolean();    // 是否完成
    }
}

/*
 * Runs the replenishment order screen. Goods are found by barcode, shop item number or supplier
 * item number; after a color and size are picked, keypad quantities become OpGoodsEntity rows in
 * one of two local DAOs (the purchase list when mIsSell is true, the return list otherwise). Each
 * DAO write is mirrored into the matching RecyclerView adapter, and calcGoods then re-sums both
 * DAOs into the observable totals. Methods marked @SingleAsync or @Async build a JoinPoint and
 * hand a closure to the aspect, which runs the static *_aroundBody method; those bodies post view
 * changes back through runOnMainThread. Rows can be collapsed by color (model 2) or by goods
 * (model 3), with the hidden rows kept in tempEntities. Saving a draft or settling packs both
 * lists, hidden rows included, into one create or update request.
 */
package com.zalbenor.business.ui.replenishUI;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.aop.AsyncAspect;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.aop.annotation.Async;
import com.frame.core.aop.annotation.SingleAsync;
import com.frame.core.dapter.TBaseRvAdapter;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.QuickItemNoBean;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.replenish.PurchaseMergeResultBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.GoodsParams;
import com.frame.core.params.PurchaseParams;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.drafts.RepDraftsListPopWindow;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;
import com.zalbenor.business.ui.supplierUI.SupplierListPopWindow;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.componentUI.type.SendTypeDialog;
import com.tellelin.lib.dialog.PrintTypeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepViewModel extends BaseViewModel implements OnItemGoodsListener, View.OnClickListener, DepotTypePopWindow.CallBack {

    /**
     * adapter shows the purchase rows and adapter2 the return rows. getAdapter picks one from the
     * mIsSell flag. Both are null until bindAdapter runs and again after onDestroy.
     */
    public TBaseRvAdapter<OpGoodsEntity> adapter, adapter2;
    /**
     * Layout managers for the two lists, created in bindAdapter. getManager selects between them
     * in the same way as getAdapter, and they are used to scroll to a row and to find which rows
     * are on screen.
     */
    private LinearLayoutManager mManager, mManager2;
    /**
     * Null means no quantity is waiting to be written. autoSubmitNumber consumes a positive value
     * and emptyNumber resets it to null. A value of zero or less stays here and is refused with a
     * message.
     */
    private Integer mNumber = null; //键盘上的数量
    /**
     * Purchase-side totals written by calcGoods_aroundBody8. sellStock comes from key 4 of
     * sumQtyAndStocks; sellQty, sellOriginal and sellPrice come from keys 1, 2 and 3 of
     * sumQtyAmountAndFavAmount2.
     */
    public ObservableDouble sellStock = new ObservableDouble(), sellOriginal = new ObservableDouble();
    public ObservableDouble sellQty = new ObservableDouble(), sellPrice = new ObservableDouble();
    /**
     * Return-side counterparts of the four totals above, read in the same way from the refund DAO.
     */
    public ObservableDouble refundStock = new ObservableDouble(), refundOriginal = new ObservableDouble();
    public ObservableDouble refundQty = new ObservableDouble(), refundPrice = new ObservableDouble();
    /**
     * Selects the active side everywhere through getDao2, getAdapter and getManager. onDestroy
     * sets it to null, so nothing may read it after that.
     */
    public ObservableBoolean mIsSell = new ObservableBoolean(true);
    public ObservableField<String> etContent = new ObservableField<>("");//键盘的输入内容
    /**
     * onClick swaps these headers between their default label and a run of spaces when a column
     * keypad is opened. Several handlers put the default label back whenever the text is empty.
     */
    public ObservableField<String> textPrice = new ObservableField<>("采购价");
    public ObservableField<String> textNum = new ObservableField<>("数量");
    /**
     * setShowHelp clears this as soon as rows are added and sets it again only when the active
     * list has no rows.
     */
    public ObservableBoolean showHelp = new ObservableBoolean(true);//是否显示帮助

    /**
     * Set after each search to whether at least one goods matched. searchCode_aroundBody0 also
     * reads it to decide whether to flip the keyboard flags.
     */
    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();
    public MutableLiveData<Boolean> defaultTab = new MutableLiveData<>();
    /**
     * Carries the picked supplier to the view. It is set from the supplier popup and when a draft
     * is restored.
     */
    public MutableLiveData<SupplierListBean.SupplierBean> supplierLiveData = new MutableLiveData<>();
    public MutableLiveData<List<QuickItemNoBean.ItemNoBean>> itemNosLiveData = new MutableLiveData<>();
    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();
    /**
     * Holds the draft's auto supplier-price setting after draftsSelect, so the view can update its
     * switch.
     */
    public MutableLiveData<Boolean> discountCheckedByDraf = new MutableLiveData<>();
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * 1 is the default. checkSendContent maps 1 to one label and any other value to the other.
     * draftsSelect turns a stored 0 into 1, and packageParams sends 1 whenever the purchase side
     * has no quantity.
     */
    public ObservableInt mSendType = new ObservableInt(1);//采购  指商品采购类型，默认为补货
    public ObservableField<String> sendContent = new ObservableField<>("采购补货");

    //草稿箱
    public PurchaseMergeListBean.DataBean mDraftEntity;

    /**
     * Current keypad mode, set from outside through setKeyBoardEnum. makeSure, the edit handlers
     * and the +1/-1 buttons branch on it.
     */
    private KeyBoardEnum boardEnum;
    /**
     * Goods targeted by the next quantity submit, together with colorEntity and sizeEntity.
     * searchColor sets it, and so does a single scanned code.
     */
    private GoodsListBean.GoodsBean goodsBean;
    /**
     * Pending single-row edits, each holding the row and its adapter position. While one is
     * non-null, keypad input applies to that row only. While it is null, the price and quantity
     * keys apply to every row of the active list.
     */
    private HomeEvent.EditNumEvent mEditNumEvent;
    private HomeEvent.EditPriceEvent mEditPriceEvent;
    private HomeEvent.EditSItemNoEvent mEditSItemNoEvent;

    /**
     * Selected color and size. When the size is null but a color is set, autoSubmitNumber adds the
     * quantity to every size of that color through addMultiOpGoods.
     */
    private SkuEntity colorEntity, sizeEntity;
    public boolean isAuthority = false;//是否有权限添加供应商
    public SkusAdapter colorAdapter, sizeAdapter;
    /**
     * Adapter positions of the selected color and size, -1 when none. After a submit, the sumMark
     * badges of the items at these positions are patched in place.
     */
    public int colorPosition = -1, sizePosition = -1;
    /**
     * Set to false when a size is deselected. searchSize then stops preselecting the first size of
     * the next color, so a typed quantity goes to all sizes of that color.
     */
    public boolean cancelSelectSize = true;
    /**
     * Optional ids to preselect in the next searchColor or searchSize result. Each set is dropped
     * on the main thread right after its list is published, so it applies only once.
     */
    public Set<Long> colorIds, sizeIds;

    private DepotTypePopWindow depotTypePopWindow;
    private SupplierListPopWindow supplierWindow;
    private RepDraftsListPopWindow draftsWindow;
    /**
     * Selected supplier. It decides the supplier item numbers and prices given to new rows, the
     * supplier sent in the request, and the name and phone on the printout.
     */
    public ObservableField<SupplierListBean.SupplierBean> mSupplierBean = new ObservableField<>();
    /**
     * Created once by checkGoods and reused; onDestroy dismisses it.
     */
    private Dialog finishDialog;

    //扫码添加时记录的skuId，用于选中并编辑对应条目
    private Long tempSkuid;


    public RepViewModel(Context context) {
        super(context);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references to data, adapters and popups. The fields set to null here are not
        // guarded elsewhere, so no handler may run after destroy.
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
        adapter = adapter2 = null;
        colorAdapter = sizeAdapter = null;
        colorPosition = sizePosition = -1;
        mManager = mManager2 = null;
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
        // Both DAOs are wiped last, so the next screen starts with no rows. getDao2 takes a
        // literal flag here, so this works even though mIsSell is already null.
        getDao2(true).deleteAll();
        getDao2(false).deleteAll();
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 条形码
     */
    @SingleAsync
    public void searchCode(final List<CodeBean> codeList, final Set<Long> shopGoodsIds, final int shopId, final int warehouseId) {
        // The real work is searchCode_aroundBody0. SingleAsyncAspect runs it with the arguments
        // packed into the closure array in parameter order, ints boxed by Conversions. Any
        // throwable from the aspect is passed on unchanged by rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(searchCodePoint, this, this, new Object[]{codeList, shopGoodsIds, Conversions.intObject(shopId), Conversions.intObject(warehouseId)});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure1(new Object[]{this, codeList, shopGoodsIds, Conversions.intObject(shopId), Conversions.intObject(warehouseId), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void searchCode_aroundBody0(RepViewModel viewModel, List<CodeBean> codeList, Set<Long> shopGoodsIds, int shopId, int warehouseId, JoinPoint joinPoint) {
        // A single code adds one unit of its sku at once, with positions -1 so no picker badge is
        // patched. Several codes instead list the matching goods so the user can choose one.
        if (codeList.size() == 1) {
            final CodeBean bean = codeList.get(0);
            viewModel.tempSkuid = bean.getSku_id();
            // properties_name is split on ':'; part 0 is parsed as the color id and part 2 becomes
            // the color name. For "5:a:b" the color is id 5 named "b". Fewer than three parts
            // throws ArrayIndexOutOfBounds, and a non-numeric first part throws
            // NumberFormatException.
            final String[] ss = bean.getProperties_name().split(":");
            viewModel.goodsBean = GoodsDaoImpl.instance().getGoodsCodeById(bean.getShops_goods_id(), shopId, warehouseId);
            viewModel.colorEntity = new SkuEntity(Long.parseLong(ss[0]), ss[2]);
            // If this size lookup or the goods lookup returns null, addOpGoods returns without
            // adding anything.
            viewModel.sizeEntity = SkuDaoImpl.instance().getSizesAndQtyBySkuid(bean.getShops_goods_id(), bean.getSku_id());
            viewModel.addOpGoods(1, viewModel.goodsBean, viewModel.colorEntity, viewModel.sizeEntity, viewModel.mIsSell.get(), -1, -1);
        } else {
            viewModel.runOnMainThread(emitter -> {
                // The keyboard flags are flipped only when results are already visible or the
                // keypad is not in item-number mode.
                if (Boolean.TRUE.equals(viewModel.isVisiNoData.getValue()) || viewModel.getKeyBoardEnum() != KeyBoardEnum.ITEM_NO_MODE) {
                    viewModel.ui.contentEmpty.set(!viewModel.ui.contentEmpty.get());
                    viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get());
                }
            });
            // Runs between the two main-thread posts, so the flag flip above is posted before the
            // query starts.
            List<GoodsListBean.GoodsBean> dataList = GoodsDaoImpl.instance().getGoodsCodeByIds(shopId, warehouseId, shopGoodsIds);
            viewModel.runOnMainThread(emitter -> {
                viewModel.isVisiNoData.setValue(dataList.size() > 0);
                viewModel.goodsLiveData.setValue(dataList);
                // Null colors and sizes clear the pickers left over from the previous goods.
                viewModel.colorsLiveData.setValue(null);
                viewModel.sizesLiveData.setValue(null);
            });
        }
    }

    /**
     * 货号
     */
    @SingleAsync
    public void searchItemNo(final String no, final boolean isCheckedInputNos) {
        // Same routing as searchCode, with the boolean boxed by Conversions for the closure array.
        try {
            JoinPoint joinPoint = Factory.makeJP(searchItemNoPoint, this, this, no, Conversions.booleanObject(isCheckedInputNos));
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure3(new Object[]{this, no, Conversions.booleanObject(isCheckedInputNos), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void searchItemNo_aroundBody2(RepViewModel viewModel, String no, boolean isCheckedInputNos, JoinPoint joinPoint) {
        // A missing warehouse stops the search with a message, and a missing default shop stops it
        // silently.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean depotBean = TokenShared.getInstance().getWarehouseBean();
        if (depotBean == null) {
            viewModel.showMessage("请选择仓库！");
            return;
        } else if (shopBean == null) {
            return;
        }

        final List<GoodsListBean.GoodsBean> dataList;
        // With the supplier item-number switch on, supplier goods are matched by supplier item
        // number. supplierId stays 0 when no supplier is picked or the picked one is the default
        // supplier by name. Otherwise shop goods in the current warehouse are matched by item
        // number.
        if (isCheckedInputNos) {
            int supplierId = 0;
            if (viewModel.mSupplierBean != null && viewModel.mSupplierBean.get() != null) {
                if (!AppHelper.checkDefaultSupplierByName(viewModel.mSupplierBean.get().getName())) {
                    supplierId = viewModel.mSupplierBean.get().getId();
                }
            }
            dataList = SupplierGoodsDaoImpl.instance().getGoodsLikeBySItemNo(shopBean.getId(), supplierId, no);
        } else {
            dataList = GoodsDaoImpl.instance().getGoodsLikeByItemNo(shopBean.getId(), depotBean.getId(), no);
        }
        viewModel.runOnMainThread(emitter -> {
            viewModel.isVisiNoData.setValue(dataList.size() > 0);
            viewModel.goodsLiveData.setValue(dataList);
            viewModel.colorsLiveData.setValue(null);
            viewModel.sizesLiveData.setValue(null);
        });
    }

    /**
     * 筛选颜色尺码，并赋数量
     */
    public void searchColor(GoodsListBean.GoodsBean bean) {
        // Runs on the caller's thread; only publishing the list is posted. The picked goods
        // becomes the target of later submits. Each color gets its total stock from
        // setColorTotalQty and, as sumMark, the quantity already in the active DAO.
        this.goodsBean = bean;
        List<SkuEntity> dataList = SkuDaoImpl.instance().getColorsByItemNo(bean.getId());
        setColorTotalQty(dataList, bean.getId());
        for (int i = 0; i < dataList.size(); i++) {
            SkuEntity entity = dataList.get(i);
            entity.setSumMark(getDao2(mIsSell.get()).getQtyByCid(entity.get_id()));
            // Colors named in colorIds are preselected. Without colorIds, only the first color is
            // preselected.
            if (colorIds != null) {
                if (colorIds.contains(entity.get_id())) {
                    entity.setCheck(true);
                    entity.setAutoSelect(true);
                }
            } else if (i == 0) {
                entity.setCheck(true);
                entity.setAutoSelect(true);
            }
        }
        runOnMainThread(emitter -> {
            colorsLiveData.setValue(dataList);
            colorIds = null;
        });
    }

    /**
     * 筛选尺码
     */
    public void searchSize(SkuEntity entity, int position) {
        // Writes any quantity typed for the previous color or size first, so switching color never
        // drops a pending number. The size is then cleared and the new color and its position are
        // stored.
        autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
        sizeEntity = null;
        colorEntity = entity;
        colorPosition = position;
        List<SkuEntity> dataList = SkuDaoImpl.instance().getSizesAndQtyByCid(entity.getGid(), entity.get_id());
        for (int i = 0; i < dataList.size(); i++) {
            SkuEntity entity1 = dataList.get(i);
            entity1.setSumMark(getDao2(mIsSell.get()).getQtyBySid(entity.get_id(), entity1.get_id()));
            // Preselection order: ids in sizeIds, then the size at the old sizePosition, then the
            // first size unless the user deselected one. For example, sizePosition 2 checks the
            // third size of the new color.
            if (sizeIds != null) {
                if (sizeIds.contains(entity1.get_id())) {
                    entity1.setCheck(true);
                    entity1.setAutoSelect(true);
                }
            } else if (sizePosition != -1) {
                if (i == sizePosition) {
                    entity1.setCheck(true);
                    entity1.setAutoSelect(true);
                }
            } else if (i == 0 && cancelSelectSize) {
                entity1.setCheck(true);
                entity1.setAutoSelect(true);
            }
        }
        runOnMainThread(emitter -> {
            sizesLiveData.setValue(dataList);
            sizeIds = null;
        });
    }

    /*设置选择的尺码*/
    public void setSizeEntity(SkuEntity entity, boolean isCheckSize, int position) {
        // Selecting writes the quantity pending for the old size before switching. Deselecting
        // clears the size and turns off first-size preselection, so the next quantity goes to
        // every size of the color.
        if (isCheckSize) {
            //先提交上一次尺码的数量number并置为null，再赋值给sizeEntity
            autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
            sizeEntity = entity;
            sizePosition = position;
            cancelSelectSize = true;
        } else {
            sizeEntity = null;
            sizePosition = -1;
            cancelSelectSize = false;
        }
    }

    /*点击确定处理方式*/
    public void makeSure() {
        // In the quantity modes, null or 0 is refused. Otherwise the quantity is written and
        // itemKeyBoard is flipped to switch the keypad back.
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {//数量的键盘
            if (mNumber == null || mNumber == 0) {
                showMessage("请输入正确的数字");
            } else {
                autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else if (boardEnum == KeyBoardEnum.S_ITEM_NO_MODE) {
            final String s = etContent.get();
            // The text is applied to every row of the goods being edited through
            // batchEditSItemNoEvent.
            if (StringUtils.isEmpty(s)) {
                showMessage("请输入供应商款号");
            } else {
                batchEditSItemNoEvent(s);
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
        } else if (boardEnum == KeyBoardEnum.PRICE_MODE) {
            final String s = etContent.get();
            // Empty input passes null. That cancels a single-row edit, and with no row selected
            // batchEditFavPriceEvent then does nothing.
            if (!StringUtils.isEmpty(s)) {
                editPriceEvent(s);
            } else {
                editPriceEvent(null);
            }
            if (StringUtils.isEmpty(textPrice.get())) textPrice.set("采购价");
            if (StringUtils.isEmpty(textNum.get())) textNum.set("数量");
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            // With a row being edited, the typed quantity is stored and saved with type 8, while
            // empty input cancels with type 0. With no row being edited, the value is applied to
            // every row of the active list.
            if (mEditNumEvent != null) {
                if (!StringUtils.isEmpty(etContent.get())) {
                    // Double.parseDouble throws NumberFormatException if the text is not a number.
                    mEditNumEvent.goods.setQty(Double.parseDouble(etContent.get()));
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 8);
                } else {
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 0);
                }
                mEditNumEvent = null;
                ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            } else {
                if (!StringUtils.isEmpty(etContent.get())) {
                    batchEditNumEvent(String.valueOf(etContent.get()));
                } else {
                    batchEditNumEvent(null);
                }
                if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            }
            if (StringUtils.isEmpty(textPrice.get())) textPrice.set("采购价");
            if (StringUtils.isEmpty(textNum.get())) textNum.set("数量");
        } else if (boardEnum == KeyBoardEnum.NOCLICKKEYBOARD) {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }
    }

    private void autoSubmitNumber(GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, SkuEntity sizeEntity,
                                  Integer mNumber, boolean mIsSell, int colorPosition, int sizePosition) {
        // For a positive number, a chosen size gets one row via addOpGoods; with only a color,
        // every size of that color gets the number. tempSkuid is cleared and firstSupplierValue
        // flipped first. With neither size nor color set, nothing is written but the number is
        // still emptied.
        if (null == mNumber) return;
        if (mNumber > 0) {
            tempSkuid = null;
            ui.firstSupplierValue.set(!ui.firstSupplierValue.get());
            if (sizeEntity != null) {//尺寸
                addOpGoods(mNumber, mGoodsBean, colorEntity, sizeEntity, mIsSell, colorPosition, sizePosition);
            } else if (colorEntity != null) {//颜色
                addMultiOpGoods(mNumber, mGoodsBean, colorEntity, mIsSell, colorPosition);
            }
            emptyNumber();
        } else {
            showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
        }
    }

    /*增加对应颜色的所有尺码货单*/
    private void addMultiOpGoods(int number, GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, boolean mIsSell, int colorPosition) {
        // Every size of the color receives the same quantity. All rows of one goods share one sort
        // value: the goods' existing value, or a new one from createSort when searchSort returns
        // 0.
        if (colorEntity == null || mGoodsBean == null) return;
        List<SkuEntity> sizeList = SkuDaoImpl.instance().getSizesByCid(mGoodsBean.getId(), colorEntity.get_id());
        List<OpGoodsEntity> goodsEntities = new ArrayList<>();
        int sort = getDao2(mIsSell).searchSort(mGoodsBean.getId());
        if (sort == 0) sort = getDao2(mIsSell).createSort();
        for (SkuEntity entity : sizeList) {
            OpGoodsEntity goodsEntity = createSkuOpGoods(mGoodsBean, colorEntity, entity);
            goodsEntity.setSort(sort);
            goodsEntity.setQty(number);
            goodsEntities.add(goodsEntity);
        }
        getDao2(mIsSell).smartSetOpGoods(goodsEntities, true);

        //刷新数量ui   颜色和尺码
        calcGoods();
        List<SkuEntity> sizeEntityList = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (SkuEntity entity : sizeEntityList) {
            entity.setSumMark(getDao2(this.mIsSell.get()).getQtyBySid(colorEntity.get_id(), entity.get_id()));
        }
        runOnMainThread(emitter -> {
            obtainGoods(mGoodsBean, colorEntity, null, mIsSell);
            if (colorPosition > -1 && colorPosition < colorAdapter.getItemCount()) {
                SkuEntity colorSize = colorAdapter.getItem(colorPosition);
                if (colorSize != null) {
                    // The badge is computed, not re-read: sumMark 3, number 2 and 4 sizes give 3 +
                    // 2 × 4 = 11. The position is checked against the adapter's item count first.
                    colorSize.setSumMark(colorEntity.getSumMark() + number * sizeList.size());
                    colorAdapter.notifyItemChanged(colorPosition);
                }
            }
            // Size badges are re-read from the DAO for the sizes currently shown.
            refreshSizeSumMark(colorEntity);
            //重置sizePosition
            sizePosition = -1;
            setShowHelp(true);
        });
    }

    /*增加一条信息的数量   颜色和尺码*/
    private void addOpGoods(int number,
                            GoodsListBean.GoodsBean mGoodsBean,
                            SkuEntity colorEntity,
                            SkuEntity sizeEntity,
                            boolean mIsSell,
                            int colorPosition, int sizePosition) {
        // Needs size, color and goods; otherwise nothing happens. A row with the same sku gets the
        // number added, so qty 3 plus 2 becomes 5. Otherwise a new row is created with the goods'
        // sort value.
        if (sizeEntity == null || colorEntity == null || mGoodsBean == null) return;

        OpGoodsEntity dbEntity = getDao2(mIsSell).getDataBySkuId(sizeEntity.getSku_id());
        if (dbEntity != null) {
            dbEntity.setQty(dbEntity.getQty() + number);
            getDao2(mIsSell).updateOpGoods(dbEntity);
        } else {
            int sort = getDao2(mIsSell).searchSort(mGoodsBean.getId());
            if (sort == 0) sort = getDao2(mIsSell).createSort();
            OpGoodsEntity entity = createSkuOpGoods(mGoodsBean, colorEntity, sizeEntity);
            entity.setSort(sort);
            entity.setQty(number);
            getDao2(mIsSell).addOpGoods(entity);
        }
        calcGoods();

        //刷新数量ui   颜色和尺码
        runOnMainThread(emitter -> {
            obtainGoods(mGoodsBean, colorEntity, sizeEntity, mIsSell);
            // Both badges add number to the sumMark carried by the entity passed in. Each update
            // needs its adapter to exist and a position within its item count.
            if (colorPosition > -1 && colorPosition < colorAdapter.getItemCount()) {
                SkuEntity colorSize = colorAdapter.getItem(colorPosition);
                if (colorSize != null) {
                    colorSize.setSumMark(colorEntity.getSumMark() + number);
                    colorAdapter.notifyItemChanged(colorPosition);
                }
            }
            if (sizePosition > -1 && sizePosition < sizeAdapter.getItemCount()) {
                SkuEntity size = sizeAdapter.getItem(sizePosition);
                if (size != null) {
                    size.setSumMark(sizeEntity.getSumMark() + number);
                    sizeAdapter.notifyItemChanged(sizePosition);
                }
            }
            setShowHelp(true);
        });
    }

    /*订单采购数量输入框的ui显示*/
    private void obtainGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, SkuEntity sizeEntity, boolean mIsSell) {
        //item编辑后更新数量
        if (sizeEntity != null && colorEntity != null && mGoodsBean != null) {
            updateOpGoods(mGoodsBean, sizeEntity, mIsSell);
        } else if (colorEntity != null && mGoodsBean != null) {
            updateMultiOpGoods(mGoodsBean, colorEntity, mIsSell);
        }
        ui.checkInputHintValue.set(!ui.checkInputHintValue.get());
    }

    /*更新单颜色 颜色里的尺码*/
    @SingleAsync
    private void updateOpGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity sizeEntity, boolean mIsSell) {
        // Same routing through SingleAsyncAspect; the body is updateOpGoods_aroundBody4.
        try {
            JoinPoint joinPoint = Factory.makeJP(updateOpGoodsPoint, this, this, new Object[]{mGoodsBean, sizeEntity, Conversions.booleanObject(mIsSell)});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure5(new Object[]{this, mGoodsBean, sizeEntity, Conversions.booleanObject(mIsSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void updateOpGoods_aroundBody4(RepViewModel viewModel, GoodsListBean.GoodsBean mGoodsBean, SkuEntity sizeEntity, boolean mIsSell, JoinPoint joinPoint) {
        // Looks for the sku's row in the adapter. If found, it copies qty, price and favPrice from
        // the DB row into it, checks it, unchecks the others and scrolls to it. If not, it
        // rebuilds the adapter from the full DAO list.
        final List<OpGoodsEntity> adapterList = viewModel.getAdapter(mIsSell).getData();
        int index = -1;
        for (int i = 0; i < adapterList.size(); i++) {
            OpGoodsEntity entity = adapterList.get(i);
            if (sizeEntity.getSku_id() == entity.getSkuId()) {
                index = i;
                break;
            }
        }
        final OpGoodsDao dao = viewModel.getDao2(mIsSell);
        if (index >= 0) {
            //标记为选择状态，并刷新该行的数据
            final OpGoodsEntity goodsEntity = dao.getDataBySkuId(sizeEntity.getSku_id());
            OpGoodsEntity ope = viewModel.getAdapter(mIsSell).getData().get(index);
            ope.setQty(goodsEntity.getQty());
            ope.setPrice(goodsEntity.getPrice());
            ope.setFavPrice(goodsEntity.getFavPrice());
            ope.setChecked(true);
            viewModel.initCheckItem(index, viewModel.getAdapter(mIsSell).getData());
            //定位到已选中的条目
            final int position = index;
            viewModel.runOnMainThread(emitter -> {
                viewModel.getAdapter(mIsSell).notifyItemChanged(position);
                viewModel.getManager(mIsSell).scrollToPosition(position);
            });
        } else {
            final List<OpGoodsEntity> opGoodsList = dao.getList();
            // After a scan, the row of the scanned sku is marked autoSelect and becomes
            // mEditNumEvent, and the number keypad is flipped open, so the next keypad value edits
            // that row.
            if (viewModel.tempSkuid != null) {
                viewModel.runOnMainThread(emitter -> {
                    for (int i = 0; i < opGoodsList.size(); i++) {
                        OpGoodsEntity entity = opGoodsList.get(i);
                        if (entity.getSkuId() == viewModel.tempSkuid) {
                            entity.setAutoSelect(true);
                            viewModel.mEditNumEvent = new HomeEvent.EditNumEvent(entity, i);
                            viewModel.mEditNumEvent.goods.setEdit(false);
                            viewModel.ui.numKeyBoard.set(!viewModel.ui.numKeyBoard.get());
                        } else {
                            entity.setAutoSelect(false);
                        }
                    }
                });
            }
            // Type 2 checks rows by sku id. The returned index is the first checked row, or -1,
            // and is passed straight to scrollToPosition.
            final int index2 = viewModel.resetOpGoodsListAndCheck(opGoodsList, sizeEntity.getSku_id(), 2);
            viewModel.runOnMainThread(emitter -> {
                //重新设置流水数据，并刷新数据
                viewModel.getAdapter(mIsSell).setData(opGoodsList);
                viewModel.getManager(mIsSell).scrollToPosition(index2);
            });
        }
    }

    /*更新多颜色 颜色里的尺码*/
    @SingleAsync
    private void updateMultiOpGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, boolean mIsSell) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateMultiOpGoodsPoint, this, this, new Object[]{mGoodsBean, colorEntity, Conversions.booleanObject(mIsSell)});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure7(new Object[]{this, mGoodsBean, colorEntity, Conversions.booleanObject(mIsSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void updateMultiOpGoods_aroundBody6(RepViewModel viewModel, GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, boolean mIsSell, JoinPoint joinPoint) {
        // Finds the first adapter row of this color and counts how many rows of the same color
        // follow it in a run. With color rows at 4, 5 and 6, index is 4 and size is 2, so three
        // rows are replaced.
        final List<OpGoodsEntity> adapterList = viewModel.getAdapter(mIsSell).getData();
        int index = -1, size = 0;
        for (int i = 0; i < adapterList.size(); i++) {
            OpGoodsEntity entity = adapterList.get(i);
            if (colorEntity.get_id() == entity.getCid()) {
                index = i;
                for (int j = i + 1; j < adapterList.size(); j++) {
                    if (colorEntity.get_id() == adapterList.get(j).getCid()) {
                        size++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        final OpGoodsDao dao = viewModel.getDao2(mIsSell);
        if (index >= 0) {
            //用数据库中该颜色的数据替换列表中的对应行
            final List<OpGoodsEntity> list = dao.getListByCid(mGoodsBean.getId(), colorEntity.get_id());
            final List<OpGoodsEntity> removeList = new ArrayList<>();
            for (int i = 0; i <= size; i++) {
                removeList.add(adapterList.get(index + i));
            }
            adapterList.removeAll(removeList);
            adapterList.addAll(index, list);
            // Checks every row of the color. The index it returns is not used, because the run
            // start is already known.
            viewModel.resetOpGoodsListAndCheck(adapterList, colorEntity.get_id(), 1);
            //定位到已选中的条目
            final int position = index;
            viewModel.runOnMainThread(emitter -> {
                viewModel.getAdapter(mIsSell).notifyDataSetChanged();
                viewModel.getManager(mIsSell).scrollToPosition(position);
            });
        } else {
            // When the color is not in the adapter yet, the whole list is reloaded from the DAO,
            // regrouped, and scrolled to the first row of the color.
            final List<OpGoodsEntity> newList = dao.getList();
            //进行分组处理 和编辑
            final int index2 = viewModel.resetOpGoodsListAndCheck(newList, colorEntity.get_id(), 1);
            viewModel.runOnMainThread(emitter -> {
                //重新设置流水数据，并刷新数据
                viewModel.getAdapter(mIsSell).setData(newList);
                //定位到已选中的条目
                viewModel.getManager(mIsSell).scrollToPosition(index2);
            });
        }
    }

    /**
     * Sets each row's header type from its neighbour. 0 starts an item number, 1 starts a new
     * color within it, and 2 continues the color: rows (A, red), (A, red), (A, blue), (B, green)
     * get 0, 2, 1, 0. The list must already be ordered by goods and color, and every row needs a
     * non-null item number.
     */
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> list, long id, int type) {
        String temp = null;
        long tempCid = 0;
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            OpGoodsEntity entity = list.get(i);
            //设置为颜色或者尺码显示
            if (entity.getItemNo().equals(temp) || entity.getCid() == tempCid) {
                if (entity.getCid() != tempCid) {
                    entity.setShowType(1);
                } else {
                    entity.setShowType(2);
                }
            } else {
                entity.setShowType(0);
            }
            // type 1 matches rows by color id and type 2 by sku id. Every match is checked and
            // every other row unchecked, but only the first matching index is returned. The
            // result is -1 when nothing matches, and callers pass it straight to scrollToPosition.
            entity.setChecked(false);
            if ((type == 1 && id == entity.getCid()) || (type == 2 && id == entity.getSkuId())) {
                entity.setChecked(true);
                if (index == -1) index = i;
            }
            // Every row is reset to expanded mode 1, so any collapsed state is dropped.
            entity.setModel(1);//默认为默认模式
            temp = entity.getItemNo();
            tempCid = entity.getCid();
        }
        return index;
    }

    //刷新尺码的sumMark
    private void refreshSizeSumMark(SkuEntity colorEntity) {
        // For each size currently shown, sumMark is re-read from the active DAO, skipping entries
        // whose id is -1. The range is re-bound only if some value changed.
        if (sizeAdapter == null) return;
        List<SkuEntity> sizeEntityList = sizeAdapter.getData();
        boolean isUpdate = false;
        for (SkuEntity entity : sizeEntityList) {
            if (entity.get_id() == -1) {
                continue;
            }
            int qty = getDao2(mIsSell.get()).getQtyBySid(colorEntity.get_id(), entity.get_id());
            if (entity.getSumMark() != qty) {
                entity.setSumMark(qty);
                isUpdate = true;
            }
        }
        if (isUpdate) {
            sizeAdapter.notifyItemRangeChanged(0, sizeEntityList.size());
        }
    }

    //取消其他条目的选中状态，保留当前
    protected void initCheckItem(final int checkPosition, List<OpGoodsEntity> list) {
        // Unchecks every row except checkPosition; passing -1 unchecks all rows. The changed
        // indices are collected so the view work can be posted to the main thread.
        final List<Integer> currentCheckIndexList = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            if (index != checkPosition) {
                OpGoodsEntity entity = list.get(index);
                if (entity.isChecked()) {
                    entity.setChecked(false);
                    currentCheckIndexList.add(index);
                }
            }
        }
        runOnMainThread(emitter -> {
            if (currentCheckIndexList.size() == 0) return;
            final LinearLayoutManager manager = getManager(mIsSell.get());
            // Only rows on screen have a view. Their background is set to transparent directly,
            // because the model change alone does not re-bind them.
            final int firstVisable = manager.findFirstVisibleItemPosition();
            final int lastVisible = manager.findLastVisibleItemPosition();
            for (Integer index : currentCheckIndexList) {
                if (index >= firstVisable && index <= lastVisible) {
                    final View view = manager.findViewByPosition(index);
                    if (view != null) {
                        view.setBackgroundColor(0x00000000);
                    }
                }
            }
        });
    }

    /*清空数量*/
    private void emptyNumber() {
        // The flipped contentEmpty flag tells the view to clear the keypad input.
        mNumber = null;
        runOnMainThread(emitter -> ui.contentEmpty.set(!ui.contentEmpty.get()));
    }

    /*求和选中类别的的数量和价格，计算所有商品的数量和价格*/
    @SingleAsync
    protected void calcGoods() {
        // Same routing through SingleAsyncAspect; the body is calcGoods_aroundBody8. Many methods
        // call this after changing a DAO.
        try {
            JoinPoint joinPoint = Factory.makeJP(calcGoodsPoint, this, this);
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure9(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void calcGoods_aroundBody8(RepViewModel viewModel, JoinPoint joinPoint) {
        // The sums come back as SparseIntArray, so every total is a whole number. A missing key
        // reads as 0. Prices are kept ×100: entering 12.5 stores 1250.
        final SparseIntArray sellTotal = viewModel.getDao2(true).sumQtyAmountAndFavAmount2();
        final SparseIntArray refundTotal = viewModel.getDao2(false).sumQtyAmountAndFavAmount2();
        final SparseIntArray sellStocks = viewModel.getDao2(true).sumQtyAndStocks();
        final SparseIntArray refundStocks = viewModel.getDao2(false).sumQtyAndStocks();

        viewModel.sellStock.set(sellStocks.get(4));
        viewModel.sellOriginal.set(sellTotal.get(2));
        viewModel.sellQty.set(sellTotal.get(1));
        viewModel.sellPrice.set(sellTotal.get(3));

        viewModel.refundStock.set(refundStocks.get(4));
        viewModel.refundOriginal.set(refundTotal.get(2));
        viewModel.refundQty.set(refundTotal.get(1));
        viewModel.refundPrice.set(refundTotal.get(3));

        // The ObservableDouble fields are set on the worker, and only the calcGoods flag flip is
        // posted to the main thread.
        viewModel.runOnMainThread(emitter -> viewModel.ui.calcGoods.set(!viewModel.ui.calcGoods.get()));
    }

    //创建对应颜色尺码的货单
    private OpGoodsEntity createSkuOpGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, SkuEntity sizeEntity) {
        // Every field comes from the goods, color and size passed in, and the supplier fields from
        // packageItemNoAndFavPriceParam. The quantity 1 set here is replaced by the callers.
        OpGoodsEntity entity = new OpGoodsEntity();
        entity.setSkuId(sizeEntity.getSku_id());
        packageItemNoAndFavPriceParam(entity, mGoodsBean, sizeEntity);
        entity.setPrice(sizeEntity.getPrice());
        entity.setGid(mGoodsBean.getId());
        entity.setShort_title(mGoodsBean.getShort_title());
        entity.setSize(sizeEntity.getName());
        entity.setSid(sizeEntity.get_id());
        entity.setColor(colorEntity.getName());
        entity.setCid(colorEntity.get_id());
        entity.setQty(1);
        return entity;
    }

    /*初始化供应商货号和进货价*/
    private void packageItemNoAndFavPriceParam(OpGoodsEntity entity, GoodsListBean.GoodsBean mGoodsBean, SkuEntity sizeEntity) {
        // The supplier's price for this sku is used only when a supplier is picked, the supplier
        // has this goods and auto supplier price is on. Otherwise the size's average price is
        // used. The supplier item number is set only when the supplier has the goods.
        Double favPriceTemp = null;
        if (mSupplierBean != null && mSupplierBean.get() != null) {//有选择供应商的货号和进货价
            SupplierGoodsListBean.SupplierGoodsBean item = SupplierGoodsDaoImpl.instance().getGoods(mSupplierBean.get().getId(), mGoodsBean.getId());
            if (item != null) {
                entity.setS_itemNo(item.getS_item_no());
                if (ConfigShared.instance().isAutoSupplierDiscount()) {
                    favPriceTemp = item.getSkuPrices().get(sizeEntity.getSku_id());
                }
            }
        }
        entity.setItemNo(mGoodsBean.getItem_no());
        entity.setFavPrice(favPriceTemp == null ? sizeEntity.getAvg_price() : favPriceTemp);
    }

    /**
     * Must run before any method that uses adapters or managers. Item animations are turned off,
     * and each list gets its own divider.
     */
    public void bindAdapter(TBaseRvAdapter<OpGoodsEntity> adapter, TBaseRvAdapter<OpGoodsEntity> adapter2, RecyclerView rvSellList, RecyclerView rvRefundList) {
        this.adapter = adapter;
        this.adapter2 = adapter2;
        this.mManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.mManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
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
        rvSellList.setAdapter(adapter);
        rvRefundList.setAdapter(adapter2);
        // Recalculates totals from the DAOs when either adapter already has a data list.
        if (adapter.getData() != null || adapter2.getData() != null) {
            calcGoods();
        }
    }

    public TBaseRvAdapter<OpGoodsEntity> getAdapter(boolean mIsSell) {
        return mIsSell ? adapter : adapter2;
    }

    private LinearLayoutManager getManager(boolean mIsSell) {
        return mIsSell ? mManager : mManager2;
    }

    /**
     * The flag picks one of two DAO instances, one for purchase rows and one for return rows.
     */
    private OpGoodsDao getDao2(boolean mIsSell) {
        return mIsSell ? OpGoodsDaoImpl.Factory.getRecodeSellDao() : OpGoodsDaoImpl.Factory.getRecodeRefundDao();
    }

    /**
     * Stores the keypad quantity without writing it; a later submit writes it.
     */
    public void setNumber(Integer number) {
        mNumber = number;
    }

    /*条目的取消编辑、删除、修改金额和数量*/
    @Override
    public void UpdateGoodsEvent(final OpGoodsEntity goods, final int position, int type) {
        // Codes: 0 cancels a price edit, 1 and 2 ask before deleting a goods or a color, 3 deletes
        // a size at once, 4 and 9 step the price, 5 saves an edited price, 6 and 7 step the
        // quantity, and 8 saves an edited quantity.
        switch (type) {
            case 0:// 取消编辑
                mEditPriceEvent = null;
                if (getAdapter(mIsSell.get()) != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(position);
                }
                break;

            case 1:// 删除确认货号
                String item = String.format("确定删除%s货号？", goods.getItemNo());
                DialogUtils.createPublicDialog(context, item, (dialog, view) -> {
                    deleteGoodsItem(goods, position, type);
                    dialog.dismiss();
                }).show();
                break;

            case 2:// 删除确认颜色
                String color = String.format("确定删除%s颜色？", goods.getColor());
                DialogUtils.createPublicDialog(context, color, (dialog, view) -> {
                    deleteGoodsItem(goods, position, type);
                    dialog.dismiss();
                }).show();
                break;

            case 3:// 删除尺码
                deleteGoodsItem(goods, position, type);
                break;

            case 4:// 金额-1
            case 9:// 金额+1
                // For a collapsed row, the price is copied to its hidden rows first so they match
                // what is saved.
                if (goods.getModel() != 1) {
                    editPrice(goods.getTempEntities(), goods.getFavPrice());
                }
                updateGoodsItem(goods, position, type, mIsSell.get());
                break;

            case 5:// 编辑金额
            case 6:// 数量-1
            case 7:// 数量+1
            case 8:// 编辑数量
                updateGoodsItem(goods, position, type, mIsSell.get());
                break;

            default:
                break;
        }
    }

    //更新订单对应item的颜色和尺码
    @SingleAsync
    private void updateGoodsItem(OpGoodsEntity entity, final int position, final int type, final boolean isMain) {
        try {
            // Same routing; position, type and isMain are boxed for the closure array.
            JoinPoint joinPoint = Factory.makeJP(updateGoodsItemPoint, this, this, new Object[]{entity, Conversions.intObject(position), Conversions.intObject(type), Conversions.booleanObject(isMain)});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure11(new Object[]{this, entity, Conversions.intObject(position), Conversions.intObject(type), Conversions.booleanObject(isMain), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void updateGoodsItem_aroundBody10(RepViewModel viewModel, OpGoodsEntity entity, int position, int type, boolean isMain, JoinPoint joinPoint) {
        // Quantity codes update only the row's own sku. Price codes write at the row's grouping
        // level: model 3 the whole goods, model 2 one color, otherwise one sku. Grouped rows then
        // re-read their total price from the DAO.
        final OpGoodsDao dao = viewModel.getDao2(isMain);
        if (type == 8 || type == 7 || type == 6) {
            dao.updateQtyBySkuId(entity.getSkuId(), entity.getQty(), 0);
        } else if (type == 5 || type == 9 || type == 4) {
            if (entity.getModel() == 3) {
                dao.updateFavPriceByGoodsId(entity.getGid(), entity.getFavPrice());
                OpGoodsEntity opGoods = dao.getCalcByGoods(entity.getGid());
                if (opGoods != null) {
                    entity.setTotalPrice(opGoods.getTotalPrice());
                }
            } else if (entity.getModel() == 2) {
                dao.updateFavPriceByCid(entity.getGid(), entity.getCid(), entity.getFavPrice());
                OpGoodsEntity opGoods = dao.getCalcByColor(entity.getGid(), entity.getCid());
                if (opGoods != null) {
                    entity.setTotalPrice(opGoods.getTotalPrice());
                }
            } else {
                dao.updateFavPriceBySkuId(entity.getSkuId(), entity.getFavPrice());
            }
        }
        //改变当前position的背景色
        viewModel.initCheckItem(position, viewModel.getAdapter(isMain).getData());
        // The edited row stays checked and the others are unchecked. Only that one position is
        // re-bound after totals are recalculated.
        entity.setChecked(true);
        viewModel.calcGoods();
        //刷新指定位置的数量数据
        viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isMain).notifyItemChanged(position));
    }

    /*
     * 展开或者合并数据
     * model: 1 展开为默认模式，2 按颜色合并，3 按货号合并
     *
     * 合并的子项保存在goods的tempEntities中，用于展开以及合并使用
     * */
    @Override
    public void ExpandModelEvent(OpGoodsEntity goods, int position, int model) {
        // Model 1 expands a row: its hidden rows, with one nested level flattened, go back in
        // right after it, with their summary fields zeroed. Other models collapse the following
        // rows of the same color (2) or the same goods (3 and others) into tempEntities, stopping
        // at the first row that differs.
        List<OpGoodsEntity> list = getAdapter(mIsSell.get()).getData();
        List<OpGoodsEntity> tempList = new ArrayList<>();
        if (model == 1) {
            List<OpGoodsEntity> tempList2 = goods.getTempEntities();
            for (int i = 0; i < tempList2.size(); i++) {
                OpGoodsEntity entity = tempList2.get(i);
                entity.setTotalPrice(0);
                entity.setTotalNum(0);
                entity.setSizeNum(0);
                entity.setColorNum(0);
                //设置默认显示模式
                entity.setModel(1);
                tempList.add(entity);
                // A hidden row's own hidden rows are inserted after it, and then its list is
                // cleared.
                if (entity.getTempEntities() != null) {
                    tempList.addAll(entity.getTempEntities());
                }
                entity.setTempEntities(null);
            }
            goods.setModel(1);
            goods.setTempEntities(null);
            goods.setColorNum(0);
            goods.setTotalPrice(0);
            goods.setTotalNum(0);
            goods.setSizeNum(0);
            // Rows are inserted only when the position lies inside the list.
            if (!list.isEmpty() && position >= 0 && position < list.size()) {
                list.addAll(position + 1, tempList);
            }
        } else {
            // The last row has nothing after it to merge.
            if (position == list.size() - 1) return;//如果是最后的元素不能合并
            for (int i = position + 1; i < list.size(); i++) {
                OpGoodsEntity entity = list.get(i);
                if (model == 2) {
                    if (goods.getCid() != entity.getCid()) {
                        break;
                    }
                } else if (model == 3) {
                    if (goods.getGid() != entity.getGid()) {
                        break;
                    }
                } else {
                    if (goods.getGid() != entity.getGid()) {
                        break;
                    }
                }
                tempList.add(entity);
            }
            //合并后的子项临时保存在tempEntities中
            goods.setModel(model);
            // Only the collapsed row stays checked, and its counts and total price are read from
            // the DAO for its color or goods.
            initCheckItem(-1, getAdapter(mIsSell.get()).getData());
            goods.setChecked(true);
            OpGoodsEntity entity;
            if (model == 3) {
                entity = getDao2(mIsSell.get()).getCalcByGoods(goods.getGid());
            } else {
                entity = getDao2(mIsSell.get()).getCalcByColor(goods.getGid(), goods.getCid());
            }
            if (entity != null) {
                goods.setColorNum(entity.getColorNum());
                goods.setSizeNum(entity.getSizeNum());
                goods.setTotalNum(entity.getTotalNum());
                goods.setTotalPrice(entity.getTotalPrice());
            }
            // Example with model 2: rows [A red S, A red M, A red L, A blue S] collapsed at 0
            // become [A red S, A blue S]. M and L are stored under the first row, after any rows
            // it already hid.
            list.removeAll(tempList);
            if (goods.getTempEntities() != null) {
                tempList.addAll(0, goods.getTempEntities());
            }
            goods.setTempEntities(tempList);
        }
        getAdapter(mIsSell.get()).notifyDataSetChanged();
    }

    @Override
    public void EditSItemNoEvent(HomeEvent.EditSItemNoEvent event) {
        // Empty headers get their default labels back before the keypad state changes.
        if (StringUtils.isEmpty(textPrice.get())) textPrice.set("采购价");
        if (StringUtils.isEmpty(textNum.get())) textNum.set("数量");

        // The previous row is re-bound first, so it loses its editing look.
        if (mEditSItemNoEvent != null && getAdapter(mIsSell.get()) != null && mEditSItemNoEvent.position < getAdapter(mIsSell.get()).getItemCount()) {
            //键盘切换或者第2次点击编辑，刷新前一行
            getAdapter(mIsSell.get()).notifyItemChanged(mEditSItemNoEvent.position);
        }

        // Tapping the same sku again ends the edit and switches the keypad back. A different row
        // becomes the edit target and opens the supplier item-number keypad unless it is already
        // shown.
        if (mEditSItemNoEvent != null && mEditSItemNoEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditSItemNoEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//打开或关闭数字键盘
        } else {
            mEditSItemNoEvent = event;
            if (boardEnum != KeyBoardEnum.S_ITEM_NO_MODE) ui.sItemKeyBoard.set(!ui.sItemKeyBoard.get());//打开货号键盘
        }
        //记录当前选中的item位置
        if (getAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getAdapter(mIsSell.get()).getData());
        }
    }

    @Override
    public void EditPriceEvent(HomeEvent.EditPriceEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) textPrice.set("采购价");
        if (StringUtils.isEmpty(textNum.get())) textNum.set("数量");

        if (mEditPriceEvent != null && getAdapter(mIsSell.get()) != null && mEditPriceEvent.position < getAdapter(mIsSell.get()).getItemCount()) {
            //键盘切换或者第2次点击编辑，刷新前一行
            getAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
        }

        // Same toggle rule as EditSItemNoEvent, but for the price keypad.
        if (mEditPriceEvent != null && mEditPriceEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditPriceEvent = null;
            if (boardEnum != KeyBoardEnum.ITEM_NO_MODE) ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//打开或关闭数字键盘
        } else {
            mEditPriceEvent = event;
            if (boardEnum != KeyBoardEnum.PRICE_MODE) ui.priceKeyBoard.set(!ui.priceKeyBoard.get());//打开数字键盘
        }
        //记录当前选中的item位置
        if (getAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getAdapter(mIsSell.get()).getData());
        }
    }

    @Override
    public void EditNumEvent(HomeEvent.EditNumEvent event) {
        if (StringUtils.isEmpty(textPrice.get())) textPrice.set("采购价");
        if (StringUtils.isEmpty(textNum.get())) textNum.set("数量");

        if (mEditNumEvent != null && getAdapter(mIsSell.get()) != null && mEditNumEvent.position < getAdapter(mIsSell.get()).getItemCount()) {
            //键盘切换或者第2次点击编辑，刷新前一行
            getAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
        }

        // Unlike the two handlers above, these keyboard flips do not depend on boardEnum.
        if (mEditNumEvent != null && mEditNumEvent.goods.getSkuId() == event.goods.getSkuId()) {
            mEditNumEvent = null;
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//打开或关闭数字键盘
        } else {
            mEditNumEvent = event;
            ui.numKeyBoard.set(!ui.numKeyBoard.get());//打开数字键盘
        }
        //记录当前选中的item位置
        if (getAdapter(mIsSell.get()) != null) {
            initCheckItem(event.position, getAdapter(mIsSell.get()).getData());
        }
    }

    //删除指定数据
    @SingleAsync
    private void deleteGoodsItem(OpGoodsEntity entity, final int position, final int type) {
        try {
            // Same routing; the body is deleteGoodsItem_aroundBody12.
            JoinPoint joinPoint = Factory.makeJP(deleteGoodsItemPoint, this, this, new Object[]{entity, Conversions.intObject(position), Conversions.intObject(type)});
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure13(new Object[]{this, entity, Conversions.intObject(position), Conversions.intObject(type), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void deleteGoodsItem_aroundBody12(RepViewModel viewModel, OpGoodsEntity entity, int position, int type, JoinPoint joinPoint) {
        // Every delete uses the active side's DAO and adapter, read again from mIsSell.
        OpGoodsDao dao = viewModel.getDao2(viewModel.mIsSell.get());
        if (type == 3) {
            dao.deleteBySkuId(entity.getSkuId());
            List<OpGoodsEntity> list = viewModel.getAdapter(viewModel.mIsSell.get()).getData();
            //删除一行尺码，同货号或同颜色的下一行继承当前行的显示类型
            if (entity.getShowType() == 0) {
                if (position + 1 < list.size() && list.get(position + 1).getGid() == entity.getGid()) {
                    list.get(position + 1).setShowType(0);
                }
            } else if (entity.getShowType() == 1) {
                if (position + 1 < list.size() && list.get(position + 1).getGid() == entity.getGid() && list.get(position + 1).getCid() == entity.getCid()) {
                    list.get(position + 1).setShowType(1);
                }
            }
            // Totals come from the DAO, which is already updated, so calling this before removing
            // the list row does not change the result.
            viewModel.calcGoods();
            list.remove(position);
            viewModel.runOnMainThread(emitter -> {
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeRemoved(position, 1);
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeChanged(position, viewModel.getAdapter(viewModel.mIsSell.get()).getItemCount());
                if (viewModel.boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get()); //关闭键盘
                viewModel.setShowHelp(false);
            });
        } else if (type == 2) {
            // Removes every row of the color within the goods, counting them. If the color began
            // the goods group, the next color header of that goods becomes the goods header.
            // Scanning stops at the first row of another goods, or, when the color did not begin
            // the group, at the first other color after a removal.
            dao.deleteByCid(entity.getGid(), entity.getCid());
            Iterator<OpGoodsEntity> iterator = viewModel.getAdapter(viewModel.mIsSell.get()).getData().iterator();
            AtomicInteger count = new AtomicInteger(0);
            //进行颜色显示和分割
            boolean isShowColor = false;
            if (entity.getShowType() == 0) isShowColor = true;
            while (iterator.hasNext()) {
                OpGoodsEntity temp = iterator.next();
                if (temp.getGid() == entity.getGid()) {
                    if (temp.getCid() == entity.getCid()) {
                        iterator.remove();
                        count.addAndGet(1);
                    } else if (count.get() > 0 && isShowColor && temp.getShowType() == 1) {
                        temp.setShowType(0);
                    } else if (count.get() > 0 && !isShowColor) {
                        break;
                    }
                } else {
                    if (count.get() > 0) {
                        break;
                    }
                }
            }
            viewModel.calcGoods();
            int finalPosition = position;
            viewModel.runOnMainThread(emitter -> {
                // Reports count removed rows starting at position, then re-binds everything from
                // there down.
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeRemoved(finalPosition, count.get());
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeChanged(finalPosition, viewModel.getAdapter(viewModel.mIsSell.get()).getItemCount());
                if (viewModel.boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get()); //关闭键盘
                viewModel.setShowHelp(false);
            });
        } else if (type == 1) {
            // Removes the goods' rows in one run and stops at the first row of another goods after
            // that.
            dao.deleteByGoodsId(entity.getGid());
            Iterator<OpGoodsEntity> iterator = viewModel.getAdapter(viewModel.mIsSell.get()).getData().iterator();
            AtomicInteger count = new AtomicInteger(0);
            while (iterator.hasNext()) {
                OpGoodsEntity temp = iterator.next();
                if (temp.getGid() == entity.getGid()) {
                    iterator.remove();
                    count.addAndGet(1);
                } else {
                    if (count.get() > 0) {
                        break;
                    }
                }
            }
            viewModel.calcGoods();

            int finalPosition1 = position;
            viewModel.runOnMainThread(emitter -> {
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeRemoved(finalPosition1, count.get());
                viewModel.getAdapter(viewModel.mIsSell.get()).notifyItemRangeChanged(finalPosition1, viewModel.getAdapter(viewModel.mIsSell.get()).getItemCount());
                if (viewModel.boardEnum != KeyBoardEnum.ITEM_NO_MODE)
                    viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get()); //关闭键盘
                viewModel.setShowHelp(false);
            });
        }
    }

    /**
     * isHave true hides the help. false shows it again only when the active list has no rows.
     */
    public void setShowHelp(boolean isHave) {
        if (isHave) {
            if (showHelp.get()) {
                showHelp.set(false);
            }
        } else {
            if (!showHelp.get() && getAdapter(mIsSell.get()).getData().size() <= 0) {
                showHelp.set(true);
            }
        }
    }

    /*清除当前订单*/
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void clearOrderEvent(HomeEvent.ClearOrderEvent event) {
        // Delivered on a background thread, so the DAO deletes run there and the adapter clearing
        // and zeroed totals are posted to the main thread. Totals are zeroed directly rather than
        // through calcGoods.
        getDao2(true).deleteAll();
        getDao2(false).deleteAll();
        runOnMainThread(emitter -> {
            getAdapter(true).itemsClear();
            getAdapter(false).itemsClear();
            sellStock.set(0);
            sellQty.set(0);
            sellOriginal.set(0);
            sellPrice.set(0);
            refundStock.set(0);
            refundQty.set(0);
            refundOriginal.set(0);
            refundPrice.set(0);
        });
    }

    /*设置单款订单*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneOrderEvent(HomeEvent.OneOrderEvent event) {
        // Delivered on the main thread. Only the purchase side gets these rows, both in its
        // adapter and in its DAO.
        if (event.opGoods != null) {
            adapter.setData(event.opGoods);
            getDao2(true).addOpGoods(event.opGoods);
            calcGoods();
            setShowHelp(true);
        }
    }

    /*
     * 查看草稿箱单据详情;
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void draftsSelect(RepEvent.DraftsItemSelectEvent event) {
        // A sticky event, so a draft posted before registration is still delivered. It restores
        // supplier and send type, with 0 becoming 1, replaces both DAOs' rows and both adapters,
        // and then removes the event so it is not delivered again on the next registration.
        mDraftEntity = event.draftEntity;
        mSupplierBean.set(SupplierListBean.optSupplierModel(event.supplierEntity));
        int sendType = event.detailEntity.getSend_type();//为0时按补货处理
        mSendType.set(sendType == 0 ? 1 : sendType);
        // Written to ConfigShared, so later calls to isAutoSupplierDiscount return the draft's
        // setting.
        ConfigShared.instance().setAutoSupplierDiscount(event.isSaveDiscount);
        discountCheckedByDraf.setValue(event.isSaveDiscount);
        final List<OpGoodsEntity> sellList = event.sellList;
        final List<OpGoodsEntity> refundList = event.refundList;

        getDao2(true).deleteAll();
        getDao2(false).deleteAll();
        getDao2(true).addOpGoods(sellList);
        getDao2(false).addOpGoods(refundList);

        // Header types and expanded mode are rebuilt, since the draft rows arrive without them.
        resetOpGoodsList(sellList);
        resetOpGoodsList(refundList);
        runOnMainThread(emitter -> {
            adapter.setData(sellList);
            adapter2.setData(refundList);
            calcGoods();
            supplierLiveData.setValue(event.supplierEntity);
            ui.calcGoods.set(!ui.calcGoods.get());
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
            checkSendContent();
            setShowHelp(true);
        });
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Same grouping as resetOpGoodsListAndCheck without touching the checked state; the rows must
     * be ordered by goods and color.
     */
    private void resetOpGoodsList(List<OpGoodsEntity> list) {
        String temp = null;
        long tempCid = 0;
        for (OpGoodsEntity entity : list) {
            //设置为颜色或者尺码显示
            if (entity.getItemNo().equals(temp) || entity.getCid() == tempCid) {
                if (entity.getCid() != tempCid) {
                    entity.setShowType(1);
                } else {
                    entity.setShowType(2);
                }
            } else {
                entity.setShowType(0);
            }
            entity.setModel(1);//默认为默认模式
            temp = entity.getItemNo();
            tempCid = entity.getCid();
        }
    }

    /**
     * 交换销售和退货数据
     */
    @Async
    public void swapSellOrRefundData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(swapSellOrRefundDataPoint, this, this);
            // Uses AsyncAspect rather than SingleAsyncAspect; the body is
            // swapSellOrRefundData_aroundBody14.
            AsyncAspect.aspectOf().doAsyncMethod(new RepViewModel$AjcClosure15(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void swapSellOrRefundData_aroundBody14(RepViewModel viewModel, JoinPoint joinPoint) {
        //备份销售
        List<OpGoodsEntity> sellList = viewModel.getDao2(true).getList();
        //备份退货
        List<OpGoodsEntity> refundList = viewModel.getDao2(false).getList();
        // With both sides empty, nothing is swapped and the user is told to add goods.
        if (sellList.size() == 0 && refundList.size() == 0) {
            viewModel.runOnMainThread(emitter -> viewModel.showMessage("请添加商品"));
            return;
        }
        //清空所有数据
        viewModel.getDao2(true).deleteAll();
        viewModel.getDao2(false).deleteAll();
        if (sellList.size() > 0) {
            //交换sell到refund
            viewModel.getDao2(false).smartSetOpGoods(sellList, true);
            viewModel.resetOpGoodsList(sellList);
        }
        if (refundList.size() > 0) {
            //交换refund到sell
            viewModel.getDao2(true).smartSetOpGoods(refundList, true);
            viewModel.resetOpGoodsList(refundList);
        }
        viewModel.runOnMainThread(emitter -> {
            viewModel.getAdapter(true).itemsClear();
            viewModel.getAdapter(false).itemsClear();
            // The adapters get the swapped lists: purchase shows the old return rows and return
            // shows the old purchase rows.
            viewModel.getAdapter(true).setData(refundList);
            viewModel.getAdapter(false).setData(sellList);
            //计算所有商品的数量和价格
            viewModel.calcGoods();
        });
    }

    /*清除数据*/
    @SingleAsync
    public void clearOrder(boolean isSell) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clearOrderPoint, this, this, Conversions.booleanObject(isSell));
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure17(new Object[]{this, Conversions.booleanObject(isSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void clearOrder_aroundBody16(RepViewModel viewModel, boolean isSell, JoinPoint joinPoint) {
        // Wipes only the given side. Totals are recalculated, and the itemKeyBoard flip and
        // adapter clearing are posted.
        viewModel.getDao2(isSell).deleteAll();
        viewModel.calcGoods();
        viewModel.runOnMainThread(emitter -> {
            viewModel.ui.itemKeyBoard.set(!viewModel.ui.itemKeyBoard.get());//关闭键盘
            viewModel.getAdapter(isSell).itemsClear();
        });
    }

    /*设置当前的键盘状态*/
    public void setKeyBoardEnum(KeyBoardEnum keyBoardEnum) {
        boardEnum = keyBoardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_supplier: {
                // Choosing a supplier needs the "supplier.view" permission. The popup is built
                // once and reused on later taps.
                if (!AppHelper.checkPermission("supplier.view")) {
                    showMessage("该账号没有选择供应商权限");
                } else {
                    if (supplierWindow == null) {
                        supplierWindow = new SupplierListPopWindow(context, new SupplierListPopWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {
                            @Override
                            public void onItemClick(SupplierListBean.SupplierBean item) {
                                supplierWindow.dismiss();
                                supplierLiveData.setValue(item);
                                // The default supplier (matched by name) gets an empty item-number
                                // list. Any other supplier has its item numbers fetched by
                                // requestItemNos.
                                if (AppHelper.checkDefaultSupplierByName(item.getName())) {
                                    itemNosLiveData.setValue(new ArrayList<>());
                                } else {
                                    requestItemNos(item.getId());
                                }
                            }

                            @Override
                            public void add() {
                                // Adding a supplier depends on isAuthority, which is set from
                                // outside this class.
                                if (isAuthority) {
                                    startActivity(SupplierAddActivity.class);
                                    supplierWindow.dismiss();
                                } else {
                                    showMessage("当前账户暂时没有权限添加供应商！");
                                }
                            }
                        });
                    }
                    supplierWindow.toggleAtLocation(v);
                }
                break;
            }
            case R.id.tv_add: {
                showMessage("+1");
                //未选中单项时批量加
                if (mEditPriceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(true, mIsSell.get());
                    break;
                }
                if (mEditNumEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(true, mIsSell.get());
                    break;
                }

                if (mEditPriceEvent != null) {
                    double favPrice = mEditPriceEvent.goods.getFavPrice();
                    // A price of -1 counts as zero, and one displayed unit is 100 stored units, so
                    // -1 becomes 0 and then 100. At 9999999 or more it stops with a message.
                    if (favPrice == -1) {
                        favPrice = 0;
                    }
                    if (!(favPrice < 9999999)) {
                        showMessage("金额已达最大值");
                        return;
                    }
                    mEditPriceEvent.goods.setFavPrice(favPrice + 100);
                    UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 9);
                }
                if (mEditNumEvent != null) {
                    double qty = mEditNumEvent.goods.getQty();
                    // Quantity stops at 99999 with a message, but the row is still saved through
                    // type 7.
                    if (qty < 99999) {
                        mEditNumEvent.goods.setQty(qty + 1);
                    } else {
                        showMessage("数量已达最大值");
                    }
                    UpdateGoodsEvent(mEditNumEvent.goods, mEditNumEvent.position, 7);
                }
                break;
            }
            case R.id.tv_num: {
                //切换为编辑数量
                if (mEditPriceEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
                    mEditPriceEvent = null;
                }
                if (mEditNumEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
                    mEditNumEvent = null;
                }
                if (StringUtils.isEmpty(textPrice.get())) textPrice.set("采购价");

                // An empty header switches back to the item keyboard and restores the label.
                // Otherwise the number keypad opens and the header is blanked with spaces.
                if (StringUtils.isEmpty(textNum.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textNum.set("数量");
                } else {
                    ui.numKeyBoard.set(!ui.numKeyBoard.get());
                    textNum.set("        ");
                }

                break;
            }
            case R.id.tv_fav_rice: {
                //需要进货价权限
                if (!AppHelper.checkPurchasePricePower(null)) {
                    showMessage("该账号没有修改权限");
                    break;
                }
                if (mEditPriceEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditPriceEvent.position);
                    mEditPriceEvent = null;
                }
                if (mEditNumEvent != null) {
                    getAdapter(mIsSell.get()).notifyItemChanged(mEditNumEvent.position);
                    mEditNumEvent = null;
                }
                if (StringUtils.isEmpty(textNum.get())) textNum.set("数量");
                if (StringUtils.isEmpty(textPrice.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textPrice.set("采购价");
                } else {
                    ui.priceKeyBoard.set(!ui.priceKeyBoard.get());
                    textPrice.set("        ");
                }

                break;
            }
            case R.id.tv_reduce: {
                showMessage("-1");
                // The pending edits are copied to locals first, because UpdateGoodsEvent can
                // replace the fields.
                final HomeEvent.EditPriceEvent priceEvent = this.mEditPriceEvent;
                final HomeEvent.EditNumEvent numEvent = this.mEditNumEvent;
                //未选中单项时批量减
                if (priceEvent == null && boardEnum == KeyBoardEnum.PRICE_MODE) {
                    batchAddOrReduceFavPrice(false, mIsSell.get());
                    break;
                }
                if (numEvent == null && boardEnum == KeyBoardEnum.NUM_MODE) {
                    batchAddOrReduceFavQty(false, mIsSell.get());
                    break;
                }

                if (priceEvent != null) {
                    final double mFavPrice = priceEvent.goods.getFavPrice();
                    //避免进入编辑状态，先做修改，并刷新当前位置
                    if (mFavPrice > 100) {
                        priceEvent.goods.setFavPrice(mFavPrice - 100);
                    } else {
                        priceEvent.goods.setFavPrice(0);
                    }
                    UpdateGoodsEvent(priceEvent.goods, priceEvent.position, 4);
                }
                if (numEvent != null) {
                    final double num = numEvent.goods.getQty();
                    //避免进入编辑状态，先做修改，并刷新当前位置
                    if (num > 1) {
                        numEvent.goods.setQty(num - 1);
                    } else {
                        numEvent.goods.setQty(0);
                    }
                    UpdateGoodsEvent(numEvent.goods, numEvent.position, 6);
                }

                break;
            }
            case R.id.tv_subtitle: {
                //选择仓库
                depotTypePopWindow = new DepotTypePopWindow(context, (TextView) v, this, false);
                depotTypePopWindow.toggleAsDropDown(v);
                break;
            }
            case R.id.tv_clean: {
                // Clearing checks only the active side's quantity before asking for confirmation.
                if (mIsSell.get()) {
                    if (sellQty.get() <= 0) {
                        showMessage("没有需要清除的销售订单");
                        break;
                    }
                } else {
                    if (refundQty.get() <= 0) {
                        showMessage("没有需要清除的退货订单");
                        break;
                    }
                }
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, view) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                }).show();
                break;
            }
            case R.id.tv_menu_draft_box: {
                //草稿箱
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("请选择仓库！");
                    return;
                }
                draftsWindow = new RepDraftsListPopWindow(context, loadingDialog());
                draftsWindow.setOnDismissListener(() -> draftsWindow = null);
                draftsWindow.toggleAtLocation(v);
                break;
            }
            case R.id.tv_menu_save_draft: {
                //保存草稿
                addBatchPurchase(true);
                break;
            }
            case R.id.tv_menu_print: {
                //打印单据
                new PrintTypeDialog(context, 2, "", bs -> {
                    printDraft();
                }).show();
                break;
            }
            case R.id.tv_send_content: {
                // The dialog's type and label are stored directly, bypassing checkSendContent.
                SendTypeDialog dialog = new SendTypeDialog(context, 3, (type, content) -> {
                    mSendType.set(type);
                    sendContent.set(content);
                });
                dialog.toggleAsDropDown(v);
                break;
            }
            default:
                break;
        }
    }

    /*返回时检查是否有未处理的商品*/
    protected void checkGoods() {
        // Reads both DAOs. If they are empty it finishes at once; otherwise it asks to confirm,
        // then wipes both DAOs and finishes.
        List<OpGoodsEntity> sellList = getDao2(true).getList();
        List<OpGoodsEntity> refundList = getDao2(false).getList();
        if (sellList.size() == 0 && refundList.size() == 0) {
            ui.finish.set(!ui.finish.get());
        } else {
            if (finishDialog == null) {
                finishDialog = DialogUtils.createPublicDialog(context, "离开页面将清除开单页面数据，确定吗？", (dialog, view) -> {
                    dialog.dismiss();
                    getDao2(true).deleteAll();
                    getDao2(false).deleteAll();
                    ui.finish.set(!ui.finish.get());
                });
            }
            finishDialog.show();
        }
    }

    //批量编辑款号
    private void batchEditSItemNoEvent(String S_itemNo) {
        // Sets the supplier item number on every row, shown or one level hidden, that has the
        // edited row's goods id, and saves those rows. The edit is cleared and both headers reset
        // even when no row was being edited.
        if (mEditSItemNoEvent != null) {
            int gid = mEditSItemNoEvent.goods.getGid();
            List<OpGoodsEntity> updateList = new ArrayList<>();
            for (OpGoodsEntity goods : getAdapter(mIsSell.get()).getData()) {
                if (goods.getGid() == gid) {
                    goods.setS_itemNo(S_itemNo);
                    updateList.add(goods);
                }
                if (goods.getTempEntities() != null) {
                    for (OpGoodsEntity entity : goods.getTempEntities()) {
                        if (entity.getGid() == gid) {
                            entity.setS_itemNo(S_itemNo);
                            updateList.add(entity);
                        }
                    }
                }
            }
            getDao2(mIsSell.get()).updateSItemNos(updateList);
            runOnMainThread(emitter -> getAdapter(mIsSell.get()).notifyDataSetChanged());
        }
        mEditSItemNoEvent = null;
        textPrice.set("采购价");
        textNum.set("数量");
    }

    //编辑金额，未选中单项时批量编辑
    private void editPriceEvent(String pricess) {
        // Text becomes a stored price ×100 through BigDecimal, and intValue drops the fraction:
        // "12.345" gives 1234.5 and then 1234. Invalid text makes the BigDecimal constructor throw
        // NumberFormatException.
        if (mEditPriceEvent != null) {
            if (!StringUtils.isEmpty(pricess)) {
                BigDecimal decimal = new BigDecimal(pricess);
                decimal = decimal.multiply(new BigDecimal(100));
                mEditPriceEvent.goods.setFavPrice(decimal.intValue());
                if (mEditPriceEvent.goods.getModel() != 1) {
                    editPrice(mEditPriceEvent.goods.getTempEntities(), decimal.intValue());
                }
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 5);
            } else {
                UpdateGoodsEvent(mEditPriceEvent.goods, mEditPriceEvent.position, 0);
            }
            mEditPriceEvent = null;
        } else {
            batchEditFavPriceEvent(pricess);
        }
    }

    /*批量编辑数量*/
    @SingleAsync
    private void batchEditNumEvent(String nums) {
        try {
            JoinPoint joinPoint = Factory.makeJP(batchEditNumEventPoint, this, this, nums);
            // Same routing; the body is batchEditNumEvent_aroundBody18.
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure19(new Object[]{this, nums, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchEditNumEvent_aroundBody18(RepViewModel viewModel, String nums, JoinPoint joinPoint) {
        // Empty input changes nothing. Otherwise every row gets the whole part of the value ("2.7"
        // gives 2). The value is saved at each row's grouping level, and collapsed rows copy it to
        // their hidden rows and re-read their totals.
        if (!StringUtils.isEmpty(nums)) {
            BigDecimal decimal = new BigDecimal(nums);
            for (OpGoodsEntity goods : viewModel.getAdapter(viewModel.mIsSell.get()).getData()) {
                goods.setQty(decimal.intValue());
                if (goods.getModel() == 3) {
                    viewModel.getDao2(viewModel.mIsSell.get()).updateQtyByGoodsId(goods.getGid(), goods.getQty(), 0);
                } else if (goods.getModel() == 2) {
                    viewModel.getDao2(viewModel.mIsSell.get()).updateQtyByCid(goods.getGid(), goods.getCid(), goods.getQty(), 0);
                } else {
                    viewModel.getDao2(viewModel.mIsSell.get()).updateQtyBySkuId(goods.getSkuId(), goods.getQty(), 0);
                }

                if (goods.getModel() != 1) {
                    viewModel.editQty(goods.getTempEntities(), goods.getQty());
                    OpGoodsEntity opGoods;
                    if (goods.getModel() == 3) {
                        opGoods = viewModel.getDao2(viewModel.mIsSell.get()).getCalcByGoods(goods.getGid());
                    } else {
                        opGoods = viewModel.getDao2(viewModel.mIsSell.get()).getCalcByColor(goods.getGid(), goods.getCid());
                    }
                    if (opGoods != null) {
                        goods.setTotalPrice(opGoods.getTotalPrice());
                        goods.setTotalNum(opGoods.getTotalNum());
                    }
                }
            }
            viewModel.calcGoods();
            viewModel.runOnMainThread(emitter -> viewModel.getAdapter(viewModel.mIsSell.get()).notifyDataSetChanged());
        }

    }

    /*批量编辑金额*/
    @SingleAsync
    private void batchEditFavPriceEvent(String pricess) {
        try {
            JoinPoint joinPoint = Factory.makeJP(batchEditFavPriceEventPoint, this, this, pricess);
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure21(new Object[]{this, pricess, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchEditFavPriceEvent_aroundBody20(RepViewModel viewModel, String pricess, JoinPoint joinPoint) {
        // Input is scaled ×100 like a single price, and "-1" becomes 0 instead of -100. Each row
        // is saved at its grouping level, and collapsed rows update their hidden rows and total
        // price.
        if (!StringUtils.isEmpty(pricess)) {
            BigDecimal decimal = new BigDecimal(pricess);
            decimal = decimal.multiply(new BigDecimal(100));
            for (OpGoodsEntity goods : viewModel.getAdapter(viewModel.mIsSell.get()).getData()) {
                if (decimal.intValue() == -100) decimal = new BigDecimal(0);
                goods.setFavPrice(decimal.intValue());
                if (goods.getModel() == 3) {
                    viewModel.getDao2(viewModel.mIsSell.get()).updateFavPriceByGoodsId(goods.getGid(), goods.getFavPrice());
                } else if (goods.getModel() == 2) {
                    viewModel.getDao2(viewModel.mIsSell.get()).updateFavPriceByCid(goods.getGid(), goods.getCid(), goods.getFavPrice());
                } else {
                    viewModel.getDao2(viewModel.mIsSell.get()).updateFavPriceBySkuId(goods.getSkuId(), goods.getFavPrice());
                }

                if (goods.getModel() != 1) {
                    viewModel.editPrice(goods.getTempEntities(), goods.getFavPrice());
                    OpGoodsEntity opGoods;
                    if (goods.getModel() == 3) {
                        opGoods = viewModel.getDao2(viewModel.mIsSell.get()).getCalcByGoods(goods.getGid());
                    } else {
                        opGoods = viewModel.getDao2(viewModel.mIsSell.get()).getCalcByColor(goods.getGid(), goods.getCid());
                    }
                    if (opGoods != null) {
                        goods.setTotalPrice(opGoods.getTotalPrice());
                    }
                }
            }
            viewModel.calcGoods();
            viewModel.runOnMainThread(emitter -> viewModel.getAdapter(viewModel.mIsSell.get()).notifyDataSetChanged());
        }
    }

    //批量加减数量
    @SingleAsync
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isSell) {
        try {
            JoinPoint joinPoint = Factory.makeJP(batchAddOrReduceFavQtyPoint, this, this, Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell));
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure23(new Object[]{this, Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchAddOrReduceFavQty_aroundBody22(RepViewModel viewModel, boolean isAdd, boolean isSell, JoinPoint joinPoint) {
        // +1 stops below 99999 and -1 never goes under 1. The DAO is written for every row, even
        // one whose value did not change.
        for (OpGoodsEntity goods : viewModel.getAdapter(isSell).getData()) {
            double qty = goods.getQty();
            if (isAdd) {
                if (qty < 99999) {
                    goods.setQty(qty + 1);
                }

            } else {
                if (qty > 1) {
                    goods.setQty(qty - 1);
                }
            }
            if (goods.getModel() == 3) {
                viewModel.getDao2(isSell).updateQtyByGoodsId(goods.getGid(), goods.getQty(), 0);
            } else if (goods.getModel() == 2) {
                viewModel.getDao2(isSell).updateQtyByCid(goods.getGid(), goods.getCid(), goods.getQty(), 0);
            } else {
                viewModel.getDao2(isSell).updateQtyBySkuId(goods.getSkuId(), goods.getQty(), 0);
            }

            if (goods.getModel() != 1) {
                viewModel.editQty(goods.getTempEntities(), goods.getQty());
                OpGoodsEntity opGoods;
                if (goods.getModel() == 3) {
                    opGoods = viewModel.getDao2(isSell).getCalcByGoods(goods.getGid());
                } else {
                    opGoods = viewModel.getDao2(isSell).getCalcByColor(goods.getGid(), goods.getCid());
                }
                if (opGoods != null) {
                    goods.setTotalPrice(opGoods.getTotalPrice());
                    goods.setTotalNum(opGoods.getTotalNum());
                }
            }
        }
        viewModel.calcGoods();
        viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isSell).notifyDataSetChanged());
    }

    //批量加减采购价
    @SingleAsync
    private void batchAddOrReduceFavPrice(boolean isAdd, boolean isSell) {
        try {
            JoinPoint joinPoint = Factory.makeJP(batchAddOrReduceFavPricePoint, this, this, Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell));
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure25(new Object[]{this, Conversions.booleanObject(isAdd), Conversions.booleanObject(isSell), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void batchAddOrReduceFavPrice_aroundBody24(RepViewModel viewModel, boolean isAdd, boolean isSell, JoinPoint joinPoint) {
        // +100 applies below 9999999. -100 applies only above 100, so 150 becomes 50 while 90
        // stays 90, unlike the single-row path, which goes to 0.
        for (OpGoodsEntity goods : viewModel.getAdapter(isSell).getData()) {
            double favPrice = goods.getFavPrice();
            if (isAdd) {
                if (favPrice < 9999999) {
                    goods.setFavPrice(favPrice + 100);
                }
            } else {
                if (favPrice > 100) {
                    goods.setFavPrice(favPrice - 100);
                }
            }
            if (goods.getModel() == 3) {
                viewModel.getDao2(isSell).updateFavPriceByGoodsId(goods.getGid(), goods.getFavPrice());
            } else if (goods.getModel() == 2) {
                viewModel.getDao2(isSell).updateFavPriceByCid(goods.getGid(), goods.getCid(), goods.getFavPrice());
            } else {
                viewModel.getDao2(isSell).updateFavPriceBySkuId(goods.getSkuId(), goods.getFavPrice());
            }
            if (goods.getModel() != 1) {
                viewModel.editPrice(goods.getTempEntities(), goods.getFavPrice());
                OpGoodsEntity opGoods;
                if (goods.getModel() == 3) {
                    opGoods = viewModel.getDao2(isSell).getCalcByGoods(goods.getGid());
                } else {
                    opGoods = viewModel.getDao2(isSell).getCalcByColor(goods.getGid(), goods.getCid());
                }
                if (opGoods != null) {
                    goods.setTotalPrice(opGoods.getTotalPrice());
                }
            }
        }
        viewModel.calcGoods();
        viewModel.runOnMainThread(emitter -> viewModel.getAdapter(isSell).notifyDataSetChanged());
    }


    /*批量修改颜色项数量*/
    private void editQty(List<OpGoodsEntity> list, double qty) {
        // Recursively updates hidden rows in memory only; callers write the DAO at the grouping
        // level. A null or empty list is ignored.
        if (!(list != null && list.size() != 0)) return;
        for (OpGoodsEntity entity : list) {
            entity.setQty(qty);
            if (entity.getTempEntities() != null) {
                editQty(entity.getTempEntities(), qty);
            }
        }
    }

    /*批量修改颜色项金额*/
    private void editPrice(List<OpGoodsEntity> list, double price) {
        // Price counterpart of editQty, also recursive and in memory only.
        if (!(list != null && list.size() != 0)) return;
        for (OpGoodsEntity entity : list) {
            entity.setFavPrice(price);
            if (entity.getTempEntities() != null) {
                editPrice(entity.getTempEntities(), price);
            }
        }
    }

    //更新供应商信息到货单
    public OpGoodsEntity updateSupplierGoodsDiscount(OpGoodsEntity entity) {
        // Price order: the supplier's sku price when auto supplier price is on, then the sku's
        // average price, then -1. With no supplier, both fields are cleared to "" and -1. The
        // result is saved by sku id and the same entity is returned.
        if (mSupplierBean.get() != null) {
            Double discount = null;
            String S_itemNo = "";
            SupplierGoodsListBean.SupplierGoodsBean item = SupplierGoodsDaoImpl.instance().getGoods(mSupplierBean.get().getId(), entity.getGid());
            if (item != null) {
                S_itemNo = item.getS_item_no();
                if (ConfigShared.instance().isAutoSupplierDiscount()) {
                    discount = item.getSkuPrices().get(entity.getSkuId());
                }
            }
            if (discount == null) {
                //供应商没有对应sku的进货价时使用sku的均价
                SkuRelateEntity skuEn = SkuDaoImpl.instance().getSkuRelateBySkuId(entity.getGid(), entity.getSkuId());
                if (skuEn != null) {
                    discount = skuEn.getAvg_price();
                } else {
                    discount = -1D;
                }
            }
            entity.setS_itemNo(S_itemNo);
            entity.setFavPrice(discount);
        } else {
            entity.setS_itemNo("");
            entity.setFavPrice(-1);
        }
        //更新数据库的数据
        getDao2(mIsSell.get()).updateSupplierGoodsById(entity.getSkuId(), entity.getFavPrice(), entity.getS_itemNo());
        return entity;
    }

    /*保存草稿箱或去结算*/
    public void addBatchPurchase(boolean isSaveDraft) {
        // Takes the adapters' shown rows; packageParams adds their hidden rows. With both sides
        // empty it stops with a message for the save or settle case.
        List<OpGoodsEntity> sellOrders = getAdapter(true).getData();
        List<OpGoodsEntity> refundOrders = getAdapter(false).getData();
        if (sellOrders.size() == 0 && refundOrders.size() == 0) {
            showMessage(isSaveDraft ? "没有商品需要保存到草稿箱" : "请添加商品");
            return;
        }

        PurchaseParams.Create params = packageParams(sellOrders, refundOrders);
        requestCreatePurchase(params, new ResponseFlowable<PurchaseMergeResultBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseMergeResultBean data) {
                // After success, supplier prices are refreshed for both lists. Either a message is
                // shown or settling starts. Then the tab, send type and draft id are reset and
                // everything is cleared.
                saveLocalDiscount(getAdapter(true).getData());
                saveLocalDiscount(getAdapter(false).getData());
                if (isSaveDraft) {
                    showMessage("存入草稿箱成功");
                } else gotoSettle(data);
                defaultTab.setValue(true);
                mSendType.set(1);//重置采购类型
                mDraftEntity = null;//重置采购id
                // gotoSettle has already captured the totals it needs before resetUI zeroes them.
                resetUI();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }


    private void requestCreatePurchase(PurchaseParams.Create params, ResponseFlowable<PurchaseMergeResultBean> flowable) {
        // With no draft this creates a new merge; otherwise it updates the draft by id.
        if (mDraftEntity == null) {
            PurchaseMergeListBean.create(params, flowable);
        } else {
            params.setPurchase_merge_id(mDraftEntity.getId());
            PurchaseMergeListBean.update(params, flowable);
        }
    }

    /**
     * Each shown row and its tempEntities become purchase lines for the purchase side and return
     * lines for the return side. Only one level of hidden rows is read. Amounts come from the
     * recalculated sellPrice and refundPrice totals.
     */
    private PurchaseParams.Create packageParams(List<OpGoodsEntity> sellOrders, List<OpGoodsEntity> refundOrders) {
        PurchaseParams.Create params = new PurchaseParams.Create();
        params.setPurchase(new ArrayList<>());
        params.setPurchase_return(new ArrayList<>());
        //售货单
        for (OpGoodsEntity item : sellOrders) {
            PurchaseParams.PurchaseBean en = new PurchaseParams.PurchaseBean();
            en.setGoods_id(item.getGid());
            en.setQuantity(item.getQty());
            en.setSku_id(item.getSkuId());
            en.setPrice(item.getFavPrice());
            en.setItem_no(item.getItemNo());
            en.setS_item_no(item.getS_itemNo());
            params.getPurchase().add(en);
            if (item.getTempEntities() != null) {
                for (OpGoodsEntity entity : item.getTempEntities()) {
                    PurchaseParams.PurchaseBean childEn = new PurchaseParams.PurchaseBean();
                    childEn.setGoods_id(entity.getGid());
                    childEn.setQuantity(entity.getQty());
                    childEn.setSku_id(entity.getSkuId());
                    childEn.setPrice(entity.getFavPrice());
                    childEn.setItem_no(entity.getItemNo());
                    childEn.setS_item_no(entity.getS_itemNo());
                    params.getPurchase().add(childEn);
                }
            }
        }

        //退货单
        for (OpGoodsEntity item : refundOrders) {
            PurchaseParams.PurchaseBean en = new PurchaseParams.PurchaseBean();
            en.setGoods_id(item.getGid());
            en.setQuantity(item.getQty());
            en.setSku_id(item.getSkuId());
            en.setItem_no(item.getItemNo());
            en.setS_item_no(item.getS_itemNo());
            en.setPrice(item.getFavPrice());
            params.getPurchase_return().add(en);
            if (item.getTempEntities() != null) {
                for (OpGoodsEntity entity : item.getTempEntities()) {
                    PurchaseParams.PurchaseBean childEn = new PurchaseParams.PurchaseBean();
                    childEn.setGoods_id(entity.getGid());
                    childEn.setQuantity(entity.getQty());
                    childEn.setSku_id(entity.getSkuId());
                    childEn.setItem_no(entity.getItemNo());
                    childEn.setS_item_no(entity.getS_itemNo());
                    childEn.setPrice(entity.getFavPrice());
                    params.getPurchase_return().add(childEn);
                }
            }
        }

        params.setAmount_total(sellPrice.get());
        params.setAmount(sellPrice.get());
        params.setReturn_amount_total(refundPrice.get());
        params.setReturn_amount(refundPrice.get());
        int isSupplierDiscount = ConfigShared.instance().isAutoSupplierDiscount() ? 1 : 0;
        params.setIs_save(isSupplierDiscount);
        // The send type is forced to 1 when the purchase side has no quantity.
        int sendType = sellQty.get() > 0 ? mSendType.get() : 1;//没有采购数量时按补货处理
        params.setSend_type(sendType);
        // The supplier is sent only when its id is positive.
        if (mSupplierBean.get() != null && mSupplierBean.get().getId() > 0) {
            params.setSupplier_id(mSupplierBean.get().getId());
            params.setSupplier_name(mSupplierBean.get().getName());
        }
        params.setShop_id(AppHelper.getShopId());
        params.setWarehouse_id(AppHelper.getWarehouseId());
        params.setFrom(2);
        return params;
    }

    /*采购单 结算*/
    private void gotoSettle(PurchaseMergeResultBean data) {
        // Eight values in a fixed order: purchase stock, quantity, price, price, then the same for
        // returns, with each price added twice. The event is posted sticky so the settlement
        // screen still gets it after it starts.
        ArrayList<Double> sumList = new ArrayList<>();
        sumList.add(sellStock.get());
        sumList.add(sellQty.get());
        sumList.add(sellPrice.get());
        sumList.add(sellPrice.get());
        sumList.add(refundStock.get());
        sumList.add(refundQty.get());
        sumList.add(refundPrice.get());
        sumList.add(refundPrice.get());
        EventBus.getDefault().postSticky(new RepEvent.Settle(data, sumList));
        startActivity(RepBalanceActivity.class);
    }

    //刷新本地保存的供应商商品进货价
    @SingleAsync
    private void saveLocalDiscount(List<OpGoodsEntity> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(saveLocalDiscountPoint, this, this, list);
            // Same routing; the body is saveLocalDiscount_aroundBody26.
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new RepViewModel$AjcClosure27(new Object[]{this, list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由织入的闭包类按名称调用
    static final void saveLocalDiscount_aroundBody26(RepViewModel viewModel, List<OpGoodsEntity> list, JoinPoint joinPoint) {
        // Runs only with a supplier picked and auto supplier price on. Goods ids are joined with
        // commas, so rows of goods 7, 7 and 9 give "7,7,9" with duplicates kept, and an empty list
        // stops here. SupplierGoodsSaver handles the response without a dialog.
        SupplierListBean.SupplierBean bean = viewModel.mSupplierBean.get();
        if (bean == null || !ConfigShared.instance().isAutoSupplierDiscount()) {//只有选择供应商并开启保存进货价时才保存
            return;
        }

        //获得商品ids
        String ids = list.stream().map(item -> String.valueOf(item.getGid())).collect(Collectors.joining(","));
        if (TextUtils.isEmpty(ids)) {
            return;
        }

        //请求网络更新本地数据
        ShopBean shopEn = TokenShared.getInstance().getDefaultShop();
        SupplierParams.Goods params = new SupplierParams.Goods();
        params.setSupplierId(bean.getId());
        params.setShopGoodsIds(ids);
        SupplierGoodsListBean.getSupplierGoodss(shopEn, params, new SupplierGoodsSaver(viewModel, (Dialog) null));
    }

    private void printDraft() {
        // Without a connected Bluetooth printer, the devices page dialog is shown instead.
        if (!BtHelper.getInstance().isConnected()) {
            runOnMainThread(emitter -> DialogUtils.gotoDevicesPage(context).show());
            return;
        }
        // Reads the DAOs rather than the adapters, so rows hidden by collapsing are printed as
        // well.
        List<OpGoodsEntity> sellList = getDao2(true).getList();//售货单
        List<OpGoodsEntity> refundList = getDao2(false).getList();//退货列表
        if (sellList.size() == 0 && refundList.size() == 0) {
            showMessage("没有需要打印的商品");
            return;
        }
        // With no supplier, a default name and an empty phone are printed.
        final String supplierName = mSupplierBean.get() != null ? mSupplierBean.get().getName() : "默认供应商";
        final String supplierPhone = mSupplierBean.get() != null ? mSupplierBean.get().getMobile() : "";
        runOnMainThread(emitter -> {
            // If getPrinter returns null, nothing is printed and no message is shown. The amount
            // due is purchase minus return price, so 5000 and 1200 give 3800.0.
            if (BtHelper.getInstance().getPrinter() != null) {
                //单供应商打印
                BtHelper.getInstance().getPrinter()
                        .printReplenish()
                        .setSupplierName(supplierName)
                        .setSupplierPhone(supplierPhone)
                        .setSellOrder(sellList)//售货单
                        .setRefundOrder(refundList)//退货列表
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
                        .print(new IPrinter.PrintCallback() {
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

    @Override
    public void selectDepot(ShopWarehouseBean depotBean) {
        // A warehouse change wipes both sides. Each clearOrder flips itemKeyBoard once more, so
        // the flag is flipped three times in all.
        ui.itemKeyBoard.set(!ui.itemKeyBoard.get());//关闭键盘
        ui.updateDraftsData.set(!ui.updateDraftsData.get());
        clearOrder(true);
        clearOrder(false);
    }

    //重置ui
    private void resetUI() {
        // Wipes both DAOs and zeroes totals on the main thread. calcGoods then recalculates from
        // the empty DAOs, and the send label follows the current mSendType.
        getDao2(true).deleteAll();
        getDao2(false).deleteAll();
        runOnMainThread(emitter -> {
            getAdapter(true).itemsClear();
            getAdapter(false).itemsClear();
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

    private void requestItemNos(int supplier_id) {
        GoodsParams.ItemNo itemBean = new GoodsParams.ItemNo();
        itemBean.setShop_id(AppHelper.getShopId());
        itemBean.setWarehouse_id(AppHelper.getWarehouseId());
        itemBean.setSupplier_id(supplier_id);//供应商 id
        // A failed fetch is ignored, so the previous item-number list stays.
        QuickItemNoBean.getSupplierItemNos(itemBean, new ResponseFlowable<List<QuickItemNoBean.ItemNoBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<QuickItemNoBean.ItemNoBean> data) {
                itemNosLiveData.setValue(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    //根据采购类型显示文字
    public void checkSendContent() {
        // Type 1 shows the replenish label; any other value shows the order label.
        sendContent.set(mSendType.get() == 1 ? "采购补货" : "采购订货");
    }


    /**
     * Flags that signal by being flipped with set(!get()); their true or false value carries no
     * meaning of its own.
     */
    public static class UIChangeObservable {
        public ObservableBoolean contentEmpty = new ObservableBoolean();//清空键盘输入
        /**
         * Flipped after totals are recalculated.
         */
        public ObservableBoolean calcGoods = new ObservableBoolean();
        /**
         * Keypad switches: itemKeyBoard is flipped to close or switch the keypad, and the other
         * three open the supplier item-number, price and number keypads.
         */
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        public ObservableBoolean sItemKeyBoard = new ObservableBoolean();
        public ObservableBoolean priceKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
        /**
         * Flipped when the warehouse changes.
         */
        public ObservableBoolean updateDraftsData = new ObservableBoolean();
        public ObservableBoolean checkInputHintValue = new ObservableBoolean(false);//刷新输入提示
        /**
         * Flipped before each quantity submit.
         */
        public ObservableBoolean firstSupplierValue = new ObservableBoolean();
        public ObservableBoolean finish = new ObservableBoolean();//退出页面
    }

    //选择颜色后设置总库存
    protected void setColorTotalQty(List<SkuEntity> entityList, long mGoodsId) {
        // Sums total_qty over the goods' relate rows for each color id; colors with none get 0.
        // Relate rows with quantities 3 and 4 for color 5 give that color a sumStock of 7.
        List<SkuRelateEntity> relateEntities = SkuDaoImpl.instance().getSkuRelateById(mGoodsId);
        for (SkuEntity entity : entityList) {
            int qty = 0;
            for (SkuRelateEntity relate : relateEntities) {
                if (entity.get_id() == relate.getColor_id()) {
                    qty += relate.getTotal_qty();
                }
            }
            entity.setSumStock(qty);
        }
    }

    /**
     * One static join-point part per routed method, built once in the static block and passed to
     * Factory.makeJP on each call.
     */
    private static JoinPoint.StaticPart searchCodePoint, searchItemNoPoint, updateOpGoodsPoint, updateMultiOpGoodsPoint, calcGoodsPoint, updateGoodsItemPoint, deleteGoodsItemPoint, swapSellOrRefundDataPoint, clearOrderPoint, batchEditNumEventPoint, batchEditFavPriceEventPoint, batchAddOrReduceFavQtyPoint, batchAddOrReduceFavPricePoint, saveLocalDiscountPoint;

    static {
        // Join points of the methods whose bodies run through SingleAsyncAspect (@SingleAsync) and
        // AsyncAspect (@Async); the bodies are the *_aroundBody methods.
        Factory factory = new Factory("RepViewModel.java", RepViewModel.class);
        // Each signature lists the wrapper's parameter types and names in the same order as the
        // closure's argument array.
        searchCodePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "searchCode", "com.zalbenor.business.ui.replenishUI.RepViewModel", "java.util.List,java.util.Set,int,int", "codeList,shopGoodsIds,shopId,warehouseId", "", "void"), 197);
        searchItemNoPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "searchItemNo", "com.zalbenor.business.ui.replenishUI.RepViewModel", "java.lang.String,boolean", "no,isCheckedInputNos", "", "void"), 240);
        updateOpGoodsPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "updateOpGoods", "com.zalbenor.business.ui.replenishUI.RepViewModel", "com.frame.core.model.goods.GoodsListBean$GoodsBean,com.frame.core.database.entity.SkuEntity,boolean", "mGoodsBean,sizeEntity,mIsSell", "", "void"), 543);
        updateMultiOpGoodsPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "updateMultiOpGoods", "com.zalbenor.business.ui.replenishUI.RepViewModel", "com.frame.core.model.goods.GoodsListBean$GoodsBean,com.frame.core.database.entity.SkuEntity,boolean", "mGoodsBean,colorEntity,mIsSell", "", "void"), 609);
        calcGoodsPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "calcGoods", "com.zalbenor.business.ui.replenishUI.RepViewModel", "", "", "", "void"), 761);
        updateGoodsItemPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "updateGoodsItem", "com.zalbenor.business.ui.replenishUI.RepViewModel", "com.frame.core.database.entity.OpGoodsEntity,int,int,boolean", "entity,position,type,isMain", "", "void"), 920);
        deleteGoodsItemPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "deleteGoodsItem", "com.zalbenor.business.ui.replenishUI.RepViewModel", "com.frame.core.database.entity.OpGoodsEntity,int,int", "entity,position,type", "", "void"), 1116);
        swapSellOrRefundDataPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "swapSellOrRefundData", "com.zalbenor.business.ui.replenishUI.RepViewModel", "", "", "", "void"), 1323);
        clearOrderPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "clearOrder", "com.zalbenor.business.ui.replenishUI.RepViewModel", "boolean", "isSell", "", "void"), 1367);
        batchEditNumEventPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchEditNumEvent", "com.zalbenor.business.ui.replenishUI.RepViewModel", "java.lang.String", "nums", "", "void"), 1687);
        batchEditFavPriceEventPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchEditFavPriceEvent", "com.zalbenor.business.ui.replenishUI.RepViewModel", "java.lang.String", "pricess", "", "void"), 1735);
        batchAddOrReduceFavQtyPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchAddOrReduceFavQty", "com.zalbenor.business.ui.replenishUI.RepViewModel", "boolean,boolean", "isAdd,isSell", "", "void"), 1782);
        batchAddOrReduceFavPricePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "batchAddOrReduceFavPrice", "com.zalbenor.business.ui.replenishUI.RepViewModel", "boolean,boolean", "isAdd,isSell", "", "void"), 1835);
        saveLocalDiscountPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "saveLocalDiscount", "com.zalbenor.business.ui.replenishUI.RepViewModel", "java.util.List", "list", "", "void"), 2076);
    }

    // Passes any throwable on unchanged; it never returns.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so callers can write throw rethrow(t) and still
        // satisfy Java's return checks. The cast to T is erased, so a checked exception passes
        // through without being wrapped.
        throw (T) thrown;
    }
}

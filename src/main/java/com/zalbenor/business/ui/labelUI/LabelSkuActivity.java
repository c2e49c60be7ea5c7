/*
 * Builds a list of SKU label rows, edits their quantities, and then prints them on a Bluetooth
 * label printer or exports them as an Excel file. The list is first seeded from sell and refund
 * order details passed in the Intent. The on-screen keyboard drives the editing: typing an item
 * number searches goods, picking a goods loads its colors, picking a color loads its sizes, and a
 * typed number is added either to one SKU or to every size of the chosen color. Rows are written
 * through the DAO from getDao2 and shown by a single LabelSkuAdapter. Selection state such as
 * goodsBean, colorEntity, sizeEntity, colorPosition, sizePosition, mNumber and cancelSelectSize is
 * shared across these callbacks, so the order of the callbacks matters. Before any print or
 * export, checkGoodsCodes fetches barcodes from the server. If codes are missing, the user is sent
 * to LabelMakeActivity, and the filled codes come back through an EventBus LabelEvent.Auto.
 */
package com.zalbenor.business.ui.labelUI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.aop.SingleAsync;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.LabelDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.listener.OnGoodsChangeListenerAdapter;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.ClickUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.core.NSkuKeyboardActivity;
import com.zalbenor.business.databinding.ActivityLabelSkuBinding;
import com.zalbenor.business.event.LabelEvent;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyProgressDialog;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 打印商品标签
 */
public class LabelSkuActivity extends NSkuKeyboardActivity<ActivityLabelSkuBinding, BaseViewModel>
        implements DepotTypePopWindow.CallBack, ExportOrderDialog.CallBack {

    /**
     * Dialog shown when no Bluetooth printer is connected. It is created once, on first need, and
     * reused after that.
     */
    public Dialog printDialog;
    /**
     * Header dialog created once in showHeadTipDialogAndSettle. printState dismisses it as soon as
     * a print run starts.
     */
    public LabelHeadDialog printHeadDialog;
    /**
     * Progress dialog of the current print run. onSubscribe creates a new one for every run, and
     * printState dismisses and drops the previous one first.
     */
    public MyProgressDialog myProgressDialog;
    private DepotTypePopWindow depotTypePopWindow;

    /**
     * Orders read from the "sell_order" and "refund_order" extras in initParam. Either one may be
     * null, and each non-null one adds its details as rows in initData.
     */
    private PurchaseMergeDetailsBean.PurchaseReturnBean sellOrderBean , refundOrderBean;
    private LinearLayoutManager mSellManager;
    /**
     * The only list adapter and layout manager. getAdapter and getManager return these whatever
     * flag they are given.
     */
    private LabelSkuAdapter mSellAdapter;
    /**
     * Initial rows handed to the adapter in initData: sell rows first, then refund rows.
     */
    private List<OpGoodsEntity> opGoodsList ;
    /**
     * Positions of the chosen color and size in their chip adapters, where -1 means nothing is
     * chosen. They are passed to addOpGoods and addMultiOpGoods so the right chip's count can be
     * bumped.
     */
    private int colorPosition = -1, sizePosition = -1;
    /**
     * cancelSelectSize is true while searchSize may auto-check the first size. Unchecking a size
     * sets it to false, so the next color shows no checked size. isBatchEditNum is true after
     * tv_num switches to number entry for all rows; it makes confirm and +/- act on every row.
     */
    private boolean  cancelSelectSize = true, isBatchEditNum = false;
    /**
     * Quantity typed on the keyboard, or null when nothing is typed. emptyNumber clears it only
     * after a positive number has been submitted.
     */
    private Integer mNumber = null;
    /**
     * Rows that had no code when the missing-code dialog was confirmed. updateAutoCodes writes
     * received codes into these same row objects.
     */
    public List<OpGoodsEntity> makeList;

    /**
     * Export dialog. Its dismiss listener resets this field to null.
     */
    private ExportOrderDialog mExportDialog;

    @Override
    protected void executeKeyBoardStateBefore(KeyBoardEnum keyBoardEnum) {
        // Stores the incoming mode so that getKeyBoardEnum reports it to executeKeyboardContent
        // and makeSure.
        setKeyBoardEnum(keyBoardEnum);
    }

    @Override
    protected void executeKeyBoardStateAfter(KeyBoardEnum keyBoardEnum) {
        // Refund keys are disabled after every keyboard switch, because executeKeyboardRefund does
        // nothing on this screen.
        keyboardNumberRefund.setEnabled(false);
        keyboardEnglishRefund.setEnabled(false);
    }


    @Override
    protected void executeKeyboardAdd(View v) {
        // The keyboard's add and reduce keys go to the shared onClickListener, which dispatches on
        // the view id tv_add or tv_reduce.
        onClickListener.onClick(v);
    }

    @Override
    protected void executeKeyboardReduce(View v) {
        onClickListener.onClick(v);
    }

    @Override
    protected void executeKeyboardContent(CharSequence s) {
        // In item-number mode the text drives the goods search. In the three number modes the text
        // becomes the pending quantity.
        if (getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            if (StringUtils.isEmpty(s)) {
                // Empty text resets the search panel, drops the pending number and forgets both
                // chip positions, so the next goods starts with no selection.
                switchGoodOrColor(4);
                setNumber(null);
                // 清空重置
                colorPosition = -1;
                sizePosition = -1;
                cancelSelectSize = true;
            } else {
                switchGoodOrColor(1);
                // The adapter is given the search text before the search runs; searchItemNo then
                // posts the matching goods to the list.
                goodAdapter.setSearchVagueGoods(s.toString());
                searchItemNo(s.toString());
            }
            // While an item number is being typed, the settle and sure keys stay disabled, so
            // print cannot start in the middle of a search. In number modes they are enabled only
            // when the text holds digits.
            keyboardNumberSettleSure.setEnabled(StringUtils.isEmpty(s));
            keyboardEnglishSettleSure.setEnabled(StringUtils.isEmpty(s));
        }else if(getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE ||
                getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE ||
                getKeyBoardEnum() == KeyBoardEnum.NUM_MODE){
            // parseInt turns keyboard digits such as "12" into 12, and empty text gives null. The
            // value is only stored here; makeSure or a later color or size pick submits it.
            setNumber(!StringUtils.isEmpty(s) ? Integer.parseInt(s.toString()):null);
            keyboardNumberSettleSure.setEnabled(!StringUtils.isEmpty(s) );
            keyboardEnglishSettleSure.setEnabled(!StringUtils.isEmpty(s));
        }
    }


    @Override
    protected void executeKeyboardMultiply() {
    }

    @Override
    protected void executeKeyboardSettle(View v) {
        // A second tap within ClickUtils' fast-click window is ignored, so one press cannot start
        // two code checks or two confirms.
        if(ClickUtils.isFastDoubleClick(v))return;

        // The tag stored under R.id.settle_sure picks the action. "settle" checks barcodes before
        // printing, and "sure" confirms the current keyboard input through makeSure.
        switch (v.getTag(R.id.settle_sure).toString()){
            case "settle":
                checkGoodsCodes(v);
                break;
            case "sure":
                makeSure();
                break;
        }
    }

    @Override
    protected void executeKeyboardRefund() {
        // do nothing
    }

    @Override protected boolean disableScanner() {
        return false;
    }

    @Override
    protected void onUploadGoodsImageResult(String imgUrl) {
    }

    @Override
    protected void onSkusAttributes(boolean isSwitchColorSize, boolean isMultipleChoice) {

    }


    @Override
    public void editColorAndSize(SkuEntity skuEntity, int position) {
    }

    @Override
    public void initParam() {
        setBillMode(1);
        // Empties the stored label rows each time the screen is set up. The Intent rows below are
        // placed only in the adapter and are not written to this DAO.
        getDao2(true).deleteAll();

        // A missing extra leaves the field null, and initData then skips that order.
        sellOrderBean = (PurchaseMergeDetailsBean.PurchaseReturnBean) getIntent().getSerializableExtra("sell_order");
        refundOrderBean = (PurchaseMergeDetailsBean.PurchaseReturnBean) getIntent().getSerializableExtra("refund_order");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_label_sku;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public boolean isMultipleChoice() {
        return false;
    }

    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        registerEventBus();
        // Underlines the quantity header, which acts as the toggle for batch quantity editing.
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // The subtitle shows the current warehouse name. Tapping it opens the depot popup, and a
        // new depot clears the order.
        binding.tvSubtitle.setText(AppHelper.getWarehouseName());

        // The shortage section is not used for labels and is hidden.
        llShortage.setVisibility(View.GONE);
        opGoodsList = new ArrayList<>();

        if(null!=sellOrderBean){
            // Each order detail is converted into label rows by OpGoodsUtils.labelCreateToGoods,
            // and sell rows come before refund rows.
            List<OpGoodsEntity> sellGoods= OpGoodsUtils.labelCreateToGoods(sellOrderBean.getDetails());
            opGoodsList.addAll(sellGoods);
        }
        if(null != refundOrderBean){
            List<OpGoodsEntity> refundGoods= OpGoodsUtils.labelCreateToGoods(refundOrderBean.getDetails());
            opGoodsList.addAll(refundGoods);
        }

        mSellAdapter = new LabelSkuAdapter(opGoodsList, listener);
        mSellManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // With this flag set, child views are recycled when the RecyclerView is detached, for
        // example when the activity is torn down.
        mSellManager.setRecycleChildrenOnDetach(true);
        binding.rvSellList.setLayoutManager(mSellManager);
        // Change animations are turned off, so the many notifyItemChanged and notifyDataSetChanged
        // calls below redraw rows in place.
        binding.rvSellList.setItemAnimator(null);
        binding.rvSellList.setHasFixedSize(true);
        binding.rvSellList.setAnimation(null);
        binding.rvSellList.setAdapter(mSellAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViewObservable() {

        // The quantity header and the clear button share onClickListener with the keyboard's add
        // and reduce keys.
        binding.tvNum.setOnClickListener(onClickListener);
        binding.tvClean.setOnClickListener(onClickListener);
        binding.tvSubtitle.setOnClickListener(view -> {
            // The popup reports the chosen depot back through selectDepot on this activity.
            depotTypePopWindow = new DepotTypePopWindow(getContext(), (TextView) view, this, false);
            depotTypePopWindow.toggleAsDropDown(binding.tvSubtitle);
        });
        // 导出标签
        binding.tvExportLabel.setOnClickListener(v-> checkGoodsCodes(v));
    }

    /**
     * 选中商品
     *
     * @param bean 商品信息
     */
    @Override
    public void selectGoods( GoodsListBean.GoodsBean bean, int position) {
        // After the base selection, the colors of this goods are loaded with the first one
        // checked. The keyboard switches to NOCLICKKEYBOARD, where confirm only returns to
        // item-number mode.
        super.selectGoods(bean, position);
        searchColor(bean);
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        signToNumber();
    }

    /**
     * Goods chosen in searchColor. autoSubmitNumber uses it as the owner of every SKU row it adds.
     */
    private GoodsListBean.GoodsBean goodsBean;

    @Override
    public void onItemSelectColor(SkuEntity item, int position) {
        // searchSize first submits any pending number against the previous color or size, and only
        // then switches to this color.
        searchSize(item,position );
        // 尺码选择回来显示键盘
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void onItemSelectSize(SkuEntity skuEntity, int position) {
        // A checked size puts the keyboard in SIZE_NUM_MODE, where the number goes to that one
        // SKU. An unchecked size puts it in MULTI_SIZE_NUM_MODE, where the number goes to every
        // size of the color.
        setSizeEntity(skuEntity, skuEntity.isCheck(),position);
        if (skuEntity.isCheck()) {
            switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
        }else {
            switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
        }
    }


    @Override
    public void selectDepot(ShopWarehouseBean depot) {
        // Changing the depot returns to item-number input and removes every row from both the DAO
        // and the adapter.
        showItemModeKeyBoard();
        clearOrder(true);
    }


    /**
     * The chosen size and color chips. sizeEntity is null when no single size is chosen, and a
     * submitted number then fills every size of colorEntity.
     */
    private SkuEntity sizeEntity, colorEntity;

    @SingleAsync
    public void searchItemNo(String itemNo) {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean wh = TokenShared.getInstance().getWarehouseBean();
        // Without a warehouse nothing is searched and only a prompt is shown. A missing default
        // shop also stops the search, but without any message.
        if (wh == null) {
            showMessage("请选择仓库！");
            return;
        }

        if (shopBean == null){ return;}
        List<GoodsListBean.GoodsBean> goodsList =
                GoodsDaoImpl.instance().getGoodsLikeByItemNo(shopBean.getId(), Integer.valueOf(wh.getId()), itemNo);
        viewModel.runOnMainThread(emitter -> {
            // The list is shown when at least one goods matched and the no-data view otherwise.
            // Color and size chips are cleared so they do not belong to an earlier goods.
            setVisiNoData(goodsList.size() > 0, false);
            setSearchGoodsData(goodsList);
            setSearchGoodsColorData(null);  // 添加商品后，清空颜色
            setSearchGoodsSizeData(null);  // 添加商品后，清空尺码
        });
    }

    /**
     * 查找颜色
     * @param bean
     */
    public void searchColor(GoodsListBean.GoodsBean bean) {
        // 记录选中的商品
        goodsBean = bean;
        // Each color's sumMark is set to the quantity already stored in the DAO for that color, so
        // the chips show running totals. An empty list leaves nothing checked.
        List<SkuEntity> colorList = SkuDaoImpl.instance().getColorsByItemNo(bean.getId());
        // 显示总数量
        setColorTotalQty(colorList, bean.getId());

        for (int i = 0; i < colorList.size(); i++) {
            SkuEntity entity = colorList.get(i);
            double qty = getDao2(true).getQtyByCid(entity.get_id());
            entity.setSumMark(qty);
            // 默认选中第一个颜色

            if (i == 0) {
                entity.setCheck(true);
                entity.setAutoSelect(true);
            }
        }

        viewModel.runOnMainThread(e -> {
            setSearchGoodsColorData(colorList);
        });
    }

    /**
     * 查找尺码
     * @param color
     * @param position
     */
    public void searchSize(SkuEntity color, int position) {
        // 切换了颜色，自动录入数量
        boolean isAutoInputNum = true;
        // The number typed for the old selection is submitted with the old color, size and
        // positions before they are overwritten. Example: 5 typed with color A at position 0 and
        // no size, then a tap on color B, adds 5 to every size of A, clears mNumber, and then
        // makes B current.
        autoSubmitNumber(goodsBean, colorEntity, sizeEntity,  mNumber, isAutoInputNum, colorPosition, sizePosition);

        // The chosen size is dropped on a color change, but sizePosition is kept so the same size
        // index is checked again in the new color.
        sizeEntity = null;
        colorEntity = color;
        colorPosition = position;

        // Sizes are loaded for the new color, and each size's sumMark is set from the DAO total
        // for that color and size.
        List<SkuEntity> sizeList = SkuDaoImpl.instance().getSizesAndQtyByCid( color.getGid(), color.get_id());

        for (int i = 0; i < sizeList.size(); i++) {
            SkuEntity entity = sizeList.get(i);
            double qty = getDao2(true).getQtyBySid(color.get_id(), entity.get_id());
            entity.setSumMark(qty);
            // 选中上次选中的尺码，没有则默认选中第一个
            if (sizePosition!=-1){
                if (i == sizePosition) {
                    entity.setCheck(true);
                    entity.setAutoSelect(true);
                }
            }else if ( i == 0 && cancelSelectSize){
                entity.setCheck(true);
                entity.setAutoSelect(true);
            }
        }

        viewModel.runOnMainThread(e -> {
            setSearchGoodsSizeData(sizeList);
        });

    }

    /**
     * 设置尺码实体
     */
    public void setSizeEntity(SkuEntity entity, boolean isCheck, int position){
        // Checking a size first submits the pending number to the previous size, or to the whole
        // color when no size was chosen, and then records the new size. Unchecking clears the
        // size, so the next number covers every size of the color.
        if(isCheck){
            // 尺码选择自动录入数量
            autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, true, colorPosition, sizePosition);
            sizeEntity = entity;
            sizePosition = position;
            cancelSelectSize = true;
        }else {
            sizeEntity = null;
            sizePosition = -1;
            cancelSelectSize = false;
        }
    }

    /**
     * 确认按钮
     */
    private void makeSure() {
        // In the two size modes a number must be present and non-zero. The number is submitted,
        // which also clears it, and the keyboard goes back to item-number input.
        if(getKeyBoardEnum() ==KeyBoardEnum.MULTI_SIZE_NUM_MODE||
                getKeyBoardEnum() ==KeyBoardEnum.SIZE_NUM_MODE  ){
            if (mNumber != null && mNumber != 0) {
                autoSubmitNumber(goodsBean, colorEntity, sizeEntity,  mNumber, true, colorPosition, sizePosition);
                showItemModeKeyBoard();
            } else {
                showMessage("请输入正确的数字");
            }
        } else if(getKeyBoardEnum() ==KeyBoardEnum.NUM_MODE  ){
            // In NUM_MODE a null number only leaves the mode. In batch mode the number is applied
            // to all rows; otherwise it is applied to the row being edited. Either way the header
            // text and the batch flag are reset.
            if ( mNumber != null)  {
                if (isBatchEditNum){
                    getAdapter(true).batchUpdateNum(mNumber);
                    getAdapter(true).resetEditNumModel();
                }else {
                    getAdapter(true).singleUpdateNum(mNumber);
                }
            }
            setTextNum("数量");
            showItemModeKeyBoard();
            isBatchEditNum = false;
        }else if (getKeyBoardEnum() == KeyBoardEnum.NOCLICKKEYBOARD){
            showItemModeKeyBoard();
        }
    }

    /**
     * 自动提交数字
     */
    public void autoSubmitNumber( GoodsListBean.GoodsBean item, SkuEntity color
            , SkuEntity size, Integer number, boolean isAutoInputNum, int cPosition, int sPosition){
        // A null number does nothing, and a number of 0 or less shows the range message. With a
        // size the number goes to that one SKU; with only a color it goes to every size of the
        // color; with neither, nothing is stored but the number is still cleared.
        if (number != null ) {
            if( number > 0){
                if (size != null){
                    addOpGoods(number, item, color, size, isAutoInputNum, cPosition,sPosition);
                }else if (color != null){
                    addMultiOpGoods(number, item, color, isAutoInputNum, cPosition);
                }
                // Clearing happens only after a positive number, so a rejected number stays in
                // mNumber and in the input box.
                emptyNumber();
            }else {
                showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }
    }


    /**
     * Adds one row per size of the color, each row with quantity number. Example: a color with 3
     * sizes and number 2 gives 3 rows of quantity 2, and that color chip's sumMark rises by 6.
     */
    private void addMultiOpGoods(int number, GoodsListBean.GoodsBean mGoodsBean,SkuEntity colorEntity, boolean isAddMulti, int cPosition) {
        if (colorEntity != null && mGoodsBean!=null){
            List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesByCid(mGoodsBean.getId(), colorEntity.get_id());
            List<OpGoodsEntity> skuGoods = new ArrayList<>();
            // Rows of one goods share a sort value so that they group together. A result of 0
            // means the goods has no rows yet, and a new sort value is created.
            int sort = getDao2(isAddMulti).searchSort(mGoodsBean.getId());
            if (sort==0) sort = getDao2(isAddMulti).createSort();
            for (SkuEntity item : sizes){
                OpGoodsEntity entity = createSkuOpGoods( mGoodsBean, colorEntity, item);
                entity.setSort(sort);
                entity.setQty(number);
                skuGoods.add(entity);
            }

            // All rows for the color are handed to the DAO in one smartSetOpGoods call.
            getDao2(isAddMulti).smartSetOpGoods(skuGoods , true);

            // 查询该色下所有尺码
            List<SkuEntity> sizeInfo = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
            for (SkuEntity item : sizeInfo){
                double sizeQty = getDao2(isAddMulti).getQtyBySid(colorEntity.get_id(),item.get_id());
                item.setSumMark(sizeQty);
            }
            // obtainGoods is called with a null size, so the list refresh covers the whole color
            // block.
            viewModel.runOnMainThread(e -> {
                obtainGoods(mGoodsBean, colorEntity, null, isAddMulti);
                // 更新颜色数量
                if(cPosition > -1 && cPosition < colorAdapter.getItemCount()) {
                    SkuEntity entity = colorAdapter.getItem(cPosition);
                    if (entity != null) {
                        entity.setSumMark(colorEntity.getSumMark()+number*sizes.size());
                        colorAdapter.notifyItemChanged(cPosition);
                    }
                }
                // After a whole-color entry no size index is remembered, so the next color's sizes
                // follow the cancelSelectSize rule.
                sizePosition = -1;
            });

        }
    }

    /**
     * 添加尺码商品
     */
    private void addOpGoods(int number, GoodsListBean.GoodsBean item, SkuEntity color
                            , SkuEntity size, boolean isAutoInputNum, int cPosition, int sPosition) {
        // If the SKU already has a row, its quantity is increased, for example 3 stored plus 2
        // typed gives 5. Otherwise a new row with quantity number is placed at the end of the
        // goods' group.
        if (size != null && color!=null&& item != null) {
            OpGoodsEntity opGoods = getDao2(isAutoInputNum).getDataBySkuId(size.getSku_id());
            if(null!=opGoods){
                double qty = opGoods.getQty()+number;
                opGoods.setQty(qty);
                getDao2(isAutoInputNum).updateOpGoods( opGoods );
            }else {
                // 排序，计算加在同商品列表最后面
                int sort = getDao2(isAutoInputNum).searchSort(item.getId());
                if (sort==0) sort = getDao2(isAutoInputNum).createSort();

                // 转换SkuEntity为OpGoodsEntity
                OpGoodsEntity skuGoods = createSkuOpGoods( item, color, size);
                skuGoods.setSort(sort);
                skuGoods.setQty(number);
                getDao2(isAutoInputNum).addOpGoods(skuGoods) ;
            }

            // The list refresh is followed by chip updates. Each count is the passed entity's
            // sumMark plus number, and each is written only if its position is still inside the
            // chip adapter.
            viewModel.runOnMainThread(e -> {
                obtainGoods(item, color, size, isAutoInputNum);
                // 同时更新颜色和尺码数量
                if(cPosition > -1)  {
                    if(cPosition < colorAdapter.getItemCount()) {
                        SkuEntity colorEntity = colorAdapter.getItem(cPosition);
                        if (colorEntity != null) {
                            colorEntity.setSumMark(color.getSumMark() + number);
                            colorAdapter.notifyItemChanged(cPosition);
                        }
                    }
                }
                if(sPosition > -1)  {
                    if(sPosition < sizeAdapter.getItemCount()) {
                        SkuEntity sizeEntity = sizeAdapter.getItem(sPosition);
                        if (sizeEntity != null) {
                            sizeEntity.setSumMark(size.getSumMark() + number);
                            sizeAdapter.notifyItemChanged(sPosition);
                        }
                    }
                }
            });
        }
    }


    /**
     * With a size, only that SKU row is refreshed. With only a color, the color's whole block is
     * refreshed. Anything else leaves the list as it is.
     */
    private void obtainGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity mColorEntity, SkuEntity mSizeEntity, boolean isAutoInputNum){
        if(mSizeEntity!= null && mColorEntity!=null && mGoodsBean!=null){
            updateOpGoods(mGoodsBean , mSizeEntity, isAutoInputNum);
        }else if(mColorEntity!=null && mGoodsBean!=null){
            updateMultiOpGoods(mGoodsBean , mColorEntity, isAutoInputNum);
        }
    }

    /**
     * Looks for the first adapter row with the SKU. If none is found, the whole list is reloaded
     * from the DAO, rebuilt with the SKU checked, and scrolled to it. If one is found, that row
     * takes its quantity and prices from the DAO copy, is checked, and every other row is
     * unchecked.
     */
    @SingleAsync
    public void updateOpGoods(  GoodsListBean.GoodsBean mGoodsBean, SkuEntity mSizeEntity, boolean isAutoInputNum) {

        // 过滤出列表单色的数据，高亮右边显示
        List<OpGoodsEntity> opList = getAdapter(isAutoInputNum).getData();
        int refreshIndex = -1;
        for (int i=0; i< opList.size(); i++ ) {
            OpGoodsEntity entity = opList.get(i);
            if(mSizeEntity.getSku_id()==entity.getSkuId()){
                refreshIndex = i;
                break;
            }
        }
        OpGoodsDao opGoodsDao = getDao2(isAutoInputNum);
        if( refreshIndex<0){
            List<OpGoodsEntity> goodsList = opGoodsDao.getList();
            int refreshIndex2 = resetOpGoodsListAndCheck(goodsList, mSizeEntity.getSku_id(), 2);
            viewModel.runOnMainThread(e -> {
                getAdapter(isAutoInputNum).setNewInstance(goodsList);
                getManager(isAutoInputNum).scrollToPosition(refreshIndex2);
            });
        }else {
            // The DAO copy holds the quantity after addOpGoods, which is why it is read again
            // instead of adding number to the adapter row.
            OpGoodsEntity entityAdd = opGoodsDao.getDataBySkuId(mSizeEntity.getSku_id());
            OpGoodsEntity entity =getAdapter(isAutoInputNum).getData().get(refreshIndex);
            entity.setQty(entityAdd.getQty());
            entity.setPrice( entityAdd.getPrice());
            entity.setFavPrice(entityAdd.getFavPrice());
            entity.setChecked(true);
            initCheckItem(refreshIndex,getAdapter(isAutoInputNum).getData());
            int scrollToIndex = refreshIndex;
            viewModel.runOnMainThread(e -> {
                getAdapter(isAutoInputNum).notifyItemChanged(scrollToIndex);
                getManager(isAutoInputNum).scrollToPosition(scrollToIndex);
            });
        }

    }

    @SingleAsync
    public void updateMultiOpGoods(  GoodsListBean.GoodsBean mGoodsBean, SkuEntity entity, boolean isAutoInputNum) {
        // 过滤出列表单色的数据，高亮右边显示

        List<OpGoodsEntity> opList = getAdapter(isAutoInputNum).getData();
        // 刷新列表批量数据
        int refreshIndex = -1;
        // end counts how many rows directly after the first match share the same color id, so
        // refreshIndex through refreshIndex+end is the color's block. Example: color ids
        // [7,9,9,9,4] with color 9 give refreshIndex 1 and end 2, which covers rows 1 to 3.
        int end = 0;
        for (int i=0; i< opList.size(); i++ ) {
            OpGoodsEntity entity1 = opList.get(i);
            if(entity.get_id()==entity1.getCid()){
                refreshIndex = i;
                for(int j=i+1; j <opList.size(); j++){
                    if(entity.get_id()==opList.get(j).getCid()){
                        end++;
                    }else {
                        break;
                    }
                }
                break;
            }
        }
        OpGoodsDao opGoodsDao = getDao2(isAutoInputNum);
        // No row of this color is in the list yet, so the list is reloaded from the DAO and the
        // color's rows are checked, as in updateOpGoods but matched by color id.
        if( refreshIndex < 0){
            List<OpGoodsEntity> goodsList = opGoodsDao.getList();
            int refreshIndex2 = resetOpGoodsListAndCheck(goodsList, entity.get_id(), 1);
            viewModel.runOnMainThread(e -> {
                getAdapter(isAutoInputNum).setNewInstance(goodsList);
                getManager(isAutoInputNum).scrollToPosition(refreshIndex2);
            });
        }else {
            // The old block is swapped in place for the DAO rows of this goods and color, so the
            // block keeps its position even if its size count changed.
            List<OpGoodsEntity> goodsList = opGoodsDao.getListByCid( mGoodsBean.getId(), entity.get_id());
            List<OpGoodsEntity> checkList = new ArrayList<>();
            for(int i=0; i <= end; i++){
                checkList.add(opList.get(refreshIndex+i));
            }

            opList.removeAll(checkList);
            opList.addAll(refreshIndex, goodsList);
            // Show types and checks are recomputed over the whole list, because the rows around
            // the swapped block may now border different colors.
            resetOpGoodsListAndCheck(opList, entity.get_id(), 1);
            int finalRefreshIndex = refreshIndex;
            viewModel.runOnMainThread(e -> {
                getAdapter(isAutoInputNum).notifyDataSetChanged();

                getManager(isAutoInputNum).scrollToPosition(finalRefreshIndex);
            });
        }
    }


    // 重置列表显示类型并选中目标项：model 为 1 时按颜色匹配，为 2 时按 sku 匹配
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> opList, long id, int model){
        // Sets each row's showType against the row before it: 0 when both item number and color
        // differ, 1 for the same item number with a new color, and 2 for the same color. Example:
        // (A,red), (A,red), (A,blue), (B,green) gives 0, 2, 1, 0. Every row also gets model 1.
        String preItemNo = null;
        long preColorId = 0;
        int refreshIndex = -1;
        for(int i=0; i< opList.size();  i++ ){
            OpGoodsEntity e = opList.get(i);
            if(e.getItemNo().equals(preItemNo) || e.getCid() == preColorId){
                if(e.getCid() != preColorId)
                    e.setShowType(1);
                else
                    e.setShowType(2);
            }else {
                e.setShowType(0);
            }
            // model 1 matches on color id and model 2 matches on sku id. Every matching row is
            // checked and every other row unchecked, but only the first index is returned. The
            // result is -1 when nothing matches, and scrollToPosition then receives -1.
            e.setChecked(false);
            if( (model==1 && id == e.getCid()) || ( model==2 && id == e.getSkuId()) ){
                e.setChecked(true);
                if(refreshIndex == -1) refreshIndex = i;
            }
            e.setModel(1);
            preItemNo = e.getItemNo();
            preColorId = e.getCid();
        }
        return refreshIndex;
    }

    /**
     * Unchecks every row except refreshIndex. Only rows that were checked are recorded, and they
     * do not get a notify call.
     */
    protected void initCheckItem(int refreshIndex, List<OpGoodsEntity> goodsList) {
        List<Integer> changeIndexs = new ArrayList<>();
        for(int i=0; i < goodsList.size(); i++){
            if(i==refreshIndex) continue;

            OpGoodsEntity entity = goodsList.get(i);
            if(entity.isChecked()){
                entity.setChecked(false);
                changeIndexs.add(i);
            }
        }

        viewModel.runOnMainThread(e -> {
            if(changeIndexs.size() == 0 ) return;

            // Rows in the visible range have their background cleared directly on their current
            // view. Rows outside that range keep no view, so nothing is drawn for them here.
            LinearLayoutManager manager = this.mSellManager;
            int firstItem = manager.findFirstVisibleItemPosition();
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            for(Integer i : changeIndexs){
                if(i >= firstItem &&  i <= lastVisibleItem ){
                    View child = manager.findViewByPosition(i);
                    if(null!=child){
                        child.setBackgroundColor(Color.TRANSPARENT);
                    }

                }
            }
        });
    }

    /**
     * 创建尺码OpGoods
     */
    private OpGoodsEntity createSkuOpGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity color, SkuEntity size) {
        // Builds one row for a goods, color and size. The full price is used as both price and
        // favourable price, and the quantity defaults to 1, which callers overwrite.
        OpGoodsEntity skuGoods = new OpGoodsEntity();
        skuGoods.setSkuId(size.getSku_id());
        skuGoods.setPrice(size.getPrice());
        skuGoods.setFavPrice(size.getPrice());
        skuGoods.setItemNo(mGoodsBean.getItem_no());
        skuGoods.setGid(mGoodsBean.getId());
        skuGoods.setShort_title(mGoodsBean.getShort_title());
        skuGoods.setSize(size.getName());
        skuGoods.setSid(size.get_id());
        skuGoods.setColor(color.getName());
        skuGoods.setCid(color.get_id());

        // The key is "cid:sid" with every occurrence of the goods id's digits removed. Example:
        // gid 12, cid 120 and sid 5 give "120:5", which becomes "0:5". The local label DAO looks
        // up the row's codes by SKU id, goods id and this key.
        String keyCode = String.format("%s:%s", skuGoods.getCid(), skuGoods.getSid()).replace(String.valueOf(skuGoods.getGid()), "");
        String codes = LabelDaoImpl.instance().getCodeBySkuid(skuGoods.getSkuId(),skuGoods.getGid(), keyCode);
        skuGoods.setCodes(codes);
        skuGoods.setQty(1);
        return skuGoods;
    }

    /**
     * The flag is ignored, and both helpers always return the one list adapter and manager.
     */
    private LabelSkuAdapter getAdapter(boolean isAutoInputNum) {
        return mSellAdapter;
    }

    private LinearLayoutManager getManager(boolean isAutoInputNum) {
        return mSellManager;
    }

    /**
     * 设置要修改的数量
     */
    private void setNumber(Integer number) {
        mNumber = number;
    }

    /**
     * 清空数量
     */
    private void emptyNumber() {
        // The number is cleared right away, while clearing the input box is posted to the main
        // thread.
        mNumber = null;
        viewModel.runOnMainThread(e -> {
            etContent.setText("");
        });
    }

    @Override
    protected String getKeyboardSettleText(){
        return "打印";
    }


    /**
     * Shared handler for the quantity header, the keyboard's +/- keys and the clear button.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_num:
                // 点击数量
                mSellAdapter.resetEditNumModel();
                if (StringUtils.isEmpty(binding.tvNum.getText() + "")) {
                    setTextNum("数量");
                        // 恢复为输入品号的十位键盘
                    showItemModeKeyBoard();
                    isBatchEditNum = false;
                } else {
                    setTextNum("        ");
                        // 切换数量的十位键盘
                    showNumModeKeyBoard();
                    tvAdd.setVisibility(View.GONE);
                    tvReduce.setVisibility(View.GONE);
                    isBatchEditNum = true;
                }
                break;
            case R.id.tv_add:
                showMessage("+1");
                // In batch mode, +1 goes to every row. Otherwise only the row in edit mode gains
                // 1, capped at 99999 with a message. Its DAO row is updated by SKU id with
                // shortage flag 0, and its list item is redrawn.
                if (isBatchEditNum) {
                    batchAddOrReduceFavQty(true, true);
                } else {
                    OpGoodsEntity entity = getAdapter(true).getEditNumModel();
                    if (null != entity) {
                        double qty = entity.getQty();
                        if (qty < 99999) {
                            entity.setQty(qty + 1);
                        } else {
                            showMessage("数量已达最大值");
                        }
                        etContent.setText("");
                        int refreshIndex = entity.getIndex();
                        getDao2(true).updateQtyBySkuId(entity.getSkuId(), entity.getQty(), 0);
                        getAdapter(true).notifyItemChanged(refreshIndex);
                    }
                }
                break;
            case R.id.tv_reduce:
                showMessage("-1");
                if (isBatchEditNum) {
                    batchAddOrReduceFavQty(false, true);
                } else {
                    OpGoodsEntity entity = getAdapter(true).getEditNumModel();
                    if (null != entity) {
                        double qty = entity.getQty();
                        // Single-row reduce goes from 1 down to 0. Batch reduce stops at 1. A row
                        // left at 0 later blocks printing in checkGoodsCodes.
                        if (qty > 1) {
                            entity.setQty(qty - 1);
                        } else {
                            entity.setQty(0);
                        }
                        etContent.setText("");
                        int refreshIndex = entity.getIndex();
                        getDao2(true).updateQtyBySkuId(entity.getSkuId(), entity.getQty(), 0);
                        getAdapter(true).notifyItemChanged(refreshIndex);
                    }
                }
                break;
            case R.id.tv_clean:
                // Clearing is confirmed first and then removes every row from both the DAO and the
                // adapter.
                DialogUtils.createPublicDialog(getContext(), "确定清除当前订单!", (dialog, tag) -> {
                    dialog.dismiss();
                    clearOrder(true);
                }).show();
                break;
        }
    };


    /**
     * Every row changes by 1, staying within 1 to 99999: add skips rows at 99999 or more, and
     * reduce skips rows at 1 or less. The DAO update depends on the row's model: 3 updates the
     * whole goods, 2 the whole color, and anything else the single SKU, each with the row's
     * shortage flag.
     */
    @SingleAsync
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isAutoInputNum) {
        List<OpGoodsEntity> goodsList = getAdapter(isAutoInputNum).getData();
        for (OpGoodsEntity entity : goodsList) {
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

            if (entity.getModel() == 3) {
                getDao2(isAutoInputNum).updateQtyByGoodsId(entity.getGid(), entity.getQty(), entity.getIs_match_shortage());
            } else if (entity.getModel() == 2) {
                getDao2(isAutoInputNum).updateQtyByCid(entity.getGid(), entity.getCid(), entity.getQty(), entity.getIs_match_shortage());
            } else {
                getDao2(isAutoInputNum).updateQtyBySkuId(entity.getSkuId(), entity.getQty(), entity.getIs_match_shortage());
            }
        }
        viewModel.runOnMainThread(e -> {
            getAdapter(isAutoInputNum).notifyDataSetChanged();
        });
    }

    /**
     * Sets one quantity on every entity and, recursively, on every nested temp entity. A null or
     * empty list returns at once.
     */
    private void editQty(List<OpGoodsEntity> tempList, double qty) {
        if (null == tempList || tempList.size() == 0) return;

        for (OpGoodsEntity entity : tempList) {
            entity.setQty(qty);

            if (null != entity.getTempEntities()) {
                editQty(entity.getTempEntities(), qty);
            }
        }
    }

    @SingleAsync
    public void clearOrder(boolean isAutoInputNum) {
        // Rows are deleted from the DAO first, and the adapter is emptied afterwards on the main
        // thread.
        getDao2(isAutoInputNum).deleteAll();
        viewModel.runOnMainThread(e->{
            getAdapter(isAutoInputNum).clearAll();
        });
    }

    private void setTextNum(String textNum) {
        binding.tvNum.setText(textNum);
    }


    /**
     * The worker loop checks this flag before each page and stops sending pages once a failure
     * sets it. Each new subscription resets it to false.
     */
    private boolean isPrintInterrupt =false; // 判断打印是否停止
    /**
     * The running print stream. It is disposed before a new run starts and in onDestroy.
     */
    private Disposable disposable;
    /**
     * Index of the last page sent. The progress dialog's submit action calls printState with it,
     * so a retry starts again at that page.
     */
    private AtomicInteger curPage = new AtomicInteger();
    /**
     * 打印逻辑
     */
    @SuppressLint("CheckResult")
    private void printState(String head, int startPage) {
        // Without a connection, the device page dialog is shown and nothing prints. If connected
        // but getPrinter returns null, nothing happens at all.
        if(!BtHelper.getInstance().isConnected()){
            viewModel.runOnMainThread(e->{
                if(null== printDialog)
                    printDialog = DialogUtils.gotoDevicesPage(getContext());
                printDialog.show();
            });
            return;
        }
        if(BtHelper.getInstance().getPrinter()!=null){
            // The previous run's dialogs and stream are closed before a new run, so two runs never
            // feed the printer at the same time.
            if (null != printHeadDialog)
                printHeadDialog.dismiss();
            if (null != myProgressDialog) {
                myProgressDialog.dismiss();
                myProgressDialog = null;
            }
            if (null != disposable)
                disposable.dispose();
            pagePrint(head,startPage);
        }
    }

    private void pagePrint(final String head, int startPage) {
        final List<OpGoodsEntity> goodsEntityList = new ArrayList<>();

        // Each row is repeated once per unit of quantity, so rows with quantity 2 and 3 give 5
        // labels. The loop compares an int to a double, so 2.5 gives 3 copies.
        for (OpGoodsEntity entity : getAdapter(true).getData()) {
            for (int i = 0; i < entity.getQty(); i++) {
                goodsEntityList.add(entity);
            }
        }
        final int size = goodsEntityList.size();
        final AtomicInteger pageSize = new AtomicInteger();
        final AtomicInteger pageProgressValue = new AtomicInteger();

        MachineBean machineBean = BtHelper.getInstance().getConnectMachine();
        Observable.create((ObservableEmitter<List<OpGoodsEntity>> emitter) -> {
            // A page holds 15 labels by default, 30 for machine type 7 and 1 for type 9.
            int pageInt = 15;
            try {
                // 按打印机类型决定每页数量
                if(machineBean != null&&machineBean.getType()==7 ){pageInt =30;}
                if(machineBean != null&&machineBean.getType()==9 ){pageInt =1;}

                int page =AppHelper.getPageSize(goodsEntityList, pageInt);
                // Pages run from startPage through page inclusive, and startPage is 1 for a fresh
                // run. Returning on interruption skips onComplete, so the progress dialog stays
                // open with its error state.
                for (int i = startPage; i <= page; i++) {
                    if (isPrintInterrupt){ return;}

                    curPage.set(i);
                    List<OpGoodsEntity> pageGoodsList = AppHelper.startPage(goodsEntityList, i , pageInt);
                    // A full page reports pageInt*i labels done, and a shorter final page reports
                    // all of them. Example: 40 labels at 15 per page report 15, 30 and 40, which
                    // is 37%, 75% and 100% in integer division.
                    if (pageGoodsList.size() == pageInt) {
                        pageSize.set(pageInt * i);
                    } else {
                        pageSize.set(size);
                    }

                    pageProgressValue.set(pageSize.get() * 100 / size);
                    emitter.onNext(pageGoodsList);
                    // The io thread sleeps after each page: 400 ms for type 9, 5000 ms for every
                    // other type, and not at all when no machine info is available.
                    if(machineBean != null){
                        if (machineBean.getType()==9){
                            Thread.sleep(400);
                        } else {
                            Thread.sleep(5000);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // An exception inside the loop is swallowed and still ends the stream with onComplete.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<OpGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The run's disposable is stored so the next printState or onDestroy can stop it.
                // A fresh progress dialog is created for every run.
                disposable = d;
                isPrintInterrupt = false;

                myProgressDialog = new MyProgressDialog(getContext());
                myProgressDialog.setOnSubmitListener(() -> printState(head, curPage.get()));
                myProgressDialog.show();
            }

            @Override
            public void onNext(List<OpGoodsEntity> list) {
                Log.d("handlePageLabel=>", "onNext--" + list.size());
                // Progress is shown before the page is handed to the printer.
                myProgressDialog.setProgressValue(pageProgressValue.get());
                myProgressDialog.setProgressText(pageSize.get(), size);
                PrintHelper printer = BtHelper.getInstance().getPrinter();
                if (printer != null) {
                    printer.printLabel().setRaise_head(head).setOpGoodsList(list).print(new IPrinter.PrintCallback() {
                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                            myProgressDialog.showPrintErrorInfo();
                            isPrintInterrupt = true;
                        }
                        @Override
                        public void onSuccess() {
                        }
                    });
                } else {
                    // Without a printer handle the page counts as failed, and later pages are
                    // skipped.
                    myProgressDialog.showPrintErrorInfo();
                    isPrintInterrupt = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("printLabel=>", "onError:" + e);
                myProgressDialog.showPrintErrorInfo();
                isPrintInterrupt = true;
            }

            @Override
            public void onComplete() {
                // The dialog is closed only after an uninterrupted run. After a failure it stays
                // open with its error information and its retry action.
                if (!isPrintInterrupt) {
                    showMessage("打印完成");
                    myProgressDialog.dismiss();
                }
            }
        });
    }


    /**
     * 显示打印抬头Dialog
     */
    @SuppressLint("CheckResult")
    public void showHeadTipDialogAndSettle() {
        // The header dialog is built once, and its submit action always starts printing from page
        // 1. The default shop is set again on every show.
        if (null == printHeadDialog) {
            printHeadDialog = new LabelHeadDialog(getContext());
            printHeadDialog.setOnSubmitListener(head->printState(head,1));

        }
        printHeadDialog.setShop(TokenShared.getInstance().getDefaultShop());
        printHeadDialog.show();
    }


    /**
     * Shown when server codes did not cover every row. The second button gathers the rows with
     * empty codes and opens LabelMakeActivity with them under "sell_refund_goods".
     */
    public void showMakeTipDialog() {
        new DialogBasice.Builder(getContext())
                .setTitle("商品缺少条码")
                .setContent("商品缺少条码，请补充再打印")
                .setBtnText1("取消打印")
                .setBtnText2("去补充")
                .setListener2((dialog, tag) -> {
                    dialog.dismiss();
                    makeList = new ArrayList<>();
                    for (OpGoodsEntity entity:getAdapter(true).getData()) {
                        if(StringUtils.isEmpty(entity.getCodes()))
                            makeList.add(entity);
                    }
                    Bundle bundle = new Bundle();
                    // The cast requires OpGoodsEntity to be Parcelable for putParcelableArrayList.
                    bundle.putParcelableArrayList("sell_refund_goods", (ArrayList<? extends Parcelable>) makeList);
                    startActivity(LabelMakeActivity.class, bundle);
                })
                .show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus registration from initData is undone here. Selection state is reset, and any
        // running print stream is disposed.
        unregisterEventBus();
        colorPosition = -1;
        sizePosition = -1;
        mNumber = null;
        if (null != disposable)
            disposable.dispose();
    }

    /**
     * Row callbacks from LabelSkuAdapter. Each delete asks for confirmation, then removes the rows
     * from the DAO and then from the adapter. The goods id is cast to int for the DAO.
     */
    private OnGoodsChangeListenerAdapter listener = new OnGoodsChangeListenerAdapter(){
        @Override
        public void onDeleteItemNo(final long goods_id) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该货号？", (dialog, tag) -> {
                dialog.dismiss();
                getDao2(true).deleteByGoodsId((int)goods_id);
                getAdapter(true).deleteGoodsItem(goods_id);
            }).show();
        }

        @Override
        public void onDeleteColor(final long goods_id, long color_id) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该颜色？", (dialog, tag) -> {
                dialog.dismiss();
                getDao2(true).deleteByCid((int)goods_id, color_id);
                getAdapter(true).deleteColorItem(goods_id, color_id);
            }).show();
        }

        @Override
        public void onDeleteSize(final long goods_id, final long color_id, final long sku_id, final int position) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该尺码？", (dialog, tag) -> {
                dialog.dismiss();
                getDao2(true).deleteBySkuId(sku_id);
                getAdapter(true).deleteSizeItem(goods_id, color_id, position);

            }).show();
        }

        @Override
        public void onEditNumber( long sku_id, boolean isEdit) {
            // A row entering edit mode opens number entry with +/- hidden, and leaving edit mode
            // returns to item-number input.
            if(isEdit){
                showNumModeKeyBoard();
                tvAdd.setVisibility(View.GONE);
                tvReduce.setVisibility(View.GONE);
            }else {
                showItemModeKeyBoard();
            }
        }

        @Override
        public void onAddSubNumber( long sku_id, boolean isAdd, double qty) {
        }
        /**
         * 货号全部隐藏
         * @param model 显示模式，为 1 时清空统计
         */
        @Override
        public void onHideItemNo(OpGoodsEntity mEntity,int model){
            // Model 1 zeroes the counts of every row of the goods and sets model 1 on them. Any
            // other model sets that model on the goods' rows and stores totals on the tapped row.
            List<OpGoodsEntity> mList =  getAdapter(true).getData();
            double mQty = 0;
            if( model==1){
                for(OpGoodsEntity entity : mList){
                    long goodId = entity.getGid();
                    if(mEntity.getGid()==goodId){
                        entity.setColorNum(0);
                        entity.setSizeNum(0);
                        entity.setTotalNum(0);
                        entity.setModel(model);
                    }
                }
            }else {
                // colorSum starts at 1 for the goods' first color and adds one for each row with
                // showType 1. Example: (red,S,2) type 0, (red,M,1) type 2 and (blue,S,3) type 1
                // give 2 colors, 3 SKUs and quantity 6.
                int colorSum = 1, skuSum = 0;
                for (OpGoodsEntity entity : mList) {
                    long goodId = entity.getGid();
                    if (mEntity.getGid() == goodId) {
                        if( entity.getShowType() == 1)
                            colorSum++;
                        skuSum++;
                        mQty += entity.getQty();
                        entity.setModel(model);
                    }
                }
                mEntity.setColorNum(colorSum);
                mEntity.setSizeNum(skuSum);
                mEntity.setTotalNum(mQty);
            }
            getAdapter(true).notifyDataSetChanged();
        }

        /**
         * 颜色全部隐藏
         * @param model 显示模式，为 1 时清空统计
         */
        @Override
        public void onHideColor(OpGoodsEntity mEntity,int model){
            // Works like onHideItemNo but matches goods and color. In the non-1 model it stores
            // the color's size count and total quantity on the tapped row.
            List<OpGoodsEntity> mList =  getAdapter(true).getData();
            double mQty = 0;
            if( model==1){
                for(OpGoodsEntity entity : mList){
                    long goodId = entity.getGid();
                    long cid = entity.getCid();
                    if(mEntity.getGid()==goodId&&mEntity.getCid()==cid){
                        entity.setColorNum(0);
                        entity.setSizeNum(0);
                        entity.setTotalNum(0);
                        entity.setModel(model);
                    }
                }
            }else {
                int skuSum = 0;
                for (OpGoodsEntity entity : mList) {
                    long goodId = entity.getGid();
                    long cid = entity.getCid();
                    if (mEntity.getGid() == goodId && mEntity.getCid() == cid) {
                        skuSum++;
                        mQty += entity.getQty();
                        entity.setModel(model);
                    }
                }
                mEntity.setSizeNum(skuSum);
                mEntity.setTotalNum(mQty);
            }
            getAdapter(true).notifyDataSetChanged();
        }
    };

    // 注册事件管道
    public void registerEventBus() {
        // initData calls this and onDestroy calls unregisterEventBus, so updateAutoCodes receives
        // events only while the screen exists.
        EventBus.getDefault().register(this);
    }

    // 接收打印标签  已填写的条码
    @Subscribe
    public void updateAutoCodes(LabelEvent.Auto label) {
        // Only rows collected into makeList are updated. Each received code is keyed by SKU id, so
        // a repeated SKU keeps its last code. These rows are the same objects as the adapter's, so
        // the list redraw shows the new codes.
        if(null != makeList&& makeList.size()>0) {
            Map<Long,String> mMap = new HashMap<>();
            if(label.codesData != null && label.codesData.size() >0){
                for(CodeBean  mCode : label.codesData){
                    mMap.put(mCode.getSku_id(),mCode.getCode());
                }
            }

            // make赋值
            for (OpGoodsEntity goods:makeList) {
                if(mMap.containsKey(goods.getSkuId())){
                    goods.setCodes(mMap.get(goods.getSkuId()));
                }
            }
            getAdapter(true).notifyDataSetChanged();
        }
    }

    // 反注册事件管道
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查商品条码，齐全后打印或导出
     * @param v
     */
    private void checkGoodsCodes(View v) {
        // An empty list or any row with quantity 0 stops the check before the server is asked.
        if(getAdapter(true).getData().size() ==0){
            showMessage("请先添加打印标签商品");
            return;
        }

        boolean isZero = false;  //判断有无数量为0的商品
        List<String> ids = new ArrayList<>();
        for(OpGoodsEntity entity : getAdapter(true).getData()){
            ids.add(String.valueOf(entity.getSkuId()));
            if(entity.getQty() ==0){
                isZero = true;
            }
        }
        if(isZero){
            showMessage("打印数量不能为0");
            return;
        }

        if (ids.size() > 0) {
            GoodsParams.Code code = new GoodsParams.Code();
            code.setShop_id(AppHelper.getShopId());
            // Arrays.toString gives "[1, 2, 3]", and removing the brackets leaves "1, 2, 3" as the
            // SKU id string.
            code.setSku_ids(Arrays.toString(ids.toArray()).replace("[", "").replace("]", ""));
            CodeBean.getGoodsCode(code, new ResponseFlowable<List<CodeBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<CodeBean> bean) {
                    // Returned codes are keyed by SKU id and applied to the rows. The count of
                    // distinct returned SKU ids is compared with the number of rows, and a
                    // mismatch opens the missing-code dialog instead of printing.
                    Map<Long,String> mMap = new HashMap<>();
                    for(CodeBean  mCode : bean){
                        mMap.put(mCode.getSku_id(),mCode.getCode());
                    }
                    getAdapter(true).batchUpdateCode( mMap );
                    if(mMap.size() != getAdapter(true).getItemCount()){
                        showMakeTipDialog();
                        return;
                    }else {
                        // The export button leads to the permission check and the export dialog.
                        // The keyboard's settle key leads to the header dialog and printing.
                        if(v.getId() == R.id.tv_export_label){
                            requestPermissionWithExternal();
                        }else {
                            showHeadTipDialogAndSettle();
                        }
                    }
                }
                @Override
                public void onError(ResponseThrowable responeThrowable) {
                    showMessage(responeThrowable.getMessage());
                }
            });
        }
    }


    private void requestPermissionWithExternal() {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                // With storage permission granted, the export dialog opens. Otherwise permission
                // is requested with RC_EXTERNAL. The adapter's own onClick runs in both cases.
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    mExportDialog = new ExportOrderDialog(getContext(), LabelSkuActivity.this);

                    mExportDialog.setOnDismissListener(dialog1 -> mExportDialog = null);
                    mExportDialog.show();
                } else {
                    // The request code matches the value in @AfterPermissionGranted above.
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }
            @Override
            public Context getCxt() {
                return getContext();
            }
        });
    }


    @Override
    public void exportEmail(int exportType, String email, String content) {
        // Each row becomes one map of item number, quantity, color, size, code and ids. The goods
        // id is sent as both shopGoodsId and goodsId.
        List<Map<String, Object>> goods_data = new ArrayList<>();
        for(OpGoodsEntity entity : getAdapter(true).getData()){
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("item_no", entity.getItemNo());
            item.put("s_item_no", entity.getS_itemNo());
            item.put("count", entity.getQty());
            item.put("color",entity.getColor());
            item.put("size",entity.getSize());
            item.put("code",entity.getCodes());
            item.put("skuId",entity.getSkuId());
            item.put("shopGoodsId",entity.getGid());
            item.put("goodsId",entity.getGid());
            item.put("cid", entity.getCid());
            item.put("sid", entity.getSid());
            goods_data.add(item);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", AppHelper.getShopId());
        params.put("goods_data", goods_data);

        params.put("export_type", exportType);
        params.put("email", email);
        // The file name combines the warehouse name and the current time in milliseconds, so
        // repeated exports get different names.
        String document_title = String.format("商品条码_%s_%s.xlsx",
                AppHelper.getWarehouseName(),System.currentTimeMillis() );

        // The download flowable receives the file name and export type along with the request
        // parameters.
        TransactionListBean.downloadGoodsCodeExcel(params,
                new FileDownLoadFlowable<File>(getActivity(), document_title, exportType, 1){});
    }
}

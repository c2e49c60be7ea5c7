/*
 * Builds a new shortage record, or edits one passed in the intent, by letting the user search
 * goods by item number and then pick a color and size and type quantities on a custom keyboard.
 * Typed numbers wait in mNumber and are written to the table reached through getDao2 whenever the
 * color or size selection changes or the keyboard is confirmed. addOpGoods and addMultiOpGoods
 * update that table, calcGoods recomputes the totals, and obtainGoods mirrors the change into the
 * single ShortageSkuAdapter list. settle turns the adapter rows into a ShortageParams.Edit request
 * and sends it as a create or an edit, depending on whether a draft bean arrived. The table is
 * emptied in initParam before any draft rows are loaded, and leaving with rows asks first and then
 * clears it.
 */
package com.zalbenor.business.ui.createOrderUI.shortagePage;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableDouble;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.aop.annotation.SingleAsync;
import com.frame.core.aop.annotation.SingleClick;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.listener.OnGoodsChangeListenerAdapter;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.QuickRemarkBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.ShortageParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.GoodsShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.ClickUtils;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.core.NSkuKeyboardActivity;
import com.zalbenor.business.databinding.ActivityShortageSkuBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.ShortageEvent;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.remark.BillRemarkDialog;
import com.zalbenor.business.util.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for entering shortage lines; it takes the warehouse pick from DepotTypePopWindow and the
 * remark from BillRemarkDialog through their callbacks.
 */
public class ShortageSkuActivity  extends
        NSkuKeyboardActivity<ActivityShortageSkuBinding, BaseViewModel>
        implements DepotTypePopWindow.CallBack, BillRemarkDialog.RemarkCallback {

    /**
     * Index of the selected color and size in their lists; -1 means none, and the badge updates in
     * addOpGoods and addMultiOpGoods are skipped for -1.
     */
    private int colorPosition = -1, sizePosition = -1;

    private CustomerBean mCustomerBean;
    /**
     * While true, searchSize auto-checks the first size when no size index is remembered;
     * unchecking a size sets it false so the next color does not re-select one.
     */
    private boolean cancelSelectSize = true;
    /**
     * Non-null only when editing an existing shortage; it blocks warehouse and customer switching,
     * and settle then sends an edit instead of a create.
     */
    private ShortageListBean shortageDraftsBean;
    private GoodsListBean.GoodsBean goodsBean;// 当前选中的货号
    private SkuEntity colorEntity, sizeEntity;
    private List<OpGoodsEntity> opGoodsList;
    /**
     * Quantity typed but not yet written; null means nothing pending, so autoSubmitNumber does
     * nothing, and emptyNumber sets it back to null after a write.
     */
    private Integer mNumber;
    private boolean isBatchEditNum = false;     // 批量编辑数量
    private CustomerListPopWindow customerWindow;
    private DepotTypePopWindow depotTypePopWindow;
    /**
     * Sale remark sent in settle; it starts empty and comes from the draft when editing.
     */
    private String mSaleRemark = "";
    private BillRemarkDialog mRemarkDialog;


    /**
     * Holds the value calcGoods reads under key 4 of sumQtyAndStocks; it is shown with the style
     * unit and decides whether the remark row is visible.
     */
    public ObservableDouble sellStock = new ObservableDouble();

    /**
     * Holds the value calcGoods reads under key 1 of sumQtyAndStocks's sibling query
     * sumQtyAmountAndFavAmount, shown as the piece total.
     */
    public ObservableDouble sellQty = new ObservableDouble();
    private ShortageSkuAdapter mSellAdapter;
    private LinearLayoutManager mSellManager;

    /**
     * Row callbacks from the adapter; each delete asks for confirmation, removes rows from the
     * table first and the adapter second, and then recalculates totals, so calcGoods reads a table
     * that no longer holds them.
     */
    private OnGoodsChangeListenerAdapter listener = new OnGoodsChangeListenerAdapter() {
        @Override
        public void onDeleteItemNo(long goods_id) {
            DialogUtils.createPublicDialog(ShortageSkuActivity.this.getContext(), "确定删除该货号？", (dialog, view) -> {
                dialog.dismiss();
                // The goods id is narrowed to int for this table call, while the adapter call
                // keeps the long.
                getDao2(true).deleteByGoodsId((int) goods_id);
                getAdapter(true).deleteGoodsItem(goods_id);
                calcGoods();
            }).show();
        }

        @Override
        public void onDeleteColor(long goods_id, long color_id) {
            DialogUtils.createPublicDialog(ShortageSkuActivity.this.getContext(), "确定删除该颜色？", (dialog, view) -> {
                dialog.dismiss();
                getDao2(true).deleteByCid((int) goods_id, color_id);
                getAdapter(true).deleteColorItem(goods_id, color_id);
                calcGoods();
            }).show();
        }

        @Override
        public void onDeleteSize(long goods_id, long color_id, long sku_id, int position) {
            DialogUtils.createPublicDialog(ShortageSkuActivity.this.getContext(), "确定删除该尺码？", (dialog, view) -> {
                dialog.dismiss();
                getDao2(true).deleteBySkuId(sku_id);
                getAdapter(true).deleteSizeItem(goods_id, color_id, position);
                calcGoods();
            }).show();
        }

        @Override
        public void onEditNumber(long sku_id, boolean is_edit) {
            // true opens the number keyboard so makeSure edits only this row; otherwise the
            // keyboard goes back to item-number search.
            if (is_edit) {
                showNumModeKeyBoard();
            } else {
                showItemModeKeyBoard();
            }
            // Any row-level edit cancels batch mode, so a later confirm touches one row and not
            // all of them.
            isBatchEditNum = false;
        }

        @Override
        public void onAddSubNumber(long sku_id, boolean is_edit, double qty) {
        }
    };



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shortage_sku;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        // BR variable id passed to the binding for the view model.
        return 1;
    }


    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel(getContext());
    }

    @Override
    public void initParam() {
        // The table is wiped before the draft is read, so rows left from an earlier screen cannot
        // mix with the draft rows that initData loads.
        getDao2(true).deleteAll();
        // isBillMode drives layout and behavior below: 2 auto-picks the first color and size, and
        // 3 shows a color/size column and counts size totals across colors.
        setBillMode(ConfigShared.instance().isSkuBillMode());
        shortageDraftsBean = getIntent().getParcelableExtra("shortage_drafts_bean");
        // Starts from the default customer built from null; a draft overwrites uid, alias and
        // phone in initData.
        mCustomerBean = CustomerBean.optCustomerModel(null);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered here so defaultCustomer can receive customer picks; onDestroy unregisters.
        registerEventBus();

        // This list is handed to the adapter below, so draft rows are added both here and to the
        // table to keep the list and the table in step from the start.
        opGoodsList = new ArrayList<>();
        if(shortageDraftsBean!=null){
            mSaleRemark = shortageDraftsBean.getRemark();
            mCustomerBean.setUid(shortageDraftsBean.getBuyer_id());
            mCustomerBean.setAlias(shortageDraftsBean.getBuyer_user());
            mCustomerBean.setPhone(shortageDraftsBean.getPhone());

            opGoodsList.addAll(OpGoodsUtils.shortageDraftToGoods(shortageDraftsBean));
            getDao2(true).addOpGoods(opGoodsList);
            calcGoods();
        }


        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSubtitle.setText(AppHelper.getWarehouseName());
        binding.llCustmoerName.setText(mCustomerBean.getAlias());

        // Mode 3 retitles the header as color/size and moves the size list down; mode 2 hides the
        // second title.
        if (isBillMode == 3) {
            binding.tvClean.setText("款号");
            binding.tvTitle02.setText("颜色/尺码");
            setRvSizeTopMargin(50);
        } else if (isBillMode == 2) {
            binding.tvClean.setText("款号");
            binding.tvTitle02.setVisibility(View.GONE);
        }

        ctvSaleShortage.setChecked(true);
        mSellAdapter = new ShortageSkuAdapter(opGoodsList, listener, isBillMode);
        mSellManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Item animations are turned off so the frequent notifyItemChanged calls after quantity
        // edits redraw rows without animating them.
        mSellManager.setRecycleChildrenOnDetach(true);
        binding.rvSellList.setLayoutManager(mSellManager);
        binding.rvSellList.setItemAnimator(null);
        binding.rvSellList.setHasFixedSize(true);
        binding.rvSellList.setAnimation(null);
        binding.rvSellList.setAdapter(mSellAdapter);

    }


    @Override
    public void initViewObservable() {
        binding.tvNum.setOnClickListener(onClickListener);
        binding.tvClean.setOnClickListener(onClickListener);
        binding.tvRemark.setOnClickListener(v -> checkShowRemarkDialog());

        // Warehouse switching is offered only when creating; a pick reaches selectDepot, which
        // clears all entered rows.
        binding.tvSubtitle.setOnClickListener(v -> {
            if(shortageDraftsBean==null){
                depotTypePopWindow = new DepotTypePopWindow(getContext(), (TextView) v, this, false);
                depotTypePopWindow.toggleAsDropDown(binding.tvSubtitle);
            }else{
                showMessage("编辑缺货不能切换仓库");
            }
        });

        // Customer switching is likewise only for new records; the chosen customer comes back
        // through defaultCustomer.
        binding.llCustmoerName.setOnClickListener(v -> {
            if(shortageDraftsBean==null){
                customerWindow = new CustomerListPopWindow(getContext(), loadingDialog(), false);
                customerWindow.toggleAsDropDown(binding.llCustmoerName);
            }else{
                showMessage("编辑缺货不能切换客户");
            }
        });
    }



    @Override
    protected void onBeforeFinish(View v) {
        // Leaving through the title bar goes through the same clear-or-finish check as the back
        // key.
        checkGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs checkGoods, which finishes at once when the list is empty or after
        // confirmation otherwise; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkGoods();
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Reacts to each change of the input text according to the current keyboard mode.
     */
    @Override
    protected void executeKeyboardContent(CharSequence s) {
        if (this.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            // Empty search text resets the goods panel and drops any pending number and remembered
            // color and size, so the next search starts fresh.
            if (StringUtils.isEmpty(s)) {
                switchGoodOrColor(4);
                setNumber(null);
                colorPosition = -1;
                sizePosition = -1;
                cancelSelectSize = true;
            } else {
                switchGoodOrColor(1);
                goodAdapter.setSearchVagueGoods(s.toString());
                searchItemNo(s.toString());
            }
            // In item mode both confirm buttons are enabled only while the search text is empty.
            keyboardNumberSettleSure.setEnabled(StringUtils.isEmpty(s));
            keyboardEnglishSettleSure.setEnabled(StringUtils.isEmpty(s));
        } else if (this.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE ||
                this.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE ||
                this.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            // In the quantity modes the text becomes the pending number, and an empty text clears
            // it; confirm is enabled only when some digits exist.
            setNumber(!StringUtils.isEmpty(s) ? Integer.parseInt(s.toString()) : null);
            keyboardNumberSettleSure.setEnabled(!StringUtils.isEmpty(s));
            keyboardEnglishSettleSure.setEnabled(!StringUtils.isEmpty(s));
        }
    }

    @Override
    protected void executeKeyBoardStateBefore(KeyBoardEnum keyBoardEnum) {
        setKeyBoardEnum(keyBoardEnum);
    }

    @Override
    protected void executeKeyBoardStateAfter(KeyBoardEnum keyBoardEnum) {
        // Refund keys are disabled after every keyboard state change, since this screen offers no
        // refund.
        keyboardNumberRefund.setEnabled(false);
        keyboardEnglishRefund.setEnabled(false);
    }

    @Override
    protected void executeKeyboardSettle(View view) {
        // Repeated fast taps on the same key are dropped.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        // The key tag selects the action: "settle" saves the record, "sure" confirms the current
        // input; any other tag does nothing.
        switch (view.getTag(R.id.settle_sure).toString()) {
            case "settle":
                settle(view);
                break;
            case "sure":
                makeSure();
                break;
        }

    }

    @Override
    protected void executeKeyboardAdd(View view) {
        // Both plus and minus go through onClickListener, which tells them apart by view id.
        onClickListener.onClick(view);
    }

    @Override
    protected void executeKeyboardReduce(View view) {
        onClickListener.onClick(view);
    }

    @Override
    protected void executeKeyboardMultiply() {
    }

    @Override
    protected void executeKeyboardRefund() {
    }

    @Override
    protected String getKeyboardSettleText() {
        return "保存";
    }

    @Override
    protected void onSkusAttributes(boolean isSwitchColorSize, boolean isMultipleChoice) {
        // Whenever SKU attributes change, the selection in both lists goes back to the first
        // entry.
        if (colorAdapter != null && colorAdapter.getItemCount() > 0) {
            colorAdapter.resetSelectItem(0);
        }

        if (sizeAdapter != null && sizeAdapter.getItemCount() > 0) {
            sizeAdapter.resetSelectItem(0);
        }
    }

    @Override
    public void editColorAndSize(SkuEntity skuEntity, int position) {

    }

    @Override
    protected boolean disableScanner() {
        return false;
    }

    @Override
    protected void onUploadGoodsImageResult(String url) {

    }

    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int position) {
        // In mode 2 the first color and size are picked automatically; in other modes only the
        // colors are listed, with the first one checked.
        super.selectGoods(goodsBean, position);
        if (isBillMode == 2) {
            searchFirstColorSize(goodsBean);
        } else {
            searchColor(goodsBean);
        }
        // NOCLICKKEYBOARD makes the next confirm simply return to item-number search.
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        signToNumber();
    }

    @Override
    public void onItemSelectColor(SkuEntity entity, int position) {
        // searchSize first writes any pending number against the old selection, then loads sizes
        // for the new color.
        searchSize(entity, position);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void onItemSelectSize(SkuEntity skuEntity, int position) {
        // Checking a size means the next number applies to that SKU only; unchecking means it
        // applies to every size of the color, because sizeEntity becomes null.
        setSizeEntity(skuEntity, skuEntity.isCheck(), position);
        if (skuEntity.isCheck()) {
            switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
        } else {
            switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
        }
    }

    @Override
    public boolean isMultipleChoice() {
        return swMultipleChoice.isChecked();
    }

    @Override
    public void selectDepot(ShopWarehouseBean bean) {
        // The new warehouse is broadcast, the keyboard returns to search, and every entered row is
        // cleared.
        EventBus.getDefault().post(new ShortageEvent.DepotTypeEvent(bean));
        showItemModeKeyBoard();
        clearOrder(true);
    }




    @SingleAsync
    public void searchItemNo(String itemNo) {
        ShopBean shopItem = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        // Without a warehouse the user is told to pick one; without a default shop the search
        // quietly stops.
        if (warehouseBean == null) {
            showMessage("请选择仓库！");
            return;
        }
        if (shopItem == null) {
            return;
        }
        List<GoodsListBean.GoodsBean> searchList = GoodsDaoImpl.instance().getGoodsLikeByItemNo(shopItem.getId(), warehouseBean.getId(), itemNo);

        viewModel.runOnMainThread(emitter -> {
            setVisiNoData(searchList.size() > 0, false);
            setSearchGoodsData(searchList);
            setSearchGoodsColorData(null);
            setSearchGoodsSizeData(null);
        });


    }

    /**
     * Lists the item's colors, each tagged through setSumMark with the quantity already entered
     * for it, and checks the first color.
     */
    public void searchColor(GoodsListBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        final List<SkuEntity> colors = SkuDaoImpl.instance().getColorsByItemNo(goodsBean.getId());
        setColorTotalQty(colors, goodsBean.getId());
        for (int i = 0; i < colors.size(); i++) {
            SkuEntity colorEntity = colors.get(i);
            colorEntity.setSumMark(getDao2(true).getQtyByCid(colorEntity.get_id()));
            if (i == 0) {
                colorEntity.setCheck(true);
                colorEntity.setAutoSelect(true);
            }
        }
        viewModel.runOnMainThread(emitter -> setSearchGoodsColorData(colors));
    }


    public void searchSize(SkuEntity colorEntity, int position) {
        // Pending number is saved against the old color, size and positions before those fields
        // are replaced; without this step a number typed for the previous size would be lost.
        autoSubmitNumber(goodsBean, this.colorEntity, this.sizeEntity, mNumber, true, colorPosition, sizePosition);
        this.colorEntity = colorEntity;
        this.colorPosition = position;
        this.sizeEntity = null;
        // Each size gets, through setSumMark, the quantity already in the table for this color and
        // size; in mode 3 this is replaced by the total for the size id alone.
        final List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(),
                colorEntity.get_id());
        setSizeTotalQty(sizes, colorEntity.getGid());
        for (int i = 0; i < sizes.size(); i++) {
            SkuEntity sizeEntity = sizes.get(i);
            sizeEntity.setSumMark(getDao2(true).getQtyBySid(colorEntity.get_id(), sizeEntity.get_id()));
            if (isBillMode == 3) {
                sizeEntity.setSumMark(getDao2(true).getQtyBySid(sizeEntity.get_id()));
            }
            // A remembered size index is re-checked in the new color (say index 2 stays checked
            // when moving from red to blue); with none, the first size is checked only while
            // cancelSelectSize allows it.
            if (sizePosition != -1) {
                if (i == sizePosition) {
                    sizeEntity.setCheck(true);
                    sizeEntity.setAutoSelect(true);
                }
            } else {
                if (i == 0 && cancelSelectSize) {
                    sizeEntity.setCheck(true);
                    sizeEntity.setAutoSelect(true);
                }
            }
        }
        viewModel.runOnMainThread(emitter -> setSearchGoodsSizeData(sizes));
    }

    @SingleAsync
    private void searchFirstColorSize(GoodsListBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        final List<SkuEntity> colors = SkuDaoImpl.instance().getColorsByItemNo(goodsBean.getId());
        if (colors != null && colors.size() > 0) {
            final SkuEntity colorEntity = colors.get(0);
            colorEntity.setCheck(true);

            viewModel.runOnMainThread(emitter -> {
                setSearchGoodsColorData(colors);
                onItemSelectColor(colorEntity, 0);
            });


            final List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
            if (sizes != null && sizes.size() > 0) {
                final SkuEntity sizeEntity = sizes.get(0);
                sizeEntity.setCheck(true);
                viewModel.runOnMainThread(emitter -> {
                    setSearchGoodsSizeData(sizes);
                    onItemSelectSize(sizeEntity, 0);
                });
            }
        }
    }

    /**
     * Checking writes any pending number against the old size before the new size and index are
     * stored; unchecking drops the size and index and stops the next color from auto-checking a
     * size.
     */
    public void setSizeEntity(SkuEntity sizeEntity, boolean isCheckSize, int position) {
        if (isCheckSize) {
            autoSubmitNumber(goodsBean, this.colorEntity, this.sizeEntity, mNumber, true, colorPosition, sizePosition);
            this.sizeEntity = sizeEntity;
            this.sizePosition = position;
            cancelSelectSize = true;
        } else {
            this.sizeEntity = null;
            this.sizePosition = -1;
            cancelSelectSize = false;
        }
    }

    /**
     * With multiple choice on, the number goes to every checked color and size pair; otherwise
     * only to the current selection.
     */
    public void setSubmitNumber(GoodsListBean.GoodsBean goodsBean, Integer number, boolean isSell) {
        if (swMultipleChoice.isChecked()) {
            multipleSubmitNumber(goodsBean, number, isSell);
        } else {
            autoSubmitNumber(goodsBean, this.colorEntity, this.sizeEntity, number, isSell, colorPosition, sizePosition);
        }
    }

    /**
     * Confirm handler; its effect depends on the keyboard mode.
     */
    private void makeSure() {
        if (this.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE ||
                this.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE) {

            // In the size modes a missing number or zero is refused with a message; other values
            // are written and the keyboard returns to search.
            if (mNumber == null || mNumber == 0) {
                showMessage("请输入正确的数字");
            } else {
                setSubmitNumber(goodsBean, mNumber, true);
                showItemModeKeyBoard();
            }
        } else if (this.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            // 数量键盘修改数量
            if (mNumber != null) {
                // Batch mode sets every row to the number and rewrites all rows to the table;
                // otherwise only the row being edited is updated by its skuId in the table and in
                // the adapter. Zero is accepted here, unlike in the size modes.
                if (isBatchEditNum) {
                    getAdapter(true).batchUpdateNum(mNumber);
                    getAdapter(true).resetEditNumModel();
                    List<OpGoodsEntity> data = getAdapter(true).getData();
                    getDao2(true).updateOpGoods(data);
                } else {
                    OpGoodsEntity opGoodsEntity = getAdapter(true).getEditNumModel();
                    getDao2(true).updateQtyBySkuId(opGoodsEntity.getSkuId(), mNumber, 0);
                    getAdapter(true).singleUpdateNum(mNumber);
                }
                calcGoods();

            }
            // The label, keyboard and batch flag are reset even when no number was typed.
            setTextNum("数量");
            showItemModeKeyBoard();
            isBatchEditNum = false;

        } else if (this.getKeyBoardEnum() == KeyBoardEnum.NOCLICKKEYBOARD) {
            // 退出选择尺码
            showItemModeKeyBoard();
        }
    }


    /**
     * Writes the number to every checked color and size pair. Each pair's sku relation supplies
     * the sku id and the price, cast to int; the positions are passed as -1, so no badge is
     * updated. Example: 2 colors and 3 sizes checked with 5 typed gives 6 calls, each adding 5.
     */
    private void multipleSubmitNumber(GoodsListBean.GoodsBean goodsBean, Integer mNumber,
                                      boolean isSell) {
        //自动确定输入框临时数据为正确数量，将临时数据同步到订货单表格
        if (mNumber != null ) {
            if (mNumber > 0 ) {
                    List<SkuEntity> colors = colorAdapter.getData();
                    List<SkuEntity> sizes = sizeAdapter.getData();
                    for (SkuEntity color : colors) {
                        if (color.isCheck()) {
                            for (SkuEntity size : sizes) {
                                if (size.isCheck()) {
                                    SkuRelateEntity skuRelateEntity =
                                            SkuDaoImpl.instance().getSkuRelate(color.get_id(), size.get_id());
                                    size.setSku_id(skuRelateEntity.getSku_id());
                                    size.setPrice((int) skuRelateEntity.getPrice());
                                    addOpGoods(mNumber, goodsBean, color, size, isSell, -1, -1);
                                }
                            }
                        }
                    }
            } else {
                // Zero or a negative number is refused; a null number does nothing.
                showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }

    }

    /**
     * Writes the pending number to one SKU when a size is selected, or to every size of the color
     * when only a color is; null means nothing pending and returns at once, which makes it
     * harmless to call on every selection change. Example: 3 typed with red selected and no size
     * adds 3 to each red size.
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean goodsBean, SkuEntity color, SkuEntity size, Integer mNumber, boolean isSell, int colorPosition, int sizePosition) {
        //自动确定输入框临时数据为正确数量，将临时数据同步到订货单表格
        if (mNumber != null ) {
            if (mNumber > 0 ) {
                if (size != null) {
                    addOpGoods(mNumber, goodsBean, color, size, isSell, colorPosition, sizePosition);
                } else if (color != null) {
                    addMultiOpGoods(mNumber, goodsBean, color, isSell,colorPosition);
                }
                // Clears the pending number and the input text after a positive number, even if
                // neither color nor size was set.
                emptyNumber();
            } else {
                showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }

    }


    /**
     * Writes one row per size of the color with the same quantity, all sharing one sort value.
     */
    private void addMultiOpGoods(int mCount, GoodsListBean.GoodsBean bean, SkuEntity colorEntity, boolean isSell, int colorPosition) {
        if (colorEntity == null || bean == null) {
            return;
        }

        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesByCid(bean.getId(), colorEntity.get_id());
        List<OpGoodsEntity> opGoodsList = new ArrayList<>();
        // A stored sort of 0 means the goods has no rows yet, so a new sort value is created;
        // reusing the existing one keeps the goods' rows grouped.
        int sort = getDao2(isSell).searchSort(bean.getId());
        if (sort == 0) {
            sort = getDao2(isSell).createSort();
        }
        for (SkuEntity entity : sizes) {
            OpGoodsEntity opGoodsEntity = createSkuOpGoods(bean, colorEntity, entity);
            opGoodsEntity.setSort(sort);
            opGoodsEntity.setQty(mCount);
            opGoodsList.add(opGoodsEntity);
        }

        getDao2(isSell).smartSetOpGoods(opGoodsList, true);

        calcGoods();


        List<SkuEntity> skuEntityList = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (SkuEntity entity : skuEntityList) {
            entity.setSumMark(getDao2(isSell).getQtyBySid(colorEntity.get_id(), entity.get_id()));
        }
        viewModel.runOnMainThread(emitter -> {
            obtainGoods(bean, colorEntity, null, isSell);
            if (colorPosition > -1 && colorPosition < colorAdapter.getItemCount()) {
                SkuEntity item = colorAdapter.getItem(colorPosition);
                if (item != null) {
                    // The color badge is raised by count times the number of sizes; example: a
                    // badge of 4, 2 typed and 5 sizes gives 14.
                    item.setSumMark(colorEntity.getSumMark() + mCount * sizes.size());
                    colorAdapter.notifyItemChanged(colorPosition);
                }
            }
            // The size index is dropped because a whole color was written, not one size.
            sizePosition = -1;
        });
    }


    /**
     * Adds mCount to the row for this sku, or creates the row under the goods' sort group.
     */
    private void addOpGoods(int mCount, GoodsListBean.GoodsBean bean, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isSell, int colorPostion, int sizePosition) {
        if (sizeEntity == null || colorEntity == null || bean == null) {
            return;
        }

        OpGoodsEntity opGoodsEntity = getDao2(isSell).getDataBySkuId(sizeEntity.getSku_id());
        if (opGoodsEntity != null) {
            // An existing row is accumulated, not replaced; example: 2 already entered and 3 typed
            // gives 5.
            opGoodsEntity.setQty(opGoodsEntity.getQty() + mCount);
            getDao2(isSell).updateOpGoods(opGoodsEntity);
        } else {
            int sort = getDao2(isSell).searchSort(bean.getId());
            if (sort == 0) {
                sort = getDao2(isSell).createSort();
            }
            opGoodsEntity = createSkuOpGoods(bean, colorEntity, sizeEntity);
            opGoodsEntity.setSort(sort);
            opGoodsEntity.setQty(mCount);
            getDao2(isSell).addOpGoods(opGoodsEntity);
        }

        calcGoods();
        viewModel.runOnMainThread(emitter -> {
            obtainGoods(bean, colorEntity, sizeEntity, isSell);
            // Badges are raised by mCount from the entity's sumMark; a position of -1 or one
            // beyond the adapter skips the update.
            if (colorPostion > -1 && colorPostion < colorAdapter.getItemCount()) {
                SkuEntity item = colorAdapter.getItem(colorPostion);
                if (item != null) {
                    item.setSumMark(colorEntity.getSumMark() + mCount);
                    colorAdapter.notifyItemChanged(colorPostion);
                }
            }
            if (sizePosition > -1 && sizePosition < sizeAdapter.getItemCount()) {
                SkuEntity item = sizeAdapter.getItem(sizePosition);
                if (item != null) {
                    item.setSumMark(sizeEntity.getSumMark() + mCount);
                    sizeAdapter.notifyItemChanged(sizePosition);
                }
            }

        });
    }


    /**
     * @param mGoodsBean 当前选中的商品
     * @brief 获取商品
     */
    private void obtainGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isSell) {
        // With a size, one row is refreshed; with only a color, that color's whole block is
        // refreshed.
        if (sizeEntity != null && colorEntity != null && mGoodsBean != null) {
            updateOpGoods(mGoodsBean, sizeEntity, isSell);
        } else if (colorEntity != null && mGoodsBean != null) {
            updateMultiOpGoods(mGoodsBean, colorEntity, isSell);
        }
    }

    @SingleAsync
    public void updateOpGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity sizeEntity, boolean isSell) {
        List<OpGoodsEntity> opGoodsEntityList = getAdapter(isSell).getData();
        int position = -1;
        for (int i = 0; i < opGoodsEntityList.size(); i++) {
            OpGoodsEntity entity = opGoodsEntityList.get(i);
            if (sizeEntity.getSku_id() == entity.getSkuId()) {
                position = i;
                break;
            }
        }
        OpGoodsDao dao = getDao2(isSell);
        if(position >= 0){
            OpGoodsEntity entity = dao.getDataBySkuId(sizeEntity.getSku_id());
            OpGoodsEntity opGoodsEntity = getAdapter(isSell).getData().get(position);
            opGoodsEntity.setQty(entity.getQty());
            opGoodsEntity.setPrice(entity.getPrice());
            opGoodsEntity.setFavPrice(entity.getFavPrice());
            opGoodsEntity.setChecked(true);
            initCheckItem(position, getAdapter(isSell).getData());

            int finalPosition = position;
            viewModel.runOnMainThread(emitter -> {
                getAdapter(isSell).notifyItemChanged(finalPosition);
                getManager(isSell).scrollToPosition(finalPosition);
            });
        }else{
            List<OpGoodsEntity> opGoodsEntities = dao.getList();
            int smoothScrollTo = resetOpGoodsListAndCheck(opGoodsEntities, sizeEntity.getSku_id(), 2);
            viewModel.runOnMainThread(emitter -> {
                getAdapter(isSell).setNewInstance(opGoodsEntities);
                getManager(isSell).scrollToPosition(smoothScrollTo);
            });
        }

    }

    @SingleAsync
    public void updateMultiOpGoods(GoodsListBean.GoodsBean mGoodsBean, SkuEntity colorEntity, boolean isSell) {
        List<OpGoodsEntity> opGoodsEntityList = getAdapter(isSell).getData();
        int position = -1, count = 0;
        for (int i = 0; i < opGoodsEntityList.size(); i++) {
            OpGoodsEntity entity = opGoodsEntityList.get(i);
            if (colorEntity.get_id() == entity.getCid()) {
                position = i;
                for (int j = i + 1; j < opGoodsEntityList.size(); j++) {
                    if (colorEntity.get_id() == opGoodsEntityList.get(j).getCid()) {
                        count++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        OpGoodsDao dao = getDao2(isSell);
        if (position >= 0) {
            List<OpGoodsEntity> list = dao.getListByCid(mGoodsBean.getId(), colorEntity.get_id());
            List<OpGoodsEntity> opGoodsEntities = new ArrayList<>();
            for (int i = 0; i <= count; i++) {
                opGoodsEntities.add(opGoodsEntityList.get(position + i));
            }
            opGoodsEntityList.removeAll(opGoodsEntities);
            opGoodsEntityList.addAll(position, list);
            resetOpGoodsListAndCheck(opGoodsEntityList, colorEntity.get_id(), 1);
            int finalPosition = position;
            viewModel.runOnMainThread(emitter -> {
                getAdapter(isSell).notifyDataSetChanged();
                getManager(isSell).scrollToPosition(finalPosition);
            });
        } else {
            // When no row of the color is shown yet, the full list is reloaded and the color's
            // first row becomes the scroll target.
            List<OpGoodsEntity> opGoodsEntities = dao.getList();
            int smoothScrollTo = resetOpGoodsListAndCheck(opGoodsEntities, colorEntity.get_id(), 1);
            viewModel.runOnMainThread(emitter -> {
                getAdapter(isSell).setNewInstance(opGoodsEntities);
                getManager(isSell).scrollToPosition(smoothScrollTo);
            });

        }

    }


    /**
     * @brief 重设商品List，并且设置选中状态
     */
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> list, long id, int isNumMode) {
        String tempItemNO = null;
        long tempCID = 0;
        int position = -1;

        for (int i = 0; i < list.size(); i++) {
            OpGoodsEntity dao = list.get(i);
            if (!dao.getItemNo().equals(tempItemNO) && dao.getCid() != tempCID) {
                dao.setShowType(0);
            } else if (dao.getCid() != tempCID) {
                dao.setShowType(1);
            } else {
                dao.setShowType(2);
            }

            // Mode 1 checks every row whose cid matches, and mode 2 checks every row whose skuId
            // matches. Only the first match is returned, as the scroll target. The result is -1
            // when nothing matches. Every other row is unchecked.
            dao.setChecked(false);
            if (isNumMode == 1 && id == dao.getCid()) {
                //如果是颜色键盘模式，比较颜色id,选中相同id的位置;
                dao.setChecked(true);
                if (position == -1) {
                    position = i;
                }
            } else if (isNumMode == 2 && id == dao.getSkuId()) {
                //如果是尺码键盘模式，比较skuId,选中相同skuId的位置;
                dao.setChecked(true);
                if (position == -1) {
                    position = i;
                }
            }
            dao.setModel(1);
            tempItemNO = dao.getItemNo();
            tempCID = dao.getCid();
        }
        return position;
    }


    /**
     * @brief 选中item,清空其余item位置选中状态
     */
    protected void initCheckItem(int position, List<OpGoodsEntity> list) {
        final List<Integer> positions = new ArrayList<>();
        for (int i = 0, count = list.size(); i < count; i++) {
            if (i == position) {
                continue;
            }

            OpGoodsEntity dao = list.get(i);
            if (dao.isChecked()) {
                dao.setChecked(false);
                positions.add(i);
            }
        }
        viewModel.runOnMainThread(emitter -> {
            if (positions.size() == 0) {
                return;
            }

            final LinearLayoutManager manager = mSellManager;
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (Integer pos : positions) {
                if (pos < first || pos > last) {
                    continue;
                }

                final View view = manager.findViewByPosition(pos);
                if (view != null) {
                    view.setBackgroundColor(0x00000000);
                }
            }

        });
    }


    /**
     * @return sku实体转订货单实体
     * @brief sku实体转订货单实体
     */
    private OpGoodsEntity createSkuOpGoods(GoodsListBean.GoodsBean goodsBean, SkuEntity colorEntity, SkuEntity sizeEntity) {
        final OpGoodsEntity goodsEntity = new OpGoodsEntity();
        goodsEntity.setSkuId(sizeEntity.getSku_id());
        goodsEntity.setPrice(sizeEntity.getPrice());
        goodsEntity.setFavPrice(sizeEntity.getPrice());
        goodsEntity.setItemNo(goodsBean.getItem_no());
        goodsEntity.setGid(goodsBean.getId());
        goodsEntity.setShort_title(goodsBean.getShort_title());
        goodsEntity.setSize(sizeEntity.getName());
        goodsEntity.setSid(sizeEntity.get_id());
        goodsEntity.setColor(colorEntity.getName());
        goodsEntity.setCid(colorEntity.get_id());
        goodsEntity.setQty(1);
        setDisplayType(goodsEntity);
        return goodsEntity;
    }

    private void setDisplayType(OpGoodsEntity goodsEntity) {
        // Display type 1 is set only in mode 3 with the color/size switch on; otherwise the
        // default is kept.
        if (isBillMode == 3) {
            if (cbSwitchColorSize.isChecked()) {
                goodsEntity.setDisplay_type(1);
            }
        }
    }

    /**
     * The flag is ignored; there is a single list, so both getters always return the sell adapter
     * and manager.
     */
    private ShortageSkuAdapter getAdapter(boolean isSell) {
        return mSellAdapter;

    }

    private LinearLayoutManager getManager(boolean isSell) {
        return mSellManager;
    }

    // 设置临时数量
    private void setNumber(Integer number) {
        mNumber = number;
    }

    /**
     * @brief 确定给订货单添加单品信息后，清空输入框数值
     */
    private void emptyNumber() {
        // The input text is cleared on the main thread, since callers may run through
        // runOnMainThread-posting paths.
        mNumber = null;
        viewModel.runOnMainThread(emitter -> etContent.setText(""));
    }

    // 批量增加减少订货单数量
    @SingleAsync
    private void batchAddOrReduceFavQty(boolean isAdd, boolean isSell) {
        List<OpGoodsEntity> list = getAdapter(isSell).getData();
        for (OpGoodsEntity goodsEntity : list) {
            double qty = goodsEntity.getQty();
            if (isAdd) {
                if (qty < 99999) {
                    qty = qty + 1;
                    goodsEntity.setQty(qty);
                }
            } else {
                if (qty > 1) {
                    qty = qty - 1;
                    goodsEntity.setQty(qty);
                }
            }

            // Model 3 rows are written by goods id, model 2 by color, others by sku; rows not in
            // model 1 also pass the new quantity down their nested temp entities.
            if (goodsEntity.getModel() == 3) {
                getDao2(isSell).updateQtyByGoodsId(goodsEntity.getGid(), goodsEntity.getQty(), goodsEntity.getIs_match_shortage());
            } else if (goodsEntity.getModel() == 2) {
                getDao2(isSell).updateQtyByCid(goodsEntity.getGid(), goodsEntity.getCid(), goodsEntity.getQty(), goodsEntity.getIs_match_shortage());
            } else {
                getDao2(isSell).updateQtyBySkuId(goodsEntity.getSkuId(), goodsEntity.getQty(), goodsEntity.getIs_match_shortage());
            }

            if (goodsEntity.getModel() != 1) {
                editQty(goodsEntity.getTempEntities(), goodsEntity.getQty());
            }
        }

        calcGoods();

        viewModel.runOnMainThread(emitter -> getAdapter(isSell).notifyDataSetChanged());
    }

    /**
     * Recursively sets the quantity on every nested temp entity; a null or empty list stops the
     * recursion.
     */
    private void editQty(List<OpGoodsEntity> tempGoods, double qty) {
        if (tempGoods == null || tempGoods.size() == 0) {
            return;
        }

        for (OpGoodsEntity tempEntity : tempGoods) {
            tempEntity.setQty(qty);
            if (tempEntity.getTempEntities() != null) {
                editQty(tempEntity.getTempEntities(), qty);
            }
        }
    }

    @SingleAsync
    protected void calcGoods() {
        SparseIntArray arraySell = getDao2(true).sumQtyAmountAndFavAmount();
        SparseIntArray arraySellQuantity = getDao2(true).sumQtyAndStocks();
        sellStock.set(arraySellQuantity.get(4));
        sellQty.set(arraySell.get(1));

        viewModel.runOnMainThread(emitter -> {
            setSellQuantity(sellStock.get(), sellQty.get());
            setDefaultRemark(sellStock.get());
        });
    }


    @SingleAsync
    public void clearOrder(boolean isSell) {
        getDao2(isSell).deleteAll();
        viewModel.runOnMainThread(emitter -> {
            getAdapter(isSell).clearAll();
            setSellQuantity(0, 0);
        });
    }

    @SingleClick(delayTime = 3000)
    protected void settle(View view) {

        // Saving with no rows is refused with a message.
        if(getAdapter(true).getItemCount()==0){
            showMessage("请添加缺货商品");
            return;
        }

        ShortageParams.Edit bodyDTO = new ShortageParams.Edit();
        bodyDTO.setUser_id(AppHelper.getOperatorId());
        bodyDTO.setUser_name(AppHelper.unifyOperator());
        bodyDTO.setOrder_mode(ConfigShared.instance().isSkuBillMode());

        bodyDTO.setDetails(new ArrayList<ShortageParams.Edit.DetailsDTO>());
        double shortage_num = 0;
        LinkedHashSet<String> itemSets = new LinkedHashSet<>();
        for (OpGoodsEntity entity : getAdapter(true).getData()) {
            ShortageParams.Edit.DetailsDTO dataBean = new ShortageParams.Edit.DetailsDTO();
            dataBean.setSku_id(entity.getSkuId());

            dataBean.setNum(entity.getQty());
            dataBean.setGoods_id(entity.getGid());                                              // 款号id
            dataBean.setShops_goods_id(entity.getGid());
            dataBean.setDisplay_type(entity.getDisplay_type());
            dataBean.setItem_no(entity.getItemNo());
            dataBean.setShort_title(entity.getShort_title());
            // Properties are "cid:sid:color:size", with the goods id digits removed from the color
            // and size id strings; example: goods 12, color 1205, size 1231, Red, M gives
            // "05:31:Red:M".
            dataBean.setProperties_name(String.format("%s:%s:%s:%s",
                    String.valueOf(entity.getCid()).replace(String.valueOf(dataBean.getShops_goods_id()), ""),
                    String.valueOf(entity.getSid()).replace(String.valueOf(dataBean.getShops_goods_id()), ""),
                    entity.getColor(),
                    entity.getSize()));
            dataBean.setOriginal_price(entity.getPrice());
            dataBean.setPic(entity.getPic());
            dataBean.setUnit_id(0);
            dataBean.setUnit_base_num(0);
            dataBean.setUnit_num(0);
            dataBean.setUnit_name("");
            dataBean.setSub_unit_num(0);
            dataBean.setSub_unit_name("");
            bodyDTO.getDetails().add(dataBean);

            // The total quantity sums every row, and item_no joins the distinct item numbers in
            // first-seen order; rows A, A, B give "A,B".
            shortage_num += entity.getQty();
            itemSets.add(entity.getItemNo());
        }
        bodyDTO.setShortage_num(shortage_num);
        bodyDTO.setItem_no(String.join(",", itemSets));

        bodyDTO.setMerchant_id(AppHelper.getMerchantId());
        bodyDTO.setShop_id(AppHelper.getShopId());
        bodyDTO.setShop_name(AppHelper.getShopName());
        bodyDTO.setWarehouse_id(AppHelper.getWarehouseId());
        bodyDTO.setBuyer_id(mCustomerBean.getUid());
        bodyDTO.setBuyer_user(mCustomerBean.getAlias());
        bodyDTO.setPhone(mCustomerBean.getPhone());
        bodyDTO.setRemark(mSaleRemark);

        // Editing sends the draft's id and keeps the draft's original user id and name instead of
        // the current operator.
        if(shortageDraftsBean!=null){
            // edit
            bodyDTO.setShortage_order_id(shortageDraftsBean.getId());
            bodyDTO.setUser_id(shortageDraftsBean.getUser_id());
            bodyDTO.setUser_name(shortageDraftsBean.getUser_name());
            ShortageListBean.shortageOrderEdit(bodyDTO, getResponse());
        }else{
            ShortageListBean.shortageOrderCreate(bodyDTO, getResponse());
        }
    }

    private ResponseFlowable<Object> getResponse() {
        // On success a save or edit message is shown and the screen closes; on error the message
        // is shown and the entered rows stay.
        return new ResponseFlowable<Object>(loadingDialog()) {

            @Override
            public void onSuccess(Object data) {
                showMessage(shortageDraftsBean!=null ? "编辑成功" : "保存成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    private void setTextNum(String text) {
        binding.tvNum.setText(text);
    }

    /**
     * 按钮点击事件需在这里加
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_reduce:
                showMessage("-1");
                if (isBatchEditNum) {
                    batchAddOrReduceFavQty(false, true);
                } else {
                    // 减
                    OpGoodsEntity opGoodsEntity = getAdapter(true).getEditNumModel();
                    if (opGoodsEntity != null) {
                        double count = opGoodsEntity.getQty();
                        // A single row drops by 1 down to 0, unlike the batch path, which stops at
                        // 1; the table, the row view and the totals are refreshed after it.
                        if (count > 1) {
                            count = count - 1;
                            opGoodsEntity.setQty(count);
                        } else {
                            opGoodsEntity.setQty(0);
                        }
                        etContent.setText("");
                        int position = getAdapter(true).getItemPosition(opGoodsEntity);
                        // 减少订货单数量
                        getDao2(true).updateQtyBySkuId(opGoodsEntity.getSkuId(), opGoodsEntity.getQty(), 0);
                        getAdapter(true).setShowNumContent(true);
                        getAdapter(true).notifyItemChanged(position);
                        calcGoods();
                    }
                }
                break;
            case R.id.tv_num:
                // Tapping the label leaves single-row edit; an empty label returns to search,
                // while a label with text switches to batch editing of all rows.
                mSellAdapter.resetEditNumModel();
                if (StringUtils.isEmpty(binding.tvNum.getText() + "")) {
                    setTextNum("数量");
                    showItemModeKeyBoard();
                    isBatchEditNum = false;
                } else {
                    setTextNum("        ");
                    showNumModeKeyBoard();
                    isBatchEditNum = true;
                }
                break;
            case R.id.tv_clean:
                // Clearing needs confirmation.
                DialogUtils.createPublicDialog(getContext(), "确定清除当前订单!", (dialog, view1) -> {
                    dialog.dismiss();
                    clearOrder(true);
                }).show();

                break;
            case R.id.tv_add:
                showMessage("+1");
                if (isBatchEditNum) {
                    batchAddOrReduceFavQty(true, true);
                } else {// 加
                    OpGoodsEntity opGoodsEntity = getAdapter(true).getEditNumModel();
                    if (opGoodsEntity != null) {
                        double count = opGoodsEntity.getQty();
                        // A single row grows by 1 up to 99999; at the limit a message is shown and
                        // the unchanged quantity is still written.
                        if (count < 99999) {
                            count = count + 1;
                            opGoodsEntity.setQty(count);
                        } else {
                            showMessage("数量已达最大值");
                        }
                        etContent.setText("");
                        int position = getAdapter(true).getItemPosition(opGoodsEntity);

                        // 加
                        getDao2(true).updateQtyBySkuId(opGoodsEntity.getSkuId(), opGoodsEntity.getQty(), 0);
                        getAdapter(true).setShowNumContent(true);
                        getAdapter(true).notifyItemChanged(position);
                        calcGoods();
                    }
                }
                break;
        }
    };

    @Subscribe
    public void defaultCustomer(HomeEvent.DefaultCustomerEvent event) {
        mCustomerBean = CustomerBean.optCustomerModel(event.customerBean);
        binding.llCustmoerName.setText(mCustomerBean.getAlias());
        if(customerWindow!=null){
            customerWindow.dismiss();
        }
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the style count with the unit 款 and the quantity with the unit 件, both through
     * AppHelper.formatQty.
     */
    public void setSellQuantity(double stock, double amount) {
        binding.tvSellStock.setText(String.format("%s款", AppHelper.formatQty(stock)));
        binding.tvSellNum.setText(String.format("%s件", AppHelper.formatQty(amount)));
    }

    private void setDefaultRemark(double sellStock) {
        // With exactly one style and no remark yet, each quick remark flagged default is applied,
        // so the last flagged one wins; otherwise the current remark is re-applied.
        if (sellStock == 1 && TextUtils.isEmpty(mSaleRemark)) {
            List<QuickRemarkBean> remarkBeans = GoodsShared.getQuickRemarks();
            if (remarkBeans != null && remarkBeans.size() > 0) {
                for (QuickRemarkBean entity : remarkBeans) {
                    if (entity.getIs_defult() == 1) {
                        saveRemark(entity.getShop_remark(), "");
                    }
                }
            }
        } else {
            saveRemark(mSaleRemark, "");
        }
        // The remark row shows only when at least one style is entered.
        if (sellStock > 0) {
            binding.rlRemarkVisit.setVisibility(View.VISIBLE);
        } else {
            binding.rlRemarkVisit.setVisibility(View.GONE);
        }
    }

    private void checkShowRemarkDialog() {
        // The dialog is built once and reused; it is loaded with the current remark each time it
        // opens.
        if (mRemarkDialog == null) {
            mRemarkDialog = new BillRemarkDialog(getContext(), loadingDialog());
            mRemarkDialog.setCallback(this);
        }
        mRemarkDialog.setSaleRemark(mSaleRemark);
        mRemarkDialog.show(true, false, true);
    }

    @Override
    public void saveRemark(String saleRemark, String handRemark) {
        mSaleRemark = saleRemark;
        binding.tvRemark.setText(saleRemark);
    }

    private void checkGoods() {
        // An empty list closes the screen at once; otherwise closing waits for confirmation, which
        // also clears the table, and dismissing the dialog keeps the screen open.
        if (getAdapter(true).getData().size() == 0) {
            finish();
        } else {
            DialogUtilss.showClearBillDataDialog(getContext(), (dialog, sureView) -> {
                dialog.dismiss();
                clearOrder(true);
                finish();
            }).show();
        }
    }
}

/*
 * Runs the screen for building a stock transfer between two warehouses. The keyboard view passes
 * picked SKUs to onBalance, which merges them into the adapter's row list, and calculatedQuantity
 * turns those rows into the style and quantity totals. Two shared beans hold the state:
 * r_WarehouseBean is the receive side and i_WarehouseBean the initiate side. The warehouse dialogs
 * edit them, the swap button exchanges them, and setViewModelParam copies them into string fields,
 * which must happen before createOrderDamageParam builds a request. Drafts are saved through
 * saveOrUpdateDraft and loaded through getDraftDetail, and lossId records which loaded draft a
 * save updates or a submit attaches.
 */
package com.zalbenor.business.ui.allotUI;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.listener.OnGoodsChangeListenerAdapter;
import com.frame.core.model.allot.AllotBean;
import com.frame.core.model.allot.AllotDraftDetailBean;
import com.frame.core.model.allot.AllotDraftEntity;
import com.frame.core.model.allot.AllotDraftListBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.AllotParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityAllocationSkuBinding;
import com.zalbenor.business.ui.allotUI.adapter.AllotGoodsAdapter;
import com.zalbenor.business.util.AllotHelper2;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.GoodsKeyboardView;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨开单页面
 */
public class AllotSkuActivity extends NBaseDataActivity<ActivityAllocationSkuBinding> implements AllotDraftDialog.DialogDraftListener, GoodsKeyboardView.OnOrderGoodsListener, View.OnClickListener {

    /**
     * Read from the intent extra "param" in initParam and may be null. initData uses it to pick
     * the matching default-shop warehouse as the initiate side and to fill shop_id and
     * currentWarehouseId.
     */
    private ShopWarehouseBean currentWarehouse;    //当前仓库
    /**
     * Stays 0 unless both the default shop and currentWarehouse exist in initData. It is sent as
     * shop_id on every draft query and request.
     */
    private int shop_id = 0;//当前店铺ID
    /**
     * Set together with shop_id. It seeds the keyboard's warehouse and is sent as warehouse_id.
     * The warehouse dialogs and the swap button change only the keyboard config, never this field.
     */
    private int currentWarehouseId = 0;//当前仓库ID

    /**
     * Owns the row list that the table shows. This activity edits the list returned by getData()
     * directly and then calls a notify method to redraw.
     */
    private AllotGoodsAdapter listAdapter;
    //调拨过程中所有的地方都需要用到这些参数
    private String initiate_shop_id;   //调拨方店铺ID
    /**
     * These string fields are filled from the two warehouse beans by setViewModelParam, and the
     * name fields also by the dialogs and by draft loading. The id fields stay null until
     * setViewModelParam has run once, and createOrderDamageParam reads them as they stand.
     */
    private String initiate_shop_name;  //调拨方店铺
    private String i_warehouse_id;    //调拨方点铺仓库Id
    private String i_warehouse_name;    //调拨方点铺仓库
    private String receive_shop_id;    //被调拨方店铺Id
    private String receive_shop_name;     //被调拨方店铺
    private String r_warehouse_id;   //被调拨方点铺仓库Id
    private String r_warehouse_name;     //被调拨方点铺仓库

    /**
     * Cached copy of the last calculatedQuantity result. submitDialog shows it in the confirm
     * dialog, so it is stale if rows change without a recount.
     */
    private int itemNoCounts;  //款号总数
    private int qtyCount;   //总数量
    /**
     * Created once in initData. When the user picks a draft, it reports the choice back through
     * checkDraftOrder.
     */
    private AllotDraftDialog mDraftDialog;
    private GoodsKeyboardView goodsKeyboardView;
    /**
     * Scratch list reused by onBalance. It is cleared at the start of each call, so nothing
     * carries over between calls.
     */
    private List<SkuEntity> tempList = new ArrayList<>();
    /**
     * The draft last picked in the draft dialog. The flag-2 save observers reload this draft once
     * the current rows have been saved.
     */
    private AllotDraftListBean.DataBean draftBean;
    /**
     * Server id of the draft currently loaded; 0 means none. A value above 0 makes saves update
     * that draft and makes submits carry it as draft_id. A save by button, a submit, or a clear
     * resets it to 0.
     */
    private int lossId = 0;

    @Override
    public void initParam() {
        // getParcelableExtra returns null when the extra is missing. In that case no warehouse is
        // preselected and the ids stay 0.
        currentWarehouse = getIntent().getParcelableExtra("param");
    }

    @Override
    public void initData() {
        // Every warehouse of every shop is copied into the receive-side candidate list. A shop
        // without a warehouse list adds none.
        List<ShopBean> shopList = TokenShared.getInstance().getShopList();
        if (null != shopList) {
            for (int i = 0; i < shopList.size(); i++) {
                List<ShopWarehouseBean> warehouse = shopList.get(i).getWarehouse();
                for (int j = 0; warehouse != null && j < warehouse.size(); j++) {
                    // Each entry is a fresh bean that also carries its shop's name and id. The
                    // receive dialog can then show "warehouse(shop)", and the chosen entry fills
                    // every field of r_WarehouseBean.
                    ShopWarehouseBean warehouseBean = new ShopWarehouseBean();
                    warehouseBean.setId(warehouse.get(j).getId());
                    warehouseBean.setName(warehouse.get(j).getName());
                    warehouseBean.setShop_name(shopList.get(i).getName());
                    warehouseBean.setShop_id(shopList.get(i).getId());
                    listrWarehouseBean.add(warehouseBean);
                }
            }
        }

        // The default shop's warehouses become the initiate-side list, listWarehouseBean. The one
        // whose id matches currentWarehouse is marked checked and becomes i_WarehouseBean.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (null != shopBean && null != shopBean.getWarehouse()) {
            for (int j = 0; j < shopBean.getWarehouse().size(); j++) {
                ShopWarehouseBean warehouseBean = new ShopWarehouseBean();
                warehouseBean.setId(shopBean.getWarehouse().get(j).getId());
                warehouseBean.setName(shopBean.getWarehouse().get(j).getName());
                warehouseBean.setShop_name(shopBean.getName());
                warehouseBean.setShop_id(shopBean.getId());

                if (null != currentWarehouse && warehouseBean.getId() == currentWarehouse.getId()) {
                    warehouseBean.setCheck(true);
                    // i_WarehouseBean now refers to this warehouse entry instead of the bean it
                    // was created with. From here on, the initiate-side name checks in
                    // saveOrUpdateDraft, submitDialog and the swap button see this warehouse's
                    // name.
                    i_WarehouseBean = shopBean.getWarehouse().get(j);
                    i_WarehouseBean.setShop_name(shopBean.getName());
                    i_warehouse_name = AppHelper.null2s(currentWarehouse.getName());
                    initiate_shop_name = shopBean.getName();
                    mBinding.inWarehouseName.setText(String.format("%s(%s)", AppHelper.null2s(currentWarehouse.getName()), shopBean.getName()));
                }

                listWarehouseBean.add(warehouseBean);
            }
        }

        // Both values are needed to set the ids. The label is set again here, whether or not the
        // loop above found a matching warehouse.
        if (null != currentWarehouse && null != shopBean) {
            this.shop_id = shopBean.getId();
            this.currentWarehouseId = currentWarehouse.getId();
            mBinding.inWarehouseName.setText(String.format("%s(%s)", AppHelper.null2s(currentWarehouse.getName()), shopBean.getName()));
        }

        // The goods table is built in code and handed to the keyboard view, which lays it out in
        // flKeyboardContent. Item animations are off, so the frequent notify calls redraw rows in
        // place.
        RecyclerView list_goods = new RecyclerView(getContext());
        list_goods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list_goods.setItemAnimator(null);
        list_goods.setHasFixedSize(true);
        list_goods.setAnimation(null);

        listAdapter = new AllotGoodsAdapter(getContext(), listener);
        list_goods.setAdapter(listAdapter);
        // The keyboard starts on AppHelper.getShopId() and currentWarehouseId. Its submit button
        // runs submitDialog, and goods events come back to this activity through
        // OnOrderGoodsListener: onBalance, onAddNumber, onReduceNumber, updateNumber and the
        // others.
        goodsKeyboardView = new GoodsKeyboardView.Config()
                .setShopId(AppHelper.getShopId())
                .setWarehouseId(currentWarehouseId)
                .setSubmitText("发起调拨")
                .setOnSubmitListener(this::submitDialog)
                .setOnOrderGoodsListener(this)
                .createGoodsKeyBoardView(this);
        goodsKeyboardView.setGoodsListView(list_goods);
        goodsKeyboardView.showKeyboard(getActivity(), mBinding.flKeyboardContent);

        // The dialog's listener is this activity, so a picked draft arrives in checkDraftOrder.
        mDraftDialog = new AllotDraftDialog(getContext());
        mDraftDialog.setDraftListener(this);
    }

    @Override
    public void initViewObservable() {
        // Each of these four views is handled by the switch in onClick.
        mBinding.warehouseName.setOnClickListener(this);
        mBinding.inWarehouseName.setOnClickListener(this);
        mBinding.switchWarehouseLayout.setOnClickListener(this);
        mBinding.tvKuanhao.setOnClickListener(this);

        // Before the dialog is shown, its refresh listener and its first list request are bound to
        // the current shop_id and currentWarehouseId, with 1 passed as the last argument.
        mBinding.tvMenuDraftBox.setOnClickListener(v -> {
            mDraftDialog.setSmartRefreshListener(shop_id, currentWarehouseId);
            mDraftDialog.getDraftTvOrderList(shop_id, currentWarehouseId, 1);
            mDraftDialog.show();
        });

        mBinding.tvMenuPrint.setOnClickListener(v -> printDraft());
        // Flag 1 is the plain save. It refuses an empty list, and on success it clears the rows
        // and lossId.
        mBinding.tvMenuSaveDraft.setOnClickListener(v -> saveOrUpdateDraft(1));
    }

    @Override
    protected ActivityAllocationSkuBinding viewBindingInflate(LayoutInflater inflate) {
        return ActivityAllocationSkuBinding.inflate(inflate);
    }


    /**
     * Recomputes the footer totals and the head-row flags. A row's item number is counted only on
     * the first row of a run. The next row gets hideTypeNo=1 when its item number matches, and
     * hideTypeColor=1 when both item number and color match; otherwise 0, as the first row always
     * has, so a row that heads a run after a delete counts again. Example: rows A/red, A/red, A/blue,
     * B/black give 2 styles; row 2 gets both flags and row 3 only the item flag. This relies on
     * each goods' rows being contiguous.
     */
    @Override
    public void calculatedQuantity() {
        // These locals shadow the fields of the same name. The fields are written only after the
        // loop finishes.
        int itemNoCounts = 0;  //款号数
        int qtyCount = 0;   //数量

        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            AllotGoodsModel allotGoodsModel = listAdapter.getItem(i);
            AllotGoodsModel allotGoodsModel1 = listAdapter.getItemOrNull(i + 1);
            // Row 0 has no predecessor, so its flags are always reset. The flags of every later
            // row are written while the loop is on the row before it.
            if (i == 0) {
                allotGoodsModel.setHideTypeNo(0);
                allotGoodsModel.setHideTypeColor(0);
            }
            if (allotGoodsModel1 != null) {
                //只要有货号相同就显示货号
                if (allotGoodsModel.getItemNo().equals(allotGoodsModel1.getItemNo())) {
                    allotGoodsModel1.setHideTypeNo(1);
                } else {
                    allotGoodsModel1.setHideTypeNo(0);
                }
                //只要货号相同颜色相同便显示颜色
                if (allotGoodsModel.getItemNo().equals(allotGoodsModel1.getItemNo()) && allotGoodsModel.getColor().equals(allotGoodsModel1.getColor())) {
                    allotGoodsModel1.setHideTypeColor(1);
                } else {
                    allotGoodsModel1.setHideTypeColor(0);
                }
            }

            //当前cell显示货号的时候就是一个新货号
            if (allotGoodsModel.getHideTypeNo() == 0) {
                itemNoCounts++;
            }
            // The row number is converted to int through its decimal string, and qtyCount is a
            // plain int sum over all rows.
            qtyCount = qtyCount + Integer.parseInt(allotGoodsModel.getNumber() + "");
        }

        mBinding.itemnoNumber.setText(String.format("款数：%s", AppHelper.unifyStock(itemNoCounts)));
        mBinding.qtyCount.setText(String.format("数量：%s", AppHelper.unifyQty(qtyCount)));

        // Cached so that submitDialog can show the same totals that the footer displays.
        this.itemNoCounts = itemNoCounts;
        this.qtyCount = qtyCount;
    }

    @Override
    public void updateNumber(int number) {
        // The typed quantity goes to the row the keyboard is editing (getTempModel). hideNumber is
        // set too, so a later collapse-and-expand restores this value. With no target row, nothing
        // happens.
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumber(number);
            listAdapter.getTempModel().setHideNumber(number);
            listAdapter.getTempModel().setNumberState(1);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBatchNumber(int number) {
        // The adapter applies the number in batch mode. The timestamped text always contains "数量",
        // so setItemNumber resets the label and tag.
        listAdapter.setUpdateBatchNumber(number);
        setItemNumber("数量" + System.currentTimeMillis());
    }

    @Override
    public void backInputHuoHao() {
        // Resets the quantity label and puts the target row, if there is one, back to numberState
        // 1 before a full redraw.
        setItemNumber("数量");
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumberState(1);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReduceNumber() {
        // In batch mode the keyboard text is cleared and the adapter lowers the quantity as a
        // batch. Otherwise only the target row drops by one, but not below 0. For example, 5
        // becomes 4 and the keyboard shows "4", while 1 becomes 0 and the keyboard text is left
        // unchanged.
        showMessage("-1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.reduceBatchNumber();
        } else {
            if (listAdapter.getTempModel() != null) {
                long number = listAdapter.getTempModel().getNumber();
                if (number > 1) {
                    listAdapter.getTempModel().setNumber(--number);
                    goodsKeyboardView.setContentText(number + "");
                } else {
                    listAdapter.getTempModel().setNumber(0);
                }
                // hideNumber follows number, so collapsing and expanding restores the edited
                // quantity. Only the target row's index is redrawn.
                listAdapter.getTempModel().setHideNumber(listAdapter.getTempModel().getNumber());
                int index = listAdapter.getTempModel().getIndex();
                listAdapter.notifyItemChanged(index);
            }
        }
        // Totals are recounted in both modes, even when there was no target row.
        calculatedQuantity();
    }

    @Override
    public void onAddNumber() {
        showMessage("+1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.addBatchNumber();
        } else {
            if (listAdapter.getTempModel() != null) {
                long number = listAdapter.getTempModel().getNumber();
                // The cap is 99999. At the cap a message is shown and the number is left as it is,
                // but the row is still redrawn.
                if (number < 99999) {
                    listAdapter.getTempModel().setNumber(++number);
                    goodsKeyboardView.setContentText(number + "");
                } else {
                    showMessage("数量已达最大值");
                }
                listAdapter.getTempModel().setHideNumber(listAdapter.getTempModel().getNumber());
                int index = listAdapter.getTempModel().getIndex();
                listAdapter.notifyItemChanged(index);
            }
        }
        calculatedQuantity();
    }

    @Override
    public void onBalance(SkuEntity selectColorBean, SkuEntity selectSizeBean, List<SkuEntity> listSize, GoodsListBean.GoodsBean goodsBean, String number) {
        // Collapsed groups are opened first, so every row holds its real color, size and number
        // before the rows are matched and new ones inserted.
        expandCollapsedGroup();  //追加后展开所有group
        //处理逻辑  (品番，颜色，尺码，数据)
        // 1.如果有尺码直接拿（如果列表里有就累加数量）
        // 2.如果没有尺码拿全部尺码（将所有尺码和数量都添加进去）
        tempList.clear();   //每次添加前先清空
        if (selectSizeBean != null) {
            tempList.add(selectSizeBean);
        } else {
            tempList.addAll(listSize);
        }

        // For each SKU the whole list is scanned. idx ends one past the last row of the same
        // goods, so a new SKU is inserted at the end of that goods' block, keeping its rows
        // together as calculatedQuantity needs. A goods with no rows yet goes to index 0. Example:
        // list [A-S, A-M, B-S] with A-L qty 2 gives idx 2 and the list [A-S, A-M, A-L, B-S].
        // Adding A-M qty 3 instead adds 3 to the existing A-M row.
        for (int i = 0; i < tempList.size(); i++) {
            int idx = 0;
            SkuEntity SkuEntity = tempList.get(i);
            List<AllotGoodsModel> list = listAdapter.getData();
            boolean add = false;//默认没有添加
            boolean check = false;//默认没有被选中
            for (int j = 0; j < list.size(); j++) {
                AllotGoodsModel allotGoodsModel = list.get(j);
                if (SkuEntity.getGid() == allotGoodsModel.getGoods_id()) {
                    idx = j + 1;
                    //判断sku是否相同
                    if (SkuEntity.getSku_id() == allotGoodsModel.getSku_id()) {
                        // The typed quantity string is parsed as int and added to the existing
                        // row. Text that does not parse throws NumberFormatException.
                        allotGoodsModel.setNumber(allotGoodsModel.getNumber() + Integer.parseInt(number));
                        allotGoodsModel.setHideNumber(allotGoodsModel.getNumber());
                        check = true;
                        add = true;
                    }
                }
            }
            // When no row has this SKU, a new row is built and inserted at idx. Every row built
            // here takes its color from selectColorBean, whatever the size.
            if (!check) {
                if (!add) {//如果没有被选中过并且没有被添加
                    AllotGoodsModel orderGoodsModel = createAllotGoodsModel(goodsBean, selectColorBean, SkuEntity, number);
                    list.add(idx, orderGoodsModel);
                } else {//如果没有被选中便添加
                    AllotGoodsModel orderGoodsModel = createAllotGoodsModel(goodsBean, selectColorBean, SkuEntity, number);
                    list.add(idx, orderGoodsModel);
                }
            }
        }
        // A full redraw. Totals are not recounted in this method.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The hide* fields keep the real color, size and number. A collapse can then replace the shown
     * values with "N个" counts, and an expand restores them. Both head flags start at 0 and are
     * corrected by the next calculatedQuantity.
     */
    private AllotGoodsModel createAllotGoodsModel(GoodsListBean.GoodsBean goodsBean, SkuEntity selectColorBean, SkuEntity skuEntity, String number) {
        AllotGoodsModel allotGoodsModel = new AllotGoodsModel();
        allotGoodsModel.setItemNo(goodsBean.getItem_no());
        allotGoodsModel.setColor(selectColorBean.getName());
        allotGoodsModel.setSize(skuEntity.getName());
        allotGoodsModel.setSku_id(skuEntity.getSku_id());
        allotGoodsModel.setNumber(Integer.parseInt(number));
        allotGoodsModel.setNumberState(1);
        allotGoodsModel.setGoods_id(goodsBean.getId());
        allotGoodsModel.setColor_id(selectColorBean.get_id());
        allotGoodsModel.setHideTypeNo(0);
        allotGoodsModel.setHideTypeColor(0);
        allotGoodsModel.setHideColor(selectColorBean.getName());
        allotGoodsModel.setHideSize(skuEntity.getName());
        allotGoodsModel.setHideNumber(Integer.parseInt(number));
        return allotGoodsModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard view is destroyed and the reference dropped once the base class has
        // finished its own teardown.
        if (goodsKeyboardView != null) {
            goodsKeyboardView.destroy();
            goodsKeyboardView = null;
        }
    }

    @Override
    public void checkDraftOrder(AllotDraftListBean.DataBean bean) {
        this.draftBean = bean;
        if (listAdapter.getItemCount() > 0) {
            DialogUtilss.showDraftDialog(getContext(), (dialog, which) -> {
                listAdapter.clearAllData();
                getDraftDetail(shop_id, bean.getId(), currentWarehouseId);
                dialog.dismiss();
            }, (dialog, which) -> {
                saveOrUpdateDraft(2);
                dialog.dismiss();
            }).show();
        } else {
            getDraftDetail(shop_id, bean.getId(), currentWarehouseId);
        }
    }

    private void getDraftDetail(int shopId, int id, int warehouse_id) {
        // No progress dialog is passed. Rows are appended to the adapter's current list, and this
        // method never clears it, so the callers clear it first.
        AllotDraftDetailBean.getAlloctDraftDetail(id, shopId, warehouse_id, new ResponseFlowable<AllotDraftDetailBean>((Dialog) null) {
            @Override
            public void onSuccess(AllotDraftDetailBean t) {
                // From now on, saves update this draft and submits reference it.
                lossId = t.getId();
                mBinding.warehouseName.setText(t.getR_warehouse_name() + "(" + t.getReceive_shop_name() + ")");
                mBinding.inWarehouseName.setText(t.getI_warehouse_name() + "(" + t.getInitiate_shop_name() + ")");

                r_warehouse_name = t.getR_warehouse_name();
                receive_shop_name = t.getReceive_shop_name();
                i_warehouse_name = t.getI_warehouse_name();
                initiate_shop_name = t.getInitiate_shop_name();

                // The receive bean's fields are overwritten in place, and the initiate bean's too
                // when it is non-null. Both labels now show the draft's warehouses, not the ones
                // chosen before.
                r_WarehouseBean.setId(t.getR_warehouse_id());
                r_WarehouseBean.setName(t.getR_warehouse_name());
                r_WarehouseBean.setShop_name(t.getReceive_shop_name());
                r_WarehouseBean.setShop_id(t.getReceive_shop_id());

                if (i_WarehouseBean != null) {
                    i_WarehouseBean.setId(t.getI_warehouse_id());
                    i_WarehouseBean.setName(t.getI_warehouse_name());
                    i_WarehouseBean.setShop_name(t.getInitiate_shop_name());
                    i_WarehouseBean.setShop_id(t.getInitiate_shop_id());
                }

                List<AllotGoodsModel> list = listAdapter.getData();
                for (int i = 0; i < t.getDetails().size(); i++) {
                    AllotDraftDetailBean.DetailsBean itemBean = t.getDetails().get(i);
                    String item_no = itemBean.getItem_no();
                    List<AllotDraftDetailBean.DetailsBean.SkusBean> skusList = itemBean.getSkus();
                    for (int j = 0; j < skusList.size(); j++) {
                        AllotDraftDetailBean.DetailsBean.SkusBean SkusBean = skusList.get(j);
                        String color = "";
                        String[] colorSize;  //分离尺寸和颜色
                        String colorId = "";
                        // properties_name is split on ":". The last piece is the size, the second
                        // from last the color name, and the fourth from last the color id, parsed
                        // as int. Example: "a:7:b:Red:XL" gives size XL, color Red, color id 7.
                        // Fewer than four pieces, or a non-numeric id, throws.
                        colorSize = SkusBean.getProperties_name().split(":");
                        color = colorSize[colorSize.length - 2];
                        colorId = colorSize[colorSize.length - 4];
                        int quantity = SkusBean.getQuantity();
                        AllotGoodsModel destress = new AllotGoodsModel();
                        destress.setItemNo(item_no);
                        destress.setColor(color);
                        destress.setSize(colorSize[colorSize.length - 1]);
                        destress.setSku_id(SkusBean.getSku_id());
                        destress.setNumber(quantity);
                        destress.setNumberState(1);
                        destress.setGoods_id(SkusBean.getGoods_id());
                        destress.setColor_id(Integer.parseInt(colorId));

                        // Head flags start at 0. The calculatedQuantity call after the loop sets
                        // them for the whole list.
                        destress.setHideTypeNo(0);
                        destress.setHideTypeColor(0);
                        destress.setHideColor(color);
                        destress.setHideSize(colorSize[colorSize.length - 1]);
                        destress.setHideNumber(quantity);

                        list.add(destress);
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Totals and head flags are recomputed once, after all draft rows are in.
                calculatedQuantity();
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.getMessage());
            }
        });
    }

    /**
     * Flag 1 comes from the save button and rejects an empty list. Flag 2 comes from switching
     * drafts and skips that check. Either way the bean values are copied into the string fields
     * first, then both warehouse names are required.
     */
    private void saveOrUpdateDraft(int flag) {
        if (flag == 1) {
            if (listAdapter.getItemCount() <= 0) {
                showMessage("当前没有调拨商品");
                return;
            }
        }
        setViewModelParam();

        if (TextUtils.isEmpty(i_WarehouseBean.getName())) {
            showMessage("请选择入库仓");
            return;
        }

        if (TextUtils.isEmpty(r_WarehouseBean.getName())) {
            showMessage("请选择出库仓");
            return;
        }

        // When a draft is loaded (lossId above 0), the draft is updated and carries draft_id;
        // otherwise a new draft is created. The flag picks the observer: 03 or 01 clear the
        // screen, 04 or 02 go on to load the picked draft.
        AllotParams.Create param = createOrderDamageParam();
        if (lossId > 0) {
            param.setDraft_id(lossId + "");
            ResponseFlowable<AllotDraftEntity> observer = flag == 1 ? draftObserver03 : draftObserver04;
            AllotDraftEntity.upAllocat(lossId, param, observer);
        } else {
            ResponseFlowable<AllotDraftEntity> observer = flag == 1 ? draftObserver01 : draftObserver02;
            AllotDraftEntity.createAllocat(param, observer);
        }
    }

    /**
     * Update done from the save button. The list is emptied and lossId reset, so the next save
     * creates a new draft.
     */
    private ResponseFlowable<AllotDraftEntity> draftObserver03 = new ResponseFlowable<AllotDraftEntity>((Dialog) null) {
        @Override
        public void onSuccess(AllotDraftEntity t) {
            showMessage("已存入草稿箱");
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }

        @Override
        public void onError(ResponseThrowable t) {
            showMessage(t.getMessage());
        }
    };

    /**
     * Update done before switching drafts. The picked draft is loaded only when draftBean is set,
     * and loading it replaces lossId.
     */
    private ResponseFlowable<AllotDraftEntity> draftObserver04 = new ResponseFlowable<AllotDraftEntity>((Dialog) null) {
        @Override
        public void onSuccess(AllotDraftEntity t) {
            if (null != draftBean) {
                listAdapter.clearAllData();
                getDraftDetail(shop_id, draftBean.getId(), currentWarehouseId);
            }
        }

        @Override
        public void onError(ResponseThrowable t) {
            showMessage(t.getMessage());
        }
    };

    /**
     * New draft created from the save button. It resets the screen the same way draftObserver03
     * does.
     */
    private ResponseFlowable<AllotDraftEntity> draftObserver01 = new ResponseFlowable<AllotDraftEntity>((Dialog) null) {
        @Override
        public void onSuccess(AllotDraftEntity t) {
            showMessage("已存入草稿箱");
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }

        @Override
        public void onError(ResponseThrowable t) {
            showMessage(t.getMessage());
        }
    };

    /**
     * Save of a new draft triggered by switching drafts: after creating, loads the draft the user
     * picked (draftBean).
     */
    private ResponseFlowable<AllotDraftEntity> draftObserver02 = new ResponseFlowable<AllotDraftEntity>((Dialog) null) {
        @Override
        public void onSuccess(AllotDraftEntity t) {
            listAdapter.clearAllData();
            getDraftDetail(shop_id, draftBean.getId(), currentWarehouseId);
        }

        @Override
        public void onError(ResponseThrowable t) {
            showMessage(t.getMessage());
        }
    };

    /**
     * The receive-side and initiate-side warehouses. Their fields are filled by initData, the
     * dialogs and draft loading, and the swap button exchanges the two references. Save, submit
     * and print read them through these fields.
     */
    private ShopWarehouseBean r_WarehouseBean = new ShopWarehouseBean();
    private ShopWarehouseBean i_WarehouseBean = new ShopWarehouseBean();

    /**
     * Copies both beans into the string fields that createOrderDamageParam sends. The ids become
     * text through + "", and this must run before each request is built.
     */
    private void setViewModelParam() {
        initiate_shop_id = i_WarehouseBean.getShop_id() + "";
        initiate_shop_name = i_WarehouseBean.getShop_name();
        i_warehouse_id = i_WarehouseBean.getId() + "";
        i_warehouse_name = i_WarehouseBean.getName();

        receive_shop_id = r_WarehouseBean.getShop_id() + "";
        receive_shop_name = r_WarehouseBean.getShop_name();
        r_warehouse_id = r_WarehouseBean.getId() + "";
        r_warehouse_name = r_WarehouseBean.getName();
    }

    /**
     * Both warehouse names and at least one row are required before the confirm dialog opens. The
     * dialog shows the cached totals and both warehouse beans.
     */
    private void submitDialog() {
        if (TextUtils.isEmpty(i_WarehouseBean.getName())) {
            showMessage("请选择入库仓");
            return;
        }
        if (TextUtils.isEmpty(r_WarehouseBean.getName())) {
            showMessage("请选择出库仓");
            return;
        }

        if (listAdapter.getData().size() == 0) {
            showMessage("请添加商品");
            return;
        }

        AllotHelper2 allotHelper2 = new AllotHelper2(getContext(), R.layout.dialog_confirm_allocation);
        // Inside this callback, currentWarehouseId is the dialog's first argument and shadows the
        // field of the same name.
        allotHelper2.showConfirmAllocation(itemNoCounts, qtyCount, r_WarehouseBean, i_WarehouseBean, (currentWarehouseId, remarks) -> {
            setViewModelParam();
            List<AllotGoodsModel> list = listAdapter.getData();
            // The list is checked again because it may change while the dialog is open.
            if (list.size() == 0) {
                showMessage("当前没有调拨商品");
                return;
            }
            AllotParams.Create param = createOrderDamageParam();

            if (lossId > 0) {
                param.setDraft_id(lossId + "");
            }
            param.setRemark(remarks);

            // When the dialog's warehouse id equals the initiate warehouse id, createFinishAllot
            // is used; any other id goes to recCreateFinishAllot. i_warehouse_id is parsed as int,
            // so it must be numeric text.
            if (currentWarehouseId == Integer.parseInt(i_warehouse_id)) {
                AllotBean.createFinishAllot(param, createObserver);
            } else {
                AllotBean.recCreateFinishAllot(param, createObserver);
            }
        });
    }

    /**
     * Shared by both submit calls. On success the rows are cleared, lossId reset and totals
     * recomputed. Errors show the message and keep the rows.
     */
    private ResponseFlowable<AllotBean> createObserver = new ResponseFlowable<AllotBean>((Dialog) null) {
        @Override
        public void onSuccess(AllotBean t) {
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }

        @Override
        public void onError(ResponseThrowable t) {
            showMessage(t.getMessage());
        }
    };

    /**
     * Printing needs rows and a connected Bluetooth printer. When not connected, the device page
     * dialog is shown instead. When getPrinter() returns null, the method returns with no message.
     */
    private void printDraft() {
        List<AllotGoodsModel> list = listAdapter.getData();
        if (list.size() == 0) {
            showMessage("没有需要打印的商品");
            return;
        }

        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }

        if (BtHelper.getInstance().getPrinter() == null) {
            return;
        }

        // The receive bean's shop name is passed as the out shop and the initiate bean's as the in
        // shop. Serial, remarks and times are sent empty and status is 0.
        List<OpGoodsEntity> entities = allotCreateToPrint(list);
        BtHelper.getInstance().getPrinter().printAllot()
                .setGoods(entities)
                .setOutShop(r_WarehouseBean.getShop_name())
                .setInShop(i_WarehouseBean.getShop_name())
                .setStatus(0)
                .setSn("")
                .setInShopRemark("")
                .setOutShopRemark("")
                .setOpName(AppHelper.unifyOperator())
                .setOrderTime("")
                .setFinishTime("")
                .print(new IPrinter.PrintCallback() {
                    @Override
                    public void onSuccess() {
                        AllotSkuActivity.this.showMessage("打印成功");
                    }

                    @Override
                    public void onFailed() {
                        AllotSkuActivity.this.showMessage("打印失败");
                    }
                });
    }

    /**
     * Acts only when the text contains "数量". It then sets tag 1 and the plain label; null or any
     * other text changes nothing.
     */
    private void setItemNumber(String text) {
        if (text != null && text.contains("数量")) {
            mBinding.itemNumberTv.setTag(1);
            mBinding.itemNumberTv.setText("数量");
        }
    }


    /**
     * Every warehouse of every shop, built in initData, is offered for the receive side.
     */
    private List<ShopWarehouseBean> listrWarehouseBean = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.warehouse_name:
                // The receive side can be changed even while rows exist. A warehouse with the same
                // id as the initiate side is refused with a message.
                AllotHelper2 allotHelper3 = new AllotHelper2(getContext(), R.layout.dialog_choise_warehouse);
                allotHelper3.showWarehouseBeanDialog(listrWarehouseBean, new AllotHelper2.DialogCheckWarehouse() {
                    @Override
                    public boolean checkWarehouseSelected(ShopWarehouseBean shopWarehouseBean) {
                        boolean flag = false;
                        // Returns true, after showing a message, when the picked id equals the
                        // initiate warehouse's id.
                        if (shopWarehouseBean.getId() == i_WarehouseBean.getId()) {
                            showMessage("不能选择同一个仓库");
                            flag = true;
                        }
                        return flag;
                    }

                    @Override
                    public void checkWarehouseListener(ShopWarehouseBean shopWarehouseBean) {
                        // The existing r_WarehouseBean object is overwritten field by field, so
                        // the label, printing and the next setViewModelParam all see the new
                        // warehouse.
                        r_WarehouseBean.setId(shopWarehouseBean.getId());
                        r_WarehouseBean.setName(shopWarehouseBean.getName());
                        r_WarehouseBean.setShop_name(shopWarehouseBean.getShop_name());
                        r_WarehouseBean.setShop_id(shopWarehouseBean.getShop_id());

                        r_warehouse_name = shopWarehouseBean.getName();
                        receive_shop_name = shopWarehouseBean.getShop_name();
                        mBinding.warehouseName.setText(String.format("%s(%s)", shopWarehouseBean.getName(), shopWarehouseBean.getShop_name()));
                    }
                });
                break;
            case R.id.in_warehouse_name:
                // The initiate side can only change while the list is empty, because choosing it
                // also retargets the keyboard's shop and warehouse.
                if (null != this.listAdapter && listAdapter.getData().size() > 0) {
                    showMessage("切换仓库,请先清空商品列表");
                    return;
                }
                AllotHelper2 allotHelper2 = new AllotHelper2(getContext(), R.layout.dialog_choise_warehouse);
                allotHelper2.showWarehouseBeanDialog(listWarehouseBean, new AllotHelper2.DialogCheckWarehouse() {
                    @Override
                    public boolean checkWarehouseSelected(ShopWarehouseBean shopWarehouseBean) {
                        boolean flag = false;
                        // A warehouse with the same id as the receive side is refused here.
                        if (shopWarehouseBean.getId() == r_WarehouseBean.getId()) {
                            showMessage("不能选择同一个仓库");
                            flag = true;
                        }
                        return flag;
                    }

                    @Override
                    public void checkWarehouseListener(ShopWarehouseBean shopWarehouseBean) {
                        if (i_WarehouseBean != null) {
                            i_WarehouseBean.setId(shopWarehouseBean.getId());
                            i_WarehouseBean.setName(shopWarehouseBean.getName());
                            i_WarehouseBean.setShop_name(shopWarehouseBean.getShop_name());
                            i_WarehouseBean.setShop_id(shopWarehouseBean.getShop_id());

                            i_warehouse_name = shopWarehouseBean.getName();
                            initiate_shop_name = shopWarehouseBean.getShop_name();
                        }
                        mBinding.inWarehouseName.setText(String.format("%s(%s)", shopWarehouseBean.getName(), shopWarehouseBean.getShop_name()));
                        // Only the keyboard config follows the new warehouse. The shop_id and
                        // currentWarehouseId fields keep their initData values.
                        goodsKeyboardView.getConfig().setShopId(shopWarehouseBean.getShop_id());
                        goodsKeyboardView.getConfig().setWarehouseId(shopWarehouseBean.getId());
                    }
                });
                break;
            // Both sides must be set and the list empty. The keyboard returns to item-number input
            // before the swap.
            case R.id.switch_warehouse_layout:
                if (TextUtils.isEmpty(i_WarehouseBean.getName())) {
                    showMessage("请选择入库仓");
                    return;
                }
                if (TextUtils.isEmpty(r_WarehouseBean.getName())) {
                    showMessage("请选择出库仓");
                    return;
                }
                if (this.listAdapter.getData().size() > 0) {
                    showMessage("切换仓库,请先清空商品列表");
                    return;
                }
                goodsKeyboardView.backInputHuoHao();
                // The two references are exchanged, so the old receive bean becomes the initiate
                // side. The keyboard is then pointed at it through temp. The string fields catch
                // up at the next setViewModelParam.
                ShopWarehouseBean temp = r_WarehouseBean;
                r_WarehouseBean = i_WarehouseBean;
                i_WarehouseBean = temp;
                mBinding.warehouseName.setText(String.format("%s(%s)", r_WarehouseBean.getName(), r_WarehouseBean.getShop_name()));
                mBinding.inWarehouseName.setText(String.format("%s(%s)", i_WarehouseBean.getName(), i_WarehouseBean.getShop_name()));
                goodsKeyboardView.getConfig().setShopId(temp.getShop_id());
                goodsKeyboardView.getConfig().setWarehouseId(temp.getId());
                break;
            case R.id.tv_kuanhao:
                // After confirmation the rows are cleared and lossId reset, so the next save
                // creates a new draft instead of updating the loaded one.
                DialogUtils.createPublicDialog(getContext(), "确定清除当前订单!", (dialog, which) -> {
                    lossId = 0;
                    listAdapter.clearAllData();
                    calculatedQuantity();
                    dialog.dismiss();
                }).show();
                break;
        }
    }

    /**
     * The default shop's warehouses, built in initData, are offered for the initiate side.
     */
    private List<ShopWarehouseBean> listWarehouseBean = new ArrayList<>();


    /**
     * Row actions reported by the adapter. Each delete asks for confirmation and recounts totals
     * afterwards, so head flags are rebuilt for whichever row now starts a run.
     */
    private OnGoodsChangeListenerAdapter listener = new OnGoodsChangeListenerAdapter() {
        @Override
        public void onDeleteItemNo(long gid) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该货号？",
                    (dialog, which) -> {
                        listAdapter.deleteGoodsItem(gid);
                        calculatedQuantity();
                        dialog.dismiss();
                    }).show();
        }

        @Override
        public void onDeleteColor(long gid, long cid) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该颜色？",
                    (dialog, which) -> {
                        listAdapter.deleteColorItem(gid, cid);
                        calculatedQuantity();
                        dialog.dismiss();
                    }).show();
        }

        @Override
        public void onDeleteSize(long gid, long cid, long sid, int position) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该尺码？",
                    (dialog, which) -> {
                        // Removal goes by list position; gid, cid and sid are not used.
                        listAdapter.deleteSizeItem(position);
                        calculatedQuantity();
                        dialog.dismiss();
                    }).show();
        }

        @Override
        public void onAddSubNumber(long sid, boolean isAdd, double number) {
        }

        @Override
        public void onEditNumber(long skuId, boolean isLongClick) {
            // Quantity editing is handed to the keyboard along with the long-click flag.
            goodsKeyboardView.onClickNumber(isLongClick);
        }

        @Override
        public void onHideItemNo(long gid) {
            // Toggles the collapsed view of one goods. Over that goods' rows it counts color heads
            // (hideTypeColor 0), rows with non-empty sku id text, and the quantity sum. Example:
            // red-S 2, red-M 3, blue-S 1 gives 2 colors, 3 sizes and 6 pieces, and the head row
            // shows "2个", "3个" with total 6.
            List<AllotGoodsModel> list = listAdapter.getData();
            //返回折叠的数量 颜色数量 尺码数量 总数量
            int typeColor = 0;
            int typeSize = 0;
            int typeNumber = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getGoods_id() == gid) {
                    if (list.get(i).getHideTypeColor() == 0) {
                        typeColor = typeColor + 1;
                    }
                    if (!TextUtils.isEmpty(list.get(i).getSku_id() + "")) {
                        typeSize = typeSize + 1;
                    }
                    typeNumber = typeNumber + Integer.parseInt(list.get(i).getNumber() + "");
                }
            }

            //判断剥离的展开收起还是常态化展开
            boolean mark = true;
            for (AllotGoodsModel allotGoodsModel : list) {
                if (allotGoodsModel.getGoods_id() == gid) {
                    if (allotGoodsModel.getHideTypeNo() == 0) {
                        mark = !allotGoodsModel.getColor().contains("个");
                        break;
                    }
                }
            }

            // The head row switches between its stored values and the counts. Other rows of the
            // goods get check set to mark, and when expanding, any of them collapsed by color gets
            // its stored size and number back.
            for (int i = 0; i < list.size(); i++) {
                AllotGoodsModel allotGoodsModel = list.get(i);
                if (allotGoodsModel.getGoods_id() == gid) {
                    //判断是收起还是展开
                    if (allotGoodsModel.getHideTypeNo() == 0) {
                        allotGoodsModel.setCheck(false);
                        if (allotGoodsModel.getColor().contains("个")) {
                            allotGoodsModel.setColor(allotGoodsModel.getHideColor());
                            allotGoodsModel.setSize(allotGoodsModel.getHideSize());
                            allotGoodsModel.setNumber(allotGoodsModel.getHideNumber());
                        } else {
                            allotGoodsModel.setColor(typeColor + "个");
                            allotGoodsModel.setSize(typeSize + "个");
                            allotGoodsModel.setTotalNum(typeNumber);
                        }
                    } else {
                        //判断剥离后的编辑状态是收起状态还是展开状态
                        allotGoodsModel.setCheck(mark);
                        if (!mark) {
                            if (allotGoodsModel.getSize().contains("个")) {
                                allotGoodsModel.setColor(allotGoodsModel.getHideColor());
                                allotGoodsModel.setSize(allotGoodsModel.getHideSize());
                                allotGoodsModel.setNumber(allotGoodsModel.getHideNumber());
                            }
                        }
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
        }

        @Override
        public void onHideColor(long gid, long cid) {
            // Same toggle, narrowed to one color of one goods. size counts the color's rows, and
            // colorNumber sums their quantities. Example: red S 2, M 3 gives "2个" with total 5.
            List<AllotGoodsModel> list = listAdapter.getData();
            //返回折叠的数量 颜色的数量 颜色下总数量
            int size = 0;
            int colorNumber = 0;
            for (int i = 0; i < list.size(); i++) {
                AllotGoodsModel allotGoodsModelTemp = list.get(i);
                if (allotGoodsModelTemp.getGoods_id() == gid && allotGoodsModelTemp.getColor_id() == cid) {
                    if (!TextUtils.isEmpty(allotGoodsModelTemp.getSku_id() + "")) {
                        size = size + 1;
                    }
                    colorNumber = colorNumber + Integer.parseInt(allotGoodsModelTemp.getNumber() + "");
                }
            }

            //判断剥离的展开收起还是常态化展开
            boolean mark = true;
            for (AllotGoodsModel allotGoodsModel : list) {
                if (allotGoodsModel.getGoods_id() == gid && allotGoodsModel.getColor_id() == cid) {
                    if (allotGoodsModel.getHideTypeColor() == 0) {
                        mark = !allotGoodsModel.getSize().contains("个");
                        break;
                    }
                }
            }

            for (int i = 0; i < list.size(); i++) {
                AllotGoodsModel allotGoodsModel = list.get(i);
                if (allotGoodsModel.getGoods_id() == gid && allotGoodsModel.getColor_id() == cid) {
                    // A matching row whose color shows a "个" count means the whole goods is
                    // collapsed. The method then returns at that row without redrawing.
                    if (allotGoodsModel.getColor().contains("个")) {
                        return;
                    }

                    //判断剥离的展开收起还是常态化展开
                    if (allotGoodsModel.getHideTypeColor() == 0) {
                        allotGoodsModel.setCheck(false);
                        if (allotGoodsModel.getSize().contains("个")) {
                            allotGoodsModel.setSize(allotGoodsModel.getHideSize());
                            allotGoodsModel.setNumber(allotGoodsModel.getHideNumber());
                        } else {
                            allotGoodsModel.setSize(size + "个");
                            allotGoodsModel.setTotalNum(colorNumber);
                        }
                    } else {
                        // Non-head rows of the color only get check set from mark. Their stored
                        // values are restored by expandCollapsedGroup or by the goods-level
                        // toggle.
                        allotGoodsModel.setCheck(mark);
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Reads the string fields as setViewModelParam last left them, together with the shop_id and
     * currentWarehouseId fields. Collapsing never changes sku_id, so each row still adds one sku
     * entry with its number formatted by AppHelper.formatQty.
     */
    private AllotParams.Create createOrderDamageParam() {
        AllotParams.Create param = new AllotParams.Create();
        param.setShop_id(shop_id + "");
        param.setWarehouse_id(currentWarehouseId + "");
        param.setInitiate_shop_id(initiate_shop_id);
        param.setInitiate_shop_name(initiate_shop_name);
        param.setI_warehouse_id(i_warehouse_id);
        param.setI_warehouse_name(i_warehouse_name);
        param.setReceive_shop_id(receive_shop_id);
        param.setReceive_shop_name(receive_shop_name);
        param.setR_warehouse_id(r_warehouse_id);
        param.setR_warehouse_name(r_warehouse_name);

        List<AllotParams.AllocationBean> list = new ArrayList<>();
        for (AllotGoodsModel allotGoodsModel : listAdapter.getData()) {
            AllotParams.AllocationBean detailsModel = new AllotParams.AllocationBean();
            detailsModel.setQuantity(AppHelper.formatQty(allotGoodsModel.getNumber()));
            detailsModel.setSku_id(String.valueOf(allotGoodsModel.getSku_id()));
            list.add(detailsModel);
        }
        param.setAllocation(list);
        return param;
    }

    /**
     * Builds one print entity per row. Color and size are copied as they are currently shown on
     * the row.
     */
    private List<OpGoodsEntity> allotCreateToPrint(List<AllotGoodsModel> list) {
        List<OpGoodsEntity> entities = new ArrayList<>();
        for (AllotGoodsModel allotGoodsModel : list) {
            OpGoodsEntity entity = new OpGoodsEntity();
            entity.setSkuId(allotGoodsModel.getSku_id());
            // goods_id is converted to int through its decimal string.
            entity.setGid(Integer.parseInt(allotGoodsModel.getGoods_id() + ""));
            entity.setCid(allotGoodsModel.getColor_id());
            entity.setColor(allotGoodsModel.getColor());
            entity.setSize(allotGoodsModel.getSize());
            // The quantity is sent twice, once as a double and once as an int, both parsed from
            // the number's text.
            entity.setQty(Double.parseDouble(allotGoodsModel.getNumber() + ""));
            entity.setOrg_quantity(Integer.parseInt(allotGoodsModel.getNumber() + ""));
            entity.setItemNo(allotGoodsModel.getItemNo());
            entity.setShowType(1);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Opens every collapsed group. A collapsed goods head gets its color, size and number back; a
     * collapsed color head gets its size and number back. Both also clear totalNum and check, and
     * any other row just has check cleared.
     */
    private void expandCollapsedGroup() {
        for (AllotGoodsModel allotGoodsModel : listAdapter.getData()) {
            //处理折叠展开的问题(如果是折叠状态将它展开)
            if (allotGoodsModel.getHideTypeNo() == 0 && allotGoodsModel.getColor().contains("个")) {
                allotGoodsModel.setColor(allotGoodsModel.getHideColor());
                allotGoodsModel.setSize(allotGoodsModel.getHideSize());
                allotGoodsModel.setNumber(allotGoodsModel.getHideNumber());
                allotGoodsModel.setTotalNum(0);
                allotGoodsModel.setCheck(false);
            } else if (allotGoodsModel.getHideTypeColor() == 0 && allotGoodsModel.getSize().contains("个")) {
                allotGoodsModel.setSize(allotGoodsModel.getHideSize());
                allotGoodsModel.setNumber(allotGoodsModel.getHideNumber());
                allotGoodsModel.setTotalNum(0);
                allotGoodsModel.setCheck(false);
            } else {    //如果是编辑状态将它取消
                if (allotGoodsModel.isCheck()) {
                    allotGoodsModel.setCheck(false);
                }
            }
        }
    }
}

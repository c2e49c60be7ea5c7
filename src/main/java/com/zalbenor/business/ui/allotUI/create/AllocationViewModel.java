/*
 * Backs a screen for building a stock transfer between two warehouses. Goods picked on the
 * keyboard view arrive through onBalance as rows in the list adapter; the row callbacks edit, fold
 * or delete those rows, and calculatedQuantity refreshes the item and quantity counters the layout
 * observes. Two ShopWarehouseBean objects hold the initiating and receiving warehouse, and
 * setViewModelParam copies them into string fields that createOrderDamageParam sends. lossId holds
 * the id of the draft being edited: saving updates that draft when lossId is above zero and
 * creates a new one otherwise. setGoodsListViewAndData and setGoodsKeyboardView must run before
 * any callback, because nearly every method uses the adapter or the keyboard.
 */
package com.zalbenor.business.ui.allotUI.create;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.model.allot.AllotDraftDetailEntity;
import com.zalbenor.business.basic.model.allot.AllotDraftEntity;
import com.zalbenor.business.basic.model.allot.AllotDraftListEntity;
import com.zalbenor.business.basic.model.allot.AllotOrderBean;
import com.zalbenor.business.basic.model.allot.AllotTransferEntity;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.AllotParams;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.listener.OnItemChangeListener;
import com.zalbenor.business.ui.allotUI.adapter.AllocationGoodsAdapter;
import com.zalbenor.business.util.AllotHelper2;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.OpGoodsUtils;
import com.zalbenor.business.widget.GoodsKeyboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AllocationViewModel extends NBaseViewModel implements OnItemChangeListener,
        GoodsKeyboardView.OnOrderGoodsListener, AllocationDraftDialog.DialogDraftListener, View.OnClickListener {

    /**
     * Draft picked in the draft dialog. It is stored before loading so draftObserver02 and
     * draftObserver04 can load it after the current list has been saved.
     */
    private AllotDraftListEntity.DraftEntityChild draftBean;
    private GoodsKeyboardView goodsKeyboardView;
    /**
     * Id of the draft now shown. It is 0 for a new order, is set by getDraftDetail, and is reset
     * to 0 whenever the list is cleared after a save, submit or manual clear, so the next save
     * creates a new draft.
     */
    private int lossId = 0;
    /**
     * shop_id and currentWarehouseId are set from outside and sent as the shop and warehouse of
     * every save, load and submit request.
     */
    public int shop_id = 0;
    public int currentWarehouseId = 0;
    private AllocationGoodsAdapter listAdapter;
    /**
     * Label bound to the quantity field. updateBatchNumber replaces it with a timestamped value,
     * and backInputHuoHao restores the plain label.
     */
    public ObservableField<String> itemNumber = new ObservableField<>("数量");
    public ObservableInt itemNoCounts = new ObservableInt(0);
    public ObservableInt qtyCount = new ObservableInt(0);
    /**
     * Reused buffer of the SKUs to add in one onBalance call. It is cleared at the start of each
     * call.
     */
    private List<SkuEntity> tempList = new ArrayList<>();


    public void setGoodsKeyboardView(GoodsKeyboardView keyboardView) {
        goodsKeyboardView = keyboardView;
    }


    /**
     * Creates the adapter and the draft dialog, so it must run before any callback that reads
     * listAdapter or mDraftDialog.
     */
    public void setGoodsListViewAndData(RecyclerView recyclerView) {
        listAdapter = new AllocationGoodsAdapter(context,this);
        recyclerView.setAdapter(listAdapter);
        mDraftDialog = new AllocationDraftDialog(context);
        mDraftDialog.setDraftListener(this);
    }

    @Override
    public void onDeleteItemNo(long id) {
        // Each delete asks for confirmation first. The totals are recomputed after the row is
        // removed, because the removal can change which row heads its group.
        DialogUtils.createPublicDialog(context, "确定删除该货号？", (dialog, which) -> {
            listAdapter.deleteGoodsItem(id);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteColor(long goods_id, long color_id) {
        DialogUtils.createPublicDialog(context, "确定删除该颜色？", (dialog, which) -> {
            listAdapter.deleteColorItem(goods_id, color_id);
            calculatedQuantity();
            dialog.dismiss();
        }).show();

    }

    @Override
    public void onDeleteSize(long goods_id, long color_id, long sku_id, int position) {
        DialogUtils.createPublicDialog(context, "确定删除该尺码？", (dialog, which) -> {
            // Only the position is used to remove the row; the goods, colour and sku ids are not
            // read.
            listAdapter.deleteSizeItem(position);
            calculatedQuantity();
            dialog.dismiss();
        }).show();

    }

    @Override
    public void onEditNumber(boolean isRun, long position) {
        // The position is not used; the keyboard only switches between number entry and
        // item-number entry.
        goodsKeyboardView.onClickNumber(isRun);
    }

    /**
     * Folds or unfolds all rows of one item number. The first loop measures the group. colorCount
     * counts rows that start a colour run (hideTypeColor 0). sizeCount ends up as the row count,
     * since the string built from the id is never empty. number sums the quantities. Example: red
     * S 1, red M 1 and blue S 1 give 2 colours, 3 sizes and a total of 3.
     */
    @Override
    public void onHideItemNo(long id) {
        List<AllocationModel> list = listAdapter.getData();
        int colorCount = 0;
        int sizeCount = 0;
        int number = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGoods_id() == id) {
                if (list.get(i).getHideTypeColor() == 0) {
                    colorCount++;
                }
                if (!TextUtils.isEmpty("" + list.get(i).getSku_id())) {
                    sizeCount++;
                }
                number += Integer.parseInt(String.valueOf(list.get(i).getNumber()));
            }
        }
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getGoods_id() == id) {
                // Only the head row of the item, the one calculatedQuantity left with hideTypeNo
                // 0, changes its text. The other rows only flip their check flag, which the
                // adapter uses for their folded state.
                if (list.get(j).getHideTypeNo() == 0) {
                    list.get(j).setCheck(false);
                    // A "个" in the colour means the head row is showing the summary. It is
                    // restored from the hide fields, which keep the row's own colour, size and
                    // quantity.
                    if (list.get(j).getColor().contains("个")) {
                        list.get(j).setColor(list.get(j).getHideColor());
                        list.get(j).setSize(list.get(j).getHideSize());
                        list.get(j).setNumber(list.get(j).getHideNumber());
                    } else {
                        // Folding puts counts into the colour and size columns and the group total
                        // into number. The row's own quantity stays in hideNumber for the totals
                        // and the request.
                        list.get(j).setColor(colorCount + "个");
                        list.get(j).setSize(sizeCount + "个");
                        list.get(j).setNumber(number);
                    }
                } else {
                    list.get(j).setCheck(!list.get(j).isCheck());
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Folds or unfolds the sizes of one colour within an item, the same way onHideItemNo does for
     * a whole item, but only the size and number columns of the colour's head row are replaced.
     */
    @Override
    public void onHideColor(long colorId, long id) {
        List<AllocationModel> list = listAdapter.getData();
        int count = 0;
        int number = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGoods_id() == id && list.get(i).getColor_id() == colorId) {
                if (!TextUtils.isEmpty("" + list.get(i).getSku_id())) {
                    count++;
                }
                number += Integer.parseInt(String.valueOf(list.get(i).getNumber()));
            }
        }
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getGoods_id() == id && list.get(j).getColor_id() == colorId) {
                // When a row of this colour holds a count label, its item is folded. The method
                // then returns, so colours cannot be toggled inside a folded item.
                if (list.get(j).getColor().contains("个"))
                    return;
                if (list.get(j).getHideTypeColor() == 0) {
                    list.get(j).setCheck(false);
                    if (list.get(j).getSize().contains("个")) {
                        list.get(j).setSize(list.get(j).getHideSize());
                        list.get(j).setNumber(list.get(j).getHideNumber());
                    } else {
                        list.get(j).setSize(count + "个");
                        list.get(j).setNumber(number);
                    }
                } else {
                    list.get(j).setCheck(!list.get(j).isCheck());
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void calculatedQuantity() {
        int itemCount = 0;
        int qty = 0;
        // Marks grouping flags by comparing each row with the next one, so rows must stay grouped
        // by item number and colour. A row that follows one with the same item number gets
        // hideTypeNo 1; with the same item number and colour it also gets hideTypeColor 1.
        // Otherwise they are set back to 0, as on the first row. Example: rows A/red, A/red,
        // A/blue, B/red give an item count of 2, with qty summed over all four rows.
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            AllocationModel orderCreateModel = listAdapter.getItem(i);
            AllocationModel nextOrderModel = listAdapter.getItemOrNull(i + 1);
            if (i == 0) {
                orderCreateModel.setHideTypeNo(0);
                orderCreateModel.setHideTypeColor(0);
            }
            if (nextOrderModel != null) {
                if (orderCreateModel.getItemNo().equals(nextOrderModel.getItemNo()))
                    nextOrderModel.setHideTypeNo(1);
                else
                    nextOrderModel.setHideTypeNo(0);
                if (orderCreateModel.getItemNo().equals(nextOrderModel.getItemNo()) && orderCreateModel.getColor().equals(nextOrderModel.getColor()))
                    nextOrderModel.setHideTypeColor(1);
                else
                    nextOrderModel.setHideTypeColor(0);
            }
            if (orderCreateModel.getHideTypeNo() == 0)
                itemCount++;
            // Folded rows carry a group total in number, so their own quantity is read from
            // hideNumber. Example: red S 2 and red M 3 folded by colour show 5 on the first row,
            // but qty adds hideNumber 2 plus 3 and gives 5, not 8.
            qty += Integer.parseInt((orderCreateModel.getColor().contains("个") || orderCreateModel.getSize().contains("个")
                    ? orderCreateModel.getHideNumber() : orderCreateModel.getNumber()) + "");
        }
        itemNoCounts.set(itemCount);
        qtyCount.set(qty);
    }

    /**
     * Sets both number and hideNumber, so the value survives a later fold or unfold and is counted
     * correctly. It works on the row that the adapter marks as being edited.
     */
    @Override
    public void updateNumber(int number) {
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumber(number);
            listAdapter.getTempModel().setHideNumber(number);
            listAdapter.getTempModel().setNumberState(1);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBatchNumber(int number) {
        listAdapter.setUpdateBatchNumber(number);
        // The timestamp makes each batch update a new value, distinct from the plain label that
        // backInputHuoHao puts back.
        itemNumber.set("数量" + System.currentTimeMillis());
    }

    @Override
    public void backInputHuoHao() {
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumberState(1);
        }
        itemNumber.set("数量");
        listAdapter.notifyDataSetChanged();
    }


    /**
     * In batch mode the adapter changes the selected rows and the keyboard text is emptied.
     * Otherwise only the row being edited changes, and its quantity never goes below 0: a row at 1
     * drops to 0 and stays in the list.
     */
    @Override
    public void onReduceNumber() {
        showMessage("-1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.reduceBatchNumber();
        } else {
            if (listAdapter.getTempModel() != null) {
                if (listAdapter.getTempModel().getNumber() > 1) {
                    long num = listAdapter.getTempModel().getNumber();
                    listAdapter.getTempModel().setNumber(num - 1);
                    listAdapter.getTempModel().setHideNumber((int) (num - 1));
                    goodsKeyboardView.setContentText(String.valueOf(num - 1));
                } else {
                    // At 0 or 1 the row is set to 0, and the keyboard text is left as it was.
                    listAdapter.getTempModel().setNumber(0);
                    listAdapter.getTempModel().setHideNumber(0);
                }
                // Only the edited row is redrawn, through the index stored on the model.
                // calculatedQuantity then refreshes the counters.
                int i = listAdapter.getTempModel().getIndex();
                listAdapter.notifyItemChanged(i);
            }
        }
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
                // The quantity is capped at 99999. At the cap only a message is shown, and the row
                // keeps its value.
                if (listAdapter.getTempModel().getNumber() < 99999) {
                    long num = listAdapter.getTempModel().getNumber();
                    listAdapter.getTempModel().setNumber(num + 1);
                    listAdapter.getTempModel().setHideNumber((int) (num + 1));
                    goodsKeyboardView.setContentText(String.valueOf(num + 1));
                } else {
                    showMessage("数量已达最大值");
                }
                int i = listAdapter.getTempModel().getIndex();
                listAdapter.notifyItemChanged(i);
            }
        }
        calculatedQuantity();
    }


    /**
     * Adds the picked quantity for either one size or, when size is null, every SKU in list, all
     * under the given colour. number is parsed with Integer.parseInt, so it must hold digits only.
     * The method fills in neither the totals nor the fold flags; they stay 0 until
     * calculatedQuantity runs again.
     */
    @Override
    public void onBalance(SkuEntity color,
                          SkuEntity size, List<SkuEntity> list, GoodsListBean.GoodsBean data, String number) {
        tempList.clear();
        if (size != null) {
            tempList.add(size);
        } else {
            tempList.addAll(list);
        }

        for (int i = 0; i < tempList.size(); i++) {
            SkuEntity entity = tempList.get(i);
            List<AllocationModel> dataList = listAdapter.getData();
            boolean hasSame = false;
            boolean hasSku = false;
            int index = 0;
            // The scan records, in index, the position just after the last row of the same goods
            // and whether this exact SKU is already there. Example: rows A-S, A-M, B-S with a new
            // A-L give index 2, so A-L is inserted before B-S.
            for (int k = 0; k < dataList.size(); k++) {
                AllocationModel model = dataList.get(k);
                if (entity.getGid() == model.getGoods_id()) {
                    index = k + 1;
                    hasSame = true;
                    // An existing SKU just gets the quantity added to both number and hideNumber,
                    // and no row is added.
                    if (entity.getSku_id() == model.getSku_id()) {
                        hasSku = true;
                        long mun = model.getNumber();
                        mun += Integer.parseInt(number);
                        model.setNumber(mun);
                        model.setHideNumber(model.getHideNumber() + Integer.parseInt(number));
                    }
                }
            }
            // A goods item that is not yet in the list leaves index at 0, so its rows go to the
            // top. A new SKU of an existing item goes right after that item's rows, which keeps
            // the grouping that calculatedQuantity relies on.
            if (!hasSame) {
                AllocationModel model = new AllocationModel();
                model.setItemNo(data.getItem_no());
                model.setColor(color.getName());
                model.setSize(entity.getName());
                model.setSku_id(entity.getSku_id());
                model.setNumber(Integer.parseInt(number));
                model.setNumberState(1);
                model.setGoods_id(data.getId());
                model.setColor_id(color.get_id());
                model.setHideTypeNo(0);
                model.setHideTypeColor(0);
                model.setHideColor(color.getName());
                model.setHideSize(entity.getName());
                model.setHideNumber(Integer.parseInt(number));
                // The row is inserted straight into the list returned by getData, and
                // notifyDataSetChanged follows. The code therefore relies on that list being the
                // one the adapter renders.
                dataList.add(index, model);
            } else if (!hasSku) {
                AllocationModel model = new AllocationModel();
                model.setItemNo(data.getItem_no());
                model.setColor(color.getName());
                model.setSize(entity.getName());
                model.setSku_id(entity.getSku_id());
                model.setNumber(Integer.parseInt(number));
                model.setNumberState(1);
                model.setGoods_id(data.getId());
                model.setColor_id(color.get_id());
                model.setHideTypeNo(0);
                model.setHideTypeColor(0);
                model.setHideColor(color.getName());
                model.setHideSize(entity.getName());
                model.setHideNumber(Integer.parseInt(number));
                dataList.add(index, model);
            }
        }
        listAdapter.notifyDataSetChanged();
    }


    /**
     * Warehouse and shop values sent with requests and used when printing. The i_ fields describe
     * the initiating side and the r_ fields the receiving side. setViewModelParam rewrites them
     * from the two beans; the pickers and getDraftDetail set some of them directly.
     */
    public AllocationDraftDialog mDraftDialog;
    public String i_warehouse_id;
    public String i_warehouse_name;
    public String initiate_shop_id;
    public String initiate_shop_name;
    public String r_warehouse_id;
    public String r_warehouse_name;
    public String receive_shop_id;
    public String receive_shop_name;
    /**
     * warehouseName shows the receiving warehouse, and inWarehouseName shows the initiating one.
     * Both are assigned by the screen before clicks arrive.
     */
    public TextView warehouseName;
    public TextView inWarehouseName;
    /**
     * Choices for the receiving-warehouse picker, with the chosen receiving warehouse below. The
     * bean starts with no name, so the name checks fail until a warehouse is picked or a draft is
     * loaded.
     */
    List<ShopWarehouseBean> listrWarehouseBean = new ArrayList<>();
    ShopWarehouseBean r_WarehouseBean = new ShopWarehouseBean();
    /**
     * Choices for the initiating-warehouse picker, with the chosen initiating warehouse below. The
     * keyboard's shop and warehouse follow this bean.
     */
    List<ShopWarehouseBean> listWarehouseBean = new ArrayList<>();
    ShopWarehouseBean i_WarehouseBean = new ShopWarehouseBean();

    public AllocationViewModel(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //切换
            case R.id.switch_warehouse_layout:
                if (TextUtils.isEmpty(i_WarehouseBean.getName())) {
                    showMessage("请选择入库仓");
                    return;
                }
                if (TextUtils.isEmpty(r_WarehouseBean.getName())) {
                    showMessage("请选择出库仓");
                    return;
                }
                if (listAdapter.getData().size() > 0) {
                    showMessage("切换仓库,请先清空商品列表");
                    return;
                } else {
                    goodsKeyboardView.backInputHuoHao();
                    // Swaps the two bean references. The pickers later change whichever object is
                    // now in each role, in place.
                    ShopWarehouseBean model = r_WarehouseBean;
                    r_WarehouseBean = i_WarehouseBean;
                    i_WarehouseBean = model;
                    warehouseName.setText(String.format("%s(%s)", r_WarehouseBean.getName(), r_WarehouseBean.getShopName()));
                    inWarehouseName.setText(String.format("%s(%s)", i_WarehouseBean.getName(), i_WarehouseBean.getShopName()));
                    // Refreshes the request fields from the swapped beans before the keyboard is
                    // pointed at the new initiating warehouse.
                    setViewModelParam();
                    goodsKeyboardView.getConfig().setShopId(i_WarehouseBean.getShop_id());
                    goodsKeyboardView.getConfig().setWarehouseId(i_WarehouseBean.getId());
                }

                break;

            case R.id.in_warehouse_name:
                if (listAdapter != null && listAdapter.getData().size() > 0) {
                    showMessage("切换仓库,请先清空商品列表");
                    return;
                }
                new AllotHelper2(context, R.layout.dialog_choise_warehouse);
                AllotHelper2.showWarehouseBeanDialog(listWarehouseBean, new AllotHelper2.DialogCheckWarehouse() {
                    @Override
                    public boolean checkWarehouseSelected(ShopWarehouseBean data) {
                        // Returning true rejects the choice: the same warehouse cannot be on both
                        // sides.
                        if (data.getId() == r_WarehouseBean.getId()) {
                            showMessage("不能选择同一个仓库");
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void checkWarehouseListener(ShopWarehouseBean data) {
                        if (i_WarehouseBean != null) {
                            i_WarehouseBean.setId(data.getId());
                            i_WarehouseBean.setName(data.getName());
                            i_WarehouseBean.setShopName(data.getShopName());
                            i_WarehouseBean.setShop_id(data.getShop_id());
                            i_warehouse_name = data.getName();
                            initiate_shop_name = data.getShopName();
                        }
                        inWarehouseName.setText(String.format("%s(%s)", data.getName(), data.getShopName()));
                        // The keyboard's goods lookup follows the initiating warehouse, which is
                        // why this picker also needs an empty list.
                        goodsKeyboardView.getConfig().setShopId(data.getShop_id());
                        goodsKeyboardView.getConfig().setWarehouseId(data.getId());
                    }
                });
                break;
            case R.id.warehouse_name:
                // Choosing the receiving warehouse does not change the keyboard config, so this
                // picker does not need an empty list.
                new AllotHelper2(context, R.layout.dialog_choise_warehouse);
                AllotHelper2.showWarehouseBeanDialog(listrWarehouseBean, new AllotHelper2.DialogCheckWarehouse() {
                    @Override
                    public boolean checkWarehouseSelected(ShopWarehouseBean data) {
                        if (data.getId() == i_WarehouseBean.getId()) {
                            showMessage("不能选择同一个仓库");
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void checkWarehouseListener(ShopWarehouseBean data) {
                        r_WarehouseBean.setId(data.getId());
                        r_WarehouseBean.setName(data.getName());
                        r_WarehouseBean.setShopName(data.getShopName());
                        r_WarehouseBean.setShop_id(data.getShop_id());
                        r_warehouse_name = data.getName();
                        receive_shop_name = data.getShopName();
                        warehouseName.setText(String.format("%s(%s)", data.getName(), data.getShopName()));
                    }
                });
                break;
            case R.id.tv_kuanhao:
                // Clearing also resets lossId, so the next save starts a new draft instead of
                // overwriting the loaded one.
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, which) -> {
                    lossId = 0;
                    listAdapter.clearAllData();
                    calculatedQuantity();
                    dialog.dismiss();
                }).show();
                break;
        }
    }


    /**
     * 存草稿
     */
    private ResponseObserver<AllotDraftEntity> draftObserver01 = new ResponseObserver<AllotDraftEntity>(lifecycle(), loadingDialog()) {

        @Override
        public void onSuccess(@NonNull AllotDraftEntity orderDamageDraftEntity) {
            showMessage("已存入草稿箱");
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }


        @Override
        public void onError(@NonNull ResponseThrowable e) {
            showMessage(e.message);
        }
    };
    /**
     * 存草稿
     */
    private ResponseObserver<AllotDraftEntity> draftObserver02 = new ResponseObserver<AllotDraftEntity>(lifecycle(), loadingDialog()) {

        @Override
        public void onSuccess(@NonNull AllotDraftEntity orderDamageDraftEntity) {
            listAdapter.clearAllData();
            getDraftDetail(shop_id, draftBean.getId(),currentWarehouseId);
        }

        @Override
        public void onError(@NonNull ResponseThrowable e) {
            showMessage(e.message);
        }
    };

    /**
     * 更新草稿
     */
    private ResponseObserver<ResponseBody> draftObserver03 = new ResponseObserver<ResponseBody>(lifecycle(), loadingDialog()) {

        @Override
        public void onSuccess(@NonNull ResponseBody body) {
            showMessage("已存入草稿箱");
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }


        @Override
        public void onError(@NonNull ResponseThrowable e) {
            showMessage(e.message);
        }
    };

    /**
     * 更新草稿
     */
    private ResponseObserver<ResponseBody> draftObserver04 = new ResponseObserver<ResponseBody>(lifecycle(), loadingDialog()) {

        @Override
        public void onSuccess(@NonNull ResponseBody body) {
            if (draftBean != null) {
                listAdapter.clearAllData();
                getDraftDetail(shop_id, draftBean.getId(),currentWarehouseId);
            }
        }

        @Override
        public void onError(@NonNull ResponseThrowable e) {
            showMessage(e.message);
        }
    };


    /**
     * After a successful submit the list and the draft id are cleared. No message is shown on
     * success.
     */
    private ResponseObserver<AllotTransferEntity> createObserver = new ResponseObserver<AllotTransferEntity>(lifecycle(), loadingDialog()) {

        @Override
        public void onSuccess(@NonNull AllotTransferEntity entity) {
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }


        @Override
        public void onError(@NonNull ResponseThrowable e) {
            showMessage(e.message);
        }
    };


    @Override
    public void checkDraftOrder(AllotDraftListEntity.DraftEntityChild draftBean) {
        this.draftBean = draftBean;
        if (listAdapter.getItemCount() > 0) {
            DialogUtils.showDraftDialog(context, (dialog, which) -> {
                listAdapter.clearAllData();
                getDraftDetail(shop_id, draftBean.getId(),currentWarehouseId);
                dialog.dismiss();
            }, (dialog, which) -> {
                saveOrUpdateDraft(2);
                dialog.dismiss();
            }).show();
        } else {
            getDraftDetail(shop_id, draftBean.getId(),currentWarehouseId);
        }
    }


    /**
     * 保存草稿
     */
    public void saveOrUpdateDraft(int status) {
        if (status == 1) {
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

        AllotParams param = createOrderDamageParam();
        // A loaded draft (lossId above 0) is updated under its id; otherwise a new draft is
        // created. The status only decides which observer handles the reply.
        if (lossId > 0) {
            param.setDraft_id("" + lossId);
            ResponseObserver<ResponseBody> draftObserver = status == 1 ? draftObserver03 : draftObserver04;
            AllotOrderBean.updateDraftOrder(lossId, param, draftObserver);
        } else {
            ResponseObserver<AllotDraftEntity> draftObserver = status == 1 ? draftObserver01 : draftObserver02;
            AllotOrderBean.saveDraftOrder(param, draftObserver);
        }
    }

    /**
     * Copies both beans into the string fields used by createOrderDamageParam and printing. Run it
     * before building a request, or stale values from the pickers or a loaded draft are sent.
     */
    private void setViewModelParam() {
        initiate_shop_id = "" + i_WarehouseBean.getShop_id();
        initiate_shop_name = i_WarehouseBean.getShopName();
        i_warehouse_id = "" + i_WarehouseBean.getId();
        i_warehouse_name = i_WarehouseBean.getName();

        receive_shop_id = "" + r_WarehouseBean.getShop_id();
        receive_shop_name = r_WarehouseBean.getShopName();
        r_warehouse_id = "" + r_WarehouseBean.getId();
        r_warehouse_name = r_WarehouseBean.getName();
    }

    /**
     * Builds the request from the fields and the list, one entry per row. Folded rows send
     * hideNumber, so a folded head row sends its own quantity, not the group total, following the
     * same rule as calculatedQuantity.
     */
    private AllotParams createOrderDamageParam() {
        AllotParams param = new AllotParams();
        param.setShop_id("" + shop_id);
        param.setWarehouse_id("" + currentWarehouseId);
        param.setInitiate_shop_id(initiate_shop_id);
        param.setInitiate_shop_name(initiate_shop_name);
        param.setI_warehouse_id(i_warehouse_id);
        param.setI_warehouse_name(i_warehouse_name);

        param.setReceive_shop_id(receive_shop_id);
        param.setReceive_shop_name(receive_shop_name);
        param.setR_warehouse_id(r_warehouse_id);
        param.setR_warehouse_name(r_warehouse_name);

        //组装草稿箱商品列表
        List<AllotParams.OrderBean> skusModelList = new ArrayList<>();
        for (AllocationModel model : listAdapter.getData()) {
            AllotParams.OrderBean skus = new AllotParams.OrderBean();
            skus.setSku_id(model.getSku_id());
            skus.setQuantity(model.getColor().contains("个") || model.getSize().contains("个")
                    ? model.getHideNumber() : model.getNumber());
            skusModelList.add(skus);
        }

        param.setAllocation(skusModelList);
        return param;
    }


    /**
     * 获取草稿详情
     */
    public void getDraftDetail(int shopId, int draftId, int warehouseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("draftId", draftId);
        params.put("warehouse_id",warehouseId);
        AllotOrderBean.getDraftDetail(shopId, draftId, params, new ResponseObserver<AllotDraftDetailEntity>((Dialog) null) {
            @Override
            public void onSuccess(@NonNull AllotDraftDetailEntity orderDamageDraftDetailEntity) {
                lossId = Integer.parseInt(String.valueOf(orderDamageDraftDetailEntity.getId()));
                warehouseName.setText(orderDamageDraftDetailEntity.getR_warehouse_name() + "(" + orderDamageDraftDetailEntity.getReceive_shop_name() + ")");
                inWarehouseName.setText(orderDamageDraftDetailEntity.getI_warehouse_name() + "(" + orderDamageDraftDetailEntity.getInitiate_shop_name() + ")");

                r_warehouse_name = orderDamageDraftDetailEntity.getR_warehouse_name();
                receive_shop_name = orderDamageDraftDetailEntity.getReceive_shop_name();
                i_warehouse_name = orderDamageDraftDetailEntity.getI_warehouse_name();
                initiate_shop_name = orderDamageDraftDetailEntity.getInitiate_shop_name();

                // Both beans are refilled in place from the draft, so the warehouse checks, swaps
                // and later requests use the draft's warehouses.
                r_WarehouseBean.setId(orderDamageDraftDetailEntity.getR_warehouse_id());
                r_WarehouseBean.setName(orderDamageDraftDetailEntity.getR_warehouse_name());
                r_WarehouseBean.setShopName(orderDamageDraftDetailEntity.getReceive_shop_name());
                r_WarehouseBean.setShop_id(orderDamageDraftDetailEntity.getReceive_shop_id());

                if (i_WarehouseBean != null) {
                    i_WarehouseBean.setId(orderDamageDraftDetailEntity.getI_warehouse_id());
                    i_WarehouseBean.setName(orderDamageDraftDetailEntity.getI_warehouse_name());
                    i_WarehouseBean.setShopName(orderDamageDraftDetailEntity.getInitiate_shop_name());
                    i_WarehouseBean.setShop_id(orderDamageDraftDetailEntity.getInitiate_shop_id());
                }


                List<AllocationModel> list = listAdapter.getData();

                for (int i = 0; i < orderDamageDraftDetailEntity.getDetails().size(); i++) {
                    AllotDraftDetailEntity.DetailModel model = (AllotDraftDetailEntity.DetailModel) orderDamageDraftDetailEntity.getDetails().get(i);
                    String itemNo = model.getItem_no();
                    List<AllotDraftDetailEntity.SkusModel> modelList = model.getSkus();
                    for (int j = 0; j < modelList.size(); j++) {
                        AllotDraftDetailEntity.SkusModel skusModel = modelList.get(j);
                        // properties_name is split on colons and read from the end: the last part
                        // is the size, the second last the colour name and the fourth last the
                        // colour id, which must be numeric. With eight parts, parts 8, 7 and 5 are
                        // used; fewer than four parts throws.
                        String[] propertiesNames = skusModel.getProperties_name().split(":");
                        String colorName = propertiesNames[propertiesNames.length - 2];
                        String colorId = propertiesNames[propertiesNames.length - 4];
                        int number = Integer.parseInt(skusModel.getQuantity());
                        AllocationModel model2 = new AllocationModel();
                        model2.setItemNo(itemNo);
                        model2.setColor(colorName);
                        model2.setSize(propertiesNames[propertiesNames.length - 1]);
                        model2.setSku_id(skusModel.getSku_id());
                        model2.setNumber(number);
                        model2.setNumberState(1);
                        model2.setGoods_id(skusModel.getGoods_id());
                        model2.setColor_id(Integer.parseInt(colorId));
                        model2.setHideTypeNo(0);
                        model2.setHideTypeColor(0);
                        model2.setHideColor(colorName);
                        model2.setHideSize(propertiesNames[propertiesNames.length - 1]);
                        model2.setHideNumber(number);
                        // Rows are appended in the order the server returns, and
                        // calculatedQuantity then sets the fold flags from that order.
                        list.add(model2);
                    }
                }
                listAdapter.notifyDataSetChanged();
                calculatedQuantity();
            }

            @Override
            public void onError(@NonNull ResponseThrowable e) {
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Prints the current rows through the connected Bluetooth printer. The receiving fields are
     * printed as the outgoing side and the initiating fields as the incoming side. With no
     * connection the device page opens. With a connection but no printer, nothing happens and no
     * message is shown.
     */
    public void printDraft() {
        List<AllocationModel> list = listAdapter.getData();
        if (list.size() == 0) {
            showMessage("没有需要打印的商品");
            return;
        }

        if (BtHelper.getInstance().isConnected() == false) {
            DialogUtils.gotoDevicesPage(context).show();
            return;
        }

        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter()
                    .printAllot()
                    .setGoods(OpGoodsUtils.allotCreateToGoods(list))
                    .setOutWarehouseName(r_warehouse_name)
                    .setOutShop(receive_shop_name)
                    .setInWarehouseName(i_warehouse_name)
                    .setInShop(initiate_shop_name)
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
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }

    }


    /***
     * 创建调拨订单
     */
    public void submitDialog() {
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

        new AllotHelper2(context, R.layout.dialog_confirm_allocation);
        AllotHelper2.showConfirmAllocation(
                itemNoCounts.get(),
                qtyCount.get(),
                r_WarehouseBean,
                i_WarehouseBean,
                (isRectOrder, remark) -> {
                    setViewModelParam();
                    if (listAdapter.getData().size() == 0) {
                        showMessage("当前没有调拨商品");
                        return;
                    }
                    AllotParams allot = createOrderDamageParam();
                    if (lossId > 0) {
                        allot.setDraft_id("" + lossId);
                    }
                    allot.setRemark(remark);

                    // The value returned by the confirmation is compared with the initiating
                    // warehouse id, which is parsed from the string just set by setViewModelParam.
                    // A match uses createAllocation; any other value uses recCreateFinishAllot.
                    // Both share createObserver.
                    if (isRectOrder == Integer.parseInt(i_warehouse_id)) {
                        AllotOrderBean.createAllocation(allot, createObserver);
                    } else {
                        AllotOrderBean.recCreateFinishAllot(allot, createObserver);
                    }
                });

    }


}

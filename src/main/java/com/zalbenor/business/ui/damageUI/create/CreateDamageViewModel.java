/*
 * Builds and submits a damage (stock loss) order from a list of goods rows held by the adapter.
 * The goods keyboard adds rows through onBalance and edits the selected row's quantity through the
 * number callbacks. calculatedQuantity then regroups rows by item number and color and refreshes
 * the two counters and the empty view. Rows of one item or color can be collapsed into a summary
 * head row, with the row's own values kept in the hide fields. lossId ties everything to one
 * server order: saves and submits edit it when set and create a new one otherwise. Clearing,
 * finishing or stocking out resets it to 0.
 */
package com.zalbenor.business.ui.damageUI.create;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.listener.OnItemChangeListener;
import com.zalbenor.business.ui.allotUI.adapter.AllocationGoodsAdapter;
import com.zalbenor.business.ui.allotUI.create.AllocationModel;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.util.AllotHelper2;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.GoodsKeyboardView;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.DamageParams;
import com.zalbenor.data.model.DamageDetailBean;
import com.zalbenor.data.model.DamageListBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for the adapter's row actions, the keyboard's number and balance events, the
 * draft dialog and the warehouse picker. setGoodsListViewAndData must run before any callback,
 * because every callback uses listAdapter.
 */
public class CreateDamageViewModel extends NBaseViewModel implements OnItemChangeListener, GoodsKeyboardView.OnOrderGoodsListener,
        DamageDraftDialog.DialogDraftListener, DepotTypePopWindow.CallBack {
    private GoodsKeyboardView goodsKeyboardView;
    private RecyclerView goodsListView;
    private AllocationGoodsAdapter listAdapter;
    public LinearLayout llNoLayout;
    public TextView tvWarehouseName;
    public DamageDraftDialog mDraftDialog;
    // 数据编辑ID
    private int lossId = 0;
    /**
     * Sent as the warehouse_id of every created or edited order; stays 0 until selectDepot runs.
     */
    public int currentWarehouseId = 0;
    /**
     * Label text bound by the view; updateBatchNumber changes it and backInputHuoHao puts back the
     * plain label.
     */
    public ObservableField<String> itemNumber = new ObservableField<>("数量");
    /**
     * Number of distinct item numbers and total quantity, both written only by calculatedQuantity
     * and shown in the submit dialog.
     */
    public ObservableInt itemNoCounts = new ObservableInt(0);
    public ObservableInt qtyCount = new ObservableInt(0);
    /**
     * Scratch list reused by each onBalance call and cleared at its start.
     */
    private List<SkuEntity> tempList = new ArrayList<>();
    // Draft chosen in checkDraftOrder, loaded once the current list has been saved.
    private int draftToLoadId = 0;

    public CreateDamageViewModel(Context context) {
        super(context);
    }

    public void setGoodsKeyboardView(GoodsKeyboardView goodsKeyboardView) {
        this.goodsKeyboardView = goodsKeyboardView;
    }

    /**
     * Creates the adapter and the draft dialog, so it must be called before any list or draft
     * operation.
     */
    public void setGoodsListViewAndData(RecyclerView goodsListView) {
        this.goodsListView = goodsListView;
        listAdapter = new AllocationGoodsAdapter(context, this);
        this.goodsListView.setAdapter(listAdapter);
        mDraftDialog = new DamageDraftDialog(context);
        mDraftDialog.setDraftListener(this);
    }

    /**
     * Stores the id even when no keyboard is attached. Otherwise it updates the label and keyboard
     * config and empties the list, so rows from different warehouses never mix in one order.
     */
    @Override
    public void selectDepot(int id, String name) {
        currentWarehouseId = id;
        if (null != goodsKeyboardView) {
            tvWarehouseName.setText(name);
            goodsKeyboardView.getConfig().setWarehouseId(id);
            listAdapter.clearAllData();
            calculatedQuantity();
        }
    }

    public void clearAdapterData() {
        DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, view) -> {
            // Dropping lossId makes the next save or submit create a new order instead of editing
            // the one that was loaded.
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteItemNo(long goodsId) {
        DialogUtils.createPublicDialog(context, "确定删除该货号？", (dialog, view) -> {
            listAdapter.deleteGoodsItem(goodsId);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteColor(long colorId, long goodsId) {
        DialogUtils.createPublicDialog(context, "确定删除该颜色？", (dialog, view) -> {
            listAdapter.deleteColorItem(colorId, goodsId);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteSize(long goodsId, long colorId, long sizeId, int position) {
        DialogUtils.createPublicDialog(context, "确定删除该尺码？", (dialog, view) -> {
            listAdapter.deleteSizeItem(position);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onEditNumber(boolean show, long goodsId) {
        goodsKeyboardView.onClickNumber(show);
    }

    /**
     * Toggles the collapsed view of a whole item number. The head row (hideTypeNo 0) swaps between
     * its own color, size and number and a summary; the other rows of the item flip their check
     * flag.
     */
    @Override
    public void onHideItemNo(long goodsId) {
        List<AllocationModel> data = listAdapter.getData();
        int colorSize = 0;
        int sizeCount = 0;
        int numberCount = 0;
        // Because rows are contiguous and color heads have hideTypeColor 0, colorSize counts color
        // groups. The sku_id check tests a string built by concatenation, which is never empty, so
        // sizeCount equals the item's row count.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getGoods_id() == goodsId) {
                if (data.get(i).getHideTypeColor() == 0) {
                    colorSize++;
                }
                if (!TextUtils.isEmpty(data.get(i).getSku_id() + "")) {
                    sizeCount++;
                }
                numberCount += Integer.parseInt(String.valueOf(data.get(i).getNumber()));
            }
        }
        // Example: rows A/red/S 2, A/red/M 3, A/blue/S 1 give colorSize 2, sizeCount 3 and
        // numberCount 6. The head then shows "2个", "3个" and 6, and the next call restores red, S
        // and 2 from the hide fields.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getGoods_id() == goodsId) {
                // A color text containing "个" marks a head row that is already collapsed, so this
                // branch expands it rather than collapsing it again.
                if (data.get(i).getHideTypeNo() == 0) {
                    data.get(i).setCheck(false);
                    if (data.get(i).getColor().contains("个")) {
                        data.get(i).setColor(data.get(i).getHideColor());
                        data.get(i).setSize(data.get(i).getHideSize());
                        data.get(i).setNumber(data.get(i).getHideNumber());
                    } else {
                        data.get(i).setColor(colorSize + "个");
                        data.get(i).setSize(sizeCount + "个");
                        data.get(i).setNumber(numberCount);
                    }
                } else {
                    data.get(i).setCheck(!data.get(i).isCheck());
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for one color inside an item. The color head row switches its size and number
     * between the summary and its own values, and the color's other rows flip their check flag.
     */
    @Override
    public void onHideColor(long colorId, long goodsId) {
        List<AllocationModel> data = listAdapter.getData();
        int sizeCount = 0;
        int numberCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getGoods_id() == goodsId && data.get(i).getColor_id() == colorId) {
                if (!TextUtils.isEmpty(data.get(i).getSku_id() + "")) {
                    sizeCount++;
                }
                numberCount += Integer.parseInt(String.valueOf(data.get(i).getNumber()));
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getGoods_id() == goodsId && data.get(i).getColor_id() == colorId) {
                // 处理隐藏颜色下面的尺码，保证只能 有一个尺码显示
                if (data.get(i).getColor().contains("个")) {
                    // When the item itself is collapsed, its head shows a counted color. Reaching
                    // that row stops the method without refreshing the view, and rows after it are
                    // left untouched.
                    return;
                }
                if (data.get(i).getHideTypeColor() == 0) {
                    data.get(i).setCheck(false);
                    if (data.get(i).getSize().contains("个")) {
                        data.get(i).setSize(data.get(i).getHideSize());
                        data.get(i).setNumber(data.get(i).getHideNumber());
                    } else {
                        data.get(i).setSize(sizeCount + "个");
                        data.get(i).setNumber(numberCount);
                    }
                } else {
                    data.get(i).setCheck(!data.get(i).isCheck());
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void calculatedQuantity() {
        int goodsItemNo = 0;
        int size = 0;
        // Rows of one item number must be contiguous, which onBalance ensures by inserting after
        // the item's last row. Each row is compared only with its successor, so a repeated item
        // number, and a repeated color within it, is flagged on the later row. Example: A/red,
        // A/red, A/blue, B/red gives hideTypeNo 0,1,1,0 (two item numbers) and hideTypeColor
        // 0,1,0,0. A row that starts an item number has both flags cleared.
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            AllocationModel item = listAdapter.getItem(i);
            AllocationModel nextItem = listAdapter.getItemOrNull(i + 1);
            if (i == 0) {
                item.setHideTypeNo(0);
                item.setHideTypeColor(0);
            }
            if (nextItem != null) {
                if (item.getItemNo().equals(nextItem.getItemNo())) {
                    nextItem.setHideTypeNo(1);
                } else {
                    nextItem.setHideTypeNo(0);
                    nextItem.setHideTypeColor(0);
                }
                if (item.getItemNo().equals(nextItem.getItemNo())) {
                    if (item.getColor().equals(nextItem.getColor())) {
                        nextItem.setHideTypeColor(1);
                    }
                }
            }
            if (item.getHideTypeNo() == 0) {
                goodsItemNo++;
            }
            // A collapsed head shows the group total, so its own quantity is read from hideNumber.
            // Example: a head showing 6 with hideNumber 2 plus hidden rows of 3 and 1 sums to 6,
            // not 10.
            int n = Integer.parseInt((isCollapsedRow(item) ? item.getHideNumber() : item.getNumber()) + "");
            size += n;
        }
        itemNoCounts.set(goodsItemNo);
        qtyCount.set(size);
        // The empty-state layout is shown only when no item number is counted.
        llNoLayout.setVisibility(goodsItemNo > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes the typed value to the row the adapter is editing, keeping number and hideNumber
     * equal. It does nothing when no row is selected. Totals are not recomputed here.
     */
    @Override
    public void updateNumber(int value) {
        if (listAdapter.getTempModel() == null) {
            return;
        }
        listAdapter.getTempModel().setNumber(value);
        listAdapter.getTempModel().setHideNumber(value);
        listAdapter.getTempModel().setNumberState(1);
        listAdapter.notifyDataSetChanged();
    }


    /**
     * The adapter applies the batch value itself. Appending the current time makes the label
     * differ from the plain "数量" that backInputHuoHao restores.
     */
    @Override
    public void updateBatchNumber(int value) {
        listAdapter.setUpdateBatchNumber(value);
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
     * In batch mode the adapter lowers all quantities. Otherwise only the selected row changes,
     * and only that row is redrawn.
     */
    @Override
    public void onReduceNumber() {
        showMessage("-1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.reduceBatchNumber();
        } else if (listAdapter.getTempModel() != null) {
            long number = listAdapter.getTempModel().getNumber();
            // Values above 1 drop by one and are echoed to the keyboard. A value of 1 or less
            // becomes 0 without updating the keyboard text, so 5 gives 4 and 1 gives 0.
            if (number > 1) {
                listAdapter.getTempModel().setNumber(--number);
                goodsKeyboardView.setContentText(number + "");
            } else {
                listAdapter.getTempModel().setNumber(0);
            }
            listAdapter.getTempModel().setHideNumber(Integer.parseInt(String.valueOf(listAdapter.getTempModel().getNumber())));
            int index = listAdapter.getTempModel().getIndex();
            listAdapter.notifyItemChanged(index);
        }
        calculatedQuantity();
    }

    /**
     * Mirrors onReduceNumber, with an upper limit instead of a floor.
     */
    @Override
    public void onAddNumber() {
        showMessage("+1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.addBatchNumber();
        } else if (listAdapter.getTempModel() != null) {
            long number = listAdapter.getTempModel().getNumber();
            // 99998 still becomes 99999. At 99999 a message is shown and the value stays as it is.
            if (number < 99999) {
                listAdapter.getTempModel().setNumber(++number);
                listAdapter.getTempModel().setHideNumber((int) number);
                goodsKeyboardView.setContentText(number + "");
            } else {
                showMessage("数量已达最大值");
            }
            int index = listAdapter.getTempModel().getIndex();
            listAdapter.notifyItemChanged(index);
        }
        calculatedQuantity();
    }

    /**
     * Adds inputKey pieces of one size, or of every size of the chosen color when sizeEntity is
     * null. inputKey must parse as a decimal int, or Integer.parseInt throws. Group flags and
     * counters are left for the next calculatedQuantity call; only the empty view is refreshed.
     */
    @Override
    public void onBalance(SkuEntity colorEntity, SkuEntity sizeEntity, List<SkuEntity> sizeEntities,
                          GoodsListBean.GoodsBean mGoodsBean, String inputKey) {
        // tempList is shared across calls, so it is cleared before it is refilled.
        tempList.clear();
        if (null != sizeEntity) {
            tempList.add(sizeEntity);
        } else {
            tempList.addAll(sizeEntities);
        }
        boolean haveGoods = false;
        for (int i = 0; i < tempList.size(); i++) {
            SkuEntity skuEntity = tempList.get(i);
            haveGoods = false;
            int position = 0;
            boolean haveSku = false;
            List<AllocationModel> data = listAdapter.getData();
            for (int j = 0; j < data.size(); j++) {
                AllocationModel goodsItem = data.get(j);
                if (skuEntity.getGid() == goodsItem.getGoods_id()) {
                    haveGoods = true;
                    // position ends one past the last row of the same goods id, which keeps an
                    // item's rows contiguous. Example: rows A-S, A-M, B-S with new A-L give
                    // position 2, so A-L goes before B-S.
                    position = j + 1;
                    if (skuEntity.getSku_id() == goodsItem.getSku_id()) {
                        goodsItem.setNumber(goodsItem.getNumber() + Integer.parseInt(inputKey));
                        goodsItem.setHideNumber(goodsItem.getHideNumber() + Integer.parseInt(inputKey));
                        //更新数据
                        haveSku = true;
                    }
                }
            }
            // An unknown goods id leaves position at 0, so the new item is inserted at the top of
            // the list. An existing sku was already increased in the scan above and adds no row.
            if (!haveGoods) {
                //添加数据
                AllocationModel model = new AllocationModel();
                model.setItemNo(mGoodsBean.getItem_no());
                model.setColor(colorEntity.getName());
                model.setSize(skuEntity.getName());
                model.setSku_id(skuEntity.getSku_id());
                model.setNumber(Integer.parseInt(inputKey));
                model.setNumberState(1);
                model.setGoods_id(mGoodsBean.getId());
                model.setColor_id(colorEntity.get_id());
                model.setHideTypeNo(0);
                model.setHideTypeColor(0);
                model.setHideColor(colorEntity.getName());
                model.setHideSize(skuEntity.getName());
                model.setHideNumber(Integer.parseInt(inputKey));
                data.add(position, model);
            } else {
                if (!haveSku) {
                    //添加数据
                    AllocationModel model = new AllocationModel();
                    model.setItemNo(mGoodsBean.getItem_no());
                    model.setColor(colorEntity.getName());
                    model.setSize(skuEntity.getName());
                    model.setSku_id(skuEntity.getSku_id());
                    model.setNumber(Integer.parseInt(inputKey));
                    model.setNumberState(1);
                    model.setGoods_id(mGoodsBean.getId());
                    model.setColor_id(colorEntity.get_id());
                    model.setHideTypeNo(0);
                    model.setHideTypeColor(0);
                    model.setHideColor(colorEntity.getName());
                    model.setHideSize(skuEntity.getName());
                    model.setHideNumber(Integer.parseInt(inputKey));
                    data.add(position, model);
                }
            }
        }
        listAdapter.notifyDataSetChanged();
        // Uses the raw row count rather than itemNoCounts, which may not yet include the rows just
        // added.
        llNoLayout.setVisibility(listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Result handler for type 1 draft saves. After the server accepts the draft, the list is
     * emptied and lossId reset, so further input starts a new order.
     */
    private final ResponseObserver<DamageDetailBean> draftObserver01 = new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(DamageDetailBean order) {
            showMessage("已存入草稿箱");
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            showMessage(throwable.message);
        }
    };
    /**
     * Used for type 2: after saving, the list is cleared and the selected draft is loaded, or the
     * order returned by the save when no draft was selected.
     */
    private final ResponseObserver<DamageDetailBean> draftObserver02 = new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(DamageDetailBean order) {
            listAdapter.clearAllData();
            // Example: with draft 15 chosen in checkDraftOrder, draft 15 is loaded. With no draft
            // chosen, the order returned by the save is reloaded.
            int loadId = draftToLoadId > 0 ? draftToLoadId : order.getId();
            // Reset before loading so that a later type 2 save without a chosen draft falls back
            // to the returned order.
            draftToLoadId = 0;
            getDamageDetail(loadId);
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            showMessage(throwable.message);
        }
    };

    // 详情
    private void getDamageDetail(int id) {
        // Fetches one order for the current shop and appends its lines to the adapter without
        // clearing it, so callers clear first when replacing. It sets lossId to the loaded order,
        // so later saves and submits edit that order.
        DamageDetailBean.getDamageDetail(id, DataHelper.getShopId(), new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean order) {
                lossId = order.getId();
                // One row per sku line, in server order, with all hide flags 0; the
                // calculatedQuantity call below regroups them.
                List<AllocationModel> data = listAdapter.getData();
                for (int i = 0; i < order.getDetails().size(); i++) {
                    DamageDetailBean.DetailsBeanX dList = order.getDetails().get(i);
                    List<DamageDetailBean.DetailsBeanX.DetailsBean> details = dList.getDetails();
                    for (int j = 0; j < details.size(); j++) {
                        DamageDetailBean.DetailsBeanX.DetailsBean detailsBean = details.get(j);
                        // The last segment is the size, the second to last the color name and the
                        // fourth from last the numeric color id. For "a:12:b:Red:M" that gives M,
                        // Red and 12. Fewer than four segments or a non-numeric id throw.
                        String[] strArray = detailsBean.getProperties_name().split(":");
                        String color = strArray[strArray.length - 2];
                        //颜色ID
                        String colorId = strArray[strArray.length - 4];

                        //设置新增数据
                        AllocationModel model = new AllocationModel();
                        model.setItemNo(dList.getItem_no());
                        model.setColor(color);
                        model.setSize(strArray[strArray.length - 1]);
                        model.setSku_id(detailsBean.getSku_id());
                        model.setNumber(detailsBean.getQuantity());
                        model.setNumberState(1);
                        model.setGoods_id(dList.getShops_goods_id());
                        model.setColor_id(Integer.parseInt(colorId));
                        model.setHideTypeNo(0);
                        model.setHideTypeColor(0);
                        model.setHideColor(color);
                        model.setHideSize(strArray[strArray.length - 1]);
                        model.setHideNumber(detailsBean.getQuantity());
                        data.add(model);
                    }
                }
                listAdapter.notifyDataSetChanged();
                calculatedQuantity();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * Opens a draft from the list. When rows are present, the dialog's first callback discards
     * them and loads the draft. The second saves them with type 2 and remembers the draft id, so
     * draftObserver02 loads it after the save.
     */
    @Override
    public void checkDraftOrder(DamageListBean.DataBean itemBean) {
        // An empty list has nothing to keep, so the draft is loaded directly.
        if (listAdapter.getItemCount() > 0) {
            DialogUtils.createPublicDialog(context, "当前购物车存在商品，是否存入草稿箱？",
                    (dialog, view) -> {
                        listAdapter.clearAllData();
                        getDamageDetail(itemBean.getId());
                        dialog.dismiss();
                    }, (dialog, view) -> {
                        draftToLoadId = itemBean.getId();
                        saveOrUpdateDraft(2);
                        dialog.dismiss();
                    }).show();
        } else {
            getDamageDetail(itemBean.getId());
        }
    }

    /**
     * 保存数据至草稿箱，或编辑订单后数据处理
     *
     * @param type 类型【保存草稿：1，刷新订单：2】
     */
    public void saveOrUpdateDraft(int type) {
        // Only type 1 refuses an empty list; type 2 still saves, so the draft switch goes ahead.
        if (type == 1 && listAdapter.getItemCount() <= 0) {
            showMessage("当前没有货损商品");
            return;
        }
        ResponseObserver<DamageDetailBean> observer;
        // Any type other than 1 takes the type 2 path of clearing and reloading.
        observer = (type == 1 ? draftObserver01 : draftObserver02);
        DamageParams.Create create = createOrderDamageParam();
        // A positive lossId means the list came from a stored order, which is updated in place
        // rather than duplicated.
        if (lossId > 0) {
            DamageListBean.editDamageOrder(lossId, create, observer);
        } else {
            DamageListBean.createDamageOrder(create, observer);
        }
    }

    // 出库提交
    public void submitDialog() {
        if (listAdapter.getItemCount() <= 0) {
            showMessage("当前没有货损商品");
            return;
        }
        // Shows the confirm dialog with the current counters. The text returned by its callback is
        // passed through to the stock-out request.
        new AllotHelper2(context, R.layout.dialog_confirm_damage);
        AllotHelper2.showDamage(itemNoCounts.get(),
                qtyCount.get(),
                content -> {
                    if (lossId > 0) {
                        editAndSubmitOrder(lossId, content);
                    } else {
                        createDamageOrder(content);
                    }
                });
    }

    /**
     * Creates the order and then stocks it out, without a loading dialog or lifecycle binding.
     */
    public void createDamageOrder(String content) {
        DamageParams.Create create = createOrderDamageParam();
        DamageListBean.createDamageOrder(create, new ResponseObserver<DamageDetailBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageDetailBean order) {
                // lossId is stored before the stock-out, so if that call fails, the next submit
                // edits this order instead of creating a second one.
                lossId = order.getId();
                orderOut(order.getId(), content);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * Saves the edited rows to the existing order, then stocks out the id the server returns.
     */
    private void editAndSubmitOrder(int id, String content) {
        DamageParams.Create create = createOrderDamageParam();
        DamageListBean.editDamageOrder(id, create, new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean order) {
                orderOut(order.getId(), content);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    // 出库
    private void orderOut(int orderId, String content) {
        // Final step of a submit; the order is cleared locally only after the server confirms the
        // stock-out.
        DamageListBean.stockDamageOut(orderId, content, new ResponseObserver<EmptyEntity>((Dialog) null) {
            @Override
            public void onSuccess(EmptyEntity order) {
                // Resetting lossId keeps the next order from editing the one just stocked out.
                lossId = 0;
                listAdapter.clearAllData();
                calculatedQuantity();
                showMessage("创建货损成功");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    private DamageParams.Create createOrderDamageParam() {
        DamageParams.Create create = new DamageParams.Create();
        // The warehouse id is sent as a string; it is 0 when no warehouse was picked.
        create.setWarehouse_id(String.valueOf(currentWarehouseId));
        List<DamageParams.Create.OrderDTO> orderDTOList = new ArrayList<>();
        List<AllocationModel> data = listAdapter.getData();
        // Every row is sent as one sku line with its own number; a collapsed row sends its hidden
        // copy rather than the group total.
        for (int i = 0; i < data.size(); i++) {
            DamageParams.Create.OrderDTO order = new DamageParams.Create.OrderDTO();
            order.setGoods_id(data.get(i).getGoods_id());
            order.setSku_id(data.get(i).getSku_id());
            order.setQuantity(isCollapsedRow(data.get(i)) ? data.get(i).getHideNumber() : data.get(i).getNumber());
            orderDTOList.add(order);
        }
        create.setOrder(orderDTOList);
        // The remark is always empty. The text from the confirm dialog goes to the stock-out
        // request instead.
        create.setRemark("");
        return create;
    }

    /**
     * A row whose color or size text contains "个" is a group head in its collapsed state, showing
     * a count and a total rather than its own values.
     */
    private boolean isCollapsedRow(AllocationModel item) {
        return item.getColor().contains("个") || item.getSize().contains("个");
    }
}

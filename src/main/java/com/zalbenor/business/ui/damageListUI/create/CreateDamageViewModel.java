/*
 * Backs the screen that builds a damage (货损) order: scanned goods become rows in a list adapter,
 * and the order can be kept as a draft or submitted and stocked out. Rows of one item number sit
 * next to each other, and calculatedQuantity re-marks which row starts each item number and each
 * color; the collapse toggles, the totals and the submit quantities all read those flags. lossId
 * ties the rows on screen to a saved order: zero makes the next save a create, and a positive id
 * makes it an edit of that order. setGoodsListViewAndData must run before any method that touches
 * the adapter, and llNoLayout must be assigned before the quantity is recalculated.
 */
package com.zalbenor.business.ui.damageListUI.create;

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
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.util.DialogHerper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.GoodsKeyboardView;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.DamageParams;
import com.zalbenor.data.model.DamageDetailBean;
import com.zalbenor.data.model.DamageListBean;
import com.zalbenor.data.model.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the row adapter, the goods keyboard, the draft dialog and the warehouse
 * picker, so those views report user actions back through the overridden methods.
 */
public class CreateDamageViewModel extends NBaseViewModel implements OnItemChangeListener,
        GoodsKeyboardView.OnOrderGoodsListener, DamageDraftDialog.DialogDraftListener, DepotTypePopuWindow.CallBack {
    /**
     * Empty-state view, shown only while the list has no item number; the screen assigns it, and
     * calculatedQuantity and onBalance use it without a null check.
     */
    public LinearLayout llNoLayout;
    private GoodsKeyboardView goodsKeyboardView;
    /**
     * 商品列表
     */
    private RecyclerView goodsListView;

    /**
     * Created in setGoodsListViewAndData; nearly every method reads it, so they fail until that
     * call has been made.
     */
    private AllocationGoodsAdapter listAdapter;
    public DamageDraftDialog mDraftDialog;

    /**
     * Assigned by the screen; selectDepot writes the name into it whenever the keyboard view is
     * set.
     */
    public TextView tvWarehouseName;

    /**
     * 当前出货仓库id
     */
    public int currentWarehouseId = 0;

    /**
     * 数量标题
     */
    public ObservableField<String> itemNumber = new ObservableField<>("数量");
    /**
     * 款号数目
     */
    public ObservableInt itemNoCounts = new ObservableInt(0);
    /**
     * 件数
     */
    public ObservableInt qtyCount = new ObservableInt(0);

    public CreateDamageViewModel(Context context) {
        super(context);
    }

    /**
     * Calls to onEditNumber, onReduceNumber and onAddNumber use this view without a null check, so
     * it must be set first.
     */
    public void setGoodsKeyboardView(GoodsKeyboardView mGoodsKeyboardView) {
        goodsKeyboardView = mGoodsKeyboardView;
    }

    /**
     * Builds the adapter with this object as its row listener, then builds the draft dialog and
     * registers this object as its draft listener.
     */
    public void setGoodsListViewAndData(RecyclerView mGoodsListView) {
        goodsListView = mGoodsListView;
        listAdapter = new AllocationGoodsAdapter(context, this);
        goodsListView.setAdapter(listAdapter);
        mDraftDialog = new DamageDraftDialog(context);
        mDraftDialog.setDraftListener(this);
    }

    /**
     * 选择仓库
     */
    @Override
    public void selectDepot(int depotId, String warehouseName) {
        // The id is stored even when the keyboard view is not set yet, so a later
        // createOrderDamageParam still sends the chosen warehouse.
        currentWarehouseId = depotId;
        // Only with a keyboard view are the label updated, the keyboard's warehouse switched and
        // the rows dropped, because rows scanned for the old warehouse must not carry over.
        if (goodsKeyboardView != null) {
            tvWarehouseName.setText(warehouseName);
            goodsKeyboardView.getConfig().setWarehouseId(depotId);
            // 清空数据并重新计算件数
            listAdapter.clearAllData();
            calculatedQuantity();
        }
    }

    /**
     * Runs only after the user confirms in the dialog.
     */
    public void clearAdapterData() {
        DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, button) -> {
            // Detaches the screen from any draft being edited, so the next save creates a new
            // order instead of editing the old one.
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }


    /**
     * Each delete waits for the dialog's confirm callback, then recalculates, because removing
     * rows can change which row starts an item number or a color.
     */
    @Override
    public void onDeleteItemNo(long deleteCode) {
        DialogUtils.createPublicDialog(context, "确定删除该货号？", (dialog, button) -> {
            listAdapter.deleteGoodsItem(deleteCode);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteColor(long deleteCode, long colorCode) {

        DialogUtils.createPublicDialog(context, "确定删除该颜色？", (dialog, button) -> {
            listAdapter.deleteColorItem(deleteCode, colorCode);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteSize(long deleteCode, long colorCode, long sizeCode, int position) {
        DialogUtils.createPublicDialog(context, "确定删除该尺码？", (dialog, button) -> {
            listAdapter.deleteSizeItem(position);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onEditNumber(boolean isOne, long goods_id) {
        // goods_id is not used; the keyboard itself decides from isOne how the number is edited.
        goodsKeyboardView.onClickNumber(isOne);
    }

    /**
     * Toggles the collapse of a whole item number: its first row either shows a summary or gets
     * its own values back, and the check flag is toggled on its other rows.
     */
    @Override
    public void onHideItemNo(long item_id) {
        List<AllocationModel> mData = listAdapter.getData();
        //计算隐藏后的数据
        int colorNoOfData = 0, sizeNoOfData = 0, numberOfData = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getGoods_id() == item_id) {
                if (mData.get(i).getHideTypeColor() == 0) {      //每个颜色只计一次
                    colorNoOfData += 1;
                }
                // A number joined with an empty string is never empty, so every matching row adds
                // one to the size count.
                if (!TextUtils.isEmpty(mData.get(i).getSku_id() + "")) {
                    sizeNoOfData += 1;
                }
                numberOfData += Integer.parseInt(mData.get(i).getNumber() + "");
            }
        }

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getGoods_id() == item_id) {
                // hideTypeNo 0 marks the first row of the item number (set by calculatedQuantity),
                // and that row carries the summary.
                if (mData.get(i).getHideTypeNo() == 0) {
                    //款号 状态设为： 显示
                    mData.get(i).setCheck(false);
                    // A color text holding "个" means the row already shows a summary, so its own
                    // values come back from the hide fields; otherwise the counts above are
                    // written in.
                    if (mData.get(i).getColor().contains("个")) {
                        mData.get(i).setColor(mData.get(i).getHideColor());
                        mData.get(i).setSize(mData.get(i).getHideSize());
                        mData.get(i).setNumber(mData.get(i).getHideNumber());
                    } else {
                        mData.get(i).setColor(colorNoOfData + "个");
                        mData.get(i).setSize(sizeNoOfData + "个");
                        mData.get(i).setNumber(numberOfData);
                    }
                    //款号 状态设为： 隐藏
                } else {
                    // Rows after the first only have their check flag toggled.
                    mData.get(i).setCheck(!mData.get(i).isCheck());
                }
            }
        }

        listAdapter.notifyDataSetChanged();
    }


    /**
     * Same toggle as onHideItemNo, but for one color of one item number: the first row of that
     * color shows the size count and the total, or gets its own values back.
     */
    @Override
    public void onHideColor(long colorId, long item_id) {
        List<AllocationModel> mData = listAdapter.getData();
        //计算隐藏后的数据
        int sizeNoOfData = 0, numberOfData = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getGoods_id() == item_id && mData.get(i).getColor_id() == colorId) {
                if (!TextUtils.isEmpty(mData.get(i).getSku_id() + "")) {
                    sizeNoOfData += 1;
                }
                numberOfData += Integer.parseInt(mData.get(i).getNumber() + "");
            }
        }
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getGoods_id() == item_id && mData.get(i).getColor_id() == colorId) {
                // When a matching row's color already reads as a summary, the whole item is
                // collapsed and the color toggle stops at once; rows handled before that point
                // keep their change.
                if (mData.get(i).getColor().contains("个"))
                    return;
                if (mData.get(i).getHideTypeColor() == 0) {
                    //颜色 状态设为： 显示
                    mData.get(i).setCheck(false);
                    if (mData.get(i).getSize().contains("个")) {
                        mData.get(i).setSize(mData.get(i).getHideSize());
                        mData.get(i).setNumber(mData.get(i).getHideNumber());
                    } else {
                        mData.get(i).setSize(sizeNoOfData + "个");
                        mData.get(i).setNumber(numberOfData);
                    }
                    //颜色 状态设为： 隐藏
                } else {
                    mData.get(i).setCheck(!mData.get(i).isCheck());
                }
            }
        }

        listAdapter.notifyDataSetChanged();
    }

    /**
     * 计算数量
     **/
    @Override
    public void calculatedQuantity() {
        // Example: rows A/red, A/red, B/blue get hideTypeNo 0, 1, 0, so itemNo is 2, while qty
        // adds the number of every row.
        int itemNo = 0;
        int qty = 0;
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            AllocationModel current = listAdapter.getItem(i);
            // getItem(i + 1) is past the end on the last pass, so next is null there and only the
            // current row is counted. Rows of one item number must sit next to each other, because
            // only the row right after a match is marked. Flags are cleared on the row that starts
            // an item number.
            if (i == 0) {
                current.setHideTypeNo(0);
                current.setHideTypeColor(0);
            }
            AllocationModel next = listAdapter.getItem(i + 1);
            if (next != null) {
                if (current.getItemNo().equals(next.getItemNo())) {
                    next.setHideTypeNo(1);
                } else {
                    next.setHideTypeNo(0);
                    next.setHideTypeColor(0);
                }
                if (current.getItemNo().equals(next.getItemNo()) && current.getColor().equals(next.getColor())) {
                    next.setHideTypeColor(1);
                }
            }
            if (current.getHideTypeNo() == 0) {
                itemNo++;
            }
            qty += Integer.parseInt(current.getNumber() + "");
        }

        // Both fields are observable, so any bound views pick up the new totals; these values also
        // feed the submit confirm dialog.
        itemNoCounts.set(itemNo);
        qtyCount.set(qty);

        llNoLayout.setVisibility(itemNo > 0 ? View.GONE : View.VISIBLE);
    }
/*======================================扫描货号，扫描条码确认后的添加数据 start========================================*/

    /**
     * 更改数量的功能
     * 没有切换到批量数量的情况下
     */
    @Override
    public void updateNumber(int number) {
        // Applies a number typed for the row now being edited; number and hideNumber are kept
        // equal so a later collapse or restore shows the same value.
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumber(number);
            listAdapter.getTempModel().setHideNumber(number);
            listAdapter.getTempModel().setNumberState(1);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBatchNumber(int number) {
        // The adapter applies the batch number. Adding the current time makes the label text
        // different on each call, so bound views get a change even when the same number is entered
        // twice.
        listAdapter.setUpdateBatchNumber(number);
        itemNumber.set("数量" + System.currentTimeMillis());
    }

    /**
     * 退出货号输入模式
     */
    @Override
    public void backInputHuoHao() {
        // Ends batch editing: the row being edited returns to numberState 1, and the label goes
        // back to the plain text that updateBatchNumber changed.
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumberState(1);
        }
        itemNumber.set("数量");
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 颜色尺码数量-1
     */
    @Override
    public void onReduceNumber() {
        ToastMaker.showShortToast("-1");
        // In batch mode the adapter lowers the batch number and the keyboard's text is cleared;
        // otherwise only the row being edited changes.
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.reduceBatchNumber();
        } else {
            if (listAdapter.getTempModel() != null) {
                long number = listAdapter.getTempModel().getNumber();
                // The count never goes below zero: from 1 it drops to 0, and the keyboard's text
                // is left as it was in that case.
                if (number > 1) {
                    listAdapter.getTempModel().setNumber(number - 1);
                    listAdapter.getTempModel().setHideNumber((int) (number - 1));
                    goodsKeyboardView.setContentText(String.valueOf(number - 1));
                } else {
                    listAdapter.getTempModel().setNumber(0);
                    listAdapter.getTempModel().setHideNumber(0);
                }
                // Only the row at the model's own index is redrawn, not the whole list.
                int index = listAdapter.getTempModel().getIndex();
                listAdapter.notifyItemChanged(index);
            }
        }
        calculatedQuantity();
    }

    /**
     * 颜色尺码数量+1
     */
    @Override
    public void onAddNumber() {
        ToastMaker.showShortToast("+1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.addBatchNumber();
        } else {
            if (listAdapter.getTempModel() != null) {
                long number = listAdapter.getTempModel().getNumber();
                // The count is capped: 99998 becomes 99999, while at 99999 only a toast is shown
                // and the value stays.
                if (number < 99999) {
                    listAdapter.getTempModel().setNumber(number + 1);
                    listAdapter.getTempModel().setHideNumber((int) (number + 1));
                    goodsKeyboardView.setContentText(String.valueOf(number + 1));
                } else {
                    ToastMaker.showShortToast("数量已达最大值");
                }
                int index = listAdapter.getTempModel().getIndex();
                listAdapter.notifyItemChanged(index);
            }
        }
        calculatedQuantity();
    }

    /**
     * 将数据结果追加到同款商品后面
     **/
    @Override
    public void onBalance(SkuEntity goods, SkuEntity goodsSize, List<SkuEntity> goodsSkusModel, GoodsListBean.GoodsBean model, String number) {
        // When a single size is picked, the caller's list is emptied and refilled with that one
        // SKU, so the loop below handles only that size.
        if (goodsSize != null) {//选择单个尺码
            goodsSkusModel.clear();
            goodsSkusModel.add(goodsSize);
        }

        for (int i = 0; i < goodsSkusModel.size(); i++) {
            SkuEntity skusModel = goodsSkusModel.get(i);
            List<AllocationModel> mData = listAdapter.getData();
            boolean isNeedAddOrder = false;
            boolean isExitsNeedAdd = false;
            int index = 0;
            // Scans all rows: index ends just after the last row of the same goods, and a row
            // whose SKU also matches has the scanned count added in place.
            for (int s = 0; s < mData.size(); s++) {//先扫描，是否存在款号
                AllocationModel data = mData.get(s);
                if (skusModel.getGid() == data.getGoods_id()) {
                    isNeedAddOrder = true;
                    index = s + 1;
                    if (skusModel.getSku_id() == data.getSku_id()) {
                        isExitsNeedAdd = true;
                        // number must parse as an int; text that is not a number throws
                        // NumberFormatException here.
                        data.setNumber(data.getNumber() + Integer.parseInt(number));
                        data.setHideNumber((int) (data.getHideNumber() + Integer.parseInt(number)));
                    }
                }
            }
            // When no row of these goods exists, index is still 0, so the new row goes to the top
            // of the list.
            if (!isNeedAddOrder) {
                AllocationModel model1 = new AllocationModel();
                model1.setItemNo(model.getItem_no());
                model1.setColor(goods.getName());
                model1.setSize(skusModel.getName());
                model1.setSku_id(skusModel.getSku_id());
                model1.setNumber(Integer.parseInt(number));
                model1.setNumberState(1);
                model1.setGoods_id(model.getId());
                model1.setColor_id(goods.get_id());

                model1.setHideTypeNo(0);
                model1.setHideTypeColor(0);
                model1.setHideColor(goods.getName());
                model1.setHideSize(skusModel.getName());
                model1.setHideNumber(Integer.parseInt(number));

                mData.add(index, model1);
            } else if (!isExitsNeedAdd) {
                AllocationModel model1 = new AllocationModel();
                model1.setItemNo(model.getItem_no());
                model1.setColor(goods.getName());
                model1.setSize(skusModel.getName());
                model1.setSku_id(skusModel.getSku_id());
                model1.setNumber(Integer.parseInt(number));
                model1.setNumberState(1);
                model1.setGoods_id(model.getId());
                model1.setColor_id(goods.get_id());

                model1.setHideTypeNo(0);
                model1.setHideTypeColor(0);
                model1.setHideColor(goods.getName());
                model1.setHideSize(skusModel.getName());
                model1.setHideNumber(Integer.parseInt(number));
                mData.add(index, model1);
            }
        }

        // The hide flags and totals are not recalculated here; only the list and the empty view
        // are refreshed.
        listAdapter.notifyDataSetChanged();
        llNoLayout.setVisibility(listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
/*======================================扫描货号，扫描条码确认后的添加数据 end========================================*/

    /*======================================草稿箱功能 start========================================*/

    private int lossId = 0;//正在编辑的货损单id

    /**
     * Draft chosen while the cart still held goods; draftObserver02 loads it once the current cart
     * has been saved, then resets it to 0. lossId, declared above, holds the id of the draft being
     * edited.
     */
    private int selectedDraftId = 0;

    /**
     * 根据草稿id获取颜色尺码
     **/
    private void getDamageDetail(int item_id) {
        // Appends the draft's rows to what the adapter already holds, so callers clear the list
        // first; lossId becomes the draft's id, so a later save edits it.
        DamageDetailBean.getDamageDetail(item_id, new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean response) {
                lossId = response.getId();
                List<AllocationModel> models = listAdapter.getData();
                for (int f = 0; f < response.getDetails().size(); f++) {
                    DamageDetailBean.DetailsBeanX dataModel = (DamageDetailBean.DetailsBeanX) response.getDetails().get(f);
                    List<DamageDetailBean.DetailsBeanX.DetailsBean> picModels = dataModel.getDetails();
                    for (int i = 0; i < picModels.size(); i++) {
                        DamageDetailBean.DetailsBeanX.DetailsBean model = picModels.get(i);
                        // Reads fields from the end of properties_name: for "p:q:r:s" the color id
                        // is p, the color is r and the size is s. Fewer than four parts throws,
                        // and the color id must parse as an int.
                        String[] temp = model.getProperties_name().split(":");
                        String color = temp[temp.length - 2];
                        String id = temp[temp.length - 4];

                        AllocationModel model1 = new AllocationModel();
                        model1.setItemNo(dataModel.getItem_no());
                        model1.setColor(color);
                        model1.setSize(temp[temp.length - 1]);
                        model1.setSku_id(model.getSku_id());
                        model1.setNumber(model.getQuantity());
                        model1.setNumberState(1);
                        model1.setGoods_id(dataModel.getShops_goods_id());
                        model1.setColor_id(Integer.parseInt(id));

                        model1.setHideTypeNo(0);
                        model1.setHideTypeColor(0);

                        model1.setHideColor(color);
                        model1.setHideSize(temp[temp.length - 1]);
                        model1.setHideNumber(model.getQuantity());
                        models.add(model1);
                    }
                }
                //刷新数据
                listAdapter.notifyDataSetChanged();
                // The rows are added with every flag at 0; this call re-marks the first rows and
                // refreshes the totals.
                calculatedQuantity();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    @Override
    public void checkDraftOrder(DamageListBean.DataBean model1) {
        // With an empty cart the draft loads at once; otherwise the dialog's first callback drops
        // the cart and loads the draft, and its second callback saves the cart as a draft before
        // loading.
        if (listAdapter.getItemCount() > 0) {
            DialogUtils.createPublicDialog(context, "当前购物车存在商品，是否存入草稿箱？", (dialog, button) -> {
                listAdapter.clearAllData();
                getDamageDetail(model1.getId());
                dialog.dismiss();
            }, (dialog, button) -> {
                selectedDraftId = model1.getId();
                saveOrUpdateDraft(2);
                dialog.dismiss();
            }).show();
        } else {
            getDamageDetail(model1.getId());
        }
    }

    /**
     * Result of a manual save (type 1): once saved, the screen is detached from the draft and
     * starts a new empty cart.
     */
    private final ResponseObserver<DamageDetailBean> draftObserver01 = new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(DamageDetailBean response) {
            ToastMaker.showShortToast("已存入草稿箱");
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }

        @Override
        public void onError(ResponseThrowable e) {
            ToastMaker.showShortToast(e.message);
        }
    };

    /**
     * Result of a save made before switching (type 2): the saved cart is cleared and a draft is
     * loaded in its place.
     */
    private final ResponseObserver<DamageDetailBean> draftObserver02 = new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(DamageDetailBean response) {
            // Loads the draft the user selected, or else the id returned by the save just made.
            int draftId = selectedDraftId > 0 ? selectedDraftId : response.getId();
            selectedDraftId = 0;
            listAdapter.clearAllData();
            getDamageDetail(draftId);
        }

        @Override
        public void onError(ResponseThrowable e) {
            ToastMaker.showShortToast(e.message);
        }
    };

    /**
     * type==1手动点击存入草稿箱，2==扫描条码 切换其他款存入草稿箱
     **/
    public void saveOrUpdateDraft(int type) {
        // Only a manual save refuses an empty cart; a type 2 save goes ahead even when the cart is
        // empty.
        if (type == 1) {
            if (listAdapter.getItemCount() <= 0) {
                ToastMaker.showShortToast("当前没有货损商品");
                return;
            }
        }

        // Both observers are fields, so every save of one type reports to the same observer.
        ResponseObserver<DamageDetailBean> draft = (type == 1) ? draftObserver01 : draftObserver02;
        DamageParams.Create damageCreateParams = createOrderDamageParam();
        if (lossId > 0) {
            DamageListBean.editDamageOrder(lossId, damageCreateParams, draft);
        } else {
            DamageListBean.createDamageOrder(damageCreateParams, draft);
        }
    }

/*======================================草稿箱功能 end========================================*/

    /* 提交生成订单 start */

    public void submitDialog() {
        // Submitting needs at least one row; the confirm dialog shows the current item number
        // count and total quantity.
        if (listAdapter.getItemCount() <= 0) {
            ToastMaker.showShortToast("当前没有货损商品");
            return;
        }
        DialogHerper dialogHerper = new DialogHerper(context, R.layout.dialog_confirm_damage);
        dialogHerper.showDamage(itemNoCounts.get(), qtyCount.get(), remark -> {
            // A loaded or saved draft is edited and then stocked out, so submitting never makes a
            // second order for it.
            if (lossId > 0) {
                editAndSubmitOrder(lossId, remark);
            } else {
                createDamageOrder(remark);
            }
        });

    }

    public void createDamageOrder(String remark) {
        // This observer is given no dialog and no lifecycle, unlike the edit path.
        DamageListBean.createDamageOrder(createOrderDamageParam(),new ResponseObserver<DamageDetailBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageDetailBean response) {
                // The new id is kept before the stock-out, so if the stock-out fails, the next
                // submit edits this order instead of creating a second one.
                lossId = response.getId();
                orderOut(response.getId(), remark);
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastMaker.showShortToast(e.message);
            }
        });
    }

    /**
     * 编辑条码下单
     */
    private void editAndSubmitOrder(int lossId, String remark) {
        DamageListBean.editDamageOrder(lossId, createOrderDamageParam(), new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean response) {
                orderOut(response.getId(), remark);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    /**
     * 生成订单 出货
     */
    private void orderOut(int lossId, String remark) {
        // The lossId parameter hides the field, so success resets the field through the
        // outer-class reference before clearing the cart.
        DamageListBean.stockDamageOut(lossId, remark, new ResponseObserver<EmptyEntity>((Dialog) null) {
            @Override
            public void onSuccess(EmptyEntity response) {
                CreateDamageViewModel.this.lossId = 0;
                listAdapter.clearAllData();
                calculatedQuantity();
                showToast("创建货损成功");
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    /**
     * Builds one order line per adapter row, including rows that are collapsed.
     */
    private DamageParams.Create createOrderDamageParam() {
        DamageParams.Create modelData = new DamageParams.Create();
        modelData.setWarehouse_id(String.valueOf(currentWarehouseId));
        List<DamageParams.Create.OrderDTO> data = new ArrayList<>();
        for (AllocationModel model : listAdapter.getData()) {
            DamageParams.Create.OrderDTO bean = new DamageParams.Create.OrderDTO();
            bean.setGoods_id(model.getGoods_id());
            bean.setSku_id(model.getSku_id());
            // A color or size holding "个" marks a collapsed summary row whose number is the group
            // total, so that row's own count is taken from hideNumber.
            bean.setQuantity(model.getColor().contains("个") || model.getSize().contains("个")
                    ? model.getHideNumber() : model.getNumber());
            data.add(bean);
        }
        modelData.setOrder(data);
        // The remark is left empty here; the user's remark is sent with the stock-out call.
        modelData.setRemark("");
        return modelData;
    }

    /* 提交生成订单 end */

}

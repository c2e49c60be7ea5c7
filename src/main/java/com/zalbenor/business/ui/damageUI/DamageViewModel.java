/*
 * Backs a screen that builds a goods-damage order. SKU rows picked through a GoodsKeyboardView are
 * merged into an AllocationGoodsAdapter, grouped by item number and color, and can be folded into
 * summary head rows. calculatedQuantity re-derives the grouping flags and the item and quantity
 * totals after each change, and realNumber keeps folded summaries out of those sums. lossId links
 * the rows to a server order: saves and submits edit that order when it is set and create one when
 * it is 0. Submitting ends with stockDamageOut, whose success clears the list.
 * setGoodsListViewAndData must run, and llNoLayout and tvWarehouseName must be assigned, before
 * list events arrive.
 */
package com.zalbenor.business.ui.damageUI;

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
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.model.damage.DamageDetailBean;
import com.zalbenor.business.basic.model.damage.DamageListBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.DamageParams;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.listener.OnItemChangeListener;
import com.zalbenor.business.ui.allotUI.adapter.AllocationGoodsAdapter;
import com.zalbenor.business.ui.allotUI.create.AllocationModel;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.util.AllotHelper2;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.GoodsKeyboardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item listener, the keyboard's goods listener, the draft dialog's listener
 * and the warehouse pop-up's callback, so all four feed events into this one instance and its
 * shared row list.
 */
public class DamageViewModel extends NBaseViewModel implements OnItemChangeListener, GoodsKeyboardView.OnOrderGoodsListener, DamageDraftDialog.DialogDraftListener, DepotTypePopWindow.CallBack {
    private AllocationGoodsAdapter listAdapter;
    private GoodsKeyboardView goodsKeyboardView;
    /**
     * Id of the server order the rows belong to; 0 means none. It is set from a loaded detail and
     * reset to 0 by a confirmed clear, a mode-1 draft save and a successful stock-out, but not by
     * a warehouse change.
     */
    private int lossId;
    /**
     * Assigned from outside and dereferenced by calculatedQuantity and onBalance, which make it
     * visible only when the list is empty.
     */
    public LinearLayout llNoLayout;
    /**
     * Sent as warehouse_id by createOrderDamageParam; stays 0 until selectDepot runs.
     */
    public int currentWarehouseId = 0;
    private RecyclerView goodsListView;
    public TextView tvWarehouseName;
    public DamageDraftDialog mDraftDialog;

    public DamageViewModel(Context appContext) {
        super(appContext);
        lossId = 0;
    }

    public void setGoodsKeyboardView(GoodsKeyboardView goodsKeyboardView) {
        this.goodsKeyboardView = goodsKeyboardView;
    }

    /**
     * Creates the adapter and the draft dialog, so it must run before any method that touches
     * listAdapter; a second call replaces both with new instances.
     */
    public void setGoodsListViewAndData(RecyclerView goodsListView) {
        this.goodsListView = goodsListView;
        listAdapter = new AllocationGoodsAdapter(context, this);
        this.goodsListView.setAdapter(listAdapter);
        mDraftDialog = new DamageDraftDialog(context);
        mDraftDialog.setDraftListener(this);
    }

    @Override
    public void selectDepot(ShopWarehouseBean depotBean) {
        // The id is recorded even without a keyboard view, but the label, the keyboard's warehouse
        // and the clearing of rows happen only once setGoodsKeyboardView has run.
        currentWarehouseId = depotBean.getId();
        if (goodsKeyboardView != null) {
            tvWarehouseName.setText(depotBean.getName());
            goodsKeyboardView.getConfig().setWarehouseId(depotBean.getId());
            listAdapter.clearAllData();
            calculatedQuantity();
        }
    }

    public void clearAdapterData() {
        DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, view) -> {
            // Resetting lossId here means the next save creates a new order instead of editing the
            // one that was loaded.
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
    public void onDeleteColor(long goodsId, long colorId) {
        DialogUtils.createPublicDialog(context, "确定删除该颜色？", (dialog, view) -> {
            listAdapter.deleteColorItem(goodsId, colorId);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteSize(long goodsId, long colorId, long sizeId, int index) {
        DialogUtils.createPublicDialog(context, "确定删除该尺码？", (dialog, view) -> {
            // Removal is by adapter position alone; the goods, color and size ids passed in are
            // not used.
            listAdapter.deleteSizeItem(index);
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onEditNumber(boolean b, long goodsId) {
        goodsKeyboardView.onClickNumber(b);
    }

    /**
     * Folds or unfolds one item-number group. The first loop counts color heads (hideTypeColor 0),
     * every row of the goods (the concatenated sku text is never empty) and the summed quantity.
     * The second loop turns the group head into a summary or restores it, and flips the check flag
     * of the other rows. Example: red 3, red 4, blue 5 gives a head showing color "2个", size "3个"
     * and number 12.
     */
    @Override
    public void onHideItemNo(long goodsId) {
        int onHideItemNo = 0;
        int onHideColor = 0;

        int number = 0;
        List<AllocationModel> data = listAdapter.getData();
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getGoods_id() == goodsId) {
                if (data.get(j).getHideTypeColor() == 0) onHideItemNo++;
                if (!TextUtils.isEmpty("" + data.get(j).getSku_id())) onHideColor++;
                number = number + Integer.parseInt(String.valueOf(data.get(j).getNumber()));
            }
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getGoods_id() == goodsId) {
                if (data.get(i).getHideTypeNo() == 0) {
                    // 展开
                    data.get(i).setCheck(false);
                    // A "个" suffix in color marks a head that is already folded; its own values
                    // come back from the hide fields.
                    if (data.get(i).getColor().contains("个")) {
                        data.get(i).setColor(data.get(i).getHideColor());
                        data.get(i).setSize(data.get(i).getHideSize());
                        data.get(i).setNumber(data.get(i).getHideNumber());
                    } else {
                        data.get(i).setColor(onHideItemNo + "个");
                        data.get(i).setSize(onHideColor + "个");
                        data.get(i).setNumber(number);
                    }
                } else {
                    // 收缩
                    data.get(i).setCheck(!data.get(i).isCheck());
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Same scheme for one color inside an item: the color head's size becomes the row count and
     * its number the color total. Example: red 3 and red 4 give size "2个" and number 7.
     */
    @Override
    public void onHideColor(long colorId, long goodsId) {
        int isHideColor = 0;
        int isHideListSize = 0;
        List<AllocationModel> data = listAdapter.getData();
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getGoods_id() == goodsId && data.get(j).getColor_id() == colorId) {
                if (!TextUtils.isEmpty("" + data.get(j).getSku_id())) isHideListSize++;
                isHideColor = isHideColor + Integer.parseInt(String.valueOf(data.get(j).getNumber()));
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getGoods_id() == goodsId && data.get(i).getColor_id() == colorId) {
                // The return leaves the whole method, so no row of this color changes and the
                // adapter is not notified.
                if (data.get(i).getColor().contains("个")) {
                    //如果color隐藏了，size就显示0个，所以只需要return跳过
                    return;
                }

                if (data.get(i).getHideTypeColor() == 0) {
                    //展开状态
                    data.get(i).setCheck(false);
                    if (data.get(i).getSize().contains("个")) {
                        //取出隐藏的片码
                        data.get(i).setSize(data.get(i).getHideSize());
                        data.get(i).setNumber(data.get(i).getHideNumber());
                    } else {
                        //隐藏的片码数量
                        data.get(i).setSize(isHideListSize + "个");
                        data.get(i).setNumber(isHideColor);
                    }
                } else {
                    //收缩状态
                    data.get(i).setCheck(!data.get(i).isCheck());
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 算款式，颜色，数量
     */
    @Override
    public void calculatedQuantity() {
        // Each row sets the flags of the row after it, so the result relies on rows of one item
        // number being adjacent. hideTypeNo is 1 when the previous row has the same item number;
        // hideTypeColor is 1 when it also has the same original color. Example: A-red, A-red,
        // A-blue, B-red gives hideTypeNo 0,1,1,0 and hideTypeColor 0,1,0,0, so countItemNo is 2.
        int countItemNo = 0;
        int countQuantity = 0;
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            AllocationModel item = listAdapter.getItem(i);
            AllocationModel next = listAdapter.getItemOrNull(i + 1);
            // The first row has no predecessor, so it is always a head of both kinds.
            if (i == 0) {
                item.setHideTypeNo(0);
                item.setHideTypeColor(0);
            }
            if (null != next) {
                boolean sameNo = item.getItemNo().equals(next.getItemNo());
                next.setHideTypeNo(sameNo ? 1 : 0);
                // Colors compare by hideColor, which keeps the real name even while color shows a
                // "个" summary.
                next.setHideTypeColor(sameNo && item.getHideColor().equals(next.getHideColor()) ? 1 : 0);
            }
            if (item.getHideTypeNo() == 0) {
                countItemNo = countItemNo + 1;
            }
            // realNumber stops a folded head's group total from being counted on top of its
            // members.
            countQuantity = countQuantity + Integer.parseInt("" + realNumber(item));
        }
        itemNoCounts.set(countItemNo);
        qtyCount.set(countQuantity);
        // The first row is always a head, so countItemNo is 0 only for an empty list.
        llNoLayout.setVisibility(countItemNo > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateNumber(int number) {
        // Only the row the adapter holds as current is changed, and nothing happens without one.
        // Both number and hideNumber are set, so a later unfold restores the typed value. Totals
        // are not recomputed here.
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumber((long) number);
            listAdapter.getTempModel().setHideNumber((long) number);
            listAdapter.getTempModel().setNumberState(1);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBatchNumber(int number) {
        listAdapter.setUpdateBatchNumber(number);
        // The time suffix makes every value differ from the last, unlike the fixed text set by
        // backInputHuoHao.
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

    @Override
    public void onReduceNumber() {
        showMessage("-1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.reduceBatchNumber();
        } else if (listAdapter.getTempModel() != null) {
            long number = listAdapter.getTempModel().getNumber();
            // Floor is 0: going from 1 sets the row to 0 and leaves the keyboard text unchanged.
            if (number > 1) {
                number = number - 1;
                listAdapter.getTempModel().setNumber(number);
                goodsKeyboardView.setContentText(String.valueOf(number));
            } else {
                listAdapter.getTempModel().setNumber(0L);
            }
            int index = listAdapter.getTempModel().getIndex();
            listAdapter.notifyItemChanged(index);
        }
        calculatedQuantity();
    }

    @Override
    public void onAddNumber() {
        showMessage("+1");
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.addBatchNumber();
        } else if (listAdapter.getTempModel() != null) {
            long number = listAdapter.getTempModel().getNumber();
            // 99999 is the ceiling. At that value the count stays put and a message is shown, but
            // the row is still redrawn and the totals recomputed.
            if (number < 99999) {
                number = number + 1;
                listAdapter.getTempModel().setNumber(number);
                goodsKeyboardView.setContentText(String.valueOf(number));
            } else {
                showMessage("数量已达最大值");
            }
            int index = listAdapter.getTempModel().getIndex();
            listAdapter.notifyItemChanged(index);
        }
        calculatedQuantity();
    }

    /**
     * Reused by every onBalance call and cleared at its start; holds the SKUs to add in that call.
     */
    private List<SkuEntity> tempList = new ArrayList<>();

    /**
     * Adds number pieces for one size, or for every size in sizeList when no size is given.
     */
    @Override
    public void onBalance(SkuEntity colorEntity, SkuEntity sizeEntity, List<SkuEntity> sizeList, GoodsListBean.GoodsBean shopsGoods, String number) {
        tempList.clear();
        if (sizeEntity != null) {
            tempList.add(sizeEntity);
        } else {
            tempList.addAll(sizeList);
        }
        for (int i = 0; i < tempList.size(); i++) {
            SkuEntity sku = tempList.get(i);
            List<AllocationModel> data = listAdapter.getData();
            boolean isList = false;
            boolean isListSize = false;
            int index = 0;
            // A row of the same goods with the same sku_id gets the amount added. index ends just
            // after the last row of that goods, so a new size lands inside its group, while an
            // unknown goods leaves index 0 and goes to the top. Example: [A-S, A-M, B-S] plus A-L
            // gives index 2 and [A-S, A-M, A-L, B-S].
            for (int j = 0; j < data.size(); j++) {
                AllocationModel item = data.get(j);
                if (sku.getGid() == item.getGoods_id()) {
                    index = j + 1;
                    isList = true;
                    if (sku.getSku_id() == item.getSku_id()) {
                        // Only number grows here; hideNumber keeps its earlier value.
                        item.setNumber(item.getNumber() + Integer.parseInt(number));
                        isListSize = true;
                    }
                }
            }

            // Both branches build the same row; together they add it whenever no row with this
            // sku_id exists.
            if (!isList) {
                AllocationModel model = new AllocationModel();
                model.setItemNo(shopsGoods.getItem_no());
                model.setColor(colorEntity.getName());
                model.setSize(sku.getName());
                model.setSku_id(sku.getSku_id());
                model.setNumber(Integer.parseInt(number));
                model.setNumberState(1);
                model.setGoods_id(shopsGoods.getId());
                model.setColor_id(colorEntity.get_id());
                model.setHideTypeNo(0);
                model.setHideTypeColor(0);
                model.setHideColor(colorEntity.getName());
                model.setHideSize(sku.getName());
                model.setHideNumber(Integer.parseInt(number));
                data.add(index, model);
            } else {
                if (!isListSize) {
                    AllocationModel model = new AllocationModel();
                    model.setItemNo(shopsGoods.getItem_no());
                    model.setColor(colorEntity.getName());
                    model.setSize(sku.getName());
                    model.setSku_id(sku.getSku_id());
                    model.setNumber(Integer.parseInt(number));
                    model.setNumberState(1);
                    model.setGoods_id(shopsGoods.getId());
                    model.setColor_id(colorEntity.get_id());
                    model.setHideTypeNo(0);
                    model.setHideTypeColor(0);
                    model.setHideColor(colorEntity.getName());
                    model.setHideSize(sku.getName());
                    model.setHideNumber(Integer.parseInt(number));
                    data.add(index, model);
                }
            }
        }

        listAdapter.notifyDataSetChanged();
        // Grouping flags and totals are left to a later calculatedQuantity call; only the
        // empty-list layout is updated here.
        llNoLayout.setVisibility(listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**************************************** 保存或存入草稿 start******************************************************************/
    public ObservableField<String> itemNumber = new ObservableField<>("数量");
    public ObservableInt itemNoCounts = new ObservableInt(0);
    public ObservableInt qtyCount = new ObservableInt(0);

    /**
     * Appends one row per SKU detail to the rows already present, so callers clear the adapter
     * first. lossId comes from the response, so later saves edit this order.
     */
    private void getDamageDetail(int id) {
        DamageDetailBean.getDamageDetail(id, AppHelper.getShopId(), new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean response) {
                lossId = response.getId();
                List<AllocationModel> data = listAdapter.getData();

                for (int i = 0; i < response.getDetails().size(); i++) {
                    DamageDetailBean.DetailsBeanX detailsBeanX = response.getDetails().get(i);
                    List<DamageDetailBean.DetailsBeanX.DetailsBean> details = detailsBeanX.getDetails();
                    for (int j = 0; j < details.size(); j++) {
                        DamageDetailBean.DetailsBeanX.DetailsBean detailsBean = details.get(j);
                        // The value is split on ":" and read from the end. For parts [p0, p1, p2,
                        // p3], the color id is p0, the color is p2 and the size is p3. Fewer than
                        // four parts throw ArrayIndexOutOfBoundsException, and a non-numeric color
                        // id throws NumberFormatException.
                        String[] property_name = detailsBean.getProperties_name().split(":");
                        String color = property_name[property_name.length - 2];
                        String color_id = property_name[property_name.length - 4];
                        AllocationModel model = new AllocationModel();
                        model.setItemNo(detailsBeanX.getItem_no());
                        model.setColor(color);
                        model.setSize(property_name[property_name.length - 1]);
                        model.setSku_id(detailsBean.getSku_id());
                        model.setNumber(detailsBean.getQuantity());
                        model.setNumberState(1);
                        model.setGoods_id(detailsBeanX.getShops_goods_id());
                        model.setColor_id(Integer.parseInt(color_id));
                        model.setHideTypeNo(0);
                        model.setHideTypeColor(0);
                        model.setHideColor(color);
                        model.setHideSize(property_name[property_name.length - 1]);
                        model.setHideNumber(detailsBean.getQuantity());
                        data.add(model);
                    }
                }
                listAdapter.notifyDataSetChanged();
                calculatedQuantity();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    @Override
    public void checkDraftOrder(DamageListBean.DataBean data) {
        if (listAdapter.getItemCount() > 0) {
            DialogUtils.showDraftDialog(context, (dialog, view) -> {
                listAdapter.clearAllData();
                getDamageDetail(data.getId());
                dialog.dismiss();
            }, (dialog, view) -> {
                // 存草稿
                saveOrUpdateDraft(2);
                dialog.dismiss();
            }).show();
        } else {
            getDamageDetail(data.getId());
        }
    }

    /**
     * 草稿
     *
     * @param isDraft 1：存草稿 2：保存后重新加载
     */
    public void saveOrUpdateDraft(int isDraft) {
        // Only mode 1 refuses an empty list; any other value sends the save even with no rows.
        if (isDraft == 1 && listAdapter.getItemCount() <= 0) {
            showMessage("当前没有货损商品");
            return;
        }
        ResponseObserver<DamageDetailBean> observer;
        if (isDraft == 1) {
            // Both observers are single instances created with the view model and reused by every
            // save.
            observer = draftObserver01;
        } else {
            observer = draftObserver02;
        }
        DamageParams.Create param = createOrderDamageParam();
        if (lossId > 0) {  // 进订单修改
            DamageListBean.editDamageOrder(lossId, param, observer);
        } else {
            // 没订单创建订单
            DamageListBean.createDamageOrder(param, observer);
        }
    }

    /**
     * Mode 1 closes the draft: lossId returns to 0 and the list is emptied, so the next rows start
     * a new order.
     */
    private ResponseObserver<DamageDetailBean> draftObserver01 = new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(DamageDetailBean response) {
            showMessage("已存入草稿箱");
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }

        @Override
        public void onError(ResponseThrowable e) {
            showMessage(e.message);
        }
    };

    /**
     * Mode 2 reloads the saved order from the server, which sets lossId to its id through
     * getDamageDetail.
     */
    private ResponseObserver<DamageDetailBean> draftObserver02 = new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(DamageDetailBean response) {
            listAdapter.clearAllData();
            getDamageDetail(response.getId());
        }

        @Override
        public void onError(ResponseThrowable e) {
            showMessage(e.message);
        }
    };

    /**************************************** 保存或存入草稿 end******************************************************************/

    /**
     * 提交
     */
    public void submitDialog() {
        // Needs at least one row. The confirm dialog shows the item and quantity totals and passes
        // back the entered text, which becomes the stock-out remark.
        if (listAdapter.getItemCount() <= 0) {
            showMessage("当前没有货损商品");
            return;
        }
        new AllotHelper2(context, R.layout.dialog_confirm_damage);
        AllotHelper2.showDamage(itemNoCounts.get(), qtyCount.get(), (content) -> {
            // A loaded or saved order is edited before stock-out; otherwise a new one is created
            // first.
            if (lossId > 0) {
                editAndSubmitOrder(lossId, content);
            } else {
                createDamageOrder(content);
            }
        });
    }

    public void createDamageOrder(String remark) {
        // Two requests in sequence: create the order, then stock it out under the returned id.
        // This observer gets a null dialog rather than the lifecycle and loading dialog used by
        // the other requests.
        DamageListBean.createDamageOrder(createOrderDamageParam(), new ResponseObserver<DamageDetailBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageDetailBean response) {
                orderOut(response.getId(), remark);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    private void editAndSubmitOrder(int id, String remark) {
        DamageListBean.editDamageOrder(id, createOrderDamageParam(), new ResponseObserver<DamageDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(DamageDetailBean response) {
                orderOut(response.getId(), remark);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    /**
     * Last step of every submit. Only its success resets lossId and clears the rows, so a failed
     * create, edit or stock-out leaves both as they were.
     */
    private void orderOut(int orderId, String remark) {
        DamageListBean.stockDamageOut(orderId, remark, new ResponseObserver<EmptyEntity>((Dialog) null) {
            @Override
            public void onSuccess(EmptyEntity response) {
                lossId = 0;
                listAdapter.clearAllData();
                calculatedQuantity();
                showMessage("创建货损成功");
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    /**
     * Sends one entry per row, including folded heads and rows at quantity 0. realNumber makes a
     * head report its own quantity, not its summary. The remark stays empty here, since submits
     * pass it to stockDamageOut.
     */
    private DamageParams.Create createOrderDamageParam() {
        DamageParams.Create model = new DamageParams.Create();
        model.setWarehouse_id(String.valueOf(currentWarehouseId));
        List<DamageParams.Create.OrderDTO> list = new ArrayList<>();
        List<AllocationModel> data = listAdapter.getData();
        for (AllocationModel item : data) {
            DamageParams.Create.OrderDTO dto = new DamageParams.Create.OrderDTO();
            dto.setGoods_id(item.getGoods_id());
            dto.setSku_id(item.getSku_id());
            dto.setQuantity(realNumber(item));
            list.add(dto);
        }
        model.setOrder(list);
        model.setRemark("");
        return model;
    }

    /**
     * A collapsed head row shows the group total; its own quantity is kept in hideNumber.
     */
    private long realNumber(AllocationModel item) {
        // Example: a head folded to "2个" that shows 12 with hideNumber 3 returns 3. The size check
        // covers heads folded by onHideColor, whose color text stays unchanged.
        return item.getColor().contains("个") || item.getSize().contains("个")
                ? item.getHideNumber() : item.getNumber();
    }

}

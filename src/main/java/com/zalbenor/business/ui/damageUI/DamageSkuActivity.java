/*
 * Builds a damage order for one warehouse: goods picked on the on-screen goods keyboard become
 * rows in a list adapter, grouped by item number and then by color, and the list can be saved as a
 * server-side draft or submitted and stocked out. Picks arrive through onBalance and quantity
 * edits through the keyboard callbacks; calculatedQuantity recomputes the grouping flags and the
 * two totals that the submit dialog shows. lossId holds the server id of the record on screen:
 * above zero, saves and submits edit that record, otherwise they create one. Submitting runs two
 * requests in order, create or edit, then stock-out with the remark. A draft from the draft box is
 * appended to an emptied list, optionally after saving the current list first.
 */
package com.zalbenor.business.ui.damageUI;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.listener.OnGoodsChangeListenerAdapter;
import com.frame.core.model.damage.DamageBalBean;
import com.frame.core.model.damage.DamageDetailBean;
import com.frame.core.model.damage.DamageListBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.DamageParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityDamageSkuBinding;
import com.zalbenor.business.ui.allotUI.AllotGoodsModel;
import com.zalbenor.business.ui.allotUI.adapter.AllotGoodsAdapter;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.util.AllotHelper2;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.GoodsKeyboardView;

import java.util.ArrayList;
import java.util.List;

public class DamageSkuActivity extends NBaseDataActivity<ActivityDamageSkuBinding> implements DamageDraftDialog.DialogDraftListener, GoodsKeyboardView.OnOrderGoodsListener, DepotTypePopWindow.CallBack {

    /**
     * Warehouse whose stock is written off. It is 0 until one comes from the intent or
     * selectDepot, and it is sent as warehouse_id and used to page the draft box.
     */
    private int currentWarehouseId = 0;
    private GoodsKeyboardView goodsKeyboardView;
    private AllotGoodsAdapter listAdapter;
    private DepotTypePopWindow depotTypePopWindow;
    /**
     * Totals from the last calculatedQuantity run, passed to the confirm dialog in submitDialog;
     * they are only as fresh as that last call.
     */
    private int itemNoCounts, qtyCount;
    private ShopWarehouseBean currentWarehouse;
    private DamageDraftDialog mDraftDialog;
    /**
     * Reused buffer of the size SKUs to add in one onBalance call; it is cleared at the start of
     * each call.
     */
    private List<SkuEntity> tempList = new ArrayList<>();
    /**
     * Server id of the damage record now shown. Above zero makes saves and submits edit it, 0
     * makes them create one. It is set by getDamageDetail and createDamageOrder and reset to 0
     * after a draft-box save, a finished stock-out, a warehouse change or clearing the order.
     */
    private int lossId = 0;
    /**
     * Id of the draft chosen in the draft box while the current list is saved first;
     * draftObserver02 loads it once that save succeeds.
     */
    private int pendingDraftId = 0;

    @Override
    public void initData() {
        // The warehouse comes as a Parcelable extra under the key "param". Without it the subtitle
        // asks the user to pick a warehouse and the id stays 0.
        currentWarehouse = getIntent().getParcelableExtra("param");
        if (currentWarehouse == null) {
            mBinding.tvSubtitle.setText("请选择仓库");
        } else {
            currentWarehouseId = currentWarehouse.getId();
            mBinding.tvSubtitle.setText(AppHelper.null2s(currentWarehouse.getName()));
            mBinding.tvWarehouseName.setText(AppHelper.null2s(currentWarehouse.getName()));
        }
        // Each tap builds a new popup for the current warehouse id, so it reflects the latest
        // selection; the choice comes back through selectDepot.
        mBinding.tvSubtitle.setOnClickListener(v -> {
            depotTypePopWindow = new DepotTypePopWindow(getContext(), mBinding.tvSubtitle, currentWarehouseId, this, false);
            depotTypePopWindow.toggleAsDropDown(mBinding.tvSubtitle);
        });
        // shopId stays 0 when no default shop is stored; the keyboard is configured with it either
        // way.
        int shopId = 0;
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            shopId = shopBean.getId();
            mBinding.tvShopName.setText(AppHelper.null2s(shopBean.getName()));
        }

        mBinding.tvKuanhao.setOnClickListener(v -> clearAdapterData());
        // The list is a RecyclerView built in code and handed to the keyboard view, which places
        // it. The adapter reports delete and collapse taps back through listener.
        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new AllotGoodsAdapter(getContext(), listener);
        rv.setAdapter(listAdapter);
        // The keyboard gets the warehouse id known at this moment; selectDepot later pushes a new
        // id into its config. Its submit button runs submitDialog, and its goods and quantity
        // events come back through this activity's OnOrderGoodsListener methods.
        goodsKeyboardView = new GoodsKeyboardView.Config()
                .setShopId(shopId)
                .setWarehouseId(currentWarehouseId)
                .setSubmitText("发起货损")
                .setOnSubmitListener(() -> submitDialog())
                .setOnOrderGoodsListener(this)
                .createGoodsKeyBoardView(this);
        goodsKeyboardView.setGoodsListView(rv);
        goodsKeyboardView.showKeyboard(this.getActivity(), mBinding.flKeyboardContent);
        mDraftDialog = new DamageDraftDialog(getContext());
        mDraftDialog.setDraftListener(this);
    }

    @Override
    protected ActivityDamageSkuBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDamageSkuBinding.inflate(inflater);
    }

    @Override
    public void initViewObservable() {

        mBinding.tvMenuDraftBox.setOnClickListener(v -> {
            // The dialog is pointed at the current warehouse before page 1 of its drafts is
            // requested, so the listing follows the warehouse selected now.
            mDraftDialog.setSmartRefreshListener(currentWarehouseId);
            mDraftDialog.getDraftTvOrderList(currentWarehouseId,1);
            mDraftDialog.show();
        });
        mBinding.tvMenuPrint.setOnClickListener(v -> {

        });

        // Tag 1 saves the list as a draft and then empties the screen; see saveOrUpdateDraft.
        mBinding.tvMenuSaveDraft.setOnClickListener(v -> saveOrUpdateDraft(1));
    }

    /**
     * Rows must sit in groups, with rows of the same goods next to each other. Only the next row
     * is compared, so a row of the same item number further away is counted again. A row that
     * starts an item number has both flags cleared. For rows A/red/S, A/red/M and B/blue/S, the
     * second row gets both hide flags, the count of goods is 2 and the quantity is the sum of all
     * three numbers.
     */
    @Override
    public void calculatedQuantity() {
        int counts = 0;
        int num = 0;
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            AllotGoodsModel allotGoodsModel = listAdapter.getItem(i);
            AllotGoodsModel allotGoodsModelTemp = listAdapter.getItemOrNull(i + 1);
            if (i == 0) {
                allotGoodsModel.setHideTypeNo(0);
                allotGoodsModel.setHideTypeColor(0);
            }
            //影藏布局
            if (allotGoodsModelTemp != null) {
                if (allotGoodsModel.getItemNo().equals(allotGoodsModelTemp.getItemNo())) {
                    //货号合并显示影藏
                    allotGoodsModelTemp.setHideTypeNo(1);
                } else {
                    allotGoodsModelTemp.setHideTypeNo(0);
                    allotGoodsModelTemp.setHideTypeColor(0);
                }
                //货号和颜色都相同
                if (allotGoodsModel.getItemNo().equals(allotGoodsModelTemp.getItemNo())
                        && allotGoodsModel.getColor().equals(allotGoodsModelTemp.getColor())) {
                    //颜色中隐藏显示
                    allotGoodsModelTemp.setHideTypeColor(1);
                }
            }
            //不隐藏进行计数
            if (allotGoodsModel.getHideTypeNo() == 0) {
                counts++;
            }
            // getNumber is a long; the round trip through a string turns it into an int, and
            // Integer.parseInt throws NumberFormatException for a value outside the int range.
            num += Integer.parseInt("" + allotGoodsModel.getNumber());
        }
        // The empty-state layout shows only for an empty list, since row 0 always counts as the
        // start of an item number.
        mBinding.llNoLayout.setVisibility(counts > 0 ? View.GONE : View.VISIBLE);
        mBinding.itemnoNumber.setText(String.format("货损商品：%s", AppHelper.unifyStock(counts)));
        mBinding.qtyCount.setText(String.format("出库数量：%s", AppHelper.unifyQty(num)));
        // Kept for submitDialog, which shows these values without recounting.
        itemNoCounts = counts;
        qtyCount = num;
    }


    @Override
    public void updateNumber(int number) {
        // The temp model is the row whose quantity the keyboard is editing; with none selected the
        // typed number is dropped. Both number and the saved hideNumber are set, so collapsing and
        // expanding a group brings this value back.
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumber(number);
            listAdapter.getTempModel().setHideNumber(number);
            listAdapter.getTempModel().setNumberState(1);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBatchNumber(int number) {
        // In batch mode the adapter applies the number to its batch selection and the label is
        // then reset. The timestamp suffix does not matter, because setItemNumber only checks that
        // the text contains 数量.
        listAdapter.setUpdateBatchNumber(number);
        setItemNumber("数量" + System.currentTimeMillis());
    }

    @Override
    public void backInputHuoHao() {
        // Going back to item-number input resets the quantity label and marks the edited row with
        // numberState 1 before redrawing.
        setItemNumber("数量");
        if (listAdapter.getTempModel() != null) {
            listAdapter.getTempModel().setNumberState(1);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReduceNumber() {
        showMessage("-1");
        // In batch mode the typed text is cleared and the adapter lowers its batch selection;
        // otherwise only the selected row changes.
        if (goodsKeyboardView.isUpdateBatchNumber()) {
            goodsKeyboardView.setContentText("");
            listAdapter.reduceBatchNumber();
        } else {
            if (listAdapter.getTempModel() != null) {
                long number = listAdapter.getTempModel().getNumber();
                // A count of 2 drops to 1 and the keyboard shows "1". A count of 1 or less becomes
                // 0 and the keyboard text is left as it was, so the row stays in the list with
                // zero quantity.
                if (number > 1) {
                    number = listAdapter.getTempModel().getNumber() - 1;
                    listAdapter.getTempModel().setNumber(number);
                    listAdapter.getTempModel().setHideNumber((int) number);
                    goodsKeyboardView.setContentText(String.valueOf(number));
                } else {
                    listAdapter.getTempModel().setNumber(0);
                    listAdapter.getTempModel().setHideNumber(0);
                }
                int index = listAdapter.getTempModel().getIndex();
                // Only the row at the model's own index is redrawn; the totals are then recomputed
                // over every row.
                listAdapter.notifyItemChanged(index);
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
                long number = listAdapter.getTempModel().getNumber();
                // 99999 is the upper bound: 99998 becomes 99999, while 99999 stays unchanged and a
                // "maximum reached" message is shown.
                if (number < 99999L) {
                    number = listAdapter.getTempModel().getNumber() + 1;
                    listAdapter.getTempModel().setNumber(number);
                    listAdapter.getTempModel().setHideNumber((int) number);
                    goodsKeyboardView.setContentText(String.valueOf(number));
                } else {
                    showMessage("数量已达最大值");
                }
                int index = listAdapter.getTempModel().getIndex();
                listAdapter.notifyItemChanged(index);
            }
        }
        calculatedQuantity();
    }

    @Override
    public void onBalance(SkuEntity selectColorBean, SkuEntity selectSizeBean, List<SkuEntity> listSize, GoodsListBean.GoodsBean currentGoodInfo, String number) {
        //展开所有的合并项
        expandCollapsedGroup();
        // Collapsed groups were just expanded, so every row shows its own color, size and number
        // before quantities are merged or rows are inserted.
        tempList.clear();
        // A picked size adds just that SKU; with no size picked, every size in listSize is added
        // with the same number.
        if (selectSizeBean != null) {
            tempList.add(selectSizeBean);
        } else {
            tempList.addAll(listSize);
        }
        for (int j = 0; j < tempList.size(); j++) {
            SkuEntity itemSize = tempList.get(j);
            List<AllotGoodsModel> sizeList = listAdapter.getData();
            boolean isAddSkuId = false;
            int gCount = 0, goodsIndex = 0;
            // The scan finds rows of the same goods: gCount counts them, and goodsIndex ends one
            // past the last of them. A row with the same SKU gets the number added to both its
            // quantity and its saved copy.
            for (int k = 0; k < sizeList.size(); k++) {
                AllotGoodsModel modelSize = sizeList.get(k);
                if (itemSize.getGid() == modelSize.getGoods_id()) {
                    gCount++;
                    goodsIndex = k + 1;
                    if (itemSize.getSku_id() == modelSize.getSku_id()) {
                        isAddSkuId = true;
                        modelSize.setNumber(modelSize.getNumber() + Integer.parseInt(number));
                        modelSize.setHideNumber((int) modelSize.getNumber());
                    }
                }
            }
            // A new SKU goes right after the last row of its goods, or at index 0 when the goods
            // is not listed, which keeps rows of one goods together as calculatedQuantity needs.
            // For rows A/S, A/M, B/S, adding A/L gives gCount 2 and goodsIndex 2, so the list
            // becomes A/S, A/M, A/L, B/S.
            if (gCount == 0) {
                // number must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException on anything else, here and in createAllotGoodsModel.
                AllotGoodsModel order = createAllotGoodsModel(currentGoodInfo, selectColorBean, itemSize, number);
                sizeList.add(goodsIndex, order);
            } else {
                if (!isAddSkuId) {
                    AllotGoodsModel order = createAllotGoodsModel(currentGoodInfo, selectColorBean, itemSize, number);
                    sizeList.add(goodsIndex, order);
                }
            }
        }
        listAdapter.notifyDataSetChanged();
        // Only the empty-state layout is updated here; grouping flags and totals are set by
        // calculatedQuantity.
        mBinding.llNoLayout.setVisibility(listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a fully expanded row: both hide flags are cleared, and the hide copies of color, size
     * and number match the shown values, which the collapse handlers later restore from.
     */
    private AllotGoodsModel createAllotGoodsModel(GoodsListBean.GoodsBean currentGoodInfo, SkuEntity selectColorBean, SkuEntity itemSize, String number) {
        AllotGoodsModel order = new AllotGoodsModel();
        order.setItemNo(currentGoodInfo.getItem_no());
        order.setColor(selectColorBean.getName());
        order.setSize(itemSize.getName());
        order.setSku_id(itemSize.getSku_id());
        order.setNumber(Integer.parseInt(number));
        order.setNumberState(1);
        order.setGoods_id(currentGoodInfo.getId());
        order.setColor_id(selectColorBean.get_id());
        order.setHideTypeNo(0);
        order.setHideTypeColor(0);
        order.setHideColor(selectColorBean.getName());
        order.setHideSize(itemSize.getName());
        order.setHideNumber(Integer.parseInt(number));
        return order;
    }

    @Override
    public void selectDepot(ShopWarehouseBean depotBean) {
        // The id is stored even before the keyboard exists, but the list is only reset when the
        // keyboard does exist. A warehouse switch drops the current rows and lossId, so the next
        // save creates a new record for the new warehouse.
        currentWarehouseId = depotBean.getId();
        if (goodsKeyboardView != null) {
            mBinding.tvWarehouseName.setText(depotBean.getName());
            goodsKeyboardView.getConfig().setWarehouseId(depotBean.getId());
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }
    }

    //清空当前订单
    public void clearAdapterData() {
        // On confirm the list and lossId are dropped without any request, so a loaded draft stays
        // on the server and the next save creates a new record.
        DialogUtils.createPublicDialog(getContext(), "确定清除当前订单!", (dialog, which) -> {
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
            dialog.dismiss();
        }).show();
    }

    /**
     * 商品列表操作监听
     */
    private OnGoodsChangeListenerAdapter listener = new OnGoodsChangeListenerAdapter() {

        @Override
        public void onDeleteItemNo(long goods_id) {
            // Deletes happen only after the user confirms in a dialog, and the totals are
            // recomputed after each one.
            DialogUtils.createPublicDialog(getContext(), "确定删除该货号？", (dialog, which) -> {
                listAdapter.deleteGoodsItem(goods_id);
                calculatedQuantity();
                dialog.dismiss();
            }).show();
        }

        @Override
        public void onDeleteColor(long goods_id, long color_id) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该颜色？", (dialog, which) -> {
                listAdapter.deleteColorItem(goods_id, color_id);
                calculatedQuantity();
                dialog.dismiss();
            }).show();
        }

        @Override
        public void onDeleteSize(long goods_id, long color_id, long size_id, int currentRow) {
            DialogUtils.createPublicDialog(getContext(), "确定删除该尺码？", (dialog, which) -> {
                // Size rows are removed by their row position, not by the ids passed in.
                listAdapter.deleteSizeItem(currentRow);
                calculatedQuantity();
                dialog.dismiss();
            }).show();
        }

        @Override
        public void onHideItemNo(long goods_id) {
            // Toggles the collapsed view of one goods. colorTag counts rows with hideTypeColor 0,
            // which is each start of a color run. sizeTag counts every row, since the string built
            // from the SKU id is never empty. numberTag sums the quantities. All of this relies on
            // the hide flags from the last calculatedQuantity run.
            List<AllotGoodsModel> mList = listAdapter.getData();
            int colorTag = 0, sizeTag = 0, numberTag = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getGoods_id() == goods_id) {
                    if (mList.get(i).getHideTypeColor() == 0) {
                        colorTag++;
                    }
                    if (!TextUtils.isEmpty("" + mList.get(i).getSku_id())) {
                        sizeTag++;
                    }
                    numberTag += Integer.parseInt(String.valueOf(mList.get(i).getNumber()));
                }
            }
            // The goods' first row (hideTypeNo 0) decides the direction: if its color does not yet
            // show a 个 count the goods collapses, otherwise it expands.
            boolean isGoodsEnable = true;
            for (AllotGoodsModel model : mList) {
                if (model.getGoods_id() == goods_id) {
                    if (model.getHideTypeNo() == 0) {
                        isGoodsEnable = !model.getColor().contains("个");
                        break;
                    }
                }
            }
            // Collapsing writes the counts into the first row and leaves its own number untouched;
            // rows red/S 2, red/M 3, blue/S 1 give color "2个", size "3个" and totalNum 6. Expanding
            // restores color, size and number from the hide copies. The other rows get check set
            // to the collapse direction, and on expand any that showed a collapsed color are
            // restored too.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getGoods_id() == goods_id) {
                    if (mList.get(i).getHideTypeNo() == 0) {
                        mList.get(i).setCheck(false);
                        if (mList.get(i).getColor().contains("个")) {
                            mList.get(i).setColor(mList.get(i).getHideColor());
                            mList.get(i).setSize(mList.get(i).getHideSize());
                            mList.get(i).setNumber(mList.get(i).getHideNumber());
                        } else {
                            mList.get(i).setColor(colorTag + "个");
                            mList.get(i).setSize(sizeTag + "个");
                            mList.get(i).setTotalNum(numberTag);
                        }
                    } else {
                        mList.get(i).setCheck(isGoodsEnable);
                        if (!isGoodsEnable && mList.get(i).getSize().contains("个")) {
                            mList.get(i).setColor(mList.get(i).getHideColor());
                            mList.get(i).setSize(mList.get(i).getHideSize());
                            mList.get(i).setNumber(mList.get(i).getHideNumber());
                        }
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
        }

        @Override
        public void onHideColor(long goods_id, long color_id) {
            // The same toggle for one color of one goods. sizeTag counts the color's rows,
            // numberTag sums their quantities, and the color's first row (hideTypeColor 0) decides
            // whether it collapses or expands. For red/S 2 and red/M 3, collapsing sets the first
            // row's size to "2个" and totalNum to 5.
            List<AllotGoodsModel> mlist1 = listAdapter.getData();
            int sizeTag = 0, numberTag = 0;
            for (int i = 0; i < mlist1.size(); i++) {
                AllotGoodsModel itemGoods = mlist1.get(i);
                if (itemGoods.getGoods_id() == goods_id && itemGoods.getColor_id() == color_id) {
                    if (!TextUtils.isEmpty("" + itemGoods.getSku_id())) {
                        sizeTag++;
                    }
                    numberTag += Integer.parseInt(String.valueOf(itemGoods.getNumber()));
                }
            }
            boolean isAllGoodsEnable = true;
            for (AllotGoodsModel mGoodsModel : mlist1) {
                if (mGoodsModel.getGoods_id() == goods_id && mGoodsModel.getColor_id() == color_id) {
                    if (mGoodsModel.getHideTypeColor() == 0) {
                        isAllGoodsEnable = !mGoodsModel.getSize().contains("个");
                        break;
                    }
                }
            }
            for (int i = 0; i < mlist1.size(); i++) {
                AllotGoodsModel itemGoods = mlist1.get(i);
                if (itemGoods.getGoods_id() != goods_id || itemGoods.getColor_id() != color_id) {
                    continue;
                }
                // A row whose color shows a 个 count means the whole goods is collapsed, so the
                // color is not toggled and nothing is redrawn.
                if (mlist1.get(i).getColor().contains("个")) {
                    return;
                }
                if (mlist1.get(i).getHideTypeColor() == 0) {
                    itemGoods.setCheck(false);
                    if (mlist1.get(i).getSize().contains("个")) {
                        itemGoods.setSize(mlist1.get(i).getHideSize());
                        itemGoods.setNumber(mlist1.get(i).getHideNumber());
                    } else {
                        itemGoods.setSize(sizeTag + "个");
                        itemGoods.setTotalNum(numberTag);
                    }
                } else {
                    itemGoods.setCheck(isAllGoodsEnable);
                }
            }
            listAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEditNumber(long item_id, boolean is_settlement) {
            // Opens quantity input on the keyboard; item_id is not used.
            goodsKeyboardView.onClickNumber(is_settlement);
        }

        @Override
        public void onAddSubNumber(long item_id, boolean is_settlement, double select_price) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard view and popup are released and their fields nulled; the null check also
        // covers a popup that was never opened.
        if (goodsKeyboardView != null) {
            goodsKeyboardView.destroy();
            goodsKeyboardView = null;
        }
        if (depotTypePopWindow != null) {
            depotTypePopWindow.dismiss();
            depotTypePopWindow = null;
        }
    }

    @Override
    public void checkDraftOrder(DamageListBean.DataBean dataBean) {
        // With rows on screen the user chooses first. The first button discards them and loads the
        // draft. The second saves them, editing or creating according to lossId, and loads the
        // draft only after that save succeeds, in draftObserver02.
        if (listAdapter.getItemCount() > 0) {
            Dialog dialog = DialogUtilss.showDraftDialog(getContext(), (dialog1, which) -> {
                listAdapter.clearAllData();
                getDamageDetail(dataBean.getId());
                dialog1.dismiss();
            }, (dialog12, which) -> {
                pendingDraftId = dataBean.getId();
                saveOrUpdateDraft(2);
                dialog12.dismiss();
            });
            dialog.show();
        } else {
            // getDamageDetail appends to the list, so it is called only on an empty list or right
            // after clearing.
            getDamageDetail(dataBean.getId());
        }
    }

    private void getDamageDetail(int otrtid) {
        // Loads a saved record and appends one expanded row per SKU. lossId takes the record's id,
        // so later saves and submits edit this record instead of creating one.
        DamageDetailBean.getDamageDetail(otrtid, AppHelper.getShopId(), new ResponseFlowable<DamageDetailBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageDetailBean allotBean) {
                lossId = allotBean.getId();
                List<AllotGoodsModel> mlist = listAdapter.getData();
                for (int i = 0; i < allotBean.getDetails().size(); i++) {
                    DamageDetailBean.DetailsBeanX item = allotBean.getDetails().get(i);
                    for (int j = 0; j < item.getDetails().size(); j++) {
                        DamageDetailBean.DetailsBeanX.DetailsBean mitem = item.getDetails().get(j);
                        // The property string is split on colons and read from the end: the last
                        // part is the size, the second to last the color, and the fourth to last
                        // the numeric color id. For 7:1:Red:M that gives size M, color Red and
                        // color id 7. Fewer than four parts throws ArrayIndexOutOfBoundsException,
                        // and a non-numeric id throws NumberFormatException.
                        String[] item_color = mitem.getProperties_name().split(":");
                        String color = item_color[item_color.length - 2];
                        String rowColorId = item_color[item_color.length - 4];
                        AllotGoodsModel order = new AllotGoodsModel();
                        //货号
                        order.setItemNo(item.getItem_no());
                        //颜色
                        order.setColor(color);
                        //尺码
                        order.setSize(item_color[item_color.length - 1]);
                        //sku id
                        order.setSku_id(mitem.getSku_id());
                        //数量
                        order.setNumber(mitem.getQuantity());
                        order.setNumberState(1);
                        //goodsid
                        order.setGoods_id(item.getShops_goods_id());
                        //颜色id
                        order.setColor_id(Integer.parseInt(rowColorId));
                        order.setHideTypeNo(0);
                        order.setHideTypeColor(0);
                        order.setHideColor(color);
                        order.setHideSize(item_color[item_color.length - 1]);
                        order.setHideNumber(mitem.getQuantity());
                        mlist.add(order);
                    }
                }
                // Rows come in server order; calculatedQuantity then sets their hide flags and the
                // totals.
                listAdapter.notifyDataSetChanged();
                calculatedQuantity();
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.getMessage());
            }
        });

    }

    /**
     * 新增或者修改草稿
     */
    private void saveOrUpdateDraft(int operateTag) {
        // Tag 1 (save to draft box) refuses an empty list and reports through draftObserver01,
        // which empties the screen. Tag 2, used before loading another draft, skips the check and
        // reports through draftObserver02, which loads pendingDraftId.
        if (operateTag == 1 && listAdapter.getItemCount() <= 0) {
            showMessage("当前没有货损商品");
            return;
        }
        ResponseFlowable<DamageBalBean> draftObserver = operateTag == 1 ? draftObserver01 : draftObserver02;
        DamageParams.Create create = createOrderDamageParam();
        // lossId decides whether the server record is edited or a new one is created.
        if (lossId > 0) {
            DamageBalBean.editDamage(lossId, create, draftObserver);
        } else {
            DamageBalBean.addDamage(create, draftObserver);
        }
    }

    private ResponseFlowable<DamageBalBean> draftObserver01 = new ResponseFlowable<DamageBalBean>((Dialog) null) {
        @Override
        public void onSuccess(DamageBalBean stringBean) {
            showMessage("已存入草稿箱");
            // After a save the screen starts a fresh order, so lossId is reset and the saved
            // record is reachable only through the draft box.
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
        }

        @Override
        public void onError(ResponseThrowable ex) {
            showMessage(ex.getMessage());
        }
    };
    private ResponseFlowable<DamageBalBean> draftObserver02 = new ResponseFlowable<DamageBalBean>((Dialog) null) {
        @Override
        public void onSuccess(DamageBalBean stringBean) {
            // Clearing first matters because getDamageDetail appends; lossId is then overwritten
            // with the loaded draft's id.
            listAdapter.clearAllData();
            getDamageDetail(pendingDraftId);
        }

        @Override
        public void onError(ResponseThrowable ex) {
            showMessage(ex.getMessage());
        }
    };


    /**
     * 构建货损接口参数
     */
    private DamageParams.Create createOrderDamageParam() {
        //请求参数
        DamageParams.Create create = new DamageParams.Create();
        //组装单据
        create.setWarehouse_id(currentWarehouseId);
        // One order line per row, with ids sent as strings and the quantity formatted by
        // AppHelper.formatQty. Collapsing writes totalNum rather than number, so collapsed rows
        // still send their own per-SKU quantities.
        List<DamageParams.Create.OrderDTO> orderBeanList = new ArrayList<>();
        DamageParams.Create.OrderDTO orderBean;
        for (AllotGoodsModel dataBean : listAdapter.getData()) {
            orderBean = new DamageParams.Create.OrderDTO();
            orderBean.setGoods_id(String.valueOf(dataBean.getGoods_id()));
            orderBean.setQuantity(AppHelper.formatQty(dataBean.getNumber()));
            orderBean.setSku_id(String.valueOf(dataBean.getSku_id()));
            orderBeanList.add(orderBean);
        }
        create.setOrder(orderBeanList);
        // The remark from the confirm dialog goes with the stock-out request, not with this
        // record.
        create.setRemark("");
        return create;
    }

    /**
     * 展开所有合并标签
     */
    private void expandCollapsedGroup() {
        // Undoes both kinds of collapse. A goods header (color with 个) gets color, size and number
        // back, and a color header (size with 个) gets size and number back. totalNum and check are
        // cleared on each header, and check alone on any other row that had it set.
        for (AllotGoodsModel value : listAdapter.getData()) {
            if (value.getHideTypeNo() == 0 && value.getColor().contains("个")) {
                value.setColor(value.getHideColor());
                value.setSize(value.getHideSize());
                value.setNumber(value.getHideNumber());
                value.setTotalNum(0);
                value.setCheck(false);
            } else if (value.getHideTypeColor() == 0 && value.getSize().contains("个")) {
                value.setSize(value.getHideSize());
                value.setNumber(value.getHideNumber());
                value.setTotalNum(0);
                value.setCheck(false);
            } else if (value.isCheck()) {
                value.setCheck(false);
            }
        }
    }

    public void submitDialog() {
        // The dialog shows the counts from the last calculatedQuantity run. The chosen remark
        // leads to edit-then-stock-out when lossId is above zero, and create-then-stock-out
        // otherwise.
        if (listAdapter.getItemCount() <= 0) {
            showMessage("当前没有货损商品");
            return;
        }
        AllotHelper2 dialogHelper = new AllotHelper2(getContext(), R.layout.dialog_confirm_damage);
        dialogHelper.showDamage(itemNoCounts, qtyCount, (remark) -> {
            if (lossId > 0) {
                editAndSubmitOrder(lossId, remark);
            } else {
                createDamageOrder(remark);
            }
        });
    }

    public void createDamageOrder(String remark) {
        DamageParams.Create create = createOrderDamageParam();
        DamageBalBean.addDamage(create, new ResponseFlowable<DamageBalBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageBalBean damageBean) {
                //创建成功请求出库
                lossId = damageBean.getId();
                // lossId is set before the stock-out, so if the stock-out fails a second submit
                // edits this record rather than creating another.
                orderOut(damageBean.getId(), remark);
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.getMessage());
            }
        });
    }

    private ResponseFlowable<EmptyEntity> damageObserver = new ResponseFlowable<EmptyEntity>((Dialog) null) {
        @Override
        public void onSuccess(EmptyEntity allotBean) {
            // Only a finished stock-out resets lossId and empties the list; a failure shows the
            // message and keeps both.
            lossId = 0;
            listAdapter.clearAllData();
            calculatedQuantity();
            showMessage("创建货损成功");
        }

        @Override
        public void onError(ResponseThrowable ex) {
            showMessage(ex.getMessage());
        }
    };

    private void editAndSubmitOrder(int otrtid, String remark) {
        DamageParams.Create create = createOrderDamageParam();
        DamageBalBean.editDamage(otrtid, create, new ResponseFlowable<DamageBalBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageBalBean damageBean) {
                // The stock-out uses the id returned by the edit call.
                orderOut(damageBean.getId(), remark);
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.getMessage());
            }
        });
    }

    /**
     * 发起出库
     */
    private void orderOut(int otrtid, String remark) {
        DamageBalBean.stockDamageOut(otrtid, remark, damageObserver);
    }

    /**
     * 重置Item数量
     */
    private void setItemNumber(String str) {
        // Only text containing 数量 resets the quantity label to 数量 with tag 1; any other text, or
        // null, is ignored.
        if (str != null) {
            if (str.contains("数量")) {
                mBinding.itemNumberTv.setTag(1);
                mBinding.itemNumberTv.setText("数量");
            }
        }
    }

}

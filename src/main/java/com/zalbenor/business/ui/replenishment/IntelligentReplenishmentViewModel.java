/*
 * Drives a replenishment screen that collects purchase and return lines, keeps their style, piece
 * and amount totals in bindable fields, and saves both as one merged record. Scans enter through
 * addSingleGoods, which relies on searchGood having just recorded groupPosition and childPosition.
 * Taps route through itemClickListener to the expand, delete and keyboard-edit helpers, and each
 * change ends in calGoods or calOtherGoods. Rows have three levels: entries of currentGoods,
 * same-goods rows held in childEntities while folded, and extra sizes in tempEntities.
 * addBatchPurchase flattens sellGoods and refundGoods through handlerData for the two merge
 * observers, selectDraft reloads a saved record, and print prints both lists.
 */
package com.zalbenor.business.ui.replenishment;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.ToastUtils;
import com.frame.core.util.utils.Utils;
import com.zalbenor.business.R;
import com.zalbenor.business.aop.SingleAsyncAspect;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.ui.replenishment.settle.ReplenishmentSettleActivity;
import com.zalbenor.business.ui.replenishmentUI.ReplenishmentActivity;
import com.zalbenor.business.ui.supplierUI.AddSupplierActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.SupplierListPopupWindow;
import com.zalbenor.data.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseMergeParam;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.zalbenor.data.model.ReplenishmentResultBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.SupplierGoodsListBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IntelligentReplenishmentViewModel extends NBaseViewModel {
    //print() 的切点静态信息
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs once when the class loads, so ajc$tjp_0 already holds print's join-point
        // description before any call to print builds a join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IntelligentReplenishmentViewModel.java", IntelligentReplenishmentViewModel.class);
        // Describes the execution of the public, no-argument void method print of this class;
        // print passes this static part to Factory.makeJP on every call.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "print", "com.zalbenor.business.ui.replenishment.IntelligentReplenishmentViewModel", "", "", "", "void"), 1264);
    }

    /**
     * Optional popup that MergeCreateObserver and MergeUpdateObserver refresh after a successful
     * save; when it is null that refresh is skipped.
     */
    public ReplenishmentPopupWindow replenishmentPopupWindow;
    //当前补货金额
    public ObservableInt currentSlow = new ObservableInt(0);
    /**
     * Together with currentSlow and currentSubtotal, this is set only by calGoods, from the three
     * values it totals over currentGoods.
     */
    public ObservableInt currentPiece = new ObservableInt(0);
    public ObservableInt currentSubtotal = new ObservableInt(0);
    //销售金额
    public ObservableInt sellSlow = new ObservableInt(0);
    /**
     * The sell totals are written by calOtherGoods when refundGoodsStatus is true, zeroed by
     * transformationCommand and resetUI, and read by handlerData and gotoSettle.
     */
    public ObservableInt sellPiece = new ObservableInt(0);
    public ObservableInt sellSubtotal = new ObservableInt(0);
    //退货金额
    public ObservableInt refundSlow = new ObservableInt(0);
    /**
     * The refund totals are written by calOtherGoods when refundGoodsStatus is false;
     * refundSubtotal becomes the return_amount of the saved param.
     */
    public ObservableInt refundPiece = new ObservableInt(0);
    public ObservableInt refundSubtotal = new ObservableInt(0);
    //自动保存供应商
    public ObservableBoolean purchasePriceSaveStatus = new ObservableBoolean(ConfigShare.instance().isAutoSupplierDiscount());
    /**
     * Starts from the stored auto-discount flag so the switch icon matches it;
     * purchasePriceSaveCommand keeps the status, the stored flag and the icon in step.
     */
    public ObservableField<Drawable> purchasePriceSaveDraw = new ObservableField<>(Utils.getApp().getDrawable(purchasePriceSaveStatus.get() ? R.drawable.ic_switch_open : R.drawable.ic_switch_close));
    //退货状态
    public ObservableField<Drawable> returnGoodsDraw = new ObservableField<>(Utils.getApp().getDrawable(R.color.white));
    //补货状态
    public ObservableField<Drawable> repairGoodsDraw = new ObservableField<>(Utils.getApp().getDrawable(R.drawable.theme_color_background));
    /**
     * Chosen supplier, or null for none; it drives the price lookup in setSupplierGoodsDiscount
     * and the supplier fields in handlerData, and resetUI clears it.
     */
    public ObservableField<SupplierListBean.SupplierBean> supplierBean = new ObservableField<>();
    /**
     * Position left by searchGood for addSingleGoods to use right after; a group of -1 means no
     * row with the same gid exists, so the new row goes to the top.
     */
    private int groupPosition = -1;
    /**
     * -1 means a top-level row; any other value points into the group row's tempEntities, and
     * searchGood also uses 1 as a plain same-colour-found marker before it knows an index.
     */
    private int childPosition = -1;
    /**
     * Row being edited on the keyboard, set by inputPriceOrQty and reset to -1 by
     * setSingleGoodsPriceOrQty; a child position of -1 means the group row itself is the target.
     */
    public int editGroupPosition = -1;
    public int editChildPosition = -1;
    /**
     * A view hidden while editing; inputPriceOrQty and setUnifiedGoodsPriceOrQty make it visible
     * again and drop the reference.
     */
    public View focusView;
    /**
     * Row list that every add, edit, expand and delete helper works on and
     * currentGoodsGroupAdapter shows; it is never assigned in this class, so it must be set before
     * those helpers run.
     */
    public List<OpGoodsEntity> currentGoods;
    /**
     * Purchase lines to save; handlerData sends them as the purchase list, and print sends them as
     * its first job.
     */
    public List<OpGoodsEntity> sellGoods = new ArrayList<>();
    /**
     * Return lines to save; handlerData sends them as purchase_return.
     */
    public List<OpGoodsEntity> refundGoods = new ArrayList<>();
    /**
     * The adapters are called without null checks: resetUI needs the sell and refund adapters, and
     * every row edit needs currentGoodsGroupAdapter.
     */
    public GoodsGroupAdapter currentGoodsGroupAdapter;
    public GoodsGroupAdapter sellGoodsGroupAdapter;
    public GoodsGroupAdapter refundGoodsGroupAdapter;
    //是否退货
    public ObservableBoolean refundGoodsStatus = new ObservableBoolean(true);
    /**
     * Observers receive 7 when a price is being typed, 8 for a quantity, and 1 after resetUI.
     */
    public MutableLiveData<Integer> keyboardInputType = new MutableLiveData<>();
    public static final String PLEASE_CREATE_ORDER = "请选择仓库";
    /**
     * handlerData reads its id without a null check, so a warehouse must be chosen before
     * addBatchPurchase runs.
     */
    public ObservableField<ShopBean.WarehouseBean> wareHouseBean = new ObservableField<>();
    public static final String EMPTY_SUPPLIER = "供应商：无";
    /**
     * Recomputed at the end of each calGoods: true only while both the sell and refund style
     * counts are zero.
     */
    public ObservableBoolean showReplenishmentHelp = new ObservableBoolean(true);
    /**
     * Saved record being edited. When it is null, addBatchPurchase creates a new record; otherwise
     * it updates this one by id. selectDraft needs it set.
     */
    public PurchaseMergeListBean.PurchaseMergeBean purchaseBean;
    public IntelligentReplenishmentViewModel(Context context) {
        super(context);
    }

    //添加供应商
    public BindingCommand addSupplierCommand = new BindingCommand(() -> startActivity(AddSupplierActivity.class));
    //采购
    public BindingCommand repairGoodsCommand = new BindingCommand(() -> {
        // Switches to purchase mode: the flag goes false, the purchase tab gets the theme
        // background and the return tab loses its background.
        refundGoodsStatus.set(false);
        repairGoodsDraw.set(Utils.getApp().getDrawable(R.drawable.theme_color_background));
        returnGoodsDraw.set(null);
    });
    //清除商品
    public BindingCommand clearGoodsCommand = new BindingCommand(() -> {
        // Asks for confirmation first; only the confirm callback clears currentGoods, redraws and
        // recomputes the totals.
        DialogUtils.createContentTipDialog(context, "确定清除当前订单?", (dialog, view) -> dialog.dismiss()
                , (dialog, view) -> {
                    dialog.dismiss();
                    currentGoods.clear();
                    currentGoodsGroupAdapter.notifyDataChanged();
                    calGoods();
                }).show();
    });
    public DepotTypePopuWindow depotTypePopuWindow;
    public SupplierListPopupWindow supplierListPopupWindow;

    //退货
    public BindingCommand returnGoodsCommand = new BindingCommand(() -> {
        // Mirror of repairGoodsCommand for return mode: the flag goes true and the theme
        // background moves to the return tab.
        refundGoodsStatus.set(true);
        repairGoodsDraw.set(null);
        returnGoodsDraw.set(Utils.getApp().getDrawable(R.drawable.theme_color_background));
    });
    //补货历史
    public BindingCommand replenishMentClick = new BindingCommand(() -> startActivity(ReplenishmentActivity.class));
    //自动保存供应商折扣
    public BindingCommand purchasePriceSaveCommand = new BindingCommand(() -> {
        // Flips the switch, saves the new value to ConfigShare, then swaps the icon;
        // setSupplierGoodsDiscount and handlerData read the saved value.
        purchasePriceSaveStatus.set(!purchasePriceSaveStatus.get());
        ConfigShare.instance().setAutoSupplierDiscount(purchasePriceSaveStatus.get());
        purchasePriceSaveDraw.set(Utils.getApp().getDrawable(purchasePriceSaveStatus.get() ? R.drawable.ic_switch_open : R.drawable.ic_switch_close));
    });
    //销售购 切换监听
    public BindingCommand refundGoodsKeyboardCommand = new BindingCommand(() -> {
        // Re-applies the tab state for the current flag without changing it, so the backgrounds
        // match refundGoodsStatus again.
        if (refundGoodsStatus.get()) {
            returnGoodsCommand.execute();
        } else {
            repairGoodsCommand.execute();
        }
    });
    //销售退货转换
    public BindingCommand transformationCommand = new BindingCommand(() -> {
        // The prompt names the direction of the move, which depends on the current mode.
        String content = refundGoodsStatus.get() ? "是否要将当前的退货商品转为销售商品" : "是否要将当前的销售商品转为退货商品";
        DialogUtils.createContentTipDialog(context, content, (dialog, view) -> dialog.dismiss()
                , (dialog, view) -> {
                    dialog.dismiss();
                    // In return mode the return lines move into sellGoods and the return totals
                    // are zeroed; otherwise the sales move into refundGoods and the sell totals
                    // are zeroed. The receiving list is cleared first so no line is doubled.
                    if (this.refundGoodsStatus.get()) {
                        this.sellGoods.clear();
                        this.sellGoods.addAll(this.refundGoods);
                        this.refundGoods.clear();
                        this.refundSlow.set(0);
                        this.refundPiece.set(0);
                        this.refundSubtotal.set(0);
                    } else {
                        this.refundGoods.clear();
                        this.refundGoods.addAll(this.sellGoods);
                        this.sellGoods.clear();
                        this.sellSlow.set(0);
                        this.sellPiece.set(0);
                        this.sellSubtotal.set(0);
                    }
                    currentGoodsGroupAdapter.notifyDataChanged();
                    // The flag is flipped after the move so the mode follows the lines, and
                    // calGoods then recomputes the current totals.
                    refundGoodsStatus.set(!refundGoodsStatus.get());
                    currentGoodsGroupAdapter.notifyDataChanged();
                    calGoods();
                })
                .show();
    });
    //商品点击事件
    public OnItemClickListenerAdapter<OpGoodsEntity> itemClickListener = new OnItemClickListenerAdapter<OpGoodsEntity>() {
        @Override
        public void onItemClick(View view, OpGoodsEntity data, int groupPosition, int childPosition) {
            // Child-row taps. Deleting a size removes it from its group's tempEntities and returns
            // early, which skips the selection update below. Quantity and price taps open keyboard
            // editing for that slot.
            switch (view.getId()){
                case R.id.tv_goods_size_delete://删除子规格
                    // The index is taken before removal because notifyChildRemoved needs the slot
                    // that was removed.
                    int index = currentGoods.get(groupPosition).getTempEntities().indexOf(data);
                    currentGoods.get(groupPosition).getTempEntities().remove(index);
                    currentGoodsGroupAdapter.notifyChildRemoved(groupPosition, index);
                    calGoods();
                    return;
                case R.id.tv_goods_qty://改变数量
                    inputPriceOrQty(data, groupPosition, childPosition, false);
                    break;
                case R.id.tv_goods_fav_price://改变价格
                    inputPriceOrQty(data, groupPosition, childPosition, true);
                    break;
            }
            //取消其他选中
            for (OpGoodsEntity listBean : currentGoods) {
                // Clears the checked flag on every other row and size slot so only the tapped item
                // stays checked; each changed slot is redrawn on its own.
                if (listBean.getTempEntities() != null) {
                    for (OpGoodsEntity childrenSizeBean : listBean.getTempEntities()) {
                        if (childrenSizeBean != data && childrenSizeBean.isChecked()) {
                            childrenSizeBean.setChecked(false);
                            currentGoodsGroupAdapter.notifyChildChanged(groupPosition, listBean.getTempEntities().indexOf(childrenSizeBean));
                        }
                    }
                }
                if (listBean != data && listBean.isChecked()) {
                    listBean.setChecked(false);
                    currentGoodsGroupAdapter.notifyGroupChanged(groupPosition);
                }
            }
            // The tapped slot is marked checked last, after all the others were cleared.
            if (!data.isChecked()) {
                data.setChecked(true);
                currentGoodsGroupAdapter.notifyChildChanged(groupPosition, childPosition);
            }
        }

        @Override
        public void onItemClick(View view, OpGoodsEntity data, int position) {
            // Group-row taps. The item number toggles the same-goods rows, the delete buttons
            // remove the goods, a colour row or a size, the colour button toggles its size list,
            // and quantity or price taps edit the row with child position -1.
            switch (view.getId()) {
                case R.id.tv_item_no://展开子规格
                    expandGoods(data, position);
                    break;
                case R.id.tv_goods_delete://删除商品
                    // deleteGoods recomputes again after its confirm, because this calGoods runs
                    // before the dialog is answered.
                    deleteGoods(data);
                    calGoods();
                    break;
                case R.id.tv_goods_color_delete://删除颜色
                        deleteGoodsColor(data);
                        calGoods();
                        break;
                case R.id.tv_goods_qty://改变数量
                        inputPriceOrQty(data, position, -1, false);
                        break;
                case R.id.tv_goods_fav_price://改变价格
                        inputPriceOrQty(data, position, -1, true);
                        break;
            case R.id.tv_goods_size_delete://删除子规格
                // Passes the group index, which deleteGoodsSize uses to replace the row in
                // currentGoods.
                deleteGoodsSize(data, position);
                calGoods();
                break;
                case R.id.tv_goods_color://展开子集
                        expandGoodsColor(data, position);
                        break;
            }
            //取消其他选中
            for (OpGoodsEntity listBean : currentGoods) {
                if (listBean.getTempEntities() != null) {
                    for (OpGoodsEntity childrenSizeBean : listBean.getTempEntities()) {
                        if (childrenSizeBean != data && childrenSizeBean.isChecked()) {
                            childrenSizeBean.setChecked(false);
                            currentGoodsGroupAdapter.notifyChildChanged(position, listBean.getTempEntities().indexOf(childrenSizeBean));
                        }
                    }
                }
                if (listBean != data && listBean.isChecked()) {
                    listBean.setChecked(false);
                    currentGoodsGroupAdapter.notifyGroupChanged(position);
                }
            }
            if (!data.isChecked()) {
                data.setChecked(true);
                currentGoodsGroupAdapter.notifyGroupChanged(position);
            }
        }
    };

    /**
     * 键盘取消商品选择
     */
    public void notifyCheck() {
        // Unchecks every row and size slot when the keyboard closes. A slot is redrawn on its own
        // only when its group row is not checked, since a checked group row gets a full group
        // redraw just after.
        for (OpGoodsEntity listBean : currentGoods) {
            if (listBean.getTempEntities() != null) {
                for (OpGoodsEntity childrenSizeBean : listBean.getTempEntities()) {
                    if (childrenSizeBean.isChecked()) {
                        childrenSizeBean.setChecked(false);
                        if (!listBean.isChecked()) {
                            currentGoodsGroupAdapter.notifyChildChanged(currentGoods.indexOf(listBean), listBean.getTempEntities().indexOf(childrenSizeBean));
                        }
                    }
                }
                if (listBean.isChecked()) {
                    listBean.setChecked(false);
                    currentGoodsGroupAdapter.notifyGroupChanged(currentGoods.indexOf(listBean));
                }
            } else {
                if (listBean.isChecked()) {
                    listBean.setChecked(false);
                    currentGoodsGroupAdapter.notifyGroupChanged(currentGoods.indexOf(listBean));
                }
            }
        }
    }

    public OpGoodsEntity selectOpGoodsEntity;

    /**
     * 改变商品的价格或数量  单商品
     */
    private void inputPriceOrQty(OpGoodsEntity opGoodsEntity, int groupPosition, int childPosition, boolean isPriceEdit) {
        // Brings back the view hidden during the last edit before a new one starts.
        if (focusView != null) {
            focusView.setVisibility(View.VISIBLE);
            focusView = null;
        }
        //取消上一次选中的Check状态
        if (editGroupPosition != -1) {
            // The previous target loses both focus flags and its old slot is redrawn, so only one
            // cell shows the edit focus.
            if (selectOpGoodsEntity != null) {
                selectOpGoodsEntity.setFocusPrice(false);
                selectOpGoodsEntity.setFocusQty(false);
            }
            if (editChildPosition != -1) {
                currentGoodsGroupAdapter.notifyChildChanged(editGroupPosition, editChildPosition);
            } else {
                currentGoodsGroupAdapter.notifyGroupChanged(editGroupPosition);
            }
        }
        // The positions are stored before the focus flag is set, so setSingleGoodsPriceOrQty can
        // later redraw the same slot.
        editGroupPosition = groupPosition;
        editChildPosition = childPosition;
        // Price editing sets keyboard type 7 and quantity editing sets type 8; observers pick the
        // keyboard mode from that value.
        if (isPriceEdit) {
            opGoodsEntity.setFocusPrice(true);
            keyboardInputType.setValue(7);
        } else {
            opGoodsEntity.setFocusQty(true);
            keyboardInputType.setValue(8);
        }
        // The entity itself is kept so the typed value reaches it even if rows move before
        // confirmation.
        selectOpGoodsEntity = opGoodsEntity;
        if (childPosition == -1) {
            currentGoodsGroupAdapter.notifyGroupChanged(editGroupPosition);
        } else {
            currentGoodsGroupAdapter.notifyChildChanged(editGroupPosition, editChildPosition);
        }
    }

    /*
     * 删除子规格
     */
    private void deleteGoodsSize(OpGoodsEntity opGoodsEntity, int childPosition) {
        //删除当前规格数据，其他规格数据升级到父级
        if (opGoodsEntity.getTempEntities() != null && opGoodsEntity.getTempEntities().size() != 0) {
            // Promotes the first size slot into the row's place: it inherits the row's showType
            // and takes over the remaining slots. Example: a row for size S with slots M and L
            // becomes a row for M with slot L. A row without slots is removed whole.
            OpGoodsEntity tempEntity = opGoodsEntity.getTempEntities().get(0);
            opGoodsEntity.getTempEntities().get(0).setShowType(opGoodsEntity.getShowType());
            opGoodsEntity.getTempEntities().remove(tempEntity);
            tempEntity.setTempEntities(opGoodsEntity.getTempEntities());
            currentGoods.set(childPosition, tempEntity);
        } else {
            currentGoods.remove(opGoodsEntity);
        }
        currentGoodsGroupAdapter.notifyDataChanged();
    }

    /**
     * 颜色子级删除
     *
     * @param data OpGoodsEntity
     */
    private void deleteGoodsColor(OpGoodsEntity data) {
        // When the deleted row leads its goods (showType 0), the next row with the same gid takes
        // showType 0 so the goods keep a leading row; other rows are removed unchanged.
        if (data.getShowType() == 0) {//待删除数据为父级
            for (int i = 0; i < currentGoods.size(); i++) {
                OpGoodsEntity opGoodsEntity = currentGoods.get(i);
                if (opGoodsEntity == data) continue;
                if (opGoodsEntity.getGid() == data.getGid()) {
                    opGoodsEntity.setShowType(data.getShowType());
                    break;
                }
            }
        }
        currentGoods.remove(data);
        currentGoodsGroupAdapter.notifyDataChanged();
    }

    /*
     * 删除单个商品
     * @param data OpGoodsEntity
     */
    private void deleteGoods(OpGoodsEntity data) {
        // Removal waits for the confirm callback. With expandAll set, every row sharing the gid is
        // removed, the tapped one included; same-goods rows still held in the tapped row's
        // childEntities leave along with it.
        DialogUtils.createContentTipDialog(context, "确定删除" + data.getItemNo() + "货号?", (dialog, view) -> dialog.dismiss(), (dialog, view) -> {
            dialog.dismiss();
            if (data.isExpandAll()) {
                List<OpGoodsEntity> tmpEntities = new ArrayList<>();
                for (OpGoodsEntity opGoodsEntity : currentGoods) {
                    if (opGoodsEntity.getGid() == data.getGid()) {
                        tmpEntities.add(opGoodsEntity);
                    }
                }
                currentGoods.removeAll(tmpEntities);
            }
            currentGoods.remove(data);
            currentGoodsGroupAdapter.notifyDataChanged();
            calGoods();
        }).show();
    }

    /*
     * 展开/收起颜色子级
     * @param data 当前商品，position 在集合中的位置
     */
    private void expandGoodsColor(OpGoodsEntity data, int position) {
        // The expand flag and the adapter state are toggled together, then the group is redrawn to
        // show the new flag.
        data.setExpand(!data.isExpand());
        if (data.isExpand()) {
            currentGoodsGroupAdapter.expandGroup(position, true);
        } else {
            currentGoodsGroupAdapter.collapseGroup(position, true);
        }
        currentGoodsGroupAdapter.notifyGroupChanged(position);
    }

    /*
     * 展开/收起所有子商品
     * @param data 当前商品，groupPosition 在集合中的位置
     */
    private void expandGoods(OpGoodsEntity data, int groupPosition) {
        // Moves same-goods rows between currentGoods and this row's childEntities. Expanding
        // inserts the held rows at groupPosition + 1 and empties the holder. Collapsing gathers
        // every other row with the same gid back into it and removes them from currentGoods.
        data.setExpandAll(!data.isExpandAll());
        if (data.isExpandAll()) {
            if (data.getChildEntities().size() > 0) {
                currentGoods.addAll(groupPosition + 1, data.getChildEntities());
                data.getChildEntities().clear();
            }
        } else {
            //收回同款的其他商品
            for (OpGoodsEntity opGoodsEntity : currentGoods) {
                if (data != opGoodsEntity && opGoodsEntity.getGid() == data.getGid()) {
                    data.getChildEntities().add(opGoodsEntity);
                }
            }
            currentGoods.removeAll(data.getChildEntities());
        }
        currentGoodsGroupAdapter.notifyDataChanged();
    }

    /*
     * 统一修改所有商品的价格或数量
     * @param unifiedPrice 改后的值，isPriceUpdate true 改价格，false 改数量
     */
    public void setUnifiedGoodsPriceOrQty(int unifiedPrice, boolean isPriceUpdate) {
        // Writes the one value to every level: each row, the rows held in its childEntities, and
        // the size slots of both. childEntities is iterated with no null check, so each row needs
        // a list.
        for (OpGoodsEntity entity : currentGoods) {
            if (isPriceUpdate) {
                entity.setFavPrice(unifiedPrice);
            } else {
                entity.setQty(unifiedPrice);
            }
            for (OpGoodsEntity childEntity : entity.getChildEntities()) {
                if (isPriceUpdate) {
                    childEntity.setFavPrice(unifiedPrice);
                } else {
                    childEntity.setQty(unifiedPrice);
                }
                if (childEntity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntity : childEntity.getTempEntities()) {
                        if (isPriceUpdate) {
                            tempEntity.setFavPrice(unifiedPrice);
                        } else {
                            tempEntity.setQty(unifiedPrice);
                        }
                    }
                }
            }
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                    if (isPriceUpdate) {
                        tempEntity.setFavPrice(unifiedPrice);
                    } else {
                        tempEntity.setQty(unifiedPrice);
                    }
                }
            }
        }
        currentGoodsGroupAdapter.notifyDataChanged();
        // Restores the hidden view and recomputes the totals after the bulk change.
        if (focusView != null) {
            focusView.setVisibility(View.VISIBLE);
            focusView = null;
        }
        calGoods();
    }

    /*
     * 修改当前选中商品的价格或数量
     * @param singPrice 改后的值，isPriceUpdate true 改价格，false 改数量
     */
    public void setSingleGoodsPriceOrQty(int singPrice, boolean isPriceUpdate) {
        // Writes the typed value into the selected entity and clears its focus flags.
        if (selectOpGoodsEntity != null) {
            if (isPriceUpdate) {
                selectOpGoodsEntity.setFavPrice(singPrice);
            } else {
                selectOpGoodsEntity.setQty(singPrice);
            }
            selectOpGoodsEntity.setFocusPrice(false);
            selectOpGoodsEntity.setFocusQty(false);
        }
        // A leading row (showType 0) also passes the value to entries folded under it: its size
        // slots, unless both expandAll and expand are set, and its held same-goods rows with their
        // slots while expandAll is off. Example: a collapsed row holding two colour rows gets
        // price 900, and so do both rows and their sizes.
        if (selectOpGoodsEntity.getShowType() == 0) {
            //修改tempEntities中的项目
            if (!selectOpGoodsEntity.isExpandAll() || !selectOpGoodsEntity.isExpand()) {
                if (selectOpGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntity : selectOpGoodsEntity.getTempEntities()) {
                        if (isPriceUpdate) {
                            tempEntity.setFavPrice(singPrice);
                        } else {
                            tempEntity.setQty(singPrice);
                        }
                    }
                }
            }
            if (!selectOpGoodsEntity.isExpandAll()) {
                for (OpGoodsEntity childEntity : selectOpGoodsEntity.getChildEntities()) {
                    if (isPriceUpdate) {
                        childEntity.setFavPrice(singPrice);
                    } else {
                        childEntity.setQty(singPrice);
                    }
                    if (childEntity.getTempEntities() != null) {
                        for (OpGoodsEntity tempEntity : childEntity.getTempEntities()) {
                            if (isPriceUpdate) {
                                tempEntity.setFavPrice(singPrice);
                            } else {
                                tempEntity.setQty(singPrice);
                            }
                        }
                    }
                }
            }
        } else if (selectOpGoodsEntity.getShowType() == 1) {
            // A colour row (showType 1) passes the value to its size slots only while they are
            // collapsed.
            if (!selectOpGoodsEntity.isExpand()) {
                if (selectOpGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntity : selectOpGoodsEntity.getTempEntities()) {
                        if (isPriceUpdate) {
                            tempEntity.setFavPrice(singPrice);
                        } else {
                            tempEntity.setQty(singPrice);
                        }
                    }
                }
            }
        }
        // Redraws the edited slot, then clears the edit state, so the next keyboard value has no
        // target until a new selection is made.
        if (editGroupPosition != -1) {
            if (editChildPosition != -1) {
                currentGoodsGroupAdapter.notifyChildChanged(editGroupPosition, editChildPosition);
            } else {
                currentGoodsGroupAdapter.notifyGroupChanged(editGroupPosition);
            }
        }
        editGroupPosition = -1;
        editChildPosition = -1;
        selectOpGoodsEntity = null;
        calGoods();
    }

    /**
     * Sets favPrice on goods being added for the chosen supplier. With auto-discount on and a
     * stored price for this shop, supplier and SKU, that price wins. Otherwise a positive supplier
     * discount, scaled by 10000, is cut to four decimals and the product is truncated. Example:
     * price 12000 with discount 8500 gives 0.8500 and 10200; price 999 with discount 3333 gives
     * 332. With no supplier the entity is left unchanged.
     */
    public OpGoodsEntity setSupplierGoodsDiscount(OpGoodsEntity opGoodsEntity) {
        if (supplierBean.get() != null) {
            SupplierGoodsListBean.SupplierGoodsBean bean = SupplierGoodsDaoImpl.instance().getGoods(TokenShare.getInstance().getDefaultShop().getId(), supplierBean.get().getId(), opGoodsEntity.getGid());
            Integer overallPice = null;
            if (bean != null && ConfigShare.instance().isAutoSupplierDiscount()) {
                overallPice = (Integer) bean.getSkuPrices().get(opGoodsEntity.getSkuId());
            }
            if (overallPice == null) {
                if (supplierBean != null) {
                    if (supplierBean.get().getDiscount() > 0) {
                        int discount = supplierBean.get().getDiscount();
                        int pice = new BigDecimal(opGoodsEntity.getPrice()).multiply(new BigDecimal(discount).divide(new BigDecimal(10000), 4, RoundingMode.DOWN)).intValue();
                        opGoodsEntity.setFavPrice(pice);
                    }
                }
            } else {
                opGoodsEntity.setFavPrice(overallPice);
            }
        }
        return opGoodsEntity;
    }

    //添加单个商品
    public synchronized void addSingleGoods(OpGoodsEntity opGoodsEntity) {
        // searchGood fills groupPosition and childPosition, which the rest of this method reads,
        // so the two calls must stay together; synchronized keeps them from interleaving with
        // another add.
        OpGoodsEntity receiveEntity = searchGood(opGoodsEntity);
        // A match gets the new quantity added and is checked, instead of a new row being added;
        // example: 2 on hand plus 3 scanned gives 5.
        if (receiveEntity != null) {
            receiveEntity.setChecked(true);
            receiveEntity.setQty(receiveEntity.getQty() + opGoodsEntity.getQty());
            if (childPosition == -1) {
                currentGoodsGroupAdapter.notifyGroupChanged(groupPosition);
            } else {
                currentGoodsGroupAdapter.notifyChildChanged(groupPosition, childPosition);
            }
            return;
        }
        // No row has this gid, so the goods go to the top.
        if (groupPosition == -1) {
            currentGoods.add(0, opGoodsEntity);
            currentGoodsGroupAdapter.notifyGroupInserted(0);
        } else {
            // A row with the same gid exists but none with the same colour: the new row goes right
            // after the last same-gid row, and is appended when that row is last.
            if (childPosition == -1) {
                if (currentGoods.size() - 1 == groupPosition) {
                    currentGoods.add(opGoodsEntity);
                    currentGoodsGroupAdapter.notifyGroupInserted(currentGoods.size() - 1);
                } else {
                    currentGoods.add(groupPosition + 1, opGoodsEntity);
                    currentGoodsGroupAdapter.notifyGroupInserted(groupPosition + 1);
                }
            } else {
                // A same-colour row exists: the new size becomes a slot at the end of its
                // tempEntities, and the list is created on first use.
                if (currentGoods.get(groupPosition).getTempEntities() != null) {
                    currentGoods.get(groupPosition).getTempEntities().add(opGoodsEntity);
                    currentGoodsGroupAdapter.notifyChildInserted(groupPosition, currentGoods.get(groupPosition).getTempEntities().size() - 1);
                } else {
                    currentGoods.get(groupPosition).setTempEntities(new ArrayList<>());
                    currentGoods.get(groupPosition).getTempEntities().add(opGoodsEntity);
                    currentGoodsGroupAdapter.notifyChildInserted(groupPosition, 0);
                }
            }
        }
    }

    /*
     * 查询商品，并记录其所在位置
     * @param opGoodsEntity 商品实体
     * @return 已存在的相同规格商品，没有则为 null
     */
    private OpGoodsEntity searchGood(OpGoodsEntity opGoodsEntity) {
        // Resets the positions so a failed search reports none, and rows with another gid are
        // skipped. Until a same-colour row is met, groupPosition follows each same-gid row and
        // ends on the last one. The first same-colour row fixes groupPosition and sets
        // childPosition to 1. A size match on that row returns it with childPosition -1; a match
        // in its slots returns the slot with its index.
        childPosition = -1;
        groupPosition = -1;
        for (OpGoodsEntity listBean : currentGoods) {
            if (listBean.getGid() != opGoodsEntity.getGid()) {
                continue;
            }
            // Example: with rows [gid 1 red S, gid 1 blue S], a scan of gid 1 red M stops at group
            // 0 with marker 1, so M becomes a slot under red; gid 1 green S ends at group 1 with
            // child -1 and is appended as a new row.
            if (childPosition == -1) {
                groupPosition = currentGoods.indexOf(listBean);
            }
            if (TextUtils.equals(listBean.getColor(), opGoodsEntity.getColor())) {
                if (childPosition == -1) {
                    groupPosition = currentGoods.indexOf(listBean);
                    childPosition = 1;
                }
                if (TextUtils.equals(listBean.getSize(), opGoodsEntity.getSize())) {
                    groupPosition = currentGoods.indexOf(listBean);
                    childPosition = -1;
                    return listBean;
                } else if (listBean.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntity : listBean.getTempEntities()) {
                        if (TextUtils.equals(tempEntity.getSize(), opGoodsEntity.getSize())) {
                            childPosition = listBean.getTempEntities().indexOf(tempEntity);
                            return tempEntity;
                        }
                    }
                }
            }
        }
        return null;
    }

    /*
     * 商品总金额（当前订单）
     */
    public void calGoods() {
        // Totals currentGoods in the emitter and publishes three numbers in doOnNext, with
        // threading set by RxUtils.schedulersTransformer. A row with showType 0 or 1 adds one
        // style plus its quantity and quantity times favPrice. Other rows add nothing themselves,
        // while every size slot adds pieces and amount. A favPrice of -1 counts as 0. Example: a
        // showType 0 row with 3 at 500 and a slot with 2 at -1 give 1, 5 and 1500.
        Observable.create((ObservableOnSubscribe<List<Integer>>) emitter -> {
            int orderSlow = 0;
            int orderPiece = 0;
            int orderSubTotal = 0;
            for (OpGoodsEntity groupEntity : currentGoods) {
                //父级
                if (groupEntity.getShowType() == 0 || groupEntity.getShowType() == 1) {
                    orderSlow++;
                    orderPiece += groupEntity.getQty();
                    orderSubTotal += groupEntity.getQty() * (groupEntity.getFavPrice() == -1 ? 0 : groupEntity.getFavPrice());
                }
                if (groupEntity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntities : groupEntity.getTempEntities()) {
                        orderPiece += tempEntities.getQty();
                        orderSubTotal += tempEntities.getQty() * (tempEntities.getFavPrice() == -1 ? 0 : tempEntities.getFavPrice());
                    }
                }
                // Rows held in childEntities while folded are counted by the same rules, so
                // folding or unfolding does not change the totals.
                for (OpGoodsEntity listBean : groupEntity.getChildEntities()) {
                    if (listBean.getShowType() == 0 || listBean.getShowType() == 1) {
                        orderSlow++;
                        orderPiece += listBean.getQty();
                        orderSubTotal += listBean.getQty() * (listBean.getFavPrice() == -1 ? 0 : listBean.getFavPrice());
                    }
                    if (listBean.getTempEntities() != null) {
                        for (OpGoodsEntity childrenSizeBean : listBean.getTempEntities()) {
                            orderPiece += childrenSizeBean.getQty();
                            orderSubTotal += childrenSizeBean.getQty() * (childrenSizeBean.getFavPrice() == -1 ? 0 : childrenSizeBean.getFavPrice());
                        }
                    }
                }
            }
            ArrayList<Integer> list = new ArrayList<>();
            list.add(orderSlow);
            list.add(orderPiece);
            list.add(orderSubTotal);
            emitter.onNext(list);
        }).compose(RxUtils.schedulersTransformer()).doOnNext(aTaskKeys -> {
            currentSlow.set(aTaskKeys.get(0));
            currentPiece.set(aTaskKeys.get(1));
            currentSubtotal.set(aTaskKeys.get(2));
            // The help hint shows only when neither the sell list nor the refund list has a
            // counted style.
            showReplenishmentHelp.set(sellSlow.get() == 0 && refundSlow.get() == 0);
        }).subscribe();
    }

    /**
     * Totals the list that is not being edited, by the same rules as calGoods: sellGoods in return
     * mode and refundGoods otherwise. The flag is read again when the results arrive, to choose
     * the sell or refund fields, so it has to stay the same until then.
     */
    public void calOtherGoods() {
        Observable.create((ObservableOnSubscribe<List<Integer>>) emitter -> {
            //销售/退货总数据
            int orderSlow = 0;
            int orderPiece = 0;
            int orderSubTotal = 0;
            for (OpGoodsEntity groupEntity : refundGoodsStatus.get() ? sellGoods : refundGoods) {
                if (groupEntity.getShowType() == 0 || groupEntity.getShowType() == 1) {
                    orderSlow++;
                    orderPiece += groupEntity.getQty();
                    orderSubTotal += groupEntity.getQty() * (groupEntity.getFavPrice() == -1 ? 0 : groupEntity.getFavPrice());
                }
                if (groupEntity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntities : groupEntity.getTempEntities()) {
                        orderPiece += tempEntities.getQty();
                        orderSubTotal += tempEntities.getQty() * (tempEntities.getFavPrice() == -1 ? 0 : tempEntities.getFavPrice());
                    }
                }
                for (OpGoodsEntity listBean : groupEntity.getChildEntities()) {
                    if (listBean.getShowType() == 0 || listBean.getShowType() == 1) {
                        orderSlow++;
                        orderPiece += listBean.getQty();
                        orderSubTotal += listBean.getQty() * (listBean.getFavPrice() == -1 ? 0 : listBean.getFavPrice());
                    }
                    if (listBean.getTempEntities() != null) {
                        for (OpGoodsEntity childrenSizeBean : listBean.getTempEntities()) {
                            orderPiece += childrenSizeBean.getQty();
                            orderSubTotal += childrenSizeBean.getQty() * (childrenSizeBean.getFavPrice() == -1 ? 0 : childrenSizeBean.getFavPrice());
                        }
                    }
                }
            }
            ArrayList<Integer> list = new ArrayList<>();
            list.add(orderSlow);
            list.add(orderPiece);
            list.add(orderSubTotal);
            emitter.onNext(list);
        }).compose(RxUtils.schedulersTransformer()).doOnNext(aTaskKeys -> {
            (refundGoodsStatus.get() ? sellSlow : refundSlow).set(aTaskKeys.get(0));
            (refundGoodsStatus.get() ? sellPiece : refundPiece).set(aTaskKeys.get(1));
            (refundGoodsStatus.get() ? sellSubtotal : refundSubtotal).set(aTaskKeys.get(2));
        }).subscribe();
    }

    //生成提交商品入参
    private PurchaseMergeParam handlerData() {
        // Builds the save request. The warehouse is required; the supplier id and name are sent
        // only for a positive id, and is_save mirrors the auto-discount flag.
        PurchaseMergeParam param = new PurchaseMergeParam();
        int totalSellPrice = 0;
        int totalRePrice = 0;
        param.setFrom(2);
        param.setWarehouse_id(wareHouseBean.get().getId());
        if (supplierBean.get() != null && supplierBean.get().getId() > 0) {
            param.setSupplier_id(supplierBean.get().getId());
            param.setSupplier_name(supplierBean.get().getName());
        }
        param.setIs_save(ConfigShare.instance().isAutoSupplierDiscount() ? 1 : 0);
        // amount and return_amount come from the bound subtotals, while amount_total and
        // return_amount_total are recomputed below from the lines.
        param.setAmount(sellSubtotal.get());
        param.setReturn_amount(refundSubtotal.get());
        param.setPurchase(new ArrayList<>());
        param.setPurchase_return(new ArrayList<>());
        // Each level becomes one line per entry, in the order row, its slots, each held row and
        // its slots, which matches expandAllGoods. A favPrice of -1 is sent as is but adds 0 to
        // the total; example: quantity 4 at -1 adds a line priced -1 and nothing to
        // totalSellPrice.
        for (OpGoodsEntity entity : sellGoods) {
            PurchaseMergeParam.PurchaseBean pu = new PurchaseMergeParam.PurchaseBean();
            pu.setGoods_id(entity.getGid());
            pu.setQuantity(entity.getQty());
            pu.setSku_id(entity.getSkuId());
            pu.setPrice(entity.getFavPrice());
            pu.setS_item_no(entity.getItemNo());
            param.getPurchase().add(pu);
            totalSellPrice += entity.getFavPrice() == -1 ? 0 : entity.getFavPrice() * entity.getQty();
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                    PurchaseMergeParam.PurchaseBean purchase = new PurchaseMergeParam.PurchaseBean();
                    purchase.setGoods_id(tempEntity.getGid());
                    purchase.setQuantity(tempEntity.getQty());
                    purchase.setSku_id(tempEntity.getSkuId());
                    purchase.setPrice(tempEntity.getFavPrice());
                    purchase.setS_item_no(tempEntity.getItemNo());
                    param.getPurchase().add(purchase);
                    totalSellPrice += tempEntity.getFavPrice() == -1 ? 0 : tempEntity.getFavPrice() * tempEntity.getQty();
                }
            }
            for (OpGoodsEntity tempEntity : entity.getChildEntities()) {
                PurchaseMergeParam.PurchaseBean purchase = new PurchaseMergeParam.PurchaseBean();
                purchase.setGoods_id(tempEntity.getGid());
                purchase.setQuantity(tempEntity.getQty());
                purchase.setSku_id(tempEntity.getSkuId());
                purchase.setPrice(tempEntity.getFavPrice());
                purchase.setS_item_no(tempEntity.getItemNo());
                param.getPurchase().add(purchase);
                totalSellPrice += tempEntity.getFavPrice() == -1 ? 0 : tempEntity.getFavPrice() * tempEntity.getQty();
                if (tempEntity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntities : tempEntity.getTempEntities()) {
                        PurchaseMergeParam.PurchaseBean tempPurchase = new PurchaseMergeParam.PurchaseBean();
                        tempPurchase.setGoods_id(tempEntities.getGid());
                        tempPurchase.setQuantity(tempEntities.getQty());
                        tempPurchase.setSku_id(tempEntities.getSkuId());
                        tempPurchase.setPrice(tempEntities.getFavPrice());
                        tempPurchase.setS_item_no(tempEntities.getItemNo());
                        param.getPurchase().add(tempPurchase);
                        totalSellPrice += tempEntities.getFavPrice() == -1 ? 0 : tempEntities.getFavPrice() * tempEntities.getQty();
                    }
                }
            }
        }
        // Return lines are flattened the same way into purchase_return.
        for (OpGoodsEntity entity : refundGoods) {
            PurchaseMergeParam.PurchaseBean purchase = new PurchaseMergeParam.PurchaseBean();
            purchase.setGoods_id(entity.getGid());
            purchase.setQuantity(entity.getQty());
            purchase.setSku_id(entity.getSkuId());
            purchase.setS_item_no(entity.getItemNo());
            purchase.setPrice(entity.getFavPrice());
            param.getPurchase_return().add(purchase);
            totalRePrice += entity.getFavPrice() == -1 ? 0 : entity.getFavPrice() * entity.getQty();
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity tempEntity : entity.getTempEntities()) {
                    PurchaseMergeParam.PurchaseBean purchaseBean = new PurchaseMergeParam.PurchaseBean();
                    purchaseBean.setGoods_id(tempEntity.getGid());
                    purchaseBean.setQuantity(tempEntity.getQty());
                    purchaseBean.setSku_id(tempEntity.getSkuId());
                    purchaseBean.setS_item_no(entity.getItemNo());
                    purchaseBean.setPrice(tempEntity.getFavPrice());
                    param.getPurchase_return().add(purchaseBean);
                    totalRePrice += tempEntity.getFavPrice() == -1 ? 0 : tempEntity.getFavPrice() * tempEntity.getQty();
                }
            }
            for (OpGoodsEntity tempEntity : entity.getChildEntities()) {
                PurchaseMergeParam.PurchaseBean purch = new PurchaseMergeParam.PurchaseBean();
                purch.setGoods_id(tempEntity.getGid());
                purch.setQuantity(tempEntity.getQty());
                purch.setSku_id(tempEntity.getSkuId());
                purch.setPrice(tempEntity.getFavPrice());
                purch.setS_item_no(tempEntity.getItemNo());
                param.getPurchase_return().add(purch);
                totalRePrice += tempEntity.getFavPrice() == -1 ? 0 : tempEntity.getFavPrice() * tempEntity.getQty();
                if (tempEntity.getTempEntities() != null) {
                    for (OpGoodsEntity tempEntities : tempEntity.getTempEntities()) {
                        PurchaseMergeParam.PurchaseBean tempPurchase = new PurchaseMergeParam.PurchaseBean();
                        tempPurchase.setGoods_id(tempEntities.getGid());
                        tempPurchase.setQuantity(tempEntities.getQty());
                        tempPurchase.setSku_id(tempEntities.getSkuId());
                        tempPurchase.setPrice(tempEntities.getFavPrice());
                        tempPurchase.setS_item_no(tempEntities.getItemNo());
                        param.getPurchase_return().add(tempPurchase);
                        totalRePrice += tempEntities.getFavPrice() == -1 ? 0 : tempEntities.getFavPrice() * tempEntities.getQty();
                    }
                }
            }
        }
        param.setAmount_total(totalSellPrice);
        param.setReturn_amount_total(totalRePrice);
        return param;
    }

    /*
     * 提交补货数据
     * @param isDraft true 只保存草稿，false 保存后进入结算
     */
    public void addBatchPurchase(boolean isDraft) {
        // If both lists are empty there is nothing to save, so a toast is shown and the method
        // stops.
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            ToastUtils.showShort("请添加商品");
            return;
        }
        loadingDialog();
        // handlerData runs inside the emitter on the scheduler from schedulersNewTransformer, and
        // doOnNext then sends the request; the observers call dismissDialog on both success and
        // error.
        Observable.create((ObservableOnSubscribe<PurchaseMergeParam>) emitter -> {
            PurchaseMergeParam purchaseMergeParam = handlerData();
            emitter.onNext(purchaseMergeParam);
        }).compose(RxUtils.schedulersNewTransformer()).doOnNext(purchaseMergeParam -> {
            //非草稿情况下，添加一单
            if (purchaseBean == null) {
                // A null purchaseBean creates a new record; otherwise the param carries the record
                // id and the record is updated.
                PurchaseMergeListBean.create(purchaseMergeParam, new MergeCreateObserver(this, lifecycle(), isDraft, purchaseMergeParam));
            } else {
                purchaseMergeParam.setPurchase_merge_id(purchaseBean.getId());
                PurchaseMergeListBean.update(purchaseMergeParam, new MergeUpdateObserver(this, lifecycle(), isDraft, purchaseMergeParam));
            }
        }).subscribe();
    }

    //跳转结算界面
    final void gotoSettle(PurchaseMergeParam purchaseMergeParam, ReplenishmentResultBean data) {
        // The eight values go into info in a fixed order that the settle screen reads back: sell
        // and refund style counts, sell and refund pieces, sell and refund subtotals, then the two
        // line totals from the param.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(sellSlow.get());
        list.add(refundSlow.get());
        list.add(sellPiece.get());
        list.add(refundPiece.get());
        list.add(sellSubtotal.get());
        list.add(refundSubtotal.get());
        list.add(purchaseMergeParam.getAmount_total());
        list.add(purchaseMergeParam.getReturn_amount_total());
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data", data);
        bundle.putParcelable("supplier", supplierBean.get());
        bundle.putIntegerArrayList("info", list);
        // The casts hold while sellGoods and refundGoods are ArrayList instances; this class
        // creates them that way and only clears and refills them. This runs before resetUI clears
        // them.
        bundle.putParcelableArrayList("sell_goods", (ArrayList<? extends Parcelable>) sellGoods);
        bundle.putParcelableArrayList("refund_goods", (ArrayList<? extends Parcelable>) refundGoods);
        startActivity(ReplenishmentSettleActivity.class, bundle);
    }

    /*
     * 调用接口查询草稿数据
     */
    public void selectDraft() {
        // Clears both lists and the supplier before loading, so the draft replaces what was on
        // screen; purchaseBean must be set.
        resetUI();
        loadingDialog().show();
        // The supplier is fetched separately, and only for a positive id, so it can arrive before
        // or after the goods.
        if (purchaseBean.getSupplier_id() > 0) {
            SupplierListBean.getSupplier(purchaseBean.getSupplier_id(), new ResponseObserver<SupplierListBean.SupplierBean>(lifecycle()) {
                @Override
                public void onSuccess(SupplierListBean.SupplierBean data) {
                    supplierBean.set(data);
                }

                @Override
                public void onError(ResponseThrowable e) {

                }
            });
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("id", purchaseBean.getId());
        // Loads the record's lines by id and passes their purchase and return parts to
        // handlerDraft.
        PurchaseMergeDetailsBean.details(map, new ResponseObserver<PurchaseMergeDetailsBean>(lifecycle()) {
            @Override
            public void onSuccess(PurchaseMergeDetailsBean data) {
                handlerDraft(data.getPurchase_get(), data.getPurchase_return());
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    /*
     * 处理选中草稿数据
     */
    private synchronized void handlerDraft(PurchaseMergeDetailsBean.PurchaseReturnBean purchaseGet, PurchaseMergeDetailsBean.PurchaseReturnBean purchaseReturn) {
        // Converts the saved lines to entities in the emitter, then adds them on completion. Each
        // properties_name is split on colons and needs at least four parts: part 2 is the colour,
        // part 3 the size, and parts 0 and 1 are prefixed to the goods id to form cid and sid, so
        // they must be digits. Example: "12:34:Red:L" with goods id 7 gives cid 127 and sid 347.
        List<OpGoodsEntity> saleEntity = new ArrayList<>();
        List<OpGoodsEntity> refundEntity = new ArrayList<>();
        Observable.create(emitter -> {
            //封装数据
            if (purchaseGet != null) {
                for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean purchase : purchaseGet.getDetails()) {
                    if (purchase.getPurchase() == null) continue;
                    for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean.PurchaseBean sale : purchase.getPurchase()) {
                        OpGoodsEntity entity = new OpGoodsEntity();
                        entity.setGid(purchase.getShops_goods_id());
                        entity.setSkuId(sale.getSku_id());
                        entity.setQty(sale.getQuantity());
                        entity.setItemNo(purchase.getItem_no());
                        entity.setFavPrice(sale.getPrice());
                        entity.setPrice(sale.getPrice());
                        String[] colorSize = sale.getProperties_name().split(":");
                        entity.setColor(colorSize[2]);
                        entity.setCid(Long.parseLong(String.format("%s%s", colorSize[0], purchase.getShops_goods_id())));
                        entity.setSize(colorSize[3]);
                        entity.setSid(Long.parseLong(String.format("%s%s", colorSize[1], purchase.getShops_goods_id())));
                        // showType is chosen against the sale lines built so far, so the first
                        // line of a goods and colour leads its group.
                        setShowType(entity, saleEntity);
                        saleEntity.add(entity);
                    }
                }
            }
            if (purchaseReturn != null) {
                for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean purchase : purchaseReturn.getDetails()) {
                    if (purchase.getPurchase() == null) continue;
                    for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean.PurchaseBean back : purchase.getPurchase()) {
                        OpGoodsEntity entity = new OpGoodsEntity();
                        entity.setGid(purchase.getShops_goods_id());
                        entity.setSkuId(back.getSku_id());
                        entity.setQty(back.getQuantity());
                        entity.setItemNo(purchase.getItem_no());
                        entity.setFavPrice(back.getPrice());
                        entity.setPrice(back.getPrice());
                        String[] colorSize = back.getProperties_name().split(":");
                        entity.setColor(colorSize[2]);
                        entity.setCid(Long.parseLong(String.format("%s%s", colorSize[0], purchase.getShops_goods_id())));
                        entity.setSize(colorSize[3]);
                        entity.setSid(Long.parseLong(String.format("%s%s", colorSize[1], purchase.getShops_goods_id())));
                        setShowType(entity, refundEntity);
                        refundEntity.add(entity);
                    }
                }
            }
            emitter.onComplete();
        }).compose(RxUtils.schedulersNewTransformer()).doOnComplete(() -> {
            // Sales are added with the flag false and returns with it true; addSingleGoods then
            // merges them into rows and slots as if they had been scanned.
            if (saleEntity.size() > 0) {
                refundGoodsStatus.set(false);
                for (OpGoodsEntity entity : saleEntity) {
                    addSingleGoods(entity);
                }
            }
            if (refundEntity.size() > 0) {
                refundGoodsStatus.set(true);
                for (OpGoodsEntity entity : refundEntity) {
                    addSingleGoods(entity);
                }
            }
            // Both totals are recomputed and the dialog opened by selectDraft is closed once every
            // line is in.
            calGoods();
            calOtherGoods();
            dismissDialog();
        }).subscribe();
    }

    /*
     * 设置显示类型
     * @param entity 待设置的商品，lastList 已处理的商品
     */
    public void setShowType(OpGoodsEntity entity, List<OpGoodsEntity> lastList) {
        // Picks 0 when no earlier entry shares the gid, 2 when one shares both gid and colour, and
        // 1 when the gid appears only in other colours; a later different-colour match does not
        // undo an earlier same-colour hit. Example: against [gid 5 blue] a gid 5 red entry gets 1;
        // against [gid 5 red] it gets 2.
        if (lastList != null && lastList.size() != 0) {
            boolean showcolor = true;
            boolean showSize = false;
            for (OpGoodsEntity lastOpGoodsEntity : lastList) {
                if (entity.getGid() == lastOpGoodsEntity.getGid()) {
                    if (TextUtils.equals(lastOpGoodsEntity.getColor(), entity.getColor())) {
                        showSize = true;
                        showcolor = false;
                    } else {
                        showcolor = false;
                    }
                }
            }
            entity.setShowType(showcolor ? 0 : showSize ? 2 : 1);
        } else {
            entity.setShowType(0);
        }
    }

    /**
     * Body of print, run through the closure when SingleAsyncAspect proceeds. Empty lists give a
     * toast, and a missing printer returns quietly. Both lists are flattened before the async
     * step, then each non-empty list is printed as its own replenish job, sales first. The
     * operator name is the username, or the phone when the username is empty, or empty when there
     * is no profile.
     */
    static final void print_aroundBody0(IntelligentReplenishmentViewModel model, JoinPoint point) {
        if (model.sellGoods.size() == 0 && model.refundGoods.size() == 0) {
            ToastUtils.showShort("没有需要打印的商品");
            return;
        }
        if (BtHelper2.getInstance().getPrinter() == null) {
            return;
        }
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        List<com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity> strings = model.expandAllGoods(model.sellGoods);
        List<com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity> strings2 = model.expandAllGoods(model.refundGoods);
        Observable.create(emitter -> emitter.onComplete()).compose(RxUtils.schedulersNewTransformer()).doOnComplete(() -> {
            if (strings.size() > 0) {
                String opName = profileBean != null ? StringUtils.isEmpty(profileBean.getUsername()) ? profileBean.getPhone() : profileBean.getUsername() : "";
                BtHelper2.getInstance().getPrinter()
                        .printReplenish()
                        .setShop(shopBean).setOpName(opName).setRemark("")
                        .setGoods(strings)
                        .print(new SellPrintCallback(model));
            }
            if (strings2.size() > 0) {
                String opName = profileBean != null ? StringUtils.isEmpty(profileBean.getUsername()) ? profileBean.getPhone() : profileBean.getUsername() : "";
                BtHelper2.getInstance().getPrinter()
                        .printReplenish()
                        .setShop(shopBean).setOpName(opName).setRemark("")
                        .setGoods(strings2)
                        .print(new RefundPrintCallback(model));
            }
        }).subscribe();
    }

    /**
     * 打印补货单，由 SingleAsyncAspect 包装执行
     */
    public void print() {
        // Builds the join point from ajc$tjp_0 and hands a closure holding this model and the join
        // point to SingleAsyncAspect, which decides when the body runs; any throwable is rethrown
        // unchanged through sneakyThrow.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doSingleAsyncMethod(new IntelligentReplenishmentViewModel$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * TemplateUI OpGoodsEntity 数据格式 扩展并
     * 拿到所有展开的商品
     *
     * @return 打印用的商品列表
     */
    private List<com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity> expandAllGoods(List<OpGoodsEntity> goods) {
        // Flattens for printing in the order row, its slots, each held row and its slots, which
        // matches the line order of handlerData.
        List<com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity> list = new ArrayList<>();
        for (OpGoodsEntity data : goods) {
            //展开所有子商品
            list.add(getOpGoodsEntity(data));
            if (data.getTempEntities() != null) {
                //颜色或尺码子展开
                for (OpGoodsEntity expandSizeBean : data.getTempEntities()) {
                    list.add(getOpGoodsEntity(expandSizeBean));
                }
            }
            //所有子商品
            for (OpGoodsEntity child : data.getChildEntities()) {
                list.add(getOpGoodsEntity(child));
                if (child.getTempEntities() != null) {
                    for (OpGoodsEntity expandSizeBean : child.getTempEntities()) {
                        list.add(getOpGoodsEntity(expandSizeBean));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 封装成打印商品数据
     *
     * @param expandChild 商品
     * @return 打印商品OpGoodsEntity
     */
    private com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity getOpGoodsEntity(OpGoodsEntity expandChild) {
        // Copies each field the print template uses into a new print entity and leaves the source
        // row as it is.
        com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity opGoodsEntity = new com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity();
        opGoodsEntity.setGid(expandChild.getGid());
        opGoodsEntity.setItemNo(expandChild.getItemNo());
        opGoodsEntity.setPrice(expandChild.getPrice());
        opGoodsEntity.setFavPrice(expandChild.getFavPrice());
        opGoodsEntity.setCid(expandChild.getCid());
        opGoodsEntity.setColor(expandChild.getColor());
        opGoodsEntity.setSid(expandChild.getSid());
        opGoodsEntity.setSize(expandChild.getSize());
        opGoodsEntity.setModel(expandChild.getModel());
        opGoodsEntity.setShowType(expandChild.getShowType());
        opGoodsEntity.setQty(expandChild.getQty());
        opGoodsEntity.setShort_title(expandChild.getShort_title());
        opGoodsEntity.setSkuId(expandChild.getSkuId());
        return opGoodsEntity;
    }

    /**
     * 重置销售与退货数据
     */
    public void resetUI() {
        //重置
        sellGoods.clear();
        // Each adapter is notified right after its list is cleared, so the lists and views stay in
        // step; keyboard type 1 is set last.
        sellGoodsGroupAdapter.notifyDataChanged();
        sellSlow.set(0);
        sellPiece.set(0);
        sellSubtotal.set(0);
        refundGoods.clear();
        refundGoodsGroupAdapter.notifyDataChanged();
        refundSlow.set(0);
        refundPiece.set(0);
        refundSubtotal.set(0);
        supplierBean.set(null);
        keyboardInputType.setValue(1);
    }

    //不经检查地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown unchanged even
        // when it is a checked exception; the RuntimeException return type lets callers write
        // throw sneakyThrow(...) so the calling branch ends under Java's flow rules.
        throw (T) thrown;
    }
}

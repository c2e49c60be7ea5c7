/*
 * Keeps a working list of label rows (goods, color, size and quantity) and prints barcode labels
 * for them over Bluetooth. The user searches goods by item number, picks a color and then a size,
 * and types a quantity on a keypad. That quantity is written to the goods DAO, and the matching
 * rows in the label adapter are refreshed or rebuilt. Settling fetches a barcode for each SKU. It
 * then asks for missing codes or a print header, and streams pages to the printer on a background
 * thread with a resumable progress dialog. The pending number, the current color and size, and
 * their adapter positions are shared state that each selection change reads before overwriting.
 */
package com.zalbenor.business.ui.labelUI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.event.LabelEvent;
import com.zalbenor.business.listener.OnItemChangeListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyProgressDialog;
import com.zalbenor.data.db.dao.OpGoodsDao;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.LabelDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.GoodsLabelBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's item listener too, so edit, collapse and delete actions on label rows come
 * back here.
 */
public class LabelSkuViewModel extends NBaseViewModel implements OnItemChangeListener {


    /**
     * Goods chosen in searchColor; later quantity submissions attach their rows to it.
     */
    private GoodsListBean.GoodsBean goodsBean;
    /**
     * Current color and size selection. A null size with a non-null color means the quantity
     * applies to every size of that color.
     */
    private SkuEntity colorEntity;
    private SkuEntity sizeEntity;

    private LabelSkuAdapter sellAdapter;

    /**
     * Quantity typed on the keypad; null means nothing is pending, so autoSubmitNumber does
     * nothing.
     */
    private Integer mNumber = null;
    public ObservableBoolean mIsSell = new ObservableBoolean(true);
    /**
     * Label of the quantity button. click() swaps it with a run of spaces to switch batch editing
     * on and off.
     */
    public ObservableField<String> textNum = new ObservableField<>("数量");
    private KeyBoardEnum boardEnum;
    /**
     * When true, a NUM_MODE confirm writes the number to every row instead of only the row being
     * edited.
     */
    public ObservableBoolean isBatchNum = new ObservableBoolean(false);

    public LabelSkuViewModel(Context context) {
        super(context);
    }

    /**
     * Set to true when the item-number search found at least one goods.
     */
    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();
    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();
    public UIChangeObservable ui = new UIChangeObservable();
    private GoodsParams.Code param = new GoodsParams.Code();

    /**
     * These flags are toggled rather than set so that every change fires observers, even when the
     * same event happens twice.
     */
    public static class UIChangeObservable {
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
    }


    /***
     *  按货号模糊查询当前店铺、仓库下的商品
     */
    public void searchItemNo(String key) {
        // A missing warehouse shows a message, but a missing shop returns with no feedback.
        ShopBean currentShop = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        if (warehouseBean == null) {
            showMessage("请选择仓库！");
            return;
        }
        if (currentShop == null) {
            return;
        }

        List goodsLikeByItemNo = GoodsDaoImpl.instance().getGoodsLikeByItemNo(currentShop.getId(), warehouseBean.getId(), key);

        // A new goods search also clears the color and size lists, so no stale selection from the
        // previous goods stays on screen.
        runOnMainThread(emitter -> {
            isVisiNoData.setValue(goodsLikeByItemNo.size() > 0);
            goodsLiveData.setValue(goodsLikeByItemNo);
            colorsLiveData.setValue(null);
            sizesLiveData.setValue(null);
        });
    }

    /****
     *  搜索商品颜色
     */
    public void searchColor(GoodsListBean.GoodsBean goodsBean) {
        // Stored here so later size selection and quantity submission know which goods the rows
        // belong to.
        this.goodsBean = goodsBean;
        List colors = SkuDaoImpl.instance().getColorsByItemNo(goodsBean.getId());
        setColorTotalQty(colors, goodsBean.getId());
        for (int i = 0; i < colors.size(); i++) {
            SkuEntity entity = (SkuEntity) colors.get(i);
            // Each color's quantity is the amount already in the working list for that color id,
            // not stock.
            entity.setQty(getDao(mIsSell.get()).getQtyByCid(entity.get_id()));
            // Only the first color is preselected. Size loading is left to the caller through
            // searchSize.
            if (i == 0) {
                entity.setCheck(true);
                entity.setAutoSelect(true);
            }
        }
        runOnMainThread(emitter -> colorsLiveData.setValue(colors));
    }


    public int colorPosition = -1;
    public int sizePosition = -1;

    /***
     * 点击颜色，查询 尺码
     */

    public void searchSize(SkuEntity colorEntity, int position) {
        // Commits any pending quantity to the previous color and size before the selection moves.
        // Otherwise a typed number would be applied to the newly clicked color.
        autoSubmitNumber(goodsBean, this.colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition , sizePosition);
        this.sizeEntity = null;
        this.colorEntity = colorEntity;
        // Sizes come with quantities looked up by color id, and each is then overwritten with the
        // amount already in the working list for that size.
        List sizes = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (int i = 0; i < sizes.size(); i++) {
            SkuEntity entity = (SkuEntity) sizes.get(i);
            entity.setQty(getDao(mIsSell.get()).getQtyBySid(entity.get_id()));
            // A previously chosen size index is kept across color changes. For example, with
            // sizePosition 2, switching color preselects the third size of the new color, while -1
            // falls back to the first size.
            if (sizePosition != -1) {
                if (i == sizePosition) {
                    entity.setCheck(true);
                    entity.setAutoSelect(true);
                }
            } else {
                if (i == 0) {
                    entity.setCheck(true);
                    entity.setAutoSelect(true);
                }
            }
        }
        runOnMainThread(emitter -> sizesLiveData.setValue(sizes));
        // Updated only after sizes are posted, so the autoSubmitNumber call above still used the
        // old color position.
        colorPosition = position;
    }

    /****
     * 提交，进入到 orderGoods 进行存储
     * @param sizeEntity
     */
    public void setSizeEntity(SkuEntity sizeEntity, int position) {
        // On select, the pending number goes to the size that was current before this click, and
        // then the selection moves. On deselect, the selection is dropped without committing,
        // which leaves any pending number for the color-wide path.
        if (sizeEntity.isCheck()) {
            autoSubmitNumber(goodsBean, colorEntity, this.sizeEntity, mNumber, mIsSell.get(), colorPosition , sizePosition);
            this.sizeEntity = sizeEntity;
            this.sizePosition = position;
        } else {
            this.sizeEntity = null;
            this.sizePosition = -1 ;
        }
    }

    /***
     * 键盘确认
     */
    public void makeSure() {
        // In size modes a zero or missing number is rejected with a message, and the keyboard
        // stays open.
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            if (mNumber == null || mNumber == 0) {
                showMessage("请输入正确的数字");
                return;
            }
            // With sizeEntity null this adds the number to every size of the current color through
            // addMultiOpGoods.
            autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {
            if (mNumber != null) {
                // Batch mode writes mNumber to every adapter row and leaves edit mode; otherwise
                // only the row being edited changes. The label and batch flag are reset in both
                // cases.
                if (isBatchNum.get()) {
                    sellAdapter.batchUpdateNum(mNumber);
                    sellAdapter.resetEditModel();
                } else {
                    sellAdapter.updateEditModel(mNumber);
                }
            }
            textNum.set("数量");
            isBatchNum.set(false);
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.NOCLICKKEYBOARD){
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }

    }

    /***
     * 输入数字
     * @param number
     */
    public void setNumber(Integer number) {
        this.mNumber = number;
    }


    /**
     * Clears the pending number after a submission and flips contentEmpty so the bound keypad
     * display can clear itself.
     */
    private void emptyNumber() {
        mNumber = null;
        runOnMainThread(emitter -> ui.contentEmpty.set(!ui.contentEmpty.get()));
    }

    /***
     * @param number
     * @param colorEntity   多尺码时，颜色信息
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean bean,
                                  SkuEntity colorEntity,
                                  SkuEntity sizeEntity,
                                  Integer number,
                                  boolean isSell,
                                  int colorPosition,
                                  int sizePosition) {
        //先校验数量，再提交
        if (number == null) {
            // No number means no pending input. This is the normal case when the selection changes
            // without typing.
            return;
        }
        if (number <= 0) {
            // Zero and negative values are refused here. The message cites the 1 to 99999 range,
            // and the +1 button caps at 99999 as well.
            showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            return;
        }
        // A chosen size wins over the color. Only when no size is selected does the number spread
        // over all sizes of the color. emptyNumber runs even when both are null, so the input is
        // always consumed.
        if (sizeEntity != null) {
            addOpGoods(number, bean, colorEntity, sizeEntity, isSell, colorPosition, sizePosition);
        } else if (colorEntity != null) {
            addMultiOpGoods(number, bean, colorEntity, isSell ,colorPosition);
        }
        emptyNumber();
    }

    /***
     * 添加 order_goods
     * 1.先判断是否存在
     * 2.查询sort
     * 3.添加
     *
     * @param number
     * @param bean
     * @param colorEntity
     * @param sizeEntity
     * @param isSell
     */
    private void addOpGoods(int number,
                            GoodsListBean.GoodsBean bean,
                            SkuEntity colorEntity,
                            SkuEntity sizeEntity,
                            boolean isSell,
                            int colorPosition,
                            int sizePosition) {
        // Requires goods, color and size. A missing one drops the submission silently, although
        // autoSubmitNumber still clears the number.
        if (sizeEntity == null || colorEntity == null || bean == null) {
            return;
        }
        //先查询存在否
        OpGoodsEntity entity = getDao(isSell).getDataBySkuId(sizeEntity.getSku_id());
        // An existing row for this SKU has the number added to it. For example, qty 4 plus an
        // input of 3 stores 7. A new row gets the goods' existing sort key, or a fresh one when
        // searchSort returns 0, so all sizes of one goods share a sort.
        if (entity != null) {
            int qty = entity.getQty() + number;
            entity.setQty(qty);
            getDao(isSell).updateOpGoods(entity);
        } else {
            int sort = getDao(isSell).searchSort(bean.getId());
            if (sort == 0) {
                sort = getDao(isSell).createSort();
            }
            OpGoodsEntity opGoods = createOpGoods(bean, colorEntity, sizeEntity);
            opGoods.setSort(sort);
            opGoods.setQty(number);
            getDao(isSell).addOpGoods(opGoods);
        }

        //更新数量
        SkuEntity color = colorAdapter.getItem(colorPosition);
        if (color != null) {
            color.setQty(colorEntity.getQty() + number);
        }

        SkuEntity size = sizeAdapter.getItem(sizePosition);
        if (size != null) {
            size.setQty(sizeEntity.getQty() + number);
        }
        // The label list sync and the item notifications run together with the success message.
        runOnMainThread(emitter -> {
            showMessage("添加成功");
            //更新数据
            obtainGoods(bean, colorEntity, sizeEntity, isSell);
            colorAdapter.notifyItemChanged(colorPosition);
            sizeAdapter.notifyItemChanged(sizePosition);
        });
    }

    private void addMultiOpGoods(int number,
                                 GoodsListBean.GoodsBean bean,
                                 SkuEntity colorEntity,
                                 boolean isSell,
                                 int colorPosition) {
        if (colorEntity == null || bean == null) {
            return;
        }
        // Every size of the color gets one new row with the same quantity and sort.
        // smartSetOpGoods is called with true to merge this list into stored data.
        List sizes = SkuDaoImpl.instance().getSizesByCid(bean.getId(), colorEntity.get_id());
        List<OpGoodsEntity> checkList = new ArrayList<>();
        int sort = getDao(isSell).searchSort(bean.getId());
        if (sort == 0) {
            sort = getDao(isSell).createSort();
        }
        for (int i = 0; i < sizes.size(); i++) {
            SkuEntity entity = (SkuEntity) sizes.get(i);
            OpGoodsEntity opGoods = createOpGoods(bean, colorEntity, entity);
            opGoods.setSort(sort);
            opGoods.setQty(number);
            checkList.add(opGoods);
        }
        getDao(isSell).smartSetOpGoods(checkList, true);
        //刷新尺码内容
        SkuEntity color = colorAdapter.getItem(colorPosition);
        if (color != null) {
            // The color counter grows by number times the size count. For example, 2 pieces across
            // 5 sizes adds 10.
            color.setQty(colorEntity.getQty() + number * sizes.size());
        }
        // Size quantities are reloaded from the DAO instead of patched, because every size
        // changed. sizePosition is reset since no single size is selected after a color-wide add.
        List sizesAndQtyByCid = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (int i = 0; i < sizesAndQtyByCid.size(); i++) {
            SkuEntity entity = (SkuEntity) sizesAndQtyByCid.get(i);
            entity.setQty(getDao(mIsSell.get()).getQtyBySid(entity.get_id()));
        }
        runOnMainThread(emitter -> {
            showMessage("添加成功");
            obtainGoods(bean, colorEntity, null, isSell);
            colorAdapter.notifyItemChanged(colorPosition);
            sizesLiveData.setValue(sizesAndQtyByCid);
            sizePosition = -1;
        });
    }


    /****
     *  和 订单页面 控制同步
     *  1，若不在当前列表，则重新生成列表；
     *  2，若在当前列表，则更新对应数据
     */
    private void obtainGoods(GoodsListBean.GoodsBean bean, SkuEntity colorEntity, SkuEntity sizeEntity,
                             boolean isSell) {
        // The branch mirrors autoSubmitNumber: a size means one row changed, and only a color
        // means a whole color block changed.
        if (sizeEntity != null && colorEntity != null && bean != null) {
            updateOpGoods(bean, sizeEntity, isSell);
        } else if (colorEntity != null && bean != null) {
            //多尺码
            updateMultiOpGoods(bean, colorEntity, isSell);
        }
    }

    /**
     * Updates the label list after a single SKU changed. It first looks for an adapter row with
     * the same SKU id.
     */
    private void updateOpGoods(GoodsListBean.GoodsBean bean, SkuEntity sizeEntity, boolean isSell) {
        OpGoodsDao sellGoodsDao = getDao(isSell);
        int position = -1;
        List<OpGoodsEntity> data = getGoodsAdapter(isSell).getData();
        for (int i = 0; i < data.size(); i++) {
            OpGoodsEntity item = data.get(i);
            if (sizeEntity.getSku_id() == item.getSkuId()) {
                position = i;
                break;
            }
        }
        //如果存在，则更改数量
        if (position >= 0) {
            OpGoodsEntity entity = sellGoodsDao.getDataBySkuId(sizeEntity.getSku_id());
            OpGoodsEntity opGoodsEntity = getGoodsAdapter(isSell).getData().get(position);
            opGoodsEntity.setQty(entity.getQty());
            opGoodsEntity.setPrice(entity.getPrice());
            opGoodsEntity.setFavPrice(entity.getFavPrice());
            opGoodsEntity.setChecked(true);
            initCheckItem(position, getGoodsAdapter(isSell).getData());
            int finalPosition = position;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyItemChanged(finalPosition);
                getManager(isSell).scrollToPosition(finalPosition);
            });
        } else {
            List<OpGoodsEntity> checkList = sellGoodsDao.getList();
            position = resetOpGoodsListAndCheck(checkList, sizeEntity.getSku_id(), 2);
            int finalPosition = position;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setNewInstance(checkList);
                getManager(isSell).scrollToPosition(finalPosition);
            });
        }

    }

    /***
     * 修改一个颜色下的全部数据
     *
     * @param bean
     * @param colorEntity
     * @param isSell
     */
    private void updateMultiOpGoods(GoodsListBean.GoodsBean bean, SkuEntity colorEntity, boolean isSell) {
        // Replaces the adapter block of one color with fresh DAO rows when the block is already
        // shown, or reloads the whole list otherwise.
        OpGoodsDao sellGoodsDao = getDao(isSell);

        int position = -1;
        List<OpGoodsEntity> data = getGoodsAdapter(isSell).getData();
        int num = 0;
        // Finds the first row of the color and counts how many rows follow it with the same color
        // id. The block is therefore num + 1 rows. For example, rows 4, 5 and 6 give position 4
        // and num 2.
        for (int i = 0; i < data.size(); i++) {
            OpGoodsEntity item = data.get(i);
            if (colorEntity.get_id() == item.getCid()) {
                position = i;
                //查找当前颜色的数量
                for (int j = i + 1; j < data.size(); j++) {
                    if (colorEntity.get_id() == data.get(j).getCid()) {
                        num++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        //如果存在，则更改数量
        if (position >= 0) {
            //删除原数据
            List<OpGoodsEntity> checkList = sellGoodsDao.getListByCid(bean.getId(), colorEntity.get_id());
            List<OpGoodsEntity> deleteList = new ArrayList<>();
            for (int i = 0; i <= num; i++) {
                deleteList.add(data.get(position + i));
            }
            data.removeAll(deleteList);
            //修改后添加
            // Fresh rows for the color are read from the DAO and put back at the same index, so
            // the color keeps its place in the list.
            data.addAll(position, checkList);
            // Rebuilt over the whole list because the display type of a row depends on the row
            // before it, and the block size may have changed.
            resetOpGoodsListAndCheck(data, colorEntity.get_id(), 1);
            int finalPosition = position;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyDataSetChanged();
                getManager(isSell).scrollToPosition(finalPosition);
            });
        } else {
            List<OpGoodsEntity> checkList = sellGoodsDao.getList();
            position = resetOpGoodsListAndCheck(checkList, colorEntity.get_id(), 1);
            int finalPosition = position;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setNewInstance(checkList);
                getManager(isSell).scrollToPosition(finalPosition);
            });
        }
    }

    /***
     * 重置opList ，并查找到选中的 id
     */
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> list, long id, int type) {
        // Rebuilds display state by comparing each row with the one before it. showType 0 means a
        // new item number and color. 1 means the same item number but a new color. 2 means the
        // same color as the previous row. type 1 marks rows whose color id equals id; type 2 marks
        // rows whose sku id equals id. Returns the first marked index, or -1. Check flags of
        // unmarked rows are cleared.
        int position = -1;
        // Start values that make the first row always a new group unless its color id is 0. For
        // example, item "A" with colors 11, 11, 12 and then item "B" with color 20 gives display
        // types 0, 2, 1, 0.
        String itemNo = null;
        long cid = 0;
        for (int i = 0; i < list.size(); i++) {
            OpGoodsEntity sellGoodsEntity = list.get(i);
            sellGoodsEntity.setChecked(false);
            if (sellGoodsEntity.getItemNo().equals(itemNo) || sellGoodsEntity.getCid() == cid) {
                if (sellGoodsEntity.getCid() != cid) {
                    sellGoodsEntity.setShowType(1);
                } else {
                    sellGoodsEntity.setShowType(2);
                }
            } else {
                sellGoodsEntity.setShowType(0);
            }
            if (type == 1) {
                if (id == sellGoodsEntity.getCid()) {
                    //记住搜索
                    sellGoodsEntity.setChecked(true);
                    if (position == -1) position = i;
                }
            } else if (type == 2) {
                if (id == sellGoodsEntity.getSkuId()) {
                    sellGoodsEntity.setChecked(true);
                    if (position == -1) position = i;
                }
            }
            // Every row is put in model 1, the expanded mode that onHideItemNo and onHideColor
            // also use for their type or mode 1 branch.
            sellGoodsEntity.setModel(1);
            itemNo = sellGoodsEntity.getItemNo();
            cid = sellGoodsEntity.getCid();
        }
        return position;
    }

    /**
     * Leaves only the given row checked. Rows on screen have their background reset directly,
     * because only the chosen row gets notifyItemChanged.
     */
    private void initCheckItem(int position, List<OpGoodsEntity> data) {
        //记录前面有选中的跳过
        List<Integer> checkList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                OpGoodsEntity entity = data.get(i);
                if (entity.isChecked()) {
                    //记录下需要修改背景的角标
                    entity.setChecked(false);
                    checkList.add(i);
                }
            }
        }
        //更新界面
        runOnMainThread(emitter -> {
            // Off-screen rows need no change here; they rebind from the cleared check flag when
            // scrolled into view.
            if (checkList.size() == 0) return;
            boolean isSell = mIsSell.get();

            LinearLayoutManager manager = getManager(isSell);
            int startPosition = manager.findFirstVisibleItemPosition();
            int endPosition = manager.findLastVisibleItemPosition();
            for (Integer i : checkList) {
                //重置当前视图的
                if (i >= startPosition && i <= endPosition) {
                    View itemView = manager.findViewByPosition(i);
                    if (itemView != null) {
                        // Color value 0 is fully transparent in Android, which removes the checked
                        // highlight.
                        itemView.setBackgroundColor(0);
                    }
                }
            }
        });
    }

    /**
     * Builds a new label row from goods, color and size. Callers overwrite the quantity and sort.
     * The discount price starts equal to the size price.
     */
    private OpGoodsEntity createOpGoods(GoodsListBean.GoodsBean bean, SkuEntity colorEntity, SkuEntity sizeEntity) {
        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
        opGoodsEntity.setSkuId(sizeEntity.getSku_id());
        opGoodsEntity.setQty(1);
        opGoodsEntity.setPrice(sizeEntity.getPrice());
        opGoodsEntity.setFavPrice(sizeEntity.getPrice());
        opGoodsEntity.setItemNo(bean.getItem_no());
        opGoodsEntity.setGid(bean.getId());
        opGoodsEntity.setShort_title(bean.getShort_title());
        opGoodsEntity.setSize(sizeEntity.getName());
        opGoodsEntity.setSid(sizeEntity.get_id());
        opGoodsEntity.setColor(colorEntity.getName());
        opGoodsEntity.setCid(colorEntity.get_id());
        // The code lookup key is "cid:sid" with every occurrence of the goods id text removed, and
        // it is passed with the SKU and goods ids.
        String attr = String.format("%s:%s", opGoodsEntity.getCid(), opGoodsEntity.getSid());
        String replace_attr = attr.replace(String.valueOf(opGoodsEntity.getGid()), "");
        opGoodsEntity.setCodes(LabelDaoImpl.instance().getCodeBySkuid(opGoodsEntity.getSkuId(), opGoodsEntity.getGid(), replace_attr));
        return opGoodsEntity;
    }


    /**
     * Appends label rows built from purchase details. Each purchase's properties_name must split
     * on ':' into at least four parts: color id, size id, color name and size name. For example,
     * "11:21:Red:M" yields cid 11, sid 21, color Red and size M.
     */
    public void resetOpGoodsList(List<OpGoodsEntity> orderGoodsList, List<PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean> details) {
        String itemNo = null;
        long cid = 0;
        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean bean : details) {
            for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean.PurchaseBean purchase : bean.getPurchase()) {
                String[] attr = purchase.getProperties_name().split(":");
                OpGoodsEntity goodsEntity = new OpGoodsEntity();
                goodsEntity.setItemNo(bean.getItem_no());
                goodsEntity.setGid(bean.getShops_goods_id());
                goodsEntity.setShort_title(bean.getShort_title());
                goodsEntity.setSkuId(purchase.getSku_id());
                goodsEntity.setCid(Long.parseLong(attr[0]));
                goodsEntity.setSid(Long.parseLong(attr[1]));
                goodsEntity.setColor(attr[2]);
                goodsEntity.setSize(attr[3]);
                goodsEntity.setPrice(purchase.getPrice());
                goodsEntity.setFavPrice(purchase.getPrice());
                goodsEntity.setQty(purchase.getQuantity());
                goodsEntity.setModel(1);
                // Uses the same display-type rule as resetOpGoodsListAndCheck, carried across all
                // details so that groups continue between goods.
                if (goodsEntity.getItemNo().equals(itemNo) || goodsEntity.getCid() == cid) {
                    if (goodsEntity.getCid() != cid) {
                        goodsEntity.setShowType(1);
                    } else {
                        goodsEntity.setShowType(2);
                    }
                } else {
                    goodsEntity.setShowType(0);
                }
                itemNo = goodsEntity.getItemNo();
                cid = goodsEntity.getCid();
                // Only the first code of a purchase is kept on the row.
                if (purchase.getCode() != null && purchase.getCode().size() > 0) {
                    goodsEntity.setCodes(((CodeBean) purchase.getCode().get(0)).getCode());
                }
                orderGoodsList.add(goodsEntity);
            }
        }
    }

    @Override
    public void onEditNumber(boolean isModeNum, long skuId) {
        // Opens the number keypad for numeric edits and the item keypad otherwise. The SKU id is
        // not used here.
        if (isModeNum) {
            ui.numKeyBoard.set(!ui.numKeyBoard.get());
        } else {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }


    }

    /**
     * 隐藏显示货号
     *
     * @param entity
     * @param type   显示模式
     */
    @Override
    public void onHideItemNo(OpGoodsEntity entity, int type) {
        // Type 1 expands every row of this goods and zeros its summary counters. Any other type
        // collapses them and stores the summary on the clicked row only.
        List<OpGoodsEntity> data = sellAdapter.getData();
        if (type == 1) {
            for (OpGoodsEntity item : data) {
                long itemNo = item.getGid();
                if (entity.getGid() == itemNo) {
                    item.setColorNum(0);
                    item.setSizeNum(0);
                    item.setTotalNum(0);
                    item.setModel(type);
                }
            }
        } else {
            // Color count starts at 1 for the first color and adds one per row with display type
            // 1. For example, display types 0, 2, 1, 2 with quantities 2, 3, 1, 4 give 2 colors, 4
            // sizes and a total of 10.
            int colorNum = 1;  // 因为第一个也算一个颜色
            int num = 0;
            int sum = 0;
            for (OpGoodsEntity item : data) {
                long itemNo = item.getGid();
                if (entity.getGid() == itemNo) {
                    if (item.getShowType() == 1) {
                        colorNum++;
                    }
                    num++;
                    sum += item.getQty();
                    item.setModel(type);
                }
            }
            entity.setColorNum(colorNum);
            entity.setSizeNum(num);
            entity.setTotalNum(sum);
        }
        sellAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHideColor(OpGoodsEntity entity, int mode) {
        // Same expand and collapse as onHideItemNo, but limited to rows matching both goods id and
        // color id, and no color count is kept.
        List<OpGoodsEntity> data = sellAdapter.getData();
        if (mode == 1) {
            for (OpGoodsEntity item : data) {
                long itemNo = item.getGid();
                long cid = item.getCid();
                if (entity.getGid() == itemNo && entity.getCid() == cid) {
                    item.setColorNum(0);
                    item.setSizeNum(0);
                    item.setTotalNum(0);
                    item.setModel(mode);
                }
            }
        } else {
            int num = 0;
            int sum = 0;
            for (OpGoodsEntity item : data) {
                long itemNo = item.getGid();
                long cid = item.getCid();
                if (entity.getGid() == itemNo && entity.getCid() == cid) {
                    num++;
                    sum += item.getQty();
                    item.setModel(mode);
                    item.setModel(mode);
                }
            }

            entity.setSizeNum(num);
            entity.setTotalNum(sum);
        }
        sellAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the factory's sell goods DAO.
     */
    private OpGoodsDao getDao(boolean isSell) {
        return OpGoodsDaoImpl.Factory.getSellGoodsDao();
    }

    public void click(View view) {
        switch (view.getId()) {
            // Chooses by whether textNum counts as empty to StringUtils. The empty branch toggles
            // the item keyboard, restores the label and turns batch off. The other branch toggles
            // the number keyboard, blanks the label with spaces and turns batch on for makeSure.
            case R.id.tv_num:
                //点击数量
                if (StringUtils.isEmpty(textNum.get())) {
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textNum.set("数量");
                    isBatchNum.set(false);
                } else {
                    ui.numKeyBoard.set(!ui.numKeyBoard.get());
                    textNum.set("        ");
                    isBatchNum.set(true);
                }
                break;
            case R.id.tv_add:
                showMessage("+1");
                // +1 and -1 act on the row in edit mode, write the new quantity back to the DAO by
                // SKU and redraw that row by its stored index.
                OpGoodsEntity entity = sellAdapter.getEditModel();
                if (entity != null) {
                    int qty = entity.getQty();
                    // Capped at 99999. At the cap the quantity is left as is but is still written
                    // and redrawn.
                    if (qty < 99999) {
                        entity.setQty(qty + 1);
                    } else {
                        showMessage("数量已达最大值");
                    }
                    ui.contentEmpty.set(!ui.contentEmpty.get());
                    getDao(mIsSell.get()).updateQtyBySkuId(entity.getSkuId(), entity.getQty());
                    int index = entity.getIndex();
                    sellAdapter.notifyItemChanged(index);
                }
                break;
            case R.id.tv_reduce:
                showMessage("-1");
                OpGoodsEntity entity1 = sellAdapter.getEditModel();
                if (entity1 != null) {
                    int qty = entity1.getQty();
                    // Floors at 0. For example, 1 becomes 0, and a zero row then blocks settle
                    // until it is raised or deleted.
                    if (qty > 1) {
                        entity1.setQty(qty - 1);
                    } else {
                        entity1.setQty(0);
                    }
                    ui.contentEmpty.set(!ui.contentEmpty.get());
                    getDao(mIsSell.get()).updateQtyBySkuId(entity1.getSkuId(), entity1.getQty());

                    int index = entity1.getIndex();
                    sellAdapter.notifyItemChanged(index);
                }
                break;

            case R.id.tv_clean:
                //清空当前订单
                DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, view1) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                }).show();
                break;
        }
    }


    /**
     * Set by the view layer. addOpGoods and addMultiOpGoods read colorAdapter and sizeAdapter by
     * position, so they must be assigned before any quantity is submitted.
     */
    public GoodsAdapter goodAdapter;
    public SkusAdapter colorAdapter;
    public SkusAdapter sizeAdapter;

    /**
     * Shows search results in a horizontal list. Item clicks go to the given callback.
     */
    public void bindKeyGoodsAdapter(RecyclerView recyclerView, GoodsAdapter.CallBack callBack) {
        goodAdapter = new GoodsAdapter(new ArrayList<>(), callBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(goodAdapter);
    }

    /**
     * Must run before any list update or print, because every adapter and layout manager lookup
     * returns these two objects.
     */
    public void bindAdapter(LabelSkuAdapter labelSkuAdapter, LinearLayoutManager manager) {
        this.sellAdapter = labelSkuAdapter;
        mManager = manager;
    }


    /**
     * Both flag values resolve to the single label adapter bound in bindAdapter.
     */
    private LabelSkuAdapter getGoodsAdapter(boolean isSell) {
        if (isSell) {
            return sellAdapter;
        } else {
            return sellAdapter;
        }
    }

    /**
     * Both flag values resolve to the one layout manager bound in bindAdapter.
     */
    private LinearLayoutManager getManager(boolean isSell) {
        if (isSell) {
            return mManager;
        } else {
            return mManager;
        }
    }

    private LinearLayoutManager mManager;


    @Override
    public void onDeleteItemNo(long itemNo) {
        // Each delete shows a confirm dialog. On confirm it removes rows from the DAO first and
        // then from the adapter, so both stay in step. The goods id is narrowed to int for the DAO
        // call.
        DialogUtils.createPublicDialog(context, "确定删除该货号？", (dialog, view) -> {
            getDao(mIsSell.get()).deleteByGoodsId((int) itemNo);
            sellAdapter.deleteGoodsItem(itemNo);
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onDeleteColor(long gid, long cid) {
        DialogUtils.createPublicDialog(context, "确定删除该颜色？", (dialog, view) -> {
            getDao(mIsSell.get()).deleteByCid((int) gid, cid);
            sellAdapter.deleteColorItem(gid, cid);
            dialog.dismiss();
        }).show();

    }

    @Override
    public void onDeleteSize(long gid, long cid, long sid, int sellGoodsId) {
        DialogUtils.createPublicDialog(context, "确定删除该尺码？", (dialog, view) -> {
            getDao(mIsSell.get()).deleteBySkuId(sid);
            sellAdapter.deleteSizeItem(gid, cid, sellGoodsId);
            dialog.dismiss();
        }).show();

    }


    /**
     * DAO rows are removed on the calling thread, and the adapter is cleared inside
     * runOnMainThread.
     */
    public void clearOrder(boolean isSell) {
        getDao(isSell).deleteAll();
        runOnMainThread(emitter -> getGoodsAdapter(isSell).clearAll());
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Needed for updateAutoCodes to receive code updates posted after the code-entry screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }


    private Dialog printDialog;
    private LabelHeadDialog printHeadDialog;
    /**********************************************************打印等待相关*********************************************/
    private boolean isPrintInterrupt = false; // 是否打印中断
    /**
     * Page currently being sent. It is written on the IO thread and read on the main thread when
     * the user resumes, so resuming restarts from the page that was in progress.
     */
    private AtomicInteger curPage = new AtomicInteger();
    private MyProgressDialog myProgressDialog;
    /**
     * Subscription of the running print job. It is disposed before a new or resumed job starts and
     * in onDestroy.
     */
    private Disposable disposable;


    /***
     * 结算
     */
    public void settle(View view) {
        // Refuses to start with no rows or with any row at quantity 0, since a zero row would
        // print no labels.
        if (sellAdapter == null)
            return;
        if (sellAdapter.getData().size() == 0) {
            showMessage("请先添加打印标签商品");
            return;
        }
        boolean isZore = false;
        List<String> skuIds = new ArrayList<>();
        for (OpGoodsEntity entity : sellAdapter.getData()) {
            skuIds.add(String.valueOf(entity.getSkuId()));
            if (entity.getQty() == 0) {
                isZore = true;
            }
        }
        if (isZore) {
            showMessage("打印数量不能为0");
            return;
        }
        if (skuIds.size() > 0) {
            if (param == null) {
                param = new GoodsParams.Code();
            }
            param.setShop_id(DataHelper.getShopId());
            // SKU ids are sent as one comma-separated string. For example, ids 5 and 8 give "[5,
            // 8]" from Arrays.toString, and removing the brackets leaves "5, 8".
            param.setSku_ids(Arrays.toString(skuIds.toArray()).replace("[", "").replace("]", ""));
            GoodsLabelBean.getGoodsCode(param, new ResponseObserver<List<CodeBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<CodeBean> t) {
                    // Codes are keyed by SKU id, so duplicate SKUs collapse into one map entry.
                    Map<Long, String> skuCodeList = new HashMap<>();
                    for (CodeBean codeBean : t) {
                        skuCodeList.put(codeBean.getSku_id(), codeBean.getCode());
                    }
                    sellAdapter.batchUpdateCode(skuCodeList);
                    /***
                     * 对比总数
                     */
                    if (skuCodeList.size() != sellAdapter.getItemCount()) {
                        showMakeTipDialog();
                    } else {
                        showHeadTipDialog();
                    }

                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });

        }
    }


    private void printState(String raise_head, int page) {
        // Without a Bluetooth connection, a dialog to connect a device is created once and shown
        // again on later attempts.
        if (!BtHelper.getInstance().isConnected()) {
            runOnMainThread(emitter -> {
                if (printDialog == null) {
                    printDialog = DialogUtils.gotoDeviceDialog(context, "当前未连接打印机，是否前往连接");
                }
                printDialog.show();
            });
            return;
        }
        // Before a new run, the header dialog, any old progress dialog and the old subscription
        // are removed so only one job feeds the printer.
        if (BtHelper.getInstance().getPrinter() != null) {
            if (printHeadDialog != null) {
                printHeadDialog.dismiss();
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
                myProgressDialog = null;
            }
            if (disposable != null) {
                disposable.dispose();
            }
            pagePrint(raise_head, page);
        }
    }


    /**
     * Expands each row into one entry per label. For example, rows with quantities 2 and 3 give 5
     * entries. It then sends them to the printer page by page from startPage.
     */
    private void pagePrint(String raise_head, int startPage) {
        List<OpGoodsEntity> sourceList = new ArrayList();
        for (OpGoodsEntity goodsEntity : sellAdapter.getData()) {
            for (int i = 0; i < goodsEntity.getQty(); i++) {
                sourceList.add(goodsEntity);
            }
        }
        int length = sourceList.size();
        AtomicInteger curLength = new AtomicInteger();
        AtomicInteger progress = new AtomicInteger();
        MachineBean machineBean = BtHelper.getInstance().getConnectMachine();
        Observable.create((ObservableEmitter<List<OpGoodsEntity>> emitter) -> {
            try {
                // 每页标签数随打印机类型而定
                int pageSize = machineBean != null && machineBean.getType() == 7 ? 30 : 15;
                if (machineBean != null && machineBean.getType() == 9) {
                    pageSize = 1;
                }
                int curSize = startPage;
                int totalPage = AppHelper.getPageSize(sourceList, pageSize);
                while (curSize <= totalPage) {
                    if (isPrintInterrupt) {
                        return;
                    }
                    curPage.set(curSize);
                    List<OpGoodsEntity> pageList = AppHelper.startPage(sourceList, curSize, pageSize);
                    // Progress counts labels sent so far. A full page gives page times pageSize,
                    // and a short page means the end. For example, 40 labels at 15 per page report
                    // 15 (37%), 30 (75%) and then 40 (100%).
                    if (pageList.size() == pageSize) {
                        curLength.set(curSize * pageSize);
                    } else {
                        curLength.set(length);
                    }
                    progress.set(curLength.get() * 100 / length);
                    emitter.onNext(pageList);
                    // Waits between pages, 400 ms for type 9 and 5 s for other known machines, so
                    // the printer can finish before the next page arrives. With no machine info
                    // there is no pause.
                    if (machineBean != null) {
                        if (machineBean.getType() == 9) {
                            Thread.sleep(400);
                        } else {
                            Thread.sleep(5 * 1000);
                        }
                    }
                    curSize++;
                }
            } catch (Exception e) {
            }
            // Any exception in the loop is swallowed, and the stream still completes.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OpGoodsEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Runs before the loop starts, so a resumed job is not stopped by the flag
                        // left by an earlier failure. The dialog's submit button resumes from
                        // curPage.
                        isPrintInterrupt = false;
                        myProgressDialog = new MyProgressDialog(context);
                        myProgressDialog.setOnSubmitListener(() -> {
                            printState(raise_head, curPage.get());
                        });
                        myProgressDialog.show();
                    }

                    @Override
                    public void onNext(List<OpGoodsEntity> sourceList) {
                        Log.d("handlePageLabel=>", "onNext--" + sourceList.size());
                        myProgressDialog.setProgressValue(progress.get());
                        myProgressDialog.setProgressText(curLength.get(), length);
                        PrintHelper printHelper = BtHelper.getInstance().getPrinter();
                        if (printHelper != null) {
                            // The print callback only reports failure. A failure stops later pages
                            // and leaves the error state in the progress dialog for the user to
                            // resume.
                            printHelper.printCode()
                                    .setRaise_head(raise_head)
                                    .setOpGoodsList(sourceList)
                                    .print(new IPrinter.PrintCallback() {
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
                        // After an interrupted run the progress dialog is left open, so the user
                        // can still resume from it.
                        if (!isPrintInterrupt) {
                            showMessage("打印完成");
                            myProgressDialog.dismiss();
                        }
                    }
                });

    }

    private void showHeadTipDialog() {
        // The header dialog is built once and reused. Its submit always starts printing from page
        // 1 with the chosen header, and the default shop is refreshed on each show.
        if (printHeadDialog == null) {
            printHeadDialog = new LabelHeadDialog(context);
            printHeadDialog.setOnSubmitListener((head) -> {
                printState(head, 1);
            });
        }
        printHeadDialog.setShop(TokenShare.getInstance().getDefaultShop());
        printHeadDialog.show();
    }

    private void showMakeTipDialog() {
        DialogBasice.Builder builder = new DialogBasice.Builder(context);
        builder.setTitle("商品缺少条码")
                .setContent("商品缺少条码，请补充再打印")
                .setBtnText1("取消打印")
                .setBtnText2("去补充")
                .setListener2((dialog, view) -> {
                    //下个页面 补充条码
                    makeList = new ArrayList<>();
                    for (OpGoodsEntity entity : sellAdapter.getData()) {
                        if (StringUtils.isEmpty(entity.getCodes())) {
                            makeList.add(entity);
                        }
                    }
                    Intent intent = new Intent(context, LabelMakeActivity.class);
                    intent.putExtra("Order", (Serializable) makeList);
                    context.startActivity(intent);
                    dialog.dismiss();

                }).show();
    }


    /**
     * Holds the adapter's own row objects, so setting codes on them changes the rows shown in the
     * label list.
     */
    private List<OpGoodsEntity> makeList;

    @Subscribe()
    public void updateAutoCodes(LabelEvent.Auto auto) {
        // Only rows in makeList that received a code in the event are updated. Others keep their
        // empty code, and a later settle will again detect the gap.
        if (makeList != null && makeList.size() > 0) {
            Map<Long, String> codes = new HashMap();
            if (auto.codesData != null && auto.codesData.size() > 0) {
                for (CodeBean bean : auto.codesData) {
                    codes.put(bean.getSku_id(), bean.getCode());
                }
            }
            for (OpGoodsEntity entity : makeList) {
                //只更新有返回条码的商品
                if (codes.containsKey(entity.getSkuId())) {
                    entity.setCodes(codes.get(entity.getSkuId()));
                }
            }
            sellAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        // Besides dropping references and disposing the print job, it deletes every sell goods
        // row, so the working list does not outlive this view model.
        super.onDestroy();
        goodsLiveData = null;
        colorsLiveData = null;
        sizesLiveData = null;
        isVisiNoData = null;
        colorAdapter = null;
        sizeAdapter = null;
        colorPosition = -1;
        sizePosition = -1;
        boardEnum = null;
        mIsSell = null;
        mNumber = null;
        if (disposable != null) {
            disposable.dispose();
        }
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
    }

    /**
     * The keyboard mode decides what makeSure does with the pending number.
     */
    public void setKeyBoardEnum(KeyBoardEnum keyBoardEnum) {
        boardEnum = keyBoardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

}

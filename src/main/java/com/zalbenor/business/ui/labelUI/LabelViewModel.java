/*
 * Drives a label-printing screen: the user searches goods by item number, picks a color and
 * optionally a size, and types a quantity. Each confirmed quantity becomes or increases rows in a
 * local goods table, and the list adapter is refreshed from that table. Selection state lives in
 * goodsBean, colorEntity, sizeEntity, their adapter positions and the pending mNumber, so a
 * pending number is submitted for the old selection whenever the selection changes. Printing
 * expands every row into one label per unit and sends them to the connected Bluetooth printer page
 * by page on an io thread, with a progress dialog that can resume from the current page.
 */
package com.zalbenor.business.ui.labelUI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.LabelDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeDetailsBean;
import com.zalbenor.business.basic.model.replenish.PurchaseSkusBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.event.LabelEvent;
import com.zalbenor.business.listener.OnItemChangeListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @package: com.zalbenor.business.ui.labelUI
 * @class: LabelViewModel
 * @description: 打印页面ViewModel
 */
public class LabelViewModel extends NBaseViewModel implements  OnItemChangeListener {

    /**
     * Keyboard mode chosen by the view; makeSure branches on it to decide whether the typed number
     * adds stock rows or edits print quantities.
     */
    private KeyBoardEnum boardEnum;
    private Disposable disposable;
    private LabelHeadDialog printHeadDialog;
    /**
     * Number typed on the keyboard and not yet applied; null means nothing is pending, and
     * emptyNumber resets it after each submit.
     */
    private Integer mNumber = null;
    private GoodsListBean.GoodsBean goodsBean;
    private Dialog printDialog;
    private LinearLayoutManager mManager;
    private MyProgressDialog myProgressDialog;
    /**
     * Rows without a barcode handed to LabelMakeActivity; they are the adapter's own row objects,
     * so updateAutoCodes can later fill their codes in place.
     */
    private List<OpGoodsEntity> makeList;//缺少条码待补充的商品

    public LabelSkuAdapter sellAdapter;
    public ObservableBoolean mIsSell = new ObservableBoolean(true);

    public ObservableField<String> textNum=new ObservableField<>("数量");
    public ObservableBoolean isBatchNum = new ObservableBoolean(false);
    public MutableLiveData<Boolean> isVisiNoData = new MutableLiveData<>();
    public MutableLiveData<List<GoodsListBean.GoodsBean>> goodsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> colorsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SkuEntity>> sizesLiveData = new MutableLiveData<>();
    public SkusAdapter colorAdapter;
    public SkusAdapter sizeAdapter;
    public GoodsAdapter goodAdapter;
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Current color and size selection; a null sizeEntity with a set colorEntity makes a submit
     * apply to every size of that color.
     */
    private SkuEntity colorEntity, sizeEntity;
    /**
     * Adapter positions of the selected color and size, -1 when nothing is selected; sizePosition
     * is kept across color changes so the same size index is preselected.
     */
    public int colorPosition = -1;
    public int sizePosition = -1;
    /**
     * Set when a page fails to print; the io loop checks it before each page and onComplete uses
     * it to keep the error dialog open.
     */
    private boolean isPrintInterrupt = false;
    /**
     * Page currently being sent, kept so the progress dialog's retry can resume printing from that
     * page.
     */
    private AtomicInteger curPage = new AtomicInteger();

    public LabelViewModel(Context context) {
        super(context);
    }

    /**
     * 搜索货号
     *
     * @param no
     */
    public void searchItemNo(String no) {
        // A warehouse is required and reported to the user, while a missing default shop ends the
        // search without a message.
        ShopBean shopInfo = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouse = TokenShared.getInstance().getWarehouseBean();
        if (warehouse == null) {
            showMessage("请选择仓库！");
            return;
        }
        if (shopInfo == null) return;
        List<GoodsListBean.GoodsBean> nos = GoodsDaoImpl.instance().getGoodsLikeByItemNo(shopInfo.getId(), warehouse.getId(), no);
        runOnMainThread(v -> {
            // Holds whether any goods matched, not whether the list is empty; the color and size
            // lists are cleared because the previous goods selection no longer applies.
            isVisiNoData.setValue(nos.size() > 0);
            goodsLiveData.setValue(nos);
            colorsLiveData.setValue(null);
            sizesLiveData.setValue(null);
        });

    }
    /**
     * 查询商品颜色
     *
     * @param bean
     */
    public void searchColor(GoodsListBean.GoodsBean bean) {
        // Remembered so later submits and adds know which goods the chosen color and size belong
        // to.
        goodsBean = bean;
        List<SkuEntity> cs = SkuDaoImpl.instance().getColorsByItemNo(bean.getId());
        setColorTotalQty(cs, bean.getId());

        for (int i = 0; i < cs.size(); i++) {
            SkuEntity skus = cs.get(i);
            // Each color's quantity is overwritten with the total already recorded in the label
            // table for that color id, so the chips show what has been added.
            skus.setQty(getDao(mIsSell.get()).getQtyByCid(skus.get_id()));
            // Only the first color is marked checked and auto-selected; colorEntity itself is
            // assigned later in searchSize.
            if (i == 0) {
                skus.setCheck(true);
                skus.setAutoSelect(true);
            }
        }
        runOnMainThread(v -> colorsLiveData.setValue(cs));
    }
    /**
     * 查询颜色下的尺码
     *
     * @param c
     */
    public void searchSize(SkuEntity c, int pos) {
        // Any number typed for the previous color or size is committed before the selection moves,
        // using the old entities and positions.
        autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
        sizeEntity = null;
        // The size selection is dropped, so until a size is picked a submit applies to the whole
        // color.
        colorEntity = c;
        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesAndQtyByCid(c.getGid(), c.get_id());
        for (int i = 0; i < sizes.size(); i++) {
            SkuEntity skus = sizes.get(i);
            skus.setQty(getDao(mIsSell.get()).getQtyBySid(skus.get_id()));
            // With a previously selected size index, that same index is preselected in the new
            // color; otherwise the first size is, e.g. sizePosition 2 checks the third size of the
            // new color.
            if (sizePosition != -1) {
                if (i == sizePosition) {
                    skus.setCheck(true);
                    skus.setAutoSelect(true);
                }
            } else {
                if (i == 0) {
                    skus.setCheck(true);
                    skus.setAutoSelect(true);
                }
            }
        }
        runOnMainThread(v -> sizesLiveData.setValue(sizes));
        // Updated only after the sizes are loaded, so the submit above still used the previous
        // color position.
        colorPosition = pos;
    }

    /**
     * Selecting a size commits the pending number for the old size first and then records the new
     * one; deselecting clears the size so later submits cover all sizes of the color.
     */
    public void setSizeEntity(SkuEntity c, int pos) {
        if (c.isCheck()) {
            autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
            this.sizeEntity = c;
            this.sizePosition = pos;
        } else {
            this.sizeEntity = null;
            this.sizePosition = -1;
        }
    }
    /**
     * 确认按钮
     */
    public void makeSure() {
        //尺码数量
        if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE) {
            // In the size modes a number of zero or none is refused with a message and the
            // keyboard stays open.
            if (mNumber == null || mNumber == 0) {
                showMessage("请输入正确的数字");
                return;
            }
            // ObservableBoolean notifies only when its value changes, so flipping itemKeyBoard is
            // used as an event to close the keyboard rather than as a stored state.
            autoSubmitNumber(goodsBean, colorEntity, sizeEntity, mNumber, mIsSell.get(), colorPosition, sizePosition);
            //关闭键盘
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.NUM_MODE) {//打印数量
            if (mNumber != null) {
                // In batch mode the number goes to every row and the edit selection is reset;
                // otherwise it replaces the quantity of the row being edited only.
                if (isBatchNum.get()) {
                    sellAdapter.batchUpdateNum(mNumber);
                    sellAdapter.resetEditModel();
                } else {
                    sellAdapter.updateEditModel(mNumber);
                }
            }
            // Restores the quantity header label and leaves batch mode, undoing what click on
            // tv_num set.
            textNum.set("数量");
            isBatchNum.set(false);
            //关闭键盘
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        } else if (boardEnum == KeyBoardEnum.NOCLICKKEYBOARD) {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }
    }

    public void setNumber(Integer number) {
        mNumber = number;
    }


    /**
     * 清空输入的mNumber
     */
    private void emptyNumber() {
        // Flipping contentEmpty signals the view to clear its input field; the value itself
        // carries no meaning.
        mNumber = null;
        runOnMainThread(observableEmitter -> ui.contentEmpty.set(!ui.contentEmpty.get()));
    }
    /**
     * 自动提交
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean b, SkuEntity colorEntity, SkuEntity sizeEntity, Integer number, boolean isSell, int colorPosition, int sizePosition) {
        // A null number means nothing was typed and is silently ignored, while zero or negative
        // values show a range message and keep the number pending.
        if (number == null) {
            return;
        } else if (number <= 0) {
            showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            return;
        }
        // A chosen size adds one SKU row; with only a color chosen the quantity goes to every size
        // of that color; with neither nothing is added but the number is still cleared.
        if (sizeEntity != null) {
            addOpGoods(number, b, colorEntity, sizeEntity, isSell, colorPosition, sizePosition);
        } else if (colorEntity != null) {
            addMultiOpGoods(number, b, colorEntity, isSell, colorPosition);
        }
        emptyNumber();
    }

    /**
     * Adds qty labels for one SKU, either by raising an existing row or inserting a new one, then
     * updates the color and size chip counts and refreshes the list.
     */
    private void addOpGoods(int qty, GoodsListBean.GoodsBean b, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isInView, int colorPosition, int sizePosition) {
        if (sizeEntity == null || colorEntity == null || b == null) {
            return;
        }
        // 1.查询是否存在此商品，存在就返回商品信息
        OpGoodsEntity og = getDao(isInView).getDataBySkuId(sizeEntity.getSku_id());
        // An existing row for this SKU is increased, e.g. a stored quantity of 3 plus 2 becomes 5;
        // otherwise a new row is inserted.
        if (og != null) {
            og.setQty(og.getQty() + qty);
            getDao(isInView).updateOpGoods(og);
        } else {
            // New rows reuse the sort value already used by this goods id so its rows stay
            // grouped; a result of 0 means none exists and a fresh sort value is created.
            int sort = getDao(isInView).searchSort(b.getId());
            if (sort == 0) {
                sort = getDao(isInView).createSort();
            }
            OpGoodsEntity opGoods = createOpGoods(b, colorEntity, sizeEntity);
            opGoods.setSort(sort);
            opGoods.setQty(qty);
            getDao(isInView).addOpGoods(opGoods);
        }

        // 2.颜色
        SkuEntity sku = colorAdapter.getItem(colorPosition);
        // The chip shown at colorPosition gets the passed colorEntity's quantity plus qty; getItem
        // may return null for a position outside the list, such as -1.
        if (sku != null) {
            sku.setQty(colorEntity.getQty() + qty);
        }

        //3.尺码
        SkuEntity size = sizeAdapter.getItem(sizePosition);
        if (size != null) {
            size.setQty(sizeEntity.getQty() + qty);
        }
        // UI updates run on the main thread, and obtainGoods receives the size so only the single
        // SKU row is refreshed.
        runOnMainThread(observableEmitter -> {
            showMessage("添加成功");
            obtainGoods(b, colorEntity, sizeEntity, isInView);
            colorAdapter.notifyItemChanged(colorPosition);
            sizeAdapter.notifyItemChanged(sizePosition);
        });
    }

    /**
     * 批量添加
     */
    private void addMultiOpGoods(int qty, GoodsListBean.GoodsBean b, SkuEntity colorEntity, boolean isInView, int colorPosition) {
        // Adds qty labels to every size of the color in one batch, all sharing the goods' sort
        // value.
        if (colorEntity == null || b == null) {
            return;
        }
        // Sizes are loaded again from the SKU table here, not taken from the size adapter, so
        // every size of the color gets a row.
        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesByCid(b.getId(), colorEntity.get_id());
        List<OpGoodsEntity> insertOpGoods = new ArrayList<>();
        int sort = getDao(isInView).searchSort(b.getId());
        if (sort == 0) {
            sort = getDao(isInView).createSort();
        }

        for (SkuEntity c : sizes) {
            OpGoodsEntity opGoods = createOpGoods(b, colorEntity, c);
            opGoods.setSort(sort);
            opGoods.setQty(qty);
            insertOpGoods.add(opGoods);
        }
        // The whole batch goes to smartSetOpGoods at once, unlike the single-SKU path that reads,
        // updates or inserts one row itself.
        getDao(isInView).smartSetOpGoods(insertOpGoods, true);

        // 颜色
        SkuEntity sku = colorAdapter.getItem(colorPosition);
        // The color count grows by one qty per size, e.g. 4 sizes with qty 2 add 8.
        if (sku != null) {
            sku.setQty(colorEntity.getQty() + sizes.size() * qty);
        }

        // Size quantities are reloaded from the label table so every size chip shows its new
        // total, replacing the size list instead of patching one item.
        List<SkuEntity> newsizes = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        for (SkuEntity c : newsizes) {
            c.setQty(getDao(mIsSell.get()).getQtyBySid(c.get_id()));
        }

        // No single size is selected after a batch add, so sizePosition is reset together with the
        // new size list on the main thread.
        runOnMainThread(observableEmitter -> {
            showMessage("添加成功");
            obtainGoods(b, colorEntity, null, isInView);
            colorAdapter.notifyItemChanged(colorPosition);
            sizesLiveData.setValue(newsizes);
            this.sizePosition = -1;
        });
    }

    /**
     * Chooses how to refresh the list: with a size it refreshes one SKU row, with only a color it
     * refreshes all rows of that color, and without goods or color it does nothing.
     */
    private void obtainGoods(GoodsListBean.GoodsBean b, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isInView) {
        if (sizeEntity == null || colorEntity == null || b == null) {
            if (colorEntity == null || b == null) {
                return;
            }
            updateMultiOpGoods(b, colorEntity, isInView);
        } else {
            updateOpGoods(b, sizeEntity, isInView);
        }
    }

    /**
     * Refreshes one SKU in the adapter: if the row is already shown it copies quantity and prices
     * from the stored row, checks it and unchecks the rest; otherwise the whole list is rebuilt
     * from the table.
     */
    private void updateOpGoods(GoodsListBean.GoodsBean b, SkuEntity sizeEntity, boolean isInView) {
        int position = -1;
        OpGoodsDao dao = getDao(isInView);
        List<OpGoodsEntity> goodsEntities = getGoodsAdapter(isInView).getData();
        for (int i = 0; i < goodsEntities.size(); i++) {
            OpGoodsEntity oo = goodsEntities.get(i);
            if (sizeEntity.getSku_id() == oo.getSkuId()) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            int finalPosition = position;
            OpGoodsEntity entity = dao.getDataBySkuId(sizeEntity.getSku_id());
            OpGoodsEntity og = getGoodsAdapter(isInView).getData().get(position);
            og.setQty(entity.getQty());
            og.setPrice(entity.getPrice());
            og.setFavPrice(entity.getFavPrice());
            og.setChecked(true);
            initCheckItem(position, getGoodsAdapter(isInView).getData());
            runOnMainThread(observableEmitter -> {
                getGoodsAdapter(isInView).notifyItemChanged(finalPosition);
                getManager(isInView).scrollToPosition(finalPosition);
            });
        } else {
            // When the SKU is not in the adapter yet, the full table is reloaded so the new row
            // appears in its sorted group, and the view scrolls to the first row matching the SKU
            // id.
            List<OpGoodsEntity> opGoods = dao.getList();
            int index = resetOpGoodsListAndCheck(opGoods, sizeEntity.getSku_id(), 2);
            runOnMainThread(observableEmitter -> {
                getGoodsAdapter(isInView).setNewInstance(opGoods);
                getManager(isInView).scrollToPosition(index);
            });
        }
    }

    /**
     * 更新多尺码 item
     */
    private void updateMultiOpGoods(GoodsListBean.GoodsBean b, SkuEntity colorEntity, boolean isInView) {
        // position is the first adapter row of this color and itemCount the number of directly
        // following rows with the same color id.
        int position = -1;
        int itemCount = 0;
        OpGoodsDao dao = getDao(isInView);
        List<OpGoodsEntity> goodsEntities = getGoodsAdapter(isInView).getData();
        for (int i = 0; i < goodsEntities.size(); i++) {
            OpGoodsEntity oo = goodsEntities.get(i);
            if (colorEntity.get_id() == oo.getCid()) {
                position = i;
                // Counting stops at the first row of another color, so only the contiguous block
                // is replaced, e.g. rows 4, 5 and 6 of one color give position 4 and itemCount 2.
                for (int j = i + 1; j < goodsEntities.size(); j++) {
                    OpGoodsEntity outer = goodsEntities.get(j);
                    if (colorEntity.get_id() == outer.getCid()) {
                        itemCount++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }

        // When the color is already shown, its block is swapped for the fresh rows from the table,
        // keeping the block at the same place in the list.
        if (position >= 0) {
            int finalPosition = position;
            List<OpGoodsEntity> opGoods = dao.getListByCid(b.getId(), colorEntity.get_id());
            List<OpGoodsEntity> oldOpGoods = new ArrayList<>();
            // The loop runs itemCount + 1 times to include the first row, e.g. position 4 and
            // itemCount 2 collect rows 4, 5 and 6.
            for (int i = 0; i <= itemCount; i++) {
                OpGoodsEntity m = goodsEntities.get(finalPosition + i);
                oldOpGoods.add(m);
            }
            goodsEntities.removeAll(oldOpGoods);
            // Show types are computed on the color's own rows, so the first inserted row gets type
            // 0 unless its color id is 0, and the rest get 2.
            resetOpGoodsListAndCheck(opGoods, colorEntity.get_id(), 1);
            goodsEntities.addAll(position, opGoods);
            runOnMainThread(observableEmitter -> {
                getGoodsAdapter(isInView).notifyDataSetChanged();
                getManager(isInView).scrollToPosition(finalPosition);
            });
        } else {
            List<OpGoodsEntity> opGoods = dao.getList();
            int index = resetOpGoodsListAndCheck(opGoods, colorEntity.get_id(), 1);
            runOnMainThread(observableEmitter -> {
                getGoodsAdapter(isInView).setNewInstance(opGoods);
                getManager(isInView).scrollToPosition(index);
            });
        }
    }

    /**
     * Marks each row for grouped display and checks matching rows; checkType 1 matches colorId
     * against the color id, checkType 2 against the SKU id. Returns the index of the first checked
     * row, or -1 if none matched.
     */
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> middle, long colorId, int checkType) {
        int index = -1;
        String inumber = null;
        long colorEntityId = 0;
        for (int i = 0; i < middle.size(); i++) {
            OpGoodsEntity o = middle.get(i);
            // Type 0 starts a new item and color, type 1 starts a new color within the same item,
            // type 2 continues the previous row's color; the first row compares against a null
            // item number and a color id of 0.
            if (!o.getItemNo().equals(inumber) && o.getCid() != colorEntityId) {
                o.setShowType(0);
            } else if (o.getCid() != colorEntityId) {
                o.setShowType(1);
            } else {
                o.setShowType(2);
            }

            // && binds tighter than ||, so a row is checked when either the color test or the SKU
            // test matches for its checkType.
            if (checkType == 1 && colorId == o.getCid() || checkType == 2 && colorId == o.getSkuId()) {
                o.setChecked(true);
                if (index == -1) {
                    index = i;
                }
            }
            // Every row is set to model 1 and becomes the reference for the next row's show type.
            o.setModel(1);
            inumber = o.getItemNo();
            colorEntityId = o.getCid();
        }

        return index;
    }

    /**
     * 取消选中item
     */
    private void initCheckItem(int index, List<OpGoodsEntity> oo) {
        // Unchecks every row except index and records which rows changed so their backgrounds can
        // be cleared.
        List<Integer> pos = new ArrayList<>();
        for (int i = 0; i < oo.size(); i++) {
            if (i == index) continue;
            OpGoodsEntity data = oo.get(i);
            if (data.isChecked()) {
                data.setChecked(false);
                pos.add(i);
            }
        }
        // Only rows that currently have a visible view get a transparent background; the others
        // are only unchecked in the data. mManager must be bound through bindAdapter first.
        runOnMainThread(observableEmitter -> {
            if (pos.size() == 0) return;
            boolean isInView = mIsSell.get();
            LinearLayoutManager laym = mManager;
            int first = laym.findFirstVisibleItemPosition();
            int last = laym.findLastVisibleItemPosition();
            for (Integer p : pos) {
                if (p >= first && p <= last) {
                    View inner = laym.findViewByPosition(p);
                    if (inner != null) {
                        inner.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });
    }

    /**
     * 新建一个标签
     */
    private OpGoodsEntity createOpGoods(GoodsListBean.GoodsBean bean, SkuEntity colorEntity, SkuEntity sizeEntity) {
        // Builds an unsaved label row with quantity 1 that callers overwrite, using the size's
        // price as both price and discounted price.
        OpGoodsEntity mOpGoods = new OpGoodsEntity();
        mOpGoods.setQty(1);
        mOpGoods.setSkuId(sizeEntity.getSku_id());
        mOpGoods.setPrice(sizeEntity.getPrice());
        mOpGoods.setFavPrice(sizeEntity.getPrice());
        mOpGoods.setItemNo(bean.getItem_no());
        mOpGoods.setGid(bean.getId());
        mOpGoods.setShort_title(bean.getShort_title());
        mOpGoods.setSize(sizeEntity.getName());
        mOpGoods.setSid(sizeEntity.get_id());
        mOpGoods.setColor(colorEntity.getName());
        mOpGoods.setCid(colorEntity.get_id());

        // The key is color id and size id joined by a colon, and every occurrence of the goods
        // id's digits is removed from it, e.g. goods 5 with color 15 and size 25 gives "15:25"
        // then "1:2".
        String hasCodes = String.format("%s:%s", mOpGoods.getCid(), mOpGoods.getSid());
        hasCodes = hasCodes.replace(String.valueOf(mOpGoods.getGid()), "");

        // The barcode for the row comes from the label table, looked up by SKU id, goods id and
        // the key built above.
        mOpGoods.setCodes(LabelDaoImpl.instance().getCodeBySkuid(mOpGoods.getSkuId(), mOpGoods.getGid(), hasCodes));
        return mOpGoods;
    }

    /**
     * Appends label rows built from purchase details to middle without clearing it, using the same
     * show-type grouping as resetOpGoodsListAndCheck.
     */
    public void resetOpGoodsList(List<OpGoodsEntity> middle, List<PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean> purchases) {
        String inumber = null;
        long colorEntityId = 0;

        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean pp : purchases) {
            for (PurchaseSkusBean purchase : pp.getPurchase()) {
                // properties_name must hold at least four colon-separated parts: color id, size
                // id, color name, size name, e.g. "10:20:Red:M"; fewer parts or non-numeric ids
                // throw.
                String[] splits = purchase.getProperties_name().split(":");
                OpGoodsEntity mOpGoods = new OpGoodsEntity();
                mOpGoods.setItemNo(pp.getItem_no());
                mOpGoods.setGid(pp.getShops_goods_id());
                mOpGoods.setShort_title(pp.getShort_title());
                mOpGoods.setSkuId(purchase.getSku_id());
                mOpGoods.setCid(Long.parseLong(splits[0]));
                mOpGoods.setSid(Long.parseLong(splits[1]));
                mOpGoods.setColor(splits[2]);
                mOpGoods.setSize(splits[3]);
                mOpGoods.setPrice(purchase.getPrice());
                mOpGoods.setFavPrice(purchase.getPrice());
                mOpGoods.setQty(purchase.getQuantity());
                mOpGoods.setModel(1);

                // inumber and colorEntityId carry over between purchases, so grouping continues
                // across the whole list rather than restarting per detail.
                if (!mOpGoods.getItemNo().equals(inumber) && mOpGoods.getCid() != colorEntityId) {
                    mOpGoods.setShowType(0);
                } else if (mOpGoods.getCid() != colorEntityId) {
                    mOpGoods.setShowType(1);
                } else {
                    mOpGoods.setShowType(2);
                }
                inumber = mOpGoods.getItemNo();
                colorEntityId = mOpGoods.getCid();
                // Only the first code of a purchase is used; purchases without codes keep an empty
                // code and count as missing a barcode.
                if (purchase.getCode() != null && purchase.getCode().size() > 0) {
                    mOpGoods.setCodes(purchase.getCode().get(0).getCode());
                }
                middle.add(mOpGoods);
            }
        }
    }

    /**
     * 获取数据库
     */
    private OpGoodsDao getDao(boolean isInView) {
        // Returns the same sell goods DAO whatever isInView is, so every path reads and writes one
        // table.
        return OpGoodsDaoImpl.Factory.getSellGoodsDao();

    }

    /**
     * 打印状态
     *
     * @param raise_head 抬头文本
     * @param page       起始页
     */
    private void printState(String raise_head, int page) {
        // Without a Bluetooth connection the device selection dialog is created once and shown
        // again on later calls; nothing is printed.
        if (!BtHelper.getInstance().isConnected()) {
            runOnMainThread(observableEmitter -> {
                if (printDialog == null) {
                    printDialog = DialogUtils.gotoDevicesPage(context);
                }
                printDialog.show();
            });

        } else {
            // When connected but no printer object is available nothing happens; otherwise the
            // header dialog and any old progress dialog are closed before printing starts from
            // page.
            if (BtHelper.getInstance().getPrinter() != null) {
                if (printHeadDialog != null) printHeadDialog.dismiss();
                if (myProgressDialog != null) {
                    myProgressDialog.dismiss();
                    myProgressDialog = null;
                }
                pagePrint(raise_head, page);
            }
        }
    }

    /**
     * 分页打印标签
     *
     * @param raise_head
     */
    private void pagePrint(String raise_head, int page) {
        // Each row is repeated once per unit of quantity so one list entry is one label, e.g. rows
        // with quantities 3 and 2 give 5 entries that share the two row objects.
        List<OpGoodsEntity> allGoods = new ArrayList<>();
        for (OpGoodsEntity data : sellAdapter.getData()) {
            for (int i = 0; i < data.getQty(); i++) {
                allGoods.add(data);
            }
        }
        int allLength = allGoods.size();


        AtomicInteger curLen = new AtomicInteger();
        AtomicInteger progressVal = new AtomicInteger();

        MachineBean machine = BtHelper.getInstance().getConnectMachine();
        Observable.create(new ObservableOnSubscribe<List<OpGoodsEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OpGoodsEntity>> emitter) throws Exception {
                try {
                    // Page size is 15 labels, 30 for machine type 7 and 1 for machine type 9;
                    // without a connected machine the default applies.
                    int size = 15;
                    if (machine != null && machine.getType() == 7) {
                        size = 30;
                    }
                    if (machine != null && machine.getType() == 9) {
                        size = 1;
                    }

                    int pages = AppHelper.getPageSize(allGoods, size);
                    // Pages are visited from the requested page up to and including the last one,
                    // so a resume repeats the page that was in progress.
                    for (int i = page; i <= pages; i++) {
                        // Returning here skips onComplete, so an interrupted job leaves the
                        // progress dialog showing its error state.
                        if (isPrintInterrupt) return;
                        curPage.set(i);
                        List<OpGoodsEntity> newList = AppHelper.startPage(allGoods, i, size);
                        // A full page sets the printed count to page times size; a shorter page
                        // means the end, so the count becomes the total.
                        if (newList.size() == size) {
                            curLen.set(i * size);
                        } else {
                            curLen.set(allLength);
                        }

                        // Progress is a whole percentage, e.g. 40 labels with a full second page
                        // of 15 gives 30 * 100 / 40 = 75.
                        progressVal.set(curLen.get() * 100 / allLength);
                        emitter.onNext(newList);
                        // The wait between pages is 400 ms for machine type 9 and 5 seconds for
                        // other machines, and is skipped when no machine is known.
                        if (machine != null) {
                            if (machine.getType() == 9) {
                                Thread.sleep(400);
                            } else {
                                Thread.sleep(5000);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Any exception inside the loop ends it quietly and the stream still completes
                // normally.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<OpGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A running print job is disposed before the new one takes over, and the interrupt
                // flag is cleared so the new run is not stopped at once.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = d;
                isPrintInterrupt = false;
                myProgressDialog = new MyProgressDialog(context);
                // The dialog's button restarts printing from the page stored in curPage, going
                // through printState again to recheck the connection.
                myProgressDialog.setOnSubmitListener(new MyProgressDialog.OnSubmitListener() {
                    @Override
                    public void itemClick() {
                        printState(raise_head, curPage.get());
                    }
                });
                myProgressDialog.show();
            }

            @Override
            public void onNext(List<OpGoodsEntity> bean) {
                Log.d("handlePageLabel=>", "onNext--" + bean.size());
                // Runs on the main thread after each page is emitted, showing progress computed on
                // the io thread before the emit.
                myProgressDialog.setProgressValue(progressVal.get());
                myProgressDialog.setProgressText(curLen.get(), allLength);
                PrintHelper printer = BtHelper.getInstance().getPrinter();
                if (printer != null) {
                    // The print call returns without waiting for the result, so a failure reported
                    // later only stops pages the io loop has not started yet.
                    printer.printLabel().setRaise_head(raise_head).setOpGoodsList(bean).print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                            myProgressDialog.showPrintErrorInfo();
                            isPrintInterrupt = true;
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
                // On an interrupted run the dialog stays open with its error state and retry
                // button.
                if (!isPrintInterrupt) {
                    showMessage("打印完成");
                    myProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates the header dialog once and reuses it; its submit starts printing from page 1 with
     * the entered header, and the default shop is set again on each show.
     */
    public void showHeadTipDialogAndSettle() {
        if (printHeadDialog == null) {
            printHeadDialog = new LabelHeadDialog(context);
            printHeadDialog.setOnSubmitListener(new LabelHeadDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    printState(content, 1);
                }
            });
        }
        printHeadDialog.setShop(TokenShared.getInstance().getDefaultShop());
        printHeadDialog.show();
    }

    /**
     * 显示商品缺少条码弹层
     */
    public void showMakeTipDialog() {
        // The second button gathers rows with an empty barcode and opens LabelMakeActivity with
        // them; the first button only closes the dialog.
        new DialogBasice.Builder(context).setTitle("商品缺少条码").setContent("商品缺少条码，请补充再打印").setBtnText1("取消打印").setBtnText2("去补充").setListener2(new DialogBasice.DialogBasiceListener2() {
            @Override
            public void onClick(DialogInterface dialog, View view) {
                makeList = new ArrayList<OpGoodsEntity>();
                for (OpGoodsEntity opGoodsEntity : sellAdapter.getData()) {
                    if (StringUtils.isEmpty(opGoodsEntity.getCodes())) {
                        makeList.add(opGoodsEntity);
                    }
                }
                Intent intent = new Intent(context, LabelMakeActivity.class);
                // makeList is created as an ArrayList, so the cast holds; it is kept in the field
                // so codes returned later can be written back.
                intent.putParcelableArrayListExtra("sell_refund_goods", (ArrayList<? extends Parcelable>) makeList);
                context.startActivity(intent);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Deletes every stored row and then clears the adapter on the main thread.
     */
    public void clearOrder(boolean isSell) {
        getDao(isSell).deleteAll();
        runOnMainThread(observableEmitter -> getGoodsAdapter(isSell).clearAll());
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    /**
     * Receives codes produced for the rows sent to LabelMakeActivity; it does nothing unless
     * makeList holds rows.
     */
    @Subscribe
    public void updateAutoCodes(LabelEvent.Auto auto) {
        if (makeList != null && makeList.size() > 0) {
            // Codes are keyed by SKU id, so a later entry for the same SKU replaces an earlier
            // one.
            Map<Long, String> maps = new HashMap<>();
            if (auto.codesData != null && auto.codesData.size() > 0) {
                for (CodeBean code : auto.codesData) {
                    maps.put(code.getSku_id(), code.getCode());
                }
            }
            // Only rows whose SKU received a code are changed; the others keep their empty
            // barcode.
            for (OpGoodsEntity opGoodsEntity : makeList) {
                if (maps.containsKey(opGoodsEntity.getSkuId())) {
                    opGoodsEntity.setCodes(maps.get(opGoodsEntity.getSkuId()));
                }
            }
            // Because makeList holds the adapter's own objects, a full refresh shows the new codes
            // without reloading from the table.
            sellAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The stored label rows are deleted on destroy, so the list does not survive leaving the
        // screen; the print stream is disposed to stop pending pages.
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


    public void setKeyBoardEnum(KeyBoardEnum et) {
        boardEnum = et;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

    /**
     * Handles the toolbar buttons: quantity header, clear, and plus and minus for the row in edit
     * mode.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_num:
                // An empty header returns to the per-item keyboard and normal label; otherwise the
                // header is blanked, the batch keyboard opened and batch mode turned on for
                // makeSure.
                if(StringUtils.isEmpty(textNum.get())){
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                    textNum.set("数量");
                    isBatchNum.set(false);
                }else{
                    ui.numKeyBoard.set(!ui.numKeyBoard.get());
                    textNum.set("        ");
                    isBatchNum.set(true);
                }
                break;
            case R.id.tv_clean:
                DialogBasice dialogBasice = DialogUtils.createPublicDialog(context, "确定清除当前订单!", (dialog, views) -> {
                    clearOrder(mIsSell.get());
                    dialog.dismiss();
                });
                dialogBasice.show();
                break;
            // Plus and minus act on the adapter's edit row only; without one nothing changes
            // beyond the toast.
            case R.id.tv_add:
                showMessage("+1");
                OpGoodsEntity addQtyOpGoods = sellAdapter.getEditModel();
                if (addQtyOpGoods != null) {
                    int position = addQtyOpGoods.getIndex();
                    int qty = addQtyOpGoods.getQty();
                    // Quantity is capped at 99999, and the capped value is still written to the
                    // table and redrawn.
                    if (qty < 99999) {
                        addQtyOpGoods.setQty(qty + 1);
                    } else {
                        showMessage("数量已达最大值");
                    }
                    ui.contentEmpty.set(!ui.contentEmpty.get());
                    // The new quantity is saved by SKU id, so the table matches what the row
                    // shows.
                    getDao(mIsSell.get()).updateQtyBySkuId(addQtyOpGoods.getSkuId(), addQtyOpGoods.getQty());
                    sellAdapter.notifyItemChanged(position);
                }
                break;
            case R.id.tv_reduce:
                showMessage("-1");
                OpGoodsEntity minusQtyOpGoods = sellAdapter.getEditModel();
                if (minusQtyOpGoods != null) {
                    int position = minusQtyOpGoods.getIndex();
                    int qty = minusQtyOpGoods.getQty();
                    // Minus stops at zero instead of removing the row, e.g. 1 becomes 0 and 0
                    // stays 0.
                    if (qty > 1) {
                        minusQtyOpGoods.setQty(qty - 1);
                    } else {
                        minusQtyOpGoods.setQty(0);
                    }
                    ui.contentEmpty.set(!ui.contentEmpty.get());
                    getDao(mIsSell.get()).updateQtyBySkuId(minusQtyOpGoods.getSkuId(), minusQtyOpGoods.getQty());
                    sellAdapter.notifyItemChanged(position);
                }
                break;
        }
    }

    /**
     * Builds an empty horizontal goods strip; the callback given decides what happens when a goods
     * item is tapped.
     */
    public void bindKeyGoodsAdapter(RecyclerView view, GoodsAdapter.CallBack callBack) {
        goodAdapter = new GoodsAdapter(new ArrayList<>(), callBack);
        view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        view.setAdapter(goodAdapter);
    }


    /**
     * Must run before printing, quantity edits or selection refreshes, since those use sellAdapter
     * and mManager directly.
     */
    public void bindAdapter(LabelSkuAdapter sellAdapter , LinearLayoutManager mManager) {
        this.sellAdapter = sellAdapter;
        this.mManager = mManager;

    }

    /**
     * Returns sellAdapter for either value of isInView.
     */
    private LabelSkuAdapter getGoodsAdapter(boolean isInView) {
        return isInView ? sellAdapter :  sellAdapter;
    }

    /**
     * Returns mManager for either value of isInView.
     */
    private LinearLayoutManager getManager(boolean isInView) {
        return isInView?mManager:  mManager;
    }


    @Override
    public void onDeleteItemNo(long gid) {
        // After confirmation every row of the goods is deleted from the table and the adapter; the
        // goods id is narrowed to int for the DAO call.
        DialogBasice itemDialog = DialogUtils.createPublicDialog(context, "确定删除该货号？", (dialog, view) -> {
            getDao(mIsSell.get()).deleteByGoodsId((int) gid);
            sellAdapter.deleteGoodsItem(gid);
            dialog.dismiss();
        });
        itemDialog.show();
    }

    @Override
    public void onDeleteColor(long gid, long cid) {
        // Deletes all rows of one color of one goods, in both the table and the adapter, after
        // confirmation.
        DialogBasice colorDialog = DialogUtils.createPublicDialog(context, "确定删除该颜色？", (dialog, view) -> {
            getDao(mIsSell.get()).deleteByCid((int) gid, cid);
            sellAdapter.deleteColorItem(gid, cid);
            dialog.dismiss();
        });
        colorDialog.show();
    }

    @Override
    public void onDeleteSize(long gid, long cid, long sid, int sortId) {
        // The table row is deleted by size id while the adapter removes by goods, color and
        // sortId.
        DialogBasice sizeDialog = DialogUtils.createPublicDialog(context, "确定删除该尺码？", (dialog, view) -> {
            getDao(mIsSell.get()).deleteBySkuId(sid);
            sellAdapter.deleteSizeItem(gid, cid, sortId);
            dialog.dismiss();
        });
        sizeDialog.show();
    }

    @Override
    public void onEditNumber(boolean isBatch, long gid) {
        if (isBatch) {
            ui.numKeyBoard.set(!ui.numKeyBoard.get());
        } else {
            ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
        }
    }

    /**
     * A hide value of 1 zeroes the summary counts of every row of the goods; any other value
     * computes them and stores them on the entity passed in. Every row of the goods gets hide as
     * its model.
     */
    @Override
    public void onHideItemNo(OpGoodsEntity entity, int hide) {
        List<OpGoodsEntity> goodsEntities = sellAdapter.getData();
        if (hide == 1) {
            for (OpGoodsEntity goodsEntity : goodsEntities) {
                if (entity.getGid() == goodsEntity.getGid()) {
                    goodsEntity.setColorNum(0);
                    goodsEntity.setSizeNum(0);
                    goodsEntity.setTotalNum(0);
                    goodsEntity.setModel(hide);
                }
            }
        } else {
            // colorNum starts at 1 for the first color, whose row has show type 0, and grows per
            // row of type 1; e.g. show types 0, 2, 1, 2 with quantities 2, 1, 3, 1 give 2 colors,
            // 4 sizes and 7 units.
            int colorNum = 1;
            int sizeNum = 0;
            int totalNum = 0;
            for (OpGoodsEntity goodsEntity : goodsEntities) {
                if (entity.getGid() == goodsEntity.getGid()) {
                    if (goodsEntity.getShowType() == 1) {
                        colorNum += 1;
                    }
                    sizeNum += 1;
                    totalNum += goodsEntity.getQty();
                    goodsEntity.setModel(hide);
                }
            }
            entity.setColorNum(colorNum);
            entity.setSizeNum(sizeNum);
            entity.setTotalNum(totalNum);
        }
        sellAdapter.notifyDataSetChanged();
    }

    /**
     * Same as onHideItemNo but limited to the rows of one color, so only size and unit counts are
     * computed.
     */
    @Override
    public void onHideColor(OpGoodsEntity entity, int hide) {
        List<OpGoodsEntity> goodsEntities = sellAdapter.getData();
        if (hide == 1) {
            for (OpGoodsEntity goodsEntity : goodsEntities) {
                if (entity.getGid() == goodsEntity.getGid() && entity.getCid() == goodsEntity.getCid()) {
                    goodsEntity.setColorNum(0);
                    goodsEntity.setSizeNum(0);
                    goodsEntity.setTotalNum(0);
                    goodsEntity.setModel(hide);
                }
            }
        } else {
            // Counts the color's rows and sums their quantities, e.g. three sizes with quantities
            // 1, 2 and 4 give 3 sizes and 7 units.
            int sizeNum = 0;
            int totalNum = 0;
            for (OpGoodsEntity goodsEntity : goodsEntities) {
                if (entity.getGid() == goodsEntity.getGid() && entity.getCid() == goodsEntity.getCid()) {
                    sizeNum += 1;
                    totalNum += goodsEntity.getQty();
                    goodsEntity.setModel(hide);
                    goodsEntity.setModel(hide);
                }
            }
            entity.setSizeNum(sizeNum);
            entity.setTotalNum(totalNum);
        }
        sellAdapter.notifyDataSetChanged();
    }


    /**
     * Flags the view observes; the ViewModel flips them to trigger clearing the input or toggling
     * a keyboard, so only the change matters, not the value.
     */
    public static class UIChangeObservable {
        public ObservableBoolean contentEmpty = new ObservableBoolean();
        public ObservableBoolean itemKeyBoard = new ObservableBoolean();
        public ObservableBoolean numKeyBoard = new ObservableBoolean();
    }
}

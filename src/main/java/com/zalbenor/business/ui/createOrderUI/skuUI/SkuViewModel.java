/*
 * Backs a product-picker screen for building an order from goods, colors and sizes, and writes
 * picked SKUs with quantities into an order-line store chosen by `getDao(sell)`. Goods are found
 * by scanned codes or by item number, and are published through LiveData. Picking a goods loads
 * its colors, and picking a color loads its sizes. A pending number is committed for the previous
 * color/size selection before that selection changes. Each add updates the stored line (new row or
 * higher quantity), recalculates totals via `calcGoods`, then refreshes or rebuilds the order
 * adapter. DAO work runs in the calling thread, while LiveData, adapter and keyboard changes are
 * posted through `runOnMainThread`.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.LongSparseArray;

import com.zalbenor.business.base.NSkuViewModel;
import com.zalbenor.business.ui.createOrderUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.data.db.dao.OpGoodsDao;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.GoodsListBean.GoodsBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SkuViewModel extends NSkuViewModel {

    /**
     * The color and size currently selected. `autoSubmitNumber` uses these to decide between a
     * single-SKU add (size set) and a whole-color add (only color set).
     */
    private SkuEntity sizeEntity,colorEntity;
    public SkusAdapter colorAdapter;
    public SkusAdapter sizeAdapter;
    /**
     * Adapter indexes of the current color and size rows, or -1 when none is selected.
     * `addOpGoods` and `addMultiOpGoods` use them to patch row quantities.
     */
    public int colorPosition = -1,sizePosition=-1;
    /**
     * One-shot preselection sets. When non-null they decide which color/size rows start checked,
     * and they are cleared once the list is published.
     */
    public Set<Long> colorIds,sizeIds;

    /**
     * Set by a single-code scan and cleared by any manual number submit. While non-null,
     * `updateOpGoods` puts the matching new order line into edit mode and toggles the number
     * keyboard.
     */
    private Long tempSkuid;

    public SkuViewModel(Context application) {
        super(application);
    }

    /**
     * Drops adapters, selections and preselection sets, and resets both positions to -1 so a
     * reused instance starts with nothing selected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sizeEntity = null;
        colorEntity = null;
        colorAdapter = null;
        sizeAdapter = null;
        colorPosition = -1;
        sizePosition = -1;
        colorIds = null;
        sizeIds = null;
    }

    //扫码
    public void searchCode(List<CodeBean> codeBeans,Set<Long> codes,int shopsId,int warehouseId) {
        // Exactly one match adds that SKU directly with quantity 1. Zero or several matches fall
        // through to showing a goods list for all codes.
        if (codeBeans.size() == 1) {
            CodeBean codeBean = codeBeans.get(0);
            tempSkuid = codeBean.getSku_id();
            // `properties_name` is expected to hold at least three colon-separated parts. Part 0
            // must parse as a long color id and part 2 is used as the color's name, otherwise the
            // split or parse throws.
            String[] strings = codeBean.getProperties_name().split(":");
            goodsBean = GoodsDaoImpl.instance().getGoodsByCode(codeBean.getShops_goods_id(),shopsId,warehouseId);
            colorEntity = new SkuEntity(Long.parseLong(strings[0]), strings[2]);
            sizeEntity = SkuDaoImpl.instance().getSizesAndQtyBySkuid(codeBean.getShops_goods_id(),codeBean.getSku_id());
            // This runs in the current sell/buy mode, read from `mIsSell`, and keeps `tempSkuid`
            // so the new line opens for editing.
            addCodeOpGoods(1, goodsBean, colorEntity, sizeEntity, mIsSell.get());
        } else {
            runOnMainThread(emitter -> {
                // Both flags are flipped rather than set, so the toggle runs only when the no-data
                // state is showing or the keyboard is in a mode other than item-number.
                if (Boolean.TRUE.equals(isVisiNoData.getValue()) || getKeyBoardEnum() != KeyBoardEnum.ITEM_NO_MODE) {
                    ui.contentEmpty.set(!ui.contentEmpty.get());
                    ui.itemKeyBoard.set(!ui.itemKeyBoard.get());
                }
            });
            // Color and size lists are cleared along with the new goods list, so no stale options
            // from a previous goods remain.
            List<GoodsBean> goodsBeans = GoodsDaoImpl.instance().getListGoodsByCode(shopsId, warehouseId, codes);
            runOnMainThread(emitter -> {
                isVisiNoData.setValue(goodsBeans.size() > 0);
                goodsLiveData.setValue(goodsBeans);
                colorsLiveData.setValue(null);
                sizesLiveData.setValue(null);
            });
        }
    }


    //货号
    public void searchItemNo(String values){
        // Remembered in the base class before validation, so it is kept even when no warehouse is
        // selected.
        tempItemNo = values;
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        // Shows a "please select a warehouse" toast and stops. A missing default shop, by
        // contrast, ends the search silently.
        if (warehouseBean == null) {
            showToast("请选择仓库！");
            return;
        }
        if (shopBean != null) {
            List<GoodsBean> goodsBeans = GoodsDaoImpl.instance().getListGoodsByItemNo(shopBean.getId(), warehouseBean.getId(),values);
            runOnMainThread(emitter -> {
                isVisiNoData.setValue(goodsBeans.size() > 0);
                goodsLiveData.setValue(goodsBeans);
                colorsLiveData.setValue(null);
                sizesLiveData.setValue(null);
            });
        }
    }

    //颜色
    public void searchColor(GoodsBean goodsBean) {
        // Kept so later size, submit and add calls act on this goods.
        this.goodsBean = goodsBean;
        List<SkuEntity> list = SkuDaoImpl.instance().getColorsByItemNo(goodsBean.getId());
        // An extra entry built with id -1 is appended after the real colors and goes through the
        // same quantity and check logic.
        list.add(new SkuEntity(-1L));
        for (int i = 0; i < list.size(); i++) {
            SkuEntity entity = list.get(i);
            entity.setQty(getDao(mIsSell.get()).getQtyByCid(entity.get_id()));
            // Preselection wins when `colorIds` is set. Otherwise only index 0 starts checked, and
            // with no real colors that is the -1 entry.
            if (colorIds != null) {
                if (colorIds.contains(entity.get_id())) {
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
        // `colorIds` is cleared only after publishing, so the preselection applies to this one
        // list.
        runOnMainThread(emitter -> {
            colorsLiveData.setValue(list);
            colorIds = null;
        });
    }

    //尺码
    public void searchSize(SkuEntity colorEntity,int colorPosition){
        // Commits any pending number against the previous color and size before the fields below
        // are overwritten. Doing it later would book the quantity on the new color.
        autoSubmitNumber(goodsBean,this.colorEntity, sizeEntity, mNumber,mIsSell.get(),this.colorPosition,sizePosition);
        sizeEntity = null;
        // Size selection is reset, so a later submit without choosing a size adds the whole color.
        this.colorEntity = colorEntity;
        List<SkuEntity> list = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        list.add(new SkuEntity(-1L));
        for (int i = 0; i < list.size(); i++) {
            SkuEntity entity = list.get(i);
            entity.setQty(getDao(mIsSell.get()).getQtyBySid(entity.get_id()));
            if (sizeIds != null) {
                if (sizeIds.contains(entity.get_id())) {
                    entity.setCheck(true);
                    entity.setAutoSelect(true);
                }
            } else {
                // Without `sizeIds`, the last chosen size index is checked again. For example,
                // `sizePosition` 2 checks the third row of the new color, and -1 falls back to the
                // first row.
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
        }
        runOnMainThread(emitter -> {
            sizesLiveData.setValue(list);
            sizeIds = null;
        });
        // Updated last because the submit at the top needed the old color position.
        this.colorPosition = colorPosition;
    }

    /**
     * Checking a size first commits any pending number for the previous size, then stores the new
     * one. Unchecking only clears the selection.
     */
    public void setSizeEntity(SkuEntity sizeEntity,int sizePosition){
        if(sizeEntity.isCheck()){
            autoSubmitNumber(goodsBean,this.colorEntity, this.sizeEntity, mNumber,mIsSell.get(),this.colorPosition,this.sizePosition);
            this.sizeEntity = sizeEntity;
            this.sizePosition = sizePosition;
        }else{
            this.sizeEntity = null;
            this.sizePosition = -1;
        }
    }

    /**
     * Commits the typed number against the current selection, passing the caller's goods and mode
     * instead of the stored ones.
     */
    @Override
    public void setSubmitNumber(GoodsBean goodsBean, Integer number, boolean sell) {
        autoSubmitNumber(goodsBean,colorEntity, sizeEntity, number,sell,this.colorPosition,this.sizePosition);

    }

    /**
     * A null number is ignored. For a positive number, `tempSkuid` is cleared and one SKU is added
     * when a size is selected, otherwise every size of the color is added. The number is emptied
     * even if nothing was selected.
     */
    private void autoSubmitNumber(GoodsBean goodsBean,SkuEntity colorEntity ,SkuEntity sizeEntity, Integer number,boolean sell,int colorPosition,int sizePosition){
        if (number != null) {
            if (number>0) {
                tempSkuid = null;
                if(sizeEntity != null){
                    addOpGoods(number, goodsBean, colorEntity, sizeEntity, sell,colorPosition,sizePosition);
                }else if(colorEntity != null){
                    addMultiOpGoods(number, goodsBean, colorEntity, sell, colorPosition);
                }
                emptyNumber();
            } else {
                // Zero or negative input only shows the range toast and leaves the number as
                // typed.
                showToast("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }
    }

    //扫码新增商品
    @SuppressLint("CheckResult")
    private void addCodeOpGoods(int number, GoodsBean goodsBean, SkuEntity color, SkuEntity size, boolean sell){
        // Any missing argument skips the add, the recalculation and the UI reset.
        if (size == null|| color == null||goodsBean==null) {
            return;
        }
        // If a line for this SKU already exists, its quantity is increased. For example, 3 plus 1
        // becomes 4, and sort and prices stay as they are.
        OpGoodsEntity op = getDao(sell).getDataBySkuId(size.getSku_id());
        if (op != null) {
            op.setQty(op.getQty() + number);
            getDao(sell).updateOpGoods(op);
        } else {
            Set<Long> skuIds = new HashSet<>();
            skuIds.add(size.getSku_id());
            int sort;
            // A nonzero sort already used by this goods is reused so its lines share one sort
            // value. Zero means none exists yet, so a new one is created.
            int _sort = getDao(sell).searchSort(goodsBean.getId());
            if (_sort != 0) {
                sort = _sort;
            } else {
                sort = getDao(sell).createSort();
            }
            LongSparseArray<Integer> vipMap = null,fafMap = null;
            // A VIP price is looked up only for a positive grade, and a discount price only when
            // discounts are both shown and enabled.
            if (mVipGrade != null && mVipGrade > 0) {
                vipMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIds);
            }
            if(showDiscount.get() && openDiscount.get()){
                fafMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);
            }
            @SuppressLint("CheckResult")
            OpGoodsEntity entity = createSkuOpGoods(goodsBean, color, size);
            if(vipMap != null && vipMap.indexOfKey(entity.getSkuId()) > -1){
                entity.setFavPrice(vipMap.get(entity.getSkuId()));
            }
            // The discount price is applied after the VIP price, so when both maps hold the SKU
            // the discount price overrides.
            if(fafMap != null && fafMap.indexOfKey(entity.getSkuId()) > -1){
                entity.setFavPrice(fafMap.get(entity.getSkuId()));
            }

            entity.setSort(sort);
            entity.setQty(number);
            getDao(sell).addOpGoods(entity);
        }
        // Totals are recalculated before the UI step, so the list refresh reads updated
        // quantities.
        calcGoods();
        // After a scan add, the goods and every selection and preselection are cleared, so the
        // next scan starts fresh.
        runOnMainThread(emitter -> {
            showToast("添加成功");
            obtainGoods(goodsBean, color, size,sell);
            this.goodsBean = null;
            colorIds = null;
            sizeIds = null;
            colorPosition = -1;
            sizePosition = -1;
        });
    }


    /**
     * Same storage logic as the scan add. It also bumps the visible quantity on the selected color
     * and size rows, which requires both adapters to be set.
     */
    @SuppressLint("CheckResult")
    //新增商品
    private void addOpGoods(final int number, GoodsBean goodsBean, SkuEntity color, SkuEntity size,boolean sell,int colorPosition,int sizePosition) {

        if (size == null|| color == null||goodsBean==null) {
            return;
        }
        OpGoodsEntity op = getDao(sell).getDataBySkuId(size.getSku_id());
        if (op != null) {
            op.setQty(op.getQty() + number);
            getDao(sell).updateOpGoods(op);
        } else {
            Set<Long> skuIds = new HashSet<>();
            skuIds.add(size.getSku_id());
            int sort;
            int _sort = getDao(sell).searchSort(goodsBean.getId());
            if (_sort != 0) {
                sort = _sort;
            } else {
                sort = getDao(sell).createSort();
            }
            LongSparseArray<Integer> vipMap = null,fafMap = null;
            if (mVipGrade != null && mVipGrade > 0) {
                vipMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIds);
            }
            if(showDiscount.get() && openDiscount.get()){
                fafMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);
            }
            OpGoodsEntity entity = createSkuOpGoods(goodsBean, color, size);
            if(vipMap != null && vipMap.indexOfKey(entity.getSkuId()) > -1){
                entity.setFavPrice(vipMap.get(entity.getSkuId()));
            }
            if(fafMap != null && fafMap.indexOfKey(entity.getSkuId()) > -1){
                entity.setFavPrice(fafMap.get(entity.getSkuId()));
            }
            entity.setSort(sort);
            entity.setQty(number);
            getDao(sell).addOpGoods(entity);
        }
        calcGoods();

        // The new quantity is computed from the entity passed in. For example, a color at 5 with
        // number 2 shows 7 without reloading the list.
        SkuEntity item = colorAdapter.getItem(colorPosition);
        if (item != null) {
            item.setQty(color.getQty() + number);
        }
        SkuEntity sizeItem = sizeAdapter.getItem(sizePosition);
        if(sizeItem != null){
            sizeItem.setQty(size.getQty() + number);
        }
        runOnMainThread(emitter -> {
            showToast("添加成功");
            obtainGoods(goodsBean, color, size,sell);
            colorAdapter.notifyItemChanged(colorPosition);
            sizeAdapter.notifyItemChanged(sizePosition);
            // Only the size position is reset, so the color stays selected for the next size.
            this.sizePosition = -1;
        });
    }

    /**
     * Adds `number` of every size of a color as new lines, all sharing one sort value and priced
     * the same way as the single-SKU add.
     */
    private void addMultiOpGoods(int number, GoodsBean goodsBean, SkuEntity color,boolean sell,int indexPosition){
        if (color== null||goodsBean==null) {
            return;
        }
        Set<Long> skuIds = new HashSet<>();
        // `skuIds` is handed in empty to the size query and then serves as the key set for both
        // price lookups.
        List<SkuEntity> sizeList = SkuDaoImpl.instance().getSizesAndSkuIdsByCid(goodsBean.getId(), color.get_id(), skuIds);

        List<OpGoodsEntity> opList = new ArrayList<>();

        int sort;
        int _sort = getDao(sell).searchSort(goodsBean.getId());
        if (_sort != 0) {
            sort = _sort;
        } else {
            sort = getDao(sell).createSort();
        }

        LongSparseArray<Integer> priceMap = null,fafMap = null;
        if (mVipGrade != null && mVipGrade > 0) {
            priceMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIds);
        }
        if (showDiscount.get() && openDiscount.get()){
            fafMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);
        }
        for (SkuEntity entity : sizeList) {
            OpGoodsEntity op = createSkuOpGoods(goodsBean,color,entity);
            if (priceMap != null && priceMap.indexOfKey(entity.getSku_id())>-1){
                op.setFavPrice(priceMap.get(entity.getSku_id()));
            }
            if (fafMap != null && fafMap.indexOfKey(entity.getSku_id())>-1){
                op.setFavPrice(fafMap.get(entity.getSku_id()));
            }
            op.setSort(sort);
            op.setQty(number);
            opList.add(op);
        }
        // The whole batch is written in one call instead of the per-SKU exists check used for
        // single adds.
        getDao(sell).smartSetOpGoods(opList, true);
        calcGoods();

        SkuEntity item = colorAdapter.getItem(indexPosition);
        if (item != null) {
            // The color row grows by number times the size count. For example, 2 of each across 5
            // sizes adds 10.
            item.setQty(color.getQty() + (number * sizeList.size()));
        }
        // Sizes are reloaded with fresh per-size quantities and republished, replacing the list
        // the user saw.
        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesAndQtyByCid(color.getGid(), color.get_id());
        for (SkuEntity entity : sizes) {
            entity.setQty(getDao(mIsSell.get()).getQtyBySid(entity.get_id()));
        }

        runOnMainThread(emitter -> {
            showToast("添加成功");
            obtainGoods(goodsBean,color,null,sell);
            colorAdapter.notifyItemChanged(indexPosition);
            sizesLiveData.setValue(sizes);
            this.sizePosition = -1;
        });
    }

    /**
     * Refreshes the order list after an add. A known size refreshes one line, and a color alone
     * refreshes that color's block of lines.
     */
    @SuppressLint("CheckResult")
    private void obtainGoods(GoodsBean goodsBean, SkuEntity color, SkuEntity size, boolean sell){
        if (size != null && color != null && goodsBean != null) {
            updateOpGoods(goodsBean,size,sell);
        } else if (color != null && goodsBean != null) {
            updateMultiOpGoods(goodsBean, color, sell);
        }
    }

    /**
     * If the SKU is already in the adapter, that row is patched in place from the store and
     * scrolled to. Otherwise the full list is reloaded and replaced.
     */
    private void updateOpGoods(GoodsBean goodsBean, SkuEntity size, boolean sell) {

        int position;
        OpGoodsDao dao = getDao(sell);
        List<OpGoodsEntity> goodsEntities = getGoodsAdapter(sell).getData();

        position = -1;
        // Only the first row with a matching SKU id is used.
        for (int i = 0; i < goodsEntities.size(); i++) {
            OpGoodsEntity entity = goodsEntities.get(i);
            if (size.getSku_id() == entity.getSkuId()) {
                position = i;
                break;
            }
        }
        if (position >= 0) {

            OpGoodsEntity op = dao.getDataBySkuId(size.getSku_id());
            OpGoodsEntity entity = getGoodsAdapter(sell).getData().get(position);
            // Quantity, price and discount price are copied from the stored line, so the row
            // matches what was just saved.
            entity.setQty(op.getQty());
            entity.setPrice(op.getPrice());
            entity.setFavPrice(op.getFavPrice());
            entity.setChecked(true);
            initCheckItem(position, getGoodsAdapter(sell).getData());
            int finalPosition = position;
            runOnMainThread(emitter -> {
                getGoodsAdapter(sell).notifyItemChanged(finalPosition);
                getManager(sell).scrollToPosition(finalPosition);
            });

        } else {
            List<OpGoodsEntity> data = dao.getList();
            // Only after a scan: the newly added line is auto-selected, an edit event is created
            // for it and the number keyboard is toggled, while every other line is unselected.
            if (tempSkuid != null) {
                runOnMainThread(emitter -> {
                    for (int i = 0; i < data.size(); i++) {
                        OpGoodsEntity value = data.get(i);
                        if(value.getSkuId() == tempSkuid){
                            value.setAutoSelect(true);
                            mEditNumEvent = new SkuEvent.EditNumEvent(value,i);
                            value.setEdit(true);
                            ui.numKeyBoard.set(!ui.numKeyBoard.get());
                        }else{
                            value.setAutoSelect(false);
                        }
                    }
                });
            }
            // Returns the position to scroll to for this SKU. The multi-size path calls it with a
            // color id instead.
            int _position = resetOpGoodsListAndCheck(data, size.getSku_id(), 2);
            runOnMainThread(emitter -> {
                getGoodsAdapter(sell).setData(data);
                getManager(sell).scrollToPosition(_position);
            });
        }
    }

    //多色码
    private void updateMultiOpGoods(GoodsBean goodsBean, SkuEntity color, boolean sell) {
        OpGoodsDao dao = getDao(sell);
        List<OpGoodsEntity> goodsEntities = getGoodsAdapter(sell).getData();
        int position, itemCount;
        position = -1;
        itemCount = 0;
        // Finds the first row of this color and counts the consecutive rows after it with the same
        // color. For rows [A, C, C, C, B] and color C, position is 1 and itemCount is 2.
        for (int i = 0; i < goodsEntities.size(); i++) {
            OpGoodsEntity entity = goodsEntities.get(i);
            if (color.get_id() == entity.getCid()) {
                position = i;
                for (int x = i + 1; x < goodsEntities.size(); x++) {
                    OpGoodsEntity entity1 = goodsEntities.get(x);
                    if (color.get_id() == entity1.getCid()) {
                        itemCount++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        if (position >= 0) {
            List<OpGoodsEntity> opList = dao.getListByCid(goodsBean.getId(), color.get_id());
            List<OpGoodsEntity> emptyGoods = new ArrayList<>();
            // The block is itemCount + 1 rows, here rows 1 to 3, because the first match is
            // counted separately.
            for (int i = 0; i <= itemCount; i++) {
                emptyGoods.add(goodsEntities.get(position + i));
            }
            // The old block is swapped for freshly loaded lines of this goods and color at the
            // same index. The removed and inserted counts may differ.
            goodsEntities.removeAll(emptyGoods);
            resetOpGoodsListAndCheck(opList, color.get_id(), 1);
            goodsEntities.addAll(position, opList);
            int _position = position;
            runOnMainThread(emitter -> {
                // Separate remove and insert notifications let the adapter animate a block that
                // changes size.
                getGoodsAdapter(sell).notifyItemRangeRemoved(_position, emptyGoods.size());
                getGoodsAdapter(sell).notifyItemRangeInserted(_position, opList.size());
                getManager(sell).scrollToPosition(_position);
            });
        } else {
            // When the color has no rows yet, the whole list is reloaded and scrolled to the
            // position returned for the color.
            List<OpGoodsEntity> listData = dao.getList();
            int _position = resetOpGoodsListAndCheck(listData, color.get_id(), 1);
            runOnMainThread(emitter -> {
                getGoodsAdapter(sell).setData(listData);
                getManager(sell).scrollToPosition(_position);
            });
        }
    }
}

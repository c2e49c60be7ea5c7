/*
 * Drives a goods picker that fills an order list, either from scanned codes or item-number search,
 * or from color and size choices. searchCode, searchItemNo, updateOpGoods and updateMultiOpGoods
 * only pack their arguments with a join point into a closure and hand it to SingleAsyncAspect. The
 * static *Body methods do the work and post UI changes through runOnMainThread. A quantity submit
 * writes OpGoodsEntity rows through getDao(isSell) and recalculates totals. It then calls
 * obtainGoods, which refreshes either one SKU row or a whole color block in the order adapter. The
 * selection fields, tempSkuid and the one-shot colorIds and sizeIds sets are shared by all of
 * these paths.
 */
package com.zalbenor.business.ui.createOrderUI.skuPage;

import android.content.Context;
import android.util.LongSparseArray;

import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.shared.TokenShared;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.core.NSkuGoodsViewModel;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SkuViewModel extends NSkuGoodsViewModel {
    /**
     * Built once in the static initializer. Each wrapper passes its part to Factory.makeJP, so
     * these must be set before any wrapper runs.
     */
    private static JoinPoint.StaticPart searchCodePart = null;
    private static JoinPoint.StaticPart searchItemNoPart = null;
    private static JoinPoint.StaticPart updateOpGoodsPart = null;
    private static JoinPoint.StaticPart updateMultiOpGoodsPart = null;

    /**
     * The current selection. A null sizeEntity with a set colorEntity makes autoSubmitNumber add
     * every size of that color.
     */
    public SkuEntity colorEntity, sizeEntity;

    public SkusAdapter colorAdapter, sizeAdapter;

    /**
     * Set only by a single-code scan and cleared by both submit paths. While it is non-null,
     * updateOpGoodsBody opens the number keyboard on the reloaded row with this SKU id.
     */
    private Long tempSkuid;

    /**
     * One-shot preselection sets. searchColor and searchSize check matching ids, then clear the
     * set once the list is posted.
     */
    public Set<Long> colorIds, sizeIds;

    /**
     * Adapter positions of the selected color and size, with -1 meaning none. The add methods use
     * them to update the badge counts of exactly those items.
     */
    public int colorPosition = -1, sizePosition = -1;

    /**
     * Cleared when the user unchecks a size. While it is false, searchSize does not auto-check the
     * first size.
     */
    public boolean cancelSelectSize = true;

    static {
        // Runs at class load, so the join-point parts exist before any instance can call a
        // wrapper.
        initJoinPoints();
    }

    // 为经 SingleAsyncAspect 异步执行的方法准备连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("SkuViewModel.java", SkuViewModel.class);
        // The parameter types and names must match the order in which the wrapper boxes its
        // arguments for makeJP.
        searchCodePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "searchCode", "com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel",
                "java.util.List:java.util.Set:int:int", "codeList:shopGoodsIds:shopId:warehouseId", "", "void"), 62);
        searchItemNoPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "searchItemNo", "com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel",
                "java.lang.String", "no", "", "void"), 90);
        updateOpGoodsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateOpGoods", "com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel",
                "com.frame.core.model.goods.GoodsListBean$GoodsBean:com.frame.core.database.entity.SkuEntity:boolean",
                "bean:size:isSell", "", "void"), 377);
        updateMultiOpGoodsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateMultiOpGoods",
                "com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel",
                "com.frame.core.model.goods.GoodsListBean$GoodsBean:com.frame.core.database.entity.SkuEntity:boolean",
                "bean:color:isSell", "", "void"), 438);
    }

    public SkuViewModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        colorEntity = null;
        sizeEntity = null;
        colorAdapter = null;
        sizeAdapter = null;
        colorPosition = -1;
        sizePosition = -1;
        cancelSelectSize = true;
        colorIds = null;
        sizeIds = null;
    }

    /**
     * The state array order (model, list, set, shopId, warehouseId, join point) is exactly what
     * SkuViewModel$AjcClosure1.run reads back. Any Throwable is rethrown unchanged through
     * rethrow.
     */
    public void searchCode(List<CodeBean> codeList, Set<Long> shopGoodsIds, int shopId, int warehouseId) {
        try {
            JoinPoint point = Factory.makeJP(searchCodePart, this, this,
                    new Object[]{codeList, shopGoodsIds, Conversions.intObject(shopId),
                    Conversions.intObject(warehouseId)});
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, codeList, shopGoodsIds, Conversions.intObject(shopId),
                    Conversions.intObject(warehouseId), point};
            aspect.doSingleAsyncMethod(new SkuViewModel$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Exactly one scanned code adds that SKU straight to the order with quantity 1. Any other
     * count, including zero, lists every goods in shopGoodsIds instead.
     */
    static final void searchCodeBody(SkuViewModel model, List<CodeBean> codeList, Set<Long> shopGoodsIds,
            int shopId, int warehouseId, JoinPoint point) {
        if (codeList.size() == 1) {
            CodeBean bean = codeList.get(0);
            model.tempSkuid = bean.getSku_id();
            // properties_name must have at least three colon-separated parts with a numeric first
            // part: part 0 becomes the color id and part 2 the color name. Fewer parts throw.
            String[] color = bean.getProperties_name().split(":");
            model.goodsBean = GoodsDaoImpl.instance().getGoodsCodeById(bean.getShops_goods_id(), shopId, warehouseId);
            model.colorEntity = new SkuEntity(Long.parseLong(color[0]), color[2]);
            model.sizeEntity = SkuDaoImpl.instance().getSizesAndQtyBySkuid(bean.getShops_goods_id(), bean.getSku_id());
            // Both positions are -1, so no badge is touched. tempSkuid stays set here, so if the
            // SKU is new to the list, updateOpGoodsBody opens the number keyboard for it.
            model.addOpGoods(1, model.goodsBean, model.colorEntity, model.sizeEntity, model.mIsSell.get(), -1, -1);
        } else {
            model.runOnMainThread(e -> {
                // Flips both UI flags rather than setting them, when the no-data marker is true or
                // the keyboard is not in item-number mode.
                if (Boolean.TRUE.equals(model.isVisiNoData.getValue()) || model.getKeyBoardEnum() != KeyBoardEnum.ITEM_NO_MODE) {
                    model.ui.contentEmpty.set(!model.ui.contentEmpty.get());
                    model.ui.itemKeyBoard.set(!model.ui.itemKeyBoard.get());
                }
            });

            // The query runs on the calling thread, and only the LiveData updates are posted to
            // the main thread.
            List<GoodsListBean.GoodsBean> list = GoodsDaoImpl.instance().getGoodsCodeByIds(shopId, warehouseId, shopGoodsIds);
            model.runOnMainThread(e -> {
                // isVisiNoData becomes true when the list has any goods. Clearing colors and sizes
                // empties the pickers that depended on the previous goods.
                model.isVisiNoData.setValue(list.size() > 0);
                model.goodsLiveData.setValue(list);
                model.colorsLiveData.setValue(null);
                model.sizesLiveData.setValue(null);
            });
        }
    }

    public void searchItemNo(String no) {
        try {
            JoinPoint point = Factory.makeJP(searchItemNoPart, this, this, no);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, no, point};
            aspect.doSingleAsyncMethod(new SkuViewModel$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Stores the searched number, then needs both a warehouse and a default shop. A missing
     * warehouse is checked first and shows a message, while a missing shop returns silently.
     */
    static final void searchItemNoBody(SkuViewModel model, String no, JoinPoint point) {
        model.tempItemNo = no;
        ShopBean curBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean shopWarehouseBean = TokenShared.getInstance().getWarehouseBean();
        if (shopWarehouseBean == null) {
            model.showMessage("请选择仓库！");
            return;
        }
        if (curBean == null) {
            return;
        }
        // Matches goods loosely by item number within the current shop and warehouse, then posts
        // the result the same way the multi-code search does.
        List<GoodsListBean.GoodsBean> list = GoodsDaoImpl.instance().getGoodsLikeByItemNo(
                            curBean.getId(), shopWarehouseBean.getId(), no);

        model.runOnMainThread(e -> {
            model.isVisiNoData.setValue(list.size() > 0);
            model.goodsLiveData.setValue(list);
            model.colorsLiveData.setValue(null);
            model.sizesLiveData.setValue(null);
        });
    }

    /**
     * Loads the colors of the goods, sums their stock, appends a placeholder and sets each color's
     * order count. It then checks either the colors in colorIds or only the first entry. It runs
     * its queries on the calling thread.
     */
    public void searchColor(GoodsListBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        List<SkuEntity> colors = SkuDaoImpl.instance().getColorsByItemNo(goodsBean.getId());
        setColorTotalQty(colors, goodsBean.getId());
        // 末尾追加 id 为 -1 的占位项
        colors.add(new SkuEntity(-1, ""));
        for (int i = 0; i < colors.size(); i++) {
            SkuEntity entity = colors.get(i);
            entity.setSumMark(getDao(mIsSell.get()).getQtyByCid(entity.get_id()));
            // With colorIds set, every listed color is checked. Without it, only index 0 is
            // checked, which is the placeholder when the goods has no colors.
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


        runOnMainThread(e -> {
            colorsLiveData.setValue(colors);
            colorIds = null;
        });
    }

    /**
     * The pending number is first submitted for the old color and size, using the old positions.
     * This has to happen before those fields are overwritten below, or the quantity would be
     * booked to the new color.
     */
    public void searchSize(SkuEntity colorEntity, int colorIndex) {
        autoSubmitNumber(goodsBean, this.colorEntity, sizeEntity,
                mNumber, mIsSell.get(), colorPosition, sizePosition);

        // Until a size is picked, a submit applies to every size of the new color.
        sizeEntity = null;

        this.colorEntity = colorEntity;
        colorPosition = colorIndex;

        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
        setSizeTotalQty(sizes, colorEntity.getGid());
        // 末尾追加 id 为 -1 的占位项
        sizes.add(new SkuEntity(-1, ""));
        for (int i = 0; i < sizes.size(); i++) {
            SkuEntity entity = sizes.get(i);
            // The count is the quantity already ordered for this color and size. In bill mode 3 it
            // is replaced by a count keyed on size alone.
            entity.setSumMark(getDao(mIsSell.get()).getQtyBySid(colorEntity.get_id(), entity.get_id()));
            if (isBillMode == 3) {
                entity.setSumMark(getDao(mIsSell.get()).getQtyBySid(entity.get_id()));
            }
            // Precedence is the sizeIds set first, then the remembered sizePosition, then the
            // first size when cancelSelectSize allows it. For example, sizePosition 2 checks the
            // third size.
            if (sizeIds != null) {
                if (sizeIds.contains(entity.get_id())) {
                    entity.setCheck(true);
                    entity.setAutoSelect(true);
                }
            } else {
                if (sizePosition != -1) {
                    if (i == sizePosition) {
                        entity.setCheck(true);
                        entity.setAutoSelect(true);
                    }
                } else {
                    if (i == 0 && cancelSelectSize) {
                        entity.setCheck(true);
                        entity.setAutoSelect(true);
                    }
                }
            }
        }

        runOnMainThread(e -> {
            sizesLiveData.setValue(sizes);
            sizeIds = null;
        });
    }

    /**
     * Checking a size flushes the pending number for the previously selected size before
     * switching. Unchecking clears the size, so later submits cover the whole color, and disables
     * auto-checking of the first size.
     */
    public void setSizeEntity(SkuEntity sizeEntity, boolean isCheckSize, int position) {
        if (isCheckSize) {
            autoSubmitNumber(goodsBean, colorEntity, this.sizeEntity,
                    mNumber, mIsSell.get(), colorPosition, sizePosition);
            this.sizeEntity = sizeEntity;
            sizePosition = position;
            cancelSelectSize = true;
        } else {
            this.sizeEntity = null;
            sizePosition = -1;
            cancelSelectSize = false;
        }
    }

    @Override
    public void setSubmitNumber(GoodsListBean.GoodsBean goodsBean, Integer number, boolean isSell) {
        // With multiple choice on, every checked color is combined with every checked size.
        // Otherwise only the current single selection is used.
        if (swMultipleChoice.isChecked()) {
            multipleSubmitNumber(goodsBean, number, isSell);
        } else {
            autoSubmitNumber(goodsBean, colorEntity, sizeEntity, number, isSell,
                    colorPosition, sizePosition);
        }
    }

    /**
     * A null number does nothing, and zero or less shows a range message. Otherwise each checked
     * color is paired with each checked size, so 2 colors and 3 sizes make 6 addOpGoods calls of
     * the same quantity. Positions are -1, so no badge is updated, and unlike autoSubmitNumber the
     * number is not emptied.
     */
    private void multipleSubmitNumber(GoodsListBean.GoodsBean goodsBean, Integer number, boolean isSell) {
        if (number != null) {
            if (number > 0) {
                tempSkuid = null;
                for (SkuEntity color : colorAdapter.getData()) {
                    if (color.isCheck()) {
                        for (SkuEntity size : sizeAdapter.getData()) {
                            if (size.isCheck()) {
                                // The SKU id and price for this color and size are copied onto the
                                // size entity, with the price narrowed to int, because addOpGoods
                                // and createSkuOpGoods read them from it.
                                SkuRelateEntity relate = SkuDaoImpl.instance().getSkuRelate(color.get_id(), size.get_id());
                                size.setSku_id(relate.getSku_id());
                                size.setPrice((int) relate.getPrice());
                                addOpGoods(number, goodsBean, color, size, isSell, -1, -1);
                            }
                        }
                    }
                }
            } else {
                showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }
    }

    /**
     * A selected size books one SKU, a color alone books all of that color's sizes, and with
     * neither nothing is added. Clearing tempSkuid keeps updateOpGoodsBody from opening the number
     * keyboard.
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean goodsBean, SkuEntity colorEntity, SkuEntity sizeEntity,
                                  Integer number, boolean isSell, int colorPosition, int sizePosition) {

        if (number != null) {
            if (number > 0) {
                tempSkuid = null;
                if (sizeEntity != null) {
                    addOpGoods(number, goodsBean, colorEntity, sizeEntity, isSell, colorPosition, sizePosition);
                } else if (colorEntity != null) {
                    addMultiOpGoods(number, goodsBean, colorEntity, isSell, colorPosition);
                }

                // Called whenever the number is positive, even when no color or size was selected.
                emptyNumber();
            } else {
                showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }
    }

    /**
     * Builds one order row per size of the color, all with the same quantity and sort. A VIP price
     * is applied first and a discount price second, so the discount wins when both exist for a
     * SKU. In shortage mode while selling, the rows go to addALLShortageGoods; otherwise
     * smartSetOpGoods stores them.
     */
    private void addMultiOpGoods(int number, GoodsListBean.GoodsBean goodsBean, SkuEntity c, boolean isSell, int colorPosition) {
        if (c == null || goodsBean == null) {
            return;
        }
        Set<Long> skuIds = new HashSet<>();
        // The skuIds set is passed into the size query and then used as the id set for both price
        // lookups below.
        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesAndSkuIdsByCid(goodsBean.getId(), c.get_id(), skuIds);

        List<OpGoodsEntity> list = new ArrayList<>();
        // Reuses the goods's existing sort value, creating a new one only when the search returns
        // 0, so every row of one goods shares a sort.
        int sort = getDao(isSell).searchSort(goodsBean.getId());
        if (sort == 0) {
            sort = getDao(isSell).createSort();
        }
        LongSparseArray<Integer> vipMap = null;
        if (mVipGrade != null && mVipGrade > 0) {
            vipMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIds);
        }

        LongSparseArray<Integer> favMap = null;
        if (visitDiscount.get() && openDiscount.get()) {
            favMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);
        }

        for (SkuEntity s : sizes) {
            OpGoodsEntity opGoodsEntity = createSkuOpGoods(goodsBean, c, s);
            if (vipMap != null && vipMap.indexOfKey(s.getSku_id()) > -1) {
                opGoodsEntity.setFavPrice(vipMap.get(s.getSku_id()));
            }
            if (favMap != null && favMap.indexOfKey(s.getSku_id()) > -1) {
                opGoodsEntity.setFavPrice(favMap.get(s.getSku_id()));
            }
            opGoodsEntity.setSort(sort);
            opGoodsEntity.setQty(number);
            list.add(opGoodsEntity);

            // Only the first quantity seen for a SKU is recorded, and later adds leave it
            // unchanged.
            if (!mShortageMap.containsKey(opGoodsEntity.getSkuId())) {
                mShortageMap.put(opGoodsEntity.getSkuId(), opGoodsEntity.getQty());
            }
        }

        if (ctvSaleShortage.isChecked() && mIsSell.get()) {
            addALLShortageGoods(list);
        } else {
            getDao(isSell).smartSetOpGoods(list, true);
        }

        calcGoods();

        List<SkuEntity> entityList = SkuDaoImpl.instance().getSizesAndQtyByCid(c.getGid(), c.get_id());
        for (SkuEntity ce : entityList) {
            ce.setSumMark(getDao(mIsSell.get()).getQtyBySid(c.get_id(), ce.get_id()));
        }

        runOnMainThread(e -> {
            obtainGoods(goodsBean, c, null, isSell);
            if (colorPosition > -1 && colorPosition < colorAdapter.getItemCount()) {
                SkuEntity colorEntity = colorAdapter.getItem(colorPosition);
                if (colorEntity != null) {
                    // The badge grows by the quantity times the number of sizes. For example, a
                    // count of 4, a number of 2 and 5 sizes gives 14.
                    colorEntity.setSumMark(c.getSumMark() + number * sizes.size());
                    colorAdapter.notifyItemChanged(colorPosition);
                }
            }

            refreshSizeSumMark(c);
            // No single size was targeted, so the remembered size selection is dropped.
            SkuViewModel.this.sizePosition = -1;
        });
    }

    /**
     * If the SKU already has a row, shortage mode while selling sets its quantity to the number,
     * and any other case adds to it (3 plus 2 gives 5). A new row is priced like in
     * addMultiOpGoods, but with a one-id set.
     */
    private void addOpGoods(int number, GoodsListBean.GoodsBean goodsBean, SkuEntity color,
                            SkuEntity size, boolean isSell, int colorPosition, int sizePosition) {
        if (size == null || color == null || goodsBean == null) {
            return;
        }
        OpGoodsEntity opGoodsEntity = getDao(isSell).getDataBySkuId(size.getSku_id());
        if (opGoodsEntity != null) {
            if (ctvSaleShortage.isChecked() && mIsSell.get()) {
                opGoodsEntity.setQty(number);
                addShortageGoods(opGoodsEntity);
            } else {
                opGoodsEntity.setQty(opGoodsEntity.getQty() + number);
                getDao(isSell).updateOpGoods(opGoodsEntity);
            }
        } else {
            Set<Long> ids = new HashSet<>();
            ids.add(size.getSku_id());
            int sort = getDao(isSell).searchSort(goodsBean.getId());
            if (sort == 0) {
                sort = getDao(isSell).createSort();
            }

            LongSparseArray<Integer> vipMap = null;
            if (mVipGrade != null && mVipGrade > 0) {
                vipMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, ids);
            }
            LongSparseArray<Integer> favMap = null;
            if (visitDiscount.get() && openDiscount.get()) {
                favMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, ids);
            }

            opGoodsEntity = createSkuOpGoods(goodsBean, color, size);
            if (vipMap != null && vipMap.indexOfKey(opGoodsEntity.getSkuId()) > -1) {
                opGoodsEntity.setFavPrice(vipMap.get(opGoodsEntity.getSkuId()));
            }
            if (favMap != null && favMap.indexOfKey(opGoodsEntity.getSkuId()) > -1) {
                opGoodsEntity.setFavPrice(favMap.get(opGoodsEntity.getSkuId()));
            }
            opGoodsEntity.setSort(sort);
            opGoodsEntity.setQty(number);

            // Only the first quantity per SKU is kept, matching addMultiOpGoods.
            if (!mShortageMap.containsKey(opGoodsEntity.getSkuId())) {
                mShortageMap.put(opGoodsEntity.getSkuId(), opGoodsEntity.getQty());
            }

            if (ctvSaleShortage.isChecked() && mIsSell.get()) {
                addShortageGoods(opGoodsEntity);
            } else {
                getDao(isSell).addOpGoods(opGoodsEntity);
            }
        }

        calcGoods();

        runOnMainThread(e -> {
            obtainGoods(goodsBean, color, size, isSell);

            if (colorPosition > -1 && colorPosition < colorAdapter.getItemCount()) {
                SkuEntity colorEntity = colorAdapter.getItem(colorPosition);
                if (colorEntity != null) {
                    // Both badges add the number to the passed entities' counts, not to the
                    // adapter items' own counts, and only when the position lies inside the
                    // adapter.
                    colorEntity.setSumMark(color.getSumMark() + number);
                    colorAdapter.notifyItemChanged(colorPosition);
                }
            }

            if (sizePosition > -1 && sizePosition < sizeAdapter.getItemCount()) {
                SkuEntity sizeEntity = sizeAdapter.getItem(sizePosition);
                if (sizeEntity != null) {
                    sizeEntity.setSumMark(size.getSumMark() + number);
                    sizeAdapter.notifyItemChanged(sizePosition);
                }
            }

            // Clears the preselection sets, so later list loads fall back to position-based
            // checking.
            colorIds = null;
            sizeIds = null;
        });
    }

    /**
     * Refreshes one SKU row when a size is given, or the whole color block when only a color is
     * given. Without goods or a color, nothing happens.
     */
    private void obtainGoods(GoodsListBean.GoodsBean goodsBean, SkuEntity colorEntity, SkuEntity sizeEntity, boolean isSell) {
        if (sizeEntity != null && colorEntity != null && goodsBean != null) {
            updateOpGoods(goodsBean, sizeEntity, isSell);
        } else if (colorEntity != null && goodsBean != null) {
            updateMultiOpGoods(goodsBean, colorEntity, isSell);
        }
    }

    /**
     * Same packing pattern as searchCode. The state order must match what
     * SkuViewModel$AjcClosure5.run reads.
     */
    private void updateOpGoods(GoodsListBean.GoodsBean bean, SkuEntity currentSize, boolean isSell) {
        try {
            JoinPoint point = Factory.makeJP(updateOpGoodsPart, this, this,
                    new Object[]{bean, currentSize, Conversions.booleanObject(isSell)});
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, bean, currentSize, Conversions.booleanObject(isSell), point};
            aspect.doSingleAsyncMethod(new SkuViewModel$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * If the SKU is already shown, its adapter row takes the quantity and prices from the stored
     * row, is checked and scrolled to. Otherwise the whole list is reloaded from the DAO, the new
     * row is checked, and the adapter data is replaced on the main thread.
     */
    static final void updateOpGoodsBody(SkuViewModel model, GoodsListBean.GoodsBean bean, SkuEntity currentSize,
            boolean isSell, JoinPoint point) {
        List<OpGoodsEntity> list = model.getAdapter(isSell).getData();
        int itemsIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            OpGoodsEntity entity = list.get(i);
            if (currentSize.getSku_id() == entity.getSkuId()) {
                itemsIndex = i;
                break;
            }
        }
        OpGoodsDao dao = model.getDao(isSell);
        if (itemsIndex >= 0) {
            List<OpGoodsEntity> siList = model.getAdapter(isSell).getData();
            OpGoodsEntity goodsEntity = dao.getDataBySkuId(currentSize.getSku_id());
            OpGoodsEntity opGoodsEntity = siList.get(itemsIndex);

            opGoodsEntity.setQty(goodsEntity.getQty());
            opGoodsEntity.setPrice(goodsEntity.getPrice());
            opGoodsEntity.setFavPrice(goodsEntity.getFavPrice());

            opGoodsEntity.setChecked(true);
            model.initCheckItem(itemsIndex, model.getAdapter(isSell).getData());

            int finalItemsIndex = itemsIndex;
            model.runOnMainThread(n -> {
                model.getAdapter(isSell).notifyItemChanged(finalItemsIndex);
                model.getManager(isSell).scrollToPosition(finalItemsIndex);
            });
        } else {
            List<OpGoodsEntity> siList = dao.getList();

            // The reload makes new row objects, so the red-background flags are carried over by
            // SKU id from the rows currently shown.
            Map<Long, Boolean> skuId = new HashMap<>();
            for (OpGoodsEntity opGoodsEntity : model.getAdapter(isSell).getData()) {
                skuId.put(opGoodsEntity.getSkuId(), opGoodsEntity.isBgRed());
            }
            for (OpGoodsEntity entity : siList) {
                if (skuId.containsKey(entity.getSkuId())) {
                    entity.setBgRed(skuId.get(entity.getSkuId()));
                }
            }
            // Non-null only after a single-code scan. The matching row is marked for editing and
            // the number keyboard flag is flipped, while every other row loses auto-select.
            if (model.tempSkuid != null) {
                model.runOnMainThread(e -> {
                    for (int i = 0; i < siList.size(); i++) {
                        OpGoodsEntity goodsEntity = siList.get(i);
                        if (goodsEntity.getSkuId() == model.tempSkuid) {
                            goodsEntity.setAutoSelect(true);
                            model.mEditNumEvent = new HomeEvent.EditNumEvent(goodsEntity, i);
                            goodsEntity.setEdit(true);
                            model.ui.numKeyBoard.set(!model.ui.numKeyBoard.get());
                        } else {
                            goodsEntity.setAutoSelect(false);
                        }
                    }
                });
            }

            // Check type 2 matches by SKU id. The first matching index, or -1, becomes the scroll
            // target.
            itemsIndex = model.resetOpGoodsListAndCheck(siList, currentSize.getSku_id(), 2);

            int finalItemsIndex = itemsIndex;
            model.runOnMainThread(n -> {
                model.getAdapter(isSell).setData(siList);
                model.scrollPosition(finalItemsIndex, isSell);
            });
        }
    }

    /**
     * Same packing pattern. The state order must match what SkuViewModel$AjcClosure7.run reads.
     */
    private void updateMultiOpGoods(GoodsListBean.GoodsBean bean, SkuEntity currentColor, boolean isSell) {
        try {
            JoinPoint point = Factory.makeJP(updateMultiOpGoodsPart, this, this,
                    new Object[]{bean, currentColor, Conversions.booleanObject(isSell)});
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, bean, currentColor, Conversions.booleanObject(isSell), point};
            aspect.doSingleAsyncMethod(new SkuViewModel$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Finds the first shown row of the color and counts the rows right after it with the same
     * color. With color ids [5,7,7,7,9] and color 7, itemsIndex is 1 and sizeSum is 2, so rows 1
     * to 3 are swapped for fresh rows at index 1. Only a contiguous run is replaced. If the color
     * is not shown, the whole list is reloaded.
     */
    static final void updateMultiOpGoodsBody(SkuViewModel model, GoodsListBean.GoodsBean bean, SkuEntity currentColor,
            boolean isSell, JoinPoint point) {
        List<OpGoodsEntity> oldList = model.getAdapter(isSell).getData();
        int sizeSum = 0, itemsIndex = -1;
        for (int i = 0; i < oldList.size(); i++) {
            OpGoodsEntity entity = oldList.get(i);
            if (currentColor.get_id() == entity.getCid()) {
                itemsIndex = i;
                for (int j = i + 1; j < oldList.size(); j++) {
                    if (currentColor.get_id() == oldList.get(j).getCid()) {
                        sizeSum++;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        OpGoodsDao dao = model.getDao(isSell);
        if (itemsIndex >= 0) {
            List<OpGoodsEntity> newList = dao.getListByCid(bean.getId(), currentColor.get_id());
            List<OpGoodsEntity> removeList = new ArrayList<>();
            for (int i = 0; i <= sizeSum; i++) {
                removeList.add(oldList.get(itemsIndex + i));
            }
            oldList.removeAll(removeList);

            // The returned index is ignored here, because the insert position is already known.
            model.resetOpGoodsListAndCheck(newList, currentColor.get_id(), 1);

            oldList.addAll(itemsIndex, newList);

            int finalItemsIndex = itemsIndex;
            model.runOnMainThread(n -> {
                // The removal is reported before the insertion, both at the same index, matching
                // the order of the list edits above.
                model.getAdapter(isSell).notifyItemRangeRemoved(finalItemsIndex, removeList.size());
                model.getAdapter(isSell).notifyItemRangeInserted(finalItemsIndex, newList.size());
                model.getManager(isSell).scrollToPosition(finalItemsIndex);
            });
        } else {
            List<OpGoodsEntity> newList = dao.getList();
            itemsIndex = model.resetOpGoodsListAndCheck(newList, currentColor.get_id(), 1);
            int finalItemsIndex = itemsIndex;
            model.runOnMainThread(n -> {
                model.getAdapter(isSell).setData(newList);
                model.scrollPosition(finalItemsIndex, isSell);
            });
        }
    }

    /**
     * Sets each row's show type against the previous row. Type 0 means both item number and color
     * changed, type 1 means only the color changed, and type 2 means the color is the same. For
     * example, (A,c1),(A,c1),(A,c2),(B,c3) gives 0,2,1,0. Matching rows are checked, and the first
     * checked index (or -1) is returned.
     */
    private int resetOpGoodsListAndCheck(List<OpGoodsEntity> newList, long skuId, int checkType) {
        /**
         * 用来计算商品显示样式
         */
        String lastItemNo = null;
        // Starting at null and 0 makes the first row type 0, unless its color id is 0.
        long lastCid = 0;
        int firstCheckIndex = -1;
        for (int i = 0; i < newList.size(); i++) {
            OpGoodsEntity entity = newList.get(i);
            if (!entity.getItemNo().equals(lastItemNo) && entity.getCid() != lastCid) {
                entity.setShowType(0);
            } else {
                if (entity.getCid() != lastCid) {
                    entity.setShowType(1);
                } else {
                    entity.setShowType(2);
                }
            }
            // Check type 1 matches by color id and 2 by SKU id. Any other value checks nothing.
            if ((checkType == 1 && skuId == entity.getCid()) || (checkType == 2 && skuId == entity.getSkuId())) {
                entity.setChecked(true);
                if (firstCheckIndex == -1) {
                    firstCheckIndex = i;
                }
            }
            // Each row's last price is reset to its current favourable price and its model is set
            // to 1.
            entity.setLastPrice(entity.getFavPrice());
            entity.setModel(1);
            lastItemNo = entity.getItemNo();
            lastCid = entity.getCid();
        }

        return firstCheckIndex;
    }

    /**
     * Recomputes each size's ordered count for the given color, skipping the -1 placeholder. The
     * whole list is redrawn only if any count changed, and nothing happens without a size adapter.
     */
    private void refreshSizeSumMark(SkuEntity entity) {
        if (sizeAdapter == null) {
            return;
        }
        List<SkuEntity> data = sizeAdapter.getData();
        boolean isRefresh = false;
        for (SkuEntity e : data) {
            if (e.get_id() == -1) {
                continue;
            }
            int count = getDao(mIsSell.get()).getQtyBySid(entity.get_id(), e.get_id());
            if (e.getSumMark() != count) {
                e.setSumMark(count);
                isRefresh = true;
            }
        }
        if (isRefresh) {
            sizeAdapter.notifyItemRangeChanged(0, data.size());
        }
    }

    /**
     * Each entity gets the sum of total_qty over the relate rows with its id as color id, or 0
     * when none match. For example, rows of 3 and 5 for the same color give 8.
     */
    protected void setColorTotalQty(List<SkuEntity> sizeList, long itemId) {
        List<SkuRelateEntity> entities = SkuDaoImpl.instance().getSkuRelateById(itemId);
        for (SkuEntity se : sizeList) {
            int total = 0;
            for (SkuRelateEntity sre : entities) {
                if (se.get_id() == sre.getColor_id()) {
                    total += sre.getTotal_qty();
                }
            }
            se.setSumStock(total);
        }
    }

    /**
     * Sums by size id in the same way, but only in bill mode 3. In other modes, the stock totals
     * are left untouched.
     */
    protected void setSizeTotalQty(List<SkuEntity> sizeList, long itemId) {
        if (isBillMode == 3) {
            List<SkuRelateEntity> entities = SkuDaoImpl.instance().getSkuRelateById(itemId);
            for (SkuEntity se : sizeList) {
                int total = 0;
                for (SkuRelateEntity sre : entities) {
                    if (se.get_id() == sre.getSize_id()) {
                        total += sre.getTotal_qty();
                    }
                }
                se.setSumStock(total);
            }
        }
    }

    /**
     * Price and favourable price both start from the size price, and the 1.0 quantity is a default
     * that both add methods overwrite.
     */
    private OpGoodsEntity createSkuOpGoods(GoodsListBean.GoodsBean goodsBean,
                                           SkuEntity color, SkuEntity size) {
        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
        opGoodsEntity.setSkuId(size.getSku_id());
        opGoodsEntity.setPrice(size.getPrice());
        opGoodsEntity.setFavPrice(size.getPrice());
        opGoodsEntity.setItemNo(goodsBean.getItem_no());
        opGoodsEntity.setGid(goodsBean.getId());
        opGoodsEntity.setShort_title(goodsBean.getShort_title());
        opGoodsEntity.setMin_sale_num(goodsBean.getMin_sale_num());
        opGoodsEntity.setSize(size.getName());
        opGoodsEntity.setSid(size.get_id());
        opGoodsEntity.setColor(color.getName());
        opGoodsEntity.setCid(color.get_id());
        opGoodsEntity.setQty(1.0);
        setDisplayType(opGoodsEntity);
        return opGoodsEntity;
    }

    private void setDisplayType(OpGoodsEntity opGoodsEntity) {
        // Display type 1 is set only in bill mode 3 with the color-size switch checked. Otherwise
        // the entity keeps its default.
        if (isBillMode == 3 && cbSwitchColorSize.isChecked()) {
            opGoodsEntity.setDisplay_type(1);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

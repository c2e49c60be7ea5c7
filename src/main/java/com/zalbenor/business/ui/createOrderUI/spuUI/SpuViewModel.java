/*
 * Handles adding goods to an order by SPU: each search picks a goods item and caches its default
 * SKU relation, and setSubmitNumber later adds that SKU with a typed quantity. searchCode with
 * exactly one code adds quantity 1 at once, while the other searches only fill goodsLiveData and
 * isVisiNoData for the user to choose from. Adding either merges into an existing row for the same
 * goods or inserts a new priced row in the DAO returned by getDao(isSell). It then recalculates
 * totals with calcGoods and, on the main thread, refreshes the matching adapter row or reloads the
 * list.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI;

import android.content.Context;
import android.util.LongSparseArray;

import com.zalbenor.business.base.NSkuViewModel;
import com.zalbenor.data.db.dao.OpGoodsDao;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpuViewModel extends NSkuViewModel {

    /**
     * SKU relation of the goods chosen by the last search. setSubmitNumber reads it; a search with
     * no single match clears it, and so does onDestroy.
     */
    private SkuEntity.SkuRelateEntity mSkuRelateEntity;

    public SpuViewModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSkuRelateEntity = null;
    }

    /**
     * A single code is added straight away as quantity 1. An empty or multi-code list falls
     * through to the else branch, which shows the goods matching cids one page at a time.
     */
    public void searchCode(final List<CodeBean> modelS, Set<Long> cids, final int pageIndex, final int pageSize) {
        if (modelS.size() == 1){
            CodeBean model = modelS.get(0);
            goodsBean = GoodsDaoImpl.instance().getGoodsByCode(model.getShops_goods_id(), pageIndex, pageSize);
            // The goods id is turned into an int through its string form, so a value outside int
            // range makes Integer.parseInt throw NumberFormatException.
            mSkuRelateEntity = SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(Integer.parseInt(model.getShops_goods_id() + ""));
            addCodeOpGoods(1, goodsBean, mSkuRelateEntity, mIsSell.get());
        }else{
            final List<GoodsListBean.GoodsBean> mData1 = GoodsDaoImpl.instance().getListGoodsByCode(pageIndex, pageSize, cids);
            // LiveData.setValue must run on the main thread, which is why both updates are posted
            // through runOnMainThread.
            runOnMainThread(emitter -> {
                isVisiNoData.setValue(mData1.size() > 0);
                goodsLiveData.setValue(mData1);
            });
        }
    }

    /**
     * Looks up goods by item number in the default shop and the current warehouse. With no
     * warehouse it only shows a toast, and with no default shop nothing is loaded or posted;
     * tempItemNo is stored in both cases.
     */
    public void searchItemNo(String itemNo){
        tempItemNo = itemNo;
        ShopBean shopListBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();

        if (null == warehouseBean){
            showToast("请选择仓库！");
            return;
        }
        if (null != shopListBean){
            final List<GoodsListBean.GoodsBean> mData1 = GoodsDaoImpl.instance().getListGoodsByItemNo(shopListBean.getId(), warehouseBean.getId(), itemNo);
            // Exactly one hit becomes the selection. Zero or several hits clear it, so a later
            // setSubmitNumber adds nothing until searchColor picks a goods item.
            if (mData1.size() == 1){
                goodsBean = mData1.get(0);
                mSkuRelateEntity =  SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(mData1.get(0).getId());
            }else{
                goodsBean = null;
                mSkuRelateEntity = null;
            }

            runOnMainThread(emitter -> {
                isVisiNoData.setValue(mData1.size() > 0);
                goodsLiveData.setValue(mData1);
            });
        }
    }

    /**
     * Makes the given goods the selection, for example one picked from several search results, so
     * the next setSubmitNumber adds its default SKU.
     */
    public void searchColor(GoodsListBean.GoodsBean bean){
        goodsBean = bean;
        mSkuRelateEntity = SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(goodsBean.getId());
    }

    @Override
    public void setSubmitNumber(GoodsListBean.GoodsBean goodsBean, Integer number, boolean isSell) {
        // Uses the cached SKU rather than one from the caller, so it only adds something after a
        // search has set mSkuRelateEntity.
        autoSubmitNumber(goodsBean, mSkuRelateEntity, number, isSell);
    }

    /**
     * A null number is ignored and 0 or less shows the range toast and adds nothing. A positive
     * number is added, and then the input is emptied.
     */
    private void autoSubmitNumber(GoodsListBean.GoodsBean goodsBean, SkuEntity.SkuRelateEntity skuChild1, Integer number, boolean isSell){
        if(number != null){
            if (number > 0 ){
                addOpGoods(number, goodsBean, skuChild1, isSell);
                emptyNumber();
            }else{
                showToast("修改失败，输入的数量必须在1 - 99999取值范围内");
            }
        }
    }

    /**
     * Both goodsBean and the SKU must be non-null or nothing happens. If the DAO already holds a
     * row for this goods id, that row is switched to this SKU's id, color and size and its qty
     * grows, e.g. 3 plus 1 gives 4. Otherwise a new row is built and inserted.
     */
    private void addCodeOpGoods(int qty, GoodsListBean.GoodsBean goodsBean, SkuEntity.SkuRelateEntity mSkuRelateEntity, boolean isSell){
        if (goodsBean != null && mSkuRelateEntity != null){
            OpGoodsEntity opGoods = getDao(isSell).getFirstSkuByGoodsId(goodsBean.getId());

            if (null != opGoods){
                opGoods.setSkuId(mSkuRelateEntity.getSku_id());
                opGoods.setColor(mSkuRelateEntity.getColor().getName());
                opGoods.setSize(mSkuRelateEntity.getSize().getName());
                opGoods.setQty(opGoods.getQty() + qty);
                getDao(isSell).updateOpGoods(opGoods);
            }
            else{
                Set<Long> ids = new HashSet<>();
                ids.add(mSkuRelateEntity.getSku_id());
                // A sort of 0 means the goods has no sort yet, so a new one is taken from
                // createSort.
                int sort = getDao(isSell).searchSort(goodsBean.getId());
                if (sort == 0){
                    sort = getDao(isSell).createSort();
                }
                LongSparseArray<Integer> vipPriceMap = null;
                // The VIP lookup runs only for a positive grade, and the discount lookup only when
                // both discount flags are on. Each lookup asks only for the one SKU id in ids.
                if (mVipGrade != null && mVipGrade > 0){
                    vipPriceMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, ids);
                }
                LongSparseArray<Integer> favPriceMap = null;
                if (showDiscount.get() && openDiscount.get()){
                    favPriceMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, ids);
                }

                opGoods = createSpuOpGoods(goodsBean, mSkuRelateEntity);

                if (vipPriceMap != null && vipPriceMap.indexOfKey(opGoods.getSkuId()) > -1){
                    opGoods.setFavPrice(vipPriceMap.get(opGoods.getSkuId()));
                }

                // Both maps write favPrice and the discount is applied second, so it replaces a
                // VIP price when both maps hold this SKU.
                if (favPriceMap != null && favPriceMap.indexOfKey(opGoods.getSkuId()) > -1){
                    opGoods.setFavPrice(favPriceMap.get(opGoods.getSkuId()));
                }
                opGoods.setSort(sort);
                opGoods.setQty(qty);

                getDao(isSell).addOpGoods(opGoods);
            }

            calcGoods();

            //更新UI页面
            runOnMainThread((emitter) ->{
                showToast("添加成功");
                obtainGoods(goodsBean, mSkuRelateEntity, isSell);
                // Only the field is cleared; obtainGoods above already used the goodsBean
                // parameter, which is unaffected.
                this.goodsBean = null;
            });
        }
    }

    /**
     * This has the same merge and price rules as addCodeOpGoods, and like it requires a non-null
     * SKU, but it leaves goodsBean set.
     */
    private void addOpGoods(int qty, GoodsListBean.GoodsBean goodsBean, SkuEntity.SkuRelateEntity mSkuChild1, boolean isSell){

        // Reached from setSubmitNumber with the cached SKU, so after a search that cleared it this
        // adds nothing.
        if (mSkuChild1 != null && goodsBean != null){
            OpGoodsEntity opGoods = getDao(isSell).getFirstSkuByGoodsId(goodsBean.getId());

            if (null != opGoods){
                opGoods.setSkuId(mSkuChild1.getSku_id());
                opGoods.setColor(mSkuChild1.getColor().getName());
                opGoods.setSize(mSkuChild1.getSize().getName());
                opGoods.setQty(opGoods.getQty() + qty);
                getDao(isSell).updateOpGoods(opGoods);
            }
            else{
                Set<Long> ids = new HashSet<>();
                ids.add(mSkuChild1.getSku_id());
                int sort = getDao(isSell).searchSort(goodsBean.getId());
                if (sort == 0){
                    sort = getDao(isSell).createSort();
                }
                LongSparseArray<Integer> vipPriceMap = null;
                if (mVipGrade != null && mVipGrade > 0){
                    vipPriceMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, ids);
                }
                LongSparseArray<Integer> favPriceMap = null;
                if (showDiscount.get() && openDiscount.get()){
                    favPriceMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, ids);
                }

                opGoods = createSpuOpGoods(goodsBean, mSkuChild1);

                if (vipPriceMap != null && vipPriceMap.indexOfKey(opGoods.getSkuId()) > -1){
                    opGoods.setFavPrice(vipPriceMap.get(opGoods.getSkuId()));
                }

                if (favPriceMap != null && favPriceMap.indexOfKey(opGoods.getSkuId()) > -1){
                    opGoods.setFavPrice(favPriceMap.get(opGoods.getSkuId()));
                }
                opGoods.setSort(sort);
                opGoods.setQty(qty);

                getDao(isSell).addOpGoods(opGoods);
            }

            calcGoods();

            //更新UI页面
            runOnMainThread((emitter) ->{
                showToast("添加成功");
                obtainGoods(goodsBean, mSkuChild1, isSell);
            });
        }
    }

    /**
     * Guards updateOpGoods, which dereferences both arguments.
     */
    private void obtainGoods(GoodsListBean.GoodsBean goodsBean, SkuEntity.SkuRelateEntity mSkuChild1, boolean isSell){
        if (mSkuChild1 != null && goodsBean != null){
            updateOpGoods(goodsBean, mSkuChild1, isSell);
        }
    }

    /**
     * If the adapter already shows a row whose gid equals the goods id, that row takes qty and
     * prices from the DB row for the SKU, is checked and scrolled to. Otherwise the whole list is
     * reloaded from the DAO.
     */
    private void updateOpGoods(GoodsListBean.GoodsBean goodsBean, SkuEntity.SkuRelateEntity skuChild1, boolean isSell){
        OpGoodsDao dao = getDao(isSell);
        List<OpGoodsEntity> opGoodsEntityList = getGoodsAdapter(isSell).getData();
        // Stays -1 when no adapter row has this goods id as its gid.
        int startIndex = -1;

        for (int i=0; i<opGoodsEntityList.size(); i++){
            OpGoodsEntity opGoodsEntity = opGoodsEntityList.get(i);
            // Only the first row with this gid is updated, because the loop stops at the first
            // match.
            if (goodsBean.getId() == opGoodsEntity.getGid()){
                startIndex = i;
                break;
            }
        }
        if (startIndex >= 0){
            // Values come from the DAO row for this SKU id, which the add methods write before
            // this refresh runs.
            OpGoodsEntity mData = dao.getDataBySkuId(skuChild1.getSku_id());
            OpGoodsEntity tempEntity = getGoodsAdapter(isSell).getData().get(startIndex);
            tempEntity.setQty(mData.getQty());
            tempEntity.setPrice(mData.getPrice());
            tempEntity.setFavPrice(mData.getFavPrice());
            tempEntity.setChecked(true);
            initCheckItem(startIndex, getGoodsAdapter(isSell).getData());
            // Copied to a local because the lambda needs an effectively final value.
            int position = startIndex;
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).notifyItemChanged(position);
                getManager(isSell).scrollToPosition(position);
            });
        }else{
            // With no visible row for this goods, the adapter gets the full DAO list and scrolls
            // to the index that resetOpGoodsListAndCheck returns for this SKU.
            List<OpGoodsEntity> opGoods = dao.getList();
            int index = resetOpGoodsListAndCheck(opGoods, skuChild1.getSku_id(), 2);
            runOnMainThread(emitter -> {
                getGoodsAdapter(isSell).setData(opGoods);
                getManager(isSell).scrollToPosition(index);
            });
        }
    }
}

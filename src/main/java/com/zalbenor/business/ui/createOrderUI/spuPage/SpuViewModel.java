/*
 * Handles the search step of a goods page: it finds goods by scanned code, SKU ids, item number or
 * a picked goods and remembers that goods with its default SKU. It adds quantities to the op goods
 * table that isSell selects. A single code match is added at once with quantity 1; other searches
 * post a list to LiveData for the user, and a later setSubmitNumber adds the remembered SKU. After
 * each add, totals are recalculated and the matching list row is refreshed in place, or the list
 * is reloaded and scrolled to the SKU.
 */
package com.zalbenor.business.ui.createOrderUI.spuPage;

import android.content.Context;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuRelateEntity;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NSkuViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpuViewModel extends NSkuViewModel {
   /**
    * Default SKU of the goods last set by searchCode, searchItemNo or searchColor; null after a
    * search that found no single goods.
    */
   private SkuRelateEntity mSkuRelateEntity;

   public SpuViewModel(Context context) {
      super(context);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      mSkuRelateEntity = null;
   }

   public void searchCode(List<CodeBean> codeBeanList, Set<Long> skuIdSet, int page, final int pageNumber) {
      // Exactly one code means one goods, added at once with quantity 1 and the current sell flag;
      // any other count, zero included, lists goods for the SKU ids.
      if (codeBeanList.size() == 1) {
         CodeBean codeBean = codeBeanList.get(0);
         goodsBean = GoodsDaoImpl.instance().getGoodsByCode(codeBean.getShops_goods_id(), page, pageNumber);
         mSkuRelateEntity = SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(codeBean.getShops_goods_id());
         addCodeOpGoods(1, goodsBean, mSkuRelateEntity, mIsSell.get());
      } else {
         List<GoodsListBean.GoodsBean> goodsList = GoodsDaoImpl.instance().getGoodsCodeByIds(page, pageNumber, skuIdSet);
         // LiveData.setValue must run on the main thread, hence runOnMainThread; isVisiNoData
         // becomes true when the list has entries.
         runOnMainThread(emitter -> {
            isVisiNoData.setValue(goodsList.size() > 0);
            goodsLiveData.setValue(goodsList);
         });
      }
   }

   public void searchItemNo(String itemNo) {
      tempItemNo = itemNo;
      ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
      ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
      // A missing warehouse shows a message and a missing default shop returns silently; in both
      // cases the remembered goods and SKU stay unchanged.
      if (warehouseBean == null) {
         showMessage("请选择仓库！");
         return;
      }
      if (shopBean == null) {
         return;
      }
      // The lookup is scoped to the default shop and warehouse and can return many goods for one
      // item number.
      final List<GoodsListBean.GoodsBean> goodsList = GoodsDaoImpl.instance().getGoodsLikeByItemNo(shopBean.getId(), warehouseBean.getId(), itemNo);
      // Only a unique hit is remembered; with several or none both are cleared, so setSubmitNumber
      // adds nothing until searchColor sets a goods.
      if (goodsList.size() == 1) {
         goodsBean = goodsList.get(0);
         mSkuRelateEntity = SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(goodsBean.getId());
      } else {
         goodsBean = null;
         mSkuRelateEntity = null;
      }
      runOnMainThread(emitter -> {
         isVisiNoData.setValue(goodsList.size() > 0);
         goodsLiveData.setValue(goodsList);
      });
   }

   public void searchColor(GoodsListBean.GoodsBean goodsBean) {
      // Posts no list; it only sets the goods and its default SKU for the next setSubmitNumber.
      this.goodsBean = goodsBean;
      this.mSkuRelateEntity = SkuDaoImpl.instance().getDefaultSkuRelateByGoodsId(goodsBean.getId());
   }

   @Override
   public void setSubmitNumber(GoodsListBean.GoodsBean goodsBean, Integer number, boolean isSell) {
      // Uses the SKU stored by the last searchCode, searchItemNo or searchColor.
      autoSubmitNumber(goodsBean, mSkuRelateEntity, number, isSell);
   }

   private void autoSubmitNumber(@Nullable final GoodsListBean.GoodsBean goodsBean, @Nullable final SkuRelateEntity skuRelateEntity, Integer number, boolean isSell) {
      // A null number is ignored; 3 adds three units and then calls emptyNumber, while 0 or a
      // negative number only shows the range message.
      if (number != null) {
         if (number > 0) {
            addOpGoods(number, goodsBean, skuRelateEntity, isSell);
            emptyNumber();
         } else {
            showMessage("修改失败，输入的数量必须在1 - 99999取值范围内");
         }
      }
   }

   private void addCodeOpGoods(int number, @Nullable GoodsListBean.GoodsBean goodsBean, @Nullable SkuRelateEntity skuRelateEntity, boolean isSell) {
      if (goodsBean == null || skuRelateEntity == null) {
         return;
      }
      // The goods' first op goods row, if any, is reused: it switches to this SKU's id, color and
      // size, and its qty grows by number, so 3 plus 1 gives 4.
      OpGoodsEntity opGoodsEntity = getDao(isSell).getFirstSkuByGoodsId(goodsBean.getId());
      if (opGoodsEntity != null) {
         opGoodsEntity.setSkuId(skuRelateEntity.getSku_id());
         opGoodsEntity.setColor(skuRelateEntity.getColor().getName());
         opGoodsEntity.setSize(skuRelateEntity.getSize().getName());
         opGoodsEntity.setQty(opGoodsEntity.getQty() + number);
         getDao(isSell).updateOpGoods(opGoodsEntity);
      } else {
         //更新价格并排序
         Set<Long> skuIdSet = new HashSet<>();
         skuIdSet.add(skuRelateEntity.getSku_id());

         //获取现有位置
         int sort = getDao(isSell).searchSort(goodsBean.getId());
         // A goods already in the table keeps its sort position; 0 means none was found, so
         // createSort supplies a new one.
         if (sort == 0) {
            sort = getDao(isSell).createSort();
         }

         LongSparseArray<Integer> vipArray = null, favourableArray;
         // VIP prices are fetched only for a positive grade and discount prices only when both
         // discount flags are on; each lookup covers just this SKU id.
         if (mVipGrade != null && mVipGrade > 0) {
            vipArray = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIdSet);
         }
         favourableArray = null;
         if (showDiscount.get() && openDiscount.get()) {
            favourableArray = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIdSet);
         }

         OpGoodsEntity opGoodsEntity1 = createSpuOpGoods(goodsBean, skuRelateEntity);
         if (vipArray != null && vipArray.indexOfKey(opGoodsEntity1.getSkuId()) > -1) {
            opGoodsEntity1.setFavPrice(vipArray.get(opGoodsEntity1.getSkuId()));
         }
         // The discount price is applied after the VIP price, so when both exist for this SKU the
         // discount price is stored.
         if (favourableArray != null && favourableArray.indexOfKey(opGoodsEntity1.getSkuId()) > -1) {
            opGoodsEntity1.setFavPrice(favourableArray.get(opGoodsEntity1.getSkuId()));
         }
         opGoodsEntity1.setSort(sort);
         opGoodsEntity1.setQty(number);
         getDao(isSell).addOpGoods(opGoodsEntity1);
      }
      // Totals are recalculated after the table write and before the list refresh.
      calcGoods();
      runOnMainThread(emitter -> {
         showMessage("添加成功");
         obtainGoods(goodsBean, skuRelateEntity, isSell);
         // Only the inherited goodsBean field is cleared, after the refresh has run;
         // mSkuRelateEntity keeps its value.
         this.goodsBean = null;
      });
   }

   private void addOpGoods(int number, @Nullable GoodsListBean.GoodsBean goodsBean, @Nullable SkuRelateEntity skuRelateEntity, boolean isSell) {
      // Like addCodeOpGoods, this needs both beans non-null; unlike it, this shows no toast and
      // keeps goodsBean set.
      if (skuRelateEntity == null || goodsBean == null) {
         return;
      }
      // Table steps match addCodeOpGoods: an existing row for the goods is switched to this SKU
      // and its qty increased, or else a new priced and sorted row is inserted.
      OpGoodsEntity opGoodsEntity = getDao(isSell).getFirstSkuByGoodsId(goodsBean.getId());
      if (opGoodsEntity != null) {
         opGoodsEntity.setSkuId(skuRelateEntity.getSku_id());
         opGoodsEntity.setColor(skuRelateEntity.getColor().getName());
         opGoodsEntity.setSize(skuRelateEntity.getSize().getName());
         opGoodsEntity.setQty(opGoodsEntity.getQty() + number);
         getDao(isSell).updateOpGoods(opGoodsEntity);
      } else {
         //更新价格并排序
         Set<Long> skuIdSet = new HashSet<>();
         skuIdSet.add(skuRelateEntity.getSku_id());

         //获取现有位置
         int sort = getDao(isSell).searchSort(goodsBean.getId());
         if (sort == 0) {
            sort = getDao(isSell).createSort();
         }

         LongSparseArray<Integer> vipArray = null, favourableArray;
         if (mVipGrade != null && mVipGrade > 0) {
            vipArray = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIdSet);
         }
         favourableArray = null;
         if (showDiscount.get() && openDiscount.get()) {
            favourableArray = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIdSet);
         }

         OpGoodsEntity opGoodsEntity1 = createSpuOpGoods(goodsBean, skuRelateEntity);
         if (vipArray != null && vipArray.indexOfKey(opGoodsEntity1.getSkuId()) > -1) {
            opGoodsEntity1.setFavPrice(vipArray.get(opGoodsEntity1.getSkuId()));
         }
         if (favourableArray != null && favourableArray.indexOfKey(opGoodsEntity1.getSkuId()) > -1) {
            opGoodsEntity1.setFavPrice(favourableArray.get(opGoodsEntity1.getSkuId()));
         }
         opGoodsEntity1.setSort(sort);
         opGoodsEntity1.setQty(number);
         getDao(isSell).addOpGoods(opGoodsEntity1);
      }
      calcGoods();
      runOnMainThread(emitter -> obtainGoods(goodsBean, skuRelateEntity, isSell));
   }

   private void obtainGoods(@Nullable GoodsListBean.GoodsBean goodsBean, @Nullable SkuRelateEntity skuRelateEntity, boolean isSell) {
      // The refresh is skipped unless both beans are present.
      if (skuRelateEntity != null && goodsBean != null) {
         updateOpGoods(goodsBean, skuRelateEntity, isSell);
      }
   }

   private void updateOpGoods(@NonNull GoodsListBean.GoodsBean goodsBean, @NonNull SkuRelateEntity skuRelateEntity, boolean isSell) {
      OpGoodsDao goodsDao = getDao(isSell);
      // Finds the first adapter row whose gid equals the goods id; -1 means the goods is not
      // listed yet.
      List<OpGoodsEntity> goodsEntityList = getGoodsAdapter(isSell).getData();
      int goodsIndex = -1;
      for (int i = 0; i < goodsEntityList.size(); i++) {
         OpGoodsEntity opGoodsEntity = goodsEntityList.get(i);
         // Rows are matched to the goods by gid.
         if (goodsBean.getId() == (opGoodsEntity.getGid())) {
            goodsIndex = i;
            break;
         }
      }
      if (goodsIndex >= 0) {
         // The listed row is updated from the table entry for this SKU: qty, price and discount
         // price are copied, the row is marked checked and it goes to initCheckItem with the list.
         OpGoodsEntity opGoodsEntity = goodsDao.getDataBySkuId(skuRelateEntity.getSku_id());
         OpGoodsEntity cacheOpGoodsEntity = getGoodsAdapter(isSell).getData().get(goodsIndex);
         cacheOpGoodsEntity.setQty(opGoodsEntity.getQty());
         cacheOpGoodsEntity.setPrice(opGoodsEntity.getPrice());
         cacheOpGoodsEntity.setFavPrice(opGoodsEntity.getFavPrice());
         cacheOpGoodsEntity.setChecked(true);
         initCheckItem(goodsIndex, getGoodsAdapter(isSell).getData());
         // goodsIndex is reassigned in the loop, so it is copied to a final local that the
         // main-thread lambda can capture.
         int resultIndex = goodsIndex;
         runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).notifyItemChanged(resultIndex);
            getManager(isSell).scrollToPosition(resultIndex);
         });
      } else {
         // When the goods is not listed, the whole table is reloaded, and resetOpGoodsListAndCheck
         // returns this SKU's position, which the list scrolls to after the new data is set.
         List<OpGoodsEntity> dataList = goodsDao.getList();
         //再执行排序和选中
         int skuIndex = resetOpGoodsListAndCheck(dataList, skuRelateEntity.getSku_id(), 2);
         runOnMainThread(emitter -> {
            getGoodsAdapter(isSell).setData(dataList);
            getManager(isSell).scrollToPosition(skuIndex);
         });
      }
   }
}

/*
 * Binds goods rows for order creation, with an inline entry mode for goods that have exactly one
 * attribute type holding one value and a multi-spec mode for all others. In inline mode each row
 * builds a selection array: slot 0 is the unit and the last slot is the attribute value. The row
 * restores earlier quantities from the listener's current op goods map and joins the array with
 * ":" to find the stock entry that the number picker edits. Unit taps and typed quantities write
 * into that array and entry and are reported through the listener, while a shelter view covers the
 * picker until every slot is filled.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.goods.AttrTypeBean;
import com.zalbenor.business.basic.model.goods.AttrValueBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.ui.componentUI.spec.OnBottomSheetListener;
import com.zalbenor.business.ui.componentUI.spec.StockGenerator;
import com.zalbenor.business.ui.componentUI.spec.StockUnitBean;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.widget.NumberPickerView;
import com.luck.picture.lib.utils.GlideEngine;
import com.xuexiang.xui.logs.UILog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OptionalAdapter extends BaseQuickAdapter<GoodsListBean.GoodsBean, BaseViewHolder> implements LoadMoreModule {
   /**
    * Supplies saved quantities, selections and result text, and receives quantity changes; every
    * use checks it for null, so rows still bind without it.
    */
   private OnBottomSheetListener listener;

   public OptionalAdapter(OnBottomSheetListener listener) {
      super(R.layout.item_goods_class);
      this.listener = listener;
      // Only the multi-spec button is registered as a child click view, so taps on it reach
      // whatever child click listener is set on this adapter.
      addChildClickViewIds(R.id.tv_multi_spec);
   }

   @Override
   protected void convert(BaseViewHolder holder, GoodsListBean.GoodsBean item) {
      holder.setText(R.id.tv_title, item.getShort_title());
      holder.setText(R.id.tv_itemno, item.getItem_no());
      holder.setText(R.id.tv_price, MoneyUtils.getSectionPrice(item.getLowest_price(), item.getHighest_price()));
      holder.setText(R.id.tv_inventory, String.format("%s%s", item.getGross_stock(), item.getGross_stock_unit()));
      GlideEngine.createGlideEngine()
              .loadCornerImage(getContext(), item.getPic_url_less(), holder.getView(R.id.iv_photo));
      holder.getView(R.id.iv_photo).setOnClickListener(view ->
              DialogUtils.createPicShowDialog(getContext(), item.getPic_url()).show());

      // Inline mode needs one attribute type with exactly one value; a goods whose single type
      // holds two values, or a goods with two types, gets multi-spec mode.
      boolean isSingleAttributes = item.getAttr_type().size() > 0
              && item.getAttr_type().size() == 1 && item.getAttr_type().get(0) != null
              && item.getAttr_type().get(0).getAttr() != null
              && item.getAttr_type().get(0).getAttr().size() == 1;
      // These five calls swap the two modes: inline shows the single spec label, picker and unit
      // list, and multi-spec shows the spec button and result text.
      holder.getView(R.id.tv_multi_spec).setVisibility(isSingleAttributes ? View.INVISIBLE : View.VISIBLE);
      holder.getView(R.id.tv_single_spec).setVisibility(isSingleAttributes ? View.VISIBLE : View.INVISIBLE);
      holder.getView(R.id.tv_result).setVisibility(isSingleAttributes ? View.INVISIBLE : View.VISIBLE);
      holder.getView(R.id.npv_number).setVisibility(isSingleAttributes ? View.VISIBLE : View.INVISIBLE);
      holder.getView(R.id.rv_unit).setVisibility(isSingleAttributes ? View.VISIBLE : View.GONE);

      if (isSingleAttributes) {
         int attributeSize = item.getAttributes_length();
         // One slot per attribute as given by attributes_length; a null slot means that choice is
         // still open.
         String[] sss = new String[attributeSize];

         boolean isSingleUnit = item.getUnits().size() == 1;
         if (isSingleUnit) {
            // With a single unit there is nothing to pick, so slot 0 is filled now and the unit
            // list is hidden further down.
            sss[0] = item.getUnits().get(0).getAfterUnit();
         }

         if (item.getAttr_type() != null && item.getAttr_type().size() > 0) {
            List<AttrValueBean> attr_type = item.getAttr_type().get(0).getAttr();
            if (attr_type != null && attr_type.size() > 0 && attributeSize > 0) {
               // The single value goes in the last slot; with attributes_length 2 and one unit the
               // array becomes {unit, value}.
               sss[attributeSize - 1] = attr_type.get(0).getAttr_value();
               holder.setText(R.id.tv_single_spec, attr_type.get(0).getAttr_value());
            }
         }

         // Keys are ":"-joined selection strings, the same form matchStock builds for its lookup.
         LinkedHashMap<String, StockUnitBean> attrMap = new LinkedHashMap<>(StockGenerator.createProductCustomStock(item));
         if (listener != null) {
            Map<String, OpGoodsEntity> currentOpGoodsMap = listener.getCurrentOpGoodsMap();
            for (StockUnitBean unitBean : attrMap.values()) {
               // Saved op goods are keyed by goods id and the unit's properties joined with "_",
               // so goods 12 with properties P is looked up as "12_P".
               OpGoodsEntity opGoodsEntity = currentOpGoodsMap.get(String.format("%s_%s", item.getId(), unitBean.getUnit_properties()));
               if (opGoodsEntity != null) {
                  unitBean.setUnit_base_num(opGoodsEntity.getUnit_base_num());
                  if (opGoodsEntity.getSss() != null) {
                     // A saved selection replaces the array built above so the row reopens with
                     // earlier choices; if several entries carry one, the last in map order wins.
                     sss = opGoodsEntity.getSss();
                  }
               }
            }
            //先空的
            if (sss == null) {
               sss = new String[item.getAttributes_length()];
            }
            //根据最终选中的sss，更新数据
            Set<String> sssSet = new HashSet<>(Arrays.asList(sss));
            // Selected flags on units and attribute values are recomputed from the final array, so
            // the unit list shows the same choices.
            for (AttrValueBean unitBean : item.getUnits()) {
               unitBean.setSelected(sssSet.contains(unitBean.getAfterUnit()));
            }
            for (AttrTypeBean attrTypeBean : item.getAttr_type()) {
               for (AttrValueBean unitBean : attrTypeBean.getAttr()) {
                  unitBean.setSelected(sssSet.contains(unitBean.getAttr_value()));
               }
            }
         }

         // This one array is shared by the unit callback, matchStock's input listener and the
         // shelter click, so a unit tap is seen by all of them.
         final String[] finalSss = sss;

         //数量选择转换框
         NumberPickerView etAttrNumber = holder.getView(R.id.npv_number);
         // The picker starts at 0 within 0 to 10000; matchStock overwrites the value when a stock
         // entry matches.
         etAttrNumber.setMinDefaultNum(0);
         etAttrNumber.setMaxValue(10000);
         etAttrNumber.setCurrentNum(0);

         CtUnitAdapter ctUnitAdapter = new CtUnitAdapter(item.getUnits(), 100);
         ctUnitAdapter.setOnUnitListener(new CtUnitAdapter.OnUnitListener() {
            @Override
            public void onSelectedUnit(AttrValueBean bean) {
               // A unit tap rewrites only slot 0; attribute slots keep their values.
               finalSss[0] = bean.getAfterUnit();
               UILog.d(Arrays.toString(finalSss));
               //控制遮蔽层显示隐藏
               holder.getView(R.id.v_shelter).setVisibility(isSelectedAttribute(finalSss) ? View.GONE : View.VISIBLE);
               //进行库存查找所需要的属性
               int pos = ctUnitAdapter.getData().indexOf(bean);
               // Re-matching moves the picker value and its input listener to the stock entry for
               // the new key, with pos as the unit list row to refresh on input.
               matchStock(finalSss, etAttrNumber, ctUnitAdapter, item, attrMap, pos);
            }
         });
         ctUnitAdapter.setAttrMap(attrMap);

         RecyclerView recyclerView = holder.getView(R.id.rv_unit);
         recyclerView.setVisibility(isSingleUnit ? View.GONE : View.VISIBLE);
         recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
         recyclerView.setAdapter(ctUnitAdapter);

         // The first match uses row 0 of the unit list as the row refreshed on input.
         matchStock(finalSss, etAttrNumber, ctUnitAdapter, item, attrMap, 0);
         // While any slot is null the shelter stays visible, and a tap on it names the first
         // missing choice.
         holder.getView(R.id.v_shelter).setVisibility(isSelectedAttribute(finalSss) ? View.GONE : View.VISIBLE);
         //点击遮蔽层进行选择检查
         holder.getView(R.id.v_shelter).setOnClickListener(view ->
                 checkSelectedAttribute(finalSss, item));
      } else {
         if (listener != null) {
            Map<Integer, String> currentResultMap = listener.getCurrentResultMap();
            // Multi-spec rows show the summary the listener keeps for this goods id, or blank
            // text, which also clears text left in a recycled row.
            if (currentResultMap.get(item.getId()) != null) {
               holder.setText(R.id.tv_result, currentResultMap.get(item.getId()));
            } else {
               holder.setText(R.id.tv_result, "");
            }
         }
         holder.getView(R.id.v_shelter).setVisibility(View.GONE);
      }
   }

   /**
    * 库存匹配
    *
    * @param sss         选定的属性值
    * @param pickerView  数字转轮
    * @param adapter     属性适配器
    * @param goodsBean   当前商品
    * @param attrMap     属性表
    * @param indexOfData 适配器数据位置
    */
   private void matchStock(String[] sss, NumberPickerView pickerView, CtUnitAdapter adapter, GoodsListBean.GoodsBean goodsBean, LinkedHashMap<String, StockUnitBean> attrMap, int indexOfData) {
      //1、匹配库存
      final StockUnitBean stockBean = attrMap.get(String.join(":", sss));
      // Nothing is wired when no entry matches; an open slot yields a key containing "null",
      // because String.join writes null elements that way.
      if (stockBean != null) {
         pickerView.setCurrentNum(stockBean.getUnit_base_num());
         pickerView.setOnInputNumberListener(editable -> {
            // Empty input counts as 0; typing "15" stores 15 on the stock entry.
            int qty = editable.length() == 0 ? 0 : Integer.parseInt(editable.toString());
            UILog.d("输入数量：" + qty);
            stockBean.setUnit_base_num(qty);
            // Refreshes the unit list row, then hands the whole map and selection to the
            // listener's onCreateSkuOpGoods with an empty last argument.
            adapter.notifyItemChanged(indexOfData);
            if (listener != null) {
               listener.onCreateSkuOpGoods(goodsBean, attrMap, sss, "");
            }
         });
      }
   }

   /**
    * 检查属性是否选择
    *
    * @param sss 属性选择
    */
   private void checkSelectedAttribute(String[] sss, GoodsListBean.GoodsBean item) {
      // Stops at the first null slot and shows one toast: slot 0 asks for the unit, slot i asks
      // for attribute type i-1, so {box, null} names the first type.
      for (int i = 0; i < sss.length; i++) {
         String ss = sss[i];
         if (ss == null) {
            if (i == 0) {
               Toaster.showLong("请选择 单位");
            } else {
               StringBuilder pleaseChoose = new StringBuilder("请选择 ");
               // Without a type at i-1 the prompt carries no type name.
               if (item.getAttr_type() != null && (i - 1) < item.getAttr_type().size()) {
                  pleaseChoose.append(item.getAttr_type().get(i - 1).getType_name());
               }
               Toaster.showLong(pleaseChoose.toString());
            }
            return;
         }
      }
   }

   /**
    * True only when no slot is null; an empty array counts as fully selected.
    */
   private boolean isSelectedAttribute(String[] sss) {
      for (String ss : sss) {
         if (ss == null) {
            return false;
         }
      }
      return true;
   }
}

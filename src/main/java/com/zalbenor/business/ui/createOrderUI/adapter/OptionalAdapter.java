/*
 * Binds goods rows for creating an order, switching each row between an inline quantity entry and
 * a summary of chosen specs. A row with exactly one attribute type holding exactly one value
 * counts as single-spec. Such a row builds a stock map through StockGenerator and restores saved
 * quantities from the listener's current goods map. It then keeps a selection array that the unit
 * chips, the quantity picker and a shelter view all share. Every other row shows the listener's
 * result text for that item instead.
 */
package com.zalbenor.business.ui.createOrderUI.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.goods.AttrTypeBean;
import com.frame.core.model.goods.AttrValueBean;
import com.frame.core.model.goods.GoodsListBean.GoodsBean;
import com.frame.core.model.stock.StockUnitBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.componentUI.spec.OnBottomSheetListener;
import com.zalbenor.business.ui.componentUI.spec.StockGenerator;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.DoublePickerView;
import com.luck.picture.lib.utils.GlideEngine;
import com.xuexiang.xui.logs.UILog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     desc   : 可选商品适配器
 * </pre>
 */
public class OptionalAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Supplies the saved goods and result maps and receives each quantity change; when null,
     * restoring and reporting are skipped.
     */
    private OnBottomSheetListener listener;

    public OptionalAdapter(OnBottomSheetListener listener) {
        super(R.layout.item_goods_class);
        this.listener = listener;

        // Registers the multi-spec label so the adapter's child-click listener fires when it is
        // tapped.
        addChildClickViewIds(R.id.tv_multi_spec);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsBean item) {

        holder.setText(R.id.tv_title, item.getShort_title());
        holder.setText(R.id.tv_itemno, item.getItem_no());
        holder.setText(R.id.tv_price, MoneyUtils.getSectionPrice(item.getLowest_price(), item.getHighest_price()));
        holder.setText(R.id.tv_inventory, String.format("%s%s", AppHelper.formatQty(item.getGross_stock()), item.getBasicUnit()));
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getPic_url_less(), (ImageView) holder.getView(R.id.iv_photo));
        holder.getView(R.id.iv_photo).setOnClickListener(view -> DialogUtils.createPicShowDialog(getContext(), item.getPic_url()).show());

        // True only for one attribute type holding one value. For example, one type with values
        // [red] is single-spec, while [red, blue] or two types are not.
        boolean isSingleSpec = item.getAttr_type().size() > 0 &&
                (item.getAttr_type().size() == 1 && item.getAttr_type().get(0) != null && //套组规格
                        item.getAttr_type().get(0).getAttr() != null && item.getAttr_type().get(0).getAttr().size() == 1);//商品属性
        holder.getView(R.id.tv_multi_spec).setVisibility(isSingleSpec ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.tv_single_spec).setVisibility(isSingleSpec ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.tv_result).setVisibility(isSingleSpec ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.npv_number).setVisibility(isSingleSpec ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.rv_unit).setVisibility(isSingleSpec ? View.VISIBLE : View.GONE);

        if (isSingleSpec) {
            int length = item.getAttributes_length();
            // Slot 0 holds the chosen unit and the last slot holds the attribute value. With a
            // length of 2 the array reads [unit, value], and it is joined with ":" to find a stock
            // entry.
            String[] sss = new String[length];//自定义库存数组
            boolean isSingleUnit = item.getUnits().size() == 1;
            if (isSingleUnit) {
                sss[0] = item.getUnits().get(0).getAfterUnit();
            }
            if (item.getAttr_type() != null && item.getAttr_type().size() > 0) {
                List<AttrValueBean> attrList = item.getAttr_type().get(0).getAttr();
                if (attrList != null && attrList.size() > 0 && length > 0) {
                    sss[length - 1] = attrList.get(0).getAttr_value();
                    holder.setText(R.id.tv_single_spec, attrList.get(0).getAttr_value());
                }
            }

            // The map is copied, so the quantities written into its entries affect only this
            // binding.
            LinkedHashMap<String, StockUnitBean> attrMap = new LinkedHashMap<>(StockGenerator.createProductCustomStock(item));
            if (listener != null) {
                Map<String, OpGoodsEntity> opGoodsMap = listener.getCurrentOpGoodsMap();
                for (StockUnitBean mStockAttr : attrMap.values()) {
                    // Saved goods are keyed as "<id>_<properties>", for example "12_box:red". A
                    // match restores that entry's quantity and replaces the selection with its
                    // properties split on ":". If several entries match, the last one in map order
                    // wins.
                    OpGoodsEntity opGoodsEntity = opGoodsMap.get(String.format("%s_%s", item.getId(), mStockAttr.getUnit_properties()));
                    if (opGoodsEntity != null) {
                        mStockAttr.setUnit_base_num(opGoodsEntity.getUnit_base_num());//单库存赋值
                        if (!StringUtils.isEmpty(mStockAttr.getUnit_properties())) {
                            sss = mStockAttr.getUnit_properties().split(":");
                        }
                    }
                }

                if (sss == null) {
                    sss = new String[item.getAttributes_length()];
                }
                // Marks each unit and attribute value as selected exactly when it appears in the
                // current selection array.
                Set<String> attributeSet = new HashSet<>(Arrays.asList(sss));
                for (AttrValueBean value : item.getUnits()) {
                    //重置选择值状态
                    value.setSelected(attributeSet.contains(value.getAfterUnit()));
                }
                for (AttrTypeBean type : item.getAttr_type()) {
                    for (AttrValueBean value : type.getAttr()) {
                        //重置选择值状态
                        value.setSelected(attributeSet.contains(value.getAttr_value()));
                    }
                }
            }
            // The same array instance is captured by the unit listener, the shelter click and
            // matchStock. Writing slot 0 on a unit tap is therefore seen by all of them.
            String[] finalSss = sss;

            DoublePickerView etAttrNumber = holder.getView(R.id.npv_number);
            // The picker is reset to 0 before matchStock sets the real quantity, so a recycled
            // holder never shows the previous row's number.
            etAttrNumber.setMinDefaultNum(0);
            etAttrNumber.setMaxValue(10000);
            etAttrNumber.setCurrentNum(0);

            CtUnitAdapter ctUnitAdapter = new CtUnitAdapter(item.getUnits(), 100);
            ctUnitAdapter.setOnUnitListener(new CtUnitAdapter.OnUnitListener() {
                @Override
                public void onSelectedUnit(AttrValueBean unit) {
                    // A tap fills the unit slot and re-evaluates the shelter. It then rebinds the
                    // picker to the stock entry for the new selection, passing the chip index so
                    // input refreshes that chip.
                    finalSss[0] = unit.getAfterUnit();
                    UILog.d(Arrays.toString(finalSss));
                    holder.getView(R.id.v_shelter).setVisibility(isSelectedAttribute(finalSss) ? View.GONE : View.VISIBLE);
                    int pos = ctUnitAdapter.getData().indexOf(unit);//当前点击的下标
                    matchStock(finalSss, etAttrNumber, ctUnitAdapter, item, attrMap, pos);
                }

                @Override
                public String[] getCurrentSssValue() {
                    return finalSss;
                }
            });
            ctUnitAdapter.setAttrMap(attrMap);

            RecyclerView rvUnit = holder.getView(R.id.rv_unit);
            rvUnit.setVisibility(isSingleUnit ? View.GONE : View.VISIBLE);
            rvUnit.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            rvUnit.setAdapter(ctUnitAdapter);


            // The initial binding uses chip index 0 for later refreshes.
            matchStock(finalSss, etAttrNumber, ctUnitAdapter, item, attrMap, 0);
            holder.getView(R.id.v_shelter).setVisibility(isSelectedAttribute(finalSss) ? View.GONE : View.VISIBLE);
            // While any slot is still empty, the shelter covers the picker and a tap on it says
            // what is missing.
            holder.getView(R.id.v_shelter).setOnClickListener(view -> {
                checkSelectedAttribute(finalSss, item);
            });
        } else {
            if (listener != null) {
                // The result text is looked up by item id and merged per unit. An empty result
                // clears the text left over from a recycled row.
                String strResult = listener.getCurrentResultMap().get(item.getId());
                if (!StringUtils.isEmpty(strResult)) {
                    holder.setText(R.id.tv_result, AppHelper.mergeSameUnit(strResult));
                } else {
                    holder.setText(R.id.tv_result, "");
                }
            }
            // Multi-spec rows have no inline picker to cover.
            holder.getView(R.id.v_shelter).setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the stock entry for the joined selection, for example ["box","red"] → "box:red".
     * When an entry exists, the picker shows its quantity. Each input is parsed as a double and
     * stored in that entry. The chip at pos is then refreshed and the whole map is sent to the
     * listener with the selection.
     */
    private void matchStock(String[] finalSss, DoublePickerView etAttrNumber, CtUnitAdapter ctUnitAdapter,
                            GoodsBean mDetailsInfo, LinkedHashMap<String, StockUnitBean> attrMap, int pos) {
        StockUnitBean stockUnitBean = attrMap.get(String.join(":", finalSss));
        if (stockUnitBean != null) {//更新库存、数据源数据
            etAttrNumber.setCurrentNum(stockUnitBean.getUnit_base_num());
            etAttrNumber.setOnInputNumberListener(editable -> {
                double num = Double.parseDouble(editable.toString());
                UILog.d("输入数量：" + num);
                stockUnitBean.setUnit_base_num(num);
                ctUnitAdapter.notifyItemChanged(pos);
                if (listener != null) {
                    listener.onCreateSkuOpGoods(mDetailsInfo, attrMap, finalSss, "");
                }
            });
        }
    }

    /**
     * Reports only the first empty slot. Slot 0 asks for the unit, and slot i names attribute type
     * i-1. For example, ["box", null] asks for the name of the first attribute type. If that index
     * is outside the attribute types, only the prefix is shown.
     */
    private void checkSelectedAttribute(String[] finalSss, GoodsBean mDetailsInfo) {
        for (int i = 0; i < finalSss.length; i++) {
            if (finalSss[i] == null) {
                if (i == 0) {
                    Toaster.showLong("请选择 单位");
                } else {
                    StringBuilder builder = new StringBuilder("请选择 ");
                    if (mDetailsInfo.getAttr_type() != null && i - 1 < mDetailsInfo.getAttr_type().size())
                        builder.append(mDetailsInfo.getAttr_type().get(i - 1).getType_name());
                    Toaster.showLong(builder.toString());
                }
                break;
            }
        }
    }

    /**
     * Returns false as soon as any slot is null. An empty array returns true.
     */
    private boolean isSelectedAttribute(String[] sss) {
        boolean result = true;
        for (String s : sss) {
            if (s == null) {
                result = false;
                break;
            }
        }
        return result;
    }
}

/*
 * Bottom sheet for picking a unit and attribute values of one goods item and entering quantities
 * per combination, then passing the result to the context it is attached to. sss holds the
 * selection: slot 0 is the unit and slot i+1 the value of the i-th attribute type. Joined with
 * ":", sss is the key into attrMap, whose StockUnitBean entries carry the entered quantities.
 * onViewCreated runs initParam, initData and initViewObservable in that order, and
 * matchProductTotal recomputes the per-unit subtotal after each quantity change. The last
 * attribute type is shown as a list of quantity pickers and the other types as horizontal
 * selectors.
 */
package com.zalbenor.business.ui.componentUI.spec;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.model.goods.AttrTypeBean;
import com.frame.core.model.goods.AttrValueBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.stock.StockUnitBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogBottomSheetSpecBinding;
import com.zalbenor.business.ui.createOrderUI.adapter.CtUnitAdapter;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.DoublePickerView;
import com.luck.picture.lib.utils.GlideEngine;
import com.xuexiang.xui.logs.UILog;
import com.xuexiang.xui.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpecBottomSheetDialog extends BottomSheetDialogFragment implements OnBaseListener {

    private static final String TAG = "SpecBottomSheetDialog";
    private static final String KEY_GOODS_DETAILS_INFO = "key_goods_details_info";
    private GoodsListBean.GoodsBean mDetailsInfo;
    private OnBottomSheetListener listener;
    private DialogBottomSheetSpecBinding binding;
    /**
     * Selector adapters keyed by "单位" for the unit row and by type name for the attribute rows, so
     * notifyAllAdapter can refresh all of them; a repeated type name replaces the earlier adapter.
     */
    private Map<String, CtUnitAdapter> adapters = new HashMap<>();
    private String[] sss = new String[1]; // 属性数组： sss[0] 单位， 后面位置表示属性位置与商品类型的属性相对应
    private LinkedHashMap<String, Double> unitTotalMap = new LinkedHashMap<>(); // 数量统计
    /**
     * Keyed by the ":"-joined properties of a combination, in the same form as String.join over
     * sss.
     */
    private LinkedHashMap<String, StockUnitBean> attrMap = new LinkedHashMap<>();
    /**
     * The single quantity list for the last attribute type; it is built once and reused until the
     * view is destroyed.
     */
    private BaseQuickAdapter<AttrValueBean, BaseViewHolder> relateAdapter = null;

    /**
     * The goods bean goes into the arguments Bundle as a Serializable, so it is still there when
     * the framework recreates the fragment.
     */
    public static SpecBottomSheetDialog newInstance(GoodsListBean.GoodsBean goodsBean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_GOODS_DETAILS_INFO, goodsBean);
        SpecBottomSheetDialog fragment = new SpecBottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attach fails right away if the host lacks the callbacks, instead of failing later
        // when confirm is pressed.
        if (!(context instanceof OnBottomSheetListener)) {
            throw new RuntimeException(context + " must implement OnBottomSheetListener");
        }
        listener = (OnBottomSheetListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {

                // On a touch-down outside the focused EditText, the keyboard is hidden and focus
                // is cleared; the event is still dispatched normally afterwards.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    View view = getCurrentFocus();
                    if (view instanceof EditText) {
                        Rect r = new Rect();
                        view.getGlobalVisibleRect(r);
                        if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                            //隐藏键盘
                            KeyboardUtils.hideSoftInput(view);
                            //需要通过clearFocus让当前focus失效
                            view.clearFocus();
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The dialog already exists here because onCreateDialog runs before onCreateView, and the
        // listener runs once the sheet is laid out and has a real height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog dialogTemp = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) dialogTemp.findViewById(com.zalbenor.business.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
            CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // Setting the peek height to the sheet's full height makes the collapsed state show
            // the whole sheet instead of a partial peek.
            behavior.setPeekHeight(bottomSheet.getHeight());
            coordinator.getParent().requestLayout();
        });
        return inflater.inflate(R.layout.dialog_bottom_sheet_spec, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogBottomSheetSpecBinding.bind(view);
        // initParam must run first because it sets mDetailsInfo and sizes sss, and initData reads
        // both.
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_GOODS_DETAILS_INFO)) {
            Serializable infoData = args.getSerializable(KEY_GOODS_DETAILS_INFO);
            if (infoData instanceof GoodsListBean.GoodsBean) {
                mDetailsInfo = (GoodsListBean.GoodsBean) infoData;
                // sss is sized by attributes_length here, but initProductStock can replace it with
                // an array split from stored properties.
                sss = new String[mDetailsInfo.getAttributes_length()];
            }
        }
    }

    @Override
    public void initData() {
        if (mDetailsInfo != null) {
            binding.tvTitle.setText(mDetailsInfo.getShort_title());
            binding.tvItemno.setText(mDetailsInfo.getItem_no());
            binding.tvPrice.setText(MoneyUtils.getSectionPrice(mDetailsInfo.getLowest_price(), mDetailsInfo.getHighest_price()));
            binding.tvInventory.setText(String.format("%s%s", AppHelper.formatQty(mDetailsInfo.getGross_stock()), mDetailsInfo.getBasicUnit()));
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), mDetailsInfo.getPic_url_less(), binding.ivPhoto);
            binding.ivPhoto.setOnClickListener(v ->
                    DialogUtils.createPicShowDialog(getContext(), mDetailsInfo.getPic_url()).show());
            // 单位数量统计列表
            initProductUnit();
            // 商品库存初始化
            initProductStock();
            // 匹配商品数据
            matchProductTotal();

            // The unit row writes the chosen unit into sss[0], and notifyAllAdapter redraws every
            // list for the new key.
            CtUnitAdapter unitAdapter = new CtUnitAdapter(mDetailsInfo.getUnits(), 5);
            unitAdapter.setOnUnitListener(new CtUnitAdapter.OnUnitListener() {
                @Override
                public void onSelectedUnit(AttrValueBean bean) {
                    sss[0] = bean.getAfterUnit();
                    notifyAllAdapter();
                }

                @Override
                public String[] getCurrentSssValue() {
                    return sss;
                }
            });
            unitAdapter.setAttrMap(attrMap);
            adapters.put("单位", unitAdapter);
            binding.rvSpecUnit.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvSpecUnit.setAdapter(unitAdapter);
            List<AttrTypeBean> attrs = mDetailsInfo.getAttr_type();
            binding.rvSpecAttr.setLayoutManager(new LinearLayoutManager(getContext()));
            // Adds a transparent gap between attribute type rows.
            binding.rvSpecAttr.addItemDecoration(new DivItemDecoration(getContext(), 1, 7F, R.color.transparent));
            binding.rvSpecAttr.setAdapter(getAttrTypeAdapter(attrs));
        }
    }

    private void initProductUnit() {
        // 单位数量统计列表
        unitTotalMap.clear();
        // Each unit starts at zero so that every unit has an entry, in the unit list's order,
        // which fixes the order of units in the subtotal text.
        for (AttrValueBean unit : mDetailsInfo.getUnits()) {
            unitTotalMap.put(unit.getAfterUnit(), 0D);
        }
    }

    private void initProductStock() {
        attrMap.clear();
        // attrMap is rebuilt from StockGenerator on each open; then every combination already held
        // by the host takes its quantity from the host's OpGoodsEntity.
        attrMap.putAll(StockGenerator.createProductCustomStock(mDetailsInfo));
        if (listener != null) {
            Map<String, OpGoodsEntity> goodsEntityMap = listener.getCurrentOpGoodsMap();
            boolean isDefaultSelected = true;
            for (StockUnitBean bean : attrMap.values()) {
                // The host's key is the goods id and the properties joined by "_"; for example, id
                // 12 with properties "box:red" gives "12_box:red".
                String opGoodsKey = String.format("%s_%s", mDetailsInfo.getId(), bean.getUnit_properties());
                OpGoodsEntity opGoodsEntity = goodsEntityMap.get(opGoodsKey);
                if (opGoodsEntity != null) {
                    bean.setUnit_base_num(opGoodsEntity.getUnit_base_num());
                    if (!StringUtils.isEmpty(bean.getUnit_properties())) {
                        // A matched entry replaces sss with its split properties, so the sheet
                        // reopens on that combination; when several entries match, the last one in
                        // attrMap order wins.
                        sss = bean.getUnit_properties().split(":");
                        isDefaultSelected = false;
                    }
                }
            }
            if (sss == null) {
                sss = new String[mDetailsInfo.getAttributes_length()];
            }
            // 已选中的属性
            Set<String> selectedAttr = new HashSet<>(Arrays.asList(sss));
            // 单位默认选中
            for (AttrValueBean attr : mDetailsInfo.getUnits()) {
                // With nothing from the host, only the first unit is marked and written to sss[0];
                // the break leaves the other units' selected flags as they were.
                if (isDefaultSelected) {
                    attr.setSelected(true);
                    sss[0] = attr.getAfterUnit();
                    break;
                } else {
                    attr.setSelected(selectedAttr.contains(attr.getAfterUnit()));
                }
            }
            // 默认首个属性选中
            for (AttrTypeBean attrType : mDetailsInfo.getAttr_type()) {
                // indexOf returns the type's position i, and its value goes into sss[i + 1]
                // because slot 0 belongs to the unit.
                int index = mDetailsInfo.getAttr_type().indexOf(attrType);
                for (AttrValueBean attrValue : attrType.getAttr()) {
                    if (isDefaultSelected) {
                        attrValue.setSelected(true);
                        // By default, the first value of every attribute type is selected, the
                        // last type included.
                        sss[index + 1] = attrValue.getAfterUnit();
                        break;
                    } else {
                        attrValue.setSelected(selectedAttr.contains(attrValue.getAfterUnit()));
                    }
                }
            }
        }
    }

    @Override
    public void initViewObservable() {
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The subtotal text is read before dismiss, and the host receives the live attrMap and
            // sss rather than snapshots made here.
            String totalStr = binding.tvSubtotal.getText().toString();
            if (listener != null && mDetailsInfo != null) {
                listener.onCreateSkuOpGoods(mDetailsInfo, attrMap, sss, totalStr);
            }
            // The sheet closes even when the host callback was skipped because the listener or
            // goods was missing.
            dismiss();
        });
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapters.clear();
        // relateAdapter is reset so the next view creation builds a new quantity list instead of
        // reusing one bound to old views.
        relateAdapter = null;
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private BaseQuickAdapter<AttrTypeBean, BaseViewHolder> getAttrTypeAdapter(List<AttrTypeBean> attrs) {
        return new BaseQuickAdapter<AttrTypeBean, BaseViewHolder>(R.layout.item_goods_attr_type, attrs) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, AttrTypeBean typeBean) {
                holder.setText(R.id.tv_attr_name, typeBean.getType_name());
                RecyclerView recycler = holder.getView(R.id.rv_attr);
                // Only the type that is the same object as the last item in the list gets the
                // quantity pickers; every other type gets a horizontal selector.
                if (getData().get(getData().size() - 1) == typeBean) {
                    recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                            false));
                    recycler.setAdapter(getAttrAdapter(typeBean.getAttr()));
                    // Stops the parent from intercepting down and move events so the inner
                    // vertical list can scroll inside the outer one; returning false still lets
                    // the list handle the touch.
                    recycler.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    });
                    if (recycler.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // The height is 32dp per value, capped at 224dp: 5 values give 160dp, and
                        // 10 values give 320dp, which is cut to 224dp. It is set only while the
                        // height is still WRAP_CONTENT, so it is set once.
                        float totalHeight = typeBean.getAttr().size() * 32f;
                        if (totalHeight > 224f) {
                            totalHeight = 224f;
                        }
                        recycler.getLayoutParams().height = SizeUtils.dp2px(totalHeight);
                        recycler.setLayoutParams(recycler.getLayoutParams());
                    }
                } else {
                    CtUnitAdapter unitAdapter = new CtUnitAdapter(typeBean.getAttr(), 5);
                    // Passes the row position, the same index the listener below uses to write
                    // sss[index + 1].
                    unitAdapter.setCurrentIndex(getData().indexOf(typeBean));
                    unitAdapter.setOnUnitListener(new CtUnitAdapter.OnUnitListener() {
                        @Override
                        public void onSelectedUnit(AttrValueBean bean) {
                            // The index is looked up at tap time from the adapter's current data.
                            int index = getData().indexOf(typeBean);
                            sss[index + 1] = bean.getAfterUnit();
                            notifyAllAdapter();
                        }

                        @Override
                        public String[] getCurrentSssValue() {
                            return sss;
                        }
                    });
                    unitAdapter.setAttrMap(attrMap);
                    adapters.put(typeBean.getType_name(), unitAdapter);
                    recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    recycler.setAdapter(unitAdapter);
                }
            }
        };
    }

    private BaseQuickAdapter<AttrValueBean, BaseViewHolder> getAttrAdapter(List<AttrValueBean> valueList) {
        if (relateAdapter == null) {
            // Once built, this adapter is returned on later calls with its original list, and the
            // valueList argument is ignored.
            relateAdapter = new BaseQuickAdapter<AttrValueBean, BaseViewHolder>(R.layout.item_goods_attr, valueList) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, AttrValueBean valueBean) {
                    DoublePickerView viewById = holder.getView(R.id.et_attr_number);
                    // The picker is reset to zero first, so a recycled row whose combination has
                    // no stock entry does not keep another row's number.
                    viewById.setMinDefaultNum(0D);
                    viewById.setMaxValue(10000D);
                    viewById.setCurrentNum(0D);
                    // Each bind writes its own value into the last slot of the shared sss and
                    // joins it into the key; for example, {"box","red","M"} gives "box:red:M".
                    // After a bind pass, that slot holds the last bound row's value.
                    sss[sss.length - 1] = valueBean.getAfterUnit();
                    String keyProperties = String.join(":", sss);
                    StockUnitBean stockUnitBean = attrMap.get(keyProperties);
                    if (stockUnitBean != null) {
                        viewById.setCurrentNum(stockUnitBean.getUnit_base_num());
                        // Typing updates the entry's quantity in place, refreshes the selectors,
                        // and recomputes the subtotal.
                        viewById.setOnInputNumberListener(lastNumber -> {
                            double doubleValue = Double.parseDouble(lastNumber.toString());
                            UILog.d("输入数量：" + doubleValue);
                            stockUnitBean.setUnit_base_num(doubleValue);
                            // 更新单位adapter
                            for (CtUnitAdapter adapter : adapters.values()) {
                                adapter.notifyDataSetChanged();
                            }
                            matchProductTotal();
                        });
                    } else {
                        // A no-op listener replaces the old one, so a recycled picker cannot write
                        // into another combination's entry.
                        viewById.setOnInputNumberListener(lastNumber -> { });
                    }

                    // While any slot of sss is still null, a cover hides the row, and a tap on it
                    // reports the first missing choice.
                    holder.getView(R.id.v_shelter).setVisibility(isSelectedAttribute() ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.v_shelter).setOnClickListener(v -> checkSelectedAttribute());
                    holder.setText(R.id.tv_content, valueBean.getAfterUnit());
                    // Tapping the label moves focus to the picker's text field and opens the
                    // keyboard.
                    holder.getView(R.id.tv_content).setOnClickListener(v -> {
                        EditText editText = viewById.getEditText();
                        editText.requestFocus();
                        KeyboardUtils.showSoftInput(editText);
                    });
                }
            };
        }
        return relateAdapter;
    }

    /**
     * 购物车规格总量 - 按单位匹配
     */
    private void matchProductTotal() {
        // For each unit, this sums the positive quantities of the entries whose properties start
        // with that unit. A ":" is added on both sides, so unit "box" does not match "boxes:red",
        // since "boxes:red:" does not start with "box:".
        for (AttrValueBean bean : mDetailsInfo.getUnits()) {
            String u = bean.getAfterUnit();
            double sum = attrMap
                    .values()
                    .stream()
                    .filter(val -> val.getUnit_base_num() > 0)
                    .filter(val -> (val.getUnit_properties() + ":").startsWith(u + ":"))
                    .mapToDouble(StockUnitBean::getUnit_base_num)
                    .sum();
            unitTotalMap.put(u, sum);
        }
        // Units whose total is zero are left out, and any text in parentheses is removed from each
        // unit name, so only ordered units appear after "小计：".
        StringBuilder sb = new StringBuilder("小计：");
        for (String unit : unitTotalMap.keySet()) {
            Double total = unitTotalMap.get(unit);
            if (total != null && total > 0) {
                String u = AppHelper.removeContentInParenthesesManually(unit);
                sb.append(AppHelper.formatQty(total)).append(u);
            }
        }
        binding.tvSubtotal.setText(sb.toString());
    }

    /**
     * 提示用户选择哪一个属性
     */
    private void checkSelectedAttribute() {
        // Only the first empty slot is reported: slot 0 asks for the unit, and slot j asks for
        // attribute type j-1.
        for (int j = 0; j < sss.length; j++) {
            if (sss[j] == null) {
                if (j == 0) {
                    Toaster.showLong("请选择 单位");
                } else {
                    StringBuilder buffer = new StringBuilder("请选择 ");
                    // If there is no matching attribute type, the message is just "请选择 " with no
                    // name.
                    if (mDetailsInfo.getAttr_type() != null
                            && j - 1 < mDetailsInfo.getAttr_type().size()) {
                        buffer.append(mDetailsInfo.getAttr_type().get(j - 1).getType_name());
                    }
                    Toaster.showLong(buffer.toString());
                }
                break;
            }
        }
    }

    /**
     * 是否选择属性, 选择了全部属性
     *
     * @return bool
     */
    private boolean isSelectedAttribute() {
        // The result is true only when every slot is filled, so an empty sss counts as fully
        // selected.
        boolean result = true;
        for (String attribute : sss) {
            if (attribute == null) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Every list is redrawn so that the highlighted selections, covers and quantities follow the
     * new sss.
     */
    private void notifyAllAdapter() {
        if (relateAdapter != null) {
            relateAdapter.notifyDataSetChanged();
        }
        for (CtUnitAdapter adapter : adapters.values()) {
            adapter.notifyDataSetChanged();
        }
    }

}

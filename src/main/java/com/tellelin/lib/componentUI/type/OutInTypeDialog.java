/*
 * Shows a grid of checkable stock movement types in a popup and, on confirm, reports the chosen
 * labels and codes to a listener. Each check-box toggle updates three sets held by the dialog.
 * Item texts go into titles. Item values go into ins when io_type is 1 and into outs otherwise.
 * Confirm turns those sets into strings, passes them to OutInTypeListener and dismisses, while
 * reset clears everything and then fires confirm. The sets and the item beans live as long as the
 * dialog, so earlier choices are still checked the next time it is shown.
 */
package com.tellelin.lib.componentUI.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.BaseApplication;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.PopuOutInTypeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OutInTypeDialog extends BaseCustomPopup implements OnBaseListener {
    private PopuOutInTypeBinding mBinding;

    /**
     * Selection state shared by the check-box listeners and the confirm button; as hash sets their
     * iteration order is unspecified, so the joined strings sent on confirm have no fixed order.
     */
    private final Set<String> ins = new HashSet<>();
    private final Set<String> outs = new HashSet<>();
    private final Set<String> titles = new HashSet<>();

    private OutInTypeListener mOutInTypeListener;
    private BaseQuickAdapter<TypeBean, BaseViewHolder> mAdapter;

    public void setOutInTypeListener(OutInTypeListener t) {
        mOutInTypeListener = t;
    }

    public interface OutInTypeListener {
        /**
         * type_title is either a single item text or a fixed label; ins and outs are value lists
         * separated by a comma and a space, and are empty strings when nothing of that kind is
         * checked.
         */
        void selectType(String type_title, String ins, String outs);
    }

    /**
     * One grid entry: text is shown and collected into the title, value is the code sent in ins or
     * outs, io_type picks which of the two, and is_check remembers the check state across view
     * recycling.
     */
    public static class TypeBean {
        public String text, value;
        public int io_type;
        public boolean is_check;

        public TypeBean(String text, String value, int io_type, boolean is_check) {
            this.text = text;
            this.value = value;
            this.io_type = io_type;
            this.is_check = is_check;
        }

        public void setCheck(boolean is_check) {
            this.is_check = is_check;
        }
    }

    public OutInTypeDialog(Context context) {
        super(context);
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_out_in_type);
        if (BaseApplication.isPad()) {
            // Integer division runs first, so the width is about half the screen plus 6 px. For
            // example, 1400 gives 100 * 7 + 6 = 706, and 1000 gives 71 * 7 + 6 = 503.
            setWidth(PixelUtil.getSpecScreenW() / 14 * 7 + 6);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        mBinding = PopuOutInTypeBinding.bind(view);
        // Tapping the root view closes the popup without reporting any selection.
        view.setOnClickListener(v -> dismiss());
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Five columns on a tablet, four on a phone.
        mBinding.rvTypeList.setLayoutManager(new GridLayoutManager(getContext(), BaseApplication.isPad() ? 5 : 4));
        mBinding.rvTypeList.addItemDecoration(new DivItemDecoration(getContext(), 1, 8.0F, R.color.transparent));
        mBinding.rvTypeList.setAdapter(mAdapter = getAdapter());
    }

    @Override
    public void initViewObservable() {
        mBinding.tvConfirm.setOnClickListener(view -> {
            // With exactly one title checked that text is used as is; with none or with every item
            // checked the all-types label is used, and the partial label only for a count strictly
            // in between, so 3 of 25 checked gives the partial label and 0 of 25 gives the all
            // label.
            String type_title = titles.size() == 1 ? Arrays.toString(titles.toArray()).replace("[", "").replace("]", "") : (titles.size() > 0 && titles.size() < mAdapter.getData().size() ? "部分类型" : "全部类型");
            // Arrays.toString gives "[4, 1]", so stripping the brackets leaves "4, 1"; an empty
            // set gives "[]" and thus an empty string.
            String ins = Arrays.toString(this.ins.toArray()).replace("[", "").replace("]", "");
            String outs = Arrays.toString(this.outs.toArray()).replace("[", "").replace("]", "");
            if (null != mOutInTypeListener) {
                mOutInTypeListener.selectType(type_title, ins, outs);
            }
            dismiss();
        });
        mBinding.tvReset.setOnClickListener(view -> {
            ins.clear();
            outs.clear();
            titles.clear();
            // The beans are unchecked directly because the rebind below sets each box with its
            // listener removed, so the rebind does not call back into the sets.
            for (TypeBean typeBean : mAdapter.getData()) {
                typeBean.setCheck(false);
            }
            mAdapter.notifyDataSetChanged();
            // Confirming right after the reset reports the all-types label with empty ins and
            // outs, and closes the popup.
            mBinding.tvConfirm.performClick();
        });
    }

    //获取种类
    private BaseQuickAdapter<TypeBean, BaseViewHolder> getAdapter() {
        // The tablet list has 21 entries and the phone list adds four more for 25. The same value
        // string can appear once with io_type 1 and once with 2. Such values stay apart because
        // they land in different sets.
        List<TypeBean> types = new ArrayList<>();
        types.add(new TypeBean("采购入库", "4", 1, false));
        types.add(new TypeBean("采购出库", "6", 2, false));
        types.add(new TypeBean("退货入库", "1", 1, false));
        types.add(new TypeBean("销售出库", "1", 2, false));
        types.add(new TypeBean("盘盈入库", "3", 1, false));
        types.add(new TypeBean("盘亏出库", "3", 2, false));
        types.add(new TypeBean("调拨入库", "6", 1, false));
        types.add(new TypeBean("调拨出库", "5", 2, false));
        types.add(new TypeBean("改码入库", "7", 1, false));
        types.add(new TypeBean("改码出库", "7", 2, false));
        types.add(new TypeBean("编辑入库", "2", 1, false));
        types.add(new TypeBean("编辑出库", "2", 2, false));
        types.add(new TypeBean("商品导入", "5", 1, false));
        types.add(new TypeBean("货损出库", "4", 2, false));
        types.add(new TypeBean("货损作废入库", "8", 1, false));
        types.add(new TypeBean("销售作废入库", "9", 1, false));
        types.add(new TypeBean("退货作废出库", "8", 2, false));
        types.add(new TypeBean("采购作废入库", "10", 1, false));
        types.add(new TypeBean("采购作废出库", "9", 2, false));
        types.add(new TypeBean("调拨作废入库", "11", 1, false));
        types.add(new TypeBean("调拨作废出库", "10", 2, false));
        if (!BaseApplication.isPad()) {
            types.add(new TypeBean("销售出库(订货单)", "11", 2, false));
            types.add(new TypeBean("订货单作废入库", "12", 1, false));
            types.add(new TypeBean("补货订货作废出库", "12", 2, false));
            types.add(new TypeBean("补货订货单入库", "13", 1, false));
        }
        return new BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_out_in_type, types) {
            @Override
            protected void convert(BaseViewHolder helper, TypeBean item) {
                helper.setText(R.id.cb_type_text, item.text);
                CheckBox cb_type_text = helper.getView(R.id.cb_type_text);
                // drop the listener of a recycled holder so it does not touch the previous item
                cb_type_text.setOnCheckedChangeListener(null);
                cb_type_text.setChecked(item.is_check);
                cb_type_text.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Titles are keyed by text, which differs for every entry in the list, so
                    // removing on uncheck drops exactly this item.
                    if (isChecked) {
                        titles.add(item.text);
                    } else {
                        titles.remove(item.text);
                    }
                    if (item.io_type == 1) {
                        if (isChecked) {
                            ins.add(item.value);
                        } else {
                            ins.remove(item.value);
                        }
                    } else {
                        if (isChecked) {
                            outs.add(item.value);
                        } else {
                            outs.remove(item.value);
                        }
                    }
                    // Keeps the bean in step with the box so a later rebind or reset sees the
                    // current state.
                    item.setCheck(isChecked);
                });
            }
        };
    }

    /**
     * Repeated taps on the same anchor alternate between showing the popup below it and closing
     * it.
     */
    public void toggleAsDropDown(View anchor) {
        if (getPopupWindow().isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}

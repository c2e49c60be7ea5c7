/*
 * Shows a full-screen popup with a four-column grid of stock-flow types as checkboxes, lets the
 * user pick any mix, and reports the pick through OutInTypeListener. Each checkbox change updates
 * three shared sets: the texts of checked rows and, split by direction, the codes of checked
 * in-types and out-types. Confirm turns these sets into a summary title plus comma-separated in
 * and out code strings, then dismisses; reset unchecks everything and then confirms. The sets and
 * the beans' checked flags stay on this instance, so a later showing starts from the previous
 * choice.
 */
package com.zalbenor.business.ui.componentUI.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.databinding.PopuOutInTypeBinding;
import com.zalbenor.business.listener.OnBaseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Describe (流水类型)
 */
public class OutInTypeDialog extends BaseCustomPopup implements OnBaseListener {
    private PopuOutInTypeBinding mBinding;
    private OutInTypeListener mOutInTypeListener;
    private BaseQuickAdapter<TypeBean, BaseViewHolder> mAdapter;
    /**
     * Codes of checked rows with io_type 1. Codes repeat across directions, e.g. "1" is both 退货入库
     * and 销售出库, so in and out codes are kept in separate sets.
     */
    private final Set<String> ins = new HashSet<>();
    private final Set<String> outs = new HashSet<>();
    /**
     * Texts of checked rows, used only to build the title passed on confirm.
     */
    private final Set<String> titles = new HashSet<>();

    public OutInTypeDialog(Context context) {
        super(context);
        createPopup();
    }

    public void setOutInTypeListener(OutInTypeListener outInTypeListener) {
        this.mOutInTypeListener = outInTypeListener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_out_in_type);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        mBinding = DataBindingUtil.bind(view);
        // A click on the popup's root view dismisses it without reporting anything.
        view.setOnClickListener(view1 -> dismiss());
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Four columns, with a transparent divider from DivItemDecoration between cells.
        mBinding.rvTypeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rvTypeList.addItemDecoration(new DivItemDecoration(getContext(), 1, 8, R.color.transparent));
        mBinding.rvTypeList.setAdapter(mAdapter = getAdapter());
    }

    @Override
    public void initViewObservable() {
        mBinding.tvConfirm.setOnClickListener(view -> {
            String title;
            // One checked row gives its own text; some but not all give 部分类型; none or all give
            // 全部类型. E.g. 3 of the 25 rows checked gives 部分类型.
            if (titles.size() == 1)
                title = Arrays.toString(titles.toArray()).replace("[", "").replace("]", "");
            else if (titles.size() > 0 && titles.size() < mAdapter.getData().size())
                title = "部分类型";
            else
                title = "全部类型";
            // Arrays.toString joins with ", " inside brackets, which are then removed: a set
            // holding "4" and "1" gives "4, 1" in HashSet order, and an empty set gives "".
            String in = Arrays.toString(ins.toArray()).replace("[", "").replace("]", "");
            String out = Arrays.toString(outs.toArray()).replace("[", "").replace("]", "");
            if (mOutInTypeListener != null)
                mOutInTypeListener.selectType(title, in, out);
            dismiss();
        });
        mBinding.tvReset.setOnClickListener(view -> {
            ins.clear();
            outs.clear();
            titles.clear();
            for (TypeBean bean : mAdapter.getData()) {
                bean.setCheck(false);
            }
            mAdapter.notifyDataSetChanged();
            // Confirming after the clear means the listener always receives 全部类型 with empty in and
            // out strings on reset.
            mBinding.tvConfirm.performClick();
        });
    }

    /**
     * Each row pairs a label with a code and a direction, where io_type 1 is in and 2 is out; the
     * same code string may appear once per direction.
     */
    private BaseQuickAdapter<TypeBean, BaseViewHolder> getAdapter() {
        List<TypeBean> list = new ArrayList<>();
        list.add(new TypeBean("采购入库", "4", 1, false));
        list.add(new TypeBean("采购出库", "6", 2, false));
        list.add(new TypeBean("退货入库", "1", 1, false));
        list.add(new TypeBean("销售出库", "1", 2, false));
        list.add(new TypeBean("盘盈入库", "3", 1, false));
        list.add(new TypeBean("盘亏出库", "3", 2, false));
        list.add(new TypeBean("调拨入库", "6", 1, false));
        list.add(new TypeBean("调拨出库", "5", 2, false));
        list.add(new TypeBean("改码入库", "7", 1, false));
        list.add(new TypeBean("改码出库", "7", 2, false));
        list.add(new TypeBean("编辑入库", "2", 1, false));
        list.add(new TypeBean("编辑出库", "2", 2, false));
        list.add(new TypeBean("商品导入", "5", 1, false));
        list.add(new TypeBean("货损出库", "4", 2, false));
        list.add(new TypeBean("货损作废入库", "8", 1, false));
        list.add(new TypeBean("销售作废入库", "9", 1, false));
        list.add(new TypeBean("退货作废出库", "8", 2, false));
        list.add(new TypeBean("采购作废入库", "10", 1, false));
        list.add(new TypeBean("采购作废出库", "9", 2, false));
        list.add(new TypeBean("调拨作废入库", "11", 1, false));
        list.add(new TypeBean("调拨作废出库", "10", 2, false));
        list.add(new TypeBean("销售出库(订货单)", "11", 2, false));
        list.add(new TypeBean("订货单作废入库", "12", 1, false));
        list.add(new TypeBean("补货订货作废出库", "12", 2, false));
        list.add(new TypeBean("补货订货单入库", "13", 1, false));
        return new BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_out_in_type, list) {
            @Override
            protected void convert(BaseViewHolder holder, TypeBean item) {
                holder.setText(R.id.cb_type_text, item.text);
                CheckBox checkBox = holder.getView(R.id.cb_type_text);
                // detach the listener of a recycled item before restoring the state
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.is_check);
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Each change updates titles and exactly one of ins or outs, so the sets
                    // always match the checked rows.
                    if (isChecked) titles.add(item.text);
                    else titles.remove(item.text);
                    if (item.io_type == 1) {
                        if (isChecked) ins.add(item.value);
                        else ins.remove(item.value);
                    } else {
                        if (isChecked) outs.add(item.value);
                        else outs.remove(item.value);
                    }
                    // Writing the state back to the bean lets a recycled row restore it in convert
                    // and lets reset clear it.
                    item.setCheck(isChecked);
                });
            }
        };
    }

    /**
     * Opens the popup below the anchor, or closes it when it is already showing.
     */
    public void toggleAsDropDown(View parent) {
        if (getPopupWindow().isShowing()) dismiss();
        else showAsDropDown(parent);
    }

    public interface OutInTypeListener {
        void selectType(String title, String in, String out);
    }

    public static class TypeBean {
        public String text;
        public String value;
        public int io_type;
        public boolean is_check;

        public TypeBean(String text, String value, int io_type, boolean is_check) {
            this.text = text;
            this.value = value;
            this.io_type = io_type;
            this.is_check = is_check;
        }

        public void setCheck(boolean check) {
            is_check = check;
        }
    }
}

/*
 * Draws one VIP grade choice from a map of Integer values, keyed by the constants declared here.
 * Each bind sets whether the cell is enabled and the grade label. A tap passes the grade number to
 * the CallBack.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;
import android.view.ViewGroup;

import com.frame.core.util.utils.ScreenUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemVipGradeBinding;

import java.util.Map;

public class VipGradeItem implements TAdapterItem<Map<String, Integer>, ItemVipGradeBinding> {
    /**
     * GRADE_CHECK and GRADE are read with == 0, which unboxes the values. Both keys must therefore
     * be present with non-null values. GRADE_ICON is not read in this class.
     */
    public static final String GRADE_CHECK = "grade_check";
    public static final String GRADE = "grade";
    public static final String GRADE_ICON = "grade_icon";

    private ItemVipGradeBinding binding;

    private CallBack callBack;

    public VipGradeItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_vip_grade;
    }

    @Override
    public void initItemViews(ItemVipGradeBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onSetViews() {
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // The width is one fifth of the screen width, so five grade cells fit across.
        layoutParams.width = ScreenUtils.getScreenWidth() / 5;
        binding.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    public void onUpdateViews(Map<String, Integer> model, int position) {
        // The name view is enabled only when GRADE_CHECK is 0.
        binding.tvVipName.setEnabled(model.get(GRADE_CHECK) == 0);

        // Grade 0 shows "无会员价". Any other grade shows as V plus the number, for example 3 shows
        // "V3".
        if (model.get(GRADE) == 0) {
            binding.tvVipName.setText("无会员价");
        } else {
            binding.tvVipName.setText(String.format("V%s", model.get(GRADE)));
        }
        binding.getRoot().setOnClickListener(v -> {
            if (callBack != null) {
                // The grade is passed on as is, so a tap on the 0 cell reports grade 0.
                callBack.selectVip(model.get(GRADE));
            }
        });
    }

    @Override
    public void onChangePartViews(Map<String, Integer> model, Bundle payloads, int position) {

    }

    public interface CallBack {
        void selectVip(Integer vipGrade);
    }
}

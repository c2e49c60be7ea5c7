/*
 * Shows member grades 0 to 9 as selectable labels and reports a tapped grade through the callback
 * after checking the default shop's role permissions. getGradeList builds the ten entries used as
 * the initial data, each a map of grade, icon resource and check flag. setSelectVipGrade stores
 * the chosen grade and flips the check flags, and convert then disables the selected label. The
 * callback can block every switch through checkEditOrder.
 */
package com.zalbenor.business.ui.componentUI.grade;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.TokenShared;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipGradeAdapter extends BaseQuickAdapter<Map<String, Integer>, BaseViewHolder> {
    public static final String GRADE = "grade";
    public static final String GRADE_ICON = "grade_icon";
    public static final String GRADE_CHECK = "grade_check";

    /**
     * Static, so it is shared by every instance; the click handler lets this grade through even
     * when it is above the role's vip_limit.
     */
    public static int selfVipGrade;
    private CallBack callBack;

    public VipGradeAdapter(CallBack callBack) {
        super(R.layout.item_vip_grade, getGradeList());
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Integer> grade) {
        // Grade 0 shows the no-member-price text; any other grade shows "V" plus the number, e.g.
        // 3 becomes "V3".
        holder.setText(R.id.tv_vip_name, grade.get(GRADE) != 0 ? String.format("V%s", grade.get(GRADE)) : "无会员价");

        //处于选中状态
        holder.setEnabled(R.id.tv_vip_name, grade.get(GRADE_CHECK) == 0);
        holder.getView(R.id.tv_vip_name).setOnClickListener(view -> {
            //编辑订单不能切换会员等级
            if (callBack != null && callBack.checkEditOrder()) return;

            ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
            //最后是我的店铺，不判断权限
            if (null == shopBean || shopBean.getUser_roles() == null || shopBean.getUser_roles().getId() == 0) {
                // No shop, no role or a role id of 0 skips all permission checks.
                if (callBack != null) {
                    callBack.selectVip(grade.get(GRADE));
                }
                return;
            }

            //判断有没有修改会员价的权限
            if (shopBean.getUser_roles().getUpdate_goods_amount() == 0) {
                Toaster.showLong("该账号无权限使用当前会员等级！");
                return;
            }
            //判断选择会员等级权限
            if (grade.get(GRADE) <= shopBean.getUser_roles().getVip_limit() || (callBack != null && grade.get(GRADE) == selfVipGrade)) {
                // With vip_limit 3, grades 0 to 3 pass, and grade 5 passes only when it equals
                // selfVipGrade.
                callBack.selectVip(grade.get(GRADE));
            } else {
                Toaster.showLong("该账号无权限使用当前会员等级！");
                return;
            }
        });
    }

    /**
     * 会员等级数据
     */
    public static List<Map<String, Integer>> getGradeList() {
        List<Map<String, Integer>> grades = new ArrayList<>();
        int[] icons = new int[]{0, R.mipmap.ic_v1, R.mipmap.ic_v2, R.mipmap.ic_v3, R.mipmap.ic_v4, R.mipmap.ic_v5, R.mipmap.ic_v6, R.mipmap.ic_v7, R.mipmap.ic_v8, R.mipmap.ic_v9};
        // The index doubles as the grade and the icon index; icons[0] is 0 because grade 0 has no
        // icon.
        for (int i = 0; i < 10; i++) {
            Map<String, Integer> map = new HashMap<>();
            map.put(GRADE, i);//等级
            map.put(GRADE_ICON, icons[i]);//等级对应图标
            map.put(GRADE_CHECK, 0);//选中状态
            grades.add(map);
        }
        return grades;
    }

    /**
     * 记录选中的会员等级
     */
    public void setSelectVipGrade(int grade) {
        selfVipGrade = grade;
        for (Map<String, Integer> map : getData()) {
            // Unboxes the stored Integer, so exactly one entry gets flag 1 when the grade is in
            // range, and none when it is not.
            if (map.get(GRADE) == grade) {
                map.put(GRADE_CHECK, 1);//选中
            } else {
                map.put(GRADE_CHECK, 0);//取消选中
            }
        }
        // A full refresh is needed because the previously selected label must be re-enabled as
        // well.
        notifyDataSetChanged();
    }

    public interface CallBack {
        void selectVip(Integer vipGrade);

        boolean checkEditOrder();
    }
}

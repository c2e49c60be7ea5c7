/*
 * A list dialog that shows customer groups by name so one can be picked. It reuses the VIP list
 * layout and restyles the title in initData, where the adapter is also created over the list
 * passed to the constructor. Its height is half the screen. A click listener can only reach the
 * adapter once initData has run; the caller dismisses the dialog and reads the chosen position
 * against the same list.
 */
package com.zalbenor.business.ui.customerUI.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogVipListBinding;

import java.util.List;

public class GroupDialog extends NBaseCustomDialog<DialogVipListBinding> {
    /**
     * Held by reference and given to the adapter directly, so row positions line up with indexes
     * in the caller's list.
     */
    private List<CustomerGroupBean> mGroupInfos;
    private BaseQuickAdapter<CustomerGroupBean, BaseViewHolder> mAdapter;

    public GroupDialog(Context context, List<CustomerGroupBean> groupInfos) {
        super(context);
        mGroupInfos = groupInfos;
    }

    @Override
    public void initParam() {

    }

    @Override
    protected DialogVipListBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogVipListBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        mBinding.tvTitle.setText("请选择客户分组");
        // The title colour, background, gravity and size are set in code because the inflated
        // layout is the VIP list one.
        mBinding.tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        mBinding.tvTitle.setBackgroundResource(R.drawable.draw_top_full_theme);
        mBinding.tvTitle.setGravity(Gravity.CENTER);
        mBinding.tvTitle.setTextSize(16);
        mBinding.ivBorder1.setVisibility(View.VISIBLE);
        // The adapter only exists from here on; setOnItemClickListener before this point has no
        // effect.
        mAdapter = getAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    protected int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    protected int getDialogHeight() {
        // Half the screen height, e.g. 1920 px gives 960 px; the list scrolls inside that.
        return PixelUtil.getScreenH() / 2;
    }

    private BaseQuickAdapter<CustomerGroupBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<CustomerGroupBean, BaseViewHolder>(R.layout.item_text02, mGroupInfos) {
            @Override
            protected void convert(BaseViewHolder holder, CustomerGroupBean item) {
                // Each row shows only group_name; the id is read by the caller from the list at
                // the clicked position.
                holder.setText(R.id.tv, item.group_name);
            }
        };
    }

    /**
     * Silently skipped while mAdapter is null. A later call replaces the previous listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }
}

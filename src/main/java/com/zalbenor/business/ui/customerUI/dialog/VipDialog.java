/*
 * Shows a half-screen dialog listing a no-level entry followed by nine numbered membership levels,
 * and maps a chosen label back to its number. initData styles the title and builds the adapter
 * from getData, so setOnItemClickListener only takes effect once initData has run. vipInt is the
 * inverse of the labels getData produces.
 */
package com.zalbenor.business.ui.customerUI.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogVipListBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class VipDialog extends NBaseCustomDialog<DialogVipListBinding> {

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public VipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected DialogVipListBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogVipListBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mBinding.tvTitle.setText("会员等级");
        mBinding.tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        mBinding.tvTitle.setBackgroundResource(R.drawable.draw_top_full_theme);
        mBinding.tvTitle.setGravity(Gravity.CENTER);
        mBinding.tvTitle.setTextSize(16);
        mBinding.ivBorder1.setVisibility(View.VISIBLE);

        mAdapter = getAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    protected int getDialogHeight() {
        // Half of the screen height, e.g. a screen 1920 pixels high gives a dialog 960 high.
        return PixelUtil.getScreenH()/2;
    }

    @Override
    public void initViewObservable() {

    }

    private BaseQuickAdapter<String, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text02, getData()) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, String item) {
               helper.setText(R.id.tv, item);
            }
        };
    }

    /**
     * Does nothing while mAdapter is null, that is before initData has built the adapter, so a
     * listener passed earlier is dropped.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        if (mAdapter!=null){
            mAdapter.setOnItemClickListener(listener);
        }
    }
    /**
     * Returns 0 for the no-level label and otherwise strips the level prefix and parses the rest,
     * e.g. the V7 label gives 7. Any other text makes parseInt throw NumberFormatException, and a
     * null key throws NullPointerException at replace.
     */
    public Integer vipInt(String key) {
        if ("（无）".equals(key)) {
            return 0;
        }
        return Integer.parseInt(key.replace("会员等级V", ""));
    }
    /**
     * Ten labels: index 0 is the no-level entry and index i (1 to 9) is level i, so a clicked
     * position equals its level number.
     */
    private List<String> getData(){
        List<String> list = new ArrayList<>();
        list.add("（无）");
        for (int i = 1; i <= 9; i++) {
            list.add("会员等级V" + i);
        }
        return list;
    }
}

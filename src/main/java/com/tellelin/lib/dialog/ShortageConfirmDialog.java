/*
 * Lists goods that are short and lets the user confirm or cancel, reporting the choice through
 * CallBack. initParam derives the shown list from the constructor data with
 * FormatUtils.formatShortageByGoodsList, so it must run before initData. initData hands that list
 * to the adapter, replacing the raw data the adapter was built with. Touches outside do not close
 * the dialog, so it ends only through one of its two buttons.
 */
package com.tellelin.lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.DialogShortageConfirmBinding;

import java.util.List;

public class ShortageConfirmDialog extends NBaseCustomDialog<DialogShortageConfirmBinding> {
    private List<OpGoodsEntity> data;
    private List<OpGoodsEntity> list;
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;
    private CallBack callBack;

    public ShortageConfirmDialog(Context context, List<OpGoodsEntity> data) {
        super(context);
        this.data = data;
    }

    @Override
    protected DialogShortageConfirmBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogShortageConfirmBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // Outside taps are blocked so that one of the two callbacks is always the way out.
        setCanceledOnTouchOutside(false);
        list = FormatUtils.formatShortageByGoodsList(data);
    }

    @Override
    public void initData() {
        mBinding.rvShortage.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a transparent 10f gap.
        mBinding.rvShortage.addItemDecoration(new DivItemDecoration(getContext(), RecyclerView.VERTICAL, 10f, R.color.transparent));
        mBinding.rvShortage.setAdapter(mAdapter = getAdapter());
        // Replaces the constructor data the adapter was created with by the formatted list.
        mAdapter.setNewInstance(list);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvCancel.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the callback runs with the dialog
            // already closing.
            dismiss();
            if (callBack != null) {
                callBack.onClickRightClose();
            }
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onClickBottomConfirm();
            }
        });
    }

    @Override
    protected int getDialogWidth() {
        // On a pad the dialog takes half the screen width; otherwise it takes the full width minus
        // 120 pixels.
        if (BaseApplication.isPad()) {
            return PixelUtil.getScreenW() / 2;
        }
        return PixelUtil.getScreenW() - 120;
    }

    @Override
    protected int getDialogHeight() {
        // Integer division runs first, so a 1001-pixel screen gives 250 * 2 = 500.
        return PixelUtil.getScreenH() / 4 * 2;
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_shortage_confirm, data) {
            @Override
            protected void convert(BaseViewHolder holder, OpGoodsEntity itemBean) {
                holder.setText(R.id.tv_item_no, itemBean.getItemNo());
                // An empty or null item number hides its view instead of leaving a blank line.
                holder.getView(R.id.tv_item_no).setVisibility(TextUtils.isEmpty(itemBean.getItemNo()) ? View.GONE : View.VISIBLE);
                // Renders as "color : size"; a null color or size prints as "null".
                holder.setText(R.id.tv_attr, String.format("%s : %s", itemBean.getColor(), itemBean.getSize()));
            }
        };
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClickBottomConfirm();

        void onClickRightClose(); // 取消
    }
}

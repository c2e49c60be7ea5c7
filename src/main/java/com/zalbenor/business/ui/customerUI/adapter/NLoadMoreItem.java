/*
 * List footer that shows loading, pull-up, end-of-data or empty text. It has two modes kept in
 * loadState. Mode 1 (setIndexLoadMoreState) also resizes the footer: a twelfth of the screen
 * height while more can load, or full height for the empty state. Mode 2 (setLoadMoreState)
 * changes only the text. Setters may run before a binding exists. initItemViews and onUpdateViews
 * then reapply the stored mode and isCanLoading to the views.
 */
package com.zalbenor.business.ui.customerUI.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.frame.core.adapter.FootLoading;
import com.frame.core.util.utils.ScreenUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemLoadMoreBinding;

/**
 * 列表 底部 加载中  样式
 */

public class NLoadMoreItem<T> implements TAdapterItem<T, ItemLoadMoreBinding>, FootLoading {
    private ItemLoadMoreBinding mBinding;
    /**
     * Screen height read at init. On a 2400 px screen, mode 1 with loading allowed gives a 200 px
     * footer.
     */
    private int gloaH;
    private int color = 0;
    private boolean isCanLoading = true;
    private boolean isLoading = false;
    /**
     * null until a state setter runs; 1 means mode 1 and 2 means mode 2.
     */
    private Integer loadState = null;

    @Override
    public int getLayoutResId() {
        return R.layout.item_load_more;
    }

    @Override
    public void initItemViews(ItemLoadMoreBinding binding) {
        mBinding = binding;
        this.gloaH = ScreenUtils.getScreenHeight();
        // Applies a state and canLoading value that were set before the binding existed.
        if (loadState != null && loadState == 2) {
            setLoadMoreState(isCanLoading);
        } else {
            setIndexLoadMoreState(isCanLoading);
        }
    }

    @Override
    public void onSetViews() {
        mBinding.loadingTv.setVisibility(View.VISIBLE);
        // The default colour 0 is fully transparent until setBackgroundColor is called.
        mBinding.getRoot().setBackgroundColor(color);
    }

    @Override
    public void onUpdateViews(T t, int position) {
        // Reapplied on each bind so a recycled footer view shows the current state.
        if (loadState != null){
            if (loadState == 1){
                setIndexLoadMoreState(isCanLoading);
            } else if (loadState == 2){
                setLoadMoreState(isCanLoading);
            }
        }
    }

    public void setBackgroundColor(int color) {
        this.color = color;
    }

    public void setCanLoading(boolean canLoading) {
        isCanLoading = canLoading;
    }

    public boolean isCanLoading() {
        return isCanLoading;
    }

    @Override
    public void onChangePartViews(T t, Bundle stateChange, int position) {

    }

    @Override
    public void setIndexLoadMoreState(boolean canLoading) {
        loadState = 1;
        isLoading = false;
        isCanLoading = canLoading;
        if (mBinding!=null){
            if (canLoading) {
                mBinding.getRoot().setVisibility(View.VISIBLE);
                mBinding.getRoot().getLayoutParams().height = gloaH / 12;
                completeLoading();
            } else {
                mBinding.getRoot().setVisibility(View.VISIBLE);
                // Full height lets the empty-state text fill the list area.
                mBinding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                nothing();
            }
        }
    }

    @Override
    public void setLoadMoreState(boolean canLoading) {
        loadState = 2;
        isLoading = false;
        isCanLoading = canLoading;
        if (mBinding!=null){
            if (canLoading) {
                completeLoading();
            } else {
                noDataToLoad();
            }
        }
    }

    @Override
    public void loadingMore() {
        // Set even before a binding exists. Only the two state setters clear it; completeLoading
        // and the other text methods do not.
        isLoading = true;
        if (mBinding!=null){
            mBinding.loadingTv.setText("加载中...");
            mBinding.loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void completeLoading() {
        if (mBinding!=null){
            mBinding.loadingTv.setText("上拉加载");
            mBinding.loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void noDataToLoad() {
        if (mBinding!=null){
            mBinding.loadingTv.setText("--加载完毕--");
            mBinding.loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void nothing() {
        if (mBinding!=null){
            mBinding.loadingTv.setText("暂无数据");
            mBinding.loadingProgress.setVisibility(View.GONE);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }
}

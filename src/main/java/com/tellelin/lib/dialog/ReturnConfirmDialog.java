/*
 * Shows a refund reminder with up to three sections and returns the user's picks through CallBack.
 * initParam copies the three lists out of the bean, so it must run before initData. initData then
 * builds each section, or hides its title and list when that list is null or empty. The confirm
 * button turns the per-item check flags into item-number sets. The sets are created only for
 * non-empty sections, so the callback can receive null for any of them. setCallBack must be called
 * before initData runs, or onAutoMarkedRed is never sent.
 */
package com.tellelin.lib.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.goods.RefundReminderBean;
import com.frame.core.util.PixelUtil;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.DialogReturnConfirmBinding;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ReturnConfirmDialog extends NBaseCustomDialog<DialogReturnConfirmBinding> {

    private RefundReminderBean data;
    private List<RefundReminderBean.RateInfoDTO> filteredGoodsInfo;
    private List<RefundReminderBean.RateInfoDTO> goodsRateInfo;
    private List<RefundReminderBean.RateInfoDTO> userRateInfo;

    private BaseQuickAdapter<RefundReminderBean.RateInfoDTO, BaseViewHolder> mGoodsAdapter;
    private BaseQuickAdapter<RefundReminderBean.RateInfoDTO, BaseViewHolder> mUserAdapter;

    private CallBack callBack;

    /**
     * Created in initData only when the matching list is non-empty, and left null otherwise.
     */
    private Set<Long> skuIdMaps;
    private Set<String> itemNoGoodsMaps;
    private Set<String> itemUserMaps;

    public ReturnConfirmDialog(Context context, RefundReminderBean data) {
        super(context);
        this.data = data;
    }

    @Override
    protected DialogReturnConfirmBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogReturnConfirmBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        filteredGoodsInfo = data.getFilteredGoodsInfo();
        goodsRateInfo = data.getGoodsRateInfo();
        userRateInfo = data.getUserRateInfo();
    }

    @Override
    public void initData() {
        if (filteredGoodsInfo != null && filteredGoodsInfo.size() > 0) {
            skuIdMaps = new HashSet<>();
            // The LinkedHashSet drops repeated item numbers but keeps first-seen order. For
            // example, items A, B, A display as "A、B".
            LinkedHashSet<String> useIndexId = new LinkedHashSet<>();

            for (RefundReminderBean.RateInfoDTO itemBean : filteredGoodsInfo) {
                skuIdMaps.add(itemBean.getSkuId());
                useIndexId.add(itemBean.getItemNo());
            }

            String filtered = String.join("、", useIndexId);
            mBinding.tvTitle01.setText(String.format("近%s个月未拿货", AppHelper.getReturnReminderMonthNum()));
            mBinding.tvFiltered.setText(filtered);
            // The filtered group starts checked, so confirming without touching it passes
            // skuIdMaps on.
            mBinding.tvFiltered.setChecked(true);

            // Fires once, during setup, with every SKU of the filtered goods, before the user has
            // confirmed anything.
            if (callBack != null) {
                callBack.onAutoMarkedRed(skuIdMaps);
            }
        } else {
            mBinding.tvTitle01.setVisibility(View.GONE);
            mBinding.tvFiltered.setVisibility(View.GONE);
        }

        if (goodsRateInfo != null && goodsRateInfo.size() > 0) {
            // Starts empty and is filled only by getItemNoMaps when confirm is tapped.
            itemNoGoodsMaps = new HashSet<>();
            mBinding.rvGoodsRate.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mBinding.rvGoodsRate.setAdapter(mGoodsAdapter = getAdapter(goodsRateInfo));
        } else {
            mBinding.tvTitle02.setVisibility(View.GONE);
            mBinding.rvGoodsRate.setVisibility(View.GONE);
        }

        if (userRateInfo != null && userRateInfo.size() > 0) {
            itemUserMaps = new HashSet<>();
            mBinding.rvUserRate.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mBinding.rvUserRate.setAdapter(mUserAdapter = getAdapter(userRateInfo));
        } else {
            mBinding.tvTitle03.setVisibility(View.GONE);
            mBinding.rvUserRate.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvFiltered.setOnClickListener(v -> {
            // A click only flips the checked state; whether the SKUs are sent is decided at
            // confirm time.
            mBinding.tvFiltered.toggle();
        });

        mBinding.tvCancel.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onClickBottomKnown();
            }
            dismiss();
        });

        mBinding.tvConfirm.setOnClickListener(v -> {
            // Rebuilds the item-number sets from the current check flags before the callback reads
            // them.
            getItemNoMaps();
            if (callBack != null) {
                if (mBinding.tvFiltered.isChecked()) {
                    callBack.onClickBottomConfirm(skuIdMaps, itemNoGoodsMaps, itemUserMaps);
                } else {
                    // Unchecking the filtered group sends null instead of the SKU set, while the
                    // two item-number sets are still sent.
                    callBack.onClickBottomConfirm(null, itemNoGoodsMaps, itemUserMaps);
                }
            }
            dismiss();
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
        // Integer division runs first, so a 1000-pixel screen gives 333 * 2 = 666 rather than 667.
        return PixelUtil.getScreenH() / 3 * 2;
    }

    /**
     * Both grids share this item layout, and each keeps its check state on the bean.
     */
    private BaseQuickAdapter<RefundReminderBean.RateInfoDTO, BaseViewHolder> getAdapter(List<RefundReminderBean.RateInfoDTO> mRequestList) {
        return new BaseQuickAdapter<RefundReminderBean.RateInfoDTO, BaseViewHolder>(R.layout.item_return_confirm, mRequestList) {
            @Override
            protected void convert(BaseViewHolder holder, RefundReminderBean.RateInfoDTO itemBean) {
                holder.setText(R.id.tv_item_no, itemBean.getItemNo());
                CheckedTextView checkedTextView = holder.getView(R.id.tv_item_no);

                checkedTextView.setOnClickListener(view -> {
                    checkedTextView.toggle();
                    // The state is written back to the bean so that a recycled view restores it at
                    // bind time, and so that getItemNoMaps can read it.
                    itemBean.setCheck(checkedTextView.isChecked());
                });
                checkedTextView.setChecked(itemBean.isCheck());
            }
        };
    }

    /**
     * Clearing first keeps earlier confirm taps from leaving stale item numbers. A null set means
     * that section was hidden, so its list is not walked.
     */
    private void getItemNoMaps() {
        if (itemNoGoodsMaps != null) {
            itemNoGoodsMaps.clear();
            for (RefundReminderBean.RateInfoDTO itemBean : goodsRateInfo) {
                if (itemBean.isCheck()) {
                    itemNoGoodsMaps.add(itemBean.getItemNo());
                }
            }
        }

        if (itemUserMaps != null) {
            itemUserMaps.clear();
            for (RefundReminderBean.RateInfoDTO itemBean : userRateInfo) {
                if (itemBean.isCheck()) {
                    itemUserMaps.add(itemBean.getItemNo());
                }
            }
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClickBottomKnown();

        void onClickBottomConfirm(Set<Long> skuIds, Set<String> itemNoGoodsMaps, Set<String> itemUserMaps);

        void onAutoMarkedRed(Set<Long> skuIds);
    }
}

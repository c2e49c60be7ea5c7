/*
 * Loads the summary once in initData, and again whenever the item no field sends a search or done
 * action. Each request carries the ids from the intent, the configured order mode and the trimmed
 * item no. A successful reply replaces mGoods, updates both counts and hands a copy to the
 * adapter. share builds its text from mGoods, so it reflects the last successful load. The adapter
 * shows each goods as a row whose colour children toggle on a tap.
 */
package com.tellelin.lib.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.draft.ShortageSummaryBean;
import com.frame.core.model.draft.ShortageSummaryDetailsBean;
import com.frame.core.params.ShortageParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ActivityShortageSummaryBinding;
import com.tellelin.lib.databinding.ItemShortageSummaryProvider1Binding;
import com.tellelin.lib.databinding.ItemShortageSummaryProvider2Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * 缺货汇总: the goods of the shortage orders whose ids come in "shortageOrderIds", one row per
 * goods that opens into its colours, with the count of goods and of pieces below. The item no
 * field narrows the summary on the server; share sends it as text.
 */
public class ShortageSummaryActivity extends NBaseDataActivity<ActivityShortageSummaryBinding> {
    private String shortageOrderIds;
    private final SummaryAdapter mAdapter = new SummaryAdapter();
    private List<ShortageSummaryDetailsBean> mGoods = new ArrayList<>();

    @Override
    protected void initParam() {
        // Passed on to the server unchanged; null when the intent has no such extra.
        shortageOrderIds = getIntent().getStringExtra("shortageOrderIds");
    }

    @Override
    protected ActivityShortageSummaryBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityShortageSummaryBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("缺货汇总");
        mBinding.rvSummary.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvSummary.setAdapter(mAdapter);
        getSummary();
    }

    @Override
    protected void initViewObservable() {
        mBinding.etItemNo.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the action; any other action goes on to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                getSummary();
                return true;
            }
            return false;
        });
        mBinding.tvShare.setOnClickListener(v -> share());
    }

    private void getSummary() {
        ShortageParams.Summary summary = new ShortageParams.Summary();
        // The order mode is read from ConfigShared on every request, so a change there shows on
        // the next search.
        summary.setOrder_mode(ConfigShared.instance().isSkuBillMode());
        summary.setShortageOrderIds(shortageOrderIds);
        summary.setItem_no(mBinding.etItemNo.getText().toString().trim());
        ShortageSummaryBean.shortageOrderSummary(summary, new ResponseFlowable<ShortageSummaryBean>(loadingDialog()) {
            @Override
            public void onSuccess(ShortageSummaryBean data) {
                // A missing list becomes empty, so both counts read 0 and share reports there is
                // nothing to send.
                mGoods = data.getShortage_goods() != null ? data.getShortage_goods() : new ArrayList<>();
                int total = 0;
                for (ShortageSummaryDetailsBean goods : mGoods) {
                    // E.g. goods with 5, 2 and 3 pieces show 共3款 and 10件.
                    total += goods.getNum();
                }
                mBinding.tvStockNum.setText(String.format("共%s款", mGoods.size()));
                mBinding.tvTotalNum.setText(String.format("%s件", total));
                // A copy, so changes the adapter makes to its own list, such as rows added on
                // expanding, do not reach mGoods.
                mAdapter.setList(new ArrayList<>(mGoods));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure the previous list and counts stay on screen.
                showMessage(throwable.getMessage());
            }
        });
    }

    // One line a goods and one a colour, e.g. "A001 共5件" then "  红 S×2 M×3 5".
    private void share() {
        // Also true before the first reply arrives and after a failed first load.
        if (mGoods.isEmpty()) {
            showMessage("暂无缺货单");
            return;
        }
        StringBuilder text = new StringBuilder("缺货汇总\n");
        for (ShortageSummaryDetailsBean goods : mGoods) {
            text.append(goods.getItem_no()).append(" 共").append(goods.getNum()).append("件\n");
            // E.g. goods A001 of 5 pieces with one colour row 红, size S, 5 pieces adds "A001 共5件"
            // and then "  红 S 5".
            for (BaseNode node : goods.getChildNode()) {
                // Every child node is cast to GoodsInfoDTO, so any other child type would throw
                // ClassCastException.
                ShortageSummaryDetailsBean.GoodsInfoDTO info = (ShortageSummaryDetailsBean.GoodsInfoDTO) node;
                text.append("  ").append(info.getColor_name()).append(" ").append(info.getSize_name())
                        .append(" ").append(info.getNum()).append("\n");
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser lets the user pick which app receives the plain text.
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Goods rows (ShortageSummaryDetailsBean) open and close on a tap; their children are the
     * colour rows (GoodsInfoDTO).
     */
    private static class SummaryAdapter extends BaseNodeAdapter {
        SummaryAdapter() {
            // Goods rows take the full span, which matters only under a grid layout manager.
            addFullSpanNodeProvider(new GoodsProvider());
            addNodeProvider(new ColorProvider());
        }

        @Override
        protected int getItemType(List<? extends BaseNode> data, int position) {
            // The 1 and 2 must match the providers' getItemViewType values, or no provider binds
            // the row.
            return data.get(position) instanceof ShortageSummaryDetailsBean ? 1 : 2;
        }
    }

    private static class GoodsProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_shortage_summary_provider1;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode node) {
            ShortageSummaryDetailsBean goods = (ShortageSummaryDetailsBean) node;
            ItemShortageSummaryProvider1Binding binding = ItemShortageSummaryProvider1Binding.bind(holder.itemView);
            binding.tvItemNo.setText(goods.getItem_no());
            // The colour count is the number of child nodes, whether or not the row is expanded.
            binding.tvColorNum.setText(String.format("%s色", goods.getChildNode().size()));
            binding.tvTotalNum.setText(String.valueOf(goods.getNum()));
            // The arrow is rotated 180 degrees while the goods is expanded.
            binding.ivArrow.setRotation(goods.isExpanded() ? 180 : 0);
        }

        @Override
        public void onClick(BaseViewHolder helper, android.view.View view, BaseNode data, int position) {
            // Toggles the goods' children in or out of the adapter's list at this position.
            getAdapter().expandOrCollapse(position);
        }
    }

    private static class ColorProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_shortage_summary_provider2;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode node) {
            ShortageSummaryDetailsBean.GoodsInfoDTO info = (ShortageSummaryDetailsBean.GoodsInfoDTO) node;
            ItemShortageSummaryProvider2Binding binding = ItemShortageSummaryProvider2Binding.bind(holder.itemView);
            binding.tvShortageColor.setText(info.getColor_name());
            binding.tvShortageSize.setText(info.getSize_name());
            binding.tvShortageQty.setText(String.valueOf(info.getNum()));
        }
    }
}

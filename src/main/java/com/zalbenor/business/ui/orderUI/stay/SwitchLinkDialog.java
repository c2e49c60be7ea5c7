/*
 * Full-screen dialog for switching which stock goods an order line is linked to. The caller sets
 * the order line with setSkuBean, and the sale flag, before the dialog initialises. initParam then
 * shows that line's original item number, colour, size, title and picture. Submitting a search
 * from the item-number field queries the warehouse stock list by the typed name and fills a
 * two-column grid. Tapping a grid entry reports the sale flag, a link code built from the order
 * line and the tapped stock item's id to the CallBack; the dialog does not dismiss itself.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.order.OrderRelevantBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.params.StockParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogSwitchLinkBinding;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.List;

public class SwitchLinkDialog extends NBaseCustomDialog<DialogSwitchLinkBinding> implements OnItemClickListener {

    /**
     * Query parameters reused for every search: the current warehouse, page 1, up to 100 results;
     * only the name changes between searches.
     */
    private StockParams.Goods mParams = new StockParams.Goods();
    private BaseQuickAdapter<StockListBean.StockBean, BaseViewHolder> mAdapter;
    private OrderRelevantBean.GoodsBean skuBean;
    private boolean isSell;

    private CallBack callBack;

    public void setSwitchCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public SwitchLinkDialog(Context context) {
        super(context);
        mParams.setWarehouse_id(AppHelper.getWarehouseId());
        mParams.setPerpage(100);
        mParams.setPage(1);
    }

    @Override
    protected DialogSwitchLinkBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogSwitchLinkBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        mBinding.toolbar.setNavigationOnClickListener(view -> dismiss());
        mBinding.tvWarehouse.setText(String.format("更换关联-%s", AppHelper.getWarehouseNameEmpty()));
        // skuBean is dereferenced here, so setSkuBean must be called before the base dialog runs
        // initParam.
        mBinding.tvLinkItemNo.setText(String.format("报单货号：%s", skuBean.getThird_item_no()));
        mBinding.tvLinkColor.setText(String.format("颜色：%s", skuBean.getThird_color()));
        mBinding.tvLinkSize.setText(String.format("尺码：%s", skuBean.getThird_size()));
        // With no short title, the title line is left blank rather than showing an empty label.
        mBinding.tvLinkShortTitle.setText(!StringUtils.isEmpty(skuBean.getShort_title()) ? String.format("标题：%s", skuBean.getShort_title()) : "");
        displayImage(mBinding.ivLinkImage, skuBean.getThird_pic_url());
    }

    @Override
    public void initData() {
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this);
        mBinding.rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvGoods.addItemDecoration(new DivItemDecorationSpace(1, 1, 1, 1));
        mBinding.rvGoods.setAdapter(mAdapter);

        // Only the IME search action triggers a query; returning false leaves the keyboard's
        // default handling in place.
        mBinding.etInputItemNo.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String name = view.getText().toString().trim();
                mParams.setName(name);
                // An empty search still requests the stock list, but its result is treated as
                // nothing to show.
                getStockList(TextUtils.isEmpty(name));
            }
            return false;
        });
    }

    @Override
    public void initViewObservable() {

    }

    private BaseQuickAdapter<StockListBean.StockBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<StockListBean.StockBean, BaseViewHolder>(R.layout.item_goods_link) {
            @Override
            protected void convert(final BaseViewHolder holder, StockListBean.StockBean bean) {
                holder.setText(R.id.tv_goods_item_no, bean.getItem_no());
                holder.setText(R.id.tv_goods_short_title, bean.getShort_title());
                displayImage(holder.getView(R.id.iv_image), bean.getPic_url_less());
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        StockListBean.StockBean item = mAdapter.getItem(position);
        // Taps are ignored when no callback is set or the position holds no item.
        if (item == null || callBack == null) return;
        // The link code joins the order line's third-party item number and its currently linked
        // item number, e.g. "A100:B200"; the tapped stock entry contributes only its id.
        String linkCode = String.format("%s:%s", skuBean.getThird_item_no(), skuBean.getItem_no());
        callBack.onLinkSubmit(isSell, linkCode, item.getId());
    }

    private void getStockList(boolean isVisiEmpty) {
        StockListBean.getStockList(mParams, new ResponseFlowable<StockListBean>((Dialog) null) {
            @Override
            public void onSuccess(final StockListBean data) {
                List<StockListBean.StockBean> stocks = data.getData();
                // For an empty search, the grid is hidden and the no-data label shown without
                // replacing the adapter's list, so earlier results stay in the adapter but out of
                // sight.
                if (isVisiEmpty) {
                    mBinding.tvNoData.setVisibility(View.VISIBLE);
                    mBinding.rvGoods.setVisibility(View.GONE);
                } else {
                    // Otherwise the grid shows the new results, and the no-data label appears only
                    // when the list is empty.
                    mBinding.tvNoData.setVisibility(stocks.size() > 0 ? View.GONE : View.VISIBLE);
                    mBinding.rvGoods.setVisibility(View.VISIBLE);
                    mAdapter.setList(stocks);
                }
                // Any empty result also raises a toast, including one from an empty search.
                if (stocks.size() == 0) {
                    Toaster.showLong("暂无该商品");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // A failed request only shows the error message; the grid keeps whatever it showed
                // before.
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    private void displayImage(View targetView, String url) {
        GlideEngine.createGlideEngine().loadCornerImage(
                getContext(), url, (ImageView) targetView);
    }

    /**
     * Takes the height in dp. flContainer's layout params are cast to LinearLayout.LayoutParams,
     * so it must sit inside a LinearLayout, and the binding must already be inflated.
     */
    public void setContainerHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.flContainer.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(height);
        mBinding.flContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setSkuBean(OrderRelevantBean.GoodsBean skuBean) {
        this.skuBean = skuBean;
    }

    /**
     * Passed back unchanged as the first argument of onLinkSubmit.
     */
    public void setSell(boolean sell) {
        isSell = sell;
    }

    /**
     * Receives the sale flag, the link code and the chosen stock item's id when a grid entry is
     * tapped.
     */
    public interface CallBack {
        void onLinkSubmit(boolean isSell, String linkCode, int itemId);
    }

}

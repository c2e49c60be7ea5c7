/*
 * Shows the paged in/out history of one stock item and loads data on demand for the nested
 * adapter. The query filter is built once from the fragment arguments, then changed in place by
 * the type drop-down and by reRequest, and each change reloads from the first page.
 * Pull-to-refresh and load-more reuse the same filter. When a period row expands, the adapter
 * calls back here, and a copy of the filter narrowed to that period fetches its movements into the
 * row's child adapter. Tapping a SKU line opens an order, damage, allot or replenish screen chosen
 * by the record's order type and voucher type.
 */
package com.zalbenor.business.ui.stockUI.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.model.outin.OutInDetailBean;
import com.frame.core.model.outin.OutInListBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.params.StockParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentStockOutInBinding;
import com.zalbenor.business.ui.allotUI.AllotDetailActivity;
import com.zalbenor.business.ui.damageUI.DamageDetailActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.replenishUI.detail.RepDetailActivity;
import com.tellelin.lib.componentUI.type.OutInTypeDialog;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

public class OutInDetailFragment extends NBaseDataFragment<FragmentStockOutInBinding> implements OutInTypeDialog.OutInTypeListener, OutInDetailAdapter.CallBack {

    private OutInDetailAdapter mAdapter;
    private PageUtil mPage = new PageUtil();
    /**
     * Shared query filter read by every list request and, through a deep copy, by every
     * period-detail request.
     */
    private StockParams.Type mParams;
    /**
     * Stock item from the arguments; when it is null the filter falls back to warehouse "0" and
     * shop 0 and sets no goods id.
     */
    private StockListBean.StockBean mBean;

    /**
     * Created on the first type-filter tap that has a context, then reused.
     */
    private OutInTypeDialog mOutInTypeDialog;

    /**
     * A non-empty depotIds replaces the stock item's own warehouse id in initParam.
     */
    public static OutInDetailFragment getInstance(StockListBean.StockBean bean, String depotIds) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("stocksBean", bean);
        bundle.putString("depotIds", depotIds);
        OutInDetailFragment fragment = new OutInDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_stock_out_in;
    }

    @Override
    protected void initParam() {
        Bundle bundle = super.getArguments();
        mBean = bundle.getParcelable("stocksBean");
        mParams = new StockParams.Type();
        if (mBean != null) mParams.setShop_goods_id(mBean.getId());
        // The warehouse defaults to the item's warehouse, or "0" without an item, and is then
        // overwritten when depotIds is non-empty.
        mParams.setWarehouse_id(mBean != null ? String.valueOf(mBean.getWarehouse_id()) : "0");
        if (!StringUtils.isEmpty(bundle.getString("depotIds"))) {
            mParams.setWarehouse_id(bundle.getString("depotIds"));
        }
        mParams.setShop_id(mBean != null ? mBean.getShop_id() : 0);
        // The load-more handler compares each page's row count with this page size to detect the
        // last page.
        mParams.setPerpage(mPage.getIntPageSize());
    }

    @Override
    protected void initData() {
        // The fragment is the adapter's CallBack, so period expansion and SKU taps land in the
        // methods below.
        mAdapter = new OutInDetailAdapter(this);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.addItemDecoration(new DivItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 4));
        mBinding.rv.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无数据");
        // The first load runs as a refresh, which resets paging and replaces any data.
        getOutInDetail(true);
    }

    @Override
    protected void initViewObservable() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more asks for the next page and appends it; pull-to-refresh restarts at the first
        // page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getOutInDetail(false));
        mBinding.srlRefresh.setOnRefreshListener(() -> getOutInDetail(true));

        mBinding.flType.setOnClickListener(v -> {
            // Without a context a tap does nothing; once created, the same dialog is toggled as a
            // drop-down under llStateView.
            if (null == mOutInTypeDialog && null != getContext()) {
                mOutInTypeDialog = new OutInTypeDialog(getContext());
                mOutInTypeDialog.setOutInTypeListener(this);
            }
            if (null != mOutInTypeDialog) {
                mOutInTypeDialog.toggleAsDropDown(mBinding.llStateView);
            }
        });
    }

    @Override
    public void selectType(String item, String inValue, String outValue) {
        Log.d("selectType=>", inValue + "--" + outValue);
        mBinding.tvTypeTitle.setText(item);
        // The chosen voucher types go into the shared filter, so later pages, refreshes and period
        // expansions all use them.
        mParams.setIn_vouchertype(inValue);
        mParams.setOut_vouchertype(outValue);
        getOutInDetail(true);
    }

    // 重置查询条件
    public void reRequest(int warehouseId, int productId) {
        // Only goods and warehouse change; the voucher-type filter and all other fields keep their
        // values.
        mParams.setShop_goods_id(productId);
        mParams.setWarehouse_id(String.valueOf(warehouseId));
        getOutInDetail(true);
    }

    private void getOutInDetail(boolean isRefresh) {
        // The page moves before the request; success then calls recordCurrentPage and failure
        // calls rollBackPage.
        if (isRefresh) mPage.indexPage();
        else mPage.nextPage();

        mParams.setPage(mPage.getIntCurrentPage());
        // List loads pass no dialog; the refresh spinner or the load-more footer shows progress
        // instead.
        OutInListBean.getOutInDate(mParams, new ResponseFlowable<OutInListBean>((Dialog) null) {
            @Override
            public void onSuccess(OutInListBean outInListBean) {
                List<OutInListBean.DataBean> list = outInListBean.getData();
                // A refresh replaces the whole list and does not check for a last page. On
                // load-more, a page shorter than perpage ends paging: if perpage were 20, a page
                // of 7 rows calls loadMoreEnd, while a full page leaves load-more open.
                if (isRefresh){
                    mAdapter.setNewInstance(list);
                    mBinding.srlRefresh.setRefreshing(false);
                }else {
                    mAdapter.addData(list);
                    if (list.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                // The spinner stops on either path, and only a failed load-more marks the footer
                // as failed.
                if (!isRefresh) mAdapter.getLoadMoreModule().loadMoreFail();
                mPage.rollBackPage();
            }
        });
    }

    /**
     * Called by the adapter when a period row expands; the response goes straight into that row's
     * holder and child adapter.
     */
    @Override
    public void getOutInDetail(final BaseViewHolder firstHolder, BaseQuickAdapter mSecondAdapter, String startTime, String endTime) {
        // Works on a deep copy so the period's start and end times never enter the shared filter
        // used for paging.
        StockParams.Type params = (StockParams.Type) CloneUtils.deepClone(mParams);
        params.setStarttime(startTime);
        params.setEndtime(endTime);
        OutInDetailBean.getOutInDetail(params, new ResponseFlowable<List<OutInDetailBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<OutInDetailBean> outInListBean) {
                // The child list becomes visible only after data arrives; on error it stays
                // hidden.
                firstHolder.getView(R.id.rv_second).setVisibility(View.VISIBLE);
                mSecondAdapter.setNewInstance(outInListBean);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    @Override
    public void gotoActivity(OutInDetailBean.StockDetailsBean stockDetails) {
        Bundle bundle = new Bundle();
        // shopId comes from the fragment's stock item, and warehouse_id comes from the tapped
        // record.
        bundle.putInt("shopId", mBean.getShop_id());
        bundle.putInt("warehouse_id", stockDetails.getWarehouse_id());

        // the detail page to open depends on the order type and the voucher type
        if (stockDetails.getOrder_type() == 1) {
            // With order type 1, voucher types 1 and 8 open the order page with the voucher id as
            // a string, 4 opens damage as lossId, 5 and 10 open allot as allocationId, and 6 and 9
            // open replenish as id; any other type does nothing.
            switch (stockDetails.getVouchertype()) {
                case 1:
                case 8:
                    bundle.putString("orderSn", stockDetails.getVoucherid());
                    startActivity(OrderNewDetailActivity.class, bundle);
                    break;
                case 4:
                    // Every target except the order page parses the voucher id as an int, so the
                    // id must be numeric there or parseInt throws NumberFormatException.
                    bundle.putInt("lossId", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(DamageDetailActivity.class, bundle);
                    break;
                case 5:
                    bundle.putInt("allocationId", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(AllotDetailActivity.class, bundle);
                    break;
                case 6:
                case 9:
                    bundle.putInt("id", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(RepDetailActivity.class, bundle);
                    break;
                case 10:
                    bundle.putInt("allocationId", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(AllotDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }
        } else {
            // Any other order type uses a different table: 1 and 9 open the order page, 4 and 10
            // open replenish, 6 and 11 open allot, and 8 opens damage. So voucher type 8 opens the
            // order page under order type 1 but the damage page here.
            switch (stockDetails.getVouchertype()) {
                case 1:
                case 9:
                    bundle.putString("orderSn", stockDetails.getVoucherid());
                    startActivity(OrderNewDetailActivity.class, bundle);
                    break;
                case 4:
                    bundle.putInt("id", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(RepDetailActivity.class, bundle);
                    break;
                case 6:
                    bundle.putInt("allocationId", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(AllotDetailActivity.class, bundle);
                    break;
                case 8:
                    bundle.putInt("lossId", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(DamageDetailActivity.class, bundle);
                    break;
                case 10:
                    bundle.putInt("id", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(RepDetailActivity.class, bundle);
                    break;
                case 11:
                    bundle.putInt("allocationId", Integer.parseInt(stockDetails.getVoucherid()));
                    startActivity(AllotDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }

}

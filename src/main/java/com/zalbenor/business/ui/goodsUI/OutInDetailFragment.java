/*
 * Shows a paged, filterable history of stock movements for one stock item and connects it to
 * OutInDetailAdapter. initParam builds a shared StockParams.Type from the fragment arguments,
 * initData installs the adapter and loads the first page, and initViewObservable wires load-more,
 * pull-to-refresh and the type filter, which all reload through getOutInDetail(boolean). The
 * adapter calls back here to load one date's detail rows, using a deep copy of the params narrowed
 * to that date's time range, and to open the screen for a voucher, chosen by order type and
 * voucher type.
 */
package com.zalbenor.business.ui.goodsUI;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.outin.OutInDetailBean;
import com.zalbenor.business.basic.model.outin.OutInListBean;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentStockOutInBinding;
import com.zalbenor.business.ui.allotUI.detail.AllocationDetailActivity;
import com.zalbenor.business.ui.componentUI.type.OutInTypeDialog;
import com.zalbenor.business.ui.damageUI.DamageDetailActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.replenishment.detail.RepOrderDetailActivity;
import com.zalbenor.business.util.CloneUtils;
import com.zalbenor.business.widget.MyLoadMoreView;

import java.util.List;

public class OutInDetailFragment extends NBaseDataFragment<FragmentStockOutInBinding> implements OutInTypeDialog.OutInTypeListener, OutInDetailAdapter.CallBack {
    private StockListBean.StockBean mBean;
    /**
     * Shared request state: the type filter writes voucher types into it, each page request writes
     * the page number, and per-date detail requests clone it instead of changing it.
     */
    private StockParams.Type mParams;
    private PageUtil mPageUtil = new PageUtil();

    private OutInDetailAdapter mAdapter;
    private OutInTypeDialog mOutInTypeDialog;

    /**
     * Pass an empty or null depotIds to keep the stock item's own warehouse; a non-empty value
     * replaces it in initParam.
     */
    public static OutInDetailFragment getInstance(StockListBean.StockBean mBean, String depotIds) {
        Bundle args = new Bundle();
        args.putParcelable("stocksBean", mBean);
        args.putString("depotIds", depotIds);
        OutInDetailFragment fragment = new OutInDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_stock_out_in;
    }

    @Override
    public void initParam() {
        Bundle rgs = super.getArguments();
        // mBean is dereferenced on the next line, so the arguments must come from getInstance with
        // a non-null bean.
        mBean = rgs.getParcelable("stocksBean");
        mParams = new StockParams.Type();
        mParams.setShop_goods_id(mBean.getId());
        mParams.setWarehouse_id(mBean != null ? String.valueOf(mBean.getWarehouse_id()) : "0");
        // A non-empty depotIds from the arguments overrides the warehouse id taken from the bean.
        if (!StringUtils.isEmpty(rgs.getString("depotIds"))) {
            mParams.setWarehouse_id(rgs.getString("depotIds"));
        }
        mParams.setShop_id(mBean != null ? mBean.getShop_id() : 0);
        // Per-page size matches PageUtil's page size, so the check in onSuccess that a page
        // returned fewer rows than perpage correctly detects the last page.
        mParams.setPerpage(mPageUtil.getPageSize());// 返回的数量
    }

    @Override
    public void initData() {
        mAdapter = new OutInDetailAdapter(this);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.addItemDecoration(new DivItemDecoration(getContext(), 1, 4.0F));
        mBinding.rv.setAdapter(mAdapter);
        // Placeholder text shown whenever the adapter has no rows.
        setEmptyViewContent(mAdapter, "暂无数据");

        // 请求数据
        getOutInDetail(true);
    }

    @Override
    public void initViewObservable() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more asks for the next page, which is appended rather than replacing the list.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getOutInDetail(false));

        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // The refresh spinner is hidden at once, and the first page reloads with no indicator.
            mBinding.srlRefresh.setRefreshing(false);
            getOutInDetail(true);// 刷新数据
        });
        // 筛选
        mBinding.flType.setOnClickListener(view -> {
            // The dropdown is created once, only when a Context exists, and reused on later taps.
            if (mOutInTypeDialog == null && getContext() != null) {
                mOutInTypeDialog = new OutInTypeDialog(getContext());
                mOutInTypeDialog.setOutInTypeListener(this);
            }
            if (mOutInTypeDialog != null) {
                mOutInTypeDialog.toggleAsDropDown(mBinding.llStateView);
            }
        });
    }

    @Override
    public void selectType(String title, String in_vouchertype, String out_vouchertype) {
        Log.d("selectType=>", in_vouchertype + "--" + out_vouchertype);
        mBinding.tvTypeTitle.setText(title);
        mParams.setIn_vouchertype(in_vouchertype);
        mParams.setOut_vouchertype(out_vouchertype);
        getOutInDetail(true);
    }

    private void getOutInDetail(boolean isRefresh) {
        if (isRefresh) {
            // The page is moved before the request; onSuccess records it and onError rolls it
            // back, so a failed load-more can be retried for the same page.
            mPageUtil.indexPage();
        } else {
            mPageUtil.nextPage();
        }
        mParams.setPage(mPageUtil.getIntCurrentPage());
        // The null cast only picks the Dialog constructor overload, so no dialog object is passed
        // for page loads.
        OutInListBean.getOutInDate(mParams, new ResponseObserver<OutInListBean>((Dialog) null) {
            @Override
            public void onSuccess(OutInListBean result) {
                List<OutInListBean.DataBean> data = result.getData();
                if (isRefresh) {
                    // A refresh replaces the rows and leaves the load-more state alone; only
                    // appended pages decide whether more can load.
                    mAdapter.setNewInstance(data);
                } else {
                    mAdapter.addData(data);
                    // With a page size of 20, a page of 12 rows ends load-more, while exactly 20
                    // rows allows another request.
                    if (data.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPageUtil.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
                mPageUtil.rollBackPage();
                // Only a failed load-more marks the load-more footer as failed; a failed refresh
                // just shows the message.
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    @Override
    public void getOutInDetail(BaseViewHolder helper, BaseQuickAdapter mSecondAdapter, String startData, String endDate) {
        // The deep copy keeps this date's start and end times out of mParams, which later page
        // requests reuse.
        StockParams.Type mparams = (StockParams.Type) CloneUtils.deepClone(mParams);
        mparams.setStarttime(startData);
        mparams.setEndtime(endDate);
        OutInDetailBean.getOutInDetail(mparams, new ResponseObserver<List<OutInDetailBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<OutInDetailBean> result) {
                // rv_second is made visible only after the detail loads; the adapter's toggle
                // reads that visibility as the expanded state.
                helper.getView(R.id.rv_second).setVisibility(View.VISIBLE);
                mSecondAdapter.setNewInstance(result);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    @Override
    public void gotoActivity(OutInDetailBean.StockDetailsBean bean) {
        Bundle bundle = new Bundle();
        // The shop id comes from this fragment's stock item, the warehouse id from the tapped
        // detail.
        bundle.putInt("shopId", mBean.getShop_id());
        bundle.putInt("warehouse_id", bean.getWarehouse_id());
        // Voucher type codes map to different screens depending on order_type: for example type 8
        // opens order detail by orderSn when order_type is 1, but damage detail by lossId
        // otherwise. Any type not listed opens nothing, and every branch except order detail
        // parses voucherid as an int, so it must be numeric there.
        if (bean.getOrder_type() == 1) {
            switch (bean.getVouchertype()){
                case 1:
                case 8:
                    bundle.putString("orderSn", bean.getVoucherid());
                    startActivity(OrderNewDetailActivity.class, bundle);
                    break;
                case 6:
                case 9:
                    bundle.putInt("id", Integer.parseInt(bean.getVoucherid()));
                    startActivity(RepOrderDetailActivity.class, bundle);
                    break;
                case 5:
                case 10:
                    bundle.putInt("allocationId", Integer.parseInt(bean.getVoucherid()));
                    startActivity(AllocationDetailActivity.class, bundle);
                    break;
                case 4:
                    bundle.putInt("lossId", Integer.parseInt(bean.getVoucherid()));
                    startActivity(DamageDetailActivity.class, bundle);
                    break;
            }
        } else {
            switch (bean.getVouchertype()){
                case 1:
                case 9:
                    bundle.putString("orderSn", bean.getVoucherid());
                    startActivity(OrderNewDetailActivity.class, bundle);
                    break;
                case 4:
                case 10:
                    bundle.putInt("id", Integer.parseInt(bean.getVoucherid()));
                    startActivity(RepOrderDetailActivity.class, bundle);
                    break;
                case 8:
                    bundle.putInt("lossId", Integer.parseInt(bean.getVoucherid()));
                    startActivity(DamageDetailActivity.class, bundle);
                    break;
                case 6:
                case 11:
                    bundle.putInt("allocationId", Integer.parseInt(bean.getVoucherid()));
                    startActivity(AllocationDetailActivity.class, bundle);
                    break;

            }
        }
    }
}

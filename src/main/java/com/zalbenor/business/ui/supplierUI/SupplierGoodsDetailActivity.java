/*
 * Shows the pickup detail of one goods item for one supplier and warehouse over a time range. The
 * static start method packs the goods id, the supplier and warehouse ids and the two time strings
 * into intent extras. initParam reads them back under the same keys and copies them into a single
 * SupplierParams.NhDetails request object. initData then attaches the list adapter and sends the
 * request; a success fills the header views and replaces the list rows.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.supplier.SupplierStatusDetailsBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.divitem.DivItemDecoration;
import com.zalbenor.business.databinding.ActivitySupplierGoodsDetailBinding;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

public class SupplierGoodsDetailActivity extends NBaseDataActivity<ActivitySupplierGoodsDetailBinding> {


    private int mSupplierId;
    private int mWarehouseId;
    private String mShopsGoodsId;
    private String sTime;

    private String eTime;

    private SupplierGoodsDetailAdapter mAdapter;

    private SupplierParams.NhDetails mParams;


    /**
     * The keys written here must match the ones read in initParam; null time strings pass through
     * to the request unchanged.
     */
    public static void start(Context mContext, String shopsGoodsId, int supplierId, int warehouseId, String sTime, String eTime) {
        Bundle bundle = new Bundle();
        bundle.putString("shopsGoodsId", shopsGoodsId);
        bundle.putInt("supplierId", supplierId);
        bundle.putInt("warehouseId", warehouseId);
        bundle.putString("sTime", sTime);
        bundle.putString("eTime", eTime);

        Intent intent = new Intent(mContext, SupplierGoodsDetailActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void initParam() {
        mShopsGoodsId = getIntent().getStringExtra("shopsGoodsId");
        // Missing int extras fall back to 0, so launching without start sends zero ids in the
        // request.
        mSupplierId = getIntent().getIntExtra("supplierId", 0);
        mWarehouseId = getIntent().getIntExtra("warehouseId", 0);
        sTime = getIntent().getStringExtra("sTime");
        eTime = getIntent().getStringExtra("eTime");

        // Built once here and reused by each getTransaction call, so the query parameters stay
        // fixed for the activity's lifetime.
        mParams = new SupplierParams.NhDetails();
        mParams.setShops_goods_id(mShopsGoodsId);
        mParams.setSupplier_id(mSupplierId);
        mParams.setWarehouse_id(mWarehouseId);
        mParams.setStarttime(sTime);
        mParams.setEndtime(eTime);

    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("拿货明细");

        mAdapter = new SupplierGoodsDetailAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvGoods.setAdapter(mAdapter);

        // Runs only after the adapter is attached, because onSuccess writes rows straight into
        // mAdapter.
        getTransaction(true);
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected ActivitySupplierGoodsDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierGoodsDetailBinding.inflate(inflater);
    }

    private void getTransaction(boolean isRefresh) {
        SupplierStatusDetailsBean.getSupplierGoodsDetails(mParams.getParams(), new ResponseFlowable<SupplierStatusDetailsBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierStatusDetailsBean data) {
                // The header is filled from the top-level fields first; then setNewInstance
                // replaces the whole row list with data.data rather than appending to it.
                setPageData(data);
                List<SupplierStatusDetailsBean.DataBean> data1 = data.data;
                mAdapter.setNewInstance(data1);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On error only the message is shown; the header and the list keep whatever they
                // showed before.
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Each count is formatted with %s, so a null field is shown as the text null after its label.
     */
    private void setPageData(SupplierStatusDetailsBean data) {
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), data.pic_url_less, mBinding.ivGoodsImg);

        mBinding.tvItemNo.setText(String.format("货号：%s", data.item_no));
        mBinding.tvTotal.setText(String.format("总计：%s", data.total_num));
        mBinding.tvGet.setText(String.format("已拿：%s", data.sale_num));
        mBinding.tvRefund.setText(String.format("已退：%s", data.return_num));

    }

}

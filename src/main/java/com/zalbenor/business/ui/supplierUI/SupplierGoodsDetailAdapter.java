/*
 * Binds each pickup-detail record to one row of item_goods_statistic_detail. Only finish_time is
 * reformatted, through AppHelper.stringW3cString with FORMAT5; colors, sizes, num and total_price
 * are written as given.
 */
package com.zalbenor.business.ui.supplierUI;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.supplier.SupplierStatusDetailsBean;
import com.zalbenor.business.R;

public class SupplierGoodsDetailAdapter extends BaseQuickAdapter<SupplierStatusDetailsBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public SupplierGoodsDetailAdapter() {
        super(R.layout.item_goods_statistic_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierStatusDetailsBean.DataBean item) {


        helper.setText(R.id.tv_finish_time, AppHelper.stringW3cString(item.finish_time, AppHelper.FORMAT5));
        helper.setText(R.id.tv_goods_color, item.colors);
        helper.setText(R.id.tv_goods_size, item.sizes);
        helper.setText(R.id.tv_goods_num, item.num);
        helper.setText(R.id.tv_total_price, item.total_price);


    }
}

/*
 * Shows one order's goods grouped into sale and return lists, lets the user tie each row to a shop
 * product, and submits the resulting links. initParam reads the order id and edit flag from the
 * Intent, initData builds both lists and loads them, and getOrderStayData fills each adapter's
 * list by flattening the server's groups, then running filterOrder and updateOrder. Row clicks
 * open SwitchLinkDialog, whose onLinkSubmit callback rewrites matching rows. The complete button
 * runs saveRelevantParams, which asks for confirmation when any row has sku_id 0 before
 * saveRelevantData posts the links and closes the screen.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.order.OrderRelevantBean;
import com.frame.core.params.OrderParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityOrderDetailStayRelevantBinding;
import com.zalbenor.business.util.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订单联动商品关联
 */
public class OrderStayRelevantActivity extends NBaseDataActivity<ActivityOrderDetailStayRelevantBinding> implements SwitchLinkDialog.CallBack {
    /**
     * Both adapters are created only through getSellAdapter and getRefundAdapter, which initData
     * calls. onlyListener, saveRelevantParams and the network callbacks read these fields directly
     * and rely on that having happened.
     */
    private OrderStayRelevantAdapter sellAdapter, refundAdapter;
    /**
     * Created on first use and then reused for every row, with its bean and list side replaced
     * before each show.
     */
    private SwitchLinkDialog linkDialog;

    /**
     * Falls back to -1 when the Intent has no "orderId" extra, and that value is still sent to the
     * server.
     */
    public int orderId;
    /**
     * When true, all rows stay visible and the complete button is shown; when false, linked rows
     * are removed and only the detail button is shown.
     */
    public boolean orderEdit;

    @Override
    protected void initParam() {
        orderId = getIntent().getIntExtra("orderId", -1);
        orderEdit = getIntent().getBooleanExtra("orderEdit", false);
    }

    @Override
    protected void initData() {
        mBinding.tvGotoDetail.setVisibility(orderEdit ? View.GONE : View.VISIBLE);
        mBinding.tvComplete.setVisibility(orderEdit ? View.VISIBLE : View.GONE);
        mBinding.rvSellGoods.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvReturnGoods.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSellGoods.setAdapter(getSellAdapter());
        mBinding.rvReturnGoods.setAdapter(getRefundAdapter());
        // Relation 0 is the same value onlyListener sends when the not-linked checkbox ends up
        // checked.
        getOrderStayData(orderId, 0);
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvGotoDetail.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), OrderStayDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderStatus", 10);
            startActivity(intent);
        });
        // The two labels work as a tab pair: the disabled label marks the visible list, and
        // clicking one shows its list and hides the other.
        mBinding.tvLinkSell.setOnClickListener(v -> {
            mBinding.tvLinkSell.setEnabled(false);
            mBinding.tvLinkReturn.setEnabled(true);
            mBinding.rvSellGoods.setVisibility(View.VISIBLE);
            mBinding.rvReturnGoods.setVisibility(View.GONE);
        });
        mBinding.tvLinkReturn.setOnClickListener(v -> {
            mBinding.tvLinkSell.setEnabled(true);
            mBinding.tvLinkReturn.setEnabled(false);
            mBinding.rvSellGoods.setVisibility(View.GONE);
            mBinding.rvReturnGoods.setVisibility(View.VISIBLE);
        });
        mBinding.llNotLinkGoods.setOnClickListener(onlyListener);
        // While this list is dragging or settling, the not-linked row loses its click listener and
        // the checkbox is enabled. At idle, onlyListener is restored and the checkbox is disabled
        // again. The return list below applies the same rules.
        mBinding.rvSellGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mBinding.llNotLinkGoods.setOnClickListener(onlyListener);
                        mBinding.cbNotLinkGoods.setEnabled(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mBinding.llNotLinkGoods.setOnClickListener(null);
                        mBinding.cbNotLinkGoods.setEnabled(true);
                        break;
                }
            }
        });
        mBinding.rvReturnGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mBinding.llNotLinkGoods.setOnClickListener(onlyListener);
                        mBinding.cbNotLinkGoods.setEnabled(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mBinding.llNotLinkGoods.setOnClickListener(null);
                        mBinding.cbNotLinkGoods.setEnabled(true);
                        break;
                }
            }
        });
        mBinding.tvComplete.setOnClickListener(view -> {
            saveRelevantParams();
        });
    }

    /**
     * Switches between the full list (relation 0) and the list fetched with relation 2. It returns
     * early while either list is scrolling or computing layout. onSuccess adds to each adapter's
     * current list instead of replacing it, so both adapters are reset before the refetch.
     * Example: unchecked becomes checked after the toggle, so relation 0 is sent; checked becomes
     * unchecked, so 2 is sent.
     */
    private final View.OnClickListener onlyListener = view -> {
        if ((mBinding.rvSellGoods.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING || mBinding.rvSellGoods.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING || mBinding.rvSellGoods.isComputingLayout())) {
            LogUtils.d("列表滑动中不允许操作");
            return;
        }
        if ((mBinding.rvReturnGoods.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING || mBinding.rvReturnGoods.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING || mBinding.rvReturnGoods.isComputingLayout())) {
            LogUtils.d("列表滑动中不允许操作");
            return;
        }
        sellAdapter.reset();
        refundAdapter.reset();
        mBinding.cbNotLinkGoods.toggle();
        boolean checked = mBinding.cbNotLinkGoods.isChecked();
        getOrderStayData(orderId, !checked ? 2 : 0);
    };

    @Override
    protected ActivityOrderDetailStayRelevantBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityOrderDetailStayRelevantBinding.inflate(inflater);
    }

    public OrderStayRelevantAdapter getSellAdapter() {
        if (sellAdapter == null) {
            sellAdapter = new OrderStayRelevantAdapter(orderEdit);
            // Looks the row up by the clicked position and opens the dialog with isSell true, so
            // onLinkSubmit later edits the sale list.
            sellAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                OrderRelevantBean.GoodsBean goodsBean = sellAdapter.getItem(i);
                showLinkDialog(goodsBean, i, true);
            });
        }
        return sellAdapter;
    }

    public OrderStayRelevantAdapter getRefundAdapter() {
        if (refundAdapter == null) {
            refundAdapter = new OrderStayRelevantAdapter(orderEdit);
            // Same as the sale adapter, but passes isSell false so a submitted link edits the
            // return list.
            refundAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                OrderRelevantBean.GoodsBean goodsBean = refundAdapter.getItem(i);
                showLinkDialog(goodsBean, i, false);
            });
        }
        return refundAdapter;
    }

    /**
     * 获取联动后商品数据
     *
     * @param orderId
     * @param relation
     */
    private void getOrderStayData(int orderId, int relation) {
        // The server returns sale and return goods as lists of groups, so the counts shown in the
        // labels are group counts, not row counts.
        OrderRelevantBean.getOrderRelevantData(orderId, relation, new ResponseFlowable<OrderRelevantBean>(loadingDialog()) {
            @Override
            public void onSuccess(OrderRelevantBean data) {
                mBinding.tvLinkSell.setText(String.format("销售单（%s款）", data.getSale_goods().size()));
                mBinding.tvLinkReturn.setText(String.format("退货单（%s款）", data.getReturn_goods().size()));
                // When both sides have groups the sale tab wins; when only one has groups that tab
                // is selected. When both are empty the previous tab state stays.
                if (data.getSale_goods().size() > 0 && data.getReturn_goods().size() > 0) {
                    mBinding.tvLinkSell.performClick();
                } else {
                    if (data.getSale_goods().size() > 0) {
                        mBinding.tvLinkSell.performClick();
                    }
                    if (data.getReturn_goods().size() > 0) {
                        mBinding.tvLinkReturn.performClick();
                    }
                }
                // The groups are flattened into the adapter's own backing list, so filterOrder and
                // updateOrder change what the adapter shows. If there are no sale groups, this
                // list, its warning icon and its refresh are all skipped.
                if (data.getSale_goods().size() > 0) {
                    List<OrderRelevantBean.GoodsBean> thirdSkus = sellAdapter.getData();
                    for (List<OrderRelevantBean.GoodsBean> thirdSkuList : data.getSale_goods()) {
                        thirdSkus.addAll(thirdSkuList);
                    }
                    filterOrder(thirdSkus);
                    boolean isOk = updateOrder(thirdSkus);
                    showWarnView(mBinding.tvLinkSell, isOk);
                    sellAdapter.notifyDataSetChanged();
                }
                // Same processing as the sale list, for the return side.
                if (data.getReturn_goods().size() > 0) {
                    List<OrderRelevantBean.GoodsBean> thirdSkus = refundAdapter.getData();
                    for (List<OrderRelevantBean.GoodsBean> thirdSkuList : data.getReturn_goods()) {
                        thirdSkus.addAll(thirdSkuList);
                    }
                    filterOrder(thirdSkus);
                    boolean isOk = updateOrder(thirdSkus);
                    showWarnView(mBinding.tvLinkReturn, isOk);
                    refundAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 设置有无警告标志
     *
     * @param tvLinkReturn
     * @param isOk
     */
    private void showWarnView(TextView tvLinkReturn, boolean isOk) {
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the icon would not appear. The icon goes in the
        // right-hand slot.
        if (isOk) {
            tvLinkReturn.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getDrawable(R.mipmap.ic_order_warn2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLinkReturn.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 非编辑模式下移除已关联的商品
     *
     * @param thirdSkus
     */
    private void filterOrder(List<OrderRelevantBean.GoodsBean> thirdSkus) {
        // An explicit iterator is used so rows can be removed during the loop without a
        // ConcurrentModificationException. In edit mode nothing is removed; otherwise every row
        // whose sku_id is above 0 is dropped.
        Iterator<OrderRelevantBean.GoodsBean> iterator = thirdSkus.iterator();
        while (iterator.hasNext()) {
            OrderRelevantBean.GoodsBean goodsBean = iterator.next();
            if (!orderEdit && goodsBean.getSku_id() > 0) {
                iterator.remove();
            }
        }
    }

    /**
     * 更新合并单号
     *
     * @param thirdSkus
     */
    private boolean updateOrder(List<OrderRelevantBean.GoodsBean> thirdSkus) {
        // Marks rows for display by comparing each row only with the previous kept key, so it
        // depends on equal keys being adjacent. The key is third_item_no and item_no joined by a
        // colon. itemNo starts null, so the first row always gets showType 0. Example: A:1 red,
        // A:1 red, A:1 blue, B:2 red gives 0, 2, 1, 0. The result is false if any row still has
        // sku_id 0.
        boolean isOK = true;
        String itemColor = null;
        String itemNo = null;
        for (OrderRelevantBean.GoodsBean goodsBean : thirdSkus) {
            String merge_item_no = String.format("%s:%s", goodsBean.getThird_item_no(), goodsBean.getItem_no());
            if (!merge_item_no.equals(itemNo)) {
                goodsBean.setShowType(0);
                itemNo = merge_item_no;
                itemColor = goodsBean.getThird_color();
            } else if (!goodsBean.getThird_color().equals(itemColor)) {
                goodsBean.setShowType(1);
                itemColor = goodsBean.getThird_color();
            } else {
                goodsBean.setShowType(2);
            }
            if (goodsBean.getSku_id() == 0) {
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * 保存数据参数
     */
    private void saveRelevantParams() {
        // Collects rows from both adapters into one detail list. The ids and item number are
        // converted to strings by concatenation, and the sale rows come before the return rows.
        List<OrderParams.Relevant.DetailBean> list = new ArrayList<>();
        boolean isShopGoods = false;
        for (OrderRelevantBean.GoodsBean goodsBean : sellAdapter.getData()) {
            OrderParams.Relevant.DetailBean detailBean = new OrderParams.Relevant.DetailBean();
            detailBean.setOrder_detail_id("" + goodsBean.getOrder_detail_id());
            detailBean.setSku_id("" + goodsBean.getSku_id());
            detailBean.setItem_no("" + goodsBean.getItem_no());
            detailBean.setColor_name(goodsBean.getColor_name());
            detailBean.setSize_name(goodsBean.getSize_name());
            list.add(detailBean);
            if (goodsBean.getSku_id() == 0) {
                isShopGoods = true;
            }
        }
        for (OrderRelevantBean.GoodsBean goodsBean : refundAdapter.getData()) {
            OrderParams.Relevant.DetailBean detailBean = new OrderParams.Relevant.DetailBean();
            detailBean.setOrder_detail_id("" + goodsBean.getOrder_detail_id());
            detailBean.setSku_id("" + goodsBean.getSku_id());
            detailBean.setItem_no("" + goodsBean.getItem_no());
            detailBean.setColor_name(goodsBean.getColor_name());
            detailBean.setSize_name(goodsBean.getSize_name());
            list.add(detailBean);
            if (goodsBean.getSku_id() == 0) {
                isShopGoods = true;
            }
        }
        // Both lists are empty, for example after non-edit filtering, so nothing is sent.
        if (list.size() == 0) {
            showMessage("暂无关联商品");
            return;
        }
        OrderParams.Relevant relevant = new OrderParams.Relevant();
        relevant.setShop_id("" + AppHelper.getShopId());
        relevant.setWarehouse_id("" + AppHelper.getWarehouseId());
        relevant.setOrder_id("" + orderId);
        relevant.setDetails(list);
        // Rows with sku_id 0 are still sent, but only after the user confirms in the dialog. If
        // every row has a sku, the save runs straight away.
        if (isShopGoods) {
            DialogUtils.createPublicDialog(getContext(), "部分商品未关联，未关联的商品无法\n录入开单，是否继续完成提交", (dialog, view) -> {
                saveRelevantData(relevant);
            }).show();
        } else {
            saveRelevantData(relevant);
        }
    }

    /**
     * 保存数据参数
     *
     * @param relevant
     */
    private void saveRelevantData(OrderParams.Relevant relevant) {
        // On success it sets the shared static refresh flag before closing this screen. On failure
        // the screen stays open with the server message.
        OrderRelevantBean.saveRelevantData(relevant, new ResponseFlowable<List<EmptyEntity>>(loadingDialog()) {
            @Override
            public void onSuccess(List<EmptyEntity> data) {
                Constants.isRefreshStayPage = true;
                showMessage("关联成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Each call overwrites the dialog's bean and list side before showing it.
     */
    private void showLinkDialog(OrderRelevantBean.GoodsBean goodsBean, int position, boolean isSell) {
        if (linkDialog == null) {
            linkDialog = new SwitchLinkDialog(getContext());
            linkDialog.setSwitchCallBack(this);
        }
        linkDialog.setSkuBean(goodsBean);
        linkDialog.setSell(isSell);
        linkDialog.show();
    }

    @Override
    public void onLinkSubmit(boolean isSell, String merge_item_no, int shopGoodsId) {
        OrderRelevantBean.getGoodsDetail(shopGoodsId, new ResponseFlowable<OrderRelevantBean.GoodsBean>(loadingDialog()) {
            @Override
            public void onSuccess(OrderRelevantBean.GoodsBean data) {
                // The dialog is closed only after the details load, so on error it stays open for
                // another try.
                linkDialog.dismiss();
                OrderStayRelevantAdapter adapter = isSell ? sellAdapter : refundAdapter;
                for (OrderRelevantBean.GoodsBean goodsBean : adapter.getData()) {
                    String merge_item_no1 = String.format("%s:%s", goodsBean.getThird_item_no(), goodsBean.getItem_no());
                    if (TextUtils.equals(merge_item_no1, merge_item_no)) {
                        goodsBean.setItem_no(data.getItem_no());
                        goodsBean.setPic_url(data.getPic_url());
                        goodsBean.setColor_id(0);
                        goodsBean.setSize_id(0);
                        goodsBean.setSku_id(0);
                        goodsBean.setColors(data.getColors());
                        goodsBean.setSizes(data.getSizes());
                        goodsBean.setSkuStock(data.getSkuStock());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }
}

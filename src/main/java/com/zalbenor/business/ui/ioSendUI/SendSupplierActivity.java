/*
 * Lists one warehouse's purchase orders that are still awaiting receipt. The user can expand an
 * order to load its lines, check lines and adjust quantities, and then send the checked lines to
 * IOStorageDetailActivity. initParam builds the shared request parameters from the intent's
 * warehouse, initData sets up the adapter and loads the first page, and initViewObservable
 * attaches the refresh, load-more, expand, search and submit handlers. The adapter reports
 * checkbox and quantity changes through the OnSendTreeListener callbacks, which change the beans
 * in place and recompute the "this receipt" total from checked rows.
 */
package com.zalbenor.business.ui.ioSendUI;

import android.content.Intent;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.outin.SendDetailsBean;
import com.frame.core.model.outin.SendHeadBean;
import com.frame.core.model.outin.SendListBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.SendParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySendOutBinding;
import com.zalbenor.business.event.StockEvent;
import com.zalbenor.business.listener.OnSendTreeListener;
import com.zalbenor.business.ui.ioStorageUI.IOStorageDetailActivity;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 待入库
 */
public class SendSupplierActivity extends NBaseDataActivity<ActivitySendOutBinding> implements OnSendTreeListener {

    private SendOutInAdapter mAdapter;
    private PageUtil mPage;
    /**
     * Holds the warehouse, page size, page number and search filters, and is changed in place
     * before each list request; the same object is also passed to every detail request.
     */
    private SendParams.Get mParams;   //网络param
    private int buyerId;
    /**
     * Warehouse taken from the intent; when it is null, every read falls back to id 0 and an empty
     * name.
     */
    private ShopWarehouseBean tapDepotBean;

    @Override
    protected ActivitySendOutBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySendOutBinding.inflate(inflater);
    }

    @Override
    protected void initParam() {
        buyerId = getIntent().getIntExtra("buyerId", -1);
        tapDepotBean = getIntent().getParcelableExtra("param");

        mPage = new PageUtil();

        mParams = new SendParams.Get();
        // The page size is copied once here, and the load-more check later compares the returned
        // row count against it.
        mParams.setWarehouse_id(tapDepotBean != null ? tapDepotBean.getId() : 0);
        mParams.setPerpage(mPage.getIntPageSize());
        mParams.setPage(mPage.getIntCurrentPage());
    }

    @Override
    protected void initData() {
        // The title suffix is the warehouse name, or nothing when no warehouse was passed in.
        mBinding.tvTitle.setText(String.format("订货待入库-%s", tapDepotBean != null ? tapDepotBean.getName() : ""));

        mAdapter = new SendOutInAdapter(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);

        // The empty view shows whenever the adapter's list is empty, including right after a
        // refresh that returns no rows.
        setEmptyViewContent(mAdapter, "暂无数据");

        //刷新
        getSendOutbound(true);

    }

    @Override
    protected void initViewObservable() {
        // 下拉刷新
        mBinding.srlRefresh.setOnRefreshListener(() -> getSendOutbound(true)
        );

        // 上拉加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getSendOutbound(false));

        // 点击展开详情
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SendHeadBean item = mAdapter.getItem(position);
            // The flag is flipped before getSendOutDetails runs because that method branches on
            // the new state: it loads details when the order is now expanded and only redraws the
            // row when it is now collapsed.
            item.setExpanded(!item.isExpanded());
            getSendOutDetails(item, position);
        });

        mBinding.tvSwitchType.setText("找供应商");
        mBinding.etSearch.setHint("请输入供应商名称");
        mBinding.tvSwitchType.setOnClickListener(v -> {
            // The button's own label stores the search mode, so each tap swaps both the label and
            // the input hint between product-number and supplier-name search.
            boolean isFindSupplier = TextUtils.equals(mBinding.tvSwitchType.getText(), "找供应商");
            mBinding.tvSwitchType.setText(isFindSupplier ? "找商品" : "找供应商");
            mBinding.etSearch.setHint(isFindSupplier ? "请输入商品货号" : "请输入供应商名称");

        });
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key triggers the same handler as tapping the search button; returning
            // false lets the keyboard continue its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) mBinding.tvSort.performClick();
            return false;
        });
        mBinding.tvSort.setText("搜索");
        mBinding.tvSort.setCompoundDrawables(null, null, null, null);
        mBinding.tvSort.setOnClickListener(v -> {
            String search = mBinding.etSearch.getText().toString().trim();
            // Only one filter is kept at a time: the search text goes into item_no or
            // supplier_name depending on the mode, and the other filter and order_sn are cleared
            // before page one is reloaded.
            if (TextUtils.equals(mBinding.tvSwitchType.getText(), "找商品")) {
                mParams.setItem_no(search);
                mParams.setSupplier_name(null);
                mParams.setOrder_sn(null);
            } else {
                mParams.setItem_no(null);
                mParams.setSupplier_name(search);
                mParams.setOrder_sn(null);
            }
            getSendOutbound(true);
        });

        //---------------底部控件---------------
        mBinding.ctvCheckAll.setVisibility(View.GONE);
        mBinding.ctvCheckAll.setOnClickListener(v -> {
            mBinding.ctvCheckAll.toggle();
            mBinding.ctvCheckAll.setChecked(mBinding.ctvCheckAll.isChecked());
            //点击全选
            onCheckBottomAll(mBinding.ctvCheckAll.isChecked());
        });
        mBinding.tvShip.setText("去入库");
        mBinding.tvShip.setOnClickListener(v -> {
            submitCheckData();
        });
    }


    /***获取待入库-采购单*/
    private void getSendOutbound(boolean isRefresh) {
        //获取页码
        if (isRefresh) {
            //首页
            mPage.indexPage();
        } else {
            //下一页
            mPage.nextPage();
        }
        // The page counter is moved before the request (back to the first page on refresh, forward
        // on load-more) and is then either committed or undone in the callbacks below.
        mParams.setPage(mPage.getIntCurrentPage());


        SendListBean.getSendPurchaseList(mParams, new ResponseFlowable<SendListBean>(loadingDialog()) {
            @Override
            public void onSuccess(SendListBean o) {
                List<SendHeadBean> data = o.getData();
                // New rows, whether from a refresh or from an appended page, always start
                // collapsed and are given view type 2 before they reach the adapter.
                setExpansion(data);

                if (isRefresh) {
                    //刷新
                    mAdapter.setList(data);
                    // A refresh replaces the whole list, which drops every loaded detail, so the
                    // check-all box is cleared and the receipt total is recomputed from the new
                    // rows.
                    mBinding.ctvCheckAll.setChecked(false);
                    mBinding.srlRefresh.setRefreshing(false);
                    showTotalSendCount();

                } else {
                    //下一页数据
                    mAdapter.addData(data);
                    // A short page ends paging: with perpage 20, a page of 13 rows calls
                    // loadMoreEnd, while a full page of 20 leaves loading more enabled.
                    if (data.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                showTotalUnSendCount(o.getTotal_un_send_num());

                // recordCurrentPage runs only after a successful load, which pairs with the
                // rollBackPage in onError.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
                mBinding.srlRefresh.setRefreshing(false);

                // The page counter is undone so that the next pull or load-more asks for the same
                // page again, and only a failed load-more marks the footer as failed.
                mPage.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * 获取采购单详情数据
     */
    private void getSendOutDetails(SendHeadBean entity, int position) {
        if (entity.isExpanded()) {
            // Details are requested by the order's id together with the shared list parameters.
            SendDetailsBean.getSendPurchaseDetails(mParams, entity.id, new ResponseFlowable<List<SendDetailsBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<SendDetailsBean> o) {
                    //先收起所有已展开的项
                    resetExpansionWithDetails();

                    //获取详情数据
                    setExpansionDetails(entity, position, o);

                    // notifyDataSetChanged is needed here because other rows may have collapsed
                    // too, not only the tapped one.
                    mBinding.recyclerView.scrollToPosition(position);
                    mAdapter.notifyDataSetChanged();
                    //设置本次入库数量
                    showTotalSendCount();
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.getMessage());
                }
            });

        } else {
            // When collapsing, the loaded details stay on the bean and only the row is redrawn.
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 设置展开关闭
     */
    private void setExpansion(List<SendHeadBean> data) {
        for (int i = 0; i < data.size(); i++) {
            SendHeadBean list = data.get(i);
            list.setViewType(2);
            list.setExpanded(false);
        }
    }

    /**
     * 设置展开关闭中的详情-获取详情数据
     */
    private void setExpansionDetails(SendHeadBean headEntity, int position, List<SendDetailsBean> list) {
        if (list != null) {
            String tempGoodsCode = null;
            for (SendDetailsBean bean : list) {
                // Consecutive lines with the same item_no form a group: only the first gets show
                // type 0 and the rest get 1, so item numbers A, A, B give 0, 1, 0. The grouping
                // relies on the list arriving ordered by item_no.
                if (!bean.item_no.equals(tempGoodsCode)) {
                    bean.setShowType(0);
                    tempGoodsCode = bean.item_no;
                } else {
                    bean.setShowType(1);
                }
                // Each line's send quantity starts at its full unreceived quantity.
                bean.setSendNum(bean.un_send_num);
                // The header's adapter position is stored on each line so that later quantity
                // edits can redraw the right row.
                bean.setNodePosition(position);
            }
            // This sets the order back to expanded after resetExpansionWithDetails collapsed it;
            // when the list is null, the order stays collapsed.
            headEntity.setExpanded(true);
            headEntity.setDetails(list);
        }
    }

    /**
     * 重置展开关闭
     */
    private void resetExpansionWithDetails() {
        List<SendHeadBean> list = mAdapter.getData();
        for (SendHeadBean headEntity : list) {
            headEntity.setExpanded(false);
            headEntity.setDetails(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public void onOrderDetailPage(SendHeadBean entity) {

    }

    @Override
    public void onCheckSkusAll(SendHeadBean entity, List<SendDetailsBean> detailsBeans, boolean isCheck) {
        // Checking the order header sets both the item-number and the line-level check on every
        // line; only the line-level check counts toward the total and the submission.
        entity.setCheckTitleAll(isCheck);
        for (SendDetailsBean bean : detailsBeans) {
            bean.setCheckItemNo(isCheck);
            bean.setCheckColor(isCheck);
        }
        mAdapter.notifyDataSetChanged();
        //设置本次入库数量
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusItemNo(SendDetailsBean node, List<SendDetailsBean> detailsBeans, boolean isCheck) {
        node.setCheckItemNo(isCheck);
        for (SendDetailsBean bean : detailsBeans) {
            // Checking an item number sets the line-level check on every line that shares that
            // item_no.
            if (TextUtils.equals(bean.item_no, node.item_no)) {
                bean.setCheckColor(isCheck);
            }
        }
        mAdapter.notifyDataSetChanged();
        //设置本次入库数量
        showTotalSendCount();

    }

    @Override
    public void onCheckSkusColor(SendDetailsBean node, boolean isCheck) {
        // Only this one line changes, and no redraw is requested here.
        node.setCheckColor(isCheck);
        //设置本次入库数量
        showTotalSendCount();
    }

    @Override
    public void onCheckBottomAll(boolean isCheck) {

    }

    @Override
    public void onEditNumber(SendDetailsBean node, List<SendDetailsBean> detailsBeans) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText et = contentView.findViewById(R.id.et);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digit-only input of at most five characters caps the value at 99999, so parseInt below
        // fits in an int.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5),});
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        DialogUtils.createEditStockDialog(contentView, "批量设置数量", getContext(), (dialog, where) -> {
            String number = et.getText().toString();
            // Empty input is treated as 0.
            int status = !StringUtils.isEmpty(number) ? Integer.parseInt(number) : 0;

            for (SendDetailsBean bean : detailsBeans) {
                if (TextUtils.equals(bean.item_no, node.item_no)) {
                    // The typed value is applied to every line of the same item number and clamped
                    // per line: entering 12 on a line with 10 unreceived sets the label to "12"
                    // and the send quantity to 10, while entering 0 or nothing clears the label
                    // and sets the quantity to 0.
                    bean.setItemNoNum(status != 0 ? String.valueOf(status) : "");
                    //设置数量大于未入库数量时取未入库数量
                    if (status > bean.un_send_num) {
                        bean.setSendNum(bean.un_send_num);
                    } else {
                        bean.setSendNum((double) status);
                    }
                }
            }
            // Only the owning order's row is redrawn, using the position saved in
            // setExpansionDetails.
            mAdapter.notifyItemChanged(node.getNodePosition());
            //设置本次入库数量
            showTotalSendCount();
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onAddNumber(SendDetailsBean node, List<SendDetailsBean> detailsBeans) {
        for (SendDetailsBean bean : detailsBeans) {
            if (TextUtils.equals(bean.item_no, node.item_no)) {
                // Each line of the item number goes up by one unless it has already reached its
                // unreceived quantity, so lines at their cap are left as they are.
                if (bean.send_num < bean.un_send_num) {
                    bean.setSendNum(bean.send_num + 1);
                }
            }
        }
        mAdapter.notifyItemChanged(node.getNodePosition());
    }

    @Override
    public void onSubNumber(SendDetailsBean node, List<SendDetailsBean> detailsBeans) {
        for (SendDetailsBean bean : detailsBeans) {
            if (TextUtils.equals(bean.item_no, node.item_no)) {
                // The quantity never goes below zero, and each line of the item number is clamped
                // on its own.
                if (bean.send_num > 0) {
                    bean.setSendNum(bean.send_num - 1);
                }
            }
        }
        mAdapter.notifyItemChanged(node.getNodePosition());
    }

    @Override
    public void onRecalculate() {
        //设置本次入库数量
        showTotalSendCount();
    }

    //显示全部未入库数
    private void showTotalUnSendCount(double number) {
        String fromHtml = "全部未入：<font color=\"#FF2222\">" + AppHelper.unifyQty(number) + "</font>";
        mBinding.tvAllDispatched.setText(Html.fromHtml(fromHtml));
    }

    /**
     * 设置本次入库数
     */
    private void showTotalSendCount() {
        // The total adds up send_num over the checked lines of every order; for example, checked
        // lines of 3 and 2.5 show 5.5 after formatting.
        double number = 0.00;
        List<SendHeadBean> headBeans = mAdapter.getData();
        for (SendHeadBean headBean : headBeans) {
            if (headBean.getChildNode() != null) {
                for (SendDetailsBean bean : headBean.getChildNode()) {
                    if (bean.isCheckColor()) {
                        number += bean.send_num;
                    }
                }
            }
        }
        String fromHtml = "本次入库：<font color=\"#FF2222\">" + AppHelper.unifyQty(number) + "</font>";
        mBinding.tvThisDispatched.setText(Html.fromHtml(fromHtml));
    }

    /**
     * 提交选中数据
     */
    private void submitCheckData() {
        List<SendParams.Create.OrderBean> checkList = new ArrayList<>();
        List<SendHeadBean> headBeans = mAdapter.getData();
        for (SendHeadBean headBean : headBeans) {
            List<SendParams.Create.OrderBean.DetailsBean> detailsBeans = new ArrayList<>();
            // Orders that have no child lines, such as collapsed ones whose details were cleared,
            // add nothing.
            if (headBean.getChildNode() != null) {
                for (SendDetailsBean bean : headBean.getChildNode()) {
                    if (bean.isCheckColor()) {
                        SendParams.Create.OrderBean.DetailsBean detailsBean = new SendParams.Create.OrderBean.DetailsBean();
                        detailsBean.setId(bean.id);
                        detailsBean.setItem_no(bean.item_no);
                        detailsBean.setColor(bean.color);
                        detailsBean.setSize(bean.size);
                        detailsBean.setSku_id(bean.sku_id);
                        // The quantity sent is the current send_num, which the edit and plus/minus
                        // handlers keep between 0 and the unreceived quantity.
                        detailsBean.setNum(bean.send_num);
                        detailsBeans.add(detailsBean);
                    }
                }
            }
            // Orders with no checked line are skipped, so checkList holds only orders that have
            // something to receive.
            if (detailsBeans.size() > 0) {
                SendParams.Create.OrderBean orderBean = new SendParams.Create.OrderBean();
                orderBean.setShop_id(headBean.shop_id);
                orderBean.setWarehouse_id(tapDepotBean != null ? tapDepotBean.getId() : 0);
                orderBean.setWarehouse_name(tapDepotBean != null ? tapDepotBean.getName() : "");
                orderBean.setBuyer_id(headBean.getBuyer_id());
                orderBean.setBuyer_user(headBean.getBuyer_user());
                orderBean.setSupplier_id(headBean.getBuyer_id());
                orderBean.setSupplier_name(headBean.getBuyer_user());
                orderBean.setCreated_at(headBean.created_at);
                orderBean.setPurchase_id(headBean.purchase_id);
                orderBean.setId(headBean.id);
                orderBean.setDetails(detailsBeans);
                checkList.add(orderBean);
            }
        }
        if (checkList.size() > 0) {
            Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
            // Only the first order that has checked lines is passed on.
            intent.putExtra("order_bean", (Serializable) checkList.get(0));
            getContext().startActivity(intent);
        } else {
            // Shown when no line is checked anywhere in the list.
            showMessage("请选择商品");
        }
    }
    //---------------EventBus---------------

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * A RefreshList stock event reloads page one on the main thread, which rebuilds the list and
     * resets the totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(StockEvent.RefreshList event) {
        getSendOutbound(true);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}

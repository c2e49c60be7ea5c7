/*
 * Lists orders awaiting shipment from one warehouse, either for all buyers or, when a buyer id
 * arrives in the intent, for that buyer only, with paging, search, sort and expandable detail
 * rows. initParam builds the shared query from the intent, and initData must run before
 * initViewObservable because the listeners use the adapter it creates. getSendOutbound sends the
 * query, getSendResponse receives the result, and setExpansion prepares each head and child before
 * the adapter shows them. The adapter reports checkbox and quantity changes through the
 * OnSendTreeListener callbacks, which change flags on the beans and recompute the shipping total.
 * The two submit methods then walk the adapter data to either post a shipment or open the
 * completion dialog.
 */
package com.zalbenor.business.ui.ioSendUI;

import android.app.Dialog;
import android.os.Bundle;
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
import com.frame.core.model.outin.SendResultBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.SendParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySendOutBinding;
import com.zalbenor.business.listener.OnSendTreeListener;
import com.zalbenor.business.ui.orderUI.dialog.OrderCompleteDialog;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.componentUI.type.SortPopWindow;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SendCustomerActivity extends NBaseDataActivity<ActivitySendOutBinding> implements OnSendTreeListener {

    /**
     * Created on the first sort tap, reused after that, and dismissed in onDestroy.
     */
    private SortPopWindow mSortPopWindow;
    /**
     * Holds the completion dialog only while it is open; its dismiss listener sets it back to
     * null.
     */
    private OrderCompleteDialog mCompleteDialog;

    /**
     * Page cursor: moved before each request, recorded on success and rolled back on error, so a
     * failed page is fetched again on the next attempt.
     */
    private PageUtil mPage;
    /**
     * One query object shared by search, sort and paging; filters set here stay in place across
     * later refreshes and next-page loads.
     */
    private SendParams.Get mParams;
    private SendOutInAdapter mAdapter;
    /**
     * -1 when the intent has no buyer extra, which selects all-buyer mode: different search
     * labels, view type and endpoint, with the edit button hidden.
     */
    private int buyerId;

    /**
     * Toggled only by the edit button; it changes what check-all does and is read by the adapter
     * through isEditing().
     */
    private boolean isEditing;

    private ShopWarehouseBean tapDepotBean;   // 选中仓库


    @Override
    protected void initParam() {
        buyerId = getIntent().getIntExtra("buyerId",-1);
        // A missing parcel leaves this null; every later use falls back to id 0 or an empty name.
        tapDepotBean = (ShopWarehouseBean) getIntent().getParcelableExtra("param");
        mPage = new PageUtil();
        mParams = new SendParams.Get();
        mParams.setWarehouse_id(tapDepotBean == null ? 0 : tapDepotBean.getId());
        mParams.setPerpage(mPage.getIntPageSize());
        // The page values here are overwritten by getSendOutbound before each request.
        mParams.setPage(mPage.getIntCurrentPage());
    }

    @Override
    protected void initData() {
        // Title keeps its prefix and gets an empty suffix when no warehouse was passed.
        mBinding.tvTitle.setText(String.format("发货出库-%s", tapDepotBean == null ? "" : tapDepotBean.getName()));

        mAdapter = new SendOutInAdapter(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        // The empty view appears when a load returns no heads.
        setEmptyViewContent(mAdapter,"暂无数据");
        // The first load is a refresh, so it starts at the first page.
        getSendOutbound(true);
    }

    @Override
    protected void initViewObservable() {
        // Pull-to-refresh reloads page one; the load-more callback appends the next page.
        mBinding.srlRefresh.setOnRefreshListener(() -> getSendOutbound(true));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getSendOutbound(false));
        // A child click expands or collapses the head and redraws only that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SendHeadBean item = mAdapter.getItem(position);
            item.setExpanded(!item.isExpanded());
            mAdapter.notifyItemChanged(position);
        });

        /*商品发货 - 明细*/
        mBinding.tvSwitchType.setText(buyerId == -1 ? "找商品" : "找订单");
        mBinding.etSearch.setHint(buyerId == -1 ? "请输入商品货号" : "请输入订单号");
        // The label text is the only record of the current search mode, and the search handler
        // reads it back, so the label and the hint must change together.
        mBinding.tvSwitchType.setOnClickListener(v -> {
            if (buyerId == -1){
                //切换找商品/找客户
                boolean flag = TextUtils.equals(mBinding.tvSwitchType.getText(), "找商品");
                mBinding.tvSwitchType.setText(flag ? "找客户" : "找商品");
                mBinding.etSearch.setHint(flag ? "请输入客户名称" : "请输入商品货号");
            } else {
                //切换找商品/找订单
                boolean flag = TextUtils.equals(mBinding.tvSwitchType.getText(), "找订单");
                mBinding.tvSwitchType.setText(flag ? "找商品" : "找订单");
                mBinding.etSearch.setHint(flag ? "请输入商品货号" : "请输入订单号");
            }
        });
        // On the search action the label picks one of item number, buyer name or order number; the
        // other two are set to null so only one filter is applied, then page one is reloaded.
        mBinding.etSearch.setOnEditorActionListener((v,actionId,event) -> {
            // Returning false leaves the keyboard's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                String trim = v.getText().toString().trim();
                if (buyerId ==  -1){
                    //客户搜索
                    if (TextUtils.equals(mBinding.tvSwitchType.getText(),"找商品")){
                        mParams.setItem_no(trim);
                        mParams.setBuyer_user(null);
                        mParams.setOrder_sn(null);
                    } else {
                        mParams.setItem_no(null);
                        mParams.setBuyer_user(trim);
                        mParams.setOrder_sn(null);
                    }
                }else {
                    //订单搜索
                    if (TextUtils.equals(mBinding.tvSwitchType.getText(),"找订单")){
                        mParams.setItem_no(null);
                        mParams.setBuyer_user(null);
                        mParams.setOrder_sn(trim);
                    } else {
                        mParams.setItem_no(trim);
                        mParams.setBuyer_user(null);
                        mParams.setOrder_sn(null);
                    }
                }
                getSendOutbound(true);
            }
            return false;
        });
        mBinding.tvSort.setOnClickListener(v -> {
            // The popup and its callback are built once; a chosen sort is stored in the query,
            // shown on the button and triggers a refresh.
            if (mSortPopWindow == null) {
                mSortPopWindow = new SortPopWindow(getContext(), 4);
                mSortPopWindow.setDebtCallback((sort, type) -> {
                    mParams.setSort(sort);
                    mBinding.tvSort.setText(type);
                    getSendOutbound(true);
                });
            }
            mSortPopWindow.toggle(v);
        });

        mBinding.ctvCheckAll.setOnClickListener(v -> {
            // The view is toggled first so isChecked already reports the new state that is passed
            // to onCheckBottomAll.
            mBinding.ctvCheckAll.toggle();
            mBinding.ctvCheckAll.setChecked(mBinding.ctvCheckAll.isChecked());
            onCheckBottomAll(mBinding.ctvCheckAll.isChecked());
        });
        // Because the edit button is hidden in all-buyer mode, isEditing stays false there.
        mBinding.tvEdit.setVisibility(buyerId == -1 ? View.GONE : View.VISIBLE);
        mBinding.tvEdit.setOnClickListener(v->{
            isEditing = !isEditing;
            mBinding.tvEdit.setText(isEditing ? "完成" : "编辑");
            mBinding.tvComplete.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            // Every row is redrawn because edit mode changes how each head is shown.
            mAdapter.notifyDataSetChanged();
        });
        mBinding.tvComplete.setOnClickListener(v -> submitCheckCompleteData());
        mBinding.tvShip.setOnClickListener(v -> {
            // Removes the prefix and suffix from the total label to get the quantity shown in the
            // confirm dialog; for example "本次发货：12" becomes "12".
            String thisSend = mBinding.tvThisDispatched.getText().toString().replace("本次发货：","").replace("件","");
            Dialog sendDialog = DialogUtilss.showSendDialog(getContext(), thisSend, (dialog, tag) -> {
                // The confirm dialog closes before the shipment request starts.
                dialog.dismiss();
                submitCheckShipData();
            });
            sendDialog.show();
        });
    }

    /**
     * A refresh resets the cursor to the first page, otherwise it moves forward; the page is then
     * copied into the query.
     */
    private void getSendOutbound(boolean isRefresh) {
        if (isRefresh){
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParams.setPage(mPage.getIntCurrentPage());
        // Only a positive buyer id uses the per-buyer endpoint, so -1 and 0 both load the list for
        // all buyers.
        if (buyerId > 0){
            //客户待发货筛选
            mParams.setBuyer_id(buyerId);
            SendListBean.getSendCustomerOrderList(mParams,getSendResponse(isRefresh));
        } else {
            //所有待发货列表
            SendListBean.getSendOrderList(mParams,getSendResponse(isRefresh));
        }
    }

    /**
     * isRefresh is captured, so one callback knows whether to replace the list or append to it.
     */
    private ResponseFlowable<SendListBean> getSendResponse(boolean isRefresh) {
        return new ResponseFlowable<SendListBean>(loadingDialog()) {
            @Override
            public void onSuccess(SendListBean entity) {
                List<SendHeadBean> list = entity.getData();
                // Defaults and node positions are set before the beans reach the adapter.
                setExpansion(list);
                if (isRefresh) {
                    mAdapter.setList(list);
                    // New beans arrive unchecked, so check-all is cleared and the total is
                    // recomputed.
                    mBinding.ctvCheckAll.setChecked(false);
                    mBinding.srlRefresh.setRefreshing(false);
                    showTotalSendCount();
                } else {
                    // setExpansion gives each child the index of its head within the page; adding
                    // the current list size turns that into the head's index in the adapter. For
                    // example, with 20 heads loaded, a child under head 3 of the new page gets 23.
                    int offset = mAdapter.getData().size();
                    for (SendHeadBean head : list) {
                        if (head.getChildNode() != null) {
                            for (SendDetailsBean child : head.getChildNode())
                                child.setNodePosition(child.getNodePosition() + offset);
                        }
                    }
                    mAdapter.addData(list);
                    // A short page means no more data; with perpage 20, a reply of 7 ends
                    // load-more.
                    if (list.size() < mParams.getPerpage())
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    else
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The total pending count is refreshed from the server on every successful load.
                showTotalUnSendCount(entity.getTotal_un_send_num());
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                if (!isRefresh)
                    mAdapter.getLoadMoreModule().loadMoreFail();
                // Moves the cursor back so the same page is requested again next time.
                mPage.rollBackPage();
            }
        };
    }

    /**
     * 设置默认数据
     */
    private void setExpansion(List<SendHeadBean> list) {
        // Within each head, the first child of a run of equal item numbers gets type 0 and the
        // following ones get type 1; for example A, A, B, A gives 0, 1, 0, 0. The run restarts for
        // every head.
        for (int i = 0; i < list.size(); i++) {
            SendHeadBean data = list.get(i);
            String itemNo = null;
            if (data.getChildNode() != null){
                for (SendDetailsBean child : data.getChildNode()) {
                    if (!child.item_no.equals(itemNo)){
                        itemNo = child.item_no;
                        child.setShowType(0); // 标签
                    } else {
                        child.setShowType(1); // 线
                    }
                    // The default quantity to ship is everything still pending.
                    child.setSendNum(child.un_send_num);
                    // Stores the head's index in this page; getSendResponse moves it on for
                    // appended pages.
                    child.setNodePosition(i);
                }
            }
            if (buyerId == -1)
                data.setViewType(0);
            else
                data.setViewType(1);
            // Every head starts collapsed after each load.
            data.setExpanded(false);
        }
    }

    @Override
    protected ActivitySendOutBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySendOutBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is destroyed and the reference is released.
        if (mSortPopWindow != null) {
            mSortPopWindow.toggleDismiss();
            mSortPopWindow = null;
        }
        super.onDestroy();
    }


    /********************** 全选\全反选 **************************/

    /**
     * 是否编辑状态
     */
    @Override
    public boolean isEditing() {
        return isEditing;
    }

    /**
     * 底部菜单,全选
     *
     * @param checkAll 选中/取消
     */
    @Override
    public void onCheckBottomAll(boolean checkAll) {
        // In edit mode only heads with a sent quantity above zero follow check-all; the others
        // stay unchanged, and the message appears only when checking, not when unchecking.
        if(isEditing){
            /*编辑状态，勾选待完结订单*/
            boolean haveUnSend = false;
            for (SendHeadBean head : mAdapter.getData()) {
                // 未发货不能勾选
                if (head.send_num > 0){
                    head.setCheckHeadAll(checkAll);
                } else {
                    if (checkAll)
                        haveUnSend = true;
                }
            }
            if (haveUnSend)
                showMessage("有订单未发过货，无法完结订单");
        } else {
            /*非编辑状态，勾选全部发货明细*/
            for (SendHeadBean head : mAdapter.getData()) {
                if (head.getChildNode() != null) {
                    for (SendDetailsBean entity : head.getChildNode()) {
                        entity.setCheckItemNo(checkAll);
                        entity.setCheckColor(checkAll);
                    }
                }
                head.setCheckTitleAll(checkAll);
            }
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    /************************** 供应商\货号\颜色\SKU 选中(全选) 反选(反全选) ********************************/

    @Override
    public void onCheckSkusAll(SendHeadBean headEntity, List<SendDetailsBean> childList, boolean isCheck) {
        // Checks or unchecks one head together with the item-number and color flags of all the
        // children passed in.
        headEntity.setCheckTitleAll(isCheck);
        for (SendDetailsBean child : childList) {
            child.setCheckItemNo(isCheck);
            child.setCheckColor(isCheck);
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusItemNo(SendDetailsBean child, List<SendDetailsBean> childList, boolean isCheck) {
        // Changes the color flag on every sibling with the same item number; children with other
        // item numbers keep their state.
        child.setCheckItemNo(isCheck);
        for (SendDetailsBean color : childList) {
            if (TextUtils.equals(color.item_no, child.item_no))
                color.setCheckColor(isCheck);
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusColor(SendDetailsBean child, boolean isCheck) {
        // No redraw here, only the total is recomputed.
        child.setCheckColor(isCheck);
        showTotalSendCount();
    }

    @Override
    public void onEditNumber(SendDetailsBean child, List<SendDetailsBean> childList) {
        // Shows a dialog that accepts at most five digits; the value is applied to every sibling
        // with the clicked item number.
        View viewStock = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText editText = viewStock.findViewById(R.id.et);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Dialog editStockDialog = DialogUtils.createEditStockDialog(viewStock, "批量设置数量", getContext(), (dialog, v) -> {
            // 点击确定
            String noString = editText.getText().toString();
            // Empty input counts as 0, which also blanks the shown item-number quantity.
            int noInt = !StringUtils.isEmpty(noString) ? Integer.parseInt(noString) : 0;
            for (SendDetailsBean d : childList) {
                if (TextUtils.equals(d.item_no, child.item_no)){
                    d.setItemNoNum(noInt != 0 ? String.valueOf(noInt) : "");
                    // The quantity is capped at the pending amount; with 12 pending, typing 30
                    // stores 12 and typing 5 stores 5.
                    if (noInt > d.un_send_num){
                        d.setSendNum(d.un_send_num);
                    } else {
                        d.setSendNum(noInt);
                    }
                }
            }
            // The stored node position is the head's adapter index, so only that row is redrawn.
            mAdapter.notifyItemChanged(child.getNodePosition());
            showTotalSendCount();
            dialog.dismiss();
        });
        editStockDialog.show();
    }

    @Override
    public void onAddNumber(SendDetailsBean child, List<SendDetailsBean> childList) {
        // Raises each sibling with the same item number by one, but not above its pending amount.
        for (SendDetailsBean d : childList) {
            if (TextUtils.equals(d.item_no, child.item_no)){
                if (d.send_num < d.un_send_num){
                    d.setSendNum(d.send_num + 1);
                }
            }
        }
        mAdapter.notifyItemChanged(child.getNodePosition());
        showTotalSendCount();
    }

    @Override
    public void onSubNumber(SendDetailsBean child, List<SendDetailsBean> childList) {
        // Lowers each sibling with the same item number by one, but not below zero.
        for (SendDetailsBean d : childList) {
            if (TextUtils.equals(d.item_no, child.item_no)){
                if (d.send_num > 0){
                    d.setSendNum(d.send_num - 1);
                }
            }
        }
        mAdapter.notifyItemChanged(child.getNodePosition());
        showTotalSendCount();
    }

    @Override
    public void onOrderDetailPage(SendHeadBean entity) {
        // Opens this same screen in single-buyer mode, keeping the current warehouse.
        Bundle bundle = new Bundle();
        bundle.putInt("buyerId",entity.getBuyer_id());
        bundle.putParcelable("param",tapDepotBean);
        startActivity(SendCustomerActivity.class,bundle);
    }

    @Override
    public void onRecalculate() {
        showTotalSendCount();
    }

    /************************** 合计 结算 ********************************/

    /**
     * 待发货合计
     */
    private void showTotalUnSendCount(double totalUnSendNum) {
        // The quantity is wrapped in a red font tag that Html.fromHtml turns into styling.
        String count = "全部待发：<font color=\"#FF2222\">" + AppHelper.unifyQty(totalUnSendNum) + "</font>";
        mBinding.tvAllDispatched.setText(Html.fromHtml(count));
    }

    /**
     * 本次发货合计
     */
    private void showTotalSendCount() {
        // Sums the quantities of details whose color flag is checked; the quantities of unchecked
        // details are ignored.
        double totalSendNum = 0; // 实际发货-总数
        for (SendHeadBean head : mAdapter.getData()) {
            if (head.getChildNode() != null) {
                for (SendDetailsBean entity : head.getChildNode()) {
                    if (entity.isCheckColor()) {
                        totalSendNum += entity.send_num;
                    }
                }
            }
        }
        String count = "本次发货：<font color=\"#FF2222\">" + AppHelper.unifyQty(totalSendNum) + "</font>";
        mBinding.tvThisDispatched.setText(Html.fromHtml(count));
        // The label stays hidden, but its text is still updated because the ship button reads the
        // quantity from it.
        mBinding.tvThisDispatched.setVisibility(View.GONE);
    }

    /**
     * 收集待结算数据
     */
    private void submitCheckCompleteData() {
        // Joins the ids of checked heads with commas; for example ids 5 and 9 give "5,9". The
        // trailing comma is removed before the check for an empty result.
        StringBuilder sb = new StringBuilder();
        for (SendHeadBean entity : mAdapter.getData()) {
            if (entity.isCheckHeadAll()) {
                sb.append(entity.id).append(",");
            }
        }
        if (sb.length() > 0) {
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        if (!StringUtils.isEmpty(sb)){
            // 弹出框
            mCompleteDialog = new OrderCompleteDialog(getContext(),loadingDialog());
            mCompleteDialog.packInfoAndShow(sb.toString());
            // Any dismissal reloads the list and releases the dialog.
            mCompleteDialog.setOnDismissListener(dialog -> {
                getSendOutbound(true);
                mCompleteDialog = null;
            });
        } else {
            showMessage("请选择商品");
        }
    }

    /**
     * 收集待发货数据
     */
    private void submitCheckShipData() {
        // 结算参数封装
        SendParams.Create params = new SendParams.Create();
        // Builds one order entry per head that has at least one checked detail.
        List<SendParams.Create.OrderBean> order = new ArrayList<>();
        // 遍历全部，筛选有发货的数据
        for (SendHeadBean head : mAdapter.getData()) {
            //有发货数才封装
            List<SendParams.Create.OrderBean.DetailsBean> details = new ArrayList<>();
            if (head.getChildNode() != null) {
                for (SendDetailsBean tree : head.getChildNode()) {
                    // A checked detail is included even when its quantity is 0.
                    if (tree.isCheckColor()) {
                        SendParams.Create.OrderBean.DetailsBean detailsBean = new SendParams.Create.OrderBean.DetailsBean();
                        detailsBean.setId(tree.id);
                        detailsBean.setItem_no(tree.item_no);
                        detailsBean.setColor(tree.color);
                        detailsBean.setSize(tree.size);
                        detailsBean.setSku_id(tree.sku_id);
                        detailsBean.setNum(tree.send_num);
                        details.add(detailsBean);
                    }
                }
            }
            if (details.size() > 0){
                SendParams.Create.OrderBean orderBean = new SendParams.Create.OrderBean();
                orderBean.setBuyer_id(head.getBuyer_id());
                orderBean.setBuyer_user(head.getBuyer_user());
                orderBean.setDetails(details);
                // Shop and warehouse are overwritten for each qualifying head, so the request
                // carries the shop id of the last one.
                params.setShop_id(head.shop_id);
                params.setWarehouse_id(tapDepotBean==null ? 0 : tapDepotBean.getId());
                order.add(orderBean);
            }
        }
        params.setOrder(order);

        // On success the result screen opens with type 0 and the returned list, then the list
        // reloads; on error only a message is shown and the selection stays as it was.
        if (order.size() > 0){
            SendResultBean.createSendOrder(params,new ResponseFlowable<ArrayList<SendResultBean>>(loadingDialog()) {
                @Override
                public void onSuccess(ArrayList<SendResultBean> entity) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_result_type",0);
                    bundle.putParcelableArrayList("key_result_data",entity);
                    startActivity(SendResultActivity.class,bundle);
                    getSendOutbound(true);
                }

                @Override
                public void onError(ResponseThrowable error) {
                    showMessage(error.getMessage());
                }
            });
        } else {
            showMessage("请选择商品");
        }
    }
}

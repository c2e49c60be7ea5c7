/*
 * Shows a paged, expandable list of order heads awaiting shipment from one warehouse, each with
 * its SKU detail rows. The user picks rows and quantities, and the picked rows are submitted as a
 * shipping request. Every list load goes through getSendOutbound, which moves PageUtil, writes the
 * page into the shared SendParams.Lest filter and passes the result to the observer from
 * getSendResponse. That observer prepares each page with setExpansion before the adapter gets it.
 * The adapter reports checkbox, quantity and navigation events back through the OnNodeTreeListener
 * methods, which edit the detail beans in place, rebind rows and recompute the shipment total.
 * submitCheckData builds its request from those same in-memory beans and reloads the list when it
 * succeeds.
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

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.outin.SendDetailsBean;
import com.zalbenor.business.basic.model.outin.SendHeadBean;
import com.zalbenor.business.basic.model.outin.SendListBean;
import com.zalbenor.business.basic.model.outin.SendResultBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SendParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivitySendOutBinding;
import com.zalbenor.business.listener.OnNodeTreeListener;
import com.zalbenor.business.ui.componentUI.type.SortPopWindow;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * FileDescription: 发货出库（找订单、商品方式）
 */
public class SendOutActivity extends NBaseDataActivity<ActivitySendOutBinding> implements OnNodeTreeListener {

    private int buyerId; //客户id 商品是为-1
    private PageUtil mPageUtil;
    /**
     * One filter object serves every request. Search, sort and paging only overwrite its fields,
     * so earlier values such as the chosen sort stay set across reloads.
     */
    private SendParams.Lest mParams;
    private SendOutAdapter mAdapter;
    private SortPopWindow mSortPopWindow;
    private DepotNameBean tapDepotBean; //仓库参数
    private int mNodeOffset; //本页首条在列表中的位置

    @Override
    public void initParam() {
        // Without the extra, buyerId stays -1, which selects product/customer search and head
        // layout 0. A value above 0 makes loading use the per-customer order list.
        buyerId = getIntent().getIntExtra("buyerId", -1);
        tapDepotBean = (DepotNameBean) getIntent().getSerializableExtra("param");

        mPageUtil = new PageUtil();
        mParams = new SendParams.Lest();
        // Falls back to warehouse id 0 when no depot was passed; submitCheckData uses the same
        // fallback.
        mParams.setWarehouse_id(tapDepotBean != null ? tapDepotBean.getId() : 0);
        mParams.setPerpage(Integer.parseInt(mPageUtil.getPageSize()));
        mParams.setPage(mPageUtil.getIntCurrentPage());
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());
        mBinding.toolbarLayout.title.setText(String.format("发货出库-%s", tapDepotBean != null ? tapDepotBean.getName() : ""));

        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mAdapter = new SendOutAdapter(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无数据");
        getSendOutbound(true);
    }

    @Override
    public void initViewObservable() {
        // Pull-to-refresh and load-more both go through getSendOutbound and differ only in whether
        // paging restarts at the first page.
        mBinding.srlRefresh.setOnRefreshListener(() -> getSendOutbound(true));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getSendOutbound(false));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SendHeadBean bean = mAdapter.getItem(position);
            // Flips only this head's expanded flag and rebinds just that row, leaving the other
            // rows untouched.
            bean.setExpanded(!bean.isExpanded());
            mAdapter.notifyItemChanged(position);
        });

        mBinding.tvSwitchType.setText(buyerId == -1 ? "找商品" : "找订单");
        mBinding.etSearch.setHint(buyerId == -1 ? "请输入商品货号" : "请输入订单号");
        // Each screen mode toggles between exactly two search targets. The label text itself is
        // the state that the search handler reads back, so these strings must match the ones
        // compared there.
        mBinding.tvSwitchType.setOnClickListener(view -> {
            if (buyerId == -1) {
                boolean isSame = TextUtils.equals(mBinding.tvSwitchType.getText(), "找商品");
                mBinding.tvSwitchType.setText(isSame ? "找客户" : "找商品");
                mBinding.etSearch.setHint(isSame ? "请输入客户名称" : "请输入商品货号");
            } else {
                boolean isSame = TextUtils.equals(mBinding.tvSwitchType.getText(), "找订单");
                mBinding.tvSwitchType.setText(isSame ? "找商品" : "找订单");
                mBinding.etSearch.setHint(isSame ? "请输入商品货号" : "请输入订单号");
            }
        });
        //搜索
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Sets exactly one of item number, customer name or order number from the trimmed
            // input, clears the other two and reloads from page one. Returning false leaves the
            // action unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String param = v.getText().toString().trim();
                if (buyerId == -1) {
                    if (TextUtils.equals(mBinding.tvSwitchType.getText(), "找商品")) {
                        mParams.setItem_no(param);
                        mParams.setBuyer_user(null);
                        mParams.setOrder_sn(null);
                    } else {
                        mParams.setItem_no(null);
                        mParams.setBuyer_user(param);
                        mParams.setOrder_sn(null);
                    }
                } else {
                    if (TextUtils.equals(mBinding.tvSwitchType.getText(), "找订单")) {
                        mParams.setItem_no(null);
                        mParams.setBuyer_user(null);
                        mParams.setOrder_sn(param);
                    } else {
                        mParams.setItem_no(param);
                        mParams.setBuyer_user(null);
                        mParams.setOrder_sn(null);
                    }
                }
                getSendOutbound(true);
            }
            return false;
        });

        mBinding.tvSort.setOnClickListener(view -> {
            if (mSortPopWindow == null) {
                // Created on the first tap and reused afterwards. Choosing a sort stores its type
                // in the filter, shows its text and reloads from the first page.
                mSortPopWindow = new SortPopWindow(getContext(),3);
                mSortPopWindow.setDebtCallback((type, text) -> {
                    mParams.setSort(type);
                    mBinding.tvSort.setText(text);
                    getSendOutbound(true);
                });
            }
            mSortPopWindow.toggle(view);
        });

        mBinding.ctvCheckAll.setOnClickListener(view -> {
            // The box toggles and its new state is pushed to every loaded head and detail through
            // onCheckBottomAll.
            mBinding.ctvCheckAll.toggle();
            mBinding.ctvCheckAll.setChecked(mBinding.ctvCheckAll.isChecked());
            onCheckBottomAll(mBinding.ctvCheckAll.isChecked());
        });

        mBinding.tvShip.setOnClickListener(view -> {
            String alreadySend = mBinding.tvThisDispatched.getText().toString();
            // Recovers the bare number from the total label for the confirmation dialog, e.g.
            // "本次发货：12件" becomes "12". The request is built only after the user confirms.
            String updatedText = alreadySend.replace("本次发货：", "").replace("件", "");
            DialogUtils.showSendDialog(getContext(),updatedText,(dialog,which)->{
                dialog.dismiss();
                submitCheckData();
            }).show();
        });
    }

    private void getSendOutbound(boolean isRefresh) {
        // A refresh resets PageUtil to its first page and a load-more advances it; the resulting
        // page is copied into the filter before the request. A buyerId above 0 also stores the
        // buyer in the filter and queries that customer's orders; otherwise the general order list
        // is queried.
        if (isRefresh) {
            mPageUtil.indexPage();
        } else {
            mPageUtil.nextPage();
        }
        mParams.setPage(mPageUtil.getIntCurrentPage());

        if (buyerId > 0) {
            mParams.setBuyer_id(buyerId);
            SendListBean.getSendCustomerOrderList(mParams, getSendResponse(isRefresh));
        } else {
            SendListBean.getSendOrderList(mParams, getSendResponse(isRefresh));
        }
    }

    private ResponseObserver<SendListBean> getSendResponse(boolean isRefresh) {
        return new ResponseObserver<SendListBean>(loadingDialog()) {
            @Override
            public void onSuccess(SendListBean bean) {
                List<SendHeadBean> mList = bean.getData();
                // Computed before the adapter changes, so it equals the index the first new head
                // will get. With 20 heads loaded, a load-more page gives an offset of 20 and its
                // fourth head position 23.
                mNodeOffset = isRefresh ? 0 : mAdapter.getData().size();
                setExpansion(mList);
                // A refresh replaces the whole list, so the select-all box is cleared and the
                // total is recomputed for the new rows.
                if (isRefresh) {
                    mBinding.ctvCheckAll.setChecked(false);
                    mBinding.srlRefresh.setRefreshing(false);
                    mAdapter.setList(mList);
                    showTotalSendCount();
                } else {
                    // A short page ends paging. With perpage 20, a page of 7 heads calls
                    // loadMoreEnd, while a full page of 20 allows another load.
                    if (mList.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mAdapter.addData(mList);
                }
                showTotalUnSendCount(bean.getTotal_un_send_num());
                // Records the page that getSendOutbound advanced to only once the data is in the
                // adapter.
                mPageUtil.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                // On failure rollBackPage is called instead of recordCurrentPage, pairing with the
                // indexPage or nextPage step taken before the request.
                mPageUtil.rollBackPage();
            }
        };
    }

    //设置子项显示类型与条目布局类型，用于区分多级列表中不同布局的处理
    private void setExpansion(List<SendHeadBean> mList) {
        // Gives the first detail of each run of consecutive equal item numbers show type 0 and the
        // rest 1, so A, A, B, A becomes 0, 1, 0, 0. Every head is collapsed and gets layout 0 in
        // product/customer mode, or 1 otherwise.
        for (int i = 0; i < mList.size(); i++) {
            SendHeadBean bean = mList.get(i);
            if (bean.getChildNode() != null) {
                String mItemNo = null;
                for (SendDetailsBean detail : bean.getChildNode()) {
                    if (!detail.item_no.equals(mItemNo)) {
                        detail.setShowType(0);
                        mItemNo = detail.item_no;
                    } else {
                        detail.setShowType(1);
                    }
                    // Each load resets every quantity to the full pending amount, so quantity
                    // edits made before a reload are not kept.
                    detail.setSendNum(detail.un_send_num); //发货数量初始为待发数量
                    // Index of this head row in the adapter data, used later by notifyItemChanged
                    // for this head row.
                    detail.setNodePosition(mNodeOffset + i);
                }
            }
            if (buyerId == -1) {
                bean.setViewType(0);
            } else {
                bean.setViewType(1);
            }
            bean.setExpanded(false);
        }
    }

    @Override
    protected ActivitySendOutBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySendOutBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // Closes the sort popup, if one was ever created, and drops the reference before the
        // activity is destroyed.
        if (null != mSortPopWindow) {
            mSortPopWindow.toggleDismiss();
            mSortPopWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCheckBottomAll(boolean checkAll) {
        // Applies the state to both flags of every loaded detail and to each head, then rebinds
        // all rows and recomputes the total.
        List<SendHeadBean> mList = mAdapter.getData();
        for (SendHeadBean bean : mList) {
            if (bean.getChildNode() != null) {
                for (SendDetailsBean detail : bean.getChildNode()) {
                    detail.setCheckItemNo(checkAll);
                    detail.setCheckColor(checkAll);
                }
            }
            bean.setCheckAll(checkAll);
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusAll(SendHeadBean parent, List<SendDetailsBean> childNode, boolean checkAll) {
        parent.setCheckAll(checkAll);
        for (SendDetailsBean detail : childNode) {
            detail.setCheckItemNo(checkAll);
            detail.setCheckColor(checkAll);
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusItemNo(SendDetailsBean parent, List<SendDetailsBean> childNode, boolean checkAll) {
        // Sets the item-number flag on the tapped detail only. Every detail sharing its item
        // number, itself included, gets the colour flag, and only colour flags count toward the
        // total and the submission.
        parent.setCheckItemNo(checkAll);
        for (SendDetailsBean bean : childNode) {
            if (TextUtils.equals(bean.item_no, parent.item_no)) {
                bean.setCheckColor(checkAll);
            }
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusColor(SendDetailsBean bean, boolean check) {
        // Only the bean's flag and the total change here; no row is rebound.
        bean.setCheckColor(check);
        showTotalSendCount();
    }

    @Override
    public void onEditNumber(SendDetailsBean bean, List<SendDetailsBean> mList) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText et = view.findViewById(R.id.et);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The numeric input type and five-character limit keep the value at 99999 or less, so
        // Integer.parseInt below cannot overflow.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

        Dialog dialog = DialogUtils.createEditStockDialog(view, "批量设置数量", getContext(), (dialog1, which) -> {
            String content = et.getText().toString();
            // Empty input counts as 0. Each detail with the same item number gets the value capped
            // at its own pending amount: with 5 pending, entering 8 sets 5 and entering 3 sets 3.
            // A value of 0 also clears the displayed batch number.
            int stockNum = !StringUtils.isEmpty(content) ? Integer.parseInt(content) : 0;
            for (SendDetailsBean item : mList) {
                if (TextUtils.equals(item.item_no, bean.item_no)) {
                    item.setItemNoNum(stockNum != 0 ? String.valueOf(stockNum) : "");
                    if (stockNum > item.un_send_num) {
                        item.setSendNum(item.un_send_num);
                    } else {
                        item.setSendNum(stockNum);
                    }
                }
            }
            // The node position set in setExpansion is the index of the owning head row, so only
            // that head is rebound.
            mAdapter.notifyItemChanged(bean.getNodePosition());
            dialog1.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onAddNumber(SendDetailsBean bean, List<SendDetailsBean> mList) {
        // Raises every detail of the same item number by one unless it already equals its pending
        // amount, so each quantity stays between 0 and un_send_num.
        for (SendDetailsBean item : mList) {
            if (TextUtils.equals(item.item_no, bean.item_no)) {
                if (item.send_num < item.un_send_num) {
                    item.setSendNum(item.send_num + 1);
                }
            }
        }
        mAdapter.notifyItemChanged(bean.getNodePosition());
    }

    @Override
    public void onSubNumber(SendDetailsBean bean, List<SendDetailsBean> mList) {
        // Lowers every detail of the same item number by one, stopping at 0.
        for (SendDetailsBean item : mList) {
            if (TextUtils.equals(item.item_no, bean.item_no)) {
                if (item.send_num > 0) {
                    item.setSendNum(item.send_num - 1);
                }
            }
        }
        mAdapter.notifyItemChanged(bean.getNodePosition());
    }

    @Override
    public void onOrderDetailPage(SendHeadBean bean) {
        // Opens another instance of this screen for the head's buyer. With buyerId above 0 it
        // loads that customer's orders and starts in order-number search.
        Bundle mBundle = new Bundle();
        mBundle.putInt("buyerId", bean.getBuyer_id());
        mBundle.putSerializable("param", tapDepotBean);
        startActivity(SendOutActivity.class, mBundle);
    }

    @Override
    public void onRecalculate() {
        showTotalSendCount();
    }

    private void showTotalUnSendCount(int unSendCount) {
        // The pending total comes from the server response, not from the rows loaded so far.
        String each = "全部待发：<font color=\"#FF2222\">" + unSendCount + "件</font>";
        mBinding.tvAllDispatched.setText(Html.fromHtml(each));
    }

    private void showTotalSendCount() {
        // Sums the send quantities of colour-checked details across all loaded heads, so checked
        // rows with 3 and 4 give 7. Unchecked rows are ignored whatever their quantity.
        int totalSend = 0;
        List<SendHeadBean> mList = mAdapter.getData();
        for (SendHeadBean bean : mList) {
            if (bean.getChildNode() != null) {
                for (SendDetailsBean detail : bean.getChildNode()) {
                    if (detail.isCheckColor()) {
                        totalSend += detail.send_num;
                    }
                }
            }
        }
        String each = "本次发货：<font color=\"#FF2222\">" + totalSend + "件</font>";
        mBinding.tvThisDispatched.setText(Html.fromHtml(each));
    }

    //发货创单
    private void submitCheckData() {
        // Builds one order per head that has at least one colour-checked detail. Each detail
        // carries its id, SKU fields and current send quantity.
        SendParams.Create params = new SendParams.Create();
        List<SendParams.Create.OrderBean> mOrders = new ArrayList<>();
        List<SendHeadBean> mList = mAdapter.getData();
        for (SendHeadBean bean : mList) {
            List<SendParams.Create.OrderBean.DetailsBean> mDetails = new ArrayList<>();
            if (bean.getChildNode() != null) {
                for (SendDetailsBean detail : bean.getChildNode()) {
                    if (detail.isCheckColor()) {
                        SendParams.Create.OrderBean.DetailsBean details = new SendParams.Create.OrderBean.DetailsBean();
                        details.setId(detail.id);
                        details.setItem_no(detail.item_no);
                        details.setColor(detail.color);
                        details.setSize(detail.size);
                        details.setSku_id(detail.sku_id);
                        details.setNum(detail.send_num);
                        mDetails.add(details);
                    }
                }
            }
            if (mDetails.size() > 0) { //有选中的明细才加入订单
                SendParams.Create.OrderBean orders = new SendParams.Create.OrderBean();
                orders.setBuyer_id(bean.getBuyer_id());
                orders.setBuyer_user(bean.getBuyer_user());
                orders.setDetails(mDetails);
                // The shop id is overwritten for each contributing head, so the request carries
                // the shop of the last such head. The warehouse uses the same 0 fallback as
                // initParam.
                params.setShop_id(bean.shop_id);
                params.setWarehouse_id(tapDepotBean != null ? tapDepotBean.getId() : 0);
                mOrders.add(orders);
            }
        }
        params.setOrder(mOrders);
        // Nothing is sent if no detail is checked. On success the results open in
        // SendResultActivity and the list reloads from page one, which clears selections and
        // resets quantities.
        if (mOrders.size() > 0) {
            SendResultBean.createSendOrder(params, new ResponseObserver<ArrayList<SendResultBean>>(loadingDialog()) {
                @Override
                public void onSuccess(ArrayList<SendResultBean> beans) {
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList("key_result_data", beans);
                    startActivity(SendResultActivity.class, mBundle);
                    getSendOutbound(true);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        } else {
            showMessage("请选择商品");
        }
    }
}

/*
 * Shows a paged list of orders waiting to be received into one warehouse, lets the user expand an
 * order to load its detail lines, pick lines and adjust quantities, then opens the inbound detail
 * screen for a selected order. initParam reads the warehouse from the intent and builds the shared
 * query params and page tracker. initData and initViewObservable wire up the list,
 * pull-to-refresh, load-more, search and submit, and getSendOutbound fills the adapter. The
 * adapter calls back through OnNodeTreeListener to change checks and counts, and
 * showTotalSendCount re-sums the checked lines after each change. A StockEvent.RefreshList posted
 * on the event bus reloads the list from the first page.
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

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.outin.SendDetailsBean;
import com.zalbenor.business.basic.model.outin.SendHeadBean;
import com.zalbenor.business.basic.model.outin.SendListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SendParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivitySendOutBinding;
import com.zalbenor.business.event.StockEvent;
import com.zalbenor.business.listener.OnNodeTreeListener;
import com.zalbenor.business.ui.ioStorageUI.IOStorageDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订货待入库列表
 */
public class SendInActivity extends NBaseDataActivity<ActivitySendOutBinding> implements OnNodeTreeListener {
    /**
     * Holds the SendHeadBean heads and their child detail lines; its data is what both the totals
     * and the submit step read.
     */
    private SendOutAdapter mAdapter;

    //仓库选中数据
    private DepotNameBean tapDepotBean;
    /**
     * Shared query object holding warehouse id, page, page size and search fields; the detail
     * request receives it too.
     */
    private SendParams.Lest mParams;
    private int buyerId = -1;
    /**
     * Tracks paging: the page is moved before each request, recorded on success and rolled back on
     * error.
     */
    private PageUtil mPageUtil;

    @Override
    public void initParam() {
        buyerId = getIntent().getIntExtra("buyerId", -1);
        tapDepotBean = (DepotNameBean) getIntent().getSerializableExtra("param");

        mPageUtil = new PageUtil();
        mParams = new SendParams.Lest();
        // With no warehouse bean in the intent, the query uses warehouse id 0.
        mParams.setWarehouse_id(tapDepotBean != null ? tapDepotBean.getId() : 0);
        // The page size is parsed once here; load-more later compares the returned row count
        // against this perpage value.
        mParams.setPerpage(Integer.parseInt(mPageUtil.getPageSize()));
        mParams.setPage(mPageUtil.getIntCurrentPage());
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            this.finish();
        });
        mBinding.toolbarLayout.title.setText(String.format("订货待入库-%s", tapDepotBean != null ? tapDepotBean.getName() : ""));
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        //订货单列表
        mAdapter = new SendOutAdapter(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        //列表空页面
        setEmptyViewContent(mAdapter, "暂无数据");
        // The first load counts as a refresh, so it starts from the first page and replaces the
        // list.
        getSendOutbound(true);
    }

    @Override
    public void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            getSendOutbound(true);
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getSendOutbound(false);
        });
        // The expanded flag is flipped before the call, and getSendOutDetails reads the new value
        // to decide between fetching details and just redrawing the row collapsed.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            SendHeadBean bean = mAdapter.getItem(position);
            bean.setExpanded(!bean.isExpanded());
            getSendOutDetails(bean, position);
        });

        //头部搜索
        mBinding.tvSwitchType.setText("找供应商");
        mBinding.etSearch.setHint("请输入供应商名称");
        mBinding.tvSwitchType.setOnClickListener(view -> {
            // The button's own text is the current mode: while it reads the supplier label, a tap
            // switches to item-number search and changes the hint to match.
            boolean isSupplier = TextUtils.equals(mBinding.tvSwitchType.getText(), "找供应商");
            mBinding.tvSwitchType.setText(isSupplier ? "找商品" : "找供应商");
            mBinding.etSearch.setHint(isSupplier ? "请输入商品货号" : "请输入供应商名称");
        });
        // The keyboard search action is routed through the search button's click so that both
        // paths fill the params the same way; returning false lets the editor's default handling
        // still run.
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.tvSort.performClick();
            }
            return false;
        });

        mBinding.tvSort.setText("搜索");
        mBinding.tvSort.setCompoundDrawables(null, null, null, null);
        // Only one search field is sent, the other is cleared and order_sn is always cleared, then
        // the list reloads from page one.
        mBinding.tvSort.setOnClickListener(view -> {
            String searchContent = mBinding.etSearch.getText().toString().trim();
            if (TextUtils.equals(mBinding.tvSwitchType.getText(), "找商品")) {
                mParams.setItem_no(searchContent);
                mParams.setSupplier_name(null);
                mParams.setOrder_sn(null);
            } else {
                mParams.setItem_no(null);
                mParams.setSupplier_name(searchContent);
                mParams.setOrder_sn(null);
            }
            getSendOutbound(true);
        });

        //全选（隐藏）
        mBinding.ctvCheckAll.setVisibility(View.GONE);
        mBinding.ctvCheckAll.setOnClickListener(view -> {
            mBinding.ctvCheckAll.toggle();
            mBinding.ctvCheckAll.setChecked(mBinding.ctvCheckAll.isChecked());
            onCheckBottomAll(mBinding.ctvCheckAll.isChecked());
        });

        //去入库
        mBinding.tvShip.setText("去入库");
        mBinding.tvShip.setOnClickListener(view -> submitCheckData());
    }

    /**
     * 获取订货待入库-订单列表
     */
    private void getSendOutbound(boolean refresh) {
        //页码
        if (refresh) {
            // A refresh resets to the first page and load-more moves to the next; either way the
            // page is written into the params before the request.
            mPageUtil.indexPage();
        } else {
            mPageUtil.nextPage();
        }
        mParams.setPage(mPageUtil.getIntCurrentPage());

        SendListBean.getSendPurchaseList(mParams, new ResponseObserver<SendListBean>(loadingDialog()) {
            @Override
            public void onSuccess(SendListBean bean) {
                //初始化展开状态
                List<SendHeadBean> orderGoods = bean.getData();
                setExpansion(orderGoods);

                // A refresh replaces the whole list and unchecks the check-all box; the sent total
                // is recomputed because the new heads carry fresh state.
                if (refresh) {
                    mBinding.ctvCheckAll.setChecked(false);
                    mBinding.srlRefresh.setRefreshing(false);
                    mAdapter.setList(orderGoods);
                    showTotalSendCount();
                } else {
                    // A page shorter than perpage ends load-more. For example, with a perpage of
                    // 20, a response of 13 rows calls loadMoreEnd, and a response of 20 rows
                    // allows another page.
                    if (orderGoods.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mAdapter.addData(orderGoods);
                }
                // The unsent total comes from the server on every successful load, refresh or not.
                showTotalUnSendCount(bean.getTotal_un_send_num());
                mPageUtil.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                if (!refresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Rolling back restores the previous page, so the next load-more asks for the same
                // page again.
                mPageUtil.rollBackPage();
            }
        });
    }

    /**
     * 获取订货待入库-订单明细数据
     */
    private void getSendOutDetails(SendHeadBean entity, int position) {
        // True here means the user just expanded the order. On collapse, the row is only redrawn,
        // and its details stay on the bean.
        if (entity.isExpanded()) {
            // The detail request sends the same warehouse and search params as the list, plus this
            // order's id.
            SendListBean.getSendPurchaseDetails(mParams, entity.id, new ResponseObserver<List<SendDetailsBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<SendDetailsBean> orderSkus) {
                    //重置扩展数据
                    resetExpansionWithDetails();
                    //设置展开订单的明细数据
                    setExpansionDetails(entity, position, orderSkus);
                    //滚动到展开的订单
                    mBinding.recyclerView.scrollToPosition(position);
                    //刷新数据
                    mAdapter.notifyDataSetChanged();
                    showTotalSendCount();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        } else {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Each freshly loaded head gets view type 2 and starts collapsed.
     */
    private void setExpansion(List<SendHeadBean> orderGoods) {
        for (int i = 0; i < orderGoods.size(); i++) {
            SendHeadBean entity = orderGoods.get(i);
            entity.setViewType(2);
            entity.setExpanded(false);
        }
    }

    /**
     * A null detail list leaves the order collapsed, because resetExpansionWithDetails has already
     * cleared everything.
     */
    private void setExpansionDetails(SendHeadBean entity, int position, List<SendDetailsBean> orderSkus) {
        if (orderSkus != null) {
            String tempGoodsNo = null;
            // Lines are grouped by runs of equal item_no: the first line of a run gets showType 0
            // and the lines after it get 1, so the item numbers A, A, B become 0, 1, 0. item_no
            // must be non-null, since equals is called on it.
            for (SendDetailsBean orderSku : orderSkus) {
                if (!orderSku.item_no.equals(tempGoodsNo)) {
                    orderSku.setShowType(0);
                    tempGoodsNo = orderSku.item_no;
                } else {
                    orderSku.setShowType(1);
                }
                // Each line's send quantity starts at its full unsent quantity, and it stores the
                // head's list position so that later callbacks refresh the right row.
                orderSku.setSendNum(orderSku.un_send_num);
                orderSku.setNodePosition(position);
            }
            entity.setExpanded(true);
            entity.setDetails(orderSkus);
        }
    }

    /**
     * Clears every head before the tapped one is filled in, so after any expansion only that one
     * order holds details, and checks or edits made on other orders are dropped.
     */
    private void resetExpansionWithDetails() {
        List<SendHeadBean> orderGoods = mAdapter.getData();
        for (SendHeadBean orderChild : orderGoods) {
            orderChild.setExpanded(false);
            orderChild.setDetails(null);
        }
    }

    @Override
    protected ActivitySendOutBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySendOutBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //-------------------------------------Adapter节点回调--------------------------------------
    @Override
    public void onCheckSkusAll(SendHeadBean entity, List<SendDetailsBean> orderSkus, boolean checked) {
        // Checking a whole order cascades both the item check and the colour check to every one of
        // its lines.
        entity.setCheckAll(checked);
        for (SendDetailsBean childOrderSku : orderSkus) {
            childOrderSku.setCheckItemNo(checked);
            childOrderSku.setCheckColor(checked);
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusItemNo(SendDetailsBean tapChildOrderSku, List<SendDetailsBean> orderSkus, boolean checked) {
        // Checking an item number sets the colour check on every line that shares that item_no.
        tapChildOrderSku.setCheckItemNo(checked);
        for (SendDetailsBean orderSku : orderSkus) {
            if (TextUtils.equals(orderSku.item_no, tapChildOrderSku.item_no)) {
                orderSku.setCheckColor(checked);
            }
        }
        mAdapter.notifyDataSetChanged();
        showTotalSendCount();
    }

    @Override
    public void onCheckSkusColor(SendDetailsBean orderSku, boolean checked) {
        // Only the totals are refreshed here, because the row's own checkbox already shows the new
        // state.
        orderSku.setCheckColor(checked);
        showTotalSendCount();
    }

    @Override
    public void onEditNumber(SendDetailsBean tapChildOrderSku, List<SendDetailsBean> orderSkus) {
        View viewEdit = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText editText = (EditText) viewEdit.findViewById(R.id.et);
        // Digits only and at most 5 characters, so the parsed value is at most 99999 and parseInt
        // cannot overflow.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        DialogUtils.createEditStockDialog(viewEdit, "批量设置数量", getContext(), (dialogEdit, view) -> {
            String numberStr = editText.getText().toString();
            // An empty entry counts as 0. The value applies to every line with the tapped item_no:
            // the item-level field shows the typed number (blank for 0), and each line's send
            // quantity is capped at its unsent quantity. For example, typing 8 sets a line with 5
            // unsent to 5 and a line with 10 unsent to 8.
            int number = !StringUtils.isEmpty(numberStr) ? Integer.parseInt(numberStr) : 0;
            for (SendDetailsBean bean : orderSkus) {
                if (TextUtils.equals(bean.item_no, tapChildOrderSku.item_no)) {
                    bean.setItemNoNum(number != 0 ? String.valueOf(number) : "");
                    if (number > bean.un_send_num) {
                        bean.setSendNum(bean.un_send_num);
                    } else {
                        bean.setSendNum(number);
                    }
                }
            }
            mAdapter.notifyItemChanged(tapChildOrderSku.getNodePosition());
            dialogEdit.dismiss();
        }).show();
    }

    @Override
    public void onAddNumber(SendDetailsBean tapChildOrderSku, List<SendDetailsBean> orderSkus) {
        for (SendDetailsBean bean : orderSkus) {
            if (TextUtils.equals(bean.item_no, tapChildOrderSku.item_no)) {
                // Adds one to each line of the same item_no that is still below its unsent
                // quantity; lines already at that cap stay unchanged.
                if (bean.send_num < bean.un_send_num) {
                    bean.setSendNum(bean.send_num + 1);
                }
            }
        }
        mAdapter.notifyItemChanged(tapChildOrderSku.getNodePosition());
    }

    @Override
    public void onSubNumber(SendDetailsBean tapChildOrderSku, List<SendDetailsBean> orderSkus) {
        for (SendDetailsBean bean : orderSkus) {
            if (TextUtils.equals(bean.item_no, tapChildOrderSku.item_no)) {
                // Subtracts one from each line of the same item_no, never going below 0.
                if (bean.send_num > 0) {
                    bean.setSendNum(bean.send_num - 1);
                }
            }
        }
        mAdapter.notifyItemChanged(tapChildOrderSku.getNodePosition());
    }

    @Override
    public void onRecalculate() {
        showTotalSendCount();
    }

    @Override
    public void onOrderDetailPage(SendHeadBean orderBean) {

    }

    @Override
    public void onCheckBottomAll(boolean checked) {

    }

    private void showTotalUnSendCount(int totalUnSendNumber) {
        // The count is wrapped in a font tag so that Html.fromHtml renders it in red.
        String stringNum = "全部未入：<font color=\"#FF2222\">" + totalUnSendNumber + "件</font>";
        mBinding.tvAllDispatched.setText(Html.fromHtml(stringNum));
    }

    /**
     * Sums send_num over the colour-checked lines of every head; heads whose child nodes are null
     * add nothing.
     */
    private void showTotalSendCount() {
        int totalSendNumber = 0;
        List<SendHeadBean> sendoutList = mAdapter.getData();
        for (SendHeadBean head : sendoutList) {
            List<SendDetailsBean> bodyList = head.getChildNode();
            if (bodyList != null) {
                for (SendDetailsBean body : bodyList) {
                    //本次入库的数量
                    if (body.isCheckColor()) {
                        totalSendNumber += body.send_num;
                    }
                }
            }
        }
        String stringNum = "本次入库：<font color=\"#FF2222\">" + totalSendNumber + "件</font>";
        mBinding.tvThisDispatched.setText(Html.fromHtml(stringNum));
    }

    /**
     * Builds one order param per head that has at least one colour-checked line, carrying each
     * such line's id, item, colour, size, sku and send quantity.
     */
    private void submitCheckData() {
        List<SendParams.Create.OrderBean> ordeParams = new ArrayList<>();
        List<SendHeadBean> sendoutList = mAdapter.getData();
        for (SendHeadBean childSendout : sendoutList) {
            List<SendParams.Create.OrderBean.DetailsBean> skuParams = new ArrayList<>();
            List<SendDetailsBean> orderSkuDetails = childSendout.getChildNode();
            if (orderSkuDetails != null) {
                for (SendDetailsBean detail : orderSkuDetails) {
                    if (detail.isCheckColor()) {
                        SendParams.Create.OrderBean.DetailsBean params = new SendParams.Create.OrderBean.DetailsBean();
                        params.setId(detail.id);
                        params.setItem_no(detail.item_no);
                        params.setColor(detail.color);
                        params.setSize(detail.size);
                        params.setSku_id(detail.sku_id);
                        params.setNum(detail.send_num);
                        skuParams.add(params);
                    }
                }
            }

            if (skuParams.size() > 0) {
                SendParams.Create.OrderBean orderparams = new SendParams.Create.OrderBean();
                //订货入库
                orderparams.setShop_id(childSendout.shop_id);
                // The warehouse again comes from the intent bean, with 0 and an empty name when it
                // is absent.
                orderparams.setWarehouse_id(tapDepotBean != null ? tapDepotBean.getId() : 0);
                orderparams.setWarehouse_name(tapDepotBean != null ? tapDepotBean.getName() : "");
                //采购id 供应商id相同
                orderparams.setBuyer_id(childSendout.getBuyer_id());
                orderparams.setBuyer_user(childSendout.getBuyer_user());
                //供应商id 订货供应商
                orderparams.setSupplier_id(childSendout.getBuyer_id());
                orderparams.setSupplier_name(childSendout.getBuyer_user());
                //订单时间
                orderparams.setCreated_at(childSendout.created_at);

                //关联订货单号
                orderparams.setPurchase_id(childSendout.purchase_id);
                orderparams.setId(childSendout.id);

                orderparams.setDetails(skuParams);
                ordeParams.add(orderparams);
            }
        }

        // When several orders have checked lines, only the first in list order is passed on.
        if (ordeParams.size() > 0) {
            //跳转入库，只带第一个订单
            Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
            // The cast requires the order bean to implement Serializable, or it fails at runtime.
            intent.putExtra("order_bean", (Serializable) ordeParams.get(0));
            getContext().startActivity(intent);
        } else {
            showMessage("请选择商品");
        }
    }


    //-------------------------------------通知刷新数据--------------------------------------
    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because the reload touches the views and the adapter.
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

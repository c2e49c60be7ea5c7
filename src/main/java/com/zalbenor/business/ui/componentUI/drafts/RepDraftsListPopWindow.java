/*
 * Shows the shop's replenishment drafts in a right-side popup with paging, pull-to-refresh,
 * supplier-name filtering and multi-select deletion. The same list of selected ids is shared with
 * the row adapter; refreshes, filter changes and successful deletes clear it, and select-all fills
 * it from the rows loaded so far. Opening a draft needs two requests in order, supplier then order
 * details, and the results are turned into restock and return goods lists. Those lists go out in a
 * sticky EventBus event as the popup is dismissed, so a screen that subscribes later still gets
 * them.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.replenish.PurchaseSkusBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.PurchaseParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.RxUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.PopuReplenishmentDraftBinding;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.util.DialogUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tellelin.lib.widget.MyLoadMoreView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 补货草稿列表
 */
public class RepDraftsListPopWindow extends BaseCustomPopup implements OnBaseListener {

    /**
     * Bound in initViews, so every method that touches views needs createPopup to have run first.
     */
    private PopuReplenishmentDraftBinding mBinding;
    private RepDraftsListPopAdapter mAdapter;
    /**
     * Request parameters for the draft list; the page number here also decides whether a response
     * replaces the rows or is appended to them.
     */
    private PurchaseParams.RepList mParam;
    /**
     * Ids of drafts picked for deletion, as strings; the adapter receives this same instance and
     * changes it.
     */
    private List<String> deleteList = new ArrayList<>();
    /**
     * Loading dialog passed to the delete and open-draft requests; the list request passes none.
     */
    private Dialog mLoadDialog;

    public RepDraftsListPopWindow(Context context, Dialog mDialog) {
        super(context);
        this.mLoadDialog = mDialog;
        // Builds the popup here, which runs the attribute and view setup and sends the first list
        // request.
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_replenishment_draft);
        // Integer division happens first: for a 1080 px screen, 1080 / 11 = 98, times 9 is 882,
        // plus 50 gives 932 px.
        setWidth(PixelUtil.getScreenW() / 11 * 9 + 50);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        mBinding = DataBindingUtil.bind(view);
        // Order matters: parameters must exist before the first request in initData, and the
        // adapter must exist before initViewObservable attaches listeners to it.
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        mParam = new PurchaseParams.RepList();
        mParam.setShop_id(AppHelper.getShopId());
        mParam.setWarehouse_id(AppHelper.getWarehouseId());
        mParam.setStatus(0);
        // The page size of 10 is also what getDraftList compares a page's length against to decide
        // that no more pages remain.
        mParam.setPerpage(10);
        mParam.setPage(1);
    }

    @Override
    public void initData() {
        mAdapter = new RepDraftsListPopAdapter(deleteList);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);

        // Shown by the adapter whenever the loaded list is empty, with the action image hidden.
        setEmptyViewContent(mAdapter, "草稿箱没有订单\n请确认是否存入草稿");

        getDraftList();
    }

    @Override
    public void initViewObservable() {
        // 下拉刷新
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts at page 1 and drops the selection, because the ids may no
            // longer match the reloaded rows.
            mParam.setPage(1);
            deleteList.clear();
            getDraftList();
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Each load-more advances the page before the request, so page 2 is asked for after the
        // first page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mParam.setPage(mParam.getPage() + 1);
            getDraftList();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            PurchaseMergeListBean.DataBean draftEntity = mAdapter.getItem(position);

            // The draft opens if its supplier name passes the default-supplier check or the
            // account has the "supplier.view" permission; otherwise only a toast is shown.
            if (AppHelper.checkDefaultSupplierByName(draftEntity.getSupplier_name())
                    || AppHelper.checkPermission("supplier.view")) {
                selectDraft(draftEntity);
            } else {
                Toaster.showLong("该账号没有查看该供应商权限");
            }

        });


        mBinding.tvSearchDelete.setOnClickListener(v -> {
            // Clearing the text also fires the watcher below, which drops the filter and reloads.
            mBinding.etSupplier.setText(null);
        });

        mBinding.etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reloads from page 1; empty text sets the supplier filter to
                // null so all drafts come back and the clear button is hidden.
                if (TextUtils.isEmpty(mBinding.etSupplier.getText().toString())) {
                    mParam.setSupplier_name(null);

                    mBinding.tvSearchDelete.setVisibility(View.INVISIBLE);
                } else {
                    mParam.setSupplier_name(mBinding.etSupplier.getText().toString());
                    mBinding.tvSearchDelete.setVisibility(View.VISIBLE);
                }

                refreshData();
            }
        });

        // Select-all first empties the selection, then, if now checked, adds the ids of the rows
        // loaded so far only, not of pages not yet fetched.
        RxView.clicks(mBinding.cbCheck).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {

                    deleteList.clear();
                    if (mBinding.cbCheck.isChecked()) {
                        for (PurchaseMergeListBean.DataBean bean : mAdapter.getData()) {
                            deleteList.add(String.valueOf(bean.getId()));
                        }
                    }
                    // Rebinds all rows so each checkbox is redrawn from the new selection.
                    mAdapter.notifyDataSetChanged();
                });

        RxView.clicks(mBinding.tvDelete).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {

                    // Deletion runs only after the user confirms; the dialog closes after the
                    // request is sent, not after it returns.
                    DialogUtils.createPublicDialog(getContext(), "是否确定删除草稿?",
                            (dialog, view) -> {
                                deleteList();
                                dialog.dismiss();
                            }).show();
                });
    }

    /**
     * Anchors the popup to the right edge of the given view's window with no offset.
     */
    public void toggleAtLocation(View view) {
        showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    /**
     * 获取补货草稿
     */
    private void getDraftList() {
        // Page 1 replaces the rows and stops the refresh spinner; later pages are appended. With
        // 10 per page, a third page returning 7 rows ends load-more, while one returning 10 lets
        // another page be requested.
        PurchaseMergeListBean.draftList(mParam.getParams(), new ResponseFlowable<PurchaseMergeListBean>((Dialog) null) {
            @Override
            public void onSuccess(PurchaseMergeListBean data) {
                if (mParam.getPage() == 1) {
                    mBinding.srlRefresh.setRefreshing(false);
                    mAdapter.setNewInstance(data.getData());

                } else {
                    mAdapter.addData(data.getData());
                    if (data.getData().size() < mParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure only the refresh spinner is stopped; the page counter keeps any value
                // load-more already advanced it to.
                mBinding.srlRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * 删除补货草稿
     */
    private void deleteList() {

        // Guards the comma join below: with an empty list lastIndexOf would return -1 and
        // substring would throw.
        if (deleteList.size() == 0) {
            Toaster.showLong("请至少选择一个");
            return;
        }

        StringBuilder detelesString = new StringBuilder();

        for (String item : deleteList) {
            detelesString.append(item).append(",");
        }

        Map<String, Object> param = new HashMap();
        param.put("shop_id", AppHelper.getShopId());
        // Ids are joined with commas and the trailing one cut off, so ["5", "9"] gives "5,9," and
        // then "5,9".
        param.put("purchaseIds", detelesString.substring(0, detelesString.lastIndexOf(",")));

        PurchaseMergeListBean.delete(param, new ResponseFlowable<EmptyEntity>(mLoadDialog) {
            @Override
            public void onSuccess(EmptyEntity data) {
                // After a successful delete the selection is reset and the list reloaded from page
                // 1; on failure the selection stays as it was.
                mBinding.cbCheck.setChecked(false);
                deleteList.clear();
                refreshData();
                Toaster.showLong("删除草稿成功");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }


    /**
     * Builds the empty-state view from a shared layout, showing the given text and hiding its
     * action image.
     */
    protected void setEmptyViewContent(BaseQuickAdapter adapter, String noStr) {
        View mEmptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        TextView tips = mEmptyView.findViewById(R.id.tv_message);
        tips.setText(noStr);
        mEmptyView.findViewById(R.id.iv_action).setVisibility(View.INVISIBLE);
        adapter.setEmptyView(mEmptyView);
    }

    /**
     * Reloads from page 1 and resets both the select-all box and the selection; used by the filter
     * watcher and after deletion.
     */
    public void refreshData() {
        mParam.setPage(1);
        mBinding.cbCheck.setChecked(false);
        deleteList.clear();
        getDraftList();
    }

    /**
     * The details request starts only after the supplier request succeeds, and handlerDraft runs
     * only when both have, so it always gets a supplier, the draft and its details; a failure at
     * either step shows its message in a toast.
     */
    private void selectDraft(PurchaseMergeListBean.DataBean draftEntity) {
        // 供货商信息
        SupplierListBean.getSupplier(draftEntity.getSupplier_id(), new ResponseFlowable<SupplierListBean.SupplierBean>(mLoadDialog) {
            @Override
            public void onSuccess(SupplierListBean.SupplierBean supplierEntity) {

                // 订单明细
                PurchaseMergeDetailsBean.details(draftEntity.getId(), AppHelper.getShopId(), new ResponseFlowable<PurchaseMergeDetailsBean>(mLoadDialog) {
                    @Override
                    public void onSuccess(PurchaseMergeDetailsBean data) {
                        handlerDraft(draftEntity, supplierEntity, data);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Toaster.showLong(throwable.getMessage());
                    }
                });
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    /**
     * 处理草稿
     */
    private synchronized void handlerDraft(PurchaseMergeListBean.DataBean draftEntity, SupplierListBean.SupplierBean supplierEntity, PurchaseMergeDetailsBean detailEntity) {

        // Each output list gets one entry per SKU of every detail line; details with a null SKU
        // list add nothing.
        List<OpGoodsEntity> restockSaveGoodses = new ArrayList<>();
        List<OpGoodsEntity> refundSaveGoodses = new ArrayList<>();

        // Written inside the Observable and read when it completes; when both a restock and a
        // return part exist, the return part's flag is the one kept.
        AtomicBoolean isSaved = new AtomicBoolean(false);
        Observable.create(emitter -> {
            // 补货
            if (detailEntity.getPurchase_get() != null) {
                // Sort starts one above the detail count and drops by one each time the item
                // number changes, so details A (2 SKUs), B, C give sorts 3, 3, 2, 1: the first
                // detail ranks highest.
                int temp = detailEntity.getPurchase_get().getDetails().size() + 1;
                String lastItemNo = null;
                for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean detailsBean : detailEntity.getPurchase_get().getDetails()) {
                    if (detailsBean.getPurchase() != null) {
                        for (PurchaseSkusBean purchaseSkusBean : detailsBean.getPurchase()) {
                            OpGoodsEntity goodsEntity = new OpGoodsEntity();
                            goodsEntity.setGid(detailsBean.getShops_goods_id());
                            goodsEntity.setShort_title(detailsBean.getShort_title());
                            goodsEntity.setPic(detailsBean.getPic_url_less());
                            goodsEntity.setItemNo(detailsBean.getItem_no());
                            goodsEntity.setS_itemNo(detailsBean.getS_item_no());

                            goodsEntity.setSkuId(purchaseSkusBean.getSku_id());
                            goodsEntity.setPrice(purchaseSkusBean.getPrice());
                            // The discounted price starts equal to the SKU's list price.
                            goodsEntity.setFavPrice(purchaseSkusBean.getPrice());
                            goodsEntity.setQty(purchaseSkusBean.getQuantity());
                            goodsEntity.setUnit_id(purchaseSkusBean.getUnit_id());
                            goodsEntity.setUnit_num(purchaseSkusBean.getUnit_num());
                            goodsEntity.setUnit_base_num(purchaseSkusBean.getUnit_base_num());
                            goodsEntity.setUnit_name(purchaseSkusBean.getUnit_name());
                            goodsEntity.setSub_unit_num(purchaseSkusBean.getSub_unit_num());
                            goodsEntity.setSub_unit_name(purchaseSkusBean.getSub_unit_name());
                            goodsEntity.setProperties_name(purchaseSkusBean.getProperties_name());

                            // Only a properties name with exactly four colon-separated parts fills
                            // color and size; any other shape leaves cid, sid, color and size
                            // unset.
                            String[] split = purchaseSkusBean.getProperties_name().split(":");
                            if (split.length == 4) {
                                // The ids are built by text concatenation, not arithmetic: part
                                // "12" with goods id 345 gives 12345.
                                goodsEntity.setCid(Long.parseLong(String.format("%s%s", split[0], detailsBean.getShops_goods_id())));
                                goodsEntity.setSid(Long.parseLong(String.format("%s%s", split[1], detailsBean.getShops_goods_id())));
                                goodsEntity.setColor(split[2]);
                                goodsEntity.setSize(split[3]);
                            }

                            // Compared against the SKUs already added for this part only, so a SKU
                            // never counts itself as a match.
                            setShowType(goodsEntity, restockSaveGoodses);

                            // Uses equals on the current item number, so a null item number on a
                            // SKU would throw here.
                            if (!goodsEntity.getItemNo().equals(lastItemNo)) {
                                lastItemNo = goodsEntity.getItemNo();
                                --temp;
                            }
                            goodsEntity.setSort(temp);
                            restockSaveGoodses.add(goodsEntity);
                        }
                    }
                }

                // Marks the draft as saved when the order's is_save equals 1.
                isSaved.set(detailEntity.getPurchase_get().getOrder().getIs_save() == 1);
            }

            // 退货单
            if (detailEntity.getPurchase_return() != null) {
                // Same conversion and sort numbering as the restock part, written into the return
                // list with its own counter.
                int temp = detailEntity.getPurchase_return().getDetails().size() + 1;
                String lastItemNo = null;
                for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean detailsBean : detailEntity.getPurchase_return().getDetails()) {
                    if (detailsBean.getPurchase() != null) {
                        for (PurchaseSkusBean purchaseSkusBean : detailsBean.getPurchase()) {
                            OpGoodsEntity goodsEntity = new OpGoodsEntity();
                            goodsEntity.setGid(detailsBean.getShops_goods_id());
                            goodsEntity.setShort_title(detailsBean.getShort_title());
                            goodsEntity.setPic(detailsBean.getPic_url_less());
                            goodsEntity.setItemNo(detailsBean.getItem_no());
                            goodsEntity.setS_itemNo(detailsBean.getS_item_no());

                            goodsEntity.setSkuId(purchaseSkusBean.getSku_id());
                            goodsEntity.setPrice(purchaseSkusBean.getPrice());
                            goodsEntity.setFavPrice(purchaseSkusBean.getPrice());
                            goodsEntity.setQty(purchaseSkusBean.getQuantity());
                            goodsEntity.setUnit_id(purchaseSkusBean.getUnit_id());
                            goodsEntity.setUnit_num(purchaseSkusBean.getUnit_num());
                            goodsEntity.setUnit_base_num(purchaseSkusBean.getUnit_base_num());
                            goodsEntity.setUnit_name(purchaseSkusBean.getUnit_name());
                            goodsEntity.setSub_unit_num(purchaseSkusBean.getSub_unit_num());
                            goodsEntity.setSub_unit_name(purchaseSkusBean.getSub_unit_name());
                            goodsEntity.setProperties_name(purchaseSkusBean.getProperties_name());

                            String[] split = purchaseSkusBean.getProperties_name().split(":");
                            if (split.length == 4) {
                                goodsEntity.setCid(Long.parseLong(String.format("%s%s", split[0], detailsBean.getShops_goods_id())));
                                goodsEntity.setSid(Long.parseLong(String.format("%s%s", split[1], detailsBean.getShops_goods_id())));
                                goodsEntity.setColor(split[2]);
                                goodsEntity.setSize(split[3]);
                            }

                            setShowType(goodsEntity, refundSaveGoodses);

                            if (!goodsEntity.getItemNo().equals(lastItemNo)) {
                                lastItemNo = goodsEntity.getItemNo();
                                --temp;
                            }
                            goodsEntity.setSort(temp);
                            refundSaveGoodses.add(goodsEntity);
                        }
                    }
                }
                isSaved.set(detailEntity.getPurchase_return().getOrder().getIs_save() == 1);
            }

            emitter.onComplete();
        }).compose(RxUtils.schedulersNewTransformer())
                .doOnComplete(() -> {
                    // Runs once both parts are converted: the popup closes, then the sticky event
                    // carries both lists, the draft, its supplier and details, and the saved flag.
                    dismiss();
                    EventBus.getDefault().postSticky(new RepEvent.DraftsItemSelectEvent(restockSaveGoodses, refundSaveGoodses, draftEntity, supplierEntity, detailEntity, isSaved.get()));
                }).subscribe();
    }


    /**
     * Sets the display type by comparing with entries already in the list: 0 when the list is
     * null, empty, or has no entry with the same gid; 2 when some entry has the same gid and
     * color; 1 when same-gid entries exist but none match the color.
     */
    public void setShowType(OpGoodsEntity goodsEntity, List<OpGoodsEntity> goodsEntities) {
        // 0: 全新增加
        // 1: 同款不同颜色
        // 2: 同款同颜色

        if (goodsEntities == null || goodsEntities.size() == 0) {
            goodsEntity.setShowType(0);
        } else {
            boolean isNewProduct = true;
            boolean isColor = false;
            for (OpGoodsEntity goods : goodsEntities) {
                // The loop never breaks, so one same-color match anywhere in the list is enough
                // for type 2, even if other same-gid entries differ in color.
                if (goodsEntity.getGid() == goods.getGid()) {
                    if (TextUtils.equals(goods.getColor(), goodsEntity.getColor())) {
                        isColor = true;
                        isNewProduct = false;
                    } else {
                        isNewProduct = false;
                    }
                }
            }
            // For example, a goods' first SKU gets 0, a later red SKU after a red one gets 2, and
            // a blue SKU after only red ones gets 1.
            if (isNewProduct) {
                goodsEntity.setShowType(0);
            } else {
                if (isColor) {
                    goodsEntity.setShowType(2);
                } else {
                    goodsEntity.setShowType(1);
                }
            }
        }
    }
}

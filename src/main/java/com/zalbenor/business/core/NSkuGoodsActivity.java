/*
 * Abstract base for goods entry that layers draft and shortage sharing, scan-to-collect payment, a
 * staged settlement check and a shortage toggle on the keyboard activity. Settlement is a chain.
 * settle validates quantities and the amount bound, then the server return check, the
 * favorite-price check and the below-half-price confirmation each either show a dialog or pass on,
 * ending in saveShortageAndDraft(false). Collect payment goes from camera permission, to an amount
 * dialog, to a scan whose result in onActivityResult opens OnlineCollectDialog with the stored
 * amount. Goods, totals and check flags come from mSkuGoodsViewModel, so setSkuGoodsViewModel must
 * run first. Each dialog field is cleared by its dismiss listener, and four are also dismissed in
 * onDestroy.
 */
package com.zalbenor.business.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.databinding.ViewDataBinding;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.Constants;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.dapter.TBaseRvAdapter;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.discount.DiscountCheckBean;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.goods.RefundReminderBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.CustomerParams;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.ActivityUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.ui.createOrderUI.shortagePage.ShortageSkuActivity;
import com.zalbenor.business.ui.orderUI.dialog.OnlineCollectDialog;
import com.zalbenor.business.ui.orderUI.share.ShareTemplateActivity;
import com.zalbenor.business.util.DetailsHelper;
import com.zalbenor.business.util.DialogUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.permission.PermissionInterceptor;
import com.tellelin.lib.dialog.FavConfirmDialog;
import com.tellelin.lib.dialog.ReturnConfirmDialog;
import com.tellelin.lib.shareimg.BeanToViewUtil;
import com.tellelin.lib.shareimg.BeanToViewUtil2;
import com.tellelin.lib.shareimg.QueToViewUtil;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 商品页面
 */
public abstract class NSkuGoodsActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NSkuKeyboardActivity<V, VM> {

    /**
     * Held so onActivityResult can rebuild its share entity and onDestroy can dismiss it; the
     * dismiss listener set in onShareDraftsEvent resets it to null.
     */
    private ShareDialog shareDialog;
    private ShareDialog shareShortageDialog;
    /**
     * Shared by startHuaWeiScan and onActivityResult; a scan result is handled only when the
     * request code matches and the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    private OnlineCollectDialog mOnlineCollectDialog;
    /**
     * Set by the amount dialog before scanning and read only later, when the scan result arrives
     * in onActivityResult.
     */
    private String mCollectAmount;
    private FavConfirmDialog mFavConfirmDialog;
    private ReturnConfirmDialog mReturnConfirmDialog;
    /**
     * Source of goods lists, totals, DAOs and check flags for most methods here; it stays null
     * until setSkuGoodsViewModel is called.
     */
    private NSkuGoodsViewModel mSkuGoodsViewModel;

    @Override
    public void initData() {
        super.initData();
        // tv_collect may be missing from the layout, so its setup tolerates a null view; the
        // shortage setup uses the inherited ctvSaleShortage directly.
        initBaseCollectCallCamera();
        initBaseShortageButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ShareSDK first, so share callbacks are delivered whatever the
        // request code is.
        ShareSDK.share().onActivityResult(getActivity(),requestCode, resultCode, data);
        // A result code of 7000 rebuilds the share dialog's blank entity; onShareDraftsEvent
        // starts ShareTemplateActivity with 7000 as its request code.
        if (resultCode == 7000) {
            if (shareDialog != null) {
                shareDialog.createBlankShareEntity();//重置二维码
            }
        }

        if (resultCode == RESULT_OK) {
            /*
             * 接收解析结果，失败时为 null。
             */
            if (data != null && requestCode == REQUEST_CODE_SCAN_ONE) {
                // 返回结果
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                // Only a non-null HmsScan opens the collect dialog; a cancelled scan or missing
                // extra does nothing.
                if (obj != null) {
                    // The buyer uid, the raw scanned code and the amount saved by
                    // showCollectAmountDialog are handed to a new OnlineCollectDialog, which
                    // clears its own field when dismissed.
                    int realUid = getCustomerRealUid();
                    mOnlineCollectDialog = new OnlineCollectDialog(getContext(), loadingDialog());
                    mOnlineCollectDialog.setOnDismissListener(dialog -> mOnlineCollectDialog = null);
                    mOnlineCollectDialog.setCollectCode(obj.originalValue);
                    mOnlineCollectDialog.setCollectAmount(mCollectAmount);
                    mOnlineCollectDialog.setCollectBuyerId(realUid);
                    mOnlineCollectDialog.asyncShow();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity, and the fields are nulled.
        if (mFavConfirmDialog != null) {
            mFavConfirmDialog.dismiss();
            mFavConfirmDialog = null;
        }
        if (mOnlineCollectDialog != null) {
            mOnlineCollectDialog.dismiss();
            mOnlineCollectDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (shareShortageDialog != null) {
            shareShortageDialog.dismiss();
            shareShortageDialog = null;
        }
        super.onDestroy();
    }

    //===============================草稿单===================================

    /**
     * 分享订单，草稿
     */
    protected void onShareDraftsEvent(DraftListEntity.DataBean draftItem) {
        // Each call replaces any earlier dialog in shareDialog; a blank share entity is created
        // before showing, and show is skipped if the dialog is already visible.
        shareDialog = new ShareDialog(getActivity(), ShareDialog.DRAFTS_DETAIL);
        shareDialog.setOnDismissListener(dialog -> shareDialog = null);
        shareDialog.setOnShareListener(new OnShareListener() {
            @Override
            public void onTemplateSet(int selectTempId) {
                // The chosen template comes back through onActivityResult, where result code 7000
                // resets the dialog's share entity.
                Intent intent = new Intent(getActivity(), ShareTemplateActivity.class);
                intent.putExtra("selectTempId", selectTempId);
                startActivityForResult(intent, 7000);
            }

            @Override
            public void onBeanToView(LinearLayout llDl, ShareTemplateBean bean) {
                // Rendering needs the draft's customer, so it is fetched by the draft uid first;
                // on failure only the error message is shown and nothing is drawn into llDl.
                CustomerInfoBean.getCustomerInfo(draftItem.getUid(), new ResponseFlowable<CustomerInfoBean>(loadingDialog()) {

                    @Override
                    public void onSuccess(CustomerInfoBean data) {
                        draftDataToOrderDetail(data.getCustomer(), draftItem, llDl, bean);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
            }

            // Link sharing, the mini-app thumb and delete do nothing for drafts;
            // getMinAppShareThumb returns null.
            @Override
            public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA channelType) {

            }

            @Override
            public View getMinAppShareThumb() {
                return null;
            }

            @Override
            public void onClickShareDel() {

            }
        });
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void draftDataToOrderDetail(CustomerBean customerEntity, DraftListEntity.DataBean draftItem, LinearLayout llDl, ShareTemplateBean bean) {
        // Converts the draft and customer into an OrderDetailEntity on the IO thread via
        // DetailsHelper, then on the UI thread adds the draft tag image and both BeanToViewUtil
        // layouts to llDl; any rendering exception is shown as a message instead of propagating.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<DraftListEntity.DataBean, OrderDetailEntity>(draftItem) {

            @Override
            public OrderDetailEntity doInIOThread(DraftListEntity.DataBean entity) {
                return DetailsHelper.handleOrderData(entity, customerEntity);
            }

            @Override
            public void doInUIThread(OrderDetailEntity detailEntity) {
                try {
                    createDraftShareTag(getActivity(), llDl);
                    BeanToViewUtil.beanToView(getActivity(), llDl, bean, detailEntity);
                    BeanToViewUtil2.beanToView(getActivity(), llDl, bean, detailEntity);
                } catch (Exception e) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 创建草稿分享标签
     */
    private void createDraftShareTag(Activity activity, LinearLayout llDl) {
        // When called on the main thread, runOnUiThread runs the action at once, so the tag image
        // is appended to llDl before the views added after it.
        activity.runOnUiThread(() -> {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.mipmap.ic_draft_share_tag);
            llDl.addView(imageView);
        });
    }

    /**
     * 欠货单，去申请权限
     */
    protected void requestPermissionWithExternal(List<ShortageListBean> data) {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            // The request code here must match the one used in requestPermissions below.
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If permission is already held, sharing starts at once. Otherwise the system
                // request is made.
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    onShareShortageDraftsEvent(data);
                } else {
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                // The adapter's own click handling runs in both branches, after sharing has
                // started or the request has been made.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                // externalPerms is inherited; the same array is used both for the has-permission
                // check and for the system request.
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return getContext();
            }
        });
    }

    /**
     * 缺货商品分享
     */
    private void onShareShortageDraftsEvent(List<ShortageListBean> data) {
        // Same dialog pattern as draft sharing with DRAFTS_SHORTAGE: the merged view is drawn
        // straight from the given list with no network call, template selection does nothing, and
        // the delete action calls showDeleteDraftShortageDialog.
        shareShortageDialog = new ShareDialog(getActivity(), ShareDialog.DRAFTS_SHORTAGE);
        shareShortageDialog.setOnDismissListener(dialog -> shareShortageDialog = null);
        shareShortageDialog.setOnShareListener(new OnShareListener() {
            @Override
            public void onTemplateSet(int selectTempId) {

            }

            @Override
            public void onBeanToView(LinearLayout llDl, ShareTemplateBean bean) {
                try {
                    QueToViewUtil.beanToMergeView(getActivity(), llDl, data);
                } catch (Exception e) {
                    showMessage(e.getMessage());
                }
            }

            @Override
            public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA channelType) {

            }

            @Override
            public View getMinAppShareThumb() {
                return null;
            }

            @Override
            public void onClickShareDel() {
                showDeleteDraftShortageDialog(data);
            }
        });
        shareShortageDialog.createBlankShareEntity();
        if (!shareShortageDialog.isShowing()) {
            shareShortageDialog.show();
        }
    }

    /**
     * 删除欠货单
     */
    private void showDeleteDraftShortageDialog(List<ShortageListBean> data) {
        // Ids are joined with commas in list order, so ids 12 and 15 become "12,15". Success only
        // shows a message; the share dialog and the list are left as they are.
        ShortageListBean.shortageOrderDelete(data.stream().map(bean -> String.valueOf(bean.getId())).collect(Collectors.joining(",")), new ResponseFlowable<Object>(loadingDialog()) {
            @Override
            public void onSuccess(Object data) {
                showMessage("删除成功");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 扫码收款
     */
    private void initBaseCollectCallCamera() {
        // Where present, the view is shown only when online pay is enabled and the account holds
        // online.order.create; otherwise it is hidden.
        TextView tv_collect = findViewById(R.id.tv_collect);
        if (tv_collect != null) {
            boolean pay = AppHelper.checkOnlinePay() && AppHelper.checkPermission("online.order.create");
            if (pay) {
                tv_collect.setOnClickListener(v -> requestPermissionWithCamera());
                tv_collect.setVisibility(View.VISIBLE);
            } else {
                tv_collect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * First step of collecting: the amount dialog opens only if nothing was denied, and any denial
     * simply ends the flow.
     */
    private void requestPermissionWithCamera() {
        // 申请相机权限
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> {
                    if (deniedList.isEmpty()) {
                        showCollectAmountDialog();
                    }
                });
    }

    /**
     * 获取收款金额
     */
    private void showCollectAmountDialog() {
        // Input passes CashierInputFilter3. Empty text keeps the dialog open with a message;
        // otherwise the value goes through MoneyUtils.mul100 into mCollectAmount and the scanner
        // starts, its result returning to onActivityResult.
        View view = View.inflate(getContext(), R.layout.layout_edit_amount, null);
        EditText et = view.findViewById(R.id.et);
        et.setHint("请输入收款金额");
        et.setFilters(new InputFilter[]{new CashierInputFilter3()});
        DialogUtils.createEditPriceDialog(view, "快捷收款", getContext(), (dialog, v) -> {
            String string = et.getText().toString();
            if (!TextUtils.isEmpty(string)) {
                dialog.dismiss();
                mCollectAmount = MoneyUtils.mul100(string, 0);
                startHuaWeiScan();
            } else {
                showMessage("输入不能为空");
            }
        }).show();
    }

    /**
     * 扫描收款
     */
    private void startHuaWeiScan() {
        // Default analyzer options; the result returns in onActivityResult under
        // REQUEST_CODE_SCAN_ONE.
        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
    }

    /**
     * 获取客户真实 uid
     */
    private int getCustomerRealUid() {
        // Starts from the current customer's uid; if it is zero or negative, the local customer
        // table is queried for this shop with that same uid, and a found row's uid replaces it.
        // Otherwise the original value, which may be non-positive, is returned.
        CustomerBean customerBean = CustomerBean.optCustomerModel(mSkuGoodsViewModel.mCustomerBean);
        int realUid = customerBean.getUid();
        if (realUid <= 0) {
            CustomerBean daoSearch = CustomerDaoImpl.instance().getCustomerByUid(AppHelper.getShopId(), realUid);
            if (daoSearch != null) {
                realUid = daoSearch.getUid();
            }
        }
        return realUid;
    }

    //=================================结算方法============================
    protected void settle(View v) {
        // Guards run in order: billing power, total quantities, zero-quantity rows for sale then
        // return, then the amount bound; the first failing guard shows its message and stops
        // settlement.
        if (!AppHelper.checkPower(2)) {
            showMessage("该账号没有开单权限");
            return;
        }

        //商品数量都为0时，限制结算
        if (mSkuGoodsViewModel.sellQty.get() == 0 && mSkuGoodsViewModel.refundQty.get() == 0) {
            showMessage("商品数量不能为0");
            return;
        }

        // A single row with quantity 0 blocks settlement even when the others have stock; sale
        // rows with qty 3 and 0 stop here.
        if (mSkuGoodsViewModel.getAdapter(true).getData().size() > 0) {
            for (OpGoodsEntity goodsEntity : mSkuGoodsViewModel.getAdapter(true).getData()) {
                if (goodsEntity.getQty() == 0) {
                    showMessage("销售商品个数不能为0");
                    return;
                }
            }
        }

        if (mSkuGoodsViewModel.getAdapter(false).getData().size() > 0) {
            for (OpGoodsEntity goodsEntity : mSkuGoodsViewModel.getAdapter(false).getData()) {
                if (goodsEntity.getQty() == 0) {
                    showMessage("退货商品个数不能为0");
                    return;
                }
            }
        }

        // The bound applies to the net of sale minus refund price in either sign: sellPrice 2.5e9
        // and refundPrice 0.4e9 give 2.1e9, which is blocked, while 1.9e9 passes.
        if (Math.abs(mSkuGoodsViewModel.sellPrice.get() - mSkuGoodsViewModel.refundPrice.get()) >= 2e9) {
            showMessage("应收金额不能超过2千万");
            return;
        }

        // Passing every guard starts the check chain: return reminder, then favorite price, then
        // the below-half-price confirmation.
        checkReturnSettle();
    }

    /**
     * 检查退货商品是否需要提醒
     */
    private void checkReturnSettle() {
        // The server check runs only for customers not matched by checkSanKe on their alias, with
        // refund quantity above zero and needCheckReturn still true; in any other case the flow
        // goes straight to the favorite-price step.
        CustomerBean customerBean = CustomerBean.optCustomerModel(mSkuGoodsViewModel.mCustomerBean);
        final boolean excludeSanKe = AppHelper.checkSanKe(customerBean.getAlias());
        if (!excludeSanKe && mSkuGoodsViewModel.refundQty.get() > 0 && mSkuGoodsViewModel.needCheckReturn) {
            GoodsParams.Return returnCheck = new GoodsParams.Return();
            returnCheck.setMerchantId(AppHelper.getMerchantId());
            returnCheck.setShopId(AppHelper.getShopId());
            returnCheck.setCustomerId(customerBean.getId());
            returnCheck.setUid(customerBean.getUid());
            returnCheck.setGoodsInfo(new ArrayList<>());
            // Each return row contributes its skuId, goods id and item number, in adapter order.
            for (OpGoodsEntity goodsEntity : mSkuGoodsViewModel.getAdapter(false).getData()) {
                GoodsParams.Return.GoodsInfoDTO goodsInfoDTO = new GoodsParams.Return.GoodsInfoDTO();
                goodsInfoDTO.setSkuId(goodsEntity.getSkuId());
                goodsInfoDTO.setShopsGoodsId(goodsEntity.getGid());
                goodsInfoDTO.setItemNo(goodsEntity.getItemNo());
                returnCheck.getGoodsInfo().add(goodsInfoDTO);
            }
            RefundReminderBean.checkRefundReminder(returnCheck, new ResponseFlowable<RefundReminderBean>(loadingDialog()) {

                @Override
                public void onSuccess(RefundReminderBean data) {
                    // With the return reminder setting off, filtered goods are discarded, so only
                    // goods-rate or user-rate info can still open the dialog.
                    if (!AppHelper.isReturnReminder() && data.getFilteredGoodsInfo() != null) {
                        data.getFilteredGoodsInfo().clear();
                    }

                    // Any non-empty list among the three shows the result dialog and pauses the
                    // chain; if all are empty or null, the flow continues to the favorite-price
                    // check.
                    if ((data.getFilteredGoodsInfo() != null && data.getFilteredGoodsInfo().size() > 0)
                            || (data.getGoodsRateInfo() != null && data.getGoodsRateInfo().size() > 0)
                            || (data.getUserRateInfo() != null && data.getUserRateInfo().size() > 0)) {
                        showCheckReturnResultDialog(data);
                    } else {
                        checkFavConfirmSettle();
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    // Errors with code 9999 show no message; every error still lets settlement
                    // continue to the next check.
                    if (throwable.code != 9999) {
                        showMessage(throwable.getMessage());
                    }
                    checkFavConfirmSettle();
                }
            });
        } else {
            checkFavConfirmSettle();
        }
    }

    /**
     * 创建退货结果对话框
     */
    private void showCheckReturnResultDialog(RefundReminderBean data) {
        // Settlement does not resume from this dialog, only when settle is called again. The
        // 'known' action clears needCheckReturn so the next settle skips this check; deleting
        // goods leaves the flag set.
        mReturnConfirmDialog = new ReturnConfirmDialog(getContext(), data);
        mReturnConfirmDialog.setOnDismissListener(dialog -> mReturnConfirmDialog = null);
        mReturnConfirmDialog.setCallBack(new ReturnConfirmDialog.CallBack() {
            @Override
            public void onAutoMarkedRed(Set<Long> nGoodsIdMaps) {
                markedRedReturnResultGoods(nGoodsIdMaps);
            }

            @Override
            public void onClickBottomConfirm(Set<Long> goodsSkuIdMaps, Set<String> goodsItemNoMaps, Set<String> customItemNoMaps) {
                deleteReturnResultGoods(goodsSkuIdMaps, goodsItemNoMaps, customItemNoMaps);
            }

            @Override
            public void onClickBottomKnown() {
                mSkuGoodsViewModel.needCheckReturn = false;
            }
        });
        mReturnConfirmDialog.show();
    }

    /**
     * 删除退货命中的商品
     */
    private void deleteReturnResultGoods(Set<Long> goodsSkuIdMaps, Set<String> goodsItemNoMaps, Set<String> customItemNoMaps) {
        // Three passes over the return list: by skuId, then by item number from goodsItemNoMaps,
        // then by item number from customItemNoMaps. A null set skips its pass. The list is
        // refreshed and totals are recalculated once, at the end.
        final OpGoodsDao dao = mSkuGoodsViewModel.getDao(false);
        final TBaseRvAdapter<OpGoodsEntity> adapter = mSkuGoodsViewModel.getAdapter(false);
        if (goodsSkuIdMaps != null) {
            for (Iterator<OpGoodsEntity> iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
                final OpGoodsEntity goodsEntity = iterator.next();
                if (goodsSkuIdMaps.contains(goodsEntity.getSkuId())) {
                    dao.deleteBySkuId(goodsEntity.getSkuId());
                    // Matches are deleted from the DAO by skuId and removed through the iterator,
                    // so the list is not modified behind the running loop.
                    iterator.remove();
                }
            }
        }

        if (goodsItemNoMaps != null) {
            for (Iterator<OpGoodsEntity> iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
                final OpGoodsEntity goodsEntity = iterator.next();
                if (goodsItemNoMaps.contains(goodsEntity.getItemNo())) {
                    dao.deleteBySkuId(goodsEntity.getSkuId());
                    iterator.remove();
                }
            }
        }

        if (customItemNoMaps != null) {
            for (Iterator<OpGoodsEntity> iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
                final OpGoodsEntity goodsEntity = iterator.next();
                if (customItemNoMaps.contains(goodsEntity.getItemNo())) {
                    dao.deleteBySkuId(goodsEntity.getSkuId());
                    iterator.remove();
                }
            }
        }
        adapter.notifyDataSetChanged();
        mSkuGoodsViewModel.calcGoods();
    }

    /**
     * 标记退货红色
     */
    private void markedRedReturnResultGoods(Set<Long> nGoodsIdMaps) {
        // Every return row is set, not just the matches, so a row missing from nGoodsIdMaps loses
        // an earlier red mark.
        final TBaseRvAdapter<OpGoodsEntity> adapter = mSkuGoodsViewModel.getAdapter(false);
        for (OpGoodsEntity goodsEntity : adapter.getData()) {
            goodsEntity.setBgRed(nGoodsIdMaps.contains(goodsEntity.getSkuId()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 检查客户折扣价（收藏价与上次价格一致的销售商品）
     */
    private void checkFavConfirmSettle() {
        // Same entry conditions as the return check, but on sale quantity and needCheckFavPrice;
        // any other case goes straight to the price confirmation.
        CustomerBean customerBean = CustomerBean.optCustomerModel(mSkuGoodsViewModel.mCustomerBean);
        final boolean excludeSanKe = AppHelper.checkSanKe(customerBean.getAlias());
        if (!excludeSanKe && mSkuGoodsViewModel.sellQty.get() > 0 && mSkuGoodsViewModel.needCheckFavPrice) {
            CustomerParams.CheckDiscount discountParams = new CustomerParams.CheckDiscount();
            discountParams.setCustomerId(customerBean.getId());
            discountParams.setGoodsInfo(new ArrayList<>());

            // A DTO is built for every sale row, but only rows whose favPrice equals lastPrice are
            // sent: fav 88 with last 88 is sent, fav 80 with last 88 is not. attrValue is
            // color:size, such as Red:M.
            for (OpGoodsEntity goodsEntity : mSkuGoodsViewModel.getAdapter(true).getData()) {
                CustomerParams.CheckDiscount.GoodsInfoDTO goodsInfoDTO = new CustomerParams.CheckDiscount.GoodsInfoDTO();
                goodsInfoDTO.setAttrValue(String.format("%s:%s", goodsEntity.getColor(), goodsEntity.getSize()));
                goodsInfoDTO.setItemNo(goodsEntity.getItemNo());
                goodsInfoDTO.setPrice(goodsEntity.getFavPrice());
                goodsInfoDTO.setSkuId(goodsEntity.getSkuId());
                goodsInfoDTO.setShopGoodsId(goodsEntity.getGid());
                if (goodsEntity.getFavPrice() == goodsEntity.getLastPrice()) {
                    discountParams.getGoodsInfo().add(goodsInfoDTO);
                }
            }

            // With nothing to check, the server call is skipped and the flow moves to the price
            // confirmation.
            if (discountParams.getGoodsInfo().size() == 0) {
                showTotalPriceBelowOriginalPriceSettle();
                return;
            }

            DiscountCheckBean.checkCustomerDiscount(discountParams, new ResponseFlowable<List<DiscountCheckBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<DiscountCheckBean> data) {
                    // A non-empty reply shows the dialog and pauses settlement; an empty reply
                    // continues.
                    if (data.size() > 0) {
                        showCheckFavConfirmResultDialog(data);
                    } else {
                        showTotalPriceBelowOriginalPriceSettle();
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    // As in the return check, code 9999 errors show no message and the flow still
                    // continues.
                    if (throwable.code != 9999) {
                        showMessage(throwable.getMessage());
                    }
                    showTotalPriceBelowOriginalPriceSettle();
                }
            });
        } else {
            showTotalPriceBelowOriginalPriceSettle();
        }
    }

    /**
     * 创建收藏结果对话框
     */
    private void showCheckFavConfirmResultDialog(List<DiscountCheckBean> skuSelectList) {
        // Confirming applies the chosen prices, and closing skips them; both clear
        // needCheckFavPrice so the next settle call passes this step. Neither action continues
        // settlement itself.
        mFavConfirmDialog = new FavConfirmDialog(getContext(), skuSelectList);
        mFavConfirmDialog.setOnDismissListener(dialog -> mFavConfirmDialog = null);
        mFavConfirmDialog.setCallBack(new FavConfirmDialog.CallBack() {
            @Override
            public void onClickBottomConfirm(LongSparseArray<Double> selectArray, LongSparseArray<Double> serviceArray) {
                updateSaleFavPriceResultGoods(selectArray, serviceArray);
                mSkuGoodsViewModel.needCheckFavPrice = false;
            }

            @Override
            public void onClickRightClose() {
                mSkuGoodsViewModel.needCheckFavPrice = false;
            }
        });
        mFavConfirmDialog.show();
    }

    /**
     * 更新销售商品的收藏价与历史价（经 SingleAsyncAspect 异步执行）
     */
    private void updateSaleFavPriceResultGoods(LongSparseArray<Double> selectArray, LongSparseArray<Double> serviceArray) {
        // Packs this, both arrays and a join point into an UpdateSaleFavPriceClosure and hands it
        // to SingleAsyncAspect; the closure's run is what calls updateSaleFavPriceResultGoodsImpl.
        // Any Throwable is rethrown unchecked through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(updateSaleFavPriceJoinPoint, this, this, selectArray, serviceArray);
            SingleAsyncAspect.aspectOf().doSingleAsyncMethod(new UpdateSaleFavPriceClosure(
                    new Object[]{this, selectArray, serviceArray, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * For each sale row, a price in selectArray replaces favPrice and is written to the DAO by
     * skuId, while a value in serviceArray only updates history_server_price in memory; skus
     * absent from an array get null and are left alone. Totals are then recalculated, and the
     * adapter refresh is posted through runOnMainThread because this body may run off the main
     * thread.
     */
    static final void updateSaleFavPriceResultGoodsImpl(final NSkuGoodsActivity thiz, final LongSparseArray<Double> selectArray, final LongSparseArray<Double> serviceArray, JoinPoint joinPoint) {
        for (OpGoodsEntity goodsEntity : thiz.mSkuGoodsViewModel.getAdapter(true).getData()) {
            final Double newPrice = selectArray.get(goodsEntity.getSkuId());
            final Double newHistoryPrice = serviceArray.get(goodsEntity.getSkuId());
            if (newPrice != null) {
                goodsEntity.setFavPrice(newPrice);
                thiz.getDao(true).updateFavPriceBySkuId(goodsEntity.getSkuId(), goodsEntity.getFavPrice());
            }
            if (newHistoryPrice != null) {
                goodsEntity.setHistory_server_price(newHistoryPrice);
            }

            // Temp entities are matched by their own skuId, so prices chosen for them apply even
            // when the parent sku has no entry.
            if (goodsEntity.getTempEntities() != null) {
                for (OpGoodsEntity tempEntity : goodsEntity.getTempEntities()) {
                    final Double newTempPrice = selectArray.get(tempEntity.getSkuId());
                    final Double newTempHistoryPrice = serviceArray.get(tempEntity.getSkuId());
                    if (newTempPrice != null) {
                        tempEntity.setFavPrice(newTempPrice);
                        thiz.getDao(true).updateFavPriceBySkuId(tempEntity.getSkuId(), tempEntity.getFavPrice());
                    }
                    if (newTempHistoryPrice != null) {
                        tempEntity.setHistory_server_price(newTempHistoryPrice);
                    }
                }
            }
        }
        thiz.mSkuGoodsViewModel.calcGoods();
        thiz.mSkuGoodsViewModel.runOnMainThread(emitter -> {
            thiz.mSkuGoodsViewModel.getAdapter(true).notifyDataSetChanged();
        });
    }

    /**
     * 结算金额低于原价一半时，提示确认后再结算
     */
    private void showTotalPriceBelowOriginalPriceSettle() {
        // Each price is compared with half its original: sellOriginal 100 and sellPrice 40 give 40
        // - 50 < 0, so the confirm dialog appears, while sellPrice 60 saves directly. Either sale
        // or return falling short triggers it, and confirming saves the same way.
        final double salePrice = mSkuGoodsViewModel.sellPrice.get();
        final double saleOriginal = mSkuGoodsViewModel.sellOriginal.get() / 2d;
        final double returnPrice = mSkuGoodsViewModel.refundPrice.get();
        final double returnOriginal = mSkuGoodsViewModel.refundOriginal.get() / 2d;

        if ((salePrice - saleOriginal) < 0 || (returnPrice - returnOriginal) < 0) {
            DialogUtils.createPublicDialog(getContext(), "结算金额与原价相差较大，是否结算？", (dialog, view) -> {
                dialog.dismiss();
                mSkuGoodsViewModel.saveShortageAndDraft(false);
            }).show();
        } else {
            mSkuGoodsViewModel.saveShortageAndDraft(false);
        }
    }

    /**
     * 缺货开关按钮
     */
    private void initBaseShortageButton() {
        // Both order-state flags must be true before the switch toggles; each message matches the
        // false case of its flag.
        ctvSaleShortage.setOnClickListener(view -> {
            if (!Constants.isEditOrUpdate) {
                showMessage("当前订单是修改单，无法添加缺货");
                return;
            }

            if (!Constants.isOrderStay) {
                showMessage("当前订单是报单订单，无法添加缺货");
                return;
            }

            // The switch toggles first; checkShortageStatus may undo that, depending on the dialog
            // choice.
            ctvSaleShortage.toggle();
            checkShortageStatus();
        });
    }

    /**
     * 无销售和退货商品时，提示去缺货页面添加
     */
    private void checkShortageStatus() {
        List<OpGoodsEntity> goodsSale = mSkuGoodsViewModel.getAdapter(true).getData();
        List<OpGoodsEntity> goodsReturn = mSkuGoodsViewModel.getAdapter(false).getData();
        // This applies only when both lists are empty. Cancelling forces the switch off. Going on
        // toggles it again, reversing the click's toggle, and opens ShortageSkuActivity: off, the
        // click turns it on, and the go-to-page choice turns it back off.
        if (goodsSale.size() == 0 && goodsReturn.size() == 0) {
            DialogUtilss.showGotoShortagePageDialog(getContext(), (dialog, view) -> {
                dialog.dismiss();
                ctvSaleShortage.setChecked(false);
            }, (dialog, view) -> {
                dialog.dismiss();
                ctvSaleShortage.toggle();
                ActivityUtils.startActivity(ShortageSkuActivity.class);
            }).show();
        }
    }

    /**
     * 按销售/退货切换缺货按钮
     */
    protected void disableShortageButton(boolean isSale) {
        // Exactly one shortage button is visible: the sale one only in sale mode with both order
        // flags true, and the return one in every other case.
        if (isSale && Constants.isEditOrUpdate && Constants.isOrderStay) {
            ctvSaleShortage.setVisibility(View.VISIBLE);
            ctvReturnShortage.setVisibility(View.GONE);
        } else {
            ctvSaleShortage.setVisibility(View.GONE);
            ctvReturnShortage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置商品 ViewModel
     */
    public void setSkuGoodsViewModel(NSkuGoodsViewModel skuGoodsViewModel) {
        // Copies the inherited shortage switch, color/size switch, multiple-choice switch and
        // bill-mode value into the view model before storing it. Must run before settle,
        // scan-result handling or shortage checks, which all dereference mSkuGoodsViewModel.
        skuGoodsViewModel.ctvSaleShortage = ctvSaleShortage;
        skuGoodsViewModel.cbSwitchColorSize = cbSwitchColorSize;
        skuGoodsViewModel.swMultipleChoice = swMultipleChoice;
        skuGoodsViewModel.isBillMode = isBillMode;
        mSkuGoodsViewModel = skuGoodsViewModel;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    //===============================AspectJ 连接点===================================
    private static JoinPoint.StaticPart updateSaleFavPriceJoinPoint;

    static {
        // Built once when the class loads: a method-execution static part describing
        // updateSaleFavPriceResultGoods with its two LongSparseArray parameters and void return,
        // reused for every join point that method makes.
        Factory factory = new Factory("NSkuGoodsActivity.java", NSkuGoodsActivity.class);
        updateSaleFavPriceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateSaleFavPriceResultGoods", "com.zalbenor.business.core.NSkuGoodsActivity", "androidx.collection.LongSparseArray:androidx.collection.LongSparseArray", "selectArray:serviceArray", "", "void"), 578);
    }
}

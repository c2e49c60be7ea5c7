/*
 * Shows the rows returned after a send or a completion, lets the user select one row, and then
 * fetches that row's details to print them on a Bluetooth printer or to share them. initParam
 * reads the result type and the list from the intent. initData picks one of two row adapters, and
 * initViewObservable wires up the buttons and row clicks. Print and share both go through
 * getOrderDetail: a completion result fetches an OrderDetailEntity, and any other result fetches
 * an IOStorageDetailBean. The response callback then branches on which button started the request.
 * The fetched data is kept in fields so that the share dialog's later render callbacks can read
 * it.
 */
package com.zalbenor.business.ui.ioSendUI;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.outin.IOStorageDetailBean;
import com.frame.core.model.outin.SendResultBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivitySendResultBinding;
import com.zalbenor.business.ui.orderUI.share.ShareTemplateActivity;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.shareimg.BeanToViewUtil;
import com.tellelin.lib.shareimg.BeanToViewUtil2;
import com.tellelin.lib.shareimg.IOStorageToViewUtil;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class SendResultActivity extends NBaseDataActivity<ActivitySendResultBinding>
        implements OnShareListener {

    /**
     * Intent extra keys that callers must use when starting this screen: a parcelable ArrayList of
     * SendResultBean and an int type.
     */
    public static final String KEY_RESULT_DATA = "key_result_data";
    public static final String KEY_RESULT_TYPE = "key_result_type";

    /**
     * 列表类型 发货、完结
     **/
    private BaseQuickAdapter<SendResultBean, BaseViewHolder> mAdapter;
    /**
     * Rows from the intent. This may be null when the extra is absent, and it is passed straight
     * to the adapter.
     */
    private List<SendResultBean> resultData;
    /**
     * 1 selects the completion list and the completion detail request. Any other value, including
     * the default of -1 when the extra is missing, selects the send list. It is assigned only in
     * initParam, so one instance uses only one of the two share paths.
     */
    private int resultType;
    private ShareDialog shareDialog;
    /**
     * The dialog type that shareDialog was built with on the order path. A change of type forces a
     * new dialog to be built.
     */
    private int shareDialogType;
    /**
     * Storage detail of the most recent storage share. The storage dialog's render callback reads
     * this field when it runs, not the value it had when the listener was created.
     */
    private IOStorageDetailBean shareDetailBean;
    /**
     * The last fetched order detail. The order share callbacks and printOrder() read it after the
     * request completes.
     */
    private OrderDetailEntity detailEntity;

    // 点击选中的数据
    private SendResultBean mSelectBean;

    @Override
    protected void initParam() {
        // A missing type extra yields -1, which takes the send branches everywhere.
        resultType = getIntent().getIntExtra(KEY_RESULT_TYPE, -1);
        resultData = getIntent().getParcelableArrayListExtra(KEY_RESULT_DATA);
    }

    @Override
    protected void initData() {
        // The title, the left button text and the adapter all follow the same resultType test, so
        // they always agree.
        mBinding.toolbarLayout.title.setText(resultType == 1 ? "完结成功" : "发货成功");
        if (resultType == 1) {
            mAdapter = getCompleteAdapter();
            mBinding.tvJx.setText("返回");
        } else {
            mAdapter = getAdapter();
            mBinding.tvJx.setText("继续发货");
        }
        mBinding.rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        // The vertical divider is 10.0F thick and transparent, so it gives spacing only.
        mBinding.rvResult.addItemDecoration(new DivItemDecoration(getContext(), LinearLayout.VERTICAL, 10.0F, R.color.transparent));
        mBinding.rvResult.setAdapter(mAdapter);
        mAdapter.setList(resultData);
    }

    @Override
    protected void initViewObservable() {
        // The left button only closes the screen, whether it reads "back" or "continue sending".
        mBinding.tvJx.setOnClickListener(view -> finish());
        // Both buttons pass type 1, so in send mode they request the storage detail through
        // getOutStorageDetail. The View is passed on so the response can tell print from share by
        // its id.
        mBinding.tvPrint.setOnClickListener(view -> getOrderDetail(1, view));
        mBinding.tvShare.setOnClickListener(view -> getOrderDetail(1, view));

        // This relies on initData having assigned mAdapter before this runs, or the call would hit
        // a null adapter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SendResultBean item = mAdapter.getItem(position);
            setSelectItem(item);
        });
    }

    @Override
    protected ActivitySendResultBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySendResultBinding.inflate(inflater);
    }

    // 完结结果列表适配器
    private BaseQuickAdapter<SendResultBean, BaseViewHolder> getCompleteAdapter() {
        return new BaseQuickAdapter<SendResultBean, BaseViewHolder>(R.layout.activity_send_result_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SendResultBean item) {
                holder.setText(R.id.tv_buyer_user, String.format("客户名称：%s", item.buyer_user));
                holder.setText(R.id.tv_send_num, String.format("完结数量：%s", item.total_num));
                holder.setText(R.id.tv_send_time, String.format("完结时间：%s", item.finished_time));
                // draw_btn_36 marks the selected row and draw_btn_23 the others. The selection
                // flag lives on the bean, so it survives rebinding.
                holder.setBackgroundResource(R.id.rl_item, item.isChecked() ? R.drawable.draw_btn_36 : R.drawable.draw_btn_23);
            }
        };
    }

    /**
     * Send rows read everything from the nested item.order, so each bean in send mode needs a
     * non-null order. The quantity and time go through AppHelper formatting.
     */
    private BaseQuickAdapter<SendResultBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<SendResultBean, BaseViewHolder>(R.layout.activity_send_result_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SendResultBean item) {
                holder.setText(R.id.tv_buyer_user, String.format("客户名称：%s", item.order.buyer_user));
                holder.setText(R.id.tv_send_num, String.format("发货数量：%s", AppHelper.formatQty(item.order.num)));
                holder.setText(R.id.tv_send_time, String.format("发货时间：%s", AppHelper.stringW3cString(item.order.created_at)));
                holder.setBackgroundResource(R.id.rl_item, item.isChecked() ? R.drawable.draw_btn_36 : R.drawable.draw_btn_23);
            }
        };
    }

    // 点击选中item制定的数据
    private void setSelectItem(SendResultBean selectItem) {
        for (SendResultBean bean : mAdapter.getData()) {
            bean.setChecked(false);
        }
        selectItem.setChecked(true);
        mSelectBean = selectItem;
        mAdapter.notifyDataSetChanged();
    }

    // 请求订单详情
    private void getOrderDetail(int type, View tv) {
        // The printer connection is checked before any request, so a disconnected print click
        // opens the device page instead of fetching data.
        if (tv.getId() == R.id.tv_print && !BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }

        if (mSelectBean != null) {
            if (resultType == 1) {
                // A completion result is looked up by its merge order number and the current shop
                // id.
                OrderDetailEntity.getOrderData(mSelectBean.order_merge_sn, AppHelper.getShopId(), getResponseObserver(tv));
            } else {
                // type 1 uses getOutStorageDetail, and any other value uses getInStorageDetail.
                // Both use the row's order id and the same response handler.
                if (type == 1) {
                    IOStorageDetailBean.getOutStorageDetail(mSelectBean.order.id, getDetailResponse(tv));
                } else {
                    IOStorageDetailBean.getInStorageDetail(mSelectBean.order.id, getDetailResponse(tv));
                }
            }
        } else {
            // With nothing selected, no request is made and only a prompt is shown.
            showMessage("请选择要打印或分享项");
        }
    }

    /**
     * Wraps the completion request with the loading dialog. On success the detail is stored first,
     * because printOrder() and the share path read detailEntity rather than a parameter.
     */
    private ResponseFlowable<OrderDetailEntity> getResponseObserver(View tv) {
        return new ResponseFlowable<OrderDetailEntity>(loadingDialog()) {
            @Override
            public void onSuccess(OrderDetailEntity detailBean) {
                detailEntity = detailBean;
                if (tv.getId() == R.id.tv_print) {
                    printOrder();
                } else {
                    requestPermissionWithExternal();
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                // Failures only surface the error message, and detailEntity keeps any earlier
                // value.
                showMessage(e.getMessage());
            }
        };
    }

    private ResponseFlowable<IOStorageDetailBean> getDetailResponse(View tv) {
        return new ResponseFlowable<IOStorageDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(IOStorageDetailBean out) {
                // The purchases in the storage detail are converted into printer goods entities
                // before the branch on the clicked button.
                List<OpGoodsEntity> opGoodsEntities = OpGoodsUtils.storageDetailToGoods(out.getPurchases());
                if (tv.getId() == R.id.tv_print) {
                    printOrder(opGoodsEntities, out);
                } else {
                    requestPermissionWithShare(out);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
            }
        };
    }

    // 出入库单据详情打印
    private void printOrder(List<OpGoodsEntity> opGoodsEntities, IOStorageDetailBean detailBean) {
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printIOStorage().setSellOrder(opGoodsEntities).setRefundOrder(new ArrayList<>()).setMergeDetailsInfo(detailBean).
                    print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }
    }

    /**
     * Shows the permission prompt from PermissionEasyTools. When the user confirms, the dialog
     * opens at once if the permissions are already held; otherwise they are requested with
     * Const.RC_EXTERNAL.
     */
    private void requestPermissionWithShare(IOStorageDetailBean detailBean) {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                // The request code must match @AfterPermissionGranted. Both permission paths in
                // this activity share that code.
                if (PermissionEasyTools.hasPermissions(SendResultActivity.this.getContext(), getPerms())) {
                    showShareDialog(detailBean);
                } else {
                    PermissionEasyTools.requestPermissions(SendResultActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                // super.onClick runs after the branch, on both outcomes.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return SendResultActivity.this.getContext();
            }
        });
    }

    /**
     * The storage share dialog is created once and then reused. Only onBeanToView does any work in
     * its listener, and the other callbacks are left empty.
     */
    private void showShareDialog(IOStorageDetailBean detailBean) {
        shareDetailBean = detailBean;
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), ShareDialog.STORAGE_DETAIL);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public void onTemplateSet(int tempId) {
                }

                @Override
                public void onClickShareDel() {
                }

                @Override
                public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA channel) {
                }

                @Override
                public void onBeanToView(LinearLayout llDl, ShareTemplateBean template) {
                    try {
                        // The storage image is built on a worker thread, from the row of the
                        // latest share.
                        new Thread(() -> IOStorageToViewUtil.beanToView(getActivity(), llDl, shareDetailBean)).start();
                    } catch (Exception e) {
                        showMessage(e.getMessage());
                    }
                }

                @Override
                public View getMinAppShareThumb() {
                    return null;
                }
            });
        }
        // A blank share entity is created on every call, so a reused dialog starts fresh for each
        // share. show is skipped when the dialog is already visible.
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the ShareSDK helper as well, so its share flows can
        // finish. This includes request 7000 from the template picker.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * The same permission flow as the storage path, but it ends in the order share dialog, which
     * reads detailEntity instead of taking a parameter.
     */
    private void requestPermissionWithExternal() {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(SendResultActivity.this.getContext(), getPerms())) {
                    showShareDialog();
                } else {
                    PermissionEasyTools.requestPermissions(SendResultActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return SendResultActivity.this.getContext();
            }
        });
    }

    /**
     * Three guards must pass before sharing: an order is loaded, a default shop is set, and that
     * shop's id equals the order's shop_id. The last two guards show the same mismatch message.
     */
    private void showShareDialog() {
        if (detailEntity == null) {
            showMessage("没有订单无法分享");
            return;
        }

        if (TokenShared.getInstance().getDefaultShop() == null) {
            showMessage("订单与工作台所选的店铺不一致，无法分享");
            return;
        }

        if (TokenShared.getInstance().getDefaultShop().getId().intValue() != detailEntity.getShop_id()) {
            showMessage("订单与工作台所选的店铺不一致，无法分享");
            return;
        }
        // order_mode 4 selects the multi-detail dialog type, and every other mode uses the plain
        // order detail type.
        int type = ShareDialog.ORDER_DETAIL;
        if (detailEntity.getOrder_mode() == 4) {
            type = ShareDialog.ORDER_MULTI_DETAIL;
        }

        // The dialog is rebuilt when none exists yet or when the type differs from the one it was
        // built with. For example, sharing a mode-4 order after a plain one creates a new
        // ORDER_MULTI_DETAIL dialog.
        if (shareDialog == null || shareDialogType != type) {
            shareDialog = new ShareDialog(getActivity(), type);
            shareDialogType = type;
            shareDialog.setOnShareListener(this);
        }
        // Builds the sale/return label. With sell_goods 2 and refund_goods 1 it gives "销售单/退货单",
        // with only sell_goods 2 it gives "销售单", and with both at 0 it gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (detailEntity.getSell_goods() > 0 && detailEntity.getRefund_goods() > 0) {
            builder.append("销售单").append("/").append("退货单");
        } else {
            if (detailEntity.getSell_goods() > 0) {
                builder.append("销售单");
            }
            if (detailEntity.getRefund_goods() > 0) {
                builder.append("退货单");
            }
        }
        // The mini-program thumb is filled for the current order on every share.
        loadMinShareData();
        mBinding.innii.tvMinOrderType.setText(builder.toString());
        // The label shown on the share is the sale/return label built above.
        shareDialog.createShareEntity(detailEntity.getShop_id(), detailEntity.getShop_name(), detailEntity.getBuyer_user(),
                detailEntity.getOc_id_str(), detailEntity.getOrder_sn(), detailEntity.getOrder_type(), builder.toString());
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onTemplateSet(int tempId) {
        // Opens the template picker with the current template id under request code 7000.
        // onActivityResult only forwards that result to super and ShareSDK.
        Intent intent = new Intent(getActivity(), ShareTemplateActivity.class);
        intent.putExtra("selectTempId", tempId);
        getActivity().startActivityForResult(intent, 7000);
    }

    @Override
    public void onClickShareDel() {
    }

    @Override
    public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA channel) {
        // An order with status 3 shows a message instead of sharing a web link.
        if (detailEntity.getStatus() == 3) {
            showMessage("暂时无法分享短链接");
            return;
        }
        ShareSDK.share().shareWeb(getActivity(), shareEntity, channel);
    }

    @Override
    public void onBeanToView(LinearLayout llDl, ShareTemplateBean template) {
        // The try block covers only creating and starting the thread. Exceptions thrown inside the
        // rendering lambda are not caught here.
        try {
            new Thread(() -> {
                // Mode-4 orders use beanToTypeView. Other orders render through both
                // BeanToViewUtil and BeanToViewUtil2 into the same layout, one after the other.
                if (detailEntity.getOrder_mode() == 4) {
                    BeanToViewUtil.beanToTypeView(getActivity(), llDl, template, detailEntity);
                } else {
                    BeanToViewUtil.beanToView(getActivity(), llDl, template, detailEntity);
                    BeanToViewUtil2.beanToView(getActivity(), llDl, template, detailEntity);
                }
            }).start();
        } catch (Exception e) {
            showMessage(e.getMessage());
        }
    }

    /**
     * Builds the mini-program thumbnail from the views that loadMinShareData filled. The original
     * and discounted price rows are hidden when their AppHelper switch returns 1.
     */
    @Override
    public View getMinAppShareThumb() {
        mBinding.innii.tvMinGoodsPrice.setVisibility(AppHelper.isSwitchOriginalPriceH5() == 1 ? View.GONE : View.VISIBLE);
        mBinding.innii.tvMinGoodsFav.setVisibility(AppHelper.isSwitchDiscountPriceH5() == 1 ? View.GONE : View.VISIBLE);
        return mBinding.innii.rlMinShareThumb;
    }

    /**
     * The order summary shown in the thumbnail uses the sale order when present, and otherwise the
     * return order. At least one of the two must be non-null.
     */
    private void loadMinShareData() {
        mBinding.innii.tvMinShopName.setText(detailEntity.getShop_name());
        mBinding.innii.tvMinShopPhone.setText(detailEntity.getPhone());
        mBinding.innii.tvMinBuyerName.setText(String.format("客户：%s", detailEntity.getBuyer_user()));
        mBinding.innii.tvMinBuyerPhone.setText(String.format("电话：%s", detailEntity.getPhone()));
        mBinding.innii.tvMinNum.setText(Html.fromHtml("发货：<font color='#ff5400'>" + AppHelper.unifyKQty(detailEntity.getSell_goods(), detailEntity.getNum()) + "</font>"));
        mBinding.innii.tvMinSendNum.setText(Html.fromHtml("已发：<font color='#ff5400'>" + AppHelper.unifyQty(detailEntity.getSend_num()) + "</font>"));
        mBinding.innii.tvMinUnSendNum.setText(Html.fromHtml("欠货：<font color='#ff5400'>" + AppHelper.unifyQty(detailEntity.getUn_send_num()) + "</font>"));
        OrderDetailBean order = detailEntity.getSale_order() != null ? detailEntity.getSale_order() : detailEntity.getReturn_order();
        mBinding.innii.tvMinGoodsNum.setText(Html.fromHtml("数量：<font color='#ff5400'>" + AppHelper.formatQty(order.getOrder().getNum()) + "</font>"));
        mBinding.innii.tvMinGoodsPrice.setText(Html.fromHtml("原价：<font color='#ff5400'>" + MoneyUtils.div100(order.getOrder().getAmount_total()) + "</font>"));
        mBinding.innii.tvMinGoodsFav.setText(Html.fromHtml("优惠价：<font color='#ff5400'>" + MoneyUtils.div100(order.getOrder().getAmount()) + "</font>"));
        // Only lines whose item number matches the first line's item number are counted. For
        // example, lines (A, price 500, num 2), (B, 300, 1) and (A, 400, 3) give A, a count of 5,
        // a total of 500*2+400*3=2200 and a lowest price of 400. The price and total then pass
        // through MoneyUtils.div100.
        if (order.getDetail().size() > 0) {
            double price = order.getDetail().get(0).getPrice();
            String pic = order.getDetail().get(0).getPic();
            String itemNo = order.getDetail().get(0).getItem_no();
            double refundNum = 0, refundAmount = 0;
            for (OrderGoodsBean detail : order.getDetail()) {
                if (!StringUtils.equals(itemNo, detail.getItem_no())) {
                    continue;
                }
                refundNum += detail.getNum();
                refundAmount += detail.getPrice() * detail.getNum();
                price = Math.min(price, detail.getPrice());
            }
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), pic, mBinding.innii.ivMinImage);
            mBinding.innii.tvMinItemno.setText(Html.fromHtml("款号：<font color='#ff5400'>" + itemNo + "</font>"));
            mBinding.innii.tvMinNumber.setText(Html.fromHtml("数量：<font color='#ff5400'>" + refundNum + "</font>"));
            mBinding.innii.tvMinPrice.setText(Html.fromHtml("价格：<font color='#ff5400'>" + MoneyUtils.div100(price) + "</font>"));
            mBinding.innii.tvMinTotal.setText(Html.fromHtml("小计：<font color='#ff5400'>" + MoneyUtils.div100(refundAmount) + "</font>"));
        }
    }

    /**
     * Prints the completion order detail as a draft slip. It returns silently with no detail, and
     * shows a message when no default shop is set or its id differs from the order's shop.
     */
    private void printOrder() {
        if (detailEntity == null) {
            return;
        }
        if (TokenShared.getInstance().getDefaultShop() == null) {
            showMessage("订单与工作台所选的店铺不一致，无法打印");
            return;
        }
        if (TokenShared.getInstance().getDefaultShop().getId().intValue() != detailEntity.getShop_id()) {
            showMessage("订单与工作台所选的店铺不一致，无法打印");
            return;
        }

        // The connection is checked again because the request ran after the first check in
        // getOrderDetail.
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }

        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printDraft().setMergeDetailsInfo(detailEntity).
                    print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }
    }
}

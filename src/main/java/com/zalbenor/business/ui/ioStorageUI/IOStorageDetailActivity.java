/*
 * Shows one stock-out or stock-in document and the actions on it. initParam reads the document id
 * and direction from the launching Intent. initData then does one of two things: it loads the
 * document from the server through getOrderDetail, whose callback fills the screen in
 * showRepDetail, or, when there is no positive id, it previews a purchase order passed in the
 * Intent and lets the user submit it. The loaded bean is kept in detailBean, which the void, print
 * and share actions read. Links on the screen open the related voucher, or the paired stock
 * document in a new instance of this activity.
 */
package com.zalbenor.business.ui.ioStorageUI;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.outin.IOStorageDetailBean;
import com.frame.core.model.outin.SendDetailsBean;
import com.frame.core.model.outin.SendResultBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.params.SendParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.OpGoodsUtils;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityIostorageDetailBinding;
import com.zalbenor.business.event.StockEvent;
import com.zalbenor.business.ui.allotUI.AllotDetailActivity;
import com.zalbenor.business.ui.damageUI.DamageDetailActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.replenishUI.detail.RepDetailActivity;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.shareimg.IOStorageToViewUtil;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class IOStorageDetailActivity extends NBaseDataActivity<ActivityIostorageDetailBinding> {

    /**
     * Direction label built from type: 出库 (stock out) for type 1, 入库 (stock in) otherwise. It is
     * prefixed to the title and the field labels.
     */
    private String typeStr;
    /**
     * 1 means stock out and any other value means stock in. It picks the detail endpoint, the
     * voucher link table and the direction of the paired-document link.
     */
    private int type;
    /**
     * Document id from the order_sn extra, or -1 when absent. Any value not above zero switches
     * the screen into purchase-order preview mode.
     */
    private int id;
    /**
     * Created on the first share and reused afterward, so its listener is registered only once.
     */
    private ShareDialog shareDialog;
    private IOStorageDetailAdapter mAdapter;
    /**
     * Last loaded document. It stays null until a detail request succeeds, and always in preview
     * mode; the void and share actions check for that before acting.
     */
    private IOStorageDetailBean detailBean;


    @Override
    protected void initParam() {
        id = getIntent().getIntExtra("order_sn", -1);
        type = getIntent().getIntExtra("order_type", -1);
        // A missing extra yields -1, which also gets the stock-in label.
        typeStr = type == 1 ? "出库" : "入库";
    }

    @Override
    protected void initData() {
        mBinding.tvTitle.setText(String.format("%s明细-单据详情", typeStr));
        mAdapter = new IOStorageDetailAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        // A zero or missing id falls to the preview branch, which reads a serializable order_bean
        // extra and dereferences it. A launcher that omits a positive order_sn must therefore
        // supply order_bean.
        if (id > 0) {
            getOrderDetail(id, type);
        } else {
            // 输入订货入库
            SendParams.Create.OrderBean bean = (SendParams.Create.OrderBean) getIntent().getSerializableExtra("order_bean");
            showDingDetail(bean);
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvCancelOrder.setOnClickListener(v -> invalidOrder());
        mBinding.tvPrintOrder.setOnClickListener(v -> printOrder());
        mBinding.tvShare.setOnClickListener(v -> requestPermissionWithShare());
        // In multi-type mode the adapter uses its class layout, so the table header, printing and
        // sharing are hidden for every document.
        if (AppHelper.isMultiType()) {
            mBinding.llGoodsHeader.setVisibility(View.GONE);
            mBinding.tvPrintOrder.setVisibility(View.GONE);
            mBinding.tvShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected ActivityIostorageDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityIostorageDetailBinding.inflate(inflater);
    }

    /**
     * 接口获取详情
     */
    private void getOrderDetail(int id, int type) {
        // Also called after a successful void to reload the same document, which refreshes the
        // status and buttons.
        if (type == 1) {
            /*出库明细*/
            IOStorageDetailBean.getOutStorageDetail(id, getDetailResponse());
        } else {
            /*入库明细*/
            IOStorageDetailBean.getInStorageDetail(id, getDetailResponse());
        }
    }

    /**
     * 通用回调
     */
    private ResponseFlowable<IOStorageDetailBean> getDetailResponse() {
        // A new callback is built for each request and shows the loading dialog while it runs. On
        // failure it only toasts the error, leaving the screen as it was.
        return new ResponseFlowable<IOStorageDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(IOStorageDetailBean data) {
                showRepDetail(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    /**
     * 数据处理
     */
    private void showRepDetail(IOStorageDetailBean detailBean) {
        // Stored first so the print, share and void actions see the latest data.
        this.detailBean = detailBean;
        mBinding.tvOrderType.setText(String.format("%s单", typeStr));
        mBinding.tvIoShopTitle.setText(String.format("%s店铺：", typeStr));
        mBinding.tvIoShop.setText(detailBean.getShop_name());
        mBinding.tvSnTitle.setText(String.format("%s单号：", typeStr));
        mBinding.tvSn.setText(String.valueOf(detailBean.getId()));
        mBinding.tvTimeTitle.setText(String.format("%s时间：", typeStr));
        mBinding.tvTime.setText(AppHelper.stringW3cString(detailBean.getFinished_at()));
        String orderType = AppHelper.getVoucherName(type, detailBean.getVouchertype());
        // Status 1, 2 and -1 map to pending, completed and voided. Any other value leaves the text
        // empty, giving for example "name()".
        String statusText = "";
        if (detailBean.getStatus() == 1) {
            statusText = "待处理";
        } else if (detailBean.getStatus() == 2) {
            statusText = "已完成";
        } else if (detailBean.getStatus() == -1) {
            statusText = "已作废";
        }
        /*关联单据类型和状态*/
        mBinding.tvRelationVoucher.setText(String.format("%s(%s)", orderType, statusText));
        // Paired documents run the opposite way: on a stock-out screen the label reads 入 (in), and
        // on a stock-in screen 出 (out).
        String ioText = type == 1 ? "入" : "出";
        if (detailBean.getStock_id() > 0) {
            mBinding.tvCancelStockIdTitle.setText(String.format("作废前%s库单号：", ioText));
            mBinding.tvCancelStockId.setText(String.valueOf(detailBean.getStock_id()));
        }
        // Both ids share one title view and one value view. When both are positive,
        // cancel_stock_id is shown because it is written second.
        if (detailBean.getCancel_stock_id() > 0) {
            mBinding.tvCancelStockIdTitle.setText(String.format("作废后%s库单号：", ioText));
            mBinding.tvCancelStockId.setText(String.valueOf(detailBean.getCancel_stock_id()));
        }
        // Hidden only when neither id is positive, which also ensures the clickable value below
        // holds a number that parseInt can read.
        mBinding.tvCancelStockIdTitle.setVisibility(detailBean.getStock_id() <= 0 && detailBean.getCancel_stock_id() <= 0 ? View.GONE : View.VISIBLE);
        mBinding.tvCancelStockId.setVisibility(detailBean.getStock_id() <= 0 && detailBean.getCancel_stock_id() <= 0 ? View.GONE : View.VISIBLE);
        // Opens this same activity for the paired document with the direction flipped. For
        // example, a stock-out screen (type 1) showing 57 launches type 2 with order_sn 57.
        mBinding.tvCancelStockId.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
            intent.putExtra("order_type", type == 1 ? 2 : 1);
            intent.putExtra("order_sn", Integer.parseInt(mBinding.tvCancelStockId.getText().toString()));
            getContext().startActivity(intent);
        });
        // Void is offered only when status is neither 1 nor -1, so a successful void followed by
        // the reload removes the button.
        mBinding.tvCancelOrder.setVisibility(detailBean.getStatus() == 1 || detailBean.getStatus() == -1 ? View.GONE : View.VISIBLE);
        /*关联单据编号*/
        mBinding.tvRelationSn.setText(String.valueOf(detailBean.getVoucherid()));
        mBinding.tvRelationSn.setOnClickListener(v -> onChildClick(detailBean));
        /*供货商名称*/
        mBinding.llSupplier.setVisibility(detailBean.getVouchertype() == 13 ? View.VISIBLE : View.GONE);
        mBinding.tvSupplierName.setText(detailBean.getOrder_info() != null ? detailBean.getOrder_info().getBuyer_user() : "");
        /*订单备注*/
        mBinding.tvRemark.setText(AppHelper.null2No(detailBean.getRemark()));
        mBinding.tvOrderNum.setText(String.format("合计数量：%s", detailBean.getQuantity()));
        // Purchase lines are converted to the goods entity that both the adapter and the printer
        // consume.
        List<OpGoodsEntity> list = OpGoodsUtils.storageDetailToGoods(detailBean.getPurchases());
        mAdapter.setNewInstance(list);
    }

    /**
     * 输入订货，展示明细
     */
    private void showDingDetail(SendParams.Create.OrderBean paramBean) {
        // Reuses the detail layout with relabelled fields: operator instead of shop, warehouse
        // instead of document number, creation time instead of finish time.
        mBinding.tvOrderType.setText("订货入库");
        mBinding.tvIoShopTitle.setText("操作员：");
        mBinding.tvIoShop.setText(AppHelper.unifyOperator());
        mBinding.tvSnTitle.setText("入库仓库：");
        mBinding.tvSn.setText(paramBean.getWarehouse_name());
        mBinding.tvTimeTitle.setText("创建时间：");
        mBinding.tvTime.setText(paramBean.getCreated_at());
        /*关联单据类型和状态*/
        mBinding.tvRelationVoucher.setText("采购订货(待入库)");
        /*关联单据编号*/
        mBinding.tvRelationSn.setText(String.format("%s", paramBean.getPurchase_id()));
        /*供货商名称*/
        mBinding.tvSupplierName.setText(paramBean.getSupplier_name());
        /*商品数量*/
        mBinding.tvOrderNum.setText(String.format("合计数量：%s", paramBean.getDetails().size()));
        /*确认按钮*/
        mBinding.tvConfirmOrder.setOnClickListener(v -> {
            // Submitting the order posts RefreshList so listening screens reload, then closes this
            // one. On failure the user stays here and can press confirm again.
            SendResultBean.createSendPurchaseOrder(paramBean, new ResponseFlowable<SendResultBean>(loadingDialog()) {
                @Override
                public void onSuccess(SendResultBean data) {
                    EventBus.getDefault().post(new StockEvent.RefreshList());
                    showMessage("入库成功");
                    finish();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        });
        // Each detail row becomes one goods entity carrying only item number, colour, size and
        // quantity.
        List<OpGoodsEntity> list = new ArrayList<>();
        for (SendParams.Create.OrderBean.DetailsBean bean : paramBean.getDetails()) {
            OpGoodsEntity entity = new OpGoodsEntity();
            entity.setItemNo(bean.getItem_no());
            entity.setColor(bean.getColor());
            entity.setSize(bean.getSize());
            entity.setQty(bean.getNum());
            list.add(entity);
        }
        // Called before the list reaches the adapter, whose table layout reads each entity's show
        // type.
        OpGoodsUtils.updateShowType(list);
        mAdapter.setNewInstance(list);
        // Actions that need a loaded document are hidden and only the confirm button is shown. The
        // paired-id views use INVISIBLE, so their space is kept.
        mBinding.tvShare.setVisibility(View.GONE);
        mBinding.tvCancelStockIdTitle.setVisibility(View.INVISIBLE);
        mBinding.tvCancelStockId.setVisibility(View.INVISIBLE);
        mBinding.llRemark.setVisibility(View.GONE);
        mBinding.tvCancelOrder.setVisibility(View.GONE);
        mBinding.tvPrintOrder.setVisibility(View.GONE);
        mBinding.tvConfirmOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the voucher type to the activity for the related voucher, using separate tables for
     * stock out and stock in because the same number means different vouchers in each. Sales
     * orders receive the voucher id as a string. The other targets parse it with Integer.parseInt,
     * so those voucher ids must be numeric. Unlisted types do nothing.
     */
    private void onChildClick(IOStorageDetailBean mBean) {
        Bundle bundle = new Bundle();
        if (type == 1) {
            switch (mBean.getVouchertype()) {
                case 1:
                case 8:
                    /*销售订单*/
                    bundle.putString("orderSn", mBean.getVoucherid());
                    startActivity(OrderNewDetailActivity.class, bundle);
                    break;
                case 9:
                    /*补货申请*/
                    bundle.putInt("id", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(RepDetailActivity.class, bundle);
                    break;
                case 6:
                    /*补货申请*/
                    bundle.putInt("id", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(RepDetailActivity.class, bundle);
                    break;
                case 4:
                    /*报损报溢*/
                    bundle.putInt("lossId", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(DamageDetailActivity.class, bundle);
                    break;
                // Besides the transfer id, the transfer detail also receives this document's shop
                // and warehouse.
                case 5:
                case 10:
                    /*调拨单详情*/
                    bundle.putInt("shopId", mBean.getShop_id());
                    bundle.putInt("warehouse_id", mBean.getWarehouse_id());
                    bundle.putInt("allocationId", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(AllotDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }
        } else {
            // Stock-in table. For example, voucher type 8 here opens the damage detail, while on a
            // stock-out screen 8 opens a sales order.
            switch (mBean.getVouchertype()) {
                case 1:
                case 9:
                    /*销售订单*/
                    bundle.putString("orderSn", mBean.getVoucherid());
                    startActivity(OrderNewDetailActivity.class, bundle);
                    break;
                case 6:
                case 11:
                    /*调拨单详情*/
                    bundle.putInt("shopId", mBean.getShop_id());
                    bundle.putInt("warehouse_id", mBean.getWarehouse_id());
                    bundle.putInt("allocationId", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(AllotDetailActivity.class, bundle);
                    break;
                case 4:
                    /*补货申请*/
                    bundle.putInt("id", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(RepDetailActivity.class, bundle);
                    break;
                case 8:
                    /*报损报溢*/
                    bundle.putInt("lossId", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(DamageDetailActivity.class, bundle);
                    break;
                case 10:
                    /*补货申请*/
                    bundle.putInt("id", Integer.parseInt(mBean.getVoucherid()));
                    startActivity(RepDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 作废接口
     */
    private void invalidOrder() {
        // Does nothing until a document has loaded.
        if (detailBean != null) {
            // Voucher type 2 is refused locally, before any request is sent.
            if (detailBean.getVouchertype() == 2) {
                showMessage("该订单类型不允许作废");
                return;
            }
            // Types 4, 6, 12 and 13 use the purchase cancel call, which also receives the voucher
            // type; every other type uses the stock cancel call. On success, both reload the
            // document through getOrderDetail.
            if (detailBean.getVouchertype() == 4 || detailBean.getVouchertype() == 6 || detailBean.getVouchertype() == 12 || detailBean.getVouchertype() == 13) {
                SendDetailsBean.cancelSendPurchase(detailBean.getShop_id(), detailBean.getVouchertype(), detailBean.getVoucherid(), detailBean.getId(), new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                    @Override
                    public void onSuccess(EmptyEntity data) {
                        getOrderDetail(id, type);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });

            } else {
                SendDetailsBean.cancelSendStock(detailBean.getShop_id(), detailBean.getVoucherid(), detailBean.getId(), new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                    @Override
                    public void onSuccess(EmptyEntity data) {
                        getOrderDetail(id, type);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
            }

        }
    }

    /**
     * 打印
     */
    private void printOrder() {
        // Without a Bluetooth connection the user is sent to the device page and nothing prints.
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }
        // If the helper is connected but has no printer, printing is skipped without a message.
        if (BtHelper.getInstance().getPrinter() != null) {
            // Prints the rows the adapter currently shows as the sale lines, plus an empty refund
            // list and the loaded document. The outcome is reported by toast.
            BtHelper.getInstance().getPrinter().printIOStorage()
                    .setSellOrder(mAdapter.getData())
                    .setRefundOrder(new ArrayList<>())
                    .setMergeDetailsInfo(detailBean)
                    .print(new IPrinter.PrintCallback() {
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
     * 通过检测权限分享
     */
    private void requestPermissionWithShare() {
        // The request code must match the @AfterPermissionGranted value.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                // If the permissions are already held, the share dialog opens at once. Otherwise
                // the system request is made, and sharing waits for the grant callback.
                if (PermissionEasyTools.hasPermissions(IOStorageDetailActivity.this.getContext(), getPerms())) {
                    showShareDialog();
                } else {
                    PermissionEasyTools.requestPermissions(IOStorageDetailActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                // The adapter's own click handling runs after the check, whichever branch was
                // taken.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return IOStorageDetailActivity.this.getContext();
            }
        });
    }

    /**
     * 展示分享弹框
     */
    private void showShareDialog() {
        // A null document covers both a load that has not succeeded and preview mode, where the
        // share button is hidden anyway.
        if (detailBean == null) {
            showMessage("暂未获取到订单数据，请重新操作");
            return;
        }
        // Built once and reused on later calls. The listener reads the detailBean field each time
        // it runs, so it sees any later reload.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), ShareDialog.STORAGE_DETAIL);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public void onTemplateSet(int tempId) {

                }

                @Override
                public void onBeanToView(LinearLayout llDl, ShareTemplateBean bean) {
                    /*转布局成图片*/
                    try {
                        // Rendering the document into the layout runs on a new thread, so this
                        // call returns at once. The try only surrounds creating and starting that
                        // thread.
                        new Thread(() -> {
                            IOStorageToViewUtil.beanToView(getActivity(), llDl, detailBean);
                        }).start();
                    } catch (Exception e) {
                        showMessage(e.getMessage());
                    }
                }

                @Override
                public View getMinAppShareThumb() {
                    return null;
                }

                @Override
                public void onClickShareDel() {
                }

                @Override
                public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA share_media) {
                }
            });
        }
        // A blank share entity is prepared on every open, before the dialog is shown.
        shareDialog.createBlankShareEntity();
        // Prevents showing the dialog a second time when the button is tapped repeatedly.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK receives the results of activities it
        // started.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }


}

/*
 * Shows one supplier payment or collection voucher, picked by the "type" intent extra, and lets
 * the user share, print or void it. initParam reads the voucher id and type, initData sets the
 * labels and requests the record, and the success callback stores it in cashBean and fills the
 * views. The share, print and void handlers all read cashBean and return early until it has
 * loaded. Voiding posts refresh events, closes SupplierDetailActivity and finishes this screen.
 * The share dialog is built once, reused on later clicks and dismissed in onDestroy.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.model.supplier.SupPaymentListBean;
import com.frame.core.model.supplier.SupplierCashBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.AppManager;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivitySupplierCashDetailBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.shareimg.CashToViewUtil;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import org.greenrobot.eventbus.EventBus;

public class SupplierCashDetailActivity extends NBaseDataActivity<ActivitySupplierCashDetailBinding> {

    private String voucherid;
    /**
     * Value 2 means collection; labels, loading and voiding treat every other value as a payment,
     * while printing maps 1 to order type 7 and every other value, 2 included, to 9.
     */
    private int type;
    private ShareDialog shareDialog;
    /**
     * Stays null until a load succeeds, and the share, print and void handlers check it before
     * doing anything.
     */
    private SupplierCashBean cashBean;

    @Override
    protected void initParam() {
        voucherid = getIntent().getStringExtra("voucherid");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        // The four labels switch on the same test as the request below, so the wording always
        // matches the kind of record loaded.
        mBinding.title.setText(type == 2 ? "收款单" : "付款单");
        mBinding.tvPayText.setText(type == 2 ? "收款" : "付款");
        mBinding.tvPayText2.setText(type == 2 ? "收款方式" : "付款方式");
        mBinding.tvPayTime.setText(type == 2 ? "收款时间" : "付款时间");
        if (type != 2) {
            // Like the labels, only type 2 loads a collection. Any other value loads a repayment,
            // including the default 0 when the extra is missing. parseInt throws if "voucherid" is
            // absent or not numeric.
            SupPaymentListBean.getRePayInfo(Integer.parseInt(voucherid), getCashObserver());
        } else {
            SupPaymentListBean.getCollectionInfo(Integer.parseInt(voucherid), getCashObserver());
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvShare.setOnClickListener(view -> createShareDialogAndDisplay());
        mBinding.ivPrint.setOnClickListener(view -> print2(type));
        mBinding.ivDelete.setOnClickListener(view -> invalidOrder(type));
    }

    /**
     * Used by both load calls; on error only the message is shown, cashBean stays null and the
     * action buttons do nothing.
     */
    private ResponseFlowable<SupplierCashBean> getCashObserver() {
        return new ResponseFlowable<SupplierCashBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierCashBean data) {
                showPageContent(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    private void showPageContent(SupplierCashBean data) {
        // Stored before the views are filled, so the record is available to the action handlers
        // even if a later view step throws.
        cashBean = data;
        mBinding.tvSupplierName.setText(data.getSupplier().getName());
        // Joins contact and mobile with a hyphen, giving "contact-mobile".
        mBinding.tvContact.setText(String.format("%s-%s", data.getSupplier().getContact(), data.getSupplier().getMobile()));
        mBinding.tvOperatorName.setText(data.getOperatorname());
        mBinding.tvAmount.setText(MoneyUtils.div100(data.getAmount()));
        mBinding.tvPayType.setText(AppHelper.getPayText(data.getPaytype()));
        mBinding.tvOrderTime.setText(data.getOrder_time());
        mBinding.tvRemarks.setText(data.getRemark());
        // A status of 1 hides the delete button, and INVISIBLE rather than GONE keeps its space in
        // the layout.
        mBinding.ivDelete.setVisibility(data.getStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), data.getPic_url(), mBinding.iv);
        mBinding.iv.setOnClickListener(view -> {
            DialogUtils.createPicShowDialog(view.getContext(), data.getPic_url()).show();
        });
    }

    private void invalidOrder(int type) {
        // The type parameter holds the field's value, passed from the click listener. The dialog
        // is dismissed first, and the null check sits inside the callback so nothing is sent if
        // the record never loaded.
        DialogUtilss.showInvalidDialog(getContext(), (dialog, view) -> {
            dialog.dismiss();
            if (cashBean == null) return;
            if (type == 2) {
                SupplierCashBean.deleteSupplierCollection(cashBean.getId(), getResponse());
            } else {
                SupplierCashBean.deleteSupplierRePay(cashBean.getId(), getResponse());
            }
        }).show();
    }

    /**
     * On success both refresh events are posted before SupplierDetailActivity and this screen are
     * finished, so listeners can reload the supplier list and transactions.
     */
    private ResponseFlowable<SupplierCashBean> getResponse() {
        return new ResponseFlowable<SupplierCashBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierCashBean data) {
                showMessage("作废成功");
                EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                EventBus.getDefault().post(new SupplierEvent.RefreshTransactionEvent());
                AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    @Override
    protected ActivitySupplierCashDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierCashDetailBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity, and nulling it
        // drops the reference.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * If the printer link is down, the devices dialog opens instead; if it is connected but
     * getPrinter returns null, nothing happens and no message is shown. Example: type 1 prints
     * with order type 7, and type 2 prints with 9.
     */
    private void print2(int type) {
        if (cashBean == null) return;
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter()
                    .printPayOrder()
                    .setSupplierDetailsInfo(cashBean)
                    .setOrder_type(type == 1 ? 7 : 9)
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

    private void createShareDialogAndDisplay() {
        if (cashBean == null) return;
        // Built only on the first click, with the type current at that moment; later clicks reuse
        // the same dialog and listener.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), type);
            shareDialog.setOnShareListener(new OnShareListener() {

                @Override
                public void onTemplateSet(int typeId) {
                }

                @Override
                public void onBeanToView(LinearLayout llDl, ShareTemplateBean bean) {
                    try {
                        // Draws the loaded record into the template layout, and any exception is
                        // shown as a message instead of ending the activity.
                        CashToViewUtil.supplierToView(getActivity(), llDl, cashBean, type);
                    } catch (Exception e) {
                        showMessage(e.getMessage());
                    }
                }

                @Override
                public View getMinAppShareThumb() {
                    return null;
                }

                @Override
                public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA share_media) {

                }

                @Override
                public void onClickShareDel() {

                }
            });
        }
        // A blank share entity is prepared on every click, and the isShowing check stops a second
        // show while the dialog is already open.
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing())
            shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to ShareSDK after the base class has handled it, whatever the
        // request code.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }
}

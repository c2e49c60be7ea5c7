/*
 * Shows one supplier cash voucher, either a collection (type 2) or a payment (any other type), and
 * lets the user void, print or share it. initParam reads the voucher id and type from the intent.
 * initData labels the page and fetches the voucher with the request matching the type; its
 * observer stores the result in cashBean and fills the views. Printing and sharing return at once
 * until cashBean has loaded, and voiding closes its dialog without a request. A successful void
 * posts refresh events, closes the supplier detail page and finishes this one.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.frame.core.base.AppManager;
import com.zalbenor.business.basic.model.supplier.SupplierCashBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivitySupplierCashDetailBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.listener.OnShareListener;
import com.zalbenor.business.ui.shareUI.CashToViewUtil;
import com.zalbenor.business.ui.shareUI.ShareDialog;
import com.zalbenor.business.ui.shareUI.ShareTemplateBean;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.utils.GlideEngine;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import org.greenrobot.eventbus.EventBus;

public class SupplierCashDetailActivity extends NBaseDataActivity<ActivitySupplierCashDetailBinding> {

    private String voucherid;
    /**
     * 2 means collection; every other value, including the default 0 when the extra is missing, is
     * handled as a payment in labels, loading and deleting.
     */
    private int type;
    /**
     * Stays null until the load succeeds; print, share and void check it before doing anything.
     */
    private SupplierCashBean cashBean;
    /**
     * Created on the first share, reused for later shares and dismissed in onDestroy.
     */
    private ShareDialog shareDialog;

    @Override
    public void initParam() {
        voucherid = super.getIntent().getStringExtra("voucherid");
        type = super.getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initData() {
        mBinding.title.setText(type == 2 ? "收款单" : "付款单");
        // Sizes the status bar placeholder view to the system status bar height so the content
        // sits below the transparent status bar.
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        mBinding.tvPayText.setText(type == 2 ? "收款" : "付款");
        mBinding.tvPayText2.setText(type == 2 ? "收款方式" : "付款方式");
        mBinding.tvPayTime.setText(type == 2 ? "收款时间" : "付款时间");

        // 加载流水信息
        if (type != 2) {
            // Both requests report to the same kind of observer, so the page is filled the same
            // way for either voucher type.
            SupplierCashBean.getRePayInfo(voucherid, getCashObserver());
        } else {
            SupplierCashBean.getCollectionInfo(voucherid, getCashObserver());
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvShare.setOnClickListener(view-> createShareDialogAndDisplay());
        mBinding.ivPrint.setOnClickListener(view-> print2(type));
        mBinding.ivDelete.setOnClickListener(view-> invalidOrder(type));
    }

    // 获取详情信息
    private ResponseObserver<SupplierCashBean> getCashObserver() {
        // On error only a message is shown; cashBean stays null, so the page's actions keep doing
        // nothing.
        return new ResponseObserver<SupplierCashBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierCashBean bean) {
                showPageContent(bean);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        };
    }

    // 显示页面信息
    private void showPageContent(SupplierCashBean bean) {
        cashBean = bean;
        mBinding.tvSupplierName.setText(bean.getSupplier().getName());
        // Joins contact and mobile with a hyphen, e.g. contact "A" and mobile "555" give "A-555".
        mBinding.tvContact.setText(String.format("%s-%s", bean.getSupplier().getContact(), bean.getSupplier().getMobile()));
        mBinding.tvOperatorName.setText(bean.getOperatorname());
        mBinding.tvAmount.setText(MoneyUtils.div100(bean.getAmount()));
        mBinding.tvPayType.setText(AppHelper.getPayText(bean.getPaytype()));
        mBinding.tvOrderTime.setText(bean.getOrder_time());
        mBinding.tvRemarks.setText(bean.getRemark());
        // A voucher with status 1 hides the delete icon; INVISIBLE keeps its layout space so the
        // header does not shift.
        mBinding.ivDelete.setVisibility(bean.getStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), bean.getPic_url(), mBinding.iv);
        // The listener captures this bean, so the preview shows the picture of the voucher
        // currently displayed.
        mBinding.iv.setOnClickListener(view-> DialogUtils.createPicShowDialog(view.getContext(), bean.getPic_url()).show());
    }

    // 作废订单
    private void invalidOrder(int type) {
        DialogUtils.showInvalidDialog(getContext(), (dialog, view) -> {
            dialog.dismiss();
            // 删除订单
            SupplierCashBean bean = cashBean;
            // Reached when the voucher never loaded; the dialog is already dismissed and no
            // request is sent.
            if (bean == null) return;
            if (type == 2) {// 供应商收款
                // Uses the same type split as loading: 2 deletes a collection, anything else
                // deletes a payment.
                SupplierCashBean.deleteSupplierCollection(bean.getId(), getResponse());
            } else {// 供应商付款
                SupplierCashBean.deleteSupplierRePay(bean.getId(), getResponse());
            }
        }).show();
    }

    // 作废结果
    private ResponseObserver<SupplierCashBean> getResponse() {
        return new ResponseObserver<SupplierCashBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierCashBean bean) {
                showMessage("作废成功");
                // 刷新上个页面
                EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                EventBus.getDefault().post(new SupplierEvent.RefreshTransactionEvent());
                // Also closes the supplier detail page, so finishing this one does not land on
                // that page.
                AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                finish();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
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
        // Dismissing the dialog here keeps it from outliving the activity window.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 打印流水
    ///////////////////////////////////////////////////////////////////////////
    private void print2(int type) {
        if (cashBean == null) {
            return;
        }
        // Without a connected printer the user is sent to the device list and nothing is printed.
        if (!BtHelper.getInstance().isConnected()) {
            // 跳转蓝牙列表
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }

        // If connected but no printer object exists, the method ends silently with no message.
        if (BtHelper.getInstance().getPrinter() != null) {
            // Order type is 7 only when type is 1; collections (2) and the default 0 both print as
            // 9.
            BtHelper.getInstance().getPrinter().printPayOrder()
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

    ///////////////////////////////////////////////////////////////////////////
    // 分享流水
    ///////////////////////////////////////////////////////////////////////////
    private void createShareDialogAndDisplay() {
        if (cashBean == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), type);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public void onBeanToView(LinearLayout ll, ShareTemplateBean bean) {
                    try {
                        // Rendering runs on a new thread; the catch only covers starting the
                        // thread, so an exception inside supplierToView does not reach the "分享失败"
                        // message.
                        new Thread(() -> CashToViewUtil.supplierToView(getActivity(), ll, cashBean, type)).start();
                    } catch (Exception e) {
                        showMessage("分享失败");
                    }
                }

                @Override
                public View getMinAppShareThumb() {
                    // No mini-app thumbnail view is supplied.
                    return null;
                }

                @Override
                public void onTemplateSet(int templateId) {
                }

                @Override
                public void onShareLink(ShareEntity entity, SHARE_MEDIA share_media) {

                }
            });
        }
        // A fresh blank share entity is prepared on every tap, and show is called only when the
        // dialog is not already visible.
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK after the base handling.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }
}

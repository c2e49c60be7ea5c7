/*
 * Shows a single customer receipt or payment voucher and lets the user share it as an image, print
 * it on a Bluetooth printer, or void it. initParam reads the voucher id and type from the intent.
 * initData sets the labels and starts the fetch. The fetched RepaymentBean is kept in cashBean,
 * and the share, print and void actions all return early until it is set. A successful void posts
 * refresh events for the other customer screens and closes this one.
 */
package com.zalbenor.business.ui.customerUI;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityCustomerCashDetailBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.shareimg.CashToViewUtil;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import org.greenrobot.eventbus.EventBus;

/**
 * 收付款单详情
 */
public class CustomerCashDetailActivity extends NBaseDataActivity<ActivityCustomerCashDetailBinding> {

    /**
     * Read from the "voucherid" extra and passed unchanged to the fetch call, so the caller must
     * supply it.
     */
    private String mVoucherId;
    /**
     * The labels only test for 4, while the fetch tests for 3. A missing extra (default 0)
     * therefore gets receipt wording but is fetched through getPayment.
     */
    private int mVoucherType; //voucherType=3:代表收款单；4:代表付款单
    /**
     * Created on the first share tap and reused on later taps; released in onDestroy.
     */
    private ShareDialog shareDialog;
    /**
     * Null until the fetch succeeds; the print, share and void handlers check it before using it.
     */
    private RepaymentBean cashBean;

    @Override
    protected void initParam() {
        mVoucherId = super.getIntent().getStringExtra("voucherid");
        mVoucherType = super.getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        // These four labels are set before any data arrives. showPageContent may later override
        // the title and tvPayText when the voucher is a reduction.
        mBinding.title.setText(mVoucherType == 4 ? "付款单" : "收款单");
        mBinding.tvPayText.setText(mVoucherType == 4 ? "付款" : "收款");
        mBinding.tvPayText2.setText(mVoucherType == 4 ? "付款方式" : "收款方式");
        mBinding.tvPayTime.setText(mVoucherType == 4 ? "付款时间" : "收款时间");
        if (mVoucherType == 3) {
            RepaymentBean.getRepayment(mVoucherId, getCashObserver());
        } else {
            RepaymentBean.getPayment(mVoucherId, getCashObserver());
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvShare.setOnClickListener(v -> {
            createShareDialogAndDisplay();
        });
        mBinding.ivPrint.setOnClickListener(v -> {
            print2(mVoucherType);
        });
        mBinding.ivDelete.setOnClickListener(v -> {
            deletePayment(mVoucherType);
        });
    }

    /**
     * A new observer is built for each request. On success the page is filled from the bean; on
     * failure only the error message is shown, and cashBean stays null.
     */
    private ResponseFlowable<RepaymentBean> getCashObserver() {
        return new ResponseFlowable<RepaymentBean>(loadingDialog()) {
            @Override
            public void onSuccess(RepaymentBean data) {
                showPageContent(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    private void showPageContent(RepaymentBean data) {
        // Stored first so that share, print and void become usable as soon as the page is filled.
        cashBean = data;
        TextView tvName = mBinding.tvName;
        tvName.setText(data.getCustomer_name());//获取客户名
        TextView tvPhone = mBinding.tvPhone;
        tvPhone.setText(data.getCustomer_phone());//获取客户电话
        //获取收款金额
        TextView tvAmount = mBinding.tvAmount;
        // The amount is converted with MoneyUtils.div100 and a yuan suffix is appended.
        tvAmount.setText(String.format("%s元", MoneyUtils.div100(data.getAmount())));
        //获取经办人
        mBinding.tvOpName.setText(data.getOperatorname());
        //获取收款方式
        int paytype = data.getPaytype();
        String payText = AppHelper.getPayText(paytype);
        mBinding.tvPayType.setText(payText);
        //获取收款时间
        String time = AppHelper.stringW3cString(data.getOrder_time(), AppHelper.FORMAT2);
        mBinding.tvTime.setText(time);
        //收款前欠款
        mBinding.tvDebt1.setText(MoneyUtils.div100(data.getPre_arrears()));
        //收款后欠款
        mBinding.tvDebt2.setText(MoneyUtils.div100(data.getTotal_arrears()));
        mBinding.tvCurrentRemark.setText(data.getRemark());//当前备注
        //是否作废
        if (!TextUtils.isEmpty(data.getDeleted_at())) {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            mBinding.ivDelete.setVisibility(View.INVISIBLE);
            mBinding.llVoidName.setVisibility(View.VISIBLE);
            mBinding.llVoidTime.setVisibility(View.VISIBLE);
            mBinding.tvCancelName.setText(data.getCancel_name());//作废人
            mBinding.tvCancelTime.setText(data.getCancel_time());//作废时间
        } else {
            mBinding.ivDelete.setVisibility(View.VISIBLE);
            mBinding.llVoidName.setVisibility(View.GONE);
            mBinding.llVoidTime.setVisibility(View.GONE);
        }
        // Paytype 10 is the code the cash platform screen submits for a reduction. It replaces the
        // receipt/payment wording set earlier in initData.
        if (data.getPaytype() == 10) {
            mBinding.title.setText("减免单");
            mBinding.tvPayText.setText("应收账款调整金额");
        }
    }

    /**
     * Asks for confirmation first. The null check sits inside the confirm callback because the
     * dialog can be opened before the fetch completes. The voucher id and paytype come from the
     * loaded bean: type 4 is cancelled through cancelRefundpay, any other type through
     * cancelRepayment.
     */
    public void deletePayment(int voucherType) {
        DialogUtilss.showInvalidDialog(getContext(), (dialog, which) -> {
            dialog.dismiss();
            if (cashBean == null) return;
            //作废客户收付款单
            if (voucherType == 4) {
                RepaymentBean.cancelRefundpay(cashBean.getId(), cashBean.getPaytype(), getResponse());
            } else {
                RepaymentBean.cancelRepayment(cashBean.getId(), cashBean.getPaytype(), getResponse());
            }

        }).show();
    }

    private ResponseFlowable<CustomerBean> getResponse() {
        return new ResponseFlowable<CustomerBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerBean data) {
                // Three events are posted so the customer list, the customer detail and the cash
                // list can reload after the void. The screen then closes.
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerListEvent());
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerDetailEvent());
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerCashEvent());
                showMessage("作废成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }


    @Override
    protected ActivityCustomerCashDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCustomerCashDetailBinding.inflate(inflater);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share dialog is dismissed here so its window does not outlive the destroyed
        // activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 打小票打印方式
     */
    private void print2(int type) {
        if (cashBean == null) return;
        // If no printer is connected, the device-selection dialog opens and nothing is printed.
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }
        // Even when connected, a null printer means the tap does nothing and shows no message.
        if (BtHelper.getInstance().getPrinter() != null) {
            // The loaded bean and the voucher type go to the pay-order print builder, and the
            // outcome is reported as a toast through the callback.
            BtHelper.getInstance().getPrinter().printPayOrder().setMergeDetailsInfo(cashBean).setOrder_type(type).print(new IPrinter.PrintCallback() {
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
        // The dialog and its listener are built once. Only onBeanToView does work: it draws
        // cashBean into the layout the dialog supplies. The other callbacks are empty.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), mVoucherType);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public void onTemplateSet(int tempId) {

                }

                @Override
                public void onBeanToView(LinearLayout llDl, ShareTemplateBean bean) {
                    try {
                        CashToViewUtil.customerToView(getActivity(), llDl, cashBean, mVoucherType);
                    } catch (Exception e) {
                        // A rendering failure is shown as a message instead of propagating out of
                        // the dialog callback.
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
        // A blank share entity is prepared on every tap, including when the dialog already exists.
        // show is called only when the dialog is not already on screen.
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class has handled the result, every activity result is also forwarded to
        // ShareSDK.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

}

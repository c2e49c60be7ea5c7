/*
 * Shows a receipt or payment slip built from a RepaymentBean and lets the user share it as an
 * image or save it to the gallery. The constructor inflates the slip. onCreate sets the content
 * view, builds the share grid in initView, then fills the slip in initDocuments and attaches it to
 * ll_dl. A grid tap comes back through ShareItem.Callback to clickItem. That checks the activity
 * and the client app, then calls shareImage, which captures fl_cash_view as a bitmap and hands it
 * to ShareAction. A long press on the slip saves the same capture through saveImage.
 */
package com.zalbenor.business.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.ImageUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareCashDialog extends Dialog implements ShareItem.Callback {

    /**
     * Host activity, used for the gallery insert, for building the ShareAction, and for the
     * finishing check in clickItem.
     */
    private Activity context;
    /**
     * A value of 4 selects payment wording and swaps payer and receiver; any other value gives
     * receipt wording.
     */
    private int type;
    private RepaymentBean repaymentBean;
    /**
     * The part of the slip that is turned into a bitmap, both on long press and when sharing.
     */
    private View fl_cash_view;
    /**
     * Created on the first share and reused for later ones.
     */
    private ShareAction shareAction;
    private TextView tv_title;
    private LinearLayout ll_dl;
    private View dView;

    public ShareCashDialog(Activity context, RepaymentBean repaymentBean, int type) {
        super(context, R.style.Dialog_Delete);
        // Inflated with no parent so initDocuments can attach it to ll_dl once onCreate has set
        // the content view.
        dView = View.inflate(context, R.layout.layout_receipt_and_payment, null);
        this.repaymentBean = repaymentBean;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_list_layout);
        // initDocuments must run after setContentView, because it looks up ll_dl in the dialog
        // layout.
        initView();
        initDocuments();
        String title = "收款模板";
        if (type == 4) {
            title = "付款模板";
        }
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("当前模板 :  " + title);
    }

    private void initDocuments() {
        ll_dl = findViewById(R.id.ll_dl);
        ll_dl.addView(dView);
        fl_cash_view = dView.findViewById(R.id.hsv_cash_view);
        TextView tv_cash_title = dView.findViewById(R.id.tv_cash_title);
        TextView tv_cash_time = dView.findViewById(R.id.tv_cash_time);
        TextView tv_pay_name = dView.findViewById(R.id.tv_pay_name);
        TextView tv_pay_phone = dView.findViewById(R.id.tv_pay_phone);
        TextView tv_receipt_name = dView.findViewById(R.id.tv_receipt_name);
        TextView tv_receipt_phone = dView.findViewById(R.id.tv_receipt_phone);
        TextView tv_prev_price = dView.findViewById(R.id.tv_prev_price);
        TextView tv_pay_title = dView.findViewById(R.id.tv_pay_title);
        TextView tv_pay_price = dView.findViewById(R.id.tv_pay_price);
        TextView tv_pay_method_title = dView.findViewById(R.id.tv_pay_method_title);
        TextView tv_pay_method = dView.findViewById(R.id.tv_pay_method);
        TextView tv_cash_note = dView.findViewById(R.id.tv_cash_note);
        TextView tv_end_balance = dView.findViewById(R.id.tv_end_balance);
        TextView tv_end_time = dView.findViewById(R.id.tv_end_time);
        TextView tv_mak_people = dView.findViewById(R.id.tv_mak_people);
        TextView tv_end_version = dView.findViewById(R.id.tv_end_version);

        // Underlines each field that shows a filled-in value.
        tv_pay_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_pay_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_receipt_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_receipt_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_prev_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_pay_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_pay_method.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_cash_note.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_end_balance.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_mak_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        fl_cash_view.setOnLongClickListener(view -> {
            Bitmap bitmap = ImageUtils.view2Bitmap(view);
            saveImage(bitmap);
            // Returning false leaves the long press marked as not consumed.
            return false;
        });
        // One character picked here prefixes each label, so type 4 gives the payment forms and
        // other types the receipt forms.
        String title = "收";
        if (type == 4) {
            title = "付";
        }
        tv_pay_title.setText(title + "款金额：");
        tv_pay_method_title.setText(title + "款方式：");
        // With a null bean only the labels and the version line are set, and the data fields keep
        // their layout defaults.
        if (repaymentBean != null) {
            tv_cash_title.setText(repaymentBean.getShop_name() + "(" + title + "款单)");
            tv_cash_time.setText(title + "款日期：" + repaymentBean.getOrder_time());
            // Example: with type 4 the payer fields show the shop name and phone and the receiver
            // fields show the customer; with type 1 they are the other way round.
            tv_pay_name.setText(type == 4 ? repaymentBean.getShop_name() : repaymentBean.getCustomer_name());
            tv_pay_phone.setText(type == 4 ? repaymentBean.getShop_phone() : repaymentBean.getCustomer_phone());
            tv_receipt_name.setText(type == 4 ? repaymentBean.getCustomer_name() : repaymentBean.getShop_name());
            tv_receipt_phone.setText(type == 4 ? repaymentBean.getCustomer_phone() : repaymentBean.getShop_phone());
            // Amounts pass through MoneyUtils.div100 before display, and the pay type code is
            // turned into text by AppHelper.getPayText3.
            tv_prev_price.setText(MoneyUtils.div100(repaymentBean.getPre_arrears()));
            tv_pay_price.setText(MoneyUtils.div100(repaymentBean.getAmount()));
            tv_pay_method.setText(AppHelper.getPayText3(repaymentBean.getPaytype()));
            tv_cash_note.setText(repaymentBean.getRemark());
            tv_end_balance.setText(MoneyUtils.div100(repaymentBean.getTotal_arrears()));
            tv_end_time.setText(repaymentBean.getOrder_time());
            tv_mak_people.setText(repaymentBean.getOperatorname());
        }
        // Footer shows the app label plus the version name, for example "v" followed by
        // AppUtils.getAppVersionName().
        tv_end_version.setText("网货帮 " + String.format("v%s", AppUtils.getAppVersionName()));
    }

    private void saveImage(Bitmap bitmap) {
        // The current time in milliseconds becomes the image title, so each save gets a distinct
        // title.
        String str = "" + System.currentTimeMillis();
        String uriStr = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, str, null);
        // insertImage returns null when the insert fails, so the toast appears only on success and
        // a failure is silent.
        if (!TextUtils.isEmpty(uriStr)) {
            Toaster.showLong("已保存到系统相册");
        }
    }


    private void initView() {
        findViewById(R.id.rl).setOnClickListener(view -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dismiss();
        });
        // The short link and template switch controls of the shared layout are hidden, because
        // this dialog only shares the slip image.
        findViewById(R.id.tv_shortLink).setVisibility(View.GONE);
        findViewById(R.id.tv_SwitchTemplate).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Five share targets per row, with 9 spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(new DivItemDecorationSpace(9));
        BaseRvAdapter<ShareModel> adapter = new BaseRvAdapter<ShareModel>(ShareModel.getShareCashList()) {
            @Override
            public AdapterItem<ShareModel> onCreateItem(int viewType) {
                return new ShareItem(ShareCashDialog.this::clickItem);
            }
        };
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void clickItem(ShareModel shareModel, int position) {
        // If the host activity is finishing or destroyed, the dialog closes without sharing.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            dismiss();
            return;
        }
        // The platform enum's string form decides the check; if the matching client package is
        // missing, a toast is shown and nothing is shared.
        if ("QQ".equals(shareModel.getPlatform().toString()) && !AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            Toaster.showLong("请先安装qq客户端");
            return;
        }
        if ("WEIXIN".equals(shareModel.getPlatform().toString()) && !AppUtils.isAppInstalled("com.tencent.mm")) {
            Toaster.showLong("请先安装微信客户端");
            return;
        }
        shareImage(shareModel.getPlatform().toString());
    }

    /**
     * 分享图片
     */
    private void shareImage(String index) {
        if (shareAction == null) {
            shareAction = new ShareAction(context);
        }
        // Captured on every call, so the shared image matches what the slip shows at tap time.
        Bitmap squareWebBitmap = ImageUtils.view2Bitmap(fl_cash_view);
        UMImage image = new UMImage(context, squareWebBitmap);
        // Only the WEIXIN and QQ keys set a platform on the ShareAction here.
        switch (index) {
            case "WEIXIN":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case "QQ":
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
        shareAction.withText("订单分享")
                .withMedia(image)
                .share();
    }
}

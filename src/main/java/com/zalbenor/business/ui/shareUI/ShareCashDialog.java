/*
 * Shows a dialog that previews a payment or receipt slip built from one repayment record and lets
 * the user share the slip as an image or save it to the gallery. The constructor inflates the
 * slip. onCreate then sets up the share grid through initView and fills the slip through
 * initDocuments. Both steps rely on fl_cash_view, which the long-press save and shareImage each
 * render to a bitmap. A tap on a grid cell reaches clickItem through ShareItem.Callback, which
 * checks the host activity and the target client before calling shareImage.
 */
package com.zalbenor.business.ui.shareUI;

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

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.ImageUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.SpacesItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.RepaymentListBean;
import com.torvenex.compshare.ShareSDK;
import com.torvenex.compshare.share.PLATFORM_TYPE;
import com.torvenex.compshare.share.ShareEntity;
import com.torvenex.compshare.share.ShareImage;

public class ShareCashDialog extends Dialog implements ShareItem.Callback {
    private RepaymentListBean.RepaymentBean repaymentBean;

    /**
     * Slip area rendered to a bitmap for both saving and sharing; it is set in initDocuments, so
     * shareImage depends on onCreate having run.
     */
    private View fl_cash_view;
    private LinearLayout ll_dl;
    private View dView;
    /**
     * Host activity; clickItem checks that it is still alive before sharing, and saveImage uses
     * its content resolver.
     */
    private Activity context;
    private TextView tv_title;
    /**
     * Picks the wording and the party roles: 4 selects the payment ("付") form with the shop as
     * payer, and any other value selects the receipt ("收") form with the customer as payer.
     */
    private int type;


    public ShareCashDialog(Activity context, RepaymentListBean.RepaymentBean repaymentBean, int type) {
        super(context, R.style.Dialog_Delete);
        // Inflated with no parent so it can be attached to ll_dl later, in initDocuments; the
        // slip's views are looked up from dView rather than from the dialog.
        dView=View.inflate(context,R.layout.layout_receipt_and_payment,null);
        this.repaymentBean = repaymentBean;
        this.context = context;
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_list_layout);
        initView();
        initDocuments();
        String title = type == 4 ? "付款模板" : "收款模板";
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("当前模板 :  " + title);
    }

    private void initDocuments() {
        ll_dl = (LinearLayout) findViewById(R.id.ll_dl);
        // Adding dView here is what places the slip inside the dialog's content.
        ll_dl.addView(dView);

        fl_cash_view = (View) dView.findViewById(R.id.hsv_cash_view);
        TextView tv_cash_title = (TextView) dView.findViewById(R.id.tv_cash_title);
        TextView tv_cash_time = (TextView) dView.findViewById(R.id.tv_cash_time);

        TextView tv_pay_name = (TextView) dView.findViewById(R.id.tv_pay_name);
        TextView tv_pay_phone = (TextView) dView.findViewById(R.id.tv_pay_phone);
        TextView tv_receipt_name = (TextView) dView.findViewById(R.id.tv_receipt_name);
        TextView tv_receipt_phone = (TextView) dView.findViewById(R.id.tv_receipt_phone);

        TextView tv_prev_price = (TextView) dView.findViewById(R.id.tv_prev_price);
        TextView tv_pay_title = (TextView) dView.findViewById(R.id.tv_pay_title);
        TextView tv_pay_price = (TextView) dView.findViewById(R.id.tv_pay_price);
        TextView tv_pay_method_title = (TextView) dView.findViewById(R.id.tv_pay_method_title);
        TextView tv_pay_method = (TextView) dView.findViewById(R.id.tv_pay_method);
        TextView tv_cash_note = (TextView) dView.findViewById(R.id.tv_cash_note);
        TextView tv_end_balance = (TextView) dView.findViewById(R.id.tv_end_balance);
        TextView tv_end_time = (TextView) dView.findViewById(R.id.tv_end_time);
        TextView tv_mak_people = (TextView) dView.findViewById(R.id.tv_mak_people);
        TextView tv_end_version = (TextView) dView.findViewById(R.id.tv_end_version);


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
        // A long press captures the slip as it is currently drawn and saves it to the system
        // gallery; returning false leaves the event unconsumed.
        fl_cash_view.setOnLongClickListener(v -> {
            Bitmap bitmap = ImageUtils.view2Bitmap(v);
            saveImage(bitmap);
            return false;
        });

        String title = type == 4 ? "付" : "收";
        tv_pay_title.setText(title + "款金额：");
        tv_pay_method_title.setText(title + "款方式：");

        // With a null record only the labels and the version line are set, and the data fields
        // keep whatever text the layout gives them.
        if (repaymentBean != null) {
            tv_cash_title.setText(repaymentBean.getShop_name() + "(" + title + "款单)");
            tv_cash_time.setText(title + "款日期：" + repaymentBean.getCreate_date());

            String customer_name = repaymentBean.getCustomer_name();
            String customer_phone = repaymentBean.getCustomer_phone();
            String shop_name = repaymentBean.getShop_name();
            String shop_phone = repaymentBean.getShop_phone();

            // Example: with type 4 the shop's name and phone fill the payer fields and the
            // customer's fill the receiver fields; with type 1 the two roles swap.
            tv_pay_name.setText(type == 4 ? shop_name : customer_name);
            tv_pay_phone.setText(type == 4 ? shop_phone : customer_phone);
            tv_receipt_name.setText(type == 4 ? customer_name : shop_name);
            tv_receipt_phone.setText(type == 4 ? customer_phone : shop_phone);

            // Each stored amount passes through AppHelper.dividePrice100 before display; the
            // opening and closing balances come from pre_arrears and total_arrears.
            tv_prev_price.setText(AppHelper.dividePrice100(repaymentBean.getPre_arrears()));
            tv_pay_price.setText(AppHelper.dividePrice100(repaymentBean.getAmount()));
            tv_pay_method.setText(AppHelper.getPayText3(repaymentBean.getPaytype()));
            tv_cash_note.setText(repaymentBean.getRemark());
            tv_end_balance.setText(AppHelper.dividePrice100(repaymentBean.getTotal_arrears()));
            tv_end_time.setText(repaymentBean.getCreate_date());
            tv_mak_people.setText(repaymentBean.getOperatorname());
        }
        tv_end_version.setText("网货帮 " + String.format("v%s", AppUtils.getAppVersionName()));

    }

    /**
     * 图片保存进相册
     */
    private void saveImage(Bitmap bitmap) {
        // The current time in milliseconds is the image title, so saves made at different moments
        // get distinct titles.
        String title = "" + System.currentTimeMillis();
        String image = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);

        // insertImage returns the new item's URI string, or null when the insert fails, so the
        // toast appears only on success and a failed save shows nothing.
        if (!TextUtils.isEmpty(image)) {
            ToastMaker.showShortToast("已保存到系统相册");
        }
    }


    private void initView() {
        // Both the outer area and the cancel button close the dialog without sharing.
        findViewById(R.id.rl).setOnClickListener(view -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());

        // The short-link and template-switch controls of the shared layout are hidden for this
        // dialog.
        findViewById(R.id.tv_shortLink).setVisibility(View.GONE);
        findViewById(R.id.tv_SwitchTemplate).setVisibility(View.GONE);//切换模版
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Five columns, so the two cash-share entries sit on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(new SpacesItemDecoration(9));
        BaseRvAdapter<ShareModel> baseRvAdapter = new BaseRvAdapter<ShareModel>(ShareModel.getShareCashList(), false) {
            @Override
            public AdapterItem<ShareModel> onCreateItem(int viewType) {
                // Each cell reports its taps back to clickItem below.
                return new ShareItem(ShareCashDialog.this::clickItem);
            }
        };
        recyclerView.setAdapter(baseRvAdapter);
    }

    @Override
    public void clickItem(ShareModel shareModel, int position) {
        // If the host activity is gone, sharing would target a dead context, so the dialog only
        // closes.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            dismiss();
        } else {

            //判断应用是否安装,没安装就提示用户安装，
            if ("WEIXIN".equals(shareModel.getPlatform().toString())
                    && !AppUtils.isAppInstalled("com.tencent.mm")) {
                // The platform's string form is compared with "WEIXIN"; when that client package
                // is not installed, the user is asked to install it and no share happens.
                ToastMaker.showShortToast("请先安装微信客户端");
                return;
            }
            if ("QQ".equals(shareModel.getPlatform().toString())
                    && !AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                // Same check for QQ against its own client package.
                ToastMaker.showShortToast("请先安装qq客户端");
                return;
            }

            // Reached only when the checked client is installed, or when the platform is neither
            // of the two checked.
            shareImage(shareModel.getPlatform().toString());
        }

    }


    private void shareImage(String targetApp) {
        ShareEntity entity = new ShareEntity();

        // The slip is rendered at share time, so the image matches what the dialog currently
        // shows.
        Bitmap bitmap = ImageUtils.view2Bitmap(fl_cash_view);
        ShareImage image = new ShareImage(getContext(), bitmap);
        entity.setImage(image);

        entity.setText("订单分享");
        // Only WEIXIN and QQ set a platform; getShareCashList supplies exactly these two, so every
        // cell in this dialog hits a case.
        switch (targetApp) {
            case "WEIXIN":
                entity.setPlatform(PLATFORM_TYPE.WEIXIN);
                break;
            case "QQ":
                entity.setPlatform(PLATFORM_TYPE.QQ);
                break;
        }

        // Hands the built entity to the share library, using the host activity as context.
        ShareSDK.share().share(context, entity);
    }
}

/*
 * Share dialog for an order that works in one of two modes kept in SharedPreferences under
 * "ShareType": "短链接" shares a web link built from shareEntity, and "图片模板" shares an image rendered
 * from a saved template. judgmentTemplate reads the template JSON stored under "printTemplate",
 * fills ll_dl from the order on a background thread, and sets isPrint. shareImage refuses to share
 * until isPrint is set. setOrderDetailViewModel has to be called before the dialog is first shown,
 * because onCreate forces the link mode when no view model is present. clickItem reads the stored
 * mode at tap time and sends the tap to the link or image path, then dismisses the dialog.
 */
package com.zalbenor.business.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.ToastUtil;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.ImageUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.bean.ShapeBean;
import com.zalbenor.business.ui.orderDetailUI.vm.OrderDetailViewModel;
import com.zalbenor.business.ui.shareUI.ShareTemplateActivity;
import com.zalbenor.data.GT;
import com.lib.tpl.TpHelper;
import com.lib.tpl.share.PLATFORM_TYPE;
import com.lib.tpl.share.ShareEntity;
import com.lib.tpl.share.ShareImage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements ShareItem.Callback {

    private Activity context;
    /**
     * When null, the image mode cannot be selected and onCreate resets the stored mode to link.
     */
    private OrderDetailViewModel orderDetailViewModel;//用于判断是否有订单传过来
    private ShareEntity shareEntity;
    /**
     * Set only by judgmentTemplate after a template has been parsed, and cleared by
     * setShareEntity; shareImage checks it before capturing ll_dl.
     */
    private boolean isPrint = false;//是否生成了图片
    private TextView tv_SwitchTemplate;//切换界面模版按钮
    private TextView tv_SwitchTemplate2;//设置模版按钮
    /**
     * Parsed from the "printTemplate" preference; its type is forwarded when switching templates.
     */
    private ShapeBean shapeBean;//接收模版图片的bean
    /**
     * Container that BeanToViewUtil fills with the rendered template; it is captured for sharing
     * and saved on long press.
     */
    private LinearLayout ll_dl;//图片模版的布局
    private View ll_show;//选择模版和切换模版
    private View sv;
    private List<String> printTypeList = new ArrayList<>();
    private TextView tv;//提示文字
    private TextView tv_title;
    private View cl_null;
    /**
     * Created on the first image share and reused afterwards.
     */
    private ShareAction shareAction;

    public ShareDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Seeds four template names into printTypeList.
        if (printTypeList.size() == 0) {
            printTypeList.add("新SKU表单-缩略图");
            printTypeList.add("新SPU表单-缩略图");
            printTypeList.add("SKU明细-缩略图");
            printTypeList.add("SPU货号-缩略图");
        }
    }

    public void setOrderDetailViewModel(OrderDetailViewModel orderDetailViewModel) {
        this.orderDetailViewModel = orderDetailViewModel;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        // A new entity invalidates any earlier render, so isPrint is cleared before the mode is
        // reapplied.
        this.shareEntity = shareEntity;
        isPrint = false;
        // ll_show is assigned in onCreate, so before the dialog is first created this only stores
        // the entity and resets isPrint.
        if (ll_show != null) {
            String shareType = GT.SPUtils.getSP(context).getString("ShareType", null);
            // A missing preference is written as link mode, so later reads find a value.
            if (shareType == null) {
                GT.SPUtils.getEditor().putString("ShareType", "短链接").commit();
                ll_show.setVisibility(View.GONE);
            } else if ("短链接".equals(shareType)) {
                ll_show.setVisibility(View.GONE);
            } else if ("图片模板".equals(shareType)) {
                judgmentTemplate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_list_layout);
        initView();
        tv_title = findViewById(R.id.tv_title);
        tv = findViewById(R.id.tv);
        ll_dl = findViewById(R.id.ll_dl);
        ll_show = findViewById(R.id.ll_show);
        sv = findViewById(R.id.sv);
        cl_null = findViewById(R.id.cl_null);
        tv_SwitchTemplate = findViewById(R.id.tv_SwitchTemplate);
        tv_SwitchTemplate2 = findViewById(R.id.tv_SwitchTemplate2);
        final TextView tv_ImageTemplate = findViewById(R.id.tv_ImageTemplate);
        final TextView tv_shortLink = findViewById(R.id.tv_shortLink);
        String shareType = GT.SPUtils.getSP(context).getString("ShareType", null);
        GT.logt("isImage:" + shareType);
        // Example: the stored mode is "图片模板" but no view model was set, so the mode is overwritten
        // with "短链接" and every template view is hidden.
        if (shareType == null || orderDetailViewModel == null) {
            GT.SPUtils.getEditor().putString("ShareType", "短链接").commit();
            setTextViewStyle(tv_ImageTemplate, false);
            setTextViewStyle(tv_shortLink, true);
            ll_show.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            cl_null.setVisibility(View.GONE);
            sv.setVisibility(View.GONE);
        } else if ("短链接".equals(shareType)) {
            cl_null.setVisibility(View.GONE);
            setTextViewStyle(tv_ImageTemplate, false);
            setTextViewStyle(tv_shortLink, true);
            tv.setVisibility(View.GONE);
            ll_show.setVisibility(View.GONE);
            sv.setVisibility(View.GONE);
        } else if ("图片模板".equals(shareType)) {
            cl_null.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            setTextViewStyle(tv_ImageTemplate, true);
            setTextViewStyle(tv_shortLink, false);
            judgmentTemplate();
        }
        tv_ImageTemplate.setOnClickListener((view) -> {
            // Image mode needs order data to render, so without a view model the tap only shows a
            // toast and the stored mode stays unchanged.
            if (orderDetailViewModel == null) {
                Toast.makeText(context, "没有订单无法生成图片", Toast.LENGTH_SHORT).show();
                return;
            }
            setTextViewStyle(tv_ImageTemplate, true);
            setTextViewStyle(tv_shortLink, false);
            // commit writes the preference synchronously, so a clickItem right after this reads
            // the new mode.
            GT.SPUtils.getEditor().putString("ShareType", "图片模板").commit();
            cl_null.setVisibility(View.VISIBLE);
            sv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            judgmentTemplate();
        });
        tv_shortLink.setOnClickListener((view) -> {
            setTextViewStyle(tv_shortLink, true);
            setTextViewStyle(tv_ImageTemplate, false);
            // Switching to link mode hides all template views but keeps any content already
            // rendered in ll_dl.
            GT.SPUtils.getEditor().putString("ShareType", "短链接").commit();
            ll_show.setVisibility(View.GONE);
            cl_null.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            sv.setVisibility(View.GONE);
        });
        //切换界面模版按钮
        tv_SwitchTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GT.logt("切换模版");
                Intent intent = new Intent(context, ShareTemplateActivity.class);
                // Passes the type of the template that judgmentTemplate loaded into shapeBean.
                intent.putExtra("type", shapeBean.getType());
                context.startActivity(intent);
                ShareDialog.this.dismiss();
            }
        });
        //设置模版按钮
        tv_SwitchTemplate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GT.logt("设置模版");
                // Opens the template screen without a type extra, then closes this dialog.
                context.startActivity(new Intent(context, ShareTemplateActivity.class));
                ShareDialog.this.dismiss();
            }
        });
        //长按保存图片
        ll_dl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bitmap bitmap = ImageUtils.view2Bitmap(view);
                saveImage(bitmap);
                // Returning false leaves the long press marked as not consumed.
                return false;
            }
        });
    }

    private void setTextViewStyle(TextView textView, boolean isSelect) {
        // Selected buttons get the shape_select background with white bold text; unselected ones
        // get shape_not_select with #FF5400 normal text.
        if (isSelect) {
            textView.setBackgroundResource(R.drawable.shape_select);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            textView.setBackgroundResource(R.drawable.shape_not_select);
            textView.setTextColor(Color.parseColor("#FF5400"));
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    private void initView() {
        findViewById(R.id.rl).setOnClickListener(view -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Five share targets per row, with 9 spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(new SpacesItemDecoration(9));
        BaseRvAdapter<ShareModel> adapter = new BaseRvAdapter<ShareModel>(ShareModel.getShareList(), false) {
            @Override
            public AdapterItem<ShareModel> onCreateItem(int viewType) {
                // Every grid item reports its tap back to clickItem.
                return new ShareItem(ShareDialog.this::clickItem);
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
        //QQ空间或者QQ分享的时候，判断是否安装qq
        if (("QZONE".equals(shareModel.getPlatform().toString()) || "QQ".equals(shareModel.getPlatform().toString())) && !AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            ToastUtil.showLong(context, "请先安装qq客户端");
            return;
        }

        // The mode is read at tap time rather than cached, so it follows the latest toggle; if
        // neither value matches, nothing is shared but the dialog still closes.
        String ShareType = GT.SPUtils.getSP(context).getString("ShareType", null);
        if ("短链接".equals(ShareType)) {//短链分享
            TpHelper.share().shareWeb(context, shareEntity, shareModel.getPlatform());
        } else if ("图片模板".equals(ShareType)) {//图片分享
            shareImage(shareModel.getPlatform().toString());
        }
        dismiss();
    }

    /**
     * 分享图片
     */
    private void shareImage(String index) {
        // Without a rendered template the placeholder is shown and nothing is shared.
        if (!isPrint) {
            showDialog();
            return;
        }
        Bitmap bitmap = GT.ApplicationUtils.createBitmapFromView(ll_dl);
        // The capture is written as share.png under the app directory plus "/whb"; the QZONE and
        // ALIPAY paths read that file or its Uri.
        String localPath = GT.getAppDirectory(context, false) + "/whb";
        Uri uri = GT.saveBitmapToSD(context, bitmap, localPath, "share.png");
        UMImage image = new UMImage(context, bitmap);
        if (shareAction == null) {
            shareAction = new ShareAction(context);
        }
        switch (index) {
            case "WEIXIN":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case "WEIXIN_FAVORITE":
                GT.logt("微信收藏");
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
                break;
            case "WEIXIN_CIRCLE":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case "QQ":
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case "QZONE":
                GT.logt("QQ空间");
                // QZONE goes through TpHelper instead of ShareAction, sharing the entity with the
                // saved file attached, for example the app directory + "/whb/share.png".
                ShareImage shareImage = new ShareImage(context, localPath + "/share.png");
                shareEntity.setImage(shareImage);
                TpHelper.share().shareWeb(context, shareEntity, PLATFORM_TYPE.QZONE);
                return;

            case "SINA":
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                break;
            case "ALIPAY":
                try {
                    // ALIPAY hands the saved image Uri to a system chooser; a failure shows a
                    // toast and returns without using ShareAction.
                    GT.ApplicationUtils.shareUri(context, uri, "选择分享渠道");
                } catch (Exception e) {
                    ToastMaker.showShortToast("暂未安装改APP,分享失败.");
                }
                return;
            default:
                break;
        }
        // Reached for WEIXIN, WEIXIN_FAVORITE, WEIXIN_CIRCLE, QQ and SINA, and for any other key
        // with whatever platform the reused ShareAction already holds.
        shareAction.withText("订单分享")
                .withMedia(image)
                .share();
    }

    /**
     * 判断有没有生成的订单的模版
     */
    private void judgmentTemplate() {
        String printTemplate = GT.SPUtils.getSP(context).getString("printTemplate", null);
        GT.logt("printTemplate:" + printTemplate);
        // With no saved template, showDialog shows the placeholder and isPrint stays false.
        if (printTemplate == null) {
            showDialog();
            return;
        }
        shapeBean = AppConfig.gson.fromJson(printTemplate, ShapeBean.class);
        tv_title.setText("当前模板 :  " + shapeBean.getTitle());
        ll_show.setVisibility(View.VISIBLE);
        isPrint = true;
        // Clears earlier content so repeated calls from setShareEntity or the mode toggle do not
        // stack rendered views.
        ll_dl.removeAllViews();
        sv.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        cl_null.setVisibility(View.GONE);
        ll_show.setVisibility(View.VISIBLE);
        GT.logt("orderDetailViewModel:" + orderDetailViewModel);
        if (orderDetailViewModel != null) {
            try {
                // The template is filled off the main thread; this try only wraps creating and
                // starting the thread.
                new Thread(() -> {
                    BeanToViewUtil.beanToView(context, ll_dl, shapeBean, orderDetailViewModel.getBean());
                }).start();
            } catch (Exception e) {
                GT.logt("异常:" + e);
            }
        } else {
            Toast.makeText(context, "没有订单无法生成图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示图片不存在提示
     */
    private void showDialog() {
        // The view changes are posted to the UI thread, so this method can be called from any
        // thread.
        context.runOnUiThread(() -> {
            sv.setVisibility(View.GONE);
            cl_null.setVisibility(View.VISIBLE);
        });
    }

    private void saveImage(Bitmap bitmap) {
        String str = "" + System.currentTimeMillis();
        // The current time becomes the image title; insertImage returns null on failure, so the
        // toast appears only on success.
        String uriStr = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, str, null);
        if (!TextUtils.isEmpty(uriStr)) {
            ToastMaker.showShortToast("已保存到系统相册");
        }
    }

}

/*
 * A bottom-sheet style dialog that lets the user share an order or document, either as a web short
 * link or as a rendered image template, on a grid of social platforms. The chosen mode is kept in
 * shared preferences under "ShareType", so it is restored the next time the dialog opens and is
 * read again when a platform is tapped. The host supplies the content through createShareEntity or
 * setShareEntity and the rendering through OnShareListener. setOnShareListener must be called
 * before the dialog is shown, because opening it can render a template through the listener. A
 * share entity must also be set before any platform is tapped. The isPrint flag records whether
 * the current template has been rendered into llDl, and image sharing is only allowed once it has.
 */
package com.zalbenor.business.ui.shareUI;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.utils.ImageUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.ShopParams;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.databinding.ShareListLayoutBinding;
import com.zalbenor.business.listener.OnBaseListener;
import com.zalbenor.business.listener.OnShareListener;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.util.AESUtils;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.GTShare;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareImage;
import com.torvenex.compshare.ShareSDK;

import java.net.URLEncoder;
import java.util.List;

public class ShareDialog extends Dialog implements ShareDialogItem.Callback, OnBaseListener {

    /**
     * Content-type codes passed to the constructor. They choose the platform list, whether the
     * short-link mode is offered, and which template or fixed title is shown.
     */
    public static int ORDER_DETAIL = 0;
    public static int SUPPLIER_REPAY = 1;
    public static int SUPPLIER_PAY = 2;
    public static int CUSTOMER_PAY = 3;
    public static int CUSTOMER_REPAY = 4;
    public static int REP_DETAIL = 5;
    public static int BILL_DETAIL = 6;
    public static int STORAGE_DETAIL = 7;
    public static int ORDER_TYPE_DETAIL = 8;
    /**
     * Fixed for the dialog's lifetime. Every later branch compares against the codes above.
     */
    private final int mShareContentType;
    private ShareListLayoutBinding mBinding;
    private ShareEntity mShareEntity;
    /**
     * Set to true only by judgmentTemplate after it has asked the listener to draw into llDl. It
     * is cleared by setShareEntity and resetPrint, so a stale image is never shared.
     */
    private boolean isPrint = false;
    private Activity mActivity;
    private OnShareListener mListener;
    /**
     * Parsed from the saved template JSON only for ORDER_DETAIL and REP_DETAIL. For the other
     * types it keeps whatever value it held before, which is null unless it was set earlier.
     */
    private ShareTemplateBean mShareTemplateBean;

    /**
     * Keeps the activity for preferences, UI-thread posts, image saving and the share SDK calls.
     */
    public ShareDialog(Activity activity, int type) {
        super(activity, R.style.Dialog_Delete);
        mActivity = activity;
        this.mShareContentType = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.share_list_layout, null);
        mBinding = DataBindingUtil.bind(view);
        setContentView(view);

        // The order matters: initViewObservable performs clicks that touch the recycler, panels
        // and listener, so the views and adapter must be set up first.
        initParam();

        initData();

        initViewObservable();
    }


    @Override
    public void initParam() {
        // Tapping the outer area or the cancel button closes the dialog without sharing.
        findViewById(R.id.rl).setOnClickListener(view -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
    }

    @Override
    public void initData() {

        //分享平台
        List<ShareDialogModel> share = ShareDialogModel.getDefaultShareList();

        // Only order details get the longer list, which adds the WeChat e-receipt (mini-program)
        // entry.
        if (mShareContentType == ORDER_DETAIL) {
            share = ShareDialogModel.getShareList();
        }

        // Five columns, so the six-entry list fills one full row plus one cell, and the
        // seven-entry list one row plus two cells.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mBinding.recyclerView.addItemDecoration(new DivItemDecorationSpace(9));
        mBinding.recyclerView.setAdapter(new BaseRvAdapter<ShareDialogModel>(share, false) {
            @Override
            public AdapterItem<ShareDialogModel> onCreateItem(int viewType) {
                return new ShareDialogItem(ShareDialog.this);
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Short-link mode shows the hide-price options and hides the template preview and the
        // blank panel.
        mBinding.tvShortLink.setOnClickListener(view -> {
            setTextViewStyle(mBinding.tvShortLink, true);
            setTextViewStyle(mBinding.tvImageTemplate, false);
            // Persisted synchronously with commit, because clickItem and setShareEntity read the
            // mode back from preferences rather than from the UI.
            GTShare.SPUtils.getEditor().putString("ShareType", "短链接").commit();
            mBinding.llHidePrice.setVisibility(View.VISIBLE);
            mBinding.llShow.setVisibility(View.GONE);
            mBinding.clNull.setVisibility(View.GONE);
            mBinding.tv.setVisibility(View.GONE);
            mBinding.sv.setVisibility(View.GONE);
        });
        // Image-template mode hides the hide-price options and then renders, or falls back to the
        // blank panel, through judgmentTemplate.
        mBinding.tvImageTemplate.setOnClickListener(view -> {
            setTextViewStyle(mBinding.tvShortLink, false);
            setTextViewStyle(mBinding.tvImageTemplate, true);
            GTShare.SPUtils.getEditor().putString("ShareType", "图片模板").commit();
            mBinding.llHidePrice.setVisibility(View.GONE);

            mBinding.clNull.setVisibility(View.VISIBLE);
            mBinding.sv.setVisibility(View.VISIBLE);
            mBinding.tv.setVisibility(View.VISIBLE);
            judgmentTemplate();
        });

        // Only order details remember the mode. A stored value that is neither label leaves both
        // tabs unclicked.
        if (mShareContentType == ORDER_DETAIL) {
            String shareType = GTShare.SPUtils.getSP(mActivity).getString("ShareType", null);
            if (shareType == null) {
                mBinding.tvShortLink.performClick();
            } else {
                if ("短链接".equals(shareType)) {
                    mBinding.tvShortLink.performClick();
                } else if ("图片模板".equals(shareType)) {
                    mBinding.tvImageTemplate.performClick();
                }
            }
        } else {
            // Other content types have no link to share, so the link tab is hidden and image mode
            // is forced. That click also overwrites the stored mode with the image label.
            mBinding.tvShortLink.setVisibility(View.INVISIBLE);
            mBinding.tvImageTemplate.performClick();
        }
        // Asks the host to switch away from the currently shown template. The button is visible
        // only when mShareTemplateBean was parsed.
        mBinding.tvSwitchTemplate.setOnClickListener(view -> mListener.onTemplateSet(mShareTemplateBean.getTempId()));
        // This second switch button passes 0 instead of a template id.
        mBinding.tvSwitchTemplate2.setOnClickListener(view -> mListener.onTemplateSet(0));
        // A long press saves a snapshot of the rendered template. Returning false leaves the event
        // unconsumed.
        mBinding.llDl.setOnLongClickListener(view -> {
            Bitmap bitmap = ImageUtils.view2Bitmap(view);
            AppHelper.saveImage(mActivity, bitmap);
            return false;
        });
        // The flags are restored before the listeners are attached, so opening the dialog sends
        // no update.
        mBinding.cbHideOriginalPrice.setChecked(AppHelper.isSwitchOriginalPriceH5() == 1);
        mBinding.cbHideDiscountPrice.setChecked(AppHelper.isSwitchDiscountPriceH5() == 1);
        mBinding.cbHideOrderNumber.setChecked(AppHelper.isSwitchOrderNumberH5() == 1);
        // Any toggle sends all three current flags at once, not only the one that changed.
        mBinding.cbHideOriginalPrice.setOnCheckedChangeListener((buttonView, isChecked) -> setPrintHide());
        mBinding.cbHideDiscountPrice.setOnCheckedChangeListener((buttonView, isChecked) -> setPrintHide());
        mBinding.cbHideOrderNumber.setOnCheckedChangeListener((buttonView, isChecked) -> setPrintHide());
    }

    @Override
    public void clickItem(ShareDialogModel shareName, int position) {
        // Sharing needs a live activity. If it is gone, the dialog just closes.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            dismiss();
            return;
        }
        // The FOURSQUARE entry exists only in the order list and is used as the marker for the
        // WeChat mini-program share. It bypasses the link/image mode entirely.
        if (TextUtils.equals(shareName.getPlatform().toString(), "FOURSQUARE")) {
            String url = mShareEntity.getMiniUrl()
                    + "&hide_original_price=" + AppHelper.isSwitchOriginalPriceH5()
                    + "&hide_discount_price=" + AppHelper.isSwitchDiscountPriceH5()
                    + "&hide_order_number=" + AppHelper.isSwitchOrderNumberH5();
            if (ConfigShared.instance().debug()) {
                //开发环境分享
                Config.setMiniPreView();
            }
            // The mini-program card thumbnail comes from a view provided by the listener, not from
            // the template preview.
            Bitmap bitmap = ImageUtils.view2Bitmap(mListener.getMinAppShareThumb());
            ShareSDK.share()
                    .shareMINApp(mActivity, mShareEntity.getMiniTitle(), mShareEntity.getText(), bitmap, url);
            dismiss();
            return;
        }

        // The mode is read from preferences, so it matches whichever tab was last clicked.
        String shareType = GTShare.SPUtils.getSP(mActivity).getString("ShareType", null);
        if ("短链接".equals(shareType)) {
            String targetUrl = mShareEntity.getTargetUrl()
                    + "&hide_original_price=" + AppHelper.isSwitchOriginalPriceH5()
                    + "&hide_discount_price=" + AppHelper.isSwitchDiscountPriceH5()
                    + "&hide_order_number=" + AppHelper.isSwitchOrderNumberH5();
            // The hide flags are appended as query parameters. The extended URL is then written
            // back into the shared entity before the host shares it.
            mShareEntity.setTargetUrl(targetUrl);
            mListener.onShareLink(mShareEntity, shareName.getPlatform());
        } else if ("图片模板".equals(shareType)) {
            shareImageView(shareName.getPlatform().toString());
        }
        dismiss();
    }

    private void shareImageView(String shareTarget) {
        // If no template has been rendered for the current entity, the blank panel is shown and
        // nothing is shared. The dialog is still dismissed by clickItem.
        if (!isPrint) {
            //模板未生成时显示空白面板
            showDialog();
            return;
        }
        Bitmap icon = null;
        // For the four payment types only the cash view inside llDl is captured, not the whole
        // container.
        if (mShareContentType == SUPPLIER_PAY || mShareContentType == SUPPLIER_REPAY
                || mShareContentType == CUSTOMER_PAY || mShareContentType == CUSTOMER_REPAY) {
            icon = ImageUtils.view2Bitmap(mBinding.llDl.findViewById(R.id.hsv_cash_view));
        } else {
            icon = ImageUtils.view2Bitmap(mBinding.llDl);
        }
        if (icon == null) {
            return;
        }

        Bitmap bitmap = null;
        // A quality-30 copy is used as the thumbnail. If compression throws, the thumbnail stays
        // null and the full image is still passed.
        try {
            bitmap = ImageUtils.compressByQuality(icon, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShareEntity entity = new ShareEntity();
        // The switch is on the platform enum's name, so an unmatched platform shares nothing.
        switch (shareTarget) {
            case "SINA":
                // Weibo and Qzone share the entity as a web page with the image attached. This
                // mutates mShareEntity.
                mShareEntity.setImage(new ShareImage(mActivity, icon, bitmap));
                ShareSDK.share().shareWeb(mActivity, mShareEntity, SHARE_MEDIA.SINA);
                break;
            case "QZONE":
                mShareEntity.setImage(new ShareImage(mActivity, icon, bitmap));
                ShareSDK.share().shareWeb(mActivity, mShareEntity, SHARE_MEDIA.QZONE);
                break;
            case "QQ":
                // QQ, Moments and WeChat Favorites get a fresh entity that carries only the image.
                entity.setImage(new ShareImage(mActivity, icon, bitmap));
                ShareSDK.share().share(mActivity, entity, SHARE_MEDIA.QQ);
                break;
            case "WEIXIN":
                // WeChat friends take the bitmaps directly, without an entity.
                ShareSDK.share().shareImageSin(mActivity, icon, bitmap, SHARE_MEDIA.WEIXIN);
                break;
            case "WEIXIN_CIRCLE":
                entity.setImage(new ShareImage(mActivity, icon, bitmap));
                ShareSDK.share().share(mActivity, entity, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case "WEIXIN_FAVORITE":
                //微信收藏
                entity.setImage(new ShareImage(mActivity, icon, bitmap));
                ShareSDK.share().share(mActivity, entity, SHARE_MEDIA.WEIXIN_FAVORITE);
                break;
            default:
                break;
        }
    }


    /**
     * 根据分享内容类型选择模板
     */
    private void judgmentTemplate() {
        // Only ORDER_DETAIL and REP_DETAIL read a saved template, each from its own preference
        // key. The other types use a fixed title.
        String json = null;
        if (mShareContentType == ORDER_DETAIL) {
            json = GTShare.SPUtils.getSP(mActivity).getString("shareTemplate", null);

        } else if (mShareContentType == REP_DETAIL) {
            json = GTShare.SPUtils.getSP(mActivity).getString("shareRepTemplate", null);
        }

        // 没有保存的模板时显示空白面板
        if ((mShareContentType == ORDER_DETAIL || mShareContentType == REP_DETAIL) && json == null) {
            showDialog();
            return;
        }
        String title = "";
        // Payment, bill, storage and multi-category types hide the switch button, since they have
        // no selectable template.
        if (mShareContentType == SUPPLIER_PAY || mShareContentType == SUPPLIER_REPAY) {
            title = mShareContentType == SUPPLIER_PAY ? "收款模板" : "付款模板";
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
        } else if (mShareContentType == CUSTOMER_PAY || mShareContentType == CUSTOMER_REPAY) {
            title = mShareContentType == CUSTOMER_PAY ? "收款模板" : "付款模板";
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
        } else if (mShareContentType == BILL_DETAIL) {
            title = mShareContentType == BILL_DETAIL ? "对账单" : "";
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
        } else if (mShareContentType == STORAGE_DETAIL) {
            title = mShareContentType == STORAGE_DETAIL ? "出入库单" : "";
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
        } else if (mShareContentType == ORDER_TYPE_DETAIL) {
            title = mShareContentType == ORDER_TYPE_DETAIL ? "多品类" : "";
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
        } else {
            mBinding.tvSwitchTemplate.setVisibility(View.VISIBLE);
            // This is reached only for ORDER_DETAIL and REP_DETAIL, whose json is non-null at this
            // point.
            mShareTemplateBean = GsonNewFactory.getGson().fromJson(json, ShareTemplateBean.class);
            title = mShareTemplateBean.getTitle();
        }
        // From here on, image sharing is allowed until the entity changes or resetPrint is called.
        isPrint = true;
        mBinding.tvTitle.setText(String.format("当前模板 :  %s", title));
        // The container is cleared so that repeated calls replace the preview instead of stacking
        // it.
        mBinding.llDl.removeAllViews();
        mBinding.clNull.setVisibility(View.GONE);
        mBinding.llShow.setVisibility(View.VISIBLE);
        mBinding.sv.setVisibility(View.VISIBLE);
        mBinding.tv.setVisibility(View.VISIBLE);
        // The host draws the content into llDl. For the fixed-title types the bean may be null.
        mListener.onBeanToView(mBinding.llDl, mShareTemplateBean);
    }

    /**
     * 显示空白面板
     */
    private void showDialog() {
        // Posted to the UI thread so that it can be called from non-UI contexts.
        mActivity.runOnUiThread(() -> {
            mBinding.sv.setVisibility(View.GONE);
            mBinding.clNull.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The type -1, shop 0 and empty strings still go through the same encryption and URL building.
     */
    public void createBlankShareEntity() {
        createShareEntity(0, "", "", "", "", -1, "");
    }

    public void createShareEntity(int shopId, String shopName, String totalCount, String totalAmount,
                                  String orderSn, int orderType, String parentName) {
        // With shop "A", parent "B", count "3" and amount "12.00", the title is "3(12.00)" and the
        // mini title is "A B 3(12.00)".
        ShareEntity entity = new ShareEntity();
        entity.setTitle(String.format("%s(%s)", totalCount, totalAmount));
        entity.setMiniTitle(String.format("%s %s %s(%s)", shopName, parentName, totalCount, totalAmount));
        entity.setText(String.format("%s 向您分享了一条订单明细，请点击查看！", shopName));
        StringBuilder builder2 = new StringBuilder();
        StringBuilder builder = new StringBuilder();

        // Each id is AES-encrypted and then URL-encoded, because the ciphertext can contain
        // characters that are not allowed in a query.
        try {
            builder2.append(String.format("%s/#/order/share?", Constants.getWebHost()))
                    .append("order_type=")
                    .append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(orderType)), "utf-8"))
                    .append("&shop_id=")
                    .append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(shopId)), "utf-8"))
                    .append("&order_sn=")
                    .append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, orderSn), "utf-8"))
                    .append("&type=2");
            // This is a mini-program page path with no host, used by the FOURSQUARE branch in
            // clickItem.
            builder.append("/pages_modules/shareOrder/shareOrder?")
                    .append("order_type=")
                    .append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(orderType)), "utf-8"))
                    .append("&shop_id=")
                    .append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(shopId)), "utf-8"))
                    .append("&order_sn=")
                    .append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, orderSn), "utf-8"))
                    .append("&type=2");
        } catch (Exception e) {
            // If encryption or encoding fails, the builders keep whatever was appended so far, and
            // that partial URL is still stored.
            e.printStackTrace();
        }

        Log.d("test_share_url", builder2 + "," + builder);

        entity.setTargetUrl(builder2.toString());
        entity.setMiniUrl(builder.toString());
        setShareEntity(entity);
    }

    /**
     * The entity may be set before the dialog is created. In that case only the fields are
     * updated, because mBinding is still null.
     */
    public void setShareEntity(ShareEntity entity) {
        mShareEntity = entity;
        // A new entity makes any rendered preview stale.
        isPrint = false;
        if (mActivity != null && mBinding != null) {
            String shareType = GTShare.SPUtils.getSP(mActivity).getString("ShareType", null);
            // With no stored mode, the default is short link, and it is persisted.
            if (shareType == null) {
                GTShare.SPUtils.getEditor().putString("ShareType", "短链接").commit();
                mBinding.llShow.setVisibility(View.GONE);
            } else {
                if ("短链接".equals(shareType)) {
                    mBinding.llShow.setVisibility(View.GONE);
                } else if ("图片模板".equals(shareType)) {
                    judgmentTemplate();
                }
            }
        }
    }

    /**
     * The selected tab gets a filled background with white bold text. The unselected tab gets an
     * outlined background with orange normal text.
     */
    private void setTextViewStyle(TextView textView, boolean state) {
        if (state) {
            textView.setBackgroundResource(R.drawable.shape_select);//设置背景颜色
            textView.setTextColor(Color.parseColor("#FFFFFF"));//设置字体颜色
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体样式
        } else {
            textView.setBackgroundResource(R.drawable.shape_not_select);//设置背景颜色
            textView.setTextColor(Color.parseColor("#FF5400"));//设置字体颜色
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);//设置字体样式
        }
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    /**
     * Lets the host force a re-render before image sharing is allowed again.
     */
    public void resetPrint() {
        isPrint = false;
    }

    /**
     * Sends the shop's three hide flags ("1" or "0") to the server. On success the local shop copy
     * is re-synced, which is what the AppHelper switch getters used in clickItem read from.
     */
    private void setPrintHide() {
        ShopParams.Hide hide = new ShopParams.Hide();
        hide.setId(AppHelper.getShopId());
        hide.setIs_hide_price(mBinding.cbHideOriginalPrice.isChecked() ? "1" : "0");
        hide.setIs_hide_discount_price(mBinding.cbHideDiscountPrice.isChecked() ? "1" : "0");
        hide.setIs_hide_order_sn(mBinding.cbHideOrderNumber.isChecked() ? "1" : "0");
        ShopBean.updateShopInfo(hide, new ResponseObserver<EmptyEntity>(4) {
            @Override
            public void onSuccess(EmptyEntity data) {
                DownloadService.synLocalShop();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                // On failure the checkboxes keep their new state, and only a toast is shown.
                Toaster.showLong(responseThrowable.message);
            }
        });
    }
}

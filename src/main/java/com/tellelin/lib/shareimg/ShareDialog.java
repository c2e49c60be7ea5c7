/*
 * Shows a full-screen share sheet with a five-column grid of share targets and two modes, short
 * link and image template; the chosen mode is stored through MachineShared and read back on later
 * opens. The caller supplies an OnShareListener and a ShareEntity (through createShareEntity or
 * setShareEntity). The listener fills the template preview llDl in onBeanToView, gives the
 * mini-program thumbnail, shares links and opens template switching. Image sharing turns llDl, or
 * the cash view inside it, into a bitmap, and isPrint blocks this until a template has been drawn.
 * The four hide checkboxes add query flags to shared URLs and are also saved to the shop on the
 * server.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.Constants;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.event.BaseEvent;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.ShopParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.MachineShared;
import com.frame.core.util.AESUtils;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.ImageUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ShareListLayoutBinding;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareImage;
import com.torvenex.compshare.ShareSDK;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends NBaseCustomDialog<ShareListLayoutBinding> implements ShareDialogAdapter.Callback {
    /**
     * These codes are compared with mShareContentType to pick the share list, the visible controls
     * and the template title. The four payment codes also share the cash-view bitmap path in
     * judgmentTemplate and shareImageView.
     */
    public static int SUPPLIER_REPAY = 1;//供应商付款
    public static int SUPPLIER_PAY = 2;//供应商付款
    public static int CUSTOMER_PAY = 3;//客户付款
    public static int CUSTOMER_REPAY = 4;//客户付款
    public static int REP_DETAIL = 5;//客户下单入库
    public static int BILL_DETAIL = 6;//对账单
    public static int STORAGE_DETAIL = 7;//商品入库出库
    public static int ORDER_MULTI_DETAIL = 8;//客户多条下单
    public static int DRAFTS_DETAIL = 9;//草稿单
    public static int DRAFTS_SHORTAGE = 10;//缺货单
    public static int ORDER_DETAIL = 0;//客户下单

    /**
     * Parsed from stored JSON for ORDER_DETAIL, REP_DETAIL and DRAFTS_DETAIL, and set to an empty
     * bean for codes outside the listed ones. For the other named codes it is left as it was (null
     * at first), and that value is passed to onBeanToView.
     */
    private ShareTemplateBean mShareTemplateBean; //模板数据
    /**
     * Set by setShareEntity. The short-link branch of clickItem overwrites its target URL in
     * place, with the hide flags appended.
     */
    private ShareEntity mShareEntity;
    private OnShareListener mListener;
    /**
     * Set to true only by judgmentTemplate after a template has been handed to the listener.
     * setShareEntity and resetPrint clear it, and while it is false shareImageView shows the empty
     * state instead of sharing.
     */
    private boolean isPrint = false;
    private final int mShareContentType;
    private Activity mActivity;

    public ShareDialog(Activity context, int type) {
        super(context, R.style.Dialog_Delete);
        mShareContentType = type;
        mActivity = context;
    }

    @Override
    protected ShareListLayoutBinding viewBindingInflate(LayoutInflater inflater) {
        return ShareListLayoutBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // Tapping the outer area fl dismisses the dialog, the same as the cancel button.
        findViewById(R.id.fl).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        addFullscreenFlags();
    }

    @Override
    public void initData() {
        // Most types use the default target list. ORDER_DETAIL and DRAFTS_SHORTAGE each replace it
        // with their own list.
        List<ShareDialogModel> shareModelSheet = ShareDialogModel.getDefaultShareList();
        if (mShareContentType == ORDER_DETAIL) {
            shareModelSheet = ShareDialogModel.getShareOrderDetailList();
        }
        if (mShareContentType == DRAFTS_SHORTAGE) {
            shareModelSheet = ShareDialogModel.getShareWithDownloadList();
        }
        mBinding.recyclerView.addItemDecoration(new DivItemDecorationSpace(9));
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mBinding.recyclerView.setAdapter(new ShareDialogAdapter(shareModelSheet, this));
    }

    @Override
    public void initViewObservable() {
        // Short-link mode shows the hide-price options and hides the template preview and its
        // title. performClick also calls this listener, so it saves the mode as well.
        mBinding.tvShortLink.setOnClickListener(v -> {
            setTextViewStyle(mBinding.tvShortLink, true);
            setTextViewStyle(mBinding.tvImageTemplate, false);
            MachineShared.putSaveShareType("短链接");
            mBinding.llHidePrice.setVisibility(View.VISIBLE);
            mBinding.llShow.setVisibility(View.VISIBLE);
            mBinding.clNull.setVisibility(View.GONE);
            mBinding.tv.setVisibility(View.GONE);
            mBinding.sv.setVisibility(View.INVISIBLE);
            mBinding.tvTop.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setVisibility(View.INVISIBLE);
            mBinding.tvSwitchTemplate.setVisibility(View.INVISIBLE);
        });
        // Image-template mode hides the price options. judgmentTemplate then either draws the
        // preview or falls back to the empty state through showDialog.
        mBinding.tvImageTemplate.setOnClickListener(v -> {
            setTextViewStyle(mBinding.tvShortLink, false);
            setTextViewStyle(mBinding.tvImageTemplate, true);
            MachineShared.putSaveShareType("图片模板");
            mBinding.llHidePrice.setVisibility(View.GONE);//打印不显示隐藏项
            mBinding.clNull.setVisibility(View.VISIBLE);
            mBinding.sv.setVisibility(View.VISIBLE);
            mBinding.tv.setVisibility(View.VISIBLE);
            mBinding.tvTop.setVisibility(View.VISIBLE);
            judgmentTemplate();
        });
        // ORDER_DETAIL restores the saved mode and uses short link when none is stored. A stored
        // value that is neither mode clicks neither tab. Every other type forces image-template
        // mode, and its click overwrites the saved mode with it.
        if (mShareContentType == ORDER_DETAIL) {
            String saveType = MachineShared.getSaveShareType();
            if (TextUtils.isEmpty(saveType)) {
                mBinding.tvShortLink.performClick();
            } else {
                if ("短链接".equals(saveType)) {
                    mBinding.tvShortLink.performClick();
                } else if ("图片模板".equals(saveType)) {
                    mBinding.tvImageTemplate.performClick();
                }
            }
        } else if (mShareContentType == DRAFTS_SHORTAGE) {
            mBinding.tvShortLink.setVisibility(View.GONE);
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            mBinding.cbShareAfterDel.setVisibility(View.VISIBLE);
            mBinding.tvImageTemplate.performClick();
        } else {
            // INVISIBLE rather than GONE, so the hidden short-link tab still takes up its space.
            mBinding.tvShortLink.setVisibility(View.INVISIBLE);
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            mBinding.cbShareAfterDel.setVisibility(View.GONE);
            mBinding.tvImageTemplate.performClick();
        }
        mBinding.tvSwitchTemplate.setOnClickListener(v -> {
            // Passes the current template's id. mShareTemplateBean is filled in by
            // judgmentTemplate.
            mListener.onTemplateSet(mShareTemplateBean.getTempId());
        });
        mBinding.tvSwitchTemplate2.setOnClickListener(v -> {
            // The second switch button always asks for template 0.
            mListener.onTemplateSet(0);
        });
        mBinding.llDl.setOnLongClickListener(v -> {
            // Long-pressing the preview saves it as an image. Returning false leaves the long
            // click unconsumed.
            Bitmap bitmap = ImageUtils.view2Bitmap(v);
            AppHelper.saveImage(mActivity, bitmap);
            return false;
        });
        // A box is checked when its stored switch equals 1. The listeners are attached after these
        // setChecked calls, so setting the first state does not send anything to the server.
        mBinding.cbHideOriginalPrice.setChecked(AppHelper.isSwitchOriginalPriceH5() == 1);
        mBinding.cbHideDiscountPrice.setChecked(AppHelper.isSwitchDiscountPriceH5() == 1);
        mBinding.cbHideOrderNumber.setChecked(AppHelper.isSwitchOrderNumberH5() == 1);
        mBinding.cbHideSkuInfo.setChecked(AppHelper.isSwitchSkuInfoH5() == 1);
        mBinding.cbHideOriginalPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPrintHide();
        });
        mBinding.cbHideDiscountPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPrintHide();
        });
        mBinding.cbHideOrderNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPrintHide();
        });
        mBinding.cbHideSkuInfo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPrintHide();
        });
    }

    @Override
    protected int getDialogWidth() {
        // With getDialogHeight, sizes the dialog to the full screen.
        return PixelUtil.getScreenW();
    }

    @Override
    protected int getDialogHeight() {
        return PixelUtil.getScreenH();
    }

    private void addFullscreenFlags() {
        Window window = getWindow();
        if (window != null) {
            final int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;// 全屏
            window.addFlags(fullscreen);
        }
        // On tablets the rl panel is narrowed to half of PixelUtil.getSpecScreenW(), and tapping
        // it also dismisses.
        if (BaseApplication.isPad()) {
            View view = findViewById(R.id.rl);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = PixelUtil.getSpecScreenW() / 2;
            view.setLayoutParams(layoutParams);
            view.setOnClickListener(v -> dismiss());
        }
    }


    @Override
    public void clickItem(ShareDialogModel model, int position) {
        // Sharing and saving need a live Activity, so the dialog only closes if it is finishing or
        // destroyed.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            dismiss();
            return;
        }
        if (mBinding.cbShareAfterDel.isChecked() && mShareContentType == DRAFTS_SHORTAGE) {
            // Runs before any share starts, whatever platform or mode was picked.
            mListener.onClickShareDel();//删除
        }
        //分享到小程序
        if (TextUtils.equals(model.getPlatform().toString(), "FOURSQUARE")) {
            String hPrice = mBinding.cbHideOriginalPrice.isChecked() ? "1" : "0";//是否隐藏原单价
            String hDiscountPrice = mBinding.cbHideDiscountPrice.isChecked() ? "1" : "0";//是否隐藏优惠单价
            String hOrderNumber = mBinding.cbHideOrderNumber.isChecked() ? "1" : "0";//是否隐藏开单单号
            String hSkuInfo = mBinding.cbHideSkuInfo.isChecked() ? "1" : "0";//是否显示sku条码/编号
            String shareUrl = mShareEntity.getMiniUrl() + "&hide_original_price=" + hPrice + "&hide_discount_price=" + hDiscountPrice + "&hide_order_number=" + hOrderNumber + "&show_sku_info=" + hSkuInfo;
            if (ConfigShared.instance().debug()) {
                Config.setMiniPreView();
            }
            // The thumbnail comes from a view the listener provides, not from the template
            // preview.
            Bitmap bitmap = ImageUtils.view2Bitmap(mListener.getMinAppShareThumb());
            ShareSDK.share().shareMINApp(mActivity, mShareEntity.getMiniTitle(), mShareEntity.getText(), bitmap, shareUrl);
            dismiss();
            return;
        }
        String saveType = MachineShared.getSaveShareType();
        // In image mode DINGTALK saves the rendered preview instead of sharing. It returns without
        // dismissing, so the dialog stays open.
        if ("图片模板".equals(saveType) && TextUtils.equals(model.getPlatform().toString(), "DINGTALK")) {//钉钉改为保存图片
            Bitmap bitmap = ImageUtils.view2Bitmap(mBinding.llDl);
            AppHelper.saveImage(mActivity, bitmap);
            return;
        }
        if ("短链接".equals(saveType)) {
            String hPrice = mBinding.cbHideOriginalPrice.isChecked() ? "1" : "0";//是否隐藏原单价
            String hDiscountPrice = mBinding.cbHideDiscountPrice.isChecked() ? "1" : "0";//是否隐藏优惠单价
            String hOrderNumber = mBinding.cbHideOrderNumber.isChecked() ? "1" : "0";//是否隐藏开单单号
            String hSkuInfo = mBinding.cbHideSkuInfo.isChecked() ? "1" : "0";//是否显示sku条码/编号
            // Same flag suffix as the mini-program URL, applied to the web target URL and stored
            // back into mShareEntity before the listener shares it.
            String shareUrl = mShareEntity.getTargetUrl() + "&hide_original_price=" + hPrice + "&hide_discount_price=" + hDiscountPrice + "&hide_order_number=" + hOrderNumber + "&show_sku_info=" + hSkuInfo;
            mShareEntity.setTargetUrl(shareUrl);
            mListener.onShareLink(mShareEntity, model.getPlatform());
        } else if ("图片模板".equals(saveType)) {
            shareImageView(model.getPlatform().toString());
        }
        // Reached after either mode, and also when the stored mode is neither, in which case
        // nothing is shared.
        dismiss();
    }

    /**
     * Called with the platform enum's name. Names outside the six cases fall through the switch
     * and do nothing.
     */
    private void shareImageView(String enumType) {
        // No template has been drawn yet, so this shows the empty state. clickItem still dismisses
        // afterwards.
        if (!isPrint) {
            showDialog();
            return;
        }
        Bitmap bitmap;
        //收付款缩放之后的图片
        if (mShareContentType == SUPPLIER_PAY || mShareContentType == SUPPLIER_REPAY || mShareContentType == CUSTOMER_PAY || mShareContentType == CUSTOMER_REPAY) {
            // The payment types capture only hsv_cash_view inside llDl, not the whole preview.
            bitmap = ImageUtils.view2Bitmap(mBinding.llDl.findViewById(R.id.hsv_cash_view));
        } else {
            bitmap = ImageUtils.view2Bitmap(mBinding.llDl);
        }
        if (bitmap == null) return;
        Bitmap minBitmap = null;
        try {
            // A quality-30 copy is used as the thumbnail. If compression throws, minBitmap stays
            // null and is passed on as null.
            minBitmap = ImageUtils.compressByQuality(bitmap, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareEntity shareEntity = new ShareEntity();
        Bitmap finalMinBitmap = minBitmap;
        switch (enumType) {
            case "WEIXIN":
                // WeChat chat uses the single-image call with the full bitmap and the thumbnail.
                ShareSDK.share().shareImageSin(mActivity, bitmap, minBitmap, SHARE_MEDIA.WEIXIN);
                break;
            case "WEIXIN_CIRCLE":
                // Moments, favorites and QQ get a fresh entity that holds only the image.
                shareEntity.setImage(new ShareImage(mActivity, bitmap, finalMinBitmap));
                ShareSDK.share().share(mActivity, shareEntity, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case "WEIXIN_FAVORITE":
                shareEntity.setImage(new ShareImage(mActivity, bitmap, finalMinBitmap));
                ShareSDK.share().share(mActivity, shareEntity, SHARE_MEDIA.WEIXIN_FAVORITE);
                break;
            case "QQ":
                shareEntity.setImage(new ShareImage(mActivity, bitmap, finalMinBitmap));
                ShareSDK.share().share(mActivity, shareEntity, SHARE_MEDIA.QQ);
                break;
            case "QZONE":
                // QZONE and SINA attach the image to mShareEntity and use shareWeb, so its title,
                // text and URL go along with it.
                mShareEntity.setImage(new ShareImage(mActivity, bitmap, finalMinBitmap));
                ShareSDK.share().shareWeb(mActivity, mShareEntity, SHARE_MEDIA.QZONE);
                break;
            case "SINA":
                mShareEntity.setImage(new ShareImage(mActivity, bitmap, finalMinBitmap));
                ShareSDK.share().shareWeb(mActivity, mShareEntity, SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Fixed-title types hide the switch button. In the title mapping, SUPPLIER_PAY and
     * CUSTOMER_PAY get the collection title and the two REPAY codes the payment title. Order,
     * repair and draft types read the saved template JSON, and REP_DETAIL uses its own key. An
     * empty value shows the empty state and leaves isPrint false.
     */
    private void judgmentTemplate() { //获取需要显示的模板
        String templateName = "";
        if (mShareContentType == SUPPLIER_PAY || mShareContentType == SUPPLIER_REPAY) {
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            templateName = mShareContentType == SUPPLIER_PAY ? "收款模板" : "付款模板";
        } else if (mShareContentType == CUSTOMER_PAY || mShareContentType == CUSTOMER_REPAY) {
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            templateName = mShareContentType == CUSTOMER_PAY ? "收款模板" : "付款模板";
        } else if (mShareContentType == DRAFTS_SHORTAGE) {
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            templateName = mShareContentType == DRAFTS_SHORTAGE ? "缺货模板" : "";
        } else if (mShareContentType == BILL_DETAIL) {
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            templateName = mShareContentType == BILL_DETAIL ? "对账单" : "";
        } else if (mShareContentType == STORAGE_DETAIL) {
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            templateName = mShareContentType == STORAGE_DETAIL ? "出入库单" : "";
        } else if (mShareContentType == ORDER_MULTI_DETAIL) {
            mBinding.tvSwitchTemplate.setVisibility(View.GONE);
            templateName = mShareContentType == ORDER_MULTI_DETAIL ? "多品类" : "";
        } else if (mShareContentType == ORDER_DETAIL || mShareContentType == REP_DETAIL || mShareContentType == DRAFTS_DETAIL) {
            String shareTemplate = mShareContentType == REP_DETAIL ? MachineShared.getSaveRepShareTemplate() : MachineShared.getSaveShareTemplate();
            if (TextUtils.isEmpty(shareTemplate)) {
                showDialog();
                return;
            }
            mBinding.tvSwitchTemplate.setVisibility(View.VISIBLE);
            mShareTemplateBean = GsonNewFactory.getGson().fromJson(shareTemplate, ShareTemplateBean.class);
            if (mShareTemplateBean != null) {
                templateName = mShareTemplateBean.getTitle();
            }
        } else {
            mShareTemplateBean = new ShareTemplateBean();
        }
        // From here the preview is rebuilt: llDl is cleared, and then the listener adds the views
        // for the current bean.
        isPrint = true;
        mBinding.tvTitle.setText(String.format("当前模板 :  %s", templateName));
        mBinding.llDl.removeAllViews();
        mBinding.sv.setVisibility(View.VISIBLE);
        mBinding.tv.setVisibility(View.VISIBLE);
        mBinding.clNull.setVisibility(View.GONE);
        mBinding.llShow.setVisibility(View.VISIBLE);
        mBinding.tvTitle.setVisibility(View.VISIBLE);
        mListener.onBeanToView(mBinding.llDl, mShareTemplateBean);
        //收付款缩放图片到ImageView上面
        if (mShareContentType == SUPPLIER_PAY || mShareContentType == SUPPLIER_REPAY || mShareContentType == CUSTOMER_PAY || mShareContentType == CUSTOMER_REPAY) {
            mBinding.flLoading.setVisibility(View.GONE);
            View hsvCashView = mBinding.llDl.findViewById(R.id.hsv_cash_view);
            if (hsvCashView != null) {
                // Waits until after layout. A cash view that is still zero-sized gives no zoomable
                // image, and the loading view was already hidden above.
                hsvCashView.post(() -> {
                    if (hsvCashView.getWidth() > 0 && hsvCashView.getHeight() > 0) {
                        Bitmap bitmap = ImageUtils.view2Bitmap(hsvCashView);
                        mBinding.flLoading.setVisibility(View.GONE);
                        if (bitmap != null) {
                            mBinding.ivScaleImage.setImage(ImageSource.bitmap(bitmap));
                            mBinding.ivScaleImage.setVisibility(View.VISIBLE);
                            // Long-pressing the zoomable image saves the same bitmap that is
                            // shown.
                            mBinding.ivScaleImage.setOnLongClickListener(v -> {
                                AppHelper.saveImage(mActivity, bitmap);
                                return false;
                            });
                        }
                    }
                });
            }
        }

    }

    /**
     * Posted to the UI thread so it can run from any caller. It swaps the preview for the clNull
     * placeholder and hides the title and the switch button.
     */
    private void showDialog() {
        mActivity.runOnUiThread(() -> {
            mBinding.sv.setVisibility(View.INVISIBLE);
            mBinding.llShow.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setVisibility(View.INVISIBLE);
            mBinding.tvSwitchTemplate.setVisibility(View.INVISIBLE);
            mBinding.clNull.setVisibility(View.VISIBLE);
        });
    }

    public void createBlankShareEntity() {
        // Shop id 0, empty strings and order type -1.
        createShareEntity(0, "", "", "", "", -1, "");
    }

    /**
     * Builds the title "customerName(customerOcId)" and the mini title "shopName typeStr
     * customerName(customerOcId)". Order type, shop id and order number are each encrypted with
     * AESUtils.SEED and URL-encoded as UTF-8, then used in both the web URL and the mini-program
     * path, which always carry type=2.
     */
    public void createShareEntity(int shopId, String shopName, String customerName, String customerOcId, String orderSn, int order_type, String the_order_type_str) {
        ShareEntity mShareEntity = new ShareEntity();
        mShareEntity.setTitle(String.format("%s(%s)", customerName, customerOcId));
        mShareEntity.setMiniTitle(String.format("%s %s %s(%s)", shopName, the_order_type_str, customerName, customerOcId));
        mShareEntity.setText(String.format("%s 向您分享了一条订单明细，请点击查看！", shopName));
        StringBuilder targetUrl = new StringBuilder();
        StringBuilder miniUrl = new StringBuilder();
        try {
            targetUrl.append(String.format("%s/#/order/share?", Constants.getWebHost()))
                    .append("order_type=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(order_type)), "utf-8"))
                    .append("&shop_id=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(shopId)), "utf-8"))
                    .append("&order_sn=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, orderSn), "utf-8"))
                    .append("&type=2");
            miniUrl.append("/pages_modules/shareOrder/shareOrder?")
                    .append("order_type=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(order_type)), "utf-8"))
                    .append("&shop_id=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, String.valueOf(shopId)), "utf-8"))
                    .append("&order_sn=").append(URLEncoder.encode(AESUtils.encrypt(AESUtils.SEED, orderSn), "utf-8"))
                    .append("&type=2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("test_share_url", targetUrl + "," + miniUrl);
        mShareEntity.setTargetUrl(targetUrl.toString());
        mShareEntity.setMiniUrl(miniUrl.toString());
        setShareEntity(mShareEntity);
    }

    public void setShareEntity(ShareEntity shareEntity) {
        // Clearing isPrint makes sure a preview drawn for the previous entity is not shared until
        // judgmentTemplate runs again.
        mShareEntity = shareEntity;
        isPrint = false;
        // Called before the view binding exists, it only stores the entity.
        if (mActivity == null || mBinding == null) return;
        String saveType = MachineShared.getSaveShareType();
        if (TextUtils.isEmpty(saveType)) {
            // When no mode is saved yet, short link is saved as the default.
            MachineShared.putSaveShareType("短链接");
            mBinding.llShow.setVisibility(View.GONE);
        } else {
            if ("短链接".equals(saveType)) {
                mBinding.llShow.setVisibility(View.GONE);
            } else if ("图片模板".equals(saveType)) {
                // Image mode redraws the preview for the new entity.
                judgmentTemplate();
            }
        }
    }

    private void setTextViewStyle(TextView mTextView, boolean select) {
        // The selected tab gets the filled background, white bold text. The other gets the outline
        // background, orange normal text.
        if (select) {
            mTextView.setBackgroundResource(R.drawable.shape_select);
            mTextView.setTextColor(Color.parseColor("#FFFFFF"));
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            mTextView.setBackgroundResource(R.drawable.shape_not_select);
            mTextView.setTextColor(Color.parseColor("#FF5400"));
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }


    public void resetPrint() {
        // Makes the next image share show the empty state until a template is drawn again.
        isPrint = false;
    }


    //修改隐藏价格
    private void setPrintHide() {
        ShopParams.Hide shopParams = new ShopParams.Hide();
        shopParams.setId(AppHelper.getShopId());
        shopParams.setIs_hide_price(mBinding.cbHideOriginalPrice.isChecked() ? "1" : "0");
        shopParams.setIs_hide_discount_price(mBinding.cbHideDiscountPrice.isChecked() ? "1" : "0");
        shopParams.setIs_hide_order_sn(mBinding.cbHideOrderNumber.isChecked() ? "1" : "0");
        shopParams.setIs_hide_sku_info(mBinding.cbHideSkuInfo.isChecked() ? "1" : "0");
        ShopBean.updateShopInfo(shopParams, new ResponseFlowable<EmptyEntity>(RxHelper.SINGLE) {

            @Override
            public void onSuccess(EmptyEntity data) {
                EventBus.getDefault().post(new BaseEvent.SynLocalData(BaseEvent.SynLocalData.SHOP));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }
}

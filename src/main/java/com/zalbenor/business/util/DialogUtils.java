/*
 * Static factories that build configured DialogBasice instances and return them unshown, so the
 * caller decides when to display them. Plain text prompts go through DialogBasice.Builder, the
 * shop picker goes through the list-based Builder2, and dialogs wrapping a caller-supplied view go
 * through Builder3. Most factories share the cached width and height below, and the convenience
 * methods further down reuse the generic factories with preset texts and navigation handlers. No
 * state is kept between calls apart from the two size constants.
 */
package com.zalbenor.business.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.model.shop.ShopBean;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.SizeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.componentUI.shop.ShopItem;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BtDeviceActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

public class DialogUtils {

    /**
     * Three quarters of the screen width, divided before multiplying so the integer result never
     * exceeds the screen, e.g. 1080 px gives 1080 / 4 = 270, then 270 * 3 = 810. It is computed
     * once when the class is first loaded, so later screen size changes do not update it.
     */
    private static final int width = PixelUtil.getScreenW() / 4 * 3;
    /**
     * Dialog height is half the screen width, not the height, so on a 1080 px wide screen every
     * default dialog is 810 x 540 px.
     */
    private static final int height = PixelUtil.getScreenW() / 2;

    /**
     * The fullest text-dialog variant sets both button labels and both handlers. The other
     * overloads leave any unset label or handler to whatever the builder defaults to.
     */
    public static DialogBasice createPublicDialog(Context context, String title, String content, String btn1, String btn2
            , DialogBasice.DialogButtonClickListener listener1, DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setBtnText1(btn1)
                .setBtnText2(btn2)
                .setListener1(listener1)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * Only the second button's handler is supplied, so both button labels come from the builder's
     * defaults.
     */
    public static DialogBasice createPublicDialog(Context context, String title, String content
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * Same as the previous overload but with the fixed generic prompt title, for callers that only
     * have a message.
     */
    public static DialogBasice createPublicDialog(Context context, String content
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent(content)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * Builds a list dialog in which each ShopBean is rendered by a new ShopItem created through
     * the constructor reference. Rows are laid out vertically with a divider between them. It is
     * sized from half the screen height rather than the shared height, and it passes cancelable
     * false to the builder.
     */
    public static DialogBasice createShopsDialog(Context context, List<ShopBean> shopBeans) {
        return new DialogBasice.Builder2<ShopBean>(context)
                .setTitle("请选择管理店铺")
                .setTitleSize(16)
                .setTitleGravity(Gravity.CENTER)
                .setTitleColor(AppConfig.getResColor(R.color.white))
                .setTitleBackground(R.drawable.draw_top_full_theme)
                .setTitleBorder(false)
                .setItem(ShopItem::new)
                .setCancelable(false)
                .setDatas(shopBeans)
                .setDecoration(new DivItemDecoration(context))
                .setManager(new LinearLayoutManager(context))
                .setCancelable(false)
                .setSize(width, PixelUtil.getScreenH() / 2)
                .build();
    }

    /**
     * Extra content line spacing of 12 is added because the warning text is split over two lines
     * with an explicit newline.
     */
    public static DialogBasice createDeviceConnectedDialog(Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle("本机已连接设备")
                .setContent("一台手机仅支持连接一个设备，连接该设备\n将断开已连接的设备，是否继续？")
                .setContentLineSpacingAdd(12)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    public static DialogBasice createNoShopTipDialog(Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent("你的账号还没有店铺，请前去创建")
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * The agreement prompt overrides only the second button's label, so the first button keeps the
     * builder's default label and handler.
     */
    public static DialogBasice createAgreementTipDialog(Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent("为了更好的保障你的权益，请阅读\n并同意《服务协议》和《隐私政策》后进行\n登录注册")
                .setBtnText2("继续")
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    public static DialogBasice createOfflineTipDialog(Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle("登录异常")
                .setContent(Html.fromHtml("当前登录出现问题，您可以选择<br/>使用<font color='#ff5400'>离线模式</font>进行开单"))
                .setBtnText2("进入离线模式")
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * The body is the caller's rootView, so reading any values the user typed is up to listener2.
     * This variant alone also sets the title size and colour.
     */
    public static DialogBasice createEditPriceDialog(View rootView, String title, Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder3(context)
                .setTitle(title)
                .setTitleSize(16)
                .setTitleColor(AppConfig.getResColor(R.color.text_gray_3))
                .setCustomView(rootView)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * A fixed-title Builder3 wrapper around the caller's edit view. It is identical in shape to
     * the alias, machine alias and stock edit dialogs below.
     */
    public static DialogBasice createEditNoteDialog(View rootView, Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder3(context)
                .setTitle("修改备注")
                .setCustomView(rootView)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    public static DialogBasice createEditCustomerNameDialog(View rootView, Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder3(context)
                .setTitle("更改别名")
                .setCustomView(rootView)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    public static DialogBasice createNoPermissionDialog(Context context
            , DialogBasice.DialogButtonClickListener listener1, DialogBasice.DialogButtonClickListener listener2) {
        // The server phone string from resources is appended to the fixed message by the single
        // %s, so the colour span below starts where that placeholder was.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("亲，您的账号暂时未开通操作权限，如需要使用，请联系客服进行开通。%s", AppConfig.getResString(R.string.server_phone)));
        // The span covers the phone number only as far as the current length. Because the end is
        // exclusive, text appended at the end after this call keeps the default colour.
        builder.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.orange2)), 32, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\r\n").append("官网地址：www.company.example");

        // This dialog has two action buttons with separate handlers and passes cancelable false,
        // so the caller's listeners decide what closes it.
        return new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent(builder)
                .setContentLineSpacingAdd(10)
                .setBtnText1("个人中心")
                .setBtnText2("拨打电话")
                .setListener1(listener1)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setCancelable(false)
                .setSize(width, height)
                .build();
    }

    /**
     * Another fixed-title custom-view dialog. The caller's view supplies the input, and listener2
     * reads it.
     */
    public static DialogBasice createEditMachineAliasDialog(View rootView, Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder3(context)
                .setTitle("设备别名")
                .setCustomView(rootView)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * Same as the edit-price dialog except that the title size and colour are left at the
     * builder's defaults.
     */
    public static DialogBasice createEditStockDialog(View rootView, String title, Context context
            , DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder3(context)
                .setTitle(title)
                .setCustomView(rootView)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * Only the second button's label is overridden, to the delete action, so this works as a
     * delete confirmation with the caller's message.
     */
    public static DialogBasice createUniversalDialog(Context context, String content, DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent(content)
                .setBtnText2("删除")
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * The zoomable PhotoView fills a fixed 300 x 300 dp box. The empty
     * button texts are set explicitly rather than left to the builder.
     */
    public static DialogBasice createPicShowDialog(Context context, String imagePath) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        photoView.setZoomable(true);
        frameLayout.addView(photoView);
        // The image is loaded by path through the picture library's Glide engine straight into the
        // PhotoView. The PhotoView and its frame both match their parent, so the picture fills the
        // fixed dialog box.
        GlideEngine.createGlideEngine().loadCornerImage(context, imagePath, photoView);
        return new DialogBasice.Builder3(context)
                .setCustomView(frameLayout)
                .setBtnText1("")
                .setBtnText2("")
                .setTitleBorder(false)
                .setButtonBorder(false)
                .setCancelable(true)
                .setSize(SizeUtils.dp2px(300), SizeUtils.dp2px(300))
                .build();
    }

    /**
     * The Bitmap overload sets the image synchronously and uses a smaller 250 dp box. The
     * PhotoView wraps its content inside a full-size frame. Button labels are not set here, so the
     * builder's defaults apply.
     */
    public static DialogBasice createPicShowDialog(Context context, Bitmap bitmap) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        photoView.setZoomable(true);
        frameLayout.addView(photoView);
        photoView.setImageBitmap(bitmap);
        return new DialogBasice.Builder3(context)
                .setCustomView(frameLayout)
                .setTitleBorder(false)
                .setButtonBorder(false)
                .setCancelable(true)
                .setSize(SizeUtils.dp2px(250), SizeUtils.dp2px(250))
                .build();
    }

    public static DialogBasice createExpireRemindDialog(Context context, String time, DialogBasice.DialogButtonClickListener listener1) {
        SpannableStringBuilder builder = new SpannableStringBuilder("到期时间：" + time + "\n为了不影响工作，请及时续期");
        // The span starts at 5, the length of the fixed label prefix, and ends 5 characters past
        // the end of time. For example, a 10-character time colours indices 5 to 14. time must not
        // be null, or time.length() throws. INCLUSIVE_EXCLUSIVE means text inserted at the span
        // start would also be coloured.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme)), 5, time.length() + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return new DialogBasice.Builder(context)
                .setTitle("您的套餐已过期")
                .setContent(builder)
                .setBtnText1("返回登录页")
                .setBtnText2("续费套餐")
                .setListener1(listener1)
                .setListener2((dialog, view) -> WebActivity.startWebPage(context, "merchantePackage/detail?curPackageId=1"))
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setCancelable(false)
                .setSize(width, height)
                .build();
    }

    /**
     * Unlike the first variant, the title is a parameter and there is no first-button handler. The
     * renew handler cancels the dialog after starting the web page.
     */
    public static DialogBasice createExpireRemindDialog2(Context context, String title, String time) {
        SpannableStringBuilder builder = new SpannableStringBuilder("到期时间：" + time + "\n为了不影响工作，请及时续期");
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme)), 5, time.length() + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return new DialogBasice.Builder(context)
                .setTitle(title)
                .setContent(builder)
                .setBtnText2("续费套餐")
                .setListener2((dialog, view) -> {
                    WebActivity.startWebPage(context, "merchantePackage/detail?curPackageId=1");
                    dialog.cancel();
                })
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setCancelable(false)
                .setSize(width, height)
                .build();
    }

    /**
     * The upgrade button opens the same web page as the expiry dialogs but with package id 2.
     * Because the dialog is not cancelable, the button is the only exit the code provides.
     */
    public static DialogBasice createExpireRemindDialog3(Context context) {
        return new DialogBasice.Builder(context)
                .setTitle("套餐功能受限")
                .setContent("当前套餐不支持，如需使用该功能，\n请先升级套餐，点击下方按钮")
                .setBtnText2("升级套餐")
                .setListener2((dialog, view) -> WebActivity.startWebPage(context, "merchantePackage/detail?curPackageId=2"))
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setCancelable(false)
                .setSize(width, height)
                .build();
    }

    /**
     * A simple confirm dialog titled for a conversion, in which only the confirm handler comes
     * from the caller.
     */
    public static DialogBasice showSwapDialog(Context context, String content, DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context)
                .setTitle("转换")
                .setContent(content)
                .setListener2(listener2)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    public static DialogBasice gotoDevicesPage(Context context) {
        // Reuses the four-string factory. The first button only dismisses the dialog, and the
        // second dismisses it and opens the Bluetooth device screen.
        return createPublicDialog(context, "打印机未连接", "当前未连接打印机，是否前往连接", "取消", "设备管理", (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            dialog.dismiss();
            // ActivityUtils starts the screen without the passed context, so context is used only
            // to build the dialog.
            ActivityUtils.startActivity(BtDeviceActivity.class);
        });
    }

    public static DialogBasice gotoDevicesPage2(Context context) {
        // Same flow as gotoDevicesPage but with a message about mismatched printer settings,
        // wrapped onto three lines with explicit newlines.
        return createPublicDialog(context, "提示", "当前打印机所设置状态与你要打印\n的不符合，无法打印，是否前往重\n新设置", "取消", "设备管理", (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            dialog.dismiss();
            ActivityUtils.startActivity(BtDeviceActivity.class);
        });
    }

    public static DialogBasice gotoDevicesPage3(Context context) {
        // Only the second button's handler is set, so it dismisses the dialog and opens the device
        // screen to reconnect the external scanner. The first button keeps the builder's default.
        return new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent("当前外接扫码器设备断开连接，\n是否重新连接")
                .setListener2((dialog, view) -> {
                    dialog.dismiss();
                    ActivityUtils.startActivity(BtDeviceActivity.class);
                })
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(width, height)
                .build();
    }

    /**
     * setSingleBtn2 styles the dialog with one full-width bottom button. Because it is not
     * cancelable, that button is the only way out.
     */
    public static DialogBasice showLocalOrderDialog(Context context) {
        return new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent(Html.fromHtml("问题订单存在订单未上传，为避免提前更新<br/><br/>影响客户优惠价，请先<font color='#ff5400'>上传再更新</font>"))
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setBtnText2("前往问题订单")
                .setListener2((dialog, view) -> {
                    dialog.dismiss();
                    // The dialog is dismissed first. An OrderPageEvent carrying 3 is then posted
                    // on the default EventBus for whoever switches the order page, and finally the
                    // data download screen is finished through AppManager.
                    EventBus.getDefault().post(new MainEvent.OrderPageEvent(3));
                    AppManager.getAppManager().finishActivity(DataDownloadActivity.class);
                })
                .setCancelable(false)
                .setSize(width, height)
                .build();
    }
}

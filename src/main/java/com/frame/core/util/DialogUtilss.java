/*
 * Builds preconfigured DialogBasice instances through static factory methods and returns them to
 * the caller. Each method chains a DialogBasice.Builder (title plus text content) or a Builder3
 * (title plus a caller-supplied or locally built view). The chain sets title, content, button
 * texts, listeners, cancelability and a pixel size, then calls build(). Most sizes derive from the
 * shared static w and h, computed once when the class loads from the pad check and the screen
 * width. Many wrappers funnel into the createPublicDialog overloads. Content is a plain string,
 * Html-parsed markup, or a SpannableStringBuilder carrying colour or clickable spans.
 */
package com.frame.core.util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.R;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.IntentUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.widget.dialog.DialogBasice;
import com.frame.core.widget.dialog.DialogBasice.DialogButtonClickListener;
import com.luck.picture.lib.utils.GlideEngine;

import uk.co.senab.photoview.PhotoView;

/**
 * Holds only static factories and the two shared size constants; no instance state is ever read,
 * so every call produces an independent dialog.
 */
@SuppressWarnings("ALL")
public class DialogUtilss {

    // pad上的dialog调整尺寸
    protected static final int w = BaseApplication.isPad() ? SizeUtils.dp2px(280) : (PixelUtil
            .getScreenW() / 4) * 3;
    /**
     * Both w and h are raw pixels fixed at class load. On a pad they are dp-based (280×160 dp);
     * otherwise they are fractions of the screen width. With a 1080 px wide screen, w = (1080/4)*3
     * = 810 and h = 1080/2 = 540. The division happens before the multiply, so 1082 px also gives
     * w = 270*3 = 810.
     */
    protected static final int h = BaseApplication.isPad() ? SizeUtils.dp2px(160) : PixelUtil
            .getScreenW() / 2;

    /**
     * Most general overload: every text and both listeners come from the caller and are passed to
     * the builder unchanged, nulls included. Several wrappers below pass null for one or both
     * listeners.
     */
    public static DialogBasice createPublicDialog(Context context, String title, String hint, String left,
                                                  String right, DialogBasice.DialogButtonClickListener listener1, DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context).setTitle(title).setContent(hint).setBtnText1(left).setBtnText2(
                right).setListener1(listener1).setListener2(listener2).setSize(w,
                h).build();
    }

    /**
     * Same as the full overload but fixes the left and right button texts to the cancel/confirm
     * pair.
     */
    public static DialogBasice createPublicDialog(Context context, String title, String hint,
                                                  DialogBasice.DialogButtonClickListener listener1, DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context).setTitle(title).setContent(hint).setBtnText1("取消").setBtnText2("确定")
                .setListener1(listener1).setListener2(listener2).setSize(w, h).build();
    }

    /**
     * Only the right-hand listener is attached; setListener1 is never called here.
     */
    public static DialogBasice createPublicDialog(Context context, String title, String hint, DialogBasice.DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context).setTitle(title).setContent(hint).setBtnText1("取消").setBtnText2("确定")
                .setListener2(listener2).setSize(w, h).build();
    }

    /**
     * Title is fixed to the generic prompt text, so callers supply only the message and the
     * confirm action.
     */
    public static DialogBasice createPublicDialog(Context context, String hint, DialogButtonClickListener listener2) {
        return new DialogBasice.Builder(context).setTitle("提示").setContent(hint).setBtnText1("取消").setBtnText2("确定")
                .setListener2(listener2).setSize(w, h).build();
    }

    //自定义View  Dialog
    public static DialogBasice createPubCustomDialog(Context activity, View view, String title, DialogButtonClickListener listener2) {

        // Custom-view variant sized to a fixed 400×275 dp, independent of the shared w/h.
        return new DialogBasice.Builder3(activity).setCustomView(view).setTitle(title)
                .setListener2(listener2)
                .setSize(SizeUtils.dp2px(400), SizeUtils.dp2px(275))
                .build();

    }

    //展示图片
    public static DialogBasice createPicShowDialog(Context context, String picUrl) {
        // Container fills the dialog's content area so the zoomable image can use the whole
        // 400×400 dp window.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //启用图片缩放功能
        photoView.setZoomable(true);

        frameLayout.addView(photoView);
        // The picture is requested into photoView before the dialog is built, so the dialog is
        // created already wired to the image view.
        GlideEngine.createGlideEngine().loadCornerImage(context, picUrl, photoView);

        // Runs the screen-adaptation pass over the container and its child once per created
        // dialog, before the builder takes ownership of the view.
        ScreenAdapterTools.getInstance().loadView(frameLayout, new CustomConversion());
        // Empty button texts, with title and button borders turned off, leave the image as the
        // only content. It is the one custom-view dialog here that is explicitly cancelable.
        return new DialogBasice.Builder3(context)
                .setCustomView(frameLayout)
                .setBtnText1("").setBtnText2("").setTitleBorder(false)
                .setButtonBorder(false).setCancelable(true)
                .setSize(SizeUtils.dp2px(400), SizeUtils.dp2px(400))
                .build();

    }


    // 文件路径
    public static DialogBasice createFilePathDialog(Context context, String paths) {
        // On a pad the dialog is square at one third of the screen width, e.g. 1920 px → 640×640.
        // Elsewhere it falls back to the shared w×h.
        int dialogWidth1 = BaseApplication.isPad() ? (PixelUtil.getScreenW() / 3) : DialogUtilss.w;
        int dialogHeight1 = BaseApplication.isPad() ? (PixelUtil.getScreenW() / 3) : DialogUtilss.h;

        // Paths are shown as-is in an unstyled TextView; no wrapping or truncation is configured
        // here.
        TextView mTextView = new TextView(context);
        mTextView.setText(paths);

        // Uses setSingleBtn2 with the full-width theme drawable instead of a text pair, and no
        // listener is attached.
        return new DialogBasice.Builder3(context).setTitle("文件路径")
                .setCustomView(mTextView).setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(dialogWidth1, dialogHeight1)
                .build();
    }

    // 消息提示
    public static DialogBasice createCustomTipDialog(View view, Context activity) {
        // Not cancelable and given no listeners; its height is a fixed 80 dp while the width
        // follows the shared w.
        return new DialogBasice.Builder3(activity).setCustomView(view)
                .setBtnText1("").setBtnText2("").setTitleBorder(false)
                .setButtonBorder(false).setCancelable(false)
                .setSize(w, SizeUtils.dp2px(80))
                .build();
    }

    /**
     * Width is a third of the screen width but height stays h. A 1080 px phone therefore gets
     * 360×540, narrower than the other dialogs.
     */
    public static DialogBasice createEditTextDialog(View view, Context activity, String title, DialogButtonClickListener listener2) {
        return new DialogBasice.Builder3(activity).setTitle(title).setCustomView(view)
                .setListener2(listener2).setTitleBorder(false).setButtonBorder(true)
                .setSize(PixelUtil.getScreenW() / 3, h).build();
    }

    /**
     * Identical to the edit-text dialog except that it uses the shared width w.
     */
    public static DialogBasice createEditPriceDialog(View view, String title, Context activity, DialogButtonClickListener listener2) {
        return new DialogBasice.Builder3(activity).setTitle(title).setCustomView(view)
                .setListener2(listener2).setTitleBorder(false).setButtonBorder(true)
                .setSize(w, h).build();
    }

    //转换提示窗
    public static DialogBasice showSwapDialog(Context activity, String hint, DialogButtonClickListener listener2) {
        // No button texts are set, so the builder's own defaults decide what the two buttons read.
        return new DialogBasice.Builder(activity).setTitle("转换").setContent(hint)
                .setListener2(listener2).setSize(w, h).build();
    }

    //提示存到草稿箱
    public static DialogBasice showDraftDialog(Context activity, DialogButtonClickListener listener1, DialogButtonClickListener listener2) {
        // Both actions are caller-supplied, so the caller decides what saving to drafts or
        // discarding means.
        return new DialogBasice.Builder(activity).setTitle("提示").setContent("当前购物车存在商品，是否存到草稿箱")
                .setListener1(listener1).setListener2(listener2).setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(w, h).build();
    }

    //关联客户
    public static DialogBasice showLinkCustomerDialog(Context activity, DialogButtonClickListener listener2) {
        // The "\n\n" in the content leaves a blank line between the two sentences.
        return new DialogBasice.Builder(activity).setTitle("关联客户")
                .setContent("当前检测到有绑定客户链接，\n\n是否去绑定关联客户")
                .setListener2(listener2).setTitleBorder(false)
                .setButtonBorder(true)
                .setSize(w, h).build();
    }

    //弹框操作-作废订单视图
    public static DialogBasice showInvalidDialog(Context activity, DialogButtonClickListener listener2) {
        // Only the confirm listener is set; cancelling is left to the builder's default behaviour.
        return new DialogBasice.Builder(activity).setTitle("订单作废")
                .setContent("确定将订单作废？").setListener2(listener2)
                .setSize(w, h).build();
    }


    /**
     * Informational pattern shared with the next several methods: a single themed button whose
     * listener only dismisses, with cancel-on-outside disabled. The user must press the button to
     * close it.
     */
    public static DialogBasice showRealAmountDialog(Context context) {
        return new DialogBasice.Builder(context)
                .setTitle("实收账款提示")
                .setContent("实际收款=销售金额（非欠款方式，含附加费）-退货金额（非欠款方式）"
                        + "+客户还款（还款实收，不含欠款减免）-店铺付款")
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setListener2((dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setSize(w, h)
                .build();
    }

    /**
     * Same single-button, non-cancelable pattern; only the title and formula text differ.
     */
    public static DialogBasice showShouldAmountDialog(Context context) {
        return new DialogBasice.Builder(context)
                .setTitle("未收账款提示")
                .setContent("未收账款=订单欠款-客户欠款-欠款减免")
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setListener2((dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setSize(w, h)
                .build();
    }

    /**
     * Content comes from a string resource, and the height adds 100 raw pixels (not dp) to h. With
     * h = 540 the dialog is 640 px tall.
     */
    public static DialogBasice showAdditionSm1Dialog(Context context) {
        return new DialogBasice.Builder(context)
                .setTitle("订单类型")
                .setContent(context.getString(R.string.text_addition_shuoming1))
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setListener2((dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setSize(w, h + 100)
                .build();
    }


    /**
     * Twin of the previous method that reads the second explanation resource.
     */
    public static DialogBasice showAdditionSm2Dialog(Context context) {
        return new DialogBasice.Builder(context)
                .setTitle("商品类型")
                .setContent(context.getString(R.string.text_addition_shuoming2))
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setListener2((dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setSize(w, h + 100)
                .build();
    }


    // 结算的时候历史记录的价格和结算有差异
    public static DialogBasice showCompPriceDialog(Context context, double serverPrice) {
        // serverPrice is converted by MoneyUtils.div100 before concatenation, so the caller passes
        // the unconverted value.
        return new DialogBasice.Builder(context)
                .setTitle("提示").setContent("结算时优惠价与系统记录的优惠价不符，\n"
                        + "系统记录优惠价为" + MoneyUtils.div100(serverPrice))
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setListener2((dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setSize(w, h).build();
    }

    /**
     * Same single-button informational pattern as the amount dialogs.
     */
    public static DialogBasice showCostPriceTipDialog(Context activity) {
        return new DialogBasice.Builder(activity).setTitle("成本说明")
                .setContent("正负库存的商品、下架商品的成本之和；")
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setListener2((dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setSize(w, h).build();
    }

    /**
     * Identical to the cost dialog apart from title and text.
     */
    public static DialogBasice showNowCostPriceTipDialog(Context activity) {
        return new DialogBasice.Builder(activity).setTitle("现成本说明")
                .setContent("正库存商品的成本之和；")
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .setListener2((dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setSize(w, h).build();
    }

    //线上报单录单提示框
    public static DialogBasice showThirdHnnStatusDialog(Context activity, DialogButtonClickListener listener1
            , DialogButtonClickListener listener2) {
        // Both buttons lead to saving, differing only in the listener invoked. The size grows by
        // 100 raw pixels in each dimension to fit the longer button labels.
        return new DialogBasice.Builder(activity).setTitle("提示").setContent("本订单为线上报单的商品，是否已配齐？")
                .setBtnText1("已配齐，继续存入").setBtnText2("未配齐，继续存入").setListener1(listener1)
                .setListener2(listener2).setCancelable(false)
                .setSize(w + 100, h + 100)
                .build();
    }


    //再来一单提示
    public static DialogBasice showComeDialog(Context activity, DialogButtonClickListener listener1
            , DialogButtonClickListener listener2) {
        // Unlike most confirmations here it is cancelable, so the user can dismiss without
        // choosing either answer.
        return new DialogBasice.Builder(activity)
                .setTitle("提示")
                .setContent("再来一单是否作废当前订单，点\n击是，则将当前订单作废")
                .setBtnText1("否").setBtnText2("是").setListener1(listener1)
                .setListener2(listener2).setCancelable(true)
                .setSize(w, h)
                .build();
    }

    //如果优惠价有变化
    public static DialogBasice showMonthDialog(Context activity, DialogButtonClickListener listener1
            , DialogButtonClickListener listener2) {
        // Html.fromHtml turns the br tags into line breaks and the font tag into a grey span, so
        // the content is passed as Spanned rather than a String.
        return new DialogBasice.Builder(activity).setTitle("提示")
                .setContent(Html.fromHtml("当前订单商品的优惠价有变动，<br/>" +
                        "请选择使用的价格方案<br/><br/>" +
                        "<font color='#666666'>" +
                        "若使用原订单价格修改，旧商品不会保存优惠方案" +
                        "</font>"))
                .setBtnText1("最新优惠价").setBtnText2("原订单价格").setListener1(listener1)
                .setListener2(listener2).setSize(w + 80, h + 100)
                .build();
    }

    //确认发货
    public static DialogBasice showSendDialog(Context activity, String num, DialogButtonClickListener listener2) {
        // The quantity is normalised through AppHelper.unifyQty and wrapped in an orange font tag
        // before the whole string is parsed as HTML.
        String content = "本次发货：" +
                "<font color='#ff5400'>" +
                AppHelper.unifyQty(num) +
                "</font>" +
                "<br/><br/>" +
                "是否确定发货？";
        return new DialogBasice.Builder(activity)
                .setTitle("提示")
                .setContent(Html.fromHtml(content))
                .setListener2(listener2).setCancelable(false)
                .setSize(w, h)
                .build();
    }

    /***
     * 确认收款/付款时候弹框提示价格
     *
     * @param payType 当前是哪种操作，1 或 4 为付款，其余为收款
     * @param price   当前金额
     */
    public static DialogBasice createConfirmPriceDialog(Context activity, int payType, String price,
                                                        DialogButtonClickListener listener2) {
        // payType 1 or 4 selects the payment wording; every other value, including 0 or negatives,
        // selects the receipt wording.
        String title = (payType == 1 || payType == 4) ? "确认付款" : "确认收款";
        String prefixText = (payType == 1 || payType == 4) ? "本次付款为" : "本次收款为";
        // Example: payType 4 and price "12.50" give "本次付款为￥12.50". The prefix is 5 characters, so
        // the span below colours from index 5 to the end, covering the currency sign and the
        // amount.
        String bodyText = prefixText + "￥" + price;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bodyText);
        // SPAN_EXCLUSIVE_INCLUSIVE means any text later appended to this builder would also take
        // the orange colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(BaseApplication.getResColor(R.color.orange2)), prefixText.length(),
                spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return new DialogBasice.Builder(activity).setTitle(title).setContent(spannableStringBuilder)
                .setListener2(listener2).setTitleBorder(false)
                .setButtonBorder(true).setSize(w, h).build();
    }


    /****************************客户标签流失客户****************************/
    //立即更新
    public static DialogBasice showLossDialog(Context context, DialogButtonClickListener listener2) {
        String hint = "流失客户移出分组后，需更新优惠方案，以便开单时获得最新优惠价。";
        // Left button gets no listener; only the update action is wired.
        return createPublicDialog(context, "提示", hint, "稍后更新", "立即更新", null, listener2);
    }

    /****************************分享**************************/
    //分享订单-选择订单状态-商品数量弹框超过120
    public static DialogBasice showThan120Dialog(Context context, int num) {
        String title = "提示";
        // num is only interpolated into the text. This method does not compare it with 120, so the
        // caller decides when to show it.
        String hint = "勾选订单的商品总数" + num + "条，超过120\n条分享图片将会失真，请重新选择";
        // Both listeners are null, so the dialog itself triggers no action for either button.
        return createPublicDialog(context, title, hint, "取消", "继续分享", null, null);
    }

    /****************************订单**************************/
    //弹框操作-移除review
    public static DialogBasice showRemoveOneOpGoodsDialog(Context context, String hint, DialogButtonClickListener listener2) {
        String title = "移除提示";
        // Wrapper fixing the title and button labels; the message comes from the caller.
        return createPublicDialog(context, title, hint, "取消", "移除", null, listener2);
    }

    //弹框操作-移除订单草稿箱review
    public static DialogBasice showRemoveDraftsOpGoodsDialog(Context context, String hint, DialogButtonClickListener listener2) {
        String title = "提示";
        // Same shape as the removal prompt, with the generic title and a confirm label.
        return createPublicDialog(context, title, hint, "取消", "确定", null, listener2);
    }

    //弹框操作-去补货-切单
    public static DialogBasice showGotoRepPageDialog(Context context, DialogButtonClickListener listener2) {
        String title = "提示";
        String hint = "点击「去补货」将跳转至补货开\n单页，并传入所选缺货商品数据";
        // The "\n" splits the message at a fixed point to control line wrapping inside the narrow
        // dialog.
        return createPublicDialog(context, title, hint, "取消", "去补货", null, listener2);
    }

    //弹框操作-记录缺货模式
    public static DialogBasice showGotoShortagePageDialog(Context context, DialogButtonClickListener listener1, DialogButtonClickListener listener2) {
        String title = "提示";
        String hint = "是否进入记录缺货模式？";
        // Delegates to the overload that supplies the default cancel/confirm texts, so both
        // listeners are caller-provided.
        return createPublicDialog(context, title, hint, listener1, listener2);
    }

    /****************************开单**************************/
    //开单-离开页面清除提示框
    public static DialogBasice showClearBillDataDialog(Context context, DialogButtonClickListener listener2) {
        String title = "提示";
        String hint = "离开页面将清除开单页面数据，确定吗？";
        // Uses the overload that attaches only the confirm listener.
        return createPublicDialog(context, title, hint, listener2);
    }

    //判断是否清空
    public static DialogBasice showRefundRateClearDialog(Context context, DialogButtonClickListener listener2) {
        String title = "提示";
        String hint = "确认清空？";
        // Passes an explicit null left listener through the five-argument overload rather than the
        // four-argument one.
        return createPublicDialog(context, title, hint, null, listener2);
    }


    /****************************升级提示**************************/
    //更新数据
    public static DialogBasice showDataDialog(Context activity, DialogButtonClickListener listener1, DialogButtonClickListener listener2) {
        // Not cancelable, so the user must pick between returning to billing and confirming the
        // data update.
        return new DialogBasice.Builder(activity).setTitle("提示").setContent("更新数据时将清除开单页数据，确定吗？")
                .setBtnText1("返回开单").setBtnText2("确定").setListener1(listener1)
                .setListener2(listener2).setCancelable(false)
                .setSize(w, h)
                .build();
    }

    /**************************** 支付提示 **************************/
    //展示在线支付弹框
    public static DialogBasice showOnlinePaymentDialog(Context activity, DialogButtonClickListener listener2) {
        // Only the second button's text is set, and the size adds 100 raw pixels to both w and h.
        return new DialogBasice.Builder(activity).setTitle("提示")
                .setContent("您未开通线上支付功能，尽早开通\n" +
                        "线上支付，使用安全支付通道，告别资金受损！")
                .setBtnText2("去开通").setListener2(listener2)
                .setCancelable(false)
                .setSize(w + 100, h + 100)
                .build();
    }


    public static DialogBasice showDesignTemplateDialog(Context activity) {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        // The same string feeds both the clickable span and the clipboard copy, keeping the two in
        // sync.
        String linkUrl = "https://web.backoffice.example";
        mBuilder.append("前往电脑后台可按店铺经营需要，自定义设计打印模板。后台地址");
        // The link is appended after the plain sentence, so only the address part of the content
        // is clickable.
        mBuilder.append(getSourceLink(activity, linkUrl));
        return new DialogBasice.Builder(activity)
                .setTitle("设计模板")
                .setContent(mBuilder)
                .setBtnText2("复制链接")
                .setListener2((dialog, which) -> {
                    // Dismisses first, then copies the link; the copy still runs even though the
                    // dialog is already closing.
                    dialog.dismiss();
                    ClipboardUtils.tvCopy(linkUrl);
                })
                .setCancelable(false)
                .setSize(w, h)
                .build();
    }

    /**
     * 获取带link的文本，点击时用系统浏览器打开
     */
    private static SpannableString getSourceLink(Context context, String sourceUrl) {

        // Spans the entire URL text, from 0 to its length, so any tap on the address triggers the
        // click.
        SpannableString sourceUrlText = new SpannableString(sourceUrl);
        sourceUrlText.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The intent is built from the same URL shown in the text and started through the
                // captured context. The span keeps a reference to that context for as long as the
                // text lives.
                final Intent intent = IntentUtils.getSystemWebIntent(sourceUrl);
                context.startActivity(intent);
            }
        }, 0, sourceUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Returned as a SpannableString so it can be appended into the caller's
        // SpannableStringBuilder with its span intact.
        return sourceUrlText;
    }
}

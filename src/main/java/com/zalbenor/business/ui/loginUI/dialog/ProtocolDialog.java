/*
 * Builds the service-agreement and privacy-policy prompt dialog. Touching outside does not close
 * it. Its two buttons forward to an OnclickListener that the caller registers. The body text gets
 * a color and background span on each bracketed title plus a clickable span. A tap on a title
 * opens WebActivity with a page key chosen from the span's label. Screen-size adaptation runs over
 * the decor view once the layout is inflated.
 */
package com.zalbenor.business.ui.loginUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.webUI.WebActivity;

public class ProtocolDialog extends Dialog {


    private TextView tvContect;
    private Button btnNegtive,btnPositive;
    /**
     * Kept so the clickable spans can start WebActivity from this dialog's context.
     */
    private Context context;
    private String text = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款。您可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细的信息。如您同意，请点击“同意”开始接受我们的服务。";

    public ProtocolDialog(@NonNull Context context) {
        super(context, R.style.protocolDialog);
        this.context = context;
    }

    /**
     * Registers the button callback. If none is set, both buttons do nothing.
     */
    public void OnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    private OnclickListener onclickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        setCanceledOnTouchOutside(false);
        initView();

        // Scales the inflated views only when a window exists.
        if(getWindow() != null)
            ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView(),new CustomConversion());
    }

    private void initView() {
        tvContect = findViewById(R.id.tv_content);
        btnNegtive = findViewById(R.id.btn_negtive);
        btnPositive = findViewById(R.id.btn_positive);

        btnNegtive.setOnClickListener(view->{
            if (onclickListener != null){
                onclickListener.onNegtive();
            }
        });

        btnPositive.setOnClickListener(view->{
            if (onclickListener != null){
                // The positive button always reports true.
                onclickListener.onPositive(true);
            }
        });

        /**
         * 设置内容
         */
        Resources res = getContext().getResources();
        //前景色-字体颜色
        ForegroundColorSpan span_color_1 = new ForegroundColorSpan(res.getColor(R.color.color5));
        ForegroundColorSpan span_color_2 = new ForegroundColorSpan(res.getColor(R.color.color5));

        // White backgrounds sit under the two titles.
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(res.getColor(R.color.white));
        BackgroundColorSpan backgroundColorSpan2 = new BackgroundColorSpan(res.getColor(R.color.white));

        //创建字符串
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //给《服务协议》和《隐私政策》设置颜色
        builder.setSpan(span_color_1, builder.length() - 43, builder.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Offsets count back from the end of text. Thirty characters follow the second title, one
        // character separates the titles, and each title is six characters including its brackets.
        // Editing the end of text shifts these ranges.
        builder.setSpan(backgroundColorSpan, builder.length() - 43, builder.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(span_color_2, builder.length() - 36, builder.length() - 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(backgroundColorSpan2, builder.length() - 36, builder.length() - 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new TextClick("服务协议"), builder.length() - 43, builder.length() -37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick("隐私政策"), builder.length() - 36, builder.length() - 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //将Builder设置给TextView
        tvContect.setText(builder);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        tvContect.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public interface OnclickListener{
        void onNegtive();

        void onPositive(boolean isCheck);
    }

    /**
     * The label passed in picks the page. Only the two labels used above open anything.
     */
    private class TextClick extends ClickableSpan {
        private String str;

        public TextClick(String str) {
            this.str = str;
        }


        @Override
        public void onClick(@NonNull View view) {
            if (str.equals("服务协议")){
                WebActivity.startWebPage(context,"agree");
            }else if (str.equals("隐私政策")){
                WebActivity.startWebPage(context,"privacylist");
            }
        }

        /**
         * Skipping super keeps ClickableSpan from applying the link color, so the
         * ForegroundColorSpan color stays.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //取消颜色变化及下滑线
            ds.setUnderlineText(false);
        }
    }
}

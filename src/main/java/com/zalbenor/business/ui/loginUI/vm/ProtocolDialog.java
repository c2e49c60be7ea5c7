/*
 * Shows a consent dialog whose text contains two tappable links, "服务协议" and "隐私政策", each opening a
 * web page. The user's answer is passed on through the OnclickListener set with
 * OnclickListener(...). onCreate inflates the layout and builds the views through initView. It
 * then rescales the window's view tree with ScreenAdapterTools. The dialog never dismisses itself:
 * the registered listener has to do that.
 */
package com.zalbenor.business.ui.loginUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.webUI.WebActivity;

public class ProtocolDialog extends Dialog {
    /**
     * Kept so the link spans can start WebActivity from the dialog's context.
     */
    private Context context;
    private TextView tvContect;
    private Button btnNegtive;
    private Button btnPositive;
    private String text="请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款。您可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细的信息。如您同意，请点击“同意”开始接受我们的服务。";

    public ProtocolDialog(Context context) {
        super(context, R.style.protocoldialog);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        // Tapping outside the dialog does not close it, so the user has to press one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        initView();
        // Scaling runs after setContentView and initView so that the inflated views already exist
        // under the decor view.
        if(getWindow()!=null){
            ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView(),new CustomConversion());
        }
    }
    private void initView() {
        tvContect=findViewById(R.id.tv_content);
        btnNegtive=findViewById(R.id.btn_negtive);
        btnPositive=findViewById(R.id.btn_positive);
        // Both button handlers do nothing when no listener has been registered, so register it
        // before the dialog is shown.
        btnNegtive.setOnClickListener(view -> {
            if (onclickListener!=null){
                onclickListener.onNegtive();
            }
        });
        btnPositive.setOnClickListener(view -> {
            if (onclickListener!=null){
                // This button always reports true, meaning the user agreed to the protocol.
                onclickListener.onPositive(true);
            }
        });
        Resources resources=getContext().getResources();
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(resources.getColor(R.color.color5));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(resources.getColor(R.color.color5));

        BackgroundColorSpan span1 = new BackgroundColorSpan(resources.getColor(R.color.white));
        BackgroundColorSpan span2 = new BackgroundColorSpan(resources.getColor(R.color.white));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // 《服务协议》 and 《隐私政策》 counted from the end of the text
        spannableString.setSpan(colorSpan1, spannableString.length() - 43, spannableString.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span1, spannableString.length() - 43, spannableString.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, spannableString.length() - 36, spannableString.length() - 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, spannableString.length() - 36, spannableString.length() - 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextClick("服务协议"), spannableString.length() - 43, spannableString.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextClick("隐私政策"), spannableString.length() - 36, spannableString.length() - 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // the links would not respond.
        tvContect.setText(spannableString);
        tvContect.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Chooses the page by the exact label it was built with. Any other label makes the click do
     * nothing.
     */
    private class TextClick extends ClickableSpan {
        private String target;

        public TextClick(String target) {
            this.target = target;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (target.equals("服务协议")) {
                Bundle bundle=new Bundle();
                // WebActivity receives the page through the "url" key, with "agree" for the
                // service agreement and "privacylist" for the privacy policy.
                bundle.putString("url","agree");
                WebActivity.startWebPage(context,bundle);
            }else if (target.equals("隐私政策")){
                Bundle bundle=new Bundle();
                bundle.putString("url","privacylist");
                WebActivity.startWebPage(context,bundle);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
    private OnclickListener onclickListener;

    /**
     * This setter shares the interface's name. It replaces any listener set earlier.
     */
    public void OnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onPositive(boolean isAgreeProtocol);

        void onNegtive();


    }
}

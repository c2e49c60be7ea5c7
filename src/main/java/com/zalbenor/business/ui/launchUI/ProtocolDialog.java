/*
 * Shows the service agreement and privacy prompt as a dialog three quarters of the screen wide.
 * Two highlighted, clickable terms open web pages, and two buttons report accept or reject to a
 * listener. The caller sets the listener with OnclickListener before the dialog is shown; with no
 * listener, the buttons do nothing. Touches outside the dialog do not close it.
 */
package com.zalbenor.business.ui.launchUI;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.webUI.WebActivity;

public class ProtocolDialog extends Dialog {

    private Button btnNegtive;
    private Button btnPositive;
    private TextView tvContect;
    /*弹窗文本内容*/
    private String text = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款。您可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细的信息。如您同意，请点击“同意”开始接受我们的服务。";
    /**
     * Kept so the terms' click spans can start the web pages.
     */
    private Context context;

    public ProtocolDialog(Context context) {
        super(context, R.style.Dialog_Protocol);
        this.context = context;
    }

    private OnclickListener onclickListener;

    public void OnclickListener(OnclickListener listener) {
        this.onclickListener = listener;
    }

    public interface OnclickListener {
        /**
         * The accept button always passes true.
         */
        void onPositive(boolean isFirstStart);

        void onNegtive();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        setCanceledOnTouchOutside(false);
        initView();
        // Calling the overridden getWindow here applies the width; its return value is not needed.
        getWindow();
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Divides before multiplying, e.g. a 1080 pixel screen gives 1080 / 4 * 3 = 810, and
            // 1081 also gives 810 because the remainder is dropped.
            attributes.width = PixelUtil.getScreenW() / 4 * 3;
            window.setAttributes(attributes);
        }
        return window;
    }

    private void initView() {
        tvContect = (TextView) findViewById(R.id.tv_content);
        btnNegtive = (Button) findViewById(R.id.btn_negtive);
        btnPositive = (Button) findViewById(R.id.btn_positive);
        btnNegtive.setOnClickListener(view -> {
            if (onclickListener != null) {
                onclickListener.onNegtive();
            }
        });

        btnPositive.setOnClickListener(view -> {
            if (onclickListener != null) {
                //是否首次启动
                onclickListener.onPositive(true);
            }
        });

        Resources res = getContext().getResources();
        // Each range needs its own span objects, because setting the same span object again on a
        // Spannable moves it instead of adding a second copy.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(res.getColor(R.color.color5));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(res.getColor(R.color.color5));
        BackgroundColorSpan backgroundColorSpan1 = new BackgroundColorSpan(res.getColor(R.color.white));
        BackgroundColorSpan backgroundColorSpan2 = new BackgroundColorSpan(res.getColor(R.color.white));

        SpannableStringBuilder text1 = new SpannableStringBuilder(text);
        // Each range is six characters wide, ending 37 and 30 characters before the end of the
        // text; the colour, background and click spans share the same bounds.
        text1.setSpan(foregroundColorSpan1, text1.length() - 43, text1.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text1.setSpan(backgroundColorSpan1, text1.length() - 43, text1.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text1.setSpan(foregroundColorSpan2, text1.length() - 36, text1.length() - 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text1.setSpan(backgroundColorSpan2, text1.length() - 36, text1.length() - 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text1.setSpan(new TextClick("服务协议"), text1.length() - 43, text1.length() - 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text1.setSpan(new TextClick("隐私政策"), text1.length() - 36, text1.length() - 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContect.setText(text1);
        // Without LinkMovementMethod, the TextView would not deliver taps to the click spans.
        tvContect.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private class TextClick extends ClickableSpan {
        private String str;

        public TextClick(String str) {
            this.str = str;
        }

        @Override
        public void onClick(View widget) {
            // The label passed in picks the web page; a label matching neither opens nothing.
            if (str.equals("服务协议")) {
                WebActivity.startWebPage(context, "agree");
            } else if (str.equals("隐私政策")) {
                WebActivity.startWebPage(context, "privacylist");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling the super method also skips the link colour that ClickableSpan applies
            // by default.
            ds.setUnderlineText(false);//去除连接下划线
        }
    }


}

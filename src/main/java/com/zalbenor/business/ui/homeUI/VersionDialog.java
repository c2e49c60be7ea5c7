/*
 * Dialog that announces a new app version from a VersionBean. It shows the changelog and offers
 * two buttons: one only closes the dialog, and the other starts DownloadService with the bean's
 * URL as intent data and then closes. onCreate inflates the layout, scales it with
 * ScreenAdapterTools, and sizes the window from the screen width.
 */
package com.zalbenor.business.ui.homeUI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.zalbenor.business.R;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.data.model.VersionBean;

public class VersionDialog extends Dialog {
    private VersionBean bean;

    public VersionDialog(Context context, VersionBean bean) {
        super(context, R.style.dialog);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_version, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView alert = (TextView) view.findViewById(R.id.tv_content);
        Button btn_01 = (Button) view.findViewById(R.id.btn_01);
        Button btn_02 = (Button) view.findViewById(R.id.btn_02);
        btn_01.setOnClickListener(v -> dismiss());
        btn_02.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), DownloadService.class);
            intent.setData(Uri.parse(bean.getUrl()));
            getContext().startService(intent);
            dismiss();
        });
        alert.setLineSpacing(0, 2);
        // The changelog holds literal backslash-n pairs, and replacing them with real newlines
        // turns them into line breaks. The line-spacing multiplier of 2 doubles the gap between
        // lines.
        alert.setText(bean.getChangelog().replace("\\n", "\n"));
        this.setContentView(view);
        // Scaling runs on the inflated tree after it becomes the content view, so the scaled sizes
        // are what the dialog shows.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
        Window dialogWindow = this.getWindow();
        // If getWindow returns null, the dialog keeps the style's default size.
        if(dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Width is three quarters of the screen width and height equals the screen width. On a
            // 1080 px screen that gives 1080/4*3 = 810 px wide by 1080 px tall. Because integer
            // division runs first, 1082 px gives 810 px, not 811.5.
            p.width = PixelUtil.getScreenW() / 4 * 3;
            p.height = PixelUtil.getScreenW();
            dialogWindow.setAttributes(p);
        }

    }
}

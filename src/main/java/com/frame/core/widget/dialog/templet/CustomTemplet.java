/*
 * Inflates a dialog layout with a title, two dividers, a content container and two buttons, and
 * exposes those views as public fields so the caller can fill them in after building.
 */
package com.frame.core.widget.dialog.templet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.R;

/**
 * The fields stay null until buildTemplet runs, and each call replaces them with views from a
 * fresh inflation.
 */
public class CustomTemplet implements Templet {
    /**
     * 标题
     */
    public TextView tvTitle;
    /**
     * 分割线
     */
    public ImageView border1, border2;
    /**
     * 内容容器
     */
    public FrameLayout fl;
    public Button btn01;
    public Button btn02;

    @Override
    public View buildTemplet(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_basice_custom, null);
        tvTitle = view.findViewById(R.id.tv_title);
        border1 = view.findViewById(R.id.iv_border_1);
        border2 = view.findViewById(R.id.iv_border_2);
        fl = view.findViewById(R.id.fl);
        btn01 = view.findViewById(R.id.btn_01);
        btn02 = view.findViewById(R.id.btn_02);
        return view;
    }
}

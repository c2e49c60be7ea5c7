/*
 * Inflates a message dialog layout with a title, close icon, two dividers, a text body and two
 * buttons, and exposes each view as a public field.
 */
package com.frame.core.widget.dialog.templet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.R;

public class MessageTemplet implements Templet {
    /**
     * 标题
     */
    public TextView tvTitle;
    /**
     * 关闭
     */
    public ImageView ivClose;
    /**
     * 分割线
     */
    public ImageView border1, border2;
    /**
     * 提示内容
     */
    public TextView tvContent;
    public Button btn01;
    public Button btn02;

    /**
     * Each call inflates a new view tree and overwrites all seven fields, so the fields refer to
     * the most recently built dialog.
     */
    @Override
    public View buildTemplet(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_basice, null);
        tvTitle = view.findViewById(R.id.tv_title);
        ivClose = view.findViewById(R.id.iv_close);
        border1 = view.findViewById(R.id.iv_border_1);
        border2 = view.findViewById(R.id.iv_border_2);
        tvContent = view.findViewById(R.id.tv_content);
        btn01 = view.findViewById(R.id.btn_01);
        btn02 = view.findViewById(R.id.btn_02);
        return view;
    }
}

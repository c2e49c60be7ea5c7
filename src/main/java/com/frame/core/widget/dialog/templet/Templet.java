/*
 * Contract for dialog templates: build and return a dialog's content view from a context.
 */
package com.frame.core.widget.dialog.templet;

import android.content.Context;
import android.view.View;

/**
 * 弹窗模板接口，自定义弹窗模板需要实现该接口
 */
public interface Templet {
    View buildTemplet(Context context);
}

/*
 * The set of calls a presenter makes on its view: context and activity access, loading and
 * progress dialogs, messages, closing the page and asynchronous printing. BaseActivity and
 * BaseFragment supply matching methods for all of these except executePrintAsync.
 */
package com.frame.core.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * 描述：封装了与activity交互的一些方法，主要给presenter使用,必须规范实现，请勿随意增加，减少
 */
public interface BaseView {

    Context getContext();

    Activity getActivity();

    Dialog loadingDialog();

    void showLoadingDialog(String message);

    Dialog initProgressDialog();

    void showProgressDialog();

    void setProgressValue(Object value);

    void dismissProgressDialog();

    /**
     * Function: 提示
     */
    void showMessage(String message);

    /**
     * Function: 关闭页面
     */
    void finishPage();

    /**
     * 异步打印
     */
    void executePrintAsync(Object object);
}

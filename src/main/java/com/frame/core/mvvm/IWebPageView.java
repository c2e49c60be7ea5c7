package com.frame.core.mvvm;

import android.view.View;

/**
 * Callbacks a web page screen implements for the page, its load progress, full-screen video and
 * image clicks.
 */
public interface IWebPageView {

    // 显示 WebView
    void showWebView();

    // 隐藏 WebView
    void hindWebView();

    //显示加载进度
    void startProgress(int progress);

    //隐藏ProgressBar
    void hindProgressBar();

    //添加全屏展示 View
    void fullViewAddView(View view);

    //显示视频全屏 View
    void showVideoFullView();

    //隐藏视频全屏 View
    void hindVideoFullView();

    //设置 WebView H5图片链接监听
    void addImageClickListener();


}

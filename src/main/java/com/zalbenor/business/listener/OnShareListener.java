package com.zalbenor.business.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.zalbenor.business.ui.shareUI.ShareTemplateBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;

/**
 * 海报绘制到画板上时的事件监听
 */
public interface OnShareListener {

    /**
     * 海报模板是小程序时
     * @return
     */
    View getMinAppShareThumb();

    /**
     * 绘画到画板上
     * @param llImg
     * @param templateBean
     */
    void onBeanToView(LinearLayout llImg, ShareTemplateBean templateBean);

    /**
     * 分享
     * @param shareEntity
     * @param media
     */
    void onShareLink(ShareEntity shareEntity, SHARE_MEDIA media);

    /**
     * 选中海报模板
     * @param position
     */
    void onTemplateSet(int position);
}

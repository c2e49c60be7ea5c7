/*
 * Callbacks used by a share screen: share a ShareEntity link to a Umeng SHARE_MEDIA target, switch
 * template by index, fill a LinearLayout from a ShareTemplateBean, handle a delete click, and
 * supply a View through getMinAppShareThumb.
 */
package com.frame.core.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.frame.core.model.share.ShareTemplateBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;

public interface OnShareListener {
    void onShareLink(ShareEntity shareEntity, SHARE_MEDIA share_media);

    void onTemplateSet(int index);

    void onBeanToView(LinearLayout llRootView, ShareTemplateBean  shareTemplateBean);

    /**
     * 分享点击删除事件
     */
    void onClickShareDel();

    /**
     * 获取LOGO的图片
     */
    View getMinAppShareThumb();
}

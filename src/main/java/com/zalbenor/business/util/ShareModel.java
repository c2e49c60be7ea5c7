/*
 * Pairs a drawable resource id, a display label and a Umeng SHARE_MEDIA target in one mutable
 * value, and builds fixed lists of share targets. Each static builder returns a new ArrayList
 * filled with new ShareModel objects, so a caller may reorder, trim or edit its list without
 * affecting later calls.
 */
package com.zalbenor.business.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.List;

public class ShareModel {

    private int shareIcon;
    private String shareName;
    private SHARE_MEDIA platform;

    public ShareModel(int shareIcon, String shareName, SHARE_MEDIA platform) {
        this.shareIcon = shareIcon;
        this.shareName = shareName;
        this.platform = platform;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    /**
     * Six entries in this order: SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE. The list
     * order is simply the order of the add calls.
     */
    public static List<ShareModel> getShareList() {
        List<ShareModel> shareModels = new ArrayList<>();
        shareModels.add(new ShareModel(R.mipmap.ic_share_sina, "新浪", SHARE_MEDIA.SINA));
        shareModels.add(new ShareModel(R.mipmap.ic_share_zone, "QQ空间", SHARE_MEDIA.QZONE));
        shareModels.add(new ShareModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
        shareModels.add(new ShareModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
        shareModels.add(new ShareModel(R.mipmap.ic_share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        shareModels.add(new ShareModel(R.mipmap.ic_share_collect, "微信收藏", SHARE_MEDIA.WEIXIN_FAVORITE));
        return shareModels;
    }

    /**
     * Shorter variant holding only the QQ and WEIXIN entries, with the same icons and labels as
     * getShareList but as separate objects.
     */
    public static List<ShareModel> getShareCashList() {
        List<ShareModel> shareModels = new ArrayList<>();
        shareModels.add(new ShareModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
        shareModels.add(new ShareModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
        return shareModels;
    }
}

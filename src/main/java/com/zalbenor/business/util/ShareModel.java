package com.zalbenor.business.util;

import com.zalbenor.business.R;
import com.lib.tpl.share.PLATFORM_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry for a share target: a drawable resource id for the icon, the label shown, and the
 * platform it shares to.
 */
public class ShareModel {

    private int shareIcon;
    private String shareName;
    private PLATFORM_TYPE platform;

    public ShareModel(int shareIcon, String shareName, PLATFORM_TYPE platform) {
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

    public PLATFORM_TYPE getPlatform() {
        return platform;
    }

    public void setPlatform(PLATFORM_TYPE platform) {
        this.platform = platform;
    }

    /**
     * Returns a new mutable list on each call, so callers may reorder or trim it; list order is
     * the display order.
     */
    public static List<ShareModel> getShareList() {
        List<ShareModel> shareModels = new ArrayList<>();
        shareModels.add(new ShareModel(R.drawable.ic_share_sina, "新浪", PLATFORM_TYPE.SINA));
        shareModels.add(new ShareModel(R.drawable.ic_share_zone, "QQ空间", PLATFORM_TYPE.QZONE));
        shareModels.add(new ShareModel(R.drawable.ic_share_qq, "QQ", PLATFORM_TYPE.QQ));
        shareModels.add(new ShareModel(R.drawable.ic_share_wx, "微信好友", PLATFORM_TYPE.WEIXIN));
        shareModels.add(new ShareModel(R.drawable.ic_share_circle, "朋友圈", PLATFORM_TYPE.WEIXIN_CIRCLE));
        shareModels.add(new ShareModel(R.drawable.ic_share_collect, "微信收藏", PLATFORM_TYPE.WEIXIN_FAVORITE));
        return shareModels;
    }

    /**
     * The smaller set offers only QQ and WeChat friends, reusing the same icons and labels as the
     * full list.
     */
    public static List<ShareModel> getShareCashList() {
        List<ShareModel> shareModels = new ArrayList<>();
        shareModels.add(new ShareModel(R.drawable.ic_share_qq, "QQ", PLATFORM_TYPE.QQ));
        shareModels.add(new ShareModel(R.drawable.ic_share_wx, "微信好友", PLATFORM_TYPE.WEIXIN));
        return shareModels;
    }
}

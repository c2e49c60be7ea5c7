/*
 * Holds one share target: a drawable resource for the icon, a display name and the share library's
 * platform constant. Each static factory builds a new list on every call, so each caller gets its
 * own mutable copy; ShareCashDialog uses getShareCashList.
 */
package com.zalbenor.business.ui.shareUI;

import com.zalbenor.business.R;
import com.torvenex.compshare.share.PLATFORM_TYPE;

import java.util.ArrayList;
import java.util.List;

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
     * Six targets in display order: SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE.
     */
    public static List<ShareModel> getShareList() {
        List<ShareModel> list = new ArrayList<>();
        list.add(new ShareModel(R.drawable.ic_share_sina, "新浪", PLATFORM_TYPE.SINA));
        list.add(new ShareModel(R.drawable.ic_share_zone, "QQ空间", PLATFORM_TYPE.QZONE));
        list.add(new ShareModel(R.drawable.ic_share_qq, "QQ", PLATFORM_TYPE.QQ));
        list.add(new ShareModel(R.drawable.ic_share_wx, "微信好友", PLATFORM_TYPE.WEIXIN));
        list.add(new ShareModel(R.drawable.ic_share_circle, "朋友圈", PLATFORM_TYPE.WEIXIN_CIRCLE));
        list.add(new ShareModel(R.drawable.ic_share_collect, "微信收藏", PLATFORM_TYPE.WEIXIN_FAVORITE));
        return list;
    }

    /**
     * Only QQ and WEIXIN, the two platforms that ShareCashDialog.shareImage maps; any other entry
     * added here would pass through its switch without a platform being set.
     */
    public static List<ShareModel> getShareCashList() {
        List<ShareModel> list = new ArrayList<>();
        list.add(new ShareModel(R.drawable.ic_share_qq, "QQ", PLATFORM_TYPE.QQ));
        list.add(new ShareModel(R.drawable.ic_share_wx, "微信好友", PLATFORM_TYPE.WEIXIN));
        return list;
    }
}

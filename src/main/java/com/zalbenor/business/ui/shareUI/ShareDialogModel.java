/*
 * Holds one share option: an icon resource, a label and a SHARE_MEDIA platform. It also builds the
 * two fixed platform lists that ShareDialog shows. The lists differ only in the WeChat e-receipt
 * entry, which uses SHARE_MEDIA.FOURSQUARE as a marker that ShareDialog routes to a mini-program
 * share instead of a normal platform.
 */
package com.zalbenor.business.ui.shareUI;

import com.zalbenor.business.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogModel {


    private int shareIcon;
    private String shareName;
    /**
     * ShareDialog switches on this enum's name to pick the share call, so only the platforms
     * listed below have a branch there.
     */
    private SHARE_MEDIA platform;

    public ShareDialogModel(int shareIcon, String shareName, SHARE_MEDIA platform) {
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
     * 分享平台
     */
    public static List<ShareDialogModel> getDefaultShareList() {
        // These are the six platforms for every content type except order details. Their order is
        // their order in the five-column grid.
        List<ShareDialogModel> list1 = new ArrayList<>();
        list1.add(new ShareDialogModel(R.mipmap.ic_share_sina, "新浪", SHARE_MEDIA.SINA));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_zone, "QQ空间", SHARE_MEDIA.QZONE));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_collect, "微信收藏", SHARE_MEDIA.WEIXIN_FAVORITE));
        return list1;
    }

    /**
     * This is the order-detail list of seven entries, with the e-receipt entry placed fifth, so it
     * ends the first grid row.
     */
    public static List<ShareDialogModel> getShareList() {
        List<ShareDialogModel> list1 = new ArrayList<>();
        list1.add(new ShareDialogModel(R.mipmap.ic_share_sina, "新浪", SHARE_MEDIA.SINA));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_zone, "QQ空间", SHARE_MEDIA.QZONE));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_wx_mini, "微信电子小票", SHARE_MEDIA.FOURSQUARE));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        list1.add(new ShareDialogModel(R.mipmap.ic_share_collect, "微信收藏", SHARE_MEDIA.WEIXIN_FAVORITE));
        return list1;
    }


}

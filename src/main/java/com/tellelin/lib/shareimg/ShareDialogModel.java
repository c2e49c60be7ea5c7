/*
 * Holds one share target (icon resource, label and SHARE_MEDIA platform) and builds the fixed
 * target lists used by share dialogs. Each factory returns a new list whose entries depend on
 * BaseApplication.isPad(), so phones and tablets see different choices in a fixed order.
 */
package com.tellelin.lib.shareimg;

import com.frame.core.BaseApplication;
import com.tellelin.lib.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogModel {

    /**
     * Drawable resource id, read by ShareDialogAdapter through getDrawable.
     */
    private int shareIcon;
    private String shareName;
    /**
     * The platform value callers can read back through getPlatform to tell the entries apart.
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
     * Tablets get 5 entries starting with QQ zone; phones get 6, with Sina added in front.
     */
    public static List<ShareDialogModel> getDefaultShareList() {
        List<ShareDialogModel> list = new ArrayList<>();
        if (BaseApplication.isPad()) {
            list.add(new ShareDialogModel(R.mipmap.ic_share_zone, "QQ空间", SHARE_MEDIA.QZONE));
            list.add(new ShareDialogModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
            list.add(new ShareDialogModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
            list.add(new ShareDialogModel(R.mipmap.ic_share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
            list.add(new ShareDialogModel(R.mipmap.ic_share_collect, "微信收藏", SHARE_MEDIA.WEIXIN_FAVORITE));
        } else {
            list.add(new ShareDialogModel(R.mipmap.ic_share_sina, "新浪", SHARE_MEDIA.SINA));
            list.add(new ShareDialogModel(R.mipmap.ic_share_zone, "QQ空间", SHARE_MEDIA.QZONE));
            list.add(new ShareDialogModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
            list.add(new ShareDialogModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
            list.add(new ShareDialogModel(R.mipmap.ic_share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
            list.add(new ShareDialogModel(R.mipmap.ic_share_collect, "微信收藏", SHARE_MEDIA.WEIXIN_FAVORITE));
        }
        return list;
    }

    /**
     * 需要区分版本，手机版展示微信电子小票，平板版不展示
     */
    public static List<ShareDialogModel> getShareOrderDetailList() {
        // Phones get 7 entries, with Sina first and the WeChat e-receipt entry after WeChat
        // friends; tablets get only the 5 shared entries.
        List<ShareDialogModel> list = new ArrayList<>();
        if (!BaseApplication.isPad()) {
            list.add(new ShareDialogModel(R.mipmap.ic_share_sina, "新浪", SHARE_MEDIA.SINA));
        }
        list.add(new ShareDialogModel(R.mipmap.ic_share_zone, "QQ空间", SHARE_MEDIA.QZONE));
        list.add(new ShareDialogModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
        list.add(new ShareDialogModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
        if (!BaseApplication.isPad()) {
            // The e-receipt entry carries SHARE_MEDIA.FOURSQUARE as its platform value, which is
            // what getPlatform returns for it.
            list.add(new ShareDialogModel(R.mipmap.ic_share_wx_mini, "微信电子小票", SHARE_MEDIA.FOURSQUARE));
        }
        list.add(new ShareDialogModel(R.mipmap.ic_share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        list.add(new ShareDialogModel(R.mipmap.ic_share_collect, "微信收藏", SHARE_MEDIA.WEIXIN_FAVORITE));
        return list;
    }

    /**
     * Same 3 entries on every device; the download entry carries SHARE_MEDIA.DINGTALK as its
     * platform value.
     */
    public static List<ShareDialogModel> getShareWithDownloadList() {
        List<ShareDialogModel> list = new ArrayList<>();
        list.add(new ShareDialogModel(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ));
        list.add(new ShareDialogModel(R.mipmap.ic_share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
        list.add(new ShareDialogModel(R.mipmap.ic_share_download, "下载图片", SHARE_MEDIA.DINGTALK));
        return list;
    }
}

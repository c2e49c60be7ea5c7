package com.torvenex.compshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing through the Umeng share SDK: setup of the SDK and the platforms' keys, then web pages,
 * images and mini-program pages sent to one platform.
 */
public class ShareHelper {

    private static ShareHelper sInstance;

    private ShareHelper() {
    }

    public static synchronized ShareHelper getInstance() {
        if (sInstance == null) sInstance = new ShareHelper();
        return sInstance;
    }

    public void preInit(Context context, String umengId) {
        UMConfigure.preInit(context, umengId, "umeng");
    }

    public void init(Context context, String umengId, String umengSecret) {
        UMConfigure.init(context, umengId, "umeng", UMConfigure.DEVICE_TYPE_PHONE, umengSecret);
    }

    public void setDebug(boolean isDebug) {
        UMConfigure.setLogEnabled(isDebug);
    }

    public ShareHelper setFileProvider(String fileProvider) {
        PlatformConfig.setFileProvider(fileProvider);
        return this;
    }

    public ShareHelper setAlipay(String alipayId) {
        PlatformConfig.setAlipay(alipayId);
        return this;
    }

    public ShareHelper setQQ(String qqId, String qqSecret) {
        PlatformConfig.setQQZone(qqId, qqSecret);
        return this;
    }

    public ShareHelper setWeixin(String wxId, String wxSecret) {
        PlatformConfig.setWeixin(wxId, wxSecret);
        return this;
    }

    public ShareHelper setSina(String sinaId, String sinaSecret) {
        PlatformConfig.setSinaWeibo(sinaId, sinaSecret, "http://sns.whalecloud.com");
        return this;
    }

    /**
     * Hands results of the platforms' own screens back to the SDK.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shares the entity's image, with its text when it has one.
     */
    public void share(Activity activity, ShareEntity entity, SHARE_MEDIA platform) {
        ShareAction action = new ShareAction(activity).setPlatform(platform);
        if (!TextUtils.isEmpty(entity.getText())) action.withText(entity.getText());
        if (entity.getImage() != null) action.withMedia(entity.getImage().image);
        action.share();
    }

    /**
     * Shares the entity's page as a link card with its title, text and image as thumbnail.
     */
    public void shareWeb(Activity activity, ShareEntity entity, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(entity.getTargetUrl());
        web.setTitle(entity.getTitle());
        web.setDescription(entity.getText());
        if (entity.getImage() != null) web.setThumb(entity.getImage().image);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    /**
     * Shares one image with its thumbnail.
     */
    public void shareImageSin(Activity activity, Bitmap image, Bitmap thumb, SHARE_MEDIA platform) {
        UMImage umImage = new UMImage(activity, image);
        if (thumb != null) umImage.setThumb(new UMImage(activity, thumb));
        new ShareAction(activity).setPlatform(platform).withMedia(umImage).share();
    }

    /**
     * Shares several images: resources is a list of image URLs or base64 images.
     */
    public void shareImageMul(Activity activity, Object resources, SHARE_MEDIA platform) {
        if (!(resources instanceof List)) return;
        List<UMImage> images = new ArrayList<>();
        for (Object item : (List<?>) resources) {
            String s = String.valueOf(item);
            if (s.startsWith("http")) {
                images.add(new UMImage(activity, s));
            } else {
                Bitmap bitmap = base64ToBitmap(s);
                if (bitmap != null) images.add(new UMImage(activity, bitmap));
            }
        }
        if (images.isEmpty()) return;
        new ShareAction(activity).setPlatform(platform).withMedias(images.toArray(new UMImage[0])).share();
    }

    /**
     * Shares a page of the WeChat mini program; thumb is a Bitmap or an image URL, webUrl opens
     * where the mini program cannot.
     */
    public void shareMINApp(Activity activity, String title, String description, Object thumb, String webUrl) {
        UMMin min = new UMMin(webUrl);
        if (thumb instanceof Bitmap) {
            min.setThumb(new UMImage(activity, (Bitmap) thumb));
        } else if (thumb instanceof String) {
            min.setThumb(new UMImage(activity, (String) thumb));
        }
        min.setTitle(title);
        min.setDescription(description);
        min.setPath(webUrl);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(min).share();
    }

    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix; null when it is
     * not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

/*
 * Adapts several image sources, a resource id, a string or a Bitmap, into a UMeng UMImage held in
 * one public field. Two constructors also accept a Bitmap thumbnail and attach it as a second
 * UMImage.
 */
package com.torvenex.compshare;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.media.UMImage;

/**
 * 图片
 */
public class ShareImage {

    /**
     * Public so ShareHelper and share/ShareWeb can hand the wrapped image to the share.
     */
    public UMImage image;

    public ShareImage(Context context, int image) {
        this.image = new UMImage(context, image);
    }

    public ShareImage(Context context, String image) {
        this.image = new UMImage(context, image);
    }

    public ShareImage(Context context, String image, Bitmap thumb) {
        this.image = new UMImage(context, image);
        // A null thumb is simply skipped, leaving no thumbnail set.
        if (null != thumb) {
            this.image.setThumb(new UMImage(context, thumb));
        }
    }

    public ShareImage(Context context, Bitmap image) {
        this.image = new UMImage(context, image);
    }

    public ShareImage(Context context, Bitmap image, Bitmap thumb) {
        this.image = new UMImage(context, image);
        if (null != thumb) {
            this.image.setThumb(new UMImage(context, thumb));
        }
    }

    /**
     * 设置缩略图
     */
    public ShareImage setThumb(ShareImage thumb) {
        // Unwraps the other ShareImage, so a null argument throws NullPointerException; returns
        // this for chaining.
        image.setThumb(thumb.image);
        return this;
    }
}

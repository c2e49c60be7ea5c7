// Stand-in for Umeng share (com.umeng.socialize.media): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Object mSource;
    private UMImage mThumb;

    /** A drawable resource id. */
    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    /** A URL or file path. */
    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    /** The resource id, URL or Bitmap given. */
    public Object getSource() {
        return mSource;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }
}

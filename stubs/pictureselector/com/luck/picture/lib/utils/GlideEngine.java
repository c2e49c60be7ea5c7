// Stand-in for PictureSelector's Glide engine (com.luck.picture.lib.utils): loads pictures with
// Glide.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * The model may be a URL or path, a resource id or a Bitmap; Glide takes each of them.
 */
public final class GlideEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    public void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /** Centre-cropped with 8dp rounded corners. */
    public void loadCornerImage(Context context, Object model, ImageView imageView) {
        int radius = Math.round(8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(model).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}

// Stand-in for Umeng share (com.umeng.socialize): no platform app is reached; each share is kept
// in SHARED, where a test reads what would have been sent, and the listener hears success.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** Every share made, oldest first. */
    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<>());

    private SHARE_MEDIA mPlatform;
    private String mText;
    private final List<Object> mMedia = new ArrayList<>();
    private UMShareListener mListener;
    private boolean mMiniPreView;

    /** The activity would start the platform's app; none is started here. */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia.add(image);
        return this;
    }

    /** A web link or, as UMMin, a mini-program page. */
    public ShareAction withMedia(UMWeb web) {
        mMedia.add(web);
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        Collections.addAll(mMedia, images);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        mMiniPreView = Config.sMiniPreView;
        SHARED.add(this);
        if (mListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                mListener.onStart(mPlatform);
                mListener.onResult(mPlatform);
            });
        }
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public String getText() {
        return mText;
    }

    /** The UMImage, UMWeb and UMMin given, in order. */
    public List<Object> getMedia() {
        return mMedia;
    }

    /** Whether a mini-program share would open the program's preview version. */
    public boolean isMiniPreView() {
        return mMiniPreView;
    }
}

/*
 * Builds a UMeng UMWeb link share: the constructor fixes the URL, then the setters fill in title,
 * description and thumbnail.
 */
package com.torvenex.compshare.share;

import com.torvenex.compshare.ShareImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 网页
 */
public class ShareWeb {

    UMWeb web;


    public ShareWeb(String url) {
        web = new UMWeb(url);
    }

    public void setTitle(String title) {
        web.setTitle(title);
    }

    public void setDescription(String description) {
        web.setDescription(description);
    }

    public void setThumb(ShareImage thumb) {
        // A null thumb throws NullPointerException here.
        web.setThumb(thumb.image);
    }
}

/*
 * Carries the content of one share as plain fields with getters and setters and no checks.
 * ShareHelper.share reads its text and image, and ShareHelper.shareWeb reads the page, title, text
 * and image, using the image as the link's thumbnail.
 */
package com.torvenex.compshare;

/**
 * What is shared: a title and text, the page it links to, the mini-program page and title, and
 * an image.
 */
public class ShareEntity {

    private String title;
    private String text;
    private String targetUrl;
    private String miniTitle;
    private String miniUrl;
    /**
     * May stay null, and then both sharing methods send no image.
     */
    private ShareImage image;

    public ShareEntity() {
    }

    /**
     * The arguments come as title, page, text, which is not the field order; a swapped call still
     * compiles because all three are strings.
     */
    public ShareEntity(String title, String targetUrl, String text) {
        this.title = title;
        this.targetUrl = targetUrl;
        this.text = text;
    }

    public ShareEntity(String title, String targetUrl, String text, ShareImage image) {
        this(title, targetUrl, text);
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getMiniTitle() {
        return miniTitle;
    }

    public void setMiniTitle(String miniTitle) {
        this.miniTitle = miniTitle;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public ShareImage getImage() {
        return image;
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }
}

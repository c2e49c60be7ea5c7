// Stand-in for PictureSelector (com.luck.picture.lib): one picked picture.
package com.luck.picture.lib.entity;

/**
 * path is the picked Uri as text; realPath is a readable file holding the picture. Nothing is
 * compressed here, so isCompressed is false and getCompressPath null.
 */
public class LocalMedia {

    private final String path;
    private final String realPath;

    public LocalMedia(String path, String realPath) {
        this.path = path;
        this.realPath = realPath;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}

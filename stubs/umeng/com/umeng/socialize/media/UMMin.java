// Stand-in for Umeng share (com.umeng.socialize.media): a WeChat mini-program page to share.
package com.umeng.socialize.media;

/** url is the web page older WeChat versions open instead. */
public class UMMin extends UMWeb {

    private String mPath;
    private String mUserName;

    public UMMin(String url) {
        super(url);
    }

    /** The page inside the mini-program. */
    public void setPath(String path) {
        mPath = path;
    }

    /** The mini-program's original id. */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPath() {
        return mPath;
    }

    public String getUserName() {
        return mUserName;
    }
}

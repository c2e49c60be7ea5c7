// Stand-in for Umeng share (com.umeng.socialize): share settings.
package com.umeng.socialize;

public final class Config {

    static volatile boolean sMiniPreView;

    private Config() {
    }

    /** Mini-program shares made from now on open the program's preview version. */
    public static void setMiniPreView() {
        sMiniPreView = true;
    }
}

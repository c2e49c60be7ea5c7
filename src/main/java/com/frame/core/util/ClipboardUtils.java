package com.frame.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.frame.core.BaseApplication;
import com.hjq.toast.Toaster;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    private static ClipboardManager getManager() {
        return (ClipboardManager) BaseApplication.get_context().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Puts the text on the clipboard and tells the user it was copied.
     */
    public static void tvCopy(String text) {
        getManager().setPrimaryClip(ClipData.newPlainText("text", text));
        Toaster.showLong("复制成功");
    }

    /**
     * The clipboard's text, or null when it holds none.
     */
    public static CharSequence getText() {
        ClipData clip = getManager().getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).coerceToText(BaseApplication.get_context());
        }
        return null;
    }
}

/*
 * Dialog click handler that dismisses the dialog it was clicked in and offers stock permission
 * groups for storage, phone state, calling and camera. Subclasses supply the context and pick the
 * permission array to request through getCxt and getPerms.
 */
package com.zalbenor.business.listener;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;

public abstract class OnPermissionAdapter implements DialogInterface.OnClickListener {

    protected String[] externalPerms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected String[] phonePerms = new String[]{Manifest.permission.READ_PHONE_STATE};
    protected String[] callPerms = new String[]{Manifest.permission.CALL_PHONE};
    protected String[] cameraPerms = new String[]{Manifest.permission.CAMERA};

    public abstract Context getCxt();

    public abstract String[] getPerms();

    /**
     * Any button closes the dialog; the null check lets the handler be invoked without a dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

// Stand-in for the permission module beside PictureSelector (com.luck.picture.lib.permission):
// the explanation dialog's button handler, the same as the app's own OnPermissionAdapter.
package com.luck.picture.lib.permission;

import android.Manifest;

import com.zalbenor.business.listener.OnPermissionAdapter;

public abstract class PermissionEasyAdapter extends OnPermissionAdapter {

    /** What a web page may ask for: the camera to scan and storage to save a picture. */
    protected String[] webPerms = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}

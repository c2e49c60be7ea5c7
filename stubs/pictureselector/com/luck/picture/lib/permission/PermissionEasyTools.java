// Stand-in for the permission module beside PictureSelector (com.luck.picture.lib.permission):
// explains a permission before asking, over EasyPermissions.
package com.luck.picture.lib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionEasyTools {

    private PermissionEasyTools() {
    }

    /**
     * With every permission held, the adapter runs at once with a null dialog. Otherwise a dialog
     * says what is needed and its confirm button runs the adapter.
     */
    public static void showHuaWeiPermission(PermissionEasyAdapter adapter) {
        Context context = adapter.getCxt();
        if (hasPermissions(context, adapter.getPerms())) {
            adapter.onClick(null, DialogInterface.BUTTON_POSITIVE);
            return;
        }
        StringBuilder names = new StringBuilder();
        for (String perm : adapter.getPerms()) {
            names.append('\n').append(perm.substring(perm.lastIndexOf('.') + 1));
        }
        new AlertDialog.Builder(context)
                .setTitle("权限申请说明")
                .setMessage("使用该功能需要以下权限：" + names)
                .setPositiveButton("去授权", adapter)
                .setNegativeButton("取消", null)
                .show();
    }

    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(activity, "使用该功能需要授予相关权限", requestCode, perms);
    }
}

// Stand-in for the permission module beside PictureSelector (com.luck.picture.lib.permission):
// says which permissions are being asked for while the system dialog shows.
package com.luck.picture.lib.permission;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionDescription;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public class PermissionDescription implements OnPermissionDescription {

    @Override
    public void askWhilePermission(Activity activity, List<IPermission> permissions) {
        Toast.makeText(activity, "正在申请权限：" + permissions, Toast.LENGTH_SHORT).show();
    }
}

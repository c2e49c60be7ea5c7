// Stand-in for the permission module beside PictureSelector (com.luck.picture.lib.permission):
// tells the user what was refused, then hands the outcome on.
package com.luck.picture.lib.permission;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public class PermissionInterceptor implements OnPermissionInterceptor {

    @Override
    public void deliverResult(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                              OnPermissionCallback callback) {
        if (!deniedList.isEmpty()) {
            Toast.makeText(activity, "授权失败，请在系统设置中开启权限：" + deniedList, Toast.LENGTH_LONG).show();
        }
        callback.onResult(grantedList, deniedList);
    }
}

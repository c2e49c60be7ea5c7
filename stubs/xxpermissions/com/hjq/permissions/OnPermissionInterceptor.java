// Stand-in for XXPermissions (com.hjq.permissions): sits between the outcome and the callback.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionInterceptor {

    /** The default hands the outcome to the callback unchanged. */
    default void deliverResult(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                               OnPermissionCallback callback) {
        callback.onResult(grantedList, deniedList);
    }
}

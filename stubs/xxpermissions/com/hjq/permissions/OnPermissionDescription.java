// Stand-in for XXPermissions (com.hjq.permissions): tells the user why while the system asks.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {

    /** Called just before the system dialog asks for the permissions not yet granted. */
    default void askWhilePermission(Activity activity, List<IPermission> permissions) {
    }
}

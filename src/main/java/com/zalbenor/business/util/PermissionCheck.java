/*
 * Reports whether the cached permission profile holds a given permission string, using an exact,
 * case-sensitive match. It returns false when no profile is cached.
 */
package com.zalbenor.business.util;

import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.share.TokenShare;

public class PermissionCheck {
    /***
     * 权限校验
     */
    public static boolean checkPermission(String equest) {
        boolean esitsPermission = false;
        ProfileBean profile = TokenShare.getInstance().getPermissionss();
        if (profile != null) {
            for (String str : profile.getPermissions()) {
                if (str.equals(equest)) {
                    esitsPermission = true;
                    break;
                }
            }
        }
        return esitsPermission;
    }
}

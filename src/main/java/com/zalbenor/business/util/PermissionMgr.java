/*
 * Checks and requests two runtime permissions, writing storage and placing phone calls, through
 * small static wrappers around two private helpers. Checks read the current grant state against
 * the application context from AppConfig. Requests go through RxPermissions and report their
 * outcome through a PermissionCallback.
 */
package com.zalbenor.business.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.frame.core.util.PermissionHelper.RxPermissions;
import com.zalbenor.business.AppConfig;

public class PermissionMgr {


    /**
     * Each callback method receives the permission name. A request with a null activity or an
     * empty name returns early and calls neither method.
     */
    public interface PermissionCallback {
        void granted(String permission);
        void unGranted(String permission);
    }


    public static boolean checkWRStoragePermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkCallPhonePermission() {
        return checkPermission(Manifest.permission.CALL_PHONE);
    }

    public static void requestWRStoragePermission(FragmentActivity fragmentActivity, PermissionCallback permissionCallback) {
        requestPermission(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionCallback);
    }

    public static void requestCallPhonePermission(FragmentActivity fragmentActivity, PermissionCallback permissionCallback) {
        requestPermission(fragmentActivity, Manifest.permission.CALL_PHONE, permissionCallback);
    }

    private static void requestPermission(FragmentActivity activity, String PermissionName, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(PermissionName)) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // A true emission calls granted and a false one calls unGranted, and an error in the
        // stream is also reported as unGranted. A null callback is allowed and simply receives
        // nothing.
        rxPermissions
                .request(PermissionName)
                .subscribe(bool -> {
                    if (bool) {
                        if (callback != null) {
                            callback.granted(PermissionName);
                        }
                    } else {
                        if (callback != null) {
                            callback.unGranted(PermissionName);
                        }
                    }

                }, throwable -> {
                    if (callback != null) {
                        callback.unGranted(PermissionName);
                    }
                });
    }


    private static boolean checkPermission(String permission) {
        // Below Android 6.0 this returns false without asking the system, so callers on those
        // versions see the permission as not granted.
        if (!isMarshmallow()) {
            return false;
        }
        //查看是否已授权，如果已经授权，返回true
        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(AppConfig.get_context(), permission)) {
            return true;
        }
        return false;
    }


    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


}

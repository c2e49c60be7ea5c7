// Stand-in for XXPermissions (com.hjq.permissions): the permissions the app asks for.
package com.hjq.permissions.permission;

import android.Manifest;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return new Runtime(Manifest.permission.CAMERA);
    }

    public static IPermission getCallPhonePermission() {
        return new Runtime(Manifest.permission.CALL_PHONE);
    }

    public static IPermission getAccessCoarseLocationPermission() {
        return new Runtime(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static IPermission getAccessFineLocationPermission() {
        return new Runtime(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static IPermission getBluetoothScanPermission() {
        return new Runtime(Manifest.permission.BLUETOOTH_SCAN);
    }

    public static IPermission getBluetoothConnectPermission() {
        return new Runtime(Manifest.permission.BLUETOOTH_CONNECT);
    }

    public static IPermission getBluetoothAdvertisePermission() {
        return new Runtime(Manifest.permission.BLUETOOTH_ADVERTISE);
    }

    /**
     * Each permission is only its manifest name. On an Android version older than the permission,
     * checkSelfPermission and the dialog in this stub simply report it denied, whereas
     * XXPermissions adjusts for older versions.
     */
    private static final class Runtime implements IPermission {
        private final String name;

        Runtime(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

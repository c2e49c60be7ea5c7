/*
 * Checks and requests Android runtime permissions for storage, location, Bluetooth and the camera
 * from an Activity, using request codes 1021 to 1024, which getTitlewithCode maps to labels.
 * Requests are only started here; the user's answer reaches the Activity's own permission-result
 * callback. Static fields are shared across calls: language swaps the title and button texts,
 * dialogShow reads permissTitle, and HWdialog keeps the last dialog created. getwrite shows an
 * explanatory dialog before asking for storage access, while the location, Bluetooth and camera
 * paths request without one.
 */
package com.quarevo.printer.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionGets {

    /**
     * Replaced on every dialogShow call, so only the most recent dialog stays reachable through
     * it.
     */
    public static AlertDialog HWdialog;

    public static String permissTitle="申请权限";
    public static String yes="允许";
    public static String no="拒绝";
    /**
     * Only "en" switches the texts to English; any other value leaves them as they are, and a null
     * argument throws.
     */
    public static void language(String str){
        if(str.equals("en")){
            permissTitle="Permission Request";
            yes="Allow";
            no="Deny";
        }
    }
    /**
     * 判断是否有读写权限（曾拒绝过时也返回true）
      */
    public static boolean checkPermission_write(Activity act) {

        // shouldShowRequestPermissionRationale is true after the user has denied read access
        // before, and the method then returns true without checking grants, so getwrite makes no
        // new request in that case.
        boolean is_refuse = ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (is_refuse) {
            System.out.println("拒绝过");
            return true;
        } else {
            System.out.println("没拒绝过");
        }
        int checkPermission_read = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE);

        int checkPermission_write = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both the read and write permissions must be granted for true.
        if (checkPermission_read == PackageManager.PERMISSION_GRANTED && checkPermission_write == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static void getwrite(Activity act,String str) {
        String str1=str!=null?str:"我们需要用到该权限";
        // The dialog is shown before the system request, and both storage permissions are
        // requested together under code 1023.
        if (!checkPermission_write(act)) {
            dialogShow(act,str1);
            ActivityCompat.requestPermissions(act, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1023);
        }
    }




    /**
     *
     * 检查是否有以下权限
     */
    private static boolean checkPermission_location(Activity act) {
        int checkPermission_location = ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION);
        int checkPermission_location1 = ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION);
        // Both coarse and fine location must be granted; otherwise getlocation requests both
        // together.
        if (checkPermission_location == PackageManager.PERMISSION_GRANTED && checkPermission_location1 == PackageManager.PERMISSION_GRANTED ) {
            return true;
        }
        return false;
    }

    public static void getlocation(Activity act,String str) {

        if (!checkPermission_location(act)) {
            // Requests both location permissions under code 1022 and returns nothing, so callers
            // learn the outcome only through the Activity callback.
            ActivityCompat.requestPermissions(act, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, 1022);
        }
    }



    /**
     *
     * 检查是否有以下权限
     */
    private static boolean checkPermission_scan(Activity act) {

        // These three Bluetooth permissions exist from API 31; getScan calls this only on that
        // level or higher.
        int Permission_BLUETOOTH_SCAN = ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_SCAN);
        int Permission_BLUETOOTH_ADVERTISE = ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_ADVERTISE);
        int Permission_BLUETOOTH_CONNECT = ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_CONNECT);
        if (Permission_BLUETOOTH_SCAN == PackageManager.PERMISSION_GRANTED && Permission_BLUETOOTH_ADVERTISE == PackageManager.PERMISSION_GRANTED  && Permission_BLUETOOTH_CONNECT == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * True means no request was needed, because the API level is below 31 or all three are
     * granted; false means a request under code 1021 has just been started.
     */
    public static Boolean getScan(Activity act,String str) {

        int version= Build.VERSION.SDK_INT;
        if(version>=31) {
            if (!checkPermission_scan(act)) {
                ActivityCompat.requestPermissions(act, new String[]{
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT
                }, 1021);
                return false;
            } else {
                return true;
            }
        }else{
            System.out.println("版本----");
            return  true;
        }
    }


    /**
     * 动态显示对话框
     */
    public static void dialogShow(Activity context, String str) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title comes from the shared permissTitle, so language must be called first for an
        // English title.
        builder.setTitle(permissTitle);
        builder.setMessage(str);

        HWdialog = builder.create();
        Window window=HWdialog.getWindow();
        if(window!=null){
            // Places the dialog at the top of the screen so it does not sit over the centred
            // system permission prompt.
            window.setGravity(Gravity.TOP);
            window.setAttributes(window.getAttributes());
        }
        HWdialog.show();
        HWdialog.show();
    }

    public static void getCamera(Activity act){
        // Uses request code 1024, which getTitlewithCode maps to the camera title.
        getPermission(Manifest.permission.CAMERA,act,1024);
    }

    // 未授予时申请权限

    public static void getPermission(String permission,Activity act,int code){
        int result=ContextCompat.checkSelfPermission(act,permission);
        System.out.println("权限结果:"+result);
        // Both branches make the same request under the caller's code; the rationale flag changes
        // only the logged text.
        if(result==PackageManager.PERMISSION_DENIED){
            Boolean c_refuse= ActivityCompat.shouldShowRequestPermissionRationale(act,permission);
            System.out.println("是否拒绝过:"+c_refuse);
            if(c_refuse) {
                System.out.println("拒绝过:");
                ActivityCompat.requestPermissions(act, new String[]{permission}, code);
            }else{
                System.out.println("第一次或不提醒:");
                ActivityCompat.requestPermissions(act, new String[]{permission}, code);
            }
        }
    }

    /**
     * Maps the request codes used in this class to short labels; any other code gives an empty
     * string.
     */
    public static String getTitlewithCode(int code){
        if(code==1021) return "蓝牙扫描";
        if(code==1022) return "位置";
        if(code==1023) return "读写";
        if(code==1024) return "相机";

        return "";
    }

}

/*
 * Builds explicit intents that hand images and text to activities in the packages com.tencent.mm
 * and com.tencent.mobileqq, and opens the former. Single-image methods take a ready Uri and start
 * at once. The multi-image methods first check the target package is installed. They load each
 * item through Glide, insert each bitmap into the MediaStore gallery and collect the resulting
 * Uris. All load callbacks share a Uri list and a counter, and startWhenAllDone fires one
 * ACTION_SEND_MULTIPLE once every item has reported. getPathUri recovers a gallery Uri by display
 * name when insertImage returns none.
 */
package com.frame.core.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享工具类
 */
public class SystemShare {

    /**
     * 通过ACTION_VIEW分享图片到微信朋友圈
     *
     * @param paramFilePath     图片Uri
     * @param paramShareContent 分享文案
     */
    public static void shareImagesToWechatCircleWithActionView(Context context, Uri paramFilePath, final String paramShareContent) {
        // An explicit component skips the chooser, and nothing checks that the package is
        // installed before startActivity.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareScreenToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(paramFilePath, "image/*");

        // The caption travels both as "Kdescription" and as EXTRA_TEXT, so either key can be read.
        intent.putExtra("Kdescription", paramShareContent);
        intent.putExtra(Intent.EXTRA_TEXT, paramShareContent);
        // NEW_TASK lets this start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The grant flags let the receiving activity open the image Uri passed as data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 通过ACTION_SEND分享图片和文字到微信朋友圈
     */
    public static void shareImagesToWechatCircleWithActionSend(Context context, Uri paramFilePath, final String paramShareContent) {
        // The image goes as an EXTRA_STREAM attachment with ACTION_SEND, not as intent data as in
        // the method above.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, paramFilePath);
        intent.putExtra("Kdescription", paramShareContent);
        intent.putExtra(Intent.EXTRA_TEXT, paramShareContent);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 分享多图片到微信好友
     *
     * @param context              上下文
     * @param imagesPathList 图片链接
     */
    public static void shareImagesToWechatWithActionView(Context context, List<Object> imagesPathList) {
        // Without the package, the user sees a toast and nothing loads.
        if (!isInstallWeChart(context)) {
            Toast.makeText(context, "您没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        final Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        // setFlags replaces any earlier flags, so only the two grant flags are set on this intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");

        final ArrayList<Uri> imageUris = new ArrayList<>();
        // A one-element array lets the anonymous callbacks share and change one count;
        // startWhenAllDone reads and bumps it.
        final int[] done = {0};
        // Each image loads asynchronously, and the share starts only in the callback that brings
        // the finished count up to the list size. An empty list starts nothing. A failed load
        // is counted as finished but adds no Uri.
        for (Object openUrl : imagesPathList) {
            // Each entry can be any model Glide accepts, such as a URL string, and bitmap delivery
            // happens later on the main thread.
            Glide.with(context)
                    .asBitmap()
                    .load(openUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The name comes from the current time in milliseconds, and getPathUri
                            // finds the gallery copy again by this name when insertImage returns no Uri.
                            String share = System.currentTimeMillis() + ".jpg";   //拼接图片名称
                            String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, share, null);  //插入图片到相册
                            // Callbacks arrive in completion order, so the Uris may not follow the
                            // input order. An image with no Uri is counted but not added.
                            Uri uri = inserted != null ? Uri.parse(inserted) : getPathUri(context, share);
                            if (uri != null) imageUris.add(uri);  //获取图片的公共路径的Uri对象并添加到图片集合中
                            startWhenAllDone(context, intent, imageUris, done, imagesPathList.size());   //在所有图片添加完毕后启动分享
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            startWhenAllDone(context, intent, imageUris, done, imagesPathList.size());
                        }
                    });
        }
    }

    /**
     * 分享多图片到qq好友
     *
     * @param context              上下文
     * @param imagesPathList 图片链接
     */
    public static void shareImagesToQQWithActionView(Context context, List<Object> imagesPathList) {
        if (!isInstallQQ(context)) {
            Toast.makeText(context, "您没有安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same flow as the method above, aimed at the activity in com.tencent.mobileqq.
        final Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");

        final ArrayList<Uri> imageUris = new ArrayList<>();
        final int[] done = {0};
        // Each item adds exactly one callback, success or failure, to the shared count.
        for (Object openUrl : imagesPathList) {
            Glide.with(context)
                    .asBitmap()
                    .load(openUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The millisecond name doubles as the lookup key for getPathUri.
                            String share = System.currentTimeMillis() + ".jpg";   //拼接图片名称
                            String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, share, null);  //插入图片到相册
                            // An image neither inserted nor found is counted but left out of the
                            // share.
                            Uri uri = inserted != null ? Uri.parse(inserted) : getPathUri(context, share);
                            if (uri != null) imageUris.add(uri);  //获取图片的公共路径的Uri对象并添加到图片集合中
                            startWhenAllDone(context, intent, imageUris, done, imagesPathList.size());   //在所有图片添加完毕后启动分享
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            startWhenAllDone(context, intent, imageUris, done, imagesPathList.size());
                        }
                    });
        }
    }

    /**
     * Pre-increments, then starts only on the call that reaches total with at least one Uri. With
     * 3 items and one failed load, the third callback sees done 3 and shares 2 Uris; with all
     * loads failed, nothing starts.
     */
    private static void startWhenAllDone(Context context, Intent intent, ArrayList<Uri> imageUris, int[] done, int total) {
        if (++done[0] == total && !imageUris.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);  //向intent填充Uris列表
            context.startActivity(intent);
        }
    }

    /**
     * 获得文件的公共Uri路径
     *
     * @param context  content
     * @param fileName file name
     * @return uri
     */
    @SuppressLint("Range")
    private static Uri getPathUri(Context context, String fileName) {
        // Searches the external image collection for rows whose display name matches, newest
        // first, and builds a content Uri from the first row's _ID.
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        //mImageUri代表要查询的内容目录
        //projection表示要获取的列字段
        //selection/args：查询条件
        //sort：排序方式
        Cursor cursor = context.getContentResolver().query(mImageUri,
                projection,
                MediaStore.Images.Media.DISPLAY_NAME + "=? ",
                new String[]{fileName},
                MediaStore.Images.Media.DATE_ADDED + " DESC"
        );
        Uri uri = null;
        // No cursor means no lookup, and the caller then skips this image.
        if (cursor == null) return null;
        // Only the first, most recently added row is read; an empty result leaves uri null.
        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(projection[0]);
            int displayNameIndex = cursor.getColumnIndex(projection[1]);
            int pathIndex = cursor.getColumnIndex(projection[2]);
            String id = cursor.getString(idIndex);
            String displayName = cursor.getString(displayNameIndex);
            String path = cursor.getString(pathIndex);
            // The name is checked again on the row itself before the Uri is built.
            if (fileName.equals(displayName)) {
                // Appending the _ID to the collection Uri gives the item's content Uri.
                uri = Uri.withAppendedPath(mImageUri, id);
                Log.d("图片路径=>", String.format("%s", uri));
            }
        }
        // The cursor is closed on both the found and not-found paths.
        cursor.close();
        return uri; //公共目录下图片的content Uri
    }

    /**
     * Launches the main activity of com.tencent.mm, clearing activities above it if already
     * running.
     */
    public static void openWechat(Context context) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // resolveActivity returns null when no installed activity matches, and then a toast shows
        // instead of a crash.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请安装微信应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断是否安装了微信客户端
     *
     * @return 有：true，没有：false
     */
    private static boolean isInstallWeChart(Context context) {
        // getPackageInfo throws when the package is missing; the catch leaves packageInfo null, so
        // the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 判断是否安装了QQ客户端
     *
     * @return 有：true，没有：false
     */
    private static boolean isInstallQQ(Context context) {
        // Same check for com.tencent.mobileqq: any exception counts as not installed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}

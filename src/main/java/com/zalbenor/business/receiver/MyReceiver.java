/*
 * Reacts to a download broadcast by finding the download by its id, checking that it succeeded and
 * that its local file is named whb_update.apk, and then opening that file from the app's external
 * Downloads folder with the package installer. It returns without acting if there is no
 * DownloadManager, no download id, a failed or differently named download, or no file on disk.
 */
package com.zalbenor.business.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.database.Cursor;
import androidx.core.content.FileProvider;

import com.frame.core.util.utils.LogUtils;

import java.io.File;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This extra is only logged alongside the id; nothing below reads it.
        long status = intent.getLongExtra("com.example.android.threadsample.STATUS", -1);
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        LogUtils.d(status,downloadId);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // An intent without EXTRA_DOWNLOAD_ID yields -1 here and is ignored.
        if (dm == null || downloadId == -1) {
            return;
        }
        boolean ok = false;
        Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId));
        if (c != null) {
            try {
                // An empty cursor, where the id no longer matches a download, leaves ok false.
                if (c.moveToFirst()) {
                    int st = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    String local = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    // The name is compared with the last segment of the reported local URI, so a
                    // successful download of any other file is ignored.
                    ok = st == DownloadManager.STATUS_SUCCESSFUL && local != null
                            && "whb_update.apk".equals(Uri.parse(local).getLastPathSegment());
                }
            } finally {
                c.close();
            }
        }
        if (!ok) {
            return;
        }
        Intent intent2 = new Intent(Intent.ACTION_VIEW);

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
        // Context rather than from an activity.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File  file =new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "whb_update.apk");
        if (!file.exists()) {
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             uri = FileProvider.getUriForFile(context, "com.zalbenor.business.fileprovider", file);
             intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }


        intent2.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent2);
    }
}

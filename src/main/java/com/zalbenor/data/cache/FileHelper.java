package com.zalbenor.data.cache;

import android.os.Environment;

import com.frame.core.BaseApplication;
import com.frame.core.util.StorageUtils;

import java.io.File;

public class FileHelper {

    /**
     * Uses the external storage root when an SD card is present, otherwise the app's internal files
     * directory. mkdir creates only this one level.
     */
    public static File getAppMainFile() {
        File file;
        if (StorageUtils.isSDcardExist()) {
            file = new File(Environment.getExternalStorageDirectory(), "com.zalbenor.business");
        } else {
            file = new File(BaseApplication.get_context().getFilesDir(), "com.zalbenor.business");
        }
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * @param childName 文件夹名称
     */
    public static File getChileFile(String childName) {
        // A null name returns the main directory itself.
        if (childName == null) {
            return getAppMainFile();
        }
        File file = new File(getAppMainFile(), childName);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * Uses the app-specific external directory when an SD card exists or storage is not removable,
     * otherwise internal storage. All caches use this directory as their parent.
     */
    public static File getContextMainDir() {
        if (StorageUtils.isSDcardExist() || !Environment.isExternalStorageRemovable()) {
            return BaseApplication.get_context().getExternalFilesDir(null);
        } else {
            return BaseApplication.get_context().getFilesDir();
        }
    }
}

// Stand-in for PictureSelector (com.luck.picture.lib): opens the system picker for images.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final Activity mActivity;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    /**
     * The picked image comes back to the activity's onActivityResult with this request code;
     * PictureSelector.obtainSelectorList reads it from the result Intent.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        mActivity.startActivityForResult(intent, requestCode);
    }
}

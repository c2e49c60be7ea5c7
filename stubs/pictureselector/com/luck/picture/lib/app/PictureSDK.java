// Stand-in for the PictureSelector set-up module (com.luck.picture.lib.app): the gallery the app
// opens to pick one picture.
package com.luck.picture.lib.app;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;

public final class PictureSDK {

    private PictureSDK() {
    }

    public static PictureSelectionModel getPictureSelector(Activity activity) {
        return PictureSelector.create(activity).openGallery();
    }
}

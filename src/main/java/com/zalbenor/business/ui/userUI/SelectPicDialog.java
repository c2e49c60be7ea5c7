/*
 * Shows a photo source dialog whose take-photo and pick-photo buttons run the listeners given to
 * the constructor, while its cancel button cancels the dialog.
 */
package com.zalbenor.business.ui.userUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalbenor.business.R;

public class SelectPicDialog extends Dialog {

    private View.OnClickListener takePhotoListener;
    private View.OnClickListener pickPhotoListener;

    public SelectPicDialog(Context context, int theme, View.OnClickListener takePhotoListener, View.OnClickListener pickPhotoListener) {
        super(context, theme);
        this.takePhotoListener = takePhotoListener;
        this.pickPhotoListener = pickPhotoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pic);
        findViewById(R.id.btn_take_photo).setOnClickListener(takePhotoListener);
        findViewById(R.id.btn_pick_photo).setOnClickListener(pickPhotoListener);
        // Going through cancel() means any cancel listener set on the dialog runs before it is
        // dismissed.
        findViewById(R.id.btn_cancel).setOnClickListener((v) -> cancel());
    }
}

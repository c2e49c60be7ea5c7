/*
 * Adapter item that binds an Integer drawable resource to a single image view, with its click
 * behaviour fixed when it is constructed.
 */
package com.zalbenor.business.ui.launchUI;

import android.view.View;
import android.widget.ImageView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.event.LaunchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Image item that posts a LaunchEvent.Page when clicked, if clickable.
 */
public class ImageItem implements AdapterItem<Integer> {
    /**
     * Set once in the constructor; on every update it decides whether the image gets the click
     * handler.
     */
    private boolean canClick;
    private ImageView mImageView;

    public ImageItem(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_image;
    }

    @Override
    public void initItemViews(View convertView) {
        mImageView = convertView.findViewById(R.id.iv_image);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Integer imgResource, int position) {
        mImageView.setBackgroundResource(imgResource);
        if (canClick) {
            // The posted page event always carries false.
            mImageView.setOnClickListener(v -> EventBus.getDefault().post(new LaunchEvent.Page(false)));
        } else {
            // Passing null removes any earlier click action from the image view.
            mImageView.setOnClickListener(null);
        }
    }
}

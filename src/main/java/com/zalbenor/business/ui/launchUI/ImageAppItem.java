/*
 * Adapter item that shows an Integer drawable resource as an image's background, plus a close text
 * that leaves the guide: clicking it opens GuideResultActivity and then finishes GuideAppActivity.
 */
package com.zalbenor.business.ui.launchUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.utils.ActivityUtils;
import com.zalbenor.business.R;

public class ImageAppItem implements AdapterItem<Integer> {
    private ImageView mImageView;
    private TextView mTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_image;
    }

    @Override
    public void initItemViews(View convertView) {
        mImageView = convertView.findViewById(R.id.iv_image);
        mTextView = convertView.findViewById(R.id.tv_close);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Integer imgResource, int position) {
        mImageView.setBackgroundResource(imgResource);
        // The listener is set again on each update, replacing the previous one; position is
        // ignored.
        mTextView.setOnClickListener(v -> {
            ActivityUtils.startActivity(GuideResultActivity.class);
            ActivityUtils.finishActivity(GuideAppActivity.class);
        });
    }
}

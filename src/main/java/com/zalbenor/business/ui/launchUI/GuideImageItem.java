/*
 * Shows one guide image per adapter item, taking a drawable resource id as its model.
 * initItemViews must run before onUpdateViews, since it finds the ImageView. When built with
 * canClick, tapping the image posts LaunchEvent.Page(false) on the EventBus.
 */
package com.zalbenor.business.ui.launchUI;

import android.view.View;
import android.widget.ImageView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.event.LaunchEvent;

import org.greenrobot.eventbus.EventBus;

public class GuideImageItem implements AdapterItem<Integer> {

    private ImageView mImageView;

    private boolean canClick;

    public GuideImageItem(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_guide_image;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void initItemViews(View itemView) {
        mImageView = itemView.findViewById(R.id.iv_image);
    }

    @Override
    public void onUpdateViews(Integer model, int position) {
        // The listener is set or cleared on every update because the view may be reused for an
        // item with a different canClick.
        mImageView.setBackgroundResource(model);
        if (canClick){
            mImageView.setOnClickListener(v -> {
                EventBus.getDefault().post(new LaunchEvent.Page(false));
            });
        }else {
            mImageView.setOnClickListener(null);
        }
    }
}

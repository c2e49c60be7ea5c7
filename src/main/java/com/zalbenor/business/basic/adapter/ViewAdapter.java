/*
 * Static data binding adapters that map custom XML attributes to view calls. They cover refresh
 * completion and the last-update key on a pull-to-refresh layout, Glide image loading with a
 * fallback image, text selection, enabled state, visibility, colors, checked state and selected
 * state.
 */
package com.zalbenor.business.basic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.frame.core.widget.uptrefresh.PtrClassicFrameLayout;
import com.zalbenor.business.R;

public final class ViewAdapter {

    @BindingAdapter(value = {"setRefreshComplete"}, requireAll = false)
    public static void setRefreshComplete(PtrClassicFrameLayout refresh, boolean complete) {
        // Binding false does nothing, so the refresh state changes only when true is bound.
        if (complete)
            refresh.refreshComplete();
    }

    @BindingAdapter(value = {"setLastUpdateTimeRefresh"}, requireAll = false)
    public static void setLastUpdateTimeRefresh(PtrClassicFrameLayout refresh, String lastUpdateTimeKey) {
        // A null or empty key is skipped, and the layout keeps its previous key.
        if (!TextUtils.isEmpty(lastUpdateTimeKey))
            refresh.setLastUpdateTimeKey(lastUpdateTimeKey);
    }

    /**
     * With requireAll false any subset of the attributes may be set, and a missing int arrives as
     * 0. isCircle is used as a corner radius in pixels: 8 rounds each corner by 8 px, and 0 or
     * less loads the image unrounded.
     */
    @BindingAdapter(value = {"imageUri", "placeResId", "isCircle"}, requireAll = false)
    public static void setImageUri(ImageView iv, String uri, int placeId, int isCircle) {
        if (!TextUtils.isEmpty(uri)) {
            // This image is shown when Glide fails to load the uri.
            RequestOptions options = new RequestOptions().error(R.mipmap.ic_no_image);
            if (isCircle > 0)
                options = options.transform(new RoundedCorners(isCircle));
            Glide.with(iv.getContext())
                    .load(uri)
                    .apply(options)
                    .into(iv);
        } else {
            // An empty uri shows the same image as a failed load, which replaces whatever a
            // recycled view held.
            iv.setImageResource(R.mipmap.ic_no_image);
        }
    }

    @BindingAdapter(value = {"setSelection"}, requireAll = true)
    public static void setSelection(EditText et, int index) {
        et.setSelection(index);
    }

    @BindingAdapter(value = {"setEnable"}, requireAll = true)
    public static void setEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }


    @BindingAdapter(value = {"setVisiable"}, requireAll = true)
    public static void setVisiable(View view, boolean enable) {
        // False uses GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = {"setBackgroundColor"}, requireAll = true)
    public static void setBackgroundColor(View view, @ColorInt int color) {
        // Takes a resolved ARGB value, unlike setTextColor, which takes a resource id.
        view.setBackgroundColor(color);
    }

    @BindingAdapter(value = {"setTextColor"}, requireAll = true)
    public static void setTextColor(TextView view, @ColorRes int color) {
        // The attribute must be a color resource id; it is resolved through the view's resources,
        // and Resources.getColor throws for an id it cannot find.
        view.setTextColor(view.getResources().getColor(color));
    }

    @BindingAdapter(value = {"setChecked"}, requireAll = true)
    public static void setChecked(CheckBox box, boolean isCheck) {
        box.setChecked(isCheck);
    }

    @BindingAdapter(value = {"setSelected"}, requireAll = true)
    public static void setSelected(View view, boolean isSelect) {
        view.setSelected(isSelect);
    }

}

/*
 * Image-loading contract that shows plain or GIF images from a URL in an ImageView for a Fragment,
 * reports the outcome through ISimpleTarget, and stops loads or clears memory.
 */
package com.zalbenor.business.widget.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IMediaLoader {

	void onStop(Fragment fragment);

	void clearMemory(Context context);

	void displayGifImage(Fragment fragment, String url, ImageView imageView, ISimpleTarget simpleTarget);

	void displayImage(Fragment fragment, String url, ImageView imageView, ISimpleTarget simpleTarget);
}

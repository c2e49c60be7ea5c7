/*
 * Callback pair that reports either a failed load, with a Drawable, or a ready resource.
 */
package com.zalbenor.business.widget.loader;

import android.graphics.drawable.Drawable;

public interface ISimpleTarget {

	void onLoadFailed(Drawable drawable);

	void onResourceReady();
}

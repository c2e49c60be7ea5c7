/*
 * Callback that receives a video path string when a play action is requested.
 */
package com.zalbenor.business.widget.loader;

public interface OnVideoClickListener {

	void onPlayerVideo(String vediopath);
}

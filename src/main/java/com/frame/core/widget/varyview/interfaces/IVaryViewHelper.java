package com.frame.core.widget.varyview.interfaces;

import android.content.Context;
import android.view.View;

/**
 * Switches what one slot of a layout shows; restoreLayout brings back the original view.
 */
public interface IVaryViewHelper {
    /** get the holder Context */
    Context getContext();

    /** get Content View */
    View getContentView();

    /** get current showing View */
    View getCurrentView();

    /** show the specified View */
    void showLayout(View view);

    /** show View with specified layout */
    void showLayout(int layoutId);

    /** inflate to view with specified layout Id */
    View inflate(int layoutId);

    /** restore Origin Layout */
    void restoreLayout();

}

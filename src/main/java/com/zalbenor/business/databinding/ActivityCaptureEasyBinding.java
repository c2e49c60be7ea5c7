/*
 * Holds typed references to the views of the activity_capture_easy layout under a RelativeLayout
 * root: an ImageView, a SurfaceView, a Toolbar, and a ViewfinderView from the com.king.zxing
 * library. inflate creates the tree and delegates to bind. bind resolves the four views by id in a
 * fixed order and either returns a populated holder or throws naming the first id it could not
 * find.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.king.zxing.ViewfinderView;

public final class ActivityCaptureEasyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTorch;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityCaptureEasyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTorch,
            @NonNull SurfaceView surfaceView, @NonNull Toolbar toolbar,
            @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.ivTorch = ivTorch;
        this.surfaceView = surfaceView;
        this.toolbar = toolbar;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCaptureEasyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaptureEasyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and any attaching is done by the explicit addView below. A
        // true attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_capture_easy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCaptureEasyBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its id.
        int id;
        // The ids here are camel-case names such as ivTorch and surfaceView, so renaming them in
        // the layout requires matching changes to these R.id references.
        missingId: {
            id = R.id.ivTorch;
            ImageView ivTorch = rootView.findViewById(id);
            if (ivTorch == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            SurfaceView surfaceView = rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            // The generic findViewById casts on assignment. If the view with this id is not a
            // com.king.zxing ViewfinderView, this throws ClassCastException rather than reporting
            // a missing id.
            ViewfinderView viewfinderView = rootView.findViewById(id);
            if (viewfinderView == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws after all four lookups
            // succeed.
            return new ActivityCaptureEasyBinding((RelativeLayout) rootView, ivTorch, surfaceView,
                    toolbar, viewfinderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With both toolbar and viewfinderView absent, the message names toolbar, because lookups
        // stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

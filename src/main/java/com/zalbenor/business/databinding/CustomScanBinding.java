/*
 * Binds the custom_scan layout: a RelativeLayout root with a close image, a SurfaceView and a
 * ViewfinderViewTop from the com.king.zxing package. inflate creates the tree and hands it to
 * bind. bind resolves the three children by ID and returns an instance only if all are present;
 * otherwise it throws with the resource name of the missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.king.zxing.ViewfinderViewTop;

public final class CustomScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseScan;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderViewTop viewfinderView;

  private CustomScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseScan,
      @NonNull SurfaceView surfaceView, @NonNull ViewfinderViewTop viewfinderView) {
    this.rootView = rootView;
    this.ivCloseScan = ivCloseScan;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by hand below. attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomScanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close image, surface, viewfinder. id keeps the last one tried, so
    // the thrown message names the first absent view in that order.
    missingId: {
      id = R.id.iv_close_scan;
      ImageView ivCloseScan = rootView.findViewById(id);
      if (ivCloseScan == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderViewTop viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new CustomScanBinding((RelativeLayout) rootView, ivCloseScan, surfaceView,
          viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

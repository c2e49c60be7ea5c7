/*
 * Binds the dialog_basice_image layout, which holds a zoomable PhotoView and a close text view
 * under a RelativeLayout root. inflate creates the tree and passes its root to bind. bind looks up
 * both children by id and either returns an immutable holder or throws naming the first id it
 * could not find.
 */
package com.frame.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.core.R;

import uk.co.senab.photoview.PhotoView;

public final class DialogBasiceImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView tvClose;

  private DialogBasiceImageBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView photoView, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasiceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasiceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given, so the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_basice_image, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasiceImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Checks run in order: photo_view before tv_close, so only the first absent one is reported.
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast is done only after both children were found,
      // so a wrong root type surfaces last.
      return new DialogBasiceImageBinding((RelativeLayout) rootView, photoView, tvClose);
    }
    // Reached only through a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feedback layout to typed view references. An inflate overload inflates the
 * layout and passes the root to bind. bind finds each required view by id and builds an immutable
 * holder, or throws an exception naming the first id it could not find. The holder keeps the root
 * LinearLayout, a text field, the nested toolbar binding, a text view and a button, all fixed when
 * it is constructed.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et01;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvDialCall;

  @NonNull
  public final Button tvSubmit;

  /**
   * This constructor is private, so bind is the only way to create an instance, and it passes only
   * views it has already null-checked.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText et01,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull AppCompatTextView tvDialCall,
      @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.et01 = et01;
    this.toolbarLayout = toolbarLayout;
    this.tvDialCall = tvDialCall;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflation can build matching layout params. Attaching
    // happens in the next step, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.et_01;
      EditText et01 = rootView.findViewById(id);
      if (et01 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped by the library's own binding, so it
      // is exposed as a nested binding rather than as a single widget.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tv_dial_call;
      AppCompatTextView tvDialCall = rootView.findViewById(id);
      if (tvDialCall == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other root type throws
      // ClassCastException, but only after every lookup has succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, et01, binding_toolbarLayout,
          tvDialCall, tvSubmit);
    }
    // This line is reached only through a break, so id still holds the last id tried. For example,
    // if et_01 exists but toolbar_layout does not, the message reports the full resource name of
    // toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

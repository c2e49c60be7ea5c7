/*
 * Wraps the item_sku_data layout in a holder with typed references to its root LinearLayout and
 * four children: a LinearLayout, a RecyclerView, a TextView and a plain View. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by id and
 * either builds the holder or throws, naming the first id it could not find. The root is returned
 * by getRoot and is also published as itemView; both point to the same object.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

public final class ItemSkuDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View v;

  private ItemSkuDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull LinearLayout ll, @NonNull RecyclerView recyclerView, @NonNull TextView tv,
      @NonNull View v) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.tv = tv;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only lends layout parameters and attaching is done by
    // hand below. Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_sku_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      return new ItemSkuDataBinding((LinearLayout) rootView, itemView, ll, recyclerView, tv, v);
    }
    // For example, if only the RecyclerView is absent, id still holds R.id.recycler_view here and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps popu_send_type as a binding of its root and eleven numbered type rows. inflate builds the
 * tree and hands it to bind, which looks each row up by id and returns the binding only when all
 * eleven are found. The first absent id is turned into its resource name for a
 * NullPointerException. ll needs no lookup, as it is the root itself.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

/**
 * Views of popu_send_type: the root ll and the eleven type rows that SendTypeDialog shows by mode.
 */
public final class PopuSendTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType10;

  @NonNull
  public final TextView tvType11;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final TextView tvType5;

  @NonNull
  public final TextView tvType6;

  @NonNull
  public final TextView tvType7;

  @NonNull
  public final TextView tvType8;

  @NonNull
  public final TextView tvType9;

  /**
   * Parameters come in the order of the field names sorted as text, so tvType10 and tvType11
   * follow tvType1; bind keeps to this order, not the numeric one.
   */
  private PopuSendTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll,
      @NonNull TextView tvType1,
      @NonNull TextView tvType10,
      @NonNull TextView tvType11,
      @NonNull TextView tvType2,
      @NonNull TextView tvType3,
      @NonNull TextView tvType4,
      @NonNull TextView tvType5,
      @NonNull TextView tvType6,
      @NonNull TextView tvType7,
      @NonNull TextView tvType8,
      @NonNull TextView tvType9) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvType1 = tvType1;
    this.tvType10 = tvType10;
    this.tvType11 = tvType11;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.tvType5 = tvType5;
    this.tvType6 = tvType6;
    this.tvType7 = tvType7;
    this.tvType8 = tvType8;
    this.tvType9 = tvType9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuSendTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuSendTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.popu_send_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuSendTypeBinding bind(@NonNull View rootView) {
    // id keeps the last id searched, so after a break it identifies the row that was missing.
    int id;
    missingId: {
      // Rows are checked 1, 10, 11, then 2 to 9; if several are missing, only the first in this
      // sequence is reported.
      id = R.id.tv_type1;
      TextView tvType1 = rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type10;
      TextView tvType10 = rootView.findViewById(id);
      if (tvType10 == null) {
        break missingId;
      }

      id = R.id.tv_type11;
      TextView tvType11 = rootView.findViewById(id);
      if (tvType11 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = rootView.findViewById(id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView tvType4 = rootView.findViewById(id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.tv_type5;
      TextView tvType5 = rootView.findViewById(id);
      if (tvType5 == null) {
        break missingId;
      }

      id = R.id.tv_type6;
      TextView tvType6 = rootView.findViewById(id);
      if (tvType6 == null) {
        break missingId;
      }

      id = R.id.tv_type7;
      TextView tvType7 = rootView.findViewById(id);
      if (tvType7 == null) {
        break missingId;
      }

      id = R.id.tv_type8;
      TextView tvType8 = rootView.findViewById(id);
      if (tvType8 == null) {
        break missingId;
      }

      id = R.id.tv_type9;
      TextView tvType9 = rootView.findViewById(id);
      if (tvType9 == null) {
        break missingId;
      }

      // ll gets no lookup and no null check: it is the root cast again, so ll and getRoot() return
      // the same object.
      LinearLayout ll = (LinearLayout) rootView;

      return new PopuSendTypeBinding((LinearLayout) rootView, ll, tvType1, tvType10, tvType11, tvType2, tvType3, tvType4, tvType5, tvType6, tvType7, tvType8, tvType9);
    }
    // getResourceName returns the package:type/entry name, which makes the message say which row
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}


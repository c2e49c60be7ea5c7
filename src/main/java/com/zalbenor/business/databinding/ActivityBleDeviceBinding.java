/*
 * Holds typed references to the views of the activity_ble_device layout: a progress bar, two
 * RecyclerViews, a status bar container, a tab strip, a title, a Toolbar and two text views, all
 * under a LinearLayout root. inflate creates the tree and delegates to bind. bind resolves each
 * view by id in a fixed order and either returns a fully populated holder or throws naming the
 * first id it could not find. Because every field is final and checked in bind, code using the
 * holder never needs to null-check these views.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

public final class ActivityBleDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final RecyclerView rvOtherDevice;

    @NonNull
    public final RecyclerView rvPrintDevice;

    @NonNull
    public final RelativeLayout statusBar;

    @NonNull
    public final TabLayout tabView;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAddDevice;

    @NonNull
    public final TextView tvSearchDevice;

    /**
     * Reachable only through bind, so no instance exists with an unchecked field.
     */
    private ActivityBleDeviceBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoad,
            @NonNull RecyclerView rvOtherDevice, @NonNull RecyclerView rvPrintDevice,
            @NonNull RelativeLayout statusBar, @NonNull TabLayout tabView, @NonNull TextView title,
            @NonNull Toolbar toolbar, @NonNull TextView tvAddDevice,
            @NonNull TextView tvSearchDevice) {
        this.rootView = rootView;
        this.pbLoad = pbLoad;
        this.rvOtherDevice = rvOtherDevice;
        this.rvPrintDevice = rvPrintDevice;
        this.statusBar = statusBar;
        this.tabView = tabView;
        this.title = title;
        this.toolbar = toolbar;
        this.tvAddDevice = tvAddDevice;
        this.tvSearchDevice = tvSearchDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the returned root is detached until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false on purpose. The optional parent only lends layout
        // params, and attaching happens in the step below, so a true flag with a null parent fails
        // in addView.
        View root = inflater.inflate(R.layout.activity_ble_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleDeviceBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its id.
        int id;
        // Each id is assigned just before its lookup, so after a break, id still holds the id that
        // failed. For example, if tab_view and title are both absent, the lookups for pb_load
        // through status_bar succeed, the tab_view lookup returns null, and id keeps tab_view's
        // value for the message.
        missingId: {
            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.rv_other_device;
            // rv_other_device and rv_print_device are separate ids, so the two lists must be
            // distinct views in the layout.
            RecyclerView rvOtherDevice = rootView.findViewById(id);
            if (rvOtherDevice == null) {
                break missingId;
            }

            id = R.id.rv_print_device;
            RecyclerView rvPrintDevice = rootView.findViewById(id);
            if (rvPrintDevice == null) {
                break missingId;
            }

            id = R.id.status_bar;
            RelativeLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tab_view;
            TabLayout tabView = rootView.findViewById(id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_add_device;
            TextView tvAddDevice = rootView.findViewById(id);
            if (tvAddDevice == null) {
                break missingId;
            }

            id = R.id.tv_search_device;
            TextView tvSearchDevice = rootView.findViewById(id);
            if (tvSearchDevice == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new ActivityBleDeviceBinding((LinearLayout) rootView, pbLoad, rvOtherDevice,
                    rvPrintDevice, statusBar, tabView, title, toolbar, tvAddDevice, tvSearchDevice);
        }
        // getResourceName gives the "package:type/entry" form. For example,
        // "com.zalbenor.business:id/pb_load" when the progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so a layout missing a required view fails at bind
        // time, not at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

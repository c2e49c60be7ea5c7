/*
 * Gives typed access to the xinye_tail_un_send layout, which has a LinearLayout root and a single
 * required TextView. The inflate overloads build the layout and pass its root to bind. bind looks
 * up tv_un_goods and throws a NullPointerException naming that id if the view is absent.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class XinyeTailUnSendBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvUnGoods;

    private XinyeTailUnSendBinding(LinearLayout rootView, TextView tvUnGoods) {
        this.rootView = rootView;
        this.tvUnGoods = tvUnGoods;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static XinyeTailUnSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static XinyeTailUnSendBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root, the view bind
        // expects, rather than the parent.
        View root = inflater.inflate(R.layout.xinye_tail_un_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static XinyeTailUnSendBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id = R.id.tv_un_goods;
        // A view with this id that is not a TextView causes a ClassCastException here instead of
        // the NullPointerException below.
        TextView tvUnGoods = (TextView) rootView.findViewById(id);
        if (tvUnGoods == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast happens only after the child is found, so a root of another class fails
        // here.
        return new XinyeTailUnSendBinding((LinearLayout) rootView, tvUnGoods);
    }
}

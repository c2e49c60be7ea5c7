/*
 * Inflates a list-style dialog layout and keeps its title, divider and RecyclerView in public
 * fields so the caller can populate them after building.
 */
package com.frame.core.widget.dialog.templet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.R;

public class ListTemplet implements Templet {
    public TextView tvTitle;
    public ImageView border1;
    public RecyclerView recyclerView;

    @Override
    public View buildTemplet(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_basice_list,null);
        tvTitle=view.findViewById(R.id.tv_title);
        border1=view.findViewById(R.id.iv_border_1);
        // findViewById returns null when the layout lacks the id, so these fields depend on the
        // layout's ids matching.
        recyclerView=view.findViewById(R.id.recyclerView);
        return view;
    }
}

// Stand-in for XUI (com.xuexiang.xui): a one-column options picker, shown as a single-choice
// dialog.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

/**
 * Lists the items' String.valueOf texts in a single-choice AlertDialog; a tap stores the index and
 * reports it, with zeros for columns two and three.
 */
public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private CharSequence mTitle;
    private int mSelected;
    private CharSequence[] mItems = new CharSequence[0];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
    }

    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    public void setPicker(T[] items) {
        mItems = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            mItems[i] = String.valueOf(items[i]);
        }
    }

    /** A tap on an option reports it; the picker closes unless the listener returns true. */
    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(mItems, mSelected, (dialog, which) -> {
                    mSelected = which;
                    if (!mListener.onOptionsSelect(((AlertDialog) dialog).getListView(), which, 0, 0)) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

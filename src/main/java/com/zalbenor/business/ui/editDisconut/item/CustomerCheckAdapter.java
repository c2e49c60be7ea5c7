/*
 * Inner adapter for the checkable customer list. It maps pinned header rows to CustomerHeaderItem
 * and all other rows to CustomerCheckItem. It also finds the row index of a letter's header for
 * the letter bar.
 */
package com.zalbenor.business.ui.editDisconut.item;

import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.ui.componentUI.customer.CustomerHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class CustomerCheckAdapter extends PinnedHeaderAdapter<String, CustomerBean> {
    CustomerCheckItem.Callback mCallback;

    public CustomerCheckAdapter(CustomerCheckItem.Callback callback) {
        super(new ArrayList<>());
        mCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end report type 2 and null entries report 0. Both fall to the else
        // branch of onCreateItem and get a CustomerCheckItem.
        if (position >= getData().size()) return 2;
        if (getData().get(position) == null) return 0;
        return getData().get(position).getType();
    }

    @Override
    public TAdapterItem<PinnedItem<String, CustomerBean>, ? extends ViewDataBinding> onCreateItem(int viewType) {
        if (viewType == 1) {
            return new CustomerHeaderItem();
        } else {
            return new CustomerCheckItem(mCallback);
        }
    }

    public int getSortLettersFirstPosition(String letter) {
        if (getData().size() == 0) {
            return -1;
        }
        int count = getData().size();
        List<PinnedItem<String, CustomerBean>> pinnedItemList = getData();
        // Linear scan that returns the first header row whose text equals the letter. It returns
        // -1 for an empty list or when no header matches.
        for (int i = 0; i < count; i++) {
            if (pinnedItemList.get(i).getType() == 1) {
                if (pinnedItemList.get(i).getHeader().equals(letter)) {
                    return i;
                }
            }
        }
        return -1;
    }
}

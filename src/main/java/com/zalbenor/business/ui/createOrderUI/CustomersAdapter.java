/*
 * Backs the customer list that groups customers under letter headers: its rows are pinned items
 * that are either a header string or a CustomerBean. getItemViewType reads each item's type, and
 * onCreateItem turns type 1 into a CustomerHeaderItem and anything else into a CustomerItem. Each
 * CustomerItem gets this adapter as its callback, so rows read the search keyword stored here
 * through setKeyword. getSortLettersFirstPosition lets a letter index find where a header sits.
 */
package com.zalbenor.business.ui.createOrderUI;

import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.ui.createOrderUI.item.CustomerHeaderItem;
import com.zalbenor.business.ui.createOrderUI.item.CustomerItem;
import com.zalbenor.data.model.CustomerBean;

import java.util.ArrayList;
import java.util.List;

public class CustomersAdapter extends PinnedHeaderAdapter<String, CustomerBean> implements CustomerItem.Callback {

    private String keyword = null;

    public CustomersAdapter() {
        super(new ArrayList<>());
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the end of the data get type 2, which onCreateItem treats like any
        // other non-header and builds a CustomerItem for.
        if (position == getData().size()) {
            return 2;
        } else if (position > getData().size()) {
            return 2;
        }
        return getData().get(position).getType();
    }

    @Override
    public TAdapterItem<PinnedItem<String, CustomerBean>, ? extends ViewDataBinding> onCreateItem(int viewType) {
        // Type 1 marks header items, as the header check in getSortLettersFirstPosition also
        // assumes.
        if (viewType == 1) {
            return new CustomerHeaderItem();
        }
        return new CustomerItem(this);
    }

    /**
     * Scans the list from the start and returns the index of the first header whose text equals
     * letters, or -1 if there is none. With data [default customer, header "A", ...], "A" returns
     * 1.
     */
    public int getSortLettersFirstPosition(String letters) {
        int position = -1;
        if (getData().size() == 0) {
            return position;
        }
        List<PinnedItem<String, CustomerBean>> list = getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 1) {
                if (list.get(i).getHeader().equals(letters)) {
                    return i;
                }
            }
        }
        return position;
    }
}

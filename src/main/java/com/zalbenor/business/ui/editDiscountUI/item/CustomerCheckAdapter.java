/*
 * Adapter for a list of PinnedItem entries, where type 1 is shown as a CustomerHeaderItem and
 * every other type as a CustomerCheckItem. All rows share one callback.
 * getSortLettersFirstPosition gives the letter bar the index to scroll to.
 */
package com.zalbenor.business.ui.editDiscountUI.item;

import androidx.databinding.ViewDataBinding;

import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.customer.CustomerBean;
import com.tellelin.lib.componentUI.customer.CustomerHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class CustomerCheckAdapter extends PinnedHeaderAdapter<String, CustomerBean> {
    /**
     * Passed into every row the adapter creates, so all rows report to one listener.
     */
    CustomerCheckItem.Callback mCallback;

    public CustomerCheckAdapter(CustomerCheckItem.Callback callback) {
        super(new ArrayList<>());
        this.mCallback = callback;
    }
    @Override
    public int getItemViewType(int position) {
        // An index past the data gives 2 and a null entry gives 0. Neither is 1, so both are built
        // as check rows.
        if (position >= getData().size())return 2;
        if (getData().get(position) == null) return 0;
        return getData().get(position).getType();
    }

    @Override
    public TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ? extends ViewDataBinding> onCreateItem(int viewType) {
        if (viewType == 1){
            return new CustomerHeaderItem();
        }else {
            return new CustomerCheckItem(mCallback);
        }
    }
    /**
     * 根据首字母获取其第一次出现的分组标题位置
     */
    public int getSortLettersFirstPosition(String letter) {

        // An empty list and a missing letter both give -1, which callers treat as "do not scroll".
        if (getData().size() == 0) return -1;
        List<PinnedItem<String, CustomerBean>> list = getData();
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            // Only header entries (type 1) are compared, and the scan stops at the first match.
            if (list.get(i).getType() == 1 && list.get(i).getHeader().equals(letter)) {
                position = i;
                break;
            }
        }
        return position;
    }
}

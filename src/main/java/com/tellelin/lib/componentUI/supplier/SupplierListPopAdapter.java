/*
 * Feeds the supplier pop-up list, starting from an empty list. Each PinnedItem type maps to a row
 * item: type 1 becomes a header, and every other type becomes a supplier row sharing the adapter's
 * Callback. It can also find the position of a letter's header so the list can jump to it.
 */
package com.tellelin.lib.componentUI.supplier;

import androidx.databinding.ViewDataBinding;

import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.supplier.SupplierListBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierListPopAdapter extends PinnedHeaderAdapter<String, SupplierListBean.SupplierBean> {

    private Supplier2Item.Callback mCallback;

    public SupplierListPopAdapter(Supplier2Item.Callback callback) {
        super(new ArrayList<>());
        mCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the data report type 2 and null entries report type 0; both
        // become supplier rows in onCreateItem.
        if (position >= getData().size()) {
            return 2;
        } else if (getData().get(position) == null) {
            return 0;
        }
        return getData().get(position).getType();
    }

    @Override
    public TAdapterItem<PinnedItem<String, SupplierListBean.SupplierBean>, ? extends ViewDataBinding> onCreateItem(int itemType) {

        // Only type 1 gets a header; every other type, including 0 and 2, gets a Supplier2Item.
        if(itemType == 1){
            return new SupplierHeaderItem();
        }else {
            return new Supplier2Item(mCallback);
        }
    }

    /**
     * 根据字母来获取第一次出现这个字母的index
     */
    public int getSortLettersFirstPosition(String letter) {
        // Scans in order for the first type-1 item whose header equals the letter, and returns -1
        // for an empty list or no match. For example, with [header "A", supplier, header "B"], "B"
        // gives 2.
        if (getData().size() == 0) {
            return -1;
        }
        int index = -1;
        List<PinnedItem<String, SupplierListBean.SupplierBean>> list = getData();
        for (int i = 0; i < list.size(); i++) {
            PinnedItem<String, SupplierListBean.SupplierBean> pinnedItem = list.get(i);
            if (pinnedItem.getType() == 1 && pinnedItem.getHeader().equals(letter)) {
                index = i;
                break;
            }
        }
        return index;
    }

}

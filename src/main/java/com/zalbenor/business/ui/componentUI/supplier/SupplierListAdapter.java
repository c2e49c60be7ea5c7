/*
 * Adapts a flat list of pinned items, where type 1 marks a letter header and any other type a
 * supplier row, and maps each type to its row binder. It also finds where a letter's header sits
 * so the index bar can scroll to it.
 */
package com.zalbenor.business.ui.componentUI.supplier;

import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierListAdapter extends PinnedHeaderAdapter<String, SupplierListBean.SupplierBean> {

    private Supplier2Item.Callback mCallback;

    protected SupplierListAdapter(Supplier2Item.Callback callback) {
        super(new ArrayList<>());
        mCallback = callback;
    }

    @Override
    public TAdapterItem<PinnedItem<String, SupplierListBean.SupplierBean>, ? extends ViewDataBinding> onCreateItem(int viewType) {

        // Only type 1 gets a header binder. Every other type, including 0 and 2, gets a supplier
        // row sharing the adapter's callback.
        if (viewType == 1) { // 字母头
            return new SupplierHeaderItem();
        } else {
            return new Supplier2Item(mCallback);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the data size report type 2, and null entries report 0.
        // onCreateItem treats both as supplier rows.
        if (position >= getData().size()) {
            return 2;
        } else {
            if(getData().get(position) != null){
                return getData().get(position).getType();
            }
            return 0;
        }
    }


    public int getSortLettersFirstPosition(String letter) {
        int position = -1;
        if (getData().size() == 0) {
            return position;
        }
        List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> datas = getData();
        // Scans forward and returns the first header whose text equals the letter, or -1 when the
        // list is empty or no header matches. For example, [A, a1, B, b1] with "B" gives 2.
        for (int index = 0; index < datas.size(); index++) {
            if (datas.get(index).getType() == 1
                    && datas.get(index).getHeader().equals(letter)) {
                position = index;
                break;
            }
        }
        return position;
    }
}

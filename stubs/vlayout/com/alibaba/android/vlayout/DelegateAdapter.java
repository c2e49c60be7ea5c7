// Stand-in for vlayout (com.alibaba.android.vlayout): one RecyclerView adapter made of the
// sub-adapters' items in order.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each (sub-adapter, view type) pair gets its own view type here, numbered from 0 in the order
 * first seen. A change in any sub-adapter refreshes the whole list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<int[]> mViewTypes = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    // The layout manager is ignored here, unlike vlayout, whose DelegateAdapter keeps it and hands
    // it each sub-adapter's layout helper.
    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    // onCreateLayoutHelper is never called in this stub, while vlayout's setAdapters collects each
    // sub-adapter's helper for the layout manager.
    public void setAdapters(List<Adapter> adapters) {
        for (Adapter adapter : mAdapters) {
            adapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapters.clear();
        mAdapters.addAll(adapters);
        for (Adapter adapter : mAdapters) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** {index of the sub-adapter, position inside it}. */
    private int[] locate(int position) {
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int[] key = {at[0], mAdapters.get(at[0]).getItemViewType(at[1])};
        for (int i = 0; i < mViewTypes.size(); i++) {
            if (mViewTypes.get(i)[0] == key[0] && mViewTypes.get(i)[1] == key[1]) {
                return i;
            }
        }
        mViewTypes.add(key);
        return mViewTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int[] key = mViewTypes.get(viewType);
        return mAdapters.get(key[0]).onCreateViewHolder(parent, key[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        mAdapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    /** A section of the list; its layout helper says how the section is laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}

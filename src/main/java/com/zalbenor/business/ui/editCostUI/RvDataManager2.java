/*
 * Wraps a RecyclerView configured through the nested Builder: the constructor picks a layout
 * manager from the span size, and the adapter is created lazily by bindData on the first non-empty
 * list. Each row item comes from the supplied CreateAdapterItem factory. getData reads through the
 * adapter, so it stays empty until bindData or setAdapter has supplied one.
 */
package com.zalbenor.business.ui.editCostUI;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.adapter.CreateAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class RvDataManager2<T> {

    private RecyclerView recyclerView;
    private boolean autoBindView = true;
    private BaseRvAdapter<T> adapter;
    private LinearLayoutManager manager;
    private CreateAdapterItem<T> rvAdapterItem;


    private RvDataManager2() {

    }

    private RvDataManager2(Builder<T> builder) {
        recyclerView = builder.recyclerView;
        rvAdapterItem = builder.item;
        // A span size of 0, the Builder default, leaves the RecyclerView's layout manager
        // untouched, so manager stays null and getManager returns null.
        if (builder.spanSize != 0) {
            setSpanSizeAndScrollListener(builder.spanSize);
        }
        autoBindView = builder.autoBindView;
    }

    private void setSpanSizeAndScrollListener(int spanSize) {
        // Any span size below 2, negatives included, gives a plain vertical list; 2 or more gives
        // a grid with that many columns.
        if (spanSize < 2) {
            manager = new LinearLayoutManager(recyclerView.getContext());
        } else {
            manager = new GridLayoutManager(recyclerView.getContext(), spanSize);
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Only the position one past the last data item takes the full width: with 10
                    // items and 3 spans, position 10 spans 3 columns while positions 0 to 9 take
                    // one each.
                    return getData().size() == position ? ((GridLayoutManager) manager).getSpanCount() : 1;
                }
            });
        }
        recyclerView.setLayoutManager(manager);
    }


    public void setAdapter(BaseRvAdapter<T> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public BaseRvAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        // Without an adapter a new empty list is returned, so anything added to it is not kept.
        return adapter != null ? adapter.getData() : new ArrayList<>();
    }

    public LinearLayoutManager getManager() {
        return manager;
    }

    public void bindData(List<T> data) {
        // An empty list is ignored. It neither clears an existing adapter nor creates one, so this
        // method cannot empty the list.
        if (data.size() > 0) {
            if (adapter != null) {
                adapter.setData(data);
            } else {
                newAdapter(data);
            }
        }
    }

    private void newAdapter(List<T> data) {
        adapter = new BaseRvAdapter<T>(data, false) {
            @Override
            public AdapterItem<T> onCreateItem(int position) {
                // Each created row asks the builder's factory for its item. rvAdapterItem must be
                // set before the first non-empty bindData, or creating a row fails.
                return rvAdapterItem.getAdapterItem();
            }
        };
        recyclerView.setAdapter(adapter);
    }


    public static class Builder<T> {
        private RecyclerView recyclerView;
        private CreateAdapterItem<T> item;
        private int spanSize;
        private boolean autoBindView = true;

        public Builder() {
        }

        public Builder<T> setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder<T> setRvAdapterItem(CreateAdapterItem<T> item) {
            this.item = item;
            return this;
        }

        public Builder<T> setSpansize(int spanSize) {
            this.spanSize = spanSize;
            return this;
        }

        public Builder<T> setAutoBindView(boolean autoBindView) {
            this.autoBindView = autoBindView;
            return this;
        }

        /**
         * setRecyclerView must be called before build whenever a non-zero span size is set,
         * because the constructor reads the RecyclerView's context.
         */
        public RvDataManager2<T> build() {
            return new RvDataManager2<>(this);
        }
    }
}

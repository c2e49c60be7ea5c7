/*
 * Generic RecyclerView adapter that keeps a list of T and hands row views to TAdapterItem objects
 * from the subclass's onCreateItem. Creating a holder inflates the item's layout, binds it with
 * data binding, then calls initItemViews and onSetViews once. Each bind calls onUpdateViews, or
 * onChangePartViews when a Bundle payload arrives. Every list edit changes mData first and then
 * sends the matching RecyclerView notification, so the animations match the data.
 */
package com.zalbenor.business.basic.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so each bind casts the holder to the inner holder class.
 */
public abstract class TBaseRvAdapter<T> extends RecyclerView.Adapter implements TAdapter<T> {

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater mInflater;
    private List<T> mData;

    protected TBaseRvAdapter(List<T> mData) {
        // A null list becomes an empty ArrayList so the edit methods can add to it, while a given
        // list is kept as is, so edits here also show in the caller's list.
        this.mData = mData == null ? new ArrayList<>() : mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }

        // Each holder owns one TAdapterItem for its whole life, and the item is reused across
        // rebinds.
        TAdapterItem<T, ? extends ViewDataBinding> item = onCreateItem(viewType);
        return new RcvAdapterItemViewHolder(mInflater.inflate(item.getLayoutResId(), parent, false), item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or beyond mData.size() bind with null data instead of throwing, so an item
        // must handle null.
        if (position < mData.size()) {
            ((RcvAdapterItemViewHolder) holder).getItem().onUpdateViews(mData.get(position), position);
        } else {
            ((RcvAdapterItemViewHolder) holder).getItem().onUpdateViews(null, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView passes an empty payload list for a full rebind, which falls back to
        // onUpdateViews.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position < mData.size()) {
                // Only the first payload is read. A position outside the list does nothing.
                Object obj = payloads.get(0);
                if (obj instanceof Bundle) {
                    ((RcvAdapterItemViewHolder) holder).getItem().onChangePartViews(mData.get(position), (Bundle) obj, position);
                } else {
                    throw new IllegalArgumentException("暂只支持Bundle类型的payload");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // setData can store null, so the count treats a null list as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void setDataWithoutNotify(List<T> mData) {
        this.mData = mData;
    }

    @Override
    public List<T> getData() {
        return mData;
    }

    @Override
    public void addItem(int index, T item) {
        // Inserts only when index is at most the current size, so appending through this overload
        // is allowed.
        if (index <= mData.size()) {
            mData.add(index, item);
            notifyItemInserted(index);
        }
    }

    @Override
    public void addItem(T item) {
        // The size is read before adding, so with 3 items the new one is inserted and notified at
        // index 3.
        int index = mData.size();
        mData.add(item);
        notifyItemInserted(index);
    }

    @Override
    public T removeItem(int index) {
        T t = null;
        if (index < mData.size()) {
            t = mData.remove(index);
            notifyItemRemoved(index);
            // Rows after the removed one shift up and their layoutPosition changes. Removing index
            // 1 from 5 items leaves 4, so range (1, 3) rebinds positions 1 to 3.
            notifyItemRangeChanged(index, mData.size() - index);
        }

        return t;
    }

    @Override
    public boolean removeItem(T item) {
        // The index is looked up before removing; remove deletes the first equal element, which is
        // the one indexOf found.
        int index = mData.indexOf(item);
        boolean result = mData.remove(item);
        if (result)
            notifyItemRemoved(index);

        return result;
    }

    @Override
    public void itemsClear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void addAll(List<T> items) {
        // Start is the old size, so appending 2 items to 5 notifies positions 5 and 6.
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void addAll(int index, List<T> items) {
        // Unlike addItem(int, T), the index is not checked, and List.addAll throws
        // IndexOutOfBoundsException when it is beyond the size.
        mData.addAll(index, items);
        notifyItemRangeInserted(index, items.size());
    }

    @Override
    public void removeSubList(int fromIndex, int size) {
        int toIndex = fromIndex + size;
        // Removes only when toIndex does not exceed the size. A range reaching the last item is
        // removed too.
        if (toIndex <= mData.size()) {
            // subList is a view, so clearing it removes the range from mData itself; fromIndex 2
            // with count 3 removes positions 2 to 4.
            mData.subList(fromIndex, toIndex).clear();
            notifyItemRangeRemoved(fromIndex, size);
        }
    }

    @Override
    public void swap(int fromPosition, int toPosition) {
        Collections.swap(mData, fromPosition, toPosition);
        // After the move, rows from the smaller index to the end are rebound so they get their new
        // positions. Swapping 1 and 4 in 6 items rebinds positions 1 to 5.
        notifyItemMoved(fromPosition, toPosition);
        //拖拽后的数据刷新
        if (fromPosition < toPosition) {
            notifyItemRangeChanged(fromPosition, getItemCount() - fromPosition);
        } else {
            notifyItemRangeChanged(toPosition, getItemCount() - toPosition);
        }
    }


    private class RcvAdapterItemViewHolder extends RecyclerView.ViewHolder {

        private TAdapterItem<T, ? extends ViewDataBinding> mItem;

        private RcvAdapterItemViewHolder(View itemView, TAdapterItem<T, ? extends ViewDataBinding> item) {
            super(itemView);
            this.mItem = item;

            // The tag is set only on ViewGroup roots and only when none is set yet, so an existing
            // tag is kept.
            if (itemView instanceof ViewGroup) {
                if (itemView.getTag(R.id.tag_screen) == null) {
                    itemView.setTag(R.id.tag_screen, "666");
                }
            }

            // initItemViews runs first so that onSetViews can use the binding the item has stored.
            mItem.initItemViews(DataBindingUtil.bind(itemView));
            mItem.onSetViews();
        }

        private TAdapterItem<T, ? extends ViewDataBinding> getItem() {
            return mItem;
        }
    }
}

/*
 * Keeps the list of rows for a RecyclerView and pairs each view holder with the AdapterItem that
 * onCreateItem gives for its view type. The item looks up its views and sets its listeners once,
 * when the holder is made, and then gets the row's data on every bind. Edits go through the
 * IAdapter methods. These change the list in place and send the matching insert, remove or change
 * notice, so RecyclerView updates only the rows touched.
 */
package com.frame.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose rows are AdapterItems: each view holder keeps the item that
 * onCreateItem returned for its view type, and every bind is handed to that item.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAdapter<T> {

    private List<T> mData;

    protected BaseRvAdapter(List<T> data) {
        // A null list becomes an empty one, so the edit methods can work on mData from the start.
        mData = data != null ? data : new ArrayList<T>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem<T> item = onCreateItem(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        return new ItemViewHolder(view, item);
    }

    /**
     * A position past the end of the list binds null instead of throwing, so an AdapterItem must
     * accept null data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).mItem.onUpdateViews(position < mData.size() ? mData.get(position) : null, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public List<T> getData() {
        return mData;
    }

    @Override
    public void setData(List<T> items) {
        // The list is kept as given, not copied, so later outside changes to it reach the adapter
        // without any notice.
        mData = items;
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int location) {
        return mData.get(location);
    }

    @Override
    public void addAll(List<T> list) {
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public void addAll(int location, List<T> list) {
        mData.addAll(location, list);
        notifyItemRangeInserted(location, list.size());
    }

    @Override
    public void addItem(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    @Override
    public void addItem(int location, T item) {
        mData.add(location, item);
        notifyItemInserted(location);
    }

    @Override
    public boolean removeItem(T item) {
        // The index is looked up before the removal, because afterwards the item can no longer be
        // found. If the item is missing, remove returns false and no notice is sent.
        int index = mData.indexOf(item);
        boolean removed = mData.remove(item);
        if (removed) notifyItemRemoved(index);
        return removed;
    }

    @Override
    public T removeItem(int location) {
        T item = mData.remove(location);
        notifyItemRemoved(location);
        // Rows after the removed one move up by one, so they are rebound to their new positions.
        // Removing position 2 from 6 rows leaves 5 and rebinds the 3 rows from position 2 on.
        notifyItemRangeChanged(location, mData.size() - location);
        return item;
    }

    @Override
    public void removeSubList(int index, int size) {
        // Clearing the sublist view removes the rows from mData itself: index 1 with size 3 drops
        // rows 1, 2 and 3.
        mData.subList(index, index + size).clear();
        notifyItemRangeRemoved(index, size);
    }

    @Override
    public void swap(int index1, int index2) {
        Collections.swap(mData, index1, index2);
        // Both rows are refreshed in place; no move notice is sent.
        notifyItemChanged(index1);
        notifyItemChanged(index2);
    }

    @Override
    public void itemsClear() {
        mData.clear();
        notifyDataSetChanged();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final AdapterItem<T> mItem;

        private ItemViewHolder(View itemView, AdapterItem<T> item) {
            super(itemView);
            mItem = item;
            // Runs once per holder: the views are looked up, then their listeners are set.
            mItem.initItemViews(itemView);
            mItem.onSetViews();
        }
    }
}

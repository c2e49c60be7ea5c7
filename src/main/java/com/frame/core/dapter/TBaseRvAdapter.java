/*
 * Binds a list of models to a RecyclerView by handing each row to a TAdapterItem that a subclass
 * creates per view type. onCreateViewHolder asks onCreateItem for an item, inflates that item's
 * layout and wraps both in a holder that scales and binds the view once. Each later bind passes
 * the model at the row's position to that item. The mutators change the backing list first and
 * then send the matching fine-grained notification. Editing the list returned by getData() without
 * a notify leaves the RecyclerView's item count out of step with the data.
 */
package com.frame.core.dapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TBaseRvAdapter<T> extends RecyclerView.Adapter implements TAdapter<T> {

    private LayoutInflater mInflater;
    /**
     * Backing list, shared with callers through getData(); the constructor replaces a null
     * argument with an empty list.
     */
    private List<T> mData;

    protected TBaseRvAdapter(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and reused for every
        // later holder.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }

        // Each holder gets its own new item, which supplies the layout id and later owns that
        // row's binding.
        TAdapterItem<T, ? extends ViewDataBinding> item = onCreateItem(viewType);
        View view = mInflater.inflate(item.getLayoutResId(), parent, false);
        return new RcvAdapterItemViewHolder(view, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows past the end of the list are still bound, with a null model, so onUpdateViews must
        // accept null.
        if (position < mData.size()) {
            ((RcvAdapterItemViewHolder) holder).getItem().onUpdateViews(mData.get(position), position);
        } else {
            ((RcvAdapterItemViewHolder) holder).getItem().onUpdateViews(null, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is used and it must
        // be a Bundle; positions past the list end are left untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position < mData.size()) {
                Object payload = payloads.get(0);
                if (payload instanceof Bundle) {
                    ((RcvAdapterItemViewHolder) holder).getItem().onChangePartViews(mData.get(position), (Bundle) payload, position);
                } else {
                    throw new IllegalArgumentException("暂只支持Bundle类型的payload");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }


    @Override
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void setDataWithoutNotify(List<T> data) {
        mData = data;
    }

    @Override
    public List<T> getData() {
        return mData;
    }

    @Override
    public void addItem(int position, T bean) {
        // Inserts before an existing row, or appends when position equals size().
        if (position <= mData.size()) {
            // With 3 items, position 4 fails the check, and nothing is added or notified.
            mData.add(position, bean);
            notifyItemInserted(position);
        }
    }

    @Override
    public void addItem(T bean) {
        // Size is read before the add, so it equals the index of the new row.
        int pos = mData.size();
        mData.add(bean);
        notifyItemInserted(pos);
    }

    @Override
    public T removeItem(int position) {
        if (position < mData.size()) {
            T remove = mData.remove(position);
            notifyItemRemoved(position);
            // Rebinds every row that shifted up so its position argument is current; for example,
            // with 5 items, removing position 1 leaves 4 and rebinds rows 1 to 3.
            notifyItemRangeChanged(position, mData.size() - position);
            return remove;
        }
        // Out-of-range positions return null without any notification.
        return null;
    }

    @Override
    public boolean removeItem(T bean) {
        // The index is taken before removal because the notification needs it; remove(Object)
        // drops only the first equal element.
        int index = mData.indexOf(bean);
        boolean flag = mData.remove(bean);
        if (flag) {
            notifyItemRemoved(index);
        }
        return flag;
    }

    @Override
    public void itemsClear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void addAll(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        //range  范围的  (不然默认刷新全部)
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public void addAll(int position, List<T> data) {
        // Position must lie within 0..size() as List.addAll requires; the notification covers
        // data.size() rows starting there.
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    @Override
    public void removeSubList(int fromIndex, int length) {
        // Ranges that run past the end are ignored; with 5 items, fromIndex 2 and length 3 clears
        // rows 2 to 4 through the subList view.
        if (fromIndex + length <= mData.size()) {
            mData.subList(fromIndex, fromIndex + length).clear();
            notifyItemRangeRemoved(fromIndex, length);
        }
    }

    @Override
    public void swap(int from, int to) {
        // The move notification animates the swap, and the range change rebinds from the smaller
        // index to the end so each row receives its new position.
        Collections.swap(mData, from, to);
        notifyItemMoved(from, to);
        if (from < to) {
            notifyItemRangeChanged(from, getItemCount() - from);
        } else {
            notifyItemRangeChanged(to, getItemCount() - to);
        }
    }

    /**
     * Each holder keeps the TAdapterItem created for it, so every bind reuses that item's binding
     * and listeners.
     */
    private class RcvAdapterItemViewHolder extends RecyclerView.ViewHolder {
        private TAdapterItem<T, ? extends ViewDataBinding> mItem;

        private RcvAdapterItemViewHolder(View itemView, TAdapterItem<T, ? extends ViewDataBinding> item) {
            super(itemView);
            mItem = item;
            if (itemView instanceof ViewGroup) {
                // A non-null tag marks a view already scaled by ScreenAdapterTools, so each view
                // is scaled only once.
                if (itemView.getTag(R.id.tag_screen) == null) {
                    itemView.setTag(R.id.tag_screen, "666");
                    ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView, new CustomConversion());
                }
            }
            // The binding is attached before onSetViews, so listeners can be set on views that are
            // already bound.
            mItem.initItemViews(DataBindingUtil.bind(itemView));
            mItem.onSetViews();
        }

        private TAdapterItem<T, ? extends ViewDataBinding> getItem() {
            return mItem;
        }
    }
}

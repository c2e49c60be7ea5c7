/*
 * Fills a ViewPager with one inflated page per data entry, each driven by its own AdapterItem kept
 * in the page view's tag. Every page asks onCreateItem for view type 0. A lazy adapter leaves a
 * new page unbound and binds it when setPrimaryItem makes it current. mPrimaryItem tracks the last
 * current page, so the same page is not rebound on every call.
 */
package com.frame.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter with one AdapterItem per page. A lazy adapter binds a page's data only when
 * it becomes the current page; otherwise each page is bound as soon as it is created.
 * notifyDataSetChanged rebuilds every page, so pages always show the current data.
 */
public abstract class CommPagerAdapter<T> extends PagerAdapter {

    private List<T> mData;
    private final boolean mIsLazy;
    /**
     * The page view that was last made current. It is cleared when that page is destroyed, so a
     * recreated page counts as new.
     */
    private Object mPrimaryItem;

    public CommPagerAdapter(List<T> data, boolean isLazy) {
        mData = data != null ? data : new ArrayList<T>();
        mIsLazy = isLazy;
    }

    public abstract AdapterItem<T> onCreateItem(int viewType);

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // No notice is sent here; call notifyDataSetChanged afterwards so the pager rebuilds its
        // pages.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AdapterItem<T> item = onCreateItem(0);
        View view = LayoutInflater.from(container.getContext()).inflate(item.getLayoutResId(), container, false);
        // The tag lets setPrimaryItem find the page's AdapterItem from the view alone.
        view.setTag(item);
        item.initItemViews(view);
        item.onSetViews();
        if (!mIsLazy) item.onUpdateViews(mData.get(position), position);
        container.addView(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (mIsLazy && object != mPrimaryItem) {
            ((AdapterItem<T>) ((View) object).getTag()).onUpdateViews(mData.get(position), position);
        }
        mPrimaryItem = object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (object == mPrimaryItem) mPrimaryItem = null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports itself as gone, so notifyDataSetChanged destroys and recreates all
        // pages instead of keeping stale ones.
        return POSITION_NONE;
    }
}

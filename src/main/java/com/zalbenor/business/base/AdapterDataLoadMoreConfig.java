/*
 * Drives a paged list in which one shared footer view model sits at the end of the observable list
 * while more pages can load. The item binding gives that footer the loading_more layout and every
 * other item the layout passed in. The load-more command advances the page only when the list is
 * non-empty and holds the footer, then tells its listener. The refresh command resets the page and
 * clears requestComplete until finishRefresh sets it. Callers return results through addAllData,
 * finishLoad and finishRefresh.
 */
package com.zalbenor.business.base;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.zalbenor.business.R;

import java.util.List;

public class AdapterDataLoadMoreConfig<T extends LoadMoreViewModel> {

    public final ObservableList<T> list = new ObservableArrayList<>();
    //界面对应变量会设置为true
    public final ObservableBoolean requestComplete = new ObservableBoolean(false);
    public final ItemBinding<T> itemBinding;
    private final T loadMoreViewModel;
    private OnLoadMoreListener onLoadMoreListener;
    private OnRefreshListener onRefreshListener;
    private final PageUtil page;

    public final BindingCommand<Integer> onLoadMoreCommand;
    public final BindingCommand<Boolean> onRefreshCommand;

    public AdapterDataLoadMoreConfig(final int layoutId, T loadMoreViewModel) {
        this.loadMoreViewModel = loadMoreViewModel;
        this.itemBinding = ItemBinding.of(((itemBinding, position, item) -> {
            itemBinding.variableId(3);
            // This compares references, so only the exact footer instance gets the footer layout,
            // even if another item equals it.
            if (list.get(position) == loadMoreViewModel) {
                itemBinding.layoutRes(R.layout.loading_more);
            } else {
                itemBinding.layoutRes(layoutId);
            }
        }));
        page = new PageUtil();
        onLoadMoreCommand = new BindingCommand<>(integer -> {
            // Scroll events are ignored once the footer is gone, so the page is not advanced after
            // a batch was added with isTail false.
            if (list.size() > 0 && list.contains(loadMoreViewModel)) {
                page.nextPage();
                loadMoreViewModel.startLoad();
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.loadMore(page);
                }
            }
        });
        onRefreshCommand = new BindingCommand<>(() -> {
            page.indexPage();
            // The flag goes false here so the bound view sees it change to true again when
            // finishRefresh runs.
            requestComplete.set(false);
            if (onRefreshListener != null) {
                onRefreshListener.refresh(page);
            }
        });
    }

    public AdapterDataLoadMoreConfig<T> setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public AdapterDataLoadMoreConfig<T> setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        return this;
    }

    public void clearData() {
        list.clear();
    }

    public void addAllData(List<T> dataItems, boolean isTail) {
        // The footer is removed first so new items land before it. isTail true puts it back at the
        // end, and false leaves it out, which stops further load-more.
        list.remove(loadMoreViewModel);
        list.addAll(dataItems);
        if (isTail && !list.contains(loadMoreViewModel)) {
            list.add(loadMoreViewModel);
        }
    }

    public int getCurrentPage() {
        return page.getIntCurrentPage();
    }

    public String getPageSize() {
        return page.getPageSize();
    }

    public interface OnLoadMoreListener {
        void loadMore(PageUtil page);
    }

    public interface OnRefreshListener {
        void refresh(PageUtil page);
    }

    public void finishLoad() {
        this.loadMoreViewModel.finishLoad();
    }

    public void finishRefresh() {
        this.requestComplete.set(true);
    }
}

/*
 * Footer view model for a paged list that exposes a progress flag and a tip text and switches them
 * between loading and finished states. Its two binding commands capture the bound TextView and
 * ProgressBar. This lets showLoadMore and hideLoadMore change the title's visibility directly, and
 * both do nothing until a text view has been bound.
 */
package com.zalbenor.business.base;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.mvvm.binding.command.BindingCommand;

public abstract class LoadMoreViewModel extends BaseViewModel {

    private TextView loadTitle;
    private ProgressBar mProgressBar;

    public ObservableBoolean visiProgress = new ObservableBoolean(false);
    public ObservableField<String> loadMoreTip = new ObservableField<>("滑到底部加载");
    public BindingCommand<ProgressBar> progressBarBindingCommand = new BindingCommand<>(progressBar -> mProgressBar = progressBar);
    public BindingCommand<TextView> textViewBindingCommand = new BindingCommand<>(textView -> loadTitle = textView);

    public LoadMoreViewModel(Context context) {
        super(context);
    }

    public void finishLoad() {
        visiProgress.set(false);
        loadMoreTip.set("数据加载完毕");
    }

    public void showLoadMore() {
        if (loadTitle != null) {
            loadTitle.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadMore() {
        visiProgress.set(false);
        if (loadTitle != null) {
            loadTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The list config's load-more command calls this right after advancing the page and before
     * notifying its listener.
     */
    public void startLoad() {
        visiProgress.set(true);
        loadMoreTip.set("加载中...");
    }
}

/*
 * Provides a history page that only inflates fragment_hist_draft. Its parameter, data and observer
 * hooks are empty, so it loads nothing and reacts to nothing.
 */
package com.zalbenor.business.ui.historyUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentHistDraftBinding;

public class HistDraftFragment extends NBaseDataFragment<FragmentHistDraftBinding> {
    public static HistDraftFragment newInstance() {
        return new HistDraftFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hist_draft;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }
}

/*
 * Shows the stock-edit page for a single StockDetailBean. newInstance puts the bean in the
 * fragment arguments, initParam reads it back into a field, and initViewModel passes that field to
 * a new DepotPageViewModel. The fragment then watches the view model's finishPage flag and closes
 * the host activity when the flag changes.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.Observable;

import com.frame.core.mvvm.base.NewBaseFragment;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentDepotStockEditBinding;
import com.zalbenor.data.model.StockDetailBean;

public class DepotPageFragment extends NewBaseFragment<FragmentDepotStockEditBinding,
        DepotPageViewModel> {
    private StockDetailBean bean;

    public DepotPageFragment() {

    }

    public static DepotPageFragment newInstance(StockDetailBean bean) {
        DepotPageFragment fragment = new DepotPageFragment();
        Bundle bundle = new Bundle();
        // The bean is stored as a Parcelable under the key "param", and initParam reads it back
        // with the same key. If the two keys differ, bean stays null.
        bundle.putParcelable("param", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewObservable() {
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change to finishPage finishes the activity, whatever the new value is. This
                // is why the view model flips the flag instead of setting it to true.
                requireActivity().finish();
            }
        });
    }

    @Override
    public DepotPageViewModel initViewModel() {
        // Passes whatever initParam stored. bean is null when the fragment has no arguments.
        return new DepotPageViewModel(getContext(), bean);
    }

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("param");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_depot_stock_edit;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}

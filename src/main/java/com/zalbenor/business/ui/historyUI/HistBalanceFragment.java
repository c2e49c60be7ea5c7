/*
 * Shows the settled order history list with four date filter buttons. Each button marks itself as
 * checked and runs the matching command on BalanceHistViewModel. The fragment only sets up the
 * RecyclerView and the button behaviour and leaves loading to the view model commands. During
 * setup a simulated click on the today button selects it and triggers the first load.
 */
package com.zalbenor.business.ui.historyUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseFragment;
import com.zalbenor.business.databinding.FragmentHistBalanceBinding;
import com.zalbenor.business.ui.historyUI.vm.BalanceHistViewModel;
import com.zalbenor.business.util.SpacesItemDecoration;

public class HistBalanceFragment extends NBaseFragment<FragmentHistBalanceBinding, BalanceHistViewModel> {

    public static HistBalanceFragment newInstance() {
        return new HistBalanceFragment();
    }

    @Override
    public BalanceHistViewModel initViewModel() {
        return new BalanceHistViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(10, 24, 24, 5));
    }

    @Override
    public void initViewObservable() {
        binding.tvToday.setOnClickListener(view -> {
            // The checked state is set before the command runs, so the highlighted button always
            // matches the last filter requested.
            setTimeBg(binding.tvToday);
            viewModel.toDay.execute();
        });
        binding.tvYesterday.setOnClickListener(view -> {
            setTimeBg(binding.tvYesterday);
            viewModel.yesterDay.execute();
        });
        binding.tvSevenDay.setOnClickListener(view -> {
            setTimeBg(binding.tvSevenDay);
            viewModel.sevenDay.execute();
        });
        binding.tvCustomDay.setOnClickListener(view -> {
            setTimeBg(binding.tvCustomDay);
            viewModel.customDay.execute();
        });

        // Runs only after all four listeners are attached, so the simulated click goes through the
        // today handler and starts the initial query.
        binding.tvToday.performClick();

        // Only empties the customer field; no query is run from this listener.
        binding.ivClear.setOnClickListener(view -> binding.etCustomer.setText(""));
    }

    /**
     * Makes the four CheckedTextViews act like a radio group: it unchecks all of them, then checks
     * only the one passed in.
     */
    private void setTimeBg(CheckedTextView view) {
        binding.tvToday.setChecked(false);
        binding.tvYesterday.setChecked(false);
        binding.tvSevenDay.setChecked(false);
        binding.tvCustomDay.setChecked(false);

        view.setChecked(true);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hist_balance;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}

/*
 * Shows the launch image, then after 1500 ms posts LaunchEvent.Page(true) on the default EventBus.
 * The delayed post is queued on the view in onViewCreated and removed in onDestroyView, so a view
 * destroyed before the delay ends posts nothing.
 */
package com.zalbenor.business.ui.launchUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentLaunchBinding;
import com.zalbenor.business.event.LaunchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The splash page: shows the launch image for a moment, then asks LaunchViewModel for the next
 * page (guide on a new version, else login or main).
 */
public class LaunchFragment extends Fragment {
    private static final long SHOW_TIME = 1500L;

    private FragmentLaunchBinding mBinding;
    /**
     * The Runnable is kept in one field so the exact instance that was posted can be removed
     * later. A new lambda would not match it.
     */
    private final Runnable next = () -> EventBus.getDefault().post(new LaunchEvent.Page(true));

    public static LaunchFragment newInstance() {
        return new LaunchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentLaunchBinding.inflate(inflater, container, false);
        mBinding.img.setImageResource(R.mipmap.ic_launch);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.postDelayed(next, SHOW_TIME);
    }

    @Override
    public void onDestroyView() {
        // The root is the same view the runnable was posted on in onViewCreated, so this cancels
        // any post that is still pending.
        mBinding.getRoot().removeCallbacks(next);
        super.onDestroyView();
    }
}

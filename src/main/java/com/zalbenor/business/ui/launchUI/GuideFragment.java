/*
 * Shows three guide images in a pager, using the list of drawable ids as the page data. Each page
 * is drawn by a GuideImageItem built with true. The binding is inflated without attaching to the
 * container, because the fragment manager adds the returned root itself.
 */
package com.zalbenor.business.ui.launchUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.CommPagerAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentGuideBinding;

import java.util.Arrays;

/**
 * The first-run guide: one page per guide image; tapping a page asks LaunchViewModel to go on
 * (GuideImageItem posts LaunchEvent.Page(false)).
 */
public class GuideFragment extends Fragment {

    /**
     * Takes no arguments, so no Bundle is set.
     */
    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentGuideBinding binding = FragmentGuideBinding.inflate(inflater, container, false);
        binding.viewpager.setAdapter(new CommPagerAdapter<Integer>(
                Arrays.asList(R.mipmap.ic_guide_1, R.mipmap.ic_guide_2, R.mipmap.ic_guide_3), false) {
            @Override
            public AdapterItem<Integer> onCreateItem(int viewType) {
                // Every page uses the same item type, so viewType is ignored.
                return new GuideImageItem(true);
            }
        });
        return binding.getRoot();
    }
}

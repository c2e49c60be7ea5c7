/*
 * Plain fragment that only inflates fragment_count without attaching it to the container. It has
 * no state or arguments, so newInstance just calls the empty constructor.
 */
package com.zalbenor.business.ui.homeUI;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenor.business.R;

public class CountFragment extends Fragment {


    public CountFragment() {
        // Required empty public constructor
    }

    public static CountFragment newInstance() {
        CountFragment fragment = new CountFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_count, container, false);
    }

}

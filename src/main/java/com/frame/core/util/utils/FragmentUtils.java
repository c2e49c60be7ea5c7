package com.frame.core.util.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Puts the fragment into the container in place of whatever is shown there.
     */
    public static void replace(final FragmentManager fm, final Fragment fragment, final int containerId) {
        fm.beginTransaction().replace(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }
}

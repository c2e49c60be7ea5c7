/*
 * Hosts a single Fragment chosen at run time. The intent names the Fragment class in the FRAGMENT
 * extra and may carry its arguments in the BUNDLE extra. onCreate builds a full-size LinearLayout
 * with a generated id as the content view. When that container holds no fragment, onCreate passes
 * the launching intent to initFromIntent, which creates the fragment by reflection and places it
 * there. isAlive reports whether the activity is not yet destroyed.
 */
package com.frame.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.frame.core.util.lifeful.Lifeful;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * 用来作为单页Fragment承载容器Activity
 *
 */

public class ContainerActivity extends RxAppCompatActivity implements Lifeful {

    protected ViewGroup mainLayout;
    /**
     * Weak reference to the fragment placed by initFromIntent; stays null if none was placed.
     */
    protected WeakReference<Fragment> mFragment;

    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set on the window before super.onCreate, so the keyboard pans the content instead of
        // resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setId(View.generateViewId());
        setContentView(mainLayout);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(mainLayout.getId());
        // A fragment already present for this id is kept as is, so the intent is read only when
        // the container is empty.
        if (fragment == null) {
            initFromIntent(getIntent());
        }
    }

    protected void initFromIntent(Intent intent) {
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }

        try {
            String fragmentName = intent.getStringExtra(FRAGMENT);
            // This exception is not among those caught below, so a missing or empty name escapes
            // initFromIntent and fails onCreate.
            if (fragmentName == null || "".equals(fragmentName)) {
                throw new IllegalArgumentException("can not find page fragmentName");
            }

            Class<?> fragmentClass = Class.forName(fragmentName);
            // newInstance needs an accessible no-argument constructor; a class that is not a
            // Fragment leaves the activity with an empty layout and no error.
            Object fragGeneric = fragmentClass.newInstance();
            Fragment fragment = null;
            if (fragGeneric instanceof Fragment) {
                fragment = (Fragment) fragGeneric;
            }
            if (fragment == null) {
                return;
            }

            Bundle args = intent.getBundleExtra(BUNDLE);
            if (args != null) {
                fragment.setArguments(args);
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(mainLayout.getId(), fragment);
            ft.commitAllowingStateLoss();

            mFragment = new WeakReference<>(fragment);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // Reflection failures are only printed, leaving the container empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isAlive() {
        return !isDestroyed();
    }
}

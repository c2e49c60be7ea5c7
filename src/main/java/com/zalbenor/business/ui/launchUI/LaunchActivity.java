/*
 * Runs the app's launch screen. On a first start it shows an agreement dialog; once the agreement
 * is accepted, or on any later start, it asks the view model to refresh the token. It then swaps
 * fragments in one container as the view model toggles its launch, guide and finish flags. The
 * "isFirst" preference records that the agreement was accepted, so until then every start shows
 * the dialog, and rejecting it exits the app.
 */
package com.zalbenor.business.ui.launchUI;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.frame.core.mvvm.NewBaseActivity;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.SPUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityLaunchBinding;

public class LaunchActivity extends NewBaseActivity<ActivityLaunchBinding, LaunchViewModel> {
    /**
     * Created lazily on a first start and cleared on reject or destroy, so a later call builds a
     * fresh dialog.
     */
    private ProtocolDialog mAgreeDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public LaunchViewModel initViewModel() {
        return new LaunchViewModel(this);
    }

    @Override
    public void initData() {
        firstLogin();
    }

    @Override
    public void initViewObservable() {

        // Each flag is flipped rather than set, so every change fires these callbacks; the launch
        // fragment passes itself as both from and to, and hiding then showing it in one
        // transaction leaves it visible.
        viewModel.ui.launchPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LaunchFragment fragmrnt = LaunchFragment.newInstance();
                switchFragment(R.id.container, fragmrnt, fragmrnt, "launch");
            }
        });

        viewModel.ui.guidePage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                GuideFragment fragmrnt = GuideFragment.newInstance();
                // The launch fragment is found by the tag it was added with, so it is hidden under
                // the guide; if it was never added, the lookup yields null and nothing is hidden.
                switchFragment(R.id.container, getSupportFragmentManager().findFragmentByTag("launch"), fragmrnt, "guide");
            }
        });

        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

    }

    private void firstLogin() {
        // Reads false when the preference was never written, so a fresh install takes the dialog
        // path.
        boolean isFirstStart = SPUtils.getInstance().getBoolean("isFirst");
        if (!isFirstStart) {
            if (mAgreeDialog == null) {
                mAgreeDialog = new ProtocolDialog(this);
                mAgreeDialog.OnclickListener(new ProtocolDialog.OnclickListener() {

                    @Override
                    public void onPositive(boolean bln) {
                        mAgreeDialog.dismiss();
                        // Saved before the refresh so the view model's later check of "isFirst"
                        // sees the agreement as accepted.
                        SPUtils.getInstance().put("isFirst", true);
                        viewModel.refreshToken();
                    }

                    @Override
                    public void onNegtive() {
                        mAgreeDialog.dismiss();
                        mAgreeDialog = null;
                        //退出应用程序
                        AppUtils.exitApp();
                    }
                });
                // Any key other than search, back included, closes the dialog and exits, the same
                // as rejecting; search is swallowed so it cannot dismiss the dialog.
                mAgreeDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    mAgreeDialog.dismiss();
                    mAgreeDialog = null;
                    //退出应用程序
                    AppUtils.exitApp();
                    return false;
                });
            }
            mAgreeDialog.show();
        } else {
            viewModel.refreshToken();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 是否处理按键事件 */
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the activity goes
        // away.
        if (mAgreeDialog != null) {
            mAgreeDialog.dismiss();
            mAgreeDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int layoutResId, Fragment from, Fragment to, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();

        if (from != null) {
            beginTransaction.hide(from);
        }

        // A fragment is added only once; later switches just show it, so its state survives.
        if (!to.isAdded()) {
            beginTransaction.add(layoutResId, to, tag).show(to);
        } else {
            beginTransaction.show(to);
        }
        // Allows the commit even after the activity state is saved, where a plain commit would
        // throw; the change may then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }


}

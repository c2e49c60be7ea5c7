// Stand-in for XXPermissions (com.hjq.permissions): asks through the activity's own permission
// request (a headless fragment receives the answer) and reports granted and denied lists.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity mActivity;
    private final List<IPermission> mPermissions = new ArrayList<>();
    private OnPermissionInterceptor mInterceptor = new OnPermissionInterceptor() {
    };
    private OnPermissionDescription mDescription = new OnPermissionDescription() {
    };

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(IPermission permission) {
        mPermissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        mDescription = description;
        return this;
    }

    /**
     * Permissions already held count as granted at once; the rest go to the system dialog, and
     * the callback runs when it answers.
     */
    public void request(OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> asked = new ArrayList<>();
        for (IPermission permission : mPermissions) {
            // Each permission is checked with checkSelfPermission and, if not held, asked through
            // the runtime dialog. XXPermissions also handles special permissions, such as drawing
            // over other apps, by sending the user to the matching settings page; this stub has no
            // such path.
            if (mActivity.checkSelfPermission(permission.getPermissionName()) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                asked.add(permission);
            }
        }
        if (asked.isEmpty()) {
            mInterceptor.deliverResult(mActivity, granted, new ArrayList<>(), callback);
            return;
        }
        mDescription.askWhilePermission(mActivity, asked);
        RequestFragment fragment = new RequestFragment();
        fragment.mAsked = asked;
        fragment.mAnswer = (grantResults) -> {
            List<IPermission> denied = new ArrayList<>();
            for (int i = 0; i < asked.size(); i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked.get(i));
                } else {
                    denied.add(asked.get(i));
                }
            }
            mInterceptor.deliverResult(mActivity, granted, denied, callback);
        };
        mActivity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    interface Answer {
        void onAnswer(int[] grantResults);
    }

    /**
     * Headless fragment: asks once it is attached and removes itself when the answer comes.
     */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5850;
        List<IPermission> mAsked;
        Answer mAnswer;
        private boolean mRequested;

        @Override
        public void onResume() {
            super.onResume();
            if (mRequested || mAsked == null) {
                return;
            }
            mRequested = true;
            String[] names = new String[mAsked.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mAsked.get(i).getPermissionName();
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mAnswer == null) {
                return;
            }
            Answer answer = mAnswer;
            mAnswer = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onAnswer(grantResults);
        }
    }
}

package com.zalbenor.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frame.core.util.utils.AppManager;
import com.frame.core.model.customer.EncryptionBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.user.TokenBean;
import com.frame.core.request.GlobalErrorResponseHandleTask;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.zalbenor.business.core.NBaseApplication;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.util.DialogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: starts the libraries in the order they depend on each other, and holds the
 * process-wide helpers (executor, gson, log-out).
 */
public class AppConfig extends NBaseApplication {

    public static final Gson gson = new Gson();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        initPConfig();
        initToaster();
        initMMKV();
        initXUI(this);
        initShare();
        initFscBleCentral();
        initUpdate();
        initMissLoginPages();
        // 403: the merchant's service package has expired; the user can only renew or log out.
        GlobalErrorResponseHandleTask.expireErrorResponseHandleTask = (ex, request) -> {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity == null || activity.isFinishing()) {
                loginOut(true);
                return;
            }
            ProfileBean profile = TokenShared.getInstance().getPermissionss();
            String endTime = profile == null || profile.getService_packages() == null
                    ? "" : profile.getService_packages().getServer_end_time_new();
            DialogUtils.createExpireRemindDialog(activity, String.valueOf(endTime), (dialog, view) -> {
                dialog.cancel();
                loginOut(true);
            }).show();
        };
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Ends the session: once the server has dropped the token (or could not be reached), the stored
     * token and the in-memory merchant and shop are cleared; with toLogin the login screen replaces
     * every open screen.
     */
    public static void loginOut(boolean toLogin) {
        TokenBean.loginOut(new ResponseFlowable<EmptyEntity>((Dialog) null) {
            @Override
            public void onSuccess(EmptyEntity response) {
                clearSession(toLogin);
            }

            @Override
            public void onError(ResponseThrowable t) {
                clearSession(toLogin);
            }
        });
    }

    private static void clearSession(boolean toLogin) {
        TokenShared.getInstance().setToken("");
        TokenShared.getInstance().loginOut();
        if (toLogin) {
            Intent intent = new Intent(get_context(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            get_context().startActivity(intent);
        }
    }

    /**
     * A customer's shared code (read from the clipboard) is sent to the server, which answers with
     * that customer; the customer list then opens to bind it.
     */
    public static void encryptionParameter(Context context, String code) {
        EncryptionBean.encryptionParameter(code, new ResponseFlowable<EncryptionBean>((Dialog) null) {
            @Override
            public void onSuccess(EncryptionBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("encryption", response.getData());
                context.startActivity(new Intent(context, CustomerListActivity.class).putExtras(bundle));
            }

            @Override
            public void onError(ResponseThrowable t) {
                Toaster.showLong(t.message);
            }
        });
    }
}

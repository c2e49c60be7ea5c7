/*
 * Declares a service whose inner MyBinder can return the enclosing service and log a start
 * message; onBind returns null.
 */
package com.zalbenor.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.frame.core.util.utils.LogUtils;

public class BinderServer extends Service {
    public BinderServer() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Non-static, so each MyBinder is tied to the BinderServer instance it was created from, which
     * getServer returns.
     */
    public class  MyBinder extends Binder {
        public BinderServer getServer(){
            return BinderServer.this;
        }
        public void startDow(){
            LogUtils.e("startDow");
        }
    }
}

/*
 * Opens and closes a printer connection through the Kmbluetooth singleton. Each public method
 * builds a join point and hands AsyncAspect a closure over itself and the listener, and the
 * closure calls the matching static body. Opening reports through the SDK's adapter callbacks.
 * Both close paths call closeBluetoothAdapter and always report true, and every listener call is
 * posted through mHandler.
 */
package com.zalbenor.business.bluetooth.connecter;

import android.os.Handler;

import com.frame.aop.AsyncAspect;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.connecter.base.BaseConnect;
import com.zalbenor.business.bluetooth.connecter.base.IConnect;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.quarevo.printer.sdk.km_bluetooth.KmbluetoothAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Kmbluetooth 打印机蓝牙连接
 * 打开 + 关闭 + 强制关闭
 */
public class KMConnecter extends BaseConnect {

    public KMConnecter(MachineBean machineBean) {
        super(machineBean);
    }

    /**
     * This field is package-private and set only after the BaseConnect constructor returns. The
     * bodies and the adapter callbacks post every listener call through it.
     */
    Handler mHandler = PrintHelper.getMainHandler();

    /**
     * These stay null until the static block runs initJoinPoints.
     */
    private static JoinPoint.StaticPart openJoinPoint = null;
    private static JoinPoint.StaticPart closeJoinPoint = null;
    private static JoinPoint.StaticPart forceCloseJoinPoint = null;

    /**
     * Records the signatures of open, close and forceClose so that makeJP can build one join point
     * per call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("KMConnecter.java", KMConnecter.class);
        openJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "open", "com.zalbenor.business.bluetooth.connecter.KMConnecter", "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 31);
        closeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "close", "com.zalbenor.business.bluetooth.connecter.KMConnecter", "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 48);
        forceCloseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "forceClose", "com.zalbenor.business.bluetooth.connecter.KMConnecter", "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 60);
    }

    static final void openBody(KMConnecter kmConnecter, IConnect.OpenAndCloseListener listener, JoinPoint joinPoint) {
        // openBody itself reports nothing; the result reaches the listener only through the
        // adapter callbacks below.
        Kmbluetooth.getInstance().getConnectDevice(kmConnecter.mMachineBean.getBluetooth(), new KmbluetoothAdapter() {
            @Override
            public void connectSuccess() {
                kmConnecter.mHandler.post(() -> {
                    listener.openListener(true, kmConnecter.mMachineBean);
                });
            }

            @Override
            public void connectFailed(String errorMessage) {
                // The error message is dropped, so the listener only sees false.
                kmConnecter.mHandler.post(() -> {
                    listener.openListener(false, kmConnecter.mMachineBean);
                });
            }
        });
    }

    /**
     * Reports true whether closeBluetoothAdapter returns or throws, so it behaves the same as
     * forceCloseBody.
     */
    static final void closeBody(KMConnecter kmConnecter, IConnect.OpenAndCloseListener listener, JoinPoint joinPoint) {
        try {
            Kmbluetooth.getInstance().closeBluetoothAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            kmConnecter.mHandler.post(() -> {
                listener.closeListener(true, kmConnecter.mMachineBean);
            });
        }
    }

    static final void forceCloseBody(KMConnecter kmConnecter, IConnect.OpenAndCloseListener listener, JoinPoint joinPoint) {
        try {
            Kmbluetooth.getInstance().closeBluetoothAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            kmConnecter.mHandler.post(() -> {
                listener.closeListener(true, kmConnecter.mMachineBean);
            });
        }
    }

    static {
        // This block must stay after the field declarations, because static initializers run in
        // textual order. Placed earlier, the = null initializers would erase the join points.
        KMConnecter.initJoinPoints();
    }

    // the body runs asynchronously through AsyncAspect
    @Override
    public void open(IConnect.OpenAndCloseListener listener) {
        try {
            // A fresh join point is made for each call, with this as both this and target and the
            // listener as its only argument.
            JoinPoint jp = Factory.makeJP(openJoinPoint, this, this, listener);
            AsyncAspect.aspectOf().doAsyncMethod(new KMConnecter$AjcClosure1(new Object[]{this, listener, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on anything the aspect call throws, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    public void close(IConnect.OpenAndCloseListener listener) {
        try {
            JoinPoint jp = Factory.makeJP(closeJoinPoint, this, this, listener);
            // Takes the same path as open, through closure 3 to closeBody.
            AsyncAspect.aspectOf().doAsyncMethod(new KMConnecter$AjcClosure3(new Object[]{this, listener, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void forceClose(IConnect.OpenAndCloseListener listener) {
        try {
            JoinPoint jp = Factory.makeJP(forceCloseJoinPoint, this, this, listener);
            // Takes the same path as open, through closure 5 to forceCloseBody.
            AsyncAspect.aspectOf().doAsyncMethod(new KMConnecter$AjcClosure5(new Object[]{this, listener, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

/*
 * Opens and closes a printer's Bluetooth port through the static HPRTPrinterHelper calls. Each
 * public method builds a join point and hands AsyncAspect a closure over itself and the listener,
 * and the closure's run then calls the matching static body. Every body reports to the listener by
 * posting to mHandler from a finally block, so the listener is posted whether the SDK call returns
 * or throws.
 */
package com.zalbenor.business.bluetooth.connecter;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.aop.AsyncAspect;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.connecter.base.BaseConnect;
import com.zalbenor.business.bluetooth.connecter.base.IConnect;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * HPRT 打印机蓝牙连接
 * 打开 + 关闭 + 强制关闭
 */
public class HYConnecter extends BaseConnect {

    public HYConnecter(MachineBean machineBean) {
        super(machineBean);
    }

    /**
     * This is set only after the BaseConnect constructor returns, so it is null during that
     * constructor. Every body posts its listener call through it.
     */
    private Handler mHandler = PrintHelper.getMainHandler();

    /**
     * These stay null until the static block runs initJoinPoints.
     */
    private static JoinPoint.StaticPart openJoinPoint = null;
    private static JoinPoint.StaticPart closeJoinPoint = null;
    private static JoinPoint.StaticPart forceCloseJoinPoint = null;

    /**
     * Records the signatures of open, close and forceClose so that Factory.makeJP can build one
     * join point per call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HYConnecter.java", HYConnecter.class);
        openJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "open", "com.zalbenor.business.bluetooth.connecter.HYConnecter", "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 24);
        closeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "close", "com.zalbenor.business.bluetooth.connecter.HYConnecter", "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 41);
        forceCloseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "forceClose", "com.zalbenor.business.bluetooth.connecter.HYConnecter", "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 56);
    }

    static final void openBody(HYConnecter hyConnecter, IConnect.OpenAndCloseListener listener, JoinPoint joinPoint) {
        boolean isOpen = false;
        try {
            // For an address X this builds the descriptor "Bluetooth,X". PortOpen signals success
            // with a non-negative code, so 0 counts as open and -1 counts as failure.
            int i = HPRTPrinterHelper.PortOpen(String.format("Bluetooth,%s", hyConnecter.mMachineBean.getBluetooth()));
            if (i >= 0) {
                isOpen = true;
            } else {
                isOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isOpen = false;
        } finally {
            // The value is copied into a final local because isOpen is reassigned, and a lambda
            // may only capture effectively final variables.
            boolean finalIsOpen = isOpen;
            hyConnecter.mHandler.post(() -> {
                listener.openListener(finalIsOpen, hyConnecter.mMachineBean);
            });
        }
    }

    static final void closeBody(HYConnecter hyConnecter, IConnect.OpenAndCloseListener listener, JoinPoint joinPoint) {
        boolean isClose = false;
        try {
            // PortClose reports success as a boolean, and an exception is reported as false.
            isClose = HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
            isClose = false;
        } finally {
            boolean finalIsClose = isClose;
            hyConnecter.mHandler.post(() -> {
                listener.closeListener(finalIsClose, hyConnecter.mMachineBean);
            });
        }
    }


    /**
     * Closes the port but discards both its result and any exception, and always tells the
     * listener true.
     */
    static final void forceCloseBody(HYConnecter hyConnecter, IConnect.OpenAndCloseListener listener, JoinPoint joinPoint) {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hyConnecter.mHandler.post(() -> {
                listener.closeListener(true, hyConnecter.mMachineBean);
            });
        }
    }

    static {
        // This block must stay after the three field declarations. Static initializers run in
        // textual order, so placed earlier, their = null initializers would erase the join points.
        HYConnecter.initJoinPoints();
    }

    // the body runs asynchronously through AsyncAspect
    @Override
    public void open(IConnect.OpenAndCloseListener listener) {
        try {
            // A fresh join point is made for each call, with this as both this and target and the
            // listener as its only argument.
            JoinPoint jp = Factory.makeJP(openJoinPoint, this, this, listener);
            AsyncAspect.aspectOf().doAsyncMethod(new HYConnecter$AjcClosure1(new Object[]{this, listener, jp}).linkClosureAndJoinPoint(69648));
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
            AsyncAspect.aspectOf().doAsyncMethod(new HYConnecter$AjcClosure3(new Object[]{this, listener, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void forceClose(IConnect.OpenAndCloseListener listener) {
        try {
            JoinPoint jp = Factory.makeJP(forceCloseJoinPoint, this, this, listener);
            // Takes the same path as open, through closure 5 to forceCloseBody.
            AsyncAspect.aspectOf().doAsyncMethod(new HYConnecter$AjcClosure5(new Object[]{this, listener, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

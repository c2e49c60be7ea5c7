/*
 * Manages a Bluetooth printer link through HPRTPrinterHelper's static port calls, so this object
 * holds no port handle of its own. Each public method (open, close, forceClose) builds a join
 * point, wraps its static Impl twin in a numbered closure and hands it to
 * AsyncAspect.doAsyncMethod, which decides when that body runs. Each Impl body calls the SDK,
 * catches its exceptions and posts the outcome to the listener through mHandler. Callers therefore
 * learn the result only from the listener callback, never from a return value or an exception
 * thrown by the SDK.
 */
package com.tellelin.lib.bluetooth.connecter;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.core.aop.AsyncAspect;
import com.frame.core.model.machine.MachineBean;
import com.tellelin.lib.bluetooth.connecter.base.BaseConnect;
import com.tellelin.lib.bluetooth.connecter.base.IConnect;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 汉印连接管理类
public class HYConnecter extends BaseConnect {
    /**
     * These static join point descriptions are filled once by the static initializer. Every call
     * reuses one of them to build its own join point.
     */
    private static JoinPoint.StaticPart openStaticPart = null;
    private static JoinPoint.StaticPart closeStaticPart = null;
    private static JoinPoint.StaticPart forceCloseStaticPart = null;

    /**
     * Comes from PrintHelper.getMainHandler. Every listener callback is posted here instead of
     * being called on the thread that ran the Impl body.
     */
    private Handler mHandler;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each StaticPart pairs a method-execution kind with the signature of one public method
        // and its single listener parameter.
        Factory factory = new Factory("HYConnecter.java", HYConnecter.class);
        openStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "open", "com.tellelin.lib.bluetooth.connecter.HYConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 24);
        closeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "close", "com.tellelin.lib.bluetooth.connecter.HYConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 41);
        forceCloseStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "forceClose", "com.tellelin.lib.bluetooth.connecter.HYConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 56);
    }

    public HYConnecter(MachineBean machineBean) {
        super(machineBean);
        this.mHandler = PrintHelper.getMainHandler();
    }

    // the body runs through AsyncAspect, off the calling thread
    @Override
    public void open(IConnect.OpenAndCloseListener listener) {
        try {
            // This object is passed as both the this and the target of the join point, and the
            // listener is its only argument.
            JoinPoint point = Factory.makeJP(openStaticPart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The order matters, because HYConnecter$AjcClosure1 reads index 0 as the connecter, 1
            // as the listener and 2 as the join point.
            Object[] args = {this, listener, point};
            aspect.doAsyncMethod(new HYConnecter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow passes any Throwable through unchanged, checked ones included, so nothing
            // gets wrapped.
            throw rethrow(t);
        }
    }

    static final void openImpl(HYConnecter connecter, IConnect.OpenAndCloseListener listener, JoinPoint point) {
        // It starts at -1 so that an exception from PortOpen leaves a negative value, which is
        // then reported as a failed open.
        int isOpen = -1;
        try {
            // The port string is "Bluetooth," followed by the machine's Bluetooth value.
            isOpen = HPRTPrinterHelper.PortOpen(String.format("Bluetooth,%s", connecter.mMachineBean.getBluetooth()));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Any result of zero or more counts as success. For example, 0 reports true, while -1
            // (also the value left after an exception) reports false.
            if (isOpen >= 0) {
                connecter.mHandler.post(()-> listener.openListener(true,connecter.mMachineBean));
            } else {
                connecter.mHandler.post(()-> listener.openListener(false,connecter.mMachineBean));
            }
        }
    }

    @Override
    public void close(IConnect.OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(closeStaticPart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, listener, point};
            aspect.doAsyncMethod(new HYConnecter$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void closeImpl(HYConnecter connecter, IConnect.OpenAndCloseListener listener, JoinPoint point) {
        // It defaults to false, so an exception from PortClose is reported as a failed close.
        boolean close = false;
        try {
            close = HPRTPrinterHelper.PortClose();
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            // The value is copied to a final local because close is reassigned, and a reassigned
            // variable cannot be captured by the lambda.
            final boolean result = close;
            connecter.mHandler.post(()-> listener.closeListener(result,connecter.mMachineBean));
        }
    }

    @Override
    public void forceClose(IConnect.OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(forceCloseStaticPart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, listener, point};
            aspect.doAsyncMethod(new HYConnecter$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void forceCloseImpl(HYConnecter connecter, IConnect.OpenAndCloseListener listener,
            JoinPoint point) {
        try {
            // The PortClose result is ignored, and the listener is told true whether the call
            // succeeds, fails or throws.
            HPRTPrinterHelper.PortClose();
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            connecter.mHandler.post(()-> listener.closeListener(true,connecter.mMachineBean));
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape with no throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(t), because the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Opens and closes a printer port through HPRTPrinterHelper for one machine. Each of open, close
 * and forceClose builds a join point and packs this, the listener and the point into a closure.
 * That closure goes to AsyncAspect.doAsyncMethod, which later calls the matching static body. Each
 * body calls the port helper and posts the outcome to the listener through mHandler. The static
 * join-point parts are built in the static initializer, so they exist before any instance method
 * reads them.
 */
package com.tellelin.lib.bluetooth.connecter;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.core.aop.AsyncAspect;
import com.frame.core.model.machine.MachineBean;
import com.tellelin.lib.bluetooth.connecter.base.BaseConnect;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ZCConnecter extends BaseConnect {
    private static JoinPoint.StaticPart sOpenPart = null;
    private static JoinPoint.StaticPart sClosePart = null;
    private static JoinPoint.StaticPart sForceClosePart = null;
    /**
     * Handler from PrintHelper on which every listener callback is posted, so results never reach
     * the listener on the thread that ran the port call.
     */
    private Handler mHandler = PrintHelper.getMainHandler();

    static {
        initStaticParts();
    }

    /**
     * Builds one static join-point part each for open, close and forceClose, every one describing
     * a void method that takes the listener.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ZCConnecter.java", ZCConnecter.class);
        sOpenPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "open", "com.tellelin.lib.bluetooth.connecter.ZCConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 24);
        sClosePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "close", "com.tellelin.lib.bluetooth.connecter.ZCConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 41);
        sForceClosePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "forceClose", "com.tellelin.lib.bluetooth.connecter.ZCConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 56);
    }

    public ZCConnecter(MachineBean machineBean) {
        super(machineBean);
    }

    // The body runs through AsyncAspect, off the calling thread
    @Override
    public void open(OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(sOpenPart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The order {this, listener, point} must match the casts in OpenClosure.run, which
            // reads state[0], state[1] and state[2].
            Object[] args = {this, listener, point};
            aspect.doAsyncMethod(new OpenClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any throwable from the aspect, checked or not, leaves unchanged through rethrow.
            throw rethrow(t);
        }
    }

    static final void openBody(ZCConnecter connecter, OpenAndCloseListener listener, JoinPoint point) {
        // Starts false, so an exception from PortOpen is reported to the listener as a failure
        // instead of being lost; the finally block posts on both paths.
        boolean opened = false;
        try {
            // A non-negative PortOpen result counts as success; the port string is "Bluetooth,"
            // followed by the machine's Bluetooth value.
            opened = HPRTPrinterHelper.PortOpen(String.format("Bluetooth,%s", connecter.mMachineBean.getBluetooth())) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Copied into an effectively final local because the lambda cannot capture opened,
            // which is reassigned.
            boolean finalOpened = opened;
            connecter.mHandler.post(() -> listener.openListener(finalOpened, connecter.mMachineBean));
        }
    }

    @Override
    public void close(OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(sClosePart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, listener, point};
            aspect.doAsyncMethod(new CloseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void closeBody(ZCConnecter connecter, OpenAndCloseListener listener, JoinPoint point) {
        boolean res = false;
        try {
            // PortClose's boolean goes to the listener as is; if it throws, res stays false.
            res = HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            boolean finalRes = res;
            connecter.mHandler.post(() -> listener.closeListener(finalRes, connecter.mMachineBean));
        }
    }

    @Override
    public void forceClose(OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(sForceClosePart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, listener, point};
            aspect.doAsyncMethod(new ForceCloseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike closeBody, this reports true to closeListener whatever PortClose returns and even
     * when it throws.
     */
    static final void forceCloseBody(ZCConnecter connecter, OpenAndCloseListener listener, JoinPoint point) {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connecter.mHandler.post(() -> listener.closeListener(true, connecter.mMachineBean));
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

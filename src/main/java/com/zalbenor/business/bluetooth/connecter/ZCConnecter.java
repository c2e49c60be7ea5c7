/*
 * Opens and closes the HPRTPrinterHelper port for the device in mMachineBean. Each public method
 * does no port work itself. It builds a JoinPoint from a static signature, packs itself, the
 * listener and that point into a closure, and hands the closure to AsyncAspect.doAsyncMethod. That
 * closure then calls the matching static body method. Every body reports its outcome only by
 * posting a listener callback to mHandler, so the result is not returned to the caller of open,
 * close or forceClose.
 */
package com.zalbenor.business.bluetooth.connecter;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.aop.AsyncAspect;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.connecter.base.BaseConnect;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Bluetooth connection for HPRT TSPL printers.
 */
public class ZCConnecter extends BaseConnect {
    /**
     * These are the static descriptions of the open, close and forceClose executions.
     * ajc$preClinit fills them once, and each call reuses them to build its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    /**
     * The handler comes from PrintHelper.getMainHandler in the constructor, and every listener
     * callback in the body methods is posted to it.
     */
    private Handler mHandler;

    static {
        // This runs in the static initializer so the three static parts are set before any open,
        // close or forceClose call reads them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ZCConnecter.java", ZCConnecter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "open", "com.zalbenor.business.bluetooth.connecter.ZCConnecter",
                "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 24);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "close", "com.zalbenor.business.bluetooth.connecter.ZCConnecter",
                "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 41);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "forceClose", "com.zalbenor.business.bluetooth.connecter.ZCConnecter",
                "com.zalbenor.business.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 56);
    }

    public ZCConnecter(MachineBean machineBean) {
        super(machineBean);
        mHandler = PrintHelper.getMainHandler();
    }

    // Runs open_aroundBody0 asynchronously through AsyncAspect.
    @Override
    public void open(OpenAndCloseListener listener) {
        try {
            // The current instance serves as both this and target, and the listener is the only
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The closure unpacks these by position, so the order of connecter, listener and join
            // point must not change.
            Object[] state = {this, listener, point};
            aspect.doAsyncMethod(new ZCConnecter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ throws the caught throwable unchanged without declaring it. The throw
            // keyword only marks that this line ends the method.
            throw rethrow$(throwable);
        }
    }

    static final void open_aroundBody0(ZCConnecter connecter, OpenAndCloseListener listener, JoinPoint point) {
        try {
            // The port string is "Bluetooth," followed by the bean's Bluetooth value. A return of
            // 0 or more counts as success and a negative one as failure, so 0 reports true and -1
            // reports false.
            int result = HPRTPrinterHelper.PortOpen(String.format("Bluetooth,%s",connecter.mMachineBean.getBluetooth()));
            if (result >= 0) {
                connecter.mHandler.post(()->listener.openListener(true,connecter.mMachineBean));
            } else {
                connecter.mHandler.post(()->listener.openListener(false,connecter.mMachineBean));
            }
        } catch (Exception e) {
            // An Exception is logged and reported as failure. Any other Throwable also reports
            // failure but is then rethrown.
            e.printStackTrace();
            connecter.mHandler.post(()->listener.openListener(false,connecter.mMachineBean));
        } catch (Throwable e) {
            connecter.mHandler.post(()->listener.openListener(false,connecter.mMachineBean));
            throw e;
        }
    }

    // Runs close_aroundBody2 asynchronously through AsyncAspect.
    @Override
    public void close(OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, listener, point};
            aspect.doAsyncMethod(new ZCConnecter$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void close_aroundBody2(ZCConnecter connecter, OpenAndCloseListener listener, JoinPoint point) {
        try {
            // Unlike forceClose, close passes PortClose's own boolean straight to the listener.
            boolean result = HPRTPrinterHelper.PortClose();
            connecter.mHandler.post(()->listener.closeListener(result,connecter.mMachineBean));
        } catch (Exception e) {
            // A failed close reports false. Any other Throwable also reports false, then
            // propagates.
            e.printStackTrace();
            connecter.mHandler.post(()->listener.closeListener(false,connecter.mMachineBean));
        } catch (Throwable e) {
            connecter.mHandler.post(()->listener.closeListener(false,connecter.mMachineBean));
            throw e;
        }
    }

    // Runs forceClose_aroundBody4 asynchronously through AsyncAspect.
    @Override
    public void forceClose(OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, listener, point};
            aspect.doAsyncMethod(new ZCConnecter$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void forceClose_aroundBody4(ZCConnecter connecter, OpenAndCloseListener listener, JoinPoint point) {
        try {
            // The PortClose result is ignored, and the listener gets true on every path, including
            // after an Exception or a rethrown Throwable.
            HPRTPrinterHelper.PortClose();
            connecter.mHandler.post(()->listener.closeListener(true,connecter.mMachineBean));
        } catch (Exception e) {
            e.printStackTrace();
            connecter.mHandler.post(()->listener.closeListener(true,connecter.mMachineBean));
        } catch (Throwable e) {
            connecter.mHandler.post(()->listener.closeListener(true,connecter.mMachineBean));
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

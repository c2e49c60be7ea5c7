/*
 * Manages a Bluetooth printer link through the Kmbluetooth singleton. Each public method (open,
 * close, forceClose) wraps its static Impl twin in a closure and hands it to
 * AsyncAspect.doAsyncMethod. The Impl body then talks to the SDK and posts the outcome to the
 * listener through mHandler. The open result comes from the SDK's connect callbacks. Both closing
 * paths always report success, so only the open result carries real information.
 */
package com.tellelin.lib.bluetooth.connecter;

import android.os.Handler;

import com.frame.core.aop.AsyncAspect;
import com.frame.core.model.machine.MachineBean;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.quarevo.printer.sdk.km_bluetooth.KmbluetoothAdapter;
import com.tellelin.lib.bluetooth.connecter.base.BaseConnect;
import com.tellelin.lib.bluetooth.connecter.base.IConnect;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 快马连接管理类
public class KMConnecter extends BaseConnect {
    /**
     * These shared join point descriptions are built once in the static initializer. Each public
     * call combines one of them with this object and the listener.
     */
    private static JoinPoint.StaticPart openStaticPart = null;
    private static JoinPoint.StaticPart closeStaticPart = null;
    private static JoinPoint.StaticPart forceCloseStaticPart = null;

    /**
     * Taken from PrintHelper.getMainHandler at construction. All listener callbacks are posted
     * through it rather than called directly.
     */
    Handler mHandler;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("KMConnecter.java", KMConnecter.class);
        openStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "open", "com.tellelin.lib.bluetooth.connecter.KMConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 31);
        closeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "close", "com.tellelin.lib.bluetooth.connecter.KMConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 48);
        forceCloseStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "forceClose", "com.tellelin.lib.bluetooth.connecter.KMConnecter",
                "com.tellelin.lib.bluetooth.connecter.base.IConnect$OpenAndCloseListener", "listener", "", "void"), 60);
    }

    public KMConnecter(MachineBean machineBean) {
        super(machineBean);
        this.mHandler = PrintHelper.getMainHandler();
    }

    // the body runs through AsyncAspect, off the calling thread
    @Override
    public void open(IConnect.OpenAndCloseListener listener) {
        try {
            // This object serves as both the this and the target of the join point, and the
            // listener is its only argument.
            JoinPoint point = Factory.makeJP(openStaticPart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // KMConnecter$AjcClosure1 reads this array back by index as connecter, listener and
            // join point, so the order must stay as it is.
            Object[] args = {this, listener, point};
            aspect.doAsyncMethod(new KMConnecter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any Throwable from the aspect propagates as it is, without wrapping.
            throw rethrow(t);
        }
    }

    /**
     * No outcome is produced here. It arrives later through whichever adapter callback the SDK
     * invokes for the machine's Bluetooth value.
     */
    static final void openImpl(KMConnecter connecter, IConnect.OpenAndCloseListener listener, JoinPoint point) {
        Kmbluetooth.getInstance().getConnectDevice(connecter.mMachineBean.getBluetooth(), new KmbluetoothAdapter() {
            @Override
            public void connectSuccess() {
                connecter.mHandler.post(()->listener.openListener(true,connecter.mMachineBean));
            }

            @Override
            public void connectFailed(String state) {
                // The state text from the SDK is not passed on, so the listener only learns false.
                connecter.mHandler.post(()->listener.openListener(false,connecter.mMachineBean));
            }

        });
    }

    @Override
    public void close(IConnect.OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(closeStaticPart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, listener, point};
            // The close closure reads back the same connecter, listener and join point order as
            // open's closure.
            aspect.doAsyncMethod(new KMConnecter$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void closeImpl(KMConnecter connecter, IConnect.OpenAndCloseListener listener, JoinPoint point) {
        try {
            // No result is read from closeBluetoothAdapter, and the finally block reports true
            // even when the call throws.
            Kmbluetooth.getInstance().closeBluetoothAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connecter.mHandler.post(()->listener.closeListener(true,connecter.mMachineBean));
        }
    }

    @Override
    public void forceClose(IConnect.OpenAndCloseListener listener) {
        try {
            JoinPoint point = Factory.makeJP(forceCloseStaticPart, this, this, listener);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, listener, point};
            // Only the closure class and the join point differ from close, and the body that
            // finally runs behaves the same.
            aspect.doAsyncMethod(new KMConnecter$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void forceCloseImpl(KMConnecter connecter, IConnect.OpenAndCloseListener listener,
            JoinPoint point) {
        try {
            // This is the same SDK call as closeImpl, again followed by an unconditional true.
            Kmbluetooth.getInstance().closeBluetoothAdapter();
        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            connecter.mHandler.post(()->listener.closeListener(true,connecter.mMachineBean));
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave the method unchanged. The
     * RuntimeException return type only makes throw rethrow(t) compile as an unconditional throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Tracks one printer connection per family in paired connector and print-helper fields on a shared
 * instance: xy for machine types 1, 7 and 8, zc for 6, 9 and 10, hy for 2, and km for 12. Opening
 * builds the family's connector and starts it with mListener. The listener fills the print-helper
 * slot on success, clears both slots after a close, and posts EventBus events either way.
 * Connection queries and printer getters then read the helper slots in fixed priority orders. The
 * public open, close, force-close and printer-getter methods each run their static body through
 * SafeAspect.doSafeMethod by way of a matching closure.
 */
package com.zalbenor.business.bluetooth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.frame.core.AppHelper;
import com.frame.core.aop.SafeAspect;
import com.frame.core.database.impl.DeviceDaoImpl;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.MachineShared;
import com.frame.core.shared.TokenShared;
import com.hjq.toast.Toaster;
import com.zalbenor.business.event.DeviceEvent;
import com.tellelin.lib.bluetooth.connecter.HYConnecter;
import com.tellelin.lib.bluetooth.connecter.KMConnecter;
import com.tellelin.lib.bluetooth.connecter.XYConnecter;
import com.tellelin.lib.bluetooth.connecter.ZCConnecter;
import com.tellelin.lib.bluetooth.connecter.base.IConnect;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.service.PosprinterService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class BtHelper {
    /**
     * Static join-point descriptions, filled once by initJoinPoints when the class loads; each
     * wrapper method uses its own to build the JoinPoint it hands to SafeAspect.
     */
    private static JoinPoint.StaticPart openJoinPoint = null;
    private static JoinPoint.StaticPart closeJoinPoint = null;
    private static JoinPoint.StaticPart forceCloseJoinPoint = null;
    private static JoinPoint.StaticPart forceCloseAllJoinPoint = null;
    private static JoinPoint.StaticPart getPrinterJoinPoint = null;
    private static JoinPoint.StaticPart getNamePrinterJoinPoint = null;
    private static JoinPoint.StaticPart getLabelPrinterJoinPoint = null;
    private static JoinPoint.StaticPart getTestPrinterJoinPoint = null;
    /**
     * Shared instance returned by getInstance; it is created on the first call and not reassigned
     * afterwards.
     */
    private static BtHelper mHelper;
    /**
     * Binder from the bound PosprinterService, set in onServiceConnected and cleared on
     * disconnect. openBody passes it to XYConnecter, and the listener passes it to xy print
     * helpers, so an xy-family open made before the service connects hands them null.
     */
    private static IMyBinder binder;
    /**
     * Callback used by both bindService and unBindService; the same instance must reach both calls
     * so that the unbind matches the bind.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("BtHelper=>", "connected");
            binder = (IMyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("BtHelper=>", "disconnected");
            // The xy connector and print helper are dropped together with the binder they were
            // built with, so isConnected and the getters stop reporting the xy printer.
            xyConnect = null;
            xyPrintHelper = null;
            binder = null;
        }
    };
    /**
     * Each family has a connector slot, set by openBody, and a print-helper slot, set only when
     * the open succeeds. The queries below read only the helper slots, so a family counts as
     * connected only after that success.
     */
    private IConnect hyConnect;
    private PrintHelper hyPrintHelper;
    /**
     * One listener is passed to every connector's open, close and forceClose, so the results for
     * all families arrive here.
     */
    private final IConnect.OpenAndCloseListener mListener = new IConnect.OpenAndCloseListener() {
        @Override
        public void openListener(boolean isSuccess, MachineBean machineBean) {
            // On success the helper slot matching the machine type is filled. A type outside the
            // listed ones fills no slot, but it is still saved as the current machine and
            // announced.
            if (isSuccess) {
                switch (machineBean.getType()) {
                    // XY printers talk through the bound print service
                    case 1:
                    case 7:
                    case 8:
                        xyPrintHelper = new WHBPrintHelper(machineBean, binder);
                        break;
                    case 6:
                    case 9:
                    case 10:
                        zcPrintHelper = new WHBPrintHelper(machineBean, null);
                        break;
                    case 2:
                        hyPrintHelper = new WHBPrintHelper(machineBean, null);
                        break;
                    case 12:
                        kmPrintHelper = new WHBPrintHelper(machineBean, null);
                        break;
                }
                // Saving the bean lets autoConnect, setMachineTemplate and setMachineRange find it
                // later through MachineShared.getMachineBean.
                MachineShared.putMachineBean(machineBean);
                EventBus.getDefault().post(new DeviceEvent.NotifyBluetoothEvent());
                EventBus.getDefault().post(new DeviceEvent.NotifyConnectionEvent());
            } else {
                Toaster.showLong("连接打印机失败，请重试");
            }
            // Posted after success and failure alike, carrying the bean that the connector
            // reported.
            EventBus.getDefault().post(new DeviceEvent.ConnectStateEvent(machineBean));
        }

        @Override
        public void closeListener(boolean isSuccess, MachineBean machineBean) {
            // A successful close empties both slots of the family, so a later open starts from a
            // new connector; a failed close leaves both slots as they were.
            if (isSuccess) {
                switch (machineBean.getType()) {
                    case 1:
                    case 7:
                    case 8:
                        xyConnect = null;
                        xyPrintHelper = null;
                        break;
                    case 6:
                    case 9:
                    case 10:
                        zcConnect = null;
                        zcPrintHelper = null;
                        break;
                    case 2:
                        hyConnect = null;
                        hyPrintHelper = null;
                        break;
                    case 12:
                        kmConnect = null;
                        kmPrintHelper = null;
                        break;
                }
                EventBus.getDefault().post(new DeviceEvent.NotifyConnectionEvent());
            } else {
                Toaster.showLong("断开打印机失败，请重试");
            }
            // Posted after every close result, with a null bean, whereas opens send the bean they
            // reported.
            EventBus.getDefault().post(new DeviceEvent.ConnectStateEvent(null));
        }
    };
    private IConnect xyConnect;
    private PrintHelper xyPrintHelper;
    private IConnect zcConnect;
    private PrintHelper zcPrintHelper;
    private IConnect kmConnect;
    private PrintHelper kmPrintHelper;

    static {
        initJoinPoints();
    }

    // join point descriptions for the methods run through SafeAspect
    private static void initJoinPoints() {
        // Each signature gives the modifier, method name, declaring type, parameter types and
        // names, thrown types (none here) and return type of the public method, for the JoinPoint
        // that SafeAspect receives.
        Factory factory = new Factory("BtHelper.java", BtHelper.class);
        openJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "open", "com.zalbenor.business.bluetooth.BtHelper",
                "com.frame.core.model.machine.MachineBean", "bean", "", "void"), 100);
        closeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "close", "com.zalbenor.business.bluetooth.BtHelper",
                "com.frame.core.model.machine.MachineBean", "closeBean", "", "void"), 128);
        forceCloseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "forceClose", "com.zalbenor.business.bluetooth.BtHelper", "java.lang.String",
                "address", "", "void"), 162);
        forceCloseAllJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "forceCloseAll", "com.zalbenor.business.bluetooth.BtHelper", "", "", "", "void"),
                168);
        getPrinterJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPrinter", "com.zalbenor.business.bluetooth.BtHelper", "", "", "",
                "com.tellelin.lib.bluetooth.printer.base.PrintHelper"), 405);
        getNamePrinterJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNamePrinter", "com.zalbenor.business.bluetooth.BtHelper", "", "", "",
                "com.tellelin.lib.bluetooth.printer.base.PrintHelper"), 433);
        getLabelPrinterJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLabelPrinter", "com.zalbenor.business.bluetooth.BtHelper", "", "", "",
                "com.tellelin.lib.bluetooth.printer.base.PrintHelper"), 461);
        getTestPrinterJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTestPrinter", "com.zalbenor.business.bluetooth.BtHelper", "java.lang.String",
                "machinesn", "", "com.tellelin.lib.bluetooth.printer.base.PrintHelper"), 485);
    }

    /**
     * Creates the shared instance on the first call. All connection state lives in that one
     * object, and forceCloseBody closes through it rather than through its helper argument.
     */
    public static BtHelper getInstance() {
        if (mHelper == null) {
            mHelper = new BtHelper();
        }
        return mHelper;
    }

    /**
     * Binds PosprinterService with BIND_AUTO_CREATE; the binder arrives later through
     * conn.onServiceConnected, not during this call.
     */
    public void bindService(Context context) {
        Intent intent = new Intent(context, PosprinterService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds through the same conn. On Android, unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    public void unBindService(Context context) {
        context.unbindService(conn);
    }

    /**
     * Waits 5 seconds (5 * 1000 ms) on a Handler for the calling thread's Looper, which that
     * thread must have. It then reopens the saved machine only when nothing is connected and the
     * machine's shop id equals the default shop's id. For example, a saved machine with shop id 3
     * reopens when the default shop is 3, and is skipped when the default shop is 4 or when no
     * default shop is set.
     */
    public void autoConnect() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            MachineBean machineBean = MachineShared.getMachineBean();
            if (machineBean != null) {
                if (!getInstance().isConnected()) {
                    ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
                    if (shopBean != null && machineBean.getShopid() == shopBean.getId()) {
                        open(machineBean);
                    }
                }
            }
        }, 5 * 1000L);
    }

    /**
     * Creates the connector for the bean's family, replacing any connector already in that slot,
     * and starts the open; the outcome goes to mListener, which fills the helper slot. Types other
     * than the listed ones create nothing, so no listener call and no events follow.
     */
    static void openBody(BtHelper helper, MachineBean bean, JoinPoint point) {
        switch (bean.getType()) {
            case 1:
            case 7:
            case 8:
                helper.xyConnect = new XYConnecter(bean, binder);
                helper.xyConnect.open(helper.mListener);
                break;
            case 6:
            case 9:
            case 10:
                helper.zcConnect = new ZCConnecter(bean);
                helper.zcConnect.open(helper.mListener);
                break;
            case 2:
                helper.hyConnect = new HYConnecter(bean);
                helper.hyConnect.open(helper.mListener);
                break;
            case 12:
                helper.kmConnect = new KMConnecter(bean);
                helper.kmConnect.open(helper.mListener);
                break;
        }
    }

    /**
     * Builds a JoinPoint with this as both this and target and with bean as its argument. It packs
     * helper, bean and join point in the order BtHelper$OpenClosure.run reads them, and lets
     * SafeAspect run openBody. Any Throwable that escapes is rethrown unchanged.
     */
    public void open(MachineBean bean) {
        try {
            JoinPoint point = Factory.makeJP(openJoinPoint, this, this, bean);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, bean, point};
            aspect.doSafeMethod(new BtHelper$OpenClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * closeBean must be non-null, because its type is read first. For a listed type only an
     * existing connector is closed, so closing a family that was never opened does nothing. An
     * unlisted type falls back to forceCloseAll, which goes back through the public wrapper and
     * closes every family.
     */
    static void closeBody(BtHelper helper, MachineBean closeBean, JoinPoint point) {
        switch (closeBean.getType()) {
            case 1:
            case 7:
            case 8:
                if (helper.xyConnect != null) {
                    helper.xyConnect.close(helper.mListener);
                }
                break;
            case 6:
            case 9:
            case 10:
                if (helper.zcConnect != null) {
                    helper.zcConnect.close(helper.mListener);
                }
                break;
            case 2:
                if (helper.hyConnect != null) {
                    helper.hyConnect.close(helper.mListener);
                }
                break;
            case 12:
                if (helper.kmConnect != null) {
                    helper.kmConnect.close(helper.mListener);
                }
                break;
            default:
                helper.forceCloseAll();
                break;
        }
    }

    /**
     * Uses the same wrapping as open, with closeBean in the state slot that BtHelper$CloseClosure
     * reads as the MachineBean.
     */
    public void close(MachineBean closeBean) {
        try {
            JoinPoint point = Factory.makeJP(closeJoinPoint, this, this, closeBean);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, closeBean, point};
            aspect.doSafeMethod(new BtHelper$CloseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Looks up the stored machine for the current shop id and the given address, then closes it
     * through the shared instance, so the family to close is chosen from the stored machine's
     * type.
     */
    static void forceCloseBody(BtHelper helper, String address, JoinPoint point) {
        MachineBean machineBean = DeviceDaoImpl.instance().getMachine(AppHelper.getShopId(), address);
        BtHelper.getInstance().close(machineBean);
    }

    /**
     * Uses the same wrapping as open, passing the address string on to forceCloseBody.
     */
    public void forceClose(String address) {
        try {
            JoinPoint point = Factory.makeJP(forceCloseJoinPoint, this, this, address);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, address, point};
            aspect.doSafeMethod(new BtHelper$ForceCloseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls forceClose on every connector that exists, in hy, zc, xy, km order, each with
     * mListener, so each successful close clears that family's slots through closeListener.
     */
    static void forceCloseAllBody(BtHelper helper, JoinPoint point) {
        if (helper.hyConnect != null) {
            helper.hyConnect.forceClose(helper.mListener);
        }
        if (helper.zcConnect != null) {
            helper.zcConnect.forceClose(helper.mListener);
        }
        if (helper.xyConnect != null) {
            helper.xyConnect.forceClose(helper.mListener);
        }
        if (helper.kmConnect != null) {
            helper.kmConnect.forceClose(helper.mListener);
        }
    }

    /**
     * Uses the same wrapping as open, with no argument; closeBody calls it for unlisted machine
     * types.
     */
    public void forceCloseAll() {
        try {
            JoinPoint point = Factory.makeJP(forceCloseAllJoinPoint, this, this);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, point};
            aspect.doSafeMethod(new BtHelper$ForceCloseAllClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A helper whose machine has the given serial wins. Otherwise the last one checked wins (km over
     * xy over zc over hy), the reverse of the priority in getConnectMachine. The template changes
     * only when the serial matches. The bean is saved only when it and the stored machine both have
     * that serial.
     */
    public void setMachineTemplate(String machineSn, int template) {
        MachineBean machineBean = null;

        if (hyPrintHelper != null) {
            machineBean = hyPrintHelper.getMachine();
        }
        if (zcPrintHelper != null) {
            machineBean = zcPrintHelper.getMachine();
        }
        if (xyPrintHelper != null) {
            machineBean = xyPrintHelper.getMachine();
        }
        if (kmPrintHelper != null) {
            machineBean = kmPrintHelper.getMachine();
        }
        // Called directly rather than through getTestPrinter, so no join point is built and
        // SafeAspect is not involved; a match here overrides the slot picked above.
        PrintHelper snPrintHelper = getTestPrinterBody(this, machineSn, null);
        if (snPrintHelper != null) {
            machineBean = snPrintHelper.getMachine();
        }

        // Example: hy and km are both connected and the serial is hy's. The chain above picks km
        // last, then the serial lookup returns hy's helper, so hy's bean gets the template.
        if (machineBean != null) {
            if (TextUtils.equals(machineBean.getMachinesn(), machineSn)) {
                machineBean.setTemplate(template);
            }
            MachineBean currentMachineBean = MachineShared.getMachineBean();
            if (currentMachineBean != null && TextUtils.equals(currentMachineBean.getMachinesn(), machineSn)
                    && TextUtils.equals(machineBean.getMachinesn(), machineSn)) {
                MachineShared.putMachineBean(machineBean);
            }
        }
    }

    /**
     * Picks the machine the same way as setMachineTemplate: a serial match first, otherwise the
     * last filled slot in hy, zc, xy, km order. It sets print_range only on a serial match, and
     * saves only when the stored machine has that serial too. It posts NotifyConnectionEvent at
     * the end on every call, even when no printer is connected.
     */
    public void setMachineRange(String machineSn, int range) {
        MachineBean machineBean = null;

        if (hyPrintHelper != null) {
            machineBean = hyPrintHelper.getMachine();
        }
        if (zcPrintHelper != null) {
            machineBean = zcPrintHelper.getMachine();
        }
        if (xyPrintHelper != null) {
            machineBean = xyPrintHelper.getMachine();
        }
        if (kmPrintHelper != null) {
            machineBean = kmPrintHelper.getMachine();
        }
        PrintHelper snPrintHelper = getTestPrinterBody(this, machineSn, null);
        if (snPrintHelper != null) {
            machineBean = snPrintHelper.getMachine();
        }

        if (machineBean != null) {
            if (TextUtils.equals(machineBean.getMachinesn(), machineSn)) {
                machineBean.setPrint_range(range);
            }
            MachineBean currentMachineBean = MachineShared.getMachineBean();
            if (currentMachineBean != null && TextUtils.equals(currentMachineBean.getMachinesn(), machineSn)
                    && TextUtils.equals(machineBean.getMachinesn(), machineSn)) {
                MachineShared.putMachineBean(machineBean);
            }
        }

        EventBus.getDefault().post(new DeviceEvent.NotifyConnectionEvent());
    }

    /**
     * True once any family's open has succeeded, since only mListener fills the helper slots; a
     * connector without a helper does not count.
     */
    public boolean isConnected() {
        return (hyPrintHelper != null) || (zcPrintHelper != null) || (xyPrintHelper != null) || (kmPrintHelper != null);
    }

    /**
     * Returns the machine of the first filled helper slot in hy, zc, xy, km order, the same order
     * as getPrinterBody, or null when none is filled.
     */
    public MachineBean getConnectMachine() {
        if (hyPrintHelper != null) {
            return hyPrintHelper.getMachine();
        } else if (zcPrintHelper != null) {
            return zcPrintHelper.getMachine();
        } else if (xyPrintHelper != null) {
            return xyPrintHelper.getMachine();
        } else if (kmPrintHelper != null) {
            return kmPrintHelper.getMachine();
        }
        return null;
    }

    /**
     * Only hy with type 2, xy with type 7 and km with type 12 qualify, and zc is never returned.
     * For example, with only an xy helper opened for a type 1 machine, the result is null.
     */
    public MachineBean getConnectMachineOnlyTable() {
        if (hyPrintHelper != null && hyPrintHelper.getMachine().getType() == 2) {
            return hyPrintHelper.getMachine();
        } else if (xyPrintHelper != null && xyPrintHelper.getMachine().getType() == 7) {
            return xyPrintHelper.getMachine();
        } else if (kmPrintHelper != null && kmPrintHelper.getMachine().getType() == 12) {
            return kmPrintHelper.getMachine();
        }
        return null;
    }

    /**
     * Checks the label-capable families in zc, xy, km order. When only hy is connected, a long
     * toast is shown and null is returned, as null also is when nothing is connected.
     */
    public MachineBean getConnectMachineOnlyLabel() {
        if (zcPrintHelper != null) {
            return zcPrintHelper.getMachine();
        } else if (xyPrintHelper != null) {
            return xyPrintHelper.getMachine();
        } else if (kmPrintHelper != null) {
            return kmPrintHelper.getMachine();
        } else if (hyPrintHelper != null) {
            Toaster.showLong("当前连接的打印机不支持标签打印");
        }
        return null;
    }

    /**
     * Returns the alias of the machine in the first filled slot, in hy, zc, xy, km order, or "--"
     * when no helper is set.
     */
    public String getConnectAlias() {
        if (hyPrintHelper != null) {
            return hyPrintHelper.getMachine().getAlias();
        } else if (zcPrintHelper != null) {
            return zcPrintHelper.getMachine().getAlias();
        } else if (xyPrintHelper != null) {
            return xyPrintHelper.getMachine().getAlias();
        } else if (kmPrintHelper != null) {
            return kmPrintHelper.getMachine().getAlias();
        }

        if (hyPrintHelper != null) {
            return hyPrintHelper.getMachine().getAlias();
        } else if (zcPrintHelper != null) {
            return zcPrintHelper.getMachine().getAlias();
        } else if (xyPrintHelper != null) {
            return xyPrintHelper.getMachine().getAlias();
        } else if (kmPrintHelper != null) {
            return kmPrintHelper.getMachine().getAlias();
        }
        return "--";
    }

    /**
     * Uses the same wrapping as open, with no argument, and casts the closure's result back to
     * PrintHelper.
     */
    public PrintHelper getPrinter() {
        try {
            JoinPoint point = Factory.makeJP(getPrinterJoinPoint, this, this);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, point};
            return (PrintHelper) aspect.doSafeMethod(new BtHelper$GetPrinterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Priority is hy, zc, xy, km, matching getConnectMachine; the result is null when nothing is
     * connected.
     */
    static PrintHelper getPrinterBody(BtHelper helper, JoinPoint point) {
        if (helper.hyPrintHelper != null) {
            return helper.hyPrintHelper;
        } else if (helper.zcPrintHelper != null) {
            return helper.zcPrintHelper;
        } else if (helper.xyPrintHelper != null) {
            return helper.xyPrintHelper;
        } else if (helper.kmPrintHelper != null) {
            return helper.kmPrintHelper;
        }
        return null;
    }

    /**
     * Wrapper for getNamePrinterBody, in the same form as getPrinter.
     */
    public PrintHelper getNamePrinter() {
        try {
            JoinPoint point = Factory.makeJP(getNamePrinterJoinPoint, this, this);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, point};
            return (PrintHelper) aspect.doSafeMethod(new BtHelper$GetNamePrinterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Puts km first, then hy, zc and xy, so a connected km printer is returned here even when
     * getPrinter would return another family.
     */
    static PrintHelper getNamePrinterBody(BtHelper helper, JoinPoint point) {
        if (helper.kmPrintHelper != null) {
            return helper.kmPrintHelper;
        } else if (helper.hyPrintHelper != null) {
            return helper.hyPrintHelper;
        } else if (helper.zcPrintHelper != null) {
            return helper.zcPrintHelper;
        } else if (helper.xyPrintHelper != null) {
            return helper.xyPrintHelper;
        }
        return null;
    }

    /**
     * Wrapper for getLabelPrinterBody, in the same form as getPrinter.
     */
    public PrintHelper getLabelPrinter() {
        try {
            JoinPoint point = Factory.makeJP(getLabelPrinterJoinPoint, this, this);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, point};
            return (PrintHelper) aspect.doSafeMethod(new BtHelper$GetLabelPrinterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses the label order zc, xy, km, like getConnectMachineOnlyLabel but without the toast. An
     * hy helper is never returned, so having only hy connected gives null.
     */
    static PrintHelper getLabelPrinterBody(BtHelper helper, JoinPoint point) {
        if (helper.zcPrintHelper != null) {
            return helper.zcPrintHelper;
        } else if (helper.xyPrintHelper != null) {
            return helper.xyPrintHelper;
        } else if (helper.kmPrintHelper != null) {
            return helper.kmPrintHelper;
        }
        return null;
    }

    /**
     * Returns the first helper whose machine serial equals machinesn, checked in hy, zc, xy, km
     * order. TextUtils.equals treats two nulls as equal, so a null machinesn matches a helper
     * whose machine has no serial. setMachineTemplate and setMachineRange call this directly with
     * a null join point.
     */
    static PrintHelper getTestPrinterBody(BtHelper helper, String machinesn, JoinPoint point) {
        if (helper.hyPrintHelper != null && TextUtils.equals(helper.hyPrintHelper.getMachine().getMachinesn(), machinesn)) {
            return helper.hyPrintHelper;
        } else if (helper.zcPrintHelper != null && TextUtils.equals(helper.zcPrintHelper.getMachine().getMachinesn(), machinesn)) {
            return helper.zcPrintHelper;
        }
        if (helper.xyPrintHelper != null && TextUtils.equals(helper.xyPrintHelper.getMachine().getMachinesn(), machinesn)) {
            return helper.xyPrintHelper;
        } else if (helper.kmPrintHelper != null && TextUtils.equals(helper.kmPrintHelper.getMachine().getMachinesn(), machinesn)) {
            return helper.kmPrintHelper;
        }
        return null;
    }

    /**
     * Wrapper in the same form as getPrinter, carrying machinesn through the closure state.
     */
    public PrintHelper getTestPrinter(String machinesn) {
        try {
            JoinPoint point = Factory.makeJP(getTestPrinterJoinPoint, this, this, machinesn);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, machinesn, point};
            return (PrintHelper) aspect.doSafeMethod(new BtHelper$GetTestPrinterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The four slot getters return the helpers directly, without SafeAspect, and give null for a
     * family that is not connected.
     */
    public PrintHelper getXyPrintHelper() {
        return xyPrintHelper;
    }

    public PrintHelper getZcPrintHelper() {
        return zcPrintHelper;
    }

    public PrintHelper getHyPrintHelper() {
        return hyPrintHelper;
    }

    public PrintHelper getKmPrintHelper() {
        return kmPrintHelper;
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass without
        // a throws clause. The RuntimeException return type lets callers write throw rethrow(...),
        // which the compiler accepts as ending the method.
        throw (T) thrown;
    }
}

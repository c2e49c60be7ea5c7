/*
 * Sends a ready-made printer command string, set through setCmd, as a single job without changing
 * it. The machine type picks printXY with the binder for types 1 and 8, or printHY for types 9 and
 * 10; other types send nothing.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYWebPrinter extends BasePrinter {
    protected IMyBinder binder;
    protected String cmd;

    public XYWebPrinter(IMyBinder binder, MachineBean machineBean) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = machineBean;
        this.binder = binder;
    }

    public XYWebPrinter setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    @Override
    public void print(int copies, IPrinter.PrintCallback callback) {
        List<String> list = new ArrayList<>();
        // The command is added as given, so setCmd must be called before print; if it was never
        // set, a null entry is added.
        list.add(cmd);

        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(list, callback, binder);
                break;
            case 9:
                printHY(list, callback);
                break;
            case 10:
                printHY(list, callback);
                break;
            default:
                break;
        }
    }
}

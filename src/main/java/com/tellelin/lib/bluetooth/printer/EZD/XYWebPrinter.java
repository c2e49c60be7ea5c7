/*
 * Sends one preset command string, set through the chainable setCmd, to a printer chosen by the
 * machine type. The constructor fills the inherited shop, version, handler and machine fields and
 * keeps the binder for later use. Types 1 and 8 go through printXY with the binder, and types 9
 * and 10 go through printHY.
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import com.frame.core.model.machine.MachineBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppUtils;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYWebPrinter extends IBasePrinter {
    protected IMyBinder binder;
    protected String cmd;

    public XYWebPrinter(IMyBinder binder, MachineBean machineBean) {
        shop = TokenShared.getInstance().getDefaultShop();
        version =String.format("网货帮%s",AppUtils.getAppVersionName());
        this.mHandler=PrintHelper.getMainHandler();
        this.mMachineBean = machineBean;
        this.binder=binder;
    }

    @Override
    public void print(int sTemplate, IPrinter.PrintCallback pCallback) {
        // The command is wrapped as a one-element list so it can go through the same list-based
        // send paths as the template printers.
        List<String> datas = new ArrayList<>();
        datas.add(cmd);
        // Other machine types send nothing, and the callback is not called here.
        switch (mMachineBean.getType()){
            case 1:
            case 8:
                printXY(datas,pCallback,binder);
                break;
            case 9:
            case 10:
                printHY(datas,pCallback);
                break;
        }
    }

    public XYWebPrinter setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }
}

/*
 * Builds the Xinye printer objects for this app's documents, and prints a fixed sample receipt.
 * Every factory method creates a new printer on each call, sharing the same IMyBinder and the
 * current MachineBean. When the machine's type is 7, the method returns the class from the tsc
 * package; otherwise it returns the plain XY receipt printer. The bill and name printers are not
 * built here. Template lookups pass the XY machine key to the base class. printTest writes its
 * bytes straight through the binder and does not use a template.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.BalancePrinter;
import com.zalbenor.business.bluetooth.printer.base.BillPrinter;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.InvoicePrinter;
import com.zalbenor.business.bluetooth.printer.base.NamePrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.bluetooth.printer.base.PayPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.bluetooth.printer.base.RepBalancePrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYAllotTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYBalanceTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYDraftTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYInvoiceTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYOrderTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYPayTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYRepBalanceTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYRepayTscPrinter;
import com.zalbenor.business.bluetooth.printer.xinye.tsc.XYReplenishTscPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYPrintHelper extends PrintHelper {
    /**
     * Connection handle shared by every printer this helper creates and by printTest. The helper
     * passes it on but never opens or closes it.
     */
    private IMyBinder binder;
    /**
     * The machine record whose getType() decides between the tsc and plain printers. The same
     * record is also handed to whichever printer is built.
     */
    private MachineBean mMachineBean;

    public XYPrintHelper(IMyBinder binder, MachineBean bean) {
        super(bean);
        this.binder = binder;
        // The bean goes both to the base class and into the local field. Only the local field is
        // read by the factory methods below.
        this.mMachineBean = bean;
    }

    /**
     * The factory methods below read mMachineBean, which the constructor sets and this method
     * replaces.
     */
    @Override
    public PrintHelper setMachine(MachineBean machine) {
            this.mMachineBean = machine;
        return this;
    }

    @Override
    public String getTemplate(int templateType) {
        // Delegates to the base two-argument overload with the XY machine key, so only templates
        // stored for this printer family are returned.
        return getTemplate(PrintTemplateBean.MACHINE_XY, templateType);
    }

    @Override
    public void preLoadTemplates() {
        // Preloads templates under the same XY key that getTemplate reads, so later lookups can be
        // served from what is loaded here.
        preLoadTemplates(PrintTemplateBean.MACHINE_XY);
    }

    // type 7 selects the TSC (label) printers
    @Override
    public InvoicePrinter printInVoice() {
        if (mMachineBean.getType() == 7) {
            return new XYInvoiceTscPrinter(binder, mMachineBean);
        }
        return new XYInVoicePrinter(binder, mMachineBean);
    }

    @Override
    public DraftPrinter printDraft() {
        // Same split as printInVoice. The type is read at call time, so after setMachine the next
        // call can return the other printer class.
        if (mMachineBean.getType() == 7) {
            return new XYDraftTscPrinter(binder, mMachineBean);
        }
        return new XYDraftPrinter(binder, mMachineBean);
    }

    @Override
    public BalancePrinter printBalance() {
        if (mMachineBean.getType() == 7) {
            return new XYBalanceTscPrinter(binder, mMachineBean);
        }
        return new XYBalancePrinter(binder, mMachineBean);
    }

    @Override
    public OrderPrinter printOrder() {
        // A new printer is built on each call. Two calls give two independent objects over the one
        // binder.
        if (mMachineBean.getType() == 7) {
            return new XYOrderTscPrinter(binder, mMachineBean);
        }
        return new XYOrderPrinter(binder, mMachineBean);
    }

    @Override
    public ReplenishPrinter printReplenish() {
        if (mMachineBean.getType() == 7) {
            return new XYReplenishTscPrinter(binder, mMachineBean);
        }
        return new XYReplenishPrinter(binder, mMachineBean);
    }

    @Override
    public AllotPrinter printAllot() {
        // Transfer documents follow the same type-7 rule as the other factories.
        if (mMachineBean.getType() == 7) {
            return new XYAllotTscPrinter(binder, mMachineBean);
        }
        return new XYAllotPrinter(binder, mMachineBean);
    }

    @Override
    public BillPrinter printerBill() {
        return null;
    }

    @Override
    public NamePrinter printerName() {
        return null;
    }

    @Override
    public PayPrinter printPayOrder() {
        // Payment receipts use the same split. The tsc variant gets the identical binder and bean.
        if (mMachineBean.getType() == 7) {
            return new XYPayTscPrinter(binder, mMachineBean);
        }
        return new XYPayPrinter(binder, mMachineBean);
    }

    @Override
    public RePayPrinter printRepayOrder() {
        if (mMachineBean.getType() == 7) {
            return new XYRepayTscPrinter(binder, mMachineBean);
        }
        return new XYRepayPrinter(binder, mMachineBean);
    }

    @Override
    public RepBalancePrinter printRepBalance() {
        if (mMachineBean.getType() == 7) {
            return new XYRepBalanceTscPrinter(binder, mMachineBean);
        }
        return new XYRepBalancePrinter(binder, mMachineBean);
    }

    @Override
    public void printTest() {
        // writeDataByYouself takes a result callback and a supplier of the byte commands. Both
        // callbacks here are empty, so the caller is never told whether the test page printed.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
            }

            @Override
            public void onfailed() {
            }
        }, () -> {
            List<byte[]> list = new ArrayList<>();
            // Each block starts with initializePrinter. That clears the alignment, size and bold
            // set by the block before, so every block sets its own format again.
            list.add(DataForSendToPrinterPos80.initializePrinter());
            // Under the ESC/POS alignment convention, 1 centres the shop title line and 0 returns
            // to left alignment.
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(AppHelper.strTobytes("网货帮体验店"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(255));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            // Dashed divider between the title and the shop and customer lines. Its width matches
            // the other dividers in the sample.
            list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(255));
            list.add(AppHelper.strTobytes("店铺热线：1234567890"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes("店铺地址：示例路88号"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes("客户昵称：张三"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes("客户手机：13800138000"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes("* * * * * * * * * * * * * * * * * * * * * * * *"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Another reset starts the bold sales-order header, and bold stays on for the
            // column-heading line after it.
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(255));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(AppHelper.strTobytes("销 售 单：2018121212345678900328"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Column headings for the sample. The item row below uses runs of spaces so its values
            // sit under these headings.
            list.add(AppHelper.strTobytes("货号/颜色    尺码     数量     单价      小计"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(238));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes("货号：1001"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Sample item row: colour, size, quantity, unit price and subtotal, spaced to line up
            // with the heading at 192.
            list.add(AppHelper.strTobytes("黑色         S        X1       123.00    123.00"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            return list;
        });
    }


}

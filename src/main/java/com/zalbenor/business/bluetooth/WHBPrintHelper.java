/*
 * Chooses which concrete printer builds each kind of document, based on the machine type and
 * template in the MachineBean and on the multi-type flag from AppHelper. Each factory method
 * returns a new object on every call, and every real printer it creates receives the stored
 * binder. Types 2, 7 and 12 map to TSC classes. Types 1, 9, 8 and 10 map to EZD classes, or to ESC
 * for some drafts, and several constructors get a boolean that is true only for types 8 and 10.
 * Any other combination gets an anonymous subclass whose print just shows a toast, so callers
 * never receive null. The multi-type flag sends most document kinds to that fallback, but
 * printName ignores it and printDraft uses it only for the ESC choice.
 */
package com.zalbenor.business.bluetooth;

import com.frame.core.AppHelper;
import com.frame.core.model.machine.MachineBean;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.custom.TSC.CustomDraftTscPrinter;
import com.tellelin.lib.bluetooth.printer.ESC.XYDraftEscPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XY110DraftEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XY80DraftEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYAllotEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYBillEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYLabel2EzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYLabelEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYPayEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYReplenishEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYWebPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYAllotTscPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYBillTscPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYDraftTscPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYIOStorageTscPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYNameTscPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYPayTscPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYReplenishTscPrinter;
import com.tellelin.lib.bluetooth.printer.base.AllotPrinter;
import com.tellelin.lib.bluetooth.printer.base.BillPrinter;
import com.tellelin.lib.bluetooth.printer.base.DraftPrinter;
import com.tellelin.lib.bluetooth.printer.base.IOStoragePrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.PayPrinter;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;
import com.tellelin.lib.bluetooth.printer.base.ReplenishPrinter;

import net.posprinter.posprinterface.IMyBinder;

/**
 * mMachineBean comes from PrintHelper and is set by the super constructor.
 */
public class WHBPrintHelper extends PrintHelper {
	/**
	 * This binder is passed to every real printer; the base-class fallbacks are built from the
	 * machine bean alone.
	 */
	private IMyBinder binder;

	/**
	 * The machine bean must be set before any factory method runs, because every branch reads its
	 * type.
	 */
	public WHBPrintHelper(MachineBean machineBean, IMyBinder binder) {
		super(machineBean);
		this.binder = binder;
	}

	@Override
	public DraftPrinter printDraft() {
		// The flag is read on each call, so a changed setting applies from the next factory call
		// without a new helper.
		boolean multiType = AppHelper.isMultiType();
		// Types 2, 7 and 12 print through TSC, types 1, 8, 9 and 10 through EZD/ESC
		if (mMachineBean.getType() == 2
				|| mMachineBean.getType() == 7
				|| mMachineBean.getType() == 12) {
			// Templates below 80 use the XY class and 80 or above use the custom one; for example,
			// 79 gives XYDraftTscPrinter and 80 gives CustomDraftTscPrinter.
			if (mMachineBean.getTemplate() < 80) {
				return new XYDraftTscPrinter(binder, mMachineBean);
			}
			return new CustomDraftTscPrinter(binder, mMachineBean);
		} else if (mMachineBean.getType() == 1 && (mMachineBean.getTemplate() == 1 || mMachineBean.getTemplate() == 2) && !multiType) {
			return new XYDraftEscPrinter(binder, mMachineBean);
		} else if (mMachineBean.getType() == 1 || mMachineBean.getType() == 9) {
			return new XY80DraftEzdPrinter(binder, mMachineBean);
		} else if (mMachineBean.getType() == 8 || mMachineBean.getType() == 10) {
			return new XY110DraftEzdPrinter(binder, mMachineBean);
		} else {
			// The fallback's print never invokes the callback, so onSuccess and onFailed do not
			// fire for unsupported machines.
			return new DraftPrinter(mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}

	@Override
	public DraftPrinter printName() {
		// Only the three TSC types can print a name slip, whatever the multi-type setting.
		if (mMachineBean.getType() == 2 || mMachineBean.getType() == 7 || mMachineBean.getType() == 12) {
			return new XYNameTscPrinter(binder, mMachineBean);
		} else {
			return new DraftPrinter(mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("请使用表格打印机打印名字");
				}
			};
		}
	}

	@Override
	public ReplenishPrinter printReplenish() {
		boolean multiType = AppHelper.isMultiType();
		// Both real branches require multi-type off; with it on, every machine type gets the
		// fallback.
		if ((mMachineBean.getType() == 2 || mMachineBean.getType() == 7 || mMachineBean.getType() == 12) && !multiType) {
			return new XYReplenishTscPrinter(binder, mMachineBean);
		} else if ((mMachineBean.getType() == 1 || mMachineBean.getType() == 9
				|| mMachineBean.getType() == 8 || mMachineBean.getType() == 10) && !multiType) {
			// The last argument is true only for types 8 and 10.
			return new XYReplenishEzdPrinter(binder, mMachineBean, mMachineBean.getType() == 8 || mMachineBean.getType() == 10);
		} else {
			return new ReplenishPrinter(mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}

	@Override
	public IOStoragePrinter printIOStorage() {
		boolean multiType = AppHelper.isMultiType();
		// In-out storage has a TSC branch only, so types 1, 8, 9 and 10 also get the refusal
		// toast.
		if ((mMachineBean.getType() == 2 || mMachineBean.getType() == 7 || mMachineBean.getType() == 12) && !multiType) {
			return new XYIOStorageTscPrinter(binder, mMachineBean);
		} else {
			return new IOStoragePrinter(mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("出入库单只支持表格打印机");
				}
			};
		}
	}

	@Override
	public AllotPrinter printAllot() {
		boolean multiType = AppHelper.isMultiType();
		if ((mMachineBean.getType() == 2 || mMachineBean.getType() == 7 || mMachineBean.getType() == 12) && !multiType) {
			return new XYAllotTscPrinter(binder, mMachineBean);
		} else if ((mMachineBean.getType() == 1 || mMachineBean.getType() == 9
				|| mMachineBean.getType() == 8 || mMachineBean.getType() == 10) && !multiType) {
			// Same type 8 or 10 flag as for replenish.
			return new XYAllotEzdPrinter(binder, mMachineBean, mMachineBean.getType() == 8 || mMachineBean.getType() == 10);
		} else {
			return new AllotPrinter(mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}

	@Override
	public PayPrinter printPayOrder() {
		boolean multiType = AppHelper.isMultiType();
		if ((mMachineBean.getType() == 2 || mMachineBean.getType() == 7 || mMachineBean.getType() == 12) && !multiType) {
			return new XYPayTscPrinter(binder, mMachineBean);
		} else if ((mMachineBean.getType() == 1 || mMachineBean.getType() == 9
				|| mMachineBean.getType() == 8 || mMachineBean.getType() == 10) && !multiType) {
			// Unlike the replenish, allot and bill printers, the EZD pay printer takes no type
			// flag.
			return new XYPayEzdPrinter(binder, mMachineBean);
		} else {
			return new PayPrinter(mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}

	@Override
	public BillPrinter printBill() {
		boolean multiType = AppHelper.isMultiType();
		if ((mMachineBean.getType() == 2 || mMachineBean.getType() == 7 || mMachineBean.getType() == 12) && !multiType) {
			return new XYBillTscPrinter(binder, mMachineBean);
		} else if ((mMachineBean.getType() == 1 || mMachineBean.getType() == 9
				|| mMachineBean.getType() == 8 || mMachineBean.getType() == 10) && !multiType) {
			// Same type 8 or 10 flag as for replenish.
			return new XYBillEzdPrinter(binder, mMachineBean, mMachineBean.getType() == 8 || mMachineBean.getType() == 10);
		} else {
			return new BillPrinter(mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}

	@Override
	public XYLabelEzdPrinter printLabel() {
		boolean multiType = AppHelper.isMultiType();
		// Types 1 and 9 get flag false, and types 7 and 12 get true; type 2, though a TSC type
		// elsewhere, falls to the fallback, as do 8 and 10.
		if ((mMachineBean.getType() == 1 ||
				mMachineBean.getType() == 9) &&
				!multiType) {
			return new XYLabelEzdPrinter(binder, mMachineBean, false);
		} else if ((mMachineBean.getType() == 7 ||
				mMachineBean.getType() == 12) && !multiType) {
			return new XYLabelEzdPrinter(binder, mMachineBean, true);
		} else {
			// The fallback is built with the binder and flag false, but its print only shows a
			// toast.
			return new XYLabelEzdPrinter(binder, mMachineBean, false) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}

	@Override
	public XYLabel2EzdPrinter printLabel2() {
		boolean multiType = AppHelper.isMultiType();
		// Same type mapping as printLabel.
		if ((mMachineBean.getType() == 1 ||
				mMachineBean.getType() == 9) &&
				!multiType) {
			return new XYLabel2EzdPrinter(binder, mMachineBean, false);
		} else if ((mMachineBean.getType() == 7 ||
				mMachineBean.getType() == 12) && !multiType) {
			return new XYLabel2EzdPrinter(binder, mMachineBean, true);
		} else {
			return new XYLabel2EzdPrinter(binder, mMachineBean, false) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}

	@Override
	public XYWebPrinter printFinance() {
		boolean multiType = AppHelper.isMultiType();
		// Finance printing is limited to the EZD types; the TSC types 2, 7 and 12 get the
		// fallback.
		if ((mMachineBean.getType() == 1 || mMachineBean.getType() == 9
				|| mMachineBean.getType() == 8 || mMachineBean.getType() == 10) && !multiType) {
			return new XYWebPrinter(binder, mMachineBean);
		} else {
			return new XYWebPrinter(binder, mMachineBean) {
				@Override
				public void print(int sTemplate, IPrinter.PrintCallback callback) {
					Toaster.showLong("暂不支持打印");
				}
			};
		}
	}
}

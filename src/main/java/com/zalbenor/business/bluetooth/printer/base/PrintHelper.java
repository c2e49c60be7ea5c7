/*
 * Declares the set of printers that a device type must supply, with one factory method per kind of
 * document, and holds the machine they print to. It also provides the single main-thread Handler
 * that NamePrinter and PayPrinter take in their constructors.
 */
package com.zalbenor.business.bluetooth.printer.base;

import android.os.Handler;
import android.os.Looper;

import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.CPCL.XYLabelEzdPrinter;
import com.zalbenor.business.bluetooth.printer.CPCL.XYWebPrinter;

/**
 * Description : 打印建造者
 */
public abstract class PrintHelper {

  /**
   * Created on the first request and reused by every later caller.
   */
  private static Handler mPrinterHandler;

  protected MachineBean mMachineBean;

  public PrintHelper(MachineBean mMachineBean) {
        this.mMachineBean = mMachineBean;
    }

  public MachineBean getMachine(){ return mMachineBean; };

  //懒加载主线程的Handler对象
  public static Handler getMainHandler() {
    // Locking on the class keeps two threads making the first call from building two handlers.
    synchronized (PrintHelper.class) {
      if (mPrinterHandler == null) {
        mPrinterHandler = new Handler(Looper.getMainLooper());
      }
      return mPrinterHandler;
    }
  }

  //打印销售单
  public abstract BillPrinter printBill();

  //打印订单标签
  public abstract XYLabelEzdPrinter printLabel();

  //打印客户名片
  public abstract NamePrinter printName();

  //打印出入库单
  public abstract IOStoragePrinter printIOStorage();

  //打印资金流
  public abstract XYWebPrinter printFinance();

  //打印草稿单
  public abstract OrderPrinter printDraft();

  //打印补货单
  public abstract ReplenishPrinter printReplenish();

  //打印调拨单
  public abstract AllotPrinter printAllot();

  //打印结款单
  public abstract PayPrinter printPayOrder();
}

/*
 * Declares the printer contract: four methods that send page templates to different printer
 * connections, two print entry points (one taking a repertory type) and PrintCallback, which
 * reports the success or failure of a job.
 */
package com.zalbenor.business.bluetooth.printer.base;

import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public interface IPrinter {

    // ////////// HPRTAndroidSDKTSPL ////////////////
    void printHY(List<String> template, PrintCallback callback);

    void printZC(List<String> template, PrintCallback callback);

    void printXY(List<String> template, PrintCallback callback, IMyBinder binder);

    void printKM(List<String> template, PrintCallback callback);


    void print(int repertoryType, PrintCallback callback);

    void print(PrintCallback callback);

    /**
     * BillPrinter posts these callbacks through its main handler in printHY and printKM, and calls
     * them directly in printXY.
     */
    interface PrintCallback {
        void onSuccess();

        void onFailed();
    }
}

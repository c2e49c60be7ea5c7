/*
 * Declares the print entry points a printer exposes: print with or without a copy count, and four
 * variants that take a list of prepared strings, one of which also takes a posprinter IMyBinder.
 * Results are reported through PrintCallback's onSuccess or onFailed.
 */
package com.tellelin.lib.bluetooth.printer.base;

import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public interface IPrinter {

    void print(int printCount, IPrinter.PrintCallback listener);

    void print(IPrinter.PrintCallback listener);

    void printHY(List<String> result, IPrinter.PrintCallback listener);

    void printKM(List<String> result, IPrinter.PrintCallback listener);

    void printXY(List<String> result, IPrinter.PrintCallback listener, IMyBinder binder);

    void printZC(List<String> result, IPrinter.PrintCallback listener);

    interface PrintCallback {
        void onFailed();

        void onSuccess();
    }
}

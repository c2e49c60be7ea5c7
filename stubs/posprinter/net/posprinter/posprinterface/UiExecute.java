// Stand-in for the Xprinter SDK (net.posprinter): hears on the main thread how a job went.
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}

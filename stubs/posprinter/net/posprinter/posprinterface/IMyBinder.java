// Stand-in for the Xprinter SDK (net.posprinter): what PosprinterService hands to a bound client.
package net.posprinter.posprinterface;

public interface IMyBinder {

    void connectBtPort(String bluetoothAddress, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}

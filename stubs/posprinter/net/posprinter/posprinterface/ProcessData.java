// Stand-in for the Xprinter SDK (net.posprinter): makes the bytes of a job just before they are
// sent.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}

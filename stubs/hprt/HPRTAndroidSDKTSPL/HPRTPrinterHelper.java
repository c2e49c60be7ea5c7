// Stand-in for the HPRT label printer SDK (HPRTAndroidSDKTSPL): plain stand-in of the printer, no
// Bluetooth. A port opens for an address in FOUND; each command text sent is kept per address in
// sent(address), as the GBK bytes the printer reads.
package HPRTAndroidSDKTSPL;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class HPRTPrinterHelper {

    /** Addresses of the stand-in printers that are switched on and in reach. */
    public static final Set<String> FOUND = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<byte[]>> SENT = new HashMap<>();
    private static final Charset GBK = Charset.forName("GBK");
    private static String sPort;

    private HPRTPrinterHelper() {
    }

    /** What was sent to the printer at this address, oldest first. */
    public static synchronized List<byte[]> sent(String address) {
        return new ArrayList<>(SENT.getOrDefault(address, Collections.emptyList()));
    }

    /**
     * portSetting is "Bluetooth,&lt;address&gt;". Answers 0 when the port is open, -1 when no such
     * printer is in reach.
     */
    public static synchronized int PortOpen(String portSetting) {
        String[] parts = portSetting.split(",", 2);
        if (parts.length == 2 && "Bluetooth".equalsIgnoreCase(parts[0]) && FOUND.contains(parts[1])) {
            sPort = parts[1];
            return 0;
        }
        return -1;
    }

    /** true when a port was open. */
    public static synchronized boolean PortClose() {
        boolean wasOpen = sPort != null;
        sPort = null;
        return wasOpen;
    }

    /** Answers the number of bytes sent, or -1 with no open port. */
    public static synchronized int PrintData(String data) {
        if (sPort == null || !FOUND.contains(sPort)) {
            return -1;
        }
        byte[] bytes = data.getBytes(GBK);
        List<byte[]> list = SENT.get(sPort);
        if (list == null) {
            list = new ArrayList<>();
            SENT.put(sPort, list);
        }
        list.add(bytes);
        return bytes.length;
    }
}

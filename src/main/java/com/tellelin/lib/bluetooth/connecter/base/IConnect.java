/*
 * Contract for opening, closing and force-closing a machine connection. Results arrive through
 * OpenAndCloseListener as a success flag plus the machine.
 */
package com.tellelin.lib.bluetooth.connecter.base;

import com.frame.core.model.machine.MachineBean;

public interface IConnect {

    void open(OpenAndCloseListener listener);

    void close(OpenAndCloseListener listener);

    void forceClose(OpenAndCloseListener listener);

    interface OpenAndCloseListener {
        void openListener(boolean success, MachineBean machine);

        void closeListener(boolean success, MachineBean machine);
    }
}

/*
 * Keeps a single MachineBean in MMKV under one key. putMachineBean stores it through MMKVUtils'
 * object overload, getMachineBean reads it back as a MachineBean, and removeMachineBean deletes
 * the entry.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.util.MMKVUtils;

public final class MachineShared {
    private static final String KEY_MACHINE_BEAN = "key_machine_bean";

    public static void putMachineBean(MachineBean machineBean) {
        MMKVUtils.put(KEY_MACHINE_BEAN, machineBean);
    }

    public static MachineBean getMachineBean() {
        return MMKVUtils.getObject(KEY_MACHINE_BEAN, MachineBean.class);
    }

    public static void removeMachineBean() {
        MMKVUtils.remove(KEY_MACHINE_BEAN);
    }

}

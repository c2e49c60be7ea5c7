/*
 * Declares storage operations for MachineBean records: bulk inserts, updates and a bulk set, a
 * single insert that returns a long, reads of a shop's devices and other devices, a lookup by
 * machine id and number, a label-template update, and deletes by shop or of everything.
 */
package com.zalbenor.business.basic.db.dao;

import com.zalbenor.business.basic.db.MyDbInfo;
import com.zalbenor.business.basic.model.machine.MachineBean;

import java.util.List;

public interface DeviceDao {
    String tableName = MyDbInfo.getInstance().getTableNames()[12];

    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[12];

    void addDevices(List<MachineBean> machines);

    long addOtherDevice(MachineBean machine);

    void updateDevices(List<MachineBean> machines);

    void smartSetDevices(List<MachineBean> machines);

    void deleteDevicesByShopId(Integer shopId);

    List<MachineBean> getDevicesByShopId(Integer shopId);

    List<MachineBean> getOtherDevicesByShopId(Integer shopId);

    void updateTemplateById(Integer id, Integer labelTemplateId);

    MachineBean getMachine(Integer machineId, String machineNo);

    void deleteAll();
}

/*
 * Declares per-shop storage of MachineBean printer records. It offers shop-wide and single-machine
 * lookups by machine number, bulk add, update and smartSet, a single add returning a long,
 * deletes, and a template id update.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.MachineBean;

import java.util.List;

/**
 * 云打印机
 */
public interface DeviceDao {
    /**
     * Entry 15 of MyDbInfo's table and field arrays, read when the interface is first initialized.
     */
    String tableName = MyDbInfo.getInstance().getTableNames()[15];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[15];

    List<MachineBean> getDevicesByShopId(Integer shopId);

    List<MachineBean> getOtherDevicesByShopId(Integer shopId);

    MachineBean getMachine(Integer shopId, String machineNo);

    void addDevices(List<MachineBean> machineS);

    void updateDevices(List<MachineBean> machineS);

    void smartSetDevices(List<MachineBean> machineS);

    long addOneDevice(MachineBean machineBean);

    void deleteAll();

    void deleteDevicesByShopId(Integer shopId);

    void updateTemplateById(Integer id, Integer pt_id);
}

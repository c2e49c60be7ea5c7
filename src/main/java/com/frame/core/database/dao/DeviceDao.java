/*
 * Declares the terminal table's name and columns, fixed once at interface initialisation from slot
 * 8 of the tablet or phone description. MachineBean rows pass through shop-scoped list queries for
 * business and other terminals. Writes cover a set taking a new list, bulk add, update and delete,
 * and per-id template and range updates.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.machine.MachineBean;

import java.util.List;

/**
 * 终端
 */
public interface DeviceDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[8] : MyMobileDbInfo.getInstance().getTableNames()[8];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[8] : MyMobileDbInfo.getInstance().getFieldNames()[8];

    /**
     * 智能设置终端数据
     *
     * @param machineBeans 新列表
     */
    void smartSetDevices(List<MachineBean> machineBeans);

    /**
     * 获取营业终端
     */
    List<MachineBean> getOtherDevicesByShopId(Integer shopId);

    /**
     * 获取营业终端
     */
    List<MachineBean> getDevicesByShopId(Integer shopId);


    /**
     * 删除所有的Machine信息
     */
    void deleteAll();

    /**
     * 删除指定店铺的Machine信息
     */
    void deleteDevicesByShopId(Integer shopId);

    /**
     * 更新机器信息
     *
     * @param machineBeans 参数集合
     */
    void updateDevices(List<MachineBean> machineBeans);

    /**
     * Bulk insert returns nothing, whereas addOtherDevice inserts one bean and returns a long.
     */
    void addDevices(List<MachineBean> list);


    /**
     * 添加一个其他终端
     */
    long addOtherDevice(MachineBean bean);

    /**
     * Keyed by shop and a String machine number, returning one bean rather than a list like the
     * other shop lookups.
     */
    MachineBean getMachine(Integer shopId, String machineNo);


    /**
     * 更新模板信息
     *
     * @param machineId  id
     * @param templateId templateId
     */
    void updateTemplateById(Integer machineId, Integer templateId);


    /**
     * 更新单个数据
     */
    void updateRangeById(MachineBean machineBean);

}

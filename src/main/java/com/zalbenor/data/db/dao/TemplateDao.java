/*
 * Declares the storage operations for print templates: batch add, batch update, add-or-update,
 * reading all rows, reading by machine type, reading by machine and template type, and clearing
 * the table.
 */
package com.zalbenor.data.db.dao;

import com.zalbenor.data.db.MyDbInfo;
import com.zalbenor.data.model.PrintTemplateBean;

import java.util.List;

public interface TemplateDao {
    /**
     * Both values come from slot 18 of the shared database info. Implementations address columns
     * by their position in fieldNames, so that order matters.
     */
    String tableName = MyDbInfo.getInstance().getTableNames()[18];
    String[] fieldNames = MyDbInfo.getInstance().getFieldNames()[18];

    /**
     * 批量添加小票模板
     */
    void addTemplates(List<PrintTemplateBean> list);

    /**
     * 批量更新小票模板
     */
    void updateTemplates(List<PrintTemplateBean> list);

    /**
     * 批量保存小票模板，已存在的更新，不存在的添加
     */
    void smartSetTemplates(List<PrintTemplateBean> list);

    /**
     * 查询所有小票模板
     */
    List<PrintTemplateBean> getTemplates();

    /**
     * 按机型查询小票模板
     */
    List<PrintTemplateBean> getTemplatesByMachineType(int machineType);

    /**
     * 按机型和模板类型查询小票模板
     */
    PrintTemplateBean getTemplate(int machineType, int templateType);

    /**
     * 删除表数据
     */
    void deleteAll();
}

/*
 * Declares access to template rows: one template's detail by id, the full template list, bulk add,
 * deleting everything and smartSetTemplate. Its table name and field names come from slot 19 of
 * the pad or mobile schema, chosen by BaseApplication.isPad().
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.model.devices.TemplateDetailModel;
import com.frame.core.model.devices.TemplateModel;

import java.util.List;

public interface TemplateDao {

    String tableName= BaseApplication.isPad()? MyPadDbInfo.getInstance().getTableNames()[19]:
            MyMobileDbInfo.getInstance().getTableNames()[19];
    String[] fieldNames= BaseApplication.isPad()? MyPadDbInfo.getInstance().getFieldNames()[19]:
            MyMobileDbInfo.getInstance().getFieldNames()[19];

    TemplateDetailModel getTemplateDetail(int temp_id);

    List<TemplateModel> getTemplateList();

    void addTemplate(List<TemplateModel> list);

    void deleteAll();

    void smartSetTemplate(List<TemplateModel> list);
}

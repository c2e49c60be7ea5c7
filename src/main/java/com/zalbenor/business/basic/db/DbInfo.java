/*
 * Schema source: database name plus parallel arrays of tables and their field names and types.
 */
package com.zalbenor.business.basic.db;

public abstract class DbInfo {

    public abstract String getDatabaseName();

    public abstract String[] getTableNames();

    public abstract String[][] getFieldNames();

    public abstract String[][] getFieldTypes();

}

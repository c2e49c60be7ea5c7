/*
 * Abstract schema description: database name, table names, and per-table field names and types.
 */
package com.frame.core.database.db;

public abstract class DbInfo {
    public abstract String getDatabaseName();

    public abstract String[] getTableNames();

    public abstract String[][] getFieldNames();

    public abstract String[][] getFieldTypes();
}

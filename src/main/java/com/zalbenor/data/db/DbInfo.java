/*
 * Supplies the database name, table names, and per-table column names and types from which
 * DataBaseHelper builds the schema.
 */
package com.zalbenor.data.db;

public abstract class DbInfo {

    public abstract String getDatabaseName();

    public abstract String[] getTableNames();

    public abstract String[][] getFieldNames();

    public abstract String[][] getFieldTypes();
}

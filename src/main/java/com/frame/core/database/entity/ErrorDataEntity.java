/*
 * Read-only record of one error log entry, each part held as text. It has no setters and no
 * constructor taking values.
 */
package com.frame.core.database.entity;

/**
 * 错误日志
 */
public class ErrorDataEntity {
    private String describe;
    private String trace;
    private String context;
    private String date;

    public String getDescribe() {
        return describe;
    }

    public String getTrace() {
        return trace;
    }

    public String getContext() {
        return context;
    }

    public String getDate() {
        return date;
    }
}

/*
 * Holds a custom print template's content as lists of command lines for each section, together
 * with its configure block and a model type.
 */
package com.frame.core.model.devices;

import java.util.List;

/**
 * 自定义打印模板内容: each line of header, table, tail, bottom, box and extension is a
 * comma-separated TEXT, QRCODE or BAR command
 */
public class TemplateDetailModel {
    private List<String> header;
    private List<String> table;
    private List<String> tail;
    private List<String> bottom;
    private List<String> box;
    private List<String> extension;
    /**
     * The template's settings live apart from the line lists, in TemplateConfigureModel.
     */
    private TemplateConfigureModel configure;
    private int model_type;

    public List<String> getHeader() {
        return header;
    }

    public List<String> getTable() {
        return table;
    }

    public List<String> getTail() {
        return tail;
    }

    public List<String> getBottom() {
        return bottom;
    }

    public List<String> getBox() {
        return box;
    }

    public List<String> getExtension() {
        return extension;
    }

    public TemplateConfigureModel getConfigure() {
        return configure;
    }

    public int getModel_type() {
        return model_type;
    }

    /**
     * model_type is the only field with a setter, so it can be changed after parsing; the section
     * lists can only be read.
     */
    public void setModel_type(int model_type) {
        this.model_type = model_type;
    }
}

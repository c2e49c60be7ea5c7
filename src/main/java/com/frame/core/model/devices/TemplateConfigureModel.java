/*
 * Plain Serializable data holder for a table template's page layout. It stores page size and
 * direction; header, tail and bottom sections, each with a line, a line height and a height value;
 * the table's position, line height and column count; and per-column lists of spacing, titles and
 * keys. Every getter returns the stored value and every setter assigns it, with no validation,
 * defaults or derived values, so the code that fills and reads the model must keep the fields
 * consistent.
 */
package com.frame.core.model.devices;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes a default one from the class shape. That value
 * changes when fields are added, removed or retyped, and older serialized copies then fail to
 * deserialize.
 */
public class TemplateConfigureModel implements Serializable{

    /**
     * page_w : 144
     * direction : 0
     * header_height : 0
     * bottom_line_height : 0
     * table_x : 5
     * table_y : 1
     * table_column : 3
     * table_column_spacing : [5,5,5]
     */

    private int page_w;
    private int direction;
    /**
     * Every int field left unset stays 0, and nothing here tells an unset value apart from an
     * explicit 0.
     */
    private int page_h;
    private int header_line;
    private int header_line_height;
    private int header_height;
    private int tail_line;
    private int tail_line_height;
    private int tail_height;
    private int bottom_line;
    private int bottom_line_height;
    private int bottom_height;
    private int table_line_height;
    /**
     * The column count is a separate int, and nothing here ties it to the sizes of the three lists
     * below. For example, a column count of 3 with a two-entry table_title would fail on index 2,
     * so callers must check list sizes before indexing by column.
     */
    private int table_column;
    private int table_x;
    private int table_y;
     /**
      * The list setters store the reference they receive, and the getters return that same
      * reference. Changes made through a returned list therefore alter this model, and a list that
      * was never set stays null.
      */
     private  List<Integer> table_column_spacing;
   private List<String> table_title;
 private List<String> table_key;

    public int getPage_w() {
        return page_w;
    }

    public void setPage_w(int page_w) {
        this.page_w = page_w;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getPage_h() {
        return page_h;
    }

    public void setPage_h(int page_h) {
        this.page_h = page_h;
    }

    public int getHeader_line() {
        return header_line;
    }

    public void setHeader_line(int header_line) {
        this.header_line = header_line;
    }

    public int getHeader_line_height() {
        return header_line_height;
    }

    public void setHeader_line_height(int header_line_height) {
        this.header_line_height = header_line_height;
    }

    public int getHeader_height() {
        return header_height;
    }

    public void setHeader_height(int header_height) {
        this.header_height = header_height;
    }

    public int getTail_line() {
        return tail_line;
    }

    public void setTail_line(int tail_line) {
        this.tail_line = tail_line;
    }

    public int getTail_line_height() {
        return tail_line_height;
    }

    public void setTail_line_height(int tail_line_height) {
        this.tail_line_height = tail_line_height;
    }

    public int getTail_height() {
        return tail_height;
    }

    public void setTail_height(int tail_height) {
        this.tail_height = tail_height;
    }

    public int getBottom_line() {
        return bottom_line;
    }

    public void setBottom_line(int bottom_line) {
        this.bottom_line = bottom_line;
    }

    public int getBottom_line_height() {
        return bottom_line_height;
    }

    public void setBottom_line_height(int bottom_line_height) {
        this.bottom_line_height = bottom_line_height;
    }

    public int getBottom_height() {
        return bottom_height;
    }

    public void setBottom_height(int bottom_height) {
        this.bottom_height = bottom_height;
    }

    public int getTable_line_height() {
        return table_line_height;
    }

    public void setTable_line_height(int table_line_height) {
        this.table_line_height = table_line_height;
    }

    public int getTable_column() {
        return table_column;
    }

    public void setTable_column(int table_column) {
        this.table_column = table_column;
    }

    public int getTable_x() {
        return table_x;
    }

    public void setTable_x(int table_x) {
        this.table_x = table_x;
    }

    public int getTable_y() {
        return table_y;
    }

    public void setTable_y(int table_y) {
        this.table_y = table_y;
    }

    public List<Integer> getTable_column_spacing() {
        return table_column_spacing;
    }

    public void setTable_column_spacing(List<Integer> table_column_spacing) {
        this.table_column_spacing = table_column_spacing;
    }

    public List<String> getTable_title() {
        return table_title;
    }

    public void setTable_title(List<String> table_title) {
        this.table_title = table_title;
    }

    public List<String> getTable_key() {
        return table_key;
    }

    public void setTable_key(List<String> table_key) {
        this.table_key = table_key;
    }
}

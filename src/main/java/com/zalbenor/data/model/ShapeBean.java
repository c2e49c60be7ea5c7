/*
 * Holds the display data for one selectable shape entry: title, image id, button caption, template
 * id, selection flag and type string.
 */
package com.zalbenor.data.model;

public class ShapeBean {

    private String title;
    private int imgID;
    private String buttonName;
    private int tempId;
    private boolean select;
    private String type;

    public ShapeBean() {
    }

    /**
     * Assigns every field as given. A null title or buttonName is kept and only masked by its
     * getter.
     */
    public ShapeBean(String title, int imgID, String buttonName, int tempId, boolean select, String type) {
        this.title = title;
        this.imgID = imgID;
        this.buttonName = buttonName;
        this.tempId = tempId;
        this.select = select;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns an empty string instead of null, so callers can display or concatenate it without a
     * null check; getType has no such guard.
     */
    public String getButtonName() {
        if (buttonName == null) return "";
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getTitle() {
        if (title == null) return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    @Override
    public String toString() {
        return "ShapeBean{" +
                "title='" + title + '\'' +
                ", imgID=" + imgID +
                ", buttonName='" + buttonName + '\'' +
                ", tempId=" + tempId +
                ", select=" + select +
                ", type='" + type + '\'' +
                '}';
    }
}

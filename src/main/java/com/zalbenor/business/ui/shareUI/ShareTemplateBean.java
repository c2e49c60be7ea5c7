/*
 * Holds one share template entry. The grid reads its title, image and button label, and the
 * activity serializes a selected copy of it to JSON with Gson.
 */
package com.zalbenor.business.ui.shareUI;

public class ShareTemplateBean {
    private String title;
    private int imgID;
    private String buttonName; //使用该模板,当前模板
    /**
     * Holds one of ShareTemplateActivity's receipt constants, from 1 to 17.
     */
    private int tempId;
    /**
     * True only for the entry shown as the current template; it decides the button's style in the
     * grid.
     */
    private boolean select;
    private String type;//80小票模板，110票模板，开单表格模板，补货表格模板

    public ShareTemplateBean() {
    }

    public ShareTemplateBean(String title, int imgID, String buttonName, int tempId, boolean select, String type) {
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
     * Returns "" when no label was set, for example after the no-argument constructor, so the grid
     * never receives null text.
     */
    public String getButtonName() {
        if (buttonName == null) {
            return "";
        }
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Applies the same null-to-empty rule as getButtonName.
     */
    public String getTitle() {
        if (title == null) {
            return "";
        }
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

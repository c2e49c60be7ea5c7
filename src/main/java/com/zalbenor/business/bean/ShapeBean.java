package com.zalbenor.business.bean;

/**
 * Plain data holder for one selectable option: a scene title, an image id, a button label, a
 * template id, a selected flag and a type string. The title and button label getters return an
 * empty string for null, while type can return null.
 */
public class ShapeBean {
    private String title;//适用场景

    /**
     * Stored as an int id and 0 unless set.
     */
    private int imgID; //展示图

    private String buttonName; //按钮名字
    private int TempId;
    /**
     * False by default; changed only by the constructor or setSelect.
     */
    private boolean select;
    private String type;

    public ShapeBean() {
    }

    public ShapeBean(String title, int imgID, String buttonName, int tempId, boolean select, String type) {
        this.title = title;
        this.imgID = imgID;
        this.buttonName = buttonName;
        // Needs no this. prefix because the field TempId differs in case from the parameter
        // tempId.
        TempId = tempId;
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
        return TempId;
    }

    public void setTempId(int tempId) {
        TempId = tempId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getButtonName() {
        return buttonName == null ? "" : buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getTitle() {
        return title == null ? "" : title;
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
                ", TempId=" + TempId +
                ", select=" + select +
                ", type='" + type + '\'' +
                '}';
    }
}

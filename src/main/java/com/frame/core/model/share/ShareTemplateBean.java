/*
 * Holds one share-template choice as a plain mutable bean: a title, an image reference typed as
 * Object so it can carry any kind of image handle, a button label, a numeric template id, a
 * selection flag and a type string. The getters for title and button name turn a null field into
 * an empty string, so callers can show them without null checks. The other getters return the
 * field as stored.
 */
package com.frame.core.model.share;

public class ShareTemplateBean {
    private String title;
    private Object imgId;
    private String buttonName;
    private int tempId;
    private boolean select;
    private String type;

    public ShareTemplateBean() {
    }

    public ShareTemplateBean(String title, Object imgId, String buttonName, int tempId, boolean select, String type) {
        this.title = title;
        this.imgId = imgId;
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

    public Object getImgId() {
        return imgId;
    }

    public void setImgId(Object imgId) {
        this.imgId = imgId;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a null title or button
        // name prints as "null" here even though getTitle and getButtonName return an empty
        // string.
        return "ShapeBean{" +
                "title='" + title + '\'' +
                ", imgId=" + imgId +
                ", buttonName='" + buttonName + '\'' +
                ", tempId=" + tempId +
                ", select=" + select +
                ", type='" + type + '\'' +
                '}';
    }
}

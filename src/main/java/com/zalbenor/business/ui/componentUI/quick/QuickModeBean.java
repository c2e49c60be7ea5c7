/*
 * Holds one cell of the quick color and size panel: its text, its type and whether it was built
 * with a database id. The type selects an editable text, an add button or a selectable template,
 * each in a color and a size form.
 */
package com.zalbenor.business.ui.componentUI.quick;

public class QuickModeBean {
    public long _id;//数据库自增ID
    public String content;//显示的内容
    public int type;
    /**
     * Set true only by the id constructor; the spec adapter hides the delete icon and disables
     * editing for such items.
     */
    public boolean isNew;//是否添加的颜色和尺码

    /**
     * The even values are color forms and the odd values are size forms; the adapter handles each
     * pair in one switch branch.
     */
    public static final int COLOR_TEXT = 0;
    public static final int SIZE_TEXT = 1;
    public static final int COLOR_ADD = 2;
    public static final int SIZE_ADD = 3;
    public static final int COLOR_SELECT = 4;
    public static final int SIZE_SELECT = 5;

    public QuickModeBean(long id, String normName, int type) {
        this._id = id;
        this.content = normName;
        this.type = type;
        isNew = true;
    }

    public QuickModeBean(String content, int type) {
        this.content = content;
        this.type = type;
        isNew = false;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "QuickModeBean{" +
                "_id=" + _id +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", isNew=" + isNew +
                '}';
    }
}

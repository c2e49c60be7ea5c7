// Stand-in for XUI (com.xuexiang.xui): one row of a marquee.
package com.xuexiang.xui.widget.textview.marqueen;

public class ComplexItemEntity {

    private final String title;
    private final String subTitle;
    private final String time;

    public ComplexItemEntity(String title, String subTitle, String time) {
        this.title = title;
        this.subTitle = subTitle;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds one selectable print template: a title, a drawable for its preview, the id saved as the
 * printer's or config's template, and whether it is the one in use. Each static factory builds a
 * fixed list for one printer family. It checks only the row whose id equals the given id. Ids
 * within each list are distinct, so at most one row is checked, and none when the id matches no
 * row.
 */
package com.zalbenor.business.ui.templateUI;

import com.zalbenor.business.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TemplateModel implements Serializable {
    /**
     * Sales template ids; a row's id is what gets saved as the template. HALF_TEMPLATE_SKU2 is 5
     * and HALF_TEMPLATE_SKU is 6, and only the former appears in any list.
     */
    public static int TEMPLATE_SKU = 1;
    public static int TEMPLATE_SPU = 2;
    public static int NEW_TEMPLATE_SKU = 3;
    public static int NEW_TEMPLATE_SPU = 4;
    public static int HALF_TEMPLATE_SKU = 6;
    public static int HALF_TEMPLATE_SKU2 = 5;
    public static int NEW_TEMPLATE_SPU_TITLE = 7;
    public static int LABE_TEMPLATE_SKU = 8;
    public static int LABE_TEMPLATE_SPU = 9;
    public static int STAY_TEMPLATE_SKU = 10;
    /**
     * Replenishment ids reuse 1 and 2, so they only have meaning inside getHYTemplatesRep and the
     * stored replenishment setting.
     */
    public static int TEMPLATE_NOT = 1;//无采购价
    public static int TEMPLATE_HAS = 2;//有采购价
    private String title;
    private int imageId;
    private int tempId;
    /**
     * True for the row matching the template in use; TemplateAdapter disables its use button.
     */
    private boolean check;

    public TemplateModel(String title, int imageId, int tempId, boolean check) {
        this.title = title;
        this.imageId = imageId;
        this.tempId = tempId;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Ids 8 and 9 appear only in this list, so a printer saved with one of them checks nothing in
     * getXYTemplates110 or getHYTemplates.
     */
    public static List<TemplateModel> getXYTemplates80(int checkId) {
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("SKU-缩略图-小票模式", R.drawable.ic_xy_old_80sku1, TEMPLATE_SKU, checkId == TEMPLATE_SKU));
        list.add(new TemplateModel("SPU-缩略图-小票模式", R.drawable.ic_xy_old_80spu1, TEMPLATE_SPU, checkId == TEMPLATE_SPU));
        list.add(new TemplateModel("SKU-缩略图-标签模式", R.drawable.ic_xy_80sku2, LABE_TEMPLATE_SKU, checkId == LABE_TEMPLATE_SKU));
        list.add(new TemplateModel("SPU-缩略图-标签模式", R.drawable.ic_xy_80spu2, LABE_TEMPLATE_SPU, checkId == LABE_TEMPLATE_SPU));
        list.add(new TemplateModel("半SKU-缩略图-标签模式", R.drawable.ic_xy_80half2, HALF_TEMPLATE_SKU2, checkId == HALF_TEMPLATE_SKU2));
        return list;
    }

    public static List<TemplateModel> getXYTemplates110(int checkId) {
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("110SKU-缩略图", R.drawable.ic_xy_110sku, TEMPLATE_SKU, checkId == TEMPLATE_SKU));
        list.add(new TemplateModel("110SPU-缩略图", R.drawable.ic_xy_110spu, TEMPLATE_SPU, checkId == TEMPLATE_SPU));
        list.add(new TemplateModel("110半SKU-缩略图", R.drawable.ic_xy_110half, HALF_TEMPLATE_SKU2, checkId == HALF_TEMPLATE_SKU2));
        return list;
    }

    /**
     * Example: getHYTemplates(3) returns six rows with only the NEW_TEMPLATE_SKU row checked;
     * getHYTemplates(6) checks none, since 6 is not in the list.
     */
    public static List<TemplateModel> getHYTemplates(int checkId) {
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("SKU表单-缩略图", R.drawable.ic_hy_old_sku, TEMPLATE_SKU, checkId == TEMPLATE_SKU));
        list.add(new TemplateModel("SPU表单-缩略图", R.drawable.ic_hy_old_spu, TEMPLATE_SPU, checkId == TEMPLATE_SPU));
        list.add(new TemplateModel("新SKU表单-缩略图", R.drawable.ic_hy_new_sku, NEW_TEMPLATE_SKU, checkId == NEW_TEMPLATE_SKU));
        list.add(new TemplateModel("新SPU表单-缩略图", R.drawable.ic_hy_new_spu, NEW_TEMPLATE_SPU, checkId == NEW_TEMPLATE_SPU));
        list.add(new TemplateModel("新SPU表单2-缩略图", R.drawable.ic_hy_new_spu2, NEW_TEMPLATE_SPU_TITLE, checkId == NEW_TEMPLATE_SPU_TITLE));
        list.add(new TemplateModel("半SKU表单-缩略图", R.drawable.ic_hy_new_half2, HALF_TEMPLATE_SKU2, checkId == HALF_TEMPLATE_SKU2));
        return list;
    }

    /**
     * Takes the stored replenishment setting; getHYTemplatesRep(2) checks only the second row.
     */
    public static List<TemplateModel> getHYTemplatesRep(int checkId) {
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("无采购价-缩略图", R.drawable.ic_hy_replenish_not, TEMPLATE_NOT, checkId == TEMPLATE_NOT));
        list.add(new TemplateModel("有采购价-缩略图", R.drawable.ic_hy_replenish_has, TEMPLATE_HAS, checkId == TEMPLATE_HAS));
        return list;
    }

    @Override
    public String toString() {
        return "TemplateModel{" +
                "title='" + title + '\'' +
                ", imageId=" + imageId +
                ", tempId=" + tempId +
                ", check=" + check +
                '}';
    }
}

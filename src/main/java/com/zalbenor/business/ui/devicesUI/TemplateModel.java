/*
 * Holds one print template choice: a title, a preview image resource, a template id and whether it
 * is the selected one. The static factories build fixed lists of choices per printer family. Each
 * factory marks the entry whose id equals the given selected id, so at most one entry per list is
 * checked, and none is when the id is not in that list. Ids are unique only within a list:
 * TEMPLATE_NOT and TEMPLATE_HAS share the values 1 and 2 with TEMPLATE_SKU and TEMPLATE_SPU.
 */
package com.zalbenor.business.ui.devicesUI;

import com.zalbenor.business.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TemplateModel implements Serializable {

    /**
     * Ids used by getHYTemplatesRep; unlike the constants below, these are not final.
     */
    public static int TEMPLATE_NOT = 1;
    public static int TEMPLATE_HAS = 2;

    /**
     * Values are template ids, not list positions; for example, HALF_TEMPLATE_SKU2 is 5 while
     * HALF_TEMPLATE_SKU is 6.
     */
    public static final int TEMPLATE_SKU = 1;//单品
    public static final int TEMPLATE_SPU = 2;//多品
    public static final int NEW_TEMPLATE_SKU = 3;
    public static final int NEW_TEMPLATE_SPU = 4;
    public static final int NEW_TEMPLATE_SPU_WYF = 11;
    public static final int HALF_TEMPLATE_SKU = 6;
    public static final int HALF_TEMPLATE_SKU2 = 5;
    public static final int NEW_TEMPLATE_SPU_TITLE = 7;
    public static final int LABE_TEMPLATE_SKU = 8;
    public static final int LABE_TEMPLATE_SPU = 9;
    public static final int STAY_TEMPLATE_SKU = 10;

    private String title;
    private int imageId;
    private int tempId;
    /**
     * Set by the factories from the selected id; TemplateAdapter disables the use button of a
     * checked entry.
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
     * The order of entries is the display order. For example, selected 8 checks only the third
     * entry, LABE_TEMPLATE_SKU, while selected 3 checks nothing because NEW_TEMPLATE_SKU is not
     * offered here.
     */
    public static List<TemplateModel> getXYTemplates80(int selected) {
        List<TemplateModel> templateList = new ArrayList<>();
        templateList.add(new TemplateModel("SKU-缩略图-小票模式", R.mipmap.ic_xy_old_80sku1, TEMPLATE_SKU, selected == TEMPLATE_SKU));
        templateList.add(new TemplateModel("SPU-缩略图-小票模式", R.mipmap.ic_xy_old_80spu1, TEMPLATE_SPU, selected == TEMPLATE_SPU));
        templateList.add(new TemplateModel("SKU-缩略图-标签模式", R.mipmap.ic_xy_80sku2, LABE_TEMPLATE_SKU, selected == LABE_TEMPLATE_SKU));
        templateList.add(new TemplateModel("SPU-缩略图-标签模式", R.mipmap.ic_xy_80spu2, LABE_TEMPLATE_SPU, selected == LABE_TEMPLATE_SPU));
        templateList.add(new TemplateModel("半SKU-缩略图-标签模式", R.mipmap.ic_xy_80half2, HALF_TEMPLATE_SKU2, selected == HALF_TEMPLATE_SKU2));
        return templateList;
    }

    /**
     * Offers three of the ids from the 80 list, each with its own image, so a selected label id
     * such as 8 leaves every entry unchecked.
     */
    public static List<TemplateModel> getXYTemplates110(int selected) {
        List<TemplateModel> templateList = new ArrayList<>();
        templateList.add(new TemplateModel("110SKU-缩略图", R.mipmap.ic_xy_110sku, TEMPLATE_SKU, selected == TEMPLATE_SKU));
        templateList.add(new TemplateModel("110SPU-缩略图", R.mipmap.ic_xy_110spu, TEMPLATE_SPU, selected == TEMPLATE_SPU));
        templateList.add(new TemplateModel("110半SKU-缩略图", R.mipmap.ic_xy_110half, HALF_TEMPLATE_SKU2, selected == HALF_TEMPLATE_SKU2));
        return templateList;
    }

    /**
     * For example, selected 11 checks the sixth entry, NEW_TEMPLATE_SPU_WYF, and selected 5 checks
     * the last one.
     */
    public static List<TemplateModel> getHYTemplates(int selected) {
        List<TemplateModel> templateList = new ArrayList<>();
        templateList.add(new TemplateModel("SKU表单-缩略图", R.mipmap.ic_hy_old_sku, TEMPLATE_SKU, selected == TEMPLATE_SKU));
        templateList.add(new TemplateModel("SPU表单-缩略图", R.mipmap.ic_hy_old_spu, TEMPLATE_SPU, selected == TEMPLATE_SPU));
        templateList.add(new TemplateModel("新SKU表单-缩略图", R.mipmap.ic_hy_new_sku, NEW_TEMPLATE_SKU, selected == NEW_TEMPLATE_SKU));
        templateList.add(new TemplateModel("新SPU表单-缩略图", R.mipmap.ic_hy_new_spu, NEW_TEMPLATE_SPU, selected == NEW_TEMPLATE_SPU));
        templateList.add(new TemplateModel("新SPU表单2-缩略图", R.mipmap.ic_hy_new_spu2, NEW_TEMPLATE_SPU_TITLE, selected == NEW_TEMPLATE_SPU_TITLE));
        templateList.add(new TemplateModel("新SPU表单3-缩略图", R.mipmap.ic_hy_new_spu3, NEW_TEMPLATE_SPU_WYF, selected == NEW_TEMPLATE_SPU_WYF));
        templateList.add(new TemplateModel("半SKU表单-缩略图", R.mipmap.ic_hy_new_half2, HALF_TEMPLATE_SKU2, selected == HALF_TEMPLATE_SKU2));
        return templateList;
    }

    /**
     * Selected 1 checks the first entry here, the same value that checks the SKU entry in the
     * other lists.
     */
    public static List<TemplateModel> getHYTemplatesRep(int selected) {
        List<TemplateModel> templateList = new ArrayList<>();
        templateList.add(new TemplateModel("无采购价-缩略图", R.mipmap.ic_hy_replenish_not, TEMPLATE_NOT, selected == TEMPLATE_NOT));
        templateList.add(new TemplateModel("有采购价-缩略图", R.mipmap.ic_hy_replenish_has, TEMPLATE_HAS, selected == TEMPLATE_HAS));
        return templateList;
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

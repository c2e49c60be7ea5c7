/*
 * Describes one selectable print template by its title, preview drawable, numeric id and whether
 * it is the current choice, and builds the template lists for two printer families. Both builders
 * take the id stored for the machine and mark the entry with that id as checked. Ids are unique
 * within each list, so at most one entry is checked, and none when the id matches no entry.
 */
package com.zalbenor.business.ui.templateUI.vm;

import android.graphics.drawable.Drawable;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TemplateModel implements Serializable {
    private String title;
    private Drawable image;
    private int tempId;
    /**
     * Set by the builders and by TemplateItem when the user picks this template; TemplateViewModel
     * clears it on the previous choice.
     */
    private boolean check;
    // 1: SKU明细 2: SPU货号 3: 新SKU模板 4: 新SPU模板
    public  static int TEMPLATE_SKU = 1;
    public static int TEMPLATE_SPU = 2;
    public static int NEW_TEMPLATE_SKU = 3;
    public static int NEW_TEMPLATE_SPU = 4;

    public TemplateModel(String title, Drawable image, int tempId, boolean check) {
        this.title = title;
        this.image = image;
        this.tempId = tempId;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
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
     * Two receipt-style templates with ids 1 and 2; for tempId 3 or 4, neither is checked.
     */
    public static List<TemplateModel> getXYTemplates(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        // Each call builds new model objects, so check flags changed on one list do not carry over
        // to the next call.
        list.add(new TemplateModel("SKU明细-缩略图", AppConfig.get_resource().getDrawable(R.drawable.ic_template_1), TEMPLATE_SKU, tempId == TEMPLATE_SKU));
        list.add(new TemplateModel("SPU货号-缩略图", AppConfig.get_resource().getDrawable(R.drawable.ic_template_2), TEMPLATE_SPU, tempId == TEMPLATE_SPU));
        return list;
    }

    /**
     * Four form templates; ids 1 and 2 reuse the values from the two-template list under other
     * titles and images, so a stored id is read against whichever list the machine type selects.
     */
    public static List<TemplateModel> getHYTemplates(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("SKU表单-缩略图", AppConfig.get_resource().getDrawable(R.drawable.ic_hy_template_sku), TEMPLATE_SKU, tempId == TEMPLATE_SKU));
        list.add(new TemplateModel("SPU表单-缩略图", AppConfig.get_resource().getDrawable(R.drawable.ic_hy_template_spu), TEMPLATE_SPU, tempId == TEMPLATE_SPU));
        list.add(new TemplateModel("新SKU表单-缩略图", AppConfig.get_resource().getDrawable(R.drawable.ic_hy_template_new_sku), NEW_TEMPLATE_SKU, tempId == NEW_TEMPLATE_SKU));
        list.add(new TemplateModel("新SPU表单-缩略图", AppConfig.get_resource().getDrawable(R.drawable.ic_hy_template_new_spu), NEW_TEMPLATE_SPU, tempId == NEW_TEMPLATE_SPU));
        return list;
    }

    @Override
    public String toString() {
        return "TemplateModel{" +
                "title='" + title + '\'' +
                ", image=" + image +
                ", tempId=" + tempId +
                ", check=" + check +
                '}';
    }
}

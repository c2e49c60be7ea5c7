/*
 * Describes one print template, either as loaded from the server with its shop, status, size and
 * detail fields, or as a picker entry holding a name, a drawable id, a template id and a selected
 * flag. The static getCustomTableTemplate sends a fixed query for the current shop and passes the
 * page of templates to the caller's observer. The other static methods build fixed picker lists
 * and mark as checked the entry whose id equals the passed tempId. Most of them first ask
 * AppHelper.isMultiType(); if it is true they offer only the id-80 entry or nothing, and otherwise
 * a fuller set, which the HY and XY80 lists also vary by BaseApplication.isPad(). The same number
 * can name different entries in different lists: 1 is both TEMPLATE_SKU and REP_TEMPLATE_NOT.
 */
package com.frame.core.model.devices;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.R;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.MachineApi;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateModel implements Serializable {
    private int id;
    private int shop_id;
    private int status;
    private String name;
    private int template_type;
    /**
     * Declared as Object. The picker constructor stores an R.mipmap drawable id here, boxed to
     * Integer, and filler entries store 0. Because the class is Serializable, any value put here
     * at run time must itself be serializable, or writing the object fails with
     * NotSerializableException.
     */
    private Object template_pic;
    private int template_with;
    private int template_high;
    private int model_type;
    private int machine_type;
    /**
     * Also Object, so the same serialization rule as for template_pic applies to whatever value is
     * stored here.
     */
    private Object template_detail;
    //hy
    public final static int NEW_TEMPLATE_SKU = 3;
    public final static int NEW_TEMPLATE_SPU = 4;
    public final static int NEW_TEMPLATE_SPU_TITLE = 7;//新版spu另一个版本
    public final static int STAY_TEMPLATE_SKU = 10;
    public final static int NEW_TEMPLATE_HALF = 5;
    public final static int OLD_TEMPLATE_HALF = 6;

    //多单位
    public final static int CLASS_TEMPLATE_SKU = 80;

    //xy
    public final static int LABEL_TEMPLATE_SKU = 8;
    public final static int LABEL_TEMPLATE_SPU = 9;

    /**
     * TEMPLATE_SKU and TEMPLATE_SPU open most of the lists below. The builders compare ids with
     * tempId using ==, so ids inside one list must stay distinct, or several entries would be
     * checked at once.
     */
    public final static int TEMPLATE_SKU = 1;
    public final static int TEMPLATE_SPU = 2;

    //补货
    public static int REP_TEMPLATE_NOT = 1;//补货单 无采购价
    /**
     * Unlike most ids above, these are not final, so assigning them changes both the ids stored in
     * getHYTemplatesRep's entries and the values compared with tempId. Their values 1 and 2 equal
     * TEMPLATE_SKU and TEMPLATE_SPU.
     */
    public static int REP_TEMPLATE_HAS = 2;//补货单 有采购价

    public final static int NEW_TEMPLATE_SPU_WYF = 11;

    /**
     * getHYTemplatesName lists HAS (32) before NOT (31), so list order does not follow id order.
     */
    public static int NAME_TEMPLATE_HAS = 32;
    public static int NAME_TEMPLATE_NOT = 31;
    /**
     * Set to 1 by the picker constructor and left at 0 by the no-argument one; within this class
     * only getType and setType touch it.
     */
    private int type;


    /**
     * Selection flag for picker entries. The list builders set it true when the entry id equals
     * their tempId, and setCheck can move the selection later.
     */
    private boolean check;

    /**
     * Builds a picker entry. Shop, status, size, type and detail fields keep their defaults of 0
     * or null, except type, which becomes 1.
     */
    public TemplateModel(String name, Object template_pic, int tempId, boolean check) {
        this.id = tempId;
        this.name = name;
        this.template_pic = template_pic;
        this.type = 1;
        this.check = check;
    }

    /**
     * Leaves every field at its Java default (0, null, false), so type is 0 here, unlike with the
     * picker constructor; within this class the setters are the way to fill the fields in.
     */
    public TemplateModel() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(int template_type) {
        this.template_type = template_type;
    }

    public Object getTemplate_pic() {
        return template_pic;
    }

    public void setTemplate_pic(Object template_pic) {
        this.template_pic = template_pic;
    }

    public int getTemplate_with() {
        return template_with;
    }

    public void setTemplate_with(int template_with) {
        this.template_with = template_with;
    }

    public int getTemplate_high() {
        return template_high;
    }

    public void setTemplate_high(int template_high) {
        this.template_high = template_high;
    }

    public int getModel_type() {
        return model_type;
    }

    public void setModel_type(int model_type) {
        this.model_type = model_type;
    }

    public int getMachine_type() {
        return machine_type;
    }

    public void setMachine_type(int machine_type) {
        this.machine_type = machine_type;
    }

    public Object getTemplate_detail() {
        return template_detail;
    }

    public void setTemplate_detail(Object template_detail) {
        this.template_detail = template_detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Sends a fixed filter: shop_id comes from AppHelper.getShopId(), and machine_type, status and
     * get_detail are each sent as the string "1". Nothing is returned; the page of TemplateModel
     * results reaches the passed observer through RxHelper.subscribe.
     */
    public static void getCustomTableTemplate(ResponseFlowable<PageEntity<List<TemplateModel>>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", AppHelper.getShopId());
        map.put("machine_type", String.valueOf(1));
        map.put("status", String.valueOf(1));
        map.put("get_detail", String.valueOf(1));
        // model_type "2" is added only in multi-type mode; otherwise the key is left out rather
        // than sent with a default value.
        if (AppHelper.isMultiType()) {
            map.put("model_type", String.valueOf(2));
        }
        RxHelper.subscribe(RetroFactory.custom(MachineApi.class).getCustomTemplateList(map), observer);
    }

    /**
     * With tempId 4 on a phone, the list has eight entries and only the NEW_TEMPLATE_SPU one is
     * checked. A tempId that matches no id, such as 0, leaves every entry unchecked.
     */
    public static List<TemplateModel> getHYTemplates(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        // Multi-type mode offers only the CLASS_TEMPLATE_SKU entry (id 80), so a tempId of 1 or 2
        // checks nothing here.
        if(AppHelper.isMultiType()){
            list.add(new TemplateModel("SKU表单-缩略图", R.mipmap.ic_print_table_class_sku, TemplateModel.CLASS_TEMPLATE_SKU, tempId == TemplateModel.CLASS_TEMPLATE_SKU ? true : false));
        }else {
            if (BaseApplication.isPad()) {
                list.add(new TemplateModel("SKU表单-缩略图", R.mipmap.ic_print_table_old_sku, TemplateModel.TEMPLATE_SKU, tempId == TemplateModel.TEMPLATE_SKU ? true : false));
                list.add(new TemplateModel("SPU表单-缩略图", R.mipmap.ic_print_table_old_spu, TemplateModel.TEMPLATE_SPU, tempId == TemplateModel.TEMPLATE_SPU ? true : false));
                // Filler entry with an empty name, picture 0 and id -1. It is never checked, even
                // when tempId is -1. It makes the pad list nine entries long against eight on a
                // phone, and every entry after it sits one index later.
                list.add(new TemplateModel("", 0, -1, false));
                list.add(new TemplateModel("新SKU表单-缩略图", R.mipmap.ic_print_table_new_sku, TemplateModel.NEW_TEMPLATE_SKU, tempId == TemplateModel.NEW_TEMPLATE_SKU ? true : false));
                list.add(new TemplateModel("新SPU表单-缩略图", R.mipmap.ic_print_table_new_spu, TemplateModel.NEW_TEMPLATE_SPU, tempId == TemplateModel.NEW_TEMPLATE_SPU ? true : false));
                list.add(new TemplateModel("新SPU2表单-缩略图", R.mipmap.ic_print_table_new_spu2, TemplateModel.NEW_TEMPLATE_SPU_TITLE, tempId == TemplateModel.NEW_TEMPLATE_SPU_TITLE ? true : false));
                list.add(new TemplateModel("新SPU3表单-缩略图", R.mipmap.ic_print_table_new_spu3, TemplateModel.NEW_TEMPLATE_SPU_WYF, tempId == TemplateModel.NEW_TEMPLATE_SPU_WYF ? true : false));
                list.add(new TemplateModel("半SKU表单-缩略图", R.mipmap.ic_print_table_new_half, TemplateModel.NEW_TEMPLATE_HALF, tempId == TemplateModel.NEW_TEMPLATE_HALF ? true : false));
                list.add(new TemplateModel("旧半SKU表单-缩略图", R.mipmap.ic_print_table_old_half, TemplateModel.OLD_TEMPLATE_HALF, tempId == TemplateModel.OLD_TEMPLATE_HALF ? true : false));
            } else {
                list.add(new TemplateModel("SKU表单-缩略图", R.mipmap.ic_print_table_old_sku, TemplateModel.TEMPLATE_SKU, tempId == TemplateModel.TEMPLATE_SKU ? true : false));
                list.add(new TemplateModel("SPU表单-缩略图", R.mipmap.ic_print_table_old_spu, TemplateModel.TEMPLATE_SPU, tempId == TemplateModel.TEMPLATE_SPU ? true : false));
                list.add(new TemplateModel("新SKU表单-缩略图", R.mipmap.ic_print_table_new_sku, TemplateModel.NEW_TEMPLATE_SKU, tempId == TemplateModel.NEW_TEMPLATE_SKU ? true : false));
                list.add(new TemplateModel("新SPU表单-缩略图", R.mipmap.ic_print_table_new_spu, TemplateModel.NEW_TEMPLATE_SPU, tempId == TemplateModel.NEW_TEMPLATE_SPU ? true : false));
                list.add(new TemplateModel("新SPU2表单-缩略图", R.mipmap.ic_print_table_new_spu2, TemplateModel.NEW_TEMPLATE_SPU_TITLE, tempId == TemplateModel.NEW_TEMPLATE_SPU_TITLE ? true : false));
                list.add(new TemplateModel("新SPU3表单-缩略图", R.mipmap.ic_print_table_new_spu3, TemplateModel.NEW_TEMPLATE_SPU_WYF, tempId == TemplateModel.NEW_TEMPLATE_SPU_WYF ? true : false));
                list.add(new TemplateModel("半SKU表单-缩略图", R.mipmap.ic_print_table_new_half, TemplateModel.NEW_TEMPLATE_HALF, tempId == TemplateModel.NEW_TEMPLATE_HALF ? true : false));
                list.add(new TemplateModel("旧半SKU表单-缩略图", R.mipmap.ic_print_table_old_half, TemplateModel.OLD_TEMPLATE_HALF, tempId == TemplateModel.OLD_TEMPLATE_HALF ? true : false));
            }
        }
        return list;
    }

    /**
     * Same shape as getHYTemplates but with label-mode ids. Outside multi-type mode it uses
     * TEMPLATE_SKU, TEMPLATE_SPU, LABEL_TEMPLATE_SKU, LABEL_TEMPLATE_SPU and NEW_TEMPLATE_HALF,
     * giving five entries on a phone and six on a pad.
     */
    public static List<TemplateModel> getXYTemplates80(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        if(AppHelper.isMultiType()){
            list.add(new TemplateModel("SKU明细-缩略图-标签模式", R.mipmap.ic_print_class_80sku, TemplateModel.CLASS_TEMPLATE_SKU, tempId == TemplateModel.CLASS_TEMPLATE_SKU ? true : false));
        }else {
            // The pad and phone lists differ only in the names of their first two entries and in
            // the filler; their pictures and ids match.
            if (BaseApplication.isPad()) {
                list.add(new TemplateModel("SKU明细-缩略图-小票模式", R.mipmap.ic_print_old_80sku, TemplateModel.TEMPLATE_SKU, tempId == TemplateModel.TEMPLATE_SKU));
                list.add(new TemplateModel("SPU货号-缩略图-小票模式", R.mipmap.ic_print_old_80spu, TemplateModel.TEMPLATE_SPU, tempId == TemplateModel.TEMPLATE_SPU));
                // Same filler as in getHYTemplates: id -1, picture 0, never checked.
                list.add(new TemplateModel("", 0, -1, false));
                list.add(new TemplateModel("SKU-缩略图-标签模式", R.mipmap.ic_print_new_80sku, TemplateModel.LABEL_TEMPLATE_SKU, tempId == TemplateModel.LABEL_TEMPLATE_SKU));
                list.add(new TemplateModel("SPU-缩略图-标签模式", R.mipmap.ic_print_new_80spu, TemplateModel.LABEL_TEMPLATE_SPU, tempId == TemplateModel.LABEL_TEMPLATE_SPU));
                list.add(new TemplateModel("半SKU-缩略图-标签模式", R.mipmap.ic_print_new_80half, TemplateModel.NEW_TEMPLATE_HALF, tempId == TemplateModel.NEW_TEMPLATE_HALF ? true : false));
            } else {
                list.add(new TemplateModel("SKU-缩略图-小票模式", R.mipmap.ic_print_old_80sku, TemplateModel.TEMPLATE_SKU, tempId == TemplateModel.TEMPLATE_SKU));
                list.add(new TemplateModel("SPU-缩略图-小票模式", R.mipmap.ic_print_old_80spu, TemplateModel.TEMPLATE_SPU, tempId == TemplateModel.TEMPLATE_SPU));
                list.add(new TemplateModel("SKU-缩略图-标签模式", R.mipmap.ic_print_new_80sku, TemplateModel.LABEL_TEMPLATE_SKU, tempId == TemplateModel.LABEL_TEMPLATE_SKU));
                list.add(new TemplateModel("SPU-缩略图-标签模式", R.mipmap.ic_print_new_80spu, TemplateModel.LABEL_TEMPLATE_SPU, tempId == TemplateModel.LABEL_TEMPLATE_SPU));
                list.add(new TemplateModel("半SKU-缩略图-标签模式", R.mipmap.ic_print_new_80half, TemplateModel.NEW_TEMPLATE_HALF, tempId == TemplateModel.NEW_TEMPLATE_HALF ? true : false));
            }
        }
        return list;
    }

    /**
     * No pad branch: outside multi-type mode this list always holds the same three entries, with
     * ids 1, 2 and 5, on any device.
     */
    public static List<TemplateModel> getXYTemplates110(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        if(AppHelper.isMultiType()){
            list.add(new TemplateModel("110SKU-缩略图-标签模式", R.mipmap.ic_print_class_110sku, TemplateModel.CLASS_TEMPLATE_SKU, tempId == TemplateModel.CLASS_TEMPLATE_SKU ? true : false));
        }else {
            list.add(new TemplateModel("110SKU-缩略图-标签模式", R.mipmap.ic_print_new_110sku, TemplateModel.TEMPLATE_SKU, tempId == TemplateModel.TEMPLATE_SKU ? true : false));
            list.add(new TemplateModel("110SPU-缩略图-标签模式", R.mipmap.ic_print_new_110spu, TemplateModel.TEMPLATE_SPU, tempId == TemplateModel.TEMPLATE_SPU ? true : false));
            list.add(new TemplateModel("110半SKU-缩略图-标签模式", R.mipmap.ic_print_new_110half, TemplateModel.NEW_TEMPLATE_HALF, tempId == TemplateModel.NEW_TEMPLATE_HALF ? true : false));
        }
        return list;
    }

    public static List<TemplateModel> getHYTemplatesRep(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        // Multi-type mode returns an empty list, not null, so callers receive no entry that could
        // be checked.
        if(AppHelper.isMultiType()){

        }else {
            list.add(new TemplateModel("无采购价-缩略图", R.mipmap.ic_print_table_replenish_not, REP_TEMPLATE_NOT, tempId == REP_TEMPLATE_NOT ? true : false));
            list.add(new TemplateModel("有采购价-缩略图", R.mipmap.ic_print_table_replenish_has, REP_TEMPLATE_HAS, tempId == REP_TEMPLATE_HAS ? true : false));
        }
        return list;
    }

    public static List<TemplateModel> getHYTemplatesName(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        // As in getHYTemplatesRep, multi-type mode yields an empty list.
        if(AppHelper.isMultiType()){

        }else {
            list.add(new TemplateModel("有金额模版-缩略图", R.mipmap.ic_print_table_name_has, NAME_TEMPLATE_HAS, tempId == NAME_TEMPLATE_HAS ? true : false));
            list.add(new TemplateModel("无金额模版-缩略图", R.mipmap.ic_print_table_name_not, NAME_TEMPLATE_NOT, tempId == NAME_TEMPLATE_NOT ? true : false));
        }
        return list;
    }

    /**
     * Checks neither multi-type mode nor device type and always returns these three entries; a
     * tempId of 5 checks the NEW_TEMPLATE_HALF one.
     */
    public static List<TemplateModel> getYMTemplates(int tempId) {
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("SKU表单-缩略图", R.mipmap.ic_ym_sku, TemplateModel.TEMPLATE_SKU, tempId == TemplateModel.TEMPLATE_SKU ? true : false));
        list.add(new TemplateModel("SPU表单-缩略图", R.mipmap.ic_ym_spu, TemplateModel.TEMPLATE_SPU, tempId == TemplateModel.TEMPLATE_SPU ? true : false));
        list.add(new TemplateModel("半SPU表单-缩略图", R.mipmap.ic_ym_half, TemplateModel.NEW_TEMPLATE_HALF, tempId == TemplateModel.NEW_TEMPLATE_HALF ? true : false));
        return list;
    }

    //卷打
    public static List<TemplateModel> getYMRollTemplates(int tempId) {
        // Returns a single entry with id TEMPLATE_SKU, reusing the new SKU table picture from
        // getHYTemplates; it is checked only when tempId is 1.
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("SKU表单-缩略图", R.mipmap.ic_print_table_new_sku, TemplateModel.TEMPLATE_SKU, tempId == TemplateModel.TEMPLATE_SKU ? true : false));
        return list;
    }
}

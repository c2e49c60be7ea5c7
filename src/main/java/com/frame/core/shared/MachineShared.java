/*
 * Static facade over MMKVUtils storage for device settings: a machine object, a supplier-number
 * print switch, three save-and-share strings and two print template ints. Each setting has a put,
 * get and remove method tied to one private key constant, so a value written by a put method is
 * read back by the matching get until the matching remove deletes it. When nothing is stored, the
 * getters return defaults: false for the switch, an empty string for the share settings, and
 * TemplateModel constants for the two templates. The class holds no state of its own.
 */
package com.frame.core.shared;

import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.util.MMKVUtils;

public final class MachineShared {
    /** 机器码 */
    private static final String KEY_MACHINE_BEAN = "key_machine_bean";
    /** 是否价格底货非中单（供应商底货，非中单） */
    private static final String KEY_SWITCH_PRINT_SUPPLIER_NOS = "key_switch_print_supplier_nos";
    /** 是否小票保存分享 */
    private static final String KEY_SAVE_SHARE_TEMPLATE = "key_save_share_template";
    /** 小票保存分享 模板 */
    private static final String KEY_SAVE_SHARE_REP_TEMPLATE = "key_save_share_rep_template";
    /** 小票保存分享 类型 */
    private static final String KEY_SAVE_SHARE_TYPE = "key_save_share_type";
    /** 打印：小票 模板 */
    private static final String KEY_PRINT_REP_TEMPLATE = "key_print_rep_template";
    /** 打印：名称 模板 */
    private static final String KEY_PRINT_NAME_TEMPLATE = "key_print_name_template";

    /**
     * 机器码
     * */
    public static void putMachineBean(MachineBean bean) {
        MMKVUtils.put(KEY_MACHINE_BEAN, bean);
    }

    public static MachineBean getMachineBean() {
        // Reads back, as a MachineBean, the object that putMachineBean stored under the same key;
        // what comes back when the key is absent is up to MMKVUtils.getObject.
        return MMKVUtils.getObject(KEY_MACHINE_BEAN, MachineBean.class);
    }

    public static void removeMachineBean() {
        MMKVUtils.remove(KEY_MACHINE_BEAN);
    }

    /**
     * 是否价格底货非中单（供应商底货，非中单）
     * */
    public static void putSwitchPrintSupplierNos(boolean switchPrint) {
        MMKVUtils.put(KEY_SWITCH_PRINT_SUPPLIER_NOS, switchPrint);
    }

    public static boolean getSwitchPrintSupplierNos() {
        // Defaults to false, so the switch is off until putSwitchPrintSupplierNos(true) is called,
        // and off again after removeSwitchPrintSupplierNos.
        return MMKVUtils.getBoolean(KEY_SWITCH_PRINT_SUPPLIER_NOS, false);
    }

    public static void removeSwitchPrintSupplierNos() {
        MMKVUtils.remove(KEY_SWITCH_PRINT_SUPPLIER_NOS);
    }

    /**
     * 是否小票保存分享
     * */
    public static void putSaveShareTemplate(String data) {
        MMKVUtils.put(KEY_SAVE_SHARE_TEMPLATE, data);
    }

    public static String getSaveShareTemplate() {
        // The empty-string default means callers see "" rather than null both before the first put
        // and after the remove; the two other share getters follow the same rule.
        return MMKVUtils.getString(KEY_SAVE_SHARE_TEMPLATE, "");
    }

    public static void removeSaveShareTemplate() {
        MMKVUtils.remove(KEY_SAVE_SHARE_TEMPLATE);
    }

    /**
     * 小票保存分享 模板
     * */
    public static void putSaveRepShareTemplate(String data) {
        MMKVUtils.put(KEY_SAVE_SHARE_REP_TEMPLATE, data);
    }

    public static String getSaveRepShareTemplate() {
        return MMKVUtils.getString(KEY_SAVE_SHARE_REP_TEMPLATE, "");
    }

    public static void removeSaveRepShareTemplate() {
        MMKVUtils.remove(KEY_SAVE_SHARE_REP_TEMPLATE);
    }

    /**
     * 小票保存分享 类型
     * */
    public static void putSaveShareType(String data) {
        MMKVUtils.put(KEY_SAVE_SHARE_TYPE, data);
    }

    public static String getSaveShareType() {
        return MMKVUtils.getString(KEY_SAVE_SHARE_TYPE, "");
    }

    public static void removeSaveShareType() {
        MMKVUtils.remove(KEY_SAVE_SHARE_TYPE);
    }

    /**
     *  打印：小票 模板
     * */
    public static void putPrintRepTemplate(int template) {
        MMKVUtils.put(KEY_PRINT_REP_TEMPLATE, template);
    }

    public static int getPrintRepTemplate() {
        // Falls back to TemplateModel.REP_TEMPLATE_NOT when unset or removed, while the name
        // template below falls back to NAME_TEMPLATE_HAS instead.
        return MMKVUtils.getInt(KEY_PRINT_REP_TEMPLATE, TemplateModel.REP_TEMPLATE_NOT);
    }

    public static void removePrintRepTemplate() {
        MMKVUtils.remove(KEY_PRINT_REP_TEMPLATE);
    }

    /**
     * 打印：名称 模板
     * */
    public static void putPrintNameTemplate(int template) {
        MMKVUtils.put(KEY_PRINT_NAME_TEMPLATE, template);
    }

    public static int getPrintNameTemplate() {
        return MMKVUtils.getInt(KEY_PRINT_NAME_TEMPLATE, TemplateModel.NAME_TEMPLATE_HAS);
    }

    public static void removePrintNameTemplate() {
        MMKVUtils.remove(KEY_PRINT_NAME_TEMPLATE);
    }

}

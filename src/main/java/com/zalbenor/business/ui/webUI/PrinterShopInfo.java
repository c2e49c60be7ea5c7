/*
 * Holds the shop details a web page asks for before printing; callers fill it through the setters.
 * No getters exist, so whatever builds the JSON has to read the fields directly, and renaming a
 * field may change the key the page receives.
 */
package com.zalbenor.business.ui.webUI;

import com.frame.core.model.shop.ShopBankBean;
import com.frame.core.model.shop.ShopCodeBean;

import java.util.List;

/**
 * The shop's print details that a web page asks for (printerShopInfo); sent to the page as JSON.
 */
public class PrinterShopInfo {

    private int shop_id;
    private String shop_name;
    private String shop_mobile;
    /** 是否打印银行信息 */
    private int shop_print_bank;
    private String shop_address;
    private int shop_print;
    /**
     * Left null when the setter is never called; the setter keeps the caller's list itself, so
     * later changes to that list show up here too.
     */
    private List<ShopBankBean> shop_bank;
    private List<ShopCodeBean> shop_code;
    private String user_name;
    private String app_version;

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public void setShop_print_bank(int shop_print_bank) {
        this.shop_print_bank = shop_print_bank;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_print(int shop_print) {
        this.shop_print = shop_print;
    }

    public void setShop_bank(List<ShopBankBean> shop_bank) {
        this.shop_bank = shop_bank;
    }

    public void setShop_code(List<ShopCodeBean> shop_code) {
        this.shop_code = shop_code;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}

/*
 * Carries a clicked vip label and strips its prefix.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class VipEvent {

    private String vip;

    public VipEvent(String vip) {
        this.vip = vip;
    }

    public String getVip() {
        return vip;
    }

    /**
     * 去掉“会员等级”前缀
     */
    public String vipParam(){
        return vip.replace("会员等级","");
    }

    /**
     * 只返回数字
     */
    public Integer vipInt(){
        // Throws NumberFormatException if anything other than digits remains after the prefix is
        // removed.
        return Integer.parseInt(vip.replace("会员等级V",""));
    }
}

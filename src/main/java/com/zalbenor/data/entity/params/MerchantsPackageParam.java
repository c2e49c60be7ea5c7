/*
 * Carries the chosen service package with start and end times as plain strings, checks that a
 * package was chosen and converts the fields into a string map for a request.
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MerchantsPackageParam implements Serializable {
    private int serviceid;
    private String starttime;
    private String endtiem;

    /**
     * 套餐id
     * @return
     */
    public int getServiceid() {
        return serviceid;
    }

    /**
     * 设置套餐id
     * @param serviceid
     */
    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtiem() {
        return endtiem;
    }

    public void setEndtiem(String endtiem) {
        this.endtiem = endtiem;
    }

    /**
     * 获取参数
     * @return
     */
    public Map<String ,String> getMap(){
        Map<String ,String> data = new HashMap<>();
        // serviceid becomes a decimal string, while the two time strings go in as they are, null
        // included; each key is the field name exactly.
        data.put("serviceid",serviceid+"");
        data.put("starttime",starttime);
        data.put("endtiem",endtiem);
        return  data;
    }

    public String checkParam(){
        // A serviceid of 0, the unset default, is reported as no package chosen; the times are not
        // checked.
        if (serviceid==0) {
            return "请选择服务套餐";
        }
        return "";
    }
}

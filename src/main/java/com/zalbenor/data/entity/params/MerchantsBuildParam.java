/*
 * Holds the input for creating a merchant, checks it and flattens it into a string map. Callers
 * fill the fields through the setters, call checkParam and, when it returns an empty string, send
 * the result of getMap.
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MerchantsBuildParam implements Serializable {
    private String name;
    private int founderid;
    private int idtype;
    private String idcard;

    /**
     * 获取商户名
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 设置商户名
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取创建人id
     * @return
     */
    public int getFounderid() {
        return founderid;
    }

    /**
     * 设置创建人id
     * @param founderid
     */
    public void setFounderid(int founderid) {
        this.founderid = founderid;
    }

    /**
     * 获取证件类型
     * @return
     */
    public int getIdtype() {
        return idtype;
    }

    /**
     * 设置证件类型
     * @param idtype
     */
    public void setIdtype(int idtype) {
        this.idtype = idtype;
    }

    /**
     * 获取证件号码
     * @return
     */
    public String getIdcard() {
        return idcard;
    }

    /**
     * 设置证件号码
     * @param idcard
     */
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * 获取参数
     * @return
     */
    public Map<String,String> getMap(){
        // Every key is always present: the int fields become decimal strings by concatenation, so
        // founderid 42 gives "42", while a null name or idcard is stored as a null value.
        Map<String,String> data = new HashMap<>();
        data.put("name",name);
        data.put("founderid",founderid+"");
        data.put("idtype",idtype+"");
        data.put("idcard",idcard);
        return  data;
    }

    public String checkParam(){
        // Checks run in order and only the first failing message is returned.
        if (name==null||name.isEmpty()) {
            return "请输入商户名";
        }
        // Zero is the int default, so a founder id that was never set fails here; idtype has no
        // check and may stay 0.
        if (founderid==0) {
            return "请输入创始人用户ID";
        }
        return "";
    }
}

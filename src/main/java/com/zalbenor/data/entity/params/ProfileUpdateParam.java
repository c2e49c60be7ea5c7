/*
 * Collects the profile fields a user may change and turns only the ones that were set into a
 * string map; checkParam accepts any state.
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProfileUpdateParam implements Serializable {
    private String username;
    private String realname;
    private String wangwang;
    private int idtype;
    private String idcard;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getWangwang() {
        return wangwang;
    }

    public void setWangwang(String wangwang) {
        this.wangwang = wangwang;
    }

    public int getIdtype() {
        return idtype;
    }

    public void setIdtype(int idtype) {
        this.idtype = idtype;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public Map<String,String> getMap(){
        Map<String,String> data = new HashMap<>();
        // A null string is left out of the map; an empty string still counts as set, so "" for
        // realname produces a key with an empty value, unlike RegisterParam.getMapParams which
        // skips empty strings.
        if (realname!=null) {
            data.put("realname",realname);
        }
        if (wangwang!=null) {
            data.put("wangwang",wangwang);
        }
        // idtype 0 means not set and is omitted; idtype 2 would be sent as "2".
        if (idtype!=0) {
            data.put("idtype",idtype+"");
        }
        if (idcard!=null) {
            data.put("idcard",idcard);
        }
        if (username!=null) {
            data.put("username",username);
        }
        return  data;
    }

    public String checkParam(){
        // Always returns the empty string, the value that means no error in the other checkParam
        // methods.
        return "";
    }
}

/*
 * One node of the province, city and district tree. code and parent_code link it to the node
 * above, and children holds the nodes below. gtAllAreas fetches the whole tree in one request.
 */
package com.frame.core.model;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 省市区
 */
public class DistrictBean {

    private int id;
    private String name;
    private int code;
    private int parent_code;
    private int level;
    private int parent_level;
    /**
     * Holds the next level down as the same type, so a single recursive method can walk every
     * level.
     */
    private List<DistrictBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getParent_code() {
        return parent_code;
    }

    public void setParent_code(int parent_code) {
        this.parent_code = parent_code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParent_level() {
        return parent_level;
    }

    public void setParent_level(int parent_level) {
        this.parent_level = parent_level;
    }

    public List<DistrictBean> getChildren() {
        return children;
    }

    public void setChildren(List<DistrictBean> children) {
        this.children = children;
    }

    /**
     * 所有省份, 每个带下级城市和区县 (children)
     */
    public static void gtAllAreas(ResponseFlowable<List<DistrictBean>> observer) {
        // Passes the fixed arguments 1 and 0 to getAreas. RxHelper subscribes the observer, which
        // receives the list of top-level nodes.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getAreas(1, 0), observer);
    }
}

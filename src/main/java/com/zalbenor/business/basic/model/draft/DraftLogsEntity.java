/*
 * Holds a draft's details, the draft record and an is_edit flag, through plain getters and
 * setters.
 */
package com.zalbenor.business.basic.model.draft;

import java.io.Serializable;

/**
 * 草稿详情实体
 */
public class DraftLogsEntity implements Serializable {
    private DraftListEntity data;
    /**
     * An int, so it reads 0 until set.
     */
    private int is_edit;

    public DraftListEntity getData() {
        return data;
    }

    public void setData(DraftListEntity data) {
        this.data = data;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }
}

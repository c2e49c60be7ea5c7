/*
 * Serializable wrapper that pairs a DraftListEntity payload with an is_edit integer, exposed
 * through plain getters and setters.
 */
package com.zalbenor.data.model;

import java.io.Serializable;

public class DraftLogsEntity implements Serializable{

    /**
     * is_edit : 1
     */

    private DraftListEntity data;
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

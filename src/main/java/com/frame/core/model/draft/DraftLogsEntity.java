/*
 * Holds a draft list entry together with an int edit flag, and implements Serializable so the pair
 * can be passed around as a serialized object.
 */
package com.frame.core.model.draft;

import java.io.Serializable;

public class DraftLogsEntity implements Serializable {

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

package com.frame.core.request.entity;

/**
 * A page of a list response: the paging fields and the rows under "data".
 */
public class PageEntity<T> extends PageBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

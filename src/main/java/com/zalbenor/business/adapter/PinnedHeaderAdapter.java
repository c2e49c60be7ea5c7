/*
 * Adapter over a flat list of PinnedItem wrappers in which each entry is either a group header or
 * a data row, told apart by its type value.
 */
package com.zalbenor.business.adapter;

import java.util.List;

/**
 * @Description: 带有分组头部的rv's Adapter
 */
public abstract class PinnedHeaderAdapter<H, D> extends TBaseRvAdapter<PinnedHeaderAdapter.PinnedItem<H, D>> {

    /**
     * These type constants are stored in PinnedItem. isPinnedPosition compares getItemViewType
     * with TYPE_HEADER, so it depends on the view types matching these values.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;


    protected PinnedHeaderAdapter(List<PinnedItem<H, D>> data) {
        super(data);
    }

    /**
     * 判断是否是固定头部
     *
     * @param position item下标
     */
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    /**
     * 列表条目实体类
     *
     * @param <H> header类型
     * @param <D> data类型
     */
    public static class PinnedItem<H, D> {
        private int type;

        private H header;
        private D data;

        /**
         * Each create method sets the type and one field on this same instance and returns it. A
         * new item keeps type 0, matching neither constant, until one of them is called.
         */
        public PinnedItem<H, D> createHeaderItem(H header) {
            this.type = PinnedHeaderAdapter.TYPE_HEADER;
            this.header = header;
            return this;
        }

        public PinnedItem<H, D> createDataItem(D data) {
            this.type = PinnedHeaderAdapter.TYPE_DATA;
            this.data = data;
            return this;
        }

        public int getType() {
            return type;
        }

        public H getHeader() {
            return header;
        }

        public D getData() {
            return data;
        }
    }
}

/*
 * Base adapter for lists that mix header rows and data rows, each wrapped in a PinnedItem tagged
 * TYPE_HEADER or TYPE_DATA. A position counts as pinned when its view type is TYPE_HEADER, so the
 * subclass's getItemViewType decides which rows pin.
 */
package com.zalbenor.business.basic.adapter;

import java.util.List;

public abstract class PinnedHeaderAdapter<H extends Object, D extends Object> extends TBaseRvAdapter<PinnedHeaderAdapter.PinnedItem<H, D>> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    protected PinnedHeaderAdapter(List<PinnedItem<H, D>> mData) {
        super(mData);
    }

    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    public static class PinnedItem<H extends Object, D extends Object> {
        private int type;
        private H header;
        private D data;

        /**
         * Sets fields on this same instance and returns it, so it is chained after construction:
         * new PinnedItem<H, D>().createHeaderItem(h).
         */
        public PinnedItem<H, D> createHeaderItem(H header) {
            type = TYPE_HEADER;
            this.header = header;
            return this;
        }

        public PinnedItem<H, D> createDataItem(D data) {
            type = TYPE_DATA;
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

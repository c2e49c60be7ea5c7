/*
 * Adapter base for lists that mix header rows and data rows, each wrapped in a PinnedItem that
 * records which kind it is. isPinnedPosition treats a position as pinned when its view type equals
 * TYPE_HEADER.
 */
package com.frame.core.dapter;

import java.util.List;

public abstract class PinnedHeaderAdapter<H, D>
        extends TBaseRvAdapter<PinnedHeaderAdapter.PinnedItem<H, D>> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    protected PinnedHeaderAdapter(List<PinnedItem<H, D>> data) {
        super(data);
    }

    public boolean isPinnedPosition(int pos) {
        return getItemViewType(pos) == TYPE_HEADER;
    }

    public static class PinnedItem<H, D> {

        private int type;
        private H header;
        private D data;

        /**
         * Mutates and returns this same instance; calling both create methods keeps both values
         * but only the type of the last call.
         */
        public PinnedItem<H, D> createHeaderItem(H header) {
            this.type = TYPE_HEADER;
            this.header = header;
            return this;
        }

        public PinnedItem<H, D> createDataItem(D data) {
            this.type = TYPE_DATA;
            this.data = data;
            return this;
        }

        public int getType() {
            return this.type;
        }

        public H getHeader() {
            return this.header;
        }

        public D getData() {
            return this.data;
        }
    }

}

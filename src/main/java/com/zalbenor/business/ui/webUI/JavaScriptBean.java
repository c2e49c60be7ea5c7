/*
 * Field-only models for data that passes between the web page and the app. StockDetailDTO and
 * SupplierDTO are what the bridge's Gson parse produces from a payload's body, and the values are
 * then copied into a Bundle. The remaining classes only declare fields that can be filled the same
 * way.
 */
package com.zalbenor.business.ui.webUI;

public final class JavaScriptBean {
    public static class ShareDTO {
        /**
         * 分享标题
         */
        public String title;
        /**
         * 分享模式 url|image|text
         */
        public String mode;
        /**
         * url
         */
        public String url;
        /**
         * 描述
         */
        public String descr;
        /**
         * 1:微信好友
         * 2:微信朋友圈
         * 4:QQ
         * 8:QZone(QQ空间)
         * 16:新浪微博
         * 136: 其他平台
         */
        public int platform;
        /**
         * 分享类型，1：view页面转图片，2：图片 分享，3：url页面形式分享
         */
        public int type;
        /**
         * 二进制数据（适用于 platform 为微博时候 当mode是image的时候必填字段，其他时候非必填字段）
         */
        public Object resources;
        /**
         * Declared like the other fields, with no default; it stays null unless filled.
         */
        public String pasteText;
    }
    public static class SupplierDTO {
        /**
         * When the JSON lacks this key it stays 0.
         */
        public int supplierId;
    }
    /**
     * goodsId and grossStock are kept as strings, while shopGoodsId and warehouseId are ints,
     * matching the setters they are copied into.
     */
    public static class StockDetailDTO {
        public String goodsId;
        public String grossStock;
        public String itemNo;
        public String picUrl;
        public int shopGoodsId;
        public int warehouseId;
    }
    public static class PrintDTO {
        /**
         * 打印机类型（1:小票机，2:标签机）
         */
        public int deviceType;
        /**
         * 收款码打印范围
         */
        public int printRange;
    }

    /**
     * The only instance field of the outer class; the other members are static nested types.
     */
    public FlowDTO params;
    public static class FlowDTO {
        public DetailsBody body;
        public static class DetailsBody{
            public int vouchertype;
            /**
             * Kept as a string beside the int vouchertype, so a JSON value is not converted to a
             * number.
             */
            public String voucherid;
            //合并单号
            public String merge_order_sn;
        }
    }

}

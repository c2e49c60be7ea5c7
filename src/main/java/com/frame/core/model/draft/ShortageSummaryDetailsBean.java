/*
 * Models a summary row for a goods item that expands into child rows in the com.chad.library node
 * tree. Raw child data arrives in goods_info. On the first getChildNode call it passes through
 * FormatUtils.formatShortageGoodsList, and the result is cached in node_info for later calls to
 * reuse. GoodsInfoDTO is the child node type and has no children of its own.
 */
package com.frame.core.model.draft;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.frame.core.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总列表-父子实体
 */
public class ShortageSummaryDetailsBean extends BaseExpandNode {
    private int num;
    private String item_no;
    private String short_title;
    private int goods_id;
    private int shops_goods_id;
    private int specification;
    private List<GoodsInfoDTO> goods_info;
    /**
     * Holds the cached, formatted form of goods_info that getChildNode returns; it stays null
     * until first built.
     */
    private List<GoodsInfoDTO> node_info;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public int getSpecification() {
        return specification;
    }

    public void setSpecification(int specification) {
        this.specification = specification;
    }

    public List<GoodsInfoDTO> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoDTO> goods_info) {
        this.goods_info = goods_info;
    }

    public List<GoodsInfoDTO> getNode_info() {
        return node_info;
    }

    public void setNode_info(List<GoodsInfoDTO> node_info) {
        this.node_info = node_info;
    }

    /**
     * Builds node_info lazily and only once. After a non-empty goods_info has been formatted,
     * later changes to goods_info are not picked up unless node_info is reset to null through
     * setNode_info.
     */
    @Override
    public List<BaseNode> getChildNode() {
        if (getNode_info() == null) {
            //展开为list类型
            //先做判空操作
            if (goods_info != null && goods_info.size() > 0) {
                setNode_info(FormatUtils.formatShortageGoodsList(goods_info));
            }
        }
        if (node_info == null) {
            // This path returns an empty list rather than null, so callers always get a list to
            // iterate.
            return new ArrayList<>();
        }
        // Copying widens List<GoodsInfoDTO> to List<BaseNode> and gives each caller its own list,
        // so changes to it do not alter node_info.
        return new ArrayList<>(node_info);
    }

    /**
     * Child row holding size, color, property text, quantity and SKU id.
     */
    public static class GoodsInfoDTO extends BaseExpandNode {
        private int size_id;
        private int color_id;
        private String size_name;
        private String color_name;
        private String properties_name;
        private int num;
        private int sku_id;

        public int getSize_id() {
            return size_id;
        }

        public void setSize_id(int size_id) {
            this.size_id = size_id;
        }

        public int getColor_id() {
            return color_id;
        }

        public void setColor_id(int color_id) {
            this.color_id = color_id;
        }

        public String getSize_name() {
            return size_name;
        }

        public void setSize_name(String size_name) {
            this.size_name = size_name;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getProperties_name() {
            return properties_name;
        }

        public void setProperties_name(String properties_name) {
            this.properties_name = properties_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        /**
         * Returns null rather than a list, so this node has no children, and callers must handle
         * null.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }
}

/*
 * Wraps either a product header (SpuEntity) or one of its SKU rows (SkuEntity) as an item for a
 * multi-type list adapter, which picks a layout per row through getItemType. The constructor used
 * fixes the type: a header item carries only spu and a data item only sku. The divider and
 * deletable flags are plain fields that can be set after construction.
 */
package com.zalbenor.business.util;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PinnedHeaderSkuEntity implements MultiItemEntity {
    /**
     * Header and data type codes returned by getItemType; an adapter registers one layout per
     * value.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;
    /**
     * Final and assigned only by the constructors, so an item keeps its type even if setSku or
     * setSpu is called later.
     */
    private final int itemType;
    /**
     * Public and also exposed through isHasDivide and setHasDivide; both paths read and write the
     * same flag.
     */
    public boolean hasDivide;
    private SkuEntity sku;
    private SpuEntity spu;
    public boolean delable;

    public PinnedHeaderSkuEntity(SpuEntity spu) {
        itemType = TYPE_HEADER;
        this.spu = spu;
    }

    public PinnedHeaderSkuEntity(SkuEntity sku) {
        itemType = TYPE_DATA;
        this.sku = sku;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isHasDivide() {
        return hasDivide;
    }

    public void setHasDivide(boolean hasDivide) {
        this.hasDivide = hasDivide;
    }

    public SpuEntity getSpu() {
        return spu;
    }

    public void setSpu(SpuEntity spu) {
        this.spu = spu;
    }

    public SkuEntity getSku() {
        return sku;
    }

    public void setSku(SkuEntity sku) {
        this.sku = sku;
    }

    /**
     * Serializable, which lets it be passed with putSerializable in a Bundle or Intent.
     */
    public static class SkuEntity implements Serializable {
        private String name;
        private double qty;
        /**
         * A SKU can hold further SkuEntity entries as its sizes, forming a nested list of the same
         * type.
         */
        private List<SkuEntity> sizes;
        private long skuId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public List<SkuEntity> getSizes() {
            return sizes;
        }

        public void setSizes(List<SkuEntity> sizes) {
            this.sizes = sizes;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }
    }

    public static class SpuEntity implements Serializable {
        private String itemNo;
        private int id;

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public boolean isDelable() {
        return delable;
    }

    public void setDelable(boolean delable) {
        this.delable = delable;
    }
}

/*
 * Holds a goods item's SKU data as three lists (colors, sizes and SKU stock entries) and lets the
 * whole tree pass through an Android Parcel. The outer writeToParcel writes each list with
 * writeTypedList. The Parcel constructor reads them back in the same order through each nested
 * class's CREATOR. So every nested class must read its fields in exactly the order it writes them,
 * or all later values shift. SkusBean2 entries carry color_keymapping and size_keymapping ints,
 * while ColorsBean and SizesBean each carry a keymapping value. SkusBean has its own CREATOR but
 * is not held by any of the three lists.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品sku信息
 */
public class GoodsSkuBean implements Parcelable {

    /**
     * Colors are first in the parcel layout: written first by writeToParcel and read first by the
     * Parcel constructor.
     */
    private List<ColorsBean> colors;

    /**
     * Sizes are second in the parcel layout, between colors and skuStock.
     */
    private List<SizesBean> sizes;

    /**
     * Reached through getSkus and setSkus rather than accessors named after the field. It is third
     * and last in the parcel layout.
     */
    private List<SkusBean2> skuStock;


    public List<ColorsBean> getColors() {
        return colors;
    }

    public void setColors(List<ColorsBean> colors) {
        this.colors = colors;
    }

    public List<SizesBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<SizesBean> sizes) {
        this.sizes = sizes;
    }

    /**
     * Returns the skuStock list reference itself, so changes a caller makes to the returned list
     * show up in this bean.
     */
    public List<SkusBean2> getSkus() {
        return skuStock;
    }

    /**
     * Stores the given reference as is, so the caller and this bean share one list afterwards.
     */
    public void setSkus(List<SkusBean2> skuStock) {
        this.skuStock = skuStock;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. A null list gets a marker that createTypedArrayList turns back into null,
        // so an unset list stays null after the round trip. An empty list comes back empty.
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
        // skuStock must stay last here because the Parcel constructor reads it last.
        dest.writeTypedList(this.skuStock);
    }

    public GoodsSkuBean() {
    }

    /**
     * Reads colors, sizes and skuStock in the order writeToParcel wrote them. Swapping two lines
     * would hand one class's CREATOR the bytes of another, misreading every field that follows.
     */
    protected GoodsSkuBean(Parcel in) {
        this.colors = in.createTypedArrayList(ColorsBean.CREATOR);
        this.sizes = in.createTypedArrayList(SizesBean.CREATOR);
        this.skuStock = in.createTypedArrayList(SkusBean2.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds a GoodsSkuBean from
     * a Parcel. Removing or renaming it breaks unparceling.
     */
    public static final Creator<GoodsSkuBean> CREATOR = new Creator<GoodsSkuBean>() {
        @Override
        public GoodsSkuBean createFromParcel(Parcel source) {
            return new GoodsSkuBean(source);
        }

        @Override
        public GoodsSkuBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new GoodsSkuBean[size];
        }
    };





    /**
     * One SKU entry held as fourteen ints: sku_id, price, pricevip1 to pricevip9, inventory and
     * the two keymapping values. Both parcel methods handle all fourteen in declaration order.
     */
    public static class SkusBean2 implements Parcelable {

        /**
         * An int here, while SkusBean keeps sku_id as a long, so the two classes do not share a
         * parcel layout.
         */
        private int sku_id;
        private int price;
        private int pricevip1;
        private int pricevip2;
        private int pricevip3;
        private int pricevip4;
        private int pricevip5;
        private int pricevip6;
        private int pricevip7;
        private int pricevip8;
        private int pricevip9;
        private int inventory;
        /**
         * Paired with size_keymapping below. ColorsBean and SizesBean each carry a keymapping
         * field of their own.
         */
        private int color_keymapping;
        private int size_keymapping;

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPricevip1() {
            return pricevip1;
        }

        public void setPricevip1(int pricevip1) {
            this.pricevip1 = pricevip1;
        }

        public int getPricevip2() {
            return pricevip2;
        }

        public void setPricevip2(int pricevip2) {
            this.pricevip2 = pricevip2;
        }

        public int getPricevip3() {
            return pricevip3;
        }

        public void setPricevip3(int pricevip3) {
            this.pricevip3 = pricevip3;
        }

        public int getPricevip4() {
            return pricevip4;
        }

        public void setPricevip4(int pricevip4) {
            this.pricevip4 = pricevip4;
        }

        public int getPricevip5() {
            return pricevip5;
        }

        public void setPricevip5(int pricevip5) {
            this.pricevip5 = pricevip5;
        }

        public int getPricevip6() {
            return pricevip6;
        }

        public void setPricevip6(int pricevip6) {
            this.pricevip6 = pricevip6;
        }

        public int getPricevip7() {
            return pricevip7;
        }

        public void setPricevip7(int pricevip7) {
            this.pricevip7 = pricevip7;
        }

        public int getPricevip8() {
            return pricevip8;
        }

        public void setPricevip8(int pricevip8) {
            this.pricevip8 = pricevip8;
        }

        public int getPricevip9() {
            return pricevip9;
        }

        public void setPricevip9(int pricevip9) {
            this.pricevip9 = pricevip9;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public int getColor_keymapping() {
            return color_keymapping;
        }

        public void setColor_keymapping(int color_keymapping) {
            this.color_keymapping = color_keymapping;
        }

        public int getSize_keymapping() {
            return size_keymapping;
        }

        public void setSize_keymapping(int size_keymapping) {
            this.size_keymapping = size_keymapping;
        }


        @Override
        public int describeContents() {
            // Zero: the entry holds only ints, so there are no file descriptors to flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each writeInt adds four bytes, so one entry adds 14 × 4 = 56 bytes to the typed list
            // written by the outer class.
            dest.writeInt(this.sku_id);
            dest.writeInt(this.price);
            dest.writeInt(this.pricevip1);
            dest.writeInt(this.pricevip2);
            dest.writeInt(this.pricevip3);
            dest.writeInt(this.pricevip4);
            dest.writeInt(this.pricevip5);
            dest.writeInt(this.pricevip6);
            dest.writeInt(this.pricevip7);
            dest.writeInt(this.pricevip8);
            dest.writeInt(this.pricevip9);
            dest.writeInt(this.inventory);
            dest.writeInt(this.color_keymapping);
            dest.writeInt(this.size_keymapping);
        }

        public SkusBean2() {
        }

        protected SkusBean2(Parcel in) {
            // Reads the fourteen ints in the order writeToParcel wrote them. A field added to only
            // one method shifts every later value; for example, inventory would receive
            // color_keymapping's value.
            this.sku_id = in.readInt();
            this.price = in.readInt();
            this.pricevip1 = in.readInt();
            this.pricevip2 = in.readInt();
            this.pricevip3 = in.readInt();
            this.pricevip4 = in.readInt();
            this.pricevip5 = in.readInt();
            this.pricevip6 = in.readInt();
            this.pricevip7 = in.readInt();
            this.pricevip8 = in.readInt();
            this.pricevip9 = in.readInt();
            this.inventory = in.readInt();
            this.color_keymapping = in.readInt();
            this.size_keymapping = in.readInt();
        }

        /**
         * Named CREATOR so the outer constructor's createTypedArrayList(SkusBean2.CREATOR) and
         * Android's own lookup can both find it.
         */
        public static final Creator<SkusBean2> CREATOR = new Creator<SkusBean2>() {
            @Override
            public SkusBean2 createFromParcel(Parcel source) {
                return new SkusBean2(source);
            }

            @Override
            public SkusBean2[] newArray(int size) {
                return new SkusBean2[size];
            }
        };


        @Override
        public String toString() {
            // Lists all fourteen fields with their names, for logging one entry.
            return "SkusBean2{" +
                    "sku_id=" + sku_id +
                    ", price=" + price +
                    ", pricevip1=" + pricevip1 +
                    ", pricevip2=" + pricevip2 +
                    ", pricevip3=" + pricevip3 +
                    ", pricevip4=" + pricevip4 +
                    ", pricevip5=" + pricevip5 +
                    ", pricevip6=" + pricevip6 +
                    ", pricevip7=" + pricevip7 +
                    ", pricevip8=" + pricevip8 +
                    ", pricevip9=" + pricevip9 +
                    ", inventory=" + inventory +
                    ", color_keymapping=" + color_keymapping +
                    ", size_keymapping=" + size_keymapping +
                    '}';
        }
    }


    /**
     * SKU record with a long sku_id, the stock counts gross_stock, avail_stock, lock_stock and
     * warm_stock, two property strings, the same price fields as SkusBean2, both keymapping values
     * and attr_value. It is parceled on its own through its CREATOR, not as one of the outer
     * class's lists.
     */
    public static class SkusBean implements Parcelable {

        /**
         * Written with writeLong, so it takes eight bytes in the parcel, against four for the int
         * sku_id in SkusBean2.
         */
        private long sku_id;
        private int gross_stock;
        private int avail_stock;
        private int lock_stock;
        /**
         * May be null. writeString and readString carry a null across the parcel unchanged.
         */
        private String properties;
        private String properties_name;
        private int price;
        private int pricevip1;
        private int pricevip2;
        private int pricevip3;
        private int pricevip4;
        private int pricevip5;
        private int pricevip6;
        private int pricevip7;
        private int pricevip8;
        private int pricevip9;
        private int color_keymapping;
        private int size_keymapping;
        private int warm_stock;
        /**
         * Written last in the parcel, after the ints, and read last by the Parcel constructor.
         */
        private String attr_value;

        public int getWarm_stock() {
            return warm_stock;
        }

        public void setWarm_stock(int warm_stock) {
            this.warm_stock = warm_stock;
        }

        public int getColor_keymapping() {
            return color_keymapping;
        }

        public void setColor_keymapping(int color_keymapping) {
            this.color_keymapping = color_keymapping;
        }

        /**
         * The getter's name differs from setSize_keymapping, but it returns the same
         * size_keymapping field the setter stores. Callers must use this exact name.
         */
        public int getSize_mkeymapping() {
            return size_keymapping;
        }

        public void setSize_keymapping(int size_keymapping) {
            this.size_keymapping = size_keymapping;
        }

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public int getGross_stock() {
            return gross_stock;
        }

        public void setGross_stock(int gross_stock) {
            this.gross_stock = gross_stock;
        }

        public int getAvail_stock() {
            return avail_stock;
        }

        public void setAvail_stock(int avail_stock) {
            this.avail_stock = avail_stock;
        }

        public int getLock_stock() {
            return lock_stock;
        }

        public void setLock_stock(int lock_stock) {
            this.lock_stock = lock_stock;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public String getProperties_name() {
            return properties_name;
        }

        public void setProperties_name(String properties_name) {
            this.properties_name = properties_name;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPricevip1() {
            return pricevip1;
        }

        public void setPricevip1(int pricevip1) {
            this.pricevip1 = pricevip1;
        }

        public int getPricevip2() {
            return pricevip2;
        }

        public void setPricevip2(int pricevip2) {
            this.pricevip2 = pricevip2;
        }

        public int getPricevip3() {
            return pricevip3;
        }

        public void setPricevip3(int pricevip3) {
            this.pricevip3 = pricevip3;
        }

        public int getPricevip4() {
            return pricevip4;
        }

        public void setPricevip4(int pricevip4) {
            this.pricevip4 = pricevip4;
        }

        public int getPricevip5() {
            return pricevip5;
        }

        public void setPricevip5(int pricevip5) {
            this.pricevip5 = pricevip5;
        }

        public int getPricevip6() {
            return pricevip6;
        }

        public void setPricevip6(int pricevip6) {
            this.pricevip6 = pricevip6;
        }

        public int getPricevip7() {
            return pricevip7;
        }

        public void setPricevip7(int pricevip7) {
            this.pricevip7 = pricevip7;
        }

        public int getPricevip8() {
            return pricevip8;
        }

        public void setPricevip8(int pricevip8) {
            this.pricevip8 = pricevip8;
        }

        public int getPricevip9() {
            return pricevip9;
        }

        public void setPricevip9(int pricevip9) {
            this.pricevip9 = pricevip9;
        }


        @Override
        public int describeContents() {
            // Zero: the fields are ints, a long and strings, none of which are file descriptors.
            return 0;
        }

        /**
         * Order: sku_id as a long, then the three stock counts, properties and properties_name as
         * strings, price, pricevip1 to pricevip9, the two keymappings, warm_stock, and finally
         * attr_value as a string. The strings may be null; writeString records the null and
         * readString returns it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.sku_id);
            dest.writeInt(this.gross_stock);
            dest.writeInt(this.avail_stock);
            dest.writeInt(this.lock_stock);
            dest.writeString(this.properties);
            dest.writeString(this.properties_name);
            dest.writeInt(this.price);
            dest.writeInt(this.pricevip1);
            dest.writeInt(this.pricevip2);
            dest.writeInt(this.pricevip3);
            dest.writeInt(this.pricevip4);
            dest.writeInt(this.pricevip5);
            dest.writeInt(this.pricevip6);
            dest.writeInt(this.pricevip7);
            dest.writeInt(this.pricevip8);
            dest.writeInt(this.pricevip9);
            dest.writeInt(this.color_keymapping);
            dest.writeInt(this.size_keymapping);
            dest.writeInt(this.warm_stock);
            dest.writeString(this.attr_value);
        }

        public SkusBean() {
        }

        /**
         * Mirrors the layout documented on writeToParcel field for field. readString gives back
         * null wherever a null string was written.
         */
        protected SkusBean(Parcel in) {
            this.sku_id = in.readLong();
            this.gross_stock = in.readInt();
            this.avail_stock = in.readInt();
            this.lock_stock = in.readInt();
            this.properties = in.readString();
            this.properties_name = in.readString();
            this.price = in.readInt();
            this.pricevip1 = in.readInt();
            this.pricevip2 = in.readInt();
            this.pricevip3 = in.readInt();
            this.pricevip4 = in.readInt();
            this.pricevip5 = in.readInt();
            this.pricevip6 = in.readInt();
            this.pricevip7 = in.readInt();
            this.pricevip8 = in.readInt();
            this.pricevip9 = in.readInt();
            this.color_keymapping = in.readInt();
            this.size_keymapping = in.readInt();
            // warm_stock is read after the two keymappings, not where it is declared, because that
            // is its position in writeToParcel.
            this.warm_stock = in.readInt();
            this.attr_value = in.readString();
        }

        /**
         * Lets Android rebuild a SkusBean or an array of them from a Parcel. Each instance is read
         * by the protected Parcel constructor.
         */
        public static final Creator<SkusBean> CREATOR = new Creator<SkusBean>() {
            @Override
            public SkusBean createFromParcel(Parcel source) {
                return new SkusBean(source);
            }

            @Override
            public SkusBean[] newArray(int size) {
                return new SkusBean[size];
            }
        };


        @Override
        public String toString() {
            return "SkusBean{" +
                    "sku_id=" + sku_id +
                    ", gross_stock=" + gross_stock +
                    ", avail_stock=" + avail_stock +
                    ", lock_stock=" + lock_stock +
                    ", properties='" + properties + '\'' +
                    ", properties_name='" + properties_name + '\'' +
                    ", price=" + price +
                    ", pricevip1=" + pricevip1 +
                    ", pricevip2=" + pricevip2 +
                    ", pricevip3=" + pricevip3 +
                    ", pricevip4=" + pricevip4 +
                    ", pricevip5=" + pricevip5 +
                    ", pricevip6=" + pricevip6 +
                    ", pricevip7=" + pricevip7 +
                    ", pricevip8=" + pricevip8 +
                    ", pricevip9=" + pricevip9 +
                    ", color_keymapping=" + color_keymapping +
                    ", size_keymapping=" + size_keymapping +
                    '}';
        }
    }

    /**
     * One color option whose fields are boxed types, so each stays null until set, while the
     * String fields may stay null throughout.
     */
    public static class ColorsBean implements Parcelable {

        /**
         * Set through setId; its value reaches other code through the parcel rather than a getter.
         */
        private Integer id;
        private Long goods_attr_id;
        private String name;
        /**
         * Boxed, so null until set.
         */
        private Integer keymapping;
        private Integer sort;
        private String attr_type;

        public Long getGoods_attr_id() {
            return goods_attr_id;
        }

        public void setGoods_attr_id(Long goods_attr_id) {
            this.goods_attr_id = goods_attr_id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getKeymapping() {
            return keymapping;
        }

        public void setKeymapping(Integer keymapping) {
            this.keymapping = keymapping;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getAttr_type() {
            return attr_type;
        }

        public void setAttr_type(String attr_type) {
            this.attr_type = attr_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeInt and writeLong take primitives, so id, goods_attr_id, keymapping and sort
            // are unboxed here and must all be non-null before this is called. name and attr_type
            // may be null.
            dest.writeInt(this.id);
            dest.writeLong(this.goods_attr_id);
            dest.writeString(this.name);
            dest.writeInt(this.keymapping);
            dest.writeInt(this.sort);
            dest.writeString(this.attr_type);
        }

        public ColorsBean() {
        }

        protected ColorsBean(Parcel in) {
            // readInt and readLong return primitives that are autoboxed into the fields, so after
            // a round trip id, goods_attr_id, keymapping and sort are never null.
            this.id = in.readInt();
            this.goods_attr_id = in.readLong();
            this.name = in.readString();
            this.keymapping = in.readInt();
            this.sort = in.readInt();
            this.attr_type = in.readString();
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList to rebuild the colors
         * list.
         */
        public static final Creator<ColorsBean> CREATOR = new Creator<ColorsBean>() {
            @Override
            public ColorsBean createFromParcel(Parcel source) {
                return new ColorsBean(source);
            }

            @Override
            public ColorsBean[] newArray(int size) {
                return new ColorsBean[size];
            }
        };
    }

    /**
     * Has the same six fields and the same parcel layout as ColorsBean, and also offers getId.
     */
    public static class SizesBean implements Parcelable {


        private Integer id;
        private Long goods_attr_id;
        private String name;
        private Integer keymapping;
        private Integer sort;
        private String attr_type;

        public Long getGoods_attr_id() {
            return goods_attr_id;
        }

        public void setGoods_attr_id(Long goods_attr_id) {
            this.goods_attr_id = goods_attr_id;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getKeymapping() {
            return keymapping;
        }

        public void setKeymapping(Integer keymapping) {
            this.keymapping = keymapping;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getAttr_type() {
            return attr_type;
        }

        public void setAttr_type(String attr_type) {
            this.attr_type = attr_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // As in ColorsBean, the four boxed number fields are unboxed here, so id,
            // goods_attr_id, keymapping and sort must be set before writing.
            dest.writeInt(this.id);
            dest.writeLong(this.goods_attr_id);
            dest.writeString(this.name);
            dest.writeInt(this.keymapping);
            dest.writeInt(this.sort);
            dest.writeString(this.attr_type);
        }

        public SizesBean() {
        }

        /**
         * Reads the fields in the written order, and the autoboxed number fields come back
         * non-null.
         */
        protected SizesBean(Parcel in) {
            this.id = in.readInt();
            this.goods_attr_id = in.readLong();
            this.name = in.readString();
            this.keymapping = in.readInt();
            this.sort = in.readInt();
            this.attr_type = in.readString();
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList to rebuild the sizes
         * list.
         */
        public static final Creator<SizesBean> CREATOR = new Creator<SizesBean>() {
            @Override
            public SizesBean createFromParcel(Parcel source) {
                return new SizesBean(source);
            }

            @Override
            public SizesBean[] newArray(int size) {
                return new SizesBean[size];
            }
        };
    }
}

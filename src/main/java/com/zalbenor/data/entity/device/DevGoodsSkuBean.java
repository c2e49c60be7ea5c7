/*
 * Holds one goods SKU (style code, color and size keys, retail price, up to nine VIP prices, stock
 * and id) and serializes it into a fixed 63-byte device packet through getSendData. getSendData
 * formats the style, color and size as ASCII text and turns each price into four packed-decimal
 * bytes via getPriceBytes. It then writes the header, prices, signed stock and id at fixed
 * offsets. The setters only store values, but getSendData pads the sku field in place, so later
 * getSku calls return the padded code.
 */
package com.zalbenor.data.entity.device;

import com.frame.core.util.DataConvertUtil;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 商品sku信息
 */
public class DevGoodsSkuBean implements Serializable {

    /**
     * Sizes the color-name table that DevSkuKeyBean sends, one 10-byte slot per color key.
     */
    public static final int MAX_COLOR_NUMBER = 100; //最大颜色数目
    public static final int MAX_SIZE_NUMBER = 20; //最大尺码数目

    //分包
    private int total;
    /**
     * total and now are carried and printed by toString but are not written by getSendData.
     */
    private int now;

    private String sku;
    private int colorKey;
    private int sizeKey;
    private int price;
    private int[] vipPrices;
    private int skuStore;

    //商品id
    private long sku_id;

    /**
     * Packet layout, big-endian unless noted: 0-1 userId, 2-3 cmd, 4-13 ASCII code, 14-17 price,
     * 18-53 nine VIP prices, 54-57 stock magnitude, 58 stock sign, 59-62 low 32 bits of sku_id.
     */
    public byte[] getSendData(int userId, int cmd) {
        byte[] data;

        String tempColor;
        String tempSize;

        // Keys below 10 get a leading zero so each takes two characters, e.g. colorKey 5 becomes
        // "05".
        if (colorKey < 10) {
            tempColor = String.format("0%s", colorKey);
        } else {
            tempColor = String.valueOf(colorKey);
        }

        if (sizeKey < 10) {
            tempSize = String.format("0%s", sizeKey);
        } else {
            tempSize = String.valueOf(sizeKey);
        }

        // Pads the field itself with trailing '-' up to six characters, e.g. "A12" becomes
        // "A12---"; a second call finds length 6 and leaves it as is.
        if (sku.length() < 6) {
            int len = 6 - sku.length();
            for (int i = 0; i < len; i++) {
                sku = String.format("%s-", sku);
            }
        }

        // With a six-character sku this is exactly the ten bytes copied to offset 4, e.g.
        // "A12---0503".
        byte[] byte1 = String.format("%s%s%s", sku, tempColor, tempSize).getBytes();

        // The sign is dropped and only the last eight digits are kept, e.g. 123456789 becomes
        // "23456789", because four packed-decimal bytes hold eight digits.
        String tempPrice = String.valueOf(Math.abs(price));
        if (tempPrice.length() > 8) {
            tempPrice = tempPrice.substring(tempPrice.length() - 8, tempPrice.length());
        }

        byte[] byte2 = getPriceBytes(tempPrice);

        // There are always nine entries: missing VIP prices, or a null array, are encoded as zero,
        // and values past the ninth are ignored.
        byte[][] vipPriceList = new byte[9][];
        for (int i = 0; i < vipPriceList.length; i++) {
            if (vipPrices != null && i < vipPrices.length) {
                String temp = String.valueOf(vipPrices[i]);
                if (temp.length() > 8) {
                    temp = temp.substring(temp.length() - 8, temp.length());
                }
                vipPriceList[i] = getPriceBytes(temp);
            } else {
                vipPriceList[i] = getPriceBytes("0");
            }
        }

        int temp = Math.abs(skuStore);

        data = new byte[63];
        //包号
        data[0] = (byte) ((userId >> 8) & 0xFF);
        data[1] = (byte) (userId & 0xFF);
        //命令
        data[2] = (byte) ((cmd >> 8) & 0xFF);
        data[3] = (byte) (cmd & 0xFF);

        //款号
        System.arraycopy(byte1, 0, data, 4, 10);
        //价格
        System.arraycopy(byte2, 0, data, 14, 4);

        for (int i = 0; i < vipPriceList.length; i++) {
            System.arraycopy(vipPriceList[i], 0, data, 18 + i * 4, 4);
        }

        // Stock is sent as a magnitude plus a sign byte: -3 gives 00 00 00 03 followed by FF at
        // offset 58, while 3 gives the same magnitude followed by 00.
        data[54] = (byte) ((temp >> 24) & 0xFF);
        data[55] = (byte) ((temp >> 16) & 0xFF);
        data[56] = (byte) ((temp >> 8) & 0xFF);
        data[57] = (byte) (temp & 0xFF);
        data[58] = (byte) (skuStore >= 0 ? 0x00 : 0xFF);

        // Only the low 32 bits of the long id fit into these four bytes.
        data[59] = (byte) (sku_id >> 24 & 0xFF);
        data[60] = (byte) (sku_id >> 16 & 0xFF);
        data[61] = (byte) (sku_id >> 8 & 0xFF);
        data[62] = (byte) (sku_id & 0xFF);

        return data;
    }

    /**
     * Left-pads the decimal string to eight digits and reads each digit pair as a hex byte, lowest
     * pair first, giving little-endian packed decimal: "1234" becomes "00001234" and then the
     * bytes 34 12 00 00.
     */
    private byte[] getPriceBytes(String price) {

        byte[] data;

        if (price.length() < 8) {
            int len = 8 - price.length();
            for (int j = 0; j < len; j++) {
                price = String.format("0%s", price);
            }
        }

        data = new byte[4];

        data[0] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(6), price.charAt(7)), 16));
        data[1] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(4), price.charAt(5)), 16));
        data[2] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(2), price.charAt(3)), 16));
        data[3] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(0), price.charAt(1)), 16));

        return data;
    }


    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getColorKey() {
        return colorKey;
    }

    public void setColorKey(int colorKey) {
        this.colorKey = colorKey;
    }

    public int getSizeKey() {
        return sizeKey;
    }

    public void setSizeKey(int sizeKey) {
        this.sizeKey = sizeKey;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int[] getVipPrices() {
        return vipPrices;
    }

    public void setVipPrices(int[] vipPrices) {
        this.vipPrices = vipPrices;
    }

    /**
     * Varargs alternative to setVipPrices; it stores the array it receives.
     */
    public void setVipPriceList(int... vipPriceList) {
        this.vipPrices = vipPriceList;
    }

    public int getSkuStore() {
        return skuStore;
    }

    public void setSkuStore(int skuStore) {
        this.skuStore = skuStore;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public long getSkuId() {
        return sku_id;
    }

    public void setSkuId(long sku_id) {
        this.sku_id = sku_id;
    }

    @Override
    public String toString() {
        return "DevGoodsSkuBean{" +
                "total=" + total +
                ", now=" + now +
                ", sku='" + sku + '\'' +
                ", colorKey=" + colorKey +
                ", sizeKey=" + sizeKey +
                ", price=" + price +
                ", vipPrices=" + Arrays.toString(vipPrices) +
                ", skuStore=" + skuStore +
                ", sku_id=" + sku_id +
                '}';
    }
}

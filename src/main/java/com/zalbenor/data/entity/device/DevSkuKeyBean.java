/*
 * Holds a style's color and size names and serializes them into a fixed 1252-byte device packet
 * through sendSkuKeyData. Color names are placed by key, one 10-byte GB2312 slot for each key from
 * 0 to 99. Size names are packed in the SparseArray's key order together with their two-byte keys,
 * at most 20 of them. getColorOrSize turns each name into exactly ten bytes, and, as in
 * DevGoodsSkuBean, the send method pads the sku field in place.
 */
package com.zalbenor.data.entity.device;

import android.util.SparseArray;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 商品款式颜色尺码
 */
public class DevSkuKeyBean implements Serializable {

    //分包
    private int total;
    private int now;

    private String sku;
    private SparseArray<String> colorNames;
    private SparseArray<String> sizeNames;
    private int defColor;
    private int defSize;

    /**
     * Layout: 0-1 userId, 2-3 cmd, 4-9 six-byte code, 10-1009 a hundred color names, 1010-1209
     * twenty size names, 1210-1249 twenty size keys big-endian, 1250 default color, 1251 default
     * size position.
     */
    public byte[] sendSkuKeyData(int userId, int cmd) {

        byte[] data;

        if (sku.length() < 6) {
            int len = 6 - sku.length();
            for (int i = 0; i < len; i++) {
                sku = String.format("%s-", sku);
            }
        }

        byte[] goodsNo = sku.getBytes();

        //最多可装颜色100个,不足的用0填充
        byte[][] colorName = new byte[DevGoodsSkuBean.MAX_COLOR_NUMBER][];

        byte[][] sizeName = new byte[DevGoodsSkuBean.MAX_SIZE_NUMBER][];
        //最多可装尺码20个,少于20个用0000填充
        byte[][] sizeId = new byte[DevGoodsSkuBean.MAX_SIZE_NUMBER][];

        try {
            for (int i = 0; i < colorName.length; i++) {

                // Looks up by key, so a color stored under key 7 lands in slot 7; keys from 0 to
                // 99 with no entry become ten zero bytes, and keys of 100 or more are not sent.
                colorName[i] = getColorOrSize(colorNames.get(i));
            }

            for (int i = 0; i < sizeName.length; i++) {

                // Sizes are taken by position, not by key: with keys {3, 8}, slot 0 gets key 3 and
                // slot 1 gets key 8, and the remaining slots get zero names with key 0000.
                if (i < sizeNames.size()) {
                    int key = sizeNames.keyAt(i);
                    sizeName[i] = getColorOrSize(sizeNames.get(key));

                    sizeId[i] = new byte[]{(byte) (key >> 8 & 0xFF), (byte) (key & 0xFF)};
                } else {
                    sizeName[i] = getColorOrSize(null);

                    sizeId[i] = new byte[]{0x00, 0x00};

                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The device receives the default size as its slot position, matching the packing above;
        // indexOfKey returns a negative value when defSize is absent, and only its low byte is
        // sent.
        int defSizePos = sizeNames.indexOfKey(defSize);

        data = new byte[1252];

        //包号
        data[0] = (byte) ((userId >> 8) & 0xFF);
        data[1] = (byte) (userId & 0xFF);
        //命令
        data[2] = (byte) ((cmd >> 8) & 0xFF);
        data[3] = (byte) (cmd & 0xFF);

        //款号
        System.arraycopy(goodsNo, 0, data, 4, 6);

        for (int i = 0; i < colorName.length; i++) {
            System.arraycopy(colorName[i], 0, data, 10 + i * 10, 10);
        }

        for (int i = 0; i < sizeName.length; i++) {
            System.arraycopy(sizeName[i], 0, data, 1010 + i * 10, 10);
        }

        for (int i = 0; i < sizeId.length; i++) {
            System.arraycopy(sizeId[i], 0, data, 1210 + i * 2, 2);
        }


        // Only the low byte of defColor is sent, which covers color slots 0 to 99.
        data[1250] = (byte) (defColor & 0xFF);
        data[1251] = (byte) (defSizePos & 0xFF);

        return data;
    }

    /**
     * Encodes a name in GB2312 into exactly ten bytes; null or empty text gives ten zero bytes,
     * and shorter names are zero-padded.
     */
    private byte[] getColorOrSize(String text) throws UnsupportedEncodingException {
        byte[] data;
        if (!StringUtils.isEmpty(text)) {
            data = new byte[10];
            byte[] byteName = text.getBytes("GB2312");
            if (byteName.length < 10) {
                //颜色名称少于10个字节，自动填充0
                System.arraycopy(byteName, 0, data, 0, byteName.length);

                for (int i = byteName.length; i < 10; i++) {
                    data[i] = 0x00;
                }
            } else if (byteName.length > 10) {
                //颜色名称多于10个字节

                for (int i = 0; i < 10; i++) {
                    // A negative byte is the first byte of a two-byte GB2312 character, so its
                    // partner is skipped; a character starting at index 9 would lose its second
                    // byte, so that byte is zeroed. E.g. "a" plus five Chinese characters is 11
                    // bytes with lead bytes at 1, 3, 5, 7 and 9, which gives "a", four characters
                    // and a 0x00.
                    if (byteName[i] < 0) {
                        if (i == 9) {
                            byteName[i] = 0x00;
                        }
                        //跳过双字节字符的另一个字节
                        i++;
                    }
                }
                System.arraycopy(byteName, 0, data, 0, data.length);
            } else {
                //颜色名称刚好10个字节
                System.arraycopy(byteName, 0, data, 0, data.length);
            }

        } else {
            data = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        }

        return data;
    }

    public SparseArray<String> getColorNames() {
        return colorNames;
    }

    public void setColorNames(SparseArray<String> colorNames) {
        this.colorNames = colorNames;
    }

    public SparseArray<String> getSizeNames() {
        return sizeNames;
    }

    public void setSizeNames(SparseArray<String> sizeNames) {
        this.sizeNames = sizeNames;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getDefColor() {
        return defColor;
    }

    public void setDefColor(int defColor) {
        this.defColor = defColor;
    }

    public int getDefSize() {
        return defSize;
    }

    public void setDefSize(int defSize) {
        this.defSize = defSize;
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

    @Override
    public String toString() {
        return "DevSkuKeyBean{" +
                "total=" + total +
                ", now=" + now +
                ", sku='" + sku + '\'' +
                ", colorNames=" + colorNames +
                ", sizeNames=" + sizeNames +
                ", defColor=" + defColor +
                ", defSize=" + defSize +
                '}';
    }
}

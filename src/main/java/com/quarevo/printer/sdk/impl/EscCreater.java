/*
 * Builds byte sequences for a receipt-printer command set, each method returning a new array and
 * keeping no state between calls. Most methods put one parameter byte after a fixed two-byte
 * prefix. The barcode and QR builders assemble longer sequences by chaining the simpler builders
 * through HexUtils.byteMerger. crtiBarcode emits the height, width, HRI font and HRI position
 * settings before the symbol bytes. crtiQrcode produces a size block, a store block carrying a
 * two-byte length, the data and a closing fixed block, all in one array.
 */
package com.quarevo.printer.sdk.impl;

import com.quarevo.printer.sdk.api.AbsEscCreater;
import com.quarevo.printer.sdk.utils.HexUtils;
import com.quarevo.printer.sdk.utils.KMLoger;

public class EscCreater extends AbsEscCreater
{
    public static final String TAG = "EscCreater";

    @Override
    public byte[] crtinit()
    {
        byte[] cmd = {27, 64};
        return cmd;
    }

    @Override
    public byte[] crtiSetCharSize(Byte data)
    {
        // The Byte parameter is unboxed into the array literal, so a null argument throws
        // NullPointerException; the same holds for the other builders that place a Byte parameter
        // directly into an array.
        byte[] cmd = {29, 33, data};
        return cmd;
    }

    @Override
    public byte[] crtiLocation(int data)
    {
        // The value is split into a low byte and a high byte, sent low first: 300 gives r = 44 and
        // s = 1. The (byte) casts keep only the low eight bits of each part, so the pair covers 0
        // to 65535.
        int r = data % 256;
        int s = data / 256;

        KMLoger.d(TAG, "");
        KMLoger.d(TAG, r);
        KMLoger.d(TAG, s);
        byte[] cmd = {27, 36, (byte) r, (byte) s};
        return cmd;
    }

    @Override
    public byte[] crtiReverse(Byte data)
    {
        byte[] cmd = {29, 66, data};
        return cmd;
    }

    @Override
    public byte[] crtiAlign(Byte data)
    {
        byte[] cmd = {27, 97, data};
        return cmd;
    }

    @Override
    public byte[] crtiPrintAndfeed(Byte data)
    {
        byte[] cmd = {27, 100, data};
        return cmd;
    }

    @Override
    public byte[] crtiprintMode(Byte data)
    {
        byte[] cmd = {27, 33, data};

        return cmd;
    }

    @Override
    public byte[] crtiUnline(Byte data)
    {
        byte[] cmd = {27, 45, data};
        return cmd;
    }

    @Override
    public byte[] crtiBold(Byte data)
    {
        byte[] cmd = {27, 69, data};
        return cmd;
    }

    @Override
    public byte[] crtiQr_write(String data)
    {
        final byte[] arr = HexUtils.hexgetBytes(data);
        // The count adds 3 for the '1', 'P', '0' bytes that the three-argument overload places
        // between pH and the data. For example, 10 data bytes give 13, so pL = 13 and pH = 0; 300
        // bytes give 303, so pL = 47 and pH = 1.
        final int intPh = (arr.length + 3) / 256;
        final int intPl = (arr.length + 3) % 256;

        return crtiQr_write(Byte.valueOf((byte) intPl), Byte.valueOf((byte) intPh), arr);
    }

    @Override
    public byte[] crtiCharfont(Byte data)
    {
        byte[] cmd = {27, 77, data};
        return cmd;
    }

    @Override
    public byte[] crtiRotav(Byte data)
    {
        byte[] cmd = {27, 86, data};
        return cmd;
    }

    @Override
    public byte[] crtiHorse(Byte data)
    {
        byte[] cmd = {27, 123, data};
        return cmd;
    }


    /**
     * 自定义命令组   *******************************************************************
     */
    // 打印纸规格
    @Override
    public byte[] crtiPapertype(int papertype)
    {
        return new byte[]{};
    }

    // 设置QR 码模块尺寸
    @Override
    public byte[] crtiQr_size(Byte size)
    {

        return new byte[]{};
    }

    /**
     * * pL pH *******************************************************************
     */
    // 存储QR码
    @Override
    public byte[] crtiQr_write(Byte pL, Byte pH, byte[] arr)
    {
        // pL and pH are written as given, low before high, and arr follows the trailing '1', 'P',
        // '0'. The length in pL and pH must therefore count those three bytes plus arr, which is
        // how crtiQr_write(String) computes it.
        byte[] arr0 = new byte[]{29, '(', 'k', pL, pH, '1', 'P', '0'};
        return HexUtils.byteMerger(arr0, arr);
    }

    // 打印QR码
    @Override
    public byte[] crtiQr_print()
    {
        return new byte[]{};
    }

    // 字体样式
    @Override
    public byte[] crtiBarcode_hri_font(Byte FT)
    {
        return new byte[]{
                29,
                'f',
                FT
        };
    }

    // 条码打印字符的位置
    @Override
    public byte[] crtiBarcode_hri_location(Byte n)
    {
        return new byte[]{
                29,
                'H',
                n
        };
    }

    // 条码打印高度
    @Override
    public byte[] crtiBarcode_height(Byte height)
    {
        return new byte[]{
                29,
                'h',
                height
        };
    }

    // 条码打印宽度
    @Override
    public byte[] crtiBarcode_width(Byte width)
    {
        return new byte[]{
                29,
                0x77,
                width
        };
    }

    /**
     * 条码打印的另一个方法*******************************************************************
     */
    @Override
    public byte[] crtiBarcode_print_m1(Byte data, final byte[] code)
    {
        byte[] cmd;
        byte[] arr0 = new byte[]{29, 'k', data};
        // The m1 form appends a single 0 byte after code, while m2 instead puts a length byte
        // before the data and appends nothing.
        cmd = HexUtils.byteMerger(arr0, code);
        cmd = HexUtils.byteMerger(cmd, new byte[]{0});
        return cmd;
    }

    @Override
    public byte[] crtiBarcode_print_m2(Byte data, Byte len, final byte[] code)
    {
        byte[] arrE0 = new byte[]{29, 'k', data, len};
        byte[] cmd = HexUtils.byteMerger(arrE0, code);
        return cmd;
    }


    @Override
    public byte[] crtiBarcode(Byte width, Byte height, Byte hri_font, Byte hri_location, Byte m_type, byte[] data)
    {
        byte[] cmd_put;
        // 高度
        byte[] anObject = crtiBarcode_height(height);
        // 宽度
        byte[] anX = crtiBarcode_width(width);
        // 对位置形式定位
        byte[] anY = crtiBarcode_hri_font(hri_font);
        byte[] anZ = crtiBarcode_hri_location(hri_location);

        // The settings are nested in the order height, width, HRI font, HRI position, and the
        // symbol bytes chosen below always come after them.
        cmd_put = HexUtils.byteMerger(HexUtils.byteMerger(HexUtils.byteMerger(anObject, anX), anY), anZ);

        byte[] cmd_mh;
        byte[] cmd_mj;
        // m_type is unboxed for the comparisons. Any value below 7, including negative byte
        // values, takes the zero-terminated m1 form, and 73 takes the raw path. Every other value
        // takes the length-prefixed m2 form, so m_type 69 with 12 data bytes yields the settings,
        // then 29, 'k', 69, 12 and the 12 bytes.
        if (m_type < 7)
        {
            cmd_mj = crtiBarcode_print_m1(m_type, data);
            cmd_mh = HexUtils.byteMerger(cmd_put, cmd_mj);

        }
        else if (m_type == 73)
        {
            // type 73 appends the data without a barcode command header
            cmd_mj = HexUtils.byteMerger(new byte[]{}, data);
            cmd_mh = HexUtils.byteMerger(cmd_put, cmd_mj);

        }
        else
        {
            // data.length is narrowed to one byte, so only its low eight bits are kept: 260 bytes
            // of data would be announced as 4.
            cmd_mj = crtiBarcode_print_m2(m_type, Byte.valueOf((byte) data.length), data);
            cmd_mh = HexUtils.byteMerger(cmd_put, cmd_mj);

        }
        return cmd_mh;
    }


    /**
     * 自定义命令组   *支持公共qrcode生成 *******************************************************************
     */
    @Override
    public byte[] crtiQrcode(int height_wide, String data)
    {
        // height_wide is cast to a byte and becomes the last byte of this first eight-byte block.
        byte[] arr1 = new byte[]{29, '(', 'k', 3, 0, '1', 'C', (byte) height_wide};
        /**
         * QR码符号
         */
        byte[] arr2 = new byte[]{29, '(', 'k'};
        byte[] arr3;
        byte[] arr4 = new byte[]{29, '(', 'k', 3, 0, '1', 'Q', '0'};

        try
        {
            // The text is encoded as GBK, and the length counts the encoded bytes plus the three
            // bytes '1', 'P', '0' in arr3. For example, "hello" gives 5 + 3 = 8, so pL = 8 and pH
            // = 0.
            byte[] arr0 = data.getBytes("gbk");
            final int intPH = (arr0.length + 3) / 256;
            final int intPL = (arr0.length + 3) % 256;

            arr3 = new byte[]{(byte) intPL, (byte) intPH, '1', 'P', '0'};
            // The blocks are joined as arr1, arr2, arr3, the encoded data, then arr4. arr2 plus
            // arr3 reproduce the header that crtiQr_write(Byte, Byte, byte[]) builds.
            arr1 = HexUtils.byteMerger(arr1, arr2);
            arr1 = HexUtils.byteMerger(arr1, arr3);
            arr1 = HexUtils.byteMerger(arr1, arr0);
            arr1 = HexUtils.byteMerger(arr1, arr4);
            return arr1;
        }
        catch (Exception e)
        {
            // A null data string or an unsupported charset lands here, and the caller receives
            // null rather than an empty array.
            return null;
        }

    }

    @Override
    public byte[] crtiCmdtype(int type)
    {
        return new byte[]{

        };
    }


    @Override
    public byte[] crtiCr()
    {
        return new byte[]{0x0D};
    }

    @Override
    public byte[] crtiLf()
    {
        return new byte[]{0x0A};
    }

    // 特定规格纸张标识
    @Override
    public byte[] crtiSizeWidth(int width)
    {
        return new byte[]{};

    }
}

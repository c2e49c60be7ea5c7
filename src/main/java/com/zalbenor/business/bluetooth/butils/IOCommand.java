/*
 * Encodes commands into framed byte packets written one byte at a time to an IO transport, and
 * decodes incoming bytes back into commands for a ReadCommand callback. Each frame built here
 * starts with 85 and ends with 93. Between the markers, sendCoded escapes any 85, 93 or -1 as a
 * pair beginning with -1, so the markers never appear inside a frame, and decode reverses the pair
 * on receipt. Command-only frames carry a check byte from swap plus the command byte. Data frames
 * add a two-byte big-endian length, the payload and a CRC-16 over the payload, sent low byte
 * first. readBytes2 keeps a partial frame in readList between calls, so input may arrive split
 * into any chunks.
 */
package com.zalbenor.business.bluetooth.butils;

import android.os.Handler;

import com.frame.core.util.DataConvertUtil;
import com.frame.core.util.Encryptor;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IOCommand {
    /**
     * Only stored and returned here; nothing in this class posts to it.
     */
    private Handler mHandler;
    /**
     * Every write in this class goes through this instance until setIO replaces it, and
     * sendSystemFile hands the same instance to Xmodem.
     */
    private IO io = new IO();
    /**
     * Raw, still-escaped bytes received since the last 85 marker; shared across readBytes2 calls
     * and cleared at each start or end marker.
     */
    private final List<Byte> readList = new ArrayList<>();

    public void setIO(IO transport) {
        io = transport;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 发送固件文件
     */
    public void sendSystemFile(String fileName) {
        // The firmware transfer is delegated to Xmodem on the same transport and does not pass
        // through sendData or sendCoded.
        Xmodem xmodem = new Xmodem();
        xmodem.setIO(io);
        xmodem.sendAfterC(fileName);
    }

    /**
     * 设置时间
     */
    public void sendSystemTime(int year, int mon, int day, int hor, int min, int sec) {
        // Payload is seven bytes: the year big-endian in two bytes, then month, day, hour, minute
        // and second in one byte each. Values are taken as given, with no range check, and sent as
        // command 1.
        byte[] bytes = new byte[7];

        bytes[0] = (byte) (year >> 8 & 0xff);
        bytes[1] = (byte) (year & 0xff);
        bytes[2] = (byte) (mon & 0xff);
        bytes[3] = (byte) (day & 0xff);
        bytes[4] = (byte) (hor & 0xff);
        bytes[5] = (byte) (min & 0xff);
        bytes[6] = (byte) (sec & 0xff);
        sendData((byte) 1, bytes, bytes.length);
    }

    private synchronized void sendData(byte command, byte[] data, int len) {
        // The start marker is written raw rather than through sendCoded; escaping it would turn it
        // into -1,-11 and the receiver would never see a frame start.
        io.Write((byte) 85);
        // The check byte goes first; readBytes2 drops any frame whose first byte differs from swap
        // of its second.
        sendCoded(swap(command));
        sendCoded(command);
        // The length counts payload bytes before escaping, so the extra bytes added by sendCoded
        // do not change it.
        sendCoded((byte) (len >> 8 & 0xff));  //长度 高八位
        sendCoded((byte) (len & 0xff));       //长度 低八位
        for (int i = 0; i < len; i++) {
            sendCoded(data[i]);
        }
        // The CRC covers only the unescaped payload, not the command or length. The (byte) cast
        // keeps bits 0-7, which are sent first.
        int crc = CRC(data, len);
        sendCoded((byte) crc);      //crc低
        sendCoded((byte) (crc >> 8));    //crc高
        io.Write((byte) 93);
    }

    /**
     * 数值换位
     */
    private byte swap(byte a) {
        // Rotates the byte four bits each way through DataConvertUtil and picks one result by
        // comparing the input with the right rotation; readBytes2 uses the same function, so both
        // sides derive the same check byte.
        byte b = (byte) (DataConvertUtil.rotateRight(a, 4) & 0xff);
        byte c = (byte) (DataConvertUtil.rotateLeft(a, 4) & 0xff);
        return a >= b ? c : b;
    }

    /**
     * 编码
     */
    private void sendCoded(byte msg) {
        // Example: payload byte 93 goes out as -1,-3, while 0x41 goes out unchanged. -1 must
        // itself be escaped (as -1,-16) because it is the escape prefix.
        switch (msg) {
            case 85:
                io.Write((byte) -1);
                io.Write((byte) -11);
                break;
            case 93:
                io.Write((byte) -1);
                io.Write((byte) -3);
                break;
            case -1:
                io.Write((byte) -1);
                io.Write((byte) -16);
                break;
            default:
                io.Write(msg);
                break;
        }
    }

    /**
     * crc16校验
     */
    public int CRC(byte[] msg, int len) {
        // Reflected CRC-16: the register starts at 0xFFFF, shifts right eight times per byte and
        // XORs in AppConfig.crc whenever the bit shifted out is 1; there is no final XOR.
        int crc = 0xffff;
        for (int i = 0; i < len; i++) {
            crc ^= msg[i] & 0x00ff;   //取出原始消息一个字节
            for (int k = 0; k < 8; k++)
                if ((crc & 0x0001) == 0x0001) {
                    crc = (crc >> 1) ^ AppConfig.crc;
                } else {
                    crc >>= 1;
                }
        }
        return crc;
    }

    /**
     * 接收队列完成
     */
    public void sendAcceptComplete() {
        // Command-only frames like this have no length, payload or CRC; readBytes2 treats four or
        // fewer bytes between the markers as command-only and calls commandWithoutData.
        io.Write((byte) 85);
        sendCoded(swap((byte) -86)); //发头-尾
        sendCoded((byte) -86);      //标识符
        io.Write((byte) 93);
    }

    /**
     * 接收队列错误
     */
    public void sendAcceptFault() {
        io.Write((byte) 85);
        sendCoded(swap((byte) -18));
        sendCoded((byte) -18);
        io.Write((byte) 93);
    }

    /**
     * 重置SKU库（商品库）
     */
    public void sendSkuReset() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 31)); //发头-尾
        sendCoded((byte) 31);      //标识符
        io.Write((byte) 93);
    }

    /**
     * 重置订单
     */
    public void sendOrderReset() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 26)); //发头-尾
        sendCoded((byte) 26);      //标识符
        io.Write((byte) 93);
    }

    /**
     * 重置商家库
     */
    public void sendShopReset() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 30)); //发头-尾
        sendCoded((byte) 30);      //标识符
        io.Write((byte) 93);
    }

    /**
     * 获取机器编号
     */
    public void sendAcceptMachineId() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 29));
        sendCoded((byte) 29);
        io.Write((byte) 93);
    }

    /**
     * 获取机器累计订单数
     */
    public void sendAcceptOrderCount() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 27));
        sendCoded((byte) 27);
        io.Write((byte) 93);
    }

    /**
     * 检测打印
     */
    public void sendCheckPrintable() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 19)); //发头-尾
        sendCoded((byte) 19);      //标识符
        io.Write((byte) 93);
    }

    /**
     * 发送检测指令
     */
    public void sendCheck() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 3)); //发头-尾
        sendCoded((byte) 3);      //标识符
        io.Write((byte) 93);
    }

    /**
     * 升级
     */
    public void sendUpate() {
        io.Write((byte) 85);  //发头
        sendCoded(swap((byte) 63));
        sendCoded((byte) 63);  //标识符
        io.Write((byte) 93);
    }

    /**
     * 发送获取固件版本
     */
    public void sendGetVersion() {
        io.Write((byte) 85);
        sendCoded(swap((byte) 62));
        sendCoded((byte) 62);
        io.Write((byte) 93);
    }

    /**
     * 发送商品售罄
     */
    public void sendSkuSoldOut(String id) {
        // Ids shorter than six characters are right-padded with '-', so "A12" becomes "A12---";
        // longer ids are sent at full length, and the length field follows.
        if (id.length() < 6) {
            for (int i = id.length(); i < 6; i++) {
                id = String.format("%s-", id);
            }
        }
        // getBytes uses the platform default charset, so non-ASCII ids can give more bytes than
        // characters.
        byte[] input = id.getBytes();
        sendData((byte) 28, input, input.length);
    }

    /**
     * 设置系统时间
     */
    public void sendSystemTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12. Calendar.getInstance uses the default
        // time zone, so every field is local time.
        int mon = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hor = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        byte[] bytes = new byte[7];
        bytes[0] = (byte) (year >> 8 & 0xff);
        bytes[1] = (byte) (year & 0xff);
        bytes[2] = (byte) (mon & 0xff);
        bytes[3] = (byte) (day & 0xff);
        bytes[4] = (byte) (hor & 0xff);
        bytes[5] = (byte) (min & 0xff);
        bytes[6] = (byte) (sec & 0xff);
        // Same seven-byte layout as the int overload, but sent as command 33 rather than 1.
        sendData((byte) 33, bytes, bytes.length);
    }

    /**
     * 发送机器码
     */
    public void sendMachineTag(String tag) {
        // The tag is MD5-hashed through Encryptor and lowercased, giving a hex string.
        char[] temp = Encryptor.encryptMD5(tag).toLowerCase().toCharArray();
        byte[] bytes = new byte[16];
        // Only a 32-character digest is converted; any other length sends 16 zero bytes.
        if (temp.length == 32) {
            for (int i = 0; i < 16; i++) {
                // Each pair of hex digits is parsed in base 16, so "a7" becomes 167 and then byte
                // 0xA7. The payload is therefore the raw 16-byte digest.
                bytes[i] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", temp[i * 2], temp[i * 2 + 1]), 16));
            }
        }
        sendData((byte) 79, bytes, bytes.length);
    }

    /**
     * 发送商家库
     */
    public void sendShop(int id, String shopId, String info) {
        // Layout: id big-endian in bytes 0-3, info in 4-53 and shopId in 54-64, both GB2312
        // fixed-width.
        byte[] bytes = new byte[65];
        bytes[0] = (byte) (id >> 24 & 0xff);
        bytes[1] = (byte) (id >> 16 & 0xff);
        bytes[2] = (byte) (id >> 8 & 0xff);
        bytes[3] = (byte) (id & 0xff);
        try {
            // If the charset is unsupported, the rest of the buffer stays zero and the frame is
            // still sent.
            System.arraycopy(getStringBytes(info, 50), 0, bytes, 4, 50);
            System.arraycopy(getStringBytes(shopId, 11), 0, bytes, 54, 11);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sendData((byte) 42, bytes, bytes.length);
    }

    /**
     * 发送顾客库
     */
    public void sendCustomer(String id, String phone, String name, int loginId, boolean setIn) {
        // Layout: id in bytes 0-10, phone in 11-18, name in 19-28, the low byte of loginId at 29
        // and a flag at 30.
        byte[] bytes = new byte[31];
        try {
            System.arraycopy(getStringBytes(id, 11), 0, bytes, 0, 11);
            System.arraycopy(getStringBytes(phone, 8), 0, bytes, 11, 8);
            System.arraycopy(getStringBytes(name, 10), 0, bytes, 19, 10);

            bytes[29] = (byte) (loginId & 0xff);
            // The flag is inverted: setIn true sends 0 and false sends 1.
            bytes[30] = (byte) (setIn ? 0 : 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sendData((byte) 45, bytes, bytes.length);
    }

    /**
     * 发送键盘
     */
    public void sendSkuKeyboard(byte[] sblist, byte[][] skblist, byte[][] parasList, byte[][] sizes, int id, int v) {
        // Layout: id and v big-endian in bytes 0-3, six sblist bytes at 4, then 10-byte skblist
        // rows from byte 10 (room for 99), 10-byte parasList rows from 1000 (room for 20), and
        // 2-byte sizes rows from 1200 (room for 20).
        byte[] bytes = new byte[1240];
        bytes[0] = (byte) (id >> 8 & 0xff);
        bytes[1] = (byte) (id & 0xff);
        bytes[2] = (byte) (v >> 8 & 0xff);
        bytes[3] = (byte) (v & 0xff);

        System.arraycopy(sblist, 0, bytes, 4, 6);

        // System.arraycopy throws if a row is shorter than its slot or there are more rows than
        // fit.
        for (int i = 0; i < skblist.length; i++) {
            System.arraycopy(skblist[i], 0, bytes, i * 10 + 10, 10);
        }

        for (int i = 0; i < parasList.length; i++) {
            System.arraycopy(parasList[i], 0, bytes, i * 10 + 1000, 10);
        }

        for (int i = 0; i < sizes.length; i++) {
            System.arraycopy(sizes[i], 0, bytes, i * 2 + 1200, 2);
        }

        sendData((byte) 43, bytes, bytes.length);
    }

    /**
     * 发送商品库
     */
    private void sendGoodsSku(byte[] scanIds, byte[] priceIds, byte[][] labelIds, int price, long timestamp, int sku, int weight) {
        // Layout: sku and weight big-endian in bytes 0-3, 10 scanIds bytes at 4, 4 priceIds bytes
        // at 14, up to nine 4-byte label rows from 18, price at 54-57, sign at 58 and timestamp at
        // 59-62.
        byte[] bytes = new byte[63];
        bytes[0] = (byte) (sku >> 8 & 0xff);
        bytes[1] = (byte) (sku & 0xff);
        bytes[2] = (byte) (weight >> 8 & 0xff);
        bytes[3] = (byte) (weight & 0xff);

        System.arraycopy(scanIds, 0, bytes, 4, 10);
        System.arraycopy(priceIds, 0, bytes, 14, 4);
        for (int i = 0; i < labelIds.length; i++) {
            System.arraycopy(labelIds[i], 0, bytes, i * 4 + 18, 4);  //标签
        }
        // The magnitude times 100 is written as decimal digits; a price of 12 becomes "1200".
        System.arraycopy(getPriceBytes(String.valueOf(Math.abs(price) * 100)), 0, bytes, 54, 4);
        // The sign is kept separately from the magnitude: 0 for non-negative and 0xFF for
        // negative.
        bytes[58] = (byte) (price >= 0 ? 0 : 0xff);

        // Only the low 32 bits of the timestamp are sent, big-endian, unlike the price field.
        bytes[59] = (byte) (timestamp >> 24 & 0xff);
        bytes[60] = (byte) (timestamp >> 16 & 0xff);
        bytes[61] = (byte) (timestamp >> 8 & 0xff);
        bytes[62] = (byte) (timestamp & 0xff);

        sendData((byte) 44, bytes, bytes.length);
    }

    /**
     * 获取价格字节
     */
    private byte[] getPriceBytes(String price) {
        // Left-pads with '0' to eight characters. A longer string contributes only its first eight
        // characters.
        if (price.length() < 8) {
            for (int i = price.length(); i < 8; i++) {
                price = String.format("0%s", price);
            }
        }
        byte[] bytes = new byte[4];
        // Each pair of decimal digits is parsed as hex, giving packed BCD with the last pair
        // first: "00001200" becomes 0x00,0x12,0x00,0x00.
        bytes[0] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(6), price.charAt(7)), 16));
        bytes[1] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(4), price.charAt(5)), 16));
        bytes[2] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(2), price.charAt(3)), 16));
        bytes[3] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", price.charAt(0), price.charAt(1)), 16));
        return bytes;
    }

    /**
     * 字符串转字节
     */
    private byte[] getStringBytes(String name, int len) throws UnsupportedEncodingException {
        // The result is always exactly len bytes. Shorter or empty input is zero-padded, and
        // longer input keeps the whole characters that fit in its first len bytes.
        byte[] bytes = new byte[len];
        if (!StringUtils.isEmpty(name)) {
            // In GB2312, ASCII characters are one byte, and both bytes of a two-byte character
            // have the high bit set, so they are negative in Java.
            byte[] b = name.getBytes("GB2312");
            if (b.length < len) {
                System.arraycopy(b, 0, bytes, 0, b.length);
                for (int i = b.length; i < len; i++) {
                    bytes[i] = 0;
                }
            } else if (b.length > len) { //如果读取的长度大于预期读取长度
                for (int i = b.length - 1; i >= len; i--) {
                    if (b[i] < 0) {
                        b[i] = 0;
                        b[i] = 0;
                        i--;
                    } else {
                        b[i] = 0;
                    }
                }
                int end = 0;
                while (end < len) end += b[end] < 0 ? 2 : 1;
                // An end past len means the last character straddles the cut, so its lone first
                // byte is zeroed; the example gives 61,62,00.
                if (end > len) b[len - 1] = 0;
                System.arraycopy(b, 0, bytes, 0, len);
            } else {
                System.arraycopy(b, 0, bytes, 0, len);
            }
        } else {
            for (int i = 0; i < len; i++) {
                bytes[i] = 0;
            }
        }
        return bytes;
    }

    /**
     * 接收读取字节
     *
     * @param buffer 字节数组
     * @param c      ReadCommand
     */
    public synchronized void readBytes2(byte[] buffer, ReadCommand c) {
        // Synchronized because readList is shared state; a frame split across calls is completed
        // by later buffers.
        for (byte b : buffer) {
            // Because 85 is always escaped inside frames, it can only be a start marker; any
            // unterminated frame is discarded.
            if (b == 85) {
                readList.clear();
            } else if (b == 93) {
                int count = readList.size();
                // Frames with fewer than two bytes are ignored.
                if (count >= 2) {
                    byte tag = readList.get(0);
                    byte head = readList.get(1);
                    // The check and command bytes are compared raw, without escape decoding.
                    if (tag == swap(head)) {
                        if (count > 4) { //带长度字段的数据帧
                            int i = 2;
                            byte h = readList.get(i++);  // 长度 高八位
                            // A -1 prefix means the real length byte is the next one, decoded, and
                            // the index advances past the pair.
                            if (h == -1) {
                                h = decode(readList.get(i++));
                            }
                            byte l = readList.get(i);    // 长度 低八位
                            if (l == -1) {
                                l = decode(readList.get(++i));
                            }
                            int dataStart = i + 1;
                            int length = DataConvertUtil.getUint8((short) h) << 8 | DataConvertUtil.getUint8((short) l);
                            LogUtils.d(length);
                            // The CRC is read from the end: the last byte is the high half. If the
                            // byte before it is -1, the high half was escaped, so it is decoded
                            // and the low half is taken one byte further back.
                            i = count - 1;
                            byte crcH = readList.get(i--); // crc高
                            byte crcL = readList.get(i); // crc低
                            if (crcL == -1) {
                                crcH = decode(crcH);
                                crcL = readList.get(--i);
                            }
                            // If the byte before the low half is -1, the low half was escaped, and
                            // i moves onto the prefix. i then marks where the CRC field starts.
                            byte crcLL = readList.get(i - 1);
                            if (crcLL == -1) {
                                crcL = decode(crcL);
                                i--;
                            }
                            short crcHigh = DataConvertUtil.getUint8((short) crcH);
                            short crcLow = DataConvertUtil.getUint8((short) crcL);
                            LogUtils.d("crc", crcHigh, crcLow);
                            int crc = crcHigh << 8 | crcLow;
                            // A payload of 3 unescaped bytes gives count 9 (2+2+3+2), and 9-6
                            // leaves room for 3. A zero length, or one larger than the frame
                            // allows, drops the frame silently.
                            if (length > 0 && length <= count - 6) { //6 = 标识校验﹢命令﹢2字节长度﹢2字节crc
                                int index = 0;
                                byte[] data = new byte[length];
                                int m = dataStart;
                                // Copies while decoding escape pairs, stopping at length bytes or
                                // at the CRC start; any unfilled tail stays zero.
                                while (m < i) {   //i 为crc起始位置
                                    byte b1 = readList.get(m);
                                    if (b1 == -1) b1 = decode(readList.get(++m));
                                    data[index++] = b1;
                                    if (index == length) break;
                                    m++;
                                }
                                int crc2 = CRC(data, length);
                                LogUtils.d("crc2", crc, crc2);
                                // A CRC mismatch or a null callback drops the frame without
                                // notice; readList is cleared either way.
                                if (crc2 == crc && c != null) c.commandWithData(head, data);
                            }
                        } else {
                            if (c != null) {
                                c.commandWithoutData(head);
                            }
                        }
                    }
                }
                readList.clear();
            } else {
                // Escape pairs are stored raw; decoding happens only when the end marker arrives.
                readList.add(b);
            }
        }
    }

    /**
     * 解码负载
     */
    private byte decode(byte code) {
        // Inverse of sendCoded's mapping. Any other code is returned unchanged, so -1 followed by
        // an unexpected byte yields that byte.
        switch (code) {
            case -11:
                code = 85;
                break;
            case -3:
                code = 93;
                break;
            case -16:
                code = -1;
                break;
        }
        return code;
    }

    /**
     * 读取命令
     */
    public interface ReadCommand {
        /**
         * 执行
         *
         * @param command 命令
         */
        void commandWithoutData(byte command);

        /**
         * 执行
         *
         * @param command 命令
         * @param data    数据
         */
        void commandWithData(byte command, byte[] data);
    }
}

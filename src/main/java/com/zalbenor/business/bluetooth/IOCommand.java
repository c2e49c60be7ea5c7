/*
 * Builds binary command frames for a device, writes them byte by byte through an IO object, and
 * parses frames coming back from it. Each outgoing frame starts with a raw 0x55 and ends with a
 * raw 0x5D. Between them come a check byte derived from the command, the command itself, and for
 * data commands a two-byte length, the payload and a two-byte CRC, all passed through byte
 * escaping. The public send methods pack their arguments into fixed-size payloads before calling
 * sendData. Incoming bytes go to readBytes2, which gathers them in a shared list across calls and
 * reports each complete frame through a ReadCommand callback.
 */
package com.zalbenor.business.bluetooth;

import android.os.Handler;

import com.frame.core.util.DataConvertUtil;
import com.frame.core.util.Encryptor;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.bluetooth.butils.IO;
import com.zalbenor.business.bluetooth.butils.Xmodem;
import com.zalbenor.data.entity.device.DevGoodsSkuBean;
import com.zalbenor.data.entity.device.DevOrderBean;
import com.zalbenor.data.entity.device.DevSkuKeyBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IOCommand {

    /**
     * Destination for every byte written; starts as a fresh IO and can be replaced through setIO,
     * which affects all later frames.
     */
    private IO io = new IO();
    public void setIO(IO io){
        this.io = io;
    }

    private Handler mHandler;
    public void setHandler(Handler handler){
        this.mHandler = handler;
    }
    public Handler getHandler(){
        return this.mHandler;
    }

    /**
     * 发送系统文件
     * @param fullName
     */
    public void sendSystemFile(String fullName) {
        // The file transfer runs through an Xmodem sender bound to the same IO, so it does not use
        // the frame format of this class.
        Xmodem xmodem = new Xmodem();
        xmodem.setIO(io);
        xmodem.sendAfterC(fullName);
    }

    /**
     * 设置系统时间
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @param second
     */
    public void sendSystemTime(int year, int month, int day, int hour, int minute, int second) {
        // Year is sent as two bytes, high byte first; the remaining fields are kept to one byte
        // each by masking with 0xff.
        byte[] buff = {(byte) (year >> 8 & 0xff), (byte) (year & 0xff),
                (byte) (month & 0xff),  (byte) (day & 0xff),
                (byte) (hour & 0xff), (byte) (minute & 0xff),
                (byte) (second & 0xff)
        };
        sendData((byte) 1, buff, buff.length);
    }

    /**
     * Synchronized so that the bytes of two data frames written from different threads do not
     * interleave on the IO.
     */
    private synchronized void sendData(byte command, byte[] data, int length){
        io.Write((byte) 0x55);
        byte swap = swap(command);
        sendCoded(swap);
        sendCoded(command);
        sendCoded((byte) ((length>>8) & 0xFF));
        sendCoded((byte) (length & 0xFF));
        for(int i=0; i<length; i++){
            sendCoded(data[i]);
        }
        // The CRC covers only the unescaped payload, not the check byte, command or length; it is
        // written low byte first.
        int crc = CRC(data, length);
        sendCoded((byte) crc);
        sendCoded((byte) (crc>>8));
        io.Write((byte) 0x5D);
    }

    /**
     * Derives the check byte that precedes the command from the command's two rotations by 4. The
     * comparison is between Java bytes, so it is signed: the right rotation is chosen only when it
     * is greater than the command as a signed value. readBytes2 repeats this to verify incoming
     * frames.
     */
    private byte swap(byte command){
        byte sw = (byte) (DataConvertUtil.rotateRight(command, 4) & 0xff);
        byte sw2 = (byte) (DataConvertUtil.rotateLeft(command, 4) & 0xff);
        return command < sw ? sw : sw2;
    }

    /**
     * Escapes the three reserved values as 0xFF followed by a marker, so 0x55 and 0x5D can mark
     * frame boundaries unambiguously; decode reverses the mapping.
     */
    private void sendCoded(byte value){
        switch (value){
            case (byte) 0x55:
                io.Write((byte) 0xFF);io.Write((byte) 0xF5);
                break;
            case (byte) 0x5D:
                io.Write((byte) 0xFF);io.Write((byte) 0xFD);
                break;
            case (byte) 0xFF:
                io.Write((byte) 0xFF);io.Write((byte) 0xF0);
                break;
            default:io.Write(value);
        }
    }

    /**
     * Reflected CRC-16: starts at 0xFFFF, XORs in each byte, then shifts right eight times, XORing
     * the polynomial from AppConfig.crc whenever the bit shifted out is 1. There is no final XOR.
     * With len 0 the result is 0xFFFF.
     */
    public int CRC(byte[] data, int len)
    {
        int c = 0xFFFF;
        for (int i=0; i<len; i++) {
            int d = data[i] & 255;
            c ^= d;
            for (int j = 0; j < 8; j++)
                if ((c & 0x1) == 1) {
                    c = (c >> 1) ^ AppConfig.crc;
                } else
                    c >>= 1;
        }
        return c;
    }

    /**
     * Short frames like this one carry only the check byte and the command, with no length,
     * payload or CRC; readBytes2 reports such frames through commandWithoutData.
     */
    public void sendAcceptComplete(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0xAA);
        sendCoded(swap);
        sendCoded((byte) 0xAA);
        io.Write((byte) 0x5D);
    }

    public void sendAcceptFault(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0xEE);
        sendCoded(swap);
        sendCoded((byte) 0xEE);
        io.Write((byte) 0x5D);
    }

    /**
     * 清除商品资料和每键换货数据
     */
    public void sendSkuReset(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x1F);
        sendCoded(swap);
        sendCoded((byte) 0x1F);
        io.Write((byte) 0x5D);
    }

    /**
     * 删除所有订单
     */
    public void sendOrderReset(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x1A);
        sendCoded(swap);
        sendCoded((byte) 0x1A);
        io.Write((byte) 0x5D);
    }

    /**
     * 店铺复位
     */
    public void sendShopReset(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x1E);
        sendCoded(swap);
        sendCoded((byte) 0x1E);
        io.Write((byte) 0x5D);
    }

    /**
     * 读取设备信息
     */
    public void sendAcceptMachineId(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x1D);
        sendCoded(swap);
        sendCoded((byte) 0x1D);
        io.Write((byte) 0x5D);
    }

    /**
     * 获取副屏订单数量
     */
    public void sendAcceptOrderCount(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x1B);
        sendCoded(swap);
        sendCoded((byte) 0x1B);
        io.Write((byte) 0x5D);
    }

    /**
     * 日签预打印输出
     */
    public void sendCheckPrintable(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x13);
        sendCoded(swap);
        sendCoded((byte) 0x13);
        io.Write((byte) 0x5D);
    }

    /**
     * 日签读取
     */
    public void sendCheck(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x03);
        sendCoded(swap);
        sendCoded((byte) 0x03);
        io.Write((byte) 0x5D);
    }

    /**
     * 触发一次更新系统程序
     */
    public void sendUpate(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x3F);
        sendCoded(swap);
        sendCoded((byte) 0x3F);
        io.Write((byte) 0x5D);
    }

    /**
     * 获取软件版本号
     */
    public void sendGetVersion(){
        io.Write((byte) 0x55);
        byte swap = swap((byte) 0x3E);
        sendCoded(swap);
        sendCoded((byte) 0x3E);
        io.Write((byte) 0x5D);
    }

    /**
     * sku下架
     * @param orNo
     */
    public void sendSkuSoldOut(String orNo){
        // Names shorter than 6 characters are padded with '-' up to 6, for example "AB1" becomes
        // "AB1---"; longer names are sent unchanged.
        if(orNo.length() < 6) {
            for (int i = orNo.length(); i < 6; i++)
                orNo = String.format("%s-", orNo);
        }
        // Encoded with the platform default charset, unlike the GB2312 text fields packed by
        // getStringBytes.
        byte[] value = orNo.getBytes();
        sendData((byte) 0x1C, value, value.length);
    }

    /**
     * 设置商品简码
     * @param bean
     * @param pageIndex
     * @param pageCount
     */
    public void sendSkuKeyboard(DevSkuKeyBean bean, int pageIndex, int pageCount) {
        byte[] value = bean.sendSkuKeyData(pageIndex, pageCount);
        sendData((byte) 0x2B, value, value.length);
    }

    /**
     * 下发商品数据
     * @param bean
     * @param pageIndex
     * @param pageCount
     */
    public void sendGoodsSku(DevGoodsSkuBean bean, int pageIndex, int pageCount) {
        byte[] value = bean.getSendData(pageIndex, pageCount);
        sendData((byte) 0x2C, value, value.length);
    }

    /**
     * 订单打印
     * @param bean
     */
    public void sendOrderPrint(DevOrderBean bean) {
        byte[] value = bean.getData();
        sendData((byte) (0x12), value, value.length);
    }

    /**
     * 回单打印
     * @param bean
     */
    public void sendRepOrderPrint(DevOrderBean bean) {
        byte[] value = bean.getData2();
        sendData((byte) 0x11, value, value.length);
    }

    /**
     * 接收订单打印
     * @param bean
     */
    public void sendReceiveOrderPrint(DevOrderBean bean) {
        byte[] value = bean.getData3();
        sendData((byte) 0x10, value, value.length);
    }

    /**
     * 系统时间设置
     * @param time
     */
    public void sendSystemTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time));
        int year = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to send January as 1; hours use the 24-hour
        // field.
        byte[] buff = {(byte) (year >> 8 & 0xff), (byte) (year & 0xff),
                (byte) ((cal.get(Calendar.MONTH)+1) & 0xff),  (byte) (cal.get(Calendar.DAY_OF_MONTH) & 0xff),
                (byte) (cal.get(Calendar.HOUR_OF_DAY) & 0xff), (byte) (cal.get(Calendar.MINUTE) & 0xff),
                (byte) (cal.get(Calendar.SECOND) & 0xff)
        };
        sendData((byte) 0x21, buff, buff.length);
    }

    /**
     * 设置机器标识
     * @param value
     */
    public void sendMachineTag(String value) {
        // The lower-cased digest string is read as 32 hex characters and folded into 16 bytes, two
        // characters per byte. If the string is not exactly 32 characters, the 16 bytes stay zero
        // and are still sent.
        String str = Encryptor.encryptMD5(value).toLowerCase();
        char[] strData = str.toCharArray();
        byte[] sValue = new byte[16];
        if(strData.length == 32) {
            for (int i = 0; i < 16; i++) {
                sValue[i] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", strData[i*2], strData[i*2+1]), 16));
            }
        }
        sendData((byte) (0x4F), sValue, 16);
    }

    /**
     * 设置店铺信息
     * @param shopId
     * @param phone
     * @param name
     */
    public void sendShop(int shopId,  String phone, String name) {
        // 65-byte layout: shop id in bytes 0 to 3, high byte first; name in 50 bytes from offset
        // 4; phone in 11 bytes from offset 54, ending exactly at 65.
        byte[] buff = new byte[65];
        byte[] nBytes;
        buff[0] = (byte) ((shopId>>24) & 0xff);
        buff[1] = (byte) ((shopId>>16) & 0xff);
        buff[2] = (byte) ((shopId>>8) & 0xff);
        buff[3] = (byte) (shopId & 0xff);
        // If the encoding is unavailable, the exception is printed and the frame is still sent,
        // with the text fields left as zeros.
        try {
            nBytes = getStringBytes(name, 50);
            System.arraycopy(nBytes, 0, buff, 4, nBytes.length);
            nBytes = getStringBytes(phone, 11);
            System.arraycopy(nBytes, 0, buff, 54, nBytes.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sendData((byte) 0x2A, buff, buff.length);
    }

    /**
     * 设置商户信息
     * @param name
     * @param account
     * @param wechat
     * @param dis
     * @param hide
     */
    public void sendCustomer(String name, String account, String wechat, int dis, boolean hide) {
        // 31-byte layout: name in 11 bytes at 0, account in 8 at 11, wechat in 10 at 19, dis as
        // one byte at 29, and at 30 a flag that is 1 when hide is false.
        byte[] buff = new byte[31];
        try {
            byte[] nBytes = getStringBytes(name,11);
            System.arraycopy(nBytes, 0, buff, 0, nBytes.length);
            nBytes = getStringBytes(account,8);
            System.arraycopy(nBytes, 0, buff, 11, nBytes.length);
            nBytes = getStringBytes(wechat,10);
            System.arraycopy(nBytes, 0, buff, 19, nBytes.length);
            buff[29] = (byte) (dis & 0xFF);
            buff[30] = (byte) (!hide ? 1 : 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sendData((byte) 0x2D, buff, buff.length);
    }

    public void sendSkuKeyboard(byte[] cKeyBArr, byte[][] cKeyArr, byte[][] cKeyNameArr, byte[][] cKeyBNArr, int pageIndex, int pageCount) {
        // 1240-byte layout: page index and page count as two big-endian shorts, then 6 bytes from
        // cKeyBArr at 4. Key rows follow in 10-byte slots from 10, so 99 rows reach offset 1000.
        // Name rows take 10-byte slots from 1000, up to 20 of them, and two-byte entries from
        // cKeyBNArr fill 1200 to 1240.
        byte[] value = new byte[1240];
        value[0] = (byte) ((pageIndex >> 8) & 0xff);
        value[1] = (byte) (pageIndex & 0xff);
        value[2] = (byte) ((pageCount >> 8) & 0xff);
        value[3] = (byte) (pageCount & 0xff);
        System.arraycopy(cKeyBArr, 0, value, 4, 6);
        // Each row must hold at least 10 bytes; more rows than fit make a row spill into the next
        // region or throw once the copy passes 1240.
        for(int i=0; i<cKeyArr.length; i++){
            System.arraycopy(cKeyArr[i], 0, value, 10 + 10 * i, 10);
        }
        for(int i=0; i<cKeyNameArr.length; i++){
            System.arraycopy(cKeyNameArr[i], 0, value, 1000 + 10 * i, 10);
        }
        for(int i=0; i<cKeyBNArr.length; i++){
            System.arraycopy(cKeyBNArr[i], 0, value, 1200 + 2 * i, 2);
        }
        sendData((byte) 0x2B, value, value.length);
    }

    /**
     * 发送商品数据
     * @param barCodeBValue
     * @param switchBValue
     * @param attributes
     * @param price
     * @param barCodeValue
     */
    private void sendGoodsSku(byte[] barCodeBValue, byte[] switchBValue, byte[][] attributes, int price, long barCodeValue, int goodsId, int skuId) {
        // 63-byte layout: goods id and sku id as two bytes each, barcode bytes 4 to 13, switch
        // bytes 14 to 17, then 4-byte attribute slots from 18, so nine slots end at 54.
        byte[] buff = new byte[63];
        buff[0] = (byte) ((goodsId>>8) & 0xff);
        buff[1] = (byte) (goodsId & 0xff);
        buff[2] = (byte) ((skuId>>8) & 0xff);
        buff[3] = (byte) (skuId & 0xff);
        System.arraycopy(barCodeBValue, 0, buff, 4, 10);
        System.arraycopy(switchBValue, 0, buff, 14, 4);
        for(int i=0; i<attributes.length; i++){
            System.arraycopy(attributes[i], 0, buff, 18 + i * 4, 4);
        }
        // The price is multiplied by 100 and sent as four BCD bytes with the sign in a separate
        // byte. For example, price 12 gives "1200", which becomes bytes 0x00, 0x12, 0x00, 0x00.
        byte[] sBuff = getPriceBytes(String.valueOf(Math.abs(price) * 100));
        System.arraycopy(sBuff, 0, buff, 54, 4);
        buff[58] = (byte) (price >= 0 ? 0x00 : 0xFF);
        // Only the low 32 bits of barCodeValue are sent, high byte first.
        buff[59] = (byte) ((barCodeValue >> 24) & 0xFF);
        buff[60] = (byte) ((barCodeValue >> 16) & 0xFF);
        buff[61] = (byte) ((barCodeValue >> 8) & 0xFF);
        buff[62] = (byte) (barCodeValue & 0xFF);
        sendData((byte) (0x2C), buff, buff.length);
    }

    /**
     * Left-pads the decimal string with '0' to 8 characters and parses each pair of digits as hex,
     * which turns it into packed BCD. The last pair goes into byte 0, so the least significant
     * digits come first. Characters beyond the eighth are ignored.
     */
    private byte[] getPriceBytes(String value) {
        if (value.length() < 8)
            for(int i=value.length(); i<8; i++)
                value = String.format("0%s", value);
        byte[] bytes = new byte[4];
        bytes[0] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", value.charAt(6), value.charAt(7)), 16));
        bytes[1] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", value.charAt(4), value.charAt(5)), 16));
        bytes[2] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", value.charAt(2), value.charAt(3)), 16));
        bytes[3] = (byte) DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s", value.charAt(0), value.charAt(1)), 16));
        return bytes;
    }

    /**
     * Returns exactly maxLength bytes of GB2312 text, zero-padded when it is short; an empty value
     * gives all zeros.
     */
    private byte[] getStringBytes(String value, int maxLength) throws UnsupportedEncodingException {
        byte[] buff = new byte[maxLength];
        if(!StringUtils.isEmpty(value)) {
            byte[] nBytes = value.getBytes("GB2312");
            if(nBytes.length < maxLength){
                System.arraycopy(nBytes, 0, buff, 0, nBytes.length);
                for(int i=nBytes.length; i<maxLength; i++)
                    buff[i] = 0;
            }else if(nBytes.length > maxLength){
                // Walks back from the end, zeroing bytes past the limit. A byte with the high bit
                // set is taken as the second half of a two-byte character, so it and the byte
                // before it are cleared together, and a character straddling the cut is dropped
                // whole. For example, with maxLength 3, "ab" followed by one Chinese character
                // yields 'a', 'b', 0.
                for(int i=nBytes.length-1; i>=maxLength; i--){
                    if(nBytes[i] < 0){
                        nBytes[i] = 0;
                        nBytes[i-1] = 0;
                        i--;
                    }else{
                        nBytes[i] = 0;
                    }
                }
                System.arraycopy(nBytes, 0, buff, 0, maxLength);
            }else {
                System.arraycopy(nBytes, 0, buff, 0, maxLength);
            }
        }else{
            for(int i=0; i<maxLength; i++)
                buff[i] = 0;
        }
        return buff;
    }

    /**
     * Callback for parsed frames: frames with a verified payload go to commandWithData, and frames
     * that carry only a command go to commandWithoutData.
     */
    public interface ReadCommand{
        public void commandWithData(byte command, byte[] data);

        public void commandWithoutData(byte command);
    }

    /**
     * Holds the raw, still-escaped bytes after the last 0x55, so a frame split across several
     * readBytes2 calls is reassembled. Access is guarded by the synchronized readBytes2.
     */
    private final List<Byte> readList = new ArrayList<>();

    public synchronized void readBytes2(byte[] bytes, ReadCommand readCommand){
        for(byte value : bytes){
            // A new head discards any partial frame, including bytes that arrived before the first
            // head.
            if(value == 0x55){ // 头
                readList.clear();
            }else if(value == 0x5D){ // 尾
                int size = readList.size();
                // readList[0] must match swap of readList[1]; otherwise the frame is dropped
                // silently. These two bytes are compared without unescaping.
                if(size >= 2){
                    byte k = readList.get(0);
                    byte command = readList.get(1);
                    byte swap = swap(command);
                    if(k == swap){
                        // More than four stored bytes means a length field, payload and CRC; two
                        // to four bytes are treated as a command-only frame.
                        if(size > 4){
                            byte vb = 0;
                            int index = 2;
                            vb = readList.get(index);
                            if(vb == (byte) 0xFF){
                                index++;
                                vb = readList.get(index);
                                vb = decode(vb);
                            }
                            byte vb1 = 0;
                            index++;
                            vb1 = readList.get(index);
                            if(vb1 == (byte) 0xFF){
                                index++;
                                vb1 = readList.get(index);
                                vb1 = decode(vb1);
                            }
                            // The length is read big-endian from the two bytes after the command,
                            // unescaping each one that is prefixed by 0xFF; start then points at
                            // the first payload byte.
                            int vi = ((DataConvertUtil.getUint8((short) vb) << 8) | DataConvertUtil.getUint8((short) vb1));    // 长度
                            LogUtils.d(vi);
                            int start = index + 1;  // 数据起始位置
                            // The CRC is read from the end: the last byte is the high byte and the
                            // one before it is the low byte, matching the low-then-high order that
                            // sendData writes.
                            index = readList.size() - 1;
                            byte crc1 = readList.get(index);
                            index--;
                            byte crc2 = readList.get(index);
                            // If the second-to-last byte is 0xFF, the last byte was an escaped CRC
                            // byte, so it is decoded and the low CRC byte is looked for one
                            // position earlier.
                            if(crc2 == (byte) 0xFF){
                                crc1 = decode(crc1);
                                index--;
                                crc2 = readList.get(index);
                            }
                            // A 0xFF just before the low CRC byte means that byte was escaped too;
                            // index then ends at the first CRC byte, which marks the end of the
                            // payload.
                            if(readList.get(index-1) == (byte) 0xFF){
                                crc2 = decode(crc2);
                                index--;
                            }
                            short crc11 = DataConvertUtil.getUint8((short) crc1);
                            short crc22 = DataConvertUtil.getUint8((short) crc2);
                            LogUtils.d("crc", crc11, crc22);
                            int crc = (crc11<<8) | crc22;   // 校验和
                            // size-6 is the payload length when no byte is escaped: check,
                            // command, two length and two CRC bytes. For example, a 3-byte payload
                            // gives size 9, so lengths up to 3 pass.
                            if(vi > 0 && vi <= size-6) {
                                byte[] data = new byte[vi];
                                int len = 0;
                                // Unescapes payload bytes until vi bytes are collected or the CRC
                                // position is reached; if fewer arrive, the rest of data stays
                                // zero and the CRC check decides.
                                for(int i=start; i<index; i++){ // 去掉头和尾
                                    vb = readList.get(i);
                                    if(vb == (byte) 0xFF){
                                        i++;
                                        vb = readList.get(i);
                                        vb = decode(vb);
                                    }
                                    data[len] = vb;
                                    len++;
                                    if(len == vi)   // 数据已取满
                                        break;
                                }
                                // A frame is delivered only when the CRC recomputed over the
                                // unescaped payload equals the received one; mismatches are
                                // dropped without notice.
                                int crc3 = CRC(data, vi);
                                LogUtils.d("crc2", crc, crc3);
                                if (crc3 == crc) {   // 是否校验
                                    if(readCommand != null)
                                        readCommand.commandWithData(command, data);
                                }
                            }
                        }else {
                            if(readCommand != null)
                                readCommand.commandWithoutData(command);
                        }
                    }
                }
                // Cleared after every tail, whether or not a frame was delivered, so leftovers
                // never mix into the next frame.
                readList.clear();
            }else{
                readList.add(value);
            }
        }
    }

    /**
     * Maps each escape marker back to its reserved byte; any other value is returned unchanged.
     */
    private byte decode(byte value){
        switch (value){
            case (byte) 0xF0:
                return (byte) 0xFF;
            case (byte) 0xF5:
                return (byte) 0x55;
            case (byte) 0xFD:
                return (byte) 0x5D;
            default:
                return value;
        }
    }

}

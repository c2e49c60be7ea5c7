/*
 * Builds print jobs for receipt and label printers. It groups goods rows into table rows keyed by
 * column number, fits text to a fixed width by character count or by GBK byte width, writes
 * command strings for a line-based printer command language, and renders QR codes as bitmaps. The
 * grouping helpers expect rows sorted so that rows with the same key sit next to each other,
 * because a group is closed when the next row's key differs. The print entry points take a list of
 * rendered template pages, fill in the per-page placeholders, send each page through one printer
 * SDK and report the result to a PrintCallback. Most of them post that result through mHandler.
 */
package com.zalbenor.business.bluetooth.printer.base;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bumptech.glide.load.Key;
import com.frame.core.util.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.ColorsItem;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.order.OrderGoodsBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.quarevo.printer.sdk.km_bluetooth.KmbluetoothAdapter;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * Holds the shared helpers and the IPrinter entry points. Its fields are read by the print
 * methods, so they must be set before printing.
 */
public class BasePrinter implements IPrinter {

    protected ShopBean shop;
    /**
     * Used to post callback results in printHY, printKM and printZC, so it must be non-null
     * whenever those methods get a non-null callback.
     */
    protected Handler mHandler;
    /**
     * print(PrintCallback) reads the template from this field, so it must be set before that call.
     */
    protected MachineBean mMachineBean;

    /**
     * Fills the "[version]" placeholder only on the page where num == size, which is the first
     * page in list order; every other page gets "".
     */
    protected String version;
    protected final String width80 = "560";
    protected final String width110 = "795";

    /**
     * addAlign and addTypeface write these values as-is, each followed by a newline.
     */
    public static final String ALIGNMENT_LEFT = "LEFT";
    public static final String ALIGNMENT_CENTER = "CENTER";
    public static final String ALIGNMENT_RIGHT = "RIGHT";

    /**
     * Passed to addBold or addTypeface, which write "SETBOLD n".
     */
    public static final int BOLD_0 = 0;
    public static final int BOLD_1 = 1;
    public static final int BOLD_2 = 2;

    protected final int pageSize = 54;

    /**
     * Removes three setup lines only when each ends exactly in "\r\n". The same commands ending in
     * a bare "\n" stay in the template.
     */
    protected String convertXY(String template) {
        return template.replace("REFERENCE 24,0\r\n", "").replace("SET PEEL OFF\r\n", "")
                .replace("SET TEAR ON\r\n", "");
    }

    /**
     * Swaps the font name for "9" and keeps the rotation and scale that follow it. Only the six
     * listed combinations change, so, for example, "TSS24.BF2",0,3,3 is left as it is.
     */
    protected String convertHY(String template) {
        return template
                // 文字替换
                .replace("\"TSS24.BF2\",0,2,2", "\"9\",1,2,2")
                .replace("\"TSS24.BF2\",0,1,1", "\"9\",1,1,1")
                .replace("\"TSS24.BF2\",90,1,1", "\"9\",90,1,1")
                .replace("\"TSS24.BF2\",90,2,2", "\"9\",90,2,2")
                .replace("\"TSS24.BF2\",90,3,3", "\"9\",90,3,3")
                .replace("\"TSS24.BF2\",90,5,5", "\"9\",90,5,5");
    }

    /**
     * Groups order lines by item_no. For each price it sums the quantity, and per color it sums
     * the quantity too. Each output row uses key 1 for the item number cut or padded to 8
     * characters, key 2 for up to three "color+qty" entries, and key 3 for the "qty*price=amount"
     * formula. With five colors at one price, row one is {1: item, 2: c1 c2 c3} and row two is {2:
     * c4 c5, 3: formula}.
     */
    protected List<SparseArray<String>> getHalfSkuGoodsItem(List<OrderGoodsBean> list, boolean isSale) {
        List<SparseArray<String>> arrays = new ArrayList<>();

        // 同款不同价的尺码颜色, 1个tr
        SparseIntArray priceNumberMap = new SparseIntArray();
        // 颜色名称 => 数量; key是价格
        SparseArray<HashMap<String, Integer>> colorsMap = new SparseArray<>();
        // Starts as "", so the first row starts a new group and clears both maps.
        String nowItemNo = "";
        String nextItemNo;
        for (int i = 0; i < list.size(); i++) {
            OrderGoodsBean item = list.get(i);
            if (!item.getItem_no().equals(nowItemNo)) {
                nowItemNo = item.getItem_no();
                priceNumberMap.clear();
                colorsMap.clear();
            }
            // SparseIntArray.get returns 0 for a missing key, so the first row at a price starts
            // its sum from zero.
            int priceNumber = priceNumberMap.get(item.getPrice());
            priceNumberMap.put(item.getPrice(), priceNumber + item.getNum());
            HashMap<String, Integer> colorMap;
            if (colorsMap.get(item.getPrice()) == null) {
                colorMap = new HashMap<>();
            } else {
                colorMap = colorsMap.get(item.getPrice());
            }
            if (colorMap.containsKey(item.getColor())) {
                Integer number = colorMap.get(item.getColor());
                colorMap.put(item.getColor(), number + item.getNum());
            } else {
                colorMap.put(item.getColor(), item.getNum());
            }
            // A new color map must be stored here. For a map that already exists, putting it again
            // just replaces it with itself.
            colorsMap.put(item.getPrice(), colorMap);

            // At the end of the list the next key is "", which forces the last group to be written
            // out.
            nextItemNo = i + 1 < list.size() ? list.get(i + 1).getItem_no() : "";
            if (!item.getItem_no().equals(nextItemNo)) {
                // 下一个不是相同的款号
                int priceLength = priceNumberMap.size();
                // SparseIntArray keeps its keys in ascending order, so one style's rows come out
                // from the lowest price to the highest.
                for (int j = 0; j < priceLength; j++) {
                    int price = priceNumberMap.keyAt(j);
                    int number = priceNumberMap.valueAt(j);

                    SparseArray<String> tds = new SparseArray<>();
                    tds.put(1, getStringByLength(item.getItem_no(), 8));
                    StringBuilder colorNames = new StringBuilder();
                    int total = 0;
                    // The colors come from a HashMap, so their order within a row is not the order
                    // in which they were read.
                    for (Map.Entry<String, Integer> color : colorsMap.get(price).entrySet()) {
                        // After every third color the filled row is saved and a new one starts.
                        // The new row has no key 1, so only the first row of a price shows the
                        // item number.
                        if (total != 0 && total % 3 == 0) {
                            tds.put(2, colorNames.toString());
                            arrays.add(tds);

                            tds = new SparseArray<>();
                            colorNames = new StringBuilder();
                        }
                        // A sale gives "Red2 " and a return gives "Red-2 ". The trailing space
                        // separates the entries.
                        colorNames.append(color.getKey()).append(String.format("%s%s", isSale ? "" : "-", color.getValue())).append(" ");
                        total++;
                    }
                    tds.put(2, colorNames.toString());
                    // Formats "number*div100(price)=mulNumber100(price, number)". A return puts a
                    // minus sign before the number and before the amount, e.g. "-3*…=-…".
                    tds.put(3, String.format(isSale ? "%s*%s=%s" : "-%s*%s=-%s", number, MoneyUtils.div100(price), MoneyUtils.mulNumber100(price, number)));
                    arrays.add(tds);
                }
            }
        }
        return arrays;
    }

    /**
     * 获取标签实体列表 相同款号/颜色
     */
    protected static List<SparseArray<String>> getHalfGoodsItem(List<OpGoodsEntity> list) {
        // 同款不同价的尺码颜色, 1个tr
        SparseIntArray priceNumberMap = new SparseIntArray();
        // Groups adjacent rows by the combined "itemNo/color" key and writes one row per distinct
        // favPrice, in ascending price order. Key 2 is the summed quantity, 3 is the unit price, 4
        // is the amount, and keys 5–8 are the title, color, size and pic. Keys 5–8 are copied from
        // the last row of the group.
        OpGoodsEntity item;
        String nowItemNo;
        String nextItemNo;

        List<SparseArray<String>> arrays = new ArrayList<>();

        nowItemNo = "";
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            // Rows "A1/Red" and "A1/Blue" form separate groups even when they are next to each
            // other, because the color is part of the key.
            if (!String.format("%s/%s", item.getItemNo(), item.getColor()).equals(nowItemNo)) {
                nowItemNo = String.format("%s/%s", item.getItemNo(), item.getColor());
                priceNumberMap.clear();
            }
            // A missing price key reads as 0, so quantities add up from zero for each new price.
            int priceNumber = priceNumberMap.get(item.getFavPrice());
            priceNumberMap.put(item.getFavPrice(), priceNumber + item.getQty());

            nextItemNo = i + 1 < list.size() ? String.format("%s/%s", list.get(i + 1).getItemNo(), list.get(i + 1).getColor()) : "";
            if (!String.format("%s/%s", item.getItemNo(), item.getColor()).equals(nextItemNo)) {
                // 下一个不是相同的款号/颜色
                int priceLength = priceNumberMap.size();
                // One row is written per distinct price in the group that just ended.
                for (int j = 0; j < priceLength; j++) {
                    int price = priceNumberMap.keyAt(j);
                    int number = priceNumberMap.valueAt(j);

                    SparseArray<String> tds = new SparseArray<>();
                    tds.put(1, item.getItemNo());
                    tds.put(2, String.valueOf(number));
                    tds.put(3, MoneyUtils.div100(price));
                    tds.put(4, MoneyUtils.mulNumber100(price, number));
                    tds.put(5, item.getShort_title());
                    tds.put(6, item.getColor());
                    tds.put(7, item.getSize());
                    tds.put(8, item.getPic());

                    arrays.add(tds);
                }
            }
        }
        return arrays;
    }

    /**
     * 获取标签实体列表
     */
    protected static List<SparseArray<String>> getSpuGoodsItem(List<OpGoodsEntity> list) {
        // 同款不同价的尺码颜色, 1个tr
        SparseIntArray priceNumberMap = new SparseIntArray();
        // Works like getHalfGoodsItem but groups by item number alone. Color, size and pic come
        // from the group's last row only, so they describe that one row and not the whole style.
        OpGoodsEntity item;
        String nowItemNo;
        String nextItemNo;

        List<SparseArray<String>> arrays = new ArrayList<>();

        nowItemNo = "";
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            if (!item.getItemNo().equals(nowItemNo)) {
                nowItemNo = item.getItemNo();
                priceNumberMap.clear();
            }
            int priceNumber = priceNumberMap.get(item.getFavPrice());
            priceNumberMap.put(item.getFavPrice(), priceNumber + item.getQty());

            // The next key is "" after the last row, which closes the final group.
            nextItemNo = i + 1 < list.size() ? list.get(i + 1).getItemNo() : "";
            if (!item.getItemNo().equals(nextItemNo)) {
                // 下一个不是相同的款号
                int priceLength = priceNumberMap.size();
                for (int j = 0; j < priceLength; j++) {
                    int price = priceNumberMap.keyAt(j);
                    int number = priceNumberMap.valueAt(j);

                    SparseArray<String> tds = new SparseArray<>();
                    tds.put(1, item.getItemNo());
                    tds.put(2, String.valueOf(number));
                    tds.put(3, MoneyUtils.div100(price));
                    tds.put(4, MoneyUtils.mulNumber100(price, number));
                    tds.put(5, item.getShort_title());
                    tds.put(6, item.getColor());
                    tds.put(7, item.getSize());
                    tds.put(8, item.getPic());

                    arrays.add(tds);
                }
            }
        }
        return arrays;
    }

    /**
     * 获取标签实体列表
     */
    protected static List<SparseArray<String>> getSkuGoodsItem(List<OpGoodsEntity> list, boolean isSale) {
        // For each run of rows with the same item number, writes a header row and then the
        // color/size grid from getItemColors. The header holds "款号：" plus the number at key 0, the
        // title cut or padded to 10 characters at key 1, and a sale or return mark at key 2.
        OpGoodsEntity item;
        String nowItemNo;

        List<SparseArray<String>> arrays = new ArrayList<>();

        nowItemNo = "";
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            // A header is written whenever the item number differs from the previous row's.
            if (!nowItemNo.equals(item.getItemNo())) {
                nowItemNo = item.getItemNo();

                SparseArray<String> tds = new SparseArray<>();
                tds.put(0, String.format("款号：%s", item.getItemNo()));
                tds.put(1, String.format("%s", getStringByLength(item.getShort_title(), 10)));
                tds.put(2, String.format("%s", isSale ? "销" : "退"));

                arrays.add(tds);

                // 尺码
                arrays.addAll(getItemColors(item.getItemNo(), list));
            }
        }
        return arrays;
    }

    /**
     * 获取颜色的
     */
    private static List<SparseArray<String>> getItemColors(String itemNo, List<OpGoodsEntity> list) {
        // 尺码在上方, 颜色在下方, 一个颜色一行
        SparseArray<String> tds;
        // Both maps are LinkedHashMaps. sizesMapping keeps each distinct size once, in first-seen
        // order, and mapping groups this item's rows by color in first-seen order.
        LinkedHashMap<String, String> sizesMapping = new LinkedHashMap<>();
        LinkedHashMap<String, List<OpGoodsEntity>> mapping = new LinkedHashMap<>();

        OpGoodsEntity item;

        int total = 0;
        for (OpGoodsEntity entity : list) {
            item = entity;
            if (itemNo.equals(item.getItemNo())) {
                sizesMapping.put(item.getSize(), item.getSize());
                if (mapping.containsKey(item.getColor())) {
                    List<OpGoodsEntity> items = mapping.get(item.getColor());
                    items.add(item);
                } else {
                    List<OpGoodsEntity> items = new ArrayList<>();
                    items.add(item);
                    mapping.put(item.getColor(), items);
                }
                total++;
            }
            // Stops at the first row of another item once at least one match has been found, so
            // only the first adjacent run of itemNo is collected.
            if (!itemNo.equals(item.getItemNo()) && total > 0) {
                break;
            }
        }

        // 尺码排序
        List<Map.Entry<String, String>> sizes = new ArrayList<>(sizesMapping.entrySet());
        AppHelper.collectionsMap(sizes);

        List<SparseArray<String>> arrays = new ArrayList<>();

        total = sizes.size();
        // Splits the sizes into pages of six columns. For example, 8 sizes give 8 / 6 = 1 plus a
        // remainder of 2, so two pages: sizes 0–5, then sizes 6–7 with four blank columns.
        int pageSize = (int) total / 6;
        if (total % 6 > 0) pageSize++;
        int from;
        int to;
        for (int i = 0; i < pageSize; i++) {
            from = i * 6;
            // to is exclusive. Indexes past the last size are filled with "" by getItemSize and
            // getItemSkus.
            to = (i + 1) * 6;

            tds = getItemSize(sizes, from, to);

            // Each page is a size header row followed by the rows for every color.
            arrays.add(tds);

            for (String color : mapping.keySet()) {
                // 一个颜色一行
                arrays.addAll(getItemSkus(mapping.get(color), sizes, from, to));
            }
        }
        return arrays;
    }

    /**
     * 标签的颜色和尺码
     */
    private static List<SparseArray<String>> getItemSkus(List<OpGoodsEntity> colors, List<Map.Entry<String, String>> sizes, int from, int to) {
        // Writes one row per distinct favPrice within a single color, in first-seen price order.
        // Keys 2–7 hold the quantities for the page's six sizes, 8 holds their total, 9 the unit
        // price and 10 the amount. A null color list gives no rows.
        List<SparseArray<String>> arrays = new ArrayList<>();
        if(colors == null) {
            return arrays;
        }

        // 同一颜色 不同价的不同
        LinkedHashMap<Integer, ColorsItem> itemsMap = new LinkedHashMap<>();

        for (OpGoodsEntity entity : colors) {
            // The key is the boxed favPrice, so rows of one color at different prices become
            // separate table rows.
            if (itemsMap.containsKey(entity.getFavPrice())) {
                ColorsItem items = itemsMap.get(entity.getFavPrice());
                items.setCalcSizes(entity.getSize(), entity.getQty());
            } else {
                // Rows after the first at this price are merged in through setCalcSizes.
                ColorsItem items = new ColorsItem(entity.getColor(), entity.getSize(), entity.getQty());
                itemsMap.put(entity.getFavPrice(), items);
            }
        }

        int sizesTotal = sizes.size();

        int number;
        String sizeItemValue;
        for (Integer price : itemsMap.keySet()) {
            ColorsItem items = itemsMap.get(price);

            if (items != null) {
                int total = 0;

                SparseArray<String> tds = new SparseArray<>();
                tds.put(1, items.getColor());

                // 尺码
                for (int i = from; i < to; i++) {
                    if (i < sizesTotal) {
                        // 有的尺码的
                        sizeItemValue = sizes.get(i).getValue();
                        if (items.getSizes().containsKey(sizeItemValue)) {
                            number = (Integer) items.getSizes().get(sizeItemValue);
                            // i + 2 - from maps the position within the page to keys 2–7. For
                            // example, with from = 6 and i = 7 the value goes to key 3.
                            tds.put(i + 2 - from, String.valueOf(number));
                            // total counts only this page's sizes, so keys 8 and 10 are page
                            // subtotals.
                            total += number;
                        } else {
                            tds.put(i + 2 - from, "");
                        }
                    } else {
                        // 没有这个尺码的
                        tds.put(i + 2 - from, "");
                    }
                }

                tds.put(8, String.valueOf(total));
                tds.put(9, MoneyUtils.div100(price));
                tds.put(10, MoneyUtils.mulNumber100(price, total));
                // A row with no quantity on this page is dropped, so a color missing all six sizes
                // has no row on that page.
                if (total > 0) arrays.add(tds);
            }
        }
        return arrays;
    }

    /**
     * 获取颜色的尺码
     */
    private static SparseArray<String> getItemSize(List<Map.Entry<String, String>> sizes, int from, int to) {
        // Builds the header row with the same key layout as getItemSkus: "颜色" at 1, the size names
        // or "" at 2–7, and labels at 8–10. This local pageSize is the number of sizes and hides
        // the field of the same name.
        int pageSize = sizes.size();
        SparseArray<String> tds = new SparseArray<>();
        tds.put(1, "颜色");
        for (int i = from; i < to; i++) {
            if (i < pageSize) {
                tds.put(i + 2 - from, sizes.get(i).getValue());
            } else {
                tds.put(i + 2 - from, "");
            }
        }
        tds.put(8, "数量");
        tds.put(9, "单价");
        tds.put(10, "金额");
        return tds;
    }

    // *************************************************** 兑远 *************************************************

    /**
     * 对齐: 注意每个指令和换行
     */
    protected String addAlign(String align) {
        // Commands are separated by "\n". Callers join the returned strings, so each helper ends
        // with its own newline.
        return align + "\n";
    }

    /**
     * 加粗
     */
    protected String addBold(int bold) {
        return "SETBOLD " + bold + "\n";
    }

    /**
     * 对齐并加粗
     */
    protected String addTypeface(String align, int bold) {
        // Gives the same result as addAlign(align) + addBold(bold) in one string.
        return align + "\n" + "SETBOLD " + bold + "\n";
    }

    /**
     * 画一根线
     */
    protected String addLine(int y, int b) {
        // Writes the arguments in the order y, b, 820, b, 3. Both places that follow a position
        // take b, and the third number is fixed at 820.
        return "LINE " + y + " " + b + " " + 820 + " " + b + " 3\n";
    }

    /**
     * 80 画点状线
     */
    protected String add80DottedLine(int x, int y) {
        // Also writes SETBOLD 1 and SETMAG 1 1. The text helpers set SETMAG again but never
        // SETBOLD, so bold stays 1 in the stream until another SETBOLD.
        return "SETBOLD 1\nSETMAG 1 1\nTEXT 0 24 " + x + " " + y + " - - - - - - - - - - - - - - - - - - - - - - - - \n";
    }

    /**
     * 110 画点状线
     */
    protected String add110DottedLine(int x, int y) {
        // The same as add80DottedLine, but with a longer run of dashes.
        return "SETBOLD 1\nSETMAG 1 1\nTEXT 0 24 " + x + " " + y + " - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - \n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_Small(int x, int y, String text) {
        // The text helpers differ only in the font pair (0 16, 55 7 or 0 24) and in SETMAG 1, 2 or
        // 3. Each sets its own magnification right before TEXT.
        return "SETMAG 1 1\nTEXT 0 16 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_SmallXL(int x, int y, String text) {
        return "SETMAG 2 2\nTEXT 0 16 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_SmallXXL(int x, int y, String text) {
        return "SETMAG 3 3\nTEXT 0 16 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */

    protected String addText_Font_Middle(int x, int y, String text) {
        // Font pair 55 7 at magnification 1.
        return "SETMAG 1 1\nTEXT 55 7 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_MiddleXL(int x, int y, String text) {
        // Font pair 55 7 at magnification 2.
        return "SETMAG 2 2\nTEXT 55 7 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_MiddleXXL(int x, int y, String text) {
        // Font pair 55 7 at magnification 3.
        return "SETMAG 3 3\nTEXT 55 7 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_Large(int x, int y, String text) {
        // Font pair 0 24 at magnification 1.
        return "SETMAG 1 1\nTEXT 0 24 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_LargeXL(int x, int y, String text) {
        // Font pair 0 24 at magnification 2.
        return "SETMAG 2 2\nTEXT 0 24 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 原生字体
     */
    protected String addText_Font_LargeXXL(int x, int y, String text) {
        // Font pair 0 24 at magnification 3.
        return "SETMAG 3 3\nTEXT 0 24 " + x + " " + y + " " + text + "\n";
    }

    /**
     * 加二维码
     */
    protected String addQRCode(int selX, int selY, int selSize, String selUnit, String selText) {
        // Lines are split with "\r\n", and nothing follows "ENDQR". Unlike the other helpers it
        // does not end in "\n", so a caller adding more commands after it must add the separator.
        // selUnit is written just before "A,".
        return "BARCODE QR " + selX + " " + selY + " M 2 U " + selSize + "\r\n" + selUnit + "A," + selText + "\r\nENDQR";
    }

    /**
     * 条形码
     */
    protected String addBarCode(int y, int x, String code) {
        // y is written before x, after the fixed "128 1 1 55".
        return "B 128 1 1 55 " + y + " " + x + " " + code + "\n";
    }

    /**
     * 相同款号下按价格合并
     */
    protected static List<OpGoodsEntity> getSpuGoodsItem110(List<OpGoodsEntity> list) {
        // 同款不同价的尺码颜色, 1个tr
        SparseIntArray priceNumberMap = new SparseIntArray();
        // Uses the same adjacent grouping by item number as getSpuGoodsItem, but returns entities.
        // There is one per distinct favPrice, with showType 0, qty set to the summed quantity, and
        // item number, color, size and title copied from the group's last row.
        OpGoodsEntity item;
        String nowItemNo;
        String nextItemNo;

        List<OpGoodsEntity> goods = new ArrayList<>();

        int size = list.size();

        nowItemNo = "";
        for (int i = 0; i < size; i++) {
            item = list.get(i);
            if (!item.getItemNo().equals(nowItemNo)) {
                nowItemNo = item.getItemNo();
                priceNumberMap.clear();
            }
            int priceNumber = priceNumberMap.get(item.getFavPrice());
            priceNumberMap.put(item.getFavPrice(), priceNumber + item.getQty());

            nextItemNo = i + 1 < list.size() ? list.get(i + 1).getItemNo() : "";
            if (!item.getItemNo().equals(nextItemNo)) {
                // 下一个不是相同的款号
                int priceLength = priceNumberMap.size();
                for (int j = 0; j < priceLength; j++) {
                    int price = priceNumberMap.keyAt(j);
                    int number = priceNumberMap.valueAt(j);

                    OpGoodsEntity entity = new OpGoodsEntity();
                    entity.setShowType(0);
                    entity.setItemNo(item.getItemNo());
                    entity.setColor(item.getColor());
                    entity.setSize(item.getSize());
                    entity.setShort_title(item.getShort_title());
                    entity.setFavPrice(price);
                    entity.setQty(number);

                    goods.add(entity);
                }
            }
        }
        return goods;
    }

    /**
     * 转成GBK字节
     */
    protected static byte[] strTobytes(String str) {
        // Decoding the UTF-8 bytes again gives back the same string, so the result is the GBK
        // encoding of str. It returns null if the "gbk" charset is unsupported. String.getBytes
        // replaces characters with no GBK mapping by the charset's replacement bytes.
        byte[] gbks = null;
        try {
            byte[] utf8 = str.getBytes(StandardCharsets.UTF_8);
            String strGbk = new String(utf8, StandardCharsets.UTF_8);
            gbks = strGbk.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return gbks;
    }

    /**
     * 英文字符 1  全角 2
     */
    protected static String substringByByte(String text, int lineByte) {
        // Cuts text to fewer than lineByte units. Ideographs in U+4E00–U+9FA5 and the listed
        // full-width punctuation count 2, and everything else counts 1. Spaces and the exact
        // sequence "\r\n\t" are removed first. For example, with lineByte 5, "ab中c" counts 1, 2,
        // 4, then c would reach 5, so the result is "ab中".
        if (TextUtils.isEmpty(text)) return "";

        text = text.replace(" ", "").replace("\r\n\t", "");
        char[] textArray = text.toCharArray();

        StringBuilder result = new StringBuilder();
        int byteCount = 0;

        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");//中文汉字范围
        Pattern p_biao = Pattern.compile("[！]|[\uff0c-\uff0e]|[\uff1a-\uff1b]|[？]|[（-）]|[、-。]|[【-】]|[“-”]|[–-—]|[‘-’]|…|[\u3008-\u300f]|[〔-〕]");//中文标点的范围

        for (char c : textArray) {
            Matcher m = p.matcher(String.valueOf(c));
            Matcher m_biao = p_biao.matcher(String.valueOf(c));
            // A wide character is counted as 2 only while byteCount + 2 stays below lineByte.
            // Otherwise it goes to the single-unit branch.
            if ((m.find() || m_biao.find()) && byteCount + 2 < lineByte) {
                byteCount += 2;
                result.append(c);
            } else {
                byteCount += 1;
                if (byteCount >= lineByte) {
                    break;
                }
                result.append(c);
            }
        }

        return result.toString();
    }

    /**
     * 英文字符 1  全角 2
     */
    protected static String[] splitStringByBytes(String text, int lineByte) {
        // Uses the same width rule as substringByByte, but wraps instead of stopping. A "###"
        // marker goes before the character that would reach lineByte, and the text is then split
        // on that marker. For example, with lineByte 4, "abcdef" gives ["abc", "def"]. Input that
        // already contains "###" is split there as well.
        if (TextUtils.isEmpty(text)) return new String[0];

        text = text.replace(" ", "").replace("\r\n\t", "");
        char[] textArray = text.toCharArray();

        StringBuilder result = new StringBuilder();
        int byteCount = 0;

        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");//中文汉字范围
        Pattern p_biao = Pattern.compile("[！]|[\uff0c-\uff0e]|[\uff1a-\uff1b]|[？]|[（-）]|[、-。]|[【-】]|[“-”]|[–-—]|[‘-’]|…|[\u3008-\u300f]|[〔-〕]");//中文标点的范围

        for (char c : textArray) {
            Matcher m = p.matcher(String.valueOf(c));
            Matcher m_biao = p_biao.matcher(String.valueOf(c));
            if ((m.find() || m_biao.find()) && byteCount + 2 < lineByte) {
                byteCount += 2;
                result.append(c);
            } else if (++byteCount < lineByte) {
                result.append(c);
            } else {
                // 换行
                result.append("###").append(c);
                // The matcher already ran find() once, so reset() is needed to test the character
                // again. Only the ideograph pattern is checked here, so punctuation that starts a
                // line counts 1.
                byteCount = m.reset().find() ? 2 : 1;
            }
        }

        return result.toString().split("###");
    }

    /**
     * 英文字符 1  全角 2
     */
    protected static String[] splitStringByBytes2(String text, int lineByte) {
        // Works like splitStringByBytes but keeps spaces and "\r\n\t" sequences in the text.
        if (TextUtils.isEmpty(text)) return new String[0];

        char[] textArray = text.toCharArray();
        boolean wide;

        StringBuilder result = new StringBuilder();
        int byteCount = 0;

        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");//中文汉字范围
        Pattern p_biao = Pattern.compile("[！]|[\uff0c-\uff0e]|[\uff1a-\uff1b]|[？]|[（-）]|[、-。]|[【-】]|[“-”]|[–-—]|[‘-’]|…|[\u3008-\u300f]|[〔-〕]");//中文标点的范围

        for (char c : textArray) {
            Matcher m = p.matcher(String.valueOf(c));
            Matcher m_biao = p_biao.matcher(String.valueOf(c));
            if ((m.find() || m_biao.find()) && byteCount + 2 < lineByte) {
                byteCount += 2;
                result.append(c);
            } else if (++byteCount < lineByte) {
                result.append(c);
            } else {
                // 换行
                result.append("###").append(c);
                wide = m.reset().find();
                byteCount = wide ? 2 : 1;
            }
        }

        return result.toString().split("###");
    }

    /**
     * Pads with spaces or truncates to exactly length UTF-16 chars, ignoring display width. For
     * example, ("AB12", 8) gives "AB12    " and ("ABCDEFGHIJ", 8) gives "ABCDEFGH". An empty text
     * becomes length spaces. With length <= 0 the text is returned unchanged, even when it is
     * null.
     */
    protected static String getStringByLength(String text, int length) {
        if (length > 0) {
            if (StringUtils.isEmpty(text)) {
                text = "";
            }
            int len = text.length();
            // 限定长度
            if (len > length) {
                text = text.substring(0, length);
            } else if (len < length) {
                int offset = length - len;

                // 长度不够, 需要补齐
                StringBuilder stringBuilder = new StringBuilder(text);
                for (int i = 0; i < offset; i++) {
                    stringBuilder.append(" ");
                }
                text = stringBuilder.toString();
            }
        }
        return text;
    }

    /**
     * Returns text if it is empty, if limit <= 0, or if its GBK size already fits. Otherwise it
     * adds characters while the GBK size stays within limit, and takes at most limit - 1
     * characters.
     */
    protected static String getStringByteLength(String text, int limit) throws UnsupportedEncodingException {
        if (StringUtils.isEmpty(text) || limit <= 0) {
            return text;
        }
        int length2 = text.getBytes("GBK").length;
        if (length2 <= limit) {
            return text;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < limit - 1; i++) {
            String next = text.substring(i, i + 1);
            // The whole prefix is measured each time. For example, "中文测试" with limit 5 is 8 bytes,
            // and the prefixes measure 2, 4, then 6, which is over 5, so the result is "中文".
            int length = (stringBuilder.toString() + next).getBytes("GBK").length;
            if (length > limit) {
                break;
            }
            stringBuilder.append(next);
            if (length >= limit || length2 == length) {
                break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 合并bitmap
     */
    protected Bitmap mergeBitmap(List<Bitmap> bitmaps) {
        // Needs at least one bitmap, because the first one sets the result's height and config.
        // The background is white.
        if (bitmaps == null) return null;

        int width = 92 * bitmaps.size();
        Bitmap result = Bitmap.createBitmap(width, bitmaps.get(0).getHeight(), bitmaps.get(0).getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);

        // 横向依次排列, 间隔18
        int left = 0;
        // Draws the bitmaps left to right. Each one starts 18 pixels after the right edge of the
        // one before it.
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), left, 0, null);
            left += bitmaps.get(i).getWidth();
            left += 18;
        }

        return result;
    }

    /**
     * 追加指定数量的空格
     */
    protected static void appandAndBlank(StringBuilder stringBuilder, int number) {
        // Adds nothing when number is zero or negative.
        if (number > 0) {
            for (int i = 0; i < number; i++) {
                stringBuilder.append(" ");
            }
        }
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     */
    protected Bitmap createQRCodeImage(String url, int width, int height) {
        // 判断URL合法性
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }

        // Sets low error correction, the charset from Glide's Key.CHARSET, and a zero margin. The
        // matrix is then cropped by deleteWhite, so the module area fills the image.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // 设置二维码容错率
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);// L:7%; M:15%; Q:25%; H:30%
        hints.put(EncodeHintType.CHARACTER_SET, Key.CHARSET);//这里设置字符集，放在二维码上的文字，就按照该设置的字符集上去显示的。
        hints.put(EncodeHintType.MARGIN, 0);

        BitMatrix bitMatrix = null;
        try {
            bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    width, height, hints);
            bitMatrix = deleteWhite(bitMatrix);// 删除白边
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // The index y * bitW + x uses the cropped width as the row stride, which matches the
        // stride passed to setPixels below.
        int[] pixels = new int[width * height];
        int bitW = bitMatrix.getWidth();
        int bitH = bitMatrix.getHeight();
        // 下面这里按照二维码的算法，逐个生成二维码的图片
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < bitH; y++) {
            for (int x = 0; x < bitW; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * bitW + x] = 0xff000000;
                } else {
                    pixels[y * bitW + x] = 0xffffffff;
                }
            }
        }

        // 生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(bitW, bitH, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitW, 0, 0, bitW, bitH);
        // 做图片的缩放操作
        int w = 80;
        int h = 80;
        // The result is always scaled to 80 × 80, whatever width and height were asked for. For
        // example, a cropped 41-module side scales by 80 / 41 ≈ 1.95.
        float sx = (float) w / bitW; //要强制转换，不然计算出来的是0
        float sy = (float) h / bitH;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);//设置比例
        // filter = true smooths the scaled pixels. The full cropped area is scaled, so no part of
        // the code is lost.
        return Bitmap.createBitmap(bitmap, 0, 0, bitW, bitH, matrix, true);
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     */
    protected static Bitmap createQRCodeImageShare(String url, int width, int height) {
        // 判断URL合法性
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }

        // Works like createQRCodeImage but is static, encodes in "UTF-8" and scales the result to
        // 60 × 60.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // 设置二维码容错率
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);// L:7%; M:15%; Q:25%; H:30%
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");//这里设置字符集，放在二维码上的文字，就按照该设置的字符集上去显示的。
        hints.put(EncodeHintType.MARGIN, 0);

        BitMatrix bitMatrix = null;
        try {
            bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    width, height, hints);
            bitMatrix = deleteWhite(bitMatrix);// 删除白边
        } catch (WriterException e) {
            e.printStackTrace();
        }

        int[] pixels = new int[width * height];
        int bitW = bitMatrix.getWidth();
        int bitH = bitMatrix.getHeight();
        // 下面这里按照二维码的算法，逐个生成二维码的图片
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < bitH; y++) {
            for (int x = 0; x < bitW; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * bitW + x] = 0xff000000;
                } else {
                    pixels[y * bitW + x] = 0xffffffff;
                }
            }
        }

        // 生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(bitW, bitH, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitW, 0, 0, bitW, bitH);
        // 做图片的缩放操作
        int w = 60;
        int h = 60;
        float sx = (float) w / bitW; //要强制转换，不然计算出来的是0
        float sy = (float) h / bitH;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);//设置比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitW, bitH, matrix, true);
    }

    /**
     * 清除二维码周边白边
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle gives left, top, width and height of the dark area. The copy moves
        // that area to the origin, so the output starts at the first dark module.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 获取字符串宽度 计算X坐标
     */
    protected int getXForText(String text, int x, int m) {
        // Moves x left by the text's GBK byte count × 12 × m, so text of that width ends at x. For
        // example, "合计" is 4 bytes, so with x = 500 and m = 1 the result is 452. Null or empty
        // text gives 0.
        int text_x = 0;
        if (text == null) {
            return 0;
        }
        try {
            int length = text.getBytes("GBK").length;
            Log.d("TEXT X", "getXForText: " + text + "(" + x + ") : " + length);
            if (length > 0) {
                text_x = x - length * 12 * m;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TEXT X", "getXForText: " + text + "(" + x + ") : " + text_x);
        return text_x;
    }

    protected static List<OpGoodsEntity> detailByGoods(List<OrderGoodsBean> data) {
        // Copies each order line into an OpGoodsEntity. original_price becomes price and the
        // order's price becomes favPrice, so the grouping helpers, which key on favPrice, group by
        // the order's selling price.
        List<OpGoodsEntity> items = new ArrayList<>();
        for (OrderGoodsBean item : data) {
            OpGoodsEntity entity = new OpGoodsEntity();
            entity.setSkuId(item.getSku_id());
            entity.setItemNo(item.getItem_no());
            entity.setShort_title(item.getShort_title());
            entity.setPic(item.getPic());
            entity.setColor(item.getColor());
            entity.setSize(item.getSize());
            entity.setPrice(item.getOriginal_price());
            entity.setFavPrice(item.getPrice());
            entity.setQty(item.getNum());

            items.add(entity);
        }
        return items;
    }

    //***************************** 打印接口 ********************************************************
    @Override
    public void print(PrintCallback callback) {
        // Sends the template stored on mMachineBean to the two-argument print overload.
        print(mMachineBean.getTemplate(), callback);
    }

    @Override
    public void print(int copies, PrintCallback printCallback) {

    }

    @Override
    public void printHY(List<String> data, PrintCallback callback) {
        // Pages are numbered from the end: index 0 gets "size/size" and the last page gets
        // "1/size". "提货人：" and the version stay only on that first page. [page_x] is 700 minus
        // half the label's GBK length, so for size 3 the label "3/3" is 3 bytes, 3 / 2 = 1, and x
        // is 699.
        try {
            int size = data.size();
            String encode;
            int getInt;
            for (int i = 0; i < size; i++) {
                int num = size - i;

                encode = String.format("%s/%s", num, size);
                getInt = encode.getBytes("GBK").length;
                HPRTPrinterHelper.PrintData(convertHY(data.get(i).replace("提货人：", num == size ? "提货人：" : "").replace("[version]", num == size ? version : "").replace("[page_x]", String.valueOf((700 - (int) (getInt / 2)))).replace("[page]", encode)));
            }
            if (callback != null) {
                // The result is posted after every page has been handed to HPRTPrinterHelper. An
                // exception part-way through posts onFailed, and the pages already sent are not
                // taken back.
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    @Override
    // 兑远
    public void printXY(List<String> data, PrintCallback callback, IMyBinder iMyBinder) {
        // The UiExecute callbacks call the PrintCallback directly, not through mHandler. The byte
        // list is built lazily in the second lambda, which fills placeholders the same way printHY
        // does and applies convertXY.
        iMyBinder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, () -> {
            List<byte[]> list = new ArrayList<>();
            try {
                int size = data.size();
                String encode;
                int getInt;
                for (int i = 0; i < size; i++) {
                    int num = size - i;

                    encode = String.format("%s/%s", num, size);
                    getInt = encode.getBytes("GBK").length;
                    list.add(strTobytes(convertXY(data.get(i).replace("提货人：", num == size ? "提货人：" : "").replace("[version]", num == size ? version : "").replace("[page_x]", String.valueOf((700 - (int) (getInt / 2)))).replace("[page]", encode))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If building a page throws, the error is logged and the pages built so far are still
            // returned for writing.
            return list;
        });
    }


    @Override
    // 科脉
    public void printKM(List<String> data, PrintCallback callback) {
        try {
            AtomicBoolean failed = new AtomicBoolean(false);
            int size = data.size();
            String encode;
            int getInt;
            for (int i = 0; i < size; i++) {
                int num = size - i;

                encode = String.format("%s/%s", num, size);
                getInt = encode.getBytes("GBK").length;
                // A write failure reported by the adapter posts onFailed once and holds back
                // onSuccess; exceptions thrown while handing data to writeData post onFailed too.
                Kmbluetooth.getInstance().writeData(strTobytes(convertXY(data.get(i).replace("提货人：", num == size ? "提货人：" : "").replace("[version]", num == size ? version : "").replace("[page_x]", String.valueOf((700 - (int) (getInt / 2)))).replace("[page]", encode))), new KmbluetoothAdapter() {
                    @Override
                    public void writeFail(String error) {
                        if (callback != null && failed.compareAndSet(false, true)) {
                            mHandler.post(callback::onFailed);
                        }
                    }

                    @Override
                    public void writeSuccess() {

                    }
                });
            }
            // onSuccess is posted only if no writeFail has set the flag by the time every page has
            // been handed to writeData.
            if (callback != null && !failed.get()) {
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    @Override
    // 中诚达
    public void printZC(List<String> data, PrintCallback callback) {
        // Each page is sent through convertHY with no placeholder filling, so page numbers,
        // version and "提货人：" stay in the template as written.
        try {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                HPRTPrinterHelper.PrintData(convertHY(data.get(i)));
            }
            if (callback != null) {
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    // *****************************************************************************************
    protected String XPPrinter() {
        // Returns a page skeleton with "[spec_height]", "[page_width]" and "[print_item]"
        // placeholders for the caller to fill. It begins with the "! 0 200 200" header line and
        // ends with PRINT.
        return "! 0 200 200 [spec_height] 1\n" +
                "PAGE-WIDTH [page_width]\n" +
                "[print_item]\n" +
                "PRINT\n";
    }

    private static final int MAX_SIZE_NUM = 6;
}

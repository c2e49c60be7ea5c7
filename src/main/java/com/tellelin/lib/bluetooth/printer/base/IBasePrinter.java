/*
 * Turns prepared printer command strings into print jobs, and turns order goods data into
 * column-keyed rows for receipt and label layouts. printHY, printXY, printKM and printZC take one
 * command string per page. Depending on the method they fill page-count, version and 提货人：
 * placeholders, adapt font or setup commands for the target SDK, and report the outcome to a
 * PrintCallback, posted through mHandler in every method except printXY. The static grouping
 * helpers walk OpGoodsEntity lists in order, merge adjacent entries of the same item number (and
 * colour or price), and emit SparseArray<String> rows whose integer keys stand for print columns.
 * The remaining helpers build single command fragments, measure or cut text with a width model
 * where Chinese characters count double, and render QR bitmaps with ZXing. The fields
 * mMachineBean, version and mHandler are the shared state read by the print methods.
 */
package com.tellelin.lib.bluetooth.printer.base;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bumptech.glide.load.Key;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.util.MoneyUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.quarevo.printer.sdk.km_bluetooth.KmbluetoothAdapter;
import com.tellelin.lib.bluetooth.ColorsItem;
import com.tellelin.lib.bluetooth.custom.BarCmd;
import com.tellelin.lib.bluetooth.custom.QrcodeCmd;
import com.tellelin.lib.bluetooth.custom.TextCmd;
import com.xuexiang.xui.logs.UILog;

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
 * Base implementation of IPrinter: the template-driven print(int, callback) only logs, while the
 * transport-specific print methods and all formatting helpers are concrete and shared by whoever
 * extends it.
 */
public class IBasePrinter implements IPrinter {
    /**
     * Page width values held as strings so they can be spliced directly into command text.
     */
    protected final String width80 = "560";
    protected final String width110 = "795";
    protected final int pageSize = 54;
    /**
     * Bold levels; addBold and addTypeface write the int unchanged after SETBOLD, and getXForText
     * uses the same number as a width multiplier.
     */
    public static final int BOLD_0 = 0;
    public static final int BOLD_1 = 1;
    public static final int BOLD_2 = 2;
    /**
     * Alignment keywords; addAlign and addTypeface emit the given string as a line of its own, so
     * these are the words that land in the command stream.
     */
    public static final String ALIGNMENT_LEFT = "LEFT";
    public static final String ALIGNMENT_CENTER = "CENTER";
    public static final String ALIGNMENT_RIGHT = "RIGHT";
    /**
     * Supplies the template number for print(PrintCallback), which dereferences it without a
     * check, so it must be set before that call.
     */
    protected MachineBean mMachineBean;
    protected ShopBean shop;
    /**
     * Text substituted for the [version], [version2] and [version3] placeholders in printHY,
     * printXY and printKM.
     */
    protected String version;
    /**
     * Target for posting callbacks in printHY, printKM and printZC; it is used without a null
     * check whenever a callback is passed, so it must be set by then.
     */
    protected Handler mHandler;

    @Override
    public void print(PrintCallback callback) {
        // Delegates to the template-specific overload, using the template number stored on
        // mMachineBean.
        print(mMachineBean.getTemplate(), callback);
    }

    @Override
    public void print(int sTemplate, PrintCallback callback) {
        // The base version only logs a reminder and calls neither onSuccess nor onFailed on the
        // callback.
        UILog.d("最外层需要实现该方法，编写具体逻辑代码");
    }

    @Override
    public void printHY(List<String> printItems, PrintCallback callback) {
        // An exception while building or sending any item stops the loop. Items already handed to
        // PrintData are not undone, and onFailed is posted instead of onSuccess.
        try {
            int size = printItems.size();
            for (int i = 0; i < size; i++) {
                // sLabelPage counts down from size, and sNextLabelPage counts up against size - 1;
                // for three items the first pass yields 3/3页 and 1/2页.
                String sLabelPage = String.format("%s/%s页", size - i, size);
                String sNextLabelPage = String.format("%s/%s页", i + 1, size - 1);
                // The 提货人： label survives only on the first item, where i is 0 and size - i equals
                // size; it is blanked on every later item before the placeholders are filled and
                // convertHY rewrites the fonts.
                HPRTPrinterHelper.PrintData(convertHY(printItems.get(i)
                        .replace("提货人：", size - i == size ? "提货人：" : "")
                        .replace("[version]", String.format("%s %s", sLabelPage, version))
                        .replace("[version2]", String.format("%s %s", sNextLabelPage, version))
                        .replace("[version3]", String.format("%s", version))));
            }
            // Success is posted only after every item went through PrintData without throwing; an
            // empty list posts success straight away.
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

    @Override
    public void printXY(List<String> printItems, PrintCallback callback, IMyBinder myBinder) {
        // Unlike the HY and KM paths, the UiExecute methods call the callback directly instead of
        // posting to mHandler, and the byte list is built inside the lambda passed as the second
        // argument.
        myBinder.writeDataByYouself(
                new UiExecute() {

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
                },
                () -> {
                    // If converting any item throws, the exception is only printed, and the
                    // returned list holds just the items converted before the failure.
                    List<byte[]> list = new ArrayList<>();
                    try {
                        int size = printItems.size();
                        for (int i = 0; i < size; i++) {
                            String sLabelPage = String.format("%s/%s页", size - i, size);
                            String sNextLabelPage = String.format("%s/%s页", i + 1, size - 1);
                            // Same placeholder substitution as printHY, but commands pass through
                            // convertXY, which strips setup lines, and are encoded to GBK bytes by
                            // strTobytes.
                            list.add(strTobytes(convertXY(printItems.get(i)
                                    .replace("提货人：", size - i == size ? "提货人：" : "")
                                    .replace("[version]", String.format("%s %s", sLabelPage, version))
                                    .replace("[version2]", String.format("%s %s", sNextLabelPage, version))
                                    .replace("[version3]", String.format("%s", version)))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return list;
                }
        );
    }

    @Override
    public void printKM(List<String> printItems, PrintCallback callback) {
        try {
            // Created once outside the loop, so every adapter instance made below shares it;
            // compareAndSet in writeFail lets only the first failure through.
            AtomicBoolean failed = new AtomicBoolean(false);
            int size = printItems.size();
            for (int i = 0; i < size; i++) {
                String sLabelPage = String.format("%s/%s页", size - i, size);
                String sNextLabelPage = String.format("%s/%s页", i + 1, size - 1);
                // A write failure reported by the adapter posts onFailed once and holds back
                // onSuccess; exceptions thrown while handing data to writeData post onFailed too.
                Kmbluetooth.getInstance().writeData(strTobytes(convertXY(printItems.get(i)
                        .replace("提货人：", size - i == size ? "提货人：" : "")
                        .replace("[version]", String.format("%s %s", sLabelPage, version))
                        .replace("[version2]", String.format("%s %s", sNextLabelPage, version))
                        .replace("[version3]", String.format("%s", version)))), new KmbluetoothAdapter() {

                    @Override
                    public void writeFail(String msg) {
                        if (callback != null && failed.compareAndSet(false, true)) {
                            mHandler.post(callback::onFailed);
                        }
                    }

                    @Override
                    public void writeSuccess() {

                    }
                });
            }
            // onSuccess is skipped when some writeFail has already set the flag by the time the
            // loop ends.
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

    /**
     * Sends each command unchanged apart from the convertHY font rewrite: there are no page
     * labels, no version text and no 提货人： handling, unlike printHY.
     */
    @Override
    public void printZC(List<String> printItems, PrintCallback callback) {
        try {
            int size = printItems.size();
            for (int i = 0; i < size; i++) {
                HPRTPrinterHelper.PrintData(convertHY(printItems.get(i)));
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

    /**
     * Removes three setup commands by exact text, including their CRLF terminator; a command
     * written with LF only or with different spacing is left in place. The XY and KM paths use it.
     */
    protected String convertXY(String sCmd) {
        return sCmd
                .replace("REFERENCE 24,0\r\n", "")
                .replace("SET PEEL OFF\r\n", "")
                .replace("SET TEAR ON\r\n", "");
    }


    /**
     * Rewrites TSS24.BF2 font references to font "9" while keeping rotation and multipliers, but
     * only for the six listed rotation/multiplier pairs. Any other pair, for example rotation 0
     * with multiplier 3, passes through unchanged.
     */
    protected String convertHY(String sCmd) {
        return sCmd
                .replace("\"TSS24.BF2\",0,2,2", "\"9\",1,2,2")
                .replace("\"TSS24.BF2\",0,1,1", "\"9\",1,1,1")
                .replace("\"TSS24.BF2\",90,1,1", "\"9\",90,1,1")
                .replace("\"TSS24.BF2\",90,2,2", "\"9\",90,2,2")
                .replace("\"TSS24.BF2\",90,3,3", "\"9\",90,3,3")
                .replace("\"TSS24.BF2\",90,5,5", "\"9\",90,5,5");
    }

    /**
     * Summarises the still unsent quantities of an order as one line, merging detail lines whose
     * label for the chosen template matches. Returns null when the order, its sale order or its
     * detail list is missing, or when the order-level unsent count is 0.
     */
    protected static String getUnSendGoodsItem(OrderDetailEntity orderDetail, int sTemplate) {
        if (orderDetail == null) {
            return null;
        }
        if (orderDetail.getUn_send_num() == 0) {
            return null;
        }
        if (orderDetail.getSale_order() == null) {
            return null;
        }
        List<OrderGoodsBean> detail = orderDetail.getSale_order().getDetail();
        if (detail == null || detail.size() == 0) {
            return null;
        }
        LinkedHashMap<String, Double> shopGoodsMap = new LinkedHashMap<>();

        for (OrderGoodsBean shopGoods : detail) {
            String shopGoodsString = null;
            // The template chooses the merge key: item, colour and size for 1, 3 and 9; item and
            // colour for 5 and 6; item number alone for 2, 4, 7, 8 and 11. Any other template
            // leaves the key null, so every line is skipped and the result is an empty string.
            switch (sTemplate) {
                case 1:
                case 3:
                case 9:
                    shopGoodsString = String.format("%s %s %s", shopGoods.getItem_no(), shopGoods.getColor(), shopGoods.getSize());
                    break;
                case 5:
                case 6:
                    shopGoodsString = String.format("%s %s", shopGoods.getItem_no(), shopGoods.getColor());
                    break;
                case 2:
                case 4:
                case 7:
                case 8:
                case 11:
                    shopGoodsString = shopGoods.getItem_no();
                    break;
            }
            // Lines with nothing left to send are dropped before they can create a map entry.
            if (shopGoodsString == null || shopGoods.getUn_send_num() <= 0) {
                continue;
            }
            // LinkedHashMap keeps first-seen order. For template 1, lines "A red M" with 2 and "A
            // red M" with 1 unsent merge into a single entry of 3.0.
            if (shopGoodsMap.containsKey(shopGoodsString)) {
                Double itemNum = shopGoodsMap.get(shopGoodsString);
                if (itemNum != null) {
                    shopGoodsMap.put(shopGoodsString, itemNum + shopGoods.getUn_send_num());
                }
            }
            else {
                shopGoodsMap.put(shopGoodsString, shopGoods.getUn_send_num());
            }
        }

        StringBuilder sContent = new StringBuilder();
        // Each entry becomes key*quantity followed by three spaces, and Double formatting keeps
        // the decimal, e.g. "A red M*3.0   "; the spaces also follow the last entry.
        shopGoodsMap.forEach((s, integer) -> sContent.append(String.format("%s*%s", s, integer)).append("   "));
        return sContent.toString();
    }

    /**
     * @param goodsDetails 完整的明细
     * @return 合并后的单行打印内容
     */
    protected static List<SparseArray<String>> getHalfSkuGoodsItem(List<OpGoodsEntity> goodsDetails, boolean isSell) {
        // Expects entries with the same item number to be adjacent. A run ends where the next
        // entry's item number differs, and a later run of the same item number starts a fresh
        // group. Rows use key 1 for the item number padded or cut to 8 chars, key 2 for colour*qty
        // text and, on the last row of each price, key 3 for the price total.
        List<SparseArray<String>> list = new ArrayList<>();

        SparseIntArray itemMap = new SparseIntArray();//存储每一款各个价格的数量
        SparseArray<HashMap<String, Integer>> skusMap = new SparseArray<>();//存储每个价格下的颜色-数量集合
        String lastItemNo = "";
        for (int i = 0; i < goodsDetails.size(); i++) {
            OpGoodsEntity goodsDetail = goodsDetails.get(i);
            // Both maps are cleared at the start of each run so totals never carry over between
            // item numbers.
            if (!goodsDetail.getItemNo().equals(lastItemNo)) {
                lastItemNo = goodsDetail.getItemNo();
                itemMap.clear();
                skusMap.clear();
            }
            //保存每一款各个价格的数量
            int itemNum = itemMap.get(goodsDetail.getFavPriceInt());
            // SparseIntArray.get returns 0 for a missing key, so the first entry at a price starts
            // from zero.
            itemMap.put(goodsDetail.getFavPriceInt(), itemNum + goodsDetail.getQtyInt());
            //保存同一价格各个颜色的实时数量
            HashMap<String, Integer> colorMap;
            if (skusMap.get(goodsDetail.getFavPriceInt()) == null) {
                colorMap = new HashMap<>();
            }
            else {
                colorMap = skusMap.get(goodsDetail.getFavPriceInt());
            }
            if (colorMap.containsKey(goodsDetail.getColor())) {
                int cN = colorMap.get(goodsDetail.getColor());
                colorMap.put(goodsDetail.getColor(), cN + goodsDetail.getQtyInt());
            }
            else {
                colorMap.put(goodsDetail.getColor(), goodsDetail.getQtyInt());
            }
            skusMap.put(goodsDetail.getFavPriceInt(), colorMap);
            //取出下一个商品的款号，用于判断当前商品是否是同一款的最后一项
            String nextItemNo = "";
            // Looks one entry ahead; only the last entry of a run falls through to emit rows,
            // using the totals gathered over the whole run.
            if (i + 1 < goodsDetails.size()) {
                nextItemNo = goodsDetails.get(i + 1).getItemNo();
            }
            if (goodsDetail.getItemNo().equals(nextItemNo)) {
                continue;
            }
            int itemSize = itemMap.size();
            // SparseIntArray iterates its keys in ascending order, so the rows of a run come out
            // from lowest to highest price whatever the input order.
            for (int a = 0; a < itemSize; a++) {
                int favPrice = itemMap.keyAt(a);
                int qty = itemMap.valueAt(a);
                SparseArray<String> array;
                array = new SparseArray<>();
                array.put(1, getStringByLength(goodsDetail.getItemNo(), 8));
                StringBuilder sSku = new StringBuilder();
                int j = 0;
                // Colours come from a HashMap, so their order in a row need not match the input.
                // Every third colour closes the row and starts a new array that carries only key
                // 2, so continuation rows have no item number.
                for (Map.Entry<String, Integer> sm : skusMap.get(favPrice).entrySet()) {
                    if (j != 0 && j % 3 == 0) {
                        array.put(2, sSku.toString());
                        list.add(array);
                        array = new SparseArray<>();
                        sSku = new StringBuilder();
                    }
                    // For returns, each quantity gets a minus sign after the star, e.g. red*-2.
                    sSku.append(sm.getKey()).append(String.format("*%s%s", isSell ? "" : "-", sm.getValue())).append(" ");
                    j++;
                }
                array.put(2, sSku.toString());
                // Key 3 joins the total quantity, MoneyUtils.div100 of the price and
                // MoneyUtils.mulNumber100 of price and quantity, all negated for returns. Four
                // colours at one price with quantities 2, 1, 1 and 1 give two rows; the second
                // holds the fourth colour and a quantity of 5 in key 3.
                array.put(3, String.format(isSell ? "%s*%s=%s" : "-%s*%s=-%s", qty, MoneyUtils.div100(favPrice), MoneyUtils.mulNumber100(favPrice, qty)));
                list.add(array);
            }
        }
        return list;
    }

    /**
     * @param goodsDetails 完整的明细
     * @return 合并后的单行打印内容
     */
    protected static List<SparseArray<String>> getHalfGoodsItem(List<OpGoodsEntity> goodsDetails) {
        // Mutates the caller's entities: for display_type 1 the colour field is overwritten with
        // the size, and from here on that value is used for grouping and for key 6.
        for (OpGoodsEntity details : goodsDetails) {
            details.setColor(details.getDisplay_type() == 1 ? details.getSize() : details.getColor());
        }
        // Holds the prices of the current run in first-seen order. A run is a stretch of adjacent
        // entries sharing item number and colour, after the rewrite above.
        Map<Double, Double> skuMap = new LinkedHashMap<>();
        List<SparseArray<String>> list = new ArrayList<>();
        String lastItemNo = "";
        for (int i = 0; i < goodsDetails.size(); i++) {
            OpGoodsEntity value = goodsDetails.get(i);
            String lastSku = String.format("%s/%s", value.getItemNo(), value.getColor());
            if (!lastSku.equals(lastItemNo)) {
                skuMap.clear();
                lastItemNo = lastSku;
            }
            // Quantities are summed per favPrice; two prices merge only if their Double keys are
            // equal.
            Double d = skuMap.get(value.getFavPrice());
            if (d == null) {
                d = 0.0;
            }
            skuMap.put(value.getFavPrice(), d + value.getQty());

            String nextItemNo = "";
            if (i + 1 < goodsDetails.size()) {
                OpGoodsEntity nextValue = goodsDetails.get(i + 1);
                nextItemNo = String.format("%s/%s", nextValue.getItemNo(), nextValue.getColor());
            }
            // Rows are emitted only at the last entry of a run.
            if (lastSku.equals(nextItemNo)) {
                continue;
            }
            // One row per distinct price: key 2 holds the quantity, key 3 the unit price via
            // div100 and key 4 the amount via mulNumber100. Keys 5 to 8 come from the run's last
            // entity, so differing titles, sizes or pictures inside a run are not shown.
            for (Map.Entry<Double, Double> s : skuMap.entrySet()) {
                double k = s.getKey();
                double w = s.getValue();
                SparseArray<String> array;
                array = new SparseArray<>();
                array.put(1, value.getItemNo());
                array.put(2, AppHelper.formatQty(w));
                array.put(3, MoneyUtils.div100(k));
                array.put(4, MoneyUtils.mulNumber100(k, w));
                array.put(5, value.getShort_title());
                array.put(6, value.getColor());
                array.put(7, value.getSize());
                array.put(8, value.getPic());
                list.add(array);
            }
        }
        return list;
    }

    /**
     * Same grouping as getHalfGoodsItem, but by item number only and without changing the input;
     * each row also carries a discount in key 9.
     */
    protected static List<SparseArray<String>> getSpuGoodsItem(List<OpGoodsEntity> goodsDetails) {
        Map<Double, Double> skuMap = new LinkedHashMap<>();
        List<SparseArray<String>> list = new ArrayList<>();
        String lastItemNo = "";
        for (int i = 0; i < goodsDetails.size(); i++) {
            OpGoodsEntity value = goodsDetails.get(i);
            if (!value.getItemNo().equals(lastItemNo)) {
                lastItemNo = value.getItemNo();
                skuMap.clear();
            }
            Double d = skuMap.get(value.getFavPrice());
            if (d == null) {
                d = 0.0;
            }
            skuMap.put(value.getFavPrice(), d + value.getQty());

            String nextItemNo = "";
            if (i + 1 < goodsDetails.size()) {
                nextItemNo = goodsDetails.get(i + 1).getItemNo();
            }
            if (value.getItemNo().equals(nextItemNo)) {
                continue;
            }
            for (Map.Entry<Double, Double> s : skuMap.entrySet()) {
                double k = s.getKey();
                double w = s.getValue();
                // The unit discount is the original price of the run's last entity minus this
                // favPrice; with price 12000, favPrice 10000 and quantity 2, d1 is 2000 and
                // discountAmount 4000 before div100.
                double d1 = value.getPrice() - k;
                //单件优惠不为负
                if (!(d1 > 0)) d1 = 0;
                double discountAmount = d1 * w;

                SparseArray<String> array;
                array = new SparseArray<>();
                array.put(1, value.getItemNo());
                array.put(2, AppHelper.formatQty(w));
                array.put(3, MoneyUtils.div100(k));
                array.put(4, MoneyUtils.mulNumber100(k, w));
                array.put(5, value.getShort_title());
                array.put(6, value.getColor());
                array.put(7, value.getSize());
                array.put(8, value.getPic());
                array.put(9, MoneyUtils.div100(discountAmount));
                list.add(array);
            }
        }
        return list;
    }

    /**
     * Returns new OpGoodsEntity objects instead of string rows, one per item-number run and price,
     * with showType 0 and with colour, size and title copied from the run's last entity.
     */
    protected static List<OpGoodsEntity> getSpuGoodsItem110(List<OpGoodsEntity> goodsDetails) {
        Map<Double, Double> skuMap = new LinkedHashMap<>();
        List<OpGoodsEntity> list = new ArrayList<>();
        String lastItemNo = "";
        for (int i = 0; i < goodsDetails.size(); i++) {
            OpGoodsEntity value = goodsDetails.get(i);
            if (!value.getItemNo().equals(lastItemNo)) {
                lastItemNo = value.getItemNo();
                skuMap.clear();
            }
            Double d = skuMap.get(value.getFavPrice());
            if (d == null) {
                d = 0.0;
            }
            skuMap.put(value.getFavPrice(), d + value.getQty());

            String nextItemNo = "";
            if (i + 1 < goodsDetails.size()) {
                nextItemNo = goodsDetails.get(i + 1).getItemNo();
            }
            if (value.getItemNo().equals(nextItemNo)) {
                continue;
            }
            for (Map.Entry<Double, Double> s : skuMap.entrySet()) {
                double k = s.getKey();
                double w = s.getValue();
                OpGoodsEntity details = new OpGoodsEntity();
                details.setShowType(0);
                details.setItemNo(value.getItemNo());
                details.setColor(value.getColor());
                details.setSize(value.getSize());
                details.setShort_title(value.getShort_title());
                details.setFavPrice(k);
                details.setQty(w);
                list.add(details);
            }
        }
        return list;
    }

    /**
     * @param goodsDetails 完整的明细
     * @return 合并后的多行打印内容
     */
    protected static List<SparseArray<String>> getSkuGoodsItem(List<OpGoodsEntity> goodsDetails, int tempType, boolean isSell, int rowItem) {
        // Builds a size-grid table per item number. On each change of item number it adds a title
        // row only when tempType is 1 (keys 0 item number, 1 title cut or padded to 10 chars, 2 销
        // or 退) and then appends the grid rows from getItemColors.
        List<SparseArray<String>> list = new ArrayList<>();
        String lastItemNo = "";
        for (int i = 0; i < goodsDetails.size(); i++) {
            OpGoodsEntity goodsDetail = goodsDetails.get(i);
            // A new item number is detected only as a change from the previous entry, so input is
            // expected to be grouped by item number.
            if (!lastItemNo.equals(goodsDetail.getItemNo())) {
                lastItemNo = goodsDetail.getItemNo();

                String shortTitle = getStringByLength(goodsDetail.getShort_title(), 10);

                SparseArray<String> array;
                array = new SparseArray<>();
                array.put(0, String.format("%s", lastItemNo));
                array.put(1, String.format("%s", shortTitle));
                array.put(2, String.format("%s", isSell ? "销" : "退"));
                if (tempType == 1) {
                    list.add(array);
                }
                list.addAll(getItemColors(lastItemNo, shortTitle, goodsDetails, isSell, rowItem));
            }
        }
        return list;
    }

    /**
     * Collects the run's distinct sizes and its entries per colour, then slices the sizes into
     * pages of rowItem columns. Each page adds a header row from getItemSize followed by the price
     * rows of every colour from getItemSkus. rowItem must be positive because it is used as a
     * divisor.
     */
    private static List<SparseArray<String>> getItemColors(String itemNo, String shortTitle, List<OpGoodsEntity> goodsDetails, boolean isSell, int rowItem) {
        /*获取当前打印款号的尺码集合*/
        Map<String, String> itemSizes = new LinkedHashMap<>();
        /*获取当前打印款号的颜色集合*/
        Map<String, List<OpGoodsEntity>> itemColors = new LinkedHashMap<>();
        /*遍历当前打印款号的明细*/
        int num = 0;
        // The scan stops at the first non-matching entry after a match, so only the first adjacent
        // run of itemNo in the whole list is read.
        for (OpGoodsEntity value : goodsDetails) {
            if (itemNo.equals(value.getItemNo())) {
                // Sizes are keyed by size plus goods id, so the same size label under two goods
                // ids yields two columns with the same heading.
                itemSizes.put(value.getSize() + value.getGid(), value.getSize());
                if (itemColors.containsKey(value.getColor())) {
                    List<OpGoodsEntity> list = itemColors.get(value.getColor());
                    list.add(value);
                }
                else {
                    List<OpGoodsEntity> list = new ArrayList<>();
                    list.add(value);
                    itemColors.put(value.getColor(), list);
                }
                num++;
            }
            if (!itemNo.equals(value.getItemNo()) && num > 0) {
                break;
            }
        }
        List<Map.Entry<String, String>> entrySet = new ArrayList<>(itemSizes.entrySet());
        // Column order is whatever AppHelper.collectionsMap leaves in entrySet; itemSizes itself
        // keeps insertion order.
        AppHelper.collectionsMap(entrySet);

        List<SparseArray<String>> list = new ArrayList<>();
        int sizePage = itemSizes.size();
        int div = sizePage / rowItem;
        int mod = sizePage % rowItem;
        // n is the ceiling of sizes divided by rowItem: 7 sizes with rowItem 5 give div 1 and mod
        // 2, so two pages cover positions 0-4 and 5-9.
        int n = div;//打印次数
        if (mod > 0) {
            n++;
        }
        for (int i = 0; i < n; i++) {
            //尺码列表
            int sPosition = i * rowItem;
            // ePosition may pass the number of sizes; getItemSize and getItemSkus fill those
            // columns with empty strings.
            int ePosition = (i + 1) * rowItem;
            list.add(getItemSize(entrySet, sPosition, ePosition));
            //获取全部颜色包含下的SKU明细
            for (String color : itemColors.keySet()) {
                list.addAll(getItemSkus(itemColors.get(color), entrySet, sPosition, ePosition, itemNo, shortTitle, isSell));
            }
        }

        return list;
    }

    /**
     * Within one colour, entries are bucketed by favPrice into ColorsItem objects so that each
     * price gets its own row; a null colour list yields no rows.
     */
    private static List<SparseArray<String>> getItemSkus(List<OpGoodsEntity> colorSkus, List<Map.Entry<String, String>> itemSizes, int sPosition, int ePosition, String itemNo, String shortTitle, boolean isSell) {
        List<SparseArray<String>> list = new ArrayList<>();
        if (colorSkus == null) {
            return list;
        }
        Map<Double, ColorsItem> map = new LinkedHashMap<>();
        for (OpGoodsEntity colorSku : colorSkus) {
            // The first entry at a price creates the ColorsItem with its original price, and later
            // entries at the same price are passed to setCalcSizes on it.
            if (map.containsKey(colorSku.getFavPrice())) {
                ColorsItem priceItem = map.get(colorSku.getFavPrice());
                priceItem.setCalcSizes(colorSku.getSize(), colorSku.getQty());
            }
            else {
                ColorsItem priceItem = new ColorsItem(colorSku.getColor(), colorSku.getSize(), colorSku.getQty(), colorSku.getPrice());
                map.put(colorSku.getFavPrice(), priceItem);
            }
        }
        int sizeCount = itemSizes.size();
        for (Double price : map.keySet()) {
            ColorsItem colorI = map.get(price);
            if (colorI != null) {
                //一个颜色下会存在一个或者多个价格，因为尺码不同价格不同，为了每个价格下的数量只单独占一行所有跳转
                //某一款某一颜色下存在不同价格，则将不同价格分在不同行
                double tQty = 0;
                // Sums only the sizes inside the current page window, matched by size label.
                for (int i = sPosition; i < ePosition; i++) {
                    if (i < sizeCount) {
                        Map.Entry<String, String> entry = itemSizes.get(i);
                        String key = entry.getValue();
                        if (colorI.getSizes().containsKey(key)) {
                            tQty += colorI.getSizes().get(key);
                        }
                    }
                }
                // The discount per piece is the ColorsItem's original price minus this favPrice,
                // floored at zero, multiplied by the page quantity.
                double d = colorI.getPrice() - price;
                if (!(d > 0)) d = 0;
                double tDisAmount = d * tQty;

                SparseArray<String> array;
                // Column keys match getItemSize: 1 blank sequence, 2 item, 3 title, 4 quantity, 5
                // unit price, 6 amount, 7 discount, 8 minus sign for returns, 9 colour.
                array = new SparseArray<>();
                array.put(1, "");
                array.put(2, itemNo);
                array.put(3, shortTitle);
                array.put(4, AppHelper.formatQty(tQty));
                array.put(5, MoneyUtils.div100(price));
                array.put(6, MoneyUtils.mulNumber100(price, tQty));
                array.put(7, MoneyUtils.div100(tDisAmount));
                array.put(8, isSell ? "" : "-");
                array.put(9, colorI.getColor());
                for (int i = sPosition; i < ePosition; i++) {
                    // Size columns always start at key 10 whatever the page; with rowItem 5, the
                    // second page maps positions 5-9 to keys 10-14.
                    int k = i + 10 - sPosition;
                    if (i < sizeCount) {
                        Map.Entry<String, String> entry = itemSizes.get(i);
                        String key = entry.getValue();
                        if (colorI.getSizes().containsKey(key)) {
                            Double qty = colorI.getSizes().get(key);
                            array.put(k, AppHelper.formatQty(qty));
                            tQty += qty;
                        }
                        else {
                            array.put(k, "");
                        }
                    }
                    else {
                        array.put(k, "");
                    }
                }
                if (tQty > 0) {//有数量的才打印
                    list.add(array);
                }
            }
        }

        return list;
    }

    /**
     * Header row for one size page, using the same keys as the getItemSkus rows so header and data
     * share columns; positions beyond the size list are blank.
     */
    private static SparseArray<String> getItemSize(List<Map.Entry<String, String>> itemSizes, int sPosition, int ePosition) {
        int sizeCount = itemSizes.size();
        SparseArray<String> array;
        array = new SparseArray<>();
        array.put(1, "序号");
        array.put(2, "款号");
        array.put(3, "标题");
        array.put(4, "数量");
        array.put(5, "单价");
        array.put(6, "金额");
        array.put(7, "已优惠");
        array.put(8, "");//退货标志
        array.put(9, "颜色");
        for (int i = sPosition; i < ePosition; i++) {
            int j = i + 10 - sPosition;
            if (i < sizeCount) {
                Map.Entry<String, String> entry = itemSizes.get(i);
                String key = entry.getValue();
                array.put(j, key);
            }
            else {
                array.put(j, "");
            }
        }
        return array;
    }

    /**
     * Concatenates each command's toTscString output in list order. Null entries, which
     * convertCmdByObject produces for unknown keywords, fail every instanceof test and are
     * skipped.
     */
    protected String convertCmdByString(List<Object> cmdList) {
        StringBuilder sCmd = new StringBuilder();
        for (Object objCmd : cmdList) {
            String sCustom = null;
            if (objCmd instanceof TextCmd) {
                sCustom = ((TextCmd) objCmd).toTscString();
            }
            else if (objCmd instanceof QrcodeCmd) {
                sCustom = ((QrcodeCmd) objCmd).toTscString();
            }
            else if (objCmd instanceof BarCmd) {
                sCustom = ((BarCmd) objCmd).toTscString();
            }
            // A type not handled above leaves sCustom null, and nothing is appended for it.
            if (sCustom != null) {
                sCmd.append(sCustom);
            }
        }
        return sCmd.toString();
    }

    /**
     * Unlike convertCmdByString, an unrecognised or null entry is not skipped: a null View is
     * added, so the result keeps one entry per input.
     */
    protected List<View> convertViewByString(List<Object> cmdList, Activity activity) {
        List<View> cmdLists = new ArrayList<>();
        for (Object objCmd : cmdList) {
            View view = null;
            if (objCmd instanceof TextCmd) {
                view = ((TextCmd) objCmd).toViewString(activity);
            }
            else if (objCmd instanceof QrcodeCmd) {
                view = ((QrcodeCmd) objCmd).toViewString(activity);
            }
            else if (objCmd instanceof BarCmd) {
                view = ((BarCmd) objCmd).toViewString(activity);
            }
            cmdLists.add(view);
        }
        return cmdLists;
    }

    /**
     * Each string is a comma-separated command whose first field selects TEXT, QRCODE or BAR, and
     * any other keyword adds null. Fields are positional, so a value containing a comma shifts all
     * later fields.
     */
    protected List<Object> convertCmdByObject(List<String> viewList, String orientation) {
        List<Object> cmdList = new ArrayList<>();
        //按逗号拆分并解析为指令对象
        for (String sItem : viewList) {
            String[] child = sItem.split(",");
            // String.split drops trailing empty fields, so a string made only of commas yields an
            // empty array and is skipped here.
            if (child.length > 0) {
                Object cmd = null;
                if (TextUtils.equals(child[0], "TEXT")) {
                    cmd = convertTextCmd(child);
                }
                else if (TextUtils.equals(child[0], "QRCODE")) {
                    cmd = convertQrcodeCmd(child);
                }
                else if (TextUtils.equals(child[0], "BAR")) {
                    cmd = convertBarCmd(child, orientation);
                }
                cmdList.add(cmd);
            }
        }

        return cmdList;
    }

    /**
     * Needs at least twelve fields, the keyword plus eleven values; fewer makes the indexing throw
     * ArrayIndexOutOfBoundsException.
     */
    protected TextCmd convertTextCmd(String[] str) {
        return new TextCmd(str[1], str[2], str[3], str[4], str[5], str[6], str[7], str[8], str[9], str[10], str[11]);
    }

    /**
     * Needs the keyword plus eight values.
     */
    protected QrcodeCmd convertQrcodeCmd(String[] str) {
        return new QrcodeCmd(str[1], str[2], str[3], str[4], str[5], str[6], str[7], str[8]);
    }

    /**
     * Needs the keyword plus four values; orientation comes from the caller, not from the string.
     */
    protected BarCmd convertBarCmd(String[] str, String orientation) {
        return new BarCmd(str[1], str[2], str[3], str[4], orientation);
    }

    protected String addAlign(String align) {
        return align + "\n";
    }

    protected String addBold(int bold) {
        return "SETBOLD " + bold + "\n";
    }

    /**
     * Produces the same text as addAlign followed by addBold, in one string.
     */
    protected String addTypeface(String align, int bold) {
        return align + "\n" +
                "SETBOLD " + bold + "\n";
    }

    /**
     * Start and end share y, so the line is horizontal; the end x and the final value are fixed in
     * the string.
     */
    protected String addLine(int x, int y) {
        return "LINE " + x + " " + y + " 820 " + y + " 3\n";
    }

    /**
     * Emits its own SETBOLD 1 and SETMAG 1 1 so the dash row does not depend on earlier style
     * commands.
     */
    protected String add80DottedLine(int x, int y) {
        return "SETBOLD 1\n" +
                "SETMAG 1 1\n" +
                "TEXT 0 24 " + x + " " + y + " - - - - - - - - - - - - - - - - - - - - - - - - \n";
    }

    /**
     * Same as add80DottedLine, with a longer dash row.
     */
    protected String add110DottedLine(int x, int y) {
        return "SETBOLD 1\n" +
                "SETMAG 1 1\n" +
                "TEXT 0 24 " + x + " " + y + " - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - \n";
    }

    /**
     * Each text helper emits its own SETMAG before TEXT, so size never carries over from the
     * previous helper call. The Small, Middle and Large families differ only in the two font
     * arguments, and the XL and XXL variants only in magnification 2 or 3.
     */
    protected String addText_Font_Small(int x, int y, String text) {
        return "SETMAG 1 1\n" +
                "TEXT 0 16 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_SmallXL(int x, int y, String text) {
        return "SETMAG 2 2\n" +
                "TEXT 0 16 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_SmallXXL(int x, int y, String text) {
        return "SETMAG 3 3\n" +
                "TEXT 0 16 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_Middle(int x, int y, String text) {
        return "SETMAG 1 1\n" +
                "TEXT 55 7 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_MiddleXL(int x, int y, String text) {
        return "SETMAG 2 2\n" +
                "TEXT 55 7 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_MiddleXXL(int x, int y, String text) {
        return "SETMAG 3 3\n" +
                "TEXT 55 7 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_Large(int x, int y, String text) {
        return "SETMAG 1 1\n" +
                "TEXT 0 24 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_LargeXL(int x, int y, String text) {
        return "SETMAG 2 2\n" +
                "TEXT 0 24 " + x + " " + y + " " + text + "\n";
    }

    protected String addText_Font_LargeXXL(int x, int y, String text) {
        return "SETMAG 3 3\n" +
                "TEXT 0 24 " + x + " " + y + " " + text + "\n";
    }

    /**
     * Multi-line QR command ending in ENDQR with no line terminator, unlike the other builders, so
     * a command appended directly after it shares its line; level is written just before A,.
     */
    protected String addQRCode(int x, int y, int scale, String level, String text) {
        return "BARCODE QR " + x + " " + y + " M 2 U " + scale + "\r\n" +
                level + "A," + text + "\r\n" +
                "ENDQR";
    }

    /**
     * Barcode command with fixed parameters before x and y; the text is appended unquoted.
     */
    protected String addBarCode(int x, int y, String text) {
        return "B 128 1 1 55 " + x + " " + y + " " + text + "\n";
    }

    /**
     * Page envelope with three bracketed placeholders that this method leaves unfilled; they must
     * be replaced before the text is sent.
     */
    protected String XPPrinter() {
        return "! 0 200 200 [spec_height] 1\n" +
                "PAGE-WIDTH [page_width]\n" +
                "[print_item]\n" +
                "PRINT\n";
    }

    /**
     * Maps each order line to one OpGoodsEntity in the same order, without merging. The original
     * price goes to price and the actual price to favPrice, the field the grouping helpers total
     * by.
     */
    protected static List<OpGoodsEntity> detailByGoods(List<OrderGoodsBean> orderGoods) {
        List<OpGoodsEntity> detailList = new ArrayList<>();
        for (OrderGoodsBean goods : orderGoods) {
            OpGoodsEntity details = new OpGoodsEntity();
            details.setSkuId(goods.getSku_id());
            details.setGid(goods.getShops_goods_id());
            details.setItemNo(goods.getItem_no());
            details.setPic(goods.getPic());
            details.setShort_title(goods.getShort_title());
            details.setProperties_name(goods.getProperties_name());
            details.setDisplay_type(goods.getDisplay_type());
            details.setColor(goods.getColor());
            details.setSize(goods.getSize());
            details.setPrice(goods.getOriginal_price());
            details.setFavPrice(goods.getPrice());
            details.setQty(goods.getNum());
            detailList.add(details);
        }
        return detailList;
    }

    /*将字符串转成byte[]*/
    protected static byte[] strTobytes(String str) {
        // Returns null only when GBK is unsupported; characters GBK cannot represent are replaced
        // by String.getBytes rather than causing an exception.
        byte[] result = null;
        try {
            byte[] sourceByte = str.getBytes(StandardCharsets.UTF_8);
            str = new String(sourceByte, StandardCharsets.UTF_8);

            result = str.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Breaks text into lines whose width stays below splitLenth units, counting Chinese characters
     * and the listed full-width punctuation as 2 and everything else as 1. Spaces are removed
     * first. Breaks are marked with ### and then split on, so text already containing ### is split
     * there too.
     */
    protected static String[] splitStringByBytes(String text, int splitLenth) {
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        char[] sChars = text.replace(" ", "").replace("\r\n\t", "").toCharArray();
        StringBuilder result = new StringBuilder();
        //是否是中文字符
        Pattern mIsChinese = Pattern.compile("[\u4e00-\u9fa5]");
        //是否是中文符号
        Pattern isSymbol = Pattern.compile(
                "[\\uFF01]|" +
                        "[\\uFF0C-\\uFF0E]|" +
                        "[\\uFF1A-\\uFF1B]|" +
                        "[\\uFF1F]|" +
                        "[\\uFF08-\\uFF09]|" +
                        "[\\u3001-\\u3002]|" +
                        "[\\u3010-\\u3011]|" +
                        "[\\u201C-\\u201D]|" +
                        "[\\u2013-\\u2014]|" +
                        "[\\u2018-\\u2019]|" +
                        "[\\u2026]|" +
                        "[\\u3008-\\u300F]|" +
                        "[\\u3014-\\u3015]");
        // 字节大于设定长度，那么插入一个分页标识符，外部就可以通过特殊符号拆分字符串了
        //当前行字节长度，英文：1，中文2，中文标点2
        int currentLen = 0;
        // With splitLenth 5 and "ab中cd": a→1, b→2, 中 fits (4<5)→4; c makes 5, which is not below
        // 5, so ### goes before c and the count restarts at 1; d→2. The result is ["ab中", "cd"].
        for (char sChar : sChars) {
            Matcher matcher = mIsChinese.matcher(String.valueOf(sChar));
            Matcher matcherSymbol = isSymbol.matcher(String.valueOf(sChar));
            if (matcher.find() || matcherSymbol.find()) {
                //当前中文所占宽度
                int currentWidth = currentLen + 2;
                if (currentWidth < splitLenth) {
                    result.append(sChar);
                    currentLen += 2;
                    continue;
                }
                // A wide character that does not fit adds 1 here and 1 more below, so it always
                // starts a new line.
                currentLen++;
            }
            if (++currentLen < splitLenth) {
                result.append(sChar);
            }
            else {
                result.append("###");
                result.append(sChar);
                // The new line's count is 2 for a Chinese character but 1 for full-width
                // punctuation, because only mIsChinese is tested here.
                currentLen = mIsChinese.matcher(String.valueOf(sChar)).find() ? 2 : 1;
            }
        }
        //拆分后的结果
        String[] split = result.toString().split("###");
        return split;
    }

    /**
     * Same algorithm as splitStringByBytes, but spaces and line breaks are kept and counted as
     * ordinary one-unit characters.
     */
    protected static String[] splitStringByBytes2(String text, int splitLenth) {
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        char[] sChars = text.toCharArray();
        StringBuilder result = new StringBuilder();
        //是否是中文字符
        Pattern mIsChinese = Pattern.compile("[\u4e00-\u9fa5]");
        //是否是中文符号
        Pattern isSymbol = Pattern.compile(
                "[\\uFF01]|" +
                        "[\\uFF0C-\\uFF0E]|" +
                        "[\\uFF1A-\\uFF1B]|" +
                        "[\\uFF1F]|" +
                        "[\\uFF08-\\uFF09]|" +
                        "[\\u3001-\\u3002]|" +
                        "[\\u3010-\\u3011]|" +
                        "[\\u201C-\\u201D]|" +
                        "[\\u2013-\\u2014]|" +
                        "[\\u2018-\\u2019]|" +
                        "[\\u2026]|" +
                        "[\\u3008-\\u300F]|" +
                        "[\\u3014-\\u3015]");
        // 字节大于设定长度，那么插入一个分页标识符，外部就可以通过特殊符号拆分字符串了
        //当前行字节长度，英文：1，中文2，中文标点2
        int currentLen = 0;
        for (char sChar : sChars) {
            Matcher matcher = mIsChinese.matcher(String.valueOf(sChar));
            Matcher matcherSymbol = isSymbol.matcher(String.valueOf(sChar));
            if (matcher.find() || matcherSymbol.find()) {
                //当前中文所占宽度
                int currentWidth = currentLen + 2;
                if (currentWidth < splitLenth) {
                    result.append(sChar);
                    currentLen += 2;
                    continue;
                }
                currentLen++;
            }
            if (++currentLen < splitLenth) {
                result.append(sChar);
            }
            else {
                result.append("###");
                result.append(sChar);
                currentLen = mIsChinese.matcher(String.valueOf(sChar)).find() ? 2 : 1;
            }
        }
        //拆分后的结果
        String[] split = result.toString().split("###");
        return split;
    }

    /**
     * Uses the width counting of splitStringByBytes, with spaces removed, but returns only the
     * first line and drops the rest; with splitLenth 5, "ab中cd" gives "ab中".
     */
    protected static String substringByByte(String text, int splitLenth) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        char[] sChars = text.replace(" ", "").replace("\r\n\t", "").toCharArray();
        StringBuilder result = new StringBuilder();
        //是否是中文字符
        Pattern mIsChinese = Pattern.compile("[\u4e00-\u9fa5]");
        //是否是中文符号
        Pattern isSymbol = Pattern.compile(
                "[\\uFF01]|" +
                        "[\\uFF0C-\\uFF0E]|" +
                        "[\\uFF1A-\\uFF1B]|" +
                        "[\\uFF1F]|" +
                        "[\\uFF08-\\uFF09]|" +
                        "[\\u3001-\\u3002]|" +
                        "[\\u3010-\\u3011]|" +
                        "[\\u201C-\\u201D]|" +
                        "[\\u2013-\\u2014]|" +
                        "[\\u2018-\\u2019]|" +
                        "[\\u2026]|" +
                        "[\\u3008-\\u300F]|" +
                        "[\\u3014-\\u3015]");
        // 字节达到设定长度时截断
        //当前行字节长度，英文：1，中文2，中文标点2
        int currentLen = 0;
        for (char sChar : sChars) {
            Matcher matcher = mIsChinese.matcher(String.valueOf(sChar));
            Matcher matcherSymbol = isSymbol.matcher(String.valueOf(sChar));
            if (matcher.find() || matcherSymbol.find()) {
                //当前中文所占宽度
                int currentWidth = currentLen + 2;
                if (currentWidth < splitLenth) {
                    result.append(sChar);
                    currentLen += 2;
                    continue;
                }
                currentLen++;
            }
            // The character that brings the count to splitLenth is left out, and the loop stops at
            // it.
            if (++currentLen >= splitLenth) {
                break;
            }
            result.append(sChar);
        }
        return result.toString();
    }

    /**
     * 将字符串截断或用空格补齐到指定长度
     */
    protected static String getStringByLength(String content, int maxLength) {
        // Counts Java chars, not display width. ("AB", 4) gives "AB  " and ("ABCDE", 4) gives
        // "ABCD". With maxLength 0 or less the content is returned unchanged, even when null.
        if (maxLength > 0) {
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            int length = content.length();
            if (length > maxLength) {
                content = content.substring(0, maxLength);
            }
            else {
                int needLength = maxLength - length;
                StringBuilder contentBuilder = new StringBuilder(content);
                for (int i = 0; i < needLength; i++) {
                    contentBuilder.append(" ");
                }
                content = contentBuilder.toString();
            }
        }
        return content;
    }

    /**
     * Cuts title to fit length pixels at font width 1, then returns the cut text under "content"
     * and offset plus the centring shift under "offset". With length 100 and title "AB中" the width
     * is 48, so "offset" becomes offset + 26.
     */
    protected Map<String, Object> getSubstringMap(String title, int offset, int length) {
        Map<String, Object> substrings = new HashMap<>();
        String substring = getTruncatedContent(title, length, 1);
        int originX = offset;
        int bestX = getXOffset(substring, length, 1, 1);
        substrings.put("offset", originX + bestX);
        substrings.put("content", substring);
        return substrings;
    }

    /**
     * Width is the sum of getCharWidth over the content. Alignment 0 is left, 1 centre and 2
     * right, and any other value returns 0. The result is negative when the content is wider than
     * labelWidth, and integer division rounds the centre offset toward zero.
     */
    public static int getXOffset(String content, int labelWidth, int fontWidth, int alignment) {
        int contentWidth = 0;
        for (int i = 0; i < content.length(); i++) {
            contentWidth += getCharWidth(content.charAt(i), fontWidth);
        }
        int xOffset = 0;
        switch (alignment) {
            case 0: // 左对齐
                xOffset = 0;
                break;
            case 1: // 居中
                xOffset = (labelWidth - contentWidth) / 2;
                break;
            case 2: // 右对齐
                xOffset = labelWidth - contentWidth;
                break;
        }
        return xOffset;
    }

    /**
     * Keeps the longest prefix whose summed width stays within labelWidth. With labelWidth 40 and
     * font width 1, "中A中" costs 24 and then 36; the third character would reach 60, so "中A" is
     * returned.
     */
    public static String getTruncatedContent(String content, int labelWidth, int fontWidth) {
        if (content == null || content.isEmpty() || labelWidth <= 0) {
            return "";
        }
        int accumulatedWidth = 0;
        int endIndex = 0;
        for (int i = 0; i < content.length(); i++) {
            char ch = content.charAt(i);
            int charWidth = getCharWidth(ch, fontWidth);
            if ((accumulatedWidth + charWidth) > labelWidth) {
                break;
            }
            accumulatedWidth += charWidth;
            endIndex = i + 1;
        }
        if (endIndex == 0 && content.length() > 0) {
            return "";
        }
        return content.substring(0, endIndex);
    }

    /**
     * CJK ideographs from U+4E00 to U+9FA5 and the U+FF00–U+FFEF block count 24 per font-width
     * unit, everything else 12. Only a single char is checked, so a surrogate pair counts as two
     * narrow characters.
     */
    private static int getCharWidth(char ch, int fontWidth) {
        if ((ch >= '\u4E00' && ch <= '\u9FA5') || (ch >= '\uFF00' && ch <= '\uFFEF')) {
            return 24 * fontWidth; // 中文字符及全角符号宽度
        }
        else {
            return 12 * fontWidth; // 英文字符及半角符号宽度
        }
    }

    /**
     * Lays bitmaps side by side on a white canvas that is 92 pixels wide per bitmap and takes its
     * height and config from the first bitmap. Each bitmap starts 18 pixels after the previous
     * one's right edge, and anything beyond the canvas is clipped. An empty list throws on get(0).
     */
    protected Bitmap mergeBitmap(List<Bitmap> bitmapList) {
        if (bitmapList == null) {
            return null;
        }
        int width = bitmapList.size() * 92;
        Bitmap bitmap = Bitmap.createBitmap(width, bitmapList.get(0).getHeight(), bitmapList.get(0).getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int left = 0;
        for (int i = 0; i < bitmapList.size(); i++) {
            canvas.drawBitmap(bitmapList.get(i), left, 0, null);
            left += bitmapList.get(i).getWidth() + 18;
        }
        return bitmap;
    }

    /**
     * Encodes url with error-correction level L, no margin and the charset constant from Glide's
     * Key, and trims the white border with deleteWhite. It then scales the result to 80 by 80
     * whatever width and height were asked for, so those only set the encoder's resolution.
     * Returns null for a null or empty url or on WriterException.
     */
    protected Bitmap createQRCodeImage(String url, int width, int height) {
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }

        // 生成二维矩阵
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hst.put(EncodeHintType.CHARACTER_SET, Key.CHARSET);// 设置二维码字符编码
        hst.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width,
                    height, hst);
            matrix = deleteWhite(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int[] pixels = new int[width * height];
        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Row-major fill with stride w: dark modules become opaque black and all others opaque
        // white, matching setPixels below, which reads with the same stride.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * w + x] = 0xff000000;
                }
                else {
                    pixels[y * w + x] = 0xffffffff;
                }

            }
        }

        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        // Scale factors map the cropped size onto newSize on each axis independently, so a
        // non-square crop is stretched to a square.
        int newSize = 80;
        Matrix sMatrix = new Matrix();
        sMatrix.postScale((float) newSize / (float) bitmap.getWidth(), (float) newSize / (float) bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, sMatrix, true);
    }

    /**
     * Same pipeline as createQRCodeImage, but static, with an explicit UTF-8 charset and a final
     * size of 60 by 60.
     */
    public static Bitmap createQRCodeImageShare(String url, int width, int height) {
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }

        // 生成二维矩阵
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置二维码字符编码
        hst.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width,
                    height, hst);
            matrix = deleteWhite(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int[] pixels = new int[width * height];
        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * w + x] = 0xff000000;
                }
                else {
                    pixels[y * w + x] = 0xffffffff;
                }

            }
        }

        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        int newSize = 60;
        Matrix sMatrix = new Matrix();
        sMatrix.postScale((float) newSize / (float) bitmap.getWidth(), (float) newSize / (float) bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, sMatrix, true);
    }

    /**
     * getEnclosingRectangle returns the left, top, width and height of the set modules; copying
     * that window into a new matrix drops the surrounding white.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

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
     * Appends blankNum spaces; zero or a negative count appends nothing.
     */
    protected static void appandAndBlank(StringBuilder sb, int blankNum) {
        if (blankNum > 0) {
            for (int j = 0; j < blankNum; j++) {
                sb.append(" ");
            }
        }
    }

    /**
     * Returns pageWidth minus 12 units per GBK byte times bold, which puts the text's right edge
     * at pageWidth under that width model. With pageWidth 560, text "AB中" (4 GBK bytes) and bold 1
     * the result is 512. Null text, empty text or an encoding failure returns 0.
     */
    protected int getXForText(String text, int pageWidth, int bold) {
        int x = 0;
        int len = 0;
        if (text == null) {
            return x;
        }
        try {
            len = text.getBytes("GBK").length;
            Log.d("TEXT X", "getXForText: " + text + "(" + pageWidth + ") : " + len);
            if (len > 0) {
                x = pageWidth - (len * 12 * bold);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("TEXT X", "getXForText: " + text + "(" + pageWidth + ") : " + x);
        return x;
    }

    /**
     * Puts ### between characters, so splitting on ### gives one character per piece; "ABC"
     * becomes "A###B###C", and null or empty input gives "".
     */
    protected static String verticalText(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(text.charAt(i));
            if (i < text.length() - 1) {
                sb.append("###");
            }
        }
        return sb.toString();
    }
}

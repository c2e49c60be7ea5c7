/*
 * Renders an order as a scaled on-screen image built from Android views, laid out by a print
 * template instead of being sent to a printer. The constructor loads the order into fields
 * inherited from DraftPrinter. beanToView then loads the template and copies its page geometry
 * into fields. On the UI thread it fills placeholders in the header and bottom commands and adds
 * them to a scaled CoordinateFrameLayout. Next, one of three table builders, chosen from model
 * type and direction, draws the goods rows, and the bottom block is shifted to sit under them.
 * Every builder draws the sale rows, then the refund rows, then grid bars through
 * verticalTableCenter, then one TextCmd view per cell.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.impl.TemplateImpl;
import com.frame.core.model.devices.TemplateConfigureModel;
import com.frame.core.model.devices.TemplateDetailModel;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.custom.BarCmd;
import com.tellelin.lib.bluetooth.custom.QrcodeCmd;
import com.tellelin.lib.bluetooth.custom.TextCmd;
import com.tellelin.lib.bluetooth.printer.TSC.XYTestTscPrinter;
import com.tellelin.lib.bluetooth.printer.base.DraftPrinter;
import com.tellelin.lib.widget.CoordinateFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Reuses DraftPrinter's order fields and its text-fitting helpers, and turns each command into a
 * View through toViewString instead of printer bytes.
 */
public class BeanToViewUtil3 extends DraftPrinter {

    /**
     * Set again on every beanToView call. The page and table builders below read it, together with
     * configure and the size fields, so they only work after beanToView has filled them.
     */
    private TemplateDetailModel templateBean;
    private TemplateConfigureModel configure;
    private int pageWidth;
    private int pageHeight;
    /**
     * Template header height. Every table row's y is counted from here.
     */
    private int headerHeight;
    /**
     * Tail height plus bottom height from the template, used only to work out how far the bottom
     * block is moved up.
     */
    private int tailHeight;
    private int itemHeight;
    private int modelType;
    private boolean isMultiType;
    private List<View> headerCmd;
    private List<View> bottomCmd;
    /**
     * Template columns whose key is "size", in column order. getVerticalTableColumnSpu refills it
     * and buildHorizontalOrderSkuPage reads it, so that call order matters.
     */
    private List<TextCmd> sizeList = new ArrayList<>();
    /**
     * Carried across rows in the SKU builder: a style row sets it and the detail rows after it
     * read it to decide the quantity sign.
     */
    private boolean isSell = false;
    /**
     * Running row number for the horizontal builder, reset to 0 at the start of each build.
     */
    private int serialNumber = 0;
    /**
     * Table height in page units (rows × itemHeight), written by verticalTableCenter and read
     * afterwards to position the bottom block.
     */
    private int goodsTotalH;

    /**
     * Only the order detail is needed. A blank MachineBean is passed to the superclass, and
     * setMergeDetailsInfo fills the inherited fields that the builders read.
     */
    public BeanToViewUtil3(OrderDetailEntity orderDetail) {
        super(new MachineBean());
        setMergeDetailsInfo(orderDetail);
    }

    /**
     * Nothing is drawn when no template can be found. The rest of the work is posted to the UI
     * thread, so views are added to contentLayout after this method has already returned.
     */
    public void beanToView(Activity activity, LinearLayout contentLayout, ShareTemplateBean templateId) {
        templateBean = TemplateImpl.instance().getTemplateDetail(templateId.getTempId());
        templateBean = getLocalTemplateDetail(templateId.getTempId());
        if (templateBean == null) {
            Toaster.showLong("请先设置要打印的自定义分享模板");
            return;
        }
        configure = templateBean.getConfigure();
        pageWidth = templateBean.getConfigure().getPage_w();
        pageHeight = templateBean.getConfigure().getPage_h();
        headerHeight = templateBean.getConfigure().getHeader_height();
        // Tail and bottom together form the block that follows the table.
        tailHeight = templateBean.getConfigure().getTail_height() + templateBean.getConfigure().getBottom_height();
        itemHeight = templateBean.getConfigure().getTable_line_height();
        modelType = templateBean.getModel_type();
        isMultiType = AppHelper.isMultiType();
        isSell = false;

        // All View creation and addView calls happen inside this runnable, using the fields set
        // above.
        activity.runOnUiThread(() -> {
            Map<String, List<Object>> mapData = applyPlaceholders(templateBean);
            headerCmd = convertViewByString(mapData.get("headerListObject"), activity);
            bottomCmd = convertViewByString(mapData.get("bottomListObject"), activity);
            // 按屏幕宽度计算缩放比例
            int width = BaseApplication.isPad() ? PixelUtil.getSpecScreenW() / 2 : PixelUtil.getScreenW();
            // Example: a 1080 px screen with dp2px(40) = 120 and pageWidth 800 gives (1080 − 120)
            // / 800 = 1.2. The page keeps 40 dp of horizontal margin at any template width.
            float scale = (float) (width - SizeUtils.dp2px(40)) / pageWidth;
            CoordinateFrameLayout contentFrameLayout = createRootFrameLayout(activity);
            contentFrameLayout.setScaleFactor(scale);
            contentLayout.addView(contentFrameLayout);
            // 头部
            for (View view : headerCmd) {
                if (Objects.nonNull(view)) {
                    contentFrameLayout.addView(view);
                }
            }
            // 明细

            try {
                // 竖单sku
                if (modelType == 1 && configure.getDirection() == 1) {
                    buildVerticalOrderSkuPage(activity, contentFrameLayout);
                }
                // 竖单spu
                else if (modelType == 2 && configure.getDirection() == 1) {
                    buildVerticalOrderSpuPage(activity, contentFrameLayout);
                }
                // 横单
                else if (modelType == 1 && configure.getDirection() == 2) {
                    buildHorizontalOrderSkuPage(activity, contentFrameLayout);
                } else if (modelType == 2 && configure.getDirection() == 2) {
                    buildVerticalOrderSpuPage(activity, contentFrameLayout);
                }
            } catch (Exception e) {
                Toaster.showLong(e.getMessage());
                e.printStackTrace();
            }

            // 尾部
            CoordinateFrameLayout bottomFrameLayout = createRootFrameLayout(activity);
            // Moves the bottom block up by the page height that the header, tail and table rows
            // leave unused. Example: pageHeight 1000, header 200, tail 150 and goodsTotalH 300
            // give Y = −350. The tail then follows the last row instead of the page foot.
            bottomFrameLayout.setY(-(pageHeight - headerHeight - tailHeight - goodsTotalH));
            for (View view : bottomCmd) {
                if (Objects.nonNull(view)) {
                    bottomFrameLayout.addView(view);
                }
            }
            contentFrameLayout.addView(bottomFrameLayout);
        });
    }

    //竖单sku
    private void buildVerticalOrderSkuPage(Activity context, FrameLayout parent) throws Exception {
        List<SparseArray<String>> saleList = null;
        List<SparseArray<String>> refundList = null;
        List<SparseArray<String>> dataList = new ArrayList<>();

        if (sellOpGoods != null) {
            // Sale rows go first, so every index at or past saleList.size() is a refund row.
            saleList = getSkuGoodsItem(sellOpGoods, 1, true, 6);
            dataList.addAll(saleList);
        }
        if (refundOpGoods != null) {
            refundList = getSkuGoodsItem(refundOpGoods, 1, false, 6);
            dataList.addAll(refundList);
        }

        // Must run before the bottom block is placed, because it sets goodsTotalH.
        verticalTableCenter(context, parent, dataList);

        for (int i = 0; i < dataList.size(); i++) {
            SparseArray<String> maps = dataList.get(i);
            String flag2 = "";
            // When there are no sale goods at all, every row is treated as a refund row.
            if (saleList == null || i >= saleList.size()) {
                flag2 = "-";
            }

            // Example: headerHeight 200, itemHeight 40, i = 3 gives y = 330. Each row moves down
            // one itemHeight, with a fixed 10-unit top padding.
            int y = headerHeight + (i * itemHeight) + 10;
            // 款号
            if (maps.size() == 3) {
                // isSell stays set for the detail rows that follow, until the next style row.
                isSell = TextUtils.equals(maps.get(2), "销");
                String title = String.format("  标题:%s", getGoodsTitle(maps.get(1)));
                TextCmd spuText1 = new TextCmd(String.valueOf(30), String.valueOf(y), "780", "0", "0", "0", "0", "1", "0", "", "");
                spuText1.setField(String.format("款号：%s%s", appendPrefixItemNo(maps.get(0)), title));
                spuText1.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(spuText1.toViewString(context));

                TextCmd spuText2 = new TextCmd(String.valueOf(490), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                spuText2.setField(String.format("%s", maps.get(2)));
                spuText2.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(spuText2.toViewString(context));
            }
            // 数据明细
            else if (maps.size() == 15) {
                // A row whose quantity cell reads "数量" is a caption row and gets no sign. Other
                // rows get "-" unless the last style row was a sale.
                String prefix = "数量".equals(maps.get(4)) ? "" : isSell ? "" : "-";
                // Caption text is kept as it is. Real prices and amounts become "--" when
                // isShowPrice is false.
                String priceText = "单价".equals(maps.get(5)) ? maps.get(5) : isShowPrice ? maps.get(5) : "--";
                String amountText = "金额".equals(maps.get(6)) ? maps.get(6) : isShowPrice ? maps.get(6) : "--";

                TextCmd cmdText1 = new TextCmd(String.valueOf(30), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText1.setField(maps.get(9));
                cmdText1.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText1.toViewString(context));

                TextCmd cmdText2 = new TextCmd(String.valueOf(130), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText2.setField(maps.get(10));
                cmdText2.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText2.toViewString(context));

                TextCmd cmdText3 = new TextCmd(String.valueOf(190), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText3.setField(maps.get(11));
                cmdText3.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText3.toViewString(context));

                TextCmd cmdText4 = new TextCmd(String.valueOf(250), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText4.setField(maps.get(12));
                cmdText4.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText4.toViewString(context));

                TextCmd cmdText5 = new TextCmd(String.valueOf(310), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText5.setField(maps.get(13));
                cmdText5.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText5.toViewString(context));

                TextCmd cmdText6 = new TextCmd(String.valueOf(370), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText6.setField(maps.get(14));
                cmdText6.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText6.toViewString(context));

                TextCmd cmdText11 = new TextCmd(String.valueOf(430), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText11.setField(maps.get(15));
                cmdText11.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText11.toViewString(context));

                TextCmd cmdText7 = new TextCmd(String.valueOf(490), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText7.setField(String.format("%s%s", prefix, maps.get(4)));
                cmdText7.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText7.toViewString(context));

                TextCmd cmdText8 = new TextCmd(String.valueOf(550), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText8.setField(String.format("%s", priceText));
                cmdText8.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText8.toViewString(context));

                TextCmd cmdText9 = new TextCmd(String.valueOf(640), String.valueOf(y), "100", "0", "0", "0", "0", "1", "0", "", "");
                cmdText9.setField(String.format("%s", amountText));
                cmdText9.setCol(!TextUtils.isEmpty(flag2));
                parent.addView(cmdText9.toViewString(context));
            }
        }
    }

    //竖单spu
    private void buildVerticalOrderSpuPage(Activity context, FrameLayout parent) throws Exception {
        List<SparseArray<String>> saleList = null;
        List<SparseArray<String>> refundList = null;
        List<SparseArray<String>> dataList = new ArrayList<>();

        // The caption row sits at index 0 and gets grid bars like any other row.
        dataList.add(getTableTitle());
        if (sellOpGoods != null) {
            saleList = getSpuGoodsItem(sellOpGoods);
            dataList.addAll(saleList);
        }
        if (refundOpGoods != null) {
            refundList = getSpuGoodsItem(refundOpGoods);
            dataList.addAll(refundList);
        }
        Map<String, TextCmd> cmdMap = getVerticalTableColumnSpu();
        TextCmd skuXuHao = cmdMap.get("[idx]");
        TextCmd numberCmd = cmdMap.get("[item_no]");
        TextCmd skuNum = cmdMap.get("[num]");
        TextCmd skuPrice = cmdMap.get("[price]");
        TextCmd skuTotal = cmdMap.get("[total]");
        TextCmd shortCmd = cmdMap.get("[short_title]");
        TextCmd discount = cmdMap.get("[discount]");

        // Column starts are saved before the loop because appendVerticalTextCmd overwrites each
        // TextCmd's x. Without the saved values, each row's centring offset would pile onto the
        // previous one.
        int sequenceX = skuXuHao != null ? skuXuHao.getX() : 0;
        int numberX = numberCmd != null ? numberCmd.getX() : 0;
        int numX = skuNum != null ? skuNum.getX() : 0;
        int priceX = skuPrice != null ? skuPrice.getX() : 0;
        int totalX = skuTotal != null ? skuTotal.getX() : 0;
        int shortX = shortCmd != null ? shortCmd.getX() : 0;
        int discountX = discount != null ? discount.getX() : 0;

        verticalTableCenter(context, parent, dataList);

        for (int i = 0; i < dataList.size(); i++) {
            SparseArray<String> maps = dataList.get(i);
            String flag = "-";
            // Row 0 is the title row, so comparing against i - 1 shifts the index by one. With 3
            // sale rows, rows 0 to 3 get an empty flag and later rows get "-". When there are no
            // sale goods, every row but the title row takes "-".
            if (i == 0 || (saleList != null && i - 1 < saleList.size())) {
                flag = "";
            }
            int y = headerHeight + (i * itemHeight) + 10;
            if (skuXuHao != null) {
                skuXuHao.setCol(!TextUtils.isEmpty(flag));
                // Row 0 shows the caption and every later row shows its own index, so numbering
                // starts at 1.
                appendVerticalTextCmd(context, parent, skuXuHao, sequenceX, y, i == 0 ? "序号" : String.valueOf(i));
            }

            if (numberCmd != null) {
                numberCmd.setCol(!TextUtils.isEmpty(flag));
                String no = maps.get(1, "");
                // The item-number prefix is added to goods rows only, not to the caption.
                no = i == 0 ? no : appendPrefixItemNo(no);
                appendVerticalTextCmd(context, parent, numberCmd, numberX, y, no);
            }
            if (skuNum != null) {
                skuNum.setCol(!TextUtils.isEmpty(flag));
                // Quantity and total carry the "-" flag on refund rows. Price, title and discount
                // never do.
                appendVerticalTextCmd(context, parent, skuNum, numX, y, String.format("%s%s", flag, maps.get(2, "")));
            }

            if (skuPrice != null) {
                skuPrice.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, skuPrice, priceX, y, maps.get(3, ""));
            }

            if (skuTotal != null) {
                skuTotal.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, skuTotal, totalX, y, String.format("%s%s", flag, maps.get(4, "")));
            }

            if (shortCmd != null) {
                shortCmd.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, shortCmd, shortX, y, maps.get(5, ""));
            }
            if (discount != null) {
                discount.setCol(!TextUtils.isEmpty(flag));
                // Key 9 holds the discount. In the caption row this is "已优惠".
                appendVerticalTextCmd(context, parent, discount, discountX, y, maps.get(9, ""));
            }
        }
    }

    /**
     * Mutates the shared TextCmd and snapshots it as a View. The text is cut to fit the column
     * width, and the column start x is shifted by the offset getXOffset returns for that text. A
     * null command or null text adds nothing.
     */
    private void appendVerticalTextCmd(Activity context, FrameLayout parent, TextCmd base, int x, int y, String str) {
        if (base == null || str == null) {
            return;
        }
        String chargeResult = getTruncatedContent(str, base.getW(), 1);
        int num = getXOffset(chargeResult, base.getW(), 1, 1);
        base.setX(x + num);
        base.setY(y);
        base.setField(chargeResult);
        parent.addView(base.toViewString(context));
    }

    /**
     * Draws the table grid and records goodsTotalH. N rows get N + 1 horizontal bars spaced
     * itemHeight apart, each 3 units thick. Example: 3 rows give bars at tableY, +h, +2h and +3h.
     */
    private void verticalTableCenter(Activity context, FrameLayout parent, List<SparseArray<String>> dataList) {
        int tableX = configure.getTable_x();
        int tableY = configure.getTable_y();
        // 明细总高度
        goodsTotalH = dataList.size() * itemHeight;
        // Horizontal bar length is the sum of all column spacings. Example: spacings [60, 100, 80]
        // give 240.
        int totalX = getTableAccumulation(0);

        // The SKU vertical layout ignores column spacing and runs its bars to pageWidth − 37. It
        // also gets only a left edge and a right edge at pageWidth − 20.
        if (modelType == 1 && configure.getDirection() == 1) {
            totalX = pageWidth - 37;
        }

        for (int i = 0; i < dataList.size() + 1; i++) {
            BarCmd loop = new BarCmd(String.valueOf(tableX), String.valueOf(tableY + itemHeight * i), String.valueOf(totalX), "3", "0");
            parent.addView(loop.toViewString(context));
        }
        if (modelType == 1 && configure.getDirection() == 1) {
            BarCmd f = new BarCmd(String.valueOf(tableX), String.valueOf(tableY), "3", String.valueOf(goodsTotalH), "0");
            parent.addView(f.toViewString(context));

            BarCmd t = new BarCmd(String.valueOf(pageWidth - 20), String.valueOf(tableY), "3", String.valueOf(goodsTotalH), "0");
            parent.addView(t.toViewString(context));
        } else {
            List<Integer> columns = configure.getTable_column_spacing();
            BarCmd f = new BarCmd(String.valueOf(tableX), String.valueOf(tableY), "3", String.valueOf(goodsTotalH), "0");
            parent.addView(f.toViewString(context));
            // One vertical bar is drawn after each column spacing, cumulatively. Example: tableX
            // 20 with spacings [60, 100, 80] gives bars at 20, 80, 180 and 260.
            for (int i = 0; i < columns.size(); i++) {
                tableX += columns.get(i);
                BarCmd g = new BarCmd(String.valueOf(tableX), String.valueOf(tableY), "3", String.valueOf(goodsTotalH), "0");
                parent.addView(g.toViewString(context));
            }
        }
    }

    /**
     * Builds one TextCmd per configured column, keyed by its getField() value. Columns sharing a
     * key collapse to the last one in the map, while sizeList keeps every "size" column. Spacing,
     * title and key lists each need at least getTable_column() entries.
     */
    private Map<String, TextCmd> getVerticalTableColumnSpu() {
        List<Integer> columns = configure.getTable_column_spacing();
        int cols = configure.getTable_column();
        List<String> title = configure.getTable_title();
        List<String> keys = configure.getTable_key();
        // Cleared here so that a repeated build does not append the size columns twice.
        sizeList.clear();
        Map<String, TextCmd> maps = new HashMap<>();

        // Columns start 10 units in. Each later column starts where the previous column's spacing
        // ends. Example: spacings [60, 100, 80] give x = 10, 70 and 170.
        int anchor = 10;
        for (int i = 0; i < cols; i++) {
            if (i > 0) {
                anchor += columns.get(i - 1);
            }
            String startingX = String.valueOf(anchor);
            String width = "" + columns.get(i);
            String field = keys.get(i);
            String content = title.get(i);
            TextCmd temp = new TextCmd(startingX, "0", width, "0", "0", "0", "0", "1", "0", field, content);
            maps.put(temp.getField(), temp);
            if (TextUtils.equals(field, "size")) {
                sizeList.add(temp);
            }
        }
        return maps;
    }

    // 横打
    private void buildHorizontalOrderSkuPage(Activity context, FrameLayout parent) throws Exception {
        // Called first because it fills sizeList, which sizeLen and the size cells below depend
        // on.
        Map<String, TextCmd> cmdMap = getVerticalTableColumnSpu();
        // With no size columns in the template, rows are still requested with 9 size slots.
        int sizeLen = sizeList.size() > 0 ? sizeList.size() : 9;

        List<SparseArray<String>> dataList = new ArrayList<>();
        if (sellOpGoods != null) {
            dataList.addAll(getSkuGoodsItem(sellOpGoods, 0, true, sizeLen));
        }
        if (refundOpGoods != null) {
            dataList.addAll(getSkuGoodsItem(refundOpGoods, 0, false, sizeLen));
        }

        TextCmd skuXuHao = cmdMap.get("[idx]");
        TextCmd numberCmd = cmdMap.get("[item_no]");
        TextCmd skuNum = cmdMap.get("[num]");
        TextCmd skuPrice = cmdMap.get("[price]");
        TextCmd skuTotal = cmdMap.get("[total]");
        TextCmd shortCmd = cmdMap.get("[short_title]");
        TextCmd discount = cmdMap.get("[discount]");
        TextCmd color = cmdMap.get("[color]");

        int sequenceX = skuXuHao != null ? skuXuHao.getX() : 0;
        int numberX = numberCmd != null ? numberCmd.getX() : 0;
        int numX = skuNum != null ? skuNum.getX() : 0;
        int priceX = skuPrice != null ? skuPrice.getX() : 0;
        int totalX = skuTotal != null ? skuTotal.getX() : 0;
        int shortX = shortCmd != null ? shortCmd.getX() : 0;
        int discountX = discount != null ? discount.getX() : 0;
        int colorX = color != null ? color.getX() : 0;

        // Size-column starts are saved for the same reason as the other column x values:
        // appendVerticalTextCmd moves each TextCmd.
        List<Integer> colSizeX = new ArrayList<>();
        if (sizeList != null && sizeList.size() > 0) {
            for (TextCmd cmd : sizeList) {
                colSizeX.add(cmd.getX());
            }
        }

        serialNumber = 0;
        verticalTableCenter(context, parent, dataList);

        for (int i = 0; i < dataList.size(); i++) {
            SparseArray<String> maps = dataList.get(i);
            String flag = maps.get(8);
            int y = headerHeight + (i * itemHeight) + 10;
            // 序号
            if (skuXuHao != null) {
                skuXuHao.setCol(!TextUtils.isEmpty(flag));
                String no = maps.get(1, "");
                // A row with an empty key 1 takes the next running number. Example: rows with
                // empty, "M" and empty key 1 get "1", "M" and "2".
                no = no.isEmpty() ? String.valueOf(++serialNumber) : no;
                appendVerticalTextCmd(context, parent, skuXuHao, sequenceX, y, no);
            }
            // 货号
            if (numberCmd != null) {
                numberCmd.setCol(!TextUtils.isEmpty(flag));
                String size = maps.get(1, "");
                String spu = maps.get(2, "");
                // The item-number prefix is added only to rows whose key 1 is empty.
                appendVerticalTextCmd(context, parent, numberCmd, numberX, y, size.isEmpty() ? appendPrefixItemNo(spu) : spu);
            }
            // 标题
            if (shortCmd != null) {
                shortCmd.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, shortCmd, shortX, y, maps.get(3, "").trim());
            }
            // 数量
            if (skuNum != null) {
                skuNum.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, skuNum, numX, y, String.format("%s%s", flag, maps.get(4, "")));
            }
            // 单价
            if (skuPrice != null) {
                skuPrice.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, skuPrice, priceX, y, maps.get(5, ""));
            }
            // 总价
            if (skuTotal != null) {
                skuTotal.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, skuTotal, totalX, y, String.format("%s%s", flag, maps.get(6, "")));
            }
            // 已优惠
            if (discount != null) {
                discount.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, discount, discountX, y, maps.get(7, ""));
            }
            // 颜色
            if (color != null) {
                color.setCol(!TextUtils.isEmpty(flag));
                appendVerticalTextCmd(context, parent, color, colorX, y, maps.get(9, ""));
            }

            // 尺码
            if (sizeList != null && sizeList.size() > 0) {
                for (int j = 0; j < sizeList.size(); j++) {
                    TextCmd size = sizeList.get(j);
                    size.setCol(!TextUtils.isEmpty(flag));
                    // Size column j reads key j + 10. Example: the third size column shows key 12.
                    appendVerticalTextCmd(context, parent, size, colSizeX.get(j), y, maps.get(j + 10, ""));
                }
            }
        }
    }

    /**
     * Full width and content height. Children are not clipped, so views placed outside the frame,
     * such as the upward-shifted bottom block, still draw.
     */
    private CoordinateFrameLayout createRootFrameLayout(Activity activity) {
        CoordinateFrameLayout parent = new CoordinateFrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);
        parent.setClipChildren(false);
        return parent;
    }


    /**
     * 构建打印模板参数
     */
    private Map<String, String> buildCommonPlaceholders() {
        Map<String, String> placeholders = new HashMap<>();
        // 空
        placeholders.put("[]", "");
        placeholders.put("[footer_page]", "");

        //----------------------------店铺区----------------------------//
        placeholders.put("[shop_name]", appendPrefixShop(shop.getName()));
        placeholders.put("[address]", String.format("地址:%s", shop.getAddress()));
        placeholders.put("[warehouse_name]", String.format("仓库:%s", warehouseName));

        //----------------------------其他区----------------------------//
        placeholders.put("[buyer_user]", AppHelper.unifyKeHu(customerAlias));
        placeholders.put("[send_phone]", String.format("收货电话:%s", AppHelper.null2Bar(extPhone)));
        placeholders.put("[send_address]", String.format("地址:%s", AppHelper.null2Bar(extAddress)));
        placeholders.put("[user_name]", String.format("制单:%s", operatorName));
        placeholders.put("[pay_time]", getPrintOrderTime());
        placeholders.put("[customer_sign]", String.format("客户签名:"));
        // 根据模板类型判断电话符
        if (configure.getDirection() == 1) {
            placeholders.put("[mobile]", String.format("%s", AppHelper.unifyPhone(shop.getMobile(), true)));
            placeholders.put("[phone]", String.format("%s", AppHelper.unifyPhone(customerMobile, true)));
        } else {
            placeholders.put("[mobile]", String.format("档口电话:%s", AppHelper.unifyPhone(shop.getMobile(), false)));
            placeholders.put("[phone]", String.format("电话:%s", AppHelper.unifyPhone(customerMobile, false)));
        }

        String sale = (sellOpGoods != null && !sellOpGoods.isEmpty()) ? String.format("销 %s", ocid()) : "";
        String sale2 = refundOpGoods != null && !refundOpGoods.isEmpty() ? String.format("退 %s", ocid()) : "";
        // Any literal "null" from ocid() is removed, so a missing id leaves just the "销 " or "退 "
        // mark.
        placeholders.put("[sale_oc_id]", sale.replace("null", ""));
        placeholders.put("[return_oc_id]", sale2.replace("null", ""));
        StringBuilder remark = new StringBuilder();
        StringBuilder remark2 = new StringBuilder();

        // When only one remark exists, the other line still shows its empty label. When both are
        // empty, both placeholders map to empty strings.
        if (!TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            remark.append(String.format("销:%s", sellRemark));
            remark2.append(String.format("退:%s", refundRemark));
        } else if (!TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {
            remark.append(String.format("销:%s", sellRemark));
            remark2.append(String.format("退:%s", ""));
        } else if (TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            remark.append(String.format("销:%s", ""));
            remark2.append(String.format("退:%s", refundRemark));
        }
        placeholders.put("[sale_remark]", remark.toString());
        placeholders.put("[return_remark]", remark2.toString());

        placeholders.put("[sell_num]", String.format("销售:%s", AppHelper.unifyKQty(Double.valueOf(sellGoodsNum), Double.valueOf(sellNum))));
        placeholders.put("[refund_num]", String.format("退货:%s", AppHelper.unifyKQty(Double.valueOf(refundGoodsNum), Double.valueOf(refundNum))));

        String tSaleAmount = isShowPrice ? MoneyUtils.div100(sellAmount) : "--";
        String tReturnAmount = isShowPrice ? MoneyUtils.div100(refundAmount) : "--";
        // Arrears and actual amount appear only when prices are shown and orderPageType is "1" or
        // "3". Otherwise they read "--".
        boolean showQian = TextUtils.equals(orderPageType, "1") || TextUtils.equals(orderPageType, "3");

        placeholders.put("[sale_amount]", String.format("销售金额:%s%s", tSaleAmount, AppHelper.getPayText3(sellPayType)));
        placeholders.put("[return_amount]", String.format("退款金额:%s%s", tReturnAmount, AppHelper.getPayText3(refundPayType)));
        placeholders.put("[t_pre_arrears]", String.format("上期欠款:%s", (isShowPrice && showQian) ? AppHelper.unifyArrears(pre_arrears) : "--"));
        placeholders.put("[total_arrears]", String.format("期末欠款:%s", (isShowPrice && showQian) ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "--"));
        placeholders.put("[amount]", String.format("应收金额:%s", isShowPrice ? AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount) : "--"));
        placeholders.put("[actual_amount]", String.format("实际金额:%s", (isShowPrice && showQian) ? actualAmount : "--"));
        // A visible repayment record on rePayOrder takes priority. payOrder is used only when it
        // does not apply, and its amount is shown with a minus sign.
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            placeholders.put("[refund_pay_data_amount]", String.format("还款:%s%s", MoneyUtils.div100(rePayOrder.getAmount()), AppHelper.getPayText3(rePayOrder.getPayType())));
        } else if (payOrder != null && payOrder.isShow() == 0) {
            placeholders.put("[refund_pay_data_amount]", String.format("还款:-%s%s", MoneyUtils.div100(payOrder.getAmount()), AppHelper.getPayText3(payOrder.getPayType())));
        } else {
            placeholders.put("[refund_pay_data_amount]", "还款:--");
        }
        // 处理附加费
        StringBuilder adds = new StringBuilder();
        if (additions != null && !additions.isEmpty()) {
            for (AdditionalBean additional : additions) {
                // Each surcharge is written as name:formula and followed by a full-width space.
                adds.append(additional.getName()).append(":").append(additional.getPlanFormula()).append("　");
            }
        }
        if (!TextUtils.isEmpty(adds)) {
            placeholders.put("[additional_free]", String.format("附加费:%s", adds));
        } else {
            placeholders.put("[additional_free]", "附加费:--");
        }

        // Without this flag the token has no entry and is left as it is in the template.
        if (shop.getShow_tax_tips() == 1) {
            placeholders.put("[tax_describe]", "以上报价为税前出厂价");
        }

        List<ShopCodeBean> code = shop.getCode();
        if (code != null && code.size() > 0) {
            // QR entries use numbered keys such as "[code_link]0" and "[qrcode_title]0".
            // applyPlaceholders hands them out in the order it meets the tokens. Horizontal
            // templates pass the title through verticalText.
            if (shop.getPrint() == 1) {
                for (int i = 0; i < code.size(); i++) {
                    placeholders.put("[code_link]" + i, code.get(i).getCode_link());
                    if (configure.getDirection() == 1) {
                        placeholders.put("[qrcode_title]" + i, code.get(i).getTitle());
                    } else {
                        String text = verticalText(code.get(i).getTitle());
                        placeholders.put("[qrcode_title]" + i, text);
                    }
                }
            }
        }

        String bankName = "";
        String username = "";
        String account = "";
        // 多张银行卡
        boolean printBank = shop.getPrint_bank() == 1;
        if (printBank && shop.getBank() != null && !shop.getBank().isEmpty()) {
            // Vertical templates show only the first card, through the three single fields.
            // Horizontal ones write every card into numbered "[bank]i" keys, which leaves the
            // single fields holding the last card.
            if (configure.getDirection() == 1) {
                bankName = shop.getBank().get(0).getBank_name();
                username = "(" + shop.getBank().get(0).getUsername() + ")";
                account = shop.getBank().get(0).getAccount();
            } else {
                for (int i = 0; i < shop.getBank().size(); i++) {
                    bankName = shop.getBank().get(i).getBank_name();
                    username = "(" + shop.getBank().get(i).getUsername() + ")";
                    account = shop.getBank().get(i).getAccount();
                    placeholders.put("[bank]" + i, bankName + username + account);
                }
            }
        }
        placeholders.put("[bank_name]", bankName);
        placeholders.put("[username]", username);
        placeholders.put("[account]", account);
        // 需要替换的字段
        return placeholders;
    }

    /**
     * Turns the five template sections into command objects and fills placeholders in place. Text
     * and QR tokens are replaced by looking them up in buildCommonPlaceholders. Bar commands are
     * left as they are.
     */
    private Map<String, List<Object>> applyPlaceholders(TemplateDetailModel templateBean) {
        Map<String, List<Object>> mapData = new HashMap<>();
        // The value passed to convertCmdByObject is "0" for vertical templates and "90" for
        // horizontal ones.
        String nextX = templateBean.getConfigure().getDirection() == 1 ? "0" : "90";
        List<Object> headerListObject = convertCmdByObject(templateBean.getHeader(), nextX);
        List<Object> tableListObject = convertCmdByObject(templateBean.getTable(), nextX);
        List<Object> tailListObject = convertCmdByObject(templateBean.getTail(), nextX);
        List<Object> bottomListObject = convertCmdByObject(templateBean.getBottom(), nextX);
        List<Object> extensionListObject = convertCmdByObject(templateBean.getExtension(), nextX);
        mapData.put("headerListObject", headerListObject);
        mapData.put("tableListObject", tableListObject);
        mapData.put("tailListObject", tailListObject);
        mapData.put("bottomListObject", bottomListObject);
        mapData.put("extensionListObject", extensionListObject);

        Map<String, String> tempMap = buildCommonPlaceholders();

        // Repeated tokens are numbered in visiting order: the k-th "[qrcode_title]", "[bank]" or
        // "[code_link]" met gets entry k. Each kind has its own counter. Tokens beyond the
        // available entries find null and keep their text.
        int qrIndex = 0;
        int barIndex = 0;
        int bankIndex = 0;
        // Sections are visited in HashMap iteration order, which is what decides the numbering of
        // repeated tokens across sections.
        List<List<Object>> lists = new ArrayList<>(mapData.values());
        for (List<Object> list : lists) {
            for (Object cmd : list) {
                if (cmd instanceof TextCmd) {
                    TextCmd textCmd = (TextCmd) cmd;
                    String field = textCmd.getField();
                    // 查找占位符对应的值
                    String tFiled = tempMap.get(field);
                    if (TextUtils.equals(field, "[qrcode_title]")) {
                        tFiled = tempMap.get(String.format("%s%s", field, qrIndex));
                        qrIndex++;
                    } else if (TextUtils.equals(field, "[bank]")) {
                        tFiled = tempMap.get(String.format("%s%s", field, bankIndex));
                        bankIndex++;
                    }
                    if (tFiled != null) {
                        textCmd.setField(tFiled);
                    }
                } else if (cmd instanceof QrcodeCmd) {
                    QrcodeCmd qrcodeCmd = (QrcodeCmd) cmd;
                    String field = qrcodeCmd.getField();
                    // 查找占位符对应的值
                    String tFiled = tempMap.get(field);

                    if (TextUtils.equals(field, "[code_link]")) {
                        tFiled = tempMap.get(String.format("%s%s", field, barIndex));
                        barIndex++;
                    }
                    if (tFiled != null) {
                        qrcodeCmd.setField(tFiled);
                    }
                } else if (cmd instanceof BarCmd) {
                    BarCmd barCmd = (BarCmd) cmd;
                }
            }
        }
        return mapData;
    }

    /**
     * Returns the already loaded template when there is one. Otherwise only id 80 has a bundled
     * SPU template to fall back on, and any other id gives null, which beanToView reports with a
     * toast.
     */
    private TemplateDetailModel getLocalTemplateDetail(int id) {
        if (templateBean == null) {
            String customTableClass = null;
            TemplateDetailModel localTemplateDetailModel = null;
            switch (id) {
                case 80:
                    // spu
                    customTableClass = XYTestTscPrinter.getCustomTableClassSpu();
                    break;
            }
            if (!StringUtils.isEmpty(customTableClass)) {
                localTemplateDetailModel = GsonNewFactory.getGson().fromJson(customTableClass, TemplateDetailModel.class);
                // Box items are appended to the bottom section so they are converted and drawn
                // together with the bottom block.
                localTemplateDetailModel.getBottom().addAll(localTemplateDetailModel.getBox());
            }
            return localTemplateDetailModel;

        }
        return templateBean;
    }


    /**
     * Caption row for the SPU table. Its keys match the goods rows: 1 item no, 2 quantity, 3
     * price, 4 amount, 5 title, 9 discount. Keys 6 to 8 are left blank.
     */
    private SparseArray<String> getTableTitle() {
        SparseArray<String> values = new SparseArray<>();
        values.put(1, "款号");
        values.put(2, "数量");
        values.put(3, "单价");
        values.put(4, "金额");
        values.put(5, "标题");
        values.put(6, "");
        values.put(7, "");
        values.put(8, "");
        values.put(9, "已优惠");
        return values;
    }

    /**
     * Returns anchor plus every column spacing. Example: anchor 0 with [60, 100, 80] gives 240. An
     * empty spacing list returns the anchor itself.
     */
    private int getTableAccumulation(int anchor) {
        List<Integer> columns = configure.getTable_column_spacing();
        int totalX = anchor;
        for (int num : columns) {
            totalX += num;
        }
        return totalX;
    }
}

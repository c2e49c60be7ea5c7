/*
 * Builds TSC label-printer command pages for a sale and refund order from a configurable template,
 * then sends them to the connected printer. print loads the template detail, or falls back to a
 * built-in layout for type 80 or to the parent printer for types below 80. It fills header and
 * bottom text through buildCommonPlaceholders and applyPlaceholders, then picks one of four page
 * builders by model type and direction. Each builder splits goods rows across pages using page,
 * header, row and tail heights. It substitutes header, bottom, table grid and goods commands into
 * one shared page template. print caches the layout values in fields before any builder runs, and
 * the emit helpers overwrite the x and y of shared TextCmd objects as they write them.
 */
package com.tellelin.lib.bluetooth.custom.TSC;

import android.text.TextUtils;
import android.util.SparseArray;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.TemplateImpl;
import com.frame.core.model.devices.TemplateConfigureModel;
import com.frame.core.model.devices.TemplateDetailModel;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.custom.BarCmd;
import com.tellelin.lib.bluetooth.custom.QrcodeCmd;
import com.tellelin.lib.bluetooth.custom.TextCmd;
import com.tellelin.lib.bluetooth.printer.TSC.XYDraftTscPrinter;
import com.tellelin.lib.bluetooth.printer.TSC.XYTestTscPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.posprinter.posprinterface.IMyBinder;

/**
 * Reads order data it does not declare (sellOpGoods, refundOpGoods, shop, isShowPrice, amounts,
 * remarks and customer fields) from the inherited printer state, so that state must be filled
 * before print is called.
 */
public class CustomDraftTscPrinter extends XYDraftTscPrinter {
    /**
     * Template for the current call. print assigns it before calling getLocalTemplateDetail, which
     * checks this field to decide whether a fallback is needed.
     */
    private TemplateDetailModel templateBean;
    private TemplateConfigureModel configure;
    /**
     * Fully substituted command text for the template header and bottom sections. The header goes
     * only on the first page, and the bottom only on the page that closes the table.
     */
    private String headerCmd, bottomCmd;
    /**
     * Set by verticalSkuGoodsCommands from each three-entry group row and read by the detail rows
     * after it. A group's sale state therefore carries over rows, and over page breaks, until the
     * next group row. print resets it to false on each call.
     */
    private boolean isSell = false;
    /**
     * Copied from the template configure by print. tailHeight is the tail height plus the bottom
     * height, so page fitting reserves room for both sections at once.
     */
    private int headerHeight, tailHeight, itemHeight, pageWidth, pageHeight, modelType;
    /**
     * Running row number for the horizontal SKU layout. It is reset to 0 at the start of
     * buildHorizontalOrderSkuPage and increased for each row whose key 1 is empty, so numbering
     * continues across that build's pages.
     */
    private int serialNumber = 0;
    /**
     * True only when print is called with type 80. It makes the vertical SPU layout print
     * OpGoodsEntity objects directly instead of prepared SparseArray rows.
     */
    private boolean isMultiType;

    public CustomDraftTscPrinter(IMyBinder binder, MachineBean mBean) {
        super(binder, mBean);
    }

    @Override
    public void print(int mType, IPrinter.PrintCallback callback) {
        templateBean = TemplateImpl.instance().getTemplateDetail(mType);
        // The stored template is fetched first and kept in the field. getLocalTemplateDetail
        // returns it when found, and otherwise parses the built-in SPU template for type 80 only.
        templateBean = getLocalTemplateDetail(mType);
        if (templateBean == null) {
            // No template found: types below 80 fall back to the parent printer's fixed layout.
            // Types 80 and above need a custom template, so the user sees a toast and nothing
            // prints.
            if (mType < 80) {
                super.print(mType, callback);
            } else {
                Toaster.showLong("请先设置要打印的自定义打印模板");
            }
            return;
        }
        configure = templateBean.getConfigure();
        pageWidth = templateBean.getConfigure().getPage_w();
        pageHeight = templateBean.getConfigure().getPage_h();
        headerHeight = templateBean.getConfigure().getHeader_height();
        tailHeight = templateBean.getConfigure().getTail_height() + templateBean.getConfigure().getBottom_height();
        // All builders divide by itemHeight. A zero table line height makes them throw
        // ArithmeticException, which the catch below turns into a toast.
        itemHeight = templateBean.getConfigure().getTable_line_height();
        modelType = templateBean.getModel_type();
        isMultiType = mType == 80;

        isSell = false;
        List<String> list = new ArrayList<>(2);
        // Placeholders must be applied before the header and bottom strings are rendered.
        // applyPlaceholders rewrites the fields of the same command objects that
        // convertCmdByString then turns into text.
        Map<String, List<Object>> map = applyPlaceholders(templateBean);
        headerCmd = convertCmdByString(map.get("headerListObject"));
        bottomCmd = convertCmdByString(map.get("bottomListObject"));
        String tscTemplate;
        try {
            // The page template holds [head], [bottom], [content] and [goods] slots that each
            // builder fills per page. The version marker gets different coordinates per direction,
            // with rotation 0 for direction 1 and 90 otherwise.
            tscTemplate = XYTestTscPrinter.getCustomTemplate();
            if (configure.getDirection() == 1) {
                tscTemplate = tscTemplate.replace("[version_x]", "530")
                        .replace("[version_y]", "1349")
                        .replace("[version_r]", "0");
            } else {
                tscTemplate = tscTemplate.replace("[version_x]", "20")
                        .replace("[version_y]", "1066")
                        .replace("[version_r]", "90");
            }
            // modelType 1 selects SKU rows and 2 selects SPU rows. Direction 1 is the vertical
            // layout and 2 the horizontal one. Any other combination builds no pages, so the list
            // stays empty.
            if (modelType == 1 && configure.getDirection() == 1) {
                this.buildVerticalOrderSkuPage(list, tscTemplate);
            } else if (modelType == 2 && configure.getDirection() == 1) {
                this.buildVerticalOrderSpuPage(list, tscTemplate);
            } else if (modelType == 1 && configure.getDirection() == 2) {
                this.buildHorizontalOrderSkuPage(list, tscTemplate);
            } else if (modelType == 2 && configure.getDirection() == 2) {
                this.buildHorizontalOrderSpuPage(list, tscTemplate);
            }
        } catch (Exception e) {
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }

        // Pages were appended first to last. Reversing the list hands them to the send routines
        // with the last page first.
        Collections.reverse(list);
        // Only printer types 2, 7 and 12 have a send routine here. For any other type, the built
        // pages are dropped and the callback is not called from this method.
        switch (mMachineBean.getType()) {
            case 2:
                printHY(list, callback);
                break;
            case 7:
                printXY(list, callback, binder);
                break;
            case 12:
                printKM(list, callback);
                break;
        }
    }

    /**
     * Lays out SKU rows top to bottom, one page per loop pass, taking a slice from offset each
     * time. Example with pageHeight 1000, headerHeight 200, itemHeight 40, tailHeight 300 and 30
     * rows: page one has rangeBody 760, so 11 rows fit with the tail and 19 without. Since 30
     * exceeds both, 19 rows print. Page two has rangeHead 40 and rangeBody 920, so 15 rows fit
     * with the tail, and the last 11 print together with the bottom.
     */
    private void buildVerticalOrderSkuPage(List<String> pageList, String subTemplate) throws Exception {
        List<SparseArray<String>> allTempGoodList = new ArrayList<>();
        if (sellOpGoods != null) {
            // Sale rows are queued before refund rows in one list, which the page loop slices by
            // offset.
            allTempGoodList.addAll(this.getSkuGoodsItem(sellOpGoods, 1, true, 6));
        }

        if (refundOpGoods != null) {
            allTempGoodList.addAll(this.getSkuGoodsItem(refundOpGoods, 1, false, 6));
        }

        int itemHeight = this.itemHeight, offset = 0,
                allTempGoodListRemain = allTempGoodList.size();
        boolean isDone = false;
        while (!isDone) {
            // The page that starts at row 0 is the first page, and only it carries the header
            // section.
            boolean isFirstPage = offset == 0;
            // rangeHead is the y where the grid starts. rangeBody is the page height less the
            // first-page header and one itemHeight.
            int rangeHead = isFirstPage ? this.headerHeight : 0,
                    rangeBody = this.pageHeight - (isFirstPage ? this.headerHeight : 0) - 0 - itemHeight;
            // Later pages start the grid one row lower and lose that row from the body. The freed
            // band at the top holds the subtitle that verticalTableCenter writes at y 0 on
            // non-first pages.
            if (!isFirstPage) {
                rangeHead += itemHeight;
                rangeBody -= itemHeight;
            }
            // The first value counts rows that fit if the tail is printed on this page too; the
            // second counts rows that fit without it. Both are clamped at 0 when the tail or
            // header leaves no room.
            int remainTableTailTotal = (rangeBody - this.tailHeight) / this.itemHeight;
            int remainTableTailTotalRemainder = (rangeBody) / this.itemHeight;
            if (remainTableTailTotal < 0) remainTableTailTotal = 0;
            if (remainTableTailTotalRemainder < 0) remainTableTailTotalRemainder = 0;
            int remainHeight, dataListSize, printBottom;
            // If everything left fits with the tail, this is the last page and it carries the
            // bottom. If everything fits only without the tail, this is the last goods page, and
            // the bottom goes on an extra page. Otherwise the page is filled and the loop
            // continues.
            if (allTempGoodListRemain <= remainTableTailTotal) {
                // The grid runs down to where the tail area begins.
                remainHeight = this.pageHeight - this.tailHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 1;
                isDone = true;

            } else if (allTempGoodListRemain <= remainTableTailTotalRemainder) {
                // The grid runs to one row short of the page end.
                remainHeight = this.pageHeight - this.itemHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 0;
                isDone = true;

            } else {
                remainHeight = this.pageHeight - this.itemHeight;
                // At least one row is taken per pass, so the loop always advances. When rangeBody
                // is smaller than itemHeight, the page still prints a single row.
                dataListSize = Math.max(1, remainTableTailTotalRemainder);
                printBottom = 0;
            }

            // dataListSize is 0 only when there were no rows at all. The first case then ends the
            // loop without adding a page, so an order with no goods rows yields no pages.
            if (dataListSize > 0) {
                String goods_cmd = this.verticalSkuGoodsCommands(allTempGoodList, offset, dataListSize, rangeHead, new HashMap<>());
                offset += dataListSize;
                allTempGoodListRemain -= dataListSize;

                //中间表格
                String table_center_cmd = this.verticalTableCenter(rangeHead, remainHeight, isFirstPage, new HashMap<>());

                // Each page is a filled copy of the page template. The header is included only on
                // the first page, and the bottom only when this page closes the table with room
                // left for the tail.
                String result = subTemplate
                        .replace("[head]", (isFirstPage) ? this.headerCmd : "")
                        .replace("[bottom]", (printBottom > 0) ? this.bottomCmd : "")
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", goods_cmd);
                pageList.add(result);
            }

            //表格尾部不足余下商品，要打表格尾部
            if (isDone && printBottom <= 0) {
                // Extra last page: an empty grid from one row down to the start of the tail area,
                // followed by the bottom section.
                String table_center_cmd = this.verticalTableCenter(this.itemHeight, this.pageHeight - this.tailHeight, false, new HashMap<>());
                String result = subTemplate
                        .replace("[head]", "")
                        .replace("[bottom]", this.bottomCmd)
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", "");
                pageList.add(result);
            }
        }
    }

    /**
     * Same paging as the SKU builder, but one more itemHeight is reserved for the column-title row
     * that verticalTableCenter draws for model type 2. For type 80 the rows are raw OpGoodsEntity
     * objects; otherwise they are prepared SPU rows.
     */
    private void buildVerticalOrderSpuPage(List<String> pageList, String subTemplate) throws Exception {
        List<SparseArray<String>> allTempGoodList = null, counters = null;
        List<OpGoodsEntity> opGoodsAll = null;
        List<OpGoodsEntity> sellOpList = null;
        if (isMultiType) {
            opGoodsAll = new ArrayList<>();
            if (sellOpGoods != null) {
                // The copied sale list is kept separately because its size marks where refund
                // entries start in opGoodsAll. When there are no sale goods it stays null, and
                // every entry is then marked as a refund.
                sellOpList = new ArrayList<>(sellOpGoods);
                opGoodsAll.addAll(sellOpList);
            }
            if (refundOpGoods != null) {
                List<OpGoodsEntity> opList = new ArrayList<>(refundOpGoods);
                opGoodsAll.addAll(opList);
            }
        } else {
            allTempGoodList = new ArrayList<>();
            if (sellOpGoods != null) {
                // counters holds only the sale rows. Its size tells verticalSpuGoodsCommands which
                // row indexes are refunds.
                counters = this.getSpuGoodsItem(sellOpGoods);
                allTempGoodList.addAll(counters);
            }

            if (refundOpGoods != null) {
                allTempGoodList.addAll(this.getSpuGoodsItem(refundOpGoods));
            }
        }

        int itemHeight = this.itemHeight, offset = 0,
                allTempGoodListRemain = isMultiType ? opGoodsAll.size() : allTempGoodList.size();

        boolean isDone = false;
        while (!isDone) {
            boolean isFirstPage = offset == 0;
            int remainHeight, dataListSize, printBottom,
                    rangeHead = isFirstPage ? this.headerHeight : 0,
                    rangeBody = this.pageHeight - (isFirstPage ? this.headerHeight : 0) - itemHeight - itemHeight;

            if (!isFirstPage) {
                rangeHead += itemHeight;
                rangeBody -= itemHeight;
            }
            int remainTableTailTotal = (rangeBody - this.tailHeight) / this.itemHeight;
            int remainTableTailTotalRemainder = (rangeBody) / this.itemHeight;
            if (remainTableTailTotal < 0) remainTableTailTotal = 0;
            if (remainTableTailTotalRemainder < 0) remainTableTailTotalRemainder = 0;
            if (allTempGoodListRemain <= remainTableTailTotal) {
                remainHeight = this.pageHeight - this.tailHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 1;
                isDone = true;
            } else if (allTempGoodListRemain <= remainTableTailTotalRemainder) {
                remainHeight = this.pageHeight - this.itemHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 0;
                isDone = true;
            } else {
                remainHeight = this.pageHeight - this.itemHeight;
                dataListSize = Math.max(1, remainTableTailTotalRemainder);
                printBottom = 0;
            }

            if (dataListSize > 0) {
                // A new column map is built per page because the emit helpers overwrite TextCmd
                // coordinates. A reused map would carry the last page's shifted positions into the
                // next page.
                Map<String, TextCmd> tempGoods = this.getVerticalTableColumnSpu();
                String goods_cmd = isMultiType ? this.verticalMultiGoodsCommands(opGoodsAll, offset, dataListSize, rangeHead, tempGoods, sellOpList) : this.verticalSpuGoodsCommands(allTempGoodList, offset, dataListSize, rangeHead, tempGoods, counters);
                offset += dataListSize;
                allTempGoodListRemain -= dataListSize;

                //中间表格
                String table_center_cmd = this.verticalTableCenter(rangeHead, remainHeight, isFirstPage, this.getVerticalTableColumnSpu());

                String result = subTemplate
                        .replace("[head]", (isFirstPage) ? this.headerCmd : "")
                        .replace("[bottom]", (printBottom > 0) ? this.bottomCmd : "")
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", goods_cmd);
                pageList.add(result);
            }

            //表格尾部不足余下商品，要打表格尾部
            if (isDone && printBottom <= 0) {
                // The extra last page passes the column map, so its grid repeats the column-title
                // row at the top.
                String table_center_cmd = this.verticalTableCenter(this.itemHeight, this.pageHeight - this.tailHeight, false, this.getVerticalTableColumnSpu());
                String result = subTemplate
                        .replace("[head]", "")
                        .replace("[bottom]", this.bottomCmd)
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", "");
                pageList.add(result);
            }
        }
    }

    /**
     * Emits fixed-position TEXT commands for SKU rows. Three-entry rows are group rows: key 0 is
     * the item number, key 1 the title, and key 2 the sale marker. Fifteen-entry rows are detail
     * rows printed at fixed x from 30 to 640. Rows of any other size print nothing but still use
     * their row slot, since rowy follows the loop index.
     */
    private String verticalSkuGoodsCommands(List<SparseArray<String>> list, int offset, int rowsBlock, int topStart, Map<String, TextCmd> tempGoods) {
        StringBuilder builder = new StringBuilder();
        for (int ds = 0; ds < rowsBlock; ds++) {
            SparseArray<String> GL = list.get(offset + ds);
            // Text sits 10 units below the top of its row band. For example, topStart 200,
            // itemHeight 40 and the third row (ds 2) give y 290.
            int rowy = topStart + this.itemHeight * ds + 10;
            if (GL.size() == 3) {
                // The group's sale state is kept in a field so later detail rows, possibly on the
                // next page, know whether to add the minus sign.
                isSell = TextUtils.equals(GL.get(2), "销");
                String sku_text = String.format("款号：%s", appendPrefixItemNo(GL.get(0)));
                String title_text = String.format("  标题:%s", getGoodsTitle(GL.get(1)));
                //print no, title
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n", "30", rowy, sku_text, title_text));
                //print sell, refund
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 490, rowy, GL.get(2)));
            } else if (GL.size() == 15) {
                String color_text = "-";
                String qtyStr = GL.get(4);
                // A quantity cell holding the literal "数量" is treated like a sale row and gets no
                // prefix. Other detail rows in a refund group get "-" before the quantity.
                boolean isSellNum = "数量".equals(qtyStr);
                if (isSellNum || isSell) color_text = "";

                String favPrice_text = "--";
                String favPriceStr = GL.get(5);
                boolean isSellPrice = "单价".equals(favPriceStr);
                // Price and amount show "--" when prices are hidden. Cells holding the literal
                // "单价" or "金额" are exceptions and print as they are.
                if (isSellPrice || this.isShowPrice)
                    favPrice_text = GL.get(5);

                String favTotal_text = "--";
                String sellSumStr = GL.get(6);
                boolean isSellSum = "金额".equals(sellSumStr);
                if (isSellSum || this.isShowPrice)
                    favTotal_text = GL.get(6);

                // Key 9 is cut to 8 bytes by substringByByte. Keys 10 to 15 go into six fixed
                // columns spaced 60 units apart.
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 30, rowy, substringByByte(GL.get(9), 8)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 130, rowy, GL.get(10)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 190, rowy, GL.get(11)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 250, rowy, GL.get(12)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 310, rowy, GL.get(13)));

                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 370, rowy, GL.get(14)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 430, rowy, GL.get(15)));
                /**数量**/
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n", 490, rowy, color_text, GL.get(4)));
                /**单价**/
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 550, rowy, favPrice_text));
                /**金额**/
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 640, rowy, favTotal_text));
            }
        }
        return builder.toString();
    }


    /**
     * Emits SPU goods rows at the x positions of the configured columns. Key 1 is the item number,
     * 2 the quantity, 3 the unit price, 4 the amount, 5 the short title and 9 the discount. The
     * idx column shows mIndex + 1, which continues across pages.
     */
    private String verticalSpuGoodsCommands(List<SparseArray<String>> list, int offset, int rowsBlock, int topStart, Map<String, TextCmd> tempGoods, List<SparseArray<String>> sellList) {
        StringBuilder builder = new StringBuilder();
        TextCmd idx_item_tpl = tempGoods.get("[idx]"),
                item_no_tpl = tempGoods.get("[item_no]"),
                num_tpl = tempGoods.get("[num]"),
                price_tpl = tempGoods.get("[price]"),
                total_tpl = tempGoods.get("[total]"),
                short_title_tpl = tempGoods.get("[short_title]"),
                discount_tpl = tempGoods.get("[discount]");

        // Base x positions are read once before the loop. appendVerticalTextCmd overwrites each
        // TextCmd's x with base plus offset on every row, so reading getX() per row would keep
        // adding the offset. A column missing from the template gets 0 here and emits nothing.
        int idx_tplX = idx_item_tpl != null ? idx_item_tpl.getX() : 0,
                item_no_tplX = item_no_tpl != null ? item_no_tpl.getX() : 0,
                num_tplX = num_tpl != null ? num_tpl.getX() : 0,
                price_tplX = price_tpl != null ? price_tpl.getX() : 0,
                total_tplX = total_tpl != null ? total_tpl.getX() : 0,
                short_title_tplX = short_title_tpl != null ? short_title_tpl.getX() : 0,
                discount_tplX = discount_tpl != null ? discount_tpl.getX() : 0;

        for (int i = 0; i < rowsBlock; i++) {
            int mIndex = offset + i;
            SparseArray<String> GL = list.get(mIndex);
            // Rows at or past the sale count are refunds and get "-" before quantity and amount.
            // For example, with 3 sale rows, index 3 onward is marked. A null sellList marks every
            // row.
            String color_text = (sellList != null && mIndex < sellList.size()) ? "" : "-";
            // The extra itemHeight skips the column-title row. For example, topStart 200,
            // itemHeight 40 and row i 0 give y 250.
            int rowy = topStart + i * this.itemHeight + 10 + itemHeight;
            if (idx_item_tpl != null) {
                String item_no_text = String.valueOf(mIndex + 1);
                this.appendVerticalTextCmd(builder, idx_item_tpl, idx_tplX, rowy, item_no_text);
            }

            if (item_no_tpl != null) {
                String item_no_text = GL.get(1, "");
                this.appendVerticalTextCmd(builder, item_no_tpl, item_no_tplX, rowy, appendPrefixItemNo(item_no_text));
            }

            if (num_tpl != null) {
                String num_text = GL.get(2, "");
                this.appendVerticalTextCmd(builder, num_tpl, num_tplX, rowy, String.format("%s%s", color_text, num_text));
            }

            if (price_tpl != null) {
                // With prices hidden, price, amount and discount print "--", and the refund minus
                // sign on the amount is dropped along with the value.
                String sellPStr = this.isShowPrice ? GL.get(3, "") : "--";
                this.appendVerticalTextCmd(builder, price_tpl, price_tplX, rowy, sellPStr);
            }

            if (total_tpl != null) {
                String total_text = GL.get(4, "");
                String sellSumStr = this.isShowPrice ? String.format("%s%s", color_text, total_text) : "--";
                this.appendVerticalTextCmd(builder, total_tpl, total_tplX, rowy, sellSumStr);
            }

            if (short_title_tpl != null) {
                String short_title_text = GL.get(5, "");
                this.appendVerticalTextCmd(builder, short_title_tpl, short_title_tplX, rowy, short_title_text);
            }

            if (discount_tpl != null) {
                String promotion_text = this.isShowPrice ? GL.get(9, "") : "--";
                this.appendVerticalTextCmd(builder, discount_tpl, discount_tplX, rowy, promotion_text);
            }
        }
        return builder.toString();
    }


    /**
     * Type 80 variant that formats straight from OpGoodsEntity. The title gets the item prefix and
     * is cut to 8 bytes, and the spec is cut to 16 bytes. The quantity is followed by its unit.
     * The price goes through MoneyUtils.div100. Refund rows are marked the same way as in
     * verticalSpuGoodsCommands.
     */
    private String verticalMultiGoodsCommands(List<OpGoodsEntity> list, int offset, int rowsBlock, int topStart, Map<String, TextCmd> tempGoods, List<OpGoodsEntity> sellList) {
        StringBuilder builder = new StringBuilder();
        TextCmd goods_idx_tpl = tempGoods.get("[goods_idx]"),
                goods_title_tpl = tempGoods.get("[goods_title]"),
                goods_spec_tpl = tempGoods.get("[goods_spec]"),
                goods_num_tpl = tempGoods.get("[goods_num]"),
                goods_price_tpl = tempGoods.get("[goods_price]"),
                goods_total_tpl = tempGoods.get("[goods_total]");

        int goods_idx_tplX = goods_idx_tpl != null ? goods_idx_tpl.getX() : 0,
                goods_title_tplX = goods_title_tpl != null ? goods_title_tpl.getX() : 0,
                goods_spec_tplX = goods_spec_tpl != null ? goods_spec_tpl.getX() : 0,
                goods_num_tplX = goods_num_tpl != null ? goods_num_tpl.getX() : 0,
                goods_price_tplX = goods_price_tpl != null ? goods_price_tpl.getX() : 0,
                goods_total_tplX = goods_total_tpl != null ? goods_total_tpl.getX() : 0;

        for (int i = 0; i < rowsBlock; i++) {
            int mIndex = offset + i;
            OpGoodsEntity entity = list.get(mIndex);
            String color_text = (sellList != null && mIndex < sellList.size()) ? "" : "-";
            int rowy = topStart + i * this.itemHeight + 10 + itemHeight;
            if (goods_idx_tpl != null) {
                String item_no_text = String.valueOf(mIndex + 1);
                this.appendVerticalTextCmd(builder, goods_idx_tpl, goods_idx_tplX, rowy, item_no_text);
            }
            if (goods_title_tpl != null) {
                String title_text = entity.getShort_title();
                this.appendVerticalTextCmd(builder, goods_title_tpl, goods_title_tplX, rowy, substringByByte(appendPrefixItemNo(title_text),8));
            }
            if (goods_spec_tpl != null) {
                String property_text = entity.getAfterPropertiesName();
                this.appendVerticalTextCmd(builder, goods_spec_tpl, goods_spec_tplX, rowy, substringByByte(property_text,16));
            }
            if (goods_num_tpl != null) {
                // The base quantity is converted with Double.valueOf for AppHelper.formatQty, and
                // the unit name is appended after the formatted number.
                Double num_text = Double.valueOf(entity.getUnit_base_num());
                this.appendVerticalTextCmd(builder, goods_num_tpl, goods_num_tplX, rowy, String.format("%s%s%s", color_text, AppHelper.formatQty(num_text), entity.getAfterUnit()));
            }
            if (goods_price_tpl != null) {
                String price_text = this.isShowPrice ? MoneyUtils.div100(entity.getFavPrice()) : "--";
                this.appendVerticalTextCmd(builder, goods_price_tpl, goods_price_tplX, rowy, price_text);
            }
            if (goods_total_tpl != null) {
                // The amount is derived from the favoured price times the total unit count through
                // mulNumber100, not read from a stored total.
                String total_text = this.isShowPrice ? String.format("%s%s", color_text, MoneyUtils.mulNumber100(entity.getFavPrice(), entity.getAfterTotalUnitNum())) : "--";
                this.appendVerticalTextCmd(builder, goods_total_tpl, goods_total_tplX, rowy, total_text);
            }
        }
        return builder.toString();
    }

    /**
     * Shared emit step for vertical layouts. It trims the text to the column width and shifts x by
     * the offset getXOffset gives for that text and width. It then writes x, y and text into the
     * TextCmd itself and appends its TSC form. The TextCmd is changed in place, which is why
     * callers keep base x separately. A null template or null text emits nothing.
     */
    private void appendVerticalTextCmd(StringBuilder builder, TextCmd origin, int x, int y, String fieldText) {
        if (origin == null || fieldText == null) return;
        fieldText = this.getTruncatedContent(fieldText, origin.getW(), 1);
        int w_offset = this.getXOffset(fieldText, origin.getW(), 1, 1);
        int mX = x + w_offset;
        origin.setX(mX);
        origin.setY(y);
        origin.setField(fieldText);
        builder.append(origin.toTscString());

    }

    /**
     * Draws the vertical page grid: an outer BOX from x 20 to 763 between starty and endy, and row
     * lines every itemHeight. For model type 2 it adds column separators and a title row.
     * Non-first pages also get the subtitle. The [title], [FirstLine], [Horizontal] and [Vertical]
     * slots are filled at the end.
     */
    private String verticalTableCenter(int starty, int endy, boolean isFirstPage, Map<String, TextCmd> titleItemCmpMap) {
        int highh = endy - starty;
        String table_center_vertical = "BOX 20," + starty + ",763," + endy + ",3\r\n" +
                "TEXT 26,0,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" + "[Horizontal][Vertical][FirstLine]";

        StringBuilder barBuilder = new StringBuilder();
        // One line is drawn per full row band, and a leftover partial band gets none. For example,
        // starty 200, endy 700 and itemHeight 40 give 12 lines at y 200, 240, up to 640.
        int sspace = highh / itemHeight;
        for (int i = 0; i < sspace; i++) {
            barBuilder.append(String.format("BAR 20,%s,743,3\r\n", starty + i * itemHeight));
        }

        StringBuilder vertical_box = new StringBuilder();
        if (modelType == 2) {
            int mStartX = 0;
            // Separators sit at running sums of column widths, with the last column skipped
            // because its right edge is the box. Widths 100, 200 and 150 give bars at x 100 and
            // 300.
            List<Integer> tableHeader = this.configure.getTable_column_spacing();
            for (int i = 0; i < tableHeader.size() - 1; i++) {//段分割线
                if (i == 0) mStartX = tableHeader.get(i);
                else mStartX += tableHeader.get(i);
                vertical_box.append(String.format("BAR %s,%s,3,%s\r\n", mStartX, starty, highh));
            }
        }

        StringBuilder titleBuilder = new StringBuilder();
        if (modelType == 2) {
            // Each column title prints its content at its column x plus the width offset, 10 units
            // below starty. These TextCmds are modified in place, which is why callers pass a
            // freshly built map.
            for (TextCmd origin : titleItemCmpMap.values()) {
                String fieldText = origin.getContent();
                int w_offset = this.getXOffset(fieldText, origin.getW(), 1, 1);
                int mX = origin.getX() + w_offset;
                origin.setX(mX);
                origin.setY(starty + 10);
                origin.setField(fieldText);
                titleBuilder.append(origin.toTscString());
            }
        }

        String title = this.getPrintSubTitle();
        table_center_vertical = table_center_vertical
                .replace("[title]", (isFirstPage) ? "" : title)
                .replace("[FirstLine]", titleBuilder.toString())
                .replace("[Horizontal]", barBuilder.toString())
                .replace("[Vertical]", vertical_box.toString());

        return table_center_vertical;
    }

    /**
     * Builds one TextCmd per configured column, keyed by its table key, with the title as content
     * and width from the spacing list. x is the sum of earlier widths, with the first column at
     * 10. Widths 60, 120 and 80 give x 10, 60 and 180. The spacing, title and key lists need at
     * least getTable_column entries. A repeated key keeps only the last column.
     */
    private Map<String, TextCmd> getVerticalTableColumnSpu() {
        int column = configure.getTable_column();
        List<Integer> spacing = configure.getTable_column_spacing();
        List<String> title_content = configure.getTable_title();
        List<String> field_content = configure.getTable_key();
        Map<String, TextCmd> hashMap = new HashMap<>();

        int zh_sum = 0;
        for (int i = 0; i < column; i++) {
            if (i > 0) zh_sum += spacing.get(i - 1);

            String mX = String.valueOf((i > 0) ? zh_sum : 10);
            String mY = "0";
            String w = "" + spacing.get(i);
            String h = "0";
            String zh_offset_x = "0";
            String zh_offset_y = "0";
            String type = "0";
            String xMult = "1";
            String yMult = "0";
            String field = field_content.get(i);
            String title = title_content.get(i);
            TextCmd mCmd = new TextCmd(mX, mY, w, h, zh_offset_x, zh_offset_y, type, xMult, yMult, field, title);
            hashMap.put(mCmd.getField(), mCmd);
        }
        return hashMap;
    }

    /**
     * build horizontal order
     */
    private void buildHorizontalOrderSkuPage(List<String> pageList, String subTemplate) throws Exception {
        // Horizontal SKU layout for a rotated page. Rows advance along x from high to low,
        // starting at pageHeight minus the header, and columns run along y. Paging uses the same
        // three-case fit test as the vertical builder. Here remainHeight is the x where the grid
        // ends (tailHeight or itemHeight), not a height.
        List<SparseArray<String>> allTempGoodList = new ArrayList<>();
        List<TextCmd> sizeItemCmp = this.getHorizontalTableColumnSku().get("[size]");
        // The number of [size] columns in the template sets how many size cells each row carries,
        // with 9 used when the template has none.
        int num = 9;
        if (sizeItemCmp != null) {
            num = sizeItemCmp.size();
        }

        if (sellOpGoods != null) {
            allTempGoodList.addAll(this.getSkuGoodsItem(sellOpGoods, 0, true, num));
        }

        if (refundOpGoods != null) {
            allTempGoodList.addAll(this.getSkuGoodsItem(refundOpGoods, 0, false, num));
        }

        int itemHeight = this.itemHeight, offset = 0,
                allTempGoodListRemain = allTempGoodList.size();

        boolean isDone = false;
        this.serialNumber = 0;
        while (!isDone) {
            boolean isFirstPage = offset == 0;
            // 横向打印从页面高度一侧开始向下排列
            int rangeHead = this.pageHeight - (isFirstPage ? this.headerHeight : 0),
                    rangeBody = this.pageHeight - (isFirstPage ? this.headerHeight : 0) - 0 - itemHeight;
            if (!isFirstPage) {
                // Later pages start 20 units in from the page edge. rangeBody there is still
                // pageHeight minus one itemHeight.
                rangeHead -= 20;
            }
            int remainTableTailTotal = (rangeBody - this.tailHeight) / this.itemHeight;
            int remainTableTailTotalRemainder = (rangeBody) / this.itemHeight;
            if (remainTableTailTotal < 0) remainTableTailTotal = 0;
            if (remainTableTailTotalRemainder < 0) remainTableTailTotalRemainder = 0;

            int remainHeight, dataListSize, printBottom;
            if (allTempGoodListRemain <= remainTableTailTotal) {
                // The grid stops at x = tailHeight, leaving the band below it for the bottom
                // section. With pageHeight 1000, header 200 and tail 300, the first page grid
                // spans x 800 down to 300.
                remainHeight = this.tailHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 1;
                isDone = true;
            } else if (allTempGoodListRemain <= remainTableTailTotalRemainder) {
                remainHeight = this.itemHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 0;
                isDone = true;
            } else {
                remainHeight = this.itemHeight;
                dataListSize = Math.max(1, remainTableTailTotalRemainder);
                printBottom = 0;
            }

            if (dataListSize > 0) {
                String goods_cmd = this.horizontalSkuGoodsCommands(allTempGoodList, offset, dataListSize, rangeHead, this.getHorizontalTableColumnSku());
                offset += dataListSize;
                allTempGoodListRemain -= dataListSize;

                //中间表格
                String table_center_cmd = this.horizontalTableCenter(rangeHead, remainHeight, isFirstPage, new HashMap<>());

                String result = subTemplate
                        .replace("[head]", (isFirstPage) ? this.headerCmd : "")
                        .replace("[bottom]", (printBottom > 0) ? this.bottomCmd : "")
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", goods_cmd);
                pageList.add(result);
            }

            //表格尾部不足余下商品，要打表格尾部
            if (isDone && printBottom <= 0) {
                // Extra last page: an empty grid from 10 units inside the page edge down to
                // tailHeight, then the bottom section.
                String table_center_cmd = this.horizontalTableCenter(this.pageHeight - 10, this.tailHeight, false, new HashMap<>());

                String result = subTemplate
                        .replace("[head]", "")
                        .replace("[bottom]", this.bottomCmd)
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", "");
                pageList.add(result);
            }
        }
    }


    /**
     * Horizontal SPU layout. Paging matches buildVerticalOrderSpuPage, with two itemHeights
     * reserved, and row placement matches the horizontal SKU builder. It uses prepared SPU rows
     * only, even for type 80.
     */
    private void buildHorizontalOrderSpuPage(List<String> pageList, String subTemplate) throws Exception {
        List<SparseArray<String>> allTempGoodList = new ArrayList<>(), counters = null;

        if (sellOpGoods != null) {
            counters = this.getSpuGoodsItem(sellOpGoods);
            allTempGoodList.addAll(counters);
        }

        if (refundOpGoods != null) {
            allTempGoodList.addAll(this.getSpuGoodsItem(refundOpGoods));
        }

        int itemHeight = this.itemHeight, offset = 0,
                allTempGoodListRemain = allTempGoodList.size();

        boolean isDone = false;
        while (!isDone) {
            boolean isFirstPage = offset == 0;
            int remainHeight, dataListSize, printBottom,
                    rangeHead = this.pageHeight - (isFirstPage ? this.headerHeight : 0),
                    rangeBody = this.pageHeight - (isFirstPage ? this.headerHeight : 0) - itemHeight - itemHeight;

            if (!isFirstPage) {
                rangeHead -= 20;
            }
            int remainTableTailTotal = (rangeBody - this.tailHeight) / this.itemHeight;
            int remainTableTailTotalRemainder = (rangeBody) / this.itemHeight;
            if (remainTableTailTotal < 0) remainTableTailTotal = 0;
            if (remainTableTailTotalRemainder < 0) remainTableTailTotalRemainder = 0;

            if (allTempGoodListRemain <= remainTableTailTotal) {
                remainHeight = this.tailHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 1;
                isDone = true;
            } else if (allTempGoodListRemain <= remainTableTailTotalRemainder) {
                remainHeight = itemHeight;
                dataListSize = allTempGoodListRemain;
                printBottom = 0;
                isDone = true;
            } else {
                remainHeight = itemHeight;
                dataListSize = Math.max(1, remainTableTailTotalRemainder);
                printBottom = 0;
            }

            if (dataListSize > 0) {
                // A fresh column map is built per call because appendHorizontalTextCmd and
                // horizontalTableCenter both overwrite TextCmd coordinates.
                String goods_cmd = this.horizontalSpuGoodsCommands(allTempGoodList, offset, dataListSize, rangeHead, this.getHorizontalTableColumnSpu(), counters);
                offset += dataListSize;
                allTempGoodListRemain -= dataListSize;

                //中间表格
                String table_center_cmd = this.horizontalTableCenter(rangeHead, remainHeight, isFirstPage, this.getHorizontalTableColumnSpu());

                String result = subTemplate
                        .replace("[head]", (isFirstPage) ? this.headerCmd : "")
                        .replace("[bottom]", (printBottom > 0) ? this.bottomCmd : "")
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", goods_cmd);
                pageList.add(result);
            }

            //表格尾部不足余下商品，要打表格尾部
            if (isDone && printBottom <= 0) {
                // The extra last page passes an empty map, so unlike the vertical SPU layout it
                // gets no column-title row.
                String table_center_cmd = this.horizontalTableCenter(this.pageHeight - 10, this.tailHeight, false, new HashMap<>());
                String result = subTemplate
                        .replace("[head]", "")
                        .replace("[bottom]", this.bottomCmd)
                        .replace("[content]", table_center_cmd)
                        .replace("[goods]", "");
                pageList.add(result);
            }
        }
    }

    /**
     * Emits horizontal SKU rows. Only the first TextCmd of each single-value field is used, while
     * every [size] column is kept. Rows with fewer than 10 entries print nothing but still use a
     * row slot. Keys: 1 index text, 2 item number, 3 title, 4 quantity, 5 price, 6 amount, 7
     * discount, 8 a prefix for quantity and amount, 9 color, and 10 onward the sizes.
     */
    private String horizontalSkuGoodsCommands(List<SparseArray<String>> list, int offset, int rowsBlock, int startY, Map<String, List<TextCmd>> tempGoods) {
        StringBuilder builder = new StringBuilder();
        TextCmd idx_item_tpl = null;
        if (tempGoods.containsKey("[idx]")) {
            idx_item_tpl = tempGoods.get("[idx]").get(0);
        }
        TextCmd item_no_tpl = null;
        if (tempGoods.containsKey("[item_no]")) {
            item_no_tpl = tempGoods.get("[item_no]").get(0);
        }
        TextCmd short_title_tpl = null;
        if (tempGoods.containsKey("[short_title]")) {
            short_title_tpl = tempGoods.get("[short_title]").get(0);
        }

        TextCmd num_tpl = null;
        if (tempGoods.containsKey("[num]")) {
            num_tpl = tempGoods.get("[num]").get(0);
        }

        TextCmd price_tpl = null;
        if (tempGoods.containsKey("[price]")) {
            price_tpl = tempGoods.get("[price]").get(0);
        }

        TextCmd total_tpl = null;
        if (tempGoods.containsKey("[total]")) {
            total_tpl = tempGoods.get("[total]").get(0);
        }
        TextCmd discount_tpl = null;
        if (tempGoods.containsKey("[discount]")) {
            discount_tpl = tempGoods.get("[discount]").get(0);
        }
        TextCmd color_tpl = null;
        if (tempGoods.containsKey("[color]")) {
            color_tpl = tempGoods.get("[color]").get(0);
        }
        List<TextCmd> sizeItemCmp = tempGoods.get("[size]");

        // Column y positions are read before the loop because appendHorizontalTextCmd overwrites y
        // on every row. Most are shifted 10 units lower, while idx and discount keep their y.
        int idx_tplX = idx_item_tpl != null ? idx_item_tpl.getY() : 0;

        int item_no_tplX = item_no_tpl != null ? item_no_tpl.getY() - 10 : 0;
        int short_title_tplX = short_title_tpl != null ? short_title_tpl.getY() - 10 : 0;
        int num_tplX = num_tpl != null ? num_tpl.getY() - 10 : 0;
        int price_tplX = price_tpl != null ? price_tpl.getY() - 10 : 0;
        int total_tplX = total_tpl != null ? total_tpl.getY() - 10 : 0;
        int discount_tplX = discount_tpl != null ? discount_tpl.getY() : 0;
        int color_tplX = color_tpl != null ? color_tpl.getY() - 10 : 0;
        List<Integer> sizeItemCmpX = new ArrayList<>();
        if (sizeItemCmp != null && sizeItemCmp.size() > 0) {
            for (TextCmd sizeCmd : sizeItemCmp) {
                // The l-th size column later reads key 10 + l of each row.
                int sizeX = sizeCmd.getY() - 10;
                sizeItemCmpX.add(sizeX);
            }
        }

        // Last printed item number and title. They reset on each call, so both print again on the
        // first row of every page.
        String preItemNo = null, title = null;

        for (int i = 0; i < rowsBlock; i++) {
            SparseArray<String> GL = list.get(offset + i);
            // Rows step down in x by itemHeight. For example, startY 800 and itemHeight 40 put
            // rows at 790, 750 and 710.
            int x = startY - this.itemHeight * i - 10;
            if (GL.size() >= 10) {
                String item_no_text = GL.get(2, "");
                // A row that repeats the previous row's item number gets empty item text. For item
                // numbers A, A, B the column receives A, empty, B.
                if (!TextUtils.equals(preItemNo, item_no_text)) {
                    preItemNo = item_no_text;
                } else item_no_text = "";

                String short_title_text = GL.get(3, "").trim();
                //标题处理一下
                if (!TextUtils.equals(short_title_text, "标题"))
                    short_title_text = getGoodsTitle(short_title_text);

                String short_title_text_show;
                if (!TextUtils.equals(title, short_title_text)) {
                    title = short_title_text;
                    short_title_text_show = short_title_text;
                } else short_title_text_show = "";

                String num_text_s = GL.get(8);
                /**序号**/
                if (idx_item_tpl != null) {
                    String idx_text = GL.get(1, "");
                    // An empty key 1 takes the next serial number from the field, so numbering
                    // continues across pages. Text in key 1 prints instead and does not use up a
                    // number.
                    if (idx_text.isEmpty()) {
                        idx_text = String.valueOf(++serialNumber);
                    }
                    this.appendHorizontalTextCmd(builder, idx_item_tpl, x, idx_tplX, idx_text);
                }

                /**款号**/
                if (item_no_tpl != null) {
                    String idx_text = GL.get(1, "");
                    // The item prefix is added only when key 1 is empty. Rows with text in key 1
                    // print key 2 as it is.
                    if (idx_text.isEmpty()) {
                        idx_text = appendPrefixItemNo(item_no_text);
                    } else {
                        idx_text = item_no_text;
                    }
                    this.appendHorizontalTextCmd(builder, item_no_tpl, x, item_no_tplX, idx_text);
                }

                /**标题**/
                if (short_title_tpl != null) {
                    this.appendHorizontalTextCmd(builder, short_title_tpl, x, short_title_tplX, short_title_text_show);
                }

                /**数量**/
                if (num_tpl != null) {
                    String num_text = GL.get(4, "");
                    this.appendHorizontalTextCmd(builder, num_tpl, x, num_tplX, String.format("%s%s", num_text_s, num_text));
                }

                /**单价**/
                if (price_tpl != null) {
                    String sellPStr = GL.get(5, "");
                    // Price becomes "--" when prices are hidden, unless the cell is the literal
                    // "单价".
                    if (!TextUtils.equals(sellPStr, "单价") && !this.isShowPrice) {
                        sellPStr = "--";
                    }
                    this.appendHorizontalTextCmd(builder, price_tpl, x, price_tplX, sellPStr);
                }

                /**金额**/
                if (total_tpl != null) {
                    String total_text = GL.get(6, "");
                    String sellSumStr = String.format("%s%s", num_text_s, total_text);
                    // The check runs on the prefixed text, so the literal "金额" survives hidden
                    // prices only when key 8 is empty.
                    if (!TextUtils.equals(sellSumStr, "金额") && !this.isShowPrice) {
                        sellSumStr = "--";
                    }
                    this.appendHorizontalTextCmd(builder, total_tpl, x, total_tplX, sellSumStr);
                }

                /**优惠信息**/
                if (discount_tpl != null) {
                    String promotion_text = GL.get(7, "");
                    String sellPrStr;
                    // "已优惠" prints even with prices hidden. Other discount text follows
                    // isShowPrice.
                    if (TextUtils.equals(promotion_text, "已优惠")) {
                        sellPrStr = promotion_text;
                    } else {
                        sellPrStr = this.isShowPrice ? promotion_text : "--";
                    }
                    this.appendHorizontalTextCmd(builder, discount_tpl, x, discount_tplX, sellPrStr);
                }

                /**颜色**/
                if (color_tpl != null) {
                    String color_text = GL.get(9, "");
                    this.appendHorizontalTextCmd(builder, color_tpl, x, color_tplX, color_text);
                }

                /**尺码明细**/
                if (sizeItemCmp != null && sizeItemCmp.size() > 0) {
                    for (int l = 0; l < sizeItemCmp.size(); l++) {
                        TextCmd sizeCmd = sizeItemCmp.get(l);
                        int mY = sizeItemCmpX.get(l);
                        int sizeCmdT = l + 10;
                        String sizeText = GL.get(sizeCmdT, "");
                        this.appendHorizontalTextCmd(builder, sizeCmd, x, mY, sizeText);
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Horizontal counterpart of verticalSpuGoodsCommands. It uses the same keys and refund
     * marking, but takes each column's position from its TextCmd y and moves rows down in x.
     */
    private String horizontalSpuGoodsCommands(List<SparseArray<String>> list, int offset, int rowsBlock, int startY, Map<String, TextCmd> tempGoods, List<SparseArray<String>> sellList) {
        StringBuilder builder = new StringBuilder();
        TextCmd idx_item_tpl = tempGoods.get("[idx]"),
                item_no_tpl = tempGoods.get("[item_no]"),
                num_tpl = tempGoods.get("[num]"),
                price_tpl = tempGoods.get("[price]"),
                total_tpl = tempGoods.get("[total]"),
                short_title_tpl = tempGoods.get("[short_title]"),
                discount_tpl = tempGoods.get("[discount]");

        int idx_tplX = idx_item_tpl != null ? idx_item_tpl.getY() : 0,
                item_no_tplX = item_no_tpl != null ? item_no_tpl.getY() : 0,
                num_tplX = num_tpl != null ? num_tpl.getY() : 0,
                price_tplX = price_tpl != null ? price_tpl.getY() : 0,
                total_tplX = total_tpl != null ? total_tpl.getY() : 0,
                short_title_tplX = short_title_tpl != null ? short_title_tpl.getY() : 0,
                discount_tplX = discount_tpl != null ? discount_tpl.getY() : 0;

        for (int i = 0; i < rowsBlock; i++) {
            int mIndex = offset + i;
            SparseArray<String> GL = list.get(mIndex);
            String color_text = (sellList != null && mIndex < sellList.size()) ? "" : "-";
            // One more itemHeight skips the title row. For example, startY 800 and itemHeight 40
            // put the first row at x 750.
            int x = startY - i * this.itemHeight - 10 - itemHeight;
            if (idx_item_tpl != null) {
                String item_no_text = String.valueOf(mIndex + 1);
                this.appendHorizontalTextCmd(builder, idx_item_tpl, x, idx_tplX, item_no_text);
            }

            if (item_no_tpl != null) {
                String item_no_text = GL.get(1, "");
                this.appendHorizontalTextCmd(builder, item_no_tpl, x, item_no_tplX, appendPrefixItemNo(item_no_text));
            }

            if (num_tpl != null) {
                String num_text = GL.get(2, "");
                this.appendHorizontalTextCmd(builder, num_tpl, x, num_tplX, String.format("%s%s", color_text, num_text));
            }

            if (price_tpl != null) {
                String sellPStr = this.isShowPrice ? GL.get(3, "") : "--";
                this.appendHorizontalTextCmd(builder, price_tpl, x, price_tplX, sellPStr);
            }

            if (total_tpl != null) {
                String total_text = GL.get(4, "");
                String sellSumStr = this.isShowPrice ? String.format("%s%s", color_text, total_text) : "--";
                this.appendHorizontalTextCmd(builder, total_tpl, x, total_tplX, sellSumStr);
            }

            if (short_title_tpl != null) {
                String short_title_text = GL.get(5, "");
                this.appendHorizontalTextCmd(builder, short_title_tpl, x, short_title_tplX, short_title_text);
            }

            if (discount_tpl != null) {
                String promotion_text = this.isShowPrice ? GL.get(9, "") : "--";
                this.appendHorizontalTextCmd(builder, discount_tpl, x, discount_tplX, promotion_text);
            }
        }
        return builder.toString();
    }

    /**
     * Same as appendVerticalTextCmd with the axes swapped. The width offset is added to y, the
     * column position, while x is the row position as given.
     */
    private void appendHorizontalTextCmd(StringBuilder builder,
                                         TextCmd origin, int x, int y, String fieldText) {
        if (origin == null || fieldText == null) return;
        fieldText = this.getTruncatedContent(fieldText, origin.getW(), 1);
        int w_offset = this.getXOffset(fieldText, origin.getW(), 1, 1);
        int mY = y + w_offset;
        origin.setX(x);
        origin.setY(mY);
        origin.setField(fieldText);
        builder.append(origin.toTscString());
    }

    /**
     * Grid for horizontal pages, spanning x from endx to startx and y from 20 to 20 plus the sum
     * of column widths. Column separators are drawn as BARs across the grid, and row lines as BARs
     * every itemHeight from endx. Widths 100, 200 and 150 give a box from y 20 to 470. startx 800
     * and endx 300 give 12 row lines at x 300, 340, up to 740. The [title] slot always gets empty
     * text.
     */
    private String horizontalTableCenter(int startx, int endx, boolean isFirstPage, Map<String, TextCmd> titleItemCmpMap) {
        int table_vertical_line_width = 0;
        List<Integer> table_vertical_line_width_list = this.configure.getTable_column_spacing();
        for (Integer w : table_vertical_line_width_list) {//每个表格垂直宽度
            table_vertical_line_width += w;
        }
        int sx = 20, sy = 20, w = startx - endx, h = sx + table_vertical_line_width;

        String table_center_vertical = "BOX " + endx + "," + sy + "," + startx + "," + h + ",3\r\n" +
                "TEXT 26,0,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" + "[Horizontal][Vertical][FirstLine]";

        StringBuilder vertical_box = new StringBuilder();
        int mStartY = 0;
        List<Integer> tableHeader = this.configure.getTable_column_spacing();
        // Separator y values are running width sums without the box's 20 offset. Widths 100, 200
        // and 150 give y 100 and 300.
        for (int i = 0; i < tableHeader.size() - 1; i++) {//段分割线
            if (i == 0) mStartY = tableHeader.get(i);
            else mStartY += tableHeader.get(i);
            vertical_box.append(String.format("BAR %s,%s,%s,3\r\n", endx, mStartY, w));
        }

        StringBuilder barBuilder = new StringBuilder();
        int sspace = w / itemHeight;
        for (int i = 0; i < sspace; i++) {
            barBuilder.append(String.format("BAR %s," + sy + ",3," + (h - sy) + "\r\n", endx + i * itemHeight));
        }

        StringBuilder titleBuilder = new StringBuilder();
        if (modelType == 2) {
            // Title cells sit at x startx - 10, with y shifted by the width offset, and only model
            // type 2 draws them.
            for (TextCmd origin : titleItemCmpMap.values()) {
                String fieldText = origin.getContent();
                int w_offset = this.getXOffset(fieldText, origin.getW(), 1, 1);
                int mY = origin.getY() + w_offset;
                origin.setX(startx - 10);
                origin.setY(mY);
                origin.setField(fieldText);
                titleBuilder.append(origin.toTscString());
            }
        }

        String title = "";
        table_center_vertical = table_center_vertical
                .replace("[title]", (isFirstPage) ? "" : title)
                .replace("[FirstLine]", titleBuilder.toString())
                .replace("[Horizontal]", vertical_box.toString())
                .replace("[Vertical]", barBuilder.toString());
        return table_center_vertical;
    }

    /**
     * Horizontal column positions run along y, starting at 10 and adding each earlier width.
     * Widths 100, 200 and 150 give y 10, 110 and 310. TextCmds sharing a key are grouped in a list
     * so several [size] columns survive. 90 is passed here where the vertical map passes 0.
     */
    private Map<String, List<TextCmd>> getHorizontalTableColumnSku() {
        int column = configure.getTable_column();
        List<Integer> spacing = configure.getTable_column_spacing();
        List<String> title_content = configure.getTable_title();
        List<String> field_content = configure.getTable_key();
        Map<String, List<TextCmd>> hashMap = new HashMap<>();

        int zh_sum = 10;
        for (int i = 0; i < column; i++) {
            if (i > 0) zh_sum += spacing.get(i - 1);

            String mX = "0";
            String mY = String.valueOf(zh_sum);
            String w = "" + spacing.get(i);
            String h = "0";
            String zh_offset_x = "90";
            String zh_offset_y = "0";
            String type = "0";
            String xMult = "1";
            String yMult = "0";
            String field = field_content.get(i);
            String title = title_content.get(i);
            TextCmd mCmd = new TextCmd(mX, mY, w, h, zh_offset_x, zh_offset_y, type, xMult, yMult, field, title);
            hashMap.computeIfAbsent(mCmd.getField(), k -> new ArrayList<>()).add(mCmd);
        }
        return hashMap;
    }
    /**
     * Same positions as getHorizontalTableColumnSku but with one TextCmd per key, so a repeated
     * key keeps only its last column.
     */
    private Map<String, TextCmd> getHorizontalTableColumnSpu() {
        int column = configure.getTable_column();
        List<Integer> spacing = configure.getTable_column_spacing();
        List<String> title_content = configure.getTable_title();
        List<String> field_content = configure.getTable_key();
        Map<String, TextCmd> hashMap = new HashMap<>();

        int zh_sum = 10;
        for (int i = 0; i < column; i++) {
            if (i > 0) zh_sum += spacing.get(i - 1);
            String mX = "0";
            String mY = String.valueOf(zh_sum);
            String w = "" + spacing.get(i);
            String h = "0";
            String zh_offset_x = "90";
            String zh_offset_y = "0";
            String type = "0";
            String xMult = "1";
            String yMult = "0";
            String field = field_content.get(i);
            String title = title_content.get(i);
            TextCmd mCmd = new TextCmd(mX, mY, w, h, zh_offset_x, zh_offset_y, type, xMult, yMult, field, title);

            hashMap.put(mCmd.getField(), mCmd);
        }
        return hashMap;
    }

    /**
     * Maps each template field key to display text built from the order, shop and customer data
     * held by the printer. Keys missing from the map leave the template's own text in place when
     * applyPlaceholders runs.
     */
    private Map<String, String> buildCommonPlaceholders() {
        Map<String, String> placeholders = new HashMap<>();

        // A field written as the literal "[]" and the page footer field both print as empty text.
        placeholders.put("[]", "");
        placeholders.put("[footer_page]", "");

        //店铺名称
        placeholders.put("[shop_name]", appendPrefixShop(this.shop.getName()));
        String addressText = String.format("地址:%s", this.shop.getAddress());
        placeholders.put("[address]", addressText);

        String storeName = String.format("仓库:%s", warehouseName);
        placeholders.put("[warehouse_name]", storeName);

        String customerName = AppHelper.unifyKeHu(customerAlias);
        placeholders.put("[buyer_user]", customerName);

        String picking_phone_text = String.format("收货电话:%s", AppHelper.null2Bar(extPhone));
        String picking_address_text = String.format("地址:%s", AppHelper.null2Bar(extAddress));
        String userName = String.format("制单:%s", this.operatorName);
        placeholders.put("[send_phone]", picking_phone_text);
        placeholders.put("[send_address]", picking_address_text);
        placeholders.put("[user_name]", userName);

        String order_time_text = getPrintOrderTime();
        placeholders.put("[pay_time]", order_time_text);

        String shop_phone = "--", user_phone = "--";
        String orderSignature = "客户签名:";
        placeholders.put("[customer_sign]", orderSignature);
        // Vertical templates get bare phone numbers formatted with the true flag. Horizontal ones
        // get labelled numbers formatted with the false flag.
        if (configure.getDirection() == 1) {
            shop_phone = String.format("%s", AppHelper.unifyPhone(this.shop.getMobile(), true));
            user_phone = String.format("%s", AppHelper.unifyPhone(customerMobile, true));
        } else {
            shop_phone = String.format("档口电话:%s", AppHelper.unifyPhone(this.shop.getMobile(), false));
            user_phone = String.format("电话:%s", AppHelper.unifyPhone(customerMobile, false));
        }
        placeholders.put("[mobile]", shop_phone);
        placeholders.put("[phone]", user_phone);

        String sell_order_text = "", return_order_text = "";
        if (sellOpGoods != null && !sellOpGoods.isEmpty()) {
            sell_order_text = String.format("销 %s", customerSort);
        }
        if (refundOpGoods != null && !refundOpGoods.isEmpty()) {
            return_order_text = String.format("退 %s", customerSort);
        }
        // A null customerSort formats as the text "null", which is stripped here. Each marker
        // appears only if that side has goods.
        placeholders.put("[sale_oc_id]", sell_order_text.replace("null", ""));
        placeholders.put("[return_oc_id]", return_order_text.replace("null", ""));

        StringBuilder sell_remark_text = new StringBuilder();
        StringBuilder return_remark_text = new StringBuilder();

        // If at least one remark exists, both lines carry their label, with the missing side blank
        // after the colon. With no remarks, both stay empty strings.
        if (!TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            sell_remark_text.append(String.format("销:%s", sellRemark));
            return_remark_text.append(String.format("退:%s", refundRemark));
        } else if (!TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {
            sell_remark_text.append(String.format("销:%s", sellRemark));
            return_remark_text.append(String.format("退:%s", ""));
        } else if (TextUtils.isEmpty(sellRemark) && !TextUtils.isEmpty(refundRemark)) {
            sell_remark_text.append(String.format("销:%s", ""));
            return_remark_text.append(String.format("退:%s", refundRemark));
        }
        placeholders.put("[sale_remark]", sell_remark_text.toString());
        placeholders.put("[return_remark]", return_remark_text.toString());


        String sell_num_text = String.format("销售:%s", AppHelper.unifyKQty(sellGoodsNum, sellNum));
        String return_num_text = String.format("退货:%s", AppHelper.unifyKQty(refundGoodsNum, refundNum));
        placeholders.put("[sell_num]", sell_num_text);
        placeholders.put("[refund_num]", return_num_text);

        String sell_amount_text = this.isShowPrice ? MoneyUtils.div100(sellAmount) : "--";
        String return_amount_text = this.isShowPrice ? MoneyUtils.div100(refundAmount) : "--";
        sell_amount_text = String.format("销售金额:%s%s", sell_amount_text, AppHelper.getPayText3(sellPayType));
        return_amount_text = String.format("退款金额:%s%s", return_amount_text, AppHelper.getPayText3(refundPayType));
        placeholders.put("[sale_amount]", sell_amount_text);
        placeholders.put("[return_amount]", return_amount_text);

        // Arrears and the actual amount print only for page types "1" and "3" and only when prices
        // are shown; otherwise they print "--".
        boolean isTXSorZT = TextUtils.equals(orderPageType, "1") || TextUtils.equals(orderPageType, "3");
        String pre_arrears_text = isTXSorZT ? AppHelper.unifyArrears(pre_arrears) : "--";
        pre_arrears_text = String.format("上期欠款:%s", this.isShowPrice ? pre_arrears_text : "--");
        String total_arrears_text = isTXSorZT ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "--";
        total_arrears_text = String.format("期末欠款:%s", this.isShowPrice ? total_arrears_text : "--");

        // The receivable amount combines sale, refund and additional fees through
        // unifyShouldAmount, and shows "--" when prices are hidden.
        String isShowPriceText = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);
        isShowPriceText = String.format("应收金额:%s", this.isShowPrice ? isShowPriceText : "--");
        placeholders.put("[t_pre_arrears]", pre_arrears_text);
        placeholders.put("[total_arrears]", total_arrears_text);
        placeholders.put("[amount]", isShowPriceText);

        String actual_amount_text = String.format("实际金额:%s", this.isShowPrice && isTXSorZT ? actualAmount : "--");
        placeholders.put("[actual_amount]", actual_amount_text);

        String refund_amount_text = "";
        // A repayment record with isShow() == 0 takes priority. payOrder is used only when that
        // check fails, and prints with a minus sign. The fallback text applies when neither
        // qualifies.
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            String billPayTextS = MoneyUtils.div100(rePayOrder.getAmount()),
                    billPayTextT = AppHelper.getPayText3(rePayOrder.getPayType()),
                    refundText = billPayTextS + billPayTextT;
            refund_amount_text = String.format("还款:%s", refundText);
        } else if (payOrder != null && payOrder.isShow() == 0) {
            String billPayTextS = MoneyUtils.div100(payOrder.getAmount()),
                    billPayTextT = AppHelper.getPayText3(payOrder.getPayType()),
                    refundText = billPayTextS + billPayTextT;
            refund_amount_text = String.format("还款:-%s", refundText);
        } else {
            refund_amount_text = "还款:--";
        }

        placeholders.put("[refund_pay_data_amount]", refund_amount_text);
        //附加费
        StringBuilder additional_free_text = new StringBuilder();
        if (additions != null && !additions.isEmpty()) {
            for (AdditionalBean bean : additions) {
                // Each fee becomes name, colon and formula followed by a full-width space, so the
                // joined text ends with that space.
                additional_free_text.append(bean.getName()).append(":").append(bean.getPlanFormula()).append("　");
            }
        }

        if (!TextUtils.isEmpty(additional_free_text)) {
            placeholders.put("[additional_free]", String.format("附加费:%s", additional_free_text));
        } else {
            placeholders.put("[additional_free]", "附加费:--");
        }

        // The tax note is added only when the shop flag is 1. Otherwise the key is absent, and the
        // template field keeps its own text.
        if (shop.getShow_tax_tips() == 1) {
            placeholders.put("[tax_describe]", "以上报价为税前出厂价");
        }

        List<ShopCodeBean> code = shop.getCode();
        // Links and titles get indexed keys such as "[code_link]0" and "[code_link]1", which
        // applyPlaceholders matches to the n-th QR field it meets. Horizontal templates get titles
        // passed through verticalText.
        if (code != null && code.size() > 0 && shop.getPrint() == 1) {
            for (int n = 0; n < code.size(); n++) {
                placeholders.put("[code_link]" + n, code.get(n).getCode_link());
                String mTitle = "";
                if (configure.getDirection() == 1) {
                    mTitle = code.get(n).getTitle();
                    placeholders.put("[qrcode_title]" + n, mTitle);
                } else {
                    mTitle = code.get(n).getTitle();
                    mTitle = verticalText(mTitle);
                    placeholders.put("[qrcode_title]" + n, mTitle);
                }
            }
        }

        String bank_name_text = "";
        String bank_username_text = "";
        String bank_account_text = "";
        boolean isPrintBank = shop.getPrint_bank() == 1;
        // Vertical templates use only the first bank, through the three single keys. Horizontal
        // ones get one joined "[bank]m" line per bank, and the single keys end up holding the last
        // bank's values.
        if (isPrintBank && shop.getBank() != null && !shop.getBank().isEmpty()) {
            if (configure.getDirection() == 1) {
                bank_name_text = shop.getBank().get(0).getBank_name();
                bank_username_text = "(" + shop.getBank().get(0).getUsername() + ")";
                bank_account_text = shop.getBank().get(0).getAccount();

            } else {
                for (int m = 0; m < shop.getBank().size(); m++) {
                    bank_name_text = shop.getBank().get(m).getBank_name();
                    bank_username_text = "(" + shop.getBank().get(m).getUsername() + ")";
                    bank_account_text = shop.getBank().get(m).getAccount();

                    String mBankText = bank_name_text + bank_username_text + bank_account_text;
                    placeholders.put("[bank]" + m, mBankText);
                }
            }
        }
        placeholders.put("[bank_name]", bank_name_text);
        placeholders.put("[username]", bank_username_text);
        placeholders.put("[account]", bank_account_text);
        return placeholders;
    }

    /**
     * Converts each template section into command objects, rotated 0 for direction 1 and 90
     * otherwise. It then replaces the field key of each text and QR command in place with its
     * value from buildCommonPlaceholders. print reads only the header and bottom lists from the
     * returned map.
     */
    private Map<String, List<Object>> applyPlaceholders(TemplateDetailModel templateBean) {
        Map<String, List<Object>> objectCmdList = new LinkedHashMap<>();
        String direction = templateBean.getConfigure().getDirection() == 1 ? "0" : "90";
        List<Object> headerListObject = convertCmdByObject(templateBean.getHeader(), direction);
        List<Object> tableListObject = convertCmdByObject(templateBean.getTable(), direction);
        List<Object> tailListObject = convertCmdByObject(templateBean.getTail(), direction);
        List<Object> bottomListObject = convertCmdByObject(templateBean.getBottom(), direction);
        List<Object> extensionListObject = convertCmdByObject(templateBean.getExtension(), direction);

        objectCmdList.put("headerListObject", headerListObject);
        objectCmdList.put("tableListObject", tableListObject);
        objectCmdList.put("tailListObject", tailListObject);
        objectCmdList.put("bottomListObject", bottomListObject);
        objectCmdList.put("extensionListObject", extensionListObject);


        Map<String, String> placeholders = buildCommonPlaceholders();

        int p_qrcode_title = 0, p_code_link = 0, banks = 0;
        // The sections are visited in insertion order. The n-th "[qrcode_title]", "[code_link]" or
        // "[bank]" met across all sections gets index n. Within a section the order follows the
        // template, and the sections follow header, table, tail, bottom, extension order.
        for (List<Object> objects : objectCmdList.values()) {
            for (Object object : objects) {
                if (object instanceof TextCmd) {
                    TextCmd text = (TextCmd) object;
                    String field = text.getField(),
                            fieldValue = placeholders.get(field);
                    if (TextUtils.equals(field, "[qrcode_title]")) {//小票单据二维码标题
                        fieldValue = placeholders.get(String.format("%s%s", field, p_qrcode_title));
                        p_qrcode_title++;
                    } else if (TextUtils.equals(field, "[bank]")) {//银行卡标题
                        fieldValue = placeholders.get(String.format("%s%s", field, banks));
                        banks++;
                    }

                    // A key with no value leaves the command's field as it was. For example, a
                    // third QR title field when the shop has only two codes keeps its template
                    // text.
                    if (fieldValue != null) {
                        text.setField(fieldValue);
                    }
                } else if (object instanceof QrcodeCmd) {
                    QrcodeCmd qrcode = (QrcodeCmd) object;
                    String field = qrcode.getField(),
                            fieldValue = placeholders.get(field);
                    if (TextUtils.equals(field, "[code_link]")) {//单据二维码
                        fieldValue = placeholders.get(String.format("%s%s", field, p_code_link));
                        p_code_link++;
                    }
                    if (fieldValue != null) {
                        qrcode.setField(fieldValue);
                    }
                } else if (object instanceof BarCmd) {
                    BarCmd barcode = (BarCmd) object;
                }
            }
        }
        return objectCmdList;
    }


    /**
     * Returns the templateBean field when print found a template. Otherwise only type 80 has a
     * fallback: the built-in JSON is parsed, its box items are appended to the bottom section so
     * they print with it, and model type is set to 2. Any other type returns null.
     */
    private TemplateDetailModel getLocalTemplateDetail(int mType) {
        if (templateBean == null) {
            String content = null;
            if (mType == 80) {
                content = XYTestTscPrinter.getCustomTableClassSpu();
            }

            TemplateDetailModel bean = null;
            if (!StringUtils.isEmpty(content)) {
                bean = GsonNewFactory.getGson().fromJson(content, TemplateDetailModel.class);
                bean.getBottom().addAll(bean.getBox());
                bean.setModel_type(2);
            }
            return bean;
        }
        return templateBean;
    }


    /**
     * Adds every column width to the starting value. A start of 20 with widths 100, 200 and 150
     * returns 470.
     */
    private int getTableAccumulation(int tail_width_accumulation) {
        List<Integer> table_column_spacing = configure.getTable_column_spacing();
        for (Integer w : table_column_spacing) {//每个表格垂直宽度
            tail_width_accumulation += w;
        }
        return tail_width_accumulation;
    }


}

/*
 * Builds a batch of goods labels as one printer job and sends it through a route chosen by the
 * machine type. Callers set the header text and the goods list through the chained setters, then
 * call print. print picks one of two page templates, and packageCmd lays out one label block per
 * goods item and fills the template's [item_label] and [total_height] slots. The single resulting
 * string goes to printXY, printZC or printKM. Types 7 and 12 place two labels per row, and the
 * other types stack one label per row.
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppUtils;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYLabelEzdPrinter extends IBasePrinter {

    protected IMyBinder binder;
    protected String raise_head;
    protected boolean isDoubleRow;
    protected List<OpGoodsEntity> opGoodsList;

    public XYLabelEzdPrinter(IMyBinder binder, MachineBean machineBean, boolean isDoubleRow) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        mMachineBean = machineBean;
        this.isDoubleRow = isDoubleRow;
        this.binder = binder;
    }

    public XYLabelEzdPrinter setRaise_head(String raise_head){
        this.raise_head = raise_head;
        return this;
    }
    public XYLabelEzdPrinter setOpGoodsList(List<OpGoodsEntity> list){
        this.opGoodsList = list;
        return this;
    }

    /**
     * Types 1 and 7 use the first template and printXY over the binder, type 9 the second template
     * with the helper-based layout and printZC, and type 12 the first template with printKM. Any
     * other type builds nothing and never reaches the callback. sTemplate is not read.
     */
    @Override
    public void print(int sTemplate, IPrinter.PrintCallback printCallback) {
        List<String> datas = new ArrayList<>();
        String template;
        switch (mMachineBean.getType()) {
            case 1:
            case 7:
                template = getTemplateTableLabel();
                packageCmd(datas, template, false);
                printXY(datas, printCallback, binder);
                break;
            case 9:
                template = getTemplateTableLabel2();
                packageCmd(datas, template, true);
                printZC(datas, printCallback);
                break;
            case 12:
                template = getTemplateTableLabel();
                packageCmd(datas, template, false);
                printKM(datas, printCallback);
                break;
            default:

                break;
        }
    }
    /**
     * Joins one command block per goods item into a single page and appends it as one entry to
     * datas. opGoodsList must be set before this runs, because its size is read directly; an empty
     * list leaves [item_label] empty and the height 0.
     */
    private void packageCmd(List<String> datas, String template, boolean isFwx) {
        StringBuilder goodsItemBuilder = new StringBuilder();
        int totalHeight = 0;
        for (int i = 0; i < opGoodsList.size(); i++) {
            int y;
            int x;
            // 类型 7 和 12 每行打印两个标签
            if(mMachineBean.getType()==7||mMachineBean.getType()==12){
                // In two-per-row mode, index 3 gives x = 420 on row 1, so its block starts 335
                // dots down, and index 4 opens row 2 at x = 10.
                x = i%2!=0 ? 420 : 10;
                y =  i / 2;
            }else{
                x = 10;
                y = i;
            }
            //最后一行的高度
            totalHeight = (y + 1) * 340;
            String goodsCmdString;
            if (isFwx)
                goodsCmdString = getLabelCmd2(x, y * 335, opGoodsList.get(i));
            else
                goodsCmdString = getLabelCmd(x, y * 335, opGoodsList.get(i));

            goodsItemBuilder.append(goodsCmdString);
        }
        // totalHeight holds the value from the last item's row, so 5 items in two-per-row mode end
        // on row 2 and give 3 × 340 = 1020. String.replace fills every occurrence of each
        // placeholder.
        String s = template.replace("[item_label]", goodsItemBuilder.toString())
                .replace("[total_height]", String.valueOf(totalHeight));
        datas.add(s);
    }

    /**
     * 单个商品的标签指令
     */
    protected String getLabelCmd(int startX, int startY, OpGoodsEntity goods) {
        // The shortened header is written back into the field, so later labels and later prints
        // reuse it. The other fields are cut to 30, 16, 10 and 8 bytes.
        raise_head = substringByByte(raise_head, 22);
        String title = substringByByte(goods.getShort_title(), 30);
        String itemNo = substringByByte(goods.getItemNo(), 16);
        String color = substringByByte(goods.getColor(), 10);
        String size = substringByByte(goods.getSize(), 8);
        // Offsets from the label origin: header at +10, item number at +60, title at +110, colour
        // at +145, size 170 dots to the right at +135, and a Code 128 barcode 55 high at +185.
        // Text passes through escapeQuote, but the barcode value is inserted unchanged.
        return "TEXT " + startX + "," + (10 + startY) + ",\"TSS16.BF2\",0,2,2,\"" + escapeQuote(raise_head) + "\"\n" +
                "TEXT " + startX + "," + (60 + startY) + ",\"TSS24.BF2\",0,2,2,\"" + escapeQuote(itemNo) + "\"\n" +
                "TEXT " + startX + "," + (110 + startY) + ",\"TSS24.BF2\",0,1,1,\"" + escapeQuote(title) + "\"\n" +
                "TEXT " + startX + "," + (145 + startY) + ",\"TSS16.BF2\",0,2,2,\"" + escapeQuote(color) + "\"\n" +
                "TEXT " + (startX + 170) + "," + (135 + startY) + ",\"TSS24.BF2\",0,2,2,\"" + escapeQuote(size) + "\"\n" +
                "BARCODE " + startX + "," + (185 + startY) + ",\"128\",55,2,0,2,2,\"" + goods.getCodes() + "\"" + "\n\n";
    }

    /**
     * Turns each double quote into the \["] sequence so it does not end the quoted TEXT argument;
     * a null input stays null.
     */
    private static String escapeQuote(String s) {
        return s == null ? null : s.replace("\"", "\\[\"]");
    }

    /**
     * 单个商品的标签指令（模版2）
     */
    protected String getLabelCmd2(int startX, int startY, OpGoodsEntity goods) {
        // Uses the same fields and byte limits as getLabelCmd, placed at offsets 0, 45, 95 and
        // 130, with the barcode at 175 and its value repeated as text at +230. Each text is
        // preceded by its own bold level.
        raise_head = substringByByte(raise_head, 22);
        String title = substringByByte(goods.getShort_title(), 30);
        String itemNo = substringByByte(goods.getItemNo(), 16);
        String color = substringByByte(goods.getColor(), 10);
        String size = substringByByte(goods.getSize(), 8);

        StringBuilder part1 = new StringBuilder();
        part1.append(addBold(2));
        part1.append(addText_Font_SmallXL(startX, startY, raise_head));

        StringBuilder part2 = new StringBuilder();
        part2.append(addBold(2));
        part2.append(addText_Font_LargeXL(startX, (startY + 45), itemNo));
        part2.append(addBold(1));
        part2.append(addText_Font_Large(startX, (startY + 95), title));

        StringBuilder part3 = new StringBuilder();
        part3.append(addBold(2));
        part3.append(addText_Font_SmallXL(startX, (startY + 130), color));
        part3.append(addBold(2));
        part3.append(addText_Font_SmallXL((startX + 170), (startY + 130), size));

        StringBuilder part4 = new StringBuilder();
        part4.append(addAlign("LEFT"));
        part4.append(addBarCode(startX, (startY + 175), goods.getCodes()));
        part4.append(addBold(1));
        part4.append(addText_Font_Large((startX + 15), (startY + 230), goods.getCodes()));

        String goodsCmd = part1 + part2.toString() + part3.toString() + part4.toString();
        return goodsCmd;
    }

    /**
     * 标签模版
     */
    protected String getTemplateTableLabel() {
        // A page 800 dots wide whose height comes from [total_height], cleared with CLS before the
        // label blocks and printed once.
        return "REFERENCE 10,10\r\n" +
                "SIZE 800 dot,[total_height] dot\r\n" +
                "DIRECTION 0\r\n" +
                "GAP 20mm 0mm\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "[item_label]\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * 标签模版2
     */
    protected String getTemplateTableLabel2() {
        // The page header carries the total height, with a 400-dot width and FORM after the label
        // blocks.
        return "! 0 200 200 [total_height] 1\r\n" +
                "GAP-SENSE\r\n" +
                "PAGE-WIDTH 400\r\n" +
                "[item_label]\r\n" +
                "FORM\r\n" +
                "PRINT\r\n";
    }
}

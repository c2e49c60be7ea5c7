/*
 * Abstract base for label printers. It holds the goods list, a header text and the machine
 * settings, which are set through chainable setters. It produces TSPL text: getLabelCmd writes one
 * label at a given origin, and getTemplateTableLabel gives the job wrapper with [total_height] and
 * [item_label] placeholders. print(callback) delegates to print(int, callback) with the machine's
 * template value. The three transport methods do nothing here, so subclasses send the data from
 * their own print override.
 */
package com.zalbenor.business.bluetooth.printer.base;

import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;

import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public abstract class LabelPrinter extends BasePrinter implements IPrinter {
    /**
     * Must be set before printing; subclasses iterate it to emit one label per entry.
     */
    protected List<OpGoodsEntity> opGoodsList;
    /**
     * getLabelCmd overwrites this with its truncated form on every call.
     */
    protected String raise_head;
    protected MachineBean mMachineBean;

    public LabelPrinter(MachineBean mMachineBean) {
        this.mMachineBean = mMachineBean;
    }

    public LabelPrinter setRaise_head(String raise_head) {
        this.raise_head = raise_head;
        return this;
    }

    public LabelPrinter setOpGoodsList(List<OpGoodsEntity> opGoodsList) {
        this.opGoodsList = opGoodsList;
        return this;
    }

    @Override
    public void print(PrintCallback callback) {
        // The machine's template value is passed as the int argument of the subclass print.
        print(mMachineBean.getTemplate(), callback);
    }

    /**
     * Does nothing for labels; subclasses write through their binder inside print instead.
     */
    @Override
    public void printXY(List<String> list, PrintCallback callback, IMyBinder binder) {

    }

    @Override
    public void printHY(List<String> list, PrintCallback callback) {
    }

    @Override
    public void printKM(List<String> list, PrintCallback callback) {

    }

    /**
     * 标签打印功能
     *
     * @param opGoods 标签信息
     * @param x       x坐标
     * @param y       y坐标
     **/
    protected String getLabelCmd(int x, int y, OpGoodsEntity opGoods) {
        // The truncated header is stored back into the field, so later calls truncate an
        // already-short value again with the same limit.
        raise_head = substringByByte(raise_head, 22);
        String title0 = raise_head, title1 = substringByByte(
                opGoods.getShort_title(), 30), itemNo = substringByByte(
                opGoods.getItemNo(), 16), color = substringByByte(opGoods.getColor(), 10),
                size = substringByByte(opGoods.getSize(), 8);
        // The vertical layout, relative to y, is: header +10, item number +45, title +95, color
        // +130, size at x+170 and +125, and barcode +175. Everything fits within the 335-dot row
        // step used by callers.
        int x1 = x, y1 = y + 10;
        StringBuilder itemStr = new StringBuilder();
        // TSPL TEXT takes x, y, font, rotation 0, then horizontal and vertical magnification (2,2
        // here, and 1,1 for the title), then the quoted text.
        itemStr.append("TEXT " + x1 + "," + y1 + ",\"TSS16.BF2\",0,2,2,\""
                + title0 + "\"");
        itemStr.append("\n");

        y1 = y1 + 35;
        itemStr.append("TEXT " + x1 + "," + y1 + ",\"TSS24.BF2\",0,2,2,\""
                + itemNo + "\"");
        itemStr.append("\n");

        y1 = y1 + 50;
        itemStr.append("TEXT " + x1 + "," + y1 + ",\"TSS24.BF2\",0,1,1,\""
                + title1 + "\"");
        itemStr.append("\n");

        y1 = y1 + 35;
        itemStr.append("TEXT " + x1 + "," + y1 + ",\"TSS16.BF2\",0,2,2,\""
                + color + "\"");

        x1 = x + 170;
        y1 = y + 125;
        itemStr.append("\n");
        itemStr.append("TEXT " + x1 + ","
                + y1 + ",\"TSS24.BF2\",0,2,2,\"" +
                size + "\"");
        x1 = x;
        y1 = y1 + 50;
        itemStr.append("\n");
        // The Code 128 barcode is 55 dots high, with human-readable setting 2, rotation 0 and
        // narrow and wide widths of 2.
        itemStr.append("BARCODE " + x1 + "," + y1 + ",\"128\",55,2,0,2,2,\""
                + opGoods.getCodes() + "\"");
        // The trailing blank line keeps consecutive labels apart when they are concatenated into
        // [item_label].
        itemStr.append("\n\n");
        return itemStr.toString();
    }

    protected String getTemplateTableLabel() {
        // CLS clears the image buffer before the label commands. SIZE takes the page height
        // computed by the caller, and PRINT 1,1 prints one set of one copy.
        return "REFERENCE 10,10\nSIZE 800 dot,[total_height] dot\nDIRECTION 0\nGAP 2,0\nCLS\n\n[item_label]\nPRINT 1,1\n";
    }
}

/*
 * Turns a list of goods into one label print job. print chooses a template and layout by machine
 * type, and packageCmd lays the goods out as a grid of label blocks. It then fills the template's
 * height and item placeholders, and the single finished command string goes to an inherited
 * sender: printXY with the binder, printKM or printZC. Callers must set the goods list through
 * setOpGoodsList, and the header through setRaise_head, before print, because both are read during
 * layout.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYLabelEzdPrinter extends BasePrinter {
    protected IMyBinder binder;
    /**
     * Header text shown on every label; getLabelCmd and getLabelCmd2 write its byte-limited form
     * back into this field, so after printing the field holds the shortened value.
     */
    protected String raise_head;
    protected List<OpGoodsEntity> opGoodsList;
    protected boolean isDoubleRow;

    /**
     * Fills the inherited shop, version string, main-thread handler and machine from shared
     * singletons and the arguments; the binder is used only on the printXY path.
     */
    public XYLabelEzdPrinter(IMyBinder binder, MachineBean machineBean, boolean isDoubleRow) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = machineBean;
        this.isDoubleRow = isDoubleRow;
        this.binder = binder;
    }

    public XYLabelEzdPrinter setRaise_head(String raise_head) {
        this.raise_head = raise_head;
        return this;
    }

    public XYLabelEzdPrinter setOpGoodsList(List<OpGoodsEntity> opGoodsList) {
        this.opGoodsList = opGoodsList;
        return this;
    }

    @Override
    public void print(int copies, IPrinter.PrintCallback callback) {
        List<String> list = new ArrayList<>();
        String template = getTemplateTableLabel();
        // Machine types 1 and 7 use the first template and send through the binder, type 12 builds
        // the same commands and uses printKM, and type 9 switches to the second template and the
        // helper-built commands; any other type sends nothing.
        switch (mMachineBean.getType()) {
            case 1:
            case 7:
                packageCmd(list, template, false);
                printXY(list, callback, binder);
                break;
            case 12:
                packageCmd(list, template, false);
                printKM(list, callback);
                break;
            case 9:
                template = getTemplateTableLabel2();
                packageCmd(list, template, true);
                printZC(list, callback);
                break;
            default:
                break;
        }
    }
    /**
     * Places each item at x 10 and y row*335; for types 7 and 12 items pair up, so odd indexes
     * move to x 420 and share the row of the item before them. With type 7 and three items, index
     * 0 sits at (10,0), index 1 at (420,0) and index 2 at (10,335), for a total height of 2*340 =
     * 680. Other types give each item its own row, so three items give a height of 1020.
     */
    private void packageCmd(List<String> list, String template, boolean is2) {
        StringBuilder stringBuilder = new StringBuilder();
        int h = 0;
        for (int i = 0; i < opGoodsList.size(); i++) {
            int x = 10;
            int row = i;
            // 双列标签：奇数项放在右列
            if (mMachineBean.getType() == 7 || mMachineBean.getType() == 12) {
                if (i % 2 != 0) {
                    x = 420;
                }
                row = i / 2;
            }
            // Overwritten on every pass, so it ends as the last item's row plus one, times 340; an
            // empty list leaves it 0 and the item placeholder empty.
            h = (row + 1) * 340;
            stringBuilder.append(is2 ? getLabelCmd2(x, row * 335, opGoodsList.get(i)) : getLabelCmd(x, row * 335, opGoodsList.get(i)));
        }
        // Each template holds each placeholder once, and the result is added as one command string
        // for the whole sheet.
        String replace = template.replace("[item_label]",
                stringBuilder.toString()).replace("[total_height]", String.valueOf(h));
        list.add(replace);
    }

    protected String getLabelCmd(int x, int y, OpGoodsEntity opGoodsEntity) {
        // Each field is cut to a byte limit by the inherited substringByByte before it goes into a
        // quoted TEXT command; the codes value goes into the barcode unshortened.
        raise_head = substringByByte(raise_head, 22);
        String itemName = substringByByte(opGoodsEntity.getShort_title(), 30);
        String goodsNo = substringByByte(opGoodsEntity.getItemNo(), 16);
        String color = substringByByte(opGoodsEntity.getColor(), 10);
        String size = substringByByte(opGoodsEntity.getSize(), 8);
        // Offsets from the block's y are 10, 60, 110 and 145 for the text lines; size sits beside
        // color at x+170 and y+135, and the barcode sits at y+185.
        String raise_head_cmd = "TEXT " + x + "," + (y + 10) + ",\"TSS16.BF2\",0,2,2,\"" + raise_head + "\"\n";
        String item_no_cmd = "TEXT " + x + "," + (y + 60) + ",\"TSS24.BF2\",0,2,2,\"" + goodsNo + "\"\n";
        String item_name_cmd = "TEXT " + x + "," + (y + 110) + ",\"TSS24.BF2\",0,1,1,\"" + itemName + "\"\n";
        String color_cmd = "TEXT " + x + "," + (y + 145) + ",\"TSS16.BF2\",0,2,2,\"" + color + "\"\n";
        String size_cmd = "TEXT " + (x + 170) + "," + (y + 135) + ",\"TSS24.BF2\",0,2,2,\"" + size + "\"\n";
        String barcode_cmd = "BARCODE " + x + "," + (y + 185) + ",\"128\",55,2,0,2,2," + "\"" + opGoodsEntity.getCodes() + "\"\n";

        return raise_head_cmd + item_no_cmd + item_name_cmd + color_cmd + size_cmd + barcode_cmd + "\n";
    }

    protected String getLabelCmd2(int x, int y, OpGoodsEntity opGoodsEntity) {
        raise_head = substringByByte(raise_head, 22);
        String itemName = substringByByte(opGoodsEntity.getShort_title(), 30);
        String goodsNo = substringByByte(opGoodsEntity.getItemNo(), 16);
        String color = substringByByte(opGoodsEntity.getColor(), 10);
        String size = substringByByte(opGoodsEntity.getSize(), 8);
        // Same fields and byte limits as getLabelCmd, built with the inherited helpers instead.
        // Each text is preceded by its own bold setting, and the offsets are 0, 45, 95 and 130.
        // The barcode sits at y+175, and its value is printed again as text at x+15, y+230.
        String bd2 = addBold(2);
        String head = addText_Font_SmallXL(x, y, raise_head);
        String bd2_2 = addBold(2);
        String center = addText_Font_LargeXL(x, y + 45, goodsNo);
        String bd2_1 = addBold(1);
        String left = addText_Font_Large(x, y + 95, itemName);
        String bd2_ = addBold(2);
        String right = addText_Font_SmallXL(x, y + 130, color);
        String mid = addBold(2) + addText_Font_SmallXL(x + 170, y + 130, size);
        String clearCenter = addAlign("LEFT");
        String barCenter = addBarCode(x, y + 175, opGoodsEntity.getCodes());
        String bd1 = addBold(1);
        String barText = addText_Font_Large(x + 15, y + 230, opGoodsEntity.getCodes());
        return bd2 + head + bd2_2 + center + bd2_1 + left + bd2_ + right + mid + clearCenter + barCenter + bd1 + barText;
    }

    /**
     * Page-setup command set whose SIZE height receives the computed total height and whose body
     * is the concatenated label blocks; each line ends in CR LF.
     */
    protected String getTemplateTableLabel() {
        StringBuilder builder = new StringBuilder();
        builder.append("REFERENCE 10,10\r\n");
        builder.append("SIZE 800 dot,[total_height] dot\r\n");
        builder.append("DIRECTION 0\r\n");
        builder.append("GAP 20mm 0mm\r\n");
        builder.append("CLS\r\n\r\n");
        builder.append("[item_label]\r\n");
        builder.append("PRINT 1,1\r\n");
        return builder.toString();
    }

    /**
     * CPCL-style header whose height field takes the total height, with a fixed page width of 400
     * and FORM before PRINT.
     */
    protected String getTemplateTableLabel2() {
        StringBuilder builder = new StringBuilder();
        builder.append("! 0 200 200 [total_height] 1\r\n");
        builder.append("GAP-SENSE\r\n");
        builder.append("PAGE-WIDTH 400\r\n");
        builder.append("[item_label]\r\n");
        builder.append("FORM\r\n");
        builder.append("PRINT\r\n");
        return builder.toString();
    }
}

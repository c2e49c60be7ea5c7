/*
 * Prints product labels with a QR code, one per item in opGoodsList, for several label printers.
 * The fluent setters supply shop name, buyer, goods list and take/return mark. print trims the
 * text to byte limits, picks a command dialect by machine type, and packageCmd lays out all labels
 * in one job, inside a template whose height covers every row. Types 1, 7 and 12 get TSPL text
 * from getLabelCmd with quotes escaped, and type 9 gets ZiCox commands from getLabelCmd2, built
 * with the inherited drawing helpers.
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

//标签 带二维码
public class XYLabel2EzdPrinter extends IBasePrinter {
    protected String shop_name;
    protected String buyer_user;
    protected String opName;
    protected String printTime;
    /**
     * Holds the take or return mark set by setSell and printed on every label; it stays null until
     * setSell is called.
     */
    protected String type;
    protected List<OpGoodsEntity> opGoodsList;
    protected boolean isDoubleRow;//是否双排
    protected IMyBinder binder;

    public XYLabel2EzdPrinter(IMyBinder binder, MachineBean machineBean, boolean isDoubleRow) {
        // Fills the inherited shop, version, handler and machine fields directly.
        this.shop = TokenShared.getInstance().getDefaultShop();
        this.version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        mMachineBean = machineBean;
        this.isDoubleRow = isDoubleRow;
        this.binder = binder;
    }

    //设置打印需要的参数
    //门店名
    public XYLabel2EzdPrinter setShop_name(String shop_name) {
        this.shop_name = shop_name;
        return this;
    }

    //档口名
    public XYLabel2EzdPrinter setBuyer_user(String buyer_user) {
        this.buyer_user = buyer_user;
        return this;
    }

    //全部打印条码列表
    public XYLabel2EzdPrinter setOpGoodsList(List<OpGoodsEntity> opGoodsList) {
        this.opGoodsList = opGoodsList;
        return this;
    }

    /**
     * Stores 拿 for a sale and 退 for a return.
     */
    public XYLabel2EzdPrinter setSell(boolean sale) {
        this.type = String.format("%s", sale ? "拿" : "退");
        return this;
    }


    @Override
    public void print(int template, IPrinter.PrintCallback callback) {
        // The yy-MM-dd pattern yields only digits and dashes, so this text needs no quote
        // escaping.
        printTime = TimeUtils.getNowString(new SimpleDateFormat("yy-MM-dd"));
        // The fields are overwritten with their trimmed values (8, 12 and 16 bytes), so every
        // label gets the same shortened text.
        buyer_user = substringByByte(buyer_user, 8);
        shop_name = substringByByte(shop_name, 12);
        String value = "";
        // With no profile loaded, the inspector text stays empty.
        if (TokenShared.getInstance().getProfileBean() != null) {
            value = String.format("质检员:%s", AppHelper.unifyOperator());
        }
        opName = substringByByte(value, 16);

        List<String> cmdList = new ArrayList<>();
        // Types 1 and 7 send TSPL through the XY binder, 12 sends the same TSPL through printKM, 9
        // sends ZiCox commands; any other type sends nothing.
        switch (mMachineBean.getType()) {
            case 1:
            case 7:
                String cmdTemplate = getTemplateTableLabel();
                //普通标签包装
                packageCmd(cmdList, cmdTemplate, false);
                printXY(cmdList, callback, binder);
                break;

            case 12:
                cmdTemplate = getTemplateTableLabel();
                //普通标签包装
                packageCmd(cmdList, cmdTemplate, false);
                printKM(cmdList, callback);
                break;

            case 9:
                //ZiCox 指令包装
                cmdTemplate = getTemplateTableLabel2();
                packageCmd(cmdList, cmdTemplate, true);
                printZC(cmdList, callback);
                break;
        }
    }

    //包装指令
    private void packageCmd(List<String> cmdList, String cmdTemplate, boolean isZiCox) {
        StringBuilder sb = new StringBuilder();
        int totalHeight = 0;

        // A null opGoodsList throws here; an empty one gives a template with no items and height
        // 0.
        for (int i = 0; i < opGoodsList.size(); i++) {
            int labelx = 10;
            int labely;

            // Types 7 and 12 put two labels per row: even indexes at x 10, odd at x 420, rows 335
            // dots apart; e.g. 5 items give rows at y 0, 335 and 670 and a height of 3 × 340 =
            // 1020, while other types stack 5 items into 1700 dots.
            if (mMachineBean.getType() == 7 || mMachineBean.getType() == 12) {
                labelx = i % 2 == 0 ? 10 : 420;
                labely = (i / 2) * 335;
                // totalHeight is set on every pass, so the last item decides it; 340 per row
                // leaves 5 dots over the 335 spacing.
                totalHeight = ((i / 2) + 1) * 340;
            } else {
                labely = i * 335;
                totalHeight = (i + 1) * 340;
            }
            String labelCmd = isZiCox ? getLabelCmd2(labelx, labely, opGoodsList.get(i))
                    : getLabelCmd(labelx, labely, opGoodsList.get(i));
            sb.append(labelCmd);
        }

        // All labels go into a single command string, so the whole list prints as one job.
        cmdList.add(cmdTemplate
                .replace("[item_label]", sb.toString())
                .replace("[total_height]", String.valueOf(totalHeight)));
    }

    //组装打印实体
    protected String getLabelCmd(int labelx, int labely, OpGoodsEntity opGoods) {
        String title = opGoods.getShort_title();
        String itemNo = opGoods.getItemNo();
        String color = opGoods.getColor();
        String size = opGoods.getSize();
        String codes = opGoods.getCodes();
        int offsetx = 140;

        // Each field is cut to its byte limit before escaping, so escaping can make the text
        // longer than that limit.
        title = escapeQuote(substringByByte(title, 30));
        itemNo = escapeQuote(substringByByte(itemNo, 20));
        color = escapeQuote(substringByByte(color, 16));
        size = escapeQuote(substringByByte(size, 8));
        codes = escapeQuote(substringByByte(codes, 32));

        // Built from the untrimmed code and appended after the x,y of the QRCODE command.
        String QRLevel = AppHelper.unifyQRLevel(opGoods.getCodes(), 34);
        String text = "";
        // A text value is inserted between quotes, with any quote inside it written as the
        // TSPL quote sequence so the string stays intact.
        text += "QRCODE " + labelx + "," + (labely) + "," + QRLevel + "\n";
        // To the right of the QR code (offset 140) go buyer, date and inspector; below it, from y
        // 125, come code, shop, title, item number, colour and size, with the take/return mark at
        // x+330.
        text += "TEXT " + (labelx + offsetx) + "," + (labely + 0) + ",\"TSS24.BF2\",0,2,2,\"" + escapeQuote(buyer_user) + "\"\n";
        text += "TEXT " + (labelx + offsetx) + "," + (labely + 45) + ",\"TSS16.BF2\",0,2,2,\"" + printTime + "\"\n";
        text += "TEXT " + (labelx + offsetx) + "," + (labely + 90) + ",\"TSS24.BF2\",0,1,1,\"" + escapeQuote(opName) + "\"\n";
        text += "TEXT " + labelx + "," + (labely + 125) + ",\"TSS24.BF2\",0,1,1,\"" + codes + "\"\n";
        text += "TEXT " + labelx + "," + (labely + 155) + ",\"TSS24.BF2\",0,1,1,\"" + escapeQuote(shop_name) + "\"\n";
        text += "TEXT " + labelx + "," + (labely + 185) + ",\"TSS24.BF2\",0,1,1,\"" + title + "\"\n";
        text += "TEXT " + labelx + "," + (labely + 215) + ",\"TSS16.BF2\",0,2,2,\"" + itemNo + "\"\n";
        text += "TEXT " + labelx + "," + (labely + 255) + ",\"TSS16.BF2\",0,2,2,\"" + color + "\"\n";
        text += "TEXT " + (labelx + 250) + "," + (labely + 255) + ",\"TSS16.BF2\",0,2,2,\"" + size + "\"\n";
        // type and printTime are not escaped; they come from setSell and the date pattern and
        // contain no quotes.
        text += "TEXT " + (labelx + 330) + "," + (labely + 215) + ",\"TSS16.BF2\",0,2,2,\"" + type + "\"\n";

        text += "\n";

        return text;
    }

    //TSPL 字符串内的双引号写作 \["]
    private static String escapeQuote(String value) {
        // A null value passes through as null.
        return value == null ? null : value.replace("\"", "\\[\"]");
    }

    //组装打印实体
    protected String getLabelCmd2(int labelx, int labely, OpGoodsEntity opGoods) {
        String title = opGoods.getShort_title();
        String itemNo = opGoods.getItemNo();
        String color = opGoods.getColor();
        String size = opGoods.getSize();
        String codes = opGoods.getCodes();
        int offsetx = 140;

        // Same byte limits as the TSPL path, but there is no quote escaping; the text goes
        // straight to the inherited helpers.
        title = substringByByte(title, 30);
        itemNo = substringByByte(itemNo, 20);
        color = substringByByte(color, 16);
        size = substringByByte(size, 8);
        codes = substringByByte(codes, 32);

        String QRLevel = AppHelper.unifyQRLevel(opGoods.getCodes(), 34);
        // Uses the same positions as getLabelCmd, with QR module size 5.
        String qrCodeText = addQRCode(labelx, labely, 5, AppHelper.unifyQRLevel(opGoods.getCodes()), opGoods.getCodes());//二维码
        // A bold on or off command comes before each text, so each field sets its own weight.
        String boldText = addBold(1);//加粗
        String text1 = addText_Font_MiddleXL(labelx + offsetx, labely, buyer_user);//档口
        String boldText2 = addBold(0);//取消加粗
        String text2 = addText_Font_MiddleXL(labelx + offsetx, labely + 45, printTime);//打印时间
        String boldText3 = addBold(1);//加粗
        String text3 = addText_Font_Large(labelx + offsetx, labely + 90, opName);//质检员
        String boldText4 = addBold(1);//加粗
        String text4 = addText_Font_Large(labelx, labely + 125, codes);//条码
        String boldText5 = addBold(1);//加粗
        String text5 = addText_Font_Large(labelx, labely + 155, shop_name);//店铺名
        String boldText6 = addBold(0);//取消加粗
        String text6 = addText_Font_Large(labelx, labely + 185, title);//商品标题
        String boldText7 = addBold(0);//取消加粗
        String text7 = addText_Font_MiddleXL(labelx, labely + 215, itemNo);//货号
        String boldText8 = addBold(0);//取消加粗
        String text8 = addText_Font_MiddleXL(labelx, labely + 255, color);//颜色
        String text9 = addBold(0);
        String text10 = addText_Font_MiddleXL(labelx + 250, labely + 255, size);//尺码
        String text11 = addBold(1);//加粗
        String text12 = addText_Font_MiddleXL(labelx + 330, labely + 215, type);//拿退

        // The order of joining keeps each bold command directly before the text it applies to.
        String cmd = "";
        cmd += qrCodeText;
        cmd += boldText;
        cmd += text1;
        cmd += boldText2;
        cmd += text2;
        cmd += boldText3;
        cmd += text3;
        cmd += boldText4;
        cmd += text4;
        cmd += boldText5;
        cmd += text5;
        cmd += boldText6;
        cmd += text6;
        cmd += boldText7;
        cmd += text7;
        cmd += boldText8;
        cmd += text8;
        cmd += text9;
        cmd += text10;
        cmd += text11;
        cmd += text12;
        return cmd;
    }

    //标签打印模板
    protected String getTemplateTableLabel() {
        // TSPL job with an 800-dot width, the height from packageCmd, a 20 mm gap and UTF-8 so
        // Chinese text prints; packageCmd fills both placeholders.
        String sTemp = "REFERENCE 10,10\r\n" +
                "SIZE 800 dot,[total_height] dot\r\n" +
                "DIRECTION 0\r\n" +
                "GAP 20mm 0mm\r\n" +
                "CODEPAGE UTF-8\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "[item_label]\r\n" +
                "PRINT 1,1\r\n" +
                "OUT \"FINISHED\"";
        return sTemp;
    }


    //ZiCox 打印模板
    protected String getTemplateTableLabel2() {
        // The header line carries the height placeholder and a quantity of 1, and the label
        // commands sit between the page width and FORM/PRINT.
        String sTemp = "! 0 200 200 [total_height] 1\r\n" +
                "GAP-SENSE\r\n" +
                "PAGE-WIDTH 400\r\n" +
                "[item_label]\r\n" +
                "FORM\r\n" +
                "PRINT\r\n";
        return sTemp;
    }
}

/*
 * Builds one byte buffer of printer commands through a chained API covering TSPL, CPCL, ESC, a
 * KmPCL creator and ZPL. Each method gets the bytes of one command from a creator field or builds
 * a short text command itself, merges them onto the end of printCmd and returns this. The buffer
 * holds commands in call order, so setup calls come first and the print call of that language
 * comes last. No method here sends or clears the bytes; callers read printCmd and reset it
 * themselves.
 */
package com.quarevo.printer.sdk.KmPrinter;

import android.graphics.Bitmap;

import com.quarevo.printer.sdk.api.AbsCpclCreater;
import com.quarevo.printer.sdk.api.AbsEscCreater;
import com.quarevo.printer.sdk.api.AbsTsplCreater;
import com.quarevo.printer.sdk.api.PrintCommandCreater;
import com.quarevo.printer.sdk.impl.CpclCreater;
import com.quarevo.printer.sdk.impl.EscCreater;
import com.quarevo.printer.sdk.impl.KmpclCreater;
import com.quarevo.printer.sdk.impl.TsplCreater;
import com.quarevo.printer.sdk.impl.ZPLCreater;
import com.quarevo.printer.sdk.utils.CpclBitmaptoCmd;
import com.quarevo.printer.sdk.utils.EscBitmaptoCmd;
import com.quarevo.printer.sdk.utils.HexUtils;
import com.quarevo.printer.sdk.utils.TscBitmaptoCmd;

public class KmPrinter {

    //打印机指令集合
    public byte[] printCmd = new byte[]{};
    //打印机TSPL指令集合
    AbsTsplCreater tsplCmd = new TsplCreater();
    //打印机CPCL指令集合
    AbsCpclCreater cpclCmd = new CpclCreater();
    //打印机ESC指令集合
    AbsEscCreater escCmd = new EscCreater();
    //打印机KmCPCL指令集合
    PrintCommandCreater kmpclCreater = new KmpclCreater();
    //打印机ZPL指令集合
    ZPLCreater zplCmd = new ZPLCreater();
    /***********************************************TSPL指令集*******************************************/

    /**
     * 清缓存
     */
    public KmPrinter addCls() {
        // The clear command lands in the buffer at the point of the call like any other command,
        // so it acts only on what the printer received before it in the stream.
        byte[] clsCmd = tsplCmd.crtiClear();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);// 合并数据
        return this;
    }

    /**
     * 添加打印顺序和方向
     */
    public KmPrinter addDirection(int direction, int mirror) {
        byte[] clsCmd = tsplCmd.crtiDirection(direction, mirror);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加标签间隙
     */
    public KmPrinter addGap(int gap, int shift) {
        byte[] clsCmd = tsplCmd.crtiGap(gap, shift);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置参考地址
     */
    public KmPrinter addReference(int row, int col) {
        byte[] clsCmd = tsplCmd.crtiReference(row, col);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置打印浓度
     */
    public KmPrinter addDensity(String density) {
        byte[] clsCmd = tsplCmd.crtiDensity(density);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置打印速度
     */
    public KmPrinter addSpeed(String speed) {
        byte[] clsCmd = tsplCmd.crtiSpeed(speed);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 指定标签大小
     */
    public KmPrinter addSize(int width, int height) {
        // The two addSize overloads differ only in the unit string, which the three-argument form
        // forwards to crtiSize as dot, mm or inch.
        byte[] clsCmd = tsplCmd.crtiSize(width, height);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 指定标签大小,单位:dot、mm、inch
     */
    public KmPrinter addSize(int width, int height, String size) {
        byte[] clsCmd = tsplCmd.crtiSize(width, height, size);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加打印机自检（打印机的SETUP内容）
     */
    public KmPrinter addSelfTest() {
        // Written as literal text with a CRLF terminator instead of going through tsplCmd;
        // strTobytes turns it into bytes.
        byte[] clsCmd = HexUtils.strTobytes("SELFTEST\r\n");
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加TEXT标签内容
     */
    public KmPrinter addText(int x, int y, String font, int rotation, int x_multiplication,
                             int y_multiplication, int alignment, String content) {
        byte[] clsCmd = tsplCmd.crtiText(x, y, font, rotation, x_multiplication,
                y_multiplication, alignment, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加打印BOLD指令（只有部分打印机支持）
     * type:0  无加粗效果
     * 1-15   加粗强度
     */
    public KmPrinter addBold(int type) {
        // For example, addBold(3) appends "BOLD 3\r\n". The type is not range-checked, so values
        // outside 0 to 15 are sent as given.
        byte[] clsCmd = HexUtils.strTobytes("BOLD " + type + "\r\n");
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * BLOCK 文本块指令
     */
    public KmPrinter crtiBlock(int x, int y, int width, int height, String font, int rotation, int x_multiplication
            , int y_multiplication, int alignment, int linespace, String content) {
        // Same merge step as the add methods; all eleven arguments go to tsplCmd.crtiBlock in
        // order.
        byte[] clsCmd = tsplCmd.crtiBlock(x, y, width, height, font, rotation, x_multiplication
                , y_multiplication, alignment, linespace, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加反色块
     */
    public KmPrinter addReverse(int x, int y, int width, int height) {
        byte[] clsCmd = tsplCmd.crtiReverse(x, y, width, height);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加矩形边框
     */
    public KmPrinter addBox(int x, int y, int x_end, int y_end, int Line_thickness, int radius) {
        byte[] clsCmd = tsplCmd.crtiBox(x, y, x_end, y_end, Line_thickness, radius);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加圆形边框
     */
    public KmPrinter addCircle(int x, int y, int diameter, int Line_thickness) {
        byte[] clsCmd = tsplCmd.crtiCircle(x, y, diameter, Line_thickness);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加椭圆边框
     */
    public KmPrinter addEllipse(int x, int y, int width, int height, int Line_thickness) {
        byte[] clsCmd = tsplCmd.crtiEllipse(x, y, width, height, Line_thickness);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加文字水印
     */
    public KmPrinter addWaterMark(String content) {
        byte[] clsCmd = tsplCmd.crtiWaterMark(content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加实心线条
     */
    public KmPrinter addBar(int x, int y, int width, int height) {
        byte[] clsCmd = tsplCmd.crtiBar(x, y, width, height);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加一维码
     */
    public KmPrinter addBarcode(int x, int y, String code, int height, int readable, int rotation, int narrow
            , int wide, int alignment, String content) {
        byte[] clsCmd = tsplCmd.crtiBarcode(x, y, code, height, readable, rotation, narrow
                , wide, alignment, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加二维码
     */
    public KmPrinter addQRCode(int x, int y, String ecc_level, int cell_width, String mode
            , int rotation, String model, String mask, String content) {
        byte[] clsCmd = tsplCmd.crtiQRCode(x, y, ecc_level, cell_width, mode, rotation, model, mask, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印标签
     */
    public KmPrinter addPrint(int sets, int copies) {
        // Appends the command that makes the printer output the label described by the commands
        // before it, so it normally comes after all drawing calls.
        byte[] clsCmd = tsplCmd.crtiPrint(sets, copies);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印图片
     * x,y:图片的位置
     * mode:图形模式
     */
    public KmPrinter addBitmap(int x, int y, int mode, Bitmap image) {
        try {
            // Any exception from the image conversion or the merge is caught here; getStackTrace
            // only returns the trace, so nothing is logged. printCmd keeps its earlier contents
            // and the chain goes on, leaving no image bytes for this call.
            byte[] clsCmd = TscBitmaptoCmd.addImage(x, y, mode, image);
            printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return this;
    }

    /**
     * 打印图片
     * x,y:图片的位置
     * mode:图形模式
     * threshold:阈值
     */
    public KmPrinter addBitmap(int x, int y, int mode, Bitmap image, int threshold) {
        try {
            // Same as the four-argument form, except that threshold is forwarded to addImage.
            byte[] clsCmd = TscBitmaptoCmd.addImage(x, y, mode, image, threshold);
            printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return this;
    }

    /***********************************************TSPL指令集*******************************************/

    /***********************************************CPCL指令集 *******************************************/

    /**
     * 获取一个标签及初始化
     * height：标签高度
     * number:打印数量
     */
//	! offset 0 200 200 height number
    public KmPrinter cpcl_addInit(int height, int number) {
        // Fixes the offset at 0 and both resolution fields of the CPCL header at 200, so only
        // height and quantity come from the caller; for example, height 400 and number 1 stand for
        // "! 0 200 200 400 1".
        byte[] clsCmd = cpclCmd.crtiPageInit(0, 200, 200, height, number);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 按英寸或毫米为度量单位后续的坐标使用相同的度量单位
     * unit:IN 英寸  MM:毫米
     */
    public KmPrinter cpcl_addUnit(String unit) {
        // The unit covers coordinates given after it, so it belongs before the text, line and
        // barcode calls it should affect.
        byte[] clsCmd = cpclCmd.critUnit(unit);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印页面行宽度
     * width:打印宽度
     */
    public KmPrinter cpcl_addWidth(int width) {
        byte[] clsCmd = cpclCmd.crtiPW(width);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置放大比例
     * width:横向放大倍数
     * height:纵向放大
     */
    public KmPrinter cpcl_setMag(int width, int height) {
        byte[] clsCmd = cpclCmd.critSetMag(width, height);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置打印机加粗
     * number:加粗等级，值越大越粗
     */
    public KmPrinter cpcl_setBold(int number) {
        // For example, cpcl_setBold(2) appends "SETBOLD 2\r\n"; number is not range-checked.
        byte[] clsCmd = HexUtils.strTobytes("SETBOLD " + number + "\r\n");
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * TEXT标签内容
     * rotation:旋转角度
     * font:字体名称
     * size:字体大小
     * x:x坐标
     * y:y坐标
     * text:文本
     */
    public KmPrinter cpcl_addText(String rotation, String font, String size, int x, int y, String text) {
        byte[] clsCmd = cpclCmd.crtiText(rotation, font, size, x, y, text);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 添加画线
     * start_x,start_y:起始坐标
     * end_x,  end_y:结束坐标（起始到结束）
     * Width:线宽
     */
    public KmPrinter cpcl_addLine(int start_x, int start_y, int end_x
            , int end_y, int Width) {
        byte[] clsCmd = cpclCmd.crtiLine(start_x, start_y, end_x, end_y, Width);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 反色区域
     * start_x,start_y:起始坐标
     * end_x,  end_y:结束坐标（起始到结束）
     * Width:反色区域的宽度
     */
    public KmPrinter cpcl_addReverse(int start_x, int start_y, int end_x
            , int end_y, int Width) {
        byte[] clsCmd = cpclCmd.critReverse(start_x, start_y, end_x, end_y, Width);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 1D条形码
     * rototon:是否旋转（布尔值）
     * Typecode:代码类型
     * height:条码高度
     * number:宽细条之间的比率
     * narrowwidth:窄条宽度
     * wide:宽条宽度
     * x:起始X值
     * content:内容
     */
    public KmPrinter cpcl_addBarcode(boolean rototon, String Typecode, int height, String number,
                                     int narrowwidth, int wide, int x, String content) {
        // Only an x start is passed; no y coordinate is taken by this method.
        byte[] clsCmd = cpclCmd.crtiBarcode(rototon, Typecode, height, number, narrowwidth, wide, x, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * QR码
     * rototon:是否旋转（布尔值）
     * command:二维码指令类型
     * x:X坐标
     * y:y坐标
     * cell_x:单元格/模块的大小
     * level:错误等级
     * mode:模式
     * mask:掩码模式
     * content:条码内容
     */
    public KmPrinter cpcl_addQrcode(boolean rototon, String command, int x, int y, int cell_x,
                                    int level, String mode, String mask, String content) {
        byte[] clsCmd = cpclCmd.crtiQrcode(rototon, command, x, y, cell_x, level, mode, mask, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 从缓冲区中打印标签，打印完成后清除缓冲区，所有设置在下次初始化时清除
     */
    public KmPrinter cpcl_form() {
        // cpcl_form and cpcl_print each append one command; their order in the buffer is the order
        // in which the caller makes the two calls.
        byte[] clsCmd = cpclCmd.crtiForm();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印标签内容
     */
    public KmPrinter cpcl_print() {
        byte[] clsCmd = cpclCmd.crtiPrint();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * POPRINT 打印指令
     */
    public KmPrinter cpcl_poprint() {
        // Built as literal CRLF-terminated text rather than through cpclCmd.
        byte[] clsCmd = HexUtils.strTobytes("POPRINT\r\n");
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印图片
     * x,y:图片的位置
     * pixel_width:像素宽度
     * image 图片
     */
    public KmPrinter cpcl_addBitmap(int x, int y, int pixel_width, Bitmap image) {
        try {
            // Passes 0 for the converter's fourth parameter. Exceptions are swallowed as in
            // addBitmap, so a failed image leaves printCmd unchanged.
            byte[] clsCmd = CpclBitmaptoCmd.cpcl_imgToInstruct(x, y, pixel_width, 0, image);
            printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return this;
    }

    /***********************************************CPCL指令集 *******************************************/

    /**********************************************ESC指令***********************************************/

    /**
     * 初始化打印机
     */
    public KmPrinter esc_addInit() {
        // Appends the creator's init command; like every other call, it acts only at its position
        // in the buffer.
        byte[] clsCmd = escCmd.crtinit();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 文本
     * text:中文文本
     */
    public KmPrinter esc_addText(String text) {
        try {
            // Encoded as GBK, not the platform default. A null text or an unsupported charset
            // throws, is caught, and nothing is appended.
            byte[] clsCmd = text.getBytes("gbk");
            printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        } catch (Exception ex) {

        }
        return this;
    }

    /**
     * 有些机器可以使用这个指令左右排版
     */
    public KmPrinter esc_addLocation(String one, String two) {
        try {
            // Each string follows its own position command, so the second string lands where the
            // second crtiLocation call puts it.
            byte[] loc_1 = escCmd.crtiLocation(0x0A);
            printCmd = HexUtils.byteMerger(printCmd, loc_1);
            byte[] one_v = one.getBytes("gbk");
            printCmd = HexUtils.byteMerger(printCmd, one_v);

            byte[] loc_2 = escCmd.crtiLocation(0x0101);
            printCmd = HexUtils.byteMerger(printCmd, loc_2);
            // If two is null this throws after loc_1, one and loc_2 were already merged, so those
            // bytes stay in printCmd without the second string.
            byte[] two_v = two.getBytes("gbk");
            printCmd = HexUtils.byteMerger(printCmd, two_v);

        } catch (Exception ex) {

        }
        return this;
    }

    /**
     * 移动
     * movement:横移的占空比 n*0.125mm
     */
    public KmPrinter esc_addLocation(int movement) {
        // Movement counts steps of 0.125 mm, so for example 80 moves 10 mm.
        byte[] clsCmd = escCmd.crtiLocation(movement);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置对齐方式
     * alignment:0 左对齐，1居中，2右对齐
     */
    public KmPrinter esc_addAlign(int alignment) {
        // Only the low 8 bits of alignment survive the cast; 0, 1 and 2 pass through unchanged.
        byte[] clsCmd = escCmd.crtiAlign((byte) alignment);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置字体大小
     * height_multiplier:高度倍数
     * width_multiplier：宽度倍数
     */
    public KmPrinter esc_setCharSize(int height_multiplier, int width_multiplier) {
        // Packs height into the high nibble and width into the low one: height 2 and width 1 give
        // 2 * 16 + 1 = 0x21. A width of 16 or more carries into the height nibble, and only the
        // low 8 bits of the sum are kept.
        byte[] clsCmd = escCmd.crtiSetCharSize((byte) (height_multiplier * 0x10 + width_multiplier));
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 条形码
     * m:条码类型
     * height:高度
     * position:数字位置
     * charfont:条码字体
     * number:条码宽度
     * content:内容
     */
    public KmPrinter esc_barCode(int m, int height, int position, int charfont, int number, String content) {
        // Each int keeps only its low 8 bits, for example 200 becomes the byte 0xC8. Content is
        // encoded with the platform default charset, unlike esc_addText, which uses GBK.
        byte[] clsCmd = escCmd.crtiBarcode((byte) m, (byte) height,
                (byte) position, (byte) charfont, (byte) number, content.getBytes());
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 二维码
     * size:调整二维大小
     * content:内容
     */
    public KmPrinter esc_qrCode(int size, String content) {
        byte[] clsCmd = escCmd.crtiQrcode(size, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印机走纸
     * m:移动的高度m*0.125mm
     */
    public KmPrinter esc_feed(int m) {
        // m counts steps of 0.125 mm, so 8 feeds 1 mm. After the byte cast only the low 8 bits
        // count, so 256 sends 0.
        byte[] clsCmd = escCmd.crtiPrintAndfeed((byte) m);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印
     */
    public KmPrinter esc_print() {
        // Appends CRLF; esc_print1 appends only CR, and the caller picks whichever the printer
        // model needs.
        byte[] clsCmd = "\r\n".getBytes();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 切纸
     */
    public KmPrinter esc_cut() {
        // The command is given as a hex string and turned into raw bytes by hexStr2ByteArr instead
        // of coming from escCmd.
        byte[] clsCmd = HexUtils.hexStr2ByteArr("1D5600");
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印老款
     */
    public KmPrinter esc_print1() {
        byte[] clsCmd = "\r".getBytes();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印图片
     * negative：未使用
     * Bitmap:图片
     */
    public KmPrinter esc_addBitmap(int negative, Bitmap image) {
        try {
            // Always passes 0 as the first argument of esc_imgToInstructAll. Exceptions are caught
            // without any trace, and printCmd keeps its earlier contents.
            byte[] clsCmd = EscBitmaptoCmd.esc_imgToInstructAll(0, image);
            printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        } catch (Exception exp) {

        }
        return this;
    }

    /**
     * 设置指令类型
     */
    public KmPrinter esc_Cmdtype(int type) {
        // esc_Cmdtype, esc_Papertype and esc_Sizewidth each pass their int unchanged to the
        // matching escCmd method and merge the result.
        byte[] clsCmd = escCmd.crtiCmdtype(type);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置标签/连续纸
     */
    public KmPrinter esc_Papertype(int type) {
        byte[] clsCmd = escCmd.crtiPapertype(type);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 设置标签宽度
     */
    public KmPrinter esc_Sizewidth(int width) {
        byte[] clsCmd = escCmd.crtiSizeWidth(width);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /***********************************************ESC指令*********************************************/

    /***********************************************KM CPCL指令*********************************************/
    public KmPrinter kmcpl_00() {
        // Appends whatever crtiGetProfile returns; kmcpl_01 does the same with crtiGetPrintConf.
        byte[] clsCmd = kmpclCreater.crtiGetProfile();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    public KmPrinter kmcpl_01() {
        byte[] clsCmd = kmpclCreater.crtiGetPrintConf();
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }


    /***********************************************KM CPCL指令*********************************************/

    /**
     * zpl打印语言
     * 初始化标签，width,height:标签宽高
     */
    public KmPrinter zpl_init(int width, int height) {
        // The bytes start a ZPL label sized width by height; the following zpl_ calls add to it
        // until zpl_print appends its closing command.
        byte[] begin = zplCmd.crtiInit(width, height);
        printCmd = HexUtils.byteMerger(printCmd, begin);
        return this;
    }

    /**
     * 打印方向
     * printorientation  Name of the orientation: NORMAL | R | I | B
     */
    public KmPrinter zpl_PrintOrientation(String printorientation) {
        byte[] clsCmd = zplCmd.crtiPrintOrientation(printorientation);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 文本
     * x,y:    文本左上角的位置
     * rotate: Direction of rotation: N | R | I | B
     * font Defined font name
     * h / w:参照高和宽,调整字号的高宽
     * text   要打印的文字内容
     */
    public KmPrinter zpl_text(int x, int y, String rotate, int font, int h, int w, String text) {
        byte[] clsCmd = zplCmd.crtiText(x, y, rotate, font, h, w, text);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 条形码zplBarCodeType
     * x,y:    文本左上角的位置
     * codetype: 条形码类型
     * h:参照高和宽
     * d: The amount of space between digits on a barcode
     * rotate: Direction of rotation: N | R | I | B
     * ratio:  wide bar to narrow ratio
     * content 内容
     */
    public KmPrinter zpl_barcode(int x, int y, String codetype, int h, int d, String rotate, int ratio, String content) {
        byte[] clsCmd = zplCmd.crtiBarcode(x, y, codetype, h, d, rotate, ratio, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 条形码zplBarCodeType
     * x,y:    文本左上角的位置
     * codetype: 条形码类型
     * ratio:  wide bar to narrow ratio
     * content 内容
     */
    public KmPrinter zpl_barcode_align(int x, int y, String codetype, int h, int d, String rotate, int ratio, String content) {
        byte[] clsCmd = zplCmd.crtiBarcode_aligin(x, y, codetype, h, d, rotate, ratio, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 二维码
     * x,y:  文本左上角的位置
     * cellwidth: Magnification factor. on how much we want the QRcode to be enlarged
     * model: N | R | I | B
     * content
     */
    public KmPrinter zpl_QRcode(int x, int y, int cellwidth, String model, String content) {
        byte[] clsCmd = zplCmd.crtiQRcode(x, y, cellwidth, model, content);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 横线
     * x,y: 左上角坐标
     * xEnd,yEnd 右下角坐标
     * thickness:线宽
     */
    public KmPrinter zpl_line(int x, int y, int xEnd, int yEnd, int thickness) {
        byte[] clsCmd = zplCmd.crtiLine(x, y, xEnd, yEnd, thickness);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 打印图片
     * Bitmap:图片
     */
    public KmPrinter zpl_bitmap(int negative, int x, int y, Bitmap image) {
        // Unlike the other bitmap methods this has no try/catch, so any exception from crtiBitmap
        // reaches the caller and printCmd is left as it was.
        byte[] clsCmd = zplCmd.crtiBitmap(negative, x, y, image);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }

    /**
     * 封底
     */
    public KmPrinter zpl_print(int number) {
        // number is passed to crtiPrint together with the closing bytes, so this call belongs last
        // in a ZPL label.
        byte[] clsCmd = zplCmd.crtiPrint(number);
        printCmd = HexUtils.byteMerger(printCmd, clsCmd);
        return this;
    }
}

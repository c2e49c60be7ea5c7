/*
 * Builds a fixed sample label as printer command text and sends it over SPP as GBK bytes. print
 * does not do the work itself: it packs its arguments into a join point and a
 * ZCOrderPrinter$AjcClosure1 and hands them to AsyncAspect, which in turn calls print_aroundBody0.
 * That body writes the template and reports success, or an encoding failure, to the callback
 * through the main handler. getTestTemplete takes no arguments and print_aroundBody0 never reads
 * temp, so each call sends the same text.
 */
package com.zalbenor.business.bluetooth.printer.zicox;

import android.os.Handler;

import com.frame.aop.AsyncAspect;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.data.model.MachineBean;

import java.io.UnsupportedEncodingException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ZCOrderPrinter extends OrderPrinter {

    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Callbacks are posted through this handler rather than called directly from the code that
     * writes to the device.
     */
    private Handler mHandler = PrintHelper.getMainHandler();
    /**
     * Charset name passed to String.getBytes; it is public and non-final, so any change here
     * alters the bytes of every later print.
     */
    public static String BStr = "gbk";

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so the static join point part for print exists before any
     * instance can call print.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ZCOrderPrinter.java", ZCOrderPrinter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print", "com.zalbenor.business.bluetooth.printer.zicox.ZCOrderPrinter",
                        "int:com.zalbenor.business.bluetooth.printer.base.IPrinter$PrintCallback", "temp:callback", "", "void"), 32);
    }

    ZCOrderPrinter(MachineBean bean) {
        super(bean);
    }

    // print 的实际方法体，由 AsyncAspect 切面异步执行
    static final void print_aroundBody0(ZCOrderPrinter printer, int temp, IPrinter.PrintCallback callback, JoinPoint point) {
        try {
            // The whole template is encoded and written in one SPPWrite call; an unknown charset
            // name in BStr throws here, before anything is sent.
            BtSPP.SPPWrite(printer.getTestTemplete().getBytes(BStr));
            // A null callback is allowed; success is posted only after SPPWrite returns without an
            // encoding exception.
            if (callback != null)
                printer.mHandler.post(callback::onsucess);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (callback != null)
                printer.mHandler.post(callback::onfailed);
        }
    }

    @Override
    public void print(int temp, IPrinter.PrintCallback callback) {
        try {
            // The join point records the same arguments that the closure later unboxes, with temp
            // boxed both here and in state.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(temp), callback);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The element order must match the indices read in ZCOrderPrinter$AjcClosure1.run.
            Object[] state = {this, Conversions.intObject(temp), callback, point};
            aspect.doAsyncMethod(new ZCOrderPrinter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow$ lets a checked Throwable from the aspect leave print without a throws
            // clause.
            throw rethrow$(t);
        }
    }

    /**
     * Builds the whole label in one StringBuilder; only the column x values and the row bottoms
     * are computed, and every printed text is a literal.
     */
    public String getTestTemplete() {
        StringBuilder sb = new StringBuilder();

        /**
         * 纸张大小及标签标记
         */
        sb.append("! 0 200 200 2000 1 \n");
        // 打印标签标题
        sb.append("SETMAG 4 4 \n");
        sb.append("SETBOLD 2 \n");
        sb.append("TEXT90 16 10 10 1900 示例服饰 \n");
        sb.append("SETMAG 2 2 \n");
        sb.append("SETBOLD 0 \n");
        sb.append("TEXT90 16 1 70 1500 （10000000000） \n");
        sb.append("SETMAG 1 1 \n");
        sb.append("TEXT90 16 1 25 1000 仓库：档口 \n");
        sb.append("TEXT90 16 1 55 1000 制单人：张三 \n");
        sb.append("TEXT90 16 1 85 1000 打印日期：21-01-01  13：30：47 \n");
        sb.append("TEXT90 16 1 25 600 客户名称：000 \n");
        sb.append("TEXT90 16 1 55 600 客户单号：52 \n");
        sb.append("TEXT90 16 1 85 600 单据日期：2022-01-22 19：00：00 \n");

        /**
         * 表格
         */
        int cellCount = 16; // 每列单元格数
        int x0 = 135; // 列左x
        int cellHeight = 90; // 单元格高度
        int cellWidth = 40; // 单元格宽度
        int barCodeHeight = 200; // 条形码区域高度
        int padding = 10; // 间距
        int qrSize = 4; // 二维码大小

        int x1;
        int cellTop;
        int cellBottom = 0;
        //循环17列
        for (int i = 0; i < 17; i++) {

            // x0 stays at 135 for the first column and then moves right by cellWidth, so column i
            // spans 135+40i to 175+40i; the last one, i=16, spans 775 to 815.
            if (i != 0) x0 = x0 + cellWidth;
            x1 = x0 + cellWidth;

            // Two fixed header boxes per column, 0 to 135 and 135 to 255; the second ends where
            // the data cells start.
            sb.append("BOX " + x0 + " 0 " + x1 + " 135 1 \n");
            sb.append("TEXT90 16 1 " + (x0 + padding) + " 110 99999.99 \n");

            sb.append("BOX " + x0 + " 135 " + x1 + " 255 1 \n");
            sb.append("TEXT90 16 1 " + (x0 + padding) + " 220 99999 \n");
            cellTop = 255;
            // Sixteen cells of height 90 start at 255, so the last cell runs from 1605 to 1695 and
            // cellBottom ends at 1695.
            for (int j = 0; j < cellCount; j++) {
                int top = cellTop + cellHeight * j;
                cellBottom = top + cellHeight;
                sb.append("BOX " + x0 + " " + top + " " + x1 + " " + cellBottom + " 1 \n");
                // Only the bottom cell of each column gets the colour text; the others get a
                // number, each placed padding above its cell bottom.
                if (j == cellCount - 1) {
                    sb.append("TEXT90 16 1 " + (x0 + padding) + " " + (cellBottom - padding) + " 天蓝色 \n");
                } else {
                    sb.append("TEXT90 16 1 " + (x0 + padding) + " " + (cellBottom - padding) + " 999.99 \n");
                }
            }
            // 条形码
            sb.append("BOX " + x0 + " " + cellBottom + " " + x1 + " " + (cellBottom + barCodeHeight) + " 1 \n");
            // The text sits padding above the barcode box bottom: 1695 + 200 - 10 = 1885.
            sb.append("TEXT90 16 1 " + (x0 + padding) + " " + ((cellBottom + barCodeHeight) - padding) + " k88888888888 \n");
        }
        // 此时 x0 为最后一列的左x

        /**
         * 二维码
         */
        sb.append("B QR " + (x0 + 60) + " 1800 M 2 U " + qrSize + " \n");
        // Each QR block is a B QR line, one MA data line and ENDQR, in that order.
        sb.append("MA,QR code ABC123 \n");
        sb.append("ENDQR \n");
        // After the loop x0 is 775, so the QR codes above start at 835 and each caption at 955;
        // the three codes differ only in y and in content.
        sb.append("TEXT90 16 1 " + (x0 + 180) + " 1915 支付宝付款 \n"); // 支付宝

        sb.append("B QR " + (x0 + 60) + " 1600 M 2 U " + qrSize + " \n");
        sb.append("MA,QR code asd \n");
        sb.append("ENDQR \n");
        sb.append("TEXT90 16 1 " + (x0 + 180) + " 1695 微信付款 \n"); // 微信付款

        sb.append("B QR " + (x0 + 60) + " 1400 M 2 U " + qrSize + " \n");
        sb.append("MA,QR code ttt \n");
        sb.append("ENDQR \n");
        sb.append("TEXT90 16 1 " + (x0 + 180) + " 1495 添加好友 \n");  // 添加好友

        /**
         * 备注区域
         */
        sb.append("TEXT90 16 1 " + (x0 + 80) + " 1340 备注 \n");
        // The remark, total and receivable lines are all offset from the final x0, so changing the
        // column count or width moves them as well.
        sb.append("TEXT90 16 1 " + (x0 + 110) + " 1340 工商银行：李四0000000000 \n");
        sb.append("TEXT90 16 1 " + (x0 + 140) + " 1340 1/1网货帮2.5.0.2n \n");

        /**
         * 总
         */
        sb.append("TEXT90 16 1 " + (x0 + 70) + " 940 销售：10款   338件 \n");
        sb.append("TEXT90 16 1 " + (x0 + 100) + " 940 退货：5款   122件 \n");
        sb.append("TEXT90 16 1 " + (x0 + 130) + " 940 上期欠款：10000    新增欠款：30000 \n");

        /**
         * 应收
         */
        sb.append("TEXT90 16 1 " + (x0 + 70) + " 440 应收：50000（欠款） \n");
        sb.append("TEXT90 16 1 " + (x0 + 100) + " 440 应收：20000（欠款） \n");
        sb.append("TEXT90 16 1 " + (x0 + 130) + " 440 起码欠款：40000 \n");
        // Bold is switched back on just before the last receivable line.
        sb.append("SETBOLD 2 \n");
        sb.append("TEXT90 16 1 " + (x0 + 160) + " 440 本次应收：30000 \n");

        /**
         * 打印命令
         */
        sb.append("PRINT \n");

        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is thrown
        // unchanged and the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}

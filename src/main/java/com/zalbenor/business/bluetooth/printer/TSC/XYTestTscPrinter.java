/*
 * Builds sample print jobs and TSPL label scripts for a Bluetooth label printer. The two test
 * entry points check the shared BtHelper connection, fill a draft or replenishment builder from
 * the printer with fixed sample values and goods from createOpGoods, then print and report the
 * result in a toast. Each remaining static method returns one complete TSPL command script for a
 * 100 mm wide label: a fixed setup preamble, literal TEXT, BAR, BOX and QRCODE commands that draw
 * the form, and bracketed tokens such as [goods] or [page_x] that stand for text to substitute
 * before the script is sent. No method reads or writes instance state.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor does nothing beyond handing the MachineBean to AllotPrinter; every other member
 * here is static and works without an instance.
 */
public class XYTestTscPrinter extends AllotPrinter {

    public XYTestTscPrinter(MachineBean bean) {
        // The machine description is forwarded unchanged; any setup it drives happens in
        // AllotPrinter.
        super(bean);
    }

    /**
     * Sends a sample draft receipt to the connected printer. ytyp is passed straight to print()
     * and is not read here. Only the unconnected case shows a toast; when the printer reference is
     * null, nothing is printed and no callback fires.
     */
    public static void testPrint(int ytyp) {
        // Connection is checked before the printer lookup, so an unconnected device gets the 设备未连接
        // (device not connected) toast and an early return.
        if (!BtHelper.getInstance().isConnected()) {
            Toaster.showLong("设备未连接");
            return;
        }
        // A connected helper can still return no printer; that case falls through silently, with
        // no toast.
        if (BtHelper.getInstance().getPrinter() != null) {

            // Each setter returns the builder, so the whole draft is filled in one chain before
            // print(). createOpGoods is called twice, giving the sell and refund sections separate
            // lists of the same five sample lines. The value 5 passed to setSellNum and
            // setRefundNum equals the number of entries in each list, while both amounts stay at
            // 0.
            BtHelper.getInstance().getPrinter()
                    .printDraft()
                    .setCustomerAlias("客户")
                    .setCustomerMobile("18800000000")
                    .setCustomerSort(0)
                    .setOperatorName(AppHelper.unifyOperator())
                    .setWarehouseName(AppHelper.getWarehouseNameEmpty())
                    .setSellGoods(createOpGoods())
                    .setRefundGoods(createOpGoods())
                    .setPreArrears("100")
                    .setNewArrears("100")
                    .setSellAmount(0)
                    .setRefundAmount(0)
                    .setSellPayType(1)
                    .setRefundPayType(2)
                    .setSellGoodsNum(1)
                    .setRefundGoodsNum(1)
                    .setSellNum(5)
                    .setRefundNum(5)
                    .setSellOrderNo("SN001")
                    .setRefundOrderNo("SN002")
                    .setSellRemark("欢迎光临！")
                    .setRefundRemark("欢迎光临！")
                    .setActualAmount("0.00")
                    .setDraftOrderSn("Draft")
                    .setOrderTime(TimeUtils.getNowString())
                    .setOrderType("3", true, true)
                    .print(ytyp, new IPrinter.PrintCallback() {
                        // Runs when print() reports success; it only shows the 打印成功 (print
                        // succeeded) toast.
                        @Override
                        public void onSuccess() {
                            Toaster.showLong("打印成功");
                        }

                        // The failure path shows 打印失败 (print failed); no retry or reconnect is
                        // attempted here.
                        @Override
                        public void onFailed() {
                            Toaster.showLong("打印失败");
                        }
                    });
        }

    }
    /**
     * Replenishment counterpart of testPrint, with the same connection guard, silent null-printer
     * case and toast callbacks. It fills the builder returned by printReplenish() with supplier
     * data, and y goes straight to print().
     */
    public static void testPrintRep(int y) {
        if (!BtHelper.getInstance().isConnected()) {
            Toaster.showLong("设备未连接");
            return;
        }
        if (BtHelper.getInstance().getPrinter() != null) {
            // The amount strings "1500" equal price times quantity summed over one createOpGoods
            // list: 100 + 200 + 300 + 400 + 500 at quantity 1 each. The arrears fields are all
            // "0", and the create and finish times both get a current timestamp string from
            // TimeUtils.
            BtHelper.getInstance().getPrinter()
                    .printReplenish()
                    .setSupplierName("默认供应商")
                    .setSupplierPhone("18800000000")
                    .setSellOrder(createOpGoods())
                    .setRefundOrder(createOpGoods())
                    .setSellAmount("1500")
                    .setRefundAmount("1500")
                    .setSellPayType(1)
                    .setReturnPayType(2)
                    .setPre_arrears("0")
                    .setShould_amount("0")
                    .setReal_amount("0")
                    .setTotal_arrears("0")
                    .setCreateTime(TimeUtils.getNowString())
                    .setFinishTime(TimeUtils.getNowString())
                    .setRemark("欢迎光临！")
                    .print(y, new IPrinter.PrintCallback() {
                        // Success shows the same 打印成功 toast as the draft test.
                        @Override
                        public void onSuccess() {
                            Toaster.showLong("打印成功");
                        }

                        // Failure shows 打印失败 and leaves the connection as it is.
                        @Override
                        public void onFailed() {
                            Toaster.showLong("打印失败");
                        }
                    });
        }

    }

    /**
     * Builds five sample goods entries, with i running from 1 to 5. Every entry shares the same
     * item number and short title, gets colour and size labels suffixed with i, skuId i, price and
     * favPrice of i*100 and quantity 1, so prices run 100, 200, 300, 400, 500. A new list is
     * created on every call, so two calls give independent lists.
     */
    private static List<OpGoodsEntity> createOpGoods() {
        List<OpGoodsEntity> opGoodsEntities = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
            opGoodsEntity.setSkuId(i);
            opGoodsEntity.setItemNo("A123");
            opGoodsEntity.setS_itemNo("A123");
            opGoodsEntity.setShort_title("短标题");
            opGoodsEntity.setColor("颜色" + i);
            opGoodsEntity.setSize("尺码" + i);
            opGoodsEntity.setCid(0L);
            opGoodsEntity.setSid(0L);
            opGoodsEntity.setPrice(i * 100);
            opGoodsEntity.setFavPrice(i * 100);
            opGoodsEntity.setQty(1);
            opGoodsEntities.add(opGoodsEntity);
        }
        return opGoodsEntities;
    }

    /**
     * Generic section-based label: the setup preamble, then four placeholder lines ([head],
     * [content], [goods], [tail]) that have to be replaced by TSPL command text, then the version
     * and page footer. The only difference from getTemplateTableRep is that the version text sits
     * at y 1321 instead of 1349.
     */
    public static String getNewTemplate() {
        String template="";
        // SIZE fixes the label at 100 mm wide and 172 mm long, the size every script here uses
        // except getTemplateTableName.
        template += "SIZE 100mm,172mm\r\n";
        // REFERENCE shifts the drawing origin 24 dots along x, so every x coordinate below is
        // measured from that shifted origin.
        template += "REFERENCE 24,0\r\n";
        // BLINE tells the printer that the media is indexed by a 5 mm black mark with 1 mm of
        // extra feed, which it uses to find the start of each label.
        template += "BLINE 5mm,1mm\r\n";
        // DIRECTION 1 sets the print orientation that all coordinates and rotations below assume.
        template += "DIRECTION 1\r\n";
        // Peel-off mode is off and tear mode is on (next line), so after printing the label feeds
        // out to the tear position.
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        // CLS clears the image buffer. It comes after the setup lines and before any drawing
        // command, so nothing left in the buffer from an earlier job is printed with this one.
        template += "CLS\r\n";
        template += "\r\n";
        // These bracketed lines are not TSPL; each has to be replaced by command text before the
        // script is sent.
        template += "[head] \r\n";
        template += "[content]\r\n";
        template += "[goods]\r\n";
        template += "[tail]\r\n";
        template += "\r\n";
        // TEXT takes x, y, font, rotation, x and y magnification, then the quoted content. Here
        // the version text sits 28 dots above the page text at y 1349.
        template += "TEXT 450,1321,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n";
        // [page_x] occupies the numeric x slot, so its substitute must be a plain number for the
        // line to be valid TSPL.
        template += "TEXT [page_x],1349,\"TSS24.BF2\",0,1,1,\"[page]\"\r\n";

        // PRINT 1,1 prints one set of one copy of the buffer, and it ends every script here.
        template += "PRINT 1,1\r\n";
        return template;
    }

    /**
     * 供应商对账单 --->  表格式
     */
    public static String getSupplierTableBill() {
        // Printed sideways: every TEXT uses rotation 90, and the bands along x act as table rows
        // when the label is read turned. The preamble is the same as in getNewTemplate.
        String template="";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";
        //[customerName],[customerPhone],[shopName],[shopPhone],[printTime],[page],[versionName]
        template += "TEXT 770,0,\"TSS24.BF2\",90,2,2,\"[customerName]-账单\"\r\n";
        // The *_y tokens fill the y slot, so the substituted integers decide where each header
        // item falls along its rotated line.
        template += "TEXT 746,[customerPhone_y],\"TSS24.BF2\",90,1,1,\"[customerPhone]\"\r\n";
        template += "TEXT 770,[shopName_y],\"TSS24.BF2\",90,2,2,\"[shopName]\"\r\n";
        template += "TEXT 746,[shopPhone_y],\"TSS24.BF2\",90,1,1,\"[shopPhone]\"\r\n";
        template += "TEXT 770,[printTime_y],\"TSS24.BF2\",90,1,1,\"打印时间：[printTime]\"\r\n";
        template += "TEXT 740,[operatorname_y],\"TSS24.BF2\",90,1,1,\"打单人：[operatorname]\"\r\n";
        template += "TEXT 710,[page_y],\"TSS24.BF2\",90,1,1,\"[page]\"\r\n";
        template += "TEXT 710,[versionName_y],\"TSS24.BF2\",90,1,1,\"[versionName]\"\r\n";
        // The billing period is the only item on the x 710 line with a fixed y (20); [page] and
        // [versionName] share that line at substituted y values.
        template += "TEXT 710,20,\"TSS24.BF2\",90,1,1,\"账单日期：[startTime]  --  [endTime]\"\r\n";
        template += "\r\n";
        //边框
        template += "BOX 20,20,670,1330,3\r\n";
        //竖
        template += "BAR 70,20,3,1310\r\n";
        // Twelve 3-dot bars, at x 70 through 620 in steps of 50, each run 1310 dots (1330 − 20).
        // They split the frame into thirteen 50-dot bands; the band from 620 to 670 holds the
        // header labels at x 656, leaving twelve bands for data.
        template += "BAR 120,20,3,1310\r\n";
        template += "BAR 170,20,3,1310\r\n";
        template += "BAR 220,20,3,1310\r\n";
        template += "BAR 270,20,3,1310\r\n";
        template += "BAR 320,20,3,1310\r\n";
        template += "BAR 370,20,3,1310\r\n";
        template += "BAR 420,20,3,1310\r\n";
        template += "BAR 470,20,3,1310\r\n";
        template += "BAR 520,20,3,1310\r\n";
        template += "BAR 570,20,3,1310\r\n";
        template += "BAR 620,20,3,1310\r\n";

        //横
        template += "BAR 20,150,650,3\r\n";
        // With the frame edges at y 20 and 1330, the nine cross bars (150, 240, 390, 540, 670,
        // 800, 930, 1060, 1190) form ten fields, one per header label. For example, the field from
        // 240 to 390 carries the label at y 270.
        template += "BAR 20,240,650,3\r\n";
        template += "BAR 20,390,650,3\r\n";
        template += "BAR 20,540,650,3\r\n";
        template += "BAR 20,670,650,3\r\n";
        template += "BAR 20,800,650,3\r\n";
        template += "BAR 20,930,650,3\r\n";
        template += "BAR 20,1060,650,3\r\n";
        template += "BAR 20,1190,650,3\r\n";

        template += "\r\n";
        // [goods] stands for the data text; its substitute has to fit the twelve 50-dot bands and
        // ten fields drawn above.
        template += "[goods]\r\n";
        template += "\r\n";

        // Header labels sit in the top band at x 656, each 15 to 30 dots past the start of its
        // field: 订单状态 (order status) at 35 in 20–150, 类型 (type) at 170 in 150–240, and so on up to
        // 期末欠款 (closing balance) at 1205 in 1190–1330.
        template += "TEXT 656,35,\"TSS24.BF2\",90,1,1,\"订单状态\"\r\n";
        template += "TEXT 656,170,\"TSS24.BF2\",90,1,1,\"类型\"\r\n";
        template += "TEXT 656,270,\"TSS24.BF2\",90,1,1,\"创建时间\"\r\n";
        template += "TEXT 656,420,\"TSS24.BF2\",90,1,1,\"支付时间\"\r\n";
        template += "TEXT 656,555,\"TSS24.BF2\",90,1,1,\"商品数量\"\r\n";
        template += "TEXT 656,685,\"TSS24.BF2\",90,1,1,\"交易金额\"\r\n";
        template += "TEXT 656,815,\"TSS24.BF2\",90,1,1,\"支付方式\"\r\n";
        template += "TEXT 656,945,\"TSS24.BF2\",90,1,1,\"新增账款\"\r\n";
        // 档口还款 (stall repayment) is the only text that differs from getTemplateTableBill, which
        // prints 客户还款 (customer repayment) here.
        template += "TEXT 656,1075,\"TSS24.BF2\",90,1,1,\"档口还款\"\r\n";
        template += "TEXT 656,1205,\"TSS24.BF2\",90,1,1,\"期末欠款\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }

    /**
     * 客户对账单 --->  表格式
     */
    public static String getTemplateTableBill() {
        // Customer statement: line for line the same script and placeholders as
        // getSupplierTableBill, except for the repayment header at y 1075.
        String template="";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";
        // The title is at double size (2,2) on the outermost line, x 770; the other header items
        // use the same *_y substitutions as the supplier version.
        template += "TEXT 770,0,\"TSS24.BF2\",90,2,2,\"[customerName]-账单\"\r\n";
        template += "TEXT 746,[customerPhone_y],\"TSS24.BF2\",90,1,1,\"[customerPhone]\"\r\n";
        template += "TEXT 770,[shopName_y],\"TSS24.BF2\",90,2,2,\"[shopName]\"\r\n";
        template += "TEXT 746,[shopPhone_y],\"TSS24.BF2\",90,1,1,\"[shopPhone]\"\r\n";
        template += "TEXT 770,[printTime_y],\"TSS24.BF2\",90,1,1,\"打印时间：[printTime]\"\r\n";
        template += "TEXT 740,[operatorname_y],\"TSS24.BF2\",90,1,1,\"打单人：[operatorname]\"\r\n";
        template += "TEXT 710,[page_y],\"TSS24.BF2\",90,1,1,\"[page]\"\r\n";
        template += "TEXT 710,[versionName_y],\"TSS24.BF2\",90,1,1,\"[versionName]\"\r\n";
        template += "TEXT 710,20,\"TSS24.BF2\",90,1,1,\"账单日期：[startTime]  --  [endTime]\"\r\n";
        template += "\r\n";
        //边框
        template += "BOX 20,20,670,1330,3\r\n";
        //竖
        template += "BAR 70,20,3,1310\r\n";
        // Same band grid: thirteen 50-dot bands between x 20 and 670, with the header in the
        // 620–670 band.
        template += "BAR 120,20,3,1310\r\n";
        template += "BAR 170,20,3,1310\r\n";
        template += "BAR 220,20,3,1310\r\n";
        template += "BAR 270,20,3,1310\r\n";
        template += "BAR 320,20,3,1310\r\n";
        template += "BAR 370,20,3,1310\r\n";
        template += "BAR 420,20,3,1310\r\n";
        template += "BAR 470,20,3,1310\r\n";
        template += "BAR 520,20,3,1310\r\n";
        template += "BAR 570,20,3,1310\r\n";
        template += "BAR 620,20,3,1310\r\n";

        //横
        template += "BAR 20,150,650,3\r\n";
        // The cross bars give the same ten fields, one for each column label below.
        template += "BAR 20,240,650,3\r\n";
        template += "BAR 20,390,650,3\r\n";
        template += "BAR 20,540,650,3\r\n";
        template += "BAR 20,670,650,3\r\n";
        template += "BAR 20,800,650,3\r\n";
        template += "BAR 20,930,650,3\r\n";
        template += "BAR 20,1060,650,3\r\n";
        template += "BAR 20,1190,650,3\r\n";

        template += "\r\n";
        // [goods] stands for the data text that is placed into that grid.
        template += "[goods]\r\n";
        template += "\r\n";

        template += "TEXT 656,35,\"TSS24.BF2\",90,1,1,\"订单状态\"\r\n";
        template += "TEXT 656,170,\"TSS24.BF2\",90,1,1,\"类型\"\r\n";
        template += "TEXT 656,270,\"TSS24.BF2\",90,1,1,\"创建时间\"\r\n";
        template += "TEXT 656,420,\"TSS24.BF2\",90,1,1,\"支付时间\"\r\n";
        template += "TEXT 656,555,\"TSS24.BF2\",90,1,1,\"商品数量\"\r\n";
        template += "TEXT 656,685,\"TSS24.BF2\",90,1,1,\"交易金额\"\r\n";
        template += "TEXT 656,815,\"TSS24.BF2\",90,1,1,\"支付方式\"\r\n";
        template += "TEXT 656,945,\"TSS24.BF2\",90,1,1,\"新增账款\"\r\n";
        // 客户还款 (customer repayment) is the wording that sets this script apart from the supplier
        // one.
        template += "TEXT 656,1075,\"TSS24.BF2\",90,1,1,\"客户还款\"\r\n";
        template += "TEXT 656,1205,\"TSS24.BF2\",90,1,1,\"期末欠款\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }


    /**
     * 供应商对账汇总 --->  奶茶式
     */
    public static String getSupplierTablePool() {
        // Sideways summary slip (rotation 90 on every TEXT) made of free lines rather than a
        // table. Several numbers are substituted: [shop_y], [time_name_y], [phone_y] and
        // [version_name_y] are y positions, and [customer_name_len] is a bar length.
        String template = "";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";
        // The 3-dot underline below the name starts at y 200. Its length comes from
        // [customer_name_len], so that token must be replaced by a number.
        template += "BAR 406,200,3,[customer_name_len]\r\n";
        // A thinner 1-dot line with a fixed length of 132 at the same x; its start comes from
        // [phone_bar_y].
        template += "BAR 406,[phone_bar_y],1,132\r\n";
        template += "\r\n";
        // The shop name is at triple size, and the quoted content has a space before the token.
        template += "TEXT 700,[shop_y],\"TSS24.BF2\",90,3,3,\" [shop_name]\"\r\n";
        // The name text is at double size and starts at y 160, 40 dots before the underline at
        // 200.
        template += "TEXT 454,160,\"TSS24.BF2\",90,2,2,\" [customer_name]\"\r\n";
        template += "TEXT 580,200,\"TSS24.BF2\",90,1,1,\"[address]\"\r\n";
        template += "TEXT 580,[time_name_y],\"TSS24.BF2\",90,1,1,\"[time_name]\"\r\n";
        // This label is one character longer than 客户姓名： in the customer version and starts 24 dots
        // earlier, at y 56 instead of 80.
        template += "TEXT 430,56,\"TSS24.BF2\",90,1,1,\"供应商名称：\"\r\n";
        template += "TEXT 430,[phone_y],\"TSS24.BF2\",90,1,1,\"[phone]\"\r\n";
        template += "TEXT 370,80,\"TSS24.BF2\",90,1,1,\"账单日期：[start_time]  --  [end_time]\"\r\n";
        // From the date line to the amounts line, the lines step down x by 60 (370, 310, 250,
        // 190). The counts cover 采购补货 (purchase replenishment), 采购退货 (purchase return), receipts
        // and payments.
        template += "TEXT 310,80,\"TSS24.BF2\",90,1,1,\"单据数量：采购补货 [sell_sum]  采购退货 [refund_sum]  收款单 [pay_sum]  付款单 [repay_sum]\"\r\n";
        template += "TEXT 250,80,\"TSS24.BF2\",90,1,1,\"商品数量：补货 [sell_goods_sum]件  退货 [refund_goods_sum]件\"\r\n";
        template += "TEXT 190,80,\"TSS24.BF2\",90,1,1,\"单据金额：补货金额 [sell_money]  退货金额 [refund_money]\"\r\n";
        // This second amounts line is only 40 dots past the one at 190 and starts at y 200, so it
        // continues the document amounts.
        template += "TEXT 150,200,\"TSS24.BF2\",90,1,1,\"收款金额 [pay_money]  付款金额 [repay_money]\"\r\n";
        template += "TEXT 90,80,\"TSS24.BF2\",90,1,1,\"账单金额：[total_money]   期末欠款：[total_arrears]\"\r\n";
        template += "TEXT 80,[version_name_y],\"TSS24.BF2\",90,1,1,\"[version_name]\"\r\n";
        // [bank_txt] and [qr_code_txt] share one line with no break between them. If the first
        // substitute is a command without its own line ending, it runs into the second.
        template += "[bank_txt][qr_code_txt]\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }

    /**
     * 挂单 --->  表格式 - 按spu
     */
    public static String getTemplateTableDraftSpu() {
        // Upright draft slip (rotation 0): header text and a QR code, then a table of one header
        // row and 20 numbered rows, then totals and footer.
        String template = "";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";

        // The shop name is at double size from x 5; the phone beside it takes its x from
        // [phone_x].
        template += "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n";
        template += "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n";
        // [type] is at double size near the right edge, below the QR code's start.
        template += "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n";
        template += "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n";
        template += "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n";
        template += "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        // [remark2] continues the remark block on the y 160 line, which it shares with
        // [order_time] at x 395.
        template += "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";
        template += "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n";

        // QRCODE arguments: x 580, y 38, error correction level M, cell width 3, automatic mode A,
        // rotation 0, then the data from [qr_code].
        template += "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n";

        template += "\r\n";
        // The frame runs from (20,184) to (740,1234) with 3-dot lines; each column bar below is
        // 1050 long, exactly the frame height of 1234 − 184.
        template += "BOX 20,184,740,1234,3\r\n";
        // Columns: 20–80 row number, 80–290 item number, 290–380 quantity, 380–530 unit price,
        // 530–740 amount. These match the headers at x 26, 161, 311, 431 and 611.
        template += "BAR 80,184,3,1050\r\n";
        template += "BAR 290,184,3,1050\r\n";
        template += "BAR 380,184,3,1050\r\n";
        template += "BAR 530,184,3,1050\r\n";

        // Twenty cross bars, 50 apart from y 234 to 1184, give 21 rows: the header row 184–234,
        // and data row n from 184 + 50n to 234 + 50n, so row 20 is 1184–1234.
        template += "BAR 20,234,720,3\r\n";
        template += "BAR 20,284,720,3\r\n";
        template += "BAR 20,334,720,3\r\n";
        template += "BAR 20,384,720,3\r\n";
        template += "BAR 20,434,720,3\r\n";
        template += "BAR 20,484,720,3\r\n";
        template += "BAR 20,534,720,3\r\n";
        template += "BAR 20,584,720,3\r\n";
        template += "BAR 20,634,720,3\r\n";
        template += "BAR 20,684,720,3\r\n";
        template += "BAR 20,734,720,3\r\n";
        template += "BAR 20,784,720,3\r\n";
        template += "BAR 20,834,720,3\r\n";
        template += "BAR 20,884,720,3\r\n";
        template += "BAR 20,934,720,3\r\n";
        template += "BAR 20,984,720,3\r\n";
        template += "BAR 20,1034,720,3\r\n";
        template += "BAR 20,1084,720,3\r\n";
        template += "BAR 20,1134,720,3\r\n";
        template += "BAR 20,1184,720,3\r\n";

        template += "\r\n";
        // Header labels sit at y 197, 13 dots inside the header row.
        template += "TEXT 26,197,\"TSS24.BF2\",0,1,1,\"序号\"\r\n";
        template += "TEXT 161,197,\"TSS24.BF2\",0,1,1,\"款号\"\r\n";
        template += "TEXT 311,197,\"TSS24.BF2\",0,1,1,\"数量\"\r\n";
        template += "TEXT 431,197,\"TSS24.BF2\",0,1,1,\"单价\"\r\n";
        template += "TEXT 611,197,\"TSS24.BF2\",0,1,1,\"金额\"\r\n";
        // Row numbers sit 13 dots into each row (row 1 at 247 = 234 + 13). Rows 1–9 use x 44 and
        // rows 10–20 use x 38, six dots to the left to make room for the second digit.
        template += "TEXT 44,247,\"TSS24.BF2\",0,1,1,\"1\"\r\n";
        template += "TEXT 44,297,\"TSS24.BF2\",0,1,1,\"2\"\r\n";
        template += "TEXT 44,347,\"TSS24.BF2\",0,1,1,\"3\"\r\n";
        template += "TEXT 44,397,\"TSS24.BF2\",0,1,1,\"4\"\r\n";
        template += "TEXT 44,447,\"TSS24.BF2\",0,1,1,\"5\"\r\n";
        template += "TEXT 44,497,\"TSS24.BF2\",0,1,1,\"6\"\r\n";
        template += "TEXT 44,547,\"TSS24.BF2\",0,1,1,\"7\"\r\n";
        template += "TEXT 44,597,\"TSS24.BF2\",0,1,1,\"8\"\r\n";
        template += "TEXT 44,647,\"TSS24.BF2\",0,1,1,\"9\"\r\n";
        template += "TEXT 38,697,\"TSS24.BF2\",0,1,1,\"10\"\r\n";
        template += "TEXT 38,747,\"TSS24.BF2\",0,1,1,\"11\"\r\n";
        template += "TEXT 38,797,\"TSS24.BF2\",0,1,1,\"12\"\r\n";
        template += "TEXT 38,847,\"TSS24.BF2\",0,1,1,\"13\"\r\n";
        template += "TEXT 38,897,\"TSS24.BF2\",0,1,1,\"14\"\r\n";
        template += "TEXT 38,947,\"TSS24.BF2\",0,1,1,\"15\"\r\n";
        template += "TEXT 38,997,\"TSS24.BF2\",0,1,1,\"16\"\r\n";
        template += "TEXT 38,1047,\"TSS24.BF2\",0,1,1,\"17\"\r\n";
        template += "TEXT 38,1097,\"TSS24.BF2\",0,1,1,\"18\"\r\n";
        template += "TEXT 38,1147,\"TSS24.BF2\",0,1,1,\"19\"\r\n";
        template += "TEXT 38,1197,\"TSS24.BF2\",0,1,1,\"20\"\r\n";

        template += "\r\n";
        // [goods] stands for the cell text of the rows; the grid and numbers stop at row 20.
        template += "[goods]\r\n";
        template += "\r\n";
        // Totals start at y 1246, 12 dots below the frame bottom at 1234; [fav_x] and [amount_x]
        // are substituted x positions on these lines.
        template += "TEXT 26,1246,\"TSS24.BF2\",0,1,1,\"合计数量：[total_num]\"\r\n";
        template += "TEXT 290,1246,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n";
        template += "TEXT [fav_x],1246,\"TSS24.BF2\",0,1,1,\"[fav_amount]\"\r\n";
        template += "TEXT [amount_x],1282,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n";
        // The version and page text share the bottom line at y 1349, as in the other upright
        // scripts.
        template += "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n";
        template += "TEXT [page_x],1349,\"TSS24.BF2\",0,1,1,\"[page]\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }

    /**
     * 挂单 --->  表格式  按sku
     */
    public static String getTemplateTableDraftSku() {
        // SKU draft: same header, frame and footer as getTemplateTableDraftSpu, but it draws only
        // the row lines. There are no column bars, header labels or row numbers, so anything in
        // those places must come from the text that replaces [goods].
        String template = "";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";

        template += "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n";
        template += "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n";
        template += "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n";
        template += "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n";
        template += "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n";
        template += "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        template += "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";
        template += "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n";

        template += "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n";

        template += "\r\n";
        // Same 20–1234 frame; the twenty cross bars below give a 50-dot header row and 20 data
        // rows.
        template += "BOX 20,184,740,1234,3\r\n";

        template += "BAR 20,234,720,3\r\n";
        template += "BAR 20,284,720,3\r\n";
        template += "BAR 20,334,720,3\r\n";
        template += "BAR 20,384,720,3\r\n";
        template += "BAR 20,434,720,3\r\n";
        template += "BAR 20,484,720,3\r\n";
        template += "BAR 20,534,720,3\r\n";
        template += "BAR 20,584,720,3\r\n";
        template += "BAR 20,634,720,3\r\n";
        template += "BAR 20,684,720,3\r\n";
        template += "BAR 20,734,720,3\r\n";
        template += "BAR 20,784,720,3\r\n";
        template += "BAR 20,834,720,3\r\n";
        template += "BAR 20,884,720,3\r\n";
        template += "BAR 20,934,720,3\r\n";
        template += "BAR 20,984,720,3\r\n";
        template += "BAR 20,1034,720,3\r\n";
        template += "BAR 20,1084,720,3\r\n";
        template += "BAR 20,1134,720,3\r\n";
        template += "BAR 20,1184,720,3\r\n";

        template += "\r\n";
        // [goods] alone supplies every cell and column mark in this table.
        template += "[goods]\r\n";
        template += "\r\n";
        // Totals at y 1246, 12 below the frame, laid out as in the SPU draft.
        template += "TEXT 26,1246,\"TSS24.BF2\",0,1,1,\"合计数量：[total_num]\"\r\n";
        template += "TEXT 290,1246,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n";
        template += "TEXT [fav_x],1246,\"TSS24.BF2\",0,1,1,\"[fav_amount]\"\r\n";
        template += "TEXT [amount_x],1282,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n";
        // The footer shares y 1349, with the page x substituted.
        template += "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n";
        template += "TEXT [page_x],1349,\"TSS24.BF2\",0,1,1,\"[page]\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }


    /**
     * 下单/销售单  --->  表格式  -  按sku
     */
    public static String getTemplateTableOrderSku() {
        // SKU sales order: upright header plus [sort], a shorter table (the frame ends at y 1084)
        // without column bars or labels, then totals and a debt summary.
        String template = "";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";

        template += "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n";
        template += "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n";
        // [sort] is small text at x 705, placed between the phone line and the double-size [type];
        // only the two order scripts have it.
        template += "TEXT 705,46,\"TSS24.BF2\",0,1,1,\"[sort]\"\r\n";
        template += "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n";
        template += "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n";
        template += "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n";
        template += "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        template += "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";
        template += "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n";

        template += "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n";

        template += "\r\n";
        // The frame runs from y 184 to 1084; the 17 cross bars (234 to 1034) give a header row and
        // 17 data rows.
        template += "BOX 20,184,740,1084,3\r\n";

        template += "BAR 20,234,720,3\r\n";
        template += "BAR 20,284,720,3\r\n";
        template += "BAR 20,334,720,3\r\n";
        template += "BAR 20,384,720,3\r\n";
        template += "BAR 20,434,720,3\r\n";
        template += "BAR 20,484,720,3\r\n";
        template += "BAR 20,534,720,3\r\n";
        template += "BAR 20,584,720,3\r\n";
        template += "BAR 20,634,720,3\r\n";
        template += "BAR 20,684,720,3\r\n";
        template += "BAR 20,734,720,3\r\n";
        template += "BAR 20,784,720,3\r\n";
        template += "BAR 20,834,720,3\r\n";
        template += "BAR 20,884,720,3\r\n";
        template += "BAR 20,934,720,3\r\n";
        template += "BAR 20,984,720,3\r\n";
        template += "BAR 20,1034,720,3\r\n";

        template += "\r\n";
        // [goods] supplies all cell content for the 17 rows.
        template += "[goods]\r\n";
        template += "\r\n";

        // The first totals line is at y 1096, 12 below the frame. Count, original price and
        // discount sit at fixed x, and [amount] at [amount_x].
        template += "TEXT 26,1096,\"TSS24.BF2\",0,1,1,\"总数：[total_num]\"\r\n";
        template += "TEXT 186,1096,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n";
        template += "TEXT 376,1096,\"TSS24.BF2\",0,1,1,\"优惠：[fav_amount]\"\r\n";
        template += "TEXT [amount_x],1096,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n";


        // Two columns of account lines, 36 dots apart (1168, 1204, 1240): amount due, repayment
        // and actual payment at x 26; previous, new and closing debt at x 370.
        template += "TEXT 26,1168,\"TSS24.BF2\",0,1,1,\"本次应收：[total_amount]\"\r\n";
        template += "TEXT 26,1204,\"TSS24.BF2\",0,1,1,\"还    款：[customer_pay]\"\r\n";
        template += "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"实际付款：[real_pay]\"\r\n";
        template += "TEXT 370,1168,\"TSS24.BF2\",0,1,1,\"上期欠款：[before_debt]\"\r\n";
        template += "TEXT 370,1204,\"TSS24.BF2\",0,1,1,\"新增欠款：[new_debt]\"\r\n";
        template += "TEXT 370,1240,\"TSS24.BF2\",0,1,1,\"期末欠款：[total_debt]\"\r\n";

        // [bank] has its own line at 1276, 36 below the last account line.
        template += "TEXT 26,1276,\"TSS24.BF2\",0,1,1,\"[bank]\"\r\n";
        // Same version and page footer at y 1349.
        template += "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n";
        template += "TEXT [page_x],1349,\"TSS24.BF2\",0,1,1,\"[page]\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }

    /**
     * 下单/销售单  --->  表格式
     */
    public static String getTemplateTableOrderSpu() {
        // SPU sales order: the getTemplateTableOrderSku script plus column bars, column headers
        // and row numbers 1–17.
        String template = "";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";

        template += "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n";
        template += "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n";
        template += "TEXT 705,46,\"TSS24.BF2\",0,1,1,\"[sort]\"\r\n";
        template += "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n";
        template += "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n";
        template += "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n";
        template += "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        template += "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n";
        template += "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n";

        template += "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n";

        template += "\r\n";
        template += "BOX 20,184,740,1084,3\r\n";
        // The column bars span 900 dots, the frame height of 1084 − 184. They split the same five
        // columns as the draft table: 20–80, 80–290, 290–380, 380–530, 530–740.
        template += "BAR 80,184,3,900\r\n";
        template += "BAR 290,184,3,900\r\n";
        template += "BAR 380,184,3,900\r\n";
        template += "BAR 530,184,3,900\r\n";

        // 17 cross bars, so the last numbered row, 17, runs from 1034 to 1084 with its number at
        // 1047.
        template += "BAR 20,234,720,3\r\n";
        template += "BAR 20,284,720,3\r\n";
        template += "BAR 20,334,720,3\r\n";
        template += "BAR 20,384,720,3\r\n";
        template += "BAR 20,434,720,3\r\n";
        template += "BAR 20,484,720,3\r\n";
        template += "BAR 20,534,720,3\r\n";
        template += "BAR 20,584,720,3\r\n";
        template += "BAR 20,634,720,3\r\n";
        template += "BAR 20,684,720,3\r\n";
        template += "BAR 20,734,720,3\r\n";
        template += "BAR 20,784,720,3\r\n";
        template += "BAR 20,834,720,3\r\n";
        template += "BAR 20,884,720,3\r\n";
        template += "BAR 20,934,720,3\r\n";
        template += "BAR 20,984,720,3\r\n";
        template += "BAR 20,1034,720,3\r\n";

        template += "\r\n";
        // Headers at y 197: 序号 (row number), 款号 (item number), 数量 (quantity), 单价 (unit price), 金额
        // (amount).
        template += "TEXT 26,197,\"TSS24.BF2\",0,1,1,\"序号\"\r\n";
        template += "TEXT 161,197,\"TSS24.BF2\",0,1,1,\"款号\"\r\n";
        template += "TEXT 311,197,\"TSS24.BF2\",0,1,1,\"数量\"\r\n";
        template += "TEXT 431,197,\"TSS24.BF2\",0,1,1,\"单价\"\r\n";
        template += "TEXT 611,197,\"TSS24.BF2\",0,1,1,\"金额\"\r\n";
        // One-digit row numbers at x 44 and two-digit ones at x 38, each 13 dots into its row.
        template += "TEXT 44,247,\"TSS24.BF2\",0,1,1,\"1\"\r\n";
        template += "TEXT 44,297,\"TSS24.BF2\",0,1,1,\"2\"\r\n";
        template += "TEXT 44,347,\"TSS24.BF2\",0,1,1,\"3\"\r\n";
        template += "TEXT 44,397,\"TSS24.BF2\",0,1,1,\"4\"\r\n";
        template += "TEXT 44,447,\"TSS24.BF2\",0,1,1,\"5\"\r\n";
        template += "TEXT 44,497,\"TSS24.BF2\",0,1,1,\"6\"\r\n";
        template += "TEXT 44,547,\"TSS24.BF2\",0,1,1,\"7\"\r\n";
        template += "TEXT 44,597,\"TSS24.BF2\",0,1,1,\"8\"\r\n";
        template += "TEXT 44,647,\"TSS24.BF2\",0,1,1,\"9\"\r\n";
        template += "TEXT 38,697,\"TSS24.BF2\",0,1,1,\"10\"\r\n";
        template += "TEXT 38,747,\"TSS24.BF2\",0,1,1,\"11\"\r\n";
        template += "TEXT 38,797,\"TSS24.BF2\",0,1,1,\"12\"\r\n";
        template += "TEXT 38,847,\"TSS24.BF2\",0,1,1,\"13\"\r\n";
        template += "TEXT 38,897,\"TSS24.BF2\",0,1,1,\"14\"\r\n";
        template += "TEXT 38,947,\"TSS24.BF2\",0,1,1,\"15\"\r\n";
        template += "TEXT 38,997,\"TSS24.BF2\",0,1,1,\"16\"\r\n";
        template += "TEXT 38,1047,\"TSS24.BF2\",0,1,1,\"17\"\r\n";

        template += "\r\n";
        // [goods] fills the cells of up to 17 rows.
        template += "[goods]\r\n";
        template += "\r\n";

        // Totals at y 1096, just below the frame, as in the SKU order.
        template += "TEXT 26,1096,\"TSS24.BF2\",0,1,1,\"总数：[total_num]\"\r\n";
        template += "TEXT 186,1096,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n";
        template += "TEXT 376,1096,\"TSS24.BF2\",0,1,1,\"优惠：[fav_amount]\"\r\n";
        template += "TEXT [amount_x],1096,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n";


        // Same two columns of account lines at 1168, 1204 and 1240.
        template += "TEXT 26,1168,\"TSS24.BF2\",0,1,1,\"本次应收：[total_amount]\"\r\n";
        template += "TEXT 26,1204,\"TSS24.BF2\",0,1,1,\"还    款：[customer_pay]\"\r\n";
        template += "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"实际付款：[real_pay]\"\r\n";
        template += "TEXT 370,1168,\"TSS24.BF2\",0,1,1,\"上期欠款：[before_debt]\"\r\n";
        template += "TEXT 370,1204,\"TSS24.BF2\",0,1,1,\"新增欠款：[new_debt]\"\r\n";
        template += "TEXT 370,1240,\"TSS24.BF2\",0,1,1,\"期末欠款：[total_debt]\"\r\n";


        // [bank] is on the line at 1276.
        template += "TEXT 26,1276,\"TSS24.BF2\",0,1,1,\"[bank]\"\r\n";

        // The version and page share y 1349.
        template += "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n";
        template += "TEXT [page_x],1349,\"TSS24.BF2\",0,1,1,\"[page]\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }


    /**
     * 收款单(付款单)  --->  表格式 -
     */
    public static String getTemplateTablePay() {
        // Sideways receipt or payment slip. In three labels (date, amount, method), [type] is
        // joined directly to 款, so one substituted word turns all three into either the receipt
        // wording or the payment wording.
        String template = "";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";

        // Short 3-dot rules beside the payer and receiver fields. Left-half items start at y 100
        // and right-half ones at 668, and the rules keep the same 568-dot offset: 196 to 764, and
        // 220 to 788.
        template += "BAR 506,196,3,276\r\n";
        template += "BAR 506,764,3,276\r\n";

        template += "BAR 466,220,3,252\r\n";
        template += "BAR 466,788,3,252\r\n";

        template += "BAR 336,244,3,252\r\n";
        template += "BAR 336,788,3,252\r\n";

        // One long rule from y 178, 864 long, ending at 1042, between the remark line (x 320) and
        // the closing-debt line (x 280).
        template += "BAR 296,178,3,864\r\n";

        // A 120-dot rule at x 112, from y 1046, near the footer lines.
        template += "BAR 112,1046,3,120\r\n";
        template += "\r\n";

        // The shop name is at double size; its y comes from [shop_y].
        template += "TEXT 676,[shop_y],\"TSS24.BF2\",90,2,2,\"[shop_name]\"\r\n";
        template += "TEXT 600,950,\"TSS24.BF2\",90,1,1,\"[type]款日期：[time]\"\r\n";

        // Payer on the left half and receiver on the right, both on line x 530, with their contact
        // details on x 490.
        template += "TEXT 530,100,\"TSS24.BF2\",90,1,1,\"付款方：[payer]\"\r\n";
        template += "TEXT 530,668,\"TSS24.BF2\",90,1,1,\"收款方：[accepter]\"\r\n";

        template += "TEXT 490,100,\"TSS24.BF2\",90,1,1,\"联系方式：[payer_phone]\"\r\n";
        template += "TEXT 490,668,\"TSS24.BF2\",90,1,1,\"联系方式：[accepter_phone]\"\r\n";

        // Previous debt, amount and method, remark and closing debt step down x through 400, 360,
        // 320 and 280; the amount line is the only one with a right-half item, the method.
        template += "TEXT 400,100,\"TSS24.BF2\",90,1,1,\"上期欠款(历史)：￥[old_debt]\"\r\n";

        template += "TEXT 360,100,\"TSS24.BF2\",90,1,1,\"[type]款金额：￥[amount]\"\r\n";
        template += "TEXT 360,668,\"TSS24.BF2\",90,1,1,\"[type]款方式：[pay_type]\"\r\n";

        template += "TEXT 320,100,\"TSS24.BF2\",90,1,1,\"备注：[remark]\"\r\n";

        template += "TEXT 280,100,\"TSS24.BF2\",90,1,1,\"期末欠款(历史)：￥[total_debt]\"\r\n";

        // The footer lines at x 176, 136 and 96 all start at y 950.
        template += "TEXT 176,950,\"TSS24.BF2\",90,1,1,\"打印时间：[print_time]\"\r\n";
        template += "TEXT 136,950,\"TSS24.BF2\",90,1,1,\"制单人：[printer]\"\r\n";
        // [version] is appended to fixed text on this line, so its substitute supplies only the
        // suffix.
        template += "TEXT 96,950,\"TSS24.BF2\",90,1,1,\"网货帮[version]\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }

    /**
     * 客户对账汇总 --->  奶茶式
     */
    public static String getTemplateTablePool() {
        // Customer summary: the same script as getSupplierTablePool except for the label wording
        // and two y positions, name text at 180 and its label at 80.
        String template = "";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";
        // Same substituted-length underline from y 200 and the fixed 132-dot phone line.
        template += "BAR 406,200,3,[customer_name_len]\r\n";
        template += "BAR 406,[phone_bar_y],1,132\r\n";
        template += "\r\n";
        template += "TEXT 700,[shop_y],\"TSS24.BF2\",90,3,3,\" [shop_name]\"\r\n";
        // The name text starts at y 180 here, 20 dots later than in the supplier version.
        template += "TEXT 454,180,\"TSS24.BF2\",90,2,2,\" [customer_name]\"\r\n";
        template += "TEXT 580,200,\"TSS24.BF2\",90,1,1,\"[address]\"\r\n";
        template += "TEXT 580,[time_name_y],\"TSS24.BF2\",90,1,1,\"[time_name]\"\r\n";
        // 客户姓名： (customer name) starts at y 80, in line with the other lines that start at 80.
        template += "TEXT 430,80,\"TSS24.BF2\",90,1,1,\"客户姓名：\"\r\n";
        template += "TEXT 430,[phone_y],\"TSS24.BF2\",90,1,1,\"[phone]\"\r\n";
        template += "TEXT 370,80,\"TSS24.BF2\",90,1,1,\"账单日期：[start_time]  --  [end_time]\"\r\n";
        // The count wording changes to sales and returns; the four tokens are the same as in the
        // supplier version.
        template += "TEXT 310,80,\"TSS24.BF2\",90,1,1,\"单据数量：销售单 [sell_sum]  退货单 [refund_sum]  收款单 [pay_sum]  付款单 [repay_sum]\"\r\n";
        template += "TEXT 250,80,\"TSS24.BF2\",90,1,1,\"商品数量：销售 [sell_goods_sum]件  退货单 [refund_goods_sum]件\"\r\n";
        template += "TEXT 190,80,\"TSS24.BF2\",90,1,1,\"单据金额：销售金额 [sell_money]  退货金额 [refund_money]\"\r\n";
        template += "TEXT 150,200,\"TSS24.BF2\",90,1,1,\"收款金额 [pay_money]  付款金额 [repay_money]\"\r\n";
        template += "TEXT 90,80,\"TSS24.BF2\",90,1,1,\"账单金额：[total_money]   期末欠款：[total_arrears]\"\r\n";
        template += "TEXT 80,[version_name_y],\"TSS24.BF2\",90,1,1,\"[version_name]\"\r\n";
        // The same two placeholders share one line, so a command substitute for the first needs
        // its own line ending.
        template += "[bank_txt][qr_code_txt]\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }

    /**
     * 补货单   --->  表格式 -
     */
    public static String getTemplateTableRep() {
        // Replenishment slip: identical to getNewTemplate except that the version text shares y
        // 1349 with the page text.
        String template="";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";
        // These four section placeholders have to be replaced with command text before sending.
        template += "[head] \r\n";
        template += "[content]\r\n";
        template += "[goods]\r\n";
        template += "[tail]\r\n";
        template += "\r\n";
        // The version is fixed at x 450 on the bottom line; the page text on the same line takes
        // its x from [page_x].
        template += "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n";
        template += "TEXT [page_x],1349,\"TSS24.BF2\",0,1,1,\"[page]\"\r\n";
        template += "PRINT 1,1\r\n";

        return template;
    }
    /**
     * 调拨单   --->  表格式 -
     */
    public static String getTemplateTableAllot() {
        // Upright transfer slip: a header with the outgoing and incoming shop and a boxed [type],
        // then a six-column table of one header row and 18 numbered rows, then footer totals,
        // remarks and operator.
        String template="";
        template += "SIZE 100mm,172mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";

        template += "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n";
        template += "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n";
        // [type] is at double size at (564,59), in the same corner as the 5-dot box from (575,48)
        // to (740,112).
        template += "TEXT 564,59,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n";
        template += "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n";
        template += "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"出库店铺：[out_shop]\"\r\n";
        template += "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"入库店铺：[in_shop]\"\r\n";
        template += "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"单号：[order_sn]\"\r\n";
        template += "TEXT 512,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n";

        template += "\r\n";
        // BOX takes two corners and a line thickness; this frame is 5 thick, the table frame below
        // 3.
        template += "BOX 575,48,740,112,5\r\n";
        // The table frame runs from y 184 to 1134; each column bar below is 950 long, the frame
        // height.
        template += "BOX 20,184,740,1134,3\r\n";
        // Columns: 20–80 row number, 80–230 item number, 230–440 colour/size, 440–540 transfer
        // count, 540–640 outgoing, 640–740 incoming. These match the headers at x 26, 131, 281,
        // 454, 566 and 666.
        template += "BAR 80,184,3,950\r\n";
        template += "BAR 230,184,3,950\r\n";
        template += "BAR 440,184,3,950\r\n";
        template += "BAR 540,184,3,950\r\n";
        template += "BAR 640,184,3,950\r\n";

        // 18 cross bars from 234 to 1084 give the header row and 18 data rows; row 18 is
        // 1084–1134, numbered at 1097.
        template += "BAR 20,234,720,3\r\n";
        template += "BAR 20,284,720,3\r\n";
        template += "BAR 20,334,720,3\r\n";
        template += "BAR 20,384,720,3\r\n";
        template += "BAR 20,434,720,3\r\n";
        template += "BAR 20,484,720,3\r\n";
        template += "BAR 20,534,720,3\r\n";
        template += "BAR 20,584,720,3\r\n";
        template += "BAR 20,634,720,3\r\n";
        template += "BAR 20,684,720,3\r\n";
        template += "BAR 20,734,720,3\r\n";
        template += "BAR 20,784,720,3\r\n";
        template += "BAR 20,834,720,3\r\n";
        template += "BAR 20,884,720,3\r\n";
        template += "BAR 20,934,720,3\r\n";
        template += "BAR 20,984,720,3\r\n";
        template += "BAR 20,1034,720,3\r\n";
        template += "BAR 20,1084,720,3\r\n";

        template += "\r\n";
        template += "TEXT 26,197,\"TSS24.BF2\",0,1,1,\"序号\"\r\n";
        template += "TEXT 131,197,\"TSS24.BF2\",0,1,1,\"款号\"\r\n";
        template += "TEXT 281,197,\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n";
        template += "TEXT 454,197,\"TSS24.BF2\",0,1,1,\"调拨数\"\r\n";
        template += "TEXT 566,197,\"TSS24.BF2\",0,1,1,\"出库\"\r\n";
        template += "TEXT 666,197,\"TSS24.BF2\",0,1,1,\"入库\"\r\n";
        // Row numbers follow the same rule: x 44 for one digit, 38 for two, 13 dots into each row.
        template += "TEXT 44,247,\"TSS24.BF2\",0,1,1,\"1\"\r\n";
        template += "TEXT 44,297,\"TSS24.BF2\",0,1,1,\"2\"\r\n";
        template += "TEXT 44,347,\"TSS24.BF2\",0,1,1,\"3\"\r\n";
        template += "TEXT 44,397,\"TSS24.BF2\",0,1,1,\"4\"\r\n";
        template += "TEXT 44,447,\"TSS24.BF2\",0,1,1,\"5\"\r\n";
        template += "TEXT 44,497,\"TSS24.BF2\",0,1,1,\"6\"\r\n";
        template += "TEXT 44,547,\"TSS24.BF2\",0,1,1,\"7\"\r\n";
        template += "TEXT 44,597,\"TSS24.BF2\",0,1,1,\"8\"\r\n";
        template += "TEXT 44,647,\"TSS24.BF2\",0,1,1,\"9\"\r\n";
        template += "TEXT 38,697,\"TSS24.BF2\",0,1,1,\"10\"\r\n";
        template += "TEXT 38,747,\"TSS24.BF2\",0,1,1,\"11\"\r\n";
        template += "TEXT 38,797,\"TSS24.BF2\",0,1,1,\"12\"\r\n";
        template += "TEXT 38,847,\"TSS24.BF2\",0,1,1,\"13\"\r\n";
        template += "TEXT 38,897,\"TSS24.BF2\",0,1,1,\"14\"\r\n";
        template += "TEXT 38,947,\"TSS24.BF2\",0,1,1,\"15\"\r\n";
        template += "TEXT 38,997,\"TSS24.BF2\",0,1,1,\"16\"\r\n";
        template += "TEXT 38,1047,\"TSS24.BF2\",0,1,1,\"17\"\r\n";
        template += "TEXT 38,1097,\"TSS24.BF2\",0,1,1,\"18\"\r\n";


        // [goods] supplies the cell text of up to 18 rows.
        template += "[goods]\r\n";

        // The footer starts at 1146, 12 below the frame; the [lack_lose] text sits on the same
        // line at the substituted [lack_lose_x].
        template += "TEXT 26,1146,\"TSS24.BF2\",0,1,1,\"合计数量：[total_num]\"\r\n";
        template += "TEXT [lack_lose_x],1146,\"TSS24.BF2\",0,1,1,\"[lack_lose]\"\r\n";
        // The two shop remarks and the operator line step down 36 dots each (1182, 1218, 1254),
        // with the print time sharing the operator line at x 390.
        template += "TEXT 26,1182,\"TSS24.BF2\",0,1,1,\"入库店铺备注：[in_shop_remark]\"\r\n";
        template += "TEXT 26,1218,\"TSS24.BF2\",0,1,1,\"出库店铺备注：[out_shop_remark]\"\r\n";
        template += "TEXT 26,1254,\"TSS24.BF2\",0,1,1,\"操作员：[op_name]\"\r\n";
        template += "TEXT 390,1254,\"TSS24.BF2\",0,1,1,\"打印时间：[print_time]\"\r\n";
        // The version and page share y 1349.
        template += "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n";
        template += "TEXT [page_x],1349,\"TSS24.BF2\",0,1,1,\"[page]\"\r\n";
        template += "PRINT 1,1\r\n";

        return template;
    }


    /**
     * Name-card label and the only script here with a 150 mm long SIZE. It prints entirely
     * sideways, with the customer name at quadruple size, sections split by three long bars, and
     * many fields substituted inline.
     */
    public static String getTemplateTableName() {
        String template = "";
        template += "SIZE 100mm,150mm\r\n";
        template += "REFERENCE 24,0\r\n";
        template += "BLINE 5mm,1mm\r\n";
        template += "DIRECTION 1\r\n";
        template += "SET PEEL OFF\r\n";
        template += "SET TEAR ON\r\n";
        template += "CLS\r\n";
        template += "\r\n";
        // The name is at magnification 4,4 from y 0. [customer_phone_x] fills the second TEXT
        // argument of the next line, which is its y coordinate.
        template += "TEXT 750,0,\"TSS24.BF2\",90,4,4,\" [customer_name]\"\r\n";
        template += "TEXT 705,[customer_phone_x],\"TSS24.BF2\",90,2,2,\" [customer_phone]\"\r\n";
        template += "TEXT 720,740,\"TSS24.BF2\",90,1,1,\" [shop_name]\"\r\n";
        template += "TEXT 680,740,\"TSS24.BF2\",90,1,1,\" [settle_time]\"\r\n";
        // Bars at x 630, 430 and 100, each starting at y 50 and 1100 long, divide the header, the
        // delivery block, the QR and amounts block, and the remark strip.
        template += "BAR 630,50,3,1100\r\n";
        template += "\r\n";
        // 发货(件) (shipped pieces) label, with [total_num] at y 280 and the extra phone at 730 on
        // the same line.
        template += "TEXT 610,50,\"TSS24.BF2\",90,2,2,\" 发货(件):\"\r\n";
        template += "TEXT 610,280,\"TSS24.BF2\",90,2,2,\" [total_num]\"\r\n";
        template += "TEXT 610,730,\"TSS24.BF2\",90,2,2,\" 电话:[ext_phone]\"\r\n";
        // The two-line label 送货/信息 (delivery information) sits at x 550 and 490, followed by a
        // colon at magnification 4.
        template += "TEXT 550,50,\"TSS24.BF2\",90,2,2,\" 送货\"\r\n";
        template += "TEXT 490,50,\"TSS24.BF2\",90,2,2,\" 信息\"\r\n";
        template += "TEXT 550,120,\"TSS24.BF2\",90,4,4,\" :\"\r\n";
        template += "\r\n";

        // [ext_address] stands alone on its line, so its substitute is full TSPL command text, not
        // just a value.
        template += "[ext_address]\r\n";
        template += "BAR 430,50,3,1100\r\n";
        // 微信/查货 (WeChat, check goods) label on two lines, with the sell and refund counts at y
        // 380.
        template += "TEXT 370,50,\"TSS24.BF2\",90,2,2,\" 微信\"\r\n";
        template += "TEXT 310,50,\"TSS24.BF2\",90,2,2,\" 查货\"\r\n";
        template += "TEXT 370,380,\"TSS24.BF2\",90,2,2,\" [sell_num]\"\r\n";
        template += "TEXT 300,380,\"TSS24.BF2\",90,2,2,\" [refund_num]\"\r\n";
        // QRCODE at (420,200), level M, cell width 4, automatic mode, rotated 90 to match the
        // text; the data is the quoted text, leading space included.
        template += "QRCODE 420,200,M,4,A,90,\" [qr_url]\"\r\n";
        // Four debt and amount values in two columns (y 50 and 630) on lines x 220 and 160.
        template += "TEXT 220,50,\"TSS24.BF2\",90,2,2,\" [before_debt]\"\r\n";
        template += "TEXT 220,630,\"TSS24.BF2\",90,2,2,\" [receipts_amount]\"\r\n";
        template += "TEXT 160,50,\"TSS24.BF2\",90,2,2,\" [new_debt]\"\r\n";
        template += "TEXT 160,630,\"TSS24.BF2\",90,2,2,\" [total_debt]\"\r\n";
        template += "BAR 100,50,3,1100\r\n";
        // Remarks line at x 80: label at 30, sale remark at 160, return remark at 650.
        template += "TEXT 80,30,\"TSS24.BF2\",90,2,2,\" 备注:\"\r\n";
        template += "TEXT 80,160,\"TSS24.BF2\",90,2,2,\" [sale_remark]\"\r\n";
        template += "TEXT 80,650,\"TSS24.BF2\",90,2,2,\" [return_remark]\"\r\n";
        // The smallest text closes the label at x 20.
        template += "TEXT 20,50,\"TSS24.BF2\",90,1,1,\" 技术支持：[version]\"\r\n";
        template += "PRINT 1,1\r\n";
        return template;
    }

}

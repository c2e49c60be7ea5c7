/*
 * Supplies fixed print layouts as strings: one JSON document that describes a receipt by sections
 * plus a table configuration, and a set of TSPL command scripts for a TSC label printer. Every
 * script opens with the same setup sequence (SIZE, REFERENCE, BLINE, DIRECTION, SET PEEL OFF, SET
 * TEAR ON, CLS), so the page is defined and the image buffer cleared before anything is drawn.
 * Every script ends with PRINT 1,1, which prints one copy after all drawing commands. Bracketed
 * tokens such as [shop_name] or [goods] are not TSPL, and nothing in this class replaces them, so
 * each one has to be substituted before the text reaches the printer. The methods share no state
 * and can be called in any order.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

/**
 * Holds only static methods that return string expressions; there are no fields and nothing to
 * construct before use. Each returned string is built only from literals, so it is a compile-time
 * constant and every call returns the same interned String. Every command line ends in \r\n, the
 * TSPL command terminator, so edits to any template have to keep those endings or adjacent
 * commands run together.
 */
public class XYTestTscPrinter {

    //自定义模板 通用单据
    public static String getCustomTableClassSpu() {
        // Returns JSON, not TSPL: the header, box and bottom arrays hold comma-separated entries
        // that start with a command name (TEXT, BAR, QRCODE), and each TEXT entry ends with a
        // field key followed by literal text. The configure numbers agree with each other:
        // header_height 280 is header_line 7 × 40 and equals table_y, tail_height and
        // bottom_height 200 are 5 × 40, and the six table_column_spacing widths sum to 744, one
        // per title and key. The box bars rule the 200-dot bottom block: lines every 40 dots from
        // y 920 to 1120, sides at x 20 and 760, and a divider at x 380 over only the last two
        // rows.
        return "{\"header\":[\"TEXT,145,50,300,60,0,1,0,2,1,buyer_user,牛仔裤商家版\",\"TEXT,500,70,240,40,0,0,0,1,0,phone,(13000000001)\",\"TEXT,20,120,200,40,0,0,0,1,0,shop_name,牛仔批发档口\",\"TEXT,170,120,240,40,0,0,0,1,0,mobile,(13000000002)\",\"TEXT,290,120,470,40,0,2,0,1,0,pay_time,结算时间:2020-02-02 21:12:00\",\"TEXT,20,160,400,40,0,0,0,1,0,address,地址:揭阳市xxx街道\",\"TEXT,560,160,200,40,0,2,0,1,0,warehouse_name,这是一个仓库名称\",\"TEXT,460,200,300,40,0,2,0,1,0,user_name,制单人:这是一个制单人名称\",\"TEXT,20,200,460,40,0,0,0,1,0,sale_remark,备注:这是销售备注\",\"TEXT,20,240,700,40,0,0,0,1,0,return_remark,这是退货备注\",\"TEXT,660,10,100,40,0,2,0,1,0,sale_oc_id,销123\",\"TEXT,660,50,100,40,0,2,0,1,0,return_oc_id,退321\"],\"table\":[],\"box\":[\"BAR,20,920,740,3\",\"BAR,20,960,740,3\",\"BAR,20,1000,740,3\",\"BAR,20,1040,740,3\",\"BAR,20,1080,740,3\",\"BAR,20,1120,740,3\",\"BAR,20,920,3,200\",\"BAR,760,920,3,200\",\"BAR,380,1040,3,80\"],\"tail\":[],\"bottom\":[\"TEXT,26,927,830,30,0,0,0,1,0,additional_free,附加费：XX\",\"TEXT,26,965,350,30,0,0,0,1,0,sell_num,销售 ：XX件\",\"TEXT,26,1005,350,30,0,0,0,1,0,refund_num,退货 ：XX件\",\"TEXT,26,1045,350,30,0,0,0,1,0,t_pre_arrears,上期欠款：XXX\",\"TEXT,395,1045,350,30,0,0,0,1,0,amount,应收金额：XX\",\"TEXT,26,1085,350,30,0,0,0,1,0,actual_amount,实际金额：XX\",\"TEXT,395,1085,350,30,0,0,0,1,0,total_arrears,期末欠款：XX\",\"TEXT,470,1170,320,30,0,0,0,1,0,tax_describe,以上均为税前出厂价\",\"TEXT,390,965,350,30,0,0,0,1,0,sale_amount,应收：XX\",\"TEXT,390,1005,350,30,0,0,0,1,0,return_amount,退款：XX\",\"TEXT,470,1130,250,30,0,0,0,1,0,refund_pay_data_amount,还款：￥xxx（微信）\",\"TEXT,20,1130,130,30,0,0,0,1,0,qrcode_title,二维码\",\"QRCODE,20,1160,0,130,3,M,code_link,https://example.com\",\"TEXT,160,1130,130,30,0,0,0,1,0,qrcode_title,二维码\",\"QRCODE,160,1160,0,130,3,M,code_link,https://example.com\",\"TEXT,300,1130,130,30,0,0,0,1,0,qrcode_title,二维码\",\"QRCODE,300,1160,0,130,3,M,code_link,https://example.com\"],\"extension\":[],\"configure\":{\"version\":\"1.0.1\",\"page_x\":0,\"page_y\":0,\"template_type\":1,\"extension_type\":0,\"table_w\":\"动态计算\",\"table_h\":\"动态计算\",\"table_line_height\":40,\"table_column\":6,\"table_column_spacing\":[74,150,190,110,110,110],\"table_title\":[\"序号\",\"商品名称\",\"规格\",\"数量\",\"单价\",\"金额\"],\"direction\":1,\"page_w\":780,\"page_h\":1320,\"header_line\":7,\"header_line_height\":40,\"header_height\":280,\"tail_line\":5,\"tail_line_height\":40,\"tail_height\":200,\"bottom_line\":5,\"bottom_line_height\":40,\"bottom_height\":200,\"table_x\":20,\"table_y\":280,\"angle\":0,\"table_key\":[\"goods_idx\",\"goods_title\",\"goods_spec\",\"goods_num\",\"goods_price\",\"goods_total\"]},\"pages\":\"TEXT,530,1349,250,40,0,0,0,1,0,footer_page,1/1页 网货帮：2.2.2.2\",\"model_type\":2,\"machine_type\":1,\"template_direction\":\"longitudinal\"}";
    }

    /*自定义模板 外框*/
    public static String getCustomTemplate() {
        // Builds a frame with four section tokens, [head], [content], [goods] and [bottom], in
        // that order between CLS and PRINT. Each stands alone on its line with CRLF after it, so
        // each has to expand to whole command lines. Unlike getNewTemplate, the version footer
        // takes its x, y and rotation from tokens ([version_x], [version_y], [version_r]), so the
        // caller must supply three numbers there as well as the version text itself.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "\r\n" +
                "[head]\r\n" +
                "[content]\r\n" +
                "[goods]\r\n" +
                "[bottom]\r\n" +
                "\r\n" +
                "TEXT [version_x],[version_y],\"TSS24.BF2\",[version_r],1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * Same section frame as getCustomTemplate but with a [tail] section in place of [bottom] and a
     * fixed footer: the version text is drawn at x 450, y 1349 with rotation 0, near the foot of
     * the 172 mm page. getTemplateTableRep returns almost the same script, so a change made to one
     * of these frames is not picked up by the other.
     */
    public static String getNewTemplate() {
        // SIZE sets a 100 mm by 172 mm label, REFERENCE moves the origin 24 dots along x, and
        // BLINE selects black-mark sensing with a 5 mm mark and 1 mm offset. SET TEAR ON feeds the
        // finished label to the tear position while SET PEEL OFF keeps peel mode disabled. CLS
        // clears the image buffer, which is why it must come after the setup and before the first
        // drawing command.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "[head]\r\n" +
                "[content]\r\n" +
                "[goods]\r\n" +
                "[tail]\r\n" +
                "\r\n" +
                "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /*暂缺*/
    public static String getSendTemplate() {
        // Draws only a fixed title and one large box, with [goods] as the sole token. It is the
        // only template here that uses REFERENCE 20,0 rather than 24,0, so its content sits 4 dots
        // further left than in the others. The box spans x 20 to 743 and y 70 to 1350, and the
        // title at y 30 prints above its top edge, outside the frame.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 20,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "TEXT 30,30,\"TSS24.BF2\",0,1,1,\"暂缺：\"\r\n" +
                "BOX 20,70,743,1350,3\r\n" +
                "[goods]\r\n" +
                "PRINT 1,1\r\n";
    }

    /*客户 对账池*/
    public static String getTemplateTablePool() {
        // Lays out a customer statement summary with every TEXT rotated 90 degrees, so x selects
        // the printed line and y runs along it. Lines step down from x 700 (shop name, magnified
        // 3) through 430, 370, 310, 250, 190 and 150 to 90, and the line at 150 starts at y 200 to
        // continue the amounts from the line at 190. The bar at x 406 from y 200 takes
        // [customer_name_len] as its height argument, which is in dots. [bank_txt] and
        // [qr_code_txt] share one line, so whatever replaces them must carry its own CRLF between
        // commands.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "BAR 406,200,3,[customer_name_len]\r\n" +
                "BAR 406,[phone_bar_y],1,132\r\n" +
                "\r\n" +
                "TEXT 700,[shop_y],\"TSS24.BF2\",90,3,3,\" [shop_name]\"\r\n" +
                "TEXT 454,180,\"TSS24.BF2\",90,2,2,\" [customer_name]\"\r\n" +
                "TEXT 580,350,\"TSS24.BF2\",90,1,1,\"[address]\"\r\n" +
                "TEXT 530,350,\"TSS24.BF2\",90,1,1,\"[time_name]\"\r\n" +
                "TEXT 430,80,\"TSS24.BF2\",90,1,1,\"客户姓名：\"\r\n" +
                "TEXT 430,[phone_y],\"TSS24.BF2\",90,1,1,\"[phone]\"\r\n" +
                "TEXT 370,80,\"TSS24.BF2\",90,1,1,\"账单日期：[start_time]  --  [end_time]\"\r\n" +
                "TEXT 310,80,\"TSS24.BF2\",90,1,1,\"单据数量：销售单 [sell_sum]  退货单 [refund_sum]  收款单 [pay_sum]  付款单 [repay_sum]  减免单 [discount_sum]  快捷收款单 [quick_sum]\"\r\n" +
                "TEXT 250,80,\"TSS24.BF2\",90,1,1,\"商品数量：销售 [sell_goods_sum]件  退货单 [refund_goods_sum]件\"\r\n" +
                "TEXT 190,80,\"TSS24.BF2\",90,1,1,\"单据金额：销售金额 [sell_money]  退货金额 [refund_money]\"\r\n" +
                "TEXT 150,200,\"TSS24.BF2\",90,1,1,\"收款金额 [pay_money]  付款金额 [repay_money]  减免金额 [discount_money]  快捷收款金额 [quick_money]\"\r\n" +
                "TEXT 90,80,\"TSS24.BF2\",90,1,1,\"账单金额：[total_money]  期末欠款：[total_arrears]\"\r\n" +
                "TEXT 80,1008,\"TSS24.BF2\",90,1,1,\"版本号：[version3]\"\r\n" +
                "[bank_txt][qr_code_txt]\r\n" +
                "PRINT 1,1\r\n";
    }

    /*客户 对账单*/
    public static String getTemplateTableBill() {
        // Draws a customer bill as a rotated table inside BOX 20,20 to 670,1330. Since text runs
        // at 90 degrees, the twelve bars at x 70 to 620, 50 apart and 1310 long (1330 − 20),
        // separate table rows, giving 13 rows. The nine bars across at y 150, 240, 390, 540, 670,
        // 800, 930, 1060 and 1190 make ten columns, one per heading. Headings sit at x 656 in the
        // band between 620 and 670, each 15 to 30 dots past its column start, e.g. 商品数量 at 555 in
        // the column beginning at 540. [goods] is the only token inside the grid.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 770,0,\"TSS24.BF2\",90,2,2,\"[customerName]-账单\"\r\n" +
                "TEXT 746,[customerPhone_y],\"TSS24.BF2\",90,1,1,\"[customerPhone]\"\r\n" +
                "TEXT 770,[shopName_y],\"TSS24.BF2\",90,2,2,\"[shopName]\"\r\n" +
                "TEXT 746,[shopPhone_y],\"TSS24.BF2\",90,1,1,\"[shopPhone]\"\r\n" +
                "TEXT 770,[printTime_y],\"TSS24.BF2\",90,1,1,\"打印时间：[printTime]\"\r\n" +
                "TEXT 740,[operatorname_y],\"TSS24.BF2\",90,1,1,\"打单人：[operatorname]\"\r\n" +
                "TEXT 710,20,\"TSS24.BF2\",90,1,1,\"账单日期：[startTime]  --  [endTime]\"\r\n" +
                "TEXT 710,1052,\"TSS24.BF2\",90,1,1,\"[version2]\"\r\n" +
                "\r\n" +
                "BOX 20,20,670,1330,3\r\n" +
                "BAR 70,20,3,1310\r\n" +
                "BAR 120,20,3,1310\r\n" +
                "BAR 170,20,3,1310\r\n" +
                "BAR 220,20,3,1310\r\n" +
                "BAR 270,20,3,1310\r\n" +
                "BAR 320,20,3,1310\r\n" +
                "BAR 370,20,3,1310\r\n" +
                "BAR 420,20,3,1310\r\n" +
                "BAR 470,20,3,1310\r\n" +
                "BAR 520,20,3,1310\r\n" +
                "BAR 570,20,3,1310\r\n" +
                "BAR 620,20,3,1310\r\n" +
                "BAR 20,150,650,3\r\n" +
                "BAR 20,240,650,3\r\n" +
                "BAR 20,390,650,3\r\n" +
                "BAR 20,540,650,3\r\n" +
                "BAR 20,670,650,3\r\n" +
                "BAR 20,800,650,3\r\n" +
                "BAR 20,930,650,3\r\n" +
                "BAR 20,1060,650,3\r\n" +
                "BAR 20,1190,650,3\r\n" +
                "\r\n" +
                "[goods]\r\n" +
                "\r\n" +
                "TEXT 656,35,\"TSS24.BF2\",90,1,1,\"订单状态\"\r\n" +
                "TEXT 656,170,\"TSS24.BF2\",90,1,1,\"类型\"\r\n" +
                "TEXT 656,270,\"TSS24.BF2\",90,1,1,\"创建时间\"\r\n" +
                "TEXT 656,420,\"TSS24.BF2\",90,1,1,\"支付时间\"\r\n" +
                "TEXT 656,555,\"TSS24.BF2\",90,1,1,\"商品数量\"\r\n" +
                "TEXT 656,685,\"TSS24.BF2\",90,1,1,\"交易金额\"\r\n" +
                "TEXT 656,815,\"TSS24.BF2\",90,1,1,\"支付方式\"\r\n" +
                "TEXT 656,945,\"TSS24.BF2\",90,1,1,\"新增账款\"\r\n" +
                "TEXT 656,1075,\"TSS24.BF2\",90,1,1,\"客户还款\"\r\n" +
                "TEXT 656,1205,\"TSS24.BF2\",90,1,1,\"期末欠款\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /*供应商 对账池*/
    public static String getSupplierTablePool() {
        // Mirrors getTemplateTablePool line for line, for suppliers. The name text starts at y 160
        // instead of 180. The label 供应商名称： starts at y 56 instead of 80 because it is one
        // character longer than 客户姓名：, and 80 − 24 = 56 for one 24-dot character. The count and
        // amount lines drop the discount and quick-payment fields. The name bar still starts at y
        // 200 with its length from [customer_name_len], so both pool layouts need that value
        // computed the same way.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "BAR 406,200,3,[customer_name_len]\r\n" +
                "BAR 406,[phone_bar_y],1,132\r\n" +
                "\r\n" +
                "TEXT 700,[shop_y],\"TSS24.BF2\",90,3,3,\" [shop_name]\"\r\n" +
                "TEXT 454,160,\"TSS24.BF2\",90,2,2,\" [customer_name]\"\r\n" +
                "TEXT 580,350,\"TSS24.BF2\",90,1,1,\"[address]\"\r\n" +
                "TEXT 530,350,\"TSS24.BF2\",90,1,1,\"[time_name]\"\r\n" +
                "TEXT 430,56,\"TSS24.BF2\",90,1,1,\"供应商名称：\"\r\n" +
                "TEXT 430,[phone_y],\"TSS24.BF2\",90,1,1,\"[phone]\"\r\n" +
                "TEXT 370,80,\"TSS24.BF2\",90,1,1,\"账单日期：[start_time]  --  [end_time]\"\r\n" +
                "TEXT 310,80,\"TSS24.BF2\",90,1,1,\"单据数量：采购补货 [sell_sum]  采购退货 [refund_sum]  收款单 [pay_sum]  付款单 [repay_sum]\"\r\n" +
                "TEXT 250,80,\"TSS24.BF2\",90,1,1,\"商品数量：补货 [sell_goods_sum]件  退货 [refund_goods_sum]件\"\r\n" +
                "TEXT 190,80,\"TSS24.BF2\",90,1,1,\"单据金额：补货金额 [sell_money]  退货金额 [refund_money]\"\r\n" +
                "TEXT 150,200,\"TSS24.BF2\",90,1,1,\"收款金额 [pay_money]  付款金额 [repay_money]\"\r\n" +
                "TEXT 90,80,\"TSS24.BF2\",90,1,1,\"账单金额：[total_money]   期末欠款：[total_arrears]\"\r\n" +
                "TEXT 80,1008,\"TSS24.BF2\",90,1,1,\"版本号：[version3]\"\r\n" +
                "[bank_txt][qr_code_txt]\r\n" +
                "PRINT 1,1\r\n";
    }

    /*供应商 对账单*/
    public static String getSupplierTableBill() {
        // Identical to getTemplateTableBill except for the ninth heading, 档口还款 instead of 客户还款.
        // The row and column arithmetic described there applies unchanged, and a grid change made
        // to one bill is not picked up by the other.
        return "SIZE 100mm,172mm\r\n" +
                        "REFERENCE 24,0\r\n" +
                        "BLINE 5mm,1mm\r\n" +
                        "DIRECTION 1\r\n" +
                        "SET PEEL OFF\r\n" +
                        "SET TEAR ON\r\n" +
                        "CLS\r\n" +
                        "\r\n" +
                        "TEXT 770,0,\"TSS24.BF2\",90,2,2,\"[customerName]-账单\"\r\n" +
                        "TEXT 746,[customerPhone_y],\"TSS24.BF2\",90,1,1,\"[customerPhone]\"\r\n" +
                        "TEXT 770,[shopName_y],\"TSS24.BF2\",90,2,2,\"[shopName]\"\r\n" +
                        "TEXT 746,[shopPhone_y],\"TSS24.BF2\",90,1,1,\"[shopPhone]\"\r\n" +
                        "TEXT 770,[printTime_y],\"TSS24.BF2\",90,1,1,\"打印时间：[printTime]\"\r\n" +
                        "TEXT 740,[operatorname_y],\"TSS24.BF2\",90,1,1,\"打单人：[operatorname]\"\r\n" +
                        "TEXT 710,20,\"TSS24.BF2\",90,1,1,\"账单日期：[startTime]  --  [endTime]\"\r\n" +
                        "TEXT 710,1052,\"TSS24.BF2\",90,1,1,\"[version2]\"\r\n" +
                        "\r\n" +
                        "BOX 20,20,670,1330,3\r\n" +
                        "BAR 70,20,3,1310\r\n" +
                        "BAR 120,20,3,1310\r\n" +
                        "BAR 170,20,3,1310\r\n" +
                        "BAR 220,20,3,1310\r\n" +
                        "BAR 270,20,3,1310\r\n" +
                        "BAR 320,20,3,1310\r\n" +
                        "BAR 370,20,3,1310\r\n" +
                        "BAR 420,20,3,1310\r\n" +
                        "BAR 470,20,3,1310\r\n" +
                        "BAR 520,20,3,1310\r\n" +
                        "BAR 570,20,3,1310\r\n" +
                        "BAR 620,20,3,1310\r\n" +
                        "BAR 20,150,650,3\r\n" +
                        "BAR 20,240,650,3\r\n" +
                        "BAR 20,390,650,3\r\n" +
                        "BAR 20,540,650,3\r\n" +
                        "BAR 20,670,650,3\r\n" +
                        "BAR 20,800,650,3\r\n" +
                        "BAR 20,930,650,3\r\n" +
                        "BAR 20,1060,650,3\r\n" +
                        "BAR 20,1190,650,3\r\n" +
                        "\r\n" +
                        "[goods]\r\n" +
                        "\r\n" +
                        "TEXT 656,35,\"TSS24.BF2\",90,1,1,\"订单状态\"\r\n" +
                        "TEXT 656,170,\"TSS24.BF2\",90,1,1,\"类型\"\r\n" +
                        "TEXT 656,270,\"TSS24.BF2\",90,1,1,\"创建时间\"\r\n" +
                        "TEXT 656,420,\"TSS24.BF2\",90,1,1,\"支付时间\"\r\n" +
                        "TEXT 656,555,\"TSS24.BF2\",90,1,1,\"商品数量\"\r\n" +
                        "TEXT 656,685,\"TSS24.BF2\",90,1,1,\"交易金额\"\r\n" +
                        "TEXT 656,815,\"TSS24.BF2\",90,1,1,\"支付方式\"\r\n" +
                        "TEXT 656,945,\"TSS24.BF2\",90,1,1,\"新增账款\"\r\n" +
                        "TEXT 656,1075,\"TSS24.BF2\",90,1,1,\"档口还款\"\r\n" +
                        "TEXT 656,1205,\"TSS24.BF2\",90,1,1,\"期末欠款\"\r\n" +
                        "PRINT 1,1\r\n";
    }

    /**
     * Uses a shorter 150 mm page than the 172 mm templates and rotates every element 90 degrees,
     * so the x coordinate picks the printed line.
     */
    public static String getTemplateTableName() {
        // The two BARs at x 630 and 430, each 1100 dots long from y 50, split the label into a
        // header, a delivery block and a totals block. [ext_address] sits alone between them, so
        // it must expand to complete commands. The six totals step 50 dots from x 410 down to 140,
        // with one 70-dot gap between 310 and 240. QRCODE uses the x,y,ECC,cell,mode,rotation
        // form: error correction M, cell width 6, automatic mode, rotated 90 to match the text.
        // Every quoted value begins with a space.
        return "SIZE 100mm,150mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 750,0,\"TSS24.BF2\",90,4,4,\" [customer_name]\"\r\n" +
                "TEXT 750,[customer_phone_x],\"TSS24.BF2\",90,2,2,\" [customer_phone]\"\r\n" +
                "TEXT 700,740,\"TSS24.BF2\",90,1,1,\" [shop_name]\"\r\n" +
                "TEXT 670,740,\"TSS24.BF2\",90,1,1,\" [settle_time]\"\r\n" +
                "BAR 630,50,3,1100\r\n" +
                "\r\n" +
                "TEXT 610,50,\"TSS24.BF2\",90,2,2,\" [total_num]\"\r\n" +
                "TEXT 610,730,\"TSS24.BF2\",90,2,2,\" 电话:[ext_phone]\"\r\n" +
                "TEXT 550,50,\"TSS24.BF2\",90,2,2,\" 送货\"\r\n" +
                "TEXT 490,50,\"TSS24.BF2\",90,2,2,\" 信息\"\r\n" +
                "TEXT 550,120,\"TSS24.BF2\",90,4,4,\" :\"\r\n" +
                "\r\n" +
                "[ext_address]\r\n" +
                "BAR 430,50,3,1100\r\n" +
                "TEXT 410,50,\"TSS24.BF2\",90,2,2,\" [sell_num]\"\r\n" +
                "TEXT 360,50,\"TSS24.BF2\",90,2,2,\" [refund_num]\"\r\n" +
                "TEXT 310,50,\"TSS24.BF2\",90,2,2,\" [receipts_amount]\"\r\n" +
                "TEXT 240,50,\"TSS24.BF2\",90,2,2,\" [before_debt]\"\r\n" +
                "TEXT 190,50,\"TSS24.BF2\",90,2,2,\" [new_debt]\"\r\n" +
                "TEXT 140,50,\"TSS24.BF2\",90,2,2,\" [total_debt]\"\r\n" +
                "TEXT 410,630,\"TSS24.BF2\",90,2,2,\" 线上支付\"\r\n" +
                "QRCODE 350,630,M,6,A,90,\" [online_qr_url]\"\r\n" +
                "TEXT 410,900,\"TSS24.BF2\",90,2,2,\" 微信查货\"\r\n" +
                "QRCODE 350,900,M,6,A,90,\" [qr_url]\"\r\n" +
                "TEXT 80,30,\"TSS24.BF2\",90,2,2,\" 备注:\"\r\n" +
                "TEXT 80,160,\"TSS24.BF2\",90,2,2,\" [sale_remark]\"\r\n" +
                "TEXT 80,650,\"TSS24.BF2\",90,2,2,\" [return_remark]\"\r\n" +
                "TEXT 20,50,\"TSS24.BF2\",90,1,1,\" 技术支持：[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }


    /**
     * Variant of getTemplateTableName with the customer name magnified 5 instead of 4, operator
     * and type lines at y 910, and a shop block of warehouse, name, phone and address below the
     * second bar in place of totals and QR codes.
     */
    public static String getTemplateTableName2() {
        // [ext_address] and [remark] each occupy a whole line, so their substitutions must be
        // complete commands with their own line endings. [customer_phone_x] and [shop_phone_x]
        // fill TEXT's second argument, which is the y coordinate. Because the layout is rotated,
        // that value sets where along the printed line the phone text starts.
        return "SIZE 100mm,150mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "DIRECTION 1\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 750,0,\"TSS24.BF2\",90,5,5,\" [customer_name]\"\r\n" +
                "TEXT 680,[customer_phone_x],\"TSS24.BF2\",90,2,2,\" [customer_phone]\"\r\n" +
                "TEXT 750,910,\"TSS24.BF2\",90,1,1,\" [operator_name]\"\r\n" +
                "TEXT 710,910,\"TSS24.BF2\",90,1,1,\" [type1] [type2]\"\r\n" +
                "BAR 610,50,3,1100\r\n" +
                "TEXT 590,50,\"TSS24.BF2\",90,2,2,\" [total_num]\"\r\n" +
                "TEXT 590,730,\"TSS24.BF2\",90,2,2,\" 电话:[ext_phone]\"\r\n" +
                "\r\n" +
                "[ext_address]\r\n" +
                "BAR 360,50,3,1100\r\n" +
                "TEXT 285,982,\"TSS24.BF2\",90,2,2,\" [warehouse_name]\"\r\n" +
                "TEXT 285,40,\"TSS24.BF2\",90,2,2,\" [shop_name]\"\r\n" +
                "TEXT 260,[shop_phone_x],\"TSS24.BF2\",90,1,1,\" [shop_phone]\"\r\n" +
                "TEXT 210,50,\"TSS24.BF2\",90,1,1,\" 地址: [shop_address]\"\r\n" +
                "\r\n" +
                "[remark]\r\n" +
                "TEXT 20,60,\"TSS24.BF2\",90,1,1,\" [settle_time]\"\r\n" +
                "TEXT 20,800,\"TSS24.BF2\",90,1,1,\" 技术支持：[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * SKU
     * 进销货
     * */
    public static String getTemplateTableOrderSku() {
        // Lays out an unrotated slip: header fields at x 24 stepping 30 to 32 dots down from y 68,
        // a QR code at 580,38 with cell width 3, and a grid BOX from y 184 to 1084. The seventeen
        // BARs every 50 dots from 234 to 1034 split those 900 dots into 18 rows of 50. No column
        // bars or headings are drawn here, only inside [goods] if at all. The totals start at y
        // 1096, 12 dots below the box, and the lower block uses two columns at x 26 and 370 with
        // rows 36 dots apart.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT 705,46,\"TSS24.BF2\",0,1,1,\"[sort]\"\r\n" +
                "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n" +
                "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n" +
                "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n" +
                "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n" +
                "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
                "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n" +
                "\r\n" +
                "BOX 20,184,740,1084,3\r\n" +
                "BAR 20,234,720,3\r\n" +
                "BAR 20,284,720,3\r\n" +
                "BAR 20,334,720,3\r\n" +
                "BAR 20,384,720,3\r\n" +
                "BAR 20,434,720,3\r\n" +
                "BAR 20,484,720,3\r\n" +
                "BAR 20,534,720,3\r\n" +
                "BAR 20,584,720,3\r\n" +
                "BAR 20,634,720,3\r\n" +
                "BAR 20,684,720,3\r\n" +
                "BAR 20,734,720,3\r\n" +
                "BAR 20,784,720,3\r\n" +
                "BAR 20,834,720,3\r\n" +
                "BAR 20,884,720,3\r\n" +
                "BAR 20,934,720,3\r\n" +
                "BAR 20,984,720,3\r\n" +
                "BAR 20,1034,720,3\r\n" +
                "\r\n" +
                "[goods]\r\n" +
                "\r\n" +
                "TEXT 26,1096,\"TSS24.BF2\",0,1,1,\"总数：[total_num]\"\r\n" +
                "TEXT 186,1096,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n" +
                "TEXT 376,1096,\"TSS24.BF2\",0,1,1,\"优惠：[fav_amount]\"\r\n" +
                "TEXT [amount_x],1096,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n" +
                "TEXT 26,1168,\"TSS24.BF2\",0,1,1,\"本次应收：[total_amount]\"\r\n" +
                "TEXT 26,1204,\"TSS24.BF2\",0,1,1,\"还    款：[customer_pay]\"\r\n" +
                "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"实际付款：[real_pay]\"\r\n" +
                "TEXT 370,1168,\"TSS24.BF2\",0,1,1,\"上期欠款：[before_debt]\"\r\n" +
                "TEXT 370,1204,\"TSS24.BF2\",0,1,1,\"新增欠款：[new_debt]\"\r\n" +
                "TEXT 370,1240,\"TSS24.BF2\",0,1,1,\"期末欠款：[total_debt]\"\r\n" +
                "TEXT 26,1276,\"TSS24.BF2\",0,1,1,\"[bank]\"\r\n" +
                "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * SPU
     * 进销货
     * */
    public static String getTemplateTableOrderSpu() {
        // Same header and footer as getTemplateTableOrderSku, but the grid is fully ruled. Four
        // vertical bars at x 80, 290, 380 and 530, each 900 dots tall (1084 − 184), cut the table
        // into five columns matching the five headings at y 197. Rows 1 to 17 are pre-numbered 50
        // dots apart from y 247, 13 dots below each row line, so there are exactly 17 numbered
        // rows, one per row bar. Two-digit numbers start at x 38 rather than 44, 6 dots further
        // left, keeping the wider text inside the 20 to 80 column.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT 705,46,\"TSS24.BF2\",0,1,1,\"[sort]\"\r\n" +
                "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n" +
                "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n" +
                "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n" +
                "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n" +
                "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
                "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n" +
                "\r\n" +
                "BOX 20,184,740,1084,3\r\n" +
                "BAR 80,184,3,900\r\n" +
                "BAR 290,184,3,900\r\n" +
                "BAR 380,184,3,900\r\n" +
                "BAR 530,184,3,900\r\n" +
                "BAR 20,234,720,3\r\n" +
                "BAR 20,284,720,3\r\n" +
                "BAR 20,334,720,3\r\n" +
                "BAR 20,384,720,3\r\n" +
                "BAR 20,434,720,3\r\n" +
                "BAR 20,484,720,3\r\n" +
                "BAR 20,534,720,3\r\n" +
                "BAR 20,584,720,3\r\n" +
                "BAR 20,634,720,3\r\n" +
                "BAR 20,684,720,3\r\n" +
                "BAR 20,734,720,3\r\n" +
                "BAR 20,784,720,3\r\n" +
                "BAR 20,834,720,3\r\n" +
                "BAR 20,884,720,3\r\n" +
                "BAR 20,934,720,3\r\n" +
                "BAR 20,984,720,3\r\n" +
                "BAR 20,1034,720,3\r\n" +
                "\r\n" +
                "TEXT 26,197,\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                "TEXT 161,197,\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 311,197,\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +
                "TEXT 431,197,\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +
                "TEXT 611,197,\"TSS24.BF2\",0,1,1,\"金额\"\r\n" +
                "TEXT 44,247,\"TSS24.BF2\",0,1,1,\"1\"\r\n" +
                "TEXT 44,297,\"TSS24.BF2\",0,1,1,\"2\"\r\n" +
                "TEXT 44,347,\"TSS24.BF2\",0,1,1,\"3\"\r\n" +
                "TEXT 44,397,\"TSS24.BF2\",0,1,1,\"4\"\r\n" +
                "TEXT 44,447,\"TSS24.BF2\",0,1,1,\"5\"\r\n" +
                "TEXT 44,497,\"TSS24.BF2\",0,1,1,\"6\"\r\n" +
                "TEXT 44,547,\"TSS24.BF2\",0,1,1,\"7\"\r\n" +
                "TEXT 44,597,\"TSS24.BF2\",0,1,1,\"8\"\r\n" +
                "TEXT 44,647,\"TSS24.BF2\",0,1,1,\"9\"\r\n" +
                "TEXT 38,697,\"TSS24.BF2\",0,1,1,\"10\"\r\n" +
                "TEXT 38,747,\"TSS24.BF2\",0,1,1,\"11\"\r\n" +
                "TEXT 38,797,\"TSS24.BF2\",0,1,1,\"12\"\r\n" +
                "TEXT 38,847,\"TSS24.BF2\",0,1,1,\"13\"\r\n" +
                "TEXT 38,897,\"TSS24.BF2\",0,1,1,\"14\"\r\n" +
                "TEXT 38,947,\"TSS24.BF2\",0,1,1,\"15\"\r\n" +
                "TEXT 38,997,\"TSS24.BF2\",0,1,1,\"16\"\r\n" +
                "TEXT 38,1047,\"TSS24.BF2\",0,1,1,\"17\"\r\n" +
                "\r\n" +
                "[goods]\r\n" +
                "\r\n" +
                "TEXT 26,1096,\"TSS24.BF2\",0,1,1,\"总数：[total_num]\"\r\n" +
                "TEXT 186,1096,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n" +
                "TEXT 376,1096,\"TSS24.BF2\",0,1,1,\"优惠：[fav_amount]\"\r\n" +
                "TEXT [amount_x],1096,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n" +
                "TEXT 26,1168,\"TSS24.BF2\",0,1,1,\"本次应收：[total_amount]\"\r\n" +
                "TEXT 26,1204,\"TSS24.BF2\",0,1,1,\"还    款：[customer_pay]\"\r\n" +
                "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"实际付款：[real_pay]\"\r\n" +
                "TEXT 370,1168,\"TSS24.BF2\",0,1,1,\"上期欠款：[before_debt]\"\r\n" +
                "TEXT 370,1204,\"TSS24.BF2\",0,1,1,\"新增欠款：[new_debt]\"\r\n" +
                "TEXT 370,1240,\"TSS24.BF2\",0,1,1,\"期末欠款：[total_debt]\"\r\n" +
                "TEXT 26,1276,\"TSS24.BF2\",0,1,1,\"[bank]\"\r\n" +
                "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * SKU
     * 草稿
     * */
    public static String getTemplateTableDraftSku() {
        // Draft version of the SKU slip without the [sort] field. The grid BOX extends to y 1234,
        // so twenty row bars from 234 to 1184 give 21 rows of 50 dots, three more than the order
        // layout. The totals move down to match, starting 12 dots below the box at 1246, and
        // [amount] drops to the next line at 1282. [fav_x] and [amount_x] are x positions supplied
        // by the caller.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n" +
                "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n" +
                "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n" +
                "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n" +
                "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
                "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n" +
                "\r\n" +
                "BOX 20,184,740,1234,3\r\n" +
                "BAR 20,234,720,3\r\n" +
                "BAR 20,284,720,3\r\n" +
                "BAR 20,334,720,3\r\n" +
                "BAR 20,384,720,3\r\n" +
                "BAR 20,434,720,3\r\n" +
                "BAR 20,484,720,3\r\n" +
                "BAR 20,534,720,3\r\n" +
                "BAR 20,584,720,3\r\n" +
                "BAR 20,634,720,3\r\n" +
                "BAR 20,684,720,3\r\n" +
                "BAR 20,734,720,3\r\n" +
                "BAR 20,784,720,3\r\n" +
                "BAR 20,834,720,3\r\n" +
                "BAR 20,884,720,3\r\n" +
                "BAR 20,934,720,3\r\n" +
                "BAR 20,984,720,3\r\n" +
                "BAR 20,1034,720,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +
                "\r\n" +
                "[goods]\r\n" +
                "\r\n" +
                "TEXT 26,1246,\"TSS24.BF2\",0,1,1,\"合计数量：[total_num]\"\r\n" +
                "TEXT 290,1246,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n" +
                "TEXT [fav_x],1246,\"TSS24.BF2\",0,1,1,\"[fav_amount]\"\r\n" +
                "TEXT [amount_x],1282,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n" +
                "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * SPU
     * 草稿
     * */
    public static String getTemplateTableDraftSpu() {
        // Fully ruled counterpart of getTemplateTableDraftSku. The column bars sit at the same x
        // positions as in the order SPU slip but are 1050 dots tall (1234 − 184). Rows are
        // pre-numbered 1 to 20, one per row bar below the title, with the same 44 and 38 x
        // positions for one- and two-digit numbers. Everything else inside the grid comes from
        // [goods].
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT 680,79,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n" +
                "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"客户：[customer]\"\r\n" +
                "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n" +
                "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"[remark2]\"\r\n" +
                "TEXT 395,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
                "QRCODE 580,38,M,3,A,0,\"[qr_code]\"\r\n" +
                "\r\n" +
                "BOX 20,184,740,1234,3\r\n" +
                "BAR 80,184,3,1050\r\n" +
                "BAR 290,184,3,1050\r\n" +
                "BAR 380,184,3,1050\r\n" +
                "BAR 530,184,3,1050\r\n" +
                "BAR 20,234,720,3\r\n" +
                "BAR 20,284,720,3\r\n" +
                "BAR 20,334,720,3\r\n" +
                "BAR 20,384,720,3\r\n" +
                "BAR 20,434,720,3\r\n" +
                "BAR 20,484,720,3\r\n" +
                "BAR 20,534,720,3\r\n" +
                "BAR 20,584,720,3\r\n" +
                "BAR 20,634,720,3\r\n" +
                "BAR 20,684,720,3\r\n" +
                "BAR 20,734,720,3\r\n" +
                "BAR 20,784,720,3\r\n" +
                "BAR 20,834,720,3\r\n" +
                "BAR 20,884,720,3\r\n" +
                "BAR 20,934,720,3\r\n" +
                "BAR 20,984,720,3\r\n" +
                "BAR 20,1034,720,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +
                "\r\n" +
                "TEXT 26,197,\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                "TEXT 161,197,\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 311,197,\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +
                "TEXT 431,197,\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +
                "TEXT 611,197,\"TSS24.BF2\",0,1,1,\"金额\"\r\n" +
                "TEXT 44,247,\"TSS24.BF2\",0,1,1,\"1\"\r\n" +
                "TEXT 44,297,\"TSS24.BF2\",0,1,1,\"2\"\r\n" +
                "TEXT 44,347,\"TSS24.BF2\",0,1,1,\"3\"\r\n" +
                "TEXT 44,397,\"TSS24.BF2\",0,1,1,\"4\"\r\n" +
                "TEXT 44,447,\"TSS24.BF2\",0,1,1,\"5\"\r\n" +
                "TEXT 44,497,\"TSS24.BF2\",0,1,1,\"6\"\r\n" +
                "TEXT 44,547,\"TSS24.BF2\",0,1,1,\"7\"\r\n" +
                "TEXT 44,597,\"TSS24.BF2\",0,1,1,\"8\"\r\n" +
                "TEXT 44,647,\"TSS24.BF2\",0,1,1,\"9\"\r\n" +
                "TEXT 38,697,\"TSS24.BF2\",0,1,1,\"10\"\r\n" +
                "TEXT 38,747,\"TSS24.BF2\",0,1,1,\"11\"\r\n" +
                "TEXT 38,797,\"TSS24.BF2\",0,1,1,\"12\"\r\n" +
                "TEXT 38,847,\"TSS24.BF2\",0,1,1,\"13\"\r\n" +
                "TEXT 38,897,\"TSS24.BF2\",0,1,1,\"14\"\r\n" +
                "TEXT 38,947,\"TSS24.BF2\",0,1,1,\"15\"\r\n" +
                "TEXT 38,997,\"TSS24.BF2\",0,1,1,\"16\"\r\n" +
                "TEXT 38,1047,\"TSS24.BF2\",0,1,1,\"17\"\r\n" +
                "TEXT 38,1097,\"TSS24.BF2\",0,1,1,\"18\"\r\n" +
                "TEXT 38,1147,\"TSS24.BF2\",0,1,1,\"19\"\r\n" +
                "TEXT 38,1197,\"TSS24.BF2\",0,1,1,\"20\"\r\n" +
                "\r\n" +
                "[goods]\r\n" +
                "\r\n" +
                "TEXT 26,1246,\"TSS24.BF2\",0,1,1,\"合计数量：[total_num]\"\r\n" +
                "TEXT 290,1246,\"TSS24.BF2\",0,1,1,\"原价：[origin_amount]\"\r\n" +
                "TEXT [fav_x],1246,\"TSS24.BF2\",0,1,1,\"[fav_amount]\"\r\n" +
                "TEXT [amount_x],1282,\"TSS24.BF2\",0,1,1,\"[amount]\"\r\n" +
                "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * 还款
     * */
    public static String getTemplateTablePay() {
        // Lays out a payment receipt rotated 90 degrees, where each BAR is a rule 24 dots below a
        // text line (bar x = text x − 24) that starts where that line's label ends. With 24-dot
        // characters at magnification 1, 付款方： is four characters, so 100 + 4 × 24 = 196 starts the
        // bar at 506,196. 联系方式： gives 100 + 5 × 24 = 220, and 制单人： gives 950 + 96 = 1046. The bars
        // under [type_amount] and [type_pay] start 144 and 120 dots past their lines, which fits
        // four-character labels. A label of another length will not line up with its rule.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "BAR 506,196,3,276\r\n" +
                "BAR 506,764,3,276\r\n" +
                "BAR 466,220,3,252\r\n" +
                "BAR 466,788,3,252\r\n" +
                "BAR 336,244,3,228\r\n" +
                "BAR 336,788,3,252\r\n" +
                "BAR 296,178,3,864\r\n" +
                "BAR 112,1046,3,120\r\n" +
                "\r\n" +
                "TEXT 676,[shop_y],\"TSS24.BF2\",90,2,2,\"[shop_name]\"\r\n" +
                "TEXT 600,950,\"TSS24.BF2\",90,1,1,\"[type_time]：[time]\"\r\n" +
                "TEXT 530,100,\"TSS24.BF2\",90,1,1,\"付款方：[payer]\"\r\n" +
                "TEXT 530,668,\"TSS24.BF2\",90,1,1,\"收款方：[accepter]\"\r\n" +
                "TEXT 490,100,\"TSS24.BF2\",90,1,1,\"联系方式：[payer_phone]\"\r\n" +
                "TEXT 490,668,\"TSS24.BF2\",90,1,1,\"联系方式：[accepter_phone]\"\r\n" +
                "TEXT 400,100,\"TSS24.BF2\",90,1,1,\"上期欠款(历史)：￥[old_debt]\"\r\n" +
                "TEXT 360,100,\"TSS24.BF2\",90,1,1,\"[type_amount]：￥[amount]\"\r\n" +
                "TEXT 360,668,\"TSS24.BF2\",90,1,1,\"[type_pay]：[pay_type]\"\r\n" +
                "TEXT 320,100,\"TSS24.BF2\",90,1,1,\"备注：[remark]\"\r\n" +
                "TEXT 280,100,\"TSS24.BF2\",90,1,1,\"期末欠款(历史)：￥[total_debt]\"\r\n" +
                "TEXT 176,950,\"TSS24.BF2\",90,1,1,\"打印时间：[print_time]\"\r\n" +
                "TEXT 136,950,\"TSS24.BF2\",90,1,1,\"制单人：[printer]\"\r\n" +
                "TEXT 96,950,\"TSS24.BF2\",90,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * 调拨
     * */
    public static String getTemplateTableAllot() {
        // Transfer sheet with a grid box from y 184 to 1134. That is 950 dots, or 19 rows: a title
        // row plus 18 numbered rows, with bars from 234 to 1084. The vertical bars at 80, 230,
        // 440, 540 and 640 give six columns, one per title. The thick BOX at 575,48 frames the
        // [type] text drawn at 586,59. The totals start at 1146, 12 dots below the box, and
        // [lack_lose_x] is a caller-supplied x position.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "TEXT 5,16,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT 586,59,\"TSS24.BF2\",0,2,2,\"[type]\"\r\n" +
                "TEXT 24,68,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 24,100,\"TSS24.BF2\",0,1,1,\"出库店铺：[out_shop]\"\r\n" +
                "TEXT 24,130,\"TSS24.BF2\",0,1,1,\"入库店铺：[in_shop]\"\r\n" +
                "TEXT 24,160,\"TSS24.BF2\",0,1,1,\"单号：[order_sn]\"\r\n" +
                "TEXT 512,160,\"TSS24.BF2\",0,1,1,\"[order_time]\"\r\n" +
                "\r\n" +
                "BOX 575,48,740,112,5\r\n" +
                "BOX 20,184,740,1134,3\r\n" +
                "BAR 80,184,3,950\r\n" +
                "BAR 230,184,3,950\r\n" +
                "BAR 440,184,3,950\r\n" +
                "BAR 540,184,3,950\r\n" +
                "BAR 640,184,3,950\r\n" +
                "BAR 20,234,720,3\r\n" +
                "BAR 20,284,720,3\r\n" +
                "BAR 20,334,720,3\r\n" +
                "BAR 20,384,720,3\r\n" +
                "BAR 20,434,720,3\r\n" +
                "BAR 20,484,720,3\r\n" +
                "BAR 20,534,720,3\r\n" +
                "BAR 20,584,720,3\r\n" +
                "BAR 20,634,720,3\r\n" +
                "BAR 20,684,720,3\r\n" +
                "BAR 20,734,720,3\r\n" +
                "BAR 20,784,720,3\r\n" +
                "BAR 20,834,720,3\r\n" +
                "BAR 20,884,720,3\r\n" +
                "BAR 20,934,720,3\r\n" +
                "BAR 20,984,720,3\r\n" +
                "BAR 20,1034,720,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "\r\n" +
                "TEXT 26,197,\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                "TEXT 131,197,\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 281,197,\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n" +
                "TEXT 454,197,\"TSS24.BF2\",0,1,1,\"调拨数\"\r\n" +
                "TEXT 566,197,\"TSS24.BF2\",0,1,1,\"出库\"\r\n" +
                "TEXT 666,197,\"TSS24.BF2\",0,1,1,\"入库\"\r\n" +
                "TEXT 44,247,\"TSS24.BF2\",0,1,1,\"1\"\r\n" +
                "TEXT 44,297,\"TSS24.BF2\",0,1,1,\"2\"\r\n" +
                "TEXT 44,347,\"TSS24.BF2\",0,1,1,\"3\"\r\n" +
                "TEXT 44,397,\"TSS24.BF2\",0,1,1,\"4\"\r\n" +
                "TEXT 44,447,\"TSS24.BF2\",0,1,1,\"5\"\r\n" +
                "TEXT 44,497,\"TSS24.BF2\",0,1,1,\"6\"\r\n" +
                "TEXT 44,547,\"TSS24.BF2\",0,1,1,\"7\"\r\n" +
                "TEXT 44,597,\"TSS24.BF2\",0,1,1,\"8\"\r\n" +
                "TEXT 44,647,\"TSS24.BF2\",0,1,1,\"9\"\r\n" +
                "TEXT 38,697,\"TSS24.BF2\",0,1,1,\"10\"\r\n" +
                "TEXT 38,747,\"TSS24.BF2\",0,1,1,\"11\"\r\n" +
                "TEXT 38,797,\"TSS24.BF2\",0,1,1,\"12\"\r\n" +
                "TEXT 38,847,\"TSS24.BF2\",0,1,1,\"13\"\r\n" +
                "TEXT 38,897,\"TSS24.BF2\",0,1,1,\"14\"\r\n" +
                "TEXT 38,947,\"TSS24.BF2\",0,1,1,\"15\"\r\n" +
                "TEXT 38,997,\"TSS24.BF2\",0,1,1,\"16\"\r\n" +
                "TEXT 38,1047,\"TSS24.BF2\",0,1,1,\"17\"\r\n" +
                "TEXT 38,1097,\"TSS24.BF2\",0,1,1,\"18\"\r\n" +
                "[goods]\r\n" +
                "TEXT 26,1146,\"TSS24.BF2\",0,1,1,\"合计数量：[total_num]\"\r\n" +
                "TEXT [lack_lose_x],1146,\"TSS24.BF2\",0,1,1,\"[lack_lose]\"\r\n" +
                "TEXT 26,1182,\"TSS24.BF2\",0,1,1,\"入库店铺备注：[in_shop_remark]\"\r\n" +
                "TEXT 26,1218,\"TSS24.BF2\",0,1,1,\"出库店铺备注：[out_shop_remark]\"\r\n" +
                "TEXT 26,1254,\"TSS24.BF2\",0,1,1,\"操作员：[op_name]\"\r\n" +
                "TEXT 390,1254,\"TSS24.BF2\",0,1,1,\"打印时间：[print_time]\"\r\n" +
                "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * AB单
     * */
    public static String getTemplateTableRep() {
        // Returns the same section frame as getNewTemplate: [head], [content], [goods] and [tail]
        // in order, then the version footer at 450,1349. Because both methods hold their own copy
        // of the text, a change to one frame has to be repeated in the other to keep them aligned.
        return "SIZE 100mm,172mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "BLINE 5mm,1mm\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n" +
                "\r\n" +
                "[head] \r\n" +
                "[content]\r\n" +
                "[goods]\r\n" +
                "[tail]\r\n" +
                "\r\n" +
                "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }
}

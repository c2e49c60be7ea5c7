/*
 * Builds a customer or supplier account statement for a CPCL printer and sends it through the
 * print path that the machine type selects. print resets the header flag, and printContent turns
 * the transaction list into one template block per 54-entry page plus one tail block. Each block
 * is made by filling the placeholders of the XPPrinter() template with the page width, the drawn
 * commands and the height. createGoodsItem formats each transaction row and also records in a
 * field the closing arrears that the tail later prints, so the tail must be built after every
 * page. A tran_entity_type above zero switches the labels and summary figures to the supplier
 * form, and is110 switches to the wide layout.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.shop.ShopBankBean;
import com.zalbenor.business.basic.model.shop.ShopCodeBean;
import com.zalbenor.business.bluetooth.printer.base.BillPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYBillEzdPrinter extends BillPrinter {
    private IMyBinder binder;
    private boolean is110;
    /**
     * Limits the header to the first page of a print call; print clears it before building.
     */
    private boolean hasTitle;
    /**
     * Total arrears of the last non-voided transaction seen while building rows; the tail prints
     * it as the closing arrears.
     */
    private String grossEndArrears;
    /**
     * Integer sum of the arrears text of each non-voided row that has a non-empty arrears value.
     */
    private int grossArrears;

    public XYBillEzdPrinter(IMyBinder binder, MachineBean machine, boolean is110) {
        super(machine);
        this.binder = binder;
        this.hasTitle = false;
        this.is110 = is110;
    }

    /**
     * Machine types 1 and 8 go through printXY with the binder, and types 9 and 10 go through
     * printHY; for any other type the content is built but nothing is sent.
     */
    @Override
    public void print(int number, IPrinter.PrintCallback printCallback) {
        ArrayList<String> printList = new ArrayList<>();
        // Cleared first so that each print call draws the header on its first page.
        hasTitle = false;
        printContent(printList);

        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(printList, printCallback, binder);
                break;
            case 9:
            case 10:
                printHY(printList, printCallback);
                break;
            default:
                break;
        }
    }


    private void printContent(List<String> printList) {
        // 每页打印54条数据
        int totalPage = AppHelper.getPageSize(list, 54);
        for (int i = 1; i <= totalPage; i++) {
            List<TransactionListBean.TransactionBean> subList = AppHelper.startPage(list, i, 54);
            String[] goodsItem = createGoodsItem(subList, totalPage, i);
            String printItem = XPPrinter().replace("[page_width]", getPageWidth())
                    .replace("[print_item]", goodsItem[0])
                    .replace("[spec_height]", goodsItem[1]);
            printList.add(printItem);
        }

        // Built after all pages so that grossEndArrears already holds the value from the last
        // non-voided row.
        String[] tails = getTailItem();
        String printTail = XPPrinter().replace("[page_width]", getPageWidth())
                .replace("[print_item]", tails[0])
                .replace("[spec_height]", tails[1]);
        printList.add(printTail);
    }

    private String[] createGoodsItem(List<TransactionListBean.TransactionBean> source, int totalPage,
                                     int currentPage) {
        StringBuilder item = new StringBuilder();
        int height = 0;
        // 头部
        if (currentPage == 1 && !hasTitle) {
            addHeadItem(item);
            // Rows start under the dotted line that addHeadItem draws at 190, so the first row
            // prints at 225.
            height = 190;
            hasTitle = true;
        }

        for (TransactionListBean.TransactionBean transaction : source) {
            // 日期，已废单据加标记
            String tran_date = String.format("%s%s", AppHelper.stringW3cString(transaction.getPaytime(),
                    AppHelper.FORMAT5), (transaction.getStatus() == -1 ? "废" : ""));

            // 数量
            String item_num = "";
            // When both the sold and returned counts are non-zero, both are shown with absolute
            // values; for example, 5 and −2 give "+5/-2". Otherwise the voucher type picks "+num",
            // "-num", a receipt label or a payment label, and any other type leaves the column
            // blank.
            int sale_order_num = transaction.getSale_order_num();
            int return_order_num = transaction.getReturn_order_num();
            if (Math.abs(sale_order_num) > 0 && Math.abs(return_order_num) > 0) {
                item_num = String.format("+%s/-%s", Math.abs(sale_order_num),
                        Math.abs(return_order_num));
            } else if (transaction.getVouchertype() == 1 || transaction.getVouchertype() == 5) {
                item_num = String.format("+%s", transaction.getNum());
            } else if (transaction.getVouchertype() == 2 || transaction.getVouchertype() == 6) {
                item_num = String.format("-%s", transaction.getNum());
            } else if (transaction.getVouchertype() == 3 || transaction.getVouchertype() == 9) {
                item_num = "收款单";
            } else if (transaction.getVouchertype() == 4 || transaction.getVouchertype() == 7) {
                item_num = "付款单";
            }

            // 交易额
            String charge = String.format("%s%s%s", transaction.getVouchertype() == 2
                    || transaction.getVouchertype() == 4
                    || transaction.getVouchertype() == 5
                    || transaction.getVouchertype() == 7
                    || transaction.getVouchertype() == 8 ? "-" : "+",
                    MoneyUtils.div100(transaction.getAmount()),
                    AppHelper.getPayTextFirst(transaction.getPaytype()));

            // 欠款
            String content = "";
            // The minus signs are stripped only to test magnitude. content keeps the original
            // signed text, taken from new arrears first and from repayment only when new arrears
            // is not above zero.
            String newArrears = transaction.getNew_arrears().replace("-", "");
            String newRepayment = transaction.getRepayment().replace("-", "");
            if (MoneyUtils.isDaYuZero(newArrears)) {
                content = String.valueOf(transaction.getNew_arrears());
            } else if (MoneyUtils.isDaYuZero(newRepayment)) {
                content = String.valueOf(transaction.getRepayment());
            }

            if (!StringUtils.isEmpty(content)) {
                // Rows with negative status, such as the voided -1 rows marked in the date column,
                // are left out of the sum.
                if (transaction.getStatus() >= 0) {
                    // 不叠加已废订单欠款
                    grossArrears = grossArrears + Integer.parseInt(content);
                }
                // A value that already starts with "-" keeps its sign; otherwise voucher type 7
                // gets "-" and every other type gets "+".
                if (content.startsWith("-")) {
                    content = MoneyUtils.div100(content);
                } else if (transaction.getVouchertype() == 7) {
                    content = String.format("-%s", MoneyUtils.div100(content));
                } else {
                    content = String.format("+%s", MoneyUtils.div100(content));
                }
            }

            // 期末欠款
            if (transaction.getStatus() >= 0) {
                // Overwritten on each non-voided row, so after all pages it holds the total
                // arrears of the last such row in list order.
                grossEndArrears = transaction.getTotal_arrears();
            }

            // Each row takes one 35-unit step. The right-aligned last column shows that row's own
            // total arrears, including for voided rows.
            height += 35;
            item.append(addAlign("LEFT"));
            item.append(addText_Font_Large(0, height, tran_date));
            item.append(addText_Font_Large(is110 ? 180 : 110, height, item_num));
            item.append(addText_Font_Large(is110 ? 360 : 230, height, charge));
            item.append(addText_Font_Large(is110 ? 540 : 360, height, content));

            item.append(addAlign("RIGHT"));
            item.append(addText_Font_Large(0, height, MoneyUtils.div100(transaction.getTotal_arrears())));
        }

        // Adds a 35 bottom margin; for example, page 1 with three rows ends at 295 and returns
        // 330.
        height += 35;
        return new String[]{item.toString(), String.valueOf(height)};
    }

    private String getPageWidth() {
        return is110 ? "795" : "560";
    }

    /**
     * Draws fixed lines from y 0 to 190 and must stay in step with the 190 start height set in
     * createGoodsItem.
     */
    private void addHeadItem(StringBuilder item) {
        // 客户
        String customer = AppHelper.unifyKeHu(customerAlias);
        // 手机
        String mobile = AppHelper.unifyPhone(customerMobile, false);
        // 起止时间
        String start = AppHelper.stringW3cString(startTime, AppHelper.FORMAT0);
        String end = AppHelper.stringW3cString(endTime, AppHelper.FORMAT0);

        // 商店名称
        item.append(addBold(1));
        item.append(addAlign("CENTER"));
        item.append(addText_Font_LargeXL(0, 0, shop.getName()));

        item.append(addBold(0));
        item.append(addAlign("LEFT"));
        // The supplier label is longer, so the name starts at x 115 instead of 80; in both forms
        // the name is drawn at y 65 while the label sits at 80.
        if (tran_entity_type > 0) {
            item.append(addText_Font_MiddleXL(0, 80, "供应商："));
            item.append(addText_Font_LargeXL(115, 65, customer));
        } else {
            item.append(addText_Font_MiddleXL(0, 80, "客户："));
            item.append(addText_Font_LargeXL(80, 65, customer));
        }
        // 电话
        if (!StringUtils.isEmpty(mobile)) {
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_MiddleXL(0, 80, String.format("电话：%s", mobile)));
        }

        // 账单日期
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, 125,
                String.format("账单日期：%s —— %s", start, end)));

        // 字段名称
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, 160, "日期"));
        // The column offsets match those used for each row in createGoodsItem; the quantity
        // heading changes with the supplier or customer form.
        item.append(addText_Font_Large(is110 ? 180 : 110, 160, tran_entity_type > 0 ? "采购量" : "拿退量"));
        item.append(addText_Font_Large(is110 ? 360 : 230, 160, "交易额"));
        item.append(addText_Font_Large(is110 ? 540 : 360, 160, "欠款"));
        item.append(addAlign("RIGHT"));
        item.append(addText_Font_Large(0, 160, "期末欠款"));

        item.append(addAlign("LEFT"));
        item.append(is110 ? add110DottedLine(0, 190) : add80DottedLine(0, 190));
    }

    /**
     * The supplier form passes purchases and purchase returns to addTwo, and payments and
     * collections to subTwo. The customer form passes sales and returns, and then collections and
     * payments, to subTwo. Both results feed the single trade total through MoneyUtils.add100.
     */
    private String[] getTailItem() {
        String orderCharge = "";
        String returnCharge = "";
        if (tran_entity_type > 0) {
            orderCharge = MoneyUtils.addTwo(totoDataBean.getPurchases_amount(),
                    totoDataBean.getPurchases_return_amount());
            returnCharge = MoneyUtils.subTwo(totoDataBean.getPurchases_payment_amount(),
                    totoDataBean.getPurchases_collection_amount());
        } else {
            orderCharge = MoneyUtils.subTwo(totoDataBean.getSale_amount(),
                    totoDataBean.getReturn_amount());
            returnCharge = MoneyUtils.subTwo(totoDataBean.getCollection_amount(),
                    totoDataBean.getPayment_amount());
        }

        StringBuilder item = new StringBuilder();

        // 分割线
        item.append(is110 ? add110DottedLine(0, 0) : add80DottedLine(0, 0));

        // 件数
        item.append(addAlign("LEFT"));
        if (tran_entity_type > 0) {
            item.append(addText_Font_Large(0, 35, String
                    .format("补退量：补%s件/退%s件", totoDataBean.getPurchases_sale_num_total(),
                            totoDataBean.getPurchases_return_num_total())));
        } else {
            item.append(addText_Font_Large(0, 35, String
                    .format("销退量：销%s件/退%s件", totoDataBean.getSale_num_total(),
                            totoDataBean.getReturn_num_total())));
        }

        // 销售额和退货额
        item.append(addAlign("LEFT"));
        if (tran_entity_type > 0) {
            item.append(addText_Font_Large(0, 70,
                    String.format("补货:%s", MoneyUtils.div100(totoDataBean.getPurchases_amount()))));
            item.append(addText_Font_Large(is110 ? 360 : 210, 70,
                    String.format("退货:%s", MoneyUtils.div100(totoDataBean.getPurchases_return_amount()))));
        } else {
            item.append(addText_Font_Large(0, 70,
                    String.format("销售:%s", MoneyUtils.div100(totoDataBean.getSale_amount()))));
            item.append(addText_Font_Large(is110 ? 360 : 210, 70,
                    String.format("退货:%s", MoneyUtils.div100(totoDataBean.getReturn_amount()))));
        }
        item.append(addAlign("RIGHT"));
        item.append(addText_Font_Large(0, 70,
                String.format("交易额:%s", MoneyUtils.add100(orderCharge, returnCharge))));

        // 欠款和期末欠款
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, 105,
                String.format("欠款：%s", MoneyUtils.div100(totoDataBean.getCharge()))));
        // grossEndArrears comes from the rows, not from totoDataBean, so this figure depends on
        // the pages being built first.
        item.append(addText_Font_Large(is110 ? 360 : 210, 105,
                String.format("期末欠款：%s", MoneyUtils.div100(grossEndArrears))));

        // 分割线
        item.append(is110 ? add110DottedLine(0, 140) : add80DottedLine(0, 140));

        // 打印时间
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, 175, String.format("打印时间：%s", TimeUtils.getNowString())));

        // 制单人
        item.append(addAlign("RIGHT"));
        item.append(addText_Font_Large(0, 175, String.format("制单人：%s", AppHelper.unifyOperator())));

        // 档口电话
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, 210, String.format("档口电话：%s", shop.getMobile())));

        // 系统版本
        item.append(addAlign("RIGHT"));
        item.append(addText_Font_Large(0, 210, String.format("系统：网货帮%s",
                AppUtils.getAppVersionName())));

        // 地址 单行最长48字节 超长换行展示
        item.append(addAlign("LEFT"));
        // The address, prefixed with its label, is split into chunks of at most 48 bytes; each
        // chunk takes a 35-unit step down from 210.
        int height = 210;
        String[] address = splitStringByBytes(String.format("档口地址:%s",
                shop.getAddress()), 48);
        for (String name : address) {
            height += 35;
            item.append(addText_Font_Large(0, height, name));
        }

        // 二维码
        if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0) {
            // A 45 gap comes first, then the titles at this y with the codes 35 below them; 200 is
            // added after the loop to leave room for the codes.
            height += 45;
            item.append(addBold(1));
            item.append(addAlign("LEFT"));

            // 去除第一个占位项
            if (shop.getCode().get(0).getId() == -1) {
                shop.getCode().remove(0);
            }

            // Only the first three codes get a column (left, middle, right); any further codes
            // fall to the default branch and are not drawn. The error level for each code comes
            // from its link text through AppHelper.unifyQRLevel.
            for (int i = 0; i < shop.getCode().size(); i++) {
                ShopCodeBean codeBean = shop.getCode().get(i);
                String level = AppHelper.unifyQRLevel(codeBean.getCode_link());
                switch (i) {
                    case 0:
                        item.append(addText_Font_Large(is110 ? 70 : 60, height, codeBean.getTitle()));
                        item.append(addQRCode(is110 ? 40 : 20, height + 35, is110 ? 6 : 5, level,
                                codeBean.getCode_link()));
                        break;
                    case 1:
                        item.append(addText_Font_Large(is110 ? 330 : 230, height, codeBean.getTitle()));
                        item.append(addQRCode(is110 ? 305 : 205, height + 35, is110 ? 6 : 5, level,
                                codeBean.getCode_link()));
                        break;
                    case 2:
                        item.append(addText_Font_Large(is110 ? 600 : 420, height, codeBean.getTitle()));
                        item.append(addQRCode(is110 ? 575 : 390, height + 35, is110 ? 6 : 5, level,
                                codeBean.getCode_link()));
                        break;
                    default:
                        break;
                }
            }

            // 加上二维码的高度
            height += 200;
        }

        // 银行卡信息
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            // Bank lines follow the codes when print_bank is 1 and at least one bank entry exists,
            // each 35 below the previous line.
            item.append(addBold(0));
            item.append(addAlign("LEFT"));
            for (ShopBankBean bank : shop.getBank()) {
                height += 35;
                item.append(addText_Font_Large(0, height,
                        String.format("%s：%s %s", bank.getBank_name(), bank.getUsername(), bank.getAccount())));
            }
        }

        // Example on the narrow layout: a one-line address with no codes and no banks ends at 245,
        // giving a returned height of 325.
        height += is110 ? 100 : 80;
        return new String[]{item.toString(), String.valueOf(height)};
    }
}

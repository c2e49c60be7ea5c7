/*
 * Builds a customer or supplier statement as text commands for a receipt printer, in an 80 or 110
 * wide layout. print clears the header flag and calls printContent. printContent splits the
 * inherited transaction list into pages of 54 rows, renders each page through createGoodsItem and
 * wraps it in the XPPrinter() template. addHeadItem draws the header once, on page 1, and a last
 * label from addTailItem holds totals, shop details, optional QR codes and bank accounts. The rows
 * fill the running fields grossArrears and grossEndArrears, so they must be built before the tail,
 * and the command list then goes to the XY or HY sender chosen by machine type.
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.shop.ShopBankBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.bluetooth.printer.base.BillPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

//账单打印助手 80口/110口 带二维码
public class XYBillEzdPrinter extends BillPrinter {

    /**
     * Connection handed to printXY; only the XY branch of print uses it.
     */
    private IMyBinder binder;
    private boolean is110;//是否为110口
    /**
     * Makes sure the header is drawn only once per print; print clears it before building any
     * commands.
     */
    private boolean hasTitle;
    /**
     * Closing arrears string of the last valid (status >= 0) row rendered, shown as the period-end
     * balance in the tail.
     */
    private String grossEndArrears;
    /**
     * Running integer sum of the raw signed arrears of each valid row, added to by
     * createGoodsItem.
     */
    private int grossArrears;

    public XYBillEzdPrinter(IMyBinder binder, MachineBean machineBean, boolean is110) {
        super(machineBean);
        this.binder = binder;
        this.hasTitle = false;

        this.is110 = is110;
    }


    @Override
    public void print(int template, IPrinter.PrintCallback callback) {
        List<String> cmdList = new ArrayList<>();
        // The reset must come before printContent, otherwise a second print on the same instance
        // would leave out the header.
        hasTitle = false;
        printContent(cmdList);
        // Machine types other than 1, 8, 9 and 10 match no case, so the built commands are dropped
        // and no sender is called.
        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(cmdList, callback, binder);
                break;

            case 9:
            case 10:
                printHY(cmdList, callback);
                break;
        }
    }

    //填充内容
    private void printContent(List<String> cmdList) {
        // 54 rows per label; e.g. 120 transactions give three labels with 54, 54 and 12 rows, plus
        // the tail label.
        int pageSize = AppHelper.getPageSize(list, 54);
        for (int page = 1; page <= pageSize; page++) {
            List<TransactionListBean.TransactionBean> temList = AppHelper.startPage(list, page, 54);
            //商品信息
            final String[] results = createGoodsItem(temList, pageSize, page);
            final String itemCmd = results[0];
            final String labelHeight = results[1];

            // Each page becomes its own label, with the placeholders filled by the page width, the
            // row commands and the height computed from those rows.
            String labelCmd = XPPrinter()
                    .replace("[page_width]", getPageWidth())
                    .replace("[print_item]", itemCmd)
                    .replace("[spec_height]", labelHeight);
            cmdList.add(labelCmd);
        }

        //尾部信息
        final String[] results2 = addTailItem();
        final String itemCmd2 = results2[0];
        final String labelHeight2 = results2[1];

        String labelCmd2 = XPPrinter()
                .replace("[page_width]", getPageWidth())
                .replace("[print_item]", itemCmd2)
                .replace("[spec_height]", labelHeight2);
        cmdList.add(labelCmd2);
    }

    private String[] createGoodsItem(List<TransactionListBean.TransactionBean> temList, int pageSize, int page) {
        StringBuilder builder = new StringBuilder();
        int spec_height = 0;

        //头部信息
        if (page == 1 && !hasTitle) {
            addHeadItem(builder);
            hasTitle = true;
            spec_height = 150 + 40;
        }

        //账单内容
        for (TransactionListBean.TransactionBean entity : temList) {
            // Voided rows (status -1) get a marker after the date; they are still printed but left
            // out of both running totals below.
            String dateStr = String.format("%s%s", AppHelper.stringW3cString(entity.getPaytime(), AppHelper.FORMAT5)
                    , entity.getStatus() == -1 ? "废" : "");
            String nums = "";
            // A row with both sale and return counts shows both, e.g. +3/-1; otherwise the voucher
            // type picks a signed quantity or a word, and unlisted types leave the column blank.
            if (Math.abs(entity.getSale_order_num()) > 0 && Math.abs(entity.getReturn_order_num()) > 0) {
                nums = String.format("+%s/-%s", AppHelper.formatQty(Math.abs(entity.getSale_order_num())), AppHelper.formatQty(Math.abs(entity.getReturn_order_num())));
            } else {
                if (entity.getVouchertype() == 1 || entity.getVouchertype() == 5) {
                    nums = String.format("+%s", AppHelper.formatQty(entity.getNum()));
                } else if (entity.getVouchertype() == 2 || entity.getVouchertype() == 6) {
                    nums = String.format("-%s", AppHelper.formatQty(entity.getNum()));
                } else if (entity.getVouchertype() == 3 || entity.getVouchertype() == 9) {
                    nums = "收款单";
                } else if (entity.getVouchertype() == 4 || entity.getVouchertype() == 7) {
                    nums = "付款单";
                } else if (entity.getVouchertype() == 12) {
                    nums = "快捷收款";
                } else if (entity.getVouchertype() == 23) {
                    nums = "减免单";
                }
            }
            // The sign depends only on voucher type: 2, 4, 5, 7, 8 and 23 print a minus, all
            // others a plus, followed by the amount divided by 100 and the getPayTextFirst text.
            String amount = String.format("%s%s%s"
                    , entity.getVouchertype() == 2 || entity.getVouchertype() == 4 || entity.getVouchertype() == 5 || entity.getVouchertype() == 7 || entity.getVouchertype() == 8 || entity.getVouchertype() == 23 ? "-" : "+"
                    , MoneyUtils.div100(entity.getAmount())
                    , AppHelper.getPayTextFirst(entity.getPaytype()));

            // Minus signs are stripped only to test size; the chosen value keeps its own sign, and
            // new arrears win over repayment when both are non-zero.
            String new_arrears = entity.getNew_arrears().replace("-", "");
            String repayment = entity.getRepayment().replace("-", "");
            String arrears = "";
            if (MoneyUtils.isDaYuZero(new_arrears)) {
                arrears = String.valueOf(entity.getNew_arrears());
            } else if (MoneyUtils.isDaYuZero(repayment)) {
                arrears = String.valueOf(entity.getRepayment());
            }

            if (!TextUtils.isEmpty(arrears)) {
                // arrears still holds the raw integer string here, so it is summed before the
                // formatting below turns it into a decimal; a non-integer string makes parseInt
                // throw NumberFormatException.
                if (entity.getStatus() >= 0) grossArrears += Integer.parseInt(arrears);//仅计算有效单
                // Negative values keep their own minus; positive values get a minus for voucher
                // types 7 and 23 and a plus otherwise.
                if (arrears.startsWith("-")) {
                    arrears = MoneyUtils.div100(arrears);
                } else if (entity.getVouchertype() == 7 || entity.getVouchertype() == 23) {
                    arrears = String.format("-%s", MoneyUtils.div100(arrears));
                } else {
                    arrears = String.format("+%s", MoneyUtils.div100(arrears));
                }
            }

            // Height grows before drawing, so on page 1 the first row lands at y 225 and on later
            // pages at 35.
            spec_height += 35;

            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, spec_height, dateStr));
            // Column x positions are 180/360/540 for 110 and 110/230/360 for 80; addHeadItem uses
            // the same values so the headings line up.
            builder.append(addText_Font_Large(is110 ? 180 : 110, spec_height, nums));
            builder.append(addText_Font_Large(is110 ? 360 : 230, spec_height, amount));
            builder.append(addText_Font_Large(is110 ? 540 : 360, spec_height, arrears));

            builder.append(addAlign("RIGHT"));
            // The row's running total arrears goes in the right-aligned last column.
            builder.append(addText_Font_Large(0, spec_height, MoneyUtils.div100(entity.getTotal_arrears())));

            // Overwritten by each valid row, so after all pages it holds the last valid row's
            // balance.
            if (entity.getStatus() >= 0) grossEndArrears = entity.getTotal_arrears();
        }

        // Adds 35 dots of bottom margin; e.g. a full page 1 is 190 + 54 × 35 + 35 = 2115 dots
        // tall.
        spec_height += 35;
        return new String[]{builder.toString(), String.valueOf(spec_height)};
    }

    private void addHeadItem(StringBuilder builder) {
        int print_height = 0;

        // Customer, date range, shop and tran_entity_type are inherited fields from BillPrinter.
        final String kehu_alias = AppHelper.unifyKeHu(customerAlias);
        final String kehu_phone = AppHelper.unifyPhone(customerMobile, false);
        final String startString = AppHelper.stringW3cString(startTime, AppHelper.POLE);
        final String endString = AppHelper.stringW3cString(endTime, AppHelper.POLE);

        //商铺名称
        builder.append(addBold(1));
        builder.append(addAlign("CENTER"));
        builder.append(addText_Font_LargeXL(0, print_height, shop.getName()));
        //客户信息
        print_height += 65;
        builder.append(addBold(0));
        builder.append(addAlign("LEFT"));
        // A positive tran_entity_type switches to supplier wording here, in the column headings
        // and in the tail.
        if (tran_entity_type > 0) {
            builder.append(addText_Font_MiddleXL(0, print_height + 15, "供应商："));
            builder.append(addText_Font_LargeXL(115, print_height, kehu_alias));
        } else {
            builder.append(addText_Font_MiddleXL(0, print_height + 15, "客户："));
            builder.append(addText_Font_LargeXL(80, print_height, kehu_alias));
        }
        if (!TextUtils.isEmpty(kehu_phone)) {
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_MiddleXL(0, print_height + 15, String.format("电话：%s", kehu_phone)));
        }
        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, print_height + 60, String.format("账单日期：%s —— %s", startString, endString)));
        //账单表头
        print_height += 95;
        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, print_height, "日期"));
        builder.append(addText_Font_Large(is110 ? 180 : 110, print_height, tran_entity_type > 0 ? "采购量" : "拿退量"));
        builder.append(addText_Font_Large(is110 ? 360 : 230, print_height, "交易额"));
        builder.append(addText_Font_Large(is110 ? 540 : 360, print_height, "欠款"));
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, print_height, "期末欠款"));
        builder.append(addAlign("LEFT"));
        print_height += 30;
        final String dottedLine = is110 ? add110DottedLine(0, print_height) : add80DottedLine(0, print_height);
        builder.append(dottedLine);
    }

    private String[] addTailItem() {
        // The tail starts from y 0 because it prints as its own label.
        int spec_height = 0;

        String totje;
        String qcarrage;
        // Suppliers combine purchase plus purchase return and payment minus collection; customers
        // combine sale minus return and collection minus payment; both results feed the amount
        // line.
        if (tran_entity_type > 0) {
            totje = MoneyUtils.addTwo(totoDataBean.getPurchases_amount(), totoDataBean.getPurchases_return_amount());
            qcarrage = MoneyUtils.subTwo(totoDataBean.getPurchases_payment_amount(), totoDataBean.getPurchases_collection_amount());
        } else {
            totje = MoneyUtils.subTwo(totoDataBean.getSale_amount(), totoDataBean.getReturn_amount());
            qcarrage = MoneyUtils.subTwo(totoDataBean.getCollection_amount(), totoDataBean.getPayment_amount());
        }

        final int print_height = spec_height;
        final StringBuilder builder = new StringBuilder();

        final String dottedLine1 = is110 ? add110DottedLine(0, print_height) : add80DottedLine(0, print_height);
        builder.append(dottedLine1);

        builder.append(addAlign("LEFT"));
        if (tran_entity_type > 0) {
            builder.append(addText_Font_Large(0, spec_height + 35, String.format("补退量：补%s/退%s", AppHelper.unifyQty(totoDataBean.getPurchases_sale_num_total()), AppHelper.unifyQty(totoDataBean.getPurchases_return_num_total()))));
        } else {
            builder.append(addText_Font_Large(0, spec_height + 35, String.format("销退量：销%s/退%s", AppHelper.unifyQty(totoDataBean.getSale_num_total()), AppHelper.unifyQty(totoDataBean.getReturn_num_total()))));
        }

        builder.append(addAlign("LEFT"));
        if (tran_entity_type > 0) {
            builder.append(addText_Font_Large(0, spec_height + 70, String.format("补货:%s", MoneyUtils.div100(totoDataBean.getPurchases_amount()))));
            builder.append(addText_Font_Large(is110 ? 360 : 210, spec_height + 70, String.format("退货:%s", MoneyUtils.div100(totoDataBean.getPurchases_return_amount()))));
        } else {
            builder.append(addText_Font_Large(0, spec_height + 70, String.format("销售:%s", MoneyUtils.div100(totoDataBean.getSale_amount()))));
            builder.append(addText_Font_Large(is110 ? 360 : 210, spec_height + 70, String.format("退货:%s", MoneyUtils.div100(totoDataBean.getReturn_amount()))));
        }
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, spec_height + 70, String.format("交易额:%s", MoneyUtils.add100(totje, qcarrage))));

        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, spec_height + 105, String.format("欠款：%s", MoneyUtils.div100(totoDataBean.getCharge()))));
        // Reads grossEndArrears set by the rows, so this must run after every page is built; with
        // no valid row it has not been set.
        builder.append(addText_Font_Large(is110 ? 360 : 210, spec_height + 105, String.format("期末欠款：%s", MoneyUtils.div100(grossEndArrears))));
        // Fixed lines sit at 35, 70 and 105 below the first rule, then a second rule at 140, then
        // footer lines every 35 dots.
        spec_height += 140;
        final String dottedLine2 = is110 ? add110DottedLine(0, spec_height) : add80DottedLine(0, spec_height);
        builder.append(dottedLine2);

        spec_height += 35;
        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, spec_height, String.format("打印时间：%s", TimeUtils.getNowString())));
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, spec_height, String.format("制单人：%s", AppHelper.unifyOperator())));
        spec_height += 35;
        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, spec_height, String.format("档口电话：%s", shop.getMobile())));
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, spec_height, String.format("系统：网货帮%s", AppUtils.getAppVersionName())));
        builder.append(addAlign("LEFT"));

        // The address is wrapped into 48-byte pieces, one 35-dot line each.
        for (String str : splitStringByBytes(String.format("档口地址:%s", shop.getAddress()), 48)) {
            spec_height += 35;
            builder.append(addText_Font_Large(0, spec_height, str));
        }

        //二维码
        if (shop.getPrint() == 1) {
            if (shop.getCode() != null && shop.getCode().size() > 0) {
                spec_height += 35 + 10;
                builder.append(addBold(1));
                builder.append(addAlign("LEFT"));
                // A first entry with id -1 is removed from the list returned by getCode() before
                // layout, so it takes no column.
                if (shop.getCode().get(0).getId() == -1) {
                    shop.getCode().remove(0);
                }
                // Only the first three codes get a column, with x positions set per width; any
                // later codes are skipped.
                for (int i = 0; i < shop.getCode().size(); i++) {
                    ShopCodeBean entity3 = shop.getCode().get(i);
                    String qrText = AppHelper.unifyQRLevel(entity3.getCode_link());

                    if (i == 0) {
                        builder.append(addText_Font_Large(is110 ? 70 : 60, spec_height, entity3.getTitle()));
                        builder.append(addQRCode(is110 ? 40 : 20, spec_height + 35, is110 ? 6 : 5, qrText, entity3.getCode_link()));
                    } else if (i == 1) {
                        builder.append(addText_Font_Large(is110 ? 330 : 230, spec_height, entity3.getTitle()));
                        builder.append(addQRCode(is110 ? 305 : 205, spec_height + 35, is110 ? 6 : 5, qrText, entity3.getCode_link()));
                    } else if (i == 2) {
                        builder.append(addText_Font_Large(is110 ? 600 : 420, spec_height, entity3.getTitle()));
                        builder.append(addQRCode(is110 ? 575 : 390, spec_height + 35, is110 ? 6 : 5, qrText, entity3.getCode_link()));
                    }
                }
                spec_height += 185 + 15;
            }
        }

        //银行账号
        if (shop.getPrint_bank() == 1) {
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                builder.append(addBold(0));
                builder.append(addAlign("LEFT"));
                for (ShopBankBean entity2 : shop.getBank()) {
                    spec_height += 35;
                    builder.append(addText_Font_Large(0, spec_height
                            , String.format("%s：%s %s", entity2.getBank_name(), entity2.getUsername(), entity2.getAccount())));
                }
            }
        }

        // Bottom blank margin; the final value becomes this label's height.
        spec_height += is110 ? 100 : 80;//底部空白

        final String labelHeight = String.valueOf(spec_height);
        return new String[]{builder.toString(), labelHeight};
    }

    /**
     * Page width in dots for the template's width placeholder.
     */
    private String getPageWidth() {
        return is110 ? "795" : "560";
    }
}

/*
 * Prints a replenishment balance receipt on an ESC/POS printer through the binder. print writes a
 * centred header with the shop name, address and phone. It then appends the body from
 * createReplenishTemplateBytes, which lists the goods rows, adds a total quantity, and pads
 * columns by GBK byte width. After that come an order-time line (only when the record has a
 * positive id), the print time, the app version, a feed and a cut. shop, bean and goods are not
 * declared here and are read from the RepBalancePrinter base.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.RepBalancePrinter;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PurchaseDetailBean;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYRepBalancePrinter extends RepBalancePrinter {
    /**
     * Pattern used to turn the record's created_at into the order-time line. The print-time line
     * builds its own formatter with the same pattern.
     */
    public static final DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    private IMyBinder binder;

    public XYRepBalancePrinter(IMyBinder binder, MachineBean bean) {
        super(bean);
        this.binder = binder;
    }

    /**
     * Builds the list body: the number header, column headings, one row per entity, and a bold
     * total-quantity line. Bold is switched off again before the list is returned.
     */
    private static List<byte[]> createReplenishTemplateBytes(PurchaseDetailBean bean, List<OpGoodsEntity> goods) {
        List<byte[]> list = new ArrayList<>();
        //补货单号
        int totalSize = 0;
        // Starts at 0, so a leading entity whose gid is 0 gets no item-number heading. A heading
        // is printed only when gid changes from the previous entity, so goods must be grouped by
        // gid to get one heading per item.
        int gid = 0;
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        // A non-positive id prints the label with an empty number.
        list.add(AppHelper.strTobytes(String.format("补货单：%s", bean.getId() > 0 ? String.valueOf(bean.getId()) : "")));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(AppHelper.strTobytes("  商品            数量      单价         金额  "));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        for (OpGoodsEntity entity : goods) {
            StringBuilder sb = new StringBuilder();
            if (entity.getGid() != gid) {
                list.add(AppHelper.strTobytes(String.format("  %s", entity.getItemNo())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                gid = entity.getGid();
            }
            // Quantity is added to the total before the row is formatted. A row later lost to an
            // encoding error still counts in the total.
            totalSize += entity.getQty();
            String qty = String.format("x%s", entity.getQty());
            String cs = String.format("%s/%s", entity.getColor(), entity.getSize());
            String price = AppHelper.formPrice(entity.getFavPrice());
            // The line amount is unit price times quantity, formatted by formPrice like the unit
            // price.
            String money = AppHelper.formPrice(entity.getFavPrice() * entity.getQty());
            try {
                // Widths are measured in GBK bytes because a Chinese character takes two bytes
                // there against one for ASCII. For example, colour/size "黑色/S" is 6 bytes, so 8
                // spaces pad it to its 14 columns.
                int qtySize = qty.getBytes("GBK").length;
                int csSize = cs.getBytes("GBK").length;
                int priceSize = price.getBytes("GBK").length;
                int moneySize = money.getBytes("GBK").length;
                // Row layout is a 4-space indent, colour/size in 14, qty in 6, price centred in
                // 12, amount right-aligned in 10, and 2 trailing spaces, 48 columns in all. A
                // field wider than its slot gets no padding and pushes the rest of the row right.
                appandAndBlank(sb, 4);
                sb.append(cs);
                appandAndBlank(sb, 14 - csSize);
                sb.append(qty);
                appandAndBlank(sb, 6 - qtySize);
                // The price is centred in 12 columns. An odd remainder puts the extra column after
                // the price, so a 5-byte price gets 3+4 spaces and the row keeps its width.
                int off = 12 - priceSize;
                appandAndBlank(sb, off / 2);
                sb.append(price);
                appandAndBlank(sb, off - off / 2);
                appandAndBlank(sb, 10 - moneySize);
                sb.append(money);
                sb.append("  ");
                list.add(AppHelper.strTobytes(sb.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder sb = new StringBuilder();
        sb.append("合计：");
        // The quantity text is right-aligned to end at column 24 after the label. For a total of
        // 5, "数量：x5" is 8 GBK bytes, so 12 spaces go before it.
        String size = String.format("数量：x%s", totalSize);
        try {
            appandAndBlank(sb, 20 - size.getBytes("GBK").length);
            sb.append(size);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(sb.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    /**
     * Zero or negative lengths add nothing, which is what lets oversized fields above run without
     * padding.
     */
    private static void appandAndBlank(StringBuilder sb, int len) {
        if (len > 0)
            for (int i = 0; i < len; i++) {
                sb.append(" ");
            }
    }

    @Override
    public void print(int copies, IPrinter.PrintCallback callback) {
        // A null mobile becomes empty so the phone line shows just the label.
        String phone = shop.getMobile() != null ? shop.getMobile() : "";
        // Printer results are forwarded only when the caller supplied a callback. A null callback
        // is allowed.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) {
                    callback.onfailed();
                }
            }
        }, () -> {
            List<byte[]> list = new ArrayList<>();
            // Reset first so no formatting left over from an earlier job carries into the header.
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
            list.add(DataForSendToPrinterPos80.setLineSpaceing(3));
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(17));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(AppHelper.strTobytes(shop.getName()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
            // After the enlarged bold shop name, size and bold go back to normal for the address
            // and phone lines.
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            list.add(AppHelper.strTobytes(String.format("(地址：%s)", shop.getAddress())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes(String.format("电话：%s", phone)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Left alignment is set before the body, whose column padding assumes rows start at
            // the left edge.
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.addAll(createReplenishTemplateBytes(bean, goods));
            // The order-time block appears only for records with a positive id, matching the empty
            // number printed for unsaved ones.
            if (bean.getId() > 0) {
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                // An empty created_at prints the label alone instead of calling formTime.
                list.add(AppHelper.strTobytes(String.format("下单时间：%s", StringUtils.isEmpty(bean.getCreated_at()) ? "" : AppHelper.formTime(bean.getCreated_at(), format))));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            }
            // Print time is the device clock at the moment the byte list is built.
            list.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
            // Paper is fed forward before the cut command so the last line clears the cutter.
            list.add(DataForSendToPrinterPos80.printAndFeedForward(10));
            list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));

            return list;
        });
    }
}

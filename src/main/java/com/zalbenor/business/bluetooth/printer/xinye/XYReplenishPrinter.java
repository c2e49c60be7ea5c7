/*
 * Prints a replenishment slip on an ESC/POS 80 mm printer by giving the binder a ProcessData that
 * assembles the slip and a UiExecute that reports the send result to an optional callback. The
 * slip opens with a centred shop header. Next comes the goods table from
 * createReplenishTemplateBytes, built from the order number and goods list inherited from
 * ReplenishPrinter. The order and completion times appear only when an order number exists,
 * followed by the print time, operator, remark and app version. Column widths are counted in GBK
 * bytes, so a two-byte Chinese glyph takes the space of two ASCII characters.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYReplenishPrinter extends ReplenishPrinter {

    private IMyBinder binder;

    public XYReplenishPrinter(IMyBinder binder, MachineBean infoBean) {
        super(infoBean);
        this.binder = binder;
    }

    @Override
    public void print(int printCount, IPrinter.PrintCallback callback) {
        // A null shop mobile prints as an empty phone number rather than "null".
        final String shopPhone = shop.getMobile()!=null?shop.getMobile():"";

        binder.writeDataByYouself(
                new UiExecute() {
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
                },
                new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        List<byte[]> list = new ArrayList<>();

                        list.add(DataForSendToPrinterPos80.initializePrinter());
                        list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
                        list.add(DataForSendToPrinterPos80.setLineSpaceing(3));

                        // ESC a 选择字符串对齐方式。n：0 ≤ n ≤ 2或 48≤ n ≤ 50 n=0,48 左对齐；n=1,49居中；n=2,50右对齐
                        list.add(DataForSendToPrinterPos80.selectAlignment(1));
                        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                        list.add(AppHelper.strTobytes(shop.getName()));

                        // LF x = 10 打印并换行
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());


                        list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
                        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                        list.add(AppHelper.strTobytes(String.format("(地址：%s)",shop.getAddress())));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(AppHelper.strTobytes(String.format("电话：%s",shopPhone)));

                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        // The slip switches to left alignment before the table, because the table
                        // positions its columns with leading spaces counted from the left edge.
                        list.add(DataForSendToPrinterPos80.selectAlignment(0));
                        list.addAll( createReplenishTemplateBytes(sn, goods));

                        // The two times are printed only when there is an order number. An empty
                        // createTime or finishTime prints a blank value. Otherwise the string is
                        // parsed by TimeUtils.string2Date and rewritten as yyyy/MM/dd HH:mm:ss.
                        if(!StringUtils.isEmpty(sn)){
                            String createAt = StringUtils.isEmpty(createTime)?"":
                                    TimeUtils.date2String(TimeUtils.string2Date(createTime),new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA));

                            String finishAt = StringUtils.isEmpty(finishTime)?"":
                                    TimeUtils.date2String(TimeUtils.string2Date(finishTime),new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA));


                            list.add( AppHelper.strTobytes(String.format("下单时间：%s",createAt)) );
                            list.add( DataForSendToPrinterPos80.printAndFeedLine() );
                            list.add( AppHelper.strTobytes(String.format("完成时间：%s",finishAt)) );
                            list.add( DataForSendToPrinterPos80.printAndFeedLine() );
                        }

                        // The print time is the device clock at the moment this list is built.
                        list.add( AppHelper.strTobytes(String.format("打印时间：%s",TimeUtils.date2String(new Date(),new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))) );
                        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
                        list.add( AppHelper.strTobytes(String.format("操作员：%s",opName)) );
                        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
                        // A null or empty remark prints as a blank value.
                        list.add( AppHelper.strTobytes(String.format("备注：%s",StringUtils.isEmpty(remark)?"":remark)) );
                        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
                        list.add( AppHelper.strTobytes(String.format("系统：网货帮V%s",AppUtils.getAppVersionName())) );

                        // Ten lines are fed before the mode 1 cut that ends the job.
                        list.add( DataForSendToPrinterPos80.printAndFeedForward(10) );
                        list.add( DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1) );
                        return list;
                    }
                }
        );

    }

    /**
     * Builds the bold title and header, one line per goods row, and a right-aligned total. Each
     * row is 11 spaces, then the colour centred in 8 bytes, the size centred in 16, the quantity
     * right-aligned in 10, and 2 trailing spaces. That makes 47 bytes, the length of the dashed
     * rules. An empty list yields only the headers, the rules and a total of x0.
     */
    private static List<byte[]> createReplenishTemplateBytes(String sn, List<OpGoodsEntity> data){
        List<byte[]> list = new ArrayList<>();
        list.add( DataForSendToPrinterPos80.selectOrCancelBoldModel(1) );
        list.add( AppHelper.strTobytes(String.format("补货单：%s",StringUtils.isEmpty(sn)?"":sn)) );
        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
        list.add( AppHelper.strTobytes("  货号       颜色        尺码            数量  ") );
        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
        list.add( DataForSendToPrinterPos80.selectOrCancelBoldModel(0) );
        list.add( AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -") );
        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
        int sum = 0;
        // gid holds the previous row's goods id and starts at 0.
        int gid = 0;
        for (OpGoodsEntity bean : data) {
            StringBuilder sb = new StringBuilder();
            // The item number is printed only when the goods id differs from the previous row's.
            // Consecutive rows of one product therefore share a heading, while a product whose
            // rows are not adjacent gets the heading again. A first row whose gid is 0 gets no
            // heading.
            if(bean.getGid() != gid){
                //商品不相同，打印货号
                list.add( AppHelper.strTobytes(String.format("  %s",bean.getItemNo())) );
                list.add( DataForSendToPrinterPos80.printAndFeedLine() );
            }
            gid = bean.getGid();
            int count = bean.getQty();
            sum += count;
            String num = String.format("x%s",count);

            String color = bean.getColor();
            String size = bean.getSize();
            try {
                int num_length = num.getBytes("GBK").length;
                // color and size must not be null, because their GBK lengths are taken here.
                int color_length = color.getBytes("GBK").length;
                int size_length = size.getBytes("GBK").length;
                appandAndBlank(sb, 11);
                // Centring puts any odd space on the right. In the colour column, "红" is 2 bytes,
                // leaving 6, split 3 and 3. In the size column, "M" is 1 byte, leaving 15, split 7
                // and 8. A value wider than its column gets no padding and pushes later columns
                // right.
                int tmp_space = 8 - color_length;
                appandAndBlank(sb, tmp_space/2);
                sb.append(color);
                appandAndBlank(sb, tmp_space/2 + tmp_space%2);

                tmp_space = 16 - size_length;
                appandAndBlank(sb, tmp_space/2);
                sb.append(size);
                appandAndBlank(sb, tmp_space/2 + tmp_space%2);

                // The quantity is right-aligned in 10 bytes. For example, "x12" is 3 bytes, so 7
                // spaces come before it.
                appandAndBlank(sb, 10-num_length);
                sb.append(num).append("  ");

                list.add( AppHelper.strTobytes(sb.toString()) );
                list.add( DataForSendToPrinterPos80.printAndFeedLine() );
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        list.add( AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -") );
        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
        list.add( DataForSendToPrinterPos80.selectOrCancelBoldModel(1) );
        StringBuilder sb = new StringBuilder();
        sb.append("合计：");

        String num = String.format("数量：x%s",sum);
        try {
            int num_length = num.getBytes("GBK").length;
            // "合计：" takes 6 bytes, and padding of 41 minus the count text's length ends the line
            // at byte 47. For a sum of 25, "数量：x25" is 9 bytes, so 32 spaces are added.
            appandAndBlank(sb, 41-num_length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.append(num);
        list.add( AppHelper.strTobytes(sb.toString()) );
        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
        list.add( DataForSendToPrinterPos80.selectOrCancelBoldModel(0) );
        list.add( AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -") );
        list.add( DataForSendToPrinterPos80.printAndFeedLine() );
        return list;
    }

    /**
     * Appends blankNum spaces. A count of zero or less appends nothing, so a value wider than its
     * column stays whole.
     */
    private static void appandAndBlank(StringBuilder stringBuilder,int blankNum){
        if(blankNum > 0){
            for (int i = 0; i < blankNum; i++) {
                stringBuilder.append(" ");
            }
        }
    }
}

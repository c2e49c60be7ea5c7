/*
 * Builds label print jobs for a list of goods and sends them to one of three printer back ends,
 * chosen by the machine type. Callers set the header text and the goods list through the chaining
 * setters, then call print. Types 1 and 7 send the SIZE/GAP/CLS text from packageCmd through the
 * binder, type 12 sends it through the Kmbluetooth singleton, and type 9 sends the text built by
 * printZC through HPRTPrinterHelper. Both builders lay out one block per item, fill it into a page
 * template by replacing [item_label] and [total_height], and report the outcome through
 * PrintCallback.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public class XYCodeEzdPrinter extends BasePrinter implements IPrinter {

    /**
     * Header text shared by all labels; getLabelCmd and getLabelCmd2 overwrite it with its
     * length-limited form on every call.
     */
    protected String raise_head;
    protected boolean isDoubleRow;
    protected List<OpGoodsEntity> opGoodsList;
    protected MachineBean mMachineBean;
    protected IMyBinder binder;

    /**
     * Stores the binder used by printXY and the machine whose type drives print; the goods list
     * and header must still be set before printing.
     */
    public XYCodeEzdPrinter(IMyBinder binder, MachineBean mMachineBean, boolean isDoubleRow) {
        this.isDoubleRow = isDoubleRow;
        this.mMachineBean = mMachineBean;
        this.binder = binder;
    }

    /**
     * Returns this so the call can be chained with setOpGoodsList before print.
     */
    public XYCodeEzdPrinter setRaise_head(String raise_head) {
        this.raise_head = raise_head;
        return this;
    }

    /**
     * Must be set before print, because packageCmd and printZC iterate it; an empty list yields a
     * job with no item blocks and total height 0.
     */
    public XYCodeEzdPrinter setOpGoodsList(List<OpGoodsEntity> opGoodsList) {
        this.opGoodsList = opGoodsList;
        return this;
    }

    @Override
    public void print(PrintCallback callback) {
        // Passes the machine's template on, but print(int, ...) chooses the path by machine type
        // alone.
        print(mMachineBean.getTemplate(), callback);
    }

    @Override
    public void print(int template, PrintCallback callback) {
        List<String> msgs = new ArrayList<>();
        // Types other than 9, 1, 7 and 12 match no case, so nothing is sent and callback is never
        // called.
        switch (mMachineBean.getType()) {
            case 9:
                printZC(msgs, callback);
                break;
            case 1:
            case 7:
                printXY(msgs, callback, binder);
                break;
            case 12:
                printKM(msgs, callback);
                break;

        }
    }

    @Override
    public void printXY(List<String> msgs, PrintCallback callback, IMyBinder binder) {
        byte[] data;
        try {
            // Building the command before sending means an exception in packageCmd reports
            // onFailed and nothing reaches the binder.
            data = AppHelper.strTobytes(packageCmd());
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // The binder's UiExecute result is relayed to callback; a null callback is skipped.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, () -> {
            // The command was built before sending, so the callback outcome comes from the binder.
            List<byte[]> list = new ArrayList<>();
            list.add(data);
            return list;
        });
    }

    @Override
    public void printKM(List<String> msgs, PrintCallback callback) {
        try {
            String cmd = packageCmd();
            // onSuccess follows as soon as writeData returns without throwing; kmCallback is
            // passed to the SDK separately from callback.
            Kmbluetooth.getInstance().writeData(AppHelper.strTobytes(cmd), kmCallback);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    @Override
    public void printHY(List<String> msgs, PrintCallback callback) {

    }

    /**
     * Only type 9 reaches this. Errors are printed and reported through callback.onFailed, and
     * callback.onSuccess is called once the data has been sent.
     */
    private void printZC(List<String> msgs, PrintCallback callback) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            int height = 0;
            for (int i = 0; i < opGoodsList.size(); i++) {
                int index = i;
                int rowOffset = 10;
                if (mMachineBean.getType() == 7) {
                    //补齐双行
                    if (i % 2 != 0) {
                        rowOffset += 410;
                    }
                    index = i / 2;
                }
                int topOffset = index * 335;
                // The total height comes from the last item, and rows are placed 335 dots apart.
                // For example, 3 single-row labels give (2+1)*335 = 1005 dots.
                height = (index + 1) * 335;
                stringBuilder.append(getLabelCmd2(rowOffset, topOffset, opGoodsList.get(i)));
            }
            String totalText = getTemplateTableLabel2()
                    .replace("[item_label]", stringBuilder.toString())
                    .replace("[total_height]", String.valueOf(height));
            // Success is reported once PrintData returns without throwing.
            HPRTPrinterHelper.PrintData(totalText);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    /**
     * Builds the label text shared by printXY and printKM; it sends nothing itself.
     */
    private String packageCmd() {
        StringBuilder stringBuilder = new StringBuilder();
        int height = 0;
        // For type 7, items are paired two to a row: odd indices shift 410 dots right and share
        // row i/2. For example, i = 3 gives rowOffset 420, row 1 and topOffset 335.
        for (int i = 0; i < opGoodsList.size(); i++) {
            int index = i;
            int rowOffset = 10;
            if (mMachineBean.getType() == 7) {
                //补齐双行
                if (i % 2 != 0) {
                    rowOffset += 410;
                }
                index = i / 2;
            }
            int topOffset = index * 335;
            // Height is taken from the last item at 340 dots per row: 4 items on a type 7 machine
            // end on row 1, giving 2*340 = 680, while 4 single-row items give 4*340 = 1360.
            height = (index + 1) * 340;
            stringBuilder.append(getLabelCmd(rowOffset, topOffset, opGoodsList.get(i)));
        }
        // Placeholders are replaced after the loop because the height is known only once the last
        // item has been placed.
        String totalText = getTemplateTableLabel()
                .replace("[item_label]", stringBuilder.toString())
                .replace("[total_height]", String.valueOf(height));
        return totalText;
    }

    protected String getTemplateTableLabel() {
        StringBuilder strData = new StringBuilder();
        // Template for packageCmd: SIZE uses a fixed 800-dot width and the computed height, CLS
        // clears the buffer before the item blocks, and PRINT follows them.
        strData.append("REFERENCE 10,10\r\n");
        strData.append("SIZE 800 dot,[total_height] dot\r\n");
        strData.append("DIRECTION 0\r\n");
        strData.append("GAP 2,0\r\n");
        strData.append("CLS\r\n\r\n");
        strData.append("[item_label]\r\n");
        strData.append("PRINT 1,1\r\n");
        return strData.toString();
    }

    protected String getLabelCmd(int x, int y, OpGoodsEntity o) {
        // Reassigning the field means each later label limits the already limited header again;
        // the byte limits 22, 30, 16, 10 and 8 bound each field.
        raise_head = substringByByte(this.raise_head,22);
        String title=substringByByte(o.getShort_title(),30);
        String itemNo=substringByByte(o.getItemNo(),16);
        String color=substringByByte(o.getColor(),10);
        String size=substringByByte(o.getSize(),8);
        StringBuilder strData = new StringBuilder();
        // Each block stacks header, item number and title, then color and size side by side (size
        // at x+170), then a Code 128 barcode at y+175, all relative to (x, y).
        strData.append("TEXT ").append(x).append(",").append(y + 10).append(",\"TSS16.BF2\",0,2,2,").append("\"").append(raise_head).append("\"\n");
        strData.append("TEXT ").append(x).append(",").append(y + 45).append(",\"TSS24.BF2\",0,2,2,").append("\"").append(itemNo).append("\"\n");
        strData.append("TEXT ").append(x).append(",").append(y + 95).append(",\"TSS24.BF2\",0,1,1,").append("\"").append(title).append("\"\n");
        strData.append("TEXT ").append(x).append(",").append(y + 130).append(",\"TSS16.BF2\",0,2,2,").append("\"").append(color).append("\"\n");
        strData.append("TEXT ").append(x + 170).append(",").append(y + 130).append(",\"TSS24.BF2\",0,2,2,").append("\"").append(size).append("\"\n");
        strData.append("BARCODE ").append(x).append(",").append(y + 175).append(",\"128\",55,2,0,2,2,").append("\"").append(o.getCodes()).append("\"\n");
        strData.append("\n");
        return strData.toString();
    }

    /**
     * Same layout as getLabelCmd, built through the inherited add* helpers with a bold level set
     * before each text, plus the codes repeated as text at (x+15, y+230).
     */
    protected String getLabelCmd2(int x, int y, OpGoodsEntity o) {

        raise_head = substringByByte(this.raise_head, 22);
        String title = substringByByte(o.getShort_title(), 30);
        String itemNo = substringByByte(o.getItemNo(), 16);
        String color = substringByByte(o.getColor(), 10);
        String size = substringByByte(o.getSize(), 8);
        StringBuilder strData = new StringBuilder();

        //头部名称
        strData.append(addBold(2));
        strData.append(addText_Font_SmallXL(x, y, raise_head));

        //货号
        strData.append(addBold(2));
        strData.append(addText_Font_LargeXL(x, y + 45, itemNo));

        //商品名称
        strData.append(addBold(1));
        strData.append(addText_Font_Large(x, y + 95, title));

        //颜色和尺码
        strData.append(addBold(2));
        strData.append(addText_Font_SmallXL(x, y + 130, color));
        strData.append(addBold(2));
        strData.append(addText_Font_SmallXL((x + 170), y + 130, size));

        //条形码+商品ID
        strData.append(addAlign("LEFT"));
        strData.append(addBarCode(x, y + 175, o.getCodes()));
        strData.append(addBold(1));
        strData.append(addText_Font_Large(x + 15, y + 230, o.getCodes()));

        return strData.toString();
    }

    protected String getTemplateTableLabel2() {
        StringBuilder strData = new StringBuilder();
        // CPCL page header: offset 0, 200 by 200 resolution, the computed height and one copy;
        // FORM and PRINT close the page after the item blocks.
        strData.append("! 0 200 200 [total_height] 1\r\n");
        strData.append("GAP-SENSE\r\n");
        strData.append("PAGE-WIDTH 400\r\n");
        strData.append("[item_label]\r\n");
        strData.append("FORM\r\n");
        strData.append("PRINT\r\n");
        return strData.toString();
    }
}

/*
 * Builds one TSC label job for the whole goods list and sends it through the binder. print hands
 * the binder two pieces: a UiExecute that forwards the write result to the optional callback, and
 * a lambda that builds the bytes to write. The lambda lays labels out one per row, or two per row
 * when the machine type is 7. It then fills the wrapper from getTemplateTableLabel with the label
 * commands and the page height.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.LabelPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public class XYLabelTscPrinter extends LabelPrinter {
    private IMyBinder binder;

    public XYLabelTscPrinter(IMyBinder binder, MachineBean bean) {
        super(bean);
        this.binder = binder;
    }

    @Override
    public void print(int chars, IPrinter.PrintCallback callback) {
        // The lambda produces the data to write, and the UiExecute receives the outcome of that
        // write; either callback method is skipped when no callback was given.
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
            int totalHeight = 0;
            List<byte[]> list = new ArrayList<byte[]>();
            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < opGoodsList.size(); i++) {
                    // type 7 prints two labels per row
                    int x = 10, y = i;
                    if (mMachineBean.getType() == 7) {
                        // Odd indices go to the right column at x=420, and the row is i/2. For
                        // example, i=3 gives x=420, row 1 and label y=335, while i=2 gives x=10 on
                        // the same row.
                        if (i % 2 != 0)
                            x = 420;
                        y = i / 2;
                    }
                    // This is overwritten on every pass, so it ends at the height of the last row,
                    // 340 dots per row. For example, five labels on a type 7 machine end on row 2,
                    // giving 1020. An empty list leaves it at 0.
                    totalHeight = (y + 1) * 340;
                    sb.append(getLabelCmd(x, y * 335, opGoodsList.get(i)));
                }
                String code=getTemplateTableLabel().replace("[item_label]", sb.toString()).replace("[total_height]", String.valueOf(totalHeight));
                list.add(AppHelper.strTobytes(code));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        });
    }
}

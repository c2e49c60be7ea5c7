/*
 * Builds a dialog that lists the given map entries through a data-bound OrderDialogRvModel, sized
 * to 70% of the screen width and 48dp of height per entry. The model is bound to the layout before
 * its onCreate runs, and the window is resized after the content view is set.
 */
package com.zalbenor.business.ui.orderUI;

import android.app.Dialog;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogOrderRvBinding;
import com.zalbenor.business.ui.orderUI.vm.OrderDialogRvModel;

import java.util.Map;

public class OrderRvDialog extends Dialog {
    public OrderRvDialog(Context context, int themeResId, Map<String,String> printMessage) {
        super(context, themeResId);

        OrderDialogRvModel orderDialogRvModel = new OrderDialogRvModel(getContext(),printMessage);
        DialogOrderRvBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_order_rv,null,false);
        setContentView(binding.getRoot());
        binding.setVariable(1,orderDialogRvModel);
        orderDialogRvModel.onCreate();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (PixelUtil.getScreenW() * 0.7);
        // Height is capped at six rows: 3 entries give 144dp, while 10 entries give 288dp with the
        // list scrolling and its scrollbar hidden. An empty map yields height 0.
        if(printMessage.size() > 6) {
            params.height = PixelUtil.dip2px(getContext(), 48 * 6);
            binding.recyclerView.setVerticalScrollBarEnabled(false);
        }else {
            params.height = PixelUtil.dip2px(getContext(), 48 * printMessage.size());
        }
        window.setAttributes(params);
    }
}

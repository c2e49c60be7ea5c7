/*
 * Lets the user pick one or both of two print types with checkboxes and reports the choice through
 * OnSubmitListener. Each time the dialog is shown, the first box is checked and the second
 * cleared. The window is centred, three quarters of the screen width wide and half of it high.
 */
package com.zalbenor.business.ui.replenishment.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;

public class RepPrintTypeDialog extends Dialog {

    private OnSubmitListener listener;
    private CheckBox rbTab01;
    private CheckBox rbTab02;

    public void setOnSubmitListener(OnSubmitListener listener){
        this.listener=listener;
    }

    public RepPrintTypeDialog(Context context) {
        super(context, R.style.Dialog_Balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_print_type);
        //设置窗口尺寸
        getWindow();
        rbTab01 = findViewById(R.id.rb_tab01);
        rbTab02 = findViewById(R.id.rb_tab02);
        // These are the first-time defaults; show() resets them on every later display.
        rbTab01.setChecked(true);
        rbTab02.setChecked(false);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            submit();
        });

    }

    /**提交*/
    private void submit(){
        // With no listener set, submit does nothing and the dialog stays open.
        if(listener!=null){
            // At least one type must be checked; otherwise a toast appears and the dialog stays
            // open.
            if(rbTab01.isChecked()||rbTab02.isChecked()){
                listener.onPrintType(rbTab01.isChecked(), rbTab02.isChecked());
                dismiss();
            }else{
                Toaster.showLong("至少选择一个打印类型");
            }
        }
    }


    @Override
    public void show() {
        // The boxes are found in onCreate, which the first show triggers, so they are null on that
        // call and onCreate's defaults apply.
        if(rbTab01!=null){
            rbTab01.setChecked(true);
        }
        if(rbTab02!=null){
            rbTab02.setChecked(false);
        }
        super.show();
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lay = window.getAttributes();
            // The division comes before the multiplication. On a 1080-pixel-wide screen this gives
            // 1080/4*3 = 810 wide and 540 high.
            lay.width = PixelUtil.getScreenW() / 4 * 3;
            lay.height = PixelUtil.getScreenW() / 2;
            lay.gravity = Gravity.CENTER;
            window.setAttributes(lay);
        }
        return window;
    }

    public interface OnSubmitListener{
        void onPrintType(boolean print_sp,boolean print_jh);
    }

}
